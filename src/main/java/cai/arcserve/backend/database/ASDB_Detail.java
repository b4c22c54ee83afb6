/*
 * Client-side proxy for a remote detail object. Each method packs the object's handle, then any
 * arguments in a fixed order, into a Vector and sends it through the session's requestXDR. The
 * operation name sent with it also picks the overload on the far side, so overloads differ by
 * suffix. One of the constructor methods must run first, or the handle constructor be used, so
 * that objectHandler holds the handle every later call sends. Replies are Vectors: the leading
 * elements fill the P-wrapper out-parameters and the last element is returned as the status.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PLong;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The _sc and objectHandler fields used throughout are inherited, since this class declares no
 * fields of its own.
 */
public class ASDB_Detail extends ASDB_NextLevel
{
    public ASDB_Detail()
    {
        super();
    }

    /**
     * Binds the session only; objectHandler stays unset until a constructor method runs.
     */
    public ASDB_Detail(SessionComm _sc)
    {
        super(_sc);
    }

    /**
     * Wraps a handle that already exists on the far side without making any request, so calls can
     * go straight to it.
     */
    public ASDB_Detail(SessionComm _sc, Integer _hdl)
    {
        super(_sc);
        this.objectHandler = _hdl;
    }

    /**
     * Swaps the session used by every later request; objectHandler is left as it was.
     */
    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    /**
     * Asks the far side to create the object and stores the handle it returns. Unlike the other
     * calls, the reply is cast straight to Integer instead of being unpacked from a Vector.
     */
    public void constructor(Integer conninfo, Integer newhandle) throws Exception
    {
        Vector inVec = new Vector();

        inVec.addElement(conninfo);

        inVec.addElement(newhandle);

        objectHandler = (Integer)_sc.requestXDR("ASDB_Detail_constructor", inVec);
    }

    public void constructor(Integer conninfo) throws Exception
    {
        Vector inVec = new Vector();

        inVec.addElement(conninfo);

        objectHandler = (Integer)_sc.requestXDR("ASDB_Detail_constructor__1", inVec);
    }

    /**
     * Sends the session's handle, so session must already have been constructed. Vector accepts
     * null, so a missing handle is passed on unchecked.
     */
    public void constructor(ASDB_Session session) throws Exception
    {
        Vector inVec = new Vector();

        inVec.addElement(session.objectHandler);

        objectHandler = (Integer)_sc.requestXDR("ASDB_Detail_constructor__2", inVec);
    }

    /**
     * Builds the new remote object from another detail's handle; that detail must hold a live
     * handle.
     */
    public void constructor(ASDB_Detail detail) throws Exception
    {
        Vector inVec = new Vector();

        inVec.addElement(detail.objectHandler);

        objectHandler = (Integer)_sc.requestXDR("ASDB_Detail_constructor__3", inVec);
    }

