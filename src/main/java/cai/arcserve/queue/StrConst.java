/*
 * Holds the fixed English text of a job status manager: menu and button labels, column headings,
 * job phase names, job type names, summary states, dialog messages, and short punctuation
 * fragments meant to be joined with variable values. Every member is a public static final String,
 * and the class has no methods or state. Each value is a compile-time constant, so Java copies it
 * into every class that reads it. After a value changes, those classes must be recompiled or they
 * keep showing the old text.
 */
package cai.arcserve.queue;

/**
 * No constructor is declared, so Java supplies a public one; the fields are static and need no
 * instance.
 */
public class StrConst {

  /**
   * Several names here differ from their text, such as Clean_Tape, which shows Clean Media. When
   * changing wording, search by value as well as by name.
   */
  public static final String ARCserve_Servers       = "ARCserveIT Servers";
  public static final String Active                 = "Active";
  public static final String Activate_Queue         = "Activate Queue";
  public static final String Service_Status         = "Service Status";
  public static final String Deactivate_Queue       = "Deactivate Queue";
  public static final String Add                    = "Add";
  public static final String Add_Job                = "Add Job";
  public static final String Add_Group              = "Add Group";
  public static final String Add_Group_Member       = "Add Group Member";
  public static final String Backup                 = "Backup";
  public static final String Cancel                 = "Cancel";
  public static final String Cancelled              = "Cancelled";
  public static final String Change                 = "Change";
  public static final String Clean_Tape             = "Clean Media";
  public static final String Close_Manager          = "Close Manager";
  public static final String Close                  = "Close";
  public static final String Comments               = "Comments";
  public static final String Completed              = "Completed";
  public static final String Days                   = "Day(s)";
  public static final String DB_Prune               = "DB Prune";
  public static final String Delete                 = "Delete";
  public static final String Delete_Script          = "Delete Script";
  public static final String Description            = "Description";
  public static final String Destination            = "Destination";
  /**
   * Display and Job_Filter carry a leading and a trailing space. The padding is part of the value,
   * so trimming it changes any label or title built from it.
   */
  public static final String Display                = " Display ";
  public static final String Done_Jobs              = "Done Jobs";
  public static final String Elapsed_Time           = "Elapsed Time";
  public static final String Est_Files              = "Est. Files";
  public static final String Est_KBytes             = "Est. KBytes";
  public static final String Est_Time_Left          = "Est. Time Left";
  /**
   * Execution_Date and Job_Script end in a colon with no space after it, while Execution_Time has
   * no colon.
   */
  public static final String Execution_Date         = "Execution Date:";
  public static final String Execution_Time         = "Execution Time";
  public static final String Failed                 = "Failed";
  public static final String Filter                 = "Filter";
  public static final String File                   = "File";
  public static final String Filename               = "Filename";
  public static final String Help                   = "Help";
  public static final String Hold                   = "Hold";
  /**
   * Incompleted here and SS_INCOMPLETE below are different words in separate literals, so editing
   * one leaves the other unchanged.
   */
  public static final String Incompleted            = "Incompleted";
  /**
   * The value is only Past, shorter than the name suggests; Days is a separate constant.
   */
  public static final String Jobs_for_the_past      = "Past";
  public static final String Job_Filter             = " Job Filter ";
  public static final String Job_History            = "Job History";
  public static final String Job_ID                 = "Job ID";
  public static final String Job_Log                = "Job Log";
  public static final String Job_Log_Monitor        = "Job Log Monitor";
  public static final String Job_Properties         = "Job Properties";
  public static final String Job_Script             = "Job Script:";
  public static final String Job_Status             = "Job Status";
  public static final String Job_Status_Manager     = "Job Status Manager";
  public static final String Job_Summary            = "Job Summary";
  public static final String Job_Monitor            = "Job Monitor";
  public static final String Job_Type               = "Job Type";
  public static final String Last_Status            = "Last Status";
  public static final String Last_Result            = "Last Result";
  public static final String Log_Prune              = "Log Prune";
  /**
   * Ends with a colon and a space so a count can be appended directly: Maximum_Record + 500 gives
   * Max no. of records: 500.
   */
  public static final String Maximum_Record         = "Max no. of records: ";
  public static final String MB_Estimated           = "MB Estimated";
  public static final String MB_Processed           = "MB Processed";
  public static final String MB_Per_Minute          = "MB/Minute";
  public static final String Merge                  = "Merge";
  public static final String Modify                 = "Modify";
  public static final String Modify_Job             = "Modify Job";
  public static final String Move_Child_to_Front    = "Move Child to Front";
  public static final String NA                     = "N/A";
  public static final String Network                = "Network";
  public static final String No                     = "No";
  public static final String OK                     = "OK";
  public static final String Online_Doc             = "Online Documentaion";
  public static final String Owned_by_other_users   = "Owned by other users";
  public static final String Owner                  = "Owner";
  public static final String Phase                  = "Phase";
  public static final String Path                   = "Path";
  public static final String Property               = "Property";
  public static final String Quick_Access           = "Quick Access";
  public static final String Recover                = "Recover";
  public static final String Recover_Connection     = "Recover Connection";
  public static final String Refresh                = "Refresh";
  public static final String Remaining_Time         = "Remaining Time";
  public static final String Restore                = "Restore";
  /**
   * Ready and msgReady hold the same text as separate literals, so an edit to one does not reach
   * the other.
   */
  public static final String Ready                  = "Ready";
  public static final String Rename_Group           = "Rename Group";
  public static final String Reschedule_Job         = "Reschedule Job";
  public static final String Scan                   = "Scan";
  public static final String Server                 = "Server";
  public static final String Show_Manager_Console   = "Show Manager Console";
  public static final String Source                 = "Source";
  public static final String Status                 = "Status";
  public static final String Stop_Job               = "Stop Job";
  public static final String Size_Bytes             = "Size (Bytes)";
  public static final String Terminated_Job_Monitor = "Terminated Job Monitor";
  public static final String Totals                 = "Totals";
  public static final String Total_Files            = "Total Files";
  public static final String View                   = "View";
  public static final String View_job_summary       = "View Job Summary";
  public static final String Windows                = "Windows";
  public static final String Yes                    = "Yes";
  /**
   * The help menu entry named Queue_Manager_Help shows Job Status Manager Help.
   */
  public static final String Queue_Manager_Help     = "Job Status Manager Help";
  public static final String Table_of_Contents      = "Table of Contents";
  public static final String Index                  = "Index";
  public static final String About                  = "About ARCserveIT";
  /**
   * Service control labels; the three service names pair with the start, stop and pause labels
   * that follow.
   */
  public static final String StartAllServices       = "Start All Services";
  public static final String StopAllServices        = "Stop All Services";
  public static final String QSService              = "Queue Service";
  public static final String MSService              = "Media Service";
  public static final String DSService              = "Database Service";
  public static final String StartService           = "Start Service";
  public static final String StopService            = "Stop Service";
  public static final String PauseService           = "Pause Service";

