package cai.arcserve.backend.usb;

// pointer to interface
public class PUADir
{
	/**
	 * Holder that lets a call hand a UADir back through a parameter.
	 */
	public UADir value;
	public PUADir() {
	}
}
