/*
 * The top toolbar of the scan manager window. It builds the toolbar, links ScanData to its
 * callback daemon and data server, and adds Submit and Option buttons next to a server name
 * chooser. Choosing another server reconnects to that server's services when a client connection
 * is up, updates the up and down flags and the status line, and tells the source panel that the
 * host changed. The two dialogs are built on first use and reused after that. loadScript copies a
 * loaded job back into the shared ScanData objects, the reverse of ConstructScript.
 */
package cai.arcserve.scan;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.jobscript.ASQEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.jobmanager.CBDaemon;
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

public class HeaderPanel extends Panel
  implements ActionListener, ItemListener
{
  ScanData theScanData;
  Choice theServerNameChoice;
  StatusImageButton theSubmitButton;
  StatusImageButton theOptionButton;
  /**
   * Both dialogs stay null until their button is first clicked, and loadScript updates them only
   * if they exist.
   */
  ScanSubmitDialog theSubmitDialog = null;
  OptionDialog theOptionDialog = null;

  Frame theParentFrame;

  public HeaderPanel(ScanData theScanData) {
    init(theScanData);
  }

  /**
   * The toolbar is built first because the daemon registration, the data server and the server
   * chooser all come from it.
   */
  private void init(ScanData theScanData) {
    Image theSubmitImage = MediaServer.server.quickImage("dttbar.gif|1");
    Image theOptionImage = MediaServer.server.quickImage("dttbar.gif|2");

    Debug.out(999, "HeaderPanel::init() called");
    this.theScanData = theScanData;

    setLayout(new BorderLayout());

    ArcToolBar theToolBarPanel = new ArcToolBar(theScanData.theScanPanel, theScanData.theSharedApplet);
    // Stored in ScanData so that loadScript can call the toolbar's itemStateChanged directly.
    theScanData.theArcToolBar = theToolBarPanel;

    theScanData.getBuildInfo();

    theScanData.theCBDaemon = new CBDaemon(theScanData);

    // The daemon is created from ScanData and registered with the toolbar so it can drive GUI
    // updates.
    theToolBarPanel.registerGuiUpdate(theScanData.theCBDaemon);

    theScanData.theDataServer = theToolBarPanel.getDataServer();

    this.theServerNameChoice = theToolBarPanel.getChoice();
    // This panel listens to the toolbar's chooser, so a server change reaches itemStateChanged
    // below.
    this.theServerNameChoice.addItemListener(this);

    initMachineNames();

    this.theSubmitButton = theToolBarPanel.addButton(theSubmitImage, StringSet.getString("Submit"));
    this.theSubmitButton.addActionListener(this);

    this.theOptionButton = theToolBarPanel.addButton(theOptionImage, StringSet.getString("Option"));
    this.theOptionButton.addActionListener(this);

    setBackground(Color.lightGray);

    add("Center", theToolBarPanel);

    Debug.out(999, "HeaderPanel::init() finished");
  }

  protected void initMachineNames()
  {
    SharedApplet theSharedApplet = this.theScanData.theSharedApplet;

    // The shared applet's default host becomes the current host, and the status line shows it as
    // host:user.
    this.theScanData.theCurrentHost = theSharedApplet.getDefaultHost();
    this.theScanData.theScanPanel.setUserName(this.theScanData.theCurrentHost + ":" + this.theScanData.theDomainUsername);
  }

  /**
   * The event argument is never read, which is what lets loadScript pass null. Nothing happens
   * when the selected name equals the current host, so a call with an unchanged host returns at
   * once.
   */
  public void itemStateChanged(ItemEvent e)
  {
    ClientComm theClientComm = this.theScanData.theClientComm;

    SessionComm theSessionComm = null;

    if (this.theScanData.theCurrentHost.compareTo(
      this.theServerNameChoice.getSelectedItem()) == 0) {
      return;
    }

    this.theScanData.theCurrentHost = 
      this.theServerNameChoice.getSelectedItem();

    Debug.out(888, "HeaderPanel::action() -> Current Host is " + this.theServerNameChoice.getSelectedItem());

    // Cleared so that any message left by the connect calls below can be detected by its length.
    this.theScanData.theMessage = "";

    // With a connection, the was*Down flags read below are left as the connect calls set them, and
    // any message they produce is shown in an error box. Without a connection, all three are
    // forced to true.
    if (theClientComm != null && theClientComm.isConnected()) {
      this.theScanData.connectToASMEDIAD();

      this.theScanData.connectToASQD();

      this.theScanData.syncTimeToServerTime();

      if (this.theScanData.theMessage.length() > 0) {
        MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Scan.Manager"), MsgBox.MsgTypeError, this.theScanData.theMessage);

        theMsgBox.setVisible(true);
      }
    }
    else
    {
      this.theScanData.wasQSDown = true;
      this.theScanData.wasDSDown = true;
      this.theScanData.wasMSDown = true;
    }

    // Each is*Up flag is the inverse of its was*Down flag, so wasQSDown true gives isQSUp false.
    this.theScanData.isQSUp = (!this.theScanData.wasQSDown);
    this.theScanData.isDSUp = (!this.theScanData.wasDSDown);
    this.theScanData.isMSUp = (!this.theScanData.wasMSDown);

    this.theScanData.theScanPanel.setUserName(this.theScanData.theCurrentHost + ":" + this.theScanData.theDomainUsername);
    this.theScanData.theScanPanel.displayStatus();

    // Build info and the source tree are refreshed for the new host after the status line is
    // updated.
    this.theScanData.getBuildInfo();

    SourcePanel theSourcePanel = this.theScanData.theSourcePanel;

    theSourcePanel.changeARCserveHost();
  }

  public void actionPerformed(ActionEvent e)
  {
    // The submit dialog is built once, with a loading status shown while it is created. On later
    // clicks it only refreshes its displayed time before being centered and shown.
    if (e.getSource() == this.theSubmitButton)
    {
      if (this.theSubmitDialog == null)
      {
        this.theScanData.theScanPanel.setTempStatus("Loading, please wait...");

        this.theSubmitDialog = new ScanSubmitDialog(this.theScanData.theTopFrame, StringSet.getString("Submit"), false, this.theScanData);
      }
      else
      {
        this.theSubmitDialog.displayCurrentTime();
      }

      CheyUtil.centerWindow(this.theSubmitDialog, this.theScanData.theTopFrame);

      this.theSubmitDialog.setVisible(true);

      this.theScanData.theScanPanel.displayStatus();
    }
    else if (e.getSource() == this.theOptionButton)
    {
      // The option dialog is likewise built once, and reopening it shows the same instance.
      if (this.theOptionDialog == null) {
        this.theScanData.theScanPanel.setTempStatus("Loading, please wait...");

        this.theOptionDialog = new OptionDialog(this.theScanData.theTopFrame, StringSet.getString("Option"), false, this.theScanData);
      }

      CheyUtil.centerWindow(this.theOptionDialog, this.theScanData.theTopFrame);

      this.theOptionDialog.setVisible(true);

      // Restores the normal status line after the temporary loading text.
      this.theScanData.theScanPanel.displayStatus();
    }
  }

  /**
   * Fills ScanData from theScanData.theJob, which must already be set. The steps mirror
   * ConstructScript, so a saved job comes back with the same settings.
   */
  public final int loadScript()
  {
    Debug.out(888, "HeaderPanel::loadScript() called");

    ASQScanJob theJob = this.theScanData.theJob;

    // A programmatic select fires no ItemEvent, so the toolbar's and this panel's itemStateChanged
    // are called directly, in listener order, to switch to the job's host when it differs.
    this.theServerNameChoice.select(theJob.getHost());
    this.theScanData.theArcToolBar.itemStateChanged(null);
    itemStateChanged(null);

    // A dialog that has not been built yet is skipped.
    if (this.theSubmitDialog != null) {
      this.theSubmitDialog.loadScript(theJob);
    }

    PrePostData thePrePostData = this.theScanData.thePrePostData;

    thePrePostData.thePreExecCmdStr = theJob.getBeforeJob();
    thePrePostData.theBeforeWaitStr = String.valueOf(theJob.getBeforeJobWait());

    thePrePostData.thePostExecCmdStr = theJob.getAfterJob();

    thePrePostData.theCommandUsername = theJob.getMachineUser();
    thePrePostData.theCommandPassword = theJob.getMachinePassword();

    thePrePostData.isSkipDelay = theJob.isOption(ASQJob.QJDTO_SKIP_DELAY);
    thePrePostData.isSkipJob = theJob.isOption(ASQJob.QJDTO_SKIP_JOB);
    thePrePostData.isSkipPostExec = theJob.isOption(ASQJob.QJDTO_SKIP_POST);

    // isOnExitCode is derived from the skip options and is true when any of the three is on; for
    // example, only SKIP_JOB set gives true. A job with an exit code but no skip option loads with
    // it false.
    thePrePostData.isOnExitCode = (thePrePostData.isSkipDelay | thePrePostData.isSkipJob | thePrePostData.isSkipPostExec);

    // theExitCodeStr gets the job's exit code as text even when isOnExitCode ends up false.
    thePrePostData.theExitCodeStr = String.valueOf(theJob.getOnExitCode());

    LogData theLogData = this.theScanData.theLogData;

    theLogData.theLogFilename = theJob.getReportFile();
    theLogData.isLogAllActivities = theJob.isOption(ASQJob.QJDTO_FULLDTLRPTFILE);

    theLogData.isEnableTNGAlert = theJob.TNGOn();
    theLogData.isEnableSNMPAlert = theJob.SNMPOn();

    if (theJob.printQueueExists()) {
      ASQPrintQueue thePrintQueue = theJob.getPrintQueue();

      theLogData.isPrinterOutput = true;
      theLogData.thePrinterName = thePrintQueue.getQueueName();
    }
    else {
      theLogData.isPrinterOutput = false;
      theLogData.thePrinterName = "";
    }

    if (theJob.emailInfoExists())
    {
      ASQEMail theEmailInfo = theJob.getEMailInfo();

      theLogData.isEmailOutput = true;

      // The address is rebuilt as user@host, the reverse of the split in ConstructScript, so user
      // a and host b give a@b.
      theLogData.theEmailAddress = (theEmailInfo.getUserName() + "@" + theEmailInfo.getHostName());
    }
    else
    {
      theLogData.isEmailOutput = false;

      theLogData.theEmailAddress = "";
    }

    MediaRuleData theMediaRuleData = this.theScanData.theMediaRuleData;

    // A timeout of 0 loads as disabled, which matches how ConstructScript sends a disabled
    // timeout, and the string then holds "0".
    theMediaRuleData.theFirstMediaTimeout = String.valueOf(theJob.getNewTapeTimeout());

    if (theJob.getNewTapeTimeout() != 0)
      theMediaRuleData.isTimeoutForFirstMedia = true;
    else {
      theMediaRuleData.isTimeoutForFirstMedia = false;
    }

    theMediaRuleData.theAdditionalMediaTimeout = String.valueOf(theJob.getSpanTapeTimeout());

    if (theJob.getSpanTapeTimeout() != 0)
      theMediaRuleData.isTimeoutForAdditionalMedia = true;
    else {
      theMediaRuleData.isTimeoutForAdditionalMedia = false;
    }

    // The option dialog is refreshed last, after the data objects above are filled.
    if (this.theOptionDialog != null) {
      this.theOptionDialog.loadScript();
    }

    return 0;
  }
}
