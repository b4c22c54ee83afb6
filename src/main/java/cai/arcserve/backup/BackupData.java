/*
 * Holds the shared state of the Backup Manager: links to its frame and panels, the option data
 * objects for the job being edited, and the loaded or built job. The constructor sets the
 * ManagerData need flags and then builds fresh option objects through createNewData.
 * BackupManagerTopFrame fills in theTopFrame and theBackupPanel after construction. The submit
 * dialog reads theJobType, the custom repeating interval data and theJob from here.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.FileRetryData;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.VerificationData;
import cai.arcserve.login.SharedApplet;

import java.awt.Frame;

public class BackupData extends ManagerData {

	BackupManagerTopFrame theTopFrame;

	BackupPanel theBackupPanel;

	ShowCardPanel theSourceCardPanel;

	SourcePanel theSourcePanel;
	SourceViewPanel theSourceViewPanel;

	ShowCardPanel theDestCardPanel;

	DestinationPanel theDestinationPanel;

	SchedulePanel theSchedulePanel;

	FilterData theFilterData ;
	PrePostData thePrePostData ;
	FileRetryData theFileRetryData;
	DatabaseData theDatabaseData;

	/**
	 * theTape is created once at construction; createNewData does not replace it.
	 */
	ASQTape theTape = new ASQTape() ;

	/* AutoPilot Data */
	AutoPilotMediaPanel theAutoPilotMediaPanel;

	CyclePanel theAutoPilotCyclePanel;
	CalendarPanel theAutoPilotCalendarPanel;
	ExceptionPanel theAutoPilotExceptionPanel;

	RotationMediaPanel theRotationMediaPanel;
	CyclePanel theCyclePanel;
	CalendarPanel theCalendarPanel;
	ExceptionPanel theExceptionPanel;
	RotationData theRotationData;

	// for load script
	ASQBackupJob theLoadedJob ;
	ASQBackupJob theConstructedJob ;
	ASQBackupJob theJob;
	VerificationData theVerificationData;
	SessionPasswordData theSessionPasswordData;
	LogData theLogData;
	JobMiscData theJobMiscData;
	CustomMediaRuleData theCustomMediaRuleData;
	CustomRepeatingIntervalData theCustomRepeatingIntervalData;
	DestinationData theDestinationData;

	/** Constructor */
	public BackupData() { this(null); }

	/** Constructor */
	public BackupData(SharedApplet theSharedApplet){
		// The ManagerData constructor runs before the need flags below are set, so it sees their
		// inherited values.
		super(theSharedApplet);
		needASQD = true;
		needASMEDIAD = true ;
		needASDBD = true ;

		// Create new data
		createNewData() ;

	}

	/** create new data */
	public final void createNewData() {

		// Each call replaces all these option objects, discarding any earlier settings. Panels,
		// theTape and the job fields are left as they were.
		theCustomMediaRuleData = new CustomMediaRuleData();
		theCustomRepeatingIntervalData = new CustomRepeatingIntervalData();
		theDestinationData = new DestinationData();
		theRotationData = new RotationData();

		// The submit dialog treats job type 1 as the non-rotation case, where Run Now can be
		// enabled. Any other value forces a scheduled date and time.
		theJobType = 1;

		theFilterData = new FilterData() ;
		thePrePostData = new PrePostData();
		theFileRetryData = new FileRetryData();
		theDatabaseData = new DatabaseData();
		theVerificationData = new VerificationData();
		theSessionPasswordData = new SessionPasswordData();
		theLogData = new LogData();
		theJobMiscData = new JobMiscData();		

	}


	/** getTopFrame */
	public Frame getTopFrame() { return theTopFrame; }

	/** getTopPanel */
	public TopPanel getTopPanel() { return theBackupPanel; }

	/** get title */
	public String getTitle() { return "Backup Manager";  }

	/** get help string */
	@Override
    final public String getManagerHelpString() { return "Backup Manager Help";  }

	@Override
    final public String getHelpIndexString() { return "backup help index" ;  }

	/**
	 * The incoming job must be an ASQBackupJob; any other ASQJob causes a ClassCastException.
	 */
	@Override
    public void setJob (ASQJob theJob) { this.theJob = (ASQBackupJob) theJob; }

	@Override
    public ASQJob getJob () { return theJob; }

}
