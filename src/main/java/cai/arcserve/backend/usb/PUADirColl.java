package cai.arcserve.backend.usb;

import java.util.Vector;

// pointer to vector
public class PUADirColl
{
	/**
	 * Holder; UAHost.enumerate stores its reply Vector of entries here.
	 */
	public Vector value;
	public PUADirColl() {
	}
}
