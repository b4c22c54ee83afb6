/*
 * Opens the profile manager frame as the applet does, drives its toolbar, menus and dialogs, and
 * checks both the grid and the user records held by the daemon's LoginRequests area. Each test
 * calls open itself with the user it needs, so the host field stays null until then. open writes a
 * temporary help index, records every URL passed to showDocument in shown, and keeps auth for
 * direct checks of passwords, levels, job passwords and service state. Grid rows are read as
 * "user|group" strings. Selection goes through the grid, and select asserts that the panel's msg
 * then holds the chosen user.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.AppletHost;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.lang.SString;

import standin.daemon.Daemon;
import standin.daemon.LoginRequests;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.URL;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile manager, opened from the applet against the daemon stand-in. */
public class ProfileManagerTest {
  /**
   * The group names as the grid's second column shows them. The assign test shows that a user
   * moved to ADMIN gets level 2, and the add test shows that queue_op gives OPERATOR with level 1.
   */
  static final String ADMIN = "ARCserve Administrator Group";
  static final String OPERATOR = "ARCserve Operator Group";

  /**
   * Filled by the showDocument override in open, so the help test can read which pages were asked
   * for and in what order.
   */
  final Vector<URL> shown = new Vector<URL>();
  AppletHost host;
  SharedApplet applet;
  LoginRequests auth;
  TopFrame frame;
  PmPanel pm;

  @After
  public void tearDown() {
    // host is null when a test fails before open creates it.
    if (host != null)
      host.close();
  }

  /** Logs on and opens the manager as the applet does: by name, no-arg constructor, setSharedApplet. */
  void open(String user, String password) throws Exception {
    host = new AppletHost() {
      public void showDocument(URL url, String target) {
        shown.addElement(url);
      }
    };
    // Each index line gives the frame class, a number and a page. The help test expects Online_Doc
    // to show profile.html and Index to show index.html. The file is handed to the host as a file
    // URL under the profile help index parameter.
    File index = File.createTempFile("profile", ".idx");
    index.deleteOnExit();
    FileWriter w = new FileWriter(index);
    w.write("cai.arcserve.profile.TopFrame,0,profile.html\ncai.arcserve.profile.TopFrame,2,index.html\n");
    w.close();
    host.params.put("profile help index", index.toURI().toString());
    // Fetched from the daemon before load and kept for direct checks of its user records.
    auth = (LoginRequests) host.daemon.area("LoginRequests");
    applet = host.load();
    host.logOn(user, password, "127.0.0.1");
    frame = (TopFrame) Class.forName("cai.arcserve.profile.TopFrame").newInstance();
    frame.setSharedApplet(applet);
    frame.pack();
    frame.setVisible(true);
    pm = frame.childPanel;
  }

  AuthView view() {
    return pm.viewPanel.viewPanelLayout.pnlDetail;
  }

  /** The grid, row by row, as "user|group". */
  Vector<String> rows() {
    Vector<String> v = new Vector<String>();
    // Column 0 holds the user and column 1 the group, so admin's row reads "admin|" followed by
    // ADMIN.
    int n = ((Integer) view().tree.getValue("rows")).intValue();
    for (int r = 0; r < n; r++)
      v.addElement(view().tree.getCellValue(r, 0, "cellString") + "|" + view().tree.getCellValue(r, 1, "cellString"));
    return v;
  }

  /** Selects the user's row as a click on the grid does. */
  void select(String user) {
    Vector<String> rows = rows();
    for (int r = 0; r < rows.size(); r++)
      if (rows.elementAt(r).startsWith(user + "|"))
        view().tree.selectRow(r, true);
    assertEquals(user, pm.msg.value);
  }

  void press(Object toolbarButton) {
    pm.pmHeaderPanel.actionPerformed(new ActionEvent(toolbarButton, ActionEvent.ACTION_PERFORMED, ""));
  }

