/*
 * Split view with the host tree on one side and a tab panel on the other, each wrapped in a
 * bordered panel and built by init. The panel listens on the back-end manager for "RefreshHost"
 * and "RecoverConnection". Either event discards both children and their registrations, then
 * rebuilds them through init. load fills the tree only once server data exists.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.BorderedPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;

public class DBRHostPanel extends PanedPanel implements EventReceiver {
    DBRHostTreePanel tree;
    DBRHostTabPanel tabs;

    BorderedPanel treeBP;
    BorderedPanel tabsBP;
    
    BackEndManager backEndManager;
    
    public DBRHostPanel(BackEndManager be) {
	super(0);
	
	backEndManager = be;
	init();
    }


    /**
     * Top and left padding come from the global settings; bottom and right stay fixed at 5.
     */
    public Insets getInsets() {
	return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 5, 5);
    }


    public void init () {
	backEndManager.register("RefreshHost", this);
	backEndManager.register("RecoverConnection", this);
	
	tree = new DBRHostTreePanel (backEndManager);
	tabs = new DBRHostTabPanel (backEndManager);

	treeBP = new BorderedPanel();
	treeBP.setLayout(new BorderLayout());
	treeBP.add("Center", tree);
	
	tabsBP = new BorderedPanel();
	tabsBP.setLayout(new BorderLayout());
	tabsBP.add("Center", tabs);

	add("250", treeBP);
	add(tabsBP);
    }


    public void load() {
	if (backEndManager.dbServerData != null) {
	    tree.load();
	    validate();
	}
    }


    public void myEventHandler (String InterestedEvent, Object info) {
	if (InterestedEvent.equals("RefreshHost") || InterestedEvent.equals("RecoverConnection")) {
	    Debug.out(Debug.DATABASE, "DBRHost myEvent() -- handling RefreshHost " + info);
	    // Each old child is unregistered from its events before it is dropped, so a discarded
	    // panel no longer receives events. Without this, both the old and the new panels would
	    // handle each "AddRHost" and similar events.
	    remove(treeBP);
	    backEndManager.unregister("AddRHost", tree);
	    backEndManager.unregister("DeleteRHost", tree);
	    backEndManager.unregister("ModifyRHost", tree);
	    tree = null;
	    remove(tabsBP);
	    backEndManager.unregister("RHostTreeRefreshProperty", tabs);
	    backEndManager.unregister("AddRHost", tabs);
	    backEndManager.unregister("DeleteRHost", tabs);
	    backEndManager.unregister("ModifyRHost", tabs);
	    tabs = null;
	    // init creates fresh panels, and the new tab panel registers itself again in its own init.
	    init();
	    validate();
	}
    }
 }
