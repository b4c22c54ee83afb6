/*
 * Shows the current status, operation and SCSI command of either a device or a changer in three
 * caption/box rows. init builds each row with the caption at weight 0 and a box spanning the rest
 * of the row. update picks the Device or Changer fields by runtime type and copies them in.
 */
package cai.arcserve.device;

import cai.arcserve.common.ThreeDLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlDetailDeviceStatus extends ObserverPanel
{
  ThreeDLabel tlStatus;
  ThreeDLabel tlOperation;
  ThreeDLabel tlSCSICommand;

  public PnlDetailDeviceStatus(Object context, String name)
  {
    super(context, name);
    init();
  }

  protected void init()
  {
    // Set background color
    setBackground(Color.lightGray);

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gbl);

    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label lblStatus = new Label(TopFrame.stringManager.getString("Status"));
    gbl.setConstraints(lblStatus, gbc);
    add(lblStatus);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlStatus = new ThreeDLabel(35);
    gbl.setConstraints(tlStatus, gbc);
    // Fill is reset after setConstraints has copied the constraints, so the box keeps horizontal
    // fill while the next caption gets none.
    gbc.fill = GridBagConstraints.NONE;
    add(tlStatus);

    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label lblOperation = new Label(TopFrame.stringManager.getString("Operation"));
    gbl.setConstraints(lblOperation, gbc);
    add(lblOperation);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlOperation = new ThreeDLabel(35);
    gbl.setConstraints(tlOperation, gbc);
    gbc.fill = GridBagConstraints.NONE;
    add(tlOperation);

    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label lblSCSICommand = new Label(TopFrame.stringManager.getString("SCSI_Command"));
    gbl.setConstraints(lblSCSICommand, gbc);
    add(lblSCSICommand);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlSCSICommand = new ThreeDLabel(35);
    gbl.setConstraints(tlSCSICommand, gbc);
    gbc.fill = GridBagConstraints.NONE;
    add(tlSCSICommand);
  }

  public void update(Observable o, Object arg)
  {
    // Anything that is not a Device is cast to Changer, so any other observed type throws
    // ClassCastException.
    if (o instanceof Device)
    {
      Device d = (Device)o;
      // A null, empty or whitespace-only value shows the localized NA text; any other value is
      // shown untrimmed. Example: "  " gives NA, while " Idle" stays " Idle".
      tlStatus.setText((d.status != null && d.status.trim().length() != 0) ? d.status : TopFrame.stringManager.getString("NA"));
      tlOperation.setText((d.operation != null && d.operation.trim().length() != 0) ? d.operation : TopFrame.stringManager.getString("NA"));
      tlSCSICommand.setText((d.SCSICommand != null && d.SCSICommand.trim().length() != 0) ? d.SCSICommand : TopFrame.stringManager.getString("NA"));
    }
    else
    {
      // The same three rules as the Device branch apply, reading the Changer's fields.
      Changer c = (Changer)o;
      tlStatus.setText((c.status != null && c.status.trim().length() != 0) ? c.status : TopFrame.stringManager.getString("NA"));
      tlOperation.setText((c.operation != null && c.operation.trim().length() != 0) ? c.operation : TopFrame.stringManager.getString("NA"));
      tlSCSICommand.setText((c.SCSICommand != null && c.SCSICommand.trim().length() != 0) ? c.SCSICommand : TopFrame.stringManager.getString("NA"));
    }
  }
}
