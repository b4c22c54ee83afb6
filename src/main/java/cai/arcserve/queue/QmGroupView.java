/*
 * Keeps a two-level tree of server groups and their member hosts in step with a sorted list of
 * GroupKey pairs, so that list index i always names tree row i. Each group owns a header entry
 * whose hostID is empty, followed by its hosts in ascending order, and every lookup and insertion
 * scans for the first key that is not smaller than its target. refresh rebuilds the whole list
 * from the group query, starting with a fixed default group that holds only the selected host.
 * With the warning flag set, edits are first sent to the group query and failures are reported in
 * a message box; without it, only the local list and tree change.
 */
package cai.arcserve.queue;

import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;

import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlTree;

public final class QmGroupView
{
    /**
     * Owning panel; the code casts it to QmPanel to read the shared applet's credentials and to
     * reach this view and the job view.
     */
    Object context;

    /**
     * The leading space makes this name sort ahead of group names that begin with a letter or
     * digit, so newRoot's two rows stay at the top after sorted inserts.
     */
    final static String defaultGroupID = " " + QmTopFrame.stringManager.getString ("ARCserve_Servers");

    /**
     * Holds GroupKey entries sorted by groupID, then hostID, one per tree row; every insert or
     * removal here is paired with the same change to tree at the same index.
     */
    private Vector nodeMap        = new Vector ();

    public MlTree tree            = new MlTree ();

    /**
     * Scratch comparison value that addGroup writes; findPos and addHost use locals of the same
     * name instead.
     */
    int     result;
    String  hostSelected;

    QmGroupQuery qmGroupQuery;
    /**
     * Cleared on every refresh.
     */
    Hashtable    filterHash  = new Hashtable ();

    /**
     * The group query must be initialised with the host and credentials before refresh, because
     * refresh reads the group and host lists from it.
     */
    public QmGroupView (Object _context, String _hostSelected, ClientComm cc)
    {
        context      = _context;
        hostSelected = _hostSelected;

        qmGroupQuery = new QmGroupQuery (context, cc);
        qmGroupQuery.init (hostSelected,
                           ((QmPanel) context).theSharedApplet.getUsername (),
                           ((QmPanel) context).theSharedApplet.getPassword ());
        refresh ();
    }

    /**
     * Returns the view held by the panel, so other classes reach it through the shared context.
     */
    public final static QmGroupView server (Object context)
    {
        return ((QmPanel) context).qmGroupView;
    }

    public final QmGroupQuery getQmGroupQuery ()
    {
        return qmGroupQuery;
    }

    public void recover (ClientComm cc)
    {
        qmGroupQuery.recover (cc);
    }

    /**
     * Re-initialises the query for the new host and rebuilds the tree, dropping all local rows and
     * the selection.
     */
    public void selectHost (String _hostSelected)
    {
        hostSelected = _hostSelected;
        qmGroupQuery.init (hostSelected,
                           ((QmPanel) context).theSharedApplet.getUsername (),
                           ((QmPanel) context).theSharedApplet.getPassword ());

        refresh ();
    }

    /**
     * Returns null when the group has no header row, otherwise the host names stored under it.
     */
    public String[] getHostList (String groupID)
    {
        int i = findPos (groupID, "");

        if (i == -1) return null;

        // The default group returns only the row right after its header, which newRoot fills with
        // the selected host.
        if (groupID.trim ().equals (defaultGroupID.trim ()))
        {
            String[] myComputer = new String[1];
            myComputer[0] = getGroupKeyAt (i + 1).hostID;
            return myComputer;
        }

        Vector v = new Vector ();
        // Hosts of one group sit right after its header, so the scan stops at the first row of
        // another group.
        for (i++; i < nodeMap.size (); i++)
        {
            if (!((GroupKey) nodeMap.elementAt (i)).groupID.equals (groupID))
                break;
            v.addElement (((GroupKey) nodeMap.elementAt (i)).hostID);
        }

        // Return the array of all matched hosts, if any.
        String[] hostList = new String[v.size ()];
        v.copyInto (hostList);

        return hostList;
    }

    /**
     * Linear scan that relies on the sort order. For example, with rows (" S",""), (" S","h"),
     * ("A",""), ("A","b"), ("A","d"), findPos("A","c") reaches row 2, passes "" and "b", stops at
     * "d" > "c" and returns -1, while findPos("A","") returns 2.
     */
    public synchronized int findPos (String groupID, String hostID)
    {
        for (int i = 0; i < nodeMap.size (); i++)
        {
            int result;
            if ((result = ((GroupKey) nodeMap.elementAt (i)).groupID.compareTo (groupID)) >= 0)
            {
                if (result == 0)
                {
                    for (; i < nodeMap.size (); i++)
                    {
                        if (!((GroupKey) nodeMap.elementAt (i)).groupID.equals (groupID))
                            break;

                        // An empty hostID matches the group's header row at once, since "" is the
                        // smallest string.
                        if ((result = ((GroupKey) nodeMap.elementAt (i)).hostID.compareTo (hostID)) >= 0)
                        {
                            if (result == 0)
                                return i;
                            return -1;
                        }
                    }
                }
                return -1;
            }
        }

        return -1;
    }

