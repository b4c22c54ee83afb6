/*
 * Shows destination info as a tabbed panel whose tabs build their content on first view.
 * setBackupData must be called first; it adds the Info tab, records it in theTabsInitialized and
 * registers the tab listener. On a page change, an entry that is an UpdatePanel just gets focus.
 * Any other Panel entry is filled once: with a new InfoPanel for the Info page, or with a failure
 * label for other pages. updatePanel switches to a new destination object and refreshes the info
 * panel from it.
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

public class BrowserDestInfoCardObject extends MlTabPanel implements CardPanel {

	class MlTabEventHandler implements MlTabListener {

		public void tabPageChanged(MlTabEvent e) {

			// Events from other tab panels fall through and are ignored.
			if (e.getSource() == BrowserDestInfoCardObject.this) {
				String theTabString = e.getPageName();
				Object o = theTabsInitialized.get(theTabString);

				// Pages never placed in theTabsInitialized have no content to build and are
				// skipped.
				if (o == null) return;

				if (o instanceof UpdatePanel)
					((UpdatePanel)o).setFocus();
				else {
					try {
						Panel thePanel = (Panel) o;

						theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");

						if (theTabString.equals(InfoPanel.name())) {
							theInfoPanel = new InfoPanel(theBackupData);
							theInfoPanel.refresh(theDestInfoObj.theInfoData);
							thePanel.add("Center", theInfoPanel);
							theInfoPanel.setFocus();
							// The placeholder entry is replaced by the built panel, so later
							// visits to this tab follow the focus branch if that panel is an
							// UpdatePanel.
							theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
						}
						else {   // all the other tabs
							// theObject[0] supplies the tab name as the argument of the formatted
							// "Failed to load" string.
							theBackupData.theObject[0] = theTabString;
							thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
						}

						// validate lays out the content just added; the status line is restored
						// afterwards, on success or on exception.
						validate();
						theBackupData.theBackupPanel.displayStatus();
					} catch (Exception excpt) { excpt.printStackTrace(); theBackupData.theBackupPanel.displayStatus(); }  // trap first time
				}
			}
			return;
		}
	}

	public static String theCardString = "DestInfo";

	private Hashtable theTabsInitialized   = new Hashtable() ;
	public InfoPanel theInfoPanel;
	BrowserDestInfoObject theDestInfoObj;
	BackupData theBackupData;

	public final void setBackupData(BackupData theBackupData) {
		this.theBackupData = theBackupData;
		init();
	}

	private void init() {

		theInfoPanel = new InfoPanel(theBackupData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);

		setValue("highlightThickness", 0);
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("tabFont", ManagerData.theDialogFont);
		MlTabEventHandler theMlTabEventHandler = new MlTabEventHandler();
		addMlTabListener(theMlTabEventHandler);

	}

	public final void updatePanel(BrowserObject theCurrentObj) {
		theDestInfoObj = (BrowserDestInfoObject) theCurrentObj;

		if (theInfoPanel != null) {  // this panel is fixed, never removed
			// setObjInfo runs before refresh, so theInfoData reflects the newly selected object.
			theDestInfoObj.setObjInfo();
			theInfoPanel.refresh(theDestInfoObj.theInfoData);

		}
	}
}
