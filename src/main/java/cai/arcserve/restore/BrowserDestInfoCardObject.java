/*
 * Single-tab card that shows the info lines of a destination directory node in the restore
 * browser. setRestoreData must come first, since it builds the InfoPanel that updatePanel later
 * refreshes. updatePanel casts its argument to BrowserUADirObject, asks it to build its info
 * lines, and hands those lines to the panel.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.util.Debug;

import fennelix.mct.MlTabPanel;

public class BrowserDestInfoCardObject extends MlTabPanel implements CardPanel {

	public static String theCardString = "DestInfo";
	private RestoreData theRestoreData;

	private BrowserUADirObject theDestInfoObj;
	public InfoPanel theInfoPanel;

	static {
		Debug.out(999, "BrowserInfoCardObject: static initialize");
	}

	public final void setRestoreData( RestoreData theData ) {
		theRestoreData = theData;
		init();
	}

	private void init() {
		theInfoPanel = new InfoPanel(theRestoreData);
		add(InfoPanel.name(), theInfoPanel);
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", ManagerData.theDialogFont);
	}

	public final String getCard() {
		return theCardString;
	}

	public final void updatePanel(BrowserObject theCurrentObj) {
		theDestInfoObj = (BrowserUADirObject)theCurrentObj;
		theDestInfoObj.setObjInfo();
		theInfoPanel.refresh(theDestInfoObj.theInfoData);
	}
}
