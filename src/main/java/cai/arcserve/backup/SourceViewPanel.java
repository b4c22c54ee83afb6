/*
 * Shows the backup sources as a tree and converts between that tree and a backup job.
 * changeARCserveHost fills seven level-1 agent rows. Expanding a row adds hosts from the agent
 * host list, volumes from a host's root listing, or directories and files from a directory
 * listing, and each row keeps its BrowserObject as "rowUserObject". Tree events start named worker
 * threads that lock the panel and reach expandRow, collapseRow or GraphicsHit through run().
 * GraphicsHit keeps check marks (0 empty, 1 partial, 2 full) consistent. constructSourceNode turns
 * marked rows into ASQ job objects, and loadScript marks rows from a job.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskItem;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQMacNode;
import cai.arcserve.backend.jobscript.ASQNDSNode;
import cai.arcserve.backend.jobscript.ASQNetwareNode;
import cai.arcserve.backend.jobscript.ASQOS2Node;
import cai.arcserve.backend.jobscript.ASQUnixNode;
import cai.arcserve.backend.jobscript.ASQWin95Node;
import cai.arcserve.backend.jobscript.ASQWinNTNode;
import cai.arcserve.backend.jobscript.ASQWindowsNode;
import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.PUAHostColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.BusyActionPerformer;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.ObjectListener;
import cai.arcserve.jobmanager.DBLoginDialog;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.VerificationData;
import cai.lang.SString;
import cai.util.Debug;
import cai.util.DetectCodeType;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeRowDefinition;

public class SourceViewPanel extends Panel implements Runnable {
  /**
   * Actions for GraphicsHit: SET always makes the row full (2), while TOGGLE turns 0 and 1 into 2
   * and turns 2 into 0.
   */
  public final static int SET    = 1;
  public final static int TOGGLE = 2;

  /**
   * Shared context for the whole backup screen; init registers this panel in it and takes the
   * clipboard, source panel and code-type detector from it.
   */
  BackupData theBackupData;

  /**
   * Rows are addressed by index, and a row's descendants are the countRowChildren(row) rows right
   * after it, so every walk here skips a whole subtree by adding that count plus one.
   */
  MlTree theTree;
  /**
   * Assigned by loadScript (placeholder hosts) and cleanup; the other methods declare locals of
   * the same name that hide this field.
   */
  UAHost theUAHost;
  /**
   * Copied from theBackupData in expandWSRow before the host list is opened and enumerated.
   */
  UAHostList theUAHostList;

  /**
   * Both dialogs are created on first use and then reused, being packed and centred again on each
   * popup.
   */
  LoginDialog theLoginDialog;
  DBLoginDialog theDBLoginDialog;

  // Tree events are handled on their own threads, see run()
  class MlTreeEventHandler extends MlTreeAdapter {
    /**
     * The work runs on a new thread because expanding may block on agent calls and login dialogs.
     * Each thread keeps its own event row and sets theCurrentRow from it while it holds the
     * panel's lock.
     */
    public void rowExpanded(MlTreeEvent e) {
      startWorker(e.row, "expandRow");
    }

    public void rowCollapsed(MlTreeEvent e) {
      startWorker(e.row, "collapseRow");
    }

    public void graphicsHit(MlTreeEvent e) {
      startWorker(e.row, "graphicsHit");
    }

    /**
     * The thread name is what run() compares to pick the action, so it must be one of the three
     * names passed by the handlers above.
     */
    private void startWorker(final int theRow, String theName) {
      // Holding the panel's monitor for the whole run serialises all workers, and because it is
      // the same monitor the synchronized methods below use, those calls re-enter without
      // blocking.
      new Thread(new Runnable() {
        public void run() {
          synchronized (SourceViewPanel.this) {
            theCurrentRow = theRow;
            SourceViewPanel.this.run();
          }
        }
      }, theName).start();
    }
  };

  class MlGridEventHandler extends MlGridAdapter {
    /**
     * Grid selection is handled on the event thread itself, with a wait cursor shown while
     * selectRow updates the card and the listener.
     */
    public void rowSelected(MlGridEvent e) {
      theBackupData.setWaitCursor();
      selectRow(e.row);
      theBackupData.restoreCursor();
    }
  };

  /**
   * One resource list reused by every multi-value setValues call; each use starts with clear() so
   * keys from the previous call, such as "rowUserObject", are not applied again to another row.
   */
  MlResources res = new MlResources();

  SourcePanel theSourcePanel;
  BusyActionPerformer theBAP;

  /**
   * Scratch buffers: theClassName is built in expandWSRow, the two path buffers in expandUADirRow
   * and selectRow; each is reset with setLength(0) before use.
   */
  StringBuffer theClassName = new StringBuffer(100);
  StringBuffer theFullPath = new StringBuffer(200);
  StringBuffer theDisplayFullPath = new StringBuffer(200);

  /**
   * Name of the job node loadScript is placing; it is uppercased during the host search and then
   * used as the name of a placeholder host.
   */
  String _theNodeName;

  /**
   * The same Vector as theBackupData.theClipboard; PopupDBLoginDialog loads it before the database
   * dialog, and callers read elements 0 and 1 back afterwards as the user name and password.
   */
  Vector theClipboard;

  /**
   * Cleared the first time a host's user name equal to the domain user name is blanked, so later
   * retries keep whatever the user typed.
   */
  boolean isFirstTimeLogin = true;

  /**
   * Row of the tree event being handled; set under the panel lock just before run() reads it.
   */
  int theCurrentRow;

  DetectCodeType theDCT;
  String theEncoding = "8859_1"; // Latin-1

  /**
   * Only one listener is kept; addObjectListener replaces any earlier one.
   */
  ObjectListener objListener;

  public SourceViewPanel(BackupData theBackupData) {
    init(theBackupData);
  }

  /**
   * The tree gets its resources and listeners before it is added to the panel, and
   * changeARCserveHost runs last because it needs the finished tree to add the top-level rows.
   */
  private void init(BackupData theBackupData) {
    Debug.out(999, "SourceViewPanel::init() called");

    this.theBackupData = theBackupData;
    theClipboard = theBackupData.theClipboard;
    theBackupData.theSourceViewPanel = this;
    theSourcePanel = theBackupData.theSourcePanel;
    theDCT = theBackupData.theDCT; // Multi-bytes

    setBackground(null); // transparent
    setLayout(new BorderLayout());

    // Create the tree
    theTree = new MlTree();

    // Configure
    // attach user preferences to initialize the tree before any visuals are initialized
    res.clear();
    // These values are applied in one setValues call before the tree is shown, so the font and
    // default cells apply from the first paint.
    res.add("doubleBuffer", true);
    res.add("cellDefaults", true);
    res.add("cellFont", ManagerData.theDialogFont);
    theTree.setValues(res);

    // Add event handlers
    MlTreeEventHandler theMlTreeEventHandler = new MlTreeEventHandler();
    // The tree handler starts worker threads, while the grid handler works on the event thread.
    theTree.addMlTreeListener(theMlTreeEventHandler);
    MlGridEventHandler theMlGridEventHandler = new MlGridEventHandler();
    theTree.addMlGridListener(theMlGridEventHandler);

    add("Center", theTree);

    // Builds the initial agent rows; the same method rebuilds them from scratch whenever it is
    // called again.
    changeARCserveHost();

    Debug.out(999, "SourceViewPanel::init() finished");
  }

  /**
   * Deletes every row and adds the seven agent rows at rows 0 to 6, one per platform, with layout
   * frozen so the tree is laid out once rather than after every row; hosts and their login state
   * below old rows are dropped with those rows.
   */
  public void changeARCserveHost() {
    Debug.out(999, "SourceViewPanel::changeARCserveHost() called");
    theTree.setValue("layoutFrozen", true);
    theTree.deleteAllRows();

    int theRow = 0;
    BrowserObject theObj;

    // Add top level node
    theObj = new BrowserMacWSObject(StringSet.getString("Macintosh.Agents"));
    // addRow inserts at index theRow, and the following setValues binds the BrowserObject to that
    // same index; every other method reads rows back through getRowValue(1, row, "rowUserObject")
    // and casts, so each row needs an object.
    theTree.addRow(1, theObj.isExpandable(), false,
            theRow, theObj.getImage(), theObj.getName(), 4);
    res.clear();
    res.add("row", theRow);
    res.add("rowUserObject", theObj);
    theTree.setValues(res);
    theRow++;

    // Add top level node
    theObj = new BrowserNWWSObject(StringSet.getString("NetWare.Agents"));
    theTree.addRow(1, theObj.isExpandable(), false,
            theRow, theObj.getImage(), theObj.getName(), 4);
    res.clear();
    res.add("row", theRow);
    res.add("rowUserObject", theObj);
    theTree.setValues(res);
    theRow++;

    // Add top level node
    theObj = new BrowserOS2WSObject(StringSet.getString("OS/2.Agents"));
    theTree.addRow(1, theObj.isExpandable(), false,
            theRow, theObj.getImage(), theObj.getName(), 4);
    res.clear();
    res.add("row", theRow);
    res.add("rowUserObject", theObj);
    theTree.setValues(res);
    theRow++;

    // Add top level node
    theObj = new BrowserUnixWSObject(StringSet.getString("UNIX.Agents"));
    theTree.addRow(1, theObj.isExpandable(), false,
            theRow, theObj.getImage(), theObj.getName(), 4);
    res.clear();
    res.add("row", theRow);
    res.add("rowUserObject", theObj);
    theTree.setValues(res);
    theRow++;

    // Add top level node
    theObj = new BrowserWin3xWSObject(StringSet.getString("Windows.3.x.Agents"));
    theTree.addRow(1, theObj.isExpandable(), false,
            theRow, theObj.getImage(), theObj.getName(), 4);
    res.clear();
    res.add("row", theRow);
    res.add("rowUserObject", theObj);
    theTree.setValues(res);
    theRow++;

    // Add top level node
    theObj = new BrowserWin95WSObject(StringSet.getString("Windows.95.Agents"));
    theTree.addRow(1, theObj.isExpandable(), false,
            theRow, theObj.getImage(), theObj.getName(), 4);
    res.clear();
    res.add("row", theRow);
    res.add("rowUserObject", theObj);
    theTree.setValues(res);
    theRow++;

    // Add top level node
    theObj = new BrowserWinNTWSObject(StringSet.getString("Windows.NT.Agents"));
    theTree.addRow(1, theObj.isExpandable(), false,
            theRow, theObj.getImage(), theObj.getName(), 4);
    res.clear();
    res.add("row", theRow);
    res.add("rowUserObject", theObj);
    theTree.setValues(res);
    theRow++;

    theTree.setValue("layoutFrozen", false);
    // Selecting row 0 leaves the first agent row highlighted after a rebuild.
    theTree.selectRow(0, true); // Select first row
  }

  /**
   * Puts focus on cell 0,0 and pushes the current selection through selectRow so the card panel
   * and the object listener match the highlighted row.
   */
  public void initialHighlight() {
    theTree.setFocus(0, 0);
    selectRow(theTree.getSelectedRow());
  }

  /**
   * Shows the database login dialog for an Oracle row and blocks until the dialog is done. Callers
   * preset theDialogReturn to -1 and treat 1 as the signal to stop trying and collapse the row.
   */
  protected void PopupDBLoginDialog(int theCurrentRow) {
    if (theDBLoginDialog == null) {
      theDBLoginDialog = new DBLoginDialog(theBackupData.theTopFrame,
              StringSet.getString("Database.Login"), false, theBackupData);
    }
    theDBLoginDialog.pack();
    CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

    BrowserOracleObject theOracleObj =
            (BrowserOracleObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");
    // Clearing first makes indexes 0, 1 and 2 hold exactly the database name, user name and
    // password for the dialog.
    theBackupData.theClipboard.removeAllElements();
    theBackupData.theClipboard.addElement(theOracleObj.getName());
    theBackupData.theClipboard.addElement(theOracleObj.theOracleData.theDBUserName);
    theBackupData.theClipboard.addElement(theOracleObj.theOracleData.theDBPassword);

    // The dialog is not modal, so waitHere is what blocks; when reached through run() it is the
    // worker thread that waits while the dialog runs on the event thread.
    theDBLoginDialog.setVisible(true); // Waiting for user response
    theBackupData.waitHere();   // for user to finish with the dialog
  }

  /**
   * Shows the host login dialog for the host in theCurrentRow, preloaded with its name and
   * HostSecurityData, and blocks until it is done; the caller's loop then retries
   * LoginToARCserveHost with whatever that security data now holds.
   */
  protected void PopupLoginDialog(int theCurrentRow) {
    // Records this panel as the parent in the shared context before the dialog is shown.
    theBackupData.theParentPanel = this;

    if (theLoginDialog == null) {
      theLoginDialog = new LoginDialog(theBackupData.theTopFrame,
              StringSet.getString("Login"), false, theBackupData);
    }
    theLoginDialog.pack();
    CheyUtil.centerWindow(theLoginDialog, theBackupData.theTopFrame);

    BrowserHostObject theHostObj =
            (BrowserHostObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");
    theLoginDialog.setHostSecurityData(theHostObj.getName(),
            theHostObj.getHostSecurityData());

    theLoginDialog.setVisible(true); // Waiting for user response
    theBackupData.waitHere();   // for user to finish with the dialog
  }

  /**
   * Lists the hosts of one agent type and inserts one row per host directly below the agent row in
   * enumeration order. It returns -1000 when the host class cannot be found or created, -200 when
   * opening or enumerating the host list throws, and 0 otherwise.
   */
  private int expandWSRow(int theCurrentRow) {
    UAHost theUAHost = null;
    PUAHostColl theHostColl = new PUAHostColl();
    Integer theTotal;

    BrowserWSObject theWSObj =
            (BrowserWSObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");
    int theRowLevel = ((Integer) theTree.getRowValue(1,
            theCurrentRow, "rowLevel")).intValue();
    // Next insertion index; it grows by one per added host, so the hosts keep their enumeration
    // order.
    int theRow = theCurrentRow + 1;

    // Update user
    theBackupData.theBackupPanel.setTempStatus("Retrieving machine list");

    Class theWSClass;
    try {
      // The host class is derived from the agent row class:
      // "cai.arcserve.backup.BrowserMacWSObject" gives the text between "Browser"+7 and the first
      // "WS", here "Mac", which becomes "cai.arcserve.backup.BrowserMacHostObject".
      String theWSName = theWSObj.getClass().getName();
      // cai.arcserve.backup.BrowserMacWSObject
      int theFromIndex = theWSName.indexOf("Browser");
      int theToIndex = theWSName.indexOf("WS");
      String theWSTypeName = theWSName.substring(theFromIndex + 7, theToIndex);
      // Mac, NW, OS2, Unix, Win3x, Win95, WinNT
      theClassName.setLength(0);
      theClassName.append("cai.arcserve.backup.Browser");
      theClassName.append(theWSTypeName);
      theClassName.append("HostObject");
      // Every agent class therefore needs a matching Browser...HostObject class in this package,
      // or expansion stops with -1000.
      theWSClass = Class.forName(theClassName.toString());
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return -1000;
    }

    // Update user
    theBackupData.theBackupPanel.setTempStatus("Retrieving machine list");

    try {
      theTotal = new Integer(0);
      theUAHostList = theBackupData.theUAHostList;
      // The list is opened for this agent's type before enumerate fills theHostColl.value with
      // UAHost entries.
      theUAHostList.openHostList(theWSObj.getWSType());
      theHostColl = new PUAHostColl();
      theUAHostList.enumerate(theWSObj.getWSType(), theHostColl, theTotal);
    } catch (Exception e) {
      e.printStackTrace();
      Debug.out(888, "SourceViewPanel -> expandRow() " + e);
      return -200;
    }

    Debug.out(888, "Return Vector = " + theHostColl.value);

    for (int i = 0; i < theHostColl.value.size(); i++) {
      theUAHost = (UAHost) theHostColl.value.elementAt(i);
      Debug.out(888, "Return Vector = " + theUAHost.hostName + " "
              + theUAHost.sysName + " " + theUAHost.release + " "
              + theUAHost.version + " " + theUAHost.machine);

      // Hosts with a blank name get no row.
      if (theUAHost.hostName.equals("")) {
        Debug.out(888, "SourceViewPanel::expandRow() -> hostname is blank");
        continue;
      }

      // Only active agents are shown in this view
      if (theWSObj.theWSViewData.theAgentView == 2 &&
          theUAHost.platform.intValue() == 0 &&
          theUAHost.agentVersion.intValue() == 0) {
        // Reached only in agent view 2 for a host whose platform and agentVersion are both 0, the
        // same pair expandHostRow treats as having no agent and loadScript gives placeholder
        // hosts.
        Debug.out(888, "SourceViewPanel::expandRow() -> host '" + theUAHost.hostName + "' agent is not running");
        continue;
      }

      BrowserHostObject theHostObj;

      try {
        // newInstance needs a public no-argument constructor on each host class; the name and
        // context are set right after.
        theHostObj = (BrowserHostObject) theWSClass.newInstance();
        theHostObj.setName(theUAHost.hostName);
        theHostObj.setBackupData(theBackupData);
      } catch (InstantiationException e) {
        e.printStackTrace();
        return -1000;
      } catch (IllegalAccessException e) {
        e.printStackTrace();
        return -1000;
      }

      // The UAHost handle is what later logins, directory listings and logouts go through.
      theHostObj.setUAHost(theUAHost); // Keep track of handle

      // NetWare hosts get their own name as NDS server name with the NDS option on;
      // constructSourceNode later builds the NDS node from this data.
      if (theHostObj instanceof BrowserNWHostObject) {
        theHostObj.theNodeOptionData.theNDSOptionData.theServerName = theHostObj.getName();
        theHostObj.theNodeOptionData.theNDSOptionData.hasNDSOption = true;
      } else {
        // Make sure it is false for the other node
        theHostObj.theNodeOptionData.theNDSOptionData.hasNDSOption = false;
      }

      // Each new host starts with the domain user name; on the first failed login expandHostRow or
      // GraphicsHit blanks it so the dialog opens empty.
      theHostObj.theHostSecurityData.theUserName = theBackupData.theDomainUsername;

      // Host rows sit one level below the agent row and take their image type from the host
      // object.
      theTree.addRow(theRowLevel + 1, theHostObj.isExpandable(), false, theRow,
              theHostObj.getImage(), theHostObj.getName(), theHostObj.getImageType());
      res.clear();
      res.add("row", theRow);
      res.add("rowUserObject", theHostObj);
      theTree.setValues(res);

      theRow++;
    }
    return 0;
  }

  /**
   * Logs in if needed and lists the host's root, inserting one volume row per distinct file-system
   * name below the host row. A host with platform and agentVersion both 0 returns 0 with no
   * children. It returns 0 when the user stops at a login dialog or after a message for code 124
   * or -500, and -200 when the listing throws.
   */
  private int expandHostRow(int theCurrentRow) {
    BrowserVolumeObject theVolumeObj = null;
    UAHost theUAHost = null;
    PUADirColl theDirColl = new PUADirColl();
    Vector theDirVec;
    int theRC = 0;

    BrowserHostObject theHostObj =
            (BrowserHostObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");
    int theRowLevel = ((Integer) theTree.getRowValue(1,
            theCurrentRow, "rowLevel")).intValue();
    int theImageType = theTree.getImageType(theCurrentRow);
    int theRow = theCurrentRow + 1;

    // Update user
    theBackupData.theBackupPanel.setTempStatus("Retrieving File system/Volume list");

    theUAHost = theHostObj.getUAHost();
    if (theUAHost.platform.intValue() == 0 &&
        theUAHost.agentVersion.intValue() == 0) {
      return 0;
    }

    // Login to the remote host if needed
    if (!theHostObj.isLogin) {
      // theRC starts at 0, so an already logged-in host skips the loop. Codes -1 and 113 repeat
      // the dialog and login; any other code ends the loop. 124 and -500 then end with a message
      // box, and every other code goes on to list the host.
      while ((theRC = LoginToARCserveHost(theCurrentRow)) == -1
              || theRC == 113) {

        // Update user
        theBackupData.theBackupPanel.setTempStatus("Login to " + theHostObj.getName() + " ... ");

        // The domain user name is only offered as default for the first login
        HostSecurityData theHostSecurityData = theHostObj.getHostSecurityData();
        // With the domain user name still as default on the first try, the name is blanked so the
        // dialog asks for one.
        if (isFirstTimeLogin && theHostSecurityData.theUserName.equals(theBackupData.theDomainUsername)) {
          theHostSecurityData.theUserName = "";
          isFirstTimeLogin = false;
        }

        if (theHostSecurityData.theUserName.equals("")
                || theHostSecurityData.theUserPassword.equals("")) {
          theBackupData.theBackupPanel.addTempStatus(" - Username and password are required.");
        } else {
          theBackupData.theBackupPanel.addTempStatus("Login incorrect, please try again.");
        }

        // The dialog overwrites theDialogReturn; only 1 stops the login and marks the row as not
        // expanded.
        theBackupData.theDialogReturn = -1; // Presume User Abort
        PopupLoginDialog(theCurrentRow);

        if (theBackupData.theDialogReturn == 1) {
          res.clear();
          res.add("row", theCurrentRow);
          res.add("rowIsExpanded", false);
          theTree.setValues(res);
          return 0;
        }
      }
    }

    if (theRC == 124) {
      MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"),
              1, StringSet.getString("License.mismatched.",
              theBackupData.theObject));
      theMsgBox.setVisible(true);
      return 0;
    }

    if (theRC == -500) {
      MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"),
              MsgBox.MsgTypeInfo, StringSet.getString("Connection.is.broken.",
              theBackupData.theObject));
      theMsgBox.setVisible(true);
      return 0;
    }

    // Test to see if the hostname is still selected
    if (theTree.getSelectedRow() == theCurrentRow) {
      // The login may have blocked for a long time, so the host card is shown only if the user has
      // not moved the selection meanwhile.
      theBackupData.theSourceCardPanel.showCard(theHostObj);
    }

    res.clear();
    // The row is marked expanded before listing, so even an empty or failed listing leaves it open
    // with no children.
    res.add("row", theCurrentRow);
    res.add("rowIsExpanded", true);
    theTree.setValues(res);

    try {
      Integer theMode = new Integer(-1); // Security login to directory

      Integer theObjType = new Integer(0);
      // An empty path opens the host's top level; the listing comes back in theDirColl.value as
      // UADir entries.
      theUAHost.openDir("", theMode, theObjType);
      theDirColl = new PUADirColl();
      theUAHost.enumerate(theDirColl, new Integer(0));
      theDirVec = theDirColl.value;

      theUAHost.closeDir();
    } catch (Exception e) {
      theBackupData.theBackupPanel.displayStatus();
      System.out.println("SourceViewPanel->LoginToARCserveHost() " + e);
      e.printStackTrace();
      return -200;
    }
    Debug.out(888, "SourceViewPanel::LoginToARCserveHost() -> Object = " + theDirVec);

    UADir theUADir;
    String theDisplayName;

    // Entries with the same name next to each other share one volume row; later ones only add
    // disk-access options to theVolumeObj, which still points to that row's object.
    String thePrevFSName = "///";
    for (int i = 0; i < theDirVec.size(); i++) {
      theDisplayName = "";
      theUADir = (UADir) theDirVec.elementAt(i);

      // The display name keeps the original text, while theUADir.name, used for paths and the job,
      // is rebuilt as Latin-1 when it holds multibyte characters.
      theDisplayName = theUADir.name;

      try {
        if (theDCT.isMultiBytes(theUADir.name)) {
          // Java requires every platform to support ISO-8859-1, so the empty catch below is not
          // reached for this encoding.
          theUADir.name = new String(theUADir.name.getBytes(), "8859_1");
        }
      } catch (UnsupportedEncodingException e) {
      }

      if (theUADir.as_flag.intValue() != 0) {

        // Consecutive entries of the same file system add only one row
        if (!thePrevFSName.equals(theUADir.name)) {
          thePrevFSName = theUADir.name;

          // Object types 31 and 22, and type 11 on a Unix host, become database rows whose
          // database name is the listing name; all others become plain volumes.
          if (theUADir.obj_type.intValue() == 31
                  || theUADir.obj_type.intValue() == 22
                  || (theUADir.obj_type.intValue() == 11 // Unix Oracle
                  && theHostObj instanceof BrowserUnixHostObject)) {
            theVolumeObj = new BrowserOracleObject(null, theHostObj);
            BrowserOracleObject theOracleObj = (BrowserOracleObject) theVolumeObj;
            theOracleObj.theOracleData.theDatabaseName = theUADir.name;
          } else {
            theVolumeObj = new BrowserVolumeObject(null, theHostObj);
          }

          // Volume objects keep the display name, object type, UADir and host type of the entry
          // that created the row.
          theVolumeObj.setName(theDisplayName);
          theVolumeObj.setObjType(theUADir.obj_type);
          theVolumeObj.setBackupData(theBackupData);
          theVolumeObj.setUADir(theUADir);
          theVolumeObj.setHostType(theHostObj.getHostType());

          // The volume row reuses the host row's image type, read before the login loop.
          theTree.addRow(theRowLevel + 1, theVolumeObj.isExpandable(), false, theRow,
                  theVolumeObj.getImage(), theDisplayName, theImageType);
          res.clear();
          res.add("row", theRow);
          res.add("rowUserObject", theVolumeObj);
          theTree.setValues(res);

          theRow++;
        }

        // Applies the disk-access option for this entry's object type to the current volume: 0
        // UFS, 15 stack file system at file level, 17 image with link_name as image partition, 18
        // raw with link_name as raw partition, 23 NFS.
        UnixDiskAccessData theDiskAccessData = theVolumeObj.theUnixDiskAccessData;
        switch (theUADir.obj_type.intValue()) {
          case 0:
            theDiskAccessData.optionOn(UnixDiskAccessData.FS_UFS);
            break;
          case 15:
            theDiskAccessData.optionOn(UnixDiskAccessData.FS_STACKFS);
            theDiskAccessData.theDiskAccess = UnixDiskAccessData.STACK_FS;
            theDiskAccessData.theSnapShotLevel = UnixDiskAccessData.FILE_LEVEL;
            break;
          case 17:
            theDiskAccessData.optionOn(UnixDiskAccessData.FS_UNIXIMAGE);
            // Image and raw entries also add an info line to the volume's card data with the
            // partition name.
            theVolumeObj.theImagePartition = theUADir.link_name;
            theVolumeObj.theInfoData.addElement(StringSet.getString("Image.Name|")
                    + theUADir.link_name);
            break;
          case 18:
            theDiskAccessData.optionOn(UnixDiskAccessData.FS_UNIXRAW);
            theVolumeObj.theRawPartition = theUADir.link_name;
            theVolumeObj.theInfoData.addElement(StringSet.getString("Raw.Partition.Name|")
                    + theUADir.link_name);
            break;
          case 23:
            theDiskAccessData.optionOn(UnixDiskAccessData.FS_NFS);
            break;
          default:
            break;
        }

        Debug.out(888, "SourceViewPanel::expandRow() -> " + theUADir.name
                + " has option " + theDiskAccessData.theFSFlag);
      } else {
        System.out.println("SourceViewPanel::expandRow() -> !!! Incorrect as_flag value");
      }
    }
    return 0;
  }

  /**
   * Lists a directory, volume or database row and inserts its children directly below it. The
   * agent path is built by walking parent links up to the host; for database rows a database login
   * comes first. Returns 0 on success or when the user stops at a login, and -200 when the listing
   * throws.
   */
  private int expandUADirRow(int theCurrentRow) {
    BrowserUADirObject theUADirObj = null;
    UAHost theUAHost = null;
    PUADirColl theDirColl = new PUADirColl();
    Vector theDirVec;
    int theRC = 0;
    BrowserObject theCurrentObj =
            (BrowserUADirObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");
    int theRowLevel = ((Integer) theTree.getRowValue(1,
            theCurrentRow, "rowLevel")).intValue();
    int theImageType = theTree.getImageType(theCurrentRow);
    int theRow = theCurrentRow + 1;
    BrowserHostObject theHostObj = null;

    // Update user
    theBackupData.theBackupPanel.setTempStatus("Retrieving object list under ");

    // Search for ARCserve Host object
    // Form full path and get address
    BrowserObject theObj = theCurrentObj;

    // Path pieces are joined with nothing between them, innermost name last; for example volume
    // "/usr" above directory "/lib" gives "/usr/lib", while a row named "/" adds nothing.
    theFullPath.setLength(0);
    theDisplayFullPath.setLength(0);
    while (theObj != null) {
      if (theObj instanceof BrowserHostObject) {
        theHostObj = (BrowserHostObject) theObj;
        theUAHost = theHostObj.getUAHost();
        break;
      }

      // The root name is not part of the path
      if (theObj.getName().equals("/")) {
        theObj = theObj.getParent();
        continue;
      }

      theDisplayFullPath.insert(0, theObj.getName());
      // The agent path uses the re-encoded UADir names, while the status text uses the display
      // names.
      theFullPath.insert(0, ((BrowserUADirObject) theObj).theUADir.name);

      theObj = theObj.getParent();
    }

    String thePath = theFullPath.toString();
    String theDisplayPath = theDisplayFullPath.toString();

    // Root directory
    if (thePath.equals("")) {
      // Only "/" rows stood between the row and its host, so both paths become "/".
      thePath = "/";
      theDisplayPath = "/";
    }

    Debug.out(888, "SourceViewPanel::expandRow() -> Full path = " +
            theDisplayPath);

    // Update user
    theBackupData.theBackupPanel.addTempStatus(theDisplayPath);

    theUADirObj = (BrowserUADirObject) theCurrentObj;
    UADir theUADir = theUADirObj.getUADir();
    // Device number of the row being expanded; directory children on another device are left out
    // below.
    Integer theUnixDeviceNo = theUADir.dev;

    if (theUADirObj.needDBLogin()) {
      BrowserOracleObject theOracleObj = (BrowserOracleObject) theUADirObj;
      OracleData theOracleData = theOracleObj.theOracleData;

      // Unlike the host loop, this retries until the code is 0 or 101; any other code shows the
      // dialog again.
      while ((theRC = LoginToARCserveDB(theCurrentRow)) != 0
              && theRC != 101) {

        // Update user
        theBackupData.theBackupPanel.setTempStatus("Login to " +
                theUADirObj.getName() + " ... ");
        if (theOracleData.theDBUserName.equals("")
                && theOracleData.theDBPassword.equals("")) {
          theBackupData.theBackupPanel.addTempStatus(" - Username and password are required.");
        } else {
          theBackupData.theBackupPanel.addTempStatus("Login incorrect, please try again.");
        }

        theBackupData.theDialogReturn = -1; // Presume User Abort
        PopupDBLoginDialog(theCurrentRow);

        if (theBackupData.theDialogReturn == 1) {
          res.clear();
          res.add("row", theCurrentRow);
          res.add("rowIsExpanded", false);
          theTree.setValues(res);
          return 0;
        } else {
          // Elements 0 and 1 of the clipboard are taken as the new credentials for the next try.
          theOracleData.theDBUserName = (String) theClipboard.elementAt(0);
          theOracleData.theDBPassword = (String) theClipboard.elementAt(1);
        }
      }

      // Database is offline
      if (theRC == 101) {
        // Code 101 marks the database offline-only and stops here without listing it; any later
        // successful login clears isOfflineOnly again.
        theOracleData.isOfflineOnly = true;
        theOracleData.isOffline = true;
        theBackupData.theSourceCardPanel.showCard(theOracleObj);
        theBackupData.theObject[0] = theUADirObj.getName();
        MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"),
                MsgBox.MsgTypeInfo, StringSet.getString("Database.xxx.is.offline..You.can.only.backup.this.database.using.offline.mode.",
                theBackupData.theObject));
        theMsgBox.setVisible(true);
        return 0;
      } else {
        theOracleData.isOfflineOnly = false;
      }

      theBackupData.theSourceCardPanel.showCard(theOracleObj);
    }

    try {
      Integer theMode = new Integer(-1); // Security login to directory

      // The directory is opened by full path, object type and device number, and always closed
      // after enumeration succeeds.
      theUAHost.openDir(thePath, theMode, theUADir.obj_type, theUnixDeviceNo);
      theDirColl = new PUADirColl();
      theUAHost.enumerate(theDirColl, new Integer(0));
      theDirVec = theDirColl.value;
      theUAHost.closeDir();
    } catch (Exception e) {
      System.out.println("SourceViewPanel->expandRow() " + e);
      e.printStackTrace();
      return -200;
    }

    Debug.out(888, "SourceViewPanel::expandRow() -> Size = " + theDirVec.size() +
            " theDirVec = " + theDirVec);

    // Sized to every entry; skipped entries leave null slots that are packed out below before the
    // rows are added.
    MlTreeRowDefinition[] rows = new MlTreeRowDefinition[theDirVec.size()];
    String theDisplayName;

    for (int i = 0; i < theDirVec.size(); i++) {
      theUADir = (UADir) theDirVec.elementAt(i);
      theDisplayName = theUADir.name;

      try {
        if (theDCT.isMultiBytes(theUADir.name)) {
          theUADir.name = new String(theUADir.name.getBytes(), "8859_1");
        }
      } catch (UnsupportedEncodingException e) {
      }

      // Directories of other file systems are left out
      if (!theUADir.dev.equals(theUnixDeviceNo) &&
              (theUADir.mode.intValue() & 0x4000) == 0x4000) {
        // Reached for a directory (0x4000 is the POSIX directory bit of st_mode) on a different
        // device than the expanded one; its slot stays null.
        Debug.out(888, "SourceViewPanel::expandRow() ->  = " + theUADir.name +
                " is on another file system");
        continue;
      }

      rows[i] = new MlTreeRowDefinition();

      // Directories and files get different object types, both with the expanded row's object as
      // parent, so later path walks climb through it.
      if (FileMode.S_ISDIR(theUADir.mode)) {
        theUADirObj = new BrowserDirectoryObject(null, theCurrentObj);
      } else {
        theUADirObj = new BrowserFileObject(null, theCurrentObj);
      }

      theUADirObj.setName(theDisplayName);
      theUADirObj.setBackupData(theBackupData);
      theUADirObj.setUADir(theUADir);
      theUADirObj.setHostType(theHostObj.getHostType());

      rows[i].level = theRowLevel + 1;
      rows[i].expands = theUADirObj.isExpandable();
      rows[i].isExpanded = false;
      rows[i].image = theUADirObj.getImage();
      rows[i].imgType = theImageType;
      rows[i].rowUserObject = theUADirObj;

      // Symbolic links show as "name -> target", with the target re-encoded like the name while
      // the display keeps the original.
      if (FileMode.S_ISLNK(theUADir.mode)) {
        String theLinkDisplayName = theUADir.link_name;
        try {
          if (theDCT.isMultiBytes(theUADir.link_name)) {
            theUADir.link_name = new String(theUADir.link_name.getBytes(), "8859_1");
          }
        } catch (UnsupportedEncodingException e) {
        }

        rows[i].string = theDisplayName.substring(1) + " -> " +
                theLinkDisplayName;
      } else {
        // Row text drops the name's first character; the stored UADir name keeps it.
        rows[i].string = theDisplayName.substring(1);
      }
    }

    Vector theRowVec = new Vector(rows.length);
    for (int i = 0; i < rows.length; i++) {
      if (rows[i] != null) {
        theRowVec.addElement(rows[i]);
      }
    }
    MlTreeRowDefinition[] theRows = new MlTreeRowDefinition[theRowVec.size()];
    theRowVec.copyInto(theRows);

    // All children are inserted in one call in the agent's order; expandRowFromRow stops at the
    // first larger name, so its search depends on directories coming first in ascending name
    // order.
    theTree.addRows(theRows, theCurrentRow + 1);

    return 0;
  }

  /**
   * Expands one row by dispatching on its object type, with layout frozen while rows are inserted.
   * Returns -200 without a connection or host list, 0 at once for a row whose image type is 1, 0
   * when the row already has children or is a non-agent row with image state 4, and otherwise the
   * code of the expand method.
   */
  public synchronized int expandRow(int theCurrentRow) {
    int theImageType;
    BrowserObject theCurrentObj;

    Debug.out(999, "SourceViewPanel::expandRow(" + theCurrentRow + ") called");

    if (!theBackupData.theClientComm.isConnected() ||
            theBackupData.theUAHostList == null) {
      return -200;
    }

    theImageType = theTree.getImageType(theCurrentRow);

    if (theImageType == 1) {
      return 0;
    }

    theCurrentObj = (BrowserObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");

    Debug.out(888, "SourceViewPanel::expandRow(" + theCurrentRow +
            ") -> Row has " + theTree.countRowChildren(theCurrentRow) + " Children.");

    // Already expanded
    if (theTree.countRowChildren(theCurrentRow) > 0 ||
            !(theCurrentObj instanceof BrowserWSObject) && theTree.getImageState(
            theCurrentRow) == 4) {

      // Only the expanded flag is set for such rows, so their children are not fetched again.
      res.clear();
      res.add("row", theCurrentRow);
      res.add("rowIsExpanded", true);
      theTree.setValues(res);

      return 0;
    }

    theTree.setValue("layoutFrozen", true);

    int theRC;

    if (theCurrentObj instanceof BrowserWSObject) {
      theRC = expandWSRow(theCurrentRow);
    } else if (theCurrentObj instanceof BrowserHostObject) {
      theRC = expandHostRow(theCurrentRow);
    } else if (theCurrentObj instanceof BrowserUADirObject) {
      theRC = expandUADirRow(theCurrentRow);
    } else {
      System.out.println("SourceViewPanel expandRow() -> Unknown BrowserObject");
      theRC = -1000;
    }

    // Layout is unfrozen after every outcome, including errors from the expand methods.
    theTree.setValue("layoutFrozen", false);

    // Update the status bar
    theBackupData.theBackupPanel.displayStatus();

    Debug.out(999, "SourceViewPanel::expandRow() finished");

    return theRC;
  }

  /**
   * Walks a path down from a volume row, expanding rows on the way, and marks the last row full.
   * Segments are split at the separator but keep it: with "\" and path "\dir\sub" the stems are
   * "\dir" then "\sub". Returns -100 when a row on the path cannot expand, or when a name is
   * missing and createIfNotFound is false; otherwise missing rows are created and 0 is returned.
   */
  public synchronized int expandRowFromRow(int theVolumeRow, String theHostName,
          String theVolumeName, String thePathName, String theFileName,
          String theSeparator, boolean createIfNotFound) {
    int theParentRow;
    BrowserVolumeObject theVolumeObj = null;
    BrowserUADirObject theUADirObj = null;
    BrowserUADirObject theParentObj = null;
    String theStem;
    int theUADirRow = 0;
    boolean isRowExpanded;

    Debug.out(888, "SourceViewPanel::expandRowFromRow() -> HostName = " +
            theHostName + " theVolumeName = " + theVolumeName + " thePathName = " +
            thePathName + " theFileName = " + theFileName + " theSeparator = " +
            theSeparator);
    // Walk down from the volume row along the path
    theVolumeObj = (BrowserVolumeObject)
            theTree.getRowValue(1, theVolumeRow, "rowUserObject");
    theParentObj = theVolumeObj;

    if (thePathName.equals("\\")) {
      // A path of just the separator means the volume itself.
      thePathName = "";
    }

    theParentRow = theVolumeRow;
    theUADirRow = theVolumeRow;

    String objName;

    while (thePathName.length() != 0) {
      boolean isRowExpands = ((Boolean) theTree.getRowValue(1, theParentRow,
              "rowExpands")).booleanValue();
      if (!isRowExpands) {
        System.out.println("SourceViewPanel::expandRowFromRow() -> Path does not exist anymore.");
        return -100;
      }

      // Expand the row
      isRowExpanded = ((Boolean) theTree.getRowValue(1, theParentRow,
              "rowIsExpanded")).booleanValue();

      if (!isRowExpanded) {
        // The row is expanded through the data call and then marked expanded in the view.
        expandRow(theParentRow);
        res.clear();
        res.add("row", theParentRow);
        res.add("rowIsExpanded", true);
        theTree.setValues(res);
      }

      // Searching from index 1 skips the segment's own leading separator.
      int theNextIndex = thePathName.indexOf(theSeparator, 1);

      if (theNextIndex == -1) { // Last path segment

        theStem = thePathName;
      } else {
        theStem = thePathName.substring(0, theNextIndex);
      }

      Debug.out(888, "SourceViewPanel::expandRowFromRow() -> theStem = " + theStem);

      // Compare theParentRow with all of its children row one level down
      int theRowLevel = ((Integer) theTree.getRowValue(1,
              theParentRow, "rowLevel")).intValue();

      boolean isFound = false;

      if (theTree.countRowChildren(theParentRow) != 0) {
        theUADirRow = theParentRow + 1;
        // Scans only directory rows one level down and stops at the first file row or past the
        // last child; a larger name also stops it. theUADirRow is left at the insertion point:
        // with children "\a" and "\c" and stem "\b" it stops at "\c", and a new "\b" goes there.
        int theEndPoint = theParentRow + theTree.countRowChildren(theParentRow);

        // Directories come before files
        while (theUADirRow <= theEndPoint &&
                (theUADirObj = (BrowserUADirObject)
                theTree.getRowValue(1, theUADirRow, "rowUserObject"))
                instanceof BrowserDirectoryObject) {

          int theRowLevelDown =
                  ((Integer) theTree.getRowValue(1, theUADirRow,
                  "rowLevel")).intValue();
          if (theRowLevelDown == theRowLevel + 1) {
            objName = theUADirObj.getName();
            Debug.out(888, "SourceViewPanel::expandRowFromRow() -> theStem = " +
                    theStem + " objName = " + objName);
            int diff = objName.compareTo(theStem);
            if (diff == 0) {
              isFound = true;
              break;
            }
            if (diff > 0) {
              isFound = false;
              break;
            }
          }

          // Steps over the child's own subtree to reach the next sibling.
          theUADirRow += (theTree.countRowChildren(theUADirRow) + 1);
        }
      } else {
        theUADirRow = theParentRow + 1;
      }

      if (isFound) {
        theParentRow = theUADirRow;
        theParentObj = theUADirObj;
      } else {
        // These two entries fill the "not found" message template.
        theBackupData.theObject[0] = theHostName;
        theBackupData.theObject[1] = theVolumeName + thePathName + theFileName;

        theBackupData.theBackupPanel.setTempStatus(StringSet.getString(
                "xxx_xxx.is.not.found", theBackupData.theObject));

        if (!createIfNotFound) {
          return -100;
        }

        // A created directory carries only the stem as name and object type 0; nothing from the
        // agent backs it.
        UADir theUADir = new UADir();
        theUADir.name = theStem;
        theUADir.obj_type = new Integer(0);

        theUADirObj = new BrowserDirectoryObject(theUADir.name, theParentObj);
        theUADirObj.setBackupData(theBackupData);
        theUADirObj.setUADir(theUADir);
        theParentObj = theUADirObj;

        theTree.addRow(theRowLevel + 1, theUADirObj.isExpandable(), false,
                theUADirRow, theUADirObj.getImage(),
                theUADirObj.getName(), 4);
        res.clear();
        res.add("row", theUADirRow);
        res.add("rowUserObject", theUADirObj);
        theTree.setValues(res);

        theParentRow = theUADirRow;
        theParentObj = theUADirObj;
      }

      // Drops the matched stem; the loop ends once the whole path is consumed.
      thePathName = thePathName.substring(theStem.length());
    }

    if (theFileName.equals("")) {
      Debug.out(888, "SourceViewPanel::expandRowFromRow() -> Select Directory " +
              theUADirObj.getName());
      // With no file name, the last directory on the path is marked full.
      GraphicsHit(theUADirRow, SET);
    } else {
      // File rows store names with a leading separator, so the file name gets one before
      // comparing.
      theFileName = theSeparator + theFileName;

      boolean isRowExpands = ((Boolean) theTree.getRowValue(1, theParentRow,
              "rowExpands")).booleanValue();
      if (!isRowExpands) {
        System.out.println("SourceViewPanel::expandRowFromRow() -> Path does not exist anymore.");
        return -100;
      }

      isRowExpanded = ((Boolean) theTree.getRowValue(1, theParentRow,
              "rowIsExpanded")).booleanValue();
      if (!isRowExpanded) {
        expandRow(theParentRow);
        res.clear();
        res.add("row", theParentRow);
        res.add("rowIsExpanded", true);
        theTree.setValues(res);
      }

      Debug.out(888, "SourceViewPanel::expandRowFromRow() -> theFileName = " +
              theFileName);

      // Compare theParentRow with all of its children row one level down
      int theRowLevel = ((Integer) theTree.getRowValue(1,
              theParentRow, "rowLevel")).intValue();

      boolean isFound = false;
      if (theTree.countRowChildren(theParentRow) != 0) {
        theUADirRow = theParentRow + 1;
        int theEndPoint = theParentRow + theTree.countRowChildren(theParentRow);

        // Directory subtrees are skipped and only file rows one level down are compared, again
        // stopping at the first larger name.
        while (theUADirRow <= theEndPoint) {

          theUADirObj =
                  (BrowserUADirObject) theTree.getRowValue(1,
                  theUADirRow, "rowUserObject");

          if (theUADirObj instanceof BrowserDirectoryObject) {
            theUADirRow += (theTree.countRowChildren(theUADirRow) + 1);
            continue;
          }

          int theRowLevelDown =
                  ((Integer) theTree.getRowValue(1, theUADirRow,
                  "rowLevel")).intValue();
          if (theRowLevelDown == theRowLevel + 1) {
            objName = theUADirObj.getName();
            Debug.out(888, "SourceViewPanel::expandRowFromRow() -> theFileName = " +
                    theFileName + " objName = " + objName);
            int diff = objName.compareTo(theFileName);
            if (diff == 0) {
              isFound = true;
              break;
            }
            if (diff > 0) {
              isFound = false;
              break;
            }
          }

          theUADirRow += (theTree.countRowChildren(theUADirRow) + 1);
        }
      } else {
        theUADirRow = theParentRow + 1;
      }
      if (isFound) {
        GraphicsHit(theUADirRow, SET);
      } else {
        theBackupData.theObject[0] = theHostName;
        theBackupData.theObject[1] = theVolumeName + thePathName + theFileName;

        theBackupData.theBackupPanel.setTempStatus(StringSet.getString(
                "xxx_xxx.is.not.found", theBackupData.theObject));

        if (!createIfNotFound) {
          return -100;
        }

        UADir theUADir = new UADir();
        theUADir.name = theFileName;
        theUADir.obj_type = new Integer(0);

        // A missing file is added as a file row at the insertion point found above.
        theUADirObj = new BrowserFileObject(theUADir.name, theParentObj);
        theUADirObj.setBackupData(theBackupData);
        theUADirObj.setUADir(theUADir);

        theTree.addRow(theRowLevel + 1, theUADirObj.isExpandable(), false,
                theUADirRow, theUADirObj.getImage(), theUADirObj.getName(),
                4);
        res.clear();
        res.add("row", theUADirRow);
        res.add("rowUserObject", theUADirObj);
        theTree.setValues(res);
      }
    }
    return 0;
  }

  /**
   * Finds the row for host, disk and path, expanding rows on the way, and with isSelected marks it
   * full. It returns the row index on success, 0 when only a found host is asked for, -200 without
   * a connection, and -100 when host, disk or path is missing.
   */
  public synchronized int expandRow(String theHostName, String theDiskName,
          String thePathName, boolean isVisualExpanded, boolean isSelected,
          boolean createIfNotFound) {
    //
    // Return the current row in the TreeView
    //
    BrowserHostObject theHostObj = null;
    BrowserVolumeObject theVolumeObj = null;
    BrowserUADirObject theUADirObj = null;
    String theSeparator = "/";
    String theOrigPathname = theDiskName + thePathName;
    UADir theUADir = null;
    BrowserObject theObj;

    Debug.out(999, "SourceViewPanel::expandRow(" + theHostName + ", " +
            theDiskName + ", " + thePathName + ") called");

    // Check connection
    if (!theBackupData.theClientComm.isConnected() ||
            theBackupData.theUAHostList == null) {
      return -200;
    }

    boolean isFound = false;

    int theTotalRows = ((Integer) theTree.getValue("rows")).intValue();
    int theRow;
    // First pass over rows already present: agent rows advance by one, any other row is compared
    // as a host and then skipped with its subtree, so only rows directly below agents are tested.
    for (theRow = 0; theRow < theTotalRows;) {
      theObj = (BrowserObject) theTree.getRowValue(1, theRow,
              "rowUserObject");
      if (theObj instanceof BrowserWSObject) {
        theRow++;
        continue;
      }

      theHostObj = (BrowserHostObject) theObj;

      Debug.out(888, "SourceViewPanel::expandRow() -> Host = " + theHostName +
              " objName = " + theObj.getName());

      if (theHostName.equals(theObj.getName())) {
        isFound = true;
        if (theObj instanceof BrowserUnixHostObject) {
          // The separator follows the host class: "/" for UNIX, ":" for Macintosh, "\" for all
          // others.
          theSeparator = "/";
        } else if (theObj instanceof BrowserMacHostObject) {
          theSeparator = ":"; // Mac
        } else {
          theSeparator = "\\"; // PC
        }
        break;
      } else {
        theRow += (theTree.countRowChildren(theRow) + 1);
      }
    }

    if (!isFound) {
      theRow = 0;
      // Second pass expands each agent row that is not expanded yet and searches its new children;
      // the row count is re-read each turn because expanding adds rows.
      while (true) {
        theTotalRows = ((Integer) theTree.getValue("rows")).intValue();
        if (theRow >= theTotalRows) {
          break;
        }
        theObj = (BrowserObject) theTree.getRowValue(1, theRow,
                "rowUserObject");
        if (theObj instanceof BrowserWSObject) {
          boolean isRowExpanded = ((Boolean) theTree.getRowValue(1,
                  theRow, "rowIsExpanded")).booleanValue();
          if (!isRowExpanded) {
            expandRow(theRow);
            if (isVisualExpanded) {
              res.clear();
              res.add("row", theRow);
              res.add("rowIsExpanded", true);
              theTree.setValues(res);
            }
            // A freshly expanded agent row has only host rows below it, so every child is compared
            // directly.
            for (int i = 1; i <= theTree.countRowChildren(theRow); i++) {
              theObj = (BrowserObject) theTree.getRowValue(1,
                      theRow + i, "rowUserObject");

              Debug.out(888, "SourceViewPanel::expandRow() -> Host = " +
                      theHostName + " objName = " + theObj.getName());
              if (theHostName.equals(theObj.getName())) {
                isFound = true;
                if (theObj instanceof BrowserUnixHostObject) {
                  theSeparator = "/";
                } else if (theObj instanceof BrowserMacHostObject) {
                  theSeparator = ":"; // Mac
                } else {
                  theSeparator = "\\"; // PC
                }
                theRow = theRow + i;
                break;
              }
            }
            if (isFound) {
              break;
            }
            // This agent did not hold the host, so its new subtree is skipped.
            theRow += (theTree.countRowChildren(theRow) + 1);
          } else {
            theRow += (theTree.countRowChildren(theRow) + 1);
          }
        }
      }
    } else {
      Debug.out(888, "SourceViewPanel::expandRow() found the host");
      if (theDiskName.equals("") && thePathName.equals("")) {
        // Only the host was asked for, so the search ends on the host row.
        if (isSelected) {
          GraphicsHit(theRow, SET);
        }
        return 0;
      }
    }

    if (!isFound) {
      return -100;
    }

    String theStem;
    if (theOrigPathname.length() != 0) {
      // Expand the row
      boolean isRowExpanded = ((Boolean) theTree.getRowValue(1, theRow,
              "rowIsExpanded")).booleanValue();
      if (!isRowExpanded) {
        expandRow(theRow);
        if (isVisualExpanded) {
          res.clear();
          res.add("row", theRow);
          res.add("rowIsExpanded", true);
          theTree.setValues(res);
        }
      }

      // Parsing the pathname
      int theMaxFoundRow = -1;
      // With a disk name, the first child whose name equals it is used. Without one, the longest
      // child name that starts the path wins: children "/" and "/usr" with path "/usr/lib" pick
      // "/usr", and the path becomes "/lib".
      int theMaxFoundLength = 0;
      int theRowLevel = ((Integer) theTree.getRowValue(1,
              theRow, "rowLevel")).intValue();
      int i = 1;
      while (true) {
        if (i <= theTree.countRowChildren(theRow)) {
          theObj = (BrowserObject) theTree.getRowValue(1,
                  theRow + i, "rowUserObject");

          Debug.out(888, "SourceViewPanel::expandRow() -> thePathName = " +
                  thePathName + " objName = " + theObj.getName());

          // Find the longest match for virtual path
          if (theDiskName.equals("")) {
            if (thePathName.startsWith(theObj.getName()) &&
                    theObj.getName().length() > theMaxFoundLength) {
              theMaxFoundRow = theRow + i;
              theMaxFoundLength = theObj.getName().length();
            }
            i += theTree.countRowChildren(theRow + i) + 1;
            continue;
          }

          // Look for actual diskname
          if (!theDiskName.equals(theObj.getName())) {
            i += theTree.countRowChildren(theRow + i) + 1;
            continue;
          }
          theMaxFoundRow = theRow + i;
          theMaxFoundLength = theObj.getName().length();
          Debug.out(888, "SourceViewPanel::expandRow() -> Got DiskName = " +
                  theDiskName);
        }

        // The loop leaves this point only after the children are used up or on an exact disk
        // match; a result then ends the search.
        if (theMaxFoundRow != -1) {
          // Change path to remove the stem
          if (theMaxFoundLength != 1 || thePathName.equals("/")) {
            // A one-character match such as "/" trims nothing unless the path is "/" itself, so
            // "/etc" under "/" is still looked up below the root row.
            if (theDiskName.equals("")) {
              thePathName = thePathName.substring(theMaxFoundLength);
            }
          }
          theRow = theMaxFoundRow;
          break;
        }

        theBackupData.theObject[0] = theHostName;
        theBackupData.theObject[1] = theOrigPathname;
        theBackupData.theBackupPanel.setTempStatus(StringSet.getString(
                "xxx_xxx.is.not.found", theBackupData.theObject));

        Debug.out(888, "SourceViewPanel::expandRow() -> DiskName " +
                theDiskName + " not found.");

        // Only a named disk can be created; a path without a disk name that matches nothing fails.
        if (!createIfNotFound || theDiskName.equals("")) {
          return -100;
        }

        // Create the missing disk
        theUADir = new UADir();
        theUADir.name = theDiskName;
        theUADir.obj_type = new Integer(0);

        theVolumeObj = new BrowserVolumeObject(theUADir.name, theHostObj);
        theVolumeObj.setBackupData(theBackupData);
        theVolumeObj.setUADir(theUADir);

        // The new disk row goes right after the host's last child row.
        theTree.addRow(theRowLevel + 1,
                theVolumeObj.isExpandable(), false,
                theRow + i, theVolumeObj.getImage(),
                theVolumeObj.getName(), 4);
        res.clear();
        res.add("row", theRow + i);
        res.add("rowUserObject", theVolumeObj);
        theTree.setValues(res);
        theRow = theRow + i;
        break;
      }
    }

    // Walks the rest of the path stem by stem, comparing every child one level down by name
    // without relying on any order; nothing is created here.
    while (thePathName.length() != 0) {
      boolean isRowExpands = ((Boolean) theTree.getRowValue(1, theRow,
              "rowExpands")).booleanValue();
      if (isRowExpands == true) {
        boolean isRowExpanded = ((Boolean) theTree.getRowValue(1, theRow,
                "rowIsExpanded")).booleanValue();

        if (isRowExpanded == false) {
          expandRow(theRow);
          if (isVisualExpanded) {
            res.clear();
            res.add("row", theRow);
            res.add("rowIsExpanded", true);
            theTree.setValues(res);
          }
        }

        // As in expandRowFromRow, each stem keeps its leading separator.
        int theNextIndex = thePathName.indexOf(theSeparator, 1);

        if (theNextIndex == -1) {
          theStem = thePathName;
        } else {
          theStem = thePathName.substring(0, theNextIndex);
        }

        int theRowLevel = ((Integer) theTree.getRowValue(1,
                theRow, "rowLevel")).intValue();

        // Looking for one that matched the path

        isFound = false;
        Debug.out(888, "SourceViewPanel::expandRow() -> theStem = " + theStem);
        for (int i = 1; i <= theTree.countRowChildren(theRow);
                i += theTree.countRowChildren(theRow + i) + 1) {
          theObj = (BrowserObject) theTree.getRowValue(1,
                  theRow + i, "rowUserObject");

          Debug.out(888, "SourceViewPanel::expandRow() -> theStem = " +
                  theStem + " objName = " + theObj.getName());

          if (theStem.equals(theObj.getName())) {
            thePathName = thePathName.substring(theStem.length());
            theRow = theRow + i;
            isFound = true;
            break;
          }
        }

        if (!isFound) {
          theBackupData.theObject[0] = theHostName;
          theBackupData.theObject[1] = theOrigPathname;
          theBackupData.theBackupPanel.setTempStatus(StringSet.getString(
                  "xxx_xxx.is.not.found", theBackupData.theObject));
          return -100;
        }
      } else {
        // The rest of the path cannot be below a row that does not expand
        theBackupData.theObject[0] = theHostName;
        theBackupData.theObject[1] = theOrigPathname;
        theBackupData.theBackupPanel.setTempStatus(StringSet.getString(
                "xxx_xxx.is.not.found", theBackupData.theObject));
        return -100;
      }
    }

    // Scroll the row into view
    if (!theTree.rowIsVisible(theRow)) {
      // Scrolls so that the row lands five rows below the top, or to the top for the first rows.
      res.clear();
      res.add("scrollRow", theRow > 5 ? theRow - 5 : 0);
      theTree.setValues(res);
    }
    // Hi Light the row
    theTree.selectRow(theRow, false);

    if (isSelected) {
      GraphicsHit(theRow, SET);
    }

    theBackupData.theBackupPanel.displayStatus();

    Debug.out(999, "SourceViewPanel::expandRow() finished");
    return theRow;
  }

  /**
   * Removes all rows below an expanded row so the next expansion fetches them again. For an agent
   * row it first logs out of each logged-in host among its direct children; logout errors are
   * ignored. Rows with image type 1 or with no children are left alone.
   */
  protected synchronized void collapseRow(int theCurrentRow) {
    int theTotal;
    BrowserObject theCurrentObj;
    Debug.out(999, "SourceViewPanel::collapseRow(" + theCurrentRow + ") called");

    int theImageType = theTree.getImageType(theCurrentRow);
    if (theImageType == 1) {
      return;
    }

    // Collapse row if child count is >= 1
    theTotal = theTree.countRowChildren(theCurrentRow);
    if (theTotal == 0) {
      return;
    }

    theCurrentObj = (BrowserObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");

    // Log out of the hosts below an agent row
    if (theCurrentObj instanceof BrowserWSObject) {
      // Stepping by subtree size visits only the host rows directly below the agent.
      BrowserHostObject theHostObj;
      int i = theCurrentRow + 1;

      while (i <= theCurrentRow + theTotal) {
        theHostObj = (BrowserHostObject) theTree.getRowValue(1,
                i, "rowUserObject");
        if (theHostObj.isLogin) {
          try {
            UAHost theUAHost = theHostObj.getUAHost();
            theUAHost.sessionLogout();
            theHostObj.isLogin = false;
            Debug.out(888, "SourceViewPanel::collapseRow() -> Host " +
                    theUAHost.hostName + " is logged out");
          } catch (Exception e) {
          }
        }
        i += theTree.countRowChildren(i) + 1;
      }
    }

    theTree.setValue("layoutFrozen", true);
    // Check marks on the removed rows are lost with them.
    theTree.deleteRows(1, theCurrentRow + 1, theTotal);
    theTree.setValue("layoutFrozen", false);
  }

  /**
   * Shows the card for the row and sends an ObjectEvent holding the host name and the path of the
   * row inside that host. Agent rows, or rows with no host above them, send two empty strings.
   */
  protected void selectRow(int theCurrentRow) {
    CardLayout theCardLayout = theBackupData.theSourceCardLayout;
    ShowCardPanel thePanel = theBackupData.theSourceCardPanel;

    Debug.out(888, "SourceViewPanel::selectRow(" + theCurrentRow +
            ") called");

    BrowserObject theCurrentObj = (BrowserObject) theTree.getRowValue(
            1, theCurrentRow, "rowUserObject");

    Debug.out(888, "SourceViewPanel::selectRow() -> CurrentObj = " +
            theCurrentObj + " -> Card = " + theCurrentObj.getCard());

    // Fill in info data for theObj
    thePanel.showCard(theCurrentObj);

    BrowserObject theObj = theCurrentObj;

    // Names are prefixed while walking up, so the innermost name ends up last.
    theFullPath.setLength(0);
    while (theObj != null &&
            !(theObj instanceof BrowserHostObject ||
            theObj instanceof BrowserWSObject)) {
      theFullPath.insert(0, theObj.getName());
      theObj = theObj.getParent();
    }
    String thePath = theFullPath.toString();

    Vector theVec = new Vector(2);
    if (theObj instanceof BrowserHostObject) {
      BrowserHostObject theHostObj = (BrowserHostObject) theObj;
      theVec.addElement(theHostObj.getName());
      // Case root
      if (thePath.length() >= 2 && thePath.substring(0, 2).equals("//")) {
        // A root "/" row followed by names that start with "/" gives "//etc"; dropping the first
        // character leaves "/etc".
        theVec.addElement(thePath.substring(1));
      } else {
        theVec.addElement(thePath);
      }
    } else {
      theVec.addElement("");
      theVec.addElement("");
    }

    Debug.out(888, "SourceViewPanel::selectRow() -> Full path = " + thePath);

    processObjectEvent(new ObjectEvent(this, 0, theVec));
  }

  public final void GraphicsHit(int theCurrentRow) {
    // The one-argument form always toggles.
    GraphicsHit(theCurrentRow, TOGGLE);
  }

  public final void GraphicsHit(int theCurrentRow, int theImageAction) {
    // Image types: 0 = empty, 1 = partial, 2 = full
    // Going from empty to full on a host or database pops up the login dialog

    boolean fromEmptyToFull = false;
    // Sets a row's check mark, copies it to all its descendants and updates its ancestors. Turning
    // an empty host or database row full first runs its login loop; a login the user stops, or
    // codes 124 and -500 on a host, leave the marks unchanged.
    int theTotalRows = ((Integer) theTree.getValue("rows")).intValue();
    BrowserObject theCurrentObj = (BrowserObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");
    int theState = theTree.getImageType(theCurrentRow);

    int theClickedLevel = ((Integer) theTree.getRowValue(1,
            theCurrentRow, "rowLevel")).intValue();

    if (theImageAction == SET) {
      theState = 2;
    } else if (theImageAction == TOGGLE) {
      fromEmptyToFull = false; // Check to see if we are going from empty to full
      switch (theState) {
        case 0:
          fromEmptyToFull = true; // Login pop up here
          theState = 2;
          break;
        case 1:
          theState = 2;
          break;
        case 2:
          theState = 0;
          boolean rowIsExpanded = ((Boolean) theTree.getRowValue(1,
                  theCurrentRow, "rowIsExpanded")).booleanValue();
          if (!rowIsExpanded) {
            // Turning a collapsed full row empty deletes any rows still below it, one at a time at
            // the row after it, and shrinks the row count to match.
            int theRowDown = theCurrentRow + 1;
            while (theTotalRows > theRowDown &&
                    theClickedLevel < ((Integer) theTree.getRowValue(1,
                    theRowDown, "rowLevel")).intValue()) {
              theTree.deleteRows(1, theCurrentRow + 1, 1);
              theTotalRows--;
            }
          }
          break;
        default:
          System.out.println("SourceViewPanel GraphicsHit() -> ERROR Image Type");
          break;
      }
    }

    if (!fromEmptyToFull || theTree.getImageState(theCurrentRow) != 4) {
      /**
       * Popup the security dialog *
       */

      if (theCurrentObj instanceof BrowserHostObject && fromEmptyToFull) {
        // The login runs only when the row goes from empty to full and its image state is not 4.
        BrowserHostObject theHostObj = (BrowserHostObject) theCurrentObj;

        int theRC;

        while ((theRC = LoginToARCserveHost(theCurrentRow)) == -1
                || theRC == 113) {

          // Update user
          theBackupData.theBackupPanel.setTempStatus("Login to " + theHostObj.getName() + " ... ");

          HostSecurityData theHostSecurityData = theHostObj.getHostSecurityData();

          // The domain user name is only offered as default for the first login
          if (isFirstTimeLogin && theHostSecurityData.theUserName.equals(theBackupData.theDomainUsername)) {
            // Blanks the domain user name default once, as in expandHostRow.
            theHostSecurityData.theUserName = "";
            isFirstTimeLogin = false;
          }

          if (theHostSecurityData.theUserName.equals("") && theHostSecurityData.theUserPassword.equals("")) {
            theBackupData.theBackupPanel.addTempStatus(" - Username and password are required.");
          } else {
            theBackupData.theBackupPanel.addTempStatus("Login incorrect, please try again.");
          }

          theBackupData.theDialogReturn = -1; // Presume User Abort
          PopupLoginDialog(theCurrentRow);

          if (theBackupData.theDialogReturn == 1) {
            res.clear();
            res.add("row", theCurrentRow);
            res.add("rowIsExpanded", false);
            theTree.setValues(res);
            return;
          }
        }

        // 124 and -500 show a message and return before the new mark is set.
        if (theRC == 124) {
          MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"),
                  1, StringSet.getString("License.mismatched.",
                  theBackupData.theObject));
          theMsgBox.setVisible(true);
          return;
        }

        if (theRC == -500) {
          MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"),
                  MsgBox.MsgTypeInfo, StringSet.getString("Connection.is.broken.",
                  theBackupData.theObject));
          theMsgBox.setVisible(true);
          return;
        }

        // Test to see if the hostname is still selected
        if (theTree.getSelectedRow() == theCurrentRow) {
          theBackupData.theSourceCardPanel.showCard(theHostObj);
        }
      } else if (theCurrentObj instanceof BrowserOracleObject &&
              fromEmptyToFull) {
        BrowserOracleObject theOracleObj = (BrowserOracleObject) theCurrentObj;
        OracleData theOracleData = theOracleObj.theOracleData;
        int theRC;

        while ((theRC = LoginToARCserveDB(theCurrentRow)) != 0
                && theRC != 101) {

          // Update user
          theBackupData.theBackupPanel.setTempStatus("Login to " + theOracleObj.getName() + " ... ");

          // User "sys" with an empty password gets the "required" message rather than "incorrect".
          if (theOracleData.theDBUserName.equals("sys")
                  && theOracleData.theDBPassword.equals("")) {
            theBackupData.theBackupPanel.addTempStatus(" - Username and password are required.");
          } else {
            theBackupData.theBackupPanel.addTempStatus("Login incorrect, please try again.");
          }
          theBackupData.theDialogReturn = -1; // Presume User Abort
          PopupDBLoginDialog(theCurrentRow);

          if (theBackupData.theDialogReturn == 1) {
            res.clear();
            res.add("row", theCurrentRow);
            res.add("rowIsExpanded", false);
            theTree.setValues(res);
            return;
          } else {
            // The dialog's answer from the clipboard becomes the credentials for the next attempt.
            theOracleData.theDBUserName = (String) theClipboard.elementAt(0);
            theOracleData.theDBPassword = (String) theClipboard.elementAt(1);
          }
        }

        // Database is offline
        if (theRC == 101) {
          // An offline database is still marked: after the message, the code falls through to set
          // the new state.
          theOracleObj.theOracleData.isOfflineOnly = true;
          theOracleObj.theOracleData.isOffline = true;
          theBackupData.theSourceCardPanel.showCard(theOracleObj);
          theBackupData.theObject[0] = theOracleObj.getName();
          MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"),
                  MsgBox.MsgTypeInfo, StringSet.getString("Database.xxx.is.offline..You.can.only.backup.this.database.using.offline.mode.",
                  theBackupData.theObject));
          theMsgBox.setVisible(true);
          theBackupData.theBackupPanel.displayStatus();
        } else {
          theOracleObj.theOracleData.isOfflineOnly = false;
          theBackupData.theSourceCardPanel.showCard(theOracleObj);
        }
      }
    }

    // The clicked row is set first; the loop below then copies the state to every deeper row until
    // a row at the same or a higher level.
    theTree.setImageType(theCurrentRow, theState, true);

    // Set all rows below the clicked one to the same state
    theClickedLevel = ((Integer) theTree.getRowValue(1,
            theCurrentRow, "rowLevel")).intValue();

    for (int theRow = theCurrentRow + 1; theRow < theTotalRows; theRow++) {
      int theLevel = ((Integer) theTree.getRowValue(1,
              theRow, "rowLevel")).intValue();
      if (theClickedLevel >= theLevel) {
        break;
      }
      theTree.setImageType(theRow, theState, true);
    }

    if (theState == 2) {
      // Mark every ancestor as partially selected
      int theRowUp = theCurrentRow - 1;
      // A full row makes every ancestor partial. Clicking level 3 at row 10 under a level-2 host
      // at row 8 and agent row 0: rows at level 3 or deeper are passed going up, row 8 becomes 1,
      // then rows at level 2 or deeper are passed and row 0 becomes 1.
      for (int theLevel = theClickedLevel; theLevel > 1; theLevel--) {
        while (theLevel <= ((Integer) theTree.getRowValue(1,
                theRowUp, "rowLevel")).intValue()) {
          theRowUp--;
        }
        theTree.setImageType(theRowUp, 1, true);
        theRowUp--;
      }
    } else {
      boolean isSet;
      boolean theFlag;
      int theRowDown;

      // For other states, each ancestor in turn becomes partial if any row at this level or deeper
      // between it and the clicked row, above or below, is partial or full, and empty otherwise.
      int theLevel = theClickedLevel;
      int theRowUp = theCurrentRow - 1;
      theRowDown = theCurrentRow + 1;

      while (theLevel > 1) {
        isSet = false;
        int theRowLevel = ((Integer) theTree.getRowValue(1,
                theRowUp, "rowLevel")).intValue();

        while (true) {
          // Reached the parent of this level
          if (theLevel > theRowLevel) {
            // Only when nothing marked was found above are the rows below searched, stopping at
            // the first row higher than this level or at the end of the tree.
            if (!isSet) { // no partial or full sibling found above

              // make sure you don't fall off the end
              while (theRowDown < theTotalRows) {

                // outside of brother level
                if (theLevel > ((Integer) theTree.getRowValue(1,
                        theRowDown, "rowLevel")).intValue()) {
                  break;
                } else if (isSet) {
                  theRowDown++;
                  continue;
                } else {
                  int theImageType = theTree.getImageType(theRowDown);
                  if (theImageType == 1 ||
                          theImageType == 2) {
                    isSet = true;
                  }
                  theRowDown++;
                }
              }
            }
            if (isSet) { // At least one subbranch is partial or full
              theFlag = theTree.getImageType(theRowUp) == 1;
              // An ancestor already partial means the ones above it are marked too, so the walk
              // stops here.
              if (theFlag) {
                return;
              }
              theTree.setImageType(theRowUp, 1, true);
            } else {
              theTree.setImageType(theRowUp, 0, true);
            } // All subbranches are empty
            theLevel--;
            break;
          }

          // Siblings above the current row
          if (isSet) {
            // Once something marked is found, the rows above are only passed over to reach the
            // parent.
            theRowUp--;
            theRowLevel = ((Integer) theTree.getRowValue(1,
                    theRowUp, "rowLevel")).intValue();
          } else {
            int theImageType = theTree.getImageType(theRowUp);
            if (theImageType == 1 ||
                    theImageType == 2) {
              isSet = true;
            }
            theRowUp--;
            theRowLevel = ((Integer) theTree.getRowValue(1,
                    theRowUp, "rowLevel")).intValue();
          }
        }
      }
    }
    return;
  }

  /**
   * Opens the database of an Oracle row with its stored user name and password through the host's
   * UAHost. Returns 0 and sets isLogin on success, the agent's code when it is not 0, and -1 when
   * the call throws. The row's parent object is cast to a host, so the row must sit below a host.
   */
  public synchronized int LoginToARCserveDB(int theCurrentRow) {
    Integer theMode;

    int theRC = -1;

    Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");

    BrowserOracleObject theOracleObj =
            (BrowserOracleObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");
    OracleData theOracleData = theOracleObj.theOracleData;

    BrowserHostObject theHostObj = (BrowserHostObject) theOracleObj.getParent();

    // Update user
    theBackupData.theBackupPanel.setTempStatus("Login to " + theOracleObj.getName() + " ... ");

    try {
      UAHost theUAHost = theHostObj.getUAHost();
      Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " +
              theHostObj + "\n" + "theUAHost = " + theUAHost);

      theMode = new Integer(-1); // Security login to directory

      theRC =
              theUAHost.OpenSecuredObj(theOracleObj.getName(), theMode,
              theOracleObj.theUADir.obj_type,
              theOracleData.theDBUserName, new SString(theOracleData.theDBPassword));
      Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " +
              theRC);

    } catch (Exception e) {
      System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + e);
      theBackupData.theBackupPanel.displayStatus();
      e.printStackTrace();
      return theRC;
    }

    if (theRC != 0) {
      return theRC;
    }

    // Login Successfully
    theOracleData.isLogin = true;

    // Update user
    theBackupData.theBackupPanel.addTempStatus("OK");

    return 0;
  }

  /**
   * Starts a session on the row's host with its stored credentials. Returns 0 and sets isLogin on
   * success, the agent's code when it is not 0, and -500 when the call throws; callers retry on -1
   * and 113.
   */
  public synchronized int LoginToARCserveHost(int theCurrentRow) {
    int theRC = 1;

    Debug.out(999, "SourceViewPanel::LoginToARCserveHost() called");

    BrowserHostObject theHostObj =
            (BrowserHostObject) theTree.getRowValue(1,
            theCurrentRow, "rowUserObject");

    // Update user
    theBackupData.theBackupPanel.setTempStatus("Login to " + theHostObj.getName() + " ... ");

    HostSecurityData theHostSecurityData = theHostObj.getHostSecurityData();

    try {
      UAHost theUAHost = theHostObj.getUAHost();

      Debug.out(888, "SourceViewPanel::LoginToARCserveHost() -> theHostObj = " +
              theHostObj + "\n" + "theUAHost = " + theUAHost);

      theRC = theUAHost.sessionLogin(theHostSecurityData.theUserName,
              new SString(theHostSecurityData.theUserPassword));
      Debug.out(888, "SourceViewPanel::LoginToARCserveHost() -> Return = " +
              theRC);
    } catch (Exception e) {
      System.out.println("SourceViewPanel() -> LoginToARCserveHost() -> " + e);

      // Update status bar
      theBackupData.theBackupPanel.displayStatus();
      e.printStackTrace();
      return -500;
    }

    if (theRC != 0) {
      return theRC;
    }

    // Login Successfully
    theHostObj.isLogin = true;

    // Update user
    theBackupData.theBackupPanel.addTempStatus("OK");

    // A login with a blank user name was accepted; use root as the user name
    if (theHostSecurityData.theUserName.equals("")) {
      // The user name saved after a blank login becomes "root", which constructSourceNode later
      // writes into the job node.
      theHostSecurityData.theUserName = "root";
    }

    return 0;
  }

  public void CancelClicked(Object o) {
  }

  public void HelpClicked(Object o) {
  }

  /**
   * Walks the whole tree in row order and adds a source node to the job for each host marked
   * partial or full. Agent rows marked empty are skipped with their subtree, while others are
   * entered. A fully marked host is added whole, and a partial one has its marked volumes added as
   * disks, with files and directories listed for partial volumes. Returns -2 when no host was
   * marked and 0 otherwise.
   */
  public int constructSourceNode(ASQBackupJob theJob) {
    ASQDiskNode theNode = null;
    ASQDisk theDisk = null;
    ASQDiskItem theDiskItem = null;
    BrowserHostObject theHostObj = null;
    BrowserObject theObj;
    boolean foundSource = false;
    String theString;
    int theImageType;
    boolean isCreateNDSNode = false;

    int theTotalRows = ((Integer) theTree.getValue("rows")).intValue();
    for (int theRow = 0; theRow < theTotalRows;) {

      int theLevel = ((Integer) theTree.getRowValue(1, theRow,
              "rowLevel")).intValue();
      theObj = (BrowserObject) theTree.getRowValue(1, theRow,
              "rowUserObject");
      // theString is the text of the row being visited; it names host nodes and, below, plain
      // disks.
      theString = (String) theTree.getCellValue(theRow, 0, "cellString");
      theImageType = theTree.getImageType(theRow);

      if (theObj instanceof BrowserWSObject) {
        // An NDS node wanted by the previous NetWare host or volume is added when the walk reaches
        // the next agent or host row, so it follows that host's node and disks.
        if (isCreateNDSNode) {
          createNDSNode(theJob, theHostObj);
          isCreateNDSNode = false;
        }

        if (theImageType == 0) {
          theRow += theTree.countRowChildren(theRow) + 1; // skip this
          continue;
        } else {
          theRow++;
          continue;
        }
      } else if (theObj instanceof BrowserHostObject) {
        if (isCreateNDSNode) {
          createNDSNode(theJob, theHostObj);
          isCreateNDSNode = false;
        }

        if (theImageType == 1 ||
                theImageType == 2) {
          foundSource = true;

          theHostObj = (BrowserHostObject) theObj;
          UAHost theUAHost = theHostObj.getUAHost();
          // The host class picks the job node class; NetWare hosts marked full also ask for an NDS
          // node.
          if (theHostObj instanceof BrowserWin95HostObject) {
            theNode = new ASQWin95Node(theString);
          } else if (theHostObj instanceof BrowserWin3xHostObject) {
            theNode = new ASQWindowsNode(theString);
          } else if (theHostObj instanceof BrowserOS2HostObject) {
            theNode = new ASQOS2Node(theString);
          } else if (theHostObj instanceof BrowserUnixHostObject) {
            theNode = new ASQUnixNode(theString);
          } else if (theHostObj instanceof BrowserWinNTHostObject) {
            theNode = new ASQWinNTNode(theString);
          } else if (theHostObj instanceof BrowserMacHostObject) {
            theNode = new ASQMacNode(theString);
          } else if (theHostObj instanceof BrowserNWHostObject) {
            theNode = new ASQNetwareNode(theString);
            if (theImageType == 2) {
              isCreateNDSNode = true;
            }
          }
          HostSecurityData theHostSecurityData = theHostObj.getHostSecurityData();
          theNode.setUserName(theHostSecurityData.theUserName);
          theNode.setPassword(theHostSecurityData.theUserPassword);
          theNode.setNodeAddress(theUAHost.ipAddress);

          // ++++++++++++++++++++++++++++++++++++++++++++++
          // Node Option Data
          // ++++++++++++++++++++++++++++++++++++++++++++++

          // Database Protection Agent Option
          DatabaseData theDatabaseData = theHostObj.theNodeOptionData.theDatabaseData;
          // Each option flag is written both ways, on or off, so the node reflects the current
          // settings whatever it started with.
          if (theDatabaseData.isRecordDetail) {
            theNode.optionOn(2097152);
          } else {
            theNode.optionOff(2097152);
          }

          // PriorityData
          PriorityData thePriorityData = theHostObj.theNodeOptionData.thePriorityData;
          // thePriorityStr must parse as an int or parseInt throws; loadScript writes it with
          // String.valueOf.
          theNode.setPriority(Integer.parseInt(thePriorityData.thePriorityStr));

          // FormatData
          if (theNode instanceof ASQUnixNode) {
            FormatData theFormatData = theHostObj.theNodeOptionData.theFormatData;
            ((ASQUnixNode) theNode).setUnixOptions(theFormatData.theFormat);
          }

          // Misc Data
          NodeMiscData theNodeMiscData = theHostObj.theNodeOptionData.theNodeMiscData;

          // Traverse symbolic link
          if (theNodeMiscData.theTraverseSymbolicLink) {
            theNode.optionOn(4);
          } else {
            theNode.optionOff(4);
          }

          // Traverse across file systems
          if (theNodeMiscData.theTraverseAcrossFS) {
            // These two settings are stored inverted: traversing across file systems turns 256
            // off, and not resetting access time turns 32 off; loadScript inverts them again when
            // reading a job.
            theNode.optionOff(256);
          } else {
            theNode.optionOn(256);
          }

          // Don't reset file access time
          if (theNodeMiscData.theDontResetFileAccessTime) {
            theNode.optionOff(32);
          } else {
            theNode.optionOn(32);
          }

          // Disable backup estimation time
          if (theNodeMiscData.theDisableBackupEstimationTime) {
            theNode.optionOn(64);
          } else {
            theNode.optionOff(64);
          }

          // Traverse NFS
          if (theNodeMiscData.theTraverseNFS) {
            theNode.optionOn(16);
          } else {
            theNode.optionOff(16);
          }

          // ++++++++++++++++++++++++++++++++++++++++++++++
          // Node Filter
          // ++++++++++++++++++++++++++++++++++++++++++++++
          for (int i = 0; i < theHostObj.theFilterData.size(); i++) {
            // Host filters are copied into the node in their stored order.
            theNode.addFilter((ASQFilter) theHostObj.theFilterData.elementAt(i));
          }
          theJob.addSourceNode(theNode);

          // A fully selected host is backed up as a whole
          if (theImageType == 2) {
            // A full host's children are not visited, so its volume settings are not added.
            theRow += theTree.countRowChildren(theRow) + 1; // Skip this branch
            continue;
          } else {
            theRow++; // Go through the children
            continue;
          }
        } else if (theImageType == 0) {
          theRow += theTree.countRowChildren(theRow) + 1; // skip this
          continue;
        }
      } else if (theObj instanceof BrowserVolumeObject) {
        if (theImageType == 1 ||
                theImageType == 2) {
          if (theImageType == 2 &&
                  theObj.getParent() instanceof BrowserNWHostObject) {
            // A fully marked volume under a NetWare host also asks for an NDS node.
            isCreateNDSNode = true;
          }

          theDisk = new ASQDisk();

          BrowserVolumeObject theVolumeObj = (BrowserVolumeObject) theObj;

          // Database rows take their object type as disk type; other volumes take the disk-access
          // value, adding 256 plus the snapshot level for 15 and 512 for all others.
          if (theVolumeObj instanceof BrowserOracleObject) {
            theDisk.setDiskType(((BrowserOracleObject) theVolumeObj).getObjType());
          } else {

            theDisk.setDiskType(theVolumeObj.theUnixDiskAccessData.theDiskAccess);
            if (theVolumeObj.theUnixDiskAccessData.theDiskAccess == 15) {
              theDisk.optionOn(256);
              // SnapShot level
              theDisk.optionOn(theVolumeObj.theUnixDiskAccessData.theSnapShotLevel);
            } else {
              theDisk.optionOn(512);
            }
          }

          // Raw and image disks are named by their partition, database types 11, 31 and 22 by
          // "database@row text", and all others by the row text.
          if (theDisk.getDiskType() == 18) {
            theDisk.setDiskName(theVolumeObj.theRawPartition);
          } else if (theDisk.getDiskType() == 17) {
            theDisk.setDiskName(theVolumeObj.theImagePartition);
          } else if (theDisk.getDiskType() == 11 ||
                  theDisk.getDiskType() == 31 ||
                  theDisk.getDiskType() == 22) {
            BrowserOracleObject theOracleObj = (BrowserOracleObject) theVolumeObj;
            OracleData theOracleData = theOracleObj.theOracleData;

            theDisk.setDiskName(theOracleData.theDatabaseName + "@" + theString);
            theDisk.setDatabaseUser(theOracleData.theDBUserName);
            theDisk.setDatabasePassword(theOracleData.theDBPassword);
            if (!theOracleData.theDBUserName.equals("")) {
              // A database user name also sets disk property 16.
              theDisk.setDBProperty(16);
            }
          } else {
            theDisk.setDiskName(theString);
          }

          // Plain volumes carry their filters, while database volumes carry offline (256) and
          // purge-log (512) flags instead.
          if (!(theVolumeObj instanceof BrowserOracleObject)) {
            FilterData theFilterData = theVolumeObj.theFilterData;

            for (int i = 0; i < theFilterData.size(); i++) {
              theDisk.addFilter((ASQFilter) theFilterData.elementAt(i));
            }
          } else {
            BrowserOracleObject theOracleObj = (BrowserOracleObject) theVolumeObj;
            OracleData theOracleData = theOracleObj.theOracleData;

            Debug.out(888, "SourceViewPanel::constructSourceNode() -> isOffline = " +
                    theOracleData.isOffline);
            if (theOracleData.isOffline) {
              theDisk.optionOn(256);
            } else {
              theDisk.optionOff(256);
            }

            Debug.out(888, "SourceViewPanel::constructSourceNode() -> isPurgeLog = " +
                    theOracleData.isPurgeLog);
            if (theOracleData.isPurgeLog) {
              theDisk.optionOn(512);
            } else {
              theDisk.optionOff(512);
            }
          }

          // ++++++++++++++++++++++++++++++++++++++++++++++
          // Volume Options
          // ++++++++++++++++++++++++++++++++++++++++++++++

          // Session Password
          SessionPasswordData theSessionPasswordData;
          theSessionPasswordData = theVolumeObj.theSessionPasswordData;
          theDisk.setSessionPassword(theSessionPasswordData.thePasswordStr);
          // Encryption
          if (theSessionPasswordData.isEncryptionOn) {
            // Encryption and compression flags are written both ways, like the node options.
            theDisk.optionOn(16384);
          } else {
            theDisk.optionOff(16384);
          }
          // Compression
          if (theSessionPasswordData.isCompressionOn) {
            theDisk.optionOn(8192);
          } else {
            theDisk.optionOff(8192);
          }

          VolumeOptionData theVolumeOptionData;
          theVolumeOptionData = theVolumeObj.theVolumeOptionData;

          // Database Agent Option
          DatabaseData theDatabaseData = theVolumeObj.theVolumeOptionData.theDatabaseData;
          if (theDatabaseData.isRecordDetail) {
            theDisk.optionOn(128);
          } else {
            theDisk.optionOff(128);
          }

          // PriorityData
          PriorityData thePriorityData = theVolumeObj.theVolumeOptionData.thePriorityData;
          theDisk.setPriority(Integer.parseInt(thePriorityData.thePriorityStr));

          // Verification
          VerificationData theVerificationData = theVolumeOptionData.theVerificationData;
          // Verification option 1 sets one flag and 2 the other; option 0 sets neither.
          if (theVerificationData.theOption == 1) {
            theDisk.optionOn(262144);
          } else if (theVerificationData.theOption == 2) {
            theDisk.optionOn(131072);
          }

          // theNode is the node of the last host row reached, since volume rows follow their host
          // in row order.
          theNode.addDisk(theDisk);

          // Partially selected volume: list the selected files and directories
          if (theImageType == 1) {
            // Partial volumes list their marked files and directories; files use "" as parent path
            // under UNIX, ":" under Macintosh and "\" elsewhere, while directories always start
            // from "".
            if (theObj.getParent() instanceof BrowserUnixHostObject) {
              CreateFileList(theDisk, "", theRow + 1,
                      theRow + theTree.countRowChildren(theRow));
              CreateDirList(theDisk, "", theRow + 1,
                      theRow + theTree.countRowChildren(theRow));
            } else if (theObj.getParent() instanceof BrowserMacHostObject) {
              CreateFileList(theDisk, ":", theRow + 1,
                      theRow + theTree.countRowChildren(theRow));
              CreateDirList(theDisk, "", theRow + 1,
                      theRow + theTree.countRowChildren(theRow));
            } else {
              CreateFileList(theDisk, "\\", theRow + 1,
                      theRow + theTree.countRowChildren(theRow));
              CreateDirList(theDisk, "", theRow + 1,
                      theRow + theTree.countRowChildren(theRow));
            }
          }
        }
        // A volume's subtree is always skipped here; its content is read only through
        // CreateFileList and CreateDirList.
        theRow += theTree.countRowChildren(theRow) + 1;
        continue;
      } else { // not a volume
        System.out.println("SourceViewPanel::assignBackupSource(" + theObj +
                ") -> Should not be here.");
        break;
      }
    }
    if (!foundSource) {
      return -2;
    }

    return 0;
  }

  /**
   * Adds an NDS node for a NetWare host, named after the host with priority 1, using the tree
   * name, login, password, server name and server IP kept in its NDS option data.
   */
  private final void createNDSNode(ASQBackupJob theJob,
          BrowserHostObject theHostObj) {
    // NDS Node Option Data
    NDSOptionData theNDSOptionData =
            theHostObj.theNodeOptionData.theNDSOptionData;

    ASQNDSNode theNode = new ASQNDSNode(theHostObj.getName());
    theNode.setPriority(1);
    theNode.setNodeName(theNDSOptionData.theTreeName);
    theNode.setUserName(theNDSOptionData.theLoginName);
    theNode.setPassword(theNDSOptionData.thePassword);

    theNode.setNodeDomain(theNDSOptionData.theServerName);
    theNode.setNodeAddress(theNDSOptionData.theServerIP);

    theJob.addSourceNode(theNode);
  }

  /**
   * Returns the row after the current row's subtree; level is not used.
   */
  private int skipToNextSameLevel(int level, int theCurrentRow) {
    int theRow = theCurrentRow;
    theRow += theTree.countRowChildren(theRow) + 1; // skip this
    return theRow;
  }

  /**
   * Joins the names from obj up to, but not including, its host, innermost last, with nothing
   * inserted between names.
   */
  private String getFullPath(BrowserObject obj) {
    String theFullPath = new String("");
    BrowserObject theObj = obj;

    while (theObj != null) {
      if (theObj instanceof BrowserHostObject) {
        break;
      }
      theFullPath = theObj.getName() + theFullPath;

      theObj = theObj.getParent();
    }
    return theFullPath;
  }

  /**
   * Adds the fully marked files among the rows in this range to one disk item for theParentPath,
   * created on the first such file, and skips directory subtrees. Files not fully marked are left
   * out, and file names lose their first character.
   */
  private void CreateFileList(ASQDisk theDisk, String theParentPath,
          int theFirstRow, int theLastRow) {

    ASQDiskItem theDiskItem = null;
    for (int theRow = theFirstRow; theRow <= theLastRow;) {
      BrowserObject theObj = (BrowserObject)
              theTree.getRowValue(1, theRow, "rowUserObject");
      int theImageType = theTree.getImageType(theRow);

      if (theObj instanceof BrowserDirectoryObject) {
        theRow += theTree.countRowChildren(theRow) + 1; // skip this
        continue;
      } else if (theObj instanceof BrowserFileObject) {
        if (theImageType == 2) {
          if (theDiskItem == null) {
            theDiskItem = new ASQDiskItem(theParentPath);
            theDisk.addDiskItem(theDiskItem);
          }
          theDiskItem.addFile(((BrowserUADirObject) theObj).getUADir().name.substring(1));
        }
        theRow++;
      }
    }
    return;
  }

  /**
   * Adds one disk item per fully marked directory in the range and descends into partial ones with
   * the path extended: "/usr" partial holding a full "/lib" gives the item "/usr/lib". It stops at
   * the first file row, since directories come first among a row's children.
   */
  private void CreateDirList(ASQDisk theDisk, String theParentPath,
          int theFirstRow, int theLastRow) {

    ASQDiskItem theDiskItem = null;
    for (int theRow = theFirstRow; theRow <= theLastRow;) {

      BrowserObject theObj = (BrowserObject)
              theTree.getRowValue(1, theRow, "rowUserObject");
      int theImageType = theTree.getImageType(theRow);

      if (theObj instanceof BrowserDirectoryObject) {
        if (theImageType == 2) {
          // A directory item with no file list stands for the whole directory, which is how
          // loadScript reads it back.
          String thePath = theParentPath + ((BrowserUADirObject) theObj).getUADir().name;
          theDiskItem = new ASQDiskItem(thePath);
          theDisk.addDiskItem(theDiskItem);
        } else if (theImageType == 1) {
          String thePath = theParentPath + ((BrowserUADirObject) theObj).getUADir().name;
          CreateFileList(theDisk, thePath, theRow + 1,
                  theRow + theTree.countRowChildren(theRow));
          CreateDirList(theDisk, thePath, theRow + 1,
                  theRow + theTree.countRowChildren(theRow));
        }
        theRow += theTree.countRowChildren(theRow) + 1; // skip this
      } else if (theObj instanceof BrowserFileObject) {
        return;
      }
    }
    return;
  }

  /**
   * Maps a job node type to its agent row: 2 Macintosh, 8 NetWare, 10 OS/2, 3 UNIX, 12 Windows
   * 3.x, 11 Windows 95 and 9 Windows NT. It steps over subtrees so only top-level rows are tested,
   * and returns -1 for any other type.
   */
  public int findAgentRow(int theNodeType) {
    int theTotalRows = ((Integer) theTree.getValue("rows")).intValue();
    for (int theRow = 0; theRow < theTotalRows;
            theRow += theTree.countRowChildren(theRow) + 1) {
      BrowserObject theObj = (BrowserObject)
              theTree.getRowValue(1, theRow, "rowUserObject");

      if ((theObj instanceof BrowserMacWSObject && theNodeType == 2) ||
              (theObj instanceof BrowserNWWSObject && theNodeType == 8) ||
              (theObj instanceof BrowserOS2WSObject && theNodeType == 10) ||
              (theObj instanceof BrowserUnixWSObject && theNodeType == 3) ||
              (theObj instanceof BrowserWin3xWSObject && theNodeType == 12) ||
              (theObj instanceof BrowserWin95WSObject && theNodeType == 11) ||
              (theObj instanceof BrowserWinNTWSObject && theNodeType == 9)) {
        return theRow;
      }
    }

    return -1;
  }

  /**
   * Loads the source nodes of the current backup job into the tree.
   */
  public final void loadScript() {
    BrowserVolumeObject theVolumeObj = null;
    BrowserHostObject theHostObj = null;
    ASQBackupJob theJob = theBackupData.theJob;
    ASQDiskNode theDiskNode = null;
    // Every source node in the job is placed in turn; nodes of an unknown type are skipped.
    Vector theNodeVec = theJob.getSourceNodeList();
    String theSeparator = "/";
    boolean createIfNotFound;
    Enumeration enumeration;
    Enumeration enumFilter;

    Debug.out(888, "SourceViewPanel::loadScript() called");

    // Enum top nodes
    enumeration = theNodeVec.elements();
    while (enumeration.hasMoreElements()) {
      // createIfNotFound is reset per node and becomes true only when the host is missing or its
      // row has image state 4.
      createIfNotFound = false;
      theDiskNode = (ASQDiskNode) enumeration.nextElement();
      _theNodeName = theDiskNode.getNodeName();
      int theNodeType = theDiskNode.getNodeType();

      Debug.out(888, "SourceViewPanel::loadScript() -> NodeName = " +
              _theNodeName + " NodeType = " + theNodeType);

      int theWSRow = findAgentRow(theNodeType);
      if (theWSRow == -1) {
        System.out.println("SourceViewPanel::loadScript() -> Unknown node type " + theNodeType);
        continue;
      }

      boolean isRowExpanded = ((Boolean) theTree.getRowValue(1, theWSRow,
              "rowIsExpanded")).booleanValue();
      if (!isRowExpanded) {
        Debug.out(888, "SourceViewPanel::loadScript() -> Expand Row = " +
                theWSRow);
        // The agent row is expanded so the job's host can be matched against the host list.
        expandRow(theWSRow);

        res.clear();
        res.add("row", theWSRow);
        res.add("rowIsExpanded", true);
        theTree.setValues(res);
      }

      // The separator per node type matches the one expandRow chooses by host class.
      switch (theNodeType) {
        case 2:
          theSeparator = ":";
          break;

        case 8:
        case 12:
        case 11:
        case 9:
        case 10:
          theSeparator = "\\";
          break;

        case 3:
        default:
          theSeparator = "/";
          break;
      }
      int theHostRow;
      BrowserObject theObj;

      // Loop thru their children row
      boolean isHostFound = false;

      // Hosts are compared case-insensitively. Non-host rows are skipped with their subtree, while
      // host rows move one row, so a host's children are passed as non-host rows. The scan stops
      // at the first larger name, leaving theHostRow at the insertion point.
      if (theTree.countRowChildren(theWSRow) != 0) {
        theHostRow = theWSRow + 1;
        int theEndPoint = theWSRow + theTree.countRowChildren(theWSRow);
        while (theHostRow <= theEndPoint) {
          theObj = (BrowserObject)
                  theTree.getRowValue(1, theHostRow, "rowUserObject");

          if (!(theObj instanceof BrowserHostObject)) {
            Debug.out(888, "SourceViewPanel::loadScript() -> Obj = " + theObj);
            Debug.out(888, "SourceViewPanel::loadScript() -> row " +
                    theHostRow + " has Children = " + theTree.countRowChildren(theHostRow));

            theHostRow += (theTree.countRowChildren(theHostRow) + 1);
            continue;
          }

          theHostObj = (BrowserHostObject) theObj;

          Debug.out(888, "SourceViewPanel::loadScript() -> HostObj = " +
                  theHostObj);

          _theNodeName = _theNodeName.toUpperCase();
          // Host rows are sorted by name; stop once past the node name
          int diff = theHostObj.getName().toUpperCase().compareTo(_theNodeName);

          // _theNodeName was uppercased just above, so a host created after such a compare gets
          // the uppercased name.
          if (diff == 0) {
            isHostFound = true;

            // check empty, treat empty host as not being found
            if (theTree.getImageState(theHostRow) == 4) {
              // A found host whose row has image state 4 lets missing disks and paths be created
              // below it.
              createIfNotFound = true;
            } else {
              createIfNotFound = false;
            }
            break;
          }

          if (diff > 0) {
            isHostFound = false;
            createIfNotFound = true;
            break;
          }

          theHostRow++;
        }
      } else {
        theHostRow = theWSRow + 1;
      }

      // Add the host if it is not in the tree
      if (!isHostFound) {
        // A missing host gets a row of the matching class so the job's settings have somewhere to
        // live.
        Debug.out(888, "SourceViewPanel::loadScript() -> Host " +
                _theNodeName + " is not found");

        switch (theNodeType) {
          case 3:
            theHostObj = new BrowserUnixHostObject(_theNodeName);
            break;

          case 12:
            theHostObj = new BrowserWin3xHostObject(_theNodeName);
            break;

          case 11:
            theHostObj = new BrowserWin95HostObject(_theNodeName);
            break;

          case 9:
            theHostObj = new BrowserWinNTHostObject(_theNodeName);
            break;

          case 10:
            theHostObj = new BrowserOS2HostObject(_theNodeName);
            break;

          case 2:
            theHostObj = new BrowserMacHostObject(_theNodeName);
            break;

          case 8:
            theHostObj = new BrowserNWHostObject(_theNodeName);
            break;
          default:
            // findAgentRow accepts exactly these seven types, so a node that gets this far always
            // matches one case.
            continue;
        }

        // Placeholder host without a running agent
        theUAHost = new UAHost();
        // With platform and agentVersion 0, expandHostRow returns without logging in or listing,
        // so this host only holds what the job supplies.
        theUAHost.hostName = _theNodeName;

        theUAHost.platform = new Integer(0);
        theUAHost.agentVersion = new Integer(0);

        theHostObj.setBackupData(theBackupData);
        theHostObj.setUAHost(theUAHost);

        // Level 2 is the host level below the level-1 agent rows.
        theTree.addRow(2, theHostObj.isExpandable(), false, theHostRow,
                theHostObj.getImage(), theHostObj.getName(), 4);
        res.clear();
        res.add("row", theHostRow);
        res.add("rowUserObject", theHostObj);
        theTree.setValues(res);

        Debug.out(888, "SourceViewPanel::loadScript() -> Add Host " +
                _theNodeName);
      } else {
        Debug.out(888, "SourceViewPanel::loadScript() -> Host " + _theNodeName +
                " found in row " + theHostRow + ".");
      }

      Debug.out(888, "SourceViewPanel::loadScript() -> Populate Info for Host " +
              _theNodeName);

      // ++++++++++++++++++++++++++++++++++++++++
      // Populate host info
      // ++++++++++++++++++++++++++++++++++++++++

      // HostSecurityData
      HostSecurityData theHostSecurityData =
              theHostObj.theHostSecurityData;
      // The host settings are copied from the node, the reverse of constructSourceNode; existing
      // filters are replaced, not merged.
      theHostSecurityData.theUserName = theDiskNode.getUserName();
      theHostSecurityData.theUserPassword = theDiskNode.getPassword();

      // FilterData
      FilterData theFilterData = theHostObj.theFilterData;
      theFilterData.removeAllElements();

      enumFilter = theDiskNode.getFilterList().elements();
      while (enumFilter.hasMoreElements()) {
        theFilterData.addElement(enumFilter.nextElement());
      }

      // NodeOptionData
      NodeOptionData theNodeOptionData = null;
      theNodeOptionData = theHostObj.theNodeOptionData;

      // Database Agent
      DatabaseData theDatabaseData = theNodeOptionData.theDatabaseData;
      theDatabaseData.isRecordDetail = theDiskNode.isOption(2097152);

      // PriorityData
      PriorityData thePriorityData = theNodeOptionData.thePriorityData;
      thePriorityData.thePriorityStr = String.valueOf(theDiskNode.getPriority());

      // FormatData
      FormatData theFormatData = theNodeOptionData.theFormatData;
      if (theDiskNode instanceof ASQUnixNode) {
        theFormatData.theFormat = ((ASQUnixNode) theDiskNode).getUnixOptions();
      }

      // Misc Data
      NodeMiscData theNodeMiscData = theNodeOptionData.theNodeMiscData;

      // Traverse symbolic link
      theNodeMiscData.theTraverseSymbolicLink = theDiskNode.isOption(4);

      // Traverse across file systems
      theNodeMiscData.theTraverseAcrossFS = !theDiskNode.isOption(256);

      // Don't reset file access time
      theNodeMiscData.theDontResetFileAccessTime = !theDiskNode.isOption(32);

      // Disable backup estimation time
      theNodeMiscData.theDisableBackupEstimationTime = theDiskNode.isOption(64);

      // Traverse NFS
      theNodeMiscData.theTraverseNFS = theDiskNode.isOption(16);


      // Add disks to host

      Vector theDiskVec = theDiskNode.getDiskList();
      if (theDiskVec.size() == 0) {
        Debug.out(888, "SourceViewPanel::loadScript() -> Select node " +
                _theNodeName);
        // A node with no disks means the whole host is backed up, so its row is marked full.
        GraphicsHit(theHostRow, SET);
      } else {
        Enumeration enumDisk = theDiskVec.elements();

        while (enumDisk.hasMoreElements()) {
          ASQDisk theDisk = (ASQDisk) enumDisk.nextElement();
          Vector theDiskItemVec = theDisk.getDiskItemList();
          Enumeration enumDiskItem = theDiskItemVec.elements();

          String theDiskName;
          // Type 11, 31 and 22 disk names hold "name@row text". The part after '@' is the volume
          // row name to look for.
          if (theDisk.getDiskType() == 11 ||
                  theDisk.getDiskType() == 31 ||
                  theDisk.getDiskType() == 22) {
            // Only the text after '@' is compared with volume row names.
            theDiskName = theDisk.getDiskName();
            theDiskName = theDiskName.substring(theDiskName.indexOf('@') +
                    1);
          } else {
            theDiskName = theDisk.getDiskName();
          }

          Debug.out(888, "SourceViewPanel::loadScript() -> Try to find Disk = " +
                  theDiskName);

          // Expand Host
          isRowExpanded = ((Boolean) theTree.getRowValue(1, theHostRow,
                  "rowIsExpanded")).booleanValue();
          if (!isRowExpanded) {
            Debug.out(888, "SourceViewPanel::loadScript() -> Expand Host Row = " +
                    theHostRow);
            // The host row is expanded through the data call only; its expanded flag in the view
            // is not set here.
            expandRow(theHostRow);
          }

          // Loop for Disk Name
          boolean isVolumeFound = false;
          int theVolumeRow;

          Debug.out(888, "SourceViewPanel::loadScript() -> Host Row has " +
                  theTree.countRowChildren(theHostRow) + " children.");
          // Volume names are compared exactly and in order, stopping at the first larger name so a
          // missing volume is inserted in place.
          if (theTree.countRowChildren(theHostRow) != 0) {
            theVolumeRow = theHostRow + 1;
            int theEndPoint = theHostRow + theTree.countRowChildren(theHostRow);
            while (theVolumeRow <= theEndPoint) {

              theObj = (BrowserObject)
                      theTree.getRowValue(1, theVolumeRow, "rowUserObject");

              Debug.out(888, "SourceViewPanel::loadScript() -> Got Obj = " +
                      theObj.getName());

              if (!(theObj instanceof BrowserVolumeObject)) {
                Debug.out(888, "SourceViewPanel::loadScript() -> row " +
                        theVolumeRow + " has Children = " + theTree.countRowChildren(theVolumeRow));

                theVolumeRow += (theTree.countRowChildren(theVolumeRow) + 1);
                continue;
              }

              theVolumeObj = (BrowserVolumeObject) theObj;

              Debug.out(888, "SourceViewPanel::loadScript() -> Volume Name = " +
                      theVolumeObj.getName());

              int diff = theVolumeObj.getName().compareTo(theDiskName);

              if (diff == 0) {
                isVolumeFound = true;
                Debug.out(888, "SourceViewPanel::loadScript() -> Found Volume Name = " +
                        theVolumeObj.getName() + " in row " + theVolumeRow);
                break;
              }

              if (diff > 0) {
                isVolumeFound = false;
                Debug.out(888, "SourceViewPanel::loadScript() -> Failed to find Volume Name = " +
                        theVolumeObj.getName() + " in row " + theVolumeRow);
                break;
              }

              theVolumeRow++;
            }
          } else {
            theVolumeRow = theHostRow + 1;
          }

          // Add the volume if it is not in the tree
          if (!isVolumeFound) {
            Debug.out(888, "SourceViewPanel::loadScript() -> Volume " +
                    theDiskName + " is not found");
            theVolumeObj = new BrowserVolumeObject(theDiskName);

            UADir theUADir = new UADir();
            theUADir.name = theDiskName;

            theVolumeObj.setBackupData(theBackupData);
            theVolumeObj.setUADir(theUADir);

            // A missing volume is added at level 3 with a bare UADir holding only its name.
            theTree.addRow(3, theHostObj.isExpandable(), false,
                    theVolumeRow, theVolumeObj.getImage(), theVolumeObj.getName(),
                    4);
            res.clear();
            res.add("row", theVolumeRow);
            res.add("rowUserObject", theVolumeObj);
            theTree.setValues(res);

            Debug.out(888, "SourceViewPanel::loadScript() -> Add Disk " +
                    theDiskName + " in row " + theVolumeRow);
          } else {
            Debug.out(888, "SourceViewPanel::loadScript() -> Volume " +
                    theDiskName + " found in row " + theVolumeRow + ".");
          }

          if (theVolumeObj == null) {
            System.out.println("SourceViewPanel::loadScript() -> Failed to get Object for Volume " + theDiskName);
            continue;
          }

          Debug.out(888, "SourceViewPanel::loadScript() -> Populate Disk Info for " + theDiskName);

          // Plain volumes take their filters and disk type from the disk; database volumes take
          // the name after '@', the credentials and the offline and purge-log flags.
          if (!(theVolumeObj instanceof BrowserOracleObject)) {
            // FilterData
            theFilterData = theVolumeObj.theFilterData;
            theFilterData.removeAllElements();

            enumFilter = theDisk.getFilterList().elements();

            while (enumFilter.hasMoreElements()) {
              theFilterData.addElement(enumFilter.nextElement());
            }

            // UnixDiskAccessData
            UnixDiskAccessData theDiskAccessData =
                    theVolumeObj.theUnixDiskAccessData;
            theDiskAccessData.theDiskAccess = theDisk.getDiskType();
          } else {
            BrowserOracleObject theOracleObj = (BrowserOracleObject) theVolumeObj;
            OracleData theOracleData = theOracleObj.theOracleData;

            String theOracleName = theDisk.getDiskName();
            theOracleData.theDatabaseName = theOracleName.substring(theOracleName.indexOf('@') + 1);
            theOracleData.theDBUserName = theDisk.getDatabaseUser();
            theOracleData.theDBPassword = theDisk.getDatabasePassword();

            theOracleData.isOfflineOnly = false;
            theOracleData.isOffline = theDisk.isOption(256);
            theOracleData.isPurgeLog = theDisk.isOption(512);
          }

          // SessionPasswordData
          SessionPasswordData theSessionPasswordData = theVolumeObj.theSessionPasswordData;
          theSessionPasswordData.thePasswordStr = theDisk.getSessionPassword();

          // VolumeOptionData
          VolumeOptionData theVolumeOptionData = theVolumeObj.theVolumeOptionData;

          // VerificationData
          VerificationData theVerificationData;
          theVerificationData = theVolumeOptionData.theVerificationData;

          // The flag checked first wins when both are set, giving option 1.
          if (theDisk.isOption(262144)) {
            theVerificationData.theOption = 1;
          } else if (theDisk.isOption(131072)) {
            theVerificationData.theOption = 2;
          } else {
            theVerificationData.theOption = 0;
          }

          // PriorityData
          thePriorityData = theVolumeOptionData.thePriorityData;
          // Written with String.valueOf, so constructSourceNode can parse it back.
          thePriorityData.thePriorityStr = String.valueOf(theDisk.getPriority());

          // DatabaseData
          theDatabaseData = theVolumeOptionData.theDatabaseData;
          theDatabaseData.isRecordDetail = theDisk.isOption(128);

          // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
          // Without disk items the whole disk is selected
          // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++

          if (!enumDiskItem.hasMoreElements()) {
            // A disk with no items means the whole volume, so its row is marked full.
            Debug.out(888, "SourceViewPanel::loadScript() -> Select Disk " +
                    theDiskName);
            GraphicsHit(theVolumeRow, SET);
            continue;
          }

          // otherwise select the listed directories and files
          else {

            while (enumDiskItem.hasMoreElements()) {
              ASQDiskItem theDiskItem =
                      (ASQDiskItem) enumDiskItem.nextElement();
              String thePathName = theDiskItem.getPath();
              Vector theFileVec = theDiskItem.getFileList();
              Enumeration enumFile = theFileVec.elements();
              // An item with no files marks its directory; otherwise each listed file is found or
              // created and marked through expandRowFromRow.
              if (!enumFile.hasMoreElements()) {
                expandRowFromRow(theVolumeRow, _theNodeName, theDiskName,
                        thePathName, "", theSeparator, createIfNotFound);
              } else {
                while (enumFile.hasMoreElements()) {
                  String theFileName = (String) enumFile.nextElement();
                  expandRowFromRow(theVolumeRow, _theNodeName, theDiskName,
                          thePathName, theFileName, theSeparator, createIfNotFound);
                }
              }
            }
          }
        }
      }
    }
  }

  // Logs out of every host that is still logged in.
  public void cleanup() {
    // Visits each host row, stepping over its subtree, and ends every session still marked logged
    // in; errors are ignored and isLogin is not cleared here.
    BrowserHostObject theHostObj;
    BrowserObject theObj;
    int theTotalRows = ((Integer) theTree.getValue("rows")).intValue();

    for (int theRow = 0; theRow < theTotalRows;) {
      theObj = (BrowserObject)
              theTree.getRowValue(1, theRow, "rowUserObject");

      if (theObj instanceof BrowserHostObject) {
        theHostObj = (BrowserHostObject) theObj;

        theUAHost = theHostObj.getUAHost();

        try {
          if (theHostObj.isLogin) {
            theUAHost.sessionLogout();
          }
        } catch (Exception e) {
        }

        theRow += theTree.countRowChildren(theRow) + 1;
        continue;
      }
      theRow++;
    }
  }

  /**
   * Only one listener is kept; a second call logs a message and replaces the first.
   */
  public synchronized void addObjectListener(ObjectListener l) {
    if (objListener != null) {
      Debug.out(888, "SourcePanel::addObjectListener() -> Exception");
    }

    objListener = l;
  }

  /**
   * Called from selectRow with id 0 and a vector holding the host name and path.
   */
  protected void processObjectEvent(ObjectEvent event) {
    Debug.out(888, "SourcePanel::processObjectEvent() called");

    if (objListener != null) {
      objListener.objectReceived(event);
    }
  }

  /**
   * Dispatches on the thread name set by MlTreeEventHandler. theCurrentRow is read here, when the
   * thread runs, and holds the row of the tree event that started this thread. The top frame is disabled
   * for the whole step, so the user cannot start other work while logins and agent calls block
   * this thread.
   */
  public final void run() {
    if (Thread.currentThread().getName().equals("expandRow")) {
      // Each action selects and focuses the event row and updates its card through selectRow
      // before doing work that may block on logins, with the top frame disabled meanwhile.
      theBackupData.theTopFrame.setEnabled(false);

      theTree.selectRow(theCurrentRow, false);
      theTree.setFocus(theCurrentRow, 0);
      selectRow(theCurrentRow);
      expandRow(theCurrentRow);

      theBackupData.theTopFrame.setEnabled(true);
    } else if (Thread.currentThread().getName().equals("collapseRow")) {
      theBackupData.theTopFrame.setEnabled(false);

      theTree.selectRow(theCurrentRow, false);
      theTree.setFocus(theCurrentRow, 0);
      selectRow(theCurrentRow);
      collapseRow(theCurrentRow);

      theBackupData.theTopFrame.setEnabled(true);
    } else if (Thread.currentThread().getName().equals("graphicsHit")) {
      theBackupData.theTopFrame.setEnabled(false);

      theTree.selectRow(theCurrentRow, false);
      theTree.setFocus(theCurrentRow, 0);
      selectRow(theCurrentRow);

      Debug.out(888, "SourceViewPanel::performAction() -> Got a graphics hit at row " +
              theCurrentRow);
      // The one-argument form toggles the row's mark.
      GraphicsHit(theCurrentRow);

      theBackupData.theTopFrame.setEnabled(true);
    }
  }
};
