package cai.arcserve.merge;

import PridaRix.vcomp.widget.WMLabel;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.login.AppletHost;
import cai.arcserve.login.SharedApplet;
import cai.lang.PByteString;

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
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertEquals;

/**
 * Test helper shared by the Merge and Scan Manager tests: the daemon stand-in and the applet
 * (AppletHost), logged on, and a manager opened the way a click on its button in the applet opens it.
 */
public abstract class JobHarness {
  public static final int MERGE = SharedApplet.MERGE, SCAN = SharedApplet.SCAN;

  protected AppletHost host;
  protected SharedApplet applet;

  @Before
  public void startApplet() throws Exception {
    host = new AppletHost();
    applet = host.load();
  }

  @After
  public void tearDown() {
    host.close();
  }

  /** Logs on and clicks the button of the manager (5 Merge, 6 Scan), as the applet's image map takes it. */
  protected void click(String user, int manager) {
    host.logOn(user, user, "localhost");
    // the manager's button on the applet's image (theRectangle[5] is at y 257, [6] at y 296)
    int y = (manager == MERGE ? 257 : 296) + 5;
    applet.mouseMoved(new MouseEvent(applet, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 5, y, 0, false));
    applet.mousePressed(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, y, 1, false));
  }

  /** Logs on as admin and opens the manager of this class. */
  protected <T extends Window> T open(int manager, Class<T> c) {
    click("admin", manager);
    T frame = AppletHost.window(c);
    host.loaded(manager);
    return frame;
  }

  public static void waitFor(BooleanSupplier condition) {
    AppletHost.waitFor(condition, 10000);
  }

  /** The text of the next message box shown, which is then closed. */
  public static String message() {
    MsgBox box = AppletHost.window(MsgBox.class);
    String text = find(box, WMLabel.class, 0).getText();
    box.dispose();
    return text;
  }

  /** The n-th component of this class inside c (depth first). */
  public static <T extends Component> T find(Container c, Class<T> type, int n) {
    int[] left = {n};
    return type.cast(search(c, type, left));
  }

  private static Component search(Container c, Class<?> type, int[] left) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k) && left[0]-- == 0)
        return k;
      if (k instanceof Container) {
        Component r = search((Container) k, type, left);
        if (r != null)
          return r;
      }
    }
    return null;
  }

  /** Presses the n-th button (1 = OK/Submit, ...) of a ButtonDialog. */
  public static void button(ActionListener dialog, int n) {
    dialog.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, String.valueOf(n)));
  }

  /** Checks a check box or radio button and tells its listeners. */
  public static void check(Checkbox cb, boolean state) {
    cb.setState(state);
    for (ItemListener l : cb.getItemListeners())
      l.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb,
                                       state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  /** Types into a text field and tells its listeners. */
  public static void type(TextField tf, String text) {
    tf.setText(text);
    for (TextListener l : tf.getTextListeners())
      l.textValueChanged(new TextEvent(tf, TextEvent.TEXT_VALUE_CHANGED));
  }

  /** Chooses a menu item, as a click on it does. */
  public static void choose(MenuItem mi) {
    for (ActionListener l : mi.getActionListeners())
      l.actionPerformed(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getLabel()));
  }

  /** The queue's jobs as the Job Queue Manager lists them (jobEntries, then enumLWJobs). */
  public static Vector<ASQLWJob> queued(ManagerData d) throws Exception {
    PASQLWJobCol jobs = new PASQLWJobCol();
    assertEquals(0, d.theQueue.enumLWJobs(jobs, d.theQueue.jobEntries()).intValue());
    return jobs.value;
  }

  /** A queued job's script, as the Job Queue Manager fetches it for Modify. */
  public static String jobBuffer(ManagerData d, int jobID) throws Exception {
    PByteString b = new PByteString();
    assertEquals(0, d.theQueue.getJobBuffer(new Integer(jobID), b).intValue());
    return b.value.data();
  }
}
