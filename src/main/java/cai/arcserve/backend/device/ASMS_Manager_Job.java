/*
 * Client-side proxy for a remote manager object: every call packs its arguments into a Vector and
 * sends it with an operation name through the SessionComm, then unpacks the reply. One of the
 * constructor(...) overloads must run first, because it stores the remote handle in objectHandler
 * and every other method sends that handle as its first argument. Calls that return data fill the
 * value field of a holder the caller supplies from reply element 0, and return reply element 1 as
 * the status. Calls without data return reply element 0. Lists returned by enumerate and
 * getConfiguration are walked so their lightweight objects use this session, and adapter wraps a
 * returned handle in a new ASMS_SCSI_Adapter on the same session.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;

/***Class****************************************************************
	Class - ASMS_Manager_Job

***********************************************************************/
public class ASMS_Manager_Job
{
	/**
	 * Remote handle for this object. It is null until constructor(...) or the handle-taking Java
	 * constructor sets it, and it is sent as the first argument of every later call.
	 */
	public Integer	objectHandler;
	/**
	 * Session that every request goes through; it is also handed on to objects built from replies.
	 * It is set by the constructors or by setSessionComm.
	 */
	SessionComm _sc;

	public ASMS_Manager_Job(SessionComm _sc)
	{
		this._sc = _sc;
	}

	/**
	 * Wraps a handle that is already known, so no remote constructor call is needed before the
	 * other methods.
	 */
	public ASMS_Manager_Job(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		this.objectHandler = _hdl;
	}

	/**
	 * Leaves both fields null, so setSessionComm must be called and a handle set before any remote
	 * call; otherwise _sc.requestXDR throws NullPointerException.
	 */
	public ASMS_Manager_Job()
	{

	}

	/**
	 * Points later requests at another session; objectHandler keeps its value.
	 */
	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}

	// Creates the remote object and keeps the handle it returns
	public void constructor(String    hostname, String  username, cai.lang.SString  passwd)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		inVec.addElement(hostname);
		inVec.addElement(username);
		inVec.addElement(passwd);

		// The reply itself is the handle and is cast straight to Integer, unlike later calls,
		// whose reply is a Vector.
		this.objectHandler = (Integer) _sc.requestXDR("ASMS_Manager_Job_constructor", inVec);
	}

	/**
	 * Same as the overload above but without a host name, sent under its own operation name so the
	 * two overloads stay distinct.
	 */
	public void constructor(String    username, cai.lang.SString  passwd)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		inVec.addElement(username);
		inVec.addElement(passwd);

		this.objectHandler = (Integer) _sc.requestXDR("ASMS_Manager_Job_constructor__1", inVec);
	}

	/**
	 * Sends only the handle and ignores the reply; objectHandler is not cleared, so this object
	 * still holds the same handle afterwards.
	 */
	public void destructor()
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		_sc.requestXDR("ASMS_Manager_Job_destructor", inVec);
	}

	/**
	 * Reply element 0 is returned directly with no holder; status, end and isDone follow the same
	 * shape.
	 */
	public Integer jobHandle()
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_jobHandle", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

	public Integer status()
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_status", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

	public Integer end()
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_end", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

	public Integer isDone()
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_isDone", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

	/**
	 * argv is sent unchanged after the handle; reply element 0 is the returned Integer.
	 */
	public Integer restartServer(String    argv)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(argv);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_restartServer", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

	/**
	 * Same request layout as restartServer, under a different operation name.
	 */
	public Integer killServer(String    argv)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(argv);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_killServer", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

	/**
	 * Reply element 0 is the list and element 1 the status. For example, a reply of [[a, b], 0]
	 * leaves alist.value as [a, b] and returns 0, with a and b bound to this session if they are
	 * LWObject instances; elements of other types are left as they are.
	 */
	public Integer enumerate(PASMS_LW_Adapter_List alist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				// Copies the object's own _handle into objectHandler, so objectHandler holds the
				// handle the reply carried.
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		// The holder receives the same Vector that was just walked, so the rebinding above is
		// visible in the caller's list.
		alist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	/**
	 * Each enumerate overload differs only in holder type and operation name suffix; Java chooses
	 * the overload from the static type of the holder passed in.
	 */
	public Integer enumerate(PASMS_Adapter_List alist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__1", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		alist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	public Integer enumerate(PASMS_LW_Changer_List chlist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__2", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		chlist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	public Integer enumerate(PASMS_Changer_List chlist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__3", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		chlist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	public Integer enumerate(PASMS_LW_Device_List dlist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__4", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		dlist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	public Integer enumerate(PASMS_Device_List dlist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__5", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		dlist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	/**
	 * number is sent after the handle. Reply element 0 is a raw handle rather than an object, and
	 * element 1 is the status.
	 */
	public Integer adapter(PASMS_SCSI_Adapter adapter, Integer    number)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(number);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_adapter", inVec);

		// a zero handle means no adapter was returned
		Integer _hwobjecthandle = (Integer)  outVec.elementAt(0);
		ASMS_SCSI_Adapter _hwobject;
		if( _hwobjecthandle == 0)
		{
			_hwobject = null;
		}
		else
		{
			// The new proxy shares this SessionComm. For example, a reply handle of 5 gives an
			// adapter whose objectHandler is 5, and its requests go through the same session as
			// this job.
			_hwobject = new ASMS_SCSI_Adapter(_sc);
			_hwobject.objectHandler = _hwobjecthandle;
		}
		// The holder gets either the new proxy or null, so callers must check for null before
		// using it.
		adapter.value =  _hwobject;
		return (Integer)( outVec.elementAt(1) );
	}

	public Integer enumerate(PASMS_LW_Group_List glist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__6", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		glist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	public Integer enumerate(PASMS_Group_List glist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__7", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		glist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	/**
	 * type is sent after the handle; the reply list is bound like the enumerate lists and stored
	 * in config.value.
	 */
	public Integer getConfiguration(PASMS_Config_List config,    Integer    type)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(type);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_getConfiguration", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		config.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	/**
	 * Sends the config object itself as the second argument; no holder is filled and reply element
	 * 0 is the status.
	 */
	public Integer setConfiguration(ASMS_Config_List config)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(config);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_setConfiguration", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

	/**
	 * Changer variant of setConfiguration, sent under its own operation name with the same reply
	 * layout.
	 */
	public Integer setConfiguration(ASMS_Config_Changer_List config)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(config);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_setConfiguration__1", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

	/**
	 * Changer counterpart of getConfiguration above: type follows the handle, element 0 fills the
	 * holder and element 1 is returned.
	 */
	public Integer getConfiguration(PASMS_Config_Changer_List config,    Integer    type)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(type);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_getConfiguration__1", inVec);

		// bind returned lightweight objects to this session
		java.util.Enumeration		_en1 = ((java.util.Vector)(outVec.elementAt(0))).elements();
		while( _en1.hasMoreElements() )
		{
			Object _object = _en1.nextElement();
			if( _object instanceof LWObject )
			{
				LWObject _lwobject = (LWObject)  _object;
				_lwobject._sc =   _sc;
				_lwobject.objectHandler =  _lwobject._handle;
			}
		}

		config.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	/**
	 * level is sent unchanged after the handle; reply element 0 is the status.
	 */
	public Integer setDebugLevel(Integer    level)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);
		inVec.addElement(level);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_Manager_Job_setDebugLevel", inVec);

		return (Integer)( outVec.elementAt(0) );
	}

}
