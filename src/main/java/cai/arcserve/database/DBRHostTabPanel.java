/*
 * Card panel that switches between a "host" view and an "rhost" property view in response to
 * back-end manager events. For "RHostTreeRefreshProperty", info is a Vector whose first element is
 * a type string and whose second element is the data. "AddRHost" and "DeleteRHost" also read their
 * data from the second element. "ModifyRHost" passes the whole info Vector to the property view.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Vector;

public class DBRHostTabPanel extends Panel implements EventReceiver {
    CardLayout cards;
    RHostHostPanel rhostCompPanel;
    RHostPanel rhostPanel;
    
    BackEndManager backEndManager;

    public DBRHostTabPanel(BackEndManager be) {
	cards = new CardLayout();
	
	backEndManager = be;
	
	init();
    }


    public void init() {
	backEndManager.register("RHostTreeRefreshProperty", this);
	backEndManager.register("AddRHost", this);
	backEndManager.register("DeleteRHost", this);
	backEndManager.register("ModifyRHost", this);
	
	setLayout(cards);
	
	rhostCompPanel = new RHostHostPanel();
	add("host", rhostCompPanel);

	rhostPanel = new RHostPanel();
	add("rhost", rhostPanel);

	// The "host" card is the one visible until an event chooses a card.
	cards.show(this, "host");
	Debug.out(Debug.DATABASE, "DBRHostTab init() -- done");
    }


    public void myEventHandler(String InterestingEvent, Object info) {
  
	if (InterestingEvent.equals("RHostTreeRefreshProperty")) {
	    Debug.out(Debug.DATABASE, "DBRHostTab myEvent() -- handling RHostTreeRefreshProperty");
	    Vector v = (Vector)info;
	    String type = (String)v.elementAt(0);
	    // A type other than "RHOST" or "DBSERVER" falls through both branches, so the cards and
	    // their contents stay unchanged.
	    if (type.equals("RHOST")) {
		Vector propertyV = (Vector)v.elementAt(1);
		// Returning here, before the card switch, keeps whichever card is currently showing.
		if (propertyV == null) {
		    Debug.out(Debug.DATABASE, "DBRHostTab myEvent() -- propertyV is null.");
		    return;
		}
		cards.show(this, "rhost");
		// An empty property list still switches to the "rhost" card but leaves its previous
		// contents in place.
		if (propertyV.size() > 0) {
		    rhostPanel.updateProperty(propertyV);
		}
	    } else if (type.equals("DBSERVER")) {
		cards.show(this, "host");
		rhostCompPanel.updateComponents((Vector)v.elementAt(1));
	    }
	    
	} else if (InterestingEvent.equals("AddRHost")) {
	    Debug.out(Debug.DATABASE, "DBRHostTab myEvent() -- handling AddRHost");
	    
	    cards.show(this, "host");
	    Vector dataV = (Vector)((Vector)info).elementAt(1);
	    rhostCompPanel.updateComponents(dataV);
	    
	} else if (InterestingEvent.equals("DeleteRHost")) {
	    Debug.out(Debug.DATABASE, "DBRHostTab myEvent() -- handling DeleteRHost");

	    cards.show(this, "host");
	    Vector dataV = (Vector)((Vector)info).elementAt(1);
	    rhostCompPanel.updateComponents(dataV);

	} else if (InterestingEvent.equals("ModifyRHost")) {
	    Debug.out(Debug.DATABASE, "DBRHostTab myEvent() -- handling ModifyRHost");
	    
	    cards.show(this, "rhost");
	    // Unlike the other events, the entire info Vector is passed through, not just its second
	    // element.
	    rhostPanel.updateProperty((Vector)info);
	    
	}  
    }  
}
