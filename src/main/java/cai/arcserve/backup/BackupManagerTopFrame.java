/*
 * Builds the Backup Manager window around one BackupData instance. To modify a job, init with a
 * job ID and buffer creates a BackupData flagged as a modify job and then calls the one-argument
 * init, which reuses it. For a new job, init creates the data only if none exists, links itself as
 * theTopFrame, runs ManagerTopFrame.init and only then builds the BackupPanel and sets the layout.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;

public class BackupManagerTopFrame extends ManagerTopFrame {

	BackupData theBackupData;

	public BackupManagerTopFrame()	{}

	public BackupManagerTopFrame(String theTitle, SharedApplet theSharedApplet)	{
		super(theTitle, theSharedApplet);
	}

	// constructor
	public BackupManagerTopFrame(String theTitle, SharedApplet theSharedApplet, int theJobID, String theJobBuffer)	{
		super(theTitle, theSharedApplet, theJobID, theJobBuffer);
	}

	/**
	 * The BackupData created here has no SharedApplet. A later init(SharedApplet) keeps this
	 * instance because it is non-null, so the script name and buffer survive.
	 */
	public void setScriptName(String theScriptName, String theJobBuffer)	{
		theBackupData = new BackupData();
		theBackupData.theScriptName = theScriptName ;
		theBackupData.theJobBuffer = theJobBuffer ;
	}

	public void setSharedApplet(SharedApplet theSharedApplet)	{
		Debug.out(888,"BackupManagerTopFrame::setSharedApplet() called.");
		init(theSharedApplet) ;
		Debug.out(888,"BackupManagerTopFrame::setSharedApplet() finished.");
	}

	/** init when modify job */
	public void init(SharedApplet theSharedApplet, int theJobID, String theJobBuffer)	{
		// A fresh BackupData is created each time, replacing any earlier one, so modify-mode state
		// is never mixed with an earlier session.
		theBackupData = new BackupData(theSharedApplet) ;
		theBackupData.isModifyJob = true ;     // when init
		theBackupData.theJobID = theJobID ;
		theBackupData.theJobBuffer = theJobBuffer ;
		init (theSharedApplet);
	}

	/** init when add a new job */
	public void init(SharedApplet theSharedApplet)	{
		Debug.out(999,"BackupManagerTopFrame::init() called");

		// Only a null reference is replaced, so data prepared by setScriptName or the modify-job
		// init is kept.
		if (theBackupData == null)
			theBackupData = new BackupData(theSharedApplet) ;
		theBackupData.theTopFrame = this;

		super.init(theSharedApplet, (ManagerData) theBackupData);

		// The panel is built after super.init has received the data, and after theTopFrame is set.
		theBackupData.theBackupPanel = new BackupPanel(theBackupData);

		setBackground(Color.lightGray);
		setLayout(new BorderLayout());
		add("Center", theBackupData.theBackupPanel);

		theBackupData.theBackupPanel.setStatus(StringSet.getString("Ready"));
		theBackupData.setMenuState();
		Debug.out(999,"BackupManagerTopFrame::init() finished");

	}

	@Override
    public int constructScript(ManagerData theManagerData, PASQJob thePASQJob)	{
		return(ConstructScript.getASQJob((BackupData)theManagerData, thePASQJob) );
	}

	@Override
    public void destroyManager ()	{	
		// This uses theSourceViewPanel, which this class never assigns, so it must be set before
		// the manager is destroyed.
		theBackupData.theSourceViewPanel.cleanup() ;
		super.destroyManager() ;	
	}

}
