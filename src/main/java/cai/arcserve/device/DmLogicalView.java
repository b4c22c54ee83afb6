/*
 * Maintains the device manager's logical tree, whose rows are groups, devices, changers and media,
 * plus two configuration trees, one by device and one by changer, that the user edits before group
 * assignments are saved to the server. Each tree is paired with a Vector of LNode keys whose index
 * equals the tree row, and inserts and deletes are applied to both at the same index. The catalog
 * Hashtable, shared with the owning DmPanel, maps those keys to the Device, Media or Changer
 * objects they display. refresh rebuilds the logical tree from DmLogicalQuery group, device and
 * media lists, while refreshTreeC builds a configuration tree from server configuration matched
 * against this tree and DmPhysicalView. Methods ending in C act on whichever configuration pair
 * setConfigMode last selected, and device callbacks reach update, which finds rows by adapter,
 * SCSI ID and LUN and copies new state into the shared objects.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Changer_List;
import cai.arcserve.backend.device.ASMS_Config_Device;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Config_List;
import cai.arcserve.backend.device.PASMS_Config_Changer_List;
import cai.arcserve.backend.device.PASMS_Config_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

/**
 * Most methods that change or walk the trees are synchronized on this view, so edits, refresh and
 * the configuration builders do not interleave; get, getSelectedKey, getNodeKey,
 * findLastParentSibling and update are not synchronized.
 */
public final class DmLogicalView extends DmView{
    //configuration modes
    public static final int DEVICE_CONFIG = 1;
    /**
     * setConfigMode treats any value other than CHANGER_CONFIG as device mode, while
     * findPosC(PNode, int) treats any value other than DEVICE_CONFIG as changer mode.
     */
    public static final int CHANGER_CONFIG = 2;
    //Left tree: logical view
    Vector nodeMap = new Vector();
    /**
     * Taken from DmPanel.logicalViewCatalog in the constructor and shared with it; keys come from
     * both the logical and the configuration trees. refresh clears it, and deleteC removes a key
     * only when the logical tree holds no equal key.
     */
    Hashtable  catalog; //key + obj
    MlTree     tree = new MlTree();

    //Right tree: changer configuration view
    Vector  nodeMapChgConfig = new Vector();
    MlTree  treeChgConfig = new MlTree();

    //Right tree: device configuration view
    Vector  nodeMapDevConfig = new Vector();
    MlTree  treeDevConfig = new MlTree();

    //Empty group list
    Vector emptyGroupList = new Vector();

    //temporal pointer
    Vector nodeMapC;
    MlTree treeC;

    //Context - main panel
    Object context;
    /**
     * Host the logical tree was last built for. It starts empty, so the first refresh restores no
     * expand states or selection, and after a host switch the old states are not reapplied.
     */
    String vHost="";
    /**
     * Also feeds nodeLevel(configMode) when configuration rows are added and selects the insertion
     * rules in addGroupNodeC and renameGroupC.
     */
    int configMode = DEVICE_CONFIG;

    boolean useCache = true;

    /**
     * Carries all server queries and configuration saves; its hostname field is the current
     * session host.
     */
    DmLogicalQuery dmLogicalQuery;

    /**
     * context must be a DmPanel, otherwise the cast throws ClassCastException.
     */
    public static final DmLogicalView server(final Object context) {
        return ((DmPanel)context).getLogicalView();
    }

    public final boolean isLoaded(final Object context) {
        return(((DmPanel)context).logicalViewLoaded());
    }

    /**
     * Building the view queries the server at once, because refresh runs at the end of the
     * constructor.
     */
    public DmLogicalView(final Object context, final ClientComm cc, final String host) {
        super();
        this.context = context;
        dmLogicalQuery = new DmLogicalQuery(context, cc, host);
        // The catalog has to be assigned before refresh, which clears and refills it.
        catalog = ((DmPanel)context).logicalViewCatalog;
        refresh();
    }

    public final void clearCache() {
        useCache = false;
    }

    /**
     * Only switches the query session: the tree keeps the old host's rows until refresh, which
     * then sees a hostname different from vHost and skips restoring expand states.
     */
    public void setSessionHost(final String hostname) {
        dmLogicalQuery.startSession(hostname);
    }

    public String getSessionHost() {
        return(dmLogicalQuery.hostname);
    }

    //Reset the client communication with a newly re-established commSession
    public void recover(final ClientComm cc) {
        // The query object gets the new connection before refresh, because refresh queries through
        // it.
        dmLogicalQuery.recover(cc);
        refresh();
    }

