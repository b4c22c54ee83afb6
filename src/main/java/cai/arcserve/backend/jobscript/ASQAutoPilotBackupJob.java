/*
 * A backup job that reports QJT_APTAPEBACKUP as its type and whose setSchedule accepts only an
 * ASQAutoPilotSchedule.
 */
package cai.arcserve.backend.jobscript;

public class ASQAutoPilotBackupJob extends ASQBackupJob
{
    public int jobType()
    {
	return QJT_APTAPEBACKUP; 
    }

    public ASQAutoPilotBackupJob()
    {
	this( "AutoPilot Backup" );
    }

    public ASQAutoPilotBackupJob( String name )
    {
	super(name);
    }
    
    public final void setSchedule(ASQAutoPilotSchedule schedule)
    {
        super.setSchedule(schedule);
    }
}
