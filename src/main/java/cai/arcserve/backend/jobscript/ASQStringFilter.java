package cai.arcserve.backend.jobscript;

/**
 * File/path filter class.
 *
 */
public abstract class ASQStringFilter extends ASQFilter implements Cloneable {

	/**
	 * get the specific filter type.
	 * @return
	 */
	public abstract int filterType();

	/**
	 * constructor of the ASQStringFilter class.
	 */
	public ASQStringFilter() {}

	/**
	 * constructor of the ASQStringFilter class.
	 * @param inclExcl specific filter is include or exclude
	 */
	public ASQStringFilter(int inclExcl) {	this(inclExcl, null);	}

	/**
	 * constructor of the ASQStringFilter class.
	 * @param inclExcl specific filter is include or exclude
	 * @param filterString the filter string to be used
	 */
	public ASQStringFilter(int inclExcl, String filterString) {
		// The one-argument constructor passes null here, so the filter string may be null until
		// setFilterString is called.
		super(inclExcl);
		_filterString = filterString;
	}

	/**
	 * Get the filter string.
	 * @return the filter string.
	 */
	public String getFilterString() { return _filterString; }
	/**
	 * Set the filter string.
	 * @param filterString the filter string to be set
	 */
	public void setFilterString(String filterString) { _filterString = filterString; }
	/**
	 * support the clone operation of base class
	 */
	public synchronized Object clone()	{
		// The cast relies on the base clone returning an object of this same class.
		ASQStringFilter theFilter = (ASQStringFilter)super.clone();
		// Strings are immutable, so new String only gives the clone a distinct but equal instance.
		// A null string stays null.
		theFilter._filterString = (_filterString == null) ? null : new String(_filterString);
		return theFilter;
	}

	String _filterString;
}
