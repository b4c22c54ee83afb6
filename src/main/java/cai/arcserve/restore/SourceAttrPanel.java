/*
 * Holds the attribute cards for the selected source object in a CardLayout. It publishes itself
 * and its layout through RestoreData. init adds an EMPTY card plus one blank placeholder panel for
 * each name in BrowserObject.theSourceCard. The first showCard for a name loads the class
 * cai.arcserve.restore.Browser<name>CardObject by reflection, stores the instance in the shared
 * source hashtable and puts it into that placeholder. Later calls reuse the stored card and only
 * refresh it with updatePanel.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.ManagerData;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlTabPanel;

public class SourceAttrPanel extends Panel implements ShowCardPanel {

	/**
	 * Card name shown when showCard is given null.
	 */
	public static final String EMPTY = "EMPTY";

	CardLayout	theCardLayout;
	MlTabPanel  theTabPanel;

	/**
	 * Maps a card name to its placeholder Panel until the card is built, then to Boolean true.
	 */
	Hashtable	theCardInitialized = new Hashtable();
	/**
	 * Shared with RestoreData.theSourceHashtable; maps a card name to its built CardPanel.
	 */
	Hashtable	theHashtable;

	/**
	 * Reused buffer for the reflective class name; it is reset with setLength(0) before each
	 * build.
	 */
	StringBuffer	theCardClassName = new StringBuffer(60);
	StringBuffer	thePanelClassName = new StringBuffer(60);
	Hashtable		theTabPanelToHT = new Hashtable();

	BorderedPanel	theEmptyPanel;
	String			theCurrentCardString = "";
	/**
	 * Last card shown, used to skip a layout switch when the same card is asked for again.
	 */
	String			thePreviousCardString = "";
	CardPanel		theCardPanel;

	RestoreData		theRestoreData;

public SourceAttrPanel(RestoreData initData) {
	super();
	init(initData);
}


private void init(RestoreData initData) {

	Debug.out(999, "SourceAttrPanel::init() called");

	theRestoreData = initData;
	theHashtable	= initData.theSourceHashtable;
        Vector  theCardVec = initData.theSourceCardList;

	theCardLayout = new CardLayout(0, 0);
	setLayout(theCardLayout);

	theEmptyPanel = new BorderedPanel(2);
	// CardLayout first shows the first component added, so the panel opens on this empty card.
	add(EMPTY, theEmptyPanel);

	// one placeholder panel per card; the card itself is created on first use
	for (int i = 0; i < BrowserObject.theSourceCard.length; i++) {

		String  theCardString = BrowserObject.theSourceCard[i];
		Panel thePanel = new Panel();

		thePanel.setLayout(new BorderLayout());

		theCardInitialized.put(theCardString, thePanel);
		add(theCardString, thePanel);
	}

	// Published so that other panels, such as the device tree's selectRow, can switch cards.
	initData.theSourceCardLayout = theCardLayout;
	initData.theSourceCardPanel = this;

	Debug.out(999, "SourceAttrPanel::init() finished");
}


/**
 * Shows the card for the given object, creating it on first use.
 */
public final void showCard(BrowserObject theCurrentObj) {

	if (theCurrentObj == null) {

		theCardLayout.show(this, EMPTY);
		return;
	}

	theCurrentCardString = theCurrentObj.getCard();
	Debug.out(888, "SourceAttrPanel::showCard(" + theCurrentCardString + ") called");

        Object  o = theCardInitialized.get(theCurrentCardString);

	// Boolean means the card was built earlier. A name that was never registered also takes this
	// branch.
	if (o == null || o instanceof Boolean) {

		Debug.out(888, "SourceAttrPanel::showCard() -> CurrentString = " +
			theCurrentCardString +
			" PreviousString = " +
			thePreviousCardString);

		// The layout switches, and the cached card is looked up, only when the card changes;
		// updatePanel runs on every call.
		if (!thePreviousCardString.equals(theCurrentCardString)) {

		theCardLayout.show(this, theCurrentCardString);
		theCardPanel = (CardPanel)theHashtable.get(theCurrentCardString);
		thePreviousCardString = theCurrentCardString;
		}

		theCardPanel.updatePanel(theCurrentObj);

		return;
	}

	try {

		Panel thePanel = (Panel)o;
		theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");

		theTabPanel = new MlTabPanel();

		// A card named X yields the class name cai.arcserve.restore.BrowserXCardObject.
		theCardClassName.setLength(0);
  	 	theCardClassName.append("cai.arcserve.restore.");
		theCardClassName.append("Browser");
  	 	theCardClassName.append(theCurrentCardString);
  	 	theCardClassName.append("CardObject");

		try {

		Class   theCardClass = Class.forName(theCardClassName.toString());
		// newInstance needs a public no-argument constructor on the card class.
		theCardPanel = (CardPanel)theCardClass.newInstance();
		theCardPanel.setRestoreData(theRestoreData);
		theHashtable.put(theCurrentCardString, theCardPanel);

		} 	catch (ClassNotFoundException e) {
e.printStackTrace();
return;
}			catch (InstantiationException e1) {
e1.printStackTrace();
return;
}			catch (IllegalAccessException e2) {
e2.printStackTrace();
return;
}

		theTabPanel.setValue("marginWidth", 10);
  	 	theTabPanel.setValue("marginHeight", 5);
  	 	theTabPanel.setValue("highlightThickness", 0);
  	 	theTabPanel.setValue("tabFont", ManagerData.theDialogFont);

		// Marked as built so later calls take the reuse branch above.
		theCardInitialized.put(theCurrentCardString, new Boolean(true));
                // The loaded card object must be both an MlTabPanel and a Panel for these casts to
                // succeed.
                thePanel.add(BorderLayout.CENTER, (MlTabPanel)theCardPanel);
                ((Panel)theCardPanel).validate();
                theCardLayout.show(this, theCurrentCardString);
		theCardPanel.updatePanel(theCurrentObj);
		theRestoreData.theRestorePanel.displayStatus();
	} 	catch (Exception e) {
		e.printStackTrace();
	}

	thePreviousCardString = theCurrentCardString;

}

}
