/*
 * Pairs an entry's index in its parent's array with a colour code taken from the constants below.
 */
package cai.arcserve.login;

public final class ArcInfo {

	public static final int YELLOW = -1;
	public static final int RED = 0;
	public static final int GREEN = 1;
	public static final int LIGHTGRAY = 2;
	public static final int BLUE = 2;

	public int index; // index in parent's array
	public int color;

	public ArcInfo(int index, int color) {
		this.index = index;
		this.color = color;
	}
} // class ArcInfo
