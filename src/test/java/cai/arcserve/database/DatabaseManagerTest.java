/*
 * Opens the Database Manager by a click on the applet after logging on, then drives its header
 * buttons, tabs, trees and dialogs and checks what the daemon's database returns. The trees handle
 * selects and expands on their own event thread. For that reason expand, select and settle poll
 * that thread, through reflection, until it is idle before any row is read. Rows are found by the
 * DBBaseData record each row carries, and labels are read by walking containers. Each test gets a
 * fresh host and frame from setUp, and tearDown closes the host.
 */
package cai.arcserve.database;

import PridaRix.vcomp.widget.WMLabel;
import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.login.AppletHost;
import cai.arcserve.login.SharedApplet;
import cai.lang.SString;

import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import fennelix.mct.MlGrid;
import fennelix.mct.MlTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The Database Manager, opened from the applet against the daemon stand-in. */
public class DatabaseManagerTest {
  /**
   * Fresh for each test; be is the frame's back end, whose hostName and isActive show which server
   * it talks to.
   */
  AppletHost host;
  SharedApplet applet;
  DBFrame frame;
  BackEndManager be;

  @Before
  public void setUp() throws Exception {
    host = new AppletHost();
    applet = host.load();
    host.logOn("admin", "admin", "localhost");
    applet.mouseMoved(new MouseEvent(applet, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 5, 225, 0, false));
    // The point (5, 225) hits the Database Manager's entry in the applet, as (5, 184) does the
    // Device Manager's in DeviceHarness; the press follows a move to the same point.
    applet.mousePressed(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 225, 1, false));
    frame = AppletHost.window(DBFrame.class);
    be = frame.backEndManager;
  }

  @After
  public void tearDown() {
    host.close();
  }

  static void waitFor(BooleanSupplier c) {
    // Ten seconds bounds every wait of this class.
    AppletHost.waitFor(c, 10000);
  }

  /** True once the tree's delayed event thread has handled every event given to it. */
  static boolean idle(MlTree tree) {
    try {
      // Reads private state of MlTree's delayed event thread: isReady on the thread, and
      // pendingList on the listener held in its tree field. Idle means ready with nothing queued.
      // A reflection failure becomes a RuntimeException, so the test fails instead of polling
      // until timeout.
      Field f = tree.getClass().getDeclaredField("doubleClickThread");
      f.setAccessible(true);
      Object t = f.get(tree);
      Field r = t.getClass().getDeclaredField("isReady");
      r.setAccessible(true);
      Field l = t.getClass().getDeclaredField("tree");
      l.setAccessible(true);
      Object listener = l.get(t);
      Field p = listener.getClass().getDeclaredField("pendingList");
      p.setAccessible(true);
      return ((Boolean) r.get(t)).booleanValue() && ((Vector) p.get(listener)).isEmpty();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Expands (or selects) a row as a click does and waits until the tree has handled it. */
  static void expand(final MlTree tree, int row) {
    tree.expandRow(row, true);
    settle(tree);
  }

  static void select(final MlTree tree, int row) {
    // Deselecting first makes the select a change even when the row was already selected.
    tree.deselectRow(row, false);
    tree.selectRow(row, true);
    settle(tree);
  }

  static void settle(final MlTree tree) {
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return idle(tree);
      }
    });
  }

  static DBBaseData data(MlTree tree, int row) {
    // Column 1's rowUserObject holds the DBBaseData record behind the row.
    return (DBBaseData) tree.getRowValue(1, row, "rowUserObject");
  }

  /** The names of the rows of a tree at this level. */
  static Vector<String> names(MlTree tree, int level) {
    Vector<String> v = new Vector<String>();
    // Rows are read until rowLevel comes back null, the end of the tree; in the job and media
    // trees level 1 holds records, level 2 sessions, level 3 files.
    for (int r = 0; tree.getRowValue(1, r, "rowLevel") != null; r++)
      if (((Integer) tree.getRowValue(1, r, "rowLevel")).intValue() == level)
        v.addElement(data(tree, r).getName());
    return v;
  }

  static int row(MlTree tree, String name) {
    // The first row with the name wins, so a later duplicate is never found; -1 when no row
    // matches.
    for (int r = 0; tree.getRowValue(1, r, "rowLevel") != null; r++)
      if (data(tree, r).getName().equals(name))
        return r;
    return -1;
  }

  /** Every text that the labels of this container show. */
  public static String texts(Container c) {
    // Each label's text is followed by '|' and containers are walked depth first, so a caption and
    // the value label after it read as "Number of Jobs:|6 ...".
    StringBuffer b = new StringBuffer();
    for (Component k : c.getComponents()) {
      if (k instanceof ThreeDLabel)
        b.append(((ThreeDLabel) k).getText()).append('|');
      else if (k instanceof Label)
        b.append(((Label) k).getText()).append('|');
      else if (k instanceof WMLabel)
        b.append(((WMLabel) k).getText()).append('|');
      // Not an else branch, so a label that is also a container has its children read as well.
      if (k instanceof Container)
        b.append(texts((Container) k));
    }
    return b.toString();
  }

  /** The text of the next message box shown, which is then closed. */
  public static String message() {
    // The box is disposed after reading, so the next lookup waits for a new one.
    MsgBox box = AppletHost.window(MsgBox.class);
    String text = texts(box);
    box.dispose();
    return text;
  }

  void press(Object button) {
    // Header buttons are pressed by handing their ActionEvent to the header panel's listener, not
    // by clicking the component.
    frame.headerPanel.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
  }

  static void ok(QueryDialogBase d) {
    d.actionPerformed(new ActionEvent(d.OKButton, ActionEvent.ACTION_PERFORMED, "OK"));
  }

  void tab(String key) {
    // Pages are named by their localized title, so the key goes through DBStringSet.
    frame.tabPanel.showPage(DBStringSet.getString(key));
  }

  @Test
  public void summaryShowsCountsAndSizePie() {
    PieChart pie = frame.tabPanel.summaryPanel.pie;
    assertEquals(3, pie.numberOfSlices());
    assertEquals(DBStringSet.getString("ARCserveDatabaseSpace"), pie.labelOfSlice(1));
    String t = texts(frame.tabPanel.summaryPanel.textPanel);
    // The '|' in the pattern is the separator texts() puts after each label.
    assertTrue(t, t.matches(".*Number of Jobs:\\s*\\|6 .*Number of Media:\\s*\\|8 .*"));
    // Total space is the current directory's disk size in megabytes, bytes >> 20; for example
    // 500107837440 >> 20 = 476940.
    assertEquals("" + (new java.io.File(".").getTotalSpace() >> 20),
                 frame.tabPanel.summaryPanel.textPanel.totalSpaceTF.getText().trim());
  }

  @Test
  public void browseByJobSessionsAndFiles() {
    tab("JobPanel");
    DBJobTreePanel tree = frame.tabPanel.jobPanel.tree;
    assertEquals(6, names(tree, 1).size());
    int job = row(tree, "Job 101");
    // Expanding a job inserts its session directly below it, so job + 1 is that session; expanding
    // the session lists its files at level 3.
    expand(tree, job);
    assertEquals("[Session No. 1]", names(tree, 2).toString());
    expand(tree, job + 1);
    Vector<String> files = names(tree, 3);
    assertTrue(files.toString(), files.size() > 0);
    select(tree, job);
    assertTrue(texts(frame.tabPanel.jobPanel.tabs), texts(frame.tabPanel.jobPanel.tabs).contains("Nightly backup of localhost"));
  }

  @Test
  public void browseByMediaWithPropertyDatesAndStatistics() {
    tab("DBMediaPanel");
    DBMediaTreePanel tree = frame.tabPanel.mediaPanel.tree;
    assertTrue(names(tree, 1).toString(), names(tree, 1).contains("TUESDAY"));
    int tape = row(tree, "TUESDAY");
    // Selecting a tape fills four panels: properties, dates (with an hh:mm time), current and
    // total statistics.
    select(tree, tape);
    MediaPanel media = frame.tabPanel.mediaPanel.tabs.mediaPanel;
    assertTrue(texts(media.propertyPanel), texts(media.propertyPanel).contains("1000002"));
    assertTrue(texts(media.datesPanel), texts(media.datesPanel).matches(".*\\d\\d:\\d\\d.*"));
    assertTrue(texts(media.currStatsPanel), texts(media.currStatsPanel).contains("60210"));
    assertTrue(texts(media.totalStatsPanel), texts(media.totalStatsPanel).contains("701000"));
    expand(tree, tape);
    assertEquals("[Session No. 1]", names(tree, 2).toString());
    expand(tree, tape + 1);
    assertTrue(names(tree, 3).size() > 0);
  }

  @Test
  public void browseAddModifyAndDeleteRemoteHosts() {
    tab("DBHostPanel");
    DBRHostTreePanel tree = frame.tabPanel.hostPanel.tree;
    assertEquals("[localhost, ntserver]", names(tree, 1).toString());
    select(tree, row(tree, "ntserver"));
    assertTrue(texts(frame.tabPanel.hostPanel.tabs).contains("Windows NT Server"));

    press(frame.headerPanel.addButton);
    AddRHostDialog add = AppletHost.window(AddRHostDialog.class);
    add.nameTF.setText("ntserver");
    add.addressTF.setText("127.0.0.1");
    ok(add);
    // A name that already exists is refused with a message and the dialog stays open, so the same
    // dialog is retried with a new name.
    String refused = message();
    assertTrue(refused, refused.contains("ntserver already exists"));
    add.nameTF.setText("mailhost");
    ok(add);
    assertEquals(3, names(tree, 1).size());
    assertTrue(names(tree, 1).contains("mailhost"));

    select(tree, row(tree, "mailhost"));
    press(frame.headerPanel.modifyButton);
    ModifyRHostDialog modify = AppletHost.window(ModifyRHostDialog.class);
    assertEquals("mailhost", modify.nameTF.getText());
    modify.osDescTF.setText("Mail server");
    ok(modify);
    // Selecting another row and coming back reloads the detail tabs, which must now show the
    // changed description.
    select(tree, row(tree, "localhost"));
    select(tree, row(tree, "mailhost"));
    assertTrue(texts(frame.tabPanel.hostPanel.tabs).contains("Mail server"));

    // Delete acts on the selected host, mailhost; the refresh after a tab change must still list
    // two hosts, showing the delete reached the database.
    press(frame.headerPanel.deleteButton);
    ok(AppletHost.window(DeleteRHostDialog.class));
    assertEquals("[localhost, ntserver]", names(tree, 1).toString());
    tab("DBSummaryPanel");
    frame.actionPerformed(new ActionEvent(frame.refreshMI, ActionEvent.ACTION_PERFORMED, ""));
    tab("DBHostPanel");
    assertEquals("[localhost, ntserver]", names(tree, 1).toString());
  }

  @Test
  public void modifyAJobCommentThenDeleteTheJob() {
    tab("JobPanel");
    DBJobTreePanel tree = frame.tabPanel.jobPanel.tree;
    select(tree, row(tree, "Job 103"));
    press(frame.headerPanel.modifyButton);
    ModifyJobDialog modify = AppletHost.window(ModifyJobDialog.class);
    assertEquals("Weekly backup of ntserver", modify.commentTF.getText());
    modify.commentTF.setText("checked");
    ok(modify);
    // The reload after OK goes through the tree's event thread, so the tabs are read only once it
    // is idle.
    settle(tree);
    assertTrue(texts(frame.tabPanel.jobPanel.tabs), texts(frame.tabPanel.jobPanel.tabs).contains("|checked "));

    press(frame.headerPanel.deleteButton);
    ok(AppletHost.window(DeleteJobDialog.class));
    assertFalse(names(tree, 1).contains("Job 103"));
    // Refresh reloads from the database, so a count of 5 confirms that the delete was stored
    // there.
    frame.actionPerformed(new ActionEvent(frame.refreshMI, ActionEvent.ACTION_PERFORMED, ""));
    assertEquals(5, names(tree, 1).size());
    assertFalse(names(tree, 1).contains("Job 103"));
  }

  @Test
  public void deleteAMediaRecordButNotOneInASaveSet() {
    tab("DBMediaPanel");
    DBMediaTreePanel tree = frame.tabPanel.mediaPanel.tree;
    select(tree, row(tree, "MONDAY"));
    press(frame.headerPanel.deleteButton);
    // MONDAY is in a media pool save set, so delete shows only this message and no confirmation
    // dialog.
    assertEquals(DBStringSet.getString("MediaInMPoolSaveSet") + "|", message());

    select(tree, row(tree, "SPARE-01"));
    press(frame.headerPanel.deleteButton);
    ok(AppletHost.window(DeleteTapeDialog.class));
    // The first confirmed delete only marks SPARE-01 destroyed. A second removes the row, and the
    // refresh shows it stays gone while MONDAY remains.
    assertTrue(((TapeData) data(tree, row(tree, "SPARE-01"))).isDestroyed);
    press(frame.headerPanel.deleteButton);
    ok(AppletHost.window(DeleteTapeDialog.class));
    assertEquals(-1, row(tree, "SPARE-01"));
    frame.actionPerformed(new ActionEvent(frame.refreshMI, ActionEvent.ACTION_PERFORMED, ""));
    assertEquals(-1, row(tree, "SPARE-01"));
    assertTrue(row(tree, "MONDAY") > 0);
  }

  @Test
  public void configurePruneAndPurgeAndMaximumSize() throws Exception {
    press(frame.headerPanel.configureButton);
    ConfigureDialog d = AppletHost.window(ConfigureDialog.class);
    // The dialog opens with the stored settings: prune after 30 on, purge off, purge choice at
    // index 1.
    assertEquals("30", d.pruneNumTF.getText());
    assertTrue(d.pruneCB.getState());
    assertFalse(d.purgeCB.getState());
    assertEquals(1, d.purgeCH.getSelectedIndex());
    d.pruneNumTF.setText("45");
    d.purgeCB.setState(true);
    d.dbSizeTF.setText("60000");
    ok(d);
    press(frame.headerPanel.configureButton);
    ConfigureDialog again = AppletHost.window(ConfigureDialog.class);
    // Reopening must show the values saved by OK.
    assertEquals("45", again.pruneNumTF.getText());
    assertTrue(again.purgeCB.getState());
    assertEquals("60000", again.dbSizeTF.getText());
  }

  @Test
  public void switchHostReconnects() {
    java.awt.Choice hosts = frame.headerPanel.hostChoice;
    // Takes whichever of the first two hosts is not the current one.
    String other = hosts.getItem(0).equals(be.hostName) ? hosts.getItem(1) : hosts.getItem(0);
    hosts.select(other);
    // The header panel's listener is called directly, as a pick in the Choice would.
    frame.headerPanel.itemStateChanged(new ItemEvent(hosts, ItemEvent.ITEM_STATE_CHANGED, other, ItemEvent.SELECTED));
    assertEquals(other, be.hostName);
    assertTrue(be.isActive);
    assertEquals(3, frame.tabPanel.summaryPanel.pie.numberOfSlices());
    tab("JobPanel");
    assertEquals(6, names(frame.tabPanel.jobPanel.tree, 1).size());
  }

  /** A queued select whose row went with its collapsed parent fails; the tree still handles later events. */
  @Test
  public void treesKeepWorkingAfterAnEventFails() {
    String[] tabs = {"JobPanel", "DBMediaPanel", "DBHostPanel"};
    MlTree[] trees = {frame.tabPanel.jobPanel.tree, frame.tabPanel.mediaPanel.tree, frame.tabPanel.hostPanel.tree};
    for (int i = 0; i < trees.length; i++) {
      tab(tabs[i]);
      int n = names(trees[i], 1).size();
      // Collapsing row 0 removes the rows under it before the queued select of row n (one past the
      // top-level count) is handled. The tabs must stay enabled, and expanding row 0 again must
      // give back all n top-level rows.
      trees[i].collapseRow(0, true);
      trees[i].selectRow(n, true);
      settle(trees[i]);
      assertTrue(tabs[i], frame.tabPanel.isEnabled());
      expand(trees[i], 0);
      assertEquals(tabs[i], n, names(trees[i], 1).size());
    }
  }

  /** Clicking a column heading sorts the list in place. */
  @Test
  public void sortingAListKeepsOneRowPerRecord() {
    tab("JobPanel");
    MlGrid jobs = frame.tabPanel.jobPanel.tabs.jobHostPanel.grid;
    // A press at (10, 5) lands in the heading row; after sorting, each record must still have one
    // row: 6 jobs, 2 hosts.
    jobs.processEvent(new MouseEvent(jobs, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 10, 5, 1, false));
    assertEquals(6, jobs.getIntValue("rows"));
    tab("DBHostPanel");
    MlGrid hosts = frame.tabPanel.hostPanel.tabs.rhostCompPanel.grid;
    hosts.processEvent(new MouseEvent(hosts, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 10, 5, 1, false));
    assertEquals(2, hosts.getIntValue("rows"));
  }

  /** A listing that the database answers with an error status ends in an exception, not a loop asking again. */
  @Test(timeout = 10000)
  public void listingsEndOnAnErrorStatus() throws Exception {
    // A session opened with a wrong password makes each listing answer with an error status. Each
    // listing must throw, and the 10 s timeout fails one that keeps asking.
    ASDB_Database refused = new ASDB_Database(be.sessComm);
    refused.constructor(be.hostName, "admin", new SString("wrong"));
    DBServerData server = new DBServerData("DBSERVER", refused, be);
    for (int i = 0; i < 3; i++) {
      try {
        // i picks the listing: 0 tapes, 1 jobs, 2 remote hosts.
        Vector v = i == 0 ? server.enumerateTapes(0) : i == 1 ? server.enumerateJobs(0) : server.enumerateRHosts(0);
        fail("listing " + i + " gave " + v);
      } catch (Exception expected) {
      }
    }
  }

  /** The close box of a dialog closes it and gives the main window back. */
  @Test
  public void closeBoxClosesADialog() {
    press(frame.headerPanel.configureButton);
    ConfigureDialog d = AppletHost.window(ConfigureDialog.class);
    // WINDOW_CLOSING is dispatched as the close box sends it; Refresh being enabled again shows
    // the main window was handed back.
    d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
    assertFalse(d.isShowing());
    assertTrue(frame.refreshMI.isEnabled());
  }

  /** After a host switch rebuilt the job and client pages, a delete reaches only the new ones. */
  @Test
  public void deletesAfterAHostSwitchUpdateTheNewPages() {
    tab("JobPanel");
    // Both pages are shown before the switch, so the switch has them to rebuild.
    tab("DBHostPanel");
    java.awt.Choice choice = frame.headerPanel.hostChoice;
    String other = choice.getItem(0).equals(be.hostName) ? choice.getItem(1) : choice.getItem(0);
    choice.select(other);
    frame.headerPanel.itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, other, ItemEvent.SELECTED));

    tab("JobPanel");
    // The tree is read after the switch, so the delete is checked on the rebuilt page.
    DBJobTreePanel jobs = frame.tabPanel.jobPanel.tree;
    select(jobs, row(jobs, "Job 103"));
    press(frame.headerPanel.deleteButton);
    ok(AppletHost.window(DeleteJobDialog.class));
    assertFalse(names(jobs, 1).toString(), names(jobs, 1).contains("Job 103"));

    tab("DBHostPanel");
    DBRHostTreePanel hosts = frame.tabPanel.hostPanel.tree;
    select(hosts, row(hosts, "ntserver"));
    press(frame.headerPanel.deleteButton);
    ok(AppletHost.window(DeleteRHostDialog.class));
    // Only localhost is left after ntserver is deleted.
    assertEquals("[localhost]", names(hosts, 1).toString());
  }
}
