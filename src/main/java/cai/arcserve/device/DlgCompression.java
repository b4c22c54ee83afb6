/*
 * Shows the selected device's current compression state, lets the user pick a new one, and sends
 * it on confirm. init finds the device through whichever view the panel shows, fills a read-only
 * device label and current-mode label, and builds a two-option radio group below them. On button
 * 1, actionPerformed turns the chosen radio button into 1 or 0 and passes it to that view's
 * setCompression.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgCompression extends DlgNButton {

  Object context;
  CheckboxGroup group;
  Checkbox compressOn, compressOff;
  ThreeDLabel tlDevice;
  ThreeDLabel tlCompressMode;
  public static final int NBUTTON = 3;

  public DlgCompression(
          Object context,
          Frame parent,
          String title,
          boolean modal) {
    super(context, parent, title, modal, NBUTTON,null);
    init(context);
  }


  public void init(Object context) {
    this.context = context;
    Panel p = new Panel();
    // PillarLayout stacks the information panel p2 above the radio panel.
    p.setLayout(new PillarLayout());
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5, 2, 2, 2);
  
    Panel p2 = new Panel();
    p2.setLayout(gbl);

    Label deviceLabel = new Label(TopFrame.stringManager.getString("Device"));

    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = 1;
    gbc.weightx=0.0;
    gbl.setConstraints(deviceLabel, gbc);
    p2.add(deviceLabel);

    gbc.weightx=1.0;

    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill=GridBagConstraints.NONE;
    tlDevice = new ThreeDLabel(30);
    gbl.setConstraints(tlDevice, gbc);
    p2.add(tlDevice);

    gbc.insets = new Insets(2, 2, 2, 2);
    Label modeLabel = new Label(TopFrame.stringManager.getString("Current_Compression"));

    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.gridwidth = 1;
    gbc.weightx=0.0;
    gbl.setConstraints(modeLabel, gbc);
    p2.add(modeLabel);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    Object o;
    boolean compressMode = false;

    if (((DmPanel)context).isPhysicalView()) {
      // The view's current selection is resolved to its media device, and both calls go to the
      // same view.
      o = DmPhysicalView.server(context).get();
      o = DmPhysicalView.server(context).getMediaDevice(o);
     
    } 
    else {
      o = DmLogicalView.server(context).get();
      o = DmLogicalView.server(context).getMediaDevice(o);
    }

    // Anything other than a Device leaves the device label blank and the mode at its default of
    // off.
    if (o != null && o instanceof Device) {
      Device d = (Device)o;
      // The label joins the trimmed name, vendor ID and product ID with single spaces.
      tlDevice.setText(new StringBuffer(String.valueOf(d.lw.name_.trim())).append(" ").append(d.vendorID.trim()).
              append(" ").append(d.productID.trim()).toString());
      compressMode = ((Device)o).compression();
    }
    tlCompressMode = new ThreeDLabel(compressMode ? TopFrame.stringManager.getString("On") : TopFrame.stringManager.getString("Off"),
                                     3);
 
    gbl.setConstraints(tlCompressMode, gbc);
    p2.add(tlCompressMode);

    gbc.fill = GridBagConstraints.NONE;

    LabelPanel chkPanel = new LabelPanel("New Compression Mode");
    group = new CheckboxGroup();
    // The radio button opposite the current mode is preselected, so confirming at once toggles it.
    // For a device with compression on, Compression_Off starts selected and OK sends 0.
    compressOn = new Checkbox(TopFrame.stringManager.getString("Compression_On"), group, !compressMode);
    compressOff = new Checkbox(TopFrame.stringManager.getString("Compression_Off"), group, compressMode);
    GridBagLayout gblChk = new GridBagLayout();
    GridBagConstraints gbcChk = new GridBagConstraints();
    gbcChk.weightx = 0.0;
    gbcChk.gridwidth = GridBagConstraints.REMAINDER;
    gbcChk.fill = GridBagConstraints.NONE;
    gbcChk.anchor = GridBagConstraints.NORTHWEST;

    chkPanel.setLayout(gblChk);
    gblChk.setConstraints(compressOn, gbcChk);
    chkPanel.add(compressOn);
    gblChk.setConstraints(compressOff, gbcChk);
    chkPanel.add(compressOff);

    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(chkPanel, gbc);

    p.add(p2);
    p.add(chkPanel);

    add("Center", p);
    addTabSeq(compressOn);
    addTabSeq(compressOff);
    addButtonTabSeq();
    setTabSeq();
    pack();
    setSize(getPreferredSize());
    compressOn.requestFocus();
  }


  public void actionPerformed(ActionEvent e) {
    // Base handling runs first; action command "1" then triggers the change.
    super.actionPerformed(e);

    if (e.getActionCommand().equals("1")) {
      // 1 = compression on, 0 = compression off
      int mode = 1;
      if (compressOn.getState()) {
        mode = 1;
      }
      else if (compressOff.getState()){
          mode = 0;
      }
      // The mode goes to the view the panel currently shows, which acts on its own current
      // selection.
      if (((DmPanel)context).isPhysicalView()) {
        DmPhysicalView.server(context).setCompression(mode);
      } 
      else {
        DmLogicalView.server(context).setCompression(mode);
      }
    }
  }
}
