// Stand-in for the backend daemon: NOT the real server. Queue area of the stand-in: the job queue
// of each host (session pxy_queue: ASQQueue, ASQScriptBrowser, the queue and job monitors). Jobs
// and saved scripts are kept in memory, seeded from queue.txt; a submitted job buffer is parsed
// with the project's own job script classes. A started job only works through the files of a
// folder of this machine for a while; no device or agent is commanded.
package standin.daemon;

import cai.arcserve.backend.jobscript.ASQAutoPilotSchedule;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQUnixNode;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.jobscript.PINT;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.queue.JobStatus;
import cai.arcserve.queue.QueueCallBack;
import cai.lang.ByteString;
import cai.lang.Time;

import com.objectspace.jgl.Pair;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class QueueRequests implements RequestHandler {
  /** job status */
  public static final int READY = 0;
  public static final int HOLD = 1;
  public static final int ACTIVE = 2;
  /** status codes of the queue calls */
  public static final int FAILURE = 1;
  public static final int NOT_OWNER = 2;
  public static final int POOL_IN_USE = 3;
  /** last results (ended jobs) */
  public static final int FINISHED = 1;
  public static final int CANCELLED = 2;
  public static final int IN_PROGRESS = 5;
  /** queue callback fields */
  static final int JOB_STATUS = 52, JOB_DELETE = 53, JOB_ADD = 54, JOB_MODIFY = 55, JOB_ID = 56;

  /** how often the scheduler looks at the queue and the job monitors get progress, in ms */
  public static long tickMs = 1000;

  final Daemon d;
  public int edition = 1;
  /** 0 active (jobs are started), 1 inactive */
  int queueStatus = 0;
  /** how long a started job runs unless its seed line says otherwise, in seconds */
  int runSeconds = 60;
  File folder = new File(System.getProperty("java.home"));
  /** the jobs of every host, in submission order */
  final Vector<Job> jobs = new Vector<Job>();
  final Vector<Script> scripts = new Vector<Script>();
  /** live queue and job monitors */
  final Vector<Mon> monitors = new Vector<Mon>();
  /** queue handle -> the jobs not yet handed out by enumLWJobs/enumJobs */
  final Hashtable<Integer, Vector<Job>> cursors = new Hashtable<Integer, Vector<Job>>();
  /** callbacks to send once the lock is released: {key, data} */
  final Vector<Object[]> pending = new Vector<Object[]>();
  int nextID = 1;
  int nextNumber = 1;

  static class Job {
    int id, number, status, type, repeatMin, runSec, result, session;
    String host, owner, comments, pool = "", buffer = "";
    Date submit, exec;
    long started;
    File[] files;
  }

  static class Script {
    String name, owner, comments, buffer;
    int type;
  }

  static class Browser {
    String user;
    /** the scripts not yet handed out (nitems 0 asks for all of them) */
    Vector<Script> left;
  }

  static class Mon {
    boolean job;       // a job monitor, else a queue monitor
    String host;
    Integer cb;
    boolean on;
    int jobID, stripe;
  }

  public QueueRequests(Daemon d) {
    this.d = d;
    Vector<String[]> rows = d.load("queue");
    long now = System.currentTimeMillis();
    for (int i = 0; i < rows.size(); i++) {
      String[] f = rows.elementAt(i);
      try {
        if (f[0].equals("edition")) {
          edition = Integer.parseInt(f[1]);
        } else if (f[0].equals("status")) {
          queueStatus = Integer.parseInt(f[1]);
        } else if (f[0].equals("run")) {
          runSeconds = Integer.parseInt(f[1]);
        } else if (f[0].equals("folder")) {
          if (f[1].length() > 0)
            folder = new File(f[1]);
        } else if (f[0].equals("script")) {
          Script s = new Script();
          s.name = f[1];
          s.owner = f[2];
          s.type = Integer.parseInt(f[3]);
          s.comments = f[4];
          s.buffer = buffer(s.type, s.owner, "localhost", s.comments, READY, null, 0);
          scripts.addElement(s);
        } else if (f[0].equals("job")) {
          Job j = new Job();
          j.id = Integer.parseInt(f[1]);
          j.type = Integer.parseInt(f[2]);
          j.status = Integer.parseInt(f[3]);
          j.owner = f[4];
          j.host = f[5];
          j.exec = new Date(now + Long.parseLong(f[6]) * 60000L);
          j.repeatMin = Integer.parseInt(f[7]);
          j.number = Integer.parseInt(f[8]);
          j.runSec = Integer.parseInt(f[9]);
          j.comments = f[10];
          j.submit = new Date(now - 3600000L);
          j.buffer = buffer(j.type, j.owner, j.host, j.comments, j.status == HOLD ? HOLD : READY, j.exec, j.repeatMin);
          if (j.status == ACTIVE)
            start(j, j.exec.getTime());
          jobs.addElement(j);
          nextID = Math.max(nextID, j.id + 1);
          nextNumber = Math.max(nextNumber, j.number + 1);
        }
      } catch (Exception e) {
        Daemon.log("queue.txt: bad line " + String.join("|", f) + ": " + e);
      }
    }
    Thread t = new Thread("standin-queue-scheduler") {
      public void run() {
        while (true) {
          try {
            Thread.sleep(tickMs);
          } catch (InterruptedException e) {
          }
          tick();
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /** The script text of a new job of this type, written by the project's own ASQScript. */
  static String buffer(int type, String owner, String host, String comments, int status, Date exec, int repeatMin) {
    ASQJob j;
    // the source the managers submit: a tape (any medium of a device group) for merge and scan
    ASQTapeNode tapes = new ASQTapeNode("localhost");
    tapes.addTape(new ASQTape("PGRP1", "*"));
    switch (type) {
    case ASQJob.QJT_TAPERESTORE:
      j = new ASQRestoreJob("RestoreJob");
      break;
    case ASQJob.QJT_MERGETAPE:
      j = new ASQMergeJob();
      ((ASQMergeJob) j).setSource(tapes);
      break;
    case ASQJob.QJT_SCANTAPE:
      j = new ASQScanJob();
      ((ASQScanJob) j).setSource(tapes);
      break;
    default:
      j = new ASQCustomBackupJob("CustomBackupJob");
      ((ASQBackupJob) j).setDestination(new ASQTapeNode("localhost"));
      // the whole agent host, as a fully selected host is submitted
      ((ASQBackupJob) j).addSourceNode(new ASQUnixNode("localhost"));
      break;
    }
    ASQCustomSchedule s = new ASQCustomSchedule(0, repeatMin / 1440, (repeatMin % 1440) / 60, repeatMin % 60);
    j.setSchedule(s);
    if (exec != null)
      s.setExecTime(exec);
    j.setOwner(owner);
    j.setHost(host);
    j.setComments(comments);
    j.setJobStatus(status);
    return new ASQScript(j).getJobBuffer("hardToGuess");
  }

  /** Parses a job buffer with the project's job script classes; null if it is no valid job. */
  static ASQJob parse(ByteString b) {
    if (b == null || b.data() == null || b.data().length() == 0)
      return null;
    try {
      char[] c = b.data().toCharArray();
      ASQScript s = new ASQScript(c, c.length);
      PASQJob p = new PASQJob();
      if (s.isValid() && s.createASQJob(p) && p.job != null)
        return p.job;
    } catch (Exception e) {
      Daemon.log("job buffer not parsed: " + e);
    }
    return null;
  }

  /** Minutes between runs of a repeating job, 0 for a job that runs once. */
  static int repeat(ASQSchedule s) {
    if (s instanceof ASQCustomSchedule) {
      PINT mo = new PINT(), dd = new PINT(), hh = new PINT(), mi = new PINT();
      ((ASQCustomSchedule) s).getRepeat(mo, dd, hh, mi);
      return mo.get() * 30 * 1440 + dd.get() * 1440 + hh.get() * 60 + mi.get();
    }
    if (s instanceof ASQRotationSchedule || s instanceof ASQAutoPilotSchedule)
      return 1440;
    return 0;
  }

  /** Fills a job from a parsed script; the buffer is kept as it came. */
  void fill(Job j, ASQJob a, ByteString b, String user, String host) {
    j.type = a.jobType();
    j.owner = empty(a.getOwner()) ? user : a.getOwner();
    j.host = empty(a.getHost()) ? host : a.getHost();
    j.comments = a.getComments() == null ? "" : a.getComments();
    j.pool = a.getPoolName() == null ? "" : a.getPoolName();
    j.status = a.getJobStatus() == HOLD ? HOLD : READY;
    ASQSchedule s = a.getSchedule();
    j.exec = (s == null || s.runJobNow() || s.getExecTime() == null) ? new Date() : s.getExecTime();
    j.repeatMin = repeat(s);
    j.buffer = b.data();
  }

  static boolean empty(String s) {
    return s == null || s.trim().length() == 0;
  }

  // ------------------------------------------------------------------ requests

  public Object handle(Conn c, String session, String method, Vector a) throws Exception {
    Object r;
    synchronized (this) {
      r = answer(method, a);
    }
    flush();
    return r;
  }

  Object answer(String method, Vector a) throws Exception {
    Object o = a.size() > 0 ? d.obj(a.elementAt(0)) : null;

    // ---- saved scripts
    if (method.equals("ASQScriptBrowser_constructor")) {
      Browser b = new Browser();
      b.user = Daemon.text(a.elementAt(0));
      return d.newHandle(b);
    }
    if (o instanceof Browser)
      return browser(method, (Browser) o, a);

    // ---- queue and job monitors (cbJobQueue/cbJobMonitor and the classes they extend)
    if (method.equals("cbJobQueue_constructor") || method.equals("ASQQueueMonitor_constructor")
        || method.equals("cbJobMonitor_constructor") || method.equals("ASQJobMonitor_constructor")) {
      Mon m = new Mon();
      m.job = method.indexOf("JobMonitor") >= 0;
      m.host = Daemon.text(a.elementAt(1));
      m.cb = d.newHandle(m);
      monitors.addElement(m);
      return m.cb;
    }
    if (o instanceof Mon)
      return monitor(method, (Mon) o, a);

    // ---- the queue (its handle is made by LoginRequests, with the calls it answers)
    if (o instanceof LoginRequests.Queue && method.startsWith("ASQQueue_"))
      return queue(method.substring("ASQQueue_".length()), (Integer) a.elementAt(0), (LoginRequests.Queue) o, a);
    return NOT_MINE;
  }

  Object browser(String method, Browser b, Vector a) {
    if (method.equals("ASQScriptBrowser_destructor")) {
      d.free(a.elementAt(0));
      return Daemon.reply(Daemon.OK);
    }
    if (method.equals("ASQScriptBrowser_scriptEntries"))
      return Daemon.reply(Integer.valueOf(scriptsOf(b.user).size()));
    if (method.equals("ASQScriptBrowser_enumScripts") || method.equals("ASQScriptBrowser_enumLWScripts")) {
      int n = ((Integer) a.elementAt(1)).intValue();
      if (b.left == null || n <= 0)
        b.left = scriptsOf(b.user);
      Vector out = new Vector();
      while (b.left.size() > 0 && (n <= 0 || out.size() < n)) {
        Script s = b.left.remove(0);
        if (method.equals("ASQScriptBrowser_enumScripts")) {
          out.addElement(s.name);
        } else {
          ASQLWScript lw = new ASQLWScript();
          lw._scriptName = s.name;
          lw._jobType = Integer.valueOf(s.type);
          lw._comments = s.comments;
          out.addElement(lw);
        }
      }
      return Daemon.reply(out, Daemon.OK);
    }
    String name = Daemon.text(a.elementAt(1));
    Script s = script(b.user, name);
    if (method.equals("ASQScriptBrowser_getJobBuffer"))
      return s == null ? Daemon.reply(new ByteString(), LoginRequests.NOT_FOUND)
                       : Daemon.reply(new ByteString(s.buffer), Daemon.OK);
    if (method.equals("ASQScriptBrowser_removeScript")) {
      if (s == null)
        return Daemon.reply(LoginRequests.NOT_FOUND);
      scripts.removeElement(s);
      return Daemon.reply(Daemon.OK);
    }
    if (method.equals("ASQScriptBrowser_addScript")) {
      ByteString buf = (ByteString) a.elementAt(2);
      ASQJob j = parse(buf);
      if (j == null)
        return Daemon.reply(Daemon.ERROR);
      if (s == null) {
        s = new Script();
        s.name = name;
        s.owner = b.user;
        scripts.addElement(s);
      }
      s.type = j.jobType();
      s.comments = j.getComments() == null ? "" : j.getComments();
      s.buffer = buf.data();
      return Daemon.reply(Daemon.OK);
    }
    return Daemon.reply(Daemon.ERROR);
  }

  Vector<Script> scriptsOf(String user) {
    Vector<Script> v = new Vector<Script>();
    for (int i = 0; i < scripts.size(); i++)
      if (scripts.elementAt(i).owner.equals(user))
        v.addElement(scripts.elementAt(i));
    return v;
  }

  Script script(String user, String name) {
    Vector<Script> v = scriptsOf(user);
    for (int i = 0; i < v.size(); i++)
      if (v.elementAt(i).name.equals(name))
        return v.elementAt(i);
    return null;
  }

  Object monitor(String method, Mon m, Vector a) {
    String op = method.substring(method.indexOf('_') + 1);
    if (op.equals("destructor")) {
      monitors.removeElement(m);
      d.free(a.elementAt(0));
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("Exists"))
      return Daemon.reply(Integer.valueOf(1));
    if (op.equals("getCBHandle"))
      return Daemon.reply(m.cb);
    if (op.equals("serverTime"))
      return Daemon.reply(new Time(), Daemon.OK);
    if (op.equals("startMonitor")) {
      m.on = true;
      if (m.job && a.size() >= 3) {
        m.jobID = ((Integer) a.elementAt(1)).intValue();
        m.stripe = ((Integer) a.elementAt(2)).intValue();
        Job j = job(m.host, m.jobID);
        if (j != null && j.status == ACTIVE)
          post(Daemon.cbKey(m.cb), progress(j, true));
      }
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("stopMonitor") || op.equals("termCB")) {
      m.on = false;
      return Daemon.reply(Daemon.OK);
    }
    return Daemon.reply(Daemon.ERROR);
  }

  Object queue(String op, Integer h, LoginRequests.Queue q, Vector a) {
    if (op.equals("getLicenseEdition"))
      return Daemon.reply(Integer.valueOf(edition));
    if (op.equals("getStatus"))
      return Daemon.reply(Integer.valueOf(queueStatus));
    if (op.equals("setStatus")) {
      if (!q.ok)
        return Daemon.reply(LoginRequests.AUTH_FAILED);
      queueStatus = ((Integer) a.elementAt(1)).intValue() == 0 ? 0 : 1;
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("jobEntries")) {
      Vector<Job> v = jobsOf(q.host);
      cursors.put(h, v);
      return Daemon.reply(Integer.valueOf(v.size()));
    }
    if (op.equals("resetJobs")) {
      cursors.put(h, jobsOf(q.host));
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("enumLWJobs") || op.equals("enumJobs")) {
      Vector<Job> left = cursors.get(h);
      if (left == null)
        cursors.put(h, left = jobsOf(q.host));
      int n = ((Integer) a.elementAt(1)).intValue();
      if (op.equals("enumJobs"))
        return left.size() == 0 ? Daemon.reply(Integer.valueOf(0), LoginRequests.NOT_FOUND)
                                : Daemon.reply(Integer.valueOf(left.remove(0).id), Daemon.OK);
      Vector out = new Vector();
      while (left.size() > 0 && (n <= 0 || out.size() < n))
        out.addElement(lw(h, left.remove(0)));
      return Daemon.reply(out, Daemon.OK);
    }
    if (op.equals("displayJobs") || op.equals("serverReconfig"))
      return Daemon.reply(Daemon.OK);
    if (op.equals("getJob")) {
      Vector<Job> v = jobsOf(q.host);
      int i = ((Integer) a.elementAt(1)).intValue();
      return i >= 0 && i < v.size() ? Daemon.reply(Integer.valueOf(v.elementAt(i).id), Daemon.OK)
                                    : Daemon.reply(Integer.valueOf(0), LoginRequests.NOT_FOUND);
    }
    if (op.equals("getJobForService")) {
      for (Job j : jobsOf(q.host))
        if (j.status == READY && !j.exec.after(new Date()))
          return Daemon.reply(Integer.valueOf(j.id), Daemon.OK);
      return Daemon.reply(Integer.valueOf(0), LoginRequests.NOT_FOUND);
    }
    if (op.equals("addJobFromBuffer") || op.equals("addJobFromBuffer2")) {
      int[] id = new int[1];
      int st = add(q, h, (ByteString) a.elementAt(1), id);
      return op.equals("addJobFromBuffer") ? Daemon.reply(st) : Daemon.reply(Integer.valueOf(id[0]), st);
    }
    if (op.equals("checkSetName")) {
      String name = Daemon.text(a.elementAt(1));
      for (Job j : jobs)
        if (j.pool.length() > 0 && j.pool.equals(name))
          return Daemon.reply(POOL_IN_USE);
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("getUser"))
      return Daemon.reply(q.name == null ? "" : q.name);
    if (op.equals("getPassword")) {
      LoginRequests login = login();
      String pw = (login == null || q.name == null) ? null : login.users.get(q.name);
      return Daemon.reply(pw == null ? "" : pw);
    }
    if (op.equals("client") || op.equals("rpcclient"))
      return Daemon.reply(Integer.valueOf(0));
    if (op.equals("getHandle"))
      return Daemon.reply(h);
    if (op.equals("getHostName"))
      return Daemon.reply(q.host);
    if (op.equals("setHostName")) {
      q.host = Daemon.text(a.elementAt(1));
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("serverStatus"))
      return Daemon.reply(queueStatus == 0 ? "active" : "inactive");
    if (op.equals("getScriptBrowser")) {
      Browser b = new Browser();
      b.user = Daemon.text(a.elementAt(1));
      return Daemon.reply(d.newHandle(b), Daemon.OK);
    }

    // ---- calls on one job: (handle, jobID, ...)
    if (a.size() < 2 || !(a.elementAt(1) instanceof Integer))
      return Daemon.reply(Daemon.ERROR);
    Job j = job(q.host, ((Integer) a.elementAt(1)).intValue());
    if (op.equals("getJobStatus"))
      return Daemon.reply(Integer.valueOf(j == null ? -1 : j.status));
    if (j == null) {
      if (op.equals("getJobExecTime"))
        return Daemon.reply(new Time(0), FAILURE);
      if (op.equals("getJobBuffer") || op.equals("viewJob"))
        return Daemon.reply(new ByteString(), FAILURE);
      if (op.startsWith("get") || op.equals("setGroupBusy"))
        return Daemon.reply(op.equals("getJobLongExecTime") ? (Object) Integer.valueOf(0) : "", FAILURE);
      return Daemon.reply(FAILURE);
    }
    if (op.equals("getJobExecTime"))
      return Daemon.reply(new Time(j.exec), Daemon.OK);
    if (op.equals("getJobLongExecTime"))
      return Daemon.reply(Integer.valueOf((int) (j.exec.getTime() / 1000L)), Daemon.OK);
    if (op.equals("getJobBuffer"))
      return Daemon.reply(new ByteString(j.buffer), Daemon.OK);
    if (op.equals("viewJob"))
      return Daemon.reply(new ByteString(summary(j)), Daemon.OK);
    if (op.equals("getJobOwner"))
      return Daemon.reply(j.owner, Daemon.OK);
    if (op.equals("getSetName"))
      return Daemon.reply(j.pool, Daemon.OK);
    if (op.equals("setGroupBusy"))
      return Daemon.reply("", Daemon.OK);
    if (op.equals("hasRights"))
      return Daemon.reply(Integer.valueOf(owns(q, j) ? 1 : 0));

    // the calls that change a job: only its owner or an administrator
    if (!owns(q, j))
      return Daemon.reply(NOT_OWNER);
    if (op.equals("removeJob")) {
      if (j.status == ACTIVE)
        return Daemon.reply(FAILURE);
      jobs.removeElement(j);
      queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_DELETE, Integer.valueOf(j.id));
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("stopJob")) {
      if (j.status != ACTIVE)
        return Daemon.reply(FAILURE);
      end(j, CANCELLED);
      return Daemon.reply(Daemon.OK);
    }
    if (j.status == ACTIVE)
      return Daemon.reply(FAILURE);
    if (op.equals("setJobStatus")) {
      int st = ((Integer) a.elementAt(2)).intValue();
      if (st != READY && st != HOLD)
        return Daemon.reply(FAILURE);
      j.status = st;
      queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_STATUS, Integer.valueOf(st));
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("setJobExecTime") || op.equals("setJobLongExecTime")) {
      Object t = a.elementAt(2);
      j.exec = (t instanceof Date) ? new Date(((Date) t).getTime())
                                   : new Date(((Integer) t).longValue() * 1000L);
      queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_MODIFY, lw(h, j));
      return Daemon.reply(Daemon.OK);
    }
    if (op.equals("modifyJobFromBuffer")) {
      ByteString buf = (ByteString) a.elementAt(2);
      ASQJob p = parse(buf);
      if (p == null)
        return Daemon.reply(Daemon.ERROR);
      if (poolInUse(p.getPoolName(), j))
        return Daemon.reply(POOL_IN_USE);
      fill(j, p, buf, q.name, q.host);
      queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_MODIFY, lw(h, j));
      return Daemon.reply(Daemon.OK);
    }
    return Daemon.reply(Daemon.ERROR);
  }

  int add(LoginRequests.Queue q, Integer h, ByteString buf, int[] id) {
    if (!q.ok)
      return LoginRequests.AUTH_FAILED;
    ASQJob p = parse(buf);
    if (p == null)
      return Daemon.ERROR;
    if (poolInUse(p.getPoolName(), null))
      return POOL_IN_USE;
    Job j = new Job();
    fill(j, p, buf, q.name, q.host);
    j.host = q.host;
    j.id = nextID++;
    j.submit = new Date();
    jobs.addElement(j);
    id[0] = j.id;
    queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_ADD, lw(h, j));
    return Daemon.OK;
  }

  boolean poolInUse(String pool, Job self) {
    if (empty(pool))
      return false;
    for (Job j : jobs)
      if (j != self && j.pool.equals(pool))
        return true;
    return false;
  }

  LoginRequests login() {
    return (LoginRequests) d.area("LoginRequests");
  }

  boolean owns(LoginRequests.Queue q, Job j) {
    if (!q.ok || q.name == null)
      return false;
    LoginRequests login = login();
    return q.name.equals(j.owner) || (login != null && login.level(q.name) == 2);
  }

  Vector<Job> jobsOf(String host) {
    Vector<Job> v = new Vector<Job>();
    for (Job j : jobs)
      if (j.host.equalsIgnoreCase(host))
        v.addElement(j);
    return v;
  }

  Job job(String host, int id) {
    for (Job j : jobs)
      if (j.id == id && j.host.equalsIgnoreCase(host))
        return j;
    return null;
  }

  ASQLWJob lw(Integer h, Job j) {
    ASQLWJob lw = new ASQLWJob();
    lw._handle = h;
    lw._dtSubmit = new Time(j.submit);
    lw._dtExecute = new Time(j.exec);
    lw._jobID = Integer.valueOf(j.id);
    lw._jobNumber = Integer.valueOf(j.number);
    lw._jobStatus = Integer.valueOf(j.status);
    lw._jobType = Integer.valueOf(j.type);
    lw._jobPosition = Integer.valueOf(jobsOf(j.host).indexOf(j) + 1);
    lw._comments = j.comments;
    lw._owner = j.owner;
    return lw;
  }

  String summary(Job j) {
    String[] st = {"Ready", "Hold", "Active", "Done"};
    StringBuffer s = new StringBuffer();
    s.append("Job ID: ").append(j.id).append('\n');
    s.append("Job Number: ").append(j.number).append('\n');
    s.append("Job Type: ").append(j.type).append('\n');
    s.append("Status: ").append(j.status >= 0 && j.status < st.length ? st[j.status] : "Unknown").append('\n');
    s.append("Owner: ").append(j.owner).append('\n');
    s.append("Host: ").append(j.host).append('\n');
    s.append("Submitted: ").append(j.submit).append('\n');
    s.append("Execution Time: ").append(j.exec).append('\n');
    s.append("Repeat: ").append(j.repeatMin == 0 ? "once" : "every " + j.repeatMin + " minutes").append('\n');
    if (j.pool.length() > 0)
      s.append("Media Pool: ").append(j.pool).append('\n');
    s.append("Description: ").append(j.comments).append('\n');
    return s.toString();
  }

  // ------------------------------------------------------------------ running jobs

  void start(Job j, long when) {
    j.status = ACTIVE;
    j.started = when;
    j.result = IN_PROGRESS;
    j.number = j.number == 0 ? nextNumber++ : j.number;
    j.session++;
    Vector<File> v = new Vector<File>();
    collect(folder, v);
    j.files = v.toArray(new File[v.size()]);
  }

  /** The files under a folder (at most 1000), in the order a job works through them. */
  static void collect(File dir, Vector<File> v) {
    File[] f = dir.listFiles();
    if (f == null)
      return;
    Arrays.sort(f);
    for (int i = 0; i < f.length && v.size() < 1000; i++)
      if (f[i].isFile())
        v.addElement(f[i]);
      else if (f[i].isDirectory())
        collect(f[i], v);
  }

  long runMs(Job j) {
    return 1000L * (j.runSec > 0 ? j.runSec : runSeconds);
  }

  /** Starts the ready jobs that are due, moves the active ones on and ends the finished ones. */
  void tick() {
    synchronized (this) {
      long now = System.currentTimeMillis();
      Vector<Job> v = new Vector<Job>(jobs);
      for (Job j : v) {
        if (j.status == READY && queueStatus == 0 && j.exec.getTime() <= now) {
          start(j, now);
          queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_STATUS, Integer.valueOf(ACTIVE));
        } else if (j.status == ACTIVE) {
          if (now - j.started >= runMs(j))
            end(j, FINISHED);
          else
            for (Mon m : monitors)
              if (m.job && m.on && m.jobID == j.id && m.host.equalsIgnoreCase(j.host))
                post(Daemon.cbKey(m.cb), progress(j, false));
        }
      }
    }
    flush();
  }

  /** Ends an active job: a repeating job waits for its next run, any other leaves the queue. */
  void end(Job j, int result) {
    j.result = result;
    // the run goes to the database: under the job's ID if it leaves the queue, else under an ID of its own
    DatabaseRequests db = (DatabaseRequests) d.area("DatabaseRequests");
    if (db != null)
      db.jobRun(j.repeatMin > 0 ? nextID++ : j.id, j.number, DatabaseRequests.jobType(j.type), j.owner, result,
                (int) (j.started / 1000L), DatabaseRequests.now(), j.comments);
    Vector last = progress(j, false);
    last.addElement(new Pair(Integer.valueOf(JOB_STATUS), Integer.valueOf(result)));
    for (Mon m : monitors)
      if (m.job && m.on && m.jobID == j.id && m.host.equalsIgnoreCase(j.host))
        post(Daemon.cbKey(m.cb), last);
    if (j.repeatMin > 0) {
      long now = System.currentTimeMillis();
      long t = j.exec.getTime();
      while (t <= now)
        t += j.repeatMin * 60000L;
      j.exec = new Date(t);
      j.status = READY;
      queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_STATUS, Integer.valueOf(READY));
      queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_MODIFY, lw(Integer.valueOf(0), j));
    } else {
      jobs.removeElement(j);
      queueEvent(j.host, JOB_ID, Integer.valueOf(j.id), JOB_DELETE, Integer.valueOf(j.id));
    }
  }

  /** The progress of an active job as the job monitor reads it: (field, value) pairs. */
  Vector progress(Job j, boolean first) {
    long elapsed = Math.max(0, System.currentTimeMillis() - j.started);
    long total = runMs(j);
    int pct = (int) Math.min(100, j.result == FINISHED ? 100 : elapsed * 100 / total);
    long estKB = 0;
    for (int i = 0; i < j.files.length; i++)
      estKB += (j.files[i].length() + 1023) / 1024;
    int done = j.files.length == 0 ? 0 : (int) Math.min(j.files.length, (long) j.files.length * pct / 100);
    long kb = 0;
    for (int i = 0; i < done; i++)
      kb += (j.files[i].length() + 1023) / 1024;
    File cur = j.files.length == 0 ? null : j.files[Math.min(done, j.files.length - 1)];
    boolean backup = j.type <= ASQJob.QJT_APTAPEMAKEUP || j.type == ASQJob.QJT_DBBACKUP
        || j.type == ASQJob.QJT_ROTATIONTAPEBACKUP || j.type == ASQJob.QJT_ROTATIONTAPEMAKEUP;
    int phase = j.type == ASQJob.QJT_MERGETAPE ? JobStatus.PHASE_MERGE
        : j.type == ASQJob.QJT_SCANTAPE ? JobStatus.PHASE_SCAN_TAPE
        : (j.type == ASQJob.QJT_DISKRESTORE || j.type == ASQJob.QJT_TAPERESTORE || j.type == ASQJob.QJT_DBRESTORE)
          ? JobStatus.PHASE_RESTORE : JobStatus.PHASE_BACKUP;
    Vector v = new Vector();
    if (first)
      v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_STARTTIME), new Time(j.started)));
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_JOBPHASE), Integer.valueOf(phase)));
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_NODENAME), j.host));
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_SESSION), Integer.valueOf(j.session)));
    if (cur != null) {
      v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_SOURCEPATH), cur.getParent()));
      v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_FILENAME), cur.getName()));
      v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_FILESIZE), Integer.valueOf((int) Math.min(Integer.MAX_VALUE, cur.length()))));
      v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_XFERSIZE), Integer.valueOf((int) Math.min(Integer.MAX_VALUE, cur.length()))));
    }
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_DESTPATH), backup ? "localhost" : folder.getPath()));
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_PERCENTDONE), Integer.valueOf(pct)));
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_TOTALFILES), Integer.valueOf(done)));
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_ESTFILES), Integer.valueOf(j.files.length)));
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_ESTKBYTES), Integer.valueOf((int) estKB)));
    v.addElement(new Pair(Integer.valueOf(backup ? QueueCallBack.ASP_KBFROMTARGET : QueueCallBack.ASP_KBFROMTAPE), Integer.valueOf((int) kb)));
    v.addElement(new Pair(Integer.valueOf(backup ? QueueCallBack.ASP_KBTOTAPE : QueueCallBack.ASP_KBTOTARGET), Integer.valueOf((int) kb)));
    v.addElement(new Pair(Integer.valueOf(QueueCallBack.ASP_BACKUPTIME), Integer.valueOf((int) (elapsed / 1000L))));
    if (first)
      v.addElement(new Pair(Integer.valueOf(JOB_STATUS), Integer.valueOf(j.result)));
    return v;
  }

  // ------------------------------------------------------------------ callbacks

  /** Tells every started queue monitor of this host: Vector[Pair(f1, v1), Pair(f2, v2)]. */
  void queueEvent(String host, int f1, Object v1, int f2, Object v2) {
    Vector v = new Vector();
    v.addElement(new Pair(Integer.valueOf(f1), v1));
    v.addElement(new Pair(Integer.valueOf(f2), v2));
    for (Mon m : monitors)
      if (!m.job && m.on && m.host.equalsIgnoreCase(host))
        post(Daemon.cbKey(m.cb), v);
  }

  void post(String key, Object data) {
    pending.addElement(new Object[] {key, data});
  }

  /** Sends the callbacks collected under the lock, after it is released. */
  void flush() {
    Vector<Object[]> v;
    synchronized (this) {
      v = new Vector<Object[]>(pending);
      pending.removeAllElements();
    }
    for (Object[] p : v)
      d.push((String) p[0], p[1]);
  }
}
