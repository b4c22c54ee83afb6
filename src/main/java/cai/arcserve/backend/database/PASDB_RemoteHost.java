/*
 * Wraps one ASDB_RemoteHost in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_RemoteHost {
    public ASDB_RemoteHost value;
}
