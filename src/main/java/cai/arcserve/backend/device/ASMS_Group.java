/*
 * Forwards group operations to an object held by the session peer: each enumerate method and
 * isBusy pack this object's handle plus their arguments into a Vector, send it through requestXDR
 * under a fixed request name, and unpack the reply. Only the two constructor methods and the
 * handle-taking Java constructor set objectHandler; before one of them runs, the handle sent is
 * null. The enumerate variants fill a caller-supplied holder's value with the returned list and
 * return the Integer that follows it. This type does not extend LWObject, so it keeps its own
 * handle and session fields.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class ASMS_Group
{
    /**
     * Handle for the peer's object, sent as the first request element by every enumerate method
     * and isBusy; it is null until the two-argument Java constructor or a constructor(...) call
     * sets it.
     */
    public Integer objectHandler;
    /**
     * Package-private session used for all requests; the no-argument constructor leaves it null,
     * so setSessionComm must be called before any remote method.
     */
    SessionComm _sc;

    public ASMS_Group(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }

    public ASMS_Group(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        this.objectHandler = _hdl;

    }

    public ASMS_Group()
    {
    }

    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    /**
     * Unlike the other requests, the reply here is cast straight to Integer rather than read from
     * a Vector, and it replaces objectHandler, so calling this on an already bound instance
     * rebinds it to whatever handle the peer returns.
     */
    public void constructor(ASMS_LW_Group_Info info) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement(info);
        this.objectHandler = (Integer)_sc.requestXDR("ASMS_Group_constructor", inVec);
    }

    /**
     * Binds using jobHandle and handle instead of an info record; the request name carries the __1
     * suffix that separates it from the other overload, and the result overwrites objectHandler
     * the same way.
     */
    public void constructor(Integer jobHandle, Integer handle) throws Exception
    {
        Vector inVec = new Vector();
        inVec.addElement(jobHandle);
        inVec.addElement(handle);
        this.objectHandler = (Integer)_sc.requestXDR("ASMS_Group_constructor__1", inVec);
    }

    /**
     * Reply layout shared by every enumerate variant: element 0 is a Vector of items and element 1
     * an Integer. For a reply {[d1, d2], 0}, both items are bound, dlist.value becomes that Vector
     * and 0 is returned. A null dlist throws only after the request has been made and the items
     * bound.
     */
    public Integer enumerate(PASMS_Device_List dlist) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerate", inVec);

        // bind returned objects to this session and their own handles
        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            // Items that are not LWObject instances are left untouched but still end up in the
            // holder.
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                // Copies the handle carried inside the item into objectHandler so later requests
                // from that item address it on the peer; without this, the item would send
                // objectHandler as it stood before.
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        // The holder receives the same Vector instance whose items were just bound, not a copy.
        dlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    /**
     * The payload is only the handle, so the request name "ASMS_Group_enumerate__1" is all that
     * separates this from the PASMS_Device_List overload.
     */
    public Integer enumerate(PASMS_LW_Device_List dlist) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerate__1", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        dlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    public Integer enumerate(PASMS_LW_Media_List mlist, Integer num) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(num);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerate__2", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        mlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    /**
     * Same payload [handle, num] and reply handling as the LW media enumerate; only the request
     * name differs.
     */
    public Integer enumerateOnline(PASMS_LW_Media_List mlist, Integer num) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(num);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerateOnline", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        mlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    /**
     * Fills a PASMS_Media_List holder under the __3 name, while the LW-list form with the same
     * arguments uses __2, so each suffix must stay paired with its holder type when editing.
     */
    public Integer enumerate(PASMS_Media_List mlist, Integer num) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(num);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerate__3", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        mlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    public Integer enumerateOnline(PASMS_Media_List mlist, Integer num) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(num);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerateOnline__1", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        mlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    /**
     * Five-element payload of handle, name, randomID, sequence and selFlag, positional only:
     * reordering the addElement calls would send values in different slots without any type error,
     * since all four arguments are Integer.
     */
    public Integer enumerate(PASMS_LW_Media_List mlist, Integer name, Integer randomID, Integer sequence, Integer selFlag) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(name);
        inVec.addElement(randomID);
        inVec.addElement(sequence);
        inVec.addElement(selFlag);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerate__4", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        mlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    public Integer enumerateOnline(PASMS_LW_Media_List mlist, Integer name, Integer randomID, Integer sequence, Integer selFlag) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(name);
        inVec.addElement(randomID);
        inVec.addElement(sequence);
        inVec.addElement(selFlag);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerateOnline__2", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        mlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    public Integer enumerate(PASMS_Media_List mlist, Integer name, Integer randomID, Integer sequence, Integer selFlag) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(name);
        inVec.addElement(randomID);
        inVec.addElement(sequence);
        inVec.addElement(selFlag);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerate__5", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        mlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    public Integer enumerateOnline(PASMS_Media_List mlist, Integer name, Integer randomID, Integer sequence, Integer selFlag) throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        inVec.addElement(name);
        inVec.addElement(randomID);
        inVec.addElement(sequence);
        inVec.addElement(selFlag);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_enumerateOnline__3", inVec);

        Enumeration _en = ((Vector)outVec.elementAt(0)).elements();
        while(_en.hasMoreElements())
        {
            Object _object = _en.nextElement();
            if(_object instanceof LWObject)
            {
                LWObject _lwobject = (LWObject)_object;
                _lwobject._sc = this._sc;
                _lwobject.objectHandler = _lwobject._handle;
            }
                
        }
        mlist.value = (Vector)outVec.elementAt(0);
        return (Integer)outVec.elementAt(1);
    }

    /**
     * Sends only the handle and returns the reply Vector's first element; it takes no holder and
     * binds no objects. Exceptions from requestXDR, and a NullPointerException when _sc is unset,
     * propagate to the caller.
     */
    public Integer isBusy() throws Exception
    {
        Vector inVec = new Vector();
        Vector outVec = null;
        inVec.addElement(this.objectHandler);
        outVec = (Vector)_sc.requestXDR("ASMS_Group_isBusy", inVec);
        return (Integer)outVec.elementAt(0);
    }
}
