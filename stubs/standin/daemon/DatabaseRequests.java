// Stand-in for the backend daemon: NOT the real server. Database area of the stand-in: the
// catalog that the database, media pool, restore, report and queue managers read through the
// ASDB_* requests (session asdb_unix). It keeps plain in-memory records (jobs, tapes, sessions
// with their files, backed-up hosts, remote hosts, media pools, the prune/purge settings), seeded
// from database.txt; what a request changes stays changed for the next read.
package standin.daemon;

import cai.arcserve.backend.database.ASDBConst;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWFindDetail;
import cai.arcserve.backend.database.ASDB_LWHost;
import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_LWRemoteHost;
import cai.arcserve.backend.database.ASDB_LWRestoreItem;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_LWTapeAll;
import cai.arcserve.backend.database.ASDB_LWTapeValid;
import cai.arcserve.backend.database.ASDB_LWVersionHistory;
import cai.lang.Time;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

public class DatabaseRequests implements RequestHandler {
  /** return codes of the database (as the console reads them) */
  public static final int OK = 0;
  public static final int ERR = 1;
  public static final int END = 2;
  public static final int DUPLICATE = 2;
  public static final int NOTFOUND = 1;

  /** media set of a tape: none (the default set), a pool's save set or its scratch set */
  public static final int NO_SET = 0;
  public static final int SAVE_SET = 1;
  public static final int SCRATCH_SET = 2;

  /** job results: index = the code enumerate__2 filters on */
  static final String[] JOB_STATUS = {"Active", "Completed", "Cancelled", "Failed", "Incomplete"};
  static final String[] MACH_TYPE = {"WORKSTATION", "SERVER"};
  static final String[] OS_TYPE = {"NETWARE", "WIN31", "UNIX", "NT", "WIN95", "OS2", "MAC"};
  static final String[] NET_TYPE = {"TCP/IP", "IPX/SPX"};

  /** object types carried in the records (_objType / NLType) */
  static final int OT_JOB = 1, OT_TAPE = 2, OT_SESSION = 3, OT_DETAIL = 4, OT_HOST = 5,
      OT_RHOST = 6, OT_POOL = 7, OT_MEDIA = 8, OT_ITEM = 9;

  final Daemon d;
  final int startTime = now();

  // ------------------------------------------------------------------------ the records

  static class Job {
    Integer h;
    int id, no, status, start, end, missedNodes, missedVolumes, missedFiles;
    String type = "Backup", owner = "", setName = "", comments = "";
  }

  static class Pool {
    Integer h;
    String name, alias = "", owner = "", base = "0", next = "0", max = "0", incr = "1", setName;
    int created, retention, minSave, kind, setID;
  }

  static class Tape {
    Integer h;
    String name, serial = "", mediaType = "", formatCode = "", density = "";
    int id, seq = 1, blockSize, timesFormatted, location, mediaStatus, sentDate;
    int firstFormat, lastFormat, expiration, destroyedDate;
    char destroyed = 'N';
    Pool pool;
    int set = NO_SET;
    int[] curr = new int[7], total = new int[7];
  }

  static class Host {
    Integer h;
    String name;
    int type;
  }

  static class Entry {
    String path;
    boolean dir;
    long size;
    int mtime;
  }

  static class Sess {
    Integer h;
    Tape tape;
    int no, start, end, flags;
    Job job;
    Host host;
    String volume, srcDir, method = "Full", type = "", status = "Completed";
    /** files and folders by full path, folders implied by the files' paths */
    LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>();
  }

  static class RHost {
    Integer h;
    String name, address = "", osDesc = "", osVer = "", hwType = "";
    int machType, netType, osType, flags;
  }

  /** A folder or file as browsed: of one session, or of a host across its sessions (sess null). */
  static class Node {
    Integer h;
    Host host;
    Sess sess;
    String volume, path;
    boolean dir;
    int treeDate;
  }

  /** The items one restoreItems call handed out (their common handle). */
  static class Items {
    Integer h;
  }

  final Vector<Job> jobs = new Vector<Job>();
  final Vector<Pool> pools = new Vector<Pool>();
  final Vector<Tape> tapes = new Vector<Tape>();
  final Vector<Host> hosts = new Vector<Host>();
  final Vector<Sess> sessions = new Vector<Sess>();
  final Vector<RHost> rhosts = new Vector<RHost>();
  final HashMap<String, Node> nodes = new HashMap<String, Node>();
  /** pruneOlderThan, pruneFlag, pruneStartTime, purgeOlderThan, purgeFlag, purgeStartTime, dbSize, flags */
  final int[] config = {30, 0x81, 2300, 6, 0x02, 2330, 51200, 0};

  // ------------------------------------------------------------------------ objects behind handles

  /** One database connection (ASDB_Database / ASDB_DBReport). */
  static class Db {
    String user;
    boolean ok;
    final Map<String, Integer> cur = new HashMap<String, Integer>();
    int[] pending;
    int errNo;
    String err = "";
    Vector<String> report = new Vector<String>();
    int written;
    String html;
  }

  /** One proxy object (ASDB_Job, ASDB_Tape, ...) opened on a connection. */
  static class View {
    String cls;
    Object rec;
    Db db;
    final Map<String, Integer> cur = new HashMap<String, Integer>();
    /** values given by set(...) and not yet stored by add/update */
    Vector pending;
    /** Job__3: the newest run of a job number is the record, older ones come by enumerate__1 */
    boolean byJobNo;
    int jobNo;
    int treeDate = Integer.MAX_VALUE;
  }

  public DatabaseRequests(Daemon d) {
    this.d = d;
    Vector<String[]> rows = d.load("database");
    for (int i = 0; i < rows.size(); i++) {
      String[] f = rows.elementAt(i);
      try {
        seed(f);
      } catch (Exception e) {
        Daemon.log("database.txt: bad line " + String.join("|", f) + ": " + e);
      }
    }
  }

  void seed(String[] f) {
    String k = f[0];
    if (k.equals("config")) {
      for (int i = 0; i < 8; i++)
        config[i] = num(f[i + 1]);
    } else if (k.equals("pool")) {
      Pool p = new Pool();
      p.name = f[1];
      p.alias = f[2];
      p.owner = f[3];
      p.created = date(f[4]);
      p.retention = num(f[5]);
      p.base = f[6];
      p.next = f[7];
      p.max = f[8];
      p.incr = f[9];
      p.minSave = num(f[10]);
      p.kind = num(f[11]);
      p.setName = f.length > 12 && f[12].length() > 0 ? f[12] : p.name;
      addPool(p);
    } else if (k.equals("tape")) {
      Tape t = new Tape();
      t.name = f[1];
      t.serial = f[2];
      t.id = Integer.parseInt(f[3], 16);
      t.seq = num(f[4]);
      t.mediaType = f[5];
      t.formatCode = f[6];
      t.density = f[7];
      t.blockSize = num(f[8]);
      t.firstFormat = date(f[9]);
      t.lastFormat = date(f[10]);
      t.expiration = date(f[11]);
      t.timesFormatted = num(f[12]);
      t.location = num(f[13]);
      t.destroyed = f[14].equals("Y") ? 'Y' : 'N';
      if (t.destroyed == 'Y')
        t.destroyedDate = t.lastFormat;
      t.pool = pool(f[15]);
      if (t.pool != null)
        t.set = f[16].equals("save") ? SAVE_SET : SCRATCH_SET;
      t.h = d.newHandle(t);
      tapes.addElement(t);
    } else if (k.equals("curr") || k.equals("total")) {
      Tape t = tape(f[1]);
      int[] s = k.equals("curr") ? t.curr : t.total;
      for (int i = 0; i < 7; i++)
        s[i] = num(f[i + 2]);
    } else if (k.equals("job")) {
      Job j = new Job();
      j.id = num(f[1]);
      j.no = num(f[2]);
      j.type = f[3];
      j.owner = f[4];
      j.setName = f[5];
      j.status = status(f[6]);
      j.start = date(f[7]);
      j.end = date(f[8]);
      j.missedNodes = num(f[9]);
      j.missedVolumes = num(f[10]);
      j.missedFiles = num(f[11]);
      j.comments = f[12];
      j.h = d.newHandle(j);
      jobs.addElement(j);
    } else if (k.equals("host")) {
      Host h = new Host();
      h.name = f[1];
      h.type = num(f[2]);
      h.h = d.newHandle(h);
      hosts.addElement(h);
    } else if (k.equals("session")) {
      Sess s = new Sess();
      s.tape = tape(f[1]);
      s.no = num(f[2]);
      s.job = job(num(f[3]));
      s.host = host(f[4]);
      s.volume = f[5];
      s.srcDir = f[6];
      s.start = date(f[7]);
      s.end = date(f[8]);
      s.method = f[9];
      s.type = f[10];
      s.status = f[11];
      s.flags = num(f[12]);
      s.h = d.newHandle(s);
      sessions.addElement(s);
    } else if (k.equals("file")) {
      Sess s = session(tape(f[1]), num(f[2]));
      addEntry(s, f[3], Long.parseLong(f[4]), date(f[5]));
    } else if (k.equals("rhost")) {
      RHost r = new RHost();
      r.name = f[1];
      r.address = f[2];
      r.machType = num(f[3]);
      r.netType = num(f[4]);
      r.osType = num(f[5]);
      r.osDesc = f[6];
      r.osVer = f[7];
      r.hwType = f[8];
      r.h = d.newHandle(r);
      rhosts.addElement(r);
    }
  }

  void addPool(Pool p) {
    // the pools of one GFS set share its set ID
    int id = 0;
    for (int i = 0; i < pools.size(); i++)
      if (pools.elementAt(i).setName.equals(p.setName))
        id = pools.elementAt(i).setID;
    if (id == 0) {
      for (int i = 0; i < pools.size(); i++)
        id = Math.max(id, pools.elementAt(i).setID);
      id++;
    }
    p.setID = id;
    p.h = d.newHandle(p);
    pools.addElement(p);
  }

