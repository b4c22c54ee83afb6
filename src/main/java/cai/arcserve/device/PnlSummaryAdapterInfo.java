/*
 * Shows summary facts about one adapter under an adapter image: company, name and board number.
 * The constructor calls init to build the grid before any update arrives. update receives the
 * Adapter as the observable and copies its fields into the labels, replacing a blank company with
 * the localized NA string.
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

public class PnlSummaryAdapterInfo extends ObserverPanel {
  // GUI components
  ThreeDLabel tlCompany, tlName, tlBoardNo, tlSCSIID, tlBusType; 

  public PnlSummaryAdapterInfo(Object context, String title) {
    super(context, title);
    init();
  }

  // Initialize the GUI object
  protected void init() {
    setBackground(Color.lightGray);
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gbl);
 
    gbc.insets = new Insets(2,2,2,2);
    gbc.weightx = 0.0;
    gbc.gridwidth = 1;
    
    // The image anchors NORTH with gridwidth 1, and the company label takes the rest of the row
    // through REMAINDER, so the image and company share the first row.
    gbc.anchor = gbc.NORTH;
    Image imgAdapter = MediaServer.server.quickImage("dm_adapt.gif");
    ImageCanvas imageCanvas = new ImageCanvas(imgAdapter);
    imageCanvas.setInsets(new Insets(2,2,2,2));
    gbl.setConstraints(imageCanvas, gbc);
    add(imageCanvas);
    
    gbc.anchor = gbc.WEST;
    gbc.weightx = 1.0;
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.HORIZONTAL;
    // Starts out showing the text "Company"; update overwrites it.
    tlCompany = new ThreeDLabel("Company", 30);
    gbl.setConstraints(tlCompany, gbc);
    gbc.fill = gbc.NONE;
    add(tlCompany);

    gbc.weightx = 0.0;
    gbc.gridwidth = 1;
    Label lblName = new Label(TopFrame.stringManager.getString("Name"));
    gbl.setConstraints(lblName, gbc);
    add(lblName);

    gbc.weightx = 1.0;
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.HORIZONTAL;
    tlName = new ThreeDLabel(35);
    gbl.setConstraints(tlName, gbc);
    gbc.fill = gbc.NONE;
    add(tlName);

    gbc.weightx = 0.0;
    gbc.gridwidth = 1;
    Label lblBoardNo = new Label(TopFrame.stringManager.getString("Board_Number"));
    gbl.setConstraints(lblBoardNo, gbc);
    add(lblBoardNo);

    gbc.weightx = 1.0;
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.HORIZONTAL;
    tlBoardNo = new ThreeDLabel(20);
    gbl.setConstraints(tlBoardNo, gbc);
    gbc.fill = gbc.NONE;
    add(tlBoardNo);
  }

 /*
  * called to make notification of this updated object
  * @param  o The object that issued this notification
  * @param  arg list
  */
  public void update(Observable o, Object arg) {
    // o must be an Adapter; the cast throws ClassCastException for any other observable.
    Adapter a = (Adapter)o;
    // Company shows NA when it is null or only whitespace; name and board number are shown as
    // stored.
    tlCompany.setText((a.company!=null && a.company.trim().length() != 0)?a.company:TopFrame.stringManager.getString("NA"));
    tlName.setText(a.name);
    tlBoardNo.setText(a.boardNo);
  }
}
