package cai.arcserve.backend.jobscript;

public class ASQFileFilter extends ASQStringFilter
												implements Cloneable 
{
	
	/**
	 * The default is an include filter with an empty pattern.
	 */
	public	ASQFileFilter()
	{
		this(QJIE_INCLUDE);
	}
	
	public ASQFileFilter(int inclExcl)
	{
		this(inclExcl, "");
	}
	
	public ASQFileFilter(int inclExcl, String filterString)
	{
		super(inclExcl);
		_filterString = filterString;
	}

	
	public final int filterType()
	{
		return ASFT_FILEPATTERN;
	}

	/**
	 * Example: "Include|File Pattern|*.tmp".
	 */
	public final String toString()
	{
		StringBuffer theStringBuffer = new StringBuffer(60); // allocate 60 chars to start with, should be enough for the most part
		theStringBuffer.append(this.filterActionString());
		theStringBuffer.append("|File Pattern|");
		theStringBuffer.append(_filterString);
		return theStringBuffer.toString();
	}

	// implementation of interface Cloneable using shallow copies
	
	public synchronized Object clone()
	{
		// The copy shares _filterString with the original. That is harmless because Strings are
		// immutable.
		ASQFileFilter theFilter = (ASQFileFilter)super.clone();
		return theFilter;
	}
}
