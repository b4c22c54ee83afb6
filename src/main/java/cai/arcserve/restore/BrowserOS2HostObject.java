package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.util.Debug;

public class BrowserOS2HostObject extends BrowserHostObject {

  /**
   * Host type code. It is numbered apart from the agent codes in BrowserObject, where OS2_AGENT is
   * 6.
   */
  private static int      hostType = 10;
  public UAHost               theUAHost;

  static
  {
    Debug.out(999, "BrowserOS2HostObject: static initialize");
  }

  /**
   * Constructor method.
   */
  public BrowserOS2HostObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  /**
   * Constructor method.
   */
  public BrowserOS2HostObject(String name) {
    this(name, null);
  }

  private void init() {
  }

  /**
   * Get the host type.
   */
  public final int getHostType() {
    return hostType;
  }

  /**
   * Print out debug information for this object.
   */
  public final void debug()
  {
  }
}
