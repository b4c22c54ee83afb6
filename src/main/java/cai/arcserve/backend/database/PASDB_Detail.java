/*
 * Holder whose public value field carries one ASDB_Detail out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_Detail {
	public ASDB_Detail value;
}
