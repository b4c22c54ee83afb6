/*
 * Client-side record for one version-history entry. It extends ASDB_LWDetail with tape, size, time
 * and session fields that follow the parent's serialized data in the Exdr stream. It defines no
 * remote requests and no get_ conversion of its own.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWVersionHistory extends ASDB_LWDetail {

	public ASDB_LWVersionHistory( SessionComm _sc ) {
		this._sc = _sc;
	}

	public ASDB_LWVersionHistory( SessionComm _sc, Integer _hdl ) {
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASDB_LWVersionHistory() {
	}

	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}

	public String _tapeName;
	public Integer _tapeID;
	public Integer _seqNo;
	public Integer _fileSize;
	public Integer _backupTime;
	public Integer _sessNo;
	public String _sessMethod;
	public String _sessType;

	/**
	 * The parent's data comes first, then these eight values in declaration order. exdrLoad reads
	 * the same sequence, so inserting a field requires matching edits in both methods.
	 */
	public void exdrSave( ExdrOutputStream out ) {
		try {
			super.exdrSave( out );
			out.writeObject( _tapeName );
			out.writeObject( _tapeID );
			out.writeObject( _seqNo );
			out.writeObject( _fileSize );
			out.writeObject( _backupTime );
			out.writeObject( _sessNo );
			out.writeObject( _sessMethod );
			out.writeObject( _sessType );

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Casts each value to its declared type. On a mismatch the error is printed and loading ends,
	 * leaving that field and all later ones as they were.
	 */
	public void exdrLoad( ExdrInputStream in ) {
		try {
			super.exdrLoad( in );
			_tapeName = (String) in.readObject();
			_tapeID = (Integer) in.readObject();
			_seqNo = (Integer) in.readObject();
			_fileSize = (Integer) in.readObject();
			_backupTime = (Integer) in.readObject();
			_sessNo = (Integer) in.readObject();
			_sessMethod = (String) in.readObject();
			_sessType = (String) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
