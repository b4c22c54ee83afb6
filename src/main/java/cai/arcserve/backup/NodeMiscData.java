/*
 * Holds five per-node boolean options, each false until set.
 */
package cai.arcserve.backup;

public class NodeMiscData {

	boolean theTraverseSymbolicLink = false;

	boolean theTraverseAcrossFS = false;

	boolean theDontResetFileAccessTime = false;

	boolean theDisableBackupEstimationTime = false;

	boolean theTraverseNFS = false;

}
