/*
 * Wraps one ASDB_LWRestoreItem in a public, reassignable field, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWRestoreItem {
    public ASDB_LWRestoreItem value;
}
