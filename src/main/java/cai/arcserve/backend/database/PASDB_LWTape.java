/*
 * Wraps one ASDB_LWTape in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWTape {
    public ASDB_LWTape value;
}
