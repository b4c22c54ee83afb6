/*
 * Abstract browser object that owns an InfoData list for the source-information card; getCard
 * returns the same "SourceInfo" string as BrowserSourceInfoCardObject.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoData;

public abstract class BrowserSourceInfoObject extends BrowserObject {
  public static String       theCardString = "SourceInfo";
  public InfoData        theInfoData = null;

  public BrowserSourceInfoObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  public BrowserSourceInfoObject(String name) {
    this(name, null);
  }

  private void init() {
    theInfoData = new InfoData();
  }

  public String getCard() {
    return theCardString;
  }

}