  /**
   * Phase names run from here to PHASE_POST. Several share text with other groups: PHASE_BACKUP,
   * Backup and QJT_TAPEBACKUP all hold Backup, and PHASE_MERGE, Merge and QJT_MERGETAPE all hold
   * Merge. The text alone therefore does not show which group a string came from.
   */
  public static final String PHASE_ESTIMATE              = "Estimate";
  public static final String PHASE_ARCHIVING             = "Archiving";
  public static final String PHASE_BACKUP                = "Backup";
  public static final String PHASE_RESTORE               = "Restore";
  public static final String PHASE_COMPARE               = "Compare";
  public static final String PHASE_VERIFY                = "Verify";
  /**
   * The constant names in this group say TAPE, but the text they hold says Media.
   */
  public static final String PHASE_CONNECT_TO_TAPE       = "Connect to Media";
  public static final String PHASE_REWIND_TAPE           = "Rewind Media";
  public static final String PHASE_FORMAT_TAPE           = "Format Media";
  public static final String PHASE_LOCATE_SESSION        = "Locate Session";
  public static final String PHASE_CALC_SESSION_NUM      = "Calculate Session Number";
  public static final String PHASE_DISCONNECT_FROM_TAPE  = "Disconnect from Media";
  public static final String PHASE_MERGE                 = "Merge";
  public static final String PHASE_SKIPPING              = "Skipping";
  public static final String PHASE_COUNT                 = "Counting";
  public static final String PHASE_PURGE                 = "Purge";
  public static final String PHASE_SCAN_TAPE             = "Scan Media";
  public static final String PHASE_UPDATE_DATABASE       = "Updating Database";
  public static final String PHASE_PRE                   = "Pre Execution";
  public static final String PHASE_POST                  = "Post Execution";

