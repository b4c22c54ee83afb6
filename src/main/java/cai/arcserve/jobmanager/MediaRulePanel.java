/*
 * Builds an AWT form with two checkbox-titled groups, one for the first-media timeout and one for
 * the additional-media timeout, each holding a description, a number spinner and a minutes label.
 * refresh binds a MediaRuleData and copies its values into the widgets. From then on, text, action
 * and item events write straight back into that same object. Checkbox changes also enable or
 * disable the matching spinner and label. Every listener writes into theMediaRuleData, which only
 * refresh assigns, so refresh must run before the user can edit anything.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Font;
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
 * <p>Title: MediaRulePanel </p>
 * <p>Description: Choose Media Rule option </p>
 */

public class MediaRulePanel extends Panel implements UpdatePanel, TextListener {

  /**
   * Set by init from the constructor argument; no shown method reads it.
   */
  ManagerData theManagerData;

  CheckboxPanel  		theFirstMediaPanel;
  /**
   * Taken from its CheckboxPanel, so the group title and the checkbox are one control; the item
   * handler tells the two checkboxes apart by event source.
   */
  Checkbox				theFirstMediaTimeoutCB;
  NumSpinner			theFirstMediaTimeoutNS;
  /**
   * The text field inside the spinner, obtained through getTextField, so listeners on it see typed
   * edits and Enter presses.
   */
  TextField				theFirstMediaTimeoutTF;
  Label					theFirstMediaTimeoutLabel;

  CheckboxPanel  		theAdditionalMediaPanel;
  Checkbox				theAdditionalMediaTimeoutCB;
  NumSpinner			theAdditionalMediaTimeoutNS;
  TextField				theAdditionalMediaTimeoutTF;
  Label					theAdditionalMediaTimeoutLabel;

  FormPanel				theFormPanel;

  /**
   * Filled by init in focus order: first checkbox, first text field, additional checkbox,
   * additional text field; then handed to the FormPanel.
   */
  Vector theTabSeq = new Vector();
  /**
   * The object passed to refresh, not a copy, so edits here are visible to whoever supplied it.
   */
  MediaRuleData theMediaRuleData;

  /**
   * MediaRulePanel will create new panel for the media rule options
   * @param theManagerData ManagerData
   */
  public MediaRulePanel(ManagerData theManagerData) {
    super();
    init(theManagerData);
  }


  /** ActionListener inner class
   *
   */
  class ActionEventHandler implements ActionListener
  {
    /**
     * Reads the value from the spinner's getText whether the event came from the spinner or its
     * text field, so both sources store the same string.
     */
    public void actionPerformed(ActionEvent theEvent)
    {
      if (theEvent.getSource() == theFirstMediaTimeoutNS
      ||  theEvent.getSource() == theFirstMediaTimeoutTF)
        theMediaRuleData.theFirstMediaTimeout = theFirstMediaTimeoutNS.getText();
      else if (theEvent.getSource() == theAdditionalMediaTimeoutNS
           ||  theEvent.getSource() == theAdditionalMediaTimeoutTF)
        theMediaRuleData.theAdditionalMediaTimeout = theAdditionalMediaTimeoutNS.getText();
    } // END ActionEventHandler::actionPerformed
  } // END class ActionEventHandler



  /** ItemListener inner class
   *
   */
  class ItemEventHandler implements ItemListener
  {
  /** itemStateChanged()
   */
    public void itemStateChanged(ItemEvent theEvent)
    {
      // Copies the checkbox state into the data flag and toggles only the spinner and label; the
      // checkbox stays enabled so the user can turn the timeout back on.
      if (theEvent.getSource() == theFirstMediaTimeoutCB)
      { // User checked the Timeout for First Media checkbox
        theMediaRuleData.isTimeoutForFirstMedia = theFirstMediaTimeoutCB.getState();
        if (theFirstMediaTimeoutCB.getState())
        { // If checked enable the input field
          theFirstMediaTimeoutNS.setEnabled(true);
          theFirstMediaTimeoutLabel.setEnabled(true);
        }
        else
        { // If not checked make the input field insensitive
          theFirstMediaTimeoutNS.setEnabled(false);
          theFirstMediaTimeoutLabel.setEnabled(false);
        }
      }
      else if (theEvent.getSource() == theAdditionalMediaTimeoutCB)
      { // User checked the Timeout for Additional Media checkbox
        theMediaRuleData.isTimeoutForAdditionalMedia = theAdditionalMediaTimeoutCB.getState();
        if (theAdditionalMediaTimeoutCB.getState())
        { // If checked enable the input field
          theAdditionalMediaTimeoutNS.setEnabled(true);
          theAdditionalMediaTimeoutLabel.setEnabled(true);
        }
        else
        { // If not checked make the input field insensitive
          theAdditionalMediaTimeoutNS.setEnabled(false);
          theAdditionalMediaTimeoutLabel.setEnabled(false);
        }
      }
    } // END ItemEventHandler::itemStateChanged
  } // END class ItemEventHandler


