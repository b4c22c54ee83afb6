/*
 * Shows the backup catalog as a tree of tapes, sessions and file or directory entries, lets the
 * user mark rows, and turns the marks into tape source nodes of a restore job. reloadPanel fills
 * the top level from the database, the tree listeners send expand, collapse, box clicks and
 * selection to expandRow, collapseRow, GraphicsHit and selectRow, and constructSourceNode walks
 * the marked rows when the job is built. Methods that reach the database first check for a live
 * client connection and a database on the shared RestoreData, which also gets a back reference to
 * this panel. Each row holds its browser object as rowUserObject and a mark state from
 * getImageType: 2 marks the row, 1 marks an ancestor with something marked below, and 0 is
 * unmarked.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWRestoreItem;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.backend.database.PASDB_LWRestoreItemColl;
import cai.arcserve.backend.database.PASDB_LWTapeValidColl;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskItem;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeItem;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQTapeXtension;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Panel;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeRowDefinition;

public class SourceTapePanel extends Panel {
  RestoreData theRestoreData; // Reference to the data class.
  BrowserObject theCurrentObj; // Current selected tree object

  /**
   * One tree holds every level, and the hierarchy is given only by row order, rowLevel and
   * countRowChildren, so every method walks rows by index rather than by parent links.
   */
  MlTree theTree;
  /**
   * One resource bag is shared by every setValues call; it is cleared before each use so keys from
   * the previous call are not applied again.
   */
  MlResources res = new MlResources();
  /**
   * Each listener sets this before it dispatches; expandRow, collapseRow's caller and GraphicsHit
   * depend on it naming the row of the current event.
   */
  int theCurrentRow; // Current selected row number
  /**
   * Cached by reloadPanel; the other methods read theRestoreData.theDatabase directly.
   */
  ASDB_Database theDatabase;

  BrowserDBDeviceTapeObject theDummyTapeObj;

  MsgBox theMsgBox;

  /**
   * Everything is set up in init; the tree stays empty until reloadPanel is called.
   */
  public SourceTapePanel(RestoreData theRestoreData) {
    init(theRestoreData);
  } // SourceTapePanel

  private void init(RestoreData theRestoreData) {
    Debug.out(999, "SourceTapePanel::init() called");

    this.theRestoreData = theRestoreData;
    // The back reference lets other restore components reach this panel through RestoreData.
    theRestoreData.theSourceTapePanel = this;

    setLayout(new BorderLayout());

    theTree = new MlTree();
    // Resources go in two separate batches, each after clear, so each setValues call carries only
    // its own keys.
    res.clear();
    res.add("autoSelect", false);
    theTree.setValues(res);
    res.clear();
    res.add("cellDefaults", true);
    res.add("cellFont", ManagerData.theDialogFont);
    theTree.setValues(res);
    add("Center", theTree);

    // Each tree callback shows the wait cursor, records the event row as theCurrentRow, selects
    // and focuses that row, runs its handler and then restores the cursor.
    theTree.addMlTreeListener(new MlTreeAdapter() {
      public void rowExpanded(MlTreeEvent theTreeEvent) {
        SourceTapePanel.this.theRestoreData.setWaitCursor();
        theCurrentRow = theTreeEvent.row;
        theTree.selectRow(theCurrentRow, true);
        theTree.setFocus(theCurrentRow, 0);
        // expandRow also reads theCurrentRow, which was set to this same row just above.
        expandRow(theCurrentRow);
        SourceTapePanel.this.theRestoreData.restoreCursor();
      }

      public void rowCollapsed(MlTreeEvent theTreeEvent) {
        SourceTapePanel.this.theRestoreData.setWaitCursor();
        theCurrentRow = theTreeEvent.row;
        theTree.selectRow(theCurrentRow, true);
        theTree.setFocus(theCurrentRow, 0);
        collapseRow(theCurrentRow);
        SourceTapePanel.this.theRestoreData.restoreCursor();
      }

      public void graphicsHit(MlTreeEvent theTreeEvent) {
        SourceTapePanel.this.theRestoreData.setWaitCursor();
        theCurrentRow = theTreeEvent.row;
        theTree.selectRow(theCurrentRow, true);
        theTree.setFocus(theCurrentRow, 0);
        // GraphicsHit takes no argument; it works on the theCurrentRow set above.
        GraphicsHit();
        SourceTapePanel.this.theRestoreData.restoreCursor();
      }
    });

    theTree.addMlGridListener(new MlGridAdapter() {
      /**
       * This is called whenever a row is selected
       */
      public void rowSelected(MlGridEvent e) {
        // Selection has the same cursor handling as the tree callbacks, and theCurrentRow follows
        // the selected row.
        SourceTapePanel.this.theRestoreData.setWaitCursor();
        theCurrentRow = e.row;
        selectRow(e, theCurrentRow);
        SourceTapePanel.this.theRestoreData.restoreCursor();
      }

    });

    theDummyTapeObj = new BrowserDBDeviceTapeObject("");
    Debug.out(999, "SourceTapePanel::init() finished");
  }

  /**
   * Changing host only rebuilds the tree from whatever database RestoreData now holds.
   */
  public final void changeARCserveHost() {
    Debug.out(888, "SourceTapePanel::changeARCserveHost() called");
    reloadPanel();
  }

  /**
   * Populate the tree if the communicator and dbserver are connected.
   */
  public final void reloadPanel() {
    BrowserObject theObj;
    PString thePString;

    // Without both a live connection and a database the tree is left as it is and is not cleared.
    if( !( theRestoreData.theClientComm.isConnected() &&  theRestoreData.theDatabase != null ) ) {
      Debug.out(888, "SourceTapePanel::reloadPanel() -> communicator or dbserver is not running");
      return;
    }

    /* Initially populate the Tape container */
    theTree.setValue("layoutFrozen", true);
    // All old rows are removed, so a reload never mixes tapes from an earlier host; every path
    // below unfreezes the layout again.
    theTree.deleteAllRows();
    int theRow = 0;
    int theRC;
    BrowserDBDeviceTapeObject theTapeObj;

    try {
      thePString = new PString();
      /* Ask database to enumerate all tape valid in database */
      PASDB_LWTapeValidColl theTapeColl = new PASDB_LWTapeValidColl();
      PInteger theDummy = new PInteger();

      theDatabase = theRestoreData.theDatabase;
      // enumerate fills theTapeColl.value with ASDB_LWTape entries; theDummy gets an output that
      // is not read here.
      theRC = theDatabase.enumerate( theTapeColl, new Integer(0), theDummy );

      // A return code of 1 shows the database error; unless displayASDBError answers 95, loading
      // stops with the tree empty and unfrozen, while 95 goes on with whatever the collection
      // holds.
      if( theRC == 1 ) {
        theRC = theRestoreData.displayASDBError();
        if (theRC != 95 )
          {
            theTree.setValue("layoutFrozen", false);
            return;
          }
      }

      Debug.out(888, "SourceTapePanel::expandRow() -> Value = " + theTapeColl.value);
      for (int i = 0; i < theTapeColl.value.size(); i++) {
        ASDB_LWTape theLWTape = (ASDB_LWTape) theTapeColl.value.elementAt(i);

        theTapeObj = new BrowserDBDeviceTapeObject(theLWTape._tapeName);
        theObj = theTapeObj;
        theObj.setRestoreData(theRestoreData);
        // Each tape becomes an expandable level 1 row at index theRow, and the user object is
        // attached by that index right after, so theRow must track the row just added.
        theTree.addRow(1, true, false, theRow, theObj.getImage(), theObj.getName(), 4);
        res.clear();
        res.add("row", theRow);
        res.add("rowUserObject", theObj);
        theTree.setValues(res);

        // The lightweight tape record stays on the object so that expandRow, collapseRow and
        // clearPanel can reopen the tape later.
        theTapeObj.setTape(theLWTape);
        theRow++;

        /* Try to gather the mediapool information */
        ASDB_Media theMedia = new ASDB_Media(theRestoreData.theDatabaseSC);
        // The media pool name is only logged; an exception here leaves the loop through the catch,
        // so tapes already added stay and later tapes are not added.
        theMedia.constructor(theRestoreData.theDatabase.objectHandler, theLWTape._tapeName, theLWTape._tapeID, theLWTape._seqNo);
        ASDB_MediaPool theMediaPool = theMedia.getMediaPool();
        if (theMediaPool != null) {
          theRC = theMediaPool.get(thePString);
          Debug.out(888, "SourceTapePanel::reloadPanel() -> Media " + theLWTape._tapeName + " belongs to MediaPool " + thePString.value);
        }
      }
    }
    catch (Exception e) {
      System.out.println("SourceTapePanel::reloadPanel() -> " + e);
      e.printStackTrace();
    }

    // The first tape is selected only when at least one row was added.
    if (theRow > 0)
      theTree.selectRow(0, true);

    theTree.setValue("layoutFrozen", false);
    return;
  } // reloadPanel

  /**
   * Shutdown LWSource tape to rewind the tape
   */
  public final void clearPanel() {
    if( !( theRestoreData.theClientComm.isConnected() &&
           theRestoreData.theDatabase != null ) )
      return;
    // Only the object in row 0 is handled: its tape is rewound and its catalog handle destroyed,
    // while the rows stay in the tree.
    BrowserObject theObj = (BrowserObject) theTree.getRowValue( 1, 0, "rowUserObject");
    if(theObj == null)
      return;

    // The cast depends on row 0 holding a tape, which holds after reloadPanel because it adds only
    // tape rows at the top.
    BrowserDBDeviceTapeObject theTapeObj = (BrowserDBDeviceTapeObject) theObj;
    try {
      ASDB_LWTape theLWTape = theTapeObj.getTape();
      ASDB_Tape theTape = theLWTape.get_ASDB_Tape(theRestoreData.theDatabase.objectHandler);
      theTape.rewind();
      theTape.clearAndDestroy();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public final MlTree getTree() {
    return theTree;
  } // getTree

  /**
   * Returns 0 if a source is selected, -2 if none is selected,
   * -400 if not connected.
   */
  public final int checkError()
  {
    if (!(theRestoreData.theClientComm.isConnected() &&
          theRestoreData.theDatabase != null))
      {
        return -400;
      }

    int theRowDown;
    int theTotalRows = ((Integer)theTree.getValue("rows")).intValue();
    BrowserObject theObj;
    boolean isSourceSelected = false;

    // The step skips each row's visible children, so starting from row 0 only top level tape rows
    // are checked. Example: a tape at row 0 with 3 expanded children leads next to row 4. Any tape
    // in state 1 or 2 counts as a selection.
    for (theRowDown = 0;
         theRowDown < theTotalRows;
         theRowDown = skipToNextSameLevel(theRowDown))
      {
        theObj = (BrowserObject)theTree.getRowValue(1, theRowDown, "rowUserObject");
        int theImageType = theTree.getImageType(theRowDown);
        if (theImageType != 0)
          {
            isSourceSelected = true;
            break;
          }
      }
    if (!isSourceSelected)
      {
        return -2;
      }
    return 0;
  }

  /**
   * Scan the tree for selected sources, prepare the information needed for ASQRestoreJob
   * and add the source nodes to the job.
   */
  public final int constructSourceNode(ASQRestoreJob theJob) {
    ASQTapeNode theTapeNode = null;
    ASQTape theTape = null;
    ASQTapeXtension theTapeXtension = null;
    ASQTapeItem theTapeItem = null;
    ASQDiskNode theNode = null;
    ASQDisk theDisk = null;
    ASQDiskItem theDiskItem = null;

    ASDB_Session theSession = null;
    ASDB_Detail theDetail = null;
    ASDB_LWSession theLWSession = null;
    ASDB_LWDetail theLWDetail = null;
    PASDB_LWRestoreItemColl theLWRestoreItemColl = new PASDB_LWRestoreItemColl();
    VectorArray theVectorArray;
    Vector theVec;
    Vector theRestoreItemList = new Vector(10);
    BrowserObject theObj;
    SourcePanel theSourcePanel = theRestoreData.theSourcePanel;

    boolean isSourceSelected = false;
    int theRC = 0;
    PString theDummyString = new PString();
    PInteger theDummyInteger = new PInteger();

    if (!(theRestoreData.theClientComm.isConnected() &&
          theRestoreData.theDatabase != null))
      {
        return -400;
      }

    // The restore view is set on the job before any scan, even when the method later returns -2.
    theJob.setRestoreView(2);
    int g;
    int theRowDown = 0;
    int theTotalRows = ((Integer)theTree.getValue("rows")).intValue();
    Integer level;
    String theString;
    // The first pass looks only at session rows. A marked session (state 2) becomes one tape node
    // with one ASQTape per restore item, and the method returns 0 at once. A partly marked session
    // (state 1) ends the pass with theRowDown on its first child. An unmarked session is skipped
    // with its children, and any other row moves on by one.
    while (theRowDown < theTotalRows)
      {
        theObj = (BrowserObject)theTree.getRowValue(1, theRowDown, "rowUserObject");
        if (!(theObj instanceof BrowserDBSessionObject))
          {
            theRowDown++;
            continue;
          }
        int theImageType = theTree.getImageType(theRowDown);
        if (theImageType == 2) {
          isSourceSelected = true;
          try {
            theLWSession = ((BrowserDBSessionObject)theObj).getLWSession();
            theSession = theLWSession.get_ASDB_Session(theRestoreData.theDatabase.objectHandler);
            // restoreItems fills the collection with the tape positions of everything in this
            // session.
            theRC = theSession.restoreItems(theLWRestoreItemColl, new Integer(0));
            if( theRC == 1 ) {
              theRC = theRestoreData.displayASDBError();
              if (theRC != 95 )
                return -400;
            }
            theVec = theLWRestoreItemColl.value;
            Debug.out(888, "SourceFileSystemPanel::constructSourceNode() -> restoreItem = " + theVec);

            theTapeNode = new ASQTapeNode();
            theJob.addSourceNode(theTapeNode);

            for (g = 0; g < theVec.size(); g++) {
              ASDB_LWRestoreItem theLWRestoreItem = (ASDB_LWRestoreItem) theVec.elementAt(g);
              theTape = new ASQTape();
              theTapeNode.addTape( theTape);
              // The device group is whatever is chosen in the source panel's session group choice
              // when the job is built.
              theTape.setDeviceGroup(theSourcePanel.theSessionGroupChoice.getSelectedItem());
              theTape.setTapeName(theLWRestoreItem._tapeName);
              theTape.setTapeID(theLWRestoreItem._tapeID);
              theTape.setTapeSeq(theLWRestoreItem._seqNo);
              theTape.setSessionNumber( theLWRestoreItem._sessNo );
              // For each item the session is reopened by tape ID and session number only to read
              // its end time, which is the fifth argument of get; the other outputs go into
              // dummies.
              PInteger theSessionEndTime = new PInteger();
              try {
                theSession = new ASDB_Session(theRestoreData.theDatabaseSC);
                theSession.constructor(theRestoreData.theDatabase.objectHandler,
                                       theLWRestoreItem._tapeID, theLWRestoreItem._sessNo);
                try {
                  theSession.get(theDummyString, theDummyString, theDummyInteger,
                                 theDummyInteger, theSessionEndTime, theDummyString,
                                 theDummyString, theDummyString, theDummyString) ;
                }
                finally {
                  // destructor runs even when get throws, so the session handle is released before
                  // the exception becomes -400.
                  theSession.destructor();
                }
              }
              catch (Exception e) {
                return -400;
              }
              /* Build 800 and later: attach the session end time as a tape extension */
              if (theRestoreData.theBuildNo >= 800) {
                theTapeXtension = new ASQTapeXtension();
                theTapeXtension.setSessionEndTime(theSessionEndTime.value.intValue());
                theTape.setTapeXtension( theTapeXtension );
                theTape.optionOn( 0x08000000 );
              }
              // The end time is set on the tape itself whatever the build number.
              theTape.setSessionEndTime(theSessionEndTime.value.intValue());
            }
            return 0;
          }
          catch (Exception e) {
            System.out.println("SourceTapePanel::constructSourceNode() - > Exception = " + e);
            return -400;
          }
        }
        else if( theImageType == 1 ) {
            // One step lands on the first child of the partly marked session, where the second
            // pass starts.
            theRowDown += 1;
            break;
          }
        
        else
          theRowDown += theTree.countRowChildren( theRowDown ) + 1;
      }
    // The second pass runs from that child to the end of the tree. Each row in state 2 that holds
    // a session or detail adds its restore items and has its subtree skipped. Rows in other states
    // move on by one, so their descendants are still visited.
    while (theRowDown < theTotalRows) {
      level = (Integer)theTree.getRowValue(1, theRowDown, "rowLevel");
      theObj = (BrowserObject)theTree.getRowValue(1, theRowDown, "rowUserObject");
      theString = (String)theTree.getCellValue(theRowDown, 0, "cellString");
      int theImageType = theTree.getImageType(theRowDown);
      if (theImageType != 2) {
        theRowDown++;
        continue;
      }
      
      isSourceSelected = true;
      try {
        if (theObj instanceof BrowserDBSessionObject) {
          theLWSession = ((BrowserDBSessionObject)theObj).getLWSession();
          theSession = theLWSession.get_ASDB_Session(theRestoreData.theDatabase.objectHandler);
          theRC = theSession.restoreItems(theLWRestoreItemColl, new Integer(0));
        }
        else if (theObj instanceof BrowserDBDetailObject) {
          theLWDetail = ((BrowserDBDetailObject)theObj).getLWDetail();
          theDetail = theLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
          theRC = theDetail.restoreItems(theLWRestoreItemColl, new Integer(0));
        }
        else {
          System.out.println("SourceTapePanel::constructSourceNode() -> Unrecognized object in tree");
          theRowDown++;
          continue;
        }
      }
      catch (Exception e) {
        System.out.println("SourceTapePanel::constructSourceNode() -> Exception = " + e);
        // When the catalog call fails, the row's whole subtree is skipped and the scan goes on.
        theRowDown = skipToNextSameLevel(theRowDown);
        continue;
      }
      if( theRC == 1 ) {
        theRC = theRestoreData.displayASDBError(); 
        if (theRC != 95 )
          return -400;
      }
      theVec = theLWRestoreItemColl.value;
      Debug.out(888, "SourceTapePanel::constructSourceNode() -> restoreItem = " + theVec);
      for (g = 0; g < theVec.size(); g++) {
        ASDB_LWRestoreItem theLWRestoreItem = (ASDB_LWRestoreItem)theVec.elementAt(g);
        RestoreItem theItem = new RestoreItem(theLWRestoreItem._fileName,
                                              theLWRestoreItem._tapeName, theLWRestoreItem._tapeLevel,
                                              theLWRestoreItem._ctime, theLWRestoreItem._tapeID,
                                              theLWRestoreItem._seqNo, theLWRestoreItem._sessNo,
                                              theLWRestoreItem._chunkNo, theLWRestoreItem._offsetNo,
                                              theLWRestoreItem._hostType);
        Debug.out(888, "SourceTapePanel::constructSourceNode() -> restoreItem = " + theItem);
        int theOption;
        // Bit 1 of theLWDetail's flags picks the option for every item from this row: set gives 1,
        // clear gives 2. expandRow uses the same bit to choose a directory object over a file
        // object.
        if ((theLWDetail._flags.intValue() & 1) != 0)
          theOption = 1;
        else
          theOption = 2;
        theItem.theOption = theOption;
        theRestoreItemList.addElement(theItem);
      }
      theRowDown = skipToNextSameLevel(theRowDown);
    }

    if (!isSourceSelected)
      {
        return -2;
      }

    Debug.out(888, "SourceTapePanel::constructSourceNode() -> Before Sorting\n     " + theRestoreItemList);
    // The VectorArray adapter wraps theRestoreItemList, so sorting with RestoreItemSort puts the
    // list itself in order for the steps below.
    theVectorArray = new VectorArray(theRestoreItemList);
    Sorting.sort(theVectorArray, new RestoreItemSort());

    Debug.out(888, "SourceTapePanel::constructSourceNode() -> After Sorting\n     " + theRestoreItemList);
    // Duplicates are removed by comparing neighbours only, so this depends on the sort placing
    // equal items side by side. After a removal i stays where it is, so longer runs collapse.
    // Example: A, A, A, B becomes A, B after two removals and one step.
    for (int i = 0; i < theRestoreItemList.size() - 1; ) {
      RestoreItem theFirst = (RestoreItem)theRestoreItemList.elementAt(i);
      RestoreItem theSecond = (RestoreItem)theRestoreItemList.elementAt(i + 1);
      System.out.println("Vector = " + theRestoreItemList);
      if (theFirst.equals(theSecond)) {
        theRestoreItemList.removeElementAt(i + 1);
      }
      else {
        i++;
      }
    }

    Debug.out(888, "SourceTapePanel::constructSourceNode() -> After unify\n     " + theRestoreItemList);
    // Every collected item goes into one tape node. A new ASQTape starts whenever the tape ID or
    // sequence number differs from the previous item, and i == 0 is tested first so the null
    // previous values are never read. The session number comes from the first item of each run.
    // Example: items on (5,1), (5,1), (5,2) give two tapes with two and one items.
    theTapeNode = new ASQTapeNode();
    theJob.addSourceNode(theTapeNode);
    Integer thePrevTapeID = null;
    Integer thePrevSeqNo  = null;

    for (int i = 0; i < theRestoreItemList.size(); i++) {
      RestoreItem theItem = (RestoreItem)theRestoreItemList.elementAt(i);
      if( i == 0 ||
          thePrevTapeID.intValue() != theItem.theTapeID.intValue() ||
          thePrevSeqNo.intValue()  != theItem.theSeqNo.intValue()  ) {
        theTape = new ASQTape();
        theTapeNode.addTape( theTape );
        theTape.setDeviceGroup( theSourcePanel.theSessionGroupChoice.getSelectedItem());
        theTape.setTapeName( theItem.theTapeName );
        theTape.setTapeID( theItem.theTapeID );
        theTape.setTapeSeq( theItem.theSeqNo );
        theTape.setSessionNumber( theItem.theSessNo );
        thePrevTapeID = theItem.theTapeID;
        thePrevSeqNo  = theItem.theSeqNo;
      }
      // On the tape each item is addressed by its chunk and offset numbers, together with the file
      // or directory name.
      theTapeItem = new ASQTapeItem(theItem.theChunkNo.intValue(),
                                    theItem.theOffsetNo.intValue());
      theTapeItem.setOptions(theItem.theOption);
      theTapeItem.setFileOrDir(theItem.theFileName);
      theTape.addTapeItem(theTapeItem);
    }
   
    // Returns 0 even when the item list ended up empty; -2 was already returned when nothing was
    // marked.
    return 0;
  }

  /**
   * Load the children of the expanded row from the catalog.
   */
  protected void expandRow(int theRow) {
    if (!(theRestoreData.theClientComm.isConnected() &&
          theRestoreData.theDatabase != null))
      {
        return;
      }

    // A row in state 1 is not reloaded, so expanding a partly marked row keeps its current
    // children and their marks.
    int theImageType = theTree.getImageType(theCurrentRow);
    if (theImageType == 1)
      return;
    // Existing children are deleted before reloading so that repeated expansion does not duplicate
    // rows; their marks are replaced by states taken from the parent.
    int theTotal = theTree.countRowChildren(theCurrentRow);
    if (theTotal != 0)
      {
        theTree.setValue("layoutFrozen", true);
        theTree.deleteRows(1, theCurrentRow + 1, theTotal);
        theTree.setValue("layoutFrozen", false);
      }
    // theRow and theCurrentRow name the same row when called from rowExpanded: the object and
    // level come from theRow, while deletion and insertion use theCurrentRow.
    theCurrentObj = (BrowserObject) theTree.getRowValue(1, theRow, "rowUserObject");
    Integer level = (Integer) theTree.getRowValue(1, theRow, "rowLevel");
    theRow++;

    theRestoreData.theRestorePanel.setTempStatus("Retrieving data from catalog");
    theRestoreData.theTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    MlTreeRowDefinition rows[];
    try {
      PInteger theDummy = new PInteger();
      int theRC = 0;

      PASDB_LWNextLevelColl theLWNextLevelColl = new PASDB_LWNextLevelColl();
      // The object type chooses which catalog handle lists the next level. Entries come back as
      // ASDB_LWNextLevel, each a session or a detail; any other object leaves theRC at 0 and the
      // collection empty, so no rows are added.
      if (theCurrentObj instanceof BrowserDBDeviceTapeObject) {
        BrowserDBDeviceTapeObject theTapeObj = (BrowserDBDeviceTapeObject) theCurrentObj;
        ASDB_LWTape theLWTape = theTapeObj.getTape();
        ASDB_Tape theTape = theLWTape.get_ASDB_Tape(theRestoreData.theDatabase.objectHandler);
        theRC = theTape.enumerate(theLWNextLevelColl, new Integer(0), theDummy, new Integer(0) );
      }
      else if (theCurrentObj instanceof BrowserDBSessionObject) {
        BrowserDBSessionObject theSessionObj = (BrowserDBSessionObject) theCurrentObj;
        ASDB_LWSession theLWSession = theSessionObj.getLWSession();
        ASDB_Session theSession = theLWSession.get_ASDB_Session(theRestoreData.theDatabase.objectHandler);
        theRC = theSession.enumerate(theLWNextLevelColl, new Integer(0), theDummy, new Integer(0) );
      }
      else if (theCurrentObj instanceof BrowserDBDetailObject) {
          BrowserDBDetailObject theDetailObj = (BrowserDBDetailObject) theCurrentObj;
          ASDB_LWDetail theLWDetail = theDetailObj.getLWDetail();
          ASDB_Detail theDetail = theLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
          theRC = theDetail.enumerate(theLWNextLevelColl, new Integer(0), theDummy, new Integer(0) );
      }

      // As in reloadPanel, a code of 1 aborts unless displayASDBError answers 95, and status and
      // cursor are restored before returning.
      if( theRC == 1 ) {
        theRC = theRestoreData.displayASDBError();
        if (theRC != 95 )
          {
            theRestoreData.theRestorePanel.displayStatus();
            theRestoreData.theTopFrame.setCursor(Cursor.getDefaultCursor());
            return;
          }
      }

      theTree.setValue("layoutFrozen", true);
      Debug.out(888, "SourceTapePanel::expandRow() -> Value = " + theLWNextLevelColl.value);

      // There is one row definition per entry; an entry of neither kind leaves its slot as a
      // default definition.
      rows = new MlTreeRowDefinition [theLWNextLevelColl.value.size()];
      for (int i = 0; i < theLWNextLevelColl.value.size(); i++) {
        rows[i] = new MlTreeRowDefinition();
        ASDB_LWNextLevel theLWNextLevel = (ASDB_LWNextLevel) theLWNextLevelColl.value.elementAt(i);
        if (theLWNextLevel instanceof ASDB_LWSession) {
          ASDB_LWSession theLWSession = (ASDB_LWSession) theLWNextLevel;

          /* Session number, host name and source directory for the display string */
          theRestoreData.theObject[0] = theLWSession._sessNo;
          theRestoreData.theObject[1] = theLWSession._hostName;
          theRestoreData.theObject[2] = theLWSession._srcDir;

          // The three values in the shared theRestoreData.theObject array fill the session format
          // string, and each session overwrites them.
          BrowserDBSessionObject theSessionObj = new BrowserDBSessionObject(StringSet.getString("Session.xxx..xxx_xxx", theRestoreData.theObject), theCurrentObj);
          theSessionObj.setRestoreData(theRestoreData);
          theSessionObj.setLWSession(theLWSession);

          // Children sit one level below the expanded row, start collapsed and, for sessions, take
          // the parent's mark state unchanged.
          rows[i].level = level.intValue() + 1;
          rows[i].expands = theSessionObj.isExpandable();
          rows[i].isExpanded = false;
          rows[i].image = theSessionObj.getImage();
          rows[i].imgType = theImageType;
          rows[i].rowUserObject = theSessionObj;
          rows[i].string = theSessionObj.getName();
        }
        else if (theLWNextLevel instanceof ASDB_LWDetail) {
          ASDB_LWDetail theLWDetail = (ASDB_LWDetail) theLWNextLevel;

          BrowserDBDetailObject theDetailObj;
          if( (theLWDetail._flags.intValue() & 1) != 0 ) {
            theDetailObj = new BrowserDBDirectoryObject(theLWDetail._fileName, theCurrentObj);
          } else {
            theDetailObj = new BrowserDBFileObject(theLWDetail._fileName, theCurrentObj);
          }
          theDetailObj.setRestoreData(theRestoreData);
          theDetailObj.setLWDetail(theLWDetail);

          rows[i].level = level.intValue() + 1;
          rows[i].expands = theDetailObj.isExpandable();
          rows[i].isExpanded = false;
          rows[i].image = theDetailObj.getImage();
          // Detail rows combine the parent's state with the object's own image state by bitwise
          // OR. Example: parent 2 and own state 0 give 2, while parent 0 takes the object's own
          // state.
          rows[i].imgType = theImageType | theDetailObj.getImageState();
          rows[i].rowUserObject = theDetailObj;
          rows[i].string = theDetailObj.getName();

        }
      }
    }
    catch (Exception e) {
      System.out.println("SourceTapePanel::expandRow() -> " + e);
      e.printStackTrace();
      // On failure no rows are added, but the old children were already deleted, so the row is
      // left without children; layout, status and cursor are restored as on success.
      theTree.setValue("layoutFrozen", false);
      theRestoreData.theRestorePanel.displayStatus();
      theRestoreData.theTopFrame.setCursor(Cursor.getDefaultCursor());
      return;
    }
    // All children go in with one call directly below the expanded row.
    theTree.addRows(rows, theCurrentRow + 1);
    theTree.setValue("layoutFrozen", false);

    theRestoreData.theRestorePanel.displayStatus();
    theRestoreData.theTopFrame.setCursor(Cursor.getDefaultCursor());
  } // expandRow

  /**
   * Rewind the catalog object of the first child and remove the children rows.
   */
  protected void collapseRow(int theRow) {
    BrowserObject theObj;
    int theImageType = theTree.getImageType(theRow);

    // A partly marked row is never collapsed here, so its marked descendants stay in the tree
    // where constructSourceNode's second pass can reach them.
    if (theImageType == 1)
      return;
    if (!(theRestoreData.theClientComm.isConnected() &&
          theRestoreData.theDatabase != null))
      {
        return;
      }
    if (!(theRestoreData.theClientComm.isConnected() &&
          theRestoreData.theDatabase != null))
      return;
    theCurrentObj = (BrowserObject) theTree.getRowValue(1, theRow, "rowUserObject");
    int theTotal = theTree.countRowChildren(theRow);

    if (theTotal == 0)
      return;

    // Only the object in the first child row is rewound and its handle destroyed, chosen by its
    // type; errors are printed and do not stop the removal of the rows.
    theObj = (BrowserObject) theTree.getRowValue(1, theRow + 1, "rowUserObject");
    Debug.out(888, "SourceTapePanel::collapseRow() -> Going to rewind " + theObj.getName());
    try {
      if (theObj instanceof BrowserDBDeviceTapeObject) {
        ASDB_LWTape theLWTape = ((BrowserDBDeviceTapeObject) theObj).getTape();
        ASDB_Tape theTape = theLWTape.get_ASDB_Tape(theRestoreData.theDatabase.objectHandler);
        theTape.rewind();
        theTape.clearAndDestroy();
      }
      else if (theObj instanceof BrowserDBSessionObject) {
        ASDB_LWSession theLWSession = ((BrowserDBSessionObject) theObj).getLWSession();
        ASDB_Session theSession = theLWSession.get_ASDB_Session(theRestoreData.theDatabase.objectHandler);
        theSession.rewind();
        theSession.clearAndDestroy();
      }
      else if (theObj instanceof BrowserDBDetailObject) {
          ASDB_LWDetail theLWDetail = ((BrowserDBDetailObject) theObj).getLWDetail();
          ASDB_Detail theDetail = theLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
          theDetail.rewind();
          theDetail.clearAndDestroy();
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // The children are deleted, so the next expandRow loads them again from the catalog.
    theTree.setValue("layoutFrozen", true);
    theTree.deleteRows(1, theRow + 1, theTotal);
    theTree.setValue("layoutFrozen", false);
  } // collapseRow

  /**
   * Show the card of the selected row.
   */
  protected void selectRow(MlGridEvent event, int theRow) {
    CardLayout theCardLayout = theRestoreData.theSourceCardLayout;
    ShowCardPanel thePanel = theRestoreData.theSourceCardPanel;
    BrowserObject theObj;

    // The selected row's object decides which card ShowCardPanel displays.
    theCurrentObj = (BrowserObject) theTree.getRowValue(1, theRow, "rowUserObject");
    theObj = theCurrentObj.getParent();

    Debug.out(888, "SourceTapePanel::selectRow() -> CurrentObj = " + theCurrentObj + " -> Card = " + theCurrentObj.getCard());
    thePanel.showCard(theCurrentObj);

    // The parent chain, from the selected object up to the root, is only logged.
    theObj = theCurrentObj;
    theObj.debug();
    while( theObj != null ) {
      Debug.out(888, "SourceTapePanel::selectRow() -> Name(" + theObj.getName() + ")");
      theObj = theObj.getParent();
    }
  }

  /**
   * handling for hitting the graphical boxes to check/uncheck branches.
   */
  private void GraphicsHit() {
    int theRow;
    int theLevel, theClickedLevel;
    int theRowUp, theRowDown;
    int theTotalRows;// No of rows in the container
    int nRows; // Temporary
    boolean rowIsExpanded; // true = row is expanded
    BrowserObject theObj; // User object in current row
    BrowserDBSessionObject theSessionObj; // -- Session object
    int theType;
    // The row count is read once; the state 2 branch lowers it as it deletes rows so the later
    // loops stay in range.
    theTotalRows = ((Integer)theTree.getValue("rows")).intValue();

    theCurrentObj = (BrowserObject)theTree.getRowValue(1, theCurrentRow, "rowUserObject");
    theType = theTree.getImageType(theCurrentRow);

    // Marking an unmarked row first clears the other sessions. Each session in state 1 or 2 other
    // than the one holding the clicked row is reset to 0 with all its children, and so is the
    // nearest tape row above it. When the clicked row is a tape, getSessionObject returns null and
    // every marked session is cleared.
    if (theType == 0)
      {
        theSessionObj = getSessionObject(theCurrentObj);
        for (theRow = 0; theRow < theTotalRows; )
          {
            theObj = (BrowserObject)theTree.getRowValue(1, theRow, "rowUserObject");
            // If this row is not a session object, ignore!
            if (!(theObj instanceof BrowserDBSessionObject))
              {
                theRow++;
                continue;
              }

            int type = theTree.getImageType(theRow);
            if (theObj != theSessionObj && type != 0)
              {
                nRows = theTree.countRowChildren(theRow);
                // The range covers the session row and its nRows descendants inclusively.
                for (int i = theRow; i <= theRow + nRows; i++)
                  {
                    theTree.setImageType(i, 0, true);
                  }
                // Moving upward, the first tape row found is the tape that owns this session.
                for (int i = theRow; i >= 0; i--)
                  {
                    theObj = (BrowserObject)theTree.getRowValue(1, i,"rowUserObject");
                    if (theObj instanceof BrowserDBDeviceTapeObject)
                      {
                        theTree.setImageType(i, 0, true);
                        break;
                      }
                  }
                theRow += nRows + 1;
              }
            else
              theRow += theTree.countRowChildren(theRow) + 1;
          }
      }
    theClickedLevel = ((Integer)theTree.getRowValue(1, theCurrentRow, "rowLevel")).intValue();
    // A click flips the state: 0 or 1 becomes 2, and 2 becomes 0. Any other value is logged and
    // written back unchanged.
    switch(theType) {
    case 0:
    case 1:
      theType = 2;
      break;
    case 2:
      {
        theType = 0;
        rowIsExpanded = ((Boolean)theTree.getRowValue(1, theCurrentRow, "rowIsExpanded")).booleanValue();
        // When a collapsed row is unmarked, the deeper rows directly below it are deleted one by
        // one at the same index until a row at its level or higher appears.
        if (!rowIsExpanded)
          {
            theRowDown = theCurrentRow + 1;
            while (theTotalRows > theRowDown &&
                   theClickedLevel < (theLevel = ((Integer)theTree.getRowValue(1, theRowDown, "rowLevel")).intValue()))
              {
                theTree.deleteRows(1, theCurrentRow + 1, 1);
                theTotalRows--;
              }
          }
        break;
      }
    default:
      System.out.println("SourceTapePanel GraphicsHit() -> ERROR Image Type");
    }
    // The new state goes to the clicked row and to every following row deeper than it, which is
    // its whole subtree. Example: clicked level 2 at row 3, rows 4 and 5 at level 3, row 6 at
    // level 2: rows 3 to 5 change.
    theTree.setImageType(theCurrentRow, theType, true);
    theClickedLevel = ((Integer)theTree.getRowValue(1, theCurrentRow, "rowLevel")).intValue();
    theRow = theCurrentRow + 1;
    while (theRow < theTotalRows &&
           theClickedLevel < (theLevel = ((Integer)theTree.getRowValue(1, theRow, "rowLevel")).intValue())) {
      theTree.setImageType(theRow, theType, true);
      theRow++;
    }
    // After marking, every ancestor is set to 1. For each level from the clicked one down to 2,
    // the scan moves up past rows at that level or deeper, and the first shallower row is the
    // parent. Example: clicked level 3 at row 5, rows 4 and 3 deeper, row 2 at level 2: rows 2 and
    // 1 become 1.
    if (theType == 2) {
      theRow = theCurrentRow - 1;
      for ( theLevel = theClickedLevel; theLevel > 1; theLevel-- ) {
        while (theLevel <= ((Integer)theTree.getRowValue(1, theRow, "rowLevel")).intValue()) {
          Debug.out(888, "SourceTapePanel::GraphicsHit() -> theLevel = " + theLevel + ", theRow = " + theRow);
          theRow--;
        }
        Debug.out(888, "SourceTapePanel::GraphicsHit() -> theLevel = " + theLevel + ", theRow = " + theRow);
        theTree.setImageType(theRow, 1, true);
        theRow--;
      }
      return;
    }
    // After unmarking, the ancestors are worked out again level by level. A parent becomes 1 if
    // any sibling above or below the clicked row is in state 1 or 2, and 0 otherwise. Reaching an
    // ancestor that is already 1 stops the climb, and the levels above it are left as they are.
    theLevel = theClickedLevel;
    theRowUp = theCurrentRow - 1;
    theRowDown = theCurrentRow + 1;
    while (theLevel > 1) {
      boolean isMixed = false;
      // theRowUp moves up over rows at this level or deeper, noting any marked sibling, until it
      // reaches a shallower row, which is the parent for this level.
      int theRowLevel =((Integer)theTree.getRowValue(1, theRowUp, "rowLevel")).intValue();
      while (true) {
        if (theLevel > theRowLevel) {
          if (!isMixed && theRowDown < theTotalRows) {
            // theRowDown moves over the rows below that belong to this sibling group and is not
            // reset between levels, so each level goes on from where the last one stopped; once a
            // mixed sibling is found, the rows are only skipped.
            while (theLevel <= ((Integer)theTree.getRowValue(1, theRowDown, "rowLevel")).intValue())
              {
                if (isMixed) {
                  if (++theRowDown >= theTotalRows) break;
                }
                else {
                  int theImageType = theTree.getImageType(theRowDown);
                  if (theImageType == 2 ||
                      theImageType == 1) isMixed = true;
                  if (++theRowDown >= theTotalRows) break;
                }
              }
          }
          if (isMixed) {
            if (theTree.getImageType(theRowUp) == 1)
              return;
            theTree.setImageType(theRowUp, 1, true);
          }
          else
            theTree.setImageType(theRowUp, 0, true);
          // The parent's new state joins the check at the next level, because theRowUp already
          // points at it and it is now a sibling there.
          theLevel--;
          break;
        }
        if (isMixed) {
          theRowUp--;
          theRowLevel = ((Integer)theTree.getRowValue(1, theRowUp, "rowLevel")).intValue();
          continue;
        }
        int theImageType = theTree.getImageType(theRowUp);
        if (theImageType == 2 ||
            theImageType == 1)
          isMixed = true;
        theRowUp--;
        theRowLevel =((Integer)theTree.getRowValue(1, theRowUp, "rowLevel")).intValue();
      }
    }
  }

  /**
   * Return the row number that reference to the same level as current one.
   */
  private int skipToNextSameLevel(int theRowDown)
  {
    // Example: row 2 with 4 visible descendants gives 7, and with none it gives 3.
    theRowDown += theTree.countRowChildren(theRowDown) + 1;
    return theRowDown;
  }

  /**
   * Return session object that current object belongs to.
   */
  private BrowserDBSessionObject getSessionObject(BrowserObject theObj) {
    // Walks up the parent links and returns the first session object found, which may be theObj
    // itself; when the chain has no session, as for a tape row, it logs and returns null.
    while (theObj != null)
      {
        if (theObj instanceof BrowserDBSessionObject)
          {
            Debug.out(888, "SourceTapePanel::getSessionObject() -> SessionObj = " + theObj);
            return (BrowserDBSessionObject)theObj;
          }
        Debug.out(888, "SourceTapePanel::getSessionObject() -> Obj = " + theObj);
        theObj = theObj.getParent();
      }
    System.out.println("SourceTapePanel::getSessionObject() -> ERROR!!!!!");
    return null;
  }
} // SourceTapePanel
