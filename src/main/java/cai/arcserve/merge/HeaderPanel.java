/*
 * Builds the merge manager's toolbar header and keeps the shared MergeData in step with it. init
 * creates the toolbar, stores it and its data server in MergeData, starts a CBDaemon, and adds the
 * server list and the Submit and Option buttons. Choosing another server in the list runs
 * itemStateChanged, which reconnects the services and refreshes the panels. The buttons open
 * dialogs that are created once and then reused. loadScript copies a loaded job into MergeData and
 * the dialogs, and it switches to the job's host first.
 */
package cai.arcserve.merge;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.jobscript.ASQEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.jobmanager.CBDaemon;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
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

public class HeaderPanel extends Panel implements ActionListener, ItemListener {
  MergeData theMergeData;
  Choice theServerNameChoice;

  StatusImageButton theSubmitButton;
  StatusImageButton theOptionButton;
  /**
   * Both dialogs stay null until their button is first pressed; after that the same instance is
   * reused, so it keeps its state between openings.
   */
  MergeSubmitDialog theSubmitDialog = null;
  OptionDialog theOptionDialog = null;
  Frame theParentFrame;


  public HeaderPanel(MergeData theData) {
    init(theData);
  } // HeaderPanel(MergeData)

  private void init(MergeData theData) {
    Image theSubmitImage = MediaServer.server.quickImage("dttbar.gif|1");
    Image theOptionImage = MediaServer.server.quickImage("dttbar.gif|2");

    Debug.out(999, "HeaderPanel::init() called");
    theMergeData = theData;

    this.setLayout(new BorderLayout());

    // The toolbar is built from theMergePanel, so MergePanel must already have registered itself
    // in MergeData before this panel is constructed.
    ArcToolBar theToolBarPanel = new ArcToolBar(theMergeData.theMergePanel,
                                               theMergeData.theSharedApplet);
    theMergeData.theArcToolBar = theToolBarPanel;

    // Build info is read before the CBDaemon is created from the same MergeData and registered for
    // the toolbar's GUI updates.
    theMergeData.getBuildInfo();  // get global buildinfo
    theMergeData.theCBDaemon = new CBDaemon(theMergeData);

    theToolBarPanel.registerGuiUpdate(theMergeData.theCBDaemon);
    theMergeData.theDataServer = theToolBarPanel.getDataServer();

    // Add server name choice
    theServerNameChoice = theToolBarPanel.getChoice();
    // Every later host switch made in this list goes through itemStateChanged in this class.
    theServerNameChoice.addItemListener(this);
    // initialize the machine name
    initMachineNames();

    theSubmitButton = theToolBarPanel.addButton(theSubmitImage,
                                       StringSet.getString("Submit"));
    theSubmitButton.addActionListener(this);

    theOptionButton = theToolBarPanel.addButton(theOptionImage,
                                       StringSet.getString("Option"));
    theOptionButton.addActionListener(this);

    this.setBackground(Color.lightGray);
    this.add("Center", theToolBarPanel);

    Debug.out(999, "HeaderPanel::init() finished");
  } // init(MergeData)


  /**
   * Sets theCurrentHost of theMergeData to the default host and shows
   * "host:username" in the merge panel.
   */
  protected void initMachineNames() {
    SharedApplet theSharedApplet = theMergeData.theSharedApplet;
    // For example, default host "h1" and user "u" give the label "h1:u".
    theMergeData.theCurrentHost  = theSharedApplet.getDefaultHost();
    theMergeData.theMergePanel.setUserName(theMergeData.theCurrentHost + ":" + 
                theMergeData.theDomainUsername);

  } // initMachineNames()

