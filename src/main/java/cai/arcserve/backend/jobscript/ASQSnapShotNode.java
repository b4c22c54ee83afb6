package cai.arcserve.backend.jobscript;

/**
 * Snapshot node class that takes backup snapshot of disks.
 * This is usually the same as the disk node, so it is a subclass of disk node
 *
 */
public class ASQSnapShotNode extends ASQDiskNode {
	/** Default snapshot Options */
	public static final int ASDDO_SNAP_DEFAULT=0;
	/** Snapshot node options mask */
	public static final int ASDDO_SNAP_MASK=768;
	/** Snapshot on */
	public static final int ASDDO_SNAP_ON=256;
	/** Snapshot off */
	public static final int ASDDO_SNAP_OFF=512;
	/** the mask of file backup mode */
	public static final int ASDDO_SNAP_MODE_MASK=3*1024;
	/** backup mode: file system-snapshot clone backup mode */
	public static final int ASDDO_SNAP_MODE_FILESYSTEM=1*1024;
	/** backup mode: directory-snapshot clone backup mode */
	public static final int ASDDO_SNAP_MODE_DIR=2*1024;
	/** backup mode: file-snapshot clone backup mode */
	public static final int ASDDO_SNAP_MODE_FILE=3*1024;
	/** backup format: Cheyenne */
	public static final int ASDDO_B_CHEYENNE=16777216;
	/** backup format: tar */
	public static final int ASDDO_B_TAR=33554432;
	/** backup format: cpio */
	public static final int ASDDO_B_CPIO=67108864;

	/** Snapshot options */
	int _options=0;

	/**
	 * Constructor of the class ASQSnapShotNode
	 * @param nodeName: the name of node
	 */
	public ASQSnapShotNode(String nodeName) {
		super(nodeName);
		// This runs after ASQDiskNode's constructor, so this node OS is the one that stands. The
		// snapshot options start at 0 (ASDDO_SNAP_DEFAULT). ASDDO_SNAP_MODE_FILE equals the whole
		// ASDDO_SNAP_MODE_MASK (3072), so test a mode with (options & ASDDO_SNAP_MODE_MASK) ==
		// mode, not with a nonzero result.
		setNodeOS(ASQNode.QJNOST_UNIX);
	}

	/**
	 * To get the node type of the current node.
	 * @return the node type of a snapshot node
	 */
	public final int getNodeType() { return ASQNode.QJNT_SNAPSHOT; }
	/**
	 * To set the Snapshot options.
	 * @param options the Snapshot options
	 */
	public void setSnapShotOptions(int options) {  _options = options; }
	/**
	 * To get  the Snapshot options.
	 * @return options the Snapshot options
	 */
	public int getSnapShotOptions() { return _options; }

}
