package cai.arcserve.backend.jobscript;

import cai.util.Debug;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import cai.lang.PString;
import cai.util.Encrypt;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class ASQScript   
{
    public static final int BUFSIZE = 1024;
    public static final int MAXWORD = 256;
    public static final int MAXARRAYLENGTH = 45;

    public static final int ENDOFFILE = -1;  // value returned from EOF read op
    public static final int NOMATCH = -1;    // value returned from lookup op
    /**
     * Shares the -1 value of ENDOFFILE and NOMATCH.
     */
    public static final int RW_NPOS = -1;
    /**
     * Upper bound on keywords taken together, separate from MAXARRAYLENGTH.
     */
    public static final int MAXKEYS = 40;    // maximum number of keywords to
                                            //  handle at once

    /* script types */

    public static final int ASQ_DISK = 0x0001;
    public static final int ASQ_TAPE = 0x0002;
    public static final int ASQ_DISKNODE = 0x0003;
    public static final int ASQ_BACKUPJOB = 0x0004;
    public static final int ASQ_RESTOREJOB = 0x0005;
    public static final int ASQ_NODE = 0x0006;
    public static final int ASQ_EMAIL = 0x0007;
    public static final int ASQ_ROTSCHEDULE = 0x0008;
    public static final int ASQ_APSCHEDULE = 0x0009;
    public static final int ASQ_APGROOM = 0x000A;


    /* states for the scanner	*/

    public static final int GET_TYPE = 0;
    public static final int GET_TOKEN = 1;
    public static final int GET_EQUALS = 2;
    public static final int GET_OPENINGQUOTE = 3;
    public static final int GET_CLOSINGQUOTE = 4;
    public static final int GET_VALUE = 5;
    public static final int GET_COMMA = 6;
    public static final int GET_STRING = 7;
    public static final int GET_OPTIONS = 8;
    public static final int GET_RWTIME = 9;

    public static final int FINISHED = 10;

    /* field types */

    public static final int TYPE_CHAR = 0;
    public static final int TYPE_USHORT = 1;
    public static final int TYPE_ULONG = 2;
    public static final int TYPE_PSZ = 3;
    public static final int TYPE_FLAG16 = 4;
    public static final int TYPE_FLAG32 = 5;
    public static final int TYPE_PULONG = 6;
    public static final int TYPE_PVOID = 7;
    public static final int TYPE_UCHAR = 8;
    public static final int TYPE_LONG = 9;
    public static final int TYPE_LONG32 = 10;
    public static final int TYPE_ULONG32 = 11;
    public static final int TYPE_INT = 12;
    public static final int TYPE_RWCSTRING = 13;

    public static final int TYPE_RWTIME = 14;

    // block tags

    public static final int BLK_SCRIPTINFO = 1;      // #1
    public static final int BLK_ASQJOB = 2;          // #2
    public static final int BLK_SCHEDULE = 3;        // #3

    public static final int BLK_CUSTOMSCHEDULE = 4;  // #4
    public static final int BLK_ROTSCHEDULE = 5;     // #5
    public static final int BLK_APSCHEDULE = 6;      // #6
    public static final int BLK_REGSCHEDULE = 7;     // #7
    public static final int BLK_APGROOM = 8;         // #8
    public static final int BLK_AP_FILTER = 9;       // #9

 
    public static final int BLK_JOBUNIT = 10;    // #10
    public static final int BLK_JOBMASK = 11;    // #11
    public static final int BLK_JOBTIME = 12;    // #12


    public static final int BLK_TIME = 13;            // #13
    public static final int BLK_REPEATCYCLE = 14;        // #14
    public static final int BLK_REPEATINTERVAL = 15;     // #15
    public static final int BLK_EXCEPTIONDAY = 16;       // #16

    public static final int BLK_OPENFILEINFO = 20;       // #20
    public static final int BLK_FAX = 21;                // #21
    public static final int BLK_EMAIL = 22;              // #22
    public static final int BLK_PRINTQUEUE = 23;         // #23

    public static final int BLK_FILTER = 30;             // #30
 
    public static final int BLK_NODE = 40;             // #40
    public static final int BLK_DISK = 41;             // #41
    public static final int BLK_DISKITEM = 42;         // #42
    public static final int BLK_TAPE = 43;             // #43
    public static final int BLK_TAPEITEM = 44;         // #44
    public static final int BLK_TAPEXTENSION = 45;     // #45

 
    public static final int BLK_COMMON_INFO = 50;      // #50
    public static final int BLK_VOLUME_HEADER = 51;    // #51
    public static final int BLK_SESSION_HEADER = 52;   // #52
    public static final int BLK_ARC_CONFIG = 53;       // #53


    /**
     * LIST_TYPE values start at 0, while the list keyword tags below start at 1.
     */
    public static final int LIST_TYPE_NODE = 0;
    public static final int LIST_TYPE_VOID = 1;
    public static final int LIST_TYPE_DISKITEM = 2;
    public static final int LIST_TYPE_TAPEITEM = 3;
    public static final int LIST_TYPE_PSZ = 4;
    public static final int LIST_TYPE_JOBUNIT = 5;

    // list tags
    public static final int LIST_KEYWORD_DISKITEMLIST = 1;
    public static final int LIST_KEYWORD_TAPEITEMLIST = 2;
    public static final int LIST_KEYWORD_SOURCELIST = 3;
    public static final int LIST_KEYWORD_FILELIST = 4;
    public static final int LIST_KEYWORD_NAMELIST = 5;
    public static final int LIST_KEYWORD_DEVICELIST = 6;
    public static final int LIST_KEYWORD_FILTERLIST = 7;
    public static final int LIST_KEYWORD_DESTLIST = 8;
    public static final int LIST_KEYWORD_JOBUNITLIST = 9;

    /**
     * Keyword ids are grouped by hundreds and tens, with gaps between groups, for example 87 to 89
     * and 114 to 116.
     */
    public static final int KEY_JOBTYPE = 1;
    public static final int KEY_JOBID = 2;
    public static final int KEY_JOBNAME = 3;
    public static final int KEY_JOBPOSITION = 4;
    public static final int KEY_JOBSTATUS = 5;
    public static final int KEY_PASSWORD = 6;
    public static final int KEY_SCRIPTTYPE = 7;
    public static final int KEY_OWNER = 8;
    public static final int KEY_REPORTFILE = 9;
    public static final int KEY_MEDIANAME = 10;
    public static final int KEY_COMMENTS = 11;
    public static final int KEY_BEFOREJOB = 12;
    public static final int KEY_AFTERJOB = 13;
    public static final int KEY_BEFOREJOBWAIT = 14;
    public static final int KEY_ONCONFLICTMETHOD = 15;
    public static final int KEY_OPTIONS = 16;
    public static final int KEY_HOST = 17;
    public static final int KEY_MERGERANGE = 18;
    public static final int KEY_SCANRANGE = 19;
    public static final int KEY_MERGETYPE = 20;
    public static final int KEY_SCANTYPE = 21;
    public static final int KEY_MERGEFILTER = 22;
    public static final int KEY_SCANFILTER = 23;
    public static final int KEY_MERGEDETAIL = 24;
    public static final int KEY_SCANDETAIL = 25;
    public static final int KEY_SCRIPTNAME = 26;
    public static final int KEY_SCRIPTVERSION = 27;
    public static final int KEY_SCHEDULE = 28;
    public static final int KEY_OPENFILEINFO = 29;
    public static final int KEY_FAX = 30;
    public static final int KEY_EMAIL = 31;
    public static final int KEY_PRINTQUEUE = 32;
    public static final int KEY_SOURCELIST = 33;
    public static final int KEY_DESTLIST = 34;
    public static final int KEY_JOBVERSION = 35;
    public static final int KEY_SCRIPTUSER = 36;
    public static final int KEY_SCRIPTPW = 37;
    public static final int KEY_ENCRYPTON = 38;
    public static final int KEY_COMPRESSON = 39;
    public static final int KEY_MACHINENAME = 40;
    public static final int KEY_MACHINEUSER = 41;
    public static final int KEY_MACHINEPW = 42;
    public static final int KEY_MACHINEADDRESS = 43;
    public static final int KEY_SNMP = 44;
    public static final int KEY_TNG = 45;
    public static final int KEY_EXITCODE = 46;
    public static final int KEY_MAXTHREADS = 47;
    public static final int KEY_RESTOREVIEW = 48;

    public static final int KEY_SCHEDULETYPE = 49;
    public static final int KEY_SUBMITTIME = 50;
    public static final int KEY_EXECUTETIME = 51;
    public static final int KEY_RUNJOBNOW = 52;
    public static final int KEY_MONTHS = 53;
    public static final int KEY_DAYS = 54;
    public static final int KEY_HOURS = 55;
    public static final int KEY_MINUTES = 56;
    public static final int KEY_SKIPWEEKDAYS = 57;
    public static final int KEY_EXECUTETIMES = 58;
    public static final int KEY_EXCLUDETIMES = 59;

    public static final int KEY_SETNAME = 60;
    public static final int KEY_SETPW = 61;
    public static final int KEY_JOBMASK = 62;
    public static final int KEY_SCHEMENAME = 63;
    public static final int KEY_G_MEDIAPOOL = 64;
    public static final int KEY_F_MEDIAPOOL = 65;
    public static final int KEY_S_MEDIAPOOL = 66;

    public static final int KEY_APMETHOD = 67;
    public static final int KEY_SAVEMONTHLY = 68;
    public static final int KEY_SAVEWEEKLY = 69;
    public static final int KEY_SAVEDAILY = 70;
    public static final int KEY_COPIES = 71;
    public static final int KEY_DOMAKEUP = 72;
    public static final int KEY_MAKEUP = 73;
    public static final int KEY_TAPENAMEPREFIX = 74;

    public static final int KEY_REPEATS = 75;
    public static final int KEY_LOWTIMEWINDOW = 76;
    public static final int KEY_UPTIMEWINDOW = 77;
    public static final int KEY_REPEATCYCLE = 78;
    public static final int KEY_REPEATINTERVAL = 79;
    public static final int KEY_JOBUNITLIST = 80;
    public static final int KEY_TIMETYPE = 81;
    public static final int KEY_TIMEUNIT = 82;
    public static final int KEY_SERIALNO = 83;
    public static final int KEY_EXCEPTIONTIME = 84;
    public static final int KEY_EXCEPTDAYLIST = 85;
    public static final int KEY_MONTHSNOTUSED = 86;

    public static final int KEY_ACTIONS = 90;
    public static final int KEY_METHODS = 91;
    public static final int KEY_RETRYCOUNT = 92;
    public static final int KEY_RETRYINTERVAL = 93;

    public static final int KEY_HOSTNAME = 100;
    public static final int KEY_USERNAME = 101;
    public static final int KEY_USERPW = 102;

    public static final int KEY_FAXNUMBER = 103;
    public static final int KEY_COVERPAGEFILE = 104;
    public static final int KEY_RECEIVERNAME = 105;

    public static final int KEY_EMAILTYPE = 110;
    public static final int KEY_MHSDIR = 111;
    public static final int KEY_MHSID = 112;
    public static final int KEY_MHSUSERNAME = 113;
    public static final int KEY_QUEUENAME = 117;


    public static final int KEY_NODETYPE = 120;
    public static final int KEY_NODEOS = 121;
    public static final int KEY_NODEOSVER = 122;
    public static final int KEY_NODENAME = 123;
    public static final int KEY_NODEADDR = 124;
    public static final int KEY_NODEDOMAIN = 125;
    public static final int KEY_PRIORITY = 126;
    public static final int KEY_DEVICETYPE = 127;


    public static final int KEY_BEFORENODE = 128;
    public static final int KEY_AFTERNODE = 129;
    public static final int KEY_BEFORENODEWAIT = 130;
    public static final int KEY_UNIXOPTIONS = 131;
    public static final int KEY_SYBENCRYPTKEY = 132;
    public static final int KEY_SYBOPTIONS = 133;
    public static final int KEY_SYBDUMPFILE = 134;
    public static final int KEY_ORAOPTIONS = 135;
    public static final int KEY_INFOPTIONS = 136;
    public static final int KEY_PLCOPTIONS = 137;
    public static final int KEY_FILTERLIST = 138;
    public static final int KEY_DEVICELIST = 139;
    public static final int KEY_APGROOM = 140;
    public static final int KEY_DESTDIR = 141;
    public static final int KEY_DBUSERNAME = 142;
    public static final int KEY_DBUSERPW = 143;
    public static final int KEY_DBFILESYSTEM = 144;
    public static final int KEY_DBOPTIONS = 145;
    public static final int KEY_DBPROPERTY = 146;
 

    public static final int KEY_FILTERTYPE = 150;
    public static final int KEY_TRTYPE = 151;
    public static final int KEY_TRATTRIB = 152;
    public static final int KEY_STARTTIME = 153;
    public static final int KEY_ENDTIME = 154;
    public static final int KEY_INCLEXCL = 155;
    public static final int KEY_FILTERSTRING = 156;
    public static final int KEY_DATASIZE = 157;
    public static final int KEY_FILTERITEMS = 158;
    public static final int KEY_FATTRIBUTES = 159;


    public static final int KEY_DISKNAME = 170;
    public static final int KEY_DISKPW = 171;
    public static final int KEY_DISKPW2 = 172;
    public static final int KEY_FILESYSTEM = 173;
    public static final int KEY_STATUS = 174;
    public static final int KEY_COMPAREFIRSTMB = 175;
    public static final int KEY_ENCRYPTKEY = 176;
    public static final int KEY_BEFOREDISK = 177;
    public static final int KEY_AFTERDISK = 178;
    public static final int KEY_BEFOREDISKWAIT = 179;
    public static final int KEY_DISKITEMLIST = 180;

    public static final int KEY_PATH = 190;
    public static final int KEY_NUMFILES = 191;
    public static final int KEY_FILE = 192;
    public static final int KEY_FILELIST = 193;

    public static final int KEY_DEVICEGROUP = 200;
    public static final int KEY_TAPENAME = 201;

    public static final int KEY_TAPEID = 202;
    public static final int KEY_TAPESEQ = 203;
    public static final int KEY_SESSIONNUM = 204;
    public static final int KEY_QFABLOCKNUM = 205;
    public static final int KEY_STREAMNUMBER = 206;
    public static final int KEY_SESSIONPW = 207;
    public static final int KEY_NEWTAPEMETHOD = 208;
    public static final int KEY_SPANTAPEMETHOD = 209;
    public static final int KEY_NEWTAPETIMEOUT = 210;
    public static final int KEY_SPANTAPETIMEOUT = 211;
    public static final int KEY_TAPEITEMS = 212;
    public static final int KEY_LOCATION = 213;
    public static final int KEY_TAPEITEMLIST = 214;
    public static final int KEY_TAPEXTENSION = 215;

    public static final int KEY_QFACHUNKNUM = 220;
    public static final int KEY_QFACHUNKOFFSET = 221;

    public static final int KEY_FILEORDIR = 222;


    /**
     * TAG_ values start at 1. TAG_SOURCELIST and TAG_JOBTYPES below reuse 1 and 2, so each group
     * is a separate set of codes and must not be mixed with this one.
     */
    public static final int TAG_BLOCK = 1;
    public static final int TAG_KEYWORD = 2;
    public static final int TAG_LIST = 3;

    public static final int TAG_BLOCK_ARRAY = 4;

    public static final int TAG_VALUE = 5;


    public static final int TAG_SOURCELIST = 1;
    public static final int TAG_DESTLIST = 2;
 
    public static final int TAG_JOBTYPES = 1;
    public static final int TAG_OPTIONS = 2;


    // instance data
    int CURRENT_JOBTYPE;
    int CURRENT_NODETYPE;
    int CURRENT_EMAILTYPE;
    int CURRENT_FILTERTYPE;
    int CURRENT_TIMERANGETYPE;
    String _scriptName;
    int _scriptType;
    int _scriptVersion;
    int _options;
    int _CRC;
    boolean QUOTE;
    boolean DEBUGFLAG;

    String encryptScript;
    /**
     * Static fields, so one count and one flag are shared by every instance of the class.
     */
    public static int scriptCount;
    public static boolean vectorsInitialized;

    /**
     * Same result as RWCollectableTime. It replaces only the time of day of x.
     */
    public static final Date RWTime(Date x, String str) {
        
        return RWCollectableTime(x, str);
    }


    // Sets the time of day of the given date from an "hh:mm:ss" string
    public static final Date RWCollectableTime(Date x, String str) {
        // Sets the time of day of x from an "hh:mm:ss" string, keeping the calendar date of x.
        // Missing parts stay "00", so "7" gives 07:00:00 and an empty string gives midnight.
        // Tokens after the seconds are ignored.
        String hr = "00";
        String min =  "00";
        String sec =  "00";

       // Colon, space and newline all separate fields, so "7 30" reads like "7:30".
       StringTokenizer st = new StringTokenizer(str, ": \n");
       if (st.hasMoreTokens()) {
           hr = st.nextToken();

           if (st.hasMoreTokens()) {
               min = st.nextToken();

                if (st.hasMoreTokens()) {
                    sec = st.nextToken();
                }
           } 
       } 

       Calendar t = Calendar.getInstance();
       // setTime copies the milliseconds of x, and set() below leaves them as they are.
       t.setTime(x);

       try {
            // If any part is not a number, set() is never reached, and the result carries the same
            // instant as x. Out-of-range values roll over through Calendar leniency, so "25:00:00"
            // lands at 01:00 on the next day.
            t.set(t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DATE), Integer.parseInt(hr), Integer.parseInt(min), Integer.parseInt(sec)); }
       catch(Exception e) {System.out.println(e.getMessage()); }

        return t.getTime();


    }


    // Parses an "mm/dd/yyyy" string into a date at midnight
    public static final Date RWDate(String str) {
        // Parses an "mm/dd/yyyy" string into a date at midnight. Calendar is lenient, so
        // out-of-range parts roll over instead of failing: a day of 0 gives the last day of the
        // previous month. A missing month token stays "00" and becomes -1, which is December of
        // the previous year.
        String mm = "00";
        String dd =  "00";
        String yy =  "00";
        // These stay 0 when their token fails to parse. A bad month therefore gives January, while
        // a missing month gives December of the year before.
        int m = 0;
        int d = 0;
        int y = 0;

       StringTokenizer st = new StringTokenizer(str, "/ \n");
       if (st.hasMoreTokens()) {
           mm = st.nextToken();

           if (st.hasMoreTokens()) {
               dd = st.nextToken();

                if (st.hasMoreTokens()) {
                    yy = st.nextToken();
                }
           } 
       } 
 
       try {
            // Calendar months are zero-based, so "12/31/2003" gives m = 11, d = 31, y = 2003.
            m = Integer.parseInt(mm) - 1; }
       catch(NumberFormatException e) {System.out.println(e.getMessage()); }
       try {
            d = Integer.parseInt(dd); }
       catch(NumberFormatException e) {System.out.println(e.getMessage()); }
       try {
            // The year is used as written, so "03" means year 3, not 2003.
            y = Integer.parseInt(yy); }
       catch(NumberFormatException e) {System.out.println(e.getMessage()); }

       // The instance starts at the current time, and set() does not touch the milliseconds. Two
       // parses of the same text can therefore give Dates that are not equal.
       Calendar t = Calendar.getInstance();
       t.set(y, m, d, 0, 0, 0);

        return t.getTime();


    }

    /*
       Returns a String representing the time of day of the Date argument.
       @param   x  The date whose time of day is formatted.
       @return String representing the time of day of the Date argument.
    */
    
    public static final String timeString(Date x)
    { 
        // The fields are read in the default time zone, the same one RWCollectableTime uses.
        Calendar t = Calendar.getInstance();
        t.setTime(x);

        // HOUR_OF_DAY is 0 to 23, so the output is 24-hour time with no AM or PM. 9:05:07 PM
        // prints as "21:05:07".
        int h = t.get(Calendar.HOUR_OF_DAY);
        int m = t.get(Calendar.MINUTE);
        int s = t.get(Calendar.SECOND);



        // format is 12:31:46
        String retVal = (h >= 10 ? String.valueOf(h) : "0"+h) + ":" + (m >= 10 ? String.valueOf(m) : "0"+m) + ":" + (s >= 10 ? String.valueOf(s) : "0"+s);

        return retVal;
    }
 

    /*
       Returns a String representing the date of the Date argument.
       @param   x  The date that is formatted.
       @return String representing the date of the Date argument.
    */
    
    public static final String dateString(Date x)
    {


        // Throws NullPointerException when x is null, before any formatting.
        Debug.out(Debug.JOBSCRIPT, "DateString: " + x.toString());

        Calendar t = Calendar.getInstance();
        t.setTime(x);

        // The month is stored zero-based, so one is added for display.
        int m = t.get(Calendar.MONTH) + 1;
        int d = t.get(Calendar.DATE);
        int y = t.get(Calendar.YEAR);

        String yy = "";

        // Pads the year to four digits, so year 3 prints as "0003" and 2003 as "2003". The pair of
        // methods RWDate and dateString round-trips only four-digit years.
        if (y < 10) yy = "000";
        else if (y < 100) yy = "00";
        else if (y < 1000) yy = "0";


        // format is 12/31/2003
        String retVal = (m >= 10 ? String.valueOf(m) : "0"+m) + "/" + (d >= 10 ? String.valueOf(d) : "0"+d) + "/" + yy + y;

        return retVal;
    }

    // Static keyword and option tables for job scripts, and the init methods that fill
    // each ordered table and its sorted copy.
	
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
		BACKUPOPTIONS.insert(new RWColToken("EJECTTAPE", 5, Integer.MIN_VALUE)) ;
		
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

    /*
     * Holds the keyword tables for job scripts. Every table is static but is filled by an instance
     * init_ method, so each call replaces the tables shared by all instances.
     */
	static RWGOrderedVector APOPTIONS, APMETHODS,
			APGROOMOPTIONS,
			JOBUNITTYPES,
			JOBUNITOPTS,
			NODETYPES,
			NODEOS,
			DEVICETYPES,
			NODEOPTIONS,
			UNIXOPTIONS,
			SYBASE_B_OPTIONS, SYBASE_R_OPTIONS,
			ORACLE_B_OPTIONS, ORACLE_R_OPTIONS,
			INFORMIX_B_OPTIONS, INFORMIX_R_OPTIONS,
			PLC_OPTIONS,
			FILESYSTEM;

	// Sorted copies of the ordered tables above, filled by the matching init_ methods
	static RWGSortedVector  S_APOPTIONS, S_APMETHODS,
			S_APGROOMOPTIONS,
			S_JOBUNITTYPES,
			S_JOBUNITOPTS,
			S_NODETYPES,
			S_NODEOS,
			S_DEVICETYPES,
			S_NODEOPTIONS,
			S_UNIXOPTIONS,
			S_SYBASE_B_OPTIONS, S_SYBASE_R_OPTIONS,
			S_ORACLE_B_OPTIONS, S_ORACLE_R_OPTIONS,
			S_INFORMIX_B_OPTIONS, S_INFORMIX_R_OPTIONS,
			S_PLC_OPTIONS,
			S_FILESYSTEM;

	/**
	 * Each init_ method fills the ordered table first and only then builds its sorted copy. A
	 * token inserted after the copy loop would be missing from the S_ table.
	 */
	void init_APOPTIONS()
	{
		APOPTIONS = new RWGOrderedVector();
		APOPTIONS.insert(new RWColToken("RETRYMISSED", 5, 1));
		APOPTIONS.insert(new RWColToken("RECYCLEWEEKLY", 5, 2));
		APOPTIONS.insert(new RWColToken("GROOM", 5, 4));
		APOPTIONS.insert(new RWColToken("APPENDTAPES", 5, 8));

		// The copy walks indexes 0 to entries()-1 of the finished ordered table, so it must stay
		// after the last insert above.
		S_APOPTIONS = new RWGSortedVector();
		for(int i=0; i<APOPTIONS.entries(); ++i)
			S_APOPTIONS.insert(APOPTIONS.elementAt(i));
	}

	void init_APMETHODS()
	{
		APMETHODS = new RWGOrderedVector();
		APMETHODS.insert(new RWColToken("GRANDFATHER", 1, 0));
		APMETHODS.insert(new RWColToken("ARCHBITINCR", 1, 1));
		APMETHODS.insert(new RWColToken("ARCHBITDIFF", 1, 2));
		APMETHODS.insert(new RWColToken("MODDATEDIFF", 1, 3));
		APMETHODS.insert(new RWColToken("ROTATION", 1, 4));

		S_APMETHODS = new RWGSortedVector();
		for(int i=0; i<APMETHODS.entries(); ++i)
			S_APMETHODS.insert(APMETHODS.elementAt(i));
	}

	void init_APGROOMOPTIONS()
	{
		APGROOMOPTIONS = new RWGOrderedVector();
		APGROOMOPTIONS.insert(new RWColToken("GROOM", 5, 2));
		APGROOMOPTIONS.insert(new RWColToken("MIGRATE", 5, 4));

		S_APGROOMOPTIONS = new RWGSortedVector();
		for(int i=0; i<APGROOMOPTIONS.entries(); ++i)
			S_APGROOMOPTIONS.insert(APGROOMOPTIONS.elementAt(i));
	}

	void init_JOBUNITTYPES()
	{
		JOBUNITTYPES = new RWGOrderedVector();
		JOBUNITTYPES.insert(new RWColToken("FULL", 1, 1));
		JOBUNITTYPES.insert(new RWColToken("DIFFERENTIAL", 1, 2));
		JOBUNITTYPES.insert(new RWColToken("INCREMENTAL", 1, 4));
		JOBUNITTYPES.insert(new RWColToken("INCRMODDATE", 1, 5));
		// OFFDAY is inserted last but carries 0, the lowest value in this table. Insertion order
		// here does not follow the numbers.
		JOBUNITTYPES.insert(new RWColToken("OFFDAY", 1, 0));

		S_JOBUNITTYPES = new RWGSortedVector();
		for(int i=0; i<JOBUNITTYPES.entries(); ++i)
			S_JOBUNITTYPES.insert(JOBUNITTYPES.elementAt(i));
	}

	/**
	 * This fills JOBUNITOPTS and S_JOBUNITOPTS, even though the method name says OPTIONS.
	 */
	void init_JOBUNITOPTIONS()
	{
		JOBUNITOPTS = new RWGOrderedVector();
		JOBUNITOPTS.insert(new RWColToken("APPEND", 1, 0));
		JOBUNITOPTS.insert(new RWColToken("OVERWRITE", 1, 1));

		S_JOBUNITOPTS = new RWGSortedVector();
		for(int i=0; i<JOBUNITOPTS.entries(); ++i)
			S_JOBUNITOPTS.insert(JOBUNITOPTS.elementAt(i));
	}

	void init_NODETYPES()
	{
		NODETYPES = new RWGOrderedVector();
		NODETYPES.insert(new RWColToken("SERVER", 1, 0));
		NODETYPES.insert(new RWColToken("WSPC", 1, 1));
		NODETYPES.insert(new RWColToken("WSMAC", 1, 2));
		NODETYPES.insert(new RWColToken("WSUNIX", 1, 3));
		NODETYPES.insert(new RWColToken("MSNET", 1, 4));
		NODETYPES.insert(new RWColToken("WSRPC", 1, 5));
		NODETYPES.insert(new RWColToken("WSNT", 1, 6));
		NODETYPES.insert(new RWColToken("DOMAIN", 1, 7));
		NODETYPES.insert(new RWColToken("NWAGENT", 1, 8));
		NODETYPES.insert(new RWColToken("NTAGENT", 1, 9));
		NODETYPES.insert(new RWColToken("OS2AGENT", 1, 10));
		NODETYPES.insert(new RWColToken("WIN95AGENT", 1, 11));
		NODETYPES.insert(new RWColToken("WINAGENT", 1, 12));
		NODETYPES.insert(new RWColToken("NDS", 1, 13));
		NODETYPES.insert(new RWColToken("DOSAGENT", 1, 14));
		NODETYPES.insert(new RWColToken("VMSAGENT", 1, 15));
		NODETYPES.insert(new RWColToken("AS400AGENT", 1, 16));
		NODETYPES.insert(new RWColToken("FTP", 1, 20));
		NODETYPES.insert(new RWColToken("SYBASE", 1, 21));
		NODETYPES.insert(new RWColToken("ORACLE", 1, 22));
		NODETYPES.insert(new RWColToken("INFORMIX", 1, 23));
		NODETYPES.insert(new RWColToken("TAPE", 1, 24));
		NODETYPES.insert(new RWColToken("RESTORE", 1, 25));
		NODETYPES.insert(new RWColToken("SNAPSHOT", 1, 26));
		NODETYPES.insert(new RWColToken("DBRESTORE", 1, 27));

		S_NODETYPES = new RWGSortedVector();
		for(int i=0; i<NODETYPES.entries(); ++i)
			S_NODETYPES.insert(NODETYPES.elementAt(i));
	}

	void init_NODEOS()
	{
		NODEOS = new RWGOrderedVector();
		NODEOS.insert(new RWColToken("UNKNOWN", 1, 0));
		NODEOS.insert(new RWColToken("DOS", 1, 1));
		NODEOS.insert(new RWColToken("OS2", 1, 2));
		NODEOS.insert(new RWColToken("NETWARE_BIND", 1, 3));
		NODEOS.insert(new RWColToken("NETWARE_DS", 1, 4));
		NODEOS.insert(new RWColToken("WINDOWS", 1, 5));
		NODEOS.insert(new RWColToken("UNIX", 1, 6));
		NODEOS.insert(new RWColToken("MAC", 1, 7));
		NODEOS.insert(new RWColToken("NT", 1, 8));
		NODEOS.insert(new RWColToken("MYCOMPUTER", 1, 9));
		NODEOS.insert(new RWColToken("PREFERSHARE", 1, 10));
		NODEOS.insert(new RWColToken("PREFERMACH", 1, 11));
		NODEOS.insert(new RWColToken("VMS", 1, 12));
		NODEOS.insert(new RWColToken("OS400", 1, 13));

		S_NODEOS = new RWGSortedVector();
		for(int i=0; i<NODEOS.entries(); ++i)
			S_NODEOS.insert(NODEOS.elementAt(i));
	}

	void init_DEVICETYPES()
	{
		DEVICETYPES = new RWGOrderedVector();
		DEVICETYPES.insert(new RWColToken("DISK", 1, 0));
		DEVICETYPES.insert(new RWColToken("TAPE", 1, 1));
		DEVICETYPES.insert(new RWColToken("WSDISK", 1, 2));
		DEVICETYPES.insert(new RWColToken("WSTAPE", 1, 3));
		DEVICETYPES.insert(new RWColToken("DSA", 1, 4));

		S_DEVICETYPES = new RWGSortedVector();
		for(int i=0; i<DEVICETYPES.entries(); ++i)
			S_DEVICETYPES.insert(DEVICETYPES.elementAt(i));
	}

	/**
	 * Values in this table are single bits (1 << n), except that AUTOEXPAND and TRAVSNFS share 16.
	 * From the value 16 alone the two names cannot be told apart.
	 */
	void init_NODEOPTIONS()
	{
		NODEOPTIONS = new RWGOrderedVector();
		NODEOPTIONS.insert(new RWColToken("MOVESYSOBJECTS", 5, 1));
		NODEOPTIONS.insert(new RWColToken("CLEARALLCONN", 5, 2));
		NODEOPTIONS.insert(new RWColToken("TRAVSYMLINK", 5, 4));
		NODEOPTIONS.insert(new RWColToken("INCSHARABLEVOLS", 5, 8));
		NODEOPTIONS.insert(new RWColToken("AUTOEXPAND", 5, 16));
		NODEOPTIONS.insert(new RWColToken("TRAVSNFS", 5, 16));
		NODEOPTIONS.insert(new RWColToken("RESETACCESSTIME", 5, 32));
		NODEOPTIONS.insert(new RWColToken("NOESTIMATE", 5, 64));
		NODEOPTIONS.insert(new RWColToken("NOTSETUID", 5, 128));
		NODEOPTIONS.insert(new RWColToken("NOTACROSSFS", 5, 256));
		NODEOPTIONS.insert(new RWColToken("ISLOCAL", 5, 512));
		NODEOPTIONS.insert(new RWColToken("POINT_TIME_UNIX", 5, 1024));
		NODEOPTIONS.insert(new RWColToken("SKIP_JOB", 5, 8192));
		NODEOPTIONS.insert(new RWColToken("SKIP_POST", 5, 16384));
		// Integer.MIN_VALUE is bit 31 (0x80000000). As a Java int it is negative, so this flag
		// cannot be tested with a "> 0" check.
		NODEOPTIONS.insert(new RWColToken("INTERNAL1", 5, Integer.MIN_VALUE));
		// 1073741824 is 1 << 30, the bit just below INTERNAL1.
		NODEOPTIONS.insert(new RWColToken("INTERNAL2", 5, 1073741824));
		NODEOPTIONS.insert(new RWColToken("IMAGE", 5, 65536));
		NODEOPTIONS.insert(new RWColToken("INCSTCHECK", 5, 131072));
		NODEOPTIONS.insert(new RWColToken("INCSTSTOP", 5, 262144));
		NODEOPTIONS.insert(new RWColToken("PROMPT", 5, 524288));
		NODEOPTIONS.insert(new RWColToken("SKIPFILE", 5, 1048576));
		NODEOPTIONS.insert(new RWColToken("RECORDDB", 5, 2097152));
		NODEOPTIONS.insert(new RWColToken("CURRENTHOST", 5, 16777216));
		NODEOPTIONS.insert(new RWColToken("MAKEUP", 5, 33554432));
		// CHECK_POINT_UNIX is 2048 (1 << 11). It sits between POINT_TIME_UNIX (1024) and SKIP_JOB
		// (8192) in value, even though it is inserted last.
		NODEOPTIONS.insert(new RWColToken("CHECK_POINT_UNIX", 5, 2048));

		S_NODEOPTIONS = new RWGSortedVector();
		for(int i=0; i<NODEOPTIONS.entries(); ++i)
			S_NODEOPTIONS.insert(NODEOPTIONS.elementAt(i));
	}

	void init_UNIXOPTIONS()
	{
		UNIXOPTIONS = new RWGOrderedVector();
		// These three bits (1 << 24, 25, 26) are also used for the same names in PLC_OPTIONS.
		// CURRENTHOST and MAKEUP in NODEOPTIONS use the same numbers as CHEYENNE and TAR.
		UNIXOPTIONS.insert(new RWColToken("CHEYENNE", 5, 16777216));
		UNIXOPTIONS.insert(new RWColToken("TAR", 5, 33554432));
		UNIXOPTIONS.insert(new RWColToken("CPIO", 5, 67108864));

		S_UNIXOPTIONS = new RWGSortedVector();
		for(int i=0; i<UNIXOPTIONS.entries(); ++i)
			S_UNIXOPTIONS.insert(UNIXOPTIONS.elementAt(i));
	}

	void init_SYBASE_B_OPTIONS()
	{
		SYBASE_B_OPTIONS = new RWGOrderedVector();
		SYBASE_B_OPTIONS.insert(new RWColToken("LOGICAL", 5, 256));

		S_SYBASE_B_OPTIONS = new RWGSortedVector();
		for(int i=0; i<SYBASE_B_OPTIONS.entries(); ++i)
			S_SYBASE_B_OPTIONS.insert(SYBASE_B_OPTIONS.elementAt(i));
	}

	void init_SYBASE_R_OPTIONS()
	{
		SYBASE_R_OPTIONS = new RWGOrderedVector();
		// DRYRUN and DUMPSYBASE both carry 512, and DUMP (256) is inserted after MERGE, so values
		// here are neither unique nor in insertion order.
		SYBASE_R_OPTIONS.insert(new RWColToken("DRYRUN", 5, 512));
		SYBASE_R_OPTIONS.insert(new RWColToken("COPYOVER", 5, 1024));
		SYBASE_R_OPTIONS.insert(new RWColToken("MERGE", 5, 2048));
		SYBASE_R_OPTIONS.insert(new RWColToken("DUMP", 5, 256));
		SYBASE_R_OPTIONS.insert(new RWColToken("DUMPSYBASE", 5, 512));

		S_SYBASE_R_OPTIONS = new RWGSortedVector();
		for(int i=0; i<SYBASE_R_OPTIONS.entries(); ++i)
			S_SYBASE_R_OPTIONS.insert(SYBASE_R_OPTIONS.elementAt(i));
	}

	void init_ORACLE_B_OPTIONS()
	{
		ORACLE_B_OPTIONS = new RWGOrderedVector();
		ORACLE_B_OPTIONS.insert(new RWColToken("OFFLINE", 5, 256));
		ORACLE_B_OPTIONS.insert(new RWColToken("PURGELOG", 5, 512));

		S_ORACLE_B_OPTIONS = new RWGSortedVector();
		for(int i=0; i<ORACLE_B_OPTIONS.entries(); ++i)
			S_ORACLE_B_OPTIONS.insert(ORACLE_B_OPTIONS.elementAt(i));
	}

	void init_ORACLE_R_OPTIONS()
	{
		ORACLE_R_OPTIONS = new RWGOrderedVector();
		ORACLE_R_OPTIONS.insert(new RWColToken("CONTROLFILE", 5, 256));
		ORACLE_R_OPTIONS.insert(new RWColToken("OVERWRITELOG", 5, 512));

		S_ORACLE_R_OPTIONS = new RWGSortedVector();
		for(int i=0; i<ORACLE_R_OPTIONS.entries(); ++i)
			S_ORACLE_R_OPTIONS.insert(ORACLE_R_OPTIONS.elementAt(i));
	}

	void init_INFORMIX_B_OPTIONS()
	{
		INFORMIX_B_OPTIONS = new RWGOrderedVector();
		INFORMIX_B_OPTIONS.insert(new RWColToken("CURRENT_LOG", 5, 512));
		INFORMIX_B_OPTIONS.insert(new RWColToken("SALVAGE_LOG", 5, 1024));
		// LEVEL is the mask of the level bits: 6144 = 2048 | 4096, which covers LEVEL_1 and
		// LEVEL_2.
		INFORMIX_B_OPTIONS.insert(new RWColToken("LEVEL", 5, 6144));
		// LEVEL_0 is 0, which means neither level bit is set. It only shows up as the absence of
		// LEVEL_1 and LEVEL_2 under the LEVEL mask.
		INFORMIX_B_OPTIONS.insert(new RWColToken("LEVEL_0", 5, 0));
		INFORMIX_B_OPTIONS.insert(new RWColToken("LEVEL_1", 5, 2048));
		INFORMIX_B_OPTIONS.insert(new RWColToken("LEVEL_2", 5, 4096));

		S_INFORMIX_B_OPTIONS = new RWGSortedVector();
		for(int i=0; i<INFORMIX_B_OPTIONS.entries(); ++i)
			S_INFORMIX_B_OPTIONS.insert(INFORMIX_B_OPTIONS.elementAt(i));
	}

	void init_INFORMIX_R_OPTIONS()
	{
		INFORMIX_R_OPTIONS = new RWGOrderedVector();
		INFORMIX_R_OPTIONS.insert(new RWColToken("PHY_OR_LOG", 5, 256));
		INFORMIX_R_OPTIONS.insert(new RWColToken("PHYSICAL", 5, 512));
		INFORMIX_R_OPTIONS.insert(new RWColToken("POT_OR_LOG", 5, 1024));
		INFORMIX_R_OPTIONS.insert(new RWColToken("POINTINTIME", 5, 2048));

		S_INFORMIX_R_OPTIONS = new RWGSortedVector();
		for(int i=0; i<INFORMIX_R_OPTIONS.entries(); ++i)
			S_INFORMIX_R_OPTIONS.insert(INFORMIX_R_OPTIONS.elementAt(i));
	}

	void init_PLC_OPTIONS()
	{
		PLC_OPTIONS = new RWGOrderedVector();
		PLC_OPTIONS.insert(new RWColToken("DEFAULT", 5, 0));
		PLC_OPTIONS.insert(new RWColToken("ON", 5, 256));
		PLC_OPTIONS.insert(new RWColToken("OFF", 5, 512));
		PLC_OPTIONS.insert(new RWColToken("DIR", 5, 2048));
		// FILE is 3072 = 2048 | 1024, so it includes the DIR bit and the FILESYSTEM bit inserted
		// below.
		PLC_OPTIONS.insert(new RWColToken("FILE", 5, 3072));
		// Same names and bits as UNIXOPTIONS. Changing one table without the other makes them
		// disagree.
		PLC_OPTIONS.insert(new RWColToken("CHEYENNE", 5, 16777216));
		PLC_OPTIONS.insert(new RWColToken("TAR", 5, 33554432));
		PLC_OPTIONS.insert(new RWColToken("CPIO", 5, 67108864));
		PLC_OPTIONS.insert(new RWColToken("FILESYSTEM", 5, 1024));

		S_PLC_OPTIONS = new RWGSortedVector();
		for(int i=0; i<PLC_OPTIONS.entries(); ++i)
			S_PLC_OPTIONS.insert(PLC_OPTIONS.elementAt(i));
	}

	void init_FILESYSTEM()
	{
		FILESYSTEM = new RWGOrderedVector();
		// Unlike the option tables, the values here are plain codes, not bits. UNIX is code 0.
		FILESYSTEM.insert(new RWColToken("UNIX", 1, 0));
		FILESYSTEM.insert(new RWColToken("FAT", 1, 1));
		FILESYSTEM.insert(new RWColToken("HPFS", 1, 2));
		FILESYSTEM.insert(new RWColToken("NTFS", 1, 3));
		FILESYSTEM.insert(new RWColToken("MAC", 1, 4));
		FILESYSTEM.insert(new RWColToken("FTAM", 1, 5));
		FILESYSTEM.insert(new RWColToken("NW2X", 1, 6));
		FILESYSTEM.insert(new RWColToken("NW3X", 1, 7));
		FILESYSTEM.insert(new RWColToken("NW4X", 1, 8));
		FILESYSTEM.insert(new RWColToken("DSAGENT", 1, 9));
		// From 10 to 13 each code has two names, an OLD_ one and a newer one, so a code in this
		// range alone does not pick one name.
		FILESYSTEM.insert(new RWColToken("OLD_SYBASE", 1, 10));
		FILESYSTEM.insert(new RWColToken("NTIMAGE", 1, 10));
		FILESYSTEM.insert(new RWColToken("OLD_ORACLE", 1, 11));
		FILESYSTEM.insert(new RWColToken("REGISTRY", 1, 11));
		FILESYSTEM.insert(new RWColToken("OLD_INFORMIX", 1, 12));
		FILESYSTEM.insert(new RWColToken("OPTICALDISK", 1, 12));
		FILESYSTEM.insert(new RWColToken("OLD_WEBPAGE", 1, 13));
		FILESYSTEM.insert(new RWColToken("MBO", 1, 13));
		FILESYSTEM.insert(new RWColToken("NOTES", 1, 14));
		FILESYSTEM.insert(new RWColToken("STACKFS", 1, 15));
		FILESYSTEM.insert(new RWColToken("NDS", 1, 16));
		FILESYSTEM.insert(new RWColToken("UNIXIMAGE", 1, 17));
		FILESYSTEM.insert(new RWColToken("UNIXRAW", 1, 18));
		FILESYSTEM.insert(new RWColToken("OPENINGRES", 1, 19));
		FILESYSTEM.insert(new RWColToken("SAP", 1, 20));
		FILESYSTEM.insert(new RWColToken("SYBASENATIVE", 1, 21));
		FILESYSTEM.insert(new RWColToken("ORACLE8", 1, 22));
		FILESYSTEM.insert(new RWColToken("NFS", 1, 23));
		FILESYSTEM.insert(new RWColToken("ASMAGENT", 1, 24));
		FILESYSTEM.insert(new RWColToken("AS400", 1, 25));
		FILESYSTEM.insert(new RWColToken("VMS", 1, 26));
		FILESYSTEM.insert(new RWColToken("SYBASE", 1, 30));
		FILESYSTEM.insert(new RWColToken("ORACLE", 1, 31));
		FILESYSTEM.insert(new RWColToken("INFORMIX", 1, 32));
		FILESYSTEM.insert(new RWColToken("WEBPAGE", 1, 33));
		// DBROOT is 255, well apart from the run of codes that ends at WEBPAGE (33).
		FILESYSTEM.insert(new RWColToken("DBROOT", 1, 255));

		S_FILESYSTEM = new RWGSortedVector();
		for(int i=0; i<FILESYSTEM.entries(); ++i)
			S_FILESYSTEM.insert(FILESYSTEM.elementAt(i));
	}

    /*
     * Token tables are static, so all instances share them; the remaining fields hold one script's
     * state per instance. Each table comes in two forms: an ordered vector in definition order and an
     * S_ sorted vector built from it.
     */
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

	/**
	 * Keywords of the ASQJob block. JobType comes first: getJobType takes the first JobType in the
	 * script, and the writer sets the current job type from it before the nested blocks are written.
	 */
	void init_ASQJOB()
	{
		ASQJOB_KEYWORDS = new RWGOrderedVector() ;
		ASQJOB_KEYWORDS.insert(new RWColToken("JobType", 1, 1)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("JobID", 2, 2)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("JobName", 13, 3)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("JobPosition", 1, 4)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("JobStatus", 1, 5)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("Password", 13, 6)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("ScriptType", 1, 7)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("Owner", 13, 8)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("ReportFile", 13, 9)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MediaPoolName", 13, 10)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("Comments", 13, 11)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("BeforeJob", 13, 12)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("AfterJob", 13, 13)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("BeforeJobWait", 1, 14)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("OnConflictMethod", 1, 15)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("Host", 13, 17)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MergeRange", 1, 18)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("ScanRange", 1, 19)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MergeType", 1, 20)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("ScanType", 1, 21)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MergeFilter", 13, 22)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("ScanFilter", 13, 23)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("DetailedMerge", 1, 24)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("DetailedScan", 1, 25)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("JobVersion", 13, 35)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("ScriptUser", 13, 36)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("ScriptPassword", 13, 37)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("Encryption", 1, 38)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("Compression", 1, 39)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MachineName", 13, 40)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MachineUser", 13, 41)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MachinePassword", 13, 42)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MachineAddress", 13, 43)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("SNMP", 1, 44)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("TNG", 1, 45)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("OnExitCode", 2, 46)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("MaxThreads", 1, 47)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("RestoreView", 1, 48)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("SessionPassword", 13, 207)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("NewTapeMethod", 1, 208)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("SpanTapeMethod", 1, 209)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("NewTapeTimeout", 1, 210)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("SpanTapeTimeout", 1, 211)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("Schedule", 28, 28)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("OpenFileInfo", 29, 29)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("FaxInfo", 30, 30)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("EmailInfo", 31, 31)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("PrintQueue", 32, 32)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("FilterList", 138, 138)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("NodeSourceList", 33, 33)) ;
		ASQJOB_KEYWORDS.insert(new RWColToken("NodeDestList", 34, 34)) ;
		
		S_ASQJOB_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < ASQJOB_KEYWORDS.entries() ; i++ ) {
			S_ASQJOB_KEYWORDS.insert(ASQJOB_KEYWORDS.elementAt(i)) ;
		}
	}

	/**
	 * Keywords of the Schedule block. Dates are written as "mm/dd/yyyy hh:mm:ss", so they are
	 * type 14 and read to the end of the line.
	 */
	void init_SCHEDULE()
	{
		SCHEDULE_KEYWORDS = new RWGOrderedVector() ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("ScheduleType", 1, 49)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SubmitTime", 14, 50)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("ExecuteTime", 14, 51)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("RunJobNow", 1, 52)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("Months", 1, 53)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("Days", 1, 54)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("Hours", 1, 55)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("Minutes", 1, 56)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SkipWeekDays", 4, 57)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("ExecuteTimes", 1, 58)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("ExcludeTimes", 1, 59)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SetName", 13, 60)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SetPassword", 13, 61)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SchemeName", 13, 63)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("GrandFatherPool", 13, 64)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("FatherPool", 13, 65)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SonPool", 13, 66)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("APMethod", 1, 67)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SaveMonthly", 1, 68)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SaveWeekly", 1, 69)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("SaveDaily", 1, 70)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("Copies", 1, 71)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("DoMakeup", 1, 72)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("MakeupTime", 14, 73)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("APMonths", 1, 86)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("MediaPoolName", 13, 10)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("LowTimeWindow", 14, 76)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("UpTimeWindow", 14, 77)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("JobMask", 62, 62)) ;
		SCHEDULE_KEYWORDS.insert(new RWColToken("ExceptionDayList", 85, 85)) ;
		
		S_SCHEDULE_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < SCHEDULE_KEYWORDS.entries() ; i++ ) {
			S_SCHEDULE_KEYWORDS.insert(SCHEDULE_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_APGROOM()
	{
		APGROOM_KEYWORDS = new RWGOrderedVector() ;
		APGROOM_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		APGROOM_KEYWORDS.insert(new RWColToken("Months", 1, 53)) ;
		APGROOM_KEYWORDS.insert(new RWColToken("Copies", 1, 71)) ;
		APGROOM_KEYWORDS.insert(new RWColToken("FilterList", 138, 138)) ;
		
		S_APGROOM_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < APGROOM_KEYWORDS.entries() ; i++ ) {
			S_APGROOM_KEYWORDS.insert(APGROOM_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_JOBMASK()
	{
		JOBMASK_KEYWORDS = new RWGOrderedVector() ;
		JOBMASK_KEYWORDS.insert(new RWColToken("TapeNamePrefix", 1, 74)) ;
		JOBMASK_KEYWORDS.insert(new RWColToken("Repeats", 1, 75)) ;
		JOBMASK_KEYWORDS.insert(new RWColToken("LowTimeWindow", 14, 76)) ;
		JOBMASK_KEYWORDS.insert(new RWColToken("UpTimeWindow", 14, 77)) ;
		JOBMASK_KEYWORDS.insert(new RWColToken("RepeatCycle", 78, 78)) ;
		JOBMASK_KEYWORDS.insert(new RWColToken("RepeatInterval", 79, 79)) ;
		JOBMASK_KEYWORDS.insert(new RWColToken("JobUnitList", 80, 80)) ;
		
		S_JOBMASK_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < JOBMASK_KEYWORDS.entries() ; i++ ) {
			S_JOBMASK_KEYWORDS.insert(JOBMASK_KEYWORDS.elementAt(i)) ;
		}
	}

	/**
	 * Shared by the RepeatCycle and RepeatInterval blocks.
	 */
	void init_TIME()
	{
		TIME_KEYWORDS = new RWGOrderedVector() ;
		TIME_KEYWORDS.insert(new RWColToken("UnitType", 1, 81)) ;
		TIME_KEYWORDS.insert(new RWColToken("Units", 1, 82)) ;
		
		S_TIME_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < TIME_KEYWORDS.entries() ; i++ ) {
			S_TIME_KEYWORDS.insert(TIME_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_JOBUNIT()
	{
		JOBUNIT_KEYWORDS = new RWGOrderedVector() ;
		JOBUNIT_KEYWORDS.insert(new RWColToken("JobType", 1, 1)) ;
		JOBUNIT_KEYWORDS.insert(new RWColToken("MediaName", 13, 10)) ;
		JOBUNIT_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		JOBUNIT_KEYWORDS.insert(new RWColToken("ExecuteTime", 14, 51)) ;
		JOBUNIT_KEYWORDS.insert(new RWColToken("SerialNumber", 13, 83)) ;
		
		S_JOBUNIT_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < JOBUNIT_KEYWORDS.entries() ; i++ ) {
			S_JOBUNIT_KEYWORDS.insert(JOBUNIT_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_EXCEPTDAY()
	{
		EXCEPTDAY_KEYWORDS = new RWGOrderedVector() ;
		EXCEPTDAY_KEYWORDS.insert(new RWColToken("JobType", 1, 1)) ;
		EXCEPTDAY_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		EXCEPTDAY_KEYWORDS.insert(new RWColToken("ExceptionTime", 14, 84)) ;
		
		S_EXCEPTDAY_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < EXCEPTDAY_KEYWORDS.entries() ; i++ ) {
			S_EXCEPTDAY_KEYWORDS.insert(EXCEPTDAY_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_OPENFILE()
	{
		OPENFILE_KEYWORDS = new RWGOrderedVector() ;
		OPENFILE_KEYWORDS.insert(new RWColToken("Actions", 5, 90)) ;
		OPENFILE_KEYWORDS.insert(new RWColToken("Methods", 5, 91)) ;
		OPENFILE_KEYWORDS.insert(new RWColToken("RetryCount", 1, 92)) ;
		OPENFILE_KEYWORDS.insert(new RWColToken("RetryInterval", 1, 93)) ;
		
		S_OPENFILE_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < OPENFILE_KEYWORDS.entries() ; i++ ) {
			S_OPENFILE_KEYWORDS.insert(OPENFILE_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_FAX()
	{
		FAX_KEYWORDS = new RWGOrderedVector() ;
		FAX_KEYWORDS.insert(new RWColToken("HostName", 13, 100)) ;
		FAX_KEYWORDS.insert(new RWColToken("UserName", 13, 101)) ;
		FAX_KEYWORDS.insert(new RWColToken("UserPassword", 13, 102)) ;
		FAX_KEYWORDS.insert(new RWColToken("FaxNumber", 13, 103)) ;
		FAX_KEYWORDS.insert(new RWColToken("CoverPageFile", 13, 104)) ;
		FAX_KEYWORDS.insert(new RWColToken("ReceiverName", 13, 105)) ;
		
		S_FAX_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < FAX_KEYWORDS.entries() ; i++ ) {
			S_FAX_KEYWORDS.insert(FAX_KEYWORDS.elementAt(i)) ;
		}
	}

	/**
	 * EmailType comes first; the reader looks it up before it picks the mail class.
	 */
	void init_EMAIL()
	{
		EMAIL_KEYWORDS = new RWGOrderedVector() ;
		EMAIL_KEYWORDS.insert(new RWColToken("EmailType", 1, 110)) ;
		EMAIL_KEYWORDS.insert(new RWColToken("HostName", 13, 100)) ;
		EMAIL_KEYWORDS.insert(new RWColToken("UserName", 13, 101)) ;
		EMAIL_KEYWORDS.insert(new RWColToken("UserPassword", 13, 102)) ;
		EMAIL_KEYWORDS.insert(new RWColToken("MHSDirectory", 13, 111)) ;
		EMAIL_KEYWORDS.insert(new RWColToken("MHSID", 13, 112)) ;
		EMAIL_KEYWORDS.insert(new RWColToken("MHSUserName", 13, 113)) ;
		
		S_EMAIL_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < EMAIL_KEYWORDS.entries() ; i++ ) {
			S_EMAIL_KEYWORDS.insert(EMAIL_KEYWORDS.elementAt(i)) ;
		}
	}

	void init_PRINTQ()
	{
		PRINTQ_KEYWORDS = new RWGOrderedVector() ;
		PRINTQ_KEYWORDS.insert(new RWColToken("HostName", 13, 100)) ;
		PRINTQ_KEYWORDS.insert(new RWColToken("UserName", 13, 101)) ;
		PRINTQ_KEYWORDS.insert(new RWColToken("UserPassword", 13, 102)) ;
		PRINTQ_KEYWORDS.insert(new RWColToken("QueueName", 13, 117)) ;
		
		S_PRINTQ_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < PRINTQ_KEYWORDS.entries() ; i++ ) {
			S_PRINTQ_KEYWORDS.insert(PRINTQ_KEYWORDS.elementAt(i)) ;
		}
	}

	/**
	 * FilterType and TimeRangeType come first; the reader looks them up, up to the first closing
	 * brace, before it picks the filter class.
	 */
	void init_FILTER()
	{
		FILTER_KEYWORDS = new RWGOrderedVector() ;
		FILTER_KEYWORDS.insert(new RWColToken("FilterType", 1, 150)) ;
		FILTER_KEYWORDS.insert(new RWColToken("TimeRangeType", 1, 151)) ;
		FILTER_KEYWORDS.insert(new RWColToken("TimeRangeAttribute", 1, 152)) ;
		FILTER_KEYWORDS.insert(new RWColToken("StartTime", 14, 153)) ;
		FILTER_KEYWORDS.insert(new RWColToken("EndTime", 14, 154)) ;
		FILTER_KEYWORDS.insert(new RWColToken("TimeUnitType", 1, 82)) ;
		FILTER_KEYWORDS.insert(new RWColToken("IncludeExclude", 1, 155)) ;
		FILTER_KEYWORDS.insert(new RWColToken("FilterString", 13, 156)) ;
		FILTER_KEYWORDS.insert(new RWColToken("FileAttributes", 5, 159)) ;
		
		S_FILTER_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < FILTER_KEYWORDS.entries() ; i++ ) {
			S_FILTER_KEYWORDS.insert(FILTER_KEYWORDS.elementAt(i)) ;
		}
	}

	/**
	 * NodeType comes first, ahead of the nested lists, so the reader's look-ahead finds it before
	 * any closing brace. DatabaseFileSystem stays ahead of DatabaseOptions, which depends on it.
	 */
	void init_NODE()
	{
		NODE_KEYWORDS = new RWGOrderedVector() ;
		NODE_KEYWORDS.insert(new RWColToken("NodeType", 1, 120)) ;
		NODE_KEYWORDS.insert(new RWColToken("NodeOS", 1, 121)) ;
		NODE_KEYWORDS.insert(new RWColToken("NodeOSVersion", 13, 122)) ;
		NODE_KEYWORDS.insert(new RWColToken("NodeName", 13, 123)) ;
		NODE_KEYWORDS.insert(new RWColToken("NodeAddress", 13, 124)) ;
		NODE_KEYWORDS.insert(new RWColToken("NodeDomain", 13, 125)) ;
		NODE_KEYWORDS.insert(new RWColToken("UserName", 13, 101)) ;
		NODE_KEYWORDS.insert(new RWColToken("Password", 13, 102)) ;
		NODE_KEYWORDS.insert(new RWColToken("Priority", 1, 126)) ;
		NODE_KEYWORDS.insert(new RWColToken("DeviceType", 1, 127)) ;
		NODE_KEYWORDS.insert(new RWColToken("BeforeNode", 13, 128)) ;
		NODE_KEYWORDS.insert(new RWColToken("AfterNode", 13, 129)) ;
		NODE_KEYWORDS.insert(new RWColToken("BeforeNodeWait", 1, 130)) ;
		NODE_KEYWORDS.insert(new RWColToken("Options", 5, 16)) ;
		NODE_KEYWORDS.insert(new RWColToken("UnixOptions", 5, 131)) ;
		NODE_KEYWORDS.insert(new RWColToken("SybaseEncryptKey", 13, 132)) ;
		NODE_KEYWORDS.insert(new RWColToken("SybaseOptions", 5, 133)) ;
		NODE_KEYWORDS.insert(new RWColToken("SybaseDumpFile", 13, 134)) ;
		NODE_KEYWORDS.insert(new RWColToken("OracleOptions", 5, 135)) ;
		NODE_KEYWORDS.insert(new RWColToken("InformixOptions", 5, 136)) ;
		NODE_KEYWORDS.insert(new RWColToken("SnapShotOptions", 5, 137)) ;
		NODE_KEYWORDS.insert(new RWColToken("DestinationDir", 13, 141)) ;
		NODE_KEYWORDS.insert(new RWColToken("DatabaseUser", 13, 142)) ;
		NODE_KEYWORDS.insert(new RWColToken("DatabasePassword", 13, 143)) ;
		NODE_KEYWORDS.insert(new RWColToken("DatabaseFileSystem", 1, 144)) ;
		NODE_KEYWORDS.insert(new RWColToken("DatabaseOptions", 5, 145)) ;
		NODE_KEYWORDS.insert(new RWColToken("DiskName", 13, 170)) ;
		NODE_KEYWORDS.insert(new RWColToken("APGroom", 140, 140)) ;
		NODE_KEYWORDS.insert(new RWColToken("FilterList", 138, 138)) ;
		NODE_KEYWORDS.insert(new RWColToken("DeviceList", 139, 139)) ;
		
		S_NODE_KEYWORDS = new RWGSortedVector() ;
		for ( int i = 0 ; i < NODE_KEYWORDS.entries() ; i++ ) {
			S_NODE_KEYWORDS.insert(NODE_KEYWORDS.elementAt(i)) ;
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

	public ASQScript() {
	}

	public ASQScript(ASQJob as6job) {
		QUOTE = false;
		DEBUGFLAG = true;
		int level = 1;

		initializeScript();
		if (writeBlock_ASQJOB(level, as6job)) {
			fileInMemory.curpos = 0;
		} else {
			System.out.println("Job Script is Invalid!!\n");
			init_fileInMemory();
		}
	}

	public ASQScript(String fileName) {
		initializeScript();
		if (fileName.length() > 0) {
			if (loadFileIntoMemory(fileName)) {
				if (!parseHeader()) {
					System.out.println("Invalid Header: script is invalid\n");
					init_fileInMemory();
				} else {
					if ((_options & 0x4000) != 0) {
						decryptScript();
					}
					if (!compareCheckSum()) {
						System.out.println("Invalid CheckSum: script is invalid");
						init_fileInMemory();
					}
				}
			}
		}
	}

	public ASQScript(char buffer[], int bufferSize) {
		initializeScript();
		fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(buffer);
		fileInMemory.curpos = 0;
		fileInMemory.size = bufferSize;
		if (!parseHeader()) {
			System.out.println("Invalid Header: script is invalid");
			init_fileInMemory();
		} else {
			if ((_options & 0x4000) != 0) {
				decryptScript();
			}
			if (!compareCheckSum()) {
				System.out.println("Invalid CheckSum: script is invalid");
				init_fileInMemory();
			}
		}
	}

	public final boolean createASQJob(PASQJob pasqJob) {

		if (fileInMemory.p == null) {
			System.out.println("Job Script is Invalid");
			return false;
		}
		int jobType;
		if ((jobType = getJobType()) == -1) {
			System.out.println("Invalid JobType: Job Script is invalid");
			return false;
		}

		current_JobType(jobType);
		switch (current_JobType(-1)) {
		case ASQJob.QJT_TAPERESTORE:
			pasqJob.job = new ASQRestoreJob("RestoreJob");
			break;
		case ASQJob.QJT_TAPEBACKUP:
			pasqJob.job = new ASQCustomBackupJob("CustomBackupJob");
			break;
		case ASQJob.QJT_MERGETAPE:
			pasqJob.job = new ASQMergeJob();
			break;
		case ASQJob.QJT_APTAPEBACKUP:
			pasqJob.job = new ASQAutoPilotBackupJob("APBackupJob");
			break;
		case ASQJob.QJT_APTAPEMAKEUP:
			pasqJob.job = new ASQAutoPilotMakeupJob("APMakeupJob");
			break;
		case ASQJob.QJT_COMPARE:
			pasqJob.job = new ASQCompareJob("CompareJob");
			break;
		case ASQJob.QJT_PURGE:
			pasqJob.job = new ASQPurgeJob();
			break;
		case ASQJob.QJT_SCANTAPE:
			pasqJob.job = new ASQScanJob();
			break;
		case ASQJob.QJT_ROTATIONTAPEBACKUP:
			pasqJob.job = new ASQRotationBackupJob("RotationBackupJob");
			break;
		case ASQJob.QJT_ROTATIONTAPEMAKEUP:
			pasqJob.job = new ASQRotationMakeupJob("RotationMakeupJob");
			break;
		case ASQJob.QJT_DBPRUNE:
			pasqJob.job = new ASQPruneJob();
			break;
		default:
			System.out.println("Invalid Job Type <createASQJob>");
			return false;
		}

		if (!parseScriptFile(pasqJob.job)) {
			System.out.println("Script Not Processed, Invalid Job Type");
			return false;
		}
		return true;
	}

	public final boolean writeToFile() {
		String fileName = new String("script.as6");
		String encryptpassword = "notCorrect";
		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptpassword);
		} else {
			return false;
		}
	}

	public final boolean writeToFile(String fileName) {
		String encryptpassword = "notCorrect";
		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptpassword);
		} else {
			return false;
		}
	}

	public final boolean writeToFileUnencrypted() {
		String fileName = new String("script.as6");
		String encryptpassword = "hardToGuess";

		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptpassword);
		} else {
			return false;
		}
	}

	public final boolean writeToFileUnencrypted(String fileName) {
		String encryptpassword = "hardToGuess";
		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptpassword);
		} else {
			return false;
		}
	}

	public final boolean writeToFile(String fileName, String encryptPassword) {
		if (fileInMemory.p != null) {
			return writeFile(fileName, encryptPassword);
		} else {
			return false;
		}
	}

	/**
	 * Write information to a file.
	 */
	boolean writeFile(String fileName, String Epassword) {
		String encryptpassword = "hardToGuess";
		try { // for removing any files that already exist
			File oldFile = new File(fileName);
			oldFile.delete();
			oldFile = null;
		} catch (NullPointerException e) {
		}

		RandomAccessFile outFile;
		try {
			outFile = new RandomAccessFile(fileName, "rw");
		} catch (IOException e) {
			System.out.println(new StringBuffer("Cannot open `").append(fileName).append("' for output").toString());
			return false;
		}
		if (encryptpassword.compareTo(Epassword) == 0) {
			createHeader(0);
			try {
				outFile.write(header.getBytes());
				outFile.write("\n".getBytes());
				outFile.write(fileInMemory.p.toString().getBytes());
				outFile.close();
			} catch (IOException ioe1) {
				System.out.println(ioe1.getMessage());
				return false;
			}
		} else { // write encrypted buffer
			// Encrypt script buffer
			createHeader(16384);
			encryptScript = new String(fileInMemory.p);
			Encrypt.enableEncryption(encryptpassword, encryptpassword.length());
			encryptScript = Encrypt.encryptText(encryptScript, encryptScript.length());
			Encrypt.disableEncryption();
			try {
				outFile.write(header.getBytes());
				outFile.write("\n".getBytes());
				outFile.write(encryptScript.getBytes());
				outFile.close();
			} catch (IOException ioe2) {
				System.out.println(ioe2.getMessage());
				return false;
			}
		}
		return true;
	}

	public final String getJobBuffer() {
		return getJobBuffer("invalidPW");
	}

	public final String getJobBuffer(String encryptPW) {
		String encryptpassword = "hardToGuess";

		encryptScript = new String(fileInMemory.p);

		if (!encryptPW.equals(encryptpassword)) {
			// Encrypt script buffer
			createHeader(16384);
			Encrypt.enableEncryption(encryptpassword, encryptpassword.length());
			encryptScript = Encrypt.encryptText(encryptScript, fileInMemory.size);
			Encrypt.disableEncryption();
		} else {
			createHeader(0);
		}

		StringBuffer jobBuffer = new StringBuffer();
		jobBuffer.append(header);
		jobBuffer.append("\n");
		jobBuffer.append(encryptScript.toString());
		return jobBuffer.toString();
	}

	public final String getJobBufferUnencrypted() {
		return getJobBuffer("hardToGuess");
	}

	/**
	 * Checks to see if the object is valid.
	 */
	public final boolean isValid() {

		return Exists();
	}

	/**
	 * Checks to see if the object is valid.
	 */
	public final boolean Exists() {
		if (fileInMemory.p == null) {
			return false;
		} else {
			return true;
		}
	}

	void initializeScript() {
		init_fileInMemory();
		initVectors();
	}

	void init_fileInMemory() {
		fileInMemory.p = null;
		fileInMemory.curpos = 0;
		fileInMemory.size = 0;
		fileInMemory.allocated = 0;
	}

	/**
	 * Read Using RandomAccessFile
	 */
	boolean loadFileIntoMemory(String filename) {
		try {
			RandomAccessFile raf = new RandomAccessFile(filename, "r");

			byte bBuf[] = new byte[(int) raf.length()];
			raf.readFully(bBuf, 0, bBuf.length);
			raf.close();

			String s = new String(bBuf);
			fileInMemory.p = new StringBuffer();
			fileInMemory.p.append(s);
			fileInMemory.size = s.length();
			fileInMemory.curpos = 0;
			return true;
		} catch (IOException e) {
			System.out.println(new StringBuffer("Error Opening File: ").append(filename).toString());
			return false;
		}
	}

	void decryptScript() {
		String encryptpasswd = "hardToGuess";
		encryptScript = fileInMemory.p.toString();
		Encrypt.enableEncryption(encryptpasswd, encryptpasswd.length());
		fileInMemory.p = new StringBuffer(Encrypt.decryptText(encryptScript, fileInMemory.size));
		Encrypt.disableEncryption();
	}

	/**
	 * Perform Checksum check.
	 */
	boolean compareCheckSum() {
		long checkSum = 0;

		if (!CKSUM.equals("xxx")) { // "xxx", or no CRC entry, means no checksum was specified
			checkSum = Crc.CSSCheckSum(fileInMemory.p.toString(), fileInMemory.size, checkSum);
			if (checkSum != Long.parseLong(CKSUM)) {
				return false;
			}

		}
		return true;
	}

	boolean parseHeader() {
		boolean validHeader = false;

		String mainID = "ARCserve_Script";
		String version = "Version";
		String CRC = "CRC";
		String encrypt = "ENCRYPTED";
		String compress = "COMPRESSED";
		String scriptHeader = "";
		_options = 0;
		CKSUM = "xxx";

		while (fileInMemory.p.charAt(fileInMemory.curpos) != '\n') {
			scriptHeader += String.valueOf(fileInMemory.p.charAt(fileInMemory.curpos));
			fileInMemory.curpos++;
			fileInMemory.size--;
		}
		fileInMemory.curpos++; // skip '\n'
		fileInMemory.size--; // -=1 for '\n' char
		// skip the header
		String s = fileInMemory.p.toString();
		s = s.substring(fileInMemory.curpos);
		fileInMemory.p = new StringBuffer(s);
		fileInMemory.curpos = 0;

		// parse header to obtain CKSUM specified in header
		StringTokenizer next = new StringTokenizer(scriptHeader, " =,\n");
		while (next.hasMoreTokens()) {
			String headerToken = next.nextToken(" =,\n");

			if (mainID.equalsIgnoreCase(headerToken)) {
				validHeader = true;
			}

			if (version.equalsIgnoreCase(headerToken)) {
				headerToken = next.nextToken(" =,\n");
			}

			if (CRC.equalsIgnoreCase(headerToken)) {
				CKSUM = next.nextToken(" =,\n");
			}

			if (encrypt.equalsIgnoreCase(headerToken)) {
				_options = 16384;
			}

			compress.equalsIgnoreCase(headerToken);
		}
		return validHeader;
	}

	void createHeader(int options) {
		long checkSum = 0;
		char buf[];

		StringBuffer sBuf = new StringBuffer("ScriptHeader");
		sBuf.append(" ( ");
		sBuf.append("ARCserve_Script");
		sBuf.append(", ");
		sBuf.append("Version");
		sBuf.append(" ");
		sBuf.append("1.0.0");
		sBuf.append(", ");
		sBuf.append("CRC");
		sBuf.append(" ");
		checkSum = Crc.CSSCheckSum(buf = fileInMemory.p.toString().toCharArray(), buf.length, checkSum);
		sBuf.append(checkSum);
		if ((options & 0x4000) != 0) {
			sBuf.append(", ");
			sBuf.append("ENCRYPTED");
		}
		sBuf.append(" )");
		header = sBuf.toString();
	}

	int JobType;
	int Actions;
	int Methods;
	String ScriptUser;
	String ScriptPW;
	int months;
	int days;
	int hours;
	int minutes;
	String GrandFather;
	String Father;
	String Son;
	String DBuser;
	String DBpassword;
	String header;
	String CKSUM;
	String nodeToInclude;
	static String EndOfFile = "ENDOFFILE";

    /*
     * Writes a job as a text block of keyword and value lines. The static vectors map numeric codes to
     * readable keywords. The typed job fields are set per call by writeBlock_ASQJOB and read by its
     * cases.
     */
// *************************************** Helper/Support routines ******************************
  boolean writeBlock_ASQJOB (int level, ASQJob job)
  {
     // These holders are filled by getMergeRange or getScanRange just before they are read, so no
     // value carries over between the two cases.
     PINT lowr = new PINT();
     PINT uppr = new PINT ();

     // Initialize the running pointers used by the block writes
     if (job instanceof ASQBackupJob)
        BackupJob = (ASQBackupJob) job;

     if (job instanceof ASQCustomBackupJob)
        CustBackupJob = (ASQCustomBackupJob) job;

    if (job instanceof ASQRotationBackupJob)
       RotBackupJob = (ASQRotationBackupJob) job;

    if (job instanceof ASQRotationMakeupJob)
       RotMakeupJob = (ASQRotationMakeupJob) job;

    if (job instanceof ASQAutoPilotBackupJob)
       APBackupJob = (ASQAutoPilotBackupJob) job;

    if (job instanceof ASQAutoPilotMakeupJob)
       APMakeupJob = (ASQAutoPilotMakeupJob) job;

     if (job instanceof ASQRestoreJob)
        RestoreJob = (ASQRestoreJob) job;

     if (job instanceof ASQMergeJob)
        MergeJob = (ASQMergeJob) job;

     if (job instanceof ASQScanJob)
        ScanJob = (ASQScanJob) job;

     if (job instanceof ASQCompareJob)
        CompareJob = (ASQCompareJob) job;

     PString         ScriptUser = new PString();
     PString         ScriptPW= new PString();
     // Both holders are filled once here, before the loop. Cases 36 and 37 read their value
     // fields.
     job.getScriptUserID(ScriptUser, ScriptPW);

     mem_printf("\n");
     tabspace(level);

     // level is raised after the opening brace, so every entry is indented one step deeper. It is
     // lowered again before the closing brace.
     mem_printf("ASQJob {\n");
     level++;

     // This points CURRENT_KEYWORDS at the same vector the loop walks; it is not a copy. Case 1
     // passes writeKEYWORD only the index n, with no table.
     CURRENT_KEYWORDS = ASQJOB_KEYWORDS;
     // Keywords are written in the order they sit in ASQJOB_KEYWORDS, not in the order of the
     // cases below. Each keyword ID maps to one case.
     for (int n = 0; n < ASQJOB_KEYWORDS.entries(); n++)
     {
        switch ( ASQJOB_KEYWORDS.elementAt(n).getKeywordID())
        {

           case 2:
           case 3:
           case 4:   // not written

              break;

           case 1:       // job type
           {
              current_JobType(job.jobType());
              writeKEYWORD(level, n);
              int index;

              // An index of -1 means JOBTYPES has no entry for this code, and the raw number is
              // written instead. Otherwise the index selects the readable keyword.
              if (( (index = readableValue(job.jobType(), JOBTYPES)) != -1) ) {
                 mem_printf( JOBTYPES.elementAt(index).getKeyword() );

              } else { mem_printf(job.jobType()); }
             EndLine();

             break;
           }

           case 5:        // job status
           {
              writeTYPE(level, n, ASQJOB_KEYWORDS);
              int index;

                      // reverse lookup. user readable for job status
              if ( (index = readableValue(job.getJobStatus(), JOBSTATUS)) != -1 ) {
                 mem_printf(JOBSTATUS.elementAt(index).getKeyword());

              } else mem_printf(job.getJobStatus());
              EndLine();
              break;
           }

           case 6:       // password
              // A null password is skipped. The other string fields below follow the same rule.
              if ((job.getPassword() != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(job.getPassword());
                 EndLine();
              }
              else  // empty
                 if (DEBUGFLAG) {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 7:       // script type
              // A script type of 0 counts as unset and is skipped unless DEBUGFLAG is on.
              if ((job.getScriptType() != 0)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(job.getScriptType());
                 EndLine();
              }
              else // empty
                 if (DEBUGFLAG) {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 8:       // owner
              if ((job.getOwner() != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(job.getOwner());
                 EndLine();
              }
              else // empty
                 if (DEBUGFLAG)	 {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 9:       // job reports to a file
              if ((job.getReportFile() != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( job.getReportFile());
                 EndLine();
              }
              else  // empty
                 if (DEBUGFLAG) {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 10:            // pool name
              if ((job.getPoolName() != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(job.getPoolName());
                 EndLine();
              }
              else  // empty
                 if (DEBUGFLAG)  {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 11:         // comments
              if ((job.getComments() != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(job.getComments());
                 EndLine();
              }
              else  // empty
                 if (DEBUGFLAG) {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 12:        // before job
              if ((job.getBeforeJob() != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(job.getBeforeJob());
                 EndLine();
              }
              else  // empty
                 if (DEBUGFLAG) {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 13:         // after job
              if ((job.getAfterJob() != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( job.getAfterJob());
                 EndLine();
              }
              else  // empty
                 if (DEBUGFLAG) {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 14:          // before job wait
              // A wait of 0 counts as unset, in the same way as the script type.
              if ((job.getBeforeJobWait() != 0)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( job.getBeforeJobWait() );
                 EndLine();
              }
              else  // empty
                 if (DEBUGFLAG) {
                     writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 15:         // on conflict, restore jobs only
              // RestoreJob is only read when the type is 7. This relies on the instanceof step
              // having stored this same job.
              if (job.jobType() == ASQJob.QJT_TAPERESTORE) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);

                 // reverse lookup. user readable for on conflict method
                 int index;
                 if ( (index = readableValue(RestoreJob.getOnConflict(), ONCONFLICTMETHODS)) != -1 ) {
                    mem_printf(ONCONFLICTMETHODS.elementAt(index).getKeyword());
                 } else mem_printf(RestoreJob.getOnConflict());
                 EndLine();
              }
              break;

           case 16:         // options
              // The option names come from a table that depends on the type: backup types use
              // BACKUPOPTIONS, 7 uses RESTOREOPTIONS, 14 uses SCANOPTIONS. Every other type falls
              // to JOBOPTIONS, so options are written for every job.
              switch (job.jobType()) {
                 case ASQJob.QJT_TAPEBACKUP:
                 case ASQJob.QJT_APTAPEBACKUP:
                 case ASQJob.QJT_APTAPEMAKEUP:
                 case ASQJob.QJT_ROTATIONTAPEBACKUP:
                 case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    printOptions(job.getOptions(), BACKUPOPTIONS);
                    EndLine();
                  break;

               case ASQJob.QJT_TAPERESTORE:
                  writeTYPE(level, n, ASQJOB_KEYWORDS);
                  printOptions(job.getOptions(), RESTOREOPTIONS);
                  EndLine();
                  break;

               case ASQJob.QJT_SCANTAPE:
                  writeTYPE(level, n, ASQJOB_KEYWORDS);
                  printOptions(job.getOptions(), SCANOPTIONS);
                  EndLine();
                  break;

               default:
                  writeTYPE(level, n, ASQJOB_KEYWORDS);
                  printOptions(job.getOptions(), JOBOPTIONS);
                  EndLine();
              }
              break;

           case 17:          //  host
              if ((job.getHost() != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( job.getHost());
                 EndLine();
              }
              else  // empty
                 if (DEBUGFLAG) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);  // token
                     EndLine();
                 }
              break;

           case 18:  // merge range, written as lower-upper
              if (job.jobType() == ASQJob.QJT_MERGETAPE) {
                 // getMergeRange fills the shared holders, and the range is printed as
                 // lower-upper. For example, lower 3 and upper 7 give "3-7".
                 MergeJob.getMergeRange(lowr, uppr);
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(lowr.get());
                 mem_printf( '-');
                 mem_printf(uppr.get());
                 EndLine();
              }
              break;

           case 19:           // scan range, written as lower-upper
              if (job.jobType() == ASQJob.QJT_SCANTAPE) {
                 // The scan range reuses the same holders as the merge range. This works because
                 // one job is never both type 8 and type 14.
                 ScanJob.getScanRange(lowr, uppr);
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(lowr.get());
                 mem_printf( '-');
                 mem_printf(uppr.get());
                 EndLine();
              }
              break;

           case 20:        // merge type
              if (job.jobType() == ASQJob.QJT_MERGETAPE) {
                 writeTYPE(level, n,ASQJOB_KEYWORDS);
                 int index;
                                      // reverse lookup. user readable for merge type
                 if ( (index = readableValue(MergeJob.getMergeType(), MERGESCANTYPE)) != -1) {
                    mem_printf(MERGESCANTYPE.elementAt(index).getKeyword());
                    EndLine();
                    } else { mem_printf(MergeJob.getMergeType()); EndLine(); }

              }
              break;

           case 21:            // scan type
              if (job.jobType() == ASQJob.QJT_SCANTAPE) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 int index;
                                      // reverse lookup. user readable for scan type
                 if ( (index = readableValue(ScanJob.getScanType(), MERGESCANTYPE)) != -1) {
                    mem_printf(MERGESCANTYPE.elementAt(index).getKeyword());
                    EndLine();
                    } else { mem_printf(ScanJob.getScanType()); EndLine(); }

              }
              break;

           case 22:            // merge filter
              // The else belongs to this inner if. A non-merge job writes nothing here, even with
              // DEBUGFLAG set.
              if (job.jobType() == ASQJob.QJT_MERGETAPE)
              if (MergeJob.getMergeFilter() != null) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( MergeJob.getMergeFilter());
                 EndLine();
              }
              else  // no filter
                 if (DEBUGFLAG)	{
                     writeTYPE(level, n, ASQJOB_KEYWORDS);
                     EndLine();
                 }
              break;

           case 23:            //  scan filter
              // Same nesting as the merge filter: the else pairs with the null check, so a
              // non-scan job writes nothing at all for this keyword.
              if (job.jobType() == ASQJob.QJT_SCANTAPE)
                 if (ScanJob.getScanFilter() != null) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    mem_printf(ScanJob.getScanFilter());
                    EndLine();
                 }
                 else  // no filter
                    if (DEBUGFLAG) {
                        writeTYPE(level, n, ASQJOB_KEYWORDS);
                        EndLine();
                    }
              break;

           case 24:       // detailed merge log
              if (job.jobType() == ASQJob.QJT_MERGETAPE) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(MergeJob.getDetailedMerge());
                 EndLine();
              }
              break;

           case 25:      // detailed scan log
              if (job.jobType() == ASQJob.QJT_SCANTAPE) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(ScanJob.getDetailedScan());
                 EndLine();
              }
              break;

           case 28:        //  schedule info
              switch (job.jobType()) {
                 case ASQJob.QJT_TAPEBACKUP:
                    // Each type reads its schedule from its own pointer: 1 CustBackupJob, 3
                    // APBackupJob, 20 RotBackupJob, 21 RotMakeupJob, 5 APMakeupJob. Types not
                    // listed write no schedule.
                    if (CustBackupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, CustBackupJob.getSchedule());
                    break;

                 case ASQJob.QJT_APTAPEBACKUP:
                    if (APBackupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, APBackupJob.getSchedule());
                    break;

                 case ASQJob.QJT_ROTATIONTAPEBACKUP:
                    if (RotBackupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, RotBackupJob.getSchedule());
                    break;

                 case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                    if (RotMakeupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, RotMakeupJob.getSchedule());
                    break;

                 case ASQJob.QJT_APTAPEMAKEUP:
                    if (APMakeupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, APMakeupJob.getSchedule());
                    break;

                 case ASQJob.QJT_TAPERESTORE:
                    if (RestoreJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, RestoreJob.getSchedule());
                    break;

                 case ASQJob.QJT_MERGETAPE:
                     if (MergeJob.getSchedule() != null)
                        writeBlock_SCHEDULE(level, MergeJob.getSchedule());
                     break;

                 case ASQJob.QJT_COMPARE:
                    if (CompareJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, CompareJob.getSchedule());
                    break;

                 case ASQJob.QJT_SCANTAPE:
                    if (ScanJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, ScanJob.getSchedule());
                    break;
              }
              break;

           case 29:      // open file info, backup jobs only
                switch (job.jobType()) {
                    case ASQJob.QJT_TAPEBACKUP:
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                    case ASQJob.QJT_ROTATIONTAPEBACKUP:
                    case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                       // Open file info is read through BackupJob for all five backup types, not
                       // through the more specific pointers used for the schedule.
                       if (BackupJob.openFileInfoExists() == true) {
                          writeBlock_OPENFILEINFO(level, BackupJob.getOpenFileInfo());
                       }
                       break;
                 }
              break;

           case 30:
              if (job.faxInfoExists())              // FaxInfo
                 writeBlock_FAX(level, job.getFaxInfo());
              break;

           case 31:
              if (job.emailInfoExists())            // EMailInfo
                  writeBlock_EMAIL(level, job.getEMailInfo());
              break;

           case 32:
              if (job.printQueueExists())           // PrintQueue
                 writeBlock_PRINTQUEUE(level, job.getPrintQueue());
              break;

           case 33:
                // write the source list; writeList_SOURCELIST picks the writer by job type
              switch (job.jobType())
              {
                 case ASQJob.QJT_TAPEBACKUP:
                 case ASQJob.QJT_APTAPEBACKUP:
                 case ASQJob.QJT_APTAPEMAKEUP:
                 case ASQJob.QJT_ROTATIONTAPEBACKUP:
                 case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                    // Backup jobs of types 1, 3, 5, 20 and 21 are all read through BackupJob here,
                    // so each of those jobs must also be an ASQBackupJob.
                    if (BackupJob.sourceNodeEntries() > 0)
                       writeList_SOURCELIST(level, job);
                    break;

                 case ASQJob.QJT_TAPERESTORE:
                    if (RestoreJob.sourceNodeEntries() > 0)
                       writeList_SOURCELIST(level, job);
                    break;

                 // Merge and scan jobs write their source list even when it has no entries. The
                 // other types first check for at least one entry.
                 case ASQJob.QJT_MERGETAPE:
                 case ASQJob.QJT_SCANTAPE:
                     writeList_SOURCELIST(level, job);
                    break;

                 case ASQJob.QJT_COMPARE:
                    if (CompareJob.sourceNodeEntries() > 0)
                       writeList_SOURCELIST(level, job);
                    break;

                 default:
                    // Any other job type ends the whole write with false, before the closing brace
                    // of the ASQJob block is written. Lines already printed stay in the output.
                    System.out.println("Invalid Job Type <writeBlock_ASQJOB> ");
                    return (false);
              }
              break;

           case 34:
              switch (job.jobType())
              {
                case ASQJob.QJT_TAPEBACKUP:
                case ASQJob.QJT_APTAPEBACKUP:
                case ASQJob.QJT_APTAPEMAKEUP:
                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                      writeList_DESTLIST(level, job);
                   break;

                // merge and scan jobs have no destination list
                case ASQJob.QJT_MERGETAPE:
                case ASQJob.QJT_SCANTAPE:
                    break;

                case ASQJob.QJT_TAPERESTORE:
                case ASQJob.QJT_COMPARE:
                      writeList_DESTLIST(level, job);
                      break;

                 default:
                    // Same early return as the source list: an unknown type leaves the block
                    // without its closing line.
                    System.out.println("Invalid Job Type <writeBlock_ASQJOB> ");
                    return (false);
              }
              break;

           case 35:                    // job version
                 if (job.getJobVersion() != null) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    mem_printf(job.getJobVersion());
                    EndLine();
                 }
                 else  // none
                    if (DEBUGFLAG) {
                        writeTYPE(level, n, ASQJOB_KEYWORDS);
                        EndLine();
                    }
              break;

           case 36:              // script user
              // ScriptUser is built fresh above and never reassigned, so it is never null. This
              // line is always written, with whatever getScriptUserID put in value.
              if ((ScriptUser != null)) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( ScriptUser.value);
                 EndLine();	}
              else {// null
                 if (DEBUGFLAG) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    EndLine();
                 }
              }
              break;

           case 37:           // script password
              // Like ScriptUser, ScriptPW is always a non-null holder, so its value is always
              // written.
              if ((ScriptPW != null))  {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( ScriptPW.value);
                 EndLine();
              }
              else {// null string
                 if (DEBUGFLAG) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                     EndLine();
                 }
              }
              break;

           case 38:       // encryption
              switch (job.jobType()) {
                 case ASQJob.QJT_TAPEBACKUP:
                 case ASQJob.QJT_APTAPEBACKUP:
                 case ASQJob.QJT_APTAPEMAKEUP:
                 case ASQJob.QJT_ROTATIONTAPEBACKUP:
                 case ASQJob.QJT_ROTATIONTAPEMAKEUP: {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    // Encryption and compression are only written for the backup types. Every
                    // other type writes nothing for these keywords.
                    mem_printf(BackupJob.isEncryptionOn());
                    EndLine();
                 }
                 break;
              }
              break;

           case 39:       // compression
              switch (job.jobType()) {
                 case ASQJob.QJT_TAPEBACKUP:
                 case ASQJob.QJT_APTAPEBACKUP:
                 case ASQJob.QJT_APTAPEMAKEUP:
                 case ASQJob.QJT_ROTATIONTAPEBACKUP:
                 case ASQJob.QJT_ROTATIONTAPEMAKEUP: {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    mem_printf(BackupJob.isCompressionOn());
                    EndLine();
                 }
                 break;
              }
              break;

           case 40:         // machine name
              if (job.getMachineName() != null) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(job.getMachineName());
                 EndLine();
              }
              else { // empty
                 if (DEBUGFLAG) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    EndLine();
                 }
              }
              break;

           case 41:         // machine user
              if (job.getMachineUser() != null) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( job.getMachineUser());
                 EndLine();
              }
              else {// empty
                 if (DEBUGFLAG) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    EndLine();
                 }
              }
              break;

           case 42:      // machine password
              if (job.getMachinePassword() != null) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( job.getMachinePassword());
                 EndLine();
              }
              else { // empty
                 if (DEBUGFLAG) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    EndLine();
                 }
              }
              break;

           case 43:       // machine address
              if (job.getMachineAddress() != null) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf( job.getMachineAddress());
                 EndLine();
              }
              else {// empty
                 if 	(DEBUGFLAG) {
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                     EndLine();
                 }
              }
              break;

           case 44:               // SNMP on
              // SNMP on, TNG on, exit code and both tape timeouts are always written, whatever
              // DEBUGFLAG is set to.
              writeTYPE(level, n, ASQJOB_KEYWORDS);
              mem_printf(job.SNMPOn());
              EndLine();
              break;

           case 45:                // TNG on
              writeTYPE(level, n, ASQJOB_KEYWORDS);
              mem_printf(job.TNGOn());
              EndLine();
              break;

           case 46:             // exit code
              writeTYPE(level, n, ASQJOB_KEYWORDS);
              mem_printf(job.getOnExitCode());
              EndLine();
              break;

          case 47:     // max threads
              switch (job.jobType()) {
                 case ASQJob.QJT_TAPEBACKUP:
                 case ASQJob.QJT_APTAPEBACKUP:
                 case ASQJob.QJT_APTAPEMAKEUP:
                 case ASQJob.QJT_ROTATIONTAPEBACKUP:
                 case ASQJob.QJT_ROTATIONTAPEMAKEUP: {
                    // A thread count of 0 counts as unset. The count is written as decimal text.
                    if (BackupJob.getMaxThreads() != 0) {
                       writeTYPE(level, n, ASQJOB_KEYWORDS);
                       mem_printf(String.valueOf( BackupJob.getMaxThreads()));
                       EndLine();
                    }
                    else {// empty
                       if (DEBUGFLAG) {
                          writeTYPE(level, n, ASQJOB_KEYWORDS);
                          EndLine();
                       }
                    }
                  }
                  break;
		          }
              break;

           case 48:               // restore view
               if (job.jobType() == ASQJob.QJT_TAPERESTORE) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);

                 // reverse lookup. user readable for restore view type
                 int index;
                 if ( (index = readableValue(RestoreJob.getRestoreView(), RESTOREVIEWS)) != -1) {
                    mem_printf(RESTOREVIEWS.elementAt(index).getKeyword());
                 } else mem_printf(RestoreJob.getRestoreView());
                 EndLine();
              }
              break;

           case 138:    // filterlist
              switch(job.jobType()) {
                 case ASQJob.QJT_TAPEBACKUP:
                 case ASQJob.QJT_APTAPEBACKUP:
                 case ASQJob.QJT_APTAPEMAKEUP:
                 case ASQJob.QJT_ROTATIONTAPEBACKUP:
                 case ASQJob.QJT_ROTATIONTAPEMAKEUP: {

                     // The filter list is only written when it has entries. Backup and restore
                     // jobs pass different numbers to writeList_FILTERLIST.
                     if (BackupJob.filterEntries() > 0)
                        writeList_FILTERLIST(level, BackupJob, ASQ_BACKUPJOB);
                  }
                  break;

                  case ASQJob.QJT_TAPERESTORE: {
                     if (RestoreJob.filterEntries() > 0)
                        writeList_FILTERLIST(level, RestoreJob, ASQ_RESTOREJOB);
                  }
                  break;
               }
               break;

           case 207:          // session password
              switch (job.jobType()) {
                 case ASQJob.QJT_TAPEBACKUP:
                 case ASQJob.QJT_APTAPEBACKUP:
                 case ASQJob.QJT_APTAPEMAKEUP:
                 case ASQJob.QJT_ROTATIONTAPEBACKUP:
                 case ASQJob.QJT_ROTATIONTAPEMAKEUP: {
                    // The session password is read from BackupJob for the backup types and from
                    // RestoreJob for type 7. Other types write nothing.
                    if (BackupJob.getSessionPassword() != null) {
                       writeTYPE(level, n, ASQJOB_KEYWORDS);
                       mem_printf( BackupJob.getSessionPassword());
                       EndLine();
                    }
                    else {// empty
                       if (DEBUGFLAG) {
                          writeTYPE(level, n, ASQJOB_KEYWORDS);
                          EndLine();
                       }
                    }
                 }
                 break;

                 case ASQJob.QJT_TAPERESTORE: {
                    if (RestoreJob.getSessionPassword() != null) {
                       writeTYPE(level, n, ASQJOB_KEYWORDS);
                       mem_printf(RestoreJob.getSessionPassword());
                       EndLine();
                    }
                    else {// empty
                       if (DEBUGFLAG) {
                          writeTYPE(level, n, ASQJOB_KEYWORDS);
                          EndLine();
                       }
                    }
                 }
                 break;
              }
              break;

          case 208:                     //  tapemethod
             switch (job.jobType()) {
                case ASQJob.QJT_TAPEBACKUP:
                case ASQJob.QJT_APTAPEBACKUP:
                case ASQJob.QJT_APTAPEMAKEUP:
                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                   {
                   writeTYPE(level, n, ASQJOB_KEYWORDS);

                   // reverse lookup, hex value if not found
                   {
                      int index;
                      // If no entry is found, the value is written as 0X followed by lowercase
                      // hex. For example, 26 gives "0X1a". A negative value keeps its sign after
                      // the prefix, so -1 gives "0X-1".
                      if ( (index = readableValue(BackupJob.getTapeMethod(), TAPEMETHODS)) != -1) {
                         mem_printf(TAPEMETHODS.elementAt(index).getKeyword());
                      } else {
                         mem_printf("0X");
                         mem_printf(Integer.toString(BackupJob.getTapeMethod(),16));
                       }
                   EndLine();
                    }
                 }                 break;
                }
                break;

          case 209:          // span tape method
             switch (job.jobType()) {
                case ASQJob.QJT_TAPEBACKUP:
                case ASQJob.QJT_APTAPEBACKUP:
                case ASQJob.QJT_APTAPEMAKEUP:
                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                case ASQJob.QJT_ROTATIONTAPEMAKEUP: {

                   writeTYPE(level, n, ASQJOB_KEYWORDS);

                   // reverse lookup, hex value if not found
                   {
                      int index;
                      // Same fallback as the tape method: an unknown span method is written in hex
                      // with the 0X prefix.
                      if ( (index = readableValue(BackupJob.getSpanMethod(), SPANTAPEMETHODS)) != -1) {
                         mem_printf(SPANTAPEMETHODS.elementAt(index).getKeyword());
                      } else {
                         mem_printf("0X");
                         mem_printf(Integer.toString(BackupJob.getSpanMethod(),16));
                      }
                      EndLine();
                   }
                }
                break;
             }
             break;

          case 210:          // new tape timeout
             writeTYPE(level, n, ASQJOB_KEYWORDS);
             mem_printf(job.getNewTapeTimeout());
             EndLine();

             break;

          case 211:          // span tape timeout

             writeTYPE(level, n, ASQJOB_KEYWORDS);
             mem_printf(job.getSpanTapeTimeout());
             EndLine();
             break;

          default:
             // An unknown keyword ID is reported on standard output, and the loop goes on with the
             // next keyword. This differs from the job-type checks, which return false.
             System.out.println("Invalid token <writeBlock_ASQJOB>");
             break;

           }   // case
        } // forloop

        // level is a parameter passed by value. Lowering it here only puts the closing brace back
        // at the opening brace's indent; the caller's level is unchanged.
        level--;
        tabspace(level);
        mem_printf("} // end ASQJob\n");

        return true;
  }

    /*
     * Writes job script blocks through mem_printf. Each writer walks its keyword table in order, so
     * the order of entries in that table, not the order of the switch cases, sets the order of lines
     * in the output.
     */
    /**
     * Writes the Schedule block. Which keywords appear, and which typed view of schedule they
     * read, depends on current_JobType(-1): 1 reads the custom view, 3 and 5 the autopilot view,
     * and 20 and 21 the rotation view. Always returns true.
     */
    boolean writeBlock_SCHEDULE(int level, Object schedule) {
        PINT pMonths = new PINT(0);
        PINT pDays = new PINT(0);
        PINT pHours = new PINT(0);
        PINT pMinutes = new PINT(0);
        Date tempDate1 = new Date();
        Date tempDate2 = new Date();

        PString GrandFather = new PString();
        PString Father = new PString();
        PString Son = new PString();
        PDate pStartTime = new PDate();
        PDate pEndTime = new PDate();

        ASQSchedule asqSchedule;
        ASQRegularSchedule regularSchedule;
        ASQCustomSchedule customSchedule;
        ASQRotationSchedule rotationSchedule;
        ASQAutoPilotSchedule apSchedule;

        // Each typed view stays null unless schedule is an instance of that class. The cases below
        // dereference whichever view the job type selects, so the caller must pass an object of
        // the matching class.
        asqSchedule = null;
        if (schedule instanceof ASQSchedule) {
            asqSchedule = (ASQSchedule) schedule;
        }

        regularSchedule = null;
        if (schedule instanceof ASQRegularSchedule) {
            regularSchedule = (ASQRegularSchedule) schedule;
        }

        customSchedule = null;
        if (schedule instanceof ASQCustomSchedule) {
            customSchedule = (ASQCustomSchedule) schedule;
        }

        rotationSchedule = null;
        if (schedule instanceof ASQRotationSchedule) {
            rotationSchedule = (ASQRotationSchedule) schedule;
        }

        apSchedule = null;
        if (schedule instanceof ASQAutoPilotSchedule) {
            apSchedule = (ASQAutoPilotSchedule) schedule;
        }

        // asqSchedule is used here with no null check, so schedule must always be an ASQSchedule.
        asqSchedule.getScheduleWindow(pStartTime, pEndTime);
        // Repeat values and pool names are fetched once, before writing. For other job types they
        // keep their initial 0 or null. The cases that read them test the same job types.
        switch (current_JobType(-1)) {
        case ASQJob.QJT_TAPEBACKUP:
            customSchedule.getRepeat(pMonths, pDays, pHours, pMinutes);
            break;
        case ASQJob.QJT_APTAPEBACKUP:
        case ASQJob.QJT_APTAPEMAKEUP:
            apSchedule.getGFSPoolNames(GrandFather, Father, Son);
            break;
        }

        mem_printf("\n");
        tabspace(level);
        mem_printf("Schedule {\n");

        // level is a local copy. Raising it indents the contents one step past the header and
        // leaves the caller's level unchanged.
        level++;

        // Worked example: called with level 1, "Schedule {" is indented 1 step and its keywords 2.
        // A nested JobMask header is at 2 and its keywords at 3, and a RepeatCycle inside it holds
        // its keywords at 4.
        for (int n = 0; n < SCHEDULE_KEYWORDS.entries(); n++) {
            switch (SCHEDULE_KEYWORDS.elementAt(n).getKeywordID()) {
                // Options are written only for job types 3 and 5. Other types write nothing for
                // this keyword, even with DEBUGFLAG set.
                case 16:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        writeTYPE(level, n, SCHEDULE_KEYWORDS);
                        printOptions(apSchedule.getOptions(), APOPTIONS);
                        EndLine();
                        break;
                    }
                    break;
                // The schedule type is written for every job type.
                case 49:
                    writeTYPE(level, n, SCHEDULE_KEYWORDS);
                    int index1;
                    if ((index1 = readableValue(asqSchedule.getType(), SCHEDULETYPES)) != -1)
                        mem_printf(SCHEDULETYPES.elementAt(index1).getKeyword());
                    else
                        mem_printf(asqSchedule.getType());
                    EndLine();
                    break;
                // Cases 50, 51 and 52 read regularSchedule for every job type. Any schedule whose
                // keyword table holds these IDs must therefore be an ASQRegularSchedule.
                case 50:
                    // Date and time go on one line, separated by a single space.
                    if (regularSchedule.getSubmitTime() != null) {
                        writeTYPE(level, n, SCHEDULE_KEYWORDS);
                        mem_printf(dateString(regularSchedule.getSubmitTime()));
                        mem_printf(' ');
                        mem_printf(timeString(regularSchedule.getSubmitTime()));
                        EndLine();
                    } else if (DEBUGFLAG) {
                        writeTYPE(level, n, SCHEDULE_KEYWORDS);
                        EndLine();
                    }
                    break;
                case 51:
                    if (regularSchedule.getExecTime() != null) {
                        writeTYPE(level, n, SCHEDULE_KEYWORDS);
                        mem_printf(dateString(regularSchedule.getExecTime()));
                        mem_printf(' ');
                        mem_printf(timeString(regularSchedule.getExecTime()));
                        EndLine();
                    } else if (DEBUGFLAG) {
                        writeTYPE(level, n, SCHEDULE_KEYWORDS);
                        EndLine();
                    }
                    break;
                // runJobNow has no empty check, so this keyword is always written.
                case 52:
                    writeTYPE(level, n, SCHEDULE_KEYWORDS);
                    mem_printf(regularSchedule.runJobNow());
                    EndLine();
                    break;
                // Cases 53 to 56 write the custom repeat fields, and a zero field is omitted. With
                // months 0, days 1, hours 0 and minutes 30 and DEBUGFLAG clear, only the days and
                // minutes lines are written.
                case 53:
                    if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
                        if (pMonths.get() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(pMonths.get());
                            EndLine();
                        } else if (DEBUGFLAG) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 54:
                    if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
                        if (pDays.get() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(pDays.get());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                    }
                    break;
                case 55:
                    if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
                        if (pHours.get() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(pHours.get());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                    }
                    break;
                case 56:
                    if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
                        if (pMinutes.get() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(pMinutes.get());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                    }
                    break;
                // The skip flag is expanded through SKIPDAYS by printOptions. A zero flag writes
                // nothing unless DEBUGFLAG is set.
                case 57:
                    if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
                        if (customSchedule.getSkipWeekDayFlag() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            printOptions(customSchedule.getSkipWeekDayFlag(), SKIPDAYS);
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                    }
                    break;
                // Cases 58 and 59 never carry a value. They appear only as bare keywords, for
                // custom jobs, when DEBUGFLAG is set.
                case 58:
                    if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
                        if (DEBUGFLAG) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 59:
                    if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
                        if (DEBUGFLAG) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                // Job types 3 and 5 read rotationSchedule here and apSchedule elsewhere. For those
                // types the object must be an instance of both classes.
                case 60:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                    case ASQJob.QJT_ROTATIONTAPEBACKUP:
                    case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                        if (rotationSchedule.getSetName() != null) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(rotationSchedule.getSetName());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                // The JobMask block nests at the current inner level. Its boolean result is not
                // checked.
                case 62:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        writeBlock_JOBMASK(level, apSchedule.getJobMask());
                        break;
                    case ASQJob.QJT_ROTATIONTAPEBACKUP:
                    case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                        writeBlock_JOBMASK(level, rotationSchedule.getJobMask());
                        break;
                    }
                    break;
                case 63:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                    case ASQJob.QJT_ROTATIONTAPEBACKUP:
                    case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                        if (rotationSchedule.getSchemeName() != null) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(rotationSchedule.getSchemeName());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                // These names come from getGFSPoolNames above. A null value means that pool name
                // was not returned.
                case 64:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (GrandFather.value != null) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(GrandFather.value);
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                case 65:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (Father.value != null) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(Father.value);
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                case 66:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (Son.value != null) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(Son.value);
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                // The method is always written for job types 3 and 5. An unmatched value is
                // printed raw.
                case 67:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        writeTYPE(level, n, SCHEDULE_KEYWORDS);
                        int index2;
                        if ((index2 = readableValue(apSchedule.getAPMethod(), APMETHODS)) != -1)
                            mem_printf(APMETHODS.elementAt(index2).getKeyword());
                        else
                            mem_printf(apSchedule.getAPMethod());
                        EndLine();
                        break;
                    }
                    break;
                // Cases 68 to 71 and 86 omit a count of zero.
                case 68:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (apSchedule.getSaveMonthly() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(apSchedule.getSaveMonthly());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                case 69:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (apSchedule.getSaveWeekly() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(apSchedule.getSaveWeekly());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                case 70:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (apSchedule.getSaveDaily() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(apSchedule.getSaveDaily());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                case 71:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (apSchedule.getCopies() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(apSchedule.getCopies());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                // doMakeup has no empty check and is always written for these job types.
                case 72:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                    case ASQJob.QJT_ROTATIONTAPEBACKUP:
                    case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                        writeTYPE(level, n, SCHEDULE_KEYWORDS);
                        mem_printf(rotationSchedule.doMakeup());
                        EndLine();
                        break;
                    }
                    break;
                case 73:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                    case ASQJob.QJT_ROTATIONTAPEBACKUP:
                    case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                        if (rotationSchedule.getPreferredMakeupTime() != null) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(timeString(rotationSchedule.getPreferredMakeupTime()));
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                // The exception day list is written only when it has entries, so an empty list
                // writes nothing even with DEBUGFLAG set. The third argument is 9 for autopilot
                // schedules and 8 for rotation schedules.
                case 85:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (apSchedule.exceptionDayEntries() > 0) {
                            writeList_EXCEPTDAYLIST(level, apSchedule, ASQ_APSCHEDULE);
                        }
                        break;
                    case ASQJob.QJT_ROTATIONTAPEBACKUP:
                    case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                        if (rotationSchedule.exceptionDayEntries() > 0) {
                            writeList_EXCEPTDAYLIST(level, rotationSchedule, ASQ_ROTSCHEDULE);
                        }
                        break;
                    }
                    break;
                case 86:
                    switch (current_JobType(-1)) {
                    case ASQJob.QJT_APTAPEBACKUP:
                    case ASQJob.QJT_APTAPEMAKEUP:
                        if (apSchedule.getMonths() != 0) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            mem_printf(apSchedule.getMonths());
                            EndLine();
                        } else {
                            if (DEBUGFLAG) {
                                writeTYPE(level, n, SCHEDULE_KEYWORDS);
                                EndLine();
                            }
                        }
                        break;
                    }
                    break;
                // keywords that are not written to the schedule block
                case 10:
                case 61:
                case 76:
                case 77:
                    break;
                // An unknown ID is reported on standard output and skipped. The block is still
                // closed, and the method still returns true.
                default:
                    System.out.println("Invalid Token <writeBlock_SCHEDULE>");
                    break;
            }
        }

        level--;
        tabspace(level);
        mem_printf("} // end Schedule\n");

        return true;
    }

    /**
     * Writes a JobMask block. Unknown IDs are reported and skipped, and the method always returns
     * true.
     */
    boolean writeBlock_JOBMASK(int level, ASQJobMask asqjobmask) {
        mem_printf("\n");
        tabspace(level);
        mem_printf("JobMask {\n");

        level++;

        for (int n = 0; n < JOBMASK_KEYWORDS.entries(); n++) {
            switch (JOBMASK_KEYWORDS.elementAt(n).getKeywordID()) {
            case 74:
                writeTYPE(level, n, JOBMASK_KEYWORDS);
                int index0;
                if ((index0 = readableValue(asqjobmask.getTapeNamePrefix(), TAPEPREFIX)) != -1)
                    mem_printf(TAPEPREFIX.elementAt(index0).getKeyword());
                else
                    mem_printf(asqjobmask.getTapeNamePrefix());
                EndLine();
                break;
            // These IDs are recognized but never written.
            case 75:
            case 76:
            case 77:
                break;
            // 79 passes block 15 (RepeatInterval) and 78 passes block 14 (RepeatCycle). These
            // numbers must match the cases in writeBlock_TIME, or that method returns false.
            case 79:
                writeBlock_TIME(level, asqjobmask.getRepeatInterval(), BLK_REPEATINTERVAL);
                break;
            case 78:
                writeBlock_TIME(level, asqjobmask.getRepeatCycle(), BLK_REPEATCYCLE);
                break;
            case 80:
                // An empty job unit list writes nothing.
                if (asqjobmask.jobUnitEntries() > 0) {
                    writeList_JOBUNITLIST(level, asqjobmask);
                }
                break;
            default:
                System.out.println("Invalid Token <writeBlock_JOBMASK>");
                break;
            }
        }

        level--;

        tabspace(level);
        mem_printf("} // end JobMask\n");

        return true;
    }

    /**
     * Writes a RepeatCycle (Block 14) or RepeatInterval (Block 15) block.
     */
    boolean writeBlock_TIME(int level, ASQTime asqtime, int Block) {
        mem_printf("\n");
        tabspace(level);
        // level is raised after the indentation is written, so the header sits at the caller's
        // level and the contents one step deeper.
        level++;
        switch (Block) {
        case BLK_REPEATCYCLE:
            mem_printf("RepeatCycle {\n");
            break;
        case BLK_REPEATINTERVAL:
            mem_printf("RepeatInterval {\n");
            break;
        // An unknown Block returns false after the newline and indentation have already been
        // written, so no header follows them.
        default:
            System.out.println("Invalid Block <writeBlock_TIME>");
            return false;
        }

        for (int n = 0; n < TIME_KEYWORDS.entries(); n++) {
            switch (TIME_KEYWORDS.elementAt(n).getKeywordID()) {
            case 81:
                writeTYPE(level, n, TIME_KEYWORDS);
                int index0;
                if ((index0 = readableValue(asqtime.getunitType(), TIMETYPES)) != -1)
                    mem_printf(TIMETYPES.elementAt(index0).getKeyword());
                else
                    mem_printf(asqtime.getunitType());
                EndLine();
                break;
            case 82:
                // A time unit count of zero is omitted unless DEBUGFLAG is set.
                if (asqtime.getTimeUnits() != 0) {
                    writeTYPE(level, n, TIME_KEYWORDS);
                    mem_printf(asqtime.getTimeUnits());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(level, n, TIME_KEYWORDS);
                    EndLine();
                }
                break;
            // An unknown token returns false before the closing brace, so the output has no
            // closing brace for this block.
            default:
                System.out.println("Invalid Token <writeBlock_TIME>");
                return false;
            }
        }

        level--;
        tabspace(level);
        // Unlike the other blocks, this closing brace carries no end comment.
        mem_printf("}\n");

        return true;
    }

    /**
     * Writes one JobUnit block. Returns false as soon as an unknown keyword ID is met.
     */
    boolean writeBlock_JOBUNIT(int level, ASQJobUnit asqjobunit) {
        mem_printf("\n");
        tabspace(level);
        mem_printf("JobUnit {\n");

        level++;

        for (int n = 0; n < JOBUNIT_KEYWORDS.entries(); n++) {
            switch (JOBUNIT_KEYWORDS.elementAt(n).getKeywordID()) {
            // Job type and options are always written. A value with no readable name is printed
            // raw.
            case 1:
                writeTYPE(level, n, JOBUNIT_KEYWORDS);
                int index0;
                if ((index0 = readableValue(asqjobunit.getJobType(), JOBUNITTYPES)) != -1)
                    mem_printf(JOBUNITTYPES.elementAt(index0).getKeyword());
                else
                    mem_printf(asqjobunit.getJobType());
                EndLine();
                break;
            case 10:
                if (asqjobunit.getMediaName() != null) {
                    writeTYPE(level, n, JOBUNIT_KEYWORDS);
                    mem_printf(asqjobunit.getMediaName());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(level, n, JOBUNIT_KEYWORDS);
                    EndLine();
                }
                break;
            case 16:
                writeTYPE(level, n, JOBUNIT_KEYWORDS);
                int index1;
                if ((index1 = readableValue(asqjobunit.getOptions(), JOBUNITOPTS)) != -1)
                    mem_printf(JOBUNITOPTS.elementAt(index1).getKeyword());
                else
                    mem_printf(asqjobunit.getOptions());
                EndLine();
                break;
            // Date and time go on one line, separated by a single space.
            case 51:
                if (asqjobunit.getExecTime() != null) {
                    writeTYPE(level, n, JOBUNIT_KEYWORDS);
                    mem_printf(dateString(asqjobunit.getExecTime()));
                    mem_printf(' ');
                    mem_printf(timeString(asqjobunit.getExecTime()));
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(level, n, JOBUNIT_KEYWORDS);
                    EndLine();
                }
                break;
            case 83:
                if (asqjobunit.getTapeSerialNumber() != null) {
                    writeTYPE(level, n, JOBUNIT_KEYWORDS);
                    mem_printf(asqjobunit.getTapeSerialNumber());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(level, n, JOBUNIT_KEYWORDS);
                    EndLine();
                }
                break;
            // Returning here leaves the block without its closing brace in the output.
            default:
                System.out.println("Invalid Token <writeBlock_JOBUNIT>");
                return false;
            }
        }

        level--;

        tabspace(level);
        mem_printf("} // end JobUnit\n");

        return true;
    }

    /**
     * Writes one ExceptionDay block. Returns false as soon as an unknown keyword ID is met.
     */
    boolean writeBlock_EXCEPTIONDAY(int level, ASQExceptionDay exceptDay) {
        mem_printf("\n");
        tabspace(level);
        mem_printf("ExceptionDay {\n");

        level++;

        for (int n = 0; n < EXCEPTDAY_KEYWORDS.entries(); n++) {
            switch (EXCEPTDAY_KEYWORDS.elementAt(n).getKeywordID()) {
            case 1:
                writeTYPE(level, n, EXCEPTDAY_KEYWORDS);
                int index0;
                // Job type and options are looked up in the job unit value tables, JOBUNITTYPES
                // and JOBUNITOPTS.
                if ((index0 = readableValue(exceptDay.getJobType(), JOBUNITTYPES)) != -1)
                    mem_printf(JOBUNITTYPES.elementAt(index0).getKeyword());
                else
                    mem_printf(exceptDay.getJobType());
                EndLine();
                break;
            case 16:
                writeTYPE(level, n, EXCEPTDAY_KEYWORDS);
                int index1;
                if ((index1 = readableValue(exceptDay.getOptions(), JOBUNITOPTS)) != -1)
                    mem_printf(JOBUNITOPTS.elementAt(index1).getKeyword());
                else
                    mem_printf(exceptDay.getOptions());
                EndLine();
                break;
            case 84:
                // A null exception time is omitted unless DEBUGFLAG is set.
                if (exceptDay.getExceptionTime() != null) {
                    writeTYPE(level, n, EXCEPTDAY_KEYWORDS);
                    mem_printf(dateString(exceptDay.getExceptionTime()));
                    mem_printf(' ');
                    mem_printf(timeString(exceptDay.getExceptionTime()));
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(level, n, EXCEPTDAY_KEYWORDS);
                    EndLine();
                }
                break;
            // Returning here leaves the block without its closing brace in the output.
            default:
                System.out.println("Invalid Token <writeBlock_EXCEPTIONDAY>");
                return false;
            }
        }
        level--;
        tabspace(level);
        mem_printf("} // end ExceptionDay\n");

        return true;
    }

    /*
     * Writes job script sections into the memory buffer through mem_printf. The keyword tables are
     * static and shared by every instance, while DEBUGFLAG is set per instance.
     */
boolean writeBlock_APGROOM(int level, ASQGroom apGroom) {
		// Every section starts with a blank line, so consecutive blocks stay visually separated.
		mem_printf("\n");		// Add a blank line between sections
		tabspace(level);
		mem_printf("APGroom {\n");
		level++;	// inc the levels tab counter
		// Fields come out in the order of the keyword vector, not the order of these cases.
		// Reordering the vector reorders the script.
		for (int n = 0; n < APGROOM_KEYWORDS.entries(); n++) {
			switch(APGROOM_KEYWORDS.elementAt(n).getKeywordID()) {
				// Options are always written, even when no option bit is set.
				case 16: // options
					writeTYPE(level, n, APGROOM_KEYWORDS);
					printOptions(apGroom.getOptions(), APGROOMOPTIONS);
					EndLine();
					break;
				case 53: // months
					// A zero count means unset and the line is left out. With DEBUGFLAG the
					// keyword is still written with no value, to show that it exists.
					if(apGroom.getMonths() != 0) {
						writeTYPE(level, n, APGROOM_KEYWORDS);
						mem_printf(apGroom.getMonths());
						EndLine();
					} else
					if(DEBUGFLAG) {
						writeTYPE(level, n, APGROOM_KEYWORDS);
						EndLine();
					}
					break;
				case 71: // copies
					if(apGroom.getCopies() != 0) {
						writeTYPE(level, n, APGROOM_KEYWORDS);
						mem_printf(apGroom.getCopies());
						EndLine();
					} else
					if(DEBUGFLAG) {
						writeTYPE(level, n, APGROOM_KEYWORDS);
						EndLine();						
					}
					break;
				// The filter list has no debug placeholder. It appears only when at least one
				// filter entry exists.
				case 138: // FILTERLIST section
					if(apGroom.filterEntries() > 0)
						writeList_FILTERLIST(level, apGroom, ASQ_APGROOM);
					break;
				default:
					// An unknown keyword ends the block here, so the closing brace is never
					// written and the caller gets false. The other writers only log and carry on.
					System.out.println("Invalid Token <writeBlock_APGROOM>"); return false;
			}
		}		
		// The nested lines were indented one level deeper. Stepping back lines the closing brace
		// up with the opening line. level is a local copy, so the caller's value is unchanged
		// either way.
		--level;
		tabspace(level);
		mem_printf("} // end APGroom\n");
		return true;
	}
	
	boolean writeBlock_OPENFILEINFO(int level, ASQOpenFileInfo asqopenfile) {
		mem_printf("\n");		// Add blank line between sections
		tabspace(level);
		mem_printf("OpenFileInfo {\n");
		level++;
		for(int n = 0; n < OPENFILE_KEYWORDS.entries(); n++) {
			switch(OPENFILE_KEYWORDS.elementAt(n).getKeywordID()) {
				case 90: { // file actions
					int index;
					writeTYPE(level, n, OPENFILE_KEYWORDS);
					// -1 means the value has no readable name in OFACTIONS, so the raw number is
					// written in decimal.
					if((index = readableValue(asqopenfile.getFActions(), OFACTIONS)) != -1) {
						mem_printf(OFACTIONS.elementAt(index).getKeyword());
					} else {
						mem_printf(asqopenfile.getFActions());
					}
					EndLine();
					break;
				}
				case 91: { // file methods, written as hex when not readable
					int index;
					writeTYPE(level, n, OPENFILE_KEYWORDS);
					if((index = readableValue(asqopenfile.getFMethods(), OFMETHODS)) != -1) {
						mem_printf(OFMETHODS.elementAt(index).getKeyword());
					} else {
						// An unnamed method value is written in hex with Long.toString's lowercase
						// digits, e.g. 255 becomes "0Xff".
						mem_printf("0X");
						mem_printf(Long.toString(asqopenfile.getFMethods(), 16));
					}
					EndLine();
					break;
				}
				case 92: // retry count
					if(asqopenfile.getRetryCount() != 0) {
						writeTYPE(level, n, OPENFILE_KEYWORDS);
						mem_printf(asqopenfile.getRetryCount());
						EndLine();
					} else
					if(DEBUGFLAG) {
						writeTYPE(level, n, OPENFILE_KEYWORDS);
						EndLine();
					}
					break;
				case 93: // retry interval
					if(asqopenfile.getRetryInterval() != 0) {
						writeTYPE(level, n, OPENFILE_KEYWORDS);
						mem_printf(asqopenfile.getRetryInterval());
						EndLine();
					} else
					if(DEBUGFLAG) {
						writeTYPE(level, n, OPENFILE_KEYWORDS);
						EndLine();
					}
					break;
				default:
					System.out.println("Invalid Token <writeBlock_OPENFILEINFO>"); break;
			}
		}
		--level;
		tabspace(level);
		mem_printf("} // end OpenFileInfo\n");
		return true;
	}
	
	boolean writeBlock_FAX(int level, ASQFax asqfax) {
		mem_printf("\n");
		tabspace(level);
		mem_printf("FaxInfo {\n");
		level++;
		for(int n = 0; n < FAX_KEYWORDS.entries(); n++) {
			switch(FAX_KEYWORDS.elementAt(n).getKeywordID()) {
				case 100: // host name
					// A null string is left out, as a zero count is elsewhere. An empty string is
					// not null, so it still writes the keyword with an empty value.
					if(asqfax.getHostName() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getHostName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 101: // user name
					if(asqfax.getUserName() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getUserName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 102: // user password
					if(asqfax.getUserPW() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getUserPW());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 103: // fax number
					if(asqfax.getFaxNumber() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getFaxNumber());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 104: // cover page file
					if(asqfax.getCoverPageFile() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getCoverPageFile());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				case 105: // receiver name
					if(asqfax.getReceiverName() != null) {
						writeTYPE(level, n, FAX_KEYWORDS);
						mem_printf(asqfax.getReceiverName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, FAX_KEYWORDS);
						EndLine();
					}
					break;
				default:
					System.out.println("Invalid Token <writeBlock_FAX>"); break;
			}
		}
		level--;
		tabspace(level);
		mem_printf("} // end FaxInfo\n");
		return true;
	}
	
	/**
	 * The MHS cases below cast nothing themselves: an emailType() of 1 must come only from an
	 * ASQMHSEMail, because mhsEmail stays null for any other subclass and the getters would throw.
	 */
	boolean writeBlock_EMAIL(int level, ASQEMail asqemail) {
					// check for an Internet or MHS Email file
		ASQMHSEMail mhsEmail = null;
			if(asqemail instanceof ASQMHSEMail)
				  mhsEmail = (ASQMHSEMail)asqemail;
		ASQInternetEMail intEmail = null;
			if(asqemail instanceof ASQInternetEMail)
				intEmail = (ASQInternetEMail)asqemail;
			
		mem_printf("\n");
		tabspace(level);
		mem_printf("EmailInfo {\n");
		level++;
		for(int n = 0; n < EMAIL_KEYWORDS.entries(); n++) {
			switch(EMAIL_KEYWORDS.elementAt(n).getKeywordID()) {
				case 100: // host name
					if(asqemail.getHostName() != null) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						mem_printf(asqemail.getHostName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						EndLine();
					}
					break;
				case 101: // user name
					if(asqemail.getUserName() != null) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						mem_printf(asqemail.getUserName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						EndLine();
					}
					break;
				case 102: // user password
					if(asqemail.getUserPW() != null) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						mem_printf(asqemail.getUserPW());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, EMAIL_KEYWORDS);
						EndLine();
					}
					break;
				case 110: { // email type
					int index;
					writeTYPE(level, n, EMAIL_KEYWORDS);
					// An unnamed email type falls back to its raw number, as file actions do.
					if((index = readableValue(asqemail.emailType(), EMAILTYPES)) != -1) {
						mem_printf(EMAILTYPES.elementAt(index).getKeyword());
					} else {
						mem_printf(asqemail.emailType());
					}
					EndLine();
					break;
				}
				case 111: // MHS directory, MHS email only
					// Type 1 selects the MHS-only fields. Other types write nothing for this
					// keyword, even with DEBUGFLAG set.
					if(asqemail.emailType() == ASQEMail.ASE_MHS_EMAIL) {
						if(mhsEmail.getMHSDir() != null) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							mem_printf(mhsEmail.getMHSDir());
							EndLine();
						}
						else
						if(DEBUGFLAG) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							EndLine();
						}
					}
					break;
				case 112: // MHS id, MHS email only
					if(asqemail.emailType() == ASQEMail.ASE_MHS_EMAIL) {
						if(mhsEmail.getMHSId() != null) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							mem_printf(mhsEmail.getMHSId());
							EndLine();
						}
						else
						if(DEBUGFLAG) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							EndLine();
						}
					}
					break;
				case 113: // MHS user name, MHS email only
					if(asqemail.emailType() == ASQEMail.ASE_MHS_EMAIL) {
						if(mhsEmail.getMHSUserName() != null) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							mem_printf(mhsEmail.getMHSUserName());
							EndLine();
						}
						else
						if(DEBUGFLAG) {
							writeTYPE(level, n, EMAIL_KEYWORDS);
							EndLine();
						}
					}
					break;
				default:
					System.out.println("Invalid Token <writeBlock_EMAIL>"); break;
			}
		}
		level--;
		tabspace(level);
		mem_printf("} // end EmailInfo\n");
		return true;
	}
	
	boolean writeBlock_PRINTQUEUE(int level, ASQPrintQueue asqprintq) {
		mem_printf("\n");
		tabspace(level);
		mem_printf("PrintQueue {\n");
		level++;
		for(int n = 0; n < PRINTQ_KEYWORDS.entries(); n++) {
			switch(PRINTQ_KEYWORDS.elementAt(n).getKeywordID()) {
				case 100: // host name
					if(asqprintq.getHostName() != null) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						mem_printf(asqprintq.getHostName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						EndLine();
					}
					break;
				case 101: // user name
					if(asqprintq.getUserName() != null) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						mem_printf(asqprintq.getUserName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						EndLine();
					}
					break;
				case 102: // user password
					if(asqprintq.getUserPW() != null) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						mem_printf(asqprintq.getUserPW());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						EndLine();
					}
					break;
				case 117: // queue name
					if(asqprintq.getQueueName() != null) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						mem_printf(asqprintq.getQueueName());
						EndLine();
					}
					else
					if(DEBUGFLAG) {
						writeTYPE(level, n, PRINTQ_KEYWORDS);
						EndLine();
					}
					break;
				default:
					System.out.println("Invalid Token <writeBlock_PRINTQUEUE>"); break;
			}
		}
		level--;
		tabspace(level);
		mem_printf("} // end PrintQueue\n");
		return true;
	}

    /*
     * Writes job script blocks into a memory buffer through mem_printf. The static keyword tables map
     * numeric codes to the words written in the script.
     */
		//======================================================================
		//
		// Writes the Node block: each node keyword with the value taken
		// from the node object and its options.
		//
		//======================================================================
		boolean writeBlock_NODE(int level, Object nodePtr, int listType)
			{
			ASQNode			asqNode = null;
			ASQDiskNode		asqDiskNode = null;
			ASQUnixNode		unixNode = null;
			ASQTapeNode		tapeNode = null;
			ASQSybaseNode	sybaseNode = null;
			ASQOracleNode	oracleNode = null;
			ASQInformixNode	informixNode = null;
			ASQNetwareNode	netwareNode = null;
			ASQSnapShotNode	snapShotNode = null;
			ASQRestoreNode	restoreNode = null;
			ASQDBRestoreNode DBrestNode = null;

			// Filled in only for node type 27 by getDBuser. Cases 142 and 143 read them only for
			// that type, so other nodes never use the empty holders.
			PString			DBuser     = new PString();
			PString			DBpassword = new PString();
			
			// Each typed reference stays null unless nodePtr is that class, and asqNode is used
			// without a check, so nodePtr must be an ASQNode. Later cases pick a typed reference
			// by the node type number alone, so the number must match the runtime class: 3 with
			// ASQUnixNode, 21 with ASQSybaseNode, 22 with ASQOracleNode, 23 with ASQInformixNode,
			// 26 with ASQSnapShotNode, 25 and 27 with ASQRestoreNode, and 27 also with
			// ASQDBRestoreNode.
			if (nodePtr instanceof ASQNode)
				{
				asqNode = (ASQNode)nodePtr;
				}
			
			if (nodePtr instanceof ASQDiskNode)
				{
				asqDiskNode = (ASQDiskNode)nodePtr;
				}

			if (nodePtr instanceof ASQUnixNode)
				{
				unixNode = (ASQUnixNode)nodePtr;
				}

			if (nodePtr instanceof ASQTapeNode)
				{
				tapeNode = (ASQTapeNode)nodePtr;
				}

			if (nodePtr instanceof ASQSybaseNode)
				{
				sybaseNode = (ASQSybaseNode)nodePtr;
				}

			if (nodePtr instanceof ASQOracleNode)
				{
				oracleNode = (ASQOracleNode)nodePtr;
				}

			if (nodePtr instanceof ASQInformixNode)
				{
				informixNode = (ASQInformixNode)nodePtr;
				}

			if (nodePtr instanceof ASQNetwareNode)
				{
				netwareNode = (ASQNetwareNode)nodePtr;
				}

			if (nodePtr instanceof ASQSnapShotNode)
				{
				snapShotNode = (ASQSnapShotNode)nodePtr;
				}

			if (nodePtr instanceof ASQRestoreNode)
				{
				restoreNode = (ASQRestoreNode)nodePtr;
				}
				
			if (nodePtr instanceof ASQDBRestoreNode)
				{
				DBrestNode = (ASQDBRestoreNode)nodePtr;
				}
				
			// Online DB restore node: fetch the database user and password
			if (asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE)
				{
				DBrestNode.getDBuser(DBuser, DBpassword);
				}
			   
			int index;
			
			int n;

			mem_printf("\n");

				//------------------------------------------------------------
				//	Write Node keyword
				//------------------------------------------------------------
				tabspace( level );
				mem_printf("Node {\n");
			
				//------------------------------------------------------------
				//	Increment tab space
				//------------------------------------------------------------
				level ++;

				// Node Pairs: keyword & value
				for (n=0; n<NODE_KEYWORDS.entries(); n++) 
					{
					switch(NODE_KEYWORDS.elementAt(n).getKeywordID()) {

						case 16:
							writeTYPE( level, n, NODE_KEYWORDS );
							printOptions(asqNode.getOptions(), NODEOPTIONS);
							EndLine();
							break;
						case 101:
							if (asqNode.getUserName() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								mem_printf(asqNode.getUserName());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 102:
							if (asqNode.getPassword() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								mem_printf(asqNode.getPassword());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
						    break;
						case 120:
							writeTYPE( level, n, NODE_KEYWORDS );						   
							// A restore node (25) reports the node type it restores, not its own.
							// Type 24 is always written as "WSUNIX". A type found in NODETYPES is
							// written by name; otherwise readableValue returns -1 and the raw
							// number is written.
							if (asqNode.getNodeType() == ASQNode.QJNT_RESTORE)
								{
							   	   if ( (index = readableValue( restoreNode.getActualNodeType(), NODETYPES)) != -1)
									{
									mem_printf(NODETYPES.elementAt(index).getKeyword());
									}
								else
									{
									mem_printf(restoreNode.getActualNodeType());
									}
								}
							else if (asqNode.getNodeType() == ASQNode.QJNT_TAPE)
								{
								mem_printf( "WSUNIX" );
								}
							else
								{
							   	   if ( (index = readableValue( asqNode.getNodeType(), NODETYPES)) != -1)
									{
									mem_printf(NODETYPES.elementAt(index).getKeyword());
									}
								else
									{
									mem_printf(asqNode.getNodeType());
									}
								}
							EndLine();
							break;
						case 121:						
							writeTYPE( level, n, NODE_KEYWORDS );						   
							if ( (index = readableValue( asqNode.getNodeOS(), NODEOS)) != -1)
								{
								mem_printf(NODEOS.elementAt(index).getKeyword());
								}
							else
								{
								mem_printf(asqNode.getNodeOS());
								}						   
							EndLine();
							break;
						case 122:
							if (asqNode.getNodeOSver() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getNodeOSver());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 123:
							if (asqNode.getNodeName() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getNodeName());
								EndLine();
								}
						else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 124:
							if (asqNode.getNodeAddress() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getNodeAddress());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 125:
							if (asqNode.getNodeDomain() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getNodeDomain());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 126:
							// Priority is left out for both restore node types, 25 and 27.
							if ( ((asqNode.getNodeType() == ASQNode.QJNT_RESTORE) ||
									  (asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE)) == false)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getPriority());
								EndLine();
								}
							break;
						case 127:
							writeTYPE( level, n, NODE_KEYWORDS );						   
						   	if ( (index = readableValue( asqNode.getDeviceType(), DEVICETYPES)) != -1)
								{
								mem_printf(DEVICETYPES.elementAt(index).getKeyword());
								}
							else
								{
								mem_printf(asqNode.getDeviceType());
								}							
							EndLine();
							break;
						case 128:
							if (asqNode.getBeforeNode() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getBeforeNode());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 129:
							if (asqNode.getAfterNode() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getAfterNode());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 130:
							if (asqNode.getBeforeNodeWait() != 0)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getBeforeNodeWait());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 131:
							if (asqNode.getNodeType() == ASQNode.QJNT_WSUNIX)
								{
								if (unixNode.getUnixOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									
									// Unix options are written only for these job types
									switch (current_JobType(-1))
										{
													case ASQJob.QJT_TAPEBACKUP:
													case ASQJob.QJT_APTAPEBACKUP:
													case ASQJob.QJT_APTAPEMAKEUP:
													case ASQJob.QJT_ROTATIONTAPEBACKUP:
													case ASQJob.QJT_ROTATIONTAPEMAKEUP:
														printOptions( unixNode.getUnixOptions(), UNIXOPTIONS );
														break;
											}
									
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 132:
							if (asqNode.getNodeType() == ASQNode.QJNT_SYBASE)
								{			
								if (sybaseNode.getEncryptKey() != null)
									{
									writeTYPE( level, n, NODE_KEYWORDS );						   
									mem_printf(sybaseNode.getEncryptKey());
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 133:
							if (asqNode.getNodeType() == ASQNode.QJNT_SYBASE)
								{			
								if (sybaseNode.getSybaseOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
																		
									// Job types not listed here, other than 7 for restore, also
									// get the keyword with an empty value.
									switch (current_JobType(-1))
									   {
									   	case ASQJob.QJT_TAPEBACKUP:
									   	case ASQJob.QJT_APTAPEBACKUP:
									   	case ASQJob.QJT_APTAPEMAKEUP:
									   	case ASQJob.QJT_ROTATIONTAPEBACKUP:
									   	case ASQJob.QJT_ROTATIONTAPEMAKEUP:
									   		printOptions( sybaseNode.getSybaseOptions(), SYBASE_B_OPTIONS );
									   		break;
										case ASQJob.QJT_TAPERESTORE:
											printOptions( sybaseNode.getSybaseOptions(), SYBASE_R_OPTIONS );
									   		break;
									   	}
									
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}							
						    break;
						case 134:
							if (asqNode.getNodeType() == ASQNode.QJNT_SYBASE)
								{			
								if (sybaseNode.getDumpFile() != null)
									{
									writeTYPE( level, n, NODE_KEYWORDS );						   
									mem_printf(sybaseNode.getDumpFile());
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}

							break;
						case 135:
							if (asqNode.getNodeType() == ASQNode.QJNT_ORACLE)
								{			
								if (oracleNode.getOracleOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									
									switch (current_JobType(-1))
										{
											case ASQJob.QJT_TAPEBACKUP:
											case ASQJob.QJT_APTAPEBACKUP:
											case ASQJob.QJT_APTAPEMAKEUP:
											case ASQJob.QJT_ROTATIONTAPEBACKUP:
											case ASQJob.QJT_ROTATIONTAPEMAKEUP:
												printOptions( oracleNode.getOracleOptions(), ORACLE_B_OPTIONS );
												break;
											case ASQJob.QJT_TAPERESTORE:
												printOptions( oracleNode.getOracleOptions(), ORACLE_R_OPTIONS );
										    	break;
										}
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 136:
							if (asqNode.getNodeType() == ASQNode.QJNT_INFORMIX)
								{			
								if (informixNode.getInformixOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									
									switch (current_JobType(-1))
										{
											case ASQJob.QJT_TAPEBACKUP:
											case ASQJob.QJT_APTAPEBACKUP:
											case ASQJob.QJT_APTAPEMAKEUP:
											case ASQJob.QJT_ROTATIONTAPEBACKUP:
											case ASQJob.QJT_ROTATIONTAPEMAKEUP:
												printOptions( informixNode.getInformixOptions(), INFORMIX_B_OPTIONS );
												break;
											case ASQJob.QJT_TAPERESTORE:
												printOptions( informixNode.getInformixOptions(), INFORMIX_R_OPTIONS );
										    	break;
										}
									
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 137:
							if (asqNode.getNodeType() == ASQNode.QJNT_SNAPSHOT)
								{
								if (snapShotNode.getSnapShotOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									
									// Snapshot options use printMaskOptions, not printOptions like
									// the other option sets.
									printMaskOptions( snapShotNode.getSnapShotOptions(), PLC_OPTIONS );
									
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
						    break;
						case 138:
							// Node filters are written only when the node has at least one.
							if (asqNode.filterEntries()>0)
								{
								writeList_FILTERLIST( level, asqNode, ASQ_NODE );
								}
							break;
						case 139:
							
							//----------------------------------------------------
							// Source (1) or destination (2) device list
							//----------------------------------------------------
							switch (listType)
								{
								case TAG_SOURCELIST:
									switch (current_JobType(-1))
										{
											case ASQJob.QJT_TAPEBACKUP:
											case ASQJob.QJT_APTAPEBACKUP:
											case ASQJob.QJT_APTAPEMAKEUP:
											case ASQJob.QJT_ROTATIONTAPEBACKUP:
											case ASQJob.QJT_ROTATIONTAPEMAKEUP:
												if (asqDiskNode.diskEntries()>0)
													{
													writeList_DEVICELIST( level, listType, asqNode );
													}
												break;
											case ASQJob.QJT_TAPERESTORE:
											case ASQJob.QJT_MERGETAPE:
											case ASQJob.QJT_COMPARE:
											case ASQJob.QJT_SCANTAPE:
												if (tapeNode.tapeEntries()>0)
													{
													writeList_DEVICELIST( level, listType, tapeNode );
													}
												break;
											default:
												System.out.println("Invalid Node JobType, SOURCE <writeBlock_NODE>");
												return(false);
										}
									break;
								case TAG_DESTLIST:
									switch (current_JobType(-1))
										{
											case ASQJob.QJT_TAPEBACKUP:
											case ASQJob.QJT_APTAPEBACKUP:
											case ASQJob.QJT_APTAPEMAKEUP:
											case ASQJob.QJT_ROTATIONTAPEBACKUP:
											case ASQJob.QJT_ROTATIONTAPEMAKEUP:
												// Unlike the source side, the destination list is
												// written even when it has no entries.
												writeList_DEVICELIST( level, listType, tapeNode );
												break;
											case ASQJob.QJT_TAPERESTORE:
												break;
											case ASQJob.QJT_MERGETAPE:
											case ASQJob.QJT_COMPARE:
											case ASQJob.QJT_SCANTAPE:
												writeList_DEVICELIST( level, listType, asqNode );
												break;
											default:
												System.out.println("Invalid Node JobType, DEST <writeBlock_NODE>");
												return(false);
										}
									break;
								default:
									System.out.println("Error: Invalid Node ListType");
									return(false);
								}							 
							break;
						case 140:
							// Grooming records are written only for these node types and only when
							// the disk node holds groom info. Other types write nothing for this
							// keyword.
							switch (asqNode.getNodeType())
								{
								case ASQNode.QJNT_WSMAC:
								case ASQNode.QJNT_WSUNIX:
								case ASQNode.QJNT_NWAGENT:
								case ASQNode.QJNT_NTAGENT:
								case ASQNode.QJNT_OS2AGENT:
								case ASQNode.QJNT_WIN95AGENT:
								case ASQNode.QJNT_WINAGENT:
								case ASQNode.QJNT_NDS:
								case ASQNode.QJNT_FTP:
								case ASQNode.QJNT_SYBASE:
										if (asqDiskNode.groomInfoExists())
										{
										// write the grooming record block
									writeBlock_APGROOM( level, asqDiskNode.getGroomInfo() );
										}								
									break;								
								}
							break;

							case 141:
								// Only restore nodes (25 and 27) carry a destination directory.
								// The same rule applies to the disk name in case 170.
								if ( (asqNode.getNodeType() == ASQNode.QJNT_RESTORE) ||
									 (asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE) )
								{
										if (restoreNode.getDestinationDir() != null)
									{
											writeTYPE( level, n, NODE_KEYWORDS );
											mem_printf(restoreNode.getDestinationDir());
											EndLine();
									}				
									else if (DEBUGFLAG)
										{
											writeTYPE( level, n, NODE_KEYWORDS );
											EndLine();
									}
								}
							break;
						case 142:				
							if (asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE)
								{
								if (DBuser.value != null)
									{
									writeTYPE( level, n, NODE_KEYWORDS );						   
									mem_printf(DBuser.value);
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 143:				
							if (asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE)
								{
								if (DBpassword.value != null)
									{
									writeTYPE( level, n, NODE_KEYWORDS );						   
									mem_printf(DBpassword.value);
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 144:						
							if ( (asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE) )
								{
							   writeTYPE( level, n, NODE_KEYWORDS );						   
							   // The file system type is written by name when found in FILESYSTEM,
							   // else as the raw number.
							   if ( (index = readableValue( DBrestNode.getFStype(), FILESYSTEM)) != -1)
									{
									mem_printf(FILESYSTEM.elementAt(index).getKeyword());
									}
								else
									{
									mem_printf(DBrestNode.getFStype());
									}						   
							   EndLine();
								}
							break;
						case 145:
							if ( (asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE) )
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								
								// restore options table chosen by file system type
								switch (DBrestNode.getFStype())
								    {
										case ASQDisk.QJDFS_OLD_SYBASE:							   
										case ASQDisk.QJDFS_SYBASENATIVE:
										case ASQDisk.QJDFS_SYBASE:							   
											printOptions( DBrestNode.getDBOptions(), SYBASE_R_OPTIONS );
									   		break;
										case ASQDisk.QJDFS_OLD_ORACLE:
										case ASQDisk.QJDFS_ORACLE8:
										case ASQDisk.QJDFS_ORACLE:
											printOptions( DBrestNode.getDBOptions(), ORACLE_R_OPTIONS );
										    break;
										case ASQDisk.QJDFS_OLD_INFORMIX:
										case ASQDisk.QJDFS_INFORMIX:
											printOptions( DBrestNode.getDBOptions(), INFORMIX_R_OPTIONS );
							  			    break;
									}
								EndLine();
								}										
							break;
						case 170:
							if ( (asqNode.getNodeType() == ASQNode.QJNT_RESTORE) ||
									 (asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE) )
								{			
									if (restoreNode.getDiskName() != null)
									{
										writeTYPE( level, n, NODE_KEYWORDS );						   
										mem_printf(restoreNode.getDiskName());
										EndLine();
									}
									else if (DEBUGFLAG)
									{
										writeTYPE( level, n, NODE_KEYWORDS );
										EndLine();
									}
								}
							break;
						default:
							// Any false return leaves "Node {" already written with no closing
							// line, so the caller must not use the partial output.
							System.out.println("Invalid Token <writeBlock_NODE>");
							return(false);
						}
				  }

				//------------------------------------------------------------
				//	Decrement tab space
				//------------------------------------------------------------
				level --;
			
				//------------------------------------------------------------
				//	Write Node keyword
				//------------------------------------------------------------
				tabspace( level );
				mem_printf("} // end Node\n");

			return(true);
		}

	

    /*
     * Writes job script blocks as indented text. Each block writer walks its keyword table in stored
     * order, so the order of fields in the output follows the table, not the order of the cases below.
     */
    /**
     * Writes one Disk block at the given indent and always returns true. An unknown keyword ID
     * prints a message and the loop goes on, so the closing brace is still written.
     */
    boolean writeBlock_DISK(int tabspace, ASQDisk asqdisk) {
        int             CUR_KEYWORD_ID;
        
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("Disk {\n");
        // This is a local copy of the indent. Raising it here indents the body one level, and the
        // caller's value is not changed.
        tabspace++;
        
        for (int i = 0; i < DISK_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = DISK_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case  16: // Options
                // Options are written only for job types 1, 3, 5, 20, 21 and 7. Type 7 uses the R
                // option tables and the others use the B tables. For any other job type the
                // Options line is left out entirely.
                switch (current_JobType(-1)) {
                case ASQJob.QJT_TAPEBACKUP:
                case ASQJob.QJT_APTAPEBACKUP:
                case ASQJob.QJT_APTAPEMAKEUP:
                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    // Several disk type codes share one option table. For example, 30, 21 and 10
                    // all use the Sybase table.
                    switch (asqdisk.getDiskType()) {
                    case ASQDisk.QJDFS_SYBASE:
                    case ASQDisk.QJDFS_OLD_SYBASE:
                    case ASQDisk.QJDFS_SYBASENATIVE:
                        printOptions(asqdisk.getOptions(), SYBASE_B_OPTIONS);
                        break;
                    case ASQDisk.QJDFS_ORACLE:
                    case ASQDisk.QJDFS_OLD_ORACLE:
                    case ASQDisk.QJDFS_ORACLE8:
                        printOptions(asqdisk.getOptions(), ORACLE_B_OPTIONS);
                        break;
                    case ASQDisk.QJDFS_INFORMIX:
                    case ASQDisk.QJDFS_OLD_INFORMIX:
                        printOptions(asqdisk.getOptions(), INFORMIX_B_OPTIONS);
                        break;
                    // A PLC device's options go through printMaskOptions rather than printOptions,
                    // for both option groups.
                    case 15: // PLC device
                        printMaskOptions(asqdisk.getOptions(), PLC_OPTIONS);
                        break;
                    default:
                        printOptions(asqdisk.getOptions(), DISK_B_OPTIONS);  
                        break;
                    }
                    EndLine();
                    break;
                case ASQJob.QJT_TAPERESTORE:
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    switch (asqdisk.getDiskType()) {
                    case ASQDisk.QJDFS_SYBASE:
                    case ASQDisk.QJDFS_OLD_SYBASE:
                    case ASQDisk.QJDFS_SYBASENATIVE:
                        printOptions(asqdisk.getOptions(), SYBASE_R_OPTIONS);
                        break;
                    case ASQDisk.QJDFS_ORACLE:
                    case ASQDisk.QJDFS_OLD_ORACLE:
                    case ASQDisk.QJDFS_ORACLE8:
                        printOptions(asqdisk.getOptions(), ORACLE_R_OPTIONS);
                        break;
                    case ASQDisk.QJDFS_INFORMIX:
                    case ASQDisk.QJDFS_OLD_INFORMIX:
                        printOptions(asqdisk.getOptions(), INFORMIX_R_OPTIONS);
                        break;
                    case 15: // PLC device
                        printMaskOptions(asqdisk.getOptions(), PLC_OPTIONS);
                        break;
                    default:
                        printOptions(asqdisk.getOptions(), DISKOPTIONS);
                        break;
                    }
                    EndLine();
                    break;
                default:
                    break;
                }
                break;
                
            // Text fields here and below follow one pattern. A non-null value writes keyword and
            // value, and null writes nothing unless DEBUGFLAG is set.
            case 101: 
                // User
                if (asqdisk.getUser() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getUser());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            // Priority is written on every pass, with no check for zero.
            case 126: 
                // Priority
                writeTYPE(tabspace, i, DISK_KEYWORDS);
                mem_printf(asqdisk.getPriority());
                EndLine();
                break;
            // The filter list is written only when it has entries. The 1 passed here marks a disk
            // owner, and the Tape block passes 2.
            case 138:
                // filterList
                if (asqdisk.filterEntries() > 0) {
                    writeList_FILTERLIST(tabspace, asqdisk, ASQ_DISK);
                }
                break;
            case 146:
                // DBproperty
                writeTYPE(tabspace, i, DISK_KEYWORDS);
                printOptions(asqdisk.getDBProperty(), DBPROPERTY);
                EndLine();
                break;
            case 170:
                // Diskname
                if (asqdisk.getDiskName() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getDiskName());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 171: 
                // DiskPassword
                if (asqdisk.getPassword() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getPassword());
                    // DBproperty is written on every pass, even when it holds no bits.
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 172: 
                // Diskpw2
                if (asqdisk.getDiskPW2() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getDiskPW2());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 173: 
                //Filesystem is same as DiskType
                writeTYPE(tabspace, i, DISK_KEYWORDS);
                // get the string for FileSystem from the list;
                int index = 0;
                // readableValue returns an index into FILESYSTEM or -1. On -1 the raw disk type
                // number is written instead, so a type of 99 with no table entry comes out as
                // "99".
                if ((index = readableValue(asqdisk.getDiskType(), FILESYSTEM)) != -1) {
                    mem_printf(FILESYSTEM.elementAt(index).getKeyword());
                } else {
                 mem_printf(asqdisk.getDiskType());
                }
                
                EndLine();
                break;
            // This ID is recognized but writes nothing. Handling it here keeps it from reaching
            // the invalid-token message.
            case 174:
                
                break;
            // Numeric fields here and below treat 0 as unset. A real value of 0 is never written
            // unless DEBUGFLAG is set, and then only the keyword appears.
            case 175:
                // Compare First MB
                if (asqdisk.getCompareFirstMB() != 0) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getCompareFirstMB());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 176: 
                // Encryptionkey
                if (asqdisk.getEncryptionKey() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getEncryptionKey());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 177:
                // Before DISK
                if (asqdisk.getBeforeDisk() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getBeforeDisk());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 178:
                // After DISK
                if (asqdisk.getAfterDisk() != null) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getAfterDisk());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 179: 
                // Before Disk Wait
                if (asqdisk.getBeforeDiskWait() != 0) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    mem_printf(asqdisk.getBeforeDiskWait());
                    EndLine();
                }
                else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISK_KEYWORDS);
                    EndLine();
                }
                break;
            case 180:
                //DISKITEMLIST
                if (asqdisk.diskItemEntries() > 0) {
                    writeList_DISKITEMLIST(tabspace, asqdisk);
                }
                break;
            // An unknown ID reports to stdout and moves on to the next keyword.
            default:
                System.out.println("Invalid Token <writeBlock_DISK>");
                break;
            }
        }
        // Undo the indent before the closing brace so it lines up with the opening "Disk {".
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end Disk\n");
        return true;
    }

    /**
     * Writes one DiskItem block and always returns true. It follows the same null and zero rules
     * as the Disk block.
     */
    boolean writeBlock_DISKITEM(int tabspace, ASQDiskItem asqdiskItem) {
        int             CUR_KEYWORD_ID;
        
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("DiskItem {\n");
        tabspace++;
        
        for (int i = 0; i < DISKITEM_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = DISKITEM_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case  16: // Options
                writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                printOptions(asqdiskItem.getOptions(), DISKITEMOPTIONS);
                EndLine();
                break;
            case 146:  // DBproperty
                writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                printOptions(asqdiskItem.getObjectProperty(), DBPROPERTY);
                EndLine();
                break;
            case 190: //Path
                if (asqdiskItem.getPath() != null) {
                    writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                    mem_printf(asqdiskItem.getPath());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                    EndLine();
                }
                break;
            case 191: // LocalMachine
                if (asqdiskItem.fileEntries() != 0) {
                    writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                    mem_printf(asqdiskItem.fileEntries());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, DISKITEM_KEYWORDS);
                    EndLine();
                }
                break;
            // This ID is recognized but writes nothing, which keeps it from the invalid-token
            // message.
            case 192: //LDrive
                break;
            case 193:  // FileList
                // The file list is written only when there is at least one entry.
                if (asqdiskItem.fileEntries() > 0) {
                    writeList_FILELIST(tabspace, asqdiskItem);
                }
                break;

            default:
                System.out.println("Invalid Token <writeBlock_DISKITEM>");
                break;
            }
        }
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end DiskItem\n");
        return true;
    }
    
    /**
     * Writes one Tape block and always returns true. Zero values, including a SessionEndTime of
     * 0L, count as unset and are left out.
     */
    boolean writeBlock_TAPE(int tabspace, ASQTape asqtape) {
        int             CUR_KEYWORD_ID;
        
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("Tape {\n");
        tabspace++;
        
        for (int i = 0; i < TAPE_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = TAPE_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case  10:  // medianame
                if (asqtape.getMediaName() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getMediaName());
                    EndLine();
                } else if (DEBUGFLAG) { 
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case   16: // Options
                // Options are written on every pass, whatever their value.
                writeTYPE(tabspace, i, TAPE_KEYWORDS);
                printOptions(asqtape.getOptions(), TAPEOPTIONS);
                EndLine();
                break;
            case   83: // TapeSerialNumber
                if (asqtape.getTapeSerialNumber() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getTapeSerialNumber());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            // The 2 marks a tape owner for the shared filter list writer, and the Disk block
            // passes 1.
            case   138: // filterList
                if (asqtape.filterEntries() > 0) {
                    writeList_FILTERLIST(tabspace, asqtape, ASQ_TAPE);
                }
                break;
            case 154: // SessionEndTime
                if (asqtape.getSessionEndTime() != 0L) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getSessionEndTime());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 173:  //FileSystem
                writeTYPE(tabspace, i, TAPE_KEYWORDS);
                // get the string for FileSystem from the list;
                int index = 0;
                // Both branches end the line here. On -1 the raw file system number is written, as
                // in the Disk block.
                if ((index = readableValue(asqtape.getFileSystem(), FILESYSTEM)) != -1) {
                    mem_printf(FILESYSTEM.elementAt(index).getKeyword());
                    EndLine();
                } else {
                    mem_printf(asqtape.getFileSystem());
                    EndLine();
                }
                break;
            case 190: // Path
                if (asqtape.getPath() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getPath());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 200: // DeviceGroup
                if (asqtape.getDeviceGroup() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getDeviceGroup());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 201: //TapeName
                if (asqtape.getTapeName() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getTapeName());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 202: //ID
                if (asqtape.getTapeID() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getTapeID());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 203: // TapeSeq
                if (asqtape.getTapeSeq() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getTapeSeq());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 204: // SessionNumber
                if (asqtape.getSessionNumber() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getSessionNumber());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 205: //QFABlockNumber
                if (asqtape.getQFABlockNumber() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getQFABlockNumber());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 206: //StreamNum
                if (asqtape.getStreamNum() != 0) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getStreamNum());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 207: //SessionPW 
                if (asqtape.getSessionPW() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getSessionPW());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 213:  // Location
                if (asqtape.getLocation() != null) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    mem_printf(asqtape.getLocation());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPE_KEYWORDS);
                    EndLine();
                }
                break;
            case 214:  // TapeItemList
                if (asqtape.tapeItemEntries() > 0) {
                    writeList_TAPEITEMLIST(tabspace, asqtape);
                }
                break;
            case 215: //TapeXtension
                // The nested extension block is written only if it exists. Its return value is not
                // checked, so a false from inside it does not stop this block.
                if (asqtape.tapeXtensionExists()) {                 
                    writeBlock_TAPEXTENSION(tabspace, asqtape.getTapeXtension());                 
                }
                break;
            default:
                System.out.println("Invalid Token <writeBlock_TAPE>");
                break;
            }
        }
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end Tape\n");
        return true;
    }
    
    /**
     * Writes one TapeItem block. An unknown keyword ID returns false at once, so any later
     * keywords and the closing brace are not written for this item.
     */
    boolean writeBlock_TAPEITEM(int tabspace, ASQTapeItem asqtapeItem) {
        int             CUR_KEYWORD_ID;
        
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("TapeItem {\n");
        tabspace++;
        for (int i = 0; i < TAPEITEM_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = TAPEITEM_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case 16: // Options
                writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                printOptions(asqtapeItem.getOptions(), TAPEITEMOPTIONS);
                EndLine();
                break;
            case 220: 
                // ChunkNum
                if (asqtapeItem.getChunkNum() != 0) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    mem_printf(asqtapeItem.getChunkNum());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    EndLine();
                }
                break;
            case 221: 
                // ChunkOffset
                if (asqtapeItem.getChunkOffset() != 0) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    mem_printf(asqtapeItem.getChunkOffset());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    EndLine();
                }
                break;
            case 222: // FileorDir
                if (asqtapeItem.getFileOrDir() != null) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    mem_printf(asqtapeItem.getFileOrDir());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEITEM_KEYWORDS);
                    EndLine();
                }
                break;
            // This case returns instead of breaking, unlike the Disk and Tape writers, which
            // continue after an unknown ID.
            default:
                System.out.println("Invalid Token <writeBlock_TAPEITEM>");
                return false;
            }
        }
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end TapeItem\n");
        return true;
    }
    
    /**
     * Writes the TapeXtension block nested inside a Tape block at the indent the Tape block passes
     * in. It returns false at the first unknown keyword ID and leaves the block without its
     * closing brace.
     */
    boolean writeBlock_TAPEXTENSION(int tabspace, ASQTapeXtension tapeXtension) {
        int             CUR_KEYWORD_ID;
        mem_printf("\n");
        tabspace(tabspace);
        mem_printf("TapeXtension {\n");
        tabspace++;
        
        for (int i = 0; i < TAPEXTENSION_KEYWORDS.entries(); i++) {
            CUR_KEYWORD_ID = TAPEXTENSION_KEYWORDS.elementAt(i).getKeywordID();
            switch (CUR_KEYWORD_ID) {
            case 16: // Options
                writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                printOptions(tapeXtension.getOptions(), TAPEXTENSIONOPTIONS);
                EndLine();
                break;
            case 142: // DBUser
                if (tapeXtension.getDBuser() != null) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    mem_printf(tapeXtension.getDBuser());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    EndLine();
                }
                break;
            case 143:  // DBpw
                if (tapeXtension.getDBpw() != null) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    mem_printf(tapeXtension.getDBpw());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    EndLine();
                }
                break;
            // 0L counts as unset, as it does for SessionEndTime in the Tape block.
            case 154:  // SessionEndTime
                if (tapeXtension.getSessionEndTime() != 0L) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    mem_printf(tapeXtension.getSessionEndTime());
                    EndLine();
                } else if (DEBUGFLAG) {
                    writeTYPE(tabspace, i, TAPEXTENSION_KEYWORDS);
                    EndLine();
                }
                break;
             // This case returns false at once, so any later keywords and the closing brace are
             // not written.
             default:
                System.out.println("Invalid Token <writeBlock_TAPEXTENSION>");
                return false;
            }
        }
        tabspace--;
        tabspace(tabspace);
        mem_printf("} // end TapeXtension\n");
        return true;
    }

/*****************************************************************/
boolean writeBlock_FILTER(int level, Object voidPtr)
{
    // voidPtr must be an ASQFilter, because every keyword case reads Filter. Each typed reference
    // below stays null unless voidPtr is that subtype, so a case may use one only where filterType
    // and getTRtype select it.
    ASQFilter        Filter = null;
	if (voidPtr instanceof ASQFilter)
		Filter = (ASQFilter)voidPtr;
	
	ASQDirFilter    dirFilter = null;
	if (voidPtr instanceof ASQDirFilter)
		dirFilter = (ASQDirFilter)voidPtr;

	ASQFileFilter    fileFilter = null;
	if (voidPtr instanceof ASQFileFilter)
		fileFilter = (ASQFileFilter)voidPtr;

	ASQVolumeFilter  volFilter = null;
	if (voidPtr instanceof ASQVolumeFilter)
		volFilter = (ASQVolumeFilter)voidPtr;

	ASQAttributeFilter  attrFilter = null;
	if (voidPtr instanceof ASQAttributeFilter)
		attrFilter = (ASQAttributeFilter)voidPtr;

	ASQTimeFilter    timeFilter = null;
	if (voidPtr instanceof ASQTimeFilter)
		timeFilter = (ASQTimeFilter)voidPtr;

	ASQBeforeTimeFilter BTFilter = null;
	if (voidPtr instanceof ASQBeforeTimeFilter)
		BTFilter = (ASQBeforeTimeFilter)voidPtr;
	
	ASQAfterTimeFilter ATFilter = null;
	if (voidPtr instanceof ASQAfterTimeFilter)
		ATFilter = (ASQAfterTimeFilter)voidPtr;
	
	ASQWithinTimeFilter WTFilter = null;
	if (voidPtr instanceof ASQWithinTimeFilter)
		WTFilter = (ASQWithinTimeFilter)voidPtr;

	ASQBetweenTimeFilter betFilter = null;
	if (voidPtr instanceof ASQBetweenTimeFilter)
		betFilter = (ASQBetweenTimeFilter)voidPtr;

	mem_printf("\n");
	tabspace(level);
	mem_printf("Filter {\n");
	
	// level goes up for the keyword lines and back down before the closing brace, so the brace
	// sits at the caller's indent.
	level++;
	int index;
	// filter types: 1 volume, 2 file pattern, 3 dir pattern, 4 time range, 5 attribute, 6 NDS
	// time range types: 0 on or before, 1 on or after, 2 between, 3 within
	for (int n = 0; n < ASQScript.FILTER_KEYWORDS.entries(); n++)
	{
		switch (ASQScript.FILTER_KEYWORDS.elementAt(n).getKeywordID())
        {
		case 150: // filter type
			writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
			// A filterType outside 1 to 6 writes the keyword with no value.
			switch(Filter.filterType())
			{
				case ASQFilter.ASFT_VOLUME: mem_printf("VOLUME");
										break;
                case ASQFilter.ASFT_FILEPATTERN: mem_printf("FILEPATTERN");
                                        break;
				case ASQFilter.ASFT_DIRPATTERN: mem_printf("DIRPATTERN");
										break;
				case ASQFilter.ASFT_TIMERANGE: mem_printf("TIMERANGE");
                                        break;
				case ASQFilter.ASFT_ATTRIBUTE: mem_printf("ATTRIBUTE");
										break;
				case ASQFilter.ASFT_NDS: mem_printf("NDS");
										break;
				default: 
			}
			EndLine();
			break;
	    case 151: // time range type
			if(Filter.filterType() == ASQFilter.ASFT_TIMERANGE)
			{
				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
				switch (timeFilter.getTRtype())
				{
                    case ASQTimeFilter.ASTMRT_ONORBEFORE: mem_printf("ONORBEFORE");
                        break;
					case ASQTimeFilter.ASTMRT_ONORAFTER: mem_printf("ONORAFTER");
						break;
                    case ASQTimeFilter.ASTMRT_BETWEEN: mem_printf("BETWEEN");
                        break;
                    case ASQTimeFilter.ASTMRT_WITHIN: mem_printf("WITHIN");
                        break;
                    
				}
				EndLine();
			}
			break;
		case 152: // time range attribute
			if(Filter.filterType() == ASQFilter.ASFT_TIMERANGE)
			{ 
				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
				switch (timeFilter.getTRtype())
				{
					case ASQTimeFilter.ASTMRT_BEFORE: 
									// readableValue yields the index of the matching entry in
									// TRATTRIBUTE, or -1. On -1 the raw value is written in place
									// of a keyword.
									if((index = readableValue(BTFilter.getTRattribute(),ASQScript.TRATTRIBUTE)) != -1)
									{
										mem_printf(ASQScript.TRATTRIBUTE.elementAt(index).getKeyword());
									}
									else mem_printf(BTFilter.getTRattribute());
									break;
					case ASQTimeFilter.ASTMRT_AFTER: 
                                    if((index = readableValue(ATFilter.getTRattribute(),ASQScript.TRATTRIBUTE)) != -1)
				                    {
					                    mem_printf(ASQScript.TRATTRIBUTE.elementAt(index).getKeyword());  
				                    }
                                    else mem_printf(ATFilter.getTRattribute());
									break;
	                case ASQTimeFilter.ASTMRT_BETWEEN: 	
	                    			if((index = readableValue(betFilter.getTRattribute(),ASQScript.TRATTRIBUTE)) != -1)
	                                {
                            			mem_printf(ASQScript.TRATTRIBUTE.elementAt(index).getKeyword());
	                                }
	     							else mem_printf(betFilter.getTRattribute());
	     							break;
	                case ASQTimeFilter.ASTMRT_WITHIN: 
                                    if((index = readableValue(WTFilter.getTRattribute(),ASQScript.TRATTRIBUTE)) != -1)
				                    {
					                    mem_printf(ASQScript.TRATTRIBUTE.elementAt(index).getKeyword());
				                    }
                                    else mem_printf(WTFilter.getTRattribute());
									break;
					default: ;
				}
				EndLine();
			}
			break;
		case 153: // time, start time or time units
		    if(Filter.filterType() == ASQFilter.ASFT_TIMERANGE)
			{
			    // Before and after filters always call EndLine, even when no time was written.
			    // Between and within filters call it only when something was written, or when
			    // DEBUGFLAG is set.
			    switch (timeFilter.getTRtype())
				{
    				case ASQTimeFilter.ASTMRT_BEFORE: 
						if (BTFilter.getTime() != null)
						{
							writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
							mem_printf(dateString(BTFilter.getTime()));
							mem_printf(' ');
							mem_printf(timeString(BTFilter.getTime()));
						}
						else if(DEBUGFLAG) writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
     			        EndLine();
     			        break;
    				case ASQTimeFilter.ASTMRT_AFTER: 
      			        if (ATFilter.getTime() != null)
      				    {	
      					    writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
      					    mem_printf (dateString(ATFilter.getTime()));
      					    mem_printf(' ');
      					    mem_printf(timeString(ATFilter.getTime()));
       				    }
       				    else if(DEBUGFLAG) writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
     			        EndLine();
     			        break;
    				case ASQTimeFilter.ASTMRT_BETWEEN: 
						if (betFilter.getStartTime() != null)
						{
    		 				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
     				    	mem_printf(dateString(betFilter.getStartTime()));
      				    	mem_printf(' ');
     					    mem_printf(timeString(betFilter.getStartTime()));
     					    EndLine();
     					    break;
         				}
         				else if(DEBUGFLAG)
         				{
         					writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
         					EndLine();
         				}
         				break;
    				case ASQTimeFilter.ASTMRT_WITHIN:
						// A unit count of zero is treated as unset and left out, as a null time
						// is.
						if (WTFilter.getTimeUnits() != 0)
						{
     			            writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
     			            mem_printf(WTFilter.getTimeUnits());
     			            EndLine();
	    			        break;
         				}
         				else if(DEBUGFLAG)
         				{
         					writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
         					EndLine();
         				}
         				break;
     			    default:  ;
    		    }
		    }
		    break;
		// Keyword 82 applies only to within filters (filter type 4, range type 3).
		case 82: // time unit type of a within filter
			if(Filter.filterType() == ASQFilter.ASFT_TIMERANGE && timeFilter.getTRtype() == ASQTimeFilter.ASTMRT_WITHIN)
			{
				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
				if((index = readableValue(WTFilter.getTimeUnitType(),ASQScript.TIMEUNITTYPE)) != -1)
				{
					mem_printf(ASQScript.TIMEUNITTYPE.elementAt(index).getKeyword());
				}
				else mem_printf(WTFilter.getTimeUnitType());
				EndLine();
			}
			break;
		// Only between filters carry an end time; the other range types write nothing for this
		// keyword.
		case 154: // end time
		    if(Filter.filterType() == ASQFilter.ASFT_TIMERANGE) 
		    { 
			    switch (timeFilter.getTRtype())
			    {
				    case ASQTimeFilter.ASTMRT_BETWEEN:
						if (betFilter.getEndTime() != null)
						{
					     	writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
					     	mem_printf(dateString(betFilter.getEndTime()));
					     	mem_printf(' ');
					     	mem_printf(timeString(betFilter.getEndTime()));
					     	EndLine();
					     	break;
        	 			}
         				else if(DEBUGFLAG)
         				{
         					writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
         					EndLine();
         				}
         				break;
			    }
		    }
		    break;
		case 155: // include or exclude
			writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
			if(Filter.isInclude())
				mem_printf("INCLUDE");
			else
				mem_printf("EXCLUDE");
			EndLine();
			break;
		case 156: // filter string
    	    // Only volume, file pattern and directory pattern filters carry a string. Time,
    	    // attribute and NDS filters write nothing for this keyword.
    	    switch(Filter.filterType())
            {
				case ASQFilter.ASFT_VOLUME: 
					if(volFilter.getFilterString() != null)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						mem_printf(volFilter.getFilterString());
						EndLine();
					}
					else if(DEBUGFLAG)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						EndLine();
					}
					break;
				case ASQFilter.ASFT_FILEPATTERN: 
					if(fileFilter.getFilterString() != null)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						mem_printf(fileFilter.getFilterString());
						EndLine();
					}
					else if(DEBUGFLAG)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						EndLine();
					}
					break;
				case ASQFilter.ASFT_DIRPATTERN: 
					if(dirFilter.getFilterString() != null)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						mem_printf(dirFilter.getFilterString());
						EndLine();
					}
					else if(DEBUGFLAG)
					{
						writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
						EndLine();
					}
					break;
				default:
            }
			break;
		case 159: // file attributes
			if(Filter.filterType() == ASQFilter.ASFT_ATTRIBUTE) 
			{
				writeTYPE(level,n,ASQScript.FILTER_KEYWORDS);
				// Attribute flags are written as option keywords looked up in FATTRIBUTES.
				printOptions(attrFilter.getAttributes(),ASQScript.FATTRIBUTES);
				EndLine();
			}
			break;
        // An unknown keyword ID is reported on stdout and skipped. The block is still closed and
        // true is returned.
        default: System.out.println("Invalid Token <writeBlock_FILTER>");
        }
    }
	level--;
	tabspace(level);
	mem_printf("} // end Filter\n");
    return true;
} 

/*****************************************************************/
boolean writeList_SOURCELIST(int level, ASQJob as6job)
{
    int               items = 0;
    Vector            col = new Vector();
  	Vector            tcol = new Vector();
    
    ASQBackupJob      backupJob = null;
    if (as6job instanceof ASQBackupJob)
        backupJob = (ASQBackupJob)as6job;
    ASQRestoreJob     restoreJob = null;    
    if (as6job instanceof ASQRestoreJob)
        restoreJob = (ASQRestoreJob)as6job;
    ASQMergeJob       mergeJob = null;    
    if (as6job instanceof ASQMergeJob)
        mergeJob = (ASQMergeJob)as6job;
    ASQScanJob        scanJob = null;    
    if (as6job instanceof ASQScanJob)
        scanJob = (ASQScanJob)as6job;
    ASQCompareJob     compareJob = null;    
    if (as6job instanceof ASQCompareJob)
        compareJob = (ASQCompareJob)as6job;

    ASQNode         	       sourceNode ;
    ASQTapeNode                sourceTapeNode ;
	
    mem_printf("\n");
	tabspace(level);
	mem_printf("NodeSourceList {\n");
	level++;

    // Job types 1, 3, 5, 20 and 21 are all read as backup jobs with disk source nodes. Types 7 and
    // 11 list tape nodes, and types 8 and 14 have one tape source.
    switch(as6job.jobType())
    {
        case ASQJob.QJT_TAPEBACKUP:
        case ASQJob.QJT_APTAPEBACKUP:
        case ASQJob.QJT_APTAPEMAKEUP:
		case ASQJob.QJT_ROTATIONTAPEBACKUP:
		case ASQJob.QJT_ROTATIONTAPEMAKEUP:
			backupJob.resetSourceNodes();
			backupJob.enumSourceNodes(col,backupJob.sourceNodeEntries());
			Enumeration nIter = col.elements();
			while (nIter.hasMoreElements())
			{
				sourceNode = (ASQNode) nIter.nextElement();
                // The last argument is 1 for every node written here and 2 for every node written
                // by writeList_DESTLIST.
                writeBlock_NODE(level, (Object)sourceNode, TAG_SOURCELIST);
            }			
			break;
            
        case ASQJob.QJT_TAPERESTORE:
			restoreJob.resetSourceNodes();
			restoreJob.enumSourceNodes(tcol,restoreJob.sourceNodeEntries());
			Enumeration tIter = tcol.elements();
			while (tIter.hasMoreElements())
			{
				sourceTapeNode = (ASQTapeNode) tIter.nextElement();
                writeBlock_NODE(level, (Object)sourceTapeNode, TAG_SOURCELIST);
            }			
			break;
      
        case ASQJob.QJT_MERGETAPE:
            sourceTapeNode = mergeJob.getSource();
            writeBlock_NODE(level, (Object)sourceTapeNode, TAG_SOURCELIST);	
            break;

        case ASQJob.QJT_COMPARE:
			compareJob.resetSourceNodes();
			compareJob.enumSourceNodes(tcol,compareJob.sourceNodeEntries());
			// tIter from case 7 is in scope for the whole switch body, so this case assigns it
			// instead of declaring a new one.
			tIter = tcol.elements();
			while (tIter.hasMoreElements())
			{
				sourceTapeNode = (ASQTapeNode) tIter.nextElement();
                writeBlock_NODE(level, (Object)sourceTapeNode, TAG_SOURCELIST);
            }			
			break;

        case ASQJob.QJT_SCANTAPE:
            sourceTapeNode = scanJob.getSource();
            writeBlock_NODE(level, (Object)sourceTapeNode, TAG_SOURCELIST);	
            break;

        // An unknown job type returns false after the opening line is written and before the
        // closing brace.
        default: 
            System.out.println("Error in <writeList_SOURCELIST>: Invalid Job Type");
            return false;
    }
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end NodeSourceList\n");
	return true;
}

/*****************************************************************/
boolean writeList_DESTLIST(int level, ASQJob as6job)
{
    Vector          rncol = new Vector();
	ASQBackupJob    backupJob= null;
    if (as6job instanceof ASQBackupJob)
        backupJob = (ASQBackupJob)as6job;
    ASQRestoreJob   restoreJob= null;
    if (as6job instanceof ASQRestoreJob)
        restoreJob = (ASQRestoreJob)as6job;
    ASQCompareJob   compareJob= null;
    if (as6job instanceof ASQCompareJob)
        compareJob = (ASQCompareJob)as6job;
	
	mem_printf("\n");
	tabspace(level);
	mem_printf("NodeDestList {\n"); 
	level++;

    // Backup-type and compare jobs have a single destination. Restore jobs list one ASQRestoreNode
    // per destination.
    switch(as6job.jobType())
    {
        case ASQJob.QJT_TAPEBACKUP:
        case ASQJob.QJT_APTAPEBACKUP:
        case ASQJob.QJT_APTAPEMAKEUP:
		case ASQJob.QJT_ROTATIONTAPEBACKUP:
		case ASQJob.QJT_ROTATIONTAPEMAKEUP:
            writeBlock_NODE(level, (Object) backupJob.getDestination(),TAG_DESTLIST);
            break;
            
        case ASQJob.QJT_TAPERESTORE:
            restoreJob.resetDestNodes();
            restoreJob.enumDestNodes(rncol,restoreJob.destNodeEntries());
            Enumeration rnIter = rncol.elements();
            while (rnIter.hasMoreElements())
            {
                ASQRestoreNode restoreNode = (ASQRestoreNode) rnIter.nextElement();
                writeBlock_NODE(level, (Object)restoreNode,TAG_DESTLIST);
            }			
            break;
            
        case ASQJob.QJT_COMPARE:
            writeBlock_NODE(level, (Object) compareJob.getDestination(),TAG_DESTLIST);
            break;
            
        // As in writeList_SOURCELIST, an unknown job type returns false with the list still open.
        default: 
            System.out.println("Error in <writeList_DESTLIST>: Invalid Job Type");
            return false;
    }
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end NodeDestList\n");
    return true;
}

/*****************************************************************/
boolean writeList_FILTERLIST(int level, Object voidPtr, int FILTER_ON)
{
	// voidPtr must be the type that FILTER_ON selects. The other typed references stay null and
	// are not touched.
	ASQDisk                  diskPtr = null;
	if (voidPtr instanceof ASQDisk)
		diskPtr = (ASQDisk)voidPtr;

	ASQTape                  tapePtr = null;
	if (voidPtr instanceof ASQTape)
		tapePtr = (ASQTape)voidPtr;

	ASQGroom                 apGroomPtr = null;
    if (voidPtr instanceof ASQGroom)
        apGroomPtr = (ASQGroom)voidPtr;
	
	ASQNode                  nodePtr = null;
	if (voidPtr instanceof ASQNode)
		nodePtr = (ASQNode)voidPtr;
    
    ASQBackupJob             backupJobPtr = null;
    if (voidPtr instanceof ASQBackupJob)
        backupJobPtr = (ASQBackupJob)voidPtr;
    
    ASQRestoreJob            restoreJobPtr = null;
    if (voidPtr instanceof ASQRestoreJob)
        restoreJobPtr = (ASQRestoreJob)voidPtr;
	
	ASQFilter                filterPtr;
	 
	Vector                   fcol = new Vector();

	mem_printf("\n");
	tabspace(level);
	mem_printf("FilterList {\n");
	level++;
	
	// FILTER_ON: 1 disk, 2 tape, 4 backup job, 5 restore job, 6 node, 10 groom
	switch(FILTER_ON)
	{
		case ASQ_DISK: diskPtr.resetFilters();
                            diskPtr.enumFilters(fcol,diskPtr.filterEntries());
                            break;
		case ASQ_TAPE: tapePtr.resetFilters();
							tapePtr.enumFilters(fcol,tapePtr.filterEntries());
                            break;
        case ASQ_NODE: nodePtr.resetFilters();
							nodePtr.enumFilters(fcol,nodePtr.filterEntries());
                            break;
		case ASQ_APGROOM: apGroomPtr.resetFilters();
                                apGroomPtr.enumFilters(fcol,apGroomPtr.filterEntries());
                                break;
        case ASQ_BACKUPJOB: backupJobPtr.resetFilters();
                                backupJobPtr.enumFilters(fcol,backupJobPtr.filterEntries());
                                break;
        // The restore case falls through into the empty default. An unmatched FILTER_ON leaves
        // fcol empty, so an empty FilterList is written and true is still returned.
        case ASQ_RESTOREJOB: restoreJobPtr.resetFilters();
                                restoreJobPtr.enumFilters(fcol,restoreJobPtr.filterEntries());
		default:;
    }
	Enumeration fIter = fcol.elements();
	while (fIter.hasMoreElements())
	{
	      filterPtr = (ASQFilter) fIter.nextElement();
          writeBlock_FILTER(level, (Object)filterPtr);
    }
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end FilterList\n");
	return true;
}

/*****************************************************************/
boolean writeList_DEVICELIST(int level, int listType, Object devicePtr)
{
    int               items = 0;
    Vector            dcol = new Vector();
    Vector            tcol = new Vector();
	
    ASQNode      	  nodePtr = null;
    if (devicePtr instanceof ASQNode)
        nodePtr = (ASQNode)devicePtr;
	
    // devicePtr must be a disk node when disks are listed and a tape node when tapes are listed;
    // the reference for the other kind stays null.
    ASQDiskNode       disknodePtr = null;
    if (devicePtr instanceof ASQDiskNode)
        disknodePtr = (ASQDiskNode)devicePtr;
	
    ASQTapeNode       asqtapeNodePtr = null;
    if (devicePtr instanceof ASQTapeNode)
        asqtapeNodePtr = (ASQTapeNode)devicePtr;
	
	mem_printf("\n");
	tabspace(level);
	mem_printf("DeviceList {\n");
	level++;

    // The device kind depends on both listType and job type. listType 1 gives disks for the
    // backup-type jobs and tapes for types 7, 8, 11 and 14. listType 2 swaps the two.
    switch(listType)
    {
        case TAG_SOURCELIST:
			switch(current_JobType(-1))
			{
				case ASQJob.QJT_TAPEBACKUP:
				case ASQJob.QJT_APTAPEBACKUP:
				case ASQJob.QJT_APTAPEMAKEUP:
				case ASQJob.QJT_ROTATIONTAPEBACKUP:
				case ASQJob.QJT_ROTATIONTAPEMAKEUP:
					disknodePtr.resetDisks();
					disknodePtr.enumDisks(dcol,disknodePtr.diskEntries());
					Enumeration dIter = dcol.elements();
					while (dIter.hasMoreElements())
					{
						ASQDisk asqDisk = (ASQDisk) dIter.nextElement();
						writeBlock_DISK(level, asqDisk);
					}			
					break;
				case ASQJob.QJT_TAPERESTORE:
				case ASQJob.QJT_MERGETAPE:
				case ASQJob.QJT_COMPARE:
				case ASQJob.QJT_SCANTAPE:
					asqtapeNodePtr.resetTapes();
					asqtapeNodePtr.enumTapes(tcol,asqtapeNodePtr.tapeEntries());
					Enumeration tIter = tcol.elements();
					while (tIter.hasMoreElements())
					{
						ASQTape asqTape = (ASQTape) tIter.nextElement();
						writeBlock_TAPE(level, asqTape);
					}						
					break;
				default:
					System.out.println("Error in <writeList_DEVICELIST> : Invalid DEVICELIST JobType");
                    return false;
			}
            break;

        case TAG_DESTLIST:
			switch(current_JobType(-1))
			{
				case ASQJob.QJT_TAPEBACKUP:
				case ASQJob.QJT_APTAPEBACKUP:
				case ASQJob.QJT_APTAPEMAKEUP:
				case ASQJob.QJT_ROTATIONTAPEBACKUP:
				case ASQJob.QJT_ROTATIONTAPEMAKEUP:
						asqtapeNodePtr.resetTapes();
					asqtapeNodePtr.enumTapes(tcol,asqtapeNodePtr.tapeEntries());
					Enumeration tIter = tcol.elements();
					while (tIter.hasMoreElements())
					{
						ASQTape asqTape = (ASQTape) tIter.nextElement();
                        writeBlock_TAPE(level, asqTape);
					}
					break;
				case ASQJob.QJT_TAPERESTORE:			
				case ASQJob.QJT_MERGETAPE:
				case ASQJob.QJT_COMPARE:
				case ASQJob.QJT_SCANTAPE:
					disknodePtr.resetDisks();
					disknodePtr.enumDisks(dcol,disknodePtr.diskEntries());
					Enumeration dIter = dcol.elements();
					while (dIter.hasMoreElements())
					{
						ASQDisk asqDisk = (ASQDisk) dIter.nextElement();
						writeBlock_DISK(level, asqDisk);
					}
					break;
				default:
					System.out.println("Error: Invalid JobType <writeList_DEVICELIST>");
                    return false;
			}			
			break;
	    // A listType other than 1 or 2 returns false with the DeviceList still open.
	    default:
            System.out.println("Error in <writeList_DEVICELIST>: Invalid data TAG");
            return false;
    }
    level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end DeviceList\n");				
	return true;
}
/*****************************************************************/
boolean writeList_DISKITEMLIST(int level, ASQDisk asqdisk)
{
    
    Vector                  dcol = new Vector();
    
	mem_printf("\n");
	tabspace(level);
	mem_printf("DiskItemList {\n");
	level++;

    asqdisk.resetDiskItems();
    asqdisk.enumDiskItems(dcol,asqdisk.diskItemEntries());
	Enumeration dIter = dcol.elements();
	while (dIter.hasMoreElements())
	{
		ASQDiskItem asqdiskItem = (ASQDiskItem) dIter.nextElement();
        writeBlock_DISKITEM(level, asqdiskItem);
	}
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end DiskItemList\n");
    return true;
}
/*****************************************************************/
boolean writeList_TAPEITEMLIST(int level, ASQTape asqtape)
{
	Vector                  tcol = new Vector();
    
	mem_printf("\n");
	tabspace(level);
	mem_printf("TapeItemList {\n");
	level++;	
    
    asqtape.resetTapeItems();
    asqtape.enumTapeItems(tcol,asqtape.tapeItemEntries());
	Enumeration tIter = tcol.elements();
	while (tIter.hasMoreElements())
	{
		ASQTapeItem asqTapeItem = (ASQTapeItem) tIter.nextElement();
        writeBlock_TAPEITEM(level, asqTapeItem);
	}
	level--;
	mem_printf("\n");
	tabspace(level);
	mem_printf("} // end TapeItemList\n");
    return true;
}
/*****************************************************************/
boolean writeList_FILELIST(int level, ASQDiskItem asqDiskItem)
{
	int lengthofList = 0;
	Vector scol = new Vector();
	mem_printf("\n");
	tabspace(level);
	mem_printf("FileList {\n");
	level++;
	
	asqDiskItem.resetFiles();
	asqDiskItem.enumFiles(scol,asqDiskItem.fileEntries());
	Enumeration sIter = scol.elements();
	while (sIter.hasMoreElements())
	{
		// Each name is written as File="name" on its own line. Unlike the other lists, no blank
		// line comes before the closing brace.
		String FileName = (String) sIter.nextElement();
		tabspace(level);
		mem_printf("File=\"");
		mem_printf(FileName);
		mem_printf("\"\n");
	}
	level--;
	tabspace(level);
	mem_printf("} // end FileList\n");
    return true;
}
	
/*****************************************************************/
	

  /*
   *************************************************************
   * Function writeList_JOBUNITLIST
   *
   *      This function iterates JobUnits within a JobUnitList
   *      and writes writeBlock_JOBUNIT for each JOBUNIT.
   *
   *      Displays:
   *              JobUnitList {
   *              ... enum  JOBUNITs
   *              } // end JobUnitList
   *
   * Parameters:
   *      Indentation level and associated JobMask object for JobUnitList.
   * Returns:
   *      true
   **************************************************************
   */
  boolean writeList_JOBUNITLIST(int level, ASQJobMask asqJobMask) {
    ASQJobUnit asqJobUnit;

    Vector col = new Vector();
    mem_printf("\n");
    tabspace(level);
    mem_printf("JobUnitList {\n");
    level++;

    // The job units are reset before they are enumerated into col; level is a local copy, so the
    // closing brace goes out at the caller's level.
    asqJobMask.resetJobUnits();
    asqJobMask.enumJobUnits(col, asqJobMask.jobUnitEntries());
    Enumeration jIter = col.elements();
    while (jIter.hasMoreElements()) {
      asqJobUnit = (ASQJobUnit) jIter.nextElement();
      writeBlock_JOBUNIT(level, asqJobUnit);
    }
    level--;
    mem_printf("\n");
    tabspace(level);
    mem_printf("} // end JobUnitList\n");
    return true;
  }

  /*
   *************************************************************
   * Function writeList_EXCEPTDAYLIST
   *
   *      This function iterates Exception Days of a rotation or
   *      autopilot schedule and writes writeBlock_EXCEPTIONDAY
   *      for each EXCEPTIONDAY.
   *
   *      Displays:
   *		ExceptionDayList {
   *		... add EXCEPTIONDAY
   *      } // end ExceptionDayList
   *
   * Returns:
   *      true   - If Data for ExceptionDayList written to buffer.
   *      false  - If KEYTAG is invalid
   **************************************************************
   */
  boolean writeList_EXCEPTDAYLIST(int level,
                                  Object voidPtr, int KEYTAG) {
    // KEYTAG 8 needs an ASQRotationSchedule and 9 an ASQAutoPilotSchedule; any other object leaves
    // the matching variable null.
    ASQRotationSchedule rotSched = null;
    if (voidPtr instanceof ASQRotationSchedule)
      rotSched = (ASQRotationSchedule)voidPtr;

    ASQAutoPilotSchedule apSched = null;
    if (voidPtr instanceof ASQAutoPilotSchedule)
      apSched = (ASQAutoPilotSchedule)voidPtr;
    Vector col = new Vector();
    ASQExceptionDay exceptDay;
    mem_printf("\n");
    tabspace(level);
    mem_printf("ExceptionDayList {\n");
    level++;

    switch (KEYTAG) {
      case ASQ_ROTSCHEDULE: // rotation schedule
        rotSched.resetExceptionDays();
        rotSched.enumExceptionDays(col, rotSched.exceptionDayEntries());
        break;
      case ASQ_APSCHEDULE: // autopilot schedule
        apSched.resetExceptionDays();
        apSched.enumExceptionDays(col, apSched.exceptionDayEntries());
        break;
      // An invalid KEYTAG returns after the opening line is already in the buffer, with no closing
      // brace written.
      default:
        System.out.println("invalid KEYTAG!!!");
        return false;
    }

    Enumeration iter = col.elements();
    while (iter.hasMoreElements()) {
      exceptDay = (ASQExceptionDay) iter.nextElement();
      writeBlock_EXCEPTIONDAY(level, exceptDay);
    }
    level--;
    mem_printf("\n");
    tabspace(level);
    mem_printf("} // end ExceptionDayList\n");
    return true;
  }

  /**********************************************
   *Name mem_printf
   *
   *Description
   *      writes data to the buffer.
   ***********************************************/

  void mem_printf(String message) {
    // The buffer is created on first write; after every append curpos and size both equal the
    // length, so isEndOfFile reports true until curpos is moved back for reading.
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(Object message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(char[] message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }
    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(boolean message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }
    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(char message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(int message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(long message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(float message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(double message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  /**************************************************
   * Function tabspace helper function to print leading tabs.
   *************************************************/

  private final int tabspace(int level) {
    // Two spaces per level; a level of 0 or less writes nothing.
    for (int n = 1; n <= level; n++) {
      mem_printf("  ");
    }
    return (1);
  }

  /**************************************************
   * Function writeKEYWORD, takes an index and uses current keywords
   *  
   * Display:       keyword = "dataMember"
   *************************************************/
  private boolean writeKEYWORD(int level, int n) {
    tabspace(level);
    // Types 0, 3, 8 and 13 are written as keyword=" and set QUOTE so EndLine adds the closing
    // quote; other types get a bare keyword=.
    switch (CURRENT_KEYWORDS.elementAt(n).getTYPE_ID()) {
      case 0:
      case 3:
      case 8:
      case 13:
        mem_printf(CURRENT_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("=\"");
        QUOTE = true;
        break;
      default:
        mem_printf(CURRENT_KEYWORDS.elementAt(n).getKeyword());
        mem_printf('=');
        break;
    }
    return (true);
  }

  /**************************************************
   * Function writeTYPE writes "keyword=", takes an index and uses current keywords
   * Display:       keyword=
   *************************************************/
  private boolean writeTYPE(int level, int n, RWGOrderedVector CUR_KEYWORDS) {
    tabspace(level);
    switch (CUR_KEYWORDS.elementAt(n).getTYPE_ID()) {
      case 0:
      case 3:
      case 8:
      case 13:
        mem_printf(CUR_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("=\"");
        QUOTE = true;
        break;

      default:
        mem_printf(CUR_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("=");
        break;
    }
    return (true);
  }

  /**************************************************
   * Function writeTYPEandArray writes "keyword[index]=", takes an index and uses current keywords
   * Display:       keyword[index]=
   *************************************************/
  private int writeTYPEandArray(int level, int n, int index,
                                RWGOrderedVector CUR_KEYWORDS) {
    tabspace(level);
    // Unlike writeKEYWORD and writeTYPE, type 13 is written without an opening quote here.
    switch (CUR_KEYWORDS.elementAt(n).getTYPE_ID()) {
      case 0:
      case 3:
      case 8:
        mem_printf(CUR_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("[");
        mem_printf(index);
        mem_printf("]=\"");
        QUOTE = true;
        break;
      default:
        mem_printf(CUR_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("[");
        mem_printf(index);
        mem_printf("]=");
        break;
    }
    return (1);
  }

  private int printTYPE(int typetoPrint) {
    switch (typetoPrint) {
      case 0:
        mem_printf("CHAR");
        skipspace("CHAR");
        break;
      case 1:
        mem_printf("USHORT");
        skipspace("USHORT");
        break;
      case 2:
        mem_printf("ULONG");
        skipspace("ULONG");
        break;
      case 3:
        mem_printf("PSZ");
        skipspace("PSZ");
        break;
      case 4:
        mem_printf("FLAG16");
        skipspace("FLAG16");
        break;
      case 5:
        mem_printf("FLAG32");
        skipspace("FLAG32");
        break;
      case 6:
        mem_printf("PULONG");
        skipspace("PULONG");
        break;
      case 7:
        mem_printf("PVOID");
        skipspace("PVOID");
        break;
      case 8:
        mem_printf("UCHAR");
        skipspace("UCHAR");
        break;
      case 9:
        mem_printf("long");
        skipspace("long");
        break;
      case 10:
        mem_printf("LONG32");
        skipspace("LONG32");
        break;
      case 11:
        mem_printf("ULONG32");
        skipspace("ULONG32");
        break;
      case 12:
        mem_printf("int");
        skipspace("int");
        break;
      default:
        System.out.println("Error: Invalid TYPE\n");
        break;
    }
    return (1);
  }

  /************************************************************************************
   * Function skipspace takes the word and prints spaces so that = line up in file
   * Display:      <spaces> x x = y;
   ***************************************************************************************/
  private int skipspace(String word) {
    int base = 14; // width of the padded type column
    int length;
    int spaces;

    length = word.length();

    // Pads to a column of 14: CHAR gets 10 spaces, and a word of 14 or more characters gets none.
    spaces = base - length;
    for (int n = 1; n <= spaces; n++) {
      mem_printf(" ");
    }
    return (1);
  }

  /************************************************************************************
   * Function readableValue
   * Description: returns the index of the entry whose keyword ID equals the
   * value to be matched, or -1 if none does.
   ***************************************************************************************/
  private int readableValue(long typeToMatch, RWGOrderedVector toSearch) {
    int index = 0;
    for (index = 0; index < toSearch.size(); index++) {
      // The long is narrowed to int before comparing, so only its low 32 bits count: 0x100000005L
      // matches ID 5.
      if (toSearch.elementAt(index).getKeywordID() == (int) typeToMatch) {
        return (index);
      }
    }
    return ( -1); // value does not match
  }

  private final int readableValue(int typeToMatch, RWGOrderedVector toSearch) {
    int index = 0;
    for (index = 0; index < toSearch.size(); index++) {
      if (toSearch.elementAt(index).getKeywordID() == (typeToMatch)) {
        return (index);
      }
    }
    return ( -1); // value does not match
  }

  private final boolean printOptions(int options, RWGOrderedVector toSearch) {
    boolean COMMA = false;
    boolean optionMatched = false;

    for (int n = 0; n < toSearch.size(); n++) {

      // An option is printed only when every bit of its ID is set, so an entry whose ID is 0 is
      // always printed and a multi-bit ID prints alongside its single-bit parts.
      if ( (options & toSearch.elementAt(n).getKeywordID())
          == toSearch.elementAt(n).getKeywordID()) {
        optionMatched = true;
        if (COMMA) {
          mem_printf(", ");
          mem_printf(toSearch.elementAt(n).getKeyword());
        }
        else {
          mem_printf(toSearch.elementAt(n).getKeyword());
          COMMA = true;
        }
      }
    }
    // No name matched: the raw value is written in hex with lowercase digits, e.g. 42 becomes
    // 0X2a.
    if (!optionMatched) {
      mem_printf("0X");
      mem_printf(Long.toString( (long) options, 16));
    }
    return (optionMatched);
  }

  private final boolean printMaskOptions(int snapShotOptions,
                                         RWGOrderedVector toSearch) {
    boolean COMMA = false;
    boolean optionMatched = false;
    int options = snapShotOptions;

    // Bits 0x300 form one field: 0x100 is ON, 0x200 is OFF, and both set or both clear print
    // nothing.
    if ( (options & ASQSnapShotNode.ASDDO_SNAP_MASK) == ASQSnapShotNode.ASDDO_SNAP_ON) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("ON");
      }
      else {
        mem_printf("ON");
        COMMA = true;
      }
    }
    else if ( (options & ASQSnapShotNode.ASDDO_SNAP_MASK) == ASQSnapShotNode.ASDDO_SNAP_OFF) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("OFF");
      }
      else {
        mem_printf("OFF");
        COMMA = true;
      }
    }
    // Bits 0xC00 form one field: 0x400 is FILESYSTEM, 0x800 is DIR and 0xC00 is FILE.
    if ( (options & ASQSnapShotNode.ASDDO_SNAP_MODE_MASK) == ASQSnapShotNode.ASDDO_SNAP_MODE_FILESYSTEM) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("FILESYSTEM");
      }
      else {
        mem_printf("FILESYSTEM");
        COMMA = true;
      }
    }
    else if ( (options & ASQSnapShotNode.ASDDO_SNAP_MODE_MASK) == ASQSnapShotNode.ASDDO_SNAP_MODE_FILE) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("FILE");
      }
      else {
        mem_printf("FILE");
        COMMA = true;
      }
    }
    else if ( (options & ASQSnapShotNode.ASDDO_SNAP_MODE_MASK) == ASQSnapShotNode.ASDDO_SNAP_MODE_DIR) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("DIR");
      }
      else {
        mem_printf("DIR");
        COMMA = true;
      }
    }
    // Only the first of these three bits that is set is printed. Example: 0x1000500 prints ON,
    // FILESYSTEM, CHEYENNE.
    if ( (options & ASQSnapShotNode.ASDDO_B_CHEYENNE) == ASQSnapShotNode.ASDDO_B_CHEYENNE) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("CHEYENNE");
      }
      else {
        mem_printf("CHEYENNE");
        COMMA = true;
      }
    }
    else if ( (options & ASQSnapShotNode.ASDDO_B_TAR) == ASQSnapShotNode.ASDDO_B_TAR) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("TAR");
      }
      else {
        mem_printf("TAR");
        COMMA = true;
      }
    }
    else if ( (options & ASQSnapShotNode.ASDDO_B_CPIO) == ASQSnapShotNode.ASDDO_B_CPIO) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("CPIO");
      }
      else {
        mem_printf("CPIO");
        COMMA = true;
      }
    }
    if (!optionMatched) {
      mem_printf(new StringBuffer("0X").append(Long.toString( (long) options, 16)).
                 toString());
    }
    return (optionMatched);
  }

  /**
   * Closes the quote opened by writeKEYWORD, writeTYPE or writeTYPEandArray; each of those calls
   * must be followed by EndLine before the next one, or the closing quote lands on the wrong line.
   */
  private final int EndLine() {
    if (QUOTE) {
      mem_printf("\"\n");
      QUOTE = false;
    }
    else {
      mem_printf("\n");
    }
    return (1);
  }

  /*************************
      This is the function that reads in the lines from the buffer one at a time.
      Here, the lines are also parsed for the comment character, //. Comments
      are removed, except for // found between the first two quotes.
   *************************/
  final void getNextLine() {
    int quoteOccurs = 0; // used to trap problem of // within a quoted string
    int commentOccurs = 0;
    int i = 0;
    int j = 0;
    int firstQuoteIndex = 0;
    int secondQuoteIndex = 0;

    StringBuffer buf = new StringBuffer(1024);
    // Copies characters up to the next '\n' and leaves curpos one past it, so every line read, the
    // last one included, has to end with a newline.
    while (fileInMemory.p.charAt(fileInMemory.curpos) != '\n') {
      buf.append(fileInMemory.p.charAt(fileInMemory.curpos));
      fileInMemory.curpos++;
    }
    fileInMemory.curpos++;
    // The new text is appended to whatever is left in currentLine rather than replacing it, so
    // callers only read a new line once currentLine is empty.
    currentLine = new StringBuffer(String.valueOf(currentLine)).append(buf.
        toString()).toString();

    /*
     * The following works only for assumption that there will be
     * no comments between STRING literals!!!!!
     */
    while (true) {
      if ( (i = currentLine.indexOf("\"", i)) != -1) {
        quoteOccurs++;
        if (quoteOccurs == 1) {
          firstQuoteIndex = i;
        }
        else if (quoteOccurs == 2) {
          secondQuoteIndex = i;
        }
        i++;
      }
      else {
        break;
      }
    }

    if (quoteOccurs > 0) {
      while (true) {
        if ( (j = currentLine.indexOf("//", j)) != -1) {
          commentOccurs++;
          if (j < firstQuoteIndex || j > secondQuoteIndex) {
            String stringNoComment = currentLine.substring(0, j); // remove up
            // to current
            // column
            currentLine = stringNoComment;
            break;
          }
          j++;

        }
        else {
          break;
        }
      }
    }
    else {
      int commentIndex = currentLine.indexOf("//");

      if (commentIndex != -1) { // comment found
        String stringNoComment = currentLine.substring(0, commentIndex); // remove
        // up
        // to
        // current
        // column
        currentLine = stringNoComment;
      }
    }
  }

  boolean parseScriptFile(ASQJob asqJob) {
    String ASQJOB = "ASQJob";
    // startup
    token = getNextToken();
    // The first token must be ASQJob, in any case; otherwise nothing is parsed and true is still
    // returned, as it is for an empty buffer.
    if (ASQJOB.equalsIgnoreCase(token)) {
        if (! AssignBlock_ASQJob(asqJob)) {
            System.out.println("Error processing block <ASQJOB>");
            return false;
        }
    }
    return true;
  }

  boolean getValue() {
    String quote = new String("\"");

    int nextOperation;
    nextOperation = 2;
    // the value for the dataMember is returned in Value.
    lineProcessed = false;

    while (!lineProcessed) {
      switch (nextOperation) {
        // The operator must be exactly "=": getEquals stops only at a quote, letter or digit, so
        // Name="x" yields "=" but Name= "x" yields "= " and goes to invalidToken.
        case 2:
          token = getEquals();
          if ("=".equals(token)) {
            // TYPE_ID picks how the right side is read: 0, 3 and 13 take the rest of the line as a
            // quoted string, 4, 5 and 14 take the rest of the line as it stands, and any other
            // type takes the next single token.
            switch (TYPE_ID) {
              case 0:
              case 3:
              case 13:
                nextOperation = 7;
                break;

              case 4:
              case 5:
                nextOperation = 8;
                break;

              case 14:
                nextOperation = 9;
                break;

              default:
                nextOperation = 5;
                break;
            }
            break;

          }

        // Reached when the operator was not "=": reports the token and drops the rest of the line
        // or the whole nested block.
        invalidToken();
        break;
        // The token used here comes from getNextToken at the end of the previous pass, not the "="
        // read in case 2.
        case 5:
          Value = token;
          return true;
        case 7: // quoted string
          token = currentLine;
          currentLine = currentLine.substring(token.length());
          if (quote.compareTo(token.substring(0, 1)) != 0) {
            System.out.println("Invalid String: Missing opening quote");
            break;
          }
          else if (quote.compareTo(token.substring(token.length() - 1)) != 0) {
            System.out.println(
                "Invalid String: Missing closing quote <processLine>");
            break;
          }
          // Example: "abc" gives Value abc; the quotes must be the first and last characters of
          // what remains of the line.
          Value = token.substring(1, (token.length() - 1)); // strip last and
                                                            // first quote
          return true;
        case 8:
        case 9: // unquoted value, rest of the line
          token = currentLine;
          currentLine = currentLine.substring(token.length());
          Value = token;
          return true;
        default:
          invalidToken();
          break;
      }
      // Once the line is used up without a value, getValue returns false whatever state it was in.
      if (currentLine.length() == 0) {
        switch (nextOperation) {
          case 1:
          case 10:
            lineProcessed = true;
            return false;
          default:
            lineProcessed = true;
            return false;
        }
      }
      if (!lineProcessed) {
        switch (nextOperation) {
          case 2:
            token = getEquals();
            break;
          case 7:
          case 8:
          case 9:
            break;
          default:
            token = getNextToken();
            break;
        }

      }
    }
   return lineProcessed;
  }

  /******************
 This function gets the next token.
 Assumptions for Now: Breaks on " =,\n"
 the file should be parsed per line, and then separated to tokens

  *******************/
  final String getNextToken() {
    // End of data is reported by returning the string ENDOFFILE, not null; null is returned only
    // when a trimmed line holds nothing but delimiters.
    if (isEndOfFile()) {
      return (EndOfFile);
    }

    while (currentLine == null) {
      getNextLine();
    }

    while (currentLine.length() == 0)
      getNextLine();

    currentLine = currentLine.trim();
    StringTokenizer next = new StringTokenizer(currentLine, " =,\n");
    if (next.hasMoreTokens()) {
      // The delimiter that ended the token stays at the front of currentLine, so for Name="x" the
      // token is Name and currentLine becomes ="x", ready for getEquals.
      String nextToken = next.nextToken(" =,\n"); // next.nextToken() return
      // the next token in the
      // string
      currentLine = currentLine.substring(nextToken.length());
      return (nextToken);

    }
    else {
      return (null);
    }
  }

  /******************
 This function gets the operator token at the start of the line.
 Breaks on quotes, letters and digits.
   *******************/
  String getEquals() {
    String delimit =
        "\"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
    // Returns the four-letter string "null", not a null reference, when nothing is left on the
    // line.
    if (currentLine.length() == 0) {
      System.out.println("Error: line buffer is empty, no = ");
      return new String("null");
    }

    currentLine = currentLine.trim();
    StringTokenizer next = new StringTokenizer(currentLine, delimit);
    if (next.hasMoreTokens()) {
      String equals = next.nextToken(delimit);
      currentLine = currentLine.substring(equals.length());
      return (equals);

    }
    else {
      return (null);
    }
  }

  int MatchToken(int currentBlock) {
    /***************************
     Description:
          This function accepts a block type, selects the keyword
          list to be searched for it and returns the index of the
          current token in that list.
     ***************************/
    int n;

    // SET_ARRAY_TO_SEARCH returns only 1 or -1, so an unknown block still reaches FindMatch,
    // searching S_INVALIDTOKENS.
    if ( (n = SET_ARRAY_TO_SEARCH(currentBlock)) != 0) {
      return (FindMatch());
    }
    else {
      return (n);
    }
  }

  int FindMatch() {
    RWColToken toFind;
    int index;

    toFind = new RWColToken(token, 0, 0);

    // Returns the position of the current token in the selected list, or -1 when it is not there.
    if ( (index = S_ARRAY_TO_SEARCH.index(toFind)) != -1) {
      // found it, set value to appropriate index
      return (index);
    }

    return ( -1); // invalid value in stored token
  }

  void invalidToken() {
    System.out.println(new StringBuffer(String.valueOf(token)).append(" is an Invalid Token\n").
                       toString());
    // If the rest of the line holds a "{", the whole nested block is consumed up to its matching
    // "}"; otherwise only the rest of the line is dropped.
    if (isA_Block()) {
      skipBlock();
    }
    else {
      skipCurrentLine();
    }
  }

  void skipCurrentLine() {
  currentLine = new String("");
  }

  boolean isA_Block() {
    boolean answer;

    // Looks only at the unread part of the current line.
    if (currentLine.indexOf("{") != -1) {
      answer = true;
    }
    else {
      answer = false;
    }
    return answer;
  }

  /**
   * Recurses for each nested "{" so inner closing braces are not taken as the end of this block;
   * it relies on a matching "}" being present.
   */
  void skipBlock() {
    while (true) {
      token = getNextToken();
      if (token.equals("}")) {
        break;
      }
      if (isA_Block()) {
        skipBlock();
      }

      else {
        skipCurrentLine();
      }
    }
  }

  boolean isEndOfFile() {
    int fileSize;
    fileSize = fileInMemory.curpos;
    // Prints both positions to standard output each time the end is reached.
    if (fileSize >= fileInMemory.size) {
      System.out.println(new StringBuffer("file size now is: ").append(fileSize).
                         toString());
      System.out.println(new StringBuffer("File size is: ").append(fileInMemory.
          size).toString());
      return true;
    }
    return false;
  }

  /**********************************************************
   * This function sets up the Sorted Vector from which to look for a match.
   * This is a helper function for MatchToken, which actually does the search.
   ********************************************************* */
  int SET_ARRAY_TO_SEARCH(int currentBlock) {
    switch (currentBlock) {
      case BLK_ASQJOB: {
        S_ARRAY_TO_SEARCH = S_ASQJOB_KEYWORDS;
      }
      break;
      // These blocks leave S_ARRAY_TO_SEARCH as it was, so the caller must already have selected
      // the keyword list of the enclosing block.
      case BLK_AP_FILTER:
      case BLK_COMMON_INFO:
      case BLK_VOLUME_HEADER:
      case BLK_SESSION_HEADER:
      case BLK_ARC_CONFIG: // special case, search array left unchanged
        break;
      case BLK_SCHEDULE: {
        S_ARRAY_TO_SEARCH = S_SCHEDULE_KEYWORDS;
      }
      break;
      case BLK_APGROOM: {
        S_ARRAY_TO_SEARCH = S_APGROOM_KEYWORDS;
      }
      break;
      case BLK_JOBMASK: {
        S_ARRAY_TO_SEARCH = S_JOBMASK_KEYWORDS;
      }
      break;
      // The three time blocks share one keyword list.
      case BLK_TIME:
      case BLK_REPEATCYCLE:
      case BLK_REPEATINTERVAL: {
        S_ARRAY_TO_SEARCH = S_TIME_KEYWORDS;
      }
      break;
      case BLK_JOBUNIT: {
        S_ARRAY_TO_SEARCH = S_JOBUNIT_KEYWORDS;
      }
      break;
      case BLK_OPENFILEINFO: {
        S_ARRAY_TO_SEARCH = S_OPENFILE_KEYWORDS;
      }
      break;
      case BLK_FAX: {
        S_ARRAY_TO_SEARCH = S_FAX_KEYWORDS;
      }
      break;
      case BLK_EMAIL: {
        S_ARRAY_TO_SEARCH = S_EMAIL_KEYWORDS;
      }
      break;
      case BLK_EXCEPTIONDAY: {
        S_ARRAY_TO_SEARCH = S_EXCEPTDAY_KEYWORDS;
      }
      break;

      case BLK_PRINTQUEUE: {
        S_ARRAY_TO_SEARCH = S_PRINTQ_KEYWORDS;
      }
      break;
      case BLK_FILTER: {
        S_ARRAY_TO_SEARCH = S_FILTER_KEYWORDS;
      }
      break;
      case BLK_NODE: {
        S_ARRAY_TO_SEARCH = S_NODE_KEYWORDS;
      }
      break;
      case BLK_DISK: {
        S_ARRAY_TO_SEARCH = S_DISK_KEYWORDS;
      }
      break;
      case BLK_DISKITEM: {
        S_ARRAY_TO_SEARCH = S_DISKITEM_KEYWORDS;
      }
      break;
      case BLK_TAPE: {
        S_ARRAY_TO_SEARCH = S_TAPE_KEYWORDS;
      }
      break;
      case BLK_TAPEITEM: {
        S_ARRAY_TO_SEARCH = S_TAPEITEM_KEYWORDS;
      }
      break;
      case BLK_TAPEXTENSION: {
        S_ARRAY_TO_SEARCH = S_TAPEXTENSION_KEYWORDS;
      }
      break;
      default: {
        S_ARRAY_TO_SEARCH = S_INVALIDTOKENS;
        System.out.println("Error: Invalid Block Type <SET_S_ARRAY_TO_SEARCH>");
        return ( -1);
      }
    }
    return (1);
  }

  /***************************************************
   * Function setToFind:
   * Description:           sets ToFind, type RWColToken to Value
   *         (RWColToken ToFind is the variable to match against)
   **************************************************/
  void setToFind() {
    ToFind = new RWColToken(Value, 0, 0);
  }

  /***********************************************************
   * Function to return full decimal value from string of options
   * one or more BIT_VALUES
   *       Ordering not impt because FLAGS are bits
   ************************************************************/
  int getOptions() {
    int options;
    String lineToParse;
    options = 0;
    lineToParse = Value;

    StringTokenizer next = new StringTokenizer(lineToParse, " =,\n");
    while (next.hasMoreTokens()) {
      String OPTION = next.nextToken(" =,\n"); // next.nextToken() return the
      // next token in the string
      RWColToken searchFor = new RWColToken(OPTION, 0, 0);
      int index;
      // Names not in S_OPTIONS are ignored and an empty Value gives 0. Example: "A, B" with IDs 1
      // and 4 gives 5.
      if ( (index = S_OPTIONS.index(searchFor)) != -1) {
        options |= ( (S_OPTIONS.elementAt(index)).getKeywordID());
      }
    }
    return (options);
  }

    // The members below read type keywords from the script and parse the ASQJob block,
    // dispatching each keyword to the matching setter or sub-block parser.
    /**
     * Looks ahead in the current block for one type keyword and applies its value with setType,
     * without consuming any input. The file position and current line are restored on both the
     * found and not-found paths, so the caller reads the block from its start afterwards. Codes 1,
     * 110, 120, 150 and 151 select JobType, EmailType, NodeType, FilterType and TimeRangeType. Any
     * other code returns false before anything is read.
     */
    boolean getAndSetType(int typeToFind) {
        String searchFor = "";

        // Saved so the lookahead can leave the read position and line exactly as it found them.
        int markFilePosition = fileInMemory.curpos;
        String markCurrentLine = currentLine;

        /* set the appropriate search string */
        switch (typeToFind) {
            case KEY_JOBTYPE:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("JobType").toString();
                break;
            case KEY_EMAILTYPE:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("EmailType").toString();
                break;
            case KEY_NODETYPE:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("NodeType").toString();
                break;
            case KEY_FILTERTYPE:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("FilterType").toString();
                break;
            case KEY_TRTYPE:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("TimeRangeType").toString();
                break;
            default:
                return false;
        }

        for (;;) {
            // The first "}" token ends the search, even one that closes a nested block. The
            // CURRENT_* field then keeps whatever value it had before.
            if ((token = getNextToken()).equals("}")) {
                fileInMemory.curpos = markFilePosition;
                currentLine = markCurrentLine;
                return false;
            }
            // A line holding only "=" is passed to getEquals before the keyword check.
            if (currentLine.equals("=")) {
                getEquals();
            }

            // The match ignores case and needs text left on the line after the keyword. A bare
            // keyword at the end of a line is not taken as the assignment.
            if (searchFor.equalsIgnoreCase(token) && currentLine.length() != 0) {
                break;
            }
        }

        // Moves past the "=" between the keyword and its value.
        getEquals();

        String theValue = getNextToken();

        // The position is restored before setType runs. A false return only means the value is not
        // a known name for that type.
        fileInMemory.curpos = markFilePosition;
        currentLine = markCurrentLine;
        return setType(typeToFind, theValue);
    }

    /**
     * Maps a type name to its keyword ID through the sorted table for that type code. The codes
     * must match those in getAndSetType. A name that is not found, or an unknown code, returns
     * false and leaves the CURRENT_* field unchanged.
     */
    boolean setType(int TYPE_TO_SET, String valueToFind) {
        int index;
        /* find the token */
        RWColToken toFind = new RWColToken(valueToFind, 0, 0);

        switch (TYPE_TO_SET) {
            case KEY_JOBTYPE:
                /* find jobtype and set global variable */
                if ((index = S_JOBTYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_JOBTYPE = S_JOBTYPES.elementAt(index).getKeywordID();

                break;
            case KEY_EMAILTYPE:
                /* find emailtype and set global variable */
                if ((index = S_EMAILTYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_EMAILTYPE = S_EMAILTYPES.elementAt(index).getKeywordID();

                break;
            case KEY_NODETYPE:
                /* find nodetype and set global variable */
                if ((index = S_NODETYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_NODETYPE = S_NODETYPES.elementAt(index).getKeywordID();

                break;
            case KEY_FILTERTYPE:
                /* find filter type and set global variable */
                if ((index = S_FILTERTYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_FILTERTYPE = S_FILTERTYPES.elementAt(index).getKeywordID();

                break;
            case KEY_TRTYPE:
                /* find timerangetype and set global variable */
                if ((index = S_TIMERANGETYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_TIMERANGETYPE = S_TIMERANGETYPES.elementAt(index).getKeywordID();

                break;
            default:
                /* invalid type */
                return false;
        }
        return (true);
    }

    boolean AssignBlock_ASQJob(ASQJob asqJob) {
        int index;
        // Separators between the two bounds of a merge or scan range.
        String delimit = new String("-,");
        // Boolean keywords compare against this ignoring case.
        String isTrue = new String("TRUE");
        /* prepare to read block and save memory pointers */
        if (asqJob instanceof ASQBackupJob) {
            BackupJob = (ASQBackupJob) asqJob;
        }

        if (asqJob instanceof ASQCustomBackupJob) {
            CustBackupJob = (ASQCustomBackupJob) asqJob;
        }

        if (asqJob instanceof ASQRotationBackupJob) {
            RotBackupJob = (ASQRotationBackupJob) asqJob;
        }

        if (asqJob instanceof ASQAutoPilotBackupJob) {
            APBackupJob = (ASQAutoPilotBackupJob) asqJob;
        }

        if (asqJob instanceof ASQRotationMakeupJob) {
            RotMakeupJob = (ASQRotationMakeupJob) asqJob;
        }

        if (asqJob instanceof ASQAutoPilotMakeupJob) {
            APMakeupJob = (ASQAutoPilotMakeupJob) asqJob;
        }

        if (asqJob instanceof ASQRestoreJob) {
            RestoreJob = (ASQRestoreJob) asqJob;
        }

        if (asqJob instanceof ASQMergeJob) {
            MergeJob = (ASQMergeJob) asqJob;
        }

        if (asqJob instanceof ASQScanJob) {
            ScanJob = (ASQScanJob) asqJob;
        }

        if (asqJob instanceof ASQCompareJob) {
            CompareJob = (ASQCompareJob) asqJob;
        }

        // The block must open with "{". Otherwise the rest of the line is skipped and the block
        // fails without reading any keyword.
        if (!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            System.out.println("Error: Expecting '{' at Beginning of Block <ASQJob>");
            return false;
        }

        // Reads keywords until the closing "}". An unmatched token is passed to invalidToken and
        // the loop goes on.
        while (!(token = getNextToken()).equals("}")) {
            if ((index = MatchToken(BLK_ASQJOB)) != -1) {
                // TYPE_ID is set from the matched keyword before any getValue call in the branch
                // below.
                TYPE_ID = S_ASQJOB_KEYWORDS.elementAt(index).getTYPE_ID();
                switch (S_ASQJOB_KEYWORDS.elementAt(index).getKeywordID()) {
                    // Keywords 1 to 4 are read and dropped. This keeps the parser aligned with no
                    // effect on the job.
                    case 1:
                        getValue();

                        break;
                    case 2:
                        getValue();

                        break;
                    case 3:
                        getValue();

                        break;
                    case 4:
                        getValue();

                        break;
                    case 5:
                        if (getValue()) {
                            setToFind();

                            // Symbolic names are looked up first. A value that is not in the table
                            // is read as a 16-bit number instead. Cases 15, 20, 21, 48, 208 and
                            // 209 use the same name-or-number rule.
                            if ((index = S_JOBSTATUS.index(ToFind)) == -1) {
                                asqJob.setJobStatus(convertUINT16(Value));
                            } else {
                                asqJob.setJobStatus(S_JOBSTATUS.elementAt(index).getKeywordID());
                            }
                        }

                        break;
                    case 6:
                        if (getValue()) {
                            asqJob.setPassword(Value);
                        }

                        break;
                    case 7:
                        if (getValue()) {
                            asqJob.setScriptType(convertUINT16(Value));
                        }

                        break;
                    case 8:
                        if (getValue()) {
                            asqJob.setOwner(Value);
                        }

                        break;
                    case 9:
                        if (getValue()) {
                            asqJob.setReportFile(Value);
                        }

                        break;
                    case 10:
                        if (getValue()) {
                            asqJob.setPoolName(Value);
                        }

                        break;
                    case 11:
                        if (getValue()) {
                            asqJob.setComments(Value);
                        }

                        break;
                    case 12:
                        if (getValue()) {
                            asqJob.setBeforeJob(Value);
                        }

                        break;
                    case 13:
                        if (getValue()) {
                            asqJob.setAfterJob(Value);
                        }

                        break;
                    case 14:
                        if (getValue()) {
                            asqJob.setBeforeJobWait(convertUINT16(Value));
                        }

                        break;
                    case 15:
                        // getValue is called before the job-type test, so the value is always
                        // consumed and the token stream stays in step even when the keyword does
                        // not apply to this job type. The same ordering is relied on in every
                        // guarded case below.
                        if ((getValue()) && (asqJob.jobType() == ASQJob.QJT_TAPERESTORE)) {
                            setToFind();

                            if ((index = S_ONCONFLICTMETHODS.index(ToFind)) == -1) {
                                RestoreJob.setOnConflict(convertUINT16(Value));
                            } else {
                                RestoreJob.setOnConflict(S_ONCONFLICTMETHODS.elementAt(index).getKeywordID());
                            }
                        }

                        break;
                    case 16:
                        int jobOptions;

                        if (getValue()) {
                            // getOptions reads its name table from the S_OPTIONS field, so that
                            // field must be set before the call. Backup types 1, 3, 5, 20 and 21
                            // share one table. Restore (7) and scan (14) have their own, and every
                            // other type uses the general job table.
                            switch (asqJob.jobType()) {
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    S_OPTIONS = S_BACKUPOPTIONS;
                                    jobOptions = getOptions();
                                    break;
                                case ASQJob.QJT_TAPERESTORE:
                                    S_OPTIONS = S_RESTOREOPTIONS;
                                    jobOptions = getOptions();
                                    break;
                                case ASQJob.QJT_SCANTAPE:
                                    S_OPTIONS = S_SCANOPTIONS;
                                    jobOptions = getOptions();
                                    break;
                                default:
                                    S_OPTIONS = S_JOBOPTIONS;
                                    jobOptions = getOptions();
                            }

                            // A zero result from getOptions falls back to reading Value as a plain
                            // 32-bit number. A nonzero result is used as is.
                            if (jobOptions != 0) {
                                asqJob.setOptions(jobOptions);
                            } else {
                                asqJob.setOptions(convertUINT32(Value));
                            }

                        }

                        break;
                    case 17:
                        if (getValue()) {
                            asqJob.setHost(Value);
                        }

                        break;
                    case 18:
                        String lower;
                        String upper;

                        if ((getValue()) && (asqJob.jobType() == ASQJob.QJT_MERGETAPE)) {
                            // The range is written as two numbers split by "-" or ",". For
                            // example, "3-10" gives lower "3" and upper "10". Text after the
                            // second number is ignored. A value with only one part makes nextToken
                            // throw NoSuchElementException.
                            StringTokenizer next = new StringTokenizer(Value);
                            lower = next.nextToken(delimit);
                            upper = next.nextToken(delimit);

                            MergeJob.setMergeRange(convertUINT16(lower), convertUINT16(upper));
                        }

                        break;
                    case 19:
                        if ((getValue()) && (asqJob.jobType() == ASQJob.QJT_SCANTAPE)) {
                            StringTokenizer next = new StringTokenizer(Value);
                            lower = next.nextToken(delimit);
                            upper = next.nextToken(delimit);

                            ScanJob.setScanRange(convertUINT16(lower), convertUINT16(upper));
                        }

                        break;
                    case 20:
                        if ((getValue()) && (asqJob.jobType() == ASQJob.QJT_MERGETAPE)) {
                            setToFind();

                            if ((index = S_MERGESCANTYPE.index(ToFind)) == -1) {
                                MergeJob.setMergeType(convertUINT16(Value));
                            } else {
                                MergeJob.setMergeType(S_MERGESCANTYPE.elementAt(index).getKeywordID());
                            }
                        }

                        break;
                    case 21:
                        if ((getValue()) && (asqJob.jobType() == ASQJob.QJT_SCANTAPE)) {
                            setToFind();

                            if ((index = S_MERGESCANTYPE.index(ToFind)) == -1) {
                                ScanJob.setScanType(convertUINT16(Value));
                            } else {
                                ScanJob.setScanType(S_MERGESCANTYPE.elementAt(index).getKeywordID());
                            }
                        }

                        break;
                    case 22:
                        if ((getValue()) && (asqJob.jobType() == ASQJob.QJT_MERGETAPE)) {
                            MergeJob.setMergeFilter(Value);
                        }

                        break;
                    case 23:
                        if ((getValue()) && (asqJob.jobType() == ASQJob.QJT_SCANTAPE)) {
                            ScanJob.setScanFilter(Value);
                        }

                        break;
                    case 24:
                        // Only "TRUE", in any case, sets the flag. Any other value leaves the
                        // earlier setting unchanged, since nothing here turns it off.
                        if (((getValue()) && (asqJob.jobType() == ASQJob.QJT_MERGETAPE)) && (isTrue.equalsIgnoreCase(Value))) {
                            MergeJob.setDetailedMerge(true);
                        }

                        break;
                    case 25:
                        if (((getValue()) && (asqJob.jobType() == ASQJob.QJT_SCANTAPE)) && (isTrue.equalsIgnoreCase(Value))) {
                            ScanJob.setDetailedScan(true);
                        }

                        break;
                    // These keyword IDs fall through to default. Any matched keyword without its
                    // own branch aborts the whole block with false, unlike an unmatched token,
                    // which only goes to invalidToken.
                    case 143:
                    case 144:
                    case 145:
                    case 146:
                    case 147:
                    case 148:
                    case 149:
                    default:
                        System.out.println("Invalid Token <AssignBlock_ASQJob>");
                        return false;
                    case 28:
                        // The schedule class depends on the job type. The schedule is attached to
                        // the job before its block is parsed, so on failure the job keeps a partly
                        // filled schedule. Job type 2, and any type not listed with its own
                        // branch, creates nothing and reads no schedule block.
                        switch (asqJob.jobType()) {
                            case ASQJob.QJT_APDISKBACKUP:
                                break;
                            case ASQJob.QJT_TAPEBACKUP:
                                customschedPtr = new ASQCustomSchedule();
                                CustBackupJob.setSchedule(customschedPtr);

                                if (AssignBlock_SCHEDULE(customschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <CUSTOMSCHEDULE>");
                                return false;
                            case ASQJob.QJT_APTAPEBACKUP:
                                apschedPtr = new ASQAutoPilotSchedule();
                                APBackupJob.setSchedule(apschedPtr);

                                if (AssignBlock_SCHEDULE(apschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <APSCHEDULE>");
                                return false;
                            case ASQJob.QJT_APTAPEMAKEUP:
                                apschedPtr = new ASQAutoPilotSchedule();
                                APMakeupJob.setSchedule(apschedPtr);

                                if (AssignBlock_SCHEDULE(apschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <APSCHEDULE>");
                                return false;
                            case ASQJob.QJT_TAPERESTORE:
                                regschedPtr = new ASQRegularSchedule();
                                RestoreJob.setSchedule(regschedPtr);

                                if (AssignBlock_SCHEDULE(regschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <REGSCHEDULE>");
                                return false;
                            case ASQJob.QJT_MERGETAPE:
                                regschedPtr = new ASQRegularSchedule();
                                MergeJob.setSchedule(regschedPtr);

                                if (AssignBlock_SCHEDULE(regschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <REGSCHEDULE>");
                                return false;
                            case ASQJob.QJT_COMPARE:
                                regschedPtr = new ASQRegularSchedule();
                                CompareJob.setSchedule(regschedPtr);

                                if (AssignBlock_SCHEDULE(regschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <REGSCHEDULE>");
                                return false;
                            case ASQJob.QJT_SCANTAPE:
                                regschedPtr = new ASQRegularSchedule();
                                ScanJob.setSchedule(regschedPtr);

                                if (AssignBlock_SCHEDULE(regschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <REGSCHEDULE>");
                                return false;
                            case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                rotschedPtr = new ASQRotationSchedule();
                                RotBackupJob.setSchedule(rotschedPtr);

                                if (AssignBlock_SCHEDULE(rotschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <ROTSCHEDULE>");
                                return false;
                            case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                rotschedPtr = new ASQRotationSchedule();
                                RotMakeupJob.setSchedule(rotschedPtr);

                                if (AssignBlock_SCHEDULE(rotschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <ROTSCHEDULE>");
                                return false;
                            case ASQJob.QJT_DISKRESTORE:
                            case ASQJob.QJT_DBBACKUP:
                            case ASQJob.QJT_DBRESTORE:
                            case ASQJob.QJT_COUNT:
                            case ASQJob.QJT_PURGE:
                            case ASQJob.QJT_DISKGROOM:
                            case ASQJob.QJT_TAPECOPY:
                            case ASQJob.QJT_DBRECOVER:
                            case ASQJob.QJT_DBPRUNE:
                            case ASQJob.QJT_VIRUSSCAN:
                            default:
                        }

                        break;
                    case 29:
                        openFilePtr = new ASQOpenFileInfo();
                        BackupJob.setOpenFileInfo(openFilePtr);

                        if (!AssignBlock_OPENFILEINFO(openFilePtr)) {
                            System.out.println("Error processing block <OPENFILEINFO>");
                            return false;
                        }
                        break;
                    case 30:
                        faxInfoPtr = new ASQFax();
                        asqJob.setFaxInfo(faxInfoPtr);

                        if (!AssignBlock_FAX(faxInfoPtr)) {
                            System.out.println("Error processing block <FAX>");
                            return false;
                        }
                        break;
                    case 31:
                        // The result of the lookahead is ignored. If EmailType is missing or
                        // unknown, CURRENT_EMAILTYPE keeps its previous value and picks the mail
                        // class. Type 2, or any other value, creates no mail object and reads no
                        // block here.
                        getAndSetType(KEY_EMAILTYPE);
                        switch (CURRENT_EMAILTYPE) {
                            case ASQEMail.ASE_INTERNET_EMAIL:
                                emailPtr = new ASQInternetEMail();
                                asqJob.setEMailInfo(emailPtr);

                                if (!AssignBlock_EMAIL(emailPtr)) {
                                    System.out.println("Error processing block <EMAIL>");
                                    return false;
                                }

                                break;
                            case ASQEMail.ASE_MHS_EMAIL:
                                emailPtr = new ASQMHSEMail();
                                asqJob.setEMailInfo(emailPtr);

                                if (!AssignBlock_EMAIL(emailPtr)) {
                                    System.out.println("Error processing block <EMAIL>");
                                    return false;
                                }

                                break;
                            case 2:
                                break;
                        }

                        break;
                    case 32:
                        printQPtr = new ASQPrintQueue();
                        asqJob.setPrintQueue(printQPtr);

                        if (!AssignBlock_PRINTQUEUE(printQPtr)) {
                            System.out.println("Error processing block <PRINTQUEUE>");
                            return false;
                        }

                        break;
                    case 33:
                        if (!AssignList_SOURCELIST(asqJob)) {
                            System.out.println("Error processing list <SOURCELIST>");
                            return false;
                        }

                        break;
                    case 34:
                        if (!AssignList_DESTLIST(asqJob)) {
                            System.out.println("Error processing list <DESTLIST>");
                            return false;
                        }

                        break;
                    case 35:
                        if (getValue()) {
                            asqJob.setJobVersion(Value);
                        }

                        break;
                    case 36:
                        if (getValue()) {
                            // User and password arrive as separate keywords in either order, and
                            // each one re-sends the pair. The half not yet seen is whatever the
                            // field holds, which may be null or carried over from an earlier job,
                            // because neither field is reset per block.
                            ScriptUser = Value;
                            asqJob.setScriptUserID(ScriptUser, ScriptPW);
                        }

                        break;
                    case 37:
                        if (getValue()) {
                            ScriptPW = Value;
                            asqJob.setScriptUserID(ScriptUser, ScriptPW);
                        }

                        break;
                    case 38:
                        if (getValue()) {
                            switch (asqJob.jobType()) {
                                case ASQJob.QJT_APDISKBACKUP:
                                case ASQJob.QJT_APDISKMAKEUP:
                                case ASQJob.QJT_DISKRESTORE:
                                case ASQJob.QJT_MERGETAPE:
                                case ASQJob.QJT_DBRESTORE:
                                case ASQJob.QJT_PURGE:
                                case ASQJob.QJT_DISKGROOM:
                                case ASQJob.QJT_TAPECOPY:
                                case ASQJob.QJT_DBRECOVER:
                                case ASQJob.QJT_DBPRUNE:
                                case ASQJob.QJT_VIRUSSCAN:
                                case ASQJob.QJT_TAPERESTORE:
                                case ASQJob.QJT_DBBACKUP:
                                case ASQJob.QJT_COMPARE:
                                case ASQJob.QJT_COUNT:
                                default:
                                    break;
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    // Unlike the merge and scan detail flags, any value other than
                                    // "TRUE" turns encryption off. Job types outside the backup
                                    // group consume the value and ignore it.
                                    if (isTrue.equalsIgnoreCase(Value)) {
                                        BackupJob.setEncryptionOn();
                                    } else {
                                        BackupJob.setEncryptionOff();
                                    }
                            }

                        }

                        break;
                    case 39:
                        if (getValue()) {
                            switch (asqJob.jobType()) {
                                case ASQJob.QJT_APDISKBACKUP:
                                case ASQJob.QJT_APDISKMAKEUP:
                                case ASQJob.QJT_DISKRESTORE:
                                case ASQJob.QJT_MERGETAPE:
                                case ASQJob.QJT_DBRESTORE:
                                case ASQJob.QJT_PURGE:
                                case ASQJob.QJT_DISKGROOM:
                                case ASQJob.QJT_TAPECOPY:
                                case ASQJob.QJT_DBRECOVER:
                                case ASQJob.QJT_DBPRUNE:
                                case ASQJob.QJT_VIRUSSCAN:
                                case ASQJob.QJT_TAPERESTORE:
                                case ASQJob.QJT_DBBACKUP:
                                case ASQJob.QJT_COMPARE:
                                case ASQJob.QJT_COUNT:
                                default:
                                    break;
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    if (isTrue.equalsIgnoreCase(Value)) {
                                        BackupJob.setCompressionOn();
                                    } else {
                                        BackupJob.setCompressionOff();
                                    }
                            }

                        }

                        break;
                    case 40:
                        if (getValue()) {
                            asqJob.setMachineName(Value);
                        }

                        break;
                    case 41:
                        if (getValue()) {
                            asqJob.setMachineUser(Value);
                        }

                        break;
                    case 42:
                        if (getValue()) {
                            asqJob.setMachinePassword(Value);
                        }

                        break;
                    case 43:
                        if (getValue()) {
                            asqJob.setMachineAddress(Value);
                        }

                        break;
                    case 44:
                        if (getValue()) {
                            if (isTrue.equalsIgnoreCase(Value)) {
                                asqJob.setSNMPOn();
                            } else {
                                asqJob.setSNMPOff();
                            }
                        }

                        break;
                    case 45:
                        if (getValue()) {
                            if (isTrue.equalsIgnoreCase(Value)) {
                                asqJob.setTNGOn();
                            } else {
                                asqJob.setTNGOff();
                            }
                        }

                        break;
                    case 46:
                        if (getValue()) {
                            asqJob.setOnExitCode(convertUINT32(Value));
                        }

                        break;
                    case 47:
                        if (getValue()) {
                            // Maximum threads is applied only for backup types. Other types
                            // consume the value and ignore it.
                            switch (asqJob.jobType()) {
                                case ASQJob.QJT_APDISKBACKUP:
                                case ASQJob.QJT_APDISKMAKEUP:
                                case ASQJob.QJT_DISKRESTORE:
                                case ASQJob.QJT_MERGETAPE:
                                case ASQJob.QJT_DBRESTORE:
                                case ASQJob.QJT_PURGE:
                                case ASQJob.QJT_DISKGROOM:
                                case ASQJob.QJT_TAPECOPY:
                                case ASQJob.QJT_DBRECOVER:
                                case ASQJob.QJT_DBPRUNE:
                                case ASQJob.QJT_VIRUSSCAN:
                                case ASQJob.QJT_TAPERESTORE:
                                case ASQJob.QJT_DBBACKUP:
                                case ASQJob.QJT_COMPARE:
                                case ASQJob.QJT_COUNT:
                                case ASQJob.QJT_SCANTAPE:
                                default:
                                    break;
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    BackupJob.setMaxThreads(convertUINT16(Value));
                            }

                        }

                        break;
                    case 48:
                        if ((getValue()) && (asqJob.jobType() == ASQJob.QJT_TAPERESTORE)) {
                            setToFind();

                            if ((index = S_RESTOREVIEWS.index(ToFind)) == -1) {
                                RestoreJob.setRestoreView(convertUINT16(Value));
                            } else {
                                RestoreJob.setRestoreView(S_RESTOREVIEWS.elementAt(index).getKeywordID());
                            }
                        }

                        break;
                    case 138:
                        // Global filters go to BackupJob with tag 4 for the backup types, or to
                        // RestoreJob with tag 5 for restore. Every other job type rejects the list
                        // and stops the block with false.
                        switch (asqJob.jobType()) {
                            case ASQJob.QJT_TAPEBACKUP:
                            case ASQJob.QJT_APTAPEBACKUP:
                            case ASQJob.QJT_APTAPEMAKEUP:
                            case ASQJob.QJT_ROTATIONTAPEBACKUP:
                            case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                if (AssignList_FILTERLIST(BackupJob, ASQ_BACKUPJOB)) {
                                    break;
                                }
                                System.out.println("Error processing list <FILTERLIST>");
                                return false;
                            case ASQJob.QJT_APDISKBACKUP:
                            case ASQJob.QJT_APDISKMAKEUP:
                            case ASQJob.QJT_DISKRESTORE:
                            case ASQJob.QJT_MERGETAPE:
                            case ASQJob.QJT_DBBACKUP:
                            case ASQJob.QJT_DBRESTORE:
                            case ASQJob.QJT_COMPARE:
                            case ASQJob.QJT_COUNT:
                            case ASQJob.QJT_PURGE:
                            case ASQJob.QJT_SCANTAPE:
                            case ASQJob.QJT_DISKGROOM:
                            case ASQJob.QJT_TAPECOPY:
                            case ASQJob.QJT_DBRECOVER:
                            case ASQJob.QJT_DBPRUNE:
                            case ASQJob.QJT_VIRUSSCAN:
                            default:
                                System.out.println("Global Filter only for Backup, Restore Jobs");
                                return false;
                            case ASQJob.QJT_TAPERESTORE:
                                if (AssignList_FILTERLIST(RestoreJob, ASQ_RESTOREJOB)) {
                                    break;
                                }
                                System.out.println("Error processing list <FILTERLIST>");
                                return false;
                        }

                        break;
                    case 207:
                        if (getValue()) {
                            // The session password applies only to backup and restore types. For
                            // other types the value is consumed and dropped.
                            switch (asqJob.jobType()) {
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    BackupJob.setSessionPassword(Value);
                                    break;
                                case ASQJob.QJT_TAPERESTORE:
                                    RestoreJob.setSessionPassword(Value);
                            }
                        }
                        break;
                    case 208:
                        if (getValue()) {
                            switch (asqJob.jobType()) {
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    // setToFind is called before the lookup, which reads the
                                    // ToFind field rather than Value.
                                    setToFind();

                                    if ((index = S_TAPEMETHODS.index(ToFind)) == -1) {
                                        BackupJob.setTapeMethod(convertUINT16(Value));
                                    } else {
                                        BackupJob.setTapeMethod(S_TAPEMETHODS.elementAt(index).getKeywordID());
                                    }
                            }
                        }
                        break;
                    case 209:
                        if (getValue()) {
                            switch (asqJob.jobType()) {
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    setToFind();

                                    if ((index = S_SPANTAPEMETHODS.index(ToFind)) == -1) {
                                        BackupJob.setSpanMethod(convertUINT16(Value));
                                    } else {
                                        BackupJob.setSpanMethod(S_SPANTAPEMETHODS.elementAt(index).getKeywordID());
                                    }
                            }
                        }
                        break;
                    case 210:
                        if (getValue()) {
                            asqJob.setNewTapeTimeout(convertUINT16(Value));
                        }
                        break;
                    case 211:
                        if (getValue()) {
                            asqJob.setSpanTapeTimeout(convertUINT16(Value));
                        }
                }
            } else {
                invalidToken();
            }
        }
        /* Successfully processed block */
        return true;
    }

    /*
     * Block parsers for the open-file, fax, e-mail, print-queue and schedule
     * sections of a job script.
     */
	/**
	 * Reads an OpenFileInfo block into openFile. Returns false if the opening '{' is missing or a
	 * keyword is matched but not handled; unmatched tokens are reported and skipped.
	 */
	boolean AssignBlock_OPENFILEINFO(ASQOpenFileInfo openFile)
	{
           int i;
           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <OpenFileInfo>");
                return false;
           }
	   // The loop ends only at a '}' token, so any nested block must consume its own closing
	   // brace.
	   while (!(token = getNextToken()).equals("}")) {
		// The index from MatchToken is used against S_OPENFILE_KEYWORDS, so the number passed here
		// must select that same table.
		if ((i = MatchToken(BLK_OPENFILEINFO)) != -1) {
		   TYPE_ID = S_OPENFILE_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_OPENFILE_KEYWORDS.elementAt(i).getKeywordID()) {
 	 	   case 90 :
		   	 if (getValue()) {
			   setToFind();
			   if ((i=S_OFACTIONS.index(ToFind)) != -1) {
				// Named actions are ORed into the Actions field, so repeated lines add flags
				// instead of replacing them.
				Actions |= S_OFACTIONS.elementAt(i).getKeywordID();
				openFile.setFActions(Actions);
			   } else {
				   // A value that is not a known action name is taken as a raw number and replaces
				   // the whole mask. The Actions field is left as it was.
				   openFile.setFActions(convertUINT32(Value));
			   }
		   	 }
			 break;
		   case 91 :
		   	 if (getValue()) {
			   setToFind();
			   if ((i=S_OFMETHODS.index(ToFind)) != -1) {
				Methods |= S_OFMETHODS.elementAt(i).getKeywordID();
				openFile.setFMethods(Methods);
			   } else {
				   openFile.setFMethods(convertUINT32(Value));
			   }
		   	 }
			 break;
		   case 92 :
		   	 if (getValue()) {
				openFile.setRetryCount(convertUINT16(Value));
		   	 }
			 break;
		   case 93 :
		   	 if (getValue()) {
				openFile.setRetryInterval(convertUINT16(Value));
		   	 }
			 break;
		   default :
		   	 // A keyword that matched the table but has no case here stops the whole block, while
		   	 // an unmatched token at 92 only logs and goes on.
		   	 System.out.println("Invalid Token <AssignBlock_OPENFILEINFO>");
			 return false;
		   }
		} else {
		   invalidToken();
		}
	   }
	   return true;
	}

	/**
	 * Reads a Fax block into faxInfo. Each known keyword's value is passed through as a string
	 * without checks.
	 */
	boolean AssignBlock_FAX(ASQFax faxInfo)
	{
           int i;
           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <Fax>");
                return false;
           }

	   while (!(token = getNextToken()).equals("}")) {
		if ((i = MatchToken(BLK_FAX)) != -1) {
		   TYPE_ID = S_FAX_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_FAX_KEYWORDS.elementAt(i).getKeywordID()) {
		   case 100 : // <HOSTNAME>
			 if (getValue())
				faxInfo.setHostName(Value);
			 break;
		   case 101 : // <USERNAME>
			 if (getValue())
				faxInfo.setUserName(Value);
			 break;
		   case 102 : // <USERPW>
			 if (getValue())
				faxInfo.setUserPW(Value);
			 break;
		   case 103 : // <FAXNUMBER>
			 if (getValue())
				faxInfo.setFaxNumber(Value);
			 break;
		   case 104 : // <COVERPAGEFILE>
			 if (getValue())
				faxInfo.setCoverPageFile(Value);
			 break;
		   case 105 : // <RECEIVERNAME>
			 if (getValue())
				faxInfo.setReceiverName(Value);
			 break;
		   default :
			 // Invalid Keyword found
		   	 System.out.println("Invalid Token <AssignBlock_FAX>");
			 return false;
		   }
		} else {
			invalidToken();
		}
	   }
	   return true;   

	}

	/**
	 * Reads an Email block. The MHS keywords are stored only when emailType() is 1; otherwise
	 * their values are read and dropped.
	 */
	boolean AssignBlock_EMAIL(ASQEMail emailInfo)
	{
           int i;
           ASQMHSEMail mhsEmail = null;
	   if (emailInfo instanceof ASQMHSEMail) {
		mhsEmail = (ASQMHSEMail)emailInfo;
	   }

           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <Email>");
                return false;
           }

	   while (!(token = getNextToken()).equals("}")) {
		if ((i = MatchToken(BLK_EMAIL)) != -1) {
		   TYPE_ID = S_EMAIL_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_EMAIL_KEYWORDS.elementAt(i).getKeywordID()) {
		   case 100 : // <HOSTNAME>
			 if (getValue())
				emailInfo.setHostName(Value);
			 break;
		   case 101 : // <USERNAME>
			 if (getValue())
				emailInfo.setUserName(Value);
			 break;
		   case 102 : // <USERPW>
			 if (getValue())
				emailInfo.setUserPW(Value);
			 break;
		   case 110 : // <EMAILTYPE>
			 // Ignore this for the time being
			 getValue();
			 break;
		   case 111 : // <MHSDIR>
			 if (getValue())
			 	if (emailInfo.emailType() == ASQEMail.ASE_MHS_EMAIL) {
					mhsEmail.setMHSDir(Value);
			 	}
			break;
		   case 112 : // <MHSID>
			 if (getValue())
			 	if (emailInfo.emailType() == ASQEMail.ASE_MHS_EMAIL) {
					mhsEmail.setMHSId(Value);
			 	}
			break;
		   case 113 : // <MHSUSERNAME>
			 if (getValue())
			 	if (emailInfo.emailType() == ASQEMail.ASE_MHS_EMAIL) {
					mhsEmail.setMHSUserName(Value);
			 	}
			 break;
		   default :
			 // Invalid Keyword found
		   	 System.out.println("Invalid Token <AssignBlock_EMAIL>");
			 return false;
		   }
		} else {
			invalidToken();
		}
	   }
	   return true;   

	}

	/**
	 * Reads a PrintQueue block into printQ. Host, user, password and queue name are stored as
	 * strings.
	 */
	boolean AssignBlock_PRINTQUEUE(ASQPrintQueue printQ)
	{
           int i;
           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <PrintQueue>");
                return false;
           }

	   while (!(token = getNextToken()).equals("}")) {
		if ((i = MatchToken(BLK_PRINTQUEUE)) != -1) {
		   TYPE_ID = S_PRINTQ_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_PRINTQ_KEYWORDS.elementAt(i).getKeywordID()) {
		   case 100 : // <HOSTNAME>
			 if (getValue())
				printQ.setHostName(Value);
			 break;
		   case 101 : // <USERNAME>
			 if (getValue())
				printQ.setUserName(Value);
			 break;
		   case 102 : // <USERPW>
			 if (getValue())
				printQ.setUserPW(Value);
			 break;
		   case 117 : // <QUEUENAME>
			 if (getValue())
				printQ.setQueueName(Value);
			 break;
		   default :
			 // Invalid Keyword found
		   	 System.out.println("Invalid Token <AssignBlock_PRINTQUEUE>");
			 return false;
		   }
		} else {
			invalidToken();
		}
	   }
	   return true;   

	}

	/**
	 * Reads a Schedule block into voidPtr. Each typed reference below stays null unless voidPtr is
	 * that kind, and current_JobType(-1) picks which one a keyword writes to. Codes 3 and 5 use
	 * apSchedule, 20 and 21 use rotationSchedule, and 1 uses customSchedule.
	 */
	boolean AssignBlock_SCHEDULE(Object voidPtr)
	{
           int i;
           String isTrue = "TRUE";
           String isFalse = "FALSE";
           // Both window bounds live only for this block. Each bound keyword pushes the pair, so
           // the bound not yet given keeps whatever a new PDate holds.
           PDate lowerTime = new PDate();
           PDate upperTime = new PDate();
	   // voidPtr may be any of the schedule kinds below
	   ASQSchedule asqSchedule = null;
	   if (voidPtr instanceof ASQSchedule) {
		asqSchedule = (ASQSchedule)voidPtr;
           } 

           ASQRegularSchedule regularSchedule = null;
           if (voidPtr instanceof ASQRegularSchedule) {
                regularSchedule = (ASQRegularSchedule)voidPtr;
           }

	   ASQCustomSchedule customSchedule = null;
	   if (voidPtr instanceof ASQCustomSchedule) {
		customSchedule = (ASQCustomSchedule)voidPtr;
	   }

	   ASQRotationSchedule rotationSchedule = null;
	   if (voidPtr instanceof ASQRotationSchedule) {
		rotationSchedule = (ASQRotationSchedule)voidPtr;
	   }

	   ASQAutoPilotSchedule apSchedule = null;
	   if (voidPtr instanceof ASQAutoPilotSchedule) {
		apSchedule = (ASQAutoPilotSchedule)voidPtr;
	   }

           if (!(token = getNextToken()).equals("{")) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <SCHEDULE>");
                return false;
           }

	   while (!(token = getNextToken()).equals("}")) {
		if ((i = MatchToken(BLK_SCHEDULE)) != -1) {
		   TYPE_ID = S_SCHEDULE_KEYWORDS.elementAt(i).getTYPE_ID();
		   switch (S_SCHEDULE_KEYWORDS.elementAt(i).getKeywordID()) {
		   case 16 : // <CYCLE>
		   	if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					 S_OPTIONS = S_APOPTIONS;
					 int APoptions;
					 // A zero from getOptions means no option bits were found, and the value is
					 // then read as a plain number.
					 if ((APoptions = getOptions()) != 0) {
					 	apSchedule.setOptions(APoptions);
					 } else {
						apSchedule.setOptions(convertUINT32(Value));
					 }
					 break;
				default :
					 break;
				}
		   	 break;
		   case 49 : // <COMMENT>
		   	 getValue();
		   	 break;
		   case 50 : // <SUBMITDATETIME>
			 try {
		   	 	if (getValue()) {
					// The value must hold a date token and a time token separated by whitespace. A
					// missing token throws NoSuchElementException, which is logged, and parsing of
					// the block continues.
					StringTokenizer next = new StringTokenizer(Value);
					Date currentDate = RWDate(next.nextToken());
					regularSchedule.setSubmitTime(RWCollectableTime(currentDate, next.nextToken()));
		   		}
			 }
			 catch (NoSuchElementException ne) {
			      System.out.println(new StringBuffer("Error Schedule set submit time [").append(Value).append("]: ").append(ne.getMessage()).toString());
		   	 }
			 catch (IllegalArgumentException ie) {
		              System.out.println(new StringBuffer("Error Schedule set submit time [").append(Value).append("]: ").append(ie.getMessage()).toString());
			 }
		   	 break;
		   case 51 : // <EXECUTEDATETIME>
			 try {
		   		if (getValue()) {
					StringTokenizer next = new StringTokenizer(Value);
					Date currentDate = RWDate(next.nextToken());
					regularSchedule.setExecTime(RWCollectableTime(currentDate, next.nextToken()));
		        	}
			 }
			 catch (NoSuchElementException ne) {
		   		System.out.println(new StringBuffer("Error Schedule set execution time [").append(Value).append("]: ").append(ne.getMessage()).toString());
			 }
			 catch (IllegalArgumentException ie) {
			 	System.out.println(new StringBuffer("Error Schedule set execution time [").append(Value).append("]: ").append(ie.getMessage()).toString());
			 }
		   	 break;
		   case 52 : // <RUNJOBNOW>
			 if (getValue())
			 	if (isTrue.equalsIgnoreCase(Value)) {
					regularSchedule.runJobNow(true);
		      	 	}
		   	 break;
		   case 53 : // <CUSTOMMONTH>
			 if (getValue())
			 	if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
				    months = convertUINT16(Value);
			            // months, days, hours and minutes are fields, so each of the four keywords
			            // resends all four. The latest value of each is combined, even from an
			            // earlier block.
			            customSchedule.setRepeat(months, days, hours, minutes);
		   		}
		   	 break;
		   case 54 : // <CUSTOMDAY>
			 if (getValue())
			 	if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
				    days = convertUINT16(Value);
			            customSchedule.setRepeat(months, days, hours, minutes);
				}
		   	 break;
		   case 55 : // <CUSTOMHOUR>
			if (getValue())
			   if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
			    	hours = convertUINT16(Value);
			    	customSchedule.setRepeat(months, days, hours, minutes);
		   	   }
		   	 break;
		   case 56 : // <CUSTOMMINUTE>
			 if (getValue())
			 	if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
				     minutes = convertUINT16(Value);
		    		     customSchedule.setRepeat(months, days, hours, minutes);
				}
		   	 break;
		   case 57 : // <CUSTOMSKIPDAY>
			 if (getValue())
			 	if (current_JobType(-1) == ASQJob.QJT_TAPEBACKUP) {
					 short skipDays;
					 // S_OPTIONS is shared with CYCLE, so it is repointed right before each
					 // getOptions call.
					 S_OPTIONS = S_SKIPDAYS;
					 // The cast keeps only the low 16 bits before the zero test. A result of
					 // 0x10000 becomes 0 and falls through to the numeric path.
					 if ((skipDays = (short)getOptions()) != 0) {
						customSchedule.setSkipWeekDayFlag(skipDays);
					 } else {
						customSchedule.setSkipWeekDayFlag(convertUINT16(Value));
					 }
				}
		   	 break;
		   case 58 : // <WEEKLYDAY>
			 if (getValue())
			 	switch (current_JobType(-1)) {
				case ASQJob.QJT_DISKBACKUP :
					break;
				case ASQJob.QJT_TAPEBACKUP :
					break;
				}
		   	 break;
		   case 59 : // <MONTHLYDAY>
			 if (getValue())		
				switch (current_JobType(-1)) {
				case ASQJob.QJT_DISKBACKUP :
					break;
				case ASQJob.QJT_TAPEBACKUP :
					break;
				}
		   	 break;
		   case 60 : // <SETNAME>
			 if (getValue())		
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					apSchedule.setSetName(Value);
					break;
				case ASQJob.QJT_ROTATIONTAPEBACKUP :
				case ASQJob.QJT_ROTATIONTAPEMAKEUP :
					rotationSchedule.setSetName(Value);
					break;
				}
		   	 break;
		   case 61 : // <APPENDFLAG>
			  // Value is read and ignored
			  getValue();
		   	 break;
		   case 62 : // <JOBMASK>
			 // JOBMASK has no value; a nested block follows directly, so getValue is not called.
			 switch (current_JobType(-1)) {
			 case ASQJob.QJT_APTAPEBACKUP :
			 case ASQJob.QJT_APTAPEMAKEUP :
				// The mask is attached before it is filled, so on failure the schedule keeps a
				// partly filled mask and the whole block returns false.
				jobMaskPtr = new ASQJobMask();
			        apSchedule.setJobMask(jobMaskPtr);
	    		        if (!AssignBlock_JOBMASK(jobMaskPtr)) {
		   	 		System.out.println("Error processing block <JOBMASK>");
		   	 		return false;
		        	}
				break;
			 case ASQJob.QJT_ROTATIONTAPEBACKUP :
			 case ASQJob.QJT_ROTATIONTAPEMAKEUP :
				jobMaskPtr = new ASQJobMask();
			        rotationSchedule.setJobMask(jobMaskPtr);
	    		        if (!AssignBlock_JOBMASK(jobMaskPtr)) {
		   	 		System.out.println("Error processing block <JOBMASK>");
		   	 		return false;
		        	}
				break;
			 default :
				break;
			 }
		   	 break;
		   case 63 : // <SCHEMENAME>
			 if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					apSchedule.setSchemeName(Value);
					break;
				case ASQJob.QJT_ROTATIONTAPEBACKUP :
				case ASQJob.QJT_ROTATIONTAPEMAKEUP :
					rotationSchedule.setSchemeName(Value);
					break;
				}
		   	 break;
		   case 64 : // <GFSGRANDFATHERPOOLNAME>
		   	 if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					GrandFather = Value;
					// The three pool names are fields and are always sent together. A name not yet
					// given in this or an earlier block goes along with its current field value.
					apSchedule.setGFSPoolNames(GrandFather, Father, Son);
					break;
				}
		   	 break;
		   case 65 : // <GFSFATHERPOOLNAME>
			if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					Father = Value;
					apSchedule.setGFSPoolNames(GrandFather, Father, Son);
		   	 		break;
				}
		   	 break;
		   case 66 : // <GFSSONPOOLNAME>
		   	 if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					Son = Value;
					apSchedule.setGFSPoolNames(GrandFather, Father, Son);
		   	 		break;
				}
		   	 break;
		   case 67 : // <APMETHOD>
			 if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					setToFind();
					if ((i = S_APMETHODS.index(ToFind)) != -1) {
						 apSchedule.setAPMethod(S_APMETHODS.elementAt(i).getKeywordID());
					} else {
						 apSchedule.setAPMethod(convertUINT16(Value));
					}
		   	 		break;
				}
		   	 break;
		   case 68 :
			 if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					apSchedule.setSaveMonthly(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   case 69 : // <APSAVEWEEKLY>
		   	 if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					apSchedule.setSaveWeekly(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   case 70 : // <APSAVELASTDAILY>
			 if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					apSchedule.setSaveDaily(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   case 71 : // <APCOPIES>
			if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					apSchedule.setCopies(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   case 72 : // <MAKEUPFLAG>
			if (getValue()) {
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP : 
				case ASQJob.QJT_APTAPEMAKEUP : 
				    // Any value other than a case-insensitive "TRUE" turns makeup off.
				    if (isTrue.equalsIgnoreCase(Value)) {
					apSchedule.doMakeup(true);
					break;
				    } else {
					apSchedule.doMakeup(false);
					break;
				    }
				case ASQJob.QJT_ROTATIONTAPEBACKUP : 
				case ASQJob.QJT_ROTATIONTAPEMAKEUP : 
				    if (isTrue.equalsIgnoreCase(Value)) {
					rotationSchedule.doMakeup(true);
		   	 		break;
				    }
				    else {
					rotationSchedule.doMakeup(false);
				    }
				default :
		   	 		break;
				}
			}
		   	 break;
		   case 73 : // <MAKEUPTIME>
			try {
		   	    if (getValue()) {
				// MAKEUPTIME carries only a time of day, so a fixed date is supplied to build the
				// time value.
				Date currentDate = RWDate("01/27/1997"); // some arbitrary date
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					apSchedule.setPreferredMakeupTime(RWCollectableTime(currentDate, Value));
		   	 	    break;
				case ASQJob.QJT_ROTATIONTAPEBACKUP :
				case ASQJob.QJT_ROTATIONTAPEMAKEUP :
					rotationSchedule.setPreferredMakeupTime(RWCollectableTime(currentDate, Value));
				default :
		   	 	    break;
				}
		      	    }
			}
			catch (NoSuchElementException ne) {
		      	    System.out.println(new StringBuffer("Error: set Makeup Time [").append(Value).append("]: ").append(ne.getMessage()).toString());
			}
			catch (IllegalArgumentException ie) {
		            System.out.println(new StringBuffer("Error: set Makeup Time [").append(Value).append("]: ").append(ie.getMessage()).toString());
			}
		   	 break;
		   case 76 : // <LOWERTIME>
		   	 try {
		   	 	if (getValue()) {
					StringTokenizer next = new StringTokenizer(Value);
					Date currentDate = RWDate(next.nextToken());
					lowerTime.set(RWCollectableTime(currentDate, next.nextToken()));
					// Lower and upper bounds may come in either order, because each keyword
					// resends both.
					regularSchedule.setScheduleWindow(lowerTime.get(), upperTime.get());
				}
		   	 }
		   	 catch (NoSuchElementException ne) {
		   		System.out.println(new StringBuffer("Error Schedule set lower time [").append(Value).append("]: ").append(ne.getMessage()).toString());
			 }
			 catch (IllegalArgumentException ie) {
			 	System.out.println(new StringBuffer("Error Schedule set lower time [").append(Value).append("]: ").append(ie.getMessage()).toString());
			 }
		   	 break;
		   case 77 : // <UPPERTIME>
                     try {
			if (getValue()) {
			    StringTokenizer next = new StringTokenizer(Value);
			    Date currentDate = RWDate(next.nextToken());
			    upperTime.set(RWCollectableTime(currentDate, next.nextToken()));
			    regularSchedule.setScheduleWindow(lowerTime.get(), upperTime.get());
			}
		     }
		     catch (NoSuchElementException ne) {
		   	 System.out.println(new StringBuffer("Error Schedule set upper time [").append(Value).append("]: ").append(ne.getMessage()).toString());
		     }
		     catch (IllegalArgumentException ie) {
		   	 System.out.println(new StringBuffer("Error Schedule set upper time [").append(Value).append("]: ").append(ie.getMessage()).toString());
		     }
		   	 break;
		   case 85 : // <EXCEPTDAYLIST>
		         // EXCEPTDAYLIST is a list that follows directly, with no getValue. Other job
		         // types leave it unread.
		         switch (current_JobType(-1)) {
			 case ASQJob.QJT_APTAPEBACKUP :
			 case ASQJob.QJT_APTAPEMAKEUP :
                	    if (!AssignList_EXCEPTDAYLIST(apSchedule, ASQ_APSCHEDULE)) {
                		System.out.println("Error processing list <EXCEPTDAYLIST>");
                		return false;
                	    }
          	    	    break;
			 case ASQJob.QJT_ROTATIONTAPEBACKUP :
			 case ASQJob.QJT_ROTATIONTAPEMAKEUP :
                    	 if (!AssignList_EXCEPTDAYLIST(rotationSchedule, ASQ_ROTSCHEDULE)) {
                		System.out.println("Error processing list <EXCEPTDAYLIST>");
                		return false;
                    	 }
			 default :
			}
		   	 break;
		   case 86 : // <APMONTHS>
			 if (getValue())
				switch (current_JobType(-1)) {
				case ASQJob.QJT_APTAPEBACKUP :
				case ASQJob.QJT_APTAPEMAKEUP :
					apSchedule.setMonths(convertUINT16(Value));
		   	 		break;
				}
		   	 break;
		   default :
			 // Invalid Keyword found
		   	 System.out.println("Invalid Token <AssignBlock_SCHEDULE>");
			 return false;
		   }
		} else {
			invalidToken();
		}
	   }
	
	   return true;

	}

    // Block parsers for the JOBMASK, TIME, JOBUNIT, EXCEPTIONDAY and APGROOM blocks.
    boolean AssignBlock_JOBMASK(ASQJobMask jobMask) {

        // Every block must open with '{'. Otherwise the rest of the line is skipped and false is
        // returned, and nothing is consumed past that line.
        if(!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            System.out.println(
                "Error: Expecting '{' at Beginning of Block <JOBMASK>");
            return false;
        }
        // The loop ends only on a '}' token, and true means the block closed normally. An unknown
        // keyword goes to invalidToken() and the loop continues. A known keyword with no case here
        // aborts the block with false.
        while(!(token = getNextToken()).equals("}")) {
            int index = MatchToken(BLK_JOBMASK);
            if(index != -1) {
                // TYPE_ID is overwritten for every matched keyword, so it only reflects the
                // keyword currently being handled.
                TYPE_ID = S_JOBMASK_KEYWORDS.elementAt(index).getTYPE_ID();

                switch(S_JOBMASK_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 74:
                        if(getValue()) {
                            // ToFind is refreshed before each table lookup so the search uses the
                            // value just read.
                            setToFind();
                            // Named prefixes are looked up first. Only a value that matches no
                            // name is parsed as a 16-bit number.
                            if((index = S_TAPEPREFIX.index(ToFind)) != -1) {
                                jobMask.setTapeNamePrefix(S_TAPEPREFIX.elementAt(index).getKeywordID());
                            } else {
                                jobMask.setTapeNamePrefix(convertUINT16(Value));
                            }
                        }
                        break;
                    case 75:
                        getValue();
                        break;
                    case 76:
                        try {
                            getValue();
                        } catch (NoSuchElementException neLower) {
                            System.out.println("Error JobMask set lower time [" + Value + "]: " + neLower.getMessage());
                        } catch (IllegalArgumentException ieLower) {
                            System.out.println("Error JobMask set lower time [" + Value + "]: " + ieLower.getMessage());
                        }
                        break;
                    case 77:
                        try {
                            getValue();
                        } catch (NoSuchElementException neUpper) {
                            System.out.println("Error JobMask set upper time [" + Value + "]: " + neUpper.getMessage());
                        } catch (IllegalArgumentException ieUpper) {
                            System.out.println("Error JobMask set upper time [" + Value + "]: " + ieUpper.getMessage());
                        }
                        break;
                    case 78:
                        // A fresh ASQTime is built for each REPEATCYCLE so a later block does not
                        // overwrite one already handed to jobMask. A failure inside the nested
                        // TIME block fails the whole JOBMASK.
                        repeatCycle = new ASQTime();
                        if(!AssignBlock_TIME(repeatCycle)) {
                            System.out.println("Error processing block <REPEATCYCLE>");
                            return false;
                        }
                        jobMask.setRepeatCycle(repeatCycle);
                        break;
                    case 79:
                        // Same as REPEATCYCLE: a new ASQTime per block, and a nested failure
                        // propagates upward.
                        repeatInterval = new ASQTime();
                        if(!AssignBlock_TIME(repeatInterval)) {
                            System.out.println("Error processing block <REPEATINTERVAL>");
                            return false;
                        }
                        jobMask.setRepeatInterval(repeatInterval);
                        break;
                    case 80:
                        // A bad JOBUNITLIST ends JOBMASK parsing with false. The units parsed
                        // before the error stay on jobMask.
                        if(!AssignList_JOBUNITLIST(jobMask)) {
                            System.out.println("Error processing list <JOBUNITLIST>");
                            return false;
                        }
                        break;
                    default: 
                        System.out.println("Invalid Token <AssignBlock_JOBMASK>");
                        return false;
                } // end switch
            } else {
                invalidToken();
            }
        } // end while
        return true;
    } // END AssignBlock_JOBMASK

    /**
     * Parses the body of a TIME block into asqTime. REPEATCYCLE and REPEATINTERVAL both reuse this
     * parser.
     */
    boolean AssignBlock_TIME(ASQTime asqTime) {
        if(!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            System.out.println(
                "Error: Expecting '{' at Beginning of Block <TIME>");
            return false;
        }
        while(!(token = getNextToken()).equals("}")) {
            int index = MatchToken(BLK_TIME);
            if(index != -1) {
                TYPE_ID = S_TIME_KEYWORDS.elementAt(index).getTYPE_ID();

                switch(S_TIME_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 81:
                        if(getValue()) {
                            setToFind();
                            // The unit type may be given as a name from S_TIMETYPES or as a 16-bit
                            // number.
                            if((index = S_TIMETYPES.index(ToFind)) != -1) {
                                asqTime.setunitType(S_TIMETYPES.elementAt(index).getKeywordID());
                            } else {
                                asqTime.setunitType(convertUINT16(Value));
                            }
                        }
                        break;
                    case 82:
                        if(getValue()) {
                            // The unit count is 32-bit, while the unit type above is 16-bit.
                            asqTime.setTimeUnits(convertUINT32(Value));
                        }
                        break;
                    default:
                        System.out.println("Invalid Token <AssignBlock_TIME>");
                        return false;
                } // END switch
            } else {
                invalidToken();
            }
        } // END while
        return true;
    } // END AssignBlock_TIME

    /**
     * Parses one JOBUNIT block. Beyond the brace rules, JobType and MediaName have extra presence
     * checks.
     */
    boolean AssignBlock_JOBUNIT(ASQJobUnit jobUnit) {
        if(!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            System.out.println(
                "Error: Expecting '{' at Beginning of Block <JOBUNIT>");
            return false;
        }
        while(!(token = getNextToken()).equals("}")) {
            int index = MatchToken(BLK_JOBUNIT);
            if(index != -1) {
                TYPE_ID = S_JOBUNIT_KEYWORDS.elementAt(index).getTYPE_ID();

                switch(S_JOBUNIT_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 1:
                        if(getValue()) {
                            setToFind();
                            // The job type may be given as a name from S_JOBUNITTYPES or as a
                            // 16-bit number.
                            if((index = S_JOBUNITTYPES.index(ToFind)) != -1) {
                                jobUnit.setJobType(S_JOBUNITTYPES.elementAt(index).getKeywordID());
                            } else {
                                jobUnit.setJobType(convertUINT16(Value));
                            }
                        } else {
                            // Job type is mandatory. A JOBTYPE line without a usable value aborts
                            // the whole block.
                            System.out.println("Error: JobType must be set in JobUnit");
                            return false;
                        }
                        break;
                    case 10:
                        if(getValue()) {
                            if(Value != null) {
                                jobUnit.setMediaName(Value);
                            } else {
                                // MediaName may be left out only when current_JobType(-1) is 3 or
                                // 5, or when the unit's job type is still 0. Because
                                // jobUnit.getJobType() is read here, the result depends on whether
                                // the job type line came before this one in the block.
                                switch(current_JobType(-1)) {
                                    case ASQJob.QJT_APTAPEBACKUP:
                                    case ASQJob.QJT_APTAPEMAKEUP:
                                        break;
                                    default:
                                        if(jobUnit.getJobType() != 0) {
                                            System.out.println("Error: MediaName must be set in JobUnit");
                                            return false;
                                        }
                                        break;
                                } // end switch
                            }
                        } else {            
                            // This is the same rule as the null-value branch above, applied when
                            // getValue() yields nothing.
                            switch(current_JobType(-1)) {
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                    break;
                                default:
                                    if(jobUnit.getJobType() != 0) {
                                        System.out.println("Error: MediaName must be set in JobUnit");
                                        return false;
                                    }
                                    break;
                            } // end switch
                        }
                        break;
                    case 16:
                        if(getValue()) {
                            setToFind();
                            // Options take a single name from S_JOBUNITOPTS or a 16-bit number.
                            // Combined names are not handled here, unlike APGROOM.
                            if((index = S_JOBUNITOPTS.index(ToFind)) != -1) {
                                jobUnit.setOptions(S_JOBUNITOPTS.elementAt(index).getKeywordID());
                            } else {
                                jobUnit.setOptions(convertUINT16(Value));
                            }
                        }
                        break;
                    case 83:
                        if(getValue()) {
                            jobUnit.setTapeSerialNumber(Value);
                        }
                        break;
                    case 51:
                        try {
                            if(getValue()) {
                                // The value holds a date token and a time token, separated by
                                // whitespace. A value with only one token makes the second
                                // nextToken() throw NoSuchElementException. That is logged, the
                                // exec time stays unset, and parsing of the block continues.
                                StringTokenizer next = new StringTokenizer(Value);
                                Date currentDate = RWDate(next.nextToken());
                                jobUnit.setExecTime(RWCollectableTime(currentDate, next.nextToken()));
                            }
                        } catch (NoSuchElementException ne) {
                            System.out.println("Error Job unit set execution time[" + Value + "]: " + ne.getMessage());
                        } catch (IllegalArgumentException ie) {
                            System.out.println("Error Job unit set execution time[" + Value + "]: " + ie.getMessage());
                        }
                        break;
                    default:
                        System.out.println("Invalid Token <AssignBlock_JOBUNIT>");
                        return false;
                } // end switch
            } else {
                invalidToken();
            }
        } // end while
        return true;
    } // END AssignBlock_JOBUNIT

    /**
     * Parses one EXCEPTIONDAY block. It shares the job type and option tables with JOBUNIT.
     */
    boolean AssignBlock_EXCEPTIONDAY(ASQExceptionDay exceptDay) {
        if(!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            System.out.println(
                "Error: Expecting '{' at Beginning of Block <EXCEPTIONDAY>");
            return false;
        }
        while(!(token = getNextToken()).equals("}")) {
            int index = MatchToken(BLK_EXCEPTIONDAY);
            if(index != -1) {
                TYPE_ID = S_EXCEPTDAY_KEYWORDS.elementAt(index).getTYPE_ID();

                switch(S_EXCEPTDAY_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 84:
                        try {
                            if(getValue()) {
                                // Same date-then-time split as the JOBUNIT exec time. A malformed
                                // value is logged and skipped rather than ending the block.
                                StringTokenizer next = new StringTokenizer(Value);
                                Date currentDate = RWDate(next.nextToken());
                                exceptDay.setExceptionTime(RWCollectableTime(currentDate, next.nextToken()));
                            }
                        } catch (NoSuchElementException ne) {
                            System.out.println("Error ExceptionDay set exception time[" + Value + "]: " + ne.getMessage());
                        } catch (IllegalArgumentException ie) {
                            System.out.println("Error ExceptionDay set execution time[" + Value + "]: " + ie.getMessage());
                        }
                        break;
                    case 1:
                        if(getValue()) {
                            setToFind();
                            if((index = S_JOBUNITTYPES.index(ToFind)) != -1) {
                                exceptDay.setJobType(S_JOBUNITTYPES.elementAt(index).getKeywordID());
                            } else {
                                exceptDay.setJobType(convertUINT16(Value));
                            }
                        } else {
                            // As in JOBUNIT, a missing job type value fails the EXCEPTIONDAY
                            // block.
                            System.out.println("Error: JobType must be set in ExceptionDay");
                            return false;
                        }
                        break;
                    case 16:
                        if(getValue()) {
                            setToFind();
                            if((index = S_JOBUNITOPTS.index(ToFind)) != -1) {
                                exceptDay.setOptions(S_JOBUNITOPTS.elementAt(index).getKeywordID());
                            } else {
                                exceptDay.setOptions(convertUINT16(Value));
                            }
                        }
                        break;
                    default:
                        System.out.println("Invalid Token <AssignBlock_EXCEPTIONDAY>");
                        return false;
                } // END switch
            } else {
                invalidToken();
            }
        } // END while
        return true;
    } // END AssignBlock_EXCEPTIONDAY

    /**
     * Parses one APGROOM block. Copies and months are 16-bit values, and options are 32-bit.
     */
    boolean AssignBlock_APGROOM(ASQGroom apGroom) {
        if(!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            System.out.println(
                "Error: Expecting '{' at Beginning of Block <APGroom>");
            return false;
        }
        while(!(token = getNextToken()).equals("}")) {
            int index = MatchToken(BLK_APGROOM);
            if(index != -1) {
                TYPE_ID = S_APGROOM_KEYWORDS.elementAt(index).getTYPE_ID();

                switch(S_APGROOM_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 71:
                        if(getValue()) {
                            apGroom.setCopies(convertUINT16(Value));
                        }
                        break;
                    case 53:
                        if(getValue()) {
                            apGroom.setMonths(convertUINT16(Value));
                        }
                        break;
                    case 16:
                        if(getValue()) {
                            // S_OPTIONS is pointed at the groom option table just before
                            // getOptions() runs, so the lookup uses APGROOM's names.
                            S_OPTIONS = S_APGROOMOPTIONS;
                            int options = getOptions();
                            // A result of 0 is taken to mean no named option matched, so the value
                            // is parsed as a raw 32-bit number. Unlike the other option fields,
                            // this one is not 16-bit.
                            if(options != 0) {
                                apGroom.setOptions(options);
                            } else {
                                apGroom.setOptions(convertUINT32(Value));
                            }
                        }
                        break;
                    case 138:
                        // A FILTERLIST failure aborts the groom block with false.
                        if(!AssignList_FILTERLIST(apGroom, ASQ_APGROOM)) {
                            System.out.println("Error processing list <FILTERLIST>");
                            return false;
                        }
                        break;
                    default:
                        System.out.println("Invalid Token <AssignBlock_APGROOM>");
                        return false;
                } // END switch
            } else {
                invalidToken();
            }
        } // END while
        return true;
    } // END AssignBlock_APGROOM

    /*
     * Parses the NODE, DISK and DISKITEM blocks of a job script into node, disk and disk item objects.
     * Each keyword is matched against a sorted keyword list, and the matched entry's keyword ID picks
     * the setter. The parser state is held in instance fields (token, Value, TYPE_ID, ToFind,
     * S_OPTIONS), so one instance parses one stream at a time.
     */
    /**
     * Fills a node from a brace-delimited block and returns false if the opening '{' is missing, a
     * nested list or block fails, or a matched keyword has no case here. A token that matches no
     * NODE keyword is reported and skipped, and parsing goes on. The loop ends only when the
     * closing '}' is read.
     */
    boolean AssignBlock_NODE(Object nodePtr)
    {
        // Not reset between keywords, so it keeps the last options value set in this block until a
        // later keyword assigns it again.
        int		nodeOptions = 0;
        int		index;
        
        ASQNode			asqNode = null;
        ASQDiskNode		diskNode = null;
        ASQUnixNode		unixNode = null;
        ASQTapeNode		tapeNode = null;
        ASQSybaseNode		sybaseNode = null;
        ASQOracleNode		oracleNode = null;
        ASQInformixNode	informixNode = null;
        ASQNetwareNode	netwareNode = null;
        ASQSnapShotNode	snapShotNode = null;
        ASQRestoreNode	restoreNode = null;
        ASQDBRestoreNode	DBrestNode = null;
        
        // Each type test runs on its own, so an object of a subtype can fill more than one of
        // these variables. Those it does not match stay null.
        if(nodePtr instanceof ASQNode)	
            asqNode = (ASQNode) nodePtr;
        if(nodePtr instanceof ASQDiskNode)	
            diskNode =	(ASQDiskNode) nodePtr;
        if(nodePtr instanceof ASQUnixNode)	
            unixNode =	(ASQUnixNode) nodePtr;
        if(nodePtr instanceof ASQTapeNode)	
            tapeNode =	(ASQTapeNode) nodePtr;
        if(nodePtr instanceof ASQSybaseNode)	
            sybaseNode =	(ASQSybaseNode) nodePtr;
        if(nodePtr instanceof ASQOracleNode)	
            oracleNode =	(ASQOracleNode) nodePtr;
        if(nodePtr instanceof ASQInformixNode)	
            informixNode =	(ASQInformixNode) nodePtr;
        if(nodePtr instanceof ASQNetwareNode)	
            netwareNode =	(ASQNetwareNode) nodePtr;
        if(nodePtr instanceof ASQSnapShotNode)	
            snapShotNode =	(ASQSnapShotNode) nodePtr;
        if(nodePtr instanceof ASQRestoreNode)	
            restoreNode =	(ASQRestoreNode) nodePtr;
        if(nodePtr instanceof ASQDBRestoreNode)	
            DBrestNode =	(ASQDBRestoreNode) nodePtr;
        
        // The token is stored in the field as well as compared, so later steps see the same token.
        if(!(token = getNextToken()).equals("{")) {			// Expect '{' to begin the block
            skipCurrentLine();
            System.out.println("Error: Expecting '{' at Beginning of Block <NODE>");
            return false;
        }
        
        while(	!(token = getNextToken()).equals("}"))	{	// <<<< BEGIN MAJOR WHILE LOOP >>>>
            if((index = MatchToken( BLK_NODE )) == -1) {		// Is it a valid <NODE> keyword ?
                invalidToken();
                continue;
            }
            
            // TYPE_ID must be taken from the same entry whose keyword ID is switched on below.
            TYPE_ID = S_NODE_KEYWORDS.elementAt(index).getTYPE_ID();
            
            switch(S_NODE_KEYWORDS.elementAt(index).getKeywordID()) {
                case 16 :	// Node options
                    // If getValue() fails the keyword is ignored and the loop goes on. When the
                    // option names give 0, Value is read as a number instead, so options can be
                    // written either as names or as a numeric value.
                    if(getValue()) {
                        S_OPTIONS = S_NODEOPTIONS;
                        if((nodeOptions = getOptions()) != 0)
                            asqNode.setOptions(nodeOptions);
                        else
                            asqNode.setOptions(convertUINT32(Value));
                    }
                    break;
                    
                case 101 :	// User name
                    if(getValue()) {
                        asqNode.setUserName(Value);
                    }
                    break;
                    
                case 102 :	// Password
                    if(getValue()) {
                        asqNode.setPassword(Value);
                    }
                    break;
                    
                case 120 :	// Actual node type of a restore node
                    if(getValue()) {
                        // The value is always read, even when the node type does not match, so the
                        // next token is a keyword again. Only type 25 nodes store it.
                        if(asqNode.getNodeType() == ASQNode.QJNT_RESTORE ) {
                            setToFind();
                            // A name found in S_NODETYPES is stored as its keyword ID. Any other
                            // text is read as a number.
                            if((index = S_NODETYPES.index(ToFind)) != -1 )
                                restoreNode.setActualNodeType(S_NODETYPES.elementAt( index ).getKeywordID());
                            else
                                restoreNode.setActualNodeType(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 121 :	// Node OS
                    if(getValue()) {
                        setToFind();
                        if((index = S_NODEOS.index(ToFind)) != -1 )
                            asqNode.setNodeOS(S_NODEOS.elementAt( index ).getKeywordID());
                        else
                            asqNode.setNodeOS(convertUINT32(Value));
                    }
                    break;
                    
                case 122 :	// Node OS version
                    if(getValue()) {
                        asqNode.setNodeOSver(Value);
                    }
                    break;
                    
                case 123 :	// Node name
                    if(getValue()) {
                        asqNode.setNodeName(Value);
                    }
                    break;
                    
                case 124 :	// Node address
                    if(getValue()) {
                        asqNode.setNodeAddress(Value);
                    }
                    break;
                    
                case 125 :	// Domain name
                    if(getValue()) {
                        asqNode.setNodeDomain(Value);
                    }
                    break;
                    
                case 126 :	// Priority (UINT16)
                    if(getValue()) {
                        asqNode.setPriority(convertUINT16(Value));
                    }
                    break;
                    
                case 127 :	// Device type (UINT16)
                    if(getValue()) {
                        setToFind();
                        if((index = S_DEVICETYPES.index(ToFind)) != -1 )
                            asqNode.setDeviceType(S_DEVICETYPES.elementAt( index ).getKeywordID());
                        else
                            asqNode.setDeviceType(convertUINT16(Value));
                    }
                    break;
                    
                case 128 :	// Before node
                    if(getValue()) {
                        asqNode.setBeforeNode(Value);
                    }
                    break;
                    
                case 129 :	// After node
                    if(getValue()) {
                        asqNode.setAfterNode(Value);
                    }
                    break;
                    
                case 130 :		// Before node wait (UINT16)
                    if(getValue()) {
                        asqNode.setBeforeNodeWait(convertUINT16(Value));
                    }
                    break;
                    
                case 131 :		// Unix options
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_WSUNIX){
                            // The option list depends on the job type: 1, 3, 5, 20 and 21 use
                            // S_UNIXOPTIONS. For any other job type getOptions() is not called and
                            // nodeOptions keeps its current value.
                            switch (current_JobType(-1)) {
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    S_OPTIONS = S_UNIXOPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                unixNode.setUnixOptions(nodeOptions);
                            else
                                unixNode.setUnixOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 132 :		// Sybase encrypt key
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_SYBASE) {
                            sybaseNode.setEncryptKey(Value);
                        }
                    }
                    break;
                    
                case 133 :		// Sybase options
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_SYBASE) {
                            // Job types 1, 3, 5, 20 and 21 use the _B_ list and job type 7 uses
                            // the _R_ list. The same split is used for Oracle and Informix below.
                            switch (current_JobType(-1)) {
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    S_OPTIONS = S_SYBASE_B_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case ASQJob.QJT_TAPERESTORE:
                                    S_OPTIONS = S_SYBASE_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                sybaseNode.setSybaseOptions(nodeOptions);
                            else
                                sybaseNode.setSybaseOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 134 :		// Sybase Dump Destination
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_SYBASE)
                            sybaseNode.setDumpFile(Value);
                    }
                    break;
                    
                case 135 :	// Oracle options
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_ORACLE) {
                            switch(current_JobType(-1)) {
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    S_OPTIONS = S_ORACLE_B_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case ASQJob.QJT_TAPERESTORE:
                                    S_OPTIONS = S_ORACLE_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                oracleNode.setOracleOptions(nodeOptions);
                            else
                                oracleNode.setOracleOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 136 :	// Informix options
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_INFORMIX) {
                            switch (current_JobType(-1)) {
                                case ASQJob.QJT_TAPEBACKUP:
                                case ASQJob.QJT_APTAPEBACKUP:
                                case ASQJob.QJT_APTAPEMAKEUP:
                                case ASQJob.QJT_ROTATIONTAPEBACKUP:
                                case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                    S_OPTIONS = S_INFORMIX_B_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case ASQJob.QJT_TAPERESTORE:
                                    S_OPTIONS = S_INFORMIX_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                informixNode.setInformixOptions(nodeOptions);
                            else
                                informixNode.setInformixOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 137 :	// SnapShot options
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_SNAPSHOT) {
                            S_OPTIONS = S_PLC_OPTIONS;
                            if((nodeOptions = getOptions()) != 0)
                                snapShotNode.setSnapShotOptions(nodeOptions);
                            else
                                snapShotNode.setSnapShotOptions(convertUINT32(Value));
                        }
                    }
                    break;
                    
                case 138 :		// Consists of N Blocks which belong to this attribute
                    // A failed FILTERLIST ends the whole NODE block with false, unlike an unknown
                    // token, which is skipped.
                    if(!AssignList_FILTERLIST( asqNode, ASQ_NODE )) {
                        System.out.println("Error processing list <FILTERLIST>");
                        return false;
                    }
                    break;
                    
                case 139 :				// Device List attribute to a NODE
                    if(!AssignList_DEVICELIST(asqNode)) {
                        System.out.println("Error processing list <DEVICELIST>");
                        return(false);
                    }
                    break;
                    
                case 140 :			// APGROOM block attribute to a NODE
                    // The groom object is attached to the disk node before its block is parsed, so
                    // it stays attached even when AssignBlock_APGROOM returns false.
                    apGroomPtr = new ASQGroom();
                    diskNode.setGroomInfo(apGroomPtr);
                    
                    if(!AssignBlock_APGROOM(apGroomPtr)) {
                        System.out.println("Error processing block <APGroom>");
                        return false;
                    }
                    break;
                    
                case 141 :		// Destination directory of restore node
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_RESTORE )
                            restoreNode.setDestinationDir( Value );
                    }
                    break;
                    
                case 142 :		// Username to login to DB to perform dbaccess
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE ) {
                            // Both fields are passed each time, so whichever of keywords 142 and
                            // 143 comes last sets the final pair. Until the other one arrives, the
                            // field holds its earlier value.
                            DBuser = Value;
                            DBrestNode.setDBuser(DBuser, DBpassword);
                        }
                    }
                    break;
                    
                case 143 :		// Password for the UserLogin to DB
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE ) {
                            DBpassword = Value;
                            DBrestNode.setDBuser(DBuser, DBpassword);
                        }
                    }
                    break;
                    
                case 144 :		// DBase FileSystemType
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE ) {
                            setToFind();
                            if((index = S_FILESYSTEM.index(ToFind)) != -1 )
                                DBrestNode.setFStype(S_FILESYSTEM.elementAt(index).getKeywordID());
                            else
                                DBrestNode.setFStype(convertUINT16(Value));
                        }
                    }
                    break;
                    
                case 145 :		// DBase RESTORE Options
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE ) {
                            // The list is chosen from the FStype set by keyword 144, so 144 must
                            // come before 145 in the script to take effect. With any other FStype,
                            // or when no option names match, setDBOptions() is not called, and
                            // unlike the other option keywords there is no numeric fallback.
                            switch(DBrestNode.getFStype()) {
                                // These FStype codes split into groups the same way as the disk
                                // types in AssignBlock_DISK: 10, 21 and 30 use Sybase; 11, 22 and
                                // 31 use Oracle; 12 and 32 use Informix.
                                case ASQDisk.QJDFS_OLD_SYBASE:
                                case ASQDisk.QJDFS_SYBASENATIVE:
                                case ASQDisk.QJDFS_SYBASE:
                                    S_OPTIONS = S_SYBASE_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case ASQDisk.QJDFS_OLD_ORACLE:
                                case ASQDisk.QJDFS_ORACLE8:
                                case ASQDisk.QJDFS_ORACLE:
                                    S_OPTIONS = S_ORACLE_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                                    
                                case ASQDisk.QJDFS_OLD_INFORMIX:
                                case ASQDisk.QJDFS_INFORMIX:
                                    S_OPTIONS = S_INFORMIX_R_OPTIONS;
                                    nodeOptions = getOptions();
                                    break;
                            }
                            if(nodeOptions != 0)
                                DBrestNode.setDBOptions(nodeOptions);
                        } 
                    }
                    break;
                    
                case 170 :			// Disk name of a restore node
                    if(getValue()) {
                        if(asqNode.getNodeType() == ASQNode.QJNT_RESTORE || asqNode.getNodeType() == ASQNode.QJNT_DBRESTORE )
                            restoreNode.setDiskName(Value);
                    }
                    break;
                    
                // The keyword was found in S_NODE_KEYWORDS but has no case here. This aborts the
                // block instead of being skipped.
                default :
                    System.out.println("Invalid Token <AssignBlock_NODE>");
                    return false;
            }
        } // while(	!(token = getNextToken()).equals("}"))
        
        return true;
    }

    /**
     * Fills a disk from a brace-delimited block. It follows the same rules as AssignBlock_NODE: a
     * missing '{', a failed nested list or an unhandled keyword ID returns false, and an unmatched
     * token is skipped.
     */
    boolean AssignBlock_DISK(ASQDisk asqDisk)
    {
        int	diskOptions = 0;
        int	dbaseProperty = 0;
        int	index;
        
        if(!(token = getNextToken()).equals("{")) {			// Expect '{' to begin the block
            skipCurrentLine();
            System.out.println("Error: Expecting '{' at Beginning of Block <DISK>");
            return false;
        }
        while(	!(token = getNextToken()).equals("}")) {	// <<<< BEGIN MAJOR WHILE LOOP >>>>
            if((index = MatchToken( BLK_DISK )) == -1) {		// Is it a valid <DISK> keyword ?
                invalidToken();
                continue;
            }
            
            TYPE_ID = S_DISK_KEYWORDS.elementAt(index).getTYPE_ID();
            
            switch(S_DISK_KEYWORDS.elementAt(index).getKeywordID()) {
                // Options depend on both the job type and getDiskType(), so a disk type given by
                // keyword 173 must come before this keyword to take effect. For job types other
                // than 1, 3, 5, 20, 21 and 7, getOptions() is not called and diskOptions keeps its
                // earlier value in this block. That value is 0 if no options keyword came before,
                // which leads to the numeric parse.
                case 16 :	// Disk options, chosen by job type and disk type
                    if(getValue()){
                        switch (current_JobType(-1)) {
                            
                            case ASQJob.QJT_TAPEBACKUP:
                            case ASQJob.QJT_APTAPEBACKUP:
                            case ASQJob.QJT_APTAPEMAKEUP:
                            case ASQJob.QJT_ROTATIONTAPEBACKUP:
                            case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                                switch(asqDisk.getDiskType()) {
                                    case ASQDisk.QJDFS_OLD_SYBASE:
                                    case ASQDisk.QJDFS_SYBASENATIVE:
                                    case ASQDisk.QJDFS_SYBASE:
                                        S_OPTIONS = S_SYBASE_B_OPTIONS;
                                        break;
                                    case ASQDisk.QJDFS_OLD_ORACLE:
                                    case ASQDisk.QJDFS_ORACLE8:
                                    case ASQDisk.QJDFS_ORACLE:
                                        S_OPTIONS = S_ORACLE_B_OPTIONS;
                                        break;
                                    case ASQDisk.QJDFS_OLD_INFORMIX:
                                    case ASQDisk.QJDFS_INFORMIX:
                                        S_OPTIONS = S_INFORMIX_B_OPTIONS;
                                        break;
                                    case 15:
                                        S_OPTIONS = S_PLC_OPTIONS;
                                        break;
                                    default:
                                        // With an unlisted disk type, jobs of type 1, 3, 5, 20 and
                                        // 21 use S_DISK_B_OPTIONS, while job type 7 falls back to
                                        // S_DISKOPTIONS below.
                                        S_OPTIONS = S_DISK_B_OPTIONS;
                                        break;
                                }
                                diskOptions = getOptions();
                                break;
                                
                            case ASQJob.QJT_TAPERESTORE:
                                switch(asqDisk.getDiskType()) {
                                    case ASQDisk.QJDFS_OLD_SYBASE:
                                    case ASQDisk.QJDFS_SYBASENATIVE:
                                    case ASQDisk.QJDFS_SYBASE:
                                        S_OPTIONS = S_SYBASE_R_OPTIONS;
                                        break;
                                    case ASQDisk.QJDFS_OLD_ORACLE:
                                    case ASQDisk.QJDFS_ORACLE8:
                                    case ASQDisk.QJDFS_ORACLE:
                                        S_OPTIONS = S_ORACLE_R_OPTIONS;
                                        break;
                                    case ASQDisk.QJDFS_OLD_INFORMIX:
                                    case ASQDisk.QJDFS_INFORMIX:
                                        S_OPTIONS = S_INFORMIX_R_OPTIONS;
                                        break;
                                    case 15:
                                        S_OPTIONS = S_PLC_OPTIONS;
                                        break;
                                    default:
                                        S_OPTIONS = S_DISKOPTIONS;
                                        break;
                                }
                                diskOptions = getOptions();
                                break;
                        }
                        
                        if(diskOptions != 0)
                            asqDisk.setOptions(diskOptions);
                        else
                            asqDisk.setOptions(convertUINT32(Value));
                    }
                    break;
                    
                case 101 :		// Disk user
                    if(getValue()) {
                        asqDisk.setUser(Value);
                    }
                    break;
                    
                case 126 :		// UINT16
                    if(getValue()) {
                        asqDisk.setPriority(convertUINT16(Value));
                    }
                    break;
                    
                case 138 :		// Consists of N Blocks which belong to this attribute
                    if(!AssignList_FILTERLIST( asqDisk, ASQ_DISK )) {
                        System.out.println("Error processing list <FILTERLIST>");
                        return false;
                    }
                    break;
                    
                case 146 :		// Attribute common to both object and disk
                    if(getValue()) {
                        // The same S_DBPROPERTY list is used for the disk property here and for
                        // the object property in AssignBlock_DISKITEM.
                        S_OPTIONS = S_DBPROPERTY;
                        
                        if((dbaseProperty = getOptions()) != 0)
                            asqDisk.setDBProperty(dbaseProperty);
                        else
                            asqDisk.setDBProperty(convertUINT32(Value));
                    }
                    break;
                    
                case 170 :			// Disk name
                    if(getValue()) {
                        asqDisk.setDiskName(Value);
                    }
                    break;
                    
                case 171 :			// Disk password
                    if(getValue()) {
                        asqDisk.setPassword(Value);
                    }
                    break;
                    
                case 172 :	// Second disk password
                    if(getValue()) {
                        asqDisk.setDiskPW2(Value);
                    }
                    break;
                    
                case 173 :			// UINT16
                    if(getValue()) {
                        setToFind();
                        // Disk type names are looked up in S_FILESYSTEM, so disk types share the
                        // codes used for the DB restore FStype.
                        if((index = S_FILESYSTEM.index(ToFind)) != -1 )
                            asqDisk.setDiskType(S_FILESYSTEM.elementAt(index).getKeywordID());
                        else
                            asqDisk.setDiskType(convertUINT16(Value));
                    }
                    break;
                    
                case 174 :	// Value is read and ignored
                    // Reading the value keeps the token stream aligned even though nothing is
                    // stored. The result of getValue() is not checked.
                    getValue();
                    break;
                    
                case 175 :		// UINT16
                    if(getValue()) {
                        asqDisk.setCompareFirstMB(convertUINT16(Value));
                    }
                    break;
                    
                case 176 :		// Encryption key
                    if(getValue()) {
                        asqDisk.setEncryptionKey(Value);
                    }
                    break;
                    
                case 177 :			// <disk>/BeforeDisk
                    if(getValue()) {
                        asqDisk.setBeforeDisk(Value);
                    }
                    break;
                    
                case 178 :			// <disk>/AfterDisk
                    if(getValue()) {
                        asqDisk.setAfterDisk(Value);
                    }
                    break;
                    
                case 179 :		// UINT16
                    if(getValue()) {
                        asqDisk.setBeforeDiskWait(convertUINT16(Value));
                    }
                    break;
                    
                case 180 :	// Each DISK element defined by a DISKITEM block
                    // A failed DISKITEMLIST ends the whole DISK block with false.
                    if(!AssignList_DISKITEMLIST( asqDisk )) {
                        System.out.println("Error processing list <DISKITEMLIST>");
                        return false;
                    }
                    break;
                    
                default :
                    System.out.println("Invalid Token <AssignBlock_DISK>");
                    return false;
            }
            
        } // while(	!(token = getNextToken()).equals("}"))
        
        return true;
    }

    /**
     * Fills one disk item from a brace-delimited block. A missing '{', a failed FILELIST or an
     * unhandled keyword ID returns false, and an unmatched token is skipped.
     */
    boolean AssignBlock_DISKITEM(ASQDiskItem diskItem) {
        int diskItemOptions = 0;
        int objectProperty = 0;
        int index;
        
        if(!(token = getNextToken()).equals("{")) {			// Expect '{' to begin the block
            skipCurrentLine();
            System.out.println("Error: Expecting '{' at Beginning of Block <DISKITEM>");
            return false;
        }
        
        while(	!(token = getNextToken()).equals("}"))	{	// <<<< BEGIN MAJOR WHILE LOOP >>>>
            if((index = MatchToken( BLK_DISKITEM )) == -1) {		// Is it a valid <DISKITEM> keyword ? 
                invalidToken();
                continue;
            }
            
            TYPE_ID = S_DISKITEM_KEYWORDS.elementAt(index).getTYPE_ID();
            
            switch(S_DISKITEM_KEYWORDS.elementAt(index).getKeywordID()) {
                case 16 :	// Disk item options
                    if(getValue()) {
                        S_OPTIONS = S_DISKITEMOPTIONS;
                        
                        // If the option names give 0, Value is read as a number instead.
                        if((diskItemOptions = getOptions()) != 0)
                            diskItem.setOptions(diskItemOptions);
                        else
                            diskItem.setOptions(convertUINT32(Value));
                    }
                    break;
                    
                case 146 :		// Attribute common to both Object and Disk
                    if(getValue()) {
                        S_OPTIONS = S_DBPROPERTY;
                        
                        if((objectProperty = getOptions()) != 0)
                            diskItem.setObjectProperty(objectProperty);
                        else
                            diskItem.setObjectProperty(convertUINT32(Value));
                    }
                    break;
                    
                case 190 :			// Disk item path
                    if(getValue()) {
                        diskItem.setPath(Value);
                    }
                    break;
                    
                case 191 :	// Value is read and ignored
                    // The value is consumed only to keep the next token a keyword. Nothing is
                    // stored.
                    getValue();
                    break;
                    
                case 193 :		// Consists of N element that belong to the DISKITEM
                    if(!AssignList_FILELIST( diskItem )) {
                        System.out.println("Error processing list <FILELIST>");
                        return false;
                    }
                    break;
                    
                default :
                    System.out.println("Invalid Token <AssignBlock_DISKITEM>");
                    return false;
            }
            
        } // while(	!(token = getNextToken()).equals("}"))
        
        return true;
    }

    /*
     * Parses job script blocks and lists into job, tape and filter objects. The current token, its
     * value and the active option table live in fields, so a method reads the state the previous call
     * left behind.
     */
//-------------------------------------------------

        boolean AssignBlock_TAPE(ASQTape tapePtr)
        {
            int index;

            // Every block must open with '{'. Otherwise the rest of the line is skipped and the
            // caller gets false.
            if (!((token = getNextToken()).equals("{"))) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <TAPE>");
                return false;
            }

            // Keyword/value pairs are read until the closing '}'. A setter runs only when getValue
            // succeeds, so a missing value leaves that field unchanged.
            while (!(token = getNextToken()).equals("}")) {
                // The index is read from S_TAPE_KEYWORDS, so the table MatchToken searches must be
                // in that table's order. Tokens that match nothing are reported and skipped, and
                // the block goes on.
                if ((index = MatchToken(BLK_TAPE)) != -1) {

                    // TYPE_ID is updated for every matched keyword before its value is read.
                    TYPE_ID = S_TAPE_KEYWORDS.elementAt(index).getTYPE_ID();

                    switch (S_TAPE_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 200:
                        if (getValue())
                            tapePtr.setDeviceGroup(Value);
                        break;
                    case 10:
                        if (getValue())
                            tapePtr.setMediaName(Value);
                        break;
                    case 201:
                        if (getValue())
                            tapePtr.setTapeName(Value);
                        break;
                    case 202:
                        if (getValue())
                            tapePtr.setTapeID(convertUINT32(Value));
                        break;
                    case 203:
                        if (getValue())
                            tapePtr.setTapeSeq(convertUINT16(Value));
                        break;
                    case 204:
                        if (getValue())
                            tapePtr.setSessionNumber(convertUINT16(Value));
                        break;
                    case 205:
                        if (getValue())
                            tapePtr.setQFABlockNumber(convertUINT32(Value));
                        break;
                    case 154:
                        if (getValue())
                            tapePtr.setSessionEndTime(convertUINT32(Value));
                        break;
                    case 83:
                        if (getValue())
                            tapePtr.setTapeSerialNumber(Value);
                        break;
                    case 213:
                        if (getValue())
                            tapePtr.setLocation(Value);
                        break;
                    case 173:
                        if (getValue()) {	
							setToFind();							 	
							// A file system may be given as a name from S_FILESYSTEM or as a
							// number. A name match wins, and its keyword ID is stored instead of
							// the text.
							if ((index = S_FILESYSTEM.index(ToFind)) != -1) 
								tapePtr.setFileSystem(S_FILESYSTEM.elementAt(index).getKeywordID());
							else
								tapePtr.setFileSystem(convertUINT16(Value));						
                        }
                        break;
                    case 190:
                        if (getValue())
                            tapePtr.setPath(Value);
                        break;
                    case 16:
                        if (getValue()) {	
							// S_OPTIONS is one shared field that getOptions reads, so it has to
							// point at this block's option table right before each call.
							S_OPTIONS = S_TAPEOPTIONS;
							int tapeOptions;
							// A result of 0 means no option name matched, so the value is then
							// parsed as a plain number. A value whose names combine to 0 is also
							// parsed numerically.
							if ((tapeOptions = getOptions()) != 0)
								tapePtr.setOptions(tapeOptions);
							else
                            	tapePtr.setOptions(convertUINT32(Value));
						}
						break;
                    case 207:
                        if (getValue())
                            tapePtr.setSessionPW(Value);
                        break;
                    case 206:
                        if (getValue())
                            tapePtr.setStreamNum(convertUINT16(Value));
                        break;
                    case 214:
                        // A failed nested list or block ends this block with false at once. The
                        // remaining tokens up to '}' are left unread.
                        if (!AssignList_TAPEITEMLIST(tapePtr)) {
                            System.out.println("Error processing list <TAPEITEMLIST>");
                            return false;
                        }
                        break;
                    case 138:
                        if (!AssignList_FILTERLIST(tapePtr, ASQ_TAPE)) {
                            System.out.println("Error processing list <FILTERLIST>");
                            return false;
                        }
                        break;
                    case 215:
                        // The extension is attached to the tape and kept in tapeXtensionPtr before
                        // its block is read, so after a parse error a partly filled extension
                        // stays on the tape.
                        tapePtr.setTapeXtension((tapeXtensionPtr = new ASQTapeXtension()));
                        if (!AssignBlock_TAPEXTENSION(tapeXtensionPtr)) {
                            System.out.println("Error processing block <TAPEXTENSION>");
                            return false;
                        }
                        break;
                    default:
                        // A keyword found in the tape table but without a case here aborts the
                        // whole block, unlike an unknown token.
                        System.out.println("Invalid Token <AssignBlock_TAPE>");
                        return false;
                    }
                }
                else
                    invalidToken();

            }
            return true;
        }
        boolean AssignBlock_TAPEITEM(ASQTapeItem tapeItemPtr)
        {
            int index;

            if (!((token = getNextToken()).equals("{"))) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <TAPEITEM>");
                return false;
            }

            while (!(token = getNextToken()).equals("}")) {
				if ((index = MatchToken(BLK_TAPEITEM)) != -1) {
					TYPE_ID = S_TAPEITEM_KEYWORDS.elementAt(index).getTYPE_ID();
					switch (S_TAPEITEM_KEYWORDS.elementAt(index).getKeywordID()) {
					case 222:
						if (getValue())
							tapeItemPtr.setFileOrDir(Value);
						break;
					case 16:
						if (getValue()) {
							S_OPTIONS = S_TAPEITEMOPTIONS;
							int tapeItemOptions;
							if ((tapeItemOptions = getOptions()) != 0)
								tapeItemPtr.setOptions(tapeItemOptions);
							else
								tapeItemPtr.setOptions(convertUINT32(Value));
						}
						break;
					case 220:
						if (getValue())
							tapeItemPtr.setChunkNum(convertUINT32(Value));
						break;
					case 221:
						if (getValue())
							tapeItemPtr.setChunkOffset(convertUINT32(Value));
						break;
					default:
						System.out.println("Error: Invalid ASQTapeItem token");
						return false;
					}
				}
				else
					invalidToken();
            }
            return true;
        }
        boolean AssignBlock_TAPEXTENSION(ASQTapeXtension tapeXtensionPtr)
		{
			int index;
			
			if (!((token=getNextToken()).equals("{"))) {
				skipCurrentLine();
				System.out.println("Error: Expecting '{' at Beginning of Block <TAPEXTENSION>");
				return false;
			}
			
			while (!(token = getNextToken()).equals("}")) {
				if ((index = MatchToken(BLK_TAPEXTENSION)) != -1) {
				TYPE_ID = S_TAPEXTENSION_KEYWORDS.elementAt(index).getTYPE_ID();
                switch (S_TAPEXTENSION_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 142:
                        if (getValue())
                            tapeXtensionPtr.setDBuser(Value);
                        break;
                    case 143:
                        if (getValue())
                            tapeXtensionPtr.setDBpw(Value);
                        break;
	                case 154:
						if (getValue()) 
				    		tapeXtensionPtr.setSessionEndTime(convertUINT32(Value));
						break;		   
		            case 16:
						if (getValue()) { 
							S_OPTIONS = S_TAPEXTENSIONOPTIONS;
							int tapeXtensionOptions;
							if ((tapeXtensionOptions = getOptions()) != 0)
	   		    				tapeXtensionPtr.setOptions(tapeXtensionOptions);
							else
								tapeXtensionPtr.setOptions(convertUINT32(Value));
						}
						break;	
					default:
                        System.out.println("Error: Invalid ASQTapeXtension token");
                        return false;
                    }
                }
                else
                    invalidToken();
            }
            return true;
        }
        boolean AssignBlock_FILTER(Object voidPtr)
        {
            int index;

            Date scriptDate = null;

            String Exclude = "EXCLUDE";

            ASQFilter Filter = null;
            ASQDirFilter dirFilter = null;
            ASQFileFilter fileFilter = null;
            ASQVolumeFilter volFilter = null;
            ASQAttributeFilter attrFilter = null;
            ASQTimeFilter timeFilter = null;
            ASQBeforeTimeFilter BTFilter = null;
            ASQAfterTimeFilter ATFilter = null;
            ASQWithinTimeFilter WTFilter = null;
            ASQBetweenTimeFilter betFilter = null;

            // One object can pass several of these checks, so more than one typed reference may
            // point at it. Each case below uses the reference that fits filterType() or
            // getTRtype().
            if (voidPtr instanceof ASQFilter)
                Filter = (ASQFilter)voidPtr;
            if (voidPtr instanceof ASQDirFilter)
                dirFilter = (ASQDirFilter)voidPtr;
            if (voidPtr instanceof ASQFileFilter)
                fileFilter = (ASQFileFilter)voidPtr;
            if (voidPtr instanceof ASQVolumeFilter)
                volFilter =	(ASQVolumeFilter)voidPtr;
            if (voidPtr instanceof ASQAttributeFilter)
                attrFilter = (ASQAttributeFilter)voidPtr;
            if (voidPtr instanceof ASQTimeFilter)
                timeFilter = (ASQTimeFilter)voidPtr;
            if (voidPtr instanceof ASQBeforeTimeFilter)
                BTFilter = (ASQBeforeTimeFilter)voidPtr;
            if (voidPtr instanceof ASQAfterTimeFilter)
                ATFilter = (ASQAfterTimeFilter)voidPtr;
            if (voidPtr instanceof ASQWithinTimeFilter)
                WTFilter = (ASQWithinTimeFilter)voidPtr;
            if (voidPtr instanceof ASQBetweenTimeFilter)
                betFilter = (ASQBetweenTimeFilter)voidPtr;

            if (!((token=getNextToken()).equals("{"))) {
                skipCurrentLine();
                System.out.println("Error: Expecting '{' at Beginning of Block <FILTER>");
                return false;
            }

            while (!(token = getNextToken()).equals("}")) {
                if ((index = MatchToken(BLK_FILTER)) != -1) {

					TYPE_ID = S_FILTER_KEYWORDS.elementAt(index).getTYPE_ID();

                    switch (S_FILTER_KEYWORDS.elementAt(index).getKeywordID()) {
                    case 156:
                        if (getValue())
                            switch(Filter.filterType()) {
                            case ASQFilter.ASFT_VOLUME:
                                volFilter.setFilterString(Value);
                                break;
                            case ASQFilter.ASFT_FILEPATTERN:
                                fileFilter.setFilterString(Value);
                                break;
                            case ASQFilter.ASFT_DIRPATTERN:
                                dirFilter.setFilterString(Value);
                                break;
                            }
                        break;
                    case 155:
                        if (getValue())
                            if (Exclude.equalsIgnoreCase(Value))
                                Filter.setInclExcl(ASQFilter.QJIE_EXCLUDE);
                        break;
                    case 159:
                        if (getValue()) {
                            // Attributes apply only when filterType() is 5. They may be names from
                            // S_FATTRIBUTES or a number.
                            if (Filter.filterType() == ASQFilter.ASFT_ATTRIBUTE) {
								S_OPTIONS = S_FATTRIBUTES;
								int fAttributes;
								if ((fAttributes = getOptions()) != 0)
                                	attrFilter.setAttributes(fAttributes);
								else
									attrFilter.setAttributes(convertUINT32(Value));
							}
                        }
                        break;
                    case 153:
                        // A missing token raises NoSuchElementException, and a bad date or time is
                        // expected as IllegalArgumentException. Both are only printed, the filter
                        // keeps its earlier time, and the block keeps parsing.
                        try {
                            if (getValue()) {
                                if (Filter.filterType() == ASQFilter.ASFT_TIMERANGE) {
                                    StringTokenizer st = new StringTokenizer(Value);
                                    // Only a value containing '/' is read as a date followed by a
                                    // time. Without one, the first token is the time, and
                                    // scriptDate keeps whatever it last held in this block: null
                                    // at first, or a date set by an earlier end-time keyword.
                                    if (Value.indexOf("/") != -1) {
                                        scriptDate = RWDate(st.nextToken());
                                    }
                                    switch(timeFilter.getTRtype()) {
                                    case ASQTimeFilter.ASTMRT_BEFORE:
                                        BTFilter.setTime(RWCollectableTime(scriptDate, st.nextToken()));
                                        break;
                                    case ASQTimeFilter.ASTMRT_AFTER:
                                        ATFilter.setTime(RWCollectableTime(scriptDate, st.nextToken()));
                                        break;
                                    case ASQTimeFilter.ASTMRT_BETWEEN:
                                        betFilter.setStartTime(RWCollectableTime(scriptDate, st.nextToken()));
                                        break;
                                    case ASQTimeFilter.ASTMRT_WITHIN:
                                        // The within-type filter converts the whole value as a
                                        // count, not the next token.
                                        WTFilter.setTimeUnits(convertUINT16(Value));
                                        break;
                                    }
                                }
                            }
                        }
                        catch (NoSuchElementException e) {
                            System.out.println("Error Filter Start Time: " + e.getMessage());
                        }
                        catch (IllegalArgumentException e) {
                            System.out.println("Error Filter Start Time: " + e.getMessage());
                        }
                        break;
                    case 154:
                        try {
                            if (getValue()) {
                                if (Filter.filterType() == ASQFilter.ASFT_TIMERANGE) {
                                    StringTokenizer st = new StringTokenizer(Value);
                                    // Unlike the start time, the end value must always begin with
                                    // a date token, with no check for '/'; a lone time token is
                                    // taken as the date.
                                    scriptDate = RWDate(st.nextToken());
                                    switch(timeFilter.getTRtype()) {
                                    case ASQTimeFilter.ASTMRT_BETWEEN:
                                        betFilter.setEndTime(RWCollectableTime(scriptDate, st.nextToken()));
                                        break;
                                    case ASQTimeFilter.ASTMRT_WITHIN:
                                        WTFilter.setTimeUnits(convertUINT16(Value));
                                        break;
                                    }
                                }
                            }
                        }
                        catch (NoSuchElementException e) {
                            System.out.println("Error Filter Script Date: " + e.getMessage());
                        }
                        catch (IllegalArgumentException e) {
                            System.out.println("Error Filter Script Date: " + e.getMessage());
                        }
                        break;
                    case 152:
                        if (getValue()) {
                            if (Filter.filterType() == ASQFilter.ASFT_TIMERANGE) {
								setToFind();
								// The TR attribute may be a name from S_TRATTRIBUTE or a number. A
								// name match stores its keyword ID.
								if ((index = S_TRATTRIBUTE.index(ToFind)) != -1)
									timeFilter.setTRattribute(S_TRATTRIBUTE.elementAt(index).getKeywordID());
								else
									timeFilter.setTRattribute(convertUINT32(Value));
							}
                        }
                        break;
                    case 82:
                        if (getValue()) {
                            // A time unit type applies only to time filters whose TRtype is 3.
                            if (Filter.filterType() == ASQFilter.ASFT_TIMERANGE && timeFilter.getTRtype() == ASQTimeFilter.ASTMRT_WITHIN) {
								setToFind();
								if ((index = S_TIMEUNITTYPE.index(ToFind)) != -1) 
									WTFilter.setTimeUnitType(S_TIMEUNITTYPE.elementAt(index).getKeywordID());
								else
									WTFilter.setTimeUnitType(convertUINT32(Value));
                            }
						}
                        break;
                    case 150:
                        // value is read and ignored
                        getValue();
                        break;
                    // As with 150, the value must still be consumed so that it is not taken for
                    // the next keyword.
                    case 151:
                        getValue();
                        break;
                    // Matched filter keywords without a case are ignored. This block returns false
                    // only when the opening '{' is missing.
                    default:
                        break;
                    }
                }
                else
                    invalidToken();
            }
            return true;
        }
        boolean AssignList_SOURCELIST(ASQJob jobPtr)
		{
			String NODE = "Node";
		
			// Only the field that matches the job's class is assigned here. The other job fields
			// keep whatever they held before.
			if (jobPtr instanceof ASQBackupJob) 
				BackupJob = (ASQBackupJob)jobPtr;
			if (jobPtr instanceof ASQRestoreJob)
				RestoreJob = (ASQRestoreJob)jobPtr;
			if (jobPtr instanceof ASQCompareJob)
				CompareJob = (ASQCompareJob)jobPtr;
		
			if (!((token = getNextToken()).equals("{"))) {
				skipCurrentLine();
				System.out.println("Error: Expecting '{' at Beginning of List <SOURCELIST>");
				return false;
			}
		
			while (!(token= getNextToken()).equals("}")) {
				// Only "Node" entries, in any case, are handled. Other tokens in the list are
				// passed over without an error.
				if (NODE.equalsIgnoreCase(token)) {
					// The node-type switch below reads CURRENT_NODETYPE straight after this call.
					getAndSetType(KEY_NODETYPE);
					// Job types 1, 3, 5, 20 and 21 pick a node class by node type and add it to
					// BackupJob. Types 7 and 11 add a tape node, and 8 and 14 call setSource
					// rather than addSourceNode.
					switch (jobPtr.jobType()) {
						case ASQJob.QJT_TAPEBACKUP:
            			case ASQJob.QJT_APTAPEBACKUP:
            			case ASQJob.QJT_APTAPEMAKEUP:
            			case ASQJob.QJT_ROTATIONTAPEBACKUP:
            			case ASQJob.QJT_ROTATIONTAPEMAKEUP:
	                		// A node type not listed here adds no node, and its block is not read.
	                		switch(CURRENT_NODETYPE) {
                        		case ASQNode.QJNT_WSMAC:
                            		ASQMacNode MacNodePtr;
                            		// Each node is added to the job before its block is parsed, so
                            		// a failed block leaves a partly filled node in the job.
                            		BackupJob.addSourceNode((MacNodePtr = new ASQMacNode("MacNode")));
                            		if (!AssignBlock_NODE(MacNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case ASQNode.QJNT_WSUNIX:
                            		ASQUnixNode UnixNodePtr;
                            		BackupJob.addSourceNode((UnixNodePtr = new ASQUnixNode("UnixNode")));
                            		if (!AssignBlock_NODE(UnixNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case ASQNode.QJNT_NTAGENT:
                            		ASQWinNTNode WinNTNodePtr;
                            		BackupJob.addSourceNode((WinNTNodePtr = new ASQWinNTNode("WinNTNode")));
                            		if (!AssignBlock_NODE(WinNTNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case ASQNode.QJNT_NWAGENT:
                            		ASQNetwareNode NetwareNodePtr;
                            		BackupJob.addSourceNode((NetwareNodePtr = new ASQNetwareNode("NetwareNode")));
                            		if (!AssignBlock_NODE(NetwareNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case ASQNode.QJNT_OS2AGENT:
                            		ASQOS2Node OS2NodePtr;
                            		BackupJob.addSourceNode((OS2NodePtr = new ASQOS2Node("OS2Node")));
                            		if (!AssignBlock_NODE(OS2NodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                            	case ASQNode.QJNT_NDS:
                            		ASQNDSNode NDSNodePtr;
                            		BackupJob.addSourceNode((NDSNodePtr = new ASQNDSNode("NDSNode")));
                            		if (!AssignBlock_NODE(NDSNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;   
                        		case ASQNode.QJNT_FTP:
                            		ASQFTPNode FTPNodePtr;
                            		BackupJob.addSourceNode((FTPNodePtr = new ASQFTPNode("FTPNode")));
                            		if (!AssignBlock_NODE(FTPNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;   
                        		case ASQNode.QJNT_WINAGENT:
                            		ASQWindowsNode WindowsNodePtr;
                            		BackupJob.addSourceNode((WindowsNodePtr = new ASQWindowsNode("WindowsNode")));
                            		if (!AssignBlock_NODE(WindowsNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;  
                        		case ASQNode.QJNT_WIN95AGENT:
                            		ASQWin95Node Win95NodePtr;
                            		BackupJob.addSourceNode((Win95NodePtr = new ASQWin95Node("Win95Node")));
                            		if (!AssignBlock_NODE(Win95NodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                        		case ASQNode.QJNT_SYBASE:
                            		ASQSybaseNode SybaseNodePtr;
                            		BackupJob.addSourceNode((SybaseNodePtr = new ASQSybaseNode("SybaseNode")));
                            		if (!AssignBlock_NODE(SybaseNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;	
                        		case ASQNode.QJNT_SNAPSHOT:
                            		ASQSnapShotNode SnapNodePtr;
                            		BackupJob.addSourceNode((SnapNodePtr = new ASQSnapShotNode("SnapShotNode")));
                            		if (!AssignBlock_NODE(SnapNodePtr)) {
                                		System.out.println("Error processing block <NODE>");
								    		return false;
                            		}
                            		break;
                            }
                            break;
                    	case ASQJob.QJT_TAPERESTORE:
                        	ASQTapeNode TapeNodePtr;
                        	RestoreJob.addSourceNode((TapeNodePtr = new ASQTapeNode("TapeNode")));
                        	if (!AssignBlock_NODE(TapeNodePtr)) {
                            	System.out.println("Error processing block <NODE>");
						    		return false;
                        	}
                        	break;
                    	case ASQJob.QJT_MERGETAPE:
                        	ASQTapeNode TapeNodePtr1;
                        	MergeJob.setSource((TapeNodePtr1 = new ASQTapeNode("TapeNode")));
                        	if (!AssignBlock_NODE(TapeNodePtr1)) {
                            	System.out.println("Error processing block <NODE>");
								return false;
                        	}
                        	break;
                    	case ASQJob.QJT_SCANTAPE:
                        	ASQTapeNode TapeNodePtr2;
                        	ScanJob.setSource((TapeNodePtr2 = new ASQTapeNode("TapeNode")));
                        	if (!AssignBlock_NODE(TapeNodePtr2)) {
                            	System.out.println("Error processing block <NODE>");
						    	return false;
                        	}
                        	break;
						case ASQJob.QJT_COMPARE:
							ASQTapeNode TapeNodePtr3;
							CompareJob.addSourceNode((TapeNodePtr3 = new ASQTapeNode("TapeNode")));
							if (!AssignBlock_NODE(TapeNodePtr3)) {
								System.out.println("Error processing block <NODE>");
								return false;
							}
							break;
                    	default:
                        	// Any other job type ends the list with false.
                        	System.out.println("Error: Invalid Job Type SOURCELIST");
                        	return false;
                    }
                }
            }
            return true;
        }

    /*
     * Reads a job script held in fileInMemory and builds job, node, filter, device and schedule
     * objects from it. Parsing state such as token, Value and the CURRENT_ fields lives in fields
     * shared by all methods, so one instance must not parse two scripts at once.
     */
/////////////////////////////////
   // LIST PROCESSING FUNCTIONS              //
    //                                        //
    ///////////////////////////////////////////

   //////////////////////////////////////////////////
    //                                              //
    //         DESTLIST: BACKUP/RESTORE/TAPE        //
    //                                              //
    //////////////////////////////////////////////////
   boolean AssignList_DESTLIST(ASQJob asqJob)
   {
      String NODE = new String("Node");

      if(asqJob instanceof ASQBackupJob) {
         // These fields outlive the call, and the job-type switch below reads them. Each job type
         // must therefore come with its matching class: 1, 3, 5, 20 and 21 with an ASQBackupJob, 7
         // with an ASQRestoreJob, and 11 with an ASQCompareJob.
         BackupJob = (ASQBackupJob)asqJob;
      }
      if(asqJob instanceof ASQRestoreJob) {
         RestoreJob = (ASQRestoreJob)asqJob;
      }
      if(asqJob instanceof ASQCompareJob) {
         CompareJob = (ASQCompareJob)asqJob;
      }

      token = getNextToken();

      // Nothing has been added to the job yet when this check fails.
      if(!(token.equals("{"))) {
         skipCurrentLine();
         System.out.println("Error: Expecting '{' at Beginning of List <DESTLIST>");
         return(false);
      }

      // token is a shared field; this loop reassigns it before every test. Tokens other than
      // "Node" are passed over.
      while(!((token = getNextToken()).equals("}"))){

         ASQTapeNode tapeNodePtr;           // types 1, 3, 5, 20, 21
         ASQRestoreNode restoreNode;        // types 7
         ASQDBRestoreNode DBrestNode;       // types 7
         ASQMacNode macNodePtr;             // types 11
         ASQNetwareNode netwareNodePtr;     // types 11
         ASQWinNTNode winNTNodePtr;         // types 11
         ASQUnixNode unixNodePtr;           // types 11
         ASQOS2Node os2NodePtr;             // types 11
         ASQWin95Node win95NodePtr;         // types 11
         ASQWindowsNode winNodePtr;         // types 11
         ASQNDSNode ndsNodePtr;             // types 11
         ASQFTPNode ftpNodePtr;             // types 11
         ASQSybaseNode sybaseNodePtr;       // types 11
         ASQSnapShotNode snapNodePtr;       // types 11

         if(NODE.equalsIgnoreCase(token)){

            switch(asqJob.jobType()) {

               // For BACKUP + TAPE job types

               case ASQJob.QJT_TAPEBACKUP:
               case ASQJob.QJT_APTAPEBACKUP:
               case ASQJob.QJT_APTAPEMAKEUP:
               case ASQJob.QJT_ROTATIONTAPEBACKUP:
               case ASQJob.QJT_ROTATIONTAPEMAKEUP:
                  tapeNodePtr = new ASQTapeNode("TapeNode");
                  // The node is attached to the job before its block is parsed, so on a parse
                  // failure the partly filled node stays on the job.
                  BackupJob.setDestination(tapeNodePtr);
                  if(!AssignBlock_NODE(tapeNodePtr)) {
                     System.out.println("Error processing block <NODE>");
                     return(false);
                  }
                  break;

               // For RESTORE job type

               case ASQJob.QJT_TAPERESTORE:
                  // Runs first because the switch below branches on CURRENT_NODETYPE.
                  getAndSetType(KEY_NODETYPE);
                  switch(CURRENT_NODETYPE){
                     case ASQNode.QJNT_DBRESTORE: // all database nodes...
                        DBrestNode = new ASQDBRestoreNode("DBrestoreNode");
                        RestoreJob.addDestNode(DBrestNode);
                        if(!AssignBlock_NODE(DBrestNode)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     default:  // all other nodes...
                        restoreNode = new ASQRestoreNode("restoreNode");
                        RestoreJob.addDestNode(restoreNode);
                        if(!AssignBlock_NODE(restoreNode)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;
                  }
                  break;

               // For COMPARE job type

               case ASQJob.QJT_COMPARE:
                  getAndSetType(KEY_NODETYPE);
                  switch(CURRENT_NODETYPE){

                     case ASQNode.QJNT_WSUNIX:
                        unixNodePtr = new ASQUnixNode("UnixNode");
                        CompareJob.setDestination(unixNodePtr);
                        if(!AssignBlock_NODE(unixNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_NWAGENT:
                        netwareNodePtr = new ASQNetwareNode("NetwareNode");
                        CompareJob.setDestination(netwareNodePtr);
                        if(!AssignBlock_NODE(netwareNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_NTAGENT:
                        winNTNodePtr = new ASQWinNTNode("WinNTNode");
                        CompareJob.setDestination(winNTNodePtr);
                        if(!AssignBlock_NODE(winNTNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_WSMAC:
                        macNodePtr = new ASQMacNode("MacNode");
                        CompareJob.setDestination(macNodePtr);
                        if(!AssignBlock_NODE(macNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_OS2AGENT:
                        os2NodePtr = new ASQOS2Node("OS2Node");
                        CompareJob.setDestination(os2NodePtr);
                        if(!AssignBlock_NODE(os2NodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_WIN95AGENT:
                        win95NodePtr = new ASQWin95Node("Win95Node");
                        CompareJob.setDestination(win95NodePtr);
                        if(!AssignBlock_NODE(win95NodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_WINAGENT:
                        winNodePtr = new ASQWindowsNode("WindowsNode");
                        CompareJob.setDestination(winNodePtr);
                        if(!AssignBlock_NODE(winNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_NDS:
                        ndsNodePtr = new ASQNDSNode("NDSNode");
                        CompareJob.setDestination(ndsNodePtr);
                        if(!AssignBlock_NODE(ndsNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_FTP:
                        ftpNodePtr = new ASQFTPNode("FTPNode");
                        CompareJob.setDestination(ftpNodePtr);
                        if(!AssignBlock_NODE(ftpNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_SYBASE:
                        sybaseNodePtr = new ASQSybaseNode("SybaseNode");
                        CompareJob.setDestination(sybaseNodePtr);
                        if(!AssignBlock_NODE(sybaseNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case ASQNode.QJNT_SNAPSHOT:
                        snapNodePtr = new ASQSnapShotNode("SnapShotNode");
                        CompareJob.setDestination(snapNodePtr);
                        if(!AssignBlock_NODE(snapNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     // An unknown node type for a compare job ends the whole list with false. An
                     // unknown job type below only prints and keeps reading.
                     default:
                        System.out.println("invalid dest NodeType!!");
                        return(false);

                  }     // end Switch Case:
                  break;

               // job types without a destination list
               case ASQJob.QJT_MERGETAPE:
               case ASQJob.QJT_SCANTAPE:
                  break;

               // This prints but does not return false, so the loop keeps reading up to "}" and
               // the method then returns true.
               default:
                  System.out.println("Error: Invalid Job Type DESTLIST");

            } // END: switchCase
         } // END: if NODE=
      }
      return(true);
   }

   //////////////////////////////////////////////////
    //                                              //
    //                 DEVICELIST                   //
    //                                              //
    //////////////////////////////////////////////////
   boolean AssignList_DEVICELIST(Object devicePtr)
   {
      String DISK = new String("Disk");
      String TAPE = new String("Tape");

      ASQDiskNode diskNode = null;
      ASQTapeNode tapeNode = null;

      // At most one of diskNode and tapeNode is set. A "Disk" entry needs an ASQDiskNode and a
      // "Tape" entry needs an ASQTapeNode, because the add calls below go through that variable.
      if(devicePtr instanceof ASQDiskNode) {
         diskNode = (ASQDiskNode)devicePtr;
      }
      if(devicePtr instanceof ASQTapeNode) {
         tapeNode = (ASQTapeNode)devicePtr;
      }

      token = getNextToken();

      if(!(token.equals("{"))) {
         skipCurrentLine();
         System.out.println("Error: Expecting '{' at Beginning of List <DEVICELIST>");
         return(false);
      }

      while(!((token = getNextToken()).equals("}"))){

         ASQDisk disk;
         ASQTape tape;

         if(DISK.equalsIgnoreCase(token)) {
            disk = new ASQDisk();
            diskNode.addDisk(disk);
            if(!AssignBlock_DISK(disk)){
               System.out.println("Error processing block <DISK>");
               return(false);
            }
         } else if (TAPE.equalsIgnoreCase(token)){

            tape = new ASQTape();
            tapeNode.addTape(tape);
            if(!AssignBlock_TAPE(tape)) {
               System.out.println("Error processing block <TAPE>");
               return(false);
            }
         }
      }

      return(true);
   }

   //////////////////////////////////////////
    //                                      //
    //               JOBUNITLIST            //
    //                                      //
    //////////////////////////////////////////
   boolean AssignList_JOBUNITLIST(ASQJobMask jobMask)
   {
      String JOBUNIT = new String("JobUnit");

      token = getNextToken();

      if(!(token.equals("{"))) {
         skipCurrentLine();
         System.out.println("Error: Expecting '{' at Beginning of List <JOBUNITLIST>");
         return(false);
      }

      while(!((token = getNextToken()).equals("}"))){

         // This local hides the field of the same name, so the field is not changed here.
         ASQJobUnit jobUnitPtr;

         if(JOBUNIT.equalsIgnoreCase(token))
         {

            jobUnitPtr = new ASQJobUnit();
            jobMask.addJobUnit(jobUnitPtr);
            if(!AssignBlock_JOBUNIT(jobUnitPtr)) {
               System.out.println("Error processing block <JOBUNIT>");
               return(false);
            }
         }
      }

      return(true);
   }

   //////////////////////////////////////////
    //                                      //
    //              EXCEPTDAYLIST           //
    //                                      //
    //////////////////////////////////////////
   boolean AssignList_EXCEPTDAYLIST(Object voidPtr, int KEYTAG)
   {

      String EXCEPTIONDAY = new String("ExceptionDay");

      ASQRotationSchedule rotSched = null;
      if(voidPtr instanceof ASQRotationSchedule) {
         rotSched = (ASQRotationSchedule)voidPtr;
      }

      ASQAutoPilotSchedule apSched = null;
      if(voidPtr instanceof ASQAutoPilotSchedule) {
         apSched = (ASQAutoPilotSchedule)voidPtr;
      }

      token = getNextToken();

      if(!(token.equals("{"))) {
         skipCurrentLine();
         System.out.println("Error: Expecting '{' at Beginning of List <EXCEPTDAYLIST>");
         return(false);
      }

      ASQExceptionDay exceptDayPtr;
      while(!((token = getNextToken()).equals("}"))){

         if(EXCEPTIONDAY.equalsIgnoreCase(token))
         {
            exceptDayPtr = new ASQExceptionDay();

            // KEYTAG must match the class of voidPtr: 8 with an ASQRotationSchedule, 9 with an
            // ASQAutoPilotSchedule. An empty list returns true whatever KEYTAG is, since the check
            // only runs per entry.
            switch(KEYTAG){
               case ASQ_ROTSCHEDULE:   // rotation schedule
                  rotSched.addExceptionDay(exceptDayPtr);
                  break;
               case ASQ_APSCHEDULE:   // autopilot schedule
                  apSched.addExceptionDay(exceptDayPtr);
                  break;
               default:
                  System.out.println("invalid KEYTAG!!!");
                  return(false);
            }

            // The day is already on its schedule when its block is parsed, so a failed block
            // leaves it attached.
            if(!AssignBlock_EXCEPTIONDAY(exceptDayPtr)) {
               System.out.println("Error processing block <EXCEPTIONDAY>");
               return(false);
            }
         }
      }

      return(true);
   }

   //////////////////////////////////////////
    //                                      //
    //             DISKITEMLIST             //
    //                                      //
    //////////////////////////////////////////

   boolean AssignList_DISKITEMLIST(ASQDisk asqDisk)
   {
      String DISKITEM = new String("DiskItem");

      token = getNextToken();

      if(!(token.equals("{"))) {
         skipCurrentLine();
         System.out.println("Error: Expecting '{' at Beginning of List <DISKITEMLIST>");
         return(false);
      }

      while(!((token = getNextToken()).equals("}"))){

         ASQDiskItem diskItem;

         if(DISKITEM.equalsIgnoreCase(token))
         {
            diskItem = new ASQDiskItem();
            asqDisk.addDiskItem(diskItem);
            if(!AssignBlock_DISKITEM(diskItem)) {
               System.out.println("Error processing block <DISKITEM>");
               return(false);
            }
         }
      }

      return(true);
   }

   //////////////////////////////////////////
    //                                      //
    //             TAPEITEMLIST             //
    //                                      //
    //////////////////////////////////////////

   boolean AssignList_TAPEITEMLIST(ASQTape tape)
   {
      String TAPEITEM = new String("TapeItem");

      token = getNextToken();

      if(!(token.equals("{"))) {
         skipCurrentLine();
         System.out.println("Error: Expecting '{' at Beginning of List <TAPEITEMLIST>");
         return(false);
      }

      while(!((token = getNextToken()).equals("}"))){

         ASQTapeItem tapeItem;

         if(TAPEITEM.equalsIgnoreCase(token))
         {
            tapeItem = new ASQTapeItem();
            tape.addTapeItem(tapeItem);
            if(!AssignBlock_TAPEITEM(tapeItem)) {
               System.out.println("Error processing block <TAPEITEM>");
               return(false);
            }
         }
      }

      return(true);
   }

   //////////////////////////////////////////
    //                                      //
    //                FILTERLIST            //
    //                                      //
    //////////////////////////////////////////
   boolean AssignList_FILTERLIST(Object voidPtr,int KEYTAG)
   {
      String FILTER = new String("Filter");
      ASQDisk asqDisk = null;
      if(voidPtr instanceof ASQDisk) {
         asqDisk = (ASQDisk)voidPtr;
      }
      ASQTape asqTape = null;
      if(voidPtr instanceof ASQTape) {
         asqTape = (ASQTape)voidPtr;
      }
      ASQGroom asqGroom = null;
      if(voidPtr instanceof ASQGroom) {
         asqGroom = (ASQGroom)voidPtr;
      }
      ASQNode asqNode = null;
      if(voidPtr instanceof ASQNode) {
         asqNode = (ASQNode)voidPtr;
      }

      ASQBackupJob backupJob = null;
      if(voidPtr instanceof ASQBackupJob) {
         backupJob = (ASQBackupJob)voidPtr;
      }
      ASQRestoreJob restoreJob = null;
      if(voidPtr instanceof ASQRestoreJob) {
         restoreJob = (ASQRestoreJob)voidPtr;
      }

      token = getNextToken();

      if(!(token.equals("{"))) {
         skipCurrentLine();
         System.out.println("Error: Expecting '{' at Beginning of List <FILTERLIST>");
         return(false);
      }

      while(!((token = getNextToken()).equals("}"))){

         ASQFilter filterPtr;
         ASQVolumeFilter volFilter;
         ASQFileFilter fileFilter;
         ASQDirFilter dirFilter;
         ASQBeforeTimeFilter beforeTFilter;
         ASQAfterTimeFilter afterTFilter;
         ASQBetweenTimeFilter betweenTFilter;
         ASQWithinTimeFilter withinTFilter;
         ASQAttributeFilter attribFilter;

         if(FILTER.equalsIgnoreCase(token))
         {
            // Runs before the switch, which reads CURRENT_FILTERTYPE. For type 4, a second call
            // fills CURRENT_TIMERANGETYPE.
            getAndSetType(KEY_FILTERTYPE);

            switch(CURRENT_FILTERTYPE){

               case ASQFilter.ASFT_VOLUME:
                  volFilter = new ASQVolumeFilter();
                  filterPtr = volFilter;

                  break;

               case ASQFilter.ASFT_FILEPATTERN:
                  fileFilter = new ASQFileFilter();
                  filterPtr = fileFilter;

                  break;

               case ASQFilter.ASFT_DIRPATTERN:
                  dirFilter = new ASQDirFilter();
                  filterPtr = dirFilter;

                  break;

               case ASQFilter.ASFT_TIMERANGE:

                  getAndSetType(KEY_TRTYPE);

                  switch(CURRENT_TIMERANGETYPE){

                     case ASQTimeFilter.ASTMRT_BEFORE:
                        beforeTFilter = new ASQBeforeTimeFilter();
                        filterPtr = beforeTFilter;

                        break;

                     case ASQTimeFilter.ASTMRT_AFTER:
                        afterTFilter = new ASQAfterTimeFilter();
                        filterPtr = afterTFilter;

                        break;

                     case ASQTimeFilter.ASTMRT_BETWEEN:
                        betweenTFilter = new ASQBetweenTimeFilter();
                        filterPtr = betweenTFilter;

                        break;

                     case ASQTimeFilter.ASTMRT_WITHIN:
                        withinTFilter = new ASQWithinTimeFilter();
                        filterPtr = withinTFilter;

                        break;

                     default:
                        return(false);
                  }

                  break;

               case ASQFilter.ASFT_ATTRIBUTE:
                  attribFilter = new ASQAttributeFilter();
                  filterPtr = attribFilter;

                  break;

               // Type 6, unknown filter types and unknown time-range types all end the list with
               // false and print nothing.
               case ASQFilter.ASFT_NDS:
                  return(false);

               default:
                  return(false);

            }

            // KEYTAG picks the owner and must match the class of voidPtr: 1 ASQDisk, 2 ASQTape, 4
            // ASQBackupJob, 5 ASQRestoreJob, 6 ASQNode, 10 ASQGroom. Any other KEYTAG still parses
            // the filter but attaches it nowhere.
            switch(KEYTAG) {
                case ASQ_DISK:
                    asqDisk.addFilter(filterPtr);
                    break;
                case ASQ_TAPE:
                    asqTape.addFilter(filterPtr);
                    break;
                case ASQ_BACKUPJOB:
                    backupJob.addFilter(filterPtr);
                    break;
                case ASQ_RESTOREJOB:
                    restoreJob.addFilter(filterPtr);
                    break;
                case ASQ_NODE:
                    asqNode.addFilter(filterPtr);
                    break;
                case ASQ_APGROOM:
                    asqGroom.addFilter(filterPtr);
                    break;
                default:
                    break;
            }

            // The filter is attached before its block is parsed, so a failed block leaves it on
            // its owner.
            if(!AssignBlock_FILTER(filterPtr)) {
               System.out.println("Error processing block <FILTER>");
               return(false);
            }
         }
      }

      return(true);
   }

   //////////////////////////////////////////
    //                                      //
    //                 FILELIST             //
    //                                      //
    //////////////////////////////////////////

   boolean AssignList_FILELIST(ASQDiskItem diskItem)
   {

      String FILE = new String("File");
      // TYPE_ID is a field, so it stays 13 after this call returns.
      TYPE_ID = 13;

      token = getNextToken();

      if(!(token.equals("{"))) {
         skipCurrentLine();
         System.out.println("Error: Expecting '{' at Beginning of List <FILELIST>");
         return(false);
      }

      while(!((token = getNextToken()).equals("}"))){

         if(FILE.equalsIgnoreCase(token))
         {
            // A File entry whose value is not read is skipped rather than treated as an error.
            if(getValue())
            {
               diskItem.addFile(Value);
            }
         }

      }

      return(true);
   }

   //////////////////////////
    // Utility functions   //
    /////////////////////////

   int getJobType() {
      // Scans ahead to the first "JobType" token read while currentLine is non-empty, then takes
      // its value. Returns -1 if the file ends first. Both exits rewind the buffer so that full
      // parsing starts at the top.
      final String jobType = new String("JobType");
      do {
         token = getNextToken();

         if(token.compareTo("ENDOFFILE") == 0){
            fileInMemory.curpos = 0;   // start at beginning of file
            return(-1);
         }

         // A lone "=" in currentLine is consumed so that the scan can go on past it.
         if(currentLine.equals("="))
         {
            getEquals();
         }
      } while(!(jobType.equalsIgnoreCase(token))||(currentLine.length() == 0));

      getEquals();
      Value = getNextToken();

      int index;
      int JOB_TYPE;
      RWColToken toFind = new RWColToken(Value,0,0);

      // Named job types resolve through S_JOBTYPES, which is static and must already be filled.
      // Anything else is read as a number, so "0x14" gives 20 and an unparsable value gives 0.
      if((index = S_JOBTYPES.index(toFind)) != -1)
      {
         JOB_TYPE = S_JOBTYPES.elementAt(index).getKeywordID();
      }
      else
      {
         JOB_TYPE = convertUINT16(Value);
      }
      fileInMemory.curpos = 0;   // start at beginning of file
      return(JOB_TYPE);
   }

   /**
    * -1 is the read sentinel: it returns the stored JobType unchanged. So -1 itself can never be
    * stored.
    */
   private int current_JobType(int jobtype)
   {
      if(jobtype == (-1))
         return(JobType);
      else {
         JobType = jobtype;
         return(jobtype);
      }
   }

   /**
    * There is no 16-bit range check: "70000" returns 70000 and "-5" returns -5. Any parse failure
    * returns 0, which looks the same as a literal "0". A null Value throws from indexOf, since
    * only NumberFormatException is caught.
    */
   int convertUINT16(String Value) {
      int i;
      try {
         if((Value.indexOf("0x") == -1) && (Value.indexOf("0X") == -1)){

            i = Integer.parseInt(Value);
         }
         else {
            // The prefix test matches "0x" or "0X" anywhere in the string, but only the first two
            // characters are dropped. So "0x1F" gives 31, while "10x5" leaves "x5", which fails to
            // parse and yields 0.
            Value = Value.substring(2,Value.length());
            i = Integer.parseInt(Value,16);
            }
        return(i);
      }
      catch (NumberFormatException e) {
         System.out.println (e.getMessage());
         return(0);
         }
   };

   /**
    * This parses into a signed int, so hex values above 0x7FFFFFFF, such as "0xFFFFFFFF", fail and
    * return 0.
    */
   int convertUINT32(String Value)
   {
      int l;
      try {
         if((Value.indexOf("0x") == -1) && (Value.indexOf("0X") == -1)){

            l = Integer.parseInt(Value);
            }
         else {
            Value = Value.substring(2,Value.length());
            l = Integer.parseInt(Value,16);
            }
         return(l);
      }
      catch (NumberFormatException e) {
         System.out.println (e.getMessage());
         return(0);
      }
   };

   /**
    * Decimal only: "0x10" fails and returns 0.
    */
   int convertULONG(String Value) {
      int l;
      try {
         l = Integer.parseInt(Value);
         return(l);
      }
      catch (NumberFormatException e) {
         System.out.println (e.getMessage());
         return(0);
      }
   };
/*
* converts a string containing a time to a Date, via RWTime
*/

   Date convertToRWTime(Date d,String s)
   {

      return(RWTime(d, s));
   }

///////////////////////////
    //   INITIALIZER  FUNCTIONS   //
    ///////////////////////////

/**********************************************************************/
    //  Fills all keyword vectors once; later calls do nothing.
    /**********************************************************************/
   int initVectors() {
      // The flag is set only after every init_ call has returned, so if one throws, the next call
      // runs all of them again. Because the flag is static, one run serves every instance.
      if(!vectorsInitialized){
         init_ASQJOB();
         init_SCHEDULE();
         init_APGROOM();
         init_JOBMASK();
         init_TIME();
         init_JOBUNIT();
         init_EXCEPTDAY();
         init_OPENFILE();
         init_FAX();
         init_EMAIL();
         init_PRINTQ();
         init_FILTER();
         init_NODE();
         init_DISK();
         init_DISKITEM();
         init_TAPE();
         init_TAPEITEM();
         init_TAPEXTENSION();
         init_SCRIPTOPTIONS();
         init_JOBTYPES();
         init_JOBSTATUS();
         init_ONCONFLICTMETHODS();
         init_RESTOREVIEWS();
         init_SCHEDULETYPES();
         init_JOBOPTIONS();
         init_BACKUPOPTIONS();
         init_RESTOREOPTIONS();
         init_SCANOPTIONS();
         init_EMAILTYPES();
         init_OFACTIONS();
         init_OFMETHODS();
         init_SKIPDAYS();
         init_APOPTIONS();
         init_APMETHODS();
         init_APGROOMOPTIONS();
         init_JOBUNITTYPES();
         init_JOBUNITOPTIONS();
         init_NODETYPES();
         init_NODEOS();
         init_DEVICETYPES();
         init_NODEOPTIONS();
         init_UNIXOPTIONS();
         init_FILESYSTEM();
         init_DISKOPTIONS();
         init_DISK_B_OPTIONS();
         init_DISKITEMOPTIONS();
         init_SYBASE_B_OPTIONS();
         init_SYBASE_R_OPTIONS();
         init_ORACLE_B_OPTIONS();
         init_ORACLE_R_OPTIONS();
         init_INFORMIX_B_OPTIONS();
         init_INFORMIX_R_OPTIONS();
         init_PLC_OPTIONS();
         init_DBPROPERTY();
         init_TAPEMETHODS();
         init_SPANTAPEMETHODS();
         init_TAPEOPTIONS();
         init_TAPEITEMOPTIONS();
         init_TAPEXTENSIONOPTIONS();
         init_FILTERTYPES();
         init_TIMERANGETYPES();
         init_INCLUDEEXCLUDE();
         init_TRATTRIBUTE();
         init_TIMEUNITTYPE();
         init_FATTRIBUTES();
         init_TAPEPREFIX();
         init_TIMETYPES();
         init_MERGESCANTYPE();
         init_INVALIDTOKENS();
         vectorsInitialized = true;
      }
      // Always returns 0, whether or not the vectors were built on this call.
      return 0;
   }

   /**
    * Inserts the first keys entries of keywordArray. keys must not exceed keywordArray.length, and
    * 0 inserts nothing. The four helpers differ only in the vector type they take.
    */
   void initializeVector(RWGOrderedVector vecPtr, RWColToken[] keywordArray, int keys) {
      for(int i=0;i<keys;i++) {
         vecPtr.insert(keywordArray[i]);
      }
   }

   void initializeSVector(RWGSortedVector vecPtr, RWColToken[] keywordArray, int keys) {
      for(int i=0;i<keys;i++) {
         vecPtr.insert(keywordArray[i]);
      }
   }
   void addItemsToVector(RWGOrderedVector vecPtr, RWColToken[] keywordArray, int keys) {
      for(int i=0;i<keys;i++) {
         vecPtr.insert(keywordArray[i]);
      }
   }

   void addItemsToSVector(RWGSortedVector vecPtr, RWColToken[] keywordArray, int keys) {
      for(int i=0;i<keys;i++) {
         vecPtr.insert(keywordArray[i]);
      }
   }

}
