/*
 * Concrete host node whose getHostType returns 1; the no-argument constructor leaves the name null
 * and the node without a parent.
 */
package cai.arcserve.backup;

public class BrowserMacHostObject extends BrowserHostObject {

    private static int hostType = 1;

    public BrowserMacHostObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserMacHostObject( String name ) {
        this( name, (BrowserObject)null );
    }

    public BrowserMacHostObject() {
        this( null, (BrowserObject)null );
    }

    private void init() {
    }

    public int getHostType() {
        return hostType;
    }
}
