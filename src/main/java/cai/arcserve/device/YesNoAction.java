package cai.arcserve.device;

/**
 * Answer of a ConfirmDialog: yes() when the user confirms, no() when he declines.
 */
public interface YesNoAction {
	public void yes();
	public void no();
}
