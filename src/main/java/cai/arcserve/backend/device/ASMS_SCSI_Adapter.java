/*
 * Client-side proxy for a remote SCSI adapter, using the same request pattern as ASMS_Manager_Job:
 * each call sends objectHandler first through the SessionComm and reads the reply Vector. An
 * instance gets its handle either from constructor(jobHandle, handle) or from a caller that sets
 * objectHandler directly, as ASMS_Manager_Job.adapter does. getProperty fills a holder with one
 * info object, and the enumerate overloads fill list holders, binding lightweight elements to this
 * session; each of these returns reply element 1 as the status.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;

/***Class****************************************************************
	Class - ASMS_SCSI_Adapter

***********************************************************************/
public class ASMS_SCSI_Adapter
{
	/**
	 * Remote handle. Every method except constructor sends it first, so it must be set before
	 * those calls.
	 */
	public Integer	objectHandler;
	SessionComm _sc;

	public ASMS_SCSI_Adapter(SessionComm _sc)
	{
		this._sc = _sc;
	}

	public ASMS_SCSI_Adapter(SessionComm _sc, Integer _hdl)
	{
		this._sc = _sc;
		this.objectHandler = _hdl;
	}

	/**
	 * Leaves the session null, so setSessionComm must be called before any remote call.
	 */
	public ASMS_SCSI_Adapter()
	{

	}

	public void setSessionComm(SessionComm _sc)
	{
		this._sc = _sc;
	}

	// Creates the remote object and keeps the handle it returns
	public void constructor(Integer    jobHandle, Integer    handle)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		inVec.addElement(jobHandle);
		inVec.addElement(handle);

		// The reply is the handle itself, cast to Integer.
		this.objectHandler = (Integer) _sc.requestXDR("ASMS_SCSI_Adapter_constructor", inVec);
	}


	/**
	 * Reply element 0 is the property and element 1 the status.
	 */
	public Integer getProperty(PASMS_HW_Adapter_Info property)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_SCSI_Adapter_getProperty", inVec);
		// A null element fails this instanceof test and is still stored as null below; only an
		// actual info object is bound to this session.
		if(outVec.elementAt(0) instanceof ASMS_HW_Adapter_Info)
		{
			ASMS_HW_Adapter_Info _lwobject = (ASMS_HW_Adapter_Info)  outVec.elementAt(0);
			_lwobject.setSessionComm(_sc);
			_lwobject.objectHandler =  _lwobject._handle;
		}

		// The holder receives the same object that was bound above, so it already carries this
		// session and its handle.
		property.value = (ASMS_HW_Adapter_Info) outVec.elementAt(0);
		return (Integer)( outVec.elementAt(1) );
	}

	/**
	 * Same list handling as the enumerate methods of ASMS_Manager_Job, scoped to this adapter's
	 * handle; the four overloads differ only by holder type and operation name.
	 */
	public Integer enumerate(PASMS_LW_Device_List dlist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_SCSI_Adapter_enumerate", inVec);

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

		// The walked Vector itself is stored, so elements rebound to this session reach the
		// caller.
		dlist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	public Integer enumerate(PASMS_Device_List dlist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_SCSI_Adapter_enumerate__1", inVec);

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

	public Integer enumerate(PASMS_LW_Changer_List chlist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_SCSI_Adapter_enumerate__2", inVec);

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

		// As in the other overloads, the caller's holder shares the Vector whose LWObject elements
		// were just bound.
		chlist.value = (java.util.Vector)( outVec.elementAt(0) );
		return (Integer)( outVec.elementAt(1) );
	}

	public Integer enumerate(PASMS_Changer_List chlist)
		throws Exception
	{
		java.util.Vector	inVec = new java.util.Vector();
		java.util.Vector	outVec = null;
		inVec.addElement(this.objectHandler);

		outVec = (java.util.Vector) _sc.requestXDR("ASMS_SCSI_Adapter_enumerate__3", inVec);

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

}
