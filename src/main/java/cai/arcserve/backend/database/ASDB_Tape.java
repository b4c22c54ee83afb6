/*
 * Client-side proxy for one tape record behind a SessionComm. Each method puts the object's
 * Integer handle (objectHandler) first in a Vector and adds its own arguments after it. It then
 * sends the Vector through requestXDR under a fixed operation name and reads the reply back. Query
 * methods copy reply elements by position into caller-supplied PString/PInteger holders and return
 * the last element as an Integer status. Before any call, a session must be set, and a handle must
 * come from a handle-taking constructor or one of the constructor methods.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Tape {
	/**
	 * Handle for the remote tape object. It is sent as the first element of most requests. Each
	 * constructor method overwrites it with the Integer the request returns. It stays null until
	 * that happens or the two-argument constructor sets it.
	 */
	public Integer objectHandler;
	/**
	 * Session used for every request. It is package-private, so subclasses in this package assign
	 * it directly. It is null after the no-argument constructor, and any request then throws
	 * NullPointerException until setSessionComm is called.
	 */
	SessionComm _sc;
	
	/**
	 * Binds a session only; objectHandler stays null until a constructor method obtains one.
	 */
	public ASDB_Tape(SessionComm _csc) {
		this._sc = _csc;
	}

	/**
	 * Wraps an existing handle, so requests can be made at once without calling a constructor
	 * method.
	 */
	public ASDB_Tape(SessionComm _csc, Integer _chdl) {
		this._sc = _csc;
		this.objectHandler = _chdl;
	}

	/**
	 * Leaves session and handle null; call setSessionComm and obtain a handle before making
	 * requests.
	 */
	public ASDB_Tape() {}	
	 
	public void setSessionComm(SessionComm _csc) {
		this._sc = _csc;
	}
	 
	/**
	 * Sends conninfo then newhandle and keeps the returned Integer as this object's handle; a
	 * reply that is not an Integer throws ClassCastException. The numbered names __1 to __5 pick
	 * which remote variant runs, one for each Java overload below.
	 */
	public void constructor(Integer conninfo, Integer newhandle) throws Exception {
		Vector inVec = new Vector();
		inVec.addElement(conninfo);
		inVec.addElement(newhandle);
		this.objectHandler = (Integer)_sc.requestXDR("ASDB_Tape_constructor", inVec);
	}
	 
	/**
	 * Unlike most requests, the first element is the caller's handle rather than objectHandler,
	 * which this call then overwrites with the reply.
	 */
	public void constructor(Integer objhandle) throws Exception {
		Vector inVec = new Vector();
		inVec.addElement(objhandle);
		this.objectHandler = (Integer)_sc.requestXDR("ASDB_Tape_constructor__1", inVec);
	}
	 
	/**
	 * Sends the given handle then the serial number string; the reply becomes the new handle.
	 */
	public void constructor(Integer objhandle, String serialNo) throws Exception {
		Vector inVec = new Vector();
		inVec.addElement(objhandle);
		inVec.addElement(serialNo);
		this.objectHandler = (Integer)_sc.requestXDR("ASDB_Tape_constructor__2", inVec);
	}
	 
	/**
	 * Argument order is handle, randomID, seqNo; swapping the last two would put each value in the
	 * other's slot.
	 */
	public void constructor(Integer objhandle, Integer randomID, Integer seqNo) throws Exception {
		Vector inVec = new Vector();
		inVec.addElement(objhandle);
		inVec.addElement(randomID);
		inVec.addElement(seqNo);
		this.objectHandler = (Integer)_sc.requestXDR("ASDB_Tape_constructor__3", inVec);
	}
	 
	/**
	 * Only media's handle is sent, so media must already hold one. A null media throws
	 * NullPointerException before anything is sent.
	 */
	public void constructor(ASDB_Media media) throws Exception {
		Vector inVec = new Vector();
		inVec.addElement(media.objectHandler);
		this.objectHandler = (Integer)_sc.requestXDR("ASDB_Tape_constructor__4", inVec);
	}
	 
	/**
	 * As with the media form, only session's handle is sent, and a null session throws
	 * NullPointerException first.
	 */
	public void constructor(ASDB_Session session) throws Exception {
		Vector inVec = new Vector();
		inVec.addElement(session.objectHandler);
		this.objectHandler = (Integer)_sc.requestXDR("ASDB_Tape_constructor__5", inVec);
	}
	 
	/**
	 * Sends the handle and ignores the reply; objectHandler is not cleared here.
	 */
	public void destructor() throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		_sc.requestXDR("ASDB_Tape_destructor", inVec);
	}
	 
	/**
	 * The status is the first and only element read from the reply.
	 */
	public Integer clearAndDestroy() throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_clearAndDestroy", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	/**
	 * Only the handle, nitems and dirOnly are sent; collection and cnt are outputs. The reply
	 * layout is [items, count, status]. For example, a reply of [[a, b], 2, 0] sets
	 * collection.value to [a, b], sets cnt.value to 2 and returns 0.
	 */
	public Integer enumerate(PASDB_LWNextLevelColl collection, Integer nitems, PInteger cnt, Integer dirOnly) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(nitems);
		inVec.addElement(dirOnly);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_enumerate", inVec);
		{ Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
		while(_en.hasMoreElements()) {
			Object _object = _en.nextElement();
			if (_object instanceof LWObject) {LWObject _lwobject = (LWObject)_object; _lwobject._sc = _sc; _lwobject.objectHandler = _lwobject._handle;}
		}}
		// The same Vector that was just patched is handed out, not a copy.
		collection.value = (Vector)outVec.elementAt(0);
		cnt.value = (Integer)outVec.elementAt(1);
		return (Integer)outVec.elementAt(2);
	}
	 
	public Integer rewind() throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_rewind", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	public Integer exists() throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_exists", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	/**
	 * The reply is [name, tapeID, status]. Holders are written in that order, so a failed cast
	 * partway through leaves the earlier holders already set.
	 */
	public Integer get(PString name, PInteger tapeID) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_get", inVec);
		name.value = (String)outVec.elementAt(0);
		tapeID.value = (Integer)outVec.elementAt(1);
		return (Integer)outVec.elementAt(2);
	}
	 
	/**
	 * Wider form using the __1 request; eight fields come first and the status moves to index 8.
	 */
	public Integer get(PString name, PString serialNo, PInteger tapeID, PInteger seqNo, PInteger formatDate, PInteger expirationDate, PInteger destroyed, PInteger locationStatus) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_get__1", inVec);
		name.value = (String)outVec.elementAt(0);
		serialNo.value = (String)outVec.elementAt(1);
		tapeID.value = (Integer)outVec.elementAt(2);
		seqNo.value = (Integer)outVec.elementAt(3);
		formatDate.value = (Integer)outVec.elementAt(4);
		expirationDate.value = (Integer)outVec.elementAt(5);
		destroyed.value = (Integer)outVec.elementAt(6);
		locationStatus.value = (Integer)outVec.elementAt(7);
		return (Integer)outVec.elementAt(8);
	}
	 
	/**
	 * Indices 4 and 5 are read as Strings here. The __2 overload reads those slots as Integers, so
	 * the overload must match the reply's types or the casts throw ClassCastException.
	 */
	public Integer getProperty(PString name, PString serialNo, PInteger tapeID, PInteger seqNo, PString mediaType, PString formatCode, PInteger locationStatus, PInteger timesFormatted) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_getProperty", inVec);
		name.value = (String)outVec.elementAt(0);
		serialNo.value = (String)outVec.elementAt(1);
		tapeID.value = (Integer)outVec.elementAt(2);
		seqNo.value = (Integer)outVec.elementAt(3);
		mediaType.value = (String)outVec.elementAt(4);
		formatCode.value = (String)outVec.elementAt(5);
		locationStatus.value = (Integer)outVec.elementAt(6);
		timesFormatted.value = (Integer)outVec.elementAt(7);
		return (Integer)outVec.elementAt(8);
	}
	 
	/**
	 * Adds densityCode and blockSize at indices 8 and 9, which pushes the status to index 10.
	 */
	public Integer getProperty(PString name, PString serialNo, PInteger tapeID, PInteger seqNo, PString mediaType, PString formatCode, PInteger locationStatus, PInteger timesFormatted, PString densityCode, PInteger blockSize) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_getProperty__1", inVec);
		name.value = (String)outVec.elementAt(0);
		serialNo.value = (String)outVec.elementAt(1);
		tapeID.value = (Integer)outVec.elementAt(2);
		seqNo.value = (Integer)outVec.elementAt(3);
		mediaType.value = (String)outVec.elementAt(4);
		formatCode.value = (String)outVec.elementAt(5);
		locationStatus.value = (Integer)outVec.elementAt(6);
		timesFormatted.value = (Integer)outVec.elementAt(7);
		densityCode.value = (String)outVec.elementAt(8);
		blockSize.value = (Integer)outVec.elementAt(9);
		return (Integer)outVec.elementAt(10);
	}
	 
	/**
	 * Same positions as the previous overload, but mediaType, formatCode and densityCode are read
	 * as Integers. Java picks this overload by the holder types the caller passes.
	 */
	public Integer getProperty(PString name, PString serialNo, PInteger tapeID, PInteger seqNo, PInteger mediaType, PInteger formatCode, PInteger locationStatus, PInteger timesFormatted, PInteger densityCode, PInteger blockSize) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_getProperty__2", inVec);
		name.value = (String)outVec.elementAt(0);
		serialNo.value = (String)outVec.elementAt(1);
		tapeID.value = (Integer)outVec.elementAt(2);
		seqNo.value = (Integer)outVec.elementAt(3);
		mediaType.value = (Integer)outVec.elementAt(4);
		formatCode.value = (Integer)outVec.elementAt(5);
		locationStatus.value = (Integer)outVec.elementAt(6);
		timesFormatted.value = (Integer)outVec.elementAt(7);
		densityCode.value = (Integer)outVec.elementAt(8);
		blockSize.value = (Integer)outVec.elementAt(9);
		return (Integer)outVec.elementAt(10);
	}
	 
	/**
	 * Six date holders fill from indices 0 to 5 and the status is at 6. The __1 form adds
	 * lastWriteDate and lastReadDate at 6 and 7 and moves the status to 8.
	 */
	public Integer getDates(PInteger firstFormatDate, PInteger lastFormatDate, PInteger expirationDate, PInteger lastAccessDate, PInteger lastOverwriteDate, PInteger destroyedDate) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_getDates", inVec);
		firstFormatDate.value = (Integer)outVec.elementAt(0);
		lastFormatDate.value = (Integer)outVec.elementAt(1);
		expirationDate.value = (Integer)outVec.elementAt(2);
		lastAccessDate.value = (Integer)outVec.elementAt(3);
		lastOverwriteDate.value = (Integer)outVec.elementAt(4);
		destroyedDate.value = (Integer)outVec.elementAt(5);
		return (Integer)outVec.elementAt(6);
	}
	 
	public Integer getDates(PInteger firstFormatDate, PInteger lastFormatDate, PInteger expirationDate, PInteger lastAccessDate, PInteger lastOverwriteDate, PInteger destroyedDate, PInteger lastWriteDate, PInteger lastReadDate) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_getDates__1", inVec);
		firstFormatDate.value = (Integer)outVec.elementAt(0);
		lastFormatDate.value = (Integer)outVec.elementAt(1);
		expirationDate.value = (Integer)outVec.elementAt(2);
		lastAccessDate.value = (Integer)outVec.elementAt(3);
		lastOverwriteDate.value = (Integer)outVec.elementAt(4);
		destroyedDate.value = (Integer)outVec.elementAt(5);
		lastWriteDate.value = (Integer)outVec.elementAt(6);
		lastReadDate.value = (Integer)outVec.elementAt(7);
		return (Integer)outVec.elementAt(8);
	}
	 
	/**
	 * Current and total statistics share one layout of seven counters followed by the status at
	 * index 7; only the request name differs.
	 */
	public Integer getCurrStat(PInteger usageTime, PInteger KBwritten, PInteger readPasses, PInteger writePasses, PInteger mediaErrors, PInteger SWerrors, PInteger SRerrors) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_getCurrStat", inVec);
		usageTime.value = (Integer)outVec.elementAt(0);
		KBwritten.value = (Integer)outVec.elementAt(1);
		readPasses.value = (Integer)outVec.elementAt(2);
		writePasses.value = (Integer)outVec.elementAt(3);
		mediaErrors.value = (Integer)outVec.elementAt(4);
		SWerrors.value = (Integer)outVec.elementAt(5);
		SRerrors.value = (Integer)outVec.elementAt(6);
		return (Integer)outVec.elementAt(7);
	}
	 
	public Integer getTotalStat(PInteger usageTime, PInteger KBwritten, PInteger readPasses, PInteger writePasses, PInteger mediaErrors, PInteger SWerrors, PInteger SRerrors) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_getTotalStat", inVec);
		usageTime.value = (Integer)outVec.elementAt(0);
		KBwritten.value = (Integer)outVec.elementAt(1);
		readPasses.value = (Integer)outVec.elementAt(2);
		writePasses.value = (Integer)outVec.elementAt(3);
		mediaErrors.value = (Integer)outVec.elementAt(4);
		SWerrors.value = (Integer)outVec.elementAt(5);
		SRerrors.value = (Integer)outVec.elementAt(6);
		return (Integer)outVec.elementAt(7);
	}
	 
	/**
	 * The order of the addElement calls fixes each argument's slot. The later overloads insert
	 * cartridgeType after mediaType, and densityCode plus blockSize after formatCode, so
	 * locationStatus is sent last in all three.
	 */
	public Integer setProperty(String name, String serialNo, Integer tapeID, Integer seqNo, Character mediaType, Character formatCode, Integer locationStatus) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(name);
		inVec.addElement(serialNo);
		inVec.addElement(tapeID);
		inVec.addElement(seqNo);
		inVec.addElement(mediaType);
		inVec.addElement(formatCode);
		inVec.addElement(locationStatus);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_setProperty", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	public Integer setProperty(String name, String serialNo, Integer tapeID, Integer seqNo, Character mediaType, Character cartridgeType, Character formatCode, Integer locationStatus) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(name);
		inVec.addElement(serialNo);
		inVec.addElement(tapeID);
		inVec.addElement(seqNo);
		inVec.addElement(mediaType);
		inVec.addElement(cartridgeType);
		inVec.addElement(formatCode);
		inVec.addElement(locationStatus);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_setProperty__1", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	public Integer setProperty(String name, String serialNo, Integer tapeID, Integer seqNo, Character mediaType, Character cartridgeType, Character formatCode, Character densityCode, Integer blockSize, Integer locationStatus) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(name);
		inVec.addElement(serialNo);
		inVec.addElement(tapeID);
		inVec.addElement(seqNo);
		inVec.addElement(mediaType);
		inVec.addElement(cartridgeType);
		inVec.addElement(formatCode);
		inVec.addElement(densityCode);
		inVec.addElement(blockSize);
		inVec.addElement(locationStatus);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_setProperty__2", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	/**
	 * Sends only three dates, not all the fields that getDates reads back.
	 */
	public Integer setDates(Integer formatDate, Integer expirationDate, Integer lastAccessDate) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(formatDate);
		inVec.addElement(expirationDate);
		inVec.addElement(lastAccessDate);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_setDates", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	/**
	 * Sends the seven counters in the same order getCurrStat reads them back.
	 */
	public Integer setCurrStat(Integer usageTime, Integer KBwritten, Integer readPasses, Integer writePasses, Integer mediaErrors, Integer SWerrors, Integer SRerrors) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(usageTime);
		inVec.addElement(KBwritten);
		inVec.addElement(readPasses);
		inVec.addElement(writePasses);
		inVec.addElement(mediaErrors);
		inVec.addElement(SWerrors);
		inVec.addElement(SRerrors);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_setCurrStat", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	/**
	 * Sends the seven counters in the same order getTotalStat reads them back.
	 */
	public Integer setTotalStat(Integer usageTime, Integer KBwritten, Integer readPasses, Integer writePasses, Integer mediaErrors, Integer SWerrors, Integer SRerrors) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(usageTime);
		inVec.addElement(KBwritten);
		inVec.addElement(readPasses);
		inVec.addElement(writePasses);
		inVec.addElement(mediaErrors);
		inVec.addElement(SWerrors);
		inVec.addElement(SRerrors);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_setTotalStat", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	/**
	 * Sends this handle then oldTape's; a null oldTape throws NullPointerException before any
	 * request is made.
	 */
	public Integer add(ASDB_Tape oldTape) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(oldTape.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_add", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	/**
	 * Sends only the handle and carries no field values; the setters above are separate requests.
	 */
	public Integer update() throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_update", inVec);
		return (Integer)outVec.elementAt(0);
	}
	 
	/**
	 * soft is passed through unchanged as the second element.
	 */
	public Integer remove(Integer soft) throws Exception {
		Vector inVec = new Vector();
		Vector outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(soft);
		outVec = (Vector)_sc.requestXDR("ASDB_Tape_remove", inVec);
		return (Integer)outVec.elementAt(0);
	}
}
