/*
 * Wraps one ASDB_LWRemoteHost in a public, reassignable field, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWRemoteHost {
    public ASDB_LWRemoteHost value;
}
