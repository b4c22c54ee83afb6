/*
 * Builds the media rules page of a backup job: a media pool choice, an eject checkbox, and two
 * radio groups with timeout spinners, one group for the first media and one for spanning media.
 * The widgets and the CustomMediaRuleData object are linked both ways. ItemEventHandler,
 * textValueChanged and actionPerformed write each user change straight into that object, and
 * loadScript copies the object back into the widgets. refresh swaps in a new data object and
 * reloads it, and after that every handler writes to the new object.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Implements UpdatePanel so the enclosing tab panel can refresh it with a data object and give it
 * focus. The panel itself listens to text and action events on both timeout spinners, while item
 * events go to the inner handler.
 */
public class CustomMediaRulePanel extends ScrollablePanel implements UpdatePanel, TextListener, ActionListener
{
   /**
    * Lists N/A at index 0, followed by pool names from the database; N/A stands for an empty pool
    * name in the data object.
    */
   Choice     theMediaPoolChoice;

   Checkbox   theEjectMediaCB;

   /**
    * Holds the four stacked sections and receives theTabSeq as its keyboard tab order.
    */
   FormPanel  theFormPanel;

   /**
    * Maps item events from the pool choice, eject box, radio options and timeout boxes onto
    * CustomMediaRuleData fields. One shared instance is registered on all eleven sources in init
    * and tells them apart by comparing e.getSource() with each field.
    */
   class ItemEventHandler implements ItemListener
   {

      public void itemStateChanged(ItemEvent e)
      {
         if (e.getSource() == theMediaPoolChoice)
         {
            String theItem = theMediaPoolChoice.getSelectedItem();
            // Example: picking N/A stores an empty string, which loadScript turns back into index
            // 0.
            if (theItem.equals(StringSet.getString("N/A")))
            {
               theCustomMediaRuleData.theMediaPoolNameStr = "";
            } else
            {
               theCustomMediaRuleData.theMediaPoolNameStr = theItem;
            }
         } else if (e.getSource() == theEjectMediaCB)
         {
            theCustomMediaRuleData.isEjectMedia = theEjectMediaCB.getState();
         } else if
            (
                ( e.getSource() == theFirstMediaOption1CB) &&
                ( ((Checkbox) e.getSource()).getState() == true )
            )
         {
            // Rule numbers follow the option order, 0 to 3 for first media. The getState check
            // skips events for a box being cleared, so only the newly chosen option sets the rule.
            theCustomMediaRuleData.theFirstMediaRule = 0;
         } else if
           (
                ( e.getSource() == theFirstMediaOption2CB) &&
                ( (((Checkbox) e.getSource()).getState() == true) )
            )
         {
            theCustomMediaRuleData.theFirstMediaRule = 1;
         } else if
           (
                ( (e.getSource() == theFirstMediaOption3CB) ) &&
                ( (((Checkbox) e.getSource()).getState() == true) )
            )
         {
            theCustomMediaRuleData.theFirstMediaRule = 2;
         } else if
            (
              ( (e.getSource() == theFirstMediaOption4CB) ) &&
              ( (((Checkbox) e.getSource()).getState() == true) )
            )
         {
            theCustomMediaRuleData.theFirstMediaRule = 3;
         } else if (e.getSource() == theFirstMediaTimeoutCB)
         {
            theCustomMediaRuleData.isTimeoutForFirstMedia = theFirstMediaTimeoutCB.getState();
            // The spinner and its minutes label are usable only while the timeout box is checked.
            theFirstMediaTimeoutNS.setEnabled(theFirstMediaTimeoutCB.getState());
            theFirstMediaTimeoutLabel.setEnabled(theFirstMediaTimeoutCB.getState());
         } else if
            (
             ( (e.getSource() == theSpanMediaOption1CB) ) &&
             ( (((Checkbox) e.getSource()).getState() == true) )
            )
         {
            // Span rules are numbered 0 to 2 in their own order, so span rule 0 uses the same
            // label as first-media rule 1.
            theCustomMediaRuleData.theSpanMediaRule = 0;
         } else if
            (
                ( e.getSource() == theSpanMediaOption2CB) &&
                ( (((Checkbox) e.getSource()).getState() == true) )
            )
         {
            theCustomMediaRuleData.theSpanMediaRule = 1;
         } else if
           (
                ( e.getSource() == theSpanMediaOption3CB) &&
                ( (((Checkbox) e.getSource()).getState() == true) )
           )
         {
            theCustomMediaRuleData.theSpanMediaRule = 2;
         } else if (e.getSource() == theSpanMediaTimeoutCB)
         {
            theCustomMediaRuleData.isTimeoutForSpanMedia = theSpanMediaTimeoutCB.getState();
            theSpanMediaTimeoutNS.setEnabled(theSpanMediaTimeoutCB.getState());
            theSpanMediaTimeoutLabel.setEnabled(theSpanMediaTimeoutCB.getState());
         }
      }
   }

