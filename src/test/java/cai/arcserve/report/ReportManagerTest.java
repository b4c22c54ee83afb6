package cai.arcserve.report;

import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.AppletHost;
import cai.arcserve.login.SharedApplet;
import cai.lang.PVector;

import standin.daemon.LogRequests;
import standin.daemon.LoginRequests;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The report manager, opened from the applet against the daemon stand-in. */
public class ReportManagerTest {
  /**
   * Each entry is the URL and the target joined by a space, for example ".../report.html" followed
   * by the target name.
   */
  final Vector<String> shown = new Vector<String>();
  AppletHost host;
  SharedApplet applet;
  /**
   * Used to append lines to daemon logs and to read a log's size, with -1 once the log is gone.
   */
  LogRequests logs;
  /**
   * Gives the run state of a service such as asqd.
   */
  LoginRequests login;
  RPFrame frame;
  BackEndManager be;
  RPTreePanel tree;

  /**
   * needRecover is set false on the back end before the host, and the daemon with it, is closed.
   */
  @After
  public void tearDown() {
    if (be != null)
      be.needRecover = false;
    if (host != null)
      host.close();
  }

  /** Logs on and opens the manager as the applet does: by name, no-arg constructor, setSharedApplet. */
  void open() throws Exception {
    open(null);
  }

  /** As open(), the page loaded from this document base (null: a file). */
  void open(final URL page) throws Exception {
    // Only the sendToBrowser tests pass an http page; with null the host's own file base stays,
    // and Send to Browser is disabled.
    host = new AppletHost() {
      public void showDocument(URL url, String target) {
        shown.addElement(url + " " + target);
      }

      public URL getDocumentBase() {
        return page == null ? super.getDocumentBase() : page;
      }
    };
    File index = File.createTempFile("report", ".idx");
    index.deleteOnExit();
    FileWriter w = new FileWriter(index);
    // Topic 0 maps to report.html and topic 2 to index.html, which the help topic and help index
    // items are later expected to show.
    w.write("cai.arcserve.report.RPFrame,0,report.html\ncai.arcserve.report.RPFrame,2,index.html\n");
    w.close();
    host.params.put("report help index", index.toURI().toString());
    // The areas are taken before the applet loads, so the tests can seed them from the start.
    logs = (LogRequests) host.daemon.area("LogRequests");
    login = (LoginRequests) host.daemon.area("LoginRequests");
    applet = host.load();
    host.logOn("admin", "admin", "127.0.0.1");
    // Built the way the manager's comment says the applet does it: by name, with the no-arg
    // constructor, then setSharedApplet before it is shown.
    frame = (RPFrame) Class.forName("cai.arcserve.report.RPFrame").newInstance();
    frame.setSharedApplet(applet);
    frame.pack();
    frame.setVisible(true);
    be = frame.backEndManager;
    tree = frame.panedPanel.treeP;
  }

  static void waitFor(BooleanSupplier condition) {
    AppletHost.waitFor(condition, 10000);
  }

  /** The row whose label is this. */
  int row(String label) {
    // Scans all rows and compares each row's displayName; a missing label throws an AssertionError
    // naming it, which fails the test.
    int n = tree.getIntValue("rows");
    for (int r = 0; r < n; r++)
      if (label.equals(data(r).displayName))
        return r;
    throw new AssertionError(label);
  }

  TreeRowData data(int r) {
    // The row's TreeRowData sits in column 1 under rowUserObject.
    return (TreeRowData) tree.getRowValue(1, r, "rowUserObject");
  }

  /** The labels of the rows below this one, one level deeper. */
  Vector<String> children(int r) {
    Vector<String> v = new Vector<String>();
    // Walks the rows after r until one is at r's level or above, which ends r's subtree, and keeps
    // only level + 1; for following levels 1, 2, 1, 0 it keeps the first and third.
    int level = ((Integer) tree.getRowValue(1, r, "rowLevel")).intValue();
    for (int i = r + 1; i < tree.getIntValue("rows"); i++) {
      int l = ((Integer) tree.getRowValue(1, i, "rowLevel")).intValue();
      if (l <= level)
        break;
      if (l == level + 1)
        v.addElement(data(i).displayName);
    }
    return v;
  }

  void select(String label) {
    tree.selectRow(row(label), true);
  }

