/*
 * Client-side tape record holding a serial number, id, sequence number, name and destroyed value,
 * serialized after the inherited handle and type. get_ASDB_Tape builds the fuller object for the
 * same _handle. ASDB_LWTapeAll and ASDB_LWTapeValid extend this class without adding fields.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWTape extends ASDB_LWObjects {

	public ASDB_LWTape( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWTape( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWTape() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	public String _serialNo;
	public Integer _tapeID;
	public Integer _seqNo;
	public String _tapeName;
	/**
	 * Held as an Integer; this class only copies it through the stream.
	 */
	public Integer _destroyed;

	public ASDB_Tape get_ASDB_Tape(Integer _conninfo)
	throws Exception {
		ASDB_Tape _new = new ASDB_Tape( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	public void exdrSave(ExdrOutputStream out) {
		try {
			super.exdrSave( out );
			out.writeObject( _serialNo );
			out.writeObject( _tapeID );
			out.writeObject( _seqNo );
			out.writeObject( _tapeName );
			out.writeObject( _destroyed );

		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * This order fixes the stream layout that both tape subclasses inherit unchanged.
     */
    public void exdrLoad(ExdrInputStream in) {
		try {
			super.exdrLoad( in );
			_serialNo = (String) in.readObject();
			_tapeID = (Integer) in.readObject();
			_seqNo = (Integer) in.readObject();
			_tapeName = (String) in.readObject();
			_destroyed = (Integer) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