    /**
     * Icons are loaded once, when the class is first used, and shared by all instances.
     */
    public static final Image imgARCGroup           = MediaServer.server.quickImage("jsilist1.gif|0");
    public static final Image imgDefaultHost        = MediaServer.server.quickImage("jsilist1.gif|1");
    public static final Image imgHost               = MediaServer.server.quickImage("mswrksta.gif|0");

    /**
     * Adds the default group header at row 0 and the given host beneath it at row 1, using the
     * same key layout as any other group.
     */
    public synchronized void newRoot (String hostID)
    {
        nodeMap.addElement (new GroupKey (defaultGroupID, ""));
        this.tree.addRow (1, true, true, 0, imgARCGroup, defaultGroupID);

        nodeMap.addElement (new GroupKey (defaultGroupID, hostID));
        this.tree.addRow (2, false, false, 1, imgDefaultHost, hostID);
    }

    public synchronized int addHost (String groupID, String hostID)
    {
        return addHost (groupID, hostID, false);
    }

    public synchronized int addHost (String groupID, String hostID, boolean warning)
    {

        // The default group is left out of editing, and an empty hostID is rejected because it
        // would be read as the group's header.
        if (groupID.equals (this.defaultGroupID))
        {  // Not to add host to the default group
            if (warning)
            {
                MsgBox msgBox =
                    new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                MsgBox.MsgTypeError,
                                "Can't add member to the default group: " + groupID + "!  Please add it to a new group.");
                msgBox.setVisible (true);
            }

            return -1;
        }

        if (hostID.length () == 0)
            return -1;

        // The server-side add is requested before the local insert is tried.
        if (warning)
            qmGroupQuery.addHost (groupID, hostID);

