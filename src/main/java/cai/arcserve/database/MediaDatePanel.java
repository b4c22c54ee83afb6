/*
 * Shows six media life dates (first and last format, expiration, last access, last overwrite and
 * destruction) as a titled grid of captions looked up by key in DBStringSet beside ThreeDLabel
 * value cells. The constructor runs init, which builds the grid in a LabelPanel and pins it
 * top-left in an inner panel. updateProperty then writes Vector elements 0 to 5 into the cells in
 * row order.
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

public class MediaDatePanel extends Panel{

//All Objects of MediaDatePanel begin
  private ThreeDLabel firstFormatTF,lastFormatTF,
                 expirationTF,lastAccessTF,
                 lastOverwriteTF,destroyTF; 
  
//All Objects of MediaDatePanel end
  public MediaDatePanel(){
    super();
    init();
  }
  
  /**
   * Uses GlobalSetting's top and left padding as they are, with 5 pixels at the bottom and right.
   */
  public Insets getInsets(){
    return new Insets( GlobalSetting.getTopPadding(), 
                       GlobalSetting.getLeftPadding(), 5, 5);
  }

  public void init(){
      setFont(GlobalSetting.theDialogFont);
      //life info label panel begin
      LabelPanel lifeP = new LabelPanel(
                          (DBStringSet.getString("LifeInformationLabel")) );
      MyGridBagLayout lifeGBL = new MyGridBagLayout();
      // All 12 cells share this constraints object, which works because setConstraints, as in
      // GridBagLayout, stores a copy.
      GridBagConstraints lifeGBC = new GridBagConstraints();
      lifeP.setLayout(lifeGBL);
      Label firstFormatL = new Label(
                          DBStringSet.getString("FirstFormatDate"));
      // Column 0 holds captions and column 1 values, each row pairing one date; NONE fill and zero
      // weights keep every cell at its preferred size.
      setGBC(firstFormatL, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,0,0,1,1);
      lifeP.add( firstFormatL );
      firstFormatTF = new ThreeDLabel(25);
      setGBC(firstFormatTF, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,1,0,1,1);
      lifeP.add( firstFormatTF );
      Label lastFormatL = new Label(
                          DBStringSet.getString("LastFormatDate"));
      setGBC(lastFormatL, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,0,1,1,1);
      lifeP.add( lastFormatL );
      lastFormatTF = new ThreeDLabel(25);
      setGBC(lastFormatTF, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,1,1,1,1);
      lifeP.add( lastFormatTF );
      Label expirationL = new Label(
                          DBStringSet.getString("ExpirationDate"));
      setGBC(expirationL, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,0,2,1,1);
      lifeP.add( expirationL );
      expirationTF = new ThreeDLabel(25);
      setGBC(expirationTF, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,1,2,1,1);
      lifeP.add( expirationTF );
      Label lastAccessL = new Label(
                          DBStringSet.getString("LastAccessedDate"));
      setGBC(lastAccessL, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,0,3,1,1);
      lifeP.add( lastAccessL );
      lastAccessTF = new ThreeDLabel(25);
      setGBC(lastAccessTF, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,1,3,1,1);
      lifeP.add( lastAccessTF );
      Label lastOverwriteL = new Label(
                          DBStringSet.getString("LastOverwrittenDate"));
      setGBC(lastOverwriteL, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,0,4,1,1);
      lifeP.add( lastOverwriteL );
      lastOverwriteTF = new ThreeDLabel(25);
      setGBC(lastOverwriteTF, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,1,4,1,1);
      lifeP.add( lastOverwriteTF );
      Label destroyL = new Label(
                          DBStringSet.getString("DestroyedDate"));
      setGBC(destroyL, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,0,5,1,1);
      lifeP.add( destroyL );
      destroyTF = new ThreeDLabel(25);
      setGBC(destroyTF, lifeGBL,lifeGBC, GridBagConstraints.NONE,0,0,1,5,1,1);
      lifeP.add( destroyTF );
      // life info label panel end
      
    // panel begin  
    MyGridBagLayout GBL = new MyGridBagLayout();
    GridBagConstraints GBC = new GridBagConstraints();
    Panel panel = new Panel();
    panel.setLayout(GBL);
    // The life grid spans rows 0 to 5 with zero weight, so it does not grow.
    setGBC(lifeP, GBL,GBC,GridBagConstraints.NONE,0,0,0,0,1,6);
    panel.add( lifeP );
    Label EmptyL = new Label("");
    // Width and height 0 mean REMAINDER, so this weighted, BOTH-filled empty label sits in row 6
    // and takes all spare space, leaving the grid at the top-left.
    setGBC(EmptyL,GBL,GBC,GridBagConstraints.BOTH,1,1,0,6,0,0);
    panel.add( EmptyL );
    // panel end   

      
      this.setLayout(new BorderLayout());
      add("Center",panel);
  }

  /**
   * Needs at least 6 String elements; a shorter Vector throws ArrayIndexOutOfBoundsException,
   * possibly after some dates are set, a non-String element throws ClassCastException, and extra
   * elements are ignored.
   */
  public void updateProperty( Vector datesV ) {
    // The log text, including the Vector's toString, is built on every call, whatever Debug.out
    // then does with it.
    Debug.out( Debug.DATABASE,"MediaDate updateProperty() -- "+ datesV );
    firstFormatTF.setText( (String) datesV.elementAt(0) );
    lastFormatTF.setText( (String) datesV.elementAt(1) );
    expirationTF.setText( (String) datesV.elementAt(2) );
    lastAccessTF.setText( (String) datesV.elementAt(3) );
    lastOverwriteTF.setText( (String) datesV.elementAt(4) );
    destroyTF.setText( (String) datesV.elementAt(5) );

    repaint();
  }
  
  /**
   * Overwrites the shared constraints with these values plus a NORTHWEST anchor and 2-pixel side
   * gaps, then registers them for c.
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
