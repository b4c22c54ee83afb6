/*
 * Drives the Backup Manager's panels as a user would and checks the job ConstructScript builds
 * from their data. BackupHarness logs on and opens the frame before each test. The tests then
 * expand the source tree, with a background thread answering the login dialog, and set fields,
 * check boxes and dialogs. construct then asserts ConstructScript.getASQJob's return code: 0 when
 * the job is built, or a negative code such as -2, -9 or -19 when a rule refuses it. Several steps
 * wait for listeners to copy field text into the shared BackupData, because a job built before
 * that copy would carry the old values.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.WSViewPanel;

import java.awt.Checkbox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Backup Manager, against the daemon stand-in. */
public class BackupJobsTest extends BackupHarness {
  /**
   * getASQJob fills the holder and returns a status; asserting it here makes each caller state
   * whether it expects a job or a particular refusal.
   */
  PASQJob construct(int expected) {
    PASQJob job = new PASQJob();
    assertEquals(expected, ConstructScript.getASQJob(data, job));
    return job;
  }

  @Test
  public void browseAgentsAndPickASource() throws Exception {
    assertEquals(0, view().expandRow(row(StringSet.getString("UNIX.Agents"))));
    assertEquals(-1, row("standby")); // its agent is not running
    final int h = row("localhost");
    // Expanding the host blocks on the login dialog, so it runs on its own thread while logIn
    // answers from this one.
    Thread t = background(() -> view().expandRow(h));
    // A wrong password leaves the thread waiting on the dialog again, so the second logIn answers
    // the repeated prompt.
    logIn(t, "root", "wrong");
    // refused: the dialog asks again
    logIn(t, "root", "root");
    // The join has a timeout: if the thread is still blocked after 10 seconds, the test goes on
    // and fails on the row checks below.
    t.join(10000);
    int v = row(ROOT);
    // The browsed root must be the first row under the host.
    assertEquals(h + 1, v);
    assertEquals(0, view().expandRow(v));
    int dir = row("/standin");
    assertTrue(dir > v);
    // GraphicsHit on the folder's row is what picks it as a source here; the built job then has
    // one node, localhost, with one disk.
    view().GraphicsHit(dir);
    ASQBackupJob job = (ASQBackupJob) construct(0).job;
    ASQDiskNode node = (ASQDiskNode) job.getSourceNodeList().elementAt(0);
    assertEquals("localhost", node.getNodeName());
    assertEquals(1, node.diskEntries());
  }

  @Test
  public void noSourceIsRefused() {
    // With nothing picked, getASQJob refuses with -2.
    construct(-2);
  }

  @Test
  public void gotoATypedHostAndPath() throws Exception {
    expandHost();
    data.theSourcePanel.theHostNameTF.setText("localhost");
    data.theSourcePanel.thePathNameTF.setText(ROOT + "/standin");
    // run is called directly on this thread, so the tree has been expanded down to the typed path
    // and the folder row selected by the time it returns.
    data.theSourcePanel.run();
    int dir = row("/standin");
    assertTrue(dir > 0);
    assertEquals(dir, view().theTree.getSelectedRow());
  }

  @Test
  public void agentViewShowsAllAgents() {
    int ws = row(StringSet.getString("UNIX.Agents"));
    // Selecting the agents row shows its attribute page, a WSViewPanel, whose first check box is
    // the one checked below.
    view().selectRow(ws);
    WSViewPanel p = find(data.theSourcePanel.theSourceAttrPanel, WSViewPanel.class, 0);
    check(find(p, Checkbox.class, 0), true); // all agents
    assertEquals(0, view().expandRow(ws));
    // With that box on, the agent whose agent is not running is listed as well.
    assertTrue(row("standby") > ws);
  }

  @Test
  public void nodeOptionsGoIntoTheJob() throws Exception {
    int h = expandHost();
    // The host row is picked as a source and then selected, so the attribute panel shows that
    // host's card.
    view().GraphicsHit(h);
    view().selectRow(h);
    BrowserHostObject o = (BrowserHostObject) view().theTree.getRowValue(1, h, "rowUserObject");
    BrowserHostCardObject card = find(data.theSourcePanel.theSourceAttrPanel, BrowserHostCardObject.class, 0);
    card.showPage(NodeOptionPanel.name(), true);
    PriorityPanel p = card.theNodeOptionPanel.thePriorityPanel;
    p.thePriorityTF.setText("7");
    // The field's listener copies the text into the host object's option data; building before
    // that copy would write the old priority.
    waitFor(() -> "7".equals(o.theNodeOptionData.thePriorityData.thePriorityStr));
    ASQBackupJob job = (ASQBackupJob) construct(0).job;
    assertEquals(7, ((ASQDiskNode) job.getSourceNodeList().elementAt(0)).getPriority());
  }

