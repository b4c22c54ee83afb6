/*
 * Holds the display state of one queued job: a status code, the phase of an active job, a result
 * code, and transfer counters in bytes and megabytes. The status, result and phase methods turn
 * these codes into text. Status names come from fixed constants, while results and phases are
 * looked up through QmTopFrame.stringManager. Progress, rate and remaining-time figures are not
 * stored; they are computed on each call from the counters and from the wall-clock time since
 * startTime. clearMonitorStat puts the transfer counters back to their defaults.
 */
package cai.arcserve.queue;

import java.util.Date;

public final class JobStatus {
  // Just the status
  public static final int QJS_UNKNOWN = -1;
  public static final int QJS_READY = 0;
  public static final int QJS_HOLD = 1;
  public static final int QJS_ACTIVE = 2;
  public static final int QJS_DONE = 3;

  // The different phases of an active job
  public static final int PHASE_ESTIMATE = 1;
  public static final int PHASE_ARCHIVING = 2;
  public static final int PHASE_BACKUP = 3;
  public static final int PHASE_RESTORE = 4;
  public static final int PHASE_COMPARE = 5;
  public static final int PHASE_VERIFY = 6;
  public static final int PHASE_CONNECT_TO_TAPE = 7;
  public static final int PHASE_REWIND_TAPE = 8;
  public static final int PHASE_FORMAT_TAPE = 9;
  public static final int PHASE_LOCATE_SESSION = 10;
  public static final int PHASE_CALC_SESSION_NUM = 11;
  public static final int PHASE_DISCONNECT_FROM_TAPE = 12;
  public static final int PHASE_MERGE = 13;
  public static final int PHASE_SKIPPING = 14;
  public static final int PHASE_COUNT = 15;
  public static final int PHASE_PURGE = 16;
  public static final int PHASE_SCAN_TAPE = 17;
  public static final int PHASE_UPDATE_DATABASE = 18;
  public static final int PHASE_PRE = 19;
  public static final int PHASE_POST = 20;

  public static final String jsActive = "Active";
  public static final String jsReady = "Ready";
  public static final String jsHold = "Hold";
  public static final String jsDone = "Done";
  public static final String jsUnknown = "Unknown";

  // The different results of a job
  public static final int SS_UNKNOWN = 0 ;
  public static final int SS_FINISHED = 1 ;
  public static final int SS_CANCELLED = 2 ;
  public static final int SS_FAILED = 3 ;
  public static final int SS_INCOMPLETE = 4 ;
  public static final int SS_INPROGRESS = 5 ;

  public static final String lastCompleted = "Completed";
  public static final String lastFailed = "Failed";
  public static final String lastCancelled = "Cancelled";
  public static final String lastIncompleted = "Incompleted";

  /**
   * Returns the fixed English name from toStatusString, so the default QJS_UNKNOWN status, and any
   * other unlisted code, gives an empty string rather than jsUnknown.
   */
  public final String status() { return toStatusString(statusID);  }

  /**
   * resultID starts at -1, the same value as QJS_UNKNOWN, so a job whose result was never set
   * takes the case at 65 and reports the in-progress text. Codes outside these cases report the
   * unknown text.
   */
  public final String result() {
    switch(resultID) {
      case SS_UNKNOWN:return QmTopFrame.stringManager.getString("SS_UNKNOWN");
      case SS_FINISHED:return QmTopFrame.stringManager.getString("SS_FINISHED") ;
      case SS_CANCELLED:return QmTopFrame.stringManager.getString("SS_CANCELLED");
      case SS_FAILED:return QmTopFrame.stringManager.getString("SS_FAILED");
      case SS_INCOMPLETE:return QmTopFrame.stringManager.getString("SS_INCOMPLETE");
      case SS_INPROGRESS:return QmTopFrame.stringManager.getString("SS_INPROGRESS");
      case QJS_UNKNOWN: return QmTopFrame.stringManager.getString("SS_INPROGRESS");
     default:return QmTopFrame.stringManager.getString("SS_UNKNOWN");
    }
  }

