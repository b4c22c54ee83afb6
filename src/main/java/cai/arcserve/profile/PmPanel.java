/*
 * Top-level profile manager panel that owns the communicator connection, the "iauth" session, the
 * caller's credentials and the shared state that the header and view panels read. At init it
 * connects, fetches the default host's server time and opens the session, then builds the header
 * and the view panel. Changing hosts reruns pmGuiUpdate and the server-time fetch for the new
 * host. The needrecover and commfail flags are checked by the header before each action, and
 * recover reopens the session and refreshes the view. destroy closes all sessions and the client
 * connection.
 */
package cai.arcserve.profile;

import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class PmPanel extends TopPanel
{
    /**
     * These codes are returned by recover and compared with the toolbar's asauthdok result in the
     * header.
     */
    public static final int COMMDOWN = -1;
    public static final int AUTHDDOWN = -2;
    public static final int RECOVERED = 1;
    
    private ClientComm clientComm;
    private SessionComm theSessionComm;
    SharedApplet theSharedApplet;
    HelpDir helpDir;

    String archost;
    String caller;
    String callerpasswd;
    ViewObservable view;
    /**
     * Holds the selected user in value and that user's group in group, which the header reads for
     * Modify and Configuration.
     */
    MsgSelected msg;  // global data that need to be observed
    
    PmHeaderPanel pmHeaderPanel;  // not a panel data, just a container
    ViewPanel viewPanel;  // not a panel data, just a container
    PmGuiUpdate pmGuiUpdate;

    boolean commfail;
    CommFail commFail;
    private String commhost;
    private int commport;

    /**
     * Set when no connection can be made. While it is set, the header shows the recover dialog
     * instead of running a button action.
     */
    boolean needrecover;

    public void destroy() {
	super.destroy();
	pmHeaderPanel.pnlToolBar.cleanup();
	// The null check is needed because getClientComm sets the field to null after a failed
	// reconnect.
	if(clientComm != null)
	{
	    clientComm.closeAllSessionXDR();
	    clientComm.close();
	}
    }

    public void explode() {
	destroy();
	// Besides destroy, explode hides and disposes the enclosing window, but only when the parent
	// is a TopFrame.
	Object o = getParent();
	if(o instanceof TopFrame) {
	    ((TopFrame)o).setVisible(false);
	    ((TopFrame)o).dispose();
	}
    }
    
    public PmPanel(SharedApplet sapp, String name)
    {
	super(name);
	theSharedApplet = sapp;
	init(theSharedApplet.getCommHost(),theSharedApplet.getCommPort());
    }
    public int recover() {
	// getClientComm tries one reconnect, and a null result means COMMDOWN. Otherwise commfail is
	// cleared, and the pmGuiUpdate check decides between reopening the iauth session and
	// refreshing (RECOVERED) or returning AUTHDDOWN.
	if(getClientComm() == null) 
	{
	    return COMMDOWN;
	}
	commfail = false;
	if(pmGuiUpdate.isAllUp(4)) {
	    theSessionComm = clientComm.openSessionXDR("iauth", archost);
	    refresh();
	    return RECOVERED;
	}
	return AUTHDDOWN;
    }


    protected void refresh() {
	// The layout may not exist yet, so refresh and blankout do nothing until it does.
	if(viewPanel.viewPanelLayout != null) viewPanel.viewPanelLayout.refresh();
    }

    protected void blankout() {
	if(viewPanel.viewPanelLayout != null) viewPanel.viewPanelLayout.blankout();
    }

 
    /*
    If this returns null, there is no ClientComm available.
    It sets the needrecover flag, so the next toolbar action
    shows the recover dialog.
    */
    public final ClientComm getClientComm()
    {
	// reconstruct upon failure once
	if(clientComm==null || !clientComm.isConnected())
	{
		// Makes at most one reconnect per call. If that still fails, the field is nulled and
		// needrecover is set, so the next call tries again.
		clientComm = new ClientComm(commhost,commport,commFail);
	}
	if(!clientComm.isConnected())
	{
		needrecover = true;
		clientComm = null;
		return null;
	}
	return clientComm;
    }
    public SessionComm getSessionComm()
    {
	return theSessionComm;
    }

// initialize components of pmPanel
    private void init(String commhost, int commport)
    {
	setBackground(Color.lightGray);
	
	/* prepare for connection */
        this.commhost = commhost;
        this.commport = commport;
	archost = theSharedApplet.getDefaultHost();
	caller = theSharedApplet.getUsername();
	callerpasswd = theSharedApplet.getPassword();
	
	theSharedApplet.initHelpDir("profile help index", StringMan.getString("Profile_Manager"));
	helpDir = theSharedApplet.getHelpDir("profile help index");

	view = new ViewObservable();
	msg = new MsgSelected();
	pmGuiUpdate = new PmGuiUpdate(this);
	commFail = new CommFail(this,"Profile Manager");
	
	clientComm = new ClientComm(commhost,commport,commFail);

	if(clientComm == null) 
	{
	    new MsgBox(StringMan.getString("Profile_Manager"),
		MsgBox.MsgTypeError, StringMan.getString("Error_clientcomm")).setVisible(true);
	}
	else if(!clientComm.isConnected())
	{
	    // When not connected, neither the server-time fetch nor the iauth session is attempted.
	    // The first toolbar action then opens the recover dialog.
	    needrecover = true;
	}
	else // connected, make the first query 
	{
	    // fetch the server time for the default host
	    (new ServerTime(this, clientComm, caller, callerpasswd, archost)).run();
	    // ServerTime has already opened and closed its own pxy_queue session. This iauth session
	    // is the one getSessionComm returns.
	    theSessionComm = clientComm.openSessionXDR("iauth", archost);
    	    if(theSessionComm == null)
	    {
	    	new MsgBox(StringMan.getString("Profile_Manager"),
		    MsgBox.MsgTypeError, StringMan.getString("Error_authd")).setVisible(true);
	    }
	}
	
	// Must come after view, msg and pmGuiUpdate are created, because the header's init reads all
	// three.
	pmHeaderPanel = new PmHeaderPanel(this);
	
	// The title text has the form host:user, for example server1:admin.
	setUserName(pmHeaderPanel.getSelectedHost()+":"+theSharedApplet.getUsername());
	viewPanel = new ViewPanel(this);

	setLayout(new BorderLayout());
	add("North", pmHeaderPanel);
	add("Center", viewPanel);

	// update the header and server time when another host is selected
	pmHeaderPanel.hostChoice.addItemListener(new ItemListener()
	{
	    public void itemStateChanged(ItemEvent e)
	    {
		String hostSelected = pmHeaderPanel.getSelectedHost(); 
		setUserName(hostSelected+":"+caller);
		if(hostSelected != null)
		{
		    // On each host change the GUI state is recomputed and the server-time offset is
		    // fetched again for the newly selected host. This runs alongside the header's own
		    // listener on the same choice.
		    pmGuiUpdate.run();
		    // fetch the server time for the selected host
		    (new ServerTime(PmPanel.this, clientComm, caller, callerpasswd, hostSelected)).run();
		    
		}
	    }

	});
    }

    protected HelpDir getHelpDir() {
	return helpDir;
    }

}
