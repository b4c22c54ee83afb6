/*
 * Wraps one ASDB_MediaSave in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_MediaSave {
    public ASDB_MediaSave value;
}
