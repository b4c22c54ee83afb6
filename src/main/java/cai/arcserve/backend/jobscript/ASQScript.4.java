package cai.arcserve.backend.jobscript;

/**
 * Token tables are static, so all instances share them; the remaining fields hold one script's
 * state per instance. Each table comes in two forms: an ordered vector in definition order and an
 * S_ sorted vector built from it.
 */
public class ASQScript {

	/**
	 * Each S_ table stays null until its init_ method runs, and each run replaces it for every
	 * instance.
	 */
	static RWGSortedVector S_DISKOPTIONS ;

	static RWGSortedVector S_DISK_B_OPTIONS ;

	static RWGSortedVector S_DISKITEMOPTIONS ;

	static RWGSortedVector S_DBPROPERTY ;

	static RWGSortedVector S_TAPEMETHODS ;

	static RWGSortedVector S_SPANTAPEMETHODS ;

	static RWGSortedVector S_TAPEOPTIONS ;

	static RWGSortedVector S_TAPEITEMOPTIONS ;

	static RWGSortedVector S_TAPEXTENSIONOPTIONS ;

	static RWGSortedVector S_FILTERTYPES ;

	static RWGSortedVector S_TIMERANGETYPES ;

	static RWGSortedVector S_INCLUDEEXCLUDE ;

	static RWGSortedVector S_TRATTRIBUTE ;

	static RWGSortedVector S_TIMEUNITTYPE ;

	static RWGSortedVector S_FATTRIBUTES ;

	static RWGSortedVector S_TAPEPREFIX ;

	static RWGSortedVector S_TIMETYPES ;

	static RWGSortedVector S_MERGESCANTYPE ;

	static RWGSortedVector S_INVALIDTOKENS ;

	// Builds the ordered table of disk option tokens, then a sorted copy for lookup.
	void init_DISKOPTIONS() {
		// Values are single bits, so options combine by OR: COMPRESSION|ENCRYPTION = 8192 + 16384
		// = 24576. No two entries here share a bit.
		DISKOPTIONS = new RWGOrderedVector() ;
		DISKOPTIONS.insert( new RWColToken( "SKIP",5,1 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "IMAGE",5,4 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "VERYFULL",5,4096 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "COMPRESSION",5,8192 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "ENCRYPTION",5,16384 ) ) ;
		// Integer.MIN_VALUE is bit 31 alone (0x80000000) and is negative as an int, so test it
		// with a bitwise AND on the mask, never by sign or by comparing sizes.
		DISKOPTIONS.insert( new RWColToken( "INTERNAL1",5,Integer.MIN_VALUE ) ) ;
		DISKOPTIONS.insert( new RWColToken( "INTERNAL2",5,1073741824 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "INCSTCHECK",5,8 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "INCSTSTOP",5,16 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "PROMPT",5,32 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "SKIPFILE",5,64 ) ) ;
		DISKOPTIONS.insert( new RWColToken( "RECORDDB",5,128 ) ) ;
		// The sorted copy is created new on each call, so running init again rebuilds it rather
		// than adding duplicates to the old one.
		S_DISKOPTIONS = new RWGSortedVector() ;
		for (int i=0; i<this.DISKOPTIONS.entries(); i++) {
			S_DISKOPTIONS.insert(this.DISKOPTIONS.elementAt(i));
		}
	}

