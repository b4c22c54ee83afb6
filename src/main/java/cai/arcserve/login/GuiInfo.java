/*
 * Mutable holder pairing a component index with an ok flag.
 */
package cai.arcserve.login;

public final class GuiInfo{
	public int index;
	public boolean ok;
	
	public GuiInfo(int index, boolean ok){
		this.index = index;
		this.ok = ok;
	}
}
