/*
 * Settings panel with two radio-style checkboxes that choose between recording full detail and
 * recording only job and session information. refresh binds the panel to a DatabaseData, clears
 * its dirty flag and selects the matching checkbox. From then on, the item listener writes the
 * user's choice straight into that same object and marks it dirty. setFocus reads the bound
 * object, so refresh must be called before it.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class DatabasePanel extends Panel implements UpdatePanel
{

   /**
    * Both branches keep isRecordDetail equal to "detail checkbox selected": checking detail gives
    * true, and checking summary gives false.
    */
   class MyItemListener implements ItemListener
   {
			public void itemStateChanged( ItemEvent event )
			{
				if (event.getSource() == theRecordDetailCB)
				{
					theDatabaseData.isRecordDetail = theRecordDetailCB.getState();
					theDatabaseData.isDirty = true;
				}
				else if (event.getSource() == theRecordSummaryCB)
				{
					theDatabaseData.isRecordDetail = !theRecordSummaryCB.getState();
					theDatabaseData.isDirty = true;
				}
			}
	}


   ManagerData theManagerData;

   CheckboxGroup theGroup;
   Checkbox theRecordDetailCB;
   Checkbox theRecordSummaryCB;
   DatabaseData theDatabaseData;

   FormPanel theFormPanel;

   Vector theTabSeq = new Vector();

   public DatabasePanel(ManagerData theManagerData)
   {
      init(theManagerData);
   }

   protected void init(ManagerData theManagerData)
   {
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      Debug.out(999, "DatabasePanel::init() called");
      this.theManagerData = theManagerData;

      Font theDialogFont = GlobalSetting.getFont();

      theFormPanel = new FormPanel();
      theFormPanel.setLayout(new BorderLayout());
      LabelPanel theLabelPanel = new LabelPanel(StringSet.getString("Database"));
      theLabelPanel.setFont(theDialogFont);

      theLabelPanel.setLayout(gbl);
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = 1;
      gbc.weightx = 0;
      gbc.weighty = 0;

      // Sharing one CheckboxGroup makes the two checkboxes mutually exclusive. Detail starts
      // selected, matching the DatabaseData default.
      theGroup = new CheckboxGroup();
      theRecordDetailCB = new Checkbox(StringSet.getString("Record.Detail.Information"), theGroup, true);
      theRecordDetailCB.setFont(theDialogFont);
      gbl.setConstraints(theRecordDetailCB, gbc);
      theLabelPanel.add(theRecordDetailCB);
      // The tab order is detail, then summary; it is handed to the form panel below.
      theTabSeq.addElement(theRecordDetailCB);

      theRecordSummaryCB = new Checkbox(StringSet.getString("Record.Job.and.Session.Information.Only"), theGroup, false);
      theRecordSummaryCB.setFont(theDialogFont);
      gbl.setConstraints(theRecordSummaryCB, gbc);
      theLabelPanel.add(theRecordSummaryCB);
      theTabSeq.addElement(theRecordSummaryCB);

      theFormPanel.add("Center", theLabelPanel);
      theFormPanel.setTabSequence(theTabSeq);

      setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));
      add(theFormPanel);
      
      MyItemListener theItemListener = new MyItemListener();
      theRecordDetailCB.addItemListener(theItemListener);
      theRecordSummaryCB.addItemListener(theItemListener);
     Debug.out(999, "DatabasePanel::init() finished");
   }

   /**
    * Because name is static, the panel title can be read without an instance.
    */
   public static final String name()
   {
      return StringSet.getString("Database");
   }

   public final void refresh(Object o)
   {
      // Passing anything other than a DatabaseData makes this cast throw ClassCastException. The
      // panel keeps this reference, so later edits change the caller's object.
      theDatabaseData = (DatabaseData)o;
      theDatabaseData.isDirty = false;

      // In AWT, selecting a checkbox from code does not fire item events, so isDirty stays false
      // after refresh.
      if(theDatabaseData.isRecordDetail)
      {
         theGroup.setSelectedCheckbox(theRecordDetailCB);
      }
      else
      {
         theGroup.setSelectedCheckbox(theRecordSummaryCB);
      }
   }

   public final void setFocus()
   {
      // Before the first refresh, theDatabaseData is null and this line throws
      // NullPointerException.
      if(theDatabaseData.isRecordDetail)
      {
         theRecordDetailCB.requestFocus();
      }
      else
      {
         theRecordSummaryCB.requestFocus();
      }      
   }
}
