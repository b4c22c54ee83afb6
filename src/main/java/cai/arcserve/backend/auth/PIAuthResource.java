/*
 * Holds an IAuthResource reference for callers to receive, as PVector.value carries lists.
 */
package cai.arcserve.backend.auth;

public class PIAuthResource {
	public IAuthResource value;
}
