/*
 * Lays out the restore destination page: host and path text fields above a paned area holding the
 * destination browser and its attribute panel. Typing into a field copies the text into
 * DestinationData. When DestinationData notifies this observer, update() rebuilds host and path
 * from the browser-selected parts and writes them back into the fields. ConstructScript later
 * reads the resulting theHostName and thePathName.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;

public class DestinationPanel extends Panel
	implements Observer, TextListener
{

    PanedPanel thePanedPanel;
    DestinationViewPanel theDestinationViewPanel;
    DestinationAttrPanel theDestinationAttrPanel;
    DestinationData theDestinationData;

	Panel theControlPanel;
    TextField theHostNameTF;
    TextField thePathNameTF;
    RestoreData theRestoreData;

	String theUserName = "";
	String theUserPassword = "";

    public DestinationPanel( RestoreData theRestoreData )
    {
        init( theRestoreData );
    }

	public Insets getInsets()
	{
		return new Insets(10,5,5,5);
	}
    private void init( RestoreData theRestoreData )
    {
        Debug.out(999, "DestinationPanel::init() called");

        this.theRestoreData = theRestoreData;
        theRestoreData.theDestinationPanel = this;

        theDestinationData = theRestoreData.theDestinationData;
        
	setLayout( new BorderLayout(0,5) );

		setBackground( Color.lightGray );
		theControlPanel = new Panel();

		theControlPanel.setLayout( new TrainLayout( 2, 4) );
		Label theLabel  = new Label( "Host");

		theLabel.setFont( ManagerData.theDialogFont );

		theControlPanel.add(theLabel);

		theHostNameTF = new TextField( "", 16 );
		theHostNameTF.setFont( ManagerData.theDialogFont );
		// The host field is disabled, so the host changes only through update() from the browser
		// selection, while the path field stays editable.
		theHostNameTF.setEnabled( false );
		theHostNameTF.addTextListener(this);
		theControlPanel.add(theHostNameTF);

		theLabel = new Label( StringSet.getString("Path") );
		theLabel.setFont( ManagerData.theDialogFont );
		theControlPanel.add(theLabel );

		thePathNameTF = new TextField( "", 48 );
		thePathNameTF.setFont( ManagerData.theDialogFont );
		thePathNameTF.addTextListener(this);
		theControlPanel.add(thePathNameTF);

        thePanedPanel = new PanedPanel(0);

        theDestinationViewPanel = new DestinationViewPanel( theRestoreData );
        theDestinationAttrPanel = new DestinationAttrPanel( theRestoreData );

        thePanedPanel.add("220",theDestinationViewPanel);
        thePanedPanel.add(theDestinationAttrPanel);

		add( "North",theControlPanel);
        add("Center",thePanedPanel);

		theDestinationViewPanel.initialHighlight();

        Debug.out( 999, "DestinationPanel::init() finished" );
    }

	public final void changeARCserveHost()
	{

		theDestinationViewPanel.changeARCserveHost();
	}

    public void textValueChanged(TextEvent e)
    {
		// Each field writes only its own value, and the data is not marked changed, so typing
		// notifies no observer.
		if ( e.getSource() == theHostNameTF )
			theDestinationData.theHostName = theHostNameTF.getText();
		else if ( e.getSource() == thePathNameTF )
			theDestinationData.thePathName = thePathNameTF.getText();
    }

    public final void update( Observable theObservable, Object theArg )
    {
        Debug.out(888, "DestinationPanel::update() called");

		// The host always comes from the browser selection.
		theDestinationData.theHostName = theDestinationData.theUIHostName;

		// For volume "/" the volume is not prefixed: UI path "" gives "/", and "usr/data" stays
		// "usr/data". Any other volume is joined directly, so "C:" plus "\backup" gives
		// "C:\backup".
		if ( theDestinationData.theUIVolumeName.equals("/") )
		{		
			if ( theDestinationData.theUIPathName.equals("") )
		        theDestinationData.thePathName = "/";	
			else
		        theDestinationData.thePathName = theDestinationData.theUIPathName;
		}
		else
		{
			theDestinationData.thePathName = theDestinationData.theUIVolumeName + theDestinationData.theUIPathName;
		}

        // The fields are refreshed last so they show the derived host and path that
        // ConstructScript will use.
        theHostNameTF.setText( theDestinationData.theHostName );
        thePathNameTF.setText( theDestinationData.thePathName );
    }

}
