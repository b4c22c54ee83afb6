/*
 * Base class for browser entries backed by a UADir record, such as volumes. Callers attach the
 * record with setUADir and a host type with setHostType, then setObjInfo turns the record into
 * labelled text lines in theInfoData, once per object. Unix hosts get mode, link count, ids and
 * device numbers. Unix hosts and non-volume objects also get the three times and the size.
 * Subclasses decide selectability, expansion and database login.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UADir;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.util.Date;

public abstract class BrowserUADirObject extends BrowserObject {
  public static String       theCardString = "DestInfo";
  public UADir theUADir    = null;
  public InfoData            theInfoData = null;
  /**
   * Zero means unset; setObjInfo refuses to run until it is nonzero.
   */
  protected int                  theHostType;
  protected int                  theObjType;
  /**
   * Set by the first setObjInfo run that gets past the checks, so later calls leave theInfoData
   * unchanged.
   */
  public boolean isSetInfo = false;

  static {
    Debug.out(999, "BrowserUADirObject: static initialize");
  }
  public BrowserUADirObject(String name, BrowserObject parent) {
    super(name, parent);
    init();
  }

  public BrowserUADirObject(String name) {
    this(name, null);
  }

  private void init() {
    theInfoData = new InfoData();
  }

  public String getCard() {
    return theCardString;
  }

  /**
   * Each subclass decides whether its entry can be selected, expanded, or needs a database login.
   */
  public abstract boolean isSelectable();
  public abstract boolean isExpandable();
  public abstract boolean needDBLogin();

  public final UADir getUADir() {
    return theUADir;
  }

  public final void setUADir(UADir theUADir) {
    this.theUADir = theUADir;
  }

  public final int getObjType() {
    return theObjType;
  }

  public final void setObjType(int theObjType) {
    this.theObjType = theObjType;
  }

  public final void setHostType(int theHostType) {
    this.theHostType = theHostType;
  }

  public final int getHostType() {
    return theHostType;
  }

  public void setObjInfo() {
    // Checked before isSetInfo, so an early return leaves the flag false and a call made after
    // setUADir and setHostType still builds the lines.
    if((theUADir == null) || (getHostType()== 0)){
      System.out.println("BrowserUADirObject::theUADir or theHostType is not set.");
      return;
    }

    if(isSetInfo)
      return;

    // One buffer from theRestoreData is reused for every line; each line resets it with
    // setLength(0) and copies it out with toString before the next reset.
    StringBuffer theStringBuffer = theRestoreData.theStringBuffer;

    isSetInfo = true;

    // "Name :"
    theStringBuffer.setLength(0);
    theStringBuffer.append(StringSet.getString("Name|"));
    // With as_flag 0 the first character of the name is dropped, so "xdir" shows as "dir"; an
    // empty name then throws StringIndexOutOfBoundsException.
    if(theUADir.as_flag.intValue() != 0)
      theStringBuffer.append(theUADir.name);
    else
      theStringBuffer.append(theUADir.name.substring(1));
    theInfoData.addElement(theStringBuffer.toString());

    // Unix hosts
    if(getHostType()== 3) {
      // "Mode :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Mode|"));
      theStringBuffer.append(FileMode.toString(theUADir.mode));
      theInfoData.addElement(theStringBuffer.toString());

      // "nlink :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("nlink|"));
      theStringBuffer.append(theUADir.nlink);
      theInfoData.addElement(theStringBuffer.toString());

      // "User.ID :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("User.ID|"));
      theStringBuffer.append(theUADir.uid);
      theInfoData.addElement(theStringBuffer.toString());

      // "Group.ID :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Group.ID|"));
      theStringBuffer.append(theUADir.gid);
      theInfoData.addElement(theStringBuffer.toString());

      // "rdev :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("rdev|"));
      theStringBuffer.append(theUADir.rdev);
      theInfoData.addElement(theStringBuffer.toString());

      // "dev :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("dev|"));
      theStringBuffer.append(theUADir.dev);
      theInfoData.addElement(theStringBuffer.toString());
    }

    // Non-Unix volumes skip the times and size; any other UADir object, or any object on a Unix
    // host, shows them.
    if((getHostType()== 3) || (this instanceof BrowserVolumeObject == false)) {
      // "Last.Access.Time :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Last.Access.Time|"));
      // Times are in seconds and scaled by 1000 for Date, so 60 becomes 60000 ms; a negative value
      // shows the N/A label instead.
      if(theUADir.atime.longValue()>=0)
	theStringBuffer.append(new Date(theUADir.atime.longValue()*1000).toString());
      else
	theStringBuffer.append(StringSet.getString("N/A"));
      theInfoData.addElement(theStringBuffer.toString());

      // "Last.Modified.Time :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Last.Modified.Time|"));
      if(theUADir.mtime.longValue()>=0)
	theStringBuffer.append(new Date(theUADir.mtime.longValue()*1000).toString());
      else
	theStringBuffer.append(StringSet.getString("N/A"));
      theInfoData.addElement(theStringBuffer.toString());

      // "Last.Creation.Time :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Last.Creation.Time|"));
      if(theUADir.ctime.longValue()>=0)
	theStringBuffer.append(new Date(theUADir.ctime.longValue()*1000).toString());
      else
	theStringBuffer.append(StringSet.getString("N/A"));
      theInfoData.addElement(theStringBuffer.toString());

      // "File.Size :"
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("File.Size|"));
      theStringBuffer.append(CheyUtil.toSize(theUADir.h_size, theUADir.size));
      // Only size's int value decides the suffix: exactly 1 gives the singular, 0 or any other
      // value the plural.
      if(theUADir.size.intValue() == 1)
	theStringBuffer.append(StringSet.getString(".byte"));
      else
	theStringBuffer.append(StringSet.getString(".bytes"));
      theInfoData.addElement(theStringBuffer.toString());
    }
  }

  public void debug() {
  }
}
