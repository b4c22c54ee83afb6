/*
 * Base type for every node in the backup browser tree. Each node holds a display name, a parent
 * link (null for a root), a tree level and the shared BackupData. Subclasses supply the icon, the
 * card name, whether the node can be selected or expanded, and the info rows that setObjInfo
 * builds. The int constants tag agent, node and host kinds, and the string constants name the
 * detail cards that subclasses return from getCard.
 */
package cai.arcserve.backup;

import java.awt.Image;

public abstract class BrowserObject {
	//
	// agent type
	//
	static final int		UNIX_AGENT = 0x01;
	/**
	 * Agent codes run from 0x01 to 0x0c and node codes start at 0x64, so a value from one set
	 * never equals one from the other.
	 */
	static final int		WIN_AGENT = 0x02;
	static final int		WIN95_AGENT = 0x03;
	static final int		WINNT_AGENT = 0x04;
	static final int		MAC_AGENT = 0x05;
	static final int		OS2_AGENT = 0x06;
	static final int		NW_AGENT = 0x07;
	static final int		SYBASE_AGENT = 0x08;
	static final int		ORACLE_AGENT = 0x09;
	static final int		INFORMIX_AGENT = 0x0a;
	static final int		NOTES_AGENT = 0x0b;
	static final int		WEB_AGENT = 0x0c;

	//
	// node type
	//
	static final int		FILE_SYSTEM = 0x64;
	static final int		VOLUME = 0x65;
	static final int		DIRECTORY = 0x66;
	static final int		FILE = 0x67;
	static final int		NT_REGISTRY = 0x68;
	static final int		STACKFS = 0x69;
	static final int		NOTES_MAILBOX = 0x6A;
	static final int		SYBASE_DATABASE = 0xc8;
	static final int		SYBASE_TABLE = 0xc9;
	static final int		ORACLE_DATABASE = 0xca;
	static final int		ORACLE_TABLESPACE = 0xcb;
	static final int		ORACLE_DATAFILES = 0xcc;
	static final int		INFORMIX_LOGS = 0xcd;
	static final int		INFORMIX_DBSPACE = 0xce;
	static final int		INFORMIX_BLOBSPACE = 0xcf;
	static final int		NDS_HOST = 0x12c;
	static final int		NDS_TREE = 0x12d;
	static final int		NDS_LEAF = 0x12e;
	static final int		DEVICE_GROUP = 0x190;
	static final int		DEVICE_TAPE = 0x191;
	
	/**
	 * Card names; getCard implementations return one of these, and the card panels keep their own
	 * copy in theCardString.
	 */
	public static  final String CARD_SOURCE_INFO = "SourceInfo";
	public static  final String CARD_HOST = "Host";
	public static  final String CARD_VOLUME = "Volume";
	public static  final String CARD_ORACLE = "Oracle";
	public static  final String CARD_WS = "WS";
	public static  final String CARD_DEST_INFO = "DestInfo";
	
	/**
	 * Source-side cards, five names in this order; the destination side has only CARD_DEST_INFO.
	 */
	public static final String theSourceCard[] = {CARD_WS, CARD_SOURCE_INFO,
		CARD_HOST, CARD_VOLUME, CARD_ORACLE};
	public static final String theDestCard[] = {CARD_DEST_INFO};

	/**
	 * Host kinds start at 1, so 0 is free: BrowserUADirObject.setObjInfo treats a host type of 0
	 * as not yet set.
	 */
	public static final int HOST_MAC = 1;
	public static final int HOST_NETWARE = 2;
	public static final int HOST_OS2 = 3;
	public static final int HOST_UNIX = 4;
	public static final int HOST_WIN3X = 5;
	public static final int HOST_WIN95 = 6;
	public static final int HOST_WINNT = 7;

	public Image image;
	public String name;

	/**
	 * Not set by the constructors; setObjInfo implementations read theBackupData.theStringBuffer,
	 * so setBackupData must run before setObjInfo.
	 */
	public BackupData theBackupData;
	private BrowserObject parent;
	/**
	 * Not touched by the constructors, so it stays 0 until setLevel is called.
	 */
	private int level;
	
	/**
	 * Stores the name and parent through the public setters; level and theBackupData keep their
	 * defaults.
	 */
	public BrowserObject(String name, BrowserObject parent) {
		init(name, parent);
	}

	/**
	 * Builds a root node whose parent is null.
	 */
	public BrowserObject(String name) {
		this(name, null);
	}

	private void init(String name, BrowserObject parent) {
		setName(name);
		setParent(parent);
	}

	public final BrowserObject getParent() {
		return parent;
	}
	
	public final void setParent(BrowserObject parent) {
		this.parent = parent;
	}
	
	public final void setBackupData(BackupData theBackupData) {
		this.theBackupData = theBackupData;
	}
	
	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
	
	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getLevel() {
		return level;
	}
	
	/**
	 * Fills the subclass's info data from its own fields; the shown subclasses guard with a flag
	 * so the rows are added only once.
	 */
	public abstract void setObjInfo();
	
	public abstract Image getImage();
	
	public abstract String getCard();
	
	public abstract boolean isSelectable();
	
	public abstract boolean isExpandable();
	
	public abstract void debug();
}
