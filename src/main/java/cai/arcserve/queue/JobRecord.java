package cai.arcserve.queue;

import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.util.Date;
import java.util.Observable;

/**
 * This class is used internally by this package to define a job record.
 *
 */

public final class JobRecord extends Observable {
    /**
     * Update the MBProcessed information of the job status.
     *
     * @return the processed MB, or 0 if there is no status.
     */
    public final double updateMBProcessed() {
	// Without a status there is nothing to update, and 0 is returned.
	if(status!=null){
	    double MBToTarget=status.MBToTarget;
	    double MBFromTarget=status.MBFromTarget;
	    // Backup jobs outside phase 5 report MBFromTarget; every other job or phase reports
	    // MBToTarget. The chosen value is stored in status as well as returned.
	    if (status.phaseID != JobStatus.PHASE_COMPARE && isBackupJob(jobTypeID)) {
		status.MBProcessed = status.MBFromTarget;
	    } else {
		status.MBProcessed = status.MBToTarget;
	    }
	    return status.MBProcessed;
	}
	return 0;
    }

    /**
     * Job type ids.
     */
    public static final int QJT_DISKBACKUP = 0;
    public static final int QJT_TAPEBACKUP = 1;
    public static final int QJT_APDISKBACKUP = 2;
    public static final int QJT_APTAPEBACKUP = 3;
    public static final int QJT_APDISKMAKEUP = 4;
    public static final int QJT_APTAPEMAKEUP = 5; // 0x05
    public static final int QJT_DISKRESTORE = 6; // 0x06
    public static final int QJT_TAPERESTORE = 7; // 0x07
    public static final int QJT_MERGETAPE = 8; // 0x08
    public static final int QJT_DBBACKUP = 9; // 0x09
    public static final int QJT_DBRESTORE = 10; // 0xa
    public static final int QJT_COMPARE = 11; // 0xb
    public static final int QJT_COUNT = 12; // 0xc
    public static final int QJT_PURGE = 13; // 0x0d
    public static final int QJT_SCANTAPE = 14; // 0xe
    public static final int QJT_DISKGROOM = 15; // 0xf
    public static final int QJT_TAPECOPY = 16; // 0x10
    public static final int QJT_DBRECOVER = 17; // 0x11
    public static final int QJT_DBPRUNE = 18; // 0x12
    public static final int QJT_VIRUSSCAN = 19; // 0x13
    public static final int QJT_ROTATIONTAPEBACKUP = 20;      // 0x14
    public static final int QJT_ROTATIONTAPEMAKEUP  = 21;     // 0x15
    public static final int QJT_CONVERSIONJOB = 22;	// 0x16

    /**
     * Ids 23 to 29 have no constant here; getJobTypeString maps them to an empty string.
     */
    public static final int QJT_DBA_BACKUP = 30;	//0x1e
    public static final int QJT_DBA_SAP = 31;	//0x1f

    /**
     * The host ID of the job.
     */
    String hostID;
    /**
     * The job ID is the Arcserve job number.
     */
    int jobID;
    /**
     * The job number.
     */
    int jobNum;
    /**
     * The stripe ID for multiple stripe job. Should be 0 for single stripe job.
     */
    int stripeID;
    /**
     * The job type id.
     */
    int jobTypeID;
    /**
     * The job type name.
     */
    String jobType;
    /**
     * Who submits the job.
     */
    String ownerID;
    /**
     * The job comments when submitted.
     */
    String comments;
    /**
     * The status of the job.
     */
    JobStatus status;

    /**
     * Object Constructor.
     *
     * @param hostID
     *        See the host ID defined above.
     * @param dbJob
     *        ASDB_LWJob, where the job is from DB.
     */
    public JobRecord(String hostID, ASDB_LWJob dbJob) {
        this.hostID = hostID;
        jobID = dbJob._jobID;
        jobType = dbJob._jobType;
        ownerID = dbJob._ownerName;
        status = new JobStatus();
        // Database records are always marked done (3), so JobFilter applies its done-job and
        // time-range rules to them. jobTypeID is not set and stays 0, which is why isRepeatable
        // reads the jobType string for done jobs.
        status.statusID = 3; // done
        status.lastResult = dbJob._status;
        status.executionTime = dbJob._jobStartTime;
        comments = dbJob._comments;
    }

