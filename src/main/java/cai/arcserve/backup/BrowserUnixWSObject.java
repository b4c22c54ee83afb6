/*
 * Workstation browser node whose getWSType always returns the same shared Integer 2, held in a
 * static field.
 */
package cai.arcserve.backup;

public class BrowserUnixWSObject extends BrowserWSObject {
	private static Integer theWSType = new Integer(2);

	public BrowserUnixWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserUnixWSObject(String name) {
		this(name, null);
	}
	
	private void init() {
	}
	
	public final Integer getWSType() {
		return theWSType;
	}
}
