package cai.arcserve.restore;

import cai.arcserve.jobmanager.FilterPanel;
import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.util.Debug;

import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

/**
 * Tab panel that shows details for a selected database session. Only the info tab is created here;
 * the filter, pre/post and password panel fields are never assigned in this class.
 */
public class BrowserDBSessionCardObject
	extends MlTabPanel
	implements CardPanel
{
	// Card name.
	public static String theCardString = "SourceInfo";
	// Is tab initialized.
	// Hashtable key:   tab name String.
	//       data:      object to be added to the tab - String or Panel.
	Hashtable theTabsInitialized = new Hashtable();
	// Restore data.
	RestoreData theRestoreData;
	// DB session object.
	BrowserDBSessionObject theDBSessionObj;
	// InfoPanel.
	public InfoPanel theInfoPanel;
	// FilterPanel.
	public FilterPanel theFilterPanel;
	// PrePostPanel.
	public PrePostPanel thePrePostPanel;
	// Session password panel.
	public SessionPasswordPanel theSessionPasswordPanel;

	static {
		Debug.out(999, "BrowserDBSessionCardObject: static initialize");
	}

	// Set restore data.
	public final void setRestoreData(RestoreData theRestoreData) {
		// Restore data.
		this.theRestoreData = theRestoreData;

		// Initialize.
		init();
	}

	// Initialize.
	private void init() {
		// Create infoPane.
		theInfoPanel = new InfoPanel(theRestoreData);
		// The info panel is both registered in the map and added as the first tab.
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);

		// Set attributes.
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", ManagerData.theDialogFont);
	}

	// Get card string.
	public final String getCard() {
		return theCardString;
	}

	// Update panel.
	public final void updatePanel(BrowserObject theCurrentObj) {
		// Fails with ClassCastException for any object that is not a BrowserDBSessionObject.
		// Nothing is refreshed until setRestoreData has created theInfoPanel.
		theDBSessionObj = (BrowserDBSessionObject)theCurrentObj;
		if (theInfoPanel != null) {
			theDBSessionObj.setObjInfo();
			theInfoPanel.refresh(((BrowserSourceInfoObject)theDBSessionObj).theInfoData);
		}
	}
}
