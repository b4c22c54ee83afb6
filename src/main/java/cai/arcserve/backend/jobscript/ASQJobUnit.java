/*
 * Holds one scheduled unit of a job: a backup method code, a media name, a tape serial, an
 * execution time and an append-or-overwrite option. The string setters and getters translate
 * between the numeric codes and display words such as "Full" or "Append". A string that matches no
 * word leaves the field unchanged, and a code with no word reads back as "Unknown".
 */
package cai.arcserve.backend.jobscript;

import java.util.Calendar;
import java.util.Date;

public class ASQJobUnit
{
	public static final int	AP_OFFDAY =						0;
	public static final int	AP_FULL =						1;
	public static final int	AP_DIFFERENTIAL =				2;
	public static final int	AP_INCREMENTAL =				4;
	public static final int	AP_INCRMODDATE =				5;

	public static final int APO_APPEND =					0;
	public static final int	APO_OVERWRITE =					1;

	/**
	 * Created once when the class loads, so every unit left at the default, or set with
	 * "<Default>", holds this same Date object.
	 */
	public static final Date theDefaultTime = new Date();

	// variables
	int							_jobType;
	String						_mediaName;
	String                      _serialNumberStr;
	long						_serialNumber;
	Date						_execTime;
	int							_options;

	/**
	 * Taken when the unit is constructed, it supplies the year, month and day for times given as
	 * strings, so a time parsed later still falls on the day the unit was created.
	 */
	private Date theDate = new Date();
		
	public ASQJobUnit()
	{
		_execTime = theDefaultTime;
		_options = APO_APPEND;
	}

	// accessor routines:

	public final int getJobType()									{return(_jobType);}
        /**
         * Codes without a case here, such as AP_INCRMODDATE (5), come back as "Unknown".
         */
        public final String getJobTypeString() {
            switch(_jobType)	{
                    case AP_OFFDAY:
                        return "Off";
                    case AP_FULL:
                        return "Full";
                    case AP_DIFFERENTIAL:
                        return "Differential";
                    case AP_INCREMENTAL:    
                        return "Incremental";
            }    
            return "Unknown";
        }    
        
	public final void setJobType(int jobType)						{_jobType = jobType;}
        /**
         * Matching is exact and case-sensitive; any other string leaves _jobType as it was, and a
         * null argument throws NullPointerException from equals.
         */
        public final void setJobType(String jobType) {
            if (jobType.equals("Full"))
		setJobType(AP_FULL);
            else if(jobType.equals("Differential"))
                    setJobType(AP_DIFFERENTIAL);
            else if (jobType.equals("Incremental"))
                     setJobType(AP_INCREMENTAL);
            else if (jobType.equals("Off"))
                    setJobType(AP_OFFDAY);
        }
        
	public final String getMediaName()								{return _mediaName;}
	public final void setMediaName(String mediaName)				{_mediaName = mediaName;}

	public final String getTapeSerialNumber()                       {return _serialNumberStr;}
	public final void setTapeSerialNumber(String serialNumberStr)   {_serialNumberStr = serialNumberStr;}

	public final int getOptions()									{return(_options);}
	public final String getOptionString(){
             if (_options == APO_APPEND)
                    return "Append";
             else if(_options == APO_OVERWRITE)
                    return "Overwrite";
            return "Unknown";
        }
             
        public final void setOptions(int options)						{_options = options;}
        /**
         * Only the exact words "Overwrite" and "Append" change _options; any other string is
         * ignored.
         */
        public final void setOptions(final String option){
            if (option.equals("Overwrite"))
                setOptions(APO_OVERWRITE);
            else if(option.equals("Append"))
                   setOptions(APO_APPEND);
                
        }
            
	public final long getSerialNumber()									{return _serialNumber;}
	public final void setSerialNumber(long serialNumber)				{_serialNumber = serialNumber;}
	
	public final Date getExecTime()									{return(_execTime);}
	public final void setExecTime(Date execTime)					{_execTime = execTime;}
        /**
         * Only characters 0-1 and 3-4 are read, so the separator is not checked; "14:30" becomes
         * 14:30:00 on theDate's day, while fewer than five characters throw
         * StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
         */
        public final void setExecTime(String execTime) {
            if (execTime.equals("<Default>"))
                setExecTime(theDefaultTime);
            else {
                // expects "HH:MM"; the date part comes from theDate
                Calendar cal = Calendar.getInstance();
                cal.setTime(theDate);
                // This set call does not touch milliseconds, so the milliseconds of theDate carry
                // over into the result.
                cal.set(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE),
                                Integer.parseInt(execTime.substring(0, 2)),
                                Integer.parseInt(execTime.substring(3, 5)),0);
                setExecTime(cal.getTime());
            }


        }
	
        
	/**
	 * Overloads rather than overrides Object.equals, so collections still compare by identity;
	 * this version returns false for every argument, including the same unit.
	 */
	public final boolean equals(ASQJobUnit source) {return false;}
}

/* end class ASQJobUnit */
