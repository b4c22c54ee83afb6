/*
 * Loads and caches the activity-log messages of one job stripe and passes them to the attached
 * PnlJobLog panels. getLogObservatory keeps one instance per host.job.stripe key in the QmPanel's
 * logTable, and creating an instance sends the getActivityLog request with this object as its
 * callback. Each call to run receives a message count, asks logQuery for the messages not yet
 * held, appends them to msgList, and starts a CallBackRescheduler while the count still exceeds
 * what is held. Observers receive the status line when they attach and after each batch. When the
 * last observer detaches, cleanup removes the cache entry and releases the logger query.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.comm.CallBack;
import cai.comm.CallBackRescheduler;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.PairIntInt;
import cai.util.Debug;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LogObservatory implements CallBack {
    // Job Log references
    Object      context;        // points back to Main Panel (QmPanel)
    /**
     * Stays equal to msgList.size(), because addMsg and clearMsg change both together. It is also
     * the start offset for the next fetch.
     */
    int         row;            // reference to log messages
    Vector      msgList = new Vector();
                                // vector of log messages
    CBQuery     logQuery;       // CallBack query object
    Integer     logQueryHandle;
    ASLOG       aslog;
    SessionComm sc;             // Session Communication
    Integer     fref;           // Backend reference handle
    boolean     connected = false;
    String      hostID = "";
    int         jobID;
    int         stripeID;
    /**
     * Set when a callback brings no new messages. The next callback with a nonzero count then
     * reloads the whole log from the start.
     */
    boolean     obsolete = false;
    CallBackRescheduler rescheduler;
    String      hashKey;

    Vector      observerList = new Vector();
    String      statusLine;

    // Constructor
    public LogObservatory(Object context, String hostID, int jobID, int stripeID) {
        init(context, hostID, jobID, stripeID);
    }

    /**
     * Synchronized on the class, so two lookups for the same key cannot both create an instance.
     * The constructor has already sent the log request by the time the instance is stored.
     */
    public static synchronized LogObservatory getLogObservatory(Object context, String hostID, int jobID, int stripeID) {
        Hashtable logTable = ((QmPanel)context).logTable;
        StringBuffer hashKeyBuf = new StringBuffer(hostID);
        hashKeyBuf.append(".");
        hashKeyBuf.append(jobID);
        hashKeyBuf.append(".");
        hashKeyBuf.append(stripeID);
        LogObservatory log = (LogObservatory)logTable.get(hashKeyBuf.toString());
        if (log == null) {
            log = new LogObservatory(context, hostID, jobID, stripeID);
            logTable.put(log.hashKey, log);
        }
        return log;
    }

    protected void init(Object context, String hostID, int jobID, int stripeID) {
        this.context = context;

        // Must build the same key as getLogObservatory, because cleanup removes the table entry by
        // this key.
        StringBuffer hashKeyBuf = new StringBuffer(hostID);
        hashKeyBuf.append(".");
        hashKeyBuf.append(jobID);
        hashKeyBuf.append(".");
        hashKeyBuf.append(stripeID);
        hashKey = hashKeyBuf.toString();

        viewJob(hostID, jobID, stripeID);
    }

    // MSG LIST
    private void addMsg(LogMessageCB_BUF msg) {
        msgList.addElement(msg);
        row++;
    }

    public void clearMsg() {
        row = 0;
        msgList.setSize(0);
    }

    public void updateObservers() {
        Enumeration e = observerList.elements();
        while(e.hasMoreElements()) {
            PnlJobLog obs = (PnlJobLog)e.nextElement();
            obs.update(this, statusLine);
        }
    }

    public void setStatus(String s) {
        statusLine = s;
        Enumeration e = observerList.elements();
        while(e.hasMoreElements()) {
            Object o = e.nextElement();
            if (o instanceof PnlJobLog) {
                ((PnlJobLog)o).setStatus(s);
            }
        }
    }

    /**
     * A panel that is already attached is not added again, but it still receives the current
     * status line.
     */
    synchronized public void addObserver(PnlJobLog o) {
        if(observerList.indexOf(o) == -1)
            observerList.addElement(o);

        o.update(this, statusLine);
    }

    /**
     * When the last panel detaches, cleanup runs and removes this instance from logTable, so a
     * later lookup creates a new one.
     */
    synchronized public void removeObserver(PnlJobLog o) {
        try{observerList.removeElement(o);}catch(Exception e) {}
        if (observerList.size() == 0) cleanup();
    }

    private void viewJob(String hostID, int jobID, int stripeID) {
        if(this.hostID.equals(hostID) && this.jobID == jobID && this.stripeID == stripeID)
            return;

        this.hostID = hostID;
        this.jobID = jobID;
        this.stripeID = stripeID;

        setStatus("Submit query...");

        // connected records whether the request was accepted, and the waiting message is shown
        // only in that case.
        connected = QmJobView.server(context).getQmJobQuery().getActivityLog(hostID, jobID, stripeID,
            ((QmPanel)context).theSharedApplet.getUsername(),
            ((QmPanel)context).theSharedApplet.getPassword(),
            "archsvr.log", this);

        if(connected)
            setStatus("Waiting for reply...");
    }

    final public boolean isConnected() {
        return connected;
    }

    public void setSession(SessionComm sc) {
        this.sc = sc;
    }

    public void setLogger(ASLOG aslog) {
        this.aslog = aslog;
    }

    public void setLogQuery(CBQuery logQuery) {
        this.logQuery = logQuery;
    }

    public void setLogQueryHandle(Integer handle) {
        logQueryHandle = handle;
    }

    /**
     * data holds the backend handle, then the total message count i. For example, with 40 messages
     * held and i at 55, messageLeft is 15, so the pair tagged 10 carries 40 and the pair tagged 8
     * carries 15. When i is below row, messageLeft is negative: the fetch restarts at 0 for i
     * messages, and msgList is cleared before they are appended.
     */
    public void run(String header, Object data) {
        boolean lastbatch = false;
        if(logQuery == null) {
            Debug.out(Debug.QUEUE, "Logger query not set in Job Log Panel");
            return;
        }

        Vector v = (Vector)data;
        Enumeration e = v.elements();

        fref = (Integer)e.nextElement();
        int i = (Integer)e.nextElement();

        Vector parm = new Vector();

        int messageLeft = 0;
        if(i != 0) {
            if(obsolete) {      // we're starting over
                obsolete = false;
                clearMsg();
                messageLeft = i;
            }
            else
                messageLeft = i-row;
        }

        // Covers both a zero count and a count equal to the messages already held.
        if(messageLeft == 0) {
            obsolete = true;
            return;
        }

        // Context pair
        PairIntInt nitems, refer;
        if(messageLeft > 0) {
            nitems = new PairIntInt(new Integer(10), new Integer(row));
            refer = new PairIntInt(new Integer(8), new Integer(messageLeft));
        }
        else {
            nitems = new PairIntInt(new Integer(10), new Integer(0));
            refer = new PairIntInt(new Integer(8), new Integer(i));
        }

        PairIntInt logref = new PairIntInt(new Integer(9), fref);

        parm.addElement(nitems); parm.addElement(refer); parm.addElement(logref);

        PVector out = new PVector();

        setStatus("Submit query...");

        try {
            try {
                // A busy exception is ignored, and whatever arrived in out is still read.
                logQuery.Command(new Integer(4), parm, out);
            } catch (ExdrBusyException _finished) {}

            if(messageLeft < 0)
                clearMsg();
            if(out.value != null) {
                e = out.value.elements();
                if(e.hasMoreElements())
                    e.nextElement();
                if(e.hasMoreElements()) {
                    Integer eod = (Integer)e.nextElement();
                    if(eod.intValue() == 5)   // no more messages after this batch
                        lastbatch = true;
                }
                while(e.hasMoreElements()) {
                    Object o = e.nextElement();
                    if(o instanceof LogMessageCB_BUF)
                        addMsg((LogMessageCB_BUF)o);
                }
            }
        } catch(Exception _ex) { _ex.printStackTrace(); }

        // After the final batch, the total shown is the number of messages actually held, and no
        // further fetch is scheduled.
        if(lastbatch)
            i = row;

        // More messages remain, so another callback is scheduled.
        if(i > row) {
            rescheduler = new CallBackRescheduler(QmJobView.server(context).getQmJobQuery().ccBackground,
                1000);
            rescheduler.start();
        }

        statusLine = new StringBuffer(String.valueOf(QmTopFrame.stringManager.getString("msgTotalMessages"))).append(i).toString();
        updateObservers();
    }

    /**
     * Removes this log from the panel's log table and releases the
     * backend logger query.
     */
    synchronized public void cleanup() {
        try {
            ((QmPanel)(context)).logTable.remove(hashKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Safety net in case logger was not set
        if(aslog == null)
            return;
        // Backend calls are made only while the query connection is up. The references below are
        // cleared in either case.
        try {
            // Make sure no event waiting for our session on the
            // socket
            if (QmJobView.server(context).getQmJobQuery().isConnected()) {
                if (sc != null) {
                    sc.unregisterObject(logQueryHandle);
                }
            }

            if (QmJobView.server(context).getQmJobQuery().isConnected()) {

                if (fref != null) {
                    Vector parm = new Vector();
                    PairIntInt logref = new PairIntInt(new Integer(9), fref);
                    parm.addElement(logref);
                    if (logQuery != null)
                        logQuery.Command(new Integer(3), parm);
                }
                if (logQuery != null)
                    logQuery.destructor();
                aslog.destructor();
            }
        } catch (Exception se) {
            se.printStackTrace();
        }
        // Once these are null, a later run returns at its logQuery check, and a second cleanup
        // returns at the aslog check.
        aslog = null;
        logQuery = null;
    }
}
