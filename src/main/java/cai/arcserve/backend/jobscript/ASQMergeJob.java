/*
 * Describes a merge job that reads from a tape node into a disk node, with an optional range, a
 * filter string, a merge type and a detailed flag. A range of (0, 0), the default, means
 * everything is merged.
 */
package cai.arcserve.backend.jobscript;

public class ASQMergeJob extends ASQJob
{
	public final int jobType()	                                    {return QJT_MERGETAPE;}

	private ASQTapeNode _source;
	private ASQDiskNode _dest;

	private int _lower  =0;
	private int _upper = 0;

	private int _mtype;

	String _filter;

	boolean _detail;

	public ASQMergeJob()
	{
		_source = null;
		_dest = null;
		_detail = false;
		_mtype = 0;
	}

	// get a reference to source tape
	public final ASQTapeNode getSource()                     {return _source;}
	public final void setSource(ASQTapeNode source)   {_source = source;}

	// get a reference to destination node
	public final ASQDiskNode getDestination()                    {return _dest;}
	public final void setDestination(ASQDiskNode dest){_dest = dest;}

	/**
	 * Hands back both bounds through the caller's two PINT holders, which must be non-null.
	 */
	public final void getMergeRange(PINT lower, PINT upper)
	{
		lower.set(_lower);
		upper.set(_upper);
	}
	/**
	 * Values are stored as given, so calling this with 0, 0 turns mergeAll back on.
	 */
	public final void setMergeRange(int lower, int upper)
	{
		_lower = lower;
		_upper = upper;
	}
	// an empty range (0, 0) means merge all
        public final boolean mergeAll()     {if (_lower == 0 && _upper == 0) return true; return false;}


	public final String getMergeFilter()                           {return _filter;}
	public final void setMergeFilter(String filter)   {_filter = filter;}
	public final void setMergeType(int mtype)	{_mtype=mtype;}
        public final int getMergeType()	{return _mtype;}

	/**
	 * True once a non-null source is set; setSource(null) makes it false again.
	 */
	public final boolean sourceExists()	{ if (_source != null ) return true;return false;}

	// DetailedMerge
	public final void setDetailedMerge(boolean detail)       {_detail = detail;}
        public final boolean getDetailedMerge()             {return _detail;}
}
// end class ASQMergeJob
