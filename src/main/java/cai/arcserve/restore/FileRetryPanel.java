/*
 * Builds a restore options panel with two titled groups stacked in a PillarLayout: open-file retry
 * settings and a choice among four file sharing modes. The retry group has two independent
 * checkboxes plus a retry count field and a retry interval field, and the count and interval rows
 * stay disabled until itemStateChanged sees at least one retry box checked. The sharing group uses
 * a CheckboxGroup, so only one of its four boxes is selected at a time, starting with the first.
 * Settings are held in the AWT components themselves, and the listener only toggles enabled state
 * and logs choices.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class FileRetryPanel extends Panel
                            implements ItemListener {


	RestoreData		  	    theRestoreData; 

	
	LabelPanel			    theFileRetryPanel;
	LabelPanel			    theFileSharingPanel;

	/**
	 * Plain checkboxes with no group, so both can be checked at once; itemStateChanged treats
	 * either one as turning retries on.
	 */
	Checkbox			    theRetryImmediatelyCB;
	Checkbox			    theRetryAfterJobCB;

	Label				    theNumberOfRetriesLabel;
	Label				    theRetryIntervalLabel;

	/**
	 * Both fields start with the text "5" and two columns and are disabled at first; their text is
	 * not parsed or range-checked here.
	 */
	TextField			    theNumberOfRetriesTF;
	TextField			    theRetryIntervalTF;

	/**
	 * Holds the four sharing boxes so that selecting one deselects the others.
	 */
	CheckboxGroup		    group;

	Checkbox			    theFileSharing1CB;
	Checkbox			    theFileSharing2CB;
	Checkbox			    theFileSharing3CB;
	Checkbox			    theFileSharing4CB;


	public FileRetryPanel(RestoreData theRestoreData)
	{
		super();

		init(theRestoreData);

	}

	private void init(RestoreData theRestoreData)
	{
		Debug.out(999, 
						"FileRetryPanel::init() called");

		this.theRestoreData = theRestoreData;

		setLayout(new PillarLayout(10));

 		GridBagLayout gbl = new GridBagLayout();
 		// One GridBagConstraints object is reused for every row; setConstraints stores a copy, so
 		// later changes to gbc do not alter components already placed.
 		GridBagConstraints gbc = new GridBagConstraints();
 
 		theFileRetryPanel = new LabelPanel(StringSet.getString("Open.File.Retry"));
 		theFileRetryPanel.setLayout(gbl);
 		theFileRetryPanel.setFont(ManagerData.theDialogFont);
 		
 		gbc.fill = GridBagConstraints.NONE;
 		gbc.anchor = GridBagConstraints.WEST;
 		gbc.gridwidth = 1;
 		gbc.gridheight = 1;
 		gbc.weightx = 11;
 		gbc.weighty = 0;
 		gbc.gridwidth = GridBagConstraints.REMAINDER;
 		gbc.insets = new Insets(0,5,0,5);

 		theRetryImmediatelyCB = new Checkbox(StringSet.getString("Retry.Immediately"));
 		theRetryImmediatelyCB.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theRetryImmediatelyCB,gbc);
 		theRetryImmediatelyCB.addItemListener(this);
 		theFileRetryPanel.add(theRetryImmediatelyCB);

 		theRetryAfterJobCB = new Checkbox(StringSet.getString("Retry.After.Job"));
 		theRetryAfterJobCB.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theRetryAfterJobCB,gbc);
 		theRetryAfterJobCB.addItemListener(this);
 		theFileRetryPanel.add(theRetryAfterJobCB);

 		gbc.weightx = 1;
 		// Each label ends with gridwidth 1 and its field with REMAINDER, which puts label and
 		// field side by side on one row, while the two checkboxes above each take a full row.
 		gbc.gridwidth = 1;
 		theNumberOfRetriesLabel = new Label(StringSet.getString("Number.of.Retries_"));
 		theNumberOfRetriesLabel.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theNumberOfRetriesLabel,gbc);
 		theFileRetryPanel.add(theNumberOfRetriesLabel);

 		gbc.weightx = 10;
 		gbc.gridwidth = GridBagConstraints.REMAINDER;
 		theNumberOfRetriesTF = new TextField("5",2);
 		theNumberOfRetriesTF.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theNumberOfRetriesTF,gbc);
 		theFileRetryPanel.add(theNumberOfRetriesTF);

 		gbc.weightx = 1;
 		gbc.gridwidth = 1;
 		theRetryIntervalLabel = new Label(StringSet.getString("Retry.Interval(sec)_"));
 		theRetryIntervalLabel.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theRetryIntervalLabel,gbc);
 		theFileRetryPanel.add(theRetryIntervalLabel);

 		gbc.weightx = 10;
 		gbc.gridwidth = GridBagConstraints.REMAINDER;
 		theRetryIntervalTF = new TextField("5",2);
 		theRetryIntervalTF.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theRetryIntervalTF,gbc);
 		theFileRetryPanel.add(theRetryIntervalTF);

 		// Disabled to match the two unchecked retry boxes; itemStateChanged is the only place in
 		// this class that enables them again.
 		theNumberOfRetriesLabel.setEnabled(false);
 		theNumberOfRetriesTF.setEnabled(false);
 		theRetryIntervalLabel.setEnabled(false);
 		theRetryIntervalTF.setEnabled(false);

 		theFileSharingPanel = new LabelPanel(StringSet.getString("File.Sharing(Ms-DOS,.Windows.95,.and.Windows.NT"));
 		// A fresh layout and constraints object start from defaults, so nothing set for the retry
 		// rows carries over; each sharing option gets a full-width row.
 		gbl = new GridBagLayout();
 		gbc = new GridBagConstraints();
 		theFileSharingPanel.setFont(ManagerData.theDialogFont);
 		theFileSharingPanel.setLayout(gbl);
 		gbc.fill = GridBagConstraints.NONE;
 		gbc.anchor = GridBagConstraints.WEST;
 		gbc.gridheight = 1;
 		gbc.weightx = 1;
 		gbc.weighty = 0;
 		gbc.gridwidth = GridBagConstraints.REMAINDER;
 		gbc.insets = new Insets(0,5,0,5);
 
 		group = new CheckboxGroup();
 		// Created with true, so the first sharing option is the default selection.
 		theFileSharing1CB = new Checkbox(StringSet.getString("Use.Deny.None.if.Deny.Write.Fails"),group,true);
 		theFileSharing1CB.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theFileSharing1CB,gbc);
 		theFileSharing1CB.addItemListener(this);
 		theFileSharingPanel.add(theFileSharing1CB);

 		theFileSharing2CB = new Checkbox(StringSet.getString("Use.Lock.Mode.if.Deny.Write.Fails"),group,false);
 		theFileSharing2CB.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theFileSharing2CB,gbc);
 		theFileSharing2CB.addItemListener(this);
 		theFileSharingPanel.add(theFileSharing2CB);

 		theFileSharing3CB = new Checkbox(StringSet.getString("Use.Deny.Write"),group,false);
 		theFileSharing3CB.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theFileSharing3CB,gbc);
 		theFileSharing3CB.addItemListener(this);
 		theFileSharingPanel.add(theFileSharing3CB);

 		theFileSharing4CB = new Checkbox(StringSet.getString("Use.Deny.None"),group,false);
 		theFileSharing4CB.setFont(ManagerData.theDialogFont);
 		gbl.setConstraints(theFileSharing4CB,gbc);
 		theFileSharing4CB.addItemListener(this);
 		theFileSharingPanel.add(theFileSharing4CB);

 		// Added in this order, the retry group sits above the sharing group.
 		add(theFileRetryPanel);
 		add(theFileSharingPanel);
 		
		Debug.out(999, 
						"FileRetryPanel::init() finished");

	}

	/**
	 * Called for user clicks; Checkbox.setState does not fire ItemEvents, so a programmatic change
	 * to a retry box leaves the field enable state as it was.
	 */
	public void itemStateChanged(ItemEvent e)
	{

		if (e.getSource() == theRetryImmediatelyCB || 
						e.getSource() == theRetryAfterJobCB)
		{
		
			// Example: checking Retry Immediately enables the fields, then checking Retry After
			// Job keeps them on; unchecking only the first still leaves them on, and they turn off
			// once both are unchecked.
			if (theRetryImmediatelyCB.getState() || 
							theRetryAfterJobCB.getState())
			{
 				theNumberOfRetriesLabel.setEnabled(true);
 				theNumberOfRetriesTF.setEnabled(true);
 				theRetryIntervalLabel.setEnabled(true);
 				theRetryIntervalTF.setEnabled(true);
				
				Debug.out(888, 
						"FileRetryPanel::action() -> Retry Immediately is checked");
			}
			else
			{
 				theNumberOfRetriesLabel.setEnabled(false);
 				theNumberOfRetriesTF.setEnabled(false);
 				theRetryIntervalLabel.setEnabled(false);
 				theRetryIntervalTF.setEnabled(false);
			
				Debug.out(888, 
						"FileRetryPanel::action() -> Retry Immediately is not checked");
			}

		}
	
		// This chain is not joined to the retry test by else, but an event from a retry box
		// matches none of these sources and falls through; sharing choices are only logged and
		// nothing is stored.
		if (e.getSource() == theFileSharing1CB)
		{
			Debug.out(888, 
						"FileRetryPanel::action() -> File Sharing One is selected");
		}
		else if (e.getSource() == theFileSharing2CB)
		{
			Debug.out(888, 
						"FileRetryPanel::action() -> File Sharing Two is selected");
		}
		else if (e.getSource() == theFileSharing3CB)
		{
			Debug.out(888, 
						"FileRetryPanel::action() -> File Sharing Three is selected");
		}
		else if (e.getSource() == theFileSharing4CB)
		{
			Debug.out(888, 
						"FileRetryPanel::action() -> File Sharing Four is selected");
		}

	}


}
