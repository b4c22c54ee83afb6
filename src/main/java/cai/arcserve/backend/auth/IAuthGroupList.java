/*
 * Client-side proxy for a remote group list reached over a SessionComm. A constructor overload,
 * chosen by whether user, password and host are given, stores the returned handle in
 * objectHandler. Get then sends that handle, puts the Vector at reply index 0 into the caller's
 * holder and returns the Integer at index 1. Destructor sends the handle under its own request
 * name.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class IAuthGroupList
{
  /**
   * Null until a constructor call or the handle-taking Java constructor sets it; Get and
   * destructor send it as their first argument.
   */
  public java.lang.Integer objectHandler;
  
  SessionComm _sc;
  public IAuthGroupList(SessionComm _sc) {
      this._sc = _sc;
  }
  public IAuthGroupList(SessionComm _sc, java.lang.Integer _hdl) {
      this._sc = _sc;
      objectHandler = _hdl;
  }

  // A reference to SessionComm might not exist if transferred.
  // You can create a transferable using IAuthGroupList() constructor.
  public IAuthGroupList() {}

  // A reference to SessionComm must be set if created
  // using IAuthGroupList() constructor.
  public void setSessionComm(SessionComm _sc) {
      this._sc = _sc;
  }
  
  public void constructor(String userName, SString passwd,
      String serverHostName) throws Exception {
      
      Vector inVec = new Vector();
      inVec.addElement(userName);
      inVec.addElement(passwd);
      inVec.addElement(serverHostName);
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthGroupList_constructor", inVec));
      
  }

  public void constructor(String userName, SString passwd) throws Exception {
      
      Vector inVec = new Vector();
      inVec.addElement(userName);
      inVec.addElement(passwd);
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthGroupList_constructor__1", inVec));
      
  }

  public void constructor(String serverHostName) throws Exception {

      Vector inVec = new Vector();
      inVec.addElement(serverHostName);
      
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthGroupList_constructor__2", inVec));
  }

  /**
   * Sends an empty argument Vector; the request name alone, suffixed __3, selects this overload.
   */
  public void constructor() throws Exception {

      Vector inVec = new Vector();
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthGroupList_constructor__3", inVec));
      
  }

  public void destructor() throws Exception {
     
      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      _sc.requestXDR( "IAuthGroupList_destructor", inVec);
      
  }
  
  public Integer Get(PVector groupList) throws Exception {
      
      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      outVec = (Vector) _sc.requestXDR(
          "IAuthGroupList_Get", inVec);
      
      // The holder is set before the Integer at index 1 is read, so a malformed reply can leave
      // the holder changed while the call throws.
      groupList.value = (Vector) outVec.elementAt(0);
      
      return (java.lang.Integer)outVec.elementAt(1);
  }
}
