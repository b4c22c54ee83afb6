package cai.arcserve.scan;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.ManagerData;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

/**
 * Card panel holding one card per source card type plus EMPTY. A card's content is created by
 * reflection the first time it is shown.
 */
public class SourceAttrPanel extends Panel implements ShowCardPanel
{
    public final static String         EMPTY = "EMPTY" ;
    
    ScanData                theScanData ;
    CardLayout              theCardLayout ;
    MlTabPanel              theTabPanel ;
    Hashtable               theHashtable ;
    /**
     * Maps card string to state. A Panel is an empty placeholder still waiting to be filled.
     * Boolean true means the card panel was built and stored in theHashtable.
     */
    Hashtable               theCardInitialized = new Hashtable() ;
    StringBuffer            theCardClassName = new StringBuffer(60) ;
    StringBuffer            thePanelClassName = new StringBuffer(60) ;
    String                  theCurrentCardString ;

    BorderedPanel           theEmptyPanel ;
    //----------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------
    public SourceAttrPanel(ScanData theScanData)
    {
        init(theScanData) ;
    }

    //----------------------------------------------------------------
    // init
    //----------------------------------------------------------------
    private void init(ScanData theScanData)
    {
        Debug.out(999, "SourceAttrPanel::init() called") ;
        
        this.theScanData = theScanData ;
        theHashtable = theScanData.theSourceHashtable ;

        //----- Set layout for the first page...
        theCardLayout = new CardLayout(0, 0) ;
        setLayout(theCardLayout) ;
        theEmptyPanel = new BorderedPanel(2) ;
        // EMPTY is shown when showCard gets a null object.
        add(EMPTY, theEmptyPanel) ;

        //----- Set layout for the pages (cards) of tabbed panes (source cards)...
        for (int i = 0; i < BrowserObject.theSourceCard.length; i++)
        {
            String              theCardString = BrowserObject.theSourceCard[i] ;
            Panel		thePanel = new Panel() ;
            thePanel.setLayout(new BorderLayout()) ;
            // The placeholder stays here until showCard first builds the card, then it is replaced
            // by Boolean true.
            theCardInitialized.put(theCardString, thePanel) ;
            add(theCardString, thePanel) ;
        }

        //----- Save the CardLayout in the shared data structure
        theScanData.theSourceCardLayout = theCardLayout ;
        theScanData.theSourceCardPanel = this ;
        
        Debug.out(999, "SourceAttrPanel::init() finished") ;
    }

    //----------------------------------------------------------------
    // showCard()
    //----------------------------------------------------------------
    public final void showCard(BrowserObject theCurrentObj)
    {
        if (theCurrentObj==null) 
	{
		theCardLayout.show(this, EMPTY) ;
		return;
	}
        theCurrentCardString = theCurrentObj.getCard() ;
        
        Debug.out(888, "SourceAttrPanel::showCard("+theCurrentCardString+") called") ;

        //----- Check if we have created and initialized this card previously...
        Object          o = theCardInitialized.get(theCurrentCardString) ;
        // Null or Boolean means no placeholder is waiting, so the card is just shown. The
        // CardPanel already in theHashtable is reused and refreshed with the new object.
        if ((o == null) || (o instanceof Boolean))
        {
            //----- Show the corresponding tabbed pane of the current card...
            theCardLayout.show(this, theCurrentCardString) ;

            //----- Now, let it update itself with the corresponding browser object...
            CardPanel       theCardPanel = (CardPanel)theHashtable.get(theCurrentCardString) ;
            theCardPanel.updatePanel(theCurrentObj) ;

            return ;
        }

        //----- Wrap the operation in try block to handle any exception during the operation
        try
        {

            //----- Retrieve the panel for the card to initialize...
            Panel thePanel = (Panel)o;

theScanData.theScanPanel.setTempStatus("Loading, please wait...");

            //----- Create the corresponding panel object for the card...
            theTabPanel = new MlTabPanel() ;

            //----- Construct and create the corresponding cardPanel object
            theCardClassName.setLength(0);
            // The class name follows a fixed pattern. For a card string "Tape" it is
            // "cai.arcserve.scan.BrowserTapeCardObject".
            theCardClassName.append("cai.arcserve.scan.Browser") ;
            theCardClassName.append(theCurrentCardString) ;
            theCardClassName.append("CardObject") ;
	        CardPanel theCardPanel;
	        try
	        {
		        Class               theCardClass = Class.forName(theCardClassName.toString());
		        // The class needs a public no-argument constructor. It is later cast to both
		        // MlTabPanel and Panel, so it must be a subclass of those as well as a CardPanel.
		        theCardPanel = (CardPanel)theCardClass.newInstance();
		
		        theCardPanel.setScanData(theScanData) ;
		        theHashtable.put(theCurrentCardString, theCardPanel) ;
	        }
	        catch (ClassNotFoundException e)
	        {
	            // On a reflection failure the placeholder stays in theCardInitialized, so the next
	            // showCard for this card tries again.
	            e.printStackTrace();
	            theScanData.theScanPanel.displayStatus();
	            return;
	        }
	        catch (InstantiationException e)
	        {
	            e.printStackTrace();
	            theScanData.theScanPanel.displayStatus();
	            return;
	        }
	        catch (IllegalAccessException e)
	        {
	            e.printStackTrace();
	            theScanData.theScanPanel.displayStatus();
	            return;
	        }

//----- Set all dialog-level properties in here......
            theTabPanel.setValue("marginWidth", 10) ;
            theTabPanel.setValue("marginHeight", 5) ;
            theTabPanel.setValue("highlightThickness", 0) ;
            theTabPanel.setValue("tabFont", ManagerData.theDialogFont);

            //----- Update the variable to indicate that we have started initializing this card
            theCardInitialized.put(theCurrentCardString, new Boolean(true)) ;

            //----- Add the cardpanel as a card to this panel and show it...
            thePanel.add("Center", (MlTabPanel)theCardPanel);

            ((Panel)theCardPanel).validate();

            //----- Show the corresponding tabbed pane of the current card...
            theCardLayout.show(this, theCurrentCardString) ;

            //----- Now, let it update itself with the corresponding browser object...	
            theCardPanel.updatePanel(theCurrentObj) ;
theScanData.theScanPanel.displayStatus();
        }
        catch(Exception e)
            {
            // Any other failure is only printed. The card keeps whatever state it reached.
            e.printStackTrace() ;
        }

    }

}
