package cai.arcserve.backend.service;

// pointer to interface
public class PIService
{
	/**
	 * Holder that lets a call hand an IService back through a parameter.
	 */
	public IService value;
	public PIService() {
	}
}
