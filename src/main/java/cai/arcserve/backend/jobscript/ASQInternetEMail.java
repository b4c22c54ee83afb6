/*
 * ASQEMail variant whose emailType reports ASE_INTERNET_EMAIL.
 */
package cai.arcserve.backend.jobscript;

public class ASQInternetEMail extends ASQEMail
{
										
	public ASQInternetEMail()
	{
		super();
	}
	
	public ASQInternetEMail(String userName, String userPW, String hostName)
	{
	}

	public final int emailType()
	{
		return ASE_INTERNET_EMAIL;
	}
	
}
