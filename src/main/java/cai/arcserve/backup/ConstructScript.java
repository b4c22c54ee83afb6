/*
 * Turns the option data collected in BackupData into a backup job script object and hands it back
 * through thePASQJob. The job type picks the job and schedule classes: 1 is custom, 20 is rotation
 * and 3 is AutoPilot. Rotation and AutoPilot setup and media pool ownership are checked, and their
 * media pool records are added or updated in the database. Filter, pre/post, log, file retry,
 * verification, session and miscellaneous options are then copied onto the job. A nonzero return
 * code means thePASQJob.job was not assigned. Database writes made before a later failure are not
 * undone.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotSchedule;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQJobMask;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.backend.jobscript.ASQOpenFileInfo;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQTime;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.FileRetryData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.jobmanager.VerificationData;
import cai.util.Debug;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds no state: all work happens in the static getASQJob methods, which read and partly update
 * the BackupData passed in.
 */
public class ConstructScript {
	/**
	 * Delegates to the three-argument form with createMediaPool set to false.
	 */
	public static final int getASQJob( BackupData theBackupData, PASQJob thePASQJob )
	{
		return getASQJob( theBackupData, thePASQJob, false );
	}
	
	// Builds the job script from the backup data; returns 0 on success, otherwise an error code.
	public static final int getASQJob( BackupData theBackupData, PASQJob thePASQJob, boolean createMediaPool )
	{
		// Get required info.
		int theRC=0;
		SourceViewPanel theSourcePanel=theBackupData.theSourceViewPanel;
        RotationData theRotationData=theBackupData.theRotationData;
        // Reassigned by whichever branch needs a pool (custom lookup, rotation pool or each
        // AutoPilot pool) and used only inside this call.
        ASDB_MediaPool theMediaPool=null;
		String theDomainUsername=theBackupData.theDomainUsername;
		
		ASQBackupJob theJob;
		ASQSchedule  theSchedule;
		// Later code casts theSchedule to ASQCustomSchedule for type 1 and the job's schedule to
		// ASQRotationSchedule for the other types, so each case must install a matching schedule
		// subtype.
		switch( theBackupData.theJobType )
		{
		case 1: // Custom Backup Job
			theJob= new ASQCustomBackupJob( StringSet.getString("Custom.Backup.Job") );
			theSchedule = new ASQCustomSchedule();
			theJob.setSchedule( theSchedule );
			break;
		case 20: // Rotation Backup Job
			theJob= new ASQRotationBackupJob( StringSet.getString("Rotation.Backup.Job") );
			theSchedule = new ASQRotationSchedule();
			theJob.setSchedule( theSchedule );
			break;
		case 3: // AutoPilot Backup Job
			theJob= new ASQAutoPilotBackupJob( StringSet.getString("AutoPilot.Backup.Job") );
			theSchedule = new ASQAutoPilotSchedule();
			theJob.setSchedule( theSchedule );
			break;
		default:
			// An unknown job type re-enables the top frame and returns -10 before the job gets an
			// owner, password or host.
			theBackupData.theTopFrame.setEnabled( true );
			return -10;
		}
		theJob.setOwner( theDomainUsername );
		theJob.setPassword( theBackupData.theDomainPassword );
		theJob.setHost( theBackupData.theCurrentHost );
		
		SubmitData theSubmitData=theBackupData.theSubmitData;
		theSchedule.runJobNow( theSubmitData.isRunNowJob );
		// This changes the caller's SubmitData in place, so the stored time keeps whole minutes:
		// 10:15:42 becomes 10:15:00 before it becomes the execution time.
		theSubmitData.theExecutionTime.setSeconds(0);	// set zero (0) seconds
		theSchedule.setExecTime( theSubmitData.theExecutionTime.get102Date() );
		// The local clock is shifted by theServerTimeMiniSecDiff, which is in milliseconds, so the
		// submit time follows the server's clock rather than this machine's.
		theSchedule.setSubmitTime( new Date( System.currentTimeMillis()+theBackupData.theServerTimeMiniSecDiff ));
		
		theJob.setComments( theSubmitData.theJobDescription );
		
		// A held job gets status 1 and any other job gets 0.
		int theJobStatus = (theSubmitData.isJobOnHold)? 1:0;
		theJob.setJobStatus( theJobStatus );
		
		// The source panel adds its own nodes to the job, and any nonzero code it returns is
		// passed straight back.
		theRC = theSourcePanel.constructSourceNode( theJob );
		if ( theRC !=0 )
			return theRC;
		
		DestinationData theDestinationData=theBackupData.theDestinationData;

		// The destination is always one tape node named "localhost", holding one tape built from
		// the chosen group and media name.
		ASQTapeNode theTapeNode = new ASQTapeNode( "localhost" );
		theJob.setDestination( theTapeNode );

		ASQTape theTape = new ASQTape( theDestinationData.theGroupName, theDestinationData.theMediaName );

		theTapeNode.addTape( theTape );
					
		// Types other than 1, 20 and 3 have already returned, so only AutoPilot (3) reaches this
		// branch.
		if (// not check the rotation buffer when not doing rotation job
			( theBackupData.theJobType != 1  ) &&
			( theBackupData.theJobType != 20 )  )
		{
			String theAPSetName=theRotationData.theAPSetName;
			if ( theAPSetName.equals("") )
				return -21; // RC: Auto Pilot has not been set up.
			else
			{
				int i;
				// All three AutoPilot pools, indexes 0 to 2, must belong to the current user and
				// exist. The first failing index decides the code, and ownership is tested first,
				// so a pool with another owner gives -15 even if it is also null.
				for ( i=0; i<3; i++ )
				{
					if ( !theDomainUsername.equals( theRotationData.theAPPoolOwner[i] ) )
						return -15; // RC: The current user is not the Owner of the MediaPool
					else if ( theRotationData.theAPMediaPool[i] == null )
						return -16; // should not happen.
				}
			}
		}
		else if (theBackupData.theJobType == 20 )
		{
			String theSetName = theRotationData.theSetName;
			if (theSetName.equals("") )
				return -1; // RC: Rotation Job has not been set up.
			else
			{
				if ( !theDomainUsername.equals( theRotationData.thePoolOwner ) )
					return -15; // RC: The current user is not the Owner of the MediaPool
				else if ( theRotationData.theMediaPool == null )
					return -16; // should not happen
			}
		}
	
		// Current server time in seconds, used as the media pool creation date
		Integer theCurrentDate = new Integer(
			(int)((System.currentTimeMillis()+theBackupData.theServerTimeMiniSecDiff)/1000));
		String theSetName;
		int i;
		
		if ( theBackupData.theJobType == 1 )	// Custom Backup
		{
			ASQCustomSchedule theCustomSchedule = (ASQCustomSchedule)theSchedule;
			CustomMediaRuleData theCustomMediaRuleData = theBackupData.theCustomMediaRuleData;
			// First-media rules 2 to 4 (values 1 to 3) need a real media name, so the wildcard "*"
			// is refused with -9. Rule 1 (value 0) accepts "*".
			if (  ( theCustomMediaRuleData.theFirstMediaRule == CustomMediaRuleData.FIRST_MEDIA_RULE_2 ) ||
			      ( theCustomMediaRuleData.theFirstMediaRule == CustomMediaRuleData.FIRST_MEDIA_RULE_3 ) ||
			      ( theCustomMediaRuleData.theFirstMediaRule == CustomMediaRuleData.FIRST_MEDIA_RULE_4 ) )
			{
				// check for add new scratch or append options
				// : which need to give a Media Name. We don't allow "*"
				if ( theDestinationData.theMediaName.equals("*") )
					return -9; // add new scratch: need to give a Media Name
			}
			// check for Media Pool
			if ( !theCustomMediaRuleData.theMediaPoolNameStr.equals("") )
			{
				// A named pool is loaded from the database, and a pool flagged as a rotation pool
				// stops the job with -17. An empty pool name skips the lookup.
				try
				{
					theMediaPool = new ASDB_MediaPool( theBackupData.theDatabaseSC );
					theMediaPool.constructor( theBackupData.theDatabase.objectHandler,
											  theCustomMediaRuleData.theMediaPoolNameStr );
					if ( theMediaPool.isRotationPool().intValue() !=0 )
						return -17; //the selected Media Pool is occupied by Rotation Job
				}
				catch (Exception exc)
				{
				}
			}
			// The pool name is set even when it is empty.
			theJob.setPoolName(theCustomMediaRuleData.theMediaPoolNameStr);
			// Set tape method
			theJob.setTapeMethod(theCustomMediaRuleData.theFirstMediaRule);
			// The timeout text is parsed only when its flag is set, and 0 is used otherwise.
			// Non-numeric text makes Integer.parseInt throw NumberFormatException out of this
			// method. The span timeout below follows the same rule.
			if (theCustomMediaRuleData.isTimeoutForFirstMedia )
				theJob.setNewTapeTimeout(
					Integer.parseInt(theCustomMediaRuleData.theFirstMediaTimeoutStr));
			else
				theJob.setNewTapeTimeout(0);	//no timeout
			// Set span method
			theJob.setSpanMethod(theCustomMediaRuleData.theSpanMediaRule);
			if (theCustomMediaRuleData.isTimeoutForSpanMedia )
				theJob.setSpanTapeTimeout(
					Integer.parseInt(theCustomMediaRuleData.theSpanMediaTimeoutStr));
			else
				theJob.setSpanTapeTimeout(0);	//no timeout
			// Eject media
			if (theCustomMediaRuleData.isEjectMedia )
				theJob.optionOn(ASQJob.QJDTO_B_EJECTTAPE);
			else
				theJob.optionOff(ASQJob.QJDTO_B_EJECTTAPE);

			// Schedule
			CustomRepeatingIntervalData theCustomRepeatingIntervalData
				= theBackupData.theCustomRepeatingIntervalData;

			// All four repeat fields are parsed unconditionally, so each must hold an integer
			// string.
			int month = Integer.parseInt( theCustomRepeatingIntervalData.theMonth);
			int day = Integer.parseInt( theCustomRepeatingIntervalData.theDay );
			int hour = Integer.parseInt( theCustomRepeatingIntervalData.theHour );
			int minute = Integer.parseInt( theCustomRepeatingIntervalData.theMinute );

			theCustomSchedule.setRepeat( month, day, hour, minute );

			// Excluding all seven days returns -19 before any day flag reaches the schedule.
			// setRepeat has already been applied, but the job is not handed back.
			if ( ((( theCustomRepeatingIntervalData.isExcludeSunday )!=false) &&
				(( theCustomRepeatingIntervalData.isExcludeMonday )!=false) &&
				(( theCustomRepeatingIntervalData.isExcludeTuesday )!=false) &&
				(( theCustomRepeatingIntervalData.isExcludeWednesday )!=false) &&
				(( theCustomRepeatingIntervalData.isExcludeThursday )!=false) &&
				(( theCustomRepeatingIntervalData.isExcludeFriday )!=false) &&
				(( theCustomRepeatingIntervalData.isExcludeSaturday )!=false)))
			{
				return -19; // cannot exclude all the days
			}
			// Each day is set explicitly to skip or dontSkip, so the schedule matches the flags
			// whatever its defaults are.
			if ( theCustomRepeatingIntervalData.isExcludeSunday )
				theCustomSchedule.skip( ASQCustomSchedule.Sunday );
			else
				theCustomSchedule.dontSkip( ASQCustomSchedule.Sunday );
			if ( theCustomRepeatingIntervalData.isExcludeMonday )
				theCustomSchedule.skip( ASQCustomSchedule.Monday );
			else
				theCustomSchedule.dontSkip( ASQCustomSchedule.Monday );
			if ( theCustomRepeatingIntervalData.isExcludeTuesday )
				theCustomSchedule.skip( ASQCustomSchedule.Tuesday );
			else
				theCustomSchedule.dontSkip( ASQCustomSchedule.Tuesday );
			if ( theCustomRepeatingIntervalData.isExcludeWednesday )
				theCustomSchedule.skip( ASQCustomSchedule.Wednesday );
			else
				theCustomSchedule.dontSkip( ASQCustomSchedule.Wednesday );
			if ( theCustomRepeatingIntervalData.isExcludeThursday )
				theCustomSchedule.skip( ASQCustomSchedule.Thursday );
			else
				theCustomSchedule.dontSkip( ASQCustomSchedule.Thursday );
			if ( theCustomRepeatingIntervalData.isExcludeFriday )
				theCustomSchedule.skip( ASQCustomSchedule.Friday );
			else
				theCustomSchedule.dontSkip( ASQCustomSchedule.Friday );
			if ( theCustomRepeatingIntervalData.isExcludeSaturday )
				theCustomSchedule.skip( ASQCustomSchedule.Saturday );
			else
				theCustomSchedule.dontSkip( ASQCustomSchedule.Saturday );
		} // end of Custom
		else	// Rotation or AutoPilot Backup
		{
			// Job Mask
			ASQJobMask theJobMask = new ASQJobMask();
			// The mask uses fixed values for tape name prefix, repeat cycle and repeat interval;
			// none of them come from RotationData.
			theJobMask.setTapeNamePrefix(1);	//default
			ASQRotationSchedule theRotationSchedule =
				(ASQRotationSchedule)theJob.getSchedule();
			// The mask is attached before units are added, and later addJobUnit calls act on this
			// same attached object.
			theRotationSchedule.setJobMask( theJobMask );
			theJobMask.setRepeatCycle( new ASQTime( 1, 3 ));
			theJobMask.setRepeatInterval( new ASQTime( 1,2 ));

			theRotationSchedule.setSchemeName( theRotationData.theSchemeName );
			// A preferred makeup time is set only when makeup is enabled.
			theRotationSchedule.doMakeup( theRotationData.isMakeup );
			if ( theRotationData.isMakeup )
				theRotationSchedule.setPreferredMakeupTime(
					theRotationData.theMakeupTime.get102Date() );

			// Exception days are added in list order. Any element that is not an ASQExceptionDay
			// throws ClassCastException.
			Vector theExceptionList= theRotationData.theExceptionList;
			for ( i=0; i<theExceptionList.size(); i++ )
			{
				theRotationSchedule.addExceptionDay(
					(ASQExceptionDay)theExceptionList.elementAt(i));		
			}

			if ( theBackupData.theJobType == 20 )
			{
				// Rotation Backup
				for ( i=0; i<7; i++ )
				{
					// Seven job units, indexes 0 to 6, are added as RotationData returns them.
					theJobMask.addJobUnit( theRotationData.getJobUnit( i ));
				}
				theSetName=theRotationData.theSetName;
				theRotationSchedule.setSetName( theSetName );

				try
				{
					// The pool record gets an empty second field and the current user as owner.
					// The creation date is the stored one, or the current server seconds when none
					// is stored.
					theMediaPool = theRotationData.theMediaPool;
					theMediaPool.set( theSetName, "",
						theDomainUsername,
						(theRotationData.theCreateDate==null)? theCurrentDate:theRotationData.theCreateDate,
						new Integer( theRotationData.theRetentionPeriod ),
						theRotationData.theBaseSerialNumber,
						theRotationData.theNextSerialNumber,
						theRotationData.theMaxSerialNumber,
						theRotationData.theSerialNumberIncrements,
						new Integer( theRotationData.theTapesInSaveSet ));
					Debug.out(888, "ConstructScript::getASQJob() -> Rotation: Retention = "
															+ theRotationData.theRetentionPeriod
															+ " TapesInSaveSet = "
															+ theRotationData.theTapesInSaveSet);
					// The flag chooses update or add. It is set true only after a zero return
					// code, so calling again with the same RotationData updates the pool instead
					// of adding it a second time.
					if ( theRotationData.isMediaPoolExisted )
						theRC = theMediaPool.update();
					else
						theRC = theMediaPool.add();
					if ( theRC != 0 )
						return theRC;
					theRotationData.isMediaPoolExisted = true;
				}
				catch ( Exception exc )
				{
					// Any exception while writing the pool makes the method return -400.
					exc.printStackTrace();
					return -400; // exception
				}
			} // End of Rotation Backup
			else
			{
				// AutoPilot Backup
				for ( i=0; i<7; i++ )
				{
					ASQJobUnit theJobUnit = theRotationData.getJobUnit( i );
					// Each AutoPilot unit has its media name cleared before it joins the mask.
					theJobUnit.setMediaName("");
					theJobMask.addJobUnit( theJobUnit );
				}
				ASQAutoPilotSchedule theAutoPilotSchedule
					= (ASQAutoPilotSchedule)theRotationSchedule;
				theSetName = theRotationData.theAPSetName;
				theAutoPilotSchedule.setSetName( theSetName );

				// Each of the three pools is written in turn, and a failure at a later index
				// leaves the earlier pools already written. The last argument is the tape count
				// minus one; for example 5 tapes are stored as 4, whereas the rotation pool stores
				// theTapesInSaveSet unchanged.
				for ( i=0; i<3; i++ )
				{
					try
					{
						Debug.out(888, "ConstructScript::getASQJob() -> SaveSet = "
																+ theRotationData.theAPTapes[i] );
						theMediaPool = theRotationData.theAPMediaPool[i];
						theMediaPool.set( theRotationData.theAPPoolName[i], "",
							theDomainUsername,
							( theRotationData.theAPCreateDate[i]==null ? theCurrentDate:theRotationData.theAPCreateDate[i]),
							new Integer( theRotationData.theAPRetension[i] ),
							theRotationData.theAPBaseSerialNumber[i],
							theRotationData.theAPNextSerialNumber[i],
							theRotationData.theAPMaxSerialNumber[i],
							theRotationData.theAPSerialNumberIncrements[i],
							new Integer( theRotationData.theAPTapes[i]-1 )
							);
						if ( theRotationData.isAPMediaPoolExisted[i] )
							theRC = theMediaPool.update();
						else
							theRC = theMediaPool.add();
						if ( theRC != 0 )
							return theRC;
						theRotationData.isAPMediaPoolExisted[i] = true;
					}
					catch ( Exception exc )
					{
						exc.printStackTrace();
						// An exception here returns 1, unlike the rotation branch.
						return 1; // exception
					}
				}
				// Index 0 gives the daily count, 1 the weekly and 2 the monthly.
				theAutoPilotSchedule.setSaveDaily( theRotationData.theAPTapes[0] );
				theAutoPilotSchedule.setSaveWeekly( theRotationData.theAPTapes[1] );
				theAutoPilotSchedule.setSaveMonthly( theRotationData.theAPTapes[2] );
				// The pool names are passed in reverse index order: 2, then 1, then 0.
				theAutoPilotSchedule.setGFSPoolNames( theRotationData.theAPPoolName[2],
					theRotationData.theAPPoolName[1], theRotationData.theAPPoolName[0] );
			} // End of AutoPilot Backup
		}

		// Filter:
		for ( i=0; i<theBackupData.theFilterData.size(); i++ )
		{
			// Filters are added in list order, and each element must be an ASQFilter.
			theJob.addFilter((ASQFilter)(theBackupData.theFilterData.elementAt(i)));
		}
		
		// Pre/Post Data:
		PrePostData thePrePostData=theBackupData.thePrePostData;
		theJob.setBeforeJob( thePrePostData.thePreExecCmdStr );
		theJob.setAfterJob( thePrePostData.thePostExecCmdStr );
		// The wait value is parsed even when no pre-command is given, so it must always hold an
		// integer string.
		theJob.setBeforeJobWait( Integer.parseInt( thePrePostData.theBeforeWaitStr ));
		// The three skip options are set only when on-exit-code handling is enabled; otherwise the
		// job keeps its own settings for them.
		if ( thePrePostData.isOnExitCode )
		{
			theJob.setOnExitCode(thePrePostData.theExitCodeStr);
			if ( thePrePostData.isSkipDelay )
				theJob.optionOn(ASQJob.QJDTO_SKIP_DELAY);
			else
				theJob.optionOff(ASQJob.QJDTO_SKIP_DELAY);
			if ( thePrePostData.isSkipJob )
				theJob.optionOn(ASQJob.QJDTO_SKIP_JOB);
			else
				theJob.optionOff(ASQJob.QJDTO_SKIP_JOB);
			if ( thePrePostData.isSkipPostExec )
				theJob.optionOn(ASQJob.QJDTO_SKIP_POST);
			else
				theJob.optionOff(ASQJob.QJDTO_SKIP_POST);
		}

		// Remote server name: always put the local one.
		theJob.setMachineName( theBackupData.theCurrentHost );
		// Run Exec Cmd User:
		theJob.setMachineUser( thePrePostData.theCommandUsername );
		theJob.setMachinePassword( thePrePostData.theCommandPassword );
		
		// Log Data:
		LogData theLogData=theBackupData.theLogData;
		// The report file name is set as given, even when empty.
		theJob.setReportFile( theLogData.theLogFilename );
		if ( theLogData.isLogAllActivities )
			theJob.optionOn(ASQJob.QJDTO_FULLDTLRPTFILE);
		else
			theJob.optionOff(ASQJob.QJDTO_FULLDTLRPTFILE);
		if ( theLogData.isEnableTNGAlert )
			theJob.setTNGOn();
		else
			theJob.setTNGOff();
		if ( theLogData.isEnableSNMPAlert )
			theJob.setSNMPOn();
		else
			theJob.setSNMPOff();
		// A print queue is built and attached only when printer output is chosen.
		if ( theLogData.isPrinterOutput )
		{
			ASQPrintQueue thePrintQueue = new ASQPrintQueue();
			thePrintQueue.setQueueName( theLogData.thePrinterName );
			theJob.setPrintQueue( thePrintQueue );
		}
		if ( theLogData.isEmailOutput )
		{
			ASQInternetEMail theInternetEMail = new ASQInternetEMail();
			// The address is split at '@': the first token is the user and the second the host,
			// and anything after a further '@' is dropped. An address with no '@' makes the second
			// nextToken throw NoSuchElementException.
			StringTokenizer theST = new StringTokenizer(
				theLogData.theEmailAddress, "@" );
			String theUserName = theST.nextToken();
			String theHostName = theST.nextToken();
			theInternetEMail.setHostName(theHostName);
			theInternetEMail.setUserName(theUserName);
			theJob.setEMailInfo( theInternetEMail );
		}
		
		// File Retry Data:
		FileRetryData theFileRetryData=theBackupData.theFileRetryData;
		ASQOpenFileInfo theOpenFileInfo = new ASQOpenFileInfo();
		// The open-file info is attached first and then configured through the same reference.
		theJob.setOpenFileInfo( theOpenFileInfo );
		// The immediate-retry flag controls action option 1 and the after-job flag controls option
		// 2.
		if ( theFileRetryData.isRetryImmediately )
			theOpenFileInfo.actionOptionOn( 1 );
		else
			theOpenFileInfo.actionOptionOff( 1 );
		if ( theFileRetryData.isRetryAfterJob )
			theOpenFileInfo.actionOptionOn( 2 );
		else
			theOpenFileInfo.actionOptionOff( 2 );
		// Retry count and interval are parsed from strings, so non-numeric text throws
		// NumberFormatException.
		theOpenFileInfo.setRetryCount( Integer.parseInt(theFileRetryData.theRetryCountStr ));
		theOpenFileInfo.setRetryInterval( Integer.parseInt(theFileRetryData.theRetryIntervalStr));
		theOpenFileInfo.setFMethods( theFileRetryData.theOpenFileMethod );
		//Database Data:
		DatabaseData theDatabaseData=theBackupData.theDatabaseData;
		// The logic is inverted: option 1 is turned off when detail recording is on, and turned on
		// when it is off.
		if ( theDatabaseData.isRecordDetail )
			theJob.optionOff( 1 );
		else
			theJob.optionOn( 1 );
		// Verification: default by Job is having no verification
		VerificationData theVerificationData=theBackupData.theVerificationData;
		// Only verification values 1 and 2 set a flag, each a different one; any other value sets
		// neither.
		if ( theVerificationData.theOption == 1 )
			theJob.optionOn( 262144 );
		else if ( theVerificationData.theOption
			== 2 )
			theJob.optionOn( 131072 );
		// Session Password, Encryption and Compression:
		SessionPasswordData theSessionPasswordData=theBackupData.theSessionPasswordData;
		// The session password is always passed on, even when empty.
		theJob.setSessionPassword( theSessionPasswordData.thePasswordStr );
		if ( theSessionPasswordData.isEncryptionOn )
			theJob.setEncryptionOn();
		else
			theJob.setEncryptionOff();
		if ( theSessionPasswordData.isCompressionOn )
			theJob.setCompressionOn();
		else
			theJob.setCompressionOff();
		// Miscellaneous:
		JobMiscData theJobMiscData=theBackupData.theJobMiscData;
		// These options are only ever turned on; a false flag leaves the job's setting as it was.
		if ( theJobMiscData.isDeleteFilesOn )
			theJob.optionOn( 65536 );
		if ( theJobMiscData.isDisableFileEstimationOn )
			theJob.optionOn( ASQJob.QJDTO_B_NOESTIMATE );
		if ( theJobMiscData.isClearArchiveBitOn )
			theJob.optionOn( ASQJob.QJDTO_B_CLEARARCHBIT );
		if ( theJobMiscData.isClearUserConnectionOn )
			theJob.optionOn( ASQJob.QJDTO_CLEARALLCONN );

		// everything is all right, so fill in theASQJob
		thePASQJob.job = theJob;
				
		return 0;
	}
}
