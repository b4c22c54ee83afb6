/*
 * Wraps one ASDB_Session in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_Session {
    public ASDB_Session value;
}
