/*
 * Holder whose public value field carries a FrontEnd_Query, including a CBQuery.
 */
package cai.arcserve.backend.logger;

public class  PFrontEnd_Query {
	public FrontEnd_Query value;
}
