/*
 * Client-side proxy for a media pool object held on a server. Each method puts the remote handle
 * in objectHandler first in a Vector, adds its own arguments, sends the Vector by operation name
 * through the SessionComm and unpacks the reply Vector. One of the constructor methods must run
 * first, because it stores the handle that every later call sends as element 0. Out-values come
 * back through holder objects whose value field is overwritten, and the Integer a method returns
 * is read from the reply slot after its last out-value. Returned object lists are bound to this
 * proxy's session before the caller gets them.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

/**
 * Does not extend ASDB_Objects, so it declares its own handle and session fields and its own
 * rewind.
 */
public class ASDB_MediaPool {

	/**
	 * Handle of the server-side pool. It is null until a constructor method or the two-argument
	 * Java constructor sets it, and it is sent unchanged as the first request element.
	 */
	public Integer objectHandler;

	/**
	 * Session used for every request. The no-argument constructor leaves it null, and any call
	 * made before setSessionComm then throws a NullPointerException at _sc.requestXDR.
	 */
	SessionComm _sc;



	/**
	* This is the Constructor of this class.
	* @param _sc which communicates with server.
	*/
	public ASDB_MediaPool (SessionComm _sc) {
		this._sc = _sc;
	}
	/**
	 * Wraps a handle the caller already holds, so no constructor method has to run before the
	 * other calls.
	 */
	public ASDB_MediaPool (SessionComm _sc,
					Integer _hdl) {
		this._sc = _sc;
		this.objectHandler = _hdl;
	}
	public ASDB_MediaPool () { }
	public void setSessionComm (SessionComm _sc) {
		this._sc = _sc;
	}


