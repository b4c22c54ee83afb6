/*
 * Client-side proxy for one remote group object, driven over a SessionComm. One of four
 * constructor overloads, picked by which of group name, user name, password and host are given,
 * must run first to fetch the handle kept in objectHandler. Put, AddUser, DelUser, Remove, Users,
 * Name and destructor all send that handle first and read their Integer result from the reply
 * Vector. Users and Name also fill a caller-supplied holder from index 0 and return the Integer at
 * index 1.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class IAuthGroup
{
  /**
   * Null until a constructor call or the handle-taking Java constructor sets it.
   */
  public java.lang.Integer objectHandler;
  
  SessionComm _sc;
  public IAuthGroup(SessionComm _sc) {
      this._sc = _sc;
  }
  public IAuthGroup(SessionComm _sc, java.lang.Integer _hdl) {
      this._sc = _sc;
      objectHandler = _hdl;
  }

  // A reference to SessionComm might not exist if transferred.
  // You can create a transferable using IAuthGroup() constructor.
  public IAuthGroup() {}

  // A reference to SessionComm must be set if created
  // using IAuthGroup() constructor.
  public void setSessionComm(SessionComm _sc) {
      this._sc = _sc;
  }
  
  /**
   * Sends group name, user name, password and host in that order. The reply itself is the handle,
   * not a Vector, unlike the member calls below.
   */
  public void constructor(String groupName, String userName, 
      SString passwd, String serverHostName) throws Exception {
      
      Vector inVec = new Vector();

      inVec.addElement(groupName);
      inVec.addElement(userName);
      inVec.addElement(passwd);
      inVec.addElement(serverHostName);

      objectHandler = ((java.lang.Integer)_sc.requestXDR(
          "IAuthGroup_constructor", inVec));
      
  }

  public void constructor(String groupName, String userName, 
      SString passwd) throws Exception {
      
      Vector inVec = new Vector();

      inVec.addElement(groupName);
      inVec.addElement(userName);
      inVec.addElement(passwd);

      objectHandler = ((java.lang.Integer)_sc.requestXDR(
                              "IAuthGroup_constructor__1", inVec));
      
  }

  public void constructor(String groupName, String serverHostName)
  throws Exception {

      Vector inVec = new Vector();

      inVec.addElement(groupName);
      inVec.addElement(serverHostName);
      
      objectHandler = ((java.lang.Integer)_sc.requestXDR(
                              "IAuthGroup_constructor__2", inVec));
  }

  public void constructor(String groupName) throws Exception {

      Vector inVec = new Vector();

      inVec.addElement(groupName);

      objectHandler = ((java.lang.Integer)_sc.requestXDR(
                              "IAuthGroup_constructor__3", inVec));
  }

  public void destructor() throws Exception {

      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      
      _sc.requestXDR("IAuthGroup_destructor", inVec);
  }
  

  /**
   * Put and Remove send only the handle, so they act on whatever the server bound to that handle
   * at construction.
   */
  public Integer Put() 
      throws Exception {

      Vector inVec = new Vector();
      Vector outVec = null;
      
      inVec.addElement(objectHandler);
      
      outVec = (Vector)_sc.requestXDR( 
              "IAuthGroup_Put", inVec);
              
      return( java.lang.Integer)outVec.elementAt(0);
  }


  public Integer DelUser(String username) 
      throws Exception {
      Vector inVec = new Vector();
      Vector outVec = null;

      inVec.addElement(objectHandler);
      inVec.addElement(username);
      
      outVec = (Vector)_sc.requestXDR(
              "IAuthGroup_DelUser", inVec);

      return( java.lang.Integer)outVec.elementAt(0);
  }

    /**
     * AddUser and DelUser take one user name each, so adding several users costs one round trip
     * per name.
     */
    public Integer AddUser(String username) 
        throws Exception {

        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);
        inVec.addElement(username);
        
        outVec = (Vector)_sc.requestXDR(
                "IAuthGroup_AddUser", inVec);
        
        return((java.lang.Integer)outVec.elementAt(0));
    }

    public Integer Remove() throws Exception {

        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR(
                "IAuthGroup_Remove", inVec);
                
        return((java.lang.Integer)outVec.elementAt(0));
    }

    public Integer Users(PVector usersList) 
        throws Exception {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR(
                "IAuthGroup_Users", inVec);

        // The caller's holder gets the Vector at index 0 itself, not a copy, and the Integer at
        // index 1 is returned.
        usersList.value = ((Vector)outVec.elementAt(0));
        
        return((java.lang.Integer)outVec.elementAt(1));

    }

    public Integer Name(PString name) throws Exception {

        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);
        
        outVec = (Vector)_sc.requestXDR(
                "IAuthGroup_Name", inVec);

        // As in Users, the name holder is set before the result is returned, whatever that result
        // is.
        name.value = ((String)outVec.elementAt(0));
        
        return((java.lang.Integer)outVec.elementAt(1));

    }
}
