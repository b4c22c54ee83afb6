/*
 * Keeps a single raw java.util.Vector in a public field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWMediaScratchColl {
    public java.util.Vector value;
}
