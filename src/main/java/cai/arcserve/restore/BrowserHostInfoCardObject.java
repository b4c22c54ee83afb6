/*
 * Shows a selected host's details as a tabbed card with an info page and a host security page.
 * setRestoreData must run first: it builds the info page at once and records it in
 * theTabsInitialized, with an empty BorderLayout placeholder under the security page's name.
 * updatePanel records the current host and refreshes whichever pages are built. tabPageChanged
 * builds the security page from that host the first time its tab is shown and stores it in place
 * of the placeholder.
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

public class BrowserHostInfoCardObject extends MlTabPanel
                                    implements CardPanel, MlTabListener {
  /**
   * Card key returned by getCard; it equals CARD_HOST_INFO, which BrowserHostObject returns, so
   * host entries select this card.
   */
  public static String theCardString = "HostInfo";
  //
  // Keep the initialized tab panels so that you don't have to reload every
  // time.
  //
  Hashtable   theTabsInitialized = new Hashtable();

  RestoreData theRestoreData;
  /**
   * Host last passed to updatePanel; tabPageChanged fills new pages from its data, so updatePanel
   * must run before a placeholder tab is first opened.
   */
  BrowserHostObject theHostObj;

  public  InfoPanel		theInfoPanel;
  /**
   * Null until the security tab is first shown, so updatePanel skips it until then.
   */
  public  HostSecurityPanel	theHostSecurityPanel;

  static
  {
    Debug.out(999, "BrowserHostInfoCardObject: static initialize");
  }

  public BrowserHostInfoCardObject()
  {
    //
    // Listen to this panel's own tab page changes
    //
    addMlTabListener(this);
  }

  public final void setRestoreData(RestoreData theRestoreData)
  {
    this.theRestoreData = theRestoreData;
    // Pages are built here rather than in the constructor because InfoPanel needs theRestoreData.
    init();
  }

  private void init()
  {
    theInfoPanel = new InfoPanel(theRestoreData);
    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
    add(InfoPanel.name(), theInfoPanel);

    Panel thePanel = new Panel();
    thePanel.setLayout(new BorderLayout());
    theTabsInitialized.put(HostSecurityPanel.name(), thePanel);
    add(HostSecurityPanel.name(), thePanel);

    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", ManagerData.theDialogFont);
  }

  public final String getCard()
  {
    return theCardString;
  }

  public final void updatePanel(BrowserObject theCurrentObj)
  {
    theHostObj = (BrowserHostObject)theCurrentObj;
    if (theInfoPanel!=null) {
      // setObjInfo appends rows only on its first successful call for a given host object, so
      // reselecting the same host does not add them again.
      theHostObj.setObjInfo();
      theInfoPanel.refresh(theHostObj.theInfoData);
    }

    if (theHostSecurityPanel!=null) {
      theHostSecurityPanel.refresh(theHostObj.theHostSecurityData);
    }
  }

  public void tabPageChanged(MlTabEvent evt) {
    String theTabString = evt.getPageName();
    // The map holds either a built page or a bare placeholder Panel; tab names not in the map are
    // ignored.
    Object o = theTabsInitialized.get(theTabString);
    if (o == null)
      return;
    if (o instanceof UpdatePanel) {
      //
      // The panel exists and is already initialized.
      //
      ((UpdatePanel) o).setFocus();
      return;
    }
    try {
      Panel thePanel = (Panel) o;
      //
      // Construct new panel and update data
      //
      theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
      if (theTabString.equals(InfoPanel.name())) {
        theInfoPanel = new InfoPanel(theRestoreData);
	theInfoPanel.refresh(theHostObj.theInfoData);
	thePanel.add("Center", theInfoPanel);
	theInfoPanel.setFocus();
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
      } else if (theTabString.equals(HostSecurityPanel.name())) {
        theHostSecurityPanel = new HostSecurityPanel(theRestoreData);
        theHostSecurityPanel.refresh(theHostObj.theHostSecurityData);
	thePanel.add("Center", theHostSecurityPanel);
	theHostSecurityPanel.setFocus();
        // Replacing the placeholder entry with the built page means later visits, when that page
        // is an UpdatePanel, only set focus instead of building again.
        theTabsInitialized.put(HostSecurityPanel.name(), theHostSecurityPanel);
      } else {
        // The tab name goes into the shared argument array that StringSet.getString formats into
        // the failure label.
        theRestoreData.theObject[0] = theTabString;
        thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.",
						theRestoreData.theObject)));
      }
      // validate lays out the newly added child so it shows; displayStatus then replaces the
      // temporary loading text.
      validate();
      theRestoreData.theRestorePanel.displayStatus();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
