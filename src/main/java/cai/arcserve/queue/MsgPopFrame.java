/*
 * Pairs a JobRecord with the kind of frame to open for it. FREESTYLE means the kind is derived
 * from the job's status: ready or held jobs get VIEW, done jobs get LOG, and active or unknown
 * jobs get MONITOR.
 */
package cai.arcserve.queue;

public class MsgPopFrame {
  public static final int VIEW = 1;
  public static final int MONITOR = 2;
  public static final int LOG = 3;
  public static final int FREESTYLE = 4;

  int frameType;  // VIEW, MONITOR or LOG
  JobRecord jr;

  public MsgPopFrame(JobRecord jr) {
    this(jr, FREESTYLE);
  }

  public MsgPopFrame(JobRecord jr, int typ) {
    this.jr = jr;

    if(typ != FREESTYLE)
      frameType = typ;
    else {
      switch(jr.status.statusID) {
        case JobStatus.QJS_READY:
        case JobStatus.QJS_HOLD: frameType = VIEW; break;
        case JobStatus.QJS_DONE: frameType = LOG; break;
        default: frameType = MONITOR; break;
      }
    }
  }

  public JobRecord getJobRecord() {return jr;}
  public int getFrameType() {return frameType;}
}
