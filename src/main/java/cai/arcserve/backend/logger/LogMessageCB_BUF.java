/*
 * Holds a log message record in eight public fields and can also act as a handle-based object.
 * beused sends the inherited objectHandler through the inherited _sc, while exdrSave and exdrLoad
 * write and read the fields in one fixed order. Both orders must stay identical, because each read
 * casts to the type written at that position.
 */
package cai.arcserve.backend.logger;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.Time;

import java.util.Vector;

public class  LogMessageCB_BUF extends LWObject {
 public Integer _job_id;
 public Integer _session_id;
 public Time _message_time;
 public Integer _message_id;
 public String _message;
 public Integer _striping_id;
 public Integer _message_type;
 public Integer _severity;
 public  LogMessageCB_BUF(SessionComm _sc) {
	 this._sc = _sc;
 }
 public  LogMessageCB_BUF(SessionComm _sc,Integer _hdl) {
	 this._sc = _sc;
	 objectHandler = _hdl;
 }
 public  LogMessageCB_BUF() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  Integer beused () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "LogMessageCB_BUF_beused", inVec));

	return((Integer) outVec.elementAt(0));
 }

 /**
  * Any failure is printed and rethrown as an unchecked RuntimeException, so callers need no throws
  * clause.
  */
 public void exdrSave(ExdrOutputStream s) {
  try {
   s.writeObject(_job_id);
   s.writeObject(_session_id);
   s.writeObject(_message_time);
   s.writeObject(_message_id);
   s.writeObject(_message);
   s.writeObject(_striping_id);
   s.writeObject(_message_type);
   s.writeObject(_severity);
  } catch(Exception e) {
   e.printStackTrace();
   throw new RuntimeException(e);
  }
 }

 /**
  * A type mismatch raises ClassCastException, which this catch wraps like any stream error. Fields
  * read before the failure keep their new values.
  */
 public void exdrLoad(ExdrInputStream s) {
  try {
   _job_id = (Integer)s.readObject();
   _session_id = (Integer)s.readObject();
   _message_time = (Time)s.readObject();
   _message_id = (Integer)s.readObject();
   _message = (String)s.readObject();
   _striping_id = (Integer)s.readObject();
   _message_type = (Integer)s.readObject();
   _severity = (Integer)s.readObject();
  } catch(Exception e) {
   e.printStackTrace();
   throw new RuntimeException(e);
  }
 }
}
