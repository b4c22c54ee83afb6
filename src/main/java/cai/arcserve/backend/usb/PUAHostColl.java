package cai.arcserve.backend.usb;

import java.util.Vector;

// pointer to vector
public class PUAHostColl
{
	/**
	 * Holder that lets a call hand back a Vector of hosts.
	 */
	public Vector value;
	public PUAHostColl() {
	}
}
