/*
 * Adds yes/no predicates to the AWT Choice, each comparing the selected label with one fixed
 * English string per filter type. Four group predicates combine the modified, created and accessed
 * variants for before, after, between and within. Items must be added with exactly these labels
 * for any predicate to match. With no items, getSelectedItem returns null, and every predicate
 * throws NullPointerException.
 */
package cai.arcserve.jobmanager;

import java.awt.Choice;

/**
 * This class subclasses Choice to add meaningful comparison methods to it.
 */
public class FilterTypeChoice extends Choice {
    public FilterTypeChoice() { }

    public boolean isFilePatternFilter()
    {
	// The comparison is exact and case-sensitive, so "file pattern" does not match.
	if (getSelectedItem().equals("File Pattern"))
	    return true;
	else
	    return false;
    }
    public boolean isDirectoryPatternFilter()
    {
	if (getSelectedItem().equals("Directory Pattern"))
	    return true;
	else
	    return false;
    }
    public boolean isFileAttributeFilter()
    {
	if (getSelectedItem().equals("File Attribute"))
	    return true;
	else
	    return false;
    }

    // subtrees for file dates filters
    public boolean isDateBeforeFilter()
    {
	// True for any of the three before variants; for example, with "File Accessed Before" selected
	// this returns true and isDateAfterFilter returns false.
	if (isFileModifiedBeforeFilter() || isFileAccessedBeforeFilter() ||
	    isFileCreatedBeforeFilter())
	    return true;
	else
	    return false;
    }

    public boolean isFileModifiedBeforeFilter()
    {
	if (getSelectedItem().equals("File Modified Before"))
	    return true;
	else
	    return false;
    }
    public boolean isFileCreatedBeforeFilter()
    {
	if (getSelectedItem().equals("File Created Before"))
	    return true;
	else
	    return false;
    }
    public boolean isFileAccessedBeforeFilter()
    {
	if (getSelectedItem().equals("File Accessed Before"))
	    return true;
	else
	    return false;
    }

    /**
     * Same grouping for the three after variants.
     */
    public boolean isDateAfterFilter()
    {
	if (isFileModifiedAfterFilter() || isFileAccessedAfterFilter() ||
	    isFileCreatedAfterFilter())
	    return true;
	else
	    return false;
    }

    public boolean isFileModifiedAfterFilter()
    {
	if (getSelectedItem().equals("File Modified After"))
	    return true;
	else
	    return false;
    }
    public boolean isFileCreatedAfterFilter()
    {
	if (getSelectedItem().equals("File Created After"))
	    return true;
	else
	    return false;
    }
    public boolean isFileAccessedAfterFilter()
    {
	if (getSelectedItem().equals("File Accessed After"))
	    return true;
	else
	    return false;
    }

    /**
     * Same grouping for the three between variants.
     */
    public boolean isDateBetweenFilter()
    {
	if (isFileModifiedBetweenFilter() || isFileAccessedBetweenFilter() ||
	    isFileCreatedBetweenFilter())
	    return true;
	else
	    return false;
    }

    public boolean isFileModifiedBetweenFilter()
    {
	if (getSelectedItem().equals("File Modified Between"))
	    return true;
	else
	    return false;
    }
    public boolean isFileCreatedBetweenFilter()
    {
	if (getSelectedItem().equals("File Created Between"))
	    return true;
	else
	    return false;
    }
    public boolean isFileAccessedBetweenFilter()
    {
	if (getSelectedItem().equals("File Accessed Between"))
	    return true;
	else
	    return false;
    }

    /**
     * Same grouping for the three within variants.
     */
    public boolean isDateWithinFilter()
    {
	if (isFileModifiedWithinFilter() || isFileAccessedWithinFilter() ||
	    isFileCreatedWithinFilter())
	    return true;
	else
	    return false;
    }

    public boolean isFileModifiedWithinFilter()
    {
	if (getSelectedItem().equals("File Modified Within"))
	    return true;
	else
	    return false;
    }
    public boolean isFileCreatedWithinFilter()
    {
	if (getSelectedItem().equals("File Created Within"))
	    return true;
	else
	    return false;
    }
    public boolean isFileAccessedWithinFilter()
    {
	if (getSelectedItem().equals("File Accessed Within"))
	    return true;
	else
	    return false;
    }

} /* class FilterTypeChoice */
