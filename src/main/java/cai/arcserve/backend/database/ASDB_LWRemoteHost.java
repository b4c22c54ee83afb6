/*
 * Client-side record for a remote host. Its name, address and OS type fields are serialized after
 * the inherited handle and type. It can also build the fuller ASDB_RemoteHost for the same
 * _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWRemoteHost extends ASDB_LWObjects {

	public ASDB_LWRemoteHost( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWRemoteHost( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWRemoteHost() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	public String _hostName;
	public String _hostAddr;
	public Integer _osType;

	/**
	 * The new object shares this record's communicator, and the connection value goes to its
	 * constructor() unchanged.
	 */
	public ASDB_RemoteHost get_ASDB_RemoteHost(Integer _conninfo)
	throws Exception {
		ASDB_RemoteHost _new = new ASDB_RemoteHost( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	public void exdrSave(ExdrOutputStream out) {
		try {
			super.exdrSave( out );
			out.writeObject( _hostName );
			out.writeObject( _hostAddr );
			out.writeObject( _osType );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Reads in the order exdrSave writes: handle, type, host name, address, OS type. If a read
     * fails, the error is printed and the remaining fields keep their previous values.
     */
    public void exdrLoad(ExdrInputStream in) {
		try {
			super.exdrLoad( in );
			_hostName = (String) in.readObject();
			_hostAddr = (String) in.readObject();
			_osType = (Integer) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
