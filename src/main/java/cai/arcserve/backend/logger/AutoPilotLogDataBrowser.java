/*
 * Subclass of DataBrowser whose single added constructor(Integer) obtains the inherited
 * objectHandler from its own constructor request; destructor, enumerate and the other methods are
 * inherited unchanged.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class  AutoPilotLogDataBrowser extends DataBrowser {
 public  AutoPilotLogDataBrowser(SessionComm _sc) {
	 super(_sc);
 }
 public  AutoPilotLogDataBrowser(SessionComm _sc,Integer _hdl) {
	 super(_sc);
	 objectHandler = _hdl;
 }
 public  AutoPilotLogDataBrowser() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (Integer cl) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( cl );

	objectHandler = ((Integer)_sc.requestXDR( "AutoPilotLogDataBrowser_constructor", inVec));
 }

}
