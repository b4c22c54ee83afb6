/*
 * Holds a user name and password pair, both starting as empty strings.
 */
package cai.arcserve.backup;

// //////////////////////////////////////////////////////////////
//
public class HostSecurityData {

	String theUserName = new String("");
	String theUserPassword = new String("");
	
};
