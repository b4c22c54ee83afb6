/*
 * Client-side proxy for a remote equivalence object reached through a SessionComm. Each call packs
 * its arguments into a Vector and sends it with requestXDR under a fixed request name. A
 * constructor overload must run first to store the returned handle in objectHandler. Every later
 * call, destructor included, sends that handle as its first argument. Lookup replies put their
 * out-values before the trailing Integer result.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.SString;

import java.util.Vector;

public class IAuthEquivalence
{
  /**
   * Null until a constructor call or the handle-taking Java constructor sets it; calls made while
   * it is null send a null handle.
   */
  public java.lang.Integer objectHandler;
  
  SessionComm _sc;
  public IAuthEquivalence(SessionComm _sc) {
      this._sc = _sc;
  }
  public IAuthEquivalence(SessionComm _sc, java.lang.Integer _hdl) {
      this._sc = _sc;
      objectHandler = _hdl;
  }
  
  // A reference to SessionComm might not exist if transferred.
  // You can create a transferable using IAuthEquivalence() constructor.
  public IAuthEquivalence() {}
  
  // A reference to SessionComm must be set if created
  // using IAuthEquivalence() constructor.
  public void setSessionComm(SessionComm _sc) {
      this._sc = _sc;
  }
  
  /**
   * The four constructor overloads differ only in which arguments they send. Each uses its own
   * request name, suffixed __1 to __3 for the shorter forms, and replaces any earlier handle.
   */
  public void constructor(String userName, SString passwd, String serverHostName) 
      throws Exception {
      
      Vector inVec = new Vector();
      
      inVec.addElement(userName);
      inVec.addElement(passwd);
      inVec.addElement(serverHostName);
      
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthEquivalence_constructor", inVec));

  }

  public void constructor(String userName, SString passwd) 
      throws Exception {
      
      Vector inVec = new Vector();

      inVec.addElement(userName);
      inVec.addElement(passwd);
      
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthEquivalence_constructor__1", inVec));
  }

  public void constructor(String serverHostName)
      throws Exception {

      Vector inVec = new Vector();
      
      inVec.addElement(serverHostName);

      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthEquivalence_constructor__2", inVec));

  }

  public void constructor() throws Exception {

      Vector inVec = new Vector();
      
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthEquivalence_constructor__3", inVec));
  }

  public void destructor() throws Exception {
      
      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      _sc.requestXDR("IAuthEquivalence_destructor", inVec);
      
  }

  public Integer PutEquivalentUser(String UnixUserName,
      String UnixHostName,String IPAddr,String arcserveUserName) throws Exception 
      {
    
      Vector inVec = new Vector();
      Vector outVec=null;
      
    inVec.addElement(objectHandler);
    inVec.addElement(UnixUserName);
    inVec.addElement(UnixHostName);
    inVec.addElement(IPAddr);
    inVec.addElement(arcserveUserName);
    
    outVec=(Vector)_sc.requestXDR(
              "IAuthEquivalence_PutEquivalentUser", inVec);
    
    // The reply Vector carries the Integer result at index 0.
    return (java.lang.Integer)outVec.elementAt(0);
   }
  public Integer GetEquivArcserveUser(String UnixUserName,
      String UnixHostName, String IPAddr, PString arcserveUserName)
      throws Exception {

    Vector inVec = new Vector();
    Vector outVec = null;
    
    inVec.addElement(objectHandler);
    inVec.addElement(UnixUserName);
    inVec.addElement(UnixHostName);
    inVec.addElement(IPAddr);

    outVec = (Vector) _sc.requestXDR(
            "IAuthEquivalence_GetEquivArcserveUser", inVec);
    
    // The matched user name at index 0 goes into the caller's holder, and the Integer at index 1
    // is returned; the holder is written whatever Integer comes back.
    arcserveUserName.value = (String)outVec.elementAt(0);
    
    return (java.lang.Integer)outVec.elementAt(1);
  }

  public Integer DeleteUnixUser(String UnixUserName,
      String UnixHostName, String UnixIPAddr) throws Exception {

      Vector inVec = new Vector();
      Vector outVec=null;
      
      inVec.addElement(objectHandler);
      inVec.addElement(UnixUserName);
      inVec.addElement(UnixHostName);
      inVec.addElement(UnixIPAddr);
      
      outVec=(Vector)_sc.requestXDR( 
              "IAuthEquivalence_DeleteUnixUser", inVec);
      
      return (java.lang.Integer)outVec.elementAt(0);
  }
  
 }
