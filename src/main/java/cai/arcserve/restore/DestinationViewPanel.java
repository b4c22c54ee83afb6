/*
 * Shows the restore destination as a lazily filled tree: agent types at the top, then hosts, then
 * volumes or database objects, then directories. Expanding or collapsing a row runs on a new
 * worker thread, and one lock lets only one such operation run at a time. Children are fetched
 * only when a row is expanded, after any host session login or database login the row needs, and
 * collapsing removes them again. Selecting a row copies the chosen host, volume, path and
 * credentials into the shared DestinationData, notifies its observers and shows the matching card.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.PUAHostColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.BusyActionPerformer;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.DBLoginDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;
import cai.util.DetectCodeType;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeRowDefinition;

/**
 * The Runnable side is only a dispatcher: run() looks at the current thread's name, so it does
 * work only on threads created by startRowWorker.
 */
public class DestinationViewPanel extends Panel implements Runnable {
	/**
	 * Shared state for the restore window; init stores this panel and reads the clipboard,
	 * destination panel and destination data from it.
	 */
	RestoreData theRestoreData;

	Panel objectViewPanel;

	Panel theTreeViewPanel;

	MlTree theTree;

	ClientComm theClient;

	SessionComm theSessionComm;

	UAHost theUAHost;

	UAHostList theUAHostList;

	/**
	 * Object of the row being expanded or selected; set by expandRow and selectRow, then read by
	 * expandWSRow and expandUADirRow to pick the child type and to walk parents.
	 */
	BrowserObject theCurrentObj;

	LoginDialog theLoginDialog;

	/**
	 * Turns tree expand and collapse events into worker threads so the network calls do not run on
	 * the event thread.
	 */
	class MlTreeEventHandler extends MlTreeAdapter {
		public void rowExpanded(MlTreeEvent e) {
			startRowWorker(e.row, "expandRow");
		}

		public void rowCollapsed(MlTreeEvent e) {
			startRowWorker(e.row, "collapseRow");
		}
	}

	/**
	 * One resource bag reused for every setValues call; each use clears it first so values left
	 * over from an earlier row are not applied again.
	 */
	MlResources res = new MlResources();

	DestinationPanel theDestinationPanel;

	DestinationData theDestinationData;

	/**
	 * False after the first changeARCserveHost call, so the tree built during construction does
	 * not select row 0 but every later rebuild does.
	 */
	boolean theFirstTime = true;

	/**
	 * Scratch buffers reused by expandUADirRow and selectRow; each is reset to length zero before
	 * a path is built.
	 */
	StringBuffer theFullPath = new StringBuffer(128);

	StringBuffer theDisplayFullPath = new StringBuffer(200);

	BusyActionPerformer theBAP;

	/**
	 * Panel-wide flag: only the first failed host login clears a user name that came from the
	 * domain user name, so later prompts keep what the user typed.
	 */
	boolean isFirstTimeLogin = true;

	/**
	 * Same Vector as the restore data's clipboard; it carries the database name and credentials
	 * between this panel and the database login dialog.
	 */
	Vector theClipboard;

	DBLoginDialog theDBLoginDialog;

	DetectCodeType theDCT;

	/**
	 * Row for the worker that holds theRowLock; it is written only inside that lock and read by
	 * run().
	 */
	int theCurrentRow;

	private final Object theRowLock = new Object();

	/**
	 * The thread name is the command that run() dispatches on, so it must be exactly "expandRow"
	 * or "collapseRow". Holding theRowLock for the whole operation means a second click waits, and
	 * cannot change theCurrentRow while the first expansion is still using it.
	 */
	private void startRowWorker(final int row, String name) {
		(new Thread(new Runnable() {
			public void run() {
				synchronized (theRowLock) {
					theCurrentRow = row;
					DestinationViewPanel.this.run();
				}
			}
		}, name)).start();
	}

	public final void run() { 
		// The top frame stays disabled while the row is selected, focused and expanded, so the
		// user cannot start a conflicting action. A thread with any other name falls through both
		// branches and does nothing.
		if (Thread.currentThread().getName().equals("expandRow")) { 
			theRestoreData.theTopFrame.setEnabled(false); 
			theTree.selectRow (theCurrentRow, true);
			theTree.setFocus (theCurrentRow, 0);
			expandRow(theCurrentRow);
			theRestoreData.theTopFrame.setEnabled(true);
		} else if (Thread.currentThread().getName().equals("collapseRow")) { 
			theRestoreData.theTopFrame.setEnabled(false);
			theTree.selectRow (theCurrentRow, true);
			theTree.setFocus (theCurrentRow, 0);
			collapseRow(theCurrentRow);
			theRestoreData.theTopFrame.setEnabled(true);
		}
	}

	
	public DestinationViewPanel(RestoreData theRestoreData) {
		init(theRestoreData);
	}

