/*
 * Shows remote hosts in a two-column grid of name and address, filled from the RHostData vector
 * given to updateComponents and kept in rhostsV. A click on the heading row calls sort, and for
 * column 0 that reorders the hosts by name. The order alternates between ascending and descending
 * on each click, and display redraws every row.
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

public class RHostHostPanel extends Panel
{
	class RHostHostGridListener extends MlGridAdapter
	{
		public void rowSelected( MlGridEvent e )
		{
			// a click on the heading row sorts by that column
			if( e.rowType == 0 )
				RHostHostPanel.this.sort( e.column );
		}
	}

	public RHostHostPanel()
	{
		init();
	}

	MlResources res = new MlResources();
	MlGrid grid;
	Vector rhostsV;
	boolean ascend = true;

	public Insets getInsets()
	{
		// Top and left padding follow the global settings; bottom and right are fixed at 5.
		return new Insets( GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 5, 5 );
	}

	protected void init()
	{
		setFont( GlobalSetting.theDialogFont );

		grid = new MlGrid();
		res.clear();
		res.add( "autoSelect", false );
		res.add( "allowColumnResize", true );
		res.add( "selectionPolicy", 0 );
		res.add( "highlightThickness", 0 );
		grid.setValues( res );

		res.clear();
		res.add( "headingRows", 1 );
		res.add( "columns", 2 );
		res.add( "simpleWidths", "15c 40c" );
		res.add( "simpleHeadings", DBStringSet.getString("RHostTableHeading") );
		res.add( "cellAlignment", "ALIGNMENT_LEFT" );
		res.add( "cellFont", GlobalSetting.theDialogFont );
		grid.setValues( res );

		grid.addMlGridListener( new RHostHostGridListener() );

		setLayout( new BorderLayout() );
		add( BorderLayout.CENTER, grid );
	}

	public void updateComponents( Vector dataV )
	{
		Debug.out( Debug.DATABASE, "RHostHost updateComponents() -- " + dataV );

		rhostsV = dataV;
		grid.deleteAllRows();
		// The old rows are cleared before the empty check, so a null or empty vector leaves an
		// empty grid.
		if( dataV == null || dataV.size() <= 0 )
			return;

		display( dataV.elements(), dataV.size() );
	}

	private void sort( int column )
	{
		// Fewer than two hosts have no order to change.
		if( rhostsV == null || rhostsV.size() == 0 || rhostsV.size() == 1 )
			return;

		VectorArray va = new VectorArray( rhostsV );

		// sort to the new order
		if( column == 0 )
		{
			if( ascend == true )
				Sorting.sort( va, new RHostAscendName() );
			else
				Sorting.sort( va, new RHostDescendName() );

			// Flipping after each sort makes the first click ascending and the next descending.
			ascend = !ascend;
		}

		// Other columns skip sorting but still redraw the rows in their current order.
		grid.deleteAllRows();
		display( va.elements(), rhostsV.size() );
	}

	void display( Enumeration enu, int len )
	{
		// Layout stays frozen while the rows are added and filled, and is released once at the
		// end.
		grid.setValue( "layoutFrozen", true );
		grid.addRows( len );
		grid.setValue( "cellAlignment", "ALIGNMENT_LEFT" );

		int row = 0;
		while( enu.hasMoreElements() )
		{
			RHostData data = (RHostData)(enu.nextElement());
			Vector propertyV = data.getProperties();

			grid.setStrings( row, (String)propertyV.elementAt( 0 ) + "|" + (String)propertyV.elementAt( 1 ) );
			row++;
		}

		grid.setValue( "layoutFrozen", false );
	}
}
