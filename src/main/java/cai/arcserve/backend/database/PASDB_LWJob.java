/*
 * Holder whose public value field carries one ASDB_LWJob out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_LWJob {
	public ASDB_LWJob value;
}
