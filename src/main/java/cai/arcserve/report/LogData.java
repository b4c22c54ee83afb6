/*
 * Drives one log file's session with the log query service. It builds filter parameters, opens a
 * monitored view, takes count updates, pulls message pages and closes the view. It also lists logs
 * through a data browser chosen by file type. viewLog must succeed first: it stores the fileID
 * handle that getMessages and closeQuery send, and it registers this object with cbht and
 * logPanel, both of which handleMsg relies on. The parameter pairs made in initParms are shared
 * state, so each call overwrites their values before sending. Failures come back as int codes: a
 * server status, RPC_FAIL or BROKEN_CBQUERY after one retry, or a negative code for a caught
 * exception.
 */
package cai.arcserve.report;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.ActivityLogDataBrowser;
import cai.arcserve.backend.logger.AllFileDataBrowser;
import cai.arcserve.backend.logger.AutoPilotLogDataBrowser;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.logger.DataBrowser;
import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.backend.logger.UserErrorLogDataBrowser;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class LogData extends TreeRowData {
    /**
     * Message-type bit flags. Of these, only LOG_HEADER_MSG is read here, and getMessages tests it
     * with ==, so a type that has that bit plus any other flag is treated as an ordinary line.
     */
    static final int MT_NONE = 0x0;
    static final int MT_ARC_CONSOLE = 0x1;
    static final int MT_LOG_ACTIVITY = 0x2;
    static final int MT_POP_UP = 0x4;
    static final int MT_ERR_LOG = 0x8;
    static final int MT_SYS_CONSOLE = 0x10;
    static final int MT_DEBUG = 0x20;
    static final int MT_BEEP = 0x40;
    static final int MT_NOTIFY_USER = 0x80;
    static final int MT_BOLD_MSG = 0x100;
    static final int MT_RED_MSG = 0x200;
    static final int LOG_HEADER_MSG = 0x400;

    public LogData(int type, String name, boolean viewable, BackEndManager be) {
        this(type, name, viewable, name, be);
    }

    public LogData(int type, String name, boolean viewable, String displayName, BackEndManager be) {
        super(type, name, viewable, displayName, be);

        // initParms runs after super and the field initializers, so the pair objects exist before
        // any query method can use them.
        initParms();
    }

    /**
     * Server handle of the open view. A value of 0 means no view is open, and closeQuery checks
     * for that before sending a close.
     */
    Integer fileID = new Integer(0);
    Integer totalMsgs = new Integer(0);
    /**
     * Last total seen by handleMsg. viewLog resets it to -1, so the first callback after that
     * loads unless its count is -1.
     */
    int prevTotal = -1;
    /**
     * msgLines, maxLen and mappingTable describe only the latest getMessages result: the number of
     * display lines, the widest line (never under 30), and for each display line the index of its
     * message.
     */
    int msgLines = 0;
    int maxLen = 30;
    Vector mappingTable = new Vector(0, 30);
    LogPanel logPanel;
    /**
     * Field initializers run after the superclass constructor returns, so these copy
     * backEndManager's members as they are at construction. Later reassignment on backEndManager
     * is not seen here.
     */
    SessionComm sessComm = backEndManager.logSessComm;
    ASLOG aslog = backEndManager.aslog;
    CBQuery query = backEndManager.query;
    CBHandleThread cbht = backEndManager.cbht;

    //params for query commands
    static final Integer QUERY_SUSPEND = new Integer(0);
    static final Integer QUERY_RESUME = new Integer(1);
    static final Integer QUERY_VIEW = new Integer(2);
    static final Integer QUERY_CLOSE = new Integer(3);
    static final Integer QUERY_MESSAGE = new Integer(4);

    //  params for qc results
    static final Integer QPAIR_FILENAME = new Integer(0);
    static final Integer QPAIR_FROM_JOBID = new Integer(1);
    static final Integer QPAIR_TO_JOBID = new Integer(2);
    static final Integer QPAIR_SESSION_ID = new Integer(3);
    static final Integer QPAIR_STRIPING_ID = new Integer(4);
    static final Integer QPAIR_START_TIME = new Integer(5);
    static final Integer QPAIR_END_TIME = new Integer(6);
    static final Integer QPAIR_ISMONITORED = new Integer(7);
    static final Integer QPAIR_NUMBER_OF_QUERY = new Integer(8);
    static final Integer QPAIR_REFERENCE = new Integer(9);
    static final Integer QPAIR_START_LINE = new Integer(10);
    static final Integer QPAIR_TOTAL_MESSAGE_OF_FILE = new Integer(11);

    /**
     * Parameter list for QUERY_VIEW. prepareFilter rebuilds it on each viewLog from the pairs
     * below and overwrites their second values.
     */
    Vector viewParams;
    PairIntChar namePair;
    PairIntInt monitorPair;
    PairIntInt startTimePair;
    PairIntInt endTimePair;
    PairIntInt startJobIDPair;
    PairIntInt endJobIDPair;
    PairIntInt sessionIDPair;

    /**
     * Parameter list for QUERY_MESSAGE. Its three pairs keep a fixed order, and getMessages
     * overwrites their values for each batch.
     */
    Vector msgParms;
    PairIntInt idPair;
    PairIntInt startLinePair;
    PairIntInt numOfMessagesPair;

    /**
     * Parameter list for QUERY_CLOSE; it holds only the view handle.
     */
    Vector closeParams;
    PairIntInt closePair;

    /**
     * Result codes of the query methods. The positive codes match statuses returned by the
     * service, and the two negative codes mark exceptions caught locally.
     */
    static final int OK = 0;
    static final int BROKEN_CBQUERY = 1;
    static final int NO_MESSAGES = 3;
    static final int NO_PERMISSION = 4;
    static final int NO_CONNECTION =2;
    static final int FILE_NOT_FOUND = 10;
    static final int RPC_FAIL = 11;
    static final int ASLOGGERD_PENDING = 12;
    static final int EXDRBUSYEXCEPTION = -1;
    static final int EXCEPTION = -2;

    /**
     * Creates each pair once with a null value. msgParms and closeParams get their fixed contents
     * now, while the view pairs are added to viewParams later by prepareFilter.
     */
    void initParms() {
        Debug.out(Debug.LOG, "LogData initParms() called");

        viewParams = new Vector();
        namePair = new PairIntChar(QPAIR_FILENAME, null);
        monitorPair = new PairIntInt(QPAIR_ISMONITORED, null);
        startTimePair = new PairIntInt(QPAIR_START_TIME, null);
        endTimePair = new PairIntInt(QPAIR_END_TIME, null);
        startJobIDPair = new PairIntInt(QPAIR_FROM_JOBID, null);
        endJobIDPair = new PairIntInt(QPAIR_TO_JOBID, null);
        sessionIDPair = new PairIntInt(QPAIR_SESSION_ID, null);

        msgParms = new Vector();
        idPair = new PairIntInt(QPAIR_REFERENCE, null);
        msgParms.addElement(idPair);
        startLinePair = new PairIntInt(QPAIR_START_LINE, null);
        msgParms.addElement(startLinePair);
        numOfMessagesPair = new PairIntInt(QPAIR_NUMBER_OF_QUERY, null);
        msgParms.addElement(numOfMessagesPair);

        closeParams = new Vector();
        closePair = new PairIntInt(QPAIR_REFERENCE, null);
        closeParams.addElement(closePair);

        Debug.out(Debug.LOG, "LogData initParms() done");
    }

    /**
     * Opens a monitored view of fileName with the current filter and returns OK or a failure code.
     * On success, fileID holds the handle and this object is registered with cbht and given to the
     * panel.
     */
    int viewLog(LogPanel logP) {
        Debug.out(Debug.LOG, "LogData viewLog() called");

        logPanel = logP;

        prevTotal = -1;
        int ret = OK;

        // The filter is built outside the try, so an exception in it (for example a missing
        // "choice" option) leaves viewLog instead of becoming EXCEPTION.
        prepareFilter();

        try {
            boolean done = false;
            boolean onceMore = true;
            while (!done) {
                fileID = query.Command(QUERY_VIEW, viewParams);
                Debug.out(Debug.LOG, "LogData viewLog() -- fileID is " + fileID);
                // A positive reply is the view handle. Anything else is a negated status; for
                // example, -11 becomes RPC_FAIL.
                if (fileID.intValue() > 0) {
                    // logPanel is set above before registration, because handleMsg calls
                    // logPanel.load.
                    cbht.registerCB(this);
                    logPanel.setData(this);

                    done = true;
                    ret = OK;
                } else {
                    int status = - fileID.intValue();
                    if (status == RPC_FAIL) {
                        // retry once on RPC failure
                        if (onceMore) {
                            onceMore = false;
                            done = false;
                        } else {
                            // If the single retry also fails, isCBQueryGood decides between a
                            // plain RPC_FAIL and BROKEN_CBQUERY.
                            boolean aslogStillGood = backEndManager.isCBQueryGood();
                            Debug.out(Debug.LOG, "LogData viewLog() -- RPCFail and aslogStillGood is " + aslogStillGood);
                            done = true;
                            if (aslogStillGood) {
                                ret = RPC_FAIL;
                            } else {
                                ret = BROKEN_CBQUERY;
                            }
                        }
                    } else {
                        done = true;
                        // Any other status, such as FILE_NOT_FOUND or NO_PERMISSION, ends the loop
                        // and is returned unchanged.
                        ret = status;
                    }
                }
            }
        } catch (ExdrBusyException e) {
            Debug.out(Debug.LOG, "LogData viewLog() -- caught exdrbusyexception");
            ret = EXDRBUSYEXCEPTION;
        } catch (Exception e) {
            Debug.out(Debug.LOG, "LogData viewLog() -- caught exception");
            ret = EXCEPTION;
        }

        Debug.out(Debug.LOG, "LogData viewLog() done with status " + ret);
        return ret;
    }

    /**
     * Callback for count updates. Element 0 is the file reference, which is only logged; element 1
     * is the message total. A total equal to the previous one is ignored, so repeated notices with
     * the same count trigger only one load.
     */
    public void handleMsg(Vector msg) {
        Debug.out(Debug.LOG, "LogData handleMsg() -- called");
        Integer fref = (Integer) msg.elementAt(0);
        Integer tmp = (Integer)  msg.elementAt(1);

        if (tmp.intValue() == prevTotal) {
            Debug.out(Debug.LOG, "LogData handleMsg got same totalMsgs -- previous is " + prevTotal + " got " + tmp.intValue());
            return;
        } else {
            // Unboxes the Integer into the int field, which the next callback is compared against.
            prevTotal = tmp;
            totalMsgs = (Integer) msg.elementAt(1);

            Debug.out(Debug.LOG, "LogData handleMsg() --  registered fileID is " + fileID + " reveived fref is " +
                    fref + " total msgs is " + totalMsgs);

            logPanel.load(totalMsgs);
        }
    }

    /**
     * Sends QUERY_CLOSE for the open handle, resets every per-view field to its initial value and
     * unregisters from cbht. The reset runs only when the close command returns normally; if it
     * throws, the exception is just logged and fileID stays set.
     */
    void closeQuery( ) {

        Debug.out(Debug.LOG, "LogData closeQuery() called -- with fileID " + fileID);
        if (  fileID.intValue() == 0)
            return;

        try {
            closePair.second = fileID;
            query.Command(QUERY_CLOSE, closeParams);
            fileID = new Integer(0);
            totalMsgs = new Integer(0);
            prevTotal = -1;
            msgLines = 0;
            maxLen = 30;
            mappingTable = new Vector(0, 30);
            Object obj = cbht.unregisterCB(this);
            if (obj != null)
                Debug.out(Debug.LOG, "LogData closeQuery() -- unregisterCB return non null object");
        } catch (Exception e) {
            Debug.out(Debug.LOG, "LogData closeLog() -- caught exception");
        }
    }

    /**
     * Fetches num messages starting at line start of the open view into pV.value, in batches of at
     * most 55 per QUERY_MESSAGE, and rebuilds msgLines, maxLen and mappingTable for them. It
     * returns OK, a status as in viewLog, or an exception code. A num of zero or less gives an
     * empty vector and 0.
     */
    int getMessages(int start, int num, PVector pV) {
        Debug.out(Debug.LOG, "LogData getMessages() -- " + fileName + " from " + start + " ( " + num + " )");

        if (num <= 0) {
            pV.value = new Vector();
            Debug.out(Debug.LOG, "LogData getMessages() -- wrong argument: num is " + num);
            return 0;
        }

        int ret = OK;

        try {
            Vector contents = new Vector();
            PVector pVec = new PVector();
            // current counts messages across all batches, so mappingTable entries index into the
            // combined contents.
            int current = 0;
            int prevJobID = -1;

            msgLines = 0;
            mappingTable.removeAllElements();
            maxLen = 30;

            int batch = num/55 + 1;
            int l_start = 0;
            int l_num = 55;
            int l_end = l_num - 1;

            // fetch messages in batches of 55
            for (int go = 0; go < batch && ret == OK; go++) {
                l_start = go * 55 + start;
                l_end = l_start + 55;
                if (l_end > start + num) {
                    l_num = start +num - l_start;
                }
                // set params
                idPair.second = fileID;
                startLinePair.second = new Integer(l_start);
                numOfMessagesPair.second = new Integer(l_num);
                Debug.out(Debug.LOG, "LogData getMessages() -- batch number " + (go + 1) + "params are : ");
                Debug.out(Debug.LOG, "       fileID is " + fileID);
                Debug.out(Debug.LOG, "       start  is " + l_start);
                Debug.out(Debug.LOG, "       num    is " + l_num);

                // now get messages
                Integer status = new Integer(0);
                boolean done = false;
                // Declared inside the batch loop, so each batch gets its own single retry.
                boolean onceMore = true;
                while (!done) {
                    status = query.Command(QUERY_MESSAGE, msgParms, pVec);
                    Debug.out(Debug.LOG, "LogData getMessages() -- status is " + status);
                    if (status.intValue() == OK) {
                        Vector v = pVec.value;
                        int size = v.size();

                        // Reply elements 0 and 1 are skipped; messages start at index 2.
                        for (int k = 2; k < size; k++) {
                            Object obj = v.elementAt(k);
                            LogMessageCB_BUF msg = (LogMessageCB_BUF) obj;

                            contents.addElement(msg);
                            int len;
                            // Outside fileType 6, a header message takes 21 display lines of width
                            // 60, all mapped to this message. Example: a header followed by a
                            // 3-character line gives a mappingTable of 21 zeros then a 1, msgLines
                            // 22 and maxLen 60.
                            if (msg._message_type.intValue() == LOG_HEADER_MSG) {
                                if (fileType != 6) {
                                    len = 60;
                                    msgLines += 21;
                                    for (int i = 0; i < 21; ++i)
                                        mappingTable.addElement(new Integer(current));
                                } else {
                                    len = msg._message.length();
                                    msgLines++;
                                    mappingTable.addElement(new Integer(current));
                                }

                            } else {
                                len = msg._message.length();
                                msgLines++;
                                mappingTable.addElement(new Integer(current));
                            }

                            // maxLen starts at 30, so it changes only for lines longer than that.
                            if (maxLen < len)
                                maxLen = len;

                            ++current;
                        }
                        Debug.out(Debug.LOG, "LogData getMessage() -- stuff in " + contents.size() + " messages");
                        done = true;
                        ret = OK;
                    } else  if (status.intValue() == RPC_FAIL) {
                        // retry once on RPC failure
                        if (onceMore) {
                            onceMore = false;
                            done = false;
                        } else {
                            boolean aslogStillGood = backEndManager.isCBQueryGood();
                            Debug.out(Debug.LOG, "LogData getMessages() -- RPCFail and aslogStillGood is " + aslogStillGood);
                            done = true;
                            if (aslogStillGood) {
                                ret = RPC_FAIL;
                            } else {
                                ret = BROKEN_CBQUERY;
                            }
                        }
                    } else {
                        done = true;
                        ret = status.intValue();
                    }
                }
            }
            // Also reached when a batch returned a failure status, so callers get the messages
            // from earlier batches together with the error code. After an exception, pV is left
            // untouched.
            pV.value = contents;
            Debug.out(Debug.LOG, "LogData getMessages() -- total contents size is " + contents.size());
        } catch (ExdrBusyException e) {
            Debug.out(Debug.LOG, "LogData getMessages() -- caught exdrbusyexception");
            ret = EXDRBUSYEXCEPTION;
        } catch (Exception e) {
            Debug.out(Debug.LOG, "LogData getMessages() -- caught exception");
            ret = EXCEPTION;
        }
        Debug.out(Debug.LOG, "LogData getMessages() done");
        return ret;
    }

    /**
     * Rebuilds viewParams with the file name and monitor flag 1. For fileType 2 or 4 it adds a
     * time or job filter chosen by the Integer under "choice" in backEndManager.options, so that
     * entry must exist for those types. Times are in seconds, since the debug output multiplies
     * them by 1000.
     */
    private void prepareFilter() {
        Debug.out(Debug.LOG, "LogData prepareFilter() called");

        viewParams.removeAllElements();
        //view name pair
        namePair.second = fileName;
        viewParams.addElement(namePair);
        Debug.out(Debug.LOG, "LogData prepareFilter() -- fileName is " + namePair.second);
        //monitor pair
        monitorPair.second = new Integer(1);
        viewParams.addElement(monitorPair);
        Debug.out(Debug.LOG, "LogData prepareFilter() -- monitor is " + monitorPair.second);


        if ((fileType == 2) || (fileType == 4)) {
            Integer ci = (Integer)backEndManager.options.get("choice");
            switch (ci.intValue()) {
                case 1 : // end time moved back one day
                    Integer etI = (Integer)backEndManager.options.get("endTime");
                    // Example: an endTime of 1000000 becomes 913600, one day of 86400 seconds
                    // earlier.
                    int etL = etI.intValue() - 24 * 3600;
                    endTimePair.second = new Integer(etL);
                    viewParams.addElement(endTimePair);
                    Debug.out(Debug.LOG, "LogData prepareFilter() -- endTime is "
                    + (new Date(((Integer)endTimePair.second).longValue() * 1000)).toString());
                    break;
                case 2 : // start time moved forward one day
                    Integer stI = (Integer) backEndManager.options.get("startTime");
                    int stL = stI.intValue() + 24 * 3600;
                    startTimePair.second = new Integer(stL);
                    viewParams.addElement(startTimePair);
                    Debug.out(Debug.LOG, "LogData prepareFilter() -- startTime is "
                    + (new Date(((Integer)startTimePair.second).longValue() * 1000)).toString());
                    break;



                case 3 : // given range
                    startTimePair.second = (Integer) backEndManager.options.get("startTime");
                    viewParams.addElement(startTimePair);
                    Debug.out(Debug.LOG, "LogData prepareFilter() -- startTime is "
                    + (new Date(((Integer)startTimePair.second).longValue() * 1000)).toString());

                    endTimePair.second = (Integer) backEndManager.options.get("endTime");
                    viewParams.addElement(endTimePair);
                    Debug.out(Debug.LOG, "LogData prepareFilter() -- endTime is "
                    + (new Date(((Integer)endTimePair.second).longValue() * 1000)).toString());

                    break;
                case 4 : // job ids (activity logs only)
                    if (fileType == 4) {

                        // Only the start job ID pair is added. With fileType 2, this choice adds
                        // no filter at all.
                        startJobIDPair.second = (Integer) backEndManager.options.get("startJobID");
                        viewParams.addElement(startJobIDPair);

                    }
                    break;
                // Any other choice leaves only the name and monitor pairs.
                default:
            }
        }

        Debug.out(Debug.LOG, "LogData prepareFilter() done");
    }

    /**
     * Picks a browser by fileType (4 activity, 11 or 12 autopilot, 6 user error, anything else all
     * files), opens it on aslog's log connection, enumerates into slist and releases it. browse
     * catches its own exceptions, so destructor runs whenever constructor succeeded. An exception
     * while creating or opening a browser becomes EXDRBUSYEXCEPTION or EXCEPTION.
     */
    int browseLog(PVector slist) {
        int status;
        ActivityLogDataBrowser activity;
        AutoPilotLogDataBrowser autopilot;
        UserErrorLogDataBrowser userError;
        AllFileDataBrowser allFile;
        try {
            switch (fileType) {
                case 4 :
                    Debug.out(Debug.LOG, "LogData browseLog() -- browsing activity logs");
                    activity = new ActivityLogDataBrowser(sessComm);
                    activity.constructor(aslog.getLogConn());
                    status = browse(activity, slist);
                    activity.destructor();
                    break;
                case 11:
                case 12:
                    autopilot = new AutoPilotLogDataBrowser(sessComm);
                    Debug.out(Debug.LOG, "LogData browseLog() -- browsing autopilot logs");
                    autopilot.constructor(aslog.getLogConn());
                    status = browse(autopilot, slist);
                    autopilot.destructor();
                    break;
                case 6 :
                    userError = new UserErrorLogDataBrowser(sessComm);
                    Debug.out(Debug.LOG, "LogData browseLog() -- browsing user error logs");
                    userError.constructor(aslog.getLogConn());
                    status = browse(userError, slist);
                    userError.destructor();
                    break;
                default:
                    allFile = new AllFileDataBrowser(sessComm);
                    Debug.out(Debug.LOG, "LogData browseLog() -- browsing all logs");
                    allFile.constructor(aslog.getLogConn());
                    status = browse(allFile, slist);
                    allFile.destructor();

            }
        } catch (ExdrBusyException e) {
            Debug.out(Debug.LOG, "LogData browseLog() -- caught exdrbusyexception");
            status = EXDRBUSYEXCEPTION;
        } catch (Exception e) {
            Debug.out(Debug.LOG, "LogData browseLog() -- caught exception");
            status = EXCEPTION;
        }
        Debug.out(Debug.LOG, "LogData browseLog() done");
        return status;
    }

    /**
     * Calls enumerate once with 0 into slist and logs each element of slist.value. The result is
     * OK unless enumerate or the logging throws, because the status enumerate returns is only
     * written to the debug log.
     */
    private int browse(DataBrowser dataBrowser, PVector slist) {
        Debug.out(Debug.LOG, "LogData browse() called");
        int ret = OK;

        try {
            boolean done = false;
            boolean onceMore = true;
            while (!done) {
                Integer status = dataBrowser.enumerate(slist, new Integer(0));
                Debug.out(Debug.LOG, "LogData browse() -- ennumeration status is " + status);
                done = true;
                ret = OK;
                Debug.out(Debug.LOG, "LogData browse() -- got : ");
                for(Enumeration en = slist.value.elements(); en.hasMoreElements();) {
                    Debug.out(Debug.LOG, "              " + en.nextElement());
                }
            }

        } catch (ExdrBusyException e) {
            Debug.out(Debug.LOG, "LogData browse() -- caught exdrbusyexception");
            ret = EXDRBUSYEXCEPTION;
        } catch (Exception e) {
            Debug.out(Debug.LOG, "LogData browse() -- caught exception");
            ret = EXCEPTION;
        }

        Debug.out(Debug.LOG, "LogData browse() done with status" + ret);
        return ret;
    }


}
