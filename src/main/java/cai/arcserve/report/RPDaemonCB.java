/*
 * Keeps the last known up or down state of four daemons, read through isAllUp. init records the
 * starting states, calls setDataServer when isAllUp(1) is true, and passes the logger and database
 * states to DaemonStatus. run re-checks those two; on a change it updates DaemonStatus and tells
 * BackEndManager which one changed. Both methods end by handing this object to setDaemonMenuState.
 */
package cai.arcserve.report;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

public class RPDaemonCB extends ArcGuiUpdate
{
    /**
     * Codes passed to daemonStatusChanged to say which daemon's state changed.
     */
    static final int LOGGER = 0;
    static final int DBSERVER = 1;

    BackEndManager backEndManager;
    DaemonStatus daemonStatus;

    boolean asloggerdUp;
    boolean asdbdUp;
    boolean asqdUp;
    boolean asmediadUp;

    public RPDaemonCB (BackEndManager be, DaemonStatus ds)
    {
        backEndManager = be;
        daemonStatus = ds;

        init();
    }

    void init()
    {
        asloggerdUp = isAllUp(8);
        asdbdUp = isAllUp(64);
        asqdUp = isAllUp(16);
        asmediadUp = isAllUp(32);
        
        if (isAllUp(1))
            backEndManager.setDataServer();

        daemonStatus.setAsloggerdStatus(asloggerdUp);
        daemonStatus.setAsdbdStatus(asdbdUp);

        backEndManager.setDaemonMenuState(this);
    }
                                    
    public void run()
    {
        // A mismatch between booleans means the state flipped, so negating the stored value brings
        // it up to date.
        if (isAllUp(8)!=asloggerdUp)
        {
            Debug.out (268435456, "DaemonStatusCB run() -- asloggerdUp status changed to "+!asloggerdUp+" from "+asloggerdUp);
            asloggerdUp = !asloggerdUp;
            daemonStatus.setAsloggerdStatus(asloggerdUp);
            backEndManager.daemonStatusChanged(LOGGER);
        }
        
        if (isAllUp(64)!=asdbdUp)
        {
            Debug.out (16777216, "DaemonStatusCB run() -- asdbdUp status changed to "+!asdbdUp+" from "+asdbdUp);
            asdbdUp = !asdbdUp;
            daemonStatus.setAsdbdStatus(asdbdUp);
            backEndManager.daemonStatusChanged(DBSERVER);
        }
        
        // These two are not reported on change; they are re-read on each run so setDaemonMenuState
        // sees current values.
        asqdUp = isAllUp(16);
        asmediadUp = isAllUp(32);
        
        backEndManager.setDaemonMenuState(this);
    }
}
