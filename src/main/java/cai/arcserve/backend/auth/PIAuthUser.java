/*
 * Mutable box for one IAuthUser reference, starting null until something assigns value.
 */
package cai.arcserve.backend.auth;

public class PIAuthUser {
	public IAuthUser value;
}
