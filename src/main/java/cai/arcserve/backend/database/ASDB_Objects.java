/*
 * Base proxy that holds a server handle and a session. Its three remote calls send only the
 * handle, by operation name. Subclasses such as ASDB_NextLevel reuse these fields and calls.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

import java.util.Vector;

public class ASDB_Objects {

	public Integer objectHandler;

	SessionComm _sc;



	/**
	* This is the Constructor of this class.
	* @param _sc which communicates with server.
	*/
	public ASDB_Objects (SessionComm _sc) {
		this._sc = _sc;
	}
	public ASDB_Objects (SessionComm _sc,
					Integer _hdl) {
		this._sc = _sc;
		this.objectHandler = _hdl;
	}
	public ASDB_Objects () { }
	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}


	public Integer rewind () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_Objects_rewind", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	/**
	 * Asks the server for the handle and returns reply slot 0, rather than returning
	 * objectHandler.
	 */
	public Integer getHandle () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_Objects_getHandle", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	/**
	 * The reply is discarded, so failures surface only as exceptions from requestXDR.
	 */
	public void affix () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_Objects_affix", inVec);
	}

}
