/*
 * Holder whose public value field carries an AutoPilotLogDataBrowser reference.
 */
package cai.arcserve.backend.logger;

public class  PAutoPilotLogDataBrowser {
	public AutoPilotLogDataBrowser value;
}
