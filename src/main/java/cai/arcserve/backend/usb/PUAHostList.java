package cai.arcserve.backend.usb;

// pointer to lightweight object
public class PUAHostList
{
	/**
	 * Holder that lets a call hand a UAHostList back through a parameter.
	 */
	public UAHostList value;
	public PUAHostList() {
	}
}
