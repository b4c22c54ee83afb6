/*
 * Holds one exception date with a job-type code and a media option code, and converts each code to
 * and from fixed English names. The String constructor and setters map names onto ASQJobUnit
 * constants, and getJobTypeString and getOptionString map them back, so known names round-trip.
 * toString joins all three values in parentheses.
 */
package cai.arcserve.backend.jobscript;

import java.util.Date;

public class ASQExceptionDay
{
	int _jobType;
	Date _exceptionTime;
	int _options;
	/**
	 * Static Date at 0 ms since the epoch, shared by every instance.
	 */
	public static Date theDefaultTime = new Date(0L);
	
	/**
	 * Leaves the time null and both codes at 0.
	 */
	public ASQExceptionDay()
	{
	}
	
	public ASQExceptionDay(Date time, int jobType, int options)
	{
		_exceptionTime = time;
		_jobType = jobType;
		_options = options;
	}
	
	public ASQExceptionDay(Date time, String jobType, String options)
	{
		_exceptionTime = time;
		setJobType(jobType);
		setOptions(options);
	}
	
	public final int getJobType()
	{
		return _jobType;
	}
	
	public final String getJobTypeString()
	{
		switch(_jobType)
			{
			case ASQJobUnit.AP_FULL: return "Full";
			case ASQJobUnit.AP_DIFFERENTIAL: return "Differential";
			case ASQJobUnit.AP_INCREMENTAL: return "Incremental";
			case ASQJobUnit.AP_INCRMODDATE: return "Incrmoddate";
			case ASQJobUnit.AP_OFFDAY: return "Off";
			}
		return "Unknown";
	}

	public final void setJobType(int jobType)
	{
		_jobType = jobType;
	}
	
	public final void setJobType(String jobType)
	{
		// Matching is exact and case-sensitive, so an unmatched name such as "full" leaves the
		// current code unchanged, and a null name throws NullPointerException; setOptions(String)
		// behaves the same way.
		if (jobType.equals("Full")) setJobType(ASQJobUnit.AP_FULL);
		else if (jobType.equals("Differential")) setJobType(ASQJobUnit.AP_DIFFERENTIAL);
		else if (jobType.equals("Incremental")) setJobType(ASQJobUnit.AP_INCREMENTAL);
		else if (jobType.equals("Incrmoddate")) setJobType(ASQJobUnit.AP_INCRMODDATE);
		else if (jobType.equals("Off")) setJobType(ASQJobUnit.AP_OFFDAY);
	}
	
	public final int getOptions()
	{
		return _options;
	}
	
	public final String getOptionString()
	{
		// Options are compared for equality, not tested as bits, so any other value, including a
		// combination, gives Unknown.
		if (_options == ASQJobUnit.APO_APPEND) return "Append";
		if (_options == ASQJobUnit.APO_OVERWRITE) return "Overwrite";
		return "Unknown";
	}
	public final void setOptions(int options)
	{
		_options = options;
	}	
	public final void setOptions(String option)
	{
		if (option.equals("Overwrite")) setOptions(ASQJobUnit.APO_OVERWRITE);
		else if (option.equals("Append")) setOptions(ASQJobUnit.APO_APPEND);
	}
	
	public final Date getExceptionTime()
	{
		return _exceptionTime;
	}

	public final void setExceptionTime(Date exceptionTime)
	{
		_exceptionTime = exceptionTime;
	}
	
	public final String toString()
	{
		// A null time is written as null in the text.
		return new StringBuffer("(").append(_exceptionTime).append(",").append(getJobTypeString()).append(", ").append(getOptionString()).append(")").toString();
	}

}
