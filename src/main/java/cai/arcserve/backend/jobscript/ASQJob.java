/*
 * Abstract base for a job script entry that keeps the job's identity, status, option bits, before-
 * and after-job commands, report delivery targets, schedule, credentials, tape timeouts and exit
 * code. Subclasses supply only jobType, and nearly every other member is a getter/setter pair that
 * stores its value as given. The option bits live in one int that setOptions, optionOn and
 * optionOff change and isOption tests. The fax, e-mail and print queue holders start null and are
 * checked with the matching exists methods, except that getFaxInfo creates a fax holder on demand.
 * The static getJobTypeString turns a QJT code into a display name.
 */
package cai.arcserve.backend.jobscript;

import cai.lang.PString;

public abstract class ASQJob  
{
	// script job types
	
	public final static int	QJT_DISKBACKUP					   = 0;		
	public final static int	QJT_TAPEBACKUP					   = 1;		
	public final static int	QJT_APDISKBACKUP				   = 2;		
	public final static int	QJT_APTAPEBACKUP			 	   = 3;		
	public final static int	QJT_APDISKMAKEUP			 	   = 4;		
	public final static int	QJT_APTAPEMAKEUP			 	   = 5;		
	public final static int	QJT_DISKRESTORE					   = 6;		
	public final static int	QJT_TAPERESTORE					   = 7;		
	public final static int	QJT_MERGETAPE					   = 8;		
	public final static int	QJT_DBBACKUP					   = 9;		
	public final static int	QJT_DBRESTORE					   = 10;	
	public final static int	QJT_COMPARE						   = 11;	
	public final static int	QJT_COUNT						   = 12;	
	public final static int	QJT_PURGE						   = 13;	
	public final static int	QJT_SCANTAPE					   = 14;	
	public final static int	QJT_DISKGROOM				 	   = 15;	
	public final static int	QJT_TAPECOPY					   = 16;
	public final static int	QJT_DBRECOVER					   = 17;	
	public final static int	QJT_DBPRUNE						   = 18;	
	public final static int	QJT_VIRUSSCAN					   = 19;	
	public final static int	QJT_ROTATIONTAPEBACKUP		       = 20;
	public final static int	QJT_ROTATIONTAPEMAKEUP		 	   = 21;
	public final static int	QJT_CONVERSIONJOB				   = 22;
	/**
	 * Codes 23 to 29 have no constant, and the two DBA codes, 30 and 31, are not matched in
	 * getJobTypeString, so they display as Backup.
	 */
	public final static int	QJT_DBA_BACKUP					   = 30;
	public final static int	QJT_DBA_SAP						   = 31;
	
	// script job states
	
	public final static int	QJS_READY					   = 0;	
	public final static int	QJS_HOLD					   = 1;	
	public final static int	QJS_ACTIVE					   = 2;	
	public final static int	QJS_DONE					   = 3;	

	//
	//		script job options
	//
	
	public final static int	QJDTO_NOASDBREC					= 0x00000001;			// don't record in AS database
	/**
	 * Every QJDTO_ flag is one bit of the single int held in _options.
	 */
	public final static int	QJDTO_FAXRPTFILE			    = 0x00000002;			// fax report file
	public final static int	QJDTO_EMAILRPTFILE			    = 0x00000004;			// e-mail report file
	public final static int	QJDTO_PRINTRPTFILE			    = 0x00000008;			// print queue report file
	public final static int	QJDTO_FULLDTLRPTFILE		    = 0x00000010;			// print full detail report
	public final static int	QJDTO_CLEARALLCONN		 	   = 0x00000020;			
	public final static int	QJDTO_SNMPMSG				    = 0x00000040;			
	public final static int	QJDTO_NORPTFILE				    = 0x00000080;			// no report file will be written for this job
	public final static int	QJDTO_SKIP_DELAY		 	   = 0x00001000;			// skip original start delay
	public final static int	QJDTO_SKIP_JOB				    = 0x00002000;			// skip actual data movement phase of job
	public final static int	QJDTO_SKIP_POST			 	   = 0x00004000;			// skip post processing phase of job
	public final static int	QJDTO_B_INTERLEAVEDJOB 	 	   = 0x00000800;			
	/**
	 * From here the flags are grouped by prefix, and the groups reuse the same bits:
	 * QJDTO_B_MIGRATE, QJDTO_A_NEWFILES, QJDTO_P_REMOVEDIRS and QJDTO_S_NOTIFYEACHSESSION are all
	 * 0x00010000. A set bit therefore means whatever the group in use assigns to it, and isOption
	 * cannot tell the groups apart.
	 */
	public final static int	QJDTO_B_MIGRATE				    = 0x00010000;			
	public final static int	QJDTO_B_COMPARE				    = 0x00020000;			
	public final static int	QJDTO_B_VERIFY				    = 0x00040000;			
	public final static int	QJDTO_B_CLEARARCHBIT		    = 0x00080000;			
	public final static int	QJDTO_B_NOESTIMATE			    = 0x00100000;			
	
