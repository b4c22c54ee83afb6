/*
 * Holder with a single reassignable value field of type CBQuery.
 */
package cai.arcserve.backend.logger;

public class  PCBQuery {
	public CBQuery value;
}