	// All disk options plus the backup-only ones.
	void init_DISK_B_OPTIONS() {
		// This reads DISKOPTIONS, so init_DISKOPTIONS must run first; until then the static field
		// is null and entries() throws a NullPointerException.
		DISK_B_OPTIONS = new RWGOrderedVector() ;
		for (int i=0; i<this.DISKOPTIONS.entries(); i++) {
			DISK_B_OPTIONS.insert(this.DISKOPTIONS.elementAt(i));
		}
		// The backup-only bits 2, 131072 (1<<17) and 262144 (1<<18) are not used by any
		// DISKOPTIONS entry, so the combined mask stays unambiguous.
		DISK_B_OPTIONS.insert( new RWColToken( "APGROOM",5,2 ) ) ;
		DISK_B_OPTIONS.insert( new RWColToken( "COMPARE",5,131072 ) ) ;
		DISK_B_OPTIONS.insert( new RWColToken( "VERIFY",5,262144 ) ) ;
		S_DISK_B_OPTIONS = new RWGSortedVector() ;
		for (int i=0; i<this.DISK_B_OPTIONS.entries(); i++) {
			S_DISK_B_OPTIONS.insert(this.DISK_B_OPTIONS.elementAt(i));
		}
	}

	void init_DISKITEMOPTIONS() {
		DISKITEMOPTIONS = new RWGOrderedVector() ;
		DISKITEMOPTIONS.insert( new RWColToken( "TRAVERSEDIR",5,1 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "LOCAL",5,2 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "REMOTE",5,4 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "FULL",5,64 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "COPY",5,128 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "TABLE",5,256 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "ERASE",5,512 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "PUB",5,1024 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "PRIV",5,2048 ) ) ;
		// VERYFULL is 65536 here but 4096 in DISKOPTIONS, and VERIFY is 8192 here but 262144 in
		// DISK_B_OPTIONS. A name's value depends on its table, so look it up in the table for the
		// current context.
		DISKITEMOPTIONS.insert( new RWColToken( "VERYFULL",5,65536 ) ) ;
		// Insertion order is not bit order; 32, 8 and 16 fill the gaps after 65536. The ordered
		// table keeps this order, and only the sorted copy reorders.
		DISKITEMOPTIONS.insert( new RWColToken( "NO_TRUNCATE",5,32 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "DATABASE",5,8 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "WITH_TRUNCATE",5,16 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "START_SERVICE",5,4096 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "VERIFY",5,8192 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "CHECKSUM",5,16384 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "INCREMENTAL",5,32768 ) ) ;
		DISKITEMOPTIONS.insert( new RWColToken( "LOCAL_NOTES",5,131072 ) ) ;
		// Bit 31 again, so it is negative as an int; test it with AND like INTERNAL1.
		DISKITEMOPTIONS.insert( new RWColToken( "DBA_USE_EXTENDED",5,Integer.MIN_VALUE ) ) ;
		S_DISKITEMOPTIONS = new RWGSortedVector() ;
		for (int i=0; i<this.DISKITEMOPTIONS.entries(); i++) {
			S_DISKITEMOPTIONS.insert(this.DISKITEMOPTIONS.elementAt(i));
		}
	}

	void init_DBPROPERTY() {
		DBPROPERTY = new RWGOrderedVector() ;
		DBPROPERTY.insert( new RWColToken( "BROWSEABLE_CONTAINER",5,1 ) ) ;
		DBPROPERTY.insert( new RWColToken( "NEED_SECURITY",5,16 ) ) ;
		S_DBPROPERTY = new RWGSortedVector() ;
		for (int i=0; i<this.DBPROPERTY.entries(); i++) {
			S_DBPROPERTY.insert(this.DBPROPERTY.elementAt(i));
		}
	}

	void init_TAPEMETHODS() {
		TAPEMETHODS = new RWGOrderedVector() ;
		// These are single choices numbered 0 to 3, not bits to OR together.
		TAPEMETHODS.insert( new RWColToken( "APPEND",1,0 ) ) ;
		TAPEMETHODS.insert( new RWColToken( "OVERWRITESAMEBLANK",1,1 ) ) ;
		TAPEMETHODS.insert( new RWColToken( "OVERWRITESAMEBLANKANY",1,2 ) ) ;
		TAPEMETHODS.insert( new RWColToken( "OVERWRITESAMEANYBLANK",1,3 ) ) ;
		S_TAPEMETHODS = new RWGSortedVector() ;
		for (int i=0; i<this.TAPEMETHODS.entries(); i++) {
			S_TAPEMETHODS.insert(this.TAPEMETHODS.elementAt(i));
		}
	}

