/*
 * Builds a read-only AWT panel that shows nine session attributes as label and text-field rows
 * inside a titled LabelPanel, and fills them from a vector of strings. The constructor runs init
 * once to lay out the rows through setGBC; updateProperty can then be called any number of times
 * to replace the displayed text.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

public class DBSessSummaryPanel extends Panel

{
	/**
	 * Display-only fields; init makes each one non-editable, so their text changes only through
	 * updateProperty.
	 */
	TextField srcDirTF;
	TextField hostNameTF;
	TextField sessNoTF;
	TextField startTimeTF;
	TextField endTimeTF;
	TextField sessTypeTF;
	TextField sessFlagsTF;
	TextField sessMethodTF;
	TextField sessStatusTF;
	
	public DBSessSummaryPanel()
	{
		init();
	}

	/**
	 * Insets are derived from the global padding: top and left are reduced by 5 and 3, while
	 * bottom and right are fixed at 5.
	 */
	public Insets getInsets()
	{
		return(new Insets(GlobalSetting.getTopPadding() - 5, GlobalSetting.getLeftPadding() - 3, 5, 5));
	}

	public void init()
	{
		setFont(GlobalSetting.theDialogFont);

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		// Rows 0 to 8 each put a label in column 0 and a 30-column text field in column 1, both
		// anchored to the north-west by setGBC.
		LabelPanel summaryPanel = new LabelPanel("Session Information");
		summaryPanel.setLayout(gbl);

		Label srcDirL = new Label(DBStringSet.getString("SrcDir"));
		setGBC(srcDirL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1);
		summaryPanel.add(srcDirL);
		srcDirTF = new TextField(30);
		srcDirTF.setFont(GlobalSetting.theDialogFont);
		srcDirTF.setEditable(false);
		setGBC(srcDirTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 0, 1, 1);
		summaryPanel.add(srcDirTF);

		Label hostNameL = new Label(DBStringSet.getString("HostName"));
		setGBC(hostNameL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 1, 1);
		summaryPanel.add(hostNameL);
		hostNameTF = new TextField(30);
		hostNameTF.setFont(GlobalSetting.theDialogFont);
		hostNameTF.setEditable(false);
		setGBC(hostNameTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 1, 1, 1);
		summaryPanel.add(hostNameTF);

		Label sessNoL = new Label(DBStringSet.getString("SessNo"));
		setGBC(sessNoL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 1, 1);
		summaryPanel.add(sessNoL);
		sessNoTF = new TextField(30);
		sessNoTF.setFont(GlobalSetting.theDialogFont);
		sessNoTF.setEditable(false);
		setGBC(sessNoTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 2, 1, 1);
		summaryPanel.add(sessNoTF);

		Label startTimeL = new Label(DBStringSet.getString("StartTime"));
		setGBC(startTimeL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 1, 1);
		summaryPanel.add(startTimeL);
		startTimeTF = new TextField(30);
		startTimeTF.setFont(GlobalSetting.theDialogFont);
		startTimeTF.setEditable(false);
		setGBC(startTimeTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 3, 1, 1);
		summaryPanel.add(startTimeTF);

		Label endTimeL = new Label(DBStringSet.getString("EndTime"));
		setGBC(endTimeL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 1, 1);
		summaryPanel.add(endTimeL);
		endTimeTF = new TextField(30);
		endTimeTF.setFont(GlobalSetting.theDialogFont);
		endTimeTF.setEditable(false);
		setGBC(endTimeTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 4, 1, 1);
		summaryPanel.add(endTimeTF);

		Label sessTypeL = new Label(DBStringSet.getString("SessType"));
		setGBC(sessTypeL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 5, 1, 1);
		summaryPanel.add(sessTypeL);
		sessTypeTF = new TextField(30);
		sessTypeTF.setFont(GlobalSetting.theDialogFont);
		sessTypeTF.setEditable(false);
		setGBC(sessTypeTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 5, 1, 1);
		summaryPanel.add(sessTypeTF);

		Label sessFlagsL = new Label(DBStringSet.getString("SessFlags"));
		setGBC(sessFlagsL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 6, 1, 1);
		summaryPanel.add(sessFlagsL);
		sessFlagsTF = new TextField(30);
		sessFlagsTF.setFont(GlobalSetting.theDialogFont);
		sessFlagsTF.setEditable(false);
		setGBC(sessFlagsTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 6, 1, 1);
		summaryPanel.add(sessFlagsTF);

		Label sessMethodL = new Label(DBStringSet.getString("SessMethod"));
		setGBC(sessMethodL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 7, 1, 1);
		summaryPanel.add(sessMethodL);
		sessMethodTF = new TextField(30);
		sessMethodTF.setFont(GlobalSetting.theDialogFont);
		sessMethodTF.setEditable(false);
		setGBC(sessMethodTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 7, 1, 1);
		summaryPanel.add(sessMethodTF);

		Label sessStatusL = new Label(DBStringSet.getString("SessStatus"));
		setGBC(sessStatusL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 8, 1, 1);
		summaryPanel.add(sessStatusL);
		sessStatusTF = new TextField(30);
		sessStatusTF.setFont(GlobalSetting.theDialogFont);
		sessStatusTF.setEditable(false);
		setGBC(sessStatusTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 8, 1, 1);
		summaryPanel.add(sessStatusTF);

		// In the outer grid the summary panel spans rows 0 to 8 at its natural size, and an empty
		// label below it with weights of 1.0 and width and height 0 (GridBagConstraints.REMAINDER)
		// absorbs all extra space, keeping the summary pinned to the top-left corner.
		MyGridBagLayout GBL = new MyGridBagLayout();
		GridBagConstraints GBC = new GridBagConstraints();
		Panel panel = new Panel();
		panel.setLayout(GBL);
		setGBC(summaryPanel, GBL, GBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 9);
		panel.add(summaryPanel);

		Label EmptyL = new Label("");
		setGBC(EmptyL, GBL, GBC, GridBagConstraints.HORIZONTAL, 1.0, 1.0, 0, 9, 0, 0);
		panel.add(EmptyL);

		// The wrapper panel fills the center of a BorderLayout, so the outer grid receives the
		// whole area of this panel.
		setLayout(new BorderLayout());
		add("Center", panel);
	}

	/**
	 * Expects at least nine String elements; a shorter vector throws
	 * ArrayIndexOutOfBoundsException and a non-String element throws ClassCastException. Indices
	 * follow vector order, not display order: element 5 fills the flags field and element 6 the
	 * type field, while the type row is shown above the flags row.
	 */
	public void updateProperty(Vector argV)
	{
		Debug.out(Debug.DATABASE, "DBSessSummary updateProperty() -- " + argV);

		srcDirTF.setText((String)argV.elementAt(0));	
		hostNameTF.setText((String)argV.elementAt(1));	
		sessNoTF.setText((String)argV.elementAt(2));	

		startTimeTF.setText((String)argV.elementAt(3));	
		endTimeTF.setText((String)argV.elementAt(4));	
		sessFlagsTF.setText((String)argV.elementAt(5));	

		sessTypeTF.setText((String)argV.elementAt(6));	
		sessMethodTF.setText((String)argV.elementAt(7));	
		sessStatusTF.setText((String)argV.elementAt(8));	

		repaint();
	}

	/**
	 * Sets every constraint field on the shared gbc before registering it;
	 * GridBagLayout.setConstraints stores a copy, so the same object can be changed for the next
	 * component without affecting earlier ones. The anchor and the 2-pixel horizontal insets are
	 * the same for every component.
	 */
	private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc,
		int fill, double weightx, double weighty, int x, int y, int w, int h)
	{
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = fill;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets(0, 2, 0, 2);
		gbl.setConstraints(c, gbc);
	}

}
