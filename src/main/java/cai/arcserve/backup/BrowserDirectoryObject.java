/*
 * Selectable, expandable browser node for a directory-like entry held in theUADir of
 * BrowserUADirObject. Its icon depends on the entry's obj_type, and needDBLogin always returns
 * false.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDirectoryObject extends BrowserUADirObject {

    private static Image image = null;
    private static Image theOracleImage = null;

    static {
    Debug.out( 999, "BrowserDirectoryObject: static initialize" );

    theOracleImage = MediaServer.server.quickImage( "dbobj.gif|0" );
    }

    public BrowserDirectoryObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserDirectoryObject( String name ) {
        this( name, (BrowserObject)null );
    }

    private void init() {
    }

    public final Image getImage() {
                // obj_type 11, 31 or 22 gets the dbobj icon loaded in the static block; any other
                // value returns the image field, which this class leaves at null.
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
        return true;
    }

    public final void debug() {
    }
}
