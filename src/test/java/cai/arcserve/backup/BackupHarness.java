package cai.arcserve.backup;

import cai.arcserve.login.AppletHost;
import cai.arcserve.login.SharedApplet;
import cai.arcserve.merge.JobHarness;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import cai.arcserve.jobmanager.StringSet;
import static org.junit.Assert.assertEquals;

/**
 * Test helper: the daemon stand-in and the applet (AppletHost), logged on as admin, and the Backup
 * Manager opened the way the applet opens it.
 */
public abstract class BackupHarness {
  AppletHost host;
  SharedApplet applet;
  BackupManagerTopFrame frame;
  BackupData data;

  @Before
  public void setUp() throws Exception {
    host = new AppletHost();
    applet = host.load();
    host.logOn("admin", "admin", "localhost");
    // The applet's loader thread: with no click recorded it loads manager 0, the Backup Manager.
    applet.run();
    frame = AppletHost.window(BackupManagerTopFrame.class);
    data = frame.theBackupData;
  }

  @After
  public void tearDown() {
    host.close();
  }

  static void waitFor(BooleanSupplier condition) {
    AppletHost.waitFor(condition, 10000);
  }

  static String message() {
    return JobHarness.message();
  }

  static <T extends Component> T find(Container c, Class<T> type, int n) {
    return JobHarness.find(c, type, n);
  }

  /** Presses the button with this label of a dialog that listens to its buttons. */
  static void press(Container dialog, String label) {
    for (int i = 0; ; i++) {
      Button b = find(dialog, Button.class, i);
      if (b.getLabel().equals(label)) {
        ((ActionListener) dialog).actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
        return;
      }
    }
  }

  /** Chooses a menu item, as a click on it does. */
  static void choose(MenuItem mi) {
    for (ActionListener l : mi.getActionListeners())
      l.actionPerformed(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getLabel()));
  }

  /** Checks a check box or radio button and tells its listeners. */
  static void check(Checkbox cb, boolean state) {
    cb.setState(state);
    for (ItemListener l : cb.getItemListeners())
      l.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb,
                                       state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  /** Waits until thread t waits in ManagerData.waitHere for a dialog's answer. */
  static void waitsForAnswer(final Thread t) {
    waitFor(() -> {
      if (t.getState() != Thread.State.WAITING)
        return false;
      for (StackTraceElement e : t.getStackTrace())
        if (e.getMethodName().equals("waitHere"))
          return true;
      return false;
    });
  }

  /** Presses button number n (its action command) of a button dialog. */
  static void press(Container dialog, int n) {
    for (int i = 0; ; i++) {
      Button b = find(dialog, Button.class, i);
      if (b.getActionCommand().equals(String.valueOf(n))) {
        ((ActionListener) dialog).actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
        return;
      }
    }
  }

  // ---------------------------------------------------------------- the source tree

  static final String ROOT = new java.io.File("stubs").getAbsolutePath();

  SourceViewPanel view() {
    return data.theSourceViewPanel;
  }

  /** The row of the source tree showing this name, or -1. */
  int row(String name) {
    int rows = ((Integer) view().theTree.getValue("rows")).intValue();
    for (int i = 0; i < rows; i++)
      if (((BrowserObject) view().theTree.getRowValue(1, i, "rowUserObject")).getName().equals(name))
        return i;
    return -1;
  }

  /** Runs r on its own thread, as the tree's events do. */
  static Thread background(Runnable r) {
    Thread t = new Thread(r);
    t.start();
    return t;
  }

  /** Answers the login dialog the browsing thread t waits on. */
  static void logIn(Thread t, String user, String password) {
    waitsForAnswer(t);
    LoginDialog d = window(LoginDialog.class);
    d.theUserNameTF.setText(user);
    d.theUserPasswordTF.setText(password);
    press(d, 1);
  }

  /** Expands the source tree up to the volume: UNIX agents, then the host, logged on as root. */
  int expandHost() throws Exception {
    assertEquals(0, view().expandRow(row(StringSet.getString("UNIX.Agents"))));
    final int h = row("localhost");
    Thread t = background(() -> view().expandRow(h));
    logIn(t, "root", "root");
    t.join(10000);
    return h;
  }

  /** Picks the folder "standin" of the browsed root as the source. */
  void pickSource() throws Exception {
    expandHost();
    assertEquals(0, view().expandRow(row(ROOT)));
    view().GraphicsHit(row("/standin"));
  }

  /** Submit, then OK in the submit dialog. */
  void submit(String description) {
    submit(description, false);
  }

  /** Submit, the job put on hold when asked (a held job is not started, so it can be modified). */
  void submit(String description, boolean hold) {
    HeaderPanel h = data.theBackupPanel.theHeaderPanel;
    h.new ActionEventHandler().actionPerformed(new ActionEvent(h.theSubmitButton, ActionEvent.ACTION_PERFORMED, ""));
    BackupSubmitDialog d = h.theSubmitDialog;
    if (hold) {
      check(d.theScheduleAtCB, true);
      check(d.theJobStatusCB, true);
    }
    if (description != null) {
      d.theJobDescriptionTF.setText(description);
      waitFor(() -> description.equals(data.theSubmitData.theJobDescription));
    }
    press(d, 1);
  }

  /** The showing window of this class. */
  static <T extends Window> T window(Class<T> c) {
    return AppletHost.window(c);
  }

  static void type(TextField tf, String text) {
    tf.setText(text);
  }
}
