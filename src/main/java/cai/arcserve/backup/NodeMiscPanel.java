/*
 * Misc tab page that shows the five NodeMiscData flags as a column of check boxes. refresh binds
 * the page to a NodeMiscData object and sets each check box from it. After that, one shared
 * ItemEventHandler copies each check box change into the matching field of that bound object. The
 * data field is null until refresh runs, so the page must be refreshed before the user toggles
 * anything.
 */
package cai.arcserve.backup;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class NodeMiscPanel extends Panel implements UpdatePanel {

	BackupData				theBackupData;
	NodeMiscData			theNodeMiscData;

	Checkbox				theTraverseSymbolicLinkCB;
	Checkbox				theTraverseAcrossFSCB;
	Checkbox				theDontResetFileAccessTimeCB;
	Checkbox				theDisableBackupEstimationTimeCB;
	Checkbox				theTraverseNFSCB;	

	public NodeMiscPanel(BackupData theBackupData) {
		init(theBackupData);
	}

	/**
	 * Builds one PillarLayout column of check boxes inside an AnchorLayout with 10-pixel insets,
	 * then attaches the same listener to all five boxes. The listeners are attached in a different
	 * order from the display order, which does no harm because events are dispatched by source.
	 */
	protected void init(BackupData theBackupData) {
		
        Debug.out(999, "NodeMiscPanel::init() called");
		
		this.theBackupData = theBackupData;
		
		setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
		
        Panel thePanel = new Panel();
		thePanel.setLayout(new PillarLayout());

		theTraverseSymbolicLinkCB = new Checkbox(StringSet.getString("Traverse.Symbolic.Link.File.(UNIX.Only)"));
		theTraverseSymbolicLinkCB.setFont(ManagerData.theDialogFont);
		thePanel.add(theTraverseSymbolicLinkCB);

		theTraverseAcrossFSCB = new Checkbox(StringSet.getString("Traverse.across.File.System.(UNIX.Only)"));
		theTraverseAcrossFSCB.setFont(ManagerData.theDialogFont);
		thePanel.add(theTraverseAcrossFSCB);

		theDontResetFileAccessTimeCB = new Checkbox(StringSet.getString("Don't.Reset.File.Access.Time.(UNIX.Only)"));
		theDontResetFileAccessTimeCB.setFont(ManagerData.theDialogFont);
		thePanel.add(theDontResetFileAccessTimeCB);

		theDisableBackupEstimationTimeCB = new Checkbox(StringSet.getString("Disable.File.Estimation"));
		theDisableBackupEstimationTimeCB.setFont(ManagerData.theDialogFont);
		thePanel.add(theDisableBackupEstimationTimeCB);

		theTraverseNFSCB = new Checkbox(StringSet.getString("Traverse.NFS.(UNIX.Only)"));
		theTraverseNFSCB.setFont(ManagerData.theDialogFont);
		thePanel.add(theTraverseNFSCB);
		
		add(thePanel);
		
		ItemEventHandler theItemEventHandler = new ItemEventHandler();
		theTraverseSymbolicLinkCB.addItemListener(theItemEventHandler);
		theTraverseNFSCB.addItemListener(theItemEventHandler);
		theTraverseAcrossFSCB.addItemListener(theItemEventHandler);
		theDontResetFileAccessTimeCB.addItemListener(theItemEventHandler);
		theDisableBackupEstimationTimeCB.addItemListener(theItemEventHandler);
		Debug.out(999, "NodeMiscPanel::init() finished");		
	}

	/**
	 * Inner, non-static class, so it reads theNodeMiscData at event time; after refresh swaps in
	 * another object, later clicks update the new one. Each branch copies the box's current state,
	 * so checking theTraverseNFSCB sets theTraverseNFS to true.
	 */
	class ItemEventHandler implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == theTraverseSymbolicLinkCB) {
				theNodeMiscData.theTraverseSymbolicLink = theTraverseSymbolicLinkCB.getState();
			} else if (e.getSource() == theTraverseAcrossFSCB) {
				theNodeMiscData.theTraverseAcrossFS = theTraverseAcrossFSCB.getState();
			} else if (e.getSource() == theDontResetFileAccessTimeCB) {
				theNodeMiscData.theDontResetFileAccessTime = theDontResetFileAccessTimeCB.getState();
			} else if (e.getSource() == theDisableBackupEstimationTimeCB) {
				theNodeMiscData.theDisableBackupEstimationTime = theDisableBackupEstimationTimeCB.getState();
			} else if (e.getSource() == theTraverseNFSCB) {
				theNodeMiscData.theTraverseNFS = theTraverseNFSCB.getState();
			}
		}
	}

	public String name() {
		return StringSet.getString("Misc");
	}

	/**
	 * AWT's Checkbox.setState fires no item events, so loading values here does not loop back
	 * through the handler.
	 */
	public void refresh(Object o) {
		theNodeMiscData = (NodeMiscData) o;
		theTraverseSymbolicLinkCB.setState(theNodeMiscData.theTraverseSymbolicLink);
		theTraverseAcrossFSCB.setState(theNodeMiscData.theTraverseAcrossFS);
		theDontResetFileAccessTimeCB.setState(theNodeMiscData.theDontResetFileAccessTime);
		theDisableBackupEstimationTimeCB.setState(theNodeMiscData.theDisableBackupEstimationTime);		
		theTraverseNFSCB.setState(theNodeMiscData.theTraverseNFS);
	}

	/**
	 * Left empty; this page sets no initial focus.
	 */
	public void setFocus() {

	}

}
