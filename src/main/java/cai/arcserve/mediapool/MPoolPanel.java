/*
 * Shows a media pool's settings read-only: nine localized captions in column 0 beside nine
 * ThreeDLabel value cells in column 1, inside a titled LabelPanel. The constructor calls init,
 * which builds every label and positions it through setGBC. After that, updateProperty copies
 * Strings from a positional Vector into the value cells. The order of rows on screen differs from
 * the order of elements in the vector. An outer grid keeps the summary at its top-left and puts a
 * stretching empty filler below it.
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

public class MPoolPanel extends Panel
{
    /**
     * Value cells written by updateProperty; init creates each with a width argument of 25 and
     * gives it the row of its caption in the summary grid.
     */
    private ThreeDLabel mediaPoolNameTF, ownerNameTF, createDateTF, retentionPeriodTF,
                        baseSerialNumberTF, nextSerialNumberTF, maxSerialNumberTF, serialNumberIncrementsTF, minSaveSetCopiesTF;

    public MPoolPanel()
    {
        super();
        init();
    }
    
    public Insets getInsets()
    {
        // Top inset is the global top padding minus 10 and left inset the left padding minus 5;
        // padding of 20 and 15 yields insets 10, 10, 5, 5.
        return new Insets(GlobalSetting.getTopPadding() - 10, GlobalSetting.getLeftPadding() - 5, 5, 5);
    }
    
    public void init()
    {
        Debug.out(Debug.MEDIAPOOL, "MPoolPanel init() -- called");
        
        setFont(GlobalSetting.theDialogFont);
        
        MyGridBagLayout gbl = new MyGridBagLayout();
        // gbc is shared by all inner cells, and setGBC overwrites each field it uses before every
        // setConstraints call.
        GridBagConstraints gbc = new GridBagConstraints();
        Label tmpL, EmptyL;

        // summary
        LabelPanel summaryP = new LabelPanel(DBStringSet.getString("MediaPoolInformation"));
        summaryP.setLayout(gbl);
        
        // Rows 0 to 8 each pair a caption (x 0) with its value (x 1) at the same gridy, both at
        // preferred size because fill is NONE and the weights are zero.
        tmpL = new Label(DBStringSet.getString("MediaPoolName"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1);
        summaryP.add(tmpL);
        mediaPoolNameTF = new ThreeDLabel(25);
        setGBC(mediaPoolNameTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 0, 1, 1);
        summaryP.add(mediaPoolNameTF);

        tmpL = new Label(DBStringSet.getString("OwnerName"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 1, 1);
        summaryP.add(tmpL);
        ownerNameTF = new ThreeDLabel(25);
        setGBC(ownerNameTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 1, 1, 1);
        summaryP.add(ownerNameTF);
        
        tmpL = new Label(DBStringSet.getString("CreateDate"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 1, 1);
        summaryP.add(tmpL);
        createDateTF = new ThreeDLabel(25);
        setGBC(createDateTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 2, 1, 1);
        summaryP.add(createDateTF);
        
        tmpL = new Label(DBStringSet.getString("BaseSerialNumber"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 1, 1);
        summaryP.add(tmpL);
        baseSerialNumberTF = new ThreeDLabel(25);
        setGBC(baseSerialNumberTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 3, 1, 1);
        summaryP.add(baseSerialNumberTF);
        
        tmpL = new Label(DBStringSet.getString("NextSerialNumber"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 1, 1);
        summaryP.add(tmpL);
        nextSerialNumberTF = new ThreeDLabel(25);
        setGBC(nextSerialNumberTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 4, 1, 1);
        summaryP.add(nextSerialNumberTF);
        
        tmpL = new Label(DBStringSet.getString("MaximumSerialNumber"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 5, 1, 1);
        summaryP.add(tmpL);
        maxSerialNumberTF = new ThreeDLabel(25);
        setGBC(maxSerialNumberTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 5, 1, 1);
        summaryP.add(maxSerialNumberTF);
        
        tmpL = new Label(DBStringSet.getString("SerialNumberIncrements"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 6, 1, 1);
        summaryP.add(tmpL);
        serialNumberIncrementsTF = new ThreeDLabel(25);
        setGBC(serialNumberIncrementsTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 6, 1, 1);
        summaryP.add(serialNumberIncrementsTF);
        
        tmpL = new Label(DBStringSet.getString("MinimumSaveSetCopies"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 7, 1, 1);
        summaryP.add(tmpL);
        minSaveSetCopiesTF = new ThreeDLabel(25);
        setGBC(minSaveSetCopiesTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 7, 1, 1);
        summaryP.add(minSaveSetCopiesTF);
        
        // Retention period is placed last, at row 8, below minimum save-set copies, though
        // updateProperty reads it from element 4.
        tmpL = new Label(DBStringSet.getString("RetentionPeriod"));
        setGBC(tmpL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 8, 1, 1);
        summaryP.add(tmpL);
        retentionPeriodTF = new ThreeDLabel(25);
        setGBC(retentionPeriodTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 8, 1, 1);
        summaryP.add(retentionPeriodTF);

        // Separate layout and constraints for the outer panel, so its rows are independent of the
        // inner caption grid.
        MyGridBagLayout GBL = new MyGridBagLayout();
        GridBagConstraints GBC = new GridBagConstraints();
        Panel panel = new Panel();
        panel.setLayout(GBL);

        // Layout
        setGBC(summaryP, GBL, GBC, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 9);        
        panel.add(summaryP);
        EmptyL = new Label("");
        // Filler with fill BOTH and weight 1.0 takes all spare room; a width and height of 0 mean
        // REMAINDER. This keeps the zero-weight summary pinned top-left instead of centred.
        setGBC(EmptyL, GBL, GBC, GridBagConstraints.BOTH, 1.0, 1.0, 0, 9, 0, 0);
        panel.add(EmptyL);
        setLayout(new BorderLayout());
        add("Center", panel);
        Debug.out(Debug.MEDIAPOOL, "MPoolPanel init() -- done");
    }

    /**
     * Reads element 0 into the pool name and elements 2 to 9 into owner, create date, retention
     * period, base, next and maximum serial number, increments and minimum copies; element 1 is
     * not read. argV therefore needs at least ten elements. A shorter vector, or a non-String
     * element, throws partway, leaving the earlier cells already updated.
     */
    public void updateProperty(Vector argV)
    {
        Debug.out(Debug.MEDIAPOOL, new StringBuffer("MPoolPanel updateProperty() -- ").append(argV).toString());
        
        mediaPoolNameTF.setText((String)argV.elementAt(0));
        ownerNameTF.setText((String)argV.elementAt(2));
        createDateTF.setText((String)argV.elementAt(3));
        retentionPeriodTF.setText((String)argV.elementAt(4));
        baseSerialNumberTF.setText((String)argV.elementAt(5));
        nextSerialNumberTF.setText((String)argV.elementAt(6));
        maxSerialNumberTF.setText((String)argV.elementAt(7));
        serialNumberIncrementsTF.setText((String)argV.elementAt(8));
        minSaveSetCopiesTF.setText((String)argV.elementAt(9));

        Debug.out(Debug.MEDIAPOOL, "MPoolPanel updateProperty() -- done");	
    }
    
    /**
     * Writes anchor NORTHWEST, insets of 2 pixels left and right, and the given fill, weights,
     * cell and span into gbc, then sets them for c in gbl before the caller adds c.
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
