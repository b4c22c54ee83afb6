package cai.arcserve.scan;

import PridaRix.vcomp.panel.CheckboxPanel;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.jobmanager.MediaRulePanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.merge.JobHarness;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Scan Manager, opened from the applet, against the daemon stand-in. */
public class ScanManagerTest extends JobHarness {
  ScanManagerTopFrame frame;
  ScanData data;

  void openScan() {
    frame = open(SCAN, ScanManagerTopFrame.class);
    data = frame.theScanData;
  }

  SourceViewPanel view() {
    return data.theSourcePanel.theSourceViewPanel;
  }

  int row(String name) {
    int rows = ((Integer) view().theTree.getValue("rows")).intValue();
    for (int i = 0; i < rows; i++)
      if (((BrowserObject) view().theTree.getRowValue(1, i, "rowUserObject")).getName().equals(name))
        return i;
    return -1;
  }

  /** Picks medium MONDAY of the device group PGRP0, all sessions from the current medium. */
  void pickSource() {
    view().expandRow(row("PGRP0"));
    view().selectRow(null, row("MONDAY"));
    check(data.theSourcePanel.theAllCB, true);
    check(data.theSourcePanel.theCurrentMediaCB, true);
  }

  int rows() {
    return ((Integer) view().theTree.getValue("rows")).intValue();
  }

  /** Picks a host in the toolbar's chooser and tells its listeners, as a user's pick does. */
  static void pickHost(ScanData d, String name) {
    java.awt.Choice c = d.theScanPanel.theHeaderPanel.theServerNameChoice;
    c.select(name);
    for (ItemListener l : c.getItemListeners())
      l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, name, ItemEvent.SELECTED));
  }

  ASQScanJob construct() {
    PASQJob p = new PASQJob();
    assertEquals(0, ConstructScript.getASQJob(data, p));
    return (ASQScanJob) p.job;
  }

  /** Submit on the toolbar, then (on hold or not) Submit in the dialog. */
  static void submit(ScanData d, boolean hold) {
    HeaderPanel h = d.theScanPanel.theHeaderPanel;
    h.actionPerformed(new ActionEvent(h.theSubmitButton, ActionEvent.ACTION_PERFORMED, ""));
    check(h.theSubmitDialog.theJobStatusCB, hold);
    button(h.theSubmitDialog, 1);
  }

  /** Opens a queued job as the Job Queue Manager's Modify does. */
  ScanManagerTopFrame modify(int id) throws Exception {
    ScanManagerTopFrame m = new ScanManagerTopFrame("Modify", applet, id, jobBuffer(data, id));
    m.pack();
    applet.addManagerFrame(m);
    m.setVisible(true);
    m.loadScript();
    return m;
  }

  /** The session filter of the job as the queue holds it. */
  String scanFilter(int id) throws Exception {
    PASQJob p = new PASQJob();
    String b = jobBuffer(data, id);
    new ASQScript(b.toCharArray(), b.length()).createASQJob(p);
    return ((ASQScanJob) p.job).getScanFilter();
  }

  @Test
  public void pickTheSourceFromTheMediaServersGroupsAndMedia() {
    openScan();
    pickSource();
    assertEquals("PGRP0", data.theSourcePanel.theGroupNameTF.getText());
    ASQScanJob job = construct();
    assertEquals("", job.getScanFilter());
    assertEquals(1, job.getScanType());
    ASQTape tape = (ASQTape) job.getSource().getTapeList().elementAt(0);
    assertEquals("MONDAY", tape.getTapeName());
    assertEquals(6699, tape.getTapeID());
  }

  @Test
  public void optionsGoIntoTheJob() {
    openScan();
    pickSource();
    HeaderPanel h = data.theScanPanel.theHeaderPanel;
    h.actionPerformed(new ActionEvent(h.theOptionButton, ActionEvent.ACTION_PERFORMED, ""));
    OptionDialog d = h.theOptionDialog;
    d.theTabPanel.showPage(MediaRulePanel.name(), true);
    check(find(d.theMediaRulePanel, CheckboxPanel.class, 0).getCheckbox(), false); // no timeout for the first medium
    button(d, 1);
    assertEquals(0, construct().getNewTapeTimeout());
  }

  @Test
  public void submitAScanJob() throws Exception {
    openScan();
    pickSource();
    submit(data, false);
    assertEquals(StringSet.getString("Job.has.been.submitted.successfully."), message());
    ASQLWJob j = queued(data).lastElement();
    assertEquals(14, j._jobType.intValue());
    assertTrue(jobBuffer(data, j._jobID.intValue()).contains("MONDAY"));
  }

  @Test
  public void modifyAQueuedScanJob() throws Exception {
    openScan();
    pickSource();
    submit(data, true); // a job that has started can no longer be modified
    message();
    int n = queued(data).size();
    int id = queued(data).lastElement()._jobID.intValue();
    // as the Job Queue Manager's Modify opens it
    final ScanManagerTopFrame m = modify(id);
    waitFor(() -> "MONDAY".equals(m.theScanData.theSourcePanel.theMediaNameTF.getText()) && m.theOpenMI.isEnabled());
    ScanData md = m.theScanData;
    assertTrue(md.theSourcePanel.theCurrentMediaCB.getState());
    check(md.theSourcePanel.theRangeCB, true);
    type(md.theSourcePanel.theSessionTF, "2-4");
    submit(md, true);
    waitFor(() -> m.isDestroyed());
    assertEquals(n, queued(data).size()); // replaced, not added
    assertEquals("2-4", scanFilter(id));
  }

  /** A script load finds its medium in a tree whose groups are already expanded. */
  @Test
  public void loadAScriptIntoExpandedGroups() {
    openScan();
    view().expandRow(row("PGRP0"));
    view().expandRow(row("LGRP0"));
    view().selectRow(null, row("TUESDAY"));
    int n = rows();
    assertEquals(0, view().loadScript());
    assertEquals(n, rows());
    assertEquals("TUESDAY", data.theSourcePanel.theMediaNameTF.getText());
  }

  /** Modify of a job queued on the host that is not the default one goes back to that host's queue. */
  @Test
  public void modifyAJobQueuedOnAnotherHost() throws Exception {
    openScan();
    pickHost(data, "127.0.0.1"); // the default host is localhost
    pickSource();
    submit(data, true);
    message();
    int id = queued(data).lastElement()._jobID.intValue();
    final ScanManagerTopFrame m = modify(id);
    // the load ends by selecting the medium's row (the host switch enables the menus earlier)
    final SourceViewPanel v = m.theScanData.theSourcePanel.theSourceViewPanel;
    waitFor(() -> v.getCurrentObject() != null && "MONDAY".equals(v.getCurrentObject().getName()));
    check(m.theScanData.theSourcePanel.theRangeCB, true);
    type(m.theScanData.theSourcePanel.theSessionTF, "2-4");
    submit(m.theScanData, true);
    waitFor(() -> m.isDestroyed());
    assertEquals("2-4", scanFilter(id));
  }

  /** With the daemon gone the comm monitor clears the client; the tree then stays as it is. */
  @Test
  public void expandAGroupWhileTheDaemonIsDown() {
    openScan();
    int r = row("PGRP0");
    host.daemon.stop();
    waitFor(() -> data.theClientComm == null);
    int n = rows();
    view().expandRow(r);
    assertEquals(n, rows());
  }
}
