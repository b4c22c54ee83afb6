/*
 * Turns a backup server's logical device view into client objects: the storage groups, the media
 * in a group and the devices in a group, and it also reads and writes the device and changer
 * configurations. Most calls use an ASMS_Manager_Job from init(); the group-level calls take the
 * job from the caller and first check that cc is connected and sc is set. Each remote call fills a
 * holder whose Vector of records is copied into Group, Media or Device objects, and each object
 * keeps its source record in lw. Configuration reads are cached per job in devConfigCache and
 * chgConfigCache. Failures go to busyRequest and the debug log and come back as null or -1.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMS_Config_Changer_List;
import cai.arcserve.backend.device.ASMS_Config_List;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_Config_Changer_List;
import cai.arcserve.backend.device.PASMS_Config_List;
import cai.arcserve.backend.device.PASMS_LW_Device_List;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;
import cai.util.Debug;

import java.util.Date;
import java.util.Vector;

/**
 * Uses cc, sc, hostname, init, busyRequest, errString, the two configuration caches and the media
 * id counters, none of which are declared here, so they come from DmPhysicalQuery.
 */
public class DmLogicalQuery extends DmPhysicalQuery {
    public DmLogicalQuery( Object context, ClientComm cc, String sessionHost ) {
        super( context,cc,sessionHost );
    }
    /**
     * Returns null when init gives no job, when enumerate leaves the list null (the logged code is
     * the server's result), or on an exception. An empty list gives a zero-length array. Every
     * Group is built with the same job, so later calls made through a group use this session.
     */
    public Group[] getGroupList( ) {
        ASMS_Manager_Job job = init( );
        if ( job==null ) {
            return null;
        }
        Integer res;
        try {
            PASMS_LW_Group_List pGroupList = new PASMS_LW_Group_List( );
            res = job.enumerate( pGroupList );
            if ( pGroupList.value == null ) {
                Debug.out( Debug.DEVICE, "CMD_API_NOARCGROUPS:" + res.intValue( ) );
                return null;
            }
            Group[] gl = new Group[ pGroupList.value.size( ) ];
            for ( int i = 0; i < pGroupList.value.size( ); i++ ) {
                ASMS_JLW_Group_Info group = (ASMS_JLW_Group_Info)pGroupList.value.elementAt( i );
                gl[ i ] = new Group( job );
                gl[ i ].name = group.groupname_;
                gl[ i ].lw = group;
            }
            return gl;
        } catch (Exception re) {
            busyRequest(re);
            Debug.out( Debug.DEVICE, "Error in get Group List: " );
            re.printStackTrace( );
            return null;
        }
    }
    /**
     * Resolves the record to a live ASMS_Group through the job's objectHandler, then hands off to
     * the single-argument form. It returns null when not connected, when resolving throws, or when
     * the group comes back null.
     */
    public Media[ ] getGroupMediaList( ASMS_Manager_Job job, ASMS_JLW_Group_Info lwGroup ) {
        if ( !cc.isConnected( ) || sc==null ) { // communication failed
            Debug.out( Debug.DEVICE, "Communication Failed" );
            return null;
        }
        ASMS_Group group;
        try {
            group = lwGroup.get_ASMS_Group( job.objectHandler );
        } catch( Exception e ) {
            busyRequest( e );
            e.printStackTrace( );
            return null;
        }
        if ( group != null ) {
            return this.getGroupMediaList( group );
        } else {
            return null;
        }
    }
    /**
     * A null or empty list gives null, not an empty array. A null record leaves its array slot
     * null, so callers must skip null entries.
     */
    public Media[ ] getGroupMediaList( ASMS_Group group ) {
        if ( !cc.isConnected( ) || sc==null ) { // communication failed
            Debug.out( Debug.DEVICE, "Communication Failed" );
            return null;
        }
        PASMS_LW_Media_List mlist = new PASMS_LW_Media_List( );
        try {
            group.enumerate( mlist, ZERO );
            if ( mlist.value == null || mlist.value.size( )<=0 ) { // no media returned
                return null;
            }
            Media[ ] mediaList = new Media[ mlist.value.size( ) ];
            for ( int i=0; i<mlist.value.size( ); i++ ) {
                ASMS_JLW_Media_Info lw_media = (ASMS_JLW_Media_Info)mlist.value.elementAt( i );
                if ( lw_media != null ) {
                    Media media = new Media( );
                    mediaList[ i ] = media;
                    media.slot = lw_media.slot_;
                    media.name = lw_media.name_.trim( );
                    // A media item with a blank name gets one of three outcomes from its flags:
                    // empty slot, cleaning tape, or blank, unreadable or other tapes; a blank
                    // tape keeps its "blank" id, the others get an "unknown" one. The cleaning
                    // flag wins over the blank name.
                    if ( media.name==null || media.name.length( )==0 ) { // empty slot or special tape
                        if ( (lw_media.flags_.intValue( ) & 0x10000000)==0 ) {    // empty slot
                            media.name = Media.SC_EMPTY_SLOT;
                            media.idMedia = "empty"+ emptyCount++;
                        } else { // special tape
                            // Worked case, flags 0x10000200: the 0x10000000 bit marks a special
                            // tape, and 0x200 names it blank with id "blank" plus the counter. The
                            // cleaning bit is clear and 0x200 is set, so no "unknown" id replaces
                            // it. The counters are not local, so numbering keeps rising across
                            // calls.
                            if ( (lw_media.flags_.intValue( ) & 0x200)!=0 ) { // blank tape
                                media.name = Media.SC_BLANK_TAPE;
                                media.idMedia = "blank"+ blankCount++;
                            }
                            // With flags 0x30000200, the blank branch has already used up a
                            // blankCount number before the cleaning bit overwrites both the name
                            // and the id.
                            if ( (lw_media.flags_.intValue( ) & 0x20000000)!=0 ) { // cleaning media
                                media.name = Media.SC_CLEANING_TAPE;
                                media.idMedia = "clean"+ cleanCount++;
                            } else {
                                // A special tape with none of the blank, cleaning or unreadable
                                // bits keeps its blank name and only gets an "unknown" id.
                                if ( (lw_media.flags_.intValue( ) & 0x40000000)!=0 ) { // unreadable media
                                    media.name = Media.SC_UNREADABLE_MEDIA;
                                }
                                if ( (lw_media.flags_.intValue( ) & 0x200)==0 )
                                    media.idMedia = "unknown"+ unknownCount++;
                            }
                        }
                    } else {
                        // Named media with a zero random ID can't form a real id. Otherwise the id
                        // joins random ID, sequence and slot, so 1234, 1 and slot 5 give
                        // "1234.1.5".
                        if ( lw_media.randomID_.intValue( )==0 ) {
                            media.idMedia = "unknown"+ unknownCount++;
                        } else {
                            media.idMedia = lw_media.randomID_.toString( ) +"."+ lw_media.sequence_ +"."+ media.slot;
                        }
                    }
                    media.seqNo = lw_media.sequence_.toString( );
                    media.id = CheyUtil.toHexString(lw_media.randomID_.intValue( ), 4, true );
                    media.serialNo = lw_media.serialNo_;
                    // formatCodeStrings is indexed only for codes from 0 to length-1. A null code
                    // or one out of range shows the localized "NA" string instead.
                    if ( lw_media.formatCode_!=null && lw_media.formatCode_.intValue( )>=0 &&
                        lw_media.formatCode_.intValue( )<formatCodeStrings.length ) {
                        media.formatCode = formatCodeStrings[ lw_media.formatCode_.intValue( ) ];
                    } else {
                        media.formatCode = TopFrame.stringManager.getString("NA");
                    }
                    media.blockSize = lw_media.blockSize_;
                    media.densityCode = lw_media.densityCode_;
                    media.mediaType = lw_media.mediaType_;
                    // The expiration is held in seconds, and Date wants milliseconds. longValue
                    // makes the product long, so 86400 becomes 86,400,000 ms, one day after the
                    // epoch.
                    media.expiration = new Date( 1000*lw_media.expirationDate_.longValue( ) );
                    media.lw = lw_media;
                } else {
                    Debug.out( Debug.DEVICE, "Null media at list item "+ i );
                }
            }
            return mediaList;
        } catch ( Exception e ) {
            busyRequest( e );
            e.printStackTrace( );
            return null;
        }
    }
    /**
     * Resolves the group record the same way as getGroupMediaList, then passes the job and the
     * live group on.
     */
    public Object[ ] getDeviceList( ASMS_Manager_Job job, ASMS_JLW_Group_Info lwGroup ) {
        if ( !cc.isConnected( ) || sc==null ) { // communication failed
            Debug.out( Debug.DEVICE, "Communication Failed" );
            return null;
        }
        ASMS_Group group;
        try {
            group = lwGroup.get_ASMS_Group( job.objectHandler );
        } catch( Exception e ) {
            busyRequest( e );
            e.printStackTrace( );
            return null;
        }
        if ( group != null ) {
            return this.getDeviceList( job, group );
        } else {
            return null;
        }
    }
    /**
     * Each Device is bound to the given job. Failures while enumerating give null.
     */
    public Object[ ] getDeviceList( ASMS_Manager_Job job, ASMS_Group group ) {
        if ( !cc.isConnected( ) || sc==null ) { // communication failed
            Debug.out( Debug.DEVICE, "Communication Failed" );
            return null;
        }
        PASMS_LW_Device_List pDevList = new PASMS_LW_Device_List( );
        try {
            group.enumerate( pDevList );
        } catch ( Exception e ) {
            busyRequest( e );
            e.printStackTrace( );
            return null;
        }
        // Unlike the media list, an empty device list gives an empty array. Only a null list gives
        // null.
        if ( pDevList.value == null ) {
            return null;
        }
        Object[ ] dl = new Object[ pDevList.value.size( ) ];
        for ( int i=0; i<pDevList.value.size( ); i++ ) {
            ASMS_JLW_Storage_Device_Info lw_device = (ASMS_JLW_Storage_Device_Info)pDevList.value.elementAt( i );
            Device my_device = new Device( job );
            dl[ i ] = my_device;
            // Builds the device key as adapter.scsiID.lun, so adapter 0, SCSI ID 4, LUN 0 gives
            // "0.4.0".
            my_device.idDevice = new StringBuffer( ).append( lw_device.adapterNo_ ).append(".").
                append( lw_device.scsiID_ ).append(".").append( lw_device.lun_ ).toString( );
            my_device.adapterNo = lw_device.adapterNo_;
            my_device.groupID = lw_device.groupName_;
            my_device.lw = lw_device;
            // updateHWInfo runs only after lw, adapterNo and groupID are set and readHW is
            // cleared. Keep new fields it may read above this call.
            my_device.readHW = false;
            my_device.updateHWInfo( );
            my_device.operation = "";
            my_device.SCSICommand = "";
        }
        return dl;
    }
    /**
     * A cache hit returns 0 and puts the cached Vector itself into pconfig.value, with no server
     * call, so changes to that Vector also change the cache entry. A null result is not cached, so
     * the next call asks the server again. The server's code is returned, or -1 for no job, a null
     * code or an exception.
     */
    public int getConfiguration( PASMS_Config_List pconfig ) {
        ASMS_Manager_Job job = init( );
        if ( job == null ) {
            return -1;
        }
        int ret;
        try {
            Vector v = (Vector)devConfigCache.get( job );
            if ( v != null ) {
                pconfig.value = v;
                return 0;
            }
            Integer res = job.getConfiguration( pconfig, ASMSConst.USE_CONFIG_FILE );
            if ( pconfig.value != null ) {
                devConfigCache.put( job, pconfig.value );
            }
            ret = (res!=null)? res.intValue( ) : -1;
        } catch ( Exception e ) {
            busyRequest( e );
            Debug.out( Debug.DEVICE, "Error in get configuration: " );
            e.printStackTrace( );
            ret = -1;
        }
        return ret;
    }
    /**
     * Any nonzero code, including -1 from a null result, opens an error dialog naming the host.
     * devConfigCache is left as it was, so a later getConfiguration for this job still returns the
     * list cached before the change.
     */
    public int setConfiguration( ASMS_Config_List config ) {
        ASMS_Manager_Job job = init( );
        if ( job==null ) {
            return -1;
        }
        int ret;
        try {
            Integer res = job.setConfiguration( config );
            ret = (res!=null)? res.intValue( ) : -1;
            if ( ret!=0 ) {
                new MsgBox( TopFrame.stringManager.getString("Device_Manager") + " ["+ hostname +"]", MsgBox.MsgTypeError, "Device configuration failed: return code-> "+ errString(ret) ).setVisible( true );
            }
        } catch ( Exception e ) {
            busyRequest( e );
            Debug.out( Debug.DEVICE, "Error in set configuration: " );
            e.printStackTrace( );
            ret = -1;
        }
        return ret;
    }
    /**
     * Keeps the old behaviour of showing the busy message on failure.
     */
    public int getConfiguration( PASMS_Config_Changer_List pconfig ) {
        return getConfiguration(pconfig, true);
    }
    /**
     * init is called inside the try, so exceptions from it are caught too. With showBusyMsg false,
     * failures are only logged, so background refreshes stay quiet. Changer lists are cached apart
     * from device lists, in chgConfigCache.
     */
    public int getConfiguration( PASMS_Config_Changer_List pconfig, boolean showBusyMsg ) {
        int ret;
        try {
            ASMS_Manager_Job job = init(showBusyMsg);
            if ( job == null ) {
                return -1;
            }
            Vector v = (Vector)chgConfigCache.get( job );
            if ( v != null ) {
                pconfig.value = v;
                return 0;
            }
            Integer res = job.getConfiguration( pconfig, ASMSConst.USE_CONFIG_FILE );
            if ( pconfig.value != null ) {
                chgConfigCache.put( job, pconfig.value );
            }
            ret = (res!=null)? res.intValue( ) : -1;
        } catch ( Exception e ) {
            if (showBusyMsg){
                busyRequest( e );    
            }
            Debug.out( Debug.DEVICE, "Error in set configuration: " );
            e.printStackTrace( );
            ret = -1;
        }
        return ret;
    }
    /**
     * Works like the device form but reports the failure as a changer error. It does not touch
     * chgConfigCache either.
     */
    public int setConfiguration( ASMS_Config_Changer_List config ) {
        ASMS_Manager_Job job = init( );
        if ( job==null ) {
            return -1;
        }
        int ret;
        try {
            Integer res = job.setConfiguration( config );
            ret = (res!=null)? res.intValue( ) : -1;
            if ( ret!=0 ) {
                new MsgBox( TopFrame.stringManager.getString("Device_Manager") + " ["+ hostname +"]", MsgBox.MsgTypeError, "Changer configuration failed: return code-> "+ errString(ret) ).setVisible( true );
            }
        } catch ( Exception e ) {
            busyRequest( e );
            Debug.out( Debug.DEVICE, "Error in set configuration: " );
            e.printStackTrace( );
            ret = -1;
        }
        return ret;
    }
    /**
     * The single-argument form always passes false to the two-argument recover.
     */
    public void recover( ClientComm cc ) {
        recover( cc, false );
    }
}