	void init_SPANTAPEMETHODS() {
		SPANTAPEMETHODS = new RWGOrderedVector() ;
		// Each name here is one lower than in TAPEMETHODS (OVERWRITESAMEBLANK is 1 there, 0 here),
		// so a value is only meaningful with the table it came from.
		SPANTAPEMETHODS.insert( new RWColToken( "OVERWRITESAMEBLANK",1,0 ) ) ;
		SPANTAPEMETHODS.insert( new RWColToken( "OVERWRITESAMEBLANKANY",1,1 ) ) ;
		SPANTAPEMETHODS.insert( new RWColToken( "OVERWRITESAMEANYBLANK",1,2 ) ) ;
		S_SPANTAPEMETHODS = new RWGSortedVector() ;
		for (int i=0; i<this.SPANTAPEMETHODS.entries(); i++) {
			S_SPANTAPEMETHODS.insert(this.SPANTAPEMETHODS.elementAt(i));
		}
	}

	void init_TAPEOPTIONS() {
		TAPEOPTIONS = new RWGOrderedVector() ;
		TAPEOPTIONS.insert( new RWColToken( "SKIP",5,1 ) ) ;
		TAPEOPTIONS.insert( new RWColToken( "COMPAREONLY",5,2 ) ) ;
		TAPEOPTIONS.insert( new RWColToken( "COPYCOMPARE",5,4 ) ) ;
		TAPEOPTIONS.insert( new RWColToken( "CHANGERPRESENT",5,8 ) ) ;
		TAPEOPTIONS.insert( new RWColToken( "GFS_ROTATION",5,16 ) ) ;
		TAPEOPTIONS.insert( new RWColToken( "ROTATION",5,32 ) ) ;
		// 134217728 is 1<<27, well above the low option bits 1 to 32.
		TAPEOPTIONS.insert( new RWColToken( "EXTENDED",5,134217728 ) ) ;
		S_TAPEOPTIONS = new RWGSortedVector() ;
		for (int i=0; i<this.TAPEOPTIONS.entries(); i++) {
			S_TAPEOPTIONS.insert(this.TAPEOPTIONS.elementAt(i));
		}
	}

	void init_TAPEITEMOPTIONS() {
		TAPEITEMOPTIONS = new RWGOrderedVector() ;
		TAPEITEMOPTIONS.insert( new RWColToken( "TRAVERSEDIR",5,1 ) ) ;
		TAPEITEMOPTIONS.insert( new RWColToken( "FILEENTRY",5,2 ) ) ;
		S_TAPEITEMOPTIONS = new RWGSortedVector() ;
		for (int i=0; i<this.TAPEITEMOPTIONS.entries(); i++) {
			S_TAPEITEMOPTIONS.insert(this.TAPEITEMOPTIONS.elementAt(i));
		}
	}

	void init_TAPEXTENSIONOPTIONS() {
		TAPEXTENSIONOPTIONS = new RWGOrderedVector() ;
		TAPEXTENSIONOPTIONS.insert( new RWColToken( "TRAVERSEDIR",5,1 ) ) ;
		S_TAPEXTENSIONOPTIONS = new RWGSortedVector() ;
		for (int i=0; i<this.TAPEXTENSIONOPTIONS.entries(); i++) {
			S_TAPEXTENSIONOPTIONS.insert(this.TAPEXTENSIONOPTIONS.elementAt(i));
		}
	}