  /**
   * Filter dialog messages: each is a full phrase with no closing punctuation, except
   * msgShowColumns, which ends with a colon.
   */
  public static final String msgDisplayJob              = "Display jobs with the following status or results";  
  public static final String msgDisplayCurrentJob       = "Display current jobs in the queue with the following status";  
  public static final String msgDisplayDoneJob          = "Display done jobs in the database with the following results";  
  public static final String msgDisplayTimeRange        = "Executed within the following time range";  
  public static final String msgDisplayJobType          = "Display jobs with the following job types";  
  public static final String msgStartingUp              = "Retrieving jobs from the job queue and database...";  
  public static final String msgShowColumns             = "Show the following columns:";  
  public static final String msgCopyrightInfo           = "Job Status Manager Applet for Unix -  ARCserveIT Enterprise 6.6.  Copyright " + '\u00a9' + " 1990-1998 Example Software Corp.  All Rights Reserved.";
  public static final String msgStopJob                 = "Are you sure?  (May take up to several minutes.)";
  /**
   * msgRecoverServer, msgRecoverService and msgRecoverCommunicator are phrased as yes-or-no
   * questions, while the service down and up messages are statements.
   */
  public static final String msgRecoverServer           = "Broken Communication to Queue Service.  Do you want to recover front end?";
  public static final String msgRecoverClient           = "Client Communication (ascommd) failed while accessing backend data.";
  public static final String msgServiceDown             = "Queue Service (asqd) has gone down.  This manager is not operable.";
  public static final String msgServiceUp               = "Refresh manager data: service has come back up.";
  public static final String msgDatabaseDown            = "Database Service (asdbd) has gone down.";
  public static final String msgDatabaseUp              = "Refresh manager data: Database Service (asdbd) has come back up.";
  public static final String msgRecoverService          = "Queue Service (asqd) has come back up.  Do you want to recover front end?";
  public static final String msgRecoverCommunicator     = "Client communication (ascommd) has gone down... Do you want to recover front end?";
  public static final String msgCurrentJobs             = "Current Jobs in the queue";
  public static final String msgDisplayQueue            = "Display queue according to:";
  public static final String msgErrorOpenLogQuery       = "Can't initialize log query";
  public static final String msgDeleteJob               = "Do you really want to delete this job?";
  /**
   * The backslash escapes put literal double quotes around startgui and File/Refresh in the
   * resulting text.
   */
  public static final String msgCommNotRunning          = "Backend communication service (ascommd) is not running.  Run \"startgui\" command line and select the \"File/Refresh\" menu.";


