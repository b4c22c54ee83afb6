package cai.arcserve.backup;

import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlResources;
import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/**
 * Tabbed panel for rotation and auto pilot schedules. The Cycle and Exception tabs are built at
 * once. The Media Rules and Calendar tabs start as empty BorderLayout placeholders and are filled
 * the first time they are selected.
 */
public class RotationPanel	extends MlTabPanel		
{
	RotationMediaPanel	theRotationMediaPanel;		// panel to specify the rotation rule	
	AutoPilotMediaPanel	theAutoPilotMediaPanel;		// panel to specify the auto pilot rule	
	CyclePanel			theCyclePanel;				// panel to specify the media cycle table
	CalendarPanel		theCalendarPanel;			// panel to specify the calendar view
	ExceptionPanel		theExceptionPanel;			// panel to show the exception view
	Panel				theMediaRulePanel;			// panel that contains either the rotation or autopilot panel
	CardLayout			theMediaRuleLayout;			// layout manager of the above panel
	BackupData			theBackupData;				// backup data bean

	/**
	 * Fills a placeholder tab on its first selection and then marks it as built, so later
	 * selections do nothing.
	 */
	class MlTabEventHandler implements MlTabListener
	{
		public void tabPageChanged(	MlTabEvent e )
		{
			// if it's relevent to me
			if( e.getSource() != RotationPanel.this )
				return;

			String			theCurrentTab = e.getPageName();
			Debug.out( 888, "RotationPanel::tabPageChanged() Tab = " + theCurrentTab );

			// check if the tab has been initialized
			Object	o = theTabsInitialized.get( theCurrentTab );
			// A Boolean marks a tab that is already built, and null means the page name was never
			// registered. Both are ignored, and only a Panel placeholder goes on to be loaded.
			if( o == null || o instanceof Boolean )			// this already been initialized
			{
				return;
			}

			try
			{
				// show the status
				Panel	thePanel = (Panel)o;
				theBackupData.theBackupPanel.setTempStatus( "Loading, please wait..." );

				// set the wait cursor
				theBackupData.setWaitCursor();

				// load the tab
				if( theCurrentTab.equals( StringSet.getString( "Media.Rules" )))
				{
					theRotationMediaPanel = new RotationMediaPanel( theBackupData );

					// the panel
					theMediaRulePanel = new Panel();
					theMediaRuleLayout = new CardLayout();
					theMediaRulePanel.setLayout( theMediaRuleLayout );

					// the rotation panel
					theRotationMediaPanel = new RotationMediaPanel( theBackupData );

					// the autopilot panel
					theAutoPilotMediaPanel = new AutoPilotMediaPanel( theBackupData );

					// add the two panels to the overall panel
					theMediaRulePanel.add( "Rotation", theRotationMediaPanel );
					// These card names must match the titles that setTabTitle passes to show(),
					// since it picks the card by name.
					theMediaRulePanel.add( "AutoPilot", theAutoPilotMediaPanel );

					// add the observers
					theRotationData.addObserver( theAutoPilotMediaPanel );
					// As observers, both panels follow later changes to theRotationData.
					theRotationData.addObserver( theRotationMediaPanel );

					// show the correct panel
					if( theRotationData.theJobType == 1000 )
					{
						// Job type 1000 is the rotation type set by setTabTitle. Any other value
						// shows the auto pilot card.
						theMediaRuleLayout.show( theMediaRulePanel, "Rotation" );
					}
					else
					{
						theMediaRuleLayout.show( theMediaRulePanel, "AutoPilot" );
					}

					thePanel.add( "Center", theMediaRulePanel );
				}
				else if( theCurrentTab.equals( StringSet.getString( "Calendar.View" )))
				{
					theCalendarPanel = new CalendarPanel( theBackupData );
					theRotationData.addObserver( theCalendarPanel );
					thePanel.add( "Center", theCalendarPanel );
				}
				else if( theCurrentTab.equals( StringSet.getString( "Exception.View" )))
				{
					theExceptionPanel = new ExceptionPanel( theBackupData );
					theRotationData.addObserver( theExceptionPanel );
					thePanel.add( "Center", theExceptionPanel );
				}
				else		// unknown tab
				{
					// theObject[0] supplies the argument of the localized "Failed.to.load."
					// message.
					theBackupData.theObject[0] = theCurrentTab;
					thePanel.add( "Center", new Label( StringSet.getString( "Failed.to.load.", theBackupData.theObject )));
				}

				// The tab is marked whichever branch ran, so an unknown tab shows its error label
				// once and is never loaded again.
				theTabsInitialized.put( theCurrentTab, new Boolean( true ));
				// Content added to an already visible container needs validate before it is laid
				// out.
				RotationPanel.this.validate();

				// restore the cursor
				theBackupData.restoreCursor();
				theBackupData.theBackupPanel.displayStatus();
			}
			catch( Exception excpt )
			{
				excpt.printStackTrace();
				theBackupData.restoreCursor();
				theBackupData.theBackupPanel.displayStatus();
			}
		}
	}

