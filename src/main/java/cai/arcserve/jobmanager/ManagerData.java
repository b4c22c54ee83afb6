/*
 * Holds the state shared by a job manager UI and manages its connections to a queue scheduler, a
 * database server, a media server and a USB host list, each on its own named XDR session of one
 * ClientComm. Subclasses supply the top frame, panel, title, help strings and current job.
 * theClientComm, theCurrentHost and the domain credentials must be set before any connect method
 * runs. Each connect method closes the old session, opens a new one, appends a line to theMessage
 * on failure, and sets the matching up and down flags that drive the Start, Stop and Pause menu
 * items. connectToASQD also caches the top frame that the cursor helpers and restartASQD use.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.service.IService;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StringManager;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.SString;
import cai.util.Debug;
import cai.util.DetectCodeType;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public abstract class ManagerData
{
   public static final boolean isStandalone = false;
   /**
    * Session names passed to theClientComm.openSessionXDR and closeSessionXDR. Opening and closing
    * must use the same name for a connection.
    */
   public static final String  ASDB_SESSION = "asdb_unix";
   public static final String  USB_SESSION = "usbClient";
   public static final String  ASMS_SESSION = "asms_client";
   public static final String  ASQD_SESSION   = "pxy_queue";
   /**
    * Daemon names passed to theDataServer.load and unload by ARCserveAction. ALL_DAEMON acts on
    * every daemon in one call.
    */
   public static final String  ALL_DAEMON     = "all";
   public static final String  ASQD_DAEMON    = "asqd";
   public static final String  ASDBD_DAEMON   = "asdbd";
   public static final String  ASMEDIAD_DAEMON = "asmediad";

   public  static final int    UNSET          = -1;
   public  static final int    OK             = 0;
   public  static final int    CANCEL         = 1;
   public  static final int    HELP           = 2;
   public  SharedApplet        theSharedApplet;
   public  String              theCommHost;
   public  int                 theCommPort;
   public  String              theCurrentHost;
   public  ClientComm          theClientComm;
   public  String              theDomainUsername;
   public  String              theDomainPassword;
   /**
    * Holds failure lines, each starting with a newline, appended by the connect methods. Nothing
    * here clears it, so repeated failures keep adding lines.
    */
   public  String              theMessage       = "";
   public  int                 theErrorCount;
   public  ASQQueue            theQueue;
   public  ASQScriptBrowser    theScriptBrowser;
   public  String              theScriptName;
   public  UAHostList          theUAHostList;
   public  ASDB_Database       theDatabase;
   public  ASMS_Manager_Job    theDeviceJob;
   StringManager       theStringManager;

   /********** All the MenuItem's ***************/
   public MenuItem theOpenMI;
   public MenuItem theSaveMI;
   public MenuItem theSaveAsMI;
   public MenuItem theCloseMI;
   public MenuItem theStartQSMI;
   public MenuItem theStopQSMI;
   public MenuItem thePauseQSMI;
   public MenuItem theStartDSMI;
   public MenuItem theStopDSMI;
   public MenuItem theStartMSMI;
   public MenuItem theStopMSMI;
   public MenuItem theStartAllMI;
   public MenuItem theStopAllMI;
   public MenuItem theManagerMI;
   public MenuItem theTOCMI;
   public MenuItem theIndexMI;
   public MenuItem theAboutMI;

   public DataServer theDataServer;

   /**
    * The up flags start true and the down flags start false. Each connect method then sets its up
    * flag to the inverse of its down flag.
    */
   public boolean isAppletCommUp    = true;
   public boolean isARCserveUp      = true;
   public boolean isQSUp            = true;
   public boolean isDSUp            = true;
   public boolean isMSUp            = true;

   public boolean wasAppletCommDown = false;
   public boolean wasARCserveDown   = false;
   public boolean wasQSDown         = false;
   public boolean wasDSDown         = false;
   public boolean wasMSDown         = false;

   public SessionComm theDatabaseSC;
   public SessionComm theQueueSC;
   public SessionComm theUSBSC;
   public SessionComm theDeviceSC;
   /**
    * Only the field initializers here use these flags.
    */
   public boolean needASDBD   = true;
   public boolean needASQD    = true;
   public boolean needASMEDIAD = true;

   public ArcToolBar       theArcToolBar;
   public CBDaemon         theCBDaemon;
   public ErrorDialog      theErrorDialog;
   /**
    * Card tables and lists for source and destination panels, created once with initial capacities
    * and filled elsewhere.
    */
   public Hashtable        theSourceHashtable = new Hashtable(20);
   public Vector           theSourceCardList  = new Vector(10);
   public CardLayout       theSourceCardLayout;
   public Hashtable        theDestHashtable   = new Hashtable(20);
   public Vector           theDestCardList    = new Vector(10);
   public CardLayout       theDestCardLayout;
   public HelpDir          theHelpDir;
   public int              theDialogReturn;
   public Panel            theParentPanel;
   public MsgBox           theMsgBox;
   public String           theJobBuffer;
   public Vector           theClipboard         = new Vector();
   public boolean          isModifyJob          = false;
   public boolean          isJobScript          = false;
   public int              theJobID;
   public int              theJobType;
   public boolean          isStopping           = false;
   public Object[]         theObject            = new Object[10];
   public PInteger         thePErrorCode        = new PInteger();
   public PString          thePErrorString      = new PString();
   /**
    * Server clock minus local clock, in milliseconds, set by syncTimeToServerTime. It is 0 after a
    * failed query.
    */
   public long             theServerTimeMiniSecDiff;
   public boolean          isAutoStartDaemons   = true;
   public YesNoDialog      theYesNoDialog;
   public StringBuffer     theStringBuffer      = new StringBuffer(100);
   public DetectCodeType   theDCT               = new DetectCodeType();
   public IService         theService;
   public int              theMajorNo;
   public int              theMinorNo;
   public int              theBuildNo;
   
   /**
    * All six vendor inset pairs are Insets(20,10,30,10), so the vendor choice in init gives the
    * same values today.
    */
   public static final Insets theSunInsetsWithPreferredSize         = new Insets(20,10,30,10);
   public static final Insets theSunInsetsWithoutPreferredSize      = new Insets(20,10,30,10);
   public static final Insets theNetscapeInsetsWithPreferredSize    = new Insets(20,10,30,10);
   public static final Insets theNetscapeInsetsWithoutPreferredSize = new Insets(20,10,30,10);
   public static final Insets theMicrosoftInsetsWithPreferredSize   = new Insets(20,10,30,10);
   public static final Insets theMicrosoftInsetsWithoutPreferredSize= new Insets(20,10,30,10);
   public static final Font   theDialogFont      = new Font("Dialog",Font.PLAIN,12);
   public Insets              theInsetsWithPreferredSize;
   public Insets              theInsetsWithoutPreferredSize;
   public SubmitData          theSubmitData      = new SubmitData();
   /**
    * Set only by connectToASQD. restartASQD and the cursor helpers read it, so they need
    * connectToASQD to have run first.
    */
   private Frame               theTopFrame;

   abstract public Frame           getTopFrame();
   abstract public TopPanel        getTopPanel();
   abstract public String          getTitle();
   abstract public String          getManagerHelpString();
   abstract public String          getHelpIndexString();
   abstract public void            setJob(ASQJob theASQJob);
   abstract public ASQJob          getJob();

   public ManagerData(SharedApplet theSharedApplet)
   {
      init(theSharedApplet);
   }

   /**
    * Stores the applet and initializes StringSet from it. It then picks the inset pair by the
    * prefix of the java.vendor system property. For any other vendor, both inset fields stay null.
    */
   private void init(SharedApplet theSharedApplet)
   {
      String theVendor = System.getProperty("java.vendor");

      this.theSharedApplet = theSharedApplet;
      StringSet.init(theSharedApplet);

      // Pick the insets for this Java vendor.
      if (theVendor.startsWith("Sun.Microsystems")) {
         theInsetsWithPreferredSize = theSunInsetsWithPreferredSize;
         theInsetsWithoutPreferredSize = theSunInsetsWithoutPreferredSize;
      } else if (theVendor.startsWith("Netscape")) {
         theInsetsWithPreferredSize = theNetscapeInsetsWithPreferredSize;
         theInsetsWithoutPreferredSize = theNetscapeInsetsWithoutPreferredSize;
      } else if (theVendor.startsWith("Microsoft")) {
         theInsetsWithPreferredSize = theMicrosoftInsetsWithPreferredSize;
         theInsetsWithoutPreferredSize = theMicrosoftInsetsWithoutPreferredSize;
      }
   }

   public ASQQueue    getQueue(){ return theQueue;}
   public SharedApplet getSharedApplet(){return theSharedApplet;}
   public HelpDir     getHelpDir(){ return theHelpDir;}
   public void        setReturnCode(int theRC){ theDialogReturn = theRC;}
   public int         getReturnCode(){ return theDialogReturn;}
   public Vector      getClipboard(){ return theClipboard;}
   final public      SessionComm getQueueSessionComm(){return theQueueSC;}
   final public      String      getDomainUserName(){return theDomainUsername;}
   final public      void        setScriptBrowser(ASQScriptBrowser theScriptBrowser){this.theScriptBrowser = theScriptBrowser;}
   final public      ASQScriptBrowser getScriptBrowser(){return theScriptBrowser;}
   final public      void        setScriptName(String theScriptName){ this.theScriptName = theScriptName;}
   final public      ErrorDialog getErrorDialog(){return theErrorDialog;}

   /**
    * Replaces any existing queue connection with a new one to theCurrentHost. A nonzero good()
    * counts as connected and triggers setUser with the domain credentials. Any failure leaves
    * theQueue null and wasQSDown true. The menu items are updated either way.
    */
   public final void connectToASQD()
   {
      theTopFrame = getTopFrame();
      try {
// drop any previous connection before reconnecting
         if(theQueue != null){
	         theQueue.destructor();
	         theClientComm.closeSessionXDR(ASQD_SESSION);
	         // the script browser lived on the closed session
	         theScriptBrowser = null;
         }
         // A new session is opened on every call, and the ASQQueue wrapper must be built on it
         // before constructor is called.
         theQueueSC = theClientComm.openSessionXDR(ASQD_SESSION,theCurrentHost);
         theQueue = new ASQQueue(theQueueSC);
	 theQueue.constructor(theCurrentHost);
         // good() returning 0 means the queue did not come up. The session is torn down so no
         // half-open session stays registered.
         if (theQueue.good().intValue() == 0) {
            theQueue.destructor();
            theClientComm.closeSessionXDR(ASQD_SESSION);
            theQueue = null;
				wasQSDown = true;
				theQueueSC = null;
				theMessage += "\nFailed to connect to Queue Scheduler.";
         } else {
				wasQSDown = false;
				theQueue.setUser(theDomainUsername,new SString(theDomainPassword));
			}
      } catch (Exception e) {
			theMessage += "\nFailed to connect to Queue Scheduler.";
			// Cleanup can throw as well, for example when theQueue is still null because
			// openSessionXDR failed, so those errors are ignored.
			try {
         	theQueue.destructor();
         	theClientComm.closeSessionXDR(ASQD_SESSION);
			} catch (Exception e1) {
			}
         theQueue = null;
			wasQSDown = true;
      }
      // The up flag is always the inverse of the down flag after an attempt. Start is enabled only
      // while the scheduler is down, and Pause and Stop only while it is up.
      isQSUp = !wasQSDown;
		// Only theStartQSMI is checked for null. The pause and stop items are assumed to be set
		// along with it.
		if (theStartQSMI!= null) {
			theStartQSMI.setEnabled(!isQSUp);
			thePauseQSMI.setEnabled(isQSUp);
			theStopQSMI.setEnabled( isQSUp);
		}
      Debug.out(888,"ManagerData::connectToASQD() -> theQueue = "+theQueue);
      Debug.out(888,"ManagerData::connectToASQD() -> wasDown = "+wasQSDown+" isUp = "+isQSUp);
   }

   /**
    * Follows the same pattern as connectToASQD, but the credentials go to the database
    * constructor, and connected() returning 0 means failure. Only the database start and stop
    * items are updated.
    */
   public final void connectToASDBD()
   {
      try {
// drop any previous connection before reconnecting
         if(theDatabase != null){
            theDatabase.destructor();
            theClientComm.closeSessionXDR(ASDB_SESSION);
         }

         theDatabaseSC = theClientComm.openSessionXDR(ASDB_SESSION,theCurrentHost);
         theDatabase = new ASDB_Database(theDatabaseSC);
			theDatabase.constructor(theCurrentHost,theDomainUsername,new SString(theDomainPassword));
         if (theDatabase.connected().intValue() == 0) {
            theDatabase.destructor();
            theClientComm.closeSessionXDR(ASDB_SESSION);
            theDatabase = null;
				wasDSDown = true;
				theMessage += "\nFailed to connect to Database Server.";
         } else {
				wasDSDown = false;
			}
		} catch (Exception e) {
			theMessage += "\nFailed to connect to Database Server.";
			try {
         	theDatabase.destructor();
         	theClientComm.closeSessionXDR(ASDB_SESSION);
			} catch (Exception e1) {
			}
         theDatabase = null;
			wasDSDown = true;
      }
      isDSUp = !wasDSDown;
		if (theStartDSMI!= null) {
			theStartDSMI.setEnabled(!isDSUp);
			theStopDSMI.setEnabled( isDSUp);
		}
      Debug.out(888,"ManagerData::connectToASDBD() -> wasDown = "+wasDSDown+" isUp = "+isDSUp);
	}

   /**
    * Follows the same pattern, but here success is status() returning 0. Any nonzero status tears
    * the session down and marks the media server down.
    */
   public final void connectToASMEDIAD()
   {
      try {
         if(theDeviceJob != null){
            theDeviceJob.destructor();
            theClientComm.closeSessionXDR(ASMS_SESSION);
         }

         theDeviceSC = theClientComm.openSessionXDR(ASMS_SESSION,theCurrentHost);
         theDeviceJob = new ASMS_Manager_Job(theDeviceSC);
			theDeviceJob.constructor(theCurrentHost,theDomainUsername,new SString(theDomainPassword));
         if (theDeviceJob.status().intValue() != 0) {
            theDeviceJob.destructor();
            theClientComm.closeSessionXDR(ASMS_SESSION);
            theDeviceJob = null;
				wasMSDown = true;
				theMessage += "\nFailed to connect to Media Server.";
         } else {
				wasMSDown = false;
			}
		} catch (Exception e) {
			theMessage += "\nFailed to connect to Media Server.";
			try {
         	theDeviceJob.destructor();
         	theClientComm.closeSessionXDR(ASMS_SESSION);
			} catch (Exception e1) {
			}
         theDeviceJob = null;
			wasMSDown = true;
      }
      isMSUp = !wasMSDown;
		if (theStartMSMI!= null) {
			theStartMSMI.setEnabled(!isMSUp);
			theStopMSMI.setEnabled( isMSUp);
		}
      Debug.out(888,"ManagerData::connectToASMEDIAD() -> wasDown = "+wasMSDown+" isUp = "+isMSUp);
	}

   /**
    * Opens the USB host list session without touching any up or down flag or theMessage. A failure
    * only leaves theUAHostList null.
    */
   public final void connectToUSB()
   {
      try {
         // An existing list means its session is still open, so it is closed first, under the same
         // name, before reopening.
         if(theUAHostList != null)
            theClientComm.closeSessionXDR(USB_SESSION);
         theUSBSC = theClientComm.openSessionXDR(USB_SESSION,theCurrentHost);
         theUAHostList = new UAHostList(theUSBSC);
         theUAHostList.constructor();
      } catch (Exception e) {
         theUAHostList = null;
      }
   }

   /**
    * Reconnects to the queue scheduler, returning 1 when auto start is on. Otherwise it asks the
    * user and returns the dialog's code, reconnecting only when that code is 1.
    */
   public final int restartASQD()
   {
   	TopPanel theTopPanel = getTopPanel();

   	if (isAutoStartDaemons) {
   		connectToASQD();
   		return 1;
   	} else {
   		// The dialog is built once with this ManagerData and reused on later calls. The status
   		// text is shown only while it is first built.
   		if (theYesNoDialog == null) {
   			theTopPanel.setTempStatus("Loading, please wait...");
   			theYesNoDialog = new YesNoDialog(theTopFrame,getTitle(),false,this);
   		}
   		theYesNoDialog.pack();
   		CheyUtil.centerWindow(theYesNoDialog,theTopFrame);
   		theYesNoDialog.setVisible(StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"));
   		theTopPanel.displayStatus();
   		// Blocks until the dialog answers. Only after that is theReturnCode read.
   		theYesNoDialog.waitHere();
   		if (theYesNoDialog.theReturnCode == 1) {
   			connectToASQD();
   		}
   		return theYesNoDialog.theReturnCode;
   	}
   }

   /**
    * Fetches the database's last error into the shared thePErrorCode and thePErrorString holders
    * and shows the text in an error box. It returns the server code, or 1 if anything throws,
    * including when theDatabase is null.
    */
   public final int displayASDBError()
   {
   	int theRC;

   	try {
   		theDatabase.getError(thePErrorCode,thePErrorString);
			Debug.out(888,"ManagerData::displayASDBError() -> Code = "+thePErrorCode.value+" String = "+thePErrorString.value);
   		theMsgBox = new MsgBox(getTopFrame(), getTitle(),
   			MsgBox.MsgTypeError, thePErrorString.value);
   		theMsgBox.setVisible(true);
   		theRC = thePErrorCode.value;
   	} catch (Exception e) {
   		theRC = 1;
   	}
   	return theRC;
   }

   /**
    * Estimates the server clock offset by taking the midpoint of the request's round trip as the
    * moment the server read its clock. For example, start 1000, end 1200 and server time 5000 give
    * a midpoint of 1100 and an offset of 3900 ms.
    */
   public final void  syncTimeToServerTime()
   {
   	boolean gotIt = false;

   	// The queue scheduler is asked first. The database is asked only when there is no queue or the
   	// queue query threw.
   	if (theQueue != null) {
			try {
   			PTime thePTime = new PTime();
   			long theRoundTripStart,theRoundTripEnd;
   			theRoundTripStart = System.currentTimeMillis();
   			theQueue.serverTime(thePTime);
   			theRoundTripEnd = System.currentTimeMillis();
   			Debug.out(888,"ManagerData::syncTimeToServerTime() -> Server time = "+thePTime.value.getTime());
   			Debug.out(888,"ManagerData::syncTimeToServerTime() -> Start time = "+theRoundTripStart+" End Time = "+theRoundTripEnd);
   			// Adding the two times before halving could overflow only for times far beyond the
   			// current epoch range, so the midpoint is safe for real clock values.
   			theServerTimeMiniSecDiff = thePTime.value.getTime()-(theRoundTripStart+theRoundTripEnd)/2;
   			getTopPanel().setServerTimeDelta(thePTime.value.getTime(),theRoundTripStart,theRoundTripEnd);
   			gotIt = true;
			} catch (Exception e) {
   			gotIt = false;
   			theServerTimeMiniSecDiff = 0;
			}
   	}
   	// In this fallback, gotIt is not set to true on success. The offset is still stored, and
   	// nothing after this reads gotIt.
   	if (!gotIt && theDatabase != null) {
			try {
   			PTime thePTime = new PTime();
   			long theRoundTripStart,theRoundTripEnd;
   			theRoundTripStart = System.currentTimeMillis();
   			theDatabase.serverTime(thePTime);
   			theRoundTripEnd = System.currentTimeMillis();
   			Debug.out(888,"ManagerData::syncTimeToServerTime() -> Server time = "+thePTime.value.getTime());
   			theServerTimeMiniSecDiff = thePTime.value.getTime()-(theRoundTripStart+theRoundTripEnd)/2;
   			getTopPanel().setServerTimeDelta(thePTime.value.getTime(),theRoundTripStart,theRoundTripEnd);
			} catch (Exception e) {
   			gotIt = false;
   			theServerTimeMiniSecDiff = 0;
			}
   	}
   }

   /**
    * Maps the chosen menu item to a load or unload request for one daemon, or for all of them. It
    * acts only when a DataServer exists and reports good(). Items are matched by reference, so
    * only the exact MenuItem objects stored in these fields are recognized.
    */
   public final void ARCserveAction(MenuItem theMI)
   {
		if (theDataServer != null && theDataServer.good()) {
			if (theMI == theStartQSMI) {
				theDataServer.load(ASQD_DAEMON);
			} else if (theMI == theStopQSMI) {
				theDataServer.unload(ASQD_DAEMON);
			} else if (theMI == thePauseQSMI) {	/* Pause Queue Scheduler */
			} else if (theMI == theStartDSMI) {
				theDataServer.load(ASDBD_DAEMON);
			} else if (theMI == theStopDSMI) {
				theDataServer.unload(ASDBD_DAEMON);
			} else if (theMI == theStartMSMI) {
				theDataServer.load(ASMEDIAD_DAEMON);
			} else if (theMI == theStopMSMI) {
				theDataServer.unload(ASMEDIAD_DAEMON);
			} else if (theMI == theStartAllMI) {
				theDataServer.load(ALL_DAEMON);
			} else if (theMI == theStopAllMI) {
				theDataServer.unload(ALL_DAEMON);
			}
		}
   }

   /**
    * Reapplies the rule used after each connect: a Start item is enabled only while its service is
    * down, and the Pause and Stop items only while it is up. Each group is skipped when its Start
    * item is null.
    */
   public final void setMenuState()
   {
		if (theStartQSMI!= null) {
			theStartQSMI.setEnabled(!isQSUp);
			thePauseQSMI.setEnabled(isQSUp);
			theStopQSMI.setEnabled( isQSUp);
		}
		if (theStartDSMI!= null) {
			theStartDSMI.setEnabled(!isDSUp);
			theStopDSMI.setEnabled( isDSUp);
		}
		if (theStartMSMI!= null) {
			theStartMSMI.setEnabled(!isMSUp);
			theStopMSMI.setEnabled( isMSUp);
		}
   }

   /**
    * The top frame must be a LoadScriptFrame, or the cast throws ClassCastException.
    */
   public final void loadScript()
   {
      ((LoadScriptFrame) getTopFrame()).loadScript();
   }

	// ------------------------- Super Cursor Methods ----------------------- //
	Stack theCursorStack = new Stack();
	Cursor theOriginalCursor;
	int theStackDepth;
	
	/**
	 * Pushes the current cursor before switching to the wait cursor, so each call should be
	 * matched by one restoreCursor.
	 */
	public void setWaitCursor() {
		theOriginalCursor = theTopFrame.getCursor();
		theCursorStack.push(theOriginalCursor);
		theStackDepth++;
		theTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	
	/**
	 * Pops the most recent saved cursor. A call with nothing pushed logs a message and falls back
	 * to the default cursor instead of throwing.
	 */
	public void restoreCursor() {
		if (!theCursorStack.isEmpty()) {
			theOriginalCursor = (Cursor)theCursorStack.pop();
			theStackDepth--;
			theTopFrame.setCursor(theOriginalCursor);
		} else {
			System.out.println("ManagerData::restoreCursor() -> Cursor Stack is empty. Please check.");
			theTopFrame.setCursor(Cursor.getDefaultCursor());
		}
	}
	    
   /**
    * Reads major, minor and build numbers from the toolbar's DataServer service. Without a toolbar
    * it returns early and leaves the previous numbers in place. If a getter throws, the numbers
    * read before it stay set.
    */
   public final void getBuildInfo()
   {
      if (theArcToolBar == null) {
         System.out.println("ManagerData::getBuildInfo() -> ArcToolBar is not set yet.");
         return;
      }
      theService = theArcToolBar.getDataServer().iservice;
      try {
         theMajorNo = theService.getMajor();
         theMinorNo = theService.getMinor();
         theBuildNo = theService.getBuildNo();
         Debug.out(888,"ManagerData::getBuildNo() -> Major = "+theMajorNo+" Minor = "+theMinorNo+" BuildNo = "+theBuildNo);
      } catch (Exception e) {
         System.out.println("Failed to get Build Information.");
      }
   }

	/**
	 * Blocks the caller on this object's monitor until notifyOther is called. An interrupt also
	 * ends the wait and is swallowed.
	 */
	public final synchronized void waitHere()
	{
		try {
			wait();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Wakes one thread waiting in waitHere. If no thread is waiting, the notify is lost, so
	 * waitHere must already be blocking.
	 */
	public synchronized void notifyOther()
	{
		notify();
	}
}
