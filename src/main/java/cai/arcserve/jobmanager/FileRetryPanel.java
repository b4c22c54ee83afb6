/*
 * Builds a settings page with two labelled groups. The first holds two retry checkboxes and
 * spinners for the retry count and interval. The second holds four file-sharing checkboxes that
 * act as radio buttons. refresh(Object) binds the page to a FileRetryData, copies its values into
 * the controls and clears its isDirty flag; after that, the item, action and text listeners write
 * each user change straight back into that same object and set isDirty. refresh must run before
 * the user can interact, because every handler dereferences theFileRetryData, which is null until
 * then.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Define AW file retry panel.
 */
public class FileRetryPanel extends Panel implements UpdatePanel, TextListener {
    ManagerData theManagerData;
    LabelPanel theFileRetryPanel;
    /**
     * Data object the controls edit in place; set only by refresh and shared with the caller that
     * passed it in.
     */
    FileRetryData theFileRetryData;
    LabelPanel theFileSharingPanel;
    Checkbox theRetryImmediatelyCB;
    Checkbox theRetryAfterJobCB;
    Label theNumberOfRetriesLabel;
    Label theRetryIntervalLabel;
    NumSpinner theNumberOfRetriesNS;
    NumSpinner theRetryIntervalNS;
    /**
     * Text fields taken from the spinners, so keystroke tracking and the tab order can use the
     * editable part directly.
     */
    TextField theNumberOfRetriesTF;
    TextField theRetryIntervalTF;
    /**
     * Makes the four file-sharing checkboxes behave as radio buttons, so at most one is selected
     * at a time.
     */
    CheckboxGroup group;
    Checkbox theFileSharingUseDNifDWFCB;
    Checkbox theFileSharingUseLMifDWFCB;
    Checkbox theFileSharingUseDWCB;
    Checkbox theFileSharingUseDNCB;
    FormPanel theFormPanel;

    /**
     * Handle Item Event Listener.
     */
    class ItemEventHandler implements ItemListener {
	/**
	 * Dispatches on the event source. The two retry checkboxes share one branch that toggles the
	 * count and interval controls and copies both states. Each file-sharing checkbox writes its
	 * own open-file method code.
	 */
	public void itemStateChanged(ItemEvent e) {
	    if (e.getSource() == theRetryImmediatelyCB ||
		e.getSource() == theRetryAfterJobCB) {
		// retry count and interval are only editable while a retry option is checked
		if (!theRetryImmediatelyCB.getState() &&
		    !theRetryAfterJobCB.getState()) {
		    Debug.out(888, "FileRetryPanel::itemStateChange() -> Retry is not checked");
		    theNumberOfRetriesLabel.setEnabled(false);
		    theNumberOfRetriesNS.setEnabled(false);
		    theRetryIntervalLabel.setEnabled(false);
		    theRetryIntervalNS.setEnabled(false);
		}
		else {
		    Debug.out(888, "FileRetryPanel::itemStateChange() -> Retry is checked");
		    theNumberOfRetriesLabel.setEnabled(true);
		    theNumberOfRetriesNS.setEnabled(true);
		    theRetryIntervalLabel.setEnabled(true);
		    theRetryIntervalNS.setEnabled(true);
		}
		// Both flags are copied whichever box fired, so the data matches both controls after any
		// change.
		theFileRetryData.isRetryImmediately = theRetryImmediatelyCB.getState();
		theFileRetryData.isRetryAfterJob = theRetryAfterJobCB.getState();
		theFileRetryData.isDirty = true;
	    }
	    else if (e.getSource() == theFileSharingUseDNifDWFCB) {
		// Only the box being selected records its code, so a deselection event leaves
		// theOpenFileMethod alone. The codes are 0 here, 4 for lock mode, 1 for deny none and 2
		// for deny write, matching the switch in refresh.
		if (theFileSharingUseDNifDWFCB.getState()) {
		    theFileRetryData.theOpenFileMethod = 0;
		    theFileRetryData.isDirty = true;
		}
	    }
	    else if (e.getSource() == theFileSharingUseLMifDWFCB) {
		if (theFileSharingUseLMifDWFCB.getState()) {
		    theFileRetryData.theOpenFileMethod = 4;
		    theFileRetryData.isDirty = true;
		}
	    }
	    else if (e.getSource() == theFileSharingUseDNCB) {
		if (theFileSharingUseDNCB.getState()) {
		    theFileRetryData.theOpenFileMethod = 1;
		    theFileRetryData.isDirty = true;
		}
	    }
	    else if (e.getSource() == theFileSharingUseDWCB) {
		if (theFileSharingUseDWCB.getState()) {
		    theFileRetryData.theOpenFileMethod = 2;
		    theFileRetryData.isDirty = true;
		}
	    }
	}
    }

