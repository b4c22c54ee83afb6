/*
 * Subclass of ASDB_Tape that adds no requests; its constructors and setSessionComm repeat the
 * base's session and handle setup.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

public class ASDB_TapeAll extends ASDB_Tape {
	public ASDB_TapeAll(SessionComm _csc) {
		super(_csc);
	}

	public ASDB_TapeAll(SessionComm _csc, Integer _chdl) {
		super(_csc);
		this.objectHandler = _chdl;
	}

	public ASDB_TapeAll() {}	
	
	public void setSessionComm(SessionComm _csc) {
		this._sc = _csc;
	}	
	
}
