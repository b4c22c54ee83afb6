/*
 * Subclass of DataBrowser whose constructor(Integer) sends its own constructor request and keeps
 * the Integer reply as the inherited handle, which all inherited requests then use.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class  RotationLogDataBrowser extends DataBrowser {
 public  RotationLogDataBrowser(SessionComm _sc) {
	 super(_sc);
 }
 public  RotationLogDataBrowser(SessionComm _sc,Integer _hdl) {
	 super(_sc);
	 objectHandler = _hdl;
 }
 public  RotationLogDataBrowser() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (Integer cl) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( cl );

	objectHandler = ((Integer)_sc.requestXDR( "RotationLogDataBrowser_constructor", inVec));
 }

}