  /** Adds a file (or, with a path ending in the separator, an empty folder) and its folders. */
  void addEntry(Sess s, String path, long size, int mtime) {
    String sep = sep(s.host);
    boolean dir = path.endsWith(sep) && path.length() > s.volume.length();
    if (dir)
      path = path.substring(0, path.length() - sep.length());
    Entry e = new Entry();
    e.path = path;
    e.dir = dir;
    e.size = dir ? 0 : size;
    e.mtime = mtime;
    for (String p = parent(path, s.volume, sep); p != null && !p.equals(s.volume); p = parent(p, s.volume, sep)) {
      if (!s.entries.containsKey(p)) {
        Entry f = new Entry();
        f.path = p;
        f.dir = true;
        f.mtime = s.start;
        s.entries.put(p, f);
      }
    }
    s.entries.put(path, e);
  }

  // ------------------------------------------------------------------------ helpers for other areas

  /**
   * Records a tape that was just formatted (a new or a reused tape): its sessions are gone, its
   * format dates and count move on. Returns the tape's record.
   */
  public synchronized Object formatted(String name, int tapeID, int seq, String serial, int expiration) {
    Tape t = null;
    for (int i = 0; i < tapes.size(); i++) {
      Tape o = tapes.elementAt(i);
      if ((serial.length() > 0 && serial.equals(o.serial)) || (o.id == tapeID && o.seq == seq))
        t = o;
    }
    if (t == null) {
      t = new Tape();
      t.firstFormat = now();
      t.h = d.newHandle(t);
      tapes.addElement(t);
    } else {
      for (int i = sessions.size() - 1; i >= 0; i--)
        if (sessions.elementAt(i).tape == t)
          sessions.removeElementAt(i);
    }
    t.name = name;
    t.id = tapeID;
    t.seq = seq;
    t.serial = serial;
    t.lastFormat = now();
    t.expiration = expiration;
    t.timesFormatted++;
    t.destroyed = 'N';
    return t;
  }

  /**
   * Records a run of a queue job (status: 0 active, 1 completed, 2 cancelled, 3 failed,
   * 4 incomplete), or updates the record of that job ID. Returns the record.
   */
  public synchronized Object jobRun(int jobID, int jobNo, String type, String owner, int status, int start,
                                    int end, String comments) {
    Job j = job(jobID);
    if (j == null) {
      j = new Job();
      j.id = jobID;
      j.h = d.newHandle(j);
      jobs.addElement(j);
    }
    j.no = jobNo;
    j.type = type;
    j.owner = owner;
    j.status = Math.max(0, Math.min(4, status));
    j.start = start;
    j.end = end;
    j.comments = comments;
    return j;
  }

  // ------------------------------------------------------------------------ lookups

  Pool pool(String name) {
    for (int i = 0; i < pools.size(); i++)
      if (pools.elementAt(i).name.equalsIgnoreCase(name))
        return pools.elementAt(i);
    return null;
  }

  Tape tape(String name) {
    for (int i = 0; i < tapes.size(); i++)
      if (tapes.elementAt(i).name.equals(name))
        return tapes.elementAt(i);
    throw new IllegalArgumentException("no tape " + name);
  }

  Job job(int id) {
    for (int i = 0; i < jobs.size(); i++)
      if (jobs.elementAt(i).id == id)
        return jobs.elementAt(i);
    return null;
  }

  Host host(String name) {
    for (int i = 0; i < hosts.size(); i++)
      if (hosts.elementAt(i).name.equalsIgnoreCase(name))
        return hosts.elementAt(i);
    Host h = new Host();
    h.name = name;
    h.type = 2;
    h.h = d.newHandle(h);
    hosts.addElement(h);
    return h;
  }

  Sess session(Tape t, int no) {
    for (int i = 0; i < sessions.size(); i++) {
      Sess s = sessions.elementAt(i);
      if (s.tape == t && s.no == no)
        return s;
    }
    return null;
  }

  RHost rhost(String name) {
    for (int i = 0; i < rhosts.size(); i++)
      if (rhosts.elementAt(i).name.equalsIgnoreCase(name))
        return rhosts.elementAt(i);
    return null;
  }

  /** The path separator of a host type: '\' for the PC systems, ':' for a Mac, else '/'. */
  static String sep(Host h) {
    switch (h.type) {
      case 1: case 3: case 4: case 5:
        return "\\";
      case 6:
        return ":";
      default:
        return "/";
    }
  }

  /** The folder that holds path, or the volume for its top level; null for the volume itself. */
  static String parent(String path, String volume, String sep) {
    if (path.equals(volume))
      return null;
    int i = path.lastIndexOf(sep);
    if (i < 0)
      return volume;
    String p = path.substring(0, i);
    return p.length() < volume.length() ? volume : p;
  }

  static String child(String dir, String name, String sep) {
    return dir.endsWith(sep) ? dir + name : dir + sep + name;
  }

  static String baseName(String path, String volume, String sep) {
    if (path.equals(volume))
      return volume;
    return path.substring(path.lastIndexOf(sep) + sep.length());
  }

  /** Sessions of a host as of a date (start time at or before it), oldest first. */
  Vector<Sess> sessionsOf(Host h, int asOf) {
    Vector<Sess> v = new Vector<Sess>();
    for (int i = 0; i < sessions.size(); i++) {
      Sess s = sessions.elementAt(i);
      if (s.host == h && s.start <= asOf && s.tape.destroyed == 'N')
        v.addElement(s);
    }
    for (int i = 1; i < v.size(); i++)
      for (int j = i; j > 0 && v.elementAt(j - 1).start > v.elementAt(j).start; j--) {
        Sess x = v.elementAt(j);
        v.setElementAt(v.elementAt(j - 1), j);
        v.setElementAt(x, j - 1);
      }
    return v;
  }

  /** The newest session of a host that holds path (a volume counts as held by all). */
  Sess latest(Host h, String volume, String path, int asOf) {
    Vector<Sess> v = sessionsOf(h, asOf);
    for (int i = v.size() - 1; i >= 0; i--) {
      Sess s = v.elementAt(i);
      if (s.volume.equals(volume) && (path.equals(volume) || s.entries.containsKey(path)))
        return s;
    }
    return null;
  }

  /**
   * The items that restore a folder (or volume) of a host as of a date: the folder from each
   * session that holds something under it, oldest first, so newer versions come last.
   */
  void items(Items list, Host h, String volume, String path, int asOf, Vector out) {
    String sep = sep(h);
    String under = path.endsWith(sep) ? path : path + sep;
    Vector<Sess> from = sessionsOf(h, asOf);
    for (int i = 0; i < from.size(); i++) {
      Sess s = from.elementAt(i);
      if (!s.volume.equals(volume))
        continue;
      boolean holds = path.equals(volume);
      for (String p : s.entries.keySet())
        holds |= p.equals(path) || p.startsWith(under);
      if (holds)
        out.addElement(item(list, s, path));
    }
  }

  Node node(Host host, Sess sess, String volume, String path, boolean dir, int treeDate) {
    String key = (sess == null ? "H" + host.h : "S" + sess.h) + "|" + path;
    Node n = nodes.get(key);
    if (n == null) {
      n = new Node();
      n.host = host;
      n.sess = sess;
      n.volume = volume;
      n.path = path;
      n.dir = dir;
      n.h = d.newHandle(n);
      nodes.put(key, n);
    }
    n.treeDate = treeDate;
    return n;
  }

  /** The folders and files directly under a node (or, for path null, the volumes of a host). */
  Vector children(Host host, Sess sess, String volume, String path, int asOf) {
    Vector out = new Vector();
    String sep = sep(host);
    LinkedHashMap<String, Object[]> found = new LinkedHashMap<String, Object[]>();
    Vector<Sess> from = new Vector<Sess>();
    if (sess != null)
      from.addElement(sess);
    else
      from = sessionsOf(host, asOf);
    for (int i = 0; i < from.size(); i++) {
      Sess s = from.elementAt(i);
      if (path == null) {
        if (!found.containsKey(s.volume)) {
          Entry e = new Entry();
          e.path = s.volume;
          e.dir = true;
          e.mtime = s.start;
          found.put(s.volume, new Object[] {s, e});
        }
        continue;
      }
      if (!s.volume.equals(volume))
        continue;
      for (Entry e : s.entries.values())
        if (path.equals(parent(e.path, s.volume, sep)))
          found.put(e.path, new Object[] {s, e});
    }
    for (Object[] se : found.values()) {
      Sess s = (Sess) se[0];
      Entry e = (Entry) se[1];
      Node n = node(host, sess, s.volume, e.path, e.dir, asOf);
      out.addElement(fill(new ASDB_LWDetail(), n, e, sep));
    }
    return out;
  }

  Entry entry(Node n) {
    Sess s = n.sess != null ? n.sess : latest(n.host, n.volume, n.path, n.treeDate);
    Entry e = s == null ? null : s.entries.get(n.path);
    if (e == null) {
      e = new Entry();
      e.path = n.path;
      e.dir = true;
      e.mtime = s == null ? 0 : s.start;
    }
    return e;
  }

  // ------------------------------------------------------------------------ records on the wire

  static Integer I(int i) {
    return Integer.valueOf(i);
  }

  ASDB_LWDetail fill(ASDB_LWDetail lw, Node n, Entry e, String sep) {
    lw._handle = n.h;
    lw._objType = I(OT_DETAIL);
    lw.NLType = I(OT_DETAIL);
    String p = parent(n.path, n.volume, sep);
    lw._filePath = p == null ? "" : (p.endsWith(sep) ? p : p + sep);
    lw._fileName = baseName(n.path, n.volume, sep);
    lw._lastModified = I(e.mtime);
    lw._fileSize = Long.valueOf(e.size);
    lw._flags = I((e.dir ? ASDBConst.ASDB_FLAGS_ISDIR : 0) | ASDBConst.ASDB_FLAGS_ISSEL); // ISSEL: restorable (the restore browser greys the rest)
    lw._ext_attr = I(0);
    return lw;
  }

