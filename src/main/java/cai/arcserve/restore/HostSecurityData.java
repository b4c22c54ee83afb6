package cai.arcserve.restore;

/**
 * User name and password for one host; both start empty, never null.
 */
public class HostSecurityData
{
	/**
	 * theUserName variable
	 * Used to store the user name which should be
	 * used for authentication.
	 */
	public String theUserName = "";

	/**
	 * theUserPassword variable
	 * Used to store the password of the user.
	 */
	public String theUserPassword = "";
}
