/*
 * Holds user-facing text as public static final String constants, grouped by use: buttons, tree
 * labels for logs and reports, service control, menu items, status and error messages, and filter
 * options. Because each is a compile-time constant, its value is copied into every class that
 * reads it, so changing one needs those classes recompiled.
 */
package cai.arcserve.report;

/**
 * Has no methods or instance state; it is only read through its static fields.
 */
public class StrConst { 
  /**
   * Button and dialog labels; CancelButton and Cancel carry the same text under two names.
   */
  public final static String FilterButton="Filter";
  public final static String DeleteButton = "Delete";
  public final static String CancelButton = "Cancel";
  public final static String ClearButton = "Clear";
  public final static String ViewButton="View";
  public final static String OK = "OK";
  public final static String Cancel = "Cancel";
  public final static String Help = "Help";
  /**
   * From here through RPRotation, the names equal the keys RPTreePanel passes to
   * RPStringSet.getString, except RPListing, RPAutoGroom and RPJobQueue, which it does not
   * request.
   */
  public final static String RPListing = "Listing";
  public final static String RPLog="Log";
  public final static String RPActivity="Activity Log";
  public final static String RPTapeServer = "Media Server Log";
  public final static String RPDatabase = "Database Log";
  public final static String RPQueue = "Queue Scheduler Log";
  public final static String RPDiscovery = "Discovery Log";
  public final static String RPArcserved = "Arcserved Log";
  public final static String RPAuth = "Authentication Log";
  public final static String RPUser = "User Log";
  public final static String RPAutoDaily = "GFS Rotation/Rotation Daily Log";
  public final static String RPAutoFull = "GFS Rotation/Rotation Full Log";
  /**
   * RPJobQueue has the same text as RPQueue.
   */
  public final static String RPAutoGroom = "GFS Rotation Grooming Log";
  public final static String RPJobQueue = "Queue Scheduler Log";
  public final static String RPReport="Database Report";
  public final static String RPJob="Job Records Report";
  public final static String RPMedia="Media Records Report";
  public final static String RPMediaSession="Media Sessions Report";
  public final static String RPMediaSessDetail="Media Session Detail Report";
  public final static String RPAutoPilot="GFS Rotation Job Report";
  public final static String RPRotation="Rotation Job Report";

  /**
   * Labels for starting, stopping and pausing services.
   */
  public final static String StartAllDaemons="Start All Services";
  public final static String StopAllDaemons="Stop All Services";
  public final static String QSDaemon="Queue Service";
  public final static String MSDaemon="Media Service";
  public final static String DSDaemon="Database Service";
  public final static String StartDaemon="Start Service";
  public final static String StopDaemon="Stop Service";
  public final static String PauseDaemon="Pause Service";

  public final static String RPLocation="Location Report";
  public final static String RPMediaPool="MediaPool Report";

  /**
   * Ends in a space so the text appended after it reads as a separate word.
   */
  public final static String REMINDER="Are you sure to delete ";
  public final static String ReportManagerTitle="Report Manager";

  public final static String File="File";
  public final static String SendToBrowser="Send To Browser";

  public final static String ReportManagerHelp="Report Manager Help";
  public final static String TableofContents="Table of Contents";
  public final static String Index="Index";
  public final static String About="About ARCserveIT";
  public final static String Close="Close";

  /**
   * Ready is also one of the keys RPTreePanel requests, for the status message after each rebuild.
   */
  public final static String Ready="Ready";
  public final static String CannotConnectToAsdbd="Failed to connect to Database Service";
  public final static String CannotConnectToAsloggerd=
                  "Failed to connect to Logger Service";
  public final static String NoPermission="No permission";
  public final static String ReconnectToAsloggerd="Trying to reconnect to Logger Service";
  public final static String FailedPermission="You do not have the permission to access ";
  /**
   * Begins with a space because it is meant to follow a file name.
   */
  public final static String FileNotExist=" does not exist.";

  public final static String AsloggerdBusy="Logger Service is busy, please try again later";
  public final static String BrowsingLogs="Browsing logs...";
  public final static String Deleting="Deleting ";
  public final static String Clearing="Clearing ";
  public final static String OnlyOneReport="One database report at a time";
  public final static String BrowsingReports="Browsing reports...";

  public final static String Busy="Busy, please try again later";
  public final static String Restart=" Please close this window and restart again.";

  public final static String Switching="Switching to ";

  /**
   * Both state messages end in a space, so an appended word such as UP or DOWN stays separated.
   */
  public final static String LoggerServiceChangeState="Logger Service just went ";
  public final static String DatabaseServiceChangeState="Database Service just went ";

  public final static String UP="up";
  public final static String DOWN="down";

  public final static String ConnectToAsloggerd="Reestablishing connection to Logger Service";
  public final static String ReConnectToAsdbd="Trying to connect to Database Service";

  public final static String ClearDialogTitle="Clear";
  public final static String RetrievingLog="Retrieving log...";
  public final static String EmptyLog="Log is empty...";

  public final static String RetrievingReport="Retrieving report...";
  public final static String EmptyReport="Report is empty...";

  public final static String CreateReportFail="Report creation failed !";
  public final static String CannotGetMessage="Can't retrieve msg from file in RPData";
  public final static String WriteReportFail="Failed to write report to web server";

  public final static String WrongURL="Malformed URL in Home URL";
  public final static String FileNotFound="File not found ";
  public final static String Interrupted="InterruptedIO ";
  public final static String UTFDataFormatException="UTF Data Format incorrect";
  public final static String IOException="IO Exception";


  public final static String Media="Media ";
  public final static String GFSRotationJob="GFS Rotation Job ";
  public final static String RotationJob="Rotation Job";
  /**
   * Padded on both sides because it sits between two other pieces of text.
   */
  public final static String Session=" Session ";

  public final static String CancelReportButton="Cancel reading the report";

  /**
   * Each DONE message repeats its in-progress message with " done" added, so edit the pair
   * together.
   */
  public final static String MAKRPT="Making database report ...";
  public final static String MAKDONE="Making database report ... done";
  public final static String RETRPT="Retrieving database report ...";
  public final static String RETDONE="Retrieving database report ... done";
  public final static String SENDRPT="Sending database report to browser ...";

  /**
   * Starts with a space because a log name goes in front of it.
   */
  public final static String LogInUsed=" is used by another process. Clear it anyway ?";
  public final static String FileInUsed="File is used by another process.";
  public final static String ConfirmClear="Are you sure you want to clear ";
  public final static String ConfirmDelete="Are you sure you want to delete ";

  /**
   * Filter options; And and ActivityLogOnly keep three leading spaces as part of their value.
   */
  public final static String ShowAll = "Show all";
  public final static String Before = "Before";
  public final static String After = "After";
  public final static String Within = "Within";
  public final static String JobID = "JobID";
  public final static String And = "   and";
  public final static String ActivityLogOnly = "   for activity log only";

}
