/*
 * Base for browser nodes that show the info card: each instance gets its own empty InfoData at
 * construction, BrowserInfoCardObject reads that data through theInfoData, and getCard returns the
 * info card name held in a shared static field.
 */
package cai.arcserve.scan;

import cai.arcserve.jobmanager.InfoData;

public abstract class BrowserInfoObject extends BrowserObject {

    //-------------------------------------------------------------------------
    public static String theCardString = BrowserObject.CARD_INFO;
    public InfoData      theInfoData;

    public BrowserInfoObject(String name) {
	this(name, null);
    }

    public BrowserInfoObject(String name, BrowserObject parent) {
	super(name, parent);
	init();
    }

    private void init() {
	theInfoData = new InfoData();
    }

    //-------------------------------------------------------------------------
    public final String getCard() {
	return theCardString;
    }
}