	/**
	 * Same value as QJDTO_NOASDBREC, 0x00000001, so to isOption setting one of them sets both.
	 */
	public final static int	QJDTO_B_PARTIALASDBREC	 	   = 0x00000001;			
	
	public final static int	QJDTO_B_NOARCSERVEDB	 	   = 0x00400000;			// don't backup asdb files
	public final static int	QJDTO_B_ENCRYPTFILES	 	   = 0x00800000;			// encrypt files
	public final static int	QJDTO_B_COMPRESSFILES	 	   = 0x01000000;			// compress files

	public final static int	QJDTO_B_STRIPING		 	   = 0x02000000;			// striping option

	public final static int	QJDTO_B_COMPARE_FIRSTNMB	   = 0x04000000;			// compare first NNN megabytes only
	public final static int	QJDTO_B_VIRSCANSKIP		 	   = 0x08000000;			// Skip all infected files reported by Virus Scan.
	public final static int	QJDTO_B_VIRSCANDELETE	 	   = 0x10000000;			// Delete all infected files reported by Virus Scan
	public final static int	QJDTO_B_VIRSCANRENAME	 	   = 0x20000000;			// Rename all infected files reported by Virus Scan
	public final static int	QJDTO_B_VIREXECONLY				= 0x40000000;			// Only check executable files
	/**
	 * The hex literal 0x80000000 is the int sign bit, so its value is Integer.MIN_VALUE and any
	 * options value with it set is negative; isOption still works because it tests for a nonzero
	 * result rather than a positive one.
	 */
	public final static int	QJDTO_B_EJECTTAPE				= 0x80000000; 			// eject tape
	public final static int	QJDTO_A_NEWFILES		 	   = 0x00010000;			
	public final static int	QJDTO_A_MIRROR			 	   = 0x00020000;			
	public final static int	QJDTO_A_MIGRATE			 	   = 0x00040000;			
	public final static int	QJDTO_A_CLEARARCHBIT			   = 0x00080000;			
	public final static int	QJDTO_A_CREATEEMPTYDIR	 	   = 0x00200000;			
	public final static int	QJDTO_A_CREATEWHOLEPATH 	   = 0x00400000;			
	public final static int	QJDTO_A_CREATETOPDIRS	 	   = 0x00800000;			
	public final static int	QJDTO_A_NOTRUSTEES		 	   = 0x01000000;			
	public final static int	QJDTO_A_USERSPACERES	 	   = 0x02000000;			
	public final static int	QJDTO_A_DIRSPACERES		 	   = 0x04000000;			
	public final static int	QJDTO_A_VIRSCANSKIP		 	   = 0x08000000;			
	public final static int	QJDTO_A_VIRSCANDELETE		   = 0x10000000;		
	public final static int	QJDTO_A_VIRSCANRENAME		   = 0x20000000;			
	public final static int	QJDTO_A_VIREXECONLY		 	   = 0x40000000;			