  /**
   * phaseID starts at -1, which matches no case, so a job with no phase yet shows the NA text.
   */
  public final String phase() {
    switch(phaseID) {
      case PHASE_ESTIMATE: return QmTopFrame.stringManager.getString("PHASE_ESTIMATE");
      case PHASE_ARCHIVING: return QmTopFrame.stringManager.getString("PHASE_ARCHIVING");
      case PHASE_BACKUP: return QmTopFrame.stringManager.getString("PHASE_BACKUP");
      case PHASE_RESTORE: return QmTopFrame.stringManager.getString("PHASE_RESTORE");
      case PHASE_COMPARE: return QmTopFrame.stringManager.getString("PHASE_COMPARE");
      case PHASE_VERIFY: return QmTopFrame.stringManager.getString("PHASE_VERIFY");
      case PHASE_CONNECT_TO_TAPE: return QmTopFrame.stringManager.getString("PHASE_CONNECT_TO_TAPE");
      case PHASE_REWIND_TAPE: return QmTopFrame.stringManager.getString("PHASE_REWIND_TAPE");
      case PHASE_FORMAT_TAPE: return QmTopFrame.stringManager.getString("PHASE_FORMAT_TAPE");
      case PHASE_LOCATE_SESSION: return QmTopFrame.stringManager.getString("PHASE_LOCATE_SESSION");
      case PHASE_CALC_SESSION_NUM: return QmTopFrame.stringManager.getString("PHASE_CALC_SESSION_NUM");
      case PHASE_DISCONNECT_FROM_TAPE: return QmTopFrame.stringManager.getString("PHASE_DISCONNECT_FROM_TAPE");
      case PHASE_MERGE: return QmTopFrame.stringManager.getString("PHASE_MERGE");
      case PHASE_SKIPPING: return QmTopFrame.stringManager.getString("PHASE_SKIPPING");
      case PHASE_COUNT: return QmTopFrame.stringManager.getString("PHASE_COUNT");
      case PHASE_PURGE: return QmTopFrame.stringManager.getString("PHASE_PURGE");
      case PHASE_SCAN_TAPE: return QmTopFrame.stringManager.getString("PHASE_SCAN_TAPE");
      case PHASE_UPDATE_DATABASE: return QmTopFrame.stringManager.getString("PHASE_UPDATE_DATABASE");
      case PHASE_PRE: return QmTopFrame.stringManager.getString("PHASE_PRE");
      case PHASE_POST: return QmTopFrame.stringManager.getString("PHASE_POST");
      default: break;
    }
    return QmTopFrame.stringManager.getString("NA");
  }

  long idleTimeInMin;
  int statusID;

  int phaseID = -1;                 // the current phase (opcode) for an active job

  String node;
  String nodeAddress;

  long sourceSize;                  // size of the file being transferred
  int session;
  String sourceFilePath;
  String sourceFileName;
  String destination;
  Date startTime;
  /**
   * A value of -1 means no active time was supplied, and calcActiveTime then uses the time elapsed
   * since startTime instead.
   */
  long activeTime = -1;

  // non-displayable
  Date submitTime;
  Date executionTime;
  int jobPosition = -1;
  Date endTime;

  int resultID = -1;
  String lastResult;
  int percentDone;
  long estFiles;
  long totalFiles;
  int xferSize;

  double MBToTarget;
  double MBFromTarget;
  double MBToTape;
  double MBFromTape;
  double MBProcessed;
  double MBEstimated;

	String tapeName;
	Integer tapeID;
	Integer tapeSession;
	Integer tapeSeq;
	int tapeSerial;

  /**
   * Until statusID is set, status() returns an empty string, and isViewable and isLoggable both
   * return true.
   */
  public JobStatus() {
    statusID = QJS_UNKNOWN;
  }

  public boolean isDone() {
    return statusID == QJS_DONE;
  }

  public boolean isViewable() {
    return statusID != QJS_DONE;
  }

  public boolean isMonitorable() {
    return statusID == QJS_ACTIVE;
  }

  /**
   * True for active, done and unknown jobs.
   */
  public boolean isLoggable() {
    return statusID != QJS_READY && statusID != QJS_HOLD;
  }

  /**
   * Clears only the counters behind the percent, rate and remaining-time figures, and sets
   * activeTime back to -1 so the rate falls back to elapsed time. Status, phase, result and the
   * timestamps are left unchanged.
   */
  public void clearMonitorStat() {
    sourceSize = 0;
    sourceFilePath = null;
    sourceFileName = null;
    destination = null;
    percentDone = 0;
    estFiles = 0;
    totalFiles = 0;
    xferSize = 0;
    MBToTarget = 0.0;
    MBFromTarget = 0.0;
    MBToTape = 0.0;
    MBFromTape = 0.0;
    MBProcessed = 0.0;
    MBEstimated = 0.0;
    activeTime = -1;
  }

  public static String toStatusString(int stat) {
    switch(stat) {
      case QJS_READY: return jsReady;
      case QJS_HOLD: return jsHold;
      case QJS_ACTIVE: return jsActive;
      case QJS_DONE: return jsDone;
      default: return "" ;
    }
  }

