/*
 * Shows a database space summary as a pie chart with a colour legend, beside a text panel, and
 * refreshes both from backEndManager.dbServerData. A fetch starts either from load() or from a
 * RefreshHost or RecoverConnection event. Both paths call dbServerData.get() and hand the result
 * to updateSummary, which splits it into a space vector for the chart and the text panel and a
 * record vector for the text panel. A null result resets the chart to a single full file-system
 * slice and passes null to the text panel.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.BorderedPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

public class DBSummaryPanel extends PanedPanel implements
  EventReceiver {

	BackEndManager backEndManager;
	DBServerData dbServerData;

	Panel graphicPanel;

	PieChart pie;
	/**
	 * Base depth for slices; each slice is drawn at this minus an offset: 15 for the single
	 * file-system slice, and 10, 15 and 20 for the other, database and free slices.
	 */
	int avgDepth = 50;

	/**
	 * Localized slice names, looked up once per instance and used as both the slice key and the
	 * label in updatePieChart.
	 */
	String Other = DBStringSet.getString("OtherApplications");
	String FreeSpace = DBStringSet.getString("FreeSpace");
	String Database = DBStringSet.getString("ARCserveDatabaseSpace");
	String FileSys = DBStringSet.getString("TotalFileSystem");

	SummaryTextPanel textPanel;

	/**
	 * The manager must already exist, because init registers this panel with it for refresh
	 * events.
	 */
	public DBSummaryPanel(BackEndManager be) {
		super(0);
		backEndManager = be;
		init();
	}

	public Insets getInsets() {
		return new Insets(GlobalSetting.getTopPadding(), GlobalSetting
		  .getLeftPadding(), 5, 5);
	}

	protected void init() {
		setFont(GlobalSetting.theDialogFont);

		backEndManager.register("RefreshHost", this);
		backEndManager.register("RecoverConnection", this);

		//for graph panel
		graphicPanel = new Panel();
		graphicPanel.setLayout(new BorderLayout());

		//create PieChart
		pie = new PieChart(250, 50);
		pie.setMode(PieChart.FILL);
		pie.setFraming(new Dimension(10, 10));
		pie.setLabelDrawing(false);
		// Starts with one magenta slice at 100, the same placeholder updatePieChart draws when
		// there is no data or the file-system total is 1 or less.
		pie.addSlice(FileSys, FileSys, new java.awt.Font("Dialog", Font.BOLD,
		  12), Color.magenta, 100, (avgDepth - 15));
		pie.setAspectRatio(2.2);

		graphicPanel.add("Center", pie);

		//pie legend
		Panel lp = new Panel();
		lp.setLayout(new GridLayout(0, 1));
		lp.add(new LegendBox(DBStringSet.getString("TotalFileSystemSpace"),
		  Color.magenta));
		lp.add(new LegendBox(DBStringSet.getString("AvailableDiskSpace"),
		  Color.green.darker()));
		lp.add(new LegendBox(DBStringSet.getString("ARCserveDatabaseSpace"),
		  Color.red));
		lp.add(new LegendBox(DBStringSet.getString("OtherApplications"),
		  Color.blue));

		graphicPanel.add("South", lp);

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		//for summary text panel
		textPanel = new SummaryTextPanel();

		BorderedPanel gP = new BorderedPanel();
		gP.setLayout(new BorderLayout());
		gP.add("Center", graphicPanel);
		// The graph panel is added first with the constraint string "250", and the text panel is
		// added after it without one.
		add("250", gP);

		BorderedPanel tP = new BorderedPanel();
		tP.setLayout(new BorderLayout());
		tP.add("Center", textPanel);

		add(tP);
	}

	/**
	 * Fetches the summary on demand; DBTabPanel calls this the first time the summary tab is shown
	 * after a refresh. The tab panel is disabled and the cursor changed for the whole fetch, and
	 * each of the three exits restores both, so a failure does not leave the tabs disabled.
	 */
	public void load() {
		dbServerData = backEndManager.dbServerData;
		backEndManager.changeCursor(1);
		backEndManager.frame.tabPanel.setEnabled(false);

		// With no server data or an inactive manager, the panel is cleared to its empty state
		// instead of being fetched.
		if (dbServerData == null || backEndManager.isActive == false) {
			updateSummary(null);
			backEndManager.frame.tabPanel.setEnabled(true);
			backEndManager.changeCursor(0);
			return;
		}
		Vector v;
		backEndManager.triggerEvent("Message",
		  DBStringSet.getString("RetrieveSummary"));
		try {
			v = dbServerData.get();
			updateSummary(v);
			backEndManager.triggerEvent("Message", DBStringSet
			  .getString("Ready"));
			Debug.out(Debug.DATABASE, "DBSummaryPanel load() -- got dbserver summary");
		}
		catch (Exception e) {
			// On failure the previous chart and text are left as they were; only the status
			// message changes.
			Debug.out(Debug.DATABASE,
			  "DBSummaryPanel load() -- cannot get dbserver summary");
			backEndManager.triggerEvent("Message", DBStringSet
			  .getString("FailDBConnection"));
			backEndManager.frame.tabPanel.setEnabled(true);
			backEndManager.changeCursor(0);
			return;
		}
		backEndManager.frame.tabPanel.setEnabled(true);
		backEndManager.changeCursor(0);
	}

	private void setGBC(Component c, GridBagLayout gbl,
	  GridBagConstraints gbc, int fill, double weightx, double weighty, int x, int y,
	  int w, int h) {
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = fill;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.insets = new Insets(0, 2, 0, 2);

		gbl.setConstraints(c, gbc);
	}

	/**
	 * Does the same fetch as load(), but without the isActive check, tab locking or cursor change.
	 * DBTabPanel also handles these two events, by clearing its loaded flags.
	 */
	public void myEventHandler(String InterestedEvent, Object info) {
		if (InterestedEvent.equals("RefreshHost")
		  || InterestedEvent.equals("RecoverConnection")) {
			Debug.out(Debug.DATABASE,
			  "DBSummary myEvent() -- handling RefreshHost " + info);
			try {
				dbServerData = backEndManager.dbServerData;
				if (dbServerData == null) {
					updateSummary(null);
				}
				else {
					backEndManager.triggerEvent("Message", DBStringSet
					  .getString("RetrieveSummary"));
					Vector v = dbServerData.get();
					backEndManager.triggerEvent("Message", DBStringSet
					  .getString("Ready"));
					Debug.out(Debug.DATABASE,
					  "DBSummaryPanel myEvent() -- got dbserver summary");
					updateSummary(v);
				}
			}
			catch (Exception e) {
				Debug.out(Debug.DATABASE,
				  "DBSummaryPanel myEvent() -- cannot get dbserver summary");
				backEndManager.triggerEvent("Message", DBStringSet
				  .getString("FailDBConnection"));
			}
		}
	}

	/**
	 * summaryV is expected to hold a space Vector at index 0 and a record-count Vector at index 1;
	 * null clears all three views.
	 */
	private void updateSummary(Vector summaryV) {
		Debug.out(Debug.DATABASE, "DBSummaryPanel updateSummary() -- got "
		  + summaryV);
		if (summaryV == null) {
			updatePieChart(null);
			updateSpaceInfo(null);
			updateRecordCount(null);
		}
		else {
			Vector spaceV = (Vector) summaryV.elementAt(0);
			Vector recordsV = (Vector) summaryV.elementAt(1);
			updatePieChart(spaceV);
			updateSpaceInfo(spaceV);
			updateRecordCount(recordsV);
		}
	}

	private void updatePieChart(Vector v) {
		Debug.out(Debug.DATABASE, "DBSummaryPanel updatePieChart() -- got " + v);
		// The chart is emptied first, so each update replaces the slices instead of adding to
		// them.
		pie.reset();

		if (v == null) {
			pie.addSlice(FileSys, FileSys, new java.awt.Font("Dialog",
			  Font.BOLD, 12), Color.magenta, 100, (avgDepth - 15));
			validate();
			return;
		}
		// Space vector layout: database size, file-system total, free space, then a fourth value;
		// each is cast to Integer.
		Integer dbI = (Integer) v.elementAt(0);
		Integer fsI = (Integer) v.elementAt(1);
		Integer freeI = (Integer) v.elementAt(2);
		Integer holeI = (Integer) v.elementAt(3);

		double fs = fsI.intValue();

		// Sizes become fractions of the file-system total, scaled to percentages, and whatever is
		// neither database nor free counts as other. Example: db 20, fs 100 and free 30 give
		// slices of 20 for database, 30 for free and 50 for other.
		if (fs > 1) {
			double db = dbI.intValue() / fs;
			double free = freeI.intValue() / fs;
			double other = 1 - db - free;

			pie.addSlice(Other, Other, new java.awt.Font("Dialog", Font.BOLD, 12),
			  Color.blue, other * 100, (avgDepth - 10));
			pie.addSlice(Database, Database, new java.awt.Font("Dialog", Font.BOLD,
			  12), Color.red, db * 100, (avgDepth - 15));
			pie.addSlice(FreeSpace, FreeSpace, new java.awt.Font("Dialog", Font.BOLD,
			  12), Color.green.darker(), free * 100, (avgDepth - 20));
		}
		else {
			pie.addSlice(FileSys, FileSys, new java.awt.Font("Dialog", Font.BOLD,
			  12), Color.magenta, 100, (avgDepth - 15));
		}
		// Lays the panel out again so that the replaced slices are shown.
		validate();
	}

	/**
	 * Passes the same space vector the chart used on to the text panel; null is forwarded
	 * unchanged.
	 */
	private void updateSpaceInfo(Vector v) {
		Debug.out(Debug.DATABASE, "DBSummaryPanel updateSpaceInfo() -- got " + v);
		textPanel.updateSpaceInfo(v);
	}

	private void updateRecordCount(Vector v) {
		Debug.out(Debug.DATABASE, "DBSummaryPanel updateRecordCount() -- got " + v);
		textPanel.updateRecordCount(v);
	}

}
