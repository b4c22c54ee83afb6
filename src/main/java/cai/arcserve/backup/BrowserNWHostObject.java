/*
 * Concrete host node whose getHostType returns 2; the no-argument constructor leaves the name null
 * and the node without a parent.
 */
package cai.arcserve.backup;

public class BrowserNWHostObject extends BrowserHostObject {

    private static int hostType = 2;

    public BrowserNWHostObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserNWHostObject( String name ) {
        this( name, (BrowserObject)null );
    }

    public BrowserNWHostObject() {
        this( null, (BrowserObject)null );
    }

    private void init() {
    }

    public int getHostType() {
        return hostType;
    }
}
