/*
 * Shows the attribute panel for the destination object selected in the browser, creating each kind
 * of panel lazily by reflection. Initialisation adds one empty placeholder per name in
 * BrowserObject.theDestCard to a CardLayout and publishes the layout and this panel in
 * RestoreData. On the first showCard for a name, the class "cai.arcserve.restore.Browser" + name +
 * "CardObject" is loaded, stored in the shared theDestHashtable, placed in the placeholder and
 * marked as built. Later calls switch cards only when the name changes, then pass the object to
 * updatePanel.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.ManagerData;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlTabPanel;

public class DestinationAttrPanel extends Panel
	implements ShowCardPanel
{

    RestoreData theRestoreData;
    // theCardLayout is used to store cards in the attribute box
    CardLayout theCardLayout;
    MlTabPanel theTabPanel; 
    // contains cards which is to be displayed in a viewbox depends on the tag selected.
    Hashtable theCardInitialized = new Hashtable(); 
    // contains cards references of instantiated during run-time.
    Hashtable theHashtable; 
    // used to instantiate a object for a class( using reflection)
    StringBuffer theCardClassName = new StringBuffer(60);
    StringBuffer thePanelClassName = new StringBuffer(60); 
    String theCurrentCardString = "";
    String thePreviousCardString = ""; // previously displayed panel
    /**
     * The panel last created or switched to; updatePanel is called on it whenever the same card
     * name comes in again.
     */
    CardPanel theCardPanel;

    public DestinationAttrPanel( RestoreData theRestoreData )
    {
        init( theRestoreData );
    }

    private void init( RestoreData theRestoreData )
    {
        Debug.out(999, "DestinationAttrPanel::init() called");

        this.theRestoreData = theRestoreData;
        theHashtable = theRestoreData.theDestHashtable;

        Vector theCardVec = theRestoreData.theDestCardList;

        theCardLayout = new CardLayout(0, 0);
        setLayout(theCardLayout);

        for (int i = 0; i < BrowserObject.theDestCard.length; i++)
        {
            String theCardString  = BrowserObject.theDestCard[i];
            Panel thePanel = new Panel();
            thePanel.setLayout( new BorderLayout() );
			// Each entry starts as its placeholder Panel; showCard later replaces it with Boolean
			// true, which is how it tells a built card from one not yet built.
			theCardInitialized.put( theCardString, thePanel );
            add( theCardString, thePanel);
        }
        theRestoreData.theDestCardLayout = theCardLayout;
        theRestoreData.theDestCardPanel = this;

        Debug.out(999, "DestinationAttrPanel::init() finished");
    }

    //
    // This function shows the card to the CardLayout.
    //
    public final void showCard( BrowserObject theCurrentObj )
    {
    	String theCurrentCardString = theCurrentObj.getCard();
        Debug.out(888, "DestinationAttrPanel::showCard(" + theCurrentCardString + ") called");
        //
        // card class is replaced by the more specific instance when it is seen the first time
        //
        Object theCardObject = theCardInitialized.get(theCurrentCardString);
        // A Panel entry means the card has not been built yet; a Boolean entry, or no entry at
        // all, falls through to the switch path below.
        if (theCardObject != null && !(theCardObject instanceof Boolean))	{
            try {
                Panel thePanel = (Panel) theCardObject;

					theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");

                    theTabPanel = new MlTabPanel( );

					theCardClassName.setLength(0);

					// For card "Host" this builds "cai.arcserve.restore.BrowserHostCardObject";
					// the buffer is cleared first because it is reused on every call.
					theCardClassName.append("cai.arcserve.restore.Browser");
           	    	theCardClassName.append(theCurrentCardString);
               		theCardClassName.append("CardObject");

					try 
					{
                    	Class theCardClass = Class.forName(theCardClassName.toString());
						// The class needs a public no-argument constructor and must be both a
						// CardPanel and an MlTabPanel, since it is cast to each.
						theCardPanel = (CardPanel) theCardClass.newInstance();
                        theHashtable.put(theCurrentCardString, theCardPanel);
                        theCardPanel.setRestoreData(theRestoreData);
                    }
                    catch (ClassNotFoundException e) 
					{
						e.printStackTrace();
                        // On a reflection failure the entry stays a Panel, so the next showCard
                        // for this card tries to load the class again.
                        return;
                    }
                    catch (InstantiationException e) 
					{
						e.printStackTrace();
                        return;
                    }
                    catch (IllegalAccessException e) 
					{
						e.printStackTrace();
                        return;
                    }

                    theTabPanel = (MlTabPanel) theCardPanel;
                    theTabPanel.setValue("marginWidth", new Integer(10));
                    theTabPanel.setValue("marginHeight", new Integer(5));
                    theTabPanel.setValue("highlightThickness", new Integer(0));
                    theTabPanel.setValue("tabFont", ManagerData.theDialogFont);

                    // Marking the entry stops later calls from loading the class again and sends
                    // them to the switch path.
                    theCardInitialized.put(theCurrentCardString, new Boolean(true));
                    thePanel.add("Center", (MlTabPanel)theCardPanel );
                    theTabPanel.validate();
                    theCardLayout.show( this, theCurrentCardString );
					// The card is shown first, and then updatePanel fills it from the selected
					// object.
					theCardPanel.updatePanel( theCurrentObj );
					theRestoreData.theRestorePanel.displayStatus();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Recording the name lets the next call for the same card skip show() and the table
            // lookup.
            thePreviousCardString = theCurrentCardString;
            return;
        }
        Debug.out(888, "DestinationAttrPanel::showCard() -> CurrentString = " +
			theCurrentCardString +
            " PreviousString = " + thePreviousCardString );

      //
      // switch to the card panel created earlier for this card
      //
        if ( !thePreviousCardString.equals( theCurrentCardString ) )
        {
			theCardLayout.show( this, theCurrentCardString );
			theCardPanel = (CardPanel) theHashtable.get(theCurrentCardString);
            thePreviousCardString = theCurrentCardString;
        }

		theCardPanel.updatePanel( theCurrentObj );

	}
}
