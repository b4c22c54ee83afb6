/*
 * Edits a LogData record through an AWT form. The constructor runs init(), which builds three
 * stacked groups (log file name, an all-activities versus summary-only radio pair, and output
 * devices) inside a FormPanel whose tab order is the order fields were appended to theTabSeq.
 * refresh() binds a record, copies its values into the widgets and clears isDirty. From then on,
 * the item and text listeners write each user change straight back into that same record and set
 * isDirty. All the handlers dereference theLogData, so refresh() has to bind a record before the
 * user edits anything.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 *	This class is responsible for implementing the <b>Log</b>
 *	functionality within the <b>"Job Progress Manager"</b>. We
 *	allow user to specify the LogFilename, the default type of
 *	activities, and the output devices for the activity log in
 *	this class. <P>
 */

public class LogPanel extends Panel implements UpdatePanel, TextListener
{
	// field ids accepted by gotoField()
	public final static int PRINTER_NAME	= 1;
	public final static int EMAIL_ADDRESS	= 2;

	/**
	 * Stored by init(); none of the listeners or editing methods in this class read it.
	 */
	ManagerData			theManagerData;

	/** this is used to specify the name of the LogFile **/
	TextField			theLogFilenameTF;

	/** this is used to put a labeled border around various labels **/
	LabelPanel			theLogOptionPanel;
	/** used to enforce mutually exclusive rules among checkboxes **/
	CheckboxGroup		theGroup;
	/** used to indicate whether all activity or only the errors should be logged **/
	Checkbox			theLogAllActivitiesCB, theLogErrorOnlyCB;

	/** this is used to put a labeled border around various labels **/
	LabelPanel			theMessageTypePanel;
	/** used to Enable/Disable TNG and SNMP Alert Messages **/
	Checkbox			theTNGAlertCB, theSNMPAlertCB;
	/** this allows user to specify whether activity log should be sent to a Printer **/
	Checkbox			thePrinterCB;
	/** specifies the name of the printer where activity log should be sent **/
	TextField			thePrinterNameTF;
	/** this allows user to specify if activity log should be sent thru Internet E-Mail **/
	Checkbox			theEmailCB;
	/** specifies the Internet Email address where activity log should be sent **/
	TextField			theEmailAddressTF;

	/**	the LogData being edited **/
	LogData				theLogData;

	/** Formpanel used to set the tabsequence within this panel **/
	FormPanel			theFormPanel;


 	/**
 	 * Static, so it reaches the text field only through the LogPanel handed to its constructor.
 	 */
 	static class KeyEventHandler extends KeyAdapter
 	{
 		private LogPanel	logPanel		= null;

 		/**
 		 * Consumes a '/' or '\' typed into the log file name field, so the name cannot take a path
 		 * separator. Keys from other sources pass untouched.
 		 */
 		public void keyPressed(KeyEvent event)
 		{
 			if (event.getSource() == logPanel.theLogFilenameTF)
 			{
 				if (event.getKeyChar() == '/' ||
 					event.getKeyChar() == '\\')
 					event.consume();
			}
 		}

 		/**
 		 * Routes key-typed events through the same check, because consuming the key-typed event is
 		 * what stops the character from being inserted.
 		 */
 		public void keyTyped(KeyEvent event)
 		{
 			keyPressed(event);
 		}

 		KeyEventHandler(LogPanel lPanel)
 		{
 			super();
 			logPanel = lPanel;
 		}

 	} // class KeyEventHandler

	/**
	 * Inner class, so it reads the panel's checkbox fields and the currently bound theLogData
	 * directly. Every branch marks the record dirty.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Both radio buttons write the one isLogAllActivities flag. Selecting "error only"
			// (state true) stores false, and selecting "all activities" stores true. The
			// CheckboxGroup keeps the pair exclusive, so the flag always matches the visible
			// selection.
			if (e.getSource() == theLogAllActivitiesCB)
			{
				theLogData.isLogAllActivities	= theLogAllActivitiesCB.getState();
				theLogData.isDirty	= true;
			}
			else if (e.getSource() == theLogErrorOnlyCB)
			{
				theLogData.isLogAllActivities = !theLogErrorOnlyCB.getState();
				theLogData.isDirty	= true;
			}
			else if (e.getSource() == theTNGAlertCB)
			{
				theLogData.isEnableTNGAlert	= theTNGAlertCB.getState();
				theLogData.isDirty	= true;
			}
			else if (e.getSource() == theSNMPAlertCB)
			{
				theLogData.isEnableSNMPAlert	= theSNMPAlertCB.getState();
				theLogData.isDirty	= true;
			}
			else if (e.getSource() == thePrinterCB)
			{
				theLogData.isPrinterOutput	= thePrinterCB.getState();
				theLogData.isDirty	= true;

				// The printer name field is editable only while printer output is switched on.
				thePrinterNameTF.setEnabled(theLogData.isPrinterOutput);
			}
			else if (e.getSource() == theEmailCB)
			{
				theLogData.isEmailOutput	= theEmailCB.getState();
				theLogData.isDirty	= true;

				// The e-mail address field follows the e-mail checkbox the same way the printer
				// field follows its checkbox.
				theEmailAddressTF.setEnabled(theLogData.isEmailOutput);
			}
		} // end of itemStateChanged()
	} // class ItemEventHandler

	/**
	 * Tab order handed to the FormPanel: file name, all activities, summary only, TNG, SNMP,
	 * printer checkbox, printer name, e-mail checkbox, e-mail address. Reordering the addElement
	 * calls in init() changes the tab order.
	 */
	Vector 	 theTabSeq = new Vector();

