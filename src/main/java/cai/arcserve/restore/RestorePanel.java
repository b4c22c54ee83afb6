/*
 * Builds the restore manager's main panel. It fills RestoreData with login and server details,
 * opens the ascommd connection, connects to the backend daemons, records which services are up,
 * and lays out a header above a Source/Destination tab panel. The Destination tab is built lazily
 * the first time it is selected, tracked through theTabsInitialized. Connection failures are
 * collected in theMessage for popupErrorMessageIfAny instead of being raised. destroy closes the
 * daemon objects and the connection, and loadScript copies a loaded job's schedule and comments
 * into the submit data.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.AscommdMonitor;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public
class 	RestorePanel extends TopPanel implements MlTabListener
{
	HeaderPanel			theHeaderPanel;
	MlTabPanel			theTabPanel;

	SourcePanel			theSourcePanel;
        DestinationPanel                theDestinationPanel;

	ClientComm			theClientComm				= null;

	/**
	 * Maps a tab name to a Boolean once the tab is built, or to the empty holder Panel that still
	 * waits for its content.
	 */
	Hashtable			theTabsInitialized			= new Hashtable();

	RestoreData			theRestoreData;

	/**
	 * Values that theDialogReturn can take.
	 */
	public static final int		UNSET						= -1;
	public static final int		OK							= 0;
	public static final int		CANCEL						= 1;
	public static final int		HELP						= 2;

	int				theDialogReturn;

	public RestorePanel(RestoreData theRestoreData)
	{
		super(StringSet.getString("Restore.Manager"));
		long            thePopupFinishedTime = 0;
        long            thePopupStartedTime = 0;
        thePopupStartedTime = System.currentTimeMillis();
		init(theRestoreData);
        thePopupFinishedTime = System.currentTimeMillis();
		// Registered after init because theTabPanel only exists once init has run.
		theTabPanel.addMlTabListener(this);
        // Integer division by 1000, so any build shorter than one second is logged as 0 seconds.
        Debug.out(888, "RestorePanel -> Popup RestorePanel took "
            + (thePopupFinishedTime - thePopupStartedTime)/1000 + " seconds");
	}

	private void init(RestoreData theRestoreData)
	{
		SessionComm				theSessionComm			= null;

		Debug.out(999, "RestorePanel::init() entered");

		this.theRestoreData 		= theRestoreData;
		theRestoreData.theRestorePanel	= this;

		SharedApplet theSharedApplet    = theRestoreData.theSharedApplet;
		if (theSharedApplet != null)
		{
			// initHelpDir has to run before getHelpDir reads the same key.
			theSharedApplet.initHelpDir("restore help index");
			theRestoreData.theHelpDir	= theSharedApplet.getHelpDir("restore help index");
		}


		// Without a SharedApplet, fixed test credentials and a fixed host and port are used
		// instead of the login values.
		if (theSharedApplet == null)
		{
			theRestoreData.theDomainUsername	= new String("testuser");
			theRestoreData.theDomainPassword	= new String(StringSet.getString("password"));
			theRestoreData.theCommHost		= new String("devhost.example");
			theRestoreData.theCommPort		= 6072;
			theRestoreData.theCurrentHost          	= new String("devhost.example");
		}
		else
		{
			theRestoreData.theDomainUsername	= theSharedApplet.getUsername();
			theRestoreData.theDomainPassword	= theSharedApplet.getPassword();
			theRestoreData.theCommHost		= theSharedApplet.getCommHost();
			theRestoreData.theCommPort		= theSharedApplet.getCommPort();
                	theRestoreData.theCurrentHost          	= theSharedApplet.getDefaultHost();
		}

		Debug.out(888, "RestorePanel::init() -> (CommHost, CommPort) = (" +
			theRestoreData.theCommHost + ", " + theRestoreData.theCommPort + ")");

		// Cleared so that the connection errors below append to an empty message.
		theRestoreData.theMessage = "";

		try
		{
			AscommdMonitor 	theAscommdMonitor = new AscommdMonitor(theRestoreData);
			theClientComm = new ClientComm(theRestoreData.theCommHost, theRestoreData.theCommPort, theAscommdMonitor);
			theRestoreData.theClientComm = theClientComm;

			// The constructor can return a client that is not connected; that case adds the same
			// failure text as an exception does.
			if (!theClientComm.isConnected())
			{
				theRestoreData.theObject[0] = theRestoreData.theCommHost;
				theRestoreData.theMessage += StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theRestoreData.theObject);
			}
		}
		catch (Exception e)
		{
			System.out.println("RestorePanel::init() -> " + e);
			e.printStackTrace();
			// A message is added only if the constructor itself threw; a later exception leaves
			// theClientComm set and adds no text.
			if (theClientComm == null)
			{
				theRestoreData.theObject[0] = theRestoreData.theCommHost;
				theRestoreData.theMessage += StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theRestoreData.theObject);
			}
		}

			// Connect to the daemons
		if (theClientComm != null && theClientComm.isConnected())
		{
                        // The daemon connections are attempted only over a live ascommd
                        // connection.
                        theRestoreData.connectToASDBD();
                        theRestoreData.connectToUSB();
	                theRestoreData.connectToASQD();
                        theRestoreData.connectToASMEDIAD();
                        
			theRestoreData.syncTimeToServerTime();
		}
		else
		{
			// With no connection, all three services are marked down, so the up flags below all
			// become false.
			theRestoreData.wasQSDown = true;
			theRestoreData.wasDSDown = true;
			theRestoreData.wasMSDown = true;
		}

		// Each up flag is the negation of its down flag as it stands after the connection attempts
		// above.
		theRestoreData.isQSUp	= !theRestoreData.wasQSDown;
		theRestoreData.isDSUp	= !theRestoreData.wasDSDown;
		theRestoreData.isMSUp	= !theRestoreData.wasMSDown;

		// Build components
		theHeaderPanel = new HeaderPanel(theRestoreData);

                theSourcePanel		= new SourcePanel(theRestoreData);
                // Source is built eagerly, so it is marked as built right away.
                theTabsInitialized.put(StringSet.getString("Source"), new Boolean(true));

		Panel thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		// Destination gets only an empty holder panel here; tabPageChanged fills it on first
		// selection.
		theTabsInitialized.put(StringSet.getString("Destination"), thePanel);

		theTabPanel = new MlTabPanel();
		theTabPanel.add(StringSet.getString("Source"), theSourcePanel);
		theTabPanel.add(StringSet.getString("Destination"), thePanel);
		theTabPanel.setValue("highlightThickness", 0);
		theTabPanel.setValue("marginHeight", 2);
		theTabPanel.setValue("marginWidth", 10);
		theTabPanel.setValue("tabFont", ManagerData.theDialogFont);

		this.setLayout(new BorderLayout(0, 0));
		this.setBackground(Color.lightGray);

		add("North", theHeaderPanel);
		add("Center", theTabPanel);

		Debug.out(999, "RestorePanel::init() finished");
	}

	public final void popupErrorMessageIfAny()
	{
		// Non-empty only when an earlier step appended an error, such as a failed connection.
		if (theRestoreData.theMessage.length() > 0)
		{
			MsgBox theMsgBox = new MsgBox (this, StringSet.getString("Restore.Manager"), MsgBox.MsgTypeError, theRestoreData.theMessage);
			theMsgBox.setVisible(true);
		}
	}

	public final void destroy()
	{
		Debug.out(888, "RestorePanel::destroy() called");

		// Marks the data as stopping before any teardown starts.
		theRestoreData.isStopping = true;

		theRestoreData.theArcToolBar.cleanup();

		// Daemon objects are torn down only over a live connection, and their errors are swallowed
		// so the connection still gets closed.
		if (theClientComm != null && theClientComm.isConnected())
		{
			try
			{
				if (theRestoreData.theDeviceJob != null)
					theRestoreData.theDeviceJob.destructor();
				if (theRestoreData.theQueue != null)
					theRestoreData.theQueue.destructor();
				if (theRestoreData.theDatabase != null)
					theRestoreData.theDatabase.destructor();
			}
			catch (Exception e) {}	// ignore error

			// Session channels are closed before the connection itself.
			theClientComm.closeAllSessionXDR();
			theClientComm.close();
		}

		super.destroy();
	}

	public void tabPageChanged(MlTabEvent evt)
	{
		String theCurrentTab = evt.getPageName();
		// Null for a tab name never registered, and that case simply returns.
		Object theTabState = theTabsInitialized.get(theCurrentTab);

		// tabs already built are marked with a Boolean
		if (theTabState == null || theTabState instanceof Boolean)
		{
			return;
		}

		try
		{
			Panel thePanel = (Panel)theTabState;

			// update main status panel with temp message ##
			theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");

                        if (theCurrentTab.equals(StringSet.getString("Destination")))
			{
                                theDestinationPanel = new DestinationPanel(theRestoreData);
                                // Registered as an observer so the new panel follows changes to
                                // theDestinationData.
                                theRestoreData.theDestinationData.addObserver(theDestinationPanel);
				thePanel.add("Center", theDestinationPanel);
			}
			else
			{
				theRestoreData.theObject[0] = theCurrentTab;
				// Any other registered tab name shows a failure label instead of content.
				thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject)));
			}

			// Marks the tab as built so later selections return early; if an exception is thrown
			// first, the entry stays a Panel and the build is retried next time.
			theTabsInitialized.put(theCurrentTab, new Boolean(true));
			theTabPanel.validate();

			// set main status panel back ##
			theRestoreData.theRestorePanel.displayStatus();
		}
		catch (Exception e)
        {
			e.printStackTrace();
		}
	}

	/**
	 * Blocks the caller on this panel's monitor until notifyOther runs; an interrupt also ends the
	 * wait, silently.
	 */
	public final synchronized void waitHere()
	{
		try
		{
			wait();
		}
		catch(InterruptedException e){}
	}	// end of WaitHere

	synchronized public void notifyOther()
	{
		notify();
	}

	public final void loadScript()
	{
		// The frame stays disabled while loading and is re-enabled on both the success and the
		// failure path.
		theRestoreData.theTopFrame.setEnabled(false);

		// Copy the job's schedule and description into the submit data
		try
		{
			ASQRestoreJob		theJob		= theRestoreData.theJob;
			ASQSchedule 		theSchedule	= theJob.getSchedule();
			SubmitData 			theSubmitData	= theRestoreData.theSubmitData;

			// Copies the run-now flag, the execution time as a CADate, and the job comments into
			// the submit data.
			theSubmitData.isRunNowJob	= theSchedule.runJobNow();
			theSubmitData.theExecutionTime	= new CADate(theSchedule.getExecTime());
			theSubmitData.theJobDescription = theJob.getComments();
                        
      		if (theHeaderPanel != null)
      			theHeaderPanel.loadScript();


			theRestoreData.theRestorePanel.setTempStatus("Job script loaded.");
		}
		catch (Exception e)
		{
			theRestoreData.theRestorePanel.setTempStatus("Loading job script failed!");
			theRestoreData.theTopFrame.setEnabled(true);
			e.printStackTrace();
			return;
		}

		theRestoreData.theTopFrame.setEnabled(true);
	}
}
