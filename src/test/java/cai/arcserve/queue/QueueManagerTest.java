/*
 * Drives the Job Queue Manager through the applet as a user would, against the daemon that
 * AppletHost provides. Each test calls open, which records every showDocument URL in shown, sets
 * the queue edition, writes a temporary help index, logs on and clicks the applet to bring up
 * QmTopFrame. It then waits until the Add button is enabled and, for users other than operator,
 * the summary text is filled. The helpers read the job grid under the view's monitor, select rows
 * and fire ActionEvents straight at header panels and dialogs. tearDown closes the host after
 * every test that got as far as creating one.
 */
package cai.arcserve.queue;

import cai.arcserve.backup.BackupManagerTopFrame;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.login.AppletHost;
import cai.arcserve.login.SharedApplet;
import cai.arcserve.merge.MergeManagerTopFrame;
import cai.arcserve.scan.ScanManagerTopFrame;

import standin.daemon.QueueRequests;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import com.objectspace.jgl.Pair;

import fennelix.mct.MlGrid;

import org.junit.After;
import org.junit.Test;

import static cai.arcserve.merge.JobHarness.button;
import static cai.arcserve.merge.JobHarness.check;
import static cai.arcserve.merge.JobHarness.choose;
import static cai.arcserve.merge.JobHarness.find;
import static cai.arcserve.merge.JobHarness.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Job Queue Manager, opened from the applet against the daemon stand-in. */
public class QueueManagerTest {
  /**
   * Created anew by open; tearDown closes it only when it is set, so a test that fails before open
   * has nothing to close.
   */
  AppletHost host;
  SharedApplet applet;
  QmTopFrame frame;
  QmPanel panel;
  QmJobView view;
  /**
   * Filled by the host's showDocument override; the help test expects exactly one URL in it after
   * choosing the documentation item.
   */
  final Vector<URL> shown = new Vector<URL>();

  @After
  public void tearDown() {
    if (host != null)
      host.close();
  }

  /** Logs on and clicks the Job Queue Manager's button in the applet; waits for the job list. */
  void open(String user) throws Exception {
    // Edition 1 is the one opensListsTheHostsJobsInBatchesAndSorts treats as not OEM; the OEM test
    // calls the two-argument form with QmPanel.OEM_EDITION.
    open(user, 1);
  }

