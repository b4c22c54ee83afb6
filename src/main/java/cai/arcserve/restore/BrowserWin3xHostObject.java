/*
 * Host entry whose getHostType returns the fixed code 12 from its own static field; it also
 * carries a public UAHost field, null until assigned.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.util.Debug;

public class BrowserWin3xHostObject extends BrowserHostObject {
  private static int hostType                = 12;
  public UAHost theUAHost;

  static {
    Debug.out(999, "BrowserWin3xHostObject: static initialize");
  }

  public BrowserWin3xHostObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  public BrowserWin3xHostObject(String name) {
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
