/*
 * Holder whose public value field can be reassigned to pass back an ASLOG.
 */
package cai.arcserve.backend.logger;

public class  PASLOG {
	public ASLOG value;
}