    /**
     * Object constructor.
     *
     * @param hostID
     *        See the host ID defined above.
     * @param jobID
     *        See the job ID defined above.
     * @param jobType
     *        See the job type defined above.
     * @param ownerName
     *        See the owner name defined above.
     * @param lastResult
     *        The last result from the query.
     * @param jobStartTime
     *        JobStartTime in DB.
     * @param comments
     *        See the comments defined above.
     */
    public JobRecord(String hostID, int jobID, String jobType, String ownerName, String lastResult, long jobStartTime, String comments) {
        this.hostID = hostID;
        this.jobID = jobID;
        this.jobType = jobType;
        ownerID = ownerName;
        status = new JobStatus();
        status.statusID = 3; // done
        status.lastResult = lastResult;
        this.comments = comments;
        try {
            // jobStartTime is in seconds and the product is computed as a long. For example,
            // 1,000,000,000 s becomes 1,000,000,000,000 ms.
            status.executionTime = new Date(jobStartTime*1000);
        } catch (Exception e) {
            e.printStackTrace();
            status.executionTime = null;
        }
    }

    /**
     * Object constructor.
     */
    public JobRecord(String hostID, ASQLWJob asqJob) {
        try {
            this.hostID = hostID;
            this.jobID = asqJob._jobID;
            this.jobNum = asqJob._jobNumber;
            this.stripeID = 0;
            this.jobTypeID = asqJob._jobType;
            // The name comes from stringManager; an unknown id gives an empty name, which
            // filterJobType passes only when every type flag is on.
            this.jobType = getJobTypeString(jobTypeID);
            this.ownerID = asqJob._owner;
            this.comments = asqJob._comments;
            // The status is built in a local and assigned last. If any step throws, status stays
            // null rather than half filled, while fields assigned earlier keep their values;
            // updateMBProcessed allows for the null.
            JobStatus jrStatus = new JobStatus();
            jrStatus.statusID = asqJob._jobStatus;
            jrStatus.submitTime = asqJob._dtSubmit;
            jrStatus.executionTime = asqJob._dtExecute;
            jrStatus.jobPosition = asqJob._jobPosition;
            jrStatus.percentDone = jrStatus.getPercentDone();
            status = jrStatus;
        } catch (Exception e) {
            Debug.out(Debug.QUEUE, e.getMessage());
        }
    }

    /**
     * The method calls super.setChanged().
     */
    public void setChanged() {
        // Observable.setChanged is protected. This public override lets other classes mark the
        // record changed before calling notifyObservers.
        super.setChanged();
    }

    /**
     * Check if the JobRecord is accessible by the userID.
     *
     * @param theSharedApplet
     *        User's SharedApplet object.
     *
     * @return true if the record is accessible by the user.
     */
    public boolean isAccessible(SharedApplet theSharedApplet) {
        // The resource name has the form host|job|id, e.g. "H1|job|42".
        StringBuffer resName = new StringBuffer(hostID);
        resName.append("|job|");
        resName.append(jobID);
        // A result of 0 limits access to the job's owner; any other result grants access
        // regardless of owner.
        if(theSharedApplet.hasAccessTo(2, resName.toString()) == 0) {
            return ownerID.equals(theSharedApplet.getUsername());
        } else {
            return(true); //User has root access
        }
    }

    /**
     * Check if the JobRecord has editable parameters.
     *
     * @return true if editable.
     */
    public boolean isModifiable() {
        // Makeup and disk backup jobs are reschedulable but not modifiable, while merge and scan
        // tape jobs are modifiable but not reschedulable.
        return(
            (jobTypeID == QJT_TAPEBACKUP ||
             jobTypeID == QJT_APTAPEBACKUP ||
             jobTypeID == QJT_ROTATIONTAPEBACKUP ||
             jobTypeID == QJT_MERGETAPE ||
             jobTypeID == QJT_SCANTAPE)
            );
    }

    /**
     * Check if the JobRecord can be rescheduled
     *
     * @return true if it can be rescheduled
     */
    public boolean isReschedulable() {
        return(
            //Tape jobs
            (jobTypeID == QJT_TAPEBACKUP ||
            jobTypeID == QJT_APTAPEBACKUP ||
            jobTypeID == QJT_APTAPEMAKEUP ||
            jobTypeID == QJT_ROTATIONTAPEBACKUP ||
            jobTypeID == QJT_ROTATIONTAPEMAKEUP ||
	    //Disk jobs
            jobTypeID == QJT_DISKBACKUP ||
            jobTypeID == QJT_APDISKBACKUP ||
            jobTypeID == QJT_APDISKMAKEUP)
            );
    }

    /**
     * Check if the job type id represent a Restore Job type
     *
     * @param id
     *        The job type id.
     *
     * @return true if it is a restore job
     */
    public final static boolean isRestoreJob(int id) {
        return(
            (id == QJT_TAPERESTORE ||
            id == QJT_DISKRESTORE ||
            id == QJT_DBRESTORE)
            );
    }

