/*
 * Shows the physical characteristics of one media item in a read-only grid: media type, density
 * code, format code and block size. The constructor passes the context and title to ObserverPanel
 * and then calls init, which creates every ThreeDLabel, so the labels exist before update writes
 * to them. update has the java.util.Observer signature and is given a Media. It copies that
 * object's fields into the labels and shows the localized NA string for an empty medium and for
 * each blank or zero value.
 */
package cai.arcserve.device;

import cai.arcserve.common.ThreeDLabel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlMediaCharacter extends ObserverPanel {
    // GUI components
    ThreeDLabel tlMediaType, tlDensityCode, tlFormatCode, tlBlockSize;
  
    public PnlMediaCharacter(Object context, String title) {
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
  
        gbc.anchor = gbc.NORTHWEST;
        gbc.insets = new Insets(0,2,0,2);
        gbc.weightx = 0.0;
        Label nameLabel = new Label(TopFrame.stringManager.getString("Media_Type"));
        gbl.setConstraints(nameLabel, gbc);
        add(nameLabel);
  
        gbc.weightx = 1.0;
        // REMAINDER ends the grid row, so media type sits alone on the first row while density and
        // format share the second.
        gbc.gridwidth = gbc.REMAINDER;
        gbc.fill = gbc.HORIZONTAL;
        tlMediaType = new ThreeDLabel(30);
        gbl.setConstraints(tlMediaType, gbc);
        // setConstraints stores a copy of gbc, so resetting fill here, before add, still leaves
        // the media type label stretched; the reset only keeps the next plain label from
        // stretching.
        gbc.fill = gbc.NONE;
        add(tlMediaType);
  
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        Label labelDensityCode = new Label(TopFrame.stringManager.getString("Density_Code"));
        gbl.setConstraints(labelDensityCode, gbc);
        add(labelDensityCode);
  
        gbc.weightx = 1.0;
        gbc.fill = gbc.HORIZONTAL;
        tlDensityCode = new ThreeDLabel(15);
        gbl.setConstraints(tlDensityCode, gbc);
        add(tlDensityCode);
        gbc.fill = gbc.NONE;
  
        gbc.weightx = 0.0;
        Label labelFormatCode = new Label(TopFrame.stringManager.getString("Format_Code"));
        gbl.setConstraints(labelFormatCode, gbc);
        add(labelFormatCode);
  
        gbc.weightx = 1.0;
        gbc.gridwidth = gbc.REMAINDER;
        gbc.fill = gbc.HORIZONTAL;
        tlFormatCode = new ThreeDLabel(15);
        gbl.setConstraints(tlFormatCode, gbc);
        add(tlFormatCode);
        gbc.fill = gbc.NONE;
        
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        Label labelBlockSize = new Label(TopFrame.stringManager.getString("Block_Size"));
        gbl.setConstraints(labelBlockSize, gbc);
        add(labelBlockSize);
        
        gbc.gridwidth = gbc.REMAINDER;
        gbc.fill = gbc.HORIZONTAL;
        tlBlockSize = new ThreeDLabel(20);
        gbl.setConstraints(tlBlockSize, gbc);
        add(tlBlockSize);
        gbc.fill = gbc.NONE;
  }
  
 /*
  * called when Media changes
  * @param	o the media object
  * @param	arg list
  *
 */
  public void update(Observable o, Object arg) {
        Media m = (Media)o;
        // An empty medium shows NA in all four fields, whatever its fields hold.
        if (m.isEmpty()) {
          tlMediaType.setText(TopFrame.stringManager.getString("NA"));
          tlDensityCode.setText(TopFrame.stringManager.getString("NA"));
          tlFormatCode.setText(TopFrame.stringManager.getString("NA"));
          tlBlockSize.setText(TopFrame.stringManager.getString("NA"));
        }
        else {
          // A value that is null or only whitespace shows NA; for example "   " trims to length
          // zero and displays NA, while " X1 " passes the test and is shown untrimmed.
          String mediaType = (m.mediaType != null && m.mediaType.trim().length() != 0)?m.mediaType:TopFrame.stringManager.getString("NA");
          tlMediaType.setText(mediaType);
          tlDensityCode.setText((m.densityCode != null && m.densityCode.trim().length() != 0)?m.densityCode:TopFrame.stringManager.getString("NA"));
          tlFormatCode.setText((m.formatCode != null && m.formatCode.trim().length() != 0)?m.formatCode:TopFrame.stringManager.getString("NA"));
          // A block size of 0 is shown as NA; any other value, such as 32768, is shown as its
          // decimal text.
          tlBlockSize.setText((m.blockSize == 0)?TopFrame.stringManager.getString("NA"):String.valueOf(m.blockSize));
        }
      }
}
