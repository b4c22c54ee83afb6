/*
 * Builds and maintains a two-section tree: a log section at the top (an icon row, fixed log
 * entries, and files browsed under expandable entries) and a report section appended below it.
 * Each row carries a LogData or RPData object as its row user object. The expand and select
 * listeners read that object and pass it to the BackEndManager, which views it, browses for
 * children or updates button state. Expanding a non-viewable row replaces its children with the
 * browse result, and collapsing removes them. Events registered with the manager rebuild the whole
 * tree, rebuild one section, or drop a deleted log row.
 */
package cai.arcserve.report;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;

/**
 * Section boundaries are found by scanning for level-0 rows: row 0 is the log icon and the next
 * level-0 row is the report icon, which initLOGTree and the ReconnectAsdbd branch rely on.
 */
public class RPTreePanel extends MlTree implements EventReceiver{
  BackEndManager backEndManager;
  Image logViewImage;
  Image logImage;
  Image reportViewImage;
  Image reportImage;
  TreeRowData iconData;
  MlResources res;
  /**
   * res and backEndManager must be set and the images loaded before init runs, because init adds
   * rows through addTreeRow, which uses res and hands the manager to each row's data.
   */
  public RPTreePanel(BackEndManager in){
    // initialize data members
    res = new MlResources();
    backEndManager = in;
    backEndManager.register("ChangeHost",this);
    backEndManager.register("DeleteLog",this);
    backEndManager.register("ReconnectAsloggerd",this);
    backEndManager.register("ReconnectAsdbd",this);
    setValue("autoSelect",false);
    setValue("highlightThickness",0);

    logViewImage = MediaServer.server.quickImage(
      "rp_main.gif|2");
    logImage = MediaServer.server.quickImage("rp_main.gif|0");
    reportViewImage = MediaServer.server.quickImage("rp_main.gif|1");
    reportImage = MediaServer.server.quickImage("txtfile.gif");
    init();
  }

  /**
   * Builds the log section before the report section, because initRPTTree appends after whatever
   * rows exist. It then resets the repeated-selection guard so the first click after a rebuild
   * always acts.
   */
  public void init(){
    Debug.out(Debug.LOG,"RPTreePanel init() -- called");
    setValue("cellFont", GlobalSetting.theDialogFont);
    initLOGTree();
    initRPTTree();
    fileName = new String("NULL");
    backEndManager.triggerEvent("Message", RPStringSet.getString("Ready"));
    Debug.out(Debug.LOG,"RPTreePanel init() -- done");
    // init() runs again on a host change; the listeners are added only the first time.
    if (listening) return;
    listening = true;

    addMlTreeListener(new MlTreeAdapter(){
      public void rowExpanded(MlTreeEvent e){
        // A busy cursor and a disabled frame bracket the expansion, so each return path below must
        // restore both.
        backEndManager.changeCursor(1);
        backEndManager.rpFrame.setEnabled(false);
        int row = e.row;
        Integer level = (Integer)getRowValue(1, row, "rowLevel");
        // Level-0 rows are the section icons; their children are the fixed rows built by init, so
        // nothing is fetched.
        if(level.intValue() == 0){
          backEndManager.rpFrame.setEnabled(true);
          backEndManager.changeCursor(0);
          return;
        }
        TreeRowData data = (TreeRowData)getRowValue(1, row,
                    "rowUserObject");
        Debug.out(Debug.LOG,"RPTree handle event -- row is "+row+
                                  "LogData is "+data.fileType+
                                  data.fileName+data.viewable);
        backEndManager.activeDataChange(data);
        backEndManager.triggerEvent("BtnStateChange", data);
        selectRow(row,false);
        expandRow(e,row,data);
        backEndManager.rpFrame.setEnabled(true);
        backEndManager.changeCursor(0);
      }

      public void rowCollapsed(MlTreeEvent e){
        // Removing children on collapse makes every later expansion fetch a fresh list instead of
        // showing stale rows.
        deleteChildrenRows(e.row);
      }
    });

    addMlGridListener(new MlGridAdapter(){
      public void rowSelected(MlGridEvent e){
        int row = e.row;
        TreeRowData data = (TreeRowData)getRowValue(1, row, "rowUserObject");
        Debug.out(Debug.LOG,"RPTree handle select -- row is "+row+
                                  "TreeData is "+data.fileType+
                                  data.fileName+data.viewable);

        // fileName remembers the last selected log file so that clicking it again does nothing.
        // Icon and report rows reset it to "NULL", so selecting log A, then a report, then log A
        // again views A a second time.
        if(data instanceof LogData){ //if it's a log file
          if(data.fileName != null){ //don't care if it's ICON level
            if(fileName.equals(data.fileName)){ //same row clicked
              return;
            }
            else{
              fileName = data.fileName;
            }
          }
          else{
            fileName = new String("NULL");
          }
        }
        else{
          fileName = new String("NULL");
        }

        backEndManager.activeDataChange(data);
        backEndManager.triggerEvent("BtnStateChange", data);
        if(data.viewable){
          backEndManager.view(data);
        }
      }});
  }

