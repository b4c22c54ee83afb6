// Stand-in for the backend daemon: NOT the real server. Agent-browsing area of the stand-in (session
// usbClient): the agent host lists (UAHostList), agent login/logout and directory listing
// (UAHost). No agent on another machine is contacted: every running host of agent.txt is served by
// this machine, and its one file system is a REAL folder here (the "root" setting), listed with the
// real names, modes, sizes and times. Seeded from agent.txt.
package standin.daemon;

import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.USBConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Settings: the folder the agents list is the "root" line of agent.txt (a relative path is taken
 * from the current folder), or the system property standin.agent.root (several folders separated
 * by File.pathSeparator); if none is a folder, java.io.tmpdir is listed. Each folder is one file
 * system (volume) named by its absolute path, so agent paths are the real paths of this machine;
 * a path outside every root is refused.
 */
public class AgentRequests implements RequestHandler {
  public static final String ROOT_PROPERTY = "standin.agent.root";

  /** Unix st_mode file types */
  static final int S_IFMT = 0xF000;
  static final int S_IFDIR = 0x4000;
  static final int S_IFREG = 0x8000;
  static final int S_IFLNK = 0xA000;

  /** openDir mode of the restore destination browser: directories only */
  static final int MODE_DIRS_ONLY = 2;

  final Daemon d;
  /** the folders listed as file systems, canonical */
  final Vector<File> roots = new Vector<File>();
  /** host name -> seed, in data-file order */
  final LinkedHashMap<String, Seed> seeds = new LinkedHashMap<String, Seed>();
  /** the charset of file names on this machine; names travel as their raw bytes */
  final Charset fsCharset;

  static class Seed {
    String name;
    int agentType;
    int agentVersion;
    String user;
    String pw; // as it travels in an SString
    String ip;
  }

  /** UAHostList_constructor: one per console manager */
  static class HostList {
    /** host name -> handle, so a list read again hands out the same host objects */
    final Hashtable<String, Integer> handles = new Hashtable<String, Integer>();
  }

  /** a host handed out by UAHostList_enumerate */
  static class Host {
    Seed seed;
    boolean login;
    String user = "";
    /** the entries of the open directory not yet enumerated, or null when none is open */
    Vector<UADir> pending;
  }

  public AgentRequests(Daemon d) {
    this.d = d;
    String enc = System.getProperty("sun.jnu.encoding");
    fsCharset = (enc != null && Charset.isSupported(enc)) ? Charset.forName(enc) : Charset.defaultCharset();
    Vector<String> rootNames = new Vector<String>();
    Vector<String[]> rows = d.load("agent");
    for (int i = 0; i < rows.size(); i++) {
      String[] f = rows.elementAt(i);
      if (f[0].equals("root")) {
        rootNames.addElement(f[1]);
      } else if (f[0].equals("host")) {
        Seed s = new Seed();
        s.name = f[1];
        s.agentType = Integer.parseInt(f[2]);
        s.agentVersion = Integer.parseInt(f[3]);
        s.user = f.length > 4 ? f[4] : "";
        s.pw = Daemon.wire(f.length > 5 ? f[5] : "");
        s.ip = f.length > 6 ? f[6] : "";
        seeds.put(s.name, s);
      }
    }
    String prop = System.getProperty(ROOT_PROPERTY);
    if (prop != null && prop.length() > 0)
      rootNames = new Vector<String>(Arrays.asList(prop.split(File.pathSeparator)));
    for (int i = 0; i < rootNames.size(); i++) {
      try {
        File r = new File(rootNames.elementAt(i)).getCanonicalFile();
        if (r.isDirectory())
          roots.addElement(r);
        else
          Daemon.log("agent root " + r + " is not a folder, skipped");
      } catch (Exception e) {
        Daemon.log("agent root " + rootNames.elementAt(i) + ": " + e);
      }
    }
    if (roots.size() == 0) {
      roots.addElement(new File(System.getProperty("java.io.tmpdir")).getAbsoluteFile());
      Daemon.log("no agent root folder, listing " + roots.elementAt(0));
    }
  }

