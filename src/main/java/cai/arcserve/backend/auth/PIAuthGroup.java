/*
 * Mutable box whose public value field carries one IAuthGroup reference back to callers.
 */
package cai.arcserve.backend.auth;

public class PIAuthGroup {
	public IAuthGroup value;
}
