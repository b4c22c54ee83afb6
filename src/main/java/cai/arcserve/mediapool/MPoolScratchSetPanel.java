/*
 * Builds a read-only panel that shows four labelled values for a media pool set: pool name, set
 * name, owner name and create date. The constructor runs init, which creates the four ThreeDLabel
 * value fields inside a titled LabelPanel, so updateProperty can be called on any constructed
 * instance. updateProperty then fills those fields by position from a Vector. Both the inner
 * summary grid and the outer wrapper panel are laid out through the shared setGBC helper, and a
 * stretching filler label keeps the summary pinned to the top-left corner.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.database.DBStringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class MPoolScratchSetPanel extends Panel
{
// private
  private ThreeDLabel		mediaPoolNameTF;	// label
  private ThreeDLabel		setNameTF;		// label
  private ThreeDLabel		ownerNameTF;		// label
  private ThreeDLabel		createDateTF;		// label

// methods

  public MPoolScratchSetPanel()
  {
    init();
  }

  /**
   * Tightens the shared padding by 10 pixels at the top and 5 at the left, with a fixed 5-pixel
   * margin at the bottom and right; for example, a top padding of 30 gives an inset of 20.
   */
  public Insets getInsets()
  {
    return new Insets(GlobalSetting.getTopPadding() - 10,
                      GlobalSetting.getLeftPadding() - 5,
                      5, 5);
  }
  
  public void init()
  {
    Debug.out(Debug.MEDIAPOOL, "MPoolScratchSet init() -- called");

    setFont(GlobalSetting.theDialogFont);
    MyGridBagLayout gbl = new MyGridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    // ========= summary panel ==========================================
    LabelPanel summaryP = new LabelPanel(DBStringSet.getString("MediaPoolScratchSetInformation"));
    // The four rows share this layout, placing each caption in column 0 and its value label in
    // column 1, at rows 0 to 3.
    summaryP.setLayout(gbl);
    // media pool name
    Label mediaPoolNameL = new Label(DBStringSet.getString("MediaPoolName")); 
    setGBC(mediaPoolNameL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 0, 1, 1);
    summaryP.add(mediaPoolNameL);
    mediaPoolNameTF = new ThreeDLabel(25);
    setGBC(mediaPoolNameTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 1, 0, 1, 1);
    summaryP.add(mediaPoolNameTF);
    // set name
    Label setNameL = new Label(DBStringSet.getString("SetName")); 
    setGBC(setNameL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 1, 1, 1);
    summaryP.add(setNameL);
    setNameTF = new ThreeDLabel(25);
    setGBC(setNameTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 1, 1, 1, 1);
    summaryP.add(setNameTF);
    // owner name
    Label ownerNameL = new Label(DBStringSet.getString("OwnerName")); 
    setGBC(ownerNameL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 2, 1, 1);
    summaryP.add(ownerNameL);
    ownerNameTF = new ThreeDLabel(25);
    setGBC(ownerNameTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 1, 2, 1, 1);
    summaryP.add(ownerNameTF);
    // create date
    Label createDateL = new Label(DBStringSet.getString("CreateDate")); 
    setGBC(createDateL, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 0, 3, 1, 1);
    summaryP.add(createDateL);
    createDateTF = new ThreeDLabel(25);
    setGBC(createDateTF, gbl, gbc, GridBagConstraints.NONE,	0.0, 0.0, 1, 3, 1, 1);
    summaryP.add(createDateTF);
    
    // ================================================================
    // the whole panel
    MyGridBagLayout GBL = new MyGridBagLayout();
    GridBagConstraints GBC = new GridBagConstraints();
    Panel panel = new Panel();
    panel.setLayout(GBL);
    setGBC(summaryP, GBL, GBC, GridBagConstraints.NONE,	0.0, 0.0, 0, 0, 1, 1);
    panel.add(summaryP);
    // empty
    Label EmptyL = new Label("");
    // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, and the 1.0 weights with
    // BOTH fill make this empty label take all extra space. Without it, the summary panel would
    // float toward the centre when the panel grows.
    setGBC(EmptyL, GBL, GBC, GridBagConstraints.BOTH,	1.0, 1.0, 0, 4, 0, 0);
    panel.add(EmptyL);

    // ================================================================
    setLayout(new BorderLayout());
    add("Center", panel);
    Debug.out(Debug.MEDIAPOOL, "MPoolScratchSet init() -- done");
  }

  /**
   * Expects at least four String elements at indexes 0 to 3, in the order pool name, set name,
   * owner, create date. A shorter vector throws ArrayIndexOutOfBoundsException, and an element of
   * another type throws ClassCastException.
   */
  public void updateProperty(Vector argV)
  {
    Debug.out(Debug.MEDIAPOOL, new StringBuffer()
	      .append("MPoolScratchSet updateProperty() -- ")
	      .append(argV).toString());
    mediaPoolNameTF.setText((String)argV.elementAt(0));
    setNameTF.setText((String)argV.elementAt(1));
    ownerNameTF.setText((String)argV.elementAt(2));
    createDateTF.setText((String)argV.elementAt(3));
    Debug.out(Debug.MEDIAPOOL, "MPoolScratchSet updateProperty() -- done");
  }

  /**
   * One GridBagConstraints object is reused for every component, which works because
   * GridBagLayout.setConstraints stores a copy. Each call resets every field it touches, so no
   * value leaks from one component to the next. Anchor is always NORTHWEST, with 2-pixel gaps on
   * the left and right.
   */
  private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc, 
			    int fill,
			    double weightx, double weighty,
			    int x, int y, int w, int h)
  {
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = fill;
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = w;
    gbc.gridheight = h;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.insets = new Insets(0, 2, 0, 2);
    gbl.setConstraints(c, gbc);
  }

} // MPoolScratchSetPanel