	void init_FILTERTYPES() {
		FILTERTYPES = new RWGOrderedVector() ;
		// Numbering starts at 1 here, while TIMERANGETYPES starts at 0. A stored 0 matches no
		// entry in this table.
		FILTERTYPES.insert( new RWColToken( "VOLUME",1,1 ) ) ;
		FILTERTYPES.insert( new RWColToken( "FILEPATTERN",1,2 ) ) ;
		FILTERTYPES.insert( new RWColToken( "DIRPATTERN",1,3 ) ) ;
		FILTERTYPES.insert( new RWColToken( "TIMERANGE",1,4 ) ) ;
		FILTERTYPES.insert( new RWColToken( "ATTRIBUTE",1,5 ) ) ;
		FILTERTYPES.insert( new RWColToken( "NDS",1,6 ) ) ;
		S_FILTERTYPES = new RWGSortedVector() ;
		for (int i=0; i<this.FILTERTYPES.entries(); i++) {
			S_FILTERTYPES.insert(this.FILTERTYPES.elementAt(i));
		}
	}

	void init_TIMERANGETYPES() {
		TIMERANGETYPES = new RWGOrderedVector() ;
		TIMERANGETYPES.insert( new RWColToken( "ONORBEFORE",1,0 ) ) ;
		TIMERANGETYPES.insert( new RWColToken( "ONORAFTER",1,1 ) ) ;
		TIMERANGETYPES.insert( new RWColToken( "BETWEEN",1,2 ) ) ;
		TIMERANGETYPES.insert( new RWColToken( "WITHIN",1,3 ) ) ;
		S_TIMERANGETYPES = new RWGSortedVector() ;
		for (int i=0; i<this.TIMERANGETYPES.entries(); i++) {
			S_TIMERANGETYPES.insert(this.TIMERANGETYPES.elementAt(i));
		}
	}

	void init_INCLUDEEXCLUDE() {
		INCLUDEEXCLUDE = new RWGOrderedVector() ;
		INCLUDEEXCLUDE.insert( new RWColToken( "EXCLUDE",5,0 ) ) ;
		INCLUDEEXCLUDE.insert( new RWColToken( "INCLUDE",5,1 ) ) ;
		S_INCLUDEEXCLUDE = new RWGSortedVector() ;
		for (int i=0; i<this.INCLUDEEXCLUDE.entries(); i++) {
			S_INCLUDEEXCLUDE.insert(this.INCLUDEEXCLUDE.elementAt(i));
		}
	}

	void init_TRATTRIBUTE() {
		TRATTRIBUTE = new RWGOrderedVector() ;
		TRATTRIBUTE.insert( new RWColToken( "CREATETIME",5,0 ) ) ;
		TRATTRIBUTE.insert( new RWColToken( "MODIFYTIME",5,1 ) ) ;
		TRATTRIBUTE.insert( new RWColToken( "LASTACCESSTIME",5,2 ) ) ;
		S_TRATTRIBUTE = new RWGSortedVector() ;
		for (int i=0; i<this.TRATTRIBUTE.entries(); i++) {
			S_TRATTRIBUTE.insert(this.TRATTRIBUTE.elementAt(i));
		}
	}

	void init_TIMEUNITTYPE() {
		TIMEUNITTYPE = new RWGOrderedVector() ;
		TIMEUNITTYPE.insert( new RWColToken( "DAYS",5,0 ) ) ;
		TIMEUNITTYPE.insert( new RWColToken( "MONTHS",5,1 ) ) ;
		TIMEUNITTYPE.insert( new RWColToken( "YEARS",5,2 ) ) ;
	     S_TIMEUNITTYPE = new RWGSortedVector() ;
		for (int i=0; i<this.TIMEUNITTYPE.entries(); i++) {
			S_TIMEUNITTYPE.insert(this.TIMEUNITTYPE.elementAt(i));
		}
	}

