/*
 * Client-side proxy for a next-level object. Each query wraps objectHandler in a one-element
 * Vector and sends it through the SessionComm under a name of the form ASDB_LWNextLevel_<method>,
 * then returns element 0 of the reply. The is* and canBeSelected queries return an Integer rather
 * than a boolean, so callers must test the value themselves. Serialization appends NLType after
 * the inherited handle and type. ASDB_LWSession extends this class and overrides several of these
 * queries with its own request names.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWNextLevel extends ASDB_LWObjects {

	public ASDB_LWNextLevel( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWNextLevel( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWNextLevel() {
	}

	public void setSessionComm( SessionComm _sc ) {
		this._sc = _sc;
	}

	/**
	 * Only exdrSave and exdrLoad touch this field; none of the remote queries send it.
	 */
	public Integer NLType;

	public String path()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWNextLevel_path", inVec );

		return ( (String) outVec.elementAt(0) );
	}

	/**
	 * Unlike the locally held _handle, this value comes from the peer, so every call costs a round
	 * trip.
	 */
	public Integer getHandle()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWNextLevel_getHandle", inVec );

		return ( (Integer) outVec.elementAt(0) );
	}

	/**
	 * Binds the full object to _handle and this record's communicator, then runs its constructor()
	 * with the connection value.
	 */
	public ASDB_NextLevel get_ASDB_NextLevel(Integer _conninfo)
	throws Exception {
		ASDB_NextLevel _new = new ASDB_NextLevel( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	/**
	 * ASDB_LWSession overrides this with a different request name, so the request that is sent
	 * depends on the runtime type.
	 */
	public Integer isSession()
	throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWNextLevel_isSession", inVec );

		return( (Integer) outVec.elementAt(0) );
	}

	public Integer isHost()
	throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWNextLevel_isHost", inVec );

		return( (Integer) outVec.elementAt(0) );
	}

	public Integer isDetail()
	throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWNextLevel_isDetail", inVec );

		return( (Integer) outVec.elementAt(0) );
	}

	public Integer isGroupedSession()
	throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWNextLevel_isGroupedSession", inVec );

		return( (Integer) outVec.elementAt(0) );
	}

	/**
	 * Sends the same one-element request as the other queries and returns whatever Integer the
	 * peer puts at element 0.
	 */
	public Integer canBeSelected()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWNextLevel_canBeSelected", inVec );

		return( (Integer) outVec.elementAt(0) );
	}

	/**
	 * Overrides the base initialize with a level-specific request name; nothing from the reply is
	 * returned.
	 */
	public void initialize()
	throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWNextLevel_initialize", inVec );
	}

	/**
	 * Calling super first puts handle and type ahead of NLType, and exdrLoad must read the values
	 * in this same order.
	 */
	public void exdrSave(ExdrOutputStream out) {
		try {
			super.exdrSave( out );
			out.writeObject( NLType );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void exdrLoad(ExdrInputStream in) {
		try {
			super.exdrLoad( in );
			NLType = (Integer) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