  /**
   * Replaces the log section in place, keeping the report section after it. The scan stops at the
   * report icon; for example, with the icon, ten entries and three browsed files above it, index
   * is 14 and rows 0–13 are deleted. If no level-0 row follows row 0, no row is removed.
   */
  void initLOGTree(){
    Debug.out(Debug.LOG,"RPTreePanel initLogTree() -- called");
    // remove the existing log tree rows, up to the next icon
    int oldRows = getIntValue("rows") ; // get number of rows
    int index;
    for(index=1; index < oldRows;index++){
      Integer level = (Integer)getRowValue(1, index, "rowLevel");
      if(level.intValue() == 0) { // find icon
        break;
      }
    }
    if(index < oldRows){
      deleteRows(1, 0, index);
    }
    // add icon of LOGTree
    addTreeRow(0, // the same level to icons
               true, // this row may have children
               true, // already expanded
               0, // this is the first row
               logViewImage,
               RPStringSet.getString("RPLog"),
               TreeRowData.ICON,
               null,
               false);
    // The icon's LogData created by addTreeRow is kept as iconData, so initRPTTree can make it
    // active again.
    iconData = (TreeRowData)getRowValue(1, 0, "rowUserObject");
    backEndManager.activeData = iconData;
    // add children of LOGTree
    int childIndex = 1;
    setValue("layoutFrozen",true);

    // These go at rows 1–10. The first seven name one fixed log and are viewable. The last three
    // expand instead, and their file name is the suffix matchSuffix filters browsed files by.
    addTreeRow(1, false, false, childIndex++, logImage,
               RPStringSet.getString("RPActivity"), TreeRowData.ACTIVITYLOG,
               "archsvr.log",true);
    addTreeRow(1, false, false, childIndex++, logImage,
               RPStringSet.getString("RPTapeServer"), TreeRowData.SERVERLOG,
               "asmediad.log",true);
    addTreeRow(1, false, false, childIndex++, logImage,
               RPStringSet.getString("RPDatabase"), TreeRowData.SERVERLOG,
               "asdbd.log",true);
    addTreeRow(1, false, false, childIndex++, logImage,
               RPStringSet.getString("RPQueue"), TreeRowData.SERVERLOG,
               "asqd.log",true);
    addTreeRow(1, false, false, childIndex++, logImage,
               RPStringSet.getString("RPDiscovery"), TreeRowData.SERVERLOG,
               "asdiscovd.log",true);
    addTreeRow(1, false, false, childIndex++, logImage,
               RPStringSet.getString("RPArcserved"), TreeRowData.SERVERLOG,
               "arcserved.log",true);
    addTreeRow(1, false, false, childIndex++, logImage,
               RPStringSet.getString("RPAuth"), TreeRowData.SERVERLOG,
               "asauthd.log",true);
    addTreeRow(1, true, false, childIndex++, logImage,
               RPStringSet.getString("RPAutoDaily"),TreeRowData.AUTOPILOTDAILYLOG,
               "dly",false);
    addTreeRow(1, true, false, childIndex++, logImage,
               RPStringSet.getString("RPAutoFull"),TreeRowData.AUTOPILOTFULLLOG,
               "ful",false);
    addTreeRow(1, true, false, childIndex++, logImage,
               RPStringSet.getString("RPUser"),TreeRowData.USERERRORLOG,
               "user",false);
    setValue("layoutFrozen",false);
    selectRow(0,false);
    Debug.out(Debug.LOG,"RPTreePanel initLogTree() -- done");
  }

