/*
 * Holds the three restore source views as CardLayout cards, named by the same strings that
 * SourcePanel's view Choice offers. The file-system view is built at once, while the session and
 * backup media views are built only when setViewPanel first shows them. theCardName tracks the
 * shown card and routes host changes, error checks and job construction to that card's panel, so
 * loadFirstPanel must set it before any of those are called.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.util.Debug;

import java.util.Hashtable;

public class SourceViewPanel
	extends java.awt.Panel
{
	RestoreData theRestoreData;

	java.awt.CardLayout	theCardLayout;
	String				theCardName;

	SourceFileSystemPanel	theSourceFileSystemPanel;
	SourceTapePanel			theSourceTapePanel;
	SourceDevicePanel		theSourceDevicePanel;

	// Card name -> Boolean once loaded, or the empty holder Panel until then
	Hashtable theTabsInitialized = new Hashtable();

	public SourceViewPanel(RestoreData restoreData)
	{
		init(restoreData);
	}

	private void init(RestoreData restoreData)
	{
		Debug.out(999, "SourceViewPanel::init() called");
		theRestoreData = restoreData;
		theRestoreData.theSourceViewPanel = this;

		theSourceFileSystemPanel = new SourceFileSystemPanel(restoreData);
		// Marked as loaded at once because its panel is built here; the other two cards get an
		// empty holder Panel in the map instead.
		theTabsInitialized.put("Restore By File System", new Boolean(true));
		theCardLayout = new java.awt.CardLayout(0, 0);
		setLayout(theCardLayout);
		add("Restore By File System", theSourceFileSystemPanel);
		java.awt.Panel thePanel = new java.awt.Panel();
		thePanel.setLayout(new java.awt.BorderLayout());
		theTabsInitialized.put("Restore By Session", thePanel);
		add("Restore By Session", thePanel);
		thePanel = new java.awt.Panel();
		thePanel.setLayout(new java.awt.BorderLayout());
		theTabsInitialized.put("Restore By Backup Media", thePanel);
		add("Restore By Backup Media", thePanel);

		theCardLayout.show(this, "Restore By File System");
		Debug.out(999, "SourceViewPanel::init() finished");
	}

	public final void changeARCserveHost()
	{
		Debug.out(888, "SourceViewPanel::changeARCserveHost() called");
		if (theCardName.equals("Restore By File System"))
			theSourceFileSystemPanel.changeARCserveHost();
		else if (theCardName.equals("Restore By Session"))
			theSourceTapePanel.changeARCserveHost();
		else if (theCardName.equals("Restore By Backup Media"))
			theSourceDevicePanel.changeARCserveHost();
	}

	public final void loadFirstPanel()
	{
		theSourceFileSystemPanel.reloadPanel();
		theCardName = "Restore By File System";
	}

	public final void setViewPanel(String cardName)
	{
		Object o = theTabsInitialized.get(cardName);
		// A Panel value means a first visit: the real view is built into the holder and the entry
		// becomes Boolean true, so later visits skip this step; a name not in the map skips it
		// too.
		if ((o != null) && (!(o instanceof Boolean)))
		{
			java.awt.Panel thePanel = (java.awt.Panel)o;
			// The status text shows during the build, and displayStatus restores the normal status
			// afterwards.
			theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");

			if (cardName.equals("Restore By Session"))
			{
				theSourceTapePanel = new SourceTapePanel(theRestoreData);
				thePanel.add("Center", theSourceTapePanel);
			}
			else if (cardName.equals("Restore By Backup Media"))
			{
				theSourceDevicePanel = new SourceDevicePanel(theRestoreData);
				thePanel.add("Center", theSourceDevicePanel);
			}
			theTabsInitialized.put(cardName, new Boolean(true));
			// Lays the panel out again so the new view is sized inside its holder.
			validate();
			theRestoreData.theRestorePanel.displayStatus();
		}

		theCardLayout.show(this, cardName);

		// The outgoing card is cleared before the incoming one is reloaded; choosing the current
		// card again clears and then reloads it.
		if (theCardName.equals("Restore By File System"))
			theSourceFileSystemPanel.clearPanel();
		else if (theCardName.equals("Restore By Session"))
			theSourceTapePanel.clearPanel();
		else if (theCardName.equals("Restore By Backup Media"))
			theSourceDevicePanel.clearPanel();

		theCardName = cardName;

		if (cardName.equals("Restore By File System"))
			theSourceFileSystemPanel.reloadPanel();
		else if (cardName.equals("Restore By Session"))
			theSourceTapePanel.reloadPanel();
		else if (cardName.equals("Restore By Backup Media"))
			theSourceDevicePanel.reloadPanel();
	}

	public final int checkError()
	{
		// Any name other than the first two falls through to the backup media panel, and
		// constructSourceNode below routes the same way.
		if (theCardName.equals("Restore By File System"))
			return theSourceFileSystemPanel.checkError();
		if (theCardName.equals("Restore By Session"))
			return theSourceTapePanel.checkError();
		return theSourceDevicePanel.checkError();
	}

	public final int constructSourceNode(ASQRestoreJob job)
	{
		if (theCardName.equals("Restore By File System"))
			return theSourceFileSystemPanel.constructSourceNode(job);
		if (theCardName.equals("Restore By Session"))
			return theSourceTapePanel.constructSourceNode(job);
		return theSourceDevicePanel.constructSourceNode(job);
	}

	public final void initialHighlight()
	{
	}

	/**
	 * No insets, so the cards fill the whole panel.
	 */
	public final java.awt.Insets getInsets()
	{
		return new java.awt.Insets(0, 0, 0, 0);
	}
}
