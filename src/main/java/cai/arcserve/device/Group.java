/*
 * Reads a group's state from the flag word of its ASMS_JLW_Group_Info. One predicate tests each
 * bit, and status() turns the highest-priority set bit into a localized text through
 * TopFrame.stringManager.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;

/* 
 * Information about a given group
 */
public class Group extends Reobservable{

    String name;
    Changer groupChanger;
    /**
     * The constructor does not set this, so it must be assigned before any predicate or status()
     * is called.
     */
    ASMS_JLW_Group_Info lw;
    ASMS_Manager_Job job;

    public Group(ASMS_Manager_Job job)
    {
        this.job = job;
    }

    /**
     * The predicates test one bit each: 1 valid, 2 active, 4 busy, 8 suspended, 0x10 reserved,
     * 0x20 changer group, 0x40 mounting.
     */
    public final boolean isValid() {
        return (lw.flags_.intValue() & 1) != 0;
    }

    public final boolean isActive() {
        return (lw.flags_.intValue() & 2) != 0;
    }

    public final boolean isBusy() {
        return (lw.flags_.intValue() & 4) != 0;
    }

    public final boolean isSuspended() {
        return (lw.flags_.intValue() & 8) != 0;
    }

    public final boolean isReserved() {
        return (lw.flags_.intValue() & 0x10) != 0;
    }

    public final boolean isChangerGroup() {
        return (lw.flags_.intValue() & 0x20) != 0;
    }

    public final boolean isMounting() {
        return (lw.flags_.intValue() & 0x40) != 0;
    }
    
    /**
     * Bits are checked in a fixed priority, so flags 0x06 (active and busy) yield Executing_job.
     * The valid and changer-group bits never change the result.
     */
    public final String status()
    {
        if(isMounting())
		{
			return TopFrame.stringManager.getString("Mounting");
		}

        if (isSuspended()) {
			return TopFrame.stringManager.getString("Job_suspended_for_spanning");
        }

        if (isActive()) {
            return TopFrame.stringManager.getString("Executing_job");
        }

        if (isBusy()) {
            return TopFrame.stringManager.getString("Busy");
        }

        if (isReserved()) {
            return TopFrame.stringManager.getString("Job_requested");
        }

        return TopFrame.stringManager.getString("NA");
    }
}
