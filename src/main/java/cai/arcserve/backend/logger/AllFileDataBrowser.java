/*
 * Subclass of DataBrowser that adds only constructor(Integer). That method stores the Integer
 * reply of its own request as the inherited handle, and the inherited methods then use that
 * handle.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class  AllFileDataBrowser extends DataBrowser {
 public  AllFileDataBrowser(SessionComm _sc) {
	 super(_sc);
 }
 public  AllFileDataBrowser(SessionComm _sc,Integer _hdl) {
	 super(_sc);
	 objectHandler = _hdl;
 }
 public  AllFileDataBrowser() {
 }
 public void setSessionComm(SessionComm _sc) {
	 this._sc = _sc;
 }
public  void constructor (Integer cl) throws Exception {

	Vector inVec = new Vector();
	inVec.addElement( cl );

	objectHandler = ((Integer)_sc.requestXDR( "AllFileDataBrowser_constructor", inVec));
 }

}
