/*
 * Shows a dialog that mounts or dismounts a slot range inside one group of a media changer. init
 * takes the changer from the selected row of the physical or the logical view, depending on
 * DmPanel.isPhysicalView. It gets the group list from a live configuration query matched by
 * adapter, SCSI id and LUN, and falls back to changer.groupList when the query yields nothing.
 * setSlotLimits clamps both spinners to the chosen group's range. itemStateChanged reapplies those
 * limits when the group changes and keeps the force-inventory and eject options from both being
 * checked. actionPerformed passes the range, the direction and one of the two options to the same
 * view's mountDismount.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.PASMS_Config_Changer_List;
import cai.arcserve.common.NumSpinner;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class DlgMountDismount extends DlgNButton implements ItemListener
{
    Choice	choices;
    Object 		context;
    Changer 		changer;
    NumSpinner	startSpinner;
    NumSpinner	endSpinner;
    Choice		groupChoice;
    Vector		groupList;
    Checkbox	chkEject;
    Checkbox	chkForce;

    // 4 buttons: Mount; Dismount; Cancel; Help
    public static int NBUTTON = 4;

    public DlgMountDismount(Object context, Frame parent, String title, boolean modal)
    {
		// Four custom labels replace the defaults, and the base class gives the buttons the action
		// commands "1" to "4" in this order.
		super(context, parent, title, modal, NBUTTON, buildButtonLabels());
		Debug.out(Debug.DEVICE, "In Mount/Dismount Dialog");
		init(context);
    }

    public static String[] buildButtonLabels() {
	String[] s = new String[4];
	// The base class sizes buttons from label width plus 10, so the padding spaces widen these
	// buttons.
	s[0] = new StringBuffer(" ").append(TopFrame.stringManager.getString("Mount")).append(" ").toString();
	s[1] = TopFrame.stringManager.getString("Dismount");
	s[2] = new StringBuffer(" ").append(TopFrame.stringManager.getString("Cancel")).append(" ").toString();
	s[3] = new StringBuffer(" ").append(TopFrame.stringManager.getString("Help")).append(" ").toString();
	return s;
    }

    public void init(Object context)
    {
	this.context = context;
	if (((DmPanel)context).isPhysicalView())
	    changer = DmPhysicalView.server(context).getMediaChanger(DmPhysicalView.server(context).getSelectedRow());
	else
	    changer = DmLogicalView.server(context).getMediaChanger(DmLogicalView.server(context).getSelectedRow());
	  
	// This is null when the query fails, returns no list, or no configured changer matches this
	// changer's address.
	groupList = getChangerGroupList();
        
        if (groupList == null)
        {
            groupList=changer.groupList;
        }

	groupChoice = new Choice();
	groupChoice.addItemListener(this);
	if (groupList != null) {
	    for (int g=0; g<groupList.size(); g++) {
		groupChoice.addItem(((ASMS_Config_Group)groupList.elementAt(g)).name);
	    }
	}

	Panel p = new Panel();
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor	= GridBagConstraints.NORTHWEST;
	gbc.insets	= new Insets(5, 5, 5, 5);
	p.setLayout(gbl);

	gbc.gridwidth	= 1;
	Label l = new Label(TopFrame.stringManager.getString("Group_Name"));
	gbl.setConstraints(l, gbc);
	p.add(l);

	gbc.insets	= new Insets(5, 5, 5, 5);
	gbc.gridwidth	= GridBagConstraints.REMAINDER;
	gbl.setConstraints(groupChoice, gbc);
	p.add(groupChoice);

	l = new Label(TopFrame.stringManager.getString("Start_slot"));
	gbc.gridwidth	= 1;
	gbl.setConstraints(l, gbc);
	p.add(l);
	// Both spinners start at 0 and get their real bounds from setSlotLimits.
	startSpinner = new NumSpinner(0, 4);
	startSpinner.addActionListener(this);
	gbc.gridwidth	= GridBagConstraints.REMAINDER;
	gbl.setConstraints(startSpinner, gbc);
	p.add(startSpinner);

	l = new Label(TopFrame.stringManager.getString("End_slot"));
	gbc.gridwidth	= 1;
	gbl.setConstraints(l, gbc);
	p.add(l);
	endSpinner = new NumSpinner(0, 4);
	endSpinner.addActionListener(this);
	gbc.gridwidth	= GridBagConstraints.REMAINDER;
	gbl.setConstraints(endSpinner, gbc);
	p.add(endSpinner);

	chkForce = new Checkbox(TopFrame.stringManager.getString("msgForceInventory"));
	chkForce.setState(false);
	chkForce.addItemListener(this);
	gbc.gridwidth	= GridBagConstraints.REMAINDER;
	gbl.setConstraints(chkForce, gbc);
	p.add(chkForce);

	chkEject = new Checkbox(TopFrame.stringManager.getString("msgEjectAfterDismount"));
	chkEject.setState(false);
	chkEject.addItemListener(this);
	gbc.gridwidth	= GridBagConstraints.REMAINDER;
	gbl.setConstraints(chkEject, gbc);
	p.add(chkEject);

	add("Center", p);

	// AWT Choice selects the first item added, so this applies the first group's range. With no
	// groups the index is -1 and nothing is limited.
	setSlotLimits();

	// Setup tab sequence.
	addButtonTabSeq();
	// The buttons go first in the tab order, followed by the input fields.
	addTabSeq(groupChoice);
	addTabSeq(startSpinner.getTextField());
	addTabSeq(endSpinner.getTextField());
	addTabSeq(chkForce);
	addTabSeq(chkEject);
	setTabSeq();

	pack();
	setSize(getPreferredSize());
	// Focus starts on Mount, button 1.
	setButtonFocus(1);

	if (!((DmPanel)context).isPhysicalView()) {
	    // A programmatic select does not fire an ItemEvent, so setSlotLimits is called again by
	    // hand for the preselected group.
	    groupChoice.select(DmLogicalView.server(context).getSelectedGroup());
	    setSlotLimits();
	}
    }

    public Vector getChangerGroupList() {
	Vector configList = null;
	PASMS_Config_Changer_List pconfig = new PASMS_Config_Changer_List();
	if (DmPhysicalView.server(context).dmPhysicalQuery.getConfiguration(pconfig) != -1) {
	    configList = pconfig.value;
	    if (configList != null) {
		for (int i=0; i<configList.size(); i++) {
		    ASMS_Config_Changer configChanger = (ASMS_Config_Changer)configList.elementAt(i);
		    if (configChanger.adapter.intValue()   == changer.lw.adapterNo_.intValue() &&
			configChanger.scsiid.intValue()    == changer.lw.scsiID_.intValue()    &&
			configChanger.lun.intValue() == changer.lw.lun_.intValue())
			return configChanger.grouplist;
		}
		return null;
	    }
	}
	return null;
    }

    // Restrict both spinners to the slot range of the selected group.
    private void setSlotLimits() {
	if (groupChoice.getSelectedIndex()==-1)
	    return;
	ASMS_Config_Group group =
	    (ASMS_Config_Group)groupList.elementAt(groupChoice.getSelectedIndex());
	int startSlot = group.startSlot;
	int endSlot = group.endSlot;
	startSpinner.setMin(startSlot);
	startSpinner.setMax(endSlot);
	endSpinner.setMin(startSlot);
	endSpinner.setMax(endSlot);

	// The spinners reset to the full group range. For example, a group spanning slots 3..10 shows
	// start 3 and end 10.
	startSpinner.setText(String.valueOf(startSpinner.getMin()));
	endSpinner.setText(String.valueOf(endSpinner.getMax()));
	// Mount and Dismount are both disabled when the range is inverted, for example when a group's
	// startSlot is above its endSlot.
	boolean validRange = startSpinner.getNum() <= endSpinner.getNum();
	getButton(1).setEnabled(validRange);
	getButton(2).setEnabled(validRange);
    }

    public void itemStateChanged(ItemEvent e) {
	Object source = e.getSource();
	if 	(source == groupChoice) {
	    setSlotLimits();
	} else if (source == chkEject) {
	    if (chkEject.getState()) chkForce.setState(false);
	} else if (source == chkForce) {
	    if (chkForce.getState()) chkEject.setState(false);
	}
    }

    public void actionPerformed(ActionEvent e) {
	// The base runs first. For Mount or Dismount it closes and unregisters the dialog before
	// mountDismount below is called. Spinner sources match no button there and are ignored.
	super.actionPerformed(e);

	Object source = e.getSource();
	if 	  (source instanceof NumSpinner) { // One of the two spinners
	    if (startSpinner.getNum() > endSpinner.getNum()) {
		getButton(1).setEnabled(false);
		getButton(2).setEnabled(false);
	    } else {
		getButton(1).setEnabled(true);
		getButton(2).setEnabled(true);
	    }
	} else if (e.getActionCommand().equals("1") || e.getActionCommand().equals("2")) {
	    int	startSlot = startSpinner.getNum(),
				endSlot   = endSpinner.getNum();
	    // The fifth argument is the force-inventory state when mounting and the eject state when
	    // dismounting.
	    boolean mounting = e.getActionCommand().equals("1");
	    if (((DmPanel)context).isPhysicalView())
		DmPhysicalView.server(context).mountDismount(changer, startSlot, endSlot, mounting, mounting ? chkForce.getState() : chkEject.getState(), groupChoice.getSelectedItem());
	    else
		DmLogicalView.server(context).mountDismount(changer, startSlot, endSlot, mounting, mounting ? chkForce.getState() : chkEject.getState(), groupChoice.getSelectedItem());
	} 
    }
}
