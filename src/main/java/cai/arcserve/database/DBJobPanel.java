/*
 * Splits the job view into a job tree on the left and a card panel of properties on the right,
 * each wrapped in a bordered panel and both sharing one BackEndManager. On RefreshHost or
 * RecoverConnection the handler takes both halves out of the layout, unregisters them from the
 * events they listen to, and builds fresh ones through init.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.BorderedPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;

//------------------------------------------------------
// DBJobPanel
// A tree of jobs on the left and their properties on the right.
public class DBJobPanel extends PanedPanel implements EventReceiver 
{
    DBJobTreePanel tree;
    DBJobTabPanel tabs;
    BorderedPanel treeBP;
    BorderedPanel tabsBP;
    BackEndManager backEndManager;  // shared
    
    public DBJobPanel(BackEndManager be) {
        super(0);
        backEndManager = be;
        init();
    }
    
    /**
     * Top and left padding come from the global settings; bottom and right are fixed at 5.
     */
    public Insets getInsets() {
        return new Insets(GlobalSetting.getTopPadding(), 
                GlobalSetting.getLeftPadding(),
                5,
                5);
    }
    
    /**
     * Also called from myEventHandler to rebuild, so each rebuild calls register for this panel
     * again and creates a new tree and tab panel.
     */
    public void init() {
        // register interesting events.
        backEndManager.register("RefreshHost", this);
        backEndManager.register("RecoverConnection", this);
        
        tree = new DBJobTreePanel(backEndManager);  // tree panel
        tabs = new DBJobTabPanel(backEndManager);   // cardLayout where panels are shown.
        
        treeBP = new BorderedPanel();
        treeBP.setLayout(new BorderLayout());
        treeBP.add("Center", tree);
        
        tabsBP = new BorderedPanel();
        tabsBP.setLayout(new BorderLayout());
        tabsBP.add("Center", tabs);
        
        add("250", treeBP); // paning policy
        add(tabsBP);
    }
    
    /**
     * Does nothing until the manager has database server data; otherwise fills the tree and lays
     * the panel out again.
     */
    public void load() {
        if (backEndManager.dbServerData != null) {
            tree.load();
            validate();
        }
    }
    
    // Rebuilds the tree and property panels.
    public void myEventHandler(String InterestedEvent, Object info) {
        if (InterestedEvent.equals("RefreshHost") ||
            InterestedEvent.equals("RecoverConnection")) {
            
            Debug.out(Debug.DATABASE, "DBJob myEvent() -- handling RefreshHost "
                    + info);
            
            remove(treeBP);
            // Unregistered before the reference is dropped; the three events for tabs are exactly
            // those DBJobTabPanel.init registers.
            backEndManager.unregister("DeleteJob", tree);
            backEndManager.unregister("ModifyJob", tree);
            tree = null;
            
            remove(tabsBP);
            backEndManager.unregister("JobTreeRefreshProperty", tabs);
            backEndManager.unregister("ModifyJobAttr", tabs);
            backEndManager.unregister("DeleteJob", tabs);
            tabs = null;
            
            // init adds the new halves to the container, and validate lays them out.
            init();
            validate();
        }
    }
}
