/*
 * Holds the English text shown by the Database Manager and Media Pool Manager windows as public
 * string constants: button captions, tab and panel titles, field labels, packed table headings,
 * progress messages, sentence fragments and error messages. Nothing is computed. Each value is a
 * compile-time constant, so Java copies it into every class that reads it, and a changed value
 * only appears after those classes are recompiled. Several entries carry leading or trailing
 * spaces, escaped quotes or line breaks, and read correctly only once joined with other text. Some
 * entries share identical text under different names.
 */
package cai.arcserve.database;

/**
 * Holds constants only: it declares no methods and no instance state, so there is no reason to
 * create an instance.
 */
public class StrConst 
{
	/**
	 * A plain status word, with no colon or padding, unlike the field labels further down.
	 */
	public static final String Ready = "Ready";

	/**
	 * Button captions. Texts equal to other constants here, such as RefreshBtn and Refresh, are
	 * separate fields, so changing one leaves the other as it was.
	 */
	public final static String ConfigureBtn = "Configure";
	public final static String ViewBtn = "View";
	public final static String MoveBtn = "Move";
	public final static String UpdateBtn = "Update";
	public final static String AddBtn = "Add";
	/**
	 * The client and job variants name what is acted on, while AddBtn, ModifyBtn and DeleteBtn
	 * give only the bare verb.
	 */
	public final static String AddRHostBtn = "Add Client";
	public final static String ModifyBtn = "Modify";
	public final static String ModifyJob = "Modify Job Comment";
	public final static String ModifyRHost = "Modify Client";
	public final static String DeleteBtn = "Delete";
	public final static String DeleteRHost = "Delete Client";
	public final static String DeleteJob = "Delete Job";
	public final static String DeleteMedia = "Delete Media";
	public final static String RefreshBtn = "Refresh";

	/**
	 * Tab titles. DBSummaryPanel has the same text as MediaSummary and TapeSummary, yet each is an
	 * independent constant.
	 */
	public final static String DBSummaryPanel = "Summary";
	public final static String JobPanel = "Job";
	public final static String DBMediaPanel = "Media";
	public final static String MediaPoolPanel = "Media Pool";
	public final static String DBHostPanel = "Clients";

	/**
	 * The unit, MBytes, is part of this heading's text, so the value labels below carry no unit of
	 * their own.
	 */
	public final static String	SpaceSummary = "Space Information (MBytes)";
	/**
	 * These labels end in trailing spaces so that values written after them start at one column
	 * when shown in a fixed-width font.
	 */
	public final static String	TotalSpace = "File System Size:         ";
	public final static String	DBSize = "ARCserveIT Database Size:   ";
	public final static String	DBHole = "Other Application Size:   ";
	public final static String	Other = "Other:                    ";

	public final static String	RecordSummary = "Record Summary            ";
	/**
	 * Each count label is padded to 26 characters. For example, "Number of Jobs:" is 15 characters
	 * plus 11 spaces, and "Number of Detail Records:" is 25 plus 1. A new label has to keep that
	 * width to stay aligned.
	 */
	public final static String	NumberOfTapes =   "Number of Media:          ";
	public final static String	NumberOfJobs =    "Number of Jobs:           ";
	public final static String	NumberOfWS =      "Number of Workstations:   ";
	public final static String	NumberOfSession = "Number of Sessions:       ";
	public final static String	NumberOfMPools =  "Number of Media Pools:    ";
	public final static String	NumberOfDetails = "Number of Detail Records: ";

	/**
	 * MediaSummary through MediaFiles are sub-tab names for a media record. Summary and Files
	 * repeat texts also held by DBSummaryPanel, TapeSummary, FilesPanel and TapeFiles.
	 */
	public final static String	TapeDetails = "Media Details:          ";
	public final static String	MediaSummary = "Summary";
	public final static String	MediaLongList = "Long List";
	public final static String	MediaStatistics = "Statistics";
	public final static String	MediaFiles = "Files";

	public final static String OK = "OK";
	public final static String Cancel = "Cancel";
	public final static String Help = "Help";

