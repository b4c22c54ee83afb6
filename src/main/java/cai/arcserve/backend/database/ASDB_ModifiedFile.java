package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_ModifiedFile extends ASDB_LWObjects {






	/**
	* This is the Constructor of this class.
	* @param _sc which communicates with server.
	*/
	public ASDB_ModifiedFile (SessionComm _sc) {
		this._sc = _sc;
	}
	public ASDB_ModifiedFile (SessionComm _sc,
							Integer _hdl) {
		this._sc = _sc;
		this.objectHandler = _hdl;
	}
	public ASDB_ModifiedFile () { }
	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}


	/**
	 * The reply is the new handle itself and replaces objectHandler.
	 */
	public void constructor (Integer handle) throws Exception {


		Vector inVec = new Vector();
		inVec.addElement(handle);
		objectHandler = (Integer ) _sc.requestXDR("ASDB_ModifiedFile_constructor", inVec);
	}



	/**
	 * Here and in exdrLoad, an exception that reaches this class is printed and rethrown
	 * unchecked. ASDB_LWObjects prints its own read and write errors and does not pass them on.
	 */
	public void exdrSave (ExdrOutputStream s) {
		try {
			super.exdrSave (s);

		}
		catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}


	public void exdrLoad (ExdrInputStream s) {
		try {
			super.exdrLoad (s);

		}
		catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

}