  public synchronized Object handle(Conn c, String session, String method, Vector a) throws Exception {
    if (!method.startsWith("UAHost"))
      return NOT_MINE;
    Object o = a.size() > 0 ? d.obj(a.elementAt(0)) : null;

    // ---- host lists
    if (method.equals("UAHostList_constructor"))
      return d.newHandle(new HostList());
    if (method.equals("UAHostList_openHostList"))
      return Daemon.reply(o instanceof HostList ? Daemon.OK : Daemon.ERROR);
    if (method.equals("UAHostList_enumerate")) {
      if (!(o instanceof HostList))
        return Daemon.reply(new Vector(), Daemon.ERROR);
      return Daemon.reply(hosts((HostList) o, ((Integer) a.elementAt(1)).intValue()), Daemon.OK);
    }

    // ---- hosts
    if (!method.startsWith("UAHost_"))
      return NOT_MINE;
    if (!(o instanceof Host)) {
      if (method.equals("UAHost_enumerate"))
        return Daemon.reply(new Vector(), Daemon.ERROR);
      if (method.equals("UAHost_sessionLogin") || method.equals("UAHost_sessionLogout")
          || method.startsWith("UAHost_openDir") || method.equals("UAHost_closeDir")
          || method.equals("UAHost_OpenSecuredObj"))
        return Daemon.reply(USBConst.LOGIN_FAILED);
      return NOT_MINE;
    }
    Host h = (Host) o;
    if (method.equals("UAHost_sessionLogin")) {
      String user = Daemon.text(a.elementAt(1));
      Seed s = h.seed;
      boolean ok = s.agentVersion != 0
          && (s.user.length() == 0 || (s.user.equals(user) && s.pw.equals(Daemon.text(a.elementAt(2)))));
      h.login = ok;
      h.user = ok ? user : "";
      return Daemon.reply(ok ? Daemon.OK : USBConst.LOGIN_FAILED);
    }
    if (method.equals("UAHost_sessionLogout")) {
      h.login = false;
      h.user = "";
      h.pending = null;
      return Daemon.reply(Daemon.OK);
    }
    if (method.equals("UAHost_openDir") || method.equals("UAHost_openDir__1")) {
      h.pending = null;
      if (!h.login)
        return Daemon.reply(USBConst.LOGIN_FAILED);
      String dir = Daemon.text(a.elementAt(1));
      int mode = (a.elementAt(2) instanceof Integer) ? ((Integer) a.elementAt(2)).intValue() : -1;
      Vector<UADir> v = dir.length() == 0 ? volumes() : list(dir, mode == MODE_DIRS_ONLY);
      if (v == null)
        return Daemon.reply(USBConst.CANT_FINDFIRST);
      h.pending = v;
      return Daemon.reply(Daemon.OK);
    }
    if (method.equals("UAHost_enumerate")) {
      if (h.pending == null)
        return Daemon.reply(new Vector(), Daemon.ERROR);
      int num = (a.elementAt(1) instanceof Integer) ? ((Integer) a.elementAt(1)).intValue() : 0;
      Vector<UADir> out = new Vector<UADir>();
      while (h.pending.size() > 0 && (num <= 0 || out.size() < num)) {
        out.addElement(h.pending.elementAt(0));
        h.pending.removeElementAt(0);
      }
      return Daemon.reply(out, Daemon.OK);
    }
    if (method.equals("UAHost_closeDir")) {
      boolean wasOpen = h.pending != null;
      h.pending = null;
      return Daemon.reply(wasOpen ? Daemon.OK : Daemon.ERROR);
    }
    if (method.equals("UAHost_OpenSecuredObj")) {
      // the stand-in's agents list no database objects, so there is none to open
      return Daemon.reply(h.login ? USBConst.CANT_FINDFIRST : USBConst.LOGIN_FAILED);
    }
    return NOT_MINE;
  }

  // ------------------------------------------------------------------ host lists

