/*
 * Workstation entry whose getWSType returns a shared Integer 3; the method is final here, so no
 * subclass can change the type.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserWinNTWSObject extends BrowserWSObject {
  private static Integer theWSType  = new Integer(3);

  static {
    Debug.out(999, "BrowserWinNTWSObject: static initialize");
  }
  public BrowserWinNTWSObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }
  public BrowserWinNTWSObject(String name) {
    this(name, null);
  }

  private void init() {
  }

  public final Integer getWSType() {
    return theWSType;
  }

}
