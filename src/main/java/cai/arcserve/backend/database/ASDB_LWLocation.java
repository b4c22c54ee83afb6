/*
 * Location entry with no fields of its own: its stream layout is exactly that of ASDB_LWObjects,
 * and get_ASDB_Location builds the full ASDB_Location from _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWLocation extends ASDB_LWObjects {

    public ASDB_LWLocation(SessionComm _sc) {
        this._sc = _sc;
    }
    public ASDB_LWLocation(SessionComm _sc, Integer _hdl) {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }
    
    public ASDB_LWLocation() {
    }
    
    public void setSessionComm(SessionComm _sc) {         
        this._sc = _sc;
    }  

    public ASDB_Location get_ASDB_Location(Integer _conninfo) throws Exception {
    	ASDB_Location _new = new ASDB_Location(_sc, _handle);
    	_new.constructor(_conninfo, _handle);
    	return _new;
    }
    
	/**
	 * Only delegates, but catches and prints any exception from the parent instead of passing it
	 * on.
	 */
	public void exdrSave(ExdrOutputStream s) {
		try {
			super.exdrSave(s);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void exdrLoad(ExdrInputStream s) {
		try {
			super.exdrLoad(s);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