    /**
     * Check if the job type id represent a Backup Job type
     *
     * @param id
     *        The job type id.
     *
     * @return true if it is a backup job
     */
    public final static boolean isBackupJob(int id) {
        // Includes makeup, database and DBA backup ids. updateMBProcessed uses this to choose
        // which MB counter to report.
        return(
            (id == QJT_DISKBACKUP  ||
            id == QJT_TAPEBACKUP   ||
            id == QJT_APTAPEBACKUP ||
            id == QJT_APDISKBACKUP ||
            id == QJT_APDISKMAKEUP ||
            id == QJT_APTAPEMAKEUP ||
            id == QJT_DBBACKUP     ||
            id == QJT_DBA_BACKUP   ||
            id == QJT_DBA_SAP      ||
            id == QJT_ROTATIONTAPEBACKUP ||
            id == QJT_ROTATIONTAPEMAKEUP ) );
    }

    /**
     * Check if the JobRecord is a backup job and thereby repeatable.
     *
     * @return true if repeatable.
     */
    public boolean isRepeatable() {
        /* Done jobs are checked by their job type string */
        if(status.statusID == JobStatus.QJS_DONE)
            return(jobType.indexOf("ackup") != -1 ||
                   jobType.indexOf("akeup") != -1);
        else
            return(isBackupJob(jobTypeID));
    }

    /**
     * Map job type id to job type string.
     *
     * @param jobType
     *        The job type id defined in this class.
     *
     * @return The job type string.
     */
    public final static String getJobTypeString(int jobType) {
        switch (jobType) {
            case QJT_DISKBACKUP:
            return QmTopFrame.stringManager.getString("QJT_DISKBACKUP");
            case QJT_TAPEBACKUP:
            return QmTopFrame.stringManager.getString("QJT_TAPEBACKUP");
            case QJT_APDISKBACKUP:
            return QmTopFrame.stringManager.getString("QJT_APDISKBACKUP");
            case QJT_APTAPEBACKUP:
            return QmTopFrame.stringManager.getString("QJT_APTAPEBACKUP");
            case QJT_APDISKMAKEUP:
            return QmTopFrame.stringManager.getString("QJT_APDISKMAKEUP");
            case QJT_APTAPEMAKEUP:
            return QmTopFrame.stringManager.getString("QJT_APTAPEMAKEUP");
            case QJT_DISKRESTORE:
            return QmTopFrame.stringManager.getString("QJT_DISKRESTORE");
            case QJT_TAPERESTORE:
            return QmTopFrame.stringManager.getString("QJT_TAPERESTORE");
            case QJT_MERGETAPE:
            return QmTopFrame.stringManager.getString("QJT_MERGETAPE");
            case QJT_DBBACKUP:
            return QmTopFrame.stringManager.getString("QJT_DBBACKUP");
            case QJT_DBRESTORE:
            return QmTopFrame.stringManager.getString("QJT_DBRESTORE");
            case QJT_COMPARE:
            return QmTopFrame.stringManager.getString("QJT_COMPARE");
            case QJT_COUNT:
            return QmTopFrame.stringManager.getString("QJT_COUNT");
            case QJT_PURGE:
            return QmTopFrame.stringManager.getString("QJT_PURGE");
            case QJT_SCANTAPE:
            return QmTopFrame.stringManager.getString("QJT_SCANTAPE");
            case QJT_DISKGROOM:
            return QmTopFrame.stringManager.getString("QJT_DISKGROOM");
            case QJT_TAPECOPY:
            return QmTopFrame.stringManager.getString("QJT_TAPECOPY");
            case QJT_DBRECOVER:
            return QmTopFrame.stringManager.getString("QJT_DBRECOVER");
            case QJT_DBPRUNE:
            return QmTopFrame.stringManager.getString("QJT_DBPRUNE");
            case QJT_VIRUSSCAN:
            return QmTopFrame.stringManager.getString("QJT_VIRUSSCAN");
            case QJT_ROTATIONTAPEBACKUP:
            return QmTopFrame.stringManager.getString("QJT_ROTATIONTAPEBACKUP");
            case QJT_ROTATIONTAPEMAKEUP:
            return QmTopFrame.stringManager.getString("QJT_ROTATIONTAPEMAKEUP");
            case QJT_CONVERSIONJOB:
            return QmTopFrame.stringManager.getString("QJT_CONVERSIONJOB");

            //-- DBA --
            case QJT_DBA_BACKUP:               // 30
            return QmTopFrame.stringManager.getString("QJT_DBA_BACKUP");

            //-- SAP --
            case QJT_DBA_SAP:                  // 31
            return QmTopFrame.stringManager.getString("QJT_DBA_SAP");

            default:
            // Unknown ids map to an empty string rather than throwing.
            return "";
        }
    }
}
