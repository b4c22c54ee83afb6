/*
 * Drives the Restore Manager through its AWT listeners and checks the restore jobs its panels
 * build. setUp loads the applet through AppletHost, logs on, sends a mouse move and press over the
 * applet's second icon rectangle, then finds the RestoreManagerTopFrame that opens and keeps its
 * RestoreData. Every test reads and drives that shared RestoreData. The helpers call listeners or
 * component methods directly, find the windows that appear with AppletHost.window, and poll with
 * AppletHost.waitFor where a value arrives later. The tests browse the source and destination
 * trees, check rows, build an ASQRestoreJob with constructSourceNode, and finally submit a job and
 * read it back from the queue.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQRestoreNode;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeItem;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.AppletHost;
import cai.arcserve.login.SharedApplet;
import cai.lang.PByteString;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import fennelix.mct.MlGrid;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Restore Manager, opened as SharedApplet opens it, against the daemon stand-in. */
public class RestoreManagerTest {
  /**
   * setUp sets all four fields again before each test, and tearDown closes host after it.
   */
  AppletHost host;
  SharedApplet applet;
  RestoreManagerTopFrame frame;
  RestoreData data;

  @Before
  public void setUp() throws Exception {
    host = new AppletHost();
    applet = host.load();
    // The applet is loaded and logged on before its icon is clicked.
    host.logOn("admin", "admin", "localhost");
    // a click on the Restore Manager's icon of the applet
    java.awt.Rectangle r = ((java.awt.Rectangle[]) get(applet, "theRectangle"))[1];
    java.awt.Component c = (java.awt.Component) get(applet, "theImageCanvas");
    // The move is sent before the press, so the applet already has the pointer over the icon when
    // the press (click count 1) arrives.
    applet.mouseMoved(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 5, r.y + 5, 0, false));
    applet.mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 5, r.y + 5, 1, false));
    // After the frame opens, host.loaded is told that SharedApplet.RESTORE is up.
    frame = AppletHost.window(RestoreManagerTopFrame.class);
    host.loaded(SharedApplet.RESTORE);
    data = frame.theRestoreData;
  }

  @After
  public void tearDown() {
    // Closes the host opened in setUp, once per test.
    host.close();
  }

  /** Picks a restore method in the Source choice, as its item listener hears it. */
  void method(String name) {
    // Choice.select fires no ItemEvent in AWT, so each registered listener is called by hand with
    // a SELECTED event that names the item.
    Choice c = data.theSourcePanel.theViewChoice;
    c.select(name);
    for (ItemListener l : c.getItemListeners())
      l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, name, ItemEvent.SELECTED));
  }

  static int rows(MlGrid g) {
    // The grid's "rows" resource is an Integer; find and the loops below use it as the upper bound
    // of their scans.
    return ((Integer) g.getValue("rows")).intValue();
  }

  static String name(MlTree t, int row) {
    // Column 1's rowUserObject must be a BrowserObject, or the cast throws ClassCastException; its
    // name is what the tests match.
    return ((BrowserObject) t.getRowValue(1, row, "rowUserObject")).getName();
  }

  /** The first row below 'from' whose object is named 'name'. */
  static int find(MlTree t, int from, String name) {
    // The scan runs from 'from' to the last row. Passing a parent row limits matches to that row
    // and the rows after it, and if names repeat the first one wins.
    for (int r = from; r < rows(t); r++)
      if (name(t, r).equals(name))
        return r;
    // A missing name fails the test at once instead of returning -1.
    throw new AssertionError(name + " not in the tree");
  }

  /** Expands a row through the tree's own event, as a click on its indicator does. */
  static int expand(MlTree t, int from, String name) {
    int r = find(t, from, name);
    // The returned row is the one found. Its children follow it, which is why later lookups start
    // from this row.
    t.expandRow(r, true);
    return r;
  }

  static void check(MlTree t, int row) {
    // Sends an MlTreeEvent with id 7102 for column 1 of the row through processMlTreeEvent; the
    // tests then expect image type 2 on that row.
    t.processMlTreeEvent(new MlTreeEvent(t, 7102, 1, row, 1, 0, null, null));
  }

  /** A field the test can't reach by name (another package's). */
  static Object get(Object o, String name) throws Exception {
    // getDeclaredField looks only at the object's own class, not its superclasses. setAccessible
    // lifts the Java access check on the field.
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  /** The text of the message box that shows up. */
  static String message() throws Exception {
    MsgBox b = AppletHost.window(MsgBox.class);
    String s = (String) get(b, "theMsgBoxMessage");
    // The box is disposed once its text has been read.
    b.dispose();
    return s;
  }

  /** The tapes of the job's first source node. */
  static Vector<ASQTape> tapes(ASQRestoreJob job) {
    // Only element 0 of the source node list is read, cast to ASQTapeNode. A job with no source
    // node makes elementAt throw ArrayIndexOutOfBoundsException.
    return ((ASQTapeNode) job.getSourceNodeList().elementAt(0)).getTapeList();
  }

  static ASQTapeItem item(ASQTape tape, int i) {
    Vector v = new Vector();
    // Each call uses a fresh vector: the tape's items are reset, enumerated into the vector, and
    // element i is cast to ASQTapeItem.
    tape.resetTapeItems();
    tape.enumTapeItems(v);
    return (ASQTapeItem) v.elementAt(i);
  }

  /** Browses agents, hosts, volumes and folders from the catalog. */
  int browseTo(String... path) {
    MlTree t = data.theSourceFileSystemPanel.theTree;
    int r = 0;
    // Each name is searched from the row where the previous one was found. For example, (agents,
    // "localhost", "/") expands the agents row, then the first localhost at or after it, then the
    // first / at or after that one. The last row is returned.
    for (String p : path)
      r = expand(t, r, p);
    return r;
  }

  @Test
  public void restoreMethodsSwitchTheSourceView() {
    // File System is the view when the manager opens; each switch is then checked by card name or
    // by which panel is showing.
    assertEquals("Restore By File System", data.theSourceViewPanel.theCardName);
    method("Restore By Session");
    assertEquals("Restore By Session", data.theSourceViewPanel.theCardName);
    assertTrue(data.theSourceTapePanel.isShowing());
    method("Restore By Backup Media");
    assertTrue(data.theSourceDevicePanel.isShowing());
    method("Restore By File System");
    assertTrue(data.theSourceFileSystemPanel.isShowing());
  }

  @Test
  public void groupChoicesListTheDeviceGroups() {
    Choice c = data.theSourcePanel.theFileSystemGroupChoice;
    // Item 0 must be "*". The full item list is the failure message if PGRP0 or LGRP0 is missing.
    assertEquals("*", c.getItem(0));
    java.util.List<String> groups = new java.util.ArrayList<String>();
    for (int i = 0; i < c.getItemCount(); i++)
      groups.add(c.getItem(i));
    assertTrue(groups.toString(), groups.contains("PGRP0") && groups.contains("LGRP0"));
  }

  @Test
  public void treeBrowsesTheCatalog() {
    MlTree t = data.theSourceFileSystemPanel.theTree;
    // The agents label comes from StringSet, so the lookup matches the text the tree shows.
    browseTo(text("Unix.Agents"), "localhost", "/", "home", "user");
    int docs = find(t, 0, "docs");
    // user, found again from row 0, must have at least three children, and notes.txt must be among
    // the rows.
    assertTrue(t.countRowChildren(find(t, 0, "user")) >= 3);
    find(t, 0, "notes.txt");
    check(t, docs);
    // After the check, docs shows image type 2 and the view's checkError returns 0.
    assertEquals(2, t.getImageType(docs));
    assertEquals(0, data.theSourceViewPanel.checkError());
  }

  @Test
  public void hostRowShowsItsInformation() throws Exception {
    // The host row is selected, not checked; selecting it is enough to fill the info card.
    data.theSourceFileSystemPanel.theTree.selectRow(browseTo(text("Unix.Agents"), "localhost"), true);
    CardPanel card = ((SourceAttrPanel) data.theSourceCardPanel).theCardPanel;
    // The card panel is cast to BrowserSourceInfoCardObject. Its grid is private, so get reads it,
    // and cell (0, 1) holds the host name.
    MlGrid g = (MlGrid) get(((BrowserSourceInfoCardObject) card).theInfoPanel, "theGrid");
    assertEquals("localhost", g.getCellValue(0, 1, "cellString"));
  }

  static String text(String k) {
    // Resolves a key through the jobmanager StringSet; the assertions compare UI text against
    // these values.
    return cai.arcserve.jobmanager.StringSet.getString(k);
  }

  @Test
  public void submitWithNothingSelectedSaysSo() throws Exception {
    // No row is checked in any tree, so the submit ends in a MsgBox about the source.
    submit();
    assertEquals(text("No.Source.has.been.selected."), message());
  }

  @Test
  public void submitWithNoDestinationSaysSo() throws Exception {
    MlTree t = data.theSourceFileSystemPanel.theTree;
    // A source is checked but no destination is set, so the message now names the target.
    check(t, browseTo(text("Unix.Agents"), "localhost"));
    submit();
    assertEquals(text("No.Target.Host/Path.has.been.selected."), message());
  }

  @Test
  public void findListsMatchesAndGoesToOne() {
    // The panel's actionPerformed is called directly with the Find button as the source, which
    // opens theFindFileFrame.
    data.theSourceFileSystemPanel.actionPerformed(
        new java.awt.event.ActionEvent(data.theFindButton, 0, "Find"));
    FindFileFrame f = data.theSourceFileSystemPanel.theFindFileFrame;
    f.theFileNameTF.setText("report.txt");
    // findFiles returns 0 and lists at least two matches in the grid.
    assertEquals(0, f.findFiles());
    assertTrue(rows(f.theGrid) >= 2);
    f.theGrid.selectRow(0, true);
    // gotoFile with grid row 0 selected brings report.txt into the tree, where its image type is
    // 2.
    f.gotoFile();
    MlTree t = data.theSourceFileSystemPanel.theTree;
    int r = find(t, 0, "report.txt");
    assertEquals(2, t.getImageType(r));
  }

  @Test
  public void versionHistoryListsTheBackupsOfAFile() {
    MlTree t = data.theSourceFileSystemPanel.theTree;
    browseTo(text("Unix.Agents"), "localhost", "/", "home", "user", "docs");
    t.selectRow(find(t, 0, "report.txt"), true);
    // The Version button is enabled only after a file row is selected.
    assertTrue(data.theVersionButton.isEnabled());
    data.theSourceFileSystemPanel.actionPerformed(
        new java.awt.event.ActionEvent(data.theVersionButton, 0, "Version"));
    VersionFrame v = data.theSourceFileSystemPanel.theVersionFrame;
    assertTrue(v.isShowing());
    java.util.List<String> versions = new java.util.ArrayList<String>();
    for (int i = 0; i < rows(v.theGrid); i++)
      versions.add(v.theGrid.getCellValue(i, 0, "cellString") + " " + v.theGrid.getCellValue(i, 2, "cellString"));
    assertTrue(versions.toString(), versions.indexOf("MONDAY 2") >= 0
               && versions.indexOf("MONDAY 2") < versions.indexOf("MONDAY 1"));
  }

  @Test
  public void checkedFolderBecomesRestoreItemsOfItsSessions() {
    MlTree t = data.theSourceFileSystemPanel.theTree;
    check(t, browseTo(text("Unix.Agents"), "localhost", "/", "home", "user", "docs"));
    ASQRestoreJob job = new ASQRestoreJob("r");
    // With the file system view active, constructSourceNode returns 0 and sets restore view 1.
    assertEquals(0, data.theSourceViewPanel.constructSourceNode(job));
    assertEquals(1, job.getRestoreView());
    Vector<ASQTape> tapes = tapes(job);
    assertTrue(tapes.size() >= 1);
    ASQTape tape = tapes.elementAt(0);
    // The tape carries device group "*" and a non-empty tape name.
    assertEquals("*", tape.getDeviceGroup());
    assertTrue(tape.getTapeName(), tape.getTapeName().length() > 0);
    // The first item's path includes docs, and its options value is 1.
    String file = item(tape, 0).getFileOrDir();
    assertTrue(file, file.indexOf("docs") >= 0);
    assertEquals(1, item(tape, 0).getOptions());
  }

  @Test
  public void spaceTicksAFileAndAFolderOfTheTree() {
    MlTree t = data.theSourceFileSystemPanel.theTree;
    int user = browseTo(text("Unix.Agents"), "localhost", "/", "home", "user");
    // Both rows are searched from user, so only entries at or after that row match.
    int[] rows = {find(t, user, "notes.txt"), find(t, user, "tmp")};
    for (int r : rows) {
      t.selectRow(r, true);
      // A KEY_PRESSED space goes to the selected row; after each press that row's image type must
      // be 2.
      t.processEvent(new java.awt.event.KeyEvent(t, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
          java.awt.event.KeyEvent.VK_SPACE, ' '));
      assertEquals(2, t.getImageType(r));
    }
    // With only some of its children ticked, user shows image type 1.
    assertEquals(1, t.getImageType(user));
    ASQRestoreJob job = new ASQRestoreJob("r");
    assertEquals(0, data.theSourceViewPanel.constructSourceNode(job));
    String files = "";
    // Items from every tape are joined, so the two entries may sit on different tapes.
    for (ASQTape tape : tapes(job))
      for (int i = 0; i < tape.tapeItemEntries(); i++)
        files += item(tape, i).getFileOrDir() + " ";
    assertTrue(files, files.indexOf("notes.txt") >= 0 && files.indexOf("tmp") >= 0);
  }

  @Test
  public void sessionViewRestoresACheckedSession() {
    method("Restore By Session");
    MlTree t = data.theSourceTapePanel.theTree;
    int monday = expand(t, 0, "MONDAY");
    assertTrue(t.countRowChildren(monday) >= 2);
    // monday + 1 is MONDAY's first child, because children follow the expanded row.
    check(t, monday + 1);
    assertEquals(0, data.theSourceViewPanel.checkError());
    ASQRestoreJob job = new ASQRestoreJob("r");
    assertEquals(0, data.theSourceViewPanel.constructSourceNode(job));
    // The session view gives restore view 2, and the first session has session number 1.
    assertEquals(2, job.getRestoreView());
    ASQTape tape = tapes(job).elementAt(0);
    assertEquals("MONDAY", tape.getTapeName());
    assertEquals(1, tape.getSessionNumber());
  }

  @Test
  public void backupMediaViewTakesGroupMediaAndSession() {
    method("Restore By Backup Media");
    MlTree t = data.theSourceDevicePanel.theTree;
    int g = expand(t, 0, "PGRP0");
    // MONDAY is searched from g + 1, so the media under PGRP0 is the one picked.
    t.selectRow(find(t, g + 1, "MONDAY"), true);
    assertEquals("PGRP0", data.theSourcePanel.theGroupNameTF.getText());
    assertEquals("MONDAY", data.theSourcePanel.theMediaNameTF.getText());
    data.theSourcePanel.theSessionNoTF.setText("2");
    // The test waits until theSessionNo reads "2" before building the job; waitFor polls with
    // limit 10000.
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() { return data.theSourceData.theSessionNo.equals("2"); }
    }, 10000);
    ASQRestoreJob job = new ASQRestoreJob("r");
    assertEquals(0, data.theSourceViewPanel.constructSourceNode(job));
    ASQTape tape = tapes(job).elementAt(0);
    assertEquals("PGRP0", tape.getDeviceGroup());
    assertEquals("MONDAY", tape.getTapeName());
    assertEquals(2, tape.getSessionNumber());
    // a changer group wants a named media
    t.selectRow(find(t, 0, "LGRP0"), true);
    // Selecting LGRP0 without a media makes constructSourceNode return -13 instead of 0.
    assertEquals(-13, data.theSourceViewPanel.constructSourceNode(new ASQRestoreJob("r")));
  }

  @Test
  public void optionsAndFiltersGoIntoTheJob() throws Exception {
    HeaderPanel h = data.theRestorePanel.theHeaderPanel;
    h.actionPerformed(new java.awt.event.ActionEvent(h.theOptionButton, 0, "Option"));
    OptionDialog o = h.theOptionDialog;
    // The Destination tab is opened through tabPageChanged before its panel is used.
    o.tabPageChanged(new fennelix.mct.MlTabEvent(o.theTabPanel, OptionDestinationPanel.name()));
    OptionDestinationPanel p = o.theOptionDestinationPanel;
    p.theSkipExistingFilesCB.setState(true);
    // setState sends no ItemEvent, so the panel's itemStateChanged is called by hand.
    p.itemStateChanged(new ItemEvent(p.theSkipExistingFilesCB, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
    // The dialog's action "1" closes it, after which theFileConflictOption reads 1.
    o.actionPerformed(new java.awt.event.ActionEvent(o, 0, "1"));
    assertEquals(1, data.theOptionDestinationData.theFileConflictOption);

    h.actionPerformed(new java.awt.event.ActionEvent(h.theFilterButton, 0, "Filter"));
    FilterDialog f = h.theFilterDialog;
    ((java.awt.TextField) get(f.theFilterPanel, "theFileTextField")).setText("*.tmp");
    java.awt.Button add = (java.awt.Button) get(f.theFilterPanel, "theAddButton");
    for (java.awt.event.ActionListener l : add.getActionListeners())
      l.actionPerformed(new java.awt.event.ActionEvent(add, 0, "Add"));
    f.actionPerformed(new java.awt.event.ActionEvent(f, 0, "1"));
    assertEquals(1, data.theFilterData.size());
  }

  /** Reads a job script back into a job, as the managers load a queued job. */
  static ASQRestoreJob decode(String buffer) {
    PASQJob p = new PASQJob();
    // createASQJob parses the characters, stores the job in p.job and must return true; the job is
    // then cast to ASQRestoreJob.
    assertTrue(new ASQScript(buffer.toCharArray(), buffer.length()).createASQJob(p));
    return (ASQRestoreJob) p.job;
  }

  /** Presses a button through its own listeners. */
  static void press(java.awt.Button b) {
    // Each listener receives ACTION_PERFORMED with the button's label as the command.
    for (java.awt.event.ActionListener l : b.getActionListeners())
      l.actionPerformed(new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  /** The Submit button. */
  void submit() {
    HeaderPanel h = data.theRestorePanel.theHeaderPanel;
    // Submit's outcome shows up as windows, which the tests find with AppletHost.window.
    h.actionPerformed(new java.awt.event.ActionEvent(h.theSubmitButton, 0, "Submit"));
  }

  /** Opens the Destination tab and shows the UNIX agent's hosts. */
  MlTree destinationHosts() {
    data.theRestorePanel.tabPageChanged(new fennelix.mct.MlTabEvent(data.theRestorePanel.theTabPanel, text("Destination")));
    final MlTree t = data.theDestinationViewPanel.theTree;
    // The agent row is expanded, then waitFor polls until it has children, since its host rows
    // appear later.
    final int agent = expand(t, 0, text("UNIX.Agents"));
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() { return t.countRowChildren(agent) > 0; }
    }, 10000);
    return t;
  }

  /** Expands localhost in the destination tree and logs on to its agent as root; gives its row. */
  int loggedOnLocalhost(final MlTree t) {
    // Expanding a host opens a LoginDialog; its "1" action logs on, and the test waits until the
    // host row has children.
    final int host = expand(t, 0, "localhost");
    LoginDialog l = AppletHost.window(LoginDialog.class);
    l.theUserNameTF.setText("root");
    l.theUserPasswordTF.setText("root");
    l.actionPerformed(new java.awt.event.ActionEvent(l, 0, "1"));
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() { return t.countRowChildren(host) > 0; }
    }, 10000);
    return host;
  }

  @Test
  public void destinationIsBrowsedOnTheAgentAfterLogin() {
    final MlTree t = destinationHosts();
    final int host = loggedOnLocalhost(t);
    // host + 1 is the host's first child. Selecting it puts localhost in the host field and the
    // child's name in thePathName.
    t.selectRow(host + 1, true);
    assertEquals("localhost", data.theDestinationPanel.theHostNameTF.getText());
    assertEquals(name(t, host + 1), data.theDestinationData.thePathName);
  }

  @Test
  public void destinationFolderHoldingAMountPointIsListed() throws Exception {
    // the agent lists the machine's root folder, where /proc is another file system
    ((Vector<java.io.File>) get(host.daemon.area("AgentRequests"), "roots")).setElementAt(new java.io.File("/"), 0);
    final MlTree t = destinationHosts();
    final int h = loggedOnLocalhost(t);
    // Expanding from h takes the / under localhost.
    final int root = expand(t, h, "/");
    // a row for each folder on its file system, and below them the next agent as before
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        int n = t.countRowChildren(root);
        // Example: with root at 5 and n = 3, the children are rows 6 to 8, and row 9 must have
        // rowLevel 1.
        return n > 0 && Integer.valueOf(1).equals(t.getRowValue(1, root + n + 1, "rowLevel"));
      }
    }, 10000);
  }

  @Test
  public void submitLogsOnToTheDestinationAndQueuesTheJob() throws Exception {
    // A source is checked, a destination host is selected and a path typed in. The test waits
    // until thePathName holds the typed path before submitting.
    check(data.theSourceFileSystemPanel.theTree, browseTo(text("Unix.Agents"), "localhost"));
    MlTree t = destinationHosts();
    t.selectRow(find(t, 0, "localhost"), true);
    data.theDestinationPanel.thePathNameTF.setText("/tmp/restored");
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() { return data.theDestinationData.thePathName.equals("/tmp/restored"); }
    }, 10000);
    submit();

    // Submitting asks for a logon to the destination in PostLoginDialog, which its "1" action
    // confirms.
    PostLoginDialog l = AppletHost.window(PostLoginDialog.class);
    l.theUserNameTF.setText("root");
    l.theUserPasswordTF.setText("root");
    l.actionPerformed(new java.awt.event.ActionEvent(l, 0, "1"));

    PostSessionPasswordDialog p = AppletHost.window(PostSessionPasswordDialog.class);
    // Enter opens a SessionPasswordDialog. After its OK, the test waits until the first tape of
    // theConstructedJob carries the password, then confirms the outer dialog.
    press(p.theEnterButton);
    java.awt.Dialog pw = AppletHost.window(cai.arcserve.jobmanager.SessionPasswordDialog.class);
    ((java.awt.TextField) get(pw, "thePasswordTF")).setText("secret");
    press((java.awt.Button) get(pw, "theOKButton"));
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() { return tapes(data.theConstructedJob).elementAt(0).getSessionPW().equals("secret"); }
    }, 10000);
    press(p.theOKButton);

    RestoreSubmitDialog d = AppletHost.window(RestoreSubmitDialog.class);
    // The submit dialog's "1" action queues the job, and the MsgBox must carry the success text.
    d.actionPerformed(new java.awt.event.ActionEvent(d, 0, "1"));
    assertEquals(text("Job.has.been.submitted.successfully."), message());

    // the queue holds the encrypted script, which reads back into this job
    PASQLWJobCol jobs = new PASQLWJobCol();
    // enumLWJobs must return 0. Among the jobs with _jobType 7, the highest _jobID is taken as the
    // one just submitted.
    assertEquals(0, data.theQueue.enumLWJobs(jobs, new Integer(0)).intValue());
    ASQLWJob last = null;
    for (Object o : jobs.value)
      if (((ASQLWJob) o)._jobType.intValue() == 7 && (last == null || ((ASQLWJob) o)._jobID.intValue() > last._jobID.intValue()))
        last = (ASQLWJob) o;
    PByteString buffer = new PByteString();
    // The buffer must begin with ScriptHeader and contain ENCRYPTED. Decoding it must still give
    // back the destination directory and the session password.
    assertEquals(0, data.theQueue.getJobBuffer(last._jobID, buffer).intValue());
    assertTrue(buffer.value.data().startsWith("ScriptHeader") && buffer.value.data().indexOf("ENCRYPTED") > 0);
    ASQRestoreJob queued = decode(buffer.value.data());
    assertEquals("/tmp/restored", ((ASQRestoreNode) queued.getDestNodeList().elementAt(0)).getDestinationDir());
    assertEquals("secret", tapes(queued).elementAt(0).getSessionPW());
  }
}
