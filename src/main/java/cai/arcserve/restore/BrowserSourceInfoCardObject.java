/*
 * Tab panel that shows source information for the selected browser object. setRestoreData builds
 * its single InfoPanel tab, and updatePanel fills the object's info lines and hands them to that
 * panel.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.util.Debug;

import fennelix.mct.MlTabPanel;

public class BrowserSourceInfoCardObject extends MlTabPanel implements CardPanel {
  public static String cardString = "SourceInfo";
  RestoreData       theRestoreData;
  BrowserSourceInfoObject theSourceInfoObj;

  public InfoPanel    theInfoPanel;

  static {
    Debug.out(999, "BrowserSourceInfoCardObject: static initialize");
  }
  /**
   * Must be called before updatePanel, since init creates theInfoPanel; calling it again adds
   * another tab.
   */
  public final void setRestoreData(RestoreData theRestoreData) {
    this.theRestoreData = theRestoreData;
    init();
  }

  private void init() {
    theInfoPanel = new InfoPanel(theRestoreData);
    add(InfoPanel.name(), theInfoPanel);

    setValue("marginHeight",2);
    setValue("marginWidth",10);
    setValue("highlightThickness",0);
    setValue("tabFont", ManagerData.theDialogFont);
  }

  public final String getCard() {
    return cardString;
  }

  public final void updatePanel(BrowserObject theCurrentObj) {
    // Throws ClassCastException if the object is not a BrowserSourceInfoObject.
    theSourceInfoObj = (BrowserSourceInfoObject)theCurrentObj;
    theSourceInfoObj.setObjInfo();
    theInfoPanel.refresh(theSourceInfoObj.theInfoData);
  }
}
