package cai.arcserve.backend.jobscript;

import java.util.Vector;

/**
 * Class to represent a SYBASE Database node.
 *
 */
public class ASQSybaseNode extends ASQDiskNode {
	/** Sybase node options flag */
	public static final int ASDDO_B_LOGICAL=256;
	/** Sybase node options flag */
	public static final int ASDDO_R_DRYRUN=512 ;
	/** Sybase node options flag */
	public static final int ASDDO_R_COPYOVER=1024 ;
	/** Sybase node options flag */
	public static final int ASDDO_R_MERGE=2048 ;
	/** Sybase node options flag */
	public static final int ASDDO_R_DUMP=256 ;
	/** Sybase node options flag */
	public static final int ASDDO_R_DUMPSYBASE=512;

	/**
	 * The three lists are created in the constructor, so they are never null for a constructed
	 * node.
	 */
	Vector _fileList;
	Vector _databaseList;
	Vector _tableList;
	/**
	 * Some option flags share values: ASDDO_R_DUMP equals ASDDO_B_LOGICAL (256), and
	 * ASDDO_R_DUMPSYBASE equals ASDDO_R_DRYRUN (512). The stored value alone cannot tell these
	 * pairs apart.
	 */
	int _options=0;
	/**
	 * Stored as given, and null until setEncryptKey is called.
	 */
	String _encryptKey;
	String _dumpFile;

	/**
	 * Constructor of ASQSybaseNode class.
	 * @param nodeName string represents the node name.
	 */
	public ASQSybaseNode(String nodeName) {
		super(nodeName);
		_fileList = new Vector();
		_databaseList = new Vector();
		_tableList = new Vector();
		// Set after super, so this node OS stands whatever the superclass constructor set.
		setNodeOS(ASQNode.QJNOST_UNIX);
	}
	/**
	 * To get the node type of the ASQSybaseNode.
	 * @return the node type of a Sybase database node.
	 */
	public final int getNodeType() { return ASQNode.QJNT_SYBASE; }
	/**
	 * To set the encrypt key needed to decrypt the data in Sybase node.
	 * @param encryptKey the encrypt key for Sybase node.
	 */
	public final void setEncryptKey(String encryptKey) {  _encryptKey = encryptKey;	}
	/**
	 * To get the encrypt key.
	 * @return the encrypt key
	 */
	public final String getEncryptKey() { return _encryptKey; }
	/**
	 *To set the Sybase options.
	 * @param options the Sybase options
	 */
	public final void setSybaseOptions(int options) { _options = options; }
	/**
	 * To get the Sybase options.
	 * @return the Sybase options
	 */
	public final int getSybaseOptions() { return _options; }

	/**
	 * To set the name of the stored dump file.
	 * @param dumpFile
	 */
	public final void setDumpFile(String dumpFile) { _dumpFile = dumpFile; }
	/**
	 * To get the name of the stored dump file.
	 * @return
	 */
	public final String getDumpFile() { return _dumpFile; }
	
}
