/*
 * Wraps one ASDB_LWTapeAll in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWTapeAll {
    public ASDB_LWTapeAll value;
}