        for (int i = 0; i < nodeMap.size (); i++)
        {
            int result;
            if ((result = ((GroupKey) nodeMap.elementAt (i)).groupID.compareTo (groupID)) >= 0)
            {
                if (result == 0)
                {
                    for (; i < nodeMap.size (); i++)
                    {
                        if (!((GroupKey) nodeMap.elementAt (i)).groupID.equals (groupID))
                        {
                            break;
                        }

                        // The first host not smaller than hostID marks the insertion point; an
                        // equal one means a duplicate.
                        if ((result = ((GroupKey) nodeMap.elementAt (i)).hostID.compareTo (hostID)) >= 0)
                        {
                            if (result > 0)
                            {
                                // Inserting at i shifts the larger host down one row in both the
                                // list and the tree.
                                nodeMap.insertElementAt (new GroupKey (groupID, hostID), i);
                                this.tree.addRow (3, false, false, i, imgHost, hostID);

                                // Refresh Job if the current selected group is added a host.
                                if (getSelectedGroupKey ().groupID.equals (groupID) &&
                                    getSelectedGroupKey ().hostID.length () == 0)
                                    QmJobView.server (context).refresh ();
                            }
                            else
                            {
                                if (warning)
                                {
                                    MsgBox msgBox =
                                        new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                                    MsgBox.MsgTypeError,
                                                    "Member \"" + hostID + "\" already existed!");
                                    msgBox.setVisible (true);
                                }
                            }

                            return 0;
                        }
                    }

                    // Reached when every host in the group is smaller, so the new host goes after
                    // the group's last row.
                    nodeMap.insertElementAt (new GroupKey (groupID, hostID), i);
                    this.tree.addRow (3, false, false, i, imgHost, hostID);

                    // Refresh Job if the current selected group is added a host.
                    if (getSelectedGroupKey ().groupID.equals (groupID) &&
                        getSelectedGroupKey ().hostID.length () == 0)
                        QmJobView.server (context).refresh ();
                }

                // A missing group is reported as -1 and nothing is added.
                return -1;
            }
        }

        return -1;
    }

    public void deleteHost (GroupKey groupKey)
    {
        deleteHost (groupKey.groupID, groupKey.hostID);
    }

    public void deleteHost (String groupID, String hostID)
    {
        deleteHost (groupID, hostID, false);
    }

    public void deleteHost (String groupID, String hostID, boolean warning)
    {

        if (groupID.equals (this.defaultGroupID))
        {  // Not to delete host from the default group
            if (warning)
            {
                MsgBox msgBox =
                    new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                MsgBox.MsgTypeError,
                                "Can't delete member from the default group: " + groupID);
                msgBox.setVisible (true);
            }

            return;
        }

        if (hostID.length () == 0)
            return;

        if (warning)
            qmGroupQuery.deleteHost (groupID, hostID);

        _deleteHost (groupID, hostID);
    }

    /**
     * When the removed row was selected, the row now at the same index is selected, or the one
     * before it when the last row was removed.
     */
    private synchronized void _deleteHost (String groupID, String hostID)
    {

        int i = findPos (groupID, hostID);

        if (i != -1)
        {
            int rowSelected = this.tree.getSelectedRow ();

            nodeMap.removeElementAt (i);
            this.tree.deleteRows (1, i, 1);  // delete ith row

            if (rowSelected == i)
            {
                if (i >= this.nodeMap.size ())
                    this.tree.selectRow (i-1, true);
                else
                    this.tree.selectRow (i, true);
            }
        }
    }

    public void addGroup (String groupID)
    {
       addGroup (groupID, false);
    }

    public final static Image  imgGroup               = MediaServer.server.quickImage("jsilist1.gif|3");

    /**
     * Inserts a header row before the first key whose groupID is larger, or at the end; it adds no
     * hosts.
     */
    public synchronized void addGroup (String groupID, boolean warning)
    {

        if (warning && groupID.trim ().equals (this.defaultGroupID.trim ()))
        {
            MsgBox msgBox =
                new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                            MsgBox.MsgTypeError,
                            "Group \"" + groupID + "\" already existed!");
            msgBox.setVisible (true);

            return;
        }

        if (groupID.length () == 0)
        {
            if (warning)
            {
                MsgBox msgBox =
                    new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                MsgBox.MsgTypeError,
                                "Illegal Group Name!");
                msgBox.setVisible (true);
            }

            return;
        }

        if (warning)
            qmGroupQuery.addGroup (groupID);

        int i = 0;
        // Go down the group array looking for a possible insertion point (equal none).
        for (; i < nodeMap.size (); i++)
        {
            // Host rows are compared too, but the sort order means the first key not smaller than
            // groupID is either this group's header or the first row past where it belongs.
            if ((result = ((GroupKey) nodeMap.elementAt (i)).groupID.compareTo (groupID)) >= 0)
            {
                if (result > 0)
                {
                    nodeMap.insertElementAt (new GroupKey (groupID, ""), i);
                    this.tree.addRow (2, true, false, i, imgGroup, groupID);
                }
                else
                {
                    if (warning)
                    {
                        MsgBox msgBox =
                            new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                        MsgBox.MsgTypeError,
                                        "Group \"" + groupID + "\" already existed!");
                        msgBox.setVisible (true);
                    }
                }
                return;
            }
        }

        nodeMap.insertElementAt (new GroupKey (groupID, ""), i);
        this.tree.addRow (2, true, false, i, imgGroup, groupID);

    }

    public synchronized void renameGroup (String groupID, String newGroupID)
    {
        renameGroup (groupID, newGroupID, false);
    }

    /**
     * Renames by copying the group's keys under the new name, deleting the old rows and inserting
     * the copies, so they land at the sorted place for the new name.
     */
    public synchronized void renameGroup (String groupID, String newGroupID, boolean warning)
    {

        if (groupID.equals (this.defaultGroupID))
        {  // Not to rename the default group
            if (warning)
            {
                MsgBox msgBox =
                    new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                MsgBox.MsgTypeError,
                                "Can't rename the default group: " + groupID + "!");
                msgBox.setVisible (true);
            }

            return;
        }

        if (newGroupID.trim ().length () == 0 || newGroupID.trim ().equals (this.defaultGroupID.trim ()))
        {
            if (warning)
            {
                MsgBox msgBox =
                    new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                MsgBox.MsgTypeError,
                                "Illegal Group Name!");
                msgBox.setVisible (true);
            }

            return;
        }

        if (warning)
            qmGroupQuery.renameGroup (groupID, newGroupID);

        // A group already using the new name stops the rename, since merging the two would break
        // one header per group.
        if (findPos (newGroupID, "") != -1)
        {
            if (warning)
            {
                MsgBox msgBox =
                    new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                MsgBox.MsgTypeError,
                                "Group " + newGroupID + " already existed!");
                msgBox.setVisible (true);
            }

            return;
        }

        int beginPos, i, j, r;
        beginPos = findPos (groupID, "");

        if (beginPos != -1)
        {
            // Stays null when the selection lies outside this group; for a selected header it
            // becomes "", which findPos later maps back to the header row.
            String hostID = null;
            // Remember the selected host of this group, and rename the group row.
            if (getSelectedGroupKey ().groupID.equals (groupID))
                hostID = getSelectedGroupKey ().hostID;

            // Read before the rows are deleted, since re-added rows are not expanded.
            Boolean wasExpanded = (Boolean)this.tree.getRowValue (beginPos, "rowIsExpanded");
            Vector  tmpNodeMap  = new Vector ();
            this.tree.setStrings (beginPos, newGroupID);

            // Rebuild nodeMap; each deletion shifts the next node to beginPos.
            i = beginPos;
            while (i < nodeMap.size () && ((GroupKey) nodeMap.elementAt (i)).groupID.equals (groupID))
            {
                // Copies keep their order, so the header, with its empty hostID, is first.
                tmpNodeMap.addElement (new GroupKey (newGroupID, ((GroupKey) nodeMap.elementAt (i)).hostID));

                _deleteHost (((GroupKey) nodeMap.elementAt (i)).groupID,
                             ((GroupKey) nodeMap.elementAt (i)).hostID);
            }

            // The header is re-added first, so each later addHost finds its group.
            for (j = 0; j < tmpNodeMap.size (); j++)
            {
                // It is group if ".hostID" equals "".
                if (((GroupKey) tmpNodeMap.elementAt (j)).hostID.length () == 0)
                    addGroup (((GroupKey) tmpNodeMap.elementAt (j)).groupID);
                else
                    addHost   (((GroupKey) tmpNodeMap.elementAt (j)).groupID,
                               ((GroupKey) tmpNodeMap.elementAt (j)).hostID);
            }

            if (wasExpanded.booleanValue ())
            {   // Since the current selected string is retained, just expand this row. Don't change string.
                r = findPos (newGroupID, "");
                this.tree.expandRow (r, true);
            }

            if (hostID != null)
            {
                r = findPos (newGroupID, hostID);
                this.tree.selectRow (r, true);
            }
        }
    }

    public void deleteGroup (String groupID)
    {
        deleteGroup (groupID, false);
    }

    /**
     * Removes the header and all host rows of the group from both the list and the tree.
     */
    public synchronized void deleteGroup (String groupID, boolean warning)
    {

        if (groupID.equals (this.defaultGroupID))
        {  // Not to delete the default group
            if (warning)
            {
                MsgBox msgBox =
                    new MsgBox (QmTopFrame.stringManager.getString ("Job_Status_Manager"),
                                MsgBox.MsgTypeError,
                                "Can't delete the default group: " + groupID);
                msgBox.setVisible (true);
            }

            return;
        }

        if (warning)
            qmGroupQuery.deleteGroup (groupID);

        int beginPos, i;
        beginPos = findPos (groupID, "");

        if (beginPos != -1)
        {
            int rowSelected = this.tree.getSelectedRow ();

            // Each removal shifts the next node of the group to position i.
            i = beginPos;
            while (i < nodeMap.size () && ((GroupKey) nodeMap.elementAt (i)).groupID.equals (groupID))
            {
                nodeMap.removeElementAt (i);
                this.tree.deleteRows (1, i, 1);  // delete ith row
            }

            // After the loop i equals beginPos, so only a selected header triggers reselection:
            // the row that moved up into its place, or the previous row when the group was last.
            if (rowSelected == i)
            {
                if (i >= this.nodeMap.size ())
                    this.tree.selectRow (beginPos-1, true);
                else
                    this.tree.selectRow (i, true);
            }
        }
    }

    /**
     * Layout stays frozen while all rows are rebuilt. Groups and hosts go through the sorted
     * inserts without warning, so no requests are sent back to the query and the order of the
     * server lists does not matter.
     */
    public synchronized void refresh ()
    {
        filterHash.clear ();

        this.tree.setValue ("layoutFrozen", true);

        this.nodeMap.setSize (0);
        this.tree.deleteAllRows ();

        newRoot (hostSelected);

        String[] groupList  = qmGroupQuery.getGroupList ();

        if (groupList != null)
        {
            String[] hostList;
            int i, j;
            for (i = 0; i < groupList.length; i++)
            {
                addGroup (groupList[i]);

                // A group with a null host list keeps its header only.
                hostList = qmGroupQuery.getHostList (groupList[i]);
                if (hostList == null)
                    continue;

                for (j= 0; j < hostList.length; j++)
                    addHost (groupList[i], hostList[j]);
            }
        }

        this.tree.setValue ("layoutFrozen", false);

        // Set focus back to root.
        this.tree.selectRow (0, false);
    }

    /**
     * An out-of-range index yields a key with both fields empty instead of throwing.
     */
    public GroupKey  getGroupKeyAt (int node)
    {
        if (node < 0 || node >= nodeMap.size ())
        {
            return new GroupKey ("", "");
        }

        return (GroupKey)nodeMap.elementAt (node);
    }

    /**
     * With nothing selected, row 0 is selected as a side effect and its key returned.
     */
    public GroupKey  getSelectedGroupKey ()
    {
        int node = this.tree.getSelectedRow ();

        if (node == -1)
        {
            node = 0;  // Default root
            this.tree.selectRow (node, false);
        }

        return (GroupKey)nodeMap.elementAt (node);
    }
}
