/*
 * Tracks three daemon states read through the inherited isAllUp checks and shows them in
 * DaemonStatus and the BackEndManager's daemon menu. The constructor records the initial states
 * and, when isAllUp(1) holds, creates the data server. Each run re-reads all three states but
 * calls daemonStatusChanged only when the asdbd state flips.
 */
package cai.arcserve.database;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

public class DBDaemonCB extends ArcGuiUpdate {

    BackEndManager backEndManager;
    DaemonStatus daemonStatus;

    boolean asdbdUp;
    boolean asqdUp;
    boolean asmediadUp;

    // constructor
    
    public DBDaemonCB(BackEndManager be, DaemonStatus ds) {
    
        backEndManager = be;
        daemonStatus = ds;
        init();
    }
    
    void init() {
    
        asdbdUp = isAllUp(64);
        asqdUp = isAllUp(16);
        asmediadUp = isAllUp(32);

        // if the server is up, create the data server instance

        if ( isAllUp(1) ) {

            backEndManager.setDataServer();
        
        } 
        
        daemonStatus.setAsdbdStatus(asdbdUp);
        backEndManager.setDaemonMenuState(this);
        
    }

    public void run() {
    
        Debug.out(Debug.DATABASE, "DaemonStatusCB run() -- called");
        boolean notify = false;
        
        // check the status
        
        if ( isAllUp(64) != asdbdUp ) {
        
            Debug.out(Debug.DATABASE, "DaemonStatusCB run() -- " +
                "asdbdUp status changed to " + !asdbdUp + " from " + asdbdUp);
            // The new state differs from the stored boolean, so negating the stored value gives
            // it.
            asdbdUp = !asdbdUp;	// forced switch
            daemonStatus.setAsdbdStatus(asdbdUp);
            notify = true;
        }
        
        if ( notify ) backEndManager.daemonStatusChanged();
        asqdUp = isAllUp(16);
        asmediadUp = isAllUp(32);
        backEndManager.setDaemonMenuState(this);
    }
}
