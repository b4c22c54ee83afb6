/*
 * Host entry whose getHostType returns the fixed code 9; unlike the Unix, Win3x and Win95 host
 * classes, its debug is not final, so subclasses may override it.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserWinNTHostObject extends BrowserHostObject {
  private static int hostType               = 9;

  static {
    Debug.out(999, "BrowserWinNTHostObject: static initialize");
  }
  public BrowserWinNTHostObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }
  public BrowserWinNTHostObject(String name) {
    this(name, null);
  }

  public final int getHostType() {
    return hostType;
  }

  private void init() {
  }

  public void debug() {
  }
}