  /** The menu item of the frame's menu m with the label of this key. */
  MenuItem item(int m, String key) {
    // In these tests menu 0 holds Close and menu 1 holds Online_Doc, Index and About. Labels are
    // compared with StringMan's text for the key, and a key with no match fails the test with the
    // key as its message.
    Menu menu = frame.getMenuBar().getMenu(m);
    for (int i = 0; i < menu.getItemCount(); i++)
      if (menu.getItem(i).getLabel().equals(StringMan.getString(key)))
        return menu.getItem(i);
    throw new AssertionError(key);
  }

  static void ok(cai.arcserve.admin.AdmDlgNButton d) {
    // These dialogs get the command "1" for their first button.
    d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, "1"));
  }

  static boolean showing(Class c) {
    // Only windows still showing count, so a disposed or hidden dialog does not match.
    for (Window w : Window.getWindows())
      if (c.isInstance(w) && w.isShowing())
        return true;
    return false;
  }

  static void waitFor(BooleanSupplier condition) {
    AppletHost.waitFor(condition, 10000);
  }

  @Test
  public void openListsEveryUserUnderTheirGroup() throws Exception {
    open("admin", "admin");
    // The expected order is by user name; guest is listed under the default group.
    assertEquals("[admin|" + ADMIN + ", arcroot|" + ADMIN + ", guest|default, operator|" + OPERATOR + "]",
                 rows().toString());
    assertTrue(pm.pmHeaderPanel.btnAdd.isButtonEnabled());
    assertTrue(pm.pmHeaderPanel.btnDelete.isButtonEnabled());
    assertTrue(pm.pmHeaderPanel.btnConfiguration.isButtonEnabled());
  }

  @Test
  public void refreshShowsAUserAddedElsewhere() throws Exception {
    open("admin", "admin");
    // A separate IAuthUser on the applet's auth connection adds zed without the manager knowing;
    // Put must return 0. Only the refresh can then make the user appear.
    IAuthUser u = new IAuthUser(applet.getAuthSessComm());
    u.constructor("zed", new SString("zed"), "admin", new SString("admin"), "127.0.0.1");
    assertEquals(0, u.Put().intValue());
    u.destructor();
    press(pm.pmHeaderPanel.btnRefresh_u);
    assertTrue(rows().contains("zed|default"));
  }

  @Test
  public void addUserWithAGroupAndRefuseAPasswordMismatch() throws Exception {
    open("admin", "admin");
    press(pm.pmHeaderPanel.btnAdd);
    DlgAdd d = AppletHost.window(DlgAdd.class);
    d.nameTF.setText("newop");
    d.passwdTF.setText("pw1");
    d.cfpasswdTF.setText("pw2");
    ok(d);
    // A password mismatch keeps the dialog open, clears the password field and creates no user.
    assertTrue(d.isShowing());
    assertEquals("", d.passwdTF.getText());
    assertFalse(auth.checkPassword("newop", Daemon.wire("pw1")));

    d.passwdTF.setText("pw1");
    d.cfpasswdTF.setText("pw1");
    d.group.setSelectedCheckbox(d.queue_op);
    ok(d);
    assertFalse(d.isShowing());
    assertTrue(auth.checkPassword("newop", Daemon.wire("pw1")));
    // queue_op gives level 1, and after a refresh the grid shows the OPERATOR group.
    assertEquals(1, auth.level("newop"));
    pm.refresh();
    assertTrue(rows().contains("newop|" + OPERATOR));
  }

  @Test
  public void deleteUserButNeverArcroot() throws Exception {
    open("admin", "admin");
    select("arcroot");
    press(pm.pmHeaderPanel.btnDelete);
    DlgDelete d = AppletHost.window(DlgDelete.class);
    ok(d);
    // Deleting arcroot is refused: the dialog stays open and a message box shows, so the dialog is
    // disposed here.
    assertTrue(d.isShowing());
    assertTrue(showing(MsgBox.class));
    d.dispose();

    select("guest");
    press(pm.pmHeaderPanel.btnDelete);
    ok(AppletHost.window(DlgDelete.class));
    // The row is gone at once and stays gone after a refresh re-reads the list, leaving three of
    // the four starting users.
    assertFalse(rows().toString().contains("guest"));
    pm.refresh();
    assertEquals(3, rows().size());
    assertFalse(rows().toString().contains("guest"));
  }

  @Test
  public void adminChangesAPasswordOnEveryHost() throws Exception {
    open("admin", "admin");
    select("guest");
    press(pm.pmHeaderPanel.btnModify);
    DlgModify d = AppletHost.window(DlgModify.class);
    // An admin changing another user's password gets no old-password field, so the field is null.
    assertNull(d.oldpasswdTF);
    d.newpasswdTF.setText("secret");
    d.cfpasswdTF.setText("secret");
    ok(d);
    assertFalse(d.isShowing());
    assertTrue(auth.checkPassword("guest", Daemon.wire("secret")));
    assertEquals(Daemon.wire("secret"), auth.jobPassword("localhost", "guest"));
    assertEquals(Daemon.wire("secret"), auth.jobPassword("127.0.0.1", "guest"));
    assertFalse(showing(MsgBox.class));
  }

  @Test
  public void operatorChangesHisOwnPasswordWithOnlyTheReloginNotice() throws Exception {
    open("operator", "operator");
    select("operator");
    press(pm.pmHeaderPanel.btnModify);
    DlgModify d = AppletHost.window(DlgModify.class);
    d.oldpasswdTF.setText("operator");
    d.newpasswdTF.setText("secret");
    d.cfpasswdTF.setText("secret");
    ok(d);
    MsgBox box = AppletHost.window(MsgBox.class);
    // An operator changing his own password gets exactly one box, titled with the Error_allmanager
    // text; after it is closed no other box is showing.
    assertEquals(StringMan.getString("Error_allmanager"), box.getTitle());
    box.dispose();
    assertFalse(showing(MsgBox.class));
    assertTrue(auth.checkPassword("operator", Daemon.wire("secret")));
    assertEquals(Daemon.wire("secret"), auth.jobPassword("127.0.0.1", "operator"));
  }

  @Test
  public void nonAdminCannotOpenAnothersPassword() throws Exception {
    open("operator", "operator");
    // For an operator, Add, Delete and Configuration are disabled, and Modify on another user
    // shows a message instead of the dialog.
    assertFalse(pm.pmHeaderPanel.btnAdd.isButtonEnabled());
    assertFalse(pm.pmHeaderPanel.btnDelete.isButtonEnabled());
    assertFalse(pm.pmHeaderPanel.btnConfiguration.isButtonEnabled());
    select("guest");
    press(pm.pmHeaderPanel.btnModify);
    assertTrue(showing(MsgBox.class));
    assertFalse(showing(DlgModify.class));
  }

  @Test
  public void assignAGroupButNotToArcroot() throws Exception {
    open("admin", "admin");
    select("arcroot");
    press(pm.pmHeaderPanel.btnConfiguration);
    assertTrue(showing(MsgBox.class));
    assertFalse(showing(DlgAssignG.class));

    select("guest");
    press(pm.pmHeaderPanel.btnConfiguration);
    DlgAssignG d = AppletHost.window(DlgAssignG.class);
    // The dialog opens on the user's current group: queue_user for guest, who is in the default
    // group.
    assertEquals(d.queue_user, d.group.getSelectedCheckbox());
    d.group.setSelectedCheckbox(d.admin);
    ok(d);
    assertTrue(rows().contains("guest|" + ADMIN));
    assertEquals(2, auth.level("guest"));
    pm.refresh();
    assertTrue(rows().contains("guest|" + ADMIN));
  }

  @Test
  public void menuStopsAndStartsTheQueueService() throws Exception {
    // transitionMs is a static, so it is shortened for this test only and restored in finally even
    // if an assert fails.
    long transition = LoginRequests.transitionMs;
    LoginRequests.transitionMs = 100;
    try {
      open("admin", "admin");
      // While the queue service runs, Start is disabled. Stop must unload asqd and enable Start,
      // and Start All must run it again and disable Start.
      assertFalse(frame.theStartQSMI.isEnabled());
      frame.actionPerformed(new ActionEvent(frame.theStopQSMI, ActionEvent.ACTION_PERFORMED, ""));
      waitFor(new BooleanSupplier() {
        public boolean getAsBoolean() {
          return auth.runState("asqd") == LoginRequests.UNLOADED && frame.theStartQSMI.isEnabled();
        }
      });
      frame.actionPerformed(new ActionEvent(frame.theStartAllMI, ActionEvent.ACTION_PERFORMED, ""));
      waitFor(new BooleanSupplier() {
        public boolean getAsBoolean() {
          return auth.runState("asqd") == LoginRequests.RUNNING && !frame.theStartQSMI.isEnabled();
        }
      });
    } finally {
      LoginRequests.transitionMs = transition;
    }
  }

  @Test
  public void switchingHostWatchesTheNewHost() throws Exception {
    open("admin", "admin");
    DataServer first = pm.pmHeaderPanel.pnlToolBar.getDataServer();
    pm.pmHeaderPanel.hostChoice.select("localhost");
    // Choice.select fires no item event, so the item listeners are called by hand with a SELECTED
    // event.
    ItemEvent e = new ItemEvent(pm.pmHeaderPanel.hostChoice, ItemEvent.ITEM_STATE_CHANGED, "localhost", ItemEvent.SELECTED);
    for (ItemListener l : pm.pmHeaderPanel.hostChoice.getItemListeners())
      l.itemStateChanged(e);
    // The switch must give the toolbar a new data server that reports good, and the refreshed grid
    // must again list four users.
    assertNotSame(first, pm.pmHeaderPanel.pnlToolBar.getDataServer());
    assertTrue(pm.pmHeaderPanel.pnlToolBar.getDataServer().good());
    pm.refresh();
    assertEquals(4, rows().size());
  }

  @Test
  public void helpShowsTheIndexedPageAndAboutOpens() throws Exception {
    open("admin", "admin");
    frame.actionPerformed(new ActionEvent(item(1, "Online_Doc"), ActionEvent.ACTION_PERFORMED, ""));
    frame.actionPerformed(new ActionEvent(item(1, "Index"), ActionEvent.ACTION_PERFORMED, ""));
    assertEquals(2, shown.size());
    assertTrue(shown.elementAt(0).toString().endsWith("/profile.html"));
    assertTrue(shown.elementAt(1).toString().endsWith("/index.html"));
    frame.actionPerformed(new ActionEvent(item(1, "About"), ActionEvent.ACTION_PERFORMED, ""));
    assertTrue(showing(AboutDialog.class));
  }

  @Test
  public void closeEndsTheManagersConnection() throws Exception {
    open("admin", "admin");
    // The count is taken after open, so closing the frame must end exactly one connection. The
    // test waits for that rather than checking at once.
    final int before = host.daemon.connections();
    frame.actionPerformed(new ActionEvent(item(0, "Close"), ActionEvent.ACTION_PERFORMED, ""));
    assertFalse(frame.isDisplayable());
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return host.daemon.connections() == before - 1;
      }
    });
  }

  @Test
  public void recoversAfterTheConnectionDrops() throws Exception {
    open("admin", "admin");
    int port = host.daemon.getPort();
    host.daemon.stop();
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        // Waits until the panel sets needrecover and pmGuiUpdate.isAllUp(133) is false.
        return pm.needrecover && !pm.pmGuiUpdate.isAllUp(133);
      }
    });
    // The daemon restarts on the port it used before.
    host.daemon.start(port, InetAddress.getByName("127.0.0.1"));
    // The first refresh after the restart brings up the recover dialog. Once needrecover and
    // commfail are both cleared, a second refresh lists the four users again.
    press(pm.pmHeaderPanel.btnRefresh_u);
    assertTrue(showing(DlgRecover.class));
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return !pm.needrecover && !pm.commfail;
      }
    });
    press(pm.pmHeaderPanel.btnRefresh_u);
    assertEquals(4, rows().size());
  }
}
