/*
 * Builds a form that edits the CustomRepeatingIntervalData object held by the BackupData passed
 * in. The form has four numeric spinners for month, day, hour and minute, and seven weekday
 * checkboxes. Typing in a spinner's text field, a spinner action and a checkbox toggle each write
 * their value straight into that shared object, so no separate save step exists. loadScript copies
 * the object's values back into the widgets. init calls it only when an existing job is being
 * edited. refresh swaps which object later edits go to.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Works as an update page: name() gives its title, refresh(Object) retargets the data, and
 * setFocus() places the cursor in the first field.
 */
public class CustomRepeatingIntervalPanel 
	extends ScrollablePanel 
	implements UpdatePanel, TextListener
{
	/**
	 * Holds both labelled sub-panels and gets theTabSeq as its keyboard focus order.
	 */
	FormPanel theFormPanel;
	/**
	 * Focus order follows the order of addElement calls: the month, day, hour and minute text
	 * fields, then the Sunday through Saturday checkboxes.
	 */
	Vector theTabSeq = new Vector();

	LabelPanel theRepeatingIntervalPanel;
	LabelPanel theExcludeDaysPanel;

	NumSpinner theMonthNS;
	NumSpinner theDayNS;
	NumSpinner theHourNS;
	NumSpinner theMinuteNS;
	/**
	 * These are the editable fields inside each spinner. They get the text listener and the
	 * tab-sequence entries, not the spinners themselves.
	 */
	TextField theMonthTF, theDayTF, theHourTF, theMinuteTF;
	Label theMonthLabel;
	Label theDayLabel;
	Label theHourLabel;
	Label theMinuteLabel;

	Checkbox theSundayCB;
	Checkbox theMondayCB;
	Checkbox theTuesdayCB;
	Checkbox theWednesdayCB;
	Checkbox theThursdayCB;
	Checkbox theFridayCB;
	Checkbox theSaturdayCB;
	
	BackupData theBackupData;
	/**
	 * Same instance as theBackupData.theCustomRepeatingIntervalData until refresh replaces it.
	 * Every listener writes into whatever this field points to at the time of the event.
	 */
	CustomRepeatingIntervalData theCustomRepeatingIntervalData;
	
	public CustomRepeatingIntervalPanel(BackupData theBackupData){
		init(theBackupData);
	}
	
	/**
	 * Order matters here: all widgets must exist before listeners are attached and before
	 * loadScript reads them.
	 */
	private void init(BackupData theBackupData){
		Debug.out(999,
			"CustomRepeatingIntervalPanel::init() called");
		
		this.theBackupData = theBackupData;
		// This is an alias, not a copy, so panel edits show up directly in the BackupData's
		// object.
		theCustomRepeatingIntervalData = theBackupData.theCustomRepeatingIntervalData;
		
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new TrainLayout());
		
		// One layout and one constraints object serve all four interval rows. gridwidth switches
		// between 1 and REMAINDER so that each spinner and its label share a row.
		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		

		// Create "Repeating Interval" panel
		//
		theRepeatingIntervalPanel = new LabelPanel(StringSet.getString("Repeating.Interval"));
		theRepeatingIntervalPanel.setFont(ManagerData.theDialogFont);
		theRepeatingIntervalPanel.setLayout(gbl);
	
	
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		
		// The spinner starts from the data's current string, so a new job shows "0" in all four
		// fields without loadScript. Allowed ranges: month 0–11, day 0–30, hour 0–23, minute 0–59.
		theMonthNS = new NumSpinner(
				theCustomRepeatingIntervalData.theMonth,
			2);
		theMonthTF = theMonthNS.getTextField();
		theMonthNS.setMin(0);
		theMonthNS.setMax(11);
		theMonthNS.setFont(ManagerData.theDialogFont);
		gbc.gridwidth = 1;
		gbl.setConstraints(theMonthNS, gbc);
		theRepeatingIntervalPanel.add(theMonthNS);
		// The text field is added, not the spinner, so tabbing lands in an editable box.
		theTabSeq.addElement(theMonthTF);
		theMonthLabel = new Label(StringSet.getString("Month(s)"));
		theMonthLabel.setFont(ManagerData.theDialogFont);		
		// REMAINDER ends the row after the label, which sends the next spinner to a new line.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theMonthLabel, gbc);
		theRepeatingIntervalPanel.add(theMonthLabel);

		theDayNS = new NumSpinner(
				theCustomRepeatingIntervalData.theDay,
			2);
		theDayTF = theDayNS.getTextField();
		theDayNS.setMin(0);
		theDayNS.setMax(30);
		theDayNS.setFont(ManagerData.theDialogFont);
		gbc.gridwidth = 1;
		gbl.setConstraints(theDayNS, gbc);
		theRepeatingIntervalPanel.add(theDayNS);
		theTabSeq.addElement(theDayTF);
		theDayLabel = new Label(StringSet.getString("Day(s)"));
		theDayLabel.setFont(ManagerData.theDialogFont);		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theDayLabel, gbc);
		theRepeatingIntervalPanel.add(theDayLabel);
	
		theHourNS = new NumSpinner(
				theCustomRepeatingIntervalData.theHour,
			2);
		theHourTF = theHourNS.getTextField();
		theHourNS.setMin(0);
		theHourNS.setMax(23);
		theHourNS.setFont(ManagerData.theDialogFont);
		gbc.gridwidth = 1;
		gbl.setConstraints(theHourNS, gbc);
		theRepeatingIntervalPanel.add(theHourNS);
		theTabSeq.addElement(theHourTF);
		theHourLabel = new Label(StringSet.getString("Hour(s)"));
		theHourLabel.setFont(ManagerData.theDialogFont);		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theHourLabel, gbc);
		theRepeatingIntervalPanel.add(theHourLabel);

		theMinuteNS = new NumSpinner(
			theCustomRepeatingIntervalData.theMinute,
			2);
		theMinuteTF = theMinuteNS.getTextField();
		theMinuteNS.setMin(0);
		theMinuteNS.setMax(59);
		theMinuteNS.setFont(ManagerData.theDialogFont);
		gbc.gridwidth = 1;
		gbl.setConstraints(theMinuteNS, gbc);
		theRepeatingIntervalPanel.add(theMinuteNS);
		theTabSeq.addElement(theMinuteTF);
		theMinuteLabel = new Label(StringSet.getString("Minute(s)"));
		theMinuteLabel.setFont(ManagerData.theDialogFont);		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theMinuteLabel, gbc);
		theRepeatingIntervalPanel.add(theMinuteLabel);


	
		// Create "Exclude Days" panel
		//		
		theExcludeDaysPanel = new LabelPanel(StringSet.getString("Exclude.Days"));
		theExcludeDaysPanel.setFont(ManagerData.theDialogFont);
		// The second panel gets a fresh layout and fresh constraints, so settings from the
		// interval rows do not carry over.
		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		
		theExcludeDaysPanel.setLayout(gbl);
	
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		// REMAINDER on every checkbox stacks the seven days in one column. NORTHWEST with weighty
		// 1.0 keeps them pinned to the top-left.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
	
		// Checkboxes start unchecked whatever the data holds. Their saved state is applied only by
		// loadScript.
		theSundayCB = new Checkbox(StringSet.getString("Sunday"), null, false);
		theSundayCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theSundayCB, gbc);
		theExcludeDaysPanel.add(theSundayCB);
		theTabSeq.addElement(theSundayCB);

		theMondayCB = new Checkbox(StringSet.getString("Monday"), null,	false);
		theMondayCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theMondayCB, gbc);
		theExcludeDaysPanel.add(theMondayCB);
		theTabSeq.addElement(theMondayCB);
	
		theTuesdayCB = new Checkbox(StringSet.getString("Tuesday"), null, false);
		theTuesdayCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theTuesdayCB, gbc);
		theExcludeDaysPanel.add(theTuesdayCB);
		theTabSeq.addElement(theTuesdayCB);
	
		theWednesdayCB = new Checkbox(StringSet.getString("Wednesday"), null, false);
		theWednesdayCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theWednesdayCB, gbc);
		theExcludeDaysPanel.add(theWednesdayCB);
		theTabSeq.addElement(theWednesdayCB);
	
		theThursdayCB = new Checkbox(StringSet.getString("Thursday"), null,	false);
		theThursdayCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theThursdayCB, gbc);
		theExcludeDaysPanel.add(theThursdayCB);
		theTabSeq.addElement(theThursdayCB);
	
		theFridayCB = new Checkbox(StringSet.getString("Friday"), null,	false);
		theFridayCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theFridayCB, gbc);
		theExcludeDaysPanel.add(theFridayCB);
		theTabSeq.addElement(theFridayCB);
	
		theSaturdayCB = new Checkbox(StringSet.getString("Saturday"), null,	false);
		theSaturdayCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints(theSaturdayCB, gbc);
		theExcludeDaysPanel.add(theSaturdayCB);
		theTabSeq.addElement(theSaturdayCB);
	

		theFormPanel.add(theRepeatingIntervalPanel);
		theFormPanel.add(theExcludeDaysPanel);
		// Set only after all eleven focusable fields are in theTabSeq.
		theFormPanel.setTabSequence(theTabSeq);

		setLayout(new BorderLayout());
		add("Center", theFormPanel);
		
		
		// Add listeners
		ItemEventHandler theItemEventHandler = new ItemEventHandler();
		theSundayCB.addItemListener(theItemEventHandler);
		theMondayCB.addItemListener(theItemEventHandler);
		theTuesdayCB.addItemListener(theItemEventHandler);
		theWednesdayCB.addItemListener(theItemEventHandler);
		theThursdayCB.addItemListener(theItemEventHandler);
		theFridayCB.addItemListener(theItemEventHandler);
		theSaturdayCB.addItemListener(theItemEventHandler);

		ActionEventHandler theActionEventHandler = new ActionEventHandler();
		theMonthNS.addActionListener(theActionEventHandler);
		theDayNS.addActionListener(theActionEventHandler);
		theHourNS.addActionListener(theActionEventHandler);
		theMinuteNS.addActionListener(theActionEventHandler);

		// Typed text and spinner actions both write the same data field. Whichever event fires
		// last decides the stored value.
		theMonthTF.addTextListener(this);
		theDayTF.addTextListener(this);
		theHourTF.addTextListener(this);
		theMinuteTF.addTextListener(this);

		// For a new job there is no loadScript call: spinners already show the data's values from
		// construction, and checkboxes stay false, matching the data's defaults.
		if(theBackupData.theJob != null){
			// Editing existing job
			//
			loadScript();
		}
		
		Debug.out(999,
			"CustomRepeatingIntervalPanel::init() finished");
	}
	
	/**
	 * Gives a 10-pixel margin on every side of the scrollable content.
	 */
	public Insets getInsets(){
		return new Insets(10, 10, 10, 10);
	}
	
	/**
	 * Stores the raw text as typed, with no parsing or range check here. An emptied field stores
	 * "".
	 */
	public void textValueChanged(TextEvent e){
		if(e.getSource() == theMonthTF){
			theCustomRepeatingIntervalData.theMonth = theMonthTF.getText();
		}
		else if(e.getSource() == theDayTF){
			theCustomRepeatingIntervalData.theDay = theDayTF.getText();
		}
		else if(e.getSource() == theHourTF){
			theCustomRepeatingIntervalData.theHour = theHourTF.getText();
		}
		else if(e.getSource() == theMinuteTF){
			theCustomRepeatingIntervalData.theMinute = theMinuteTF.getText();
		}
	}
	
	/**
	 * Pushes every stored value into its widget. Checkbox.setState does not fire an ItemEvent, so
	 * the flag writes here do not echo back through ItemEventHandler.
	 */
	public final void loadScript(){
		
		theMonthNS.setText(theCustomRepeatingIntervalData.theMonth);
		theDayNS.setText(theCustomRepeatingIntervalData.theDay);
		theHourNS.setText(theCustomRepeatingIntervalData.theHour);
		theMinuteNS.setText(theCustomRepeatingIntervalData.theMinute);
		
		theSundayCB.setState(theCustomRepeatingIntervalData.isExcludeSunday);
		theMondayCB.setState(theCustomRepeatingIntervalData.isExcludeMonday);
		theTuesdayCB.setState(theCustomRepeatingIntervalData.isExcludeTuesday);
		theWednesdayCB.setState(theCustomRepeatingIntervalData.isExcludeWednesday);
		theThursdayCB.setState(theCustomRepeatingIntervalData.isExcludeThursday);
		theFridayCB.setState(theCustomRepeatingIntervalData.isExcludeFriday);
		theSaturdayCB.setState(theCustomRepeatingIntervalData.isExcludeSaturday);
	}	

	/**
	 * Static, so a caller can get the page title without an instance. It uses the same string key
	 * as the interval panel's label.
	 */
	public static final String name(){
		return StringSet.getString("Repeating.Interval");
	}
	

	/**
	 * Only the reference changes: the widgets keep showing their current values until loadScript
	 * runs. Later edits then go to the new object.
	 */
	public final void refresh(Object o){
		theCustomRepeatingIntervalData = (CustomRepeatingIntervalData) o;
	}
	
	/**
	 * selectAll makes the first keystroke replace the month value instead of appending to it.
	 */
	public final void setFocus(){
		theMonthTF.requestFocus();
		theMonthTF.selectAll();
	}
	
	/**
	 * Copies the toggled checkbox's state into the matching exclusion flag. Events from any other
	 * source are ignored.
	 */
	class ItemEventHandler implements ItemListener{
		public void itemStateChanged(ItemEvent e){
			if(e.getSource() == theSundayCB){
				theCustomRepeatingIntervalData.isExcludeSunday = theSundayCB.getState();
			}
			else if(e.getSource() == theMondayCB){
				theCustomRepeatingIntervalData.isExcludeMonday = theMondayCB.getState();
			}
			else if(e.getSource() == theTuesdayCB){
				theCustomRepeatingIntervalData.isExcludeTuesday = theTuesdayCB.getState();
			}
			else if(e.getSource() == theWednesdayCB){
				theCustomRepeatingIntervalData.isExcludeWednesday = theWednesdayCB.getState();
			}
			else if(e.getSource() == theThursdayCB){
				theCustomRepeatingIntervalData.isExcludeThursday = theThursdayCB.getState();
			}
			else if(e.getSource() == theFridayCB){
				theCustomRepeatingIntervalData.isExcludeFriday = theFridayCB.getState();
			}
			else if(e.getSource() == theSaturdayCB){
				theCustomRepeatingIntervalData.isExcludeSaturday = theSaturdayCB.getState();
			}
		}
	}
	
	/**
	 * Reads the spinner's own text after a spinner action and stores it in the matching interval
	 * field.
	 */
	class ActionEventHandler implements ActionListener{
		public void actionPerformed(ActionEvent e){
			if(e.getSource() == theMonthNS){
				theCustomRepeatingIntervalData.theMonth = theMonthNS.getText();
			}
			else if(e.getSource() == theDayNS){
				theCustomRepeatingIntervalData.theDay = theDayNS.getText();
			}
			else if(e.getSource() == theHourNS){
				theCustomRepeatingIntervalData.theHour = theHourNS.getText();
			}
			else if(e.getSource() == theMinuteNS){
				theCustomRepeatingIntervalData.theMinute = theMinuteNS.getText();
			}
		}
	}
}
