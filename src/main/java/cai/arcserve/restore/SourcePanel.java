/*
 * Builds the restore source screen: a top strip with a view Choice beside a card panel of group
 * controls, and below it a paned area holding the SourceViewPanel and the SourceAttrPanel. Picking
 * a view tells the SourceViewPanel to switch its own card, then flips the group card to the
 * matching controls. loadDeviceGroup fetches group names from the device job, rebuilds the two
 * group Choices and resets the group and media names in the shared SourceData to "*". Text and
 * spinner events copy the Backup Media fields into that same SourceData, so edits there reach it
 * without any further call.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

public class SourcePanel
	extends java.awt.Panel implements java.awt.event.ActionListener, java.awt.event.TextListener
{
	/**
	 * Card key for the file-system group controls; the session and media keys come from StringSet,
	 * and the three keys name the cards of theGroupPanel's CardLayout.
	 */
	static final String	FS_GROUP = "FS_GROUP";
	static final String	MEDIA_GROUP = StringSet.getString("MEDIA_GROUP");
	static final String	SESSION_GROUP = StringSet.getString("SESSION_GROUP");

	SourceViewPanel		theSourceViewPanel;
	SourceAttrPanel		theSourceAttrPanel;

	SourceFileSystemPanel	theSourceFileSystemPanel;
	SourceTapePanel			theSourceTapePanel;
	SourceDevicePanel		theSourceDevicePanel;

	RestoreData	theRestoreData;
	java.awt.Panel	theControlPanel;
	java.awt.Choice	theViewChoice;
	java.awt.Panel	theGroupPanel;
	java.awt.Panel	theFileSystemGroupPanel;
	java.awt.Panel	theSessionGroupPanel;
	java.awt.Panel	theBackupMediaGroupPanel;
	java.awt.CardLayout	theCardLayout;
	UpperTextField	theGroupNameTF;
	UpperTextField	theMediaNameTF;
	NumSpinner	theSessionNoNS;
	java.awt.TextField theSessionNoTF;

	/**
	 * Both group Choices stay null until loadDeviceGroup gets past its connection check, which is
	 * why its removal steps test for null first.
	 */
	java.awt.Choice	theFileSystemGroupChoice = null;
	java.awt.Choice	theSessionGroupChoice = null;
	java.awt.Panel	theFileSystemChoicePanel;
	java.awt.Panel	theSessionChoicePanel;
	/**
	 * Reassigned for each group label built in init, so it ends up holding the session card's
	 * label.
	 */
	java.awt.Label	theGroupLabel;

	SourceData		theSourceData;

	public SourcePanel(RestoreData restoreData)
	{
		init(restoreData);
	}

	public final java.awt.Insets getInsets()
	{
		// 10 pixels above the control strip and 5 on the other three sides.
		return new java.awt.Insets(10, 5, 5, 5);
	}

	private void init(RestoreData restoreData)
	{
		Debug.out(999, "SourcePanel::init() called");
		theRestoreData = restoreData;
		theSourceData = restoreData.theSourceData;
		// Registers this panel in the shared RestoreData so code holding that object can reach it.
		theRestoreData.theSourcePanel = this;
		setLayout(new java.awt.BorderLayout());
		setBackground(java.awt.Color.lightGray);
		theControlPanel = new java.awt.Panel();
		theControlPanel.setLayout(new TrainLayout(2, 4, new java.awt.Insets(0, 0, 5, 0)));
		theViewChoice = new java.awt.Choice();
		theViewChoice.setFont(ManagerData.theDialogFont);
		theViewChoice.addItem("Restore By File System");
		theViewChoice.addItem("Restore By Session");
		theViewChoice.addItem("Restore By Backup Media");
		theViewChoice.select("Restore By File System");
		theViewChoice.addItemListener(
			new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent evt)
				{
					String theString = theViewChoice.getSelectedItem();
					// The view panel switches first, building its card on first use, and then the
					// group strip follows; these three strings must match the items added above
					// and the card names in SourceViewPanel exactly, or no branch matches.
					theSourceViewPanel.setViewPanel(theString);

					if (theString.compareTo("Restore By File System")==0)
						theCardLayout.show(theGroupPanel, FS_GROUP);
					else if (theString.compareTo("Restore By Session")==0)
						theCardLayout.show(theGroupPanel, SESSION_GROUP);
					else if (theString.compareTo("Restore By Backup Media")==0)
						theCardLayout.show(theGroupPanel, MEDIA_GROUP);
				}
			} );

		theFileSystemGroupPanel = new java.awt.Panel();
		theFileSystemGroupPanel.setLayout(new TrainLayout(5, 4, new java.awt.Insets(0, 0, 0, 0)));
		theGroupLabel = new java.awt.Label(StringSet.getString("Group"));
		theGroupLabel.setFont(ManagerData.theDialogFont);
		theFileSystemGroupPanel.add(theGroupLabel);

		theFileSystemChoicePanel = new java.awt.Panel();
		theFileSystemChoicePanel.setLayout(new java.awt.BorderLayout());
		theFileSystemGroupPanel.add(theFileSystemChoicePanel);

		theRestoreData.theFindButton = new java.awt.Button(StringSet.getString("Find"));
		theRestoreData.theFindButton.addActionListener(theSourceFileSystemPanel);
		theRestoreData.theFindButton.setFont(ManagerData.theDialogFont);
		theFileSystemGroupPanel.add(theRestoreData.theFindButton);

		theRestoreData.theVersionButton = new java.awt.Button(StringSet.getString("Version.History"));
		theRestoreData.theVersionButton.addActionListener(theSourceFileSystemPanel);
		theRestoreData.theVersionButton.setFont(ManagerData.theDialogFont);
		theFileSystemGroupPanel.add(theRestoreData.theVersionButton);

		theSessionGroupPanel = new java.awt.Panel();
		theSessionGroupPanel.setLayout(new TrainLayout(5, 4, new java.awt.Insets(0, 0, 0, 0)));
		theGroupLabel = new java.awt.Label(StringSet.getString("Group"));
		theGroupLabel.setFont(ManagerData.theDialogFont);
		theSessionGroupPanel.add(theGroupLabel);
		theSessionChoicePanel = new java.awt.Panel();
		theSessionChoicePanel.setLayout(new java.awt.BorderLayout());
		theSessionGroupPanel.add(theSessionChoicePanel);

		theBackupMediaGroupPanel = new java.awt.Panel();
		theBackupMediaGroupPanel.setLayout(new TrainLayout(2, 4, new java.awt.Insets(0, 0, 0, 0)));
		java.awt.Label theLabel = new java.awt.Label(StringSet.getString("Group"));
		theLabel.setFont(ManagerData.theDialogFont);
		theBackupMediaGroupPanel.add(theLabel);
		// Starts from the group and media names already in SourceData; the group field is
		// display-only, so it changes only when code sets it, as updateMediaInfo does.
		theGroupNameTF = new UpperTextField(theSourceData.theGroupName, 10);
		theGroupNameTF.addTextListener(this);
		theGroupNameTF.setFont(ManagerData.theDialogFont);
		theGroupNameTF.setMaxLength(8);
		theGroupNameTF.setEditable(false);	// Not editable
		theBackupMediaGroupPanel.add(theGroupNameTF);
		theLabel = new java.awt.Label(StringSet.getString("Media"));
		theLabel.setFont(ManagerData.theDialogFont);
		theBackupMediaGroupPanel.add(theLabel);
		theMediaNameTF = new UpperTextField(theSourceData.theMediaName, 30);
		theMediaNameTF.addTextListener(this);
		theMediaNameTF.setFont(ManagerData.theDialogFont);
		theMediaNameTF.setMaxLength(23);
		theBackupMediaGroupPanel.add(theMediaNameTF);
		theLabel = new java.awt.Label(StringSet.getString("Session.#"));
		theLabel.setFont(ManagerData.theDialogFont);
		theBackupMediaGroupPanel.add(theLabel);
		// Session numbers are limited to 1 through 4000, starting at 1; the spinner's own text
		// field is hooked separately so typed values reach textValueChanged as well.
		theSessionNoNS = new NumSpinner("1", 4);
		theSessionNoNS.addActionListener(this);
		theSessionNoNS.setFont(ManagerData.theDialogFont);
		theSessionNoNS.setMin(1);
		theSessionNoNS.setMax(4000);
		theSessionNoTF = theSessionNoNS.getTextField();
		theSessionNoTF.addTextListener(this);
		theBackupMediaGroupPanel.add(theSessionNoNS);

		// Load group choice
		loadDeviceGroup();

		// loadDeviceGroup has run by this point; it had to come after the two Backup Media text
		// fields and the two choice holder panels were created, because it fills the holders and
		// updateMediaInfo writes into the fields.
		theGroupPanel = new java.awt.Panel();
		theCardLayout = new java.awt.CardLayout(0, 0);
		theGroupPanel.setLayout(theCardLayout);
		theGroupPanel.add(FS_GROUP, theFileSystemGroupPanel);
		theGroupPanel.add(SESSION_GROUP, theSessionGroupPanel);
		theGroupPanel.add(MEDIA_GROUP, theBackupMediaGroupPanel);
		// File system is the first card shown, matching the Choice's initial selection.
		theCardLayout.show(theGroupPanel, FS_GROUP);

		theControlPanel.add(theViewChoice);
		theControlPanel.add(theGroupPanel);

		PanedPanel	thePanedPanel = new PanedPanel(0);
		theSourceViewPanel = new SourceViewPanel(restoreData);
		theSourceAttrPanel = new SourceAttrPanel(restoreData);
		thePanedPanel.add("220", theSourceViewPanel);
		thePanedPanel.add(theSourceAttrPanel);

		// Loads the file-system card and sets the view panel's current card name, which its other
		// methods dereference, so this must run before any view or host change.
		theSourceViewPanel.loadFirstPanel();
		// Child panel references are read back from RestoreData only after the view panel has been
		// built.
		theSourceFileSystemPanel = restoreData.theSourceFileSystemPanel;
		theSourceTapePanel = restoreData.theSourceTapePanel;
		theSourceDevicePanel = restoreData.theSourceDevicePanel;

		add("North", theControlPanel);
		add("Center", thePanedPanel);
		Debug.out(999, "SourcePanel::init() finished");
	}

	public final void loadDeviceGroup()
	{
		// Without a connection nothing changes: existing Choices stay, and on the first call the
		// holders stay empty and SourceData keeps its names.
		if (!theRestoreData.theClientComm.isConnected())
		{
			Debug.out(888, "SourcePanel::loadDeviceGroup() -> communicator or mediasvrd is not running");
			return;
		}

		// Old Choices are removed so that repeated calls from changeARCserveHost do not stack a
		// second Choice in each holder.
		if (theFileSystemGroupChoice != null)
			theFileSystemChoicePanel.remove(theFileSystemGroupChoice);

		if (theSessionGroupChoice != null)
			theSessionChoicePanel.remove(theSessionGroupChoice);

		PASMS_LW_Group_List	theLWGroupList = new PASMS_LW_Group_List();
		// A failing enumerate is only logged; the method goes on with whatever the list holds, so
		// both Choices still get their "*" entry.
		try {
			// Get all Group names.
			ASMS_Manager_Job	theDeviceJob = theRestoreData.theDeviceJob;
			theDeviceJob.enumerate(theLWGroupList);
		}
		catch (Exception theGroupNameException) {
			System.out.println("SourcePanel::loadDeviceGroup() -> Exception = " + theGroupNameException);
			theGroupNameException.printStackTrace();
		}
		Debug.out(888, "SourcePanel::loadDeviceGroup() -> GroupList = " + theLWGroupList.value);

		theFileSystemGroupChoice = new java.awt.Choice();
		theFileSystemGroupChoice.setFont(ManagerData.theDialogFont);
		theSessionGroupChoice = new java.awt.Choice();
		theSessionGroupChoice.setFont(ManagerData.theDialogFont);

		// "*" is always the first entry; for example, groups A and B give "*", "A", "B", and the
		// select(0) calls below pick "*".
		theFileSystemGroupChoice.addItem("*");
		theSessionGroupChoice.addItem("*");

		if (theLWGroupList.value != null)
		{
			if (theRestoreData.theDeviceJob != null)
			{
				for (int i=0; i<theLWGroupList.value.size(); i++)
				{
					theFileSystemGroupChoice.addItem(((ASMS_JLW_Group_Info)theLWGroupList.value.elementAt(i)).groupname_);
					theSessionGroupChoice.addItem(((ASMS_JLW_Group_Info)theLWGroupList.value.elementAt(i)).groupname_);
				}
			}
		}

		theFileSystemGroupChoice.select(0);
		theSessionGroupChoice.select(0);

		// Reset the default SourceData record here, since this method is
		// called again by changeARCserveHost() whenever the host changes.
		updateMediaInfo("*", "*");

		theFileSystemChoicePanel.add("West", theFileSystemGroupChoice);
		theSessionChoicePanel.add("West", theSessionGroupChoice);

		// The holders are already in the component tree, so the group panels are laid out again to
		// size the new Choices.
		theFileSystemGroupPanel.invalidate();
		theSessionGroupPanel.invalidate();
		theFileSystemGroupPanel.validate();
		theSessionGroupPanel.validate();
	}

	public final void changeARCserveHost()
	{
		Debug.out(888, "SourcePanel::changeARCserveHost() called");
		loadDeviceGroup();
		theSourceViewPanel.changeARCserveHost();
	}

	/**
	 * Writes SourceData and the visible fields together so they agree; loadDeviceGroup uses this
	 * to reset both to "*".
	 */
	public final void updateMediaInfo(String groupName, String mediaName)
	{
		theSourceData.theGroupName = groupName;
		theSourceData.theMediaName = mediaName;
		theGroupNameTF.setText(groupName);
		theMediaNameTF.setText(mediaName);
	}

	/**
	 * Copies the edited field's text into SourceData; the session number is stored as its text and
	 * is not parsed here.
	 */
	public void textValueChanged(java.awt.event.TextEvent evt)
	{
		if (evt.getSource() == theGroupNameTF)
			theSourceData.theGroupName = theGroupNameTF.getText();
		else if (evt.getSource() == theMediaNameTF)
			theSourceData.theMediaName = theMediaNameTF.getText();
		else if (evt.getSource() == theSessionNoTF)
			theSourceData.theSessionNo = theSessionNoTF.getText();
	}

	/**
	 * Covers changes made through the spinner itself by reading its text field.
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt)
	{
		if (evt.getSource() == theSessionNoNS)
			theSourceData.theSessionNo = theSessionNoTF.getText();
	}
}
