package cai.arcserve.backend.jobscript;

/**
    Class representing additional information pertaining to an ASQTape
    @see ASQTape
*/
public class ASQTapeXtension
{
    /**
     * User and password stay null until set, because neither constructor sets them.
     */
    private String _dbUser = null;
    private String _dbPassword = null;
    /**
     * The no-argument constructor leaves this at zero. The other constructor stores its argument
     * without any check.
     */
    private long _endTime;
    /**
     * Options start at zero in both constructors.
     */
    private int _options;

    /**
        Constructor
    */
    public ASQTapeXtension() { _endTime = 0; _options = 0; }
    /**
        Constructor
    */
    public ASQTapeXtension(final long _e) {
        _endTime = _e;
        _options = 0;
    }
    /**
        Gets DB user
        @return DB user
    */
    public final String getDBuser() { return _dbUser; }
    /**
        Sets DB user
        @param _u    DB user
    */
    public final void setDBuser(final String _u) { _dbUser = _u; }
    /**
        Gets DB password
        @return DB password
    */
    public final String getDBpw() { return _dbPassword; }
    /**
        Sets DB password
        @param _p    DB password
    */
    public final void setDBpw(final String _p) { _dbPassword = _p; }
    /**
        @return Session end time
    */
    public final long getSessionEndTime() { return _endTime; }
    /**
        @param _l    Session end time
    */
    public final void setSessionEndTime(final long _l) { _endTime = _l; }
    /**
        Get Options
        @return Options
    */
    public final int getOptions() { return _options; }
    /**
        Set Options
        @param _i    Options
    */
    public final void setOptions(final int _i) { _options = _i; }
}
