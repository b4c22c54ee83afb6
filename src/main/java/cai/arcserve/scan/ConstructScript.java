/*
 * Builds a scan job from the option data collected in ScanData and passes it back through the
 * PASQJob holder. getASQJob creates the job and a regular schedule, and copies the owner, host,
 * timing and hold status. It then asks the source panel to add the source nodes. After that it
 * copies the media timeouts, the pre and post commands, the log and alert settings, and any
 * printer and e-mail output. A non-zero code from the source panel stops the build and is returned
 * with thePASQJob untouched; otherwise the job goes into the holder and 0 is returned.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.SubmitData;

import java.util.Date;
import java.util.StringTokenizer;

public class ConstructScript
{
  public static final int getASQJob(ScanData theScanData, PASQJob thePASQJob)
  {
    int theRC = 0;

    ASQScanJob theJob = new ASQScanJob();
    ASQRegularSchedule theSchedule = new ASQRegularSchedule();

    theJob.setSchedule(theSchedule);

    // This is stored before the source nodes are added, so theConstructedJob holds the partly
    // built job even when an error code is returned.
    theScanData.theConstructedJob = theJob;

    theJob.setOwner(theScanData.theDomainUsername);
    theJob.setPassword(theScanData.theDomainPassword);

    theJob.setHost(theScanData.theCurrentHost);

    SubmitData theSubmitData = theScanData.theSubmitData;

    theSchedule.runJobNow(theSubmitData.isRunNowJob);

    // Clears the seconds field of the shared submit time before that time is converted for the
    // schedule.
    theSubmitData.theExecutionTime.setSeconds(0);

    theSchedule.setExecTime(theSubmitData.theExecutionTime
      .get102Date());
    // The submit time is the local clock shifted by theServerTimeMiniSecDiff; for example, a local
    // time of 10:00:00.000 with a difference of 5000 gives 10:00:05.
    theSchedule.setSubmitTime(new Date(System
      .currentTimeMillis() + theScanData.theServerTimeMiniSecDiff));

    theJob.setComments(theSubmitData.theJobDescription);

    // A held job gets status 1, and any other job gets 0.
    int theJobStatus = theSubmitData.isJobOnHold ? 1 : 0;

    theJob.setJobStatus(theJobStatus);

    theRC = theScanData.theSourcePanel.constructSourceNode(theJob);

    if (theRC != 0) {
      return theRC;
    }

    MediaRuleData theMediaRuleData = theScanData.theMediaRuleData;

    // Timeouts are kept as strings, so parseInt throws NumberFormatException on text that is not a
    // number. A disabled timeout is sent as 0, which HeaderPanel.loadScript reads back as
    // disabled.
    if (theMediaRuleData.isTimeoutForFirstMedia)
    {
      theJob.setNewTapeTimeout(Integer
        .parseInt(theMediaRuleData.theFirstMediaTimeout));
    }
    else
    {
      theJob.setNewTapeTimeout(0);
    }

    if (theMediaRuleData.isTimeoutForAdditionalMedia)
    {
      theJob.setSpanTapeTimeout(Integer
        .parseInt(theMediaRuleData.theAdditionalMediaTimeout));
    }
    else
    {
      theJob.setSpanTapeTimeout(0);
    }

    PrePostData thePrePostData = theScanData.thePrePostData;

    theJob.setBeforeJob(thePrePostData.thePreExecCmdStr);
    theJob.setAfterJob(thePrePostData.thePostExecCmdStr);
    // The wait is parsed whether or not pre commands are set, so theBeforeWaitStr must hold an
    // integer.
    theJob.setBeforeJobWait(Integer
      .parseInt(thePrePostData.theBeforeWaitStr));

    theJob.setMachineName(theScanData.theCurrentHost);
    theJob.setMachineUser(thePrePostData.theCommandUsername);
    theJob.setMachinePassword(thePrePostData.theCommandPassword);

    // The exit code and the three skip options are set only when isOnExitCode is true; otherwise
    // they are left as they are on the new job.
    if (thePrePostData.isOnExitCode)
    {
      theJob.setOnExitCode(thePrePostData.theExitCodeStr);

      if (thePrePostData.isSkipDelay) {
        theJob.optionOn(ASQJob.QJDTO_SKIP_DELAY);
      }
      else
      {
        theJob.optionOff(ASQJob.QJDTO_SKIP_DELAY);
      }

      if (thePrePostData.isSkipJob) {
        theJob.optionOn(ASQJob.QJDTO_SKIP_JOB);
      }
      else
      {
        theJob.optionOff(ASQJob.QJDTO_SKIP_JOB);
      }

      if (thePrePostData.isSkipPostExec)
        theJob.optionOn(ASQJob.QJDTO_SKIP_POST);
      else
        theJob.optionOff(ASQJob.QJDTO_SKIP_POST);
    }

    LogData theLogData = theScanData.theLogData;

    theJob.setReportFile(theLogData.theLogFilename);

    if (theLogData.isLogAllActivities) {
      // The full detail report option holds log-all-activities, which loadScript reads back.
      theJob.optionOn(ASQJob.QJDTO_FULLDTLRPTFILE);
    }
    else {
      theJob.optionOff(ASQJob.QJDTO_FULLDTLRPTFILE);
    }

    if (theLogData.isEnableTNGAlert) {
      theJob.setTNGOn();
    }
    else {
      theJob.setTNGOff();
    }

    if (theLogData.isEnableSNMPAlert) {
      theJob.setSNMPOn();
    }
    else {
      theJob.setSNMPOff();
    }

    // Printer and e-mail output are attached only when enabled, and a disabled setting adds
    // nothing to the job.
    if (theLogData.isPrinterOutput)
    {
      ASQPrintQueue thePrintQueue = new ASQPrintQueue();

      thePrintQueue.setQueueName(theLogData.thePrinterName);

      theJob.setPrintQueue(thePrintQueue);
    }

    if (theLogData.isEmailOutput)
    {
      ASQInternetEMail theInternetEMail = new ASQInternetEMail();

      // the address is split into user and host at the '@'
      StringTokenizer theST = new StringTokenizer(theLogData.theEmailAddress, "@");

      // An address with no '@', or with nothing after it, makes the second nextToken throw
      // NoSuchElementException. With extra '@' signs only the first two pieces are used, so a@b@c
      // gives user a and host b.
      String theUserName = theST.nextToken();
      String theHostName = theST.nextToken();

      theInternetEMail.setHostName(theHostName);
      theInternetEMail.setUserName(theUserName);

      theJob.setEMailInfo(theInternetEMail);
    }

    thePASQJob.job = theJob;

    return 0;
  }
}
