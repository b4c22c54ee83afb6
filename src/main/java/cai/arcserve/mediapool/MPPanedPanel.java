/*
 * Lays out the manager's body as a PanedPanel with an MPTreePanel on one side and an MPViewPanel
 * on the other, each wrapped in a PaddedPanel. The tree loads only when the controller holds
 * database server data. On RefreshHost or RecoverConnection, refresh removes both sides and
 * rebuilds them with init and load.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PaddedPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

public class MPPanedPanel extends PanedPanel implements EventReceiver
{
    MPTreePanel treeP;
    MPViewPanel viewP;
    PaddedPanel treeBP,tabsBP;
    Controller controller;


    public MPPanedPanel(Controller controller){
	super(0);
        this.controller = controller;
	init();
    }

    /**
     * A new Insets is made on each call: top and left come from GlobalSetting, and right and
     * bottom are fixed at 5.
     */
    public Insets getInsets() {
        return new Insets(
					GlobalSetting.getTopPadding(),
					GlobalSetting.getLeftPadding(),
					5, 5);
    }

    public void init(){
    	Debug.out(Debug.MEDIAPOOL, "MPPaned init() -- called");
        setBackground(Color.lightGray);
        controller.register("RefreshHost", (EventReceiver)this);
        controller.register("RecoverConnection", (EventReceiver)this);
		treeP = new MPTreePanel(controller);
		viewP = new MPViewPanel(controller);
		treeBP = new PaddedPanel();
		treeBP.setLayout(new BorderLayout());
		treeBP.add(BorderLayout.CENTER, treeP);
		tabsBP = new PaddedPanel();
		tabsBP.setLayout(new BorderLayout());
		tabsBP.add(BorderLayout.CENTER, viewP);
		add("250", treeBP);
		add(tabsBP);
		Debug.out(Debug.MEDIAPOOL, "MPPaned init() -- done");
    }
    public void load()
    {
    	Debug.out(Debug.MEDIAPOOL, "MPPaned load() -- called");
    	// Without database server data the tree stays empty and no layout pass is requested.
    	if(controller.dbServerData != null) {
			treeP.load();
			validate();
    	}
		Debug.out(Debug.MEDIAPOOL, "MPPaned load() -- done");
    }

    public void myEventHandler(String InterestedEvent, Object info){
		if (InterestedEvent.equals("RefreshHost") || InterestedEvent.equals("RecoverConnection")) {
			Debug.out(Debug.MEDIAPOOL, new StringBuffer(
					"DBMPool myEvent() -- handling RefreshHost ").append(info)
				.toString());
			refresh();
    	}
    }
    /**
     * Drops the old tree and view panels and builds new ones from the controller's current state,
     * then validates so the replaced components are laid out.
     */
    void refresh(){
		remove(treeBP); treeP = null;
		remove(tabsBP); viewP = null;
		init(); load(); validate();
	}
}
