/*
 * Shows the property view for the item picked in the job tree, using a CardLayout with four cards
 * named host, job, sess and detail. A JobTreeRefreshProperty event carries a Vector whose first
 * element is the type string and whose second is the property Vector; the type picks the card and
 * the properties fill it. DeleteJob switches back to the host card and refills it from the event's
 * data, while ModifyJobAttr is only logged.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Vector;

//------------------------------------------------------
// DBJobTabPanel
// The right part of the DBJobPanel.
public class DBJobTabPanel extends Panel implements EventReceiver
{    
    CardLayout cards = new CardLayout();
    JobHostPanel jobHostPanel;
    JobPanel jobPanel;
    JobSessPanel jobSessPanel;
    DBDetailPanel jobDetailPanel;
    BackEndManager backEndManager;
    
    public DBJobTabPanel(BackEndManager be) {
        super();
        backEndManager = be;
        init();
    }
    
    public void init() 
    {
        // register interesting event
        backEndManager.register("JobTreeRefreshProperty", this);    // refresh the property panels.
        backEndManager.register("ModifyJobAttr", this);
        backEndManager.register("DeleteJob", this);
        
        // The names given to add below are the keys cards.show uses, so renaming one means
        // changing every show call that uses it.
        this.setLayout(cards);  // default layout.
        
        jobHostPanel = new JobHostPanel();  
        this.add("host", jobHostPanel);
        jobPanel = new JobPanel();
        this.add("job", jobPanel);
        jobSessPanel = new JobSessPanel();
        this.add("sess", jobSessPanel);
        jobDetailPanel = new DBDetailPanel();
        this.add("detail", jobDetailPanel);
        
        // The host card stays visible until an event picks another.
        cards.show(this, "host");       // show the jobHostPanel first.
        
        Debug.out(Debug.DATABASE, "DBJobTab init() -- done");
    }
    
    public void myEventHandler(String InterestingEvent, Object info) {

        // info holds the selected data type and its properties
        if (InterestingEvent.equals("JobTreeRefreshProperty")) {
            Debug.out(Debug.DATABASE, "DBJobTab myEvent() -- handling JobTreeRefreshProperty");
            Vector v = (Vector)info;
            String type = (String)v.elementAt(0); 
            Vector propertyV = (Vector)v.elementAt(1);
            // A null property list leaves the current card and its content as they are.
            if(propertyV == null) {
                Debug.out(Debug.DATABASE, "DBJobTab myEvent() -- propertyV is null.");
                return;
            }
            
            if(type.equals("DBSERVER")) {
                cards.show(this, "host");
                // The host card is refreshed even with an empty list; the other cards switch but
                // keep their old content when the list is empty.
                jobHostPanel.updateComponents(propertyV);
            }
            else if(type.equals("JOB")) {
                cards.show(this, "job");
                if(propertyV.size() > 0) {
                    jobPanel.updateProperty(propertyV);
                }
            }
            else if(type.equals("SESS")) {
                cards.show(this, "sess");
                if(propertyV.size() > 0) {
                    jobSessPanel.updateProperty(propertyV);
                }
            }
            else if(type.equals("DETAIL")) {
                cards.show(this, "detail");
                if(propertyV.size() > 0){
                    jobDetailPanel.updateProperty(propertyV);
                }
            }
        }
        else if(InterestingEvent.equals("ModifyJobAttr")) {
            Debug.out(Debug.DATABASE, "DBJobTab myEvent() -- handling ModifyJobAttr with "
                    + info);
        }
        else if(InterestingEvent.equals("DeleteJob")) {
            Debug.out(Debug.DATABASE, "DBJobTab myEvent() -- handling DeleteJob with "
                    + info);
            
            cards.show(this, "host");
            // info must be a Vector whose second element is a Vector; any other shape throws a
            // ClassCastException here.
            Vector dataV = (Vector)((Vector)info).elementAt(1);
            jobHostPanel.updateComponents(dataV);
        }
    }
}
