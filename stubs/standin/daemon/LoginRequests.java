// Stand-in for the backend daemon: NOT the real server. Login area of the stand-in: discovery
// (idsclient), users, groups and preferences (iauth), the service control daemon (iservice) and
// the few queue calls the launcher and the profile manager make (pxy_queue). Seeded from login.txt.
package standin.daemon;

import cai.arcserve.backend.service.ServiceDataLW;
import cai.lang.Time;

import com.objectspace.jgl.Pair;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

public class LoginRequests implements RequestHandler {
  public static final String ADMINISTRATOR = cai.arcserve.common.CommonStrConst.ARC_ADMIN_GROUP;
  public static final String OPERATOR = cai.arcserve.common.CommonStrConst.ARC_OPERATOR_GROUP;
  public static final String USER = "default";

  /** status codes */
  public static final int NOT_FOUND = 2;
  public static final int AUTH_FAILED = 5;
  public static final int DENIED = 6;
  public static final int NOT_IN_GROUP = 220;

  /** service run states */
  public static final int UNLOADED = 0;
  public static final int LOAD_REQUESTED = 1;
  public static final int RUNNING = 7;
  public static final int UNLOAD_REQUESTED = 9;

  /** how long a service takes to start or stop, in ms */
  public static long transitionMs = 1000;

  final Daemon d;
  String domain = "";
  final Vector<String> hosts = new Vector<String>();
  /** user name -> password as it travels in an SString */
  final Hashtable<String, String> users = new Hashtable<String, String>();
  /** group name -> member names */
  final LinkedHashMap<String, Vector<String>> groups = new LinkedHashMap<String, Vector<String>>();
  /** service name -> {runState, killType, regState} */
  final LinkedHashMap<String, int[]> services = new LinkedHashMap<String, int[]>();
  /** the server's version: major, minor, build */
  int[] version = {0, 0, 0};
  /** "user|module" -> (preference name -> value) */
  final Hashtable<String, LinkedHashMap<String, String>> prefs = new Hashtable<String, LinkedHashMap<String, String>>();
  /** "host|user" -> the password last pushed to that host's queue for the user's jobs */
  final Hashtable<String, String> jobPasswords = new Hashtable<String, String>();
  /** live IService objects, to push service state changes to */
  final Vector<Svc> watchers = new Vector<Svc>();

