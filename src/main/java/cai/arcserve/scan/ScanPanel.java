/*
 * Main content panel of the scan manager. On construction it takes login and connection settings
 * from the shared applet, or fixed test values when there is none, opens the ClientComm connection
 * and appends any failure to ScanData's message and error count. It then connects the back-end
 * services or marks them down, and builds the header and source panels. popupErrorMessageIfAny
 * shows the collected messages, destroy tears down the back-end objects and the connection, and
 * loadScript fills the submit data from the current job and passes the rest to the header and
 * source panels.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.AscommdMonitor;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;

public class ScanPanel extends TopPanel {

    SharedApplet theSharedApplet;
    HeaderPanel  theHeaderPanel;
    SourcePanel  theSourcePanel;
    ScanData     theScanData;

    ClientComm  theClientComm = null;

    public ScanPanel(ScanData theScanData) {
	super(StringSet.getString("Scan.Manager"));
	init(theScanData);
    }

    private void init(ScanData theScanData) {

	Debug.out(999, "ScanPanel::init() called");

	SessionComm theSessionComm = null;
	this.theScanData = theScanData;
	// Registered before HeaderPanel and SourcePanel are built, so they can reach this panel
	// through theScanData.theScanPanel.
	theScanData.theScanPanel = this;

	theSharedApplet = theScanData.theSharedApplet;

	// With no shared applet, built-in test credentials and host are used, with port 6072.
	if ( theSharedApplet == null ) {
	    theScanData.theDomainUsername = new String("scanuser");
	    theScanData.theDomainPassword = new String(StringSet.getString("password"));
	    theScanData.theCommHost  = new String("testhost.example");
	    theScanData.theCommPort  = 6072;
	    theScanData.theCurrentHost = new String("testhost.example");
	}
	else {
	    theScanData.theDomainUsername = theSharedApplet.getUsername();
	    theScanData.theDomainPassword = theSharedApplet.getPassword();

	    theScanData.theCommHost      = theSharedApplet.getCommHost();
	    theScanData.theCommPort      = theSharedApplet.getCommPort();
	    theScanData.theCurrentHost   = theSharedApplet.getDefaultHost();
	}

	Debug.out(888,
	    new StringBuffer("ScanPanel::init() -> (CommHost, CommPort) = (")
		.append(theScanData.theCommHost).append(",")
		.append(theScanData.theCommPort).append(")").toString()
	);

	try {
	    AscommdMonitor theAscommdMonitor = new AscommdMonitor(theScanData);

	    theClientComm = new ClientComm(theScanData.theCommHost,
                                            theScanData.theCommPort,
                                            theAscommdMonitor);
	    theScanData.theClientComm = theClientComm;

	    // A connection failure that throws no exception is recorded the same way as the catch
	    // block below. The text is appended, not replaced, so several failures add up in
	    // theMessage.
	    if( !theClientComm.isConnected() ) {
		theScanData.theErrorCount++;
		theScanData.theObject[0] = theScanData.theCommHost;
		theScanData.theMessage   = new StringBuffer(String.valueOf(theScanData.theMessage))
		    .append(StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theScanData.theObject))
		    .toString();
	    }
	}
	catch( Exception e ){
	    System.out.println(new StringBuffer("ScanPanel::init() -> Exception: ").append(e).toString());
	    e.printStackTrace();
	    theScanData.theErrorCount++;
	    theScanData.theObject[0] = theScanData.theCommHost;
	    theScanData.theMessage   = new StringBuffer(String.valueOf(theScanData.theMessage))
		.append(StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theScanData.theObject))
		.toString();
	}

	// Services are only contacted and the time synced when a connection exists; otherwise all
	// three services are marked as having been down.
	if( theClientComm != null && theClientComm.isConnected() ) {
	    theScanData.connectToASMEDIAD();
	    theScanData.connectToASQD();
	    theScanData.syncTimeToServerTime();
	}
	else {
	    theScanData.wasQSDown = true;
	    theScanData.wasDSDown = true;
	    theScanData.wasMSDown = true;
	}

	// Each "up" flag is the inverse of its "was down" flag, whichever branch above set it.
	theScanData.isQSUp = !theScanData.wasQSDown;
	theScanData.isDSUp = !theScanData.wasDSDown;
	theScanData.isMSUp = !theScanData.wasMSDown;

	theHeaderPanel = new HeaderPanel(theScanData);

	theSourcePanel = new SourcePanel(theScanData);

	setLayout(new BorderLayout(0, 0));
	setBackground(Color.lightGray);
	add("North", theHeaderPanel);
	add("Center", theSourcePanel);

	Debug.out(999, "ScanPanel::init() finished");
    }

    public final void popupErrorMessageIfAny() {

	// Nothing is shown when no error text has been collected.
	if(theScanData.theMessage.length() > 0 ) {
	    MsgBox theMsgBox = new MsgBox(this,
					  StringSet.getString("Scan.Manager"),
					  MsgBox.MsgTypeError,
					  theScanData.theMessage);
	    theMsgBox.setVisible(true);
	}

    }

    public final void destroy() {

	Debug.out(888, "ScanPanel::destroy() called");

	// The stopping flag is set before teardown begins. The back-end objects are destroyed while
	// the connection is still open, and the sessions and connection are closed afterwards. An
	// exception from a destructor is printed and does not stop the close.
	theScanData.isStopping = true;
	theScanData.theArcToolBar.cleanup(); // cleanup the ArcToolBar

	if ( theClientComm != null && theClientComm.isConnected() ) {
	    try {
		if( theScanData.theDeviceJob != null ) {
		    theScanData.theDeviceJob.destructor();
		}
		if( theScanData.theQueue != null ) {
		    theScanData.theQueue.destructor();
		}
		if( theScanData.theDatabase != null ) {
		    theScanData.theDatabase.destructor();
		}
	    }   catch(Exception e1) {
		e1.printStackTrace();
	    }

	    theClientComm.closeAllSessionXDR();
	    theClientComm.close();
	}

	super.destroy();
    }

    public final void loadScript() {
	// The frame stays disabled while the script loads and is re-enabled on both the success and
	// the failure path.
	theScanData.theTopFrame.setEnabled(false);
	try{
	    ASQScanJob theJob = theScanData.theJob;
	    // load job submit panel data

	    ASQSchedule  theSchedule = theJob.getSchedule();
	    SubmitData   theSubmitData = theScanData.theSubmitData;

	    // The run-now flag, execution time and description come from the job's schedule and
	    // comments.
	    theSubmitData.isRunNowJob      = theSchedule.runJobNow();
	    theSubmitData.theExecutionTime = new CADate(theSchedule.getExecTime());
	    theSubmitData.theJobDescription = theJob.getComments();

	    //-- load header panel
	    if( theHeaderPanel != null ) {
		theScanData.theScanPanel.setTempStatus("Updating global setting...");
		theHeaderPanel.loadScript();
	    }

	    //--- load source panel
	    if( theSourcePanel != null ) {
		theScanData.theScanPanel.setTempStatus("Updating source information...");
		theSourcePanel.loadScript();
	    }
	    theScanData.theScanPanel.setTempStatus("Job script loaded.");

	}   catch(Exception e) {
	    theScanData.theScanPanel.setTempStatus("Loading job script failed!");
	    theScanData.theTopFrame.setEnabled(true);

	    // Appends a numbered line. For example, with theErrorCount at 1 it adds "\n1. Failed to
	    // load script, Exception = ...", and any panel loads after the failing step are skipped.
	    theScanData.theErrorCount++;
	    theScanData.theMessage = new StringBuffer(String.valueOf(theScanData.theMessage)).append("\n")
		.append(theScanData.theErrorCount)
		.append(". Failed to load script, Exception = ")
		.append(e)
		.toString();

	    return;
	}
	theScanData.theTopFrame.setEnabled(true);
    }
}
