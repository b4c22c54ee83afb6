/*
 * Proxies a remote object over the session link. constructor sends conninfo and handle and keeps
 * the reply as objectHandler; clearAndDestroy sends that handle back and returns the first element
 * of the reply Vector as an integer status.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

import java.util.Vector;

public class ASDB_ObjectsXfer extends ASDB_Objects {
  public ASDB_ObjectsXfer(SessionComm _sc) {
    super(_sc);
  }

  public ASDB_ObjectsXfer(SessionComm _sc, Integer _hdl) {
    super(_sc);
    objectHandler = _hdl;
  }

  public ASDB_ObjectsXfer() {
    super();
  }

  public void setSessionComm(SessionComm _sc) {
    this._sc = _sc;
  }

  public Integer clearAndDestroy() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_ObjectsXfer_clearAndDestroy", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  public void constructor(Integer conninfo, Integer handle) throws Exception {
    Vector inVec = new Vector(); 

    inVec.addElement( conninfo );
    inVec.addElement( handle );

    // The reply itself is cast to the Integer handle, unlike clearAndDestroy, whose reply is a
    // Vector.
    objectHandler = (Integer) _sc.requestXDR("ASDB_ObjectsXfer_constructor", inVec);
  }

}
