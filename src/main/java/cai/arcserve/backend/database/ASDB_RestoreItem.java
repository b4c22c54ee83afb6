/*
 * Proxies a single restore entry on the remote side. constructor obtains a handle into
 * objectHandler, get reads the entry's fields back, and destructor or clearAndDestroy release it
 * by handle. Every call goes through _sc, which must be set first by a Java constructor or by
 * setSessionComm.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASDB_RestoreItem {
  public Integer objectHandler;
  SessionComm _sc;

  public ASDB_RestoreItem(SessionComm _sc) {
    this._sc = _sc;
  }

  public ASDB_RestoreItem(SessionComm _sc, Integer _hdl) {
    this._sc = _sc;
    objectHandler= _hdl;
  }

  public ASDB_RestoreItem() {
  }

  public void setSessionComm(SessionComm _sc) {
    this._sc = _sc;
  }

  public void constructor(Integer conninfo, Integer newhandle) throws Exception {
    Vector inVec = new Vector(); 

    inVec.addElement( conninfo );
    inVec.addElement( newhandle );

    objectHandler = (Integer) _sc.requestXDR("ASDB_RestoreItem_constructor", inVec);
  }

  /**
   * Sends the handle and does not read the reply.
   */
  public void destructor() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    _sc.requestXDR("ASDB_RestoreItem_destructor", inVec);

  }

  public Integer clearAndDestroy() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RestoreItem_clearAndDestroy", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * The reply has eleven elements. fileName and tapeName are strings at 0 and 1, eight integers
   * follow at 2-9 in parameter order, and the status is at 10. Each holder passed in must be
   * non-null, because each one is written through.
   */
  public Integer get(PString fileName, PString tapeName, PInteger tapeLevel, PInteger ctime, PInteger tapeID, PInteger seqNo, PInteger sessNo, PInteger chunkNo, PInteger offsetNo, PInteger hostType) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RestoreItem_get", inVec);

    fileName.value = (String)outVec.elementAt(0);
    tapeName.value = (String)outVec.elementAt(1);
    tapeLevel.value = (Integer)outVec.elementAt(2);
    ctime.value = (Integer)outVec.elementAt(3);
    tapeID.value = (Integer)outVec.elementAt(4);
    seqNo.value = (Integer)outVec.elementAt(5);
    sessNo.value = (Integer)outVec.elementAt(6);
    chunkNo.value = (Integer)outVec.elementAt(7);
    offsetNo.value = (Integer)outVec.elementAt(8);
    hostType.value = (Integer)outVec.elementAt(9);
    return( (Integer)outVec.elementAt(10) );
  }

}
