/*
 * Holds the merge manager's shared state on top of ManagerData. Frames, panels, dialogs and
 * daemons all read and write this one instance. The constructor asks for the queue and media
 * services but not the database service, and the per-section data objects are created empty along
 * with the instance.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.login.SharedApplet;

import java.awt.Frame;

public class MergeData extends ManagerData { 

  MergeManagerTopFrame theTopFrame;
  MergePanel theMergePanel;

  ShowCardPanel theSourceCardPanel;
  SourcePanel theSourcePanel;
  SourceViewPanel theSourceViewPanel;
  SourceData theSourceData = new SourceData();
  MediaRuleData theMediaRuleData = new MediaRuleData();
  DatabaseData theDatabaseData = new DatabaseData();
  PrePostData thePrePostData = new PrePostData();
  LogData theLogData = new LogData();

  ASQTape theTape = new ASQTape();

  /**
   * setJob casts its argument to ASQMergeJob, so passing any other job type throws
   * ClassCastException.
   */
  ASQMergeJob theJob;  // setJob()

  /**
   * Separate slots for a loaded job and a constructed job, apart from theJob.
   */
  ASQMergeJob theLoadedJob;
  ASQMergeJob theConstructedJob;

  /**
   * Passes a null SharedApplet, which makes MergePanel fall back to its fixed connection defaults.
   */
  public MergeData() {
    this(null);
  } // MergeData()

  public MergeData(SharedApplet theSharedApplet) {
    super(theSharedApplet);
    // These flags choose which server connections this manager needs: the queue and media
    // services, but not the database service.
    needASQD = true;
    needASMEDIAD = true;
    needASDBD = false;
  } // MergeData(SharedApplet)

  public Frame getTopFrame() {
     return (Frame)theTopFrame;
  }

  public TopPanel getTopPanel() {
     return (TopPanel)theMergePanel;
  }

  public String getTitle() {
     return "Merge Manager";
  }

  public final String getManagerHelpString() {
    return("Merge Manager Help");
  }

  public final String getHelpIndexString() {
    return("merge help index");
  }

  public void setJob (ASQJob theJob) {
    this.theJob = (ASQMergeJob) theJob;
  }

  public ASQJob getJob() {
    return (theJob);
  }

} // class MergeData
