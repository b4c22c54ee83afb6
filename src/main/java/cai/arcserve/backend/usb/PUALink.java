package cai.arcserve.backend.usb;

// pointer to lightweight object
public class PUALink
{
	/**
	 * Holder that readLink and readLinkDir fill with the returned link.
	 */
	public UALink value;
	public PUALink() {
	}
}
