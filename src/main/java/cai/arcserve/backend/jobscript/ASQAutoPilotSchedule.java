package cai.arcserve.backend.jobscript;

import java.util.Date;

public class ASQAutoPilotSchedule extends ASQRotationSchedule
{    
    /// AutoPilot Options
    public static final int  QJAPO_RETRYMISSED          =1;
    public static final int  QJAPO_RECYCLEWEEKLY        =2;
    public static final int  QJAPO_GROOM                =4;
    public static final int  QJAPO_APPENDTAPES          =8;

    /// AutoPilot Methods
    public static final int  QJAPM_GRANDFATHER          =0;     /// Methods (Full/Inc/Diff)
    public static final int  QJAPM_ARCHBITINCR          =1;
    public static final int  QJAPM_ARCHBITDIFF          =2;
    public static final int  QJAPM_MODDATEDIFF          =3;
    public static final int  QJAPM_ROTATION             =4;

    // Methods for GFS
    public static final int  QJAPD_OFF                  =0;     /// Disabled
    public static final int  QJAPD_FULL                 =1;     /// Full Backup
    public static final int  QJAPD_DIFFMODDATE          =2;     /// Differential by Modification Date
    public static final int  QJAPD_DIFFARCHBIT          =3;     /// Differential by Archive Bits
    public static final int  QJAPD_INCRARCHBIT          =4;     /// Incremental
    
    //Aditional Methods for AutoPilot Rotation Schedule
    public static final int  QJAPD_WEEKLY               =5;     /// Weekly Backup
    public static final int  QJAPD_MONTHLY              =6;     /// Monthly Backup


    //Methods for AutoPilot Rotation Schedule
    public static final int  QJMD_SUN         			= 0;      /// Full on Sunday
    public static final int  QJMD_MON         			= 1;      /// Full on Monday
    public static final int  QJMD_TUE       			=2;       /// Full on Tuesday
    public static final int  QJMD_WED        			=3;       /// Full on Wednesday
    public static final int  QJMD_THU       			=4;       /// FUll on Thursday
    public static final int  QJMD_FRI         			= 5;      /// Full on Friday
    public static final int  QJMD_SAT         			= 6;      /// Full on Saturday
    
    public ASQAutoPilotSchedule()
    {
    }
    /** get the type of this schedule */
    public int getType( )
    {
	return ASQS_AUTOPILOT;
    }
    
   
  
    /**
     * this() does no setup. The counts, options and method keep their initial 0, and the pool
     * names stay null.
     */
    public ASQAutoPilotSchedule( String setName, String setPW )
    {
		this();
		_setName = setName;
		_setPW = setPW;
	
    }

    /** Sets the set password */
    public final void setSetPW(String setPW)
    {
		_setPW = setPW;
    }
    
    /** Retrieves the set password */
    public final String getSetPW()
    {
		return _setPW;
    }
    
    public final void setSaveMonthly(int saveMonthly)
    {
        _saveMonthly=saveMonthly;
    }
    
    public final int getSaveMonthly()
    {
        return _saveMonthly;
    }
    
    public final void setSaveWeekly(int saveWeekly)
    {
        _saveWeekly=saveWeekly;
    }
    
    public final int getSaveWeekly()
    {
        return _saveWeekly;
    }
    
    public final void setSaveDaily(int saveDaily)
    {
        _saveDaily=saveDaily;
    }
    
    public final int getSaveDaily()
    {
        return _saveDaily;
    }
    
    public final void setOptions(int options)
    {
        _options= options;
    }
    
    public final int getOptions()
    {
        return _options;
    }
    
    
    
    public final void setMonths(int nMonths)
    {
        _nMonths=nMonths;
    }
    
    public final int getMonths()
    {
        return _nMonths;
    }
    public final void setCopies(int nCopies)
    {
        _nCopies=nCopies;
    }
    
    public final int getCopies()
    {
        return _nCopies;
    }
    
    
    /**
     * Stores all three pool names at once. Null is kept as given.
     */
    public final void setGFSPoolNames(String poolG, String poolF, String poolS)
    {
        _poolG=poolG;
        _poolF=poolF;
        _poolS=poolS;
    }
    
    /**
     * Results come back through the value field of each holder, so all three holders must be
     * non-null.
     */
    public final void getGFSPoolNames(cai.lang.PString poolG, cai.lang.PString poolF,cai.lang.PString poolS)
    {
        poolG.value = _poolG;
        poolF.value = _poolF;
        poolS.value = _poolS;
        
    }
    
    
    public final int getAPMethod()
    {
        return _apMethod;
    }
    
    public final void setAPMethod(int apMethod)
    {
        _apMethod=apMethod;
    }

  
    /**
     * Only the two-argument constructor assigns _setName. No accessor for it exists in this class.
     */
    private String		_setName;
    private String		_setPW; 
	//Additional stuff for autopilot
	private int			_saveMonthly=0,_saveWeekly=0,_saveDaily=0, _options=0;
	private int			_nMonths=0; //number of months to run the backup
	private int 		_nCopies=0; //number of copies of data set to make
	private int			_apMethod=0;
	private	String		_poolG, _poolF, _poolS;		//names of the gfs pools
	private Date		_ptime;
    
} // End ASQAutoPilotSchedule
