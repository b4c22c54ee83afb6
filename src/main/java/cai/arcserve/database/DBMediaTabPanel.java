/*
 * Shows the properties of whatever is picked in the media tree, switching a card layout between
 * host, media, session and detail panels. MediaTreeRefreshProperty chooses the card from the type
 * string and hands over the property vector, DeleteTape returns to the host card with a fresh
 * list, and ModifyMediaAttr is only logged.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Vector;

public class DBMediaTabPanel extends Panel 
    implements EventReceiver {

    CardLayout cards = new CardLayout();

    MediaHostPanel mediaHostPanel;
    MediaPanel mediaPanel;
    MediaSessPanel mediaSessPanel;
    DBDetailPanel mediaDetailPanel;

    BackEndManager backEndManager;

    public DBMediaTabPanel(BackEndManager be) {
        backEndManager = be;
        init();
    }

    public void init() {
        backEndManager.register("MediaTreeRefreshProperty", this);
        backEndManager.register("ModifyMediaAttr", this);
        backEndManager.register("DeleteTape", this);

        setLayout(cards);

        mediaHostPanel = new MediaHostPanel();
        add("host", mediaHostPanel);

        mediaPanel = new MediaPanel();
        add("media", mediaPanel); 

        mediaSessPanel = new MediaSessPanel();
        add("sess", mediaSessPanel);

        mediaDetailPanel = new DBDetailPanel();
        add("detail", mediaDetailPanel);

        // The host card is shown until the first property event arrives.
        cards.show(this, "host");

        Debug.out(Debug.DATABASE, "DBMediaTab init() -- done");
    }

    public void myEventHandler (String InterestingEvent, Object info) {
        if (InterestingEvent.equals("MediaTreeRefreshProperty")) {
            Debug.out(Debug.DATABASE, "DBMediaTab myEvent() -- handling MediaTreeRefreshProperty");

            // info must be a Vector holding a type String and a property Vector; any other shape
            // throws ClassCastException here.
            Vector v = (Vector)info;
            String type = (String)v.elementAt(0);
            Vector propertyV = (Vector)v.elementAt(1);

            // A null property list leaves the current card and its contents untouched.
            if (propertyV == null) {
                Debug.out(Debug.DATABASE, "DBMediaTab myEvent() -- propertyV is null.");
                return;
            }

            // A type other than these four changes nothing.
            if (type.equals("DBSERVER")) {
                cards.show(this, "host");
                // The host panel is updated even with an empty list; the other cards switch but
                // keep their old contents when the list is empty.
                mediaHostPanel.updateComponents(propertyV);
            } else if (type.equals("TAPE")) {
                cards.show(this, "media");
                if (propertyV.size() > 0)
                    mediaPanel.updateProperty(propertyV);
            } else if (type.equals("SESS")) {
                cards.show(this, "sess");
                
                if (propertyV.size() > 0)
                    mediaSessPanel.updateProperty(propertyV);
            } else if (type.equals("DETAIL")) {
                cards.show(this, "detail");
                if (propertyV.size() > 0)
                    mediaDetailPanel.updateProperty(propertyV);
            }
        } else if (InterestingEvent.equals("ModifyMediaAttr")) {
            Debug.out(Debug.DATABASE, "DBMediaTab myEvent() -- handling ModifyMediaAttr with "
                            + info);
        } else if (InterestingEvent.equals("DeleteTape")) {
            Debug.out(Debug.DATABASE, "DBMediaTab myEvent() -- handling DeleteTape with "
                            + info);
            cards.show(this, "host");
            // Element 1 of info is taken as the refreshed host list; element 0 is not read.
            Vector dataV = (Vector)((Vector)info).elementAt(1);
            mediaHostPanel.updateComponents(dataV);
        }
    }
}
