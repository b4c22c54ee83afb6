/*
 * Base dialog for the queue manager. Content goes in the center of a padded FormPanel, with a
 * centered row of equal-width buttons numbered 1 to N below it. Each button's action command is
 * its number as a string, so subclasses call super.actionPerformed and then test
 * getActionCommand() against "1" and so on. The dialog registers with its QmPanel context on
 * construction and unregisters on window close or on any non-Help button; setVisible centers it
 * only while it is registered. Subclasses add their content and tab order, then call setTabSeq,
 * pack and setSize.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class DlgNButton extends Dialog implements ActionListener {
    Button[] arrayButton;
    int numButton;
    Object context;
    /**
     * Help document key, made of the runtime class name and a state string that defaults to "0".
     * Subclasses may change dialogState before Help is handled.
     */
    String dialogID = "unavailable";
    String dialogState = "unavailable";
    FormPanel basePanel;
    /**
     * Components in tab order, handed to basePanel by setTabSeq.
     */
    Vector tabSeq;

    public DlgNButton(Object o, Frame f, String title, boolean modal,
                      int nButton, String[] s) {
        super(f, title, modal);

        // getClass() gives the subclass name, so each dialog type gets its own help entry.
        // setHelpKey is final because it runs from this constructor.
        setHelpKey(this.getClass().getName(), "0");

        init(o, nButton, s);
    }

    /**
     * Any exception during building is printed and leaves the dialog partly built. When labels are
     * given, s must hold at least nButton entries.
     */
    private void init(Object o, int nButton, String[] s) {
        try {
            context = o;

            ((QmPanel) context).registerWindow(this);

            setBackground(Color.lightGray);

            int hPad = GlobalSetting.getLeftPadding();
            int vPad = GlobalSetting.getTopPadding();

            super.setLayout(new BorderLayout(hPad, vPad));

            basePanel = new FormPanel();
            basePanel.setInsets(new Insets(vPad, hPad, vPad, hPad));

            tabSeq = new Vector();

            basePanel.setLayout(new BorderLayout(5, 5));

            Panel p = new Panel();
            p.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));

            String[] defaultLabels = null;
            Panel subPanel = new Panel();

            // without labels the dialog gets OK / Cancel / Help, at most three buttons
            if (s == null) {
                defaultLabels = new String[3];
                defaultLabels[0] = "  " +
                                   QmTopFrame.stringManager.getString("OK") +
                                   "  ";
                defaultLabels[1] = QmTopFrame.stringManager.getString("Cancel");
                defaultLabels[2] = " " +
                                   QmTopFrame.stringManager.getString("Help") +
                                   " ";
                s = defaultLabels;
                // Only three default labels exist, so a request for more buttons is cut to 3. For
                // example, DlgChange asks for 3 and gets OK, Cancel and Help.
                if (nButton > 3) {
                    nButton = 3;
                }
            }

            numButton = nButton;
            arrayButton = new Button[nButton];

            int maxButtonWidth = 0;
            Font f = GlobalSetting.getFont();

            if (f != null) {
                setFont(f);
            }

            FontMetrics fm = null;

            if (f != null) {
                fm = subPanel.getFontMetrics(f);
            }

            // Labels are measured in Dialog bold 12 when no global font is available.
            if (fm == null) {
                fm = subPanel.getFontMetrics(new Font("Dialog", Font.BOLD, 12));
            }

            for (int i = 0; i < nButton; i++) {
                arrayButton[i] = new Button(s[i]);
                arrayButton[i].setActionCommand(String.valueOf(i + 1));
                arrayButton[i].addActionListener(this);

                if (fm != null) {
                    // Each label gets 10 pixels of margin. For example, a 70-pixel label gives 80,
                    // and every button uses the larger of that value and the configured width, so
                    // all buttons share one width.
                    maxButtonWidth = Math.max(maxButtonWidth,
                                              fm.stringWidth(s[i]) + 10);
                }
            }

            Dimension buttonSize = GlobalSetting.getButtonSize();

            subPanel.setLayout(new FixedSizeLayout(0,
                    Math.max(buttonSize.width, maxButtonWidth), buttonSize.height,
                    2, 2));

            for (int i = 0; i < nButton; i++) {
                subPanel.add(arrayButton[i]);
            }

            p.add(subPanel);
            basePanel.add("South", p);
            // super.add is needed because add is overridden to put components into basePanel,
            // which would otherwise receive itself.
            super.add("Center", basePanel);

            // Closing from the title bar unregisters the dialog, as the non-Help buttons do.
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    ((QmPanel) context).unregisterWindow(DlgNButton.this);
                }
            });

            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A subclass call to add("Center", ...) lands in basePanel, above the button row in its South.
     */
    public Component add(String name, Component c) {
        return basePanel.add(name, c);
    }

    public void addTabSeq(Component o) {
        tabSeq.addElement(o);
    }

    public void addButtonTabSeq() {
        for (int i = 0; i < numButton; i++) {
            addTabSeq(arrayButton[i]);
        }
    }

    /**
     * Call once, after all addTabSeq calls; the order in which components were added becomes the
     * tab order.
     */
    public void setTabSeq() {
        basePanel.setTabSequence(tabSeq);
    }

    public void setVisible(boolean b) {
        // Centering happens only while the context still lists this dialog as registered.
        if (b && ((QmPanel) context).isRegistered(this)) {
            CheyUtil.centerDialog(this);
        }

        super.setVisible(b);
    }

    public final void setHelpKey(String s1, String s2) {
        dialogID = s1;
        dialogState = s2;
    }

    /**
     * Numbers are 1-based: 0 or less returns null, and a number above the button count throws
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public Button getButton(int i) {
        if (i > 0 && arrayButton[i - 1] != null) {
            return arrayButton[i - 1];
        } else {
            return null;
        }
    }

    public void enableButton(int i) {
        if (i > 0 && arrayButton[i - 1] != null) {
            arrayButton[i - 1].setEnabled(true);
        }
    }

    public void disableButton(int i) {
        if (i > 0 && arrayButton[i - 1] != null) {
            arrayButton[i - 1].setEnabled(false);
        }
    }

    public void setButtonFocus(int i) {
        if (i > 0 && arrayButton[i - 1] != null) {
            arrayButton[i - 1].requestFocus();
        }
    }

    /**
     * Returns the 1-based number of the button that matches o by identity, or -1 when o is not one
     * of this dialog's buttons.
     */
    public int getButtonNo(Object o) {
        for (int i = 0; i < numButton; i++) {
            if (o == arrayButton[i]) {
                return i + 1;
            }
        }

        return -1;
    }

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        for (int i = 0; i < numButton; i++) {
            if (o == arrayButton[i]) {
                // The Help button is recognised by its label, trimmed because labels are padded
                // with spaces. It opens the document for dialogID and dialogState and leaves the
                // dialog registered.
                if (arrayButton[i].getLabel().trim().equals(QmTopFrame.stringManager.getString("Help").
                        trim())) {
                    HelpDir helpDir = ((QmPanel) context).getHelpDir();

                    if (helpDir != null) {
                        helpDir.showDocument(dialogID, dialogState);
                    }

                } else {
                    ((QmPanel) context).unregisterWindow(this);
                }

                // A source that is not one of this dialog's buttons falls out of the loop with no
                // effect.
                return;
            }
        }
    }
}
