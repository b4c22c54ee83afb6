package cai.arcserve.login;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.lang.PString;
import cai.lang.SString;

import standin.daemon.LoginRequests;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher, against the daemon stand-in. */
public class SharedAppletTest {
  AppletHost host;
  SharedApplet applet;

  @Before
  public void setUp() throws Exception {
    host = new AppletHost();
    applet = host.load();
  }

  @After
  public void tearDown() {
    host.close();
  }

  /**
   * Builds a press with no modifiers and a click count of 1 on the image canvas and calls
   * mousePressed directly, so no real pointer event or AWT dispatch is involved.
   */
  void press(int x, int y) {
    applet.mousePressed(new MouseEvent(applet.theImageCanvas, MouseEvent.MOUSE_PRESSED,
                                       System.currentTimeMillis(), 0, x, y, 1, false));
  }

  /** Logs on through the Log On button and the domain login dialog. */
  PickHostDialog logOn(String user, String password) {
    // The tests use this point as the Log On button; once logged on, the same press opens
    // LogOffDialog instead.
    press(40, 460);
    DomainLoginDialog d = AppletHost.window(DomainLoginDialog.class);
    d.theUserField.setText(user);
    d.thePasswordField.setText(password);
    d.actionPerformed(new ActionEvent(d.theOKButton, ActionEvent.ACTION_PERFORMED, "OK"));
    return AppletHost.window(PickHostDialog.class);
  }

  /** OK on the host dialog picks the first (preselected) host. */
  void pickHost(PickHostDialog p) {
    p.actionPerformed(new ActionEvent(p.theOKButton, ActionEvent.ACTION_PERFORMED, "OK"));
  }

  @Test
  public void startShowsTheDomainName() {
    // The domain name is already known after setUp's load, with no log-on.
    assertEquals("STANDIN", applet.getDomainName());
  }

  @Test
  public void logOnOffersTheHostsOfTheDomain() {
    PickHostDialog p = logOn("admin", "admin");
    assertEquals("admin", applet.getUsername());
    assertArrayEquals(new String[] {"127.0.0.1", "localhost"}, p.theHostList.getItems());
  }

  @Test
  public void pickingTheHostWritesAndReadsThePreferences() throws Exception {
    pickHost(logOn("admin", "admin"));
    assertEquals("127.0.0.1", applet.getDefaultHost());
    assertFalse(applet.isRegularUser);
    assertTrue(applet.getAutoRecoverState());
    // Reads the preference back through a new IAuthPrefList on the applet's own session
    // connection; the test expects get to return 0 and fill set with "t".
    IAuthPrefList prefs = new IAuthPrefList(applet.getAuthSessComm());
    prefs.constructor("admin", new SString("admin"));
    PString set = new PString();
    assertEquals(0, prefs.get("admin", "GlobalOptions", "PreferenceSet", set).intValue());
    assertEquals("t", set.value);
  }

  @Test
  public void logOnWithNoHostsLeavesLogOnWorking() throws Exception {
    Field hosts = LoginRequests.class.getDeclaredField("hosts");
    hosts.setAccessible(true);
    ((Vector) hosts.get(host.daemon.area("LoginRequests"))).clear();
    press(40, 460);
    DomainLoginDialog d = AppletHost.window(DomainLoginDialog.class);
    d.theUserField.setText("admin");
    d.thePasswordField.setText("admin");
    d.actionPerformed(new ActionEvent(d.theOKButton, ActionEvent.ACTION_PERFORMED, "OK"));
    // With no hosts, no host dialog is awaited; the login dialog must close, and a second press
    // must open it again.
    assertFalse(d.isShowing());
    press(40, 460);
    AppletHost.window(DomainLoginDialog.class);
  }

  @Test
  public void accessLevelFollowsTheUsersGroup() {
    // host.logOn posts the log-in info and default host directly. The expected levels are 1 for
    // operator, 0 for guest (also a regular user) and 0 for a wrong password.
    host.logOn("operator", "operator", "localhost");
    assertEquals(1, applet.hasAccessTo());
    host.logOn("guest", "guest", "localhost");
    assertEquals(0, applet.hasAccessTo());
    assertTrue(applet.isRegularUser);
    host.logOn("admin", "wrong", "localhost");
    assertEquals(0, applet.hasAccessTo());
  }