  void open(String user, int edition) throws Exception {
    // The anonymous host keeps each requested URL in shown rather than passing it on.
    host = new AppletHost() {
      public void showDocument(URL url, String target) {
        shown.addElement(url);
      }
    };
    ((QueueRequests) host.daemon.area("QueueRequests")).edition = edition;
    // The index holds one line: the frame's class, 0 and the page, so the help item later asks for
    // a URL ending in queue.html.
    File index = File.createTempFile("queue", ".idx");
    index.deleteOnExit();
    FileWriter w = new FileWriter(index);
    w.write("cai.arcserve.queue.QmTopFrame,0,queue.html\n");
    w.close();
    // The applet parameter takes the index as a file URI string.
    host.params.put("queue help index", index.toURI().toString());
    applet = host.load();
    // The user name doubles as the password, and the host is always localhost.
    host.logOn(user, user, "localhost");
    // A move and then a press at applet point (5, 145) are the click that open's comment
    // describes; QmTopFrame is looked up only after the press.
    applet.mouseMoved(new MouseEvent(applet, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 5, 145, 0, false));
    applet.mousePressed(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 145, 1, false));
    frame = AppletHost.window(QmTopFrame.class);
    panel = frame.childPanel;
    view = panel.qmJobView;
    // An enabled Add button is taken as the sign that the job list has loaded.
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return panel.qmHeaderPanel.btnAdd.isButtonEnabled();
      }
    });
    // the startup ends with the summary of the top job, unless the user may not see it
    final boolean seen = !user.equals("operator");
    // When seen is false the condition is true at once, so the operator's open does not wait for a
    // summary that never comes.
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return !seen || panel.jobStatusPanel.pnlJobView.ta.getText().length() > 0;
      }
    });
  }

  /**
   * Every wait in these tests shares the 10000 ms limit passed to AppletHost.waitFor.
   */
  static void waitFor(BooleanSupplier c) {
    AppletHost.waitFor(c, 10000);
  }

  /** The job IDs of the grid's rows, top to bottom. */
  Integer[] rows() {
    // The view's monitor is held while the rows are counted and read, so the count and the records
    // come from one grid state as long as the view's own updates take the same lock.
    synchronized (view) {
      Integer[] ids = new Integer[count(view.grid)];
      for (int i = 0; i < ids.length; i++)
        ids[i] = Integer.valueOf(view.getJobRecordAtRow(i).jobID);
      return ids;
    }
  }

  /**
   * Returns null when findPos gives a negative index, that is, when the job is not listed for
   * localhost.
   */
  JobRecord record(int jobID) {
    synchronized (view) {
      int i = view.findPos("localhost", jobID, 0);
      return i < 0 ? null : view.getJobRecordAtRow(i);
    }
  }

  /** Selects the row of a job as a click on it does. */
  void select(int jobID) {
    // Fails the test at once, naming the job, when the job has no row.
    int i = view.findPos("localhost", jobID, 0);
    assertTrue("job " + jobID + " listed", i >= 0);
    // The row's selection is cleared first and then set, matching what select's comment says a
    // click does.
    view.grid.deselectRow(i, false);
    view.grid.selectRow(i, true);
  }

  /**
   * Waits until the job's presence matches listed: true waits for a row to appear, false for it to
   * go.
   */
  void listed(final int jobID, final boolean listed) {
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return (view.findPos("localhost", jobID, 0) >= 0) == listed;
      }
    });
  }

  /** Clicks a toolbar button of the header panel. */
  void click(Object button) {
    // Only the source is set, with a null command, so the header panel has to tell the buttons
    // apart by source.
    panel.qmHeaderPanel.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, null));
  }

  /** The number of content rows of a grid. */
  static int count(MlGrid g) {
    // Counts content rows from 0 until getRow gives null; for a grid of 4 jobs it returns 4, and
    // for an empty grid 0.
    int n = 0;
    while (g.getRow(MlGrid.CONTENT, n) != null)
      n++;
    return n;
  }

  /** Presses the n-th button (1 = OK/Yes) of a dialog of this manager. */
  static void press(DlgNButton d, int n) {
    // Both the source and the command string carry n, so the dialog can match either one.
    d.actionPerformed(new ActionEvent(d.getButton(n), ActionEvent.ACTION_PERFORMED, String.valueOf(n)));
  }

  // ------------------------------------------------------------------ opening, the job list, sorting

  @Test
  public void opensListsTheHostsJobsInBatchesAndSorts() throws Exception {
    open("arcroot");
    // not the OEM edition, so the groups can be configured
    assertTrue(panel.qmGroupView.tree.isEnabled());
    assertTrue(panel.btnAddNewGroup.isEnabled());
    // the jobs of the selected host (job 5 is on 127.0.0.1), latest execution first
    assertEquals(Arrays.asList(4, 2, 1, 3), Arrays.asList(rows()));
    assertEquals("arcroot", record(1).ownerID);
    assertEquals(2, record(3).status.statusID);
    // more jobs than one batch
    QmJobQuery q = view.getQmJobQuery();
    // Status 1 deactivates the queue, as deactivatesAndActivatesTheQueue shows, so the 55 new jobs
    // wait instead of running.
    assertTrue(q.setQueueStatus("localhost", 1));
    // Each addJobFromScript returns 0 on success; the new jobs take IDs 6 to 60.
    for (int i = 0; i < 55; i++)
      assertEquals(0, q.addJobFromScript("localhost", "daily_home"));
    // Recover lists the jobs anew: 4 seeded localhost jobs plus 55 new ones give 59 rows.
    choose(frame.miRecover);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return count(view.grid) == 59;
      }
    });
    // a click on the Job ID heading sorts by job ID, the next one the other way
    view.sort(QmJobView.colJobID);
    Integer[] r = rows();
    assertEquals(1, r[0].intValue());
    assertEquals(60, r[58].intValue());
    view.sort(QmJobView.colJobID);
    assertEquals(60, rows()[0].intValue());
  }

  @Test
  public void oemEditionDisablesTheGroupConfiguration() throws Exception {
    // With the OEM edition the group tree, the add-group button and the configuration panel are
    // all turned off.
    open("arcroot", QmPanel.OEM_EDITION);
    assertFalse(panel.qmGroupView.tree.isEnabled());
    assertFalse(panel.btnAddNewGroup.isEnabled());
    assertFalse(panel.pnlConfigureGuts.isVisible());
  }

  // ------------------------------------------------------------------ adding a job, saved scripts

  @Test
  public void addsAJobFromASavedScriptAndDeletesAScript() throws Exception {
    open("arcroot");
    click(panel.qmHeaderPanel.btnAdd);
    DlgAddJob add = AppletHost.window(DlgAddJob.class);
    // Three saved scripts are offered, and daily_home is the one selected first.
    assertEquals(3, add.pnlAddJob.getNumScript());
    assertEquals("daily_home", add.pnlAddJob.getSelectedScript()._scriptName);
    press(add, 1);
    // the queue's callback adds the new job's row, which then turns active as the queue runs it
    listed(6, true);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        // Status 2 is the active state that the comment above speaks of; jobs 1–5 exist, so the
        // new job is 6.
        return record(6).status.statusID == 2;
      }
    });
    // The job's comment comes from the script it was added from.
    assertEquals("Backup of the home folders", record(6).comments);

    click(panel.qmHeaderPanel.btnAdd);
    add = AppletHost.window(DlgAddJob.class);
    // Button 2 removes the selected script once the confirmation dialog's Yes button has been
    // fired.
    press(add, 2);
    DlgRemoveScript confirm = AppletHost.window(DlgRemoveScript.class);
    confirm.actionPerformed(new ActionEvent(confirm.theYesButton, ActionEvent.ACTION_PERFORMED, null));
    // Both the dialog and the queue's own script list go from 3 to 2.
    assertEquals(2, add.pnlAddJob.getNumScript());
    assertEquals(2, view.getQmJobQuery().getJobScripts("localhost").size());
  }

  // ------------------------------------------------------------------ queue status

  @Test
  public void deactivatesAndActivatesTheQueue() throws Exception {
    open("arcroot");
    // A job row is selected so that the queue menu item applies to the localhost queue.
    select(1);
    assertEquals(QmTopFrame.stringManager.getString("Deactivate_Queue"), frame.miActivate.getLabel());
    // Each choice toggles the queue: Deactivate sets status 1 and relabels the item Activate; the
    // next choice sets it back to 0.
    choose(frame.miActivate);
    assertEquals(1, view.getQmJobQuery().getQueueStatus("localhost"));
    assertEquals(QmTopFrame.stringManager.getString("Activate_Queue"), frame.miActivate.getLabel());
    choose(frame.miActivate);
    assertEquals(0, view.getQmJobQuery().getQueueStatus("localhost"));
  }

  // ------------------------------------------------------------------ modify

  @Test
  public void modifyOpensTheManagerOfTheJobsType() throws Exception {
    open("arcroot");
    // Job 4 opens the scan manager and job 1 the backup manager, and each title ends with the
    // modified job's ID.
    select(4);
    click(panel.qmHeaderPanel.btnModify);
    ScanManagerTopFrame scan = AppletHost.window(ScanManagerTopFrame.class);
    assertTrue(scan.getTitle(), scan.getTitle().endsWith("[Modify Job ID: 4]"));
    select(1);
    click(panel.qmHeaderPanel.btnModify);
    BackupManagerTopFrame backup = AppletHost.window(BackupManagerTopFrame.class);
    assertTrue(backup.getTitle(), backup.getTitle().endsWith("[Modify Job ID: 1]"));
  }

  @Test
  public void modifiedSeededJobsLoadAndAreResubmitted() throws Exception {
    open("arcroot");
    // a merge job from the seeded script, kept from starting
    assertTrue(view.getQmJobQuery().setQueueStatus("localhost", 1));
    // merge_weekly becomes job 6 and waits in the deactivated queue.
    assertEquals(0, view.getQmJobQuery().addJobFromScript("localhost", "merge_weekly"));
    listed(6, true);
    // the loaded source goes back, not the group the manager shows first
    assertTrue(resubmit(6, MergeManagerTopFrame.class).contains("PGRP1"));
    assertTrue(resubmit(4, ScanManagerTopFrame.class).contains("PGRP1"));
    resubmit(1, BackupManagerTopFrame.class);
  }

  /** Modify on a job, then Submit (the manager's first tool) and OK: the manager closes; the new script. */
  String resubmit(int jobID, Class<? extends ManagerTopFrame> c) {
    select(jobID);
    click(panel.qmHeaderPanel.btnModify);
    final ManagerTopFrame m = AppletHost.window(c);
    waitFor(() -> panel.qmHeaderPanel.btnModify.isButtonEnabled() && m.theOpenMI.isEnabled());
    // Index 0 picks the first StatusImageButton in the manager, which resubmit's comment names as
    // Submit.
    StatusImageButton submit = find(m, StatusImageButton.class, 0);
    submit.processActionEvent(new ActionEvent(submit, ActionEvent.ACTION_PERFORMED, ""));
    // Button 1 is OK in the SubmitDialog.
    button(AppletHost.window(SubmitDialog.class), 1);
    waitFor(m::isDestroyed);
    // The queue's stored buffer for the job is returned, and callers search it for the source
    // group, PGRP1.
    return view.getQmJobQuery().getJobBuffer("localhost", jobID);
  }

  // ------------------------------------------------------------------ reschedule

  @Test
  public void reschedulesAJobOnHold() throws Exception {
    open("arcroot");
    select(2);
    // Job 2 starts with status 1, the hold state the test name refers to.
    assertEquals(1, record(2).status.statusID);
    click(panel.qmHeaderPanel.btnChange);
    DlgChange d = AppletHost.window(DlgChange.class);
    d.pnlChange.choice.select(0);
    // Sets the hour to one past the field's current hour, wrapping past midnight (hour 23 becomes
    // 0), at minute 30.
    d.pnlChange.tfExecutionTime.setTime((d.pnlChange.tfExecutionTime.getHours() + 1) % 24, 30);
    // The expected time is read back from the panel, so the check matches whatever date the panel
    // builds from the fields.
    final Date t = d.pnlChange.getExecTime();
    press(d, 1);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        JobRecord jr = record(2);
        // Times are compared in whole seconds, since dividing by 1000 drops the milliseconds;
        // status 0 means the job is no longer held.
        return jr.status.statusID == 0 && jr.status.executionTime.getTime() / 1000 == t.getTime() / 1000;
      }
    });
    // The queue's own copy of the time must match as well, not only the row.
    assertEquals(t.getTime() / 1000, view.getQmJobQuery().getJobExecTime("localhost", 2).getTime() / 1000);
  }

  // ------------------------------------------------------------------ stop

  @Test
  public void stopsAnActiveJobOnly() throws Exception {
    open("arcroot");
    // a job that is not active cannot be stopped: no Stop button, and the queue refuses it
    select(1);
    assertFalse(panel.qmHeaderPanel.btnStop.isButtonEnabled());
    // Called straight on the query, bypassing the disabled button; job 1 keeps status 0.
    view.getQmJobQuery().stopJob("localhost", 1);
    assertEquals(0, view.getQmJobQuery().getJobStatus("localhost", 1));

    select(3);
    // Job 3 has status 2, which is active, so Stop is enabled for it.
    assertTrue(panel.qmHeaderPanel.btnStop.isButtonEnabled());
    click(panel.qmHeaderPanel.btnStop);
    DlgChange d = AppletHost.window(DlgChange.class);
    // Stop uses the same DlgChange dialog, with its stop panel set.
    assertNotNull(d.pnlStop);
    press(d, 1);
    listed(3, false);
    // the ended run is a done job of the database
    JobRecord done = view.getQmJobQuery().getDBJobRecord("localhost", 3);
    assertEquals("Cancelled", done.status.lastResult);
  }

  // ------------------------------------------------------------------ delete

  @Test
  public void deletesAJob() throws Exception {
    open("arcroot");
    select(2);
    click(panel.qmHeaderPanel.btnDelete);
    press(AppletHost.window(DlgDeleteJob.class), 1);
    listed(2, false);
  }

  @Test
  public void deleteOfAnotherOwnersJobIsRefused() throws Exception {
    open("operator");
    select(1);
    click(panel.qmHeaderPanel.btnDelete);
    press(AppletHost.window(DlgDeleteJob.class), 1);
    // The refusal text is msgNoOwnerShip followed by the job ID, here 1, and the job stays at
    // status 0.
    assertTrue(message().startsWith(StrConst.msgNoOwnerShip + 1));
    assertEquals(0, view.getQmJobQuery().getJobStatus("localhost", 1));
  }

  // ------------------------------------------------------------------ summary and log

  @Test
  public void showsTheSummaryAndLogOfTheSelectedJob() throws Exception {
    open("arcroot");
    select(1);
    final PnlJobGrid g = panel.jobStatusPanel;
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        // The summary names the selected job before its comment line is checked.
        return g.pnlJobView.ta.getText().contains("Job ID: 1\n");
      }
    });
    assertTrue(g.pnlJobView.ta.getText().contains("Nightly backup of localhost"));
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        // every message of the job's log, in batches, as the count callback announced
        int n = g.pnlJobLog.msgList.size();
        // More than one message, and a label equal to msgTotalMessages followed by the list's
        // size, shows that the whole log has arrived.
        return n > 1 && g.pnlJobLog.statusLabel.getText().equals(StrConst.msgTotalMessages + n);
      }
    });
  }

  // ------------------------------------------------------------------ monitor

  @Test
  public void monitorsTheProgressOfAnActiveJob() throws Exception {
    open("arcroot");
    // Job 3 is active; a non-empty file name in the monitor shows that progress has been received.
    select(3);
    click(panel.qmHeaderPanel.btnMonitor);
    final FrmMonitor m = AppletHost.window(FrmMonitor.class);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        String f = m.pnlJobMonitor.tlFilename.getText();
        return f != null && f.length() > 0;
      }
    });
  }

  @Test
  public void aSecondJobInTheOpenMonitorStopsTheFirstJobsTimerAndLog() throws Exception {
    open("arcroot");
    // With the queue active, job 6 starts running, giving a second active job to switch to.
    assertEquals(0, view.getQmJobQuery().addJobFromScript("localhost", "daily_home"));
    listed(6, true);
    waitFor(() -> record(6).status.statusID == 2);
    select(3);
    click(panel.qmHeaderPanel.btnMonitor);
    FrmMonitor m = AppletHost.window(FrmMonitor.class);
    final PnlJobMonitor first = m.pnlJobMonitor;
    // The first job's timer thread is kept before the switch so its end can be checked afterwards.
    Thread timer = first.elapsedTimeThread;
    // Waiting for the log to connect makes the later check of a disconnect meaningful.
    waitFor(() -> first.pnlJobLog.isConnected());
    // with the monitor open, selecting another active job shows it in the same frame
    select(6);
    assertEquals(6, m.jr.jobID);
    // The timer thread gets up to 5000 ms to finish before it must be dead.
    timer.join(5000);
    assertFalse(timer.isAlive());
    assertFalse(first.pnlJobLog.isConnected());
  }

  // ------------------------------------------------------------------ history

  @Test
  public void historyListsThePastRunsOfARepeatingJob() throws Exception {
    open("arcroot");
    select(1);
    assertTrue(panel.qmHeaderPanel.btnHistory.isButtonEnabled());
    click(panel.qmHeaderPanel.btnHistory);
    FrmHistory h = AppletHost.window(FrmHistory.class);
    // Job 1 has three past runs, and the first cell of the first row is 105.
    assertEquals(3, count(h.grid));
    assertEquals("105", h.grid.getCellValue(0, 0, "cellString"));
  }

  // ------------------------------------------------------------------ filter

  @Test
  public void savesTheFilterColumnsAndHistorySizePerUser() throws Exception {
    open("arcroot");
    click(panel.qmHeaderPanel.btnFilter);
    DlgFilter d = AppletHost.window(DlgFilter.class);
    // Owner and Hold are unchecked and the history size is set to 20; job 2, the held job, then
    // leaves the list.
    check(d.pnlFilter.chkOwner, false);
    check(d.pnlFilter.chkHold, false);
    d.pnlFilter.tfMaxHistory.setText("20");
    press(d, 1);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return view.findPos("localhost", 2, 0) < 0;
      }
    });
    assertFalse(view.showOwner);
    assertEquals(20, view.maxHistoryRec);
    String group = panel.qmGroupView.getSelectedGroupKey().groupID;
    QmGroupQuery q = panel.qmGroupView.getQmGroupQuery();
    // The stored filter and GUI strings for the selected group are read back through the group
    // query and rebuilt into a PnlFilter, so the comparison checks what was saved, not what the
    // dialog still holds.
    GUIFilter read = new PnlFilter(q.getFilterString(group), q.getGUIString(group)).getGUIFilter();
    assertEquals(d.pnlFilter.getGUIFilter().getFilterString(), read.getFilterString());
  }

  // ------------------------------------------------------------------ job groups

  @Test
  public void configuresJobGroups() throws Exception {
    open("arcroot");
    final QmGroupView g = panel.qmGroupView;
    // The panel's own actionPerformed is fired with each group button as source, as a click would.
    panel.actionPerformed(new ActionEvent(panel.btnAddNewGroup, ActionEvent.ACTION_PERFORMED, null));
    DlgAddGroup add = AppletHost.window(DlgAddGroup.class);
    add.tfGroupName.setText("Nightly");
    press(add, 1);
    // An empty host name finds the group's own row; a host name finds that member's row under the
    // group.
    int row = g.findPos("Nightly", "");
    assertTrue(row >= 0);
    // The group row must be selected before Add Group Member is enabled.
    g.tree.selectRow(row, true);
    assertTrue(panel.btnAddNewMember.isEnabled());

    panel.actionPerformed(new ActionEvent(panel.btnAddNewMember, ActionEvent.ACTION_PERFORMED, null));
    DlgAddHost member = AppletHost.window(DlgAddHost.class);
    member.chHostName.select("127.0.0.1");
    press(member, 1);
    assertTrue(g.findPos("Nightly", "127.0.0.1") >= 0);
    // the jobs of the group's hosts
    g.tree.selectRow(g.findPos("Nightly", ""), true);
    waitFor(new BooleanSupplier() {
      public boolean getAsBoolean() {
        return count(view.grid) == 1 && view.findPos("127.0.0.1", 5, 0) == 0;
      }
    });

    panel.actionPerformed(new ActionEvent(panel.btnRenameGroup, ActionEvent.ACTION_PERFORMED, null));
    DlgRenameGroup rename = AppletHost.window(DlgRenameGroup.class);
    // The rename dialog's new name goes into its field named tfHostName.
    rename.tfHostName.setText("Weekly");
    press(rename, 1);
    // The rename keeps the member: one group, Weekly, with host 127.0.0.1.
    assertEquals(Arrays.asList("Weekly"), Arrays.asList(g.getQmGroupQuery().getGroupList()));
    assertEquals(Arrays.asList("127.0.0.1"), Arrays.asList(g.getQmGroupQuery().getHostList("Weekly")));

    g.tree.selectRow(g.findPos("Weekly", ""), true);
    // This is the panel's delete button for groups, not the header's job delete button.
    panel.actionPerformed(new ActionEvent(panel.btnDelete, ActionEvent.ACTION_PERFORMED, null));
    press(AppletHost.window(DlgDeleteGroupHost.class), 1);
    assertEquals(-1, g.findPos("Weekly", ""));
    String[] left = g.getQmGroupQuery().getGroupList();
    // An empty group list may come back as null or as an empty array, and both are accepted.
    assertTrue(left == null || left.length == 0);
  }

  // ------------------------------------------------------------------ console, help, about

  @Test
  public void showsTheConsoleHelpAndAbout() throws Exception {
    open("arcroot");
    choose(frame.miShowConsole);
    AppletHost.window(ConsoleDialog.class);
    // The help page comes from the temporary index written in open.
    choose(frame.miDoc);
    assertEquals(1, shown.size());
    assertTrue(shown.elementAt(0).toString().endsWith("queue.html"));
    choose(frame.miAbout);
    AppletHost.window(AboutDialog.class);
  }

  // ------------------------------------------------------------------ job view state

  @Test
  public void queueEventsAndRefreshKeepEachRowsState() throws Exception {
    open("arcroot");
    select(2);
    // one event: a status for a job not listed, then job 1 without a status
    Vector<Pair> event = new Vector<Pair>();
    // The event pairs are handed over in this order; only job 1's state is checked afterwards.
    event.addElement(new Pair(Integer.valueOf(56), Integer.valueOf(99)));
    event.addElement(new Pair(Integer.valueOf(52), Integer.valueOf(2)));
    event.addElement(new Pair(Integer.valueOf(56), Integer.valueOf(1)));
    event.addElement(new Pair(Integer.valueOf(57), Integer.valueOf(0)));
    // The queue callback runs on the test thread with the view it updates.
    new CBQueueMonitor("localhost", view).run("", event);
    assertEquals(0, record(1).status.statusID);
    // a refresh keeps the selected job selected
    view.refresh();
    assertEquals(2, view.getSelectedJobRecord().jobID);
  }

  /** Adds a job group through its dialog, then each host to it through Add Group Member. */
  private void addGroup(String name, String... hosts) throws Exception {
    QmGroupView g = panel.qmGroupView;
    panel.actionPerformed(new ActionEvent(panel.btnAddNewGroup, ActionEvent.ACTION_PERFORMED, null));
    DlgAddGroup add = AppletHost.window(DlgAddGroup.class);
    add.tfGroupName.setText(name);
    press(add, 1);
    // The group row is selected again before each member is added, since Add Group Member adds to
    // the selected group.
    for (String h : hosts) {
      g.tree.selectRow(g.findPos(name, ""), true);
      panel.actionPerformed(new ActionEvent(panel.btnAddNewMember, ActionEvent.ACTION_PERFORMED, null));
      DlgAddHost member = AppletHost.window(DlgAddHost.class);
      member.chHostName.select(h);
      press(member, 1);
    }
  }

  @Test
  public void hiddenServerColumnStaysHiddenInARenamedGroup() throws Exception {
    open("arcroot");
    final QmGroupView g = panel.qmGroupView;
    addGroup("Nightly", "127.0.0.1");
    g.tree.selectRow(g.findPos("Nightly", ""), true);
    waitFor(() -> count(view.grid) == 1);

    click(panel.qmHeaderPanel.btnFilter);
    DlgFilter d = AppletHost.window(DlgFilter.class);
    check(d.pnlFilter.chkServer, false);
    press(d, 1);
    // A hidden column's cell has width 0, while the Job ID column in the same row keeps a positive
    // width.
    assertEquals(0, view.grid.rowColumnToXY(MlGrid.CONTENT, 0, MlGrid.CONTENT, QmJobView.colHostID, false).width);
    assertTrue(view.grid.rowColumnToXY(MlGrid.CONTENT, 0, MlGrid.CONTENT, QmJobView.colJobID, false).width > 0);

    panel.actionPerformed(new ActionEvent(panel.btnRenameGroup, ActionEvent.ACTION_PERFORMED, null));
    DlgRenameGroup rename = AppletHost.window(DlgRenameGroup.class);
    rename.tfHostName.setText("Weekly");
    press(rename, 1);
    g.tree.selectRow(g.findPos("Weekly", ""), true);
    waitFor(() -> count(view.grid) == 1);
    // After the rename, the Server column stays hidden in the group's view.
    assertFalse(view.showServer);
  }

  @Test
  public void hostsOfTheGroupShownBeforeStopReportingToTheView() throws Exception {
    open("arcroot");
    final QmGroupView g = panel.qmGroupView;
    addGroup("Nightly", "127.0.0.1", "localhost");
    g.tree.selectRow(g.findPos("Nightly", ""), true);
    // Both hosts together show 5 rows: 4 on localhost and job 5 on 127.0.0.1.
    waitFor(() -> count(view.grid) == 5);
    g.tree.selectRow(g.findPos("Nightly", "127.0.0.1"), true);
    waitFor(() -> count(view.grid) == 1);
    // a change on the host no longer shown, then one on the shown host
    QmJobQuery q = view.getQmJobQuery();
    // The new time is two hours ahead, truncated to whole seconds.
    final Date t = new Date((System.currentTimeMillis() / 1000 + 7200) * 1000);
    // The change on localhost comes first, and then the one on the host still shown.
    assertTrue(q.setJobExecTime("localhost", 2, t));
    assertTrue(q.setJobExecTime("127.0.0.1", 5, t));
    // Once job 5's time is within 5000 ms of t, the later change has arrived, so the earlier
    // localhost change has had its chance to add rows.
    waitFor(() -> Math.abs(view.getJobRecordAtRow(view.findPos("127.0.0.1", 5, 0)).status.executionTime.getTime()
        - t.getTime()) < 5000);
    assertEquals(1, count(view.grid));
  }
}
