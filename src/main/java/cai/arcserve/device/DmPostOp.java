package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;

import java.util.Enumeration;
import java.util.Vector;

/**
*	The second step for the job, to close the shared dev to leave the
* changer within the same host.<br>
*	If all pools, we'll loop through all slots and move them into pools.
*/
public class DmPostOp implements Runnable {
	static public final int MOVE_TO_MEDIAPOOL = 1;
	static public final int MOVE_TO_ALL_MEDIAPOOLS = 2;
	static public final int CLOSE_DEVICE = 3;

	int op;
	Vector parm;
	DmView view;
	OperationManager opMan;
	String hostname; //For mapping the job so that we can kill it at any time.

	public DmPostOp(DmView view, int op, Vector parm, String hostname) {
		this.view = view;
		this.op = op;
		this.parm = parm;
		this.hostname = hostname;
		opMan = null; //Have to set it when available.
	}

	//During position operation, we have to closeAllDevice and also
	//wait the job finished.
	public DmPostOp(Vector parm, String hostname) {
		this.parm = parm;
		this.op = CLOSE_DEVICE;
		this.hostname = hostname;
	}

	public void setOpMan(OperationManager opMan) {
		this.opMan = opMan;
	}

	public void addParam(Object o) {
		if (parm != null)
			parm.addElement(o);
	}

	/**
	 * A null serial returns before any database is opened. An empty pool name opens and then
	 * closes it.
	 */
	public void moveToMediaPool(String serial,
								String mediaPoolName,
								Media   media) {
		ASDB_Media mediaObject = null;
		if (serial == null) return;

		ASDB_Database db;
		// view must be a DmPhysicalView or a DmLogicalView; any other type fails the cast.
		if (view instanceof DmPhysicalView)
			db = ((DmPhysicalView)view).dmPhysicalQuery.openDB2(hostname);
		else
			db = ((DmLogicalView)view).dmLogicalQuery.openDB2(hostname);
		if (db == null) return;			//No database, oh no!

		if (mediaPoolName == null || mediaPoolName.length() == 0) {
			closeDB2(db);
			return;
		}

		if (view instanceof DmPhysicalView)
			mediaObject = ((DmPhysicalView)view).dmPhysicalQuery.getDB2Media(serial, hostname, db);
		else
			mediaObject = ((DmLogicalView)view).dmLogicalQuery.getDB2Media(serial, hostname, db);

		if (mediaObject != null) {
			// Set only when the record exists, and before the move, so it stays set even if the
			// move throws.
			media.serialNo = serial;
			try {
				try {
					mediaObject.moveToScratchSet(mediaPoolName);
				} finally {
					mediaObject.destructor();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		closeDB2(db);
	}

	/**
	 * One database connection serves all slots. Slots without a pool are skipped, and a failure on
	 * one slot is logged while the loop continues.
	 */
	public void moveToAllMediaPools(Vector slotList) {
		ASDB_Database db;
		if (view instanceof DmPhysicalView)
			db = ((DmPhysicalView)view).dmPhysicalQuery.openDB2(hostname);
		else
			db = ((DmLogicalView)view).dmLogicalQuery.openDB2(hostname);
		if (db == null) return;			//No database, oh no!

		for (int i = 0; i < slotList.size(); i++) {
			Slot slot = (Slot)slotList.elementAt(i);
			Media media = slot.media;
			String mediaPoolName = slot.mediaPoolName;

			if (mediaPoolName == null || mediaPoolName.length() == 0)
				continue;

			ASDB_Media mediaObject = null;
			if (view instanceof DmPhysicalView)
				mediaObject = ((DmPhysicalView)view).dmPhysicalQuery.getDB2Media(slot.serialNo, hostname, db);
			else
				mediaObject = ((DmLogicalView)view).dmLogicalQuery.getDB2Media(slot.serialNo, hostname, db);

			if (mediaObject != null) {
				media.serialNo = slot.serialNo;
				try {
					try {
						mediaObject.moveToScratchSet(mediaPoolName);
					} finally {
						mediaObject.destructor();
						mediaObject = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		closeDB2(db);
	}

	/**
	 * Accepts null.
	 */
	public void closeDB2(ASDB_Database db) {
		try {
			if (db != null) db.destructor();
		} catch (Exception e) { e.printStackTrace(); }
	}

	public void run() {

		String serial;
		String mediaPoolName;
		Media media;
		Vector slotList;

		switch(op) {
		case MOVE_TO_MEDIAPOOL:
			serial = (String)parm.elementAt(0);
			mediaPoolName = (String)parm.elementAt(1);
			media = (Media)parm.elementAt(2);
			// The optional device is closed before the pool move. A close failure does not stop
			// the move.
			if (parm.size() > 3) {
				ASMS_SCSI_Tape_Device dev = (ASMS_SCSI_Tape_Device)parm.elementAt(3);	//Close the device for re-check.
				try {
					dev.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			moveToMediaPool(serial, mediaPoolName, media);
			break;
		case MOVE_TO_ALL_MEDIAPOOLS:
			slotList = (Vector)parm.elementAt(0);
			moveToAllMediaPools(slotList);
			break;
		case CLOSE_DEVICE:
			// Each device is closed independently; one failure does not stop the rest.
			for (Enumeration e = parm.elements() ; e.hasMoreElements() ;) {
				try {
					ASMS_SCSI_Tape_Device device = (ASMS_SCSI_Tape_Device)e.nextElement();
					device.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;
		default:
			break;
		}

		//We finished the operation, then unregister the pair so that
		//changing to another host can destroy the device is not busy.
		if (opMan != null) opMan.unregisterAllJobHandles(hostname);
	}

}
