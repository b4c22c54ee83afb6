package cai.arcserve.backend.usb;

// pointer to lightweight object
public class PUAHost
{
	/**
	 * Holder that lets a call hand a UAHost back through a parameter.
	 */
	public UAHost value;
	public PUAHost() {
	}
}
