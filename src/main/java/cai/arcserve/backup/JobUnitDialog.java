/*
 * An AWT dialog that edits one weekday's job unit in the seven-day cycle held by the shared
 * rotation data. setVisible(int) loads the chosen day into the widgets. It shows one of three
 * method Choices as a card, and either the editable media name and mode cards (job type 1000) or
 * fixed labels. It also disables the top frame. OK checks the edit against the other six days,
 * writes it back, passes media names on to Append days, recomputes the tape counts and notifies
 * the rotation data's observers with the day index. Cancel and window closing only hide the dialog
 * and re-enable the frame. setVisible(int) must run before OK, because it sets theDay and
 * theBackupMethodChoice.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class JobUnitDialog extends Dialog
{
  BackupData	theBackupData;
  Button	theOKButton;
  Button	theCancelButton;
  Button	theHelpButton;
  /**
   * Taken from theBackupData in init, so changes made here are seen by everything else holding
   * that BackupData.
   */
  RotationData	theRotationData;
  ThreeDLabel	theDayOfWeek3DLabel;
  ThreeDLabel	theExecTime3DLabel;
  Choice	theFullChoice;
  Choice	theIncrementalChoice;
  Choice	theDifferentialChoice;
  /**
   * Points at whichever of the three method Choices setVisible(int) chose for the current rotation
   * method; it stays null until that call has matched one.
   */
  Choice	theBackupMethodChoice;
  Panel		theBackupMethodPanel;
  CardLayout	theBackupMethodLayout;
  Panel		theMediaNamePanel;
  CardLayout	theMediaNameLayout;
  UpperTextField	theRotationMediaNameTF;
  ThreeDLabel		theAutoPilotMediaName3DLabel;
  Panel			theBackupModePanel;
  CardLayout		theBackupModeLayout;
  Choice		theRotationModeChoice;
  ThreeDLabel		theAutoPilotMode3DLabel;
  /**
   * Day index of the unit being edited, from 0 to 6, set by setVisible(int) and used as the
   * modulo-7 base in the OK checks.
   */
  int		theDay;
  MsgBox	theMsgBox;
  
  // ActionEventHandler
  class ActionEventHandler implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == theOKButton)
      {
	Debug.out(888, "JobUnitDialog::action() -> Clicked on OK Button");
	// Fetched before validation but changed only in step 3, so an early return leaves the unit
	// untouched and the dialog open for correction.
	ASQJobUnit theJobUnit = theRotationData.getJobUnit(theDay);
	String theMode;
	
	// 1. checking wrong parameters
	if (theRotationData.theJobType == 1000)
	{
	  // The mode is derived from the method Choice, not from the hidden mode Choice: Full gives
	  // Overwrite, and Incremental, Differential or Off give Append.
	  if (theBackupMethodChoice.getSelectedItem().equals("Full"))
	    theMode = "Overwrite";
	  else
	    theMode = "Append";
	  // overwrite mode: look for duplicated media names
	  if (theMode.equals("Overwrite"))
	  {
	    String theMediaName = theRotationMediaNameTF.getText();
	    boolean isMediaNameDuplicate = false;
	    // Visits the six other days by stepping forward from theDay and wrapping with modulo 7;
	    // for theDay 5 the order is 6, 0, 1, 2, 3, 4, never 5 itself. A day clashes only if it is
	    // stored as Overwrite and its name is exactly equal to the field's text.
	    for (int i=1; i<7; i++)
	    {
	      int j = theDay + i;
	      j %= 7;
	      String theString = theRotationData.getBackupMode(j);
	      if (theString.equals("Overwrite") && theRotationData.getMediaName(j).equals(theMediaName))
	      {
		isMediaNameDuplicate = true;
		break;
	      }
	    } // for
	    if (isMediaNameDuplicate)
	    {
	      theMsgBox = new MsgBox(JobUnitDialog.this, StringSet.getString("Backup.Manager"),
	      	MsgBox.MsgTypeError, "The media name is already used by another Overwrite day.");
	      theMsgBox.setVisible(true);
	      return;
	    } // if
	  }
	}
	else
	{
	  theMode = "Overwrite";
	}

	// 2. checking whether another overwrite in cycle with full
	if (theMode.equals("Append") || !theBackupMethodChoice.getSelectedItem().equals("Full"))
	{
	  boolean hasOverwriteWithFull = false;
	  for (int i=0; i<7; i++)
	  { 
	    // The edited day is skipped because its stored values are the ones about to be replaced.
	    if (i != theDay)
	    {
	      ASQJobUnit theTempJobUnit = theRotationData.getJobUnit(i);
	      if (theTempJobUnit.getOptionString().equals("Overwrite") &&
		  theTempJobUnit.getJobTypeString().equals("Full") )
	      {
		hasOverwriteWithFull = true;
		break;
	      } // if
	    } // if
	  } // for 
	  if (!hasOverwriteWithFull)
	  {
	    theMsgBox = new MsgBox(JobUnitDialog.this, StringSet.getString("Backup.Manager"),
	    	MsgBox.MsgTypeError, StringSet.getString("Cycle.table.should.have.at.least.one.full.backup.with.overwrite.mode."));
	    theMsgBox.setVisible(true);
	    return;
	  } // if
	}
	// 3. Set parameters
	if (theRotationData.theJobType == 1000)
	{
	  // The new values go both to the job unit and to the rotation data's per-day name and mode
	  // arrays, which the naming pass below reads back through getMediaName and getBackupMode.
	  String theMediaName = theRotationMediaNameTF.getText();
    	  theJobUnit.setMediaName(theMediaName);
	  theJobUnit.setOptions(theMode);
	  theJobUnit.setJobType(theBackupMethodChoice.getSelectedItem());
	  theRotationData.theRotationMediaName[theDay] = theMediaName;
	  theRotationData.theRotationMode[theDay] = theMode;
	  // auto media naming algorithm
	  boolean isFound = false;
	  int i;
	  // Finds the first day from 0 upward that is Overwrite and not Off; its name seeds the naming
	  // pass. If there is none, the handler returns here, before the hide and notify steps below.
	  for (i=0; i<7; i++)
	  {
	    String theMethod = theRotationData.getBackupMethod(i);
	    theMode = theRotationData.getBackupMode(i);
	    if (theMode.equals("Overwrite") && !theMethod.equals("Off"))
	    {
	      isFound = true;
	      break;
	    } // if
	  } // for
	  if (!isFound)
	    return;
	  int theOverwriteRow = i;
	  theMediaName = theRotationData.getMediaName(i);
	  // Walks the six days after the seed row, wrapping at 7. Each active Append day takes the
	  // current name, and each active non-Append day supplies a new one. Example: the seed is day
	  // 1 named A. Day 2 Append gets A, day 3 Overwrite named B switches the name, and days 4 and
	  // 0 Append both get B. Off days neither take nor supply a name.
	  for (i=1; i<7; i++)
	  {
	    int j = (theOverwriteRow + i) % 7;
	    theMode = theRotationData.getBackupMode(j);
	    if (theMode.equals("Append"))
	    {
	      if (!theRotationData.getBackupMethod(j).equals("Off"))
    	        theRotationData.setMediaName(j, theMediaName);
	    }
	    else
	    {
	      String theMethod = theRotationData.getBackupMethod(j);
	      if (!theMethod.equals("Off"))
	        theMediaName = theRotationData.getMediaName(j);
	    } // if	
	  } // for
	} // if Rotation Mode
	else
	{
	  // On this path only the method is stored; setVisible(int) already wrote the auto name and
	  // Overwrite option into the unit.
	  theJobUnit.setJobType(theBackupMethodChoice.getSelectedItem());	
	} // if 
	
	// Hides the dialog first, then recomputes the counts from the updated units. The rotation data
	// is marked changed before observers get the edited day index as the argument.
	setVisible(false);	
	updateSaveSetValues();
	theRotationData.setChanged();
	theRotationData.notifyObservers(new Integer(theDay));
	theBackupData.theTopFrame.setEnabled(true);
      }
      else if (e.getSource() == theCancelButton)
      {
	Debug.out(888, "JobUnitDialog::action() -> Clicked on Cancel Button");
	setVisible(false);
	theBackupData.theTopFrame.setEnabled(true);
      }
      else if (e.getSource() == theHelpButton)
      {
	Debug.out(888, "JobUnitDialog::action() -> Clicked on Help Button");
	// Help is optional; when a help directory exists, the page is looked up by this class's name.
	if (theBackupData.theHelpDir != null)
	  theBackupData.theHelpDir.showDocument(getClass().getName(), "0");
      }
    }
  }

  // ItemEventHandler
  class ItemEventHandler implements ItemListener
  {
    /**
     * Keeps the media name field enabled only while a name can be entered. An Append mode or a
     * non-Full method disables it, and whichever Choice fired last decides.
     */
    public void itemStateChanged(ItemEvent e)
    {
      if (e.getSource() == theRotationModeChoice)
      {
	if ( theRotationModeChoice.getSelectedItem().equals("Append") )
	  theRotationMediaNameTF.setEnabled(false);
	else
	  theRotationMediaNameTF.setEnabled(true);
      }
      else if (e.getSource() == theBackupMethodChoice)
      {
	if (theBackupMethodChoice.getSelectedItem().equals("Full"))
	  theRotationMediaNameTF.setEnabled(true);
	else
	  theRotationMediaNameTF.setEnabled(false);
      }
    }
  }

  // WindowEventHandler
  static class WindowEventHandler extends WindowAdapter
  {
    /**
     * Static, so it reaches the dialog through this reference rather than an enclosing instance.
     */
    private JobUnitDialog dialog;

    /**
     * Closing the window acts like Cancel: the dialog is hidden, nothing is written back and the
     * top frame is enabled again.
     */
    public void windowClosing(WindowEvent e)
    {
      Debug.out(888, "JobUnitDialog::windowClosing() called");
      dialog.setVisible(false);
      dialog.theBackupData.theTopFrame.setEnabled(true);
    }

    public void windowClosed(WindowEvent e)
    {
      Debug.out(888, "JobUnitDialog::windowClosed() called");
    }
            
    WindowEventHandler(JobUnitDialog d)
    {
      super();
      dialog = d;
    }
  }


  public JobUnitDialog(Frame parent, String title, boolean modal, BackupData theBackupData)
  {
    super(parent, title, modal);
    init(theBackupData);
  }

  private void init(BackupData theBackupData)
  {
    // One constraints object is reused for every row: labels take one column with weight 0, values
    // take the rest of the row with weight 1. Each row resets the fields it needs, and any field
    // left alone carries over from the row before.
    MyGridBagLayout		gbl = new MyGridBagLayout();
    GridBagConstraints		gbc = new GridBagConstraints();
    Insets			theLabelInsets = new Insets(0, 10, 5, 0);
    Insets			theValueInsets = new Insets(0, 10, 5, 10);

    Debug.out(999, "JobUnitDialog::init() called");
    setLayout(new BorderLayout());
    setBackground(Color.lightGray);
    this.theBackupData = theBackupData;
    theRotationData = theBackupData.theRotationData;

    // set up Rotation UI
    Panel theJobUnitPanel = new Panel();
    theJobUnitPanel.setLayout(gbl);
    {
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      
      // set up the DOW
      {
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.insets = new Insets(20, 10, 5, 0);
	Label theLabel = new Label(StringSet.getString("Day.of.Week_"), Label.LEFT);
	theLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theLabel, gbc);
	theJobUnitPanel.add(theLabel);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gbc.insets = new Insets(20, 10, 5, 10);
	theDayOfWeek3DLabel = new ThreeDLabel("", 15);
	theDayOfWeek3DLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theDayOfWeek3DLabel, gbc);
	theJobUnitPanel.add(theDayOfWeek3DLabel);
      }

      // set up the Time 
      {
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0.0;
	gbc.insets = theLabelInsets;
	Label theLabel = new Label(StringSet.getString("Exec.Time_"), Label.LEFT);
	theLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theLabel, gbc);
	theJobUnitPanel.add(theLabel);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gbc.insets = theValueInsets;
	theExecTime3DLabel = new ThreeDLabel("", 15);
	theExecTime3DLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theExecTime3DLabel, gbc);
	theJobUnitPanel.add(theExecTime3DLabel);
      }
      
      // backup method panel
      {
  	// Three Choices with different item sets become cards named after the rotation's backup
  	// method, so setVisible(int) can show one by that string.
  	theFullChoice = new Choice();
  	theFullChoice.setFont(ManagerData.theDialogFont);
  	theFullChoice.addItem("Full");
  	theFullChoice.addItem("Off");
  
  	theIncrementalChoice = new Choice();
  	theIncrementalChoice.setFont(ManagerData.theDialogFont);
  	theIncrementalChoice.addItem("Full");
  	theIncrementalChoice.addItem("Incremental");
  	theIncrementalChoice.addItem("Off");
  
  	theDifferentialChoice = new Choice();
  	theDifferentialChoice.setFont(ManagerData.theDialogFont);
  	theDifferentialChoice.addItem("Full");
  	theDifferentialChoice.addItem("Differential");
  	theDifferentialChoice.addItem("Off");
  
  	// set up backup method panel
  	theBackupMethodPanel = new Panel();
  	theBackupMethodLayout = new CardLayout();
  	theBackupMethodPanel.setLayout(theBackupMethodLayout);
  
  	theBackupMethodPanel.add("Full", theFullChoice);
  	theBackupMethodPanel.add("Incremental", theIncrementalChoice);
  	theBackupMethodPanel.add("Differential", theDifferentialChoice);		
      }

      // backup method
      {
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0.0;
	Label theLabel = new Label(StringSet.getString("Backup.Method_"), Label.LEFT);
	theLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theLabel, gbc);
	theJobUnitPanel.add(theLabel);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 1.0;
	gbc.insets = theValueInsets;
	gbl.setConstraints(theBackupMethodPanel, gbc);
	theJobUnitPanel.add(theBackupMethodPanel);
      }

      // media name
      {
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.insets = theLabelInsets;
	Label theLabel = new Label(StringSet.getString("Media.Name_"), Label.LEFT);
	theLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theLabel, gbc);
	theJobUnitPanel.add(theLabel);
      
	// set up Media Name Panel
      	{
      	  theMediaNamePanel = new Panel();
      	  theMediaNameLayout = new CardLayout();
      	  theMediaNamePanel.setLayout(theMediaNameLayout);
      
      	  theRotationMediaNameTF = new UpperTextField("");
	  theRotationMediaNameTF.setMaxLength(23);
	  theRotationMediaNameTF.setFont(ManagerData.theDialogFont);
	  // Adding these two to theJobUnitPanel is temporary: in AWT, adding a component to another
	  // container removes it from the first, so after the adds below they live only in the card
	  // panel.
	  gbl.setConstraints(theRotationMediaNameTF, gbc);
	  theJobUnitPanel.add(theRotationMediaNameTF);
      
      	  theAutoPilotMediaName3DLabel = new ThreeDLabel("", 15);
      	  theAutoPilotMediaName3DLabel.setFont(ManagerData.theDialogFont);
	  gbl.setConstraints(theAutoPilotMediaName3DLabel, gbc);
	  theJobUnitPanel.add(theAutoPilotMediaName3DLabel);
      
	  theMediaNamePanel.add("Rotation", theRotationMediaNameTF);
	  theMediaNamePanel.add("AutoPilot", theAutoPilotMediaName3DLabel);
      	}
	
	gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gbc.insets = theValueInsets;
	gbl.setConstraints(theMediaNamePanel, gbc);
	theJobUnitPanel.add(theMediaNamePanel);
      }

      // option
      {
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0.0;
	gbc.insets = theLabelInsets;
	Label theLabel = new Label(StringSet.getString("Backup.Mode_"), Label.LEFT);
	theLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theLabel, gbc);
	theJobUnitPanel.add(theLabel);
	// The mode label and mode panel are built but hidden; the OK handler takes the mode from the
	// method Choice instead.
	theLabel.setVisible(false);
	
	// set up Backup Mode Panel
    	{
	  theBackupModePanel = new Panel();
	  theBackupModeLayout = new CardLayout();
	  theBackupModePanel.setLayout(theBackupModeLayout);

	  theRotationModeChoice = new Choice();
	  theRotationModeChoice.setFont(ManagerData.theDialogFont);
	  theRotationModeChoice.addItem("Overwrite");
	  theRotationModeChoice.addItem("Append");
	  
	  theAutoPilotMode3DLabel = new ThreeDLabel("Overwrite", 15);
	  theAutoPilotMode3DLabel.setFont(ManagerData.theDialogFont);

	  theBackupModePanel.add("Rotation", theRotationModeChoice);
	  theBackupModePanel.add("AutoPilot", theAutoPilotMode3DLabel);
    	}
	gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gbc.insets = theValueInsets;
	gbl.setConstraints(theBackupModePanel, gbc);
	theJobUnitPanel.add(theBackupModePanel);
	theBackupModePanel.setVisible(false);
      }
    }

    // set up the buttons
    Panel thePanel = new Panel();
    // The buttons get the global fixed size and gap, and the extra panel below wraps them with
    // insets for the South edge.
    FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(0, 
    		GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height, 
		GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap());
    thePanel.setLayout(theFixedSizeLayout);
    {
      theOKButton = new Button(StringSet.getString("OK"));
      theOKButton.setFont(ManagerData.theDialogFont);
      theCancelButton = new Button(StringSet.getString("Cancel"));
      theCancelButton.setFont(ManagerData.theDialogFont);
      theHelpButton = new Button(StringSet.getString("Help"));
      theHelpButton.setFont(ManagerData.theDialogFont);

      thePanel.add(theOKButton);
      thePanel.add(theCancelButton);
      thePanel.add(theHelpButton);      
    }
    Panel thePanel2 = new Panel();
    thePanel2.setLayout(new PillarLayout( new Insets(10, 5, 20, 5) ));
    thePanel2.add(thePanel);

    // place the panels in BorderLayout
    add("Center", theJobUnitPanel);
    add("South", thePanel2);
    // pack lays out the children, and setSize then fixes the window at the packed preferred size.
    pack();
    
    setSize(getPreferredSize());
    
    // add windowlistener
    WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
    addWindowListener(theWindowEventHandler);

    ActionEventHandler theActionHandler = new ActionEventHandler();
    theOKButton.addActionListener(theActionHandler);
    theCancelButton.addActionListener(theActionHandler);
    theHelpButton.addActionListener(theActionHandler);

    // Item events from all three method Choices and the mode Choice go to one handler, which tells
    // them apart by source.
    ItemEventHandler theItemHandler = new ItemEventHandler();
    theFullChoice.addItemListener(theItemHandler);
    theIncrementalChoice.addItemListener(theItemHandler);
    theDifferentialChoice.addItemListener(theItemHandler);
    theRotationModeChoice.addItemListener(theItemHandler);
    Debug.out(999, "JobUnitDialog::init() finished");
  }

  // set up the DialogBox Enviroment
  public void setVisible(int theRow)
  {
    Debug.out(888, "JobUnitDialog::setVisible("+theRow+") called");
    theBackupData.theTopFrame.setEnabled(false);
    ASQJobUnit theJobUnit = theRotationData.getJobUnit(theRow);
    theDay = theRow;
    theDayOfWeek3DLabel.setText(theRotationData.theDayName[theRow]);
    // The execution time is not read from the unit; the label always shows a fixed text.
    theExecTime3DLabel.setText("<Default>");
    Debug.out(888, "JobUnitDialog::setVisible() -> BackupMethod = "+theRotationData.theJobBackupMethod);
    theBackupMethodLayout.show(theBackupMethodPanel, theRotationData.theJobBackupMethod);
    String theBackupMethod = theJobUnit.getJobTypeString();
    if (theRotationData.theJobBackupMethod.equals("Full"))
    {
      theFullChoice.select(theBackupMethod);
      theBackupMethodChoice = theFullChoice;
    }
    else if (theRotationData.theJobBackupMethod.equals("Incremental"))
    {
      theIncrementalChoice.select(theBackupMethod);
      theBackupMethodChoice = theIncrementalChoice;
    }
    else if (theRotationData.theJobBackupMethod.equals("Differential"))
    {
      theDifferentialChoice.select(theBackupMethod);
      theBackupMethodChoice = theDifferentialChoice;
    }
    // media name set up
    if (theRotationData.theJobType == 1000)
    {
      // Job type 1000 shows the editable cards. The name field is enabled only when the stored
      // option is Overwrite, the same rule the item handler applies.
      theMediaNameLayout.show(theMediaNamePanel, "Rotation");
      theBackupModeLayout.show(theBackupModePanel, "Rotation");
      theRotationMediaNameTF.setText(theJobUnit.getMediaName());
      theRotationModeChoice.select(theJobUnit.getOptionString());
      if (theJobUnit.getOptionString().equals("Overwrite"))
        theRotationMediaNameTF.setEnabled(true);
      else
        theRotationMediaNameTF.setEnabled(false);
    }
    else
    {
      theMediaNameLayout.show(theMediaNamePanel, "AutoPilot");
      theBackupModeLayout.show(theBackupModePanel, "AutoPilot");
      // The auto name and Overwrite option are written into the unit as soon as the dialog opens,
      // so they stay even if the user then cancels.
      theRotationData.theJobUnit[theRow].setMediaName(theRotationData.AUTO_NAMING);
      theAutoPilotMediaName3DLabel.setText(theRotationData.AUTO_NAMING);
      theRotationData.theJobUnit[theRow].setOptions("Overwrite");
      theAutoPilotMode3DLabel.setText("Overwrite");
    }
    
    // Centered over the top frame. For a modal dialog, super.setVisible(true) blocks until an
    // event handler hides it.
    CheyUtil.centerWindow(this, theBackupData.theTopFrame);
    super.setVisible(true);
  }
  
  // Recomputes the tape counts from the active job units (and the active overwrite ones)
  public void updateSaveSetValues()
  {
    int i, theMinSaveSet = 0;
    
    for (i=0; i<7; i++)
    {
      ASQJobUnit theJobUnit = theRotationData.theJobUnit[i];
      if (theJobUnit.getJobType() != 0)
        theMinSaveSet++;
    }
    theRotationData.theAPTapes[0] = theMinSaveSet-1;
    
    theMinSaveSet = 0;
    for (i=0; i<7; i++)
    {
      ASQJobUnit theJobUnit = theRotationData.theJobUnit[i];
      if (theJobUnit.getJobType() != 0 && theJobUnit.getOptions() == 1)
        theMinSaveSet++;
    }
    theRotationData.theTapesInSaveSet = theMinSaveSet-1;      
  }
}
