/*
 * Identifies one node of the logical device tree by four id strings: group, changer, device and
 * media. The constructors never leave any of them null. The node type is either derived from which
 * ids are non-empty or set to CONFIG_CHANGER or DEVICE when the node is built from a configuration
 * object. That type drives the label, icon, tree depth and whether the node can be expanded.
 * Equality, hashing and ordering use only the four ids, so nodes from different contexts with
 * equal ids are treated as the same. A static table shares one group count among all nodes with
 * the same group id.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Device;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

public final class LNode {

    static final int GROUP = 1;
    static final int DEVICE = 2;
    static final int MEDIA = 3;
    static final int CHANGER = 4;
    static final int CHANGER_DEVICE = 5;
    static final int CHANGER_MEDIA = 6;
    /**
     * CHANGER_SLOT has the same value 6 as CHANGER_MEDIA, so no comparison can tell the two apart.
     */
    static final int CHANGER_SLOT = 6;
    static final int CHANGER_DEVICE_MEDIA = 7;
    static final int CONFIG_CHANGER = 8;
    static final int GROUP_MEDIA = 9;
    
    String idGroup;
    Group group;
    int groupCount;
    /**
     * -1 means no slot range; nodeString treats a pair with both values up to 0 as unset, and
     * nodeImage checks only for startSlot > 0.
     */
    int startSlot = -1;
    int endSlot = -1;
    int nodeType_;

    PNode pNode;

    String idChanger;
    String idDevice;
    String idMedia;
    Object context;
    /**
     * Static, so the counts outlive any one node and are keyed only by group id; equal group ids
     * in different contexts share one entry.
     */
    static Hashtable groupCountTable = new Hashtable();      

    /**
     * Holds the configuration object behind a virtual node. When it is non-null, nodeString labels
     * the node from its ids or PNode instead of the catalog.
     */
    Object vDevice;

    /**
     * Cached hash value; -1 means it has not been computed yet.
     */
    private int hash = -1;

    /**
     * Null ids become empty strings so getNodeType, equals and compareTo can call methods on them
     * without null checks. The type is computed once here.
     */
    public LNode(Object contextIn, String groupIn, String changerIn, String deviceIn, String mediaIn)
    {
        context = contextIn;
        idGroup = groupIn == null ? "" : groupIn;
        idDevice = deviceIn == null ? "" : deviceIn;
        idChanger = changerIn == null ? "" : changerIn;
        idMedia = mediaIn == null ? "" : mediaIn;
        nodeType_ = getNodeType();     
    }

    public LNode(Object contextIn, String groupIn, Object obj)
    {
        context = contextIn;
        if( obj instanceof ASMS_Config_Changer )
        {
            context = contextIn;
            idGroup = groupIn == null ? "" : groupIn;
            // For example, a changer named Lib at adapter 0, SCSI id 4, lun 0 gets the id "Lib <0,
            // 4, 0>".
            idChanger = ((ASMS_Config_Changer)obj).name + " <" + ((ASMS_Config_Changer)obj).adapter + ", " +  ((ASMS_Config_Changer)obj).scsiid+ ", " +  ((ASMS_Config_Changer)obj).lun +">";
            idDevice = "";
            idMedia = "";
            vDevice = obj;
            nodeType_ = CONFIG_CHANGER;
        }
        else if( obj instanceof ASMS_Config_Device )
        {
            context = contextIn;
            // Matches the device by adapter, SCSI id and lun against existing nodes. On a match,
            // this node takes that node's ids and vDevice stays null, so nodeString later finds
            // the label through the catalog.
            LNode l = DmLogicalView.server(context).getMatchNode( ((ASMS_Config_Device)obj).adapter,
                                                                  ((ASMS_Config_Device)obj).scsiid,
                                                                  ((ASMS_Config_Device)obj).lun );
            if( l != null )
            {
                idGroup = l.idGroup;
                idChanger= l.idChanger;
                idDevice= l.idDevice;
                idMedia = l.idMedia;
                nodeType_ = DEVICE;
            }
            else
            {
                idGroup = groupIn == null ? "" : groupIn;
                idChanger= "";
                idDevice= "New Unknown Device <"
                    + ((ASMS_Config_Device)obj).adapter + ", "
                    +  ((ASMS_Config_Device)obj).scsiid+ ", "
                    +  ((ASMS_Config_Device)obj).lun +">";
                idMedia = "";
                vDevice = obj;
                nodeType_ = DEVICE;
            }
        }
        else
        {
            // Any other object gets placeholder ids and the CONFIG_CHANGER type; obj must be
            // non-null here, because its class name is read.
            context = contextIn;
            idGroup = "<Unknown>";
            idChanger= "<Unknown Object " + this + ": " + obj.getClass().getName() + ">";
            idDevice= "<Unknown>";
            idMedia = "<Unknown>";
            nodeType_ = CONFIG_CHANGER;
        }       
        // Every branch wraps obj in a new PNode, even when the object was not recognised.
        pNode = new PNode(context, obj);
    }

    public LNode(PNode pnodeIn, Object obj)
    {
        // The delegated constructor sees only a changer id, so getNodeType first yields CHANGER;
        // the next line overrides that.
        this(pnodeIn.context, "", pnodeIn.idChanger, "", "");
        nodeType_ = CONFIG_CHANGER;
        pNode = pnodeIn;
        vDevice = obj;
        // Without a configuration object, a substitute ASMS_Config_Changer is filled from the
        // physical Changer's name, flags, address and slot count, with empty device and group
        // lists. If the physical view holds no Changer for the PNode, vDevice stays null.
        if( obj == null )
        {
            //changer might not have attributes
            Object o = DmPhysicalView.server(context).get(pnodeIn);
            if( o != null && o instanceof Changer )
            {
                Changer c = (Changer)o;
                ASMS_Config_Changer changer = new ASMS_Config_Changer();
                changer.devlist = new Vector();
                changer.grouplist = new Vector();
                changer.name = c.lw.name_ ;
                changer.flags = c.lw.flags_ ;
                changer.adapter = c.lw.adapterNo_ ;
                changer.scsiid = c.lw.scsiID_ ;
                changer.lun = c.lw.lun_ ;
                changer.slots = new Integer(c.slots);
                vDevice = changer;
            }
        }
    }
    
    public void setGroupCount(int cnt)
    {
	// Java's remainder keeps the sign, so 40 becomes 7 and -40 becomes -7; the result always lies
	// between -32 and 32.
	cnt %= 33;
        groupCount = cnt;
        groupCountTable.remove( idGroup );
        groupCountTable.put( idGroup,  new Integer( cnt ) );
    }

    public void suggestGroupCount(int cnt)
    {
        // An existing table entry wins over the suggestion. With 5 stored for the group,
        // suggesting 10 sets groupCount to 5 and leaves the table unchanged; with no entry, the
        // suggestion is stored through setGroupCount.
        Object o = groupCountTable.get( idGroup );

        if( o != null )
        {
            cnt  = ((Integer)o).intValue();
	    cnt %= 33;
            groupCount = cnt;
        }
        else
        {
            setGroupCount(cnt);
        }
    }

    public String nodeString()
    {
        if(nodeType() == GROUP)
        {
            // For example, startSlot 3 and endSlot 8 give "G1 <Slots: 3 - 8>". With both at -1,
            // the label is the group id, followed for changer groups by the changer's description,
            // or by " <Changer group>" when no changer is known.
            if( startSlot <= 0 && endSlot <= 0)
            {
                return idGroup + ( (group!= null && group.isChangerGroup() ) ?
                                    (group!=null && group.groupChanger!= null ? " ("
                                     + group.groupChanger.name + " "
                                     + group.groupChanger.vendorID + " " + group.groupChanger.productID +
                                     " <" + group.groupChanger.lw.adapterNo_+
                                     ", " + group.groupChanger.lw.scsiID_ + ", " + group.groupChanger.lw.lun_ + ">)" :
                                     " <Changer group>"
                                    ) :
                                    ""
                                 );
            }
            else
            {
                return( idGroup + " <Slots: " + startSlot + " - " + endSlot+ ">" );
            }     
        }

        // Virtual nodes are labelled from their ids or PNode and never reach the catalog; types
        // other than DEVICE and CONFIG_CHANGER get a placeholder.
        if( vDevice != null )
        {
            switch( nodeType() ) {
            case DEVICE:
                return idDevice;
            case CONFIG_CHANGER:
                if( pNode != null )
                {
                    return pNode != null ? pNode.nodeString() : "<Unknown Changer: " + idChanger + ">";
                }
                else
                {
                    return "<Unknown Changer: " + idChanger + ">";
                }
            default:
		        return "<Unknown Virtual Node>";
            }
        }

        if( nodeType() == CONFIG_CHANGER )
        {
            return pNode != null ? pNode.nodeString() : "<Unknown Changer>";
        }

	    // The remaining nodes are looked up in the panel's catalog using this node as the key,
	    // which relies on hashCode and equals; context must be a DmPanel here.
	    Object o = ((DmPanel)context).logicalViewCatalog.get( this );       
        return nodeString( o );
    }

    /**
     * Builds the label from the class of the catalog entry: a null entry gives an empty string,
     * and an unrecognised class gives toString().
     */
    public String nodeString(Object obj)
    {
        String slotinfo;

        if( obj == null )
        {
            Debug.out(Debug.DEVICE, "LNode nodeString: No such thing in the hash table" );
            return "";
        }
        
        if( obj instanceof Device )
        {
            return ((Device)obj).vendorID + " " + ((Device)obj).productID +  " <" + ((Device)obj).lw.adapterNo_+
                    ", " + ((Device)obj).lw.scsiID_+ ", " + ((Device)obj).lw.lun_ + ">"; 
        }
        else if( obj instanceof Changer )
        {
            return ((Changer)obj).vendorID + " " + ((Changer)obj).productID +  " <" + ((Changer)obj).lw.adapterNo_+
                    ", " + ((Changer)obj).lw.scsiID_+ ", " + ((Changer)obj).lw.lun_ + ">"; 
        }
        else if( obj instanceof Media )
        {
            Media m = (Media)obj;
            // A slot of -1 means the media is not in a slot. For example, slot 4, loaded, name
            // TAPE1 gives "Slot 4 (Loaded):TAPE1". Media with no slot show "<Device Offline>"
            // instead of their name when offline.
            slotinfo = ((Media)obj).slot == -1 ? "" : "Slot " + ((Media)obj).slot +
                                                  (((Media)obj).isLoaded() ? " (Loaded):" : ":");
            if( slotinfo.length() == 0 )
            {
                return m.isOffline() ?
				                "<Device Offline>" :
                                   (((Media)obj).name);
            }
            else
            {
                return slotinfo + (((Media)obj).name);
            }
        }
        Debug.out(Debug.DEVICE, "LNode nodeString can't handle " + obj);
        return this.toString();
    }

    public boolean expandable()
    {
        int typ = nodeType();
        // Media-level types are leaves; because CHANGER_SLOT equals CHANGER_MEDIA, changer media
        // nodes are leaves too.
        if( typ == MEDIA ||  typ == CHANGER_SLOT ||
            typ == CHANGER_DEVICE_MEDIA || typ == GROUP_MEDIA )
        {
            return false;
        }
        return true;
    }

    public final int nodeLevel()
    {
	   return  nodeLevel( 1 );
    }
    
    // Tree depth of this node; mode 1 places group-based nodes one level higher
    public int nodeLevel( int v )
    {
        int typ = nodeType();
        switch( typ )
        {
        case GROUP:
            return ( v == 1 ? 1 : 2 );
        case DEVICE:
        case CHANGER_DEVICE:
            return ( v == 1 ? 2 : 3 );
        case MEDIA:
        case CHANGER_DEVICE_MEDIA:
            return ( v == 1 ? 3 : 4 );
        case CONFIG_CHANGER:
            return 1;
        case GROUP_MEDIA:
            return 2;
        }
        // Types not in the switch, such as CHANGER and CHANGER_MEDIA, land here at level 1 in
        // either mode; CONFIG_CHANGER and GROUP_MEDIA also ignore the mode.
        return 1;
    }

    public final int nodeType()
    {
        return nodeType_;
    }

    private int getNodeType()
    {
        // A media id selects one of four media types by changer and device. For example, changer
        // C, no device and media M give CHANGER_MEDIA, while no changer and no device give
        // GROUP_MEDIA.
        if( idMedia.length() != 0 )
        {
            return idChanger.length() == 0 ? (idDevice.length() == 0 ? GROUP_MEDIA : MEDIA) : (idDevice.length() == 0 ? CHANGER_MEDIA : CHANGER_DEVICE_MEDIA);
        }
        // Without media, a device id takes precedence over a changer id; with all three empty, the
        // node is a group.
        if( idDevice.length() != 0 )
        {
            return (idChanger.length() == 0 ? DEVICE : CHANGER_DEVICE);
        }
        if( idChanger.length() != 0 )
        {
            return CHANGER;
        }

        return GROUP;
    }

    public Image nodeImage()
    {
        switch( nodeType() ) {
        case GROUP:
            // && binds tighter than ||, so the second group icon is used when the group has a
            // changer or startSlot is positive, even if group is null.
            if( group != null && group.groupChanger != null ||  startSlot >0)
            {
                return MediaServer.server.quickImage("dmgrp2.gif|0");
            }
            else
            {
                return MediaServer.server.quickImage("dmgrp.gif|0");
            }

        case DEVICE:
        case CHANGER_DEVICE:
            return MediaServer.server.quickImage("dmtpdev.gif|0");

        case MEDIA:
        case CHANGER_DEVICE_MEDIA:
		return MediaServer.server.quickImage("dmmedia.gif|0");

        case CONFIG_CHANGER:
            return MediaServer.server.quickImage("dmchg.gif|0");
            
        case GROUP_MEDIA:
            return MediaServer.server.quickImage("dmslot.gif|0");
        }  
		// CHANGER, CHANGER_MEDIA and any other unlisted type get this fallback icon.
		return MediaServer.server.quickImage("dm_nodrv.gif");
    }        

    public int hashCode()
    {
        // The key is built once, so the four ids must not change after the node is hashed or table
        // lookups will miss it. A key whose hash is exactly -1 is recomputed on every call.
        if( hash == -1 )
        {
            String key = (idGroup == null ? "" : idGroup) + "|"  +
                         (idDevice == null ? "" : idDevice) + "|" +
                         (idChanger == null ? "" : idChanger) + "|" +
                         (idMedia == null ? "" : idMedia);
            hash = key.hashCode();
        }
        return hash;
    }

    public boolean equals(Object other)
    {
        if(other != null && other instanceof LNode) return equals((LNode) other);
        else return false;
    }

    /**
     * other must be non-null: the Object overload screens out null, but a direct call with a null
     * LNode throws.
     */
    public boolean equals(LNode other)
    {
        return other.idGroup.equals( idGroup )   &&
               other.idDevice.equals( idDevice ) &&
               other.idChanger.equals( idChanger ) &&
               other.idMedia.equals( idMedia );
    }

    /**
     * Orders by group, then device, then changer, then media, the same field order as the hash
     * key.
     */
    public int compareTo(LNode n)
    {
        int result;
        result = idGroup.compareTo( n.idGroup );
        if(result != 0) return result;
        result = idDevice.compareTo( n.idDevice );
        if(result != 0) return result;
        result = idChanger.compareTo( n.idChanger );
        if(result != 0) return result;
        return idMedia.compareTo( n.idMedia );
    }

	/**
	 * Lists the ids as group, changer, device, media, which differs from the order compareTo uses.
	 */
	public String toString()
    {
        return "LNode: (" + idGroup + "," + idChanger + "," + idDevice + "," + idMedia + ")";
    }
}
