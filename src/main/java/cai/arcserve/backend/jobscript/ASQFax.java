/*
 * Plain holder for six fax delivery strings: host, login name and password, fax number, cover page
 * file and receiver name. Every field starts null, and each setter stores its argument as given,
 * without checks. ASQJob.getFaxInfo creates an empty instance on first access when none has been
 * set.
 */
package cai.arcserve.backend.jobscript;

public class ASQFax
{
	private String _hostName;
	private String _userName;
	private String _userPW;
	private String _faxNumber;
	private String _coverPageFile;
	private String _receiverName;
	
	public ASQFax()
	{
		
	}

	public final void setHostName(String hostName)
	{
		_hostName = hostName;
	}
	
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

	public final void setFaxNumber(String faxNumber)
	{
		_faxNumber = faxNumber;
	}

	public final String getFaxNumber()
	{
		return _faxNumber;
	}
	
	public final void setCoverPageFile(String coverPageFile)
	{
		_coverPageFile = coverPageFile;
	}

	public final String getCoverPageFile()
	{
		return _coverPageFile;
	}
	
	public final void setReceiverName(String receiverName)
	{
		_receiverName = receiverName;
	}

	public final String getReceiverName()
	{
		return _receiverName;
	}
}
