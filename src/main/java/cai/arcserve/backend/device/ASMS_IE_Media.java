/*
 * Holds two Integer slot values that are streamed to and from Exdr streams, and makes one remote
 * call through the session. The session must be set before isEqual runs, either by a constructor
 * or by setSessionComm.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMS_IE_Media extends LWObject {

	public Integer IEslot_;
	public Integer slot_;

	public ASMS_IE_Media(SessionComm _sc)
	{
		this._sc = _sc;
	}
	public ASMS_IE_Media(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		objectHandler = _hdl;
	}

	public ASMS_IE_Media()
	{
	}

	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Sends objectHandler and then md, in that order, under the request name. The reply is cast to
	 * a Vector, and its first element is returned as an Integer. A reply that is not a Vector, is
	 * empty, or holds a non-Integer throws at the cast or at elementAt.
	 */
	public Integer isEqual(Integer md) throws Exception 
	{
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(md);
		outVec = (Vector) _sc.requestXDR("ASMS_IE_Media_isEqual", inVec);
		return (Integer) outVec.elementAt(0);
	}
	public void exdrSave(ExdrOutputStream s)
	{
		try {
			s.writeObject(IEslot_);
			s.writeObject(slot_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * Reads IEslot_ and then slot_, the same order exdrSave writes them. On failure the stack
	 * trace is printed and the exception is swallowed, so any field not yet read keeps its old
	 * value.
	 */
	public void exdrLoad(ExdrInputStream s)
	{ 
		try {
			IEslot_=(Integer)s.readObject();
			slot_=(Integer)s.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
