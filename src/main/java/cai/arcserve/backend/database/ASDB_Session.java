/*
 * Proxies a backup session record on the remote side. A constructor overload first obtains a
 * handle into objectHandler. After that, get and set read or write its fields, add links it to a
 * tape and a job, and enumerate, dump, restoreItems and deleteItems fetch Vectors of lightweight
 * objects. Those batch calls re-bind each returned LWObject to this session's _sc and copy its
 * _handle into objectHandler, so the objects can make further requests.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Session {
  /**
   * Remote handle, sent first in every request except the constructor ones.
   */
  public Integer objectHandler;
  /**
   * Link that every request uses. It is null after the no-argument constructor until
   * setSessionComm runs.
   */
  SessionComm _sc;

  public ASDB_Session(SessionComm _sc) {
    this._sc = _sc;
  }

  public ASDB_Session(SessionComm _sc, Integer _hdl) {
    this._sc = _sc;
    objectHandler= _hdl;
  }

  public ASDB_Session() {
  }

  public void setSessionComm(SessionComm _sc) {
    this._sc = _sc;
  }

  public void constructor(Integer conninfo, Integer newhandle) throws Exception {
    Vector inVec = new Vector(); 

    inVec.addElement( conninfo );
    inVec.addElement( newhandle );

    objectHandler = (Integer) _sc.requestXDR("ASDB_Session_constructor", inVec);
  }

  public void constructor(Integer conninfo) throws Exception {
    Vector inVec = new Vector(); 

    inVec.addElement( conninfo );

    objectHandler = (Integer) _sc.requestXDR("ASDB_Session_constructor__1", inVec);
  }

  /**
   * Sends tapeID and sessionNo after conninfo under constructor__2. As with the other overloads,
   * the reply itself is the new handle.
   */
  public void constructor(Integer conninfo, Integer tapeID, Integer sessionNo) throws Exception {
    Vector inVec = new Vector(); 

    inVec.addElement( conninfo );
    inVec.addElement( tapeID );
    inVec.addElement( sessionNo );

    objectHandler = (Integer) _sc.requestXDR("ASDB_Session_constructor__2", inVec);
  }

  /**
   * Sends the handle and does not read the reply.
   */
  public void destructor() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    _sc.requestXDR("ASDB_Session_destructor", inVec);

  }

  public Integer clearAndDestroy() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_clearAndDestroy", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * nitems and dirOnly go out in that order after the handle; entries is not sent, only filled.
   * The reply holds the object Vector at 0, the count at 1 and the status at 2.
   */
  public Integer enumerate(PASDB_LWNextLevelColl entries, Integer nitems, PInteger cnt, Integer dirOnly) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( nitems );
    inVec.addElement( dirOnly );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_enumerate", inVec);

    // This loop fixes up each LWObject in place before the Vector reaches the caller. Without _sc
    // and objectHandler set, a returned object would have no link or handle for its own requests.
    // Elements that are not LWObject are left untouched.
    Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
    while (_en.hasMoreElements()) {
      Object _object = _en.nextElement();
      if (_object instanceof LWObject) {
	LWObject _lwobject = (LWObject)_object;
	_lwobject._sc = _sc;
	_lwobject.objectHandler = _lwobject._handle;
      }
    }

    // The same Vector the loop walked is stored here, so the caller receives the fixed-up objects.
    entries.value = (Vector)outVec.elementAt(0);
    cnt.value = (Integer)outVec.elementAt(1);
    return( (Integer)outVec.elementAt(2) );
  }

  /**
   * The reply is shorter than enumerate's: the object Vector is at 0 and the status at 1, with no
   * count.
   */
  public Integer restoreItems(PASDB_LWRestoreItemColl items, Integer nitems) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( nitems );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_restoreItems", inVec);

    // Same re-binding loop as enumerate: each LWObject gets this session's link and its _handle as
    // objectHandler.
    Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
    while (_en.hasMoreElements()) {
      Object _object = _en.nextElement();
      if (_object instanceof LWObject) {
	LWObject _lwobject = (LWObject)_object;
	_lwobject._sc = _sc;
	_lwobject.objectHandler = _lwobject._handle;
      }
    }

    items.value = (Vector)outVec.elementAt(0);
    return( (Integer)outVec.elementAt(1) );
  }

  /**
   * Same layout as restoreItems: the details Vector is at 0 and the status at 1. details is only
   * an output.
   */
  public Integer deleteItems(PASDB_LWDetailColl details, Integer nitems) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( nitems );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_deleteItems", inVec);

    Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
    while (_en.hasMoreElements()) {
      Object _object = _en.nextElement();
      if (_object instanceof LWObject) {
	LWObject _lwobject = (LWObject)_object;
	_lwobject._sc = _sc;
	_lwobject.objectHandler = _lwobject._handle;
      }
    }

    details.value = (Vector)outVec.elementAt(0);
    return( (Integer)outVec.elementAt(1) );
  }

  /**
   * Argument order differs from enumerate: includeDir comes before nitems, and values are read by
   * position. The reply holds objects at 0, the count at 1 and the status at 2.
   */
  public Integer dump(PASDB_LWNextLevelColl entries, Integer includeDir, Integer nitems, PInteger cnt) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( includeDir );
    inVec.addElement( nitems );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_dump", inVec);

    Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
    while (_en.hasMoreElements()) {
      Object _object = _en.nextElement();
      if (_object instanceof LWObject) {
	LWObject _lwobject = (LWObject)_object;
	_lwobject._sc = _sc;
	_lwobject.objectHandler = _lwobject._handle;
      }
    }

    entries.value = (Vector)outVec.elementAt(0);
    cnt.value = (Integer)outVec.elementAt(1);
    return( (Integer)outVec.elementAt(2) );
  }

  public Integer rewind() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_rewind", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  public Integer exists() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_exists", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * The four get overloads use request names get through get__3. Reply indices follow parameter
   * order with the status last; here srcDir is 0, hostName 1, sessNo 2 and the status 3.
   */
  public Integer get(PString srcDir, PString hostName, PInteger sessNo) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_get", inVec);

    srcDir.value = (String)outVec.elementAt(0);
    hostName.value = (String)outVec.elementAt(1);
    sessNo.value = (Integer)outVec.elementAt(2);
    return( (Integer)outVec.elementAt(3) );
  }

  /**
   * String variant: flags, type, method and status arrive as strings at 5-8, and the call's own
   * status is at 9.
   */
  public Integer get(PString srcDir, PString hostName, PInteger sessNo, PInteger sessStartTime, PInteger sessEndTime, PString sessFlags, PString sessType, PString sessMethod, PString sessStatus) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_get__1", inVec);

    srcDir.value = (String)outVec.elementAt(0);
    hostName.value = (String)outVec.elementAt(1);
    sessNo.value = (Integer)outVec.elementAt(2);
    sessStartTime.value = (Integer)outVec.elementAt(3);
    sessEndTime.value = (Integer)outVec.elementAt(4);
    sessFlags.value = (String)outVec.elementAt(5);
    sessType.value = (String)outVec.elementAt(6);
    sessMethod.value = (String)outVec.elementAt(7);
    sessStatus.value = (String)outVec.elementAt(8);
    return( (Integer)outVec.elementAt(9) );
  }

  /**
   * Same positions as the string variant, but under get__2 the indices 5-8 are cast to Integer.
   */
  public Integer get(PString srcDir, PString hostName, PInteger sessNo, PInteger sessStartTime, PInteger sessEndTime, PInteger sessFlags, PInteger sessType, PInteger sessMethod, PInteger sessStatus) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_get__2", inVec);

    srcDir.value = (String)outVec.elementAt(0);
    hostName.value = (String)outVec.elementAt(1);
    sessNo.value = (Integer)outVec.elementAt(2);
    sessStartTime.value = (Integer)outVec.elementAt(3);
    sessEndTime.value = (Integer)outVec.elementAt(4);
    sessFlags.value = (Integer)outVec.elementAt(5);
    sessType.value = (Integer)outVec.elementAt(6);
    sessMethod.value = (Integer)outVec.elementAt(7);
    sessStatus.value = (Integer)outVec.elementAt(8);
    return( (Integer)outVec.elementAt(9) );
  }

  /**
   * Totals only: files, KB and missed count are at 0-2, and the status is at 3.
   */
  public Integer get(PInteger totalFiles, PInteger totalKB, PInteger totalMissed) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_get__3", inVec);

    totalFiles.value = (Integer)outVec.elementAt(0);
    totalKB.value = (Integer)outVec.elementAt(1);
    totalMissed.value = (Integer)outVec.elementAt(2);
    return( (Integer)outVec.elementAt(3) );
  }

  /**
   * Twelve values follow the handle in parameter order. Reordering these addElement calls would
   * shift every later field as read on the remote side.
   */
  public Integer set(String fsName, String srcDir, String hostName, Integer sessNo, Integer sessNoPrev, Integer sessStartTime, Integer tapeChunkNum, Integer sessFlags, Integer sessType, Integer sessMethod, Integer sessStatus, Integer wholeRootDir) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( fsName );
    inVec.addElement( srcDir );
    inVec.addElement( hostName );
    inVec.addElement( sessNo );
    inVec.addElement( sessNoPrev );
    inVec.addElement( sessStartTime );
    inVec.addElement( tapeChunkNum );
    inVec.addElement( sessFlags );
    inVec.addElement( sessType );
    inVec.addElement( sessMethod );
    inVec.addElement( sessStatus );
    inVec.addElement( wholeRootDir );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_set", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * Sends the end time, status and three totals after the handle, under set__1.
   */
  public Integer set(Integer sessEndTime, Integer sessStatus, Integer totalFiles, Integer totalKb, Integer totalMissed) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( sessEndTime );
    inVec.addElement( sessStatus );
    inVec.addElement( totalFiles );
    inVec.addElement( totalKb );
    inVec.addElement( totalMissed );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_set__1", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * Passes the tape's and job's objectHandler values, not the objects, so both must already hold
   * handles. A null tape or job throws NullPointerException before any request is sent.
   */
  public Integer add(ASDB_Tape tape, ASDB_Job job) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( tape.objectHandler );
    inVec.addElement( job.objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_add", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  public Integer update() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_update", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * Sends the handle alone under isSession and returns the integer at reply index 0.
   */
  public Integer isSession() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_Session_isSession", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

}
