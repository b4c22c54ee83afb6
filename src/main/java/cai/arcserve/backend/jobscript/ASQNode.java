/*
 * Abstract base for the nodes a job touches: name, address, domain, OS code and version,
 * credentials, priority, device type, before and after node names, and an int of option bits.
 * Subclasses choose the node type by overriding getNodeType. Filters go into a list that is read
 * in batches through a cursor shared between enumFilters calls, so callers rewind with
 * resetFilters before a fresh pass.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public abstract class ASQNode
{
	public static final int QJDT_DISK = 0;
	public static final int QJDT_TAPE = 1;
	public static final int QJDT_WSDISK = 2;
	public static final int QJDT_WSTAPE = 3;
	public static final int QJDT_DSA = 4;

	public static final int QJNT_SERVER = 0;
	public static final int QJNT_WSPC = 1;
	public static final int QJNT_WSMAC = 2;
	public static final int QJNT_WSUNIX = 3;
	/**
	 * QJNT_UAGENT has the same value (3) as QJNT_WSUNIX, so the two cannot be told apart by
	 * number.
	 */
	public static final int QJNT_UAGENT = 3;
	public static final int QJNT_MSNET = 4;
	public static final int QJNT_WSRPC = 5;
	public static final int QJNT_WSNT = 6;
	public static final int QJNT_DOMAIN = 7;
	public static final int QJNT_NWAGENT = 8;
	public static final int QJNT_NTAGENT = 9;
	public static final int QJNT_OS2AGENT = 10;
	public static final int QJNT_WIN95AGENT = 11;
	public static final int QJNT_WINAGENT = 12;
	public static final int QJNT_NDS = 13;


	public static final int QJNT_DOSAGENT = 14;
	public static final int QJNT_VMSAGENT = 15;
	public static final int QJNT_AS400AGENT = 16;

	public static final int QJNT_FTP = 20;

	// pseudo types
	public static final int QJNT_SYBASE = 21;
	public static final int QJNT_ORACLE = 22;
	public static final int QJNT_INFORMIX = 23;
	public static final int QJNT_TAPE = 24;
	public static final int QJNT_RESTORE = 25;
	public static final int QJNT_SNAPSHOT = 26;
	public static final int QJNT_DBRESTORE = 27;

	// node os
	public static final int QJNOST_UNKNOWN = 0;
	public static final int QJNOST_DOS = 1;
	public static final int QJNOST_OS2 = 2;
	public static final int QJNOST_NETWARE_BIND = 3;
	public static final int QJNOST_NETWARE_DS = 4;
	public static final int QJNOST_WINDOWS = 5;
	public static final int QJNOST_UNIX = 6;
	public static final int QJNOST_MAC = 7;
	public static final int QJNOST_NT = 8;
	public static final int QJNOST_MYCOMPUTER = 9;
	public static final int QJNOST_PREFERSHARE = 10;
	public static final int QJNOST_PREFERMACH = 11;
	public static final int QJNOST_VMS = 12;
	public static final int QJNOST_OS400 = 13;

	public static final String QJNOSV_MSDOS33 = "MSDOS 3.3";
	public static final String QJNOSV_MSDOS50 = "MSDOS 5.0";
	public static final String QJNOSV_OS213 = "IBM OS/2 1.3";
	public static final String QJNOSV_OS220 = "IBM OS/2 2.0";
	public static final String QJNOSV_NW215 = "NETWARE 2.15";
	public static final String QJNOSV_NW311 = "NETWARE 3.11";
	public static final String QJNOSV_NW400 = "NETWARE 4.00";
	public static final String QJNOSV_WIN31 = "WINDOWS 3.10";
	public static final String QJNOSV_WINNT100 = "WINDOWS NT 3.10";

	public static final int QJNO_MOVESYSOBJECTS = 0x01;
	public static final int QJNO_CLEARALLCONN = 0x02;
	public static final int QJNO_TRAVSYMLINK = 0x04;
	public static final int QJNO_INCSHARABLEVOLS = 8;					// include shared volumes
	public static final int QJNO_AUTOEXPAND = 16;						// expand selections automatically
	/**
	 * QJNO_TRAVSNFS uses the same bit (16) as QJNO_AUTOEXPAND, so isOption returns the same answer
	 * for both.
	 */
	public static final int QJNO_TRAVSNFS = 16;							// traverse nfs mount points for UNIX
	public static final int QJNO_RESETACCESSTIME = 32;

	public static final int QJNO_NOESTIMATE = 64;						// no estimate
	public static final int QJNO_NOTSETUID = 128;
	public static final int QJNO_NOTACROSSFS = 256;
	public static final int QJNO_ISLOCAL = 512;
	public static final int QJNO_POINT_TIME_UNIX = 1024;
	public static final int QJNO_CHECK_POINT_UNIX = 2048;

	public static final int QJNO_SKIP_JOB = 8192;
	public static final int QJNO_SKIP_POST = 16384;

	/**
	 * 0x80000000 is the int sign bit, so this constant is negative, yet the bit tests still work
	 * because they only check for a non-zero AND.
	 */
	public static final int QJNO_INTERNAL1 = 0x80000000;
	public static final int QJNO_INTERNAL2 = 0x40000000;
	public static final int QJNO_IMAGE = 65536;
	public static final int QJNO_INCSTCHECK = 131072;
	public static final int QJNO_INCSTSTOP = 262144;
	public static final int QJNO_PROMPT = 524288;
	public static final int QJNO_SKIPFILE = 1048576;
	public static final int QJNO_RECORDDB = 2097152;
	public static final int QJNO_CURRENTHOST = 16777216;
	public static final int QJNO_MAKEUP = 33554432;

	private String _beforeNode;
	private String _afterNode;
	private ASQGroom _APGgroom;

	private int _nodeOS;
	private String _nodeOSver;

	private String _nodeName;
	private String _nodeAddress;
	private String _nodeDomain;

	private String _userName;
	private String _password;

	private int _priority;

	private int _nodeType;
	private int _options;
	private int _deviceType;

	private int _beforeNodeWait;

	// filter list
	private int _filterIndex;
	/**
	 * Holds the ASQFilter items given to addFilter, in insertion order, and _filterIndex is the
	 * read position that enumFilters advances.
	 */
	private Vector _filterList;

	/*
	 * constructors
	 */
	public ASQNode()
	{
		this("localhost");
	}

	/**
	 * Defaults: OS unknown, priority 255, type QJNT_SERVER, device QJDT_DISK, no options set;
	 * address, domain, OS version and credentials stay null until set.
	 */
	public ASQNode(String nodeName)
	{
		_nodeName = nodeName;

		_nodeOS = QJNOST_UNKNOWN;

		_priority = 255;
		_nodeType = QJNT_SERVER;
		_options = 0;
		_deviceType = QJDT_DISK;

		_beforeNodeWait = 0;
		_filterList = new Vector();
		_filterIndex = 0;
	}

	public abstract int getNodeType();

	/**
	 * The subclasses shown return a constant from getNodeType, so the value stored here is not
	 * what they report.
	 */
	public void setNodeType(int type)
	{
		_nodeType = type;
	}

	public final void setNodeName(String nodeName)       { _nodeName = nodeName;	}
	public final String getNodeName()                   {return _nodeName;}

	public final void setNodeAddress(String nodeAddress){_nodeAddress = nodeAddress;}
	public final String getNodeAddress()         {return _nodeAddress;}

	public final void setNodeOS(int nodeOS)                  {_nodeOS = nodeOS;}
	public final int getNodeOS()                       {return(_nodeOS);}

	public final void setNodeOSver(String nodeOSver)     {_nodeOSver = nodeOSver;}
	public final String getNodeOSver()               {return(_nodeOSver);}

	public final void setUserName(String userName)           {_userName = userName;}
	public final String getUserName()		{return(_userName);}	

	public final void setPassword(String password)         {_password = password;}
	public final String getPassword()                     {return(_password);}

	public final void setNodeDomain(String nodeDomain) {_nodeDomain = nodeDomain;}
	public final String getNodeDomain()             {return(_nodeDomain);}

	public final void setBeforeNode(String beforeNode){_beforeNode = beforeNode;}
	public final String getBeforeNode()                     {return(_beforeNode);}

	public final void setAfterNode(String afterNode)     {_afterNode = afterNode;}
	public final String getAfterNode()                       {return(_afterNode);}

	public final void setOptions(int options)                      {_options = options;}
	/**
	 * optionOn ORs the bits in and optionOff clears them; for example, with _options 0x05,
	 * optionOff(0x04) leaves 0x01.
	 */
	public final void optionOn(int flag)                    {_options |= flag;}
	public final void optionOff(int flag)                    {_options &= ~flag;}
	/**
	 * True if any bit of flag is set, so a mask of several bits tests for any of them rather than
	 * all; for example, isOption(0x06) with only 0x02 set is true.
	 */
	public final boolean isOption(int flag)                      {return ((_options & flag) == 0) ? false : true;}
	public final int getBeforeNodeWait()                   {return(_beforeNodeWait);}
	public final void setBeforeNodeWait(int beforeNodeWait){_beforeNodeWait = beforeNodeWait;}

	public final int getDeviceType()                   {return(_deviceType);}
	public final void setDeviceType(int deviceType)        {_deviceType = deviceType;}
	public final int getOptions()                          {return(_options);}

	// priority
	public final void setPriority(int priority)              {_priority = priority;}
	public final int getPriority()                       {return(_priority);}

	// filter list
	public final void addFilter(ASQFilter filter)     {_filterList.addElement(filter);}
	public final void resetFilters()                                {_filterIndex = 0;}
	public final int filterEntries()                          {return _filterList.size();}
	/**
	 * Returns the node's own Vector, so changes made through it change what enumFilters reads.
	 */
	public final Vector getFilterList()                           {return _filterList;}
	public final int enumFilters(Vector col)  {return enumFilters(col,0);}
	/**
	 * Appends up to nitems filters from the cursor, or all that remain when nitems is 0, advancing
	 * the cursor. With five filters, enumFilters(col, 2) adds 2, and enumFilters(col) then adds 3;
	 * later calls return 0 until resetFilters. A negative nitems adds nothing.
	 */
	public final int enumFilters(Vector col, int nitems )
	{
		int aitems = nitems;
		if ( nitems == 0 )
			aitems = _filterList.size();

		int i;
		for ( i = 0 ; i < aitems && _filterIndex < _filterList.size() ; ++i )
			col.addElement(_filterList.elementAt(_filterIndex++));

		return i;
	}
}

/* end of class ASQNode */
