/*
 * Drives a manager header, a TopPanel plus an ArcToolBar, against the local daemon held by
 * AppletHost. Each test logs on, builds the header in a visible frame, then checks the three
 * service lights or the dialog opened from them. States come from the toolbar's DataServer slots
 * and the TopPanel's buttonState. Changes are awaited by polling rather than read at once.
 */
package cai.arcserve.admin;

import cai.arcserve.backend.service.IService;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.AppletHost;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.lang.SString;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.daemon.LoginRequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The service lights and the service dialog of a manager's header. */
public class ArcToolBarTest {
  AppletHost host;
  SharedApplet applet;
  TopPanel top;
  ArcToolBar toolBar;
  ArcGuiUpdate gui;
  DataServer isd;

  @Before
  public void setUp() throws Exception {
    LoginRequests.transitionMs = 200;
    host = new AppletHost();
    applet = host.load();
  }

  @After
  public void tearDown() {
    host.close();
  }

  /** A manager header for the default host, as the managers build it. */
  void header(String user, String password) {
    host.logOn(user, password, "localhost");
    Frame f = new Frame("manager");
    top = new TopPanel("manager");
    toolBar = new ArcToolBar(top, applet);
    gui = new ArcGuiUpdate();
    toolBar.registerGuiUpdate(gui);
    f.add("North", top);
    f.add("Center", toolBar);
    f.setSize(600, 200);
    f.setVisible(true);
    isd = toolBar.getDataServer();
  }

  /** A click on a light opens the service dialog. */
  AdmDlgAction dialog(String service) {
    toolBar.handle(service);
    // handle opens the dialog without returning it, so it is found among the open windows by its
    // class.
    return AppletHost.window(AdmDlgAction.class);
  }

  void ok(AdmDlgAction d) {
    // Acts as the dialog's OK. The tests first set the state of one option, which it then carries
    // out.
    d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, "1"));
  }

  /** Waits until slots 4-6 (asqd, asmediad, asdbd) have these run states and lights. */
  void waitForStates(final int asqd, final int asmediad, final int asdbd) {
    // Polls for up to 10000 ms. A run state of 7 must show light 0 and any other state light 1.
    // Example: (7, 0, 7) expects data[5] at 0 with buttonState[1] at 1, and the other two at 7
    // with lights at 0.
    AppletHost.waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        int[] want = {asqd, asmediad, asdbd};
        for (int i = 0; i < 3; i++)
          if (isd.data[4 + i].runState.intValue() != want[i] || top.buttonState[i] != (want[i] == 7 ? 0 : 1))
            return false;
        return true;
      }
    }, 10000);
  }

  @Test
  public void lightsFollowTheServicesAndAPushedChange() throws Exception {
    header("admin", "admin");
    assertTrue(isd.good());
    assertTrue(gui.isAllUp());
    waitForStates(7, 7, 7);
    // A second, separate client session stops the service, so the header can learn of it only
    // through a pushed change.
    ClientComm other = new ClientComm("127.0.0.1", host.daemon.getPort());
    IService service = new IService(other.openSessionXDR("iservice", "localhost"));
    service.constructor("localhost", "admin", new SString("admin"), new Integer(5));
    assertEquals(0, service.StopService("asmediad").intValue());
    waitForStates(7, 0, 7);
    assertFalse(gui.isAllUp(ArcGuiUpdate.ASMEDIAD));
    other.close();
  }

  @Test
  public void serviceDialogOffersStopToAnAdministrator() {
    header("admin", "admin");
    AdmDlgAction d = dialog("asqd");
    // For a running service the dialog has no start option but offers stop, with show detail
    // checked.
    assertNull(d.start);
    assertTrue(d.stop.isEnabled());
    assertTrue(d.showdetail.getState());
  }

  @Test
  public void serviceDialogRefusesAnOperator() {
    header("operator", "operator");
    AdmDlgAction d = dialog("asqd");
    // An operator's logon leaves both stop choices disabled.
    assertFalse(d.stop.isEnabled());
    assertFalse(d.stopall.isEnabled());
  }

  @Test
  public void stopAndStartAService() {
    header("admin", "admin");
    AdmDlgAction d = dialog("asdbd");
    d.stop.setState(true);
    ok(d);
    // Only the last slot changes, to 0 and then back to 7.
    waitForStates(7, 7, 0);
    d = dialog("asdbd");
    d.start.setState(true);
    ok(d);
    waitForStates(7, 7, 7);
  }

  @Test
  public void stopAllAndStartAll() {
    header("admin", "admin");
    AdmDlgAction d = dialog("asqd");
    d.stopall.setState(true);
    ok(d);
    waitForStates(0, 0, 0);
    d = dialog("asqd");
    // With everything stopped, stop all is disabled. Start all brings all three back to 7.
    assertFalse(d.stopall.isEnabled());
    d.startall.setState(true);
    ok(d);
    waitForStates(7, 7, 7);
  }

  /** Another header that visits a second host and closes leaves the shared session to this one. */
  @Test(timeout = 15000)
  public void anotherHeaderLeavingItsHostKeepsThisOneWorking() {
    header("admin", "admin");
    // A second toolbar on the same applet points at another address and cleans up. The first must
    // still be able to stop asqd, within the 15000 ms limit.
    ArcToolBar other = new ArcToolBar(new TopPanel("other"), applet);
    other.setArcHost("127.0.0.1");
    other.cleanup();
    AdmDlgAction d = dialog("asqd");
    d.stop.setState(true);
    ok(d);
    waitForStates(0, 7, 7);
  }

  @Test
  public void statusOfAllServicesIsTheDefaultChoice() {
    header("admin", "admin");
    // OK with no option set opens the status window, ShowDetail.
    ok(dialog("asmediad"));
    ShowDetail s = AppletHost.window(ShowDetail.class);
    assertTrue(s.isShowing());
  }
}
