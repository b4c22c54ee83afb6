/*
 * Builds an AWT panel with two framed label-and-value grids, one for disk space figures and one
 * for database record counts, and fills in the values from Vectors of Integers. The constructor
 * calls init once to lay out every caption and value field. After that, updateSpaceInfo and
 * updateRecordCount replace only the value texts, so init must have run before either is called.
 * Both updaters read their Vector by fixed position and blank their fields when given null. Every
 * position is set through setGBC, which loads one shared GridBagConstraints object and registers
 * it for each component.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class SummaryTextPanel extends Panel
{

	/**
	 * Value fields of the space grid, one per row: total, free, database and remainder.
	 * updateSpaceInfo writes them.
	 */
	ThreeDLabel totalSpaceTF;
	ThreeDLabel freeSpaceTF;
	ThreeDLabel totalDBSizeTF;
	ThreeDLabel totalHoleTF;

	/**
	 * Value fields of the count grid, with rows in the order jobs, media, workstations, pools,
	 * details. updateRecordCount writes them.
	 */
	ThreeDLabel jobsTF;
	ThreeDLabel tapesTF;
	ThreeDLabel workstationTF;
	ThreeDLabel mpoolTF;
	ThreeDLabel itemTF;

	public SummaryTextPanel()
	{
		super();
		init();
	}

	/**
	 * Pulls the top and left margins 3 pixels in from the shared padding settings and fixes the
	 * bottom and right at 5. For example, a top padding of 10 gives a top inset of 7.
	 */
	public Insets getInsets()
	{
		return new Insets(GlobalSetting.getTopPadding()-3, GlobalSetting.getLeftPadding()-3,
			5,5);
	}

	/**
	 * Each grid puts captions in column 0 and value fields in column 1, using rows 0 to 3 for
	 * space and rows 0 to 4 for counts.
	 */
	public void init()
	{
		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		LabelPanel spaceInfoP = new LabelPanel(DBStringSet.getString("SpaceSummary"));
		spaceInfoP.setLayout(gbl);

		// row 1
		Label l = new Label(DBStringSet.getString("TotalSpace"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,0,1,1);
		spaceInfoP.add(l);

		totalSpaceTF = new ThreeDLabel(10);
		setGBC(totalSpaceTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,0, 1,1);
		spaceInfoP.add(totalSpaceTF);

		// row 2
		l = new Label(DBStringSet.getString("FreeDiskSpace"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,1,1,1);
		spaceInfoP.add(l);

		freeSpaceTF = new ThreeDLabel(10);
		setGBC(freeSpaceTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,1, 1,1);
		spaceInfoP.add(freeSpaceTF);


		//row 3
		l = new Label(DBStringSet.getString("DBSize"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,2,1,1);
		spaceInfoP.add(l);

		totalDBSizeTF = new ThreeDLabel(10);
		setGBC(totalDBSizeTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,2, 1,1);
		spaceInfoP.add(totalDBSizeTF);


		//row 4
		l = new Label(DBStringSet.getString("DBHole"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,3, 1,1);
		spaceInfoP.add(l);

		totalHoleTF = new ThreeDLabel(10);
		setGBC(totalHoleTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,3, 1,1);
		spaceInfoP.add(totalHoleTF);


		/////record panel
		LabelPanel recordCountP = new LabelPanel(DBStringSet.getString("RecordSummary"));
		recordCountP.setOuterMargin(new Insets(5,0,0,0));
		// The count grid gets its own layout and constraints object, because each container needs
		// its own GridBagLayout instance.
		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		recordCountP.setLayout(gbl);

		//row 1
		l = new Label(DBStringSet.getString("NumberOfJobs"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,0, 1,1);
		recordCountP.add(l);

		jobsTF = new ThreeDLabel(10);
		setGBC(jobsTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,0, 1,1);
		recordCountP.add(jobsTF);

		//row 2
		l = new Label(DBStringSet.getString("NumberOfTapes"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,1, 1,1);
		recordCountP.add(l);

		tapesTF = new ThreeDLabel(10);
		setGBC(tapesTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,1, 1,1);
		recordCountP.add(tapesTF);


		//row3

		l = new Label(DBStringSet.getString("NumberOfWS"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,2, 1,1);
		recordCountP.add(l);

		workstationTF = new ThreeDLabel(10);
		setGBC(workstationTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,2, 1,1);
		recordCountP.add(workstationTF);

		//row4
		l = new Label(DBStringSet.getString("NumberOfMPools"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,3, 1,1);
		recordCountP.add(l);

		mpoolTF = new ThreeDLabel(10);
		setGBC(mpoolTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,3, 1,1);
		recordCountP.add(mpoolTF);

		//row5
		l = new Label(DBStringSet.getString("NumberOfDetails"));
		setGBC(l, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			0,4, 1,1);
		recordCountP.add(l);

		itemTF = new ThreeDLabel(10);
		setGBC(itemTF, gbl, gbc,
			GridBagConstraints.NONE, 0, 0,
			1,4, 1,1);
		recordCountP.add(itemTF);

		////panel
		gbl = new MyGridBagLayout();
		gbc = new GridBagConstraints();
		this.setLayout(gbl);

		Panel p = new Panel();
		// Two rows with as many columns as needed stacks the space block above the count block,
		// each in an equal-sized cell.
		p.setLayout(new GridLayout(2,0));
		p.add(spaceInfoP);
		p.add(recordCountP);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, which makes this block last in its
		// row. It spans five rows from row 4 and has no weight, so it keeps its preferred size.
		setGBC(p, gbl,gbc,
			GridBagConstraints.NONE, 0, 0,
			0, 4, 0, 5);
		add(p);

		// This empty filler has weight 1.0 both ways and fill BOTH, so it absorbs all spare space
		// below and to the right. That pins the blocks to the top-left instead of letting them be
		// centred.
		l = new Label("");
		setGBC(l, gbl,gbc,
			GridBagConstraints.BOTH, 1.0, 1.0,
			0, 9, 0,0);
		add(l);

	}

	/**
	 * Expects Integers at index 0 for database size, 1 for file system size and 2 for free space.
	 * The remainder is fs - free - db, for example 1000 - 600 - 150 = 250. A shorter Vector or a
	 * non-Integer element throws, and null blanks all four fields.
	 */
	void updateSpaceInfo(Vector v)
	{
		Debug.out(Debug.DATABASE,"DBSummaryPanel updateSpaceInfo() -- got " + v);
		if (v == null)
		{
			totalSpaceTF.setText("");
			freeSpaceTF.setText("");
			totalDBSizeTF.setText("");
			totalHoleTF.setText("");
		}
		else
		{
			Integer db = (Integer)v.elementAt(0);
			Integer fs = (Integer)v.elementAt(1);
			Integer free = (Integer)v.elementAt(2);
			Integer hole = new Integer(fs.intValue() -
				free.intValue() -
				db.intValue());

			totalSpaceTF.setText(fs.toString());
			freeSpaceTF.setText(free.toString());
			totalDBSizeTF.setText(db.toString());
			totalHoleTF.setText(hole.toString());
		}
	}

	/**
	 * Reads five Integers by position: 0 jobs, 1 media, 2 pools, 3 workstations, 4 details.
	 * Positions 2 and 3 are in the opposite order to the rows on screen. Null blanks all five
	 * fields.
	 */
	void updateRecordCount(Vector v)
	{
		Debug.out(Debug.DATABASE,"DBSummaryPanel updateRecordCount() -- got " + v);
		if (v == null)
		{
			jobsTF.setText("");
			tapesTF.setText("");
			workstationTF.setText("");
			mpoolTF.setText("");
			itemTF.setText("");
		}
		else
		{
			jobsTF.setText(((Integer)v.elementAt(0)).toString());

			tapesTF.setText(((Integer)v.elementAt(1)).toString());

			workstationTF.setText(((Integer)v.elementAt(3)).toString());

			mpoolTF.setText(((Integer)v.elementAt(2)).toString());

			itemTF.setText(((Integer)v.elementAt(4)).toString());
		}
	}

	/**
	 * Overwrites these constraint fields on the shared gbc, then registers them for c. The
	 * standard GridBagLayout.setConstraints stores a clone, so later edits to gbc do not reach
	 * components already set. The anchor is NORTHWEST in every call, with 2-pixel left and right
	 * insets.
	 */
	private void setGBC(Component c, GridBagLayout l, GridBagConstraints gbc,
		int fill, double wx, double wy,
		int gridx, int gridy, int gridwidth, int gridheight)
	{
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = fill;
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.insets = new Insets(0, 2, 0, 2);
		l.setConstraints(c, gbc);
	}
}
