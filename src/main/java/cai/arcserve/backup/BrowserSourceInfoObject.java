/*
 * Abstract source-info node that gives each instance its own InfoData, created in the constructor,
 * and returns the SourceInfo card unless a subclass overrides getCard.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoData;

abstract public class BrowserSourceInfoObject extends BrowserObject {
	public static String theCardString = BrowserObject.CARD_SOURCE_INFO;

	public InfoData theInfoData;

	
	public BrowserSourceInfoObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserSourceInfoObject(String name) {
		this(name, null);
	}

	private void init() {
		theInfoData = new InfoData();
	}

	public String getCard() {
		return theCardString;
	}
}
