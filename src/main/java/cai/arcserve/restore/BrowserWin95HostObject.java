/*
 * Host entry whose getHostType returns the fixed code 11 from its own static field; it also
 * carries a public UAHost field, null until assigned.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.util.Debug;

public class BrowserWin95HostObject extends BrowserHostObject {
  private static int hostType       = 11;
  public UAHost theUAHost;

  static {
    Debug.out(999, "BrowserWin95HostObject: static initialize");
  }

  public BrowserWin95HostObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  public BrowserWin95HostObject(String name) {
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
