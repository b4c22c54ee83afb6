/*
 * Holder whose public value field carries one ASDB_LWMedia out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_LWMedia {
	public ASDB_LWMedia value;
}
