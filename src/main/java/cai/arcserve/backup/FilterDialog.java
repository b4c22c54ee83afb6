/*
 * Shows a filter-editing panel in a dialog and writes changes back to the shared backup data only
 * when the user confirms. Each time the dialog is shown, setVisible clones the backup data's
 * current filter object and hands that copy to the panel, so edits touch only the copy. Button 1
 * replaces the shared filter object with the edited copy and hides the dialog. Button 2 only hides
 * it, so the copy is dropped. Button 3 opens help when a help directory is set. Construction
 * builds the panel, shows the stored filter in it if a job is loaded, and then packs the window.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.FilterPanel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// //////////////////////////////////////////////////
//
public class FilterDialog extends ButtonDialog {

	BackupData theBackupData;
	FilterPanel theFilterPanel;
	FilterData theFilterData;

	Dimension theDimension;

	// /////////////////////////////////////////
	//
	static class WindowEventHandler extends WindowAdapter {
		/**
		 * The dialog reference is kept, but both window callbacks below only log.
		 */
		private FilterDialog theFilterDialog;

		public void windowClosing(WindowEvent e) {
			Debug.out(888,
					"FilterDialog::windowClosing() called");
		}

		public void windowClosed(WindowEvent e) {
			Debug.out(888,
					"FilterDialog::windowClosed() called");
		}

		WindowEventHandler(FilterDialog dlg) {
			theFilterDialog = dlg;
		}
	}

	// /////////////////////////////////////////
	//
	public FilterDialog(Frame parent, String title, boolean model,
			BackupData bd) {
		super(parent, title, model);
		init(bd);
	}

	// /////////////////////////////////////////
	//
	private void init(BackupData bd) {
		Debug.out(999, "FilterDialog::init() called");

		theBackupData = bd;
		theFilterPanel = new FilterPanel(bd);

		setBackground(Color.lightGray);
		add("Center", theFilterPanel);

		// loadScript puts the stored filter object itself into the panel, not a copy; the next
		// setVisible(true) replaces it with a fresh clone before the user can edit.
		if (bd.theJob != null) {
			loadScript();
		}
		pack();
		setSize(getPreferredSize());

		WindowEventHandler eh = new WindowEventHandler(this);
		addWindowListener(eh);

		Debug.out(999, "FilterDialog::init() finished");
	}

	// /////////////////////////////////////////
	//
	public void setVisible(boolean vis) {
		Debug.out(888, "FilterDialog::setVisible() called");

		if (vis) {
			setSize(getPreferredSize());
			// The clone is what keeps Cancel harmless, because the panel never edits
			// theBackupData's object; theBackupData.theFilterData must be non-null here.
			theFilterData = (FilterData) theBackupData.theFilterData.clone();
			theFilterPanel.refresh(theFilterData);
		}

		super.setVisible(vis);
	}

	// /////////////////////////////////////////
	//
	public void actionPerformed(ActionEvent event) {

		if (getButtonNo(event) == 1) {
			Debug.out(888,
					"FilterDialog::action() -> Clicked on OK Button");

			// The edited clone becomes the shared object, and the next showing clones it again, so
			// later cancelled edits cannot reach it.
			theBackupData.theFilterData = theFilterData;
			setVisible(false);
		} else if (getButtonNo(event) == 2) {
			Debug.out(888,
					"FilterDialog::action() -> Clicked on Cancel Button");

			// Dirtiness is only logged, because the edited copy is discarded in either case.
			if (theFilterData.isDirty) {
				Debug.out(888,
						"FilterDialog::action() -> Panel is dirty");
			}
			setVisible(false);
		} else if (getButtonNo(event) == 3) {
			Debug.out(888,
					"FilterDialog::action() -> Clicked on Help Button");

			// Help is skipped silently when no help directory is set.
			if (theBackupData.theHelpDir != null)
				theBackupData.theHelpDir.showDocument(getClass().getName(), "0");

		}
	}

	// ////////////////////////////////////////
	//
	public final void loadScript() {
		theFilterPanel.refresh(theBackupData.theFilterData);
	}
};
