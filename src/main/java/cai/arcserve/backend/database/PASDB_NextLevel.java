/*
 * Wraps one ASDB_NextLevel in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_NextLevel {
    public ASDB_NextLevel value;
}
