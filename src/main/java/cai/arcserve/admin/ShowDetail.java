/*
 * Shows a dialog with a seven-column grid listing the services of the DataServer passed as
 * context. The constructor casts the context, builds the grid in init (which fills it through
 * addservice), sets the tab order, packs to the fixed preferred size and focuses the first button.
 * Each row is one pipe-separated string, and the two static tables turn the state and registration
 * numbers into names.
 */
package cai.arcserve.admin;

import cai.arcserve.backend.service.ServiceDataLW;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.login.DataServer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class ShowDetail extends AdmDlgNButton {

    MlGrid grid;
    Object context;
    Button closebtn;
    DataServer isd;

    private static final int NBUTTON = 3;
    /**
     * Indexed by runState.intValue(). Only 0 to 12 map to a name; for example, 7 shows RUNNING,
     * and any other value throws ArrayIndexOutOfBoundsException in addservice.
     */
    private static final String runstate[] = {"UNLOADED", "LOAD_REQUESTED",
	"WAITING_FOR_DISCOVERY", "WAITING_FOR_IMMORTALS_TO_LOAD",
	"PRE_EXEC_RUNNING", "PRE_EXEC_DONE", "EXECED", "RUNNING",
	"WAITING_FOR_IMMORTALS_TO_UNLOAD", "UNLOAD_REQUESTED",
	"POST_EXEC_RUNNING", "UNREACHABLE", "UNKNOWN_STATE"};

    private static final String registration[] = {"NOT_REGISTERED",
	"REGISTERED_WITH_DISCOVER", "DISC_UNREGISTER_REQUESTED",
	"UNREGISTERED_WITH_DISC"};

    public ShowDetail(Object context, Frame parent, String title,
	    boolean modal) {

	super(parent, title, modal, NBUTTON, null, null);
	this.context = context;
	// The context must be a DataServer, or this cast throws ClassCastException.
	isd = (DataServer) context;

	init();

	addButtonTabSeq();
	setTabSeq();

	pack();
	arrayButton[0].requestFocus();

    }

    final void init() {
	Panel p = new Panel();
	p.setLayout(new BorderLayout(5, 5));


	setFont(GlobalSetting.getFont());
	grid = new MlGrid();
	MlResources res = new MlResources();
	res.add("autoSelect", false);
	res.add("allowColumnResize", true);
	res.add("selectionPolicy", 0);
	res.add("highlightThickness", 0);
	res.add("cellAlignment", "ALIGNMENT_LEFT");
	res.add("headingRows", 1);
	res.add("columns", 7);
	res.add("cellFont", GlobalSetting.getFont());
	// The seven widths and seven pipe-separated headings line up with columns set to 7.
	res.add("simpleWidths", "16c 18c 18c 8c 10c 10c 32c");
	res.add("simpleHeadings",
		"Service Name|State|Program Number|Version|host|Protocol|Registration");
	grid.setValues(res);
	res.clear();
	res.add("cellDefaults", true);
	res.add("cellFont", GlobalSetting.getFont());
	res.add("cellAlignment", "ALIGNMENT_LEFT");
	grid.setValues(res);
	grid.setValue("layoutFrozen", false);
	addservice();

	p.add("Center", grid);

	add("Center", p);

    }

    public java.awt.Dimension getPreferredSize() {
	return new Dimension(722, 306);
    }

    private void addservice() {
	// Always adds exactly seven rows, so isd.data must hold at least seven entries; each pass adds
	// one row, then setStrings fills row i.
	for (int i=0; i<7; i++) {
	    ServiceDataLW data = isd.data[i];
	    grid.addRows(1, -1, 1);
	    grid.setStrings(i, new StringBuffer()
		    .append(data.serviceIdent)
		    .append("|")
		    .append(runstate[data.runState.intValue()])
		    .append("|")
		    .append(data.progNum)
		    .append("|")
		    .append(data.progVer)
		    .append("|")
		    .append(data.hostName)
		    .append("|")
		    .append(data.protocol.replace('|', ','))
		    .append("|")
		    .append(registration[data.regState.intValue()]).toString());
	}
    }

}
