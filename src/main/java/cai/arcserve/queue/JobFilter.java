package cai.arcserve.queue;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/** This class defines a filtering object. */

public final class JobFilter {
		/**
		  * The following fields specify the filter.
		  * A record passes the filter when it passes the job status, job type and time range filters.
		  * For example, a held job passes the job status filter when jobStatus, currentJobs and hold are true.
		  */
	 boolean jobStatus;  // the top-level filter
	 boolean currentJobs;
	 boolean active;
	 boolean ready;
	 boolean hold;
	 boolean others; // other's jobs (true == include jobs submitted by other users)
	 boolean doneJobs;
	 boolean completed;
	 boolean incompleted;
	 boolean failed;
	 boolean cancelled;
	 boolean jobType;
	 boolean backup;
	 boolean restore;
	 boolean cleanTape;
	 boolean merge;
	 boolean scan;
	 boolean DBPrune;
	 boolean logPrune;

	 boolean timeRange;
	 int pastDays; // last n-days (-1: all)

	 /**
	  * Not part of the filter string, so it starts true on every construction and survives
	  * setFilterString. When false, filterDoneJobs passes every done job whatever its owner or
	  * result.
	  */
	 boolean doneJobFiltering = true;

	 /**
	  * 24 * 60 * 60 * 1000 = 86,400,000.
	  */
	 public static final long MSEC_PER_DAY = 86400000; // 24 hours

	 /**
	   * Object constructor. This object will be initialized to default setting, i.e., displaying all the current jobs.
	   */
	 public JobFilter() {
		 // A null string selects the default settings rather than parsing.
		 this(null);
	 }

	 /**
	   * Object constructor that has initial jobs filter setting.
	   *
	   * @param filterString
	   *        The filter string is used to produce initial filter setting. This filter string is produced by the getFilterString method.
	   */
	 public JobFilter(String filterString) {
		 // A non-null string sets only the fields it holds. Fields beyond a short string keep the
		 // Java defaults (false, pastDays 0), not the defaults set in the else branch.
		 if (filterString != null)
			 setFilterString(filterString);
		 else {
			 jobStatus = true;
			 // currentJobs stuff
			 currentJobs = true;
			 active = true;
			 ready = true;
			 hold = true;
			 others = true;
			 // done jobs stuff
			 doneJobs = false;
			 completed = false;
			 incompleted = false;
			 failed = false;
			 cancelled = false;
			 // job type stuff
			 jobType = true;
			 backup = true;
			 restore = true;
			 cleanTape = true;
			 merge = true;
			 scan = true;
			 DBPrune = true;
			 logPrune = true;
			 // last n-days specification is disabled in default
			 timeRange = false;
			 pastDays = -1;
		 }
	 }

	 /**
	   * Enable filtering on done (complete/failed/cancelled/incomplete) jobs.
	   */
	 public void enableDoneJobFiltering() {doneJobFiltering = true;}

	 /**
	   * Disable filtering on done (complete/failed/cancelled/incomplete) jobs.
	   */
	 public void disableDoneJobFiltering() {doneJobFiltering = false;}

