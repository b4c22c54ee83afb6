package cai.arcserve.backup;

import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * Card panel holding the Custom page and the Rotation page, which rotation and auto pilot share.
 * Each page is built on first display.
 */
public class ScheduleAttrPanel extends Panel
{
	BackupData				theBackupData;				// general backup info
	CardLayout				theCardLayout;				// the layout manager
	CustomPanel				theCustomPanel;				// custom panel
	RotationPanel			theRotationPanel;			// panel to specify the rotation rule	

	private Hashtable theTabsInitialized = new Hashtable();	// list of tabs that have been initialized

public ScheduleAttrPanel( BackupData theBackupData )
{
	init( theBackupData );
}

private void init( BackupData theBackupData )
{
	Debug.out( 999, "ScheduleAttrPanel::init() called" );

	// initialize the reference to the backup data bean
	this.theBackupData = theBackupData;

	// intialize some globals
	setLayout( theCardLayout = new CardLayout() );

	// create a custom panel to be added to the card layout
	Panel	thePanel = new Panel();
	add( "Custom", thePanel );
	theTabsInitialized.put( "Custom", thePanel );

	// create another panel, to be used by the rotaion and autopilot datatype
	thePanel = new Panel();
	// Both keys map to one placeholder because rotation and auto pilot use the same RotationPanel.
	// Only a "Rotation" card is added to the layout.
	theTabsInitialized.put( "Rotation", thePanel );
	theTabsInitialized.put( "AutoPilot", thePanel );
	add( "Rotation", thePanel );

	Debug.out( 999, "ScheduleAttrPanel::init() finished" );
}

public Insets getInsets()
{
	return new Insets( 5, 0, 0, 0 );
}

public void showPanel( String theCardLabel )
{
	Debug.out( 888, "ScheduleAttrPanel::showPanel() -> " + theCardLabel );

	// check to see if I've been initialize
	checkInitialized( theCardLabel );

	if( theCardLabel.equals( "Rotation" ) || theCardLabel.equals( "AutoPilot" ))
	{
		// No "AutoPilot" card exists, so both names show the shared "Rotation" card.
		theCardLabel = "Rotation";
	}
	// show the card
	theCardLayout.show( this, theCardLabel );
}

/**
 * Builds the page for a card the first time it is shown. Later Rotation or AutoPilot requests only
 * switch the existing RotationPanel through setTabTitle.
 */
protected void checkInitialized( String card )
{
	Object o = theTabsInitialized.get( card );
	if( o instanceof Boolean )			// this already been initialized
	{
		// the rotation panel is shared by both the rotation and
		// the autopilot datatype: just switch its title
		if( card.equals( "Rotation" ) || card.equals( "AutoPilot" ))
		{
			theRotationPanel.setTabTitle( card );
		}
		return;
	}
	try
	{
		Panel	thePanel = (Panel)o;
		theBackupData.theBackupPanel.setTempStatus( "Loading, please wait..." );
		theBackupData.setWaitCursor();

		// set the new layout and initilize it
		thePanel.setLayout( new BorderLayout() );
		if( card.equals( "Custom" ))
		{
			theCustomPanel = new CustomPanel( theBackupData );
			thePanel.add( "Center", theCustomPanel );
		}
		else if( card.equals( "Rotation" ) || card.equals( "AutoPilot" ))
		{
			theRotationPanel = new RotationPanel( theBackupData );
			theRotationPanel.setTabTitle( card );
			thePanel.add( "Center", theRotationPanel );
			// Both keys are marked together, so switching to the other type reuses this panel and
			// never builds a second one.
			theTabsInitialized.put( "Rotation", new Boolean( true ));
			theTabsInitialized.put( "AutoPilot", new Boolean( true ));

			// restore the cursor and the status
			theBackupData.restoreCursor();
			theBackupData.theBackupPanel.displayStatus();

			// invalidate followed by validate lays out the content just added to a container that
			// may already be visible.
			invalidate();
			validate();
			return;
		}
		else
		{
			theBackupData.theObject[0] = card;
			thePanel.add( "Center", new Label( StringSet.getString( "Failed.to.load.", theBackupData.theObject ) ) );
		}

		theTabsInitialized.put( card, new Boolean( true ));

		// restore the cursor and the status
		theBackupData.restoreCursor();
		theBackupData.theBackupPanel.displayStatus();

		invalidate();
		validate();
	}
	catch( Exception e )
	{
		e.printStackTrace();
		theBackupData.restoreCursor();
		theBackupData.theBackupPanel.displayStatus();
	}
}

final public void loadScript()
{
	Debug.out( 888, "ScheduleAttrPanel::loadScript() called" );

	if( theCustomPanel != null )
		theCustomPanel.loadScript();
	if( theRotationPanel != null )
		theRotationPanel.loadScript();
}

}
