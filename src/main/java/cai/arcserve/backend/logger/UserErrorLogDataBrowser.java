/*
 * Subclass of DataBrowser that adds only constructor(Integer). The Integer reply to its own
 * request becomes objectHandler; the destructor and the query methods come from DataBrowser.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class  UserErrorLogDataBrowser extends DataBrowser {
 public  UserErrorLogDataBrowser(SessionComm _sc) {
	 super(_sc);
 }
 public  UserErrorLogDataBrowser(SessionComm _sc,Integer _hdl) {
	 super(_sc);
	 objectHandler = _hdl;
 }
 public  UserErrorLogDataBrowser() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (Integer cl) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( cl );

	objectHandler = ((Integer)_sc.requestXDR( "UserErrorLogDataBrowser_constructor", inVec));
 }

}