  DestinationViewPanel destinations() {
    return data.theDestinationPanel.theDestinationViewPanel;
  }

  /** Opens the lazy Method/Schedule tab, as a click on it does. */
  void scheduleTab() {
    data.theBackupPanel.theTabPanel.showPage(StringSet.getString("Method/Schedule"), true);
    // data.theSchedulePanel is null until the tab has been built, so this waits for it before any
    // caller uses it.
    waitFor(() -> data.theSchedulePanel != null);
  }

  @Test
  public void destinationGroupAndMedia() throws Exception {
    DestinationViewPanel d = destinations();
    // Row 0 of the destination tree is the group already chosen, with media "*" as the name.
    String group = ((BrowserObject) d.theTree.getRowValue(1, 0, "rowUserObject")).getName();
    assertEquals(group, data.theDestinationData.theGroupName);
    assertEquals("*", data.theDestinationData.theMediaName);
    // a first-media rule that overwrites needs a media name, not "*"
    scheduleTab();
    find(data.theSchedulePanel, CustomPanel.class, 0).showPage(StringSet.getString("Media.Rules"), true);
    CustomMediaRulePanel rules = find(data.theSchedulePanel, CustomMediaRulePanel.class, 0);
    check(rules.theFirstMediaOption2CB, true);
    pickSource();
    // With the media still "*", the first-media rule makes getASQJob refuse with -9.
    construct(-9);
    // Expanding the group and selecting its first media row sets the destination media name from
    // that row.
    d.expandRow(0);
    d.selectRow(1);
    String media = ((BrowserObject) d.theTree.getRowValue(1, 1, "rowUserObject")).getName();
    assertEquals(media, data.theDestinationData.theMediaName);
    ASQBackupJob job = (ASQBackupJob) construct(0).job;
    cai.arcserve.backend.jobscript.ASQTape tape =
        (cai.arcserve.backend.jobscript.ASQTape) job.getDestination().getTapeList().elementAt(0);
    assertEquals(group, tape.getDeviceGroup());
    assertEquals(media, tape.getTapeName());
  }

  @Test
  public void customScheduleRepeatsAndSkipsDays() throws Exception {
    scheduleTab();
    CustomRepeatingIntervalPanel p = find(data.theSchedulePanel, CustomRepeatingIntervalPanel.class, 0);
    p.theHourTF.setText("12");
    // This waits for the field's listener to store the hour before the source is picked and the
    // job built.
    waitFor(() -> "12".equals(data.theCustomRepeatingIntervalData.theHour));
    pickSource();
    for (Checkbox day : new Checkbox[] {p.theSundayCB, p.theMondayCB, p.theTuesdayCB, p.theWednesdayCB,
                                        p.theThursdayCB, p.theFridayCB, p.theSaturdayCB})
      check(day, true);
    construct(-19); // every day excluded
    // Freeing one day is enough for the job to build.
    check(p.theSaturdayCB, false);
    construct(0);
  }

