/*
 * Holds one IAuthEquivalence reference in a public field that a callee can reassign.
 */
package cai.arcserve.backend.auth;

public class PIAuthEquivalence {
	public IAuthEquivalence value;
}