	void init_FATTRIBUTES() {
		FATTRIBUTES = new RWGOrderedVector() ;
		// NORMAL is 0 and adds no bit, so an AND test can never detect it. It can only match a
		// value of exactly 0.
		FATTRIBUTES.insert( new RWColToken( "NORMAL",5,0 ) ) ;
		FATTRIBUTES.insert( new RWColToken( "READONLY",5,1 ) ) ;
		FATTRIBUTES.insert( new RWColToken( "HIDDEN",5,2 ) ) ;
		FATTRIBUTES.insert( new RWColToken( "SYSTEM",5,4 ) ) ;
		FATTRIBUTES.insert( new RWColToken( "EXECUTE",5,8 ) ) ;
		// EXECUTE and VOLID both use 8, so a mask with bit 3 set cannot tell which of the two was
		// meant.
		FATTRIBUTES.insert( new RWColToken( "VOLID",5,8 ) ) ;
		FATTRIBUTES.insert( new RWColToken( "SUBDIR",5,16 ) ) ;
		FATTRIBUTES.insert( new RWColToken( "ARCHIVE",5,32 ) ) ;
		// 64 is skipped, so SHARE is bit 7.
		FATTRIBUTES.insert( new RWColToken( "SHARE",5,128 ) ) ;
		S_FATTRIBUTES = new RWGSortedVector() ;
		for (int i=0; i<this.FATTRIBUTES.entries(); i++) {
			S_FATTRIBUTES.insert(this.FATTRIBUTES.elementAt(i));
		}
	}

	void init_TAPEPREFIX() {
		TAPEPREFIX = new RWGOrderedVector() ;
		TAPEPREFIX.insert( new RWColToken( "MWD",5,1 ) ) ;
		TAPEPREFIX.insert( new RWColToken( "GFS",5,2 ) ) ;
		S_TAPEPREFIX = new RWGSortedVector() ;
		for (int i=0; i<this.TAPEPREFIX.entries(); i++) {
			S_TAPEPREFIX.insert(this.TAPEPREFIX.elementAt(i));
		}
	}

	void init_TIMETYPES() {
		TIMETYPES = new RWGOrderedVector() ;
		TIMETYPES.insert( new RWColToken( "HOUR",5,1 ) ) ;
		TIMETYPES.insert( new RWColToken( "DAY",5,2 ) ) ;
		TIMETYPES.insert( new RWColToken( "WEEK",5,3 ) ) ;
		TIMETYPES.insert( new RWColToken( "MONTH",5,4 ) ) ;
		S_TIMETYPES = new RWGSortedVector() ;
		for (int i=0; i<this.TIMETYPES.entries(); i++) {
			S_TIMETYPES.insert(this.TIMETYPES.elementAt(i));
		}
	}

	void init_MERGESCANTYPE() {
		MERGESCANTYPE = new RWGOrderedVector() ;
		MERGESCANTYPE.insert( new RWColToken( "ALLTAPESEQUENCES",5,0 ) ) ;
		MERGESCANTYPE.insert( new RWColToken( "CURRENTTAPESEQUENCE",5,1 ) ) ;

		S_MERGESCANTYPE = new RWGSortedVector() ;
		for (int i=0; i<this.MERGESCANTYPE.entries(); i++) {
			S_MERGESCANTYPE.insert(this.MERGESCANTYPE.elementAt(i));
		}
	}

	void init_INVALIDTOKENS() {
		INVALIDTOKENS = new RWGOrderedVector() ;
		// Single entry holding the name "Invalid" with both numbers 0.
		INVALIDTOKENS.insert( new RWColToken( "Invalid",0,0 ) ) ;
		S_INVALIDTOKENS = new RWGSortedVector() ;
		for (int i=0; i<this.INVALIDTOKENS.entries(); i++) {
			S_INVALIDTOKENS.insert(this.INVALIDTOKENS.elementAt(i));
		}
	}

	BUFFER fileInMemory = new BUFFER();

