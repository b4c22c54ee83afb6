/*
 * Wraps one ASDB_Target in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_Target {
    public ASDB_Target value;
}
