/*
 * Workstation node of BrowserWSObject whose getWSType returns the same cached Integer 6 on every
 * call.
 */
package cai.arcserve.backup;

import cai.util.Debug;

public class BrowserMacWSObject extends BrowserWSObject {

    static {
    Debug.out( 999, "BrowserMacWSObject: static initialize" );
    }

    /**
     * Created once when the class loads and shared by all instances.
     */
    private static Integer theWSType = new Integer( 6 );

    public BrowserMacWSObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserMacWSObject( String name ) {
        this( name, (BrowserObject)null );
    }

    private void init() {
    }

    public final Integer getWSType() {
        return theWSType;
    }
}
