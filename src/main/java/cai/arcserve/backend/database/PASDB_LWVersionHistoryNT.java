/*
 * Wraps one ASDB_LWVersionHistoryNT in a public field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWVersionHistoryNT {
    public ASDB_LWVersionHistoryNT value;
}
