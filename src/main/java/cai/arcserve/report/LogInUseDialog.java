/*
 * Shows the "LogInUsed" message filled with the active data's file name and asks the user to
 * confirm on behalf of a ClearDialog. OK clears that log through the ClearDialog's backEndManager
 * with argument 1. OK, Cancel and the window's close box all end by calling
 * clearDialog.closeDialog, which leaves dismissal to the ClearDialog.
 */
package cai.arcserve.report;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LogInUseDialog extends Dialog implements ActionListener {
    Button OKButton, CancelButton;
    ClearDialog clearDialog;
    BackEndManager backEndManager;

    public LogInUseDialog(Frame frame, String title, boolean modal, BackEndManager be, ClearDialog clearDialog)
    {
        super(frame, title, false);
        backEndManager = be;
        this.clearDialog = clearDialog;

        init( );
    }

    /**
     * Fixed at 250 by 120. init sizes the window to this after pack, and the label width is
     * derived from it.
     */
    public Dimension getPreferredSize() {
        return new Dimension (250, 120);
    }

    public void init( ) {
        setBackground( Color.lightGray );
        setFont( GlobalSetting.theDialogFont );

        OKButton = new Button(RPStringSet.getString("OK"));
        CancelButton = new Button(RPStringSet.getString("Cancel"));

        OKButton.addActionListener(this);
        CancelButton.addActionListener(this);

        Panel btnPanel = new Panel();

        btnPanel.setLayout(new FixedSizeLayout( 0,
                GlobalSetting.theButtonSize.width, GlobalSetting.theButtonSize.height,
                GlobalSetting.theButtonGap, GlobalSetting.theButtonGap));
        btnPanel.add(OKButton);
        btnPanel.add(CancelButton);

        Panel southPanel = new Panel();
        southPanel.setLayout(new PillarLayout(new Insets(10,5,10,5)));
        southPanel.add(btnPanel);

        Object[] args = new Object[1];
        // backEndManager.activeData must be set when the dialog is built, since its fileName fills
        // the message placeholder.
        args[0] = backEndManager.activeData.fileName;
        WMLabel reminderL = new WMLabel(RPStringSet.getString("LogInUsed", args));
        reminderL.setFont(new Font("Dialog", Font.PLAIN, 12));
        // 230 pixels: the preferred width of 250 less 20.
        reminderL.setWidth(getPreferredSize().width - 20);
        Panel p = new Panel();
        p.add(reminderL);


        setLayout(new BorderLayout());
        add("Center", p);
        add("South", southPanel);

        // setSize after pack replaces the packed size with the fixed preferred size.
        pack();
        setSize(getPreferredSize());

        // Centered over the ClearDialog, not over the owner frame.
        CheyUtil.centerWindow(this, clearDialog);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                clearDialog.closeDialog();
            }
        });
    }

    public void actionPerformed( ActionEvent e ) {
        if (e.getSource() == OKButton) {
            // activeData must be a LogData, or this cast throws. The clear goes through
            // clearDialog's backEndManager, while activeData is read from this dialog's own.
            clearDialog.backEndManager.clearLog((LogData)(backEndManager.activeData), 1);
            clearDialog.closeDialog();
        } else if (e.getSource() == CancelButton) {
            clearDialog.closeDialog();
        }
    }

}
