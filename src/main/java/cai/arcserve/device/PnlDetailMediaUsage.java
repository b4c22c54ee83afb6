/*
 * Shows how much a Media object has been used (megabytes written, write and read passes, usage
 * time) in two rows of caption/box pairs. init builds the rows once. update copies the media's
 * values in and shows the localized NA text where a value is missing.
 */
package cai.arcserve.device;

import cai.arcserve.common.ThreeDLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlDetailMediaUsage extends ObserverPanel
{
  ThreeDLabel tlMBWritten;
  ThreeDLabel tlWritePasses;
  ThreeDLabel tlUsageTime;
  ThreeDLabel tlReadPasses;

  public PnlDetailMediaUsage(Object context, String name)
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
    Label labelMBWritten = new Label(TopFrame.stringManager.getString("MB_Written"));
    gbl.setConstraints(labelMBWritten, gbc);
    add(labelMBWritten);

    // Boxes get weight 1 and horizontal fill so the extra width goes to them; the row-ending box
    // also sets REMAINDER.
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlMBWritten = new ThreeDLabel(15);
    gbl.setConstraints(tlMBWritten, gbc);
    add(tlMBWritten);

    gbc.weightx = 0;
    Label labelWritePasses = new Label(TopFrame.stringManager.getString("Write_Passes"));
    gbl.setConstraints(labelWritePasses, gbc);
    add(labelWritePasses);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlWritePasses = new ThreeDLabel(15);
    gbl.setConstraints(tlWritePasses, gbc);
    add(tlWritePasses);
    gbc.fill = GridBagConstraints.NONE;

    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelUsageTime = new Label(TopFrame.stringManager.getString("Usage_Time"));
    gbl.setConstraints(labelUsageTime, gbc);
    add(labelUsageTime);

    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlUsageTime = new ThreeDLabel(15);
    gbl.setConstraints(tlUsageTime, gbc);
    add(tlUsageTime);

    gbc.weightx = 0;
    Label labelReadPasses = new Label(TopFrame.stringManager.getString("Read_Passes"));
    gbl.setConstraints(labelReadPasses, gbc);
    add(labelReadPasses);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlReadPasses = new ThreeDLabel(15);
    gbl.setConstraints(tlReadPasses, gbc);
    add(tlReadPasses);
    gbc.fill = GridBagConstraints.NONE;
  }

  public void update(Observable o, Object arg)
  {
    // A null object is skipped after the cast, which leaves the earlier text; a non-Media object
    // throws ClassCastException.
    Media m = (Media)o;
    if (m != null) {
      // MBWritten equal to -1.0 means unknown and shows NA; any other value is formatted by
      // String.valueOf.
      tlMBWritten.setText((m.MBWritten == -1.0D) ? TopFrame.stringManager.getString("NA") : String.valueOf(m.MBWritten));
      // writePasses and readPasses use -1 as the unknown marker, like the error counters.
      tlWritePasses.setText((m.writePasses == -1) ? TopFrame.stringManager.getString("NA") : String.valueOf(m.writePasses));
      // Usage time uses null, not -1, as its missing marker, and any other value is shown through
      // String.valueOf, which is its toString.
      tlUsageTime.setText((m.usageTime == null) ? TopFrame.stringManager.getString("NA") : String.valueOf(m.usageTime));
      tlReadPasses.setText((m.readPasses == -1) ? TopFrame.stringManager.getString("NA") : String.valueOf(m.readPasses));
    }
  }
}
