package cai.arcserve.backend.jobscript;

import cai.util.Debug;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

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
        Debug.out(262144, "DateString: " + x.toString());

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

}
