/*
 * Wraps one ASDB_RestoreItem in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_RestoreItem {
    public ASDB_RestoreItem value;
}
