/*
 * Abstract holder for e-mail account details (host name, user name and password), whose subclasses
 * report their kind through emailType.
 */
package cai.arcserve.backend.jobscript;

public abstract class ASQEMail
{
    public static final int ASE_INTERNET_EMAIL = 0x0000;
    public static final int ASE_MHS_EMAIL = 0x0001;



    public abstract int emailType();

    /**
     * Package-private, so code in this package can read and write these fields directly, bypassing
     * the setters.
     */
    String _hostName;
    String _userName;
    String _userPW;

    /**
     * Leaves all three fields null until their setters run.
     */
    public ASQEMail()
    {
    }

    public ASQEMail(String userName, String userPW, String hostName)
    {
	_userName = userName;
	_userPW = userPW;
	_hostName = hostName;
    }

    // mutators

    public final void setHostName(String hostName)
    {
	_hostName = hostName;
    }

    // accessors

    public final String getHostName()
    {
	return _hostName;
    }

    public final void setUserName(String userName)
    {
	_userName = userName;
    }

    public final String getUserName()
    {
	return _userName;
    }

    public final void setUserPW(String userPW)
    {
	_userPW = userPW;
    }

    public final String getUserPW()
    {
	return _userPW;
    }

}
