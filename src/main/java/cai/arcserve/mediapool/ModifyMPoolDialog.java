/*
 * Dialog for editing a media pool. Only the retention period and the minimum save-set copies can
 * be changed; every other field is shown read-only. init first calls opening, which sets the
 * cursor and disables the main frame's top panel and refresh menu item. It then lays out nine
 * caption/value rows and calls load, which fills them from the pool's summary2 vector. process
 * validates the two spinner values, calls modify on the pool with the unchanged fields taken back
 * from that same vector, then re-reads the pool and fires a "ModifyMPool" event. closing undoes
 * what opening did and disposes the dialog.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.DBStringSet;
import cai.arcserve.database.QueryDialogBase;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Date;
import java.util.Vector;

public class ModifyMPoolDialog extends QueryDialogBase {
  Controller		controller;
  MPoolData		mpoolData;

  Vector		summaryV;

  ThreeDLabel		mediaPoolNameTF;
  ThreeDLabel		ownerNameTF;
  ThreeDLabel		createDateTF;
  NumSpinner            retentionPeriodNS;
  ThreeDLabel		baseSerialNumberTF;
  ThreeDLabel		nextSerialNumberTF;
  ThreeDLabel		maxSerialNumberTF;
  ThreeDLabel		serialNumberIncrementsTF;
  NumSpinner            minSaveSetCopiesNS;

// methods
  public ModifyMPoolDialog(Frame frame, String title,
			     boolean modal,
			     DBBaseData mpoolData,
                             Controller controller)
  {
    super(frame, title, modal);
    // Callers must pass an MPoolData, or the cast throws ClassCastException.
    this.mpoolData = (MPoolData)mpoolData;
    // controller must be set before init, because opening and the centring step both use it.
    this.controller= controller;
    init();
  }

  public void init()
  {
    Debug.out(Debug.MEDIAPOOL, "ModifyMPoolDialog init() -- called");
 
    opening();
    setBackground(Color.lightGray);
    setFont(GlobalSetting.theDialogFont);
    Insets insets = new Insets(GlobalSetting.getTopPadding(),
                               GlobalSetting.getLeftPadding(),
                               GlobalSetting.getTopPadding(),
                               GlobalSetting.getLeftPadding());
    PaddedPanel centerP = new PaddedPanel(false, insets); 
    MyGridBagLayout gbl = new MyGridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    centerP.setLayout(gbl);

    Label mediaPoolNameL = new Label(DBStringSet.getString("MediaPoolName")); 
    // Each caption sits in column 0 spanning two cells, and its value sits in column 2 spanning
    // two cells, one row per field from 0 to 8.
    setGBC(mediaPoolNameL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 0, 2, 1);
    centerP.add(mediaPoolNameL);
    mediaPoolNameTF = new ThreeDLabel(25);
    setGBC(mediaPoolNameTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 2, 0, 2, 1);
    centerP.add(mediaPoolNameTF);
    Label ownerNameL = new Label(DBStringSet.getString("OwnerName")); 
    setGBC(ownerNameL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 1, 2, 1);
    centerP.add(ownerNameL);
    ownerNameTF = new ThreeDLabel(25);
    setGBC(ownerNameTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 2, 1, 2, 1);
    centerP.add(ownerNameTF);
    Label createDateL = new Label(DBStringSet.getString("CreateDate")); 
    setGBC(createDateL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 2, 2, 1);
    centerP.add(createDateL);
    createDateTF = new ThreeDLabel(25);
    setGBC(createDateTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 2, 2, 2, 1);
    centerP.add(createDateTF);
    Label baseSerialNumberL = new Label(DBStringSet.getString("BaseSerialNumber")); 
    setGBC(baseSerialNumberL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 3, 2, 1);
    centerP.add(baseSerialNumberL);
    baseSerialNumberTF = new ThreeDLabel(25);
    setGBC(baseSerialNumberTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 2, 3, 2, 1);
    centerP.add(baseSerialNumberTF);
    Label nextSerialNumberL = new Label(DBStringSet.getString("NextSerialNumber")); 
    setGBC(nextSerialNumberL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 4, 2, 1);
    centerP.add(nextSerialNumberL);
    nextSerialNumberTF = new ThreeDLabel(25);
    setGBC(nextSerialNumberTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 2, 4, 2, 1);
    centerP.add(nextSerialNumberTF);
    Label maxSerialNumberL = new Label(DBStringSet.getString("MaximumSerialNumber")); 
    setGBC(maxSerialNumberL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 5, 2, 1);
    centerP.add(maxSerialNumberL);
    maxSerialNumberTF = new ThreeDLabel(25);
    setGBC(maxSerialNumberTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 2, 5, 2, 1);
    centerP.add(maxSerialNumberTF);
    Label serialNumberIncrementsL = new Label(DBStringSet.getString("SerialNumberIncrements")); 
    setGBC(serialNumberIncrementsL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 6, 2, 1);
    centerP.add(serialNumberIncrementsL);
    serialNumberIncrementsTF = new ThreeDLabel(25);
    setGBC(serialNumberIncrementsTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 2, 6, 2, 1);
    centerP.add(serialNumberIncrementsTF);
    Label minSaveSetCopiesL = new Label(DBStringSet.getString("MinimumSaveSetCopies")); 
    setGBC(minSaveSetCopiesL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 7, 2, 1);
    centerP.add(minSaveSetCopiesL);
    minSaveSetCopiesNS = new NumSpinner(0, 4);
    minSaveSetCopiesNS.setMin(0);
    setGBC(minSaveSetCopiesNS, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 2, 7, 2, 1);
    centerP.add(minSaveSetCopiesNS); 
    // Only the two spinners' text fields are added to the tab order, since the other values are
    // plain labels.
    addTabSequence(minSaveSetCopiesNS.getTextField());
    Label retentionPeriodL = new Label(DBStringSet.getString("RetentionPeriod")); 
    setGBC(retentionPeriodL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 8, 2, 1);
    centerP.add(retentionPeriodL);
    retentionPeriodNS = new NumSpinner(0, 4);
    retentionPeriodNS.setMin(0);
    // Unlike the other value cells, this spinner spans one column.
    setGBC(retentionPeriodNS, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 8, 1, 1);
    centerP.add(retentionPeriodNS);
    addTabSequence(retentionPeriodNS.getTextField());
    setCenterPanel(centerP);

    // load must run after every field exists, since it writes into each one. On failure the dialog
    // is never packed or centred. The user also sees this warning box in addition to the "Message"
    // event that load itself fires.
    boolean loadOK = load();
    if (loadOK) {
      pack();
      setSize(getPreferredSize());
      CheyUtil.centerWindow(this, controller.frame);
    } else {
      new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"),
                 MsgBox.MsgTypeWarning, DBStringSet.getString("CannotConnectToAsdbd"),
                 -1).setVisible(true);
    }
  }

  /**
   * A false argument is ignored, so the dialog is taken down by the dispose call in closing. Focus
   * and selection go to the copies spinner before the dialog is shown, so the user can type over
   * its value at once.
   */
  public void setVisible(boolean show)
  {
    if (show) {
      minSaveSetCopiesNS.getTextField().requestFocus();
      minSaveSetCopiesNS.getTextField().selectAll();  
      super.setVisible(true);
    }
  }

  boolean load()
  {
    Debug.out(Debug.MEDIAPOOL, "ModifyMPoolDialog load() -- called");
    try {
      // The summary layout is 0 name, 2 owner, 3 create date in seconds as an Integer, 4 retention
      // period as an Integer, 5 to 8 serial-number strings, and 9 minimum copies as an Integer.
      // Index 1 is not used here.
      summaryV = mpoolData.summary2;
      mediaPoolNameTF.setText((String)summaryV.elementAt(0));
      ownerNameTF.setText((String)summaryV.elementAt(2));
      Integer dateInt = (Integer)summaryV.elementAt(3);
      // convert seconds to milliseconds
      long datel = dateInt.longValue() * 1000;
      Date date = new Date(datel);
      createDateTF.setText(date.toString());
      retentionPeriodNS.setText(((Integer)summaryV.elementAt(4)).toString());
      baseSerialNumberTF.setText((String)summaryV.elementAt(5));
      nextSerialNumberTF.setText((String)summaryV.elementAt(6));
      maxSerialNumberTF.setText((String)summaryV.elementAt(7));
      serialNumberIncrementsTF.setText((String)summaryV.elementAt(8));
      minSaveSetCopiesNS.setText(((Integer)summaryV.elementAt(9)).toString());
    } catch (Exception e) {
      Debug.out(Debug.MEDIAPOOL, "ModifyMPoolDialog load() -- exception");
      controller.triggerEvent("Message",
                              DBStringSet.getString("CannotConnectToAsdbd"));
      return false;
    }
    Debug.out(Debug.MEDIAPOOL, "ModifyMPoolDialog load() -- done");
    return true;
  }

  /**
   * Returns false when validation fails. It returns true once a modify has been tried, even if
   * that attempt failed.
   */
  protected boolean process()
  {
    Debug.out(Debug.MEDIAPOOL, "ModifyMPoolDialog process() -- called");
    String mediaPoolName = mediaPoolNameTF.getText();
    // The name comes from a read-only label, so it can be empty only if the loaded summary held an
    // empty name.
    if (mediaPoolName == null || mediaPoolName.equals("")) {
      new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"),
                 MsgBox.MsgTypeWarning, DBStringSet.getString("MissingMPoolName"),
                 1).setVisible(true);
      return false;	
    }
    String alias = "";
    // These unchanged values come from the vector kept by load and are sent back as they were.
    String ownerName    = (String)summaryV.elementAt(2);
    Integer createDate 		  = (Integer)summaryV.elementAt(3);
    String baseSerialNumber = (String)summaryV.elementAt(5);
    String nextSerialNumber = (String)summaryV.elementAt(6);
    String maxSerialNumber  = (String)summaryV.elementAt(7);
    String serialNumberIncrements = (String)summaryV.elementAt(8);
    Integer retentionPeriod = null;
    try {
      // The text is trimmed before parsing, so " 30 " gives 30. Empty or non-numeric text throws
      // NumberFormatException and shows the warning. A negative value such as "-5" parses without
      // error.
      String retentionS = retentionPeriodNS.getText().trim();
      int rententionI = Integer.parseInt(retentionS);
      retentionPeriod = new Integer(rententionI);
    } catch (Exception e) {
      new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"),
                 MsgBox.MsgTypeWarning, DBStringSet.getString("RetentionShouldBeInt"),
                 1).setVisible(true);
      return false;	
    }
    Integer minSaveSetCopies = null;
    try {
      String retentionS = minSaveSetCopiesNS.getText().trim();
      int copyI = Integer.parseInt(retentionS);
      minSaveSetCopies = new Integer(copyI);
    } catch (Exception e) {
      new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), 
                 MsgBox.MsgTypeWarning, DBStringSet.getString("MinSaveCopyShouldBeInt"),
                 1).setVisible(true);
      return false;	
    }
    try {
      // The pool name is trimmed before it is sent, and the alias is always empty.
      int status = mpoolData.modify(mediaPoolName.trim(), alias, ownerName, 
                                    createDate, retentionPeriod, baseSerialNumber,
                                    nextSerialNumber, maxSerialNumber, 
                                    serialNumberIncrements, minSaveSetCopies);
      // A nonzero status shows an error box, but execution still falls through to refresh the data
      // and fire the event.
      if (status != 0) { // failed to modify
        new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), 
                   MsgBox.MsgTypeError, DBStringSet.getString("FailedToModifyMediaPool"),
                   -1).setVisible(true);
      }
      // The pool is re-read after the modify so that listeners of the event get its current
      // properties.
      Vector propertyV = mpoolData.get();
      controller.triggerEvent("ModifyMPool", propertyV);
    } catch (Exception e) {
      new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), 
                 MsgBox.MsgTypeWarning, DBStringSet.getString("CannotModifyMediaPool"),
                 -1).setVisible(true);
    }
    return true;
  }

  protected boolean help()
  {
    // The help page is chosen by this class's full name.
    controller.helpDir.showDocument(this.getClass().getName(), "0");
    return false;
  }

  private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc, 
			    int fill,
			    double weightx, double weighty,
			    int x, int y, int w, int h)
  {
    // Unlike the scratch-set panel, rows here anchor WEST with 5-pixel side gaps.
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = fill;
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = w;
    gbc.gridheight = h;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.insets = new Insets(0, 5, 0, 5);
    gbl.setConstraints(c, gbc);
  }

  protected void opening() {
    controller.changeCursor(1);
    controller.frame.topPanel.setEnabled(false);
    controller.frame.refreshMI.setEnabled(false);
  }

  protected void closing() {
    // This reverses opening by re-enabling the top panel and refresh menu item and restoring the
    // default cursor before disposing.
    controller.frame.topPanel.setEnabled(true);
    controller.frame.refreshMI.setEnabled(true);
    controller.changeCursor(Frame.DEFAULT_CURSOR);
    setVisible(false);
    dispose();
  }

} // ModifyMPoolDialog
