// Stand-in for the backend daemon: NOT the real server. Logger area of the stand-in (session
// logclnt): the daemon logs, the GFS daily/full logs and the user logs, kept in memory and seeded
// from log.txt. A query opens filtered views on a log, serves their messages in batches and pushes
// the count callback [view, total] on the query's key whenever a monitored view's total changes.
package standin.daemon;

import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.lang.Time;

import com.objectspace.jgl.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Vector;

public class LogRequests implements RequestHandler {
  /** ASLOG_getConnected: connected, the logger is down, the logon is refused */
  public static final int CONNECTED = 0;
  public static final int NOT_CONNECTED = 1;
  public static final int NO_PERMISSION = 4;
  /** status codes of the logger (a view gives them negated) */
  public static final int IN_USE = 6;
  public static final int FILE_NOT_FOUND = 10;
  /** the second element of a batch when it reaches the end of the view */
  public static final int END_OF_DATA = 5;

  /** query commands */
  static final int QUERY_VIEW = 2;
  static final int QUERY_CLOSE = 3;
  static final int QUERY_MESSAGE = 4;
  /** query pairs */
  static final int QPAIR_FILENAME = 0;
  static final int QPAIR_FROM_JOBID = 1;
  static final int QPAIR_TO_JOBID = 2;
  static final int QPAIR_SESSION_ID = 3;
  static final int QPAIR_START_TIME = 5;
  static final int QPAIR_END_TIME = 6;
  static final int QPAIR_ISMONITORED = 7;
  static final int QPAIR_NUMBER_OF_QUERY = 8;
  static final int QPAIR_REFERENCE = 9;
  static final int QPAIR_START_LINE = 10;

  /** the most messages one batch returns */
  public static int maxBatch = 55;
  /** how long after a change the count callback is pushed, in ms */
  public static long pushDelayMs = 300;

  final Daemon d;
  /** log name (a daemon log's file name or a full path) -> log */
  final LinkedHashMap<String, Log> logs = new LinkedHashMap<String, Log>();
  /** the open views of every query */
  final Vector<View> views = new Vector<View>();

  static class Log {
    String name;
    String kind;
    /** the service that holds the log open while it runs, or "" */
    String writer;
    final Vector<Msg> msgs = new Vector<Msg>();
  }

  static class Msg {
    long time;
    int job, session, id, type, severity;
    String text;
  }

  /** an ASLOG: the caller's logon */
  static class Logger {
    String host;
    String user;
    boolean ok;
  }

  /** a CBQuery; its handle is also the key of its count callback */
  static class Query {
    Logger logger;
    Integer handle;
  }

  /** a view opened by a query: a log and a filter (null = any) */
  static class View {
    Query query;
    Integer ref;
    String log;
    Integer fromJob, toJob, session, start, end;
    boolean monitored;
    int lastTotal = -1;

    boolean accepts(Msg m) {
      if (fromJob != null && (toJob == null ? m.job != fromJob.intValue() : m.job < fromJob.intValue()))
        return false;
      if (toJob != null && m.job > toJob.intValue())
        return false;
      if (session != null && m.session != session.intValue())
        return false;
      if (start != null && m.time / 1000 < start.intValue())
        return false;
      return end == null || m.time / 1000 <= end.intValue();
    }
  }

  /** a DataBrowser: lists the logs of these kinds (null = every file log) */
  static class Browser {
    String[] kinds;
  }

  public LogRequests(Daemon d) {
    this.d = d;
    long now = System.currentTimeMillis();
    Vector<String[]> rows = d.load("log");
    for (int i = 0; i < rows.size(); i++) {
      String[] f = rows.elementAt(i);
      try {
        if (f[0].equals("log")) {
          Log l = new Log();
          l.name = f[1];
          l.kind = f[2];
          l.writer = f.length > 3 ? f[3] : "";
          logs.put(l.name, l);
        } else if (f[0].equals("msg")) {
          Msg m = new Msg();
          m.time = date(f[2], now);
          m.job = Integer.parseInt(f[3]);
          m.session = Integer.parseInt(f[4]);
          m.id = Integer.parseInt(f[5]);
          m.type = Integer.decode(f[6]).intValue();
          m.severity = Integer.parseInt(f[7]);
          m.text = f[8].replace("\\n", "\n");
          Vector<Msg> v = logs.get(f[1]).msgs;
          int at = v.size();
          while (at > 0 && v.elementAt(at - 1).time > m.time)
            at--;
          v.insertElementAt(m, at);
        }
      } catch (Exception e) {
        Daemon.log("log.txt: bad line " + String.join("|", f) + ": " + e);
      }
    }
  }

