/*
 * Shows nine read-only properties of one medium as a labelled grid of name and value pairs. init
 * builds label and value rows 0 to 8 inside a titled LabelPanel, placing each one with setGBC, and
 * then pins that panel to the top left of the outer area. updateProperty copies nine strings from
 * a vector into the value fields in row order and repaints.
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

//shows the properties of one medium
public class MediaPropertyPanel extends Panel
{
	/**
	 * Value fields that only updateProperty writes, one per grid row, from nameTF in row 0 to
	 * lwDestroyedTF in row 8.
	 */
	private ThreeDLabel nameTF;
	private ThreeDLabel serialTF;
	private ThreeDLabel idTF;
	private ThreeDLabel sequenceTF;
	private ThreeDLabel mediaTypeTF;
	private ThreeDLabel formatCodeTF;
	private ThreeDLabel locationStatusTF;
	private ThreeDLabel timesFormattedTF;
	private ThreeDLabel lwDestroyedTF;

	public MediaPropertyPanel()
	{
		init();
	}

	public Insets getInsets()
	{
		return new Insets(GlobalSetting.getTopPadding(),GlobalSetting.getLeftPadding(),5,5);
	}

	public void init()
	{
		setFont(GlobalSetting.theDialogFont);

		//create the panel
		LabelPanel tapeP =new LabelPanel(DBStringSet.getString("MediaInformationLabel"));
		MyGridBagLayout tapeGBL =new MyGridBagLayout();
		GridBagConstraints tapeGBC =new GridBagConstraints();
		tapeP.setLayout(tapeGBL);

		Label nameL =new Label(DBStringSet.getString("Name"));
		// Every row follows the same pattern: the label goes in column 0 and its value field in
		// column 1 of row y, with fill 0 (NONE) and zero weights so that neither stretches.
		setGBC(nameL,tapeGBL,tapeGBC,0,0.0,0.0,0,0,1,1);
		tapeP.add(nameL);

		nameTF =new ThreeDLabel(25);
		setGBC(nameTF,tapeGBL,tapeGBC,0,0.0,0.0,1,0,1,1);
		tapeP.add(nameTF);

		Label serialL =new Label(DBStringSet.getString("SerialNumber"));
		setGBC(serialL,tapeGBL,tapeGBC,0,0.0,0.0,0,1,1,1);
		tapeP.add(serialL);

		serialTF =new ThreeDLabel(25);
		setGBC(serialTF,tapeGBL,tapeGBC,0,0.0,0.0,1,1,1,1);
		tapeP.add(serialTF);

		Label idL =new Label(DBStringSet.getString("ID"));
		setGBC(idL,tapeGBL,tapeGBC,0,0.0,0.0,0,2,1,1);
		tapeP.add(idL);
		
		idTF =new ThreeDLabel(25);
		setGBC(idTF,tapeGBL,tapeGBC,0,0.0,0.0,1,2,1,1);
		tapeP.add(idTF);

		Label sequenceL =new Label(DBStringSet.getString("SequenceNumber"));
		setGBC(sequenceL,tapeGBL,tapeGBC,0,0.0,0.0,0,3,1,1);
		tapeP.add(sequenceL);

		sequenceTF =new ThreeDLabel(25);
		setGBC(sequenceTF,tapeGBL,tapeGBC,0,0.0,0.0,1,3,1,1);
		tapeP.add(sequenceTF);

		Label mediaTypeL =new Label(DBStringSet.getString("MediaType"));
		setGBC(mediaTypeL,tapeGBL,tapeGBC,0,0.0,0.0,0,4,1,1);
		tapeP.add(mediaTypeL);

		mediaTypeTF =new ThreeDLabel(25);
		setGBC(mediaTypeTF,tapeGBL,tapeGBC,0,0.0,0.0,1,4,1,1);
		tapeP.add(mediaTypeTF);

		Label formatCodeL =new Label(DBStringSet.getString("FormatCode"));
		setGBC(formatCodeL,tapeGBL,tapeGBC,0,0.0,0.0,0,5,1,1);
		tapeP.add(formatCodeL);

		formatCodeTF =new ThreeDLabel(25);
		setGBC(formatCodeTF,tapeGBL,tapeGBC,0,0.0,0.0,1,5,1,1);
		tapeP.add(formatCodeTF);

		Label locationStatusL =new Label(DBStringSet.getString("LocationStatus"));
		setGBC(locationStatusL,tapeGBL,tapeGBC,0,0.0,0.0,0,6,1,1);
		tapeP.add(locationStatusL);

		locationStatusTF =new ThreeDLabel(25);
		setGBC(locationStatusTF,tapeGBL,tapeGBC,0,0.0,0.0,1,6,1,1);
		tapeP.add(locationStatusTF);

		Label timesFormattedL =new Label(DBStringSet.getString("TimesFormatted"));
		setGBC(timesFormattedL,tapeGBL,tapeGBC,0,0.0,0.0,0,7,1,1);
		tapeP.add(timesFormattedL);

		timesFormattedTF =new ThreeDLabel(25);
		setGBC(timesFormattedTF,tapeGBL,tapeGBC,0,0.0,0.0,1,7,1,1);
		tapeP.add(timesFormattedTF);			

		Label lwDestroyedL =new Label(DBStringSet.getString("Destroyed"));
		setGBC(lwDestroyedL,tapeGBL,tapeGBC,0,0.0,0.0,0,8,1,1);
		tapeP.add(lwDestroyedL);

		lwDestroyedTF =new ThreeDLabel(25);
		setGBC(lwDestroyedTF,tapeGBL,tapeGBC,0,0.0,0.0,1,8,1,1);
		tapeP.add(lwDestroyedTF);

		//keep the labelled panel at the top left, an empty label takes the rest of the space
		MyGridBagLayout GBL =new MyGridBagLayout();
		GridBagConstraints GBC =new GridBagConstraints();
		Panel panel =new Panel();
		panel.setLayout(GBL);
		// tapeP spans nine rows of the outer grid, rows 0 to 8, so the filler label is placed
		// below it at row 9.
		setGBC(tapeP,GBL,GBC,0,0.0,0.0,0,0,1,9);
		panel.add(tapeP);
		Label EmptyL =new Label("");
		// fill 1 is BOTH, and a width and height of 0 are REMAINDER; with weights of 1.0 the empty
		// label takes all spare space, which keeps tapeP at its preferred size in the north-west
		// corner.
		setGBC(EmptyL,GBL,GBC,1,1.0,1.0,0,9,0,0);
		panel.add(EmptyL);
		
		setLayout(new BorderLayout());
		add("Center",panel);
	}


	/**
	 * Element i fills row i, from name at 0 to destroyed at 8; the vector needs at least nine
	 * String elements, or elementAt or the cast throws.
	 */
	public void updateProperty(Vector propertyV)
	{
		Debug.out(Debug.DATABASE,"MediaProperty updateProperty() -- " + propertyV);
		nameTF.setText((String)propertyV.elementAt(0));
		serialTF.setText((String)propertyV.elementAt(1));
		idTF.setText((String)propertyV.elementAt(2));
		sequenceTF.setText((String)propertyV.elementAt(3));
		mediaTypeTF.setText((String)propertyV.elementAt(4));
		formatCodeTF.setText((String)propertyV.elementAt(5));
		locationStatusTF.setText((String)propertyV.elementAt(6));
		timesFormattedTF.setText((String)propertyV.elementAt(7));
		lwDestroyedTF.setText((String)propertyV.elementAt(8));
		repaint();
	}

	//helper method setting the grid bag constraints of a component
	private void setGBC(Component c,GridBagLayout gbl,GridBagConstraints gbc,int fill,double weightx,double weighty,
			int x,int y,int w,int h)
	{
		// One constraints object is reused for every component, which works because
		// GridBagLayout.setConstraints keeps a copy; every field is set on each call, so no value
		// carries over from the previous component.
		gbc.anchor =GridBagConstraints.NORTHWEST;
		gbc.fill =fill;
		gbc.gridx =x;
		gbc.gridy =y;
		gbc.gridwidth =w;
		gbc.gridheight =h;
		gbc.weightx =weightx;
		gbc.weighty =weighty;
		// Two pixels of space on the left and right of every cell, and none above or below.
		gbc.insets =new Insets(0,2,0,2);
		gbl.setConstraints(c,gbc);
	}

}
