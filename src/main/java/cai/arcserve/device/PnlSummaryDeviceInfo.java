/*
 * Shows a single drive's SCSI address and identity strings: a drive icon with an address line,
 * then captioned vendor, product and firmware rows. init builds the grid once from the
 * constructor. update rewrites every field from the Device it observes. The address line here is a
 * fixed English template rather than localized pieces.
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

public class PnlSummaryDeviceInfo extends ObserverPanel{
    /**
     * Address line; built in init and written only by update.
     */
    ThreeDLabel	tlTuple;
    ThreeDLabel	tlVendorID;
    ThreeDLabel	tlProductID;
    ThreeDLabel	tlFirmware;

    public PnlSummaryDeviceInfo(Object context, String title) {
	super(context, title);
	init();
    }

    protected void init()
    {
	setBackground(Color.lightGray);
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	setLayout(gbl);
	
	// NORTH centres the icon at the top of its cell, unlike the top-left anchoring of the rows
	// below it. weightx is still the default 0, so the icon column does not grow.
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.insets = new Insets(2, 2, 2, 2);
	gbc.gridwidth = 1;

	Image imgDevice = MediaServer.server.quickImage("dm_drv00.gif");
	ImageCanvas imageCanvas = new ImageCanvas(imgDevice);
	imageCanvas.setInsets(new Insets(2, 2, 2, 2));
	gbl.setConstraints(imageCanvas, gbc);
	add(imageCanvas);
	
	// The address line ends the first row and takes all spare width. Its anchor changes to WEST so
	// its text sits at the left.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	tlTuple = new ThreeDLabel(40);
	gbl.setConstraints(tlTuple, gbc);
	add(tlTuple);
	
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
	// Clearing fill after setConstraints does not change the stored copy, so the vendor field
	// still fills horizontally.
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

    public void update(Observable o, Object arg)
    {
	// Casting means only Device observables are supported; anything else throws
	// ClassCastException.
	Device d = (Device) o;
	// For adapter 1, SCSI ID 3 and LUN 0 this produces "<Adapter: 1, SCSI ID: 3, Logical Unit:
	// 0>".
	tlTuple.setText("<Adapter: "+d.lw.adapterNo_+", SCSI ID: "+d.lw.scsiID_+", Logical Unit: "+d.lw.lun_+">");
	tlVendorID.setText(d.vendorID);
	tlProductID.setText(d.productID);
	tlFirmware.setText(d.firmware);
    }
}
