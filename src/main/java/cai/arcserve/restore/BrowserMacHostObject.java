package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserMacHostObject extends BrowserHostObject {

  /**
   * Host type code. It is numbered apart from the agent codes in BrowserObject, where MAC_AGENT is
   * 5.
   */
  private static int      hostType = 2;

  static
  {
    Debug.out(999, "BrowserMacHostObject: static initialize");
  }

  /**
   * Constructor method.
   */
  public BrowserMacHostObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  /**
   * Constructor method.
   */
  public BrowserMacHostObject(String name) {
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
