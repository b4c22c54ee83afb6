/*
 * Provides a tabbed options dialog for a restore job, covering pre/post commands, logging, media
 * rules and destination settings. Each time it is shown, the option data objects in RestoreData
 * are cloned into working copies, and any panels already built are refreshed from them. The panels
 * edit only those copies. OK validates them and writes them back into RestoreData, while Cancel
 * simply hides the dialog. Apart from pre/post, each tab starts as an empty placeholder and gets
 * its real panel the first time it is selected, so a panel field stays null until its tab is
 * opened.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.LogPanel;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.MediaRulePanel;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class OptionDialog
               extends    ButtonDialog
               implements MsgBoxReturnListener,
	       	  		  	  MlTabListener
{
	/**
	 * Event IDs handed to MsgBox and returned through msgBoxReturned. Each one selects the tab and
	 * field that get focus after a failed OK check.
	 */
	public static final int NEED_USER_NAME        	= 1;
	public static final int NEED_PRINTER_NAME 		= 2;
	public static final int NEED_EMAIL_ADDRESS		= 3;

	/**
	 * Shared restore state. Option data is read from it on show and written back to it on OK.
	 */
	RestoreData					 theRestoreData;
	MlTabPanel				  	 theTabPanel;
	/**
	 * Only thePrePostPanel is built in init. The other panels are created in tabPageChanged when
	 * their tab is first selected, so until then they are null.
	 */
	PrePostPanel				 thePrePostPanel;
	LogPanel				 	 theLogPanel;
	MediaRulePanel				 theMediaRulePanel;
	SessionPasswordPanel		 theSessionPasswordPanel;
	OptionDestinationPanel		 theOptionDestinationPanel;
	
	/**
	 * Working copies, assigned only by setVisible(true). Panels edit these rather than the
	 * RestoreData objects, so Cancel discards edits just by not copying them back.
	 */
	PrePostData					 thePrePostData;
	LogData					 	 theLogData;
	MediaRuleData				 theMediaRuleData;
	SessionPasswordData			 theSessionPasswordData;
	OptionDestinationData 		 theOptionDestinationData;
	
	/**
	 * Maps a tab name to its placeholder Panel, or to the real panel once built. tabPageChanged
	 * uses the entry's type to decide whether the tab still needs building.
	 */
	Hashtable					 theTabsInitialized = new Hashtable();
	
	public OptionDialog( Frame parent, String title, boolean modal, RestoreData aRestoreData )
	{
		super( parent, title, modal );
		init( aRestoreData );
	}

	@SuppressWarnings("serial")
	private void init( RestoreData aRestoreData )
	{
		Debug.out( 999, "OptionDialog::init() called" );

		theRestoreData = aRestoreData;

	    this.setBackground(Color.lightGray);

	    Panel thePanel = new Panel();
	    thePanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));
	    
	    
	    theTabPanel = new MlTabPanel( );
	    
	    // init pre post cmd panel
	    thePrePostPanel = new PrePostPanel( theRestoreData );
	    theTabPanel.add(PrePostPanel.name(),thePrePostPanel);
	    // This first refresh shows the RestoreData values directly. setVisible(true) refreshes the
	    // panel again with the cloned copy.
	    thePrePostPanel.refresh(theRestoreData.thePrePostData);
	    // Unlike the other tabs, this map entry is the finished panel rather than an empty
	    // placeholder.
	    theTabsInitialized.put(PrePostPanel.name(), thePrePostPanel);

	    // init log panel
	    Panel aLogPanel = new Panel();
	    // Empty BorderLayout placeholder; tabPageChanged fills its "Center" slot with the real
	    // panel on first selection.
	    aLogPanel.setLayout(new BorderLayout());
	    theTabsInitialized.put(LogPanel.name(), aLogPanel);
	    theTabPanel.add(LogPanel.name(),aLogPanel);
	    
	    // init media rule panel
	    Panel aMediaRulePanel = new Panel();
	    aMediaRulePanel.setLayout(new BorderLayout());
	    theTabsInitialized.put(MediaRulePanel.name(), aMediaRulePanel);
	    theTabPanel.add(MediaRulePanel.name(),aMediaRulePanel);

	    // init destination panel
	    Panel aDestinationPanel = new Panel();
	    aDestinationPanel.setLayout(new BorderLayout());
	    theTabsInitialized.put(OptionDestinationPanel.name(), aDestinationPanel);
	    theTabPanel.add(OptionDestinationPanel.name(), aDestinationPanel);
	    
	    // set values
	    theTabPanel.setValue("tabsPerRow", 4);
	    theTabPanel.setValue("marginWidth",5);
	    theTabPanel.setValue("marginHeight",5);
	    theTabPanel.setValue("highlightThickness",0);
	    theTabPanel.setValue("tabFont", new Font("Dialog",Font.PLAIN, 12));
	    	    
	    thePanel.add(theTabPanel);
	    
		add("Center",thePanel);

		// pack() lays out the children before the preferred size is read for setSize.
		pack();
		setSize(getPreferredSize());

		addWindowListener (new WindowAdapter ()
		{
			public void windowClosing (WindowEvent e)
			{
				Debug.out (888, 
				          "OptionDialog::windowClosing() called.");
			}
		});
		
		// From here on, page switches reach tabPageChanged.
		theTabPanel.addMlTabListener(this);
		
		Debug.out (999, 
		          "OptionDialog::init() finished");
	}
	
	/**
	 *  Callback from MsgBox; shows the field that needs input
	 */
	public void msgBoxReturned( MsgBoxReturnEvent me )
	{
		if( me.getEventID() == OptionDialog.NEED_USER_NAME )
		{
			// Shows the tab named by the localized string and moves focus to a field number
			// defined by that panel. theLogPanel, used below, is assigned only once the Log tab
			// has been built in tabPageChanged.
			theTabPanel.showPage( StringSet.getString( "Pre/Post" ), true );
			thePrePostPanel.gotoField(1);
		}
		else if( me.getEventID() == OptionDialog.NEED_PRINTER_NAME )
		{
			theTabPanel.showPage( StringSet.getString( "Log" ), true );
			theLogPanel.gotoField(1);

		}
		else if( me.getEventID() == OptionDialog.NEED_EMAIL_ADDRESS )
		{
			theTabPanel.showPage( StringSet.getString( "Log" ), true );
			theLogPanel.gotoField(2);
		}
	}

	/**
	 *   ActionListener 
	 */
	public void actionPerformed (ActionEvent ae)
	{
		// Button numbers match the debug text: 1 is OK, 2 is Cancel, 3 is Help.
		if (getButtonNo(ae) == 1)
		{
			Debug.out (888, 
					  "OptionDialog::action() -> OK for Option");
			
			// The checks run in order and stop at the first failure, leaving the dialog open. For
			// example, a before-job command with an empty user name raises NEED_USER_NAME. The
			// user name is compared without trimming, so "  " passes here, whereas a printer name
			// of "  " fails below.
			if((!thePrePostData.thePreExecCmdStr.equals("")|| !thePrePostData.thePostExecCmdStr.equals(""))&& thePrePostData.theCommandUsername.equals(""))
			{
				MsgBox theMsgBox = new MsgBox(this,
						StringSet.getString("Restore.Manager"),
						MsgBox.MsgTypeError,
						StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered."),
						NEED_USER_NAME);

				theMsgBox.setVisible(true);
				
				return;
			}
			
			else if (theLogData.isPrinterOutput && theLogData.thePrinterName.trim().equals(""))
			{
				MsgBox theMsgBox = new MsgBox(this,
						StringSet.getString("Restore.Manager"),
						MsgBox.MsgTypeError,
						StringSet.getString("Printer.name.can.not.be.empty."),
						NEED_PRINTER_NAME);

				theMsgBox.setVisible(true);
				
				return;
			}
			
			else if (theLogData.isEmailOutput && theLogData.theEmailAddress.indexOf('@') == -1)
			{
				MsgBox theMsgBox = new MsgBox(this,
						StringSet.getString("Restore.Manager"),
						MsgBox.MsgTypeError,
						StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx."),
						NEED_EMAIL_ADDRESS);

				theMsgBox.setVisible(true);
				
				return;
			}
			
			setVisible(false);

			// The working copies themselves, not clones, are stored. The next setVisible(true)
			// clones them again, so edits made after that do not reach RestoreData until OK.
			theRestoreData.thePrePostData 			= thePrePostData;
			theRestoreData.theLogData 			= theLogData;
			theRestoreData.theMediaRuleData			= theMediaRuleData;
			theRestoreData.theSessionPasswordData 	= theSessionPasswordData;
			theRestoreData.theOptionDestinationData = theOptionDestinationData;
		}
		else 	if (getButtonNo(ae) == 2)
		{
			Debug.out (888,
					"OptionDialog::action() -> Cancel for Option");

			// Cancel hides without copying anything back; the dirty check below only logs.
			setVisible(false);

			// check the unsaved options
			if( thePrePostData.isDirty ||
					theLogData.isDirty ||
					theMediaRuleData.isDirty ||
					theSessionPasswordData.isDirty ||
					theOptionDestinationData.isDirty )
			{
				Debug.out (888, 
						"OptionDialog::action() -> Panel is dirty");
			}
		}
		else if( getButtonNo( ae ) == 3 )
		{
			Debug.out (888, 
			"OptionDialog::action() -> Clicked on Help Button");
			// Opens the help document keyed by this class's name.
			theRestoreData.theHelpDir.showDocument( 
			getClass().getName(), "0");
		}
	}

	/**
	 * Builds a tab's panel lazily. An unknown name is ignored, and an UpdatePanel entry is already
	 * built, so it only gets focus. Otherwise the entry is a placeholder: the matching panel is
	 * created, refreshed with the working copy, added to the placeholder's center, and replaces
	 * the map entry. Exceptions are printed and not rethrown.
	 */
	public void tabPageChanged( MlTabEvent e )
	{
		String theCurrentTab = e.getPageName();
		Object	theTabObj = theTabsInitialized.get( theCurrentTab );
		
		if( theTabObj == null )
			return;
		
		if( theTabObj instanceof UpdatePanel )
		{
			((UpdatePanel) theTabObj).setFocus();
			return;
		}
		
		try
		{
			Panel		thePanel = (Panel) theTabObj;
			
			// A temporary status is shown while the panel is built; displayStatus at the end
			// replaces it.
			theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");
			
			 ASQRestoreJob theJob = theRestoreData.theJob;
			 
			 if( theCurrentTab.equals(PrePostPanel.name()) )
			 {
				   thePrePostPanel = new PrePostPanel( theRestoreData );
				   thePrePostPanel.refresh(thePrePostData);
				   thePanel.add("Center",thePrePostPanel);
				   theTabsInitialized.put(theCurrentTab, thePrePostPanel);
				   
				   // set focus
				   thePrePostPanel.setFocus();
			 }
			 // Set up the media rule panel
			 else if(theCurrentTab.equals(MediaRulePanel.name()) )
			 {
				 theMediaRulePanel = new MediaRulePanel( theRestoreData);
				 theMediaRulePanel.refresh( theMediaRuleData );
				 thePanel.add("Center", theMediaRulePanel);
				 theTabsInitialized.put( theCurrentTab, theMediaRulePanel);
				   
				   // set focus
				 theMediaRulePanel.setFocus();
			 }
			 
			 else if( theCurrentTab.equals(  LogPanel.name()) )
			 {
				 theLogPanel = new LogPanel( theRestoreData );
				 theLogPanel.refresh( theLogData );
				 thePanel.add("Center",theLogPanel);
				 theTabsInitialized.put(theCurrentTab , theLogPanel);
				 
				 // set focus
				 theLogPanel.setFocus();
			 }		 
		    else if( theCurrentTab.equals( SessionPasswordPanel.name()) )
		    {
		    	theSessionPasswordPanel = new SessionPasswordPanel( theRestoreData );
		    	theSessionPasswordPanel.refresh( theSessionPasswordData );
		    	thePanel.add("Center",theSessionPasswordPanel);
		    	theTabsInitialized.put( theCurrentTab, theSessionPasswordPanel);
		    	
		    	theSessionPasswordPanel.setFocus();
		    }
		    else if( theCurrentTab.equals( OptionDestinationPanel.name() ))
		    {
		    	theOptionDestinationPanel = new OptionDestinationPanel( theRestoreData );
		    	theOptionDestinationPanel.refresh( theOptionDestinationData );
		    	thePanel.add( "Center", theOptionDestinationPanel );
		    	theTabsInitialized.put( theCurrentTab, theOptionDestinationPanel );
		    	theOptionDestinationPanel.setFocus();
		    }

			 else
			 {
			      // For an unmatched tab name, the name is substituted into the "Failed.to.load."
			      // message through theObject[0] and shown as a label.
			      theRestoreData.theObject[0] = theCurrentTab;
			      thePanel.add("Center",new Label(StringSet.getString( "Failed.to.load.",theRestoreData.theObject)));
			 }
			 
			 // Revalidates so the child just added to the placeholder gets laid out.
			 theTabPanel.validate();
			  theRestoreData.theRestorePanel.displayStatus();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
	    
	}
	/**
	 * Hiding only hides. Showing first clones the five data objects from theRestoreData and
	 * refreshes whichever panels exist, so the dialog opens on current values and edits stay in
	 * the copies.
	 */
	public void setVisible( boolean key )
	{
		if( key == false )
			super.setVisible( false );
		else
		{
			theMediaRuleData  = (MediaRuleData) theRestoreData.theMediaRuleData.clone();
			thePrePostData 	  = (PrePostData) theRestoreData.thePrePostData.clone();
			theLogData   	  = (LogData) theRestoreData.theLogData.clone();
			theSessionPasswordData= (SessionPasswordData) theRestoreData.theSessionPasswordData.clone();
			theOptionDestinationData = (OptionDestinationData) theRestoreData.theOptionDestinationData.clone();
			
			if( thePrePostPanel != null )
				 	thePrePostPanel.refresh(thePrePostData);
		    if( theLogPanel != null )
						 theLogPanel.refresh(theLogData);
		    if( theMediaRulePanel != null)
		    			theMediaRulePanel.refresh( theMediaRuleData);
		    if(theSessionPasswordPanel != null )
		    			theSessionPasswordPanel.refresh( theSessionPasswordData);
		    if( theOptionDestinationPanel != null )
		    			theOptionDestinationPanel.refresh( theOptionDestinationData);
			 
			super.setVisible( true );
			
			// init always builds thePrePostPanel, so it is non-null here.
			thePrePostPanel.setFocus();
		}
	}
	
	/**
	 * Refreshes built panels straight from theRestoreData's objects, not the working copies. Until
	 * the next setVisible(true), those panels edit RestoreData's objects directly. Unbuilt panels
	 * take their values from the working copies when they are built.
	 */
	public final void loadScript()
	{
		 ASQRestoreJob theJob = theRestoreData.theJob;
		 
		 if( thePrePostPanel != null )
		 	thePrePostPanel.refresh(theRestoreData.thePrePostData);
		 if( theLogPanel != null )
			 theLogPanel.refresh(theRestoreData.theLogData);
		if( theMediaRulePanel != null)
		 theMediaRulePanel.refresh( theRestoreData.theMediaRuleData);
		if(theSessionPasswordPanel != null )
			theSessionPasswordPanel.refresh( theRestoreData.theSessionPasswordData);
		if( theOptionDestinationPanel != null )
			theOptionDestinationPanel.refresh( theRestoreData.theOptionDestinationData);
	}
}
