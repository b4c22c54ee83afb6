package cai.arcserve.backend.jobscript;

import java.util.Date;

/**
    This class is used as a pointer to Date to be used as an argument in functions needing PDate arguments
*/
public class PDate
{
    private Date _d;
    
    public final void set(final Date d) { _d = d; }
    /**
     * Copies the reference, so both holders share the same Date object. A null argument throws.
     */
    public final void set(final PDate pDate) { _d = pDate.get(); }
    public final Date get() { return _d; }
}
