/*
 * Subclass of DataBrowser whose constructor(Integer) sends its own request name and stores the
 * returned Integer in the inherited objectHandler; every other request comes from DataBrowser.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class  ActivityLogDataBrowser extends DataBrowser {
 public  ActivityLogDataBrowser(SessionComm _sc) {
	 super(_sc);
 }
 public  ActivityLogDataBrowser(SessionComm _sc,Integer _hdl) {
	 super(_sc);
	 objectHandler = _hdl;
 }
 public  ActivityLogDataBrowser() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (Integer cl) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( cl );

	objectHandler = ((Integer)_sc.requestXDR( "ActivityLogDataBrowser_constructor", inVec));
 }

}
