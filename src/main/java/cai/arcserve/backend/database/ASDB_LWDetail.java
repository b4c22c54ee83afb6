/*
 * Client-side record for a file entry: exdrLoad fills its fields from a stream, and its methods
 * send objectHandler to requestXDR under ASDB_LWDetail_* names. exdrSave and exdrLoad first
 * delegate to ASDB_LWNextLevel, then handle the six file fields in one fixed order, which
 * subclasses extend by appending their own.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWDetail extends ASDB_LWNextLevel {

	public String _filePath;
	public String _fileName;
	public Integer _lastModified;
	public Long _fileSize;
	public Integer _flags;
	public Integer _ext_attr;

    public ASDB_LWDetail(SessionComm _sc) {
        this._sc = _sc;
    }
    public ASDB_LWDetail(SessionComm _sc, Integer _hdl) {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }
    
    public ASDB_LWDetail() {
    }
    
    public void setSessionComm(SessionComm _sc) {         
        this._sc = _sc;
    }  

    /**
     * Sends the handle and ignores the reply; no local field is changed.
     */
    public void initialize(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_LWDetail_initialize", inVec);
    }


    public Integer getHandle(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_LWDetail_getHandle", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    public Integer compareTo( Integer _other ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(_other);
    	outVec = (Vector)_sc.requestXDR("ASDB_LWDetail_compareTo", inVec);
    	return (Integer)outVec.elementAt(0);
    }

    /**
     * Builds the full ASDB_Detail from _handle, the value carried in the record, passing it both
     * to the wrapper and to its constructor call. Each call creates a new wrapper and issues a new
     * request.
     */
    public ASDB_Detail get_ASDB_Detail(Integer _conninfo) throws Exception {
    	ASDB_Detail _new = new ASDB_Detail(_sc, _handle);
    	_new.constructor(_conninfo, _handle);
    	return _new;
    }

    public ASDB_NextLevel get_ASDB_NextLevel(Integer _conninfo) throws Exception {
    	ASDB_NextLevel _new = new ASDB_NextLevel(_sc, _handle);
    	_new.constructor(_conninfo, _handle);
    	return _new;
    }


    public Integer isDetail(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_LWDetail_isDetail", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    public Integer canBeSelected(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_LWDetail_canBeSelected", inVec);
    	return (Integer)outVec.elementAt(0);
    }
    
    /**
     * Write order must mirror exdrLoad: the parent's fields first, then path, name, time, size,
     * flags and extended attributes. Any exception is printed and dropped, leaving the stream
     * partly written.
     */
    public void exdrSave(ExdrOutputStream s) {
    	try {
    		super.exdrSave(s);
    		s.writeObject(_filePath);
    		s.writeObject(_fileName);
    		s.writeObject(_lastModified);
    		s.writeObject(_fileSize);
    		s.writeObject(_flags);
    		s.writeObject(_ext_attr);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * A failure partway through leaves the fields not yet read at their previous values, and no
     * exception reaches the caller.
     */
    public void exdrLoad(ExdrInputStream s) {
    	try {
    		super.exdrLoad(s);
    		_filePath = (String)s.readObject();
    		_fileName = (String)s.readObject();
    		_lastModified = (Integer)s.readObject();
    		_fileSize = (Long)s.readObject();
    		_flags = (Integer)s.readObject();
    		_ext_attr = (Integer)s.readObject();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}

    }

}
