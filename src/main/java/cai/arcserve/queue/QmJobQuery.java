/*
 * Gives the queue-manager panel access to backup servers over ClientComm sessions: job queue
 * operations, saved job scripts, job records from the database, server callbacks and activity-log
 * viewing. Sessions are cached per host and session name, with one table for the foreground
 * connection cc and one for ccBackground, which is opened on demand for database and log reads
 * that use longer waits. Most queue calls go through getJobQueue, which keeps one ASQQueue for the
 * most recent host, rebuilds it when it reports bad, and records that server's time offset.
 * Database reads create ASDB_Database and ASDB_Job objects and destroy them when done, and
 * getJobList merges live queue entries with finished jobs from the database. closeSessions
 * unregisters queue callbacks before closing anything, because unregistering looks up sessions
 * that need an open connection; recover drops all cached state and swaps in a new connection.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Job;
import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.database.PASDB_LWJobColl;
import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.backend.queue.PASQLWScriptCol;
import cai.arcserve.backend.queue.PASQScriptBrowser;
import cai.arcserve.backend.queue.cbJobMonitor;
import cai.arcserve.backend.queue.cbJobQueue;
import cai.arcserve.common.TopPanel;
import cai.comm.CallBack;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PByteString;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.lang.SString;
import cai.lang.Time;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class QmJobQuery {
    /**
     * The literal 50 passed as a batch size in getJobList and getJobHistory equals this value;
     * those calls do not read the constant, so changing it here alone does not change them.
     */
    public static final int MAX_BATCH_SIZE = 50;
    /**
     * Session names for openSessionXDR. getSessionComm caches sessions under the host plus one of
     * these names, and the methods below pass the same strings as literals, for example
     * "pxy_queue" and "asdb_unix".
     */
    public static final String LOGGER_SESSION = "logclnt";
    public static final String QUEUE_SESSION = "pxy_queue";
    public static final String DATABASE_SESSION = "asdb_unix";
    public static final String QUEUE_CALLBACK_SESSION = "CBQueue";
    public static final String QUEUE_CALLBACK_SERVICE = "queue";
    public static final String MONITOR_CALLBACK_SERVICE = "job_monitor";
    /**
     * getJobList passes values 1 to 4 as status filters to the database enumerate call: 1 for
     * completed, 4 for incomplete, 2 for cancelled and 3 for failed jobs.
     */
    public static final int SS_UNKNOWN = 0;
    public static final int SS_FINISHED = 1;
    public static final int SS_CANCELLED = 2;
    public static final int SS_FAILED = 3;
    public static final int SS_INCOMPLETE = 4;
    /**
     * deleteJob returns ASQ_FAILURE for its own failures; any other result comes straight from the
     * queue.
     */
    public static final int ASQ_SUCCESS = 0;
    public static final int ASQ_FAILURE = 1;
    public static final int ASQ_NOT_OWNER = 2;
    /**
     * getActivityLog sends the literal 2, which equals LOG_QUERY_VIEW, as its command code.
     */
    public static final int LOG_QUERY_SUSPEND = 0;
    public static final int LOG_QUERY_RESUME = 1;
    public static final int LOG_QUERY_VIEW = 2;
    public static final int LOG_QUERY_CLOSE = 3;
    public static final int LOG_QUERY_MESSAGE = 4;
    /**
     * Keys of the parameter pairs sent with a log query. getActivityLog builds pairs with keys 0,
     * 1 and 7, matching the file name, from-job-id and monitored entries here.
     */
    public static final int LOG_QPAIR_FILENAME = 0;
    public static final int LOG_QPAIR_FROM_JOBID = 1;
    public static final int LOG_QPAIR_TO_JOBID = 2;
    public static final int LOG_QPAIR_SESSION_ID = 3;
    public static final int LOG_QPAIR_STRIPING_ID = 4;
    public static final int LOG_QPAIR_ISMONITORED = 7;
    public static final int LOG_QPAIR_NUMBER_OF_QUERY = 8;
    public static final int LOG_QPAIR_REFERENCE = 9;
    public static final int LOG_QPAIR_STARTLINE = 10;
    /**
     * Negative replies to a log query command. getActivityLog maps each of these except -7 to a
     * status message and clears the observatory.
     */
    public static final int LOG_NO_CONNECTION = -1;
    public static final int LOG_INVALID_ARGUMENT = -2;
    public static final int LOG_NOT_SUPPORTED = -3;
    public static final int LOG_NO_PERMISSION = -4;
    public static final int LOG_SYSTEM_ERROR = -5;
    public static final int LOG_BUSY = -6;
    public static final int LOG_END_OF_DATA = -7;
    public static final int LOG_PROBLEM = -8;
    public static final int LOG_EOD = 5;
    /**
     * Values of ASLOG.getConnected as handled in getActivityLog: 0 opens the query, 4 reports
     * missing permission, and any other value counts as a failed connection.
     */
    public static final int EL_OK = 0;
    public static final int EL_NO_CONNECTION = 1;
    public static final int EL_NO_PERMISSION = 4;
    /**
     * The constructor casts this to QmPanel at once, and every later use casts it too, so passing
     * anything else throws ClassCastException.
     */
    Object context;
    /**
     * Session caches keyed "host.session", one for cc and one for ccBackground. Both are the
     * panel's own table objects, so clearing them here also clears them for the panel.
     */
    Hashtable scTable;
    Hashtable scTableBg;
    /**
     * Also the panel's table; in this class it is only cleared, in recover.
     */
    Hashtable logTable;
    /**
     * Callback objects keyed "host.service", holding both job-monitor and queue callbacks. An
     * entry stays after unregistering unless destroy is requested, so it can be reused.
     */
    Hashtable cbTable;
    /**
     * Maps a host to the Long offset that TopPanel.calcServerTimeDelta computed when getJobQueue
     * built a queue for that host.
     */
    Hashtable serverTimeDeltaTable;
    /**
     * Hosts with a registered "queue" callback, each listed once; unregisterAllQueueCallBack walks
     * this list.
     */
    Vector queueCallBackHosts;
    boolean errDisplayed;
    /**
     * Foreground connection, replaced only by recover. ccBackground is a second connection that
     * openDB2 and getActivityLog create on demand, so their reads use separate sessions with 5000
     * or 6000 ms waits instead of the 1000 ms default.
     */
    ClientComm cc;
    ClientComm ccBackground;
    ASLOG aslog;
    /**
     * query, queryHandle and conn hold the log query set up by the latest getActivityLog call that
     * reached a connected logger; each such call overwrites them.
     */
    CBQuery query;
    Integer queryHandle;
    Integer conn;
    /**
     * The one cached queue and its host. Every path that changes them sets both or clears both
     * together.
     */
    String lastQueueHost;
    ASQQueue lastQueue;

    /**
     * Creates its own callback, host-list and time-offset tables but shares the panel's session
     * and log tables; ccBackground stays null until first needed.
     */
    public QmJobQuery(Object context, ClientComm cc) {
        this.context = context;
        this.scTable = ((QmPanel) this.context).scTable;
        this.scTableBg = ((QmPanel) this.context).scTableBg;
        this.logTable = ((QmPanel) this.context).logTable;
        this.cbTable = new Hashtable();
        this.queueCallBackHosts = new Vector();
        this.serverTimeDeltaTable = new Hashtable();
        this.cc = cc;
        this.errDisplayed = false;
    }

    /**
     * Closes both connections, empties every cache tied to them and adopts the new connection. The
     * cached queue and callback objects are forgotten without calling their destructors.
     */
    public void recover(ClientComm cc) {
        if (this.cc.isConnected()) {
            try {
                this.cc.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // scTableBg and logTable are cleared only when a live background connection existed; a
        // background connection that has already dropped stays assigned until openDB2 or
        // getActivityLog replaces it.
        if (this.ccBackground != null && this.ccBackground.isConnected()) {
            try {
                this.ccBackground.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.scTableBg.clear();
            this.logTable.clear();
            this.ccBackground = null;
        }

        this.cbTable.clear();
        this.scTable.clear();
        // setSize(0) empties the host list in place.
        this.queueCallBackHosts.setSize(0);
        this.serverTimeDeltaTable.clear();
        this.lastQueue = null;
        this.lastQueueHost = null;
        this.cc = cc;
        this.errDisplayed = false;
    }

    public final boolean isConnected() {
        return this.cc != null && this.cc.isConnected();
    }

    /**
     * Does nothing when cc is already down. Queue callbacks are unregistered and destroyed first
     * because unregisterCallBack finds its session through getSessionComm, which returns null once
     * cc is closed.
     */
    public void closeSessions() {
        if (this.cc.isConnected()) {
            this.unregisterAllQueueCallBack(true);
            if (this.lastQueue != null) {
                try {
                    if (this.cc.isConnected()) {
                        this.lastQueue.destructor();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.lastQueue = null;
                this.lastQueueHost = null;
            }

            // Sessions are closed before their connection. The background connection is also
            // dropped, so the next openDB2 or getActivityLog builds a fresh one.
            this.cc.closeAllSessionXDR();
            this.cc.close();
            if (this.ccBackground != null && this.ccBackground.isConnected()) {
                this.ccBackground.closeAllSessionXDR();
                this.ccBackground.close();
                this.scTableBg.clear();
                this.ccBackground = null;
            }

        }
    }

    /**
     * Foreground variant with a 1000 ms request wait.
     */
    public SessionComm getSessionComm(String scHost, String session) {
        return this.getSessionComm(scHost, session, this.cc, 1000L);
    }

    /**
     * Returns null without touching the cache when the given connection is down. The cache is
     * chosen by connection identity. A session is opened only on a cache miss, and the wait is set
     * only then, so a cached session keeps the wait of whichever call opened it.
     */
    public SessionComm getSessionComm(String scHost, String session, ClientComm cc, long requestWait) {
        if (!cc.isConnected()) {
            return null;
        } else {
            Hashtable scTable;
            if (cc == this.ccBackground) {
                scTable = this.scTableBg;
            } else {
                scTable = this.scTable;
            }

            // Example: host "srv1" and session "pxy_queue" give the key "srv1.pxy_queue".
            // String.valueOf turns a null host into "null", so a null host still produces a key.
            String key = (new StringBuffer(String.valueOf(scHost))).append(".").append(session).toString();
            Object o = scTable.get(key);
            if (o != null) {
                return (SessionComm) o;
            } else {
                // A null result is not cached, so the next call tries to open the session again.
                SessionComm sc = cc.openSessionXDR(session, scHost);
                if (sc != null) {
                    scTable.put(key, sc);
                    sc.setRequestWait(requestWait);
                }

                return sc;
            }
        }
    }

    /**
     * Synchronized because lastQueue and lastQueueHost form one shared slot. A live pxy_queue
     * session is required even when a queue is cached. Asking for a different host destroys the
     * cached queue first, so switching back and forth between hosts rebuilds the queue each time.
     */
    public synchronized ASQQueue getJobQueue(String hostID) {
        SessionComm sc = this.getSessionComm(hostID, "pxy_queue");
        if (sc == null) {
            return null;
        } else {
            ASQQueue jobQueue = null;
            if (this.lastQueueHost != null) {
                if (this.lastQueueHost.equals(hostID)) {
                    jobQueue = this.lastQueue;
                } else {
                    try {
                        if (this.lastQueue != null) {
                            this.lastQueue.destructor();
                        }
                    } catch (Exception e) {
                    }

                    this.lastQueue = null;
                    this.lastQueueHost = null;
                }
            }

            if (jobQueue != null) {
                try {
                    // good() returning 0 marks a broken queue. Throwing sends control to the
                    // catch, which clears the slot and falls through to building a new queue.
                    if (jobQueue.good().intValue() == 0) {
                        System.out.println((new StringBuffer("Bad Queue destroy: ")).append(hostID).toString());
                        jobQueue.destructor();
                        throw new Exception("Old queue is bad");
                    }

                    return jobQueue;
                } catch (Exception e) {
                    this.lastQueueHost = null;
                    this.lastQueue = null;
                }
            }

            // A new queue is constructed for the host, checked with good(), given the shared
            // applet's user name and password, cached, and then asked for the server time.
            jobQueue = new ASQQueue(sc);

            try {
                jobQueue.constructor(hostID);
                if (jobQueue.good().intValue() == 0) {
                    jobQueue.destructor();
                    throw new Exception("Construction: Bad Queue");
                } else {
                    // Credentials are read from the shared applet each time a queue is built, so
                    // changed credentials take effect at the next rebuild.
                    jobQueue.setUser(((QmPanel) this.context).theSharedApplet.getUsername(),
                            new SString(((QmPanel) this.context).theSharedApplet.getPassword()));
                    this.lastQueue = jobQueue;
                    this.lastQueueHost = hostID;

                    // The server time call is bracketed by two local timestamps, and all three
                    // values go to TopPanel.calcServerTimeDelta. Failures here are ignored: the
                    // queue is still returned and any earlier offset for the host stays in place.
                    try {
                        PTime pTime = new PTime();
                        long roundTripStart = System.currentTimeMillis();
                        jobQueue.serverTime(pTime);
                        long roundTripEnd = System.currentTimeMillis();
                        if (pTime.value != null) {
                            long delta = TopPanel.calcServerTimeDelta(pTime.value.getTime(), roundTripStart,
                                    roundTripEnd);
                            this.serverTimeDeltaTable.put(hostID, new Long(delta));
                        }
                    } catch (Exception e) {
                    }

                    return jobQueue;
                }
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                this.lastQueueHost = null;
                this.lastQueue = null;
                return null;
            }
        }
    }

    /**
     * Returns 0 for hosts whose queue was never built, whose time query failed, or whose entry
     * recover cleared.
     */
    public long getServerTimeDelta(String hostID) {
        Long delta = (Long) this.serverTimeDeltaTable.get(hostID);
        return delta == null ? 0L : delta;
    }

    /**
     * Opens a database on the cached foreground asdb_unix session. Callers in this class destroy
     * the returned object when they are done. A database whose connected() returns 0 is destroyed
     * and null is returned, and an exception also gives null.
     */
    public ASDB_Database openDB(String hostID) {
        SessionComm sc = this.getSessionComm(hostID, "asdb_unix");
        if (sc == null) {
            return null;
        } else {
            ASDB_Database db = new ASDB_Database(sc);

            try {
                db.constructor(hostID, ((QmPanel) this.context).theSharedApplet.getUsername(),
                        new SString(((QmPanel) this.context).theSharedApplet.getPassword()));
                if (db.connected().intValue() == 0) {
                    System.out.println("Construction: DB not exists");
                    db.destructor();
                    return null;
                }

                return db;
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return null;
            }
        }
    }

    /**
     * Like openDB but over ccBackground with a 5000 ms session wait. That connection is created
     * when it is missing or has dropped, and scTableBg is cleared at that point because its
     * sessions belonged to the old connection.
     */
    public ASDB_Database openDB2(String hostID) {
        if (this.ccBackground == null || !this.ccBackground.isConnected()) {
            this.ccBackground = new ClientComm(((QmPanel) this.context).host, ((QmPanel) this.context).port,
                    new CBClientFail(this.context, true));
            this.scTableBg.clear();
        }

        SessionComm sc = this.getSessionComm(hostID, "asdb_unix", this.ccBackground, 5000L);
        if (sc == null) {
            return null;
        } else {
            ASDB_Database db = new ASDB_Database(sc);

            try {
                db.constructor(hostID, ((QmPanel) this.context).theSharedApplet.getUsername(),
                        new SString(((QmPanel) this.context).theSharedApplet.getPassword()));
                if (db.connected().intValue() == 0) {
                    System.out.println("Construction: DB not exists");
                    return null;
                }

                return db;
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return null;
            }
        }
    }

    /**
     * Opens a script browser for the applet user, lists the scripts in one call, destroys the
     * browser and returns the vector from the holder. Returns null when there is no queue or when
     * any step throws. A browser destructor failure is ignored.
     */
    public Vector getJobScripts(String hostID) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return null;
        } else {
            PASQScriptBrowser pBrowser = new PASQScriptBrowser();

            try {
                jobQueue.getScriptBrowser(pBrowser, ((QmPanel) this.context).theSharedApplet.getUsername());
                ASQScriptBrowser browser = pBrowser.value;
                PASQLWScriptCol pscripts;
                browser.enumLWScripts(pscripts = new PASQLWScriptCol(), new Integer(0));

                try {
                    browser.destructor();
                } catch (Exception e) {
                }

                return pscripts.value;
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return null;
            }
        }
    }

    /**
     * Returns the job buffer's data() string, or null when there is no queue, no buffer or an
     * exception.
     */
    public String getJobBuffer(String hostID, int jobID) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        PByteString pJobBuffer = new PByteString();
        if (jobQueue != null) {
            try {
                jobQueue.getJobBuffer(new Integer(jobID), pJobBuffer);
                if (pJobBuffer.value != null) {
                    return pJobBuffer.value.data();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Passes through the result of removeScript. -1 covers no queue, a null reply and any
     * exception.
     */
    public int removeJobScript(String hostID, String scriptName) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return -1;
        } else {
            PASQScriptBrowser pBrowser = new PASQScriptBrowser();

            try {
                jobQueue.getScriptBrowser(pBrowser, ((QmPanel) this.context).theSharedApplet.getUsername());
                ASQScriptBrowser browser = pBrowser.value;
                Integer ret = browser.removeScript(scriptName);

                try {
                    browser.destructor();
                } catch (Exception e) {
                }

                return ret != null ? ret.intValue() : -1;
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return -1;
            }
        }
    }

    /**
     * Runs in two steps: read the saved script's job buffer through a browser and destroy the
     * browser, then submit that buffer to the queue as a new job. Only a null buffer stops the
     * submit. No queue, a null reply or an exception gives -1.
     */
    public int addJobFromScript(String hostID, String scriptName) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return -1;
        } else {
            PASQScriptBrowser pBrowser = new PASQScriptBrowser();

            try {
                jobQueue.getScriptBrowser(pBrowser, ((QmPanel) this.context).theSharedApplet.getUsername());
                ASQScriptBrowser browser = pBrowser.value;
                PByteString pjobBuffer;
                Integer ret = browser.getJobBuffer(scriptName, pjobBuffer = new PByteString());

                try {
                    browser.destructor();
                } catch (Exception e) {
                }

                if (pjobBuffer.value != null) {
                    ret = jobQueue.addJobFromBuffer(pjobBuffer.value);
                    return ret != null ? ret.intValue() : -1;
                }
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
            }

            return -1;
        }
    }

    /**
     * Job-monitor callback for one job and stripe. One cbJobMonitor per host and service is kept
     * in cbTable. A cached one is reused by binding f to its handle again and starting the monitor
     * on the given job and stripe. A new one built with "QUEUESVR" is discarded when Exists()
     * returns 0. Otherwise it is cached before startMonitor, so if startMonitor throws the object
     * stays cached and false is returned.
     */
    public boolean registerCallBack(String cbHost, int jobID, int stripeID, String service, CallBack f) {
        SessionComm sc = this.getSessionComm(cbHost, "pxy_queue");
        if (sc == null) {
            return false;
        } else {
            cbJobMonitor cb;
            if ((cb = (cbJobMonitor) this.cbTable
                    .get((new StringBuffer(String.valueOf(cbHost))).append(".").append(service).toString())) != null) {
                try {
                    Integer cbHandle = cb.getCBHandle();
                    // registerObject binds the callback handle to f on this session.
                    sc.registerObject(cbHandle, f);
                    cb.startMonitor(new Integer(jobID), new Integer(stripeID));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                try {
                    cb = new cbJobMonitor(sc);
                    cb.constructor("QUEUESVR", cbHost);
                    if (cb.Exists().intValue() == 0) {
                        return false;
                    } else {
                        Integer cbHandle = cb.getCBHandle();
                        sc.registerObject(cbHandle, f);
                        this.cbTable
                                .put((new StringBuffer(String.valueOf(cbHost))).append(".").append(service).toString(),
                                        cb);
                        cb.startMonitor(new Integer(jobID), new Integer(stripeID));
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * Queue callback, following the same pattern with cbJobQueue and no job id. Hosts registered
     * under the "queue" service are recorded once each in queueCallBackHosts. For a new object the
     * host is recorded before startMonitor, so it stays listed if startMonitor throws.
     */
    public boolean registerCallBack(String cbHost, String service, CallBack f) {
        SessionComm sc = this.getSessionComm(cbHost, "pxy_queue");
        if (sc == null) {
            return false;
        } else {
            cbJobQueue cb;
            if ((cb = (cbJobQueue) this.cbTable
                    .get((new StringBuffer(String.valueOf(cbHost))).append(".").append(service).toString())) != null) {
                try {
                    Integer cbHandle = cb.getCBHandle();
                    sc.registerObject(cbHandle, f);
                    cb.startMonitor();
                    if (service.equals("queue") && this.queueCallBackHosts.indexOf(cbHost) == -1) {
                        this.queueCallBackHosts.addElement(cbHost);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                try {
                    cb = new cbJobQueue(sc);
                    cb.constructor("QUEUESVR", cbHost);
                    if (cb.Exists().intValue() == 0) {
                        return false;
                    } else {
                        Integer cbHandle = cb.getCBHandle();
                        sc.registerObject(cbHandle, f);
                        this.cbTable
                                .put((new StringBuffer(String.valueOf(cbHost))).append(".").append(service).toString(),
                                        cb);
                        if (service.equals("queue") && this.queueCallBackHosts.indexOf(cbHost) == -1) {
                            this.queueCallBackHosts.addElement(cbHost);
                        }

                        cb.startMonitor();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * Stops the monitor and unbinds its handle but leaves the object in cbTable, where the next
     * registerCallBack reuses it. Returns false when there is no session, no cached monitor, or an
     * exception.
     */
    public boolean unregisterCallBack(String cbHost, int jobID, int stripeID, String service) {
        SessionComm sc = this.getSessionComm(cbHost, "pxy_queue");
        if (sc == null) {
            return false;
        } else {
            cbJobMonitor cb;
            if ((cb = (cbJobMonitor) this.cbTable
                    .get((new StringBuffer(String.valueOf(cbHost))).append(".").append(service).toString())) != null) {
                try {
                    cb.stopMonitor();
                    Integer cbHandle = cb.getCBHandle();
                    sc.unregisterObject(cbHandle);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Keeps the cbJobQueue cached for reuse.
     */
    public boolean unregisterCallBack(String cbHost, String service) {
        return this.unregisterCallBack(cbHost, service, false);
    }

    /**
     * With destroy set, the object is also removed from cbTable and destroyed. A failing
     * destructor is printed, but true is still returned because the unregister steps before it
     * already succeeded.
     */
    public boolean unregisterCallBack(String cbHost, String service, boolean destroy) {
        SessionComm sc = this.getSessionComm(cbHost, "pxy_queue");
        if (sc == null) {
            return false;
        } else {
            cbJobQueue cb;
            if ((cb = (cbJobQueue) this.cbTable
                    .get((new StringBuffer(String.valueOf(cbHost))).append(".").append(service).toString())) != null) {
                try {
                    cb.stopMonitor();
                    Integer cbHandle = cb.getCBHandle();
                    sc.unregisterObject(cbHandle);
                    // The host leaves queueCallBackHosts even when destroy is false.
                    if (service.equals("queue")) {
                        this.queueCallBackHosts.removeElement(cbHost);
                    }

                    if (destroy) {
                        this.cbTable.remove((new StringBuffer(String.valueOf(cbHost))).append(".").append(service)
                                .toString());

                        try {
                            cb.destructor();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return true;
                        }
                    }

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the text from viewJob, or the fixed error string when there is no queue or the call
     * throws. A reply holding no value also ends in the catch, because dereferencing it throws.
     */
    public String getJobSummary(String hostID, int jobID) {
        String err = "Error: Job Summary not available.";
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return err;
        } else {
            try {
                PByteString ps;
                jobQueue.viewJob(new Integer(jobID), ps = new PByteString());
                return ps.value.data();
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return err;
            }
        }
    }

    /**
     * Opens a logger on the background connection, starts a monitored view of the file for jobID,
     * and wires logObservatory to receive the callbacks. Returns true once the logger reports
     * connected, even when the view command is then rejected; rejections show up only as the
     * observatory's status.
     */
    public boolean getActivityLog(String hostID, int jobID, int stripeID, String user, String password, String filename,
            LogObservatory logObservatory) {
        try {
            SessionComm scLog = null;
            // The background connection is created here the same way as in openDB2. The logger
            // session uses a 6000 ms wait, which applies only if this call opens it.
            if (this.ccBackground == null || !this.ccBackground.isConnected()) {
                this.ccBackground = new ClientComm(((QmPanel) this.context).host, ((QmPanel) this.context).port,
                        new CBClientFail(this.context, true));
                this.scTableBg.clear();
            }

            if (this.ccBackground.isConnected()) {
                scLog = this.getSessionComm(hostID, "logclnt", this.ccBackground, 6000L);
            }

            if (scLog == null) {
                throw new Exception("Can't get logger session.");
            } else {
                ASLOG aslog = new ASLOG(scLog);
                aslog.constructor(hostID, user, new SString(password));
                switch (aslog.getConnected()) {
                case 0:
                    // The handle, logger, query and session are all given to the observatory
                    // before registerObject binds it to queryHandle.
                    this.conn = aslog.getLogConn();
                    this.query = new CBQuery(scLog);
                    this.query.constructor(this.conn);
                    this.queryHandle = this.query.getHandle();
                    logObservatory.setLogQueryHandle(this.queryHandle);
                    logObservatory.setLogger(aslog);
                    logObservatory.setLogQuery(this.query);
                    logObservatory.setSession(scLog);
                    scLog.registerObject(this.queryHandle, logObservatory);
                    // Parameters sent with command 2: pair 0 carries the file name, pair 1 the job
                    // id, and pair 7 is set to 1. Example: jobID 42 gives the pairs (0, filename),
                    // (1, 42) and (7, 1).
                    Vector parm = new Vector();
                    PairIntChar namePair = new PairIntChar(new Integer(0), filename);
                    PairIntInt jobIDPair = new PairIntInt(new Integer(1), new Integer(jobID));
                    PairIntInt monitorPair = new PairIntInt(new Integer(7), new Integer(1));
                    parm.addElement(namePair);
                    parm.addElement(jobIDPair);
                    parm.addElement(monitorPair);
                    Integer fileID = this.query.Command(new Integer(2), parm);
                    // Each negative reply matching a LOG_* error code clears the observatory and
                    // shows its message. -7 and any other value fall through and leave the
                    // observatory as set up above.
                    switch (fileID) {
                    case -8:
                        logObservatory.cleanup();
                        logObservatory.setStatus(QmTopFrame.stringManager.getString("msgLogProblem"));
                        break;
                    case -6:
                        logObservatory.cleanup();
                        logObservatory.setStatus(QmTopFrame.stringManager.getString("msgLoggerBusy"));
                        break;
                    case -5:
                        logObservatory.cleanup();
                        logObservatory.setStatus(QmTopFrame.stringManager.getString("msgSystemError"));
                        break;
                    case -4:
                        logObservatory.cleanup();
                        logObservatory.setStatus(QmTopFrame.stringManager.getString("msgNoOwnerPermission"));
                        break;
                    case -3:
                        logObservatory.cleanup();
                        logObservatory.setStatus(QmTopFrame.stringManager.getString("msgNotSupported"));
                        break;
                    case -2:
                        logObservatory.cleanup();
                        logObservatory.setStatus(QmTopFrame.stringManager.getString("msgInvalidArgument"));
                        break;
                    case -1:
                        logObservatory.cleanup();
                        logObservatory.setStatus(QmTopFrame.stringManager.getString("msgNoConnection"));
                    }
                    return true;
                // 4 is EL_NO_PERMISSION. These two branches set the status without cleanup, since
                // nothing has been registered with the observatory yet.
                case 4:
                    logObservatory.setStatus(QmTopFrame.stringManager.getString("msgNoPermission"));
                    return false;
                default:
                    logObservatory.setStatus(QmTopFrame.stringManager.getString("msgFailedConnect"));
                    return false;
                }
            }
        } catch (ExdrBusyException be) {
            be.printStackTrace();
            logObservatory.cleanup();
            logObservatory.setStatus(QmTopFrame.stringManager.getString("msgCommBusy"));
            return false;
        } catch (Exception e) {
            logObservatory.cleanup();
            logObservatory.setStatus((new StringBuffer(String.valueOf(
                    QmTopFrame.stringManager.getString("msgNotConnected")))).append(e.getMessage()).toString());
            return false;
        }
    }

    public void unregisterAllQueueCallBack() {
        this.unregisterAllQueueCallBack(false);
    }

    /**
     * Iterates over a clone because unregisterCallBack removes hosts from queueCallBackHosts
     * during the loop. Enumerating the live vector would shift elements under the enumeration and
     * skip some of them.
     */
    public void unregisterAllQueueCallBack(boolean destroy) {
        Enumeration hosts = ((Vector) this.queueCallBackHosts.clone()).elements();

        while (hosts.hasMoreElements()) {
            this.unregisterCallBack((String) hosts.nextElement(), "queue", destroy);
        }

    }

    /**
     * An empty hostID means the key names a group, whose hosts come from the group view's server.
     * Otherwise the single host is returned in a one-element array.
     */
    public String[] getHostList(GroupKey key) {
        String[] hostList;
        if (key.hostID.length() == 0) {
            hostList = QmGroupView.server(this.context).getHostList(key.groupID);
        } else {
            hostList = new String[1];
            hostList[0] = key.hostID;
        }

        return hostList;
    }

    /**
     * The getters and setters from here to deleteJob share one shape: fetch the cached queue, make
     * one call, and turn a missing queue or an exception into -1, false or null. They synchronize
     * on the same monitor as getJobQueue.
     */
    public synchronized int getLicenseEdition(String hostID) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return -1;
        } else {
            try {
                // A null reply makes the unboxing throw, which the catch turns into -1.
                Integer ret = jobQueue.getLicenseEdition();
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    public synchronized int getQueueStatus(String hostID) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return -1;
        } else {
            try {
                return jobQueue.getStatus();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    public synchronized boolean setQueueStatus(String hostID, int status) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return false;
        } else {
            try {
                jobQueue.setStatus(new Integer(status));
                return true;
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return false;
            }
        }
    }

    /**
     * The server's time comes back in a PTime holder and is converted through getTime() into a
     * Date. A null value throws into the catch, which returns null.
     */
    public synchronized Date getJobExecTime(String hostID, int jobID) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return null;
        } else {
            try {
                PTime pTime;
                jobQueue.getJobExecTime(new Integer(jobID), pTime = new PTime());
                return new Date(pTime.value.getTime());
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return null;
            }
        }
    }

    public synchronized boolean setJobExecTime(String hostID, int jobID, Date execTime) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return false;
        } else {
            try {
                // The Date is wrapped in Time before it is sent.
                jobQueue.setJobExecTime(new Integer(jobID), new Time(execTime));
                return true;
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return false;
            }
        }
    }

    public synchronized int getJobStatus(String hostID, int jobID) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return -1;
        } else {
            try {
                return jobQueue.getJobStatus(new Integer(jobID));
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return -1;
            }
        }
    }

    public synchronized boolean setJobStatus(String hostID, int jobID, int status) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return false;
        } else {
            try {
                jobQueue.setJobStatus(new Integer(jobID), new Integer(status));
                return true;
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return false;
            }
        }
    }

    /**
     * Failures are only logged; the caller gets no result.
     */
    public synchronized void stopJob(String hostID, int jobID) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue != null) {
            try {
                jobQueue.stopJob(new Integer(jobID));
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
            }

        }
    }

    public synchronized int deleteJob(String hostID, int jobID) {
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            // ASQ_FAILURE is returned when no queue is available or the removal
            // throws.
            return ASQ_FAILURE;
        } else {
            try {
                // The removeJob result is returned unchanged.
                return jobQueue.removeJob(new Integer(jobID));
            } catch (Exception e) {
                Debug.out(Debug.QUEUE, e.getMessage());
                return ASQ_FAILURE;
            }
        }
    }

    /**
     * Collects up to maxRec database records for a job. A job with status QJS_DONE is opened by
     * its jobID; any other job is opened by its jobNum, and that job's own record goes first in
     * the list. Returns an empty vector for null input, no database, no session or a zero jobNum,
     * and returns whatever was gathered if an exception occurs.
     */
    public Vector getJobHistory(JobRecord jr, long maxRec) {
        Vector history = new Vector();
        if (jr == null) {
            return history;
        } else {
            ASDB_Database db = this.openDB(jr.hostID);
            ASDB_Job job = null;
            boolean gotFirstJob = false;

            try {
                if (db != null) {
                    SessionComm sc = this.getSessionComm(jr.hostID, "asdb_unix");
                    if (sc == null) {
                        db.destructor();
                        return history;
                    }

                    job = new ASDB_Job(sc);
                    if (jr.status.statusID == JobStatus.QJS_DONE) {
                        job.constructor(db.objectHandler, new Integer(jr.jobID), new Integer(0));
                    } else {
                        if (jr.jobNum == 0) {
                            db.destructor();
                            return history;
                        }

                        job.constructor(db.objectHandler, new Integer(jr.jobNum), "");
                        if (job.exists().intValue() != 0) {
                            gotFirstJob = true;
                            PInteger id = new PInteger();
                            PInteger jobStartTime = new PInteger();
                            PInteger jobEndTime = new PInteger();
                            PInteger missedNodes = new PInteger();
                            PInteger missedVolumes = new PInteger();
                            PInteger missedFiles = new PInteger();
                            PString comments = new PString();
                            PString setName = new PString();
                            PString ownerName = new PString();
                            PString status = new PString();
                            PString jobType = new PString();
                            job.get(id, jobStartTime, jobEndTime, missedNodes, missedVolumes, missedFiles, comments,
                                    setName, ownerName, status, jobType);
                            history.addElement(new JobRecord(jr.hostID, id.value.intValue(), jobType.value,
                                    ownerName.value, status.value, jobStartTime.value.longValue(), comments.value));
                        }
                    }

                    // Batches of 50 are appended until maxRec is reached or enumerate returns
                    // nonzero. Example: with maxRec 60, a first record and full batches, the
                    // method takes that record, all 50 of the first batch and 9 of the second,
                    // then stops. If the list already holds maxRec entries, nothing is enumerated.
                    if (gotFirstJob || job.exists().intValue() != 0) {
                        while (history.size() < maxRec) {
                            PASDB_LWJobColl dbJobCol;
                            Integer dbStatus = job.enumerate(dbJobCol = new PASDB_LWJobColl(), new Integer(50));

                            for (int i = 0; i < dbJobCol.value.size() && history.size() < maxRec; ++i) {
                                ASDB_LWJob dbJob = (ASDB_LWJob) dbJobCol.value.elementAt(i);
                                JobRecord rec = new JobRecord(jr.hostID, dbJob);
                                history.addElement(rec);
                            }

                            if (dbStatus.intValue() != 0) {
                                break;
                            }
                        }
                    }

                    // The normal path destroys the job and then the database; the catch path
                    // passes both to release instead.
                    job.destructor();
                    db.destructor();
                }

                return history;
            } catch (Exception e) {
                e.printStackTrace();
                release(job, db);

                return history;
            }
        }
    }

    /**
     * Reads one job record by id through the foreground database session. Returns null when the
     * database cannot be opened, the job does not exist or anything throws.
     */
    public JobRecord getDBJobRecord(String hostID, int jobID) {
        ASDB_Database db = this.openDB(hostID);
        ASDB_Job job = null;
        JobRecord jr = null;

        try {
            if (db != null) {
                SessionComm sc = this.getSessionComm(hostID, "asdb_unix");
                if (sc == null) {
                    return null;
                }

                job = new ASDB_Job(sc);
                job.constructor(db.objectHandler, new Integer(jobID), new Integer(0));
                if (job.exists().intValue() != 0) {
                    PInteger id = new PInteger();
                    PInteger jobStartTime = new PInteger();
                    PInteger jobEndTime = new PInteger();
                    PInteger missedNodes = new PInteger();
                    PInteger missedVolumes = new PInteger();
                    PInteger missedFiles = new PInteger();
                    PString comments = new PString();
                    PString setName = new PString();
                    PString ownerName = new PString();
                    PString status = new PString();
                    PString jobType = new PString();
                    job.get(id, jobStartTime, jobEndTime, missedNodes, missedVolumes, missedFiles, comments, setName,
                            ownerName, status, jobType);
                    // Only the id, type, owner, status, start time and comments are kept; the
                    // other out-values that get fills are not used.
                    jr = new JobRecord(hostID, id.value.intValue(), jobType.value, ownerName.value, status.value,
                            jobStartTime.value.longValue(), comments.value);
                }

                job.destructor();
                db.destructor();
            }
        } catch (Exception e) {
            Debug.out(Debug.QUEUE, e.getMessage());
            release(job, db);
        }

        return jr;
    }

    /**
     * The same single-record lookup over ccBackground, using openDB2 and a 6000 ms session wait.
     * The database is destroyed in its own try, so a failure during the job lookup still leads to
     * its destruction.
     */
    public JobRecord getDB2JobRecord(String hostID, int jobID) {
        ASDB_Database db = this.openDB2(hostID);
        JobRecord jr = null;
        if (db != null) {
            ASDB_Job job = null;
            try {
                SessionComm sc = this.getSessionComm(hostID, "asdb_unix", this.ccBackground, 6000L);
                if (sc == null) {
                    return null;
                }

                job = new ASDB_Job(sc);
                job.constructor(db.objectHandler, new Integer(jobID), new Integer(0));
                if (job.exists().intValue() != 0) {
                    PInteger id = new PInteger();
                    PInteger jobStartTime = new PInteger();
                    PInteger jobEndTime = new PInteger();
                    PInteger missedNodes = new PInteger();
                    PInteger missedVolumes = new PInteger();
                    PInteger missedFiles = new PInteger();
                    PString comments = new PString();
                    PString setName = new PString();
                    PString ownerName = new PString();
                    PString status = new PString();
                    PString jobType = new PString();
                    job.get(id, jobStartTime, jobEndTime, missedNodes, missedVolumes, missedFiles, comments, setName,
                            ownerName, status, jobType);
                    jr = new JobRecord(hostID, id.value.intValue(), jobType.value, ownerName.value, status.value,
                            jobStartTime.value.longValue(), comments.value);
                }

                job.destructor();
            } catch (Exception e) {
                e.printStackTrace();
                // Passing null leaves the database to the separate destructor call below.
                release(job, null);
            }

            try {
                db.destructor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jr;
    }

    /**
     * Destroys what a failed database lookup left constructed. Either may be null; their own
     * errors are dropped.
     */
    private static void release(ASDB_Job job, ASDB_Database db) {
        if (job != null) {
            try {
                job.destructor();
            } catch (Exception ex) {
            }
        }

        if (db != null) {
            try {
                db.destructor();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Appends the elements of tail to head in order and leaves tail unchanged; a null on either
     * side makes the call do nothing. getJobList uses it to collect batch results.
     */
    public static void appendVector(Vector head, Vector tail) {
        if (tail != null && head != null) {
            for (int i = 0; i < tail.size(); ++i) {
                head.addElement(tail.elementAt(i));
            }

        }
    }

    public boolean updateLastResult(ASDB_Database db, JobRecord job) {
        return this.updateLastResult(db, job, false);
    }

    /**
     * Looks up the latest database record for job.jobNum. If that record has the same jobID and a
     * status other than "Active", returns true, and getJobList then leaves the queue entry out.
     * Otherwise the record's status is copied into job.status.lastResult and false is returned. A
     * job that is not repeatable or not reschedulable, a jobNum of 0 or a missing session all
     * return false and leave the job unchanged.
     */
    public boolean updateLastResult(ASDB_Database db, JobRecord job, boolean background) {
        if (!job.isRepeatable()) {
            return false;
        } else {
            SessionComm scDB;
            // Background calls use ccBackground with a 5000 ms wait, foreground calls use cc with
            // 3000 ms; the wait matters only when the session is first opened.
            if (background) {
                scDB = this.getSessionComm(job.hostID, "asdb_unix", this.ccBackground, 5000L);
            } else {
                scDB = this.getSessionComm(job.hostID, "asdb_unix", this.cc, 3000L);
            }

            if (!job.isReschedulable() || job.jobNum == 0 || scDB == null) {
                return false;
            }

            PInteger jobID = new PInteger();
            PInteger jobStartTime = new PInteger();
            PInteger jobEndTime = new PInteger();
            PInteger missedNodes = new PInteger();
            PInteger missedVolumes = new PInteger();
            PInteger missedFiles = new PInteger();
            PString comments = new PString();
            PString setName = new PString();
            PString ownerName = new PString();
            PString jobType = new PString();

            ASDB_Job pendingJobDB = null;
            try {
                ASDB_Job jobDB = new ASDB_Job(scDB);
                // When db is null, reading db.objectHandler throws, the catch prints it and false
                // is returned.
                jobDB.constructor(db.objectHandler, new Integer(job.jobNum), "");
                // pendingJobDB tracks the object until the normal path has destroyed it, so the
                // finally block destroys it only when that has not happened.
                pendingJobDB = jobDB;
                if (jobDB.exists().intValue() != 0) {
                    PString status;
                    jobDB.get(jobID, jobStartTime, jobEndTime, missedNodes, missedVolumes, missedFiles, comments,
                            setName, ownerName, status = new PString(), jobType);

                    try {
                        jobDB.destructor();
                    } catch (Exception e) {
                    }

                    pendingJobDB = null;
                    if (jobID != null && jobID.value.intValue() == job.jobID && status.value != null
                            && !status.value.equals("Active")) {
                        return true;
                    }

                    // Reached when the latest record belongs to another job id or still reads
                    // "Active".
                    job.status.lastResult = status.value;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (pendingJobDB != null) {
                    try {
                        pendingJobDB.destructor();
                    } catch (Exception e) {
                    }
                }
            }

            return false;
        }
    }

    /**
     * Builds one host's job list: live queue entries first, then, if doneJobs is set, database
     * records fetched with days passed as the withinDays argument, minus any whose jobID already
     * appears among the queue entries. Returns an empty vector when there is no queue, and the
     * list built so far if an exception occurs.
     */
    public Vector getJobList(String hostID, boolean doneJobs, boolean completed, boolean incompleted, boolean cancelled,
            boolean failed, int days) {
        Vector jv = new Vector();
        ASQQueue jobQueue = this.getJobQueue(hostID);
        if (jobQueue == null) {
            return jv;
        } else {
            ASDB_Database db = null;
            try {
                int numQueueJob = 0;

                // If the count fails, numQueueJob stays 0 and no queue entries are read.
                try {
                    numQueueJob = jobQueue.jobEntries();
                } catch (Exception e) {
                }

                Vector jobCol = new Vector();

                int batchSize;
                // Reads the queue in batches of at most 50. Example: 120 entries give batches of
                // 50, 50 and 20 at b = 0, 50 and 100.
                for (int b = 0; b < numQueueJob; b += batchSize) {
                    int jobLeft = numQueueJob - b;
                    if (jobLeft < 50) {
                        batchSize = jobLeft;
                    } else {
                        batchSize = 50;
                    }

                    PASQLWJobCol pjobs;
                    jobQueue.enumLWJobs(pjobs = new PASQLWJobCol(), new Integer(batchSize));
                    appendVector(jobCol, pjobs.value);
                }

                // db may be null here. Then updateLastResult returns false for every entry, so all
                // queue entries are kept, and the done-jobs step is skipped.
                db = this.openDB(hostID);

                int i;
                ASQLWJob asqjob;
                for (i = 0; i < jobCol.size(); ++i) {
                    asqjob = (ASQLWJob) jobCol.elementAt(i);
                    if (asqjob != null) {
                        JobRecord job = new JobRecord(hostID, asqjob);
                        // Queue entries for which updateLastResult returns true are left out; for
                        // the others lastResult may have been filled in.
                        if (!this.updateLastResult(db, job)) {
                            jv.addElement(job);
                        }
                    }
                }

                if (doneJobs && db != null) {
                    Vector dbRecords = new Vector();
                    Integer withinDays = new Integer(days);
                    Integer dbStatus = null;
                    PASDB_LWJobColl dbJobCol;
                    PInteger cnt;
                    // When all four filters are set, the database is asked once with -1; otherwise
                    // each chosen status (1, 4, 2 or 3) is enumerated separately. Every loop
                    // fetches batches of 50 until enumerate returns nonzero.
                    if (completed && incompleted && cancelled && failed) {
                        do {
                            dbStatus = db.enumerate(dbJobCol = new PASDB_LWJobColl(), new Integer(-1), withinDays,
                                    new Integer(50), cnt = new PInteger());
                            appendVector(dbRecords, dbJobCol.value);
                        } while (dbStatus.intValue() == 0);
                    } else {
                        if (completed) {
                            do {
                                dbStatus = db.enumerate(dbJobCol = new PASDB_LWJobColl(), new Integer(1), withinDays,
                                        new Integer(50), cnt = new PInteger());
                                appendVector(dbRecords, dbJobCol.value);
                            } while (dbStatus.intValue() == 0);
                        }

                        if (incompleted) {
                            do {
                                dbStatus = db.enumerate(dbJobCol = new PASDB_LWJobColl(), new Integer(4), withinDays,
                                        new Integer(50), cnt = new PInteger());
                                appendVector(dbRecords, dbJobCol.value);
                            } while (dbStatus.intValue() == 0);
                        }

                        if (cancelled) {
                            do {
                                dbStatus = db.enumerate(dbJobCol = new PASDB_LWJobColl(), new Integer(2), withinDays,
                                        new Integer(50), cnt = new PInteger());
                                appendVector(dbRecords, dbJobCol.value);
                            } while (dbStatus.intValue() == 0);
                        }

                        if (failed) {
                            do {
                                dbStatus = db.enumerate(dbJobCol = new PASDB_LWJobColl(), new Integer(3), withinDays,
                                        new Integer(50), cnt = new PInteger());
                                appendVector(dbRecords, dbJobCol.value);
                            } while (dbStatus.intValue() == 0);
                        }
                    }

                    int c;
                    int i1;
                    // Database records whose _jobID matches any kept queue entry's jobID are set
                    // to null in place, which keeps the indexes stable, so the next pass adds only
                    // the remaining records.
                    for (c = 0; c < dbRecords.size(); ++c) {
                        ASDB_LWJob dbJob = (ASDB_LWJob) dbRecords.elementAt(c);
                        if (dbJob != null) {
                            for (i1 = 0; i1 < jv.size(); ++i1) {
                                JobRecord jr = (JobRecord) jv.elementAt(i1);
                                if (jr != null && dbJob._jobID.intValue() == jr.jobID) {
                                    dbRecords.setElementAt((Object) null, c);
                                    break;
                                }
                            }
                        }
                    }

                    for (c = 0; c < dbRecords.size(); ++c) {
                        ASDB_LWJob dbJob = (ASDB_LWJob) dbRecords.elementAt(c);
                        if (dbJob != null) {
                            JobRecord job = new JobRecord(hostID, dbJob);
                            jv.addElement(job);
                        }
                    }
                }

                // The database is destroyed on both the normal path and the failure path; the
                // queue object stays cached.
                if (db != null) {
                    db.destructor();
                }

                return jv;
            } catch (Exception e) {
                e.printStackTrace();
                if (db != null) {
                    try {
                        db.destructor();
                    } catch (Exception ex) {
                    }
                }

                return jv;
            }
        }
    }
}
