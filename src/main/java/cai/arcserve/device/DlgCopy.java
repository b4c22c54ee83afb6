/*
 * A dialog for copying media from one device to another. It shows two cloned device trees side by
 * side, one for the source and one for the destination. Each row selection in either tree runs
 * deviceTreeSelected, which resolves both chosen rows to devices, checks that they can be paired,
 * and records the outcome in OKToProceed and status. When button 1 is pressed, actionPerformed
 * reads the current selections again, reports any recorded failure, and otherwise calls copy_t on
 * the physical or logical view server. Each step asks DmPanel.isPhysicalView which server to use.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.common.MsgBox;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlTree;

public class DlgCopy extends DlgNButton {
    Button btnAssign,btnRemove,btnNew,btnRename,btnDelete;
    Object context;
    /**
     * Devices resolved from the last selected source and destination rows. Either stays null until
     * its tree has fired a selection.
     */
    Object src,dest;
    /**
     * These hold the row user object taken from each tree, not the grid row index. That user
     * object is what the servers' getMediaDevice and getDeviceMedia are given.
     */
    int src_row,dest_row;
    MlTree sourceTree,destTree;
    final static public int NBUTTON = 3;
    Frame parent;
    String title;
    String status;
    /**
     * Starts false and is set again on every selection in either tree. Only a full pass of the
     * device and media checks sets it true.
     */
    boolean OKToProceed = false;
    /**
     * Both trees share this one listener. deviceTreeSelected tells them apart by comparing the
     * event source.
     */
    MlGridAdapter gridListener = new MlGridAdapter() {
	public void rowSelected(MlGridEvent evt) {
	    deviceTreeSelected(evt);
	}
    };

    public DlgCopy(Object context, Frame parent, String title, boolean modal) {
	super(context,parent,title,modal,NBUTTON,null);
	this.context=context;
	this.parent = parent;
	this.title = title;
	init();
    }

    public void init() {
	// The trees are cloned from whichever view is active, so their row user objects match that
	// view's server lookups.
	if(((DmPanel)context).isPhysicalView()) {
	    sourceTree = DmPhysicalView.server(context).cloneTree(true);
	    destTree = DmPhysicalView.server(context).cloneTree(true);
	} else {
	    sourceTree = DmLogicalView.server(context).cloneTree(true);
	    destTree = DmLogicalView.server(context).cloneTree(true);
	}
	// The listener is registered before the initial selection below, so the trees are already
	// wired when they are first shown.
	sourceTree.addMlGridListener(gridListener);
	destTree.addMlGridListener(gridListener);

	// Source and destination trees side by side
	Panel cPanel = new Panel();
	GridBagLayout      gbl     = new GridBagLayout();
	GridBagConstraints gbc     = new GridBagConstraints();
	cPanel.setLayout(gbl);

	gbc.insets = new Insets(2, 2, 2, 2);

	Label l = new Label(TopFrame.stringManager.getString("msgCopyMedia"), Label.LEFT);
	add("North",l);

	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	Label sourceLabel = new Label(TopFrame.stringManager.getString("Source"), Label.LEFT);
	gbl.setConstraints(sourceLabel, gbc);
	cPanel.add(sourceLabel);
	sourceLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	Label destLabel = new Label(TopFrame.stringManager.getString("Destination"), Label.LEFT);
	destLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	gbl.setConstraints(destLabel, gbc);
	cPanel.add(destLabel);

	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridwidth = 1;
	gbc.weightx = 0.5;
	gbc.weighty = 1.0;
	gbl.setConstraints(sourceTree, gbc);
	cPanel.add(sourceTree);

	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 0.5;
	gbc.weighty = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbl.setConstraints(destTree, gbc);
	cPanel.add(destTree);

	add("Center",cPanel);

	// Tab order is the buttons first, then the source tree, then the destination tree. setTabSeq
	// applies it.
	addButtonTabSeq();
	addTabSeq(sourceTree);
	addTabSeq(destTree);
	setTabSeq();
	pack();
	setSize(DlgCopy.this.getPreferredSize());

        sourceTree.requestFocus();
        // If the first cell of the source tree carries an Integer user object, it is used as the
        // row to preselect there. The destination tree then selects and focuses row 0.
        Integer selection = (Integer)sourceTree.getCellValue(0,0,"cellUserObject");
        if(selection != null) {
            sourceTree.selectRow(selection.intValue(), true);
            sourceTree.setFocus(selection.intValue(),0);
            destTree.selectRow(0, true);
            destTree.setFocus(0, 0);
        }
    }

    public Dimension getPreferredSize() {
	// The packed size is widened by 150 and heightened by 100, so 300x200 becomes 450x300. The
	// trees get extra room this way.
	Dimension d= super.getPreferredSize();
	return new Dimension(d.width+150, d.height+100);
    }

    /**
     * Source media must be present and not blank. Destination media must be present, blank, not
     * write-protected, and not recorded as in a save set in the database. Each failure sets a
     * localized status and returns false. Any exception returns false without changing status.
     */
    public boolean isSourceDestValidMedia() {
	try {
	    Media m;
	    if (((DmPanel)context).isPhysicalView()) {
		m = DmPhysicalView.server(context).getDeviceMedia(src_row);
	    } else {
		m = DmLogicalView.server(context).getDeviceMedia(src_row);
	    }
	    if(m.isEmpty()) {
		setStatus(TopFrame.stringManager.getString("msgSourceDeviceEmpty"));
		return false;
	    }
	    if(m.isBlank()) {
		setStatus(TopFrame.stringManager.getString("msgSourceMediaBlank"));
		return false;
	    }
	    if (((DmPanel)context).isPhysicalView()) {
		m = DmPhysicalView.server(context).getDeviceMedia(dest_row);
	    } else {
		m = DmLogicalView.server(context).getDeviceMedia(dest_row);
	    }
	    if(m.isEmpty()) {
		setStatus(TopFrame.stringManager.getString("msgDestDeviceEmpty"));
		return false;
	    }
	    if(!m.isBlank()) {
		setStatus(TopFrame.stringManager.getString("msgDestMediaBlank"));
		return false;
	    }
	    if(m.isWriteProtected()) {
		setStatus(TopFrame.stringManager.getString("msgDestMediaWriteProtected"));
		return false;
	    }
	    // This database lookup uses the physical view server in both views. The record is released
	    // with destructor on both the rejecting path and the accepting path.
	    ASDB_Media m_obj = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m);
            if (m_obj != null) {
	        if(m_obj.inSaveSet().intValue() != 0) {
		    setStatus(TopFrame.stringManager.getString("msgDestMediaInSaveSet"));
		    try { m_obj.destructor(); } catch (Exception ex) { }
		    return false;
	        }
	        m_obj.destructor();
            }
	    return true;
	} catch(Exception e) {
	    return false;
	}
    }

    /**
     * Both branches run the same checks and differ only in which side they update. Example: if the
     * source is picked first while dest is still null, status becomes msgCopyBetweenDevices and
     * OKToProceed stays false until a destination is picked. Identical src and dest objects get
     * msgCantCopyItself.
     */
    public void deviceTreeSelected(MlGridEvent e) {
	Object source = e.getSource();
	if(source == sourceTree) {
	    src_row = sourceTree.getSelectedRow();
	    src_row = ((Integer)sourceTree.getRowValue(src_row, "rowUserObject")).intValue();
	    if (((DmPanel)context).isPhysicalView()) {
		src = DmPhysicalView.server(context).getMediaDevice(src_row);
	    } else {
		src = DmLogicalView.server(context).getMediaDevice(src_row);
	    }
	    // Both ends must be Device instances. A media object or any other row type fails here.
	    if(src == null || dest == null || !(src instanceof Device) || !(dest instanceof Device)) {
		setStatus(TopFrame.stringManager.getString("msgCopyBetweenDevices"));
		OKToProceed=false;
	    } else if(src != dest) {
		// Vendor is compared before product, so a vendor mismatch is reported even when the
		// products also differ.
		if(((Device)src).vendorID.equals(((Device)dest).vendorID)) {
		    if(((Device)src).productID.equals(((Device)dest).productID)) {
			// Is the source media really valid?
			if(isSourceDestValidMedia()) {
			    setStatus(TopFrame.stringManager.getString("msgHitOK"));
			    OKToProceed=true;
			} else {
			    OKToProceed=false;
			}
		    } else {
			// The message reads prefix, source product, arrow, destination product.
			setStatus(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("msgDiffModel"))).append(((Device)src).productID).append(TopFrame.stringManager.getString("msgArrow")).append(((Device)dest).productID).toString());
			OKToProceed=false;
		    }
		} else {
		    setStatus(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("msgDiffDevice"))).append(((Device)src).vendorID).append(TopFrame.stringManager.getString("msgArrow")).append(((Device)dest).vendorID).toString());
		    OKToProceed=false;
		}
	    } else {
		setStatus(TopFrame.stringManager.getString("msgCantCopyItself"));
		OKToProceed=false;
	    }
	} else if(source == destTree) {
	    dest_row = destTree.getSelectedRow();
	    dest_row = ((Integer)destTree.getRowValue(dest_row, "rowUserObject")).intValue();
	    if (((DmPanel)context).isPhysicalView()) {
		dest = DmPhysicalView.server(context).getMediaDevice(dest_row);
	    } else {
		dest = DmLogicalView.server(context).getMediaDevice(dest_row);
	    }
	    if(src == null || dest == null || !(src instanceof Device) || !(dest instanceof Device)) {
		setStatus(TopFrame.stringManager.getString("msgCopyBetweenDevices"));
		OKToProceed=false;
	    } else if(src != dest) {
		if(((Device)src).vendorID.equals(((Device)dest).vendorID)) {
		    if(((Device)src).productID.equals(((Device)dest).productID)) {
			// Is the dest media really valid?
			if(isSourceDestValidMedia()) {
			    setStatus("Hit OK to proceed.");
			    OKToProceed=true;
			} else {
			    OKToProceed=false;
			}
		    } else {
			setStatus(new StringBuffer("Can't copy!!  Different device models: ").append(((Device)src).productID).append(" -> ").append(((Device)dest).productID).toString());
			OKToProceed=false;
		    }
		} else {
		    setStatus(new StringBuffer("Can't copy!!  Different device vendors: ").append(((Device)src).vendorID).append(" -> ").append(((Device)dest).vendorID).toString());
		    OKToProceed=false;
		}
	    } else {
		setStatus(TopFrame.stringManager.getString("msgCantCopyItself"));
		OKToProceed=false;
	    }
	}
    }

    /**
     * The text is also kept in the field, so actionPerformed can show it again as an error box.
     */
    public void setStatus(String s) {
	status = s;
	super.setStatus(s);
    }

    public void actionPerformed(ActionEvent e) {
	// Only button 1 starts a copy. Every error path returns before super.actionPerformed, so the
	// base handling is skipped in those cases. A successful copy, and any other button, falls
	// through to it.
	switch(getButtonNo(e.getSource())) {
	case 1:
	    // These locals shadow the fields and are read fresh from the current selection. A return
	    // of -1 means nothing is selected.
	    int src_row = sourceTree.getSelectedRow();        
	    if(src_row == -1) {
		UniqueMsgBox msg = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeError, TopFrame.stringManager.getString("msgSelectSource"));
		registerDialog(msg);
		msg.display();
		return;
	    } else {
		src_row = ((Integer)sourceTree.getRowValue(src_row, "rowUserObject")).intValue();
	    }
	    int dest_row = destTree.getSelectedRow();        
	    if(dest_row == -1) {
		UniqueMsgBox msg = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeError, TopFrame.stringManager.getString("msgSelectDestination"));
		registerDialog(msg);
		msg.display();
		return;
	    } else {
		dest_row = ((Integer)destTree.getRowValue(dest_row, "rowUserObject")).intValue();
	    }
	    // A failed check blocks the copy only when a status message was recorded. If no status
	    // exists yet, the device type check below still guards the call.
	    if(OKToProceed == false && status != null) {
		UniqueMsgBox msg = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeError, status);
		registerDialog(msg);
		msg.display();
		return;
	    }
	    // The devices are resolved again from the current rows before copy_t, so they match what
	    // is selected now.
	    if (((DmPanel)context).isPhysicalView()) {
		src = DmPhysicalView.server(context).getMediaDevice(src_row);
		dest = DmPhysicalView.server(context).getMediaDevice(dest_row);
		if(src == null || dest == null || !(src instanceof Device) || !(dest instanceof Device)) {
		    UniqueMsgBox msg = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeError, TopFrame.stringManager.getString("msgCopyBetweenDevices"));
		    registerDialog(msg);
		    msg.display();
		    return;
		} else {
		    DmPhysicalView.server(context).copy_t((Device)src,(Device)dest);
		}
	    } else {
		src = DmLogicalView.server(context).getMediaDevice(src_row);
		dest = DmLogicalView.server(context).getMediaDevice(dest_row);
		if(src == null || dest == null || !(src instanceof Device) || !(dest instanceof Device)) {
		    UniqueMsgBox msg = new UniqueMsgBox(TopFrame.stringManager.getString("Device_Manager"), MsgBox.MsgTypeError, "Copy can only be done between devices!");
		    registerDialog(msg);
		    msg.display();
		    return;
		} else {
		    DmLogicalView.server(context).copy_t((Device)src,(Device)dest);
		}
	    }
	}
	super.actionPerformed(e);
    }
}
