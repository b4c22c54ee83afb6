/*
 * Builds the source side of a merge job: fields for the device group, media name and session
 * choice, above a split view of a device browser and a media attribute panel. Text and checkbox
 * edits are copied straight into the SourceData held by MergeData, and the panel observes that
 * SourceData so its notifications refresh the group and media fields. constructSourceNode checks
 * those values and writes them into an ASQMergeJob, while loadScript does the reverse from
 * MergeData's job. init must run first, since it registers the panel in MergeData and creates the
 * child panels both methods rely on.
 */
package cai.arcserve.merge;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.jobscript.ASQMergeJob;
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
import java.util.Vector;

public class
SourcePanel extends Panel
	implements java.util.Observer, TextListener, ItemListener 
{
	MergeData			theMergeData;
	UpperTextField		theGroupNameTF;
	UpperTextField		theMediaNameTF;
	TextField			theMediaPoolTF;
	TextField			theSessionTF;
	SourceViewPanel		theSourceViewPanel;
	SourceAttrPanel		theSourceAttrPanel;
	CheckboxGroup		theGroup;
	CheckboxGroup		theGroup2;
	Checkbox			theAllCB;
	Checkbox			theRangeCB;
	Checkbox			theMediaOneCB;
	Checkbox			theCurrentMediaCB;
	/**
	 * Browser selection captured by constructSourceNode to decide whether tape identity details
	 * can be copied.
	 */
	BrowserObject		theObj;
	PanedPanel			thePanedPanel;
	
// Observer로 등록될 VO
	SourceData		theSourceData;
	
public
SourcePanel( MergeData th ) {
	init( th );
}

public final Insets
getInsets() {
	// Fixed 5-pixel margin on every side of the panel.
	return new Insets( 5, 5, 5, 5 );
}

private void
init( MergeData th ) {
Debug.out( 999, "SourcePanel::init() called" );
	setLayout( new BorderLayout( 0, 10 ) );
	
	theMergeData = th;
	// The field is taken from th before addObserver, so the panel observes the same SourceData
	// that its listeners write into.
	theSourceData = th.theSourceData;
	th.theSourcePanel = this;
	theSourceData.addObserver( this );

	Panel thePanel, theNorthPanel;
	Panel theSessionPanel;
	Label theLabel;
	GridBagLayout gbl;
	GridBagConstraints gbc;
	
// NorthPanel : media attributes panel
	theNorthPanel = new Panel();
	theNorthPanel.setLayout( new PackingLayout( 1, 0, 4 ) );

// group name
	thePanel = new Panel();
	thePanel.setLayout( new PackingLayout( 0, 5, 0 ) );
	theLabel = new Label( StringSet.getString( "Group_" ) );
	theLabel.setFont( ManagerData.theDialogFont );
	thePanel.add( theLabel );
	// Starts as the "*" wildcard and is not editable, so the group only changes through update()
	// when SourceData notifies.
	theGroupNameTF = new UpperTextField( "*", 10 );
	theGroupNameTF.setFont( ManagerData.theDialogFont );
	theGroupNameTF.setMaxLength( 8 );
	theGroupNameTF.setEditable( false );
	theGroupNameTF.addTextListener( this );
	thePanel.add( theGroupNameTF );
// media name
	theLabel = new Label( StringSet.getString( "Media.Name_" ) );
	theLabel.setFont( ManagerData.theDialogFont );
	thePanel.add( theLabel );
	theMediaNameTF = new UpperTextField( "*", 30 );
	theMediaNameTF.setFont( ManagerData.theDialogFont );
	theMediaNameTF.setMaxLength( 23 );
	theMediaNameTF.addTextListener( this );
	thePanel.add( theMediaNameTF );
	theNorthPanel.add( thePanel );
	
	gbl = new GridBagLayout();
	gbc = new GridBagConstraints();
	
// session panel
	LabelPanel theLabelPanel = new LabelPanel( StringSet.getString( ".Session." ) );
	theLabelPanel.setFont( ManagerData.theDialogFont );
	theLabelPanel.setLayout( new BorderLayout() );
	theSessionPanel = new Panel();
	theSessionPanel.setLayout( gbl );

	// One GridBagConstraints object is reused for every cell; GridBagLayout.setConstraints stores
	// a copy, so later changes to gbc do not affect cells already added.
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	
// All sessions cb
// LINE NO 1
	theGroup = new CheckboxGroup();
	
	gbc.insets = new Insets( 0, 5, 0, 5 );
	gbc.gridwidth = 1;
	gbc.weightx = 0;
	// All starts unselected and Range selected, so a new job defaults to a session range of "1".
	theAllCB = new Checkbox( StringSet.getString( "All.Sessions" ), theGroup, false );
	theAllCB.setFont( ManagerData.theDialogFont );
	theAllCB.addItemListener( this );
	gbl.setConstraints( theAllCB, gbc );
	theSessionPanel.add( theAllCB );

 	theLabel = new Label( StringSet.getString( "Merge.media.starts.from" ) );	
	theLabel.setFont( ManagerData.theDialogFont );
	gbl.setConstraints( theLabel, gbc );
	theSessionPanel.add( theLabel );

	theGroup2 = new CheckboxGroup();
	theMediaOneCB = new Checkbox( StringSet.getString( "Sequence.#1.media" ), theGroup2, true );
	theMediaOneCB.setFont( ManagerData.theDialogFont );
	gbl.setConstraints( theMediaOneCB, gbc );
	theMediaOneCB.addItemListener( this );
	theSessionPanel.add( theMediaOneCB );

// LINE NO 2
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	theCurrentMediaCB = new Checkbox( StringSet.getString( "Current.media.in.drive" ), theGroup2, false );
	theCurrentMediaCB.setFont( ManagerData.theDialogFont );
	gbl.setConstraints( theCurrentMediaCB, gbc );
	theCurrentMediaCB.addItemListener( this );
	theSessionPanel.add( theCurrentMediaCB );

// LINE NO. 3
	gbc.insets = new Insets( 0, 5, 0, 5 );
	gbc.weightx = 0;
	gbc.gridwidth = 1;
	theRangeCB = new Checkbox( StringSet.getString( "Range" ), theGroup, true );
	theRangeCB.setFont( ManagerData.theDialogFont );
	gbl.setConstraints( theRangeCB, gbc );
	theRangeCB.addItemListener( this );
	theSessionPanel.add( theRangeCB );
	
// source session field
	theSessionTF = new TextField( "1", 5 );
	theSessionTF.setFont( ManagerData.theDialogFont );
	theSessionTF.addKeyListener( new KeyAdapter() {
		public void keyPressed( KeyEvent e ) {
			int key = e.getKeyCode();
			// Editing and navigation keys pass through untouched; any other key press whose
			// character is neither a digit nor '-' is consumed, which matches range text such as
			// "1-3".
			if ( key == KeyEvent.VK_BACK_SPACE || key == KeyEvent.VK_TAB || key == KeyEvent.VK_ENTER || 
				 key == KeyEvent.VK_DELETE || key == KeyEvent.VK_LEFT ||
				 key == KeyEvent.VK_RIGHT || key == KeyEvent.VK_HOME || key == KeyEvent.VK_END )
				return;
			if ( !Character.isDigit( e.getKeyChar() ) && e.getKeyChar() != '-' ) {
				e.consume();
				return;
			}	
		}
	} );
	theSessionTF.addTextListener( this );
	gbl.setConstraints( theSessionTF, gbc );
	theSessionPanel.add( theSessionTF );

// exp label
	gbc.weightx = 1;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	theLabel = new Label( StringSet.getString( "..e.g..1-3.or.a.single.Session" ) );
	theLabel.setFont( ManagerData.theDialogFont );	
	gbl.setConstraints( theLabel, gbc );
	theSessionPanel.add( theLabel );
	
// start from #1 media & current media
	theMediaOneCB.setEnabled( false );
	theCurrentMediaCB.setEnabled( false );
	
	theLabelPanel.add( "Center", theSessionPanel );
	
	theNorthPanel.add( theLabelPanel );
	
// CENTER PANEL : device tree & media attributes panels
	thePanedPanel = new PanedPanel( 0 );
	
	theSourceAttrPanel = new SourceAttrPanel( th );
	
	theSourceViewPanel = new SourceViewPanel( th );
	
	thePanedPanel.add( "240", theSourceViewPanel );
	thePanedPanel.add( theSourceAttrPanel );
	
	add( "North", theNorthPanel );
	add( "Center",thePanedPanel );
	
Debug.out( 999, "SourcePanel::init() finished" );
}

public final void
changeARCserveHost() {
Debug.out( 888, "SourcePanel::changeARCserveHost() called" );
	// Host changes are handled entirely by the device browser.
	theSourceViewPanel.changeARCserveHost();
}

public final int
constructSourceNode( ASQMergeJob job ) {
	// Returns 0 on success or a nonzero code: -13 for a changer group with the "*" media wildcard,
	// otherwise any nonzero code from the ASMSUtil checks, unchanged.
	if ( theSourceData.isChangerGroup && theSourceData.theMediaName.equals( "*" ) )
		return -13;
	int theRC = ASMSUtil.checkIfValidGroupName( theSourceData.theGroupName );
	if ( theRC != 0 )
		return theRC;
	theRC = ASMSUtil.checkIfValidMediaName( theSourceData.theMediaName );
	if ( theRC != 0 )
		return theRC;
		
	// All Sessions sends an empty filter plus the stored merge type; Range sends a validated
	// filter and leaves the job's merge type as it is. An invalid range returns before the job is
	// changed.
	if ( theAllCB.getState() ) {
		job.setMergeFilter( "" );
		job.setMergeType( theSourceData.theMergeType );
	}
	else {
		if ( ( theRC = ASMSUtil.checkIfValidSessionRange( theSourceData.theMergeFilter ) ) != 0 )
			return theRC;
		job.setMergeFilter( theSourceData.theMergeFilter );
	}
	
	// The job gets a single tape node for the current host that holds exactly one tape, named by
	// group and media.
	ASQTapeNode theTapeNode = new ASQTapeNode( theMergeData.theCurrentHost );
	job.setSource( theTapeNode );
	
	ASQTape theTape = new ASQTape( theSourceData.theGroupName, theSourceData.theMediaName );
	theTapeNode.addTape( theTape );

	theObj = theSourceViewPanel.getCurrentObject();
	if ( theObj instanceof BrowserDeviceTapeObject ) {
		BrowserDeviceTapeObject theTapeObj = (BrowserDeviceTapeObject) theObj;
		// Compares the media field text with the selected browser tape's name. For example, a
		// field reading "TAPE1" with a selected tape named "TAPE1" copies its random ID, sequence
		// and serial number; any other selection leaves only group and name set.
		if ( theMediaNameTF.getText().equals( theTapeObj.getName() ) ) {
			ASMS_JLW_Media_Info theLWMedia = theTapeObj.getLWMedia();
			theTape.setTapeID( theLWMedia.randomID_ );
			theTape.setTapeSeq( theLWMedia.sequence_ );
			theTape.setTapeSerialNumber( theLWMedia.serialNo_ );
		}
	}	
	
	return 0;
}

public final void
update( java.util.Observable o, Object theArg ) {
Debug.out( 888, "SourcePanel::update() called" );

	// Ignores both arguments and refreshes only the group and media fields; the session controls
	// are not touched.
	theGroupNameTF.setText( theSourceData.theGroupName );
	theMediaNameTF.setText( theSourceData.theMediaName );
}

public void
textValueChanged( TextEvent e ) {
	// Routes by source identity, so each field writes only its own SourceData member.
	if ( e.getSource() == theGroupNameTF )
		theSourceData.theGroupName = theGroupNameTF.getText();
	else if ( e.getSource() == theMediaNameTF )
		theSourceData.theMediaName = theMediaNameTF.getText();
	else if ( e.getSource() == theSessionTF )
		theSourceData.theMergeFilter = theSessionTF.getText();		
}

// session checkboxes
public void
itemStateChanged( ItemEvent e ) {
	// Choosing All clears the filter and sets the merge type from the starting-media choice (0 for
	// sequence #1, 1 for current media), then enables those choices and disables the range field.
	if ( e.getSource() == theAllCB ) {
		theSourceData.theMergeFilter = "";
		if ( theMediaOneCB.getState() )
			theSourceData.theMergeType = 0;
		else
			theSourceData.theMergeType = 1;	
	
		theMediaOneCB.setEnabled( true );
		theCurrentMediaCB.setEnabled( true );
		theSessionTF.setEnabled( false );		
	}
	else if ( e.getSource() == theRangeCB ) {	
		// Choosing Range restores the filter from the field text, so a typed range is kept across
		// toggles; selecting all the text lets the next keystrokes replace it.
		theSourceData.theMergeFilter = theSessionTF.getText();
	
		theMediaOneCB.setEnabled( false );
		theCurrentMediaCB.setEnabled( false );
		theSessionTF.setEnabled( true );
		theSessionTF.requestFocus();
		theSessionTF.selectAll();
	}
	else if ( e.getSource() == theMediaOneCB )
		theSourceData.theMergeType = 0;
	else if ( e.getSource() == theCurrentMediaCB ) 
		theSourceData.theMergeType = 1;	
}

// loadScript : script로부터 source panel의 모든 정보를 로딩
public final int
loadScript() {
Debug.out( 888, "SourcePanel::loadScript() called" );

	// Restores the panel from MergeData's job. An empty filter means All Sessions, with the merge
	// type choosing which starting-media box is set; any other filter selects Range.
	ASQMergeJob theJob = theMergeData.theJob;
	
	// The local variable hides the field and reads MergeData's SourceData again.
	SourceData theSourceData = theMergeData.theSourceData;
	theSourceData.theMergeFilter = theJob.getMergeFilter();
	theSourceData.theMergeType = theJob.getMergeType();
	theSessionTF.setText( theSourceData.theMergeFilter );
	if ( theSourceData.theMergeFilter.equals( "" ) ) {
		theAllCB.setState( true );
		theMediaOneCB.setEnabled( true );
		theCurrentMediaCB.setEnabled( true );
		theSessionTF.setEnabled( false );
		if ( theSourceData.theMergeType == 0 )
			theMediaOneCB.setState( true );
		else
			theCurrentMediaCB.setState( true );
	}
	else {
		theMediaOneCB.setEnabled( false );
		theCurrentMediaCB.setEnabled( false );
		theSessionTF.setEnabled( true );
		theRangeCB.setState( true );
	}

	// Expects the source node to hold at least one tape and reads only the first, matching the
	// single tape that constructSourceNode writes.
	ASQTapeNode theTapeNode = theJob.getSource();
	Vector theVec = theTapeNode.getTapeList();
	ASQTape theTape = (ASQTape) theVec.elementAt( 0 );
	theSourceData.theGroupName = theTape.getDeviceGroup();
	theSourceData.theMediaName = theTape.getTapeName();
	theGroupNameTF.setText( theSourceData.theGroupName );
	theMediaNameTF.setText( theSourceData.theMediaName );

	// The browser reloads its own state after the group and media fields are set.
	theSourceViewPanel.loadScript();
	
	return 0;
}

};
