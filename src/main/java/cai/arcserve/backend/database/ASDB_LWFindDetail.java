/*
 * Extends the file record with host and file-system fields for find results, appending them to the
 * stream after everything ASDB_LWDetail writes.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWFindDetail extends ASDB_LWDetail {

	public String _hostName;
	public Integer _hostType;
	public String _fsName;
	public String _separator;
	// hides the inherited Long _fileSize; serialized separately after the parent's fields
	public Integer _fileSize;

    public ASDB_LWFindDetail(SessionComm _sc) {
        this._sc = _sc;
    }
    public ASDB_LWFindDetail(SessionComm _sc, Integer _hdl) {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }
    
    public ASDB_LWFindDetail() {
    }
    
    public void setSessionComm(SessionComm _sc) {         
        this._sc = _sc;
    }  

    /**
     * The stream carries both size fields: the Long written by ASDB_LWDetail.exdrSave and this
     * Integer as the last value. exdrLoad reads them back from the same positions.
     */
    public void exdrSave(ExdrOutputStream s) {
    	try {
    		super.exdrSave(s);
    		s.writeObject(_hostName);
    		s.writeObject(_hostType);
    		s.writeObject(_fsName);
    		s.writeObject(_separator);
    		s.writeObject(_fileSize);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Code typed as ASDB_LWDetail that reads _fileSize gets the Long; through this class it gets
     * the Integer read last here.
     */
    public void exdrLoad(ExdrInputStream s) {
    	try {
    		super.exdrLoad(s);
    		_hostName = (String)s.readObject();
    		_hostType = (Integer)s.readObject();
    		_fsName = (String)s.readObject();
    		_separator = (String)s.readObject();
    		_fileSize = (Integer)s.readObject();
     	} catch (Exception e) {
    		e.printStackTrace();
    	}

    }
}
