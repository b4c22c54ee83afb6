/*
 * Builds the backup manager's toolbar header and handles its controls. Three buttons open the
 * Submit, Option and Filter dialogs, and the server name choice switches the host the manager
 * works against. Each dialog is created the first time its button is clicked, with a temporary
 * "Loading" status while it builds, and is then reused, centered and shown on every later click.
 * Switching host clears the loaded job, reconnects the services when the client link is up,
 * recomputes the up flags, and refreshes the status, build info and the source, destination and
 * schedule panels. loadScript passes a loaded job to whichever dialogs already exist and rejects a
 * job that belongs to another host.
 */
package cai.arcserve.backup;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.CBDaemon;
import cai.arcserve.jobmanager.StringSet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

// //////////////////////////////////////////////////
//
public class HeaderPanel extends Panel {

	BackupData theBackupData;
	Choice theServerNameChoice;
	StatusImageButton theSubmitButton;
	StatusImageButton theOptionButton;
	StatusImageButton theFilterButton;

	TopPanel theTopPanel;
	/**
	 * Each dialog stays null until its button is first clicked; loadScript skips any dialog that
	 * is still null.
	 */
	BackupSubmitDialog theSubmitDialog = null;
	OptionDialog theOptionDialog = null;
	FilterDialog theFilterDialog = null;

