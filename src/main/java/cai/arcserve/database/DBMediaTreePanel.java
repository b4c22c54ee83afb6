/*
 * Shows the backup media database as a lazily loaded tree: a root server row, tape rows under it,
 * session rows under tapes and detail rows under sessions, each row carrying its data object as
 * "rowUserObject". load builds the root and the tape level, expanding a row enumerates its
 * children from the server, and selecting a row fetches its properties. Each result is published
 * through backEndManager events ("MediaTreeRefreshProperty", "MediaTreeExpand",
 * "ActiveDataChange", "Message"). Tree events are not handled where they arrive: MediaTreeListener
 * queues them and DoubleClickThread handles the queue 250 ms after being woken. The cached tape
 * list tapeListV and the reused MlResources res are shared by all of these paths.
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

//////////////////////////////////////////////////////////////////////
//
//  The class definition of MediaTree
//
//////////////////////////////////////////////////////////////////////

public class DBMediaTreePanel extends MlTree implements EventReceiver {

    // reference to backEndManager
    BackEndManager backEndManager;
    // reusable resource set for row values
    MlResources res=new MlResources();

    // local references to the images

    Image hostImage;
    Image tapeImage;
    /**
     * Used for tape rows whose TapeData is marked destroyed; such rows are added as not
     * expandable.
     */
    Image nullTapeImage;
    Image sessionImage;
    /**
     * Taken from backEndManager on each load, and possibly null, in which case the tree shows only
     * the root row.
     */
    DBServerData dbServerData;
    MediaTreeListener mediaTreeListener;
    /**
     * Created in init and started by its own constructor, so it is waiting for queued events
     * before the first tree event can arrive.
     */
    DoubleClickThread doubleClickThread;

    // local variable
    Vector tapeListV;

    public DBMediaTreePanel(BackEndManager be) {
        // Must be assigned before init runs, because init registers this panel with the manager.
        backEndManager=be;
        init();
    }

    public Insets getInsets() {
        // Reserves 10 pixels at the top and 5 on the other sides around the tree.
        return new Insets(10,5,5,5);
    }

    //sets up the tree, its listeners, event registrations and images
    //pre:
    //   backEndManager is set
    //post:
    //   none
    //exception:
    //   none
    public void init() {
        Debug.out(Debug.DATABASE,"DBMediaTree init() -- called");

        // general setting
        setValue("cellFont", GlobalSetting.theDialogFont);
        // Tree look and behaviour are set before listeners are attached, so these value changes
        // are not queued as events.
        setValue("autoSelect", true);
        setValue("highlightThickness",0);

        // register listener
        mediaTreeListener=new MediaTreeListener();
        doubleClickThread=new DoubleClickThread(this,mediaTreeListener);
        // The same listener object receives both tree events (expand, collapse) and grid events
        // (row selection), so all of them land in one queue.
        addMlTreeListener(mediaTreeListener);
        addMlGridListener(mediaTreeListener);

        // Only "DeleteTape" is acted on in myEventHandler; other registered event names reach it
        // and are passed over.
        backEndManager.register("ModifyTape",this);
        backEndManager.register("DeleteTape",this);

        // get the images
        hostImage=MediaServer.server.quickImage("mp_tb.gif|0");
        // Host, tape and session icons are entries of one strip image, picked by the index after
        // the bar.
        tapeImage=MediaServer.server.quickImage("mp_tb.gif|1");
        nullTapeImage=MediaServer.server.quickImage("dm_ntape.gif");
        sessionImage=MediaServer.server.quickImage("mp_tb.gif|2");
        Debug.out(Debug.DATABASE,"DBMediaTree init() -- done");
    }

    public void load() {
        Debug.out(Debug.DATABASE,"DBMediaTree load() -- called");
        // When the manager is not active nothing is cleared or loaded, so the tree keeps whatever
        // it showed before.
        if (!backEndManager.isActive){
            return;
        }
        // The busy cursor and disabled tab panel are restored at the end of this method; an
        // exception thrown before then by the tree calls would leave them in the busy state.
        backEndManager.changeCursor(1);
        backEndManager.frame.tabPanel.setEnabled(false);
        // clear the panel
        if (getIntValue("rows")>=0){
            // Removes every row under the root and then the root itself, so the rows added below
            // always start from an empty tree.
            deleteChildrenRows(0);
            deleteRows(1, 0, 1);
        }

        // get database list
        dbServerData=backEndManager.dbServerData;
        // The root is added at level 0, row 0, expandable, and is bound to dbServerData, which
        // selectRow and the collapse handler recognise by its "DBSERVER" type.
        addRow(0, true,true,0, hostImage,DBStringSet.getString("MediaRecords"));
        res.clear();
        res.add("row", 0);
        res.add("rowUserObject", dbServerData);
        setValues(res);


        try{
            if (dbServerData == null){
                tapeListV=null;
            }else{
                backEndManager.triggerEvent("Message",
                                            DBStringSet.getString("EnumerateMedia"));
                // The tape list is cached in tapeListV so that selecting the root later can
                // publish it without asking the server again.
                tapeListV=dbServerData.enumerateTapes(0);
                backEndManager.triggerEvent("Message",
                                            DBStringSet.getString("Ready"));
            }
        }catch (Exception e){
            // On any failure the list is null; the property event below then carries null and
            // updateTree adds no rows.
            tapeListV=null;
            backEndManager.triggerEvent("Message",
                                        DBStringSet.getString("FailDBConnection"));
            Debug.out(Debug.DATABASE,"DBMediaTree load() -- exception happened");
        }

        Vector out=new Vector();
        out.addElement("DBSERVER");
        out.addElement(tapeListV);
        Debug.out(Debug.DATABASE,"DBMediaTree load() -- trigger MediaTreeRefreshProperty");
        backEndManager.triggerEvent("MediaTreeRefreshProperty",out);
        // Tapes go in at level 1 starting at row 1, directly under the root; for three tapes they
        // fill rows 1 to 3.
        updateTree(1,1,tapeListV);
        // This is the tree's own two-argument selection, which only highlights row 0; unlike the
        // private selectRow it fires no "ActiveDataChange" and fetches nothing.
        selectRow(0, false);

        setFocus(0,0);
        backEndManager.frame.tabPanel.setEnabled(true);
        backEndManager.changeCursor(0);
        Debug.out(Debug.DATABASE,"DBMediaTree load() -- done");
    }

    public void processEvent(AWTEvent e) {
        super.processEvent(e);
    }

    public void myEventHandler(String InterestingEvent, Object info){
        // For "DeleteTape", info is a Vector whose first element is the affected TapeData; the row
        // acted on is the tree's current selection, not a row searched for by tape.
        if (InterestingEvent.equals("DeleteTape")){
            Debug.out(Debug.DATABASE,"MediaTree myEvent()  -- handle DeleteTape "+info);
            TapeData tape=(TapeData)((Vector)info).elementAt(0);
            int row=getSelectedRow();
            if (row>=0){
                deleteChildrenRows(row);
                // A tape not yet marked destroyed is removed from the tree and selection moves to
                // the row just above it, with that row's level and data published as active.
                if (!tape.isDestroyed){
                    deleteRows(1,row,1);
                    Integer level=(Integer)getRowValue(1, row-1, "rowLevel");
                    DBBaseData data=(DBBaseData)getRowValue(1,row-1,"rowUserObject");
                    selectRow(level.intValue(),row-1,data);
                }else{
                    // A tape already marked destroyed stays listed: its row is replaced by a
                    // non-expandable row with the null-tape icon, bound to the same TapeData.
                    deleteRows(1,row,1);
                    addRow(1,false,false,row,nullTapeImage,tape.getName());
                    res.clear();
                    res.add("row", row);
                    res.add("rowUserObject", tape);
                    setValues(res);
                    selectRow(1,row, tape);
                    tape.isDestroyed=true;
                }
            }
        }
    }

    //handle row expand
    //pre:
    //   1. enumerate the children of the row's data from the database server,
    //      retrying while the server is busy
    //   2. replace the row's children with the enumerated nodes
    //post:
    //   none
    //exception:
    //   none
    private void expandRow(int level,int row,DBBaseData data){
        // The child list is chosen by the row's type: the server row re-enumerates tapes through
        // dbServerData (refreshing tapeListV), while every other type enumerates its own children.
        Debug.out(Debug.DATABASE,"MediaTree expandRow() -- ("+level+", "+row+") with "+data);
        // get the name list from the database server
        Vector dataV=null;
        boolean done=false;
        // A busy reply from the server restarts the whole attempt at once, with no pause and no
        // retry limit, until the call returns or fails in another way.
        while (!done){
            try{
                if (data.getType().equals("DBSERVER")){
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("EnumerateMedia"));
                    tapeListV=dbServerData.enumerateTapes(0);
                    dataV=tapeListV;
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("Ready"));
                }else if (data.getType().equals("TAPE")){
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("EnumerateMediaSessions"));
                    dataV=data.enumerate(0);
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("Ready"));
                }else if (data.getType().equals("SESS")){
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("EnumerateSessionFiles"));
                    dataV=data.enumerate(0);
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("Ready"));
                }else{
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("EnumerateSessionFiles"));
                    dataV=data.enumerate(0);
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("Ready"));
                }
                Vector out=new Vector();
                out.addElement(data.getType());
                out.addElement(dataV);
                Debug.out(Debug.DATABASE,"MediaTree expandRow() -- trigger MediaTreeExpand ");
                // "MediaTreeExpand" carries the parent's type and its child list, so listeners can
                // tell tape lists from session or file lists.
                backEndManager.triggerEvent("MediaTreeExpand", out);
                done=true;
            }catch(ExdrBusyException e){
                done=false;
            }catch (Exception e){
                Debug.out(Debug.DATABASE,"MediaTree expandRow() -- cannot enumerate()");
                backEndManager.triggerEvent("Message",
                                            DBStringSet.getString("FailDBConnection"));
                // After a non-busy failure dataV stays null, so the old children are still removed
                // below but none are added.
                done=true;
            }
        }
        // delete all children if the rows is > 0
        deleteChildrenRows(row);
        // update the tree
        updateTree(level+1,row+1,dataV);
    }

    //delete all rows below
    //pre:
    //   row: the row whose child rows are removed
    //post:
    //   none
    //exception:
    //   none
    public void deleteChildrenRows(int row){
        // countRowChildren gives the number of descendant rows directly following this row; these
        // are removed as one block starting at row+1.
        int count=countRowChildren(row);
        // The level is read only for the log line.
        Integer level=(Integer)getRowValue(1, row, "rowLevel");
        if (count>0){
            Debug.out(Debug.DATABASE,"MediaTree deleteRows() -- starting ( "+level+", "+row+" )  "+count+" rows.");
            deleteRows(1, row+1, count);
        }
    }

    //give action when select row happens
    //pre:
    //   1. make the row's data the active data
    //   2. retrieve its properties and publish them for display
    //post:
    //   none
    //exception:
    //   none
    private void selectRow(int level,int row,DBBaseData data){
        // The data becomes the manager's active data and its row and level are stored in the
        // manager, which the caller's later calls can read back.
        Debug.out(Debug.DATABASE,"MediaTree selectRow() -- triggering "+
                  "ActiveDataChange ["+data+"]");
        backEndManager.triggerEvent("ActiveDataChange",data);
        backEndManager.activeRow=row;
        backEndManager.activeLevel=level;


        // get information from the database server
        Vector out=new Vector();
        Vector propertyV=null;

        // The root (or a row with no data) needs no server call: its properties are the cached
        // tape list, which may be null after a failed load or a collapse.
        if (data==null || data.getType().equals("DBSERVER")){
            propertyV=tapeListV;

        }else{
            try{
                if (data.getType().equals("TAPE")){
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("RetrieveMedia"));
                    // Tapes, sessions and details all read their properties with the same get
                    // call; only the status message differs.
                    propertyV=data.get();
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("Ready"));
                }else if (data.getType().equals("SESS")){
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("RetrieveSession"));
                    propertyV=data.get();
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("Ready"));
                }else{
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("RetrieveFile"));
                    propertyV=data.get();
                    backEndManager.triggerEvent("Message",
                                                DBStringSet.getString("Ready"));
                }
            }catch (Exception e){
                Debug.out(Debug.DATABASE,"MediaTreePanel -- cannot get()");
                backEndManager.triggerEvent("Message",
                                            DBStringSet.getString("FailDBConnection"));
            }

        }

        // Null data is reported with the "DBSERVER" type, matching the branch above that used
        // tapeListV.
        out.addElement(data==null ? "DBSERVER" : data.getType());
        out.addElement(propertyV);
        Debug.out(Debug.DATABASE,"MediaTreePanel -- triggering "+
                  "MediaTreeRefreshProperty ");
        backEndManager.triggerEvent("MediaTreeRefreshProperty", out);

        selectRow(row,false);
        setFocus(row,0);
    }

    //add a row for each data object of the list
    //pre:
    //   level: current level of the added data
    //   startRow: current startRow of the added data
    //post:
    //   none
    //exception:
    //   none
    public void updateTree(int level,int startRow,Vector dataV){
        // Rows are inserted one per element at consecutive positions from startRow at the given
        // level; for example level 2, startRow 4 and two sessions give rows 4 and 5.
        Debug.out(Debug.DATABASE,"MediaTree updateTree() -- ("+level+", "+startRow+") with "+dataV);
        if (dataV==null){
            return;
        }

        DBBaseData data=null;
        Image image=null;
        // Layout is frozen while rows are added so the tree lays out once after the loop instead
        // of once per row.
        setValue("layoutFrozen", true);
        Enumeration e=dataV.elements();
        for(int i=startRow;e.hasMoreElements();){
            data=(DBBaseData)e.nextElement();
            if (data.getType().equals("TAPE")){
                TapeData tapeData=(TapeData)data;
                // Destroyed tapes cannot be expanded, so their sessions can never be enumerated
                // from the tree.
                if (tapeData.isDestroyed){
                    image=nullTapeImage;
                    addRow(level,false,false,i,image,data.getName());
                }else{
                    image=tapeImage;
                    addRow(level,true,false,i,image,data.getName());
                }
            }else if (data.getType().equals("SESS")){
                image=sessionImage;
                addRow(level,true,false,i,image,data.getName());
            }else if (data.getType().equals("DETAIL")){
                image=null;
                // A detail row is expandable only when it is a directory.
                boolean expand=((DetailData)data).isDir;
                addRow(level, expand, false,i,image,data.getName());
            }else{
                image=null;
            }
            // Each new row is bound to its data object, which the event handlers later read back
            // through "rowUserObject".
            res.clear();
            res.add("row",i);
            res.add("rowUserObject",data);
            setValues(res);
            Debug.out(Debug.DATABASE,"MediaTree updateTree() -- add one row "+data.getType()+" "+data);

            i++;
        }
        setValue("layoutFrozen", false);
    }


    // inner class which hanldes doubleclick
    static class DoubleClickThread extends Thread
    {
        /**
         * The panel the thread was created for; the thread itself works only through the
         * listener's queue.
         */
        private DBMediaTreePanel owner;
        MediaTreeListener tree;
        /**
         * True while the thread is waiting for work or about to check the queue; delay only
         * notifies in this state, so events queued during the sleep or handling are picked up by
         * the running batch.
         */
        boolean isReady;
        long waitingInterval;

        public DoubleClickThread(DBMediaTreePanel owner,MediaTreeListener tree)
        {
            super();

            this.owner = owner;
            this.isReady = true;
            // 250 ms is the time given for the rest of a click sequence to be queued before
            // anything is handled.
            this.waitingInterval = 250; // in case you want to change
            this.tree=tree;
            this.isReady = true;
            start();
        }

        /**
         * The method holds the thread's monitor for its whole run, releasing it only inside wait,
         * which wait requires and which makes delay's notify block until the thread is waiting.
         */
        public synchronized void run()
        {

            while(true){
                try{
                    isReady = true;
                    if (tree.pendingList.isEmpty()){
                        wait();
                    }
                    isReady = false;
                    // After being woken the thread sleeps first, so a selection followed quickly
                    // by an expand is handled as one batch.
                    Thread.sleep(waitingInterval);
                    // Handling runs on this thread, not on the event thread that queued the
                    // events.
                    tree.handleEvent();
                }catch(InterruptedException e){

                }catch(RuntimeException e){
                    Debug.out(Debug.DATABASE,"MediaTree handleEvent() -- exception happened");
                }
            }

        }

        /**
         * Called by every listener method after it queues an event.
         */
        public void delay()
        {
            if(isReady)
            {
                synchronized(this)
                {
                    notify();
                }
            }
        }
    }

    // inner class which makes doubleclick work
    class MediaTreeListener extends MlGridAdapter implements MlTreeListener{

        /**
         * Shared between the event thread, which appends, and the handler thread, which removes
         * from the head; events are handled in arrival order.
         */
        Vector pendingList=new Vector();

        public void rowSelected(MlGridEvent e){
            pendingList.addElement(e);
            // Queuing only: the actual selection work happens later in handleEvent.
            doubleClickThread.delay();
        }
        public void rowCollapsed(MlTreeEvent e){
            pendingList.addElement(e);
            doubleClickThread.delay();
        }
        public void rowExpanded(MlTreeEvent e){
            pendingList.addElement(e);
            doubleClickThread.delay();

        }
        // process the queued tree events in arrival order
        public void handleEvent(){
            // While a batch is handled the cursor shows busy and the tab panel is disabled; the
            // finally block restores both even if a handler throws.
            backEndManager.changeCursor(1);
            backEndManager.frame.tabPanel.setEnabled(false);
            try{
            // Takes each event off the head of the list before handling it, so events queued
            // during handling are handled in this batch as well.
            while(!pendingList.isEmpty()){
                // Tree events are told apart by their ID; any other grid event is handled as a
                // selection.
                MlGridEvent e=(MlGridEvent)pendingList.elementAt(0);
                // Removed first so no event is handled twice on the next wake.
                pendingList.removeElementAt(0);
                if (e instanceof MlTreeEvent){
                    // 7101: expanded, 7100: collapsed, 7015: selected
                    if (e.getID()==7101){
                        myrowExpanded((MlTreeEvent) e);
                    }else if (e.getID()==7100){
                        myrowCollapsed((MlTreeEvent) e);
                    }else if (e.getID()==MlGridEvent.SELECT_ROW){
                        myrowSelected((MlTreeEvent)e);
                    }
                }else{
                    myrowSelected(e);
                }
            }
            }finally{
            backEndManager.frame.tabPanel.setEnabled(true);
            backEndManager.changeCursor(0);
            }

        }

        public void myrowSelected(MlGridEvent e) {
            // get the current object
            MlTreeEvent treeEvent=(MlTreeEvent)e;
            // The row's level and data are read at handling time, so they reflect the tree as it
            // is after any earlier events in the same batch.
            Integer level=(Integer)getRowValue(1, treeEvent.row, "rowLevel");
            DBBaseData data=(DBBaseData)getRowValue(1,treeEvent.row,"rowUserObject");
            Debug.out(Debug.DATABASE,"MediaTree event() -- handle SELECT event ( "+level+", "+treeEvent.row+" ) with"+data);
            selectRow(level.intValue(),treeEvent.row,data);
            Debug.out(Debug.DATABASE,"MediaTree selectRow() -- done");
        }

        /**
         * Clicks on a row's graphics are ignored.
         */
        public void graphicsHit(MlTreeEvent e) {
            return;
        }
        public void myrowCollapsed(MlTreeEvent e) {
            // get the current object
            Integer level=(Integer)getRowValue(1, e.row, "rowLevel");
            DBBaseData data=(DBBaseData)getRowValue(1,e.row,"rowUserObject");
            Debug.out(Debug.DATABASE,"MediaTree event() -- handle COLLAPSE event ( "+level+", "+e.row+" ) with "+data);
            // Collapsing the root also drops the cached tape list and publishes an empty list, so
            // a later root selection shows no tapes until the root is expanded again.
            if (data.getType().equals("DBSERVER")){
                tapeListV=null;
                Vector out=new Vector();
                out.addElement(data.getType());
                out.addElement(new Vector());
                Debug.out(Debug.DATABASE,"MediaTree event() -- trigger MediaTreeRefreshProperty ");
                backEndManager.triggerEvent("MediaTreeRefreshProperty",out);
            }

            // Collapsing removes the child rows instead of hiding them, so the next expand
            // enumerates them from the server again.
            deleteChildrenRows(e.row);
            Debug.out(Debug.DATABASE,"MediaTree collapseRow() -- done");
        }
        public void myrowExpanded(MlTreeEvent e) {
            // get the current object
            Integer level=(Integer)getRowValue(1, e.row, "rowLevel");
            // Level and data are passed to expandRow, which puts the children one level deeper
            // directly below this row.
            DBBaseData data=(DBBaseData)getRowValue(1,e.row,"rowUserObject");
            Debug.out(Debug.DATABASE,"MediaTree event() -- handle EXPAND event ( "+level+", "+e.row+" ) with "+data);
            expandRow(level.intValue(),e.row,data);
            Debug.out(Debug.DATABASE,"DBMediaTree expand() -- done");
        }

    }


}
