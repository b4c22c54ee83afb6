/*
 * Tabbed info card shown for a database volume node in the restore browser. setRestoreData must be
 * called before use: it stores the shared restore data, builds the single info tab and registers
 * the card as its own tab listener. updatePanel then fills that tab from the selected volume's
 * info lines. tabPageChanged looks up the chosen tab by name in theTabsInitialized and either
 * focuses it or rebuilds its content.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserDBVolumeCardObject extends MlTabPanel 
	implements CardPanel, MlTabListener {

	public static String theCardString = "SourceInfo";
	RestoreData theRestoreData;

	/**
	 * Maps tab names to their built content. Only the InfoPanel.name() key is ever put here, so
	 * any other tab name makes tabPageChanged return early.
	 */
	Hashtable theTabsInitialized = new Hashtable();
	BrowserDBVolumeObject theDBVolumeObj;
	public InfoPanel theInfoPanel;

	static {
		Debug.out(999, "BrowserDBVolumeCardObject: static initialize");
	}

	public final void setRestoreData(RestoreData theData) {
		theRestoreData = theData;
		init();
		addMlTabListener(this);
	}

	private void init() {
		theInfoPanel = new InfoPanel(theRestoreData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);

		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", ManagerData.theDialogFont);
	}

	public final String getCard() {
		return theCardString;
	}

	public final void updatePanel(BrowserObject theCurrentObj) {
		// The cast means only BrowserDBVolumeObject nodes are accepted; any other type throws
		// ClassCastException. setObjInfo runs before refresh so the volume's info list is filled
		// the first time it is shown.
		theDBVolumeObj = (BrowserDBVolumeObject) theCurrentObj;
		if (theInfoPanel != null) {
			theDBVolumeObj.setObjInfo();
			theInfoPanel.refresh(((BrowserSourceInfoObject)theDBVolumeObj).theInfoData);
		}
	}

	public void tabPageChanged(MlTabEvent theEvent) {
		String theTabString = theEvent.getPageName();
		Object theGetObj = theTabsInitialized.get(theTabString);
		if (theGetObj == null) {
			return;
		}

		// An entry that is an UpdatePanel is treated as already built, so the tab only takes focus
		// and nothing is rebuilt.
		if (theGetObj instanceof UpdatePanel) {
			((UpdatePanel) theGetObj).setFocus();
			return;
		}
		try {
			Panel thePanel = (Panel) theGetObj;
			// The temporary status is shown while the tab content is built, and displayStatus puts
			// the normal status back afterwards. An exception skips displayStatus and is only
			// printed.
			theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
			if ( theTabString.equals(InfoPanel.name()) ) {
				theInfoPanel = new InfoPanel(theRestoreData);
				theInfoPanel.refresh(((BrowserSourceInfoObject)theDBVolumeObj).theInfoData);
				thePanel.add("Center", theInfoPanel);
				theInfoPanel.setFocus();
				theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
			} else {
				theRestoreData.theObject[0] = theTabString;
				thePanel.add("Center",
					new Label(StringSet.getString("Failed.to.load.", 
						theRestoreData.theObject)));
			}
			validate();
			theRestoreData.theRestorePanel.displayStatus();
		} catch ( Exception theExp ) { theExp.printStackTrace(); }
	}
}
