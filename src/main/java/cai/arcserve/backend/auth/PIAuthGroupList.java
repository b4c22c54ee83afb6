/*
 * Holds a single IAuthGroupList reference that a called method may fill in.
 */
package cai.arcserve.backend.auth;

public class PIAuthGroupList {
	public IAuthGroupList value;
}
