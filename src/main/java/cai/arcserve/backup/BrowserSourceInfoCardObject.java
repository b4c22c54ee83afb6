/*
 * Tabbed card for source-info browser objects with a single Info tab. setBackupData must be called
 * first because it runs init. init builds the Info panel, sets the tab look and registers the
 * listener, and updatePanel records the current object, fills its info rows and refreshes the
 * panel. The tab listener follows the same lazy-build pattern as the Oracle card, but has only the
 * Info case and does not set a wait cursor.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserSourceInfoCardObject extends MlTabPanel implements CardPanel {
	class MlTabEventHandler implements MlTabListener {
		public void tabPageChanged(MlTabEvent e) {
			if (e.getSource() == BrowserSourceInfoCardObject.this) {
				String theTabString = e.getPageName();
				// An unknown tab name finds nothing in the map and is ignored.
				Object o = theTabsInitialized.get(theTabString);
				if (o == null)
					return;
				if ( o instanceof UpdatePanel ) {
					((UpdatePanel)o).setFocus();
					return;
				}
				// No cursor is changed here, so the handlers only reset the status line.
				try {
					Panel thePanel = (Panel) o;
					theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
					if (theTabString.equals(InfoPanel.name())) {
						theInfoPanel = new InfoPanel(theBackupData);
						theInfoPanel.refresh(theSourceInfoObj.theInfoData);
						thePanel.add("Center", theInfoPanel);
						theInfoPanel.setFocus();
						theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
					}
					else {
						// Any tab name other than Info falls through to a "Failed to load" label.
						theBackupData.theObject[0] = theTabString;
						thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
					}
					validate();
					theBackupData.theBackupPanel.displayStatus();
				}
				catch (Exception excpt) {
					excpt.printStackTrace();
					theBackupData.theBackupPanel.displayStatus();
				}
			}
		}
	}

	public static String theCardString = BrowserObject.CARD_SOURCE_INFO;
	public InfoPanel theInfoPanel;
	private Hashtable theTabsInitialized = new Hashtable ();
	BrowserSourceInfoObject theSourceInfoObj;
	BackupData theBackupData;
	
	public final void setBackupData(BackupData theBackupData) {
		this.theBackupData = theBackupData;
		init();
	}
	
	private void init() {
		theInfoPanel = new InfoPanel(theBackupData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);
	
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", ManagerData.theDialogFont);

		MlTabEventHandler theMlTabEventHandler = new MlTabEventHandler();
		addMlTabListener(theMlTabEventHandler);
	}
	
	/**
	 * The cast needs a BrowserSourceInfoObject; the Info panel is refreshed only when it exists.
	 */
	public final void updatePanel(BrowserObject theCurrentObj) {
		theSourceInfoObj = (BrowserSourceInfoObject) theCurrentObj;
		if (theInfoPanel != null) {
			theSourceInfoObj.setObjInfo();
			theInfoPanel.refresh(theSourceInfoObj.theInfoData);
		}
	}
}
