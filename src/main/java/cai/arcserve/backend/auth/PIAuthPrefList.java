/*
 * Mutable holder whose public value field passes an IAuthPrefList reference out of calls.
 */
package cai.arcserve.backend.auth;

public class PIAuthPrefList {
	public IAuthPrefList value;
}
