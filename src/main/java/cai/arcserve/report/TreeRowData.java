/*
 * Holds the data attached to one tree row: a type code, a file name, a display name, whether
 * selection views it, and the manager it belongs to. The constructor logs every instance.
 */
package cai.arcserve.report;

import cai.util.Debug;

public class TreeRowData{
  static final int ICON = 0;
  static final int REGULARLOG = 1;
  static final int SERVERLOG = 2;
  static final int HEADERLOG = 3;
  static final int ACTIVITYLOG = 4;
  static final int AUTOPILOTLOG = 5;
  /**
   * The two codes here, 11 and 12, sit above the report codes 7–10, so check values rather than
   * position to keep every code distinct.
   */
  static final int AUTOPILOTDAILYLOG = 11;
  static final int AUTOPILOTFULLLOG = 12;
  static final int USERERRORLOG = 6;
  static final int REGULARREPORT = 7;
  static final int DETAILREPORT = 8;
  static final int AUTOPILOTREPORT = 9;
  static final int ROTATIONREPORT = 10;
  int fileType; //icon, activityLog, AutoPilotLog, serverlog, media
  String fileName;
  String displayName;
  boolean viewable; //if true, selection can cause view action
  BackEndManager backEndManager;

  public TreeRowData(int ft,String fs,boolean v,String name,BackEndManager backEndManager){
    fileType = ft;
    fileName = fs;
    viewable = v;
    displayName = name;
    this.backEndManager = backEndManager;
    Debug.out(Debug.LOG,"TreeRowData -- "+fileType+" "+fileName+" "+viewable+
              " "+displayName);
  }
  
  /**
   * Returns the display name, not fileName.
   */
  public String getName() {
    return displayName;
    }
}