    /**
     * Handle Action Event Listener.
     */
    class ActionEventHandler implements ActionListener {
	/**
	 * Copies a spinner's text field into the data when that spinner fires an action event. It
	 * stores the same fields textValueChanged does, so either path leaves the data matching the
	 * visible text.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (e.getSource() == theNumberOfRetriesNS) {
		theFileRetryData.theRetryCountStr = theNumberOfRetriesTF.getText();
		theFileRetryData.isDirty = true;
	    }
	    else if (e.getSource() == theRetryIntervalNS) {
		theFileRetryData.theRetryIntervalStr = theRetryIntervalTF.getText();
		theFileRetryData.isDirty = true;
	    }
	}
    }

    /**
     * Focus order handed to the form panel, filled in init in on-screen order. It holds the
     * spinners' text fields rather than the spinners themselves. It is initialised at declaration,
     * so it already exists when the constructor calls init.
     */
    Vector theTabSeq = new Vector();

    /**
     * Constructor.
     */
    public FileRetryPanel(ManagerData theManagerData) {
	// All construction happens in init; no data is bound until refresh is called.
	init(theManagerData);
    }

    /**
     * Initializer.
     */
    protected void init(ManagerData theManagerData) {
        Debug.out(999, "FileRetryPanel::init() called");

	this.theManagerData = theManagerData;

	theFormPanel = new FormPanel();
	theFormPanel.setLayout(new PillarLayout(10));

	Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	theFileRetryPanel = new LabelPanel(StringSet.getString("Open.File.Retry"));
	theFileRetryPanel.setLayout(gbl);
	theFileRetryPanel.setFont(theDialogFont);
	// One constraints object is changed before each add. GridBagLayout.setConstraints keeps a
	// copy, so each control keeps the values set just before it.
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 11;
	gbc.weighty = 0;
	// REMAINDER ends the row, so each retry checkbox sits on its own line.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	theRetryImmediatelyCB = new Checkbox(StringSet.getString("Retry.Immediately"));
	theRetryImmediatelyCB.setFont(theDialogFont);
	gbl.setConstraints(theRetryImmediatelyCB, gbc);
	theFileRetryPanel.add(theRetryImmediatelyCB);
	theTabSeq.addElement(theRetryImmediatelyCB);

	theRetryAfterJobCB = new Checkbox(StringSet.getString("Retry.After.Session"));
	theRetryAfterJobCB.setFont(theDialogFont);
	gbl.setConstraints(theRetryAfterJobCB, gbc);
	theFileRetryPanel.add(theRetryAfterJobCB);
	theTabSeq.addElement(theRetryAfterJobCB);

	// Label and spinner share a row: the label takes one cell with weight 1 and the spinner ends
	// the row with weight 10, so most extra width goes to the spinner column.
	gbc.weightx = 1;
	gbc.gridwidth = 1;
	theNumberOfRetriesLabel = new Label(StringSet.getString("Number.of.Retries_"));
	theNumberOfRetriesLabel.setFont(theDialogFont);
	gbl.setConstraints(theNumberOfRetriesLabel, gbc);
	theFileRetryPanel.add(theNumberOfRetriesLabel);

	gbc.weightx = 10;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	// Both spinners start with the text "5" and are given a minimum of 1.
	theNumberOfRetriesNS = new NumSpinner("5", 2);
	theNumberOfRetriesNS.setMin(1);
	theNumberOfRetriesTF = theNumberOfRetriesNS.getTextField();
	theNumberOfRetriesNS.setFont(theDialogFont);
	gbl.setConstraints(theNumberOfRetriesNS, gbc);
	theFileRetryPanel.add(theNumberOfRetriesNS);
	theTabSeq.addElement(theNumberOfRetriesTF);

	gbc.weightx = 1;
	gbc.gridwidth = 1;
	theRetryIntervalLabel = new Label(StringSet.getString("Retry.Interval(sec)_"));
	theRetryIntervalLabel.setFont(theDialogFont);
	gbl.setConstraints(theRetryIntervalLabel, gbc);
	theFileRetryPanel.add(theRetryIntervalLabel);

	gbc.weightx = 10;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	theRetryIntervalNS = new NumSpinner("5", 2);
	theRetryIntervalNS.setMin(1);
	theRetryIntervalTF = theRetryIntervalNS.getTextField();
	theRetryIntervalNS.setFont(theDialogFont);
	gbl.setConstraints(theRetryIntervalNS, gbc);
	theFileRetryPanel.add(theRetryIntervalNS);
	theTabSeq.addElement(theRetryIntervalTF);

	// These start disabled because both retry checkboxes start unchecked; refresh applies the same
	// rule again from the bound data.
	theNumberOfRetriesLabel.setEnabled(false);
	theNumberOfRetriesNS.setEnabled(false);
	theRetryIntervalLabel.setEnabled(false);
	theRetryIntervalNS.setEnabled(false);

	theFileSharingPanel = new LabelPanel(StringSet.getString("File.Sharing(Ms-DOS,.Windows.95,.and.Windows.NT"));
	// A fresh layout and constraints object keeps the second group's settings apart from the first
	// group's.
	gbl = new GridBagLayout();
	gbc = new GridBagConstraints();
	theFileSharingPanel.setFont(theDialogFont);
	theFileSharingPanel.setLayout(gbl);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridheight = 1;
	gbc.weightx = 1;
	gbc.weighty = 0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	group = new CheckboxGroup();
	// Created checked, so the group starts on the option that maps to open-file code 0.
	theFileSharingUseDNifDWFCB = new Checkbox(StringSet.getString("Use.Deny.None.if.Deny.Write.Fails"), group, true);
	theFileSharingUseDNifDWFCB.setFont(theDialogFont);
	gbl.setConstraints(theFileSharingUseDNifDWFCB, gbc);
	theFileSharingPanel.add(theFileSharingUseDNifDWFCB);
	theTabSeq.addElement(theFileSharingUseDNifDWFCB);

	theFileSharingUseLMifDWFCB = new Checkbox(StringSet.getString("Use.Lock.Mode.if.Deny.Write.Fails"), group, false);
	theFileSharingUseLMifDWFCB.setFont(theDialogFont);
	gbl.setConstraints(theFileSharingUseLMifDWFCB, gbc);
	theFileSharingPanel.add(theFileSharingUseLMifDWFCB);
	theTabSeq.addElement(theFileSharingUseLMifDWFCB);

	theFileSharingUseDWCB = new Checkbox(StringSet.getString("Use.Deny.Write"), group, false);
	theFileSharingUseDWCB.setFont(theDialogFont);
	gbl.setConstraints(theFileSharingUseDWCB, gbc);
	theFileSharingPanel.add(theFileSharingUseDWCB);
	theTabSeq.addElement(theFileSharingUseDWCB);

	theFileSharingUseDNCB = new Checkbox(StringSet.getString("Use.Deny.None"), group, false);
	theFileSharingUseDNCB.setFont(theDialogFont);
	gbl.setConstraints(theFileSharingUseDNCB, gbc);
	theFileSharingPanel.add(theFileSharingUseDNCB);
	theTabSeq.addElement(theFileSharingUseDNCB);

	theFormPanel.add(theFileRetryPanel);
	theFormPanel.add(theFileSharingPanel);
	theFormPanel.setTabSequence(theTabSeq);
	setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
	add(theFormPanel);
	// Typing in either field is tracked keystroke by keystroke through textValueChanged.
	theNumberOfRetriesTF.addTextListener(this);
	theRetryIntervalTF.addTextListener(this);

	// One handler instance serves all six checkboxes and tells them apart by event source.
	ItemEventHandler theItemEventHandler = new ItemEventHandler();
	theRetryImmediatelyCB.addItemListener(theItemEventHandler);
	theRetryAfterJobCB.addItemListener(theItemEventHandler);
	theFileSharingUseDWCB.addItemListener(theItemEventHandler);
	theFileSharingUseDNifDWFCB.addItemListener(theItemEventHandler);
	theFileSharingUseLMifDWFCB.addItemListener(theItemEventHandler);
	theFileSharingUseDNCB.addItemListener(theItemEventHandler);

	ActionEventHandler theActionEventHandler = new ActionEventHandler();
	theNumberOfRetriesNS.addActionListener(theActionEventHandler);
	theRetryIntervalNS.addActionListener(theActionEventHandler);

        Debug.out(999, "FileRetryPanel::init() finished");
    }

