/*
 * Holder whose public value field carries one ASDB_DBReport out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_DBReport {
	public ASDB_DBReport value;
}
