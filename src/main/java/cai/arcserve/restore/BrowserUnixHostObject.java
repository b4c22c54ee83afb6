/*
 * Host entry for Unix machines; getHostType returns the fixed code 3, the same value
 * BrowserUADirObject.setObjInfo tests before adding Unix file details.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserUnixHostObject extends BrowserHostObject {
  private static int hostType                = 3;

  static {
    Debug.out(999, "BrowserUnixHostObject: static initialize");
  }
  public BrowserUnixHostObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }
  public BrowserUnixHostObject(String name) {
    this(name, null);
  }

  private void init() {
  }

  public final int getHostType() {
    return hostType;
  }

  public final void debug() {
  }
}
