/*
 * Represents a time filter bounded by a start and an end date, on top of the action and attribute
 * handled by ASQTimeFilter. The constructors store the given Dates as they are, while the two
 * setters and clone make copies, so whether a caller's Date stays linked depends on which path
 * supplied it. toString renders both bounds in the same month/day/year form.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.common.CheyUtil;

import java.util.Calendar;
import java.util.Date;

public class ASQBetweenTimeFilter extends ASQTimeFilter implements Cloneable
{
    Date _startTime;
    Date _endTime;

    public ASQBetweenTimeFilter()
    {
	this(0, 1);
    }

    public ASQBetweenTimeFilter(int inclExcl, int TRattr)
    {
	// Both bounds are taken from the current time, so the range is empty until real dates are set.
	this(inclExcl, TRattr, new java.util.Date(), new java.util.Date());
    }

    public ASQBetweenTimeFilter(int inclExcl, int TRattr, Date startTime, Date endTime)
    {
	// The type passed up must match getTRtype().
	super(inclExcl, ASQTimeFilter.ASTMRT_BETWEEN, TRattr);
	// Stored by reference, unlike setStartTime and setEndTime, which copy; nothing checks that
	// start precedes end.
	_startTime = startTime;
	_endTime = endTime;
    }

    public final int getTRtype()
    {
	return ASTMRT_BETWEEN;
    }

    public final Date getStartTime()
    {
	return _startTime;
    }

    public final Date getEndTime()
    {
	return _endTime;
    }

    public final void setStartTime(Date startTime)
    {
	// Copying means later edits to the caller's Date do not reach this filter; a null argument
	// throws here.
	_startTime = new Date(startTime.getTime());
    }

    public final void setEndTime(Date endTime)
    {
	_endTime = new Date(endTime.getTime());
    }

    public final String toString()
    {
	StringBuffer theStringBuffer = new StringBuffer(60);
	Calendar cal = Calendar.getInstance();
			
	// One Calendar is reused: it is set to the start and read, and only then reset to the end, so
	// the order of these calls matters.
	cal.setTime(_startTime);

	theStringBuffer.append(filterActionString());
	theStringBuffer.append("|");
	theStringBuffer.append(attrTypeString());
	theStringBuffer.append(" Between");
	theStringBuffer.append("|");
                
	// Calendar months are zero-based, hence the +1; output has the form action|attribute
	// Between|start and end, each as month/day/year.
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.MONTH)+1, 2));
	theStringBuffer.append("/");
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.DATE), 2));
	theStringBuffer.append("/");
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.YEAR), 4));
	theStringBuffer.append(" and ");
	cal.setTime(_endTime);
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.MONTH)+1, 2));
	theStringBuffer.append("/");
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.DATE), 2));
	theStringBuffer.append("/");
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.YEAR), 4));
		
	return theStringBuffer.toString();
    }

    public synchronized Object clone()
    {
	ASQBetweenTimeFilter theFilter = (ASQBetweenTimeFilter) super.clone();
	// Both bounds are copied so the clone and the original never share a Date.
	theFilter._startTime = new Date(_startTime.getTime());
	theFilter._endTime = new Date(_endTime.getTime());
	return theFilter; 
    }
}
