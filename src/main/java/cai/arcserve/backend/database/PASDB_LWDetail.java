/*
 * Holder whose public value field carries one ASDB_LWDetail out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_LWDetail {
	public ASDB_LWDetail value;
}