  ASDB_LWJob lw(Job j) {
    ASDB_LWJob lw = new ASDB_LWJob();
    lw._handle = j.h;
    lw._objType = I(OT_JOB);
    lw._jobID = I(j.id);
    lw._jobType = j.type;
    lw._ownerName = j.owner;
    lw._setName = j.setName;
    lw._status = JOB_STATUS[j.status];
    lw._jobStartTime = new Time(j.start * 1000L);
    lw._comments = j.comments;
    return lw;
  }

  ASDB_LWSession lw(Sess s) {
    ASDB_LWSession lw = new ASDB_LWSession();
    lw._handle = s.h;
    lw._objType = I(OT_SESSION);
    lw.NLType = I(OT_SESSION);
    lw._srcDir = s.srcDir;
    lw._hostName = s.host.name;
    lw._sessNo = I(s.no);
    lw._flags = I(s.flags);
    return lw;
  }

  ASDB_LWTape lw(ASDB_LWTape lw, Tape t) {
    lw._handle = t.h;
    lw._objType = I(OT_TAPE);
    lw._serialNo = t.serial;
    lw._tapeID = I(t.id);
    lw._seqNo = I(t.seq);
    lw._tapeName = t.name;
    lw._destroyed = I(t.destroyed);
    return lw;
  }

  ASDB_LWMedia media(Tape t) {
    ASDB_LWMedia lw = new ASDB_LWMedia();
    lw._handle = t.h;
    lw._objType = I(OT_MEDIA);
    lw._mediaName = t.name;
    lw._serialNo = t.serial;
    lw._mediaID = I(t.id);
    lw._seqNo = I(t.seq);
    lw._set = I(t.set);
    return lw;
  }

  ASDB_LWMediaPool lw(Pool p) {
    ASDB_LWMediaPool lw = new ASDB_LWMediaPool();
    lw._handle = p.h;
    lw._objType = I(OT_POOL);
    lw._mediaPoolName = p.name;
    lw._setName = p.setName;
    lw._setNameID = I(p.setID);
    return lw;
  }

  ASDB_LWRemoteHost lw(RHost r) {
    ASDB_LWRemoteHost lw = new ASDB_LWRemoteHost();
    lw._handle = r.h;
    lw._objType = I(OT_RHOST);
    lw._hostName = r.name;
    lw._hostAddr = r.address;
    lw._osType = I(r.osType);
    return lw;
  }

  ASDB_LWHost lw(Host h) {
    ASDB_LWHost lw = new ASDB_LWHost();
    lw._handle = h.h;
    lw._objType = I(OT_HOST);
    lw.NLType = I(OT_HOST);
    lw._hostName = h.name;
    lw._hostType = I(h.type);
    return lw;
  }

  ASDB_LWRestoreItem item(Items list, Sess s, String path) {
    ASDB_LWRestoreItem lw = new ASDB_LWRestoreItem();
    lw._handle = list.h;
    lw._objType = I(OT_ITEM);
    lw._fileName = path;
    lw._tapeName = s.tape.name;
    lw._tapeLevel = I(0);
    lw._ctime = I(s.start);
    lw._tapeID = I(s.tape.id);
    lw._seqNo = I(s.tape.seq);
    lw._sessNo = I(s.no);
    lw._chunkNo = I(0);
    int offset = 0;
    for (String p : s.entries.keySet()) {
      if (p.equals(path))
        break;
      offset++;
    }
    lw._offsetNo = I(path.equals(s.volume) ? 0 : offset + 1);
    lw._hostType = I(s.host.type);
    return lw;
  }

  // ------------------------------------------------------------------------ paging

  /**
   * Hands out the next n records (all for n <= 0) from the cursor kept under key. Returns END (2)
   * with the last ones, and then starts over; OK (0) while more remain.
   */
  static int page(Map<String, Integer> cur, String key, Vector all, int n, Vector out) {
    Integer pos = cur.get(key);
    int from = pos == null ? 0 : Math.min(pos.intValue(), all.size());
    int to = n <= 0 ? all.size() : Math.min(all.size(), from + n);
    for (int i = from; i < to; i++)
      out.addElement(all.elementAt(i));
    if (to >= all.size()) {
      cur.remove(key);
      return END;
    }
    cur.put(key, I(to));
    return OK;
  }

  // ------------------------------------------------------------------------ requests

  static int in(Vector a, int i) {
    Object o = i < a.size() ? a.elementAt(i) : null;
    return o instanceof Integer ? ((Integer) o).intValue() : 0;
  }

  static String s(Vector a, int i) {
    return i < a.size() ? Daemon.text(a.elementAt(i)) : "";
  }

  static Vector reply(Object... v) {
    return Daemon.reply(v);
  }

  static int now() {
    return (int) (System.currentTimeMillis() / 1000);
  }

  int fail(Db db, int code, int errNo, String text) {
    if (db != null) {
      db.errNo = errNo;
      db.err = text;
    }
    return code;
  }

  /** The view behind a handle: a proxy object, or a record used directly as one. */
  View view(Object h) {
    Object o = d.obj(h);
    if (o instanceof View)
      return (View) o;
    if (o == null)
      return null;
    View v = new View();
    v.rec = o;
    return v;
  }

  Integer open(String cls, Object rec, Db db) {
    View v = new View();
    v.cls = cls;
    v.rec = rec;
    v.db = db;
    return d.newHandle(v);
  }

  public synchronized Object handle(Conn c, String session, String method, Vector a) throws Exception {
    if (!method.startsWith("ASDB_"))
      return NOT_MINE;
    int u = method.indexOf('_', 5);
    if (u < 0)
      return NOT_MINE;
    String cls = method.substring(5, u);
    String op = method.substring(u + 1);

    if (cls.equals("Database") || cls.equals("DBReport")) {
      if (op.startsWith("constructor")) {
        Db db = new Db();
        db.user = s(a, 1);
        LoginRequests login = (LoginRequests) d.area("LoginRequests");
        db.ok = login == null || (login.checkPassword(db.user, a.elementAt(2))
                                  && login.runState("asdbd") == LoginRequests.RUNNING);
        return d.newHandle(db);
      }
      Object o = d.obj(a.size() > 0 ? a.elementAt(0) : null);
      if (!(o instanceof Db))
        return op.equals("destructor") ? reply(OK) : NOT_MINE;
      return database((Db) o, op, a);
    }

    if (op.startsWith("constructor"))
      return construct(cls, op, a);

    Object o = d.obj(a.size() > 0 ? a.elementAt(0) : null);
    if (op.equals("destructor")) {
      if (o instanceof View)
        d.free(a.elementAt(0));
      return reply(OK);
    }
    View v = view(a.size() > 0 ? a.elementAt(0) : null);
    if (v == null)
      return NOT_MINE;
    if (op.equals("rewind")) {
      v.cur.clear();
      return reply(OK);
    }
    if (op.equals("clearAndDestroy")) {
      v.cur.clear();
      if (v.rec instanceof Items)
        d.free(((Items) v.rec).h);
      return reply(OK);
    }
    if (cls.equals("Job"))
      return job(v, op, a);
    if (cls.equals("Session"))
      return session(v, op, a);
    if (cls.startsWith("Tape"))
      return tape(v, op, a);
    if (cls.equals("Media"))
      return media(v, op, a);
    if (cls.equals("MediaPool"))
      return mediaPool(v, op, a);
    if (cls.equals("RemoteHost"))
      return remoteHost(v, op, a);
    if (cls.equals("Host"))
      return host(v, op, a);
    if (cls.equals("Detail") || cls.equals("NextLevel"))
      return detail(v, op, a);
    if (cls.equals("RestoreItem"))
      return reply(OK);
    return NOT_MINE;
  }

  Object construct(String cls, String op, Vector a) {
    Db db = (Db) (d.obj(a.elementAt(0)) instanceof Db ? d.obj(a.elementAt(0)) : null);
    Object rec = null;
    View by = view(a.elementAt(0));
    if (op.equals("constructor")) {
      // from a record's handle
      rec = d.obj(a.elementAt(1));
      if (rec instanceof View)
        rec = ((View) rec).rec;
    } else if (op.equals("constructor__1")) {
      // a new, empty object (filled by set and stored by add)
    } else if (cls.equals("Job")) {
      int n = in(a, 1);
      if (op.equals("constructor__2"))
        rec = job(n);
      else {
        // the newest run of a job number
        for (int i = 0; i < jobs.size(); i++) {
          Job j = jobs.elementAt(i);
          if (j.no == n && (rec == null || j.id > ((Job) rec).id))
            rec = j;
        }
        Integer h = open(cls, rec, db);
        ((View) d.obj(h)).byJobNo = true;
        ((View) d.obj(h)).jobNo = n;
        return h;
      }
    } else if (cls.equals("Session")) {
      for (int i = 0; i < sessions.size(); i++) {
        Sess s = sessions.elementAt(i);
        if (s.tape.id == in(a, 1) && s.no == in(a, 2))
          rec = s;
      }
    } else if (cls.startsWith("Tape") || cls.equals("Media")) {
      if ((cls.equals("Tape") && op.equals("constructor__4")) || (cls.equals("Tape") && op.equals("constructor__5"))) {
        Object r = by == null ? null : by.rec;
        rec = r instanceof Sess ? ((Sess) r).tape : r;
      } else {
        for (int i = 0; i < tapes.size(); i++) {
          Tape t = tapes.elementAt(i);
          boolean match;
          if (cls.equals("Media") && op.equals("constructor__2"))
            match = t.name.equals(s(a, 1)) && t.id == in(a, 2) && t.seq == in(a, 3);
          else if (op.equals("constructor__2") || (op.equals("constructor__3") && cls.equals("Media")))
            match = t.serial.length() > 0 && t.serial.equals(s(a, 1));
          else
            match = t.id == in(a, 1) && t.seq == in(a, 2);
          if (match)
            rec = t;
        }
      }
    } else if (cls.equals("MediaPool") || cls.equals("RemoteHost") || cls.equals("Host")) {
      String name = s(a, 1);
      rec = cls.equals("MediaPool") ? (Object) pool(name) : cls.equals("RemoteHost") ? (Object) rhost(name) : null;
      if (cls.equals("Host"))
        for (int i = 0; i < hosts.size(); i++)
          if (hosts.elementAt(i).name.equalsIgnoreCase(name))
            rec = hosts.elementAt(i);
      Integer h = open(cls, rec, db);
      ((View) d.obj(h)).pending = rec == null ? reply(name) : null;
      return h;
    } else if (cls.equals("Detail")) {
      // __2: the top of a session, __3: a copy of another detail
      if (by != null && by.rec instanceof Sess) {
        Sess s = (Sess) by.rec;
        rec = node(s.host, s, s.volume, s.volume, true, Integer.MAX_VALUE);
      } else if (by != null)
        rec = by.rec;
    }
    if (db == null && by != null)
      db = by.db;
    return open(cls, rec, db);
  }

