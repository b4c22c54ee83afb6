/*
 * Main panel of the merge manager. init registers it in MergeData, sets credentials and the
 * ascommd connection, then connects the queue and media services before it builds the header and
 * source panels. Connection errors are collected in theMessage and shown only when
 * popupErrorMessageIfAny is called. destroy stops and closes the connections. loadScript fills the
 * submit data, then lets the header and the source panel load the job, in that order.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQMergeJob;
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

public class MergePanel extends TopPanel {
  SharedApplet theSharedApplet;
  HeaderPanel theHeaderPanel;
  SourcePanel theSourcePanel;

  MergeData theMergeData;
  ClientComm theClientComm = null;

  public MergePanel(MergeData theMergeData) {
    super(StringSet.getString("Merge.Manager"));
    init(theMergeData);
  } // MergePanel(MergeData)

  private void init(MergeData theMergeData) {
    SessionComm theSessionComm = null;

    Debug.out(999, "MergePanel::init() called");
    this.theMergeData = theMergeData;
    // This registration must come first, because HeaderPanel's init reads theMergePanel from
    // MergeData.
    theMergeData.theMergePanel = this;

    theSharedApplet = theMergeData.theSharedApplet;
    if (theSharedApplet == null) {
      // fixed defaults when running without a shared applet
      theMergeData.theDomainUsername = new String("demo_user");
      theMergeData.theDomainPassword = new String(StringSet.getString("password"));
      theMergeData.theCommHost = new String("merge-host.example");
      theMergeData.theCommPort = 6072;
      theMergeData.theCurrentHost = new String("merge-host.example");
    }
    else {
      theMergeData.theDomainUsername = theSharedApplet.getUsername();
      theMergeData.theDomainPassword = theSharedApplet.getPassword();
      theMergeData.theCommHost = theSharedApplet.getCommHost();
      theMergeData.theCommPort = theSharedApplet.getCommPort();

      theMergeData.theCurrentHost = theSharedApplet.getDefaultHost();
    }
    Debug.out(888, "MergePanel::init() -> (CommHost, CommPort) = (" + theMergeData.theCommHost +
                                                              "," + theMergeData.theCommPort + ")" );
    // The message is reset so it collects only this startup's errors; a failed connect adds one
    // error and increments the error count.
    theMergeData.theMessage = "";
    try {
      AscommdMonitor theAscommdMonitor = new AscommdMonitor(theMergeData);

      theClientComm = new ClientComm(theMergeData.theCommHost,
                                           theMergeData.theCommPort,
                                           theAscommdMonitor);
      theMergeData.theClientComm = theClientComm;

      if(theClientComm.isConnected() == false) {
        theMergeData.theErrorCount++;
        theMergeData.theObject[0] = theMergeData.theCommHost;
        theMergeData.theMessage = theMergeData.theMessage +
          StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theMergeData.theObject);
      }
    }
    catch (Exception e) {
      // An exception here is only printed. theClientComm may stay null, and the check below then
      // treats ascommd as down.
      e.printStackTrace();
    }

    if(theClientComm != null && theClientComm.isConnected()) {
      theMergeData.connectToASMEDIAD();
      theMergeData.connectToASQD();
      theMergeData.syncTimeToServerTime();
    }
    else {
      theMergeData.wasQSDown = true;
      theMergeData.wasDSDown = true;
      theMergeData.wasMSDown = true;
    }

    theMergeData.isQSUp = !theMergeData.wasQSDown;
    theMergeData.isDSUp = !theMergeData.wasDSDown;
    theMergeData.isMSUp = !theMergeData.wasMSDown;

    // The header is built before the source panel; it creates the toolbar and the CBDaemon, which
    // the rest of the manager relies on.
    theHeaderPanel = new HeaderPanel(theMergeData);
    theSourcePanel = new SourcePanel(theMergeData);

    this.setLayout(new BorderLayout(0, 0));
    this.setBackground(Color.lightGray);

    this.add("North", theHeaderPanel);
    this.add("Center", theSourcePanel);

    Debug.out(999, "MergePanel::init() finished");
  } // init(MergeData)


  public final void popupErrorMessageIfAny() {
    if (theMergeData.theMessage.length() > 0) {
      MsgBox theMsgBox = new MsgBox(this, StringSet.getString("Merge.Manager"),
                                    MsgBox.MsgTypeError, theMergeData.theMessage);
      theMsgBox.setVisible(true);
    }
  } // popupErrorMessageIfAny()


  public final void destroy() {
    Debug.out(888, "MergePanel::destroy() called");
    // isStopping is set before anything is torn down.
    theMergeData.isStopping = true;

    theMergeData.theArcToolBar.cleanup();

    if(theClientComm != null && theClientComm.isConnected()) {
      // Each destructor runs only if its object exists; an exception skips the remaining ones, but
      // the sessions and connection are still closed.
      try {
        if(theMergeData.theDeviceJob != null)
          theMergeData.theDeviceJob.destructor();

        if(theMergeData.theQueue != null)
          theMergeData.theQueue.destructor();

        if(theMergeData.theDatabase != null)
          theMergeData.theDatabase.destructor();
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      theClientComm.closeAllSessionXDR();
      theClientComm.close();
    }
    // The base class is torn down even when nothing was connected.
    super.destroy();
  } // destroy()


  public final void loadScript() {
    // The frame stays disabled while the job loads and is re-enabled on both the success path and
    // the failure path.
    this.theMergeData.theTopFrame.setEnabled(false);

    try {
      ASQMergeJob theJob = theMergeData.theJob;
      ASQSchedule theSchedule = theJob.getSchedule();

      SubmitData theSubmitData = theMergeData.theSubmitData;
      theSubmitData.isRunNowJob = theSchedule.runJobNow();
      theSubmitData.theExecutionTime = new CADate(theSchedule.getExecTime());

      // use jobscript/submitinfo to set theSubmitData
      theSubmitData.theJobDescription = theJob.getComments();

      if (theHeaderPanel != null) {
        theMergeData.theMergePanel.setTempStatus("Updating global setting...");
        // The header loads first because it switches to the job's host before the source panel
        // loads its data.
        theHeaderPanel.loadScript();
      }

      if (theSourcePanel != null) {
        theMergeData.theMergePanel.setTempStatus("Updating source information...");
        theSourcePanel.loadScript();
      }
      theMergeData.theMergePanel.setTempStatus("Job script loaded.");
    }
    catch(Exception e) {
      theMergeData.theMergePanel.setTempStatus("Loading job script failed!");
      theMergeData.theTopFrame.setEnabled(true);

      theMergeData.theErrorCount++;
      // With two earlier errors this appends a new line, then "3. Failed to load script, Exception
      // = " and the exception; it is not shown until popupErrorMessageIfAny runs.
      theMergeData.theMessage = theMergeData.theMessage + "\n" +
                                  theMergeData.theErrorCount +
                                  ". Failed to load script, Exception = " + e;
      return;
    }
    theMergeData.theTopFrame.setEnabled(true);
  } // loadScript()

} // class MergePanel