  public LoginRequests(Daemon d) {
    this.d = d;
    groups.put(USER, new Vector<String>());
    groups.put(OPERATOR, new Vector<String>());
    groups.put(ADMINISTRATOR, new Vector<String>());
    Vector<String[]> rows = d.load("login");
    for (int i = 0; i < rows.size(); i++) {
      String[] f = rows.elementAt(i);
      if (f[0].equals("domain")) {
        domain = f[1];
      } else if (f[0].equals("host")) {
        hosts.addElement(f[1]);
      } else if (f[0].equals("user")) {
        users.put(f[1], Daemon.wire(f[2]));
        for (int g = 3; g < f.length; g++)
          group(f[g]).addElement(f[1]);
      } else if (f[0].equals("version")) {
        version = new int[] {Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3])};
      } else if (f[0].equals("service")) {
        services.put(f[1], new int[] {Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4])});
      }
    }
  }

  // ------------------------------------------------------------------ helpers for other areas

  /** True if pw (an SString argument) is the password of user. */
  public synchronized boolean checkPassword(String user, Object pw) {
    String stored = users.get(user);
    return stored != null && stored.equals(Daemon.text(pw));
  }

  /** 2 for an administrator (or arcroot), 1 for an operator, else 0. */
  public synchronized int level(String user) {
    if ("arcroot".equals(user) || group(ADMINISTRATOR).contains(user))
      return 2;
    return group(OPERATOR).contains(user) ? 1 : 0;
  }

  /** The run state of a service (RUNNING = 7), or -1 if unknown. */
  public synchronized int runState(String service) {
    int[] s = services.get(service);
    return s == null ? -1 : s[0];
  }

  /** The password (as it travels) last pushed to host's queue for user's jobs, or null. */
  public synchronized String jobPassword(String host, String user) {
    return jobPasswords.get(host + "|" + user);
  }

  Vector<String> group(String name) {
    Vector<String> v = groups.get(name);
    if (v == null)
      groups.put(name, v = new Vector<String>());
    return v;
  }

  // ------------------------------------------------------------------ objects behind handles

  static class Caller {
    String name;
    boolean ok;
  }

  static class AuthUser extends Caller {
    String user;
    String pw;
  }

  static class AuthGroup extends Caller {
    String group;
  }

  static class Svc extends Caller {
    String host;
    Integer cb;
  }

  static class Queue extends Caller {
    String host;
  }

  Caller caller(Caller c, Object name, Object pw) {
    c.name = Daemon.text(name);
    c.ok = checkPassword(c.name, pw);
    return c;
  }

  public synchronized Object handle(Conn c, String session, String method, Vector a) throws Exception {
    Object o = a.size() > 0 ? d.obj(a.elementAt(0)) : null;

    // ---- discovery
    if (method.equals("IDSClient_constructor"))
      return d.newHandle(caller(new Caller(), a.elementAt(0), a.elementAt(1)));
    if (method.equals("IDSClient_getDomainName"))
      return Daemon.reply(domain, Daemon.OK);
    if (method.equals("IDSClient_getHosts"))
      return Daemon.reply(new Vector<String>(hosts), Daemon.OK);

    // ---- preferences
    if (method.equals("IAuthPrefList_constructor") || method.equals("IAuthPrefList_constructor__1"))
      return d.newHandle(caller(new Caller(), a.elementAt(0), a.elementAt(1)));
    if (method.startsWith("IAuthPrefList_") && !method.equals("IAuthPrefList_destructor")) {
      Caller p = (Caller) o;
      String user = Daemon.text(a.elementAt(1));
      if (p == null || !p.ok || !(p.name.equals(user) || level(p.name) == 2))
        return method.equals("IAuthPrefList_get") ? Daemon.reply("", AUTH_FAILED)
             : method.equals("IAuthPrefList_getAll") ? Daemon.reply(new Vector(), AUTH_FAILED)
             : Daemon.reply(AUTH_FAILED);
      String key = user + "|" + Daemon.text(a.elementAt(2));
      LinkedHashMap<String, String> m = prefs.get(key);
      if (m == null)
        prefs.put(key, m = new LinkedHashMap<String, String>());
      if (method.equals("IAuthPrefList_get")) {
        String v = m.get(Daemon.text(a.elementAt(3)));
        return v == null ? Daemon.reply("", NOT_FOUND) : Daemon.reply(v, Daemon.OK);
      }
      if (method.equals("IAuthPrefList_put")) {
        m.put(Daemon.text(a.elementAt(3)), Daemon.text(a.elementAt(4)));
        return Daemon.reply(Daemon.OK);
      }
      if (method.equals("IAuthPrefList_Remove"))
        return Daemon.reply(m.remove(Daemon.text(a.elementAt(3))) == null ? NOT_FOUND : Daemon.OK);
      if (method.equals("IAuthPrefList_getAll")) {
        Vector all = new Vector();
        for (String n : m.keySet())
          all.addElement(new Pair(n, m.get(n)));
        return Daemon.reply(all, all.size() > 0 ? Daemon.OK : NOT_FOUND);
      }
      if (method.equals("IAuthPrefList_putAll")) {
        Vector v = (Vector) a.elementAt(3);
        for (int i = 0; i < v.size(); i++) {
          Pair pair = (Pair) v.elementAt(i);
          m.put(Daemon.text(pair.first), Daemon.text(pair.second));
        }
        return Daemon.reply(Daemon.OK);
      }
    }

    // ---- users
    if (method.equals("IAuthUser_constructor")) {
      AuthUser u = (AuthUser) caller(new AuthUser(), a.elementAt(2), a.elementAt(3));
      u.user = Daemon.text(a.elementAt(0));
      u.pw = Daemon.text(a.elementAt(1));
      return d.newHandle(u);
    }
    if (o instanceof AuthUser && !method.equals("IAuthUser_destructor")) {
      AuthUser u = (AuthUser) o;
      if (method.equals("IAuthUser_Validate"))
        return Daemon.reply(checkPassword(u.user, u.pw) ? Daemon.OK : AUTH_FAILED);
      if (!u.ok)
        return method.equals("IAuthUser_GetGroups") ? Daemon.reply(new Vector(), AUTH_FAILED)
                                                    : Daemon.reply(AUTH_FAILED);
      if (method.equals("IAuthUser_GetGroups")) {
        if (!users.containsKey(u.user))
          return Daemon.reply(new Vector(), NOT_FOUND);
        Vector<String> in = new Vector<String>();
        for (String g : groups.keySet())
          if (groups.get(g).contains(u.user))
            in.addElement(g);
        return Daemon.reply(in, in.size() > 0 ? Daemon.OK : NOT_IN_GROUP);
      }
      if (method.equals("IAuthUser_Put")) {
        if (level(u.name) < 2 && !u.name.equals(u.user))
          return Daemon.reply(DENIED);
        if (!users.containsKey(u.user))
          group(USER).addElement(u.user);
        users.put(u.user, u.pw);
        return Daemon.reply(Daemon.OK);
      }
      if (method.equals("IAuthUser_Remove")) {
        if (level(u.name) < 2 || u.user.equals("arcroot"))
          return Daemon.reply(DENIED);
        if (users.remove(u.user) == null)
          return Daemon.reply(NOT_FOUND);
        for (Vector<String> g : groups.values())
          g.removeElement(u.user);
        return Daemon.reply(Daemon.OK);
      }
    }

    // ---- groups
    if (method.equals("IAuthGroup_constructor")) {
      AuthGroup g = (AuthGroup) caller(new AuthGroup(), a.elementAt(1), a.elementAt(2));
      g.group = Daemon.text(a.elementAt(0));
      return d.newHandle(g);
    }
    if (o instanceof AuthGroup && !method.equals("IAuthGroup_destructor")) {
      AuthGroup g = (AuthGroup) o;
      if (!g.ok)
        return method.equals("IAuthGroup_Users") ? Daemon.reply(new Vector(), AUTH_FAILED)
                                                 : Daemon.reply(AUTH_FAILED);
      if (method.equals("IAuthGroup_Users"))
        return groups.containsKey(g.group) ? Daemon.reply(new Vector<String>(groups.get(g.group)), Daemon.OK)
                                           : Daemon.reply(new Vector(), NOT_FOUND);
      String user = Daemon.text(a.elementAt(1));
      // a request that leaves the membership as it is succeeds, whoever asks
      if (method.equals("IAuthGroup_AddUser")) {
        if (group(g.group).contains(user))
          return Daemon.reply(Daemon.OK);
        if (level(g.name) < 2)
          return Daemon.reply(DENIED);
        if (!users.containsKey(user))
          return Daemon.reply(NOT_FOUND);
        group(g.group).addElement(user);
        return Daemon.reply(Daemon.OK);
      }
      if (method.equals("IAuthGroup_DelUser")) {
        if (!group(g.group).contains(user))
          return Daemon.reply(Daemon.OK);
        if (level(g.name) < 2)
          return Daemon.reply(DENIED);
        group(g.group).removeElement(user);
        return Daemon.reply(Daemon.OK);
      }
    }

    // ---- services
    if (method.equals("IService_constructor")) {
      Svc s = (Svc) caller(new Svc(), a.elementAt(1), a.elementAt(2));
      s.host = Daemon.text(a.elementAt(0));
      Integer h = d.newHandle(s);
      s.cb = h;
      watchers.addElement(s);
      return h;
    }
    if (o instanceof Svc) {
      Svc s = (Svc) o;
      if (method.equals("IService_destructor")) {
        watchers.removeElement(s);
        d.free(a.elementAt(0));
        return Daemon.reply(Daemon.OK);
      }
      if (method.equals("IService_good"))
        return Daemon.reply(s.ok ? 1 : 0);
      if (method.equals("IService_getMajor"))
        return Daemon.reply(version[0]);
      if (method.equals("IService_getMinor"))
        return Daemon.reply(version[1]);
      if (method.equals("IService_getBuildNo"))
        return Daemon.reply(version[2]);
      if (method.equals("IService_getCBHandle"))
        return Daemon.reply(s.cb, Daemon.OK);
      if (method.equals("IService_ShowAll")) {
        Vector all = new Vector();
        int pid = 100;
        for (String n : services.keySet()) {
          int[] st = services.get(n);
          ServiceDataLW lw = new ServiceDataLW();
          lw._handle = s.cb;
          lw.serviceIdent = n;
          lw.hostName = s.host;
          lw.protocol = "tcp";
          lw.cmdLine = n;
          lw.progNum = Integer.valueOf(0);
          lw.progVer = Integer.valueOf(1);
          lw.family = Integer.valueOf(2);
          lw.runState = Integer.valueOf(st[0]);
          lw.killType = Integer.valueOf(st[1]);
          lw.regState = Integer.valueOf(st[2]);
          lw.pid = Integer.valueOf(st[0] == RUNNING ? pid : 0);
          pid++;
          all.addElement(lw);
        }
        return all;
      }
      if (method.equals("IService_StartService") || method.equals("IService_StopService")) {
        if (!s.ok || level(s.name) < 2)
          return Daemon.reply(DENIED);
        String name = Daemon.text(a.elementAt(1));
        if (!services.containsKey(name))
          return Daemon.reply(NOT_FOUND);
        boolean start = method.equals("IService_StartService");
        change(name, start ? LOAD_REQUESTED : UNLOAD_REQUESTED, start ? RUNNING : UNLOADED);
        return Daemon.reply(Daemon.OK);
      }
    }

    // ---- the queue calls of the launcher and profile manager
    if (method.equals("ASQQueue_constructor__1")) {
      Queue q = new Queue();
      q.host = Daemon.text(a.elementAt(0));
      return d.newHandle(q);
    }
    if (o instanceof Queue) {
      Queue q = (Queue) o;
      if (method.equals("ASQQueue_setUser")) {
        caller(q, a.elementAt(1), a.elementAt(2));
        return Daemon.reply(q.ok ? Daemon.OK : AUTH_FAILED);
      }
      if (method.equals("ASQQueue_good"))
        return Daemon.reply(runState("asqd") == RUNNING ? 1 : 0);
      if (method.equals("ASQQueue_serverTime"))
        return Daemon.reply(new Time(), Daemon.OK);
      if (method.equals("ASQQueue_updateJobUserPassword")) {
        String user = Daemon.text(a.elementAt(1));
        if (!q.ok || !(q.name.equals(user) || level(q.name) == 2))
          return Daemon.reply(DENIED);
        if (!checkPassword(user, a.elementAt(2)))
          return Daemon.reply(AUTH_FAILED);
        jobPasswords.put(q.host + "|" + user, Daemon.text(a.elementAt(2)));
        return Daemon.reply(Daemon.OK);
      }
      if (method.equals("ASQQueue_destructor")) {
        d.free(a.elementAt(0));
        return Daemon.reply(Daemon.OK);
      }
    }

    if (method.endsWith("_destructor") && (o instanceof Caller)) {
      d.free(a.elementAt(0));
      return Daemon.reply(Daemon.OK);
    }
    return NOT_MINE;
  }

  /**
   * Moves a service to the pending state now and to the final state after transitionMs, pushing
   * each state to every registered IService callback as Vector[Pair(name, state)].
   */
  void change(final String name, int pending, final int done) {
    services.get(name)[0] = pending;
    pushState(name, pending);
    Thread t = new Thread("standin-service-" + name) {
      public void run() {
        try {
          Thread.sleep(transitionMs);
        } catch (InterruptedException e) {
        }
        synchronized (LoginRequests.this) {
          services.get(name)[0] = done;
        }
        pushState(name, done);
      }
    };
    t.setDaemon(true);
    t.start();
  }

  void pushState(String name, int state) {
    Vector v = new Vector();
    v.addElement(new Pair(name, Integer.valueOf(state)));
    Vector<Svc> w;
    synchronized (this) {
      w = new Vector<Svc>(watchers);
    }
    for (Enumeration<Svc> e = w.elements(); e.hasMoreElements(); )
      d.push(Daemon.cbKey(e.nextElement().cb), v);
  }
}
