/*
 * Holder whose public value field carries one ASDB_LWFindDetailUlong64 out of a call.
 */
package cai.arcserve.backend.database;

public class PASDB_LWFindDetailUlong64 {
	public ASDB_LWFindDetailUlong64 value;
}
