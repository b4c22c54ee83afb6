/*
 * Opens an "idsclient" XDR session over the shared applet's client connection and logs an
 * IDSClient into it, using the applet's user name and password or "test" for either one that is
 * null. The isGood flag records whether every setup step succeeded. getDomainName and getHosts
 * call the service only when isGood is set. When it is not, or when the remote call throws, they
 * put a placeholder in the caller's holder and return -1. disconnect calls the service destructor
 * only after a successful setup.
 */
package cai.arcserve.login;

import cai.arcserve.backend.discovery.IDSClient;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.applet.Applet;
import java.util.Vector;

public class Discovery
{

	private ClientComm clientComm;
	private SessionComm sessComm;
	private Vector hostsV;
	private String userName;
	private String password;
	private String remoteHost;
	private IDSClient DSService;
	/**
	 * Becomes true only after the IDSClient constructor call returns; every early return and the
	 * catch block leave it false.
	 */
	boolean isGood = false;

	public Discovery(Applet app)
	{
		try
		{
			SharedApplet sapp = (SharedApplet) app;
			userName = ( (SharedApplet) app).getUsername();

			if (userName == null)
			{
				userName = "test";
			}

			password = ( (SharedApplet) app).getPassword();

			if (password == null)
			{
				password = "test";
			}

			remoteHost = sapp.getCommHost();
			clientComm = sapp.getClientComm();

			// The session is opened only on a live connection; a null or disconnected ClientComm
			// ends setup with isGood still false.
			if (clientComm == null || !clientComm.isConnected())
			{
				isGood = false;
				Debug.out(999, "Discovery clientcomm fail");
				return;
			}

			sessComm = clientComm.openSessionXDR("idsclient", remoteHost);

			if (sessComm == null)
			{
				Debug.out(999, "Discovery sessComm bad");
				isGood = false;
				return;
			}

			DSService = new IDSClient(sessComm);
			// The remote constructor call is the login step; if it throws, the catch below clears
			// isGood even though DSService is already assigned.
			DSService.constructor(userName, new SString(password));
			isGood = true;
			Debug.out(999, "Discovery IS GOOD " + isGood);
		}
		catch (Exception e)
		{
			isGood = false;
			System.out.println("Discovery::Discovery() -> Exception = " + e);
			e.printStackTrace();
		}
	}

	public boolean isGood()
	{
		Debug.out(999, " Discovery isGood() --> " + isGood);
		return (isGood);
	}

	public Integer getDomainName(PString thePString)
	{

		Integer ret;
		if (isGood)
		{
			try
			{

				ret = DSService.getDomainName(thePString);
			}
			catch (Exception e)
			{
				Debug.out(999, "Discovery getDomainName -- exception caught " + e);
				thePString.value = "No Domain";
				ret = new Integer( -1);
				e.printStackTrace();
			}
		}
		else
		{
			ret = new Integer( -1);
			thePString.value = "No Domain";
		}

		return (ret);
	}

	public Integer getHosts(PVector thePVec)
	{
		Integer ret;

		if (isGood)
		{
			try
			{
				ret = DSService.getHosts(thePVec);
			}
			catch (Exception e)
			{
				Debug.out(999, "Discovery getHosts -- exception caught " + e);
				thePVec.value = emptyHost();
				ret = new Integer( -1);
				e.printStackTrace();
			}
		}
		else
		{
			ret = new Integer( -1);
			thePVec.value = emptyHost();
		}
		// sort the host names in place
		VectorArray theVectorArray = new VectorArray(thePVec.value);
		// Runs on the failure paths too, where it sorts the empty vector and the caller still gets
		// -1.
		Sorting.sort(theVectorArray, new LessString());
		return (ret);
	}

	public void disconnect()
	{
		if (isGood)
		{
			try
			{
				// Exceptions from the remote destructor are dropped, and isGood stays true, so a
				// second call would invoke the destructor again.
				DSService.destructor();
			}
			catch (Exception e)
			{}
		}
	}

	private Vector emptyHost()
	{
		return (new Vector());
	}
}