  // ---- ASDB_Database / ASDB_DBReport

  Object database(Db db, String op, Vector a) {
    if (op.equals("destructor")) {
      d.free(a.elementAt(0));
      return reply(OK);
    }
    if (op.equals("connected"))
      return reply(db.ok ? 1 : 0);
    if (op.equals("serverTime"))
      return reply(new Time(), OK);
    if (op.equals("getError"))
      return reply(I(db.errNo), db.err, OK);
    if (op.equals("clearAndDestroy")) {
      db.cur.clear();
      return reply(OK);
    }
    if (!db.ok)
      return refused(db, op);

    if (op.equals("summary")) {
      int items = 0;
      for (int i = 0; i < sessions.size(); i++)
        items += sessions.elementAt(i).entries.size();
      int[] st = sysStat(items);
      return reply(I(jobs.size()), I(tapes.size()), I(hosts.size()), I(sessions.size()), I(items),
                   I(pools.size()), I(st[0]), I(st[1] / 1024), I(st[2] / 1024), I(st[3]), OK);  // file system in MB
    }
    if (op.equals("getSysStat") || op.equals("getSize")) {
      int items = 0;
      for (int i = 0; i < sessions.size(); i++)
        items += sessions.elementAt(i).entries.size();
      int[] st = sysStat(items);
      return op.equals("getSize") ? reply(I(st[0]), OK) : reply(I(st[0]), I(st[1]), I(st[2]), I(st[3]), OK);
    }
    if (op.equals("get"))
      return reply(I(config[0]), I(config[1]), I(config[2]), I(config[3]), I(config[4]), I(config[5]),
                   I(config[6]), I(config[7]), OK);
    if (op.equals("getFlags"))
      return reply(I(config[7]), OK);
    if (op.equals("set")) {
      db.pending = new int[8];
      for (int i = 0; i < 8; i++)
        db.pending[i] = in(a, i + 1);
      return reply(OK);
    }
    if (op.equals("set__1")) {
      db.pending = config.clone();
      db.pending[7] = in(a, 1);
      return reply(OK);
    }
    if (op.equals("update")) {
      if (db.pending != null)
        System.arraycopy(db.pending, 0, config, 0, 8);
      db.pending = null;
      return reply(OK);
    }
    if (op.startsWith("begin") || op.startsWith("end"))
      return reply(OK);

    Vector out = new Vector();
    if (op.equals("enumerate") || op.equals("enumerate__1")) {
      Vector all = new Vector();
      for (int i = 0; i < tapes.size(); i++) {
        Tape t = tapes.elementAt(i);
        if (op.equals("enumerate__1"))
          all.addElement(lw(new ASDB_LWTapeAll(), t));
        else if (t.destroyed == 'N')
          all.addElement(lw(new ASDB_LWTapeValid(), t));
      }
      int st = page(db.cur, op, all, in(a, 1), out);
      return reply(out, I(out.size()), I(st));
    }
    if (op.equals("enumerate__2")) {
      int status = in(a, 1), within = in(a, 2);
      Vector all = new Vector();
      for (int i = 0; i < jobs.size(); i++) {
        Job j = jobs.elementAt(i);
        if ((status == -1 || j.status == status) && (within <= 0 || j.start >= now() - within * 86400))
          all.addElement(lw(j));
      }
      int st = page(db.cur, op + status + "/" + within, all, in(a, 3), out);
      return reply(out, I(out.size()), I(st));
    }
    if (op.equals("enumerate__3")) {
      Vector all = new Vector();
      for (int i = 0; i < hosts.size(); i++) {
        Host h = hosts.elementAt(i);
        if (h.type == in(a, 1) && sessionsOf(h, Integer.MAX_VALUE).size() > 0)
          all.addElement(lw(h));
      }
      return reply(out, I(page(db.cur, op + in(a, 1), all, in(a, 2), out)));
    }
    if (op.equals("enumerate__4")) {
      Vector all = new Vector();
      for (int i = 0; i < rhosts.size(); i++)
        all.addElement(lw(rhosts.elementAt(i)));
      return reply(out, I(page(db.cur, op, all, in(a, 1), out)));
    }
    if (op.equals("enumerate__5") || op.equals("enumerate__6") || op.equals("enumerate__7")) {
      // all pools; GFS sets (one record per set); rotation pools
      Vector all = new Vector();
      Vector<String> sets = new Vector<String>();
      for (int i = 0; i < pools.size(); i++) {
        Pool p = pools.elementAt(i);
        if (op.equals("enumerate__5")
            || (op.equals("enumerate__6") && p.kind == 2 && !sets.contains(p.setName))
            || (op.equals("enumerate__7") && p.kind == 1)) {
          sets.addElement(p.setName);
          all.addElement(lw(p));
        }
      }
      return reply(out, I(page(db.cur, op, all, in(a, 1), out)));
    }
    if (op.equals("enumerate__8")) {
      Vector all = new Vector();
      for (int i = 0; i < tapes.size(); i++) {
        Tape t = tapes.elementAt(i);
        if (t.pool == null && t.destroyed == 'N')
          all.addElement(media(t));
      }
      return reply(out, I(page(db.cur, op, all, in(a, 1), out)));
    }
    if (op.equals("enumerate__9"))
      return reply(out, I(END));
    if (op.equals("enumerate__10"))
      return reply(find(a), I(END));

    // reports
    if (op.equals("makeReport")) {
      db.report = report(s(a, 1), (Vector) a.elementAt(2));
      db.written = 0;
      if (db.report == null) {
        db.report = new Vector<String>();
        return reply(fail(db, ERR, 1, "Unknown report " + s(a, 1)));
      }
      return reply(OK);
    }
    if (op.equals("waitReport"))
      return reply(OK);
    if (op.equals("reportDone"))
      return reply(1);
    if (op.equals("cancelReport")) {
      db.report = new Vector<String>();
      db.written = 0;
      return reply(OK);
    }
    if (op.equals("readReport"))
      return reply(new Vector(db.report), I(END));
    if (op.equals("getFilename")) {
      if (db.html == null)
        db.html = "asdbrpt" + a.elementAt(0) + ".html";
      return reply(db.html, OK);
    }
    if (op.equals("initDBReport")) {
      db.written = 0;
      return reply(OK);
    }
    if (op.equals("writeReport")) {
      int n = Math.max(0, Math.min(in(a, 1), db.report.size() - db.written));
      db.written += n;
      return reply(I(n), I(db.written >= db.report.size() ? END : OK));
    }
    if (op.equals("getReport")) {
      int from = Math.max(0, in(a, 1));
      int to = Math.min(db.written, from + Math.max(0, in(a, 2)));
      Vector v = new Vector();
      for (int i = from; i < to; i++)
        v.addElement(db.report.elementAt(i));
      return reply(v, OK);
    }
    return NOT_MINE;
  }

  /** Any read on a connection whose login failed: an empty answer with the status ERR. */
  Object refused(Db db, String op) {
    fail(db, ERR, ASDBConst.DBRET_AUTHDENIED, "Access to the database denied for user " + db.user);
    if (op.equals("enumerate") || op.equals("enumerate__1") || op.equals("enumerate__2"))
      return reply(new Vector(), I(0), I(ERR));
    if (op.startsWith("enumerate") || op.equals("readReport"))
      return reply(new Vector(), I(ERR));
    if (op.equals("getFilename"))
      return reply("", I(ERR));
    return reply(I(ERR));
  }

  /** database size, file system size, free space (KB) and a fragmentation ratio */
  int[] sysStat(int items) {
    File f = new File(".").getAbsoluteFile();
    long total = f.getTotalSpace() / 1024, free = f.getUsableSpace() / 1024;
    int db = 256 + jobs.size() * 2 + tapes.size() * 2 + sessions.size() * 4 + items + rhosts.size() + pools.size();
    return new int[] {db, (int) Math.min(Integer.MAX_VALUE, total), (int) Math.min(Integer.MAX_VALUE, free), 0};
  }