  /**
   * The division is done in double so a partial transfer is not truncated to zero. For example,
   * xferSize 512 and sourceSize 2048 give 25. The result is clamped to 0..100, and a zero
   * sourceSize returns 0 rather than dividing by zero.
   */
  public int getFilePercentDone() {
    if(sourceSize == 0)
      return 0;

    int percentDone = (int)Math.round(
      (double)xferSize / (double)sourceSize * 100.0 );

    if(percentDone < 0)
      return 0;
    if(percentDone > 100)
      return 100;

    return percentDone;
  }

  /**
   * Same method as getFilePercentDone, but applied to whole-job megabytes. For example, 30 MB
   * processed of 120 MB estimated gives 25.
   */
  public int getPercentDone() {
    if(MBEstimated == 0)
      return 0;

    int percentDone = (int)Math.round(
      MBProcessed / MBEstimated * 100.0 );

    if(percentDone < 0)
      return 0;
    if(percentDone > 100)
      return 100;

    return percentDone;
  }

  /**
   * Uses the megabytes written to tape if any, otherwise the megabytes read from tape, divided by
   * the active time converted from milliseconds to minutes. For example, 300 MB over 600000 ms
   * gives 30 MB per minute. No active time gives 0.
   */
  public final double MBPerMinute() {
    long active = calcActiveTime();
    if(active <= 0)
      return 0;

    return ( (MBToTape > 0.0) ? MBToTape : MBFromTape ) / (active/60000.0);
  }

  /**
   * The remaining megabytes divided by the current rate gives minutes, which are converted to
   * milliseconds for timeString. For example, 60 MB left at 30 MB per minute gives 120000 ms,
   * shown as "2m". A zero rate gives the NA text.
   */
  public final String getsRemainingTime() {
    double remain = MBEstimated - MBProcessed;
    if(remain <= 0)
      return "0s";

    double MBEveryMin = MBPerMinute();
    if(MBEveryMin != 0) {
      double minutes = remain / MBEveryMin;
      return timeString( (long)(minutes * 60000.0) );
    }
    else
      return QmTopFrame.stringManager.getString("NA");
  }

  /**
   * Returns 0 when startTime is unset, and also when the local clock is behind startTime.
   */
  public final long calcElapsedTime() {
    long elapsedTime = 0;
    if(startTime != null) {
      Date current = new Date();
      elapsedTime = current.getTime() - startTime.getTime();

      if(elapsedTime < 0)
        elapsedTime = 0;
    }
    return elapsedTime;
  }

  public final long calcActiveTime() {
    return (activeTime == -1) ? calcElapsedTime() : activeTime;
  }

  /**
   * An elapsed time of exactly 0 is treated as a job that has not started.
   */
  public final String getsElapsedTime() {
    long elapsed = calcElapsedTime();

    if(elapsed == 0)  // ready
      return QmTopFrame.stringManager.getString("NA");
    else
      return timeString(elapsed);
  }

  public String timeString(long msec)  {
    return timeString(msec, "s");
  }

  /**
   * Builds text such as "1h2m3s" by taking whole hours, then minutes, then seconds, each from the
   * remainder left by the unit above. Zero units are skipped, and the method stops at the
   * resolution, which is matched without regard to case. For example, 3723500 ms at "s" gives
   * "1h2m3s". Any other resolution also appends " 500 ms". Zero, or less than a second at "s",
   * gives an empty string.
   */
  public String timeString(long msec, String resolution)  {
    String t = new String("");
    long numSec,numMin,numHours;

    numHours = msec / 1000 / 60 / 60;
    if((numHours) != 0)
      t = new StringBuffer(String.valueOf(t)).append(numHours).append("h").toString();
    if(resolution.equalsIgnoreCase("h"))
      return t;
    msec = msec % (1000*60*60);

    numMin = msec / 1000 / 60;
    if((numMin) != 0)
      t = new StringBuffer(String.valueOf(t)).append(numMin).append("m").toString();
    if(resolution.equalsIgnoreCase("m"))
      return t;
    msec = msec % (1000*60);

    numSec = msec / 1000;
    if((numSec) != 0L)
      t = new StringBuffer(String.valueOf(t)).append(numSec).append("s").toString();
    if(resolution.equalsIgnoreCase("s"))
      return t;
    msec = msec % 1000;

    if((msec) != 0)
      t = new StringBuffer(String.valueOf(t)).append(msec).append(" ms").toString();
    return t;
  }
}