    /**
     * Matches by identity (==) against catalog values, not by equals, so only the exact object
     * stored for a row is found; returns -1 when no row maps to it.
     */
    public synchronized int findPos(final Object o) {
        for (int i = 0; i < nodeMap.size(); i++) {
            final LNode l = (LNode)nodeMap.elementAt(i);
            if (o == catalog.get(l)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tells whether row i of the given key list is one after which l may be inserted: group and
     * config-changer nodes accept any row, devices need the same group, drive media need the same
     * group, device and changer, and group media the same group. An index outside the list yields
     * false.
     */
    public synchronized boolean parentSiblingFound(final LNode l, final int i,
            final Vector nodeMap) {
        //groups and changers
        int typ = l.nodeType();
        // Because any row qualifies, the backward searches stop at the last row, so such nodes
        // would be appended at the end.
        if (typ == LNode.GROUP || typ == LNode.CONFIG_CHANGER) {
            return true; //add sequentially
        }
        //obligatory group membership
        try {
            final LNode node = (LNode)nodeMap.elementAt(i);
            switch(typ) {
            case LNode.DEVICE:
            case LNode.CHANGER_DEVICE:
               // Example: a device of group G1 checked from the end against rows [G1 group, G1
               // device, G2 group] skips G2 and stops at the G1 device, so the new device follows
               // it.
               return (node.idGroup.equals(l.idGroup));
            case LNode.MEDIA:
            case LNode.CHANGER_DEVICE_MEDIA:
               return((node.idGroup.equals(l.idGroup)) &&
                     (node.idDevice.equals(l.idDevice)) &&
                     (node.idChanger.equals(l.idChanger)));
            case LNode.GROUP_MEDIA:
               return(node.idGroup.equals(l.idGroup));
            default:
               return false;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    //no pointer
    public int findLastParentSibling(final LNode l) {
        // Scans from the end so a new row lands after the last existing row of its parent, keeping
        // children contiguous; -1 means no row qualifies, including an empty list.
        for(int i=nodeMap.size()-1; i>=0; i--) {
            if( parentSiblingFound(l, i, nodeMap) )
               return i;
        }
        return -1;
    }

    public Object get(final LNode key) {
        // The null guard matters because Hashtable.get throws NullPointerException on a null key;
        // a null key, such as getSelectedKey gives with no selection, yields null here.
        if (key != null) {
            return(catalog.get(key));
        } else {
            return null;
        }
    }

    public void deselectRow(final int r, final boolean doCallback) {
        tree.deselectRow(r, doCallback);
    }

    public void selectRow(final int r, final boolean doCallback) {
        tree.selectRow(r, doCallback);
        tree.setFocus(r, 0); //enable UP and DOWN keys to work after this call
    }

    //no pointer
    public int findLastParentSiblingC(final LNode l) {
        // Same backward search as findLastParentSibling, run on the configuration list chosen by
        // setConfigMode.
        for(int i=nodeMapC.size()-1; i>=0; i--)
         if( parentSiblingFound(l, i, nodeMapC) )
            return i;
        return -1;
    }

    /**
     * Any position out of range, including -1 for no selection, yields null instead of an
     * exception.
     */
    public LNode getNodeKey(final int pos) {
        try {
            return (LNode)nodeMap.elementAt(pos);
        } catch(ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Uses LNode.equals, so a freshly built key with the same identifiers finds the row; returns
     * -1 when absent.
     */
    public synchronized int findPos(final LNode l) {
        for (int i = 0; i < nodeMap.size(); i++) {
            if (l.equals((LNode)nodeMap.elementAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public synchronized int findPosC(final LNode l) {
        for (int i = 0; i < nodeMapC.size(); i++) {
            if (l.equals((LNode)nodeMapC.elementAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks the list by mode instead of using nodeMapC, so it works whichever configuration tree
     * is active.
     */
    public synchronized int findPosC(final PNode p, final int configMode) {
        return(findPosC((configMode == DmLogicalView.DEVICE_CONFIG) ? nodeMapDevConfig: nodeMapChgConfig, p));
    }

    /**
     * Matches rows by their attached physical node; rows with no pNode never match. Returns the
     * first matching row or -1.
     */
    public synchronized int findPosC(final Vector theNodeMap, final PNode p) {
        for (int i = 0; i < theNodeMap.size(); i++) {
            final LNode l = (LNode)theNodeMap.elementAt(i);
            if (l.pNode != null &&
                l.pNode.equals(p)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Inserts l just after the last row whose idGroup sorts before it, keeping group blocks in
     * order. Example: with rows of groups [A, A, C], a new B is compared with C (sorts after B),
     * then with A (sorts before B), so B goes to row 2, between the A block and C. Rows with an
     * equal name are not greater, so the scan passes them and l lands before them.
     */
    public synchronized int addGroupNode(final LNode l) {
        for(int i=nodeMap.size()-1; i>=0; i--) {
            final int result = l.idGroup.compareTo(((LNode)nodeMap.elementAt(i)).idGroup);
            if(result > 0) {
                nodeMap.insertElementAt(l, i+1);
                // The row is added collapsed; refresh later applies saved expand states through
                // recoverState.
                tree.addRow(l.nodeLevel(), l.expandable(), false,
                                    i+1, l.nodeImage(), l.nodeString());
                return i+1;
            }
        }
        // Reached when no row sorts before l, including on an empty list, so l becomes row 0.
        nodeMap.insertElementAt(l,0);
        tree.addRow(l.nodeLevel(), l.expandable(), false,
                     0, l.nodeImage(), l.nodeString());
        return 0;
    } //add by group

    /**
     * A start of -1 makes the changer-mode path derive the block from the current selection.
     */
    public synchronized int addGroupNodeC(final LNode l) {
        return addGroupNodeC(l, -1);
    } //add by group

    public synchronized int addGroupNodeC(final LNode l, int startPos) {
        // Changer rows are appended at the end and added expanded, so a changer's groups start on
        // the row right after it.
        if (l.nodeType() == LNode.CONFIG_CHANGER) { //Any "changer view" including shrinked group view
            final int i = nodeMapC.size();
            nodeMapC.addElement(l); //Add changer node
            treeC.addRow(l.nodeLevel(configMode), l.expandable(), true,
                         i, l.nodeImage(), l.nodeString());
            return i;
        }
        // In device mode the whole list is one block and the same ordering as addGroupNode
        // applies; startPos is not used.
        if (configMode == DEVICE_CONFIG) {
            for(int i=nodeMapC.size()-1; i>=0; i--) {
                final int result = l.idGroup.compareTo(((LNode)nodeMapC.elementAt(i)).idGroup);
                if(result > 0) {
                    nodeMapC.insertElementAt(l, i+1);
                    treeC.addRow(l.nodeLevel(configMode), l.expandable(), false,
                                 i+1, l.nodeImage(), l.nodeString());
                    return i+1;
                }
            }
            nodeMapC.insertElementAt(l,0);
            treeC.addRow(l.nodeLevel(configMode), l.expandable(), false,
                         0, l.nodeImage(), l.nodeString());
            return 0;
        }
        //inside existing shrinked group view
        int i;
        // In changer mode the insert is confined to one changer's block. With no start given, the
        // block belongs to the changer above the selected row; with no selection nothing is
        // inserted and -1 is returned.
        if (startPos == -1) {
            final int r = treeC.getSelectedRow();
            if (r == -1) {
                return -1;
            }
            // Walks up from the selection to the nearest changer row and expands it, so the added
            // group is visible.
            for (i = r; i >= 0; i--) {
                final LNode changerNode = (LNode)nodeMapC.elementAt(i);
                if (changerNode.nodeType() == LNode.CONFIG_CHANGER) {
                    treeC.expandRow(i, false); //keep silient
                    break;
                }
            }
            startPos = i;
        }
        //Find last comparable node
        for (i = startPos+1; i < nodeMapC.size(); i++) {
            final LNode changerNode = (LNode)nodeMapC.elementAt(i);
            if (changerNode.nodeType() == LNode.CONFIG_CHANGER) {
                break;
            }
        }
        final int endPos = i;

        // Example: rows [C1, GA, GC, C2] with GC selected and GB added: startPos is 0 and endPos
        // 3. GC sorts after GB and GA before it, so GB goes to row 2, still inside C1's block.
        for(i=endPos-1; i>=startPos; i--) {
            final int result = l.idGroup.compareTo(((LNode)nodeMapC.elementAt(i)).idGroup);
            if(result > 0) { //sorted group
                nodeMapC.insertElementAt(l, i+1);
                treeC.addRow(l.nodeLevel(configMode), l.expandable(), false,
                             i+1, l.nodeImage(), l.nodeString());
                return i+1;
            }
        }
        // Reached when no row in the block sorts before l.
        nodeMapC.insertElementAt(l,startPos);
        treeC.addRow(l.nodeLevel(configMode), l.expandable(), false,
                     startPos, l.nodeImage(), l.nodeString());
        return startPos;
    } //add to group

    /**
     * Group rows go through the sorted insert. Any other node needs an existing row of its parent;
     * without one nothing is added and -1 is returned.
     */
    public synchronized int addNode(final LNode l) { //add by node
        if(l.nodeType() == LNode.GROUP) {
            return addGroupNode(l);
        } else {
            final int i = findLastParentSibling(l);
            if(i!=-1) { //Let's assume the parent node is always there...
                nodeMap.insertElementAt(l, i+1);
                tree.addRow(l.nodeLevel(), l.expandable(), false,
                            i+1, l.nodeImage(), l.nodeString());
                return i+1;
            } else {
                return -1;
            }
        }
    }

    public synchronized int addNodeC(final LNode l) { //add by node
        int r;
        // A key already present is not added twice; its existing row is returned.
        if ((r = findPosC(l)) != -1) {
            return r;
        }
        if(l.nodeType() == LNode.GROUP || l.nodeType() == LNode.CONFIG_CHANGER) {
            return addGroupNodeC(l);
        } else {
            final int i = findLastParentSiblingC(l);
            if(i!=-1) { //Let's assume the parent node is always there...
                nodeMapC.insertElementAt(l, i+1);
                // Plain devices get no expand handle in the configuration trees, whatever
                // expandable() reports.
                treeC.addRow(l.nodeLevel(configMode),
                             (l.nodeType()==LNode.DEVICE? false:l.expandable()), false,
                             i+1, l.nodeImage(), l.nodeString());
                return i+1;
            } else {
                return -1;
            }
        }
    } //add by node

    /**
     * Removes l's row and, for a group, the contiguous rows after it that have the same idGroup.
     * The catalog is left untouched; delete handles that.
     */
    public synchronized void deleteNode(final LNode l) {
        final int i = findPos(l);
        if(i!=-1) {
            // The selection is read before removal so it can be compared with the removed index.
            final int selectedRow = tree.getSelectedRow();
            nodeMap.removeElementAt(i);
            tree.deleteRows(1, i, 1);
            LNode nextNode;
            if(l.nodeType()==LNode.GROUP) {
              // i stays fixed because each removal shifts the next row into that index.
              while(i < nodeMap.size()) {
                nextNode = (LNode)nodeMap.elementAt(i);
                if(!nextNode.idGroup.equals(l.idGroup)) {
                    break;
                }
                nodeMap.removeElementAt(i);
                tree.deleteRows(1, i, 1);
              }
            }
            // If the removed row was selected, the row that moved into its place is selected, or
            // the row before it when the removed rows were at the end.
            if (selectedRow == i) {
                if (i >= nodeMap.size()) {
                    tree.selectRow((i-1), true);
                    tree.setFocus((i-1),0);
                } else {
                    tree.selectRow(i, true);
                    tree.setFocus(i,0);
                }
            }
        }
    }

    public synchronized void deleteNodeC(final LNode l) { //delete a changer row
        if (l.nodeType() == LNode.CONFIG_CHANGER) {
            return; //Can't delete changer node
        }
        // Otherwise works like deleteNode, on the active configuration tree.
        final int i = findPosC(l);
        if(i!=-1) {
            final int selectedRow = treeC.getSelectedRow();
            nodeMapC.removeElementAt(i);
            treeC.deleteRows(1, i, 1);
            LNode nextNode;
            if(l.nodeType()==LNode.GROUP) {
              while(i < nodeMapC.size()) {
                nextNode = (LNode)nodeMapC.elementAt(i);
                if(!nextNode.idGroup.equals(l.idGroup)) {
                    break;
                }
                nodeMapC.removeElementAt(i);
                treeC.deleteRows(1, i, 1);
                final int nextTyp=nextNode.nodeType();
                // Members are handed back by their pNode, so device rows in this tree need pNode
                // set; the configuration builders and refreshTreeC assign it.
                if ((nextTyp==LNode.DEVICE) ||
                    (nextTyp==LNode.CHANGER_DEVICE)) //need supply devices from this group to "Unknown group"
                    DmPhysicalView.server(context).addC(nextNode.pNode);
              }
            }
            if (selectedRow == i) {
                if (i >= nodeMapC.size()) {
                    treeC.selectRow((i-1), true);
                    treeC.setFocus((i-1), 0);
                } else {
                    treeC.selectRow(i, true);
                    treeC.setFocus(i,0);
                }
            }
        }
    }

    /**
     * With an object, the key is cataloged and placed under its parent. A null object marks a
     * group or changer header, inserted through addGroupNodeC, which in changer mode uses the
     * selection.
     */
    public synchronized int addC(final LNode key, final Object o) {
        if (o != null) {
            catalog.put(key, o);
            return addNodeC(key);
        } else {
            return addGroupNodeC(key);
        }
    }

    /**
     * A null object adds a group row. Otherwise the key is cataloged before it is placed, so the
     * row and its object appear together.
     */
    public synchronized int add(final LNode key, final Object o) {
        if(o!=null) {
            catalog.put(key, o);
            return addNode(key);
        } else {
            return addGroupNode(key);
        }
    }

    /**
     * Removes key and then the rows that belong under it. The stop rule depends on the deleted
     * type: a group stops at the next group, a device or changer at the next group, changer or
     * device, and a changer device after its changer-device media. Any media row removes only
     * itself. Each removed key also leaves the catalog.
     */
    public synchronized void delete(LNode key) {
        final int typ = key.nodeType();
        int nextTyp;
        // Read before deletion: once deleteNode has run, this index holds the first row after the
        // removed block.
        int i = findPos(key); //get the pos in ml.
        catalog.remove(key);
        deleteNode(key);
        while(i < nodeMap.size()) {
            key = (LNode)nodeMap.elementAt(i);
            nextTyp = key.nodeType();
            if( (typ==LNode.GROUP && nextTyp==LNode.GROUP)
            ||  ((typ==LNode.CHANGER || typ==LNode.DEVICE) &&
                 (nextTyp==LNode.GROUP || nextTyp==LNode.CHANGER || nextTyp==LNode.DEVICE))
            ||  typ==LNode.CHANGER_DEVICE && nextTyp!=LNode.CHANGER_DEVICE_MEDIA
            ||  typ==LNode.MEDIA
            ||  typ==LNode.CHANGER_MEDIA
            ||  typ==LNode.CHANGER_DEVICE_MEDIA
                 ) break;
            catalog.remove(key);
            deleteNode(key);
        }
    }

    /**
     * Same cascade as delete, on the active configuration tree, with config-changer rows also
     * acting as boundaries.
     */
    public synchronized void deleteC(LNode key) { //delete all device rows inside this group
        final int typ = key.nodeType();
        if (typ == LNode.CONFIG_CHANGER) return; //I'm not trying to delete changer node yet
        int nextTyp;
        int i = findPosC(key); //get the pos in ml.
        // The catalog is shared with the logical tree, so an entry is dropped only when the
        // logical tree holds no equal key.
        if (findPos(key)==-1) //check against logical view key table
            catalog.remove(key);
        deleteNodeC(key);
        while(i < nodeMapC.size()) {
            key = (LNode)nodeMapC.elementAt(i);
            nextTyp = key.nodeType();
            if( (typ==LNode.GROUP && (nextTyp==LNode.GROUP || nextTyp==LNode.CONFIG_CHANGER))
            ||  ((typ==LNode.CHANGER || typ==LNode.DEVICE) &&
                 (nextTyp==LNode.CONFIG_CHANGER || nextTyp==LNode.GROUP || nextTyp==LNode.CHANGER || nextTyp==LNode.DEVICE))
            ||  typ==LNode.CHANGER_DEVICE && nextTyp!=LNode.CHANGER_DEVICE_MEDIA
            ||  typ==LNode.MEDIA
            ||  typ==LNode.CHANGER_MEDIA
            ||  typ==LNode.CHANGER_DEVICE_MEDIA
                 ) break;
            if (findPos(key)==-1)
                catalog.remove(key);
            deleteNodeC(key);
        }
    }

    /**
     * The group row is found with a probe key that carries only the group name. The slot range and
     * label are changed in place before any rename, so renameGroupC copies the new range to the
     * renamed row.
     */
    public synchronized void modifyGroupC(final String groupTarget, final String newName, final int newStartSlot, final int newEndSlot) {
        int i = findPosC(new LNode(context, groupTarget,"", "", ""));
        if (i != -1) {
            final LNode l = (LNode)nodeMapC.elementAt(i);
            l.startSlot = newStartSlot;
            l.endSlot = newEndSlot;
            treeC.setStrings(i, l.nodeString());
        }
        renameGroupC(groupTarget, newName);
    }

    /**
     * Checks the list for the given mode directly, so it does not depend on setConfigMode;
     * matching relies on LNode.equals with a name-only probe key.
     */
    public boolean isGroupNameUsed(final String newName, final int configMode) {
        final LNode groupNode = new LNode(context, newName, "", "", "");
        if (configMode == DEVICE_CONFIG) {
            return(nodeMapDevConfig.indexOf(groupNode) != -1);
        } else {
            return(nodeMapChgConfig.indexOf(groupNode) != -1);
        }
    }

    /**
     * Only groups of the changer that holds the selected row (or row 0 when nothing is selected)
     * are checked. The range is from the row after that changer up to the next changer row. A
     * group counts as overlapping when newStartSlot or newEndSlot falls inside its start..end
     * range, or when the new range encloses it. Example: an existing group 5..10 and a new range
     * 8..12 overlap, since 8 lies in
     * 5..10. Passing the group's own name as groupItself keeps an edited group from clashing with
     * itself.
     */
    public String getGroupSlotOverlapped(final String groupItself, final int newStartSlot, final int newEndSlot) {
        int i = treeChgConfig.getSelectedRow();
        if (i == -1) i = 0;
        //Search for the beginning of the selected changer
        for(; i>=0; i--) {
            LNode l = (LNode)nodeMapChgConfig.elementAt(i);
            if (l != null && l.nodeType() == LNode.CONFIG_CHANGER) {
                i++;
                break;
            }
        }
        //Now i points to the first group node
        //check all groups in this changer
        for (; i<nodeMapChgConfig.size(); i++) {
            final LNode l = (LNode)nodeMapChgConfig.elementAt(i);
            if (l.nodeType() == LNode.GROUP) {
                // Example of the third clause: a new range 1..20 around an existing 5..10 has
                // neither end inside it, yet 1 <= 5 and 20 >= 10 make it overlap.
                if (((newStartSlot >= l.startSlot && newStartSlot <= l.endSlot) ||
                     (newEndSlot >= l.startSlot && newEndSlot <= l.endSlot) ||
                     (newStartSlot <= l.startSlot && newEndSlot >= l.endSlot)) &&
                     (groupItself == null || !l.idGroup.equals(groupItself))) {
                    return(l.idGroup);
                }
            } else if (l.nodeType() == LNode.CONFIG_CHANGER) {
                // The next changer row ends the current changer's groups.
                break;
            }
        }
        return null;
    }

    /**
     * Re-creates the group under the new name: its rows are removed and rebuilt with new keys,
     * because each row's key holds the group name in idGroup.
     */
    public synchronized void renameGroupC(final String groupTarget, final String newName) {
        if (groupTarget.equals(newName)) {
            return; //all go right here
        }
        int i, r;
        int startPos = -1;
        i = findPosC(new LNode(context, groupTarget,"", "", ""));
        // In changer mode the enclosing changer row is remembered, so the renamed group is
        // re-added inside the same changer block.
        if (configMode == CHANGER_CONFIG) {
            for (r = i; r >= 0; r--) {
                LNode changerNode = (LNode)nodeMapC.elementAt(r);
                if (changerNode.nodeType() == LNode.CONFIG_CHANGER) {
                    break;
                }
            }
            startPos = r;
        }
        final Vector groupMembers = new Vector();
        if(i!=-1) {
          //1. Delete all members of the group to be renamed
          LNode l;
          Boolean isExpanded=null;
          // Removal stops at the first row of another group, so only the contiguous block that
          // starts at the group row is taken.
          while(i < nodeMapC.size()) {
              l = (LNode)nodeMapC.elementAt(i);
              if(!l.idGroup.equals(groupTarget)) {
                  break;
              }
              groupMembers.addElement(l);
              nodeMapC.removeElementAt(i);
              if (isExpanded == null) {
                  // Only the first removed row, the group row, supplies the expand state.
                  isExpanded=(Boolean)treeC.getRowValue(i, "rowIsExpanded");
              }
              treeC.deleteRows(1, i, 1);
          }
          //2. add new group node
          r = -1;
          // The group row is re-added first because members are placed after the last row of their
          // group, which must already exist under the new name.
          for(i=0; i<groupMembers.size(); i++) {
              l = (LNode)groupMembers.elementAt(i);
              LNode nl = new LNode(context, newName, l.idChanger, l.idDevice, l.idMedia);
              if (i == 0) { //the group node
                  nl.startSlot=l.startSlot;
                  nl.endSlot=l.endSlot;
                  nl.setGroupCount(l.groupCount); //Certainly we want to preserve group order
                  // startPos keeps the group inside its changer; device mode does not use it.
                  r = addGroupNodeC(nl, startPos);
                  if (isExpanded.booleanValue()) {
                      treeC.expandRow(r, true);
                  }
              } else {
                  nl.pNode=l.pNode; //Need syncronize them because later we will use direct matches
                  // Each member reuses the catalog object of its old key, so the objects shown
                  // stay the same.
                  r = addC(nl, get(l));
              }
          }
          //3. Restore selection
          if (r != -1) {
              // The last re-added row ends up selected.
              treeC.selectRow(r, true);
          }
        }
    }

    /**
     * Returns null when no row is selected.
     */
    public LNode getSelectedKey() {
        final int row = tree.getSelectedRow();
        if (row == -1) {
            return null;
        }
        return (LNode)nodeMap.elementAt(row);
    }

    public synchronized Media getDeviceMedia() {
        Object m = get();
        return getDeviceMedia(m);
    }

    /**
     * The argument is not checked to be a device: for any non-media value the row after the
     * current selection is read, and with no selection that is row 0.
     */
    public synchronized Media getDeviceMedia(Object m) {
    //Given a media, return it;
    //Given a device is selected, return the media on drive;
        if (m instanceof Media)  {
            return((Media)m);
        }
        final int r = tree.getSelectedRow();
        if ((r+1) < nodeMap.size()) {
            final LNode l = (LNode)nodeMap.elementAt(r+1);
            m=get(l);
            if (m != null) {
                if (m instanceof Media) {
                    return((Media)m);
                }
            }
        }
        return null;
    }

    /**
     * Works from a row number rather than the selection. A row out of range, or a row whose object
     * is neither media nor a device followed by media, yields null.
     */
    public synchronized Media getDeviceMedia(final int row) {
        if (row < 0 || row >= nodeMap.size()) {
            return null;
        }
        LNode l = (LNode)nodeMap.elementAt(row);
        Object o = catalog.get(l);
        if (o != null) {
            if (o instanceof Media) {
                return((Media)o);
            }
            //a device row: the media on drive follows it
            if (o instanceof Device && (row+1) < nodeMap.size()) {
                l = (LNode)nodeMap.elementAt(row+1);
                o = catalog.get(l);
                if (o != null && o instanceof Media) {
                    return((Media)o);
                }
            }
        }
        return null;
    }

    /**
     * Finds the changer that holds a row's media. A changer row gives its own changer, a
     * changer-media row walks upward to the nearest changer row, and a group or group-media row
     * asks the server configuration through getGroupChanger.
     */
    public synchronized Changer getMediaChanger(int row) {
        if (row < 0 || row >= nodeMap.size()) {
            return null;
        }
        LNode l = (LNode)nodeMap.elementAt(row);
        if (l.nodeType() == LNode.CHANGER) {
            return((Changer)catalog.get(l));
        } else if (l.nodeType() == LNode.CHANGER_MEDIA) {
            row--;
            // Meeting a group row first means no changer row sits above within this block, so null
            // is returned.
            while(row >= 0) {
                l = (LNode)nodeMap.elementAt(row);
                if (l.nodeType() == LNode.CHANGER) {
                    return((Changer)catalog.get(l));
                } else if (l.nodeType() == LNode.GROUP) {
                    return null;
                }
                row--;
            }
            return null;
        } else if (l.nodeType() == LNode.GROUP_MEDIA || l.nodeType() == LNode.GROUP) {
            final String groupSelected = l.idGroup;
            return(getGroupChanger(groupSelected));
        }
        return null;
    }

    public String getSelectedGroup() { //returns a groupName in logical view when selected
        final LNode l = getNodeKey(getSelectedRow());
        if (l != null) {
            return l.idGroup;
        } else {
            return null;
        }
    }

    /**
     * A media row returns the object of the row above it, which holds the drive; other rows return
     * their own object, and a media row at row 0 returns the media itself.
     */
    public synchronized Object getMediaDevice(final int row) {
        if(row<0 || row>=nodeMap.size()) {
            return null;
        }
        Object o = nodeMap.elementAt(row);
        o = catalog.get(o);
        if(o!=null && o instanceof Media) {
            if(row>0) {
                o = catalog.get(nodeMap.elementAt(row-1));
            }
        }
        return o;
    }

    /**
     * Assumes o is the selected row's object: a media is replaced by the object one row above the
     * selection, while other values, or a media with the selection at row 0, are returned
     * unchanged.
     */
    public synchronized Object getMediaDevice(Object o) {
        if(o!=null) {
            if(o instanceof Media) {
                final int deviceRow = getSelectedRow()-1;
                if (deviceRow >= 0) {
                    o = catalog.get(nodeMap.elementAt(deviceRow));
                }
            }
        }
        return o;
    }

    public final int getSelectedRow() {
        return tree.getSelectedRow();
    }

    //return tree selected obj: changer, device or media
    public Object get() {
        final LNode key = getSelectedKey();
        return(get(key));
    }


    /**
     * update : uses scsi address as index to lookup device obj and modify it
     */

    public void update(final Integer adapterNo, final Integer scsiID, final Integer lun,
                       final Integer slot,
                       final CBDeviceData cbdata) {
        Device d = null;
        // An address is needed to match rows. A null slot becomes -1, which matches drive media
        // only and no slot media.
        if (adapterNo == null || scsiID == null || lun == null) {
            return;
        }
        final Vector v = getAllMatchNodes(adapterNo.intValue(), scsiID.intValue(), lun.intValue(),
                                          (slot==null?-1:slot.intValue()));
        final Enumeration e= v.elements();
        // Each entry is either the matched Device or a Pair of (row, Media); a device is listed
        // before the media in its drive.
        while(e.hasMoreElements()) {
            final Object o = e.nextElement();
            if(o instanceof Device) {
                d=(Device)o; //the return (only) one
                //1. Check attention
                if(cbdata.flags != null) {
                    // Fields are updated only for values the callback carries; a null field keeps
                    // the current value.
                    d.lw.flags_=cbdata.flags;
                }
                //2. Set device info
                if(cbdata.operation!= null) {
                    d.operation=cbdata.operation;
                }
                if(cbdata.mediumType!= null) {
                    d.mediaType= cbdata.mediumType;
                }
                if(cbdata.densityCode!= null) {
                    d.densityCode= cbdata.densityCode;
                }
                if(cbdata.blockSize!= null) {
                    d.blockSize= cbdata.blockSize;
                }
            } else if(o instanceof Pair) {
                final Media m=(Media)(((Pair)o).second); //can be multiple
                //1. Check attention
                if(cbdata.flags != null) {
                    m.lw.flags_=cbdata.flags;
                    // A drive medium whose flags have 0x80 set, or a slot medium whose flags lack
                    // 0x10000000, is reset to the empty-drive or empty-slot placeholder name, with
                    // serial, id and sequence cleared.
                    if(((m.slot==-1) && ((cbdata.flags.intValue() & 0x80)!=0)) ||
                       ((m.slot!=-1) && (((cbdata.flags.intValue()) & 0x10000000)==0)) ) {
                        m.lw.name_ = (m.slot==-1?Media.SC_NO_MEDIA_IN_DRIVE:Media.SC_EMPTY_SLOT);
                        m.name = m.lw.name_;
                        m.serialNo = "";
                        m.id = "0000";
                        m.seqNo = "0";
                        // Only in the logical view, and only when the selected row's device has
                        // the same adapter, SCSI ID and LUN as the matched device, are the header
                        // buttons reset for the new media state.
                        if (m.slot == -1 && !((DmPanel) context).isPhysicalView()) {
                          Object sd = get(); //previously selected
                          sd = getMediaDevice(sd);
                          if (sd != null && (sd instanceof Device)) { //a device is selected
                            if((((Device) sd).lw.adapterNo_.intValue() == d.lw.adapterNo_.intValue()) &&
                               (((Device) sd).lw.scsiID_.intValue() == d.lw.scsiID_.intValue()) &&
                               (((Device) sd).lw.lun_.intValue() == d.lw.lun_.intValue())) { //the selected device
                              ((DmPanel)context).dmHeaderPanel.enableButtons(3);
                              ((DmPanel)context).dmHeaderPanel.enableRetension(false);
                              ((DmPanel)context).dmHeaderPanel.enableCompression(false);
                            }
                          }
                        }
                    } else {
                      // Otherwise a 0x200 flag marks the medium as a blank tape and keeps its
                      // serial; a 0x20000000 flag on a slot callback marks it as a cleaning tape.
                      if(((cbdata.flags.intValue()) & 0x200)!=0) {
                          m.lw.name_ = Media.SC_BLANK_TAPE;
                          m.name = m.lw.name_;
                          m.id = "0000";
                          m.seqNo = "0";
                          if (m.slot == -1 && !((DmPanel) context).isPhysicalView()) {
                          Object sd = get(); //previously selected
                          sd = getMediaDevice(sd);
                          if (sd != null && (sd instanceof Device)) { //a device is selected
                            if((((Device) sd).lw.adapterNo_.intValue() == d.lw.adapterNo_.intValue()) &&
                               (((Device) sd).lw.scsiID_.intValue() == d.lw.scsiID_.intValue()) &&
                               (((Device) sd).lw.lun_.intValue() == d.lw.lun_.intValue())) { //the selected device
                              ((DmPanel)context).dmHeaderPanel.enableButtons(1);
                              ((DmPanel)context).dmHeaderPanel.enableRetension(((Device) sd).retensionAvailable());
                              ((DmPanel)context).dmHeaderPanel.enableCompression(true);
                            }
                          }
                        }
                      } else if(slot != null && ((cbdata.flags.intValue()) & 0x20000000)!=0) {
                          m.lw.name_ = Media.SC_CLEANING_TAPE;
                          m.name = m.lw.name_;
                          m.serialNo = "";
                          m.id = "0000";
                          m.seqNo = "0";
                      }
                    }
                } // attention
                //2. Set media info
                if(cbdata.randomID!= null) {
                    // Id and sequence are kept both as display strings and in the lw record.
                    m.id= CheyUtil.toHexString(cbdata.randomID.intValue(),4,true);
                    m.lw.randomID_ = cbdata.randomID;
                }
                if(cbdata.sequence!= null) {
                    m.seqNo= String.valueOf(cbdata.sequence);
                    m.lw.sequence_ = cbdata.sequence;
                }
                if(cbdata.mediaName!= null && (cbdata.mediaName.length() != 0)) {
                    m.name= cbdata.mediaName;
                    m.lw.name_ = cbdata.mediaName;
                    // A new name for drive media refreshes the header buttons under the same
                    // selected-device check as above.
                    if (m.slot == -1 && !((DmPanel) context).isPhysicalView()) {
                      Object sd = get(); //previously selected
                      sd = getMediaDevice(sd);
                      if (sd != null && (sd instanceof Device)) { //a device is selected
                        if((((Device) sd).lw.adapterNo_.intValue() == d.lw.adapterNo_.intValue()) &&
                           (((Device) sd).lw.scsiID_.intValue() == d.lw.scsiID_.intValue()) &&
                           (((Device) sd).lw.lun_.intValue() == d.lw.lun_.intValue())) { //the selected device
                          ((DmPanel)context).dmHeaderPanel.enableButtons(1);
                          ((DmPanel)context).dmHeaderPanel.enableRetension(((Device) sd).retensionAvailable());
                          ((DmPanel)context).dmHeaderPanel.enableCompression(false);
                        }
                      }
                    }
                }
                if(cbdata.mediumType!= null) {
                    m.mediaType= cbdata.mediumType;
                }
                if(cbdata.densityCode!= null) {
                    m.densityCode= cbdata.densityCode;
                }
                if(cbdata.blockSize!= null) {
                    m.blockSize= cbdata.blockSize;
                }
                // The row was recorded when the matches were collected. It is range-checked
                // because the tree may have shrunk since, and only the label text is refreshed.
                final int r=((Integer)((Pair)o).first).intValue(); //the row# recorded in log view when queried
                //update name string in logical view tree
                if (tree != null && nodeMap != null && nodeMap.size() > r)
                    tree.setStrings(r,((LNode)nodeMap.elementAt(r)).nodeString());
                if(cbdata.MBWritten != null) {
                    m.MBWritten= cbdata.MBWritten.doubleValue();
                }
                if(cbdata.usageTime != null) {
                    // Seconds are split into hours, minutes and seconds: 3725 gives 1 hour,
                    // (3725-3600)/60 = 2 minutes and 3725-3600-120 = 5 seconds, shown as 1h2m5s.
                    final int usageHr = (int)((cbdata.usageTime.longValue())/3600);
                    final int usageMin = (int)(cbdata.usageTime.longValue() - usageHr*60*60)/60;
                    final int usageSec = (int)(cbdata.usageTime.longValue() - usageHr*60*60- usageMin*60);
                    m.usageTime = "" + usageHr + "h" + usageMin + "m" + usageSec + "s";
                }
                if(cbdata.writePasses != null) {
                    m.writePasses= cbdata.writePasses;
                }
                if(cbdata.readPasses != null) {
                    m.readPasses= cbdata.readPasses;
                }
                if(cbdata.softRead != null) {
                    m.softRead= cbdata.softRead;
                }
                if(cbdata.softWrite != null) {
                    m.softWrite= cbdata.softWrite;
                }
                if(cbdata.mediaError!= null) {
                    m.mediaError= cbdata.mediaError;
                }
                if(cbdata.unrecoverable!= null) {
                    m.unrecoverable= cbdata.unrecoverable;
                }
                if(cbdata.serialNo != null) {
                    m.serialNo= cbdata.serialNo;
                }
                // Statistics are requested only when the changed medium is the current selection
                // of the logical view.
                final Object selection=server(context).get();
                if(selection==m) {
                  dmLogicalQuery.updateStatistics(m);
                }
                if (cbdata.expiration != null) {
                    m.expiration= cbdata.expiration;
                 }
                 // Each medium's observers are notified right after its fields change; the device
                 // is notified once, after the loop.
                 m.setChanged();
                 m.notifyObservers();
            }
          } //while
          if(d!=null) {
              d.setChanged();
              d.notifyObservers();
          }
    } //update

    //Find: There might be several matches in logical view when media moved.
    public Vector getAllMatchNodes(final int adapterNo, final int scsiID, final int lun, final int slot) {
        // Collects every row a callback for this address touches. A device or changer-device row
        // with the address adds its Device and, when the next row is its media, a Pair of that row
        // number and the Media. A group whose changer has the address adds the group-media row
        // holding the given slot, but only when slot is not -1.
        final Vector v = new Vector();
        LNode l;
        Device d;
        for(int i=0; i < nodeMap.size(); i++) {
            l = (LNode)nodeMap.elementAt(i);
            switch(l.nodeType()) {
            case LNode.GROUP:
                if(l.group!=null && l.group.groupChanger!=null &&
                   (l.group.groupChanger.lw.adapterNo_.intValue() == adapterNo) &&
                   (l.group.groupChanger.lw.scsiID_.intValue() == scsiID) &&
                   (l.group.groupChanger.lw.lun_.intValue() == lun)) {
                       // Scans the group's own rows for the slot; the first media with that slot
                       // ends the scan.
                       if (slot != -1) {
                         for(int j=i+1; j < nodeMap.size(); j++) {
                           l = (LNode)nodeMap.elementAt(j);
                           if (l.nodeType() == LNode.GROUP_MEDIA) {
                             Media m=(Media)(catalog.get(l));
                             if (m.slot == slot) {
                                v.addElement(new Pair(new Integer(j), m));
                                i= j;
                                break; //found slot
                             }
                           } else if (l.nodeType() == LNode.GROUP) { //out of this group
                             break;
                           }
                           // Moving i past scanned rows keeps the outer loop from revisiting them.
                           // When the scan stops at the next group, i is left one row before it,
                           // so the outer loop still visits that group.
                           i = j;
                         }
                       }
                       //else only make changes to changer node
                    }
                break;
            case LNode.DEVICE:
            case LNode.CHANGER_DEVICE:
                d=(Device)catalog.get(l);
                if((d.lw.adapterNo_.intValue() == adapterNo) &&
                  (d.lw.scsiID_.intValue()  == scsiID ) &&
                  (d.lw.lun_.intValue() == lun)) {
                      v.addElement(d); //the only one
                      if ((i+1) < nodeMap.size()) {
                        l = (LNode)nodeMap.elementAt(i+1);
                        if (l.nodeType() == LNode.MEDIA ||
                            l.nodeType() == LNode.CHANGER_DEVICE_MEDIA) {
                          Media m=(Media)(catalog.get(l));
                          v.addElement(new Pair(new Integer(i+1), m));
                          // Skips the media row already taken.
                          i++;
                        }
                      }
                }
                break;
            default:
                break;
             } //tree
        } //logical view tree
        return v;
    } //getAllMatchNodes


    /**
     * Returns the key of the first changer, device or changer-device row whose object has the
     * given adapter, SCSI ID and LUN, or null. Each such row must have a catalog object, since it
     * is dereferenced.
     */
    public LNode getMatchNode(final int adapterNo, final int scsiID, final int lun) {
        LNode l;
        Changer c;
        Device d;
        for(int i=0; i < nodeMap.size(); i++) {
        l = (LNode)nodeMap.elementAt(i);
        switch(l.nodeType()) {
        case LNode.CHANGER:
            c=(Changer)catalog.get(l);
            if((c.lw.adapterNo_.intValue() == adapterNo) &&
               (c.lw.scsiID_.intValue() == scsiID) &&
               (c.lw.lun_.intValue() == lun) ) {
                    return(l);
            }
            break;
        case LNode.DEVICE:
        case LNode.CHANGER_DEVICE:
            d=(Device)catalog.get(l);
            if((d.lw.adapterNo_.intValue() == adapterNo) &&
              (d.lw.scsiID_.intValue()  == scsiID ) &&
              (d.lw.lun_.intValue() == lun)) {
                    return(l);
            }
            break;
        default:
            break;
        }
        } //logical view tree
        return null;
    }


    /**
     * Replaces the row by deleting it, together with any child rows delete removes, and adding it
     * back with p as its object. Children are not re-added, and the row's position is computed
     * afresh.
     */
    public synchronized void update(final LNode key, final PNode p) { //size & time
        delete(key);
        add(key, p);
    }

    /**
     * Keys missing from the saved map, such as rows that are new since the last build, keep the
     * collapsed state addRow gave them.
     */
    public void recoverState(final Hashtable rowExpandStates,
                             final LNode key, final int row) {
        final Object o = rowExpandStates.get(key);
        if(o==null)
            return;
        final Boolean isExpanded=(Boolean)o;
        if(isExpanded.booleanValue()) //expanded
            tree.expandRow(row, false); //keep silient
        else //collapsed
            tree.collapseRow(row, false); //keep silient
    }

    //Return colorIndex
    public int getNextGroupColorIndex() {
        // Returns the smallest group number from 1 to 32 that no group row of the active
        // configuration tree uses, or 0 when all 32 are taken. Example: groups numbered 1, 2 and 4
        // give 3.
        for(int g=1; g<=32; g++) {
            int i; //in panel2 group names are already sorted
            for(i=0; i<nodeMapC.size(); i++) {
                final LNode l=(LNode)nodeMapC.elementAt(i);
                if(l.nodeType()!=LNode.GROUP)
                    continue;
                if(l.groupCount == g)
                    break; //conflict
            }
            // The inner scan reached the end without a conflict, so g is free.
            if(i>=nodeMapC.size())
                return g;
        }
        return 0; //run out of colors
    }

    /***********************************************
     * refresh - show logical view
     ***********************************************/
    public synchronized void refresh () {
        ((DmPanel)context).setEnumStatus("Retrieving group info...");
        Object[] dl;
        LNode groupNode;
        String idDevice;
        LNode ld;
        Media[] mediaList;
        LNode lm;
        Group[] groupList;
        Media media;
        LNode lgm;
        final Hashtable rowExpandStates=new Hashtable();
        Media[] gmList;
        int rowSelected = -1;
        // Rows are added while layout is frozen; it is released once all rows exist.
        tree.setValue("layoutFrozen", true);
        // Expand states and the selected row are saved only when rebuilding for the same host. The
        // states are stored under the old LNode keys and looked up with the new keys in
        // recoverState.
        if(vHost.equals(dmLogicalQuery.hostname)) {
            for(int r=0; r<nodeMap.size(); r++) { //save tree row expand states of logical view
                rowExpandStates.put(nodeMap.elementAt(r),
                    tree.getRowValue(r, "rowIsExpanded"));
            }
            rowSelected = tree.getSelectedRow();
        }
        // The catalog is shared, so clearing it also drops objects that configuration rows
        // registered through addC.
        nodeMap.setSize(0);
        catalog.clear();
        tree.deleteAllRows();

        groupList = dmLogicalQuery.getGroupList();
        int r=0;
        if(groupList!=null) {
            int groupCount = 0;
            int percent = 0, devPercent = 0;
            for(int g=0; g<groupList.length; g++) {
                groupNode = new LNode(context, groupList[g].name, "","","");
                // Each group's changer comes from getGroupChanger, which queries the changer
                // configuration, so refresh makes one such query per group.
                groupNode.group = groupList[g];
                //Find group changer based on group name
                groupNode.group.groupChanger =
                getGroupChanger(groupNode.idGroup);
                groupCount++;
                // Groups are numbered from 1 in the order the server lists them.
                groupNode.setGroupCount(groupCount);
                r=add(groupNode, null);  //step 1. get group nodes
                recoverState(rowExpandStates, groupNode, r);
                // Devices are fetched per group, and each device row may be followed by the media
                // in its drive.
                dl = dmLogicalQuery.getDeviceList(groupList[g].job, groupList[g].lw);
                if(dl!=null) {
                    for(int d=0; d<dl.length; d++) {
                        final Object o=dl[d];
                        if(o!=null) {
                            if(o instanceof Device) {
                                idDevice=((Device)o).idDevice;
                                ld = new LNode(context, groupList[g].name,
                                                    "", idDevice,"");
                                r=add(ld, o); //step 2. get device nodes
                                recoverState(rowExpandStates,ld, r);
                                mediaList = dmLogicalQuery.getMediaList((Device)o);
                                if(mediaList!=null && mediaList.length!=0 &&
                                    mediaList[0]!=null) {
                                    media = mediaList[0]; //only the media on device
                                    lm=new LNode(context, groupList[g].name, "",
                                                          idDevice, media.idMedia);
                                    r=add(lm, media); //step 3. get media nodes
                                    recoverState(rowExpandStates, lm, r);
                                }
                            }
                            // percent holds the share of finished groups, devPercent the share
                            // within the current group. Example: with 2 groups and group 0 done,
                            // percent is 50; in group 1 with 3 devices the first device adds
                            // 100*1/(4*2) = 12, showing 62. The +1 keeps the device share below a
                            // full group's share.
                            devPercent = (int)(100.0 * (d+1)/((dl.length+1) * groupList.length));
                            ((DmPanel)context).setEnumStatus("Retrieving device info", percent+devPercent);
                        }
                    }
             //Add "empty" group media --- only when it's a changer group
                    if (groupList[g].isChangerGroup()) {
                        // Slot media listed under a changer group; null entries in the list are
                        // skipped.
                        gmList= dmLogicalQuery.getGroupMediaList(groupList[g].job, groupList[g].lw);
                        for (int gm=0; gmList != null && gm < gmList.length; gm++) {
                            if (gmList[gm] == null) continue;
                            media=gmList[gm];
                            lgm=new LNode(context, groupList[g].name, "",
                                               "", media.idMedia);
                            r=add(lgm, media); //step 4. add free media on-slot
                            recoverState(rowExpandStates, lgm, r);
                        }
                    }
                    // percent advances only for groups whose device list came back.
                    percent = (int)(100.0 * (g+1)/groupList.length);
                    ((DmPanel)context).setEnumStatus("Retrieving device info", percent);
                }
            } //for all groups
        }
        tree.setValue("layoutFrozen", false);
        // The old selection is kept by row number while that row still exists; otherwise row 0 is
        // selected.
        if ((rowSelected != -1) && (rowSelected < nodeMap.size())) { //keep selection
            tree.selectRow(rowSelected, true);
            tree.setFocus(rowSelected, 0); //enable UP and DOWN keys to work after this call
        } else {
          if (nodeMap.size() > 0) {
            tree.selectRow(0, false);
            tree.deselectRow(0, false); //force select to trigger the valueChanged callback
            tree.selectRow(0, true);
            tree.setFocus(0, 0); //enable UP and DOWN keys to work after this call
          }
        }
        // Recorded only after the rebuild, so the next refresh for the same host restores states.
        vHost=dmLogicalQuery.hostname;
        ((DmPanel)context).setStatus("Ready");
    }

    public synchronized MlTree cloneTree() {
        return cloneTree(false);
    }

    /**
     * Copies rows into a new tree with the same level, image, text and expand state. With
     * bulkRefresh, group-media rows are left out, so clone rows and source rows no longer line up;
     * each clone row therefore carries its source row index as rowUserObject.
     */
    public synchronized MlTree cloneTree(boolean bulkRefresh) {
        final MlTree treeClone=new MlTree();
        int cloneRow, r;
        MlResources res;
        LNode l;
        boolean expanded;
        int nodeType;
        cloneRow=0;
        res = new MlResources();
        int selection = getSelectedRow();
        for(r=0; r<nodeMap.size(); r++) {
            // Each source row's expand state is read from the live tree.
            expanded=((Boolean)tree.getRowValue(r, "rowIsExpanded")).booleanValue();
            l=(LNode)nodeMap.elementAt(r);
            nodeType=l.nodeType();
            if (!bulkRefresh || nodeType != LNode.GROUP_MEDIA) {
                treeClone.addRow(l.nodeLevel(), l.expandable(),
                                 expanded, -1,l.nodeImage(), l.nodeString());
                // When the selected source row is copied, its clone row number is stored as
                // cellUserObject of clone row 0, column 0; a selected row that is skipped leaves
                // it unset.
                if (selection == r) {
                  res.clear();
                  res.add("cellUserObject", new Integer(cloneRow));
                  res.add("row", 0);
                  res.add("column", 0);
                  treeClone.setValues(res);
                }
                // add the rowUserObject so updates can be performed independently of row position
                res.clear();
                res.add("rowUserObject", new Integer(r));
                // cloneRow advances only for rows actually added.
                res.add("row", cloneRow++);
                treeClone.setValues(res);
            }
        }
        return treeClone;
    }

    //Config mode
    public void setConfigMode(final int mode) {
        // Only switches the list and tree the C methods use, plus the level rules; nothing is
        // rebuilt.
        configMode = mode;
        if (mode == CHANGER_CONFIG) {
            nodeMapC = nodeMapChgConfig;
            treeC = treeChgConfig;
        } else {
            nodeMapC = nodeMapDevConfig;
            treeC = treeDevConfig;
        }
    }

    //Based on getConfigChangerList, workout the existing configuration
    //If scsiAddress is matched with a entry in logical tab:
    //    - Show according groupNode and deviceNode in "Drive configuration" view
    //If there is no match in logical tab, i.e. under "drive configuration" view only:
    //    - Show an unknown device node
    public synchronized Vector getConfigDeviceList() {
        // to get changer list for matching with group config list
        PASMS_Config_Changer_List pChgConfig = new PASMS_Config_Changer_List();
        // The changer list is fetched only so that groups owned by a changer can be skipped.
        int ret = dmLogicalQuery.getConfiguration(pChgConfig);
        final Vector configChangerList=pChgConfig.value;
        PASMS_Config_List pconfig = new PASMS_Config_List();
        ret = dmLogicalQuery.getConfiguration(pconfig);
        final Vector cl = new Vector();
        if(ret <0) return cl;
        final Vector grouplist = pconfig.value;
        // Each group entry yields a group row followed by its device rows. An exception inside one
        // group, including the deliberate skip below, is logged, and the rest of that group is
        // dropped.
        for (int g = 0; g < grouplist.size(); g++) { //group
           try {
             Object t;
             Object o = grouplist.elementAt(g);
             if(o instanceof ASMS_Config_Group) {
                 //1. group matching
                 final ASMS_Config_Group group = (ASMS_Config_Group)o;
                 //Bypass changer group
                 if (configChangerList != null) {
                     for(int c=0; c<configChangerList.size(); c++) {
                         t=configChangerList.elementAt(c);
                         if(t instanceof ASMS_Config_Changer) {
                             final Vector chgGroupList=((ASMS_Config_Changer)t).grouplist;
                             for(int cg=0; cg<chgGroupList.size(); cg++) {
                                 t=chgGroupList.elementAt(cg);
                                 if(t instanceof ASMS_Config_Group) {
                                    if(((ASMS_Config_Group)t).name.equals(group.name)) {
                                        // Throwing jumps to the catch, which logs the message and
                                        // moves on to the next group.
                                        throw new Exception("Skip changer group: " + group.name);
                                    }
                                 }
                             }
                         }
                     }
                 }
                 LNode gNode;
                 cl.addElement(gNode=new LNode(context, group.name, "", "", ""));
                 gNode.suggestGroupCount(g+1); //set as default just in case that group no-color lookup failed
                 gNode.startSlot=group.startSlot;
                 gNode.endSlot=group.endSlot;
                 final Vector devlist = group.devlist;
                 for(int d=0; d<devlist.size(); d++) { //Each device in each groups
                     o=devlist.elementAt(d);
                     if(o instanceof ASMS_Config_Device) {
                         final ASMS_Config_Device device = (ASMS_Config_Device)o;
                         // Devices are matched by adapter, SCSI ID and LUN against both the
                         // logical tree and the physical view.
                         final LNode l = server(context).getMatchNode(device.adapter.intValue(), device.scsiid.intValue(), device.lun.intValue());
                         //2. Physical data matching
                         final PNode p = DmPhysicalView.server(context).getMatchNode(device.adapter.intValue(), device.scsiid.intValue(), device.lun.intValue());
                         if(l==null) { //Can't find in logical view, i.e. a newly added DrivePool device;
                                       //Or logical view might not be refreshed yet -- that's why we peeked from Control server directly
                             //3a. Add unknown node
                             cl.addElement(new LNode(context, "",device));
                         } else {
                             //3b. Add device node
                             l.pNode = p; //Need synchronize
                             // The logical tree's own key object is reused, so the pNode assigned
                             // above also shows on that logical row's key.
                             cl.addElement(l);
                         }
                     }
                 }
             } //if 1
           } catch(Exception e) {
               Debug.out(Debug.DEVICE, e.getMessage());
           }
        }
        return cl;
    }

    //Only for changer group - as it's initially impossible to have other devices in changer
    public synchronized Vector getConfigChangerList() {
        // Builds changer rows, each followed by its groups and their devices, then appends
        // whatever the physical view lists that no configured changer matched.
        final Vector cl = new Vector();
        Vector pcl = DmPhysicalView.server(context).getConfigChangerList();
        PASMS_Config_Changer_List pconfig = new PASMS_Config_Changer_List();
        int ret = dmLogicalQuery.getConfiguration(pconfig);
        if(ret <0) return cl; //empty
        for(int i=0; i<pconfig.value.size(); i++) {
            final Object o = pconfig.value.elementAt(i);
            if(o instanceof ASMS_Config_Changer) {
                final ASMS_Config_Changer c = (ASMS_Config_Changer)o;
                //1. Changer matching
                for(int j=0; j<pcl.size(); j++) {
                    final LNode cp = (LNode)pcl.elementAt(j);
                    final Changer cPhysical = (Changer)DmPhysicalView.server(context).get(cp.pNode);
                    if(cPhysical!=null) {
                    if((cPhysical.lw.adapterNo_.intValue() == c.adapter.intValue()) &&
                       (cPhysical.lw.scsiID_.intValue() == c.scsiid.intValue()) &&
                       (cPhysical.lw.lun_.intValue() == c.lun.intValue())) {
                       //Known
                       pcl.removeElementAt(j);
                       // Removes the first physical entry with the same address; the break ends
                       // the scan right after removeElementAt has shifted the list.
                       break;
                    }
                    }
                }
                //Physical Data matching
                final PNode p = DmPhysicalView.server(context).getMatchNode(c.adapter.intValue(),
                                                           c.scsiid.intValue(),
                                                           c.lun.intValue());
                // A changer unknown to the physical view gets a config-only node; otherwise the
                // node links the physical node and the config object.
                if(p==null) { //Unbelievable but possible when a new CBD config is added;
                              //Or logical view might not be refreshed yet -- that's why we peeked from Control server directly
                    //2a. Nobody has this changer (not in any groups)
                    cl.addElement(new LNode(context, "", c));
                } else {
                    //2b. The changer (and all media under this changer)
                    cl.addElement(new LNode(p, o));
                }
                // Groups and devices follow the same matching as getConfigDeviceList; suggested
                // group numbers restart at 1 for each changer.
                final Vector grouplist = c.grouplist;
                for(int g=0; g<grouplist.size(); g++) {
                    final Object o2=grouplist.elementAt(g);
                    if(o2 instanceof ASMS_Config_Group) {
                        final ASMS_Config_Group group = (ASMS_Config_Group)o2;
                        LNode gNode;
                        cl.addElement(gNode=new LNode(context, group.name, "", "", ""));
                        gNode.suggestGroupCount(g+1); //set as default just in case that group no-color lookup failed
                        gNode.startSlot=group.startSlot;
                        gNode.endSlot=group.endSlot;
                        final Vector devlist = group.devlist;
                        for(int d=0; d<devlist.size(); d++) {
                            final Object o3=devlist.elementAt(d);
                            if(o3 instanceof ASMS_Config_Device) {
                                final ASMS_Config_Device device = (ASMS_Config_Device)o3;
                                final LNode l = server(context).getMatchNode(device.adapter.intValue(), device.scsiid.intValue(), device.lun.intValue());
                                //2. Physical data matching
                                final PNode p2 = DmPhysicalView.server(context).getMatchNode(device.adapter.intValue(), device.scsiid.intValue(), device.lun.intValue());
                                if(l==null) { //Can't find in logical view, i.e. a newly added DrivePool device;
                                              //Or logical view might not be refreshed yet -- that's why we peeked from Control server directly
                                    //3a. Add unknown node
                                    cl.addElement(new LNode(context, "",device));
                                } else {
                                    //3b. Add device node
                                    l.pNode = p2; //Need synchronize
                                    cl.addElement(l);
                                }
                            }
                        }
                    } //if group object
                } //for groups
            } //if changer object
        } //for all changers
        //Attach the rest
        for(int j=0; j<pcl.size(); j++) {
            // Anything still in pcl matched no configured changer.
            cl.addElement(pcl.elementAt(j)); //device or changer
        }
        return cl;
    }


    /***********************************************
     * refresh - show configuration view: mode = DEVICE_CONFIG or CHANGER_CONFIG
     ***********************************************/
    public synchronized void refreshTreeC(final int mode) {
        ((DmPanel)context).setStatus("Retrieving group configuration...");
        // Selects the target list and tree first; every later C call in this method works on them.
        setConfigMode(mode);
        treeC.setValue("layoutFrozen", true);
        nodeMapC.setSize(0);
        treeC.deleteAllRows();
        int i, j;
        LNode l;
        Vector srcNodeMap;
        if (mode == CHANGER_CONFIG) {
            srcNodeMap = getConfigChangerList();
        } else {
            srcNodeMap = getConfigDeviceList();
        }
        if (srcNodeMap == null) return;
        j = 0;
        // j is the next row, so rows keep the order of the source list; node types other than
        // group, changer, device and changer device are dropped.
        for(i=0; i<srcNodeMap.size(); i++) {
            l = (LNode)srcNodeMap.elementAt(i);
            boolean expandable = false;
            switch(l.nodeType()) {
                case LNode.GROUP:
                case LNode.CONFIG_CHANGER:
                    expandable = true; // true for group and changer nodes
                    nodeMapC.insertElementAt(l, j);
                    // Groups and changers are added expanded.
                    treeC.addRow(l.nodeLevel(mode), expandable, expandable,
                            j, l.nodeImage(), l.nodeString());
                    j++;
                    break;
                case LNode.DEVICE:
                case LNode.CHANGER_DEVICE:
                    //Very important for delete operation: we need supply pNode without looking it up in physical view
                    Object o;
                    // A device with a catalog object is a logical key whose pNode the builder
                    // already set; one without is a config-only node that needs a physical node
                    // here.
                    final Device d=(Device)catalog.get(l);
                    if(d==null) { //vDevice check
                        o=l.vDevice;
                        if (o instanceof ASMS_Config_Device) {
                            final PNode p = DmPhysicalView.server(context).getMatchNode(((ASMS_Config_Device)o).adapter.intValue(), ((ASMS_Config_Device)o).scsiid.intValue(),
                                                                         ((ASMS_Config_Device)o).lun.intValue());
                            if (p!=null) { //found in physical view
                                l.pNode=p; //we need put this to catalog=>PNode when adding to logical
                            } else { //must imagine a pNode
                                // d is null on this path, so the built node's name is always the
                                // host plus .Unknown Adapter.
                                l.pNode=new PNode(context, dmLogicalQuery.hostname+"."+(d==null?"Unknown Adapter":String.valueOf(d.adapterNo)), l.idChanger, l.idDevice, l.idMedia);
                            }
                        } else if (o instanceof ASMS_Config_Changer) {
                            // A device-type row that carries a changer configuration gets an
                            // expand handle.
                            expandable = true;
                            final PNode p = DmPhysicalView.server(context).getMatchNode(((ASMS_Config_Changer)o).adapter.intValue(),
                                                                         ((ASMS_Config_Changer)o).scsiid.intValue(), ((ASMS_Config_Changer)o).lun.intValue());
                            if (p!=null) { //found in physical view
                                l.pNode=p; //we need put this to catalog=>PNode when adding to logical
                            } else { //must imagine a pNode
                                l.pNode=new PNode(context, dmLogicalQuery.hostname+"."+(d==null?"Unknown Adapter":String.valueOf(d.adapterNo)), l.idChanger, l.idDevice, l.idMedia);
                            }
                        }
                    }
                    nodeMapC.insertElementAt(l, j);
                    treeC.addRow(l.nodeLevel(mode), expandable, expandable,
                            j, l.nodeImage(), l.nodeString());
                    j++;
                    break;
                default:
                    break;
            }
        }
        treeC.setValue("layoutFrozen", false);
        if (nodeMapC.size() > 0) {
            //Set selection: only if has node
            treeC.selectRow(0, true);
            treeC.setFocus(0, 0);
        }
        ((DmPanel)context).setStatus("Ready");
    }

    /**
     * Checks only the last element. Because it is called before each new group is appended and
     * once at the end, every group is checked once it is complete. An empty list raises
     * NoSuchElementException, which is ignored. Dropped groups go to emptyGroupList for
     * displayEmptyGroups.
     */
    void removeLastEmptyGroup(final Vector configList) {
        try {
            final ASMS_Config_Group last = (ASMS_Config_Group)configList.lastElement();
            if (last.devlist.isEmpty()) {
                configList.removeElement(last);
                emptyGroupList.addElement(last);
            }
        } catch(NoSuchElementException e) {
        }
    }

    /**
     * Builds the changer configuration from the changer tree without saving it. It switches the
     * active configuration to CHANGER_CONFIG as a side effect, so a caller working in device mode
     * must call setConfigMode again.
     */
    public synchronized ASMS_Config_Changer_List buildChangerConfig() {
        final ASMS_Config_Changer_List changerList = new ASMS_Config_Changer_List();
        ASMS_Config_List configList = new ASMS_Config_List(); //Every changer has its own group configuration
        ASMS_Config_Group group=null;
        ASMS_Config_Changer changer=null;
        setConfigMode(CHANGER_CONFIG);
        for(int i=0; i<nodeMapC.size(); i++) {
            final LNode l = (LNode)nodeMapC.elementAt(i);
            if (l.nodeType() == LNode.CONFIG_CHANGER) {
                if(changer!=null) { //previous changer ends here
                    removeLastEmptyGroup(configList);
                    changer.grouplist = configList;
                    configList = new ASMS_Config_List();
                }
                // A changer row with a config object reuses it; one without is built from the
                // physical view's Changer and added to the list only when such a Changer is found.
                if (l.vDevice != null && (l.vDevice instanceof ASMS_Config_Changer)) {
                     changer = (ASMS_Config_Changer)l.vDevice;
                     changerList.addElement(changer);
                } else { //New changer node - when added, split as changer node + device node twins
                     changer = new ASMS_Config_Changer();
                     changer.devlist = new Vector();
                     //1. Grab changer info from physical view
                     Object o = DmPhysicalView.server(context).get(l.pNode); //downlooking pointer
                     if(o!=null && o instanceof Changer) {
                        final Changer c=(Changer)o;
                        changer.name=c.lw.name_;
                        changer.flags=c.lw.flags_;
                        changer.adapter=c.lw.adapterNo_;
                        changer.scsiid=c.lw.scsiID_;
                        changer.lun=c.lw.lun_;
                        changer.slots=new Integer(c.slots);
                        changerList.addElement(changer);
                     }
                }
            } else if (l.nodeType()==LNode.GROUP) { //new group for this changer
                group=new ASMS_Config_Group();
                group.devlist = new Vector();
                group.name=l.idGroup;
                group.type=new Integer(0);
                group.programNo=new Integer(0);
                group.startSlot=new Integer(l.startSlot);
                group.endSlot=new Integer(l.endSlot);
                // Before the new group is appended, the previous group is dropped if it received
                // no devices.
                removeLastEmptyGroup(configList);
                configList.addElement(group);
            } else if (group != null) { //devices to add to this group
                switch(l.nodeType()) {
                 case LNode.DEVICE:
                 case LNode.CHANGER_DEVICE:
                     final Object o = get(l); //both device and media:node matching by identification
                     if(o!=null && o instanceof Device) {
                        final Device d=(Device)o;
                        final ASMS_Config_Device device = new ASMS_Config_Device();
                        device.adapter=d.lw.adapterNo_;
                        device.scsiid=d.lw.scsiID_;
                        // Devices under a changer are saved with LUN 0, while the device
                        // configuration keeps each device's own LUN.
                        device.lun=new Integer(0);
                        group.devlist.addElement(device);
                        // Each device is recorded both in its group and in the changer's own
                        // device list.
                        changer.devlist.addElement(device);
                     }
                     break;
                 default:
                     break;
                }
            }
        }
        // The last group and changer are closed after the loop, since no following changer row
        // does it.
        removeLastEmptyGroup(configList);
        if (changer != null) {
          changer.grouplist = configList;
        }
        return changerList;
    }

    //Saves the configuration tree of the given mode
    public synchronized int setConfiguration(final int mode) {
        // Walks the active configuration tree in row order: each group row opens a new group and
        // each device row joins the latest group. The result is then sent, and the query's status
        // is returned.
        int i;
        LNode l;
        ASMS_Config_List configList = new ASMS_Config_List();
        ASMS_Config_Group group=null;
        ASMS_Config_Changer changer=null;
        setConfigMode(mode);
        int result = 0;
        if (mode == DEVICE_CONFIG) {
            for(i=0; i<nodeMapC.size(); i++) {
                l = (LNode)nodeMapC.elementAt(i);
                if (l.nodeType()==LNode.GROUP) { //new group
                    group=new ASMS_Config_Group();
                    group.devlist = new Vector();
                    group.name=l.idGroup;
                    group.type=new Integer(0);
                    group.programNo=new Integer(0);
                    // Device-mode groups have no slot range, so start and end are saved as 0.
                    group.startSlot=new Integer(0);
                    group.endSlot=new Integer(0);
                    removeLastEmptyGroup(configList);
                    configList.addElement(group);
                } else if (group != null) { //devices to add to this group
                    switch(l.nodeType()) {
                        case LNode.DEVICE:
                        case LNode.CHANGER_DEVICE:
                            final Object o = get(l); //both device and media:node matching by identification
                            if(o!=null && o instanceof Device) {
                               final Device d=(Device)o;
                               final ASMS_Config_Device device = new ASMS_Config_Device();
                               device.adapter=d.lw.adapterNo_;
                               device.scsiid=d.lw.scsiID_;
                               device.lun=d.lw.lun_;
                               group.devlist.addElement(device);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            removeLastEmptyGroup(configList);
            if (configList != null) {
                result = dmLogicalQuery.setConfiguration(configList);
            }
            return result;
        }
        final ASMS_Config_Changer_List changerList = new ASMS_Config_Changer_List();
        for(i=0; i<nodeMapC.size(); i++) {
            l = (LNode)nodeMapC.elementAt(i); //to process each node
            if (l.nodeType() == LNode.CONFIG_CHANGER) {
                // A changer whose groups all turned out empty is removed from the list instead of
                // being saved with no groups.
                if(changer!=null) { //previous changer ends here
                    removeLastEmptyGroup(configList);
                    if (configList != null && configList.size() > 0) {  //Non-Empty Changer
                      if(changer!=null) {
                        changer.grouplist = configList;
                      }
                    } else if (changer!=null) {
                      changerList.removeElement(changer);
                    }
                    configList = new ASMS_Config_List();
                }
                if (l.vDevice != null && (l.vDevice instanceof ASMS_Config_Changer)) {
                     changer = (ASMS_Config_Changer)l.vDevice;
                     for(int k=0; k<changer.devlist.size(); k++) {
                          ASMS_Config_Device kd = (ASMS_Config_Device) changer.devlist.elementAt(k);
                     }
                     // An existing changer's device list is rebuilt from the tree, starting empty.
                     changer.devlist = new Vector();
                     changerList.addElement(changer);
                } else { //New changer node - when added, split as changer node + device node twins
                     changer = new ASMS_Config_Changer();
                     changer.devlist = new Vector();
                     //1. Grab changer info from physical view
                     Object o = DmPhysicalView.server(context).get(l.pNode); //downlooking pointer
                     if(o!=null && o instanceof Changer) {
                        final Changer c=(Changer)o;
                        changer.name=c.lw.name_;
                        changer.flags=c.lw.flags_;
                        changer.adapter=c.lw.adapterNo_;
                        changer.scsiid=c.lw.scsiID_;
                        changer.lun=c.lw.lun_;
                        changer.slots=new Integer(c.slots);
                        changerList.addElement(changer);
                     }
                }
            } else if (l.nodeType()==LNode.GROUP) { //new group for this changer
                group=new ASMS_Config_Group();
                group.devlist = new Vector();
                group.name=l.idGroup;
                group.type=new Integer(0);
                group.programNo=new Integer(0);
                group.startSlot=new Integer(l.startSlot);
                group.endSlot=new Integer(l.endSlot);
                removeLastEmptyGroup(configList);
                configList.addElement(group);
            } else if (group != null) { //devices to add to this group
                switch(l.nodeType()) {
                 case LNode.DEVICE:
                 case LNode.CHANGER_DEVICE:
                     final Object o = get(l); //both device and media:node matching by identification
                     if(o!=null && o instanceof Device) {
                        final Device d=(Device)o;
                        final ASMS_Config_Device device = new ASMS_Config_Device();
                        device.adapter=d.lw.adapterNo_;
                        device.scsiid=d.lw.scsiID_;
                        device.lun=new Integer(0);
                        group.devlist.addElement(device);
                        changer.devlist.addElement(device);
                     }
                     break;
                 default:
                     break;
                }
            }
        }
        removeLastEmptyGroup(configList);
        if (configList != null && configList.size() > 0) {
            if (changer != null) {
              changer.grouplist = configList;
            }
        } else if (changer!=null) {
          changerList.removeElement(changer);
        }
        if (changerList != null) {
            result = dmLogicalQuery.setConfiguration(changerList);
        }
        return result;
    }

    /**
     * Joins the recorded names with commas, so groups A and B give A, B, appends them to the
     * localized message and shows it; the list is emptied whether or not anything was shown.
     */
    public final void displayEmptyGroups() {
        if(emptyGroupList.size() > 0) {
            final Enumeration e = emptyGroupList.elements();
            String emptyGroupNames = "";
            while(e.hasMoreElements()) {
                if(emptyGroupNames.length() > 0)
                      emptyGroupNames += ", ";
                try {
                 emptyGroupNames += ((ASMS_Config_Group)e.nextElement()).name;
                } catch(Exception e1){}
            }
            final MsgBox msg = new MsgBox(TopFrame.stringManager.getString("Device_Manager"),
                                      MsgBox.MsgTypeInfo,
                                      TopFrame.stringManager.getString("msgRemoveEmptyGroup") +
                                      emptyGroupNames);
            msg.setVisible(true);
        }
        emptyGroupList.setSize(0);
    }

    /**
     * The selected row's object goes through getMediaDevice, so a media row acts on the drive
     * above it. A selection is required: with none, the null key reaches Hashtable.get, which
     * throws NullPointerException.
     */
    public int retension() {
        Object o = getSelectedKey();
        o = catalog.get(o);
        o = getMediaDevice(o);
        return retension(o);
    }

    /**
     * Same resolution as retension, then the inherited eject runs on the result.
     */
    public int eject() {
        Object o = getSelectedKey();
        o = catalog.get(o);
        o = getMediaDevice(o);
        return eject(o);
    }

    /**
     * Same resolution as retension; mode is passed through unchanged.
     */
    public int setCompression(final int mode) {
        Object o = getSelectedKey();
        o = catalog.get(o);
        o = getMediaDevice(o);
        return setCompression(o, mode);
    }

    /**
     * Same resolution as retension; mode is passed through unchanged.
     */
    public int eraseMedia(final int mode) {
        Object o = getSelectedKey();
        o = catalog.get(o);
        o = getMediaDevice(o);
        return eraseMedia(o, mode);
    }

    /**
     * Same resolution as retension; the name, date, serial, pool alias and m are passed through
     * unchanged beside the resolved object.
     */
    public int formatMedia(final String name, final Date expdate,
                           final String serialNo, final String mediaPoolAlias, Media m) {
        Object o = getSelectedKey();
        o = catalog.get(o);
        o = getMediaDevice(o);
        return formatMedia(o, name, expdate, serialNo, mediaPoolAlias, m);
    }

    /**
     * Finds the configured changer whose group list holds the name, ignoring case; if several do,
     * the last one wins. Its address is then looked up in the physical view to return the live
     * Changer. Any exception is printed and null is returned.
     */
    public synchronized Changer getGroupChanger(final String groupSelected) {
        ASMS_Config_Changer found=null;
        try {
            final PASMS_Config_Changer_List pconfig = new PASMS_Config_Changer_List();
            dmLogicalQuery.getConfiguration(pconfig, false);
            if(pconfig.value != null) {
                for(int i=0; i<pconfig.value.size(); i++) {
                    Object o = pconfig.value.elementAt(i);
                    if(o!=null && o instanceof ASMS_Config_Changer) {
                        final ASMS_Config_Changer c = (ASMS_Config_Changer)o;
                        final Vector grouplist = c.grouplist;
                        for(int g=0; g<grouplist.size(); g++) {
                            o=grouplist.elementAt(g);
                            if(o!=null && o instanceof ASMS_Config_Group) {
                                final ASMS_Config_Group group = (ASMS_Config_Group)o;
                                if(group.name.equalsIgnoreCase(groupSelected)) {
                                    found = c; //there should be only one changer per group
                                }
                            }
                        }
                    }
                }
            }
            if(found!=null) {
                final Changer chg = (Changer)DmPhysicalView.server(context).get(DmPhysicalView.server(context).getMatchNode(found.adapter.intValue(), found.scsiid.intValue(),
                                                                                    found.lun.intValue()));
                return chg;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
      return null;
    } //getGroupChanger

}  //DmLogicalView