	//
	// Constructors
	//

	public LogPanel(ManagerData theManagerData)
	{
		super();

		init(theManagerData);
	}

	protected void init(ManagerData theManagerData)
	{
		Debug.out(999, "LogPanel::init() called");

		this.theManagerData = theManagerData;

		// One font shared by every label, checkbox and field in the panel.
		final Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);

		GridBagLayout			gbl;
		GridBagConstraints		gbc;

		theFormPanel=new FormPanel();
		theFormPanel.setLayout(new BorderLayout());
		Panel theNorthPanel	= new Panel();

		theNorthPanel.setLayout(new PillarLayout(5));

		Panel thePanel	= new Panel();
		thePanel.setLayout(new TrainLayout(0, 4));
		Label theLabel = new Label(StringSet.getString("Log.File.Name_"));
		theLabel.setFont(theDialogFont);
		thePanel.add(theLabel);
		theLogFilenameTF	= new TextField("", 20);
		theLogFilenameTF.setFont(theDialogFont);
		thePanel.add(theLogFilenameTF);
		theTabSeq.addElement(theLogFilenameTF);

		// this group of fields allows user to specifies the type of activities
		// should be logged within the LogFile

		gbl = new GridBagLayout(); gbc = new GridBagConstraints();
		theLogOptionPanel = new LabelPanel(StringSet.getString("Log.Option"));

		theLogOptionPanel.setLayout(gbl);
		theLogOptionPanel.setFont(theDialogFont);
	 	gbc.fill			= GridBagConstraints.NONE;
	 	gbc.anchor			= GridBagConstraints.WEST;
		gbc.gridheight		= 1;
		gbc.weightx			= 1.0;
		gbc.weighty			= 0.0;
		// REMAINDER puts each component of the log option group on a row of its own, left-aligned
		// by the WEST anchor.
		gbc.gridwidth			= GridBagConstraints.REMAINDER;

		theGroup = new CheckboxGroup();
		theLogAllActivitiesCB	= new Checkbox(StringSet.getString("Log.All.Activities"), theGroup, true);
		theLogAllActivitiesCB.setFont(theDialogFont);
		gbl.setConstraints(theLogAllActivitiesCB, gbc);
		theLogOptionPanel.add(theLogAllActivitiesCB);
		theTabSeq.addElement(theLogAllActivitiesCB);

		// Description labels fill horizontally and are indented 18 pixels, so they sit under the
		// text of the checkbox above them. The bottom inset of 5 separates the first description
		// from the second option.
		gbc.fill			= GridBagConstraints.HORIZONTAL;
		gbc.insets 			= new Insets(0, 18, 5, 0);

		WMLabel	theWMLabel	= new WMLabel(StringSet.getString("Records.all.of.the.activities.that.occur.while.the.job.is.running."));
		theWMLabel.setAlignment(WMLabel.TOP);
		theWMLabel.setFont(theDialogFont);
		theWMLabel.setWidth(300);
		gbl.setConstraints(theWMLabel, gbc);
		theLogOptionPanel.add(theWMLabel);

		// The insets are reset to zero so the second checkbox lines up with the first rather than
		// with the indented label.
		gbc.fill			= GridBagConstraints.NONE;
		gbc.insets 			= new Insets(0, 0, 0, 0);
		theLogErrorOnlyCB	= new Checkbox(StringSet.getString("Log.Summary.Only"), theGroup, false);
		theLogErrorOnlyCB.setFont(theDialogFont);
		gbl.setConstraints(theLogErrorOnlyCB, gbc);
		theLogOptionPanel.add(theLogErrorOnlyCB);
		theTabSeq.addElement(theLogErrorOnlyCB);

