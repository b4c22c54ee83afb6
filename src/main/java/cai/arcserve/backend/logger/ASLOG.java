/*
 * Wraps an ASLOG object that is reached only through a SessionComm and named by an Integer handle.
 * Each method packs its arguments into a Vector, passes that Vector to requestXDR with a fixed
 * request name, and unpacks the reply. A constructor method, or the two-argument Java constructor,
 * must supply objectHandler first, because every other request sends that handle as its first
 * element. Constructor replies are cast straight to Integer; the other replies are Vectors whose
 * first element holds the Integer result.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;
import cai.lang.SString;

import java.util.Vector;

public class  ASLOG {
 /**
  * Null until a constructor method runs or the two-argument Java constructor sets it; after that
  * it is sent first in every request.
  */
 public Integer objectHandler;
 /**
  * Null after the no-argument constructor, so call setSessionComm before any request or the first
  * call throws NullPointerException.
  */
 SessionComm _sc;
 public  ASLOG(SessionComm _sc) {
	 this._sc = _sc;
 }
 /**
  * Adopts an existing handle without sending a constructor request.
  */
 public  ASLOG(SessionComm _sc,Integer _hdl) {
	 this._sc = _sc;
	 objectHandler = _hdl;
 }
 public  ASLOG() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
/**
 * Arguments go out in this fixed position order. The reply itself, not a Vector element, becomes
 * the handle, so calling this again overwrites objectHandler.
 */
public  void constructor (String hostName, String unix_userName, SString password, String logFName) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( hostName );
	inVec.addElement( unix_userName );
	inVec.addElement( password );
	inVec.addElement( logFName );

	objectHandler = ((Integer)_sc.requestXDR( "ASLOG_constructor", inVec));
 }

/**
 * The request name, suffixed __1 or __2, tells the overloads apart rather than the argument count,
 * so each overload must keep its own suffix.
 */
public  void constructor (String hostName, String unix_userName, SString password) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( hostName );
	inVec.addElement( unix_userName );
	inVec.addElement( password );

	objectHandler = ((Integer)_sc.requestXDR( "ASLOG_constructor__1", inVec));
 }

public  void constructor (String hostName, String logFName) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( hostName );
	inVec.addElement( logFName );

	objectHandler = ((Integer)_sc.requestXDR( "ASLOG_constructor__2", inVec));
 }

/**
 * Sends only the handle and ignores the reply; objectHandler keeps its value afterwards.
 */
public  void destructor () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	_sc.requestXDR( "ASLOG_destructor", inVec);
 }

public  void initialInfo (String hostName) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( hostName );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_initialInfo", inVec));
 }

/**
 * Returns element 0 of the reply Vector. An empty reply throws ArrayIndexOutOfBoundsException, and
 * a non-Integer element throws ClassCastException.
 */
public  Integer getConnected () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_getConnected", inVec));

	return((Integer) outVec.elementAt(0));
 }

public  void disConnected () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_disConnected", inVec));
 }

public  void doBrowseLog () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_doBrowseLog", inVec));
 }

/**
 * This overload sends the handle and the log name, while the no-argument overload sends only the
 * handle under the __1 request name.
 */
public  Integer doDelLog (String logname) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( logname );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_doDelLog", inVec));

	return((Integer) outVec.elementAt(0));
 }

public  Integer doDelLog () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_doDelLog__1", inVec));

	return((Integer) outVec.elementAt(0));
 }

/**
 * Positions are fixed, so force must stay before logname; the overload without a name uses the __1
 * request.
 */
public  Integer doClearLog (Integer force, String logname) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( force );
	inVec.addElement( logname );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_doClearLog", inVec));

	return((Integer) outVec.elementAt(0));
 }

public  Integer doClearLog (Integer force) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( force );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_doClearLog__1", inVec));

	return((Integer) outVec.elementAt(0));
 }
/**
 * Five query arguments follow the handle in this order: monitor_opt, jobID, sessionID, startTime,
 * endTime. The time strings are sent exactly as given, without parsing.
 */
public  Integer doQryLog (Integer monitor_opt, String jobID, String sessionID, String startTime, String endTime) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( monitor_opt );
	inVec.addElement( jobID );
	inVec.addElement( sessionID );
	inVec.addElement( startTime );
	inVec.addElement( endTime );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_doQryLog", inVec));

	return((Integer) outVec.elementAt(0));
 }

public  Integer getLogConn () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "ASLOG_getLogConn", inVec));

	return((Integer) outVec.elementAt(0));
 }

}
