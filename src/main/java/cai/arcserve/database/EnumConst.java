package cai.arcserve.database;

/**
 * Marker for the classes of this package that enumerate database records.
 */
interface EnumConst {
}
