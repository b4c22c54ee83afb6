/*
 * Shows job records from the database server as a tree that is filled as rows are opened, and
 * publishes what the user picks to the rest of the back end. load() builds a root row that holds
 * dbServerData, with one level-1 row per enumerated job; expanding a row enumerates its children
 * and inserts them beneath it, collapsing deletes them, and selecting fetches properties. Tree
 * callbacks only queue events into JobTreeListener.pendingList and wake DoubleClickThread, which
 * sleeps 250 ms and then replays the whole queue on its own thread, so a burst of clicks is
 * handled as one batch. Results go out through backEndManager.triggerEvent as
 * JobTreeRefreshProperty, JobTreeExpand, ActiveDataChange and Message events, and the panel itself
 * reacts to DeleteJob and ModifyJob.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.comm.ExdrBusyException;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.Image;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

public class DBJobTreePanel extends MlTree
implements EventReceiver {

    /**
     * Event bus and frame access; it must be set before init() runs, because init registers with
     * it.
     */
    BackEndManager backEndManager;
    DBServerData dbServerData;
    /**
     * Last job list enumerated from the server, reused by selectRow as the root's properties; null
     * when there is no server, enumeration failed, or the root was collapsed.
     */
    Vector jobListV;

    JobTreeListener jobTreeListener;

    // JobTreeListener for navigating the job tree
    class JobTreeListener extends MlGridAdapter
            implements MlTreeListener {

        /**
         * Events waiting for DoubleClickThread: callbacks append on the UI thread and handleEvent
         * drains the list on the worker, relying on Vector's own synchronization.
         */
        Vector pendingList;

        // constructor
        JobTreeListener() {
            pendingList = new Vector();
        }

        // fennelix.mct.MlTreeListener interface
        public void rowSelected(MlGridEvent e) {
            // Only queues the event; the server calls happen later on DoubleClickThread rather
            // than inside this callback.
            pendingList.addElement(e);
            doubleClickThread.delay();
        }

        public void rowCollapsed(MlTreeEvent e) {
            pendingList.addElement(e);
            doubleClickThread.delay();
        }

        public void rowExpanded(MlTreeEvent e) {
            pendingList.addElement(e);
            doubleClickThread.delay();
        }

        /**
         * Graphics hits queue nothing.
         */
        public void graphicsHit(MlTreeEvent e) {
        }

        /**
         * Runs on DoubleClickThread. The tab panel stays disabled and the cursor stays busy until
         * the whole batch is done. The handled events are then removed from the list.
         */
        public void handleEvent() {
            backEndManager.changeCursor(1);
            backEndManager.frame.tabPanel.setEnabled(false);

            // Works on a snapshot, so events queued meanwhile stay in pendingList after removeAll,
            // and the worker loop, finding the list non-empty, runs again without waiting.
            Vector batch = (Vector) pendingList.clone();
            try {
            for (Enumeration enu = batch.elements();
                    enu.hasMoreElements();) {
                MlGridEvent e = (MlGridEvent) (enu.nextElement());
                if (e instanceof MlTreeEvent) {
                    // ID 7101 goes to expand and 7100 to collapse; a tree event with any other ID
                    // except SELECT_ROW is dropped.
                    if (e.getID() == 7101) {
                        myrowExpanded((MlTreeEvent) e);
                    } else if (e.getID() == 7100) {
                        myrowCollapsed((MlTreeEvent) e);
                    } else if (e.getID() == MlGridEvent.SELECT_ROW) {
                        myrowSelected((MlTreeEvent) e);
                    }
                } else {
                    // Any non-tree grid event, such as those queued by rowSelected, is handled as
                    // a selection.
                    myrowSelected(e);
                }
            }
            } finally {
            // Runs even after an exception, removing only the processed snapshot and undoing the
            // disabled tab panel and busy cursor.
            pendingList.removeAll(batch);
            backEndManager.frame.tabPanel.setEnabled(true);
            backEndManager.changeCursor(0);
            }
        }

        public void myrowSelected(MlGridEvent e) {
            // Reads the level and the DBBaseData that load or updateTree attached to the row;
            // e.row must still point at that row when the queued event is replayed.
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            DBBaseData data = (DBBaseData) getRowValue(1, e.row,
                    "rowUserObject");
            Debug.out(Debug.DATABASE, "JobTree event() -- handle SELECT event ( "
                    + level + ", " + e.row + " ) with" + data);
            selectRow(level.intValue(), e.row, data);
            Debug.out(Debug.DATABASE, "JobTree selectRow() -- done");
        }

        public void myrowCollapsed(MlTreeEvent e) {
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            DBBaseData data = (DBBaseData) getRowValue(1, e.row,
                    "rowUserObject");
            Debug.out(Debug.DATABASE,
                    "JobTree pAction() -- handle COLLAPSE event ( " + level
                    + ", " + e.row + " ) with " + data);
            // Collapsing a DBSERVER row drops the cached job list and sends an empty property
            // vector; other types only lose their child rows.
            if (data.getType().equals("DBSERVER")) {
                jobListV = null;

                Vector out = new Vector();
                out.addElement(data.getType());
                out.addElement(new Vector());
                Debug.out(Debug.DATABASE,
                        "JobTree event() -- trigger JobTreeRefreshProperty ["
                        + out + "]");
                backEndManager.triggerEvent("JobTreeRefreshProperty", out);
            }

            // Children are deleted on collapse and enumerated again from the server on the next
            // expand, so each expand shows fresh data.
            deleteChildrenRows(e.row);

            Debug.out(Debug.DATABASE, "JobTree collapseRow() -- done");
        }

        public void myrowExpanded(MlTreeEvent e) {
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            DBBaseData data = (DBBaseData) getRowValue(1, e.row,
                    "rowUserObject");
            Debug.out(Debug.DATABASE,
                    "JobTree pAction() -- handle EXPAND event ( " + level
                    + ", " + e.row + " ) with " + data);
            expandRow(level.intValue(), e.row, data);

            Debug.out(Debug.DATABASE, "JobTree expandRow() -- done");
        }
    }

    // double-click thread
    DoubleClickThread doubleClickThread;

    /**
     * Scratch resource set shared by load and updateTree; cleared before each use so only row and
     * rowUserObject are applied.
     */
    MlResources res = new MlResources();

    /**
     * Icons from the same file with suffixes |0 to |2; the host image marks the root, job and
     * session images mark rows by type.
     */
    Image hostImage, jobImage, sessionImage;

    // constructor
    public DBJobTreePanel(BackEndManager be) {
        backEndManager = be;
        init();
    }

    public Insets getInsets() {
        return new Insets(10, 5, 5, 5);
    }

    public void init() {

        Debug.out(Debug.DATABASE, "DBJobTree init() -- called");

        setValue("cellFont", GlobalSetting.theDialogFont);
        setValue("highlightThickness", 0);
        setValue("autoSelect", true);

        // A local set that shadows the res field, applied once for visible rows and scrollbar
        // policy.
        MlResources res = new MlResources();
        res.add("visibleRows", 20);
        res.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
        setValues(res);

        // The listener must exist before DoubleClickThread, which keeps a reference to it and
        // starts running inside its constructor.
        jobTreeListener = new JobTreeListener();

        doubleClickThread = new DoubleClickThread(this, jobTreeListener);

        // Registered as both tree and grid listener: tree callbacks bring expand and collapse,
        // grid callbacks bring row selection.
        addMlTreeListener(jobTreeListener);
        addMlGridListener(jobTreeListener);

        // registry
        backEndManager.register("DeleteJob", this);
        backEndManager.register("ModifyJob", this);

        // load icons
        hostImage = MediaServer.server.quickImage("job_tb.gif|0");
        jobImage = MediaServer.server.quickImage("job_tb.gif|1");
        sessionImage = MediaServer.server.quickImage("job_tb.gif|2");

        Debug.out(Debug.DATABASE, "DBJobTree init() -- done");
    }

    public void load() {
        Debug.out(Debug.DATABASE, "DBJobTree load() -- called");
        // With an inactive back end nothing is touched, not even the existing rows.
        if (!backEndManager.isActive) {
            return;
        }

        backEndManager.changeCursor(1);
        backEndManager.frame.tabPanel.setEnabled(false);

        // Rebuilds from scratch, so previously expanded children disappear as well.
        deleteAllRows();

        dbServerData = backEndManager.dbServerData;

        // add host row
        addRow(0, true, true, 0,
                hostImage, "Job Records");
        // Attaches the server data to row 0 so later selection and expansion of the root read it
        // back through rowUserObject.
        res.clear();
        res.add("row", 0);
        res.add("rowUserObject", dbServerData);
        setValues(res);

        try {
            // A null server leaves jobListV null, so updateTree adds no job rows and the property
            // event carries null.
            if (dbServerData == null) {
                jobListV = null;
            } else {
                backEndManager.triggerEvent("Message",
                        DBStringSet.getString("EnumerateJob"));
                jobListV = dbServerData.enumerateJobs(0);
                backEndManager.triggerEvent("Message",
                        DBStringSet.getString("Ready"));
            }
        } catch (Exception e) {
            // Any failure is shown as a connection failure, and only the root row remains.
            jobListV = null;
            backEndManager.triggerEvent("Message",
                    DBStringSet.getString("FailDBConnection"));
            Debug.out(Debug.DATABASE,
                    "JobTree load() -- exception happened");
        }

        // Every payload this class sends is a two-element Vector: the type string, then the
        // property or child list.
        Vector out = new Vector();
        out.addElement("DBSERVER");
        out.addElement(jobListV);
        Debug.out(Debug.DATABASE,
                "JobTree load() -- trigger JobTreeReFreshProperty");
        backEndManager.triggerEvent("JobTreeRefreshProperty", out);

        // Job rows go in at level 1 directly below the root; three jobs fill rows 1 to 3.
        updateTree(1, 1, jobListV);
        // These two-argument selectRow and setFocus calls are the grid's own methods, not the
        // private three-argument overload, so no property fetch follows here.
        selectRow(0, false);
        setFocus(0, 0);

        backEndManager.frame.tabPanel.setEnabled(true);
        backEndManager.changeCursor(0);

        Debug.out(Debug.DATABASE, "JobTree load() -- done");
    }

    public void processEvent(AWTEvent e) {
        super.processEvent(e);
    }

    // EventReceiver interface
    public void myEventHandler(String InterestingEvent, Object info) {
        // Removes the selected job row with its expanded children, then selects the row above,
        // which publishes that row's properties.
        if (InterestingEvent.equals("DeleteJob")) {
            Debug.out(Debug.DATABASE,
                    "JobTree myEvent()  -- handle DeleteJob " + info);
            int row = getSelectedRow();

            if (row >= 0) {
                // Children go first while row still points at the job; deleting the job first
                // would shift its first child into that index.
                deleteChildrenRows(row);
                deleteRows(1, row, 1);

                DBBaseData data
                        = (DBBaseData) getRowValue(1, row - 1, "rowUserObject");
                Integer level = (Integer) getRowValue(1, row - 1, "rowLevel");
                selectRow(level.intValue(), row - 1, data);
            }
        } else if (InterestingEvent.equals("ModifyJob")) {
            Debug.out(Debug.DATABASE,
                    "JobTree myEvent()  -- handle ModifyJob " + info);

            // Re-selecting the current row fetches its properties again through data.get(), so the
            // panels show the changed job.
            int row = getSelectedRow();
            if (row >= 0) {
                DBBaseData data
                        = (DBBaseData) getRowValue(1, row, "rowUserObject");
                Integer level = (Integer) getRowValue(1, row, "rowLevel");
                selectRow(level.intValue(), row, data);
            }
        }
    }

    // private methods
    private void expandRow(int level, int row, DBBaseData data) {
        Debug.out(Debug.DATABASE, "JobTree expandRow() -- ("
                + level + ", " + row + ") with "
                + data);

        if (!backEndManager.isActive) {
            return;
        }

        // enumerate, retrying while the server is busy
        Vector dataV = null;
        boolean done = false;
        // Retries at once and without limit while the server throws ExdrBusyException; any other
        // exception ends the loop after a failure message.
        while (!done) {
            try {
                if (data.getType().equals("DBSERVER")) {
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("EnumerateJob"));

                    // Expanding the root also refreshes the cached jobListV that root selection
                    // uses.
                    jobListV = dbServerData.enumerateJobs(0);
                    dataV = jobListV;
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("Ready"));
                } else if (data.getType().equals("JOB")) {
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("EnumerateJobSessions"));
                    dataV = data.enumerate(0);
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("Ready"));
                } else if (data.getType().equals("SESS")) {
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("EnumerateSessionFiles"));
                    dataV = data.enumerate(0);
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("Ready"));
                } else {
                    backEndManager.triggerEvent("Message",
                            "Enumerating files... ");
                    dataV = data.enumerate(0);
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("Ready"));
                }

                Vector out = new Vector();
                out.addElement(data.getType());
                out.addElement(dataV);
                Debug.out(Debug.DATABASE,
                        "JobTree expandRow() -- trigger JobTreeExpand [" + out + "]");
                // JobTreeExpand is sent only after a successful enumeration; on failure no event
                // goes out.
                backEndManager.triggerEvent("JobTreeExpand", out);
                done = true;
            } catch (ExdrBusyException e) {
                done = false;
            } catch (Exception e) {
                Debug.out(Debug.DATABASE,
                        "JobTree expandRow() -- cannot enumerate()");
                backEndManager.triggerEvent("Message",
                        DBStringSet.getString("FailDBConnection"));
                done = true;
            }
        }

        // Old children are removed first, so expanding an already open row does not duplicate
        // them; with a null dataV, updateTree returns and the row is left empty.
        deleteChildrenRows(row);
        // Children sit one level deeper, starting right below the parent: expanding row 2 at level
        // 1 with two sessions inserts rows 3 and 4 at level 2.
        updateTree(level + 1, row + 1, dataV);

        Debug.out(Debug.DATABASE, "JobTreePanel expandRow() -- done");
    }

    public void deleteChildrenRows(int row) {
        Debug.out(Debug.DATABASE,
                "JobTreePanel deleteChildrenRows() -- called at " + row);

        if (!backEndManager.isActive) {
            return;
        }

        // The count rows under row are deleted starting at row + 1; for example, row 4 with 3
        // children deletes rows 5 to 7.
        int count = countRowChildren(row);
        Integer level = (Integer) getRowValue(1, row, "rowLevel");
        DBBaseData data = (DBBaseData) getRowValue(1, row - 1, "rowUserObject");

        if (count > 0) {
            Debug.out(Debug.DATABASE,
                    "JobTree deleteRows() -- starting ( "
                    + level + ", " + row + " ) "
                    + " " + count + " rows.");
            deleteRows(1, row + 1, count);
        }
        Debug.out(Debug.DATABASE, "JobTreePanel deleteChildrenRows -- done");
    }

    private void selectRow(int level, int row, DBBaseData data) {
        Debug.out(Debug.DATABASE,
                "JobTree selectRow() -- triggering ActiveDataChange ["
                + data + "]");
        if (!backEndManager.isActive) {
            return;
        }

        // ActiveDataChange and activeRow/activeLevel are updated before properties are fetched, so
        // listeners see the new selection even if the fetch fails.
        backEndManager.triggerEvent("ActiveDataChange", data);

        backEndManager.activeRow = row;
        backEndManager.activeLevel = level;

        Vector out = new Vector();
        Vector propertyV = null;

        // The root reuses the cached job list instead of asking the server, so it is only as fresh
        // as the last load or root expand.
        if (data.getType().equals("DBSERVER")) {
            propertyV = jobListV;
        } else {
            try {
                if (data.getType().equals("JOB")) {
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("RetrieveJob"));
                    propertyV = data.get();
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("Ready"));
                } else if (data.getType().equals("SESS")) {
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("RetrieveSession"));
                    propertyV = data.get();
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("Ready"));
                } else {
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("RetrieveFile"));
                    propertyV = data.get();
                    backEndManager.triggerEvent("Message",
                            DBStringSet.getString("Ready"));
                }
            } catch (Exception e) {
                // On failure propertyV stays null, and the refresh event is still sent with null.
                Debug.out(Debug.DATABASE,
                        "JobTreePanel -- cannot get()");
                backEndManager.triggerEvent("Message",
                        DBStringSet.getString("FailDBConnection"));
            }
        }

        out.addElement(data.getType());
        out.addElement(propertyV);
        Debug.out(Debug.DATABASE,
                "JobTreePanel -- triggering JobTreeRefreshProperty ");
        backEndManager.triggerEvent("JobTreeRefreshProperty", out);

        selectRow(row, false);
        setFocus(row, 0);
    }

    public void updateTree(int level, int startRow, Vector dataV) {
        Debug.out(Debug.DATABASE,
                "JobTree updateTree() -- ("
                + level + ", " + startRow + ") with "
                + dataV);

        // A null list inserts nothing; an empty one only toggles layoutFrozen.
        if (dataV == null) return;

        setValue("layoutFrozen", true);

        Image image = null;
        DBBaseData data = null;
        int i = startRow;
        Enumeration e = dataV.elements();

        while (e.hasMoreElements()) {
            // add rows
            data = (DBBaseData) (e.nextElement());

            // Only JOB and SESS rows get an icon; other types are drawn without one.
            if (data.getType().equals("JOB")) {
                image = jobImage;
            } else if (data.getType().equals("SESS")) {
                image = sessionImage;
            } else {
                image = null;
            }

            if (data.getType().equals("DETAIL")) {
                // DETAIL rows pass their isDir flag where every other type passes true.
                boolean expand = ((DetailData) data).isDir;
                addRow(level, expand, false, i, image, data.getName());
            } else {
                addRow(level, true, false, i, image, data.getName());
            }

            // The user object is attached right after its row is added, so index i refers to the
            // new row.
            res.clear();
            res.add("row", i);
            res.add("rowUserObject", data);
            setValues(res);

            Debug.out(Debug.DATABASE,
                    "JobTree updateTree() -- add one row "
                    + data.getType() + " "
                    + data);

            i++;
        }

        setValue("layoutFrozen", false);
    }

    // handles queued tree events after a short delay
    static class DoubleClickThread extends Thread {
        private DBJobTreePanel owner;
        JobTreeListener tree;
        /**
         * True while run waits or is about to check the queue, and delay only notifies in that
         * state; events that arrive while it is false stay queued and are picked up when run
         * rechecks pendingList.
         */
        boolean isReady;
        /**
         * Milliseconds the worker sleeps after waking, so further clicks, such as the second click
         * of a double click, join the same batch.
         */
        long waitingInterval;

        public DoubleClickThread(DBJobTreePanel owner, JobTreeListener tree) {
            this.owner = owner;
            this.owner = owner;
            this.isReady = true;
            this.waitingInterval = 250;
            this.tree = tree;

            this.isReady = true;
            // The thread starts inside the constructor, so owner and tree are assigned first.
            this.start();
        }

        /**
         * The monitor is held for the whole loop except inside wait(), so delay can only enter its
         * synchronized block while the worker waits.
         */
        public synchronized void run() {
            for (;;) {
                try {
                    this.isReady = true;
                    // Waits only on an empty queue; events added during the last handleEvent are
                    // processed right after the next sleep.
                    if (this.tree.pendingList.isEmpty()) {
                        wait();
                    }
                    this.isReady = false;

                    Thread.sleep(waitingInterval);
                    // Runtime exceptions from handling are logged and the loop goes on; an
                    // interrupt just restarts the cycle.
                    this.tree.handleEvent();
                } catch (InterruptedException e) {
                } catch (RuntimeException e) {
                    Debug.out(Debug.DATABASE,
                            "JobTree handleEvent() -- exception " + e);
                }
            }
        }

        public void delay() {
            if (this.isReady) {
                synchronized (this) {
                    this.notify();
                }
            }
        }
    }

}