  /**
   * The tape forms QJT_TAPEBACKUP and QJT_TAPERESTORE hold plain Backup and Restore, while the
   * disk forms add to Disk or from Disk. The tape forms therefore share text with the Backup and
   * Restore labels above.
   */
  public static final String QJT_DISKBACKUP            = "Backup to Disk";
  public static final String QJT_TAPEBACKUP            = "Backup";
  public static final String QJT_APDISKBACKUP          = "Backup to Disk w/ GFS Rotation";
  public static final String QJT_APTAPEBACKUP          = "Backup w/ GFS Rotation";
  public static final String QJT_APDISKMAKEUP          = "Makeup backup to Disk w/ GFS Rotation";
  public static final String QJT_APTAPEMAKEUP          = "Makeup backup w/ GFS Rotation";
  public static final String QJT_DISKRESTORE           = "Restore from Disk";
  public static final String QJT_TAPERESTORE           = "Restore";
  public static final String QJT_MERGETAPE             = "Merge";
  public static final String QJT_DBBACKUP              = "Selective DB Backup";
  public static final String QJT_DBRESTORE             = "Selective DB Restore";
  public static final String QJT_COMPARE               = "Compare Disk to Media";
  public static final String QJT_COUNT                 = "Count";
  public static final String QJT_PURGE                 = "Purge";
  public static final String QJT_SCANTAPE              = "Scan";
  public static final String QJT_DISKGROOM             = "Disk Grooming";
  public static final String QJT_TAPECOPY              = "Media to Media Copy";
  public static final String QJT_DBRECOVER             = "Recover AS DB - Attended";
  public static final String QJT_DBPRUNE               = "Database Prune";
  public static final String QJT_VIRUSSCAN             = "Virus Scan";
  public static final String QJT_ROTATIONTAPEBACKUP    = "Rotation Backup";
  public static final String QJT_ROTATIONTAPEMAKEUP    = "Rotation Makeup";
  public static final String QJT_CONVERSIONJOB         = "Conversion Job";
  public static final String QJT_DBA_BACKUP            = "Database Agent Backup";
  public static final String QJT_DBA_SAP               = "SAP Agent Backup";

  /**
   * SS_FINISHED and SS_INPROGRESS refer to Completed and Active rather than copying them, so they
   * always equal those labels. SS_CANCELLED and SS_FAILED repeat the text as separate literals, so
   * editing only one of each pair makes them differ.
   */
  public static final String SS_UNKNOWN    = "Status unknown";
  public static final String SS_FINISHED   = Completed;
  public static final String SS_CANCELLED  = "Cancelled";
  public static final String SS_FAILED     = "Failed";
  public static final String SS_INCOMPLETE = "Incomplete";
  public static final String SS_INPROGRESS = Active;

