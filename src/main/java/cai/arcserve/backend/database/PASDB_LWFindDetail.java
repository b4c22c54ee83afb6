/*
 * Holder whose public value field carries one ASDB_LWFindDetail out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_LWFindDetail {
	public ASDB_LWFindDetail value;
}
