/*
 * Lets the user pick the media pool for a rotation backup job and edit its minimum media count per
 * save set and its retention period in days. Typing a pool name and pressing Tab or Enter looks
 * the pool up through ASDB_MediaPool, then fills the read-only labels with owner and serial-number
 * data. A new pool gets defaults instead. Every lookup or edit is written into the RotationData
 * shared through BackupData, which other parts of the job setup read. loadScript and update copy
 * values the other way, from RotationData into the controls.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Separator;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlResources;

/**
 * Scrollable panel that owns the pool-name field, the read-only pool information labels and two
 * spinners, all kept in step with theRotationData.
 */
public class RotationMediaPanel extends ScrollablePanel implements Observer, TextListener
{
      /**
       * Inner grid-bag panel that holds every control; init places it at the top (North) of this
       * panel's BorderLayout.
       */
      Panel theRotationMediaPanel;
      ThreeDLabel thePoolName3DLabel;
      ThreeDLabel theOwnerName3DLabel;
      ThreeDLabel theBaseSerialNumber3DLabel;
      ThreeDLabel theNextSerialNumber3DLabel;
      ThreeDLabel theMaxSerialNumber3DLabel;
      ThreeDLabel theSerialNumberIncrements3DLabel;
      ThreeDLabel theSaveSet3DLabel;
      /**
       * Spinner for the minimum media count in a save set; its value is always read back with
       * getNum, whether the change came from the spinner or from its text field.
       */
      NumSpinner theSaveSetNS;
      TextField theSaveSetTF;
      NumSpinner theRetentionPeriodNS;
      TextField theRetentionPeriodTF;
      UpperTextField theSetNameTF;
      Label theStatusLabel;
      LabelPanel theOperationPanel;
	  TextField theMediaNameTF;

      CheckboxGroup theGroup;
     	Checkbox theFullCB,theIncrementalCB,theDifferentialCB,theOffCB;
      /**
       * Shared job data; init takes theRotationData and the database handles from it, and the key
       * handler reads theDatabase, theDatabaseSC and theDomainUsername from it.
       */
      BackupData theBackupData;

	  /**
	   * Inner class, so it writes to the enclosing panel's theRotationData directly; it handles
	   * actions such as Enter in a spinner's text field.
	   */
	  class ActionEventHandler implements ActionListener {
	  	
  	  public void actionPerformed(ActionEvent e) 
  	  {
      	  	// Spinner and text field both map to the same RotationData field, because the text
      	  	// field belongs to the spinner and getNum reads their common value.
      	  	if(e.getSource()==theSaveSetNS || e.getSource()==theSaveSetTF) 
          		theRotationData.theTapesInSaveSet=theSaveSetNS.getNum();
      	  	else if(e.getSource()==theRetentionPeriodNS || e.getSource()==theRetentionPeriodTF)
	          	theRotationData.theRetentionPeriod=theRetentionPeriodNS.getNum();
      	}
	  }
	
