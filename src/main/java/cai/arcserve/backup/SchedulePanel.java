package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotMakeupJob;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationMakeupJob;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Schedule page. A radio group chooses custom, rotation or GFS rotation, and the matching
 * attribute page is shown below it.
 */
public class SchedulePanel extends Panel
{
	class ItemEventHandler implements ItemListener
	{
		/**
		 * Last checkbox handled here. Selecting it again is ignored. It starts null, so the first
		 * event always runs, even for Custom.
		 */
		Checkbox		theCurrentCB;

		public void itemStateChanged( ItemEvent e )
		{
			if( theCurrentCB == (Checkbox)e.getSource() )
				return;

			// set the wait cursor
			theBackupData.setWaitCursor();

			// switch to the selected type
			if( e.getSource() == theCustomCB )
			{
				// Job type codes: 1 is custom, 20 is rotation and 3 is auto pilot. For rotation
				// and auto pilot, the rotation data also gets 1000 or 2000, the values
				// RotationPanel tests.
				theBackupData.theJobType = 1;
				theScheduleAttrPanel.showPanel( "Custom" );
			}
			else if( e.getSource() == theRotationCB )
			{
				theBackupData.theJobType = 20;
				theBackupData.theRotationData.theJobType = 1000;
				// Changing between rotation and auto pilot discards the exception list built for
				// the previous type.
				theBackupData.theRotationData.emptyExceptionList();
				theScheduleAttrPanel.showPanel( "Rotation" );
			}
			else if( e.getSource() == theAutoPilotCB )
			{
				theBackupData.theJobType = 3;
				theBackupData.theRotationData.theJobType = 2000;
				theBackupData.theRotationData.emptyExceptionList();
				theScheduleAttrPanel.showPanel( "AutoPilot" );
			}

			// restore the cursor
			theBackupData.restoreCursor();

			// remember this checkbox
			theCurrentCB = (Checkbox)e.getSource();
		}
	}

	final static protected String	FULL_METHOD				= StringSet.getString( "Full" );
	final static protected String	INCR_METHOD				= StringSet.getString( "Incremental" );
	final static protected String	DIFF_METHOD				= StringSet.getString( "Differential" );

	BackupData						theBackupData;				// backup job bean
	Panel							theBackupJobTypePanel;		// list of the job types
	ScheduleAttrPanel				theScheduleAttrPanel;		// panel with the different schedule options
	Checkbox						theCustomCB;				// the custom datatype
	Checkbox						theRotationCB;				// the rotation datatype
	Checkbox						theAutoPilotCB;				// the autopilot datatype
	ItemEventHandler				theItemEventHandler;		// listener for the job type checkboxes

public SchedulePanel( BackupData theBackupData )
{
	init( theBackupData );
}

private void init( BackupData theBackupData )
{
	Debug.out( 999, "SchedulePanel::init() called" );

	// initialize reference to the backup job bean
	this.theBackupData = theBackupData;
	// Back reference so the bean can reach this panel.
	theBackupData.theSchedulePanel = this;

	// set the common layout scheme for the panel
	setLayout( new BorderLayout( 0, 0 ) );

	// panel containing the backup job type list
	theBackupJobTypePanel = new Panel();
	theBackupJobTypePanel.setLayout( new TrainLayout( 5, 4, new Insets( 0, 5, 0, 0 ) ) );

	Label	theLabel = new Label( StringSet.getString( "Schedule.Type_" ) );
	theLabel.setFont( ManagerData.theDialogFont );
	theBackupJobTypePanel.add( theLabel );

	// custom backup type
	CheckboxGroup		theGroup = new CheckboxGroup();
	theCustomCB = new Checkbox( StringSet.getString( "Custom" ), theGroup, true );
	theCustomCB.setFont( ManagerData.theDialogFont );
	theBackupJobTypePanel.add( theCustomCB );

	// rotation backup type
	theRotationCB = new Checkbox( StringSet.getString( "Rotation" ), theGroup, false );
	theRotationCB.setFont( ManagerData.theDialogFont );
	theBackupJobTypePanel.add( theRotationCB );

	// auto pilot backup
	theAutoPilotCB = new Checkbox( StringSet.getString( "GFS.Rotation" ), theGroup, false );
	theAutoPilotCB.setFont( ManagerData.theDialogFont );
	theBackupJobTypePanel.add( theAutoPilotCB );

	// ScheduleAttrPanel
	theScheduleAttrPanel = new ScheduleAttrPanel( theBackupData );

	add( "North", theBackupJobTypePanel );
	add( "Center", theScheduleAttrPanel );

	// load the script
	loadScript();

	// add the listeners
	theItemEventHandler = new ItemEventHandler();
	theCustomCB.addItemListener( theItemEventHandler );
	theRotationCB.addItemListener( theItemEventHandler );
	theAutoPilotCB.addItemListener( theItemEventHandler );

	Debug.out( 999, "SchedulePanel::init() finished" );
}

public Insets getInsets()
{
	return new Insets( 5, 5, 5, 5 );
}

/**
 * Rebuilds the bean data for the newly chosen host and reloads the page from that data.
 */
public final void changeARCserveHost()
{
	// re-initialize the backup data
	theBackupData.createNewData();

	// re-load the script
	loadScript();
}

final public void loadScript()
{
	ASQBackupJob	theJob = theBackupData.theJob;

	Debug.out( 888, "SchedulePanel::loadScript() called" );

	// setState fires no event, so let the next selection always run
	if( theItemEventHandler != null )
		theItemEventHandler.theCurrentCB = null;

	// A null job is treated as custom, the box checked by default. A job matching none of the
	// three families leaves the checkbox and page unchanged, but the attribute panels still load
	// the script.
	if( theJob instanceof ASQCustomBackupJob || theJob == null )
	{
		theCustomCB.setState( true );
		theScheduleAttrPanel.showPanel( "Custom" );
	}
	else if( theJob instanceof ASQRotationBackupJob || theJob instanceof ASQRotationMakeupJob )
	{
		theRotationCB.setState( true );
		theScheduleAttrPanel.showPanel( "Rotation" );
	}
	else if( theJob instanceof ASQAutoPilotBackupJob || theJob instanceof ASQAutoPilotMakeupJob )
	{
		theAutoPilotCB.setState( true );
		theScheduleAttrPanel.showPanel( "AutoPilot" );
	}

	// load the script into the schedule attributes
	theScheduleAttrPanel.loadScript();
}

}
