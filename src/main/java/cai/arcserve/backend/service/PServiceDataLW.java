package cai.arcserve.backend.service;

// pointer to lightweight object
public class PServiceDataLW
{
	/**
	 * Holder that lets a call hand a ServiceDataLW back through a parameter.
	 */
	public ServiceDataLW value;
	public PServiceDataLW() {
	}
}
