/*
 * Abstract base for browser nodes that each own a fresh InfoData, created in the constructor, and
 * that always name the info card as their default card.
 */
package cai.arcserve.merge;

import cai.arcserve.jobmanager.InfoData;

/**
 *	Represent BrowserObjects that are 
 *	"holders" of InfoData
 */
public abstract class BrowserInfoObject
	extends BrowserObject
{
	public static String theCardString = BrowserObject.CARD_INFO;

	public InfoData theInfoData;
	
	public BrowserInfoObject( String s, BrowserObject parent ) {
		
		super( s, parent );
		init();
	}

	public BrowserInfoObject( String s ) {
		
		this( s, null );
	}

	private void init() {
	
		theInfoData = new InfoData();
	}
	
	//
	// Implement BrowserObject's interfaces
	//

	public final String getCard(){ return theCardString; }

}
