/*
 * Carries one changer's SCSI address, flags and slot count, plus its device and group lists, and
 * writes or reads them on an Exdr stream. exdrSave and exdrLoad walk the fields in the same order,
 * so adding or reordering a field must be done in both. Any exception is printed and caught, so a
 * load that fails partway leaves the later fields with their prior values.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMS_Config_Changer extends LWObject{
	// -----------------------------------------------------------------
	// context
	public String					name;
	public Integer					flags;
	public Integer					adapter;
	public Integer					scsiid;		// SCSI ID
	public Integer					lun;		// SCSI LUN
	public Integer					slots;

	// tree
	public Vector   				devlist;
	public Vector  					grouplist;

	// ------------------------------------------------------------------------
	public ASMS_Config_Changer(SessionComm _sc) {
		this._sc = _sc;
	}
	public ASMS_Config_Changer(SessionComm _sc, Integer objectHandler) {

		this._sc = _sc;
		this.objectHandler = objectHandler;
	}
	public ASMS_Config_Changer() {
	}
	public void setSessionComm( SessionComm _sc ) {
		this._sc = _sc;
	}

	public void exdrSave(ExdrOutputStream s){
		try {
			s.writeObject(name);
			s.writeObject(flags);
			s.writeObject(adapter);
			s.writeObject(scsiid);
			s.writeObject(lun);
			s.writeObject(slots);
			s.writeObject(devlist);
			s.writeObject(grouplist);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream s) {
		try {
			// A cast that does not match the next object in the stream throws ClassCastException,
			// which the catch below also absorbs.
			name = (String)s.readObject();
			flags = (Integer)s.readObject();
			adapter = (Integer)s.readObject();
			scsiid = (Integer)s.readObject();
			lun = (Integer)s.readObject();
			slots = (Integer)s.readObject();
			devlist = (Vector)s.readObject();
			grouplist = (Vector)s.readObject();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
