package cai.arcserve.common;

import PridaRix.vcomp.widget.ImageButton;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 *	Simple time spinner widget. Use the up/down arrow buttons
 *	to inc/dec time
 */

public class TimeSpinner extends Panel implements ActionListener
{

	/**
	 *  Style for 12-hour format
	 */
        public final static String STYLE12 = "AMPM";

	/**
	 *	Style for 24-hour format
	 */
        public final static String STYLE24 = "";

	/**
	 *	Construct a time spinner with default style
	 *
	 *	@param	hr	the hours
	 *	@param	min	the minutes
	 */
	public TimeSpinner(int hr, int min)
	{
		this(hr,min,STYLE12);
	}

	/**
	 *	Construct a time spinner with style
	 *
	 *	@param	hr	the hours
	 *	@param	min	the minutes
	 *	@param	style	the style to display the time
	 */
	public TimeSpinner(int hr, int min, String style)
	{
		this(hr,min,0,style);
	}

	/**
	 *	Construct a time spinner with default style
	 *
	 *	@param	hr	the hours
	 *	@param	min	the minutes
	 *	@param	cols	the number of columns
	 */
	public TimeSpinner(int hr, int min, int cols)
	{
		this(hr,min,cols,STYLE12);
	}

	/**
	 *	Construct a time spinner with style
	 *
	 *	@param	hr	the hours
	 *	@param	min	the minutes
	 *	@param	cols	the number of columns
	 *	@param	style	the style to display the time
	 */
	public TimeSpinner(int hr, int min, int cols, String style)
	{
		// set the time state variables from the params

		this.hr = hr;
		this.min = min;
		this.style = style;
		setSpinMode(HOUR);

		if (cols == 0)
		{
			text = new SpinnerText(getText(), 0, 1);
		} else {
			text = new SpinnerText(getText(), cols, 1);
		}

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		
		setLayout(gbl);

		Panel thePanel = new Panel();

		highButton = new ImageButton(theUpImage, 2);
		highButton.setStyle(2);
		lowButton = new ImageButton(theDownImage, 2);
		lowButton.setStyle(2);
		thePanel.setLayout(new GridLayout(2, 1));
		thePanel.add(highButton);
		thePanel.add(lowButton);

		highButton.addActionListener(this);
		lowButton.addActionListener(this);

		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(text, gbc);
		add(text);

		text.addActionListener(this);
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbl.setConstraints(thePanel, gbc);
		add(thePanel);

		// Mouse presses reach processMouseEvent, which moves focus to the text field.
		enableEvents(AWTEvent.ACTION_EVENT_MASK|AWTEvent.MOUSE_EVENT_MASK);
	}
	
	public void setEnabled(boolean b)
	{
		if (b)
		{
			text.setEnabled(true);
			highButton.setEnabled(true);
			lowButton.setEnabled(true);
		}
		else
		{
			text.setEnabled(false);
			highButton.setEnabled(false);
			lowButton.setEnabled(false);
		}
	}

