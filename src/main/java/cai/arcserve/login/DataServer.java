/*
 * Tracks the state of seven backend services on one host through an "iservice" session opened on
 * the applet's ClientComm. init opens the session, checks the backend, fills placeholder records,
 * registers itself as a callback, then polls the real states. Callbacks into run update one
 * service's state and start a Flashing thread for it. Observers are told of changes through
 * notify. recover rebuilds everything through destructor and init when the backend is not good,
 * and destructor stops the threads and closes the shared session when no host remains.
 */
package cai.arcserve.login;

import cai.arcserve.backend.service.IService;
import cai.arcserve.backend.service.ServiceDataLW;
import cai.arcserve.common.MsgBox;
import cai.comm.CallBack;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public class DataServer extends Observable implements CallBack{

    public IService iservice;
    public ServiceDataLW data[];
    /**
     * One Flashing thread slot per service, indexed like servicetitle.
     */
    private Flashing flashing[]= new Flashing[ 7 ];

    ///// private data:
    SharedApplet sap;
    Integer cbHandle;
    private int index,option;
    private boolean backendok = false;
    private String name;
    /**
     * The order gives each service its index in data, flashing and lookup; index 0, arcserved,
     * decides whether the backend is good.
     */
    private static final String[] servicetitle= {
	"arcserved", "asdiscovd", "asauthd", "asloggerd",
	"asqd", "asmediad", "asdbd"
    };

    /**
     * Maps a service name to its index; "all" is not a key, so findindex reports it separately.
     */
    private static Hashtable lookup = new Hashtable();
    static {
        lookup.put("arcserved", new Integer(0));
        lookup.put("asdiscovd", new Integer(1));
        lookup.put("asauthd", new Integer(2));
        lookup.put("asloggerd", new Integer(3));
        lookup.put("asqd", new Integer(4));
        lookup.put("asmediad", new Integer(5));
        lookup.put("asdbd", new Integer(6));
    }

    private String archost;
    private String usr;
    private String passwd;
    SessionComm theSessionComm;
    ClientComm theClientComm;

    public boolean good(){
	return backendok;
    }

    /**
     * Sets and returns backendok. It is false when iservice.good() is 0 or any exception occurs.
     * Before dummydata, data is null and only the first test applies.
     */
    private boolean statusok(){
	try{
	    if(iservice.good().intValue() == 0){
		backendok = false;
		return backendok;
	    }
	    // backend is only good while arcserved is running (state 7)
	    if((data != null) &&
            	(data[0].runState.intValue() != 7)){
		backendok = false;
		return backendok;
            }
            backendok = true;
            return backendok;
	}catch(Exception e){
	    e.printStackTrace();
	    backendok = false;
	    return backendok;
	}
    }

    /**
     * Kills each live Flashing thread and polls every 500 ms until it ends, then unregisters the
     * callback only if both a session and a handle exist.
     */
    public void destructor(){
	try{
	    Debug.out(999, "destructing dataserver....may hang ");
	    for(int i=0;i<7;i++){
	    	if((flashing[i] != null) &&
				flashing[i].isAlive()){
		    	flashing[i].kill();
		    	while(flashing[i].isAlive()){
			    Thread.sleep(500);
		        }
		}
	    }
	    if((theSessionComm != null ) && (cbHandle != null))
		theSessionComm.unregisterObject(cbHandle);
	    if(iservice != null)
		iservice.destructor();
	    // "iservice" is one session shared by the servers of all hosts: only the last one closes it.
	    if(sap.getArcControl().isEmpty())
		theClientComm.closeSessionXDR("iservice");
	}catch(Exception e){
	    e.printStackTrace();
        }
    }

    /**
     * A working server only re-notifies observers. Otherwise destructor and init run in full, and
     * observers hear of it only if init ends good.
     */
    public void recover(){
	// recover not necessary
	if(iservice != null
	   &&
	   good())
	    {
		if(backendok)
		    notify("Recovering Data");
		return;
	    }
	
	// need recovering!!!
	destructor();
	init();
	if(backendok){
	    notify("Recovering Data");
	}
	return;
    }

    public DataServer(SharedApplet sap, String archost, String usr, String passwd) {
	super();
       this.sap = sap;
	this.archost = archost;
	this.usr = usr;
	this.passwd = passwd;
	init();
     }

    /**
     * Fields are reset first, so any early return leaves good() false and data null.
     */
    public void init(){
	try{
	    iservice = null;
	    data = null;
	    backendok = false;
	    
	    // opening iservice
	    theClientComm = sap.getClientComm();
	    if (theClientComm == null) {
		sap.commdown();
		// no communicator, no host, not even the iservice.
		return;
            }
	    theSessionComm = theClientComm.openSessionXDR("iservice", archost);	
	    if(theSessionComm == null)
		return;
	    iservice= new IService(theSessionComm);
	    iservice.constructor(archost, usr, new SString(passwd), new Integer(5));
	    
	    // register call back
	    if(statusok() &&
	       (theSessionComm != null)){
		Debug.out(999, "setup callback");
		// Placeholders are made before registration because run writes into data as soon as
		// callbacks arrive. poll then replaces them with the backend's records.
		dummydata();
		cbHandle = iservice.getCBHandle();
		theSessionComm.registerObject(cbHandle, this);
		poll();
	    }
	}catch(Exception e){
	    // Clearing cbHandle keeps destructor from unregistering a handle whose registration may
	    // not have happened.
	    backendok = false;
	    cbHandle = null;
	    Debug.out(999, e.getMessage());
	}
    }
    
    /**
     * The payload is a Vector of Pairs of service name and Integer state. For example ("asqd", 7)
     * gives index 4, sets data[4].runState to 7 and replaces service 4's Flashing thread. An
     * unknown name shows an error and "all" stops silently; both drop the rest of the batch.
     */
    public void run(String header, Object data){ // call back
	Debug.out(999, "inside callback run in DataServer");
	Vector v = (Vector) data;
	Enumeration e = v.elements();
	while(e.hasMoreElements()){
	    Object o = e.nextElement();
	    Pair pair = (Pair) o;
	    name= (String)pair.first;
	    option = ((Integer)pair.second).intValue();
	    
	    
	    index = findindex(name);
	    if(index == -1){		
		new MsgBox("CallBack", MsgBox.MsgTypeError, "Incorrect service name in callback.");
		break;
	    } else if(index == -2) break;
	    
	    this.data[index].runState = new Integer(option);	    	    
            // If arcserved stops, dataserver goes bad
            if (index == 0 && option != 7) {
                backendok = false;
            }
            // The old thread for this slot is killed and awaited before a new one starts, so at
            // most one Flashing runs per service.
            try {
		if((flashing[index] != null)
		   && flashing[index].isAlive()){
		    flashing[index].kill();
		    while(flashing[index].isAlive()){
			Thread.sleep(500);
		    }
		}
		flashing[index] = new Flashing(index, option, this);
	    }catch(Exception ex) {
		Debug.out(999, "can't spawn thread in DataServer");
	    }
	} // while
    }
    
    /**
     * Returns the service index, -2 for "all" and -1 for any other unknown name.
     */
    int findindex(String name) {
	Object o = lookup.get(name);
	if(o == null) {
	    if(name.equals("all")) 
		return -2;
	    else
		return -1;
	} else
	    return ((Integer) o).intValue();
    }

    int getindex(ServiceDataLW lw) {
	String name = lw.serviceIdent;
	Object o = lookup.get(name);
	if(o == null)
		return -1;
	return ((Integer) o).intValue();
    }

    /**
     * "all" starts asmediad, asdbd and asqd in that order; any failure is shown in a message box.
     */
    public void load(String args) {
	try {
	    if(args.equals("all")) {
		iservice.StartService("asmediad");
		iservice.StartService("asdbd");
		iservice.StartService("asqd");
	    } else
		iservice.StartService(args);
	}catch(Exception e) {
	    new MsgBox("DataServer", MsgBox.MsgTypeError, e.getMessage());
	}
    }

    /**
     * "all" stops them in the order asmediad, asqd, asdbd.
     */
    public void unload(String args) {
	try {
	    if(args.equals("all")) {
		iservice.StopService("asmediad");
		iservice.StopService("asqd");
		iservice.StopService("asdbd");
	    } else
		iservice.StopService(args);
	}catch(Exception e) {
	    new MsgBox("DataServer", MsgBox.MsgTypeError, e.getMessage());
	}
    }

    // notify view
    public void notify(Object o) {
	    setChanged();
	    notifyObservers(o);
    }

    public void dummydata(){
	data = new ServiceDataLW[7];
	for(int i=0;i<7;i++){
	    data[i] = new ServiceDataLW();
	    data[i].runState = new Integer(0);
	    data[i].serviceIdent = servicetitle[i];
	    data[i].killType = new Integer(0);
	    data[i].regState = new Integer(0);
	} 
    }

    /**
     * Each record from ShowAll goes into the slot named by its serviceIdent. An unknown ident ends
     * the loop with a message box, leaving earlier slots updated and later ones unchanged.
     */
    public void poll(){
	try{

            Vector theVec;
            theVec= iservice.ShowAll(new Integer(5));
	    for( int i=0;i<theVec.size();i++){
                ServiceDataLW lw = (ServiceDataLW)
                    theVec.elementAt(i);
                int index = getindex(lw);
		    if(index == -1)
			throw new IOException("wrong backend iservice data in poll");
		    data[index] = lw;
	    }
	} catch(IOException e) {
	    new MsgBox("Arcserve", MsgBox.MsgTypeError, e.getMessage());
	}catch(Exception e){
	    e.printStackTrace();
	}
    }

    /**
     * Stops the Flashing threads as destructor does, but ignores any exception, then marks the
     * backend bad and notifies observers in every case.
     */
    public void communicatordown() {
	try{
    	for(int i=0;i<7;i++){
	    if((flashing[i] != null) &&
		flashing[i].isAlive()){
		    flashing[i].kill();
		    while(flashing[i].isAlive()){
			    Thread.sleep(500);
			}
	    }
    	}
        } catch(Exception e){
        }
    	backendok = false;
    	setChanged();
	notifyObservers("communicator is down");
    }
}
