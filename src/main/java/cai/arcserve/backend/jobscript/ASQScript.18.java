package cai.arcserve.backend.jobscript;
import java.util.Date;

/**
 * Reads a job script held in fileInMemory and builds job, node, filter, device and schedule
 * objects from it. Parsing state such as token, Value and the CURRENT_ fields lives in fields
 * shared by all methods, so one instance must not parse two scripts at once.
 */
public class ASQScript
{

   /**
    * These are set during parsing and read right after by the node, filter and time-range
    * switches. They keep their last values between lists.
    */
   int CURRENT_NODETYPE;
   int CURRENT_FILTERTYPE;
   int CURRENT_TIMERANGETYPE;

/**
 * Shared by all instances; it is only set to true at the end of initVectors.
 */
public static boolean vectorsInitialized;
BUFFER fileInMemory = new BUFFER();

ASQBackupJob BackupJob;
ASQRestoreJob RestoreJob;
ASQCompareJob CompareJob;
ASQJobUnit jobUnitPtr;

int TYPE_ID;

/**
 * getJobType only accepts a JobType token while this is non-empty, and it consumes an equals sign
 * when this is exactly "=".
 */
String currentLine = new String("");
String token;
String Value;

/**
 * Static, so every instance looks up job type names in the same vector.
 */
static RWGSortedVector S_JOBTYPES;

int JobType;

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

               case 1:
               case 3:
               case 5:
               case 20:
               case 21:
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

               case 7:
                  // Runs first because the switch below branches on CURRENT_NODETYPE.
                  getAndSetType(120);
                  switch(CURRENT_NODETYPE){
                     case 27: // all database nodes...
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

               case 11:
                  getAndSetType(120);
                  switch(CURRENT_NODETYPE){

                     case 3:
                        unixNodePtr = new ASQUnixNode("UnixNode");
                        CompareJob.setDestination(unixNodePtr);
                        if(!AssignBlock_NODE(unixNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 8:
                        netwareNodePtr = new ASQNetwareNode("NetwareNode");
                        CompareJob.setDestination(netwareNodePtr);
                        if(!AssignBlock_NODE(netwareNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 9:
                        winNTNodePtr = new ASQWinNTNode("WinNTNode");
                        CompareJob.setDestination(winNTNodePtr);
                        if(!AssignBlock_NODE(winNTNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 2:
                        macNodePtr = new ASQMacNode("MacNode");
                        CompareJob.setDestination(macNodePtr);
                        if(!AssignBlock_NODE(macNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 10:
                        os2NodePtr = new ASQOS2Node("OS2Node");
                        CompareJob.setDestination(os2NodePtr);
                        if(!AssignBlock_NODE(os2NodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 11:
                        win95NodePtr = new ASQWin95Node("Win95Node");
                        CompareJob.setDestination(win95NodePtr);
                        if(!AssignBlock_NODE(win95NodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 12:
                        winNodePtr = new ASQWindowsNode("WindowsNode");
                        CompareJob.setDestination(winNodePtr);
                        if(!AssignBlock_NODE(winNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 13:
                        ndsNodePtr = new ASQNDSNode("NDSNode");
                        CompareJob.setDestination(ndsNodePtr);
                        if(!AssignBlock_NODE(ndsNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 20:
                        ftpNodePtr = new ASQFTPNode("FTPNode");
                        CompareJob.setDestination(ftpNodePtr);
                        if(!AssignBlock_NODE(ftpNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 21:
                        sybaseNodePtr = new ASQSybaseNode("SybaseNode");
                        CompareJob.setDestination(sybaseNodePtr);
                        if(!AssignBlock_NODE(sybaseNodePtr)) {
                           System.out.println("Error processing block <NODE>");
                           return(false);
                        }
                        break;

                     case 26:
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
               case 8:
               case 14:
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
               case 8:   // rotation schedule
                  rotSched.addExceptionDay(exceptDayPtr);
                  break;
               case 9:   // autopilot schedule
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
            getAndSetType(150);

            switch(CURRENT_FILTERTYPE){

               case 1:
                  volFilter = new ASQVolumeFilter();
                  filterPtr = volFilter;

                  break;

               case 2:
                  fileFilter = new ASQFileFilter();
                  filterPtr = fileFilter;

                  break;

               case 3:
                  dirFilter = new ASQDirFilter();
                  filterPtr = dirFilter;

                  break;

               case 4:

                  getAndSetType(151);

                  switch(CURRENT_TIMERANGETYPE){

                     case 0:
                        beforeTFilter = new ASQBeforeTimeFilter();
                        filterPtr = beforeTFilter;

                        break;

                     case 1:
                        afterTFilter = new ASQAfterTimeFilter();
                        filterPtr = afterTFilter;

                        break;

                     case 2:
                        betweenTFilter = new ASQBetweenTimeFilter();
                        filterPtr = betweenTFilter;

                        break;

                     case 3:
                        withinTFilter = new ASQWithinTimeFilter();
                        filterPtr = withinTFilter;

                        break;

                     default:
                        return(false);
                  }


                  break;

               case 5:
                  attribFilter = new ASQAttributeFilter();
                  filterPtr = attribFilter;

                  break;

               // Type 6, unknown filter types and unknown time-range types all end the list with
               // false and print nothing.
               case 6:
                  return(false);

               default:
                  return(false);

            }

            // KEYTAG picks the owner and must match the class of voidPtr: 1 ASQDisk, 2 ASQTape, 4
            // ASQBackupJob, 5 ASQRestoreJob, 6 ASQNode, 10 ASQGroom. Any other KEYTAG still parses
            // the filter but attaches it nowhere.
            switch(KEYTAG) {
                case 1:
                    asqDisk.addFilter(filterPtr);
                    break;
                case 2:
                    asqTape.addFilter(filterPtr);
                    break;
                case 4:
                    backupJob.addFilter(filterPtr);
                    break;
                case 5:
                    restoreJob.addFilter(filterPtr);
                    break;
                case 6:
                    asqNode.addFilter(filterPtr);
                    break;
                case 10:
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


}   //  class
