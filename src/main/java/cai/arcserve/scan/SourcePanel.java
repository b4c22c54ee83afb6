/*
 * Builds the scan Source tab: group and media name fields, session radio buttons, and a split view
 * of the source tree beside its attribute cards. Text and item listeners copy each user choice
 * into the shared SourceData. update() copies the group and media names back into the fields when
 * SourceData notifies its observers. constructSourceNode validates SourceData and writes the scan
 * filter, the scan type and a one-tape source into an ASQScanJob, and loadScript reads the same
 * values back out of theScanData.theJob. init registers this panel in ScanData and as an observer
 * before anything else uses it.
 */
package cai.arcserve.scan;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class SourcePanel extends Panel
implements Observer, TextListener, ItemListener
{
    ScanData                theScanData ;
    
    UpperTextField                 theGroupNameTF ;
    UpperTextField                 theMediaNameTF ;
    
    UpperTextField                 theMediaPoolTF ;  // Not used anymore...
    
    /**
     * Holds the session range text, for example "1-3" or "2"; it is mirrored into
     * SourceData.theScanFilter and is enabled only while Range is selected.
     */
    TextField               theSessionTF ;
    SourceViewPanel         theSourceViewPanel ;
    SourceAttrPanel         theSourceAttrPanel ;
    /**
     * theGroup switches between All sessions and Range; theGroup2 chooses the starting media and
     * is enabled only while All is selected.
     */
    CheckboxGroup           theGroup, theGroup2 ;
    Checkbox                theAllCB, theRangeCB ;
    Checkbox                theMediaOneCB, theCurrentMediaCB ;
    /**
     * The tree object selected at the time constructSourceNode ran.
     */
    BrowserObject			theObj;
    PanedPanel				thePanedPanel;

    SourceData              theSourceData;
    //----------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------
    public SourcePanel(ScanData theScanData)
    {
        init(theScanData) ;
    }

    //----------------------------------------------------------------
    // getInsets
    //----------------------------------------------------------------
    public final Insets getInsets()
    {
        // Gives a 5-pixel margin on every side.
        return(new Insets(5, 5, 5, 5)) ;
    }

    //----------------------------------------------------------------
    // init
    //----------------------------------------------------------------
    private void init(ScanData theScanData)
    {
        Debug.out(999, "SourcePanel::init() called") ;

	setLayout(new BorderLayout(0, 10)) ;

	this.theScanData = theScanData ;
        // After registering as an observer, any notifyObservers on SourceData calls update() here.
        theSourceData = theScanData.theSourceData;
        theScanData.theSourcePanel = this;
        theSourceData.addObserver(this);

	//
	// North Panel: Device and media selection
	//
	final int		GROUP_COL_W = 10 ;
	final int		MEDIA_COL_W = 30 ;
	final int		SESSION_COL_W = 5 ;
	    
	//----- Create the north panel holding the selection controls
	Panel               theNorthPanel = new Panel() ;
	theNorthPanel.setLayout(new PackingLayout(1, 0, 4)) ;

	//----- Then, create a left-to-right ordered panel inside the north panel
	Panel               thePanel = new Panel() ;
	thePanel.setLayout(new PackingLayout(0, 5, 0)) ;

	//----- Add the device-selection related text fields to this second-level panel
	Label               theLabel = new Label(StringSet.getString("Group_")) ;
	theLabel.setFont(ManagerData.theDialogFont);
	thePanel.add(theLabel) ;
	// Starts as "*" and cannot be typed into; its text comes from update() and loadScript.
	theGroupNameTF = new UpperTextField("*", GROUP_COL_W) ;
	theGroupNameTF.setFont(ManagerData.theDialogFont);
	theGroupNameTF.setMaxLength(8);
	theGroupNameTF.setEditable(false);
	theGroupNameTF.addTextListener(this) ;
	thePanel.add(theGroupNameTF) ;
	    
	theLabel = new Label(StringSet.getString("Media.Name_")) ;
	theLabel.setFont(ManagerData.theDialogFont);
	thePanel.add(theLabel) ;
	// Starts as the wildcard "*", which constructSourceNode rejects when the group is a changer
	// group.
	theMediaNameTF = new UpperTextField("*", MEDIA_COL_W) ;
	theMediaNameTF.setFont(ManagerData.theDialogFont);
	theMediaNameTF.setMaxLength(23);
	theMediaNameTF.addTextListener(this) ;
	thePanel.add(theMediaNameTF) ;

	theNorthPanel.add(thePanel);

	//----- Insets shared by the session rows
	Insets              theInsets;

	//----- Create the GridBag obj to manage the positions of comps in the Session panel...
	GridBagLayout           gbl = new GridBagLayout() ;
	GridBagConstraints      gbc = new GridBagConstraints() ;

	//---- Create a LabelPanel to wrap around all Session selection related comps
	LabelPanel          theLabelPanel =
				new LabelPanel(StringSet.getString(".Session.")) ;
	theLabelPanel.setFont(ManagerData.theDialogFont);
	theLabelPanel.setLayout(new BorderLayout()) ;

	//---- Now, create a Panel to manage the layout to get the performance benefit...
	Panel theSessionPanel = new Panel() ;
	theSessionPanel.setLayout(gbl) ;

	gbc.fill = GridBagConstraints.HORIZONTAL ;
	gbc.anchor = GridBagConstraints.WEST ;
	gbc.gridwidth = 1 ;
	gbc.gridheight= 1 ;
	gbc.weightx = 1.0 ;
	gbc.weighty = 0 ;
	    
	theGroup = new CheckboxGroup() ;
	theInsets = new Insets(0, 5, 0, 5) ;
	gbc.insets = theInsets ;
	gbc.gridwidth = 1 ;
	gbc.weightx = 0 ;
	// All sessions starts unselected and Range starts selected, which matches the initial "1" in
	// both theSessionTF and SourceData.theScanFilter.
	theAllCB = new Checkbox(StringSet.getString("All.Sessions"), theGroup, false) ;
	theAllCB.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theAllCB, gbc) ;
	theAllCB.addItemListener(this);
	theSessionPanel.add(theAllCB) ;

	theLabel = new Label(StringSet.getString("Scan.media.starts.from"));
	theLabel.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theLabel, gbc) ;
	theSessionPanel.add(theLabel) ;

	theGroup2 = new CheckboxGroup() ;
	// Sequence #1 starts checked, which matches the default SourceData.theScanType of 0.
	theMediaOneCB = new Checkbox(StringSet.getString("Sequence.#1.media"), theGroup2, true) ;
	theMediaOneCB.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theMediaOneCB, gbc) ;
	theMediaOneCB.addItemListener(this) ;
	theSessionPanel.add(theMediaOneCB) ;
	// REMAINDER ends the first row after the current-media box, so the row reads All, label,
	// sequence #1, current media.
	gbc.gridwidth = GridBagConstraints.REMAINDER ; //last in a line

	theCurrentMediaCB = new Checkbox(StringSet.getString("Current.media.in.drive"), theGroup2, false) ;
	theCurrentMediaCB.setFont(ManagerData.theDialogFont);
	theCurrentMediaCB.addItemListener(this) ;
	gbl.setConstraints(theCurrentMediaCB, gbc) ;
	theSessionPanel.add(theCurrentMediaCB) ;
	    
	theInsets = new Insets(0, 5, 0, 5) ;
	gbc.insets = theInsets ;
	gbc.weightx = 0 ;
	// gridwidth goes back to 1 for the second row: Range, the session field, then the example
	// label that ends the row.
	gbc.gridwidth = 1 ;
	theRangeCB = new Checkbox(StringSet.getString("Range"), theGroup, true) ;
	theRangeCB.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theRangeCB, gbc) ;
	theRangeCB.addItemListener(this) ;
	theSessionPanel.add(theRangeCB) ;

	//----- Add the session range TF to the session panel
	theSessionTF = new TextField("1", SESSION_COL_W) ;
	theSessionTF.setFont(ManagerData.theDialogFont);
	gbl.setConstraints(theSessionTF, gbc) ;
	// Editing and navigation keys pass unchanged; any other key is consumed unless its character
	// is a digit or '-'. For example, '3' and '-' are accepted and 'a' is dropped.
	theSessionTF.addKeyListener(new KeyAdapter()
	{
		public void keyPressed(KeyEvent e)
		{
	    		int key = e.getKeyCode();

			if(key == KeyEvent.VK_BACK_SPACE ||
		   		key == KeyEvent.VK_TAB ||
		   		key == KeyEvent.VK_ENTER ||
		   		key == KeyEvent.VK_DELETE ||
		   		key == KeyEvent.VK_LEFT ||
		   		key == KeyEvent.VK_RIGHT ||
		   		key == KeyEvent.VK_HOME ||
		   		key == KeyEvent.VK_END )
			{
			}
			else
			{
                if(! Character.isDigit(e.getKeyChar()) && e.getKeyChar( ) != '-')
                    e.consume();
			}
        }
    });
    theSessionTF.addTextListener(this);
    theSessionPanel.add(theSessionTF) ;

    gbc.weightx = 1.0 ;
    gbc.gridwidth = GridBagConstraints.REMAINDER ; //last in a line
    theLabel = new Label(StringSet.getString("..e.g..1-3.or.a.single.Session")) ;
    theLabel.setFont(ManagerData.theDialogFont);
    gbl.setConstraints(theLabel, gbc) ;
    theSessionPanel.add(theLabel) ;

    // The media choices start disabled because Range is the initial selection.
    theMediaOneCB.setEnabled(false);
    theCurrentMediaCB.setEnabled(false);

    //----- Add the session panel to the label panel
    theLabelPanel.add("Center", theSessionPanel) ;
    theNorthPanel.add(theLabelPanel) ;


	//
	// Center Panel: Source-tree and its node attribute
	//
	thePanedPanel = new PanedPanel(0) ;
	// During construction SourceAttrPanel stores its CardLayout and itself in theScanData.
	theSourceAttrPanel = new SourceAttrPanel(theScanData) ;
	theSourceViewPanel = new SourceViewPanel(theScanData) ;
	thePanedPanel.add("240", theSourceViewPanel) ;
	thePanedPanel.add(theSourceAttrPanel) ;

	//----- Finally, add the north and center panels to this
	add("North", theNorthPanel) ;
	add("Center", thePanedPanel) ;

	Debug.out(999, "SourcePanel::init() finished") ;
    }

    //----------------------------------------------------------------
    // changeARCserveHost
    //----------------------------------------------------------------
    public final void changeARCserveHost()
    {
	Debug.out(888, "SourcePanel::changeARCserveHost() called") ;

	//----- Don't bother updating the rest UI comps, since it's irrelevant...
	theSourceViewPanel.changeARCserveHost() ;
    }

    //----------------------------------------------------------------
    // constructSourceNode
    //----------------------------------------------------------------
    public final int constructSourceNode(ASQScanJob theJob)
        {
	ASQTapeNode		theTapeNode ;
	ASQTape 		theTape ;
	String                  theStartSessionStr = "";
	String                  theEndSessionStr = "";
	// Each check returns its non-zero code unchanged, and theJob is not touched until every check
	// for the chosen mode has passed. A changer group with media name "*" fails with -13 before
	// the group and media name checks run.
	int                     theRC = 0 ;

	//----- A changer group needs a specific media name
	if (theSourceData.isChangerGroup && theSourceData.theMediaName.equals("*"))
	    return -13 ;

	//----- The				Device group
	theRC = ASMSUtil.checkIfValidGroupName(theSourceData.theGroupName) ;
	if (theRC != 0)
	    return theRC ;

	//----- The				Media name
	theRC = ASMSUtil.checkIfValidMediaName(theSourceData.theMediaName) ;
	if (theRC != 0)
	    return theRC ;

	//----- Set scan type and theScanFilter (session list) according to choices
	if (theAllCB.getState())
	{
	    //----- Set theScanFilter to an empty string, instead of "all"
	    theJob.setScanFilter("");
	    // In All mode the filter is empty and the scan type applies. In Range mode only the
	    // validated range is written, and the job's scan type is left as it was.
	    theJob.setScanType(theSourceData.theScanType) ;
        }
        else
        {
            theRC = ASMSUtil.checkIfValidSessionRange(theSourceData.theScanFilter) ;
            if (theRC != 0)
                return theRC ;

            theJob.setScanFilter(theSourceData.theScanFilter) ;
        }

	//----- Add the 'theTape' object to theTapeList of the theTapeNode...
	theTapeNode = new ASQTapeNode(theScanData.theCurrentHost) ;
	theJob.setSource(theTapeNode) ;
	theTape = new ASQTape(theSourceData.theGroupName, theSourceData.theMediaName) ;
	theTapeNode.addTape(theTape) ;

      	// When the selected tree object is a tape whose name equals the media field text, that
      	// media's random ID, sequence and serial number are copied onto the tape. Otherwise only
      	// the names identify it; for example, a media field of "*" never matches.
      	theObj = theSourceViewPanel.getCurrentObject();

	if(theObj instanceof BrowserDeviceTapeObject)
	{
			BrowserDeviceTapeObject theTapeObj = (BrowserDeviceTapeObject)theObj;
			if(theMediaNameTF.getText().equals(theTapeObj.getName()))
			{
				ASMS_JLW_Media_Info theLWMedia = theTapeObj.getLWMedia();
				theTape.setTapeID(theLWMedia.randomID_);
				theTape.setTapeSeq(theLWMedia.sequence_);
				theTape.setTapeSerialNumber(theLWMedia.serialNo_);
			}
	}

	return 0 ;
    }

    //----------------------------------------------------------------
    // update()
    //----------------------------------------------------------------
    public final void update(Observable obs, Object o)
    {
	// The arguments are ignored; only the group and media names are refreshed, and the session
	// controls are left unchanged.
	Debug.out(888, "SourcePanel::update() called") ;

	//----- Update the text field with the latest value in the shared data structure
	theGroupNameTF.setText(theSourceData.theGroupName) ;
	theMediaNameTF.setText(theSourceData.theMediaName) ;
    }

    //----------------------------------------------------------------
    // textValueChanged()
    //----------------------------------------------------------------
    public void textValueChanged(TextEvent e)
    {
	//----- Save the shared data in the shared data structure...
	if (e.getSource() == theGroupNameTF)
	{
	    // Each of the three fields maps to one SourceData value, and text events from any other
	    // source are ignored.
	    theSourceData.theGroupName = theGroupNameTF.getText() ;
	}
	else if (e.getSource() == theMediaNameTF)
	    theSourceData.theMediaName = theMediaNameTF.getText() ;
	else if (e.getSource() == theSessionTF)
	    theSourceData.theScanFilter = theSessionTF.getText();
    }

    //----------------------------------------------------------------
    // itemStateChanged()
    //----------------------------------------------------------------
    public void itemStateChanged(ItemEvent e)
    {
	//----- Save the shared data in the shared data structure...
	if (e.getSource() == theAllCB)
	{
		// Choosing All clears the filter and takes the scan type from the media pair: sequence #1
		// gives 0 and current media gives 1.
		theSourceData.theScanFilter = "";

		if (theMediaOneCB.getState())
			theSourceData.theScanType = 0 ;  // start from sequence #1 media
		else
			theSourceData.theScanType = 1 ;  // start from current media in drive
		
		theMediaOneCB.setEnabled(true);
		theCurrentMediaCB.setEnabled(true);
		theSessionTF.setEnabled(false);
    }
	else if(e.getSource() == theRangeCB)
	{
		// Choosing Range reloads the filter from the field, so a range typed earlier survives a
		// switch to All and back. The field is then focused and selected for retyping.
		theSourceData.theScanFilter = theSessionTF.getText();
		theMediaOneCB.setEnabled(false);
		theCurrentMediaCB.setEnabled(false);
		theSessionTF.setEnabled(true);
		theSessionTF.requestFocus();
		theSessionTF.selectAll();
    }
    else if (e.getSource() == theMediaOneCB)
		theSourceData.theScanType = 0 ;
    else if (e.getSource() == theCurrentMediaCB)
		theSourceData.theScanType = 1 ;
    }