	/**
	 * Labels for file and session details. Most end in a colon so a value can follow on the same
	 * row.
	 */
	public final static String Property = "Property:";
	public final static String Path = "Path:";
	public final static String Name = "Name:";
	public final static String Attribute = "Attribute:";
	public final static String SessSummary = "";
	public final static String SrcDir = "Source Directory:";
	public final static String HostName = "Host Name:";
	public final static String SessNo = "Session Number:";
	public final static String StartTime = "Start Time:";
	public final static String EndTime = "End Time:";
	public final static String SessType = "Session Type:";
	public final static String SessFlags = "Session Flags:";
	public final static String SessMethod = "Session Method:";
	public final static String SessStatus = "Session Status:";
	public final static String Summary = "Summary:";
	public final static String Components = "Components:";
	public final static String CurrentPanel = "Current Media Statistics:";

	/**
	 * Window title and menu texts. Refresh here and RefreshBtn above have the same text but are
	 * separate fields.
	 */
	public final static String DatabaseManagerTitle = "Database Manager";
	public final static String File = "File";
	public final static String Refresh = "Refresh";
	public final static String DatabaseHelp = "Database Manager Help";
	public final static String Table_of_Contents = "Table of Contents";
	public final static String Index = "Index";
	public final static String About = "About ARCserveIT";
	public final static String Close = "Close";

	/**
	 * Texts for starting, stopping and pausing services, with one name for each of the three
	 * services: queue, media and database.
	 */
	public final static String StartAllDaemons = "Start All Services";
	public final static String StopAllDaemons = "Stop All Services";
	public final static String QSDaemon = "Queue Service";
	public final static String MSDaemon = "Media Service";
	public final static String DSDaemon = "Database Service";
	public final static String StartDaemon = "Start Service";
	public final static String StopDaemon = "Stop Service";
	public final static String PauseDaemon = "Pause Service";

	/**
	 * CannotConnectToAsdbd and FailDBConnection hold the same sentence, so keeping their wording
	 * alike means editing both.
	 */
	public final static String CannotConnectToAsdbd = "Failed to connect to Database Service";

	/**
	 * A long message kept as one string with no line breaks, so any wrapping is left to whatever
	 * displays it.
	 */
	public final static String MediaInMPoolSaveSet = 
		"This media is protected in save set of a media pool. It should be moved out of save set before it can be deleted.";
	
	/**
	 * Tab names for the detail area. These are bare nouns rather than the colon-ended label style
	 * used for fields.
	 */
	public final static String DetailPanel = "Details";
	public final static String LogPanel = "Log";
	public final static String FilesPanel = "Files";
	public final static String JobSummary					=	"Job";
	public final static String SessionSummary			=	"Session";
	public final static String TapeSummary					=	"Summary";
	public final static String TapeStatistics			=	"Statistics";
	public final static String TapeFiles					=	"Files";
	public final static String TapeStats				=	"Media";
	public final static String TapeSessionStats			=	"Session";

	/**
	 * Switching and DatabaseServiceChangeState end in a space so that a word can be appended
	 * directly. For example, DatabaseServiceChangeState + DOWN reads "Database Service just went
	 * down".
	 */
	public final static String Switching				=	"Switching to ";
	public final static String DatabaseServiceChangeState	=	"Database Service just went ";
	public final static String UP				=	"up";
	public final static String DOWN			=	"down";
	public final static String ReConnectToAsdbd = "Trying to connect to Database Service";
	public final static String StartAsdbdFirst = "Need to start Database Service first";

	/**
	 * Three pieces of one question. ConfirmMoveMedia1 ends in an escaped double quote and a space,
	 * and ConfirmMoveMedia2 and ConfirmMoveMedia3 carry spaces on both sides, so names slot in
	 * between them without extra spacing.
	 */
	public final static String ConfirmMoveMedia1 = "Are you sure you want to move \" ";
	public final static String ConfirmMoveMedia2 = " from ";
	public final static String ConfirmMoveMedia3 = " to ";

	// MPool
	public final static String MediaPoolManagerTitle = "Media Pool Manager";
	/**
	 * Window, dialog and help titles for the media pool screens.
	 */
	public final static String MediaPoolInformation = "Media Pool Information";
	public final static String MediaPoolManagerHelp = "Media Pool Manager Help";

