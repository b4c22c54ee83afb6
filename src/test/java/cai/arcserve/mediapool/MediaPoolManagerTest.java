/*
 * Drives the Media Pool Manager through its tree, header buttons and dialogs after a logon and a
 * pointer press on the applet, and checks what the tree and detail panels then show. Each test
 * gets a fresh host, frame and tree from setUp. The helpers walk the tree by row index, reading
 * the rowLevel, rowUserObject and rowIsExpanded values until rowLevel comes back null. Tree
 * actions go through the tree's delayed event thread, so each expand or select is followed by
 * settle before rows are read again. Each dialog is fetched with AppletHost.window after the
 * button press that opens it.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.DatabaseManagerTest;
import cai.arcserve.database.QueryDialogBase;
import cai.arcserve.login.AppletHost;
import cai.arcserve.login.SharedApplet;
import cai.lang.SString;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Media Pool Manager, opened from the applet against the daemon stand-in. */
public class MediaPoolManagerTest {
  AppletHost host;
  SharedApplet applet;
  /**
   * Set anew in setUp for each test; tree is the frame's tree panel, and every row helper reads
   * it.
   */
  MPFrame frame;
  MPTreePanel tree;

  @Before
  public void setUp() throws Exception {
    host = new AppletHost();
    applet = host.load();
    host.logOn("admin", "admin", "localhost");
    // The pointer is moved and then pressed at the same point, as a user's click reaches the
    // applet; the frame that press opens is fetched next.
    applet.mouseMoved(new MouseEvent(applet, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 5, 430, 0, false));
    applet.mousePressed(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 430, 1, false));
    frame = AppletHost.window(MPFrame.class);
    tree = frame.panedPanel.treeP;
  }

  @After
  public void tearDown() {
    // JUnit runs this even when the test fails, so each test's host is closed before the next
    // setUp creates another.
    host.close();
  }

  /** Waits until the tree's delayed event thread has handled every event given to it. */
  void settle() {
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        // Both checks are needed: the thread can report ready while events still wait in the
        // listener's pending list, and the list can be empty while the thread still works on the
        // last event. 10000 is passed to waitFor as the limit.
        return tree.doubleClickThread.isReady && tree.mpoolTreeListener.pendingList.isEmpty();
      }
    }, 10000);
  }

  /** Expands a row as a click on its indicator does. */
  void expand(int row) {
    tree.expandRow(row, true);
    settle();
  }

  void select(int row) {
    // Deselecting first means a select still goes out when the row was already the selection.
    tree.deselectRow(row, false);
    tree.selectRow(row, true);
    settle();
  }

  DBBaseData data(int row) {
    // Column 1 carries the row's user object; the cast expects every row to hold a DBBaseData.
    return (DBBaseData) tree.getRowValue(1, row, "rowUserObject");
  }

  Vector<String> names(int level) {
    Vector<String> v = new Vector<String>();
    // Rows are scanned from 0 until rowLevel is null, which ends the shown rows. For example,
    // level 1 gives [WEEKLY, ROTA, SALES_DLY, SALES_WLY].
    for (int r = 0; tree.getRowValue(1, r, "rowLevel") != null; r++)
      if (((Integer) tree.getRowValue(1, r, "rowLevel")).intValue() == level)
        v.addElement(data(r).getName());
    return v;
  }

  /** The row of this name below the row from (or anywhere for -1). */
  int row(String name, int from) {
    // The search starts one row below from, so -1 searches from row 0. Passing a pool's row finds
    // the first match after that pool, so a set name such as Save Set resolves to that pool's own
    // set. It returns -1 if the end is reached without a match.
    for (int r = from + 1; tree.getRowValue(1, r, "rowLevel") != null; r++)
      if (data(r).getName().equals(name))
        return r;
    return -1;
  }

  /** The names of the media under the set of the pool, after expanding both. */
  Vector<String> media(String pool, String set) {
    int p = row(pool, -1);
    // rowIsExpanded may be null; comparing it with Boolean.TRUE treats null as collapsed, and the
    // pool is then expanded.
    if (!Boolean.TRUE.equals(tree.getRowValue(1, p, "rowIsExpanded")))
      expand(p);
    int s = row(set, p);
    // The set is collapsed and expanded again on every call, so its media rows are listed afresh
    // after a move or delete.
    tree.collapseRow(s, false);
    expand(s);
    Vector<String> v = new Vector<String>();
    // Only the run of level 3 rows right after the set is collected. It stops at the first other
    // level or at the end, so an empty set gives [], as the move test expects for Scratch Set.
    for (int r = s + 1; tree.getRowValue(1, r, "rowLevel") != null
         && ((Integer) tree.getRowValue(1, r, "rowLevel")).intValue() == 3; r++)
      v.addElement(data(r).getName());
    return v;
  }

  static String texts(Container c) {
    return DatabaseManagerTest.texts(c);
  }

  static String message() {
    return DatabaseManagerTest.message();
  }

  void press(Object button) {
    // The header panel gets the button only as the event source; the command string is empty.
    frame.headerPanel.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
  }

  static void ok(QueryDialogBase d) {
    // Query dialogs get the command "OK" with the dialog itself as source.
    d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, "OK"));
  }

  @Test
  public void listPoolsSetsAndMediaWithProperties() {
    assertEquals("[WEEKLY, ROTA, SALES_DLY, SALES_WLY]", names(1).toString());
    select(row("WEEKLY", -1));
    // The panel's text is also the assert message, so a failure shows what the panel held.
    assertTrue(texts(frame.panedPanel.viewP.mpoolPanel), texts(frame.panedPanel.viewP.mpoolPanel).contains("1000003"));
    assertEquals("[MONDAY]", media("WEEKLY", "Save Set").toString());
    assertEquals("[TUESDAY]", media("WEEKLY", "Scratch Set").toString());
    select(row("TUESDAY", -1));
    assertTrue(texts(frame.panedPanel.viewP.mpoolMediaPanel), texts(frame.panedPanel.viewP.mpoolMediaPanel).contains("1000002"));
  }

  @Test
  public void createModifyAndDeleteAPool() {
    press(frame.headerPanel.addButton);
    AddMPoolDialog add = AppletHost.window(AddMPoolDialog.class);
    add.mediaPoolNameTF.setText("WEEKLY");
    ok(add);
    String refused = message();
    // A name already in the tree is refused with a message, and the same dialog takes a second try
    // with a new name.
    assertTrue(refused, refused.contains("WEEKLY already exists"));
    add.mediaPoolNameTF.setText("MONTHLY");
    add.retentionPeriodNS.setText("90");
    ok(add);
    assertTrue(names(1).toString(), names(1).contains("MONTHLY"));

    select(row("MONTHLY", -1));
    assertTrue(texts(frame.panedPanel.viewP.mpoolPanel).contains("90"));
    press(frame.headerPanel.modifyButton);
    ModifyMPoolDialog modify = AppletHost.window(ModifyMPoolDialog.class);
    modify.retentionPeriodNS.setText("120");
    ok(modify);
    // Selecting another pool and then MONTHLY again makes the detail panel show MONTHLY's values
    // as they stand after the modify.
    select(row("WEEKLY", -1));
    select(row("MONTHLY", -1));
    assertTrue(texts(frame.panedPanel.viewP.mpoolPanel), texts(frame.panedPanel.viewP.mpoolPanel).contains("120"));

    press(frame.headerPanel.deleteButton);
    ok(AppletHost.window(DeleteMPoolDialog.class));
    assertFalse(names(1).contains("MONTHLY"));
    // Refresh reloads the pool list; getting back the starting four shows the delete is more than
    // a change to the tree rows.
    frame.actionPerformed(new ActionEvent(frame.refreshMI, ActionEvent.ACTION_PERFORMED, ""));
    assertEquals("[WEEKLY, ROTA, SALES_DLY, SALES_WLY]", names(1).toString());
  }

  @Test
  public void moveMediaBetweenSetsThenRemoveItFromThePool() {
    assertEquals("[TUESDAY]", media("WEEKLY", "Scratch Set").toString());
    select(row("TUESDAY", -1));
    press(frame.headerPanel.moveButton);
    MoveMediaDialog move = AppletHost.window(MoveMediaDialog.class);
    // The first pool in the dialog's list and its Save Set are picked; the later asserts expect
    // TUESDAY to end up in WEEKLY's Save Set.
    move.mpoolList.select(0);
    move.setCBG.setSelectedCheckbox(move.saveCB);
    ok(move);
    ConfirmMoveDialog confirm = AppletHost.window(ConfirmMoveDialog.class);
    // This dialog takes its OK button as the source, not the dialog itself.
    confirm.actionPerformed(new ActionEvent(confirm.OKButton, ActionEvent.ACTION_PERFORMED, "OK"));
    assertEquals("[MONDAY, TUESDAY]", media("WEEKLY", "Save Set").toString());
    assertEquals("[]", media("WEEKLY", "Scratch Set").toString());

    // The search starts below Save Set, so the TUESDAY row picked is the one under that set.
    select(row("TUESDAY", row("Save Set", -1)));
    press(frame.headerPanel.deleteButton);
    ok(AppletHost.window(DeleteMediaDialog.class));
    assertEquals("[MONDAY]", media("WEEKLY", "Save Set").toString());
  }

  @Test
  public void assignUnpooledMediaToAPool() {
    select(row("ROTA", -1));
    press(frame.headerPanel.assignButton);
    AssignMediaDialog assign = AppletHost.window(AssignMediaDialog.class);
    String[] items = assign.mediaList.getItems();
    int spare = -1;
    // Items are matched by prefix; if several match, the last one is kept.
    for (int i = 0; i < items.length; i++)
      if (items[i].startsWith("SPARE-01"))
        spare = i;
    assertTrue(java.util.Arrays.toString(items), spare >= 0);
    // MONDAY already belongs to a pool, so it must not be offered.
    assertFalse(java.util.Arrays.toString(items), java.util.Arrays.toString(items).contains("MONDAY"));
    assign.mpoolTree.select(1);
    // All items are deselected first so that only the spare is assigned, whatever the dialog
    // selected on opening.
    for (int i = 0; i < items.length; i++)
      assign.mediaList.deselect(i);
    assign.mediaList.select(spare);
    ok(assign);
    assertEquals("[SPARE-01]", media("ROTA", "Scratch Set").toString());
  }

  /** A media listing that ends on an error status leaves the dialog with nothing to assign. */
  @Test(timeout = 10000)
  public void assignWithARefusedMediaListingOffersNothing() throws Exception {
    // A database object logged on with a wrong password replaces the controller's, so the media
    // listing the Assign dialog asks for ends on an error status. The timeout fails the test
    // instead of letting it hang.
    ASDB_Database refused = new ASDB_Database(frame.controller.sessComm);
    refused.constructor(frame.controller.hostName, "admin", new SString("wrong"));
    frame.controller.dbase = refused;
    select(row("ROTA", -1));
    press(frame.headerPanel.assignButton);
    AssignMediaDialog assign = AppletHost.window(AssignMediaDialog.class);
    assertEquals(0, assign.mediaList.getItemCount());
  }
}