	// /////////////////////////////////////////////////
	//
	class ActionEventHandler implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == theSubmitButton) {
				// Only the first click builds the dialog, so its state carries over between
				// showings.
				if (theSubmitDialog == null) {
					theBackupData.theBackupPanel
							.setTempStatus("Loading, please wait...");

					theSubmitDialog = new BackupSubmitDialog(
							theBackupData.theTopFrame, StringSet
									.getString("Submit"), false, theBackupData);
				}

				CheyUtil.centerWindow(theSubmitDialog,
						theBackupData.theTopFrame);
				theSubmitDialog.setVisible(true);

				// Redraws the status area that setTempStatus changed, whether or not a dialog was
				// built on this click.
				theBackupData.theBackupPanel.displayStatus();
			} else if (event.getSource() == theOptionButton) {

				if (theOptionDialog == null) {
					theBackupData.theBackupPanel
							.setTempStatus("Loading, please wait...");

					theOptionDialog = new OptionDialog(
							theBackupData.theTopFrame, StringSet
									.getString("Option"), false, theBackupData);
				}

				CheyUtil.centerWindow(theOptionDialog,
						theBackupData.theTopFrame);
				theOptionDialog.setVisible(true);

				theBackupData.theBackupPanel.displayStatus();
			} else if (event.getSource() == theFilterButton) {

				if (theFilterDialog == null) {
					theBackupData.theBackupPanel
							.setTempStatus("Loading, please wait...");

					theFilterDialog = new FilterDialog(
							theBackupData.theTopFrame, StringSet
									.getString("Filter"), false, theBackupData);
				}

				CheyUtil.centerWindow(theFilterDialog,
						theBackupData.theTopFrame);
				theFilterDialog.setVisible(true);

				theBackupData.theBackupPanel.displayStatus();
			}
		}
	}

	// /////////////////////////////////////////////////
	//
	class ItemEventHandler implements ItemListener {

		public void itemStateChanged(ItemEvent event) {
			if (event.getSource() == theServerNameChoice) {
				ClientComm comm = theBackupData.theClientComm;
				SessionComm sessionComm = null;

				// The comparison is case-sensitive, and picking the same name returns before any
				// state changes; loadScript, by contrast, compares host names ignoring case.
				if (theBackupData.theCurrentHost
						.compareTo(theServerNameChoice.getSelectedItem()) == 0) {
					/* selected same server, just do nothing */
					return;
				}

				theBackupData.theCurrentHost = theServerNameChoice
						.getSelectedItem();

				// The loaded job belonged to the previous host, so it is dropped here.
				theBackupData.theJob = null;

				Debug.out(888,
						"HeaderPanel::action() -> Current Host is "
								+ theServerNameChoice.getSelectedItem());

				if (comm.isConnected()) {
					// The message is cleared before the connect calls, so the error box appears
					// only if text is left in it afterwards.
					theBackupData.theMessage = "";
					theBackupData.connectToASQD();
					theBackupData.connectToASDBD();
					theBackupData.connectToASMEDIAD();
					theBackupData.connectToUSB();
					theBackupData.syncTimeToServerTime();

					if (theBackupData.theMessage.length() > 0) {
						MsgBox msgBox = new MsgBox(HeaderPanel.this, StringSet
								.getString("Backup.Manager"), MsgBox.MsgTypeError,
								theBackupData.theMessage);
						msgBox.setVisible(true);
					}
				} else {
					// With no client connection, all three services are marked down, so every up
					// flag computed below becomes false.
					theBackupData.wasQSDown = true;
					theBackupData.wasMSDown = true;
					theBackupData.wasDSDown = true;
				}
				// Each up flag is the inverse of its was-down flag, whether that flag was set by
				// the connect calls or by the branch above.
				theBackupData.isQSUp = !theBackupData.wasQSDown;
				theBackupData.isMSUp = !theBackupData.wasMSDown;
				theBackupData.isDSUp = !theBackupData.wasDSDown;

				theBackupData.theBackupPanel
						.setUserName(theBackupData.theCurrentHost + ":"
								+ theBackupData.theDomainUsername);
				theBackupData.theBackupPanel.displayStatus();

				theBackupData.getBuildInfo();

				SourcePanel theSourcePanel = theBackupData.theSourcePanel;
				DestinationPanel theDestinationPanel = theBackupData.theDestinationPanel;
				SchedulePanel theSchedulePanel = theBackupData.theSchedulePanel;

				theSourcePanel.changeARCserveHost();
				theDestinationPanel.changeARCserveHost();
				// The schedule panel may be absent and is checked; the source and destination
				// panels are assumed to exist.
				if (theSchedulePanel != null)
					theSchedulePanel.changeARCserveHost();
			}
		}
	}

	// /////////////////////////////////////////////////
	//
	public HeaderPanel(BackupData bd) {

		init(bd);
	}

	// /////////////////////////////////////////////////
	//
	private void init(BackupData bd) {
		Image submitImage = MediaServer.server.quickImage("dttbar.gif|1");
		Image optionImage = MediaServer.server.quickImage("dttbar.gif|2");
		Image filterImage = MediaServer.server.quickImage("dttbar.gif|3");

		Debug.out(999, "HeaderPanel::init() called");

		theBackupData = bd;

		setLayout(new BorderLayout());

		// / tool bar panel
		ArcToolBar tbp = new ArcToolBar(theBackupData.theBackupPanel,
				theBackupData.theSharedApplet);

		theBackupData.theArcToolBar = tbp;
		// The toolbar is stored on the shared data before the build-info and daemon calls that
		// follow.
		theBackupData.getBuildInfo();

		theBackupData.theCBDaemon = new CBDaemon(theBackupData);
		tbp.registerGuiUpdate(theBackupData.theCBDaemon);

		theBackupData.theDataServer = tbp.getDataServer();

		theServerNameChoice = tbp.getChoice();
		// The host is preselected before the item listener is attached, so this selection does not
		// trigger a host switch.
		theServerNameChoice.select(bd.theCurrentHost);

		theBackupData.theBackupPanel.setUserName(bd.theCurrentHost + ":"
				+ bd.theDomainUsername);

		Vector v = new Vector();

		theSubmitButton = new StatusImageButton(submitImage, StringSet
				.getString("Submit"));
		theOptionButton = new StatusImageButton(optionImage, StringSet
				.getString("Option"));
		theFilterButton = new StatusImageButton(filterImage, StringSet
				.getString("Filter"));

		v.addElement(theSubmitButton);
		v.addElement(theOptionButton);
		v.addElement(theFilterButton);

		tbp.addButtonList(v);

		// In AWT, null colours make the panel take its parent's background and foreground.
		setBackground(null);
		setForeground(null);
		add("Center", tbp);

		ItemEventHandler ieh = new ItemEventHandler();
		theServerNameChoice.addItemListener(ieh);

		ActionEventHandler aeh = new ActionEventHandler();

		theSubmitButton.addActionListener(aeh);
		theOptionButton.addActionListener(aeh);
		theFilterButton.addActionListener(aeh);

		Debug.out(999, "HeaderPanel::init() finished");
	}

	// /////////////////////////////////////////////
	//
	public final int loadScript() {
		Debug.out(888, "HeaderPanel::loadScript() called");
		// A job must be loaded, because its host is read just below without a null check.
		ASQBackupJob theJob = theBackupData.theJob;

		// the script belongs to another host than the selected one
		if (!theServerNameChoice.getSelectedItem().equalsIgnoreCase(
				theJob.getHost())) {
			// -18 is returned when the job's host differs from the selected one, ignoring case; 0
			// is returned after the existing dialogs are updated.
			return (-18);
		}

		// Dialogs not built yet are skipped; a FilterDialog built later loads the shared filter
		// itself when a job is set.
		if (theSubmitDialog != null)
			theSubmitDialog.loadScript(theJob);
		if (theOptionDialog != null)
			theOptionDialog.loadScript();
		if (theFilterDialog != null)
			theFilterDialog.loadScript();

		return (0);

	}

};
