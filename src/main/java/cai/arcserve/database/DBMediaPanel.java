/*
 * Lays out the media view as a two-pane panel: a DBMediaTreePanel and a DBMediaTabPanel, each
 * wrapped in a bordered panel. On RefreshHost or RecoverConnection both are torn down and rebuilt
 * through init(), and load() fills the tree only when a database server is known.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.BorderedPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;

public class DBMediaPanel extends PanedPanel
implements EventReceiver {

    DBMediaTreePanel tree;
    DBMediaTabPanel tabs;

    BorderedPanel treeBP;
    BorderedPanel tabsBP;

    BackEndManager backEndManager;

    public DBMediaPanel(BackEndManager be) {
        super(0);

        backEndManager = be;
        init();
    }

    public Insets getInsets() {
        return new Insets(GlobalSetting.getTopPadding(),
                GlobalSetting.getLeftPadding(), 5, 5);
    }

    public void init() {
        backEndManager.register("RefreshHost", this);
        backEndManager.register("RecoverConnection", this);

        tree = new DBMediaTreePanel(backEndManager);
        tabs = new DBMediaTabPanel(backEndManager);

        treeBP = new BorderedPanel();
        treeBP.setLayout(new BorderLayout());
        treeBP.add("Center", tree);

        Insets i = new Insets(0, GlobalSetting.getLeftPadding(), 2,
                GlobalSetting.getLeftPadding());

        tabsBP = new BorderedPanel();
        tabsBP.setLayout(new BorderLayout());
        tabsBP.add("Center", tabs);

        // The tree pane gets the "250" constraint and the tab pane none; treeBP and tabsBP are
        // kept so the refresh handler can remove them.
        add("250", treeBP);
        add(tabsBP);
    }

    public void load() {
        // Without server data the tree stays empty; the tab panel is filled by events, not here.
        if (backEndManager.dbServerData != null) {
            tree.load();
            validate();
        }
    }

    public void myEventHandler(String InterestedEvent, Object info) {
        if (InterestedEvent.equals("RefreshHost")
                || InterestedEvent.equals("RecoverConnection")) {
            Debug.out(Debug.DATABASE, "DBMedia myEvent() -- handling RefreshHost "
                    + info);

            remove(treeBP);
            // Drops the old panels' subscriptions before init() creates new ones, so the discarded
            // instances stop receiving events.
            backEndManager.unregister("ModifyTape", tree);
            backEndManager.unregister("DeleteTape", tree);
            tree = null;

            remove(tabsBP);
            backEndManager.unregister("MediaTreeRefreshProperty", tabs);
            backEndManager.unregister("ModifyMediaAttr", tabs);
            backEndManager.unregister("DeleteTape", tabs);
            tabs = null;

            init();

            // Lays out the new panes; they are not loaded here.
            validate();
        }
    }
}
