/*
 * Wraps one ASDB_TapeAll in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_TapeAll {
    public ASDB_TapeAll value;
}