  /**
   * Appends the report section starting at the current row count, then makes the log icon's data
   * active again and selects row 0.
   */
  void initRPTTree(){
    Debug.out(Debug.LOG,"RPTreePanel initRPTTree() -- called");
    setValue("layoutFrozen",true);
    int childIndex = getIntValue("rows");
    RPData data;

    data = new RPData(TreeRowData.ICON, RPStringSet.getString("RPReport"),
                      false,backEndManager);
    // icon of RPTree
    addRPTreeRow(0, true, true, childIndex++, reportViewImage, data);
    // Only the job report is viewed directly; the other five rows expand to a list fetched through
    // browseRPT.
    data = new RPData(TreeRowData.REGULARREPORT, "report.job", true,
                      RPStringSet.getString("RPJob"),backEndManager);
    addRPTreeRow(1,false, false,childIndex++, reportImage,data);

    data = new RPData(TreeRowData.REGULARREPORT, "report.media", false,
                      RPStringSet.getString("RPMedia"),backEndManager);
    addRPTreeRow(1,true, false,childIndex++, reportImage, data);

    data = new RPData(TreeRowData.REGULARREPORT,"report.sess", false,
                      RPStringSet.getString("RPMediaSession"),backEndManager);
    addRPTreeRow(1,true, false,childIndex++, reportImage, data);

    data = new RPData(TreeRowData.DETAILREPORT,"report.sessdet", false,
                      RPStringSet.getString("RPMediaSessDetail"),backEndManager);
    addRPTreeRow(1,true, false,childIndex++, reportImage, data);

    // The two rotation reports share report.ap as file name and differ only in fileType.
    data = new RPData(TreeRowData.AUTOPILOTREPORT,"report.ap", false,
                      RPStringSet.getString("RPAutoPilot"),backEndManager);
    addRPTreeRow(1,true, false,childIndex++, reportImage, data);
    data = new RPData(TreeRowData.ROTATIONREPORT,"report.ap", false,
                      RPStringSet.getString("RPRotation"),backEndManager);
    addRPTreeRow(1,true, false,childIndex, reportImage, data);
    setValue("layoutFrozen",false);
    backEndManager.activeData = iconData;
    selectRow(0,false);
    Debug.out(Debug.LOG,"RPTreePanel initRPTTree() -- done");
  }

  /**
   * Adds the visible row, then attaches a new LogData as rowUserObject through the shared res
   * list. res is cleared first so that no earlier key is applied to this row.
   */
  private void addTreeRow(int level, boolean mayExpand, boolean defaultExpand,
                          int index,java.awt.Image image,String showName,int viewType,String
                          realName,boolean viewState){
    addRow(level, mayExpand, defaultExpand,index,image,showName);
    LogData data = new LogData(viewType,realName,viewState,showName,backEndManager);
    res.clear();
    res.add("row",index);
    res.add("rowUserObject",data);
    setValues(res);
  }

  /**
   * Same as addTreeRow, but attaches the given RPData and takes the row text from its displayName.
   */
  private void addRPTreeRow(int level, boolean mayExpand,
                          boolean defaultExpand,int index,java.awt.Image image,
                          RPData data){
    Debug.out(Debug.LOG,"RPTree addRPTreeRow()"+
                              " add RPData "+data.fileName+
                              " "+data.fileType+" "+data.viewable+
                              " "+data.displayName+" "+data.tapeID+
                              " "+data.sessionNo);
    addRow(level, mayExpand, defaultExpand,index,image,data.displayName);
    res.clear();
    res.add("row",index);
    res.add("rowUserObject",data);
    setValues(res);
  }

