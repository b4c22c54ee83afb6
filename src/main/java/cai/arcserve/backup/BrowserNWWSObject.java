/*
 * Workstation node of BrowserWSObject whose getWSType returns the same cached Integer 0 on every
 * call.
 */
package cai.arcserve.backup;

import cai.util.Debug;

public class BrowserNWWSObject extends BrowserWSObject {

        static {
    Debug.out( 999, "BrowserNWWSObject: static initialize" );
    }

    /**
     * Created once when the class loads and shared by all instances.
     */
    private static Integer theWSType = new Integer( 0 );

    public BrowserNWWSObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserNWWSObject( String name ) {
        this( name, (BrowserObject)null );
    }

    private void init() {
    }

    public final Integer getWSType() {
        return theWSType;
    }
}
