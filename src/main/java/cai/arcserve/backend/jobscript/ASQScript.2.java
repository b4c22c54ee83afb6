package cai.arcserve.backend.jobscript;

// Static keyword and option tables for job scripts, and the init methods that fill
// each ordered table and its sorted copy.
public class ASQScript
{
	
	/**
	 * Each table stays null until its init method runs.
	 */
	static RWGOrderedVector	DISK_KEYWORDS ;
	static RWGOrderedVector	DISKITEM_KEYWORDS ;
	static RWGOrderedVector	TAPE_KEYWORDS ;
	static RWGOrderedVector	TAPEITEM_KEYWORDS ;
	static RWGOrderedVector	TAPEXTENSION_KEYWORDS ;

	/**
	 * Each S_ field is filled only by its matching init method, right after the ordered table it
	 * mirrors.
	 */
	static RWGSortedVector	S_DISK_KEYWORDS ;
	static RWGSortedVector	S_DISKITEM_KEYWORDS ;
	static RWGSortedVector	S_TAPE_KEYWORDS ;
	static RWGSortedVector	S_TAPEITEM_KEYWORDS ;
	static RWGSortedVector	S_TAPEXTENSION_KEYWORDS ;

	static RWGOrderedVector JOBTYPES ;
	static RWGOrderedVector	JOBSTATUS ;
	static RWGOrderedVector	ONCONFLICTMETHODS ;
	static RWGOrderedVector	RESTOREVIEWS ;
	static RWGOrderedVector	SCHEDULETYPES ;
	static RWGOrderedVector	JOBOPTIONS ;
	static RWGOrderedVector	BACKUPOPTIONS ;
	static RWGOrderedVector	RESTOREOPTIONS ;
	static RWGOrderedVector	SCANOPTIONS ;
	static RWGOrderedVector	EMAILTYPES ;
	static RWGOrderedVector	OFACTIONS ;
	static RWGOrderedVector	OFMETHODS ;
	static RWGOrderedVector	SKIPDAYS ;
	static RWGOrderedVector	SCRIPTOPTIONS ;

	static RWGSortedVector	S_JOBTYPES ;
	static RWGSortedVector	S_JOBSTATUS ;
	static RWGSortedVector	S_ONCONFLICTMETHODS ;
	static RWGSortedVector	S_RESTOREVIEWS ;
	static RWGSortedVector	S_SCHEDULETYPES ;
	static RWGSortedVector	S_JOBOPTIONS ;
	static RWGSortedVector	S_BACKUPOPTIONS ;
	static RWGSortedVector	S_RESTOREOPTIONS ;
	static RWGSortedVector	S_SCANOPTIONS ;
	static RWGSortedVector	S_EMAILTYPES ;
	static RWGSortedVector	S_OFACTIONS ;
	static RWGSortedVector	S_OFMETHODS ;
	static RWGSortedVector	S_SKIPDAYS ;
	static RWGSortedVector	S_SCRIPTOPTIONS ;
	
