package cai.arcserve.backend.database;

import cai.comm.SessionComm;

public class ASDB_MediaScratch extends ASDB_Media {







	/**
	* This is the Constructor of this class.
	* @param _sc which communicates with server.
	*/
	public ASDB_MediaScratch (SessionComm _sc) { super (_sc); }
	/**
	 * Wraps a handle the server already holds without sending any request.
	 */
	public ASDB_MediaScratch (SessionComm _sc,
							Integer _hdl) { super (_sc); this.objectHandler = _hdl; }
	public ASDB_MediaScratch () { }
	public void setSessionComm (SessionComm _sc) { this._sc = _sc; }



}
