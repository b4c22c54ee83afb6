/*
 * Wraps one ASDB_Location in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_Location {
    public ASDB_Location value;
}
