package cai.arcserve.restore;

import java.awt.Image;

/**
 * Node in the restore browser tree. Name, parent, level and theRestoreData are plain settable
 * fields. Subclasses supply the icon, the card name and whether the node can be selected or
 * expanded.
 */
public abstract class BrowserObject {

  //
  // Type codes for the browser objects.
  //
  static final int        UNIX_AGENT      = 1;
  static final int        WIN_AGENT       = 2;
  static final int        WIN95_AGENT     = 3;
  static final int        WINNT_AGENT     = 4;
  static final int        MAC_AGENT       = 5;
  static final int        OS2_AGENT       = 6;
  static final int        NW_AGENT        = 7;
  static final int        SYBASE_AGENT    = 8;
  static final int        ORACLE_AGENT    = 9;
  static final int        INFORMIX_AGENT  = 10;
  static final int        NOTES_AGENT     = 11;
  static final int        WEB_AGENT       = 12;

  /**
   * Object codes start at 100, so they never collide with agent codes 1 to 12. Database codes
   * start at 200, NDS codes at 300 and device codes at 400.
   */
  static final int        FILE_SYSTEM     = 100;
  static final int        VOLUME          = 101;
  static final int        DIRECTORY       = 102;
  static final int        FILE            = 103;
  static final int        NT_REGISTRY     = 104;
  static final int        STACKFS         = 105;
  static final int        NOTES_MAILBOX   = 106;

  static final int        SYBASE_DATABASE = 200;
  static final int        SYBASE_TABLE    = 201;

  static final int        ORACLE_DATABASE    = 202;
  static final int        ORACLE_TABLESPACE  = 203;
  static final int        ORACLE_DATAFILES   = 204;

  static final int        INFORMIX_LOGS      = 205;
  static final int        INFORMIX_DBSPACE   = 206;
  static final int        INFORMIX_BLOBSPACE = 207;

  static final int        NDS_HOST           = 300;
  static final int        NDS_TREE           = 301;
  static final int        NDS_LEAF           = 302;

  static final int        DEVICE_GROUP       = 400;
  static final int        DEVICE_TAPE        = 401;

  /**
   * A card name must equal the theCardString of the card class that shows it. For example,
   * "HostInfo" matches BrowserHostInfoCardObject and "Oracle" matches BrowserOracleCardObject.
   */
  public  final static String	CARD_DB_HOST    = "DBHost";
  public final static String	CARD_DB_SESSION = "DBSession";
  public final static String	CARD_DB_VOLUME  = "DBVolume";
  public final static String	CARD_SOURCE_INFO = "SourceInfo";
  public final static String	CARD_DEST_INFO   = "DestInfo";
  public final static String	CARD_HOST_INFO  = "HostInfo";
  public final static String	CARD_NW_HOST_INFO  = "NWHostInfo";
  public final static String    CARD_ORACLE     = "Oracle";
  public final static String    CARD_WS         = "WS";

  public final static String[]	theSourceCard = {
    CARD_SOURCE_INFO,
    CARD_DB_HOST,
    CARD_DB_SESSION,
    CARD_DB_VOLUME
  };

  public final static String[]	theDestCard = {
    CARD_WS,
    CARD_ORACLE,
    CARD_DEST_INFO,
    CARD_HOST_INFO,
    CARD_NW_HOST_INFO
  };

  public Image image;

  private String        name;   // object name
  /**
   * level stays 0 until setLevel is called. parent is null for a node built with the one-argument
   * constructor.
   */
  private int           level;  // current level in the tree
  private BrowserObject parent; // parent object
  public RestoreData    theRestoreData;

  /**
   * Constructor method.
   */
  public BrowserObject(String name, BrowserObject parent) {
    init(name, parent);
  }

  /**
   * Constructor method.
   */
  public BrowserObject(String name) {
    this(name, null);
  }

  private void init(String name, BrowserObject parent) {
    setName(name);
    setParent(parent);
  }

  /**
   * Get the parent object for this object.
   */
  public final BrowserObject getParent() {
      return parent;
  }

  /**
   * Set the parent object.
   */
  public final void setParent(BrowserObject parent) {
    this.parent = parent;
  }

  /**
   * Set the display name for this object.
   */
  public final void setName(String name) {
    this.name = name;
  }

  /**
   * Get the display name for this object.
   */
  public final String getName() {
    return name;
  }

  /**
   * For all browser objects to access commonly used resources.
   */
  public final void setRestoreData(RestoreData theRestoreData) {
    this.theRestoreData = theRestoreData;
  }

  /**
   * Set the level for this object.
   */
  public final void setLevel(int level) {
    this.level = level;
  }

  /**
   * Get the current level.
   */
  public final int getLevel() {
    return level;
  }

  /**
   * Set information for this object.
   */
  public abstract void setObjInfo();

  /**
   * Get the icon image for this object.
   */
  public abstract Image getImage();

  /**
   * Get the card name for this object.
   */
  public abstract String getCard();

  /**
   * Can this object be selected.
   */
  public abstract boolean isSelectable();

  /**
   * Can the children of this object be listed.
   */
  public abstract boolean isExpandable();

  /**
   * Print out debug information for this object.
   */
  public abstract void debug();
}
