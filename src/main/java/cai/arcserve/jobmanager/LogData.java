/*
 * Holds the logging and alert settings that are edited as one unit, plus an isDirty flag. They are
 * a log file name, whether all activities are logged, SNMP and TNG alert switches, and optional
 * printer and email outputs with their targets. The constructor sets empty strings, turns logging
 * and both alerts on, and turns printer and email output off.
 */
package cai.arcserve.jobmanager;

/**
 * Define AW log data.
 */
public class LogData implements Cloneable {
    public boolean isDirty;
    public String theLogFilename;
    public boolean isLogAllActivities;
    public boolean isEnableSNMPAlert;
    public boolean isEnableTNGAlert;
    public boolean isPrinterOutput;
    public String  thePrinterName;
    public boolean isEmailOutput;
    public String  theEmailAddress;

    /**
     * Constructor.
     */
    public LogData() 
    { 
    	isDirty = false;
    	theLogFilename = "";
    	isLogAllActivities = true;
    	isEnableSNMPAlert = true;
    	isEnableTNGAlert = true;
    	isPrinterOutput = false;
    	thePrinterName = "";
    	isEmailOutput = false;
    	theEmailAddress = "";
    }

    /**
     * Synchronized clone.
     */
    public synchronized Object clone() 
    {
	// super.clone copies the flags before the strings are replaced. A null string field throws
	// NullPointerException here, so the string fields must stay non-null, as the constructor
	// leaves them.
	try {
	    /* Shallow copy. */
	    LogData theLogData = (LogData) super.clone();
	    
	    /* Make a deep copy of Strings. */
	    theLogData.theLogFilename = new String(theLogFilename);
	    theLogData.thePrinterName = new String(thePrinterName);
	    theLogData.theEmailAddress = new String(theEmailAddress);

	    return (Object) theLogData;
	} catch (CloneNotSupportedException e) {
	    /* Shouldn't happen since we are Cloneable. */
	    throw new InternalError();
	}
    }

    /**
     * Convert to string.
     */
    public String toString() {
	// Starts with a prefix looked up from StringSet, then lists every field in declaration order
	// except isDirty.
	return new StringBuffer(String.valueOf(StringSet.getString("LogData(Logname.EQ."))).append(theLogFilename)
	    .append(", isLogAll = ").append(isLogAllActivities)
	    .append(", isSNMP = ").append(isEnableSNMPAlert)
	    .append(", isTNG = ").append(isEnableTNGAlert)
	    .append(", isPrintOut = ").append(isPrinterOutput)
	    .append(", PrintName = ").append(thePrinterName)
	    .append(", isEmailOutput = ").append(isEmailOutput)
	    .append(", theEmailAddress = ").append(theEmailAddress)
	    .toString();
    }
} /* LogData */
