/*
 * Single-method contract for giving an implementing frame a SharedApplet.
 */
package cai.arcserve.login;

public interface ManagerFrame {
	public void setSharedApplet(SharedApplet theSharedApplet);
}