  // row is the index of parent
  private void updateTree(int row,LogData data,Vector files){
    if(files == null || (files.size() == 0)){
      Debug.out(Debug.LOG,"RPTree updateTree()"+
                ""+" -- empty list");
      return;
    }
    // freeze layout
    setValue("layoutFrozen",true);
    // the parent's file name holds the suffix to match
    String suffix = data.fileName;
    Enumeration list = files.elements();
    // big loop, add elements to tree
    int childIndex = row + 1;
    while(list.hasMoreElements()){
      String fname = (String)list.nextElement();
      boolean match = matchSuffix(suffix,fname);
      Debug.out(Debug.LOG,"RPTree updateTree()"+
                ""+" -- fname is "+fname+" match ? "+match);
      if(match){
        // For example, /var/log/a.dly gives index 0 and index2 8, so it shows as "a.dly
        // (var/log)". A name with fewer than two slashes shows empty parentheses.
        int index = fname.indexOf('/');
        int index2 = fname.lastIndexOf('/');
        // file name after the last slash
        String fs = fname.substring(index2+1);
        // used for display: name followed by the path between the slashes
        StringBuffer buf = new StringBuffer(fs);
        buf.append(" (");
        buf.append(index < index2 ? fname.substring(index+1,index2) : "");
        buf.append(")");
        addTreeRow(2, false, false, childIndex, logImage,buf.toString(),
                   data.fileType,fname,true);
        childIndex++;
      }
    }
    // defreeze layout
    setValue("layoutFrozen",false);
    validate();
  }

  // row is the index of parent
  private void updateRPTree(int row,RPData rpData,Vector objs){
    if(objs == null || (objs.size() == 0)){
      Debug.out(Debug.LOG,"RPTree updateRPTree()"+
                ""+" -- empty list");
      return;
    }
    // freeze layout
    setValue("layoutFrozen",true);
    // detail report rows can expand unless they already belong to a tape
    int level = 2;
    boolean viewState = false;
    // Detail reports without lwTape give expandable level-2 rows, and those with lwTape give
    // level-3 rows that don't expand. Every other type gives level-2 rows that don't expand.
    // viewState is passed as mayExpand, not as the data's viewable flag.
    if(rpData.fileType == TreeRowData.DETAILREPORT){
      if(rpData.lwTape == null)
        viewState = true;
      else
        level = 3;
    }
    else{ // nothing to be done
      viewState = false;
    }
    // big loop, add elements to tree
    RPData data;
    Enumeration list = objs.elements();
    for(int childIndex = row + 1; list.hasMoreElements(); ){
      data = (RPData)list.nextElement();
      addRPTreeRow(level, viewState, false, childIndex,
                   reportImage, data);
      Debug.out(Debug.LOG,"RPTree updateRPTree()"+
                ""+" -- level = "+level+" expand = "+viewState);
      if(data.tapeID != null) Debug.out(Debug.LOG," tapeID = "+data.tapeID);
      if(data.sessionNo != null) Debug.out(Debug.LOG," sessionNo = "+
                  data.sessionNo);
      childIndex++;
    }
    // defreeze layout
    setValue("layoutFrozen",false);
    validate();
  }

  /**
   * Compares the text after the last dot of fname. For "user", every extension except dly, ful and
   * grm matches, and so does a name without a dot. For any other suffix the extension must be
   * exactly equal: dly accepts x.dly, but not x.DLY or x.
   */
  private boolean matchSuffix(String suffix,String fname){
    boolean match = false;
    if(suffix.equals("user")){
      // user logs: every file except the .dly, .ful and .grm logs
      int index2 = fname.lastIndexOf('.');
      if(index2 < 0){
        match = true;
      }
      else{
        String fs = fname.substring(index2+1);
        if(fs.equals("dly")){
          match = false;
        }
        else if(fs.equals("ful")){
          match = false;
        }
        else if(fs.equals("grm")){ // groom
          match = false;
        }
        else{
          match = true;
        }
      }
    }
    else{
      int index2 = fname.lastIndexOf('.');
      if(index2 < 0){
        match = false;
      }
      else{
        String fs = fname.substring(index2+1);
        match = suffix.equals(fs);
      }
    }
    return match;
  }

