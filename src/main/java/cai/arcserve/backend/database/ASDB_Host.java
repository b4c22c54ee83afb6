/*
 * Client-side proxy for a remote host object. Each method sends objectHandler first, followed by
 * its arguments, through the session's requestXDR under a fixed operation name. The constructor
 * methods obtain that handle from the far side and must run before any other call. Replies are
 * Vectors whose leading elements fill the P-wrapper out-parameters and whose last element is
 * returned as a status. Collection results have each LWObject rebound to this session and its own
 * handle.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Host
{
    /**
     * Session that every request goes through. It is null after the no-arg constructor until
     * setSessionComm is called.
     */
    SessionComm _sc;

    /**
     * Remote handle sent first in every request. It is set by a constructor method or by the
     * two-argument Java constructor.
     */
    public Integer objectHandler;

    public ASDB_Host(SessionComm _sc)
    {
        this._sc = _sc;
    }

    public ASDB_Host(SessionComm _sc, Integer _hdl)
    {
        this._sc = _sc;
        this.objectHandler = _hdl;
    }

    /**
     * Leaves both fields null, so any request made before setSessionComm throws
     * NullPointerException on _sc.
     */
    public ASDB_Host()
    {}

    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    public void constructor(Integer conninfo, Integer handle) throws Exception
    {
        Vector inVec = new Vector();

        inVec.addElement(conninfo);

        inVec.addElement(handle);

        objectHandler = (Integer)_sc.requestXDR("ASDB_Host_constructor", inVec);
    }

    public void constructor(Integer conninfo) throws Exception
    {
        Vector inVec = new Vector();

        inVec.addElement(conninfo);

        objectHandler = (Integer)_sc.requestXDR("ASDB_Host_constructor__1", inVec);
    }

    /**
     * Creates the remote host from a name; the reply is cast straight to Integer as the handle.
     */
    public void constructor(Integer conninfo, String name) throws Exception
    {
        Vector inVec = new Vector();

        inVec.addElement(conninfo);

        inVec.addElement(name);

        objectHandler = (Integer)_sc.requestXDR("ASDB_Host_constructor__2", inVec);
    }

    /**
     * The reply is ignored, and objectHandler is not cleared.
     */
    public void destructor() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        _sc.requestXDR("ASDB_Host_destructor", inVec);
    }

    public Integer clearAndDestroy() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_clearAndDestroy", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * The reply is [collection, count, status]. Each LWObject in the collection gets this session
     * and has its _handle copied to objectHandler before entries receives the Vector.
     */
    public Integer enumerate(PASDB_LWNextLevelColl entries, Integer nitems, PInteger cnt, Integer dirOnly) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(nitems);

        inVec.addElement(dirOnly);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_enumerate", inVec);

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

        entries.value = ((Vector)outVec.elementAt(0));

        cnt.value = ((Integer)outVec.elementAt(1));

        return ((Integer)outVec.elementAt(2));
    }

    /**
     * The reply is [collection, status]. items is only written, never sent.
     */
    public Integer restoreItems(PASDB_LWRestoreItemColl items, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_restoreItems", inVec);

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
     * The reply is [collection, status], rebound the same way. The incoming detailItems is not
     * sent.
     */
    public Integer deleteItems(PASDB_LWDetailColl detailItems, Integer nitems) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(nitems);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_deleteItems", inVec);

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

    public Integer rewind() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_rewind", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * Returns the far side's Integer answer unchanged; no boolean conversion is done here.
     */
    public Integer exists() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_exists", inVec);

        return ((Integer)outVec.elementAt(0));
    }

    /**
     * The reply is [name, status]. name is filled before the status is returned.
     */
    public Integer get(PString name) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_get", inVec);

        name.value = ((String)outVec.elementAt(0));

        return ((Integer)outVec.elementAt(1));
    }

    /**
     * The reply is [date, status]. A reply with fewer than two elements throws
     * ArrayIndexOutOfBoundsException after date has already been written.
     */
    public Integer firstBackup(PInteger date) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_firstBackup", inVec);

        date.value = ((Integer)outVec.elementAt(0));

        return ((Integer)outVec.elementAt(1));
    }

    /**
     * date and within follow the handle in that order, and the status at index 0 is returned.
     */
    public Integer setTreeDate(Integer date, Integer within) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;

        inVec.addElement(objectHandler);

        inVec.addElement(date);

        inVec.addElement(within);

        outVec = (Vector) _sc.requestXDR("ASDB_Host_setTreeDate", inVec);

        return ((Integer)outVec.elementAt(0));
    }

}
