/*
 * Wraps one ASDB_LWObjects in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWObjects {
    public ASDB_LWObjects value;
}
