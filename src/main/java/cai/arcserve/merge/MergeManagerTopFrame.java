/*
 * Top-level frame of the merge manager; it creates the MergeData and the MergePanel. The frame is
 * set up in one of three ways: setScriptName or the job-ID overload fills MergeData first, or
 * init(SharedApplet) creates a plain one. In every case init(SharedApplet) then passes that data
 * to the base frame, links the frame into it and builds the panel. constructScript hands job
 * building to ConstructScript.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;

public class MergeManagerTopFrame extends ManagerTopFrame {

  MergeData  theMergeData;

  public MergeManagerTopFrame(){
     super();
  }

  public MergeManagerTopFrame(String theTitle, SharedApplet theSharedApplet) {
     super(theTitle, theSharedApplet);
  } // MergeManagerTopFrame(String, SharedApplet)

  public MergeManagerTopFrame(String theTitle, SharedApplet theSharedApplet,
                              int theJobID, String theJobBuffer) {
     super(theTitle, theSharedApplet, theJobID, theJobBuffer);
  } // MergeManagerTopFrame(String, SharedApplet, int, String)

  /**
   * The MergeData created here has no SharedApplet; a later init(SharedApplet) keeps this instance
   * and does not replace it.
   */
  public void setScriptName(String theScriptName, String theJobBuffer) {
    theMergeData = new MergeData();
    theMergeData.theScriptName = theScriptName;
    theMergeData.theJobBuffer = theJobBuffer;
  }  // setScriptName(String, String)

  public void setSharedApplet(SharedApplet theSharedApplet) {
     init(theSharedApplet);
  }  // setSharedApplet(SharedApplet)

  /**
   * Marks the data as modifying the existing job theJobID before the shared setup runs.
   */
  public void init(SharedApplet theSharedApplet, int theJobID,
                   String theJobBuffer) {
    theMergeData = new MergeData(theSharedApplet);
    theMergeData.isModifyJob = true;
    theMergeData.theJobID = theJobID;
    theMergeData.theJobBuffer = theJobBuffer;
    init(theSharedApplet);
  }  // init(SharedApplet, int, String)

  public void init(SharedApplet theSharedApplet) {
    Debug.out(999, "MergeManagerTopFrame::init() called");

    // An existing MergeData from setScriptName or the job overload is kept, so those must be
    // called before this.
    if (theMergeData == null)
      theMergeData = new MergeData(theSharedApplet);

     super.init(theSharedApplet, theMergeData);

     // The frame is stored before MergePanel is built, because MergePanel and its children reach
     // it through MergeData.
     theMergeData.theTopFrame = this;
     MergePanel theMergePanel = new MergePanel(theMergeData);

     this.setLayout(new BorderLayout());
     this.add("Center", theMergePanel);

     theMergePanel.setStatus(StringSet.getString("Ready"));

     // Menu state is set only after the panel and its children exist.
     theMergeData.setMenuState();

     Debug.out(999, "MergeManagerTopFrame::init() finished");
  } // init(SharedApplet)

  public int constructScript(ManagerData theManagerData, PASQJob thePASQJob) {
    // The cast assumes the ManagerData passed in is this manager's MergeData.
    return ConstructScript.getASQJob((MergeData)theManagerData, thePASQJob);
  } // constructScript(*ManagerData, *PASQJob)

  public void destroyManager() {
    super.destroyManager();
  } // destroyManager()

} // class MergeManagerTopFrame