	/**
	 * Builds the disk keyword table in insertion order and its sorted counterpart. This instance
	 * method writes static fields, so every instance sees one shared result. Each call assigns new
	 * tables, so calling it again replaces them instead of appending duplicates.
	 */
	void init_DISK()
	{
		DISK_KEYWORDS = new RWGOrderedVector() ;
		DISK_KEYWORDS.insert(new RWColToken("DiskName", 13, 170)) ;
		DISK_KEYWORDS.insert(new RWColToken("FileSystem", 1, 173)) ;
		DISK_KEYWORDS.insert(new RWColToken("SessionPassword", 13, 171)) ;
		DISK_KEYWORDS.insert(new RWColToken("DatabaseUser", 13, 101)) ;
		DISK_KEYWORDS.insert(new RWColToken("DatabasePassword", 13, 172)) ;
		DISK_KEYWORDS.insert(new RWColToken("DatabaseProperty", 5, 146)) ;
		DISK_KEYWORDS.insert(new RWColToken("Status", 1, 174)) ;
		DISK_KEYWORDS.insert(new RWColToken("Priority", 1, 126)) ;
		DISK_KEYWORDS.insert(new RWColToken("CompareFirstMB", 1, 175)) ;
		DISK_KEYWORDS.insert(new RWColToken("EncryptKey", 13, 176)) ;
		DISK_KEYWORDS.insert(new RWColToken("BeforeDisk", 13, 177)) ;
		DISK_KEYWORDS.insert(new RWColToken("AfterDisk", 13, 178)) ;
		DISK_KEYWORDS.insert(new RWColToken("BeforeDiskWait", 1, 179)) ;
		// Options carries 16 in every keyword table. FileSystem keeps 173 and Path keeps 190
		// across tables, while SessionPassword is 171 here but 207 in TAPE_KEYWORDS.
		DISK_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		DISK_KEYWORDS.insert(new RWColToken("FilterList", 138, 138)) ;
		DISK_KEYWORDS.insert(new RWColToken("DiskItemList", 180, 180)) ;
		
		// The sorted table is refilled from the ordered one, so it holds the same entries. Add a
		// keyword to the ordered table above and it shows up in both.
		S_DISK_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < DISK_KEYWORDS.entries() ; i++ ) {
			S_DISK_KEYWORDS.insert(DISK_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_DISKITEM()
	{
		
		DISKITEM_KEYWORDS = new RWGOrderedVector() ;
		DISKITEM_KEYWORDS.insert(new RWColToken("Path", 13, 190)) ;
		DISKITEM_KEYWORDS.insert(new RWColToken("Files", 2, 191)) ;
		DISKITEM_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		DISKITEM_KEYWORDS.insert(new RWColToken("File", 13, 192)) ;
		// Shares 146 with DatabaseProperty in DISK_KEYWORDS.
		DISKITEM_KEYWORDS.insert(new RWColToken("ObjectProperty", 5, 146)) ;		
		DISKITEM_KEYWORDS.insert(new RWColToken("FileList", 193, 193)) ;
		
		S_DISKITEM_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < DISKITEM_KEYWORDS.entries() ; i++ ) {
			S_DISKITEM_KEYWORDS.insert(DISKITEM_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_TAPE()
	{
		TAPE_KEYWORDS = new RWGOrderedVector() ;
		TAPE_KEYWORDS.insert(new RWColToken("DeviceGroup", 13, 200)) ;
		TAPE_KEYWORDS.insert(new RWColToken("TapeName", 13, 201)) ;
		TAPE_KEYWORDS.insert(new RWColToken("TapeID", 2, 202)) ;
		TAPE_KEYWORDS.insert(new RWColToken("TapeSequence", 1, 203)) ;
		TAPE_KEYWORDS.insert(new RWColToken("MediaPoolName", 13, 10)) ;
		TAPE_KEYWORDS.insert(new RWColToken("SerialNumber", 13, 83)) ;
		TAPE_KEYWORDS.insert(new RWColToken("SessionNumber", 1, 204)) ;
		TAPE_KEYWORDS.insert(new RWColToken("SessionEndTime", 2, 154)) ;
		TAPE_KEYWORDS.insert(new RWColToken("SessionPassword", 13, 207)) ;
		TAPE_KEYWORDS.insert(new RWColToken("QFABlockNumber", 2, 205)) ;
		TAPE_KEYWORDS.insert(new RWColToken("StripeID", 1, 206)) ;
		TAPE_KEYWORDS.insert(new RWColToken("FileSystem", 1, 173)) ;
		TAPE_KEYWORDS.insert(new RWColToken("Path", 13, 190)) ;
		TAPE_KEYWORDS.insert(new RWColToken("Location", 13, 213)) ;
		TAPE_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		TAPE_KEYWORDS.insert(new RWColToken("TapeXtension", 215, 215)) ;
		TAPE_KEYWORDS.insert(new RWColToken("FilterList", 138, 138)) ;
		TAPE_KEYWORDS.insert(new RWColToken("TapeItemList", 214, 214)) ;
		
		S_TAPE_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < TAPE_KEYWORDS.entries() ; i++ ) {
			S_TAPE_KEYWORDS.insert(TAPE_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_TAPEITEM()
	{
		TAPEITEM_KEYWORDS = new RWGOrderedVector() ;
		TAPEITEM_KEYWORDS.insert(new RWColToken("QFAChunkNumber", 2, 220)) ;
		TAPEITEM_KEYWORDS.insert(new RWColToken("QFAChunkOffset", 1, 221)) ;
		TAPEITEM_KEYWORDS.insert(new RWColToken("FileorDir", 13, 222)) ;
		TAPEITEM_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		
		S_TAPEITEM_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < TAPEITEM_KEYWORDS.entries() ; i++ ) {
			S_TAPEITEM_KEYWORDS.insert(TAPEITEM_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_TAPEXTENSION()
	{
		TAPEXTENSION_KEYWORDS = new RWGOrderedVector() ;
		// These two carry 142 and 143 here but 101 and 172 in DISK_KEYWORDS, so a keyword's number
		// depends on the table it sits in.
		TAPEXTENSION_KEYWORDS.insert(new RWColToken("DatabaseUser", 13, 142)) ;
		TAPEXTENSION_KEYWORDS.insert(new RWColToken("DatabasePassword", 13, 143)) ;
		TAPEXTENSION_KEYWORDS.insert(new RWColToken("SessionEndTime", 2, 154)) ;
		TAPEXTENSION_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		
		S_TAPEXTENSION_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < TAPEXTENSION_KEYWORDS.entries() ; i++ ) {
			S_TAPEXTENSION_KEYWORDS.insert(TAPEXTENSION_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_SCRIPTOPTIONS()
	{
		SCRIPTOPTIONS = new RWGOrderedVector() ;
		// 8192 and 16384 are bits 13 and 14.
		SCRIPTOPTIONS.insert(new RWColToken("COMPRESSION", 5, 8192)) ;
		SCRIPTOPTIONS.insert(new RWColToken("ENCRYPTION", 5, 16384)) ;
		
		S_SCRIPTOPTIONS = new RWGSortedVector() ;
		for ( int i = 0 ; i < SCRIPTOPTIONS.entries() ; i++ ) {
			S_SCRIPTOPTIONS.insert(SCRIPTOPTIONS.elementAt(i)) ;
		}
	}
	
	void init_JOBTYPES()
	{
		JOBTYPES = new RWGOrderedVector() ;
		JOBTYPES.insert(new RWColToken("DISKBACKUP", 1, 0)) ;
		JOBTYPES.insert(new RWColToken("TAPEBACKUP", 1, 1)) ;
		JOBTYPES.insert(new RWColToken("APDISKBACKUP", 1, 2)) ;
		JOBTYPES.insert(new RWColToken("APTAPEBACKUP", 1, 3)) ;
		JOBTYPES.insert(new RWColToken("APDISKMAKEUP", 1, 4)) ;
		JOBTYPES.insert(new RWColToken("APTAPEMAKEUP", 1, 5)) ;
		JOBTYPES.insert(new RWColToken("DISKRESTORE", 1, 6)) ;
		JOBTYPES.insert(new RWColToken("TAPERESTORE", 1, 7)) ;
		JOBTYPES.insert(new RWColToken("MERGETAPE", 1, 8)) ;
		JOBTYPES.insert(new RWColToken("DBBACKUP", 1, 9)) ;
		JOBTYPES.insert(new RWColToken("DBRESTORE", 1, 10)) ;
		JOBTYPES.insert(new RWColToken("COMPARE", 1, 11)) ;
		JOBTYPES.insert(new RWColToken("COUNT", 1, 12)) ;
		JOBTYPES.insert(new RWColToken("PURGE", 1, 13)) ;
		JOBTYPES.insert(new RWColToken("SCANTAPE", 1, 14)) ;
		JOBTYPES.insert(new RWColToken("DISKGROOM", 1, 15)) ;
		JOBTYPES.insert(new RWColToken("TAPECOPY", 1, 16)) ;
		JOBTYPES.insert(new RWColToken("DBRECOVER", 1, 17)) ;
		JOBTYPES.insert(new RWColToken("DBPRUNE", 1, 18)) ;
		JOBTYPES.insert(new RWColToken("VIRUSSCAN", 1, 19)) ;
		JOBTYPES.insert(new RWColToken("ROTATIONTAPEBACKUP", 1, 20)) ;
		JOBTYPES.insert(new RWColToken("ROTATIONTAPEMAKEUP", 1, 21)) ;
		JOBTYPES.insert(new RWColToken("CONVERSIONJOB", 1, 22)) ;
		// Values 0 to 22 match each entry's position, but these jump to 30 and 31. DBA_BACKUP sits
		// at index 23 with value 30, so look a token up by its value, not by its index.
		JOBTYPES.insert(new RWColToken("DBA_BACKUP", 1, 30)) ;
		JOBTYPES.insert(new RWColToken("DBA_SAP", 1, 31)) ;
	
		S_JOBTYPES = new RWGSortedVector() ;
		for ( int i = 0 ; i < JOBTYPES.entries() ; i++ ) {
			S_JOBTYPES.insert(JOBTYPES.elementAt(i)) ;
		}
	}
	
	void init_SCHEDULETYPES()
	{
		SCHEDULETYPES = new RWGOrderedVector() ;
		// Insertion order does not follow the values: REGULAR is first with value 3, CUSTOM second
		// with value 0.
		SCHEDULETYPES.insert(new RWColToken("REGULAR", 1, 3)) ;
		SCHEDULETYPES.insert(new RWColToken("CUSTOM", 1, 0)) ;
		SCHEDULETYPES.insert(new RWColToken("ROTATION", 1, 2)) ;
		SCHEDULETYPES.insert(new RWColToken("AUTOPILOT", 1, 1)) ;
		
		S_SCHEDULETYPES = new RWGSortedVector() ;
		for ( int i = 0 ; i < SCHEDULETYPES.entries() ; i++ ) {
			S_SCHEDULETYPES.insert(SCHEDULETYPES.elementAt(i)) ;
		}
	}
	
	void init_JOBSTATUS()
	{	
		JOBSTATUS = new RWGOrderedVector() ;
		JOBSTATUS.insert(new RWColToken("READY", 1, 0)) ;
		JOBSTATUS.insert(new RWColToken("HOLD", 1, 1)) ;
		JOBSTATUS.insert(new RWColToken("ACTIVE", 1, 2)) ;
		JOBSTATUS.insert(new RWColToken("DONE", 1, 3)) ;
		
		S_JOBSTATUS = new RWGSortedVector() ;
		for ( int i = 0 ; i < JOBSTATUS.entries() ; i++ ) {
			S_JOBSTATUS.insert(JOBSTATUS.elementAt(i)) ;
		}
	}
	
	void init_ONCONFLICTMETHODS()
	{
		
		ONCONFLICTMETHODS = new RWGOrderedVector() ;
		// Values start at 1, so each value is its index plus one.
		ONCONFLICTMETHODS.insert(new RWColToken("SKIP", 1, 1)) ;
		ONCONFLICTMETHODS.insert(new RWColToken("RENAME", 1, 2)) ;
		ONCONFLICTMETHODS.insert(new RWColToken("REPLACE", 1, 3)) ;
		ONCONFLICTMETHODS.insert(new RWColToken("REPLACEIFNEWER", 1, 4)) ;
		ONCONFLICTMETHODS.insert(new RWColToken("REPLACECONFIRM", 1, 5)) ;
		
		S_ONCONFLICTMETHODS = new RWGSortedVector() ;
		for ( int i = 0 ; i < ONCONFLICTMETHODS.entries() ; i++ ) {
			S_ONCONFLICTMETHODS.insert(ONCONFLICTMETHODS.elementAt(i)) ;
		}
	}
	
	void init_RESTOREVIEWS()
	{		
		RESTOREVIEWS = new RWGOrderedVector() ;
		RESTOREVIEWS.insert(new RWColToken("FILESYSTEM", 1, 1)) ;
		RESTOREVIEWS.insert(new RWColToken("SESSION", 1, 2)) ;
		RESTOREVIEWS.insert(new RWColToken("MEDIA", 1, 3)) ;
		
		S_RESTOREVIEWS = new RWGSortedVector() ;
		for ( int i = 0 ; i < RESTOREVIEWS.entries() ; i++ ) {
			S_RESTOREVIEWS.insert(RESTOREVIEWS.elementAt(i)) ;
		}
	}
	
	void init_JOBOPTIONS()
	{
		JOBOPTIONS = new RWGOrderedVector() ;
		// Each value is a single bit, from 1 (bit 0) to 16384 (bit 14); for example 4096 is 1 <<
		// 12.
		JOBOPTIONS.insert(new RWColToken("NOASDATABASERECORD", 5, 1)) ;
		JOBOPTIONS.insert(new RWColToken("FAXREPORT", 5, 2)) ;
		JOBOPTIONS.insert(new RWColToken("EMAILREPORT", 5, 4)) ;
		JOBOPTIONS.insert(new RWColToken("PRINTREPORT", 5, 8)) ;
		JOBOPTIONS.insert(new RWColToken("FULLDETAILREPORT", 5, 16)) ;
		JOBOPTIONS.insert(new RWColToken("CLEARALLCONN", 5, 32)) ;
		JOBOPTIONS.insert(new RWColToken("NOREPORT", 5, 128)) ;
		JOBOPTIONS.insert(new RWColToken("SKIP_DELAY", 5, 4096)) ;
		JOBOPTIONS.insert(new RWColToken("SKIP_JOB", 5, 8192)) ;
		JOBOPTIONS.insert(new RWColToken("SKIP_POST", 5, 16384)) ;
		
		S_JOBOPTIONS = new RWGSortedVector() ;
		for ( int i = 0 ; i < JOBOPTIONS.entries() ; i++ ) {
			S_JOBOPTIONS.insert(JOBOPTIONS.elementAt(i)) ;
		}
	}
	
	void init_BACKUPOPTIONS()
	{
		BACKUPOPTIONS = new RWGOrderedVector() ;
		// Reads JOBOPTIONS, so init_JOBOPTIONS must run before this. Until then JOBOPTIONS is null
		// and entries() throws NullPointerException. The shared job options are placed ahead of
		// the backup-only entries.
		for ( int i = 0 ; i < JOBOPTIONS.entries() ; i++ ) {
			BACKUPOPTIONS.insert(JOBOPTIONS.elementAt(i)) ;
		}
		
		BACKUPOPTIONS.insert(new RWColToken("INTERLEAVEDJOB", 5, 2048)) ;
		BACKUPOPTIONS.insert(new RWColToken("MIGRATE", 5, 65536)) ;
		BACKUPOPTIONS.insert(new RWColToken("COMPARE", 5, 131072)) ;
		BACKUPOPTIONS.insert(new RWColToken("VERIFY", 5, 262144)) ;
		BACKUPOPTIONS.insert(new RWColToken("CLEARARCHBIT", 5, 524288)) ;
		BACKUPOPTIONS.insert(new RWColToken("NOESTIMATE", 5, 1048576)) ;
		BACKUPOPTIONS.insert(new RWColToken("PARTIALASDBREC", 5, 1)) ;
		BACKUPOPTIONS.insert(new RWColToken("NOARCSERVEDB", 5, 4194304)) ;
		BACKUPOPTIONS.insert(new RWColToken("ENCRYPTFILES", 5, 8388608)) ;
		BACKUPOPTIONS.insert(new RWColToken("COMPRESSFILES", 5, 16777216)) ;
		BACKUPOPTIONS.insert(new RWColToken("STRIPING", 5, 33554432)) ;
		BACKUPOPTIONS.insert(new RWColToken("COMPARE_FIRSTNMB", 5, 67108864)) ;
		BACKUPOPTIONS.insert(new RWColToken("VIRSCANSKIP", 5, 134217728)) ;
		BACKUPOPTIONS.insert(new RWColToken("VIRSCANDELETE", 5, 268435456)) ;
		BACKUPOPTIONS.insert(new RWColToken("VIRSCANRENAME", 5, 536870912)) ;
		// 1073741824 is bit 30, the highest single bit that still gives a positive Java int.
		BACKUPOPTIONS.insert(new RWColToken("VIREXECONLY", 5, 1073741824)) ;
		BACKUPOPTIONS.insert(new RWColToken("EJECTTAPE", 5, 67108864)) ;
		
		S_BACKUPOPTIONS = new RWGSortedVector() ;
		for ( int i = 0 ; i < BACKUPOPTIONS.entries() ; i++ ) {
			S_BACKUPOPTIONS.insert(BACKUPOPTIONS.elementAt(i)) ;
		}
	}

	void init_RESTOREOPTIONS()
	{
		RESTOREOPTIONS = new RWGOrderedVector() ;
		// Depends on init_JOBOPTIONS having run first, as in init_BACKUPOPTIONS; the job options
		// lead the table.
		for ( int i = 0 ; i < JOBOPTIONS.entries() ; i++ ) {
			RESTOREOPTIONS.insert(JOBOPTIONS.elementAt(i)) ;
		}
		
		// The restore-only values run from 524288 (bit 19) to 1073741824 (bit 30), all above the
		// JOBOPTIONS bits. CLEARARCHBIT has 524288 here as in BACKUPOPTIONS.
		RESTOREOPTIONS.insert(new RWColToken("CLEARARCHBIT", 5, 524288)) ;
		RESTOREOPTIONS.insert(new RWColToken("SYSTEMFILES", 5, 1048576)) ;
		RESTOREOPTIONS.insert(new RWColToken("NOTRUSTEES", 5, 16777216)) ;
		RESTOREOPTIONS.insert(new RWColToken("USERSPACERES", 5, 33554432)) ;
		RESTOREOPTIONS.insert(new RWColToken("DIRSPACERES", 5, 67108864)) ;
		RESTOREOPTIONS.insert(new RWColToken("DBRESTORE", 5, 134217728)) ;
		RESTOREOPTIONS.insert(new RWColToken("FILEOWNERONLY", 5, 268435456)) ;
		RESTOREOPTIONS.insert(new RWColToken("ORGLOCATION", 5, 536870912)) ;
		RESTOREOPTIONS.insert(new RWColToken("EJECTTAPE", 5, 1073741824)) ;
		RESTOREOPTIONS.insert(new RWColToken("CREATETOPDIRS", 5, 8388608)) ;
		RESTOREOPTIONS.insert(new RWColToken("CREATEEMPTYDIR", 5, 2097152)) ;
		RESTOREOPTIONS.insert(new RWColToken("CREATEWHOLEPATH", 5, 4194304)) ;
		
		S_RESTOREOPTIONS = new RWGSortedVector() ;
		for ( int i = 0 ; i < RESTOREOPTIONS.entries() ; i++ ) {
			S_RESTOREOPTIONS.insert(RESTOREOPTIONS.elementAt(i)) ;
		}
	}
	
	void init_SCANOPTIONS()
	{
		SCANOPTIONS = new RWGOrderedVector() ;
		// Depends on init_JOBOPTIONS having run first; the two scan-only entries follow the job
		// options.
		for ( int i = 0 ; i < JOBOPTIONS.entries() ; i++ ) {
			SCANOPTIONS.insert(JOBOPTIONS.elementAt(i)) ;
		}
		
		// 65536 and 131072 are bits 16 and 17, above bit 14, the highest bit used in JOBOPTIONS.
		SCANOPTIONS.insert(new RWColToken("NOTIFYEACHSESSION", 5, 65536)) ;
		SCANOPTIONS.insert(new RWColToken("NOTIFYEACHDBSESSION", 5, 131072)) ;
		
		S_SCANOPTIONS = new RWGSortedVector() ;
		for ( int i = 0 ; i < SCANOPTIONS.entries() ; i++ ) {
			S_SCANOPTIONS.insert(SCANOPTIONS.elementAt(i)) ;
		}
	}
	
	void init_EMAILTYPES()
	{
		EMAILTYPES = new RWGOrderedVector() ;
		EMAILTYPES.insert(new RWColToken("INTERNET", 1, 0)) ;
		EMAILTYPES.insert(new RWColToken("MHS", 1, 1)) ;
		
		S_EMAILTYPES = new RWGSortedVector() ;
		for ( int i = 0 ; i < EMAILTYPES.entries() ; i++ ) {
			S_EMAILTYPES.insert(EMAILTYPES.elementAt(i)) ;
		}
	}
	
	void init_OFACTIONS()
	{
		OFACTIONS = new RWGOrderedVector() ;
		OFACTIONS.insert(new RWColToken("SKIP", 5, 0)) ;
		OFACTIONS.insert(new RWColToken("RETRYNOW", 5, 1)) ;
		OFACTIONS.insert(new RWColToken("RETRYENDOFSESSION", 5, 2)) ;
		
		S_OFACTIONS = new RWGSortedVector() ;
		for ( int i = 0 ; i < OFACTIONS.entries() ; i++ ) {
			S_OFACTIONS.insert(OFACTIONS.elementAt(i)) ;
		}
	}
	
	void init_OFMETHODS()
	{
		OFMETHODS = new RWGOrderedVector() ;
		OFMETHODS.insert(new RWColToken("DENYNONEIFDENYWRITEFAILS", 5, 0)) ;
		OFMETHODS.insert(new RWColToken("DENYNONEONLY", 5, 1)) ;
		OFMETHODS.insert(new RWColToken("DENYWRITEONLY", 5, 2)) ;
		// Values run 0, 1, 2, then 4; no entry has 3.
		OFMETHODS.insert(new RWColToken("LOCKMODEIFDENYWRITEFAILS", 5, 4)) ;
		
		S_OFMETHODS = new RWGSortedVector() ;
		for ( int i = 0 ; i < OFMETHODS.entries() ; i++ ) {
			S_OFMETHODS.insert(OFMETHODS.elementAt(i)) ;
		}
	}
	
	void init_SKIPDAYS()
	{
		SKIPDAYS = new RWGOrderedVector() ;
		// Day values come from ASQCustomSchedule constants, so this table follows whatever that
		// class defines.
		SKIPDAYS.insert(new RWColToken("SUN", 4, ASQCustomSchedule.Sunday)) ;
		SKIPDAYS.insert(new RWColToken("MON", 4, ASQCustomSchedule.Monday)) ;
		SKIPDAYS.insert(new RWColToken("TUE", 4, ASQCustomSchedule.Tuesday)) ;
		SKIPDAYS.insert(new RWColToken("WED", 4, ASQCustomSchedule.Wednesday)) ;
		SKIPDAYS.insert(new RWColToken("THU", 4, ASQCustomSchedule.Thursday)) ;
		SKIPDAYS.insert(new RWColToken("FRI", 4, ASQCustomSchedule.Friday)) ;
		SKIPDAYS.insert(new RWColToken("SAT", 4, ASQCustomSchedule.Saturday)) ;
		
		S_SKIPDAYS = new RWGSortedVector() ;
		for ( int i = 0 ; i < SKIPDAYS.entries() ; i++ ) {
			S_SKIPDAYS.insert(SKIPDAYS.elementAt(i)) ;
		}
	}
}
