/*
 * Holds up/down flags for two daemons, both up unless the caller says otherwise.
 */
package cai.arcserve.database;

public class DaemonStatus {
    static final int CLIENTCOMM = 0;
    static final int ASDBD = 1;
    
    boolean asdbdUp, clientCommUp;

    public DaemonStatus() {
        this(true, true);
    }
    
    /**
     * Arguments come client-comm first, then asdbd.
     */
    public DaemonStatus(boolean clientCommUp, boolean asdbdUp) {
        this.clientCommUp = clientCommUp;
        this.asdbdUp = asdbdUp;
    }
    
    void setAsdbdStatus(boolean isUp) {
        asdbdUp = isUp;
    }
    
    boolean isAsdbdUp() {
        return asdbdUp;
    }
    
    void setClientCommStatus(boolean isUp) {
        clientCommUp = isUp;
    }

    boolean isClientCommUp() {
        return clientCommUp;
    }
}
