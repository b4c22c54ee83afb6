/*
 * Wraps one ASDB_MediaPool in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_MediaPool {
    public ASDB_MediaPool value;
}
