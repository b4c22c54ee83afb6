/*
 * Shows eleven job properties, ID through type, as a titled two-column grid of captions looked up
 * by key in DBStringSet beside ThreeDLabel value cells. The constructor runs init, which builds
 * the grid in a LabelPanel, pins it top-left in an inner panel and stores the value cells in
 * fields. updateProperty later fills those cells from a Vector by fixed position, so it must not
 * run before init.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class JobPanel extends Panel{

  //All Objects of JobPanel begin
  private ThreeDLabel idTF,startTimeTF,endTimeTF,
                  missedNodesTF,missedVolumesTF,missedFilesTF,
                  commentTF,setNameTF,ownerNameTF,statusTF,typeTF;

 //All Objects of JobPanel end
  public JobPanel(){
    super();
    init();
  }

  /**
   * Top and left insets are GlobalSetting's padding less 5 and 3; with a top padding of 12 and a
   * left padding of 8 the result is 7, 5, 5, 5.
   */
  public Insets getInsets(){
    return new Insets( GlobalSetting.getTopPadding()-5,
                       GlobalSetting.getLeftPadding()-3, 5, 5);
  }

  public void init(){
      setFont(GlobalSetting.theDialogFont);
      // One layout and one constraints object serve all 22 grid cells; reusing gbc works because
      // setConstraints, as in GridBagLayout, stores a copy.
      MyGridBagLayout gbl = new MyGridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      //label panel begin
      LabelPanel jobP = new LabelPanel(
                         (DBStringSet.getString("JobInformationLabel")));
      jobP.setLayout(gbl);
      Label idL = new Label(DBStringSet.getString("ID"));
      // Captions sit in column 0 and values in column 1; NONE fill and zero weights keep each cell
      // at its preferred size.
      setGBC(idL,gbl,gbc,GridBagConstraints.NONE,0,0,0,0,1,1);
      jobP.add(idL);
      idTF = new ThreeDLabel(30); 
      setGBC(idTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,0,1,1);
      jobP.add(idTF);
      Label startTimeL = new Label(DBStringSet.getString("StartTime"));
      setGBC(startTimeL,gbl,gbc,GridBagConstraints.NONE,0,0,0,1,1,1);
      jobP.add(startTimeL);
      startTimeTF = new ThreeDLabel(30);
      setGBC(startTimeTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,1,1,1);
      jobP.add(startTimeTF);
      Label endTimeL = new Label(DBStringSet.getString("EndTime"));
      setGBC(endTimeL,gbl,gbc,GridBagConstraints.NONE,0,0,0,2,1,1);
      jobP.add(endTimeL);
      endTimeTF = new ThreeDLabel(30);
      setGBC(endTimeTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,2,1,1);
      jobP.add(endTimeTF);
      Label missedNodesL = new Label(DBStringSet.getString("MissedNodes"));
      setGBC(missedNodesL,gbl,gbc,GridBagConstraints.NONE,0,0,0,3,1,1);
      jobP.add(missedNodesL);
      missedNodesTF = new ThreeDLabel(30);
      setGBC(missedNodesTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,3,1,1);
      jobP.add(missedNodesTF);
      Label missedVolumesL = new Label(DBStringSet.getString("MissedVolumes"));
      setGBC(missedVolumesL,gbl,gbc,GridBagConstraints.NONE,0,0,0,4,1,1);
      jobP.add(missedVolumesL);
      missedVolumesTF = new ThreeDLabel(30);
      setGBC(missedVolumesTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,4,1,1);
      jobP.add(missedVolumesTF);
      Label missedFilesL = new Label(DBStringSet.getString("MissedFiles"));
      setGBC(missedFilesL,gbl,gbc,GridBagConstraints.NONE,0,0,0,5,1,1);
      jobP.add(missedFilesL);
      missedFilesTF = new ThreeDLabel(30);
      setGBC(missedFilesTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,5,1,1);
      jobP.add(missedFilesTF);
      Label commentL = new Label(DBStringSet.getString("Comment"));
      setGBC(commentL,gbl,gbc,GridBagConstraints.NONE,0,0,0,6,1,1);
      jobP.add(commentL);
      commentTF = new ThreeDLabel(30);
      setGBC(commentTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,6,1,1);
      jobP.add(commentTF);
      Label setNameL = new Label(DBStringSet.getString("SetName"));
      setGBC(setNameL,gbl,gbc,GridBagConstraints.NONE,0,0,0,7,1,1);
      jobP.add(setNameL);
      setNameTF = new ThreeDLabel(30);
      setGBC(setNameTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,7,1,1);
      jobP.add(setNameTF);
      Label ownerNameL = new Label(DBStringSet.getString("OwnerName"));
      setGBC(ownerNameL,gbl,gbc,GridBagConstraints.NONE,0,0,0,8,1,1);
      jobP.add(ownerNameL);
      ownerNameTF = new ThreeDLabel(30);
      setGBC(ownerNameTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,8,1,1);
      jobP.add(ownerNameTF);
      Label statusL = new Label(DBStringSet.getString("Status"));
      setGBC(statusL,gbl,gbc,GridBagConstraints.NONE,0,0,0,9,1,1);
      jobP.add(statusL);
      statusTF = new ThreeDLabel(30);
      setGBC(statusTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,9,1,1);
      jobP.add(statusTF);
      Label typeL = new Label(DBStringSet.getString("Type"));
      setGBC(typeL,gbl,gbc,GridBagConstraints.NONE,0,0,0,10,1,1);
      jobP.add(typeL);
      typeTF = new ThreeDLabel(30);
      setGBC(typeTF,gbl,gbc,GridBagConstraints.NONE,0,0,1,10,1,1);
      jobP.add(typeTF);
      // label panel end
      // panel begin  
      MyGridBagLayout GBL = new MyGridBagLayout();
      GridBagConstraints GBC = new GridBagConstraints();
      Panel panel = new Panel();
      panel.setLayout(GBL);
      // The grid spans rows 0 to 10 of the outer layout with zero weight, so it never grows.
      setGBC(jobP, GBL,GBC,GridBagConstraints.NONE,0,0,0,0,1,11);
      panel.add( jobP );
      Label EmptyL = new Label("");
      // Width and height 0 mean REMAINDER; with weights of 1 and BOTH fill this empty label takes
      // all spare width and height, so the grid, anchored NORTHWEST with no fill, stays top-left
      // when the panel grows.
      setGBC(EmptyL,GBL,GBC,GridBagConstraints.BOTH,1,1,0,11,0,0);
      panel.add( EmptyL );
      // panel end   
      this.setLayout(new BorderLayout());
      add("Center",panel);
  }

  /**
   * Needs at least 11 String elements in display order; a shorter Vector throws
   * ArrayIndexOutOfBoundsException partway with earlier cells already changed, a non-String
   * element throws ClassCastException, and extra elements are ignored.
   */
  public void updateProperty( Vector propertyV ) {
    // The message is concatenated before Debug.out runs, so the Vector's toString is evaluated on
    // every update.
    Debug.out( Debug.DATABASE,"JobPanel updateProperty() -- "+ propertyV );
    idTF.setText( (String) propertyV.elementAt(0) );
    startTimeTF.setText( (String) propertyV.elementAt(1) );
    endTimeTF.setText( (String) propertyV.elementAt(2) );
    missedNodesTF.setText( (String) propertyV.elementAt(3) );
    missedVolumesTF.setText( (String) propertyV.elementAt(4) );
    missedFilesTF.setText( (String) propertyV.elementAt(5) );
    commentTF.setText( (String) propertyV.elementAt(6) );
    setNameTF.setText( (String) propertyV.elementAt(7) );
    ownerNameTF.setText( (String) propertyV.elementAt(8) );
    statusTF.setText( (String) propertyV.elementAt(9) );
    typeTF.setText( (String) propertyV.elementAt(10) );

    repaint();
  }

  /**
   * Arguments run fill, weightx, weighty, gridx, gridy, width, height; every cell also gets a
   * NORTHWEST anchor and 2-pixel side gaps, and the shared constraints object is overwritten on
   * each call.
   */
  private void setGBC( Component c, GridBagLayout gd,
           GridBagConstraints g,int  fill,
           double  weightx ,double weighty,
           int  gridx,int  gridy, int gridw,int gridh ) {
    g.anchor = GridBagConstraints.NORTHWEST;
    g.fill = fill;
    g.gridx=gridx;
    g.gridy=gridy;
    g.gridwidth=gridw;
    g.gridheight=gridh;
    g.weightx=weightx;
    g.weighty=weighty; 
    g.insets=new Insets(0,2,0,2);
    gd.setConstraints(c,g);
  }

}
