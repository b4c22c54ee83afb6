/*
 * Holder with a single reassignable value field of type WithHeaderLogDataBrowser.
 */
package cai.arcserve.backend.logger;

public class  PWithHeaderLogDataBrowser {
	public WithHeaderLogDataBrowser value;
}
