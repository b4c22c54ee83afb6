/*
 * Represents a time filter that matches against a single cut-off date, kept alongside the
 * include/exclude action and attribute held by ASQTimeFilter. The type passed to the superclass
 * and the one returned by getTRtype are the same constant. clone gives each copy its own Date.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.common.CheyUtil;

import java.util.Calendar;
import java.util.Date;

public class ASQBeforeTimeFilter extends ASQTimeFilter implements Cloneable
{
    Date _beforeTime; 

    public ASQBeforeTimeFilter()
    {
	// Defaults to action 0 and attribute 1, then delegates with the current time as the cut-off.
	this(0, 1);
    }

    public ASQBeforeTimeFilter(int inclExcl, int TRattr)
    {
	this(inclExcl, TRattr, new java.util.Date());
    }

    public ASQBeforeTimeFilter(int inclExcl, int TRattr, Date beforeTime)
    {
	// The type passed up must match getTRtype().
	super(inclExcl, ASQTimeFilter.ASTMRT_BEFORE, TRattr);
	// The caller's Date is stored by reference, so changing it later changes this filter's
	// cut-off; setTime behaves the same way.
	_beforeTime = beforeTime;
    }

    public final int getTRtype()
    {
	return ASTMRT_BEFORE;
    }

    public final Date getTime()
    {
	return _beforeTime; 
    }

    public final void setTime(Date beforeTime)
    {
	_beforeTime = beforeTime;
    }
	
    public final String toString()
    {
	StringBuffer theStringBuffer = new StringBuffer(60);
	Calendar cal = Calendar.getInstance();
	// The cut-off must be non-null here and in clone, or Calendar.setTime and Date.getTime throw.
	cal.setTime(_beforeTime);

	theStringBuffer.append(filterActionString());
	theStringBuffer.append("|");
	theStringBuffer.append(attrTypeString());
	theStringBuffer.append(" Before");
	theStringBuffer.append("|");
                
	// Calendar.MONTH counts from zero, so the third month reads as 2 and is written as 3; the
	// whole result has the form action|attribute Before|month/day/year.
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.MONTH)+1, 2));
	theStringBuffer.append("/");
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.DATE), 2));
	theStringBuffer.append("/");
	theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.YEAR), 4));
		
	return theStringBuffer.toString();
    }

    public synchronized Object clone()
    {
	ASQBeforeTimeFilter theFilter = (ASQBeforeTimeFilter) super.clone();
	// Copies the Date so that changing the clone's cut-off through the returned object leaves this
	// filter untouched.
	theFilter._beforeTime = new Date(_beforeTime.getTime());
	return theFilter; 
    }
}
