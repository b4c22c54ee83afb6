/*
 * Acts as a client proxy for one remote database object, reached by name through
 * SessionComm.requestXDR. Each remote call builds an input Vector and sends it under a fixed
 * request name, then reads the reply Vector by position. After construction, every request puts
 * objectHandler first and the call's arguments after it, so a handle must be set before any other
 * call. Out values go into P-prefixed holder objects by overwriting their value field, and the
 * element after them is returned as the method's Integer. Collections returned by the enumerate
 * and readReport calls have each LWObject bound to this session before the collection is handed
 * back.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.SString;
import cai.lang.Time;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Database
{

    /**
     * Handle of the remote object, sent as the first request element of every call except the
     * constructor requests. It stays null until a constructor method or the two-argument Java
     * constructor sets it.
     */
    public Integer objectHandler;

    /**
     * Session carrying every request, and also handed to each LWObject this class receives. After
     * the no-argument constructor it is null until setSessionComm runs, so any call before then
     * throws NullPointerException.
     */
    SessionComm _sc;

    /**
     * Binds a session but sets no handle, so one of the constructor methods must run next to
     * create the remote object.
     */
    public ASDB_Database(SessionComm _sc)
    {
        this._sc = _sc;
    }

    /**
     * Wraps an existing remote handle without making any request, so the object is usable at once.
     */
    public ASDB_Database(SessionComm _sc, Integer _hdl)
    {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }

    /**
     * Leaves both fields null; setSessionComm and then a constructor method must run before any
     * remote call.
     */
    public ASDB_Database()
    {
    }

    /**
     * Replaces only the session and leaves objectHandler unchanged, so later requests send the old
     * handle over the new session.
     */
    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    /**
     * Unlike the other calls, the reply is cast straight to Integer rather than read from a
     * Vector, and it becomes the handle. The server reads arguments by position, so the order
     * hostname, user, password, options must not change.
     */
    public void constructor(String hostname, String user, SString password, Integer options) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement(hostname);
        inVec.addElement(user);
        inVec.addElement(password);
        inVec.addElement(options);

        this.objectHandler = (Integer) _sc.requestXDR("ASDB_Database_constructor", inVec);
    }

    /**
     * The three overloads differ in request-name suffix and argument count, so the name and the
     * element list must be changed together.
     */
    public void constructor(String hostname, String arcuser, SString arcpasswd) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement(hostname);
        inVec.addElement(arcuser);
        inVec.addElement(arcpasswd);

        this.objectHandler = (Integer) _sc.requestXDR("ASDB_Database_constructor__1", inVec);
    }

    /**
     * Sends the same three credentials as the previous overload, then appends userhost, user and
     * ipaddress, which gives a six-element request.
     */
    public void constructor(String hostname, String arcuser, SString arcpasswd, String userhost, String user, String ipaddress) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement(hostname);
        inVec.addElement(arcuser);
        inVec.addElement(arcpasswd);
        inVec.addElement(userhost);
        inVec.addElement(user);
        inVec.addElement(ipaddress);

        this.objectHandler = (Integer) _sc.requestXDR("ASDB_Database_constructor__2", inVec);
    }

    /**
     * The reply is discarded and objectHandler is not cleared, so any later call on this instance
     * still sends the old handle.
     */
    public void destructor() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        _sc.requestXDR("ASDB_Database_destructor", inVec);
    }

    /**
     * The reply holds one element, which is returned as is.
     */
    public Integer connected() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_connected", inVec);
        return (Integer) outVec.elementAt(0);
    }

    public Integer clearAndDestroy() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_clearAndDestroy", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * The request is [handle, nitems] and the reply is [collection, count, result]. If element 0
     * is not a Vector, the cast throws before any holder is written. The holder receives the same
     * Vector the loop walked, so it contains the rebound objects.
     */
    public Integer enumerate(PASDB_LWTapeValidColl tapeValidColl, Integer nitems, PInteger count) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                // Each LWObject's own objectHandler is filled from the _handle it arrived with, so
                // it can make its own calls over this session. Elements that are not LWObject are
                // left unchanged.
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        tapeValidColl.value = (Vector) outVec.elementAt(0);
        count.value = (Integer) outVec.elementAt(1);
        return (Integer) outVec.elementAt(2);
    }

    /**
     * Same layout as the first enumerate, but the request goes under the "__1" suffix for the
     * whole-tape collection.
     */
    public Integer enumerate(PASDB_LWTapeAllColl tapeAllColl, Integer nitems, PInteger count) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__1", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        tapeAllColl.value = (Vector) outVec.elementAt(0);
        count.value = (Integer) outVec.elementAt(1);
        return (Integer) outVec.elementAt(2);
    }

    /**
     * The two filters go before nitems in the request, giving [handle, jobStatus, within, nitems].
     * The reply layout is the same three elements as the tape enumerations.
     */
    public Integer enumerate(PASDB_LWJobColl jobColl, Integer jobStatus, Integer within, Integer nitems, PInteger count) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(jobStatus);
        inVec.addElement(within);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__2", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        jobColl.value = (Vector) outVec.elementAt(0);
        count.value = (Integer) outVec.elementAt(1);
        return (Integer) outVec.elementAt(2);
    }

    /**
     * The reply has no count element, so it is [collection, result] and the Integer is read at
     * index 1, not 2.
     */
    public Integer enumerate(PASDB_LWHostColl hostColl, Integer osType, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(osType);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__3", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        hostColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * The request has only nitems after the handle, and the reply is two elements, as for the host
     * enumeration.
     */
    public Integer enumerate(PASDB_LWRemoteHostColl remoteHostColl, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__4", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        remoteHostColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * defaultToo is sent after nitems, so the request is [handle, nitems, defaultToo].
     */
    public Integer enumerate(PASDB_LWMediaPoolColl mediaPoolColl, Integer nitems, Integer defaultToo) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);
        inVec.addElement(defaultToo);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__5", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        mediaPoolColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * Follows the two-element request and two-element reply pattern, under the "__6" suffix.
     */
    public Integer enumerate(PASDB_LWAutoPilotColl autoPilotColl, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__6", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        autoPilotColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * Same two-element pattern as the other nitems-only enumerations, under the "__7" suffix.
     */
    public Integer enumerate(PASDB_LWRotationColl rotationColl, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__7", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        rotationColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * Same two-element pattern, under the "__8" suffix.
     */
    public Integer enumerate(PASDB_LWMediaColl mediaColl, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__8", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        mediaColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * Same two-element pattern, under the "__9" suffix.
     */
    public Integer enumerate(PASDB_LWLocationColl locationColl, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__9", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        locationColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * The request has nine elements in this fixed order: handle, nitems, wsName, path, regex,
     * asOfDate, within, icase, subdir. Reordering the parameters here without changing the request
     * breaks the positional pairing on the server.
     */
    public Integer enumerate(PASDB_LWDetailColl detailColl, Integer nitems, String wsName, String path, String regex, Integer asOfDate, Integer within, Integer icase, Integer subdir) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);
        inVec.addElement(wsName);
        inVec.addElement(path);
        inVec.addElement(regex);
        inVec.addElement(asOfDate);
        inVec.addElement(within);
        inVec.addElement(icase);
        inVec.addElement(subdir);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_enumerate__10", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        detailColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * The ten holders take reply indices 0 through 9 in parameter order, and index 10 is returned.
     * For example, a reply whose index 6 holds 500 sets dbSize.value to 500. If a cast fails
     * partway, the holders already filled keep their new values.
     */
    public Integer summary(PInteger jobCnt, PInteger tapeCnt, PInteger hostCnt, PInteger sessCnt, PInteger itemCnt, PInteger poolCnt, PInteger dbSize, PInteger fsSize, PInteger freeSize, PInteger fragRatio) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_summary", inVec);
        jobCnt.value = (Integer) outVec.elementAt(0);
        tapeCnt.value = (Integer) outVec.elementAt(1);
        hostCnt.value = (Integer) outVec.elementAt(2);
        sessCnt.value = (Integer) outVec.elementAt(3);
        itemCnt.value = (Integer) outVec.elementAt(4);
        poolCnt.value = (Integer) outVec.elementAt(5);
        dbSize.value = (Integer) outVec.elementAt(6);
        fsSize.value = (Integer) outVec.elementAt(7);
        freeSize.value = (Integer) outVec.elementAt(8);
        fragRatio.value = (Integer) outVec.elementAt(9);
        return (Integer) outVec.elementAt(10);
    }

    /**
     * The eight out values arrive in the same order the eight-argument set sends them, so values
     * read here can be passed back to set in the same positions. Index 8 is returned.
     */
    public Integer get(PInteger pruneOlderThan, PInteger pruneFlag, PInteger pruneStartTime, PInteger purgeOlderThan, PInteger purgeFlag, PInteger purgeStartTime, PInteger dbSize, PInteger flags) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_get", inVec);
        pruneOlderThan.value = (Integer) outVec.elementAt(0);
        pruneFlag.value = (Integer) outVec.elementAt(1);
        pruneStartTime.value = (Integer) outVec.elementAt(2);
        purgeOlderThan.value = (Integer) outVec.elementAt(3);
        purgeFlag.value = (Integer) outVec.elementAt(4);
        purgeStartTime.value = (Integer) outVec.elementAt(5);
        dbSize.value = (Integer) outVec.elementAt(6);
        flags.value = (Integer) outVec.elementAt(7);
        return (Integer) outVec.elementAt(8);
    }

    /**
     * The reply is [dbSize, result], which is a smaller request than get, whose reply also carries
     * dbSize at index 6.
     */
    public Integer getSize(PInteger dbSize) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_getSize", inVec);
        dbSize.value = (Integer) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * The reply is [flags, result]; flags also comes back at index 7 of get.
     */
    public Integer getFlags(PInteger flags) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_getFlags", inVec);
        flags.value = (Integer) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * Returns the same four values that summary gives at indices 6 to 9, here at indices 0 to 3,
     * with the result at index 4.
     */
    public Integer getSysStat(PInteger dbSize, PInteger fsSize, PInteger freeSize, PInteger fragRatio) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_getSysStat", inVec);
        dbSize.value = (Integer) outVec.elementAt(0);
        fsSize.value = (Integer) outVec.elementAt(1);
        freeSize.value = (Integer) outVec.elementAt(2);
        fragRatio.value = (Integer) outVec.elementAt(3);
        return (Integer) outVec.elementAt(4);
    }

    /**
     * All eight values follow the handle in the order get returns them. The reply holds only the
     * result.
     */
    public Integer set(Integer pruneOlderThan, Integer pruneFlag, Integer pruneStartTime, Integer purgeOlderThan, Integer purgeFlag, Integer purgeStartTime, Integer dbSize, Integer flags) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(pruneOlderThan);
        inVec.addElement(pruneFlag);
        inVec.addElement(pruneStartTime);
        inVec.addElement(purgeOlderThan);
        inVec.addElement(purgeFlag);
        inVec.addElement(purgeStartTime);
        inVec.addElement(dbSize);
        inVec.addElement(flags);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_set", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * Sends only flags under its own request name, so the other settings are not part of this
     * request.
     */
    public Integer set(Integer flags) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(flags);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_set__1", inVec);
        return (Integer) outVec.elementAt(0);
    }

    public Integer update() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_update", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * The reply's element 0 is cast to Time and stored in the holder, and element 1 is returned.
     */
    public Integer serverTime(PTime time) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_serverTime", inVec);
        time.value = (Time) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * The reply is [errNo, description, result]. Both holders are written before the result is
     * read.
     */
    public Integer getError(PInteger errNo, PString errDescr) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_getError", inVec);
        errNo.value = (Integer) outVec.elementAt(0);
        errDescr.value = (String) outVec.elementAt(1);
        return (Integer) outVec.elementAt(2);
    }

    /**
     * args is added as a single element, so the server receives it as one nested Vector rather
     * than as spread-out arguments.
     */
    public Integer makeReport(String repfile, Vector args) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(repfile);
        inVec.addElement(args);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_makeReport", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * The reply is [lines collection, result]. Only elements that are LWObject are rebound; the
     * others stay as they arrived.
     */
    public Integer readReport(PRWCollectableStringColl stringColl, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_readReport", inVec);
        Enumeration _en = ((Vector) outVec.elementAt(0)).elements();

        for (; _en.hasMoreElements(); )// bind returned objects to this session
        {
            Object _object = _en.nextElement();
            if (_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject) _object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
        }
        stringColl.value = (Vector) outVec.elementAt(0);
        return (Integer) outVec.elementAt(1);
    }

    /**
     * The reply is assigned but never read, and the method returns nothing, so any result the
     * server sends back is lost.
     */
    public void waitReport() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_waitReport", inVec);
    }

    /**
     * rephandle is sent after the object handle, so the request names both this object and the
     * report.
     */
    public Integer cancelReport(Integer rephandle) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(rephandle);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_cancelReport", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * The reply holds one element, which is returned as is.
     */
    public Integer reportDone() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_reportDone", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * This request and endBackup are separate and independent. No flag here records whether begin
     * was called, so call order is left to the caller and the server.
     */
    public Integer beginBackup() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_beginBackup", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * Sends only the handle and returns the reply's single element. No local state links it to
     * beginBackup.
     */
    public Integer endBackup() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_endBackup", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * This request and endRestore follow the same separate-request pattern as the backup pair.
     */
    public Integer beginRestore() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_beginRestore", inVec);
        return (Integer) outVec.elementAt(0);
    }

    /**
     * Sends only the handle and returns the reply's single element, as endBackup does.
     */
    public Integer endRestore() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Database_endRestore", inVec);
        return (Integer) outVec.elementAt(0);
    }
}
