/*
 * Shows four error counters of a Media object in two rows of caption/box pairs. init lays out the
 * rows once. update rewrites each box from the matching counter and treats -1 as the marker for an
 * unknown value.
 */
package cai.arcserve.device;

import cai.arcserve.common.ThreeDLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlDetailMediaError extends ObserverPanel
{
  ThreeDLabel tlSoftRead;
  ThreeDLabel tlSoftWrite;
  ThreeDLabel tlMediaError;
  ThreeDLabel tlUnrecoverable;
  Object context;

  public PnlDetailMediaError(Object context, String name)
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

    // Rows are caption, box, caption, box; the second box uses REMAINDER to end the row, and
    // weight 1 on the boxes gives them the extra width.
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelSoftRead = new Label(TopFrame.stringManager.getString("Soft_Read"));
    gbl.setConstraints(labelSoftRead, gbc);
    add(labelSoftRead);

    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlSoftRead = new ThreeDLabel(10);
    gbl.setConstraints(tlSoftRead, gbc);
    add(tlSoftRead);

    gbc.weightx = 0;
    Label labelSoftWrite = new Label(TopFrame.stringManager.getString("Soft_Write"));
    gbl.setConstraints(labelSoftWrite, gbc);
    add(labelSoftWrite);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlSoftWrite = new ThreeDLabel(10);
    gbl.setConstraints(tlSoftWrite, gbc);
    add(tlSoftWrite);
    // Resetting fill after the row-ending box keeps the next row's first caption at its natural
    // size.
    gbc.fill = GridBagConstraints.NONE;

    gbc.weightx = 0;
    gbc.gridwidth = 1;
    Label labelMediaError = new Label(TopFrame.stringManager.getString("Media_Error"));
    gbl.setConstraints(labelMediaError, gbc);
    add(labelMediaError);

    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlMediaError = new ThreeDLabel(10);
    gbl.setConstraints(tlMediaError, gbc);
    add(tlMediaError);

    gbc.weightx = 0;
    Label labelUnrecoverable = new Label(TopFrame.stringManager.getString("Unrecoverable_Error"));
    gbl.setConstraints(labelUnrecoverable, gbc);
    add(labelUnrecoverable);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    tlUnrecoverable = new ThreeDLabel(10);
    gbl.setConstraints(tlUnrecoverable, gbc);
    add(tlUnrecoverable);
    gbc.fill = GridBagConstraints.NONE;
  }

  public void update(Observable o, Object arg)
  {
    // A null observed object casts to null without error and is then skipped, so the boxes keep
    // their previous text; a non-Media object throws ClassCastException.
    Media m = (Media)o;
    if (m != null) {
      // A counter equal to -1 shows the localized NA text, and any other value shows its decimal
      // form. Example: softRead 3 shows "3", and softRead -1 shows NA.
      tlSoftRead.setText((m.softRead == -1) ? TopFrame.stringManager.getString("NA") : String.valueOf(m.softRead));
      tlSoftWrite.setText((m.softWrite == -1) ? TopFrame.stringManager.getString("NA") : String.valueOf(m.softWrite));
      tlMediaError.setText((m.mediaError == -1) ? TopFrame.stringManager.getString("NA") : String.valueOf(m.mediaError));
      tlUnrecoverable.setText((m.unrecoverable == -1) ? TopFrame.stringManager.getString("NA") : String.valueOf(m.unrecoverable));
    }
  }
}
