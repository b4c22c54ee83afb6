/*
 * A card with a single workstation view tab, which is built eagerly in init. It uses the same tab
 * name map and lazy-build listener pattern as the volume card, but shows only a temporary status
 * while loading, with no wait cursor. setBackupData must run first, and updatePanel binds the
 * current workstation node and refreshes its view data.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.arcserve.jobmanager.WSViewPanel;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/****************************************************************************
	WS Left Card Object Class
****************************************************************************/

public class BrowserWSCardObject extends MlTabPanel implements CardPanel {

	class MlTabEventHandler implements MlTabListener {
		public void tabPageChanged(MlTabEvent e) {
			// Only events from this card's own tab panel are handled.
			if (e.getSource() == BrowserWSCardObject.this) {
				String theTabString = e.getPageName();
				// Only the view tab is registered, so any other page name finds no entry and is
				// ignored.
				Object o = theTabsInitialized.get(theTabString);
				if (o == null) {
				// do nothing
				} else if (o instanceof UpdatePanel) {
					((UpdatePanel)o).setFocus();
				} else {
					// tab content is built lazily on first selection
					try {
						Panel thePanel = (Panel) o;
						theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
						if ( theTabString.equals(WSViewPanel.name()) ) {
							theWSViewPanel = new WSViewPanel(theBackupData);
							theWSViewPanel.refresh(theWSObj.theWSViewData);
							thePanel.add("Center", theWSViewPanel);
							theWSViewPanel.setFocus();
							theTabsInitialized.put(WSViewPanel.name(), theWSViewPanel);
						} else {
							// An unknown tab name is passed into the localized failure message,
							// and a label is shown instead of a panel.
							theBackupData.theObject[0] = theTabString;
							thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
						}
						validate();
						// displayStatus replaces the temporary loading status on both success and
						// failure.
						theBackupData.theBackupPanel.displayStatus();
					} catch(Exception excpt) {
						excpt.printStackTrace();
						theBackupData.theBackupPanel.displayStatus();
					}
				}
			}
		}
	}

	/**
	 * The card key that matches BrowserWSObject.getCard.
	 */
	public static String theCardString = "WS";

// data for the card -->
	public WSViewPanel theWSViewPanel;

// others -->
	BackupData theBackupData;

	private Hashtable theTabsInitialized = new Hashtable();

	BrowserWSObject theWSObj;


	/**
	 * init builds the view panel with this data, so it must be set before init runs.
	 */
	public final void setBackupData(BackupData theBackupData) {
		this.theBackupData = theBackupData;
		init();
	}

	private void init() {
		theWSViewPanel = new WSViewPanel(theBackupData);
		theTabsInitialized.put(WSViewPanel.name(), theWSViewPanel);
		add(WSViewPanel.name(), theWSViewPanel);

		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", ManagerData.theDialogFont);

		MlTabEventHandler theMlTabEventHandler = new MlTabEventHandler();
		addMlTabListener(theMlTabEventHandler);
	}

//================================ Methods ==========================

	public final void updatePanel(BrowserObject theCurrentObj) {
		// A node that is not a BrowserWSObject throws ClassCastException here.
		theWSObj = (BrowserWSObject) theCurrentObj;
		if (theWSViewPanel != null) {
			theWSViewPanel.refresh(theWSObj.theWSViewData);
		}

	}

}
