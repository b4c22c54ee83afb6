/*
 * Client-side record for a media entry. Its five public fields travel through exdrSave and
 * exdrLoad after the inherited handle and type, always in the same fixed order. inSaveSet and
 * inScratchSet each send objectHandler to the peer behind the SessionComm and return the first
 * element of the reply. get_ASDB_Media builds a fuller ASDB_Media from _handle and a
 * caller-supplied connection value.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWMedia extends ASDB_LWObjects {

	public ASDB_LWMedia( SessionComm _sc ) {
		this._sc = _sc;
	}

	/**
	 * Only this constructor sets objectHandler, which is the value every remote request sends;
	 * exdrLoad fills _handle instead.
	 */
	public ASDB_LWMedia( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	/**
	 * This constructor assigns neither the communicator nor the handle, so setSessionComm must be
	 * called before any remote method.
	 */
	public ASDB_LWMedia() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	public String _mediaName;
	public String _serialNo;
	public Integer _mediaID;
	public Integer _seqNo;
	public Integer _set;

	/**
	 * Both the new object and its constructor() call receive _handle, the value restored by
	 * exdrLoad, with the connection value passed through unchanged.
	 */
	public ASDB_Media get_ASDB_Media(Integer _conninfo)
	throws Exception {
		ASDB_Media _new = new ASDB_Media( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	public  Integer inSaveSet()
		throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		// Element 0 of the reply must be an Integer. An empty reply throws
		// ArrayIndexOutOfBoundsException and any other type throws ClassCastException to the
		// caller.
		outVec = (Vector) _sc.requestXDR( "ASDB_LWMedia_inSaveSet", inVec );

		return ( (Integer) outVec.elementAt(0) );
	}

	public  Integer inScratchSet()
		throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWMedia_inScratchSet", inVec );

		return ( (Integer) outVec.elementAt(0) );
	}

	/**
	 * The parent's fields are written first, then these five in the order exdrLoad reads them.
	 * Exceptions are printed rather than rethrown.
	 */
	public void exdrSave(ExdrOutputStream out) {
		try {
			super.exdrSave( out );
			out.writeObject( _mediaName );
			out.writeObject( _serialNo );
			out.writeObject( _mediaID );
			out.writeObject( _seqNo );
			out.writeObject( _set );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void exdrLoad(ExdrInputStream in) {
		try {
			super.exdrLoad( in );
			_mediaName = (String) in.readObject();
			_serialNo = (String) in.readObject();
			_mediaID = (Integer) in.readObject();
			_seqNo = (Integer) in.readObject();
			_set = (Integer) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
