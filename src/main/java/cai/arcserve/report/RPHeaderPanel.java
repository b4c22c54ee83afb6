/*
 * Builds the toolbar strip at the top of the report window: a host chooser plus Cancel, Delete,
 * Filter and Clear buttons on an ArcToolBar. It listens to the shared BackEndManager for
 * BtnStateChange events and enables buttons based on the selected row's kind, file type and
 * viewability. Filter, Delete and Clear set a busy cursor, disable the top panel and the frame's
 * Send item, and then open their dialog, while Cancel acts directly on the active report. A host
 * change is sent back through the back end as a NewHost event.
 */
package cai.arcserve.report;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.StatusImageButton;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class RPHeaderPanel extends Panel implements EventReceiver, ItemListener,
    ActionListener {

    ArcToolBar toolBar;
    Choice  hostChoice;
    StatusImageButton filterButton;
    StatusImageButton deleteButton;
    StatusImageButton clearButton;
    StatusImageButton cancelButton;

    BackEndManager backEndManager;

    /**
     * be.rpFrame must already hold its rpTopPanel, because the toolbar is built on it before any
     * other field is set.
     */
    public RPHeaderPanel(BackEndManager be) {
	toolBar = new ArcToolBar(be.rpFrame.rpTopPanel, be.sharedApplet);
	backEndManager = be;

	init();
    }

    public void  init() {
	backEndManager.register("BtnStateChange", this);
	backEndManager.register("BrokenConnection", this);
	backEndManager.register("RecoverConnection", this);

	// The host chooser belongs to the toolbar; this panel only listens to it.
	hostChoice = toolBar.getChoice();
	hostChoice.addItemListener(this);

	Image cancelButtonImg = MediaServer.server.quickImage("js_tbar.gif|4");
	cancelButton = toolBar.addButton(cancelButtonImg,
					 RPStringSet.getString("CancelButton"));

	toolBar.addSeperator();

	Image deleteButtonImg = MediaServer.server.quickImage("rp_tb.gif|1");
	deleteButton = toolBar.addButton(deleteButtonImg,
					 RPStringSet.getString("DeleteButton"));

	Image filterButtonImg = MediaServer.server.quickImage("rp_tb.gif|2");
	filterButton = toolBar.addButton(filterButtonImg,
					 RPStringSet.getString("FilterButton"));

	Image clearButtonImg = MediaServer.server.quickImage("rp_tb.gif|3");
	clearButton = toolBar.addButton(clearButtonImg,
					RPStringSet.getString("ClearButton"));

	filterButton.addActionListener(this);
	cancelButton.addActionListener(this);
	deleteButton.addActionListener(this);
	clearButton.addActionListener(this);
	// Cancel, Delete and Clear start disabled; Filter stays enabled until the first
	// BtnStateChange.
	cancelButton.setEnabled(false);
	deleteButton.setEnabled(false);
	clearButton.setEnabled(false);
	setLayout(new BorderLayout());
	add("Center", toolBar);
    }

    public void myEventHandler(String InterestedEvent, Object info) {
        if (InterestedEvent.equals("BtnStateChange")) {
	    Debug.out(Debug.LOG, new StringBuffer("RPHeader myEvent() -- ").
			                append("handling BtnStateChange [").
					append(info).
					append("]").toString());

	    // info must be a TreeRowData, or the cast throws ClassCastException.
	    TreeRowData data = (TreeRowData)info;

	    // For report rows, only Cancel can be enabled, and only while the row is viewable.
	    if (data instanceof RPData) {
		if (data.viewable) {
		    cancelButton.setEnabled(true);
		}
		else {
		    cancelButton.setEnabled(false);
		}

		deleteButton.setEnabled(false);
		clearButton.setEnabled(false);
		filterButton.setEnabled(false);
	    }
	    else {
		// file types 2 and 4 can be filtered but not deleted
		if ((data.fileType == 2) ||
		    (data.fileType == 4))
		{
		    filterButton.setEnabled(true);
		}
		else {
		    filterButton.setEnabled(false);
		}

		if (data.viewable) {
		    cancelButton.setEnabled(false);

		    if ((data.fileType == 2) ||
			(data.fileType == 4))
		    {
			deleteButton.setEnabled(false);
		    }
		    else {
			deleteButton.setEnabled(true);

			if (data.fileType != 12) {
			    filterButton.setEnabled(false);
			}
		    }

		    clearButton.setEnabled(true);
		}
		else {
		    cancelButton.setEnabled(false);
		    deleteButton.setEnabled(false);
		    clearButton.setEnabled(false);
		}
	    }
	}
	else if (InterestedEvent.equals("BrokenConnection")) {
	}
	else if (InterestedEvent.equals("RecoverConnection")) {
	}
    }

    public void actionPerformed(ActionEvent e) {
	// Resolved before the branch, so all three dialogs share the same enclosing frame as parent.
	Frame parentFrame = CheyUtil.getParentFrame(this);

        if (e.getSource() == filterButton) {
	    // Filter, Delete and Clear share this prefix: changeCursor(1), then the top panel and the
	    // frame's Send item are disabled before the dialog opens.
	    backEndManager.changeCursor(1);
	    backEndManager.rpFrame.rpTopPanel.setEnabled(false);
	    backEndManager.rpFrame.sendItem.setEnabled(false);

	    FilterDialog filterDialog = new FilterDialog(parentFrame,
					RPStringSet.getString("FilterButton"),
					false, backEndManager);

	    // Only the filter dialog is sized to its preferred size before it is shown.
	    filterDialog.setSize(filterDialog.getPreferredSize());
	    filterDialog.setVisible(true);
	}
        else if (e.getSource() == deleteButton) {
	    backEndManager.changeCursor(1);
	    backEndManager.rpFrame.rpTopPanel.setEnabled(false);
	    backEndManager.rpFrame.sendItem.setEnabled(false);

	    DeleteDialog deleteDialog = new DeleteDialog(parentFrame,
					RPStringSet.getString("DeleteButton"),
					false, backEndManager);

	    deleteDialog.setVisible(true);
	}
        else if (e.getSource() == clearButton) {
	    backEndManager.changeCursor(1);
	    backEndManager.rpFrame.rpTopPanel.setEnabled(false);
	    backEndManager.rpFrame.sendItem.setEnabled(false);

	    new ClearDialog(parentFrame,
			    RPStringSet.getString("ClearDialogTitle"),
			    false, backEndManager).setVisible(true);
	}
	else if (e.getSource() == cancelButton) {
	    // Does nothing unless the active data is a report: an unfinished report gets
	    // requestCancelReport, and a finished one gets cancelReport.
	    if (backEndManager.activeData instanceof RPData) {
		RPData data = (RPData)backEndManager.activeData;

		if (!data.done) {
		    data.requestCancelReport();
		}
		else {
		    data.cancelReport();
		}
	    }
	}
    }

    public void itemStateChanged(ItemEvent e) {
	// The selected host name is passed as info, but RPFrame's NewHost handler rebuilds its label
	// from the back end's fields instead.
	backEndManager.triggerEvent("NewHost", hostChoice.getSelectedItem());
    }

    public void disableBtn() {
	// Filter is left unchanged here; only Cancel, Delete and Clear are turned off.
	cancelButton.setEnabled(false);
	deleteButton.setEnabled(false);
	clearButton.setEnabled(false);
    }
}
