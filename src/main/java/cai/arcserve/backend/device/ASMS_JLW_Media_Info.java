/*
 * Media record of thirteen integer and string properties, plus _localJob and the inherited
 * _handle, that is saved to and loaded from an Exdr stream. Unlike the adapter, changer, group and
 * storage-device records in this package, it writes _handle before _localJob, and it has no getter
 * that builds another object. Any code that reads or writes this layout elsewhere must follow the
 * same sequence.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Media_Info extends LWObject {

	public Integer _localJob;
	public Integer randomID_;
	public Integer flags_;
	public Integer programNo_;
	public Integer deviceID_;
	public Integer sequence_;
	public Integer formatCode_;
	public Integer slot_;
	public Integer jobHandle_;
	public String name_;
	public String serialNo_;
	public String mediaType_;
	public String densityCode_;
	public Integer blockSize_;
	public Integer expirationDate_;

	public ASMS_JLW_Media_Info(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_JLW_Media_Info(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_JLW_Media_Info()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Writes _handle first and _localJob second, then the remaining fields in declaration order.
	 * exdrLoad depends on this exact sequence, so changing one side without the other shifts every
	 * later field.
	 */
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(_handle);
			s.writeObject(_localJob);
			s.writeObject(randomID_);
			s.writeObject(flags_);
			s.writeObject(programNo_);
			s.writeObject(deviceID_);
			s.writeObject(sequence_);
			s.writeObject(formatCode_);
			s.writeObject(slot_);
			s.writeObject(jobHandle_);
			s.writeObject(name_);
			s.writeObject(serialNo_);
			s.writeObject(mediaType_);
			s.writeObject(densityCode_);
			s.writeObject(blockSize_);
			s.writeObject(expirationDate_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * Reads back the sequence that exdrSave writes. If any cast or read throws, the trace is
	 * printed and the exception is swallowed. For example, a failure at slot_ leaves slot_ and the
	 * seven fields after it holding their previous values.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			_handle=(Integer)s.readObject();
			_localJob=(Integer)s.readObject();
			randomID_=(Integer)s.readObject();
			flags_=(Integer)s.readObject();
			programNo_=(Integer)s.readObject();
			deviceID_=(Integer)s.readObject();
			sequence_=(Integer)s.readObject();
			formatCode_=(Integer)s.readObject();
			slot_=(Integer)s.readObject();
			jobHandle_=(Integer)s.readObject();
			name_=(String)s.readObject();
			serialNo_=(String)s.readObject();
			mediaType_=(String)s.readObject();
			densityCode_=(String)s.readObject();
			blockSize_=(Integer)s.readObject();
			expirationDate_=(Integer)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
