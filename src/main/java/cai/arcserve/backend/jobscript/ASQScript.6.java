package cai.arcserve.backend.jobscript;

import cai.lang.PString;

/**
 * Writes a job as a text block of keyword and value lines. The static vectors map numeric codes to
 * readable keywords. The typed job fields are set per call by writeBlock_ASQJOB and read by its
 * cases.
 */
public class ASQScript
{

//*************************************** fields     *******************************
  // Pointers to jobs
   ASQBackupJob           BackupJob;
   ASQCustomBackupJob     CustBackupJob;
  ASQRotationBackupJob   RotBackupJob;
  ASQAutoPilotBackupJob  APBackupJob;
   ASQRotationMakeupJob           RotMakeupJob;
   ASQAutoPilotMakeupJob  APMakeupJob;
   ASQRestoreJob          RestoreJob;
   ASQMergeJob            MergeJob;
   ASQScanJob             ScanJob;
   ASQCompareJob          CompareJob;
   /**
    * This empty vector is replaced, not filled, when writeBlock_ASQJOB assigns ASQJOB_KEYWORDS to
    * it.
    */
   RWGOrderedVector        CURRENT_KEYWORDS =   new RWGOrderedVector ();

   // Keyword Arrays
  static RWGOrderedVector ASQJOB_KEYWORDS;
  static RWGOrderedVector JOBTYPES;
  static RWGOrderedVector JOBSTATUS;
  static RWGOrderedVector ONCONFLICTMETHODS;
  static RWGOrderedVector RESTOREVIEWS;
   static RWGOrderedVector JOBOPTIONS;
  static RWGOrderedVector BACKUPOPTIONS;
   static RWGOrderedVector RESTOREOPTIONS;
   static RWGOrderedVector SCANOPTIONS;

   static RWGOrderedVector TAPEMETHODS;
   static RWGOrderedVector SPANTAPEMETHODS;

   static RWGOrderedVector  MERGESCANTYPE;

  /**
   * Only optional values that are null or 0 depend on this flag. With it on, the keyword is
   * written with no value after it.
   */
  boolean   DEBUGFLAG = false; // Sets debug status, also writes tokens that have no value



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
              if (job.jobType() == 7) {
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
                 case 1:
                 case 3:
                 case 5:
                 case 20:
                 case 21:
                    writeTYPE(level, n, ASQJOB_KEYWORDS);
                    printOptions(job.getOptions(), BACKUPOPTIONS);
                    EndLine();
                  break;

               case 7:
                  writeTYPE(level, n, ASQJOB_KEYWORDS);
                  printOptions(job.getOptions(), RESTOREOPTIONS);
                  EndLine();
                  break;

               case 14:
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
              if (job.jobType() == 8) {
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
              if (job.jobType() == 14) {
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
              if (job.jobType() == 8) {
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
              if (job.jobType() == 14) {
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
              if (job.jobType() == 8)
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
              if (job.jobType() == 14)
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
              if (job.jobType() == 8) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(MergeJob.getDetailedMerge());
                 EndLine();
              }
              break;

           case 25:      // detailed scan log
              if (job.jobType() == 14) {
                 writeTYPE(level, n, ASQJOB_KEYWORDS);
                 mem_printf(ScanJob.getDetailedScan());
                 EndLine();
              }
              break;


           case 28:        //  schedule info
              switch (job.jobType()) {
                 case 1:
                    // Each type reads its schedule from its own pointer: 1 CustBackupJob, 3
                    // APBackupJob, 20 RotBackupJob, 21 RotMakeupJob, 5 APMakeupJob. Types not
                    // listed write no schedule.
                    if (CustBackupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, CustBackupJob.getSchedule());
                    break;

                 case 3:
                    if (APBackupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, APBackupJob.getSchedule());
                    break;


                 case 20:
                    if (RotBackupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, RotBackupJob.getSchedule());
                    break;

                 case 21:
                    if (RotMakeupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, RotMakeupJob.getSchedule());
                    break;

                 case 5:
                    if (APMakeupJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, APMakeupJob.getSchedule());
                    break;


                 case 7:
                    if (RestoreJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, RestoreJob.getSchedule());
                    break;


                 case 8:
                     if (MergeJob.getSchedule() != null)
                        writeBlock_SCHEDULE(level, MergeJob.getSchedule());
                     break;


                 case 11:
                    if (CompareJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, CompareJob.getSchedule());
                    break;

                 case 14:
                    if (ScanJob.getSchedule() != null)
                       writeBlock_SCHEDULE(level, ScanJob.getSchedule());
                    break;
              }
              break;

           case 29:      // open file info, backup jobs only
                switch (job.jobType()) {
                    case 1:
                    case 3:
                    case 5:
                    case 20:
                    case 21:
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
                 case 1:
                 case 3:
                 case 5:
                 case 20:
                 case 21:
                    // Backup jobs of types 1, 3, 5, 20 and 21 are all read through BackupJob here,
                    // so each of those jobs must also be an ASQBackupJob.
                    if (BackupJob.sourceNodeEntries() > 0)
                       writeList_SOURCELIST(level, job);
                    break;

                 case 7:
                    if (RestoreJob.sourceNodeEntries() > 0)
                       writeList_SOURCELIST(level, job);
                    break;


                 // Merge and scan jobs write their source list even when it has no entries. The
                 // other types first check for at least one entry.
                 case 8:
                 case 14:
                     writeList_SOURCELIST(level, job);
                    break;


                 case 11:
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
                case 1:
                case 3:
                case 5:
                case 20:
                case 21:
                      writeList_DESTLIST(level, job);
                   break;

                // merge and scan jobs have no destination list
                case 8:
                case 14:
                    break;

                case 7:
                case 11:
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
                 case 1:
                 case 3:
                 case 5:
                 case 20:
                 case 21: {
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
                 case 1:
                 case 3:
                 case 5:
                 case 20:
                 case 21: {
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
                 case 1:
                 case 3:
                 case 5:
                 case 20:
                 case 21: {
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
               if (job.jobType() == 7) {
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
                 case 1:
                 case 3:
                 case 5:
                 case 20:
                 case 21: {

                     // The filter list is only written when it has entries. Backup and restore
                     // jobs pass different numbers to writeList_FILTERLIST.
                     if (BackupJob.filterEntries() > 0)
                        writeList_FILTERLIST(level, BackupJob, 4);
                  }
                  break;


                  case 7: {
                     if (RestoreJob.filterEntries() > 0)
                        writeList_FILTERLIST(level, RestoreJob, 5);
                  }
                  break;
               }
               break;

           case 207:          // session password
              switch (job.jobType()) {
                 case 1:
                 case 3:
                 case 5:
                 case 20:
                 case 21: {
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

                 case 7: {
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
                case 1:
                case 3:
                case 5:
                case 20:
                case 21:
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
                case 1:
                case 3:
                case 5:
                case 20:
                case 21: {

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
}
