/*
 * Groups four media detail pages as tabs (Property, Date, Current Stats and Total Stats) and
 * forwards one update to all of them.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.util.Vector;

import fennelix.mct.MlTabPanel;

public class MediaPanel extends MlTabPanel
{
	MediaPropertyPanel propertyPanel;
	MediaDatePanel datesPanel;
	MediaCurrStatsPanel currStatsPanel;
	MediaTotalStatsPanel totalStatsPanel;
	public MediaPanel()
	{
		init();
	}

	public void init()
	{
		setFont(GlobalSetting.theDialogFont);

		setValue("marginWidth", 10);
		setValue("marginHeight", 2);
		setValue("highlightThickness", 0);
		setValue("tabFont", GlobalSetting.theDialogFont);

		propertyPanel = new MediaPropertyPanel();
		add("Property", propertyPanel);
		datesPanel =new MediaDatePanel();
		add("Date", datesPanel);
		currStatsPanel = new MediaCurrStatsPanel();
		add("Current Stats",currStatsPanel);
		totalStatsPanel = new MediaTotalStatsPanel();
		add("Total Stats",totalStatsPanel);
	}

	/**
	 * Expects at least four elements, each a Vector: element 0 goes to the property page, 1 to
	 * dates, 2 to current stats and 3 to total stats.
	 */
	public void updateProperty(Vector propertyV)
	{
		Debug.out(Debug.DATABASE,"MediaPanel updateProperty() -- " + propertyV);
		propertyPanel.updateProperty((Vector)propertyV.elementAt(0));
		datesPanel.updateProperty((Vector)propertyV.elementAt(1));
		currStatsPanel.updateProperty((Vector)propertyV.elementAt(2));
		totalStatsPanel.updateProperty((Vector)propertyV.elementAt(3));
		repaint();
	}
}
