/*
 * Wraps one ASDB_Objects in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_Objects {
    public ASDB_Objects value;
}
