/*
 * Shows a changer's details in a light gray grid: an image and a one-line summary on top, then
 * three rows that each pair two captions with two ThreeDLabel value boxes. The constructor runs
 * init, which builds the components and keeps the value boxes in fields. update then casts the
 * observed object to a Changer and rewrites those boxes from its fields and flag bits, so init
 * must run first, which the constructor ensures.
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

public class PnlDetailChangerInfo extends ObserverPanel
{
  /**
   * Value boxes are created in init and rewritten on each update; three of them show the localized
   * NA text until the first update.
   */
  ThreeDLabel tlChangerSummary;
  ThreeDLabel tlDrives;
  ThreeDLabel tlImportExport;
  ThreeDLabel tlSlots;
  ThreeDLabel tlTapeCleaning;
  ThreeDLabel tlMagazines;
  ThreeDLabel tlBarCodeReader;

  public PnlDetailChangerInfo(Object context, String name)
  {
    super(context, name);
    init();
  }

  protected void init()
  {
    // Set background color
    setBackground(Color.lightGray);

    GridBagLayout gbl = new GridBagLayout();
    // One constraints object is reused for every component; setConstraints stores a copy for each
    // component, so each field set below stays in force for later components until it is changed
    // again.
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gbl);

    gbc.anchor = GridBagConstraints.NORTH;
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.gridwidth = 1;
    Image imgChanger = MediaServer.server.quickImage("dm_chngr.gif");
    ImageCanvas imageCanvas = new ImageCanvas(imgChanger);
    gbl.setConstraints(imageCanvas, gbc);
    add(imageCanvas);

    // The summary box takes the rest of the top row with REMAINDER, and weight 1 with horizontal
    // fill lets it absorb the extra width beside the image.
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    tlChangerSummary = new ThreeDLabel(20);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbl.setConstraints(tlChangerSummary, gbc);
    add(tlChangerSummary);

    // Each following row is caption, box, caption, box: captions get weight 0 to keep their
    // natural width, boxes get weight 1, and the second box uses REMAINDER to end the row.
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelDrives = new Label(TopFrame.stringManager.getString("Drives"));
    gbl.setConstraints(labelDrives, gbc);
    add(labelDrives);

    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlDrives = new ThreeDLabel(5);
    gbl.setConstraints(tlDrives, gbc);
    add(tlDrives);

    gbc.weightx = 0;
    Label labelImportExport = new Label(TopFrame.stringManager.getString("Import_Export") + TopFrame.stringManager.getString("msgColonOnly"));
    gbl.setConstraints(labelImportExport, gbc);
    add(labelImportExport);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlImportExport = new ThreeDLabel(TopFrame.stringManager.getString("NA"), 4);
    gbl.setConstraints(tlImportExport, gbc);
    add(tlImportExport);
    gbc.fill = GridBagConstraints.NONE;

    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelSlots = new Label(TopFrame.stringManager.getString("Slots"));
    gbl.setConstraints(labelSlots, gbc);
    add(labelSlots);

    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlSlots = new ThreeDLabel(5);
    gbl.setConstraints(tlSlots, gbc);
    add(tlSlots);

    gbc.weightx = 0;
    Label labelTapeCleaning = new Label(TopFrame.stringManager.getString("Cleaning"));
    gbl.setConstraints(labelTapeCleaning, gbc);
    add(labelTapeCleaning);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlTapeCleaning = new ThreeDLabel(TopFrame.stringManager.getString("NA"), 5);
    gbl.setConstraints(tlTapeCleaning, gbc);
    add(tlTapeCleaning);
    gbc.fill = GridBagConstraints.NONE;

    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelMagazines = new Label(TopFrame.stringManager.getString("Magazines"));
    gbl.setConstraints(labelMagazines, gbc);
    add(labelMagazines);

    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlMagazines = new ThreeDLabel(5);
    gbl.setConstraints(tlMagazines, gbc);
    add(tlMagazines);

    gbc.weightx = 0;
    Label labelBarCodeReader = new Label(TopFrame.stringManager.getString("Bar_Code_Reader"));
    gbl.setConstraints(labelBarCodeReader, gbc);
    add(labelBarCodeReader);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlBarCodeReader = new ThreeDLabel(TopFrame.stringManager.getString("NA"), 5);
    gbl.setConstraints(tlBarCodeReader, gbc);
    add(tlBarCodeReader);
    gbc.fill = GridBagConstraints.NONE;
  }

  public void update(Observable o, Object arg)
  {
    // The observed object must be a Changer or the cast throws ClassCastException; firmware,
    // vendorID, productID and lw.flags_ must be non-null.
    Changer c = (Changer)o;
    // Firmware is left out when it equals the localized NA text; otherwise it follows after four
    // spaces. Example: vendorID " V1 ", productID "P2", firmware "3.1" gives "V1 P2    3.1";
    // vendor and product are trimmed, firmware is not.
    if (c.firmware.equals(TopFrame.stringManager.getString("NA")))
      tlChangerSummary.setText(c.vendorID.trim() + " " + c.productID.trim());
    else
      tlChangerSummary.setText(c.vendorID.trim() + " " + c.productID.trim() + "    " + c.firmware);
    tlDrives.setText(TopFrame.stringManager.getString("NA"));
    // Each yes/no box tests one bit of the same flags_ value: 0x10000000 here, 0x100 for cleaning
    // and 0x200 for the bar code reader; other bits are ignored.
    if ((c.lw.flags_.intValue() & 0x10000000) != 0)
      tlImportExport.setText(TopFrame.stringManager.getString("Yes"));
    else
      tlImportExport.setText(TopFrame.stringManager.getString("No"));
    // The slots text is shown as the changer gives it, with no NA substitution.
    tlSlots.setText(c.slots);
    if ((c.lw.flags_.intValue() & 0x100) != 0)
      tlTapeCleaning.setText(TopFrame.stringManager.getString("Yes"));
    else
      tlTapeCleaning.setText(TopFrame.stringManager.getString("No"));
    tlMagazines.setText(TopFrame.stringManager.getString("NA"));
    if ((c.lw.flags_.intValue() & 0x200) != 0)
      tlBarCodeReader.setText(TopFrame.stringManager.getString("Yes"));
    else
      tlBarCodeReader.setText(TopFrame.stringManager.getString("No"));
  }
}
