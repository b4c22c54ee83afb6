/*
 * Lightweight record adding a host name, source directory and Integer type to the inherited EXDR
 * stream form, with a destructor request for its handle. The session and handle it uses are
 * inherited. Save and load must handle the three fields in the same order after the base fields.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_Target extends ASDB_LWObjects {
	public String _hostName;
	public String _srcDir;
	public Integer _type;

	public ASDB_Target(SessionComm _csc) {
		this._sc = _csc;
	}
	
	public ASDB_Target(SessionComm _csc, Integer _chdl) {
		this._sc = _csc;
		this.objectHandler = _chdl;
	}
	
	public ASDB_Target() {}	
	
	public void setSessionComm(SessionComm _csc) {
		this._sc = _csc;
	}	
	
	public void destructor() throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		_sc.requestXDR("ASDB_Target_destructor",inVec);

	}  
	   
	/**
	 * Write failures are printed and not rethrown, so the caller sees no exception.
	 */
	public void exdrSave(ExdrOutputStream s) {	
		try {	
			super.exdrSave(s);	
			s.writeObject(_hostName);
			s.writeObject(_srcDir);
			s.writeObject(_type);

		} catch(Exception e) { 
			e.printStackTrace(); 
		}
	}

	/**
	 * Reads the fields back in save order after the base fields; any failure is rethrown as an
	 * unchecked RuntimeException.
	 */
	public void exdrLoad(ExdrInputStream s) {
		try {	
			super.exdrLoad(s);	
			_hostName = (String)s.readObject();
			_srcDir = (String)s.readObject();
			_type = (Integer)s.readObject();

		} catch(Exception e) { 
			throw new RuntimeException(e);
		}
	}
}
