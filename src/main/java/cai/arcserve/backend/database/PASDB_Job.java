/*
 * Holder whose public value field carries one ASDB_Job out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_Job {
	public ASDB_Job value;
}
