/*
 * Wraps one ASDB_LWVersionHistoryUlong64 in a public field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWVersionHistoryUlong64 {
    public ASDB_LWVersionHistoryUlong64 value;
}
