/*
 * Shows a Point-In-Time tab holding one instruction label in a pillar panel, placed by an
 * AnchorLayout with 10-pixel insets. refresh just keeps the PointInTimeData reference without
 * changing any widget, and setFocus does nothing.
 */
package cai.arcserve.restore;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.CheckboxGroup;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class PointInTimePanel extends Panel
                             implements UpdatePanel
{
    RestoreData	theRestoreData;
    PointInTimeData theData;
    CheckboxGroup   theGroup;

    public PointInTimePanel(RestoreData aRestoreData)
    {
        init(aRestoreData);
    }

    private void init( RestoreData aRestoreData)
    {
        Debug.out(999,
                  "PointInTimePanel::init() called");

        theRestoreData = aRestoreData;
        setLayout( new AnchorLayout( 2, new Insets(10,10,10,10) ));

        Panel thePanel = new Panel();
        thePanel.setLayout( new PillarLayout() );

        Label theLabel = new Label( StringSet.getString( "Please.select.the.tape.format.to.use" ), Label.LEFT );
        theLabel.setFont( ManagerData.theDialogFont );
        thePanel.add( theLabel );
        theGroup = new CheckboxGroup();

        add( thePanel );

        Debug.out(999,
                  "PointInTimePanel::init() finished");
    }

    public final Insets getInsets()
    {
        // Returns a new Insets on every call: 15 pixels top and bottom, 10 pixels left and right.
        return( new Insets(15,10,15,10));
    }

    public static final String name()
    {
        return( StringSet.getString("Point-In-Time"));
    }

    public final void refresh(Object data)
    {
        // A data object of any other type throws ClassCastException.
        theData = (PointInTimeData) data;
    }

	/**
	 *  For UpdatePanel
	 */
	public final void setFocus()
	{}
}
