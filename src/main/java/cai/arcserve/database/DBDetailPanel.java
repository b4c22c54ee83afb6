/*
 * Shows the path, name, modification time and size of one file in a titled box of four label and
 * value rows. init builds the rows once, keeping the four value labels in fields, and
 * updateProperty later writes a four-element Vector into them. The whole grid sits in an outer
 * panel whose filler cell takes up spare space, so the box stays in the top-left corner.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class DBDetailPanel
        extends Panel {

    /**
     * Value labels filled by updateProperty, in the same order as the Vector elements.
     */
    ThreeDLabel pathTF;
    ThreeDLabel nameTF;
    ThreeDLabel mtimeTF;
    ThreeDLabel sizeTF;

    public DBDetailPanel() {
        init();
    }

    /**
     * Uses the shared padding less 5 at the top and less 3 on the left, with a fixed 5 at the
     * bottom and right.
     */
    public Insets getInsets() {
        return new Insets(GlobalSetting.getTopPadding() - 5,
                          GlobalSetting.getLeftPadding() - 3, 5, 5);
    }

    public void init() {
        setFont(GlobalSetting.theDialogFont);
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        LabelPanel propertyPanel = new LabelPanel(
                DBStringSet.getString("FileInformationLabel"));
        propertyPanel.setLayout(gbl);
        Label pathL = new Label(DBStringSet.getString("Path"));
        // Column 0 holds the captions and column 1 the values, one row per property (rows 0 to 3).
        setGBC(pathL, gbl, gbc, 0, 0.0, 0.0, 0, 0, 1, 1);
        propertyPanel.add(pathL);
        pathTF = new ThreeDLabel(25);
        setGBC(pathTF, gbl, gbc, 0, 0.0, 0.0, 1, 0, 1, 1);
        propertyPanel.add(pathTF);
        Label nameL = new Label(DBStringSet.getString("Name"));
        setGBC(nameL, gbl, gbc, 0, 0.0, 0.0, 0, 1, 1, 1);
        propertyPanel.add(nameL);
        nameTF = new ThreeDLabel(25);
        setGBC(nameTF, gbl, gbc, 0, 0.0, 0.0, 1, 1, 1, 1);
        propertyPanel.add(nameTF);
        Label mtimeL = new Label(DBStringSet.getString("ModificationTime"));
        setGBC(mtimeL, gbl, gbc, 0, 0.0, 0.0, 0, 2, 1, 1);
        propertyPanel.add(mtimeL);
        mtimeTF = new ThreeDLabel(25);
        setGBC(mtimeTF, gbl, gbc, 0, 0.0, 0.0, 1, 2, 1, 1);
        propertyPanel.add(mtimeTF);
        Label sizeL = new Label(DBStringSet.getString("Size"));
        setGBC(sizeL, gbl, gbc, 0, 0.0, 0.0, 0, 3, 1, 1);
        propertyPanel.add(sizeL);
        sizeTF = new ThreeDLabel(25);
        setGBC(sizeTF, gbl, gbc, 0, 0.0, 0.0, 1, 3, 1, 1);
        propertyPanel.add(sizeTF);
        MyGridBagLayout GBL = new MyGridBagLayout();
        GridBagConstraints GBC = new GridBagConstraints();
        Panel panel = new Panel();
        panel.setLayout(GBL);
        // The property box spans four rows in the outer grid so that the filler can start at row 4
        // below it.
        setGBC(propertyPanel, GBL, GBC, 0, 0.0, 0.0, 0, 0, 1, 4);
        panel.add(propertyPanel);
        Label EmptyL = new Label("");
        // Fill 1 is BOTH, width and height 0 are REMAINDER, and both weights are 1.0, so this
        // empty label takes all extra space.
        setGBC(EmptyL, GBL, GBC, 1, 1.0, 1.0, 0, 4, 0, 0);
        panel.add(EmptyL);
        setLayout(new BorderLayout());
        add("Center", panel);
    }

    /**
     *  Shows path, name, modification time and size, in that order.
     *
     *  @param  argV
     */

    public void updateProperty(Vector argV) {
        // Logs the whole Vector before any element is read, so the input shows in the log even if
        // a cast below fails.
        Debug.out(Debug.DATABASE,
                  new StringBuffer().append("DBDetailPanel updateProperty() -- ").append(
                          argV).toString());
        // Needs at least four String elements: fewer throws ArrayIndexOutOfBoundsException, and an
        // element of another type throws ClassCastException.
        pathTF.setText((String) argV.elementAt(0));
        nameTF.setText((String) argV.elementAt(1));
        mtimeTF.setText((String) argV.elementAt(2));
        sizeTF.setText((String) argV.elementAt(3));
        repaint();
    }

    private void setGBC(Component c, GridBagLayout gbl,
            GridBagConstraints gbc, int fill, double weightx,
            double weighty, int x, int y, int w, int h) {
        // Every cell is anchored top-left with 2 pixels of space on each side; only the position,
        // span, fill and weights vary between calls.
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
