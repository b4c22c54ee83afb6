/*
 * Tape record variant that adds no fields, so it serializes exactly like ASDB_LWTape. Its only
 * addition is building an ASDB_TapeValid bound to the same _handle and communicator.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWTapeValid extends ASDB_LWTape {

	public ASDB_LWTapeValid( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWTapeValid( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWTapeValid() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Creates the full object and runs its constructor() with the given connection value before
	 * returning it.
	 */
	public ASDB_TapeValid get_ASDB_TapeValid(Integer _conninfo)
	throws Exception {
		ASDB_TapeValid _new = new ASDB_TapeValid( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	public void exdrSave(ExdrOutputStream out) {
		try {
			super.exdrSave( out );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Reads exactly what ASDB_LWTape reads, so the stream must have been written by this class or
     * another ASDB_LWTape type.
     */
    public void exdrLoad(ExdrInputStream in) {
		try {
			super.exdrLoad( in );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

}
