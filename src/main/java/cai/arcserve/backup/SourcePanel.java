/*
 * Builds the backup source tab: a Host/Path/Goto bar above a split pane that holds the source tree
 * view and the attribute cards. Tree selections arrive in objectReceived as a host/path Vector and
 * fill the two text fields. Goto starts run() on a new thread, which expands the tree to the typed
 * host and path. changeARCserveHost and loadScript pass straight through to the view panel.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.ObjectListener;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class SourcePanel extends Panel implements Runnable, ObjectListener {
    class ActionEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == theGotoButton) {
				Debug.out(888, "SourcePanel::action() -> Clicked Goto Button");
				Debug.out(888, "SourcePanel::action() -> Host = " + theHostNameTF + ", Path = " + thePathNameTF);
				// A new thread is started for each click, so the tree expansion runs off the AWT
				// event thread.
				new Thread(SourcePanel.this).start();
			}
		}
	}

	PanedPanel 			thePanedPanel;
	Panel 				theControlPanel;
	TextField 			theHostNameTF, thePathNameTF;
	SourceViewPanel 	theSourceViewPanel;
	SourceAttrPanel 	theSourceAttrPanel;
	BackupData 			theBackupData;
	Button 				theGotoButton;
	Thread 				theThread;

	public SourcePanel(BackupData theBackupData) {
		super();
		init(theBackupData);
	}
	
	/**
	 * Fixed margins: 10 pixels at the top and 5 on the other sides.
	 */
	public Insets getInsets() { return new Insets(10, 5, 5, 5); }

	private void init(BackupData theBackupData) {
		Vector 	theTabSeq = new Vector();
		Debug.out(999, "SourcePanel::init() called");
		setBackground(Color.lightGray);
		FormPanel theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout(0, 5));
		this.theBackupData = theBackupData;
		// This is registered in BackupData before the child panels are created, so it is already
		// in place while they are built.
		theBackupData.theSourcePanel = this;

		theControlPanel = new Panel();
		theControlPanel.setLayout(new TrainLayout(2, 4));

		Label theLabel = new Label("Host");
		theLabel.setFont(ManagerData.theDialogFont);
		theControlPanel.add(theLabel);

		theHostNameTF = new TextField("", 16);
		theHostNameTF.setFont(ManagerData.theDialogFont);
		theControlPanel.add(theHostNameTF);
		theTabSeq.addElement(theHostNameTF);

		theLabel = new Label(StringSet.getString("Path"));
		theLabel.setFont(ManagerData.theDialogFont);
		theControlPanel.add(theLabel);

		thePathNameTF = new TextField("", 48);
		thePathNameTF.setFont(ManagerData.theDialogFont);
		theControlPanel.add(thePathNameTF);
		theTabSeq.addElement(thePathNameTF);

		theGotoButton = new Button(StringSet.getString("Goto"));
		theGotoButton.setFont(ManagerData.theDialogFont);
		theControlPanel.add(theGotoButton);
		theTabSeq.addElement(theGotoButton);

		thePanedPanel = new PanedPanel(0);
		theSourceAttrPanel = new SourceAttrPanel(theBackupData);
		theSourceViewPanel = new SourceViewPanel(theBackupData);
		thePanedPanel.add("180", theSourceViewPanel);
		thePanedPanel.add(theSourceAttrPanel);

		theFormPanel.add("North", theControlPanel);
		theFormPanel.add("Center", thePanedPanel);
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		add("Center", theFormPanel);

		ActionEventHandler theActionEventHandler = new ActionEventHandler();
		theGotoButton.addActionListener(theActionEventHandler);
		// The tree view reports selections to objectReceived.
		theSourceViewPanel.addObjectListener(this);
		Debug.out(999, "SourcePanel::init() finished");
	}

	public final void changeARCserveHost() {
		theSourceViewPanel.changeARCserveHost();
	}

	// Expects a Vector of host name and path from the source view
	public void objectReceived(ObjectEvent e) {
		// Element 0 is the host and element 1 the path, both cast to String. A Vector shorter than
		// two elements throws; anything that is not a Vector is only reported on the console.
		Object o = e.arg;
		if (o instanceof Vector) {
			Vector theVec = (Vector)o;
			Debug.out(888, "SourcePanel::objectReceived() -> " + o);
			theHostNameTF.setText((String)theVec.elementAt(0));
			thePathNameTF.setText((String)theVec.elementAt(1));
		} else {
			System.out.println("SourcePanel::objectReceived() -> Incorrect ObjectEvent");
		}
	}

	/**
	 * This expands the tree to the typed host and path. Any exception is logged and the user is
	 * alerted with a beep.
	 */
	public void run() {
		try {
			theSourceViewPanel.expandRow(theHostNameTF.getText(), "", thePathNameTF.getText(), true, false, false);
		} catch (Exception e) {
			Debug.out(888, "SourcePanel::run() -> Goto failed: " + e);
			getToolkit().beep();
		};
	}

    public final void loadScript() {
		Debug.out(888, "SourcePanel::loadScript() called");
		theSourceViewPanel.loadScript();
    }
}
