package cai.arcserve.backend.database;

import cai.comm.SessionComm;

public class ASDB_MediaSave extends ASDB_Media {







	/**
	* This is the Constructor of this class.
	* @param _sc which communicates with server.
	*/
	public ASDB_MediaSave (SessionComm _sc) { super (_sc); }
	/**
	 * Wraps an existing server handle and sends no constructor request.
	 */
	public ASDB_MediaSave (SessionComm _sc,
							Integer _hdl) { super (_sc); this.objectHandler = _hdl; }
	public ASDB_MediaSave () { }
	public void setSessionComm (SessionComm _sc) { this._sc = _sc; }



}
