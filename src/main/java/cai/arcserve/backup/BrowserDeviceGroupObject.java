/*
 * Browser node for a device group, built with a numeric group ID and later given a group info
 * record through setLWGroup. getImage picks the library-group icon or the regular icon from that
 * record's flags. setObjInfo turns the record's name and group type into lines of the inherited
 * InfoData, once per object. The record must be set before setObjInfo runs, since that method
 * reads it directly; getImage tolerates its absence by printing a notice and falling back to the
 * regular icon.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceGroupObject extends BrowserDestInfoObject {

    public static final int MAX_GROUP = 32;

    /**
     * Both icons are loaded once when the class initializes and are shared by all instances.
     */
    private static Image theRegularGroupImage =
        MediaServer.server.quickImage( "dmgrp.gif|0" );
    private static Image theChangerGroupImage =
        MediaServer.server.quickImage( "dmgrp2.gif|0" );

    static {
    Debug.out( 999, "BrowserDeviceGroupObject: static initialize" );
    }

    private int theGroupID;
    private ASMS_JLW_Group_Info theLWGroup;
    /**
     * Set by the first setObjInfo call so that later calls return at once instead of appending the
     * same lines again.
     */
    boolean isSetInfo = false;

    public BrowserDeviceGroupObject( String name, int groupID, BrowserObject parent ) {
        super( name, parent );
        theGroupID = groupID;
        init();
    }

    public BrowserDeviceGroupObject( String name, int groupID ) {
        this( name, groupID, (BrowserObject)null );
    }

    private void init() {
    }

    public final Image getImage() {
        if( theLWGroup == null ) {
            System.out.println( "BrowserDeviceGroupObject::getImage() -> You should assign setLWGroup() first" );
            return theRegularGroupImage;
        }
        int theGroupFlag = theLWGroup.flags_;
        // changer (library) group flag
        if( (theGroupFlag & 0x20) != 0 ) {
            return theChangerGroupImage;
        }
        return theRegularGroupImage;
    }

    public final int getGroupID() {
        return theGroupID;
    }

    public final void setLWGroup( ASMS_JLW_Group_Info theLWGroup ) {
        this.theLWGroup = theLWGroup;
    }

    public final ASMS_JLW_Group_Info getLWGroup() {
        return theLWGroup;
    }

    public final boolean isSelectable() {
        return true;
    }

    public final boolean isExpandable() {
        return true;
    }

    public final void setObjInfo() {

        if( isSetInfo ) {
            return;
        }

        // The buffer comes from theBackupData and is reused: it is cleared before each line and
        // copied with toString before the next line reuses it.
        StringBuffer theStringBuffer = theBackupData.theStringBuffer;

        isSetInfo = true;
        theStringBuffer.setLength( 0 );
        theStringBuffer.append( StringSet.getString( "Group.Name|" ) );
        theStringBuffer.append( theLWGroup.groupname_ );
        theInfoData.addElement( theStringBuffer.toString() );

        theStringBuffer.setLength( 0 );
        theStringBuffer.append( StringSet.getString( "Group.Type|" ) );
        // The type line is chosen through ASMSUtil.isChangerGroup rather than through the flag
        // test used in getImage.
        if( ASMSUtil.isChangerGroup( theLWGroup ) ) {
            theStringBuffer.append( StringSet.getString( "Library.Group" ) );
        } else {
            theStringBuffer.append( StringSet.getString( "Regular.Group" ) );
        }
        theInfoData.addElement( theStringBuffer.toString() );

    }

        public final void debug() {
    }
}
