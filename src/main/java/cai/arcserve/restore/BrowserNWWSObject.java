/*
 * Workstation entry whose only difference from other BrowserWSObject kinds is the type code
 * getWSType returns.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserNWWSObject extends BrowserWSObject {
  /**
   * One shared Integer 0 is handed to every caller.
   */
  private static Integer    theWSType = new Integer(0);

  static
  {
    Debug.out(999, "BrowserNWWSObject: static initialize");
  }

  /**
   * Constructor method.
   */
  public BrowserNWWSObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  /**
   * Constructor method.
   */
  public BrowserNWWSObject(String name) {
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
