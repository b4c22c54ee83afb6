/*
 * Client-side proxy for a remote queue object. Each call builds a request Vector with
 * objectHandler first and then the inputs in parameter order, sends it through the session's
 * requestXDR under an operation name, and unpacks the reply Vector by position. Out-parameters
 * come back through P-wrapper holders filled from reply slot 0, and the status Integer follows in
 * slot 1. Calls without out-parameters read the status from slot 0. A session and a handle must be
 * in place before any call other than constructor, and enumLWJobs and getScriptBrowser turn
 * returned handles into local proxies bound to the same session.
 */
package cai.arcserve.backend.queue;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.ByteString;
import cai.lang.PByteString;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.SString;
import cai.lang.Time;

import java.util.Enumeration;
import java.util.Vector;

// server side methods
public class ASQQueue 
{

	
	/**
	 * Handle naming the server-side queue. Every method except the constructor overloads sends it
	 * as the first request element, so it must be set by constructor or by the two-argument Java
	 * constructor first.
	 */
	public Integer objectHandler;  
	/**
	 * Session used for every request. The no-argument Java constructor leaves it null until
	 * setSessionComm is called, and every remote method dereferences it.
	 */
	SessionComm  _sc;	
	
	public  ASQQueue(SessionComm _sc)
	{
		this._sc = _sc;
	}
	/**
	 * Wraps a queue the server already created, so constructor must not be called again for it.
	 */
	public  ASQQueue(SessionComm _sc, Integer _hdl )
	{
		this._sc = _sc;
		objectHandler  = _hdl;
	}
	
