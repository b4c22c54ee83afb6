/*
 * Holder whose public value field carries an ActivityLogDataBrowser reference.
 */
package cai.arcserve.backend.logger;

public class  PActivityLogDataBrowser {
	public ActivityLogDataBrowser value;
}
