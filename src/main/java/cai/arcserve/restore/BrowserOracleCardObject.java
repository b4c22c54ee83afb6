/*
 * Shows a selected Oracle entry as a tabbed card with an info page and an Oracle page.
 * setRestoreData builds the info page, adds an empty BorderLayout placeholder for the Oracle page
 * and only then starts listening for tab changes. updatePanel records the current entry and
 * refreshes whichever pages are built. tabPageChanged builds the Oracle page from that entry the
 * first time its tab is shown and stores it in place of the placeholder.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserOracleCardObject extends MlTabPanel
                                     implements CardPanel,
				     MlTabListener {

  /**
   * Card key; it equals CARD_ORACLE, one of the destination card names.
   */
  public static String theCardString = "Oracle";

  RestoreData 	theRestoreData;
  Hashtable	theTabsInitialized = new Hashtable();

  /**
   * Entry last passed to updatePanel; tabPageChanged reads its data, so updatePanel must run
   * before the Oracle tab is first opened.
   */
  public 	BrowserOracleObject	theOracleObj;
  public 	InfoPanel		theInfoPanel;
  public 	OraclePanel		theOraclePanel;

  static {
    Debug.out(999, "BrowserOracleCardObject: static initialize");
  }

  public final void setRestoreData(RestoreData theRestoreData) {
    this.theRestoreData = theRestoreData;
    init();
    // The listener is added only after the pages exist, whereas the host cards listen from their
    // constructors.
    addMlTabListener(this);
  }

  private void init() {
    theInfoPanel = new InfoPanel(theRestoreData);
    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
    add(InfoPanel.name(), theInfoPanel);

    Panel thePanel = new Panel();
    thePanel.setLayout(new BorderLayout());
    theTabsInitialized.put(OraclePanel.name(), thePanel);
    add(OraclePanel.name(), thePanel);

    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", ManagerData.theDialogFont);
  }

  public final String getCard() {
    return theCardString;
  }

  public final void updatePanel(BrowserObject theCurrentObj) {
    theOracleObj = (BrowserOracleObject)theCurrentObj;
    if (theInfoPanel != null) {
      // Fills theInfoData on the entry before the info page reads it.
      theOracleObj.setObjInfo();
      theInfoPanel.refresh(theOracleObj.theInfoData);
    }

    if (theOraclePanel != null) {
      theOraclePanel.refresh(theOracleObj.theOracleData);
    }
  }

  public void tabPageChanged(MlTabEvent evt) {
    String theTabString = evt.getPageName();
    Object o = theTabsInitialized.get(theTabString);
    if (o == null) {
      return;
    }

    if (o instanceof UpdatePanel) {
      //
      // The panel exists and is already initialized.
      //
      ((UpdatePanel) o).setFocus();
      return;
    }

    try {
      // The built page goes into the center of the placeholder, which stays the tab's component.
      Panel thePanel = (Panel) o;
      //
      // Construct new panel and update data
      //
      theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
      if (theTabString.equals(InfoPanel.name())) {
        theInfoPanel = new InfoPanel(theRestoreData);
	theInfoPanel.refresh(theOracleObj.theInfoData);
	thePanel.add("Center", theInfoPanel);
	theInfoPanel.setFocus();
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
      } else if (theTabString.equals(OraclePanel.name())) {
        theOraclePanel = new OraclePanel(theRestoreData);
        theOraclePanel.refresh(theOracleObj.theOracleData);
	thePanel.add("Center", theOraclePanel);
	theOraclePanel.setFocus();
        // Later visits find the built page in the map instead of the placeholder.
        theTabsInitialized.put(OraclePanel.name(), theOraclePanel);
      } else {
        theRestoreData.theObject[0] = theTabString;
        thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.",
						theRestoreData.theObject)));
      }
      // validate lays out the new child; displayStatus then replaces the loading message.
      validate();
      theRestoreData.theRestorePanel.displayStatus();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
