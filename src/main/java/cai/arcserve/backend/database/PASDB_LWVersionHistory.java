/*
 * Wraps one ASDB_LWVersionHistory in a public, reassignable field, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWVersionHistory {
    public ASDB_LWVersionHistory value;
}
