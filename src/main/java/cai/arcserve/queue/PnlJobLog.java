/*
 * Shows the log of one job stripe as a two-column grid (time, message) with a status label
 * underneath. viewJob sets host, job and stripe. run() then detaches from the previous
 * LogObservatory, empties the grid and registers with the observatory returned for the new key,
 * and update() appends any messages that observatory holds beyond those already shown. A second
 * path, run(header, data), is a callback that pages messages through the CBQuery given to
 * setLogQuery, appending rows and rescheduling itself while more remain. row, msgList and the
 * grid's rows move together: addMsg grows all three and clearMsg resets all three.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ThreeDLabel;
import cai.comm.CallBack;
import cai.comm.CallBackRescheduler;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.PairIntInt;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class PnlJobLog extends Panel implements CallBack, Runnable {

  Object context;

  MlGrid grid;

  /**
   * Number of message rows shown and the index where the next message is inserted; kept equal to
   * msgList.size().
   */
  int row;

  Vector msgList = new Vector();

  CBQuery logQuery;
  Integer logQueryHandle;

  ASLOG aslog;
  SessionComm sc;

  /**
   * Filter reference taken from the first element of each callback's data and sent back as query
   * parameter 9.
   */
  Integer fref;
  ThreeDLabel statusLabel;
  boolean showTime;

  String hostID = "";
  int jobID;
  int stripeID;
  /**
   * Set when a callback finds nothing to fetch; the next callback with a non-zero count clears the
   * grid and fetches from index 0.
   */
  boolean obsolete = false;
  CallBackRescheduler rescheduler;
  LogObservatory log;

  public PnlJobLog(Object context) {
    // jobID 0 keeps init from starting to view a job.
    this(context, "", 0, 0, true);
  }

  public PnlJobLog(Object context, String hostID, int jobID, int stripeID) {
    this(context, hostID, jobID, stripeID, true);
  }

  public PnlJobLog(Object context, String hostID, int jobID, int stripeID, boolean showTime) {
    init(context, hostID, jobID, stripeID, showTime);
  }

  protected void init(Object context, String hostID, int jobID, int stripeID, boolean showTime) {
    this.context = context;
    this.showTime = showTime;

    setBackground(Color.lightGray);
    setLayout(new BorderLayout());

    MlResources res = new MlResources();

    grid = new MlGrid();
    grid.setValue("layoutFrozen", true);
    res.add("cellAlignment", "ALIGNMENT_LEFT");
    res.add("headingRows", 1);

    res.add("columns", 2);

    String headingWidth;
    String headings;
    // With time shown, the time column is 23 characters wide and resizable; without it, the time
    // column has width 0 and the grid sizes to fit.
    if (showTime) {
      headingWidth = "23c 400c";
      headings = "Time|Message";
      res.add("allowColumnResize", true);
    }
    else {
      headingWidth = "0c 400c";
      headings = "Time|Activity Log Message";
      res.add("horizontalSizePolicy", "SIZE_TO_FIT");
    }
    res.add("simpleWidths", headingWidth);
    res.add("simpleHeadings", headings);
    res.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
    grid.setValues(res);
    res.clear();
    res.add("cellDefaults", true);
    res.add("cellAlignment", "ALIGNMENT_LEFT");
    grid.setValues(res);

    res.clear();
    res.add("selectionPolicy", "SELECT_NONE");
    res.add("highlightThickness", 0);
    grid.setValues(res);
    add("Center", grid);
    grid.setValue("layoutFrozen", false);

    add("South", statusLabel = new ThreeDLabel("Ready", 0));

    // A jobID of 0 means no job, so only a real id starts loading.
    if (jobID != 0) {
      viewJob(hostID, jobID, stripeID);
    }
  }

  // without the time column the panel reports a fixed preferred size
  public Dimension getPreferredSize() {
    return showTime ? super.getPreferredSize() : new Dimension(400, 80);
  }

  /**
   * Inserts at index row, fills both cells, stores the message and then advances row; the status
   * stays "Adding Message..." until a caller sets another.
   */
  private void addMsg(LogMessageCB_BUF msg) {
    setStatus("Adding Message...");
    grid.addRows(1, row, 1);

    MlResources res = new MlResources();
    res.add("row", row);
    res.add("column", 0);
    res.add("cellString", CheyUtil.formatTime(msg._message_time));

    grid.setValues(res);
    res.clear();

    res.add("row", row);
    res.add("column", 1);
    res.add("cellString", msg._message.trim());

    grid.setValues(res);

    msgList.addElement(msg);
    row++;
  }

  public void clearMsg() {
    grid.deleteAllRows();
    row = 0;
    msgList.setSize(0);
  }

  public void viewJob(String hostID, int jobID, int stripeID) {

    // The same key while still attached returns early and keeps the grid; after cleanup, log is
    // null, so the same key reloads.
    if (log != null) {
      if (this.hostID.equals(hostID) && this.jobID == jobID && this.stripeID == stripeID) {
        return;
      }
    }

    this.hostID = hostID;
    this.jobID = jobID;
    this.stripeID = stripeID;

    // run() is called directly on the caller's thread here.
    run();
  }

  public final boolean isConnected() {
    if (log == null) {
      return false;
    }

    return log.isConnected();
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
    this.logQueryHandle = handle;
  }

  public void run() {

    // Detaching from the old observatory before clearing keeps a late update from refilling the
    // grid with the old job's messages.
    cleanup();

    clearMsg(); // clear the messages now; the log observatory fills them in later

    log = LogObservatory.getLogObservatory(context, hostID, jobID, stripeID);
    log.addObserver(this);
  }

  public void run(String header, Object data) {
    boolean lastbatch = false;

    if (logQuery == null) {
      Debug.out(Debug.QUEUE, "Logger query not set in Job Log Panel");
      return;
    }

    Vector v = (Vector) data;
    Enumeration e = v.elements();
    fref = (Integer) e.nextElement();
    // Second element: total number of messages available on the server.
    int numQuery = ((Integer) e.nextElement()).intValue();

    Vector parm = new Vector();

    int messageLeft = 0;
    if (numQuery != 0) {
      if (obsolete) {
        // reset
        obsolete = false;
        clearMsg();
        messageLeft = numQuery;
      }
      else {
        // Only the unseen tail is requested. Example: 50 available with 20 shown gives 30,
        // starting at index 20. If the log shrank below row, the value is negative and the branch
        // below refetches everything from 0.
        messageLeft = numQuery - row;
      }
    }

    // A total of 0 also ends here and arms the obsolete reset.
    if (messageLeft == 0) {
      // nothing to get
      obsolete = true; // this will set everything reset next time
      return;
    }

    // parameter ids: 10 = start record index, 8 = number of records, 9 = filter reference
    PairIntInt startPair;
    PairIntInt numQueryPair;
    if (messageLeft > 0) {

      startPair = new PairIntInt(new Integer(10), new Integer(row));

      numQueryPair = new PairIntInt(new Integer(8), new Integer(
          messageLeft));
    }
    else {
      // reset
      startPair = new PairIntInt(new Integer(10), new Integer(0));

      numQueryPair = new PairIntInt(new Integer(8), new Integer(
          numQuery));
    }

    PairIntInt refPair = new PairIntInt(new Integer(9), fref);

    parm.addElement(startPair);
    parm.addElement(numQueryPair);
    parm.addElement(refPair);

    PVector out = new PVector();

    Object item;

    setStatus("Submit query...");
    try {

      try {
        logQuery.Command(new Integer(4), parm, out);
      }
      catch (ExdrBusyException be) {
        be.printStackTrace();
      }

      // For a negative count, the grid is cleared only after the command returns, so the rows from
      // index 0 replace the old ones.
      if (messageLeft < 0) {
        clearMsg();
      }

      if (out.value != null) {

        // Reply layout: the first element is skipped, a second element of 5 marks the last batch,
        // and the rest are messages; items of any other type are ignored.
        e = out.value.elements();
        if (e.hasMoreElements()) {
          item = e.nextElement();
        } // skip the leading element

        if (e.hasMoreElements()) {
          Integer eod = (Integer) e.nextElement();
          if (eod.intValue() == 5) {
            lastbatch = true;
          }
        }

        while (e.hasMoreElements()) {
          item = e.nextElement();

          if (item instanceof LogMessageCB_BUF) {
            addMsg((LogMessageCB_BUF) item);
          }
        }

        MlResources res = new MlResources();
        res.add("scrollRow", row);
        grid.setValues(res);
        grid.validate();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    // On the last batch the total is capped to the rows actually loaded, so no reschedule happens
    // and the status shows that count.
    if (lastbatch)
      numQuery = row;

    // download more message
    if (numQuery > row) {
      // The next page is fetched by a callback rescheduled on ccBackground after 1000 ms.
      rescheduler = new CallBackRescheduler(QmJobView.server(context).getQmJobQuery().ccBackground,
          1000L);
      rescheduler.start();
    }

    setStatus(QmTopFrame.stringManager.getString("msgTotalMessages") + numQuery);
  }

  /**
   * If the observatory holds fewer messages than are shown, all rows are rebuilt; otherwise only
   * new indexes are added. Example: 5 shown and 8 held adds 5, 6 and 7. This is synchronized with
   * cleanup.
   */
  public synchronized void update(LogObservatory log, String statusLine) {
    try {

      if (msgList.size() > log.msgList.size())
        clearMsg();

      for (int i = msgList.size(); i < log.msgList.size(); i++) {
        addMsg((LogMessageCB_BUF) (log.msgList.elementAt(i)));
      }

      MlResources res = new MlResources();
      res.add("scrollRow", row);
      grid.setValues(res);
      grid.validate();

      // keep the current status text when no status line is given
      if (statusLine != null) {
        setStatus(statusLine);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setStatus(String message) {
    if (statusLabel != null) {
      statusLabel.setText(message);
    }
  }

  public synchronized void cleanup() {
    // Can be called repeatedly; afterwards isConnected returns false.
    if (log != null) {
      log.removeObserver(this);
      log = null;
    }
  }
}
