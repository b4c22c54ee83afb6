/*
 * Workstation entry whose getWSType returns a shared Integer 2, held in this class's own static
 * field and overriding the BrowserWSObject version.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserUnixWSObject extends BrowserWSObject {
  private static Integer theWSType  = new Integer(2);

  static {
    Debug.out(999, "BrowserUnixWSObject: static initialize");
  }
  public BrowserUnixWSObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }
  public BrowserUnixWSObject(String name) {
    this(name, null);
  }

  private void init() {
  }

  public Integer getWSType() {
    return theWSType;
  }

}
