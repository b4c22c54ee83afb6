/*
 * Browser leaf node for a single piece of media in a device group. The caller supplies a media
 * record and its group record through setLWMedia and setLWGroup. setObjInfo then fills the
 * inherited InfoData once with the media name and, when both records are present, its ID, sequence
 * number, device ID, serial number and status. Every instance shows the same icon and cannot be
 * expanded.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDeviceTapeObject extends BrowserDestInfoObject {

    static {
    Debug.out( 999, "BrowserDeviceTapeObject: static initialize" );
    }

    private static Image image = MediaServer.server.quickImage( "dmmedia1.gif|0" );

    ASMS_JLW_Media_Info theLWMedia;
    ASMS_JLW_Group_Info theLWGroup;
    /**
     * Guards setObjInfo: once true, later calls return without appending duplicate lines.
     */
    boolean isSetInfo = false;

    public BrowserDeviceTapeObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserDeviceTapeObject( String name ) {
        this( name, (BrowserObject)null );
    }

    private void init() {
    }

    public final Image getImage() {
        return image;
    }

    public final void setLWMedia( ASMS_JLW_Media_Info theLWMedia ) {
        this.theLWMedia = theLWMedia;
    }

    public final void setLWGroup( ASMS_JLW_Group_Info theLWGroup ) {
        this.theLWGroup = theLWGroup;
    }

    public final ASMS_JLW_Media_Info getLWMedia() {
        return theLWMedia;
    }

    public final boolean isSelectable() {
        return true;
    }

    public final boolean isExpandable() {
        return false;
    }

    public final void setObjInfo() {

        if( isSetInfo ) {
            return;
        }

        // The buffer from theBackupData is cleared before each line and copied out with toString,
        // so lines do not run into each other.
        StringBuffer theStringBuffer = theBackupData.theStringBuffer;

        // The flag is set before the early return below, so an object whose records are assigned
        // only after the first call keeps just its name line.
        isSetInfo = true;
        theStringBuffer.setLength( 0 );
        theStringBuffer.append( StringSet.getString( "Media.Name|" ) );
        theStringBuffer.append( getName() );
        theInfoData.addElement( theStringBuffer.toString() );

        // The name line needs no record; every later line needs both the media and the group
        // record.
        if( theLWMedia == null || theLWGroup == null ) {
            return;
        }

        theStringBuffer.setLength( 0 );
        theStringBuffer.append( StringSet.getString( "Media.ID|" ) );
        // The media ID is rendered by CheyUtil.toHexString from the integer value of randomID_,
        // with the arguments 4 and true.
        theStringBuffer.append( CheyUtil.toHexString( theLWMedia.randomID_.intValue(), 4, true ) );
        theInfoData.addElement( theStringBuffer.toString() );

        theStringBuffer.setLength( 0 );
        theStringBuffer.append( StringSet.getString( "Sequence.No|" ) );
        theStringBuffer.append( theLWMedia.sequence_ );
        theInfoData.addElement( theStringBuffer.toString() );

        theStringBuffer.setLength( 0 );
        theStringBuffer.append( StringSet.getString( "Device.ID|" ) );
        theStringBuffer.append( theLWMedia.deviceID_ );
        theInfoData.addElement( theStringBuffer.toString() );

        theStringBuffer.setLength( 0 );
        theStringBuffer.append( StringSet.getString( "Serial.No|" ) );
        theStringBuffer.append( theLWMedia.serialNo_ );
        theInfoData.addElement( theStringBuffer.toString() );

        // An empty status string from ASMSUtil.getMediaStatus means no status line is added.
        String theMediaStatus = ASMSUtil.getMediaStatus( theLWGroup, theLWMedia );

        if( !theMediaStatus.equals( "" ) ) {
            theStringBuffer.setLength( 0 );
            theStringBuffer.append( StringSet.getString( "Media.Status|" ) );
            theStringBuffer.append( theMediaStatus );
            theInfoData.addElement( theStringBuffer.toString() );
        }

    }

        public final void debug() {
    }
}
