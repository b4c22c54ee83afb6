package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

/**
 * Client-side proxy for a server user list. The handle and session rules are the same as in
 * IAuthResource.
 */
public class IAuthUserList {

	public Integer objectHandler; /* Storing Object Handler */

	SessionComm _sc; /* Storing SessionComm */

	/* Constructors */
	/**
	 * The Constructor
	 * 
	 * @param _sc
	 *            The reference to SessionComm object
	 */
	public IAuthUserList(SessionComm _sc) {
		this._sc = _sc;
	}

	/**
	 * The Constructor
	 * 
	 * @param _sc
	 *            The SessionComm object
	 */
	public IAuthUserList(SessionComm _sc, Integer _hdl) {
		this._sc = _sc;
		this.objectHandler = _hdl;
	}

	/**
	 * The void Constructor
	 */
	public IAuthUserList() {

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
	 * Java method IAuthUserList() Used as an object initializer
	 * 
	 * @param userName
	 * @param passwd
	 * @param serverHostName
	 */
	public void constructor(String userName, SString passwd,
			String serverHostName) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(userName);
		inVec.addElement(passwd);
		inVec.addElement(serverHostName);

		// The reply is the new handle, not a Vector. It overwrites any handle already held.
		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthUserList_constructor", inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthUserList() Used as an object initializer
	 * 
	 * @param userName
	 * @param passwd
	 */
	public void constructor(String userName, SString passwd) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(userName);
		inVec.addElement(passwd);

		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthUserList_constructor__1", inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthUserList() Used as an object initializer
	 * 
	 * @param serverHostName
	 */
	public void constructor(String serverHostName) throws Exception {

		Vector inVec = new Vector(); /* input parameters */

		inVec.addElement(serverHostName);

		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthUserList_constructor__2", inVec); /* Make XDR Call */

	}

	/**
	 * Java method IAuthUserList() Used as an object initializer
	 */
	public void constructor() throws Exception {

		// An empty Vector is sent, so the operation name alone selects this overload.
		Vector inVec = new Vector(); /* input parameters */

		this.objectHandler = (Integer) this._sc
				.requestXDR("IAuthUserList_constructor__3", inVec); /* Make XDR Call */

	}

	/* Destructors */

	/**
	 * Java method ~IAuthUserList() Used As a Destructor
	 */
	public void destructor() throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		// The reply is discarded and objectHandler is kept, so the handle must not be reused
		// afterwards.
		this._sc.requestXDR("IAuthUserList_destructor", inVec); /* Make XDR Call */

	}

	/**
	 * Java method Get Returns a list of users in the user list.
	 * 
	 * @param authUserNameList
	 */
	public Integer Get(PVector authUserNameList) throws Exception {

		Vector inVec = new Vector(); /* input parameters */
		Vector outVec = null;

		inVec.addElement(this.objectHandler);

		outVec = (Vector) this._sc.requestXDR("IAuthUserList_Get", inVec); /* Make XDR Call */

		// authUserNameList must be non-null. It is left unchanged if requestXDR throws, and index
		// 1 of the reply is the status.
		authUserNameList.value = (Vector) outVec.elementAt(0); /*
																 * 把處理結果的Vector內的第一個元素Assign給Ptr,
																 * 並將它的型態cast為Vector
																 */

		return (Integer) outVec.elementAt(1);

	}

}
