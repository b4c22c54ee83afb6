/*
 * Wraps one lightweight backup job record as a DBBaseData node. The constructor stores the ID,
 * type, owner, set name and status as properties, which JobHostPanel displays; the JobAscend and
 * JobDescend predicates read lwJob directly. get() fetches the full job for an eleven-item
 * summary, setComments() and remove() change the stored job, and enumerate() turns the next level
 * into SessData and DetailData children. Every method that fetches an ASDB_Job through
 * backEndManager.dbHandler calls destructor() on it before returning.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_Job;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_NextLevel;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class JobData extends DBBaseData {
    ASDB_LWJob lwJob;
	/**
	 * First entry of the last enumerate() result, or null; it is released with rewind and
	 * clearAndDestroy at the start of the next call.
	 */
	ASDB_LWNextLevel 	lwNextLevel;

    public JobData(String type, Object data, BackEndManager be) {
		super(type, data, be);
		lwJob 	= (ASDB_LWJob)data;
		setProperties();
    }
    
    public String getName() {
		return "Job " + lwJob._jobID.toString();
    }

    public Vector get() throws Exception {
        PInteger jobID, jobStartTime, jobEndTime, missedNodes, missedVolumes, missedFiles;
        PString  comments, setName, ownerName, status, jobType;
        
        jobID			= new PInteger();
        jobStartTime	= new PInteger();
        jobEndTime		= new PInteger();
        missedNodes	= new PInteger();
        missedVolumes	= new PInteger();
        missedFiles	= new PInteger();
        comments		= new PString();
        setName			= new PString();
        ownerName		= new PString();
        status			= new PString();
        jobType			= new PString();
        
        ASDB_Job job	= lwJob.get_ASDB_Job(backEndManager.dbHandler);
        job.get(jobID,jobStartTime,jobEndTime,missedNodes,missedVolumes,
        		missedFiles,comments,setName,ownerName,status,jobType);
		
		// One Date is reused for both timestamps via setTime, and each string is taken before the
		// next setTime.
		Date date		= new Date();
		// Summary order is ID, start, end, missed nodes, missed volumes, missed files, comments,
		// set name, owner, status, type.
		summary 	= new Vector(11);
        summary.addElement(jobID.value.toString());
		
		// Convert jobStartTime
        Integer       I	= jobStartTime.value;
        long L;
        // Zero or negative seconds mean no time and show as N/A; otherwise, for example, 60 s
        // becomes 60,000 ms.
        if(I.intValue() <= 0) {
            summary.addElement("N/A");    	
        } else {
        	L				= I.longValue()*1000;
			date.setTime(L);
			summary.addElement(date.toString());        	
        }
		// Convert jobEndTime
        I		= jobEndTime.value;
        if(I.intValue() <= 0) {
            summary.addElement("N/A");    	
        } else {
        	L				= I.longValue()*1000;
			date.setTime(L);
			summary.addElement(date.toString());        	
        }

        summary.addElement(missedNodes.value.toString());
        summary.addElement(missedVolumes.value.toString());
        summary.addElement(missedFiles.value.toString());
        summary.addElement(comments.value);
        summary.addElement(setName.value);
        summary.addElement(ownerName.value);
        summary.addElement(status.value);
        summary.addElement(jobType.value);

        gotHWData 		= true;
        job.destructor();
        return summary;
	}
    
    public void set(Vector in) throws Exception {   	   	
    }

    public Integer setComments(String s) throws Exception {   	   
        ASDB_Job job	= lwJob.get_ASDB_Job(backEndManager.dbHandler);
		Integer       status  = job.set(s); 
    	// The status from set() is overwritten, so only update()'s status reaches the caller.
    	status  = job.update();    	
        job.destructor();
		return (status);    	
    }
     
    public Vector enumerate(int whichLevel) throws Exception {   
    	Debug.out(Debug.DATABASE, "JobData enumerate() -- called");
    	DBBaseData	 dbd;
    	if (lwNextLevel != null) {
    		Debug.out(Debug.DATABASE, "JobData enumerate() -- going to rewind");   
    		ASDB_NextLevel	oldnextlevel = lwNextLevel.get_ASDB_NextLevel(backEndManager.dbHandler);
    		oldnextlevel.rewind();
    		oldnextlevel.clearAndDestroy();
    	}    	
        ASDB_Job job 							    = lwJob.get_ASDB_Job(backEndManager.dbHandler);
        PASDB_LWNextLevelColl pLWNextLevelColl		= new PASDB_LWNextLevelColl();
        PInteger        cnt							= new PInteger();
        Integer status      						= job.enumerate(pLWNextLevelColl, new Integer(whichLevel), cnt);
        Vector tmpV									= pLWNextLevelColl.value;
		components									= new Vector(tmpV.size());
		Debug.out(Debug.DATABASE, "JobData enumerate() -- status is " + status + " dataV is " + tmpV);

		Enumeration e		= tmpV.elements();
		Object obj	       	= null;
		while (e.hasMoreElements()) {
			obj	= e.nextElement();
			// Sessions become SessData and details become DetailData; any other entry is only
			// logged and gets no child node.
			if(obj instanceof ASDB_LWSession) {
        		Debug.out(Debug.DATABASE, "JobData enumerate() -- got an ASDB_LWSession " + obj);
				dbd	= new SessData("SESS", (ASDB_LWSession)obj, backEndManager); 
        		components.addElement(dbd);
        	} else if (obj instanceof ASDB_LWDetail) {
        		Debug.out(Debug.DATABASE, "JobData enumerate() -- got an ASDB_LWDetail " + obj);
        		dbd	= new DetailData("DETAIL", (ASDB_LWDetail)obj, backEndManager); 
        		components.addElement(dbd);
        	} else {
        		Debug.out(Debug.DATABASE, "JobData enumerate() -- got an ASDB_LWNextLevel " + obj);        		
	        }			
        }
        
    	// The first raw entry is kept whatever its kind, so that the next call can release it.
    	if (tmpV != null && tmpV.size() != 0) {
    		lwNextLevel 	= (ASDB_LWNextLevel)tmpV.elementAt(0);
		} else {lwNextLevel = null;}
        
        gotLWData 	= true;
        job.destructor();        
        return components;   
    }
    
    public int remove() throws Exception {
        ASDB_Job job 	= lwJob.get_ASDB_Job(backEndManager.dbHandler);
        Integer status  = job.remove();
        job.destructor();
        // The Integer status is unboxed to the int return value.
        return (status);    	
    }
    
    protected void setProperties() {
    	String item;
        // Property order is ID, type, owner, set name, status; JobHostPanel.display reads these by
        // index.
        item	= lwJob._jobID.toString();
        properties.addElement(item);
		properties.addElement(lwJob._jobType);
		properties.addElement(lwJob._ownerName);
		properties.addElement(lwJob._setName);
		properties.addElement(lwJob._status);
    }
}
