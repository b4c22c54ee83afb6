package cai.arcserve.backend.jobscript;
import java.util.StringTokenizer;

// This file holds a fragment of the ASQScript class. The fragment reads type keywords from the
// script and parses the ASQJob block, dispatching each keyword to the matching setter or sub-block
// parser. The members below are declared in other parts of the class and are used here:
//   boolean getValue()
//   final String getNextToken()
//   String getEquals()
//   int MatchToken(int currentBlock)
//   void invalidToken()
//   void skipCurrentLine()
//   void setToFind()
//   int getOptions()
//   boolean AssignBlock_OPENFILEINFO(ASQOpenFileInfo openFile)
//   boolean AssignBlock_FAX(ASQFax faxInfo)
//   boolean AssignBlock_EMAIL(ASQEMail emailInfo)
//   boolean AssignBlock_PRINTQUEUE(ASQPrintQueue printQ)
//   boolean AssignBlock_SCHEDULE(Object voidPtr)
//   boolean AssignList_SOURCELIST(ASQJob asqJob)
//   boolean AssignList_DESTLIST(ASQJob asqJob)
//   boolean AssignList_FILTERLIST(Object voidPtr, int KEYTAG)
//   int convertUINT16(String Value)
//   int convertUINT32(String Value)
public class ASQScript {
    /**
     * Set by setType from the keyword tables. They keep their last value across blocks and calls
     * when a lookup fails.
     */
    int CURRENT_JOBTYPE;
    int CURRENT_NODETYPE;
    int CURRENT_EMAILTYPE;
    int CURRENT_FILTERTYPE;
    int CURRENT_TIMERANGETYPE;

    BUFFER fileInMemory = new BUFFER();
    ASQBackupJob BackupJob;
    ASQCustomBackupJob CustBackupJob;
    ASQRotationBackupJob RotBackupJob;
    ASQAutoPilotBackupJob APBackupJob;
    ASQRotationMakeupJob RotMakeupJob;
    ASQAutoPilotMakeupJob APMakeupJob;
    ASQRestoreJob RestoreJob;
    ASQMergeJob MergeJob;
    ASQScanJob ScanJob;
    ASQCompareJob CompareJob;
    ASQCustomSchedule customschedPtr;
    ASQRotationSchedule rotschedPtr;
    ASQAutoPilotSchedule apschedPtr;
    ASQRegularSchedule regschedPtr;
    ASQFax faxInfoPtr;
    ASQEMail emailPtr;
    ASQPrintQueue printQPtr;
    ASQOpenFileInfo openFilePtr;
    int TYPE_ID;
    String currentLine = new String("");

    String token;

    String Value;
    RWColToken ToFind;
    RWGSortedVector S_OPTIONS;

