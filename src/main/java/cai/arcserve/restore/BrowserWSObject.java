/*
 * Abstract workstation entry in the restore browser: it can be expanded but not selected, shares
 * one network icon loaded when the class initializes, and keeps a WSViewData for
 * BrowserWSCardObject to display. Subclasses override getWSType with their own constant.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.WSViewData;
import cai.util.Debug;

import java.awt.Image;

public abstract class BrowserWSObject extends BrowserObject {
  public  static String       theCardString = "WS";
  private static Image        image = null;
  private static Integer     theWSType;
  /**
   * Package-private so BrowserWSCardObject can read it directly; created empty by init.
   */
  WSViewData           theWSViewData = null;

  static {
    Debug.out(999, "BrowserWSObject: static initialize");
    image = MediaServer.server.quickImage("msnetwrk.gif");
  }

  public BrowserWSObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  public BrowserWSObject(String name) {
    this(name, null);
  }

  private void init() {
    theWSViewData = new WSViewData();
  }

  public final String getCard() {
    return theCardString;
  }

  public Integer getWSType() {
    return theWSType;
  }

  public final Image getImage() {
    return image;
  }

  public final boolean isSelectable() {
    return false;
  }

  public final boolean isExpandable() {
    return true;
  }

  public final void setObjInfo() {
  }

  public void debug() {
  }
}
