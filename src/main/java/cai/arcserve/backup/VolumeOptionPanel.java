/*
 * Shows a volume's options as a tabbed panel with a priority tab and a verification tab. init
 * builds both child panels once. refresh takes a VolumeOptionData and hands its priority and
 * verification parts to the matching tab, so the tabs always show the object passed last.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.arcserve.jobmanager.VerificationPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Panel;

import fennelix.mct.MlTabPanel;

public class VolumeOptionPanel extends Panel implements UpdatePanel {
    /**
     * Verification mode constants: none, scan or compare.
     */
    public static final int NO_VERIFICATION = 0;
    public static final int SCAN = 1;
    public static final int COMPARE = 2;

    BackupData theBackupData;
    VolumeOptionData theVolumeOptionData;

    VerificationPanel theVerificationPanel;

    PriorityPanel thePriorityPanel;

    CardLayout theCardLayout;
    MlTabPanel theTabPanel;

    public VolumeOptionPanel(BackupData backupData) {
        init(backupData);
    }

    protected void init(BackupData backupData) {
        Debug.out(999, "VolumeOptionPanel::init() called");
        theBackupData = backupData;
        setLayout(new BorderLayout());

	// Tab settings are passed as named property values; the tab font is set only after both tabs
	// have been added.
	theTabPanel = new MlTabPanel();
	theTabPanel.setValue("marginHeight", 10);
	theTabPanel.setValue("marginWidth", 2);
	theTabPanel.setValue("highlightThickness", 0);
	theTabPanel.setValue("tabPlacement", "TABS_ON_RIGHT");

	thePriorityPanel = new PriorityPanel(backupData);
	theTabPanel.add(thePriorityPanel.name(), thePriorityPanel);

	theVerificationPanel = new VerificationPanel(backupData);
	theTabPanel.add(VerificationPanel.name(), theVerificationPanel);

	theTabPanel.setValue("tabFont", ManagerData.theDialogFont);

	add("Center", theTabPanel);

        Debug.out(999, "VolumeOptionPanel::init() finished");
    }

    /**
     * Keeps a fixed margin of 10 pixels on every side of the tab panel.
     */
    public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
    }

    public static final String name() {
        return StringSet.getString("Volume.Option");
    }

    /**
     * The argument must be a VolumeOptionData. Neither tab shows its database or session password
     * parts.
     */
    public void refresh(Object o) {
        theVolumeOptionData = (VolumeOptionData) o;
        thePriorityPanel.refresh(theVolumeOptionData.thePriorityData);
        theVerificationPanel.refresh(theVolumeOptionData.theVerificationData);
    }

    public void setFocus() {
    }

}
