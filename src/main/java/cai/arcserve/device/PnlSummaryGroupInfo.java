/*
 * Shows a device group's name, validity, library membership and status in four captioned rows.
 * observe looks up the group selected in the logical view and registers this panel as its
 * observer. It then asks a remote group to refresh its hardware info and forces a notification, so
 * update fills the rows at once with current data. update turns the group's flags into localized
 * Yes/No text. When the group belongs to a changer, update instead gives that changer's name,
 * vendor, product and address.
 */
package cai.arcserve.device;

import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.ThreeDLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlSummaryGroupInfo extends ObserverPanel{
    /**
     * The four value fields are filled only by update.
     */
    ThreeDLabel	tlName;
    ThreeDLabel	tlValid;
    ThreeDLabel	tlChangerGroup;
    ThreeDLabel	tlStatus;
    ImageCanvas imageCanvas;

    public PnlSummaryGroupInfo(Object context, String title) {
	super(context, title);
	init();
    }

    protected void init()
    {
	setBackground(Color.lightGray);
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	setLayout(gbl);

	// These settings give the first caption one column, top-left anchoring, no fill and no
	// stretch. The later assignments win over the REMAINDER and weightx set just before them.
	gbc.insets = new Insets(2, 2, 2, 2);
	gbc.weightx = 0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0;
	gbc.gridwidth = 1;

	Label lblName = new Label(TopFrame.stringManager.getString("Name"));
	gbl.setConstraints(lblName, gbc);
	add(lblName);

	gbc.weightx = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	// Each value field closes its row and stretches horizontally. Clearing fill after
	// setConstraints leaves the stored copy unchanged.
	tlName = new ThreeDLabel(40);
	gbl.setConstraints(tlName, gbc);
	gbc.fill = GridBagConstraints.NONE;
	add(tlName);

	gbc.weightx = 0;
	gbc.gridwidth = 1;
	Label lblValid = new Label(TopFrame.stringManager.getString("Valid"));
	gbl.setConstraints(lblValid, gbc);
	add(lblValid);

	gbc.weightx = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlValid = new ThreeDLabel(40);
	gbl.setConstraints(tlValid, gbc);
	gbc.fill = GridBagConstraints.NONE;
	add(tlValid);

	gbc.weightx = 0;
	gbc.gridwidth = 1;
	Label lblChangerGroup = new Label(TopFrame.stringManager.getString("Part_of_Library"));
	gbl.setConstraints(lblChangerGroup, gbc);
	add(lblChangerGroup);

	gbc.weightx = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlChangerGroup = new ThreeDLabel(40);
	gbl.setConstraints(tlChangerGroup, gbc);
	gbc.fill = GridBagConstraints.NONE;
	add(tlChangerGroup);

	gbc.weightx = 0;
	gbc.gridwidth = 1;
	Label lblStatus = new Label(TopFrame.stringManager.getString("Status"));
	gbl.setConstraints(lblStatus, gbc);
	add(lblStatus);

	gbc.weightx = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlStatus = new ThreeDLabel(40);
	gbl.setConstraints(tlStatus, gbc);
	gbc.fill = GridBagConstraints.NONE;
	add(tlStatus);
    }
    
    /**
     * Does nothing when there is no selection or the selected node is not a GROUP, so the rows
     * keep their previous text. It is synchronized, so two observe calls cannot interleave their
     * register-refresh-notify steps.
     */
    public synchronized void observe(String view) {
	Reobservable o = null;
	LNode l = DmLogicalView.server(context).getSelectedKey();
	if (l != null && l.nodeType() == LNode.GROUP)
	    o = l.group;
	if(o != null) {
	    o.addObserver(this);
	    // Only remote groups fetch fresh hardware info before the notification, so the values
	    // shown are current.
	    if (o instanceof RemoteObject)
		((RemoteObject)o).updateHWInfo();
	    // setChanged must come first, because notifyObservers does nothing for an unchanged
	    // observable. Together they make update run right away instead of waiting for the next
	    // real change.
	    o.setChanged();
	    o.notifyObservers();
	}
    }

    public void update(Observable o, Object arg)
    {
	// The cast assumes the only observable registered is a Group, as observe ensures.
	Group g = (Group) o;
	tlName.setText(g.name);
	// isValid is shown as the localized Yes or No string.
	tlValid.setText(((g.isValid())?TopFrame.stringManager.getString("Yes"):TopFrame.stringManager.getString("No")));
	// There are three outcomes. If the group is not a changer group, the field shows No. If it is
	// a changer group with no changer object, it shows Yes. Otherwise it shows the changer's name,
	// vendor and product, then its address. For example, adapter 0, SCSI 5 and LUN 0 give the
	// name, vendor and product followed by "<0, 5, 0>".
	tlChangerGroup.setText((g.isChangerGroup())?((g.groupChanger==null)?TopFrame.stringManager.getString("Yes") :g.groupChanger.name+" "+g.groupChanger.vendorID+" "+
		g.groupChanger.productID+" <"+g.groupChanger.lw.adapterNo_+", "+g.groupChanger.lw.scsiID_+", "+
		g.groupChanger.lw.lun_+">"):TopFrame.stringManager.getString("No"));
	// The status text comes straight from the group; this panel does not interpret it.
	tlStatus.setText(g.status());
    }
}
