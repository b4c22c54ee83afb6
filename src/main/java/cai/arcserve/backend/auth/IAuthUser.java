package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

/**
 * Client-side proxy for a server user object. The handle and session rules are the same as in
 * IAuthResource.
 */
public class IAuthUser {

	/**
	 * Null until a constructor overload or the two-argument Java constructor sets it. Each remote
	 * method sends it first.
	 */
	public Integer objectHandler; /* Storing Object Handler */

	/**
	 * Must be set before any remote call; the no-argument constructor leaves it null.
	 */
	SessionComm _sc; /* Storing SessionComm */

	/* Constructors */
	/**
	 * The Constructor
	 * 
	 * @param _sc
	 *            The reference to SessionComm object
	 */
	public IAuthUser(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * The Constructor
	 * 
	 * @param _sc
	 *            The SessionComm object
	 */
	public IAuthUser(SessionComm _sc, Integer _hdl) {
		this._sc = _sc;
		this.objectHandler = _hdl;
	}

	/**
	 * The void Constructor
	 */
	public IAuthUser() {

	}

	/**
	 * Function to set SessionComm object
	 * 
	 * @param _sc
	 *            SessionComm Reference
	 */
	public void setSessionComm(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * Java method IAuthUser() Used as an object initializer
	 * 
	 * @param username
	 * @param passwd
	 * @param callerName
	 * @param callerPasswd
	 * @param serverHostName
	 */
	public void constructor(String username, SString passwd,
			String callerName, SString callerPasswd, String serverHostName)
			throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(username);
		inVec.addElement(passwd);
		inVec.addElement(callerName);
		inVec.addElement(callerPasswd);
		inVec.addElement(serverHostName);

		// The reply is the new handle, not a Vector. A handle already held is overwritten without
		// being released.
		this.objectHandler = (Integer) this._sc.requestXDR("IAuthUser_constructor",
				inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthUser() Used as an object initializer
	 * 
	 * @param username
	 * @param passwd
	 * @param serverHostName
	 */
	public void constructor(String username, SString passwd,
			String serverHostName) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(username);
		inVec.addElement(passwd);
		inVec.addElement(serverHostName);

		// The overloads differ only in which credentials are sent. The "__N" suffix tells the
		// server which layout to decode, so it must stay paired with this argument order.
		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthUser_constructor__1", inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthUser() Used as an object initializer
	 * 
	 * @param username
	 * @param passwd
	 * @param callerName
	 * @param callerPasswd
	 */
	public void constructor(String username, SString passwd,
			String callerName, SString callerPasswd) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(username);
		inVec.addElement(passwd);
		inVec.addElement(callerName);
		inVec.addElement(callerPasswd);

		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthUser_constructor__2", inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthUser() Used as an object initializer
	 * 
	 * @param username
	 * @param passwd
	 */
	public void constructor(String username, SString passwd) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(username);
		inVec.addElement(passwd);

		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthUser_constructor__3", inVec); /* Make XDR Call */

	}

	/* Destructors */

	/**
	 * Java method ~IAuthUser() Used As a Destructor
	 */
	public void destructor() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		// The reply is discarded and objectHandler is kept, so later calls still send the released
		// handle.
		this._sc.requestXDR("IAuthUser_destructor", inVec); /* Make XDR Call */

	}

	/**
	 * Java method Put Adds the user.
	 */
	public Integer Put() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc.requestXDR("IAuthUser_Put", inVec); /* Make XDR Call */

		// Put, Remove and Validate return only a status, at index 0.
		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method Remove Removes the user.
	 */
	public Integer Remove() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc.requestXDR("IAuthUser_Remove", inVec); /* Make XDR Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method Validate Validates the user.
	 */
	public Integer Validate() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc.requestXDR("IAuthUser_Validate", inVec); /* Make XDR Call */

		return (Integer) outVec.elementAt(0);

	}

	/**
	 * Java method GetGroups Returns the groups this user belongs to.
	 * 
	 * @param authGroupNameList
	 */
	public Integer GetGroups(PVector authGroupNameList) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc.requestXDR("IAuthUser_GetGroups", inVec); /* Make XDR Call */

		// authGroupNameList must be non-null. It is left unchanged if requestXDR throws, and index
		// 1 of the reply is the status.
		authGroupNameList.value = (Vector) outVec.elementAt(0); /*
																 * 把處理結果的Vector內的第一個元素Assign給Ptr,
																 * 並將它的型態cast為Vector
																 */

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method GetPassword Returns the user's password.
	 * 
	 * @param password
	 */
	public Integer GetPassword(PString password) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc.requestXDR("IAuthUser_GetPassword", inVec); /* Make XDR Call */

		// The reply layout is [value, status]. password is written only after the call returns, so
		// if it throws the holder keeps its previous value.
		password.value = (String) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method ArcserveUserName Returns the user's ARCserve user name.
	 * 
	 * @param arcserveUserName
	 */
	public Integer ArcserveUserName(PString arcserveUserName) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc.requestXDR("IAuthUser_ArcserveUserName", inVec); /* Make
																			 * XDR
																			 * Call */

		arcserveUserName.value = (String) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

	/**
	 * Java method Name Returns the user's name.
	 * 
	 * @param name
	 */
	public Integer Name(PString name) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc.requestXDR("IAuthUser_Name", inVec); /* Make XDR Call */

		name.value = (String) outVec.elementAt(0);

		return (Integer) outVec.elementAt(1);

	}

}
