/*
 * Holds one IAuthUserList reference in a public field any holder can overwrite.
 */
package cai.arcserve.backend.auth;

public class PIAuthUserList {
	public IAuthUserList value;
}
