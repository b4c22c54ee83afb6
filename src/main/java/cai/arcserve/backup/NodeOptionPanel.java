/*
 * Node option page that stacks four tab pages, for priority, format, misc and NDS, in an
 * MlTabPanel with tabs on the right. Each tab is labelled with its page's name(). refresh takes
 * one NodeOptionData and hands each sub-object to its page, so all four pages become bound to
 * parts of the same object.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Panel;

import fennelix.mct.MlTabPanel;

public class NodeOptionPanel extends Panel implements UpdatePanel {

	public static final int NO_VERIFICATION	= 0;

	public static final int SCAN				= 1;

	public static final int COMPARE			= 2;

	BackupData						theBackupData;

	NodeOptionData					theNodeOptionData;
	
	PriorityPanel					thePriorityPanel;
	
	FormatPanel						theFormatPanel;

	NodeMiscPanel					theNodeMiscPanel;

	NDSOptionPanel					theNDSOptionPanel;
	
	CardLayout						theCardLayout;

	MlTabPanel						theTabPanel;

	public NodeOptionPanel(BackupData theBackupData) {
		init(theBackupData);
	}

	protected void init(BackupData theBackupData) {

		Debug.out(999, "NodeOptionPanel::init() called");
				
		this.theBackupData = theBackupData;

		setLayout(new BorderLayout());

		theTabPanel = new MlTabPanel();
		theTabPanel.setValue("marginHeight", 10);
		theTabPanel.setValue("marginWidth", 2);
		theTabPanel.setValue("highlightThickness", 0);
		theTabPanel.setValue("tabPlacement", "TABS_ON_RIGHT");

		thePriorityPanel = new PriorityPanel(theBackupData);
		theTabPanel.add(thePriorityPanel.name(), thePriorityPanel);

		theFormatPanel = new FormatPanel(theBackupData);
		theTabPanel.add(theFormatPanel.name(), theFormatPanel);

		theNodeMiscPanel = new NodeMiscPanel(theBackupData);
		theTabPanel.add(theNodeMiscPanel.name(), theNodeMiscPanel);

		theTabPanel.setValue("tabFont", ManagerData.theDialogFont);
		
		theNDSOptionPanel = new NDSOptionPanel(theBackupData);
		theTabPanel.add(theNDSOptionPanel.name(), theNDSOptionPanel);
				
		theTabPanel.setValue("tabFont", ManagerData.theDialogFont);
		
		add("Center", theTabPanel);
		Debug.out(999, "NodeOptionPanel::init() finished");
	}

	/**
	 * A fixed 10-pixel border on every side, which the BorderLayout keeps around the tab panel.
	 */
	public Insets getInsets() {
		return (new Insets(10, 10, 10, 10));
	}

	/**
	 * Static, so the tab title can be read without building the panel.
	 */
	public static final String name() {
		return StringSet.getString("Node.Option");
	}

	/**
	 * theDatabaseData is not passed to any page here. Each child refresh rebinds that page, so
	 * this must run before the pages are edited. A default NodeOptionData is enough, since its
	 * constructor creates every sub-object.
	 */
	public void refresh(Object o) {
		theNodeOptionData = (NodeOptionData) o;
		thePriorityPanel.refresh(theNodeOptionData.thePriorityData);
		theFormatPanel.refresh(theNodeOptionData.theFormatData);
		theNodeMiscPanel.refresh(theNodeOptionData.theNodeMiscData);
		theNDSOptionPanel.refresh(theNodeOptionData.theNDSOptionData);
	}

	// we don't have focus for Node Option
	public void setFocus() {

	}

}
