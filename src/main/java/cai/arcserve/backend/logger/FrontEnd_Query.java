/*
 * Wraps a query object named by an Integer handle. One of three constructor requests creates it
 * from a log connection handle, optionally with a style Integer or a protocol String. Afterwards
 * Command forwards a command code and an argument Vector, getHandle and setInterval return
 * Integers, and destructor sends the handle alone. Each of these calls needs objectHandler set
 * first.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;
import cai.lang.PVector;

import java.util.Vector;

public class  FrontEnd_Query {
 /**
  * Sent first in every request after construction.
  */
 public Integer objectHandler;
 SessionComm _sc;
 public  FrontEnd_Query(SessionComm _sc) {
	 this._sc = _sc;
 }
 public  FrontEnd_Query(SessionComm _sc,Integer _hdl) {
	 this._sc = _sc;
	 objectHandler = _hdl;
 }
 public  FrontEnd_Query() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (Integer pLogConn) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( pLogConn );

	objectHandler = ((Integer)_sc.requestXDR( "FrontEnd_Query_constructor", inVec));
 }

/**
 * This overload and the String overload share the first argument; the request names __1 and __2
 * tell them apart.
 */
public  void constructor (Integer pLogConn, Integer Istyle) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( pLogConn );
	inVec.addElement( Istyle );

	objectHandler = ((Integer)_sc.requestXDR( "FrontEnd_Query_constructor__1", inVec));
 }

public  void constructor (Integer pLogConn, String protocol) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( pLogConn );
	inVec.addElement( protocol );

	objectHandler = ((Integer)_sc.requestXDR( "FrontEnd_Query_constructor__2", inVec));
 }

public  void destructor () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	_sc.requestXDR( "FrontEnd_Query_destructor", inVec);
 }

public  void setProtocol (String Iprotocol) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( Iprotocol );

	outVec = ((Vector)_sc.requestXDR( "FrontEnd_Query_setProtocol", inVec));
 }

/**
 * inArg is added as a single nested element and is not flattened, so the request always has three
 * elements: handle, cmd, inArg.
 */
public  Integer Command (Integer cmd, Vector inArg) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( cmd );
	inVec.addElement( inArg );

	outVec = ((Vector)_sc.requestXDR( "FrontEnd_Query_Command", inVec));

	return((Integer) outVec.elementAt(0));
 }

/**
 * Sends the same three elements under the __1 name. The reply's output Vector at index 0 goes into
 * outArg.value and the Integer at index 1 is returned, so outArg must not be null.
 */
public  Integer Command (Integer cmd, Vector inArg, PVector outArg) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( cmd );
	inVec.addElement( inArg );

	outVec = ((Vector)_sc.requestXDR( "FrontEnd_Query_Command__1", inVec));

	outArg.value = ((Vector)outVec.elementAt(0));

	return((Integer) outVec.elementAt(1));
 }

public  Integer getHandle () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "FrontEnd_Query_getHandle", inVec));

	return((Integer) outVec.elementAt(0));
 }

/**
 * sec is sent unchecked, so zero or negative values are passed on as given.
 */
public  Integer setInterval (Integer sec) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( sec );

	outVec = ((Vector)_sc.requestXDR( "FrontEnd_Query_setInterval", inVec));

	return((Integer) outVec.elementAt(0));
 }

}
