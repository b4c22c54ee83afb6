/*
 * Shows the logical (group) tree in the same OK and Disconnect card layout as the device tree.
 * Unlike the device panel, the tree is not passed in; loadLogicalView takes it from
 * DmLogicalView.server(context). Tree events and grid row events come back to this panel. A
 * selected row's logical node type is mapped to a MsgDeviceSelected code, and media rows also get
 * their statistics refreshed. The message goes to the logical view panel and then to the DmPanel
 * context.
 */
package cai.arcserve.device;

import cai.arcserve.common.MediaServer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Panel;
import java.util.Observable;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

public class PnlTreeGroup extends Panel implements MlTreeListener {
	MlTree tree;
	Object context;
	Panel basePanel;
	CardLayout cardLayout;

	class GroupGridAdapter extends MlGridAdapter {
		public void rowSelected(MlGridEvent e) {
			PnlTreeGroup.this.rowSelected(e);
		}
		public void rowDeselected(MlGridEvent e) {
			PnlTreeGroup.this.rowDeselected(e);
		}
	}

	public PnlTreeGroup(Object context) {
		init(context);
	}

	public void init(Object context) {
		this.context = context;
		
		cardLayout = new CardLayout();		
		setLayout(cardLayout);
		
		basePanel = new Panel();		
		basePanel.setLayout(new BorderLayout());
		// The OK card has no startup label, so it stays empty and light gray until loadLogicalView
		// adds the tree.
		basePanel.setBackground(Color.lightGray);
		this.add("OK", basePanel);

		MlTree treeDisconnect = new MlTree();
		MlResources res = new MlResources();
		res.clear();
		res.add("selectionPolicy", "SELECT_NONE");
		res.add("highlightThickness", 0);
		treeDisconnect.setValues(res);
		treeDisconnect.addRow(0, false, false, 0, MediaServer.server.quickImage("dmoff.gif|0"), TopFrame.stringManager.getString("msgMediaDisconnect"));

		Panel disconnectPanel = new Panel();		
		disconnectPanel.setLayout(new BorderLayout());
		disconnectPanel.add("Center", treeDisconnect);
		this.add("Disconnect", disconnectPanel);

		setConnectStatus(true);
	}

	public void setConnectStatus(boolean ok) {
		cardLayout.show(this, ok ? "OK" : "Disconnect");
	}

	public final boolean isLoaded() {
		return tree == null;						
	}

	/**
	 * The null guard makes a second call do nothing, so listeners are not added to the tree twice.
	 */
	public final void loadLogicalView() {
		if (tree == null) {
			tree = DmLogicalView.server(context).tree;
			tree.addMlTreeListener(this);
			// This adapter is created inline and no reference to it is kept.
			tree.addMlGridListener(new GroupGridAdapter());
			basePanel.add("Center", tree);
			basePanel.invalidate();
			basePanel.validate();
			basePanel.repaint();
		}
	}
	
	public void graphicsHit(MlTreeEvent evt) {
	}

	public void rowDeselected(MlGridEvent evt) {
		LNode key = DmLogicalView.server(context).getNodeKey(evt.row);
		Observable o = (Observable)DmLogicalView.server(context).get(key);
		// The check skips rows whose key maps to no object.
		if (o != null) {
			o.deleteObservers();			
		}			
	}
	
	/**
	 * Node types map to message codes: group 5, device or changer device 2, media or
	 * changer-device media 3, and group media 6. Any other type leaves msg null, so nothing is
	 * sent.
	 */
	public void rowSelected(MlGridEvent evt) {
		MsgDeviceSelected msg = null;		
		LNode key = DmLogicalView.server(context).getNodeKey(evt.row);
		
		switch (key.nodeType()) {
		case LNode.GROUP:
			msg = new MsgDeviceSelected(5);
			break;
		case LNode.DEVICE:
		case LNode.CHANGER_DEVICE:
			msg = new MsgDeviceSelected(2);
			break;
		case LNode.MEDIA:
		case LNode.CHANGER_DEVICE_MEDIA:
			msg = new MsgDeviceSelected(3);				
			// Media rows refresh their statistics through dmLogicalQuery before the message goes
			// out.
			Media m = (Media)DmLogicalView.server(context).get(key);
			DmLogicalView.server(context).dmLogicalQuery.updateStatistics(m);
			break;
		case LNode.GROUP_MEDIA:
			msg = new MsgDeviceSelected(6);				
			Media mm = (Media)DmLogicalView.server(context).get(key);
			DmLogicalView.server(context).dmLogicalQuery.updateStatistics(mm);
			break;
		}
		
		if (msg != null) {
			((DmPanel)context).deviceViewPanel.pnlLogicalView.selectDevice(msg);
			((DmPanel)context).selectDevice(evt.getSource(), msg);
		}
	}

	/**
	 * Needs loadLogicalView to have run first, because tree is null until then.
	 */
	public void treeSelectRow(int row) {
		tree.selectRow(row, true);
		tree.setFocus(row, 0);
	}
	
	public void rowExpanded(MlTreeEvent evt) {
		treeSelectRow(evt.row);
	}

	public void rowCollapsed(MlTreeEvent evt) {
		treeSelectRow(evt.row);
	}
}
