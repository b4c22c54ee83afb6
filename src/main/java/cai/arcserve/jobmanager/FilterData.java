/*
 * A Vector of ASQFilter elements with an isDirty flag. clone gives the copy its own clone of each
 * filter, so edits to one copy's filters leave the other's untouched.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQFilter;

import java.util.Vector;

/**
 * Define the Filters AW backup source Vector.
 */
public class FilterData extends Vector {
    public boolean isDirty;

    /**
     * Constructor.
     */
    public FilterData()
    {
    	isDirty = false;
    }

    /**
     * Synchronized clone.
     */
    public synchronized Object clone()
    {
        FilterData theFilterData = (FilterData) super.clone();
        // Each element must be an ASQFilter, or the cast throws ClassCastException.
        for (int i = 0; i < size(); i++) {
            theFilterData.setElementAt(((ASQFilter) elementAt(i)).clone(), i);
        }
        return (Object) theFilterData;
    }
} /* class FilterData */