  /** The hosts of one agent type, as UAHost records (the same handle each time for a list). */
  Vector<UAHost> hosts(HostList list, int agentType) {
    Vector<UAHost> v = new Vector<UAHost>();
    for (Seed s : seeds.values()) {
      if (s.agentType != agentType)
        continue;
      Integer handle = list.handles.get(s.name);
      if (handle == null) {
        Host h = new Host();
        h.seed = s;
        handle = d.newHandle(h);
        list.handles.put(s.name, handle);
      }
      UAHost u = new UAHost();
      u._handle = handle;
      u.hostName = s.name;
      u.ipAddress = ip(s);
      boolean running = s.agentVersion != 0;
      u.platform = Integer.valueOf(running ? s.agentType : 0);
      u.agentVersion = Integer.valueOf(s.agentVersion);
      u.sysName = running ? System.getProperty("os.name", "") : "";
      u.release = running ? System.getProperty("os.version", "") : "";
      u.version = running ? kernelVersion() : "";
      u.machine = running ? System.getProperty("os.arch", "") : "";
      v.addElement(u);
    }
    return v;
  }

  static String ip(Seed s) {
    if (s.ip.length() > 0)
      return s.ip;
    try {
      return InetAddress.getByName(s.name).getHostAddress();
    } catch (Exception e) {
      return "";
    }
  }

  /** The build string of this machine's kernel (what uname -v shows), where it can be read. */
  static String kernelVersion() {
    try {
      BufferedReader r = new BufferedReader(new FileReader("/proc/sys/kernel/version"));
      try {
        String s = r.readLine();
        return s == null ? "" : s.trim();
      } finally {
        r.close();
      }
    } catch (Exception e) {
      return "";
    }
  }

  // ------------------------------------------------------------------ directories

  /** The file systems: one entry per root, named by its path, with as_flag set. */
  Vector<UADir> volumes() {
    Vector<UADir> v = new Vector<UADir>();
    for (int i = 0; i < roots.size(); i++) {
      File r = roots.elementAt(i);
      UADir e = entry(r.toPath(), wireName(r.getPath()));
      if (e == null)
        continue;
      e.as_flag = Integer.valueOf(1);
      v.addElement(e);
    }
    return v;
  }

  /**
   * The entries of an agent path, each named "/" + its name: directories first, then the rest,
   * each group sorted by name. dirsOnly leaves out all but directories. Returns null if the path
   * is not a folder inside a root or cannot be read.
   */
  Vector<UADir> list(String agentPath, boolean dirsOnly) {
    File dir;
    try {
      dir = new File(localName(agentPath)).getCanonicalFile();
    } catch (Exception e) {
      return null;
    }
    if (!insideRoot(dir) || !dir.isDirectory())
      return null;
    String[] names = dir.list();
    if (names == null)
      return null;
    Vector<UADir> dirs = new Vector<UADir>();
    Vector<UADir> others = new Vector<UADir>();
    for (int i = 0; i < names.length; i++) {
      UADir e = entry(new File(dir, names[i]).toPath(), "/" + wireName(names[i]));
      if (e == null)
        continue;
      if ((e.mode.intValue() & S_IFMT) == S_IFDIR)
        dirs.addElement(e);
      else if (!dirsOnly)
        others.addElement(e);
    }
    sort(dirs);
    sort(others);
    dirs.addAll(others);
    return dirs;
  }

  boolean insideRoot(File f) {
    String p = f.getPath();
    for (int i = 0; i < roots.size(); i++) {
      String r = roots.elementAt(i).getPath();
      if (p.equals(r) || p.startsWith(r.endsWith(File.separator) ? r : r + File.separator))
        return true;
    }
    return false;
  }

  static void sort(Vector<UADir> v) {
    UADir[] a = v.toArray(new UADir[v.size()]);
    Arrays.sort(a, (x, y) -> x.name.compareTo(y.name));
    v.clear();
    v.addAll(Arrays.asList(a));
  }