  @Test
  public void eachManagerOpens() {
    pickHost(logOn("admin", "admin"));
    // Each of the ten rectangles is a manager's hit area. Moving to a point 5 pixels inside and
    // then pressing opens that manager. The wait, up to 30 s, requires managerVector to grow by
    // exactly one, with its last frame showing, and that frame's class name must match
    // theClassString[i].
    for (int i = 0; i < 10; i++) {
      final int n = i + 1;
      Rectangle r = applet.theRectangle[i];
      applet.mouseMoved(new MouseEvent(applet.theImageCanvas, MouseEvent.MOUSE_MOVED,
                                       System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 0, false));
      press(r.x + 5, r.y + 5);
      AppletHost.waitFor(new BooleanSupplier() {
        public boolean getAsBoolean() {
          return applet.managerVector.size() == n && ((Frame) applet.managerVector.lastElement()).isShowing();
        }
      }, 30000);
      assertEquals(applet.theClassString[i], applet.managerVector.lastElement().getClass().getName());
    }
  }

  @Test
  public void logOffClosesTheManagers() {
    pickHost(logOn("admin", "admin"));
    final boolean[] closing = new boolean[1];
    // A plain Frame registered with addManagerFrame stands in for a manager; its windowClosing
    // flag shows that log-off asked it to close.
    Frame manager = new Frame();
    manager.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closing[0] = true;
      }
    });
    applet.addManagerFrame(manager);
    press(40, 460);
    LogOffDialog d = AppletHost.window(LogOffDialog.class);
    d.actionPerformed(new ActionEvent(d.theYesButton, ActionEvent.ACTION_PERFORMED, "Yes"));
    // After Yes the user name is empty and the canvas is back in its log-on state.
    assertEquals("", applet.getUsername());
    assertTrue(applet.theImageCanvas.isLogOn());
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return closing[0];
      }
    }, 5000);
  }

  @Test
  public void cancelOnTheHostDialogLogsOff() {
    PickHostDialog p = logOn("admin", "admin");
    p.actionPerformed(new ActionEvent(p.theCancelButton, ActionEvent.ACTION_PERFORMED, "Cancel"));
    // A press on rectangle 8 after Cancel brings up the domain login dialog, showing that Cancel
    // left the applet logged off.
    Rectangle r = applet.theRectangle[8];
    applet.mouseMoved(new MouseEvent(applet.theImageCanvas, MouseEvent.MOUSE_MOVED,
                                     System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 0, false));
    press(r.x + 5, r.y + 5);
    AppletHost.window(DomainLoginDialog.class);
  }

  @Test
  public void logOnAgainAfterTheDaemonRestarts() throws Exception {
    pickHost(logOn("admin", "admin"));
    int port = host.daemon.getPort();
    host.daemon.stop();
    AppletHost.waitFor(() -> !applet.commok(), 10000);
    host.daemon.start(port, InetAddress.getByName("127.0.0.1"));
    AppletHost.waitFor(() -> applet.commok(), 20000);
    press(40, 460);
    LogOffDialog d = AppletHost.window(LogOffDialog.class);
    d.actionPerformed(new ActionEvent(d.theYesButton, ActionEvent.ACTION_PERFORMED, "Yes"));
    pickHost(logOn("admin", "admin"));
    assertEquals(2, applet.hasAccessTo());
    applet.setAutoRecoverState(false);
    host.logOn("admin", "admin", "127.0.0.1");
    assertFalse(applet.getAutoRecoverState());
  }

  @Test
  public void teardownClosesTheConnectionWithoutAFailure() {
    applet.destroy();
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return host.daemon.connections() == 0;
      }
    }, 5000);
    assertTrue(applet.commok());
    host.applet = null;
  }
}