   /**
    * Components in keyboard traversal order. For each spinner its text field is added rather than
    * the spinner itself, and the minutes labels are left out.
    */
   Vector            theTabSeq  = new Vector();

   LabelPanel        theFirstMediaPanel;

   /**
    * Reassigned for the span group in init, so after init it refers to the span group; the
    * first-media boxes keep their own group.
    */
   CheckboxGroup     theGroup;

   Checkbox          theFirstMediaOption1CB;

   Checkbox          theFirstMediaOption2CB;

   Checkbox          theFirstMediaOption3CB;

   Checkbox          theFirstMediaOption4CB;

   Checkbox          theFirstMediaTimeoutCB;

   /**
    * Timeout in minutes, shown beside the Minute(s) label and kept as text in the data object.
    */
   NumSpinner        theFirstMediaTimeoutNS;

   /**
    * The spinner's text field, compared against event sources in textValueChanged.
    */
   TextField         theFirstMediaTimeoutTF;

   Label             theFirstMediaTimeoutLabel;

   LabelPanel        theSpanMediaPanel;

   Checkbox          theSpanMediaOption1CB;

   Checkbox          theSpanMediaOption2CB;

   Checkbox          theSpanMediaOption3CB;

   Checkbox          theSpanMediaTimeoutCB;

   NumSpinner        theSpanMediaTimeoutNS;

   TextField         theSpanMediaTimeoutTF;

   Label             theSpanMediaTimeoutLabel;

   BackupData        theBackupData;

   ASQTape           theTape;

   /**
    * Starts as the object owned by BackupData, so edits land in the job data directly; refresh may
    * replace it.
    */
   CustomMediaRuleData theCustomMediaRuleData;

   public CustomMediaRulePanel(BackupData theBackupData)
   {
      init(theBackupData);
   }

   private void init(BackupData theBackupData)
   {
      Debug.out(999, "CustomMediaRulePanel::init() called");

         this.theBackupData = theBackupData;
         // Must be set before the spinners are built, since they take their starting text from it.
         theCustomMediaRuleData = theBackupData.theCustomMediaRuleData;

         theFormPanel = new FormPanel();
         theFormPanel.setLayout(new PillarLayout(5));

      theTape = theBackupData.theTape;

      //panel for media pool
      Panel theMediaPoolPanel = new Panel();
      theMediaPoolPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
      Label theLabel = new Label(StringSet.getString("Select.Media.Pool_."));
      theLabel.setFont(ManagerData.theDialogFont);
      theMediaPoolPanel.add(theLabel);
      theMediaPoolChoice = new Choice();
      try
      {
         theMediaPoolChoice.addItem(StringSet.getString("N/A"));
         // Without a database the choice holds only N/A.
         if (theBackupData.theDatabase != null)
         {
            ASDB_Database theDatabase = theBackupData.theDatabase;
            PASDB_LWMediaPoolColl theMediaPoolColl   = new PASDB_LWMediaPoolColl();
            Integer theItems  = new Integer(0);
            Integer theDefaultToo = new Integer(0);
            // The loop below reads the pool entries from theMediaPoolColl.value after this call.
            theDatabase.enumerate(theMediaPoolColl, theItems, theDefaultToo);

            for ( int i = 0; i < theMediaPoolColl.value.size(); i++ )
            {
                ASDB_LWMediaPool theLWMediaPool = (ASDB_LWMediaPool)theMediaPoolColl.value.elementAt(i);
                theMediaPoolChoice.addItem(theLWMediaPool._mediaPoolName);
            }
         }
      } catch (Exception e)
      {
          // A failure leaves the choice with N/A plus whatever pools were added before it, so the
          // page still builds.
          Debug.out(999, "CustomMediaRulePanel::init() media pool list unavailable: " + e);
      }

      theMediaPoolPanel.add(theMediaPoolChoice);
      // Tab order starts with the pool choice, which is also where setFocus puts the focus.
      theTabSeq.addElement(theMediaPoolChoice);

      //panel for ejecting media
      Panel theEjectPanel = new Panel();
      theEjectPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      theEjectMediaCB = new Checkbox(StringSet.getString("Eject.Media"));
      theEjectMediaCB.setFont(ManagerData.theDialogFont);
      theEjectPanel.add(theEjectMediaCB);
      theTabSeq.addElement(theEjectMediaCB);

      //panel for first media options
      MyGridBagLayout gbl = new MyGridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      theFirstMediaPanel = new LabelPanel(StringSet.getString("First.Media.Options"));
      theFirstMediaPanel.setFont(ManagerData.theDialogFont);
      theFirstMediaPanel.setLayout(gbl);

      // Each option fills a whole row (REMAINDER) and hugs the left edge; weightx 1 lets each row
      // take the spare width.
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      theGroup = new CheckboxGroup();

      // Append starts selected; that is rule 0 in ItemEventHandler and loadScript.
      theFirstMediaOption1CB = new Checkbox(StringSet.getString("Append.to.Media"), theGroup, true);
      theFirstMediaOption1CB.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theFirstMediaOption1CB, gbc);
      theFirstMediaPanel.add(theFirstMediaOption1CB);
      theTabSeq.addElement(theFirstMediaOption1CB);