	public final static String MediaPoolSaveSetInformation = "Media Pool Save Set Information";
	public final static String MediaPoolScratchSetInformation = "Media Pool Scratch Set Information";
	/**
	 * Labels for the media pool properties form, from SetName to RetentionPeriod. Each ends in a
	 * colon, and RetentionPeriod names its unit, days, inside the text.
	 */
	public final static String SetName = "Set Name:";
	public final static String MediaPoolName = "Media Pool Name:";
	public final static String OwnerName = "Owner Name:";
	public final static String CreateDate = "Create Date:";
	public final static String BaseSerialNumber = "Base Serial Number:";
	public final static String NextSerialNumber = "Next Serial Number:";
	public final static String MaximumSerialNumber = "Maximum Serial Number:";
	public final static String SerialNumberIncrements = "Serial Number Increments:";
	public final static String MinimumSaveSetCopies = "Minimum Save Set Copies:";
	public final static String RetentionPeriod = "Retention Period (Days):";

	public final static String MediaInformation = "Media Information";
	/**
	 * Labels for one medium's details. MediaInformation has the same text as MediaInformationLabel
	 * further down, but the two are separate fields.
	 */
	public final static String MediaName = "Media Name:";
	public final static String MediaID = "Media ID:";
	public final static String SequenceNumber = "Sequence Number:";
	public final static String MediaType = "Media Type:";
	public final static String MediaStatus = "Media Status:";
	public final static String LocationStatus = "Location Status:";
	public final static String SerialNumber = "Serial Number:";

	/**
	 * Starts with two spaces, so it reads as a separate sentence when placed after another
	 * message.
	 */
	public final static String CannotContinue =		"  Unable to complete the request.";
	public final static String CannotGetSerialNum = "Failed to obtain serial number information from Database Service.";
	public final static String MissingMPoolName = "Need to supply media pool name.";
	/**
	 * The limit quoted in these four messages, 2147483647, is Integer.MAX_VALUE (2^31 - 1), the
	 * largest value a Java int can hold.
	 */
	public final static String BSNIsTooBig = "Base Serial Number can not exceed 2147483647.";
	public final static String NSNIsTooBig = "Next Serial Number can not exceed 2147483647.";
	public final static String MSNIsTooBig = "Maximum Serial Number can not exceed 2147483647.";
	public final static String SNIIsTooBig = "Serial Number Increments can not exceed 2147483647.";
	/**
	 * Taken together, these texts describe the ordering base <= next <= maximum. For example, base
	 * 100, next 150 and maximum 1000 fits it, while base 200 with next 150 is the case
	 * BSNIsBiggerThanNSN describes.
	 */
	public final static String BSNIsBiggerThanMSN ="Base Serial Number can not be bigger than Maximum Serial Number.";
	public final static String BSNIsBiggerThanNSN ="Base Serial Number can not be bigger than Next Serial Number.";
	public final static String NSNIsBiggerThanMSN ="Next Serial Number can not be bigger than Maximum Serial Number.";
	/**
	 * Both messages quote the field name with escaped double quotes inside the Java string.
	 */
	public final static String RetentionShouldBeInt = "\"Retention\" must be an integer";
	public final static String MinSaveCopyShouldBeInt = "\"Minimum Save Set Copies\" must be an integer.";
	public final static String CannotAddMPool = 
		"Failed to add media pool to database due to connection problem.";
	public final static String CannotAddMedia = 
		"Failed to add media to media pool due to connection problem.";
	public final static String NoMediaIsSelected = "No media is selected.";
	/**
	 * FailedToModifyMediaPool and CannotModifyMediaPool end in a space, so further detail can be
	 * appended directly.
	 */
	public final static String FailedToModifyMediaPool = "Failed to modify media pool. ";
	public final static String CannotModifyMediaPool =
		"Failed to modify media pool due to connection problem. ";


	// job manager
	public final static String JobHostTableHeading = "ID|Type|Status|Owner Name|Set Name";
	/**
	 * Column headings packed into one string with '|' between them. RHostTableHeading holds two
	 * columns and MediaTableHeading five, and splitting on '|' yields them in the order written.
	 */
	public final static String RHostTableHeading = "Host Name|IP Address";
	public final static String MediaTableHeading = "Name|ID|Serial Number|Sequence Number|Destroyed";

