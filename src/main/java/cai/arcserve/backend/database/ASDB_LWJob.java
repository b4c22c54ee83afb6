/*
 * Client-side job summary read from a stream, which can open the full ASDB_Job it refers to.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.Time;

public class ASDB_LWJob extends ASDB_LWObjects {

	public Integer _jobID;
	public String _jobType;
	public String _ownerName;
	public String _setName;
	public String _status;
	public Time _jobStartTime;
	public String _comments;

    public ASDB_LWJob(SessionComm _sc) {
        this._sc = _sc;
    }
    public ASDB_LWJob(SessionComm _sc, Integer _hdl) {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }
    
    public ASDB_LWJob() {
    }
    
    public void setSessionComm(SessionComm _sc) {         
        this._sc = _sc;
    }  

    /**
     * The new ASDB_Job starts with _handle as objectHandler; constructor then replaces it with the
     * Integer from the ASDB_Job_constructor reply, so the returned object uses that value, not
     * necessarily _handle.
     */
    public ASDB_Job get_ASDB_Job(Integer _conninfo) throws Exception {
    	ASDB_Job _new = new ASDB_Job(_sc, _handle);
    	_new.constructor(_conninfo, _handle);
    	return _new;
    }
    
	/**
	 * Seven fields follow the parent's, in the order exdrLoad reads them. _jobStartTime is a Time
	 * here, whereas ASDB_Job.get delivers the start time as an Integer.
	 */
	public void exdrSave(ExdrOutputStream s) {
		try {
			super.exdrSave(s);
			s.writeObject(_jobID);
			s.writeObject(_jobType);
	    	s.writeObject(_ownerName);
			s.writeObject(_setName);
			s.writeObject(_status);
	    	s.writeObject(_jobStartTime);
	    	s.writeObject(_comments);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void exdrLoad(ExdrInputStream s) {
		try {
			super.exdrLoad(s);
			_jobID = (Integer)s.readObject();
			_jobType = (String)s.readObject();
			_ownerName = (String)s.readObject();
			_setName = (String)s.readObject();
			_status = (String)s.readObject();
			_jobStartTime = (Time)s.readObject();
	    	_comments = (String)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
