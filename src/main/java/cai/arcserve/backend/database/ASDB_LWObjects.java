/*
 * Base of these record classes. It writes and reads _handle and _objType as the first two values
 * of every subclass stream. It also provides two remote operations, destructor and initialize,
 * each of which sends objectHandler under a fixed request name. Subclasses call super.exdrSave and
 * super.exdrLoad before handling their own fields, so this two-value prefix stays at the start of
 * the stream.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWObjects extends LWObject {

	public ASDB_LWObjects( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWObjects( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWObjects() {
	}

	public void setSessionComm( SessionComm _sc ) {
		this._sc = _sc;
	}

	public Integer _objType;

	/**
	 * Asks the peer to release the object named by objectHandler; the reply is not read, and the
	 * local field values stay as they are.
	 */
	public void destructor()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		_sc.requestXDR( "ASDB_LWObjects_destructor", inVec );

	}

	public void initialize()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWObjects_initialize", inVec );

	}

	public void exdrSave(ExdrOutputStream out) {
		try {
			out.writeObject( _handle );
			out.writeObject( _objType );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Reads _handle and then _objType. A stream that starts with other types raises
     * ClassCastException, which is printed and not rethrown.
     */
    public void exdrLoad(ExdrInputStream in) {
		try {
			_handle = (Integer) in.readObject();
			_objType = (Integer) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
