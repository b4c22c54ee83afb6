/*
 * Makes a tape backup job, named "Custom Backup" when no name is given, with a schedule setter
 * typed for ASQCustomSchedule.
 */
package cai.arcserve.backend.jobscript;

public class ASQCustomBackupJob extends ASQBackupJob
{

    public final int jobType()
    {
	return QJT_TAPEBACKUP;
    }

    public ASQCustomBackupJob()
    {
	this("Custom Backup");
    }
	
    public ASQCustomBackupJob(String name)
    {
	super(name);
    }

    /**
     * Accepts only a custom schedule and passes it unchanged to the inherited setter.
     */
    public final void setSchedule(ASQCustomSchedule schedule)
    {
	super.setSchedule(schedule);
    }
}
