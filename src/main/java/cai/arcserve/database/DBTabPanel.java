/*
 * Hosts the four database pages as tabs and loads each page lazily: a page's load() runs only the
 * first time its tab is shown, tracked by one boolean per page. A RefreshHost or RecoverConnection
 * event clears all four flags and shows the summary page again, so each page fetches again on its
 * next visit. Tab changes are ignored while the manager is inactive.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.Cursor;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class DBTabPanel extends MlTabPanel implements EventReceiver,
  MlTabListener {

	DBSummaryPanel summaryPanel;
	DBJobPanel jobPanel;
	DBMediaPanel mediaPanel;
	DBRHostPanel hostPanel;
	BackEndManager backEndManager;

	public DBTabPanel(BackEndManager be) {
		super();
		backEndManager = be;
		init();
	}

	public void init() {
		setFont(GlobalSetting.theDialogFont);
		setValue("marginWidth", 10);
		setValue("marginHeight", 2);
		setValue("highlightThickness", 0);
		setValue("tabFont", GlobalSetting.theDialogFont);
		addMlTabListener(this);

		backEndManager.register("RefreshHost", this);
		backEndManager.register("RecoverConnection", this);

		summaryPanel = new DBSummaryPanel(backEndManager);
		add(DBStringSet.getString("DBSummaryPanel"), summaryPanel);

		jobPanel = new DBJobPanel(backEndManager);
		add(DBStringSet.getString("JobPanel"), jobPanel);

		mediaPanel = new DBMediaPanel(backEndManager);
		add(DBStringSet.getString("DBMediaPanel"), mediaPanel);

		hostPanel = new DBRHostPanel(backEndManager);
		add(DBStringSet.getString("DBHostPanel"), hostPanel);
	}

	public void load() {
		DBFrame parentFrame = backEndManager.frame;
		Cursor oldCursor = parentFrame.getCursor();
		// The frame is disabled under a wait cursor only around showPage, and the previous cursor
		// is restored afterwards.
		parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		parentFrame.setEnabled(false);
		// By default, only summary panel is loaded
		showPage(DBStringSet.getString("DBSummaryPanel"));

		parentFrame.setEnabled(true);
		parentFrame.setCursor(oldCursor);
	}

	public void myEventHandler(String InterestedEvent, Object info) {
		if (InterestedEvent.equals("RefreshHost")
		  || InterestedEvent.equals("RecoverConnection")) {
			Debug.out(Debug.DATABASE,
			  "DBTabpanel myEvent() -- handling RefreshHost " + info);
			// Clearing the flags before load() makes the next visit to any page reload it; the
			// summary panel also registers for these events and fetches again itself.
			summaryLoaded = false;
			jobLoaded = false;
			mediaLoaded = false;
			rhostLoaded = false;
			load();
		}
	}

	boolean summaryLoaded = false;
	boolean jobLoaded = false;
	boolean mediaLoaded = false;
	boolean rhostLoaded = false;

	/**
	 * Announces the new page as ActiveTabChange before loading it, so receivers hear of the switch
	 * even when the page is already loaded.
	 */
	public void tabPageChanged(MlTabEvent e) {
		//if the manager is not active, do nothing
		if (backEndManager.isActive == false)
			return;

		DBFrame parentFrame = backEndManager.frame;

		Debug.out(Debug.DATABASE, "DBTab action -- triggering ActiveTabChange ["
		  + e.getPageName() + "]");
		String tab = e.getPageName();
		backEndManager.triggerEvent("ActiveTabChange", tab);

		changeTab(tab);
	}

	/**
	 * Matches the page name against the localized titles used when the tabs were added; an unknown
	 * name does nothing. DBSummaryPanel.load catches its own errors, so its flag is set even when
	 * the fetch failed, and it stays set until the next refresh event.
	 */
	void changeTab(String tab) {
		if (tab.equals(DBStringSet.getString("DBSummaryPanel"))) {
			if (summaryLoaded == false) {
				summaryPanel.load();
				summaryLoaded = true;
			}
		}
		else if (tab.equals(DBStringSet.getString("JobPanel"))) {
			if (jobLoaded == false) {
				jobPanel.load();
				jobLoaded = true;
			}
		}
		else if (tab.equals(DBStringSet.getString("DBMediaPanel"))) {
			if (mediaLoaded == false) {
				mediaPanel.load();
				mediaLoaded = true;
			}
		}
		else if (tab.equals(DBStringSet.getString("DBHostPanel"))) {
			if (rhostLoaded == false) {
				hostPanel.load();
				rhostLoaded = true;
			}
		}
	}
}
