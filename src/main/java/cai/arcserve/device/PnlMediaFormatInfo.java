/*
 * Displays the format history of one media item: expiration date, first and last format dates and
 * the number of times it was formatted. init puts a tape image on its own row, followed by two
 * rows that each hold two label/value pairs. The constructor runs init so the value labels exist
 * before update. update receives the Media and writes each date through shortFormat, the static
 * MM/DD/YYYY formatter, and uses the localized NA string when the medium is empty or a value is
 * missing. shortFormat is public and static, so it can be called without an instance.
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
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;

public class PnlMediaFormatInfo extends ObserverPanel {
    // GUI components
    ThreeDLabel tlExpirationDate, tlFirstFormatDate, tlLastFormatDate, tlTimesFormatted;
  
    public PnlMediaFormatInfo(Object context, String title) {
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
        gbc.insets = new Insets(2,2,2,2);
        // REMAINDER gives the image a whole row, so the date fields start on the next row.
        gbc.gridwidth = gbc.REMAINDER;
  
        Image imgDevice = MediaServer.server.quickImage("dm_tape.gif");
        ImageCanvas imageCanvas = new ImageCanvas(imgDevice);
        // The left inset of 25 pixels indents the image relative to the labels beneath it.
        imageCanvas.setInsets(new Insets(2,25,2,2));
        gbl.setConstraints(imageCanvas, gbc);
        add(imageCanvas);
  
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        Label nameLabel = new Label(TopFrame.stringManager.getString("Expiration_Date"));
        gbl.setConstraints(nameLabel, gbc);
        add(nameLabel);
  
        gbc.weightx = 1.0;
        gbc.fill = gbc.HORIZONTAL;
        tlExpirationDate = new ThreeDLabel(12);
        // gridwidth is still 1 here, so the expiration date shares its row with the first format
        // date, and the REMAINDER set for that second value closes the row.
        gbl.setConstraints(tlExpirationDate, gbc);
        gbc.fill = gbc.NONE;
        add(tlExpirationDate);
  
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        Label labelFirstFormatDate = new Label(TopFrame.stringManager.getString("First_Format_Date"));
        gbl.setConstraints(labelFirstFormatDate, gbc);
        add(labelFirstFormatDate);
  
        gbc.weightx = 1.0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.gridwidth = gbc.REMAINDER;
        tlFirstFormatDate = new ThreeDLabel(12);
        gbl.setConstraints(tlFirstFormatDate, gbc);
        add(tlFirstFormatDate);
        gbc.fill = gbc.NONE;
        
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        Label labelLastFormatDate = new Label(TopFrame.stringManager.getString("Last_Format_Date"));
        gbl.setConstraints(labelLastFormatDate, gbc);
        add(labelLastFormatDate);
  
        // gridwidth stays 1 from the previous step, so the last format date and the
        // times-formatted count together form the third row.
        gbc.weightx = 1.0;
        gbc.fill = gbc.HORIZONTAL;
        tlLastFormatDate = new ThreeDLabel(12);
        gbl.setConstraints(tlLastFormatDate, gbc);
        add(tlLastFormatDate);
        gbc.fill = gbc.NONE;
        
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        Label labelTimesFormatted = new Label(TopFrame.stringManager.getString("Times_Formatted"));
        gbl.setConstraints(labelTimesFormatted, gbc);
        add(labelTimesFormatted);
        
        gbc.gridwidth = gbc.REMAINDER;
        gbc.fill = gbc.HORIZONTAL;
        tlTimesFormatted = new ThreeDLabel(12);
        gbl.setConstraints(tlTimesFormatted, gbc);
        add(tlTimesFormatted);
        gbc.fill = gbc.NONE;
    }    
  
    /** returns the short format string [MM/DD/YYYY] of the specified date */
    public final static String shortFormat(Date d){
      // Builds the text by hand from Calendar fields in the default time zone. MONTH is
      // zero-based, so one is added, and a month or day below 10 gets a leading zero; for month
      // index 2 and day 5 the result starts "03/05/". The year is appended without padding.
      Calendar cal = Calendar.getInstance();
      int month, date;
  
      // Any exception while loading the date, for instance when d is null, returns the NA string
      // instead of a partial result.
      try {
        cal.setTime(d);
        month = cal.get(Calendar.MONTH)+1;
        date = cal.get(Calendar.DATE);
      }
      catch(Exception e) {
        return TopFrame.stringManager.getString("NA");
      }
      StringBuffer sBuf = new StringBuffer();
      if (month < 10)
        sBuf.append("0");
      sBuf.append(month);
      sBuf.append("/");
  
      if (date < 10)
        sBuf.append("0");
      sBuf.append(date);
      sBuf.append("/");
      sBuf.append(cal.get(Calendar.YEAR));
  
      return sBuf.toString();
    }
  
 /*
  * called when Media changes
  * @param  o the media object
  * @param  arg list
  *
 */
  public void update(Observable o, Object arg) {
        Media m = (Media)o;
        // A null observable writes nothing, so the labels keep their previous text.
        if (m != null) {
          // Each date shows NA when the medium is empty or the date is null; otherwise it is
          // formatted by shortFormat.
          tlExpirationDate.setText((m.expiration!=null && !m.isEmpty())?shortFormat(m.expiration):TopFrame.stringManager.getString("NA"));
          tlFirstFormatDate.setText((m.firstFormat!=null && !m.isEmpty())?shortFormat(m.firstFormat):TopFrame.stringManager.getString("NA"));
          tlLastFormatDate.setText((m.lastFormat!=null && !m.isEmpty())?shortFormat(m.lastFormat):TopFrame.stringManager.getString("NA"));
          // A count of -1 or an empty medium shows NA; zero passes the test and displays as "0".
          tlTimesFormatted.setText((m.timesFormatted!= -1 && !m.isEmpty())?String.valueOf(m.timesFormatted):TopFrame.stringManager.getString("NA"));
        }
      }
}
