/*
 * Proxy for a remote object, using the handle and session inherited from ASDB_Objects. Each call
 * sends objectHandler first, then its arguments, by operation name over the SessionComm. A
 * constructor method must run first to obtain the handle. The listing calls enumerate,
 * restoreItems and deleteItems receive a Vector of entries, bind each LWObject entry to this
 * session and to its own handle, and then give the Vector to a holder. The five query methods at
 * the end each return a single status Integer.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;

import java.util.Vector;

public class ASDB_NextLevel extends ASDB_Objects {




	/**
	* This is the Constructor of this class.
	* @param _sc which communicates with server.
	*/
	public ASDB_NextLevel (SessionComm _sc) { super (_sc); }
	/**
	 * Passes the session to the parent, then sets the inherited handle directly, so no constructor
	 * method is needed afterwards.
	 */
	public ASDB_NextLevel (SessionComm _sc,
							Integer _hdl) { super (_sc); this.objectHandler = _hdl; }
	public ASDB_NextLevel () { }
	public void setSessionComm (SessionComm _sc) { this._sc = _sc; }


	/**
	 * The reply is cast straight to Integer and becomes objectHandler, replacing any earlier
	 * handle.
	 */
	public void constructor (Integer conninfo,
				Integer newhandle)
				throws Exception {



		Vector inVec = new Vector();
		inVec.addElement(conninfo);
		inVec.addElement(newhandle);
		objectHandler = (Integer ) _sc.requestXDR("ASDB_NextLevel_constructor", inVec);
	}
	/**
	 * Sends only the connection info under the "__1" remote name, and the reply again replaces
	 * objectHandler.
	 */
	public void constructor (Integer conninfo)
				throws Exception {



		Vector inVec = new Vector();
		inVec.addElement(conninfo);
		objectHandler = (Integer ) _sc.requestXDR("ASDB_NextLevel_constructor__1", inVec);
	}
	/**
	 * Sends the handle and discards the reply.
	 */
	public void destructor () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		_sc.requestXDR("ASDB_NextLevel_destructor", inVec);
	}
	public Integer clearAndDestroy () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_clearAndDestroy", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	/**
	 * Sends the handle, nitems and dirOnly, in that order. count is never sent; it is only filled
	 * from the reply. For example, a reply of [list, 5, 0] sets nextLevel.value to list and
	 * count.value to 5, then returns 0.
	 */
	public Integer enumerate (PASDB_LWNextLevelColl nextLevel,
				Integer nitems,
				PInteger count,
				Integer dirOnly)
				throws Exception {




		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(nitems);
		inVec.addElement(dirOnly);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_enumerate", inVec);

		// Entries that are LWObjects get this session and take their own _handle as objectHandler
		// before the list reaches the holder. Other entries are left as they are.
		java.util.Enumeration _en = ((Vector ) outVec.get(0)).elements();

		while (_en.hasMoreElements()) {

			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {
				LWObject _lwobject = (LWObject ) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}

		nextLevel.value = (Vector ) outVec.get(0);

		count.value = (Integer ) outVec.elementAt(1);

		return (Integer ) outVec.elementAt(2);
	}
	/**
	 * Sends the handle and nitems. The returned list is bound and stored in items, and the status
	 * comes from slot 1.
	 */
	public Integer restoreItems (PASDB_LWRestoreItemColl items,
				Integer nitems)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(nitems);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_restoreItems", inVec);

		java.util.Enumeration _en = ((Vector ) outVec.get(0)).elements();

		while (_en.hasMoreElements()) {

			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {
				LWObject _lwobject = (LWObject ) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}

		items.value = (Vector ) outVec.get(0);

		return (Integer ) outVec.elementAt(1);
	}
	/**
	 * Has the same shape as restoreItems. The holder receives the list the server returns; its
	 * current contents are not sent, since the request carries only the handle and nitems.
	 */
	public Integer deleteItems (PASDB_LWDetailColl items,
				Integer nitems)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(nitems);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_deleteItems", inVec);

		java.util.Enumeration _en = ((Vector ) outVec.get(0)).elements();

		while (_en.hasMoreElements()) {

			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {
				LWObject _lwobject = (LWObject ) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}

		items.value = (Vector ) outVec.get(0);

		return (Integer ) outVec.elementAt(1);
	}
	/**
	 * Like isHost, isDetail, isGroupedSession and canBeSelected below, this sends only the handle
	 * and returns reply slot 0.
	 */
	public Integer isSession () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_isSession", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	public Integer isHost () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_isHost", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	public Integer isDetail () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_isDetail", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	public Integer isGroupedSession () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_isGroupedSession", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	public Integer canBeSelected () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_NextLevel_canBeSelected", inVec);
		return (Integer ) outVec.elementAt(0);
	}

}
