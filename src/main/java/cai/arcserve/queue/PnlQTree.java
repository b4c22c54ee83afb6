/*
 * Fills the panel with the group tree owned by the group view server for the context, stretched
 * over the whole grid. Selecting a row first refreshes the job view server and then hands the
 * event to the context, which must therefore be a QmPanel.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;

public class PnlQTree extends Panel {
	Object	context;

	public PnlQTree(Object context) {
		init(context);
	}

	protected void init(Object context) {
		this.context = context;
		setBackground(Color.lightGray);

		GridBagLayout		gbl	= new GridBagLayout();
		GridBagConstraints	gbc	= new GridBagConstraints();
		setLayout(gbl);

		//////////////////
		// tree
		//////////////////

		gbc.anchor = GridBagConstraints.NORTHWEST;

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		// REMAINDER in both directions makes the tree the only cell, so it takes all extra space.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbl.setConstraints(QmGroupView.server(context).tree, gbc);
		Debug.out(Debug.QUEUE, "PnlQTree::addTree");
		add(QmGroupView.server(context).tree);

		QmGroupView.server(context).tree.addMlGridListener(new MlGridAdapter() {
			public void rowSelected(MlGridEvent event) {
				QmJobView.server(PnlQTree.this.context).refresh();
				((QmPanel) PnlQTree.this.context).groupTreeEvent(event);
			}
		});
	}
}
