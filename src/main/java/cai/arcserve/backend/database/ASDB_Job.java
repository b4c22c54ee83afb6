/*
 * Wraps one job record reached through a SessionComm: every method packs objectHandler and its
 * arguments into a Vector, calls requestXDR with a fixed request name, and unpacks the reply by
 * position. One of the constructor overloads, or the two-argument Java constructor, supplies
 * objectHandler. Each later call sends it as the first argument, so calling them before a handle
 * exists sends null. Query methods fill caller-supplied P* holders from the reply and return its
 * last element as an Integer. The enumerate and target methods also bind returned LWObject items
 * to this session before handing them back.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Job {  
    /**
     * Handle sent as the first argument of every request except the constructor overloads, which
     * overwrite it with their reply.
     */
    public Integer objectHandler;
    /**
     * Session used for every request; package-private, set by the Java constructors or
     * setSessionComm. If it is null, the first request throws NullPointerException.
     */
    SessionComm _sc;
    
    public ASDB_Job(SessionComm _sc) {
        this._sc = _sc;
    }
    public ASDB_Job(SessionComm _sc, Integer _hdl) {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }
    
    /**
     * Leaves both fields null, so setSessionComm has to be called before any request, or
     * requestXDR is invoked on null.
     */
    public ASDB_Job() {
    }
    public void setSessionComm(SessionComm _sc) {         
        this._sc = _sc;
    }  

    /**
     * Unlike the other methods, the constructor overloads cast the reply straight to Integer
     * rather than to a Vector, and store it as the new handle; e.g. new ASDB_Job(sc, 7) followed
     * by constructor(c, 7) replaces 7 with whatever Integer the reply holds.
     */
    public void constructor(Integer conninfo, Integer newhandle ) throws Exception {
    	Vector inVec = new Vector();
    	inVec.addElement(conninfo);
    	inVec.addElement(newhandle);
    	this.objectHandler = (Integer)_sc.requestXDR("ASDB_Job_constructor", inVec);
    }

    public void constructor(Integer conninfo ) throws Exception {
    	Vector inVec = new Vector();
    	inVec.addElement(conninfo);
    	this.objectHandler = (Integer)_sc.requestXDR("ASDB_Job_constructor__1", inVec);
    }

    /**
     * The third argument is sent as is; its Integer type, against the String in the next overload,
     * is what picks the request name ASDB_Job_constructor__2 rather than __3.
     */
    public void constructor(Integer conninfo,
Integer jobID, Integer dummy ) throws Exception {
    	Vector inVec = new Vector();
    	inVec.addElement(conninfo);
    	inVec.addElement(jobID);
    	inVec.addElement(dummy);
    	this.objectHandler = (Integer)_sc.requestXDR("ASDB_Job_constructor__2", inVec);
    }

    /**
     * Same argument shape as the previous overload, but the String third argument routes to
     * ASDB_Job_constructor__3.
     */
    public void constructor(Integer conninfo,
Integer jobNo, String dummy ) throws Exception {
    	Vector inVec = new Vector();
    	inVec.addElement(conninfo);
    	inVec.addElement(jobNo);
    	inVec.addElement(dummy);
    	this.objectHandler = (Integer)_sc.requestXDR("ASDB_Job_constructor__3", inVec);
    }

    /**
     * Sends the handle and discards the reply; objectHandler keeps its old value afterwards.
     */
    public void destructor(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	_sc.requestXDR("ASDB_Job_destructor", inVec);
    }


    /**
     * The reply must be a Vector whose first element is returned; any other reply type throws
     * ClassCastException.
     */
    public Integer clearAndDestroy(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_clearAndDestroy", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    /**
     * Reply layout: index 0 is the item Vector, 1 the count stored in cnt, 2 the returned Integer.
     * nitems is forwarded unchanged, and the Java side does not check the reply's size against it.
     */
    public Integer enumerate( PASDB_LWNextLevelColl items,
Integer nitems, PInteger cnt ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(nitems);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_enumerate", inVec);
    	// bind the returned lightweight objects to this session
    	Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
    	while (_en.hasMoreElements()) {
    		Object _object = _en.nextElement();
    		// Elements that are not LWObject stay in the Vector unbound.
    		if (_object instanceof LWObject) {
    			LWObject _lwobject = (LWObject) _object;
    			_lwobject._sc = _sc;
    			// objectHandler takes the _handle value that came with the deserialized item, and
    			// that is the field the item's own requests send.
    			_lwobject.objectHandler = _lwobject._handle;
    		}
       	}
    	// The Vector just walked is the one handed over, so the holder sees the bound items;
    	// holders are assigned only after the walk, so an exception earlier leaves items and cnt
    	// unchanged.
    	items.value = (Vector)outVec.elementAt(0);
    	cnt.value=(Integer)outVec.elementAt(1);
    	return (Integer)outVec.elementAt(2);
    }


    /**
     * Like the three-output enumerate but through ASDB_Job_enumerate__1: there is no count, so the
     * returned Integer sits at index 1.
     */
    public Integer enumerate( PASDB_LWJobColl items,
Integer nitems ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(nitems);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_enumerate__1", inVec);
    	// bind the returned lightweight objects to this session
    	Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
    	while (_en.hasMoreElements()) {
    		Object _object = _en.nextElement();
    		if (_object instanceof LWObject) {
    			LWObject _lwobject = (LWObject) _object;
    			_lwobject._sc = _sc;
    			_lwobject.objectHandler = _lwobject._handle;
    		}
       	}
    	items.value = (Vector)outVec.elementAt(0);
    	return (Integer)outVec.elementAt(1);
    }


    /**
     * Single-result calls such as this one return element 0 of the reply Vector.
     */
    public Integer rewind(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_rewind", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    public Integer exists(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_exists", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    /**
     * Reads twelve reply elements by position: 0 to 5 are Integers and 6 to 10 Strings, going into
     * the holders in parameter order, and 11 is returned. Holders are set one by one, so a
     * ClassCastException at, say, index 7 leaves jobID through comments already filled.
     */
    public Integer get( PInteger jobID,
PInteger jobStartTime, PInteger jobEndTime,
PInteger missedNodes, PInteger missedVolumes,
PInteger missedFiles, PString comments,
PString setName, PString ownerName,
PString status, PString jobType ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_get", inVec);
    	jobID.value=(Integer)outVec.elementAt(0);
    	jobStartTime.value=(Integer)outVec.elementAt(1);
    	jobEndTime.value=(Integer)outVec.elementAt(2);
    	missedNodes.value=(Integer)outVec.elementAt(3);
    	missedVolumes.value=(Integer)outVec.elementAt(4);
    	missedFiles.value=(Integer)outVec.elementAt(5);
    	comments.value=(String)outVec.elementAt(6);
    	setName.value=(String)outVec.elementAt(7);
    	ownerName.value=(String)outVec.elementAt(8);
    	status.value=(String)outVec.elementAt(9);
    	jobType.value=(String)outVec.elementAt(10);
    	return (Integer)outVec.elementAt(11);
    }


    /**
     * Same positions as the String version, but status and jobType arrive as Integers via
     * ASDB_Job_get__1; Java picks this overload from the holder types.
     */
    public Integer get( PInteger jobID,
PInteger jobStartTime, PInteger jobEndTime,
PInteger missedNodes, PInteger missedVolumes,
PInteger missedFiles, PString comments,
PString setName, PString ownerName,
PInteger status, PInteger jobType ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_get__1", inVec);
    	jobID.value=(Integer)outVec.elementAt(0);
    	jobStartTime.value=(Integer)outVec.elementAt(1);
    	jobEndTime.value=(Integer)outVec.elementAt(2);
    	missedNodes.value=(Integer)outVec.elementAt(3);
    	missedVolumes.value=(Integer)outVec.elementAt(4);
    	missedFiles.value=(Integer)outVec.elementAt(5);
    	comments.value=(String)outVec.elementAt(6);
    	setName.value=(String)outVec.elementAt(7);
    	ownerName.value=(String)outVec.elementAt(8);
    	status.value=(Integer)outVec.elementAt(9);
    	jobType.value=(Integer)outVec.elementAt(10);
    	return (Integer)outVec.elementAt(11);
    }


    /**
     * Arguments go out in parameter order after the handle: handle, jobEndTime, missedNodes,
     * missedVolumes, missedFiles, status. Reordering these lines changes what the receiving side
     * sees in each slot.
     */
    public Integer set( Integer jobEndTime,
Integer missedNodes, Integer missedVolumes,
Integer missedFiles, Integer status ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(jobEndTime);
    	inVec.addElement(missedNodes);
    	inVec.addElement(missedVolumes);
    	inVec.addElement(missedFiles);
    	inVec.addElement(status);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_set", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    /**
     * Eight values follow the handle; jobNo is sent here even though neither get overload has a
     * holder for it.
     */
    public Integer set( Integer jobID, Integer jobStartTime,
String comments, String setName, String ownerName,
Integer jobType, Integer jobNo, Integer status ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(jobID);
    	inVec.addElement(jobStartTime);
    	inVec.addElement(comments);
    	inVec.addElement(setName);
    	inVec.addElement(ownerName);
    	inVec.addElement(jobType);
    	inVec.addElement(jobNo);
    	inVec.addElement(status);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_set__1", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    /**
     * Sends only the handle and comments, through ASDB_Job_set__2.
     */
    public Integer set( String comments ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(comments);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_set__2", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    /**
     * Shares the bind-then-assign pattern of enumerate: index 0 is the target Vector, index 1 the
     * returned Integer.
     */
    public Integer missedTargets( PASDB_TargetColl items,
Integer nitems ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(nitems);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_missedTargets", inVec);
    	// bind the returned lightweight objects to this session
    	Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
    	while (_en.hasMoreElements()) {
    		Object _object = _en.nextElement();
    		if (_object instanceof LWObject) {
    			LWObject _lwobject = (LWObject) _object;
    			_lwobject._sc = _sc;
    			_lwobject.objectHandler = _lwobject._handle;
    		}
       	}
    	items.value = (Vector)outVec.elementAt(0);
    	return (Integer)outVec.elementAt(1);
    }


    /**
     * Same layout as missedTargets; only the request name differs.
     */
    public Integer completedTargets( PASDB_TargetColl items,
Integer nitems ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	inVec.addElement(nitems);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_completedTargets", inVec);
    	// bind the returned lightweight objects to this session
    	Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
    	while (_en.hasMoreElements()) {
    		Object _object = _en.nextElement();
    		if (_object instanceof LWObject) {
    			LWObject _lwobject = (LWObject) _object;
    			_lwobject._sc = _sc;
    			_lwobject.objectHandler = _lwobject._handle;
    		}
       	}
    	items.value = (Vector)outVec.elementAt(0);
    	return (Integer)outVec.elementAt(1);
    }


    /**
     * cnt takes reply index 0 and the returned Integer is index 1.
     */
    public Integer permanentTapeCount( PInteger cnt ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_permanentTapeCount", inVec);
    	cnt.value=(Integer)outVec.elementAt(0);
    	return (Integer)outVec.elementAt(1);
    }


    /**
     * add, update and remove send nothing but the handle and return element 0; none of them
     * changes objectHandler.
     */
    public Integer add(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_add", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    public Integer update(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_update", inVec);
    	return (Integer)outVec.elementAt(0);
    }


    public Integer remove(  ) throws Exception {
    	Vector inVec = new Vector();
    	Vector outVec = null;
    	inVec.addElement(this.objectHandler);
    	outVec = (Vector)_sc.requestXDR("ASDB_Job_remove", inVec);
    	return (Integer)outVec.elementAt(0);
    }

}
