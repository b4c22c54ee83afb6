/*
 * Adds a third, Long-typed _fileSize after the whole ASDB_LWFindDetail stream, so each object
 * holds and transfers three size fields.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWFindDetailUlong64 extends ASDB_LWFindDetail {

	public Long _fileSize;

    public ASDB_LWFindDetailUlong64(SessionComm _sc) {
        this._sc = _sc;
    }
    public ASDB_LWFindDetailUlong64(SessionComm _sc, Integer _hdl) {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }
    
    public ASDB_LWFindDetailUlong64() {
    }
    
    public void setSessionComm(SessionComm _sc) {         
        this._sc = _sc;
    }  

    /**
     * Appends only this Long; the parent chain has already written the Long and Integer sizes.
     */
    public void exdrSave(ExdrOutputStream s) {
    	try {
    		super.exdrSave(s);
    		s.writeObject(_fileSize);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Reading order matches exdrSave, and exceptions are printed and swallowed as in the parents.
     */
    public void exdrLoad(ExdrInputStream s) {
    	try {
    		super.exdrLoad(s);
    		_fileSize = (Long)s.readObject();
      	} catch (Exception e) {
    		e.printStackTrace();
    	}

    }
}
