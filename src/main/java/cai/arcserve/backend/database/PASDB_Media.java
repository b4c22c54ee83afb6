/*
 * Wraps one ASDB_Media in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_Media {
    public ASDB_Media value;
}