	  /**
	   * Static handler that reaches the panel through the reference given to its constructor; one
	   * instance listens to the name field and both spinner text fields, but only events from
	   * theSetNameTF do anything.
	   */
	  static class KeyEventHandler extends KeyAdapter
	  {
      	RotationMediaPanel panel;
      	public void keyPressed(KeyEvent e) 
      	{
          	String theSetName;
          	if(e.getSource()==panel.theSetNameTF) 
          	{
              	// Tab or Enter commits the typed name and starts a database lookup; any other key
              	// goes to the length and status handling in the else branch.
              	if(e.getKeyCode()==KeyEvent.VK_TAB || e.getKeyCode()==KeyEvent.VK_ENTER)
              	{
                  	// Without an open database no lookup is possible, so the commit is ignored and
                  	// nothing in RotationData changes.
                  	if(panel.theBackupData.theDatabase==null)
                      	return;
                  	panel.theSetNameTF.setText(panel.theSetNameTF.getText());

	                theSetName=panel.theSetNameTF.getText();
  	                // The name is passed through the media pool name filter; if the filter changes
  	                // it, the field shows the filtered name, so the stored name and the visible
  	                // name always match.
  	                String theNewSetName=CheyUtil.mediaPoolNameFilter(theSetName);
                	if(!theNewSetName.equals(theSetName))
                	{
                    	panel.theSetNameTF.setText(theNewSetName);
                    	theSetName=theNewSetName;
                	}
	                // The name is stored before the empty check, so an empty entry also clears
	                // theSetName in RotationData.
	                panel.theRotationData.theSetName=theSetName;
    	            // An empty name blanks every information label and both spinner texts, then
    	            // returns early, so the status prompt is not cleared and no pool object is
    	            // built.
    	            if(theSetName.equals(""))
        	        {
                    	panel.thePoolName3DLabel.setText("");
	                    panel.theOwnerName3DLabel.setText("");
        	            panel.theRetentionPeriodTF.setText("");
						panel.theSaveSetTF.setText("");
						
                    	panel.theBaseSerialNumber3DLabel.setText("");
                    	panel.theNextSerialNumber3DLabel.setText("");
                    	panel.theMaxSerialNumber3DLabel.setText("");
                    	panel.theSerialNumberIncrements3DLabel.setText("");
                  		return;
                	}
                	// Clearing the prompt shows that the name was accepted.
                	panel.theStatusLabel.setText("");
                	panel.thePoolName3DLabel.setText(theSetName);
                	try
                	{
                    	PString theOwner=new PString();
                    	PString theBaseSerialNumber=new PString();
	                    PString theNextSerialNumber=new PString();
    	                PString theMaxSerialNumber=new PString();
        	            PString theSerialNumberIncrements=new PString();
            	        PString theDummyString=new PString();
                	    PInteger theCreateDate=new PInteger();
                    	PInteger theRetentionPeriod=new PInteger();
	                    PInteger theMinTapesInSaveSet=new PInteger();
    	                // Any pool object still held in RotationData is released with destructor
    	                // before a new one is made for the given name.
    	                panel.theMediaPool=panel.theRotationData.theMediaPool;
        	            if(panel.theMediaPool!=null)
            	            panel.theMediaPool.destructor();
                	    panel.theMediaPool=new ASDB_MediaPool(panel.theBackupData.theDatabaseSC);
                    	panel.theMediaPool.constructor(panel.theBackupData.theDatabase.objectHandler,theSetName);

                    	// exists() returning 0 means no pool of this name is found. The named
                    	// object is then released, and an unnamed pool object is built only to
                    	// supply default serial-number information through getSerialInfo.
                    	if(panel.theMediaPool.exists().intValue()==0)                   // new Rotation Set
                    	{
                        	panel.theMediaPool.destructor();
                        	panel.theMediaPool=new ASDB_MediaPool(panel.theBackupData.theDatabaseSC);
                        	panel.theMediaPool.constructor(panel.theBackupData.theDatabase.objectHandler);
                        	panel.theMediaPool.getSerialInfo(theBaseSerialNumber,theNextSerialNumber,theMaxSerialNumber,theSerialNumberIncrements);
                        	// Defaults for a new pool: retention 7 days, save set size from
                        	// getMinSaveSet, the domain user as owner, no creation date, and
                        	// isMediaPoolExisted false.
                        	panel.theRotationData.theRetentionPeriod=7;
                        	panel.theRotationData.theTapesInSaveSet=panel.getMinSaveSet();
	                        panel.theRotationData.thePoolOwner=panel.theBackupData.theDomainUsername;
    	                    panel.theRotationData.theCreateDate=null;
        	                panel.theRotationData.isMediaPoolExisted=false;
            	        }
                	    else
                    	{
                        	// The same dummy PString goes into the first two output slots, so
                        	// those two values are read and thrown away; the remaining outputs
                        	// fill RotationData in the lines below.
                        	panel.theMediaPool.get(theDummyString, theDummyString,theOwner, theCreateDate,theRetentionPeriod, theBaseSerialNumber,
	                                 theNextSerialNumber, theMaxSerialNumber, theSerialNumberIncrements, theMinTapesInSaveSet);
    	                    panel.theRotationData.theRetentionPeriod=theRetentionPeriod.value;
        	                panel.theRotationData.theTapesInSaveSet=theMinTapesInSaveSet.value;
            	            panel.theRotationData.thePoolOwner=theOwner.value;
                	        panel.theRotationData.theCreateDate=theCreateDate.value;
                    	    panel.theRotationData.isMediaPoolExisted=true;
                    	}
                    	// Both branches end here, so RotationData always holds the current pool
                    	// object and the serial strings, whether they came from getSerialInfo or
                    	// from get.
                    	panel.theRotationData.theMediaPool=panel.theMediaPool;
            	        panel.theRotationData.theBaseSerialNumber=theBaseSerialNumber.value;
						panel.theRotationData.theNextSerialNumber=theNextSerialNumber.value;
                	    panel.theRotationData.theMaxSerialNumber=theMaxSerialNumber.value;
                    	panel.theRotationData.theSerialNumberIncrements=theSerialNumberIncrements.value;
    	                // The labels are filled from the values just stored, and the spinner texts
    	                // are set last, so the screen shows what RotationData now holds.
    	                panel.theOwnerName3DLabel.setText(panel.theRotationData.thePoolOwner);
						panel.theBaseSerialNumber3DLabel.setText(theBaseSerialNumber.value);
                    	panel.theNextSerialNumber3DLabel.setText(theNextSerialNumber.value);
                    	panel.theMaxSerialNumber3DLabel.setText(theMaxSerialNumber.value);
                    	panel.theSerialNumberIncrements3DLabel.setText(theSerialNumberIncrements.value);
                    	panel.theRetentionPeriodTF.setText(String.valueOf(panel.theRotationData.theRetentionPeriod));
                    	panel.theSaveSetTF.setText(String.valueOf(panel.theRotationData.theTapesInSaveSet));
                	}
                	catch(Exception excpt)
                	{
                    	// After a failed lookup RotationData holds no pool object, but the labels
                    	// and other RotationData fields set before the failure keep their values.
                    	excpt.printStackTrace();
                    	panel.theRotationData.theMediaPool=null;
                	}
              	}
              	else
              	{
                  	// Caret movement and deletion keys return at once, so they can neither be
                  	// blocked at the length limit nor bring back the status prompt.
                  	if(e.getKeyCode()==KeyEvent.VK_LEFT || e.getKeyCode()==KeyEvent.VK_NUMPAD4 ||
	                     e.getKeyCode()==KeyEvent.VK_RIGHT || e.getKeyCode()==KeyEvent.VK_NUMPAD6 ||
    	                 e.getKeyCode()==KeyEvent.VK_DELETE || e.getKeyCode()==KeyEvent.VK_BACK_SPACE ||
        	             e.getKeyCode()==KeyEvent.VK_HOME || e.getKeyCode()==KeyEvent.VK_END)
            	        return;
                	// At 16 or more characters, a key is blocked only when the caret is at or past
                	// position 16. For example, with 16 characters and the caret at the end the
                	// key is consumed, while with the caret at position 3 it passes through.
                	if(panel.theSetNameTF.getText().length()>=16)
                	{
                    	if(panel.theSetNameTF.getSelectionStart()<16)
                        	return;
                    	e.consume();
                	}
                	else
                	{
                    	// invalidate and validate around the text change make the layout fit the
                    	// status label to the longer prompt.
                    	panel.invalidate();
                    	panel.theStatusLabel.setText("Please press Tab or Return to set the Media Pool Name");
	                    panel.validate();
    	            }
        	    }
            }
      	}
		
