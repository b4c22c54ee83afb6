/*
 * Wraps one ASDB_MediaScratch in a public, reassignable field, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_MediaScratch {
    public ASDB_MediaScratch value;
}
