package cai.arcserve.merge;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.jobmanager.DatabasePanel;
import cai.arcserve.jobmanager.LogPanel;
import cai.arcserve.jobmanager.SaveAsScriptDialog;
import cai.arcserve.jobmanager.OpenScriptDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.AppletHost;

import fennelix.mct.MlGrid;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Merge Manager, opened from the applet, against the daemon stand-in. */
public class MergeManagerTest extends JobHarness {
  MergeManagerTopFrame frame;
  MergeData data;

  void openMerge() {
    frame = open(MERGE, MergeManagerTopFrame.class);
    data = frame.theMergeData;
  }

  SourceViewPanel view() {
    return data.theSourcePanel.theSourceViewPanel;
  }

  /** The row of the group/media tree showing this name, or -1. */
  int row(String name) {
    int rows = ((Integer) view().theTree.getValue("rows")).intValue();
    for (int i = 0; i < rows; i++)
      if (((BrowserObject) view().theTree.getRowValue(1, i, "rowUserObject")).getName().equals(name))
        return i;
    return -1;
  }

  /** Picks medium TUESDAY of the library group LGRP0, sessions 1-3. */
  void pickSource() {
    view().expandRow(row("LGRP0"));
    view().selectRow(null, row("TUESDAY"));
    type(data.theSourcePanel.theSessionTF, "1-3");
  }

  int construct(PASQJob job) {
    return ConstructScript.getASQJob(data, job);
  }

  /** Submit on the toolbar, then (on hold or not) Submit in the dialog. */
  static void submit(MergeData d, boolean hold) {
    HeaderPanel h = d.theMergePanel.theHeaderPanel;
    h.actionPerformed(new ActionEvent(h.theSubmitButton, ActionEvent.ACTION_PERFORMED, ""));
    check(h.theSubmitDialog.theJobStatusCB, hold);
    button(h.theSubmitDialog, 1);
  }

  /** Opens a queued job as the Job Queue Manager's Modify does. */
  MergeManagerTopFrame modify(int id) throws Exception {
    MergeManagerTopFrame m = new MergeManagerTopFrame("Modify", applet, id, jobBuffer(data, id));
    m.pack();
    applet.addManagerFrame(m);
    m.setVisible(true);
    m.loadScript();
    return m;
  }

  /** The session filter of the job as the queue holds it. */
  String mergeFilter(int id) throws Exception {
    PASQJob p = new PASQJob();
    String b = jobBuffer(data, id);
    new ASQScript(b.toCharArray(), b.length()).createASQJob(p);
    return ((ASQMergeJob) p.job).getMergeFilter();
  }

  @Test
  public void pickTheSourceFromTheMediaServersGroupsAndMedia() {
    openMerge();
    assertEquals(0, row("PGRP0"));
    assertEquals(3, row("LGRP1"));
    pickSource();
    assertEquals("LGRP0", data.theSourcePanel.theGroupNameTF.getText());
    assertEquals("TUESDAY", data.theSourcePanel.theMediaNameTF.getText());
    PASQJob p = new PASQJob();
    assertEquals(0, construct(p));
    ASQMergeJob job = (ASQMergeJob) p.job;
    assertEquals("1-3", job.getMergeFilter());
    ASQTape tape = (ASQTape) job.getSource().getTapeList().elementAt(0);
    assertEquals("LGRP0", tape.getDeviceGroup());
    assertEquals("TUESDAY", tape.getTapeName());
    assertEquals(6700, tape.getTapeID());
  }

  @Test
  public void theSourceChecksRefuseAMissingGroupOrMedia() {
    openMerge();
    view().selectRow(null, row("LGRP0")); // a library group needs a named medium
    assertEquals(-13, construct(new PASQJob()));
    view().selectRow(null, row("PGRP0"));
    type(data.theSourcePanel.theMediaNameTF, "");
    assertEquals(ASMSConst.MEDIA_NAME_IS_EMPTY, construct(new PASQJob()));
    // a script naming a group or medium the media server does not have
    data.theSourceData.theGroupName = "NOGRP";
    assertEquals(-70, view().loadScript());
    assertTrue(data.theMessage.endsWith("Missing group \"NOGRP\"."));
    data.theSourceData.theGroupName = "PGRP0";
    data.theSourceData.theMediaName = "NO SUCH TAPE";
    assertEquals(-71, view().loadScript());
  }

  @Test
  public void optionsGoIntoTheJob() {
    openMerge();
    pickSource();
    HeaderPanel h = data.theMergePanel.theHeaderPanel;
    h.actionPerformed(new ActionEvent(h.theOptionButton, ActionEvent.ACTION_PERFORMED, ""));
    OptionDialog d = h.theOptionDialog;
    d.theTabPanel.showPage(DatabasePanel.name(), true);
    check(find(d.theDatabasePanel, Checkbox.class, 1), true); // job and session information only
    button(d, 1);
    PASQJob p = new PASQJob();
    assertEquals(0, construct(p));
    assertTrue(p.job.isOption(1));
  }

