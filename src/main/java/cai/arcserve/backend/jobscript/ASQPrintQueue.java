/*
 * Stores the host, user name, password and queue name of a print queue entry as plain strings;
 * nothing is validated, and unset fields read as null.
 */
package cai.arcserve.backend.jobscript;

// Print queue entry
public class ASQPrintQueue {
	
	private String _hostName;
	private String _userName;
	private String _userPW;
	private String _queueName;

	public final void setHostName(String hostName)	{_hostName = hostName;}
	public final String getHostName()	{return _hostName;}

	public final void setUserName(String userName)	{_userName = userName;}
	public final String getUserName()	{return _userName;}

	public final void setUserPW(String userPW)	{_userPW = userPW;}
	public final String getUserPW()	{return _userPW;}

	public final void setQueueName(String queueName)	{_queueName = queueName;}
	public final String getQueueName()	{return _queueName;}

}
