/*
 * Workstation entry whose only difference from other BrowserWSObject kinds is the type code
 * getWSType returns.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserOS2WSObject extends BrowserWSObject {
  /**
   * One shared Integer 5 is handed to every caller.
   */
  private static Integer    theWSType = new Integer(5);

  static
  {
    Debug.out(999, "BrowserOS2WSObject: static initialize");
  }

  /**
   * Constructor method.
   */
  public BrowserOS2WSObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  /**
   * Constructor method.
   */
  public BrowserOS2WSObject(String name) {
    this(name, null);
  }

  private void init() {
  }

  /**
   * Get the workstation type.
   */
  public final Integer getWSType() {
    return theWSType;
  }
}
