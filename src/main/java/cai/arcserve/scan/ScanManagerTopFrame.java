/*
 * Top-level scan manager window. It creates ScanData or reuses one already made, passes it to the
 * superclass, links itself back into it and puts a ScanPanel in the centre. The modify-job init
 * stores the job ID and buffer before the shared init runs.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;

public class ScanManagerTopFrame extends ManagerTopFrame {

    ScanData   theScanData;

    public ScanManagerTopFrame() {
    }

    public ScanManagerTopFrame(String title, SharedApplet theSharedApplet) {
	super(title, theSharedApplet);
    }

    public ScanManagerTopFrame(String title, SharedApplet theSharedApplet,
				 int     theJobID,
				 String  theJobBuffer) {
	super(title, theSharedApplet, theJobID, theJobBuffer);
    }

    public void setScriptName(String theScriptName, String theJobBuffer) {
	// Prepares a ScanData without an applet; a later init(SharedApplet) keeps this one because the
	// field is no longer null.
	theScanData = new ScanData();
	theScanData.theScriptName = theScriptName;
	theScanData.theJobBuffer  = theJobBuffer;
    }

    public void setSharedApplet(SharedApplet theSharedApplet) {
	init(theSharedApplet);
    }

    public void init(SharedApplet theSharedApplet,
			int     theJobID,
			String  theJobBuffer) {

	theScanData = new ScanData(theSharedApplet);
	// The modify path fills the job fields before the shared init, so they are set before
	// ScanPanel is built.
	theScanData.isModifyJob = true;
	theScanData.theJobID     = theJobID;
	theScanData.theJobBuffer = theJobBuffer;

	init(theSharedApplet);
    }

    public void init(SharedApplet theSharedApplet) {

	Debug.out(999, "ScanManagerTopFrame::init() called");

	if( theScanData == null ) {
	    theScanData = new ScanData(theSharedApplet);
	}

	super.init(theSharedApplet, theScanData);
	// ScanPanel.loadScript later reaches this frame through theTopFrame to disable and enable it.
	theScanData.theTopFrame = this;

	// The ScanPanel constructor registers itself as theScanData.theScanPanel.
	ScanPanel theScanPanel = new ScanPanel(theScanData);
	setLayout(new BorderLayout());
	add("Center", theScanPanel);

	theScanPanel.setStatus(StringSet.getString("Ready"));
	theScanData.setMenuState();

	Debug.out(999, "ScanManagerTopFrame::init() finished");
    }

    /**
     * The ManagerData passed in must be a ScanData, or the cast fails.
     */
    public int constructScript(ManagerData theManagerData, PASQJob thePASQJob) {
	return ConstructScript.getASQJob(
	    (ScanData)theManagerData,
	    thePASQJob);
    }

    public void destroyManager() {
	super.destroyManager();
    }

}
