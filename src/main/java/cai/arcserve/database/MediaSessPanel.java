/*
 * Fills its area with a DBSessSummaryPanel and, after logging each updateProperty vector, passes
 * it straight to that panel.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.util.Vector;

public class MediaSessPanel extends Panel
{
	DBSessSummaryPanel summaryPanel;

	public MediaSessPanel()
	{
		init();
	}

	public void init()
	{
		setFont(GlobalSetting.theDialogFont);
		setLayout(new BorderLayout());
		summaryPanel = new DBSessSummaryPanel();
		add("Center", summaryPanel);	
	}

	/**
	 * The vector is passed on unchanged, so its layout is whatever DBSessSummaryPanel expects.
	 */
	public void updateProperty(Vector propertyV)
	{
		Debug.out(Debug.DATABASE,"MediaSessPanel updateProperty() -- " + propertyV);
		summaryPanel.updateProperty(propertyV);
	}
}
