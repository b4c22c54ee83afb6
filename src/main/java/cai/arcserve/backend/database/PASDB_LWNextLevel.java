/*
 * Wraps one ASDB_LWNextLevel in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWNextLevel {
    public ASDB_LWNextLevel value;
}
