/*
 * Shows the attribute panel for the selected source object in a CardLayout: an EMPTY card when
 * nothing is selected, and one card per name in BrowserObject.theSourceCard. Each named card
 * starts as an empty placeholder. On its first showCard, the matching class is loaded by name,
 * instantiated through reflection, registered in MergeData's shared source table and placed in the
 * placeholder. Later calls for the same card reuse that registered instance and only update it
 * with the new object.
 */
package cai.arcserve.merge;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.ManagerData;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class SourceAttrPanel
extends Panel
implements ShowCardPanel
{
        /**
         * Card name of the blank panel shown when showCard gets null.
         */
        public static final String       EMPTY = "EMPTY";
        
        MergeData           theMergeData;
        CardLayout          theCardLayout;
        MlTabPanel          theTabPanel;
        /**
         * Shared with MergeData as theSourceHashtable; maps a card name to the CardPanel built for
         * it.
         */
        Hashtable           theHashtable;
        /**
         * Maps a card name to its placeholder Panel until the card is built, then to Boolean true.
         */
        Hashtable           theCardInitialized = new Hashtable();
        /**
         * Reused buffers for class names; each is cleared with setLength(0) before use.
         */
        StringBuffer        theCardClassName   = new StringBuffer(60);
        StringBuffer        thePanelClassName  = new StringBuffer(60);
        String              theCurrentCardString;
        
        BorderedPanel          theEmptyPanel;

	public SourceAttrPanel(MergeData mergeData)
	{
            init(mergeData);
        }

        private void init(MergeData data)
        {
            Debug.out(999,"SourceAttrPanel::init() called");
            theMergeData = data;
            theHashtable = theMergeData.theSourceHashtable;
            
            theCardLayout = new CardLayout(0,0);
            setLayout(theCardLayout);

            /*
              EMPTY card is shown when no object is selected.
            */ 
            theEmptyPanel = new BorderedPanel(2);
            add(EMPTY, theEmptyPanel);

            /*
              add a placeholder panel for each card; the card panel
              itself is created when the card is first shown.
            */
            for(int i=0; i < BrowserObject.theSourceCard.length; i++)
            {
                String theCardString = BrowserObject.theSourceCard[i];

                Panel  thePanel = new Panel();
                thePanel.setLayout(new BorderLayout());

                theCardInitialized.put(theCardString, thePanel);
                add(theCardString, thePanel);
            }

            // Stored in MergeData together with this panel, which gives other holders of MergeData
            // both the layout and its container.
            theMergeData.theSourceCardLayout = theCardLayout;
            theMergeData.theSourceCardPanel  = this;

            Debug.out(999,"SourceAttrPanel::init() finished");
        }

        /*
            ShowCardPanel interface
        */
        public final void showCard(BrowserObject object)
        {
            // Null shows the blank card and leaves theCurrentCardString unchanged.
            if(object == null) {
                theCardLayout.show(this, EMPTY);
                return;
            }
            
            theCurrentCardString = object.getCard();
            
            Debug.out(888,"SourceAttrPanel::showCard("
                    +theCurrentCardString+") called");
            /*
             check if panel has been initialized
            */
            Object  o = theCardInitialized.get(theCurrentCardString);
            // A Boolean marks a card already built, whose CardPanel is fetched from the shared
            // table and refreshed. A null entry, meaning a card name not in theSourceCard, also
            // takes this path and needs the table to hold a panel for that name.
            if (o == null || o instanceof Boolean) {
                theCardLayout.show(this, theCurrentCardString);
                
                CardPanel thePanel = (CardPanel)theHashtable.get(theCurrentCardString);
                thePanel.updatePanel(object);
                return;
            }
            
            try
            {
                Panel thePanel = (Panel)o;
                                
                theMergeData.theMergePanel.setTempStatus("Loading, please wait...");
                theTabPanel = new MlTabPanel();
                
                /*
                 create instance
                */
                CardPanel  theCardPanel = null;
                Class      theCardClass = null;
                
                // The class name is Browser + card name + CardObject in this package; card name X
                // gives cai.arcserve.merge.BrowserXCardObject. newInstance needs an accessible
                // no-argument constructor.
                theCardClassName.setLength(0);
                theCardClassName.append("cai.arcserve.merge.Browser");
                theCardClassName.append(theCurrentCardString);
                theCardClassName.append("CardObject");
                
                try
                {
                    theCardClass = Class.forName(theCardClassName.toString());
                    theCardPanel = (CardPanel)theCardClass.newInstance();
                    theCardPanel.setMergeData(theMergeData);
                    theHashtable.put(theCurrentCardString, theCardPanel);
                }
                catch(ClassNotFoundException e)
                {
                    // After any reflective failure the card stays a placeholder, so the next
                    // showCard for it tries the load again.
                    e.printStackTrace();
                    theMergeData.theMergePanel.displayStatus();
                    return;
                }
                catch(InstantiationException e)
                {
                    e.printStackTrace();
                    theMergeData.theMergePanel.displayStatus();
                    return;
                }
                catch(IllegalAccessException e)
                {
                    e.printStackTrace();
                    theMergeData.theMergePanel.displayStatus();
                    return;
                }
                
                theTabPanel.setValue("marginWidth",10);
                theTabPanel.setValue("marginHeight",5);
                theTabPanel.setValue("highlightThickness",0);
                theTabPanel.setValue("tabFont",ManagerData.theDialogFont);
                
                // Marked as built before it is added, so later calls take the reuse path.
                theCardInitialized.put(theCurrentCardString, new Boolean(true));
                // The card object is added as an MlTabPanel, so the loaded class must be both a
                // CardPanel and an MlTabPanel.
                thePanel.add("Center", (MlTabPanel)theCardPanel);
                ((Panel)theCardPanel).validate();
                
                theCardLayout.show(this, theCurrentCardString);
                theCardPanel.updatePanel(object);
                
                theMergeData.theMergePanel.displayStatus();
            }
            catch(Exception e1)
            {
                // Other failures, such as a failed cast, are only printed.
                e1.printStackTrace();
            }
        }
        
}
