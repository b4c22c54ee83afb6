package cai.arcserve.queue;

/**
 * This class is used for uniquely identifying a job. The two-argument constructor sets stripeID to 0.
 */

public final class JobKey {
    String hostID;
    int    jobID;
    int    stripeID;

    private int hash = -1;

    /**
     * Object constructor.
     *
     * @param hostID
     *        The host ID specifies an Arcserve domain name.
     * @param jobID
     *        The job ID is the Arcserve job number.
     */
    public JobKey(String hostID, int jobID) {
        // Single-stripe jobs use stripe 0.
        this(hostID, jobID, 0);
    }

    /**
     * Object constructor.
     *
     * @param hostID
     *        Host ID.
     * @param jobID
     *        Job ID.
     * @param stripeID
     *        Stripe ID.
     */
    public JobKey(String hostID, int jobID, int stripeID) {
	this.hostID = hostID;
	this.jobID = jobID;
	this.stripeID = stripeID;
    }

    /**
     * Get the hash code.
     *
     * @return Hash code.
     */
    public int hashCode() {
	if(hash==-1){
	    // The hash is built from the same three fields that equals compares, so equal keys hash
	    // alike. Host "H1", job 42, stripe 0 hashes the string "H1.42.0".
	    StringBuffer sBuf=new StringBuffer(hostID);
	    sBuf.append(".");
	    sBuf.append(jobID);
	    sBuf.append(".");
	    sBuf.append(stripeID);
	    return sBuf.toString().hashCode();
	} else	return(hash);
    }

    /**
     * Compares this object against the specified object. param obj the
     * object to compare with.
     *
     * @return true if the objects are the same, false otherwise.
     */
    public boolean equals(Object obj) {
	try{
	    // A null or non-JobKey argument throws in the cast or the comparison and is reported as
	    // not equal.
	    return equals((JobKey)obj);
	} catch(Exception e){
	    return false;
	}
    }

    /**
     * Compares this object against the specified object. param jk the
     * object to compare with.
     *
     * @return true if the objects are the same, false otherwise.
     */
    public boolean equals(JobKey jk) {
	return(hostID.equals(jk.hostID)
               && jobID==jk.jobID && stripeID==jk.stripeID);
    }
}
