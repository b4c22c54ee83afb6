/*
 * Shows a list of JobData objects in a five-column grid and re-sorts it when a heading cell is
 * clicked. updateComponents() keeps the list and draws it, and the heading listener calls sort()
 * with the clicked column. sort() orders the kept list with one of the JobAscend or JobDescend
 * predicates, then display() redraws every row. One ascend flag is shared by all columns and flips
 * after each sort.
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

public class JobHostPanel extends Panel {
    MlGrid  	grid;
    Vector  	jobsV;
	
    class JobHostGridListener extends MlGridAdapter {
        public void cellSelected(MlGridEvent event) {
            // row type 0 is the heading row
            if(event.rowType == 0) {
                sort(event.column);
            }
        }
    }

    /**
     * Shared by all columns: after sorting ID ascending, a click on Type sorts Type descending.
     */
    boolean ascend = true;

    public JobHostPanel() {
        init();
    }

    public java.awt.Insets getInsets() {
    		// Top and left padding come from GlobalSetting; bottom and right are fixed at 5.
    		return new Insets(GlobalSetting.getTopPadding(), 
						  			GlobalSetting.getLeftPadding(), 
							   		5, 5);
	}

    public void init() {
		setFont(GlobalSetting.theDialogFont);
		MlResources res=new MlResources();
        grid = new MlGrid();
		res.add("autoSelect", false);
		res.add("allowColumnResize", true);
		res.add("highlightThickness", 0);
		grid.setValues(res);

		// Clearing lets the same resource set carry only the column settings into the second
		// setValues.
		res.clear();
		res.add("headingRows", 1);
		res.add("columns", 5);
		res.add("simpleWidths", "60p 250p 100p 100p 100p");
		res.add("simpleHeadings", "ID|Type|Status|Owner Name|Set Name");
		res.add("cellAlignment", "ALIGNMENT_LEFT"); 
				
		res.add("cellFont",GlobalSetting.theDialogFont);
		grid.setValues(res);
				
		grid.addMlGridListener(new JobHostGridListener());
				
		setLayout(new BorderLayout());
		add("Center", grid);				
    }

	public void updateComponents(Vector dataV) {
    		Debug.out(Debug.DATABASE,"JobHost updateComponents() -- " + dataV);
			// Kept so later heading clicks can sort the same list; a null or empty list leaves the
			// grid with no rows.
			jobsV = dataV;
			grid.deleteAllRows();
    		if (dataV != null && dataV.size() > 0) {
    			display(dataV.elements(), dataV.size());
    		}
    }
        
    private void sort(int column) {
        // Zero or one job needs no reordering.
        if(jobsV == null || jobsV.size() == 0 || jobsV.size() == 1)
            return;

        VectorArray va = new VectorArray(jobsV);
        if(column == 0) {
            if(ascend)
                Sorting.sort(va, new JobAscendID());
            else
                Sorting.sort(va, new JobDescendID());
            ascend = !ascend;
        } else if(column == 1) {
            if(ascend)
                Sorting.sort(va, new JobAscendType());
            else
                Sorting.sort(va, new JobDescendType());
            ascend = !ascend;
        } else if(column == 2) {
            if(ascend)
                Sorting.sort(va, new JobAscendStatus());
            else
                Sorting.sort(va, new JobDescendStatus());
            ascend = !ascend;
        } else if(column == 3) {
            if(ascend)
                Sorting.sort(va, new JobAscendOwner());
            else
                Sorting.sort(va, new JobDescendOwner());
            ascend = !ascend;
        } else if(column == 4) {
            if(ascend)
                Sorting.sort(va, new JobAscendSet());
            else
                Sorting.sort(va, new JobDescendSet());
            ascend = !ascend;
        }
        // A column above 4 sorts nothing and leaves ascend unchanged, but the rows are still
        // redrawn.
        grid.deleteAllRows();
        display(va.elements(), jobsV.size());
    }
    
    void display(Enumeration enu, int cnt) {
		JobData	job;
		Vector		propertyV;
		int row		= 0;
		// Layout is frozen while all cnt rows are added and filled, then released once.
		grid.setValue("layoutFrozen", true);
		grid.addRows(cnt);
		grid.setValue("cellAlignment", "ALIGNMENT_LEFT");		
		while (enu.hasMoreElements()) {
			job 		= (JobData)enu.nextElement();
			propertyV	= job.getProperties();
			// Property indices 0, 1, 4, 2, 3 give ID, type, status, owner, set name, matching the
			// heading order.
			grid.setStrings(row, (String)propertyV.elementAt(0) + "|" + 
								(String)propertyV.elementAt(1) + "|" + 
								(String)propertyV.elementAt(4) + "|" + 
								(String)propertyV.elementAt(2) + "|" +
								(String)propertyV.elementAt(3));
			row++;
		}
		grid.setValue("layoutFrozen", false);
	}	
}