		gbc.fill			= GridBagConstraints.HORIZONTAL;
		gbc.insets 			= new Insets(0, 18, 0, 0);
		theWMLabel	= new WMLabel(StringSet.getString("Records.only.summary.information.(which.includes.source,.destination,.session.number,.and.totals).and.errors."));
		theWMLabel.setAlignment(WMLabel.TOP);
		theWMLabel.setFont(theDialogFont);
		theWMLabel.setWidth(300);
		gbl.setConstraints(theWMLabel, gbc);
		theLogOptionPanel.add(theWMLabel);

		// Fresh layout and constraints, so nothing set for the log option group leaks into the
		// output devices group.
		gbl = new GridBagLayout(); gbc = new GridBagConstraints();
		theMessageTypePanel = new LabelPanel(StringSet.getString("Output.Devices.for.Activity.Log"));

		theMessageTypePanel.setLayout(gbl);
		theMessageTypePanel.setFont(theDialogFont);
	 	gbc.fill			= GridBagConstraints.HORIZONTAL;
		gbc.anchor			= GridBagConstraints.WEST;
		gbc.gridwidth		= GridBagConstraints.REMAINDER;
		gbc.gridheight		= 1;
		gbc.weightx			= 1.0;
		gbc.weighty			= 0.0;

		// Overrides the HORIZONTAL fill set just above, so the alert checkboxes keep their natural
		// width.
		gbc.fill			= GridBagConstraints.NONE;
		gbc.insets 			= new Insets(0, 0, 0, 0);
		theTNGAlertCB	= new Checkbox(StringSet.getString("TNG.Alert"));
		theTNGAlertCB.setFont(theDialogFont);
		// These initial states only last until refresh() overwrites them from the bound record.
		theTNGAlertCB.setState(true);
		gbl.setConstraints(theTNGAlertCB, gbc);
		theMessageTypePanel.add(theTNGAlertCB);
		theTabSeq.addElement(theTNGAlertCB);

		gbc.fill			= GridBagConstraints.NONE;
		gbc.insets 			= new Insets(0, 0, 0, 0);
		theSNMPAlertCB	= new Checkbox(StringSet.getString("SNMP.Alert"));
		theSNMPAlertCB.setFont(theDialogFont);
		theSNMPAlertCB.setState(true);
		gbl.setConstraints(theSNMPAlertCB, gbc);
		theMessageTypePanel.add(theSNMPAlertCB);
		theTabSeq.addElement(theSNMPAlertCB);

		// gridwidth 1 with weightx 0 keeps the printer checkbox in a narrow cell, so its text
		// field can share the row.
		gbc.gridwidth		= 1;
		gbc.gridheight		= 1;
		gbc.weightx			= 0.0;
		gbc.insets 			= new Insets(0, 0, 0, 0);
		gbc.fill			= GridBagConstraints.NONE;
		thePrinterCB	= new Checkbox(StringSet.getString("Printer.Name_"));
		thePrinterCB.setFont(theDialogFont);
		thePrinterCB.setState(true);
		gbl.setConstraints(thePrinterCB, gbc);
		theMessageTypePanel.add(thePrinterCB);
		theTabSeq.addElement(thePrinterCB);

		gbc.insets 			= new Insets(0, 2, 0, 0);
		// REMAINDER ends the row after the text field, and weightx 1.0 gives that cell the spare
		// width. The e-mail row below repeats this pattern.
		gbc.gridwidth		= GridBagConstraints.REMAINDER;
		gbc.fill			= GridBagConstraints.NONE;
		gbc.weightx		= 1.0;
		thePrinterNameTF	= new TextField("", 20);
		thePrinterNameTF.setFont(theDialogFont);
		gbl.setConstraints(thePrinterNameTF, gbc);
		theMessageTypePanel.add(thePrinterNameTF);
		theTabSeq.addElement(thePrinterNameTF);

		gbc.gridwidth		= 1;
		gbc.insets 			= new Insets(0, 0, 0, 0);
		gbc.fill			= GridBagConstraints.NONE;
		gbc.weightx			= 0.0;
		theEmailCB	= new Checkbox(StringSet.getString("Internet.Email_"));
		theEmailCB.setFont(theDialogFont);
		theEmailCB.setState(true);
		gbl.setConstraints(theEmailCB, gbc);
		theMessageTypePanel.add(theEmailCB);
		theTabSeq.addElement(theEmailCB);

		gbc.insets 			= new Insets(0, 2, 0, 0);
		gbc.gridwidth		= GridBagConstraints.REMAINDER;
		gbc.fill			= GridBagConstraints.NONE;
		gbc.weightx		= 1.0;
		theEmailAddressTF	= new TextField("", 20);
		theEmailAddressTF.setFont(theDialogFont);
		gbl.setConstraints(theEmailAddressTF, gbc);
		theMessageTypePanel.add(theEmailAddressTF);
		theTabSeq.addElement(theEmailAddressTF);

