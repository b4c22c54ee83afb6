/*
 * Shows four checkboxes for miscellaneous backup job options and keeps them in step with a
 * JobMiscData object. The constructor builds the layout once through init. refresh must then be
 * called with a JobMiscData before the user toggles anything, because the shared item handler
 * writes each change through theJobMiscData. refresh copies the stored flags into the boxes and
 * clears isDirty. Each later user click writes that one flag back and sets isDirty.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class JobMiscPanel extends Panel implements UpdatePanel
{ 

  BackupData                   theBackupData;
  /**
   * Assigned only by refresh and null until then. The item handler writes into this object, so the
   * caller sees the user's changes in it directly.
   */
  JobMiscData                  theJobMiscData;
  Checkbox                     theDeleteFilesCB;
  Checkbox                     theDisableFileEstimationCB;
  Checkbox                     theClearUserConnectionCB;
  Checkbox                     theClearArchiveBitCB;
  FormPanel                    theFormPanel;

  
  

  /**
   * A single instance serves all four checkboxes. It finds the matching flag by comparing the
   * event source by identity, copies the box's new state into it and marks the data dirty. Events
   * from any other source change nothing.
   */
  class ItemEventHandler implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      if( e.getSource() == theDeleteFilesCB ) {
        theJobMiscData.isDeleteFilesOn = theDeleteFilesCB.getState();
        theJobMiscData.isDirty = true;
      }
      else if( e.getSource() == theDisableFileEstimationCB ) {
        theJobMiscData.isDisableFileEstimationOn = theDisableFileEstimationCB.getState();
        theJobMiscData.isDirty = true;
      }
      else if( e.getSource() == theClearUserConnectionCB ) {
        theJobMiscData.isClearUserConnectionOn = theClearUserConnectionCB.getState();
        theJobMiscData.isDirty = true;
      }
      else if( e.getSource() == theClearArchiveBitCB ) {
        theJobMiscData.isClearArchiveBitOn = theClearArchiveBitCB.getState();
        theJobMiscData.isDirty = true;
      }
    }
  } // end class

  /**
   * The order in which init adds the checkboxes here becomes the keyboard focus order handed to
   * the FormPanel.
   */
  Vector theTabSeq = new Vector();  // tab sequence
  
  public JobMiscPanel(BackupData theBackupData)
  {
    init(theBackupData);
  }

  protected void init(BackupData theBackupData)
  {
    Debug.out(999, "JobMiscPanel::init() called");
    this.theBackupData = theBackupData;
    
    // bounding panel
    theFormPanel = new FormPanel();
    theFormPanel.setLayout(new AnchorLayout(2,
                               new Insets(10, 10, 10, 10)));
    
    // inner panel holding the checkboxes
    MyGridBagLayout gbl = new MyGridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    Panel thePanel = new Panel();
    thePanel.setLayout(gbl);

    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    // REMAINDER ends the row after each checkbox, so the four stack vertically in the order they
    // are added. With fill NONE and anchor WEST, each box keeps its natural width and sits at the
    // left edge of the horizontal space that weightx 1.0 gives it.
    gbc.gridwidth = GridBagConstraints.REMAINDER; 
    gbc.insets = new Insets(0, 5, 0, 5);

    // delete files on
    theDeleteFilesCB = new Checkbox(StringSet.getString("Delete.Files.After.Backup"));
    theDeleteFilesCB.setFont(ManagerData.theDialogFont);
    gbl.setConstraints(theDeleteFilesCB, gbc);
    thePanel.add(theDeleteFilesCB);
    theTabSeq.addElement(theDeleteFilesCB);

    // disable file estimation
    theDisableFileEstimationCB = new Checkbox(StringSet.getString("Disable.File.Estimation"));
    theDisableFileEstimationCB.setFont(ManagerData.theDialogFont);
    gbl.setConstraints(theDisableFileEstimationCB, gbc);
    thePanel.add(theDisableFileEstimationCB);
    theTabSeq.addElement(theDisableFileEstimationCB);

    // user connection
    theClearUserConnectionCB = new Checkbox(StringSet.getString("Clear.User.Connection.(NetWare.only)"));
    theClearUserConnectionCB.setFont(ManagerData.theDialogFont);
    gbl.setConstraints(theClearUserConnectionCB, gbc);
    thePanel.add(theClearUserConnectionCB);
    theTabSeq.addElement(theClearUserConnectionCB);

    // clear archive bit
    theClearArchiveBitCB = new Checkbox(StringSet.getString("Clear.Archive.Bit.(DOS,.and.Windows.only)"));
    theClearArchiveBitCB.setFont(ManagerData.theDialogFont);
    gbl.setConstraints(theClearArchiveBitCB, gbc);
    thePanel.add(theClearArchiveBitCB);
    theTabSeq.addElement(theClearArchiveBitCB);
    
    theFormPanel.add(thePanel);
    // Called after all four boxes are in the vector, so the form receives the complete tab order.
    theFormPanel.setTabSequence(theTabSeq);
    
    // attach
    setLayout(new BorderLayout());
    add("Center", theFormPanel);
    
    // add handler
    ItemEventHandler theItemEventHandler = new ItemEventHandler();
    theDeleteFilesCB.addItemListener(theItemEventHandler);
    theDisableFileEstimationCB.addItemListener(theItemEventHandler);
    theClearUserConnectionCB.addItemListener(theItemEventHandler);
    theClearArchiveBitCB.addItemListener(theItemEventHandler);

    Debug.out(999, "JobMiscPanel::init() finished");
  }

  /**
   * Static so a caller can label the tab without an instance; the text comes from the string table
   * by key.
   */
  public static final String name()
  {
    return StringSet.getString("Misc");
  }

  public void refresh(Object o)
  { 
    theJobMiscData = (JobMiscData) o;
    // AWT setState does not raise item events, so the four calls below leave isDirty false and
    // only real user clicks mark the data as modified.
    theJobMiscData.isDirty = false;  // no modifications for the refreshing
    
    theDeleteFilesCB.setState(theJobMiscData.isDeleteFilesOn);
    theDisableFileEstimationCB.setState(theJobMiscData.isDisableFileEstimationOn);
    theClearUserConnectionCB.setState(theJobMiscData.isClearUserConnectionOn);
    theClearArchiveBitCB.setState(theJobMiscData.isClearArchiveBitOn);
  }

  public final void setFocus()
  {
    // Focuses the first box, which is also first in the tab sequence.
    theDeleteFilesCB.requestFocus();
  }

}