    /**
     * Return name of panel.
     */
    public static final String name()
    {
	// Static, so a caller can get the page title without an instance.
	return StringSet.getString("File.Retry/Sharing");
    }

    /**
     * Refresh.
     */
    public final void refresh(Object o)
    {
	// Binds the panel to the given object; an argument that is not a FileRetryData throws
	// ClassCastException here.
	theFileRetryData = (FileRetryData) o;
	// The flag is cleared when data is loaded; the handlers set it again on user edits.
	theFileRetryData.isDirty = false;
	theRetryImmediatelyCB.setState(theFileRetryData.isRetryImmediately);
	theRetryAfterJobCB.setState(theFileRetryData.isRetryAfterJob);
	// This repeats the item handler's enable rule for the loaded flags, because calling setState
	// from code does not fire an ItemEvent.
	if (!theFileRetryData.isRetryImmediately && !theFileRetryData.isRetryAfterJob) {
	    theNumberOfRetriesLabel.setEnabled(false);
	    theNumberOfRetriesNS.setEnabled(false);
	    theRetryIntervalLabel.setEnabled(false);
	    theRetryIntervalNS.setEnabled(false);
	}
	else {
	    theNumberOfRetriesLabel.setEnabled(true);
	    theNumberOfRetriesNS.setEnabled(true);
	    theRetryIntervalLabel.setEnabled(true);
	    theRetryIntervalNS.setEnabled(true);
	}
	theRetryIntervalNS.setText(theFileRetryData.theRetryIntervalStr);
	theNumberOfRetriesNS.setText(theFileRetryData.theRetryCountStr);
	// Selects the checkbox for the stored code. Code 1 and any unrecognised code select deny-none:
	// for example, a stored 7 shows Use Deny None while theOpenFileMethod stays 7 until the user
	// picks a box.
	switch (theFileRetryData.theOpenFileMethod) {
	case 0:
	    theFileSharingUseDNifDWFCB.setState(true);
	    break;
	case 2:
	    theFileSharingUseDWCB.setState(true);
	    break;
	case 4:
	    theFileSharingUseLMifDWFCB.setState(true);
	    break;
	case 1:
	default:
	    theFileSharingUseDNCB.setState(true);
	}
    }

    /**
     * Set Focus
     */
    public final void setFocus()
    {
        // Focus goes to the first control in the tab sequence.
        theRetryImmediatelyCB.requestFocus();
    }

    /**
     * Tracking changes in the data.
     */
    public void textValueChanged(TextEvent e)
    {
	// The raw text is stored as typed, without parsing; for example, clearing the count field
	// stores an empty string.
	if (e.getSource() == theNumberOfRetriesTF) {
	    theFileRetryData.theRetryCountStr = theNumberOfRetriesTF.getText();
	    theFileRetryData.isDirty = true;
	}
	else if (e.getSource() == theRetryIntervalTF) {
	    theFileRetryData.theRetryIntervalStr = theRetryIntervalTF.getText();
	    theFileRetryData.isDirty = true;
	}
    }
}