	/**
	 * Registers this panel in the restore data before building the tree, then fills the top-level
	 * rows. The selection listener is added after the rows exist, so building them fires no
	 * selectRow.
	 */
	private void init(RestoreData theRestoreData) {
		Debug.out(999, "DestinationViewPanel::init() called");
		this.theRestoreData = theRestoreData;
		theDCT = theRestoreData.theDCT;
		theClipboard = theRestoreData.theClipboard;
		theRestoreData.theDestinationViewPanel = this;
		theDestinationPanel = theRestoreData.theDestinationPanel;
		theDestinationData = theRestoreData.theDestinationData;

		this.setLayout(new BorderLayout());
		theTree = new MlTree();
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellFont", ManagerData.theDialogFont);
		theTree.setValues(res);
		this.add("Center", theTree);
		changeARCserveHost();

		MlTreeEventHandler theMlTreeEventHandler = new MlTreeEventHandler();
		theTree.addMlTreeListener(theMlTreeEventHandler);
		theTree.addMlGridListener(new MlGridAdapter() {
			public void rowSelected(MlGridEvent e) {
				Debug.out(999, "DestinationViewPanel::rowSelected("
						+ e.row + ") called");
				DestinationViewPanel.this.selectRow(e.row);
			}
		});
		Debug.out(999, "DestinationViewPanel::init() finished");
	}

	public final void initialHighlight() {
		theTree.selectRow (0, true);
	}

