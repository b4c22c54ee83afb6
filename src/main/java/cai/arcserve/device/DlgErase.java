/*
 * A dialog for choosing how to erase the current device's media. In init, the media is fetched
 * from the active view. If the database marks it as in a save set, init shows a message, marks the
 * dialog not good, unregisters it, and returns before any controls are built. Otherwise three
 * grouped checkboxes offer quick, quick serial and long erase. The Erase button erases blank media
 * at once through yes(). For any other media it opens a ConfirmDialog with this dialog as its
 * YesNoAction, so the erase happens only when the confirmation calls back into yes().
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgErase extends DlgNButton implements YesNoAction {
  Object context;
  CheckboxGroup group;
  Checkbox quickErase;
  Checkbox quickEraseSerial;
  Checkbox longErase;
  /**
   * The Erase event is kept so that yes(), which may run later from the confirmation, can pass it
   * to the base handler.
   */
  ActionEvent theActionEvent;
  /**
   * This can be null when the view returns no media. In that case the save-set check is skipped
   * and erasing always asks for confirmation.
   */
  Media m;
  final static public int NBUTTON = 2;

  public DlgErase(Object context, Frame parent, String title, boolean modal) {
    super(context,parent,title,modal,NBUTTON,null);
    init(context,title);
  }

  public void init(Object context, String title) {
    this.context = context;
    Panel p = new Panel();
    p.setLayout(new PillarLayout());
    if (((DmPanel)context).isPhysicalView()) {
       m = DmPhysicalView.server(context).getDeviceMedia();
    } else {
       m = DmLogicalView.server(context).getDeviceMedia();
    }
    if(m != null) {
        ASDB_Media m_obj = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m);
        if (m_obj != null) {
          // Any exception from the save-set lookup or from destructor is ignored, and the dialog
          // is then built normally.
          try {
            if(m_obj.inSaveSet().intValue() != 0) {
	      new MsgBox(title, MsgBox.MsgTypeCancel, TopFrame.stringManager.getString("msgMediaInSaveSet")).setVisible(true);
	      m_obj.destructor();
              setGood(false);
              ((DmPanel)context).unregisterDialog(this);
	      return;
            }
            m_obj.destructor();
          } catch(Exception ignore) {
    	  }
	}
    }
    
    LabelPanel chkPanel = new LabelPanel("");
    group = new CheckboxGroup();
    // All three boxes share one CheckboxGroup, so picking one clears the others. Quick erase
    // starts selected.
    quickErase = new Checkbox(TopFrame.stringManager.getString("msgQuickErase"),group,true);
    quickErase.setBackground(Color.lightGray);
    quickEraseSerial = new Checkbox(TopFrame.stringManager.getString("msgQuickEraseSerial"),group,false);
    quickEraseSerial.setBackground(Color.lightGray);
    longErase = new Checkbox(TopFrame.stringManager.getString("msgLongErase"),group,false);
    longErase.setBackground(Color.lightGray);
    GridBagLayout      gblChk     = new GridBagLayout();
    GridBagConstraints gbcChk     = new GridBagConstraints();
    gbcChk.gridwidth = GridBagConstraints.REMAINDER;
    gbcChk.weightx = 0.0;
    gbcChk.anchor = GridBagConstraints.WEST;
    gbcChk.fill = GridBagConstraints.NONE;
    chkPanel.setLayout(gblChk);
    gblChk.setConstraints(quickErase, gbcChk);
    chkPanel.add(quickErase);
    gblChk.setConstraints(quickEraseSerial, gbcChk);
    chkPanel.add(quickEraseSerial);
    gblChk.setConstraints(longErase, gbcChk);
    chkPanel.add(longErase);
    p.add(chkPanel);

    add("Center", p);
    addButtonTabSeq();
    addTabSeq(quickErase);
    addTabSeq(quickEraseSerial);
    addTabSeq(longErase);
    setTabSeq();
    pack();
    setSize(DlgErase.this.getPreferredSize());
    setButtonFocus(1);
  }

  public void actionPerformed(ActionEvent e) {
    theActionEvent = e;
    // Only button 1 is Erase. Its branch returns without calling the base handler, and the dialog
    // is closed later by yes().
    if(getButtonNo(e.getSource()) == 1) { // this is an Erase button
      // is the tape a BLANK tape?
      if(m != null && m.isBlank()) {
        yes();
        return;
      } else {
        ConfirmDialog confirmation = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"),TopFrame.stringManager.getString("msgConfirmErase"),this);
        confirmation.setVisible(true);
      }
      return;
    } else {
    	super.actionPerformed(e);
    }
  }

  public void yes() {
    // The modes map as quick erase 0, quick serial 1 and long erase 2. If no box is selected, the
    // mode stays 0.
    int mode = 0;    
    if(quickErase.getState()) {
      mode = 0;
    } else if(quickEraseSerial.getState()) {
      mode = 1;
    } else if(longErase.getState()) {
      mode = 2;
    }
    if (((DmPanel)context).isPhysicalView()) {
      DmPhysicalView.server(context).eraseMedia(mode);
    } else {
      DmLogicalView.server(context).eraseMedia(mode);
    }
    // The stored Erase event is passed to the base handler so the dialog exits the same way as a
    // direct button press.
    super.actionPerformed(theActionEvent); // To exit this dialog...
    return;
  }

  /**
   * Declining leaves the dialog open with its settings unchanged, so the user can choose again.
   */
  public void no() {
  	//do nothing
  }
}