	public final static int	QJDTO_R_CLEARARCHBIT	 	   = 0x00080000;			
	public final static int	QJDTO_R_SYSTEMFILES		 	   = 0x00100000;			
	public final static int	QJDTO_R_CREATEEMPTYDIR	 	   = 0x00200000;			
	public final static int	QJDTO_R_CREATEWHOLEPATH 	   = 0x00400000;			
	public final static int	QJDTO_R_CREATETOPDIRS	 	   = 0x00800000;			
	public final static int	QJDTO_R_NOTRUSTEES		 	   = 0x01000000;			
	public final static int	QJDTO_R_USERSPACERES	 	   = 0x02000000;			
	public final static int	QJDTO_R_DIRSPACERES		 	   = 0x04000000;			
	public final static int	QJDTO_R_DBRESTORE		 	   = 0x08000000;			
	public final static int	QJDTO_R_FILEOWNERONLY	 	   = 0x10000000;			
	public final static int	QJDTO_R_ORGLOCATION		 	   = 0x20000000;			
	/**
	 * The restore eject flag uses 0x40000000, the same bit as QJDTO_B_VIREXECONLY, while the B_
	 * eject flag uses 0x80000000.
	 */
	public final static int	QJDTO_R_EJECTTAPE			   	   = 0x40000000;			

	public final static int	QJDTO_C_VIRSCANSKIP		 	   = 0x08000000;			
	public final static int	QJDTO_C_VIRSCANDELETE	 	   = 0x10000000;			
	public final static int	QJDTO_C_VIRSCANRENAME	 	   = 0x20000000;			
	public final static int	QJDTO_C_VIREXECONLY		 	   = 0x40000000;	

	public final static int	QJDTO_P_REMOVEDIRS		 	   = 0x00010000;			// If selected for purge, then remove directories even 
																				// though no files or subdirectories are selected for 
																				// purge.

	public final static int	QJDTO_S_NOTIFYEACHSESSION	    = 0x00010000;			
	public final static int	QJDTO_S_NOTIFYEACHDBSESSION     = 0x00020000;			
	
	// 
	//	script job methods
	//
	
	public final static int	METHOD_CUSTOM				   = 0;			// custom
	public final static int	METHOD_FULL					   = 1;			// full
	public final static int	METHOD_INCREMENTAL			   = 2;			// incremental
	public final static int	METHOD_DIFFERENTIAL			   = 3;			// differential
	
	// alert flags
	public final static int AF_ONSUCCESS  			= 	0x0001;		// Notify user on successful completion.
	public final static int AF_ONINCOMPLETE 		=	0x0002;		// Notify user if job completed with file errors.
	public final static int AF_ONFAILURE  			= 	0x0004;		// Notify user on failure
	public final static int AF_ONCANCEL   			= 	0x0008;		// Notify user on cancel
	public final static int AF_ONVIRUS 				= 0x0010;		// Notify user when a virus has been found
	/**
	 * Bits 0x0001 to 0x0010 choose which outcomes raise an alert, and bits from 0x0080 up add a
	 * log or choose how the alert is sent; values are combined with OR, so alerting by e-mail on
	 * failure is AF_ONFAILURE | AF_EMAIL = 0x0404.
	 */
	public final static int AF_ATTACHLOG 			= 0x0080;		// Attach a log file in the alert message
	public final static int AF_BROADCAST 			= 0x0100;		// Send alert by broadcast
	public final static int AF_PAGER 				= 0x0200;		// Send alert to pager
	public final static int AF_EMAIL 				= 0x0400;		// Send alert by email
	public final static int AF_TTICKET	 			= 0x0800;		// Create a trouble ticket entry
	public final static int AF_SNMP		 			= 0x1000;		// Send alert by SNMP
	
