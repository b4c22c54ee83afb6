/*
 * Shows media pools as a tree with a database-server root row, pools at level 1, pool sets at
 * level 2 and media at level 3, and keeps other views in step through the controller. Each tree
 * row stores its level and a data object under "rowUserObject", which updateTree attaches and
 * every handler reads back. Widget select, expand and collapse events are queued by the inner
 * listener and drained on a background thread after a 250 ms pause, with the frame disabled
 * meanwhile. Handlers fetch data through the controller or the row's data object and broadcast
 * results as "ActiveDataChange", "MPoolTreeRefreshProperty", "MPoolTreeExpand" and "Message"
 * events. Controller events registered in init edit rows in place, and load must run to build the
 * root and pool rows.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.DBServerData;
import cai.arcserve.database.DBStringSet;
import cai.comm.ExdrBusyException;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Event;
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

public class MPTreePanel extends MlTree implements EventReceiver {

    /**
     * Supplies the frame, cursor, pool enumeration, the active flag and the event bus that this
     * panel both posts to and registers with.
     */
    Controller controller;
    /**
     * Loaded once in init so updateTree can pick one per row type without reloading.
     */
    Image hostImage, poolImage, saveSetImage, scratchSetImage, tapeImage;
    /**
     * Reused for every setValues call, so it is cleared before each use to avoid carrying over the
     * previous row's entries.
     */
    MlResources res;
    /**
     * Copied from the controller in load and stored as the root row's user object.
     */
    DBServerData dbServerData;
    MPoolTreeListener mpoolTreeListener;
    DoubleClickThread doubleClickThread;
    /**
     * Cached pool list for the server row; selectRow hands it out as the server's properties
     * without fetching, and it is nulled on server collapse and on load failure.
     */
    Vector mpoolListV;
    /**
     * Row of the last event the listener handled.
     */
    int currentRow;

    /**
     * Collects widget events as they arrive and runs them later in one batch, called from
     * DoubleClickThread through handleEvent.
     */
    class MPoolTreeListener extends MlGridAdapter implements MlTreeListener {

        /**
         * Events still to be processed, filled on the widget's event thread and emptied on
         * DoubleClickThread; a Vector is used so both threads can touch it.
         */
        Vector pendingList;

        public MPoolTreeListener() {
            super();
            pendingList = new Vector();
        }

        // handles event 7015
        public void rowSelected(MlGridEvent e) {
            // The event is only queued here; delay wakes the worker only when it is idle, so a
            // second click within the pause joins the same batch.
            pendingList.addElement(e);
            doubleClickThread.delay();
        }

        // 7100
        public void rowCollapsed(MlTreeEvent e) {
            pendingList.addElement(e);
            doubleClickThread.delay();
        }

        // 7101
        public void rowExpanded(MlTreeEvent e) {
            pendingList.addElement(e);
            doubleClickThread.delay();
        }

        /**
         * Runs on DoubleClickThread and processes events oldest first; the frame is disabled and
         * the busy cursor shown until the queue is empty, so the user cannot trigger new work in
         * between.
         */
        public void handleEvent() {

            controller.frame.setEnabled(false);
            controller.changeCursor(1);
            while (!pendingList.isEmpty()) {
                MlGridEvent e = (MlGridEvent) pendingList.remove(0);
                // Tree events are tested first because they are also grid events; ID 7101 goes to
                // expand, 7100 to collapse, and a plain grid event is treated as a selection.
                if (e instanceof MlTreeEvent) {
                    if (e.getID() == 7101) {
                        myrowExpanded((MlTreeEvent) e);
                    }
                    else if (e.getID() == 7100) {
                        myrowCollapsed((MlTreeEvent) e);
                    }
                    else if (e.getID() == MlGridEvent.SELECT_ROW) {
                        myrowSelected((MlTreeEvent) e);
                    }
                }
                else {
                    myrowSelected(e);
                }
            }
            controller.frame.setEnabled(true);
            controller.changeCursor(0);
        }

        /**
         * Reads the row's level and stored data object and hands them to the outer selectRow,
         * which does the broadcasting and fetching.
         */
        public void myrowSelected(MlGridEvent e) {
            currentRow = e.row;
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            DBBaseData data = (DBBaseData) getRowValue(1, e.row, "rowUserObject");
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel pAction() -- handle SELECT event ( " + level + ", " + e.row + " ) with " + data);
            selectRow(level.intValue(), e.row, data);
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel pAction() -- done");
        }

        /**
         * Graphics hits are ignored.
         */
        public void graphicsHit(MlTreeEvent e) {
        }

        public void myrowCollapsed(MlTreeEvent e) {
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            DBBaseData data = (DBBaseData) getRowValue(1, e.row, "rowUserObject");
            currentRow = e.row;
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel pAction() -- handle COLLAPSE event ( " + level + ", " + e.row + " ) with " + data);
            // Collapsing the server row drops the cached pool list and broadcasts an empty
            // property vector so the property view clears; other rows only lose their children.
            if (data != null && data.getType().equals("DBSERVER")) {
                mpoolListV = null;
                Vector out = new Vector();
                out.addElement(data.getType());
                out.addElement(new Vector());
                Debug.out(Debug.MEDIAPOOL, "MPTreePanel expandRow() -- triggering MPoolTreelRefreshProperty [" + out + "]");
                controller.triggerEvent("MPoolTreeRefreshProperty", out);
            }
            // Children are removed on collapse, so the next expand fetches them fresh through
            // expandRow.
            deleteChildrenRows(e.row);
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel pAction() -- done");
        }

        /**
         * Expansion always refetches the row's children rather than reusing earlier ones.
         */
        public void myrowExpanded(MlTreeEvent e) {
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            DBBaseData data = (DBBaseData) getRowValue(1, e.row, "rowUserObject");
            currentRow = e.row;
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel pAction() -- handle EXPAND event ( " + level + ", " + e.row + " ) with " + data);
            expandRow(level.intValue(), e.row, data);
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel pAction() -- done");
        }
    }

    // DoubleClickThread

    static class DoubleClickThread extends Thread {

        private MPTreePanel treeP;
        MPoolTreeListener tree;
        /**
         * True while run is blocked in wait; delay checks it so that a notify is only sent when
         * the thread can receive it.
         */
        boolean isReady;
        /**
         * Length of the pause in milliseconds before a batch is processed.
         */
        long waitingInterval;

        /**
         * The thread starts itself here, during the panel's init, so it is already waiting before
         * the first event can arrive.
         */
        public DoubleClickThread(MPTreePanel treeP, MPoolTreeListener tree) {
            this.treeP = treeP;
            this.treeP = treeP;
            this.isReady = true;
            this.waitingInterval = 250L;
            this.tree = tree;
            isReady = true;
            start();
        }

        /**
         * Holds the monitor throughout; wait releases it until notified, then the sleep lets more
         * events queue. For example, clicks at 0 ms and 100 ms both sit in pendingList when
         * handleEvent drains it at about 250 ms. During the sleep isReady is false, so delay sends
         * nothing and events simply accumulate.
         */
        public synchronized void run() {
            while (true) {
                try {
                    isReady = true;
                    wait();
                    isReady = false;
                    Thread.sleep(waitingInterval);
                    tree.handleEvent();
                }
                catch (InterruptedException e) {}
            }
        }

        /**
         * When the worker is busy sleeping or draining, this does nothing; the queued event is
         * picked up by the current drain loop if it is still running.
         */
        public void delay() {
            if (isReady) {
                synchronized (this) {
                    notify();
                }
            }
        }
    }

    // end DoubleClickThread

    // constructor

    public MPTreePanel(Controller controller) {
        // The controller is stored before init because init registers this panel with it.
        super();
        this.controller = controller;
        res = new MlResources();
        init();
    }

    public Insets getInsets() {
        // Fixed margins: 10 pixels at the top, 5 on the other sides.
        return new Insets(10, 5, 5, 5);
    }

    /**
     * Configures the widget, wires the listener to both tree and grid events, registers for
     * controller events and loads the row images; the DoubleClickThread is created before the
     * listener is added so delay never finds it missing.
     */
    public void init() {
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel init() -- called");
        setBackground(Color.lightGray);
        setValue("cellFont", GlobalSetting.theDialogFont);
        setValue("highlightThickness", 0);
        setValue("autoSelect", true);
        mpoolTreeListener = new MPoolTreeListener();
        doubleClickThread = new DoubleClickThread(this, mpoolTreeListener);
        addMlTreeListener(mpoolTreeListener);
        addMlGridListener(mpoolTreeListener);
        // Each registered name is later delivered to myEventHandler with the event's info object.
        controller.register("AddMPool", this);
        controller.register("DeleteMPool", this);
        controller.register("AddMPoolMedia", this);
        controller.register("AssignMPoolMedia", this);
        controller.register("DeleteMPoolMedia", this);
        controller.register("MoveMPoolMedia", this);
        hostImage = MediaServer.server.quickImage("mp_main.gif|0");
        poolImage = MediaServer.server.quickImage("mp_main.gif|1");
        saveSetImage = MediaServer.server.quickImage("mp_main.gif|2");
        scratchSetImage = MediaServer.server.quickImage("mp_main.gif|3");
        tapeImage = MediaServer.server.quickImage("mp_tb.gif|1");
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel init() -- done");
    }

    /**
     * Rebuilds the whole tree from scratch: clears all rows, adds the root, enumerates pools and
     * inserts them from row 1. Does nothing while the controller is inactive.
     */
    public void load() {
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel load() -- called");
        if (!controller.isActive) {
            return;
        }
        controller.changeCursor(1);
        deleteAllRows();
        dbServerData = controller.dbServerData;
        // Root row at level 0 and row 0, labelled with a localized string.
        addRow(0, true, true, 0, hostImage, DBStringSet.getString("MediaPoolRecords"));
        // Attaches the server data to row 0 so the handlers can read it back as the root's user
        // object.
        res.clear();
        res.add("row", 0);
        res.add("rowUserObject", dbServerData);
        setValues(res);
        try {
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel load() -- going to Enumerate mpools");
            if (dbServerData == null) {
                Debug.out(Debug.MEDIAPOOL, "MPTreePanel load() -- dbServerData is null, thus return null");
                mpoolListV = null;
            }
            else {
                controller.triggerEvent("Message", DBStringSet.getString("EnumeratingPools"));
                mpoolListV = controller.enumerateMPools(0);
                controller.triggerEvent("Message", DBStringSet.getString("Ready"));
            }
        }
        catch (Exception e) {
            mpoolListV = null;
            controller.triggerEvent("Message", DBStringSet.getString("CannotConnectToAsdbd"));
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel load() -- exception caught");
        }
        // The pool list is broadcast as the server's properties even when it is null.
        Vector out = new Vector();
        out.addElement("DBSERVER");
        out.addElement(mpoolListV);
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel load() -- trigger MPoolTreeRefreshProperty");
        controller.triggerEvent("MPoolTreeRefreshProperty", out);
        updateTree(1, 1, mpoolListV);
        // This is the widget's own two-argument selectRow, which only highlights; the private
        // three-argument version also broadcasts.
        selectRow(0, false);
        setFocus(0, 0);
        controller.changeCursor(0);
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel load() -- done");
    }

    public void processEvent(AWTEvent evt) {
        super.processEvent(evt);
    }

    // Controller related methods

    public void myEventHandler(String InterestedEvent, Object info) {
        // Only removes the selected row's children; they are fetched again when the row is next
        // expanded.
        if (InterestedEvent.equals("RefreshMPool")) {
            int row = getSelectedRow();
            Integer level = (Integer) getRowValue(1, row, "rowLevel");
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel myEvent() -- handle RefreshMPool event ( " + level + ", " + row + " )");
            deleteChildrenRows(row);
        }
        else if (InterestedEvent.equals("AddMPool")) {
            // Element 1 of info is the full new pool list, so everything under the root is cleared
            // and the list is reinserted from row 1.
            Debug.out(Debug.MEDIAPOOL, "MPoolTree myEvent()  -- handle AddMPool " + info);
            Vector dataV = (Vector) ((Vector) info).elementAt(1);
            deleteChildrenRows(0);
            updateTree(1, 1, dataV);
        }
        else if (InterestedEvent.equals("DeleteMPool")) {
            Debug.out(Debug.MEDIAPOOL, "MPoolTree myEvent()  -- handle DeleteMPool " + info);
            // Children go first so that deleting one row at the same index removes only the pool
            // itself. For example, a pool at row 3 with two children loses rows 4 and 5, then row
            // 3, and row 2 becomes selected.
            int row = getSelectedRow();
            if (row >= 0) {
                deleteChildrenRows(row);
                deleteRows(1, row, 1);
                DBBaseData data = (DBBaseData) getRowValue(1, row - 1, "rowUserObject");
                Integer level = (Integer) getRowValue(1, row - 1, "rowLevel");
                if (row > 0) {
                    selectRow(level.intValue(), row - 1, data);
                }
            }
        }
        else if (InterestedEvent.equals("AddMPoolMedia")) {
            Debug.out(Debug.MEDIAPOOL, "MPoolTree myEvent()  -- handle AddMPoolMedia " + info);
            // New media go right after the selected row's existing children. For example, a set at
            // row 4 with 3 children gets its new rows inserted from row 8 at level 3.
            int row = getSelectedRow();
            int count;
            if (row >= 0) {
                count = countRowChildren(row);
                row += (count + 1);
                updateTree(3, row, (Vector) info);
            }
        }
        else if (InterestedEvent.equals("DeleteMPoolMedia")) {
            Debug.out(Debug.MEDIAPOOL, "MPoolTree myEvent()  -- handle DeleteMPoolMedia " + info);
            // The selected row is taken to be a media row; the level and data of the row above are
            // read before the deletion so that row can be reselected afterwards.
            int row = getSelectedRow();
            if (row >= 0) {
                Integer level = (Integer) getRowValue(1, row - 1, "rowLevel");
                DBBaseData data = (DBBaseData) getRowValue(1, row - 1, "rowUserObject");
                deleteRows(1, row, 1); // current row is media
                // After the deletion, the row index points at the next row, which resetParentData
                // reads as the set's new first media.
                resetParentData(row);
                selectRow(level.intValue(), row - 1, data);
            }
        }
        else if (InterestedEvent.equals("MoveMPoolMedia")) {
            Debug.out(Debug.MEDIAPOOL, "MPoolTree myEvent()  -- handle MoveMPoolMedia " + info);
            // info holds the destination pool name at index 0 and the moved media at index 1.
            String poolName = (String) ((Vector) info).elementAt(0);
            MPoolMediaData mediaData = (MPoolMediaData) ((Vector) info).elementAt(1);
            int row = getSelectedRow();
            if (row < 0) {
                return;
            }
            // The moved media row is removed from its old set and that set's parent data is
            // updated before the destination is searched.
            deleteRows(1, row, 1);
            resetParentData(row);
            int rows = getIntValue("rows");
            int mpoolRow = 0;
            int i;
            // Scans every level-1 row for the pool name; the last match wins, and row 0 is used
            // when none matches.
            for (i = 0; i < rows; i++) {
                Integer level = (Integer) getRowValue(1, i, "rowLevel");
                Debug.out(Debug.MEDIAPOOL, "MPTree moveMedia() --  i is " + i + "level is " + level);
                if (level.intValue() == 1) {
                    MPoolData data = (MPoolData) getRowValue(1, i, "rowUserObject");
                    Debug.out(Debug.MEDIAPOOL, "MPTree moveMedia() --  data.poolName is " + data.poolName + " poolName is " + poolName);
                    if (data.poolName.equals(poolName)) {
                        mpoolRow = i;
                    }
                }
            }
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel MoveMedia() -- mpoolRow is " + mpoolRow);
            // A media in a save set goes to the set with setType 1, any other to setType 2.
            int targetSet = mediaData.isInSaveSet ? 1 : 2;
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel MoveMedia() -- target set is " + targetSet);
            boolean done = false;
            // The scan stops once it reaches a row at level 1 or below, so only the pool's own
            // sets are examined.
            for (i = mpoolRow + 1; i < rows && !done; i++) {
                Integer level = (Integer) getRowValue(1, i, "rowLevel");
                if (level.intValue() <= 1) // back to lower level
                {
                    done = true;
                }
                if (level.intValue() == 2) {
                    MPoolSetData data = (MPoolSetData) getRowValue(1, i, "rowUserObject");
                    if (data.setType == targetSet) {
                        Debug.out(Debug.MEDIAPOOL, "MPTreePanel MoveMedia() -- we are at the right set");
                        Boolean isExpanded = (Boolean) getRowValue(1, i, "rowIsExpanded");
                        // Media is inserted only into an expanded set, as the first child at i +
                        // 1; a collapsed set fetches it on its next expand.
                        if (isExpanded.booleanValue()) {
                            Vector dataV = new Vector(1);
                            dataV.addElement(mediaData);
                            countRowChildren(i);
                            updateTree(3, i + 1, dataV);
                            selectRow(i + 1, false);
                        }
                    }
                }
            }
        }
        else if (InterestedEvent.equals("AssignMPoolMedia")) {
            Debug.out(Debug.MEDIAPOOL, "MPoolTree myEvent()  -- handle AssignMPoolMedia " + info);
            // info holds the pool name at index 0 followed by one or more media, all of which go
            // to the set with setType 2.
            String poolName = (String) ((Vector) info).elementAt(0);
            int rows = getIntValue("rows");
            int mpoolRow = 0;
            int i;
            for (i = 0; i < rows; i++) {
                Integer level = (Integer) getRowValue(1, i, "rowLevel");
                Debug.out(Debug.MEDIAPOOL, "MPTree assignMedia() --  i is " + i + "level is " + level);
                if (level.intValue() == 1) {
                    MPoolData data = (MPoolData) getRowValue(1, i, "rowUserObject");
                    Debug.out(Debug.MEDIAPOOL, "MPTree assignMedia() --  data.poolName is " + data.poolName + " poolName is " + poolName);
                    if (data.poolName.equals(poolName)) {
                        mpoolRow = i;
                    }
                }
            }
            Debug.out(Debug.MEDIAPOOL, "MPTreePanel assignMedia() -- mpoolRow is " + mpoolRow);
            boolean done = false;
            for (i = mpoolRow + 1; i < rows && !done; i++) {
                Integer level = (Integer) getRowValue(1, i, "rowLevel");
                if (level.intValue() <= 1) // back to lower level
                {
                    done = true;
                }
                if (level.intValue() == 2) {
                    MPoolSetData data = (MPoolSetData) getRowValue(1, i, "rowUserObject");
                    if (data.setType == 2) {
                        Debug.out(Debug.MEDIAPOOL, "MPTreePanel assignMedia() -- we are at the right set");
                        Boolean isExpanded = (Boolean) getRowValue(1, i, "rowIsExpanded");
                        if (isExpanded.booleanValue()) {
                            Vector dataV = new Vector();
                            Vector list = (Vector) info;
                            int size = list.size();
                            // Starts at 1 to skip the pool name.
                            for (int k = 1; k < size; k++) {
                                dataV.addElement(list.elementAt(k));
                            }
                            countRowChildren(i);
                            updateTree(3, i + 1, dataV);
                            selectRow(i + 1, false);
                            // The first assigned media becomes the active data, and its fetched
                            // properties are broadcast; a fetch failure is only printed.
                            controller.triggerEvent("ActiveDataChange", list.elementAt(1));
                            try {
                                Vector out = new Vector();
                                out.addElement("MPOOLMEDIA");
                                out.addElement(((DBBaseData) list.elementAt(1)).get());
                                controller.triggerEvent("MPoolTreeRefreshProperty", out);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true while the controller is inactive and false otherwise; it takes no other action.
     */
    public boolean performAction(Event evt, Object arg) {
        boolean handled = false;
        if (!controller.isActive) {
            return true;
        }
        return handled;
    }

    /**
     * Fetches the row's children, broadcasts them as "MPoolTreeExpand", then replaces the old
     * child rows with new ones one level deeper.
     */
    private void expandRow(int level, int row, DBBaseData data) {
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel expandRow() -- (" + level + ", " + row + ") with " + data);
        Vector dataV = null;
        boolean done = false;
        // A busy exception repeats the whole attempt with no limit; any other exception shows the
        // connection-failure message and ends the loop with dataV as it stood, so updateTree adds
        // nothing if it is still null.
        while (!done) {
            try {
                // Expanding the server row also refreshes the cached pool list that selectRow
                // uses.
                if (data.getType().equals("DBSERVER")) {
                    mpoolListV = controller.enumerateMPools(0);
                    dataV = mpoolListV;
                }
                else if (data.getType().equals("MPOOL")) {
                    controller.triggerEvent("Message", DBStringSet.getString("EnumeratingPoolSets"));
                    dataV = data.enumerate(0);
                    controller.triggerEvent("Message", DBStringSet.getString("Ready"));
                }
                else {
                    controller.triggerEvent("Message", DBStringSet.getString("EnumeratingPoolMedia"));
                    dataV = data.enumerate(0);
                    controller.triggerEvent("Message", DBStringSet.getString("Ready"));
                }
                Vector out = new Vector();
                out.addElement(data.getType());
                out.addElement(dataV);
                Debug.out(Debug.MEDIAPOOL, "MPTreePanel expandRow() -- triggering MPoolTreelExpand [" + out + "]");
                controller.triggerEvent("MPoolTreeExpand", out);
                done = true;
            }
            catch (ExdrBusyException e) {
                done = false;
            }
            catch (Exception e) {
                Debug.out(Debug.MEDIAPOOL, "MPTreePanel expandRow() -- exception caught");
                controller.triggerEvent("Message", DBStringSet.getString("CannotConnectToAsdbd"));
                done = true;
            }
        }
        // Old children are removed first so the new ones are not added alongside them, and they
        // are inserted directly below the expanded row.
        deleteChildrenRows(row);
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel expandRow() -- just deleted children rows, now going add refreshed children rows");
        updateTree(level + 1, row + 1, dataV);
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel expandRow() -- done");
    }

    /**
     * Removes the rows that countRowChildren reports as children of this row, which sit directly
     * below it. For example, row 2 with 3 children loses rows 3 to 5.
     */
    public void deleteChildrenRows(int row) {
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel deleteChildrenRows() -- called at " + row);
        int count = countRowChildren(row);
        Integer level = (Integer) getRowValue(1, row, "rowLevel");
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel deleteChildrenRows() -- deleting " + count + " rows.");
        if (count > 0) {
            deleteRows(1, row + 1, count);
        }
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel deleteChildrenRows -- done");
    }

    /**
     * Broadcasts the selection, then fetches its properties and broadcasts those, and finally
     * highlights and focuses the row. The server row or a null object reuses the cached pool list
     * without a fetch; any other type calls get on the object.
     */
    private void selectRow(int level, int row, DBBaseData data) {
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel selectRow() -- (" + level + ", " + row + ") with " + data);
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel selectRow() -- triggering ActiveDataChange [" + data + "]");
        controller.triggerEvent("ActiveDataChange", data);
        Vector out = new Vector();
        Vector propertyV = null;
        if (data == null || data.getType().equals("DBSERVER")) {
            propertyV = mpoolListV;
        }
        else {
            try {
                if (data.getType().equals("MPOOL")) {
                    controller.triggerEvent("Message", DBStringSet.getString("RetrievingPool"));
                    propertyV = data.get();
                    controller.triggerEvent("Message", DBStringSet.getString("Ready"));
                }
                else if (data.getType().equals("MPOOLSET")) {
                    controller.triggerEvent("Message", DBStringSet.getString("RetrievingPoolSet"));
                    propertyV = data.get();
                    controller.triggerEvent("Message", DBStringSet.getString("Ready"));
                }
                else {
                    controller.triggerEvent("Message", DBStringSet.getString("RetrievingPoolMedia"));
                    propertyV = data.get();
                    controller.triggerEvent("Message", DBStringSet.getString("Ready"));
                }
            }
            catch (Exception e) {
                Debug.out(Debug.MEDIAPOOL, "MPTreePanelPanel selectRow() -- exception caught in get()");
                controller.triggerEvent("Message", DBStringSet.getString("CannotConnectToAsdbd"));
            }
        }
        // A row without a data object is reported as the server type.
        out.addElement(data == null ? "DBSERVER" : data.getType());
        out.addElement(propertyV);
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel selectRow() -- triggering MPoolTreeRefreshProperty ");
        controller.triggerEvent("MPoolTreeRefreshProperty", out);
        selectRow(row, false);
        setFocus(row, 0);
    }

    /**
     * Inserts one row per element at consecutive rows from startRow, all at the given level, and
     * attaches each element as that row's user object. For example, three pools with startRow 1
     * fill rows 1 to 3. A null list changes nothing.
     */
    public void updateTree(int level, int startRow, Vector dataV) {
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel updateTree() -- (" + level + ", " + startRow + ") with " + dataV);
        if (dataV == null) {
            return;
        }
        // Layout stays frozen during insertion and is unfrozen once every row has been added.
        setValue("layoutFrozen", true);
        Image image = null;
        DBBaseData data = null;
        Enumeration e = dataV.elements();
        int i = startRow;
        while (e.hasMoreElements()) {
            data = (DBBaseData) e.nextElement();
            Debug.out(Debug.MEDIAPOOL, "MPoolTree updateTree() -- data type is " + data.getType());
            if (data.getType().equals("MPOOL")) {
                image = poolImage;
            }
            else if (data.getType().equals("MPOOLMEDIA") ) {
                image = tapeImage;
            }
            else if( data.getType().equals("MPOOLSET")) {
                // A set with setType 1 gets the save-set image, and any other set gets the
                // scratch-set image.
                if (((MPoolSetData) data).setType == 1) {
                    image = saveSetImage;
                }
                else {
                    image = scratchSetImage;
                }
            }
            else {
                image = null;
            }
            // Media rows pass false where every other type passes true.
            if (data.getType().equals("MPOOLMEDIA")) {
                addRow(level, false, false, i, image, data.getName());
            }
            else {
                addRow(level, true, false, i, image, data.getName());
            }
            res.clear();
            res.add("row", i);
            res.add("rowUserObject", data);
            setValues(res);
            ++i;
        }
        setValue("layoutFrozen", false);
        Debug.out(Debug.MEDIAPOOL, "MPTreePanel updateTree() -- done");
    }

    /**
     * Refreshes the stored media values of the pool that owns the set above the given row. The
     * set's save or scratch value, chosen by its setType, is cleared when the set has no children
     * left; otherwise it is set from the media now at that row. It only acts when the row above is
     * at level 2.
     */
    void resetParentData(int row) {
        Integer level = (Integer) getRowValue(1, row - 1, "rowLevel");
        if (level.intValue() == 2) // MPOOL SET
        {
            MPoolSetData data = (MPoolSetData) getRowValue(1, row - 1, "rowUserObject");
            int count = countRowChildren(row - 1);
            if (count == 0) {
                if (data.setType == 1) {
                    data.parentData.lwmSave = null;
                }
                else {
                    data.parentData.lwmScratch = null;
                }
            }
            else {
                MPoolMediaData md = (MPoolMediaData) getRowValue(1, row,
                "rowUserObject");
                if (data.setType == 1) {
                    data.parentData.lwmSave = md.lwMedia;
                }
                else {
                    data.parentData.lwmScratch = md.lwMedia;
                }
            }
        }
    }
}
