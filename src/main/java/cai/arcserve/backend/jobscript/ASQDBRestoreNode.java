/*
 * Describes a database restore node that adds a user name and password, a file system type and an
 * options bit mask to ASQRestoreNode. All four values start unset, null for the strings and 0 for
 * the numbers, until their setters run. Credentials are read back through PString holders.
 */
package cai.arcserve.backend.jobscript;

import cai.lang.PString;

public class ASQDBRestoreNode extends ASQRestoreNode
{
    public final int getNodeType()
    {
	return ASQNode.QJNT_DBRESTORE;
    }

    // Constructors
    public ASQDBRestoreNode(String nodeName)
    {
	super(nodeName);
    }

    public ASQDBRestoreNode(String nodeName, String diskName, String destDir)
    {
	super(nodeName, diskName, destDir);
    }

    // Accessors
    public final void setDBuser(String userName, String password)
    {
	// Both values are set together, so passing null for one clears it.
	_userName = userName;
	_password = password;
    }

    public final void getDBuser(PString userName, PString password)
    {
	// Fills the caller's holders through their value field rather than returning the pair; both
	// holders must be non-null.
	userName.value = _userName;
	password.value = _password;
    }

    public final void setFStype(int fsType)
    {
	_fsType = fsType;
    }

    /*
     **	returns the File System type specified.
     */
    public final int getFStype()
    {
	return _fsType;
    }

    public final void setDBOptions(int options)
    {
	// Replaces every option bit at once, while setDBOptionOn and setDBOptionOff change only the
	// bits in flag.
	_options = options;
    }

    public void setDBOptionOn(int flag)
    {
	_options |= flag;
    }

    public void setDBOptionOff(int flag)
    {
	_options &= ~flag;
    }

    public boolean isDBOptionOn(int flag)
    {
	// Returns true when any bit in flag is set, not only when all of them are.
	return (_options & flag) != 0;
    }

    public final int getDBOptions()
    {
	return _options;
    }

    // private data
    private String _userName;
    private String _password;
/*
 **	_fsType
 **
 **	Holds the File System Type, set and read via setFStype()/getFStype().
 */
    private int _fsType;

    // db keyword options
    private int _options;
}
