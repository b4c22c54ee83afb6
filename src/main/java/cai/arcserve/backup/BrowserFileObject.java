/*
 * Browser leaf node for a file-like entry held in theUADir of BrowserUADirObject. It can be
 * selected but not expanded, and needDBLogin always returns false.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserFileObject extends BrowserUADirObject {

    private static Image image = null;
    private static Image theOracleImage = null;

    static {
    Debug.out( 999, "BrowserFileObject: static initialize" );

    theOracleImage = MediaServer.server.quickImage( "dbobj.gif|0" );
    }

    public BrowserFileObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserFileObject( String name ) {
        this( name, (BrowserObject)null );
    }

    private void init() {
    }

    public final Image getImage() {
                // obj_type 11, 31 or 22 selects the dbobj icon loaded once in the static block;
                // other values fall through to the image field, which stays null here.
                if( theUADir.obj_type.intValue() == 11 ||
                        theUADir.obj_type.intValue() == 31 ||
                        theUADir.obj_type.intValue() == 22 ) {
                    return theOracleImage;
                }
        return image;
    }

        public final boolean needDBLogin() {

                return false;
        }
    public final boolean isSelectable() {
        return true;
    }

    public final boolean isExpandable() {
        return false;
    }

    public final void debug() {
    }
}