	/**
	 * The reply is cast straight to Integer rather than to a Vector, and it becomes objectHandler,
	 * replacing any earlier handle.
	 */
	public void constructor (Integer conninfo,
				Integer newhandle)
				throws Exception {



		Vector inVec = new Vector();
		inVec.addElement(conninfo);
		inVec.addElement(newhandle);
		objectHandler = (Integer ) _sc.requestXDR("ASDB_MediaPool_constructor", inVec);
	}
	/**
	 * The "__1" suffix gives this overload its own remote name. The reply again becomes the new
	 * objectHandler.
	 */
	public void constructor (Integer handle)
				throws Exception {



		Vector inVec = new Vector();
		inVec.addElement(handle);
		objectHandler = (Integer ) _sc.requestXDR("ASDB_MediaPool_constructor__1", inVec);
	}
	/**
	 * Sends the handle first and the name second, then stores the reply as objectHandler.
	 */
	public void constructor (Integer handle,
				String name)
				throws Exception {



		Vector inVec = new Vector();
		inVec.addElement(handle);
		inVec.addElement(name);
		objectHandler = (Integer ) _sc.requestXDR("ASDB_MediaPool_constructor__2", inVec);
	}
	/**
	 * Sends only the handle and discards the reply; objectHandler is left as it was.
	 */
	public void destructor () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		_sc.requestXDR("ASDB_MediaPool_destructor", inVec);
	}
	public Integer clearAndDestroy () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_clearAndDestroy", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	/**
	 * Sends the handle and nitems. Reply slot 0 is a Vector of entries and slot 1 is the status.
	 */
	public Integer enumerate (PASDB_LWMediaSaveColl mediaSaves,
				Integer nitems)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(nitems);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_enumerate", inVec);

		// Each entry that is an LWObject gets this proxy's session and takes its own _handle as
		// objectHandler, so it can make remote calls of its own. Other entries pass through
		// untouched, and an empty list simply skips the loop.
		java.util.Enumeration _en = ((Vector ) outVec.get(0)).elements();

		while (_en.hasMoreElements()) {

			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {
				LWObject _lwobject = (LWObject ) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}

		// The holder receives the same Vector that was just walked, so it holds the bound entries.
		// For example, a reply of [list, 0] puts list into mediaSaves.value and returns 0.
		mediaSaves.value = (Vector ) outVec.get(0);

		return (Integer ) outVec.elementAt(1);
	}
	/**
	 * Same steps as the media-save overload, but sent under the "__1" remote name and filling a
	 * scratch-media holder.
	 */
	public Integer enumerate (PASDB_LWMediaScratchColl mediaScratches,
				Integer nitems)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(nitems);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_enumerate__1", inVec);

		java.util.Enumeration _en = ((Vector ) outVec.get(0)).elements();

		while (_en.hasMoreElements()) {

			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {
				LWObject _lwobject = (LWObject ) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}

		mediaScratches.value = (Vector ) outVec.get(0);

		return (Integer ) outVec.elementAt(1);
	}
	/**
	 * Like exists, prepareForBackup, isRotationPool, add and update below, this sends only the
	 * handle and returns reply slot 0. If the reply lacks that slot, elementAt throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Integer rewind () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_rewind", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	public Integer exists () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_exists", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	/**
	 * Only the handle is sent. The name comes back in slot 0 and the status in slot 1. A null
	 * holder throws a NullPointerException after the remote call has already run.
	 */
	public Integer get (PString mediaPoolName)
				throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);

		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_get", inVec);

		mediaPoolName.value = (String ) outVec.elementAt(0);

		return (Integer ) outVec.elementAt(1);
	}
	/**
	 * Reply slots 0 to 9 fill the ten holders in parameter order, and slot 10 is the status. If a
	 * slot's type does not match its cast, a ClassCastException is thrown partway, leaving the
	 * earlier holders already filled.
	 */
	public Integer get (PString mediaPoolName,
				PString alias,
				PString ownerName,
				PInteger createDate,
				PInteger retentionPeriod,
				PString baseSerialNumber,
				PString nextSerialNumber,
				PString maxSerialNumber,
				PString serialNumberIncrements,
				PInteger minSaveSetCopies)
				throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);

		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_get__1", inVec);

		mediaPoolName.value = (String ) outVec.elementAt(0);

		alias.value = (String ) outVec.elementAt(1);

		ownerName.value = (String ) outVec.elementAt(2);

		createDate.value = (Integer ) outVec.elementAt(3);

		retentionPeriod.value = (Integer ) outVec.elementAt(4);

		baseSerialNumber.value = (String ) outVec.elementAt(5);

		nextSerialNumber.value = (String ) outVec.elementAt(6);

		maxSerialNumber.value = (String ) outVec.elementAt(7);

		serialNumberIncrements.value = (String ) outVec.elementAt(8);

		minSaveSetCopies.value = (Integer ) outVec.elementAt(9);

		return (Integer ) outVec.elementAt(10);
	}
	/**
	 * Reads only the four serial-number strings, from slots 0 to 3, with the status in slot 4.
	 */
	public Integer getSerialInfo (PString baseSerialNumber,
				PString nextSerialNumber,
				PString maxSerialNumber,
				PString serialNumberIncrements)
				throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);

		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_getSerialInfo", inVec);

		baseSerialNumber.value = (String ) outVec.elementAt(0);

		nextSerialNumber.value = (String ) outVec.elementAt(1);

		maxSerialNumber.value = (String ) outVec.elementAt(2);

		serialNumberIncrements.value = (String ) outVec.elementAt(3);

		return (Integer ) outVec.elementAt(4);
	}
	/**
	 * Retention period comes from slot 0, minimum copies from slot 1 and the status from slot 2.
	 */
	public Integer getRecycleInfo (PInteger retentionPeriod,
				PInteger minSaveSetCopies)
				throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);

		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_getRecycleInfo", inVec);

		retentionPeriod.value = (Integer ) outVec.elementAt(0);

		minSaveSetCopies.value = (Integer ) outVec.elementAt(1);

		return (Integer ) outVec.elementAt(2);
	}
	/**
	 * Sends the handle, then the ten values in the same order the full get reads them back, so
	 * values read by get__1 can be passed straight in. Reply slot 0 is the status.
	 */
	public Integer set (String mediaPoolName,
				String alias,
				String ownerName,
				Integer createDate,
				Integer retentionPeriod,
				String baseSerialNumber,
				String nextSerialNumber,
				String maxSerialNumber,
				String serialNumberIncrements,
				Integer minSaveSetCopies)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(mediaPoolName);
		inVec.addElement(alias);
		inVec.addElement(ownerName);
		inVec.addElement(createDate);
		inVec.addElement(retentionPeriod);
		inVec.addElement(baseSerialNumber);
		inVec.addElement(nextSerialNumber);
		inVec.addElement(maxSerialNumber);
		inVec.addElement(serialNumberIncrements);
		inVec.addElement(minSaveSetCopies);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_set", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	/**
	 * Sends the handle, method and when, in that order. The returned tape list is bound to this
	 * session the same way enumerate binds its entries, and the status comes from slot 1.
	 */
	public Integer nextBackupTapes (PASDB_LWMediaColl tapes,
				Integer method,
				Integer when)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(method);
		inVec.addElement(when);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_nextBackupTapes", inVec);

		java.util.Enumeration _en = ((Vector ) outVec.get(0)).elements();

		while (_en.hasMoreElements()) {

			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {
				LWObject _lwobject = (LWObject ) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}

		tapes.value = (Vector ) outVec.get(0);

		return (Integer ) outVec.elementAt(1);
	}
	/**
	 * The serial string comes from slot 0 and the status from slot 1.
	 */
	public Integer nextSerialNumber (PString serialNumber)
				throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);

		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_nextSerialNumber", inVec);

		serialNumber.value = (String ) outVec.elementAt(0);

		return (Integer ) outVec.elementAt(1);
	}
	/**
	 * Sends the handle followed by serialNumber, and returns reply slot 0.
	 */
	public Integer resetSerialNumber (String serialNumber)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(serialNumber);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_resetSerialNumber", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	/**
	 * firstBackupDate, lastBackupDate and lastFullBackupDate share one shape: the date comes back
	 * as an Integer in slot 0 and the status in slot 1. Only the remote name differs.
	 */
	public Integer firstBackupDate (PInteger date)
				throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);

		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_firstBackupDate", inVec);

		date.value = (Integer ) outVec.elementAt(0);

		return (Integer ) outVec.elementAt(1);
	}
	public Integer lastBackupDate (PInteger date)
				throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);

		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_lastBackupDate", inVec);

		date.value = (Integer ) outVec.elementAt(0);

		return (Integer ) outVec.elementAt(1);
	}
	public Integer lastFullBackupDate (PInteger date)
				throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);

		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_lastFullBackupDate", inVec);

		date.value = (Integer ) outVec.elementAt(0);

		return (Integer ) outVec.elementAt(1);
	}
	/**
	 * Same list handling as enumerate, applied to target entries. completedTargets below differs
	 * only in its remote name.
	 */
	public Integer missedTargets (PASDB_TargetColl targets,
				Integer nitems)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(nitems);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_missedTargets", inVec);

		java.util.Enumeration _en = ((Vector ) outVec.get(0)).elements();

		while (_en.hasMoreElements()) {

			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {
				LWObject _lwobject = (LWObject ) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}

		targets.value = (Vector ) outVec.get(0);

		return (Integer ) outVec.elementAt(1);
	}
	public Integer completedTargets (PASDB_TargetColl targets,
				Integer nitems)
				throws Exception {



		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(nitems);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_completedTargets", inVec);

		java.util.Enumeration _en = ((Vector ) outVec.get(0)).elements();

		while (_en.hasMoreElements()) {

			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {
				LWObject _lwobject = (LWObject ) _object;
				_lwobject._sc = _sc;
				_lwobject.objectHandler = _lwobject._handle;
			}
		}

		targets.value = (Vector ) outVec.get(0);

		return (Integer ) outVec.elementAt(1);
	}
	public Integer prepareForBackup () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_prepareForBackup", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	public Integer isRotationPool () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_isRotationPool", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	public Integer add () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_add", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	public Integer update () throws Exception {


		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_update", inVec);
		return (Integer ) outVec.elementAt(0);
	}
	/**
	 * Sends the handle, then status, and returns reply slot 0.
	 */
	public Integer remove (Integer status)
				throws Exception {

		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(objectHandler);
		inVec.addElement(status);
		outVec = (Vector ) _sc.requestXDR("ASDB_MediaPool_remove", inVec);
		return (Integer ) outVec.elementAt(0);
	}

}
