/*
 * Abstract base for destination browser nodes that carry an info list: each instance gets its own
 * InfoData at construction, and every subclass shares one card name.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoData;

public abstract class BrowserDestInfoObject extends BrowserObject {

    /**
     * Shared by every instance; getCard returns whatever this static holds at the time of the
     * call.
     */
    public static String theCardString = "DestInfo";
    public InfoData theInfoData;

    public BrowserDestInfoObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserDestInfoObject( String name ) {
        this( name, (BrowserObject)null );
    }

    private void init() {
        theInfoData = new InfoData();
    }

    /**
     * Get the Info card string name.
     * @return the Info Card String Name
     */
    public final String getCard() {
        return theCardString;
    }
}
