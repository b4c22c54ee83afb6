/*
 * Holder whose public value field carries one ASDB_LWMediaPool out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_LWMediaPool {
	public ASDB_LWMediaPool value;
}
