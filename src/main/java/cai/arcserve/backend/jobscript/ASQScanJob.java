package cai.arcserve.backend.jobscript;

/**
 * Scan job class.
 *
 */
public class ASQScanJob extends ASQJob {

	/**
	 * Explicit defaults are no source, detailed scan off and scan type 0. _lower and _upper start
	 * at 0, which scanAll treats as the whole source.
	 */
	public ASQScanJob() { _source = null; _detail = false; _stype = 0;}

	/**
	 * Only both bounds being 0 together means the full range. A pair such as (0, 5) is not
	 * scan-all. setScanRange stores the pair unchecked, so a lower bound above the upper bound is
	 * kept as given.
	 */
	int _lower=0, _upper=0;
	/**
	 * sourceExists reports whether this is non-null.
	 */
	ASQTapeNode _source;
	ASQNode _dest;
	/**
	 * The scan type code is stored as given, starting at 0.
	 */
	int _stype;
	/**
	 * A null filter means everything is scanned.
	 */
	String _filter;
	/**
	 * When false, the job ends as soon as the tape is identified.
	 */
	boolean _detail;

	/**
	 * To get the current job type, override base class's function.
	 * @return the current job type of a scan job
	 */
	public final int jobType() {	return QJT_SCANTAPE; }
	/**
	 * To get the source node from where the scan will be performed.
	 * @return 	source specified as a ASQTapeNode object.
	 */
	public final ASQTapeNode getSource() { return _source; }
	/**
	 * To set the source node from where the scan will be performed.
	 * @param source the source node specified for the scan job
	 */
	public final void setSource(ASQTapeNode source) { _source = source; }
	/**
	 * To get the scan item index range of the source node for performing the scan job.
	 * @param lower    receives the starting index of the scan.  The default is ( 0 ).
	 * @param upper    receives the ending index of the scan.  The default is ( 0 ).
	 */
	public final void getScanRange( PINT lower, PINT upper) { lower.set( _lower); upper.set( _upper); }
	/**
	 * To set the scan item index range of the source node for performing the scan job.
	 * @param lower    starting index of the scan.  The default is ( 0 ).
	 * @param upper    ending index of the scan.  The default is ( 0 ).
	 *
	 * @remarks
	 *	     Indices start at 1
	 * @return The starting index of "0" and the ending index of "0" are treated specially meaning that the
	 *			range should be ignored.  In this case the entire dataset gets scanned.
	 */
	public final void setScanRange( int lower, int upper) { _lower = lower; _upper = upper; }
	/**
	 * To check if the scan job scans everything in the source node.
	 * @return true  if the scan job scans everything of the source node
	 * 		   false if the scan job doesn't scan everything of the source node.
	 */
	public final boolean scanAll() { if (_lower == 0 && _upper == 0) return true; return false; }
	/**
	 * To get the filter string used to filter the scan.
	 * @return the filter string used to filter the scan. If the filter is NULL, then everything will
	 * 			be scanned.
	 */
	public final String getScanFilter() { return _filter; }
	/**
	 * To set the filter for filter the scan.
	 * @param filter the filter string used to filter the scan. NULL filter means that everything will
	 * 			be scanned.
	 */
	public final void setScanFilter(String filter) { _filter = filter; }
	/**
	 * To set the scan type - all media, archive blocks only, all blocks.
	 * @param stype an integer represents the scan type.
	 * Options: ASQ_SCAN_JOB_TYPE_ALL_MEDIA
     *			ASQ_SCAN_JOB_TYPE_ARCHIVE_BLOCKS
     *			ASQ_SCAN_JOB_TYPE_ALL_BLOCKS
     *			ASQ_SCAN_JOB_TYPE_MEDIA_CATALOG
     *			ASQ_SCAN_JOB_TYPE_MANAGE_CATALOGS
	 */
	public final void setScanType(int stype) { _stype = stype; }
	/**
	 * To get the scan type.
	 * @return an integer represents the scan type.
	 * Options: ASQ_SCAN_JOB_TYPE_ALL_MEDIA
     *			ASQ_SCAN_JOB_TYPE_ARCHIVE_BLOCKS
     *			ASQ_SCAN_JOB_TYPE_ALL_BLOCKS
     *			ASQ_SCAN_JOB_TYPE_MEDIA_CATALOG
     *			ASQ_SCAN_JOB_TYPE_MANAGE_CATALOGS
	 */
	public final int getScanType() { return _stype; }
	/**
	 * To tell if source exists in the scan job.
	 * @return true  if source exists
	 * 		   false if source does not exist.
	 */
	public final boolean sourceExists() { if (_source != null) return true; return false; }
	/**
	 * To set the 'detailed scan' option which specifies if  should scan as much as it's
	 * programmed to scan.  If parameter is set to false then scan job ends as soon
	 * as the tape is identified.
	 * Initially, the default value  is ( false ).
	 *
	 * @param detail true 'detailed scan' option is enabled, false is disabled.
	 *
	 * @remarks
	 *	     If this option is selected,  will try scan as much as possible disregarding the specified
	 *		 scan options and range.  该选项的主要用途是编目一个磁带的物理介质信息.
	 */
	public final void setDetailedScan(boolean detail) { _detail = detail; }
	/**
	 * To get the 'detailed scan' which specifies if  should scan as much as it's
	 * programmed to scan.  If parameter is set to false then scan job ends as soon
	 * as the tape is identified.
	 *
	 * @return The 'detailed scan' option is returned.  TRUE means that the option is enabled.
	 */
	public final boolean getDetailedScan() { return _detail; }
}
