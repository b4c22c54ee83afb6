/*
 * Workstation entry whose only difference from other BrowserWSObject kinds is the type code
 * getWSType returns.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserMacWSObject extends BrowserWSObject {
  /**
   * One shared Integer 6 is handed to every caller.
   */
  private static Integer theWSType = new Integer(6);

  static
  {
    Debug.out(999, "BrowserMacWSObject: static initialize");
  }

  /**
   * Constructor method.
   */
  public BrowserMacWSObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  /**
   * Constructor method.
   */
  public BrowserMacWSObject(String name) {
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
