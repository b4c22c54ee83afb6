/*
 * Wraps one ASDB_LWSession in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWSession {
    public ASDB_LWSession value;
}
