/*
 * Lists every tape of every source tape node in the constructed restore job in a three-column
 * grid: media name with hex tape ID, session number, and the session password shown as asterisks.
 * OK, Cancel and closing the window set theDialogReturn on RestoreData to 0, 1 and 1 and call
 * notifyOther. Enter Password starts a thread that runs run(), which shows a SessionPasswordDialog
 * and waits on it. If that dialog returns 0, run() takes the password from element 0 of the
 * clipboard and stores it on the ASQTape of the selected row. init fills the grid once, and
 * setVisible(true) refills it on each later showing, so the rows follow changes to the job.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.SessionPasswordDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

/**
 * PostSessionPasswordDialog
 */
public class PostSessionPasswordDialog extends ButtonDialog implements
		Runnable, ActionListener
{
	/** WMLabel width for the help message */
	private final static int WMLABEL_WIDTH = 180;

	/** RestoreData */
	RestoreData theRestoreData;

	/** OK Button */
	Button theOKButton;

	/** Cancel Button */
	Button theCancelButton;

	/** "Enter Password" Button */
	Button theEnterButton;

	/** Help Button */
	Button theHelpButton;

	/** MlGrid */
	MlGrid theGrid;

	/** Dimension */
	Dimension theDimension;

	/** MlResources for MlGrid */
	MlResources res = new MlResources();

	/**
	 * Created lazily on the first Enter Password click and reused afterwards, so the loading
	 * status message appears only the first time.
	 */
	SessionPasswordDialog theSessionPasswordDialog;

	/**
	 * Lets the first setVisible(true) skip the rebuild, because init has just filled the grid from
	 * the same job.
	 */
	boolean theFirstTime = true;

	/**
	 * PostSessionPasswordDialog Constructor
	 * @param parent Frame
	 * @param title String
	 * @param modal boolean
	 * @param theRestoreData RestoreData
	 */
	public PostSessionPasswordDialog(Frame parent, String title, boolean modal,
			RestoreData theRestoreData)
	{
		super(parent, title, modal, true);
		init(theRestoreData);
	}

	/**
	 * Initialize this PostSessionPasswordDialog
	 * @param theRestoreData RestoreData
	 */
	private void init(RestoreData theRestoreData)
	{
		Debug.out(999, "PostSessionPasswordDialog::init() called");
		this.theRestoreData = theRestoreData;
		Panel theWestPanel = new Panel();
		theWestPanel.setLayout(new PillarLayout(0, 3,
				new Insets(20, 10, 20, 10)));
		Panel theGridPanel = new Panel();
		theGridPanel.setLayout(new BorderLayout(0, 5));
		WMLabel theWMLabel = new WMLabel(WMLABEL_WIDTH);
		theWMLabel
				.setText(StringSet
						.getString("You.only.need.to.enter.a.session.password.if.a.session.password.was.added.when.the.Backup.job.was.created."));
		theWMLabel.setAlignment(WMLabel.TOP);
		theWMLabel.setFont(ManagerData.theDialogFont);
		theGrid = new MlGrid();
		// res is reused for every batch of grid settings, so it is cleared first to keep keys from
		// an earlier batch from being applied again.
		res.clear();
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("blankBackground", Color.lightGray);
		res.add("headingRows", 1);
		res.add("columns", 3);
		res.add("cellFont", ManagerData.theDialogFont);
		res.add("simpleWidths", "30c 11c 20c");
		// The heading text is split on '|' into the three columns, the same separator used to
		// build each row below.
		res.add("simpleHeadings", StringSet
				.getString("Media.Name[ID]|Session.#|Password"));
		theGrid.setValues(res);
		res.clear();
		res.add("row", -1);
		res.add("cellFont", ManagerData.theDialogFont);
		res.add("cellDefaults", true);
		theGrid.setValues(res);
		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "ALL_TYPES");
		res.add("columnRangeStart", 0);
		res.add("columnRangeEnd", 2);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);
		res.clear();
		res.add("columnDefaults", true);
		res.add("rowType", "CONTENT");
		res.add("columnRangeStart", 0);
		res.add("columnRangeEnd", 2);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);
		// Layout stays frozen while rows are deleted and added, and is unfrozen once the grid is
		// filled.
		theGrid.setValue("layoutFrozen", true);
		theGrid.deleteAllRows();
		StringBuffer theStringBuffer = new StringBuffer(100);
		ASQRestoreJob theJob = theRestoreData.theConstructedJob;
		Enumeration enumTapeNode = theJob.getSourceNodeList().elements();
		// i counts rows across all tape nodes, not per node: two tapes in a first node and one in
		// a second become rows 0, 1 and 2.
		int i = 0;
		while (enumTapeNode.hasMoreElements())
		{
			ASQTapeNode theTapeNode = (ASQTapeNode) enumTapeNode.nextElement();
			Debug.out(888,
					"PostSessionPasswordDialog::init() -> TapeNode = "
							+ theTapeNode);
			Enumeration enumTape = theTapeNode.getTapeList().elements();
			while (enumTape.hasMoreElements())
			{
				ASQTape theTape = (ASQTape) enumTape.nextElement();
				Debug.out(888, "PostSessionPasswordDialog::init() -> Tape = "
						+ theTape);
				// One buffer is reused for every tape, so it is emptied before each row string is
				// built.
				theStringBuffer.setLength(0);
				theStringBuffer.append(theTape.getTapeName());
				theStringBuffer.append("[");
				theStringBuffer.append(CheyUtil.toHexString(theTape.getTapeID(),
						4, true));
				theStringBuffer.append("]|");
				theStringBuffer.append(CheyUtil.toDecimal(theTape
						.getSessionNumber(), 4));
				theStringBuffer.append("|");
				theStringBuffer.append(CheyUtil.toAsterisk(theTape
						.getSessionPW()));
				// One row is appended before its cells are filled through setStrings with the same
				// running index i.
				theGrid.addRows(1, -1, 1);
				theGrid.setStrings(i, theStringBuffer.toString());
				Debug.out(888,
						"PostSessionPasswordDialog::init() -> String = "
								+ theStringBuffer);
				res.clear();
				res.add("row", i);
				// Stores the ASQTape on its row so that run() can get the tape back from the
				// selected row and set its password.
				res.add("rowUserObject", theTape);
				theGrid.setValues(res);
				i++;
			}
		}
		// With no tapes, i stays 0 and nothing is selected; otherwise the first row starts
		// selected.
		if (i > 0)
		{
			theGrid.selectRow(0, false);
		}
		theGrid.setValue("layoutFrozen", false);
		theGridPanel.add("North", theWMLabel);
		theGridPanel.add("Center", theGrid);
		Panel thePanel = new Panel();
		FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(
				1, 120,
				GlobalSetting.getButtonSize().height,
				GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap());
		thePanel.setLayout(theFixedSizeLayout);
		theOKButton = new Button(StringSet.getString("OK"));
		theOKButton.setFont(ManagerData.theDialogFont);
		theCancelButton = new Button(StringSet.getString("Cancel"));
		theCancelButton.setFont(ManagerData.theDialogFont);
		theEnterButton = new Button(StringSet.getString("Enter.Password"));
		theEnterButton.setFont(ManagerData.theDialogFont);
		theHelpButton = new Button(StringSet.getString("Help"));
		theHelpButton.setFont(ManagerData.theDialogFont);
		theOKButton.addActionListener(this);
		theCancelButton.addActionListener(this);
		theEnterButton.addActionListener(this);
		theHelpButton.addActionListener(this);
		thePanel.add(theOKButton);
		thePanel.add(theCancelButton);
		thePanel.add(theEnterButton);
		thePanel.add(theHelpButton);
		Panel thePanel2 = new Panel();
		thePanel2.setLayout(new PillarLayout(new Insets(10, 5, 20, 5)));
		thePanel2.add(thePanel);
		setBackground(Color.lightGray);
		theWestPanel.add(theGridPanel);
		add("Center", theWestPanel);
		add("East", thePanel2);
		pack();
		// Closing the window counts as Cancel: theDialogReturn becomes 1 and the waiting side is
		// notified, just as with the Cancel button.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				PostSessionPasswordDialog.this.theRestoreData.theDialogReturn = 1;
				PostSessionPasswordDialog.this.theRestoreData.notifyOther();
			}
		});
		Debug.out(999, "PostSessionPasswordDialog::init() finished");
	}

	/**
	 * setVisible - override
	 */
	public final void setVisible(boolean isVisible)
	{
		Debug.out(888, "PostSessionPasswordDialog::setVisible(" + isVisible
				+ ") called");
		// Hiding only delegates; the grid is rebuilt only when the dialog is shown again.
		if (!isVisible)
		{
			super.setVisible(false);
		}
		else
		{
			// This rebuild repeats init's grid fill, so a change to the row format must be made in
			// both places.
			if (!theFirstTime)
			{
				theGrid.setValue("layoutFrozen", true);
				theGrid.deleteAllRows();
				StringBuffer theStringBuffer = new StringBuffer(100);
				ASQRestoreJob theJob = theRestoreData.theConstructedJob;
				Enumeration enumTapeNode = theJob.getSourceNodeList()
						.elements();
				int i = 0;
				while (enumTapeNode.hasMoreElements())
				{
					ASQTapeNode theTapeNode = (ASQTapeNode) enumTapeNode
							.nextElement();
					Debug.out(888,
							"PostSessionPasswordDialog::init() -> TapeNode = "
									+ theTapeNode);
					Enumeration enumTape = theTapeNode.getTapeList()
							.elements();
					while (enumTape.hasMoreElements())
					{
						ASQTape theTape = (ASQTape) enumTape.nextElement();
						Debug.out(888,
								"PostSessionPasswordDialog::init() -> Tape = "
										+ theTape);
						theStringBuffer.setLength(0);
						theStringBuffer.append(theTape.getTapeName());
						theStringBuffer.append("[");
						theStringBuffer.append(CheyUtil.toHexString(theTape
								.getTapeID(), 4, true));
						theStringBuffer.append("]|");
						theStringBuffer.append(CheyUtil.toDecimal(theTape
								.getSessionNumber(), 4));
						theStringBuffer.append("|");
						theStringBuffer.append(CheyUtil.toAsterisk(theTape
								.getSessionPW()));
						theGrid.addRows(1, -1, 1);
						theGrid.setStrings(i, theStringBuffer.toString());
						Debug.out(
								888,
								"PostSessionPasswordDialog::setVisible(true) -> String = "
										+ theStringBuffer);
						res.clear();
						res.add("row", i);
						res.add("rowUserObject", theTape);
						theGrid.setValues(res);
						i++;
					}
				}
				if (i > 0)
				{
					theGrid.selectRow(0, false);
				}
				theGrid.setValue("layoutFrozen", false);
			}
			// Cleared before the first real showing, so every later showing rebuilds the grid from
			// the current job.
			theFirstTime = false;
			setResizable(true);
			super.setVisible(true);
		}
	}

	/**
	 * Preferred size of this dialog
	 * @return  a dimension object indicating this component's preferred size.
	 */
	public final Dimension getPreferredSize()
	{
		// The preferred size is fixed at 520 by 300 and created once, whatever the number of rows
		// or the font.
		if (theDimension == null)
		{
			theDimension = new Dimension(520, 300);
		}
		return theDimension;
	}

	/**
	 * actionPerformed - implement ActionListener
	 * @param e ActionEvent - ActionEvent that occured
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == theOKButton)
		{
			Debug
					.out(888,
							"PostSessionPasswordDialog::action() -> Clicked on OK Button");
			setVisible(false);
			theRestoreData.theDialogReturn = 0;
			theRestoreData.notifyOther();
		}
		else if (e.getSource() == theEnterButton)
		{
			// run() executes on a new thread, so this handler returns at once while run() waits in
			// waitHere for the password dialog.
			new Thread(this).start();
		}
		else if (e.getSource() == theCancelButton)
		{
			Debug
					.out(888,
							"PostSessionPasswordDialog::action() -> Clicked on Cancel Button");
			setVisible(false);
			theRestoreData.theDialogReturn = 1;
			theRestoreData.notifyOther();
		}
		else if (e.getSource() == theHelpButton)
		{
			Debug
					.out(888,
							"PostSessionPasswordDialog::action() -> Clicked on Help Button");
			// Help does nothing when no help directory has been set on RestoreData.
			if (theRestoreData.theHelpDir != null)
			{
				theRestoreData.theHelpDir.showDocument(getClass().getName(),
						"0");
			}
		}
	}

	/**
	 * implements Runnable
	 */
	public final void run()
	{
		// Each click may start another thread; all of them share the single
		// theSessionPasswordDialog field.
		RestorePanel theRestorePanel = theRestoreData.theRestorePanel;
		// create a dialog
		if (theSessionPasswordDialog == null)
		{
			theRestorePanel.setTempStatus("Loading, please wait...");
			theSessionPasswordDialog = new SessionPasswordDialog(
					theRestoreData.theTopFrame, StringSet
							.getString("Enter.Password"), false,
					theRestoreData, false);
		}
		// Packing and centring on the top frame happen on every click, not only when the dialog is
		// created.
		theSessionPasswordDialog.pack();
		CheyUtil
				.centerWindow(theSessionPasswordDialog,
						theRestoreData.theTopFrame);
		theSessionPasswordDialog.setVisible(true);
		// Restores the normal status, replacing the temporary loading message once the dialog is
		// on screen.
		theRestorePanel.displayStatus();
		theSessionPasswordDialog.requestFocus();
		theSessionPasswordDialog.waitHere();
		if (theSessionPasswordDialog.theDialogReturn == 0)
		{
			String theSessionPassword = (String) theRestoreData.theClipboard
					.elementAt(0);
			// The selected row is read after waitHere returns, so the tape that gets the password
			// is the one selected at that moment, not when the button was clicked.
			int i = theGrid.getSelectedRow();
			ASQTape theTape = (ASQTape) theGrid.getRowValue(1, i,
					"rowUserObject");
			// A null user object skips the update, so neither the tape nor the grid changes.
			if (theTape != null)
			{
				theTape.setSessionPW(theSessionPassword);
				// Rewrites the password cell of that row in asterisk form, so the grid matches the
				// password now held by the tape.
				theGrid.setStrings(1, i, 1, 2, CheyUtil
						.toAsterisk(theSessionPassword));
			}
		}
	}
}
