/*
 * Shows the source attribute page that matches the selected browser object, one CardLayout card
 * per name in BrowserObject.theSourceCard. Each card starts as an empty placeholder Panel. The
 * first showCard() for a name loads the real card class by reflection, stores it in BackupData's
 * source hashtable and marks the name as built. Later calls switch cards only when the name
 * changes, then pass the object to the card's updatePanel. init() also publishes this panel and
 * its layout into BackupData.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.ManagerData;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class SourceAttrPanel extends Panel implements ShowCardPanel {
    BackupData 					theBackupData;
    CardLayout 					theCardLayout;
    MlTabPanel 					theTabPanel;
    /**
     * theHashtable is BackupData's table of built cards by name. theCardInitialized maps each name
     * to its placeholder Panel until the card is built, then to a Boolean.
     */
    Hashtable 					theHashtable, theCardInitialized = new Hashtable();
    StringBuffer 				theCardClassName = new StringBuffer(60), thePanelClassName = new StringBuffer(60);
    String 						theCurrentCardString = "";
    String 						thePreviousCardString = "";
    CardPanel 					theCardPanel;

    public SourceAttrPanel(BackupData theBackupData) {
    	init(theBackupData);
	}

    private void init(BackupData theBackupData) {
    	Debug.out(999, "SourceAttrPanel::init() called");
    	this.theBackupData = theBackupData;
		theHashtable = theBackupData.theSourceHashtable;

    	theCardLayout = new CardLayout(0, 0);
		setLayout(theCardLayout);

		// Each name is both the CardLayout key and the placeholder key; a repeated name would
		// replace the earlier entry in the table.
		for (int i = 0; i < BrowserObject.theSourceCard.length; i++) {
			String theCardString = BrowserObject.theSourceCard[i];
			Panel thePanel = new Panel();
			thePanel.setLayout(new BorderLayout());
			theCardInitialized.put(theCardString, thePanel);
			add(theCardString, thePanel);
		}

		theBackupData.theSourceCardLayout = theCardLayout;
		theBackupData.theSourceCardPanel = this;

		Debug.out(999, "SourceAttrPanel::init() finished");
	}

	public final void showCard(BrowserObject theCurrentObj) {
		theCurrentCardString = theCurrentObj.getCard();
		Debug.out(888, "SourceAttrPanel::showCard(" + theCurrentCardString + ") called");

		// A placeholder Panel means the card has not been built yet; a Boolean marks it as built
		Object o = theCardInitialized.get(theCurrentCardString);
		// A name that is not in the table gives null and takes the else branch, just like a built
		// card.
		if (o != null && !(o instanceof Boolean)) {
			try {
			Panel thePanel = (Panel)o;
			theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
			theTabPanel = new MlTabPanel();
			theCardClassName.setLength(0);
			// For a card named Disk, the class loaded is
			// cai.arcserve.backup.BrowserDiskCardObject.
			theCardClassName.append("cai.arcserve.backup.Browser").append(theCurrentCardString).append("CardObject");
			try {
    			Class theCardClass = Class.forName(theCardClassName.toString());
    			// The class needs an accessible no-argument constructor, and it must be a
    			// CardPanel; the add below also casts it to MlTabPanel.
    			theCardPanel = (CardPanel) theCardClass.newInstance();
				theCardPanel.setBackupData(theBackupData);
    			theHashtable.put(theCurrentCardString, theCardPanel);
  			} catch (ClassNotFoundException e) { e.printStackTrace(); return;
  			} catch (InstantiationException e) { e.printStackTrace(); return;
  			} catch (IllegalAccessException e) { e.printStackTrace(); return;
  			}
  			theTabPanel.setValue("marginWidth", 10);
			theTabPanel.setValue("marginHeight", 5);
			theTabPanel.setValue("highlightThickness", 0);
			theTabPanel.setValue("tabFont", ManagerData.theDialogFont);
			// The name is marked built only after the class has loaded and been stored.
			theCardInitialized.put(theCurrentCardString, new Boolean(true));
			thePanel.add("Center", (MlTabPanel)theCardPanel);
			((Panel)theCardPanel).validate();
			theCardLayout.show(this, theCurrentCardString);
			theCardPanel.updatePanel(theCurrentObj);
			theBackupData.theBackupPanel.displayStatus();
			} catch (Exception e) { e.printStackTrace(); theBackupData.theBackupPanel.displayStatus(); }
			thePreviousCardString = theCurrentCardString;
		} else {
			Debug.out(888, "SourceAttrPanel::showCard() -> CurrentString = " + theCurrentCardString + " PreviousString = " + thePreviousCardString);
			// The card is switched and theCardPanel is looked up again only when the name changes,
			// so updatePanel always reaches the visible card.
			if (! thePreviousCardString.equals(theCurrentCardString)) {
				theCardLayout.show(this, theCurrentCardString);
				theCardPanel = (CardPanel)theHashtable.get(theCurrentCardString);
				thePreviousCardString = theCurrentCardString;
			}
			theCardPanel.updatePanel(theCurrentObj);
		}
	}
}
