/*
 * Wraps one ASDB_RepArg in a public, reassignable field that starts null.
 */
package cai.arcserve.backend.database;

public class PASDB_RepArg {
    public ASDB_RepArg value;
}
