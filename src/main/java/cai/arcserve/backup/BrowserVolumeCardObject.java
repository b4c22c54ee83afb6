/*
 * A tabbed card that shows the settings of one volume in five tabs. The info tab is built eagerly.
 * The filter, session password, disk access and volume option tabs start as empty BorderLayout
 * placeholders, and their real panel is built when the tab is first chosen. theTabsInitialized
 * maps each tab name to its placeholder or its built panel, and the tab listener swaps the entry
 * once a panel is built. setBackupData must be called first, because it builds the tabs and
 * registers the listener. updatePanel binds the current volume and refreshes only the panels that
 * already exist.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.FilterPanel;
import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/****************************************************************************
	Volume Left Card Object Class
****************************************************************************/

public class BrowserVolumeCardObject extends MlTabPanel implements CardPanel {

	/**
	 * Reacts to tab changes: it focuses a panel that is already built, or builds the panel into
	 * the placeholder on first selection.
	 */
	class MlTabEventHandler implements MlTabListener {
		public void tabPageChanged(MlTabEvent e) {
			// Events from any other tab panel are ignored.
			if (e.getSource() == BrowserVolumeCardObject.this) {
				String theTabString = e.getPageName();
				// The entry is either the empty placeholder Panel from init or the built panel
				// stored after a lazy build.
				Object o = theTabsInitialized.get(theTabString);
				// A page name that init never registered has no entry and is ignored.
				if (o == null) {
				// do nothing
				} else if (o instanceof UpdatePanel) {
					((UpdatePanel)o).setFocus();
				} else {
					// tab content is built lazily on first selection
					try {
						Panel thePanel = (Panel) o;
						// The temporary status and wait cursor cover the time spent building the
						// panel, and they are cleared once the build ends or fails.
						theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
						theBackupData.setWaitCursor();
						if ( theTabString.equals(InfoPanel.name()) ) {
							// Lazy builds read their data from theVolumeObj, so updatePanel must
							// have bound a volume before a lazy tab is chosen.
							theInfoPanel = new InfoPanel(theBackupData);
							theInfoPanel.refresh(theVolumeObj.theInfoData);
							thePanel.add("Center", theInfoPanel);
							theInfoPanel.setFocus();
							// Storing the built panel under the tab name replaces the placeholder,
							// so later selections of this tab find the panel instead of building
							// it again.
							theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
						} else if ( theTabString.equals(FilterPanel.name()) ) {
							theFilterPanel = new FilterPanel(theBackupData);
							theFilterPanel.refresh(theVolumeObj.theFilterData);
							thePanel.add("Center", theFilterPanel);
							theFilterPanel.setFocus();
							theTabsInitialized.put(FilterPanel.name(), theFilterPanel);
						} else if ( theTabString.equals(SessionPasswordPanel.name()) ) {
							theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
							theSessionPasswordPanel.refresh(theVolumeObj.theSessionPasswordData);
							thePanel.add("Center", theSessionPasswordPanel);
							theSessionPasswordPanel.setFocus();
							theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
						} else if ( theTabString.equals(UnixDiskAccessPanel.name()) ) {
							theUnixDiskAccessPanel = new UnixDiskAccessPanel(theBackupData);
							theUnixDiskAccessPanel.refresh(theVolumeObj.theUnixDiskAccessData);
							thePanel.add("Center", theUnixDiskAccessPanel);
							theUnixDiskAccessPanel.setFocus();
							theTabsInitialized.put(UnixDiskAccessPanel.name(), theUnixDiskAccessPanel);
						} else if ( theTabString.equals(VolumeOptionPanel.name()) ) {
							theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
							theVolumeOptionPanel.refresh(theVolumeObj.theVolumeOptionData);
							thePanel.add("Center", theVolumeOptionPanel);
							theVolumeOptionPanel.setFocus();
							theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);
						} else {
							// The tab name goes into the shared argument array that fills the
							// localized failure message, and a plain label is shown in place of a
							// panel.
							theBackupData.theObject[0] = theTabString;
							thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
						}
						// validate is needed so the container lays out the child just added to the
						// visible placeholder.
						validate();
						theBackupData.restoreCursor();
						theBackupData.theBackupPanel.displayStatus();
					} catch(Exception excpt) {
						// On an exception the wait cursor and temporary status set above are
						// cleared.
						excpt.printStackTrace();
						theBackupData.restoreCursor();
						theBackupData.theBackupPanel.displayStatus();
					}
				}
			}
		}
	}

	/**
	 * The key under which this card is registered; it matches the card string returned by
	 * BrowserVolumeObject.getCard.
	 */
	public static String theCardString = "Volume";