	/**
	 *	Set the time
	 *
	 *	@param	d	the time
	 */
	public void setTime(Calendar d)
	{
		// HOUR_OF_DAY gives 0-23, which matches the 24-hour value stored in hr.
		setTime(d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));
	}
        public void setTime(Date d)
        {
		// Any failure is printed and the displayed time stays unchanged.
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			setTime(cal);
		} catch ( Exception e) {
			e.printStackTrace();
		}
        }
	
	/**
	 *	Set the time
	 *
	 *	@param	hr	the hours
	 *	@param	min	the minutes
	 */
	public void setTime(int hr, int min)
	{
		// set the new values, ignoring those out of range

		if (hr >= 0 && hr <= 23)
		{
			// An out-of-range value keeps the previous one, but the text is still rewritten.
			this.hr = hr;
		}
		if (min >= 0 && min <= 59)
		{
			this.min = min;
		}

		// set the text from the new time

		text.setText(getText());
	}

	/**
	 *	Set the hours
	 *
	 *	@param	hr	the hours
	 */
	public void setHours(int hr)
	{
		// set the new value, ignoring it if out of range

		if (hr >= 0 && hr <= 23)
		{
			this.hr = hr;
		}

		// set the text from the new time

		text.setText(getText());
	}

	/**
	 *	Set the minutes
	 *
	 *	@param	min	the minutes
	 */
	public void setMinutes(int min)
	{
		// set the new value, ignoring it if out of range

		if (min >= 0 && min <= 59)
		{
			this.min = min;
		}

		// set the text from the new time

		text.setText(getText());
	}

	/**
	 *	Get the hours
	 *
	 *	@return		the hours
	 */
	public int getHours()
	{
		// if the text has changed this will bring it into sync

		updateFromText();
		return hr;
	}
        
	/**
	 *	Get the minutes
	 *
	 *	@return		the minutes
	 */
	public int getMinutes()
	{
		// if the text has changed this will bring it into sync

		updateFromText();
		return min;
	}

	/**
	 *	Get the text value
	 *
	 *	@return		the formatted time text value 
	 */
	public String getText()
	{
		// Layout is "hh:mm" plus "AM" or "PM" in 12-hour style: hour at 0-1, colon at 2, minutes
		// at 3-4, suffix from 5. updateFromText and getSpinMode depend on these positions.
		// Examples: hr 0 gives "12:05AM", hr 12 gives "12:05PM", hr 13 gives "01:05PM".
		String ampm;
		if (style.equals(STYLE12))
		{
			ampm = hr >= 12 ? "PM" : "AM";
		} else {
			ampm = "";
		}

		int ap_hr = hr;

		if (style.equals(STYLE12))	
		{
			if(ap_hr > 12)
			{
				ap_hr -= 12;
			}
			if(ap_hr == 0)
			{
				ap_hr = 12;
			}
		}
		String hh;
		if (ap_hr < 10)
		{
			hh = "0" + ap_hr;
		} else {
			hh = String.valueOf(ap_hr);
		}
		String mm;
		if (min < 10)
		{
			mm = "0" + min;
		} else {
			mm = String.valueOf(min);
		}
		return hh + ":" + mm + ampm;
	}

	/**
	 *	Get the Spinner Text
	 *
	 *	@return		the spinner text ui
	 */
	public SpinnerText getSpinnerText()
	{
		return text;
	}


	/**
	 *	Set hour/min/am-pm mode
	 *
	 *	@param	mode	the mode: HOUR, MIN or AMPM
	 */
	
	public void setSpinMode(int mode)
	{
		spinUnit = mode;
	}

	/**
	 *	Get hour/min/am-pm mode from the caret position
	 *
	 *	@return		the mode HOUR, MIN or AMPM
	 */
	
	public int getSpinMode()
	{
		// Caret 0-2 spins hours, 3-4 minutes (3-5 in 24-hour style) and 5-6 the AM/PM half. Any
		// other caret position keeps the previous spin unit.
		if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 2)
		{
			setSpinMode(HOUR);
		} else if ( text.getCaretPosition() >= 3 && text.getCaretPosition() <= (style.equals(STYLE12) ? 4 : 5))
		{
			setSpinMode(MIN);
		} else if ( text.getCaretPosition() == 5 || text.getCaretPosition() == 6)
		{
			setSpinMode(AMPM);
		}
		return spinUnit;
	}

	/**
	 *	The state of the time from the text
	 */
	public void updateFromText()
	{
		String time_text = text.getText();
		// Fixed offsets assume at least five characters; shorter text is padded with spaces.
		// Non-digits keep the current value. A blank field counts as 0.
		while (time_text.length() < 5)
		{
			time_text = time_text + " ";
		}
		String tmp = time_text.substring(0, 2).trim();
		if (tmp.length() == 0)
		{
			tmp = "0";
		}
		int nhr = hr;
		try
		{
			nhr = Integer.parseInt(tmp);
		} catch (NumberFormatException e) {}

		// limit hr to 23 max

		if (nhr >= 24)
		{
			nhr = 23;
		}

		tmp = time_text.substring(3, 5).trim();
		if (tmp.length() == 0)
		{
			tmp = "0";
		}
		int nmin = min;
		try
		{
			nmin = Integer.parseInt(tmp);
		} catch (NumberFormatException e) {}
		
		// limit min to 59 max

		if (nmin >= 60)
		{
			nmin = 59;
		}

		char ampm = 0;
		// The 12-hour suffix is converted back to 24-hour: "03:15PM" gives 15 and "12:30AM" gives
		// 0. Text in 24-hour style has only five characters, so this step is skipped.
		if (time_text.length() >= 6)
		{
			ampm = time_text.charAt(5);
		    if (ampm == 'P')
		    {
				if (nhr < 12)
				{
					nhr += 12;
				}
		    } else if ( ampm == 'A') {
				if (nhr == 12)
				{
					nhr = 0;
			    }
			}
		}
		hr = nhr;
		min = nmin;
	}

	Vector actionListenerList = new Vector();

	public synchronized void addActionListener(ActionListener l)
	{
		actionListenerList.addElement((Object)l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		try
		{
			actionListenerList.removeElement((Object)l);
		}
		catch (Exception e)
		{
		}
	}

	//-- Override to handle events 

    public void processEvent(AWTEvent event)
	{
		// ActionEvents go only to this panel's own listener list, not to the superclass.
		// actionPerformed calls this directly, so listeners run synchronously.
		if (event instanceof ActionEvent)
		{
			processActionEvent((ActionEvent)event);
			return;
		}
		
		super.processEvent(event);
	}
		
    protected void processActionEvent(ActionEvent evt)
	{
		// pass off to all listeners

		Enumeration e = ((Vector) actionListenerList.clone()).elements();
		while(e.hasMoreElements())
		{
			ActionListener al = (ActionListener)e.nextElement();
			al.actionPerformed(evt);
		}
	}

    protected void processMouseEvent(MouseEvent evt)
    {
		if (evt.getID() == MouseEvent.MOUSE_PRESSED)
	   	{
			text.requestFocus();
		}
		super.processMouseEvent(evt);
	}


	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		// An action from the text field first reads the typed value into hr/min, then notifies
		// listeners.
		if (source == text)
		{
		    updateFromText();
			processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		} else if ( source == lowButton)
		{
		    // Reads the text first so a spin starts from any value the user typed.
		    updateFromText();
		    switch (getSpinMode())
		    {
				case HOUR:
				// Decrementing hour 0 wraps to 23.
				if (--hr < 0)
				{
					hr = 23;
				}
				break;
			
				case MIN:
				if (--min < 0)
				{
					min = 59;
				}
				break;

				case AMPM:
				// Switches to the other half of the day: hr 5 becomes -7 and then 17, while hr 17
				// becomes 5.
				hr -= 12;
				if(hr < 0)
				{
					hr = 24+hr;
				}
				break;

				default:
				break;
			}

			// set the text from the new time

			text.setText(getText());
			
			// cause the button to keep going if it is being held
			
			lowButton.keepSpinning();
			
			processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));

		} else if (source == highButton ) {
		    updateFromText();
		    switch (getSpinMode())
		    {
				case HOUR:
				// Incrementing hour 23 wraps to 0.
				if (++hr == 24)
				{
					hr = 0;
				}
				break;

				case MIN:
				if (++min == 60)
				{
					min = 0;
				}
				break;
			
				case AMPM:
				// Switches halves in the other direction: 15 becomes 3 and 3 becomes 15.
				hr = (hr + 12) % 24;
				break;

				default:
				break;
			}

			// set the text from the new time

			text.setText(getText());

			// cause the button to keep going if it is being held
			
			highButton.keepSpinning(); 

			processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		}
		return;
	}
	
	/**
	 * These values only need to be distinct, because they are compared in the switch cases.
	 */
	static final int 	HOUR = 100;
	static final int 	MIN = 200;
	static final int 	AMPM = 300;

	/**
	 * Loaded once when the class is initialised and shared by every spinner.
	 */
	static final Image 	theUpImage = MediaServer.server.quickImage("uparrow.gif");
	static final Image 	theDownImage = MediaServer.server.quickImage("downarrow.gif");

	
	String 		style = STYLE12;

	SpinnerText 	text;
	ImageButton	highButton;
	ImageButton	lowButton;
	int	hr;
	int	min;
	/**
	 * The constructor sets this to HOUR. getSpinMode later derives it from the caret.
	 */
	int 	spinUnit = MIN;
}
