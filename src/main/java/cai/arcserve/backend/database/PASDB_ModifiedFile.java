/*
 * Wraps one ASDB_ModifiedFile in a public, reassignable field, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_ModifiedFile {
    public ASDB_ModifiedFile value;
}
