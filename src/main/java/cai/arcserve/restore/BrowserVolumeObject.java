/*
 * Selectable, expandable volume entry built on BrowserUADirObject that needs no database login;
 * its icon is loaded once when the class initializes and shared by every instance.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserVolumeObject extends BrowserUADirObject {
  private static Image             image = null;

  static {
    image = MediaServer.server.quickImage("msmydrv.gif|0");
    Debug.out(999, "BrowserVolumeObject: static initialize");
  }
  public BrowserVolumeObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  public BrowserVolumeObject(String name) {
    this(name, null);
  }

  private void init() {
  }

  /**
   * Not final, so subclasses such as BrowserOracleObject can require a login.
   */
  public boolean needDBLogin() {
    return false;
  }

  public Image getImage() {
    return image;
  }

  public final boolean isSelectable() {
    return true;
  }

  public final boolean isExpandable() {
    return true;
  }

  public void debug() {
  }
}
