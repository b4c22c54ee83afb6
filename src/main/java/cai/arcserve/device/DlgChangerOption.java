/*
 * Edits the name and option bits of the changer selected in the logical view's tree, and writes
 * them back when the user confirms. init copies the selected node's ASMS_Config_Changer and its
 * flags word into fields, then sets three checkboxes from bits of that word. itemStateChanged
 * edits only that field copy as boxes are toggled. actionPerformed stores the trimmed name and the
 * edited flags into the changer when button 1 is pressed, and dialogExit removes the dialog from
 * the owning panel's configuration registry.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.common.UpperTextField;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DlgChangerOption extends DlgNButton implements ItemListener {
  /**
   * Expected to be a DmPanel, because dialogExit casts it to reach the configuration registry.
   */
  Object context;
  Checkbox chkCleaning;
  Checkbox chkBarCode;
  Checkbox chkSlotFile;
  /**
   * The changer being edited; it stays null when the selected row is not a changer, and then
   * confirming writes nothing back.
   */
  ASMS_Config_Changer chg;
  /**
   * Working copy of the changer's flags word. A new Integer is assigned on each toggle, and the
   * value reaches chg only on confirm; while it is null, toggling the boxes changes nothing.
   */
  Integer flags;
  UpperTextField tfChangerName;
  
  public static int NBUTTON = 3;

  public DlgChangerOption(Object context, Frame parent, String title, boolean modal) {
    super(context, parent, title, modal, NBUTTON, null);
    init(context);
  }


  public void init(Object context) {
    this.context = context;
    Panel pnlChangerOption = new Panel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    pnlChangerOption.setLayout(gbl);

    chkCleaning = 
        new Checkbox(TopFrame.stringManager.getString("Cleaning_Enabled"));
    chkCleaning.addItemListener(this);
    
    chkBarCode = 
      new Checkbox(TopFrame.stringManager.getString("Bar_Code_Enabled"));
    chkBarCode.addItemListener(this);
    
    chkSlotFile = 
        new Checkbox(TopFrame.stringManager.getString("External_Inventory_File"));
      chkSlotFile.addItemListener(this);

    // -1 means no tree row is selected; the same row index is then used to read nodeMapC.
    int r = DmLogicalView.server(context).treeC.getSelectedRow();
    if (r != -1) {
      LNode l = (LNode)DmLogicalView.server(context).nodeMapC.elementAt(r);
      if (l.vDevice != null && l.vDevice instanceof ASMS_Config_Changer) {
        chg = (ASMS_Config_Changer)l.vDevice;
        flags = chg.flags;
        if (flags != null) {
          // 0x100 = cleaning, 0x200 = bar code, 0x800 = external inventory file
          chkCleaning.setState((flags.intValue() & 0x100) != 0);
          chkBarCode.setState((flags.intValue() & 0x200) != 0);
          chkSlotFile.setState((flags.intValue() & 0x800) != 0);
        }
      }
    }

    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(5, 2, 2, 2);
    Label lblNewChangerName = new Label(
        TopFrame.stringManager.getString("Library_Name"));
    gbl.setConstraints(lblNewChangerName, gbc);
    pnlChangerOption.add(lblNewChangerName);
    if (chg != null) {
      // The saved name is trimmed and upper-cased for display, and the trimmed text is stored back
      // on confirm.
      tfChangerName = new UpperTextField(chg.name.trim().toUpperCase(), 30);
    }
    else {
      tfChangerName = new UpperTextField(30);
    }

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(tfChangerName, gbc);
    pnlChangerOption.add(tfChangerName);
    
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(chkCleaning, gbc);
    pnlChangerOption.add(chkCleaning);
    
    gbl.setConstraints(chkBarCode, gbc);
    pnlChangerOption.add(chkBarCode);
    
    gbl.setConstraints(chkSlotFile, gbc);
    pnlChangerOption.add(chkSlotFile);


    add("Center", pnlChangerOption);

    addTabSeq(tfChangerName);
    addTabSeq(chkCleaning);
    addTabSeq(chkBarCode);
    addTabSeq(chkSlotFile);
    addButtonTabSeq();
    setTabSeq();
    pack();
    setSize(getPreferredSize());
    tfChangerName.requestFocus();
  }


  public void dialogExit() {
    // Base exit handling runs first; the dialog is then dropped from the panel's DlgConfiguration
    // if one exists.
    super.dialogExit();
    DlgConfiguration dc = ((DmPanel)context).dc;
    if (dc != null) {
      dc.unregisterDialog(this);
    }
  }

  
  public void itemStateChanged(ItemEvent e) {

    Object source = e.getSource();
    if (source == chkCleaning) {
      if (flags != null) {
        if (chkCleaning.getState()) {
          flags = new Integer(flags.intValue() | 0x100);
        }
        else {
          flags = new Integer(flags.intValue() & ~0x100);
        }
      }
    }
    else if (source == chkBarCode) {
        if (flags != null) {
          if (chkBarCode.getState()) {
            // Disallow both barcode & external inventory file
            chkSlotFile.setState(false);
            // Sets the bar-code bit and clears the external-file bit in one step, e.g. 0x900
            // becomes (0x900 | 0x200) & ~0x800 = 0x300; the slot-file box is cleared directly
            // alongside its bit.
            flags = new Integer((flags.intValue() | 0x200)
                                  & ~0x800);
          }
          else {
            flags = new Integer(flags.intValue() & ~0x200);
          }
        }
    }
    else if (source == chkSlotFile) {
        if (flags != null) {
          if (chkSlotFile.getState()) {
            // Disallow both barcode & external inventory file
            chkBarCode.setState(false);
            // Mirror of the bar-code case: 0x300 becomes (0x300 | 0x800) & ~0x200 = 0x900.
            flags = new Integer((flags.intValue() | 0x800)
                                  & ~0x200);
          }
          else {
            flags = new Integer(flags.intValue() & ~0x800);
          }
        }
    }
    
  }


  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();

    // Button 1 commits; any other button falls through to base handling and leaves the changer
    // untouched.
    if (getButtonNo(source) == 1) {
      if (chg != null) {
        chg.name = tfChangerName.getText().trim();
        chg.flags = flags;
      }
    }
    // Runs after the write-back, so the changer already holds the edited values when the base
    // class handles the button.
    super.actionPerformed(e);
  }

}
