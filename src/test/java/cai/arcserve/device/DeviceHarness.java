package cai.arcserve.device;

import cai.arcserve.login.AppletHost;
import cai.arcserve.login.SharedApplet;
import cai.arcserve.merge.JobHarness;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import standin.daemon.DeviceRequests;

import org.junit.After;
import org.junit.Before;

/**
 * Test helper: the daemon stand-in and the applet (AppletHost), logged on as admin, and the Device
 * Manager opened by a click on its entry of the applet, as a user opens it.
 */
public abstract class DeviceHarness {
  AppletHost host;
  SharedApplet applet;
  TopFrame frame;
  DmPanel panel;
  DmPhysicalView view;

  @Before
  public void setUp() throws Exception {
    DeviceRequests.opMs = 100;
    host = new AppletHost();
    applet = host.load();
    host.logOn("admin", "admin", "localhost");
    applet.mouseMoved(new MouseEvent(applet, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 5, 184, 0, false));
    applet.mousePressed(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 184, 1, false));
    frame = AppletHost.window(TopFrame.class);
    panel = frame.childPanel;
    view = panel.dmPhysicalView;
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        // the view's start-up thread ends by enabling Copy; requests made before then would meet it
        return frame.miCopy.isEnabled();
      }
    });
  }

  @After
  public void tearDown() {
    host.close();
  }

  /** The stand-in's media server area. */
  DeviceRequests devices() {
    return (DeviceRequests) host.daemon.area("DeviceRequests");
  }

  static void waitFor(BooleanSupplier condition) {
    AppletHost.waitFor(condition, 10000);
  }

  /** The row of the physical view that shows the drive at adapter.scsi, or -1. */
  int deviceRow(int adapter, int scsi) {
    for (int r = 0; r < view.nodeMap.size(); r++) {
      Object o = view.get((PNode) view.nodeMap.elementAt(r));
      if (o instanceof Device && ((Device) o).lw.adapterNo_.intValue() == adapter
          && ((Device) o).lw.scsiID_.intValue() == scsi)
        return r;
    }
    return -1;
  }

  /** The row of the first node of this class (Adapter, Changer), or -1. */
  int row(Class<?> c) {
    for (int r = 0; r < view.nodeMap.size(); r++)
      if (c.isInstance(view.get((PNode) view.nodeMap.elementAt(r))))
        return r;
    return -1;
  }

  /** The row of the library's slot s, or -1. */
  int slotRow(int s) {
    for (int r = 0; r < view.nodeMap.size(); r++) {
      PNode p = (PNode) view.nodeMap.elementAt(r);
      if (p.nodeType() == 6 && ((Media) view.get(p)).slot == s)
        return r;
    }
    return -1;
  }

  Object at(int row) {
    return view.get((PNode) view.nodeMap.elementAt(row));
  }

  /** Selects a row of the physical view as a click on it does. */
  void select(int row) {
    view.selectRow(row, true);
  }

  /** Presses a toolbar button of the manager. */
  void press(Object button) {
    panel.dmHeaderPanel.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
  }

  /** Presses button n (1 = OK) of a dialog of the manager. */
  static void button(DlgNButton d, int n) {
    d.actionPerformed(new ActionEvent(d.getButton(n), ActionEvent.ACTION_PERFORMED, String.valueOf(n)));
  }

  /** Answers Yes on the confirmation shown. */
  static void confirm() {
    ConfirmDialog c = window(ConfirmDialog.class);
    c.actionPerformed(new ActionEvent(c.theYesButton, ActionEvent.ACTION_PERFORMED, "Yes"));
  }

  /** Sets a check box and tells its listeners. */
  static void check(Checkbox cb, boolean state) {
    cb.setState(state);
    for (ItemListener l : cb.getItemListeners())
      l.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb,
                                       state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  /** Picks an item of a Choice and tells its listeners. */
  static void choose(Choice c, String item) {
    c.select(item);
    for (ItemListener l : c.getItemListeners())
      l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
  }

  /** Waits until the tape at this row of the view has the name. */
  void waitForName(final int row, final String name) {
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return name.equals(((Media) at(row)).name);
      }
    });
  }

  static <T extends Window> T window(Class<T> c) {
    return AppletHost.window(c);
  }

  /** The text of the next message box shown, which is then closed. */
  static String message() {
    return JobHarness.message();
  }
}
