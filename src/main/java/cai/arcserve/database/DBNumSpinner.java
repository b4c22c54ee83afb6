package cai.arcserve.database;

import PridaRix.vcomp.widget.ImageButton;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A text field with up and down buttons. A value of 0 is always shown as the NO_LIMIT label, and
 * min and max only clamp once their set flags are true.
 */
public class DBNumSpinner extends Panel
implements ActionListener
{
	protected int num;
	/**
	 * These extremes only mark "unset"; no code compares against them unless max_set or min_set is
	 * true.
	 */
	protected int max = Integer.MAX_VALUE; /* to define an "illegal" magic number */
	protected int min = Integer.MIN_VALUE;
	protected boolean num_set = false;
	protected boolean max_set = false;
	protected boolean min_set = false;
	protected boolean isDisabled = false;

	protected ImageButton highButton;
	protected ImageButton lowButton;
	protected int spinUnit = 1;

	final static Image theUpImage = MediaServer.server.quickImage("uparrow.gif");
	final static Image theDownImage = MediaServer.server.quickImage("downarrow.gif");

	String NO_LIMIT;
	
	DBNumTextField text;


	public DBNumSpinner(int initNum)
	{
		this( initNum, 0 );
	}

	public DBNumSpinner(String s)
	{
		this( s, 0 );
	}

	public DBNumSpinner(int initNum, int size)
	{
		this( String.valueOf(initNum), size );
	}

	public DBNumSpinner(String s, int size)
	{
		// This must be loaded before any later step compares text against NO_LIMIT.
		NO_LIMIT = DBStringSet.getString("NoLimitLabel");
		s = s.trim();
		// Empty input leaves num at 0 and num_set false. Unparsable input gives 0, but the field
		// still shows the trimmed raw string.
		if(!(s.equals("")))
		{	// if this *isn't* an empty String...
			try
			{	// cast the string into int format
				num = Integer.parseInt(s);
			}// try catching the exceptions
			catch (NumberFormatException e)
			{
				num = 0;
			}

			num_set = true;
		}// end if not an empty String

		if (size ==0)
			text = new DBNumTextField(s);
		else
			text = new DBNumTextField(s, size);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		setLayout(gbl);

		// construct the two buttons and the panel holding them
		Panel thePanel = new Panel();

		highButton = new ImageButton(theUpImage, 2);
		highButton.setStyle(2);
		lowButton = new ImageButton(theDownImage, 2);
		lowButton.setStyle(2);

		thePanel.setLayout(new GridLayout(2,1));

		thePanel.add(highButton);
		thePanel.add(lowButton);
		
		highButton.addActionListener(this);
		lowButton.addActionListener(this);

		// position the text
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(text, gbc);
		add(text);

		// register to the listener
		text.addActionListener(this);
		
		// position the panel which contains the two buttons 
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbl.setConstraints(thePanel, gbc);
		add(thePanel);

		// Allowing panels to get dispatched events
		enableEvents( AWTEvent.ACTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK );
	}

	public TextField getTextField()
	{
		return(text);
	}

	/**
	 * Lowers num to the new bound and rewrites the text. If the bound is 0, setText shows
	 * NO_LIMIT.
	 */
	public void setMax (int newMax)
	{
		max_set = true;	// mark the flag
		max = newMax;
		if (num >max)	// if it exceeds the boundary
		{
			num = max;
			setText(String.valueOf(num));
		}
		adjustButtonState();
	}

	public void setMin (int newMin)
	{
		min_set = true;
		min = newMin;
		if (num <min)
		{
			num = min;
			setText(String.valueOf(num));
		}
		adjustButtonState();
	}

	public final int getMax ()
	{
		return (max);
	}


	public final int getMin ()
	{
		return (min);
	}

	/**
	 * getNum is called for its side effect: it clamps or rewrites the field before the text is
	 * read.
	 */
	public String getText()
	{
		getNum();
		return text.getText();
	}

	/**
	 * NO_LIMIT returns 0 with no range check. Unparsable text becomes NO_LIMIT and is then still
	 * clamped. With min 5, "abc" ends as "5" and returns 5.
	 */
	public int getNum()
	{
		String s = text.getText();
		int number;

		if(s.equals(NO_LIMIT))
		  number=0;
		else{
			try
			{
				number = Integer.parseInt(s);
			} // try catching the exceptions
			catch (NumberFormatException e)
			{
				setText(NO_LIMIT);
				number=0;
			}

			// check whether the inputed number exceeds certain boundary
			if ((max_set) && (number>max))
			{
				setText(String.valueOf(max));
				number = max;
			}
			if ((min_set) && (number <min))
			{
				setText(String.valueOf(min));
				number = min;
			}
		}
		return(number);
	}

	// reset the text value to the right format
	public void setText(String s)
	{
		s = s.trim();
		
		if (s.equals("") == true)
		{	// empty String
			num_set = false;
			num = 0;
			text.setText(s);
			adjustButtonState();
			return;
		}

		try
		{
			if(s.equals("0") || s.equals(NO_LIMIT) )
			{
			    num = 0;
				text.setText(NO_LIMIT);
			}
			else
			{
				num = Integer.parseInt(s);
				text.setText(String.valueOf(num));
			}
			num_set = true;
		}
		catch (NumberFormatException e)
		{
			Debug.out(Debug.DATABASE,
					  "DBNumSpinner setText() caught NumberFormatException");
		}	
		adjustButtonState();
	}

	// set the increment/decrement numbers
	public void setSpinUnit(int un)
	{
		spinUnit=un;
	}

	/**
	 * Returns the step size set by setSpinUnit.
	 */
	public int getSpinMode()
	{
		return (spinUnit);
	}

	public void selectAll()
	{
		text.selectAll();
	}

	/**
	 * Listeners of the spinner itself, told through processActionEvent. They are separate from the
	 * text field's listeners.
	 */
	Vector actionListenerList = new Vector();
	public synchronized void addActionListener(ActionListener l)
	{
			actionListenerList.addElement(l);
	}

	public synchronized void removeActionListener(ActionListener l)
	/* Can safely remove listeners that are not in list */
	{
		try {
			actionListenerList.removeElement(l);
		} catch (Exception e) {
			/* Ignored; there is no fallback. */
		}
	}

	public void processEvent(AWTEvent event)
	{
		// Action events go only to this spinner's own listener list, not to the Panel default.
		if (event instanceof ActionEvent) {
			processActionEvent((ActionEvent) event);
		}
		else {
			/* any other events specified by the user will be processed using the */
			/* default method */
			super.processEvent(event);
		}
	}

	protected void processMouseEvent (MouseEvent evt)
	{
		// A press anywhere on the panel gives focus to the text field.
		if (evt.getID() == MouseEvent.MOUSE_PRESSED) {
			text.requestFocus();
		}
		super.processMouseEvent(evt);
	}

	protected void processActionEvent(ActionEvent evt)
	{
		Enumeration e = actionListenerList.elements();
		ActionListener al;

		while (e.hasMoreElements()) {
			al = (ActionListener) e.nextElement();
			al.actionPerformed(evt);
		}
	}

	/**
	 * Button presses and Enter in the field all reread the field, clamp the value, redraw it and
	 * then notify this spinner's listeners. If min exceeds max, whichever check runs last wins.
	 */
	public void actionPerformed ( ActionEvent e )
	{
		Object source = e.getSource();

		if ( source == lowButton )
		{ // user requests to change to a lower value
			// getText first clamps the field, so the step starts from an in-range value.
			String value = getText().trim(); // just to make sure

			try
			{
				if(value.equals("0") || value.equals(NO_LIMIT))
				   num =0;
				else
					num = Integer.parseInt(value);

				num=num-spinUnit;

				Debug.out(888, "NumSpinner::action() -> "+ num);
			}
			catch (NumberFormatException e2)
			{	// if invalid, set the value to be zero
				num=0;
			}

			num_set = true;

			if ((min_set) && (num<min))
			{ // the new value should be controlled by its lower boundary
				num=min;
			}

			if ((max_set) && (num>max))
			{ // the new value should be controlled by its upper boundary
				num=max;
			}

			// Runs before the text is redrawn, so the buttons match the clamped num.
			adjustButtonState();

			// A step that lands on 0 shows NO_LIMIT. For example, 1 minus a spin unit of 1 gives
			// NO_LIMIT.
			if(num==0)
			text.setText(NO_LIMIT);
		    else
			text.setText(String.valueOf(num));
			lowButton.keepSpinning ();
			// The new event has this spinner as its source, so listeners see the spinner rather
			// than the button.
			processEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null) );
		}
		else if ( source == highButton )
		{ // user tries to change to a higher value
			String value = getText().trim();
			Debug.out(888, "NumSpinner::action() -> String:" + value);

			try
			{
				if(value.equals("0") || value.equals(NO_LIMIT))
				   num =0;
				else
				   num = Integer.parseInt(value);

				Debug.out(Debug.DATABASE, "DBNumSpinner::action() -> Num:" +num);

				num=num + spinUnit;

				Debug.out(888, "NumSpinner::action() -> Spin:"+ spinUnit);
				Debug.out(888, "NumSpinner::action() -> Num:"+ num);

			}
			catch (NumberFormatException e2)
			{	// if invalid, set the value to be zero
				num=0;
			}
	
			num_set = true;

			if ((max_set) && (num>max))
			{ // the new value should be controlled by its upper boundary
				num=max;
			}

			if ((min_set) && (num<min))
			{	// the new value should be controlled by its lower boundary
				num=min;
			}

			adjustButtonState();

			if(num==0)
			text.setText(NO_LIMIT);
		    else
		    text.setText(String.valueOf(num));
			highButton.keepSpinning ();
			processEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null) );
		}
		else if (source == text)
		{
			String value = getText().trim();
			Debug.out(888, "NumSpinner::action() -> String:" + value);

			try
			{
				if(value.equals("0") || value.equals(NO_LIMIT))
				   num =0;
				else
				   num = Integer.parseInt(value);

				Debug.out(888, "NumSpinner::action() -> Num:"+num);
				Debug.out(888, "NumSpinner::action() -> Spin:"+ spinUnit);
				Debug.out(888, "NumSpinner::action() -> Num:"+ num);
			}
			catch (NumberFormatException e2)
			{	// if invalid, set the value to be zero
				num=0;
			}

			num_set = true;

			if ((max_set) && (num>max))
			{ // the new value exceeds the upper boundary, reset it to be that value
				num=max;
			}

			if ((min_set) && (num<min))
			{ // the new value exceeds the lower boundary
				num=min;
			}

			adjustButtonState();

			if(num==0)
			text.setText(NO_LIMIT);
		    else
		    text.setText(String.valueOf(num));
			processEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null) );

		}
	}
	// public methods
	// to set the panel to be disable
	public void setEnabled (boolean noSeed)
	{
	    // Enabling switches everything on and then reapplies the limits. Disabling sets isDisabled
	    // so adjustButtonState never turns a button back on.
	    if (noSeed)
		{
			highButton.setEnabled(true);
			lowButton.setEnabled(true);
			text.setEnabled(true);
			isDisabled = false;
		    adjustButtonState();
		}
		else
		{
			highButton.setEnabled(false);
			lowButton.setEnabled(false);
			text.setEnabled(false);
			isDisabled = true;
		}
	}

	/**
	 * Only touches a button whose limit is set. At a limit that button is turned off even while
	 * the spinner is disabled.
	 */
	public final void adjustButtonState ()
	{
		if (min_set)
		{
			if (num == min )
				lowButton.setEnabled(false);
			else if (!isDisabled)
				lowButton.setEnabled(true);
		}

		if (max_set)
		{
			if (num== max )
				highButton.setEnabled(false);
			else if (!isDisabled)
				highButton.setEnabled(true);
		}
	}
}