	/**
	 * Just change the ARCserve host, without changing the usernmame/password of
	 * the Windows NT
	 */
	public final void changeARCserveHost() {
		// Freezing the layout while the rows are rebuilt avoids a redraw after every row. Each
		// block below adds one top-level row at level 1 and attaches its browser object as the
		// row's user object, which later lookups read back through getRowValue(...,
		// "rowUserObject").
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();
		int theRow = 0;
		BrowserObject theObj;

		theObj = new BrowserMacWSObject(StringSet.getString("Macintosh.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theRow, theObj.getImage(), theObj.getName());
		res.clear();
		res.add("row", theRow);
		res.add("rowUserObject", theObj);
		theTree.setValues(res);
		theRow++;

		theObj = new BrowserNWWSObject(StringSet.getString("NetWare.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theRow, theObj.getImage(), theObj.getName());
		res.clear();
		res.add("row", theRow);
		res.add("rowUserObject", theObj);
		theTree.setValues(res);
		theRow++;

		theObj = new BrowserOS2WSObject(StringSet.getString("OS/2.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theRow, theObj.getImage(), theObj.getName());
		res.clear();
		res.add("row", theRow);
		res.add("rowUserObject", theObj);
		theTree.setValues(res);
		theRow++;

		theObj = new BrowserUnixWSObject(StringSet.getString("UNIX.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theRow, theObj.getImage(), theObj.getName());
		res.clear();
		res.add("row", theRow);
		res.add("rowUserObject", theObj);
		theTree.setValues(res);
		theRow++;

		theObj = new BrowserWin3xWSObject(StringSet.getString("Windows.3.x.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theRow, theObj.getImage(), theObj.getName());
		res.clear();
		res.add("row", theRow);
		res.add("rowUserObject", theObj);
		theTree.setValues(res);
		theRow++;

		theObj = new BrowserWin95WSObject(StringSet.getString("Windows.95.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theRow, theObj.getImage(), theObj.getName());
		res.clear();
		res.add("row", theRow);
		res.add("rowUserObject", theObj);
		theTree.setValues(res);
		theRow++;

		theObj = new BrowserWinNTWSObject(StringSet.getString("Windows.NT.Agents"));
		theObj.setRestoreData(theRestoreData);
		theTree.addRow(1, theObj.isExpandable(), false, theRow, theObj.getImage(), theObj.getName());
		res.clear();
		res.add("row", theRow);
		res.add("rowUserObject", theObj);
		theTree.setValues(res);
		theRow++;

		theTree.setValue("layoutFrozen", false);

		// theRow is 7 here, so the test turns only on theFirstTime.
		if (theRow > 0 && !theFirstTime) { 
			theTree.selectRow (0, true);
		}
		theFirstTime = false;
	}/* end of changeARCserveHost */

	/**
	 * Creates the login dialog once and reuses it. The dialog fills the host object's security
	 * data. Only theDialogReturn == 0 is treated as acceptance and copies those credentials into
	 * the destination data; any other value leaves them unchanged.
	 */
	protected void PopupLoginDialog(int theCurrentRow) {
		if (theLoginDialog == null) {
			theLoginDialog = new LoginDialog(theRestoreData.theTopFrame, 
					StringSet.getString("Login"), false,
					theRestoreData);
		}
		theLoginDialog.pack();
		CheyUtil.centerWindow(theLoginDialog, theRestoreData.theTopFrame);

		BrowserHostObject theHostObj;

		// Holds only on a host row; the user object is cast to BrowserHostObject without a check.
		theHostObj = (BrowserHostObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		theLoginDialog.setHostSecurityData(theHostObj.getName(), theHostObj.theHostSecurityData);
		theLoginDialog.setVisible(true);

   /*
    * Wait until the dialog box is dismissted
    */
		theRestoreData.waitHere();

		// waitHere returns on the worker thread, so this check reads the result the dialog stored.
		if (theRestoreData.theDialogReturn == 0) {
			theDestinationData.theHostUserName = theHostObj.theHostSecurityData.theUserName;
			theDestinationData.theHostUserPassword = theHostObj.theHostSecurityData.theUserPassword;
		}
	}

	/**
	 * expandRow
	 * 
	 * Expands the given row according to the type of object it holds
	 * (agent type, host or directory).
	 */


	private int expandRow(int theCurrentRow) {
		Debug.out(999, "DestinationViewPanel::expandRow("
				+ theCurrentRow + ") called");
		// Returns -200 before touching the tree when there is no connection or no host list. The
		// tree is then left unchanged, so the row can show as expanded with no children.
		if (theRestoreData.theClientComm.isConnected() == false
				|| theRestoreData.theUAHostList == null) {
			return -200;
		}
		theTree.setValue("layoutFrozen", true);
		theCurrentObj = (BrowserObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		// Dispatches on the kind of row object. An unknown kind is only logged, and the row keeps
		// no children.
		if (theCurrentObj instanceof BrowserWSObject) {
			expandWSRow(theCurrentRow);
		} else if (theCurrentObj instanceof BrowserHostObject) {
			expandHostRow(theCurrentRow);
		} else if (theCurrentObj instanceof BrowserUADirObject) {
			expandUADirRow(theCurrentRow);
		} else {
			Debug.out(888, "DestinationViewPanel expandRow() -> Unknown BrowserObject");
		}
		theTree.setValue("layoutFrozen", false);
		theRestoreData.theRestorePanel.displayStatus();
		Debug.out(999, "DestinationViewPanel::expandRow() finished");
		return 0;
	}/* end of expandRow */

	/**
	 * Asks the host list for every host of this agent type and inserts one host row for each,
	 * directly under the agent row, one level deeper. An enumerate failure is printed and returns
	 * 0 with nothing added.
	 */
	private int expandWSRow(int theCurrentRow) { 
		UAHost theUAHost = null; 
		PUAHostColl theHostColl = new PUAHostColl(); 
		BrowserHostObject theHostObj;

		Debug.out(999, "DestinationViewPanel::expandWSRow("
				+ theCurrentRow + ") called");
		BrowserWSObject theWSObj = 
			(BrowserWSObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");

		theRestoreData.theRestorePanel.setTempStatus("Retrieving machine list");

		try { 
			theUAHostList = theRestoreData.theUAHostList;
			theUAHostList.openHostList(theWSObj.getWSType());
			theHostColl = new PUAHostColl();
			theUAHostList.enumerate(theWSObj.getWSType(), theHostColl, new Integer(0)); 
		} catch (Exception e) {
			System.out.println("DestinationViewPanel -> expandRow() " + e);
			return 0;
		}
		Integer level = (Integer) theTree.getRowValue(1, theCurrentRow, "rowLevel");
		int pos = theCurrentRow + 1;
		Vector theVec = theHostColl.value;

		for (int i = 0; i < theVec.size(); i++) { 
			theUAHost = (UAHost) theVec.elementAt(i);
			// Hosts with an empty name get no row.
			if (theUAHost.hostName.equals("")) { 
				continue;
			}

			/*
			 * Check if agent is running
			 */
			if (theWSObj.theWSViewData.theAgentView==2 && 
					theUAHost.platform.intValue() == 0 &&
					theUAHost.agentVersion.intValue() == 0) {
				Debug.out(888, "DestinationViewPanel::expandRow() -> host '"
						+ theUAHost.hostName + "' agent is not running");
				continue;
			}

			/*
			 * Check the platform type from the host object 
			 */
			if (theCurrentObj instanceof BrowserMacWSObject) {
				theHostObj = new BrowserMacHostObject(theUAHost.hostName);
			} else if (theCurrentObj instanceof BrowserNWWSObject) {
				theHostObj = new BrowserNWHostObject(theUAHost.hostName);
			} else if (theCurrentObj instanceof BrowserOS2WSObject) {
				theHostObj = new BrowserOS2HostObject(theUAHost.hostName);
			} else if (theCurrentObj instanceof BrowserUnixWSObject) {
				theHostObj = new BrowserUnixHostObject(theUAHost.hostName);
			} else if (theCurrentObj instanceof BrowserWin3xWSObject) {
				theHostObj = new BrowserWin3xHostObject(theUAHost.hostName);
			} else if (theCurrentObj instanceof BrowserWin95WSObject) {
				theHostObj = new BrowserWin95HostObject(theUAHost.hostName);
			} else if (theCurrentObj instanceof BrowserWinNTWSObject) {
				theHostObj = new BrowserWinNTHostObject(theUAHost.hostName);
			} else {
				theHostObj = new BrowserUnixHostObject(StringSet.getString("Unknown.Machine.Type"));
			}
			theHostObj.setRestoreData(theRestoreData);
			// New hosts start with the domain user name as their login name; expandHostRow may
			// clear it after the first failed login.
			theHostObj.theHostSecurityData.theUserName = theRestoreData.theDomainUsername;

			theHostObj.setUAHost(theUAHost);
			// pos starts just below the parent and increases, so hosts appear in the order the
			// enumeration returned them.
			theTree.addRow(level.intValue() + 1, theHostObj.isExpandable(), false, pos, theHostObj.getImage(), theHostObj.getName());
			res.clear();
			res.add("row", pos);
			res.add("rowUserObject", theHostObj);
			theTree.setValues(res);
			pos++;
		}
		return 0;
	}/* end of expandWSRow */

	/**
	 * Logs in to the host if needed, then lists its file systems, volumes and database objects as
	 * child rows. A host whose platform and agent version are both 0 returns at once with no
	 * children.
	 */
	private int expandHostRow(int theCurrentRow) {
		UAHost theUAHost = null;
		Integer theMode;
		Integer theObjType;
		Integer theShareFlag = new Integer(1000);
		PUADirColl theDirColl = new PUADirColl();
		PUAHostColl theHostColl = new PUAHostColl(); 
		Vector theDirVec;
		String thePrevFSName = "///";

		BrowserHostObject theHostObj;

		theHostObj = (BrowserHostObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		theUAHost = theHostObj.getUAHost();
		/*
		 * Check the agent version
		 */
		if (theUAHost.platform.intValue() == 0 &&
				theUAHost.agentVersion.intValue() == 0) {
			return 0;
		}
	
		// Tries the stored credentials first and prompts only if they fail. The loop ends when a
		// login succeeds or the dialog is cancelled, which marks the row collapsed again.
		while (theHostObj.isLogin == false) { 
			if (LoginToARCserveHost(theCurrentRow) == true) { 
				break;
			}

			theRestoreData.theRestorePanel.setTempStatus("Login to " + theHostObj.getName() + " ... ") ;

			HostSecurityData theHostSecurityData = theHostObj.getHostSecurityData();
			// After the first failure, a name equal to the domain user name is cleared so the
			// prompt starts empty.
			if (isFirstTimeLogin == true && 
					theHostSecurityData.theUserName.equals(theRestoreData.theDomainUsername)) { 
				theHostSecurityData.theUserName = "";
				isFirstTimeLogin = false;
			}
			if (theHostSecurityData.theUserName.equals("") || 
					theHostSecurityData.theUserPassword.equals("")) { 
				theRestoreData.theRestorePanel.addTempStatus(" - Username and password are required.");
			} else {
				theRestoreData.theRestorePanel.addTempStatus("Login incorrect, please try again.");
			}
	
			// Reset so a value left by an earlier dialog is not read as this dialog's answer.
			theRestoreData.theDialogReturn = -1;
			PopupLoginDialog(theCurrentRow);

			/* The dialog was cancelled */
			if (theRestoreData.theDialogReturn == 1) { 
				res.clear();
				res.add("row", theCurrentRow);
				res.add("rowIsExpanded", false);
				theTree.setValues(res);
				return 0;
			}
		}

		// The card is switched only if the user has not moved the selection away during the login.
		if (theTree.getSelectedRow() == theCurrentRow) { 
			theRestoreData.theDestCardPanel.showCard(theHostObj);
		}

		res.clear();
		res.add("row", theCurrentRow);
		res.add("rowIsExpanded", true);
		theTree.setValues(res);

		theRestoreData.theRestorePanel.setTempStatus("Retrieving File system/Volume list");
		try {
			theMode = new Integer(2);
			theObjType = new Integer(0);
			// Lists the host root (empty path, mode 2, object type 0). closeDir runs in the
			// finally block even when enumerate throws.
			theUAHost.openDir("", theMode, theObjType);
			try {
				theDirColl = new PUADirColl();

				theUAHost.enumerate(theDirColl, new Integer(0));
			} finally {
				theUAHost.closeDir();
			}
		} catch (Exception e) { 
			System.out.println("DestinationViewPanel->expandHostRow() " + e);
			return 0;
		}

		theDirVec = theDirColl.value;
		UADir theUADir;
		BrowserUADirObject theUADirObj = null;

		Integer level = (Integer) theTree.getRowValue(1, theCurrentRow, "rowLevel");
		int pos = theCurrentRow + 1;
		Debug.out(888, "DestinationViewPanel::expandRow() -> theDirVec = "+theDirVec);

		// Entries with as_flag 0 get no row. A name equal to the one just before it is skipped, so
		// only adjacent duplicates collapse: names A, A, B, A give rows A, B, A. thePrevFSName
		// starts as "///" so the first entry is never taken as a duplicate.
		for (int i = 0; i < theDirVec.size(); i++) { 
			theUADir = (UADir) theDirVec.elementAt(i);

			String theDisplayName = "";
			theDisplayName = theUADir.name;

			// The display name keeps the original text. For multibyte names, the name stored in
			// the UADir, which later becomes part of the path sent to the host, is rebuilt from
			// its default-charset bytes read as ISO-8859-1.
			try { 
				if (theDCT.isMultiBytes(theUADir.name)) { 
					theUADir.name = new String(theUADir.name.getBytes(), "8859_1");
				}
			} catch (UnsupportedEncodingException e) { 
			}

			if (theUADir.as_flag.intValue() != 0) {
				if (thePrevFSName.equals(theUADir.name) == false) {
					thePrevFSName = theUADir.name;

					/* Database objects need their own login before browsing */
					if (theUADir.obj_type.intValue() == 31 ||
							theUADir.obj_type.intValue() == 22 ||
							(theUADir.obj_type.intValue() == 11 && theHostObj instanceof BrowserUnixHostObject)) {
						theUADirObj = new BrowserOracleObject(null, theHostObj);
						((BrowserOracleObject) theUADirObj).theOracleData.theObjType = theUADir.obj_type;
					} else {
						theUADirObj = new BrowserVolumeObject(null, theHostObj);
					}
					theUADirObj.setName(theDisplayName);
					theUADirObj.setObjType(theUADir.obj_type);
					theUADirObj.setRestoreData(theRestoreData);
					theUADirObj.setUADir(theUADir);
					theUADirObj.setHostType(theHostObj.getHostType());
					theTree.addRow(level.intValue() + 1, theUADirObj.isExpandable(), false, pos, theUADirObj.getImage(), theDisplayName);
					res.clear();
					res.add("row", pos);
					res.add("rowUserObject", theUADirObj);
					theTree.setValues(res);
					pos++;
				}
			}
		}
		return 0;
	}/* end of expandHostRow */

	/**
	 * Builds the directory path from the row up to its host, performs the database login if the
	 * row needs one, then lists the directory and inserts its children in one batch.
	 */
	private int expandUADirRow(int theCurrentRow) {
		UAHost theUAHost = null;
		int retValue;
		Integer theMode;
		Integer theShareFlag = new Integer(1000);
		PUADirColl theDirColl = new PUADirColl();
		PUAHostColl theHostColl = new PUAHostColl();

		theRestoreData.theRestorePanel.setTempStatus("Retrieving object list under ");
		BrowserObject theObj = theCurrentObj;
		
		/*
		 * Build the full path upto the directory
		 */
		UADir theUADir = ((BrowserUADirObject) theCurrentObj).getUADir();
		Integer theUnixDeviceNo = theUADir.dev;
		BrowserHostObject theHostObj = null;
		theFullPath.setLength(0);
		theDisplayFullPath.setLength(0);
		// Walks parents until the host is found; the host supplies the UAHost used below. Each
		// ancestor not named "/" is prepended, for example "/bin" under volume "/usr" gives
		// "/usr/bin". The display path uses display names and the sent path uses the possibly
		// re-encoded UADir names.
		while (theObj != null) { 
			if (theObj instanceof BrowserHostObject) {
				theHostObj = (BrowserHostObject) theObj;
				theUAHost = theHostObj.getUAHost();
				break;
			}

			if (!(theObj.getName().equals("/"))) {
				theDisplayFullPath.insert(0, theObj.getName());
				theFullPath.insert(0, ((BrowserUADirObject) theObj).theUADir.name);
			}
			theObj = theObj.getParent();
		}/* end of while */
		String thePath = theFullPath.toString();
		String theDisplayPath = theDisplayFullPath.toString();	
		// Only "/" objects on the chain leave an empty path, so the root is sent as "/".
		if (thePath.equals(""))	{ 
			thePath = "/";
			theDisplayPath = "/";
		} 
		Debug.out(888, "SourceViewPanel::expandRow() -> Full path = " + theDisplayPath);
		theRestoreData.theRestorePanel.addTempStatus(theDisplayPath);

		BrowserUADirObject theUADirObj = (BrowserUADirObject) theCurrentObj;
		// needDBLogin is followed by a cast to BrowserOracleObject, so only database rows may
		// return true.
		if (theUADirObj.needDBLogin()) { 
			BrowserOracleObject theOracleObj = (BrowserOracleObject) theUADirObj;
			OracleData theOracleData = theOracleObj.theOracleData;

			// LoginToARCserveDB returns 0 on success and 101 when the database is offline; any
			// other code prompts for new credentials and retries. Cancel (1) marks the row
			// collapsed and stops. Any other dialog result reads the user name and password from
			// clipboard elements 0 and 1 and loops.
			while ((retValue = LoginToARCserveDB(theCurrentRow)) != 0) { 
				if (retValue == 101) { 
					break;
				}

				theRestoreData.theRestorePanel.setTempStatus("Login to " + theUADirObj.getName() + " ... ");
				if (theOracleData.theDBUserName.equals("") && theOracleData.theDBPassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(" - Username and password are required.");
				else
					theRestoreData.theRestorePanel.addTempStatus("Login incorrect, please try again.");
				theRestoreData.theDialogReturn = -1;
				PopupDBLoginDialog(theCurrentRow);
				theRestoreData.waitHere();

				if (theRestoreData.theDialogReturn != 1) { 
					theOracleData.theDBUserName = (String) theClipboard.elementAt(0);
					theOracleData.theDBPassword = (String) theClipboard.elementAt(1);
					continue;
				} else { 
					res.clear();
					res.add("row", theCurrentRow);
					res.add("rowIsExpanded", false);
					theTree.setValues(res);
					return 0;
				}
			} /* end of while */

			/* 101: the database is offline */
			if (retValue == 101) { 
				Object[] theObject = new Object[1];
				theObject[0] = theUADirObj.getName();
				MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Restore.Manager"), MsgBox.MsgTypeInfo,
						StringSet.getString("Database.xxx.is.offline.", theObject));
				theMsgBox.setVisible(true);
				return 0;
			}

			// Reached only after a successful login; the database card is shown.
			theRestoreData.theDestCardPanel.showCard(theOracleObj);
		}
		int pos = theCurrentRow + 1;

		Vector theVec;
		try { 
			theMode = new Integer(2);
			// Lists the directory on the same device number as this row. closeDir runs in the
			// finally block, and a failure adds no children.
			theUAHost.openDir(thePath, theMode, theUADir.obj_type, theUnixDeviceNo);
			try {
				theDirColl = new PUADirColl();
				theUAHost.enumerate(theDirColl, new Integer(0));
				theVec = theDirColl.value;
			} finally {
				theUAHost.closeDir();
			}
		} catch (Exception e) { 
			System.out.println("DestinationViewPanel->expandRow() " + e);
			return 0;
		}
		
		Integer level = (Integer) theTree.getRowValue(1, theCurrentRow, "rowLevel");
		
		/* Collect all rows in an array and add them to the tree at once */
		MlTreeRowDefinition[] rows = new MlTreeRowDefinition[theVec.size()];
		
		Debug.out(888, "DestinationViewPanel::expandRow() -> Object = " + theVec);
		// An entry on a different device leaves a null slot in rows. Entries whose 0x4000 mode bit
		// is clear are only logged and are still added.
		for (int i = 0; i < theVec.size(); i++) { 
			theUADir = (UADir) theVec.elementAt(i);
		
			String theDisplayName = theUADir.name;
			try { 
				if (theDCT.isMultiBytes(theUADir.name)) { 
					theUADir.name = new String(theUADir.name.getBytes(), "8859_1");
				}
			} catch (UnsupportedEncodingException e) { 
			}
			
			if (theUADir.dev.equals(theUnixDeviceNo) == false) {
				/*
				 * We are going to exclude the directory from another file system and no child under this folder
				 */
				Debug.out(888, "DestinationViewPanel::expandRow() ->  = "+theUADir.name + " is on another file system");
			} else { 
				
				if ((theUADir.mode.intValue() & 0x4000) == 0x0000) { 
					Debug.out(888, "DestinationViewPanel::expandRow() -> Not Directory " + theUADir.name);
				}
				
				theUADirObj = new BrowserDirectoryObject(null, theCurrentObj);
				theUADirObj.setName(theDisplayName);
				theUADirObj.setRestoreData(theRestoreData);
				theUADirObj.setUADir(theUADir);
				theUADirObj.setHostType(theHostObj.getHostType());
				rows[i] = new MlTreeRowDefinition();
				rows[i].level = level.intValue() + 1;
				rows[i].expands = theUADirObj.isExpandable();
				rows[i].isExpanded = false;
				rows[i].image = theUADirObj.getImage();
				rows[i].rowUserObject = theUADirObj;
				// The first character is dropped for display, so "/bin" shows as "bin", while the
				// object keeps the full name for path building.
				rows[i].string = theDisplayName.substring(1);  /* strip starting / , if any */ 
			}
		}/* end of for */  
		
		/*
		 * Now we got the whole list of folders, add them to the tree
		 */
		int n = 0;
		// Compacts the non-null definitions to the front. For four entries where the second is on
		// another device, [a, null, c, d] becomes three rows, inserted together below the parent.
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] != null) {
				rows[n++] = rows[i];
			}
		}
		MlTreeRowDefinition[] added = new MlTreeRowDefinition[n];
		System.arraycopy(rows, 0, added, 0, n);
		theTree.addRows(added, theCurrentRow + 1);

		return 0;
	}/* end of expandUADirRow */


	/**
	 * Deletes every descendant row of the given row. If it is an agent row, each logged-in host
	 * under it is logged out first; logout failures are ignored and that host stays marked as
	 * logged in.
	 */
	protected int collapseRow(int theCurrentRow) { 
		int theTotal = theTree.countRowChildren(theCurrentRow);
		if (theTotal == 0) { 
			return 0;
		}

		BrowserObject theCurrentObj = (BrowserObject) theTree.getRowValue (1, theCurrentRow, "rowUserObject");
		if (theCurrentObj instanceof BrowserWSObject) { 
			// Visits only direct children by stepping over each child's subtree. With hosts at row
			// 1 (3 descendants) and row 5, i goes from 1 to 1+3+1 = 5.
			for (int i = theCurrentRow + 1; i <= theCurrentRow+theTotal; i += theTree.countRowChildren(i) + 1) {
				BrowserHostObject theHostObj = (BrowserHostObject)
						theTree.getRowValue(1, i, "rowUserObject");
				if (theHostObj.isLogin) { 
					try { 
						UAHost theUAHost = theHostObj.getUAHost();
						theUAHost.sessionLogout();
						theHostObj.isLogin = false;
						Debug.out(888, "DestinationViewPanel::collapseRow() -> Host " + theUAHost.hostName + " is logged out");
					} catch (Exception e) { }
				}
			}/* end of for */
		}

		theTree.setValue("layoutFrozen", true);
		theTree.deleteRows(1, theCurrentRow + 1, theTotal);
		theTree.setValue("layoutFrozen", false);
		return 0;
	}

	/**
	 * Fills DestinationData from the selected row. An agent row clears the host, volume, path,
	 * password, address and type. A host row sets the host fields. A deeper row walks up to its
	 * host, recording the volume and the path below it.
	 */
	private int selectRow(int theCurrentRow) {
		CardLayout theCardLayout = theRestoreData.theDestCardLayout;
		ShowCardPanel thePanel = theRestoreData.theDestCardPanel;

		theCurrentObj = (BrowserObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");

		BrowserObject theObj = theCurrentObj.getParent();

		if (theCurrentObj instanceof BrowserWSObject) { 
			theDestinationData.theUIHostName = "";
			theDestinationData.theUIVolumeName = "";
			theDestinationData.theUIPathName = "";
			theDestinationData.theOracleData = null;
			theDestinationData.theHostUserPassword = "";
			theDestinationData.theIPAddress = "";
			theDestinationData.theDestinationHostType = 0;
			theDestinationData.theHostObj = null;
			theDestinationData.theObjType = -1;
		} else { 
			theObj = theCurrentObj;
			if (theObj instanceof BrowserHostObject) { 
				BrowserHostObject theHostObj = (BrowserHostObject) theObj;
				theDestinationData.theDestinationHostType = theHostObj.getHostType();
				Debug.out(888, "DestinationViewPanel::selectRow() -> Host Type = " +
						theHostObj.getHostType());
				theDestinationData.theUIHostName = theHostObj.getName();
				theDestinationData.theUIVolumeName = "";
				theDestinationData.theUIPathName = "";
				theDestinationData.theOracleData = null;
				theDestinationData.theHostUserName = theHostObj.theHostSecurityData.theUserName;
				theDestinationData.theHostUserPassword = theHostObj.theHostSecurityData.theUserPassword;
				theDestinationData.theIPAddress = theHostObj.getUAHost().ipAddress;
				theDestinationData.theHostObj = theHostObj;
				theDestinationData.theObjType = -1;
			} else { 
				// Names are prepended while climbing. When a volume is reached, the path so far is
				// the part below it: for "/x" under "/y" under volume V, the volume is V and the
				// path is "/y/x". A "/" object adds "/" only when nothing has been collected yet.
				theFullPath.setLength(0);
				while (theObj != null) { 
					if (theObj instanceof BrowserHostObject) { 
						BrowserHostObject theHostObj = (BrowserHostObject) theObj;
						theDestinationData.theDestinationHostType = theHostObj.getHostType();
						Debug.out(888, "DestinationViewPanel::selectRow() -> Host Type = " +
								theHostObj.getHostType());
						break;
					}

					if (theObj instanceof BrowserVolumeObject) { 
						theDestinationData.theUIVolumeName = theObj.getName();
						theDestinationData.theUIPathName = theFullPath.toString();
						theDestinationData.theObjType = ((BrowserUADirObject) theObj).getUADir().obj_type;
						if (theObj instanceof BrowserOracleObject) { 
							BrowserOracleObject theOracleObj = (BrowserOracleObject) theObj;
							theDestinationData.theOracleData = theOracleObj.theOracleData;
						}
					}

					if (theObj.getName().equals("/")) {
						if (theFullPath.length() == 0) { 
							theFullPath.append("/");
						}
					} else { 
						theFullPath.insert(0, theObj.getName());
					}
					theObj = theObj.getParent();
				}

				// The walk ends on a host, or on null if no ancestor is a host; in the second case
				// the host, volume, path and credential fields are cleared.
				if (theObj instanceof BrowserHostObject) { 
					BrowserHostObject theHostObj = (BrowserHostObject) theObj;

					theDestinationData.theUIHostName = theHostObj.getName();
					theDestinationData.theHostUserName = theHostObj.theHostSecurityData.theUserName;
					theDestinationData.theHostUserPassword = theHostObj.theHostSecurityData.theUserPassword;
					theDestinationData.theIPAddress = theHostObj.getUAHost().ipAddress;
				} else { 
					theDestinationData.theUIHostName = "";
					theDestinationData.theUIVolumeName = "";
					theDestinationData.theUIPathName = "";
					theDestinationData.theHostUserName = "";
					theDestinationData.theHostUserPassword = "";
					theDestinationData.theIPAddress = "";
				}
			}/* end of else is HostObject */
		}
		// setChanged must come before notifyObservers, or the Observable does not notify anyone.
		theDestinationData.setChanged();
		theDestinationData.notifyObservers();
		Debug.out(888, "DestinationViewPanel::selectRow() -> CurrentObj = " + theCurrentObj + " -> Card = " + theCurrentObj.getCard());
		thePanel.showCard(theCurrentObj);
		theObj = theCurrentObj;
		theObj.debug();
		while (theObj != null) { 
			Debug.out(888, "DestinationViewPanel::selectRow() -> Name(" + theObj.getName() + ")");
			theObj = theObj.getParent();
		}
		return 0;
	}/* end of selectRow */

	/**
	 * The dialog is created once and reused. Before it is shown, the clipboard is refilled with
	 * the database name, user name and password, in that order, for the dialog to read.
	 */
	protected void PopupDBLoginDialog(int theCurrentRow) { 
		if (theDBLoginDialog == null) {
			theDBLoginDialog = new DBLoginDialog(theRestoreData.theTopFrame, 
					StringSet.getString("Database.Login"), false,
					theRestoreData);
		}
		CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);

		BrowserOracleObject theOracleObj = 
			(BrowserOracleObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");

		OracleData theOracleData = theOracleObj.theOracleData;

		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(theOracleObj.getName());
		theRestoreData.theClipboard.addElement(theOracleData.theDBUserName);
		theRestoreData.theClipboard.addElement(theOracleData.theDBPassword);
		theDBLoginDialog.setVisible(true);
	}

	/**
	 * Opens the database object on its parent host with the stored database credentials and mode
	 * -1. Any nonzero code from OpenSecuredObj is returned as is. An exception returns -1, which
	 * the caller treats as a failed login and prompts again. Success marks the OracleData logged
	 * in.
	 */
	public synchronized int LoginToARCserveDB(int theCurrentRow) { 
		int theRC = -1;
		Debug.out(999, "DestinationViewPanel::LoginToARCserveDB() called");

		BrowserOracleObject theOracleObj = 
			(BrowserOracleObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		OracleData theOracleData = theOracleObj.theOracleData;

		// The parent of a database row is its host, as expandHostRow builds it.
		BrowserHostObject theHostObj = (BrowserHostObject) theOracleObj.getParent();


		theRestoreData.theRestorePanel.setTempStatus("Login to " + theOracleObj.getName() + " ... ");
		try {
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out(888, "DestinationViewPanel::LoginToARCserveDB() -> theHostObj = " + theHostObj + 
					"\n" +
			"theUAHost = " + theUAHost);
			Integer theMode = new Integer(-1);

			theRC = theUAHost.OpenSecuredObj(theOracleObj.getName(), theMode, theOracleObj.theUADir.obj_type,
					theOracleData.theDBUserName, new SString(theOracleData.theDBPassword));
			Debug.out(888, "DestinationViewPanel::LoginToARCserveDB() -> Return = " + theRC);
		} catch(Exception e) { 
			System.out.println("DestinationViewPanel() -> LoginToARCserveDB() -> " + e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return theRC;
		}

		if (theRC != 0) { 
			return theRC;
		}

		theOracleData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus("OK");
		return 0;
	}

	/**
	 * Tries a session login with the host's stored credentials. A nonzero result or an exception
	 * returns false. Success marks the host logged in and records it in the destination data.
	 */
	public final synchronized boolean LoginToARCserveHost(int theCurrentRow) {
		int nRet = 1; 
		Debug.out(999, "DestinationViewPanel::LoginToARCserveHost() called");

		BrowserHostObject theHostObj = (BrowserHostObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");
		theRestoreData.theRestorePanel.setTempStatus("Login to " + theHostObj.getName() + " ... ");
		HostSecurityData theHostSecurityData = theHostObj.theHostSecurityData;

		try {
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out(888, "DestinationViewPanel::LoginToARCserveHost() -> theHostObj = " + theHostObj +
					"\n" +
					"theUAHost = " + theUAHost);

			nRet = theUAHost.sessionLogin(theHostSecurityData.theUserName,
					new SString(theHostSecurityData.theUserPassword));
			Debug.out(888, "DestinationViewPanel::LoginToARCserveHost() -> Return = " + nRet);
		} catch(Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveHost() -> " + e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return false;
		}

		if (nRet != 0) { 
			theHostObj.isLogin = false;
			return false;  
		}

		theRestoreData.theRestorePanel.addTempStatus("OK");
		// An empty user name that the host accepted is then recorded as "root".
		if (theHostSecurityData.theUserName.equals("")) {
			theHostSecurityData.theUserName = "root";
		}
		theHostObj.isLogin = true;
		theDestinationData.theHostObj = theHostObj;

		return true;

	}/* end of LoginToARCserveHost */

	private String getFullPath(BrowserObject obj) {
		String theFullPath = new String("");
		BrowserObject theObj = obj;

		while (theObj != null) { 
			if (theObj instanceof BrowserHostObject) {
				break;
			} else {
				theFullPath = theObj.getName() + theFullPath;
			}
			theObj = theObj.getParent();
		}/* end of while */
		return theFullPath;
	}

	/**
	 * Logs out every logged-in host in the tree. Agent rows advance by one; host rows jump past
	 * their own subtree, so rows below a host are never checked. Logout exceptions are ignored so
	 * one failing host does not stop the rest.
	 */
	public void cleanup() {
		// Reads the row count once, before the loop, so the loop bound stays fixed.
		int theTotalRows = (Integer) theTree.getValue("rows");

		BrowserObject theObj;
		int theRow = 0;
		BrowserHostObject theHostObj;
		while (theRow < theTotalRows) { 
			theObj = (BrowserObject) theTree.getRowValue(1, theRow, "rowUserObject");
			if (theObj instanceof BrowserHostObject) {
				theHostObj = (BrowserHostObject) theObj;
				theUAHost = theHostObj.getUAHost();
				try { 
					if (theHostObj.isLogin) {
						theUAHost.sessionLogout();
					}
				} catch (Exception e ) { }
				theRow += theTree.countRowChildren(theRow) + 1;
			} else { 
				theRow++;
			}
		}
	}
}/* end of class DestinationViewPanel */
