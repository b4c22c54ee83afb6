/*
 * Wraps one ASDB_LWTapeValid in a public, reassignable field, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWTapeValid {
    public ASDB_LWTapeValid value;
}
