/*
 * Presents the Unix disk-access choice for a backup job as one radio group of five modes. A second
 * radio group of three snapshot levels sits inside the stack file system entry. refresh binds the
 * panel to a UnixDiskAccessData object, enables only the modes that object's option flags allow,
 * and selects the boxes that match its stored mode and level. itemStateChanged then writes each
 * new user selection back into that same object, so refresh must run before any selection event
 * arrives.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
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

/**
 * Acts both as an UpdatePanel, which receives its data through refresh, and as the ItemListener of
 * all eight checkboxes it creates.
 */
public final class UnixDiskAccessPanel extends Panel implements UpdatePanel, ItemListener {
    BackupData theBackupData;
    /**
     * Data object last passed to refresh, and null until then. It is the caller's own reference
     * rather than a copy, so selections made here change the caller's object directly.
     */
    UnixDiskAccessData theUnixDiskAccessData;
    /**
     * Radio group for the five disk-access modes; the stack file system checkbox joins it through
     * its CheckboxPanel.
     */
    CheckboxGroup theGroup;
    Checkbox theRegularFSCB;
    Checkbox theImageFSCB;
    Checkbox theRawFSCB;
    /**
     * Container that holds the stack file system checkbox together with the three snapshot-level
     * boxes nested beneath it.
     */
    CheckboxPanel theStackFSPanel;
    Checkbox theStackFSCB;
    Checkbox theNFSCB;

    /**
     * Snapshot-level choices form a group separate from the disk-access modes, so one level stays
     * selected whichever mode is chosen. They are enabled only while stack file system mode is
     * selected.
     */
    Checkbox theFSLevelCB;
    Checkbox theDirLevelCB;
    Checkbox theFileLevelCB;

    public UnixDiskAccessPanel(BackupData backupData) {
        init(backupData);
    }

    protected void init(BackupData backupData) {
        Debug.out(999, "UnixDiskAccessPanel::init() called");
        theBackupData = backupData;
        setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        // Every box gets gridwidth REMAINDER, so each one sits on its own row, anchored left and
        // not stretched.
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        
        LabelPanel theLabelPanel = new LabelPanel(StringSet.getString("Backup.Using"));
        theLabelPanel.setFont(ManagerData.theDialogFont);
        theLabelPanel.setLayout(gbl);

        theGroup = new CheckboxGroup();
        // Only the first box gets a top inset of 5. The constraints object is reused, so later
        // boxes are placed with the zero-top insets set next.
        gbc.insets = new Insets(5, 5, 0, 5);
        // Regular file system starts selected until refresh applies the stored data.
        theRegularFSCB = new Checkbox(StringSet.getString("Regular.File.System.Backup"), theGroup, true);
        theRegularFSCB.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theRegularFSCB, gbc);
        theLabelPanel.add(theRegularFSCB);