	 /**
	   * Map this object to filter string for the purpose of transfer and/or store.
	   *
	   * @return filter string
	   */
	 public final String getFilterString() {
		 // Builds 21 '|'-separated tokens in a fixed order, and setFilterString reads them back by
		 // position, so both methods must list the fields in the same order. The default settings
		 // give
		 // true|true|true|true|true|true|false|false|false|false|false|true|true|true|true|true|true|true|true|false|-1.
		 String fs;
		 if (jobStatus) fs = "true";
		 else fs = "false";
		 // currentJobs stuff
		 if (currentJobs) fs += "|true";
		 else fs += "|false";
		 if (active) fs += "|true";
		 else fs += "|false";
		 if (ready) fs += "|true";
		 else fs += "|false";
		 if (hold) fs += "|true";
		 else fs += "|false";
		 if (others) fs += "|true";
		 else fs += "|false";
		 // done jobs stuff
		 if (doneJobs) fs += "|true";
		 else fs += "|false";
		 if (completed) fs += "|true";
		 else fs += "|false";
		 if (incompleted) fs += "|true";
		 else fs += "|false";
		 if (failed) fs += "|true";
		 else fs += "|false";
		 if (cancelled) fs += "|true";
		 else fs += "|false";
		 // job type stuff
		 if (jobType) fs += "|true";
		 else fs += "|false";
		 if (backup) fs += "|true";
		 else fs += "|false";
		 if (restore) fs += "|true";
		 else fs += "|false";
		 if (cleanTape) fs += "|true";
		 else fs += "|false";
		 if (merge) fs += "|true";
		 else fs += "|false";
		 if (scan) fs += "|true";
		 else fs += "|false";
		 if (DBPrune) fs += "|true";
		 else fs += "|false";
		 if (logPrune) fs += "|true";
		 else fs += "|false";
		 // time-range stuff
		 if (timeRange) fs += "|true";
		 else fs += "|false";
		 // pastDays is the only numeric token and always comes last.
		 fs += "|" + pastDays;
		 return fs;
	 }

