/*
 * Shows the custom schedule pages as tabs. The repeating interval page is built right away, while
 * the media rules page starts as an empty placeholder and is built the first time its tab is
 * shown. tabsInitialized maps each page name to either a built UpdatePanel or a placeholder Panel,
 * and tabPageChanged uses that map to choose between giving focus and building the page.
 * loadScript forwards to whichever pages exist.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlResources;
import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class CustomPanel extends MlTabPanel implements MlTabListener
{
   CustomMediaRulePanel theCustomMediaRulePanel;

   CustomRepeatingIntervalPanel theCustomRepeatingIntervalPanel;

   BackupData theBackupData;

   /**
    * Maps each page name to a built UpdatePanel or to a placeholder Panel not yet built;
    * tabPageChanged replaces a placeholder entry once its page is built.
    */
   Hashtable tabsInitialized = new Hashtable();

   public CustomPanel(BackupData theBackupData)
   {
      init(theBackupData);
   }

   private void init(BackupData theBackupData)
   {
      Debug.out(999, "CustomPanel::init() called");

      this.theBackupData = theBackupData;
      theCustomRepeatingIntervalPanel = new CustomRepeatingIntervalPanel(theBackupData);
      add(StringSet.getString("Repeating.Interval"), theCustomRepeatingIntervalPanel);
      tabsInitialized.put(CustomRepeatingIntervalPanel.name(), theCustomRepeatingIntervalPanel);

      // placeholder panel; the media rule page is built when its tab is first shown
      Panel thePanel = new Panel();
      thePanel.setLayout(new BorderLayout());
      add(StringSet.getString("Media.Rules"), thePanel);
      // Keyed by the same string that CustomMediaRulePanel.name() returns, so tabPageChanged can
      // recognize the page.
      tabsInitialized.put(StringSet.getString("Media.Rules"), thePanel);

      MlResources res = new MlResources();
      res.add("tabFont", ManagerData.theDialogFont);
      res.add("marginWidth", 10);
      res.add("marginHeight", 2);
      res.add("highlightThickness", 0);

      // Apply resources to this tab panel
      setValues(res);

      theCustomRepeatingIntervalPanel.setFocus();
      addMlTabListener(this);

      Debug.out(999, "CustomPanel::init() finished");
   }

   public void  tabPageChanged(MlTabEvent e)
   {
      if (e.getSource() == this)
      {
         String theCurrentTab = e.getPageName();
         Object o = tabsInitialized.get(theCurrentTab);
         if (o == null)
            return;

         // A page that is already built only needs focus.
         if (o instanceof UpdatePanel)
         {
            ((UpdatePanel) o).setFocus();
            return;
         }

         try
         {
            Panel thePanel = (Panel) o;
            theBackupData.theBackupPanel.setTempStatus("Loading, please wait...");
            theBackupData.setWaitCursor();
            // Builds the real page into the placeholder, then replaces the map entry so later
            // visits take the focus branch; refresh loads the current job data into the page.
            if (theCurrentTab.equals(CustomMediaRulePanel.name()))
            {
               theCustomMediaRulePanel = new CustomMediaRulePanel(theBackupData);
               thePanel.add("Center", theCustomMediaRulePanel);
               tabsInitialized.put(theCurrentTab, theCustomMediaRulePanel);
               theCustomMediaRulePanel.refresh(theBackupData.theCustomMediaRuleData);
               theCustomMediaRulePanel.setFocus();
            } else
            {
               // Any other page that is not built shows a failure label, with the tab name as the
               // message argument.
               theBackupData.theObject[0] = theCurrentTab;
               thePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
            }
            theBackupData.restoreCursor();
            // Lays out the newly added component.
            validate();

         } catch (Exception excpt)
         {
            excpt.printStackTrace();
            theBackupData.restoreCursor();
         }
         // Runs after both success and failure, replacing the temporary loading status.
         theBackupData.theBackupPanel.displayStatus();
      }
   }

   public final void loadScript()
   {
      // The media page stays null until its tab has been shown; when it is built, it gets its data
      // from refresh.
      if (theCustomMediaRulePanel != null)
      {
         theCustomMediaRulePanel.loadScript();
      }
      if (theCustomRepeatingIntervalPanel != null)
      {
         theCustomRepeatingIntervalPanel.loadScript();
      }
   }
}
