// Stand-in for the backend daemon: NOT the real server. Media server (device) area of the stand-in:
// this machine has no tape hardware, so the adapters, tape drives, libraries with their slots,
// device groups and tapes are kept in memory, seeded from device.txt. Each request changes that
// state (a formatted tape gets its new name, an erased one goes blank, load/unload moves a tape
// between a slot and a drive, ...) and the results reach the console through the device callbacks.
package standin.daemon;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Device;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Erase_Media;
import cai.arcserve.backend.device.ASMS_Format_Media;
import cai.arcserve.backend.device.ASMS_HW_Adapter_Info;
import cai.arcserve.backend.device.ASMS_HW_Changer_Info;
import cai.arcserve.backend.device.ASMS_HW_SCSI_Device_Info;
import cai.arcserve.backend.device.ASMS_IE_Media;
import cai.arcserve.backend.device.ASMS_JLW_Adapter_Info;
import cai.arcserve.backend.device.ASMS_JLW_Changer_Info;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;

import com.objectspace.jgl.Pair;

import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class DeviceRequests implements RequestHandler {
  /** status codes of the media server, as the console's DmPhysicalQuery numbers them */
  public static final int GROUP_BUSY = 180;
  public static final int CREATE_CLIENT = 181;
  public static final int BAD_DEVICE_HANDLE = 186;
  public static final int NON_EXISTENT_GROUP = 188;
  public static final int INVALID_ERASE_MODE = 194;
  public static final int NO_MEDIA_IN_DRIVE = 197;
  public static final int MEDIA_IS_BLANK = 198;
  public static final int MEDIA_IS_WRITE_PROTECTED = 199;
  public static final int DEVICE_NOT_READY = 202;
  public static final int ILLEGAL_SLOTS_VALUE = 203;
  public static final int SLOT_IS_EMPTY = 206;
  public static final int SLOT_IS_FULL = 207;
  public static final int TAPE_DRIVE_IS_LOADED = 208;
  public static final int SLOT_RANGE_EMPTY = 209;
  public static final int INSERT_LIST = 210;
  public static final int OPERATION_UNSUPPORTED = 211;
  public static final int SLOT_IS_CLEANING = 212;
  public static final int NO_IE_SLOT_AVAILABLE = 213;
  public static final int GROUP_NAME_IS_EMPTY = 5000;
  public static final int AUTH_NOPERM = 235;

  /** operation codes sent back in a result callback (field 222) */
  public static final int OP_FORMAT = 1, OP_ERASE = 2, OP_EJECT = 3, OP_RETENSION = 4, OP_CHFORMAT = 5,
      OP_CHERASE = 6, OP_LOAD = 7, OP_UNLOAD = 8, OP_IMPORT = 9, OP_EXPORT = 10, OP_MOUNT = 11,
      OP_DISMOUNT = 12, OP_CLEAN = 13, OP_COPY = 14;

  /** drive states (callback field 205) */
  static final int IDLE = 0x10000, LOADING = 0x30000, UNLOADING = 0x40000, REWINDING = 0x50000,
      FORMATTING = 0x70000, ERASING = 0x80000, WRITING = 0xa0000;

  /** flag bits of drives, slots, media, changers and groups */
  static final int NO_MEDIA = 0x80, WRITE_PROTECTED = 0x100, BLANK = 0x200, HEADER_VALID = 0x10,
      OFFLINE = 0x4, COMPRESSION_AVAILABLE = 0x1000, COMPRESSION_ENABLED = 0x2000,
      RETENSION_AVAILABLE = 0x800000, IN_CHANGER = 0x20000000, SLOT_OCCUPIED = 0x10000000,
      SLOT_CLEANING = 0x20000000, CHANGER_CONFIGURED = 0x2, CHANGER_CLEANING = 0x100,
      CHANGER_BARCODE = 0x200, CHANGER_IMPORT_EXPORT = 0x10000000, GROUP_VALID = 0x1,
      GROUP_BUSY_FLAG = 0x4, GROUP_OF_CHANGER = 0x20;

  /** how long an operation takes before its result callback, in ms */
  public static long opMs = 500;

  // ------------------------------------------------------------------ the hardware kept in memory

  public static class Adapter {
    public int number;
    public String name, vendor, product, revision;
    Integer h;
  }

  public static class Drive {
    public int adapter, scsi, lun;
    public String name, vendor, product, revision, mediaType, density;
    public int blockSize, bits;
    public Tape tape;
    public Changer changer;
    Job openBy;
    Integer h;

    String address() {
      return adapter + "." + scsi + "." + lun;
    }
  }

  public static class Changer {
    public int adapter, scsi, lun, ieSlots;
    public String name, vendor, product, revision;
    /** index = slot number (1..n); index 0 is unused */
    public Tape[] slots;
    boolean[] mounted;
    /** the tapes in the import/export station */
    public final Vector<Tape> ie = new Vector<Tape>();
    public final Vector<Drive> drives = new Vector<Drive>();
    Integer h;

    String address() {
      return adapter + "." + scsi + "." + lun;
    }
  }

  public static class Group {
    public String name;
    public final Vector<Drive> drives = new Vector<Drive>();
    /** null for a device group */
    public Changer changer;
    public int first, last;
    Integer h;
  }

  public static class Tape {
    public String name = "", serial = "", mediaType = "", density = "";
    public int randomID, seq, formatCode, blockSize;
    public boolean blank, writeProtected, cleaning;
    /** dates in seconds since 1970 (0 = none) */
    public int expires, firstFormat, lastFormat, lastAccess;
    public int timesFormatted, kbWritten, usageTime, readPasses, writePasses;
    /** the library slot the tape lives in (null and 0 for a tape of a stand-alone drive) */
    public Changer home;
    public int slot;
    /** the drive the tape is in, or null */
    public Drive in;
  }

  static class Job {
    String host, user;
    boolean ok;
    int generation;
  }

  /** a proxy object (adapter, drive, changer, group) that a job built from a handle */
  static class Ref {
    Job job;
    Integer jobHandle;
    Object target;
  }

  static class Cb {
    String service, host;
  }

  final Daemon d;
  final Vector<Adapter> adapters = new Vector<Adapter>();
  final Vector<Drive> drives = new Vector<Drive>();
  final Vector<Changer> changers = new Vector<Changer>();
  /** the groups the tape engine runs with */
  final Vector<Group> groups = new Vector<Group>();
  /** the group configuration written by setConfiguration; it takes effect at restartServer */
  Vector<Group> pending = new Vector<Group>();
  /** tapes taken out of the machine (ejected from a stand-alone drive) */
  public final Vector<Tape> outside = new Vector<Tape>();
  final Vector<Integer> callbacks = new Vector<Integer>();
  final Hashtable<String, Integer> refs = new Hashtable<String, Integer>();
  final Random random = new Random();
  int generation;

  public DeviceRequests(Daemon d) {
    this.d = d;
    Vector<String[]> rows = d.load("device");
    for (int i = 0; i < rows.size(); i++) {
      String[] f = rows.elementAt(i);
      try {
        if (f[0].equals("adapter")) {
          Adapter a = new Adapter();
          a.number = Integer.parseInt(f[1]);
          a.name = f[2];
          a.vendor = f[3];
          a.product = f[4];
          a.revision = f[5];
          a.h = d.newHandle(a);
          adapters.addElement(a);
        } else if (f[0].equals("drive")) {
          Drive v = new Drive();
          v.adapter = Integer.parseInt(f[1]);
          v.scsi = Integer.parseInt(f[2]);
          v.lun = Integer.parseInt(f[3]);
          v.name = f[4];
          v.vendor = f[5];
          v.product = f[6];
          v.revision = f[7];
          v.bits = (f[8].indexOf('c') >= 0 ? COMPRESSION_AVAILABLE : 0)
              | (f[8].indexOf('z') >= 0 ? COMPRESSION_ENABLED : 0)
              | (f[8].indexOf('r') >= 0 ? RETENSION_AVAILABLE : 0)
              | (f[8].indexOf('o') >= 0 ? OFFLINE : 0);
          v.mediaType = f[9];
          v.density = f[10];
          v.blockSize = Integer.parseInt(f[11]);
          v.h = d.newHandle(v);
          drives.addElement(v);
        } else if (f[0].equals("changer")) {
          Changer c = new Changer();
          c.adapter = Integer.parseInt(f[1]);
          c.scsi = Integer.parseInt(f[2]);
          c.lun = Integer.parseInt(f[3]);
          c.name = f[4];
          c.vendor = f[5];
          c.product = f[6];
          c.revision = f[7];
          int n = Integer.parseInt(f[8]);
          c.slots = new Tape[n + 1];
          c.mounted = new boolean[n + 1];
          for (int s = 1; s <= n; s++)
            c.mounted[s] = true;
          c.ieSlots = Integer.parseInt(f[9]);
          String[] dv = f[10].split("\\s+");
          for (int k = 0; k < dv.length; k++) {
            Drive v = drive(dv[k]);
            if (v != null) {
              v.changer = c;
              v.bits |= IN_CHANGER;
              c.drives.addElement(v);
            }
          }
          c.h = d.newHandle(c);
          changers.addElement(c);
        } else if (f[0].equals("group")) {
          Group g = new Group();
          g.name = f[1];
          String[] dv = f[2].split("\\s+");
          for (int k = 0; k < dv.length; k++)
            if (drive(dv[k]) != null)
              g.drives.addElement(drive(dv[k]));
          if (f.length > 5) {
            g.changer = changer(f[3]);
            g.first = Integer.parseInt(f[4]);
            g.last = Integer.parseInt(f[5]);
          }
          pending.addElement(g);
        } else if (f[0].equals("tape")) {
          Tape t = new Tape();
          t.name = f[2];
          t.randomID = Integer.parseInt(f[3]);
          t.seq = Integer.parseInt(f[4]);
          t.serial = f[5];
          String fl = f.length > 6 ? f[6] : "";
          t.blank = fl.indexOf('b') >= 0;
          t.writeProtected = fl.indexOf('w') >= 0;
          t.cleaning = fl.indexOf('c') >= 0;
          t.expires = f.length > 7 ? date(f[7]) : 0;
          t.firstFormat = t.lastFormat = f.length > 8 ? date(f[8]) : 0;
          t.timesFormatted = f.length > 9 && f[9].length() > 0 ? Integer.parseInt(f[9]) : 0;
          t.kbWritten = f.length > 10 && f[10].length() > 0 ? Integer.parseInt(f[10]) : 0;
          t.writePasses = t.kbWritten / 100000;
          t.readPasses = t.writePasses / 2;
          t.usageTime = t.kbWritten / 1000;
          String where = f[1];
          int colon = where.indexOf(':');
          if (colon < 0) {
            Drive v = drive(where);
            v.tape = t;
            t.in = v;
            kind(t, v);
          } else {
            Changer c = changer(where.substring(0, colon));
            String s = where.substring(colon + 1);
            if (s.equals("ie")) {
              c.ie.addElement(t);
            } else {
              t.home = c;
              t.slot = Integer.parseInt(s);
              c.slots[t.slot] = t;
            }
            if (c.drives.size() > 0)
              kind(t, c.drives.elementAt(0));
          }
        }
      } catch (Exception e) {
        Daemon.log("device.txt: bad line " + String.join("|", f) + ": " + e);
      }
    }
    apply();
  }

  static int date(String s) {
    if (s.length() == 0)
      return 0;
    try {
      return (int) (new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() / 1000);
    } catch (Exception e) {
      return 0;
    }
  }

  static int now() {
    return (int) (System.currentTimeMillis() / 1000);
  }

  /** Gives a tape the media type and density of the drive family it is used in. */
  static void kind(Tape t, Drive v) {
    t.mediaType = v.mediaType;
    t.density = v.density;
    t.blockSize = v.blockSize;
  }

  Drive drive(String address) {
    for (int i = 0; i < drives.size(); i++)
      if (drives.elementAt(i).address().equals(address))
        return drives.elementAt(i);
    return null;
  }

  Drive drive(int adapter, int scsi, int lun) {
    return drive(adapter + "." + scsi + "." + lun);
  }

  Changer changer(String address) {
    for (int i = 0; i < changers.size(); i++)
      if (changers.elementAt(i).address().equals(address))
        return changers.elementAt(i);
    return null;
  }

  /** The running group of a drive, or null. */
  Group groupOf(Drive v) {
    for (int i = 0; i < groups.size(); i++)
      if (groups.elementAt(i).drives.contains(v))
        return groups.elementAt(i);
    return null;
  }

  Group group(String name) {
    for (int i = 0; i < groups.size(); i++)
      if (groups.elementAt(i).name.equals(name))
        return groups.elementAt(i);
    return null;
  }

  /** Makes the pending configuration the running one (at start and at a tape engine restart). */
  void apply() {
    for (int i = 0; i < groups.size(); i++)
      d.free(groups.elementAt(i).h);
    groups.removeAllElements();
    for (int i = 0; i < pending.size(); i++) {
      Group g = copy(pending.elementAt(i));
      g.h = d.newHandle(g);
      groups.addElement(g);
    }
  }

  static Group copy(Group p) {
    Group g = new Group();
    g.name = p.name;
    g.drives.addAll(p.drives);
    g.changer = p.changer;
    g.first = p.first;
    g.last = p.last;
    return g;
  }

  // ------------------------------------------------------------------ helpers for other areas

  /** All tapes the media server knows: in drives, in library slots and import/export stations. */
  public synchronized Vector<Tape> tapes() {
    Vector<Tape> v = new Vector<Tape>();
    for (int i = 0; i < drives.size(); i++)
      if (drives.elementAt(i).tape != null && drives.elementAt(i).tape.home == null)
        v.addElement(drives.elementAt(i).tape);
    for (int i = 0; i < changers.size(); i++) {
      Changer c = changers.elementAt(i);
      for (int s = 1; s < c.slots.length; s++)
        if (c.slots[s] != null)
          v.addElement(c.slots[s]);
      v.addAll(c.ie);
    }
    return v;
  }

  /** The tape with this serial number, or null. */
  public synchronized Tape tapeBySerial(String serial) {
    Vector<Tape> v = tapes();
    for (int i = 0; i < v.size(); i++)
      if (v.elementAt(i).serial.equals(serial))
        return v.elementAt(i);
    return null;
  }

  /** The names of the running groups. */
  public synchronized Vector<String> groupNames() {
    Vector<String> v = new Vector<String>();
    for (int i = 0; i < groups.size(); i++)
      v.addElement(groups.elementAt(i).name);
    return v;
  }

  // ------------------------------------------------------------------ flags and records on the wire

  int flags(Drive v) {
    Tape t = v.tape;
    if (t == null)
      return v.bits | NO_MEDIA;
    return v.bits | (t.blank ? BLANK : HEADER_VALID) | (t.writeProtected ? WRITE_PROTECTED : 0);
  }

  int slotFlags(Changer c, int s) {
    Tape t = c.slots[s];
    if (t == null || !c.mounted[s])
      return 0;
    return SLOT_OCCUPIED | (t.cleaning ? SLOT_CLEANING : 0) | (t.blank ? BLANK : 0)
        | (t.writeProtected ? WRITE_PROTECTED : 0) | (t.in == null ? NO_MEDIA : 0)
        | (t.blank || t.cleaning ? 0 : HEADER_VALID);
  }

  int changerFlags(Changer c) {
    boolean configured = false;
    for (int i = 0; i < groups.size(); i++)
      configured |= groups.elementAt(i).changer == c;
    return (configured ? CHANGER_CONFIGURED : 0) | CHANGER_CLEANING | CHANGER_BARCODE
        | (c.ieSlots > 0 ? CHANGER_IMPORT_EXPORT : 0);
  }

  int groupFlags(Group g) {
    int f = GROUP_VALID | (g.changer != null ? GROUP_OF_CHANGER : 0);
    for (int i = 0; i < g.drives.size(); i++)
      if (g.drives.elementAt(i).openBy != null)
        f |= GROUP_BUSY_FLAG;
    return f;
  }

  static String name(Tape t) {
    return t == null || t.blank || t.cleaning ? "" : t.name;
  }

  ASMS_JLW_Adapter_Info adapterInfo(Adapter a, Integer job) {
    ASMS_JLW_Adapter_Info i = new ASMS_JLW_Adapter_Info();
    i._localJob = job;
    i._handle = a.h;
    i.name_ = a.name;
    i.vendorID_ = a.vendor;
    i.productID_ = a.product;
    i.revision_ = a.revision;
    i.number_ = Integer.valueOf(a.number);
    return i;
  }

  ASMS_JLW_Storage_Device_Info driveInfo(Drive v, Integer job) {
    ASMS_JLW_Storage_Device_Info i = new ASMS_JLW_Storage_Device_Info();
    i._localJob = job;
    i._handle = v.h;
    i.programNo_ = Integer.valueOf(0);
    i.flags_ = Integer.valueOf(flags(v));
    i.scsiID_ = Integer.valueOf(v.scsi);
    i.lun_ = Integer.valueOf(v.lun);
    i.adapterNo_ = Integer.valueOf(v.adapter);
    i.type_ = Integer.valueOf(1);
    i.name_ = v.name;
    Group g = groupOf(v);
    i.groupName_ = g == null ? "" : g.name;
    return i;
  }

  ASMS_JLW_Changer_Info changerInfo(Changer c, Integer job) {
    ASMS_JLW_Changer_Info i = new ASMS_JLW_Changer_Info();
    i._localJob = job;
    i._handle = c.h;
    i.name_ = c.name;
    i.flags_ = Integer.valueOf(changerFlags(c));
    i.type_ = Integer.valueOf(1);
    i.scsiID_ = Integer.valueOf(c.scsi);
    i.lun_ = Integer.valueOf(c.lun);
    i.adapterNo_ = Integer.valueOf(c.adapter);
    i.status = Integer.valueOf(0);
    return i;
  }

  ASMS_JLW_Group_Info groupInfo(Group g, Integer job) {
    ASMS_JLW_Group_Info i = new ASMS_JLW_Group_Info();
    i._localJob = job;
    i._handle = g.h;
    i.flags_ = Integer.valueOf(groupFlags(g));
    i.groupname_ = g.name;
    return i;
  }

  /** The media record of a tape: slot -1 and the drive's flags for a drive, else the slot's. */
  ASMS_JLW_Media_Info mediaInfo(Tape t, int flags, int slot, int deviceID, Integer job) {
    ASMS_JLW_Media_Info i = new ASMS_JLW_Media_Info();
    i._handle = Integer.valueOf(0);
    i._localJob = job;
    i.flags_ = Integer.valueOf(flags);
    i.programNo_ = Integer.valueOf(0);
    i.deviceID_ = Integer.valueOf(deviceID);
    i.slot_ = Integer.valueOf(slot);
    i.jobHandle_ = job;
    boolean shown = t != null && (slot < 0 || flags != 0);
    i.randomID_ = Integer.valueOf(shown ? t.randomID : 0);
    i.sequence_ = Integer.valueOf(shown ? t.seq : 0);
    i.formatCode_ = Integer.valueOf(shown ? t.formatCode : 0);
    i.name_ = shown ? name(t) : "";
    i.serialNo_ = shown ? t.serial : "";
    i.mediaType_ = shown ? t.mediaType : "";
    i.densityCode_ = shown ? t.density : "";
    i.blockSize_ = Integer.valueOf(shown ? t.blockSize : 0);
    i.expirationDate_ = Integer.valueOf(shown ? t.expires : 0);
    return i;
  }

  ASMS_JLW_Media_Info driveMedia(Drive v, Integer job) {
    return mediaInfo(v.tape, flags(v), -1, v.scsi, job);
  }

  ASMS_JLW_Media_Info slotMedia(Changer c, int s, Integer job) {
    return mediaInfo(c.slots[s], slotFlags(c, s), s, 0, job);
  }

  ASMS_HW_SCSI_Device_Info hwInfo(Drive v) {
    ASMS_HW_SCSI_Device_Info i = new ASMS_HW_SCSI_Device_Info();
    Tape t = v.tape;
    boolean m = t != null;
    i.status = Integer.valueOf(4);
    i.blockSize = Integer.valueOf(v.blockSize);
    i.capacity = Integer.valueOf(m ? 35000000 : 0);
    i.remainingSpace = Integer.valueOf(m ? Math.max(0, 35000000 - t.kbWritten) : 0);
    i.type = Integer.valueOf(1);
    i.scsiID = Integer.valueOf(v.scsi);
    i.lun = Integer.valueOf(v.lun);
    i.adapterNo = Integer.valueOf(v.adapter);
    i.compliance = Integer.valueOf(2);
    i.formatCode = Integer.valueOf(m ? t.formatCode : 0);
    i.vendorID = v.vendor;
    i.productID = v.product;
    i.revision = v.revision;
    i.mediumType = m ? t.mediaType : "";
    i.cartridgeType = m ? t.mediaType : "";
    i.densityCode = m ? t.density : "";
    i.KBwritten = Integer.valueOf(m ? t.kbWritten : 0);
    i.startTime = Integer.valueOf(m ? t.firstFormat : 0);
    i.usageTime = Integer.valueOf(m ? t.usageTime : 0);
    i.totalBlocksWritten = Integer.valueOf(m ? t.kbWritten / 32 : 0);
    i.blocksWritten = Integer.valueOf(m ? t.kbWritten / 32 : 0);
    i.blocksRead = Integer.valueOf(m ? t.kbWritten / 64 : 0);
    i.softReadErrors = Integer.valueOf(0);
    i.softWriteErrors = Integer.valueOf(0);
    i.mediumErrors = Integer.valueOf(0);
    i.firstFormatDate = Integer.valueOf(m ? t.firstFormat : 0);
    i.lastFormatDate = Integer.valueOf(m ? t.lastFormat : 0);
    i.lastAccessDate = Integer.valueOf(m ? t.lastAccess : 0);
    i.expirationDate = Integer.valueOf(m ? t.expires : 0);
    i.timesFormatted = Integer.valueOf(m ? t.timesFormatted : 0);
    i.readPasses = Integer.valueOf(m ? t.readPasses : 0);
    i.writePasses = Integer.valueOf(m ? t.writePasses : 0);
    return i;
  }

  ASMS_Config_Device configDevice(Drive v) {
    ASMS_Config_Device c = new ASMS_Config_Device();
    c.adapter = Integer.valueOf(v.adapter);
    c.scsiid = Integer.valueOf(v.scsi);
    c.lun = Integer.valueOf(v.lun);
    return c;
  }

  ASMS_Config_Group configGroup(Group g) {
    ASMS_Config_Group c = new ASMS_Config_Group();
    c.name = g.name;
    c.type = Integer.valueOf(0);
    c.startSlot = Integer.valueOf(g.first);
    c.endSlot = Integer.valueOf(g.last);
    c.programNo = Integer.valueOf(0);
    c.devlist = new Vector();
    for (int i = 0; i < g.drives.size(); i++)
      c.devlist.addElement(configDevice(g.drives.elementAt(i)));
    return c;
  }

  /** The running (live == true) or the configured library groups of a changer. */
  Vector<ASMS_Config_Group> configGroups(Changer c, boolean live) {
    Vector<Group> from = live ? groups : pending;
    Vector<ASMS_Config_Group> v = new Vector<ASMS_Config_Group>();
    for (int i = 0; i < from.size(); i++)
      if (from.elementAt(i).changer == c)
        v.addElement(configGroup(from.elementAt(i)));
    return v;
  }

  // ------------------------------------------------------------------ callbacks

  static Vector event(Object... kv) {
    Vector v = new Vector();
    for (int i = 0; i + 1 < kv.length; i += 2)
      v.addElement(new Pair(kv[i], kv[i + 1]));
    return v;
  }

  static Integer I(int i) {
    return Integer.valueOf(i);
  }

  /** The state of a drive and its tape, as the views take it from a status callback. */
  Vector driveState(Drive v) {
    Tape t = v.tape;
    Vector e = event(I(201), I(v.adapter), I(202), I(v.scsi), I(203), I(v.lun), I(205), I(IDLE),
        I(204), I(flags(v)), I(206), name(t), I(207), I(t == null ? 0 : t.randomID),
        I(208), I(t == null ? 0 : t.seq), I(224), t == null ? "" : t.serial,
        I(228), I(t == null ? 0 : t.expires));
    if (t != null)
      e.addAll(event(I(210), t.mediaType, I(211), t.density, I(212), I(t.blockSize)));
    return e;
  }

  Vector slotState(Changer c, int s) {
    Tape t = slotFlags(c, s) == 0 ? null : c.slots[s];
    return event(I(201), I(c.adapter), I(202), I(c.scsi), I(203), I(c.lun), I(213), I(s),
        I(204), I(slotFlags(c, s)), I(206), name(t), I(207), I(t == null ? 0 : t.randomID),
        I(208), I(t == null ? 0 : t.seq), I(224), t == null ? "" : t.serial);
  }

  /** The result of an operation on a drive: its state plus the operation code and return code. */
  Vector driveResult(Drive v, int op, int ret) {
    Vector e = driveState(v);
    e.addAll(event(I(222), I(op), I(223), I(ret)));
    return e;
  }

  Vector groupResult(Changer c, String group, int op, int ret) {
    return event(I(201), I(c.adapter), I(202), I(c.scsi), I(203), I(c.lun), I(222), I(op),
        I(223), I(ret), I(225), group);
  }

  /**
   * Pushes the start events now and, after opMs, the events of the finished operation, in order,
   * to every registered device callback.
   */
  void emit(final Vector start, final Vector<Vector> done) {
    final Vector<Integer> keys = new Vector<Integer>(callbacks);
    Thread t = new Thread("standin-device") {
      public void run() {
        if (start != null)
          send(keys, start);
        try {
          Thread.sleep(opMs);
        } catch (InterruptedException e) {
        }
        for (int i = 0; i < done.size(); i++)
          send(keys, done.elementAt(i));
      }
    };
    t.setDaemon(true);
    t.start();
  }

  void send(Vector<Integer> keys, Vector event) {
    for (int k = 0; k < keys.size(); k++)
      d.push(Daemon.cbKey(keys.elementAt(k)), event);
  }

  static Vector<Vector> list(Vector... events) {
    Vector<Vector> v = new Vector<Vector>();
    for (int i = 0; i < events.length; i++)
      v.addElement(events[i]);
    return v;
  }

  // ------------------------------------------------------------------ jobs and rights

  LoginRequests login() {
    RequestHandler h = d.area("LoginRequests");
    return h instanceof LoginRequests ? (LoginRequests) h : null;
  }

  /** 0 while the job may be used: its user logged on, the tape engine runs, no restart since. */
  int status(Job j) {
    if (j == null)
      return BAD_DEVICE_HANDLE;
    if (!j.ok)
      return AUTH_NOPERM;
    LoginRequests lr = login();
    if ((lr != null && lr.runState("asmediad") != LoginRequests.RUNNING) || j.generation != generation)
      return CREATE_CLIENT;
    return Daemon.OK;
  }

  /** 0 if the job's user may change devices (operators and administrators), else the refusal. */
  int mayChange(Job j) {
    int st = status(j);
    if (st != Daemon.OK)
      return st;
    LoginRequests lr = login();
    return lr == null || lr.level(j.user) >= 1 ? Daemon.OK : AUTH_NOPERM;
  }

  /** True if the job opened this drive or another drive of its group. */
  boolean reserved(Drive v, Job j) {
    if (v.openBy == j)
      return true;
    Group g = groupOf(v);
    if (g != null)
      for (int i = 0; i < g.drives.size(); i++)
        if (g.drives.elementAt(i).openBy == j)
          return true;
    return false;
  }

  /** Who else holds the drive's group open, or null. */
  Job holder(Drive v, Job j) {
    Vector<Drive> all = new Vector<Drive>();
    Group g = groupOf(v);
    if (g != null)
      all.addAll(g.drives);
    else
      all.addElement(v);
    for (int i = 0; i < all.size(); i++)
      if (all.elementAt(i).openBy != null && all.elementAt(i).openBy != j)
        return all.elementAt(i).openBy;
    return null;
  }

  void release(Job j) {
    for (int i = 0; i < drives.size(); i++)
      if (drives.elementAt(i).openBy == j)
        drives.elementAt(i).openBy = null;
  }

  /** A handle for the proxy object a job builds on target (one per job and target). */
  Integer ref(Object jobHandle, Object targetHandle, Class kind) {
    Object j = d.obj(jobHandle);
    Object t = d.obj(targetHandle);
    if (!(j instanceof Job) || !kind.isInstance(t))
      return I(0);
    String key = jobHandle + "/" + targetHandle;
    Integer h = refs.get(key);
    if (h == null || d.obj(h) == null) {
      Ref r = new Ref();
      r.job = (Job) j;
      r.jobHandle = (Integer) jobHandle;
      r.target = t;
      refs.put(key, h = d.newHandle(r));
    }
    return h;
  }

  static int i(Object o) {
    return o instanceof Integer ? ((Integer) o).intValue() : 0;
  }

  // ------------------------------------------------------------------ requests

  public synchronized Object handle(Conn c, String session, String method, Vector a) throws Exception {
    if (!method.startsWith("ASMS_") && !method.startsWith("cbasms_"))
      return NOT_MINE;
    Object h0 = a.size() > 0 ? a.elementAt(0) : null;
    Object o = d.obj(h0);

    // ---- device callbacks
    if (method.equals("cbasms_constructor")) {
      Cb cb = new Cb();
      cb.service = Daemon.text(a.elementAt(0));
      cb.host = Daemon.text(a.elementAt(1));
      Integer h = d.newHandle(cb);
      callbacks.addElement(h);
      return h;
    }
    if (o instanceof Cb) {
      if (method.equals("cbasms_getCBHandle"))
        return Daemon.reply(h0, Daemon.OK);
      if (method.equals("cbasms_termCB")) {
        callbacks.removeElement(h0);
        d.free(h0);
        return Daemon.reply(Daemon.OK);
      }
    }

    // ---- the manager job
    if (method.equals("ASMS_Manager_Job_constructor") || method.equals("ASMS_Manager_Job_constructor__1")) {
      boolean host = method.endsWith("constructor");
      Job j = new Job();
      j.host = host ? Daemon.text(a.elementAt(0)) : "localhost";
      j.user = Daemon.text(a.elementAt(host ? 1 : 0));
      LoginRequests lr = login();
      j.ok = lr == null || lr.checkPassword(j.user, a.elementAt(host ? 2 : 1));
      j.generation = generation;
      return d.newHandle(j);
    }
    if (o instanceof Job) {
      Job j = (Job) o;
      if (method.equals("ASMS_Manager_Job_destructor")) {
        release(j);
        for (String key : new Vector<String>(refs.keySet()))
          if (key.startsWith(h0 + "/"))
            d.free(refs.remove(key));
        d.free(h0);
        return Daemon.reply(Daemon.OK);
      }
      if (method.equals("ASMS_Manager_Job_status"))
        return Daemon.reply(status(j));
      int st = status(j);
      Integer jh = (Integer) h0;
      if (method.equals("ASMS_Manager_Job_enumerate")) {
        Vector v = new Vector();
        for (int i = 0; st == 0 && i < adapters.size(); i++)
          v.addElement(adapterInfo(adapters.elementAt(i), jh));
        return Daemon.reply(v, st);
      }
      if (method.equals("ASMS_Manager_Job_enumerate__4")) {
        Vector v = new Vector();
        for (int i = 0; st == 0 && i < drives.size(); i++)
          v.addElement(driveInfo(drives.elementAt(i), jh));
        return Daemon.reply(v, st);
      }
      if (method.equals("ASMS_Manager_Job_enumerate__2")) {
        Vector v = new Vector();
        for (int i = 0; st == 0 && i < changers.size(); i++)
          v.addElement(changerInfo(changers.elementAt(i), jh));
        return Daemon.reply(v, st);
      }
      if (method.equals("ASMS_Manager_Job_enumerate__6")) {
        Vector v = new Vector();
        for (int i = 0; st == 0 && i < groups.size(); i++)
          v.addElement(groupInfo(groups.elementAt(i), jh));
        return Daemon.reply(v, st);
      }
      if (method.equals("ASMS_Manager_Job_getConfiguration")) {
        Vector v = new Vector();
        for (int i = 0; st == 0 && i < pending.size(); i++)
          if (pending.elementAt(i).changer == null)
            v.addElement(configGroup(pending.elementAt(i)));
        return Daemon.reply(v, st);
      }
      if (method.equals("ASMS_Manager_Job_getConfiguration__1")) {
        Vector v = new Vector();
        for (int i = 0; st == 0 && i < changers.size(); i++) {
          Changer ch = changers.elementAt(i);
          Vector<ASMS_Config_Group> gl = configGroups(ch, false);
          if (gl.size() == 0)
            continue;
          ASMS_Config_Changer cc = new ASMS_Config_Changer();
          cc.name = ch.name;
          cc.flags = I(changerFlags(ch) | CHANGER_CONFIGURED);
          cc.adapter = I(ch.adapter);
          cc.scsiid = I(ch.scsi);
          cc.lun = I(ch.lun);
          cc.slots = I(ch.slots.length - 1);
          cc.devlist = new Vector();
          for (int g = 0; g < gl.size(); g++)
            cc.devlist.addAll(gl.elementAt(g).devlist);
          cc.grouplist = gl;
          v.addElement(cc);
        }
        return Daemon.reply(v, st);
      }
      if (method.equals("ASMS_Manager_Job_setConfiguration"))
        return Daemon.reply(st != 0 ? st : mayChange(j) != 0 ? mayChange(j) : setDeviceGroups((Vector) a.elementAt(1)));
      if (method.equals("ASMS_Manager_Job_setConfiguration__1"))
        return Daemon.reply(st != 0 ? st : mayChange(j) != 0 ? mayChange(j) : setChangerGroups((Vector) a.elementAt(1)));
      if (method.equals("ASMS_Manager_Job_restartServer")) {
        if (mayChange(j) != 0)
          return Daemon.reply(mayChange(j));
        restart();
        return Daemon.reply(Daemon.OK);
      }
    }

    // ---- proxies a job builds from the handles in its lists
    if (method.equals("ASMS_SCSI_Adapter_constructor"))
      return ref(h0, a.elementAt(1), Adapter.class);
    if (method.equals("ASMS_SCSI_Tape_Device_constructor"))
      return ref(h0, a.elementAt(1), Drive.class);
    if (method.equals("ASMS_SCSI_Changer_constructor"))
      return ref(h0, a.elementAt(1), Changer.class);
    if (method.equals("ASMS_Group_constructor__1"))
      return ref(h0, a.elementAt(1), Group.class);

    if (!(o instanceof Ref))
      return method.indexOf("_constructor") >= 0 ? NOT_MINE : Daemon.reply(new Vector(), BAD_DEVICE_HANDLE);
    Ref r = (Ref) o;
    int st = status(r.job);
    if (r.target instanceof Adapter)
      return adapterRequest(method, r, st);
    if (r.target instanceof Group)
      return groupRequest(method, r, a, st);
    if (r.target instanceof Drive)
      return driveRequest(method, r, a, st);
    if (r.target instanceof Changer)
      return changerRequest(method, r, a, st);
    return NOT_MINE;
  }

  Object adapterRequest(String method, Ref r, int st) {
    Adapter ad = (Adapter) r.target;
    if (method.equals("ASMS_SCSI_Adapter_getProperty")) {
      ASMS_HW_Adapter_Info i = new ASMS_HW_Adapter_Info();
      i.number = I(ad.number);
      i.compliance = I(2);
      i.scsiID = I(7);
      i.buffersize = I(65536);
      i.vendorID = ad.vendor;
      i.productID = ad.product;
      i.revision = ad.revision;
      return Daemon.reply(i, st);
    }
    boolean changersToo = method.equals("ASMS_SCSI_Adapter_enumerate__2");
    if (method.equals("ASMS_SCSI_Adapter_enumerate") || changersToo) {
      Vector v = new Vector();
      if (changersToo) {
        for (int i = 0; st == 0 && i < changers.size(); i++)
          if (changers.elementAt(i).adapter == ad.number)
            v.addElement(changerInfo(changers.elementAt(i), r.jobHandle));
      } else {
        for (int i = 0; st == 0 && i < drives.size(); i++)
          if (drives.elementAt(i).adapter == ad.number)
            v.addElement(driveInfo(drives.elementAt(i), r.jobHandle));
      }
      return Daemon.reply(v, st);
    }
    return NOT_MINE;
  }

  Object groupRequest(String method, Ref r, Vector a, int st) {
    Group g = (Group) r.target;
    if (!groups.contains(g))
      st = NON_EXISTENT_GROUP;
    if (method.equals("ASMS_Group_isBusy"))
      return Daemon.reply(I((groupFlags(g) & GROUP_BUSY_FLAG) != 0 ? 1 : 0));
    if (method.equals("ASMS_Group_enumerate__1")) {
      Vector v = new Vector();
      for (int i = 0; st == 0 && i < g.drives.size(); i++)
        v.addElement(driveInfo(g.drives.elementAt(i), r.jobHandle));
      return Daemon.reply(v, st);
    }
    if (method.equals("ASMS_Group_enumerate__2")) {
      Vector v = new Vector();
      if (st == 0 && g.changer != null) {
        for (int s = g.first; s <= g.last && s < g.changer.slots.length; s++)
          v.addElement(slotMedia(g.changer, s, r.jobHandle));
      } else {
        for (int i = 0; st == 0 && i < g.drives.size(); i++)
          v.addElement(driveMedia(g.drives.elementAt(i), r.jobHandle));
      }
      int num = i(a.elementAt(1));
      if (num > 0 && v.size() > num)
        v.setSize(num);
      return Daemon.reply(v, st);
    }
    return NOT_MINE;
  }

  Object driveRequest(String method, Ref r, Vector a, int st) {
    Drive v = (Drive) r.target;
    Job j = r.job;
    if (method.equals("ASMS_SCSI_Tape_Device_getProperty"))
      return Daemon.reply(hwInfo(v), st);
    if (method.equals("ASMS_SCSI_Tape_Device_enumerate")) {
      Vector l = new Vector();
      if (st == 0)
        l.addElement(driveMedia(v, r.jobHandle));
      return Daemon.reply(l, st);
    }
    if (method.equals("ASMS_SCSI_Tape_Device_close")) {
      if (v.openBy == j)
        v.openBy = null;
      return Daemon.reply(Daemon.OK);
    }
    if (st == 0)
      st = mayChange(j);
    if (method.equals("ASMS_SCSI_Tape_Device_open")) {
      if (st != 0)
        return Daemon.reply(st);
      if (holder(v, j) != null)
        return Daemon.reply(GROUP_BUSY);
      v.openBy = j;
      return Daemon.reply(Daemon.OK);
    }
    if (st == 0 && !reserved(v, j))
      st = holder(v, j) != null ? GROUP_BUSY : BAD_DEVICE_HANDLE;
    Tape t = v.tape;
    if (method.equals("ASMS_SCSI_Tape_Device_format")) {
      if (st != 0)
        return Daemon.reply(st);
      if (t == null)
        return Daemon.reply(NO_MEDIA_IN_DRIVE);
      if (t.writeProtected)
        return Daemon.reply(MEDIA_IS_WRITE_PROTECTED);
      format(t, Daemon.text(a.elementAt(1)), i(a.elementAt(2)), Daemon.text(a.elementAt(3)), i(a.elementAt(4)));
      kind(t, v);
      return driveDone(v, OP_FORMAT, FORMATTING);
    }
    if (method.equals("ASMS_SCSI_Tape_Device_erase")) {
      int mode = i(a.elementAt(1));
      if (st != 0)
        return Daemon.reply(st);
      if (mode < 0 || mode > 2)
        return Daemon.reply(INVALID_ERASE_MODE);
      if (t == null)
        return Daemon.reply(NO_MEDIA_IN_DRIVE);
      if (t.writeProtected)
        return Daemon.reply(MEDIA_IS_WRITE_PROTECTED);
      erase(t, mode);
      return driveDone(v, OP_ERASE, ERASING);
    }
    if (method.equals("ASMS_SCSI_Tape_Device_retension")) {
      if (st != 0 || t == null)
        return Daemon.reply(st != 0 ? st : NO_MEDIA_IN_DRIVE);
      if ((v.bits & RETENSION_AVAILABLE) == 0)
        return Daemon.reply(OPERATION_UNSUPPORTED);
      t.lastAccess = now();
      return driveDone(v, OP_RETENSION, REWINDING);
    }
    if (method.equals("ASMS_SCSI_Tape_Device_eject")) {
      if (st != 0 || t == null)
        return Daemon.reply(st != 0 ? st : NO_MEDIA_IN_DRIVE);
      v.tape = null;
      t.in = null;
      if (t.home == null)
        outside.addElement(t);
      Vector<Vector> done = list(driveState(v));
      if (t.home != null)
        done.addElement(slotState(t.home, t.slot));
      done.addElement(driveResult(v, OP_EJECT, Daemon.OK));
      emit(event(I(201), I(v.adapter), I(202), I(v.scsi), I(203), I(v.lun), I(205), I(UNLOADING)), done);
      return Daemon.reply(Daemon.OK);
    }
    if (method.equals("ASMS_SCSI_Tape_Device_setCompressionMode")) {
      if (st != 0 || t == null)
        return Daemon.reply(st != 0 ? st : NO_MEDIA_IN_DRIVE);
      if (!t.blank || (v.bits & COMPRESSION_AVAILABLE) == 0)
        return Daemon.reply(OPERATION_UNSUPPORTED);
      if (i(a.elementAt(1)) != 0)
        v.bits |= COMPRESSION_ENABLED;
      else
        v.bits &= ~COMPRESSION_ENABLED;
      emit(null, list(driveState(v)));
      return Daemon.reply(Daemon.OK);
    }
    if (method.equals("ASMS_SCSI_Tape_Device_copyMedia")) {
      Object so = d.obj(a.elementAt(1));
      Drive src = so instanceof Ref && ((Ref) so).target instanceof Drive ? (Drive) ((Ref) so).target : null;
      if (st != 0)
        return Daemon.reply(st);
      if (src == null || src == v)
        return Daemon.reply(BAD_DEVICE_HANDLE);
      if (!reserved(src, j))
        return Daemon.reply(holder(src, j) != null ? GROUP_BUSY : BAD_DEVICE_HANDLE);
      Tape s = src.tape;
      if (s == null || t == null)
        return Daemon.reply(NO_MEDIA_IN_DRIVE);
      if (s.blank || s.cleaning)
        return Daemon.reply(MEDIA_IS_BLANK);
      if (!t.blank)
        return Daemon.reply(OPERATION_UNSUPPORTED);
      if (t.writeProtected)
        return Daemon.reply(MEDIA_IS_WRITE_PROTECTED);
      t.name = s.name;
      t.randomID = s.randomID;
      t.seq = s.seq;
      t.expires = s.expires;
      t.formatCode = s.formatCode;
      t.kbWritten = s.kbWritten;
      t.blank = false;
      t.firstFormat = t.lastFormat = now();
      t.writePasses++;
      s.readPasses++;
      kind(t, v);
      return driveDone(v, OP_COPY, WRITING);
    }
    return NOT_MINE;
  }

  /** Replies OK and reports the drive busy now, then its new state and the result after opMs. */
  Object driveDone(Drive v, int op, int busy) {
    Vector<Vector> done = list(driveState(v));
    if (v.tape != null && v.tape.home != null)
      done.addElement(slotState(v.tape.home, v.tape.slot));
    done.addElement(driveResult(v, op, Daemon.OK));
    emit(event(I(201), I(v.adapter), I(202), I(v.scsi), I(203), I(v.lun), I(205), I(busy)), done);
    return Daemon.reply(Daemon.OK);
  }

  void format(Tape t, String name, int expires, String serial, int flag) {
    t.name = name;
    int id;
    do {
      id = 1 + random.nextInt(0xfffe);
    } while (id == t.randomID);
    t.randomID = id;
    t.seq = 1;
    if (flag != 0)
      t.serial = serial;
    t.blank = false;
    t.formatCode = 0;
    t.expires = expires;
    if (t.firstFormat == 0)
      t.firstFormat = now();
    t.lastFormat = t.lastAccess = now();
    t.timesFormatted++;
    t.writePasses++;
    t.kbWritten = 0;
    // the database learns the tape, so a pool can take it and its statistics can be read
    RequestHandler db = d.area("DatabaseRequests");
    if (db instanceof DatabaseRequests)
      ((DatabaseRequests) db).formatted(t.name, t.randomID, t.seq, t.serial, t.expires);
  }

  /** mode 0 quick, 1 quick and clear the serial number, 2 long (the whole tape, serial too) */
  void erase(Tape t, int mode) {
    t.name = "";
    t.randomID = 0;
    t.seq = 0;
    t.blank = true;
    t.expires = 0;
    t.kbWritten = 0;
    t.lastAccess = now();
    if (mode != 0)
      t.serial = "";
    if (mode == 2)
      t.writePasses++;
  }

  Object changerRequest(String method, Ref r, Vector a, int st) {
    Changer c = (Changer) r.target;
    if (method.equals("ASMS_SCSI_Changer_getProperty")) {
      ASMS_HW_Changer_Info i = new ASMS_HW_Changer_Info();
      i.slots = I(c.slots.length - 1);
      i.vendorID = c.vendor;
      i.productID = c.product;
      i.revision = c.revision;
      i.grouplist = configGroups(c, true);
      return Daemon.reply(i, st);
    }
    if (method.equals("ASMS_SCSI_Changer_enumerate")) {
      Vector v = new Vector();
      for (int i = 0; st == 0 && i < c.drives.size(); i++)
        v.addElement(driveInfo(c.drives.elementAt(i), r.jobHandle));
      return Daemon.reply(v, st);
    }
    if (method.equals("ASMS_SCSI_Changer_enumerate__1")) {
      Vector v = new Vector();
      int num = i(a.elementAt(1)), first = Math.max(1, i(a.elementAt(2)));
      for (int s = first; st == 0 && s < c.slots.length && (num <= 0 || v.size() < num); s++)
        v.addElement(slotMedia(c, s, r.jobHandle));
      return Daemon.reply(v, st);
    }
    if (method.equals("ASMS_SCSI_Changer_open") || method.equals("ASMS_SCSI_Changer_close"))
      return Daemon.reply(st);
    if (st == 0)
      st = mayChange(r.job);
    if (method.equals("ASMS_SCSI_Changer_loadMedium"))
      return load(c, st, i(a.elementAt(1)), i(a.elementAt(2)), i(a.elementAt(3)), Daemon.text(a.elementAt(4)), false);
    if (method.equals("ASMS_SCSI_Changer_clean"))
      return load(c, st, i(a.elementAt(1)), i(a.elementAt(2)), i(a.elementAt(3)), Daemon.text(a.elementAt(4)), true);
    if (method.equals("ASMS_SCSI_Changer_unloadMedium"))
      return unload(c, st, i(a.elementAt(1)), Daemon.text(a.elementAt(2)));
    if (method.equals("ASMS_SCSI_Changer_mount"))
      return mount(c, st, i(a.elementAt(1)), i(a.elementAt(2)), Daemon.text(a.elementAt(4)), true);
    if (method.equals("ASMS_SCSI_Changer_dismount"))
      return mount(c, st, i(a.elementAt(1)), i(a.elementAt(2)), Daemon.text(a.elementAt(3)), false);
    if (method.equals("ASMS_SCSI_Changer_importMedia") || method.equals("ASMS_SCSI_Changer_exportMedia"))
      return importExport(c, st, (Vector) a.elementAt(1), Daemon.text(a.elementAt(2)), method.endsWith("importMedia"));
    if (method.equals("ASMS_SCSI_Changer_formatMedia") || method.equals("ASMS_SCSI_Changer_eraseMedia"))
      return formatErase(c, st, (Vector) a.elementAt(1), Daemon.text(a.elementAt(2)), method.endsWith("formatMedia"));
    return NOT_MINE;
  }

  /** The running group of changer c named name, or null. */
  Group changerGroup(Changer c, String name) {
    Group g = group(name);
    return g != null && g.changer == c ? g : null;
  }

  static boolean in(Group g, int s) {
    return s >= g.first && s <= g.last;
  }

  Object load(Changer c, int st, int slot, int adapter, int scsi, String group, boolean clean) {
    Group g = changerGroup(c, group);
    if (st != 0 || g == null)
      return Daemon.reply(st != 0 ? st : NON_EXISTENT_GROUP);
    if (!in(g, slot))
      return Daemon.reply(ILLEGAL_SLOTS_VALUE);
    Tape t = c.mounted[slot] ? c.slots[slot] : null;
    if (t == null)
      return Daemon.reply(SLOT_IS_EMPTY);
    if (t.cleaning != clean)
      return Daemon.reply(clean ? OPERATION_UNSUPPORTED : SLOT_IS_CLEANING);
    if (t.in != null)
      return Daemon.reply(TAPE_DRIVE_IS_LOADED);
    Drive v = null;
    for (int i = 0; i < g.drives.size(); i++) {
      Drive w = g.drives.elementAt(i);
      if ((adapter < 0 && w.tape == null) || (w.adapter == adapter && w.scsi == scsi))
        v = w;
      if (v != null)
        break;
    }
    if (v == null)
      return Daemon.reply(adapter < 0 ? TAPE_DRIVE_IS_LOADED : BAD_DEVICE_HANDLE);
    if (v.tape != null)
      return Daemon.reply(TAPE_DRIVE_IS_LOADED);
    if (v.openBy != null)
      return Daemon.reply(GROUP_BUSY);
    Vector<Vector> done = new Vector<Vector>();
    if (clean) {
      t.readPasses++;
      t.lastAccess = now();
      done.addElement(driveState(v));
    } else {
      v.tape = t;
      t.in = v;
      t.lastAccess = now();
      done.addElement(driveState(v));
      done.addElement(slotState(c, slot));
    }
    done.addElement(groupResult(c, group, clean ? OP_CLEAN : OP_LOAD, Daemon.OK));
    emit(event(I(201), I(v.adapter), I(202), I(v.scsi), I(203), I(v.lun), I(205), I(LOADING)), done);
    return Daemon.reply(Daemon.OK);
  }

  Object unload(Changer c, int st, int slot, String group) {
    Group g = changerGroup(c, group);
    if (st != 0 || g == null)
      return Daemon.reply(st != 0 ? st : NON_EXISTENT_GROUP);
    if (!in(g, slot))
      return Daemon.reply(ILLEGAL_SLOTS_VALUE);
    Tape t = c.slots[slot];
    if (t == null || t.in == null)
      return Daemon.reply(NO_MEDIA_IN_DRIVE);
    Drive v = t.in;
    if (v.openBy != null)
      return Daemon.reply(GROUP_BUSY);
    v.tape = null;
    t.in = null;
    emit(event(I(201), I(v.adapter), I(202), I(v.scsi), I(203), I(v.lun), I(205), I(UNLOADING)),
        list(driveState(v), slotState(c, slot), groupResult(c, group, OP_UNLOAD, Daemon.OK)));
    return Daemon.reply(Daemon.OK);
  }

  /** Mount (inventory) or dismount a slot range; a dismounted slot shows empty until mounted. */
  Object mount(Changer c, int st, int start, int end, String group, boolean mount) {
    Group g = changerGroup(c, group);
    if (st != 0 || g == null)
      return Daemon.reply(st != 0 ? st : NON_EXISTENT_GROUP);
    if (start > end || !in(g, start) || !in(g, end))
      return Daemon.reply(ILLEGAL_SLOTS_VALUE);
    for (int s = start; !mount && s <= end; s++)
      if (c.slots[s] != null && c.slots[s].in != null)
        return Daemon.reply(TAPE_DRIVE_IS_LOADED);
    Vector<Vector> done = new Vector<Vector>();
    for (int s = start; s <= end; s++) {
      c.mounted[s] = mount;
      done.addElement(slotState(c, s));
    }
    done.addElement(groupResult(c, group, mount ? OP_MOUNT : OP_DISMOUNT, Daemon.OK));
    emit(null, done);
    return Daemon.reply(Daemon.OK);
  }

  Object importExport(Changer c, int st, Vector l, String group, boolean imp) {
    Group g = changerGroup(c, group);
    if (st != 0 || g == null)
      return Daemon.reply(st != 0 ? st : NON_EXISTENT_GROUP);
    if (c.ieSlots == 0)
      return Daemon.reply(NO_IE_SLOT_AVAILABLE);
    if (l == null || l.size() == 0)
      return Daemon.reply(SLOT_RANGE_EMPTY);
    int free = imp ? c.ie.size() : c.ieSlots - c.ie.size();
    for (int k = 0; k < l.size(); k++) {
      if (!(l.elementAt(k) instanceof ASMS_IE_Media))
        return Daemon.reply(INSERT_LIST);
      int s = i(((ASMS_IE_Media) l.elementAt(k)).slot_);
      if (!in(g, s) || !c.mounted[s])
        return Daemon.reply(ILLEGAL_SLOTS_VALUE);
      if (imp && c.slots[s] != null)
        return Daemon.reply(SLOT_IS_FULL);
      if (!imp && c.slots[s] == null)
        return Daemon.reply(SLOT_IS_EMPTY);
      if (!imp && c.slots[s].in != null)
        return Daemon.reply(TAPE_DRIVE_IS_LOADED);
    }
    if (l.size() > free)
      return Daemon.reply(imp ? SLOT_IS_EMPTY : NO_IE_SLOT_AVAILABLE);
    Vector<Vector> done = new Vector<Vector>();
    for (int k = 0; k < l.size(); k++) {
      int s = i(((ASMS_IE_Media) l.elementAt(k)).slot_);
      if (imp) {
        Tape t = c.ie.remove(0);
        t.home = c;
        t.slot = s;
        c.slots[s] = t;
      } else {
        Tape t = c.slots[s];
        c.slots[s] = null;
        t.home = null;
        t.slot = 0;
        c.ie.addElement(t);
      }
      done.addElement(slotState(c, s));
    }
    done.addElement(groupResult(c, group, imp ? OP_IMPORT : OP_EXPORT, Daemon.OK));
    emit(null, done);
    return Daemon.reply(Daemon.OK);
  }

  Object formatErase(Changer c, int st, Vector l, String group, boolean fmt) {
    Group g = changerGroup(c, group);
    if (st != 0 || g == null)
      return Daemon.reply(st != 0 ? st : NON_EXISTENT_GROUP);
    if (g.drives.size() == 0)
      return Daemon.reply(DEVICE_NOT_READY);
    if (l == null || l.size() == 0)
      return Daemon.reply(SLOT_RANGE_EMPTY);
    for (int k = 0; k < l.size(); k++) {
      Object e = l.elementAt(k);
      if (!(fmt ? e instanceof ASMS_Format_Media : e instanceof ASMS_Erase_Media))
        return Daemon.reply(INSERT_LIST);
      int s = i(fmt ? ((ASMS_Format_Media) e).slot_ : ((ASMS_Erase_Media) e).slot_);
      if (!in(g, s))
        return Daemon.reply(ILLEGAL_SLOTS_VALUE);
      Tape t = c.mounted[s] ? c.slots[s] : null;
      if (t == null)
        return Daemon.reply(SLOT_IS_EMPTY);
      if (t.cleaning)
        return Daemon.reply(SLOT_IS_CLEANING);
      if (t.writeProtected)
        return Daemon.reply(MEDIA_IS_WRITE_PROTECTED);
      if (fmt && Daemon.text(((ASMS_Format_Media) e).name_).trim().length() == 0)
        return Daemon.reply(OPERATION_UNSUPPORTED);
      if (!fmt && (i(((ASMS_Erase_Media) e).mode_) < 0 || i(((ASMS_Erase_Media) e).mode_) > 2))
        return Daemon.reply(INVALID_ERASE_MODE);
    }
    Vector<Vector> done = new Vector<Vector>();
    for (int k = 0; k < l.size(); k++) {
      if (fmt) {
        ASMS_Format_Media m = (ASMS_Format_Media) l.elementAt(k);
        Tape t = c.slots[i(m.slot_)];
        format(t, Daemon.text(m.name_), i(m.expDate_), Daemon.text(m.serialNo_), i(m.flag_));
        kind(t, g.drives.elementAt(0));
        done.addElement(slotState(c, i(m.slot_)));
        if (t.in != null)
          done.addElement(driveState(t.in));
      } else {
        ASMS_Erase_Media m = (ASMS_Erase_Media) l.elementAt(k);
        Tape t = c.slots[i(m.slot_)];
        erase(t, i(m.mode_));
        done.addElement(slotState(c, i(m.slot_)));
        if (t.in != null)
          done.addElement(driveState(t.in));
      }
    }
    done.addElement(groupResult(c, group, fmt ? OP_CHFORMAT : OP_CHERASE, Daemon.OK));
    emit(null, done);
    return Daemon.reply(Daemon.OK);
  }

  // ------------------------------------------------------------------ configuration

  /** Replaces the configured device groups (the library groups stay). */
  int setDeviceGroups(Vector l) {
    Vector<Group> next = new Vector<Group>();
    for (int i = 0; i < pending.size(); i++)
      if (pending.elementAt(i).changer != null)
        next.addElement(pending.elementAt(i));
    for (int k = 0; l != null && k < l.size(); k++) {
      if (!(l.elementAt(k) instanceof ASMS_Config_Group))
        return INSERT_LIST;
      ASMS_Config_Group cg = (ASMS_Config_Group) l.elementAt(k);
      Group g = new Group();
      g.name = Daemon.text(cg.name);
      for (int n = 0; cg.devlist != null && n < cg.devlist.size(); n++) {
        if (!(cg.devlist.elementAt(n) instanceof ASMS_Config_Device))
          return INSERT_LIST;
        ASMS_Config_Device cd = (ASMS_Config_Device) cg.devlist.elementAt(n);
        Drive v = drive(i(cd.adapter), i(cd.scsiid), i(cd.lun));
        if (v == null)
          return BAD_DEVICE_HANDLE;
        if (v.changer != null)
          return OPERATION_UNSUPPORTED;
        g.drives.addElement(v);
      }
      next.addElement(g);
    }
    int st = check(next);
    if (st == Daemon.OK)
      pending = next;
    return st;
  }

  /** Replaces the configured library groups; a library left out has no groups any more. */
  int setChangerGroups(Vector l) {
    Vector<Group> next = new Vector<Group>();
    for (int i = 0; i < pending.size(); i++)
      if (pending.elementAt(i).changer == null)
        next.addElement(pending.elementAt(i));
    for (int k = 0; l != null && k < l.size(); k++) {
      if (!(l.elementAt(k) instanceof ASMS_Config_Changer))
        return INSERT_LIST;
      ASMS_Config_Changer cc = (ASMS_Config_Changer) l.elementAt(k);
      Changer c = changer(i(cc.adapter) + "." + i(cc.scsiid) + "." + i(cc.lun));
      if (c == null)
        return BAD_DEVICE_HANDLE;
      for (int n = 0; cc.grouplist != null && n < cc.grouplist.size(); n++) {
        if (!(cc.grouplist.elementAt(n) instanceof ASMS_Config_Group))
          return INSERT_LIST;
        ASMS_Config_Group cg = (ASMS_Config_Group) cc.grouplist.elementAt(n);
        Group g = new Group();
        g.name = Daemon.text(cg.name);
        g.changer = c;
        g.first = i(cg.startSlot);
        g.last = i(cg.endSlot);
        if (g.first < 1 || g.first > g.last || g.last >= c.slots.length)
          return ILLEGAL_SLOTS_VALUE;
        for (int m = 0; m < next.size(); m++) {
          Group o = next.elementAt(m);
          if (o.changer == c && g.first <= o.last && o.first <= g.last)
            return ILLEGAL_SLOTS_VALUE;
        }
        for (int m = 0; cg.devlist != null && m < cg.devlist.size(); m++) {
          if (!(cg.devlist.elementAt(m) instanceof ASMS_Config_Device))
            return INSERT_LIST;
          ASMS_Config_Device cd = (ASMS_Config_Device) cg.devlist.elementAt(m);
          Drive v = null;
          // the console writes lun 0 for every drive of a library
          for (int x = 0; x < c.drives.size(); x++)
            if (c.drives.elementAt(x).adapter == i(cd.adapter) && c.drives.elementAt(x).scsi == i(cd.scsiid))
              v = c.drives.elementAt(x);
          if (v == null)
            return BAD_DEVICE_HANDLE;
          g.drives.addElement(v);
        }
        next.addElement(g);
      }
    }
    int st = check(next);
    if (st == Daemon.OK)
      pending = next;
    return st;
  }

  /** Every group has a name of its own and each drive is in one group at most. */
  static int check(Vector<Group> gl) {
    Vector<String> names = new Vector<String>();
    Vector<Drive> used = new Vector<Drive>();
    for (int i = 0; i < gl.size(); i++) {
      Group g = gl.elementAt(i);
      if (g.name.trim().length() == 0)
        return GROUP_NAME_IS_EMPTY;
      if (names.contains(g.name))
        return INSERT_LIST;
      names.addElement(g.name);
      for (int k = 0; k < g.drives.size(); k++) {
        if (used.contains(g.drives.elementAt(k)))
          return INSERT_LIST;
        used.addElement(g.drives.elementAt(k));
      }
    }
    return Daemon.OK;
  }

  /**
   * Restarts the tape engine: the configured groups become the running ones, the jobs made before
   * must be made again, and the asmediad service goes down and comes back up, as the service
   * callbacks of the login area tell the console.
   */
  void restart() {
    for (int i = 0; i < drives.size(); i++)
      drives.elementAt(i).openBy = null;
    apply();
    generation++;
    final LoginRequests lr = login();
    if (lr == null || lr.runState("asmediad") != LoginRequests.RUNNING)
      return;
    synchronized (lr) {
      lr.change("asmediad", LoginRequests.UNLOAD_REQUESTED, LoginRequests.UNLOADED);
    }
    Thread t = new Thread("standin-asmediad-restart") {
      public void run() {
        try {
          Thread.sleep(LoginRequests.transitionMs + 200);
        } catch (InterruptedException e) {
        }
        synchronized (lr) {
          lr.change("asmediad", LoginRequests.LOAD_REQUESTED, LoginRequests.RUNNING);
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }
}
