package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Manager_Job;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OperationManager {
    Hashtable deviceOpMonitor = new Hashtable(); // of hostname for Hashtable of DeviceOperation
    Hashtable deviceCallback = new Hashtable(); // of hostname for CBDevice
    Hashtable jobHandleTable = new Hashtable(); // of hostname for Vector of ASMS_Manager_Job;
    
    /** Keeps the operations which have been unregistered from 
     *  deviceOpMonitor so that they stay alive. */
    Vector doneOps = new Vector(); // (Vector of DeviceOperation)
    
    public OperationManager() {

    }

    /**
     * A second op with the same host, group and opCode replaces the first. Key example:
     * "hostA.G1.5".
     */
    public void monitorGroupOp(DeviceOperation op) {
	Hashtable groupOps =
	    (Hashtable)deviceOpMonitor.get(op.hostname);
	
	if (groupOps == null) {
	    groupOps = new Hashtable();
	    deviceOpMonitor.put(op.hostname, groupOps);
	}

	String key = op.hostname + "." + op.group + "." + op.opCode;
	groupOps.put(key, op);
    }

    /**
     * One-shot lookup: a found op is removed, so a second call with the same key returns null. The
     * op is kept in doneOps so it stays referenced.
     */
    public DeviceOperation getGroupOp(String hostname,
				      String group,
				      Integer opCode) {
	Hashtable groupOps =
	    (Hashtable)deviceOpMonitor.get(hostname);
	
	String key = hostname + "." + group + "." + opCode;
	if (groupOps == null)
	    return null;
	
	DeviceOperation op = (DeviceOperation)groupOps.get(key);
	if (op == null)
	    return null;

	/* This removes the op from the regular operation hashtable, but places
	 * it on the completed ops vector. */
	doneOps.addElement(op);
	groupOps.remove(key);
	
	/* execute the post process operation, if there is one */
	Runnable postOp = op.postOp;
	if (postOp != null) {
	    // The post-op runs on its own thread, so it may start before unregisterTime is set.
	    Thread t = new Thread(postOp);
	    t.start();
	}

	/* record when the operation was unregistered */
	op.unregisterTime = new Date(); 
	
	return op;
    }

    public void monitorDeviceOp(Integer adapter,
				Integer scsiID,
				Integer lun,
				DeviceOperation op) {
	Hashtable deviceOps =
	    (Hashtable)deviceOpMonitor.get(op.hostname);
	
	if (deviceOps == null) {
	    deviceOps = new Hashtable();
	    deviceOpMonitor.put(op.hostname, deviceOps);
	}

	// Key example: host "hostA", adapter 0, scsiID 3, lun 0, opCode 5 gives "hostA.0.3.0.5". Keys
	// are built as text, so a lookup matches only when each part prints the same.
	String key = op.hostname + "." +		 
	    adapter + "." + scsiID + "." + lun + "." + op.opCode;
	deviceOps.put(key, op);
    }

    /**
     * Same one-shot rule as getGroupOp: the op is removed and moved to doneOps.
     */
    public DeviceOperation getDeviceOp(String hostname,
				       Integer adapter,
				       Integer scsiID,
				       Integer lun,
				       Integer opCode) {
	Hashtable deviceOps =
	    (Hashtable)deviceOpMonitor.get(hostname);
        
	if (deviceOps == null)
	    return null;
	
	String key = hostname + "." + adapter + "." + scsiID +
	    "." + lun + "." + opCode;
	
	DeviceOperation op = (DeviceOperation)deviceOps.get(key);
	if (op == null)
	    return null;
	
	/* This removes the op from the regular operation hashtable, but places
	 * it on the completed ops vector. */
	doneOps.addElement(op); 
	deviceOps.remove(key);

	/* execute the post process operation, if there is one */
	Runnable postOp = op.postOp;
	if (postOp != null) {

	    /* When the last operation on this host is done, hand this
	     * OperationManager to the DmPostOp. */
	    if ((deviceOps.size() == 0) && (postOp instanceof DmPostOp))
		((DmPostOp)postOp).setOpMan(this);

	    Thread t = new Thread(postOp);
	    t.start();
	} else {
	    
	    /* if there is no post process operation and nothing else is
	     * pending on this host, free up the job handles. */
	    if (deviceOps.size() == 0)
		unregisterAllJobHandles(hostname);
	}

	/* record when the operation was unregistered */
	op.unregisterTime = new Date(); 

	return op;
    }

    public CBDevice getDeviceCallback(String hostname) {
	return (CBDevice)deviceCallback.get(hostname);
    }

    public void putDeviceCallback(String hostname, CBDevice cbDevice) {
	deviceCallback.put(hostname, cbDevice);
    }

    public void removeDeviceCallback(String hostname) {
	deviceCallback.remove(hostname);
    }

    public Enumeration getDeviceCallbackHosts() {
	return deviceCallback.keys();
    }
    
    public void clearDeviceCallback() {
	deviceCallback.clear();
    }

    public void cleanup() {
	deviceOpMonitor.clear();
	deviceCallback.clear();
	jobHandleTable.clear();
    }
    
    /**
     * Returns any pending op from any host, in no defined order; null when none is registered.
     */
    public DeviceOperation getOperationPending() {
	Enumeration e = deviceOpMonitor.elements();
	
	while (e.hasMoreElements()) {
	    Hashtable deviceOps = 
		(Hashtable)e.nextElement();
	    if ((deviceOps != null) && (deviceOps.size() > 0)) { 
		Enumeration e2 = deviceOps.elements();
		while (e2.hasMoreElements()) {
		    DeviceOperation pendingOp = 
			(DeviceOperation)e2.nextElement();
		    if (pendingOp != null)
			return pendingOp;
		}
	    }
	}
	return null;
    }
    
    /**
     * False both for a host never registered and for one with no ops left.
     */
    public boolean operationPending(String hostname) {
	Hashtable deviceOps =
	    (Hashtable)deviceOpMonitor.get(hostname);
	if (deviceOps == null)
	    return false;
	
	return (deviceOps.size() > 0);
    }

    public void registerJobHandle(String hostname, ASMS_Manager_Job job) {
	try{
        
	    Vector jobHandleList = (Vector)jobHandleTable.get(hostname);
	    if (jobHandleList == null) {
		jobHandleList = new Vector();
		jobHandleTable.put(hostname, jobHandleList);
	    } 
            
	    // A job already in the list (by equals) is not added twice.
	    if (jobHandleList.indexOf(job) == -1)
		jobHandleList.addElement(job);
	    
	}catch(Exception e){
	}
		
    }

    public void unregisterAllJobHandles(String hostname) {
	try{
	    Vector jobHandleList = (Vector)jobHandleTable.get(hostname);
	    if (jobHandleList == null)
		return;
	    
	    Enumeration e = jobHandleList.elements();
	    // Each destructor failure is swallowed so the remaining jobs are still handled.
	    while (e.hasMoreElements()) {
		try{
		    ASMS_Manager_Job job = (ASMS_Manager_Job)e.nextElement();
		    job.destructor();
		}catch(Exception e2){
		}
	    }
	    jobHandleTable.remove(hostname);
        } catch (Exception e) {
        }
    }
}
