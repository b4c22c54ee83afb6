package cai.arcserve.backend.jobscript;

/**
    Class used to represent time in different Units (hours, days, weeks, months, years)
*/
public class ASQTime
{
    /**time is expressed in hours*/
    public static final int USE_HOUR = 1;
    /**time is expressed in days*/
    public static final int USE_DAY = 2;
    /**time is expressed in weeks*/
    public static final int USE_WEEK = 3;
    /**time is expressed in months*/
    public static final int USE_MONTH = 4;

    /**
     * Defaults to zero hours. These unit codes start at USE_HOUR = 1, while ASQTimeFilter's ASTMRU
     * codes start at ASTMRU_DAYS = 0, so the two scales are not interchangeable.
     */
    private int _units;
    private int _unitType;

    /**
        Constructor
    */
    public ASQTime() {
        this(0, USE_HOUR);
    }
    /**
        Constructor
    */
    public ASQTime(final int _t, final int _u) {
        _units = _t;
        _unitType = _u;
    }
    /**
        Constructor
    */
    public ASQTime(final ASQTime _other) {
        // Copies both fields by value. The setters accept any int without checking it.
        _units = _other._units;
        _unitType = _other._unitType;
    }
    /**
        @return type of units |USE_HOUR| or |USE_DAY| or |USE_WEEK| or |USE_MONTH|
    */
    public final int getunitType() { return _unitType; }
    /**
        Set type of units
        @param _t    type of units
    */
    public final void setunitType(final int _t) { _unitType = _t; }
    /**
        Set the number of time units
        @param _i number of time units
    */
    public final void setTimeUnits(final int _i) { _units = _i; }
    /**
        @return number of time units
    */
    public final int getTimeUnits() { return _units; }
}
