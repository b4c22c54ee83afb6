package cai.arcserve.backend.auth;

/**
 * Holder for an ACLEntryLW value
 */
public class PACLEntryLW {
	/**
	 * Out-parameter holder; a method stores its result in value, which starts null.
	 */
	public ACLEntryLW value;
}
