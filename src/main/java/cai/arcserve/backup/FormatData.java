/*
 * Holds the chosen media format as one of three bit-flag constants, defaulting to CHEYENNE.
 */
package cai.arcserve.backup;

// //////////////////////////////////////////////////////////////
//
public class FormatData {

	public static final int CHEYENNE = 0x1000000;
	public static final int TAR = 0x2000000;
	public static final int CPIO = 0x4000000;

	public int theFormat = CHEYENNE;
};
