package cai.arcserve.queue;

import cai.lang.Time;

import com.objectspace.jgl.Pair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

//////////////////////////////////////////////////////////////////////////////
// CBMonitor class
//////////////////////////////////////////////////////////////////////////////
//DESCRIPTION:
//    Queue callback that updates the status of a monitored job.
//////////////////////////////////////////////////////////////////////////////
public final class CBMonitor extends QueueCallBack
{
	/**
	 * Every update in run writes into this record's status, and its observers are notified once
	 * per update.
	 */
	JobRecord jr;
	// session variables
	long serverTimeDelta;                // msec difference between mgr and server clocks
	long sourceSize;
	String sourceFilePath;
	String sourceFileName;
	String destination;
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
	long elapsedTime;
	

//////////////////////////////////////////////////////////////////////////////
// CBMonitor::CBMonitor
//////////////////////////////////////////////////////////////////////////////
//DESCRIPTION:
//      Constructor for the CBMonitor class.
//PARAMETERS:
//      JobRecord jr - the job being monitored
//      long timeDelta - msec difference between mgr and server clocks
//////////////////////////////////////////////////////////////////////////////
	public CBMonitor(JobRecord jr, long timeDelta) 
	{
		super(jr.hostID);

		// save parameters
		this.jr = jr;
		serverTimeDelta = timeDelta;

		// -1 marks the elapsed time as not yet known; clearMonitorStat restores the same value.
		elapsedTime = -1;
	}

	/**
	 * Resets only this object's session fields. jr.status, which run writes, is left as it is.
	 */
	public void clearMonitorStat() {
		sourceSize = 0;
		sourceFilePath =  null;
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
		elapsedTime = -1;
	}

//////////////////////////////////////////////////////////////////////////////
// CBMonitor::run
//////////////////////////////////////////////////////////////////////////////
//DESCRIPTION:
//      Copy the monitored fields into the job record's status and notify
//      its observers.
//PARAMETERS:
//      String header - descriptive string about the update (may be null)
//      Object data - data to be used for the update
//RETURNS:
//      None.
//////////////////////////////////////////////////////////////////////////////
public void run(String header, Object data)
{
	// the update is a list of (field id, value) pairs
	if(data instanceof Vector)
	{
		int field_id;
		// Each element must be a Pair whose first value is an Integer field id. Any other element
		// throws ClassCastException, which skips the remaining pairs and the observer
		// notification.
		for(Enumeration e = ((Vector) data).elements(); e.hasMoreElements(); )
		{
			Pair p = (Pair) e.nextElement();
			field_id = ((Integer) p.first).intValue();
			switch(field_id)
			{
			case 1:
				// A new source file starts a new transfer, so the per-file transfer size goes back
				// to 0.
				jr.status.sourceFileName = (String) p.second;
				jr.status.xferSize = 0;
				break;
			case 2:
				jr.status.sourceSize = ((Integer) p.second).intValue();
				break;
			case 11:
				jr.status.sourceFilePath = (String) p.second;
				break;
			case 26:
				jr.status.tapeName = (String) p.second;
				break;
			case 27:
				jr.status.tapeID = (Integer) p.second;
				break;
			case 6:
				jr.status.session = ((Integer) p.second).intValue();
				break;
			case 28:
				jr.status.tapeSession = (Integer) p.second;
				break;
			case 29:
				jr.status.tapeSerial = (Integer) p.second;
				break;
			case 31:
				jr.status.tapeSeq = (Integer) p.second;
				break;
			case 5:
				jr.status.node = (String) p.second;
				break;
			case 39:
				jr.status.nodeAddress = (String) p.second;
				break;
			case 13:
				jr.status.destination = (String) p.second;
				break;
			case 16:
				// Clamped to 0..100, so 130 becomes 100 and -5 becomes 0.
				jr.status.percentDone = ((Integer) p.second).intValue();
				if(jr.status.percentDone < 0)
					jr.status.percentDone = 0;
				if(jr.status.percentDone > 100)
					jr.status.percentDone = 100;
				break;
			case 4:
			case 43:
				int phaseID = ((Integer) p.second).intValue();
				if(jr.status.phaseID != -1 && phaseID != jr.status.phaseID && (phaseID == JobStatus.PHASE_COMPARE || phaseID == JobStatus.PHASE_VERIFY)) {
				}
				jr.status.phaseID = phaseID;
				break;
			case 17:
				jr.status.totalFiles = ((Integer) p.second).intValue();
				break;
			case 36:
				jr.status.estFiles = ((Integer) p.second).intValue();
				break;
			case 37:
				// Divided by 1024, so 2048 gives 2.0.
				jr.status.MBToTarget = ((Integer) p.second).doubleValue() / 1024.0;
				break;
			case 41:
				jr.status.MBFromTarget = ((Integer) p.second).doubleValue() / 1024.0;
				break;
			case 38:
				jr.status.MBToTape = ((Integer) p.second).doubleValue() / 1024.0;
				break;
			case 18:
				jr.status.MBFromTape = ((Integer) p.second).doubleValue() / 1024.0;
				break;
			case 19:
				jr.status.MBEstimated = ((Integer) p.second).doubleValue() / 1024.0;
				break;
			case 20:
				// Seconds become milliseconds, so 90 gives 90000. A zero here also zeroes the four
				// MB totals, including any set by earlier pairs in this same update.
				jr.status.activeTime = ((Integer) p.second).longValue() * 1000L;
				if (jr.status.activeTime == 0L) {
					jr.status.MBToTarget = 0.0;
					jr.status.MBFromTarget = 0.0;
					jr.status.MBToTape = 0.0;
					jr.status.MBFromTape = 0.0;
				}
				break;
			case 23:
				// save the start time, adjusting for any difference
				// in the client vs. server clocks
				jr.status.startTime = new Date(((Time) p.second).getTime()
					+ serverTimeDelta);
				// A new start time resets activeTime to -1. A field 20 that came earlier in the
				// same update is therefore lost.
				jr.status.activeTime = -1;
				break;
			case 42:
				jr.status.xferSize = (Integer) p.second;
				break;

			case 52:
				jr.status.resultID = ((Integer) p.second).intValue();
				break;
			}
		}

		// Runs once, after all pairs are applied. Data that is not a Vector changes nothing and
		// notifies no one.
		jr.setChanged();
		jr.notifyObservers();
	}
}


} // end class CBMonitor
