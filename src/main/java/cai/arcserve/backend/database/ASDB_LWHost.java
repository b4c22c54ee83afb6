/*
 * Client-side host entry: exdrLoad fills the host name and type after ASDB_LWNextLevel's fields.
 * The other methods either send objectHandler to requestXDR under ASDB_LWHost_* names or build a
 * full ASDB_Host from _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWHost extends ASDB_LWNextLevel {

	public String _hostName;
	public Integer _hostType;

    public ASDB_LWHost(SessionComm _sc) {
        this._sc = _sc;
    }
    public ASDB_LWHost(SessionComm _sc, Integer _hdl) {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }
    
    public ASDB_LWHost() {
    }
    
    public void setSessionComm(SessionComm _sc) {         
        this._sc = _sc;
    }  

    /**
     * The reply is ignored, and nothing local changes.
     */
    public void initialize(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_LWHost_initialize", inVec);
    }


    /**
     * _other is sent as a plain Integer next to the handle; the returned Integer is reply element
     * 0.
     */
    public Integer compareTo( Integer _other ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(_other);
    	outVec = (Vector)_sc.requestXDR("ASDB_LWHost_compareTo", inVec);
    	return (Integer)outVec.elementAt(0);
    }

    /**
     * Each call creates a new ASDB_Host and issues its constructor request with _conninfo and
     * _handle.
     */
    public ASDB_Host get_ASDB_Host(Integer _conninfo) throws Exception {
    	ASDB_Host _new = new ASDB_Host(_sc, _handle);
    	_new.constructor(_conninfo, _handle);
    	return _new;
    }


    public Integer isHost(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_LWHost_isHost", inVec);
    	return (Integer)outVec.elementAt(0);
    }

	/**
	 * Host name then type are written after the parent's fields, in the order exdrLoad reads them;
	 * exceptions are printed rather than thrown.
	 */
	public void exdrSave(ExdrOutputStream s) {
		try {
			super.exdrSave(s);
			s.writeObject(_hostName);
			s.writeObject(_hostType);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void exdrLoad(ExdrInputStream s) {
		try {
			super.exdrLoad(s);
			_hostName = (String)s.readObject();
			_hostType = (Integer)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