  @Test
  public void eMailOutputToAnAddressWithoutAHostPart() {
    openMerge();
    pickSource();
    HeaderPanel h = data.theMergePanel.theHeaderPanel;
    h.actionPerformed(new ActionEvent(h.theOptionButton, ActionEvent.ACTION_PERFORMED, ""));
    OptionDialog d = h.theOptionDialog;
    d.theTabPanel.showPage(LogPanel.name(), true);
    check(find(d.theLogPanel, Checkbox.class, 5), true); // Internet e-mail
    type(find(d.theLogPanel, TextField.class, 2), "ops@");
    button(d, 1);
    PASQJob p = new PASQJob();
    assertEquals(0, construct(p));
    assertEquals("ops", p.job.getEMailInfo().getUserName());
  }

  /** A script load finds its medium in a tree whose groups are already expanded. */
  @Test
  public void loadAScriptIntoExpandedGroups() {
    openMerge();
    view().expandRow(row("PGRP0"));
    pickSource(); // expands LGRP0 and selects TUESDAY
    int rows = ((Integer) view().theTree.getValue("rows")).intValue();
    assertEquals(0, view().loadScript());
    assertEquals(rows, ((Integer) view().theTree.getValue("rows")).intValue());
    assertEquals("TUESDAY", data.theSourcePanel.theMediaNameTF.getText());
  }

  @Test
  public void submitAMergeJob() throws Exception {
    openMerge();
    pickSource();
    submit(data, false);
    assertEquals(StringSet.getString("Job.has.been.submitted.successfully."), message());
    ASQLWJob j = queued(data).lastElement();
    assertEquals(8, j._jobType.intValue());
    assertTrue(jobBuffer(data, j._jobID.intValue()).contains("TUESDAY"));
  }

  /** Waits until frame m has loaded its script (its menus come back when loading ends). */
  static void loaded(final MergeManagerTopFrame m) {
    waitFor(() -> m.theMergeData != null && m.theMergeData.theSourcePanel != null
                  && "TUESDAY".equals(m.theMergeData.theSourcePanel.theMediaNameTF.getText())
                  && m.theOpenMI.isEnabled());
  }

  @Test
  public void saveAndOpenAScript() {
    openMerge();
    pickSource();
    choose(frame.theSaveAsMI);
    SaveAsScriptDialog s = AppletHost.window(SaveAsScriptDialog.class);
    type(find(s, TextField.class, 0), "MERGE-TUE");
    button(s, 1);
    assertTrue(message().contains("MERGE-TUE"));
    choose(frame.theOpenMI);
    OpenScriptDialog o = AppletHost.window(OpenScriptDialog.class);
    MlGrid g = find(o, MlGrid.class, 0); // the user's scripts, listed by the script browser
    int r = 0;
    while (!"MERGE-TUE".equals(g.getCellValue(r, 1, "cellString")))
      r++;
    g.selectRow(r, false);
    button(o, 1);
    waitFor(() -> opened() != null);
    MergeManagerTopFrame m = opened();
    loaded(m);
    assertEquals("MERGE-TUE", m.theMergeData.theScriptName);
    assertEquals("1-3", m.theMergeData.theSourcePanel.theSessionTF.getText());
  }

  /** The second Merge Manager frame showing, if any. */
  MergeManagerTopFrame opened() {
    for (Window w : Window.getWindows())
      if (w instanceof MergeManagerTopFrame && w != frame && w.isShowing())
        return (MergeManagerTopFrame) w;
    return null;
  }

  @Test
  public void modifyAQueuedMergeJob() throws Exception {
    openMerge();
    pickSource();
    submit(data, true); // a job that has started can no longer be modified
    message();
    int n = queued(data).size();
    int id = queued(data).lastElement()._jobID.intValue();
    // as the Job Queue Manager's Modify opens it
    final MergeManagerTopFrame m = modify(id);
    loaded(m);
    MergeData md = m.theMergeData;
    assertEquals("1-3", md.theSourcePanel.theSessionTF.getText());
    type(md.theSourcePanel.theSessionTF, "2");
    submit(md, true);
    waitFor(() -> m.isDestroyed());
    assertEquals(n, queued(data).size()); // replaced, not added
    assertEquals("2", mergeFilter(id));
  }

  /** Modify of a job queued on the host that is not the default one goes back to that host's queue. */
  @Test
  public void modifyAJobQueuedOnAnotherHost() throws Exception {
    openMerge();
    Choice c = data.theMergePanel.theHeaderPanel.theServerNameChoice;
    c.select("127.0.0.1"); // the default host is localhost; picked as a user picks it
    for (ItemListener l : c.getItemListeners())
      l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, "127.0.0.1", ItemEvent.SELECTED));
    pickSource();
    submit(data, true);
    message();
    int id = queued(data).lastElement()._jobID.intValue();
    final MergeManagerTopFrame m = modify(id);
    // the load ends by selecting the medium's row (the host switch enables the menus earlier)
    final SourceViewPanel v = m.theMergeData.theSourcePanel.theSourceViewPanel;
    waitFor(() -> v.getCurrentObject() != null && "TUESDAY".equals(v.getCurrentObject().getName()));
    type(m.theMergeData.theSourcePanel.theSessionTF, "2");
    submit(m.theMergeData, true);
    waitFor(() -> m.isDestroyed());
    assertEquals("2", mergeFilter(id));
  }

  @Test
  public void regularUsersAreRefused() {
    click("guest", MERGE);
    assertTrue(message().startsWith("Only"));
    for (Window w : Window.getWindows())
      assertFalse(w instanceof MergeManagerTopFrame && w.isShowing());
  }
}
