/*
 * Holder with a single reassignable value field of type AllFileDataBrowser.
 */
package cai.arcserve.backend.logger;

public class  PAllFileDataBrowser {
	public AllFileDataBrowser value;
}
