/*
 * Tabbed card that shows an Oracle browser object as four tabs: Info, Session password, Oracle and
 * Volume option. setBackupData must be called first because it runs init. init builds the Info
 * panel at once and adds empty BorderLayout placeholders for the other three. The tab listener
 * swaps a placeholder for its real panel the first time that tab is chosen. theTabsInitialized
 * maps each tab name to its placeholder or its built panel, and updatePanel records the current
 * object and refreshes every panel built so far.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserOracleCardObject extends MlTabPanel implements CardPanel {
	class MlTabEventHandler implements MlTabListener {
		public void tabPageChanged(MlTabEvent e) {
			if (e.getSource() == BrowserOracleCardObject.this) {
				String theTabString = e.getPageName();
				// A tab name that is not in the map is ignored.
				Object o = theTabsInitialized.get(theTabString);
				if (o == null)
					return;
				// A built panel only needs focus; building again would add a second copy to the
				// tab.
				if ( o instanceof UpdatePanel ) {
					((UpdatePanel)o).setFocus();
					return;
				}
				// Tab pages are created lazily on first selection.
				try {
					// Anything else in the map is taken to be a placeholder Panel with
					// BorderLayout, so the new panel goes in its "Center".
					Panel thePanel = (Panel) o;
					theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
					theBackupData.setWaitCursor();
					if (theTabString.equals(InfoPanel.name())) {
						theInfoPanel = new InfoPanel(theBackupData);
						// Reads theOracleObj, so updatePanel must have run before any tab is
						// selected.
						theInfoPanel.refresh(theOracleObj.theInfoData);
						thePanel.add("Center", theInfoPanel);
						theInfoPanel.setFocus();
						// Putting the built panel over the placeholder means the next selection of
						// this tab does not find the placeholder again.
						theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
					}
					else if (theTabString.equals(OraclePanel.name())) {
						theOraclePanel = new OraclePanel(theBackupData);
						theOraclePanel.refresh(theOracleObj.theOracleData);
						thePanel.add("Center", theOraclePanel);
						theOraclePanel.setFocus();
						theTabsInitialized.put(OraclePanel.name(), theOraclePanel);
					}
					else if (theTabString.equals(SessionPasswordPanel.name())) {
						theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
						theSessionPasswordPanel.refresh(theOracleObj.theSessionPasswordData);
						thePanel.add("Center", theSessionPasswordPanel);
						theSessionPasswordPanel.setFocus();
						theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
					}
					else if (theTabString.equals(VolumeOptionPanel.name())) {
						theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
						theVolumeOptionPanel.refresh(theOracleObj.theVolumeOptionData);
						thePanel.add("Center", theVolumeOptionPanel);
						theVolumeOptionPanel.setFocus();
						theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);
					}
					else {
						// Any other tab name shows a "Failed to load" label; theObject[0] is the
						// argument that is filled into that message.
						theBackupData.theObject[0] = theTabString;
						thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
					}
					// Re-lays out the tab so that the newly added child is sized and shown.
					validate();
					theBackupData.restoreCursor();
					theBackupData.theBackupPanel.displayStatus();
				}
				catch (Exception excpt) {
					excpt.printStackTrace();
					theBackupData.restoreCursor();
					theBackupData.theBackupPanel.displayStatus();
				}
			}
		}
	}

	public static String theCardString = BrowserObject.CARD_ORACLE;
	public InfoPanel theInfoPanel;
	public OraclePanel theOraclePanel;
	public SessionPasswordPanel theSessionPasswordPanel;
	public VolumeOptionPanel theVolumeOptionPanel;
	BackupData theBackupData;
	/**
	 * Tab name to component: a placeholder Panel until the tab is first built, then the built
	 * panel.
	 */
	private Hashtable theTabsInitialized = new Hashtable ();
	BrowserOracleObject theOracleObj;
	
	public final void setBackupData(BackupData theBackupData) {
		this.theBackupData = theBackupData;
		init();
	}
	
	/**
	 * The order of the add calls sets the tab order: Info, Session password, Oracle, Volume
	 * option.
	 */
	private void init() {
		theInfoPanel = new InfoPanel(theBackupData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);
		
		Panel thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(SessionPasswordPanel.name(), thePanel);
		add(SessionPasswordPanel.name(), thePanel);

		thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(OraclePanel.name(), thePanel);
		add(OraclePanel.name(), thePanel);

		thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(VolumeOptionPanel.name(), thePanel);
		add(VolumeOptionPanel.name(), thePanel);

		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", ManagerData.theDialogFont);

		// Registered last, after all four pages exist, so every page change it sees is for a page
		// that is already in the map.
		MlTabEventHandler theMlTabEventHandler = new MlTabEventHandler();
		addMlTabListener(theMlTabEventHandler);
	}
	
	/**
	 * The cast needs a BrowserOracleObject; any other type throws ClassCastException. Panels still
	 * null are skipped, and they later read their data from this object when they are built.
	 */
	public final void updatePanel(BrowserObject theCurrentObj) {
		theOracleObj = (BrowserOracleObject) theCurrentObj;
		if (theInfoPanel != null) {
			// setObjInfo is called only while the Info panel exists, and its own flag stops the
			// rows being added twice.
			theOracleObj.setObjInfo();
			theInfoPanel.refresh(theOracleObj.theInfoData);
		}
		if (theSessionPasswordPanel != null)
			theSessionPasswordPanel.refresh(theOracleObj.theSessionPasswordData);
		if (theOraclePanel!= null)
			theOraclePanel.refresh(theOracleObj.theOracleData);
		if (theVolumeOptionPanel != null)
			theVolumeOptionPanel.refresh(theOracleObj.theVolumeOptionData);
	}
}
