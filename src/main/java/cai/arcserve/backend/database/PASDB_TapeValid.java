/*
 * Wraps one ASDB_TapeValid in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_TapeValid {
    public ASDB_TapeValid value;
}
