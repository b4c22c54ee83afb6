/*
 * Subclass of FrontEnd_Query that overrides constructor(Integer), destructor and getHandle so they
 * send CBQuery request names, and adds getFilename and isGood. Inherited calls such as Command and
 * setInterval still send FrontEnd_Query request names, but with the handle this constructor set.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;
import cai.lang.PString;

import java.util.Vector;

public class  CBQuery extends FrontEnd_Query{
 public  CBQuery(SessionComm _sc) {
	 super(_sc);
 }
 public  CBQuery(SessionComm _sc,Integer _hdl) {
	 super(_sc);
	 objectHandler = _hdl;
 }
 public  CBQuery() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (Integer pLogConn) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( pLogConn );

	objectHandler = ((Integer)_sc.requestXDR( "CBQuery_constructor", inVec));
 }

public  void destructor () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	_sc.requestXDR( "CBQuery_destructor", inVec);
 }

/**
 * Reply element 0 is copied into fname.value and element 1 is returned. For a reply holding a name
 * string and 0, fname receives the name and the call returns 0. A null fname throws
 * NullPointerException.
 */
public  Integer getFilename (PString fname) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "CBQuery_getFilename", inVec));

	fname.value = ((String)outVec.elementAt(0));

	return((Integer) outVec.elementAt(1));
 }

public  Integer getHandle () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "CBQuery_getHandle", inVec));

	return((Integer) outVec.elementAt(0));
 }

public  Integer isGood () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "CBQuery_isGood", inVec));

	return((Integer) outVec.elementAt(0));
 }

}
