/*
 * Builds the restore window's toolbar header and handles its server choice and its Submit, Option
 * and Filter buttons, with all state shared through one RestoreData object. Picking another server
 * updates the current host, reconnects to the back-end services when a client connection exists,
 * and then refreshes the status line and the source and destination panels. Submit starts a
 * background thread running run(), which checks the source selection, the destination and the
 * destination login, builds the job, asks for a session password and then opens the submit dialog.
 * loadScript copies a saved restore job back into the shared data objects and refreshes any dialog
 * already built.
 */
package cai.arcserve.restore;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.jobscript.ASQEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.CBDaemon;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Serves as its own Runnable so the submit sequence in run() executes on a separate thread while
 * the top frame stays disabled.
 */
public class HeaderPanel extends Panel
    implements Runnable, ActionListener,ItemListener
{

    RestoreData theRestoreData;
    Choice theServerNameChoice;
    StatusImageButton theSubmitButton;
    StatusImageButton theOptionButton;
    StatusImageButton theFilterButton;

    TopPanel theTopPanel;
    /**
     * The four dialogs are built on first use and then reused, so loadScript can refresh only the
     * ones that already exist.
     */
    RestoreSubmitDialog theSubmitDialog = null;
     OptionDialog theOptionDialog;
     FilterDialog theFilterDialog;
     PostLoginDialog thePostLoginDialog;
    PostSessionPasswordDialog thePostSessionPasswordDialog;
    Frame theParentFrame;

    public HeaderPanel(RestoreData theRestoreData) {
        init(theRestoreData);
    }

    /**
     * Order matters: the toolbar must exist before its choice, data server and buttons can be
     * taken from it, and the current host must be set before any item event can compare against
     * it.
     */
    private void init(RestoreData theRestoreData) {
        Image theSubmitImage = MediaServer.server.quickImage("dttbar.gif|1");
        Image theOptionImage = MediaServer.server.quickImage("dttbar.gif|2");
        Image theFilterImage = MediaServer.server.quickImage("dttbar.gif|3");

        Debug.out(999, "HeaderPanel::init() called");

        this.theRestoreData = theRestoreData;

        setLayout(new BorderLayout());

        ArcToolBar theToolBarPanel =
            new ArcToolBar(theRestoreData.theRestorePanel,
                           theRestoreData.theSharedApplet);
        theRestoreData.theArcToolBar = theToolBarPanel;

        // Build info is fetched first, then the callback daemon is created from the same shared
        // data and registered with the toolbar for GUI updates.
        theRestoreData.getBuildInfo();
        theRestoreData.theCBDaemon = new CBDaemon(theRestoreData);
        theToolBarPanel.registerGuiUpdate(theRestoreData.theCBDaemon);

        theRestoreData.theDataServer = theToolBarPanel.getDataServer();

        theServerNameChoice = theToolBarPanel.getChoice();
        // The listener is attached before initMachineNames, which only sets theCurrentHost and
        // does not change the choice's selection.
        theServerNameChoice.addItemListener(this);
        initMachineNames();

        // Buttons are added in the order Submit, Option, Filter; actionPerformed tells them apart
        // by comparing object identity with e.getSource().
        theSubmitButton = theToolBarPanel.addButton(theSubmitImage,
                                                    (StringSet.
                                                     getString("Submit")));
        theSubmitButton.addActionListener(this);

        theOptionButton = theToolBarPanel.addButton(theOptionImage,
                                                    (StringSet.
                                                     getString("Option")));
        theOptionButton.addActionListener(this);

        theFilterButton = theToolBarPanel.addButton(theFilterImage,
                                                    (StringSet.
                                                     getString("Filter")));
        theFilterButton.addActionListener(this);

        this.setBackground(Color.lightGray);
        add("Center", theToolBarPanel);

        Debug.out(999, "HeaderPanel::init() finished");

    }

    /**
     * Takes the shared applet's default host as the current host and shows "host:user" in the
     * restore panel, e.g. host "srv1" and domain user "dom\bob" give "srv1:dom\bob".
     */
    protected void initMachineNames() {
        SharedApplet theSharedApplet = theRestoreData.theSharedApplet;

        theRestoreData.theCurrentHost = theSharedApplet.getDefaultHost();

        theRestoreData.theRestorePanel.setUserName(theRestoreData.
                                                       theCurrentHost + ":" +
                                                       theRestoreData.
                                                       theDomainUsername);
    }

    /**
     * Runs when the server choice changes; reselecting the host already current does nothing,
     * because compareTo returning 0 means an exact, case-sensitive match.
     */
    public void itemStateChanged(ItemEvent e) {
        ClientComm theClientComm = theRestoreData.theClientComm;
        SessionComm theSessionComm = null;
        if (theRestoreData.theCurrentHost.
            compareTo(theServerNameChoice.getSelectedItem()) == 0) {
            return;
        }

        theRestoreData.theCurrentHost = theServerNameChoice.getSelectedItem();

        if (theClientComm.isConnected()){
            // Clearing the message first means the box below shows only errors produced by these
            // connect and time-sync calls.
            theRestoreData.theMessage = "";
            theRestoreData.connectToASDBD();
            theRestoreData.connectToUSB();
            theRestoreData.connectToASQD();
            theRestoreData.connectToASMEDIAD();
            theRestoreData.syncTimeToServerTime();

            if (theRestoreData.theMessage.length() > 0){
              MsgBox theMsgBox = new MsgBox(this, StringSet.getString
                          ("Restore.Manager"),
                          MsgBox.MsgTypeError, theRestoreData.theMessage);
              theMsgBox.setVisible(true);
            }
        }
        else{
            // With no client connection, no connect is attempted and all three services are marked
            // as down.
            theRestoreData.wasQSDown = true;
            theRestoreData.wasMSDown = true;
            theRestoreData.wasDSDown = true;
        }

        // Each up flag is the negation of its was-down flag, whichever branch left that flag's
        // value.
        theRestoreData.isQSUp = !theRestoreData.wasQSDown;
        theRestoreData.isDSUp = !theRestoreData.wasDSDown;
        theRestoreData.isMSUp = !theRestoreData.wasMSDown;

        theRestoreData.theRestorePanel.setUserName(theRestoreData.
                                                    theCurrentHost + ":" +
                                                    theRestoreData.
                                                    theDomainUsername);

        theRestoreData.theRestorePanel.displayStatus();
        theRestoreData.getBuildInfo();

        SourcePanel theSourcePanel = theRestoreData.theSourcePanel;
        DestinationPanel theDestinationPanel = theRestoreData.theDestinationPanel;
        // The source panel is always told about the new host; the destination panel only when it
        // exists.
        theSourcePanel.changeARCserveHost();
        if (theDestinationPanel != null)
            theDestinationPanel.changeARCserveHost();
    }


    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == theSubmitButton) {
              // the submit sequence runs on its own thread, see run()
              theRestoreData.theTopFrame.setEnabled(false);
              new Thread(this).start();
          }
        else if (e.getSource() == theOptionButton) {

            // The option dialog is created once, with a temporary status shown while it loads;
            // displayStatus restores the normal status line once setVisible returns.
            if (theOptionDialog == null) {
                theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
                theOptionDialog = new OptionDialog(theRestoreData.theTopFrame,
                                                   (StringSet.
                                                    getString("Option")),
                                                   false, theRestoreData);
            }
            CheyUtil.centerWindow(theOptionDialog,
                                  theRestoreData.theTopFrame);
            theOptionDialog.setVisible(true);
            theRestoreData.theRestorePanel.displayStatus();

        }
        else if (e.getSource() == theFilterButton) {
            // Same lazy creation and status handling as for the option dialog.
            if (theFilterDialog == null) {

                theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
                theFilterDialog = new FilterDialog(theRestoreData.theTopFrame,
                                                   (StringSet.
                                                    getString("Filter")),
                                                   false, theRestoreData);
            }
            CheyUtil.centerWindow(theFilterDialog,
                                  theRestoreData.theTopFrame);
            theFilterDialog.setVisible(true);
            theRestoreData.theRestorePanel.displayStatus();


        }
    }

    /**
     * Steps run in a fixed order and each failure ends the sequence: source check, destination
     * check, login if needed, job construction, session password, then the submit dialog.
     */
    public final void run() {
        DestinationData theDestinationData = theRestoreData.theDestinationData;
        BrowserHostObject theHostObj;
        // destination host object, not the source one
        theHostObj = theDestinationData.theHostObj;

        int theRC = 0;

        SourceViewPanel thePanel = theRestoreData.theSourceViewPanel;
        // The source view's error code, when nonzero, goes straight to the error dialog and the
        // sequence ends.
        theRC = thePanel.checkError();
        if (theRC != 0) {
            theRestoreData.theErrorDialog.setVisible(theRC);
            theRestoreData.theTopFrame.setEnabled(true);
            return;
        }

        // The destination needs a host object and a non-empty host name and path; otherwise the
        // fixed code -11 goes to the error dialog.
        if (theHostObj == null ||
            theDestinationData.theHostName.equals("") ||
            theDestinationData.thePathName.equals("")) {
            theRC = -11;
            theRestoreData.theErrorDialog.setVisible(theRC);
            theRestoreData.theTopFrame.setEnabled(true);
            return;

        }

        HostSecurityData theHostSecurityData;

        UAHost theUAHost = theHostObj.getUAHost();
        theHostSecurityData = theHostObj.theHostSecurityData;

        // The login loop runs only when the destination host is not already logged in, and it
        // repeats until a login returns 0, the dialog returns 1 or the login call throws.
        if ( !( theHostObj.isLogin ) ) {
            // prompt for login until it succeeds or the user cancels
            while (true) {

                // Resetting to -1 keeps a value left by an earlier dialog from being read after
                // waitHere.
                theRestoreData.theDialogReturn = -1;

                // The frame is enabled while the login dialog is up and disabled again only during
                // the login call itself.
                theRestoreData.theTopFrame.setEnabled(true);
                if (thePostLoginDialog == null)
                    thePostLoginDialog = new
                        PostLoginDialog(theRestoreData.theTopFrame,
                                        (StringSet.getString("Please.provide.login.information")),
                                        false, theRestoreData);

                thePostLoginDialog.pack();
                CheyUtil.centerWindow(thePostLoginDialog,
                                      theRestoreData.theTopFrame);
                thePostLoginDialog.setVisible(true);
                theRestoreData.waitHere();

                // A dialog return of 1 ends the sequence; the frame is already enabled at this
                // point.
                if (theRestoreData.theDialogReturn == 1) {
                    return;
                }
                theRestoreData.theRestorePanel.setTempStatus("Login to " +
                    theUAHost.hostName);
                theRestoreData.theTopFrame.setEnabled(false);
                try {
                    // Any exception from the login call ends the sequence with "failed" appended
                    // to the status line.
                    theRC =
                        theUAHost.sessionLogin(theDestinationData.
                                               theHostUserName, new
                                               SString(theDestinationData.
                        theHostUserPassword));
                }
                catch (Exception e) {
                    theRestoreData.theRestorePanel.addTempStatus(
                        "failed");
                    theRestoreData.theTopFrame.setEnabled(true);
                    return;
                }
                if (theRC == 0) {
                    break;
                }
                // That one user name with an empty password gets a specific hint instead of the
                // generic "failed".
                if (theDestinationData.theHostUserName.equals("arcroot") &&
                    theDestinationData.theHostUserPassword.equals("")) {
                    theRestoreData.theRestorePanel.addTempStatus(
                        " - Username and password are required.");
                }
                else {
                    theRestoreData.theRestorePanel.addTempStatus("failed");
                }

            }
            // After a successful login the host is marked logged in, an empty user name becomes
            // "root", and the credentials are copied into the host's security data.
            theHostObj.isLogin = true;
            theRestoreData.theRestorePanel.addTempStatus("OK");
            if (theDestinationData.theHostUserName.equals(""))
                theDestinationData.theHostUserName = "root";

            theHostSecurityData.theUserName = theDestinationData.
                theHostUserName;
            theHostSecurityData.theUserPassword = theDestinationData.
                theHostUserPassword;
        }

        PASQJob thePASQJob;
        thePASQJob = new PASQJob();

        // ConstructScript fills thePASQJob from the shared data; a nonzero code is shown in the
        // error dialog and ends the sequence.
        theRC = ConstructScript.getASQJob(theRestoreData,
                                          thePASQJob);

        
        if (theRC != 0) {
            theRestoreData.theErrorDialog.setVisible(theRC);
            theRestoreData.theTopFrame.setEnabled(true);
            return;
        }

        // From here on the frame stays enabled, so the session password and submit dialogs get
        // user input.
        theRestoreData.theTopFrame.setEnabled(true);

        // Reset for the same reason as before the login dialog; a return of 1 after waitHere ends
        // the sequence.
        theRestoreData.theDialogReturn = -1;
        if (thePostSessionPasswordDialog == null)
            thePostSessionPasswordDialog = new
                PostSessionPasswordDialog(theRestoreData.theTopFrame,
                                          (StringSet.
                                           getString("Session.Password")),
                                          false,
                                          theRestoreData);
        
        // pack so we can get size
        thePostSessionPasswordDialog.pack();
        CheyUtil.centerWindow(thePostSessionPasswordDialog,
                              theRestoreData.theTopFrame);
        thePostSessionPasswordDialog.setVisible(true);
        theRestoreData.waitHere();

        if (theRestoreData.theDialogReturn == 1) {
            return;
        }

        // On first use the submit dialog is built; on reuse only its displayed current time is
        // updated.
        if (theSubmitDialog == null) {
                theRestoreData.theRestorePanel.setTempStatus(
                    "Loading, please wait...");
            theSubmitDialog = new RestoreSubmitDialog(theRestoreData.theTopFrame,
                                                      (StringSet.
                                                       getString("Submit")),
                                                      false,
                                                      theRestoreData);
        }
        else {
            theSubmitDialog.displayCurrentTime();
        }

        theSubmitDialog.pack();
        CheyUtil.centerWindow(theSubmitDialog, theRestoreData.theTopFrame);
        theSubmitDialog.setVisible(true);
        theRestoreData.theRestorePanel.displayStatus();
    }


    /**
     * Copies a saved restore job into the shared data objects, then refreshes whichever dialogs
     * already exist so they show the loaded values.
     */
    public final void loadScript() {
        Debug.out(888, "HeaderPanel::loadScript() called");

        ASQRestoreJob theJob = theRestoreData.theJob;
        // Choice.select does not fire an ItemEvent, so loading a script does not trigger
        // itemStateChanged or reconnect to services.
        theServerNameChoice.select(theJob.getHost());

        //now sync and load data specific to submit and options and filter
        //to the data object
        //then if dialog is created, refresh to update

        if (theSubmitDialog != null) {
            // The submit dialog reads the job directly; the option and filter dialogs are
            // refreshed later from the data objects filled below.
            theSubmitDialog.loadScript(theJob);
        }

        PrePostData thePrePostData = theRestoreData.thePrePostData;
        thePrePostData.thePreExecCmdStr = theJob.getBeforeJob();
        thePrePostData.theBeforeWaitStr = String.valueOf(theJob.
            getBeforeJobWait());
        thePrePostData.thePostExecCmdStr = theJob.getAfterJob();

        thePrePostData.theCommandUsername = theJob.getMachineUser();
        thePrePostData.theCommandPassword = theJob.getMachinePassword();

        // on-exit-code option bits: skip delay, skip job, skip post command
        thePrePostData.isSkipDelay = theJob.isOption(ASQJob.QJDTO_SKIP_DELAY);
        thePrePostData.isSkipJob = theJob.isOption(ASQJob.QJDTO_SKIP_JOB);
        thePrePostData.isSkipPostExec = theJob.isOption(ASQJob.QJDTO_SKIP_POST);
        // On-exit-code handling counts as enabled when any of the three skip bits is set.
        thePrePostData.isOnExitCode = (thePrePostData.isSkipDelay |
                                       thePrePostData.isSkipJob |
                                       thePrePostData.isSkipPostExec);

        thePrePostData.theExitCodeStr = String.valueOf(theJob.getOnExitCode());

        LogData theLogData = theRestoreData.theLogData;
        theLogData.theLogFilename = theJob.getReportFile();
        // option bit for logging all activities
        theLogData.isLogAllActivities = theJob.isOption(ASQJob.QJDTO_FULLDTLRPTFILE);
        theLogData.isEnableTNGAlert = theJob.TNGOn();
        theLogData.isEnableSNMPAlert = theJob.SNMPOn();

        if (theJob.printQueueExists()) {
            ASQPrintQueue thePrintQueue = theJob.getPrintQueue();
            // Both branches set the printer fields, so values from a previously loaded script
            // never remain.
            theLogData.isPrinterOutput = true;
            theLogData.thePrinterName = thePrintQueue.getQueueName();
        }
        else {
            theLogData.isPrinterOutput = false;
            theLogData.thePrinterName = "";
        }

        if (theJob.emailInfoExists()) {
            ASQEMail theEmailInfo = theJob.getEMailInfo();
            theLogData.isEmailOutput = true;
            theLogData.theEmailAddress = theEmailInfo.getUserName() + "@" +
                theEmailInfo.getHostName();
        }
        else {
            theLogData.isEmailOutput = false;
            theLogData.theEmailAddress = "";
        }

        MediaRuleData theMediaRuleData = theRestoreData.theMediaRuleData;
        // A timeout of 0 sets the flag true and the text "0"; a timeout of 30 sets the flag false
        // and the text "30".
        theMediaRuleData.isTimeoutForFirstMedia = ((theJob.getNewTapeTimeout()) == 0 ?
                                                   true : false);
        theMediaRuleData.theFirstMediaTimeout = String.valueOf(theJob.
            getNewTapeTimeout());
        theMediaRuleData.isTimeoutForAdditionalMedia = (theJob.
            getSpanTapeTimeout() == 0 ? true : false);
        theMediaRuleData.theAdditionalMediaTimeout = String.valueOf(theJob.getSpanTapeTimeout());

        OptionDestinationData theOptionDestinationData = theRestoreData.theOptionDestinationData;
        theOptionDestinationData.theFileConflictOption = theJob.
            getOnConflict(); ;

        // target directory option bits
        if (theJob.isOption(8388608) == true) {
            // The bits are tested in this order, so if both are set 8388608 is stored; if neither
            // is set the option is 0.
            theOptionDestinationData.theTargetDirOption = 8388608;
        }
        else if (theJob.isOption(4194304) == true) {
            theOptionDestinationData.theTargetDirOption = 4194304;
        }
        else {
            theOptionDestinationData.theTargetDirOption = 0;
        }

        if (theOptionDialog != null)
            theOptionDialog.loadScript();

        FilterData theFilterData = theRestoreData.theFilterData;
        // The filter list is cleared and refilled in the job's order, so loaded filters replace
        // the old ones instead of adding to them.
        theFilterData.removeAllElements();

        Vector theVec = theJob.getFilterList();
        Enumeration enumer = theVec.elements();

        while (enumer.hasMoreElements()) {
            theFilterData.addElement(enumer.nextElement());
        }

        if (theFilterDialog != null) {
            theFilterDialog.loadScript();
        }
    }
}
