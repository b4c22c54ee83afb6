/*
 * Holder whose public value field carries one Vector out of a call.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class PASDB_LWDetailFileColl {
	public Vector value;
}
