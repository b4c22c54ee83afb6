/*
 * Holder whose public value field carries a DataBrowser or subclass.
 */
package cai.arcserve.backend.logger;

public class  PDataBrowser {
	public DataBrowser value;
}
