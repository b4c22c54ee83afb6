package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.SubmitData;

import java.util.Date;
import java.util.StringTokenizer;

/**
 *	Produces an <code>ASQJob</code> from the current values on the<code>MergePanel</code>.
 */
public class ConstructScript
{

	/**
	 * Returns 0 on success with the job stored in thePASQJob.job. On a nonzero source result it
	 * returns early and thePASQJob is left untouched.
	 */
	public static final int getASQJob(MergeData theMergeData,
		PASQJob thePASQJob) {

		int theRC = 0;
		ASQMergeJob theJob;
		ASQRegularSchedule theSchedule;

		theJob = new ASQMergeJob();
		theSchedule = new ASQRegularSchedule();

		theJob.setSchedule(theSchedule);
		// Set before any step that can fail, so MergeData holds the partly built job even after an
		// early return or exception.
		theMergeData.theConstructedJob = theJob;

		//----------------------------------------------------------------
		// get the domain and password
		//----------------------------------------------------------------
		theJob.setOwner( theMergeData.theDomainUsername );
		theJob.setPassword( theMergeData.theDomainPassword );

		//----------------------------------------------------------------
		// get the host
		//----------------------------------------------------------------
		theJob.setHost( theMergeData.theCurrentHost );
		
		//----------------------------------------------------------------
		// get the submit data
		//----------------------------------------------------------------
		SubmitData theSubmitData = theMergeData.theSubmitData;

		// set the execution and submit times
		theSchedule.runJobNow( theSubmitData.isRunNowJob );
		// Truncates the execution time to the whole minute, for example 10:15:42 becomes 10:15:00.
		// This changes the SubmitData value itself.
		theSubmitData.theExecutionTime.setSeconds(0);
		theSchedule.setExecTime(
			theSubmitData.theExecutionTime.get102Date() );
		
		// Local clock corrected to server time. With the server 5000 ms ahead, the offset is 5000
		// and the submit time is now + 5 s.
		theSchedule.setSubmitTime(
			new Date(System.currentTimeMillis() 
				+ theMergeData.theServerTimeMiniSecDiff));

		// set the job comments
		theJob.setComments( theSubmitData.theJobDescription );

		// set the job status: 1 = on hold, 0 = ready
		int theJobStatus =  (theSubmitData.isJobOnHold?
			1:0 );
		theJob.setJobStatus( theJobStatus );

		//----------------------------------------------------------------
		// use the mergepanel to construct the sources
		//----------------------------------------------------------------

		theRC = theMergeData.theSourcePanel.constructSourceNode(theJob);
		if ( theRC != 0 ) {
			return theRC;
		}

		//----------------------------------------------------------------
		// get the media data
		//----------------------------------------------------------------
		MediaRuleData theMediaRuleData = 
			theMergeData.theMediaRuleData;

		// set the first tape timeout
		if ( theMediaRuleData.isTimeoutForFirstMedia ) {
			// Timeout text must parse as an int; empty or non-numeric text throws
			// NumberFormatException to the caller. 0 is sent when the option is off.
			theJob.setNewTapeTimeout(
				Integer.parseInt(theMediaRuleData.theFirstMediaTimeout ));
		}
		else {
			theJob.setNewTapeTimeout(0);
		}

		// set the second tape timeout
		if ( theMediaRuleData.isTimeoutForAdditionalMedia ) {
			theJob.setSpanTapeTimeout(
				Integer.parseInt(theMediaRuleData.theAdditionalMediaTimeout));
		}
		else {
			theJob.setSpanTapeTimeout(0);
		}

		//----------------------------------------------------------------
		// get the database data
		//----------------------------------------------------------------
		DatabaseData theDatabaseData = theMergeData.theDatabaseData;

		// set whether the merge records details
		theJob.setDetailedMerge( theDatabaseData.isRecordDetail );

		// Option bit 1 is set when details are not recorded and cleared when they are.
		if ( theDatabaseData.isRecordDetail ) {
			theJob.optionOff( 1 );
		}
		else {
			theJob.optionOn( 1 );
		}

		//----------------------------------------------------------------
		// get the prepost data
		//----------------------------------------------------------------
		PrePostData thePrePostData = theMergeData.thePrePostData;

		// set the commands to execute before and after a job runs
		theJob.setBeforeJob( thePrePostData.thePreExecCmdStr );
		theJob.setAfterJob( thePrePostData.thePostExecCmdStr );

		// set the wait before starting the job
		theJob.setBeforeJobWait( Integer.parseInt(
			thePrePostData.theBeforeWaitStr ));
		
		// if we run on exit code
		if ( thePrePostData.isOnExitCode ) {

			theJob.setOnExitCode( thePrePostData.theExitCodeStr);
			if ( thePrePostData.isSkipDelay) {
				theJob.optionOn(
					ASQJob.QJDTO_SKIP_DELAY );
			}
			else {
				theJob.optionOff(
					ASQJob.QJDTO_SKIP_DELAY );
			}
			if ( thePrePostData.isSkipJob ) {
				theJob.optionOn( ASQJob.QJDTO_SKIP_JOB );
			}
			else {
				theJob.optionOff( ASQJob.QJDTO_SKIP_JOB );
			}
			if ( thePrePostData.isSkipPostExec ) {
				theJob.optionOn( ASQJob.QJDTO_SKIP_POST );
			}
			else {
				theJob.optionOff( ASQJob.QJDTO_SKIP_POST );
			}
		}

		//----------------------------------------------------------------
		//	set the machine name, username and password for the exec agent
		//	on which we want to run the commands above...
		//----------------------------------------------------------------
		theJob.setMachineName( theMergeData.theCurrentHost );
		theJob.setMachineUser( thePrePostData.theCommandUsername );
		theJob.setMachinePassword( thePrePostData.theCommandPassword );

		//----------------------------------------------------------------
		//	get log data
		//----------------------------------------------------------------
		LogData theLogData = theMergeData.theLogData;
	
		// set the log file
		theJob.setReportFile( theLogData.theLogFilename );
	
		// set the detailed logging option
		if ( theLogData.isLogAllActivities ) {
			theJob.optionOn( ASQJob.QJDTO_FULLDTLRPTFILE );
		}
		else {
			theJob.optionOff( ASQJob.QJDTO_FULLDTLRPTFILE );
		}
	
		if ( theLogData.isEnableTNGAlert ) {
			theJob.setTNGOn();
		} else {
			theJob.setTNGOff();
		}

		if ( theLogData.isEnableSNMPAlert ) {
			theJob.setSNMPOn();
		} else {
			theJob.setSNMPOff();
		}
	
		if ( theLogData.isPrinterOutput ) {
			ASQPrintQueue thePrintQueue = new ASQPrintQueue();
			thePrintQueue.setQueueName( theLogData.thePrinterName );
			theJob.setPrintQueue( thePrintQueue );
		}

		if ( theLogData.isEmailOutput ) {
			ASQInternetEMail theInternetEMail = new ASQInternetEMail();
			StringTokenizer theST = new StringTokenizer(
				theLogData.theEmailAddress, "@");
			String theUserName = theST.hasMoreTokens() ? theST.nextToken() : "";
			String theHostName = theST.hasMoreTokens() ? theST.nextToken() : "";
			theInternetEMail.setHostName( theHostName);
			theInternetEMail.setUserName( theUserName);
			theJob.setEMailInfo( theInternetEMail );
		}
	
		// Published only after every step above has succeeded.
		thePASQJob.job = theJob; 
		return 0;
	}
}
