package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/**
 * Tab panel that shows details for a selected database host. setRestoreData must run before
 * updatePanel or any tab change, because init and the listener both use theRestoreData.
 */
public class BrowserDBHostCardObject
   extends MlTabPanel
   implements CardPanel, MlTabListener
{
   // Card name.
   static public String theCardString = "SourceInfo";
   // Is tab initialized. 
   // Hashtable key:   tab name String.
   //       data:      object to be added to the tab - String or Panel.
   private Hashtable theTabsInitialized = new Hashtable();
   // Restore data.
   private RestoreData theRestoreData;
   // DB host object.
   private BrowserDBHostObject theDBHostObj;
   // InfoPane.
   public InfoPanel theInfoPanel;
   
   static {
      Debug.out(999, "BrowserDBHostCardObject: static initialize");
   }

   
   // Set restore data.
   public final void setRestoreData(RestoreData theRestoreData) {
      // Restore data.
      this.theRestoreData = theRestoreData;

      // Initialize.
      init();
      
      // Add listener.
      addMlTabListener(this);
   }


   // Initialize.
   private void init() {
      // Create infoPane.
      theInfoPanel = new InfoPanel(theRestoreData);
      theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
      add(InfoPanel.name(), theInfoPanel);
    
      // Set attributes.
      setValue("marginHeight", 2);
      setValue("marginWidth", 10);
      setValue("highlightThickness", 0);
      setValue("tabFont", ManagerData.theDialogFont);
   }

   
   // Get card string.
   public final String getCard() {
      return theCardString;
   }
   

   // Update panel. 
   public final void updatePanel(BrowserObject theCurrentObj) {
   	   // Fails with ClassCastException for any object that is not a BrowserDBHostObject;
   	   // setObjInfo fills the info data only on its first call.
   	   theDBHostObj = (BrowserDBHostObject)theCurrentObj;
   	   if (theInfoPanel != null) {
   	   	   theDBHostObj.setObjInfo();
   	   	   theInfoPanel.refresh(theDBHostObj.theInfoData);
   	   }
   }
   
   
   // Add a panel to the MlTabPanel.
   public void tabPageChanged(MlTabEvent e) {
      // Tab names missing from theTabsInitialized are ignored, and entries that are UpdatePanels
      // only get focus.
      String theTabString = e.getPageName();
      Panel thePanel;
      Object o;

      // Init this panel.
      o = theTabsInitialized.get(theTabString);
      if (o == null)
         return;      

      // Object has been initialized or added already, set focus.
      if (o instanceof UpdatePanel) {
         ((UpdatePanel)o).setFocus();
         return;
      }
         
      // Exceptions are only printed, so displayStatus is skipped and the loading message stays.
      try {
         // Panel.
         thePanel = (Panel)o; 

         // Show loading wait message.
         theRestoreData.theRestorePanel.setTempStatus("Loading, please wait...");

         // Details Information.
         if (theTabString.equals(InfoPanel.name())) {
            // Replaces theInfoPanel and its map entry, so later updatePanel calls refresh the new
            // panel. theDBHostObj must already be set by updatePanel.
            theInfoPanel = new InfoPanel(theRestoreData);
            theInfoPanel.refresh(theDBHostObj.theInfoData);
            thePanel.add("Center", theInfoPanel);
            theInfoPanel.setFocus();
            theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
         }
         else {
            // Unknown called for.
            theRestoreData.theObject[0] = theTabString;
            // Any other tab name gets a failure label that names the tab through
            // theRestoreData.theObject.
            thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject)));
         }

         // Relayout.
         validate();
         
         theRestoreData.theRestorePanel.displayStatus();
      } catch (Exception excp) {
         excp.printStackTrace();
      }
   }

}