	ASQBackupJob	 BackupJob ;
	ASQCustomBackupJob CustBackupJob ;
	ASQRotationBackupJob RotBackupJob ;
        ASQAutoPilotBackupJob APBackupJob ;
        ASQRotationMakeupJob RotMakeupJob ;
        ASQAutoPilotMakeupJob APMakeupJob ;
	ASQRestoreJob	 RestoreJob ;
	ASQMergeJob	 MergeJob ;
    ASQScanJob	 ScanJob ;
	ASQCompareJob	 CompareJob ;

        ASQCustomSchedule customschedPtr ;
        ASQRotationSchedule rotschedPtr ;
        ASQAutoPilotSchedule apschedPtr ;
        ASQRegularSchedule regschedPtr ;

	ASQGroom	 apGroomPtr ;
	ASQFax		 faxInfoPtr ;
	ASQEMail	 emailPtr ;
	ASQPrintQueue	 printQPtr ;
	ASQOpenFileInfo	 openFilePtr ;
	ASQDisk		 diskPtr ;
	ASQDiskItem	 diskItemPtr ;
	ASQTape		 tapePtr ;
	ASQTapeItem	 tapeItemPtr ;
    ASQTapeXtension	 tapeXtensionPtr ;
	ASQJobMask	 jobMaskPtr ;
        ASQJobUnit	 jobUnitPtr ;
	ASQTime		 repeatCycle ;
	ASQTime		 repeatInterval ;


	/**
	 * Per-instance parse state; unlike the static tables, it is not shared between scripts.
	 */
	int		TYPE_ID ;
	boolean		lineProcessed ;
	/**
	 * Starts non-null, so string methods can be called on it before any line is read.
	 */
	String		currentLine = new String("");
	String		token ;
	String		Value ;

	RWColToken	ToFind ;

	/**
	 * Created with each instance, so these are never null, even before any table is chosen.
	 */
	RWGOrderedVector	OPTIONS = new RWGOrderedVector() ;
	RWGOrderedVector	ARRAY_TO_SEARCH = new RWGOrderedVector() ;
	RWGOrderedVector	CURRENT_KEYWORDS = new RWGOrderedVector() ;


	RWGSortedVector S_OPTIONS ;
	RWGSortedVector S_ARRAY_TO_SEARCH ;

	/**
	 * Ordered keyword tables, kept in definition order. Their sorted counterparts are the S_
	 * fields below.
	 */
	static RWGOrderedVector ASQJOB_KEYWORDS ;
	static RWGOrderedVector SCHEDULE_KEYWORDS ;
	static RWGOrderedVector APGROOM_KEYWORDS ;
	static RWGOrderedVector JOBMASK_KEYWORDS ;
	static RWGOrderedVector TIME_KEYWORDS ;
	static RWGOrderedVector JOBUNIT_KEYWORDS ;
	static RWGOrderedVector EXCEPTDAY_KEYWORDS ;
	static RWGOrderedVector OPENFILE_KEYWORDS ;
	static RWGOrderedVector FAX_KEYWORDS ;
	static RWGOrderedVector EMAIL_KEYWORDS ;
	static RWGOrderedVector PRINTQ_KEYWORDS ;
	static RWGOrderedVector FILTER_KEYWORDS ;
	static RWGOrderedVector NODE_KEYWORDS ;
	static RWGOrderedVector DISK_KEYWORDS ;
	static RWGOrderedVector DISKITEM_KEYWORDS ;
	static RWGOrderedVector TAPE_KEYWORDS ;
	static RWGOrderedVector TAPEITEM_KEYWORDS ;
    static RWGOrderedVector TAPEXTENSION_KEYWORDS ;

