/*
 * Shows one media entry read-only: seven localized captions in column 0 beside seven ThreeDLabel
 * value cells in column 1, inside a titled LabelPanel. The constructor builds this tree once
 * through init. updateProperty later fills the value cells from a positional Vector, so it relies
 * on init having run. Every placement goes through setGBC before the component is added. An outer
 * grid holds the summary at its top-left, with a stretching empty label below it that takes up the
 * spare space.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.database.DBStringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class MPoolMediaPanel extends Panel
{
    /**
     * Value cells written only by updateProperty; init creates each with a width argument of 25
     * and places them in column 1, rows 0 to 6 in declaration order.
     */
    private ThreeDLabel nameTF, medIDTF, tseqTF, mediaTypeTF, mediaStatusTF, locationStatusTF, serialNumberTF;

    public MPoolMediaPanel()
    {
        super();
        init();
    }

    /**
     * Margins follow the global padding less 10 on top and 5 on the left; for example, padding of
     * 20 and 15 gives insets of 10, 10, 5, 5 (top, left, bottom, right).
     */
    public Insets getInsets()
    {
        return new Insets(GlobalSetting.getTopPadding() - 10, GlobalSetting.getLeftPadding() - 5, 5, 5);
    }

    public void init()
    {
        Debug.out(Debug.MEDIAPOOL, "MPoolMediaPanel init() -- called");

        setFont(GlobalSetting.theDialogFont);

        MyGridBagLayout gbl = new MyGridBagLayout();
        // The one gbc object is reused for every inner cell; setGBC rewrites each constraint field
        // it uses before every setConstraints call.
        GridBagConstraints gbc = new GridBagConstraints();
        Label tmpL, EmptyL;

        // summary
        LabelPanel summaryP = new LabelPanel(DBStringSet.getString("MediaInformation"));
        summaryP.setLayout(gbl);

        // Each row pairs a caption and its value at the same gridy; fill NONE and zero weights
        // keep both at preferred size.
        tmpL = new Label(DBStringSet.getString("MediaName"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1);
        summaryP.add(tmpL);
        nameTF = new ThreeDLabel(25);
        setGBC(nameTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 0, 1, 1);
        summaryP.add(nameTF);

        tmpL = new Label(DBStringSet.getString("MediaID"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 1, 1);
        summaryP.add(tmpL);
        medIDTF = new ThreeDLabel(25);
        setGBC(medIDTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 1, 1, 1);
        summaryP.add(medIDTF);
       
        tmpL = new Label(DBStringSet.getString("SequenceNumber"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 1, 1);
        summaryP.add(tmpL);
        tseqTF = new ThreeDLabel(25);
        setGBC(tseqTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 2, 1, 1);
        summaryP.add(tseqTF);
        
        tmpL = new Label(DBStringSet.getString("MediaType"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 1, 1);
        summaryP.add(tmpL);
        mediaTypeTF = new ThreeDLabel(25);
        setGBC(mediaTypeTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 3, 1, 1);
        summaryP.add(mediaTypeTF);

        tmpL = new Label(DBStringSet.getString("MediaStatus"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 1, 1);
        summaryP.add(tmpL);
        mediaStatusTF = new ThreeDLabel(25);
        setGBC(mediaStatusTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 4, 1, 1);
        summaryP.add(mediaStatusTF);

        tmpL = new Label(DBStringSet.getString("LocationStatus"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 5, 1, 1);
        summaryP.add(tmpL);
        locationStatusTF = new ThreeDLabel(25);
        setGBC(locationStatusTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 5, 1, 1);
        summaryP.add(locationStatusTF);

        tmpL = new Label(DBStringSet.getString("SerialNumber"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 6, 1, 1);
        summaryP.add(tmpL);
        serialNumberTF = new ThreeDLabel(25);
        setGBC(serialNumberTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 6, 1, 1);
        summaryP.add(serialNumberTF);

        MyGridBagLayout GBL = new MyGridBagLayout();
        GridBagConstraints GBC = new GridBagConstraints();
        Panel panel = new Panel();
        panel.setLayout(GBL);

        // Layout
        setGBC(summaryP, GBL, GBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1);
        panel.add(summaryP);
        // Filler at row 7 with fill BOTH and weight 1.0 absorbs all spare space; width and height
        // 0 equal GridBagConstraints.REMAINDER. With only zero weights, GridBagLayout would centre
        // the summary instead of keeping it top-left.
        EmptyL = new Label("");
        setGBC(EmptyL, GBL, GBC, GridBagConstraints.BOTH, 1.0, 1.0, 0, 7, 0, 0);
        panel.add(EmptyL);
        setLayout(new BorderLayout());
        add("Center", panel);
        Debug.out(Debug.MEDIAPOOL, "MPoolMediaPanel init() -- done");
    }

    /**
     * Copies elements 0 to 6 of argV, in order, into name, media ID, sequence number, type,
     * status, location status and serial number; later elements are ignored. Any non-String
     * element throws ClassCastException. A vector shorter than seven makes elementAt throw
     * ArrayIndexOutOfBoundsException after the earlier cells have already changed.
     */
    public void updateProperty(Vector argV)
    {
        Debug.out(Debug.MEDIAPOOL, new StringBuffer("MPoolMedia updateProperty() -- ").append(argV).toString());
        
        nameTF.setText((String)argV.elementAt(0));
        medIDTF.setText((String)argV.elementAt(1));
        tseqTF.setText((String)argV.elementAt(2));
        mediaTypeTF.setText((String)argV.elementAt(3));
        mediaStatusTF.setText((String)argV.elementAt(4));
        locationStatusTF.setText((String)argV.elementAt(5));
        serialNumberTF.setText((String)argV.elementAt(6));

        Debug.out(Debug.MEDIAPOOL, "MPoolMedia updateProperty() -- done");
    }

    /**
     * Applies anchor NORTHWEST, 2 pixels of left and right inset, and the given fill, weights,
     * cell (x, y) and span (w, h) to c in gbl; the caller adds c afterwards.
     */
    private void setGBC(Component c,
                        GridBagLayout gbl,
                        GridBagConstraints gbc,
                        int fill, double weightx, double weighty,
                        int x, int y,
                        int w, int h)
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
