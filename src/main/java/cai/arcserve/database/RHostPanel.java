/*
 * A read-only AWT panel that shows eight properties of a client machine as label and value rows
 * inside a titled box. init builds every component once and keeps the value labels in fields, and
 * updateProperty later fills them from a Vector. The rows are laid out on a grid bag whose
 * constraints object is reused for every child through setGBC.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class RHostPanel extends Panel {

    /**
     * Value cells that updateProperty fills; init must have run first, which the constructor
     * ensures.
     */
    private ThreeDLabel nameTL;
    private ThreeDLabel addressTL;
    private ThreeDLabel machTypeTL;
    private ThreeDLabel netTypeTL;
    private ThreeDLabel hwTypeTL;
    private ThreeDLabel osTypeTL;
    private ThreeDLabel osDescTL;
    private ThreeDLabel osVerTL;

    public RHostPanel() {
        init();
    }

    /**
     * Pulls the panel in by 5 pixels from the global top and left padding and keeps a fixed
     * 5-pixel margin on the bottom and right.
     */
    public Insets getInsets() {
        return new Insets(GlobalSetting.getTopPadding() - 5,
                          GlobalSetting.getLeftPadding() - 5,
                          5,
                          5);
    }

    /**
     * Builds the label and value column grid (column 0 holds captions, column 1 holds values, rows
     * 0 to 7), then wraps it in an outer panel so that it stays at its preferred size.
     */
    public void init() {
        setFont(GlobalSetting.theDialogFont);
        
        LabelPanel hostP = new LabelPanel("Client machine");
        hostP.setInnerMargin(new Insets(5, 5, 5, 5));

        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        hostP.setLayout(gbl);
        // Trailing spaces in the captions widen the caption column, since none of these cells are
        // set to fill.
        Label nameL = new Label("Machine Name:      ");
        setGBC(nameL, gbl, gbc, 0, 0.0, 0.0, 0, 0, 1, 1);
        hostP.add(nameL);

        nameTL = new ThreeDLabel(25);
        setGBC(nameTL, gbl, gbc, 0, 0.0, 0.0, 1, 0, 1, 1);
        hostP.add(nameTL);

        Label addressL = new Label("IP address:     ");
        setGBC(addressL, gbl, gbc, 0, 0.0, 0.0, 0, 1, 1, 1);
        hostP.add(addressL);

        addressTL = new ThreeDLabel(25);
        setGBC(addressTL, gbl, gbc, 0, 0.0, 0.0, 1, 1, 1, 1);
        hostP.add(addressTL);

        Label osTypeL = new Label("OS Type:         ");
        setGBC(osTypeL, gbl, gbc, 0, 0.0, 0.0, 0, 2, 1, 1);
        hostP.add(osTypeL);
        
        osTypeTL = new ThreeDLabel(25);
        setGBC(osTypeTL, gbl, gbc, 0, 0.0, 0.0, 1, 2, 1, 1);
        hostP.add(osTypeTL);
        
        Label machTypeL = new Label("Machine Type:   ");
        setGBC(machTypeL, gbl, gbc, 0, 0.0, 0.0, 0, 3, 1, 1);
        hostP.add(machTypeL);

        machTypeTL = new ThreeDLabel(25);
        setGBC(machTypeTL, gbl, gbc, 0, 0.0, 0.0, 1, 3, 1, 1);
        hostP.add(machTypeTL);

        Label netTypeL = new Label("Networking Type:");
        setGBC(netTypeL, gbl, gbc, 0, 0.0, 0.0, 0, 4, 1, 1);
        hostP.add(netTypeL);

        netTypeTL = new ThreeDLabel(25);
        setGBC(netTypeTL, gbl, gbc, 0, 0.0, 0.0, 1, 4, 1, 1);
        hostP.add(netTypeTL);

        Label hwTypeL = new Label("Hardware Type:  ");
        setGBC(hwTypeL, gbl, gbc, 0, 0.0, 0.0, 0, 5, 1, 1);
        hostP.add(hwTypeL);

        hwTypeTL = new ThreeDLabel(25);
        setGBC(hwTypeTL, gbl, gbc, 0, 0.0, 0.0, 1, 5, 1, 1);
        hostP.add(hwTypeTL);
        
        Label osDescL = new Label("OS Description:  ");
        setGBC(osDescL, gbl, gbc, 0, 0.0, 0.0, 0, 6, 1, 1);
        hostP.add(osDescL);

        // The description and version cells are narrower (16 and 12) than the 25 used by the other
        // values.
        osDescTL = new ThreeDLabel(16);
        setGBC(osDescTL, gbl, gbc, 0, 0.0, 0.0, 1, 6, 1, 1);
        hostP.add(osDescTL);

        Label osVerL = new Label("OS Version:      ");
        setGBC(osVerL, gbl, gbc, 0, 0.0, 0.0, 0, 7, 1, 1);
        hostP.add(osVerL);

        osVerTL = new ThreeDLabel(12);
        setGBC(osVerTL, gbl, gbc, 0, 0.0, 0.0, 1, 7, 1, 1);
        hostP.add(osVerTL);

        // The outer grid bag has its own constraints object, separate from the inner one, because
        // setGBC overwrites every field of the object it is given.
        MyGridBagLayout GBL = new MyGridBagLayout();
        GridBagConstraints GBC = new GridBagConstraints();
        Panel bP = new Panel();
        bP.setLayout(GBL);
        // The box spans rows 0 to 7 of the outer grid with zero weight, so it does not grow.
        setGBC(hostP, GBL, GBC, 0, 0.0, 0.0, 0, 0, 1, 8);
        bP.add(hostP);

        Label tmpL = new Label("");
        // The empty filler (fill 1 is BOTH, width and height 0 are REMAINDER, weight 1.0) takes
        // all spare space below and to the right, which pins the box to the top-left.
        setGBC(tmpL, GBL, GBC, 1, 1.0, 1.0, 0, 8, 0, 0);
        bP.add(tmpL);

        setLayout(new BorderLayout());
        add("Center", bP);
    }

    /**
     * Expects at least eight String elements, in the order name, address, machine type, networking
     * type, OS type, OS description, OS version, hardware type. This order differs from the row
     * order, since OS type shows in row 2 but is read from index 4. Fewer elements throw
     * ArrayIndexOutOfBoundsException, and non-String elements throw ClassCastException.
     */
    public void updateProperty(Vector propertyV) {
        nameTL.setText((String) propertyV.elementAt(0));
        addressTL.setText((String) propertyV.elementAt(1));
        machTypeTL.setText((String) propertyV.elementAt(2));
        netTypeTL.setText((String) propertyV.elementAt(3));
        osTypeTL.setText((String) propertyV.elementAt(4));
        osDescTL.setText((String) propertyV.elementAt(5));
        osVerTL.setText((String) propertyV.elementAt(6));
        hwTypeTL.setText((String) propertyV.elementAt(7));
        repaint();
    }

    /**
     * Writes every positional field of the shared constraints before registering them, so no value
     * carries over from the previous child. Every cell is anchored west with 5 pixels of
     * horizontal padding.
     */
    private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc, int fill,
                        double weightx, double weighty,
                        int x, int y, int w, int h) {

        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = fill;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.insets = new Insets(0, 5, 0, 5);

        gbl.setConstraints(c, gbc);
    }
}