	static RWGOrderedVector JOBTYPES ;
	static RWGOrderedVector JOBSTATUS ;
	static RWGOrderedVector ONCONFLICTMETHODS ;
	static RWGOrderedVector RESTOREVIEWS ;
	static RWGOrderedVector SCHEDULETYPES ;
	static RWGOrderedVector JOBOPTIONS ;
	static RWGOrderedVector BACKUPOPTIONS ;
	static RWGOrderedVector RESTOREOPTIONS ;
	static RWGOrderedVector SCANOPTIONS ;
	static RWGOrderedVector EMAILTYPES ;
	static RWGOrderedVector OFACTIONS ;
	static RWGOrderedVector OFMETHODS ;
	static RWGOrderedVector SKIPDAYS ;
	static RWGOrderedVector APOPTIONS ;
	static RWGOrderedVector APMETHODS ;
	static RWGOrderedVector APGROOMOPTIONS ;
	static RWGOrderedVector JOBUNITTYPES ;
	static RWGOrderedVector JOBUNITOPTS ;
	static RWGOrderedVector NODETYPES ;
	static RWGOrderedVector NODEOS ;
	static RWGOrderedVector DEVICETYPES ;
	static RWGOrderedVector NODEOPTIONS ;
	static RWGOrderedVector UNIXOPTIONS ;
	static RWGOrderedVector SYBASE_B_OPTIONS ;
	static RWGOrderedVector SYBASE_R_OPTIONS ;
	static RWGOrderedVector ORACLE_B_OPTIONS ;
	static RWGOrderedVector ORACLE_R_OPTIONS ;
	static RWGOrderedVector INFORMIX_B_OPTIONS ;
	static RWGOrderedVector INFORMIX_R_OPTIONS ;
	static RWGOrderedVector PLC_OPTIONS ;
        static RWGOrderedVector FILESYSTEM ;
	static RWGOrderedVector DISKOPTIONS ;
	static RWGOrderedVector DISK_B_OPTIONS ;
	static RWGOrderedVector DISKITEMOPTIONS ;
    static RWGOrderedVector DBPROPERTY;
	static RWGOrderedVector TAPEMETHODS ;
	static RWGOrderedVector SPANTAPEMETHODS ;
	static RWGOrderedVector TAPEOPTIONS ;
	static RWGOrderedVector TAPEITEMOPTIONS ;
    static RWGOrderedVector TAPEXTENSIONOPTIONS;
	static RWGOrderedVector FILTERTYPES ;
	static RWGOrderedVector TIMERANGETYPES ;
	static RWGOrderedVector INCLUDEEXCLUDE ;
	static RWGOrderedVector TRATTRIBUTE ;
	static RWGOrderedVector TIMEUNITTYPE ;
	static RWGOrderedVector FATTRIBUTES ;
	static RWGOrderedVector TAPEPREFIX ;
	static RWGOrderedVector TIMETYPES ;
	static RWGOrderedVector SCRIPTOPTIONS ;
	static RWGOrderedVector MERGESCANTYPE ;
	static RWGOrderedVector INVALIDTOKENS ;


	static RWGSortedVector S_ASQJOB_KEYWORDS ;
	static RWGSortedVector S_SCHEDULE_KEYWORDS ;
	static RWGSortedVector S_APGROOM_KEYWORDS ;
	static RWGSortedVector S_JOBMASK_KEYWORDS ;
	static RWGSortedVector S_TIME_KEYWORDS ;
	static RWGSortedVector S_JOBUNIT_KEYWORDS ;
	static RWGSortedVector S_EXCEPTDAY_KEYWORDS ;
	static RWGSortedVector S_OPENFILE_KEYWORDS ;
	static RWGSortedVector S_FAX_KEYWORDS ;
	static RWGSortedVector S_EMAIL_KEYWORDS ;
	static RWGSortedVector S_PRINTQ_KEYWORDS ;
	static RWGSortedVector S_FILTER_KEYWORDS ;
	static RWGSortedVector S_NODE_KEYWORDS ;
	static RWGSortedVector S_DISK_KEYWORDS ;
	static RWGSortedVector S_DISKITEM_KEYWORDS ;
	static RWGSortedVector S_TAPE_KEYWORDS ;
	static RWGSortedVector S_TAPEITEM_KEYWORDS ;

}