  /**
   * Builds the first group, then the second, then registers listeners once every widget exists, so
   * no handler can see a half-built panel.
   */
  private void init(ManagerData theManagerData) {

    Debug.out(999, "MediaRulePanel::init() called");
    this.theManagerData = theManagerData;
    theFormPanel=new FormPanel();
    theFormPanel.setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));

    Panel    			thePanel  		 	 = new Panel();
    thePanel.setLayout(new PillarLayout(5));
    Font			  	theDialogFont     = new Font("Dialog", Font.PLAIN, 12);
    MyGridBagLayout theMyGridBagLayout  = new MyGridBagLayout();
    GridBagConstraints theConstraints = new GridBagConstraints();
    WMLabel				WMLabel						= null;


    // Create Timeout for First Media panel ---------------------------------------
    theFirstMediaPanel = new CheckboxPanel(StringSet.getString("Timeout.for.the.First.Media"));
    theFirstMediaTimeoutCB = theFirstMediaPanel.getCheckbox();
    // Checked to match the MediaRuleData default of true for isTimeoutForFirstMedia.
    theFirstMediaTimeoutCB.setState(true);
    theFirstMediaPanel.setFont(theDialogFont);
    theFirstMediaPanel.setLayout(theMyGridBagLayout);
    theTabSeq.addElement(theFirstMediaTimeoutCB);

    theConstraints.fill         = GridBagConstraints.NONE;
    theConstraints.anchor       = GridBagConstraints.WEST;
    theConstraints.gridheight   = 1;
    theConstraints.weightx      = 1;
    theConstraints.weighty      = 0;
    // REMAINDER ends the row, so the description label sits alone on its own line above the
    // spinner.
    theConstraints.gridwidth    = GridBagConstraints.REMAINDER;
    theConstraints.insets       = new Insets(0, 5, 5, 5);
    WMLabel = new WMLabel(300);
    WMLabel.setText(StringSet.getString("Indicate.how.long.")
                    + "ARCserveIT"
                    + StringSet.getString(".should.wait.for.the.correct.first.media.")); //i18n
    WMLabel.setFont(theDialogFont);
    theMyGridBagLayout.setConstraints(WMLabel, theConstraints);
    theFirstMediaPanel.add(WMLabel);

    // Width 1 and zero weight keep the spinner at its natural size at the start of the next row;
    // the minutes label then takes the rest of that row.
    theConstraints.weightx    = 0;
    theConstraints.gridwidth  = 1;
    // Starts at 5, matching the MediaRuleData default for theFirstMediaTimeout; setMin(0) below
    // sets the spinner's lower bound to zero.
    theFirstMediaTimeoutNS = new NumSpinner(5, 2);
    theFirstMediaTimeoutNS.setFont(theDialogFont);
    theFirstMediaTimeoutNS.setEnabled(true);
    theFirstMediaTimeoutNS.setMin(0);
    theFirstMediaTimeoutTF = theFirstMediaTimeoutNS.getTextField();
    theMyGridBagLayout.setConstraints(theFirstMediaTimeoutNS, theConstraints);
    theFirstMediaPanel.add(theFirstMediaTimeoutNS);
    theTabSeq.addElement(theFirstMediaTimeoutTF);

    theConstraints.weightx    = 1.0;
    theConstraints.gridwidth  = GridBagConstraints.REMAINDER;
    theFirstMediaTimeoutLabel = new java.awt.Label(StringSet.getString("Minute(s)"));
    theFirstMediaTimeoutLabel.setFont(theDialogFont);
    theConstraints.gridwidth = GridBagConstraints.REMAINDER;
    theConstraints.weightx   = 1.0;
    theMyGridBagLayout.setConstraints(theFirstMediaTimeoutLabel, theConstraints);
    theFirstMediaPanel.add(theFirstMediaTimeoutLabel);
    // END Create Timeout for First Media panel ---------------------------------------



    // Create Timeout for Additional Media panel --------------------------------------
    // Fresh layout and constraints for the second panel
    theMyGridBagLayout = new MyGridBagLayout();
    theConstraints = new GridBagConstraints();

    // Unlike the first group, this checkbox is not set checked, which matches the MediaRuleData
    // default of false for isTimeoutForAdditionalMedia.
    theAdditionalMediaPanel = new CheckboxPanel(StringSet.getString("Timeout.for.Additional.Media"));
    theAdditionalMediaTimeoutCB = theAdditionalMediaPanel.getCheckbox();
    theAdditionalMediaPanel.setFont(theDialogFont);
    theAdditionalMediaPanel.setLayout(theMyGridBagLayout);
    theTabSeq.addElement(theAdditionalMediaTimeoutCB);

    theConstraints.fill         = GridBagConstraints.NONE;
    theConstraints.anchor       = GridBagConstraints.WEST;
    theConstraints.gridheight   = 1;
    theConstraints.weightx      = 1;
    theConstraints.weighty      = 0;
    theConstraints.gridwidth    = GridBagConstraints.REMAINDER;
    theConstraints.insets       = new Insets(0, 5, 5, 5);
    WMLabel = new WMLabel(300);
    WMLabel.setText(StringSet.getString("Indicate.how.long.")
                    + "ARCserveIT"
                    + StringSet.getString(".should.wait.for.the.correct.additional.media.")); //i18n
    WMLabel.setFont(theDialogFont);
    theMyGridBagLayout.setConstraints(WMLabel, theConstraints);
    theAdditionalMediaPanel.add(WMLabel);

    theConstraints.weightx    = 0;
    theConstraints.gridwidth  = 1;
    // Starts at 60, matching the MediaRuleData default for theAdditionalMediaTimeout.
    theAdditionalMediaTimeoutNS = new NumSpinner(60, 2);
    theAdditionalMediaTimeoutNS.setFont(theDialogFont);
    theAdditionalMediaTimeoutNS.setMin(0);
    theAdditionalMediaTimeoutNS.setEnabled(true);
    theAdditionalMediaTimeoutTF = theAdditionalMediaTimeoutNS.getTextField();
    theMyGridBagLayout.setConstraints(theAdditionalMediaTimeoutNS, theConstraints);
    theAdditionalMediaPanel.add(theAdditionalMediaTimeoutNS);
    theTabSeq.addElement(theAdditionalMediaTimeoutTF);

    theConstraints.weightx    = 1.0;
    theConstraints.gridwidth  = GridBagConstraints.REMAINDER;
    theAdditionalMediaTimeoutLabel = new java.awt.Label(StringSet.getString("Minute(s)"));
    theAdditionalMediaTimeoutLabel.setFont(theDialogFont);
    theConstraints.gridwidth = GridBagConstraints.REMAINDER;
    theConstraints.weightx   = 1.0;
    theMyGridBagLayout.setConstraints(theAdditionalMediaTimeoutLabel, theConstraints);
    theAdditionalMediaPanel.add(theAdditionalMediaTimeoutLabel);

    // Disabled to agree with the unchecked checkbox; the enable call a few lines above is
    // overridden here, and refresh later sets both from the data flag.
    theAdditionalMediaTimeoutNS.setEnabled(false);
    theAdditionalMediaTimeoutLabel.setEnabled(false);
    // END Create Timeout for Additional Media panel ----------------------------------

    // Add panels to FormPanel
    thePanel.add(theFirstMediaPanel);
    thePanel.add(theAdditionalMediaPanel);
    // Placing the FormPanel in the centre of a BorderLayout lets it fill this panel.
    theFormPanel.add(thePanel);
    // Must come after all four controls are in theTabSeq, since it hands over the finished order.
    theFormPanel.setTabSequence(theTabSeq);
    this.setLayout(new java.awt.BorderLayout());
    this.add("Center", theFormPanel);

    // Register event handlers
    theFirstMediaTimeoutTF.addTextListener(MediaRulePanel.this);
    // The text listeners update the data on each change, so typing "12" stores "1" and then "12";
    // the action listeners below also cover Enter and spinner actions.
    theAdditionalMediaTimeoutTF.addTextListener(MediaRulePanel.this);
    ActionEventHandler theActionEventHandler = new ActionEventHandler();
    theFirstMediaTimeoutTF.addActionListener(theActionEventHandler);
    theAdditionalMediaTimeoutTF.addActionListener(theActionEventHandler);
    theFirstMediaTimeoutNS.addActionListener(theActionEventHandler);
    theAdditionalMediaTimeoutNS.addActionListener(theActionEventHandler);
    ItemEventHandler theItemHandler = new ItemEventHandler();
    // One handler serves both checkboxes and dispatches on the event source.
    theFirstMediaTimeoutCB.addItemListener(theItemHandler);
    theAdditionalMediaTimeoutCB.addItemListener(theItemHandler);

    Debug.out(999, "MediaRulePanel init() finished");

  } // END MediaRulePanel::init



