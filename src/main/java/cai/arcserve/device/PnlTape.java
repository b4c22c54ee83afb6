/*
 * Displays a tape's name, sequence number, ID and serial number in a titled light-gray panel.
 * Callers push values through the setters or setData, and each setter writes straight into its
 * label. The layout puts the name on one row, the sequence number and ID side by side on a second
 * row, and the serial number on a third.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.ThreeDLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

public class PnlTape extends LabelPanel {
    /**
     * The labels are created in init, which the constructor calls after super(title). A setter
     * called before that point would fail.
     */
    ThreeDLabel	tlName;
    ThreeDLabel	tlSeqNo;
    ThreeDLabel	tlID;
    ThreeDLabel	tlSerialNo;

    public PnlTape(String title) {
	super(title);
	init();
    }

    public void setName(String name) {
	tlName.setText(name);
    }
    public void setSeqNo(String seqNo) {
	tlSeqNo.setText(seqNo);
    }
    public void setID(String ID) {
	tlID.setText(ID);
    }
    public void setSerialNo(String serialNo) {
	tlSerialNo.setText(serialNo);
    }
    /**
     * Sets all four fields in a fixed order. Any null argument is passed on to ThreeDLabel.setText
     * unchanged.
     */
    public void setData(String name, String seqNo, String ID, String serialNo) {
	setName(name);
	setSeqNo(seqNo);
	setID(ID);
	setSerialNo(serialNo);
    }

    protected void init()
    {
	setBackground(Color.lightGray);
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	setLayout(gbl);

	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(2, 2, 2, 2);
	gbc.weightx = 0;

	// The first caption uses the default gridwidth of 1 and no stretch.
	Label nameLabel = new Label(TopFrame.stringManager.getString("Name"));
	gbl.setConstraints(nameLabel, gbc);
	add(nameLabel);

	gbc.weightx = 1;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlName = new ThreeDLabel(40);
	gbl.setConstraints(tlName, gbc);
	gbc.fill = GridBagConstraints.NONE;
	add(tlName);

	gbc.weightx = 0;
	gbc.gridwidth = 1;
	Label labelSeqNo = new Label(TopFrame.stringManager.getString("Sequence_No"));
	gbl.setConstraints(labelSeqNo, gbc);
	add(labelSeqNo);

	// The sequence field keeps gridwidth 1 and has no fill, so it shares its row with the ID
	// caption and field instead of ending it. weightx 1 still gives its column a share of the
	// extra width.
	gbc.weightx = 1.0;

	tlSeqNo = new ThreeDLabel(20);
	gbl.setConstraints(tlSeqNo, gbc);
	add(tlSeqNo);

	gbc.weightx = 0;
	Label labelID = new Label(TopFrame.stringManager.getString("ID"));
	gbl.setConstraints(labelID, gbc);
	add(labelID);

	gbc.weightx = 1.0;
	// The ID field closes the second row and stretches horizontally.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlID = new ThreeDLabel(20);
	gbl.setConstraints(tlID, gbc);
	add(tlID);

	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = 1;
	gbc.weightx = 0;
	Label labelSerialNo = new Label(TopFrame.stringManager.getString("Serial_No"));
	gbl.setConstraints(labelSerialNo, gbc);
	add(labelSerialNo);

	// weightx stays 0 from the caption above, so the serial field fills its cell without taking
	// extra width from the columns.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlSerialNo = new ThreeDLabel(40);
	gbl.setConstraints(tlSerialNo, gbc);
	add(tlSerialNo);

	gbc.fill = GridBagConstraints.NONE;
    }
}
