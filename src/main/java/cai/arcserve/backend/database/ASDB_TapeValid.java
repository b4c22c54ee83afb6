/*
 * Subclass of ASDB_Tape with no requests of its own; it only repeats the base's session and handle
 * setup in constructors and setSessionComm.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

public class ASDB_TapeValid extends ASDB_Tape {
	public ASDB_TapeValid(SessionComm _csc) {
		super(_csc);
	}

	public ASDB_TapeValid(SessionComm _csc, Integer _chdl) {
		super(_csc);
		this.objectHandler = _chdl;
	}

	public ASDB_TapeValid() {}	
	
	public void setSessionComm(SessionComm _csc) {
		this._sc = _csc;
	}	
	
}