        gbc.insets = new Insets(0, 5, 0, 5);
        theImageFSCB = new Checkbox(StringSet.getString("Image.File.System.Backup"), theGroup, false);
        theImageFSCB.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theImageFSCB, gbc);
        theLabelPanel.add(theImageFSCB);

        theRawFSCB = new Checkbox(StringSet.getString("Raw.Partition.Backup"), theGroup, false);
        theRawFSCB.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theRawFSCB, gbc);
        theLabelPanel.add(theRawFSCB);

        // CheckboxPanel supplies both a radio button and a container. getCheckbox is used so that
        // the font and the listener reach the button itself.
        theStackFSPanel = new CheckboxPanel(StringSet.getString("Stack.File.System.Backup.(PLC)"), theGroup, false);
        theStackFSCB = theStackFSPanel.getCheckbox();
        theStackFSCB.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theStackFSPanel, gbc);
        theLabelPanel.add(theStackFSPanel);


        // sub-option of Stack FS Backup
        CheckboxGroup theStackFSGroup = new CheckboxGroup();
        MyGridBagLayout gbl2 = new MyGridBagLayout();
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.gridheight = 1;
        gbc2.weightx = 1.0;
        gbc2.weighty = 0.0;
        gbc2.gridwidth = GridBagConstraints.REMAINDER;

        // The snapshot boxes are laid out inside the stack panel with their own grid bag layout
        // and constraints, independent of the outer column.
        theStackFSPanel.setLayout(gbl2);

        gbc2.insets = new Insets(0, 5, 0, 5);
        theFSLevelCB = new Checkbox(StringSet.getString("Snap.on.File.System.Level"), theStackFSGroup, false);
        theFSLevelCB.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theFSLevelCB, gbc2);
        theStackFSPanel.add(theFSLevelCB);

        theDirLevelCB = new Checkbox(StringSet.getString("Snap.on.Directory.Level"), theStackFSGroup, false);
        theDirLevelCB.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theDirLevelCB, gbc2);
        theStackFSPanel.add(theDirLevelCB);

        // File level is the snapshot level selected at start.
        theFileLevelCB = new Checkbox(StringSet.getString("Snap.on.File.Level"), theStackFSGroup, true);
        theFileLevelCB.setFont(ManagerData.theDialogFont);
        gbl2.setConstraints(theFileLevelCB, gbc2);
        theStackFSPanel.add(theFileLevelCB);

        // NFS is added after the stack panel, so it appears as the last mode in the column.
        theNFSCB = new Checkbox(StringSet.getString("Network.File.System.Backup"), theGroup, false);
        theNFSCB.setFont(ManagerData.theDialogFont);
        gbl.setConstraints(theNFSCB, gbc);
        theLabelPanel.add(theNFSCB);

        // Listeners are attached only after every box exists and is placed. Any of them firing
        // needs the data object that refresh sets.
        theRegularFSCB.addItemListener(this);
        theImageFSCB.addItemListener(this);
        theRawFSCB.addItemListener(this);
        theStackFSCB.addItemListener(this);
        theNFSCB.addItemListener(this);
        theFSLevelCB.addItemListener(this);
        theDirLevelCB.addItemListener(this);
        theFileLevelCB.addItemListener(this);

        // Only the label panel is added directly to this panel; every box is nested inside it.
        add(theLabelPanel);
        Debug.out(999, "UnixDiskAccessPanel::init() finished");
    }

    /**
     * Maps the selected checkbox to a constant in the bound data. The five mode boxes set
     * theDiskAccess and turn the snapshot boxes on only for stack file system. The three level
     * boxes set theSnapShotLevel and leave the mode untouched.
     */
    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored, so each change is handled only through the box that
        // became selected.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }

        if (e.getSource() == theRegularFSCB) {
            theUnixDiskAccessData.theDiskAccess = UnixDiskAccessData.REGULAR_FS;
	    theFSLevelCB.setEnabled(false);
	    theDirLevelCB.setEnabled(false);
	    theFileLevelCB.setEnabled(false);
        } else if (e.getSource() == theImageFSCB) {
            theUnixDiskAccessData.theDiskAccess = UnixDiskAccessData.IMAGE;
	    theFSLevelCB.setEnabled(false);
	    theDirLevelCB.setEnabled(false);
	    theFileLevelCB.setEnabled(false);
        } else if (e.getSource() == theRawFSCB) {
            theUnixDiskAccessData.theDiskAccess = UnixDiskAccessData.RAW_PARTITION;
	    theFSLevelCB.setEnabled(false);
	    theDirLevelCB.setEnabled(false);
	    theFileLevelCB.setEnabled(false);
        } else if (e.getSource() == theStackFSCB) {
            theUnixDiskAccessData.theDiskAccess = UnixDiskAccessData.STACK_FS;
	    // Stack file system is the only mode that enables the snapshot-level boxes.
	    theFSLevelCB.setEnabled(true);
	    theDirLevelCB.setEnabled(true);
	    theFileLevelCB.setEnabled(true);
        } else if (e.getSource() == theNFSCB) {
            theUnixDiskAccessData.theDiskAccess = UnixDiskAccessData.NFS;
	    theFSLevelCB.setEnabled(false);
	    theDirLevelCB.setEnabled(false);
	    theFileLevelCB.setEnabled(false);
        } else if (e.getSource() == theFSLevelCB) {
            theUnixDiskAccessData.theSnapShotLevel = UnixDiskAccessData.FS_LEVEL;
        } else if (e.getSource() == theDirLevelCB) {
            theUnixDiskAccessData.theSnapShotLevel = UnixDiskAccessData.DIR_LEVEL;
        } else if (e.getSource() == theFileLevelCB) {
            theUnixDiskAccessData.theSnapShotLevel = UnixDiskAccessData.FILE_LEVEL;
        }
    }

    /**
     * Localized title for this panel, looked up by key through StringSet.
     */
    public static final String name() {
        return StringSet.getString("Access");
    }

    /**
     * Rebuilds the panel from the given data. It enables each mode box by its option flag and may
     * force the NFS or raw mode into the data. It then selects the boxes that match the resulting
     * mode and level, and sets whether the snapshot boxes are enabled. The argument is cast
     * without a check, so it must be a UnixDiskAccessData.
     */
    public final void refresh(Object o) {
        theUnixDiskAccessData = (UnixDiskAccessData) o;

        if (theUnixDiskAccessData.isOption(UnixDiskAccessData.FS_UFS)) {
            theRegularFSCB.setEnabled(true);
        } else {
            theRegularFSCB.setEnabled(false);
        }
        if (theUnixDiskAccessData.isOption(UnixDiskAccessData.FS_UNIXIMAGE)) {
            theImageFSCB.setEnabled(true);
        } else {
            theImageFSCB.setEnabled(false);
        }
        if (theUnixDiskAccessData.isOption(UnixDiskAccessData.FS_UNIXRAW)) {
            theRawFSCB.setEnabled(true);
        } else {
            theRawFSCB.setEnabled(false);
        }
        if (theUnixDiskAccessData.isOption(UnixDiskAccessData.FS_STACKFS)) {
            theStackFSCB.setEnabled(true);
        } else {
            theStackFSCB.setEnabled(false);
        }
	// When NFS is offered, it is selected and written into the data, replacing whatever mode was
	// stored.
	if (theUnixDiskAccessData.isOption(UnixDiskAccessData.FS_NFS)) {
            theNFSCB.setState(true);
            theNFSCB.setEnabled(true);
	    theUnixDiskAccessData.theDiskAccess = UnixDiskAccessData.NFS;
        } else {
            theNFSCB.setEnabled(false);
        }

	// The raw check runs after the NFS check, so it wins. For example, with the NFS option offered
	// and theFSFlag equal to FS_UNIXRAW, theDiskAccess ends as RAW_PARTITION and the raw box is
	// selected.
	if (theUnixDiskAccessData.theFSFlag == UnixDiskAccessData.FS_UNIXRAW) {
	    theRawFSCB.setState(true);
            theUnixDiskAccessData.theDiskAccess = UnixDiskAccessData.RAW_PARTITION;
	}

        // Selects the box for the final stored mode; a value that matches none of the five leaves
        // the current selection as it was.
        if (theUnixDiskAccessData.theDiskAccess == UnixDiskAccessData.REGULAR_FS) {
            theRegularFSCB.setState(true);
        } else if (theUnixDiskAccessData.theDiskAccess == UnixDiskAccessData.IMAGE) {
            theImageFSCB.setState(true);
        } else if (theUnixDiskAccessData.theDiskAccess == UnixDiskAccessData.RAW_PARTITION) {
            theRawFSCB.setState(true);
        } else if (theUnixDiskAccessData.theDiskAccess == UnixDiskAccessData.STACK_FS) {
            theStackFSCB.setState(true);

	    // The snapshot level is applied only in stack mode, and a level that matches none of the
	    // three keeps the previous choice.
	    if (theUnixDiskAccessData.theSnapShotLevel == UnixDiskAccessData.FS_LEVEL) {
		theFSLevelCB.setState(true);
	    } else if (theUnixDiskAccessData.theSnapShotLevel == UnixDiskAccessData.DIR_LEVEL) {
		theDirLevelCB.setState(true);
	    } else if (theUnixDiskAccessData.theSnapShotLevel == UnixDiskAccessData.FILE_LEVEL) {
		theFileLevelCB.setState(true);
	    }
        } else if (theUnixDiskAccessData.theDiskAccess == UnixDiskAccessData.NFS) {
            theNFSCB.setState(true);
        }

        // Whether the snapshot boxes are enabled is decided from the stored mode, not from the box
        // states, following the same rule itemStateChanged applies to user selections.
        if (theUnixDiskAccessData.theDiskAccess == UnixDiskAccessData.STACK_FS) {
	    theFSLevelCB.setEnabled(true);
	    theDirLevelCB.setEnabled(true);
	    theFileLevelCB.setEnabled(true);
        } else {
	    theFSLevelCB.setEnabled(false);
	    theDirLevelCB.setEnabled(false);
	    theFileLevelCB.setEnabled(false);
	}
    }

    /**
     * Required by UpdatePanel; this panel moves no focus.
     */
    public final void setFocus() {
    }



}