  /**
   * The fragments from here on carry the spaces needed where they join variable text, so trimming
   * them runs words together.
   */
  public static final String msgColon                 = ": ";
  /**
   * Pairs with msgCloseSquareBracket: msgOpenSquareBracket + 7 + msgCloseSquareBracket gives "
   * [7]", with a space before the bracket.
   */
  public static final String msgOpenSquareBracket     = " [";
  public static final String msgCloseSquareBracket    = "]";
  /**
   * msgFailedToAddJob0 is the plain message. The two longer ones repeat its opening sentence and
   * add a reason after it.
   */
  public static final String msgFailedToAddJob0       = "Failed to add job to Job Queue!";
  public static final String msgFailedToAddJob1       = "Failed to add job to Job Queue! The Media Pool Name/Media Pool Name Prefix exists in the queue. Can have only one job using the same Media Pool Name/Media Pool Name Prefix in the Job Queue.";
  public static final String msgFailedToAddJob2       = "Failed to add job to Job Queue! The Media Group you submit to is busy. Run Now job can only be submitted to a non-busy Media Group.";
  /**
   * Opens a quote that msgQuoteQuestion closes: msgDeleteJobScript + nightly + msgQuoteQuestion
   * gives Do you really want to delete job script "nightly"?
   */
  public static final String msgDeleteJobScript       = "Do you really want to delete job script \"";
  public static final String msgQuoteQuestion         = "\"?";
  public static final String msgAddJobFromScript      = "Adding job from script...";
  public static final String msgReady                 = "Ready";
  /**
   * msgDeleteGroup and msgDeleteServer end with a space and take msgQuestion after the name. For
   * example, msgDeleteServer + alpha + msgQuestion gives Do you really want to delete server
   * alpha?
   */
  public static final String msgDeleteGroup           = "Do you really want to delete group ";
  public static final String msgQuestion              = "?";
  public static final String msgDeleteServer          = "Do you really want to delete server ";
  public static final String msgDeleteHostGroup      = "Deleting host group...";
  public static final String msgDeleteHostMember      = "Deleting host member...";
  /**
   * Opens a parenthesis that msgCloseParen closes: name + msgParenGroupColon + g1 + msgCloseParen
   * gives name (Group: g1).
   */
  public static final String msgParenGroupColon       = " (Group: ";
  public static final String msgCloseParen            = ")";
  /**
   * msgRename and msgToColon wrap a name: msgRename + old + msgToColon gives Rename old to:
   */
  public static final String msgRename                = "Rename ";
  public static final String msgToColon               = " to:";
  public static final String msgOpenParen             = " (";
  public static final String msgJobNotInDatabase      = "Can't find any past repeating job record in the database!";
  public static final String msgTotalMessages         = "Total Messages: ";
  /**
   * These are String values, not numbers, so adding one to text appends the digit rather than
   * doing arithmetic.
   */
  public static final String msg0                     = "0";
  public static final String msg3                     = "3";
  /**
   * msgIPColon and msgIDColon start with a space before their opening bracket, and the two that
   * follow start with a comma. For example, msgIDColon + 4 + msgSequenceColon + 1 +
   * msgSessionColon + 2 + msgCloseSquareBracket gives " [id: 4, seq: 1, session: 2]".
   */
  public static final String msgIPColon               = " (IP: ";
  public static final String msgIDColon               = " [id: ";
  public static final String msgSequenceColon         = ", seq: ";
  public static final String msgSessionColon          = ", session: ";
  /**
   * Starts with two spaces, unlike the single leading space of msgOpenParen.
   */
  public static final String msgOpenParenOf           = "  (of ";
  /**
   * All of these except msgFailedConnect start with "Not connected: ", the same text as
   * msgNotConnected below. msgNotConnected ends in a space so a reason can follow it.
   */
  public static final String msgNoPermission          = "Not connected: No permission to the logger";
  public static final String msgFailedConnect         = "Failure to connect to logger";
  public static final String msgInvalidArgument       = "Not connected: Invalid argument for logger.";
  public static final String msgNotSupported          = "Not connected: Not supported from the logger.";
  public static final String msgNoOwnerPermission     = "Not connected: No owner permission equivalency set for logger.";
  public static final String msgSystemError           = "Not connected: System error for logger.";
  public static final String msgLoggerBusy            = "Not connected: Logger busy.";
  public static final String msgLogProblem            = "Not connected: Log problem";
  public static final String msgCommBusy              = "Not connected: Communication channel busy!";
  public static final String msgNotConnected          = "Not connected: ";
  /**
   * msgFailedDeleteJob + 12 + msgStripe + 2 + msgBang gives Failure to delete job 12 stripe 2!
   */
  public static final String msgFailedDeleteJob       = "Failure to delete job ";
  public static final String msgStripe                = " stripe ";
  public static final String msgBang                  = "!";
  /**
   * Ends in a space so the job identifier can follow directly.
   */
  public static final String msgNoOwnerShip           = "No ownership permission equivalency set - can't delete job ";
  public static final String msgRetrievingJobs        = "Retrieving jobs...";
  /**
   * Ends in a space so a name can be appended. msgCantStartClientComm starts with a colon and ends
   * with two spaces, so host + msgCantStartClientComm gives host: Can't start client
   * communication! followed by room for more text.
   */
  public static final String msgRetrievingJobsOn      = "Retrieving jobs on ";
  public static final String msgCantStartClientComm   = ": Can't start client communication!  ";
  /**
   * A bare colon with no trailing space, unlike msgColon.
   */
  public static final String msgColonOnly             = ":";
}
