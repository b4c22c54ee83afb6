/*
 * Shows a device's identity and settings: an image and a summary row, then a group-name row and
 * two rows of paired captions and value boxes. The constructor builds the components in init and
 * keeps the boxes in fields. update casts the observed object to a Device and copies its strings
 * and compression state into them.
 */
package cai.arcserve.device;

import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.ThreeDLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlDetailDeviceInfo extends ObserverPanel
{
  ThreeDLabel tlDeviceSummary;
  ThreeDLabel tlGroupName;
  ThreeDLabel tlCartridgeType;
  ThreeDLabel tlCompression;
  ThreeDLabel tlFormatCode;
  ThreeDLabel tlBlockSize;

  public PnlDetailDeviceInfo(Object context, String name)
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

    gbc.anchor = GridBagConstraints.NORTH;
    // Zero vertical insets keep these rows tighter than the other detail panels, which use 2
    // pixels on every side.
    gbc.insets = new Insets(0, 2, 0, 2);
    gbc.weightx = 0;
    Image imgDevice = MediaServer.server.quickImage("dm_drv00.gif");
    ImageCanvas imageCanvas = new ImageCanvas(imgDevice);
    gbl.setConstraints(imageCanvas, gbc);
    add(imageCanvas);

    gbc.anchor = GridBagConstraints.NORTHWEST;
    // The summary uses REMAINDER to finish the image's row and stretches horizontally.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    tlDeviceSummary = new ThreeDLabel(35);
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbl.setConstraints(tlDeviceSummary, gbc);
    add(tlDeviceSummary);

    // From here each row is caption then box, with weight 0 on captions and 1 on boxes; the group
    // name box uses REMAINDER, so it fills its row alone.
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelGroupName = new Label(TopFrame.stringManager.getString("Group_Name"));
    gbl.setConstraints(labelGroupName, gbc);
    add(labelGroupName);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    tlGroupName = new ThreeDLabel(20);
    gbl.setConstraints(tlGroupName, gbc);
    add(tlGroupName);
    gbc.fill = GridBagConstraints.NONE;

    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelCartridgeType = new Label(TopFrame.stringManager.getString("Cartridge_Type"));
    gbl.setConstraints(labelCartridgeType, gbc);
    add(labelCartridgeType);

    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlCartridgeType = new ThreeDLabel(15);
    gbl.setConstraints(tlCartridgeType, gbc);
    add(tlCartridgeType);

    gbc.weightx = 0;
    Label labelCompression = new Label(TopFrame.stringManager.getString("Compression") + ":");
    gbl.setConstraints(labelCompression, gbc);
    add(labelCompression);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlCompression = new ThreeDLabel(5);
    gbl.setConstraints(tlCompression, gbc);
    add(tlCompression);
    gbc.fill = GridBagConstraints.NONE;

    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelFormatCode = new Label(TopFrame.stringManager.getString("Format_Code"));
    gbl.setConstraints(labelFormatCode, gbc);
    add(labelFormatCode);

    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlFormatCode = new ThreeDLabel(15);
    gbl.setConstraints(tlFormatCode, gbc);
    add(tlFormatCode);

    gbc.weightx = 0;
    Label labelBlockSize = new Label(TopFrame.stringManager.getString("Block_Size"));
    gbl.setConstraints(labelBlockSize, gbc);
    add(labelBlockSize);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlBlockSize = new ThreeDLabel(8);
    gbl.setConstraints(tlBlockSize, gbc);
    add(tlBlockSize);
  }

  public void update(Observable o, Object arg)
  {
    // The observed object must be a Device or the cast throws. Firmware is dropped from the
    // summary when it equals the localized NA text, as in the changer panel. Group, cartridge
    // type, format code and block size are shown as given.
    Device d = (Device)o;
    if (d.firmware.equals(TopFrame.stringManager.getString("NA")))
      tlDeviceSummary.setText(d.vendorID.trim() + " " + d.productID.trim());
    else
      tlDeviceSummary.setText(d.vendorID.trim() + " " + d.productID.trim() + "    " + d.firmware);
    tlGroupName.setText(d.groupID);
    tlCartridgeType.setText(d.cartridgeType);
    // compression() chooses between the localized On and Off texts; this box has no NA case.
    tlCompression.setText(d.compression() ? TopFrame.stringManager.getString("On") : TopFrame.stringManager.getString("Off"));
    tlFormatCode.setText(d.formatCode);
    tlBlockSize.setText(d.blockSize);
  }
}
