package cai.arcserve.backend.jobscript;

import java.util.Date;

/**
 * Job Schedule Class.
 *
 */
public abstract class ASQSchedule {
	/** Specified the schedule period */
	public static final int QJSWD_SUN=1;
	/**
	 * Day flags are powers of two, so several days combine with |. Monday, Wednesday and Friday
	 * give 2 + 8 + 32 = 42.
	 */
	public static final int QJSWD_MON=2;
	public static final int QJSWD_TUE=4;
	public static final int QJSWD_WED=8;
	public static final int QJSWD_THU=16;
	public static final int QJSWD_FRI=32;
	public static final int QJSWD_SAT=64;

	/** Specified the schedule interval unit */
	public static final int QJEVU_MINUTE=0;
	/**
	 * Interval units are consecutive values starting at 0, so only one unit applies at a time.
	 */
	public static final int QJEVU_HOUR=1;
	public static final int QJEVU_DAY=2;
	public static final int QJEVU_WEEK=3;
	public static final int QJEVU_MONTH=4;

	/** Specified the day of week */
	public static final int QJDOW_SUN=1;
	/**
	 * Same bit values as QJSWD_, so days combine the same way.
	 */
	public static final int QJDOW_MON=2;
	public static final int QJDOW_TUE=4;
	public static final int QJDOW_WED=8;
	public static final int QJDOW_THU=16;
	public static final int QJDOW_FRI=32;
	public static final int QJDOW_SAT=64;

	/** Specified the week of month */
	public static final int QJWOM_1ST=1;
	/**
	 * Week-of-month flags are also powers of two. QJWOM_1ST | QJWOM_LAST = 17 selects the first
	 * and the last week.
	 */
	public static final int QJWOM_2ND=2;
	public static final int QJWOM_3RD=4;
	public static final int QJWOM_4TH=8;
	public static final int QJWOM_LAST=16;

	/** Specified the day of week */
	public static final int QJWOMD_SUN=0;
	/**
	 * Unlike QJDOW_, these are plain ordinals 0 to 6 with Sunday at 0 and cannot be combined.
	 * QJWOMD_MON and QJDOW_SUN are both 1, so the two sets must not be mixed.
	 */
	public static final int QJWOMD_MON=1;
	public static final int QJWOMD_TUE=2;
	public static final int QJWOMD_WED=3;
	public static final int QJWOMD_THU=4;
	public static final int QJWOMD_FRI=5;
	public static final int QJWOMD_SAT=6;

	/** Specified the schedule mode */
	public static int QJSM_CUSTOM;
	/**
	 * These fields are not final. QJSM_CUSTOM has no initializer and so is 0.
	 */
	public static int QJSM_EVERY=1;
	public static int QJSM_DOW=2;
	public static int QJSM_WOM=3;
	public static int QJSM_DOM=4;
	public static int QJSM_ONCE=65535;

	/** Specified schedule type */
	public static final int ASQS_CUSTOM=0;
	/**
	 * Schedule type codes returned by getType overrides.
	 */
	public static final int ASQS_AUTOPILOT=1;
	public static final int ASQS_ROTATION=2;
	public static final int ASQS_REGULAR=3;

	/**
	 * Constructor function of ASQSchedule class.
	 */
	public ASQSchedule() { _timeSubmit = _timeExecute = new Date(); _lower = _upper = _timeSubmit; }

    /**
     * To return the kind of schedule.
     * @return  The schedule type value.
     *            Possible values include:
     *            ASQ_SCHEDULE_AUTOPILOT  - The schedule is an one-time Autopilot job schedule.
     *            ASQ_SCHEDULE_ROTATION  - The schedule is a job schedule that is part of a
              *                                                 particular rotation scheme.
              *           ASQ_SCHEDULE_REGULAR  - The schedule is a regular job schedule.
              *
     * @see ASQSchedule::ASQSchedule
     */
	public abstract int getType();

   /**
    * To set the submit time, which is the time a scripting application submits a job to 
    * Business Engine conforms to some sequence before it is actually executed.  
    * @param timeSubmit a Date object, the submit time to be set.
    * 
    * @see ASQSchedule:getSubmitTime
    */
	public void setSubmitTime(Date timeSubmit) { _timeSubmit = timeSubmit; }

   /**
    * To return the time the job schedule was submitted.
    * @return the submit time, stored as a Date object.
    * 
    * @see ASQSchedule::setSubmitTime
    */
	public Date getSubmitTime() { return _timeSubmit; }

	/**
	 * To set the execution time for the job.
	 * @param timeExecute the job execute time.
	 */
	public void setExecTime(Date timeExecute) { _timeExecute = timeExecute; }
	/**
	 * To get the execution time for the job.
	 * @return the job execute time, stored as a Date object.
	 */
	public Date getExecTime() { return _timeExecute; }

	/**
	 * To return the name of the pool to which media is to be allocated when the job executes. 
	 * @return  the name of the pool to which media is to be allocated.
	 *             If there is no pool name, NULL is returned.
	 * @see ASQSchedule::setPoolName
	 */
	public String getPoolName() { return _poolName; }
	/**
	 * To set the name of a pool to which media is to be allocated when the job executes. 
	 * @param poolName a pointing to a character string containing the pool name.  
	 */
	public void setPoolName(String poolName) { _poolName = poolName; }

	/**
	 * Non-zero means that the scheduler should try to run the job at the next opportunity anyway.
	 * @return  A value of TRUE indicates that the scheduler will try to run the job at the next
	 *          opportunity even if the job is disabled.  FALSE means that the job will run normally.
     * @see ASQSchedule::runJobNow
     */
	public boolean runJobNow() { return _runNow; }
	
	/**
	 * To set a value which is provided so that the job will run when there is no time schedule defined.  
	 * @param  runNow A value of TRUE indicates that the scheduler will try to run the job at the next
	 *          opportunity even if the job is disabled.  FALSE means that the job will run normally.
	 */
	public void runJobNow(boolean runNow) { _runNow = runNow; }
	
	/**
	 * To set the job schedule window for the job.
	 * @param lower,upper the schedule window for the job.
	 */
	public void setScheduleWindow(Date lower, Date upper) { _lower = lower; _upper = upper; }

	/**
	 * To get the job schedule window for the job.
	 * @param lower,upper the schedule window for the job.
	 */
	public void getScheduleWindow(PDate lower, PDate upper) { lower.set(_lower); upper.set(_upper); }

	/**
	 * The constructor points _timeSubmit, _timeExecute, _lower and _upper at one shared Date.
	 * Until a setter replaces a field, changing that Date through getSubmitTime or getExecTime
	 * changes all four.
	 */
	private Date _timeSubmit, _timeExecute;
	/**
	 * Null means there is no pool name.
	 */
	private String _poolName;
	/**
	 * When false, the job runs on its normal schedule.
	 */
	private boolean _runNow=false;
	/**
	 * setScheduleWindow stores the bounds as given and does not check that lower precedes upper.
	 */
	private Date _lower, _upper;
}
