/*
 * Shows the physical device tree inside a card layout that switches between a card holding the
 * live tree ("OK") and a fixed one-row disconnected notice ("Disconnect"). addTree installs a tree
 * supplied from outside. It routes that tree's events to this panel and its grid row events
 * through the inner adapter. A selected row's key, looked up through
 * DmPhysicalView.server(context), is mapped to a numbered MsgDeviceSelected, and media rows also
 * get their statistics refreshed. The message then goes to the physical view panel and to the
 * DmPanel passed as context, which the code casts to DmPanel. Deselecting a row removes the
 * observers of the object behind it.
 */
package cai.arcserve.device;

import cai.arcserve.common.MediaServer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.util.Observable;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

public class PnlTreeDevice extends Panel implements MlTreeListener {
	MlTree tree;	
	Object context;
	Panel basePanel;
	CardLayout cardLayout;
	/**
	 * A single adapter instance is kept so that the same object can be removed from the earlier
	 * tree when addTree swaps trees.
	 */
	DeviceGridAdapter gridAdapter = new DeviceGridAdapter();

	/**
	 * Forwards grid row selection and deselection to the outer panel's handlers; other
	 * MlGridAdapter callbacks stay as inherited.
	 */
	class DeviceGridAdapter extends MlGridAdapter {
		public void rowSelected(MlGridEvent e) {
			PnlTreeDevice.this.rowSelected(e);
		}
		public void rowDeselected(MlGridEvent e) {
			PnlTreeDevice.this.rowDeselected(e);
		}
	}

	public PnlTreeDevice(Object context) {
		init(context);
	}

	public void init(Object context) {
		this.context = context;
		
		// The panel is a card stack keyed by the names "OK" and "Disconnect", the same names
		// setConnectStatus shows.
		cardLayout = new CardLayout();		
		setLayout(cardLayout);
		
		basePanel = new Panel();
		basePanel.setLayout(new BorderLayout());
		basePanel.setBackground(Color.white);
		// The OK card shows only this startup label until addTree replaces basePanel's contents.
		basePanel.add("North", new Label(TopFrame.stringManager.getString("msgStartingUp"), Label.LEFT));
		this.add("OK", basePanel);

		// The Disconnect card holds a one-row tree with selection switched off, showing an icon
		// and the disconnected message.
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
		
	/**
	 * removeAll clears the startup label or the previous tree from the OK card before the new tree
	 * is put in the centre.
	 */
	public void addTree(MlTree tree) {
		if (this.tree != null) {
			this.tree.removeMlTreeListener(this);
			this.tree.removeMlGridListener(gridAdapter);
		}
		this.tree = tree;
		basePanel.removeAll();
		basePanel.add("Center", tree);		
		// Listeners are taken off the earlier tree above and added to the new one here.
		tree.addMlTreeListener(this);
		tree.addMlGridListener(gridAdapter);		
		// The layout is redone and the panel repainted so that the new tree appears at once.
		this.invalidate();
		this.validate();
		this.repaint();
	}

	/**
	 * Selects the row and puts focus on its first column; expand and collapse both call this, so
	 * toggling a node also selects it.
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

	/**
	 * Hits on a row's graphic need no handling here.
	 */
	public void graphicsHit(MlTreeEvent evt) {
	}
	
	/**
	 * Removes every observer registered on the model object behind the deselected row.
	 */
	public void rowDeselected(MlGridEvent evt) {
		PNode key = DmPhysicalView.server(context).getNodeKey(evt.row);
		Observable o = (Observable)DmPhysicalView.server(context).get(key);
		o.deleteObservers();			
	}
	
	/**
	 * Node types map to message codes: adapter 1, device or changer device 2, media or
	 * changer-device media 3, changer 4, and changer media 6. Any other type, or a row with no
	 * key, sends nothing. For example, a changer-device row builds MsgDeviceSelected(2).
	 */
	public void rowSelected(MlGridEvent evt) {
		MsgDeviceSelected msg = null;
		PNode key = DmPhysicalView.server(context).getNodeKey(evt.row);		
		
		if (key != null) {
			switch (key.nodeType()) {
			case PNode.ADAPTER:
				msg = new MsgDeviceSelected(1);
				break;
			case PNode.DEVICE:
			case PNode.CHANGER_DEVICE:
				msg = new MsgDeviceSelected(2);
				break;
			case PNode.MEDIA:
			case PNode.CHANGER_DEVICE_MEDIA:
				msg = new MsgDeviceSelected(3);				
				// For media rows, the Media object is fetched and its statistics are refreshed
				// before the message is sent.
				Media m = (Media)DmPhysicalView.server(context).get(key);
				DmPhysicalView.server(context).dmPhysicalQuery.updateStatistics(m);
				break;
			case PNode.CHANGER:
				msg = new MsgDeviceSelected(4);
				break;			
			case PNode.CHANGER_MEDIA:
				msg = new MsgDeviceSelected(6);				
				Media mm = (Media)DmPhysicalView.server(context).get(key);
				DmPhysicalView.server(context).dmPhysicalQuery.updateStatistics(mm);
				break;				
			default:
			}			
			// The physical view panel gets the message first, then DmPanel.selectDevice, which
			// also receives the tree that raised the event.
			if (msg != null) {
				((DmPanel)context).deviceViewPanel.pnlPhysicalView.selectDevice(msg);
				((DmPanel)context).selectDevice(evt.getSource(), msg);
			}
		}
	}
}
