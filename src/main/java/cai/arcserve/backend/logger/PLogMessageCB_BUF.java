/*
 * Holder with a single reassignable value field of type LogMessageCB_BUF.
 */
package cai.arcserve.backend.logger;

public class  PLogMessageCB_BUF {
	public LogMessageCB_BUF value;
}
