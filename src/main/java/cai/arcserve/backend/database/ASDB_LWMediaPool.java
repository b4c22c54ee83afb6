/*
 * Client-side record for a media pool. It writes three public fields to the Exdr stream after the
 * inherited handle and type. It can also produce a fuller ASDB_MediaPool bound to the same
 * _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWMediaPool extends ASDB_LWObjects {

	public ASDB_LWMediaPool( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWMediaPool( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWMediaPool() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	public String _mediaPoolName;
	public String _setName;
	public Integer _setNameID;

	/**
	 * Creates the full object with this record's communicator and _handle, then calls its
	 * constructor() with the given connection value before returning it.
	 */
	public ASDB_MediaPool get_ASDB_MediaPool(Integer _conninfo)
	throws Exception {
		ASDB_MediaPool _new = new ASDB_MediaPool( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	public void exdrSave(ExdrOutputStream out) {
		try {
			super.exdrSave( out );
			out.writeObject( _mediaPoolName );
			out.writeObject( _setName );
			out.writeObject( _setNameID );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Reads must mirror exdrSave: handle and type, then pool name, set name and set name id. If a
     * read or cast fails, the error is printed, loading stops and the later fields keep their old
     * values.
     */
    public void exdrLoad(ExdrInputStream in) {
		try {
			super.exdrLoad( in );
			_mediaPoolName = (String) in.readObject();
			_setName = (String) in.readObject();
			_setNameID = (Integer) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
