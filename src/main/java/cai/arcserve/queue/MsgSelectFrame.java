/*
 * Wraps one JobRecord, set at construction and returned by getJobRecord.
 */
package cai.arcserve.queue;

public class MsgSelectFrame
{

    public MsgSelectFrame(JobRecord jr)
    {
        this.jr = jr;
    }

    public JobRecord getJobRecord()
    {
        return jr;
    }

    JobRecord jr;
}
