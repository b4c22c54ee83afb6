/*
 * Wraps one ASDB_Tape in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_Tape {
    public ASDB_Tape value;
}
