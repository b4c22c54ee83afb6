/*
 * Wraps a backend ASDB_Database handle as the host-level node of the database view, exposing its
 * summary counts, its prune and purge configuration, and lists of its tapes, jobs and remote
 * hosts. get calls the backend summary into reusable out-parameter holders and repacks the results
 * into nested vectors. getConfig and setConfig convert between the backend's packed flag and HHMM
 * time integers and a flat list of twelve values kept in the same order both ways. Each enumerate
 * method pulls records in batches of 100 until the backend reports completion, wraps each record
 * in a data object, and keeps the first record so the next call can clear the previous result set
 * first.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Job;
import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_LWRemoteHost;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_RemoteHost;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWJobColl;
import cai.arcserve.backend.database.PASDB_LWRemoteHostColl;
import cai.arcserve.backend.database.PASDB_LWTapeAllColl;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.util.Enumeration;
import java.util.Vector;

public class DBServerData extends DBBaseData implements EnumConst
{
	/**
	 * Backend handle that get, getConfig, setConfig, the three typed enumerations and getErrorMsg
	 * all go through.
	 */
	ASDB_Database dbase;
	/**
	 * Hold the results of the last enumerateJobs, enumerateTapes and enumerateRHosts calls; each
	 * call replaces its whole list rather than appending to it.
	 */
	Vector jobsV;
	Vector tapesV;
	Vector mpoolsV;
	Vector rhostsV;
	/**
	 * First record of the previous job, tape and remote-host enumeration, or null if that
	 * enumeration was empty or none has run yet; used to reach the backend result set so it can be
	 * cleared before enumerating again.
	 */
	ASDB_LWJob lwJob;
	ASDB_LWTape lwTape;
	ASDB_LWMediaPool lwMPool;
	ASDB_LWMedia lwMedia;
	ASDB_LWRemoteHost lwRHost;

	public DBServerData(String type, Object data, BackEndManager be)
	{
		super(type, data, be);
		// The data object given to the superclass is cast here, so passing anything other than an
		// ASDB_Database makes the constructor throw ClassCastException.
		dbase = (ASDB_Database)data;
	}

	public String getName()
	{
		return "Host";
	}

	/**
	 * Accepts and discards the vector; database settings are written through setConfig instead.
	 */
	public void set(Vector v)
	{
		return;
	}

	/**
	 * Out-parameter holders that dbase.summary overwrites on every get call; only their value
	 * fields are read afterward.
	 */
	PInteger jobCnt = new PInteger();
	PInteger tapeCnt = new PInteger();
	PInteger hostCnt = new PInteger();
	PInteger sessCnt = new PInteger();
	PInteger itemCnt = new PInteger();
	PInteger poolCnt = new PInteger();

	PInteger dbSize = new PInteger();
	PInteger fsSize = new PInteger();
	PInteger freeSize = new PInteger();
	PInteger fragRatio = new PInteger();
	
	/**
	 * Returns a two-element vector: element 0 holds database size, file-system size, free size and
	 * fragmentation ratio, and element 1 holds job, tape, pool, host and item counts in that
	 * order, which puts pool before host unlike the argument order of summary. The result is also
	 * stored in summary, and gotHWData is set.
	 */
	public Vector get() throws Exception
	{
		dbase.summary(jobCnt, tapeCnt, hostCnt, sessCnt, itemCnt, poolCnt, 
			dbSize, fsSize, freeSize, fragRatio);

		Vector sysStats = new Vector();
		sysStats.addElement(dbSize.value);
		sysStats.addElement(fsSize.value);
		sysStats.addElement(freeSize.value);
		sysStats.addElement(fragRatio.value);

		Vector records = new Vector();
		records.addElement(jobCnt.value);
		records.addElement(tapeCnt.value);
		records.addElement(poolCnt.value);
		records.addElement(hostCnt.value);
		records.addElement(itemCnt.value);

		summary = new Vector();
		summary.addElement(sysStats);
		summary.addElement(records);

        gotHWData = true;
		return summary;

	}

	public Vector getConfig() throws Exception
	{
		// Capacity 12 matches the element count: indices 0 to 4 are the prune older-than value,
		// unit, hour, minute and enable; 5 to 9 are the same for purge; 10 is the database size
		// and 11 the flags.
		Vector out = new Vector(12);

		Debug.out(Debug.DATABASE,"DBServerData getConfig() -- called");

		PInteger PpruneOlderThan = new PInteger();
		PInteger PpruneFlag = new PInteger();
		PInteger PpruneStartTime = new PInteger();
		PInteger PpurgeOlderThan = new PInteger();
		PInteger PpurgeFlag = new PInteger();
		PInteger PpurgeStartTime = new PInteger();
		PInteger PdbSize = new PInteger();
		PInteger Pflags = new PInteger();

		dbase.get(PpruneOlderThan, PpruneFlag, PpruneStartTime, PpurgeOlderThan,
				PpurgeFlag, PpurgeStartTime, PdbSize, Pflags);

		Debug.out(Debug.DATABASE,"DBServerData getConfig() -- " + PpruneOlderThan.value + PpruneFlag.value
		   + PpruneStartTime.value + PpurgeOlderThan.value + PpurgeStartTime.value + PdbSize.value + Pflags.value);

		// Prune stuffs
		int enable = PpruneFlag.value.intValue() & 0x80;
		// Bit 0x80 of the packed flag is the enable switch; for example flag 0x81 gives enabled
		// with unit day.
		Boolean pruneEnable = (enable > 0) ? (new Boolean(true)) : (new Boolean(false));

		// The unit is decoded by precedence: bit 0x01 gives 1, otherwise bit 0x02 gives 2,
		// otherwise 4, so a flag with neither bit set, including 0, reads as year.
		int found = PpruneFlag.value.intValue() & 0x01;
		Integer pruneDayOrMonthOrYear;
		if ( found > 0)
		{
			// Day
			pruneDayOrMonthOrYear = new Integer(1);
		}
		else
		{
			found = PpruneFlag.value.intValue() & 0x02;
			if ( found > 0)
			{
				// Month
				pruneDayOrMonthOrYear = new Integer(2);
			}
			else
			{
				//Year
				pruneDayOrMonthOrYear = new Integer(4);
			}
		}

		// The start time is stored as HHMM in one integer; 2330 gives hh 23 and mm 30, and 5 gives
		// hh 0 and mm 5.
		int hh = PpruneStartTime.value.intValue() / 100;
		int mm = PpruneStartTime.value.intValue() - hh * 100;
		Integer pruneStartTimeHour = new Integer(hh);
		Integer pruneStartTimeMin = new Integer(mm);

		out.addElement(PpruneOlderThan.value);
		out.addElement(pruneDayOrMonthOrYear);
		out.addElement(pruneStartTimeHour);
		out.addElement(pruneStartTimeMin);
		out.addElement(pruneEnable);

		// Purge stuffs
		enable = PpurgeFlag.value.intValue() & 0x80;
		Boolean purgeEnable = (enable > 0) ? (new Boolean(true)) : (new Boolean(false));

		// The purge flag is decoded by the same bit rules as the prune flag.
		found = PpurgeFlag.value.intValue() & 0x01;
		Integer purgeDayOrMonthOrYear;
		if ( found > 0)
		{
			// Day
			purgeDayOrMonthOrYear = new Integer(1);
		}
		else
		{
			found = PpurgeFlag.value.intValue() & 0x02;
			if ( found > 0)
			{
				// Month
				purgeDayOrMonthOrYear = new Integer(2);
			}
			else
			{
				//Year
				purgeDayOrMonthOrYear = new Integer(4);
			}
		}

		hh = PpurgeStartTime.value.intValue() / 100;
		mm = PpurgeStartTime.value.intValue() - hh * 100;
		Integer purgeStartTimeHour = new Integer(hh);
		Integer purgeStartTimeMin = new Integer(mm);

		out.addElement(PpurgeOlderThan.value);
		out.addElement(purgeDayOrMonthOrYear);
		out.addElement(purgeStartTimeHour);
		out.addElement(purgeStartTimeMin);
		out.addElement(purgeEnable);

		// Database size and flags pass through unchanged.
		out.addElement(PdbSize.value);
		out.addElement(Pflags.value);

		Debug.out(Debug.DATABASE,"DBServerData getConfig() -- " + PpruneOlderThan.value + 
			pruneDayOrMonthOrYear + pruneStartTimeHour + pruneStartTimeMin + pruneEnable + PpurgeOlderThan.value + 
			purgeDayOrMonthOrYear + purgeStartTimeHour + purgeStartTimeMin + purgeEnable + PdbSize.value + Pflags.value);
		Debug.out(Debug.DATABASE,"DBServerData getConfig() -- done");

		return out;
	}
	
	/**
	 * Inverse of getConfig: takes the same twelve values in the same order, packs each unit and
	 * enable into one flag and each hour and minute into HHMM, then writes them to the backend. A
	 * null Integer or Boolean argument causes a NullPointerException during unboxing.
	 */
	public void setConfig(Integer pruneOlderThan, Integer pruneDayOrMonthOrYear, Integer pruneStartTimeHour, 
			Integer pruneStartTimeMin, Boolean pruneEnable, Integer purgeOlderThan, Integer purgeDayOrMonthOrYear,
			Integer purgeStartTimeHour, Integer purgeStartTimeMin, Boolean purgeEnable,
			Integer dbSize, Integer flags) throws Exception
	{
		Integer pruneFlag, pruneStartTime;
		Integer purgeFlag, purgeStartTime;
		int flag, startTime;

		Debug.out(Debug.DATABASE,"DBServerData setConfig() -- called");

		Debug.out(Debug.DATABASE,"DBServerData setConfig() -- " + pruneOlderThan + pruneDayOrMonthOrYear
			+ pruneStartTimeHour + pruneStartTimeMin + pruneEnable + purgeOlderThan + purgeDayOrMonthOrYear
			+ purgeStartTimeHour + purgeStartTimeMin + purgeEnable + dbSize + flags);

		flag = 0;
		// The unit value is ORed in as is, so 1, 2 and 4 land on bits 0x01, 0x02 and 0x04, which
		// getConfig decodes back to day, month and year; for example month with enable on gives
		// 0x02 | 0x80 = 0x82.
		flag |= pruneDayOrMonthOrYear.intValue();
		if ( pruneEnable )
			flag |= 0x80;
		else
			flag &= (~0x80);
		pruneFlag = new Integer(flag);

		// Hour 7 and minute 5 give 705, which getConfig splits back into 7 and 5; neither hour nor
		// minute is range-checked here.
		startTime = pruneStartTimeHour.intValue() * 100 + pruneStartTimeMin.intValue();
		pruneStartTime = new Integer(startTime);

		flag = 0;
		flag |= purgeDayOrMonthOrYear.intValue();
		if ( purgeEnable )
			flag |= 0x80;
		else
			flag &= (~0x80);
		purgeFlag = new Integer(flag);

		startTime = purgeStartTimeHour.intValue() * 100 + purgeStartTimeMin.intValue();
		purgeStartTime = new Integer(startTime);

		Debug.out(Debug.DATABASE,"DBServerData setConfig() -- " + pruneOlderThan + pruneFlag + 
			pruneStartTime + purgeOlderThan + purgeStartTime + dbSize + flags);

		// update is called right after set on the same handle; an exception from either one
		// propagates to the caller.
		dbase.set(pruneOlderThan, pruneFlag, pruneStartTime, purgeOlderThan, purgeFlag, purgeStartTime, 
			dbSize, flags);
		dbase.update();
		Debug.out(Debug.DATABASE,"DBServerData setConfig() -- done");
	}

	public Vector enumerate(int num) throws Exception
	{
		// Returns null, not an empty vector.
		return null;
	}

	/**
	 * Collection holder reused across batches and calls; its value is read after each
	 * dbase.enumerate call as the current batch.
	 */
	PASDB_LWTapeAllColl tapeColl = new PASDB_LWTapeAllColl();
	public Vector enumerateTapes(int num) throws Exception
	{
		Debug.out(Debug.DATABASE,"DBServerData enumerateTapes() -- called");

		// If the previous enumeration returned records, its first tape yields an ASDB_Tape through
		// the back-end handler, and that tape is rewound and cleared before the new fetch starts.
		if (lwTape != null)
		{
			Debug.out(Debug.DATABASE,"DBServerData enumerateTapes() -- going to rewind");
			ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
			tape.rewind();
			tape.clearAndDestroy();
		}
		PInteger cnt = new PInteger();

		Debug.out(Debug.DATABASE,"DBServerData enumerateTapes() -- going to call dbase.enumerate()");
		// num is ignored. Records are fetched in batches of 100 and every batch is appended until
		// enumerate returns status 2. Status 0 means more records follow; any other status is an
		// error and is thrown.
		int l_num = 100;
		boolean first = true;
        Vector out = new Vector();
		while (true)
		{
			Integer enumStatus = dbase.enumerate(tapeColl, new Integer(l_num), cnt);
			Debug.out(Debug.DATABASE,"DBServerData enumerateTapes() -- done with dbase.enumerate()");
			Vector tmpV = tapeColl.value;
			for (Enumeration e = tmpV.elements(); e.hasMoreElements();)
			{
				DBBaseData dbd = new TapeData("TAPE", (ASDB_LWTape)e.nextElement(), backEndManager);
				Debug.out(Debug.DATABASE,"DBServerData enumerateTapes() -- TapeData is " + dbd);
				out.addElement(dbd);
			}
			// Only the first batch sets lwTape, so it refers to the first record of this whole
			// enumeration, or to null when the first batch is empty.
			if (first)
			{
				if (tmpV != null && tmpV.size() != 0)
					lwTape = (ASDB_LWTape)tmpV.elementAt(0);
				else
					lwTape = null;
				first = false;
			}

			// status 2: no more records
			if (enumStatus.intValue() == 2)
			{
				break;
			}
			if (enumStatus.intValue() != 0)
				throw new Exception("DBServerData enumerateTapes() -- enumerate status " + enumStatus);
		}
		// tapesV is replaced only when the loop ends on status 2; a thrown status exception leaves
		// the previous list in place.
		tapesV = out;
		return out;
	}

	PASDB_LWJobColl jobColl = new PASDB_LWJobColl();
	/**
	 * Uses the same batching, status handling and first-record tracking as enumerateTapes, with
	 * JobData wrappers and lwJob; num is ignored here too.
	 */
	public Vector enumerateJobs(int num) throws Exception
	{
		Debug.out(Debug.DATABASE,"DBServerData enumerateJobs() -- called");
		if (lwJob != null)
		{
			ASDB_Job job = lwJob.get_ASDB_Job(backEndManager.dbHandler);
			job.rewind();
			job.clearAndDestroy();
		}
		PInteger cnt = new PInteger();

		int l_num = 100;
		boolean first = true;
        Vector out = new Vector();
		while (true)
		{
			Integer enumStatus = dbase.enumerate(jobColl, new Integer(-1), new Integer(0), new Integer(l_num), cnt);
			Vector tmpV = jobColl.value;
			for (Enumeration e = tmpV.elements(); e.hasMoreElements();)
			{
				DBBaseData dbd = new JobData("JOB", (ASDB_LWJob)e.nextElement(), backEndManager);
				out.addElement(dbd);
			}
			if (first)
			{
				if (tmpV != null && tmpV.size() != 0)
					lwJob = (ASDB_LWJob)tmpV.elementAt(0);
				else
					lwJob = null;
				first = false;
			}

			if (enumStatus.intValue() == 2)
			{
				break;
			}
			if (enumStatus.intValue() != 0)
				throw new Exception("DBServerData enumerateJobs() -- enumerate status " + enumStatus);
		}
		jobsV = out;
		return out;
	}

	PASDB_LWRemoteHostColl rhostColl = new PASDB_LWRemoteHostColl();
	/**
	 * Follows enumerateTapes except that the previous first remote host is only cleared, with no
	 * rewind, and enumerate takes just the batch size.
	 */
	public Vector enumerateRHosts(int num) throws Exception
	{
		Debug.out(Debug.DATABASE,"DBServerData enumerateRHosts() -- called");
		if (lwRHost != null)
		{
			ASDB_RemoteHost rhost = lwRHost.get_ASDB_RemoteHost(backEndManager.dbHandler);
			rhost.clearAndDestroy();
		}

		int l_num = 100;
		boolean first = true;
        Vector out = new Vector();
		while (true)
		{
			Integer enumStatus = dbase.enumerate(rhostColl, new Integer(l_num));
			Vector tmpV = rhostColl.value;
			for (Enumeration e = tmpV.elements(); e.hasMoreElements();)
			{
				DBBaseData dbd = new RHostData("RHOST", (ASDB_LWRemoteHost)e.nextElement(), backEndManager);
				out.addElement(dbd);
			}
			if (first)
			{
				if (tmpV != null && tmpV.size() != 0)
					lwRHost = (ASDB_LWRemoteHost)tmpV.elementAt(0);
				else
					lwRHost = null;
				first = false;
			}

			if (enumStatus.intValue() == 2)
			{
				break;
			}
			if (enumStatus.intValue() != 0)
				throw new Exception("DBServerData enumerateRHosts() -- enumerate status " + enumStatus);
		}
		rhostsV = out;
		return out;
	}

	protected void setProperties()
	{
	}

	/**
	 * Never throws: status 0 returns the backend's own message text, while any nonzero status or
	 * any exception during the call returns the localized CannotConnectToAsdbd string.
	 */
	public String getErrorMsg()
	{
        String errMsg="";

        try {
			PInteger pi = new PInteger();
			PString ps = new PString();
			Integer status = dbase.getError(pi, ps);

			Debug.out(Debug.DATABASE, "DBServerData getError() -- status is " + status + "error message is " + ps.value);

			if (status.intValue() == 0)
        	    errMsg = ps.value;
			else
				errMsg = DBStringSet.getString("CannotConnectToAsdbd");

        } catch(Exception ex) {
          Debug.out(Debug.DATABASE, "DBServerData getError() -- exception caught " + ex);
		  errMsg = DBStringSet.getString("CannotConnectToAsdbd");
        }
        return errMsg;
	}
}
