/*
 * Proxies a host record held on the remote side. Each method packs objectHandler and any arguments
 * into a Vector, sends it through _sc under a fixed request name, and unpacks the reply by
 * position. A constructor overload must run first, or a handle must be passed to the Java
 * constructor, so that objectHandler names a remote object. Getters fill caller-supplied PString
 * or PInteger holders and end their reply with an integer status.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASDB_RemoteHost {
  /**
   * Remote handle. It stays null until a constructor call or the two-argument Java constructor
   * sets it, and it is sent first in every request except the constructor ones.
   */
  public Integer objectHandler;
  /**
   * Link that every request goes through. The no-argument constructor leaves it null, so
   * setSessionComm must run before any request.
   */
  SessionComm _sc;

  public ASDB_RemoteHost(SessionComm _sc) {
    this._sc = _sc;
  }

  public ASDB_RemoteHost(SessionComm _sc, Integer _hdl) {
    this._sc = _sc;
    objectHandler= _hdl;
  }

  public ASDB_RemoteHost() {
  }

  public void setSessionComm(SessionComm _sc) {
    this._sc = _sc;
  }

  /**
   * Each overload sends its own request name (base, __1, __2), so the remote side can tell them
   * apart. The reply is cast directly to the Integer handle.
   */
  public void constructor(Integer conninfo, Integer newhandle) throws Exception {
    Vector inVec = new Vector(); 

    inVec.addElement( conninfo );
    inVec.addElement( newhandle );

    objectHandler = (Integer) _sc.requestXDR("ASDB_RemoteHost_constructor", inVec);
  }

  public void constructor(Integer conninfo) throws Exception {
    Vector inVec = new Vector(); 

    inVec.addElement( conninfo );

    objectHandler = (Integer) _sc.requestXDR("ASDB_RemoteHost_constructor__1", inVec);
  }

  public void constructor(Integer conninfo, String name) throws Exception {
    Vector inVec = new Vector(); 

    inVec.addElement( conninfo );
    inVec.addElement( name );

    objectHandler = (Integer) _sc.requestXDR("ASDB_RemoteHost_constructor__2", inVec);
  }

  /**
   * Sends the handle and does not read the reply; objectHandler is left as it was.
   */
  public void destructor() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    _sc.requestXDR("ASDB_RemoteHost_destructor", inVec);

  }

  /**
   * Unlike destructor, this expects a Vector reply whose first element is the status.
   */
  public Integer clearAndDestroy() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_clearAndDestroy", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  public Integer exists() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_exists", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * Reply layout: index 0 is name, 1 is address and 2 is the status. The holders' values are
   * overwritten.
   */
  public Integer get(PString name, PString address) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_get", inVec);

    name.value = (String)outVec.elementAt(0);
    address.value = (String)outVec.elementAt(1);
    return( (Integer)outVec.elementAt(2) );
  }

  /**
   * Same request shape as the two-field get, but the reply carries eight strings, with the status
   * at index 8.
   */
  public Integer get(PString name, PString address, PString machType, PString netType, PString osType, PString osDesc, PString osVer, PString hwType) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_get__1", inVec);

    name.value = (String)outVec.elementAt(0);
    address.value = (String)outVec.elementAt(1);
    machType.value = (String)outVec.elementAt(2);
    netType.value = (String)outVec.elementAt(3);
    osType.value = (String)outVec.elementAt(4);
    osDesc.value = (String)outVec.elementAt(5);
    osVer.value = (String)outVec.elementAt(6);
    hwType.value = (String)outVec.elementAt(7);
    return( (Integer)outVec.elementAt(8) );
  }

  /**
   * Numeric variant: indices 2-4, 6 and 7 are cast to Integer, while name, address and osDesc stay
   * strings. A reply of another type at those positions throws ClassCastException.
   */
  public Integer get(PString name, PString address, PInteger machType, PInteger netType, PInteger osType, PString osDesc, PInteger osVer, PInteger hwType) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_get__2", inVec);

    name.value = (String)outVec.elementAt(0);
    address.value = (String)outVec.elementAt(1);
    machType.value = (Integer)outVec.elementAt(2);
    netType.value = (Integer)outVec.elementAt(3);
    osType.value = (Integer)outVec.elementAt(4);
    osDesc.value = (String)outVec.elementAt(5);
    osVer.value = (Integer)outVec.elementAt(6);
    hwType.value = (Integer)outVec.elementAt(7);
    return( (Integer)outVec.elementAt(8) );
  }

  /**
   * Arguments go out after the handle in parameter order and are read by position, so reordering
   * these addElement calls changes which field each value lands in.
   */
  public Integer set(String name, String address, Integer machType, Integer netType, Integer osType, String osDesc, String osVer, String hwType, Integer flags) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( name );
    inVec.addElement( address );
    inVec.addElement( machType );
    inVec.addElement( netType );
    inVec.addElement( osType );
    inVec.addElement( osDesc );
    inVec.addElement( osVer );
    inVec.addElement( hwType );
    inVec.addElement( flags );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_set", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * Sends only the handle and flags, under the request name set__1.
   */
  public Integer set(Integer flags) throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    inVec.addElement( flags );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_set__1", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  public Integer isLicensed() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_isLicensed", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  /**
   * add, update and remove each send only the handle and return the status at reply index 0.
   */
  public Integer add() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_add", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  public Integer update() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_update", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

  public Integer remove() throws Exception {
    Vector inVec = new Vector(); 
    Vector outVec = null;

    inVec.addElement( objectHandler );
    outVec = (Vector) _sc.requestXDR("ASDB_RemoteHost_remove", inVec);

    return( (Integer)outVec.elementAt(0) );
  }

}