      	KeyEventHandler(RotationMediaPanel panel) 
      	{
      		this.panel=panel;
      	}
  	  }

      /**
       * Resource holder made for this panel.
       */
      MlResources res = new MlResources();
      /**
       * Pool object currently in use; the key handler releases it and replaces it on each
       * committed name.
       */
      ASDB_MediaPool theMediaPool;
      /**
       * Rotation settings shared through BackupData; every edit on this panel is written here.
       */
      RotationData theRotationData;

   	/**
   	 * Builds the controls through init and, when a job is already loaded, fills them from its
   	 * rotation data.
   	 */
   	public RotationMediaPanel(BackupData theBackupData) 
   	{
      	super();
      	init(theBackupData);
   	}
	
	private void init(BackupData theBackupData) 
	{
      	MyGridBagLayout gbl=new MyGridBagLayout();
      	Debug.out(999, "RotationMediaPanel::init() called");
      	this.theBackupData=theBackupData;
      	// Registers this panel in BackupData so that other code can reach it, and keeps a direct
      	// reference to the shared RotationData.
      	theBackupData.theRotationMediaPanel=this;
      	theRotationData=theBackupData.theRotationData;

      	setLayout(new BorderLayout());
      	GridBagConstraints gbc=new GridBagConstraints();
     	theRotationMediaPanel=new Panel();
      	theRotationMediaPanel.setFont(ManagerData.theDialogFont);
      	theRotationMediaPanel.setLayout(gbl);

     	gbc.fill=GridBagConstraints.NONE;
     	gbc.anchor=GridBagConstraints.WEST;
     	// These assignments are overridden at once, so the first row is laid out with weightx 0
     	// and gridwidth 1.
     	gbc.weightx=1.0;
     	gbc.weighty=0;
     	gbc.gridwidth=GridBagConstraints.REMAINDER;
     	gbc.weightx=0.0;
     	gbc.gridwidth=1;

      	Label theLabel=new Label(StringSet.getString("Media.Pool.Name_"));
      	theLabel.setFont(ManagerData.theDialogFont);
      	gbl.setConstraints(theLabel, gbc);
      	theRotationMediaPanel.add(theLabel);

      	// Name field 24 columns wide with a 16-character limit, the same limit the key handler
      	// enforces.
      	theSetNameTF=new UpperTextField("",24);
      	theSetNameTF.setMaxLength(16);
      	theSetNameTF.setFont(ManagerData.theDialogFont);
      	gbl.setConstraints(theSetNameTF, gbc);
      	theRotationMediaPanel.add(theSetNameTF);

     	// The status label ends the first row; the separator after it fills a row of its own
     	// horizontally.
     	gbc.gridwidth=GridBagConstraints.REMAINDER;
      	theStatusLabel=new Label("Please press Tab or Return to set the Media Pool Name");
      	theStatusLabel.setFont(ManagerData.theDialogFont);
      	gbl.setConstraints(theStatusLabel, gbc);
      	theRotationMediaPanel.add(theStatusLabel);

      	gbc.weightx=1.0;
      	gbc.fill=GridBagConstraints.HORIZONTAL;

     	Separator theSeparator=new Separator();
      	gbl.setConstraints(theSeparator,gbc);
      	theRotationMediaPanel.add(theSeparator);

      	// A second layout lays out the information grid in pairs, each a label with gridwidth 1
      	// followed by a value with REMAINDER, so every pair takes one row.
      	GridBagLayout gbl2=new GridBagLayout();
      	GridBagConstraints gbc2=new GridBagConstraints();

      	LabelPanel theLabelPanel=new LabelPanel(StringSet.getString("Media.Pool.Information"));
      	theLabelPanel.setFont(ManagerData.theDialogFont);
      	theLabelPanel.setLayout(new BorderLayout());

     	Panel theMediaPoolPanel=new Panel();
      	theMediaPoolPanel.setLayout(gbl2);

      	gbc2.fill=GridBagConstraints.NONE;
      	gbc2.anchor=GridBagConstraints.WEST;
      	gbc2.gridwidth=1;
      	gbc2.gridheight=1;
      	gbc2.weightx=1.0;
      	gbc2.weighty=0;

     	gbc2.gridwidth=1;
      	gbc2.weightx=0.0;
      	theLabel=new Label(StringSet.getString("Pool.Name_"),Label.LEFT);
      	theLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theLabel,gbc2);
      	theMediaPoolPanel.add(theLabel);

