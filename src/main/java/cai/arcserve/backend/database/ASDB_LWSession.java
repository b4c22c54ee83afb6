/*
 * Session variant of ASDB_LWNextLevel. It overrides initialize, getHandle, isSession and
 * isGroupedSession to send requests named ASDB_LWSession_*, and it adds compareTo and
 * get_ASDB_Session. It serializes four session fields after the handle, type and NLType written by
 * its superclasses. Queries it does not override, such as path, isHost, isDetail and
 * canBeSelected, still go out under ASDB_LWNextLevel_* names.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWSession extends ASDB_LWNextLevel {

	public ASDB_LWSession( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWSession( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	/**
	 * Leaves the communicator and handle unassigned, so setSessionComm is needed before any remote
	 * query.
	 */
	public ASDB_LWSession() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	public String _srcDir;
	public String _hostName;
	public Integer _sessNo;
	public Integer _flags;

	/**
	 * Replaces the parent's initialize, so only the session request is sent, not the next-level or
	 * base request.
	 */
	public void initialize()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWSession_initialize", inVec );

	}

	public Integer getHandle()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWSession_getHandle", inVec );

		return ( (Integer) outVec.elementAt(0) );
	}

	/**
	 * Sends [objectHandler, other] and returns the Integer that the peer places at element 0.
	 */
	public Integer compareTo(Integer other)
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );
		inVec.addElement( other );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWSession_compareTo", inVec );

		return( (Integer) outVec.elementAt(0) );
	}

	public ASDB_Session get_ASDB_Session(Integer _conninfo)
	throws Exception {
		ASDB_Session _new = new ASDB_Session( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	/**
	 * Same body as the inherited method, so it returns a plain ASDB_NextLevel; get_ASDB_Session
	 * returns the session-typed object.
	 */
	public ASDB_NextLevel get_ASDB_NextLevel(Integer _conninfo)
	throws Exception {
		ASDB_NextLevel _new = new ASDB_NextLevel( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	public Integer isSession()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWSession_isSession", inVec );

		return( (Integer) outVec.elementAt(0) );
	}

	public Integer isGroupedSession()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWSession_isGroupedSession", inVec );

		return (Integer) outVec.elementAt(0);
	}

	/**
	 * For example, the full stream is _handle, _objType, NLType, _srcDir, _hostName, _sessNo,
	 * _flags, which is seven values, and exdrLoad must read them in that order.
	 */
	public void exdrSave(ExdrOutputStream out) {
		try {
			super.exdrSave( out );
			out.writeObject( _srcDir );
			out.writeObject( _hostName );
			out.writeObject( _sessNo );
			out.writeObject( _flags );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void exdrLoad(ExdrInputStream in) {
		try {
			super.exdrLoad( in );
			_srcDir = (String) in.readObject();
			_hostName = (String) in.readObject();
			_sessNo = (Integer) in.readObject();
			_flags = (Integer) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
