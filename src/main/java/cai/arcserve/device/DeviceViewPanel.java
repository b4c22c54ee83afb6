/*
 * Switches between a physical and a group view of devices, using a drop-down in the top strip and
 * a card layout below it. Three choices map onto two cards. Adapter View and Device View both show
 * the physical card after setting the physical view server's mode, while Group View shows the
 * group card and loads or refreshes it as needed. After each switch, the selected row of the view
 * now shown is deselected and reselected. Connection status goes to both tree views.
 */
package cai.arcserve.device;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 This container panel will host the dynamically exchangeable views of
 devices. The choice menu is used to select between physical view and 
 logical view.
*/

public class DeviceViewPanel extends Panel implements ItemListener {
    Object context;
    PnlPhysicalView pnlPhysicalView;
    PnlLogicalView  pnlLogicalView;
    java.awt.Choice viewChoice;
    CardLayout      cardLayout;
    Panel cardPanel;

    public DeviceViewPanel(Object context) {
	init(context);
    }

    protected void init(Object context) {
	this.context = context;
	viewChoice = new java.awt.Choice();
	viewChoice.addItem("Adapter View");
	viewChoice.addItem("Device View");
	viewChoice.addItem("Group View");
	viewChoice.addItemListener(this);

	Panel chPanel = new Panel();
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	chPanel.setLayout(gbl);

	gbc.weightx = gbc.weighty = 0;
	gbc.insets = new Insets(5, 5, 5, 5);
	gbl.setConstraints(viewChoice, gbc);
	chPanel.add(viewChoice);

	// dummy
	gbc.insets = new Insets(2, 2, 2, 2);
	gbc.weightx = 1; gbc.weighty = 0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	Panel dummy = new Panel();
	// The filler takes all extra width in the row, keeping the choice at its natural size on the
	// left.
	gbl.setConstraints(dummy, gbc);
	chPanel.add(dummy);

	setLayout(new BorderLayout());
	add("North", chPanel);

	// add up all components
	pnlPhysicalView = new PnlPhysicalView(context);
	pnlLogicalView  = new PnlLogicalView(context);
	cardPanel = new Panel();
	cardPanel.setLayout(cardLayout = new CardLayout());

	// Card names are the keys itemStateChanged passes to show, so Group View is used as is and the
	// two physical choices are mapped to Physical View.
	cardPanel.add("Physical View", pnlPhysicalView);
	cardPanel.add("Group View", pnlLogicalView);
	add("Center", cardPanel);
    }

    /**
     * True only while the physical card is the one displayed and the panel is on screen.
     */
    public boolean isPhysicalView() {
	return pnlPhysicalView.isShowing();
    }

    public void setConnectStatus(boolean ok) {
	// An exception from the first tree view is printed and skips the second.
	try {
	    pnlPhysicalView.pnlTreeView.setConnectStatus(ok);
	    pnlLogicalView.pnlTreeView.setConnectStatus(ok);
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
    }


    /**
     * AWT's default update clears the background before painting; calling paint directly skips
     * that clear.
     */
    public void update(Graphics g) {
	// override update with paint
	paint(g);
    }

    public void itemStateChanged(ItemEvent e) { 
	String view = viewChoice.getSelectedItem();
	// The physical view mode is set before the card is shown.
	if (view.equals("Adapter View")) {
	    view = "Physical View";
	    DmPhysicalView.server(context).setMode(DmPhysicalView.ADAPTER_MODE);
	}
	else if (view.equals("Device View")) {
	    view = "Physical View";
	    DmPhysicalView.server(context).setMode(DmPhysicalView.DEVICE_MODE);
	}
	cardLayout.show(cardPanel, view);


	int r;
	if (view.equals("Physical View")) {
	    DmPhysicalView pv = DmPhysicalView.server(context);
	    if ((r = pv.getSelectedRow()) != -1) {
		// a little hack to activate the selections in
		// tables
		pv.deselectRow(r, true);
		pv.selectRow(r, true);
	    }
	}
	else if (view.equals("Group View")) {
	    // When the logical view is already loaded, it is refreshed once if useCache is false and
	    // then marked to use the cache, and the tree is reloaded only if it is already loaded;
	    // otherwise it is loaded for the first time.
	    if (((DmPanel)context).logicalViewLoaded()) {
		if (!DmLogicalView.server(context).useCache) {
		    DmLogicalView.server(context).refresh(); 
		    DmLogicalView.server(context).useCache = true; 
		}
		if (pnlLogicalView.pnlTreeView != null && 
		    pnlLogicalView.pnlTreeView.isLoaded())
		    pnlLogicalView.loadLogicalView();
	    }
	    else {
		pnlLogicalView.loadLogicalView();
	    }

	    // do the same thing as above
	    DmLogicalView lv = DmLogicalView.server(context);
	    if ((r = lv.getSelectedRow()) != -1) {
		lv.deselectRow(r, true);
		lv.selectRow(r, true);
	    }

	    ((DmPanel)context).validate();
	}
    }
}
