package cai.arcserve.backend.jobscript;

/**
 * Makeup job class for rotation backup job.
 *
 */
public class ASQRotationMakeupJob extends ASQRotationBackupJob {
	/**
	 * constructor of ASQRotationMakeupJob class
	 */
	public ASQRotationMakeupJob() {}
	/**
	 * constructor of ASQRotationMakeupJob class
	 * @param name job name
	 */
	public ASQRotationMakeupJob(String name) { super(name); }

	/**
	 * To get the current job type, override base class's function.
	 * @return the current job type of a rotation makeup job
	 */
	public final int jobType() { return QJT_ROTATIONTAPEMAKEUP; }
}
