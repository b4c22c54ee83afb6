/*
 * An AutoPilot backup job whose only difference is that it reports QJT_APTAPEMAKEUP as its job
 * type.
 */
package cai.arcserve.backend.jobscript;

public class ASQAutoPilotMakeupJob extends ASQAutoPilotBackupJob
{
    /**
     * The implicit super() gives this job the name "AutoPilot Backup".
     */
    public ASQAutoPilotMakeupJob()
    {
    }
    public ASQAutoPilotMakeupJob( String name )
    {
	super( name );
    }
    
    public final int jobType()
    {
        return QJT_APTAPEMAKEUP; 
    }
}
