/*
 * Wraps one ASDB_ObjectsXfer in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_ObjectsXfer {
    public ASDB_ObjectsXfer value;
}
