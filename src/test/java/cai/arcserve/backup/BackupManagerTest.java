/*
 * Drives the Backup Manager window that BackupHarness opens. The tests work its menus, the
 * header's server Choice and its dialogs, then check the shared BackupData (data), the window's
 * menu items and the queue the daemon keeps. The helpers server, saveAs and opened act as a user
 * would: they select or type, then fire the same listener or button the UI would. Tests that open
 * a second manager point frame and data at it, then restore both before checking the first
 * session, because the harness helpers act on those two fields.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.jobmanager.ConfirmPasswordDialog;
import cai.arcserve.jobmanager.OpenScriptDialog;
import cai.arcserve.jobmanager.SaveAsScriptDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.AppletHost;
import cai.lang.PByteString;

import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import fennelix.mct.MlGrid;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The job managers, through the Backup Manager, against the daemon stand-in. */
public class BackupManagerTest extends BackupHarness {

  @Test
  public void openConnectsToEveryService() {
    // After open, no message is pending and all three service flags must be up before the queue,
    // database, device and host-list handles are checked.
    assertEquals("", data.theMessage);
    assertTrue(data.isQSUp && data.isDSUp && data.isMSUp);
    assertNotNull(data.theQueue);
    assertNotNull(data.theDatabase);
    assertNotNull(data.theDeviceJob);
    assertNotNull(data.theUAHostList);
    assertTrue(data.theStopQSMI.isEnabled());
    // While the queue service is up only Stop is offered, so the two menu items mirror isQSUp.
    assertFalse(data.theStartQSMI.isEnabled());
    // Seven tree rows is the count these tests expect after a full connect; the server-change test
    // checks the same number.
    assertEquals(7, ((Integer) view().theTree.getValue("rows")).intValue());
  }

  /** Picks the server in the header's Choice. */
  void server(String name) {
    HeaderPanel h = data.theBackupPanel.theHeaderPanel;
    // Choice.select fires no ItemEvent, so each listener is called by hand with a SELECTED event
    // that carries the name, as a user's pick would deliver it.
    h.theServerNameChoice.select(name);
    for (ItemListener l : h.theServerNameChoice.getItemListeners())
      l.itemStateChanged(new ItemEvent(h.theServerNameChoice, ItemEvent.ITEM_STATE_CHANGED, name, ItemEvent.SELECTED));
  }

  @Test
  public void changingTheServerReconnects() {
    // Switching to the loopback address must reconnect fully: new current host, all three services
    // up and the same seven rows as at open.
    server("127.0.0.1");
    assertEquals("127.0.0.1", data.theCurrentHost);
    assertTrue(data.isQSUp && data.isDSUp && data.isMSUp);
    assertEquals(7, ((Integer) view().theTree.getValue("rows")).intValue());
  }

  @Test
  public void servicesStopAndStartFromTheMenuAndTheMenusFollow() {
    // Stop and start finish later, so waitFor polls until the flag and both menu items have
    // flipped; Start is chosen only once Stop has taken effect.
    choose(data.theStopQSMI);
    waitFor(() -> !data.isQSUp && data.theStartQSMI.isEnabled() && !data.theStopQSMI.isEnabled());
    choose(data.theStartQSMI);
    waitFor(() -> data.isQSUp && data.theStopQSMI.isEnabled() && !data.theStartQSMI.isEnabled());
  }

  /** Save As under a new name; the stand-in's queue keeps it. */
  void saveAs(String name) {
    choose(frame.theSaveAsMI);
    SaveAsScriptDialog d = window(SaveAsScriptDialog.class);
    find(d, TextField.class, 0).setText(name);
    // The name goes into the dialog's first text field, then button 1 is pressed.
    press(d, 1);
  }

  @Test
  public void saveAsNeedsASourceThenSaves() throws Exception {
    // With no source picked, Save As answers with the no-source message and saves nothing; after
    // pickSource the second save succeeds and sets theScriptName.
    saveAs("nosource");
    assertEquals(StringSet.getString("No.Source.has.been.selected."), message());
    pickSource();
    saveAs("daily");
    assertTrue(message().indexOf("daily") >= 0);
    assertEquals("daily", data.theScriptName);
  }

  /** Save As after a server change: the dialog lists and saves on the new queue session. */
  @Test
  public void saveAsAfterChangingTheServer() throws Exception {
    choose(frame.theSaveAsMI);
    // Button 2 closes this first Save As dialog unused, so the next Save As runs only after the
    // server change and has to use the new queue session.
    press(window(SaveAsScriptDialog.class), 2);
    server("127.0.0.1");
    pickSource();
    saveAs("after");
    assertTrue(message().indexOf("after") >= 0);
  }

