/*
 * Workstation entry whose getWSType returns a shared Integer 4; the method is final here, so no
 * subclass can change the type.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserWin95WSObject extends BrowserWSObject {
  private static Integer theWSType  = new Integer(4);

  static {
    Debug.out(999, "BrowserWin95WSObject: static initialize");
  }
  public BrowserWin95WSObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }
  public BrowserWin95WSObject(String name) {
    this(name, null);
  }

  private void init() {
  }

  public final Integer getWSType() {
    return theWSType;
  }

}
