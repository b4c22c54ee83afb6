/*
 * Shows identifying details of one media item beside a tape image: name, sequence number, ID,
 * write-protect state and serial number. init builds the grid once, from the constructor. update
 * accepts either the Media itself or a Device. For a Device it asks the physical or logical view
 * server for the media in that device, choosing the server from the context panel's current view
 * mode, and then fills the labels. A blank serial number and the write-protect state of an empty
 * medium show the localized NA string.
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

public class PnlMediaInfo extends ObserverPanel {
    // GUI components
    ThreeDLabel tlName, tlSeqNo, tlID, tlSerialNo, tlWriteProtected;
  
    public PnlMediaInfo(Object context, String title) {
        super(context, title);
        init();
    }
  
    /*
     *
     * Initialize the GUI object
     *
    */
    protected void init() {
        setBackground(Color.lightGray);
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
  
        // The image anchors NORTH with gridwidth 1, so the name label fills the rest of that first
        // row.
        gbc.anchor = gbc.NORTH;
        gbc.insets = new Insets(2,2,2,2);
        gbc.weightx = 0.0;
        Image imgMedia = MediaServer.server.quickImage("dm_tape.gif");
        ImageCanvas imageCanvas = new ImageCanvas(imgMedia);
        gbl.setConstraints(imageCanvas, gbc);
        add(imageCanvas);
        
        gbc.weightx = 1.0;
        gbc.gridwidth = gbc.REMAINDER;
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = gbc.HORIZONTAL;
        tlName = new ThreeDLabel("Name", 30);
        gbl.setConstraints(tlName, gbc);
        gbc.fill = gbc.NONE;
        add(tlName);
  
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        Label labelSeqNo = new Label(TopFrame.stringManager.getString("Sequence_No"));
        gbl.setConstraints(labelSeqNo, gbc);
        add(labelSeqNo);
  
        gbc.fill = gbc.HORIZONTAL;
        gbc.weightx = 1.0;
        tlSeqNo = new ThreeDLabel(10);
        gbl.setConstraints(tlSeqNo, gbc);
        add(tlSeqNo);
  
        // The ID and Write Protected labels anchor NORTHEAST so they sit against the value that
        // follows them. Sequence number, ID and write protection share one row, which the
        // REMAINDER on tlWriteProtected closes.
        gbc.anchor = gbc.NORTHEAST;
        gbc.weightx = 0.0;
        Label labelID = new Label(TopFrame.stringManager.getString("ID"));
        gbl.setConstraints(labelID, gbc);
        add(labelID);
  
        gbc.weightx = 1.0;
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = gbc.HORIZONTAL;
        tlID = new ThreeDLabel(5);
        gbl.setConstraints(tlID, gbc);
        add(tlID);
  
        gbc.anchor = gbc.NORTHEAST;
        gbc.weightx = 0.0;
        Label labelWriteProtected = new Label(TopFrame.stringManager.getString("Write_Protected"));
        gbl.setConstraints(labelWriteProtected, gbc);
        add(labelWriteProtected);
  
        gbc.anchor = gbc.NORTHWEST;
        gbc.gridwidth = gbc.REMAINDER;
        // Starts out showing the localized No text; update overwrites it.
        tlWriteProtected = new ThreeDLabel(TopFrame.stringManager.getString("No"), 4);
        gbl.setConstraints(tlWriteProtected, gbc);
        add(tlWriteProtected);
        gbc.fill = gbc.NONE;
  
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        Label labelSerialNo = new Label(TopFrame.stringManager.getString("Serial_No"));
        gbl.setConstraints(labelSerialNo, gbc);
        add(labelSerialNo);
        
        gbc.gridwidth = gbc.REMAINDER;
        gbc.fill = gbc.HORIZONTAL;
        tlSerialNo = new ThreeDLabel(35);
        gbl.setConstraints(tlSerialNo, gbc);
        add(tlSerialNo);
        gbc.fill = gbc.NONE;
  }
  
 /*
  * called when Media changes
  * @param  o the media object, or the device holding the media
  * @param  arg list
  *
 */
  public void update(Observable o, Object arg) {
        Media m;
        // For a Device the observable is not the media, so the media is looked up instead; context
        // must be a DmPanel here, and its isPhysicalView result picks which view server to ask.
        if(o instanceof Device) {
          if(((DmPanel )context).isPhysicalView())
            m = DmPhysicalView.server(context).getDeviceMedia();
          else
            m = DmLogicalView.server(context).getDeviceMedia();	
        }
        else
          m = (Media)o;
        // A null media leaves all labels unchanged.
        if (m != null) { 
          // Name, sequence number and ID are shown as stored, with no NA substitution.
          tlName.setText(m.name);
          tlSeqNo.setText(m.seqNo);
          tlID.setText(m.id);
          tlSerialNo.setText((m.serialNo!=null && m.serialNo.trim().length() != 0)?m.serialNo:TopFrame.stringManager.getString("NA"));
          // For an empty medium write protection shows NA; otherwise isWriteProtected selects Yes
          // or No.
          if (m.isEmpty())
            tlWriteProtected.setText(TopFrame.stringManager.getString("NA"));
          else
            tlWriteProtected.setText(m.isWriteProtected()?TopFrame.stringManager.getString("Yes"):TopFrame.stringManager.getString("No"));
        }
      }
}
