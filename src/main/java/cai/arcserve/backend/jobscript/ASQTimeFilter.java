package cai.arcserve.backend.jobscript;

/**
    This class is the base class for ASQAbsoluteTimeFilter, ASQBetweenTimeFilter, and ASQWithinTimeFilter
    @see ASQAbsoluteTimeFilter
    @see ASQBetweenTimeFilter
    @see ASQWithinTimeFilter
*/
public abstract class ASQTimeFilter extends ASQFilter implements Cloneable
{
    /**create time*/
    public static final int ASTMOBJ_CREATETIME = 0;
    /**modify time*/
    public static final int ASTMOBJ_MODIFYTIME = 1;
    /**last access time*/
    public static final int ASTMOBJ_LASTACCESS = 2;
    /**filter items before time*/
    public static final int ASTMRT_BEFORE  = 0;
    /**filter items on or before time*/
    public static final int ASTMRT_ONORBEFORE  = 0;
    /**filter items after time*/
    public static final int ASTMRT_AFTER   = 1;
    /**filter items on or after time*/
    public static final int ASTMRT_ONORAFTER   = 1;
    /**filter items between times*/
    public static final int ASTMRT_BETWEEN = 2;
    /**filter items within (days, months, years)*/
    public static final int ASTMRT_WITHIN  = 3;
    /**time type days*/
    public static final int ASTMRU_DAYS = 0;
    /**time type months*/
    public static final int ASTMRU_MONTHS = 1;
    /**time type years*/
    public static final int ASTMRU_YEARS = 2;

    /**
     * ASTMRT_BEFORE and ASTMRT_ONORBEFORE are both 0, and ASTMRT_AFTER and ASTMRT_ONORAFTER are
     * both 1, so a stored range type cannot tell each pair apart. With the default constructor
     * both fields stay zero, which for the attribute means ASTMOBJ_CREATETIME.
     */
    private int _TRtype;
    private int _TRattr;

    /**
     * Every time filter reports type 4 unless a subclass overrides this.
     */
    public int filterType() { return ASFT_TIMERANGE; }
    /**
        Default Constructor
    */
    public ASQTimeFilter() {
        super();
    }
    /**
        Constructor
        @param _i    0 to include, 1 to exclude
        @param _c    type of filter
        @param _a    attribute to be filtered ASTMOBJ_CREATETIME, ASTMOBJ_MODIFYTIME,ASTMOBJ_LASTACCESS
    */
    public ASQTimeFilter(final int _i, final int _c, final int _a) {
        super(_i);
        _TRtype = _c;
        _TRattr = _a;
    }
    /**
        @returns attribute to be filtered ASTMOBJ_CREATETIME, ASTMOBJ_MODIFYTIME, ASTMOBJ_LASTACCESS
    */
    public int getTRattribute() { return _TRattr; }
    /**
        Set attribute to be filtered
        @param _a    attribute to be filtered ASTMOBJ_CREATETIME, ASTMOBJ_MODIFYTIME, ASTMOBJ_LASTACCESS
    */
    public void setTRattribute(final long _a) { setTRattribute((int)_a); }
    /**
        Set attribute to be filtered
        @param _a attribute to be filtered ASTMOBJ_CREATETIME, ASTMOBJ_MODIFYTIME, ASTMOBJ_LASTACCESS
    */
    public void setTRattribute(final int _a) { _TRattr = _a; }
    /**
        @return attribute type in string format
    */
    public String attrTypeString() {
        // Any attribute outside the three ASTMOBJ values yields an empty string rather than an
        // error.
        switch(_TRattr) {
            case ASTMOBJ_CREATETIME:
            return "File Created";
            case ASTMOBJ_MODIFYTIME:
            return "File Modified";
            case ASTMOBJ_LASTACCESS:
            return "File Accessed";
            default:
            return "";
        }
    }

    /**
        @returns the type of this class (ASQAbsoluteTimeFilter, ASQBetweenTimeFilter, or ASQWithinTimeFilter)
        @see ASQAbsoluteTimeFilter
        @see ASQBetweenTimeFilter
        @see ASQWithinTimeFilter
    */
    public abstract int getTRtype();

    public synchronized Object clone() {
        // All fields declared at this level are ints, so no deep copy is added here.
        ASQTimeFilter theFilter = (ASQTimeFilter)super.clone();
        return theFilter;
    }
}
