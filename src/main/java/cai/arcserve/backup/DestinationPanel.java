package cai.arcserve.backup;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Destination tab: group and media name fields above a split view, the media server's device
 * groups and their media on the left and the info card of the selected one on the right.
 */
public class DestinationPanel extends Panel implements Observer, TextListener {

	BackupData 				theBackupData;
	DestinationData 		theDestinationData;
	UpperTextField 			theGroupNameTF;
	UpperTextField 			theMediaNameTF;
	PanedPanel 				thePanedPanel;
	DestinationViewPanel 	theDestinationViewPanel;
	DestinationAttrPanel 	theDestinationAttrPanel;

	public DestinationPanel(BackupData theBackupData) {
		super();
		init(theBackupData);
	}

	public Insets getInsets() { return new Insets(10, 5, 5, 5); }

	private void init(BackupData theBackupData) {
		Debug.out(999, "DestinationPanel::init() called");
		setBackground(Color.lightGray);
		setLayout(new BorderLayout(0, 10));
		this.theBackupData = theBackupData;
		// HeaderPanel reaches this panel through BackupData when the server host changes.
		theBackupData.theDestinationPanel = this;
		theDestinationData = theBackupData.theDestinationData;
		theDestinationData.addObserver(this);

		Panel theNorthPanel = new Panel();
		theNorthPanel.setLayout(new PackingLayout(0, 5, 0));

		Label theLabel = new Label(StringSet.getString("Group_"));
		theLabel.setFont(ManagerData.theDialogFont);
		theNorthPanel.add(theLabel);
		theGroupNameTF = new UpperTextField(theDestinationData.theGroupName, 10);
		theGroupNameTF.setFont(ManagerData.theDialogFont);
		// The group is chosen in the tree only.
		theGroupNameTF.setMaxLength(8);
		theGroupNameTF.setEditable(false);
		theNorthPanel.add(theGroupNameTF);

		theLabel = new Label(StringSet.getString("Media.Name_"));
		theLabel.setFont(ManagerData.theDialogFont);
		theNorthPanel.add(theLabel);
		theMediaNameTF = new UpperTextField(theDestinationData.theMediaName, 30);
		theMediaNameTF.setFont(ManagerData.theDialogFont);
		theMediaNameTF.setMaxLength(23);
		theMediaNameTF.addTextListener(this);
		theNorthPanel.add(theMediaNameTF);

		thePanedPanel = new PanedPanel(0);
		// The attribute panel publishes theDestCardPanel, which the view uses from its first load.
		theDestinationAttrPanel = new DestinationAttrPanel(theBackupData);
		theDestinationViewPanel = new DestinationViewPanel(theBackupData);
		thePanedPanel.add("180", theDestinationViewPanel);
		thePanedPanel.add(theDestinationAttrPanel);

		add("North", theNorthPanel);
		add("Center", thePanedPanel);
		Debug.out(999, "DestinationPanel::init() finished");
	}

	public final void changeARCserveHost() {
		theDestinationViewPanel.changeARCserveHost();
	}

	public final void update(Observable o, Object theArg) {
		theGroupNameTF.setText(theDestinationData.theGroupName);
		theMediaNameTF.setText(theDestinationData.theMediaName);
	}

	public void textValueChanged(TextEvent e) {
		if (e.getSource() == theMediaNameTF)
			theDestinationData.theMediaName = theMediaNameTF.getText();
	}

	/**
	 * Takes the group and media of the loaded job's destination and selects them in the tree.
	 */
	public final int loadScript() {
		Debug.out(888, "DestinationPanel::loadScript() called");
		ASQBackupJob theJob = theBackupData.theJob;
		ASQTapeNode theTapeNode = theJob.getDestination();
		if (theTapeNode == null || theTapeNode.tapeEntries() == 0)
			return 0;
		Vector theVec = theTapeNode.getTapeList();
		ASQTape theTape = (ASQTape) theVec.elementAt(0);
		theDestinationData.theGroupName = theTape.getDeviceGroup();
		theDestinationData.theMediaName = theTape.getTapeName();
		theGroupNameTF.setText(theDestinationData.theGroupName);
		theMediaNameTF.setText(theDestinationData.theMediaName);
		return theDestinationViewPanel.loadScript();
	}
}