    static RWGSortedVector S_ASQJOB_KEYWORDS;
    static RWGSortedVector S_JOBTYPES;
    static RWGSortedVector S_JOBSTATUS;
    static RWGSortedVector S_ONCONFLICTMETHODS;
    static RWGSortedVector S_RESTOREVIEWS;
    static RWGSortedVector S_JOBOPTIONS;
    static RWGSortedVector S_BACKUPOPTIONS;
    static RWGSortedVector S_RESTOREOPTIONS;
    static RWGSortedVector S_SCANOPTIONS;
    static RWGSortedVector S_EMAILTYPES;
    static RWGSortedVector S_NODETYPES;
    static RWGSortedVector S_TAPEMETHODS;
    static RWGSortedVector S_SPANTAPEMETHODS;
    static RWGSortedVector S_FILTERTYPES;
    static RWGSortedVector S_TIMERANGETYPES;
    static RWGSortedVector S_MERGESCANTYPE;
    /**
     * These persist across blocks, so each setScriptUserID call pairs the newest user with the
     * newest password seen so far.
     */
    String ScriptUser;
    String ScriptPW;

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
            case 1:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("JobType").toString();
                break;
            case 110:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("EmailType").toString();
                break;
            case 120:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("NodeType").toString();
                break;
            case 150:
                searchFor = new StringBuffer(String.valueOf(searchFor)).append("FilterType").toString();
                break;
            case 151:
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
            case 1:
                /* find jobtype and set global variable */
                if ((index = S_JOBTYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_JOBTYPE = S_JOBTYPES.elementAt(index).getKeywordID();

                break;
            case 110:
                /* find emailtype and set global variable */
                if ((index = S_EMAILTYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_EMAILTYPE = S_EMAILTYPES.elementAt(index).getKeywordID();

                break;
            case 120:
                /* find nodetype and set global variable */
                if ((index = S_NODETYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_NODETYPE = S_NODETYPES.elementAt(index).getKeywordID();

                break;
            case 150:
                /* find filter type and set global variable */
                if ((index = S_FILTERTYPES.index(toFind)) == -1) {
                    return false;
                }
                CURRENT_FILTERTYPE = S_FILTERTYPES.elementAt(index).getKeywordID();

                break;
            case 151:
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
            if ((index = MatchToken(2)) != -1) {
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
                        if ((getValue()) && (asqJob.jobType() == 7)) {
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
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    S_OPTIONS = S_BACKUPOPTIONS;
                                    jobOptions = getOptions();
                                    break;
                                case 7:
                                    S_OPTIONS = S_RESTOREOPTIONS;
                                    jobOptions = getOptions();
                                    break;
                                case 14:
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

                        if ((getValue()) && (asqJob.jobType() == 8)) {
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
                        if ((getValue()) && (asqJob.jobType() == 14)) {
                            StringTokenizer next = new StringTokenizer(Value);
                            lower = next.nextToken(delimit);
                            upper = next.nextToken(delimit);

                            ScanJob.setScanRange(convertUINT16(lower), convertUINT16(upper));
                        }

                        break;
                    case 20:
                        if ((getValue()) && (asqJob.jobType() == 8)) {
                            setToFind();

                            if ((index = S_MERGESCANTYPE.index(ToFind)) == -1) {
                                MergeJob.setMergeType(convertUINT16(Value));
                            } else {
                                MergeJob.setMergeType(S_MERGESCANTYPE.elementAt(index).getKeywordID());
                            }
                        }

                        break;
                    case 21:
                        if ((getValue()) && (asqJob.jobType() == 14)) {
                            setToFind();

                            if ((index = S_MERGESCANTYPE.index(ToFind)) == -1) {
                                ScanJob.setScanType(convertUINT16(Value));
                            } else {
                                ScanJob.setScanType(S_MERGESCANTYPE.elementAt(index).getKeywordID());
                            }
                        }

                        break;
                    case 22:
                        if ((getValue()) && (asqJob.jobType() == 8)) {
                            MergeJob.setMergeFilter(Value);
                        }

                        break;
                    case 23:
                        if ((getValue()) && (asqJob.jobType() == 14)) {
                            ScanJob.setScanFilter(Value);
                        }

                        break;
                    case 24:
                        // Only "TRUE", in any case, sets the flag. Any other value leaves the
                        // earlier setting unchanged, since nothing here turns it off.
                        if (((getValue()) && (asqJob.jobType() == 8)) && (isTrue.equalsIgnoreCase(Value))) {
                            MergeJob.setDetailedMerge(true);
                        }

                        break;
                    case 25:
                        if (((getValue()) && (asqJob.jobType() == 14)) && (isTrue.equalsIgnoreCase(Value))) {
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
                            case 2:
                                break;
                            case 1:
                                customschedPtr = new ASQCustomSchedule();
                                CustBackupJob.setSchedule(customschedPtr);

                                if (AssignBlock_SCHEDULE(customschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <CUSTOMSCHEDULE>");
                                return false;
                            case 3:
                                apschedPtr = new ASQAutoPilotSchedule();
                                APBackupJob.setSchedule(apschedPtr);

                                if (AssignBlock_SCHEDULE(apschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <APSCHEDULE>");
                                return false;
                            case 5:
                                apschedPtr = new ASQAutoPilotSchedule();
                                APMakeupJob.setSchedule(apschedPtr);

                                if (AssignBlock_SCHEDULE(apschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <APSCHEDULE>");
                                return false;
                            case 7:
                                regschedPtr = new ASQRegularSchedule();
                                RestoreJob.setSchedule(regschedPtr);

                                if (AssignBlock_SCHEDULE(regschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <REGSCHEDULE>");
                                return false;
                            case 8:
                                regschedPtr = new ASQRegularSchedule();
                                MergeJob.setSchedule(regschedPtr);

                                if (AssignBlock_SCHEDULE(regschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <REGSCHEDULE>");
                                return false;
                            case 11:
                                regschedPtr = new ASQRegularSchedule();
                                CompareJob.setSchedule(regschedPtr);

                                if (AssignBlock_SCHEDULE(regschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <REGSCHEDULE>");
                                return false;
                            case 14:
                                regschedPtr = new ASQRegularSchedule();
                                ScanJob.setSchedule(regschedPtr);

                                if (AssignBlock_SCHEDULE(regschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <REGSCHEDULE>");
                                return false;
                            case 20:
                                rotschedPtr = new ASQRotationSchedule();
                                RotBackupJob.setSchedule(rotschedPtr);

                                if (AssignBlock_SCHEDULE(rotschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <ROTSCHEDULE>");
                                return false;
                            case 21:
                                rotschedPtr = new ASQRotationSchedule();
                                RotMakeupJob.setSchedule(rotschedPtr);

                                if (AssignBlock_SCHEDULE(rotschedPtr)) {
                                    break;
                                }
                                System.out.println("Error processing block <ROTSCHEDULE>");
                                return false;
                            case 6:
                            case 9:
                            case 10:
                            case 12:
                            case 13:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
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
                        getAndSetType(110);
                        switch (CURRENT_EMAILTYPE) {
                            case 0:
                                emailPtr = new ASQInternetEMail();
                                asqJob.setEMailInfo(emailPtr);

                                if (!AssignBlock_EMAIL(emailPtr)) {
                                    System.out.println("Error processing block <EMAIL>");
                                    return false;
                                }

                                break;
                            case 1:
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
                                case 2:
                                case 4:
                                case 6:
                                case 8:
                                case 10:
                                case 13:
                                case 15:
                                case 16:
                                case 17:
                                case 18:
                                case 19:
                                case 7:
                                case 9:
                                case 11:
                                case 12:
                                default:
                                    break;
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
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
                                case 2:
                                case 4:
                                case 6:
                                case 8:
                                case 10:
                                case 13:
                                case 15:
                                case 16:
                                case 17:
                                case 18:
                                case 19:
                                case 7:
                                case 9:
                                case 11:
                                case 12:
                                default:
                                    break;
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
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
                                case 2:
                                case 4:
                                case 6:
                                case 8:
                                case 10:
                                case 13:
                                case 15:
                                case 16:
                                case 17:
                                case 18:
                                case 19:
                                case 7:
                                case 9:
                                case 11:
                                case 12:
                                case 14:
                                default:
                                    break;
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    BackupJob.setMaxThreads(convertUINT16(Value));
                            }

                        }

                        break;
                    case 48:
                        if ((getValue()) && (asqJob.jobType() == 7)) {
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
                            case 1:
                            case 3:
                            case 5:
                            case 20:
                            case 21:
                                if (AssignList_FILTERLIST(BackupJob, 4)) {
                                    break;
                                }
                                System.out.println("Error processing list <FILTERLIST>");
                                return false;
                            case 2:
                            case 4:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            default:
                                System.out.println("Global Filter only for Backup, Restore Jobs");
                                return false;
                            case 7:
                                if (AssignList_FILTERLIST(RestoreJob, 5)) {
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
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    BackupJob.setSessionPassword(Value);
                                    break;
                                case 7:
                                    RestoreJob.setSessionPassword(Value);
                            }
                        }
                        break;
                    case 208:
                        if (getValue()) {
                            switch (asqJob.jobType()) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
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
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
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
}
