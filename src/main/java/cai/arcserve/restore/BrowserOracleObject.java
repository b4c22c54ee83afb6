/*
 * Oracle database entry in the restore browser, treated as a volume but requiring a database login
 * and showing the Oracle card. Its icon is loaded once when the class initializes. setObjInfo adds
 * just two info lines, the name and the object type, the first time it runs with a UADir attached.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserOracleObject extends BrowserVolumeObject {
  public static String       theCardString = "Oracle";
  private static Image       theOracleImage = null;
  public OracleData    theOracleData = null;
  /**
   * Hides the inherited isSetInfo, so this flag is tracked apart from BrowserUADirObject's.
   */
  boolean                    isSetInfo = false;

  static {
    Debug.out(999, "BrowserOracleObject: static initialize");
    theOracleImage = MediaServer.server.quickImage("dbagent.gif|0");
  }
  public BrowserOracleObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }
  public BrowserOracleObject(String name) {
    this(name, null);
  }
  private void init() {
    theOracleData = new OracleData();
  }

  public final String getCard() {
    return theCardString;
  }

  public boolean needDBLogin() {
    return true;
  }

  public final Image getImage() {
    return theOracleImage;
  }

  public final void setObjInfo() {
    // Unlike the inherited version, host type is not checked and no message is printed.
    if(isSetInfo || theUADir == null)
      return;

    StringBuffer theStringBuffer = theRestoreData.theStringBuffer;

    isSetInfo = true;

    // "Name :"
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("Name|"));
    theStringBuffer.append(theUADir.name);
    theInfoData.addElement(theStringBuffer.toString());

    // "Object.Type :"
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("Object.Type|Oracle.Database"));
    theInfoData.addElement(theStringBuffer.toString());
  }

  public final void debug() {
  }
}
