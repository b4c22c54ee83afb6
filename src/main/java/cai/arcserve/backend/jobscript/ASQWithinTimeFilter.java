package cai.arcserve.backend.jobscript;

/**
    This Class is used for Within Time Filtering
    @see ASQTimeFilter
*/
public class ASQWithinTimeFilter extends ASQTimeFilter implements Cloneable
{
    /**
     * Unit codes follow ASTMRU_DAYS, ASTMRU_MONTHS and ASTMRU_YEARS (0 to 2), not ASQTime's USE_
     * constants.
     */
    int _withinTimeUnits;
    int _unitType;

    /**
        Constructor
    */
    public ASQWithinTimeFilter() {
        // The defaults are flag 0, modify time, and a window of 30 days.
        this(0, ASQTimeFilter.ASTMOBJ_MODIFYTIME);
    }
    /**
        Constructor
        @param _i    0 to include, 1 to exclude
        @param _a    ASTMOBJ_CREATETIME, ASTMOBJ_MODIFYTIME, ASTMOBJ_LASTACCESS
    */
    public ASQWithinTimeFilter(final int _i, final int _a) {
        this(_i, _a, 30, ASTMRU_DAYS);
    }
    /**
        Constructor
        @param _i    0 to include, 1 to exclude
        @param _a    ASTMOBJ_CREATETIME, ASTMOBJ_MODIFYTIME, ASTMOBJ_LASTACCESS
        @param _v    number of time units
        @param _u    ASTMRU_DAYS, ASTMRU_MONTHS, ASTMRU_YEARS
    */
    public ASQWithinTimeFilter(final int _i, final int _a, final int _v, final int _u) {
        // Passing ASTMRT_WITHIN here keeps the stored range type consistent with what getTRtype
        // returns.
        super(_i, ASQTimeFilter.ASTMRT_WITHIN, _a);
        _withinTimeUnits = _v;
        _unitType = _u;
    }
    /**
        Returns type of filter
        @return ASTMRT_WITHIN
    */
    public final int getTRtype() { return ASTMRT_WITHIN; }
    /**
        Get Filter time Units
        @return number of time units
    */
    public final int getTimeUnits() { return _withinTimeUnits; }
    /**
        Set Filter time Units
        @param _v    number of time units
    */
    public final void setTimeUnits(final int _v) { _withinTimeUnits = _v; }
    /**
        Get Unit type
        @return unit type
        @see #setTimeUnitType
    */
    public final int getTimeUnitType() { return _unitType; }
    /**
        Set Unit type
        @param _u    unit type
        @see #getTimeUnitType
    */
    public final void setTimeUnitType(final int _u) { _unitType = _u; }
    /**
        Used to view string representation in filter dialog
        @return string representation of Unit type
    */
    public final String unitTypeString() {
        // An unknown unit code gives an empty string, so toString then ends with the number and a
        // trailing space.
        switch(_unitType) {
            case ASQTimeFilter.ASTMRU_DAYS:
                return "Day(s)";
            case ASQTimeFilter.ASTMRU_MONTHS:
                return "Month(s)";
            case ASQTimeFilter.ASTMRU_YEARS:
                return "Year(s)";
            default:
                return "";
        }
    }

    public final String toString() {
        // 60 is only the starting capacity, and longer text still fits. With the defaults the
        // result is the action text followed by "|File Modified Within|30 Day(s)".
        final StringBuffer theStringBuffer = new StringBuffer(60);
        theStringBuffer.append(filterActionString());
        theStringBuffer.append("|");
        theStringBuffer.append(attrTypeString());
        theStringBuffer.append(" Within");
        theStringBuffer.append("|");
        theStringBuffer.append(_withinTimeUnits);
        theStringBuffer.append(" ");
        theStringBuffer.append(unitTypeString());

        return theStringBuffer.toString();
    }

    public synchronized Object clone() {
        // Both added fields are ints, so the inherited clone copies them by value.
        ASQWithinTimeFilter theFilter = (ASQWithinTimeFilter)super.clone();
        return theFilter;
    }
}