	// media type
	public final static int ASQM_ALL 		= 0;
	public final static int ASQM_CURRENT 	= 1;

	
	/**
	 * The only value isEqual compares; it stays 0 until setJobID is called.
	 */
	private int	  		_jobID;
	private int	  		_jobStatus;
	private int	  		_scriptType;
	private int 		_options;
	/**
	 * These String fields start empty rather than null, so their getters return an empty string
	 * until they are set; _machineAddress has no initializer, so getMachineAddress returns null
	 * until setMachineAddress is called.
	 */
	private	String  	_hostName = "";
	private	String  	_name = "";
	private	String  	_reportFile = "";
	private	String  	_beforeJob = "";
	private	String  	_afterJob = "";
	private int 		_beforeJobWait;
	private	String  	_comments = "";
	private	String  	_owner = "";
	private	String  	_password = "";
	private	String  	_fileName = "";
	private	String  	_poolName = "";
	private	String  	_jobVersion = "";
	private	String  	_scriptUser = "";
	private	String  	_scriptPW = "";
	private	String  	_machineName = "";
	private	String  	_machineUser = "";
	private	String  	_machinePassword = "";
	private	String		_machineAddress;	
	private ASQFax 		_faxInfo;
	private ASQEMail 	_emailInfo;
	private ASQSchedule _schedule;
	private	ASQPrintQueue	_printQueue;
	private int 		_tapeTimeout;
	private int 		_spanTimeout;
	/**
	 * These true initializers are overwritten, because field initializers run before the
	 * constructor body, which sets both to false; a new job therefore reports SNMPOn and TNGOn as
	 * false.
	 */
	private boolean		_snmp = true;
	private boolean 	_tng = true;
	private int 		_onExitCode;
	

	public ASQJob() 
	{
		// A job built without a name is named NONAME.
		this("NONAME");
	}
	
	public ASQJob(String name)
	{
		// The name is stored as given, even null, and no setter for it exists, so it is fixed once
		// the job is constructed.
		_name = name;
		_faxInfo = null;
		_emailInfo = null;
		_printQueue = null;
		_beforeJobWait = 0;
		_options = 0;
		// A new job starts in QJS_READY with no options set, no schedule, and no fax, e-mail or
		// print queue holder.
		_jobStatus = QJS_READY;
		_schedule = null;
		_scriptType = 0;
		_scriptPW = "";
		_scriptUser = "";
		// A new job gets 5 for the new-tape timeout and 9999 for the span timeout; both numbers
		// are stored unchanged, and no unit is applied here.
		_tapeTimeout = 5;
		_spanTimeout = 9999;
		_snmp = false;
		_tng = false;
		_onExitCode = 0;
		_comments = "";
	}

	/**
	 * Only _jobID is compared, so two different jobs whose IDs were never set (both 0) count as
	 * equal. This is a separate method, not an override of equals, so collections never call it.
	 */
	public boolean isEqual(Object c)
	{
		if (c instanceof ASQJob)
		{
			ASQJob job = (ASQJob)c;
			if (_jobID == job._jobID) return true;
		}
		return false;
	}
	
	public abstract int jobType();

	
	public int getScriptType()
	{
		return _scriptType;
	}
	
	public void setScriptType(int scriptType)
	{
		_scriptType = scriptType;
	}
	
	/**
	 * Accepts any int; nothing checks it against the four QJS_ states.
	 */
	public void setJobStatus(int jobStatus)
	{
		_jobStatus = jobStatus;
	}

	public int getJobStatus()
	{
		return _jobStatus;
	}

	public void setJobID(int jobID)
	{
		_jobID = jobID;
	}

	public int getJobID()
	{
		return _jobID;
	}
	
	public String getJobName()
	{
		return _name;
	}
	
	public String getJobVersion()
	{
		return _jobVersion;
	}

	public void setJobVersion(String jobVersion)
	{
		_jobVersion = jobVersion;
	}
	
	public String getFileName()
	{
		return _fileName;
	}

	public void setFileName(String fileName)
	{
		_fileName = fileName;
	}

	public int getOptions()
	{
		return _options;
	}

	public void setOptions(int options)
	{
		_options = options;
	}

	/**
	 * Sets every bit in flag and leaves the rest alone: options 0x0002 with optionOn(0x0080)
	 * becomes 0x0082.
	 */
	public void optionOn(int flag)
	{
		_options = _options | flag;
	}
	/**
	 * ANDs with the complement, so only the given bits are cleared: 0x0082 with optionOff(0x0002)
	 * becomes 0x0080.
	 */
	public void optionOff(int flag)
	{
		_options = _options & ~flag;
	}
	/**
	 * True if any bit of flag is set, not all of them: with options 0x0002, isOption(0x0006) is
	 * true.
	 */
	public boolean isOption(int flag)
	{
		return ((_options & flag) != 0) ? true : false;
	}
	