      	gbc2.gridwidth=GridBagConstraints.REMAINDER;
      	gbc2.weightx=0.0;
      	thePoolName3DLabel=new ThreeDLabel("",15);
      	thePoolName3DLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(thePoolName3DLabel, gbc2);
      	theMediaPoolPanel.add(thePoolName3DLabel);

      	gbc2.gridwidth=1;
      	gbc2.weightx=0.0;
      	theLabel=new Label(StringSet.getString("Owner.Name_"), Label.LEFT);
      	theLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theLabel,gbc2);
      	theMediaPoolPanel.add(theLabel);

      	gbc2.gridwidth=GridBagConstraints.REMAINDER;
      	gbc2.weightx=0.0;
      	theOwnerName3DLabel=new ThreeDLabel("",15);
      	theOwnerName3DLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theOwnerName3DLabel, gbc2);
      	theMediaPoolPanel.add(theOwnerName3DLabel);

      	gbc2.gridwidth=1;
      	gbc2.weightx=0.0;
      	theLabel=new Label(StringSet.getString("Base.Serial.Number_"), Label.LEFT);
      	theLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theLabel,gbc2);
      	theMediaPoolPanel.add(theLabel);

      	gbc2.gridwidth=GridBagConstraints.REMAINDER;
      	gbc2.weightx=0.0;
      	theBaseSerialNumber3DLabel=new ThreeDLabel("",15);
      	theBaseSerialNumber3DLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theBaseSerialNumber3DLabel, gbc2);
      	theMediaPoolPanel.add(theBaseSerialNumber3DLabel);

      	gbc2.gridwidth=1;
      	gbc2.weightx=0.0;
      	theLabel=new Label(StringSet.getString("Next.Serial.Number_"), Label.LEFT);
      	theLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theLabel,gbc2);
      	theMediaPoolPanel.add(theLabel);

      	gbc2.gridwidth=GridBagConstraints.REMAINDER;
      	gbc2.weightx=0.0;
      	theNextSerialNumber3DLabel=new ThreeDLabel("",15);
      	theNextSerialNumber3DLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theNextSerialNumber3DLabel, gbc2);
      	theMediaPoolPanel.add(theNextSerialNumber3DLabel);

      	gbc2.gridwidth=1;
      	gbc2.weightx=0.0;
      	theLabel=new Label(StringSet.getString("Max.Serial.Number_"), Label.LEFT);
      	theLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theLabel,gbc2);
      	theMediaPoolPanel.add(theLabel);

      	gbc2.gridwidth=GridBagConstraints.REMAINDER;
     	gbc2.weightx=0.0;
      	theMaxSerialNumber3DLabel=new ThreeDLabel("",15);
      	theMaxSerialNumber3DLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theMaxSerialNumber3DLabel, gbc2);
      	theMediaPoolPanel.add(theMaxSerialNumber3DLabel);

      	gbc2.gridwidth=1;
      	gbc2.weightx=0.0;
      	theLabel=new Label(StringSet.getString("Serial.Number.Increments_"), Label.LEFT);
      	theLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theLabel,gbc2);
      	theMediaPoolPanel.add(theLabel);

      	gbc2.gridwidth=GridBagConstraints.REMAINDER;
      	gbc2.weightx=0.0;
      	theSerialNumberIncrements3DLabel=new ThreeDLabel("",15);
      	theSerialNumberIncrements3DLabel.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theSerialNumberIncrements3DLabel, gbc2);
      	theMediaPoolPanel.add(theSerialNumberIncrements3DLabel);
 
      	gbc2.gridwidth=1;
      	gbc2.weightx=0.0;
    	theLabel=new Label(StringSet.getString("Min#.of.Media.in.Save.Set_"), Label.LEFT);
    	theLabel.setFont(ManagerData.theDialogFont);
    	gbl2.setConstraints(theLabel,gbc2);
     	theMediaPoolPanel.add(theLabel);

      	gbc2.gridwidth=GridBagConstraints.REMAINDER;
    	gbc2.weightx=0.0;
     	theSaveSetNS=new NumSpinner("",3);
      	// Both spinners have a lower bound of 0; the text field is fetched from the spinner so
      	// that listeners can be attached to it.
      	theSaveSetNS.setMin(0);
      	theSaveSetTF=theSaveSetNS.getTextField();
      	theSaveSetNS.setFont(ManagerData.theDialogFont);
      	gbl2.setConstraints(theSaveSetNS,gbc2);
      	theMediaPoolPanel.add(theSaveSetNS);

     	gbc2.gridwidth=1;
     	theLabel=new Label(StringSet.getString("Retention.Period(days)_"), Label.LEFT);
     	theLabel.setFont(ManagerData.theDialogFont);
     	gbl2.setConstraints(theLabel,gbc2);
     	theMediaPoolPanel.add(theLabel);

      	gbc2.gridwidth=GridBagConstraints.REMAINDER;
      	gbc2.weightx=0.0;
      	theRetentionPeriodNS=new NumSpinner("",3);
      	theRetentionPeriodNS.setFont(ManagerData.theDialogFont);
      	theRetentionPeriodNS.setMin(0);
      	theRetentionPeriodTF=theRetentionPeriodNS.getTextField();
      	gbl2.setConstraints(theRetentionPeriodNS,gbc2);
      	theMediaPoolPanel.add(theRetentionPeriodNS);

      	// The titled information panel takes all remaining rows and columns, anchored top-left,
      	// without stretching.
      	gbc.weightx=0.0;
      	gbc.weighty=0.0;
      	gbc.fill=GridBagConstraints.NONE;
      	gbc.anchor=GridBagConstraints.NORTHWEST;
      	gbc.gridwidth=GridBagConstraints.REMAINDER;
      	gbc.gridheight=GridBagConstraints.REMAINDER;
      	gbl.setConstraints(theLabelPanel, gbc);
      	theRotationMediaPanel.add(theLabelPanel);
      	theLabelPanel.add("Center",theMediaPoolPanel);
      	add("North",theRotationMediaPanel);
      	// Values from an existing job are loaded before any listener is attached to the fields.
      	if(theBackupData.theJob != null)
          	loadScript();
      	// Text listeners update RotationData on every edit of the spinner text, not only when an
      	// action fires.
      	theSaveSetTF.addTextListener(this);
      	theRetentionPeriodTF.addTextListener(this);
      	// One key handler is shared by three fields; it filters by event source.
      	KeyEventHandler theKeyEventHandler=new KeyEventHandler(this);
      	theSetNameTF.addKeyListener(theKeyEventHandler);
      	theSaveSetTF.addKeyListener(theKeyEventHandler);
      	theRetentionPeriodTF.addKeyListener(theKeyEventHandler);
		
      	ActionEventHandler theActionEventHandler=new ActionEventHandler();
      	theSaveSetNS.addActionListener(theActionEventHandler);
      	theSaveSetTF.addActionListener(theActionEventHandler);
      	theRetentionPeriodNS.addActionListener(theActionEventHandler);
      	theRetentionPeriodTF.addActionListener(theActionEventHandler);
      
	  	Debug.out(999, "RotationMediaPanel::init() finished");
   }
   
   /**
    * Fixed 10-pixel margin on every side of the panel.
    */
   public Insets getInsets() 
   {
      return new Insets(10, 10, 10, 10);
   }

   /**
    * Copies the spinner's current number into RotationData on every text change, matching what the
    * action handler does.
    */
   public void textValueChanged(TextEvent e) {
      if(e.getSource()==theSaveSetTF) {
          theRotationData.theTapesInSaveSet=theSaveSetNS.getNum();
      }
      else if(e.getSource()==theRetentionPeriodTF) {
          theRotationData.theRetentionPeriod=theRetentionPeriodNS.getNum();
      }
   }

   /**
    * Counts, over the seven entries of theJobUnit, the jobs whose type is not 0 and whose options
    * equal 1. The result is that count minus one, which becomes the default save set size for a
    * new pool.
    */
   public final int getMinSaveSet() {
      int theMinSaveSet=0;
      for(int i=0;i<7;i++) {
         ASQJobUnit theJobUnit=theRotationData.theJobUnit[i];
         // count the days that run with option 1; job type 0 is skipped
         switch(theJobUnit.getJobType()) {
            case 0:
            break;
            default:
            if(theJobUnit.getOptions()==1) {
               theMinSaveSet++;
            }
            break;
         }
      }
      // For example, five such entries give 4, and none give -1.
      return(theMinSaveSet-1);
   }

   /**
    * When notified with an Integer argument it ignores the value and reloads the spinner from
    * theTapesInSaveSet; any other argument is ignored.
    */
   public void update(Observable observed, Object arg) {
      if(!(arg instanceof Integer))
         return;
      theSaveSetNS.setText(String.valueOf(theRotationData.theTapesInSaveSet));
   }

   /**
    * Copies every stored rotation value into the name field, the labels and both spinner texts;
    * the save set value is written both through the spinner and through its text field.
    */
   public final void loadScript() {
      Debug.out(888, "RotationMediaPanel::loadScript() called");
      theSaveSetNS.setText(String.valueOf(theRotationData.theTapesInSaveSet));
      theSetNameTF.setText(theRotationData.theSetName);
      thePoolName3DLabel.setText(theRotationData.theSetName);
      theOwnerName3DLabel.setText(theRotationData.thePoolOwner);
      theBaseSerialNumber3DLabel.setText(theRotationData.theBaseSerialNumber);
      theNextSerialNumber3DLabel.setText(theRotationData.theNextSerialNumber);
      theMaxSerialNumber3DLabel.setText(theRotationData.theMaxSerialNumber);
      theSerialNumberIncrements3DLabel.setText(theRotationData.theSerialNumberIncrements);
      theRetentionPeriodTF.setText(String.valueOf(theRotationData.theRetentionPeriod));
      theSaveSetTF.setText(String.valueOf(theRotationData.theTapesInSaveSet));
   }
}
