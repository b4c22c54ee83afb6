/*
 * Shows seven lifetime statistics of one medium as label and value rows inside a titled panel,
 * kept at the top left of its area. init lays out rows 0 to 6 through setGBC. updateProperty fills
 * the value fields from a seven-element vector whose order differs from the order on screen.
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

//shows the total statistics of one medium
public class MediaTotalStatsPanel extends Panel
{
	/**
	 * Value fields that only updateProperty sets; the order of these fields matches rows 0 to 6 on
	 * screen.
	 */
	private ThreeDLabel TmediumErrorTF;
	private ThreeDLabel TreadErrorTF;
	private ThreeDLabel TwriteErrorTF;
	private ThreeDLabel TbytesWrittenTF;
	private ThreeDLabel TusageTimeTF;
	private ThreeDLabel TreadPassesTF;
	private ThreeDLabel TwritePassesTF;
	
	public MediaTotalStatsPanel()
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
		LabelPanel totalP =new LabelPanel("Total Media Statistics");
		MyGridBagLayout totalGBL =new MyGridBagLayout();
		GridBagConstraints totalGBC =new GridBagConstraints();
		totalP.setLayout(totalGBL);


		Label TmediumErrorL =new Label(DBStringSet.getString("MediumError"));
		// Labels sit in column 0 and values in column 1 of the same row, at their preferred size,
		// since fill is 0 and both weights are zero.
		setGBC(TmediumErrorL,totalGBL,totalGBC,0,0.0,0.0,0,0,1,1);
		totalP.add(TmediumErrorL);

		TmediumErrorTF =new ThreeDLabel(25);
		setGBC(TmediumErrorTF,totalGBL,totalGBC,0,0.0,0.0,1,0,1,1);
		totalP.add(TmediumErrorTF);

		Label TreadErrorL =new Label(DBStringSet.getString("SoftReadError"));
		setGBC(TreadErrorL,totalGBL,totalGBC,0,0.0,0.0,0,1,1,1);
		totalP.add(TreadErrorL);

		TreadErrorTF =new ThreeDLabel(25);
		setGBC(TreadErrorTF,totalGBL,totalGBC,0,0.0,0.0,1,1,1,1);
		totalP.add(TreadErrorTF);

		Label TwriteErrorL =new Label(DBStringSet.getString("SoftWriteError"));
		setGBC(TwriteErrorL,totalGBL,totalGBC,0,0.0,0.0,0,2,1,1);
		totalP.add(TwriteErrorL);
		
		TwriteErrorTF =new ThreeDLabel(25);
		setGBC(TwriteErrorTF,totalGBL,totalGBC,0,0.0,0.0,1,2,1,1);
		totalP.add(TwriteErrorTF);

		Label TbytesWrittenL =new Label(DBStringSet.getString("KBytesWritten"));
		setGBC(TbytesWrittenL,totalGBL,totalGBC,0,0.0,0.0,0,3,1,1);
		totalP.add(TbytesWrittenL);

		TbytesWrittenTF =new ThreeDLabel(25);
		setGBC(TbytesWrittenTF,totalGBL,totalGBC,0,0.0,0.0,1,3,1,1);
		totalP.add(TbytesWrittenTF);

		Label TusageTimeL =new Label(DBStringSet.getString("UsageTime"));
		setGBC(TusageTimeL,totalGBL,totalGBC,0,0.0,0.0,0,4,1,1);
		totalP.add(TusageTimeL);

		TusageTimeTF =new ThreeDLabel(25);
		setGBC(TusageTimeTF,totalGBL,totalGBC,0,0.0,0.0,1,4,1,1);
		totalP.add(TusageTimeTF);

		Label TreadPassesL =new Label(DBStringSet.getString("ReadPasses"));
		setGBC(TreadPassesL,totalGBL,totalGBC,0,0.0,0.0,0,5,1,1);
		totalP.add(TreadPassesL);

		TreadPassesTF =new ThreeDLabel(25);
		setGBC(TreadPassesTF,totalGBL,totalGBC,0,0.0,0.0,1,5,1,1);
		totalP.add(TreadPassesTF);

		Label TwritePassesL =new Label(DBStringSet.getString("WritePasses"));
		setGBC(TwritePassesL,totalGBL,totalGBC,0,0.0,0.0,0,6,1,1);
		totalP.add(TwritePassesL);

		TwritePassesTF =new ThreeDLabel(25);
		setGBC(TwritePassesTF,totalGBL,totalGBC,0,0.0,0.0,1,6,1,1);
		totalP.add(TwritePassesTF);
		
		//keep the labelled panel at the top left, an empty label takes the rest of the space
		MyGridBagLayout GBL =new MyGridBagLayout();
		GridBagConstraints GBC =new GridBagConstraints();
		Panel panel =new Panel();
		panel.setLayout(GBL);
		// totalP covers rows 0 to 6 of the outer grid, so the filler label goes at row 7, just
		// below it.
		setGBC(totalP,GBL,GBC,0,0.0,0.0,0,0,1,7);
		panel.add(totalP);
		Label EmptyL =new Label("");
		// fill 1 (BOTH), REMAINDER width and height and weights of 1.0 let the empty label absorb
		// the extra space, which holds totalP in the north-west corner.
		setGBC(EmptyL,GBL,GBC,1,1.0,1.0,0,7,0,0);
		panel.add(EmptyL);
		
		setLayout(new BorderLayout());
		add("Center",panel);
	}
	

	/**
	 * Vector indexes map to rows as follows: 0 usage time, 1 KB written, 2 read passes, 3 write
	 * passes, 4 medium errors, 5 soft read errors and 6 soft write errors; for example, element 4
	 * lands in the top row. At least seven String elements are needed, or elementAt or the cast
	 * throws.
	 */
	public void updateProperty(Vector totalV)
	{
		Debug.out(Debug.DATABASE,"MediaTotalStat updateProperty() -- " + totalV);
		TusageTimeTF.setText((String)totalV.elementAt(0));
		TbytesWrittenTF.setText((String)totalV.elementAt(1));
		TmediumErrorTF.setText((String)totalV.elementAt(4));
		TwriteErrorTF.setText((String)totalV.elementAt(6));
		TreadErrorTF.setText((String)totalV.elementAt(5));
		TreadPassesTF.setText((String)totalV.elementAt(2));
		TwritePassesTF.setText((String)totalV.elementAt(3));
		repaint();
	}

	//helper method setting the grid bag constraints of a component
	private void setGBC(Component c,GridBagLayout gbl,GridBagConstraints gbc,int fill,double weightx,double weighty,
			int x,int y,int w,int h)
	{
		// Every constraint field is reset on each call, so one GridBagConstraints object can serve
		// all components; GridBagLayout.setConstraints stores a copy.
		gbc.anchor =GridBagConstraints.NORTHWEST;
		gbc.fill =fill;
		gbc.gridx =x;
		gbc.gridy =y;
		gbc.gridwidth =w;
		gbc.gridheight =h;
		gbc.weightx =weightx;
		gbc.weighty =weighty;
		// Adds two pixels on each side horizontally and none vertically.
		gbc.insets =new Insets(0,2,0,2);
		gbl.setConstraints(c,gbc);
    }
}
