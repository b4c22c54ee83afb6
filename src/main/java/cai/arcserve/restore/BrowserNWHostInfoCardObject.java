/*
 * Shows a selected host's details as a tabbed card with an info page, a host security page and a
 * host option page. setRestoreData must run first: it builds the info page at once and registers
 * empty BorderLayout placeholders for the other two pages in theTabsInitialized. updatePanel
 * records the current host and refreshes only the pages already built. tabPageChanged builds a
 * page the first time its tab is shown, fills it from the recorded host and stores it in place of
 * the placeholder.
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

public class BrowserNWHostInfoCardObject extends MlTabPanel
                                    implements CardPanel, MlTabListener {
  /**
   * Card key; it equals CARD_NW_HOST_INFO, which BrowserNWHostObject returns from getCard.
   */
  public static String theCardString = "NWHostInfo";

  //
  // Keep the initialized tab panels so that you don't have to reload every
  // time.
  //
  Hashtable   theTabsInitialized = new Hashtable();

  RestoreData theRestoreData;
  /**
   * Typed as the base host class, but the option page code casts it, so only BrowserNWHostObject
   * entries may be shown here once that page exists.
   */
  BrowserHostObject theHostObj;

  public  InfoPanel		theInfoPanel;
  public  HostSecurityPanel	theHostSecurityPanel;
  /**
   * Null until its tab is first shown; updatePanel skips it while null.
   */
  public  NWHostOptionPanel	theNWHostOptionPanel;

  static
  {
    Debug.out(999, "BrowserNWHostInfoCardObject: static initialize");
  }

  public BrowserNWHostInfoCardObject()
  {
    //
    // Listen to this panel's own tab page changes
    //
    addMlTabListener(this);
  }

  public final void setRestoreData(RestoreData theRestoreData)
  {
    this.theRestoreData = theRestoreData;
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

    // Each tab needs its own component, so a second, separate placeholder is made rather than
    // reusing the first.
    thePanel = new Panel();
    thePanel.setLayout(new BorderLayout());
    theTabsInitialized.put(NWHostOptionPanel.name(), thePanel);
    add(NWHostOptionPanel.name(), thePanel);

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
      // reselecting a host does not duplicate them.
      theHostObj.setObjInfo();
      theInfoPanel.refresh(theHostObj.theInfoData);
    }

    if (theHostSecurityPanel!=null) {
      theHostSecurityPanel.refresh(theHostObj.theHostSecurityData);
    }

    if (theNWHostOptionPanel!=null) {
      // The cast holds only while this card is shown for NW host entries; any other host kind
      // throws ClassCastException here.
      BrowserNWHostObject theNWHostObj = (BrowserNWHostObject)theHostObj;
      theNWHostOptionPanel.refresh(theNWHostObj.theNWHostOptionData);
    }
  }

  public void tabPageChanged(MlTabEvent evt) {
    String theTabString = evt.getPageName();
    // Lookup by tab name yields either a built page or a placeholder Panel; unknown names are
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
      // The placeholder stays in the tab panel and the built page is added into its center, so the
      // tab's own component never changes.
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
        theTabsInitialized.put(HostSecurityPanel.name(), theHostSecurityPanel);
      } else if (theTabString.equals(NWHostOptionPanel.name())) {
        BrowserNWHostObject theNWHostObj = (BrowserNWHostObject)theHostObj;
        theNWHostOptionPanel = new NWHostOptionPanel(theRestoreData);
        theNWHostOptionPanel.refresh(theNWHostObj.theNWHostOptionData);
	thePanel.add("Center", theNWHostOptionPanel);
	theNWHostOptionPanel.setFocus();
        // Replacing the placeholder entry means later visits, when the built page is an
        // UpdatePanel, only set focus.
        theTabsInitialized.put(NWHostOptionPanel.name(), theNWHostOptionPanel);
      } else {
        // The tab name becomes the argument that StringSet.getString formats into the failure
        // label.
        theRestoreData.theObject[0] = theTabString;
        thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.",
						theRestoreData.theObject)));
      }
      // validate lays out the newly added page; displayStatus then replaces the loading message.
      validate();
      theRestoreData.theRestorePanel.displayStatus();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
