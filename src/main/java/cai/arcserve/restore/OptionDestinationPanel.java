/*
 * Lets the user choose how restored files are placed: one of three directory-structure choices,
 * one of four file-conflict choices, and whether to create empty directories. Each radio group
 * maps to an int code in OptionDestinationData. itemStateChanged writes the code for the clicked
 * checkbox, and refresh reads the codes back to select the matching one. The panel keeps the
 * object it was given rather than a copy, so edits go straight into the caller's data. refresh
 * must run before any click, because the listener writes into that object.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class OptionDestinationPanel extends Panel implements UpdatePanel, ItemListener
{
	RestoreData theRestoreData;

	LabelPanel theDirectoryPanel;
	LabelPanel theFileConflictPanel;
	/**
	 * Reused for both radio groups. Each checkbox keeps the group it was built with, so
	 * reassigning this field for the second group does not merge the two.
	 */
	CheckboxGroup group;
	Checkbox theDontCreateBaseCB;
	Checkbox theCreateBaseCB;
	Checkbox theCreateRootCB;
	Checkbox theOverwriteAllFilesCB;
	Checkbox theRenameFilesCB;
	Checkbox theSkipExistingFilesCB;
	Checkbox theOverwriteOldFilesCB;
	Checkbox theCreateEmptyDirsCB;

	OptionDestinationData theOptionDestinationData;
	FormPanel theFormPanel;
	Vector theTabSeq = new Vector();

	public OptionDestinationPanel (RestoreData theRestoreData)
	{
		init (theRestoreData);
	}

	private void init (RestoreData theRestoreData)
	{
		Debug.out(999, "OptionDestinationPanel::init() called");
		this.theRestoreData = theRestoreData;
		theFormPanel = new FormPanel();
		theFormPanel.setLayout (new PillarLayout());

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		theDirectoryPanel = new LabelPanel (StringSet.getString("Directory.Structure"));
		theDirectoryPanel.setFont(ManagerData.theDialogFont);
		theDirectoryPanel.setLayout (gbl);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets (0, 5, 0, 5);

		// Do-not-create starts selected, matching the default theTargetDirOption of 0 in
		// OptionDestinationData.
		group = new CheckboxGroup();
		theDontCreateBaseCB = new Checkbox (StringSet.getString("Do.not.Create.the.Base.Directories"), group, true);
		theDontCreateBaseCB.setFont(ManagerData.theDialogFont);
		theDontCreateBaseCB.addItemListener (this);
		gbl.setConstraints (theDontCreateBaseCB, gbc);
		theDirectoryPanel.add (theDontCreateBaseCB);
		theTabSeq.addElement(theDontCreateBaseCB);

		theCreateBaseCB = new Checkbox (StringSet.getString("Create.Directories.from.the.Base"), group, false);
		theCreateBaseCB.addItemListener (this);
		theCreateBaseCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theCreateBaseCB, gbc);
		theDirectoryPanel.add (theCreateBaseCB);
		theTabSeq.addElement(theCreateBaseCB);

		theCreateRootCB = new Checkbox (StringSet.getString("Create.Entire.Path.from.the.Root"), group, false);
		theCreateRootCB.addItemListener (this);
		theCreateRootCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theCreateRootCB, gbc);
		theDirectoryPanel.add (theCreateRootCB);
		theTabSeq.addElement(theCreateRootCB);

		// A fresh layout and constraints give the second labelled panel its own grid.
		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();

		theFileConflictPanel = new LabelPanel (StringSet.getString("File.Conflict.Resolution"));
		theFileConflictPanel.setFont(ManagerData.theDialogFont);
		theFileConflictPanel.setLayout (gbl);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets (0, 5, 0, 5);

		group = new CheckboxGroup();
		// Overwrite-all starts selected, matching the default theFileConflictOption of 3.
		theOverwriteAllFilesCB = new Checkbox (StringSet.getString("Overwrite.All.Files"), group, true);
		theOverwriteAllFilesCB.addItemListener (this);
		theOverwriteAllFilesCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theOverwriteAllFilesCB, gbc);
		theFileConflictPanel.add (theOverwriteAllFilesCB);
		theTabSeq.addElement(theOverwriteAllFilesCB);

		theRenameFilesCB = new Checkbox (StringSet.getString("Rename.Files"), group, false);
		theRenameFilesCB.addItemListener (this);
		theRenameFilesCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theRenameFilesCB, gbc);
		theFileConflictPanel.add (theRenameFilesCB);
		theTabSeq.addElement(theRenameFilesCB);

		theSkipExistingFilesCB = new Checkbox (StringSet.getString("Skip.Existing.Files"), group, false);
		theSkipExistingFilesCB.addItemListener (this);
		theSkipExistingFilesCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theSkipExistingFilesCB, gbc);
		theFileConflictPanel.add (theSkipExistingFilesCB);
		theTabSeq.addElement(theSkipExistingFilesCB);

		theOverwriteOldFilesCB = new Checkbox (StringSet.getString("Overwrite.with.Newer.Files.Only"), group, false);
		theOverwriteOldFilesCB.addItemListener (this);
		theOverwriteOldFilesCB.setFont(ManagerData.theDialogFont);
		gbl.setConstraints (theOverwriteOldFilesCB, gbc);
		theFileConflictPanel.add (theOverwriteOldFilesCB);
		theTabSeq.addElement(theOverwriteOldFilesCB);

		// Belongs to no group, so it toggles on its own. It starts checked, like
		// isCreateEmptyDirs, and is added to the form panel below the two labelled panels, outside
		// any grid.
		theCreateEmptyDirsCB = new Checkbox (StringSet.getString("Create.Empty.Directories"));
		theCreateEmptyDirsCB.addItemListener (this);
		theCreateEmptyDirsCB.setFont(ManagerData.theDialogFont);
		theCreateEmptyDirsCB.setState(true);
		theTabSeq.addElement(theCreateEmptyDirsCB);

		theFormPanel.add (theDirectoryPanel);
		theFormPanel.add (theFileConflictPanel);
		theFormPanel.add (theCreateEmptyDirsCB);

		setLayout (new AnchorLayout(2, new Insets (10, 10, 10, 10)));
		add (theFormPanel);

		Debug.out(999, "OptionDestinationPanel::init() finished");
	}

	/**
	 * Dispatches on event source. The directory group writes 0, 0x800000 or 0x400000 into
	 * theTargetDirOption. The conflict group writes 3 for overwrite all, 2 for rename, 1 for skip
	 * existing or 4 for newer only into theFileConflictOption. The empty-directory box copies its
	 * own state.
	 */
	public void itemStateChanged(ItemEvent evt)
	{
		if (evt.getSource() == theDontCreateBaseCB)
			theOptionDestinationData.theTargetDirOption = 0;
		else if (evt.getSource() == theCreateBaseCB)
			theOptionDestinationData.theTargetDirOption = 0x800000;
		else if (evt.getSource() == theCreateRootCB)
			theOptionDestinationData.theTargetDirOption = 0x400000;
		else if (evt.getSource() == theOverwriteAllFilesCB)
			theOptionDestinationData.theFileConflictOption = 3;
		else if (evt.getSource() == theRenameFilesCB)
			theOptionDestinationData.theFileConflictOption = 2;
		else if (evt.getSource() == theSkipExistingFilesCB)
			theOptionDestinationData.theFileConflictOption = 1;
		else if (evt.getSource() == theOverwriteOldFilesCB)
			theOptionDestinationData.theFileConflictOption = 4;
		else if (evt.getSource() == theCreateEmptyDirsCB)
			theOptionDestinationData.isCreateEmptyDirs = theCreateEmptyDirsCB.getState();	
	}

	/**
	 * Static title, looked up in StringSet on every call.
	 */
	public final static String name()
	{ 
		return (StringSet.getString("Destination")); 
	}

	/**
	 * setState raises no item events, so loading a data object never writes back into it. For
	 * example, a theTargetDirOption of 0x400000 selects theCreateRootCB, while any value other
	 * than the two constants, 0 included, selects theDontCreateBaseCB.
	 */
	public final void refresh (Object object)
	{
		theOptionDestinationData = (OptionDestinationData) object;
		switch (theOptionDestinationData.theTargetDirOption)
		{
			case 0x800000:
				theCreateBaseCB.setState(true);
				break;
			case 0x400000:
				theCreateRootCB.setState(true);
				break;
			default:
				theDontCreateBaseCB.setState(true);
		}

		// Codes 3, 2 and 1 select their own boxes. 4 and any unknown code fall to overwrite-newer,
		// so a stored 7 shows that choice while the data keeps 7 until the user clicks.
		switch (theOptionDestinationData.theFileConflictOption)
		{
			case 3:
				theOverwriteAllFilesCB.setState(true);
				break;
			case 2:
				theRenameFilesCB.setState(true);
				break;
			case 1:
				theSkipExistingFilesCB.setState(true);
				break;
			default:
				theOverwriteOldFilesCB.setState(true);
		}

		// Copies the flag directly; unlike the two groups, it has no fallback case.
		theCreateEmptyDirsCB.setState(theOptionDestinationData.isCreateEmptyDirs);
	}

 	public final void setFocus()
 	{
 	}
}
