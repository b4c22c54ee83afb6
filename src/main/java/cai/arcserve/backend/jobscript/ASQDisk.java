/*
 * Describes one disk in a job node: its name and file system type code, an option bit mask,
 * credentials, an encryption key, a priority and several paired settings, plus a list of
 * ASQDiskItem entries and a list of ASQFilter entries. Each list has its own cursor, advanced by
 * the matching enum method and rewound only by the matching reset method. Because of this,
 * enumerating items does not disturb a filter enumeration in progress. Several getters and setters
 * are aliases for the same field, and the list getters hand out the live Vectors.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQDisk
{

    // flags
    public static final int ASDDO_SKIP = 0x0001;	// bit 0
    /**
     * Flag values are listed out of numeric order; each is a single bit, so they combine with |
     * for optionOn, optionOff and isOption.
     */
    public static final int ASDDO_IMAGE = 0x0004;	// bit 2
    public static final int ASDDO_B_APGROOM = 0x0002;	// bit 1
    public static final int ASDDO_VERYFULL = 0x1000;	// bit 12
    public static final int ASDDO_COMPRESSION = 0x2000;	// bit 13
    public static final int ASDDO_ENCRYPTION = 0x4000;	// bit 14
    public static final int ASDDO_B_COMPARE = 0x20000;	// bit 17
    public static final int ASDDO_B_VERIFY = 0x40000;	// bit 18
    /**
     * Being bit 31, this constant is negative as a Java int.
     */
    public static final int ASDDO_INTERNAL1 = 0x80000000; // bit 31 - internal use only 
    public static final int ASDDO_INTERNAL2 = 0x40000000; // bit 30 - internal use only 
    public static final int ASDDO_INCSTCHECK = 0x0008; // bit 3
    public static final int ASDDO_INCSTSTOP = 0x0010; // bit 4
    public static final int ASDDO_PROMPT = 0x0020; // bit 5
    public static final int ASDDO_SKIPFILE = 0x0040; // bit 6
    public static final int ASDDO_RECORDDB = 0x0080; // bit 7
    
    public static final int QJDFS_UNKNOWN = 0;
    /**
     * Several type codes share a value (UNIX with UNKNOWN, and each pair from 10 through 13). A
     * stored code cannot tell such a pair apart, and both names cannot appear as case labels in
     * one switch.
     */
    public static final int QJDFS_UNIX = ASQDisk.QJDFS_UNKNOWN;
    public static final int QJDFS_FAT = 1;
    public static final int QJDFS_HPFS = 2;
    public static final int QJDFS_NTFS = 3;
    public static final int QJDFS_MAC = 4;
    public static final int QJDFS_FTAM = 5;
    public static final int QJDFS_NW2X = 6;
    public static final int QJDFS_NW3X = 7;
    public static final int QJDFS_NW4X = 8;
    public static final int QJDFS_DSAGENT = 9;
    public static final int QJDFS_OLD_SYBASE = 10;
    public static final int QJDFS_NTIMAGE = 10;
    public static final int QJDFS_OLD_ORACLE = 11;
    public static final int QJDFS_REGISTRY = 11;
    public static final int QJDFS_OLD_INFORMIX = 12;
    public static final int QJDFS_OPTICALDISK = 12;
    public static final int QJDFS_OLD_WEBPAGE = 13;
    public static final int QJDFS_MBO = 13;
    public static final int QJDFS_NOTES = 14;
    public static final int QJDFS_STACKFS = 15;
    public static final int QJDFS_NDS = 16;
    public static final int QJDFS_UNIXIMAGE = 17;
    public static final int QJDFS_UNIXRAW = 18;
    public static final int QJDFS_OPENINGRES = 19;
    public static final int QJDFS_SAP = 20;
    public static final int QJDFS_SYBASENATIVE = 21;
    public static final int QJDFS_ORACLE8 = 22;
    public static final int QJDFS_NFS = 23;
    public static final int QJDFS_ASMAGENT = 24;
    public static final int QJDFS_AS400 = 25;
    public static final int QJDFS_VMS = 26;
    public static final int QJDFS_SYBASE = 30;
    public static final int QJDFS_ORACLE = 31;
    public static final int QJDFS_INFORMIX = 32;
    public static final int QJDFS_WEBPAGE = 33;
    public static final int QJDFS_DBROOT = 255;

    /**
     * Bits for the value kept by setDBProperty and getDBProperty.
     */
    public static final int UDB_PROP_BROWSEABLE_CONTAINER = 0x00000001;
    public static final int UDB_PROP_NEED_SECURITY = 0x00000010;

    /**
     * Both lists are created with the object and never replaced, so getFilterList and
     * getDiskItemList always return the same Vector.
     */
    private Vector _filterList = new Vector();
    private Vector _diskItemList = new Vector();
    private int _status;
    private String _diskName;
    private int _diskType;
    private int _options;
    private String _userName;
    private String _sessionPassword;
    private String _databasePassword;
    private int _priority;
    private String _encryptionKey;
    private int _compareFirstMB;
    private String _beforeDisk;
    private String _afterDisk;
    private int _beforeDiskWait;
    /**
     * Index of the next disk item enumDiskItems will hand out; _filterIndex plays the same role
     * for filters.
     */
    private int _diskItemIndex;
    private int _filterIndex;
    private int _dbaseProperty;

    public ASQDisk()
    {
	// Type 0 is QJDFS_UNKNOWN; options, the filter cursor and the compare size keep their default
	// of 0, and all strings start null.
	_diskType = 0;
	_diskItemIndex = 0;
	// Priority starts at 0xFF, that is 255, the value ASQDiskNode names NO_PRIORITY.
	_priority = 0xFF;
	_dbaseProperty = 0;
    }

    public ASQDisk(int diskType)
    {
	_diskType = diskType;
	_diskItemIndex = 0;
	_priority = 0xFF;
	_dbaseProperty = 0;
    }

    // mutators

    public final void setDiskName(String diskName)
    {
	_diskName = diskName;
    }

    public final String getDiskName()
    {
	return _diskName;
    }

    public final void setDiskType(int diskType)
    {
	_diskType = diskType;
    }

    public final int getDiskType()
    {
	return _diskType;
    }

    public final void optionOn(int flag)
    {
	_options |= flag;
    }

    public final void optionOff(int flag)
    {
	_options &= ~flag;
    }

    public final boolean isOption(int flag)
    {
	return ((_options & flag) != 0);
    }

    public final void setOptions(int options)
    {
	_options = options;
    }

    public final int getOptions()
    {
	return _options;
    }

    public final void setUser(String userName)
    {
	// setUser and setDatabaseUser write the same field, so the last call wins and both getters
	// return it.
	_userName = userName;
    }

    public final void setDatabaseUser(String userName)
    {
	_userName = userName;
    }

    public final String getUser()
    {
	return _userName;
    }

    public final String getDatabaseUser()
    {
	return _userName;
    }

    public final String getSessionPassword()
    {
	return _sessionPassword;
    }

    public final String getPassword()
    {
	return _sessionPassword;
    }

    public final void setSessionPassword(String sessionPassword)
    {
	// setSessionPassword and setPassword write the same field, and getSessionPassword and
	// getPassword both read it.
	_sessionPassword = sessionPassword;
    }

    public final void setPassword(String sessionPassword)
    {
	_sessionPassword = sessionPassword;
    }

    public final String getDiskPW2()
    {
	return _databasePassword;
    }

    public final String getDatabasePassword()
    {
	return _databasePassword;
    }

    public final void setDatabasePassword(String databasePassword)
    {
	// Shared with setDiskPW2 and getDiskPW2, which are aliases for the database password.
	_databasePassword = databasePassword;
    }

    public final void setDiskPW2(String databasePassword)
    {
	_databasePassword = databasePassword;
    }

    public final void setEncryptionKey(String encryptionKey)
    {
	_encryptionKey = encryptionKey;
    }

    public final String getEncryptionKey()
    {
	return _encryptionKey;
    }

    public final void setPriority(int priority)
    {
	_priority = priority;
    }

    public final int getPriority()
    {
	return _priority;
    }

    public final int getDBProperty()
    {
	return _dbaseProperty;
    }

    public final void setDBProperty(int dbaseProperty)
    {
	_dbaseProperty = dbaseProperty;
    }

    public final void setCompareFirstMB(int compareFirstMB)
    {
	_compareFirstMB = compareFirstMB;
    }

    public final int getCompareFirstMB()
    {
	return _compareFirstMB;
    }

    public final String getBeforeDisk()
    {
	return _beforeDisk;
    }

    public final void setBeforeDisk(String beforeDisk)
    {
	_beforeDisk = beforeDisk;
    }

    public final int getBeforeDiskWait()
    {
	return _beforeDiskWait;
    }

    public final void setBeforeDiskWait(int beforeDiskWait)
    {
	_beforeDiskWait = beforeDiskWait;
    }

    public final String getAfterDisk()
    {
	return _afterDisk;
    }

    public final void setAfterDisk(String afterDisk)
    {
	_afterDisk = afterDisk;
    }

    public final void addDiskItem(ASQDiskItem item)
    {
	// Items are appended at the end, so one added partway through an enumeration is still returned
	// by a later enumDiskItems call.
	_diskItemList.addElement(item);
    }

    public final void addFilter(ASQFilter filter)
    {
	_filterList.addElement(filter);
    }

    public final Vector getDiskItemList()
    {
	// Returns the list itself, so changes a caller makes show up in enumDiskItems and
	// diskItemEntries.
	return _diskItemList;
    }

    public final int diskItemEntries()
    {
	return _diskItemList.size();
    }

    public final Vector getFilterList()
    {
	return _filterList;
    }

    public final int filterEntries()
    {
	return _filterList.size();
    }

    public final void resetDiskItems()
    {
	// Rewinds only the disk item cursor; resetFilters rewinds the filter cursor separately.
	_diskItemIndex = 0;
    }

    public final void resetFilters()
    {
	_filterIndex = 0;
    }

    // enumerators
    public final int enumDiskItems(Vector col)
    {
	// Zero asks for every item still ahead of the cursor.
	return enumDiskItems(col, 0);
    }

    /**
     * Appends up to nitems disk items to col, starting at the cursor, and returns how many were
     * added; nitems 0 means all remaining, and a negative value adds none. With three items and
     * the cursor at 1, nitems 5 adds items 1 and 2 and returns 2. Later calls return 0 until
     * resetDiskItems.
     */
    public final int enumDiskItems(Vector col, int nitems)
    {
	int i;
	int aitems = nitems;

	if (nitems == 0)
	{
	    aitems = _diskItemList.size();
	}

	for (i = 0; i < aitems && _diskItemIndex < _diskItemList.size(); i++)
	{
	    col.addElement(_diskItemList.elementAt(_diskItemIndex++));
	}

	return i;
    }

    public final int enumFilters(Vector col)
    {
	return enumFilters(col, 0);
    }

    /**
     * Works like enumDiskItems, but on the filter list and its own cursor.
     */
    public final int enumFilters(Vector col, int nitems)
    {
	int i;
	int aitems = nitems;

	if (nitems == 0)
	{
	    aitems = _filterList.size();
	}

	for (i = 0; i < aitems && _filterIndex < _filterList.size(); i++)
	{
	    col.addElement(_filterList.elementAt(_filterIndex++));
	}

	return i;
    }
}