		theNorthPanel.add(thePanel);
		theNorthPanel.add(theLogOptionPanel);
		theNorthPanel.add(theMessageTypePanel);

		theFormPanel.add("Center",theNorthPanel);
		theFormPanel.setTabSequence(theTabSeq);

		setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
		add(theFormPanel);

		// Listeners are attached only after every widget exists, so no handler can reach a field
		// that is not yet built.
		theLogFilenameTF.addTextListener(this);
		thePrinterNameTF.addTextListener(this);
		theEmailAddressTF.addTextListener(this);

		KeyEventHandler				theKeyEventHandler;
		theKeyEventHandler		= new KeyEventHandler(this);
		theLogFilenameTF.addKeyListener(theKeyEventHandler);

		ItemEventHandler theItemHandler = new ItemEventHandler();
		theLogAllActivitiesCB.addItemListener(theItemHandler);
		theLogErrorOnlyCB.addItemListener(theItemHandler);
		theTNGAlertCB.addItemListener(theItemHandler);
		theSNMPAlertCB.addItemListener(theItemHandler);
		thePrinterCB.addItemListener(theItemHandler);
		theEmailCB.addItemListener(theItemHandler);

		Debug.out(999, "LogPanel::init() finished");

	} // end of init()


	/**
	 * Caption for this panel, looked up under the key "Log".
	 */
	public static final String name()
	{
		return StringSet.getString("Log");
	}

	/**
	 * Keeps a reference to the caller's LogData instead of a copy, so later edits land in that
	 * object. isDirty is cleared first, and only a real change afterwards sets it again.
	 */
	public final void refresh(Object obj)
	{
		theLogData				= (LogData) obj;
		theLogData.isDirty	= false;

		theLogFilenameTF.setText(theLogData.theLogFilename);

		// Setting one member of the CheckboxGroup clears the other, so only the selected box needs
		// its state set.
		if (theLogData.isLogAllActivities == true)
			theLogAllActivitiesCB.setState(true);
		else
			theLogErrorOnlyCB.setState(true);

		theTNGAlertCB.setState(theLogData.isEnableTNGAlert);
		theSNMPAlertCB.setState(theLogData.isEnableSNMPAlert);

		thePrinterCB.setState(theLogData.isPrinterOutput);
		// Field enablement is re-derived from the record, matching what the item handler does when
		// the user toggles the checkbox.
		thePrinterNameTF.setEnabled(theLogData.isPrinterOutput);
		thePrinterNameTF.setText(theLogData.thePrinterName);
		theEmailCB.setState(theLogData.isEmailOutput);
		theEmailAddressTF.setEnabled(theLogData.isEmailOutput);
		theEmailAddressTF.setText(theLogData.theEmailAddress);
	}


	public final void setFocus()
	{
		// Selecting all the text lets typing replace the current file name in one step.
		theLogFilenameTF.requestFocus(); theLogFilenameTF.selectAll();
	}

	/**
	 * PRINTER_NAME and EMAIL_ADDRESS move focus to their field and select its text. Any other
	 * value does nothing.
	 */
	public final void gotoField(int Field)
	{
		switch (Field)
		{
			case PRINTER_NAME:
				thePrinterNameTF.requestFocus(); thePrinterNameTF.selectAll();
				break;
			case EMAIL_ADDRESS:
				theEmailAddressTF.requestFocus(); theEmailAddressTF.selectAll();
				break;
		}
	} // end of gotoField()

	/**
	 * For each of the three fields, isDirty is set only when the new text differs from the stored
	 * value, and the text is stored either way. An event whose text already matches the record
	 * therefore leaves isDirty as it was.
	 */
	public void textValueChanged(TextEvent e)
	{
		if (e.getSource() == theLogFilenameTF)
		{
			Debug.out(999,
						  "LogPanel:textValueChanged(theLogFilenameTF) called");

			if (!theLogFilenameTF.getText().equals(theLogData.theLogFilename))
				theLogData.isDirty = true;
			theLogData.theLogFilename	= theLogFilenameTF.getText();
		}
		else if (e.getSource() == thePrinterNameTF)
		{
			Debug.out(999,
						  "LogPanel:textValueChanged(thePrinterNameTF) called");

			if (!thePrinterNameTF.getText().equals(theLogData.thePrinterName))
				theLogData.isDirty = true;
			theLogData.thePrinterName	= thePrinterNameTF.getText();
		}
		else if (e.getSource() == theEmailAddressTF)
		{
			Debug.out(999,
						  "LogPanel:textValueChanged(theEmailAddressTF) called");

			if (!theEmailAddressTF.getText().equals(theLogData.theEmailAddress))
				theLogData.isDirty = true;
			theLogData.theEmailAddress	= theEmailAddressTF.getText();
		}
	} // end of textValueChanged(TextEvent)


} // public class 'LogPanel'