	/**
	 * Leaves both fields null, so setSessionComm and then constructor (or direct assignment of
	 * objectHandler) must follow before other calls.
	 */
	public ASQQueue() {}
	
	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}
	
    public void constructor() throws Exception 
    {
        Vector inVec = new Vector();
        // The empty request asks the server for a new queue. The reply is the handle itself, cast
        // straight to Integer rather than taken from a Vector.
        objectHandler = (Integer)_sc.requestXDR("ASQQueue_constructor", inVec);
    }

    public void constructor(
        String host)             // type: cai.lang.SString	,size: -1, length: -1, dir: in  
        throws Exception 
    {
        Vector inVec = new Vector();
        inVec.addElement(host);
        // Like the no-argument form, but it names the target host and uses its own operation name,
        // so the server can tell the two overloads apart.
        objectHandler = (Integer)_sc.requestXDR("ASQQueue_constructor__1", inVec);
    }

    public void destructor() throws Exception 
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
 
        // The reply is ignored and objectHandler is not cleared, so it still holds the old handle
        // after this call.
        _sc.requestXDR("ASQQueue_destructor", inVec); 
    }

    public Integer serverTime(PTime time) throws Exception 
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);

        outVec = (Vector)_sc.requestXDR("ASQQueue_serverTime", inVec);

        // The Time is in slot 0 and the status in slot 1. A reply with fewer elements makes
        // elementAt throw ArrayIndexOutOfBoundsException before time is set.
        time.value = (Time)outVec.elementAt(0); // type: cai.lang.Time
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer getLicenseEdition() throws Exception 
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);

        outVec = (Vector)_sc.requestXDR("ASQQueue_getLicenseEdition", inVec);

        // Only the Integer from slot 0 is returned; its meaning is decided by the server.
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer getStatus() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        // Sends only the handle, and the queue status is returned as the slot 0 Integer.
        outVec = (Vector)_sc.requestXDR("ASQQueue_getStatus", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer setStatus(
        Integer status)          // type: long	,size: 4, dir: in  
        throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        // The new status follows the handle. The reply slot 0 is the call's own result, not the
        // stored status.
        inVec.addElement(status);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_setStatus", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer jobEntries() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_jobEntries", inVec);
        
        // The count of job entries comes back as the single Integer in slot 0.
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer resetJobs() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        // Sends only the handle, so it acts on the whole queue rather than on a single job.
        outVec = (Vector)_sc.requestXDR("ASQQueue_resetJobs", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer addJobFromBuffer(
        ByteString jobBuffer) throws Exception      // type: cai.lang.ByteString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        // The job travels as an opaque ByteString. This variant returns only the status, not the
        // new job's ID; use addJobFromBuffer2 to get the ID.
        inVec.addElement(jobBuffer);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_addJobFromBuffer", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer addJobFromBuffer2(
        PInteger jobID, 
        ByteString jobBuffer) throws Exception      // type: cai.lang.ByteString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        // The jobID holder is not sent; it is output only. It is filled from reply slot 0, and the
        // status is returned from slot 1.
        inVec.addElement(jobBuffer);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_addJobFromBuffer2", inVec);
        
        jobID.value = (Integer)outVec.elementAt(0); // long
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer modifyJobFromBuffer(
        Integer jobID,           // type: long	,size: 4, dir: in  
        ByteString jobBuffer) throws Exception      // type: cai.lang.ByteString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        // The job ID comes before the buffer in the request, and that order must match what the
        // server unpacks.
        inVec.addElement(jobBuffer);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_modifyJobFromBuffer", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer getJob(
        Integer option,          // type: long	,size: 4, dir: in  
        PInteger job) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        // The option Integer is the only input; the chosen job ID comes back through the job
        // holder.
        inVec.addElement(option);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getJob", inVec);
        
        job.value = (Integer)outVec.elementAt(0); // long
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer removeJob(
        Integer jobID) throws Exception          // type: long	,size: 4, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        // Identifies the job by ID alone and returns the server's status Integer.
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_removeJob", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer stopJob(
        Integer jobID) throws Exception          // type: long	,size: 4, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        // Same request shape as removeJob (handle, then job ID) but under its own operation name.
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_stopJob", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer displayJobs() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        // Sends only the handle. Any listing happens on the server side, and just a status comes
        // back.
        outVec = (Vector)_sc.requestXDR("ASQQueue_displayJobs", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer enumJobs(
        PInteger jobID, 
        Integer nitems) throws Exception        // type: long	,size: 4, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        // nitems is the only input after the handle. The job ID comes back in the jobID holder,
        // and the status in slot 1.
        inVec.addElement(nitems);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_enumJobs", inVec);
        
        jobID.value = (Integer)outVec.elementAt(0); // long
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer enumLWJobs(
        PASQLWJobCol jobs, 
        Integer nitems) throws Exception         // type: long	,size: 4, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(nitems);
        
        // Slot 0 of this reply is itself a Vector of returned objects, not a single value.
        outVec = (Vector)_sc.requestXDR("ASQQueue_enumLWJobs", inVec);

        // bind each returned lightweight object to this session
        Vector ret = (Vector) outVec.elementAt(0);
        // Elements that are not LWObject instances are left in the collection unchanged.
        for (Enumeration en = ret.elements(); en.hasMoreElements(); ) {
            Object object = en.nextElement();
            if (object instanceof LWObject) {
                LWObject lwJob = (LWObject)object;
                // Binding the session and copying the serialized _handle into objectHandler lets
                // each returned object make its own remote calls, which send objectHandler first.
                // Without this step, objectHandler would stay unset on the returned objects.
                lwJob._sc = this._sc;
                lwJob.objectHandler = lwJob._handle;
            }
        }

        // The holder receives the Vector that was just bound in place, so the caller sees the
        // bound objects.
        jobs.value = ret;
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer getJobForService(PInteger sjob) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getJobForService", inVec);
        
        // Only the handle is sent. The job ID picked by the server arrives in slot 0 and the
        // status in slot 1.
        sjob.value = (Integer)outVec.elementAt(0); // long
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer setJobStatus(
        Integer jobID,           // type: long	,size: 4, dir: in  
        Integer status) throws Exception         // type: long	,size: 4, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        // The job ID comes before the status value, matching the order of the parameters.
        inVec.addElement(status);

        outVec = (Vector)_sc.requestXDR("ASQQueue_setJobStatus", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer getJobStatus(
        Integer jobID) throws Exception          // type: long	,size: 4, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        // The job's status is returned directly as the slot 0 Integer, with no holder.
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getJobStatus", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer setJobExecTime(
        Integer jobID,           // type: long	,size: 4, dir: in  
        Time execTime) throws Exception        // type: cai.lang.Time	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        // The execution time is sent as a Time object after the job ID.
        inVec.addElement(execTime);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_setJobExecTime", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer getJobExecTime(
        Integer jobID,           // type: long	,size: 4, dir: in  
        PTime execTime) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getJobExecTime", inVec);
        
        // Counterpart of setJobExecTime: the Time is in slot 0 and the status in slot 1.
        execTime.value = (Time)outVec.elementAt(0); // type: cai.lang.Time
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer setJobLongExecTime(
        Integer jobID,           // type: long	,size: 4, dir: in  
        Integer rsec) throws Exception           // type: long	,size: 4, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        // rsec is sent as a plain Integer, unlike setJobExecTime, which sends a Time.
        inVec.addElement(rsec);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_setJobLongExecTime", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer getJobLongExecTime(
        Integer jobID,           // type: long	,size: 4, dir: in  
        PInteger rsec) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getJobLongExecTime", inVec);
        
        // The rsec holder is filled from slot 0 before the status from slot 1 is returned.
        rsec.value = (Integer)outVec.elementAt(0); // long
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer getJobBuffer(
        Integer jobID,           // type: long	,size: 4, dir: in  
        PByteString buffer) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getJobBuffer", inVec);
        
        // The buffer comes back as a ByteString in the holder, in the same form addJobFromBuffer
        // sends.
        buffer.value = (ByteString)outVec.elementAt(0); // type: cai.lang.ByteString
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer viewJob(
        Integer jobID,           // type: long	,size: 4, dir: in  
        PByteString buffer) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_viewJob", inVec);
        
        // Same reply shape as getJobBuffer (ByteString, then status) but under its own operation
        // name.
        buffer.value = (ByteString)outVec.elementAt(0); // type: cai.lang.ByteString
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer getJobOwner(
        Integer jobID,           // type: long	,size: 4, dir: in  
        PString owner) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getJobOwner", inVec);
        
        // The owner arrives as a plain String cast from slot 0.
        owner.value = (String)outVec.elementAt(0); // type: cai.lang.SString
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer setGroupBusy(
        Integer jobID,           // type: long	,size: 4, dir: in  
        PString groupName) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_setGroupBusy", inVec);
        
        // Despite the setter name, groupName is an output here: only the job ID is sent, and the
        // holder is filled from reply slot 0.
        groupName.value = (String)outVec.elementAt(0); // type: cai.lang.SString
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer hasRights(
        Integer jobID,           // type: long	,size: 4, dir: in  
        Integer flag) throws Exception           // type: long	,size: 4, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        // The flag travels as an Integer after the job ID, and the server's answer is the slot 0
        // Integer.
        inVec.addElement(flag);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_hasRights", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public void setUser(
        String userName,         // type: cai.lang.SString	,size: -1, length: -1, dir: in  
        SString password) throws Exception      // type: cai.lang.SString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(userName);
        // The password is sent as an SString object while userName is a plain String. The reply is
        // not read, so no status reaches the caller.
        inVec.addElement(password);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_setUser", inVec);
    }

    public String getUser() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getUser", inVec);
        
        // The user name is returned as a String cast from slot 0.
        return (String)outVec.elementAt(0); // type: cai.lang.SString
    }

    public String getPassword() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getPassword", inVec);
        
        // Reads the value from the server on each call; nothing is cached locally.
        return (String)outVec.elementAt(0); // type: cai.lang.SString
    }

    public Integer checkSetName(
        String setName) throws Exception         // type: cai.lang.SString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(setName);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_checkSetName", inVec);
        
        // The set name is sent as a plain String, and the server's verdict is the slot 0 Integer.
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer getSetName(
        Integer jobID,           // type: long	,size: 4, dir: in  
        PString setName) throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(jobID);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getSetName", inVec);
        
        // The set name for the given job comes back through the holder, and the status through
        // slot 1.
        setName.value = (String)outVec.elementAt(0); // type: cai.lang.SString
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer updateJobUserPassword(
        String userName,         // type: cai.lang.SString	,size: -1, length: -1, dir: in  
        SString password) throws Exception      // type: cai.lang.SString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(userName);
        // Same request shape as setUser, but this call returns the slot 0 status.
        inVec.addElement(password);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_updateJobUserPassword", inVec);
        
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer client() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_client", inVec);
        
        // Sends only the handle and returns the single Integer the server replies with.
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer getHandle() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getHandle", inVec);
        
        // Asks the server for the value. It does not return the local objectHandler field.
        return (Integer)outVec.elementAt(0); // long
    }

    public Integer rpcclient() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_rpcclient", inVec);
        
        // Same request and reply shape as client, under its own operation name.
        return (Integer)outVec.elementAt(0); // long
    }

    public String getHostName() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getHostName", inVec);
        
        // The host name is read from the server on each call, not from any local state.
        return (String)outVec.elementAt(0); // type: cai.lang.SString
    }

    public void setHostName(
        String host) throws Exception         // type: cai.lang.SString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(host);
        
        // The reply is ignored, so the caller gets no status for this change.
        outVec = (Vector)_sc.requestXDR("ASQQueue_setHostName", inVec);
    }

    public String serverStatus(
        String key) throws Exception         // type: cai.lang.SString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(key);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_serverStatus", inVec);
        
        // The key selects what the server reports, and the answer comes back as a String.
        return (String)outVec.elementAt(0); // type: cai.lang.SString
    }

    public void serverReconfig() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        // Only the handle is sent, and the reply is ignored.
        outVec = (Vector)_sc.requestXDR("ASQQueue_serverReconfig", inVec);
    }

    public Integer getScriptBrowser(
        PASQScriptBrowser sbr, 
        String userName) throws Exception        // type: cai.lang.SString	,size: -1, length: -1, dir: in  
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        inVec.addElement(userName);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_getScriptBrowser", inVec);
       
        // a zero handle means no remote browser was returned
        Integer browserHandle =
                (Integer) outVec.elementAt(0);
        ASQScriptBrowser browser;
        // For a reply of {0, s}, sbr.value becomes null and s is returned. For {h, s} with h
        // nonzero, a new proxy bound to h is stored. Callers must null-check sbr.value, and a null
        // slot 0 makes intValue throw NullPointerException.
        if ( browserHandle.intValue() == 0 )
        {
            browser = null;
        }
        else
        {
            // The browser shares this queue's session and is not constructed remotely, since the
            // returned handle already names the server object.
            browser = new ASQScriptBrowser(_sc);
            browser.objectHandler=browserHandle;
        }
        sbr.value=browser;
        
        return (Integer)outVec.elementAt(1); // long
    }

    public Integer good() throws Exception 
    {           
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR("ASQQueue_good", inVec);
        
        // Sends only the handle and returns the server's slot 0 Integer.
        return (Integer)outVec.elementAt(0); // long
    }

}
