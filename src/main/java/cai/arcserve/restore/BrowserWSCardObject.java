/*
 * Tab panel for workstation entries. setRestoreData builds one WSViewPanel tab, and updatePanel
 * hands the selected BrowserWSObject's view data to it.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.WSViewPanel;
import cai.util.Debug;

import fennelix.mct.MlTabPanel;

public class BrowserWSCardObject extends MlTabPanel implements CardPanel {
  public static String theCardString = "WS";
  RestoreData       theRestoreData;
  BrowserWSObject theWSObj;

  public WSViewPanel theWSViewPanel;

  static {
    Debug.out(999, "BrowserWSCardObject: static initialize");
  }
  /**
   * Must precede updatePanel because init creates theWSViewPanel; a second call adds another tab.
   */
  public final void setRestoreData(RestoreData theRestoreData) {
    this.theRestoreData = theRestoreData;
    init();
  }

  private void init() {
    theWSViewPanel = new WSViewPanel(theRestoreData);
    add(WSViewPanel.name(), theWSViewPanel);

    setValue("marginHeight",2);
    setValue("marginWidth",10);
    setValue("highlightThickness",0);
    setValue("tabFont", ManagerData.theDialogFont);
  }

  public final String getCard() {
    return theCardString;
  }

  public final void updatePanel(BrowserObject theCurrentObj) {
    // Throws ClassCastException for objects that are not BrowserWSObject; setObjInfo is final and
    // empty there, so theWSViewData is shown as it stands.
    theWSObj = (BrowserWSObject)theCurrentObj;
    theWSObj.setObjInfo();
    theWSViewPanel.refresh(theWSObj.theWSViewData);
  }
}