  /** Types a set name and Enter into a field that looks the pool up. */
  static void enter(java.awt.TextField tf, String text) {
    // The pool lookup is driven by the field's key listeners, so after setText they get a
    // synthetic VK_ENTER press by hand.
    tf.setText(text);
    java.awt.event.KeyEvent k = new java.awt.event.KeyEvent(tf, java.awt.event.KeyEvent.KEY_PRESSED,
        System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n');
    for (java.awt.event.KeyListener l : tf.getKeyListeners())
      l.keyPressed(k);
  }

  @Test
  public void rotationLooksUpItsPool() {
    scheduleTab();
    check(data.theSchedulePanel.theRotationCB, true);
    find(data.theSchedulePanel, RotationPanel.class, 0).showPage(StringSet.getString("Media.Rules"), true);
    RotationMediaPanel p = find(data.theSchedulePanel, RotationMediaPanel.class, 0);
    enter(p.theSetNameTF, "ROTA");
    // The lookup for ROTA fills in the retention period and base serial number from that pool.
    assertEquals("ROTA", data.theRotationData.theSetName);
    assertEquals(14, data.theRotationData.theRetentionPeriod);
    assertEquals("2000000", data.theRotationData.theBaseSerialNumber);
  }

  /** A rotation job with a new set, built twice (Save As, then Submit): the second build writes the pool. */
  @Test
  public void rotationWithANewSetWritesItsPoolEachTime() throws Exception {
    scheduleTab();
    check(data.theSchedulePanel.theRotationCB, true);
    find(data.theSchedulePanel, RotationPanel.class, 0).showPage(StringSet.getString("Media.Rules"), true);
    RotationMediaPanel p = find(data.theSchedulePanel, RotationMediaPanel.class, 0);
    enter(p.theSetNameTF, "NEWSET");
    pickSource();
    // The first build with the new set name; the retention period is then changed and the job
    // built again.
    construct(0);
    p.theRetentionPeriodTF.setText("21");
    waitFor(() -> data.theRotationData.theRetentionPeriod == 21);
    construct(0);
    // Looking NEWSET up again finds the pool written by the second build, with the changed
    // retention of 21.
    enter(p.theSetNameTF, "NEWSET");
    assertEquals(21, data.theRotationData.theRetentionPeriod);
  }

  /** Presses a button through its own listeners. */
  static void click(java.awt.Button b) {
    for (java.awt.event.ActionListener l : b.getActionListeners())
      l.actionPerformed(new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
  }

  /** Exceptions added, moved and deleted in the Exception View show on the calendar of this month. */
  @Test
  public void exceptionsShowOnTheCalendar() {
    scheduleTab();
    check(data.theSchedulePanel.theRotationCB, true);
    RotationPanel rp = find(data.theSchedulePanel, RotationPanel.class, 0);
    rp.showPage(StringSet.getString("Calendar.View"), true);
    rp.showPage(StringSet.getString("Exception.View"), true);
    CalendarPanel cal = find(data.theSchedulePanel, CalendarPanel.class, 0);
    ExceptionPanel ex = find(data.theSchedulePanel, ExceptionPanel.class, 0);
    java.util.Calendar c = java.util.Calendar.getInstance();
    // other is a second day of this month for the move: 1, or 2 when today is the 1st.
    int today = c.get(java.util.Calendar.DAY_OF_MONTH), other = today == 1 ? 2 : 1;
    c.set(java.util.Calendar.DAY_OF_MONTH, 1);
    // Day n of the month sits at index first + n; if the 1st is a Sunday (DAY_OF_WEEK 1), first is
    // -1 and day 1 is theDayCanvas[0]; if it is a Wednesday (4), first is 2 and day 1 is index 3.
    int first = c.get(java.util.Calendar.DAY_OF_WEEK) - 2;
    // Add then OK, with the date left as the dialog fills it, marks today as an exception day.
    click(ex.theAddButton);
    ExceptionDialog d = ex.theExceptionDialog;
    click(d.theOKButton);
    assertTrue(cal.theDayCanvas[first + today].isExceptionDay());
    // The only exception is row 0; selecting it is what Modify and Delete act on.
    ex.theGrid.selectRow(0, true);
    click(ex.theModifyButton);
    c.set(java.util.Calendar.DAY_OF_MONTH, other);
    d.theDateDS.setDate(c.getTime());
    click(d.theOKButton);
    assertTrue(!cal.theDayCanvas[first + today].isExceptionDay());
    assertTrue(cal.theDayCanvas[first + other].isExceptionDay());
    ex.theGrid.selectRow(0, true);
    click(ex.theDeleteButton);
    assertTrue(!cal.theDayCanvas[first + other].isExceptionDay());
  }

  /** A day turned from Append to Full takes a media name of its own, not one another Overwrite day has. */
  @Test
  public void aFullDayNeedsItsOwnMediaName() {
    scheduleTab();
    check(data.theSchedulePanel.theRotationCB, true);
    check(find(data.theSchedulePanel, CyclePanel.class, 0).theAppendModeCB, true);
    JobUnitDialog d = new JobUnitDialog(data.theTopFrame, StringSet.getString("Job.Unit"), false, data);
    d.setVisible(2); // Tuesday: Incremental, Append, named after Monday
    assertTrue(!d.theRotationMediaNameTF.isEnabled());
    // Choice.select fires no item events, so the listeners are called by hand as a user's choice
    // would call them.
    d.theIncrementalChoice.select("Full");
    for (java.awt.event.ItemListener l : d.theIncrementalChoice.getItemListeners())
      l.itemStateChanged(new java.awt.event.ItemEvent(d.theIncrementalChoice, java.awt.event.ItemEvent.ITEM_STATE_CHANGED,
                                                      "Full", java.awt.event.ItemEvent.SELECTED));
    assertTrue(d.theRotationMediaNameTF.isEnabled());
    // The newly enabled field starts with day 1's media name, the one this day shared.
    assertEquals(data.theRotationData.getMediaName(1), d.theRotationMediaNameTF.getText());
    // OK with that shared name is refused, so day 2 keeps its Incremental method.
    click(d.theOKButton);
    assertEquals("Incremental", data.theRotationData.getBackupMethod(2));
    d.theRotationMediaNameTF.setText("TUESDAY");
    // With a name of its own, OK stores Full and TUESDAY for day 2.
    click(d.theOKButton);
    assertEquals("Full", data.theRotationData.getBackupMethod(2));
    assertEquals("TUESDAY", data.theRotationData.getMediaName(2));
  }

  @Test
  public void autoPilotLooksUpItsThreePools() {
    scheduleTab();
    check(data.theSchedulePanel.theAutoPilotCB, true);
    find(data.theSchedulePanel, RotationPanel.class, 0).showPage(StringSet.getString("Media.Rules"), true);
    AutoPilotMediaPanel p = find(data.theSchedulePanel, AutoPilotMediaPanel.class, 0);
    // From the set name the panel derives one pool name per slot, SALES_DLY in slot 0, and looks
    // each up.
    enter(p.theSetNameTF, "SALES");
    RotationData r = data.theRotationData;
    assertEquals("SALES_DLY", r.theAPPoolName[0]);
    assertTrue(r.isAPMediaPoolExisted[0] && r.isAPMediaPoolExisted[1]);
    assertTrue(!r.isAPMediaPoolExisted[2]);
    assertEquals("3000000", r.theAPBaseSerialNumber[0]);
  }

  @Test
  public void jobOptionsGoIntoTheJob() throws Exception {
    HeaderPanel h = data.theBackupPanel.theHeaderPanel;
    // ActionEventHandler is an inner class of HeaderPanel, so h.new binds it to this header; the
    // event's source selects the Option button's action.
    h.new ActionEventHandler().actionPerformed(new java.awt.event.ActionEvent(h.theOptionButton, 0, ""));
    OptionDialog d = h.theOptionDialog;
    d.theTabPanel.showPage(cai.arcserve.jobmanager.VerificationPanel.name(), true);
    for (int i = 0; ; i++) {
      Checkbox cb = find(d, Checkbox.class, i);
      if (cb.getLabel().equals("Compare Media to Disk")) {
        check(cb, true);
        break;
      }
    }
    // Button 1 is OK, as in the submit dialog, so the checked box is kept in the job options.
    press(d, 1);
    pickSource();
    assertTrue(((ASQBackupJob) construct(0).job).isOption(131072));
  }

  @Test
  public void filtersGoIntoTheJob() throws Exception {
    HeaderPanel h = data.theBackupPanel.theHeaderPanel;
    h.new ActionEventHandler().actionPerformed(new java.awt.event.ActionEvent(h.theFilterButton, 0, ""));
    FilterDialog d = h.theFilterDialog;
    find(d, java.awt.TextField.class, 0).setText("*.tmp");
    java.awt.Button add = null;
    // add starts null, so the loop fetches the dialog's buttons in order until one is labelled
    // Add.
    for (int i = 0; add == null || !add.getLabel().equals("Add"); i++)
      add = find(d, java.awt.Button.class, i);
    for (java.awt.event.ActionListener l : add.getActionListeners())
      l.actionPerformed(new java.awt.event.ActionEvent(add, 0, ""));
    press(d, 1);
    assertEquals(1, data.theFilterData.size());
    pickSource();
    assertEquals(1, ((ASQBackupJob) construct(0).job).getFilterList().size());
  }

  @Test
  public void submitPutsTheJobInTheQueue() throws Exception {
    // Without a source, submit only shows the no-source message.
    submit(null);
    assertEquals(StringSet.getString("No.Source.has.been.selected."), message());
    pickSource();
    submit("nightly");
    assertEquals(StringSet.getString("Job.has.been.submitted.successfully."), message());
    cai.arcserve.backend.queue.PASQLWJobCol jobs = new cai.arcserve.backend.queue.PASQLWJobCol();
    // enumLWJobs returns 0 on success; the new job is the last one listed, and its comments are
    // the description.
    assertEquals(0, data.theQueue.enumLWJobs(jobs, 0).intValue());
    assertEquals("nightly", ((cai.arcserve.backend.queue.ASQLWJob) jobs.value.lastElement())._comments);
  }

  @Test
  public void aJobLoadsIntoTheScreens() throws Exception {
    pickSource();
    destinations().expandRow(0);
    destinations().selectRow(1);
    String media = data.theDestinationData.theMediaName;
    // The script is built with the key that gives a clear-text body.
    String script = new cai.arcserve.backend.jobscript.ASQScript(construct(0).job).getJobBuffer("hardToGuess");
    // as the Open dialog opens a script
    BackupManagerTopFrame f = new BackupManagerTopFrame();
    f.setScriptName("loaded", script);
    f.setSharedApplet(applet);
    f.pack();
    f.setVisible(true);
    frame = f;
    data = f.theBackupData;
    f.loadScript();
    // the folder picked in the script comes back checked (2 = full)
    waitFor(() -> row("/standin") > 0 && view().theTree.getImageType(row("/standin")) == 2);
    // The media name chosen before the script was built must come back in the destination's media
    // field.
    waitFor(() -> media.equals(data.theDestinationPanel.theMediaNameTF.getText()));
  }
}
