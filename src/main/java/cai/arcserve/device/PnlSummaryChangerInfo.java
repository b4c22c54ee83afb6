/*
 * Shows a library changer's SCSI address and identity strings in a light-gray panel. The top row
 * holds a changer icon and an address line, and captioned vendor, product and firmware rows
 * follow. The constructor runs init after super, so every display field exists before update can
 * write to it. The layout reuses one GridBagConstraints object: a gridwidth of REMAINDER closes a
 * row, and resetting it to 1 starts the next row with a caption. update copies the changer's
 * fields into the four labels.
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

public class PnlSummaryChangerInfo extends ObserverPanel {
    /**
     * Address line; update fills it from the changer's adapter, SCSI ID and LUN.
     */
    ThreeDLabel	tlTuple;
    ThreeDLabel	tlVendorID;
    ThreeDLabel	tlProductID;
    ThreeDLabel	tlFirmware;
    
    public PnlSummaryChangerInfo(Object context, String title) {
	super(context, title);
	init();
    }
    
    protected void init() {
	setBackground(Color.lightGray);
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	
	setLayout(gbl);
	
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(2, 2, 2, 2);
	gbc.weightx = 0;
	gbc.gridwidth = 1;

	// The icon comes from the shared media server. With gridwidth 1 it takes the first cell of the
	// top row, to the left of the address line.
	Image imgChanger = MediaServer.server.quickImage("dm_chngr.gif");
	ImageCanvas imageCanvas = new ImageCanvas(imgChanger);
	// The 25-pixel left inset indents the icon inside its canvas; the other three sides keep the
	// 2-pixel spacing.
	imageCanvas.setInsets(new Insets(2, 25, 2, 2));
	gbl.setConstraints(imageCanvas, gbc);
	add(imageCanvas);

	// REMAINDER makes the address line the last cell of the first row, and weightx 1 with
	// horizontal fill gives it all the spare width.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlTuple = new ThreeDLabel(40);
	gbl.setConstraints(tlTuple, gbc);
	add(tlTuple);
	
	// Back to one column with no stretch, so the vendor caption opens a new row at its natural
	// size.
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0;
	gbc.gridwidth = 1;

	Label lblVendorID = new Label(TopFrame.stringManager.getString("Vendor"));
	gbl.setConstraints(lblVendorID, gbc);
	add(lblVendorID);

	gbc.weightx = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlVendorID = new ThreeDLabel(30);
	gbl.setConstraints(tlVendorID, gbc);
	// setConstraints has already stored a copy of gbc, so clearing fill here does not affect the
	// vendor field, which still stretches.
	gbc.fill = GridBagConstraints.NONE;
	add(tlVendorID);

	gbc.weightx = 0;
	gbc.gridwidth = 1;
	Label lblProductID = new Label(TopFrame.stringManager.getString("Product"));
	gbl.setConstraints(lblProductID, gbc);
	add(lblProductID);

	gbc.weightx = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlProductID = new ThreeDLabel(30);
	gbl.setConstraints(tlProductID, gbc);
	gbc.fill = GridBagConstraints.NONE;
	add(tlProductID);

	gbc.weightx = 0;
	gbc.gridwidth = 1;
	Label lblFirmware = new Label(TopFrame.stringManager.getString("Firmware"));
	gbl.setConstraints(lblFirmware, gbc);
	add(lblFirmware);

	gbc.weightx = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlFirmware = new ThreeDLabel(30);
	gbl.setConstraints(tlFirmware, gbc);
	gbc.fill = GridBagConstraints.NONE;
	add(tlFirmware);
    }

    /**
     * The cast means this panel must only observe Changer objects; any other observable throws
     * ClassCastException. The address line joins localized pieces with the numbers between them.
     * For adapter 0, SCSI ID 4 and LUN 0 it reads: the adapter piece, then 0, the SCSI piece, 4,
     * the logical-unit piece, 0, and the closing piece.
     */
    public void update(Observable o, Object arg) {
	Changer c = (Changer) o;
	tlTuple.setText(new StringBuffer(String.valueOf(TopFrame.stringManager.getString("msgTupleAdapter"))).append(c.lw.adapterNo_).append(TopFrame.stringManager.getString("msgTupleSCSI")).append(c.lw.scsiID_).append(TopFrame.stringManager.getString("msgTupleLogical")).append(c.lw.lun_).append(TopFrame.stringManager.getString("msgTupleClose")).toString());
	// Vendor, product and firmware are shown exactly as the changer holds them, with no
	// formatting.
	tlVendorID.setText(c.vendorID);
	tlProductID.setText(c.productID);
	tlFirmware.setText(c.firmware);
    }
}