  public void itemStateChanged(ItemEvent e) {
    ClientComm theClientComm = theMergeData.theClientComm;
    SessionComm theSessionComm = null;

    // If "h1" is current and "h1" is selected again, the method returns here, and nothing is
    // reconnected or redrawn.
    if (theMergeData.theCurrentHost.compareTo(
            theServerNameChoice.getSelectedItem()) == 0)
      return;  // no change

    theMergeData.theCurrentHost =  theServerNameChoice.getSelectedItem();
    Debug.out(888, "HeaderPanel::action() -> Current Host is "
              + theServerNameChoice.getSelectedItem());
    // The message is cleared so the box below shows only errors collected during this switch.
    theMergeData.theMessage = "";

    if(theClientComm != null && theClientComm.isConnected()) {
      theMergeData.connectToASMEDIAD();
      theMergeData.connectToASQD();
      theMergeData.syncTimeToServerTime();

      if (theMergeData.theMessage.length() > 0) {
        MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Merge.Manager"),
                                      MsgBox.MsgTypeError, theMergeData.theMessage);
        theMsgBox.setVisible(true);
      }
    }
    else {
      // Without a live ascommd connection, none of the three services is tried, and all are marked
      // down.
      theMergeData.wasQSDown = true;
      theMergeData.wasMSDown = true;
      theMergeData.wasDSDown = true;
    }

    // The up flags are the inverse of whatever the connect calls, or the branch above, left in the
    // down flags.
    theMergeData.isQSUp = !theMergeData.wasQSDown;
    theMergeData.isDSUp = !theMergeData.wasDSDown;
    theMergeData.isMSUp = !theMergeData.wasMSDown;

    // update the user name shown in the merge panel
    theMergeData.theMergePanel.setUserName(theMergeData.theCurrentHost + ":" +
               theMergeData.theDomainUsername);

    theMergeData.theMergePanel.displayStatus();

