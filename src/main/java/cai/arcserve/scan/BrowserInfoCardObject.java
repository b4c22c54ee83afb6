/*
 * A tabbed card that shows the info panel for the browser object now selected. setScanData must be
 * called before use: it builds the first InfoPanel, adds it as a tab and records it in a table
 * keyed by tab name. updatePanel refreshes that panel from the selected object's info data.
 * tabPageChanged, which the tab widget fires because the constructor registers this card as its
 * own listener, either refocuses a panel that is already built or fills a placeholder panel for
 * the tab.
 */
package cai.arcserve.scan;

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

public class BrowserInfoCardObject extends MlTabPanel
    implements CardPanel, MlTabListener {

    static {
	Debug.out(999, "BrowserInfoCardObject: static initialize");
    }

    //-------------------------------------------------------------------------
    public static String theCardString = BrowserObject.CARD_INFO;

    /**
     * Maps each tab name to the component shown on that tab, and a tab with no entry is ignored on
     * page change.
     */
    private Hashtable theTabsInitialized = new Hashtable();
    BrowserInfoObject  theInfoObj;
    public InfoPanel theInfoPanel;
    ScanData theScanData;

    public BrowserInfoCardObject() {
	addMlTabListener(this);
    }

    public final void setScanData(ScanData theScanData) {
	this.theScanData = theScanData;
	init();
    }

    private void init() {
	theInfoPanel = new InfoPanel(theScanData);

	theTabsInitialized.put(InfoPanel.name(), theInfoPanel);

	add(InfoPanel.name(), theInfoPanel);

	setValue("marginHeight", 2);
	setValue("marginWidth", 10);
	setValue("highlightThickness", 0);
	setValue("tabFont", ManagerData.theDialogFont);
    }

    public final void updatePanel(BrowserObject theCurrentObj) {
	// The cast throws ClassCastException for any BrowserObject that is not a BrowserInfoObject.
	theInfoObj = (BrowserInfoObject)theCurrentObj;

	if (theInfoPanel != null) {
	    theInfoPanel.refresh(theInfoObj.theInfoData);
	}
    }

    //-------------------------------------------------------------------------
    public void tabPageChanged(MlTabEvent evt) {
	String theTabString = evt.getPageName();

	Object o = theTabsInitialized.get(theTabString);

	if (o == null) {
	    return;
	}

	// Entries that implement UpdatePanel are already built, so only the focus moves to them.
	if (o instanceof UpdatePanel) {
	    ((UpdatePanel)o).setFocus();

	    return;
	}

	try {
	    // Any other entry is cast to a placeholder Panel, and a failure here is caught below and
	    // printed as a stack trace.
	    Panel thePanel = (Panel)o;

	    theScanData.theScanPanel.setTempStatus("Loading, please wait...");

	    // The info tab gets a fresh InfoPanel filled from the last object passed to updatePanel,
	    // so updatePanel must have run first. Its table entry is replaced, so later visits only
	    // refocus it. Any other tab gets a label that names the failed tab.
	    if (theTabString.equals(InfoPanel.name()) ) {
		theInfoPanel = new InfoPanel(theScanData);

		theInfoPanel.refresh(theInfoObj.theInfoData);

		thePanel.add("Center", theInfoPanel);

		theInfoPanel.setFocus();

		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	    }
	    else {
		// The tab name goes into the shared argument array that StringSet uses to format the
		// message.
		theScanData.theObject[0] = theTabString;

		thePanel.add("Center",
			     new Label(
			      StringSet.getString("Failed.to.load.",
			      theScanData.theObject)));
	    }

	    // Lays out the newly added child, and then displayStatus replaces the temporary loading
	    // text.
	    validate();

	    theScanData.theScanPanel.displayStatus();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
