/*
 * Client-side record for one restore item. Ten public fields describing the file, tape and
 * position follow the inherited handle and type in the Exdr stream. compareTo leaves the ordering
 * to the peer, and get_ASDB_RestoreItem returns the fuller object for the same _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWRestoreItem extends ASDB_LWObjects {

	public ASDB_LWRestoreItem( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWRestoreItem( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWRestoreItem() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	public String _fileName;
	public String _tapeName;
	public Integer _tapeLevel;
	public Integer _ctime;
	public Integer _tapeID;
	public Integer _seqNo;
	public Integer _sessNo;
	public Integer _chunkNo;
	public Integer _offsetNo;
	public Integer _hostType;

	/**
	 * Takes a handle, not a restore item. The request Vector is [objectHandler, other], and the
	 * Integer at reply element 0 is returned unchanged. The class does not implement Comparable,
	 * so sorting code must call this explicitly, at one round trip per comparison.
	 */
	public Integer compareTo ( Integer other )
		throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;

		inVec.addElement( objectHandler );
		inVec.addElement( other );

		outVec = (Vector) _sc.requestXDR( "ASDB_LWRestoreItem_compareTo", inVec );

		return ( (Integer) outVec.elementAt(0) );
	}

	public ASDB_RestoreItem get_ASDB_RestoreItem(Integer _conninfo)
	throws Exception {
		ASDB_RestoreItem _new = new ASDB_RestoreItem( _sc, _handle);
		_new.constructor( _conninfo, _handle );
		return _new;
	}

	/**
	 * The stream holds handle and type, then the ten fields below in declaration order. exdrLoad
	 * reads the identical sequence, so a new field must be added at the same position in both
	 * methods.
	 */
	public void exdrSave( ExdrOutputStream out ) {
		try {
			super.exdrSave( out );
			out.writeObject( _fileName );
			out.writeObject( _tapeName );
			out.writeObject( _tapeLevel );
			out.writeObject( _ctime );
			out.writeObject( _tapeID );
			out.writeObject( _seqNo );
			out.writeObject( _sessNo );
			out.writeObject( _chunkNo );
			out.writeObject( _offsetNo );
			out.writeObject( _hostType );
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void exdrLoad( ExdrInputStream in ) {
		try {
			super.exdrLoad( in );
			_fileName = (String) in.readObject();
			_tapeName = (String) in.readObject();
			_tapeLevel = (Integer) in.readObject();
			_ctime = (Integer) in.readObject();
			_tapeID = (Integer) in.readObject();
			_seqNo = (Integer) in.readObject();
			_sessNo = (Integer) in.readObject();
			_chunkNo = (Integer) in.readObject();
			_offsetNo = (Integer) in.readObject();
			_hostType = (Integer) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
