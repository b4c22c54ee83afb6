/*
 * Shows a job-queue grid above a tabbed pane that holds a summary and a log for the selected job.
 * It starts with only a startup label. addGrid replaces that label with a split panel once a grid
 * is supplied, and it must run before setDefaultView, viewJob, clear or the column and scroll
 * methods, because they use the grid, tabPanel and the two sub-panels it creates. Grid events come
 * in through the inner adapter. A row selection fetches the selected record from the server for
 * context, refreshes both tabs and forwards a select or popup message to the context, which must
 * be a QmPanel.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.GlobalSetting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTabPanel;

public class PnlJobGrid extends Panel {

  MlGrid grid;
  Object context;
  /**
   * First visible row, updated on every rowScrolled event; columnFixedSize measures cells in this
   * row so the measurement uses a row that is on screen.
   */
  int topRow;

  PnlJobView pnlJobView;
  PnlJobLog pnlJobLog;
  MlTabPanel tabPanel;

  /**
   * Routes each grid callback to the matching method of the enclosing panel, so all grid handling
   * lives in the outer class.
   */
  class JobGridAdapter extends MlGridAdapter {

    @Override
    public void actionPerformed(MlGridEvent event) {
      gridAction(event);
    }

    @Override
    public void rowScrolled(MlGridEvent event) {
      topRow = event.row;
    }

    @Override
    public void rowSelected(MlGridEvent evt) {
      jobSelected(evt);
    }

    @Override
    public void cellSelected(MlGridEvent event) {
      // if selected header then sort by column
      if (event.rowType == 0) {
        QmJobView.server(context).sort(event.column);
      }
    }

    @Override
    public void columnResized(MlGridEvent event) {
      columnFixedSize(event);
    }
  }

  public PnlJobGrid(Object context) {
    init(context);
  }

  public void init(Object context) {
    this.context = context;

    setBackground(Color.white);
    setLayout(new BorderLayout());
    add("North", new Label(QmTopFrame.stringManager.getString("msgStartingUp"), Label.LEFT));
  }

  public void addGrid(MlGrid grid) {
    this.grid = grid;
    // Removes the startup label, or the layout from an earlier call, so that repeated calls do not
    // stack panels.
    this.removeAll();

    PanedPanel panedPanel = new PanedPanel(1);
    panedPanel.setBackground(Color.lightGray);
    // The current selection decides whether both tabs open already loaded on a job or start empty.
    JobRecord jr = QmJobView.server(context).getSelectedJobRecord();

    panedPanel.add("RELATIVE 180", grid);
    grid.addMlGridListener(new JobGridAdapter());

    tabPanel = new MlTabPanel();
    tabPanel.setBackground(Color.lightGray);
    MlResources res = new MlResources();
    res.clear();
    res.add("tabPlacement", "TABS_ON_BOTTOM");
    tabPanel.setValues(res);
    tabPanel.setFont(GlobalSetting.getFont());

    if (jr != null) {
      pnlJobView = new PnlJobView(context, jr.hostID, jr.jobID);
      pnlJobLog = new PnlJobLog(context, jr.hostID, jr.jobID, jr.stripeID, true);
    }
    else {
      pnlJobView = new PnlJobView(context);
      pnlJobLog = new PnlJobLog(context);
    }

    tabPanel.add(" Job Summary ", pnlJobView);
    tabPanel.add(" Job Log ", pnlJobLog);

    panedPanel.add(tabPanel);

    add("Center", panedPanel);

    // If the panel is already inside a container, that container is laid out again so the new
    // children appear; if it is not yet added, this step is skipped.
    Container c = getParent();
    if (c != null) {
      c.invalidate();
      c.validate();
    }
  }

  /**
   * jr must be non-null and addGrid must have run; the page names must match the tab labels added
   * in addGrid exactly.
   */
  public void setDefaultView(JobRecord jr) {
    if (jr.status.isViewable()) {
      tabPanel.showPage(" Job Summary ");
    }
    else {
      tabPanel.showPage(" Job Log ");
    }
  }

  public void viewJob(JobRecord jr) {

    // The summary loads only for a viewable status that the shared applet may access; any other
    // record clears it.
    if (jr.status.isViewable() && jr.isAccessible(((QmPanel) context).theSharedApplet)) {
      pnlJobView.viewJob(jr.hostID, jr.jobID);
    }
    else {
      pnlJobView.clear();
    }

    // The log loads for finished jobs even when they are not accessible, and for any accessible
    // job; otherwise only the status reads zero messages.
    if (jr.status.statusID == JobStatus.QJS_DONE || jr.isAccessible(((QmPanel) context).theSharedApplet)) {
      pnlJobLog.viewJob(jr.hostID, jr.jobID, jr.stripeID);

      // if we know the log for this job is empty then show 0 messages.
      if (!jr.status.isLoggable() && pnlJobLog.isConnected()) {
        pnlJobLog.setStatus("Total Messages: 0");
      }
    }
    else {
      pnlJobLog.setStatus("Total Messages: 0");
    }
  }

  public void clear() {
    // Detaching the log observer first stops an observatory update from refilling rows that are
    // about to be cleared.
    pnlJobLog.cleanup();

    pnlJobLog.clearMsg();
    pnlJobLog.setStatus("");

    pnlJobView.clear();
  }

  public MsgSelectFrame selectActionFrame(JobRecord jr) {
    return new MsgSelectFrame(jr);
  }

  /**
   * Buttons are checked in order 1, 2, 3, so a press that carries several button flags reports
   * button 1; no flag at all also yields BUTTON1.
   */
  int whichMouseButton(MouseEvent event) {
    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
      return MouseEvent.BUTTON1;
    if ((event.getModifiers() & InputEvent.BUTTON2_MASK) != 0)
      return MouseEvent.BUTTON2;
    if ((event.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
      return MouseEvent.BUTTON3;
    return MouseEvent.BUTTON1;
  }

  /** scrolls the grid one column to the right and back again **/
  public void scrollBackAndForth() {
    MlResources res = new MlResources();

    res.add("scrollColumn", 1);
    grid.setValues(res);

    res.clear();
    // The same resource object is cleared before reuse, so this second call carries only
    // scrollColumn 0.
    res.add("scrollColumn", 0);
    grid.setValues(res);
  }

  /**
   * Calling paint directly skips the default AWT update, which clears the background first.
   */
  public void update(Graphics g) {
    paint(g);
  }

  public void gridAction(MlGridEvent event) {

    if (event instanceof MlGridEvent) {
      // The header is rowType 0 in cellSelected; only rowType 1 rows send a popup, and only when a
      // job is selected.
      if (event.rowType == 1) {
        JobRecord jr = QmJobView.server(context).getSelectedJobRecord();
        if (jr != null) {
          ((QmPanel) context).jobGridEvent(event, new MsgPopFrame(jr));
        }
      }
    }
  }

  public void columnFixedSize(MlGridEvent e) {
    QmJobView.server(context);

    // Only columns 0, 3 and 7 are turned into fixed 18-pixel image columns, with no right border.
    if ((e.column == 0) || (e.column == 3) || (e.column == 7)) {
      Rectangle rect = grid.rowColumnToXY(1, topRow, 1, e.column, false);

      if (rect != null) {
        MlResources res = new MlResources();
        res.clear();
        res.add("column", e.column);
        res.add("cellType", "IMAGE_CELL");
        res.add("columnSizePolicy", "SIZE_FIXED");
        res.add("columnWidth", 18);
        res.add("cellRightBorderType", "BORDER_NONE");
        grid.setValues(res);

        try {
          // If the event is not a mouse event, the cast fails and the empty catch leaves only the
          // 18-pixel change in place.
          int x = ((java.awt.event.MouseEvent) e.event).getX();

          // The space to the right of the 18-pixel image goes to the next column only if it
          // exceeds 16. Example: cell x 100 and mouse x 150 give 150-100-18 = 32, so the next
          // column becomes 32 wide.
          if (x - rect.x - 18 > 16) {
            res.clear();
            res.add("column", e.column + 1);
            res.add("columnSizePolicy", "SIZE_FIXED");
            res.add("columnWidth", x - rect.x - 18);
            grid.setValues(res);
          }
        }
        catch (Exception ex) {
        }
      }
    }

  }

  public void jobSelected(MlGridEvent event) {

    JobRecord jr = QmJobView.server(context).getSelectedJobRecord();
    if (jr != null) {
      ((QmPanel) context).setServerTimeDelta(QmJobView.server(context).getQmJobQuery().getServerTimeDelta(
          jr.hostID));
      viewJob(jr);
    }
    else {
      clear();
    }

    /*
     * Popup menu /* The usual way to select a job records is by a left-mouse click, which causes a selection
     * menu to be displayed. We need to special case a right mouse click, which displays different
     * possible actions... right click -> go directly to action panel and do whatever the user requests
     */
    if (event.event != null) {
      if (event.event instanceof MouseEvent) {
        // Any button other than the left one sends a popup frame and returns, so no select frame
        // follows.
        if (whichMouseButton((MouseEvent) event.event) != MouseEvent.BUTTON1) {

          {
            Object arg = null;
            if (jr != null) {
              arg = new MsgPopFrame(jr);
            }

            // Right click, directly popup
            ((QmPanel) context).jobGridEvent(event, arg);
            return;
          }
        }
      }
    }

    {
      // Left clicks and non-mouse selections send a select frame, or null when no job is selected.
      Object arg = null;

      if (jr != null) {
        arg = new MsgSelectFrame(jr);
      }

      ((QmPanel) context).jobGridEvent(event, arg);
    }

  }

}
