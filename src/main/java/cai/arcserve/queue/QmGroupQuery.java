/*
 * Stores a user's queue groups, the hosts in each group, and per-group filter and GUI strings as
 * entries in an IAuthPrefList reached over an "iauth" session. Sessions are cached in a table
 * shared with the QmPanel context under "host.session" keys, and preference lists are cached per
 * host, so repeated calls reuse them. init must supply host, user name and password before the
 * no-argument getPrefList is used, since it reads them. The group, host and string methods catch
 * their exceptions and return null, 0 or the unfilled result.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Enumeration;
import java.util.Hashtable;

public final class QmGroupQuery {
	Object		context;

	public static final String IAUTH_SESSION = "iauth";

	String		host, userName, password;
	ClientComm	cc;
	String		ccHost;
	int			port;
	Hashtable	scTable; // open sessions keyed by "host.session", shared with QmPanel
	/**
	 * IAuthPrefList objects keyed by host ID; emptied by recover, and each has its destructor
	 * called by closeSessions.
	 */
	Hashtable	prefListTable;
	boolean		errDisplayed;

	static final  String moduleName = "Queue";

	public QmGroupQuery(Object context, ClientComm cc) {
		this.context = context;
		host = ccHost;
		port = port;
		// The context must be a QmPanel; its session table is shared by reference, so sessions
		// opened here are visible to it.
		scTable = ((QmPanel) context).scTable;
		this.cc = cc;
		prefListTable = new Hashtable();
		errDisplayed = false;
	}

	/**
	 * Swaps in a new connection, closing the old one first if it is still connected; cached
	 * preference lists are dropped so the next getPrefList builds them again.
	 */
	public void recover(ClientComm cc) {
		if (this.cc.isConnected()) {
			try {
				this.cc.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.cc = cc;
		prefListTable.clear();
		errDisplayed = false;
	}

	public SessionComm getSessionComm(String scHost, String session) {
		SessionComm sc = null;

		// Returns null while disconnected or when opening fails; otherwise the session cached
		// under a key such as "hostA.iauth" is reused, or a new one is opened and stored under it.
		if (cc.isConnected()) {
			Object o;
			if ((o = scTable.get(scHost + "." + session)) != null) {
				return (SessionComm) o;
			}
			else if ((sc = cc.openSessionXDR(session, scHost)) != null) {
				scTable.put(scHost + "." + session, sc);
			}
		}

		return sc;
	}

	public void closeSessions() {
		if (!cc.isConnected()) {
			return;
		}
		// Each cached preference list is destroyed before the sessions under it are closed; a
		// failure on one is printed and the rest still run.
		Enumeration lists = prefListTable.elements();
		while (lists.hasMoreElements()) {
			try {
				((IAuthPrefList) lists.nextElement()).destructor();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		cc.closeAllSessionXDR();
		cc.close();
	}

	public final IAuthPrefList getPrefList() {
		return getPrefList(host);
	}

	public IAuthPrefList getPrefList(String hostID) {
		SessionComm sc;

		// The session is checked first: with no session, null is returned even if a list for the
		// host is cached.
		if ((sc = getSessionComm(hostID, IAUTH_SESSION)) == null) {
			return null;
		}

		IAuthPrefList prefList;
		if ((prefList = (IAuthPrefList) prefListTable.get(hostID)) != null) {
			return prefList;
		}

		try {
			prefList = new IAuthPrefList(sc);
			// If the constructor call throws, put is never reached, so nothing is cached and the
			// next call retries.
			prefList.constructor(userName, new SString(password), hostID);
			prefListTable.put(hostID, prefList);
		}
		catch (Exception e) {
			Debug.out(Debug.QUEUE, e.getMessage());
			prefListTable.remove(hostID);
			return null;
		}

		return prefList;
	}

	public void init(String host, String userName, String password) {
		this.host = host;
		this.userName = userName;
		this.password = password;
	}

	private void setDefaultList() {
		IAuthPrefList		        prefList;

		if ((prefList = getPrefList()) == null) {
			return;
		}

		try {
			// Seeds a group named "Group ALL" that holds every host the shared applet reports,
			// each stored as a "Queue Host|Group ALL" entry whose key and value are the host name,
			// plus a fixed filter string for the group.
			prefList.put(userName, "Queue Group", "Group ALL", "Group ALL");
			Enumeration hosts = ((QmPanel) context).theSharedApplet.getHosts().elements();
			while ((hosts.hasMoreElements())) {
				String host = (String) hosts.nextElement();
				prefList.put(userName, "Queue Host|Group ALL", host, host);
			}

			String filterString1 =
					"Filter|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|0";
			prefList.put(userName, "Queue Filter", "Group ALL", filterString1);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String[] getGroupList() {
		String[]			list	= null;
		PVector			pGroupVector;
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				prefList.getAll(userName, "Queue Group",
								pGroupVector = new PVector());
				// Each entry comes back as a Pair whose second item is the stored value; for
				// groups that value equals the group ID written by addGroup.
				list = new String[pGroupVector.value.size()];
				for (int i = 0; i < list.length; i++) {
					list[i] = (String) ((Pair)
									   pGroupVector.value.elementAt(i)).second;
				}
				return list;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String[] getHostList(String groupID) {
		String[]			list	= null;
		PVector			pHostVector;
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				// Host entries live under a category built from the group ID, so group "Nightly"
				// gives "Queue Host|Nightly".
				prefList.getAll(userName, "Queue Host|" + groupID,
								pHostVector = new PVector());
				list = new String[pHostVector.value.size()];
				for (int i = 0; i < list.length; i++) {
					list[i] = (String) ((Pair)
									   pHostVector.value.elementAt(i)).second;
				}
				return list;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public int setGUIString(String groupID, String filterString) {
		return setPrefString("Queue GUI", groupID, filterString);
	}

	public int setFilterString(String groupID, String filterString) {
		return setPrefString("Queue Filter", groupID, filterString);
	}

	public int setPrefString(String prefString, String groupID,String filterString) {
		Integer ret = new Integer(0);
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				// The value put returns becomes the result; with no preference list, or on an
				// exception, the result stays 0.
				ret = prefList.put(userName, prefString, groupID, filterString);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public int addGroup(String groupID) {
		Integer ret = new Integer(0);
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				ret = prefList.put(userName, "Queue Group", groupID, groupID);
				// The new group's filter and GUI strings are taken from the filter panel the job
				// view server holds for that group.
				PnlFilter filter = QmJobView.server(context).getGroupFilterPanel(groupID);
				prefList.put(userName, "Queue Filter", groupID, filter.getJobFilter().getFilterString());
				prefList.put(userName, "Queue GUI", groupID, filter.getGUIFilter().getFilterString());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public int deleteGroup(String groupID) {
		Integer ret = new Integer(0);
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				// Only the result of removing the group entry is returned; the filter, GUI and
				// host removals that follow do not change it.
				ret = prefList.Remove(userName, "Queue Group", groupID);
				prefList.Remove(userName, "Queue Filter", groupID);
				prefList.Remove(userName, "Queue GUI", groupID);
				PVector		pHostVector;
				prefList.getAll(userName, "Queue Host|" + groupID,
								pHostVector = new PVector());
				System.out.println("pHostVector.value:" +
								   pHostVector.value);
				for (Enumeration enumeration = pHostVector.value.elements();
			 enumeration.hasMoreElements(); ) {
					prefList.Remove(userName, "Queue Host|" + groupID,
									(String) ((Pair) enumeration.nextElement()).second);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public int renameGroup(String oldGroupID, String newGroupID) {
		Integer ret = new Integer(0);
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				// Nothing is renamed in place: each entry for the old ID is removed and written
				// again under the new ID, and the result is that of the last put, which for a
				// group with hosts is the last host's put.
				ret = prefList.Remove(userName, "Queue Group", oldGroupID);
				ret = prefList.put(userName, "Queue Group", newGroupID, newGroupID);
				prefList.Remove(userName, "Queue Filter", oldGroupID);
				prefList.Remove(userName, "Queue GUI", oldGroupID);
				PnlFilter filter = QmJobView.server(context).getGroupFilterPanel(oldGroupID);
				prefList.put(userName, "Queue Filter", newGroupID, filter.getJobFilter().getFilterString());
				prefList.put(userName, "Queue GUI", newGroupID, filter.getGUIFilter().getFilterString());
				PVector pHostVector;
				prefList.getAll(userName, "Queue Host|" + oldGroupID,pHostVector = new PVector());
				System.out.println("pHostVector.value:" +
								   pHostVector.value);
				for (Enumeration enumeration = pHostVector.value.elements();
			 enumeration.hasMoreElements(); ) {
					String host = (String) ((Pair) enumeration.nextElement()).second;
					prefList.Remove(userName, "Queue Host|" + oldGroupID, host);
					ret = prefList.put(userName, "Queue Host|" + newGroupID, host, host);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public String getGUIString(String groupID) {
		return getPrefString("Queue GUI", groupID);
	}

	public String getFilterString(String groupID) {
		return getPrefString("Queue Filter", groupID);
	}

	/**
	 * Reads one string entry for the group from the given category, such as "Queue Filter" or
	 * "Queue GUI"; with no preference list the PString is returned without being filled.
	 */
	public String getPrefString(String prefString, String groupID) {
		PString pFilterString = new PString();
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				prefList.get(userName, prefString, groupID, pFilterString);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return pFilterString.value;
	}

	public int addHost(String groupID, String hostID) {
		Integer ret = new Integer(0);
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				ret = prefList.put(userName, "Queue Host|" + groupID, hostID, hostID);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public int deleteHost(String groupID, String hostID) {
		Integer ret = new Integer(0);
		IAuthPrefList prefList;

		try {
			if ((prefList = getPrefList()) != null) {
				ret = prefList.Remove(userName, "Queue Host|" + groupID, hostID);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
