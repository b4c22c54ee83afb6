/*
 * A message naming the kind of node that was selected, held in deviceType as one of the type
 * constants.
 */
package cai.arcserve.device;

class MsgDeviceSelected {
	public static final int typeAdapter = 1;
	public static final int typeDevice = 2;
	public static final int typeMedia = 3;
	public static final int typeChanger = 4;
	public static final int typeGroup = 5;
	public static final int typeSlot = 6;
	public static final int typeUnknown = 100;
	public int deviceType;

	public MsgDeviceSelected(int dType) {
		deviceType = dType;
	}
}
