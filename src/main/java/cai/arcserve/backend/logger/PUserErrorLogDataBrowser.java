/*
 * Holder whose public value field carries a UserErrorLogDataBrowser reference.
 */
package cai.arcserve.backend.logger;

public class  PUserErrorLogDataBrowser {
	public UserErrorLogDataBrowser value;
}
