/*
 * Client-side proxy for a remote preference list reached over a SessionComm. A constructor
 * overload stores the returned handle in objectHandler. Get, put, getAll, putAll and Remove send
 * that handle first, then a user and a preference type, plus a name or values where needed;
 * destructor sends only the handle. Get and getAll write into a caller-supplied holder from reply
 * index 0 and return the Integer at index 1. Put, putAll and Remove return the Integer at index 0.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class IAuthPrefList
{
  /**
   * Null until a constructor call or the handle-taking Java constructor sets it.
   */
  public java.lang.Integer objectHandler;
  
  SessionComm _sc;
  public IAuthPrefList(SessionComm _sc) {
      this._sc = _sc;
  }
  public IAuthPrefList(SessionComm _sc, java.lang.Integer _hdl) {
      this._sc = _sc;
      objectHandler = _hdl;
  }

  // A reference to SessionComm might not exist if transferred.
  // You can create a transferable using IAuthPrefList() constructor.
  public IAuthPrefList() {}

  // A reference to SessionComm must be set if created
  // using IAuthPrefList() constructor.
  public void setSessionComm(SessionComm _sc) {
      this._sc = _sc;
  }
  
  /**
   * Only this form sends name, password and host. Overload __1 sends name and password, __2 only
   * the host, and __3 nothing.
   */
  public void constructor(String name, SString passwd,
      String serverHostName) throws Exception {

      Vector inVec = new Vector();
      
      inVec.addElement(name);
      inVec.addElement(passwd);
      inVec.addElement(serverHostName);
      
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthPrefList_constructor", inVec));
      
  }

  public void constructor(String name, SString passwd) throws Exception {

      Vector inVec = new Vector();
      
      inVec.addElement(name);
      inVec.addElement(passwd);
      
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthPrefList_constructor__1", inVec));
      
  }

  public void constructor(String serverHostName) throws Exception {

      Vector inVec = new Vector();
      
      inVec.addElement(serverHostName);
      
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthPrefList_constructor__2", inVec));
      
  }

  public void constructor() throws Exception {
      
      Vector inVec = new Vector();
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthPrefList_constructor__3", inVec));
      
  }

  public void destructor() throws Exception {
      
      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      _sc.requestXDR("IAuthPrefList_destructor", inVec);
      
  }
  

  /**
   * One preference is addressed by user, type and name, and its value comes back as a String at
   * index 0.
   */
  public Integer get(String user, String prefTYpe, String prefName, 
      PString value) throws Exception {
      
      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      inVec.addElement(user);
      inVec.addElement(prefTYpe);
      inVec.addElement(prefName);
      
      outVec = (Vector) _sc.requestXDR(
          "IAuthPrefList_get", inVec);
      
      value.value = ((String)outVec.elementAt(0));
      return (java.lang.Integer)outVec.elementAt(1);
  }
  
  
  public Integer put(String user, String prefTYpe, String prefName, 
      String val) throws Exception {

      Vector inVec = new Vector();
      Vector outVec = null;

      inVec.addElement(objectHandler);
      inVec.addElement(user);
      inVec.addElement(prefTYpe);
      inVec.addElement(prefName);
      inVec.addElement(val);
      
      outVec = (Vector) _sc.requestXDR(
          "IAuthPrefList_put", inVec);
      
      return (java.lang.Integer)outVec.elementAt(0);
  }

  /**
   * GetAll and putAll leave out the preference name, so they address one user and type as a whole;
   * putAll sends the caller's Vector as a single argument.
   */
  public Integer getAll(String user, String prefTYpe, PVector list) 
      throws Exception {
      
      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      inVec.addElement(user);
      inVec.addElement(prefTYpe);
      
      outVec = (Vector) _sc.requestXDR(
          "IAuthPrefList_getAll", inVec);
      
      // The holder is assigned before index 1 is cast, so a malformed reply can throw after the
      // holder has already changed.
      list.value = ((Vector)outVec.elementAt(0));
      return (java.lang.Integer)outVec.elementAt(1);
  }

  public Integer putAll(String user, String prefTYpe, Vector val) 
      throws Exception {

      Vector inVec = new Vector();
      Vector outVec = null;

      inVec.addElement(objectHandler);
      inVec.addElement(user);
      inVec.addElement(prefTYpe);
      inVec.addElement(val);
      
      outVec = (Vector) _sc.requestXDR(
          "IAuthPrefList_putAll", inVec);
      
      return (java.lang.Integer)outVec.elementAt(0);
  } 
  
  /**
   * Remove takes the same user, type and name triple as get and put, and returns the Integer at
   * index 0.
   */
  public Integer Remove(String user, String prefTYpe, 
      String prefName) throws Exception {
      
      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      inVec.addElement(user);
      inVec.addElement(prefTYpe);
      inVec.addElement(prefName);
      
      outVec = (Vector)_sc.requestXDR(
          "IAuthPrefList_Remove", inVec);
      
      return (java.lang.Integer)outVec.elementAt(0);
  }
}
