/*
 * Tape record variant that adds no fields, so its stream layout is exactly that of ASDB_LWTape.
 * Its own behavior is limited to building an ASDB_TapeAll with the same _handle and communicator.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWTapeAll extends ASDB_LWTape {

	public ASDB_LWTapeAll( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWTapeAll( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWTapeAll() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Passes the connection value to the new object's constructor() along with _handle.
	 */
	public ASDB_TapeAll get_ASDB_TapeAll(Integer _conninfo)
	throws Exception {
		ASDB_TapeAll _new = new ASDB_TapeAll( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	/**
	 * Delegates to ASDB_LWTape, so any change to the parent's field list changes this type's
	 * stream as well.
	 */
	public void exdrSave(ExdrOutputStream out) {
		try {
			super.exdrSave( out );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void exdrLoad(ExdrInputStream in) {
		try {
			super.exdrLoad( in );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
