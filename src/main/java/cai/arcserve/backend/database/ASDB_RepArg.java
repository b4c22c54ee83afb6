/*
 * Lightweight object carrying one string, _arg, which exdrSave writes to and exdrLoad reads from
 * an EXDR stream. constructor asks the remote side for a handle and stores it in objectHandler.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.PInteger;

import java.util.Vector;

public class ASDB_RepArg extends LWObject {
  public String _arg;

  public ASDB_RepArg(SessionComm _sc) {
    this._sc = _sc;
  }

  public ASDB_RepArg(SessionComm _sc, Integer _hdl) {
    this._sc = _sc;
    objectHandler = _hdl;
  }

  public ASDB_RepArg() {
  }

  public void setSessionComm(SessionComm _sc) {
    this._sc = _sc;
  }

  public void constructor(PInteger value) throws Exception {
    Vector inVec = new Vector(); 


    objectHandler = (Integer) _sc.requestXDR("ASDB_RepArg_constructor", inVec);
  }

  /**
   * Stream errors are printed, not thrown. After a failed load, _arg keeps its previous value.
   */
  public void exdrSave(ExdrOutputStream s) {
    try {
  s.writeObject( _arg );
    } catch (Exception e) {
  e.printStackTrace();
    }
  }

  public void exdrLoad(ExdrInputStream s) {
    try {
  _arg = (String)s.readObject();
    } catch (Exception e) {
  e.printStackTrace();
    }
  }

}
