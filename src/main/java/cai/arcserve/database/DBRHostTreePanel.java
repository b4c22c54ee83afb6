/*
 * Shows one root row for the database server with the remote hosts it enumerates as rows at level
 * 1 beneath it, and reports each selection to the BackEndManager as events. Row select, expand and
 * collapse callbacks are only queued by RHostTreeListener; a DoubleClickThread waits 250 ms after
 * waking and then runs the whole queue as one batch. Expanding the root calls load(), which
 * rebuilds the tree from dbServerData. Collapsing the root clears rhostListV and the child rows.
 * The rhostListV field is shared by load, collapse and selectRow, so the root's property view
 * always shows the most recently loaded list, or null.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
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

public class DBRHostTreePanel extends MlTree implements EventReceiver
{
    BackEndManager       backEndManager;

    class RHostTreeListener extends MlGridAdapter implements MlTreeListener
    {
        /**
         * Shared between the caller of the listener methods and the DoubleClickThread; Vector's
         * own locking guards each add, clone and clear.
         */
        Vector  pendingList = new Vector(); 

        RHostTreeListener()
        {
        }
                                                                                                                            
        /**
         * Each callback only queues the event and wakes the worker, so clicks that arrive within
         * the 250 ms window are handled together in handleEvent.
         */
        public void rowSelected(MlGridEvent e)
        {   
            pendingList.addElement(e);
            doubleClickThread.delay();
        }
                                                                                                                            
        public void rowCollapsed(MlTreeEvent e)
        {   
            pendingList.addElement(e);
            doubleClickThread.delay();
        }
                                                                                                                            
        public void rowExpanded(MlTreeEvent e)
        {
            pendingList.addElement(e);
            doubleClickThread.delay();
        }

        // Processes the events collected while the double-click thread was waiting.
        public void handleEvent()
        {
            backEndManager.changeCursor(1);
            backEndManager.frame.tabPanel.setEnabled(false);
            // A snapshot is processed so that events added while the handlers run are not lost and
            // are not handled twice.
            Vector batch = (Vector) pendingList.clone();
            try
            {
            Enumeration enu = batch.elements();
            while (enu.hasMoreElements())
            {   
                MlGridEvent e = (MlGridEvent) enu.nextElement();
                if ( e instanceof MlTreeEvent)
                {
                    // A tree event is routed by its ID: 7101 goes to the expand handler, 7100 to
                    // the collapse handler and SELECT_ROW to the select handler; any other ID is
                    // dropped. A plain grid event is always treated as a selection.
                    if ( e.getID() == 7101 )
                        myrowExpanded((MlTreeEvent)e);
                    else if ( e.getID() == 7100 )
                        myrowCollapsed((MlTreeEvent)e);
                    else if ( e.getID() == MlGridEvent.SELECT_ROW )
                        myrowSelected((MlTreeEvent)e);
                }
                else
                    myrowSelected(e);
            }
            }
            finally
            {
            // Removes only the first batch.size() entries, the ones just handled. Events queued
            // meanwhile stay at the front for the next loop of run(), which skips wait() because
            // the list is not empty. This also runs if a handler throws, so the cursor and tab
            // panel are always restored.
            pendingList.subList(0, batch.size()).clear();
            backEndManager.frame.tabPanel.setEnabled(true);
            backEndManager.changeCursor(0);
            }
        }

        public void myrowSelected(MlGridEvent e)
        {
            DBBaseData  data = (DBBaseData)getRowValue(1, e.row, "rowUserObject");
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            Debug.out(Debug.DATABASE, "RHostTree event() -- handle SELECT event ( "+
                level+", "+e.row+" ) with"+data);
            // Calls the outer three-argument selectRow, which fires ActiveDataChange and refreshes
            // the property view.
            selectRow(level.intValue(), e.row, data);
            Debug.out(Debug.DATABASE, "RHostTree selectRow() -- done");
        }

        public void graphicsHit(MlTreeEvent e)
        {
        }

        public void myrowCollapsed(MlTreeEvent e)
        {
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            DBBaseData  data = (DBBaseData)getRowValue(1, e.row, "rowUserObject");
            Debug.out(Debug.DATABASE, "RHostTree pAction() -- handle COLLAPSE event ( "+
                level+", "+e.row+" ) with "+data);

            // Only the root row reacts. It always clears the children of row 0, whatever e.row is,
            // and then sends a null host list so the property view is emptied.
            if ( data.getType().equals("DBSERVER"))
            {
		rhostListV = null;
                // reducing the rows.
                deleteChildrenRows( 0 );

                // clear the property view
                Vector out = new Vector();
                out.addElement("DBSERVER");
                out.addElement(rhostListV);
                Debug.out(Debug.DATABASE, "RHostTree event() -- trigger RHostTreeRefreshProperty ");
                backEndManager.triggerEvent("RHostTreeRefreshProperty", out);
            }
            Debug.out(Debug.DATABASE, "RHostTree collapseRow -- done");
        }
                                                                                                                            
        public void myrowExpanded(MlTreeEvent e)
        {
            Integer level = (Integer) getRowValue(1, e.row, "rowLevel");
            DBBaseData  data = (DBBaseData)getRowValue(1, e.row, "rowUserObject");
            
            Debug.out(Debug.DATABASE, "RHostTree pAction() -- handle EXPAND event ( "+
                level+", "+e.row+" ) with "+data);

	    // Expanding the root rebuilds the whole tree from the server, including the root row
	    // itself.
	    if ( data.getType().equals("DBSERVER"))
            {
		load( );
	    }
	    Debug.out(Debug.DATABASE, "RHostTree expandedRow() -- done");
        }
    }

    /**
     * Static, so it reaches the listener only through the tree field passed to its constructor.
     */
    static class DoubleClickThread extends Thread
    {
        private DBRHostTreePanel    owner;
        RHostTreeListener tree;
        /**
         * True while run() is about to wait or is waiting. delay() sends notify only then; while
         * the thread is sleeping or handling events, new events are picked up by the queue check
         * alone.
         */
        volatile boolean            isReady;
        long                        waitingInterval;

        public DoubleClickThread( DBRHostTreePanel owner, RHostTreeListener tree )
        {
            this.owner      = owner;
            this.owner           = owner;
            isReady         = true;
            waitingInterval = 250;
            this.tree  = tree;
            isReady         = true;
            // start() is called last so that tree is assigned before run() reads pendingList.
            start( );
        }

        /**
         * The method holds the monitor for its whole life. wait() releases it, which lets delay()
         * enter the synchronized block and call notify. An InterruptedException simply restarts
         * the loop. A RuntimeException from a handler is logged, and the thread keeps running.
         */
        public synchronized void run( )
        {
            while( true ) 
            {
                try
                {
                    isReady = true;
                    if ( tree.pendingList.isEmpty() )
                        wait( );
                    isReady = false;
                    // The pause that gathers a burst of row events, such as the two selections of
                    // a double click, into one batch.
                    Thread.sleep( waitingInterval );
                    tree.handleEvent( );
                }
                catch( InterruptedException e )
                {
                }
                catch( RuntimeException e )
                {
                    Debug.out(Debug.DATABASE, "RHostTree handleEvent() -- exception " + e);
                }
            }
        }
                                                                                                                             
        public void delay( )
        {
            if( isReady == true )
                synchronized( this ) { notify( ); }
        }
    }
        
    MlResources         res = new MlResources();
    Image               hostImage;
    Image               clientImage;

    DBServerData        dbServerData;
    RHostTreeListener          rhostTreeListener;
    DoubleClickThread           doubleClickThread;

    /**
     * Result of the last enumerateRHosts(0) call; null after a collapse, a failed enumeration or
     * when there is no dbServerData.
     */
    Vector              rhostListV;

    public DBRHostTreePanel(BackEndManager be)
    {
        backEndManager = be;
        init();
    }

    /**
     * Insets order is top, left, bottom, right, giving a 10-pixel top margin and 5 pixels on the
     * other sides.
     */
    public Insets getInsets()
    {
        return new Insets( 10, 5, 5, 5 );
    }

    public void init()
    {
        Debug.out(Debug.DATABASE, "DBRHostTree init() -- called");

	setValue("cellFont", GlobalSetting.theDialogFont);
        setValue("autoSelect", true);
	setValue("highlightThickness", 0);

        rhostTreeListener = new RHostTreeListener();
        // The thread must exist before the listeners are added, because each listener callback
        // calls doubleClickThread.delay().
        doubleClickThread = new DoubleClickThread(this, rhostTreeListener);
                                                                                                                            
        addMlTreeListener( rhostTreeListener );
        addMlGridListener( rhostTreeListener );

        // The panel is registered for three event names; myEventHandler acts on AddRHost and
        // DeleteRHost.
        backEndManager.register("AddRHost", this);
        backEndManager.register("DeleteRHost", this);
        backEndManager.register("ModifyRHost", this);

        hostImage = MediaServer.server.quickImage("client_tb.gif"+"|"+0);
        clientImage  = MediaServer.server.quickImage("client_tb.gif"+"|"+1);

        Debug.out(Debug.DATABASE, "DBRHostTree init() -- done");
    }

    /**
     * Nothing happens when the back end is inactive. Otherwise the cursor and tab panel are
     * changed and then restored at the end. Note that an exception outside the enumeration try
     * block would leave them changed.
     */
    public void load( )
    {
        Debug.out(Debug.DATABASE, "DBRHostTree load() -- called");

        if ( backEndManager.isActive == false )
            return;
                                                                                                                             
        backEndManager.changeCursor(1);
        backEndManager.frame.tabPanel.setEnabled(false);
                                                                                                                             
        // clear first
        if ( getIntValue("rows") >= 0 )
        {
            // Deletes the children first and then the root row, so the tree is empty before the
            // root is added again at row 0.
            deleteChildrenRows(0);
            deleteRows(1,0,1);
        }
        dbServerData = backEndManager.dbServerData;

        // it will be expanded at the beginning.
        addRow(0, true, true,  0, hostImage, DBStringSet.getString("ClientRecords")); 
        // res is one shared MlResources object, cleared before each use so no row inherits values
        // set for another row.
        res.clear();
        res.add("row", 0);
        res.add("rowUserObject", dbServerData);
        setValues(res);

        try
        {
            if ( dbServerData == null )
                rhostListV = null;
            else
            { 
                backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateClients"));
                // A failure here is caught below: the list becomes null, a failure message is
                // shown, and the tree is left with only the root.
                rhostListV = dbServerData.enumerateRHosts( 0 );
                backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
            }
        }
        catch( Exception e )
        {
            rhostListV = null;
            Debug.out(Debug.DATABASE, "RHostTree load() -- exception happened");
            backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
        }

        Vector  out = new Vector();
        out.addElement("DBSERVER");
        out.addElement(rhostListV);
        Debug.out(Debug.DATABASE, "RHostTree load() -- trigger RHostTreeRefreshProperty");
        backEndManager.triggerEvent("RHostTreeRefreshProperty", out);

        // Host rows start at row 1 directly under the root. For example, three hosts become rows
        // 1, 2 and 3 at level 1.
        updateTree(1, 1, rhostListV);

        // init selected row to be 0
        selectRow(0, false); 
        setFocus(0,0);

        backEndManager.frame.tabPanel.setEnabled(true);
        backEndManager.changeCursor(0);
        Debug.out(Debug.DATABASE, "RHostTree load() -- done");
    }

    // All unclaimed mouse and keyboard events are passed to the processEvent() of the parent.
    public void processEvent( AWTEvent e )
    {
        super.processEvent(e);
    }

    public void myEventHandler(String InterestingEvent, Object info)
    {
        if ( InterestingEvent.equals("AddRHost"))
        {
            Debug.out(Debug.DATABASE, "RHostTree myEvent()  -- handle AddRHost "+info);
            // info must be a Vector whose element 1 holds the complete new host list. The old
            // children are replaced, not merged, so hosts that appear again are not duplicated.
            Vector dataV = (Vector) ((Vector)info).elementAt(1);
            deleteChildrenRows(0);
            updateTree(1, 1, dataV);
        }
        else if ( InterestingEvent.equals("DeleteRHost"))
        {
            Debug.out(Debug.DATABASE, "RHostTree myEvent()  -- handle DeleteRHost "+info);
            // After the selected row is deleted, the row above it is selected. For example,
            // deleting row 3 selects row 2.
            int row = getSelectedRow();
            if ( row >= 0 )
            {
                deleteRows(1, row, 1);
                DBBaseData data = (DBBaseData) getRowValue(1, row-1, "rowUserObject");
                Integer level = (Integer) getRowValue(1, row-1, "rowLevel");
                selectRow(level.intValue(), row-1, data );
            }
        }
    }

    /**
     * Sets the back end's active row and level, then sends an event carrying [type, properties].
     * For the root, properties is the cached host list; for a host, they come from data.get(), and
     * on failure they stay null.
     */
    private void selectRow(int level, int row, DBBaseData data )
    {
        Debug.out(Debug.DATABASE, "RHostTree selectRow() -- triggering ActiveDataChange ["+data+"]");
        backEndManager.triggerEvent("ActiveDataChange", data);

        backEndManager.activeRow = row;
        backEndManager.activeLevel = level;

        Vector  out = new Vector();
        out.addElement(data.getType());

        Vector propertyV = null; 

        if ( data.getType().equals("DBSERVER") ) // root should be rhostList not just name
            propertyV = rhostListV;
        else
        { 
            try
            {
                backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveClient"));
                propertyV = data.get();
                backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
            }
            catch( Exception e )
            {
                Debug.out(Debug.DATABASE, "RHostTreePanel -- cannot get()");
                backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
            }
        }
        out.addElement(propertyV);

        Debug.out(Debug.DATABASE, "RHostTreePanel -- triggering RHostTreeRefreshProperty ");
        backEndManager.triggerEvent("RHostTreeRefreshProperty", out);
        // This is the two-argument selectRow inherited from the grid, not this method. It only
        // moves the visual selection.
        selectRow( row, false );
        setFocus(row,0);
    }

    public void deleteChildrenRows( int row )
    {
        Debug.out(Debug.DATABASE, "DBRHostTreePanel deleteChildrenRows() -- called at "+row);

        // Children are counted as the rows directly below the parent, so they are removed as one
        // block starting at row + 1. Nothing is deleted when the count is zero.
        int     count = countRowChildren(row);
        Integer level = (Integer) getRowValue(1, row, "rowLevel");
        Debug.out(Debug.DATABASE, "DBRHostTreePanel deleteChildrenRows() -- deleting "+count+" rows.");
        if (count > 0)
            deleteRows(1, row+1, count);

        Debug.out(Debug.DATABASE, "DBRHostTreePanel deleteChildrenRows -- done");
    }

    public void updateTree(int level, int startRow, Vector dataV )
    {
        Debug.out(Debug.DATABASE, "RHostTree updateTree() -- ("+level+", "
                                 +startRow+") with "+dataV);
        // A null list adds no rows, which is why a failed load leaves only the root.
        if ( dataV == null )
            return;

        // Layout is frozen while rows are added one by one and unfrozen at the end, so the tree is
        // laid out once rather than after each row.
        setValue("layoutFrozen", true);

        DBBaseData data = null;
	Enumeration e = dataV.elements();
	int row = startRow;
        while ( e.hasMoreElements() )
        {
	    data = (DBBaseData) e.nextElement();

	    // Each host is added as a row at the given level, shows the client image, takes its label
	    // from getName(), and carries its data object as rowUserObject so the select handlers can
	    // read it back.
	    addRow(level, false,
		false,
		row, clientImage, data.getName());		
	    res.clear();
	    res.add("row", row);
	    res.add("rowUserObject", data);
	    setValues(res);
	    row++;
	}

        setValue("layoutFrozen", false);
    }
}
