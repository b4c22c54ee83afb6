/*
 * Holder whose public value field carries a RotationLogDataBrowser reference.
 */
package cai.arcserve.backend.logger;

public class  PRotationLogDataBrowser {
	public RotationLogDataBrowser value;
}
