/*
 * Wraps a browser object named by an Integer handle. The constructor request stores the handle;
 * update_data, contains and enumerate send it with their arguments and read an Integer from the
 * reply Vector, and destructor sends it alone. Subclasses add a constructor(Integer) of their own
 * but reuse these requests.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;
import cai.lang.PVector;

import java.util.Vector;

public class  DataBrowser {
 public Integer objectHandler;
 SessionComm _sc;
 public  DataBrowser(SessionComm _sc) {
	 this._sc = _sc;
 }
 public  DataBrowser(SessionComm _sc,Integer _hdl) {
	 this._sc = _sc;
	 objectHandler = _hdl;
 }
 public  DataBrowser() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (String name, Integer Logconn, Integer devType) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( name );
	inVec.addElement( Logconn );
	inVec.addElement( devType );

	objectHandler = ((Integer)_sc.requestXDR( "DataBrowser_constructor", inVec));
 }

public  void destructor () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	_sc.requestXDR( "DataBrowser_destructor", inVec);
 }

public  Integer update_data () throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );

	outVec = ((Vector)_sc.requestXDR( "DataBrowser_update_data", inVec));

	return((Integer) outVec.elementAt(0));
 }

public  Integer contains (String item) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( item );

	outVec = ((Vector)_sc.requestXDR( "DataBrowser_contains", inVec));

	return((Integer) outVec.elementAt(0));
 }

/**
 * The handle and nitems are sent; the reply holds the item Vector at index 0, which goes into
 * items.value, and the Integer result at index 1. For a reply of [v, 3], items.value becomes v and
 * the call returns 3.
 */
public  Integer enumerate (PVector items, Integer nitems) throws Exception {

	Vector inVec = new Vector();
	Vector outVec = null;

	inVec.addElement( objectHandler );
	inVec.addElement( nitems );

	outVec = ((Vector)_sc.requestXDR( "DataBrowser_enumerate", inVec));

	items.value = ((Vector)outVec.elementAt(0));

	return((Integer) outVec.elementAt(1));
 }

}
