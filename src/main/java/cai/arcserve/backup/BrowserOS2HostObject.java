/*
 * Concrete host node whose getHostType returns 3; the no-argument constructor leaves the name null
 * and the node without a parent.
 */
package cai.arcserve.backup;

public class BrowserOS2HostObject extends BrowserHostObject {

    private static int hostType = 3;

    public BrowserOS2HostObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserOS2HostObject( String name ) {
        this( name, (BrowserObject)null );
    }

    public BrowserOS2HostObject() {
        this( null, (BrowserObject)null );
    }

    private void init() {
    }

    public int getHostType() {
        return hostType;
    }
}
