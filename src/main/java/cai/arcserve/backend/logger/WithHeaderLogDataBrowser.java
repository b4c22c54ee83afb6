/*
 * Subclass of DataBrowser whose single added constructor(Integer) sets the inherited objectHandler
 * from its own request's reply; all other behaviour is inherited from DataBrowser.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class  WithHeaderLogDataBrowser extends DataBrowser {
 public  WithHeaderLogDataBrowser(SessionComm _sc) {
	 super(_sc);
 }
 public  WithHeaderLogDataBrowser(SessionComm _sc,Integer _hdl) {
	 super(_sc);
	 objectHandler = _hdl;
 }
 public  WithHeaderLogDataBrowser() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (Integer cl) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( cl );

	objectHandler = ((Integer)_sc.requestXDR( "WithHeaderLogDataBrowser_constructor", inVec));
 }

}
