/*
 * Holder whose public value field carries one ASDB_LWHost out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_LWHost {
	public ASDB_LWHost value;
}