      theFirstMediaOption2CB = new Checkbox(StringSet.getString("Overwrite.Same.Media.Name,.or.Blank.Media"), theGroup, false);
      theFirstMediaOption2CB.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theFirstMediaOption2CB, gbc);
      theFirstMediaPanel.add(theFirstMediaOption2CB);
      theTabSeq.addElement(theFirstMediaOption2CB);

      theFirstMediaOption3CB = new Checkbox(StringSet.getString("Overwrite.Same.Media.Name,.or.Blank.Media.First,.then.Any.Media"), theGroup, false);
      theFirstMediaOption3CB.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theFirstMediaOption3CB, gbc);
      theFirstMediaPanel.add(theFirstMediaOption3CB);
      theTabSeq.addElement(theFirstMediaOption3CB);

      theFirstMediaOption4CB = new Checkbox(StringSet.getString("Overwrite.Same.Media.Name,.or.Any.Media.First,.then.Blank.Media"), theGroup, false);
      theFirstMediaOption4CB.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theFirstMediaOption4CB, gbc);
      theFirstMediaPanel.add(theFirstMediaOption4CB);
      theTabSeq.addElement(theFirstMediaOption4CB);

      // On the timeout row the checkbox and spinner sit in single cells with no extra width. The
      // label then takes the rest of the row with weightx 1, so the three stay packed to the left.
      gbc.gridwidth = 1;
      gbc.weightx = 0;
      theFirstMediaTimeoutCB = new Checkbox(StringSet.getString("Timeout.for.First.Media"));
      theFirstMediaTimeoutCB.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theFirstMediaTimeoutCB, gbc);
      theFirstMediaPanel.add(theFirstMediaTimeoutCB);
      theTabSeq.addElement(theFirstMediaTimeoutCB);

      theFirstMediaTimeoutNS = new NumSpinner(theCustomMediaRuleData.theFirstMediaTimeoutStr, 4);
      theFirstMediaTimeoutTF = theFirstMediaTimeoutNS.getTextField();
      theFirstMediaTimeoutNS.setFont(ManagerData.theDialogFont);
      // Minimum of 1; no upper bound is set here.
      theFirstMediaTimeoutNS.setMin(1);
      gbl.setConstraints(theFirstMediaTimeoutNS, gbc);
      theFirstMediaPanel.add(theFirstMediaTimeoutNS);
      // The text field, not the spinner, joins the tab order, so keyboard focus lands in the
      // editable field.
      theTabSeq.addElement(theFirstMediaTimeoutTF);

      theFirstMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
      theFirstMediaTimeoutLabel.setFont(ManagerData.theDialogFont);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weightx = 1;
      gbl.setConstraints(theFirstMediaTimeoutLabel, gbc);
      theFirstMediaPanel.add(theFirstMediaTimeoutLabel);

      //panel for span media options
      gbl = new MyGridBagLayout();
      gbc = new GridBagConstraints();
      theSpanMediaPanel = new LabelPanel(StringSet.getString("Span.Media.Options"));
      theSpanMediaPanel.setFont(ManagerData.theDialogFont);
      theSpanMediaPanel.setLayout(gbl);
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      theGroup = new CheckboxGroup();
      // Span option 1 starts selected, which is span rule 0.
      theSpanMediaOption1CB = new Checkbox(StringSet.getString("Overwrite.Same.Media.Name,.or.Blank.Media"), theGroup, true);
      theSpanMediaOption1CB.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theSpanMediaOption1CB, gbc);
      theSpanMediaPanel.add(theSpanMediaOption1CB);
      theTabSeq.addElement(theSpanMediaOption1CB);

      theSpanMediaOption2CB = new Checkbox(StringSet.getString("Overwrite.Same.Media.Name,.or.Blank.Media.First,.then.Any.Media"), theGroup, false);
      theSpanMediaOption2CB.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theSpanMediaOption2CB, gbc);
      theSpanMediaPanel.add(theSpanMediaOption2CB);
      theTabSeq.addElement(theSpanMediaOption2CB);

      theSpanMediaOption3CB = new Checkbox(StringSet.getString("Overwrite.Same.Media.Name,.or.Any.Media.First,.then.Blank.Media"), theGroup, false);
      theSpanMediaOption3CB.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theSpanMediaOption3CB, gbc);
      theSpanMediaPanel.add(theSpanMediaOption3CB);
      theTabSeq.addElement(theSpanMediaOption3CB);

      theSpanMediaTimeoutCB = new Checkbox(StringSet.getString("Timeout.for.Span.Media"));
      theSpanMediaTimeoutCB.setFont(ManagerData.theDialogFont);
      // The constraints change before setConstraints is called, so this checkbox gets the same
      // single-cell, zero-weight slot as its first-media counterpart.
      gbc.gridwidth = 1;
      gbc.weightx = 0;
      gbl.setConstraints(theSpanMediaTimeoutCB, gbc);
      theSpanMediaPanel.add(theSpanMediaTimeoutCB);
      theTabSeq.addElement(theSpanMediaTimeoutCB);

      theSpanMediaTimeoutNS = new NumSpinner(theCustomMediaRuleData.theSpanMediaTimeoutStr, 4);
      theSpanMediaTimeoutTF = theSpanMediaTimeoutNS.getTextField();
      theSpanMediaTimeoutNS.setFont(ManagerData.theDialogFont);
      theSpanMediaTimeoutNS.setMin(1);
      gbl.setConstraints(theSpanMediaTimeoutNS, gbc);
      theSpanMediaPanel.add(theSpanMediaTimeoutNS);
      theTabSeq.addElement(theSpanMediaTimeoutTF);

      gbc.gridwidth = GridBagConstraints.REMAINDER;
      theSpanMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
      theSpanMediaTimeoutLabel.setFont(ManagerData.theDialogFont);
      gbc.weightx = 1;
      gbl.setConstraints(theSpanMediaTimeoutLabel, gbc);
      theSpanMediaPanel.add(theSpanMediaTimeoutLabel);

      // Sections stack top to bottom in this order: pool, eject, first media, span media.
      theFormPanel.add(theMediaPoolPanel);
      theFormPanel.add(theEjectPanel);
      theFormPanel.add(theFirstMediaPanel);
      theFormPanel.add(theSpanMediaPanel);

      // Called only after every component has been added to theTabSeq.
      theFormPanel.setTabSequence(theTabSeq);

      setLayout(new BorderLayout());
      add("Center", theFormPanel);

      // Listeners are attached only after all widgets exist, so no handler can run against a field
      // that is still null.
      theFirstMediaTimeoutTF.addTextListener(this);
      theSpanMediaTimeoutTF.addTextListener(this);

      theFirstMediaTimeoutNS.addActionListener(this);
      theSpanMediaTimeoutNS.addActionListener(this);

      ItemEventHandler theItemEventHandler = new ItemEventHandler();
      theMediaPoolChoice.addItemListener(theItemEventHandler);
      theEjectMediaCB.addItemListener(theItemEventHandler);
      theFirstMediaOption1CB.addItemListener(theItemEventHandler);
      theFirstMediaOption2CB.addItemListener(theItemEventHandler);
      theFirstMediaOption3CB.addItemListener(theItemEventHandler);
      theFirstMediaOption4CB.addItemListener(theItemEventHandler);
      theFirstMediaTimeoutCB.addItemListener(theItemEventHandler);
      theSpanMediaOption1CB.addItemListener(theItemEventHandler);
      theSpanMediaOption2CB.addItemListener(theItemEventHandler);
      theSpanMediaOption3CB.addItemListener(theItemEventHandler);
      theSpanMediaTimeoutCB.addItemListener(theItemEventHandler);

      Debug.out(999, "CustomMediaRulePanel init() finished");

   }

   public Insets getInsets()
   {
      // Gives a fixed 10-pixel margin on every side; each call returns a new Insets.
      return new Insets(10,10,10,10);
   }

   /**
    * Copies the field's text into the data object as a string; no parsing or range check happens
    * here.
    */
   public void textValueChanged(TextEvent e)
   {
      if (e.getSource() == theFirstMediaTimeoutTF)
      {
         theCustomMediaRuleData.theFirstMediaTimeoutStr = theFirstMediaTimeoutTF.getText();
      } else if (e.getSource() == theSpanMediaTimeoutTF)
      {
         theCustomMediaRuleData.theSpanMediaTimeoutStr = theSpanMediaTimeoutTF.getText();
      }
   }

   /**
    * Covers the spinners' action events. This method and textValueChanged both store the field's
    * current text, so the data matches whichever route changed it.
    */
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == theFirstMediaTimeoutNS)
      {
         theCustomMediaRuleData.theFirstMediaTimeoutStr = theFirstMediaTimeoutTF.getText();
      } else if (e.getSource() == theSpanMediaTimeoutNS)
      {
         theCustomMediaRuleData.theSpanMediaTimeoutStr = theSpanMediaTimeoutTF.getText();
      }
   }

   /**
    * Pushes the data object into the widgets. In AWT, setState and select fire no item events, so
    * this reload does not pass back through ItemEventHandler. That is why the timeout widgets are
    * enabled by hand below.
    */
   public final void loadScript()
   {
      // An empty name selects N/A at index 0. A name not in the list leaves the choice's selection
      // unchanged, because Choice.select(String) finds no match.
      if (theCustomMediaRuleData.theMediaPoolNameStr.equals(""))
      {
         theMediaPoolChoice.select(0);
      } else
      {
         theMediaPoolChoice.select(theCustomMediaRuleData.theMediaPoolNameStr);
      }
      theEjectMediaCB.setState(theCustomMediaRuleData.isEjectMedia);

      // rule values follow the order of the option checkboxes
      switch ( theCustomMediaRuleData.theFirstMediaRule )
      {
         // A value outside 0 to 3 matches no case and leaves the current radio selection;
         // setState(true) on a grouped box clears the other boxes in its group.
         case 0:
            theFirstMediaOption1CB.setState(true);
            break;
         case 1:
            theFirstMediaOption2CB.setState(true);
            break;
         case 2:
            theFirstMediaOption3CB.setState(true);
            break;
         case 3:
            theFirstMediaOption4CB.setState(true);
            break;
      }
      // The spinner and its minutes label follow the timeout box here, as in ItemEventHandler.
      theFirstMediaTimeoutCB.setState(theCustomMediaRuleData.isTimeoutForFirstMedia);
      theFirstMediaTimeoutNS.setEnabled(theCustomMediaRuleData.isTimeoutForFirstMedia);
      theFirstMediaTimeoutLabel.setEnabled(theCustomMediaRuleData.isTimeoutForFirstMedia);
      // The text is set even when the timeout is off, so the value is still there when the box is
      // checked again.
      theFirstMediaTimeoutNS.setText(theCustomMediaRuleData.theFirstMediaTimeoutStr);

      switch ( theCustomMediaRuleData.theSpanMediaRule )
      {
         // Span rules accept 0 to 2; any other value leaves the span radio selection as it is.
         case 0:
            theSpanMediaOption1CB.setState(true);
            break;
         case 1:
            theSpanMediaOption2CB.setState(true);
            break;
         case 2:
            theSpanMediaOption3CB.setState(true);
            break;
      }
      theSpanMediaTimeoutCB.setState(theCustomMediaRuleData.isTimeoutForSpanMedia);
      theSpanMediaTimeoutNS.setEnabled(theCustomMediaRuleData.isTimeoutForSpanMedia);
      theSpanMediaTimeoutLabel.setEnabled(theCustomMediaRuleData.isTimeoutForSpanMedia);
      theSpanMediaTimeoutNS.setText(theCustomMediaRuleData.theSpanMediaTimeoutStr);
   }

   /**
    * Static, so CustomPanel can compare tab page names against it before any instance exists.
    */
   public static final String name()
   {
      return StringSet.getString("Media.Rules");
   }

   /**
    * Casts to CustomMediaRuleData, so any other object type throws ClassCastException. After the
    * swap, every handler writes into the new object.
    */
   public final void refresh(Object o)
   {
      theCustomMediaRuleData = (cai.arcserve.backup.CustomMediaRuleData) o;
      loadScript();
   }

   /**
    * Focus goes to the pool choice, the first entry in the tab order.
    */
   public final void setFocus()
   {
      theMediaPoolChoice.requestFocus();
   }
}