	/**
	 * Job detail labels. Type is the only one in this group without a trailing colon.
	 */
	public final static String JobInformationLabel = "Job Information";
	public final static String ID = "ID:";
	public final static String MissedNodes = "Missed Nodes:";
	public final static String MissedVolumes = "Missed Volumes:";
	public final static String MissedFiles = "Missed Files:";
	public final static String Comment = "Comment:";
	public final static String Status = "Status:";
	public final static String Type = "Type";

	public final static String FileInformationLabel = "File Information";
	public final static String ModificationTime = "Modification Time:";
	public final static String Size = "Size:";

	public final static String ClientInformationLabel = "Client machine";
	/**
	 * MachineName is separate from HostName in the session labels above and has different text.
	 */
	public final static String MachineName = "Machine Name:";
	public final static String IPAddress = "IP address:";
	public final static String OSType = "OS Type:";
	public final static String MachineType = "Machine Type:";
	public final static String NetworkingType = "Networking Type:";
	public final static String HardwareType = "Hardware Type:";
	public final static String OSDescription = "OS Description:";
	public final static String OSVersion = "OS Version:";

	public final static String MediaInformationLabel = "Media Information";
	/**
	 * Labels for a medium's format history. Destroyed pairs with the Yes and No constants further
	 * down.
	 */
	public final static String FormatCode = "Format Code:";
	public final static String TimesFormatted = "Times Formatted:";
	public final static String Destroyed = "Destroyed:";

	public final static String LifeInformationLabel = "Life Information";
	/**
	 * Date labels covering a medium's life, from first format to destruction.
	 */
	public final static String FirstFormatDate = "First Format Date:";
	public final static String LastFormatDate = "Last Format Date:";
	public final static String ExpirationDate = "Expiration Date:";
	public final static String LastAccessedDate = "Last Accessed Date:";
	public final static String LastOverwrittenDate = "Last Overwritten Date:";
	public final static String DestroyedDate = "Destroyed Date:";

	public final static String CurrentMediaStatisticsLabel = "Current Media Statistics";
	/**
	 * Error and usage counters. KBytesWritten names its unit in the text, and
	 * CurrentMediaStatisticsLabel differs from CurrentPanel only by CurrentPanel's trailing colon.
	 */
	public final static String MediumError 	= "Medium Error:";
	public final static String SoftReadError = "Soft Read Error:";
	public final static String SoftWriteError = "Soft Write Error:";
	public final static String KBytesWritten = "KBytes Written:";
	public final static String UsageTime = "Usage time:";
	public final static String ReadPasses = "Read Passes:";
	public final static String WritePasses = "Write Passes:";

	public final static String TotalMediaStatisticsLabel = "Total Media Statistics";

	// media status
	public final static String ON_LINE = "ON_LINE";
	/**
	 * From ON_LINE to BAD, each value is identical to its field name. NA, Yes and No are the only
	 * entries here whose value differs from their name.
	 */
	public final static String ON_SITE = "ON_SITE";
	public final static String OFF_SITE = "OFF_SITE";
	public final static String UNKNOWN = "UNKNOWN";
	public final static String NORMAL = "NORMAL";
	public final static String READ_ONLY = "READ_ONLY";
	public final static String BAD = "BAD";
	public final static String NA = "N/A";
	public final static String Yes = "Yes";
	public final static String No = "No";

	// summary
	public final static String TotalFileSystemSpace = "Total File System Space";
	/**
	 * Category names for space figures. TotalFileSystem differs from TotalFileSystemSpace by its
	 * last word.
	 */
	public final static String AvailableDiskSpace = "Available Disk Space";
	public final static String ARCserveDatabaseSpace = "ARCserveIT Database";
	public final static String OtherApplications = "Other Applications";
	public final static String FreeSpace = "Free Space";
	public final static String TotalFileSystem = "Total File System";

	public final static String FailDBConnection = "Failed to connect to Database Service";
	/**
	 * Progress messages. Most end in "..."; several, such as RetrieveSession and EnumerateJob,
	 * also end in a space, so text appended after them stays separated.
	 */
	public final static String EnumerateSessionFiles = "Enumerating files in this session...";
	public final static String RetrieveSession = "Retrieving session information... ";
	public final static String RetrieveFile = "Retrieving file information...";

