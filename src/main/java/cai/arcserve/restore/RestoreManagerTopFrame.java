/*
 * Hosts the restore manager in a top-level frame. It creates or takes a RestoreData, passes it to
 * the base frame's init, fills the frame with a RestorePanel built on that data, and then wires an
 * error dialog and the menu state. Either setScriptName or the three-argument init may prepare the
 * data before the one-argument init runs, and that init creates fresh data only when none exists.
 * Script construction is delegated to ConstructScript, and teardown cleans up the destination view
 * before the base destroy.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.ErrorDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;

public class 	RestoreManagerTopFrame extends ManagerTopFrame
{
	/**
	 * Shared with the panels and dialogs; after init its theTopFrame points back to this frame.
	 */
	RestoreData theRestoreData;

	public RestoreManagerTopFrame(){ }

	public RestoreManagerTopFrame(String title, SharedApplet theSharedApplet)
	{
		super(title, theSharedApplet);
	}

	// Sets up restore data holding only a script name and job buffer
	public void setScriptName(String theScriptName, String theJobBuffer)
	{
		// Replaces any earlier data; a later init(SharedApplet) keeps this object because it is no
		// longer null.
		theRestoreData = new RestoreData();
		theRestoreData.theScriptName 	= theScriptName;
		theRestoreData.theJobBuffer	= theJobBuffer;
	}

    public void setSharedApplet(SharedApplet theSharedApplet)
	{
        init(theSharedApplet);
    }

	// Initializes the frame for modifying an existing job
	public void init(SharedApplet theSharedApplet, int theJobID, String theJobBuffer)
	{
		// Fresh data flagged as a modify job with its ID and buffer; the one-argument init then
		// reuses it.
		theRestoreData = new RestoreData(theSharedApplet);
		theRestoreData.isModifyJob	= true;
		theRestoreData.theJobID		= theJobID;
		theRestoreData.theJobBuffer	= theJobBuffer;
        init(theSharedApplet);
	}

    public void init(SharedApplet theSharedApplet)
	{
		Debug.out(999, "RestoreManagerTopFrame::init() called");

		// Data prepared by setScriptName or the modify-job init is kept; only a bare call creates
		// it here.
		if (theRestoreData == null)
			theRestoreData = new RestoreData(theSharedApplet);

		super.init(theSharedApplet, theRestoreData);

		// Set before the panel is built so the panel and its children can reach the frame through
		// the data.
		theRestoreData.theTopFrame = this;

		Debug.out(888,"RestoreManagerTopFrame::init() -> Thread = "+Thread.currentThread().toString());

                RestorePanel theRestorePanel = new RestorePanel(theRestoreData);

		setBackground(Color.lightGray);
		setLayout(new BorderLayout());
		add("Center", theRestorePanel);

                theRestorePanel.setStatus(StringSet.getString("Ready"));
		theRestorePanel.theRestoreData.theErrorDialog = new ErrorDialog(this, theRestoreData);
		theRestoreData.setMenuState();

		Debug.out(999, "RestoreManagerTopFrame::init() finished");
	}

	// build the queue job from the restore data
	public int constructScript(ManagerData theManagerData, PASQJob thePASQJob){
		return (ConstructScript.getASQJob((RestoreData)theManagerData, thePASQJob));
	}

	public void destroyManager()
	{
	    // The destination view panel may be null, so cleanup runs only when one exists.
	    if(theRestoreData.theDestinationViewPanel!=null){
		theRestoreData.theDestinationViewPanel.cleanup();
            }
	    super.destroyManager();
	}
}
