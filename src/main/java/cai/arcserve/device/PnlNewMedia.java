/*
 * Lets the user enter a name and an expiration date for new media. init places an upper-case text
 * field and a DateSpinner in an inner grid panel, centers that panel with BorderLayout, and seeds
 * the spinner with a date one year ahead. Callers read the entries back through getName and
 * getExpDate. Both handle bad input: getName returns an empty string for null text, and getExpDate
 * replaces an invalid spinner value with the same one-year default that setExpDate falls back on.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.UpperTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Calendar;
import java.util.Date;

public class PnlNewMedia extends LabelPanel {
     UpperTextField tfName;
     DateSpinner dsExpDate;	
  
     public PnlNewMedia(String title) {
         super(title);
         init();
     }
     /*
      *
      * Initialize the GUI object
      *
     */
     protected void init()
     {
         Panel panel = new Panel();
         setBackground(Color.lightGray);
         GridBagLayout gbl = new GridBagLayout();
         GridBagConstraints gbc = new GridBagConstraints();
         panel.setLayout(gbl);
         //main layout - top side
         gbc.anchor = gbc.NORTHWEST;
         gbc.insets = new Insets(2,2,2,2);
         gbc.weightx = 0.0;
         Label nameLabel = new Label (TopFrame.stringManager.getString("Name"));
         gbl.setConstraints(nameLabel,gbc);
         panel.add(nameLabel);
         gbc.weightx = 1.0;
         gbc.gridwidth = gbc.REMAINDER;
         gbc.fill = gbc.HORIZONTAL;
         tfName = new UpperTextField(23);
         tfName.setInteractive(true);
         gbl.setConstraints (tfName, gbc);
         gbc.fill = gbc.NONE;
         panel.add(tfName);
         gbc.gridwidth = 1;
         gbc.weightx = 0.0;
         Label labelExpiration = new Label (TopFrame.stringManager.getString("Expiration_Date"));
         gbl.setConstraints(labelExpiration,gbc);
         panel.add(labelExpiration);
         gbc.gridwidth = gbc.REMAINDER;
         gbc.fill = gbc.NONE;
         // default expiration is one year from today, moving Feb 29 to Mar 1
         java.util.Calendar cal = Calendar.getInstance();
         // Calendar months are zero-based, so month 1 with date 29 is February 29, which becomes
         // month 2 (March) day 1 before the year is advanced.
         if (cal.get(Calendar.MONTH) == 1 && cal.get(Calendar.DATE) == 29) {
           cal.set(Calendar.MONTH, 2);
           cal.set(Calendar.DAY_OF_MONTH, 1);
         }
         cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+1);
         dsExpDate = new DateSpinner(cal.getTime());
         gbl.setConstraints(dsExpDate,gbc);
         panel.add(dsExpDate);
         // The grid lives in its own Panel so this LabelPanel can hold it in the BorderLayout
         // center.
         setLayout(new BorderLayout());
         add ("Center", panel);
     }
	
     public final TextField getTextField()
     {
         return tfName;
     }
	
     public final DateSpinner getDateSpinner() {
         return dsExpDate;
     }
	
     /**
      * Overrides Component.getName, so any code that asks this panel for its component name
      * receives the trimmed media name instead; null text becomes "".
      */
     public String getName() {
         String text = tfName.getText();
         if (text == null)
           return "";
         else 
           return text.trim();
     }
	
     /**
      * If the spinner throws on the given date, the value falls back to one year from today with
      * the same February 29 adjustment; if that also throws, the spinner keeps its previous value.
      */
     public void setExpDate(Date d) {
         Calendar cal = null;
         try {
           dsExpDate.setDate(d);
         }
         catch(Exception e) {
           d = new Date();
           cal = Calendar.getInstance();
           cal.setTime(d);
           if (cal.get(Calendar.MONTH) == 1 && cal.get(Calendar.DATE) == 29) {
             cal.set(Calendar.MONTH, 2);
             cal.set(Calendar.DAY_OF_MONTH, 1);
           }
           cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+1);
           try {
             dsExpDate.setDate(cal.getTime());
           }
           catch(Exception e1) {
           } 
         }
     }
	
     public Date getExpDate() {
         Date d = dsExpDate.getDate();
         Calendar cal = Calendar.getInstance();
         // Builds the reference value year 70, January 1, 00:00:00 local time, with milliseconds
         // cleared so equals compares exactly; a spinner date equal to it is treated as a bad
         // year.
         cal.set(70, 0, 1, 0, 0, 0);
         cal.set(Calendar.MILLISECOND, 0);
         Date badDate = cal.getTime();
         // The catch below handles this throw and also the NullPointerException from a null d, so
         // both cases return the default of one year from today.
         try {
           if (d.equals(badDate))
             throw new Exception("bad year");
           else
             return d;
         }
         catch(Exception e) {
           d = new Date();
           cal.setTime(d);
           if (cal.get(Calendar.MONTH) == 1 && cal.get(Calendar.DATE) == 29) {
             cal.set(Calendar.MONTH, 2);
             cal.set(Calendar.DAY_OF_MONTH, 1);
           }
           cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+1);
           return cal.getTime();
         }
     }
}
