package cai.arcserve.backend.jobscript;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

// Block parsers for the JOBMASK, TIME, JOBUNIT, EXCEPTIONDAY and APGROOM blocks.
public class ASQScript
{
    int TYPE_ID;
    String token;
    String Value;
    RWColToken ToFind;
    RWGSortedVector S_OPTIONS;
    ASQTime repeatCycle;
    ASQTime repeatInterval;
    static RWGSortedVector S_APGROOM_KEYWORDS;
    static RWGSortedVector S_JOBMASK_KEYWORDS;
    static RWGSortedVector S_TIME_KEYWORDS;
    static RWGSortedVector S_JOBUNIT_KEYWORDS;
    static RWGSortedVector S_EXCEPTDAY_KEYWORDS;
    static RWGSortedVector S_APGROOMOPTIONS;
    static RWGSortedVector S_JOBUNITTYPES;
    static RWGSortedVector S_JOBUNITOPTS;
    static RWGSortedVector S_TAPEPREFIX;
    static RWGSortedVector S_TIMETYPES;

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
            int index = MatchToken(11);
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
            int index = MatchToken(13);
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
            int index = MatchToken(10);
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
                                    case 3:
                                    case 5:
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
                                case 3:
                                case 5:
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
            int index = MatchToken(16);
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
            int index = MatchToken(8);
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
                        if(!AssignList_FILTERLIST(apGroom, 10)) {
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

} // end ASQScript class