    // Build info is re-read for the new host before the source panel is told to change host.
    theMergeData.getBuildInfo();
    SourcePanel theSourcePanel = theMergeData.theSourcePanel;
    theSourcePanel.changeARCserveHost();
  } // itemStateChanged()


  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == theSubmitButton) {
      if (theSubmitDialog == null) {
        theMergeData.theMergePanel.setTempStatus("Loading, please wait...");
        // The first press shows a temporary loading status while the dialog is built;
        // displayStatus below replaces it after the dialog is shown.
        theSubmitDialog = new MergeSubmitDialog(theMergeData.theTopFrame,
                                  StringSet.getString("Submit"), false, theMergeData);
      }
      else
        theSubmitDialog.displayCurrentTime();
      CheyUtil.centerWindow(theSubmitDialog, theMergeData.theTopFrame);
      theSubmitDialog.setVisible(true);
      theMergeData.theMergePanel.displayStatus();
    }
    else if (e.getSource() == theOptionButton) {
      if (theOptionDialog == null) {
        theMergeData.theMergePanel.setTempStatus("Loading, please wait...");
        // A reused option dialog is not refreshed here; loadScript is what pushes job data into
        // it.
        theOptionDialog = new OptionDialog(theMergeData.theTopFrame,
                                     StringSet.getString("Option"), false, theMergeData);
      }
      CheyUtil.centerWindow(theOptionDialog, theMergeData.theTopFrame);
      theOptionDialog.setVisible(true);
      theMergeData.theMergePanel.displayStatus();
    }
  } // actionPerformed()


  /**
   * Order matters. The host switch comes first so that the connections and the source panel match
   * the job's host. Next the pre/post, log, media-rule and database data are filled in, because
   * the option dialog reads them in its own loadScript at the end. Dialogs not yet created are
   * skipped; they pick up MergeData when they are first built. The method always returns 0, and
   * failures show up as exceptions.
   */
  public final int loadScript() {
    Debug.out(888, "HeaderPanel::loadScript() called");
    ASQMergeJob theJob = theMergeData.theJob;

    // set theServerNameChoice; a programmatic select fires no ItemEvent, so the toolbar's and
    // this panel's itemStateChanged are called directly to switch to the job's host
    theServerNameChoice.select(theJob.getHost());
    theMergeData.theArcToolBar.itemStateChanged(null);
    itemStateChanged(null);
    
    if (theSubmitDialog != null)
      theSubmitDialog.loadScript(theJob);

    // Set pre/post data into PrePostData, need to be set before OptionDialog
    PrePostData thePrePostData = theMergeData.thePrePostData;
    thePrePostData.thePreExecCmdStr  = theJob.getBeforeJob();
    thePrePostData.theBeforeWaitStr  = String.valueOf(theJob.getBeforeJobWait());
    thePrePostData.thePostExecCmdStr = theJob.getAfterJob();
    thePrePostData.theCommandUsername = theJob.getMachineUser();
    thePrePostData.theCommandPassword = theJob.getMachinePassword();

    thePrePostData.isSkipDelay    = theJob.isOption(ASQJob.QJDTO_SKIP_DELAY);
    thePrePostData.isSkipJob      = theJob.isOption(ASQJob.QJDTO_SKIP_JOB);
    thePrePostData.isSkipPostExec = theJob.isOption(ASQJob.QJDTO_SKIP_POST);
    // isOnExitCode is true if any skip flag is set; for example, only skip-job set gives true, and
    // none set gives false.
    thePrePostData.isOnExitCode = ( thePrePostData.isSkipDelay |
                                    thePrePostData.isSkipJob   |
                                    thePrePostData.isSkipPostExec );

    thePrePostData.theExitCodeStr = String.valueOf(theJob.getOnExitCode());

    // Set log data into LogData, need to be set before OptionDialog
    LogData theLogData = theMergeData.theLogData;
    theLogData.theLogFilename    = theJob.getReportFile();
    theLogData.isLogAllActivities = theJob.isOption(ASQJob.QJDTO_FULLDTLRPTFILE);

    theLogData.isEnableTNGAlert  = theJob.TNGOn();
    theLogData.isEnableSNMPAlert = theJob.SNMPOn();

    if (theJob.printQueueExists()) {
      ASQPrintQueue thePrintQueue = theJob.getPrintQueue();
      theLogData.isPrinterOutput   = true;
      theLogData.thePrinterName     = thePrintQueue.getQueueName();
    }
    else {
      theLogData.isPrinterOutput = false;
      theLogData.thePrinterName   = "";
    }

    if (theJob.emailInfoExists()) {
      ASQEMail theEmailInfo = theJob.getEMailInfo();
      theLogData.isEmailOutput     = true;
      // The address is rebuilt as user name, "@", then host name from the job's e-mail info.
      theLogData.theEmailAddress =  theEmailInfo.getUserName() + "@" +
                                    theEmailInfo.getHostName();
    }
    else {
      theLogData.isEmailOutput = false;
      theLogData.theEmailAddress = "";
    }

    // Set media rule data into MediaRule, need to be set before OptionDialog
    MediaRuleData theMediaRuleData = theMergeData.theMediaRuleData;
    theMediaRuleData.theFirstMediaTimeout = String.valueOf(theJob.getNewTapeTimeout());
    // A timeout of 0 gives "0" with the flag off; for example, 5 gives "5" with the flag on.
    if (theJob.getNewTapeTimeout() != 0)
      theMediaRuleData.isTimeoutForFirstMedia = true;
    else
      theMediaRuleData.isTimeoutForFirstMedia = false;

    theMediaRuleData.theAdditionalMediaTimeout = String.valueOf(theJob.getSpanTapeTimeout());
    if (theJob.getSpanTapeTimeout() != 0)
      theMediaRuleData.isTimeoutForAdditionalMedia = true;
    else
      theMediaRuleData.isTimeoutForAdditionalMedia = false;

    // Set database data into DatabaseData
    DatabaseData theDatabaseData = theMergeData.theDatabaseData;
    theDatabaseData.isRecordDetail = !theJob.isOption(1);

    // This is the last step, so the option dialog sees every value set above.
    if (theOptionDialog != null)
      theOptionDialog.loadScript();
    return(0);
  }  // loadScript()
} // class HeaderPanel
