/*
 * Holds Unix disk access settings: an access type, a snapshot level and a word of file system
 * option bits, which optionOn, optionOff and isOption change and test.
 */
package cai.arcserve.backup;

public class UnixDiskAccessData {
    final static public int REGULAR_FS = 0, FS_NFS = 1, FS_STACKFS = 2, FS_UNIXIMAGE = 4, FS_UFS = 8, FS_UNIXRAW = 16;
    /**
     * These codes are not single bits (17 is 16|1), so isOption would test several bits at once.
     */
    final static public int IMAGE = 17, RAW_PARTITION = 18, STACK_FS = 15, NFS = 23;
	// Snapshot level is kept in bits 10 and 11
	final static public int SNAP_MASK = 3 << 10, FS_LEVEL = 1 << 10, DIR_LEVEL = 1 << 11, FILE_LEVEL = 3 << 10;
	public int theDiskAccess = REGULAR_FS;
	/**
	 * FILE_LEVEL sets both snapshot bits (3072); FS_LEVEL is 1024 and DIR_LEVEL is 2048.
	 */
	public int theSnapShotLevel = FILE_LEVEL;
	public int theFSFlag = REGULAR_FS;

	/**
	 * Starting from 0, optionOn(FS_NFS) gives 1, then optionOn(FS_UFS) gives 9; optionOff(FS_NFS)
	 * leaves 8.
	 */
	final public void optionOn(int theOption) {
		theFSFlag |= theOption;
	}

	final public void optionOff(int theOption) {
		theFSFlag &= ~theOption;
	}

	final public boolean isOption(int theOption) {
		return (theFSFlag & theOption) != 0;
	}
}
