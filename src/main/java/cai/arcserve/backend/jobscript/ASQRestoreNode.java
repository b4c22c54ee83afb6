package cai.arcserve.backend.jobscript;

/**
 * Class to represent the destination node of restore job.
 *
 */
public class ASQRestoreNode extends ASQNode {

	/**
	 * Package-private. Both are null when the one-argument constructor is used, until their
	 * setters are called.
	 */
	String _diskName, _destDir;
	/**
	 * Stays 0 until setActualNodeType is called, even though both constructors already set the
	 * node OS.
	 */
	private int _actualNodeType;

	/**
	 * Constructor function of class ASQRestoreNode.
	 * @param nodeName: the name of node
	 */
	public ASQRestoreNode(String nodeName) {
		super(nodeName);
		// Default node OS, which is also the value setActualNodeType falls back to for unlisted
		// types.
		setNodeOS(ASQNode.QJNOST_UNIX);
	}
	/**
	 * Constructor function of class ASQRestoreNode.
	 * @param nodeName: the name of node
	 * @param diskName: the name of the volume disk that will be restored
	 * @param destDir: the name of the restore destination
	 */
	public ASQRestoreNode(String nodeName, String diskName, String destDir) {
		super(nodeName);
		_diskName = diskName;
		_destDir = destDir;
		setNodeOS(ASQNode.QJNOST_UNIX);

	}
	/**
	 * To get the node type of current destination node.
	 * @return the node type of a restore destination node.
	 */
	public int getNodeType() { return ASQNode.QJNT_RESTORE; }

	/**
	 * To set the actual type of the restore destination node; the node OS follows from it.
	 * @param actualNodeType: the actual node type
	 */
	public void setActualNodeType(int actualNodeType) {
		// Each call derives the node OS again from the type, replacing any node OS set earlier.
		_actualNodeType = actualNodeType;

		switch (_actualNodeType) {

			// Several types share an OS: the NetWare agent and NDS give NetWare DS, and the Win95 and
			// Windows agents give Windows. Any type not listed, including 0, gives Unix.
			case ASQNode.QJNT_WSMAC:				setNodeOS(ASQNode.QJNOST_MAC);	break;
			case ASQNode.QJNT_NWAGENT:
			case ASQNode.QJNT_NDS:
								setNodeOS(ASQNode.QJNOST_NETWARE_DS);	break;
			case ASQNode.QJNT_NTAGENT:				setNodeOS(ASQNode.QJNOST_NT);	break;
			case ASQNode.QJNT_OS2AGENT:			setNodeOS(ASQNode.QJNOST_OS2);	break;
			case ASQNode.QJNT_WIN95AGENT:
			case ASQNode.QJNT_WINAGENT:			setNodeOS(ASQNode.QJNOST_WINDOWS);	break;
			default:			setNodeOS(ASQNode.QJNOST_UNIX);	break;
		}
	}

	public final int getActualNodeType() {	return _actualNodeType;	}
	/**
	 * To set the name of the volume disk that will be restored.
	 * @param diskName The name of volume disk that will be restored.
	 */
	public final void setDiskName(String diskName) { _diskName = diskName; }
	/**
	 * To get the name of the volume disk that will be restored.
	 * @return The name of volume disk that will be restored.
	 */
	public final String getDiskName() { return _diskName; }
	/**
	 * To set the name of the restore destination.
	 * @param destDir The name of the restore destination.
	 */
	public final void setDestinationDir(String destDir) { _destDir = destDir; }
	/**
	 * To get the name of the restore destination.
	 * @return The name of the restore destination.
	 */
	public final String getDestinationDir() { return _destDir; }
}
