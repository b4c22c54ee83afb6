/*
 * Base class for each node in the scan browser tree. It holds the node's name, its parent and its
 * depth level, and it leaves the icon, the card name, whether the node can be selected or
 * expanded, and the info and debug hooks to subclasses. Numeric kind constants fall into ranges:
 * agent kinds count up from 1, file system kinds from 100, database kinds from 200, NDS kinds from
 * 300 and device kinds from 400. The HOST_ constants separately number host platforms from 1 to 7.
 */
package cai.arcserve.scan;

import cai.arcserve.jobmanager.StringSet;

import java.awt.Image;

public abstract class BrowserObject {
  /**
   * Each constant in a chain is the previous one plus one, so UNIX_AGENT is 1, WIN_AGENT is 2 and
   * WEB_AGENT is 12, and inserting a constant shifts every later value in that chain.
   */
  static final int UNIX_AGENT = 1;
  static final int WIN_AGENT = UNIX_AGENT + 1;
  static final int WIN95_AGENT = WIN_AGENT + 1;
  static final int WINNT_AGENT = WIN95_AGENT + 1;
  static final int MAC_AGENT = WINNT_AGENT + 1;
  static final int OS2_AGENT = MAC_AGENT + 1;
  static final int NW_AGENT = OS2_AGENT + 1;
  static final int SYBASE_AGENT = NW_AGENT + 1;
  static final int ORACLE_AGENT = SYBASE_AGENT + 1;
  static final int INFORMIX_AGENT = ORACLE_AGENT + 1;
  static final int NOTES_AGENT = INFORMIX_AGENT + 1;
  static final int WEB_AGENT = NOTES_AGENT + 1;
  /**
   * Restarting at 100 keeps file system kinds apart from agent kinds, so FILE works out to 103 and
   * NOTES_MAILBOX to 106.
   */
  static final int FILE_SYSTEM = 100;
  static final int VOLUME = FILE_SYSTEM + 1;
  static final int DIRECTORY = VOLUME + 1;
  static final int FILE = DIRECTORY + 1;
  static final int NT_REGISTRY = FILE + 1;
  static final int STACKFS = NT_REGISTRY + 1;
  static final int NOTES_MAILBOX = STACKFS + 1;
  static final int SYBASE_DATABASE = 200;
  static final int SYBASE_TABLE = SYBASE_DATABASE + 1;
  static final int ORACLE_DATABASE = SYBASE_TABLE + 1;
  static final int ORACLE_TABLESPACE = ORACLE_DATABASE + 1;
  static final int ORACLE_DATAFILES = ORACLE_TABLESPACE + 1;
  static final int INFORMIX_LOGS = ORACLE_DATAFILES + 1;
  static final int INFORMIX_DBSPACE = INFORMIX_LOGS + 1;
  static final int INFORMIX_BLOBSPACE = INFORMIX_DBSPACE + 1;
  static final int NDS_HOST = 300;
  static final int NDS_TREE = NDS_HOST + 1;
  static final int NDS_LEAF = NDS_TREE + 1;
  /**
   * DEVICE_TAPE follows at 401.
   */
  static final int DEVICE_GROUP = 400;
  static final int DEVICE_TAPE = DEVICE_GROUP + 1;
  /**
   * The value is looked up through StringSet when the class initializes, so the card name is the
   * looked-up text and not a fixed key.
   */
  public static final String CARD_INFO = StringSet.getString("Info");

  public static final String[] theSourceCard = { CARD_INFO };

  public static final int HOST_MAC = 1;
  public static final int HOST_NETWARE = 2;
  public static final int HOST_OS2 = 3;
  public static final int HOST_UNIX = 4;
  public static final int HOST_WIN3X = 5;
  public static final int HOST_WIN95 = 6;
  public static final int HOST_WINNT = 7;
  public Image image;
  private String name;
  /**
   * Stays 0 until setLevel is called, because neither constructor sets it.
   */
  private int level;
  private BrowserObject parent;

  public BrowserObject(String name)
  {
    this(name, null);
  }

  public BrowserObject(String name, BrowserObject parent)
  {
    init(name, parent);
  }

  /**
   * Both constructors end here, so a node built with the one-argument form has a null parent.
   */
  private void init(String name, BrowserObject parent) {
    setName(name);

    setParent(parent);
  }

  public final BrowserObject getParent() {
    return this.parent;
  }

  public final void setParent(BrowserObject parent) {
    this.parent = parent;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getName() {
    return this.name;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final int getLevel() {
    return this.level;
  }

  public abstract void setObjInfo();

  public abstract Image getImage();

  public abstract String getCard();

  public abstract boolean isSelectable();

  public abstract boolean isExpandable();

  public abstract void debug();
}