	public String getReportFile()
	{
		return _reportFile;
	}

	public void setReportFile(String reportFile)
	{
		_reportFile = reportFile;
	}

	public String getBeforeJob()
	{
		return _beforeJob;
	}

	public void setBeforeJob(String beforeJob)
	{
		_beforeJob = beforeJob;
	}

	public int getBeforeJobWait()
	{
		return _beforeJobWait;
	}

	public void setBeforeJobWait(int beforeJobWait)
	{
		_beforeJobWait = beforeJobWait;
	}

	public String getAfterJob()
	{
		return _afterJob;
	}

	public void setAfterJob(String afterJob)
	{
		_afterJob = afterJob;
	}

	public String getComments()
	{
		return _comments;
	}

	public void setComments(String comments)
	{
		_comments = comments;
	}

	public String getOwner()
	{
		return _owner;
	}
	
	public void setOwner(String owner)
	{
		_owner = owner;
	}
	
	public String getPassword()
	{
		return _password;
	}

	public void setPassword(String password)
	{
		_password = password;
	}
	
	public String getHost()
	{
		return _hostName;
	}

	public void setHost(String hostName)
	{
		_hostName = hostName;
	}

	public void setSchedule(ASQSchedule schedule)
	{
		_schedule = schedule;
	}
	
	public ASQSchedule getSchedule()
	{
		return _schedule;
	}

	/**
	 * Only a null test; setPrintQueue(null) makes it false again, and emailInfoExists and
	 * faxInfoExists work the same way.
	 */
	public boolean printQueueExists()
	{
		if (_printQueue == null) return false;
		return true;
	}

	
	public void setPrintQueue(ASQPrintQueue printQueue)
	{
		_printQueue = printQueue;
	}
	
	public ASQPrintQueue getPrintQueue()
	{
		return _printQueue;
	}

	public boolean emailInfoExists()
	{
		if (_emailInfo == null) return false;
		return true;
	}

	public void setEMailInfo(ASQEMail emailInfo)
	{
		_emailInfo = emailInfo;
	}
	
	public ASQEMail getEMailInfo()
	{
		// Returns null when nothing is set, unlike getFaxInfo.
		return _emailInfo;
	}

	public boolean faxInfoExists()
	{
		if (_faxInfo == null) return false;
		return true;
	}


	public void setFaxInfo(ASQFax faxInfo)
	{
		_faxInfo = faxInfo;
	}
	
	public ASQFax getFaxInfo()
	{
		// The fax holder is created lazily on first read, so after any call to getFaxInfo,
		// faxInfoExists returns true. Callers that only want to check should call faxInfoExists
		// first.
		if (_faxInfo == null)
			_faxInfo = new ASQFax();
		return _faxInfo;
	}
	
	public String getPoolName()
	{
		return _poolName;
	}

	public void setPoolName(String poolName)
	{
		_poolName = poolName;
	}

	public void setScriptUserID(String scriptUser, String scriptPW)
	{
		_scriptUser = scriptUser;
		_scriptPW = scriptPW;
	}

	/**
	 * Writes into the caller's holders through their value field; both holders must be non-null,
	 * or a NullPointerException is thrown.
	 */
	public void getScriptUserID(PString scriptUser, PString scriptPW)
	{
		scriptUser.value = _scriptUser;
		scriptPW.value = _scriptPW;
	}

	public String getMachineName()
	{
		return _machineName;
	}

	public void setMachineName(String machineName)
	{
		_machineName = machineName;
	}
	
	public String getMachineUser()
	{
		return _machineUser;
	}
	
	public void setMachineUser(String machineUser)
	{
		_machineUser = machineUser;
	}
	
	/**
	 * Sets the user and password together, while the one-argument form changes only the user and
	 * keeps the stored password.
	 */
	public void setMachineUser(String machineUser, String machinePassword)
	{
		_machineUser = machineUser;
		_machinePassword = machinePassword;
	}