  void expand(String label) {
    tree.expandRow(row(label), true);
  }

  /**
   * Holds the list that logShows last returned, so the next call waits for a freshly loaded Vector
   * and not the old one.
   */
  Vector lastList;

  /**
   * Waits until the log panel has loaded the active log anew with n messages (the load is over once
   * the cursor is back) and gives their texts.
   */
  Vector<String> logShows(final int n) {
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        Vector l = be.logPanel.msgList;
        // The load counts as done only when there is a new list of n messages, the panel shows the
        // active data, its total is n and the cursor is back to default.
        return l != null && l != lastList && l.size() == n && be.logPanel.logData == be.activeData
            && be.logPanel.logData.totalMsgs.intValue() == n
            && frame.getCursor().getType() == java.awt.Cursor.DEFAULT_CURSOR;
      }
    });
    lastList = be.logPanel.msgList;
    Vector<String> v = new Vector<String>();
    for (int i = 0; i < n; i++)
      v.addElement(((LogMessageCB_BUF) be.logPanel.msgList.elementAt(i))._message);
    return v;
  }

  /** Waits until the report panel holds its whole report and gives its lines. */
  Vector<String> report() {
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        // The report is complete when the active data is an RPData marked done, the panel has a
        // list and rptBusy is false.
        return be.activeData instanceof RPData && ((RPData) be.activeData).done && be.rptPanel.msgList != null
            && !be.rptBusy;
      }
    });
    // Returns the panel's own list, not a copy.
    return be.rptPanel.msgList;
  }

  void press(Object button) {
    frame.headerPanel.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
  }

  void menu(Object item) {
    frame.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, ""));
  }

  static boolean showing(Class c) {
    // True if any window of the class is showing; windows that are hidden or disposed do not
    // count.
    for (Window w : Window.getWindows())
      if (c.isInstance(w) && w.isShowing())
        return true;
    return false;
  }

  @Test
  public void openConnectsBothServicesAndListsTheFixedTree() throws Exception {
    open();
    assertTrue(be.isConnectedToAsloggerd);
    assertTrue(be.isConnectedToAsdbd);
    assertNotNull(be.logHtml);
    assertNotNull(be.rptHtml);
    // The default options hold jobID -1 and a span of six days, 518400 seconds, from start to end.
    assertEquals(-1, ((Integer) be.options.get("jobID")).intValue());
    assertEquals(6 * 86400, ((Integer) be.options.get("endTime")).intValue()
                 - ((Integer) be.options.get("startTime")).intValue());
    // The root has 10 children, and the report node 6.
    assertEquals(10, children(0).size());
    assertEquals(6, children(row(RPStringSet.getString("RPReport"))).size());
  }

  @Test
  public void viewALogInBatchesThenFollowItsGrowth() throws Exception {
    open();
    for (int i = 0; i < 60; i++)
      logs.append("archsvr.log", 9, 2, 0, "line " + i);
    select(RPStringSet.getString("RPActivity"));
    Vector<String> msgs = logShows(86);
    assertEquals("Logger started", msgs.firstElement());
    assertEquals("line 59", msgs.lastElement());
    // One more append gives 87, and its job and session read back as 9.0.
    logs.append("archsvr.log", 9, 0x200, 3, "new error");
    assertEquals("new error", logShows(87).lastElement());
    LogMessageCB_BUF m = (LogMessageCB_BUF) be.logPanel.msgList.lastElement();
    assertEquals("9.0", m._job_id + "." + m._session_id);

    select(RPStringSet.getString("RPTapeServer"));
    assertEquals("No blank media in drive DLT (group PGRP0)", logShows(3).lastElement());
    m = (LogMessageCB_BUF) be.logPanel.msgList.lastElement();
    // Tape server messages carry -1 for both job and session.
    assertEquals("-1.-1", m._job_id + "." + m._session_id);
  }

  /** Waits until the log panel's buffer ends with this message and the load is over. */
  void bufferEndsWith(final String text) {
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        Vector l = be.logPanel.msgList;
        return l != null && l.size() > 0 && text.equals(((LogMessageCB_BUF) l.lastElement())._message)
            && frame.getCursor().getType() == java.awt.Cursor.DEFAULT_CURSOR;
      }
    });
  }

  @Test
  public void aLogLongerThanTheBufferFollowsItsGrowthOnTheLastPage() throws Exception {
    open();
    // Appending BufferSize lines to the 26 already there makes the log longer than the buffer, so
    // the buffer holds only its last BufferSize messages.
    int size = be.logPanel.BufferSize;
    for (int i = 0; i < size; i++)
      logs.append("archsvr.log", 9, 2, 0, "line " + i);
    select(RPStringSet.getString("RPActivity"));
    bufferEndsWith("line " + (size - 1));
    assertEquals(size, be.logPanel.msgList.size());
    logs.append("archsvr.log", 9, 2, 0, "newest");
    bufferEndsWith("newest");

    // A scroll to the top skips its fetch for a newer request, one page down, which is then shown.
    LogPanel p = be.logPanel;
    // needUpdate is set only around the scroll to the top, so that fetch is skipped; the later
    // redisplay, one page down (pageCounts × charHeight), runs with it cleared.
    p.loggerThread.needUpdate = true;
    p.redisplay(0, 0);
    p.loggerThread.needUpdate = false;
    p.redisplay(0, p.pageCounts * p.charHeight);
    // After that redisplay the buffer starts at index 0, with the log's first message.
    assertEquals(0, p.bufIndex);
    assertEquals("Logger started", ((LogMessageCB_BUF) p.msgList.firstElement())._message);
  }

  @Test
  public void filterTheActivityLogByJobAndByDate() throws Exception {
    open();
    select(RPStringSet.getString("RPActivity"));
    logShows(26);
    assertTrue(frame.headerPanel.filterButton.isButtonEnabled());
    press(frame.headerPanel.filterButton);
    FilterDialog d = AppletHost.window(FilterDialog.class);
    // The job ID option with job 6 stores choice 4 in the options.
    d.cg.setSelectedCheckbox(d.idCB);
    d.jobTF.setText("6");
    d.actionPerformed(new ActionEvent(d.OKButton, ActionEvent.ACTION_PERFORMED, ""));
    assertFalse(d.isShowing());
    assertEquals(4, ((Integer) be.options.get("choice")).intValue());
    // Selecting another node and then Activity again reloads the log under the new filter: 5
    // messages.
    select(RPStringSet.getString("RPTapeServer"));
    select(RPStringSet.getString("RPActivity"));
    Vector<String> msgs = logShows(5);
    assertEquals("Run Backup Job (Weekly backup of ntserver)", msgs.firstElement());

    press(frame.headerPanel.filterButton);
    d = AppletHost.window(FilterDialog.class);
    // A window from two days ago to one day ago leaves 8 messages, first and last as checked
    // below.
    d.cg.setSelectedCheckbox(d.withinCB);
    long now = System.currentTimeMillis();
    d.time1T.setDate(new java.util.Date(now - 2 * 86400000L));
    d.time2T.setDate(new java.util.Date(now - 86400000L));
    d.actionPerformed(new ActionEvent(d.OKButton, ActionEvent.ACTION_PERFORMED, ""));
    select(RPStringSet.getString("RPTapeServer"));
    select(RPStringSet.getString("RPActivity"));
    msgs = logShows(8);
    assertEquals("Run Backup Job (Nightly backup of localhost)", msgs.firstElement());
    assertEquals("Backup Operation Incomplete: 2 files missed", msgs.lastElement());
  }

  @Test
  public void browseTheGfsAndUserLogs() throws Exception {
    open();
    expand(RPStringSet.getString("RPAutoDaily"));
    // Each log file is listed with its directory in parentheses.
    assertEquals("[SALES.1.dly (opt/backupsrv/log/gfs), SALES.2.dly (opt/backupsrv/log/gfs)]",
                 children(row(RPStringSet.getString("RPAutoDaily"))).toString());
    expand(RPStringSet.getString("RPAutoFull"));
    assertEquals("[SALES.1.ful (opt/backupsrv/log/gfs)]", children(row(RPStringSet.getString("RPAutoFull"))).toString());
    expand(RPStringSet.getString("RPUser"));
    assertEquals("[arcroot.log (opt/backupsrv/log/user), admin.log (opt/backupsrv/log/user), operator (opt/backupsrv/log/user)]",
                 children(row(RPStringSet.getString("RPUser"))).toString());

    select("SALES.1.ful (opt/backupsrv/log/gfs)");
    assertEquals("Full backup successful", logShows(3).lastElement());
    // msgLines of 23 is checked separately from the 3 messages shown.
    assertEquals(23, be.logPanel.logData.msgLines);
    select("admin.log (opt/backupsrv/log/user)");
    assertEquals("Restore of report.txt: done", logShows(2).lastElement());
  }

  @Test
  public void aUserLogRightUnderTheRootIsListedAndShown() throws Exception {
    open();
    // A log directly under the root has an empty directory, shown as "()".
    logs.append("/notes.log", 0, 2, 0, "note");
    expand(RPStringSet.getString("RPUser"));
    assertTrue(children(row(RPStringSet.getString("RPUser"))).contains("notes.log ()"));
    select("notes.log ()");
    assertEquals("note", logShows(1).lastElement());
  }

  @Test
  public void deleteALogButNotOneInUse() throws Exception {
    open();
    expand(RPStringSet.getString("RPAutoDaily"));
    select("SALES.2.dly (opt/backupsrv/log/gfs)");
    logShows(2);
    assertTrue(frame.headerPanel.deleteButton.isButtonEnabled());
    press(frame.headerPanel.deleteButton);
    DeleteDialog d = AppletHost.window(DeleteDialog.class);
    // Deleting SALES.2.dly is refused with a message box, and the log keeps its 2 messages.
    d.actionPerformed(new ActionEvent(d.OKButton, ActionEvent.ACTION_PERFORMED, ""));
    assertTrue(showing(MsgBox.class));
    assertEquals(2, logs.size("/opt/backupsrv/log/gfs/SALES.2.dly"));
    // The message boxes are disposed so the later showing check starts with none.
    for (Window w : Window.getWindows())
      if (w instanceof MsgBox)
        w.dispose();

    select("SALES.1.dly (opt/backupsrv/log/gfs)");
    logShows(2);
    press(frame.headerPanel.deleteButton);
    d = AppletHost.window(DeleteDialog.class);
    d.actionPerformed(new ActionEvent(d.OKButton, ActionEvent.ACTION_PERFORMED, ""));
    assertFalse(showing(MsgBox.class));
    // The second delete succeeds without a box; the log's size is then -1 and its node is gone
    // from the tree.
    assertEquals(-1, logs.size("/opt/backupsrv/log/gfs/SALES.1.dly"));
    assertEquals("[SALES.2.dly (opt/backupsrv/log/gfs)]", children(row(RPStringSet.getString("RPAutoDaily"))).toString());

    select(RPStringSet.getString("RPActivity"));
    // Delete is not offered for the activity log.
    assertFalse(frame.headerPanel.deleteButton.isButtonEnabled());
  }

  @Test
  public void clearALogAndAskToForceOneInUse() throws Exception {
    open();
    expand(RPStringSet.getString("RPUser"));
    select("arcroot.log (opt/backupsrv/log/user)");
    logShows(2);
    press(frame.headerPanel.clearButton);
    ClearDialog c = AppletHost.window(ClearDialog.class);
    c.actionPerformed(new ActionEvent(c.OKButton, ActionEvent.ACTION_PERFORMED, ""));
    assertFalse(c.isShowing());
    // Clearing a user log empties it at once, with no further question, and the canvas is then
    // empty.
    assertEquals(0, logs.size("/opt/backupsrv/log/user/arcroot.log"));
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return be.logPanel.canvas.empty;
      }
    });

    select(RPStringSet.getString("RPActivity"));
    logShows(26);
    press(frame.headerPanel.clearButton);
    c = AppletHost.window(ClearDialog.class);
    c.actionPerformed(new ActionEvent(c.OKButton, ActionEvent.ACTION_PERFORMED, ""));
    // Clearing the activity log asks first; the log keeps its 26 messages until the in-use
    // dialog's OK is fired.
    LogInUseDialog ask = AppletHost.window(LogInUseDialog.class);
    assertEquals(26, logs.size("archsvr.log"));
    ask.actionPerformed(new ActionEvent(ask.OKButton, ActionEvent.ACTION_PERFORMED, ""));
    assertFalse(c.isShowing());
    assertFalse(ask.isShowing());
    assertEquals(0, logs.size("archsvr.log"));
  }

  @Test
  public void viewTheJobReportThenCancelIt() throws Exception {
    open();
    select(RPStringSet.getString("RPJob"));
    Vector lines = report();
    assertTrue(lines.elementAt(0).toString().startsWith("Report report.job"));
    assertTrue(lines.elementAt(2).toString().startsWith("Job ID"));
    assertTrue(frame.headerPanel.cancelButton.isButtonEnabled());

    press(frame.headerPanel.cancelButton);
    PVector pv = new PVector();
    // After Cancel, the report data gives no messages from index 0.
    assertEquals(0, ((RPData) be.activeData).getMessages(0, 10, pv));
    assertEquals(0, pv.value.size());
  }

  @Test
  public void mediaAndMediaSessionReports() throws Exception {
    open();
    expand(RPStringSet.getString("RPMedia"));
    Vector<String> tapes = children(row(RPStringSet.getString("RPMedia")));
    assertEquals("All Media", tapes.firstElement());
    assertTrue(tapes.size() > 2);
    select(tapes.elementAt(1));
    Vector lines = report();
    String id = ((RPData) be.activeData).tapeID;
    assertTrue(lines.elementAt(2).toString().startsWith("Media "));
    assertTrue(lines.elementAt(2).toString().contains("(" + id + ")"));
    assertEquals(4, lines.size());

    expand(RPStringSet.getString("RPMediaSession"));
    // After the expand, the row just below the node is its first child, the all-media entry, whose
    // tapeID is "*".
    int all = row(RPStringSet.getString("RPMediaSession")) + 1;
    tree.selectRow(all, true);
    assertEquals("*", ((RPData) be.activeData).tapeID);
    lines = report();
    assertTrue(lines.toString().contains("  Session 1  "));
  }

  @Test
  public void sessionDetailReport() throws Exception {
    open();
    expand(RPStringSet.getString("RPMediaSessDetail"));
    int tape = row(RPStringSet.getString("RPMediaSessDetail")) + 1;
    // The All Media entry is skipped when present, so tape is a real tape row.
    if (data(tape).displayName.equals("All Media"))
      tape++;
    String id = ((RPData) data(tape)).tapeID;
    tree.expandRow(tape, true);
    Vector<String> sessions = children(tape);
    assertTrue(sessions.size() > 0);
    select(sessions.firstElement());
    RPData d = (RPData) be.activeData;
    assertEquals(id, d.tapeID);
    Vector lines = report();
    assertTrue(lines.elementAt(2).toString().contains("(" + id + "), session " + d.sessionNo + ","));
  }

  @Test
  public void gfsRotationAndRotationReports() throws Exception {
    open();
    int ap = row(RPStringSet.getString("RPAutoPilot"));
    tree.expandRow(ap, true);
    Vector<String> sets = children(ap);
    assertTrue(sets.size() > 0);
    // ap + 1 is the first set under the expanded AutoPilot node.
    tree.selectRow(ap + 1, true);
    assertTrue(report().elementAt(2).toString().startsWith("Media pool "));

    int rot = row(RPStringSet.getString("RPRotation"));
    tree.expandRow(rot, true);
    assertTrue(children(rot).size() > 0);
    tree.selectRow(rot + 1, true);
    assertTrue(report().elementAt(2).toString().startsWith("Media pool "));
  }

  @Test
  public void sendToBrowserIsOffForAFilePage() throws Exception {
    open();
    // With the default file page, Send to Browser is disabled.
    assertFalse(frame.sendItem.isEnabled());
  }

  /** A web server on this machine whose log script keeps each posted query in posted. */
  private static com.sun.net.httpserver.HttpServer webServer(final Vector<String> posted) throws Exception {
    // Port 0 lets the system pick a free port on 127.0.0.1.
    com.sun.net.httpserver.HttpServer web = com.sun.net.httpserver.HttpServer.create(
        new java.net.InetSocketAddress(java.net.InetAddress.getByName("127.0.0.1"), 0), 0);
    web.createContext("/cgi-bin/aslog.cgi", new com.sun.net.httpserver.HttpHandler() {
      public void handle(com.sun.net.httpserver.HttpExchange x) throws java.io.IOException {
        // The body is decoded as ISO-8859-1 and kept, and the reply is 200 with the 2-byte body
        // "ok".
        posted.addElement(new String(x.getRequestBody().readAllBytes(), "ISO-8859-1"));
        x.sendResponseHeaders(200, 2);
        x.getResponseBody().write("ok".getBytes());
        x.close();
      }
    });
    web.start();
    return web;
  }

  @Test
  public void sendToBrowserPostsTheLogToTheWebServerAndShowsItsPage() throws Exception {
    final Vector<String> posted = new Vector<String>();
    com.sun.net.httpserver.HttpServer web = webServer(posted);
    try {
      // A page served over http by this server as the document base enables Send to Browser.
      open(new URL("http://127.0.0.1:" + web.getAddress().getPort() + "/console/index.html"));
      assertTrue(frame.sendItem.isEnabled());
      select(RPStringSet.getString("RPActivity"));
      logShows(26);
      menu(frame.sendItem);
      assertEquals(1, posted.size());
      String q = posted.firstElement();
      // The post starts with host, user and the log HTML name, and ends with the file, the message
      // count and the current filter options.
      assertTrue(q, q.startsWith("hostName=127.0.0.1&userName=admin&htmlName=" + be.logHtml + "&password="));
      assertTrue(q, q.endsWith("&fileName=archsvr.log&numOfMsgs=26&choice=0&jobID=-1&sessionID=-1&startTime="
                               + be.options.get("startTime") + "&endTime=" + be.options.get("endTime")));
      // The browser is sent to /tmp/ on the same server, with the generated HTML name and the
      // target content.
      assertEquals("http://127.0.0.1:" + web.getAddress().getPort() + "/tmp/" + be.logHtml + " content", shown.lastElement());
      press(frame.headerPanel.filterButton);
      FilterDialog d = AppletHost.window(FilterDialog.class);
      d.cg.setSelectedCheckbox(d.idCB);
      d.jobTF.setText("6");
      d.actionPerformed(new ActionEvent(d.OKButton, ActionEvent.ACTION_PERFORMED, ""));
      menu(frame.sendItem);
      // After the job filter, the next post carries choice 4 and jobID 6.
      assertTrue(posted.lastElement(), posted.lastElement().contains("&choice=4&jobID=6&"));

      select(RPStringSet.getString("RPJob"));
      report();
      menu(frame.sendItem);
      // Sending the job report makes the second post and shows the report's HTML page.
      assertEquals(2, posted.size());
      assertEquals("http://127.0.0.1:" + web.getAddress().getPort() + "/tmp/" + be.rptHtml + " content", shown.lastElement());
    } finally {
      web.stop(0);
    }
  }

  @Test
  public void sendToBrowserKeepsAnAmpersandInTheFileName() throws Exception {
    final Vector<String> posted = new Vector<String>();
    com.sun.net.httpserver.HttpServer web = webServer(posted);
    try {
      open(new URL("http://127.0.0.1:" + web.getAddress().getPort() + "/console/index.html"));
      logs.append("/opt/backupsrv/log/user/R&D.log", 0, 2, 0, "note");
      expand(RPStringSet.getString("RPUser"));
      select("R&D.log (opt/backupsrv/log/user)");
      logShows(1);
      menu(frame.sendItem);
      // The ampersand in the file name is posted as %26, so it cannot split the query.
      assertTrue(posted.firstElement(), posted.firstElement().contains("&fileName=/opt/backupsrv/log/user/R%26D.log&numOfMsgs=1&"));
    } finally {
      web.stop(0);
    }
  }

  @Test
  public void menuStopsAndStartsTheQueueService() throws Exception {
    long transition = LoginRequests.transitionMs;
    // transitionMs is static, so it is shortened here and restored in finally for the tests that
    // follow.
    LoginRequests.transitionMs = 100;
    try {
      open();
      // While asqd runs, start is disabled; stop unloads it and enables start, and start all runs
      // it again and disables both items.
      assertFalse(frame.startQSMI.isEnabled());
      menu(frame.stopQSMI);
      waitFor(new BooleanSupplier() {
        public boolean getAsBoolean() {
          return login.runState("asqd") == LoginRequests.UNLOADED && frame.startQSMI.isEnabled();
        }
      });
      menu(frame.startAllMI);
      waitFor(new BooleanSupplier() {
        public boolean getAsBoolean() {
          return login.runState("asqd") == LoginRequests.RUNNING && !frame.startQSMI.isEnabled()
              && !frame.startAllMI.isEnabled();
        }
      });
    } finally {
      LoginRequests.transitionMs = transition;
    }
  }

  @Test
  public void switchingHostReconnectsAndRebuildsTheTree() throws Exception {
    open();
    select(RPStringSet.getString("RPActivity"));
    logShows(26);
    Object oldLog = be.aslog, oldDb = be.dbase;
    frame.headerPanel.hostChoice.select("localhost");
    // Choice.select does not fire an ItemEvent, so the header's listener is called by hand.
    frame.headerPanel.itemStateChanged(new java.awt.event.ItemEvent(frame.headerPanel.hostChoice,
        java.awt.event.ItemEvent.ITEM_STATE_CHANGED, "localhost", java.awt.event.ItemEvent.SELECTED));
    assertEquals("localhost", be.hostName);
    // The switch replaces both connection objects and rebuilds the 10 top-level nodes.
    assertNotSame(oldLog, be.aslog);
    assertNotSame(oldDb, be.dbase);
    assertTrue(be.isConnectedToAsloggerd && be.isConnectedToAsdbd);
    assertEquals(10, children(0).size());
    select(RPStringSet.getString("RPActivity"));
    logShows(26);
    select(RPStringSet.getString("RPJob"));
    assertTrue(report().size() > 2);
    assertFalse(showing(MsgBox.class));
  }

  @Test
  public void recoversWhenTheLoggerRestarts() throws Exception {
    long transition = LoginRequests.transitionMs;
    LoginRequests.transitionMs = 100;
    try {
      open();
      // The logger service is unloaded and loaded again through the back end's data server.
      be.dataServer.unload("asloggerd");
      waitFor(new BooleanSupplier() {
        public boolean getAsBoolean() {
          return !be.isConnectedToAsloggerd;
        }
      });
      final Object old = be.query;
      be.dataServer.load("asloggerd");
      waitFor(new BooleanSupplier() {
        public boolean getAsBoolean() {
          // Recovery is complete when a new query exists and the tree's first data row uses it.
          return be.isConnectedToAsloggerd && be.query != old && ((LogData) data(1)).query == be.query;
        }
      });
    } finally {
      LoginRequests.transitionMs = transition;
    }
    select(RPStringSet.getString("RPActivity"));
    logShows(26);
  }

  @Test
  public void reconnectsAfterTheConnectionDrops() throws Exception {
    open();
    final Object oldComm = be.logClientComm, old = be.query;
    // The private socket field of ClientComm is opened up by reflection, and closing it drops the
    // logger connection.
    java.lang.reflect.Field f = cai.comm.ClientComm.class.getDeclaredField("socket");
    f.setAccessible(true);
    ((java.net.Socket) f.get(be.logClientComm)).close();
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        // The back end must build a new ClientComm and a new query, and give the tree the new
        // query.
        return be.logClientComm != oldComm && be.isConnectedToAsloggerd && be.query != old
            && ((LogData) data(1)).query == be.query;
      }
    });
    select(RPStringSet.getString("RPActivity"));
    logShows(26);
  }

  @Test
  public void helpShowsTheIndexedPageAndAboutOpens() throws Exception {
    open();
    menu(frame.helpTopicItem);
    menu(frame.helpIndexItem);
    // Each help item shows one page, in the order of the index: report.html, then index.html.
    assertEquals(2, shown.size());
    assertTrue(shown.elementAt(0).contains("/report.html"));
    assertTrue(shown.elementAt(1).contains("/index.html"));
    menu(frame.helpAboutItem);
    assertTrue(showing(AboutDialog.class));
  }

  @Test
  public void closeEndsBothConnections() throws Exception {
    open();
    select(RPStringSet.getString("RPActivity"));
    logShows(26);
    // The daemon's connection count is taken while the frame is open; Exit must leave the frame
    // undisplayable and 2 fewer connections.
    final int before = host.daemon.connections();
    menu(frame.exitItem);
    assertFalse(frame.isDisplayable());
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return host.daemon.connections() == before - 2;
      }
    });
  }
}