// data for the card -->
	public InfoPanel theInfoPanel;
	public FilterPanel theFilterPanel;
	public SessionPasswordPanel theSessionPasswordPanel;
	public UnixDiskAccessPanel theUnixDiskAccessPanel;
	public VolumeOptionPanel theVolumeOptionPanel;

// others -->
	BackupData theBackupData;

	/**
	 * Maps each tab name to its placeholder Panel or its built panel; written by init and by the
	 * lazy build in the listener.
	 */
	private Hashtable theTabsInitialized = new Hashtable();

	/**
	 * The volume bound by the latest updatePanel call; lazy tab builds read their data from it.
	 */
	BrowserVolumeObject theVolumeObj;


	/**
	 * Must run before the card is used, since init needs theBackupData to build the info panel and
	 * the listener uses it for status and cursor.
	 */
	public final void setBackupData(BackupData theBackupData) {
		this.theBackupData = theBackupData;
		init();
	}

	/**
	 * Each tab is put into the map under the same name used to add it, because the listener looks
	 * entries up by the selected page name.
	 */
	private void init() {
		theInfoPanel = new InfoPanel(theBackupData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);

		Panel thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(FilterPanel.name(), thePanel);
		add(FilterPanel.name(), thePanel);

		thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(SessionPasswordPanel.name(), thePanel);
		add(SessionPasswordPanel.name(), thePanel);

		thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(UnixDiskAccessPanel.name(), thePanel);
		add(UnixDiskAccessPanel.name(), thePanel);

		thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(VolumeOptionPanel.name(), thePanel);
		add(VolumeOptionPanel.name(), thePanel);

		// Tab styling for the tab panel: margins of 2 and 10, no highlight border, and the shared
		// dialog font.
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", ManagerData.theDialogFont);

		MlTabEventHandler theMlTabEventHandler = new MlTabEventHandler();
		addMlTabListener(theMlTabEventHandler);
	}

//================================ Methods ==========================

	public final void updatePanel(BrowserObject theCurrentObj) {
		// The cast needs a BrowserVolumeObject; any other BrowserObject throws ClassCastException
		// here.
		theVolumeObj = (BrowserVolumeObject) theCurrentObj;
		if (theInfoPanel != null) {
			// setObjInfo runs before the info refresh, so theInfoData is filled from the volume
			// before it is shown.
			theVolumeObj.setObjInfo();
			theInfoPanel.refresh(theVolumeObj.theInfoData);
		}
		// Panels stay null until their tab is first chosen; skipping them is safe because a lazy
		// build refreshes from theVolumeObj when it creates the panel.
		if (theFilterPanel != null) {
			theFilterPanel.refresh(theVolumeObj.theFilterData);
		}
		if (theSessionPasswordPanel != null) {
			theSessionPasswordPanel.refresh(theVolumeObj.theSessionPasswordData);
		}
		if (theUnixDiskAccessPanel != null) {
			theUnixDiskAccessPanel.refresh(theVolumeObj.theUnixDiskAccessData);
		}
		if (theVolumeOptionPanel != null) {
			theVolumeOptionPanel.refresh(theVolumeObj.theVolumeOptionData);
		}

	}

}