	public String getMachinePassword()
	{
		return _machinePassword;
	}
	public void setMachinePassword(String machinePassword)
	{
		_machinePassword = machinePassword;
	}

	public String getMachineAddress()
	{
		return _machineAddress;
	}
	public void setMachineAddress(String machineAddress)
	{
		_machineAddress = machineAddress;
	}
	
	
	/**
	 * Stored as given, without range checks; the same holds for setSpanTapeTimeout.
	 */
	public void setNewTapeTimeout(int tapeTimeout)
	{
		_tapeTimeout = tapeTimeout;
	}
	
	public int getNewTapeTimeout()
	{
		return _tapeTimeout;
	}

	public void setSpanTapeTimeout(int spanTimeout)
	{
		_spanTimeout = spanTimeout;
	}
	
	public int getSpanTapeTimeout()
	{
		return _spanTimeout;
	}
	/**
	 * This flag is separate from the QJDTO_SNMPMSG bit, and neither SNMP setter touches _options.
	 */
	public void setSNMPOn()
	{
		_snmp = true;
	}
	public void setSNMPOff()
	{
		_snmp = false;
	}
	public boolean SNMPOn()
	{
		return _snmp;
	}

	public void setTNGOn()
	{
		_tng = true;
	}
	public void setTNGOff()
	{
		_tng = false;
	}
	public boolean TNGOn()
	{
		return _tng;
	}

	// on exit code

	public void setOnExitCode(int code)
	{
		_onExitCode = code;
	}

	public void setOnExitCode(String code)
	{
		// Integer.parseInt does no trimming, so "12" gives 12, but " 12", non-numeric text,
		// out-of-range values or null throw NumberFormatException and leave the stored code
		// unchanged.
		_onExitCode = Integer.parseInt(code);
	}

	public int getOnExitCode()
	{
		return _onExitCode;
	}


	public static final String getJobTypeString(int jobType)
	{
		// The disk and tape variants of a job map to the same name, so the text cannot tell them
		// apart.
		switch(jobType)
			{

				case ASQJob.QJT_APDISKBACKUP: return "GFS Rotation Backup";
				case ASQJob.QJT_APDISKMAKEUP: return "GFS Rotation Makeup";

				case ASQJob.QJT_APTAPEBACKUP: return  "GFS Rotation Backup";
				case ASQJob.QJT_ROTATIONTAPEBACKUP: return  "Rotation Backup";

				case ASQJob.QJT_APTAPEMAKEUP: return "GFS Rotation Makeup";
				case ASQJob.QJT_ROTATIONTAPEMAKEUP: return "Rotation Makeup";
				
				case ASQJob.QJT_DISKBACKUP: return "Backup";					
				case ASQJob.QJT_TAPEBACKUP: return "Backup";

				case ASQJob.QJT_DISKRESTORE: return "Restore";
				case ASQJob.QJT_TAPERESTORE: return "Restore";

				case ASQJob.QJT_MERGETAPE: return "Merge";

				case ASQJob.QJT_DBBACKUP: return "Selective DB Backup";
				case ASQJob.QJT_DBRESTORE: return  "Selective DB Restore";		

				case ASQJob.QJT_COMPARE: return "Compare";		
				case ASQJob.QJT_COUNT: return "Count";						           
				case ASQJob.QJT_PURGE: return "Purge";							
				case ASQJob.QJT_SCANTAPE: return "Scan";					 	
				case ASQJob.QJT_DISKGROOM: return "Disk Grooming";								 	
				case ASQJob.QJT_TAPECOPY: return "Copy";							   
				case ASQJob.QJT_DBPRUNE: return "Prune AS DB - UnAttended";	
				case ASQJob.QJT_DBRECOVER: return "Recover AS DB";											 	
				case ASQJob.QJT_VIRUSSCAN: return "Virus Scan - Attended";
				case ASQJob.QJT_CONVERSIONJOB: return "Conversion Job for NetWare";					 
			}
		// Any code with no case, such as QJT_DBA_BACKUP or an undefined number, falls through to
		// Backup, so this result does not prove the job is a backup.
		return "Backup";					
	}
		
}