  /** A name as its raw bytes, one char per byte (the wire carries 8-bit strings). */
  String wireName(String s) {
    return new String(s.getBytes(fsCharset), Charset.forName("ISO-8859-1"));
  }

  /** The reverse of wireName. */
  String localName(String s) {
    return new String(s.getBytes(Charset.forName("ISO-8859-1")), fsCharset);
  }

  /** The record of one file, from its own attributes (not following a link); null if unreadable. */
  UADir entry(Path p, String name) {
    UADir e = new UADir();
    try {
      fill(e, p, false);
    } catch (Exception ex) {
      return null;
    }
    e.name = name;
    e.as_flag = Integer.valueOf(0);
    e.obj_type = Integer.valueOf(0);
    e._handle = Integer.valueOf(0);
    // link entries also carry the attributes of the link target; all fields must be set
    e.link_name = "";
    int[] t = new int[14];
    if ((e.mode.intValue() & S_IFMT) == S_IFLNK) {
      try {
        e.link_name = wireName(Files.readSymbolicLink(p).toString());
        UADir target = new UADir();
        fill(target, p, true);
        t = new int[] {target.mode, target.nlink, target.uid, target.gid, target.rdev, target.atime,
            target.mtime, target.ctime, target.size, 0, 0, 0, target.h_size, target.dev};
      } catch (Exception ex) {
        // a dangling link: the target has no attributes
      }
    }
    e.link_mode = t[0];
    e.link_nlink = t[1];
    e.link_uid = t[2];
    e.link_gid = t[3];
    e.link_rdev = t[4];
    e.link_atime = t[5];
    e.link_mtime = t[6];
    e.link_ctime = t[7];
    e.link_size = t[8];
    e.link_nw_attr = t[9];
    e.link_as_flag = t[10];
    e.link_obj_type = t[11];
    e.link_h_size = t[12];
    e.link_dev = t[13];
    return e;
  }

  /** Fills the 14 stat fields of e from the file (its target if follow). */
  static void fill(UADir e, Path p, boolean follow) throws Exception {
    LinkOption[] opt = follow ? new LinkOption[0] : new LinkOption[] {LinkOption.NOFOLLOW_LINKS};
    BasicFileAttributes b = Files.readAttributes(p, BasicFileAttributes.class, opt);
    long size = b.size();
    e.size = Integer.valueOf((int) size);
    e.h_size = Integer.valueOf((int) (size >>> 32));
    e.atime = secs(b.lastAccessTime());
    e.mtime = secs(b.lastModifiedTime());
    e.nw_attr = Integer.valueOf(0);
    Map<String, Object> u = null;
    try {
      u = Files.readAttributes(p, "unix:mode,nlink,uid,gid,rdev,dev,ctime", opt);
    } catch (Exception ex) {
      // no unix attribute view here: build the type from the basic attributes
    }
    if (u != null) {
      e.mode = Integer.valueOf(((Number) u.get("mode")).intValue());
      e.nlink = Integer.valueOf(((Number) u.get("nlink")).intValue());
      e.uid = Integer.valueOf(((Number) u.get("uid")).intValue());
      e.gid = Integer.valueOf(((Number) u.get("gid")).intValue());
      e.rdev = Integer.valueOf((int) ((Number) u.get("rdev")).longValue());
      e.dev = Integer.valueOf((int) ((Number) u.get("dev")).longValue());
      e.ctime = secs((FileTime) u.get("ctime"));
    } else {
      int type = b.isDirectory() ? S_IFDIR : b.isSymbolicLink() ? S_IFLNK : S_IFREG;
      e.mode = Integer.valueOf(type | (b.isDirectory() ? 0755 : 0644));
      e.nlink = Integer.valueOf(1);
      e.uid = Integer.valueOf(0);
      e.gid = Integer.valueOf(0);
      e.rdev = Integer.valueOf(0);
      e.dev = Integer.valueOf(0);
      e.ctime = secs(b.creationTime());
    }
  }

  static Integer secs(FileTime t) {
    return Integer.valueOf((int) (t.toMillis() / 1000));
  }
}