    /**
     * The reply is not read, and objectHandler keeps its old value, so later calls on this object
     * still send the released handle.
     */
    public void destructor() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        _sc.requestXDR("ASDB_Detail_destructor", inVec);
    }

    public Integer clearAndDestroy() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_clearAndDestroy", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * The reply is laid out as [collection, count, status], which fill entries, cnt and the return
     * value in that order. Only nitems and dirOnly travel with the handle; the incoming contents
     * of entries are never sent.
     */
    public Integer enumerate(PASDB_LWNextLevelColl entries, Integer nitems, PInteger cnt, Integer dirOnly) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(nitems);

        inVec.addElement(dirOnly);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_enumerate", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();

        // Rebinds each returned LWObject to this session and copies its _handle into
        // objectHandler, so every entry can make its own requests. Elements that are not LWObjects
        // are left untouched.
        while(_en.hasMoreElements())
        {
             Object _object = _en.nextElement();

             if( _object instanceof LWObject )
             {
                 LWObject _lwobject = (LWObject ) _object;

                 _lwobject._sc = this._sc;

                 _lwobject.objectHandler = _lwobject._handle;
             }

        }

        // Stores the same Vector whose entries were just rebound, so the caller receives entries
        // that are ready to use.
        entries.value = ((Vector)outVec.elementAt(0));

        cnt.value = ((Integer)outVec.elementAt(1));

        return ((Integer)outVec.elementAt(2));
    }

    /**
     * Version-history overload: the reply is [collection, status] with no count. Its entries are
     * rebound the same way before versions is filled.
     */
    public Integer enumerate(PASDB_LWVersionHistoryColl versions, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_enumerate__1", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();

        while(_en.hasMoreElements())
        {
             Object _object = _en.nextElement();

             if( _object instanceof LWObject )
             {
                 LWObject _lwobject = (LWObject ) _object;

                 _lwobject._sc = this._sc;

                 _lwobject.objectHandler = _lwobject._handle;
             }

        }

        versions.value = ((Vector)outVec.elementAt(0));

        return ((Integer)outVec.elementAt(1));
    }

    public Integer rewind() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_rewind", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * The reply is [collection, status]. items is purely an out-parameter: only the handle and
     * nitems are sent.
     */
    public Integer restoreItems(PASDB_LWRestoreItemColl items, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_restoreItems", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();

        while(_en.hasMoreElements())
        {
             Object _object = _en.nextElement();

             if( _object instanceof LWObject )
             {
                 LWObject _lwobject = (LWObject ) _object;

                 _lwobject._sc = this._sc;

                 _lwobject.objectHandler = _lwobject._handle;
             }

        }

        items.value = ((Vector)outVec.elementAt(0));

        return ((Integer)outVec.elementAt(1));
    }

    /**
     * As with restoreItems, detailItems is overwritten from the reply, and its incoming value is
     * not sent.
     */
    public Integer deleteItems(PASDB_LWDetailColl detailItems, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_deleteItems", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();

        while(_en.hasMoreElements())
        {
             Object _object = _en.nextElement();

             if( _object instanceof LWObject )
             {
                 LWObject _lwobject = (LWObject ) _object;

                 _lwobject._sc = this._sc;

                 _lwobject.objectHandler = _lwobject._handle;
             }

        }

        detailItems.value = ((Vector)outVec.elementAt(0));

        return ((Integer)outVec.elementAt(1));
    }

    /**
     * The reply is [fullName, mtime, size, status], so the status sits at index 3. A reply that is
     * shorter makes elementAt throw ArrayIndexOutOfBoundsException after the earlier
     * out-parameters have already been filled.
     */
    public Integer get(PString fullName, PInteger mtime, PInteger size) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_get", inVec);

        fullName.value = ((String)outVec.elementAt(0));

        mtime.value = ((Integer)outVec.elementAt(1));

        size.value = ((Integer)outVec.elementAt(2));

        return ((Integer)outVec.elementAt(3));
    }

    /**
     * Same layout as the PInteger overload, but it calls the "__1" operation and reads size as a
     * Long. A mismatch in the reply's element type surfaces as a ClassCastException.
     */
    public Integer get(PString fullName, PInteger mtime, PLong size) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_get__1", inVec);

        fullName.value = ((String)outVec.elementAt(0));

        mtime.value = ((Integer)outVec.elementAt(1));

        size.value = ((Long)outVec.elementAt(2));

        return ((Integer)outVec.elementAt(3));
    }

    /**
     * A different five-element reply: [name, attr, ext_attr, objType, status].
     */
    public Integer get(PString name, PInteger attr, PInteger ext_attr, PInteger objType) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_get__2", inVec);

        name.value = ((String)outVec.elementAt(0));

        attr.value = ((Integer)outVec.elementAt(1));

        ext_attr.value = ((Integer)outVec.elementAt(2));

        objType.value = ((Integer)outVec.elementAt(3));

        return ((Integer)outVec.elementAt(4));
    }

    /**
     * The order of addElement calls is the wire order, and the far side reads the values by
     * position, so reordering them breaks the request. Java picks among the three set overloads by
     * static type. For example, set(n, 1, 2, 3, 4, 5, 6, p) autoboxes 3 to Integer and reaches the
     * "__2" variant, while passing 3L reaches this one.
     */
    public Integer set(String name, Integer mtime, Integer attr, Long size, Integer QFAchunkNum, Integer QFAchunkOffset, Integer nameSpace, String path) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(name);

        inVec.addElement(mtime);

        inVec.addElement(attr);

        inVec.addElement(size);

        inVec.addElement(QFAchunkNum);

        inVec.addElement(QFAchunkOffset);

        inVec.addElement(nameSpace);

        inVec.addElement(path);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_set", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * Variant that sends a Long inodeNo in place of the two chunk fields, giving seven values
     * after the handle instead of eight.
     */
    public Integer set(String name, Integer mtime, Integer attr, Long size, Long inodeNo, Integer nameSpace, String path) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(name);

        inVec.addElement(mtime);

        inVec.addElement(attr);

        inVec.addElement(size);

        inVec.addElement(inodeNo);

        inVec.addElement(nameSpace);

        inVec.addElement(path);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_set__1", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * Identical to the first set except that size is an Integer, which routes the request to
     * "__2".
     */
    public Integer set(String name, Integer mtime, Integer attr, Integer size, Integer QFAchunkNum, Integer QFAchunkOffset, Integer nameSpace, String path) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(name);

        inVec.addElement(mtime);

        inVec.addElement(attr);

        inVec.addElement(size);

        inVec.addElement(QFAchunkNum);

        inVec.addElement(QFAchunkOffset);

        inVec.addElement(nameSpace);

        inVec.addElement(path);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_set__2", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    public Integer fakeEntry() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_fakeEntry", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * Returns the far side's answer as an Integer status rather than a boolean.
     */
    public Integer isDir() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_isDir", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    public Integer add() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_add", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * Makes no request and does not pass this detail's handle, so the returned object shares only
     * the session.
     */
    public ASDB_ModifiedFile get_ASDB_ModifiedFile() throws Exception 
    {
        return new ASDB_ModifiedFile(_sc);
    }

    public Integer isDetail() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Detail_isDetail", inVec); 

        return ((Integer)outVec.elementAt(0));
    }

}
