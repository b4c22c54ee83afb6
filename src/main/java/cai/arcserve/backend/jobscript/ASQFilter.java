/*
 * Abstract base for job filters: each one holds an include/exclude code, and each subclass reports
 * its kind through filterType as one of the ASFT_ codes.
 */
package cai.arcserve.backend.jobscript;

public abstract class  ASQFilter    implements Cloneable
{

	public final static int QJIE_INCLUDE = 0;
	public final static int QJIE_EXCLUDE = 1;
	
	// filter types
	public final static int ASFT_VOLUME = 1;
	public final static int ASFT_FILEPATTERN = 2;
	public final static int ASFT_DIRPATTERN = 3;
	public final static int ASFT_TIMERANGE = 4;
	public final static int ASFT_ATTRIBUTE = 5;
	public final static int ASFT_NDS = 6;
	
	private int _inclExcl;
	
	// pure virtual method
	public abstract int filterType();	

	public ASQFilter(int inclExcl)
	{
		_inclExcl = inclExcl;
	}

	public ASQFilter() 
	{
		this(QJIE_INCLUDE);
	}

	// retrieve inclExcl flags
	public boolean isInclude() 
	{ 
		if (_inclExcl == QJIE_INCLUDE) return true;
		return false;
	}
	public boolean isExclude() 
	{ 
		if (_inclExcl == QJIE_EXCLUDE) return true;
		return false;
	}
	public int getInclExcl()
	{
		return _inclExcl;
	}
	public void setInclExcl(int inclExcl)
	{
		_inclExcl = inclExcl;
	}
	
	// return a String which represents the action of applying this filter, i.e. "Include" or "Exclude"
	public String filterActionString()
	{
		// Any code other than QJIE_INCLUDE prints as Exclude, although isExclude is true only for
		// exactly QJIE_EXCLUDE; a code of 2, for example, is false for both tests.
		if (this.isInclude()) return "Include";
		else return "Exclude";
	}
	
	public String toString()
	{
		return this.filterActionString();
	}
	
	public synchronized Object clone()
	{
		try
		{
			// Object.clone makes a shallow copy; it cannot fail because this class implements
			// Cloneable, so the checked exception is turned into InternalError.
			ASQFilter theFilter = (ASQFilter)super.clone();
			return theFilter;
		}
		catch (CloneNotSupportedException e)    // should never happen
		{
			throw new InternalError();
		}
	}
	
}
