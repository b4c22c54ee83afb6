/*
 * Lays out the report window's body as a split pane: the report tree on one side and a card stack
 * holding log, report and message views on the other, each wrapped in a padded panel. init stores
 * this panel and each view on the shared BackEndManager so other code can reach them through it,
 * and changeView flips the visible card by name.
 */
package cai.arcserve.report;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PaddedPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Panel;

public class RPPanedPanel extends PanedPanel {
    RPTreePanel treeP;
    Panel viewP;
    CardLayout cards;
    LogPanel logPanel;
    RPTPanel rptPanel;
    MessagePanel msgPanel;

    PaddedPanel treeBP;
    PaddedPanel logBP;
    PaddedPanel rptBP;
    PaddedPanel msgBP;

    BackEndManager backEndManager;

    static final String LOG = "LOG";
    static final String RPT = "RPT";
    static final String MSG = "MSG";

    public RPPanedPanel(BackEndManager backEndManager) {
	super(0);

	this.backEndManager = backEndManager;

	init();
    }

    public Insets getInsets() {
	// Top and left padding come from GlobalSetting; the right and bottom insets are fixed at 5.
	return new Insets(GlobalSetting.getTopPadding(),
			  GlobalSetting.getLeftPadding(), 5, 5);
    }

    public void init() {
	Debug.out(Debug.LOG, "RPPanedPanel init() -- called");

	setBackground(Color.lightGray);

	// Stored on the back end before any child panel is built.
	backEndManager.panedPanel = this;

	treeP = new RPTreePanel(backEndManager);

	treeBP = new PaddedPanel();
	treeBP.setLayout(new BorderLayout());
	treeBP.add("Center", treeP);

	viewP = new Panel();
	cards = new CardLayout();
	viewP.setLayout(cards);

	logPanel = new LogPanel(backEndManager);
	backEndManager.logPanel = logPanel;

	logBP = new PaddedPanel();
	logBP.setLayout(new BorderLayout());
	logBP.add("Center", logPanel);
	viewP.add(LOG, logBP);

	rptPanel = new RPTPanel(backEndManager);
	backEndManager.rptPanel = rptPanel;

	rptBP = new PaddedPanel();
	rptBP.setLayout(new BorderLayout());
	rptBP.add("Center", rptPanel);
	viewP.add(RPT, rptBP);

	msgPanel = new MessagePanel();
	backEndManager.msgPanel = msgPanel;

	msgBP = new PaddedPanel();
	msgBP.setLayout(new BorderLayout());
	msgBP.add("Center", msgPanel);
	viewP.add(MSG, msgBP);

	// Starts on the message card; a NewHost event in RPFrame returns the view to it.
	cards.show(viewP, MSG);

	add("250", treeBP);
	add(viewP);

	Debug.out(Debug.LOG, "RPPanedPanel init() -- done");
    }

    public void changeView(String view) {
	// Names other than LOG, RPT and MSG leave the current card unchanged.
	if (view.equals(LOG))
	    cards.show(viewP, LOG);
	else if (view.equals(RPT))
	    cards.show(viewP, RPT);
	else if (view.equals(MSG))
	    cards.show(viewP, MSG);
    }
}
