package cai.arcserve.backend.jobscript;

import java.util.Date;
import java.util.Vector;

/**
 * Rotation scheme schedule class assigned to rotation backup job.
 *
 */
public class ASQRotationSchedule extends ASQRegularSchedule {


	/**
	 * Null until setJobMask is called. The schedule keeps the caller's object, not a copy.
	 */
	private ASQJobMask _jobMask;
	private String _setName;
	private String _schemeName;
	/**
	 * Makeup is off unless doMakeup(true) is called.
	 */
	private boolean _doMakeup = false;
	/**
	 * Null until setPreferredMakeupTime is called.
	 */
	private Date _ptime;
	/**
	 * Created at declaration, so addExceptionDay works on a new schedule. getExceptionList hands
	 * out this same Vector.
	 */
	private Vector _exceptionDays =  new Vector();
	/**
	 * Starts at 0, and only resetExceptionDays rewinds it.
	 */
	private int _exceptionDayIndex;

	/**
	 * To get the schedule type, rotation.
	 */
	public int getType() { return ASQS_ROTATION; }

	/**
	 * To set the global job mask of the assigned rotation backup job.
	 * @param jobMask
	 */
	public final void setJobMask(ASQJobMask jobMask) { _jobMask = jobMask; }

	/**
	 * To get the global job mask of the assigned rotation backup job.
	 * @return
	 */
	public final ASQJobMask getJobMask() { return _jobMask; }

	/**
	 * To set the name of the backup set.
	 * @param setName
	 */
	public final void setSetName(String setName) { _setName = setName; }

	/**
	 * To get the name of the backup set.
	 * @return
	 */
	public final String getSetName() { return _setName; }

	/**
	 * To set perform or not perform makeup operation of the makeup job, by default
	 * it doesn't perform makeup operation.
	 * @param makeup
	 */
	public final void doMakeup(boolean makeup) { _doMakeup = makeup; }

	/**
	 * To tell if makeup job will perform makeup operation, by default it doesn't perform.
	 * @return
	 */
	public final boolean doMakeup() { return _doMakeup; }

	/**
	 * To set the name of the rotation scheme to the schedule.
	 * @param schemeName
	 */
	public final void setSchemeName(String schemeName) { _schemeName = schemeName; }

	/**
	 * To get the name of the rotation scheme.
	 * @return
	 */
	public final String getSchemeName() { return _schemeName; }

	/**
	 * To get the preferred time to perform makeup operation.
	 * @return
	 */
	public final Date getPreferredMakeupTime() { return _ptime; }

	/**
	 * To set the preferred time to perform makeup operatoin.
	 * @param ptime
	 */
	public final void setPreferredMakeupTime(Date ptime) { _ptime = ptime; }

	/**
	 * To get the list of exception days which characterize days on which the assigned rotation job
	 * won't be scheduled.
	 * @return
	 */
	public final Vector getExceptionList() { return _exceptionDays; }

	/**
	 * To add an exception day to the assigned rotation backup job.
	 * @param item
	 */
	public final void addExceptionDay(ASQExceptionDay item) { _exceptionDays.addElement(item); }

	/**
	 * To set the index to the exception days list to default value 0.
	 */
	public final void resetExceptionDays() { _exceptionDayIndex = 0; }

	/**
	 * To get the item count in the exception day list.
	 * @return the count of exception days of the assigned rotation backup job.
	 */
	public final int exceptionDayEntries() { return _exceptionDays.size(); }

	/**
	 * To enumerate exception days which characterize days on which the assigned
	 * rotation backup job won't be scheduled.
	 * @param col, Vector object that receives the exception days
	 * @param nitems, the maximum number of items to retrieve; 0 means all remaining items.
	 * @return the number of exception days added to col.
	 */
	public final int enumExceptionDays(Vector col, int nitems) {
		// nitems 0 returns everything left from the cursor. A negative value returns nothing.
		int aitems = nitems;
		if (nitems == 0)
			aitems = _exceptionDays.size();
		int i=0;
		// The cursor advances with each item, so a second call without resetExceptionDays
		// continues where the first stopped. With 3 exception days, enumExceptionDays(col, 2) adds
		// 2, then 1, then 0.
		for (; i<aitems && _exceptionDayIndex < _exceptionDays.size(); i++)
			col.addElement(_exceptionDays.elementAt(_exceptionDayIndex++));
		return i;
	}

}