  /** Files (and folders) whose name matches a wildcard, newest version of each host path. */
  Vector find(Vector a) {
    int n = in(a, 1);
    String ws = s(a, 2), path = s(a, 3), name = s(a, 4);
    int asOf = in(a, 5), within = in(a, 6);
    boolean icase = in(a, 7) != 0, subdir = in(a, 8) != 0;
    Pattern p = Pattern.compile(wildcard(name.length() == 0 ? "*" : name), icase ? Pattern.CASE_INSENSITIVE : 0);
    LinkedHashMap<String, Object[]> found = new LinkedHashMap<String, Object[]>();
    for (int i = 0; i < sessions.size(); i++) {
      Sess s = sessions.elementAt(i);
      if (s.tape.destroyed != 'N')
        continue;
      if (ws.length() > 0 && !ws.equals("*") && !Pattern.compile(wildcard(ws), Pattern.CASE_INSENSITIVE).matcher(s.host.name).matches())
        continue;
      if (asOf > 0 && (s.start > asOf || (within > 0 && s.start < asOf - within * 86400)))
        continue;
      String sep = sep(s.host);
      for (Entry e : s.entries.values()) {
        if (!p.matcher(baseName(e.path, s.volume, sep)).matches())
          continue;
        if (path.length() > 0) {
          String dir = parent(e.path, s.volume, sep);
          boolean under = icase ? dir.equalsIgnoreCase(path) : dir.equals(path);
          if (!under && subdir) {
            String pre = path.endsWith(sep) ? path : path + sep;
            under = icase ? e.path.toLowerCase().startsWith(pre.toLowerCase()) : e.path.startsWith(pre);
          }
          if (!under)
            continue;
        }
        String key = s.host.name + "|" + e.path;
        Object[] old = found.get(key);
        if (old == null || ((Sess) old[0]).start < s.start)
          found.put(key, new Object[] {s, e});
      }
    }
    Vector out = new Vector();
    for (Object[] se : found.values()) {
      if (n > 0 && out.size() >= n)
        break;
      Sess s = (Sess) se[0];
      Entry e = (Entry) se[1];
      String sep = sep(s.host);
      ASDB_LWFindDetail lw = new ASDB_LWFindDetail();
      fill(lw, node(s.host, null, s.volume, e.path, e.dir, Integer.MAX_VALUE), e, sep);
      lw._hostName = s.host.name;
      lw._hostType = I(s.host.type);
      lw._fsName = s.volume;
      lw._separator = sep;
      lw._fileSize = I((int) Math.min(Integer.MAX_VALUE, e.size));
      out.addElement(lw);
    }
    return out;
  }

