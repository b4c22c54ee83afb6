// Stand-in for the backend daemon: NOT the real server. The real daemon (a backup server that
// commands tape devices and agents on other machines) is not rebuilt; this plain program speaks
// its wire format (the project's own cai.io.ExdrInputStream/ExdrOutputStream over TCP) and keeps
// its state in memory, seeded from small data files beside it, so the console can run.
package standin.daemon;

import cai.util.Encrypt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Usage: java standin.daemon.Daemon [port [dataDir]]   (port defaults to 6072, or -Dstandin.port)
 *
 * Requests are answered by the areas listed in AREAS, each a class standin.daemon.<Area> that
 * implements RequestHandler and has a public constructor (Daemon). An area's data file is
 * <dataDir>/<area>.txt (default: the classpath folder standin/daemon, else stubs/standin/daemon).
 */
public class Daemon {
  public static final int DEFAULT_PORT = 6072;

  /** status codes used by the areas */
  public static final int OK = 0;
  public static final int ERROR = -1;

  /**
   * The registry: one line per area class (in package standin.daemon). Areas are asked in this
   * order, so an area listed earlier answers a request before a later one. A class that is not
   * there is skipped.
   */
  static final String[] AREAS = {
    "LoginRequests",
    "AgentRequests",
    "DeviceRequests",
    "DatabaseRequests",
    "LogRequests",
    "QueueRequests",
  };

  final Vector<RequestHandler> areas = new Vector<RequestHandler>();
  final Map<String, RequestHandler> areasByName = new LinkedHashMap<String, RequestHandler>();
  final Vector<Conn> conns = new Vector<Conn>();
  final Hashtable<Integer, Object> objects = new Hashtable<Integer, Object>();
  private int nextHandle = 1000;
  private final String dataDir;
  private ServerSocket server;
  private Thread acceptor;

  public Daemon(String dataDir) {
    this.dataDir = dataDir;
    for (int i = 0; i < AREAS.length; i++) {
      try {
        Class c = Class.forName("standin.daemon." + AREAS[i]);
        RequestHandler h = (RequestHandler) c.getConstructor(Daemon.class).newInstance(this);
        areas.addElement(h);
        areasByName.put(AREAS[i], h);
      } catch (ClassNotFoundException e) {
        log("area " + AREAS[i] + " not present, skipped");
      } catch (Exception e) {
        log("area " + AREAS[i] + " failed to start: " + e);
        e.printStackTrace();
      }
    }
  }

  public Daemon() {
    this(System.getProperty("standin.data"));
  }

  /** Listens on the port (0 = any free port) of the given address (null = all addresses). */
  public synchronized void start(int port, InetAddress bindAddress) throws Exception {
    server = new ServerSocket(port, 50, bindAddress);
    acceptor = new Thread("standin-accept") {
      public void run() {
        while (true) {
          try {
            Socket s = server.accept();
            Conn c = new Conn(Daemon.this, s);
            conns.addElement(c);
            c.start();
          } catch (Exception e) {
            break;
          }
        }
      }
    };
    acceptor.setDaemon(true);
    acceptor.start();
    log("listening on port " + getPort());
  }

  public int getPort() {
    return server.getLocalPort();
  }

  /** Stops listening and closes every connection. */
  public void stop() {
    try {
      server.close();
    } catch (Exception e) {
    }
    Vector<Conn> v = new Vector<Conn>(conns);
    for (int i = 0; i < v.size(); i++)
      v.elementAt(i).close();
  }

  /** The number of open client connections. */
  public int connections() {
    return conns.size();
  }

  /** Returns the area registered under this name, or null. */
  public RequestHandler area(String name) {
    return areasByName.get(name);
  }