/**
 * Called when the timeout text changes.
 * Copies the timeout value into the media rule data.
 * @param theEvent TextEvent
 */
public void textValueChanged(TextEvent theEvent) {
  // Matches on the text field, the component registered for text events, but reads through the
  // spinner's getText, the same read path the action handler uses.
  if (theEvent.getSource() == theFirstMediaTimeoutTF)
    theMediaRuleData.theFirstMediaTimeout = theFirstMediaTimeoutNS.getText();
  else if (theEvent.getSource() == theAdditionalMediaTimeoutTF)
    theMediaRuleData.theAdditionalMediaTimeout =  theAdditionalMediaTimeoutNS.getText();
}



/**
 * name
 * @return String - localized "Media.Rules"
 */
public static final String name()
{
  // Localized title, taken from StringSet under the "Media.Rules" key.
  return StringSet.getString("Media.Rules");
}



/**
 * <p>Method Name: refresh</p>
 * <p>Description: load the given MediaRuleData and show its values
 * in the panel.</p>
 */
public final void refresh(Object theContext)
{
  // Assigned before any widget is changed, so a listener fired by the setters below writes into
  // the new object rather than the previous one.
  theMediaRuleData = (MediaRuleData) theContext;
  theFirstMediaTimeoutCB.setState(theMediaRuleData.isTimeoutForFirstMedia);
  // Enabling follows the flag, the same rule the item handler applies, so a loaded unchecked
  // timeout shows a greyed spinner and label.
  theFirstMediaTimeoutNS.setEnabled(theMediaRuleData.isTimeoutForFirstMedia);
  theFirstMediaTimeoutLabel.setEnabled(theMediaRuleData.isTimeoutForFirstMedia);
  // Text is written after the enabled state; the string is shown exactly as stored, for example
  // "5" for a default object.
  theFirstMediaTimeoutNS.setText(theMediaRuleData.theFirstMediaTimeout);
  theAdditionalMediaTimeoutCB.setState(theMediaRuleData.isTimeoutForAdditionalMedia);
  theAdditionalMediaTimeoutNS.setEnabled(theMediaRuleData.isTimeoutForAdditionalMedia);
  theAdditionalMediaTimeoutLabel.setEnabled(theMediaRuleData.isTimeoutForAdditionalMedia);
  // With a default MediaRuleData this leaves the additional group unchecked, disabled and showing
  // "60".
  theAdditionalMediaTimeoutNS.setText(theMediaRuleData.theAdditionalMediaTimeout);
}






/**
 * <p>Method Name: setFocus</p>
 * <p>Description: does nothing for this panel.</p>
 */
public final void setFocus() {
}



}  // END class MediaRulePanel
