package cai.arcserve.backend.jobscript;

/**
 * Rotation backup job class.
 *
 */
public class ASQRotationBackupJob extends ASQBackupJob {
	/**
	 * To get the type of this current backup job.
	 * @return the current job type of a rotation backup job.
	 */
	public int jobType() { return QJT_ROTATIONTAPEBACKUP; }

	/**
	 * constructor of ASQRotationBackupJob class with the default name "Rotation Backup".
	 */
	public ASQRotationBackupJob() { this("Rotation Backup"); }

	/**
	 * constructor of ASQRotationBackupJob class.
	 * @param name the name of the backup job.
	 */
	public ASQRotationBackupJob(String name) { super(name); }

	/**
	 * To set the schedule for the backup job.
	 * @param schedule, an instance of ASQRotationSchedule
	 */
	public final void setSchedule(ASQRotationSchedule schedule) { super.setSchedule(schedule); }
}