	public final static String EnumerateJob = "Enumerating job records... ";
	public final static String EnumerateJobSessions = "Enumerating job sessions...";
	public final static String RetrieveJob = "Retrieving job information... ";

	// media
	public final static String MediaRecords = "Media Records";
	public final static String EnumerateMedia = "Enumerating media records... ";
	public final static String EnumerateMediaSessions = "Enumerating media sessions...";
	public final static String RetrieveMedia = "Retrieving media information...";

	// client
	public final static String ClientRecords = "Client Records";
	public final static String EnumerateClients = "Enumerating client records... ";
	public final static String RetrieveClient = "Retrieving client information...";

	public final static String RetrieveSummary = "Retrieving summary information ...";

	// Add RHost
	public final static String MissingName = "Need to supply client machine name";
	/**
	 * Validation messages for adding a client. In source, the backslash listed in
	 * IllegalCharInName is written as the escape \\.
	 */
	public final static String IllegalCharInName = "Client machine name cannot contain /, \\ or :";
	public final static String InvalidIP = "IP address is not valid";

	// Media Pool Assign media
	public final static String MoveMediaTitle = "Move selected Media to Media Pool";
	/**
	 * Texts for moving media between pools. AssignMedia and AssignMediaButton hold the same text
	 * under different names.
	 */
	public final static String MoveMedia = "Move Media";
	public final static String AddMediaPool = "Add Media Pool";
	public final static String AssignMedia = "Assign Media";

	public final static String DeleteMediaPool = "Delete Media Pool";
	public final static String DeletePoolMedia = "Delete Media";
	public final static String ModifyMediaPool = "Modify Media Pool";
	public final static String MediaPools = "Media Pools";
	public final static String AvailableMedia = "Available Media";
	public final static String AssignedTo = "<< Assigned to";
	public final static String CannotAssignMedia =
		"Can not assign the media to media pool due to connection problem";
	/**
	 * Four '|'-separated column headings, in the same packed format as the table headings above.
	 */
	public final static String AddMPoolDialogHeading = 
		"Name|Serial Number|Media ID|Sequence Number";
	/**
	 * Distinct from NoMediaIsSelected, which ends in a period; this one does not.
	 */
	public final static String NoMediaSelected = "No media is selected";
	public final static String SaveSet = "Save Set";
	public final static String ScratchSet = "Scratch Set";
	/**
	 * Confirmation and title texts for moving media between pools and sets.
	 */
	public final static String IdenticalMediaPoolandSet = "Identical Media Pool and Set";
	public final static String ConfirmMovingMedia = "Confirm moving media";

	public final static String MediaPoolRecords = "Media Pool Records";
	/**
	 * Progress messages for loading pool records, sets and the media in a set.
	 */
	public final static String EnumeratingPools = "Enumerating media pool records... ";
	public final static String EnumeratingPoolSets = "Enumerating media pool sets...";
	public final static String EnumeratingPoolMedia = "Enumerating media in this set... ";
	public final static String RetrievingPool = "Retrieving media pool information...";
	public final static String RetrievingPoolSet = "Retrieving media pool set information... ";
	public final static String RetrievingPoolMedia = "Retrieving media information...";
	public final static String NewPoolButton = "New Pool";
	public final static String AssignMediaButton = "Assign Media";
	/**
	 * ConfirmDeleteMedia1 ends in a space and ConfirmDeleteMedia2 starts without one, so whatever
	 * sits between them supplies the space before "from".
	 */
	public final static String ConfirmDeleteMedia1 = "Are you sure you want to delete Media record ";
	public final static String ConfirmDeleteMedia2 = "from this pool ?";
	/**
	 * ConfirmDeletePool1 breaks over lines with \n escapes and ends with an opening double quote.
	 * ConfirmDeletePool2 closes that quote, so a pool name placed between them appears quoted on
	 * the last line, as in "Weekly" ?.
	 */
	public final static String ConfirmDeletePool1 = "Delete media pool will delete all\n media it contains.\n Are you sure you want to delete media pool\n  \"";
	public final static String ConfirmDeletePool2 = "\" ?";
	/**
	 * Connection-failure message for deleting media from a pool.
	 */
	public final static String CannotDeletePoolMedia =
		"Can not delete the media due to connection problem.";

}
