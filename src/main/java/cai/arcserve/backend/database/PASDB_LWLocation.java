/*
 * Holder whose public value field carries one ASDB_LWLocation out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_LWLocation {
	public ASDB_LWLocation value;
}
