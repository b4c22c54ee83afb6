/*
 * Turns device commands from the user interface into DmNonBlockOp operations. Each public wrapper
 * first checks that a target was selected and then calls a matching _t method. The _t method packs
 * the arguments into a Vector, hands them to a new DmNonBlockOp with a numeric operation code, and
 * calls start(). The two format paths also attach a DmPostOp built with the host from
 * getSessionHost(), which subclasses supply. The _t methods report their own exceptions through
 * DmPhysicalQuery.busyRequest and a stack trace and never rethrow them. As a result, every wrapper
 * except eraseMedia returns -1 only when no target is given.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.util.Debug;

public abstract class DmView {
    /**
     * Supplies the host for each DmPostOp; only formatChangerMedia_t and formatMedia_t call it.
     */
    public abstract String getSessionHost();

    /**
     * Queues operation 14 with the source at index 0 and the destination at index 1. No names
     * travel with the values, so only their position in the Vector tells the two roles apart.
     */
    public void copy_t(Device src, Device dst)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(src);
			v.addElement(dst);
			op.setOp(this, 14, v);
			op.start();
    	}
    	catch(Exception e){
            // Any exception from building or starting the operation stops here and is not passed
            // back, so the caller gets no signal of it.
            DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    public void retension_t(Device lw)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			op.setOp(this, 4, v);
			op.start();
    	}
    	catch(Exception e){
            DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    /**
     * Returns -1 without queuing anything when o is null or not a Device, and 0 otherwise. Because
     * retension_t catches its own exceptions, 0 says only that retension_t returned, not how the
     * retension went.
     */
    public int retension(Object o)
    {
        if( o == null || !(o instanceof Device) ) {
	    Debug.out(Debug.DEVICE, "Device is not selected");
            return -1;
        }
        try {
                retension_t((Device)o);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    /**
     * Queues operation 3 with the device as its only argument.
     */
    public void eject_t(Device lw)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			op.setOp(this, 3, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    /**
     * Follows the same contract as retension: -1 for a missing or non-Device selection, otherwise
     * 0 once eject_t returns.
     */
    public int eject(Object o)
    {
        if( o == null || !(o instanceof Device) ) {
	    Debug.out(Debug.DEVICE, "Device is not selected");
            return -1;
        }
        try {
                eject_t((Device)o);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    public void setCompression_t(Device lw, int comp)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			// The compression value is boxed because a Vector holds only objects; it sits at index
			// 1, after the device.
			v.addElement(new Integer(comp));
			op.setOp(this, 100, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    public int setCompression(Object o, int comp)
    {
        if( o == null || !(o instanceof Device) ) {
	    Debug.out(Debug.DEVICE, "Device is not selected");
            return -1;
        }
        try {
                setCompression_t((Device)o, comp);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    /**
     * _load picks operation 7 for load and 8 for unload; both receive the same layout of changer,
     * type, device and group id.
     */
    public void loadUnloadMedia_t(Changer lw, int type, boolean _load, Device device, String idGroup)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			v.addElement(new Integer(type));
			v.addElement(device);
			v.addElement(idGroup);
			op.setOp(this, _load ? 7 : 8, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    public void mountDismount_t(Changer lw, int slotNo, int slots, boolean _mount, boolean _ejectOrForceFlag, String idGroup)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			v.addElement(new Integer(slotNo));
			v.addElement(new Integer(slots));
			// The boolean is sent as an Integer because the Vector holds objects; it sits at index
			// 3, between the slot count and the group id.
			v.addElement(new Integer(_ejectOrForceFlag ? 1 : 0));//0: false, 1: true
			v.addElement(idGroup);
			// _mount picks operation 11 for mount and 12 for dismount.
			op.setOp(this, _mount ? 11 : 12, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    public void importExportMedia_t(Changer lw, ASMS_IE_Media_List mlist, boolean _import, String idGroup )
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			v.addElement(mlist);
			v.addElement(idGroup);
			// _import picks operation 9 for import and 10 for export, with the same changer, media
			// list and group id layout.
			op.setOp(this, _import ? 9 : 10, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    /**
     * Runs operation 5 with a post-operation of code 2 that carries only the pool slot list. The
     * format arguments go into a separate Vector.
     */
    public void formatChangerMedia_t(Changer lw, ASMS_Format_Media_List mlist, String idGroup, java.util.Vector mPoolSlotList )
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector parm = new java.util.Vector();
			parm.addElement(mPoolSlotList);
			// The post-operation is attached before start(), so it is already set on the operation
			// when start() runs.
			op.setPostOp(new DmPostOp(this, 2, parm, getSessionHost()));

			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			v.addElement(mlist);
			v.addElement(idGroup);
			op.setOp(this, 5, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    /**
     * Queues operation 6 with the same changer, media list and group id layout as the format path,
     * but with no post-operation.
     */
    public void eraseChangerMedia_t(Changer lw, ASMS_Erase_Media_List mlist, String idGroup )
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			v.addElement(mlist);
			v.addElement(idGroup);
			op.setOp(this, 6, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    public void clean_t(Changer lw, Integer slotNo, Device device, String idGroup)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			// slotNo goes in as the caller's Integer object, so a null slot number reaches the
			// operation unchanged.
			v.addElement(slotNo);
			v.addElement(device);
			v.addElement(idGroup);
			op.setOp(this, 13, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }
    public void eraseMedia_t(Device lw, int mode)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector v = new java.util.Vector();
			v.addElement(lw);
			v.addElement(new Integer(mode));
			// Operation 2 receives the device and then the boxed erase mode.
			op.setOp(this, 2, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    /**
     * Changer-typed wrappers check only for null, because the parameter type already rules out
     * other classes; device and idGroup are passed on even when null.
     */
    public int loadUnloadMedia(Changer dev, int type, boolean _load, Device device, String idGroup)
    {
        if( dev == null )
        {
			Debug.out(Debug.DEVICE, "Changer is not selected");
            return -1;
        }
        try {
                loadUnloadMedia_t(dev, type, _load, device, idGroup);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    public int mountDismount(Changer dev, int slotNo, int slots, boolean _mount, boolean _ejectOrForceFlag, String idGroup)
    {
        if( dev == null )
        {
			Debug.out(Debug.DEVICE, "Changer is not selected");
            return -1;
        }
        try {
                mountDismount_t(dev, slotNo, slots, _mount, _ejectOrForceFlag, idGroup);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    public int importExportMedia(Changer dev, ASMS_IE_Media_List mList, boolean _import, String idGroup )
    {
        if( dev == null )
        {
			Debug.out(Debug.DEVICE, "Changer is not selected");
            return -1;
        }
        try {
                importExportMedia_t(dev, mList, _import, idGroup);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    public int eraseChangerMedia(Changer dev, ASMS_Erase_Media_List mList, String idGroup )
    {
        if( dev == null )
        {
			Debug.out(Debug.DEVICE, "Changer is not selected");
            return -1;
        }
        try {
                eraseChangerMedia_t(dev, mList, idGroup);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    public int clean(Changer dev, Integer slotNo, Device device, String idGroup)
    {
        if( dev == null )
        {
			Debug.out(Debug.DEVICE, "Changer is not selected");
            return -1;
        }
        try {
                clean_t(dev, slotNo, device, idGroup);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    public int eraseMedia(Object o, int mode)
    {
        if( o == null || !(o instanceof Device) ) {
			Debug.out(Debug.DEVICE, "Device is not selected");
            return -1;
        }
        try {
                Device lw = (Device)o;
                // The tape device is fetched before the erase is queued, and its result is
                // discarded. If the fetch throws, the catch below returns -1 and no erase
                // operation is created.
                lw.lw.get_ASMS_SCSI_Tape_Device(lw.job.objectHandler);
                eraseMedia_t((Device)o, mode);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    /**
     * v becomes the pool slot list of the post-operation that formatChangerMedia_t sets up.
     */
    public int formatChangerMedia(Changer dev, ASMS_Format_Media_List mList, String idGroup, java.util.Vector v )
    {
        if( dev == null )
        {
			Debug.out(Debug.DEVICE, "Changer is not selected");
            return -1;
        }
        try {
                formatChangerMedia_t(dev, mList, idGroup, v);
                return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
    }

    /**
     * serialNo goes into both Vectors: format operation 1 gets it with the name and expiry date,
     * and post-operation 1 gets it with the pool name and media info.
     */
    public void formatMedia_t(Device d, String name, java.util.Date expDate, String serialNo, String poolName, Media mInfo)
    {
		try {
			DmNonBlockOp op = new DmNonBlockOp();
			java.util.Vector parm = new java.util.Vector();
			parm.addElement(serialNo);
			parm.addElement(poolName);
			parm.addElement(mInfo);
			op.setPostOp(new DmPostOp(this, 1, parm, getSessionHost()));
			
			java.util.Vector v = new java.util.Vector();
			v.addElement(d);
			v.addElement(name);
			v.addElement(expDate);
			v.addElement(serialNo);
			op.setOp(this, 1, v);
			op.start();
    	}
    	catch(Exception e){
	    	DmPhysicalQuery.busyRequest(e);
	    	e.printStackTrace();
    	}
    }

    /**
     * Returns -1 when o is null or not a Device; otherwise formatMedia_t runs and the result is 0.
     */
    public int formatMedia(Object o, String name, java.util.Date expDate, String serialNo, String poolName, Media mInfo)
    {
		if( o == null || !(o instanceof Device) ) {
			Debug.out(Debug.DEVICE, "Device is not selected");
            return -1;
        }
		try {
			formatMedia_t((Device)o, name, expDate, serialNo, poolName, mInfo);
			return 0;
        }
        catch(Exception e){
                e.printStackTrace();
                return -1;
        }
	}
}