  @Test
  public void openASavedScript() throws Exception {
    pickSource();
    saveAs("weekly");
    // Consumes the save notice so that the Open dialog is the next window found.
    message();
    choose(frame.theOpenMI);
    OpenScriptDialog d = window(OpenScriptDialog.class);
    MlGrid g = find(d, MlGrid.class, 0);
    // Row 0 is the one saved script here; OK opens it in a second Backup Manager, which opened()
    // finds.
    g.selectRow(0, true);
    press(d, 1);
    waitFor(() -> opened() != null);
    final BackupData loaded = opened().theBackupData;
    assertEquals("weekly", loaded.theScriptName);
    assertEquals("localhost", loaded.theJob.getHost());
  }

  /** OK waits for a script to be picked, also when the list is loaded again. */
  @Test
  public void openWaitsForAPick() throws Exception {
    pickSource();
    saveAs("picked");
    message();
    for (int i = 0; i < 2; i++) {
      choose(frame.theOpenMI);
      OpenScriptDialog d = window(OpenScriptDialog.class);
      java.awt.Button ok = find(d, java.awt.Button.class, 0);
      assertFalse(ok.isEnabled());
      find(d, MlGrid.class, 0).selectRow(0, true);
      assertTrue(ok.isEnabled());
      press(d, 2);
    }
  }

  /** The other showing Backup Manager. */
  BackupManagerTopFrame opened() {
    // Window.getWindows also returns hidden windows, so only a showing manager other than the
    // harness's own counts; null until one appears.
    for (Window w : Window.getWindows())
      if (w instanceof BackupManagerTopFrame && w != frame && w.isShowing())
        return (BackupManagerTopFrame) w;
    return null;
  }

  @Test
  public void modifyAQueuedJob() throws Exception {
    pickSource();
    submit("to modify", true);
    message();
    PASQLWJobCol jobs = new PASQLWJobCol();
    data.theQueue.enumLWJobs(jobs, 0);
    // The last job of the queue listing is taken as the one just submitted.
    ASQLWJob job = (ASQLWJob) jobs.value.lastElement();
    PByteString buffer = new PByteString();
    // 0 is the success code here; buffer is filled with the job's script, which the new frame
    // below is built from.
    assertEquals(0, data.theQueue.getJobBuffer(job._jobID, buffer).intValue());
    // as the Job Queue Manager's Modify does
    BackupManagerTopFrame m = new BackupManagerTopFrame("modify", applet, job._jobID.intValue(), buffer.value.data());
    m.pack();
    applet.addManagerFrame(m);
    m.setVisible(true);
    m.loadScript();
    // The harness helpers act on frame and data, so both point at the modify frame for the
    // resubmit and are restored afterwards.
    BackupManagerTopFrame keep = frame;
    frame = m;
    data = m.theBackupData;
    assertTrue(data.isModifyJob);
    assertEquals("to modify", data.theSubmitData.theJobDescription);
    waitFor(() -> row("/standin") > 0);
    submit("modified");
    // Submitting the modified job destroys its frame; only then is the queue's buffer read again
    // for the new description.
    waitFor(() -> m.isDestroyed());
    frame = keep;
    data = keep.theBackupData;
    assertEquals(0, data.theQueue.getJobBuffer(job._jobID, buffer).intValue());
    assertTrue(buffer.value.data().indexOf("modified") >= 0);
  }

  /** The password prompt's OK hands back the typed password, its Cancel a cancel. */
  @Test
  public void confirmPasswordAnswersOkAndCancel() {
    ConfirmPasswordDialog d = new ConfirmPasswordDialog(frame, "password", false, data);
    d.setVisible(true);
    find(d, TextField.class, 0).setText("secret");
    // The return code is preset to -1, so reading 0 after OK shows that the dialog set it.
    data.setReturnCode(-1);
    press(d, 1);
    assertEquals(0, data.getReturnCode());
    // The typed password comes back as element 0 of the clipboard vector.
    assertEquals("secret", data.getClipboard().elementAt(0));
    d.setVisible(true);
    // Shown again, button 2 is Cancel, which sets return code 1 and hides the dialog.
    press(d, 2);
    assertEquals(1, data.getReturnCode());
    assertFalse(d.isShowing());
  }

  @Test
  public void aboutAndClose() {
    choose(frame.theManagerMI);
    choose(frame.theAboutMI);
    window(AboutDialog.class).dispose();
    // Close must drop at least one daemon connection, which can happen after the window is gone,
    // hence the wait of up to 5000 ms.
    int before = host.daemon.connections();
    choose(frame.theCloseMI);
    assertTrue(frame.isDestroyed());
    assertFalse(frame.isShowing());
    AppletHost.waitFor(() -> host.daemon.connections() < before, 5000);
  }
}
