/*
 * Tabbed card panel that shows the details of a selected host node. setBackupData must be called
 * first: it builds the tabs, creating the info tab at once and the filter, host security and node
 * option tabs as empty placeholders. A tab listener builds each placeholder's real panel the first
 * time its tab is chosen, filling it from the current host object's data. updatePanel refreshes
 * whichever panels exist when another host is selected. theTabsInitialized maps each tab name to
 * its placeholder until the built panel replaces it.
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

public class BrowserHostCardObject extends MlTabPanel implements CardPanel {

    class MlTabEventHandler implements MlTabListener {

    public void tabPageChanged( MlTabEvent e ) {

            if (e.getSource() != BrowserHostCardObject.this)
                return;

            String theTabString = e.getPageName();
            Panel thePanel;

            Object o = theTabsInitialized.get( theTabString );
            if( o == null ) {
                return;
            }
            // Entries that are already UpdatePanel instances only get the focus; anything else is
            // treated as a placeholder Panel to be filled.
            if( o instanceof UpdatePanel ) {
                ((UpdatePanel)o).setFocus();
                return;
            }

            try {
                thePanel = (Panel)o;
                // The status text and wait cursor are set before building, and both are restored
                // on the success path and on the exception path.
                theBackupData.theBackupPanel.setTempStatus( "Loading, please wait..." );
                theBackupData.setWaitCursor();
                if( theTabString.equals( InfoPanel.name() ) ) {
                    // Each branch builds its panel, refreshes it from the matching data of
                    // theHostObj, adds it at the placeholder's center and replaces the map entry
                    // with the built panel.
                    theInfoPanel = new InfoPanel( theBackupData );
                    theInfoPanel.refresh( theHostObj.theInfoData );
                    thePanel.add( "Center", theInfoPanel );
                    theInfoPanel.setFocus();
                    theTabsInitialized.put( InfoPanel.name(), theInfoPanel );
                } else if( theTabString.equals( FilterPanel.name() ) ) {
                theFilterPanel = new FilterPanel( theBackupData );
                    theFilterPanel.refresh( theHostObj.theFilterData );
                    thePanel.add( "Center", theFilterPanel );
                theFilterPanel.setFocus();
                    theTabsInitialized.put( FilterPanel.name(), theFilterPanel );
        } else if( theTabString.equals( HostSecurityPanel.name() ) ) {
            theHostSecurityPanel = new HostSecurityPanel( theBackupData );
            theHostSecurityPanel.refresh( theHostObj.theHostSecurityData );
            thePanel.add( "Center", theHostSecurityPanel );
            theHostSecurityPanel.setFocus();
            theTabsInitialized.put( HostSecurityPanel.name(), theHostSecurityPanel );
        } else if( theTabString.equals( NodeOptionPanel.name() ) ) {
            theNodeOptionPanel = new NodeOptionPanel( theBackupData );
            theNodeOptionPanel.refresh( theHostObj.theNodeOptionData );
            thePanel.add( "Center", theNodeOptionPanel );
            theNodeOptionPanel.setFocus();
            theTabsInitialized.put( NodeOptionPanel.name(), theNodeOptionPanel );
        } else {
                    theBackupData.theObject[0] = theTabString;
                    thePanel.add( "Center", new Label( StringSet.getString( "Failed.to.load.", theBackupData.theObject ) ) );
                }
                validate();
                theBackupData.restoreCursor();
                theBackupData.theBackupPanel.displayStatus();
            } catch( Exception excpt ) {
                excpt.printStackTrace();
                if( o instanceof Panel ) {
                    theBackupData.theObject[0] = theTabString;
                    ((Panel)o).add( "Center", new Label( StringSet.getString( "Failed.to.load.", theBackupData.theObject ) ) );
                    validate();
                }
                theBackupData.restoreCursor();
                theBackupData.theBackupPanel.displayStatus();
            }
        }
    }

    public static String theCardString = "Host";
    /**
     * theInfoPanel is set in init; the other three stay null until their tab is first chosen, and
     * updatePanel skips the null ones.
     */
    public InfoPanel theInfoPanel;
    public FilterPanel theFilterPanel;
    public HostSecurityPanel theHostSecurityPanel;
    public NodeOptionPanel theNodeOptionPanel;

    private Hashtable theTabsInitialized= new Hashtable();
    BackupData theBackupData;
    BrowserHostObject theHostObj;

    /**
     * Calls init, which adds the tabs and registers a new listener each time, so this belongs once
     * per card.
     */
    public final void setBackupData( BackupData theBackupData ) {
        this.theBackupData = theBackupData;
        init();
    }

    private void init() {

        // Create a Panel object
        // Create a panel for each tab
        // Add the panel object to MlTabPanel
        // Add the panel in the list for easy access if required by this class

        theInfoPanel = new InfoPanel( theBackupData );
        // The info tab is built at once; the other three get empty BorderLayout panels so that the
        // listener can add the real panel at Center later.
        theTabsInitialized.put( InfoPanel.name(), theInfoPanel );
        add( InfoPanel.name(), theInfoPanel );
        Panel thePanel = new Panel();
        thePanel.setLayout( new BorderLayout() );
        theTabsInitialized.put( FilterPanel.name(), thePanel );
        add( FilterPanel.name(), thePanel );
        thePanel = new Panel();
        thePanel.setLayout( new BorderLayout() );
        theTabsInitialized.put( HostSecurityPanel.name(), thePanel );
        add( HostSecurityPanel.name(), thePanel );
        thePanel = new Panel();
        thePanel.setLayout( new BorderLayout() );
        theTabsInitialized.put( NodeOptionPanel.name(), thePanel );
        add( NodeOptionPanel.name(), thePanel );
        setValue( "highlightThickness", 0 );      // do not draw the rectangle
        setValue( "marginHeight", 2 );
        setValue( "marginWidth", 10 );
        setValue( "tabFont", ManagerData.theDialogFont );

        MlTabEventHandler theMlTabEventHandler =
                new MlTabEventHandler();
        addMlTabListener( theMlTabEventHandler );
    }

    public final void updatePanel( BrowserObject theCurrentObj ) {
        // The cast requires a BrowserHostObject; any other BrowserObject throws ClassCastException
        // here.
        theHostObj = (BrowserHostObject)theCurrentObj;
        if( theInfoPanel != null ) {
            // setObjInfo fills theInfoData only on its first successful call for a host, so
            // repeated selections refresh with the same lines.
            theHostObj.setObjInfo();
            theInfoPanel.refresh( theHostObj.theInfoData );
            }
        if( theFilterPanel != null ) {
            theFilterPanel.refresh( theHostObj.theFilterData );
        }
        if( theHostSecurityPanel != null ) {
                theHostSecurityPanel.refresh(theHostObj.theHostSecurityData );
        }
        if( theNodeOptionPanel != null ) {
            theNodeOptionPanel.refresh( theHostObj.theNodeOptionData );
        }
    }
}
