/*
 * Lists tape records in a five-column grid and re-sorts them when a column heading is clicked.
 * updateComponents keeps the vector in tapesV, clears the grid and fills it through display. The
 * nested listener sends heading clicks to sort, which orders the records with a comparator chosen
 * by column and direction and then redraws them through display.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

//a panel listing tape media in a grid that can be sorted by column
public class MediaHostPanel extends Panel
{	
	MlGrid grid;
	/**
	 * Last vector given to updateComponents, holding TapeData items; it is null until the first
	 * update.
	 */
	Vector tapesV;

	public MediaHostPanel()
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

		MlResources res = new MlResources();
		//the grid shows one row per tape
		grid = new MlGrid();
		res.add("autoSelect",false);
		res.add("allowColumnResize",true);
		res.add("highlightThickness",0);
		grid.setValues(res);
		res.clear();

		res.add("headingRows", 1);
		res.add("columns", 5);
		// Five widths and five headings, one for each column.
		res.add("simpleWidths", "35c 10c 15c 10c 11c");
		res.add("simpleHeadings", "Name|ID|Serial Number|Sequence Number|Destroyed");
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		res.add("cellFont", GlobalSetting.theDialogFont);
		grid.setValues(res);
		grid.addMlGridListener(new MediaHostGridListener());

		setLayout(new BorderLayout());
		add("Center", grid);
	}


	public void updateComponents(Vector dataV)
	{
		Debug.out(Debug.DATABASE,"MediaHost updateComponents() -- " + dataV);

		//keep the data for later sorting
		this.tapesV = dataV;

		//delete before update;
		grid.deleteAllRows();

		// A null or empty vector leaves the grid with no rows after the clear above.
		if( dataV != null && dataV.size() > 0 )
			display(dataV.elements(), dataV.size());
	}

	/**
	 * All columns share this flag, and each sort flips it: clicking Name sorts ascending and sets
	 * it false, so a following click on Serial Number sorts descending.
	 */
	boolean ascend = true;
	
	private void sort(int column)
	{
		// Fewer than two records need no reordering, so the grid is left as it is.
		if(tapesV==null || tapesV.size() ==0 || tapesV.size()==1)
			return;

		VectorArray va = new VectorArray(tapesV);

		if( column == 0 )
		{
			if( ascend )
				Sorting.sort(va, new TapeAscendName());
			else
				Sorting.sort(va, new TapeDescendName());
			ascend = !ascend;
		}

		else if( column == 1 )
		{
			if( ascend )
				Sorting.sort(va, new TapeAscendID());
			else
				Sorting.sort(va, new TapeDescendID());
			ascend = !ascend;
		}
		else if( column == 2 )
		{
			if( ascend )
				Sorting.sort(va, new TapeAscendSerial());
			else
				Sorting.sort(va, new TapeDescendSerial());
			ascend = !ascend;
		}
		else if( column == 3 )
		{
			//the sequence number column is not sorted
		}
		else if( column == 4 )
		{
			if( ascend )
				Sorting.sort(va, new TapeAscendDestroy());
			else
				Sorting.sort(va, new TapeDescendDestroy());
			ascend = !ascend;
		}

		//delete before update;
		grid.deleteAllRows();
		// Column 3 changes neither the order nor ascend, but the grid is still redrawn.
		display(va.elements(), tapesV.size());
		return;
	}

	void display(Enumeration enu, int len)
	{
		grid.setValue("layoutFrozen",true);
		grid.addRows(len);
		grid.setValue("cellAlignment", "ALIGNMENT_LEFT");
		Vector propertyV;
		TapeData data;
		int row = 0;
		while(enu.hasMoreElements())
		{
			data = (TapeData)enu.nextElement();
			propertyV = data.getProperties();
			// Cells are joined with '|' in heading order, so property 3 fills Name, 1 fills ID, 0
			// fills Serial Number, 2 fills Sequence Number and 4 fills Destroyed; each must be a
			// String.
			grid.setStrings(row, (String)propertyV.elementAt(3) + "|" + (String)propertyV.elementAt(1) + "|" 
							+ (String)propertyV.elementAt(0) + "|" + (String)propertyV.elementAt(2) + "|"
							+ (String)propertyV.elementAt(4));
			row++;
		}
		//unfreeze the layout to show the new rows
		grid.setValue("layoutFrozen",false);
		return;
	}


	//sorts the rows when a column heading is clicked
	class MediaHostGridListener extends MlGridAdapter
	{
		public void rowSelected(MlGridEvent e)
		{
			// Only events with rowType 0 cause a sort, which uses the clicked column index.
			if( e.rowType == 0 )
				sort(e.column);
		}
	}
}
