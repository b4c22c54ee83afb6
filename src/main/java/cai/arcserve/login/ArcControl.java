/*
 * Keeps one DataServer per host name, shared by every observer that asks for that host. add
 * creates the server on the first request and otherwise attaches the observer to the existing one.
 * remove detaches the observer and destroys the server once none remain. recover and
 * communicatordown act on every server in the table.
 */
package cai.arcserve.login;

import cai.util.Debug;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;

public class ArcControl {

    private Hashtable servers = new Hashtable();
    private SharedApplet sap;
    public String commhost;
    public int commport;

    public ArcControl(SharedApplet sap, String commhost, int commport) {
	super();
	this.sap = sap;
	this.commhost = commhost;
	this.commport = commport;
    }

    /**
     * The object must be an Observer or the cast throws. user and passwd are used only when the
     * host has no server yet.
     */
    public synchronized DataServer add(Object o, String archost, String user, String passwd) {
       if(servers.containsKey(archost)) {
	       DataServer isd = (DataServer) servers.get(archost);
	       isd.addObserver((Observer) o);
          return isd;
       } else {
	       DataServer isd = new DataServer(sap, archost, user, passwd);
		   Debug.out(999, "ArcControl::add() -> add observer");
	       isd.addObserver((Observer) o);
          servers.put(archost, isd);
          return isd;
       }
    }

    /**
     * Milliseconds between recovery passes: 3 * 1000 gives 3 seconds.
     */
    public static int RECOVERTIME = 3 * 1000;
    /**
     * Polls until the applet has a ClientComm, then recovers every server in passes and stops
     * after a pass in which all report good. An interrupt during the second loop ends recovery
     * through the outer catch.
     */
    public void recover() {
	    try {
		    // do nothing while connection is down
		    while(sap.getClientComm() == null)
			    try {
				    Thread.sleep(RECOVERTIME);
			    } catch(Exception e) {
			    }
			
		    while(true) {
			    boolean keeprecover = false;
			    for(Enumeration e = servers.elements(); e.hasMoreElements(); ) {
				    DataServer isd = (DataServer)
					    e.nextElement();
				    isd.recover();
				    if(!isd.good())
					    keeprecover = true;
			    }
			    Thread.sleep(RECOVERTIME);
			    if(keeprecover == false)
				    break;
		    }
	    } catch(Exception e) {
		    e.printStackTrace();
	    }
    }

    public boolean isEmpty() {
	return servers.isEmpty();
    }

    public void communicatordown() {
	for(Enumeration e = servers.elements(); e.hasMoreElements(); ) {
		DataServer isd = (DataServer) e.nextElement();
		isd.communicatordown();
	}	    
    }

    /**
     * The entry is removed before destructor runs because destructor checks whether sap's
     * ArcControl is empty to decide whether to close the shared session.
     */
    public synchronized void remove(Object o, String archost) {
       DataServer isd = (DataServer) servers.get(archost);
       if(isd == null) return;
       if(isd.countObservers() != 0)
          isd.deleteObserver((Observer) o);
       if(isd.countObservers() == 0) {
		   servers.remove(archost);
	       isd.destructor();
       }
   }
}
