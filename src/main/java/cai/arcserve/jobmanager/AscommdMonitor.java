package cai.arcserve.jobmanager;

import cai.comm.ClientComm;
import cai.util.Debug;

public class AscommdMonitor implements Runnable {
    public static final int RETRY_INTERVAL = 3000;
    ManagerData theManagerData;
    ClientComm theClientComm;

    public AscommdMonitor( ManagerData theManagerData ) {
        this.theManagerData = theManagerData;
    }

    /**
     * Clears the shared connection first, so it stays null until a new one connects, then retries
     * every RETRY_INTERVAL ms (3 s). The loop ends when the manager begins stopping, on a successful
     * connection, or on an exception.
     */
    public void run() {
        if( theManagerData.isStopping == true )
            return;
        theManagerData.theClientComm = null;

        try {
            while( theManagerData.isStopping != true ) {
                theClientComm = new ClientComm( theManagerData.theCommHost,
                                                theManagerData.theCommPort, this );

                if( theClientComm.isConnected() ) {
                    theManagerData.theClientComm = theClientComm;
                    Debug.out( 888, "AscommdMonitor::run() -> Ascommd recovered." );
                    break;
                }
                else {
                    theClientComm = null;
                }
                Thread.sleep( RETRY_INTERVAL );
                Debug.out( 888, "AscommdMonitor::run() -> Ascommd recover failed." );
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
    }
}

/* end AscommdMonitor.java */
