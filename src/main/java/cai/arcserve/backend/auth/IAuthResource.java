package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

/**
 * Client-side proxy for a resource object that lives on the server behind SessionComm. Each method
 * packs its arguments into a Vector, names one remote operation and unpacks the reply. The only
 * state held here is the handle and the session.
 */
public class IAuthResource {

	/**
	 * Server-side handle. It stays null until a constructor overload or the two-argument Java
	 * constructor sets it. Every remote method sends it as the first argument, so a call made
	 * before then sends null.
	 */
	public Integer objectHandler; /* Storing Object Handler */

	/**
	 * Must be set, by a constructor or setSessionComm, before any remote call. The no-argument
	 * constructor leaves it null, and the first call then throws NullPointerException.
	 */
	SessionComm _sc; /* Storing SessionComm */

	/* Constructors */
	/**
	 * The Constructor
	 * 
	 * @param _sc
	 *            The reference to SessionComm object
	 */
	public IAuthResource(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * The Constructor
	 * 
	 * @param _sc
	 *            The SessionComm object
	 */
	public IAuthResource(SessionComm _sc, Integer _hdl) {
		this._sc = _sc;
		// Wraps an existing server object without creating a new one. The caller must make sure
		// the handle is live on this session.
		this.objectHandler = _hdl;
	}

	/**
	 * The void Constructor
	 */
	public IAuthResource() {

	}

	/**
	 * Function to set SessionComm object
	 * 
	 * @param _sc
	 *            SessionComm Reference
	 */
	public void setSessionComm(SessionComm _sc) {
		// Replacing the session does not change objectHandler. The handle only means something if
		// it belongs to the new session's server.
		this._sc = _sc;
	}

	/**
	 * Java method IAuthResource() Used as an object initializer
	 * 
	 * @param resType
	 * @param resourceName
	 * @param hostName
	 * @param name
	 * @param passwd
	 * @param serverHostName
	 */
	public void constructor(Integer resType, String resourceName,
			String hostName, String name, SString passwd, String serverHostName)
			throws Exception {

		// Elements are positional and the server reads them in exactly this order. Adding,
		// removing or reordering one breaks the call.
		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(resType);
		inVec.addElement(resourceName);
		inVec.addElement(hostName);
		inVec.addElement(name);
		inVec.addElement(passwd);
		inVec.addElement(serverHostName);

		// The reply is the new handle itself, not a Vector. It overwrites any handle already held
		// without releasing it.
		this.objectHandler = (Integer) this._sc.requestXDR("IAuthResource_constructor",
				inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthResource() Used as an object initializer
	 * 
	 * @param resType
	 * @param resourceName
	 * @param hostName
	 * @param name
	 * @param passwd
	 */
	public void constructor(Integer resType, String resourceName,
			String hostName, String name, SString passwd) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(resType);
		inVec.addElement(resourceName);
		inVec.addElement(hostName);
		inVec.addElement(name);
		inVec.addElement(passwd);

		// Each overload targets its own operation name. The "__N" suffix, not the argument count,
		// tells the server which signature to decode, so the suffix must stay paired with this
		// argument list.
		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthResource_constructor__1", inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthResource() Used as an object initializer
	 * 
	 * @param resType
	 * @param resourceName
	 * @param hostName
	 * @param serverHostName
	 */
	public void constructor(Integer resType, String resourceName,
			String hostName, String serverHostName) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(resType);
		inVec.addElement(resourceName);
		inVec.addElement(hostName);
		inVec.addElement(serverHostName);

		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthResource_constructor__2", inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthResource() Used as an object initializer
	 * 
	 * @param resType
	 * @param resourceName
	 * @param hostName
	 */
	public void constructor(Integer resType, String resourceName,
			String hostName) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(resType);
		inVec.addElement(resourceName);
		inVec.addElement(hostName);

		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthResource_constructor__3", inVec); /* Make XDR Call */

	}

	/* Destructors */

	/**
	 * Java method ~IAuthResource() Used As a Destructor
	 */
	public void destructor() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		// The reply is discarded and objectHandler is left unchanged. Later calls on this instance
		// still send the released handle.
		this._sc.requestXDR("IAuthResource_destructor", inVec); /* Make XDR Call */

	}

	/**
	 * Java method UserRights Used to gather user rights on a resource
	 * 
	 * @param userName
	 * @param callerName
	 * @param callerPasswd
	 * @param slist
	 */
	public Integer UserRights(String userName, String callerName,
			SString callerPasswd, PVector slist) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		// The handle always goes first, and the other arguments follow in the server's declared
		// order.
		inVec.addElement(this.objectHandler);

		inVec.addElement(userName);
		inVec.addElement(callerName);
		inVec.addElement(callerPasswd);

		// This takes the same arguments as the PInteger overload below; only the operation name
		// differs. The name decides whether element 0 of the reply is a Vector or an Integer.
		outVec = (Vector) this._sc.requestXDR("IAuthResource_UserRights", inVec); /* Make
																		 * XDR
																		 * Call */

		slist.value = (Vector) outVec.elementAt(0);

		// The reply layout is [out value, status]. slist must be non-null, and it is written only
		// after the call returns, so if requestXDR throws it keeps its previous value.
		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method UserRights Used to gather user rights on a resource
	 * 
	 * @param userName
	 * @param callerName
	 * @param callerPassword
	 * @param mask
	 */
	public Integer UserRights(String userName, String callerName,
			SString callerPassword, PInteger mask) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(userName);
		inVec.addElement(callerName);
		inVec.addElement(callerPassword);

		// The rights come back as a single Integer in mask rather than a list. A reply of any
		// other type fails with ClassCastException.
		outVec = (Vector) this._sc.requestXDR("IAuthResource_UserRights__1", inVec); /* Make
																		 * XDR
																		 * Call */

		mask.value = (Integer) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method UserRights Used to gather user rights on a resource
	 * 
	 * @param userName
	 * @param slist
	 */
	public Integer UserRights(String userName, PVector slist) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(userName);

		// The overloads without caller credentials use "__2" and "__3" and send only the handle
		// and the name.
		outVec = (Vector) this._sc.requestXDR("IAuthResource_UserRights__2", inVec); /* Make
																		 * XDR
																		 * Call */

		slist.value = (Vector) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method UserRights Used to gather user rights on a resource
	 * 
	 * @param userName
	 * @param mask
	 */
	public Integer UserRights(String userName, PInteger mask) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(userName);

		outVec = (Vector) this._sc.requestXDR("IAuthResource_UserRights__3", inVec); /* Make
																		 * XDR
																		 * Call */

		mask.value = (Integer) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method GroupRights Used to gather group rights on a resource
	 * 
	 * @param groupName
	 * @param callerName
	 * @param callerPasswd
	 * @param slist
	 */
	public Integer GroupRights(String groupName, String callerName,
			SString callerPasswd, PVector slist) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(groupName);
		inVec.addElement(callerName);
		inVec.addElement(callerPasswd);

		// GroupRights mirrors UserRights, with the same four overloads and the same [out value,
		// status] reply layout.
		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_GroupRights", inVec); /* Make XDR
														 * Call */

		slist.value = (Vector) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method GroupRights Used to gather group rights on a resource
	 * 
	 * @param groupName
	 * @param callerName
	 * @param callerPassword
	 * @param mask
	 */
	public Integer GroupRights(String groupName, String callerName,
			SString callerPassword, PInteger mask) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(groupName);
		inVec.addElement(callerName);
		inVec.addElement(callerPassword);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_GroupRights__1", inVec); /* Make XDR
														 * Call */

		mask.value = (Integer) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method GroupRights Used to gather group rights on a resource
	 * 
	 * @param groupName
	 * @param slist
	 */
	public Integer GroupRights(String groupName, PVector slist) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(groupName);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_GroupRights__2", inVec); /* Make XDR
														 * Call */

		slist.value = (Vector) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method GroupRights Used to gather group rights on a resource
	 * 
	 * @param groupName
	 * @param mask
	 */
	public Integer GroupRights(String groupName, PInteger mask)
			throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(groupName);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_GroupRights__3", inVec); /* Make XDR
														 * Call */

		mask.value = (Integer) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method ACLList Used to gather the ACLs on a resource
	 * 
	 * @param slist
	 */
	public Integer ACLList(PVector slist) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		// Only the handle is sent. The reply is [Vector, status].
		outVec = (Vector) this._sc.requestXDR("IAuthResource_ACLList", inVec); /* Make
															 * XDR Call */

		slist.value = (Vector) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method SetUserRights Used to set a User Rights on a resource
	 * 
	 * @param userName
	 * @param callerName
	 * @param callerPasswd
	 * @param mask
	 */
	public Integer SetUserRights(String userName, String callerName,
			SString callerPasswd, Integer mask) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(userName);
		inVec.addElement(callerName);
		inVec.addElement(callerPasswd);
		// mask goes last, after the caller credentials.
		inVec.addElement(mask);

		// Setters and removers have no out value, so their status is at index 0 rather than 1.
		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_SetUserRights", inVec); /* Make XDR
														 * Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method SetGroupRights Used to set a Group Rights on a resource
	 * 
	 * @param groupName
	 * @param callerName
	 * @param callerPassword
	 * @param mask
	 */
	public Integer SetGroupRights(String groupName, String callerName,
			SString callerPassword, Integer mask) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(groupName);
		inVec.addElement(callerName);
		inVec.addElement(callerPassword);
		inVec.addElement(mask);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_SetGroupRights", inVec); /* Make XDR
														 * Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method SetOtherRight Used to set a Other Rights
	 * 
	 * @param mask
	 */
	public Integer SetOtherRight(Integer mask) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(mask);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_SetOtherRight", inVec); /* Make XDR
														 * Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method Remove Used to remove an instance of this
	 */
	public Integer Remove() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		// The status is at index 0. objectHandler is left unchanged by this call.
		outVec = (Vector) this._sc.requestXDR("IAuthResource_Remove", inVec); /* Make
																	 * XDR Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method RemoveUser Used to remove an user ACL entry
	 * 
	 * @param userName
	 * @param callerName
	 * @param callerPassword
	 */
	public Integer RemoveUser(String userName, String callerName,
			SString callerPassword) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(userName);
		inVec.addElement(callerName);
		inVec.addElement(callerPassword);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_RemoveUser", inVec); /* Make XDR
														 * Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method RemoveGroup Used to remove a group ACL entry
	 * 
	 * @param groupName
	 * @param callerName
	 * @param callerPassword
	 */
	public Integer RemoveGroup(String groupName, String callerName,
			SString callerPassword) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(groupName);
		inVec.addElement(callerName);
		inVec.addElement(callerPassword);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_RemoveGroup", inVec); /* Make XDR
														 * Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method RemoveUser Used to remove an user ACL entry
	 * 
	 * @param userName
	 */
	public Integer RemoveUser(String userName) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(userName);

		// "__1" selects the overload without caller credentials. It must not be swapped with the
		// name used by the three-argument RemoveUser.
		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_RemoveUser__1", inVec); /* Make XDR
														 * Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method RemoveGroup Used to remove an group ACL entry
	 * 
	 * @param groupName
	 */
	public Integer RemoveGroup(String groupName) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		inVec.addElement(groupName);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_RemoveGroup__1", inVec); /* Make XDR
														 * Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method removeOther Used to remove OTHER ACL entry
	 */
	public Integer removeOther() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc
				.requestXDR("IAuthResource_removeOther", inVec); /* Make XDR Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method Type returns what type of resource this is
	 */
	public Integer Type() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		// Index 0 of the reply is the type code itself, not a status.
		outVec = (Vector) this._sc.requestXDR("IAuthResource_Type", inVec); /* Make
																	 * XDR Call */

		return (Integer) outVec.elementAt(0);

	}

}
