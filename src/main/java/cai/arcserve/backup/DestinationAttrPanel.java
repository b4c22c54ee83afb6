/*
 * Keeps one card per destination object type and builds each card's content only when it is first
 * needed. init adds the EMPTY card and an empty BorderLayout placeholder for every name in
 * BrowserObject.theDestCard, then publishes itself and its layout through BackupData so the
 * destination tree can call showCard. On the first showCard for a name, the card class is created
 * by reflection, stored in the shared theHashtable and put into the placeholder. Every later call
 * shows the card and passes the selected object to that stored CardPanel.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.ManagerData;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

/**
 * Card panel beside the destination tree, with one card per entry of BrowserObject.theDestCard
 * plus EMPTY. Each card's content is created by reflection the first time it is shown.
 */
public class DestinationAttrPanel extends Panel implements ShowCardPanel {
	public static final String EMPTY = "EMPTY";

	BackupData 		theBackupData;
	CardLayout 		theCardLayout;
	/**
	 * theCardInitialized maps a card name to its placeholder Panel until it is built, then to
	 * Boolean true. theHashtable is the shared BackupData.theDestHashtable of built CardPanels.
	 */
	Hashtable 		theHashtable, theCardInitialized = new Hashtable();
	/**
	 * Reused for each class name and cleared with setLength(0) before each build, so no new buffer
	 * is allocated per card.
	 */
	StringBuffer 	theCardClassName = new StringBuffer(60);
	/**
	 * Name of the card most recently asked for; it is null until a non-null object has been shown.
	 */
	String 			theCurrentCardString;

	public DestinationAttrPanel(BackupData theBackupData) {
		init(theBackupData);
	}

	private void init(BackupData theBackupData) {
		Debug.out(999, "DestinationAttrPanel::init() called");
		this.theBackupData = theBackupData;
		theHashtable = theBackupData.theDestHashtable;

		theCardLayout = new CardLayout(0, 0);
		setLayout(theCardLayout);
		// EMPTY is added first, so CardLayout shows it until a card is chosen.
		add(EMPTY, new BorderedPanel(2));

		for (int i = 0; i < BrowserObject.theDestCard.length; i++) {
			String theCardString = BrowserObject.theDestCard[i];
			Panel thePanel = new Panel();
			thePanel.setLayout(new BorderLayout());
			theCardInitialized.put(theCardString, thePanel);
			add(theCardString, thePanel);
		}

		// The view panel reaches this panel only through these BackupData fields, so they must be
		// set before the view loads its rows.
		theBackupData.theDestCardLayout = theCardLayout;
		theBackupData.theDestCardPanel = this;
		Debug.out(999, "DestinationAttrPanel::init() finished");
	}

	public final void showCard(BrowserObject theCurrentObj) {
		if (theCurrentObj == null) {
			theCardLayout.show(this, EMPTY);
			return;
		}
		theCurrentCardString = theCurrentObj.getCard();
		Debug.out(888, "DestinationAttrPanel::showCard(" + theCurrentCardString + ") called");

		Object o = theCardInitialized.get(theCurrentCardString);
		// A Boolean marks a card that is already built, so only the update is needed.
		if (o == null || o instanceof Boolean) {
			theCardLayout.show(this, theCurrentCardString);
			((CardPanel) theHashtable.get(theCurrentCardString)).updatePanel(theCurrentObj);
			return;
		}
		try {
			Panel thePanel = (Panel) o;
			theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
			theCardClassName.setLength(0);
			// Card "DestInfo" gives cai.arcserve.backup.BrowserDestInfoCardObject.
			theCardClassName.append("cai.arcserve.backup.Browser").append(theCurrentCardString).append("CardObject");
			CardPanel theCardPanel;
			try {
				Class theCardClass = Class.forName(theCardClassName.toString());
				theCardPanel = (CardPanel) theCardClass.newInstance();
				theCardPanel.setBackupData(theBackupData);
				theHashtable.put(theCurrentCardString, theCardPanel);
			} catch (ClassNotFoundException e) { e.printStackTrace(); return;
			} catch (InstantiationException e) { e.printStackTrace(); return;
			} catch (IllegalAccessException e) { e.printStackTrace(); return;
			}
			// The card is marked built only after reflection succeeds; when a lookup fails, the
			// placeholder stays in theCardInitialized and the next showCard tries to build it
			// again.
			theCardInitialized.put(theCurrentCardString, new Boolean(true));
			// The card class must be an MlTabPanel and a Panel as well as a CardPanel, because it
			// is cast to each of these here and on the next line.
			thePanel.add("Center", (MlTabPanel) theCardPanel);
			((Panel) theCardPanel).validate();
			theCardLayout.show(this, theCurrentCardString);
			theCardPanel.updatePanel(theCurrentObj);
			theBackupData.theBackupPanel.displayStatus();
		} catch (Exception e) { e.printStackTrace(); theBackupData.theBackupPanel.displayStatus(); }
	}
}