  /**
   * "yyyy-MM-dd HH:mm[:ss]", "-<n>d HH:mm[:ss]" = n days before now at that time of day, or
   * "-<n>m" = n minutes before now.
   */
  static long date(String s, long now) throws Exception {
    if (s.startsWith("-") && s.endsWith("m"))
      return now - 60000L * Integer.parseInt(s.substring(1, s.length() - 1));
    String time = s.substring(s.indexOf(' ') + 1);
    if (time.length() == 5)
      time += ":00";
    if (!s.startsWith("-"))
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.substring(0, s.indexOf(' ')) + " " + time).getTime();
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(now);
    c.add(Calendar.DATE, -Integer.parseInt(s.substring(1, s.indexOf('d'))));
    String[] t = time.split(":");
    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t[0]));
    c.set(Calendar.MINUTE, Integer.parseInt(t[1]));
    c.set(Calendar.SECOND, Integer.parseInt(t[2]));
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis();
  }

  // ------------------------------------------------------------------ helpers for other areas

  /**
   * Adds a message, dated now, to a log (made if missing, e.g. a new user log), and pushes the
   * new totals to the monitored views on it.
   */
  public synchronized void append(String log, int job, int type, int severity, String text) {
    Log l = logs.get(log);
    if (l == null) {
      l = new Log();
      l.name = log;
      l.kind = "user";
      l.writer = "";
      logs.put(log, l);
    }
    Msg m = new Msg();
    m.time = System.currentTimeMillis();
    m.job = job;
    m.type = type;
    m.severity = severity;
    m.text = text;
    l.msgs.addElement(m);
    changed(log);
  }

  /** The number of messages of a log, or -1 if there is no such log. */
  public synchronized int size(String log) {
    Log l = logs.get(log);
    return l == null ? -1 : l.msgs.size();
  }

  // ------------------------------------------------------------------ requests

  public synchronized Object handle(Conn c, String session, String method, Vector a) throws Exception {
    Object o = a.size() > 0 ? d.obj(a.elementAt(0)) : null;

    // ---- ASLOG: the logon to the logger
    if (method.equals("ASLOG_constructor__1")) {
      Logger l = new Logger();
      l.host = Daemon.text(a.elementAt(0));
      l.user = Daemon.text(a.elementAt(1));
      LoginRequests login = login();
      l.ok = login == null || login.checkPassword(l.user, a.elementAt(2));
      return d.newHandle(l);
    }
    if (o instanceof Logger) {
      Logger l = (Logger) o;
      if (method.equals("ASLOG_getConnected"))
        return Daemon.reply(!running("asloggerd") ? NOT_CONNECTED : l.ok ? CONNECTED : NO_PERMISSION);
      if (method.equals("ASLOG_getLogConn"))  // the log connection is the logon's handle (>= 10)
        return Daemon.reply(l.ok && running("asloggerd") ? (Integer) a.elementAt(0) : Integer.valueOf(0));
      if (method.equals("ASLOG_doDelLog") || method.equals("ASLOG_doClearLog")) {
        boolean delete = method.equals("ASLOG_doDelLog");
        String name = Daemon.text(a.elementAt(delete ? 1 : 2));
        Log log = logs.get(name);
        if (!l.ok)
          return Daemon.reply(NO_PERMISSION);
        if (log == null)
          return Daemon.reply(FILE_NOT_FOUND);
        boolean force = !delete && ((Integer) a.elementAt(1)).intValue() != 0;
        if (!force && running(log.writer))
          return Daemon.reply(IN_USE);
        if (delete)
          logs.remove(name);
        else
          log.msgs.removeAllElements();
        changed(name);
        return Daemon.reply(Daemon.OK);
      }
      if (method.equals("ASLOG_destructor")) {
        d.free(a.elementAt(0));
        return Daemon.reply(Daemon.OK);
      }
    }

    // ---- CBQuery: views on the logs, with the count callback
    if (method.equals("CBQuery_constructor")) {
      Object conn = d.obj(a.elementAt(0));
      Query q = new Query();
      q.logger = conn instanceof Logger ? (Logger) conn : null;
      q.handle = d.newHandle(q);
      return q.handle;
    }
    if (o instanceof Query) {
      Query q = (Query) o;
      if (method.equals("CBQuery_getHandle"))
        return Daemon.reply(q.handle);
      if (method.equals("CBQuery_getFilename"))  // the page the web server's aslog.cgi writes
        return Daemon.reply("aslog" + q.handle + ".html", Daemon.OK);
      if (method.equals("FrontEnd_Query_Command"))
        return Daemon.reply(command(q, ((Integer) a.elementAt(1)).intValue(), (Vector) a.elementAt(2)));
      if (method.equals("FrontEnd_Query_Command__1") && ((Integer) a.elementAt(1)).intValue() == QUERY_MESSAGE)
        return messages(q, (Vector) a.elementAt(2));
      if (method.equals("CBQuery_destructor")) {
        for (int i = views.size() - 1; i >= 0; i--)
          if (views.elementAt(i).query == q)
            d.free(views.remove(i).ref);
        d.free(a.elementAt(0));
        return Daemon.reply(Daemon.OK);
      }
    }

    // ---- the log browsers (GFS daily/full logs, user logs, ...)
    if (method.endsWith("LogDataBrowser_constructor") || method.equals("AllFileDataBrowser_constructor")) {
      Browser b = new Browser();
      if (method.startsWith("AutoPilot"))
        b.kinds = new String[] {"daily", "full", "groom"};
      else if (method.startsWith("UserError"))
        b.kinds = new String[] {"user"};
      else if (method.startsWith("Activity"))
        b.kinds = new String[] {"activity"};
      return d.newHandle(b);
    }
    if (o instanceof Browser) {
      Browser b = (Browser) o;
      if (method.equals("DataBrowser_enumerate")) {
        Vector<String> names = new Vector<String>();
        for (Log l : logs.values())
          if (b.kinds == null ? l.name.indexOf('/') >= 0 : java.util.Arrays.asList(b.kinds).contains(l.kind))
            names.addElement(l.name);
        return Daemon.reply(names, Daemon.OK);
      }
      if (method.equals("DataBrowser_destructor")) {
        d.free(a.elementAt(0));
        return Daemon.reply(Daemon.OK);
      }
    }
    return NOT_MINE;
  }

  /** FrontEnd_Query_Command: VIEW gives a view reference (> 0) or a negated status; CLOSE gives 0. */
  Integer command(Query q, int cmd, Vector pairs) {
    if (cmd == QUERY_VIEW) {
      if (q.logger == null || !q.logger.ok)
        return Integer.valueOf(-NO_PERMISSION);
      View v = new View();
      v.query = q;
      for (int i = 0; i < pairs.size(); i++) {
        Pair p = (Pair) pairs.elementAt(i);
        int k = ((Integer) p.first).intValue();
        if (k == QPAIR_FILENAME)
          v.log = Daemon.text(p.second);
        else if (k == QPAIR_FROM_JOBID)
          v.fromJob = (Integer) p.second;
        else if (k == QPAIR_TO_JOBID)
          v.toJob = (Integer) p.second;
        else if (k == QPAIR_SESSION_ID)
          v.session = (Integer) p.second;
        else if (k == QPAIR_START_TIME)
          v.start = (Integer) p.second;
        else if (k == QPAIR_END_TIME)
          v.end = (Integer) p.second;
        else if (k == QPAIR_ISMONITORED)
          v.monitored = ((Integer) p.second).intValue() != 0;
      }
      if (v.log == null || !logs.containsKey(v.log))
        return Integer.valueOf(-FILE_NOT_FOUND);
      v.ref = d.newHandle(v);
      views.addElement(v);
      // the first count comes once the client holds the reference and has registered for it
      v.lastTotal = selected(v).size();
      d.pushLater(Daemon.cbKey(q.handle), Daemon.reply(v.ref, Integer.valueOf(v.lastTotal)), pushDelayMs);
      return v.ref;
    }
    if (cmd == QUERY_CLOSE) {
      Object v = d.obj(ref(pairs));
      if (!(v instanceof View) || ((View) v).query != q)
        return Integer.valueOf(FILE_NOT_FOUND);
      views.removeElement(v);
      d.free(((View) v).ref);
      return Integer.valueOf(Daemon.OK);
    }
    return Integer.valueOf(Daemon.ERROR);
  }

  /**
   * FrontEnd_Query_Command__1 MESSAGE: [Vector[I count, I eod (5 = the end is reached),
   * LogMessageCB_BUF...], I status], at most maxBatch messages from the start line. A server log's
   * messages carry job and session -1 (none).
   */
  Vector messages(Query q, Vector pairs) {
    Object o = d.obj(ref(pairs));
    if (!(o instanceof View) || ((View) o).query != q)
      return Daemon.reply(new Vector(), FILE_NOT_FOUND);
    View v = (View) o;
    int from = 0, n = 0;
    for (int i = 0; i < pairs.size(); i++) {
      Pair p = (Pair) pairs.elementAt(i);
      int k = ((Integer) p.first).intValue();
      if (k == QPAIR_START_LINE)
        from = ((Integer) p.second).intValue();
      else if (k == QPAIR_NUMBER_OF_QUERY)
        n = ((Integer) p.second).intValue();
    }
    Vector<Msg> sel = selected(v);
    boolean server = sel.size() > 0 && logs.get(v.log).kind.equals("server");
    from = Math.max(0, Math.min(from, sel.size()));
    n = Math.max(0, Math.min(Math.min(n, maxBatch), sel.size() - from));
    Vector out = new Vector();
    out.addElement(Integer.valueOf(n));
    out.addElement(Integer.valueOf(from + n >= sel.size() ? END_OF_DATA : Daemon.OK));
    for (int i = from; i < from + n; i++) {
      Msg m = sel.elementAt(i);
      LogMessageCB_BUF b = new LogMessageCB_BUF();
      b._job_id = Integer.valueOf(server ? -1 : m.job);
      b._session_id = Integer.valueOf(server ? -1 : m.session);
      b._message_time = new Time(m.time);
      b._message_id = Integer.valueOf(m.id);
      b._message = m.text;
      b._striping_id = Integer.valueOf(0);
      b._message_type = Integer.valueOf(m.type);
      b._severity = Integer.valueOf(m.severity);
      out.addElement(b);
    }
    return Daemon.reply(out, Daemon.OK);
  }

  /** The messages of the view's log that pass its filter (none once the log is deleted). */
  Vector<Msg> selected(View v) {
    Vector<Msg> sel = new Vector<Msg>();
    Log l = logs.get(v.log);
    if (l != null)
      for (int i = 0; i < l.msgs.size(); i++)
        if (v.accepts(l.msgs.elementAt(i)))
          sel.addElement(l.msgs.elementAt(i));
    return sel;
  }

  /** Pushes the new total of each monitored view on the log whose total changed. */
  void changed(String log) {
    for (int i = 0; i < views.size(); i++) {
      View v = views.elementAt(i);
      if (!v.monitored || !v.log.equals(log))
        continue;
      int total = selected(v).size();
      if (total != v.lastTotal) {
        v.lastTotal = total;
        d.pushLater(Daemon.cbKey(v.query.handle), Daemon.reply(v.ref, Integer.valueOf(total)), pushDelayMs);
      }
    }
  }

  static Object ref(Vector pairs) {
    for (int i = 0; i < pairs.size(); i++) {
      Pair p = (Pair) pairs.elementAt(i);
      if (((Integer) p.first).intValue() == QPAIR_REFERENCE)
        return p.second;
    }
    return null;
  }

  LoginRequests login() {
    RequestHandler h = d.area("LoginRequests");
    return h instanceof LoginRequests ? (LoginRequests) h : null;
  }

  /** True if the service runs (an unknown or empty name: false; no login area: true). */
  boolean running(String service) {
    if (service == null || service.length() == 0)
      return false;
    LoginRequests login = login();
    return login == null || login.runState(service) == LoginRequests.RUNNING;
  }
}