  /**
   * Holds the last selected log file name or the sentinel "NULL"; it is compared with equals, so
   * only its content matters.
   */
  String fileName = new String("NULL");
  boolean listening;
  /**
   * Icon rows are ignored and viewable rows are viewed. For other rows, the old children are
   * removed before the browse result is inserted, so a null or empty result leaves the row with no
   * children.
   */
  private void expandRow(MlTreeEvent mte,int row,TreeRowData data){
    if((data.fileType == TreeRowData.ICON)){
      return;
    }
    if(data.viewable){
      backEndManager.view(data);
    }
    else{
      if(data instanceof LogData){
        Vector files = backEndManager.browseLog((LogData)data);
        // add data to tree
        deleteChildrenRows(mte.row);
        updateTree(row,(LogData)data, files);
      }
      else if(data instanceof RPData){
        Vector objs = backEndManager.browseRPT((RPData)data);
        // add data to tree
        deleteChildrenRows(mte.row);
        updateRPTree(row,(RPData)data, objs);
      }
    }
  }

  /**
   * Removes the count of rows given by countRowChildren, starting just below row. Section icons
   * are skipped, so collapsing a section keeps its fixed entries.
   */
  private void deleteChildrenRows(int row){
    int num = countRowChildren(row);
    Integer level = (Integer)getRowValue(1, row, "rowLevel");
    if(level.intValue() == 0) return;
    if(num > 0 ){
      Debug.out(Debug.LOG,"RPTree deleteRows()"+
                ""+" -- starting ( "+level+", "+row+" )  "+num+" rows.");
      deleteRows(1, row+1, num);
    }
  }

  public void myEventHandler(String InterestingEvent,Object info){
    if(InterestingEvent.equals("ChangeHost")){
      backEndManager.triggerEvent("Message", "Switching Host");
      Debug.out(Debug.LOG,"RPTree myEvent() -- handling ChangeHost ["+info+
                "]");
      // All rows are cleared first because initLOGTree only clears up to a report icon. With
      // listening already set, init adds no second set of listeners.
      deleteAllRows();
      init();
      backEndManager.triggerEvent("Message", RPStringSet.getString("Ready"));
    }
    else if(InterestingEvent.equals("DeleteLog")){
      Debug.out(Debug.LOG,"RPTree myEvent() -- handling DeleteLog ["+info+
                "]");
      Integer status = (Integer)info;
      int row = getSelectedRow();
      // Row 0 is never removed. Only browsed files, deeper than level 1, are deleted, so a fixed
      // entry stays; the log icon is then selected.
      if(row > 0){
        Integer level = (Integer)getRowValue(1, row, "rowLevel");
        if(level.intValue() > 1) {
        // not for icon, and parent
        // no need to update icons
          deleteRows(1, row, 1);
        }
        selectRow(0,true);
      }
    }
    else if(InterestingEvent.equals("ReconnectAsloggerd")){
      // Rebuilds only the log section; the report section below it is kept.
      initLOGTree();
    }
    else if(InterestingEvent.equals("ReconnectAsdbd")){
      int index;
      int oldRows = getIntValue("rows") ; // get number of rows
      // Finds the report icon as initLOGTree does and deletes it along with everything below. For
      // example, 25 rows with the icon at row 14 removes 11 rows.
      for(index=1; index < oldRows;index++){
        Integer level = (Integer)getRowValue(1, index, "rowLevel");
        if(level.intValue() == 0) { // find bottom
          break;
        }
      }
      if(index < oldRows){
        deleteRows(1,index,oldRows-index);
      }
      initRPTTree();
    }
  }
}