//----------------------------------------------------------------
// loadScript
//----------------------------------------------------------------
public final int loadScript()
{
	// Requires theScanData.theJob to be set and its source to hold at least one tape.
	Debug.out(888, "SourcePanel::loadScript() called");

	//----- Create local refernces to pertinent data...
	ASQScanJob                 theJob = theScanData.theJob;
	SourceData				   theSourceData = theScanData.theSourceData;


	theSourceData.theScanFilter = theJob.getScanFilter();
	theSourceData.theScanType   = theJob.getScanType();

	theSessionTF.setText(theSourceData.theScanFilter);
	// An empty filter is read as All sessions and anything else as Range. The scan type picks a
	// media button only in the All case: 0 selects sequence #1 and any other value selects current
	// media.
	if (theSourceData.theScanFilter.equals(""))
	{
	    theAllCB.setState(true);
	    theMediaOneCB.setEnabled(true);
	    theCurrentMediaCB.setEnabled(true);
	    theSessionTF.setEnabled(false);
	    if (theSourceData.theScanType == 0)
			theMediaOneCB.setState(true);
	    else
			theCurrentMediaCB.setState(true);
	}
	else
	{
	    theMediaOneCB.setEnabled(false);
	    theCurrentMediaCB.setEnabled(false);
	    theSessionTF.setEnabled(true);
	    theRangeCB.setState(true);
	}

        ASQTapeNode theTapeNode = theJob.getSource();
	Vector theVec = theTapeNode.getTapeList();
	// Only the first tape is read; an empty tape list makes elementAt throw.
	ASQTape theTape = (ASQTape)theVec.elementAt(0);
	theSourceData.theGroupName = theTape.getDeviceGroup();
	theSourceData.theMediaName = theTape.getTapeName();
	theGroupNameTF.setText(theSourceData.theGroupName);
	theMediaNameTF.setText(theSourceData.theMediaName);

	//----- Update the source view panel with the tree script
	theSourceViewPanel.loadScript();
	
	// Always returns 0; failures surface only as exceptions.
	return 0 ;
}
}
