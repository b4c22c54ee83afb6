package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQGroom
{
	public final static int ASAPGO_GROOM = 0x0002;		// grooming
	public final static int ASAPGO_MIGRATE = 0x0004;	// migration

	private	int _nMonths;
	private	int _nCopies;
	private int _filterIndex;
	private int _options;
	private	Vector _filterList;
	
	public ASQGroom()
	{
		_nMonths = 0;
		_nCopies = 0;
		_options = 0;
		_filterList = new Vector();
	}
	
	//
	// Set number of months grooming is performed for.
	//
	public final void setMonths(int nMonths)
	{
		_nMonths = nMonths;
	}
	
	//
	//	get <months> value
	//
	public final int getMonths()
	{
		return _nMonths;
	}
	
	//
	// Set number of copies.
	//
	public final void setCopies(int nCopies)
	{
		_nCopies = nCopies;
	}
	
	//
	// get <copies> value.
	//
	public final int getCopies()
	{
		return _nCopies;
	}
	
	//
	// Set options. Must be a combination of ASAPGO_GROOM 
	// and/ or ASAPGO_MIGRATE
	//
	
	public final void setOptions(int options)
	{
		// A bitmask: ASAPGO_GROOM | ASAPGO_MIGRATE gives 0x0006.
		_options = options;
	}
	
	
	public final int getOptions()
	{
		return _options;
	}
	
	//
	// return number of filters
	//
	public final int filterEntries()
	{
		return _filterList.size();
	}

	//
	// reset filter index
	//
	
	public final void resetFilters()
	{
		// Restarts enumeration from the first filter. Nothing else rewinds the cursor.
		_filterIndex = 0;
	}


	//
	// Add a filter
	//
	
	public final void addFilter(ASQFilter filter)
	{
		// Adding does not move the cursor. A filter added after enumeration has finished is
		// delivered by the next enumFilters call.
		_filterList.addElement(filter);
	}
	
	
	//
	// Enum filters and put them into the passed Vector. The <nItems> parameter
	// limits the number of filters delivered; 0 delivers all remaining ones.
	//
	
	public final int enumFilters(Vector col)
	{
		// Delivers every filter not yet enumerated.
		return this.enumFilters(col, 0);
	}
	
	
	/**
	 * The cursor persists between calls, so each call resumes where the last one stopped. With 5
	 * filters, calls with nitems 2 return 2, 2, 1 and then 0. A negative nitems returns 0. The
	 * return value is the number added to col.
	 */
	public final int enumFilters(Vector col, int nitems)
	{
		int aitems = nitems;
		if (nitems == 0)
			aitems = _filterList.size();
		
		int i;
		for (i = 0; i < aitems; i++)
		{
			if (_filterIndex < _filterList.size())
				col.addElement(_filterList.elementAt(_filterIndex++));
			else
				break;
		}
		return i;
	}

}
