/*
 * Lets the user pick a drive and a cleaning-media slot in the selected changer and starts a
 * cleaning run on confirm. init resolves the changer from whichever view, physical or logical, the
 * panel shows. It then fills a group list from the changer, a drive list filtered to the chosen
 * group, and a slot list of cleaning media. Changing the group rebuilds only the drive list. On
 * button 1, actionPerformed checks that a real drive and a non-empty cleaning slot are chosen,
 * showing a message box and stopping otherwise. It then passes the changer, slot number, drive and
 * group name to the same view's clean call.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.common.MsgBox;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class DlgCleanTape extends DlgNButton implements ItemListener, ActionListener {

  /**
   * Drive choice whose items match devList index for index, which is how a selection maps back to
   * a Device; it is replaced by a new Choice on each group change.
   */
  Choice devChoices;
  /**
   * Slot choice whose items match slotList index for index.
   */
  Choice slotChoices;
  Object context;
  Changer changer;
  /**
   * Raw result of getDeviceList for the changer, covering all groups; it is queried again on each
   * group change.
   */
  Object[] devArray;
  Vector devList;
  Media[] mediaList;
  Vector slotList;
  Choice groupChoice;
  Vector groupList;
  Panel devChoicePanel;
  Panel p;
  
  public static int NBUTTON = 3;

  public DlgCleanTape(Object context, Frame parent, String title, boolean modal) {
    super(context, parent, title, modal, NBUTTON, null);
    init(context);
  }

  public void init(Object context) {
    this.context = context;
    // The changer comes from the row selected in whichever view the panel currently shows. The
    // rest of init reads changer.groupList without a null check, so that row must resolve to a
    // changer.
    if (((DmPanel) context).isPhysicalView()) {
      changer = DmPhysicalView.server(context).getMediaChanger(DmPhysicalView.server(context).getSelectedRow());
    }
    else 
    {
      changer = DmLogicalView.server(context).getMediaChanger(DmLogicalView.server(context).getSelectedRow());
    }

    groupList = changer.groupList;
    groupChoice = new Choice();
    groupChoice.addItemListener(this);

    if (groupList != null) {
      for(int g=0; g<groupList.size(); g++) {
        groupChoice.addItem(((ASMS_Config_Group) groupList.elementAt(g)).name);
      }
      // In the logical view, the group already selected there is preselected; the physical view
      // keeps the first group listed.
      if (!((DmPanel)context).isPhysicalView()) {
        groupChoice.select(DmLogicalView.server(context).getSelectedGroup());
      }
    }

    p = new Panel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(5, 5, 5, 5);

    p.setLayout(gbl);


    gbc.gridwidth = 1;
    Label l = new Label(TopFrame.stringManager.getString("Group_Name"));
    gbl.setConstraints(l, gbc);
    p.add(l);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(groupChoice, gbc);
    p.add(groupChoice);

    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.gridwidth = 1;
    l = new Label(
            new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device"))).append(
                    TopFrame.stringManager.getString("msgColonOnly")).toString());
    gbl.setConstraints(l, gbc);
    p.add(l);

    devChoices = new Choice();
    devList = new Vector();
    // Drives are always queried through the physical view's query object, even when the panel
    // shows the logical view.
    devArray = DmPhysicalView.server(context).dmPhysicalQuery.getDeviceList(changer);
    if (devArray != null) {
      for (int i = 0; i < devArray.length; i++) {
        Device d=(Device)devArray[i];
	
        // Display only the drives for selected group
        String groupName;
        // A drive is listed only when its group name exactly equals the selected group. With no
        // groups, getSelectedItem is null and no drive is listed. Each label is vendor, product
        // and <adapter, SCSI ID, LUN>, so a drive at adapter 0, SCSI ID 4, LUN 0 ends in "<0, 4,
        // 0>".
        if ((groupName = groupChoice.getSelectedItem()) != null && groupName.equals(d.lw.groupName_)) {
          devList.addElement((Device)devArray[i]);
          devChoices.addItem(new StringBuffer(String.valueOf(d.vendorID)).append(" ").append(d.productID)
                  .append(" <").append(d.lw.adapterNo_).append(", ").append(d.lw.scsiID_)
                  .append(", ").append(d.lw.lun_).append(">").toString());
        }

      }
    }
    // With no matching drive, a disabled placeholder item is shown. devList stays empty, and
    // actionPerformed recognises the placeholder by its text.
    if (devChoices.getItemCount() == 0) {
      devChoices.addItem(TopFrame.stringManager.getString("No_Device_Available"));
      devChoices.setEnabled(false);
    }

    devChoicePanel = new Panel();
    devChoicePanel.setLayout(new BorderLayout());
    devChoicePanel.add("West", devChoices);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(devChoicePanel, gbc);
    p.add(devChoicePanel);

    gbc.gridwidth = 1;
    l = new Label(
            TopFrame.stringManager.getString("Cleaning_Media_Slot"));
    gbl.setConstraints(l, gbc);
    p.add(l);

    slotChoices = new Choice();
    slotList = new Vector();
    // Slots are not filtered by group: every cleaning medium in the changer is offered.
    mediaList = DmPhysicalView.server(context).dmPhysicalQuery.getMediaList(changer);
    if (mediaList != null) {
      for (int i = 0; i < mediaList.length; i++) {
        Media m = mediaList[i];
        // 0x20000000 marks cleaning media
        if ((m.lw.flags_.intValue() & 0x20000000) != 0) {
          slotChoices.addItem(
                      new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Slot"))).append(
                              " ").append(m.lw.slot_).toString());
          // Added in the same order as the slotChoices items, keeping the two indexes aligned.
          slotList.addElement(m);
        }
      }
    }

    // Placeholder handled as for drives; actionPerformed also detects it by its text.
    if (slotChoices.getItemCount() == 0) {
      slotChoices.addItem(TopFrame.stringManager.getString("No_Cleaning_Media_Available"));
      slotChoices.setEnabled(false);
    }
    
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(slotChoices, gbc);
    p.add(slotChoices);

    add("Center", p);

    // Buttons come first in the tab order, followed by the group and drive choices; slotChoices is
    // not added to the sequence.
    addButtonTabSeq();
    addTabSeq(groupChoice);
    addTabSeq(devChoices);
    
    setTabSeq();
    pack();
    setSize(getPreferredSize());
    groupChoice.requestFocus();
  }
  
  /**
   * Registered only on groupChoice, so this runs when the group changes. It rebuilds the drive
   * Choice with the same filter and placeholder rule as init, swaps it into devChoicePanel, and
   * lays p out again. The slot list is left as it is.
   */
  public void itemStateChanged(ItemEvent e) {

    // Repopulate device
    devChoicePanel.removeAll();
    devChoices = new Choice();
    devList = new Vector();
    devArray = DmPhysicalView.server(context).dmPhysicalQuery.getDeviceList(changer);
    if (devArray != null) {
      for (int i = 0; i < devArray.length; i++) {
        Device d=(Device)devArray[i];
        // Display only the drives for selected group
        String groupName;
        if ((groupName = groupChoice.getSelectedItem()) != null && groupName.equals(d.lw.groupName_)) {
          devList.addElement((Device)devArray[i]);
          devChoices.addItem(new StringBuffer(String.valueOf(d.vendorID)).append(" ").append(d.productID)
                  .append(" <").append(d.lw.adapterNo_).append(", ").append(d.lw.scsiID_)
                  .append(", ").append(d.lw.lun_).append(">").toString());
        }

      }
    }

    if (devChoices.getItemCount() == 0) {
      devChoices.addItem(TopFrame.stringManager.getString("No_Device_Available"));
      devChoices.setEnabled(false);
    }

    devChoicePanel.add("West", devChoices);
    
    // invalidate followed by validate makes p lay out again, so the new Choice is shown and sized
    // to its items.
    p.invalidate();
    p.validate();
  }

  public void actionPerformed(ActionEvent e) {
    e.getSource();

    // Base handling runs first, whatever the button.
    super.actionPerformed(e);
    // Action command "1" is the confirm button; any other command does nothing further here.
    if (e.getActionCommand().equals("1")) {
      int devIndex = devChoices.getSelectedIndex();
      int slotIndex = slotChoices.getSelectedIndex();
      Integer slotNo = null;
      Device device = null;

      // A placeholder item counts as no selection. The message title is the Device_Manager text
      // followed by the host name in parentheses.
      if (devIndex == -1 || 
          devChoices.getSelectedItem().equals(TopFrame.stringManager.getString("No_Device_Available"))) {
          new MsgBox(
                  new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(
                          TopFrame.stringManager.getString("msgOpenParen")).append(
                                  DmPhysicalView.server(context).dmPhysicalQuery.hostname).append(
                                  TopFrame.stringManager.getString("msgCloseParen")).toString(),
                  MsgBox.MsgTypeCancel,
                  TopFrame.stringManager.getString("No_Device_Selected")).setVisible(true);
        return;
      }
      else if (devIndex < devList.size()){
        device = (Device)devList.elementAt(devIndex);
      }
      
      if (slotIndex == -1 || 
          slotChoices.getSelectedItem().equals(TopFrame.stringManager.getString("No_Cleaning_Media_Available"))){
          new MsgBox(
                  new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(
                          TopFrame.stringManager.getString("msgOpenParen")).append(
                                  DmPhysicalView.server(context).dmPhysicalQuery.hostname).append(
                                  TopFrame.stringManager.getString("msgCloseParen")).toString(),
                  MsgBox.MsgTypeCancel,
                  TopFrame.stringManager.getString("No_Slot_Selected")).setVisible(true);
        return;
      } 
      else if (slotList != null && slotIndex < slotList.size())
       {
        Media m = (Media)slotList.elementAt(slotIndex);
        // A cleaning-media entry whose slot is empty is rejected before any request is sent.
        if (m.isEmpty()) {
          new MsgBox(
                  new StringBuffer(String.valueOf(TopFrame.stringManager.getString("Device_Manager"))).append(
                          TopFrame.stringManager.getString("msgOpenParen")).append(
                                  DmPhysicalView.server(context).dmPhysicalQuery.hostname).append(
                                  TopFrame.stringManager.getString("msgCloseParen")).toString(),
                  MsgBox.MsgTypeCancel,
                  TopFrame.stringManager.getString("Empty_Cleaning_Slot")).setVisible(true);
          return;
        }
        // The value handed on is the medium's slot_ number, not its position in the choice.
        slotNo = m.lw.slot_;
      }

      // Cleaning is sent only when both a slot and a drive are set. It goes to the same view that
      // supplied the changer, with the selected group name.
      if (slotNo != null && device != null) {
        if (((DmPanel) context).isPhysicalView()) {
          DmPhysicalView.server(context).clean(changer, slotNo, device, groupChoice.getSelectedItem());
        } else {
          DmLogicalView.server(context).clean(changer, slotNo, device, groupChoice.getSelectedItem());
        }
      }
    }
  }

}
