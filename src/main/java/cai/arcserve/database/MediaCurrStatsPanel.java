/*
 * Shows seven current media statistics (error counts, kilobytes written, usage time, and read and
 * write passes) as a titled grid of captions looked up by key in DBStringSet beside ThreeDLabel
 * value cells. The constructor runs init, which builds the grid in a LabelPanel and pins it
 * top-left in an inner panel. updateProperty then copies values from a Vector into the cells by
 * fixed index, in an order that differs from the grid's row order.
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

public class MediaCurrStatsPanel extends Panel{

  //All Objects of MediaCurrStatsPanel begin
  private ThreeDLabel mediumErrorTF,readErrorTF,
                 writeErrorTF,bytesWrittenTF,
                 usageTimeTF,readPassesTF,writePassesTF;

  //All Objects of MediaCurrStatsPanel end
  public MediaCurrStatsPanel(){
    super();
    init();
  }

  /**
   * Takes GlobalSetting's top and left padding unchanged, with 5 pixels at the bottom and right.
   */
  public Insets getInsets(){
    return new Insets( GlobalSetting.getTopPadding(),
                       GlobalSetting.getLeftPadding(), 5, 5);
  }

  public void init(){
      setFont(GlobalSetting.theDialogFont);
      //label panel begin
      LabelPanel currentP = new LabelPanel(
                      (DBStringSet.getString("CurrentMediaStatisticsLabel")) );
      // The one constraints object is reused for all 14 cells; this works because setConstraints,
      // as in GridBagLayout, stores a copy.
      MyGridBagLayout currentGBL = new MyGridBagLayout();
      GridBagConstraints currentGBC = new GridBagConstraints();
      currentP.setLayout(currentGBL);
      Label mediumErrorL = new Label(
                          DBStringSet.getString("MediumError"));
      // Captions go in column 0 and values in column 1 of the same row, each at its preferred size
      // since fill is NONE and weights are zero.
      setGBC(mediumErrorL, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,0,0,1,1);
      currentP.add( mediumErrorL );
      mediumErrorTF = new ThreeDLabel(25);
      setGBC(mediumErrorTF, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,1,0,1,1);
      currentP.add( mediumErrorTF );
      Label readErrorL = new Label(
                          DBStringSet.getString("SoftReadError"));
      setGBC(readErrorL, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,0,1,1,1);
      currentP.add( readErrorL );
      readErrorTF = new ThreeDLabel(25);
      setGBC(readErrorTF, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,1,1,1,1);
      currentP.add( readErrorTF );
      Label writeErrorL = new Label(
                          DBStringSet.getString("SoftWriteError"));
      setGBC(writeErrorL, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,0,2,1,1);
      currentP.add( writeErrorL );
      writeErrorTF = new ThreeDLabel(25);
      setGBC(writeErrorTF, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,1,2,1,1);
      currentP.add( writeErrorTF );
      Label bytesWrittenL = new Label(
                          DBStringSet.getString("KBytesWritten"));
      setGBC(bytesWrittenL, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,0,3,1,1);
      currentP.add( bytesWrittenL );
      bytesWrittenTF = new ThreeDLabel(25);
      setGBC(bytesWrittenTF, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,1,3,1,1);
      currentP.add( bytesWrittenTF );
      Label usageTimeL = new Label(
                          DBStringSet.getString("UsageTime"));
      setGBC(usageTimeL, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,0,4,1,1);
      currentP.add( usageTimeL );
      usageTimeTF = new ThreeDLabel(25);
      setGBC(usageTimeTF, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,1,4,1,1);
      currentP.add( usageTimeTF );
      Label readPassesL = new Label(
                          DBStringSet.getString("ReadPasses"));
      setGBC(readPassesL, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,0,5,1,1);
      currentP.add( readPassesL );
      readPassesTF = new ThreeDLabel(25);
      setGBC(readPassesTF, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,1,5,1,1);
      currentP.add( readPassesTF );
      Label writePassesL = new Label(
                          DBStringSet.getString("WritePasses"));
      setGBC(writePassesL, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,0,6,1,1);
      currentP.add( writePassesL );
      writePassesTF = new ThreeDLabel(25);
      setGBC(writePassesTF, currentGBL,currentGBC, GridBagConstraints.NONE,0,0,1,6,1,1);
      currentP.add( writePassesTF );
      // label panel end
      
      // panel begin  
      MyGridBagLayout GBL = new MyGridBagLayout();
      GridBagConstraints GBC = new GridBagConstraints();
      Panel panel = new Panel();
      panel.setLayout(GBL);
      // The stats grid spans rows 0 to 6 with zero weight, so it does not grow.
      setGBC(currentP, GBL,GBC,GridBagConstraints.NONE,0,0,0,0,1,7);
      panel.add( currentP );
      Label EmptyL = new Label("");
      // Width and height 0 mean REMAINDER; with weights of 1 and BOTH fill this empty label
      // absorbs all spare space, keeping the grid at the top-left when the panel is enlarged.
      setGBC(EmptyL,GBL,GBC,GridBagConstraints.BOTH,1,1,0,7,0,0);
      panel.add( EmptyL );
      // panel end   


      this.setLayout(new BorderLayout());
      add("Center",panel);
  }

  /**
   * Reads index 0 as usage time, 1 kilobytes written, 2 read passes, 3 write passes, 4 medium
   * errors, 5 soft read errors, 6 soft write errors. A Vector of 7 Strings is needed: a shorter
   * one throws ArrayIndexOutOfBoundsException, possibly after some cells are set, and a non-String
   * element throws ClassCastException.
   */
  public void updateProperty( Vector currV ) {
    Debug.out( Debug.DATABASE,"MediaCurrStat updateProperty() -- "+ currV );
    usageTimeTF.setText( (String) currV.elementAt(0) );
    bytesWrittenTF.setText( (String) currV.elementAt(1) );
    mediumErrorTF.setText( (String) currV.elementAt(4) );
    writeErrorTF.setText( (String) currV.elementAt(6) );
    readErrorTF.setText( (String) currV.elementAt(5) );
    readPassesTF.setText( (String) currV.elementAt(2) );
    writePassesTF.setText( (String) currV.elementAt(3) );

    repaint();
  }

  /**
   * Sets a NORTHWEST anchor and 2-pixel side gaps on every call, overwriting the shared
   * constraints before registering them for c.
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
