/*
 * Workstation entry whose getWSType returns a shared Integer 1; the method is final here, so no
 * subclass can change the type.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserWin3xWSObject extends BrowserWSObject {
  private static Integer theWSType  = new Integer(1);

  static {
    Debug.out(999, "BrowserWin3xWSObject: static initialize");
  }
  public BrowserWin3xWSObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }
  public BrowserWin3xWSObject(String name) {
    this(name, null);
  }

  private void init() {
  }

  public final Integer getWSType() {
    return theWSType;
  }

}
