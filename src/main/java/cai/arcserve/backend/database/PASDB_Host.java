/*
 * Holder whose public value field carries one ASDB_Host out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_Host {
	public ASDB_Host value;
}
