/*
 * Builds the top-level backup manager panel. It connects to the communication service, copies an
 * existing job's settings into the shared data holders, and lays out a header above a tabbed area
 * of source, destination and method/schedule pages. Every page shares one backupData object, which
 * init fills with login, host, connection and job details before any page is constructed. The
 * method/schedule page is built by the tab listener the first time it is selected, and
 * theTabsInitialized records which pages are already built. loadScript pushes a loaded job into
 * each page that exists, and destroy releases service objects and the connection.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotMakeupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotSchedule;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQJobMask;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.backend.jobscript.ASQOpenFileInfo;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.backend.jobscript.PINT;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.AscommdMonitor;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.FileRetryData;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.jobmanager.VerificationData;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/**
 * Top-level panel that owns the connection, the tab set and the page objects; it also listens for
 * message box results so that a failed job-script load can close the manager.
 */
public class BackupPanel
  extends TopPanel
  implements MsgBoxReturnListener
{
  /**
   * Builds a tab's content on first selection. A tab whose map entry is a Panel is still pending;
   * once built, the entry is replaced by Boolean true, so later selections return at once.
   */
  class MlTabEventHandler
    implements MlTabListener
  {
    public void tabPageChanged(MlTabEvent mlTabEvent)
    {
      // Only events from this panel's own tab set are handled; events from any other source are
      // ignored.
      if (mlTabEvent.getSource() == theTabPanel)
      {
        String theCurrentTab = mlTabEvent.getPageName();
        Object o = theTabsInitialized.get(theCurrentTab);

        // Null means the title is not in the map, and a Boolean means the page is already built,
        // so nothing is done in either case.
        if (o == null || o instanceof Boolean)
          return;

        try
        {
          Panel thePanel = (Panel)o;

          theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
          // The wait cursor is reset to the default after the tab content is added and
          // validated, or after building the tab fails.
          theBackupData.theTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          // Tab titles come from StringSet, so the match uses the same localized strings that init
          // used as map keys.
          if (theCurrentTab.equals(StringSet.getString("Destination")))
          {
            theDestinationPanel = new DestinationPanel(theBackupData);
            thePanel.add("Center", theDestinationPanel);
          }
          else if (theCurrentTab.equals(StringSet.getString("Method/Schedule")))
          {
            theSchedulePanel = new SchedulePanel(theBackupData);
            thePanel.add("Center", theSchedulePanel);
          }
          else
          {
            // Any other pending title gets a label built from the shared argument array, with the
            // tab title as the first argument.
            theBackupData.theObject[0] = theCurrentTab;
            thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.xxx", theBackupData.theObject)));
          }
          // The tab is marked built before validate, so a second selection never adds a second
          // child to the placeholder.
          theTabsInitialized.put(theCurrentTab, new Boolean(true));
          // validate lays out the newly added child so it appears without waiting for another
          // layout pass.
          theTabPanel.validate();
          theBackupData.theTopFrame.setCursor(Cursor.getDefaultCursor());
          theBackupData.theBackupPanel.displayStatus();
        } catch (Exception excpt) {
          excpt.printStackTrace();
          // A failed build is still marked as done, so the tab is not rebuilt on later selections
          // and keeps whatever was added before the failure.
          theTabsInitialized.put(theCurrentTab, new Boolean(true));
          theBackupData.theTopFrame.setCursor(Cursor.getDefaultCursor());
          theBackupData.theBackupPanel.displayStatus();
        }
      }
    }
  }

  /**
   * Passes the localized manager title to the base panel, then does all setup in init.
   */
  public BackupPanel(BackupData backupData)
  {
    super(StringSet.getString("Backup.Manager"));
    init(backupData);
  }

  /**
   * Fills backupData with login and host details, opens the connection, loads an existing job, and
   * builds the header and tab pages, in that order. The page constructors receive backupData only
   * after it has been filled.
   */
  private void init(BackupData backupData) {
    long thePopupFinishedTime = 0L;
    long thePopupStartedTime = 0L;

    thePopupStartedTime = System.currentTimeMillis();

    SessionComm theSessionComm = null;

    Debug.out(999, "BackupPanel::init() called");

    theBackupData = backupData;
    // The back-reference lets pages and the tab handler reach this panel through backupData, as
    // the handler does when it sets the status.
    backupData.theBackupPanel = this;

    theSharedApplet = backupData.theSharedApplet;

    setBackground(null);
    setForeground(null);

    // Without a shared applet the fields get fixed local defaults, such as localhost on port 6072;
    // otherwise they come from the applet's login.
    if (theSharedApplet == null) {
      backupData.theDomainUsername = new String("DomainUser");
      backupData.theDomainPassword = new String("DomainPassword");

      backupData.theCommHost = new String("localhost");
      backupData.theCommPort = 6072;
      backupData.theCurrentHost = new String("localhost");
    }
    else
    {
      backupData.theDomainUsername = theSharedApplet.getUsername();
      backupData.theDomainPassword = theSharedApplet.getPassword();

      backupData.theCommHost = theSharedApplet.getCommHost();
      backupData.theCommPort = theSharedApplet.getCommPort();
      backupData.theCurrentHost = theSharedApplet.getDefaultHost();
    }

    // An existing job's host takes precedence over the default host, so editing a job points at
    // the machine it was saved for.
    if (backupData.theJob != null) {
      backupData.theCurrentHost = backupData.theJob.getHost();
    }
    else if (theSharedApplet != null)
    {
      backupData.theCurrentHost = theSharedApplet.getDefaultHost();
    }

    Debug.out(888, new StringBuffer().append("BackupPanel::init() -> (CommHost, CommPort, CurrentHost) = (").append(backupData.theCommHost).append(", ").append(backupData.theCommPort).append(", ").append(backupData.theCurrentHost).append(")").toString());

    backupData.theMessage = "";
    try
    {
      AscommdMonitor theAscommdMonitor = new AscommdMonitor(backupData);

      // The connection is made to the comm host and port chosen above, not to the current host.
      theClientComm = new ClientComm(backupData.theCommHost, backupData.theCommPort, theAscommdMonitor);

      backupData.theClientComm = theClientComm;

      // Messages are appended to theMessage, which is reset just above. popupErrorMessageIfAny
      // shows them only if something was appended. If the ClientComm constructor throws, the same
      // connection failure message is appended and theClientComm stays null.
      if (!theClientComm.isConnected()) {
        backupData.theObject[0] = backupData.theCommHost;
        backupData.theMessage += StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", backupData.theObject);
      }
    }
    catch (Exception e)
    {
      System.out.println(new StringBuffer().append("BackupPanel::init() -> Exception: ").append(e).toString());
      e.printStackTrace();
      backupData.theObject[0] = backupData.theCommHost;
      backupData.theMessage += StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", backupData.theObject);
    }

    // Service connections and the time sync are tried only over a live connection; otherwise all
    // three services are marked down, so the up flags below come out false.
    if (theClientComm != null && theClientComm.isConnected()) {
      backupData.connectToASDBD();
      backupData.connectToASMEDIAD();
      backupData.connectToASQD();
      backupData.connectToUSB();

      backupData.syncTimeToServerTime();
    }
    else
    {
      backupData.wasQSDown = true;
      backupData.wasDSDown = true;
      backupData.wasMSDown = true;
    }

    // Each up flag is the inverse of its down flag; when connected, the down flags are whatever
    // the connect calls left in backupData.
    backupData.isQSUp = (!backupData.wasQSDown);
    backupData.isDSUp = (!backupData.wasDSDown);
    backupData.isMSUp = (!backupData.wasMSDown);

    Debug.out(888, new StringBuffer().append("BackupPanel::init() -> theJob = ").append(backupData.theJob).toString());
    if (backupData.theJobBuffer == null) {
      Debug.out(888, "BackupPanel::init() -> theJobBuffer is null.");
    }
    // Job settings are copied into the data holders before the header, source and destination
    // pages are constructed from backupData.
    if (backupData.theJob != null) {
      loadJobToLocalData();
    }

    Debug.out(888, new StringBuffer().append("BackupPanel::init() -> isQSUp = ").append(backupData.isQSUp).toString());

    theHeaderPanel = new HeaderPanel(backupData);
    theSourcePanel = new SourcePanel(backupData);
    theDestinationPanel = new DestinationPanel(backupData);

    theTabPanel = new MlTabPanel();

    // Source and destination are built now and marked done with Boolean true; only the
    // Method/Schedule entry holds a placeholder Panel.
    theTabsInitialized.put(StringSet.getString("Source"), new Boolean(true));
    theTabPanel.add(StringSet.getString("Source"), theSourcePanel);

    theTabsInitialized.put(StringSet.getString("Destination"), new Boolean(true));
    theTabPanel.add(StringSet.getString("Destination"), theDestinationPanel);

    // The schedule tab is filled in lazily when first selected
    Panel thePanel = new Panel();
    thePanel.setLayout(new BorderLayout());
    theTabsInitialized.put(StringSet.getString("Method/Schedule"), thePanel);
    theTabPanel.add(StringSet.getString("Method/Schedule"), thePanel);

    theTabPanel.setValue("highlightThickness", 0);
    theTabPanel.setValue("marginHeight", 2);
    theTabPanel.setValue("marginWidth", 10);
    theTabPanel.setValue("tabFont", ManagerData.theDialogFont);

    setLayout(new BorderLayout(0, 0));

    setBackground(null);

    add("North", theHeaderPanel);
    add("Center", theTabPanel);

    Debug.out(999, "BackupPanel::init() finished");

    // Elapsed time is reported in whole seconds by integer division, so 2500 ms logs as 2.
    thePopupFinishedTime = System.currentTimeMillis();
    Debug.out(888, new StringBuffer().append("BackupPanel -> Popup manager took ").append((thePopupFinishedTime - thePopupStartedTime) / 1000L).append(" seconds").toString());

    // The listener is attached only after all three tabs exist, so any page change it handles
    // finds their map entries already in place.
    MlTabEventHandler theMlTabEventHandler = new MlTabEventHandler();
    theTabPanel.addMlTabListener(theMlTabEventHandler);
  }

  /**
   * Shows one error box holding all the text collected in theMessage; an empty string means no
   * error and no box.
   */
  public void popupErrorMessageIfAny() {
    if (theBackupData.theMessage.length() > 0) {
      MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), MsgBox.MsgTypeError, theBackupData.theMessage);

      theMsgBox.setVisible(true);
    }
  }

  /**
   * Marks backupData as stopping before any teardown, then releases the service objects and the
   * connection, and finally runs the base panel's destroy.
   */
  public void destroy() {
    Debug.out(888, "BackupPanel::destroy() called");

    theBackupData.isStopping = true;

    theBackupData.theArcToolBar.cleanup();
    // Service objects are released only over a live connection. An exception from one destructor
    // skips the ones after it, but the sessions and the connection are still closed because those
    // calls follow the try.
    if (theClientComm != null && theClientComm.isConnected())
    {
      try {
        if (theBackupData.theDeviceJob != null) {
          theBackupData.theDeviceJob.destructor();
        }
        if (theBackupData.theQueue != null) {
          theBackupData.theQueue.destructor();
        }
        if (theBackupData.theDatabase != null) {
          theBackupData.theDatabase.destructor();
        }
      }
      catch (Exception e1)
      {
        e1.printStackTrace();
      }
      theClientComm.closeAllSessionXDR();
      theClientComm.close();
    }

    super.destroy();
  }

  /**
   * Event ID 99 is the ID given to the load-failure box in loadScript (the same value as
   * LOAD_FAILED), so dismissing that box closes the whole manager; other boxes are ignored.
   */
  public void msgBoxReturned(MsgBoxReturnEvent msgBoxReturnEvent) {
    if (msgBoxReturnEvent.getEventID() == 99)
      theBackupData.theTopFrame.destroyManager();
  }

  /**
   * Copies the settings of theJob into the data holders in backupData and requires theJob to be
   * non-null, which init checks before calling. Any exception is printed and ends loading, so
   * holders set before the failure keep their new values and the rest keep their old ones.
   */
  public final void loadJobToLocalData()
  {
    RotationData theRotationData = theBackupData.theRotationData;
    CustomMediaRuleData theCustomMediaRuleData = theBackupData.theCustomMediaRuleData;
    CustomRepeatingIntervalData theCustomRepeatingIntervalData = theBackupData.theCustomRepeatingIntervalData;

    Debug.out(888, "BackupPanel::loadJobToLocalData() -> called.");
    try
    {
      ASQBackupJob theJob = theBackupData.theJob;
      ASQSchedule theSchedule = theJob.getSchedule();

      SubmitData theSubmitData = theBackupData.theSubmitData;

      theSubmitData.isRunNowJob = theSchedule.runJobNow();
      // A job status of 1 is shown as on hold; any other status is not.
      theSubmitData.isJobOnHold = (theJob.getJobStatus() == 1);

      theSubmitData.theExecutionTime = new CADate(theSchedule.getExecTime());

      theSubmitData.theJobDescription = theJob.getComments();

      SessionPasswordData theSessionPasswordData = theBackupData.theSessionPasswordData;

      theSessionPasswordData.thePasswordStr = theJob.getSessionPassword();
      theSessionPasswordData.isCompressionOn = theJob.isCompressionOn();
      theSessionPasswordData.isEncryptionOn = theJob.isEncryptionOn();

      PrePostData thePrePostData = theBackupData.thePrePostData;

      thePrePostData.thePreExecCmdStr = theJob.getBeforeJob();
      thePrePostData.theBeforeWaitStr = String.valueOf(theJob.getBeforeJobWait());
      thePrePostData.thePostExecCmdStr = theJob.getAfterJob();
      thePrePostData.theCommandUsername = theJob.getMachineUser();
      thePrePostData.theCommandPassword = theJob.getMachinePassword();

      thePrePostData.isSkipDelay = theJob.isOption(ASQJob.QJDTO_SKIP_DELAY);
      thePrePostData.isSkipJob = theJob.isOption(ASQJob.QJDTO_SKIP_JOB);
      thePrePostData.isSkipPostExec = theJob.isOption(ASQJob.QJDTO_SKIP_POST);
      // isOnExitCode is true when any of the three skip options is set, using non-short-circuit OR
      // on the booleans.
      thePrePostData.isOnExitCode = (thePrePostData.isSkipDelay | thePrePostData.isSkipJob | thePrePostData.isSkipPostExec);

      thePrePostData.theExitCodeStr = String.valueOf(theJob.getOnExitCode());

      VerificationData theVerificationData = theBackupData.theVerificationData;

      // The 131072 option is checked first, so if both it and 262144 are set the option becomes 2;
      // if neither is set it becomes 0.
      if (theJob.isOption(131072))
        theVerificationData.theOption = 2;
      else if (theJob.isOption(262144))
        theVerificationData.theOption = 1;
      else {
        theVerificationData.theOption = 0;
      }

      DatabaseData theDatabaseData = theBackupData.theDatabaseData;

      // Record detail is on exactly when option 1 is clear.
      theDatabaseData.isRecordDetail = (!theJob.isOption(1));

      FileRetryData theFileRetryData = theBackupData.theFileRetryData;

      ASQOpenFileInfo theOpenFileInfo = theJob.getOpenFileInfo();

      // Without open-file info, the retry fields keep their previous values.
      if (theOpenFileInfo != null) {
        theFileRetryData.isRetryImmediately = theOpenFileInfo.isActionOption(1);
        theFileRetryData.isRetryAfterJob = theOpenFileInfo.isActionOption(2);

        theFileRetryData.theRetryCountStr = Integer.toString(theOpenFileInfo.getRetryCount());
        theFileRetryData.theRetryIntervalStr = Integer.toString(theOpenFileInfo.getRetryInterval());

        theFileRetryData.theOpenFileMethod = ((int)theOpenFileInfo.getFMethods());
      }

      JobMiscData theJobMiscData = theBackupData.theJobMiscData;

      theJobMiscData.isEncryptionOn = theJob.isEncryptionOn();
      theJobMiscData.isCompressionOn = theJob.isCompressionOn();
      theJobMiscData.isDeleteFilesOn = theJob.isOption(65536);
      theJobMiscData.isDisableFileEstimationOn = theJob.isOption(ASQJob.QJDTO_B_NOESTIMATE);
      theJobMiscData.isClearArchiveBitOn = theJob.isOption(ASQJob.QJDTO_B_CLEARARCHBIT);
      theJobMiscData.isClearUserConnectionOn = theJob.isOption(ASQJob.QJDTO_CLEARALLCONN);

      LogData theLogData = theBackupData.theLogData;

      theLogData.theLogFilename = theJob.getReportFile();
      theLogData.isLogAllActivities = theJob.isOption(ASQJob.QJDTO_FULLDTLRPTFILE);
      theLogData.isEnableTNGAlert = theJob.TNGOn();
      theLogData.isEnableSNMPAlert = theJob.SNMPOn();

      if (theJob.printQueueExists()) {
        ASQPrintQueue thePrintQueue = theJob.getPrintQueue();
        theLogData.isPrinterOutput = true;
        theLogData.thePrinterName = thePrintQueue.getQueueName();
      } else {
        theLogData.isPrinterOutput = false;
        theLogData.thePrinterName = "";
      }

      // The address is rebuilt as the user name, an @ sign and the host name; without e-mail info,
      // both the flag and the address are cleared.
      if (theJob.emailInfoExists()) {
        ASQEMail theEmailInfo = theJob.getEMailInfo();
        theLogData.isEmailOutput = true;

        theLogData.theEmailAddress = new StringBuffer().append(theEmailInfo.getUserName()).append("@").append(theEmailInfo.getHostName()).toString();
      }
      else {
        theLogData.isEmailOutput = false;
        theLogData.theEmailAddress = "";
      }

      FilterData theFilterData = theBackupData.theFilterData;

      // The filter holder is emptied first so filters from a previous job do not remain; the job's
      // list is then copied in order.
      theFilterData.removeAllElements();

      Vector theVec = theJob.getFilterList();

      Enumeration enumeration = theVec.elements();
      while (enumeration.hasMoreElements()) {
        Debug.out(888, "BackupPanel::loadScript() -> Global Filter got it");
        theFilterData.addElement(enumeration.nextElement());
      }

      // For custom jobs the media rules come from the job, and each timeout flag is set when its
      // timeout is non-zero; for example, a span timeout of 0 gives isTimeoutForSpanMedia false
      // with the text 0.
      if ((theBackupData.theJob instanceof ASQCustomBackupJob))
      {
        ASQCustomBackupJob theCustomJob = (ASQCustomBackupJob)theBackupData.theJob;

        theCustomMediaRuleData.theMediaPoolNameStr = theCustomJob.getPoolName();

        theCustomMediaRuleData.isEjectMedia = theCustomJob.isOption(ASQJob.QJDTO_B_EJECTTAPE);

        theCustomMediaRuleData.theFirstMediaRule = theCustomJob.getTapeMethod();

        theCustomMediaRuleData.isTimeoutForFirstMedia = (theCustomJob.getNewTapeTimeout() != 0);
        theCustomMediaRuleData.theFirstMediaTimeoutStr = String.valueOf(theCustomJob.getNewTapeTimeout());

        theCustomMediaRuleData.theSpanMediaRule = theCustomJob.getSpanMethod();

        theCustomMediaRuleData.isTimeoutForSpanMedia = (theCustomJob.getSpanTapeTimeout() != 0);
        theCustomMediaRuleData.theSpanMediaTimeoutStr = String.valueOf(theCustomJob.getSpanTapeTimeout());
      }
      else
      {
        // Other job types get fixed defaults: an N/A pool, no eject, rule 0, a first-media timeout
        // of 5 turned on, and a span timeout of 9999 turned off.
        theCustomMediaRuleData.theMediaPoolNameStr = StringSet.getString("N/A");

        theCustomMediaRuleData.isEjectMedia = false;

        theCustomMediaRuleData.theFirstMediaRule = 0;

        theCustomMediaRuleData.isTimeoutForFirstMedia = true;
        theCustomMediaRuleData.theFirstMediaTimeoutStr = "5";

        theCustomMediaRuleData.theSpanMediaRule = 0;

        theCustomMediaRuleData.isTimeoutForSpanMedia = false;
        theCustomMediaRuleData.theSpanMediaTimeoutStr = "9999";
      }

      if ((theBackupData.theJob instanceof ASQCustomBackupJob))
      {
        ASQCustomBackupJob theCustomJob = (ASQCustomBackupJob)theBackupData.theJob;
        ASQCustomSchedule theCustomSchedule = (ASQCustomSchedule)theCustomJob.getSchedule();

        // The PINT holders are output parameters; getRepeat writes the repeat interval into them,
        // and each part is then stored as text.
        PINT thePMonths = new PINT();
        PINT thePDays = new PINT();
        PINT thePHours = new PINT();
        PINT thePMinutes = new PINT();

        theCustomSchedule.getRepeat(thePMonths, thePDays, thePHours, thePMinutes);

        theCustomRepeatingIntervalData.theMonth = String.valueOf(thePMonths.get());
        theCustomRepeatingIntervalData.theDay = String.valueOf(thePDays.get());
        theCustomRepeatingIntervalData.theHour = String.valueOf(thePHours.get());
        theCustomRepeatingIntervalData.theMinute = String.valueOf(thePMinutes.get());

        theCustomRepeatingIntervalData.isExcludeSunday = theCustomSchedule.isSkip(ASQCustomSchedule.Sunday);
        theCustomRepeatingIntervalData.isExcludeMonday = theCustomSchedule.isSkip(ASQCustomSchedule.Monday);
        theCustomRepeatingIntervalData.isExcludeTuesday = theCustomSchedule.isSkip(ASQCustomSchedule.Tuesday);
        theCustomRepeatingIntervalData.isExcludeWednesday = theCustomSchedule.isSkip(ASQCustomSchedule.Wednesday);
        theCustomRepeatingIntervalData.isExcludeThursday = theCustomSchedule.isSkip(ASQCustomSchedule.Thursday);
        theCustomRepeatingIntervalData.isExcludeFriday = theCustomSchedule.isSkip(ASQCustomSchedule.Friday);
        theCustomRepeatingIntervalData.isExcludeSaturday = theCustomSchedule.isSkip(ASQCustomSchedule.Saturday);
      }
      else
      {
        // Non-custom jobs get a zero interval and no excluded weekdays.
        theCustomRepeatingIntervalData.theMonth = "0";
        theCustomRepeatingIntervalData.theDay = "0";
        theCustomRepeatingIntervalData.theHour = "0";
        theCustomRepeatingIntervalData.theMinute = "0";

        theCustomRepeatingIntervalData.isExcludeSunday = false;
        theCustomRepeatingIntervalData.isExcludeMonday = false;
        theCustomRepeatingIntervalData.isExcludeTuesday = false;
        theCustomRepeatingIntervalData.isExcludeWednesday = false;
        theCustomRepeatingIntervalData.isExcludeThursday = false;
        theCustomRepeatingIntervalData.isExcludeFriday = false;
        theCustomRepeatingIntervalData.isExcludeSaturday = false;
      }
      // Rotation and AutoPilot backup jobs are handled through a rotation schedule; the cast
      // assumes getSchedule returns one for these types.
      if (((theBackupData.theJob instanceof ASQRotationBackupJob)) || ((theBackupData.theJob instanceof ASQAutoPilotBackupJob)))
      {
        ASQRotationSchedule theRotationSchedule = (ASQRotationSchedule)theJob.getSchedule();

        Debug.out(888, new StringBuffer().append("BackupPanel::loadScript() -> Job = ").append(theJob).toString());

        // Output holders filled by the media pool calls below; theDummyString receives two values
        // that are not kept.
        PString theDummyString = new PString();
        PInteger theCreateDate = new PInteger();
        PString theOwner = new PString();

        PString theBaseSerialNumber = new PString();
        PString theNextSerialNumber = new PString();
        PString theMaxSerialNumber = new PString();
        PString theSerialNumberIncrements = new PString();

        PInteger theRetentionPeriod = new PInteger();

        PInteger theMinTapesInSaveSet = new PInteger();

        theJob = theBackupData.theJob;

        theRotationData.theSchemeName = theRotationSchedule.getSchemeName();

        // regionMatches compares the first 26 characters case-sensitively and returns false if
        // either string is shorter than 26, so only names of at least that length can match. The
        // first matching template sets theIndex and the backup method; if none matches, both keep
        // their old values.
        for (int i = 0; i < theRotationData.theTemplateTable.length; i++) {
          Debug.out(888, new StringBuffer().append("BackupPanel::loadScript() -> Check Template with ").append(theRotationData.theTemplateTable[i]).toString());

          if (theRotationData.theTemplateTable[i].regionMatches(0, theRotationData.theSchemeName, 0, 26))
          {
            theRotationData.theIndex = i;

            theRotationData.setJobBackupMethod(i);

            Debug.out(888, new StringBuffer().append("BackupPanel::loadScript() -> Got Template = ").append(theRotationData.theTemplateTable[i]).toString());

            break;
          }
        }

        theRotationData.isMakeup = theRotationSchedule.doMakeup();

        // The makeup time is replaced only when makeup is on; otherwise the previous time stays.
        if (theRotationData.isMakeup) {
          theRotationData.theMakeupTime = new CADate(theRotationSchedule.getPreferredMakeupTime());
        }

        ASQJobMask theJobMask = theRotationSchedule.getJobMask();

        Vector theJobUnitList = theJobMask.getJobUnitList();

        // Exactly seven job units are copied, at indexes 0 to 6; a shorter list makes elementAt
        // throw and ends loading through the outer catch.
        for (int i = 0; i < 7; i++) {
          theRotationData.setJobUnit((ASQJobUnit)theJobUnitList.elementAt(i), i);
        }

        theRotationData.setExceptionList(theRotationSchedule.getExceptionList());

        Debug.out(888, new StringBuffer().append("BackupPanel::loadScript() -> Exception List = ").append(theRotationData.theExceptionList).append(".").toString());

        // The AutoPilot branch sets rotation job type 2000 and job type 3 for a backup job or 5
        // otherwise; the rotation branch below uses 1000 with 20 or 21.
        if (((theJob instanceof ASQAutoPilotBackupJob)) || ((theJob instanceof ASQAutoPilotMakeupJob)))
        {
          ASQAutoPilotSchedule theAutoPilotSchedule = (ASQAutoPilotSchedule)theRotationSchedule;

          Debug.out(888, "BackupPanel::loadScript() -> It's AutoPilot Job.");

          theRotationData.theJobType = 2000;
          if ((theJob instanceof ASQAutoPilotBackupJob))
            theBackupData.theJobType = 3;
          else {
            theBackupData.theJobType = 5;
          }

          // AutoPilot jobs keep their set name in theAPSetName and clear theSetName; the rotation
          // branch does the reverse.
          theRotationData.theSetName = "";

          theRotationData.theAPSetName = theAutoPilotSchedule.getSetName();

          // Pool names are the set name plus a suffix, so a set named S gives S_DLY, S_WLY and
          // S_MLY.
          String theSetName = theRotationData.theAPSetName;

          // Daily, weekly and monthly pools
          theRotationData.theAPPoolName[0] = new StringBuffer().append(theSetName).append("_DLY").toString();
          theRotationData.theAPPoolName[1] = new StringBuffer().append(theSetName).append("_WLY").toString();
          theRotationData.theAPPoolName[2] = new StringBuffer().append(theSetName).append("_MLY").toString();

          theRotationData.theAPTapes[0] = theAutoPilotSchedule.getSaveDaily();
          theRotationData.theAPTapes[1] = theAutoPilotSchedule.getSaveWeekly();
          theRotationData.theAPTapes[2] = theAutoPilotSchedule.getSaveMonthly();

          // Retention starts from the schedule: daily is fixed at 6, weekly is tapes*7-1 and
          // monthly is tapes*29-5, so 5 weekly and 12 monthly tapes give 34 and 343. For a pool
          // that already exists, the loop below replaces both the tape count and the retention
          // with the stored values.
          theRotationData.theAPRetension[0] = 6;
          theRotationData.theAPRetension[1] = (theRotationData.theAPTapes[1] * 7 - 1);
          theRotationData.theAPRetension[2] = (theRotationData.theAPTapes[2] * 29 - 5);

          // Each of the three pools is handled on its own; an exception is printed and the loop
          // moves to the next pool, leaving that index's fields unchanged.
          for (int i = 0; i < 3; i++) {
            try {
              ASDB_MediaPool theMediaPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);

              theMediaPool.constructor(theBackupData.theDatabase.objectHandler, theRotationData.theAPPoolName[i]);

              // When exists returns 0, the named pool object is released and an unnamed one is
              // built only to read serial number defaults; the owner becomes the logged-in domain
              // user and the creation date is cleared.
              if (theMediaPool.exists().intValue() == 0) {
                Debug.out(888, new StringBuffer().append("AutoPilotMediaPanel::refreshMediaPoolSettings() -> Media Pool ").append(theRotationData.theAPPoolName[i]).append(" does not exist.").toString());

                theMediaPool.destructor();

                theMediaPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);

                theMediaPool.constructor(theBackupData.theDatabase.objectHandler);

                theMediaPool.getSerialInfo(theBaseSerialNumber, theNextSerialNumber, theMaxSerialNumber, theSerialNumberIncrements);

                theRotationData.theAPPoolOwner[i] = theBackupData.theDomainUsername;
                theRotationData.theAPCreateDate[i] = null;

                theRotationData.isAPMediaPoolExisted[i] = false;
              }
              else {
                Debug.out(888, new StringBuffer().append("BackupPanel::loadJobToLocalData() -> Media Pool ").append(theRotationData.theAPPoolName[i]).append(" exists.").toString());

                // For an existing pool the stored owner, creation date, retention and serial
                // numbers are read; the tape count is the stored minimum plus one, so a minimum of
                // 3 gives 4.
                theMediaPool.get(theDummyString, theDummyString, theOwner, theCreateDate, theRetentionPeriod, theBaseSerialNumber, theNextSerialNumber, theMaxSerialNumber, theSerialNumberIncrements, theMinTapesInSaveSet);

                theRotationData.theAPPoolOwner[i] = theOwner.value;
                theRotationData.theAPCreateDate[i] = theCreateDate.value;
                theRotationData.theAPTapes[i] = (theMinTapesInSaveSet.value.intValue() + 1);
                theRotationData.theAPRetension[i] = theRetentionPeriod.value;

                theRotationData.isAPMediaPoolExisted[i] = true;
              }

              // The pool object kept here is the named one when it exists, otherwise the unnamed
              // one; the serial fields come from whichever call filled the holders.
              theRotationData.theAPMediaPool[i] = theMediaPool;
              theRotationData.theAPBaseSerialNumber[i] = theBaseSerialNumber.value;
              theRotationData.theAPNextSerialNumber[i] = theNextSerialNumber.value;
              theRotationData.theAPMaxSerialNumber[i] = theMaxSerialNumber.value;
              theRotationData.theAPSerialNumberIncrements[i] = theSerialNumberIncrements.value;
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }
        else {
          theRotationData.theJobType = 1000;

          if ((theJob instanceof ASQRotationBackupJob))
            theBackupData.theJobType = 20;
          else {
            theBackupData.theJobType = 21;
          }

          theRotationData.theSetName = theRotationSchedule.getSetName();

          theRotationData.theAPSetName = "";

          Debug.out(888, "BackupPanel::loadScript() -> It's Rotation Job.");

          // Any pool object left from an earlier load is released first, so only one is held.
          ASDB_MediaPool theMediaPool = theRotationData.theMediaPool;

          if (theMediaPool != null) {
            theMediaPool.destructor();
            theRotationData.theMediaPool = null;
          }

          String theSetName = theRotationData.theSetName;

          theMediaPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);

          theMediaPool.constructor(theBackupData.theDatabase.objectHandler, theSetName);

          // A pool that is not found gets defaults of retention 7 and 4 tapes; unlike the
          // AutoPilot path, an existing pool's tape count is stored as read, without adding one.
          if (theMediaPool.exists().intValue() == 0)
          {
            Debug.out(888, new StringBuffer().append("BackupPanel::loadScript() -> Media Pool ").append(theSetName).append(" does not exist.").toString());

            theMediaPool.destructor();

            theMediaPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);

            theMediaPool.constructor(theBackupData.theDatabase.objectHandler);

            theMediaPool.getSerialInfo(theBaseSerialNumber, theNextSerialNumber, theMaxSerialNumber, theSerialNumberIncrements);

            theRotationData.thePoolOwner = theBackupData.theDomainUsername;
            theRotationData.theCreateDate = null;

            theRotationData.isMediaPoolExisted = false;

            theRotationData.theRetentionPeriod = 7;
            theRotationData.theTapesInSaveSet = 4;
          }
          else
          {
            Debug.out(888, new StringBuffer().append("BackupPanel::loadScript() -> Media Pool ").append(theSetName).append(" exists.").toString());

            theMediaPool.get(theDummyString, theDummyString, theOwner, theCreateDate, theRetentionPeriod, theBaseSerialNumber, theNextSerialNumber, theMaxSerialNumber, theSerialNumberIncrements, theMinTapesInSaveSet);

            theRotationData.thePoolOwner = theOwner.value;
            theRotationData.theCreateDate = theCreateDate.value;

            theRotationData.isMediaPoolExisted = true;

            theRotationData.theRetentionPeriod = theRetentionPeriod.value;
            theRotationData.theTapesInSaveSet = theMinTapesInSaveSet.value;
          }

          theRotationData.theMediaPool = theMediaPool;
          theRotationData.theBaseSerialNumber = theBaseSerialNumber.value;
          theRotationData.theNextSerialNumber = theNextSerialNumber.value;
          theRotationData.theMaxSerialNumber = theMaxSerialNumber.value;
          theRotationData.theSerialNumberIncrements = theSerialNumberIncrements.value;
        }
      }
      else
      {
        // Jobs without a rotation schedule reset the rotation data: makeup off, makeup time set to
        // 20:00 on the existing date object, default job units, an empty set name and an empty
        // exception list.
        theRotationData.isMakeup = false;
        theRotationData.theMakeupTime.setHours(20);
        theRotationData.theMakeupTime.setMinutes(0);
        theRotationData.initDefaultJobUnit();
        theRotationData.theSetName = "";
        theRotationData.emptyExceptionList();
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
  }

  /**
   * Pushes a loaded job script into the header and each page that exists, showing progress in the
   * status line; the frame is disabled while this runs.
   */
  public final void loadScript()
  {
    theBackupData.theTopFrame.setEnabled(false);
    try {
      Object theObject;
      // The header's result is read as an Integer, and a non-zero value shows an error box with ID
      // 99 and stops loading. This return skips re-enabling the frame; msgBoxReturned then closes
      // the manager when the box returns.
      if (theHeaderPanel != null) {
        theObject = theHeaderPanel.loadScript();
        if (((Integer)theObject).intValue() != 0) {
          MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), MsgBox.MsgTypeError, StringSet.getString("Host.machine.is.not.active..Load.Job.Script.failed!"), 99);

          theMsgBox.setVisible(true);

          return;
        }
      }

      if (theSourcePanel != null) {
        theBackupData.theBackupPanel.setTempStatus("Updating source information...");
        theSourcePanel.loadScript();
      }

      if (theDestinationPanel != null) {
        theBackupData.theBackupPanel.setTempStatus("Updating destination information...");
        theDestinationPanel.loadScript();
      }

      // The schedule page is null until its tab is first selected, so an unopened schedule tab is
      // skipped.
      if (theSchedulePanel != null) {
        theBackupData.theBackupPanel.setTempStatus("Updating schedule information...");
        theSchedulePanel.loadScript();
      }

      theBackupData.theBackupPanel.setTempStatus("Job script loaded.");
    }
    catch (Exception e)
    {
      // On failure the frame is re-enabled here, because the re-enable after the try is not
      // reached once this catch returns.
      theBackupData.theBackupPanel.setTempStatus("Loading job script failed!");
      theBackupData.theTopFrame.setEnabled(true);
      e.printStackTrace();
      return;
    }
    theBackupData.theTopFrame.setEnabled(true);
  }

  /**
   * Matches the event ID passed to the load-failure box in loadScript and checked in
   * msgBoxReturned.
   */
  private static final int LOAD_FAILED = 99;
  HeaderPanel theHeaderPanel;
  SourcePanel theSourcePanel;
  DestinationPanel theDestinationPanel;
  SchedulePanel theSchedulePanel;
  BackupData theBackupData;
  SharedApplet theSharedApplet;
  /**
   * Stays null if the ClientComm constructor throws; init and destroy check it before use.
   */
  ClientComm theClientComm = null;

  MlTabPanel theTabPanel;
  /**
   * Maps each tab title to Boolean true once its content is built, or to an empty BorderLayout
   * Panel while its content is still pending.
   */
  Hashtable theTabsInitialized = new Hashtable();
}