  static String wildcard(String w) {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < w.length(); i++) {
      char c = w.charAt(i);
      if (c == '*')
        b.append(".*");
      else if (c == '?')
        b.append('.');
      else
        b.append(Pattern.quote(String.valueOf(c)));
    }
    return b.toString();
  }

  // ---- ASDB_Job

  Object job(View v, String op, Vector a) {
    Job j = v.rec instanceof Job && jobs.contains(v.rec) ? (Job) v.rec : null;
    if (op.equals("exists"))
      return reply(j != null ? 1 : 0);
    if (op.equals("get") || op.equals("get__1")) {
      return j == null ? getJob(new Job(), op, NOTFOUND) : getJob(j, op, OK);
    }
    if (op.equals("enumerate")) {
      Vector all = new Vector();
      for (int i = 0; j != null && i < sessions.size(); i++)
        if (sessions.elementAt(i).job == j)
          all.addElement(lw(sessions.elementAt(i)));
      Vector out = new Vector();
      int st = page(v.cur, op, all, in(a, 1), out);
      return reply(out, I(out.size()), I(st));
    }
    if (op.equals("enumerate__1")) {
      // the runs of the same job number, newest first (after the newest one for a Job__3 object)
      Vector<Job> runs = new Vector<Job>();
      int no = j != null ? j.no : v.byJobNo ? v.jobNo : -1;
      for (int i = 0; i < jobs.size(); i++)
        if (jobs.elementAt(i).no == no && no != 0)
          runs.addElement(jobs.elementAt(i));
      Vector all = new Vector();
      while (runs.size() > 0) {
        Job newest = runs.elementAt(0);
        for (int i = 1; i < runs.size(); i++)
          if (runs.elementAt(i).id > newest.id)
            newest = runs.elementAt(i);
        runs.removeElement(newest);
        if (!(v.byJobNo && newest == j))
          all.addElement(lw(newest));
      }
      Vector out = new Vector();
      return reply(out, I(page(v.cur, op, all, in(a, 1), out)));
    }
    if (op.equals("set") || op.equals("set__1") || op.equals("set__2")) {
      v.pending = new Vector(a);
      v.pending.setElementAt(op, 0);
      return reply(OK);
    }
    if (op.equals("add") || op.equals("update")) {
      if (op.equals("update") && j == null)
        return reply(fail(v.db, NOTFOUND, NOTFOUND, "The job record does not exist"));
      if (op.equals("add")) {
        j = new Job();
        j.id = 1;
        for (int i = 0; i < jobs.size(); i++)
          j.id = Math.max(j.id, jobs.elementAt(i).id + 1);
        j.start = now();
        j.h = d.newHandle(j);
        jobs.addElement(j);
        v.rec = j;
      }
      Vector p = v.pending;
      v.pending = null;
      if (p != null) {
        String set = (String) p.elementAt(0);
        if (set.equals("set")) {
          j.end = in(p, 1);
          j.missedNodes = in(p, 2);
          j.missedVolumes = in(p, 3);
          j.missedFiles = in(p, 4);
          j.status = Math.max(0, Math.min(4, in(p, 5)));
        } else if (set.equals("set__1")) {
          if (in(p, 1) > 0 && job(in(p, 1)) == null)
            j.id = in(p, 1);
          j.start = in(p, 2);
          j.comments = s(p, 3);
          j.setName = s(p, 4);
          j.owner = s(p, 5);
          j.type = jobType(in(p, 6));
          j.no = in(p, 7);
          j.status = Math.max(0, Math.min(4, in(p, 8)));
        } else {
          j.comments = s(p, 1);
        }
      }
      return reply(OK);
    }
    if (op.equals("remove")) {
      if (j == null)
        return reply(fail(v.db, NOTFOUND, NOTFOUND, "The job record does not exist"));
      jobs.removeElement(j);
      return reply(OK);
    }
    if (op.equals("missedTargets") || op.equals("completedTargets"))
      return reply(new Vector(), I(END));
    if (op.equals("permanentTapeCount")) {
      Vector<Tape> t = new Vector<Tape>();
      for (int i = 0; j != null && i < sessions.size(); i++) {
        Sess s = sessions.elementAt(i);
        if (s.job == j && !t.contains(s.tape))
          t.addElement(s.tape);
      }
      return reply(I(t.size()), OK);
    }
    return NOT_MINE;
  }

  Vector getJob(Job j, String op, int status) {
    boolean text = op.equals("get");
    return reply(I(j.id), I(j.start), I(j.end), I(j.missedNodes), I(j.missedVolumes), I(j.missedFiles),
                 j.comments, j.setName, j.owner, text ? (Object) JOB_STATUS[j.status] : I(j.status),
                 text ? (Object) j.type : I(jobTypeCode(j.type)), I(status));
  }

  static final String[] JOB_TYPES = {"", "Backup", "", "Restore", "", "Copy", "", "Restore", "Merge", "",
                                     "", "Count", "", "", "Scan", "", "", "", "", "", "Rotation Backup", "Makeup Backup"};

  static String jobType(int code) {
    return code >= 0 && code < JOB_TYPES.length && JOB_TYPES[code].length() > 0 ? JOB_TYPES[code] : "Backup";
  }

  static int jobTypeCode(String type) {
    for (int i = 0; i < JOB_TYPES.length; i++)
      if (JOB_TYPES[i].equalsIgnoreCase(type))
        return i;
    return 1;
  }

  // ---- ASDB_Session

  Object session(View v, String op, Vector a) {
    Sess s = v.rec instanceof Sess && sessions.contains(v.rec) ? (Sess) v.rec : null;
    if (op.equals("exists") || op.equals("isSession"))
      return reply(s != null ? 1 : 0);
    if (s == null) {
      if (op.startsWith("get"))
        return op.equals("get__3") ? reply(I(0), I(0), I(0), I(NOTFOUND))
            : op.equals("get") ? reply("", "", I(0), I(NOTFOUND))
            : op.equals("get__1") ? reply("", "", I(0), I(0), I(0), "", "", "", "", I(NOTFOUND))
            : reply("", "", I(0), I(0), I(0), I(0), I(0), I(0), I(0), I(NOTFOUND));
      if (op.startsWith("enumerate") || op.equals("dump"))
        return reply(new Vector(), I(0), I(NOTFOUND));
      return reply(new Vector(), I(NOTFOUND));
    }
    if (op.equals("get"))
      return reply(s.srcDir, s.host.name, I(s.no), OK);
    if (op.equals("get__1"))
      return reply(s.srcDir, s.host.name, I(s.no), I(s.start), I(s.end), flags(s), s.type, s.method, s.status, OK);
    if (op.equals("get__2"))
      return reply(s.srcDir, s.host.name, I(s.no), I(s.start), I(s.end), I(s.flags), I(s.host.type),
                   I(methodCode(s.method)), I(statusCode(s.status)), OK);
    if (op.equals("get__3")) {
      int files = 0;
      long kb = 0;
      for (Entry e : s.entries.values())
        if (!e.dir) {
          files++;
          kb += (e.size + 1023) / 1024;
        }
      return reply(I(files), I((int) kb), I(s.job == null ? 0 : s.job.missedFiles), OK);
    }
    if (op.equals("enumerate") || op.equals("dump")) {
      Vector all;
      if (op.equals("dump")) {
        all = new Vector();
        String sep = sep(s.host);
        for (Entry e : s.entries.values())
          if (!e.dir || in(a, 1) != 0)
            all.addElement(fill(new ASDB_LWDetail(), node(s.host, s, s.volume, e.path, e.dir, Integer.MAX_VALUE), e, sep));
      } else
        all = children(s.host, s, s.volume, s.volume, Integer.MAX_VALUE);
      if (op.equals("enumerate") && in(a, 2) != 0)
        onlyDirs(all);
      Vector out = new Vector();
      int st = page(v.cur, op, all, in(a, op.equals("dump") ? 2 : 1), out);
      return reply(out, I(out.size()), I(st));
    }
    if (op.equals("restoreItems")) {
      Items list = new Items();
      list.h = d.newHandle(list);
      return reply(reply(item(list, s, s.volume)), OK);
    }
    if (op.equals("deleteItems"))
      return reply(new Vector(), I(END));
    return NOT_MINE;
  }

  static void onlyDirs(Vector all) {
    for (int i = all.size() - 1; i >= 0; i--)
      if ((((ASDB_LWDetail) all.elementAt(i))._flags.intValue() & ASDBConst.ASDB_FLAGS_ISDIR) == 0)
        all.removeElementAt(i);
  }

  static String flags(Sess s) {
    return "0x" + Integer.toHexString(s.flags);
  }

  static int methodCode(String m) {
    return m.startsWith("Incr") ? 2 : m.startsWith("Diff") ? 3 : 1;
  }

  static int statusCode(String st) {
    for (int i = 0; i < JOB_STATUS.length; i++)
      if (st.startsWith(JOB_STATUS[i]))
        return i;
    return 0;
  }

  static int status(String st) {
    return statusCode(st);
  }

  // ---- ASDB_Tape (and TapeAll / TapeValid)

  Object tape(View v, String op, Vector a) {
    Tape t = v.rec instanceof Tape && tapes.contains(v.rec) ? (Tape) v.rec : null;
    if (op.equals("exists"))
      return reply(t != null ? 1 : 0);
    if (t == null)
      t = new Tape();
    int st = tapes.contains(t) ? OK : NOTFOUND;
    if (op.equals("get"))
      return reply(str(t.name), I(t.id), I(st));
    if (op.equals("get__1"))
      return reply(str(t.name), t.serial, I(t.id), I(t.seq), I(t.lastFormat), I(t.expiration),
                   I(t.destroyed == 'N' ? 0 : 1), I(t.location), I(st));
    if (op.equals("getProperty"))
      return reply(str(t.name), t.serial, I(t.id), I(t.seq), t.mediaType, t.formatCode, I(t.location),
                   I(t.timesFormatted), I(st));
    if (op.equals("getProperty__1"))
      return reply(str(t.name), t.serial, I(t.id), I(t.seq), t.mediaType, t.formatCode, I(t.location),
                   I(t.timesFormatted), t.density, I(t.blockSize), I(st));
    if (op.equals("getProperty__2"))
      return reply(str(t.name), t.serial, I(t.id), I(t.seq), I(code(t.mediaType)), I(code(t.formatCode)),
                   I(t.location), I(t.timesFormatted), I(code(t.density)), I(t.blockSize), I(st));
    if (op.equals("getDates") || op.equals("getDates__1")) {
      int first = 0, last = 0;
      for (int i = 0; i < sessions.size(); i++) {
        Sess s = sessions.elementAt(i);
        if (s.tape == t) {
          first = first == 0 ? s.start : Math.min(first, s.start);
          last = Math.max(last, s.end);
        }
      }
      Vector r = reply(I(t.firstFormat), I(t.lastFormat), I(t.expiration), I(Math.max(last, t.lastFormat)),
                       I(first), I(t.destroyedDate));
      if (op.equals("getDates__1")) {
        r.addElement(I(last));
        r.addElement(I(0));
      }
      r.addElement(I(st));
      return r;
    }
    if (op.equals("getCurrStat") || op.equals("getTotalStat")) {
      int[] s = op.equals("getCurrStat") ? t.curr : t.total;
      return reply(I(s[0]), I(s[1]), I(s[2]), I(s[3]), I(s[4]), I(s[5]), I(s[6]), I(st));
    }
    if (st != OK && !op.equals("add"))
      return op.equals("enumerate") ? reply(new Vector(), I(0), I(NOTFOUND)) : reply(fail(v.db, NOTFOUND, NOTFOUND, "The media record does not exist"));
    if (op.equals("enumerate")) {
      Vector all = new Vector();
      for (int i = 0; i < sessions.size(); i++)
        if (sessions.elementAt(i).tape == t)
          all.addElement(lw(sessions.elementAt(i)));
      Vector out = new Vector();
      int n = page(v.cur, op, all, in(a, 1), out);
      return reply(out, I(out.size()), I(n));
    }
    if (op.startsWith("setProperty")) {
      t.name = s(a, 1);
      t.serial = s(a, 2);
      t.id = in(a, 3);
      t.seq = in(a, 4);
      t.mediaType = s(a, 5);
      t.formatCode = s(a, op.equals("setProperty") ? 6 : 7);
      if (op.equals("setProperty__2")) {
        t.density = s(a, 8);
        t.blockSize = in(a, 9);
      }
      t.location = in(a, a.size() - 1);
      return reply(OK);
    }
    if (op.equals("setDates")) {
      t.lastFormat = in(a, 1);
      t.expiration = in(a, 2);
      return reply(OK);
    }
    if (op.equals("setCurrStat") || op.equals("setTotalStat")) {
      int[] s = op.equals("setCurrStat") ? t.curr : t.total;
      for (int i = 0; i < 7; i++)
        s[i] = in(a, i + 1);
      return reply(OK);
    }
    if (op.equals("update"))
      return reply(OK);
    if (op.equals("remove")) {
      // the first remove marks the record destroyed, the next one deletes it with its sessions
      if (t.pool != null && t.set == SAVE_SET)
        return reply(fail(v.db, ERR, 98, "Media " + t.name + " is in the save set of media pool " + t.pool.name
                          + " and cannot be deleted"));
      if (t.destroyed == 'N' && in(a, 1) != 0) {
        t.destroyed = 'Y';
        t.destroyedDate = now();
        return reply(OK);
      }
      tapes.removeElement(t);
      for (int i = sessions.size() - 1; i >= 0; i--)
        if (sessions.elementAt(i).tape == t)
          sessions.removeElementAt(i);
      return reply(OK);
    }
    return NOT_MINE;
  }

  static String str(String s) {
    return s == null ? "" : s;
  }

  static int code(String s) {
    return s == null || s.length() == 0 ? 0 : s.charAt(0);
  }

  // ---- ASDB_Media (a tape as a member of a media pool)

  Object media(View v, String op, Vector a) {
    Tape t = v.rec instanceof Tape && tapes.contains(v.rec) ? (Tape) v.rec : null;
    if (op.equals("exists"))
      return reply(t != null ? 1 : 0);
    if (op.equals("getMediaPool"))
      return reply(I(t == null || t.pool == null ? 0 : t.pool.h.intValue()));
    if (op.equals("getLocation"))
      return reply(I(0));
    if (t == null) {
      fail(v.db, NOTFOUND, NOTFOUND, "The media record does not exist");
      if (op.equals("getProperty"))
        return reply("", I(0), I(0), "", I(0), I(0), "", I(NOTFOUND));
      if (op.equals("getMediaStatus"))
        return reply(I(0), I(NOTFOUND));
      if (op.equals("getLocationStatus"))
        return reply(I(0), I(0), I(NOTFOUND));
      if (op.startsWith("in"))
        return reply(0);
      return reply(NOTFOUND);
    }
    if (op.equals("getProperty"))
      return reply(t.name, I(t.id), I(t.seq), t.mediaType, I(t.mediaStatus), I(t.location), t.serial, OK);
    if (op.equals("getMediaStatus"))
      return reply(I(t.mediaStatus), OK);
    if (op.equals("getLocationStatus"))
      return reply(I(t.location), I(t.sentDate), OK);
    if (op.equals("setMediaStatus")) {
      t.mediaStatus = in(a, 1);
      return reply(OK);
    }
    if (op.equals("setLocationStatus")) {
      t.location = in(a, 1);
      t.sentDate = in(a, 2);
      return reply(OK);
    }
    if (op.equals("setProperty")) {
      t.name = s(a, 1);
      t.id = in(a, 2);
      t.seq = in(a, 3);
      t.mediaType = s(a, 4);
      t.mediaStatus = in(a, 5);
      t.location = in(a, 6);
      t.serial = s(a, 7);
      return reply(OK);
    }
    if (op.equals("inSaveSet") || op.equals("inSaveSet__1"))
      return reply(t.pool != null && t.set == SAVE_SET ? 1 : 0);
    if (op.equals("inScratchSet") || op.equals("inScratchSet__1"))
      return reply(t.pool != null && t.set == SCRATCH_SET ? 1 : 0);
    if (op.equals("moveToSaveSet") || op.equals("moveToScratchSet")) {
      Pool p = pool(s(a, 1));
      if (p == null)
        return reply(fail(v.db, NOTFOUND, NOTFOUND, "Media pool " + s(a, 1) + " does not exist"));
      if (t.destroyed != 'N')
        return reply(fail(v.db, ERR, 97, "Media " + t.name + " is destroyed"));
      t.pool = p;
      t.set = op.equals("moveToSaveSet") ? SAVE_SET : SCRATCH_SET;
      return reply(OK);
    }
    if (op.equals("moveToDefaultSet")) {
      t.pool = null;
      t.set = NO_SET;
      return reply(OK);
    }
    if (op.equals("assign") || op.equals("add") || op.equals("update"))
      return reply(OK);
    return NOT_MINE;
  }

  // ---- ASDB_MediaPool

  Object mediaPool(View v, String op, Vector a) {
    Pool p = v.rec instanceof Pool && pools.contains(v.rec) ? (Pool) v.rec : null;
    if (op.equals("exists"))
      return reply(p != null ? 1 : 0);
    if (op.equals("getSerialInfo")) {
      if (p != null)
        return reply(p.base, p.next, p.max, p.incr, OK);
      // a new pool gets the next free range of a million serial numbers
      long top = 0;
      for (int i = 0; i < pools.size(); i++)
        top = Math.max(top, number(pools.elementAt(i).max));
      long base = (top / 1000000 + 1) * 1000000;
      return reply(String.valueOf(base), String.valueOf(base), String.valueOf(base + 999999), "1", OK);
    }
    if (op.equals("set")) {
      v.pending = new Vector(a);
      return reply(OK);
    }
    if (op.equals("add")) {
      Vector s = v.pending;
      if (s == null)
        return reply(fail(v.db, ERR, 1, "No media pool values were set"));
      String name = s(s, 1);
      if (name.length() == 0)
        return reply(fail(v.db, ERR, 1, "A media pool needs a name"));
      if (pool(name) != null)
        return reply(fail(v.db, DUPLICATE, DUPLICATE, "Media pool " + name + " already exists"));
      p = new Pool();
      setPool(p, s);
      p.setName = name;
      for (String suffix : new String[] {"_DLY", "_WLY", "_MLY"})
        if (name.endsWith(suffix)) {
          p.kind = 2;
          p.setName = name.substring(0, name.length() - suffix.length());
        }
      addPool(p);
      v.rec = p;
      v.pending = null;
      return reply(OK);
    }
    if (p == null) {
      fail(v.db, NOTFOUND, NOTFOUND, "Media pool " + (v.pending != null ? s(v.pending, 0) : "") + " does not exist");
      if (op.equals("get"))
        return reply("", I(NOTFOUND));
      if (op.equals("get__1"))
        return reply("", "", "", I(0), I(0), "0", "0", "0", "1", I(0), I(NOTFOUND));
      if (op.startsWith("enumerate"))
        return reply(new Vector(), I(NOTFOUND));
      return reply(op.equals("isRotationPool") ? 0 : NOTFOUND);
    }
    if (op.equals("get"))
      return reply(p.name, OK);
    if (op.equals("get__1"))
      return reply(p.name, p.alias, p.owner, I(p.created), I(p.retention), p.base, p.next, p.max, p.incr,
                   I(p.minSave), OK);
    if (op.equals("getRecycleInfo"))
      return reply(I(p.retention), I(p.minSave), OK);
    if (op.equals("enumerate") || op.equals("enumerate__1")) {
      int set = op.equals("enumerate") ? SAVE_SET : SCRATCH_SET;
      Vector all = new Vector();
      for (int i = 0; i < tapes.size(); i++) {
        Tape t = tapes.elementAt(i);
        if (t.pool == p && t.set == set)
          all.addElement(media(t));
      }
      Vector out = new Vector();
      return reply(out, I(page(v.cur, op, all, in(a, 1), out)));
    }
    if (op.equals("isRotationPool"))
      return reply(p.kind != 0 ? 1 : 0);
    if (op.equals("update")) {
      if (v.pending != null) {
        String name = s(v.pending, 1);
        Pool other = pool(name);
        if (other != null && other != p)
          return reply(fail(v.db, DUPLICATE, DUPLICATE, "Media pool " + name + " already exists"));
        setPool(p, v.pending);
        v.pending = null;
      }
      return reply(OK);
    }
    if (op.equals("remove")) {
      for (int i = 0; i < tapes.size(); i++) {
        Tape t = tapes.elementAt(i);
        if (t.pool == p) {
          t.pool = null;
          t.set = NO_SET;
        }
      }
      pools.removeElement(p);
      return reply(OK);
    }
    if (op.equals("nextSerialNumber")) {
      String serial = p.next;
      long next = number(p.next) + Math.max(1, number(p.incr));
      if (number(p.max) > 0 && next > number(p.max))
        return reply(serial, I(fail(v.db, ERR, 97, "Media pool " + p.name + " has no serial numbers left")));
      p.next = String.valueOf(next);
      return reply(serial, OK);
    }
    if (op.equals("resetSerialNumber")) {
      p.next = s(a, 1);
      return reply(OK);
    }
    if (op.equals("firstBackupDate") || op.equals("lastBackupDate") || op.equals("lastFullBackupDate")) {
      int date = 0;
      for (int i = 0; i < sessions.size(); i++) {
        Sess s = sessions.elementAt(i);
        if (s.tape.pool != p || (op.equals("lastFullBackupDate") && methodCode(s.method) != 1))
          continue;
        date = date == 0 ? s.start : op.equals("firstBackupDate") ? Math.min(date, s.start) : Math.max(date, s.start);
      }
      return reply(I(date), I(date == 0 ? NOTFOUND : OK));
    }
    if (op.equals("nextBackupTapes") || op.equals("missedTargets") || op.equals("completedTargets"))
      return reply(new Vector(), I(END));
    if (op.equals("prepareForBackup"))
      return reply(OK);
    return NOT_MINE;
  }

  void setPool(Pool p, Vector s) {
    p.name = s(s, 1).toUpperCase();
    p.alias = s(s, 2);
    p.owner = s(s, 3);
    p.created = in(s, 4);
    p.retention = in(s, 5);
    p.base = s(s, 6);
    p.next = s(s, 7);
    p.max = s(s, 8);
    p.incr = s(s, 9);
    p.minSave = in(s, 10);
  }

  static long number(String s) {
    try {
      return Long.parseLong(s.trim());
    } catch (Exception e) {
      return 0;
    }
  }

  // ---- ASDB_RemoteHost

  Object remoteHost(View v, String op, Vector a) {
    RHost r = v.rec instanceof RHost && rhosts.contains(v.rec) ? (RHost) v.rec : null;
    if (op.equals("exists"))
      return reply(r != null ? 1 : 0);
    if (op.equals("set") || op.equals("set__1")) {
      if (op.equals("set__1")) {
        if (r == null)
          return reply(fail(v.db, NOTFOUND, NOTFOUND, "The remote host does not exist"));
        r.flags = in(a, 1);
        return reply(OK);
      }
      v.pending = new Vector(a);
      return reply(OK);
    }
    if (op.equals("add")) {
      Vector s = v.pending;
      String name = s == null ? "" : s(s, 1);
      if (name.length() == 0)
        return reply(fail(v.db, ERR, 1, "A remote host needs a name"));
      if (rhost(name) != null)
        return reply(fail(v.db, DUPLICATE, DUPLICATE, "Remote host " + name + " already exists in the database"));
      r = new RHost();
      setRHost(r, s);
      r.h = d.newHandle(r);
      rhosts.addElement(r);
      v.rec = r;
      v.pending = null;
      return reply(OK);
    }
    if (r == null) {
      fail(v.db, NOTFOUND, NOTFOUND, "The remote host does not exist");
      if (op.equals("get"))
        return reply("", "", I(NOTFOUND));
      if (op.equals("get__1"))
        return reply("", "", "", "", "", "", "", "", I(NOTFOUND));
      if (op.equals("get__2"))
        return reply("", "", I(0), I(0), I(0), "", I(0), I(0), I(NOTFOUND));
      return reply(NOTFOUND);
    }
    if (op.equals("get"))
      return reply(r.name, r.address, OK);
    if (op.equals("get__1"))
      return reply(r.name, r.address, name(MACH_TYPE, r.machType, "UNKNOWN"), name(NET_TYPE, r.netType, ""),
                   name(OS_TYPE, r.osType, ""), r.osDesc, r.osVer, r.hwType, OK);
    if (op.equals("get__2"))
      return reply(r.name, r.address, I(r.machType), I(r.netType), I(r.osType), r.osDesc, I((int) number(r.osVer)),
                   I((int) number(r.hwType)), OK);
    if (op.equals("update")) {
      if (v.pending != null) {
        String name = s(v.pending, 1);
        RHost other = rhost(name);
        if (other != null && other != r)
          return reply(fail(v.db, DUPLICATE, DUPLICATE, "Remote host " + name + " already exists in the database"));
        setRHost(r, v.pending);
        v.pending = null;
      }
      return reply(OK);
    }
    if (op.equals("remove")) {
      rhosts.removeElement(r);
      return reply(OK);
    }
    if (op.equals("isLicensed"))
      return reply(1);
    return NOT_MINE;
  }

  static String name(String[] names, int i, String other) {
    return i >= 0 && i < names.length ? names[i] : other;
  }

  void setRHost(RHost r, Vector s) {
    r.name = s(s, 1);
    r.address = s(s, 2);
    r.machType = in(s, 3);
    r.netType = in(s, 4);
    r.osType = in(s, 5);
    r.osDesc = s(s, 6);
    r.osVer = s(s, 7);
    r.hwType = s(s, 8);
    r.flags = in(s, 9);
  }

  // ---- ASDB_Host (a backed-up host, browsed by tree)

  Object host(View v, String op, Vector a) {
    Host h = v.rec instanceof Host ? (Host) v.rec : null;
    if (op.equals("exists"))
      return reply(h != null && sessionsOf(h, Integer.MAX_VALUE).size() > 0 ? 1 : 0);
    if (h == null)
      return op.equals("enumerate") ? reply(new Vector(), I(0), I(NOTFOUND))
          : op.equals("get") || op.equals("firstBackup") || op.startsWith("restore") || op.startsWith("delete")
            ? reply(op.equals("get") ? (Object) "" : op.equals("firstBackup") ? (Object) I(0) : new Vector(), I(NOTFOUND))
          : reply(NOTFOUND);
    if (op.equals("get"))
      return reply(h.name, OK);
    if (op.equals("firstBackup")) {
      Vector<Sess> s = sessionsOf(h, Integer.MAX_VALUE);
      return reply(I(s.size() == 0 ? 0 : s.elementAt(0).start), s.size() == 0 ? NOTFOUND : OK);
    }
    if (op.equals("setTreeDate")) {
      v.treeDate = in(a, 1) <= 0 ? Integer.MAX_VALUE : in(a, 1);
      return reply(OK);
    }
    if (op.equals("enumerate")) {
      Vector all = children(h, null, null, null, v.treeDate);
      if (in(a, 3) != 0)
        onlyDirs(all);
      Vector out = new Vector();
      int st = page(v.cur, op, all, in(a, 1), out);
      return reply(out, I(out.size()), I(st));
    }
    if (op.equals("restoreItems")) {
      Items list = new Items();
      list.h = d.newHandle(list);
      Vector out = new Vector();
      Vector vols = children(h, null, null, null, v.treeDate);
      for (int i = 0; i < vols.size(); i++) {
        String vol = ((ASDB_LWDetail) vols.elementAt(i))._fileName;
        items(list, h, vol, vol, v.treeDate, out);
      }
      return reply(out, OK);
    }
    if (op.equals("deleteItems"))
      return reply(new Vector(), I(END));
    return NOT_MINE;
  }

  // ---- ASDB_Detail / ASDB_NextLevel (a folder or file)

  Object detail(View v, String op, Vector a) {
    Node n = v.rec instanceof Node ? (Node) v.rec : null;
    if (op.equals("isDetail"))
      return reply(n != null ? 1 : 0);
    if (op.equals("isSession") || op.equals("isHost") || op.equals("isGroupedSession"))
      return reply(op.equals("isSession") && v.rec instanceof Sess || op.equals("isHost") && v.rec instanceof Host ? 1 : 0);
    if (op.equals("canBeSelected"))
      return reply(1);
    if (n == null) {
      if (op.startsWith("enumerate"))
        return op.equals("enumerate") ? reply(new Vector(), I(0), I(NOTFOUND)) : reply(new Vector(), I(NOTFOUND));
      if (op.equals("get") || op.equals("get__1"))
        return reply("", I(0), op.equals("get") ? (Object) I(0) : Long.valueOf(0), I(NOTFOUND));
      if (op.startsWith("restore") || op.startsWith("delete"))
        return reply(new Vector(), I(NOTFOUND));
      return reply(NOTFOUND);
    }
    Entry e = entry(n);
    String sep = sep(n.host);
    if (op.equals("isDir"))
      return reply(e.dir ? 1 : 0);
    if (op.equals("get"))
      return reply(n.path, I(e.mtime), I((int) Math.min(Integer.MAX_VALUE, e.size)), OK);
    if (op.equals("get__1"))
      return reply(n.path, I(e.mtime), Long.valueOf(e.size), OK);
    if (op.equals("get__2"))
      return reply(baseName(n.path, n.volume, sep), I(e.dir ? 1 : 0), I(0), I(OT_DETAIL), OK);
    if (op.equals("enumerate")) {
      Vector all = e.dir ? children(n.host, n.sess, n.volume, n.path, n.treeDate) : new Vector();
      if (in(a, 2) != 0)
        onlyDirs(all);
      Vector out = new Vector();
      int st = page(v.cur, op, all, in(a, 1), out);
      return reply(out, I(out.size()), I(st));
    }
    if (op.equals("enumerate__1")) {
      // the versions of this file or folder: every session of its host that holds it, newest first
      Vector<Sess> s = sessionsOf(n.host, Integer.MAX_VALUE);
      Vector all = new Vector();
      for (int i = s.size() - 1; i >= 0; i--) {
        Sess x = s.elementAt(i);
        Entry f = x.entries.get(n.path);
        if (!x.volume.equals(n.volume) || (f == null && !n.path.equals(n.volume)))
          continue;
        if (f == null)
          f = e;
        ASDB_LWVersionHistory lw = new ASDB_LWVersionHistory();
        fill(lw, node(n.host, x, n.volume, n.path, f.dir, Integer.MAX_VALUE), f, sep);
        lw._tapeName = x.tape.name;
        lw._tapeID = I(x.tape.id);
        lw._seqNo = I(x.tape.seq);
        lw._fileSize = I((int) Math.min(Integer.MAX_VALUE, f.size));
        lw._backupTime = I(x.start);
        lw._sessNo = I(x.no);
        lw._sessMethod = x.method;
        lw._sessType = x.type;
        all.addElement(lw);
      }
      Vector out = new Vector();
      return reply(out, I(page(v.cur, op, all, in(a, 1), out)));
    }
    if (op.equals("restoreItems")) {
      Items list = new Items();
      list.h = d.newHandle(list);
      Vector out = new Vector();
      if (n.sess != null)
        out.addElement(item(list, n.sess, n.path));
      else if (entry(n).dir)
        items(list, n.host, n.volume, n.path, n.treeDate, out);
      else if (latest(n.host, n.volume, n.path, n.treeDate) != null)
        out.addElement(item(list, latest(n.host, n.volume, n.path, n.treeDate), n.path));
      return reply(out, OK);
    }
    if (op.equals("deleteItems"))
      return reply(new Vector(), I(END));
    if (op.equals("fakeEntry") || op.equals("add") || op.startsWith("set"))
      return reply(OK);
    return NOT_MINE;
  }

  // ------------------------------------------------------------------------ reports

  static final SimpleDateFormat FMT = new SimpleDateFormat("MM/dd/yyyy HH:mm");

  static String when(int secs) {
    return secs <= 0 ? "N/A" : FMT.format(new Date(secs * 1000L));
  }

  static String pad(Object o, int w) {
    StringBuffer b = new StringBuffer(String.valueOf(o));
    while (b.length() < w)
      b.append(' ');
    return b.toString();
  }

  /** The lines of a report (null for a report this database does not make). */
  Vector<String> report(String file, Vector args) {
    Vector<String> r = new Vector<String>();
    String arg0 = args.size() > 0 ? Daemon.text(args.elementAt(0)) : "*";
    String arg1 = args.size() > 1 ? Daemon.text(args.elementAt(1)) : "";
    r.addElement("Report " + file + " created " + when(now()));
    r.addElement("");
    if (file.equals("report.job")) {
      r.addElement(pad("Job ID", 8) + pad("Type", 16) + pad("Owner", 12) + pad("Status", 12) + pad("Start", 18) + "Comments");
      for (int i = 0; i < jobs.size(); i++) {
        Job j = jobs.elementAt(i);
        r.addElement(pad(j.id, 8) + pad(j.type, 16) + pad(j.owner, 12) + pad(JOB_STATUS[j.status], 12)
                     + pad(when(j.start), 18) + j.comments);
      }
    } else if (file.equals("report.media") || file.equals("report.sess")) {
      boolean sess = file.equals("report.sess");
      for (int i = 0; i < tapes.size(); i++) {
        Tape t = tapes.elementAt(i);
        if (!arg0.equals("*") && !arg0.equalsIgnoreCase(Integer.toHexString(t.id)))
          continue;
        r.addElement("Media " + t.name + " (" + Integer.toHexString(t.id) + "), sequence " + t.seq + ", serial "
                     + (t.serial.length() == 0 ? "N/A" : t.serial));
        r.addElement("  Formatted " + when(t.lastFormat) + ", expires " + when(t.expiration) + ", destroyed "
                     + (t.destroyed == 'N' ? "No" : "Yes") + ", pool " + (t.pool == null ? "(none)" : t.pool.name));
        for (int k = 0; sess && k < sessions.size(); k++) {
          Sess s = sessions.elementAt(k);
          if (s.tape == t)
            r.addElement("  Session " + s.no + "  " + s.host.name + "  " + s.srcDir + "  " + s.method + "  "
                         + when(s.start) + "  " + s.status);
        }
      }
    } else if (file.equals("report.sessdet")) {
      for (int k = 0; k < sessions.size(); k++) {
        Sess s = sessions.elementAt(k);
        if (!arg0.equalsIgnoreCase(Integer.toHexString(s.tape.id)) || !arg1.equals(String.valueOf(s.no)))
          continue;
        r.addElement("Media " + s.tape.name + " (" + arg0 + "), session " + s.no + ", host " + s.host.name
                     + ", source " + s.srcDir);
        r.addElement("  " + s.method + " backup " + when(s.start) + " - " + when(s.end) + ", " + s.status);
        for (Entry e : s.entries.values())
          r.addElement("  " + pad(e.dir ? "<DIR>" : String.valueOf(e.size), 12) + pad(when(e.mtime), 18) + e.path);
      }
    } else if (file.equals("report.ap")) {
      for (int i = 0; i < pools.size(); i++) {
        Pool p = pools.elementAt(i);
        if (!String.valueOf(p.setID).equals(arg0))
          continue;
        r.addElement("Media pool " + p.name + " (set " + p.setName + "), retention " + p.retention
                     + " days, minimum save set " + p.minSave);
        for (int k = 0; k < tapes.size(); k++) {
          Tape t = tapes.elementAt(k);
          if (t.pool == p)
            r.addElement("  " + (t.set == SAVE_SET ? "Save set    " : "Scratch set ") + t.name + " ("
                         + Integer.toHexString(t.id) + ") serial " + t.serial);
        }
      }
    } else
      return null;
    return r;
  }

  // ------------------------------------------------------------------------ data file values

  static int num(String s) {
    s = s.trim();
    if (s.length() == 0)
      return 0;
    if (s.startsWith("0x"))
      return (int) Long.parseLong(s.substring(2), 16);
    return Integer.parseInt(s);
  }

  /**
   * A date of the data file, in seconds: "" or 0, a number of seconds, "yyyy-MM-dd HH:mm", or
   * "-<days>d HH:mm" (that many days before the stand-in started), or "+<days>d HH:mm".
   */
  int date(String s) {
    s = s.trim();
    if (s.length() == 0 || s.equals("0"))
      return 0;
    try {
      if (s.charAt(0) == '-' || s.charAt(0) == '+') {
        String[] p = s.split(" ");
        int days = Integer.parseInt(p[0].substring(1, p[0].length() - 1));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startTime * 1000L);
        c.add(Calendar.DAY_OF_MONTH, s.charAt(0) == '-' ? -days : days);
        if (p.length > 1) {
          String[] hm = p[1].split(":");
          c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
          c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
          c.set(Calendar.SECOND, 0);
        }
        return (int) (c.getTimeInMillis() / 1000);
      }
      if (s.indexOf('-') > 0)
        return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime() / 1000);
      return Integer.parseInt(s);
    } catch (Exception e) {
      throw new IllegalArgumentException("bad date " + s);
    }
  }
}