  Object dispatch(Conn c, String session, String method, Vector args) throws Exception {
    for (int i = 0; i < areas.size(); i++) {
      Object r = areas.elementAt(i).handle(c, session, method, args);
      if (r != RequestHandler.NOT_MINE)
        return r;
    }
    log("unknown request " + session + " " + method + " " + args);
    if (method.indexOf("_constructor") >= 0)
      return Integer.valueOf(ERROR);
    return reply(ERROR);
  }

  // ---------------------------------------------------------------- shared helpers for areas

  /** Keeps o under a new handle and returns the handle. */
  public synchronized Integer newHandle(Object o) {
    Integer h = Integer.valueOf(nextHandle++);
    objects.put(h, o);
    return h;
  }

  /** The object kept under handle h (an Integer, usually args.elementAt(0)), or null. */
  public Object obj(Object h) {
    return (h instanceof Integer) ? objects.get(h) : null;
  }

  public void free(Object h) {
    if (h instanceof Integer)
      objects.remove(h);
  }

  /** The key under which the console registers a callback object: "CBObjSession.<h>". */
  public static String cbKey(Integer h) {
    return "CBObjSession." + (h.longValue() & 0xffffffffL);
  }

  /** Sends data on every connection that registered key. */
  public void push(String key, Object data) {
    Vector<Conn> v = new Vector<Conn>(conns);
    for (int i = 0; i < v.size(); i++) {
      Conn c = v.elementAt(i);
      if (c.isRegistered(key)) {
        try {
          c.send(key, data);
        } catch (Exception e) {
          log("push " + key + " failed: " + e);
        }
      }
    }
  }

  /** Pushes data on key after delayMs, on its own thread. */
  public void pushLater(final String key, final Object data, final long delayMs) {
    Thread t = new Thread("standin-push") {
      public void run() {
        try {
          Thread.sleep(delayMs);
        } catch (InterruptedException e) {
        }
        push(key, data);
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /** A reply Vector: the out-params, then the status (Integer) last. */
  public static Vector reply(Object... values) {
    Vector v = new Vector();
    for (int i = 0; i < values.length; i++)
      v.addElement(values[i]);
    return v;
  }

  /** A password as it travels in an SString: the first 14 characters encrypted, the rest clear. */
  public static String wire(String password) {
    if (password.length() <= 14)
      return Encrypt.encryptPassword(password);
    return Encrypt.encryptPassword(password.substring(0, 14)) + password.substring(14);
  }

  /** The text of an argument: an SString gives its wire form, Null gives "". */
  public static String text(Object arg) {
    if (arg == null || arg == cai.lang.Null.NullObject)
      return "";
    return arg.toString();
  }

  /**
   * Reads the data file of an area: <dataDir>/<area>.txt. Each line that is not empty or a
   * "#" comment is split on '|' into trimmed fields; field 0 names the kind of record.
   */
  public Vector<String[]> load(String area) {
    Vector<String[]> rows = new Vector<String[]>();
    String name = area + ".txt";
    InputStream is = null;
    try {
      if (dataDir != null)
        is = new FileInputStream(new File(dataDir, name));
      else {
        is = Daemon.class.getResourceAsStream(name);
        if (is == null)
          is = new FileInputStream(new File("stubs/standin/daemon", name));
      }
      BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
      String line;
      while ((line = r.readLine()) != null) {
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#"))
          continue;
        String[] f = line.split("\\|", -1);
        for (int i = 0; i < f.length; i++)
          f[i] = f[i].trim();
        rows.addElement(f);
      }
      r.close();
    } catch (Exception e) {
      log("cannot read data file " + name + ": " + e);
    }
    return rows;
  }

  public static void log(String s) {
    System.err.println("[standin] " + s);
  }

  public static void main(String[] argv) throws Exception {
    int port = Integer.getInteger("standin.port", DEFAULT_PORT).intValue();
    if (argv.length >= 1)
      port = Integer.parseInt(argv[0]);
    Daemon d = (argv.length >= 2) ? new Daemon(argv[1]) : new Daemon();
    d.start(port, null);
    Thread.currentThread().join();
  }
}
