package cai.arcserve.backend.jobscript;

import cai.lang.PString;
import java.util.Date;

/**
 * Writes job script blocks through mem_printf. Each writer walks its keyword table in order, so
 * the order of entries in that table, not the order of the switch cases, sets the order of lines
 * in the output.
 */
public class ASQScript {
    /**
     * When set, a keyword whose value is null or zero is still written as a bare keyword with no
     * value. When clear, that keyword is left out.
     */
    boolean DEBUGFLAG;

    /**
     * Every keyword ID in these tables needs a case in the matching writer. Otherwise the writer
     * prints "Invalid Token", and the TIME, JOBUNIT and EXCEPTIONDAY writers also stop there.
     */
    static RWGOrderedVector SCHEDULE_KEYWORDS;
    static RWGOrderedVector JOBMASK_KEYWORDS;
    static RWGOrderedVector TIME_KEYWORDS;
    static RWGOrderedVector JOBUNIT_KEYWORDS;
    static RWGOrderedVector EXCEPTDAY_KEYWORDS;

    /**
     * Value tables used with readableValue. A result of -1 means the value has no readable name,
     * so the raw value is printed instead.
     */
    static RWGOrderedVector SCHEDULETYPES;
    static RWGOrderedVector SKIPDAYS;
    static RWGOrderedVector APOPTIONS;
    static RWGOrderedVector APMETHODS;

    static RWGOrderedVector JOBUNITTYPES;
    static RWGOrderedVector JOBUNITOPTS;

    static RWGOrderedVector TAPEPREFIX;
    static RWGOrderedVector TIMETYPES;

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
        case 1:
            customSchedule.getRepeat(pMonths, pDays, pHours, pMinutes);
            break;
        case 3:
        case 5:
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
                    case 3:
                    case 5:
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
                    if (current_JobType(-1) == 1) {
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
                    if (current_JobType(-1) == 1) {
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
                    if (current_JobType(-1) == 1) {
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
                    if (current_JobType(-1) == 1) {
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
                    if (current_JobType(-1) == 1) {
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
                    if (current_JobType(-1) == 1) {
                        if (DEBUGFLAG) {
                            writeTYPE(level, n, SCHEDULE_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 59:
                    if (current_JobType(-1) == 1) {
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
                    case 3:
                    case 5:
                    case 20:
                    case 21:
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
                    case 3:
                    case 5:
                        writeBlock_JOBMASK(level, apSchedule.getJobMask());
                        break;
                    case 20:
                    case 21:
                        writeBlock_JOBMASK(level, rotationSchedule.getJobMask());
                        break;
                    }
                    break;
                case 63:
                    switch (current_JobType(-1)) {
                    case 3:
                    case 5:
                    case 20:
                    case 21:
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
                    case 3:
                    case 5:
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
                    case 3:
                    case 5:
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
                    case 3:
                    case 5:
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
                    case 3:
                    case 5:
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
                    case 3:
                    case 5:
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
                    case 3:
                    case 5:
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
                    case 3:
                    case 5:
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
                    case 3:
                    case 5:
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
                    case 3:
                    case 5:
                    case 20:
                    case 21:
                        writeTYPE(level, n, SCHEDULE_KEYWORDS);
                        mem_printf(rotationSchedule.doMakeup());
                        EndLine();
                        break;
                    }
                    break;
                case 73:
                    switch (current_JobType(-1)) {
                    case 3:
                    case 5:
                    case 20:
                    case 21:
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
                    case 3:
                    case 5:
                        if (apSchedule.exceptionDayEntries() > 0) {
                            writeList_EXCEPTDAYLIST(level, apSchedule, 9);
                        }
                        break;
                    case 20:
                    case 21:
                        if (rotationSchedule.exceptionDayEntries() > 0) {
                            writeList_EXCEPTDAYLIST(level, rotationSchedule, 8);
                        }
                        break;
                    }
                    break;
                case 86:
                    switch (current_JobType(-1)) {
                    case 3:
                    case 5:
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
                writeBlock_TIME(level, asqjobmask.getRepeatInterval(), 15);
                break;
            case 78:
                writeBlock_TIME(level, asqjobmask.getRepeatCycle(), 14);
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
        case 14:
            mem_printf("RepeatCycle {\n");
            break;
        case 15:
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
}
