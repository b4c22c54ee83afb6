/*
 * Abstract browser node for a backup host whose details come from a UAHost record set through
 * setUAHost. Each instance owns the InfoData, FilterData, HostSecurityData and NodeOptionData that
 * the host card panels display, and setObjInfo writes the host's descriptive lines into the
 * InfoData once. A record whose platform and agentVersion are both 0 is treated as a host without
 * a running agent: it gets the gray icon, image type 4 and an agent status line instead of system
 * details. Subclasses supply only getHostType.
 */
package cai.arcserve.backup;

import PridaRix.utils.GrayFilter;

import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

public abstract class BrowserHostObject extends BrowserObject {

    public static String theCardString = "Host";

    private static Image image = null;
    private static Image imageDisable = null;

    static {

    image = MediaServer.server.quickImage( "mswrksta.gif|0" );

    // The gray icon is derived once from the normal icon through GrayFilter, and the Canvas serves
    // only to create the image from the filtered producer.
    ImageFilter f = new GrayFilter();
    ImageProducer producer = new FilteredImageSource( image.getSource(), f );
    imageDisable = (new Canvas()).createImage( producer );

    Debug.out( 999, "BrowserHostObject: static initialize" );
    }

    public UAHost theUAHost;
    public InfoData theInfoData;
    public FilterData theFilterData;
    public HostSecurityData theHostSecurityData;
    public NodeOptionData theNodeOptionData;

    public boolean isLogin = false;
    /**
     * Set by the first setObjInfo call that finds a UAHost; later calls add nothing.
     */
    public boolean isSetInfo = false;

    public BrowserHostObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserHostObject( String name ) {
        this( name, (BrowserObject)null );
    }

    private void init() {
        theInfoData = new InfoData();
        theFilterData = new FilterData();
        theHostSecurityData = new HostSecurityData();
        theNodeOptionData = new NodeOptionData();
    }

    public final HostSecurityData getHostSecurityData() {
        return theHostSecurityData;
    }

    public final String getCard() {
        return theCardString;
    }

    public final Image getImage() {
        // getImage and getImageType read theUAHost without a null check, unlike setObjInfo, so
        // setUAHost must come before them.
        if (theUAHost.platform.intValue() == 0 &&
            theUAHost.agentVersion.intValue() == 0) {
            return imageDisable;
        }
    return image;
    }

    public final int getImageType() {
    if (theUAHost.platform.intValue() == 0 &&
            theUAHost.agentVersion.intValue() == 0) {
            // Returns 4 in the same both-zero case that getImage grays, and 0 otherwise.
            return 4;
        }
        return 0;
    }

    public abstract int getHostType();

    public final boolean isSelectable() {
        return true;
    }

    public final boolean isExpandable() {
        return true;
    }

    public final UAHost getUAHost() {
        return theUAHost;
    }

    public final void setUAHost( UAHost theUAHost ) {
        this.theUAHost = theUAHost;
    }

    public final void setObjInfo() {

        // With no record yet, this returns without setting isSetInfo, so a later call after
        // setUAHost still fills the info.
        if( theUAHost == null ) {
            return;
        }

            if( isSetInfo ) {
                return;
            }

            // Reused buffer from theBackupData, cleared before each line and copied out with
            // toString.
            StringBuffer theStringBuffer = theBackupData.theStringBuffer;

            isSetInfo = true;
            theStringBuffer.setLength( 0 );        theStringBuffer.append( StringSet.getString( "Host.Name|" ) );
            theStringBuffer.append( theUAHost.hostName );
            theInfoData.addElement( theStringBuffer.toString() );


        theStringBuffer.setLength( 0 );
        theStringBuffer.append( StringSet.getString( "IP.Address|" ) );
            theStringBuffer.append( theUAHost.ipAddress );
            theInfoData.addElement( theStringBuffer.toString() );

        // Example: platform 0 and agentVersion 0 give three lines (name, IP address and agent
        // status); platform 1 with any agent version gives six, adding system name, release,
        // version and machine.
        if( theUAHost.platform.intValue() == 0 &&
            theUAHost.agentVersion.intValue() == 0 ) {
        theInfoData.addElement( StringSet.getString( "Agent.Status|Not.Running" ) );
        } else {
        theStringBuffer.setLength( 0 );
            theStringBuffer.append( StringSet.getString( "System.Name|" ) );
            theStringBuffer.append( theUAHost.sysName );
            theInfoData.addElement( theStringBuffer.toString() );

        theStringBuffer.setLength( 0 );
            theStringBuffer.append( StringSet.getString( "Release|" ) );
            theStringBuffer.append( theUAHost.release );
            theInfoData.addElement( theStringBuffer.toString() );

        theStringBuffer.setLength( 0 );
            theStringBuffer.append( StringSet.getString( "Version|" ) );
            theStringBuffer.append( theUAHost.version );
            theInfoData.addElement( theStringBuffer.toString() );

        theStringBuffer.setLength( 0 );
            theStringBuffer.append( StringSet.getString( "Machine|" ) );
            theStringBuffer.append( theUAHost.machine );
            theInfoData.addElement( theStringBuffer.toString() );
    }

    }

    public final void debug() {
        Debug.out( 888, "BrowserHostObject::debug() -> hostName = " +
                         theUAHost.hostName );
        Debug.out( 888, "BrowserHostObject::debug() -> hostName = " +
                         theUAHost.hostName );
        Debug.out( 888, "BrowserHostObject::debug() -> sysName = " +
                         theUAHost.sysName );
        Debug.out( 888, "BrowserHostObject::debug() -> release = " +
                         theUAHost.release );
        Debug.out( 888, "BrowserHostObject::debug() -> version = " +
                         theUAHost.version );
        Debug.out( 888, "BrowserHostObject::debug() -> machine = " +
                         theUAHost.machine );
    }
}
