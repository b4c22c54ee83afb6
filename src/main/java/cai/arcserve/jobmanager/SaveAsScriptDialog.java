/*
 * Shows the current user's saved job scripts in a four-column grid and collects the name under
 * which a job script is to be saved. Each time the dialog is shown after the first, the scripts
 * are fetched again through a new script browser. Selecting a row copies its script name into the
 * text field, and button 1 is enabled only while that field is non-empty. On OK, a name that
 * matches an existing row is confirmed on a separate thread through a yes/no dialog. The outcome
 * goes to the shared ManagerData as a script name and a return code (0 for a chosen name, 1 for
 * cancel), followed by a call to its notifyOther.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.queue.PASQLWScriptCol;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

public class SaveAsScriptDialog extends ButtonDialog
    implements
        Runnable,
        MsgBoxReturnListener,
        TextListener {

	ManagerData theManagerData;
	MlGrid theGrid;

	static class WindowEventHandler extends WindowAdapter {
		private SaveAsScriptDialog dialog;
		WindowEventHandler(final SaveAsScriptDialog dialog) {
			this.dialog = dialog;
		}
		public void windowClosing(final WindowEvent e) {
			Debug.out(888, "SaveAsScriptDialog::windowClosing() called");
	    }
	    public void windowClosed(final WindowEvent e) {
			Debug.out(888, "SaveAsScriptDialog::windowClosed() called");
	    }
	}

	/**
	 * Handles only events whose rowType is 1. It reads the name from column 1, where
	 * loadJobScripts puts the script name, and enables button 1 because the field has just been
	 * filled.
	 */
	class MlGridEventHandler extends MlGridAdapter {
		public void rowSelected(final MlGridEvent e) {
		    if (e.rowType == 1) {
		        final int i = theGrid.getSelectedRow();
		        final String theScriptName = (String) theGrid.getCellValue(i, 1, "cellString");
		        theScriptNameTF.setText(theScriptName);
		        enableButton(1);
		    }
		}
	}

	// Swallows characters that are not allowed in a script name
	static class KeyEventHandler extends KeyAdapter {
		private SaveAsScriptDialog dialog;
		KeyEventHandler(final SaveAsScriptDialog dialog) {
			this.dialog = dialog;
		}
		/**
		 * Only these three characters are checked, and only on key presses; text set with setText,
		 * as the grid selection handler does, is not filtered.
		 */
		public void keyPressed(final KeyEvent e) {
	    	if (e.getKeyChar() == '/' ||
	    			e.getKeyChar() == '\\' ||
	    				e.getKeyChar() == '*') {
	    		e.consume();
	    	}
		}
	}

	MlResources res = new MlResources();
	Font theFont = new Font("Dialog", Font.PLAIN, 12);
	PASQLWScriptCol theLWScriptColl;
    ASQLWScript theLWScript;
    ASQScriptBrowser theScriptBrowser;
    TextField theScriptNameTF;
    Frame theTopFrame;
    TopPanel theTopPanel;
    SharedApplet theSharedApplet;
    HelpDir theHelpDir;
    SessionComm theQueueSC;
    String theUserName;
    /**
     * Lets the first setVisible skip a reload, because init has already filled the grid once.
     */
    boolean isFirstTime = true;
    boolean disableTopFrame = true;
    Vector theTabSeq = new Vector();
    /**
     * Created by run on the first name clash and reused for every later clash.
     */
    YesNoDialog theYesNoDialog;

	public SaveAsScriptDialog(final Frame parent,
			                  final String title,
			                  final boolean modal,
							  final ManagerData theManagerData) {
        super(parent, title, modal);
		init(theManagerData);
	}

	public SaveAsScriptDialog(final Frame parent,
			                  final String title,
			                  final boolean modal,
							  final ManagerData theManagerData,
							  final boolean disableTopFrame) {
        super(parent, title, modal);
        init(theManagerData, disableTopFrame);
	}

	private void init(final ManagerData theManagerData, final boolean disableTopFrame) {
		// Stored before the shared init runs.
		this.disableTopFrame = disableTopFrame;
		init(theManagerData);
	}

	/**
	 * Builds the grid and the name field, registers the tab order and loads the scripts once. Only
	 * after that load are the window, grid, text and key listeners attached.
	 */
	private void init(final ManagerData theManagerData) {
        final GridBagLayout gbl = new GridBagLayout();
        final GridBagConstraints gbc = new GridBagConstraints();
        Debug.out(999, "SaveAsScriptDialog::init() called");
        this.theManagerData = theManagerData;
        this.theTopFrame = theManagerData.getTopFrame();
        this.theTopPanel = theManagerData.getTopPanel();
        this.theSharedApplet = theManagerData.getSharedApplet();
        this.theHelpDir = theManagerData.getHelpDir();
        this.theScriptBrowser = theManagerData.getScriptBrowser();
		this.theQueueSC = theManagerData.getQueueSessionComm();
	    this.theUserName = theManagerData.getSharedApplet().getUsername();
        final Panel theFormPanel = new Panel();
        theFormPanel.setLayout(new PillarLayout(0,
        							        	3,
        							        	new Insets(10, 10, 0, 10)));
        final Panel theGridPanel = new Panel();
        theGridPanel.setLayout(gbl);
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

        this.theGrid =  new MlGrid();
        this.res.clear();
		this.res.add("allowColumnResize", true);
		this.res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		this.res.add("blankBackground", Color.lightGray);
		this.res.add("cellAlignment", "ALIGNMENT_LEFT");
		this.res.add("headingRows", 1);
		// The four columns declared here must stay in the same order in which loadJobScripts joins
		// each row's values: user, script name, job type, description.
		this.res.add("columns", 4);
		this.res.add("cellFont", this.theFont);
        
		this.res.add("simpleWidths", 	"14c" + " "
		                                + "20c" + " "
		                                + "20c" + " "
		                                + "40c");	
		// Headings are one pipe-separated string, one part per column, in the same format as the
		// row strings built in loadJobScripts.
		this.res.add("simpleHeadings", 	StringSet.getString("User.Name|Script.Name|Job.Type|Description"));
		this.theGrid.setValues(this.res);
		this.res.clear();
		this.res.add("row", -1);
		this.res.add("cellFont", this.theFont);
		this.res.add("cellDefaults", true);
		this.theGrid.setValues(this.res);
		this.res.clear();
		this.res.add("cellDefaults", true);
		this.res.add("rowType", "HEADING");
		this.res.add("columnRangeStart", 0);
		this.res.add("columnRangeEnd", 3);
		this.res.add("cellAlignment", "ALIGNMENT_LEFT");
		this.theGrid.setValues(this.res);
		this.res.clear();
		this.res.add("columnDefaults", true);
		this.res.add("rowType", "CONTENT");
		this.res.add("columnRangeStart", 0);
		this.res.add("columnRangeEnd", 3);
		this.res.add("cellAlignment", "ALIGNMENT_LEFT");
		this.theGrid.setValues(this.res);
        gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 5, 20, 5);
        gbl.setConstraints(this.theGrid, gbc);
        theGridPanel.add(this.theGrid);
        gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 5, 20, 5);
        gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
        Label theLabel = new Label(StringSet.getString("Script.name_."), Label.LEFT);
        theLabel.setFont(this.theFont);
        gbl.setConstraints(theLabel, gbc);
        theGridPanel.add(theLabel);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        this.theScriptNameTF = new TextField("", 15);
        this.theScriptNameTF.setFont(this.theFont);
        gbl.setConstraints(this.theScriptNameTF, gbc);
        theGridPanel.add(this.theScriptNameTF);
        this.theTabSeq.addElement(this.theScriptNameTF);
        theFormPanel.add(theGridPanel);
        setBackground(Color.lightGray);
		this.add("Center", theFormPanel);
		// pack lays out the components, then the size is forced to the fixed 600 by 300 returned
		// by getPreferredSize.
		this.pack();
        setSize(this.getPreferredSize());
        addTabSeq(this.theGrid);
        addTabSeq(this.theScriptNameTF);
        addButtonTabSeq();
        setTabSeq();
		// First load; setVisible skips its reload on the first call because of this one.
		loadJobScripts();
        final WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
        addWindowListener(theWindowEventHandler);
		final MlGridEventHandler theMlGridEventHandler = new MlGridEventHandler();
		this.theGrid.addMlGridListener(theMlGridEventHandler);
		this.theScriptNameTF.addTextListener(this);
		final KeyEventHandler theKeyEventHandler = new KeyEventHandler(this);
		this.theScriptNameTF.addKeyListener(theKeyEventHandler);
        Debug.out(999, "SaveAsScriptDialog::init() finished");
	}

	/**
	 * Swaps the script browser held in ManagerData for a new one built for the current user,
	 * enumerates that user's scripts into a new collection and refills the grid with one row per
	 * script. Returns 0 after filling the grid. If any step of the fetch throws, it shows an error
	 * box and returns -300, and the grid keeps its previous rows.
	 */
	public final int loadJobScripts() {
	    Integer theRC;
		Debug.out(888, "SaveAsScriptDialog::loadJobScripts() called");
		try {
			this.theQueueSC = this.theManagerData.getQueueSessionComm();
			this.theScriptBrowser = this.theManagerData.getScriptBrowser();
			if (this.theScriptBrowser != null) {
				// The old browser's destructor runs and ManagerData is cleared before a new
				// browser is built, so a failure in the constructor or enumeration leaves
				// ManagerData holding no browser rather than the discarded one.
				this.theScriptBrowser.destructor();
				this.theManagerData.setScriptBrowser(null);
		    }
			this.theScriptBrowser = new ASQScriptBrowser(this.theQueueSC);
			this.theScriptBrowser.constructor(this.theUserName);
			this.theManagerData.setScriptBrowser(this.theScriptBrowser);
			this.theLWScriptColl = new PASQLWScriptCol();
            theRC = this.theScriptBrowser.enumLWScripts(this.theLWScriptColl,
                                                        new Integer(0));
		} catch (Exception e) {
			final MsgBox theMsgBox = new MsgBox(this,
												this.theManagerData.getTitle(),
												MsgBox.MsgTypeError,
												StringSet.getString("Failed.to.get.job.scripts."));
			theMsgBox.setVisible(true);
			e.printStackTrace();
			return -300;
		}
        Debug.out(888,
				  "SaveAsScriptDialog::loadJobScripts() -> theRC = "
				  + theRC);
		this.theLWScriptColl.value.elements();
		// Layout stays frozen while all rows are deleted and re-added; the number of rows added
		// equals the collection size, so an empty result leaves an empty grid.
		this.theGrid.setValue("layoutFrozen", true);
		this.theGrid.deleteAllRows();
		this.theGrid.addRows(1, -1, this.theLWScriptColl.value.size());
		StringBuffer theStringBuffer = new StringBuffer(100);
		for (int i=0; i<this.theLWScriptColl.value.size(); i++) {
			this.theLWScript = (ASQLWScript) this.theLWScriptColl.value.elementAt(i);
			// The buffer is reused for every row, so its length is reset first. Each row becomes
			// one pipe-separated string in heading order; for example, user admin, script nightly
			// and comment weekly gives admin|nightly|<job type text>|weekly.
			theStringBuffer.setLength(0);
			theStringBuffer.append(this.theUserName);
			theStringBuffer.append("|");
			theStringBuffer.append(this.theLWScript._scriptName);
			theStringBuffer.append("|");
			theStringBuffer.append(ASQJob.getJobTypeString(this.theLWScript._jobType.intValue()));
			theStringBuffer.append("|");
			theStringBuffer.append(this.theLWScript._comments);
			this.theGrid.setStrings(i,
								    theStringBuffer.toString());
			Debug.out(888,
			          "SaveAsScriptDialog::loadJobScripts() -> Name = "
			          + this.theLWScript._scriptName
			          + " JobType = " + this.theLWScript._jobType
			          + " Comments = " + this.theLWScript._comments
			          );
		}
		this.theGrid.setValue("layoutFrozen", false);
		return 0;
	}

	/**
	 * Reloads the scripts on every call after the first, including calls that hide the dialog. It
	 * then fixes the size, turns off resizing, shows or hides the dialog and moves focus to the
	 * name field.
	 */
	public final void setVisible(final boolean vis) {
	    if (!this.isFirstTime) {
			loadJobScripts();
		}
		this.isFirstTime = false;
		setSize(this.getPreferredSize());
        this.setResizable(false);
		super.setVisible(vis);
        this.theScriptNameTF.requestFocus();
	}

	/**
	 * Fixed size returned by getPreferredSize, whatever the contents.
	 */
	static final Dimension thePreferredDimension =
		new Dimension(600, 300);

	public Dimension getPreferredSize() {
        return thePreferredDimension;
	}

	/**
	 * Shows the dialog again after a message box, with the name field focused and its text
	 * selected so it can be retyped.
	 */
	public void msgBoxReturned(final MsgBoxReturnEvent e) {
		setVisible(true);
        this.theScriptNameTF.requestFocus();
        this.theScriptNameTF.selectAll();
	}

	// Asks whether an existing script of the same name may be overwritten
	public final void run() {
    	// The status text shown while the yes/no dialog is being built is replaced by
    	// displayStatus once that dialog is visible.
    	if (this.theYesNoDialog == null) {
    		this.theTopPanel.setTempStatus("Loading, please wait...");
    		this.theYesNoDialog =
    			new YesNoDialog(this.theTopFrame, StringSet.getString("SaveAs.Script"),
				        		false,
								StringSet.getString("The.Script.Name.is.already.existed..Do.you.want.to.overwrite.the.existed.name?"),
				        		this.theManagerData);
    	}
        this.theYesNoDialog.pack();
    	CheyUtil.centerWindow(this.theYesNoDialog, this.theTopFrame);
    	this.theYesNoDialog.setVisible(true);
    	this.theTopPanel.displayStatus();
    	// Blocks this worker thread, not the thread that delivered the OK event, until the yes/no
    	// dialog returns a code.
    	this.theYesNoDialog.waitHere();
		Debug.out(888,
				  "SaveAsScriptDialog::run() -> Return Code = "
				  + this.theYesNoDialog.theReturnCode);
    	// Code 1 accepts the overwrite and reports the typed name with return code 0. Codes 2 and
    	// 3 reopen this dialog so that another name can be entered. Any other code reports nothing
    	// to ManagerData.
    	if (this.theYesNoDialog.theReturnCode
    			== 1) {
            this.theManagerData.setScriptName(this.theScriptNameTF.getText());
            this.theManagerData.setReturnCode(0);
            this.theManagerData.notifyOther();
	    } else if (this.theYesNoDialog.theReturnCode
	    			== 2
	    			||
	    			this.theYesNoDialog.theReturnCode
	    			== 3) {
	        setVisible(true);
            return;
	    }
	}

    /**
     * A field that holds only spaces still enables OK; actionPerformed rejects that name after
     * trimming it.
     */
    public void textValueChanged(final TextEvent e) {
    	final String theScriptName = this.theScriptNameTF.getText();
    	if (theScriptName.equals("")) {
            disableButton(1);
        } else {
            enableButton(1);
        }
    }

  	/**
  	 * Button 1 is OK, 2 is Cancel and 3 is Help, as the debug messages show.
  	 */
  	public void actionPerformed(final ActionEvent e) {
        if (getButtonNo(e) == 1) {
    		Debug.out(888,
    				  "SaveAsScriptDialog::action() -> Clicked on OK Button");
        	// Hiding the dialog runs setVisible, which reloads the scripts on every call after the
        	// first, so the row scan below uses a freshly loaded list.
        	setVisible(false);
        	boolean isFound = false;
        	final int theTotalRows = ((Integer) this.theGrid.getValue("rows"))
        								.intValue();
            final String theUserScriptName = this.theScriptNameTF.getText();
            // The blank check trims, but the name is compared and saved untrimmed: " a " passes
            // and is saved with its spaces.
            if (theUserScriptName.trim().equals("")) {
            	final MsgBox theMsgBox = new MsgBox(this,
            				 						this.theManagerData.getTitle(),
													MsgBox.MsgTypeError,
													StringSet.getString("Script.name.can.not.be.blank."));
        		theMsgBox.setVisible(true);
            	return;
            }
        	// Exact, case-sensitive match against column 1, so "Nightly" does not clash with
        	// "nightly". The first match ends the scan.
        	for (int i=0; i<theTotalRows; i++) {
        		final String theScriptName = (String) this.theGrid.getCellValue(i, 1, "cellString");
        		if (theScriptName.equals(theUserScriptName)) {
        			isFound = true;
        			break;
        	    }
        	}
        	if (isFound) {
            	// A clash is settled by run on its own thread; nothing is reported to ManagerData
            	// until the yes/no dialog answers.
            	new Thread(this).start();
        	    return;
        	} else {
                this.theManagerData.setScriptName(theUserScriptName);
                this.theManagerData.setReturnCode(0);
                this.theManagerData.notifyOther();
            	return;
        	}
  		} else if (getButtonNo(e) == 2) {
  		    Debug.out(888,
  				      "SaveAsScriptDialog::action() -> Clicked on Cancel Button");
  		    setVisible(false);
  		    // Return code 1 marks cancel, in contrast to 0 for a chosen name.
  		    this.theManagerData.setReturnCode(1);
  		    this.theManagerData.notifyOther();
            return;
    	} else if (getButtonNo(e) == 3) {
    		Debug.out(888,
  				      "SaveAsScriptDialog::setVisible(true) -> Clicked on Help Button");
    		// Help is shown only when a HelpDir is present, using this class's name as the
    		// document key.
    		if (this.theHelpDir != null) {
    			this.theHelpDir.showDocument(getClass().getName(), "0");
    		}
  		    return;
    	}
  	}
}
