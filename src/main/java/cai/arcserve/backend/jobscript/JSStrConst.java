/*
 * Holds fixed English labels for backup methods, media handling, the default table entry and job
 * types. Several job-type constants share the same text, so these strings serve for display but
 * cannot be turned back into a single job type.
 */
package cai.arcserve.backend.jobscript;

public class JSStrConst {

  /* String Constants for Options */

  public static final String Full =  "Full";
  public static final String Differential =  "Differential" ;
  public static final String Incremental = "Incremental";
  public static final String Incrmoddate = "Incrmoddate" ;

  public static final String Off = "Off";

  public static final String Unknown =  "Unknown" ;

  public static final String Overwrite =  "Overwrite";
  public static final String Append    =  "Append";


  /* Default Table Entry */

  public static final String _Default_ =  "<Default>" ;

  /* Constants For Strings displayed on Job Types */

  public static final String QJT_DISKBACKUP      =  "Backup"      ;
  /**
   * Disk and tape backup both read "Backup". The GFS backup pair, the GFS makeup pair and disk and
   * tape restore below also share text, so a shown label does not say which of each pair it came
   * from.
   */
  public static final String QJT_TAPEBACKUP      =  "Backup"        ;
  public static final String QJT_APDISKBACKUP    =  "GFS Rotation Backup";
  public static final String QJT_APTAPEBACKUP    =  "GFS Rotation Backup";
  public static final String QJT_APDISKMAKEUP    =  "GFS Rotation Makeup";
  public static final String QJT_APTAPEMAKEUP    =  "GFS Rotation Makeup";
  public static final String QJT_DISKRESTORE     =  "Restore" ;
  public static final String QJT_TAPERESTORE     =  "Restore";
  public static final String QJT_MERGETAPE       =  "Merge"       ;
  public static final String QJT_DBBACKUP        =  "Selective DB Backup";
  public static final String QJT_DBRESTORE       =  "Selective DB Restore";
  public static final String QJT_COMPARE         =  "Compare" ;
  public static final String QJT_COUNT           =  "Count";
  public static final String QJT_PURGE           =  "Purge";
  public static final String QJT_SCANTAPE        =  "Scan";
  public static final String QJT_DISKGROOM       =  "Disk Grooming";
  public static final String QJT_TAPECOPY        =  "Copy" ;
  public static final String QJT_DBRECOVER       =  "Recover AS DB"  ;
  public static final String QJT_DBPRUNE         =  "Prune AS DB - UnAttended";
  /**
   * Of the job labels, only the prune and virus-scan ones state attended or unattended in the text
   * itself.
   */
  public static final String QJT_VIRUSSCAN       =  "Virus Scan - Attended";
  public static final String QJT_ROTATIONTAPEBACKUP =  "Rotation Backup" ;
  public static final String QJT_ROTATIONTAPEMAKEUP =  "Rotation Makeup" ;
  public static final String QJT_CONVERSIONJOB   =  "Conversion Job for NetWare" ;


  public static final String QJT_DBA_BACKUP      =  "DB Agent Backup";
  public static final String QJT_DBA_SAP         =  "DB Agent SAP Backup" ;
}
