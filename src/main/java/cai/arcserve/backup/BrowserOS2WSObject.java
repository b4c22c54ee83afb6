/*
 * Workstation node of BrowserWSObject whose getWSType returns one Integer 5, created when the
 * class loads and shared by every instance.
 */
package cai.arcserve.backup;

public class BrowserOS2WSObject extends BrowserWSObject {

    private static Integer theWSType = new Integer( 5 );

    public BrowserOS2WSObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserOS2WSObject( String name ) {
        this( name, (BrowserObject)null );
    }

    private void init() {
    }

    public final Integer getWSType() {
        return theWSType;
    }
}