	 /**
	   * Map from filter string to this object.
	   *
	   * @param filterString
	   *        Filter string.
	   */
	 public void setFilterString(String filterString) {
		 // A null string leaves every field unchanged.
		 if (filterString == null) return;
		 try {
			 // StringTokenizer drops empty tokens, so "true||false" yields two tokens and every
			 // later value lands one position early.
			 StringTokenizer st = new StringTokenizer(filterString, "|");
			 String bString;
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();
				 // Boolean.valueOf gives true only for "true", ignoring case; any other token
				 // reads as false.
				 jobStatus = Boolean.valueOf(bString).booleanValue();
			 }
			 // currentJobs stuff
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();
				 currentJobs = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) { 
				 bString = (String)st.nextElement();
				 active = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();
				 ready = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();
				 hold = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();
				 others = Boolean.valueOf(bString).booleanValue();
			 }
			 // done jobs stuff
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();
				 doneJobs = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // completed
				 completed = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // incompleted
				 incompleted = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // failed
				 failed = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // cancelled
				 cancelled = Boolean.valueOf(bString).booleanValue();
			 }
			 // job type stuff
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // jobType
				 jobType = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // backup
				 backup = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // restore
				 restore = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // clean tape
				 cleanTape = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // merge
				 merge = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // scan
				 scan = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // DBPrune
				 DBPrune = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // logPrune
				 logPrune = Boolean.valueOf(bString).booleanValue();
			 }
			 // time range specification
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // timeRange
				 timeRange = Boolean.valueOf(bString).booleanValue();
			 }
			 if (st.hasMoreElements()) {
				 bString = (String)st.nextElement();  // pastDays
				 // A non-numeric token throws NumberFormatException, which the catch below prints.
				 // Fields parsed before it keep their new values.
				 pastDays = Integer.valueOf(bString).intValue();
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}

	/**
	  * This method sets the filter to be on or off.
	  *
	  * @param b
	  *          True to turn the filter on; False to turn the filter off.<br>
	  * @param days
	  *          Number of past days (-1: all).
	  */
	public void setAll(boolean b, int days) {
		// others is not touched here and keeps its value; days is stored as given.
		timeRange = b;
		logPrune = b;
		DBPrune = b;
		scan = b;
		merge = b;
		cleanTape = b;
		restore = b;
		backup = b;
		jobType = b;
		incompleted = b;
		cancelled = b;
		failed = b;
		completed = b;
		doneJobs = b;
		hold = b;
		ready = b;
		active = b;
		currentJobs = b;
		jobStatus = b;
		pastDays = days;
	}

	/**
	  * This method sets the filter of current jobs. Current jobs are selected if any of active, ready or hold is set.<br>
	  *
	  * @param  xActive
	  *         Filter of active jobs.
	  * @param  xReady
	  *         Filter of ready jobs.
	  * @param  xHold
	  *         Filter of hold jobs.
	  * @param  xOthers
	  *         Filter of other's jobs. This argument can be combined with the preceding arguments.
	  */
	public void setCurrentJobs(boolean xActive, boolean xReady, boolean xHold, boolean xOthers) {
		active = xActive;
		ready = xReady;
		hold = xHold;
		others = xOthers;
		// currentJobs follows active, ready and hold only. others narrows by owner but never turns
		// current jobs on by itself.
		if (active == false && ready == false && hold == false)
			currentJobs = false;
		else currentJobs = true;
	}

	/**
	  * This method sets the filter of done jobs. Done jobs are selected if any of the arguments is set.<br>
	  *
	  * @param  xCompleted
	  *         Filter of completed jobs.
	  * @param  xFailed
	  *         Filter of failed jobs.
	  * @param  xCancelled
	  *         Filter of cancelled jobs.
	  * @param  xIncompleted
	  *         Filter of incomplete jobs.
	  */
	public void setDoneJobs(boolean xCompleted, boolean xFailed, boolean xCancelled, boolean xIncompleted) {
		completed = xCompleted;
		failed = xFailed;
		cancelled = xCancelled;
		incompleted = xIncompleted;
		if (completed == false && failed == false && cancelled == false && incompleted == false)
			doneJobs = false;
		else doneJobs = true;
	}

	/**
	  * This method sets the filter of current jobs (first four arguments) and done jobs (last four arguments).
	  * The job status filter is on if either of them is on.<br>
	  *
	  * @param  xActive
	  *         Filter of active jobs.
	  * @param  xReady
	  *         Filter of ready jobs.
	  * @param  xHold
	  *         Filter of hold jobs.
	  * @param  xOthers
	  *         Filter of other's jobs. This argument can be combined with the 1st~3rd arguments.
	  * @param  xCompleted
	  *         Filter of completed jobs.
	  * @param  xFailed
	  *         Filter of failed jobs.
	  * @param xCancelled
	  *        Filter of cancelled jobs.
	  * @param xIncompleted
	  *        Filter of incomplete jobs.
	  */
	public void setJobStatus(boolean xActive, boolean xReady, boolean xHold, boolean xOthers, boolean xCompleted, boolean xFailed, boolean xCancelled, boolean xIncompleted) {
		// Both setters must run first, because jobStatus is derived from the currentJobs and
		// doneJobs flags they compute.
		setCurrentJobs(xActive, xReady, xHold, xOthers);
		setDoneJobs(xCompleted, xFailed, xCancelled, xIncompleted);
		if (currentJobs == false && doneJobs == false)
			jobStatus = false;
		else jobStatus = true;
	}

	/**
	  * This method sets the filter of different job types. The job type filter is on if any of the arguments is set.<br>
	  *
	  * @param xBackup
	  *        Filter of backup jobs.
	  * @param xRestore
	  *        Filter of restore jobs.
	  * @param xCleanTape
	  *        Filter of clean tape jobs.
	  * @param xMerge
	  *        Filter of merge jobs.
	  * @param xScan
	  *        Filter of scan jobs.
	  * @param xDBPrune
	  *        Filter of DB prune jobs.
	  * @param xLogPrune
	  *        Filter of Log prune jobs.
	  */
	public void setJobType(boolean xBackup, boolean xRestore, boolean xCleanTape, boolean xMerge, boolean xScan, boolean xDBPrune, boolean xLogPrune) {
		backup = xBackup;
		restore = xRestore;
		cleanTape = xCleanTape;
		merge = xMerge;
		scan = xScan;
		DBPrune = xDBPrune;
		logPrune = xLogPrune;
		if (backup == false && restore == false && cleanTape == false && merge == false && scan == false && DBPrune == false && logPrune == false)
			jobType = false;
		else jobType = true;
	}

	/**
	  * This method sets the filter of job time range.<br>
	  * The time range specifies the time span of the job results.
	  *
	  * @param days
	  *        Number of past days; -1 turns the time range filter off.<br>
	  */
	public void setTimeRange(int days) {
		// -1 clears timeRange and a positive value sets it. Any other value stores the days but
		// leaves timeRange as it was.
		if (days == -1) timeRange = false;
		else if (days > 0) timeRange = true;
		pastDays = days; 
	}

	/**
	  * This method takes a job record and the current user's name, and returns true if the job matches the filter.
	  * The filter can filter on job status (current/done), job type, and time range days.
	  *
	  * @param jr
	  *        Passed by JobRecord object to be filtered.
	  * @param currentUser
	  *        Passed by current user name.
	  * @return True if the job matches the filter.
	  */
	public boolean filter(JobRecord jr, String currentUser, boolean hasRootAccess) {
		// All three checks must pass and evaluation stops at the first failure, so the type and
		// time checks never see a record rejected by status.
		return filterJobStatus(jr, currentUser, hasRootAccess) && filterJobType(jr) && filterTimeRange(jr);
	}

	/**
	  * This method takes a job record and the current user's name, and returns true if the job matches the filter.
	  * The filter is based on job status.
	  *
	  * @param jr
	  *        Passed by JobRecord object to be filtered.
	  * @param currentUser
	  *        Passed by current user name.
	  * @return True if the job matches the filter.
	  */
	public boolean filterJobStatus(JobRecord jr, String currentUser, boolean hasRootAccess) {
		if (jobStatus == false) 
			return false;

		// Current and done checks are alternatives: a record passes if either enabled group
		// accepts it.
		if (currentJobs) {
			if (filterCurrentJobs(jr, currentUser) == true)
				return true;
		}

		if (doneJobs) {
			if (filterDoneJobs(jr, currentUser, hasRootAccess) == true)
				return true;
		}

		return false;
	}

	/**
	  * This method takes a job record and the current user's name, and returns true if the job matches the filter.
	  * The filter is based on current job status.
	  *
	  * @param jr
	  *        Passed by JobRecord object to be filtered.
	  * @param currentUser
	  *        Passed by current user name.
	  * @return True if the job matches the filter.
	  */
	public boolean filterCurrentJobs(JobRecord jr, String currentUser) {
		// With others off, records owned by anyone but currentUser are rejected before their
		// status is looked at.
		if (others == false && jr.ownerID.equals(currentUser) == false)
			return false;

		// statusID 0 is ready, 1 hold and 2 active. Done jobs (3) match none of these and are
		// handled by filterDoneJobs.
		if (active && jr.status.statusID == JobStatus.QJS_ACTIVE) // active
			return true;
		if (ready && jr.status.statusID == JobStatus.QJS_READY) // ready
			return true;
		if (hold && jr.status.statusID == JobStatus.QJS_HOLD) // hold
			return true;
		return false;
	}

	/**
	  * This method takes a job record and the current user's name, and returns true if the job matches the filter.
	  * The filter is based on done job status.
	  *
	  * @param jr
	  *        Passed by JobRecord object to be filtered.
	  * @param currentUser
	  *        Passed by current user name.
	  * @return <p> True if the job matches the filter.
	  */
	public boolean filterDoneJobs(JobRecord jr, String currentUser, boolean hasRootAccess) {
		if (jr.status.statusID != JobStatus.QJS_DONE) // done
			return false;

		// With done-job filtering off, owner and result are ignored and every done job passes.
		if (doneJobFiltering == false)
			return true;

		// Without root access a user sees only their own done jobs; the others flag has no effect
		// here.
		if (hasRootAccess == false && (jr.ownerID.equals(currentUser) == false))
			return false;
		
		String jobResult = jr.status.lastResult;
		// lastResult must equal the localized text from stringManager exactly, including case, to
		// match.
		if (completed && jobResult.equals(QmTopFrame.stringManager.getString("SS_FINISHED")))
			return true;
		if (failed && jobResult.equals(QmTopFrame.stringManager.getString("SS_FAILED")))
			return true;
		if (cancelled && jobResult.equals(QmTopFrame.stringManager.getString("SS_CANCELLED")))
			return true;
		if (incompleted && jobResult.equals(QmTopFrame.stringManager.getString("SS_INCOMPLETE")))
			return true;
		return false;
	}

	/**
	  * This method takes a job record, and returns true if the job matches the filter.
	  * The filter is based on different job types.<br>
	  * For job type strings, please refer to JobRecord class and JobFilter class.
	  *
	  * @param jr
	  *        Passed by JobRecord object to be filtered.
	  * @return True if the job matches the filter.
	  */
	public boolean filterJobType(JobRecord jr) {
		// Below this check the name jobType means a lowercased copy of the record's type string,
		// which shadows this field.
		if (jobType == false) return false;

		// case insensitive comparison
		String jobType = jr.jobType.toLowerCase();

		// backup and makeup jobs
		if (backup) {
			// Matching is by substring, so any type name containing "backup" or "makeup" counts as
			// a backup job.
			if ((jobType.indexOf("backup") != -1) || (jobType.indexOf("makeup") != -1)) {
				return true;
			}
		}
		if (restore) {
			if (jobType.indexOf("restore") != -1)
				return true;
		}
		// clean tape jobs
		if (cleanTape) {
			if (jobType.indexOf("clean") != -1)
				return true;
		}
		// merge jobs
		if (merge) {
			if (jobType.indexOf("merge") != -1)
				return true;
		}
		// scan jobs
		if (scan) {
			if (jobType.indexOf("scan") != -1)
				return true;
		}
		// prune jobs
		if (jobType.indexOf("prun") != -1) {
			// DB log prune jobs
			if (logPrune) {
				// Among types containing "prun", one that also contains "log" passes with
				// logPrune. Any prune job, log or not, passes with DBPrune.
				if (jobType.indexOf("log") != -1)
					return true;
			}
			// DB prune jobs
			if (DBPrune)
				return true;		  
		}
		// all job types selected: accept any job
		if (backup && restore && cleanTape && merge && scan && DBPrune && logPrune)
			return true;
		else
			return false;
	}

	/**
	  * This method takes a job record, and returns true if the job matches the filter.
	  * The filter is based on time range.<br>
	  *
	  * @param jr
	  *        Passed by JobRecord object to be filtered.
	  * @return True if the job matches the filter.
	  */
	public boolean filterTimeRange(JobRecord jr) {

		// With timeRange on, only done jobs are checked against the window.
		if (timeRange == false)
			return true;

		// only done jobs are filtered by time
		if (jr.status.statusID != JobStatus.QJS_DONE) return true;
		
		Date d = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
		Date d0 = cal.getTime();
		long time = (d0.getTime()/1000) * 1000; // in milliseconds
		time -= time % 1000;
		d.setTime(time); 
		// The cutoff is midnight today minus pastDays days, then truncated to midnight of that
		// date. For pastDays 7, checked on the 15th at 14:30, the cutoff is the 8th at 00:00.
		time -= ((long)pastDays*MSEC_PER_DAY);
		d.setTime(time); 
		cal.setTime(d);
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
		d0 = cal.getTime();
		// A done job with no execution time always passes.
		if (jr.status.executionTime == null)
			return true;
		// The cutoff is inclusive: a job started exactly at midnight on the first day passes.
		if (jr.status.executionTime.after(d0) ||
			jr.status.executionTime.equals(d0)) {
			return true;
		}
		return false;		
	}
}
