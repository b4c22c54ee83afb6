/*
 * Holds one raw java.util.Vector in a public field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWTapeValidColl {
    public java.util.Vector value;
}
