package cai.arcserve.restore;

import cai.lang.PInteger;

/**
 * Constant arguments of the catalog calls made by the Restore Manager.
 */
public class RestoreConst
{
	/** An out-parameter whose value is not wanted (e.g. the count of ASDB_Detail.enumerate) */
	public static final PInteger IGNORE = new PInteger();

	/** Integer flag off (e.g. dirOnly of ASDB_Detail.enumerate) */
	public static final Integer FALSE = new Integer(0);
}
