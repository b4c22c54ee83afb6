/*
 * Holds the settings for files found open during a job: action and method flags kept as long bit
 * sets, a retry count and a retry interval. It starts with the retry-now action, no method bits
 * and zero retries.
 */
package cai.arcserve.backend.jobscript;

public class ASQOpenFileInfo {
	
	// open file action flags
	public final static int ASOFA_SKIP = 0;
	public final static int ASOFA_RETRYNOW = 1;
	public final static int ASOFA_RETRYEOS = 2;
	
	// open file method flags
	public final static int ASOFM_DENYNONEIFDWF = 0;
	public final static int ASOFM_DENYNONEONLY = 1;
	public final static int ASOFM_DENYWRITEONLY = 2;
	public final static int ASOFM_LOCKMODEIFDWF = 4;

	private long _fActions;
	private long _fMethods;
	private int _nRetryCount;
	private int _nRetryInterval;
	
	public ASQOpenFileInfo() {
		
		_fActions = ASOFA_RETRYNOW;
		_fMethods = 0;
		
		_nRetryCount = 0;
		_nRetryInterval = 0;
		
	}
	
	public final void setFActions(long fActions)	{_fActions = fActions;}

	public final long getFActions()	{return _fActions;}

	public final void actionOptionOn(int flag)	{_fActions |= flag;}

	public final void actionOptionOff(int flag)	{_fActions &= ~flag;}

	/**
	 * True if any bit of flag is set in _fActions.
	 */
	public final boolean isActionOption(int flag) {
		return ((_fActions & flag) != 0) ? true : false;
	}

	public final void setFMethods(long fMethods)	{_fMethods = fMethods;}
	
	public final long getFMethods()	{return _fMethods;}
	
	public final void setRetryCount(int nRetryCount)	{_nRetryCount = nRetryCount;}
	
	public final int getRetryCount()	{return _nRetryCount;}
	
	public final void setRetryInterval(int nRetryInterval)	{_nRetryInterval = nRetryInterval;}
	
	public final int getRetryInterval()	{return _nRetryInterval;}
	
}
