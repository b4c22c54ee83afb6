/*
 * A time filter that compares against a single "after" date and prints as action|attribute type
 * After|month/day/year. Each constructor chains down to the three-argument form, which passes
 * ASTMRT_AFTER to the superclass as the filter type. clone copies the Date, so copies can change
 * their time on their own.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.common.CheyUtil;

import java.util.Calendar;
import java.util.Date;

public class ASQAfterTimeFilter extends ASQTimeFilter implements Cloneable
{ 
    public ASQAfterTimeFilter()
    {
        // The defaults are inclExcl 0 and TRattr 1, and the next constructor adds the current
        // time.
        this(0, 1);
    }

    public ASQAfterTimeFilter(int inclExcl, int TRattr)
    {
        // new Date() holds the moment the filter was built, not the moment it is evaluated.
        this(inclExcl, TRattr, new Date());
    }
    
    public ASQAfterTimeFilter(int inclExcl, int TRattr, Date afterTime)
    {
        super(inclExcl, ASQTimeFilter.ASTMRT_AFTER, TRattr);
        _afterTime = afterTime;
    }
    
    /** Returns the type of time filter */
    public final int getTRtype()
    {
        return ASTMRT_AFTER;
    }
    
    /** Retrieves the date/time the filter compares against */
    public final Date getTime()
    {
        return _afterTime;
    }
    
    /** Sets the date/time the filter compares against */
    public final void setTime(Date afterTime)
    {
        _afterTime = afterTime;
    }
    
    /** Returns a printable version of this time filter */
    public final String toString()
    {
        StringBuffer    theStringBuffer = new StringBuffer(60);
        Calendar        cal = Calendar.getInstance();
        
        // Calendar.getInstance uses the default time zone, so the printed day can differ between
        // hosts. A null _afterTime throws NullPointerException here.
        cal.setTime(_afterTime);
        
        theStringBuffer.append(filterActionString());
        
        theStringBuffer.append("|");
        
        theStringBuffer.append(attrTypeString());
        
        theStringBuffer.append(" After"); // For the "time filter type"
        
        theStringBuffer.append("|");
        // Calendar.MONTH counts from zero, so the +1 turns index 2 into 3 for the third month.
        theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.MONTH) + 1, 2));
        theStringBuffer.append("/");
        theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.DAY_OF_MONTH), 2));
        theStringBuffer.append("/");
        theStringBuffer.append(CheyUtil.toDecimal(cal.get(Calendar.YEAR), 4));
        
        return theStringBuffer.toString();
    }

    public synchronized Object clone()
    {
        ASQAfterTimeFilter  theFilter;

        theFilter = (ASQAfterTimeFilter)super.clone();
        // The clone gets its own Date, so setTime on one copy and changes to a shared Date do not
        // affect the other. A null _afterTime would throw here.
        theFilter._afterTime = new Date(_afterTime.getTime());

        return theFilter;
    } 

    /**
     * Package-private and not checked for null. setTime or the constructor can leave it null, and
     * toString and clone then fail.
     */
    Date _afterTime;
    
} // End class- ASQAfterTimeFilter
