/*
 * Holder whose public value field carries one ASDB_Database out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_Database {
	public ASDB_Database value;
}