	// miscellaneous
	MlResources						res = new MlResources();			// to set up the tabbed panes
	RotationData					theRotationData;					// the overall rotaion class
	/**
	 * Keys are the localized tab titles. A value is a Panel placeholder until the tab is loaded,
	 * then Boolean true.
	 */
	Hashtable						theTabsInitialized = new Hashtable();	// list of tabs that have been initialized
	

public RotationPanel( BackupData theBackupData )
{
	init( theBackupData );
}

private void init( BackupData theBackupData )
{
	Debug.out( 999, "RotationPanel::init() called" );

	// initialize references
	this.theBackupData = theBackupData;
	theRotationData = theBackupData.theRotationData;

	//***************************  C Y C L E  T A B  ********************************
	// create the first tab	(Cycle) and initialize it
	theCyclePanel = new CyclePanel( theBackupData, 1000 );
	theTabsInitialized.put( StringSet.getString( "Cycle.Table" ), new Boolean( true ));
	add( StringSet.getString( "Cycle.Table" ), theCyclePanel );
	theRotationData.addObserver( theCyclePanel );

	//******************************  R U L E  T A B  *******************************
	// create the second tab (Media Rules) and initialize it
	Panel	thePanel = new Panel();
	thePanel.setLayout( new BorderLayout() );
	// Storing the empty Panel rather than a Boolean leaves this tab to be loaded by the tab
	// listener.
	theTabsInitialized.put( StringSet.getString( "Media.Rules" ), thePanel );		
	add( StringSet.getString( "Media.Rules" ), thePanel );		

	//***************************  C A L E N D A R  T A B  ********************************
	// create the third tab (Calendar View) and initialize it
	thePanel = new Panel();
	thePanel.setLayout( new BorderLayout() );
	theTabsInitialized.put( StringSet.getString( "Calendar.View" ), thePanel );
	add( StringSet.getString( "Calendar.View" ), thePanel );

	//*********************  E X C E P T I O N   V I E W   T A B  ********************************
	// create the fourth tab (Exception View) and initialize it
	theExceptionPanel = new ExceptionPanel( theBackupData );
	theTabsInitialized.put( StringSet.getString( "Exception.View" ), new Boolean( true ));
	add( StringSet.getString( "Exception.View" ), theExceptionPanel );
	theRotationData.addObserver( theExceptionPanel );

	// initialize fonts and stuff
	res.clear();
	res.add( "tabFont", ManagerData.theDialogFont );
	res.add( "marginHeight", 2 );
	res.add( "marginWidth", 10 );
	res.add( "highlightThickness", 0 );
	setValues( res );

	// add the listener
	MlTabEventHandler	theMlTabEventHandler = new MlTabEventHandler();
	addMlTabListener( theMlTabEventHandler );

	Debug.out( 999, "RotationPanel::init() finished" );
}

// Switches between the rotation and the autopilot datatype
public void setTabTitle( String theTitle )
{
	// only to see whether the mediapanel has been initialized or not
	if( theMediaRulePanel != null )
	{
		// theMediaRulePanel stays null until the Media Rules tab is first opened. When it is
		// built, the card is chosen from theJobType instead.
		theMediaRuleLayout.show( theMediaRulePanel, theTitle );
	}

	// Any title other than "Rotation" selects job type 2000, the auto pilot type.
	if( theTitle.equals( "Rotation" ))
	{
		theRotationData.theJobType = 1000;
	}
	else
	{
		theRotationData.theJobType = 2000;
	}

	// set the job type in the cycle panel
	theCyclePanel.setBackupJobType( theRotationData.theJobType );
}

/**
 * Only sub-panels that already exist receive the script. Tabs never opened are skipped.
 */
final public void loadScript()
{
	Debug.out( 888, "RotationPanel::loadScript() called" );

	if( theRotationMediaPanel != null )
		theRotationMediaPanel.loadScript();
	if( theExceptionPanel != null )
		theExceptionPanel.loadScript();
	if( theCalendarPanel != null )
		theCalendarPanel.loadScript();
}

}
