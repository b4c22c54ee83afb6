/*
 * Tab panel that serves as the info card for browser nodes that carry InfoData. setMergeData must
 * come first: it builds the InfoPanel tab, records it in theTabsInitialized and registers this
 * panel as its own tab listener. updatePanel then refreshes that InfoPanel from the selected
 * node's InfoData. tabPageChanged looks up the page in the table and either focuses it or fills it
 * with content, using theInfoObj set by the last updatePanel call.
 */
package cai.arcserve.merge;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserInfoCardObject
	extends MlTabPanel
	implements CardPanel, MlTabListener
{

    public static String theCardString = BrowserObject.CARD_INFO ;

    static {
	Debug.out( 999,
	    "BrowserInfoCardObject: static initialize");
    }

	public InfoPanel theInfoPanel ;
	
    //
    // Records tabs that are initialized
    //
    private Hashtable theTabsInitialized = new Hashtable();

    BrowserInfoObject theInfoObj; 
    MergeData theMergeData ;

	/**
	 * Calling this a second time adds another InfoPanel tab and registers this listener again.
	 */
	public final void setMergeData( MergeData theData ) {
		theMergeData = theData;
		init();
		addMlTabListener( (MlTabListener) this );
	}
	
    private void init() {

		theInfoPanel = new InfoPanel( theMergeData );
		// save the info panel
		theTabsInitialized.put( InfoPanel.name(), theInfoPanel);
		add( InfoPanel.name(), theInfoPanel);
	
		setValue( "marginHeight", 2 );
		setValue( "marginWidth", 10 );
		setValue( "highlightThickness", 0);
		setValue( "tabFont", ManagerData.theDialogFont);
	
    }


    public final void updatePanel( BrowserObject theCurrentObj ) {

		theInfoObj = (BrowserInfoObject) theCurrentObj;
		// Guards calls made before setMergeData has built the InfoPanel.
		if ( theInfoPanel != null ) {
			theInfoPanel.refresh( theInfoObj.theInfoData );
		}
	}

	public void tabPageChanged( MlTabEvent evt) {

		String theTabString = evt.getPageName();
		Object o = theTabsInitialized.get( theTabString );

		// Pages never recorded in theTabsInitialized are ignored.
		if ( o == null ) {
			return;
		}
		// Entries that are already UpdatePanels only get focus and are not rebuilt.
		if ( o instanceof UpdatePanel) {
			((UpdatePanel) o).setFocus();
			return;
		}
		try{

			// Any other entry must be a Panel; a failed cast or load is caught below and only
			// printed.
			Panel thePanel = (Panel) o;
			theMergeData.theMergePanel.setTempStatus( "Loading, please wait...");
			if ( theTabString.equals( InfoPanel.name() )) {
				// construct the info panel if necessary
				theInfoPanel = new InfoPanel( theMergeData );
				theInfoPanel.refresh( theInfoObj.theInfoData );
				thePanel.add("Center", theInfoPanel);
				theInfoPanel.setFocus();
				theTabsInitialized.put( InfoPanel.name(), theInfoPanel);

			} else {
			
				// The tab name fills the first message argument for the "Failed.to.load." text.
				theMergeData.theObject[0] = theTabString;
				thePanel.add("Center",new Label( 
				StringSet.getString("Failed.to.load.", theMergeData.theObject) ) );
			}
			validate();	
			theMergeData.theMergePanel.displayStatus();
			
		} catch ( Exception e) {
			e.printStackTrace();
		}

	}
}
