/*
 * Shows a dialog for assigning media to a media pool. The left list holds the controller's pool
 * names, and the right list holds every media record from the database. On OK, process() moves
 * each selected medium into the chosen pool, one at a time. It then reports the moved media to the
 * controller as an "AssignMPoolMedia" event. The media list rows are added in the same order as
 * availableMediaV, so a selected row index can be used directly as an index into that vector.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.PASDB_LWMediaColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.database.DBStringSet;
import cai.arcserve.database.QueryDialogBase;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

public class AssignMediaDialog extends QueryDialogBase {
	/**
	 * mpoolV refers to the controller's own pool vector, so its indexes match the rows of
	 * mpoolTree; availableMediaV likewise matches the rows of mediaList.
	 */
	Controller				controller;
    List					mpoolTree, mediaList;
	Label	assignButton;
    Vector					mpoolV, availableMediaV;
    int selectedTreeRow;

    public AssignMediaDialog(Frame parentFrame, String title, boolean modal, Controller ctr_)
    {
		super(parentFrame, title, modal);
		controller = ctr_;
		init();
    }

	private void init() {
		Debug.out(Debug.MEDIAPOOL, "AssignMediaDialog init() -- called");
        // Disables the main frame's top panel and refresh item before the dialog is built;
        // closing() re-enables them, so the two calls must stay paired.
        opening();

		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);

		// list of media pool names
		Label	topLabel;
    	Panel	mpoolTreePanel = new Panel();
		mpoolTreePanel.setLayout(new BorderLayout());
    	topLabel = new Label(DBStringSet.getString("MediaPools"));
		mpoolTreePanel.add("North", topLabel);
		
		// Single-select pool list; process() reads exactly one pool row from it.
		mpoolTree = new List(7, false);
		mpoolTreePanel.add("Center", mpoolTree);

		// available media list
		Panel	mediaListPanel = new Panel();
		mediaListPanel.setLayout(new BorderLayout());
    	topLabel = new Label(DBStringSet.getString("AvailableMedia"));
		mediaListPanel.add("North", topLabel);
		
		// Multi-select media list, so one OK can assign several media to the same pool.
		mediaList = new List(7, true);
		mediaListPanel.add("Center", mediaList);

		// "assigned to" label between the two lists
		Panel	assignBtnPanel = new Panel();
		assignBtnPanel.setLayout(new BorderLayout());
		// Despite the field name this is a label; it is disabled alongside the OK button when
		// either list comes up empty.
		assignButton = new Label(DBStringSet.getString("AssignedTo"));
		assignBtnPanel.add("Center", assignButton);

		Insets insets = new Insets(GlobalSetting.getTopPadding(),
						  GlobalSetting.getLeftPadding(),
						  GlobalSetting.getTopPadding(),
						  GlobalSetting.getLeftPadding());
		PaddedPanel centerPanel = new PaddedPanel(false, insets);
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		centerPanel.setLayout(gbl);

		gbc.insets = new Insets(2, 2, 2, 2);	// padding
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 7;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbl.setConstraints(mpoolTreePanel, gbc);
		centerPanel.add(mpoolTreePanel);

		gbc.insets = new Insets(2, 2, 2, 2);	// padding
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbl.setConstraints(assignBtnPanel, gbc);
		centerPanel.add(assignBtnPanel);

		gbc.insets = new Insets(2, 2, 2, 2);	// padding
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 7;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbl.setConstraints(mediaListPanel, gbc);
		centerPanel.add(mediaListPanel);

		setCenterPanel(centerPanel);
		// The base constructor already packed the dialog, so the lists have peers; lay them out
		// before filling them, as an X11 list peer of no height fails to paint an added item.
		pack();

		// Fills both lists before the final pack, so the preferred size accounts for the loaded
		// rows.
		load();

		pack();
		setSize(getPreferredSize());
    	CheyUtil.centerWindow(this, controller.frame);
		Debug.out(Debug.MEDIAPOOL, "AssignMediaDialog init() -- done");
	}
	
    /**
     * Returns false only when the media enumeration throws; an empty pool or media list still
     * returns true but leaves OK disabled.
     */
    boolean load()
    {
		mpoolV = controller.mpoolsV;
		if (mpoolV != null && mpoolV.size() > 0) {

			MPoolData	mpoolData;
			for (int i = 0; i < controller.mpoolsV.size(); i++) {
				mpoolData = (MPoolData) controller.mpoolsV.elementAt(i);
				mpoolTree.add(mpoolData.poolName);
			}
			selectedTreeRow = 0;
			mpoolTree.select(selectedTreeRow);
		} else {
			disableOKButton();
			assignButton.setEnabled(false);
		}
		
		try {
			availableMediaV = enumerateMedia(0);
			MPoolMediaData mediaData;
			Enumeration mdE = availableMediaV.elements();
			while (mdE.hasMoreElements()) {
				mediaData = (MPoolMediaData) mdE.nextElement();
				// Media without a serial number show the bare name; otherwise the name is followed
				// by the serial in brackets, e.g. "Tape01[A123]".
				if (mediaData.lwMedia._serialNo.equals("")) {
					mediaList.add(mediaData.lwMedia._mediaName);
				} else {
					mediaList.add(mediaData.lwMedia._mediaName + "[" + mediaData.lwMedia._serialNo + "]");
				}
			}
			// Preselects the first medium so OK acts on something by default.
			if (availableMediaV.size()> 0) {
				mediaList.select(0);
			} else {
				disableOKButton();
				assignButton.setEnabled(false);
			}
			return true;
		} catch (Exception e) {
			disableOKButton();
			assignButton.setEnabled(false);
			return false;
		}		
    }
    
    /**
     * Gathers every light-weight media record in batches of up to 100 per call, repeating until
     * the database returns status 2; any status other than 0 (more to come) is thrown. Each entry
     * starts in pool "Default" and outside the save set.
     */
    private Vector enumerateMedia(int num) throws Exception 
    {
		ASDB_Database dbase = controller.dbase;
		PASDB_LWMediaColl mediaColl = new PASDB_LWMediaColl();
		MPoolMediaData	dbd;
		Vector	out;
		// Batch size passed to each enumerate call; the num argument does not change it.
		int	l_num = 100;
		boolean first = true;

		out = new Vector();
		Integer enumStatus;
		do {
			enumStatus = dbase.enumerate(mediaColl, new Integer(l_num));
			Debug.out(Debug.MEDIAPOOL, "AssignMediaDialog enumerateMedia() --");

			Vector	tmpV = mediaColl.value;
			Enumeration e = tmpV.elements();

			while (e.hasMoreElements()) {
				dbd = new MPoolMediaData("MPOOLMEDIA", (ASDB_LWMedia)e.nextElement(), controller);
				dbd.setPoolName("Default");
				dbd.setInSaveSet(false);
				Debug.out(Debug.MEDIAPOOL, "AssignMediaDialog enumerateMedia() -- MPoolMediaData is " + dbd);
				out.addElement(dbd);
			}
			// Status 0 means more batches follow; rows from the failing batch are already added
			// when the exception is thrown.
			if (enumStatus.intValue() != 0 && enumStatus.intValue() != 2)
				throw new Exception("AssignMediaDialog enumerateMedia() -- enumerate status " + enumStatus);
		} while (enumStatus.intValue() != 2);	// 2 = enumeration complete
		return out;
    }    

	@Override
	protected boolean process() 
	{
		// With no media there is nothing to assign, and the result is reported as success.
		if (availableMediaV.size() < 1) {
			return true;
		}
		
		// The event payload holds the pool name first, followed by one MPoolMediaData per medium
		// that was moved.
		Vector out = new Vector();
		
		int row = mpoolTree.getSelectedIndex();
		MPoolData mpool = (MPoolData) mpoolV.elementAt(row);
		String poolName = mpool.poolName;
		out.addElement(poolName);

		int[] index = mediaList.getSelectedIndexes();
		boolean trigger = true;
		for (int i = 0; i < index.length; i++) {
			MPoolMediaData media = (MPoolMediaData) availableMediaV.elementAt(index[i]);
			out.addElement(media);
			// The in-memory record is relabelled before the database move, and it keeps the new
			// name even if the move fails.
			media.setPoolName(poolName);

			ASDB_LWMedia lwMedia = (ASDB_LWMedia) media.getObject();
			try {
				ASDB_Media mediaHW = lwMedia.get_ASDB_Media(controller.dbHandler);
				// A nonzero status counts as failure; the message shown comes from the server
				// data's last error text.
				Integer status = mediaHW.moveToScratchSet(poolName);
				Debug.out(Debug.MEDIAPOOL, "AssignMediaDialog process() -- assign status is " + status);
				if (status.intValue() != 0) {
					String msg = controller.dbServerData.getErrorMsg();
					MsgBox msgDialog = new MsgBox(this, 
							DBStringSet.getString("MediaPoolManagerTitle"),
							MsgBox.MsgTypeWarning,
							msg,
							-1);
					msgDialog.setVisible(true);
					trigger = false;
					// Stopping at the first failure leaves media moved earlier in this loop
					// assigned; the AssignMPoolMedia event after the loop still reports them.
					out.removeElementAt(out.size() - 1);
					break;
				}
			} catch (Exception e) {
				MsgBox msgDialog = new MsgBox(this, 
						DBStringSet.getString("MediaPoolManagerTitle"),
						MsgBox.MsgTypeWarning,
						DBStringSet.getString("CannotAssignMedia"),
						-1);
				msgDialog.setVisible(true);
				trigger = false;
				out.removeElementAt(out.size() - 1);
				break;
			}
		}

		// Example: with media rows 0, 2 and 5 selected for pool "P", if row 2 fails then out is
		// ["P", m0]; its size of 2 is greater than 1, so the event still fires and the method
		// returns false.
		if (trigger || out.size() > 1) {
			controller.triggerEvent("AssignMPoolMedia", out);
		}
		return trigger;
	}

	@Override
	protected boolean help() {
        // Opens the help page keyed by this class's fully qualified name.
        controller.helpDir.showDocument(getClass().getName(), "0");
		return false;
	}

	@Override
    protected void opening()
    {
		// Cursor mode 1 while the dialog is open; closing() sets it back to 0.
		controller.changeCursor(1);
		controller.frame.topPanel.setEnabled(false);
		controller.frame.refreshMI.setEnabled(false);
    }
    
	@Override
	protected void closing()
	{		
		controller.frame.topPanel.setEnabled(true);
		controller.frame.refreshMI.setEnabled(true);
		controller.changeCursor(0);
		setVisible(false);
        dispose();
	}
}
