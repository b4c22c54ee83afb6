/*
 * Wraps one remote-host record from the backend database. The lightweight handle passed in
 * supplies the name and address used as list properties. Each get, modify or remove opens a full
 * ASDB_RemoteHost through backEndManager.dbHandler and releases it in a finally block. get builds
 * an eight-entry summary and turns the stored OS and machine type codes into display names through
 * two lookup tables.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_LWRemoteHost;
import cai.arcserve.backend.database.ASDB_RemoteHost;
import cai.lang.PString;

import java.util.Hashtable;
import java.util.Vector;

public class RHostData extends DBBaseData
{
	ASDB_LWRemoteHost lwRHost;
	Hashtable OSNameMapping, machTypeMapping;

	public RHostData( String name, Object lwData, BackEndManager be )
	{
		super( name, lwData, be );
		// lwData must be an ASDB_LWRemoteHost, or this cast throws ClassCastException.
		lwRHost = (ASDB_LWRemoteHost)lwData;
		setProperties();

		OSNameMapping = new Hashtable();
		OSNameMapping.put( "NETWARE", "NetWare" );
		OSNameMapping.put( "WIN31", "Windows 3.x" );
		OSNameMapping.put( "UNIX", "UNIX" );
		OSNameMapping.put( "NT", "Windows NT" );
		OSNameMapping.put( "WIN95", "Windows 95" );
		OSNameMapping.put( "OS2", "OS/2" );
		OSNameMapping.put( "MAC", "Macintosh" );

		machTypeMapping = new Hashtable();
		machTypeMapping.put( "WORKSTATION", "Workstation" );
		machTypeMapping.put( "SERVER", "Server" );
		machTypeMapping.put( "UNKNOWN", "unknown" );
	}

	public String getName()
	{
		return lwRHost._hostName;
	}

	public Vector get() throws Exception
	{
		PString	name = new PString();
		PString address = new PString();
		PString machTypeS = new PString();
		PString netType = new PString();
		PString osType = new PString();
		PString osDesc = new PString();
		PString osVer = new PString();
		PString hwType = new PString();

		ASDB_RemoteHost RHost = lwRHost.get_ASDB_RemoteHost( backEndManager.dbHandler );
		try
		{
			RHost.get( name, address, machTypeS, netType, osType, osDesc, osVer, hwType );

			// Entry order is name, address, machine type, network type, OS type, OS description,
			// OS version and hardware type, at indices 0 to 7.
			summary = new Vector( 8 );

			summary.addElement( name.value );
			summary.addElement( address.value );
			// A code missing from its table makes Hashtable.get return null, and that null is
			// stored at that position.
			summary.addElement( machTypeMapping.get( machTypeS.value ) );
			summary.addElement( netType.value );
			summary.addElement( OSNameMapping.get( osType.value ) );
			summary.addElement( osDesc.value );
			summary.addElement( osVer.value );
			summary.addElement( hwType.value );

			gotHWData = true;
		}
		finally
		{
			// destructor() runs even when get throws, so the backend object is released on every
			// path.
			RHost.destructor();
		}
		return summary;
	}

	public void set( Vector v )
	{
	}

	public int modify( String name, String address, Integer machType, Integer netType,
					   Integer osType, String osDesc, String osVer, String hwType, Integer flags ) throws Exception
	{
		// update remote host record
		ASDB_RemoteHost RHost = lwRHost.get_ASDB_RemoteHost( backEndManager.dbHandler );
		Integer status;
		try
		{
			status = RHost.set( name, address, machType, netType, osType, osDesc, osVer, hwType, flags );
			// The status from set() is overwritten; only update()'s status is returned, unboxed to
			// int.
			status = RHost.update();
		}
		finally
		{
			RHost.destructor();
		}

		// reset summary information
		summary = null;

		return status;
	}

	public Vector enumerate( int record_num ) throws Exception
	{
		return null;
	}

	public int remove() throws Exception
	{
		// remove remote host record
		ASDB_RemoteHost RHost = lwRHost.get_ASDB_RemoteHost( backEndManager.dbHandler );
		Integer status;
		try
		{
			status = RHost.remove();
		}
		finally
		{
			RHost.destructor();
		}
		return status;
	}

	protected void setProperties()
	{
		// Index 0 is the host name and index 1 the address; RHostHostPanel.display reads them in
		// that order.
		properties.addElement( lwRHost._hostName );
		properties.addElement( lwRHost._hostAddr );
	}
}
