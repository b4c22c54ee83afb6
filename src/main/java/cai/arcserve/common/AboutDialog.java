package cai.arcserve.common;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The Help > About box of every manager: product name, version and copyright, with an OK button.
 */
public class AboutDialog extends Dialog implements ActionListener {
  static final Font theFont = new Font("Dialog", Font.PLAIN, 12);
  Button theOKButton;

  public AboutDialog(Frame parent) {
    // The false argument makes the dialog non-modal, so the parent frame stays usable while it is
    // open.
    super(parent, CommonStrConst.About, false);
    setBackground(Color.lightGray);
    MyGridBagLayout gbl = new MyGridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    // REMAINDER ends the row after each component, so the labels and button are stacked one per
    // row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 5, 5, 5);
    Panel theCenterPanel = new Panel();
    theCenterPanel.setLayout(gbl);

    Label theNameLabel = new Label(CommonStrConst.ARCserve);
    theNameLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    gbl.setConstraints(theNameLabel, gbc);
    theCenterPanel.add(theNameLabel);

    Label theVersionLabel = new Label(CommonStrConst.Version);
    theVersionLabel.setFont(theFont);
    gbl.setConstraints(theVersionLabel, gbc);
    theCenterPanel.add(theVersionLabel);

    WMLabel theCopyrightLabel = new WMLabel(CommonStrConst.COPYRIGHT);
    theCopyrightLabel.setFont(theFont);
    gbl.setConstraints(theCopyrightLabel, gbc);
    theCenterPanel.add(theCopyrightLabel);

    theOKButton = new Button(MsgBox.OK);
    theOKButton.setFont(theFont);
    theOKButton.addActionListener(this);
    Panel theButtonPanel = new Panel();
    theButtonPanel.setLayout(new FixedSizeLayout(0, GlobalSetting.getButtonSize().width,
        GlobalSetting.getButtonSize().height, GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap()));
    theButtonPanel.add(theOKButton);
    // The anchor and insets are changed only after the labels have been given theirs, so the
    // change applies to the button panel alone: centred, with space above it instead of below.
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(5, 5, 0, 5);
    gbl.setConstraints(theButtonPanel, gbc);
    theCenterPanel.add(theButtonPanel);

    setLayout(new AnchorLayout(1, new Insets(10, 10, 10, 10)));
    add(theCenterPanel);
    // Closing from the window frame does the same as OK; without this listener the close box would
    // do nothing.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        setVisible(false);
        dispose();
      }
    });
    pack();
    // The size is set to the preferred size after pack so that it is fixed before the dialog is
    // centred.
    setSize(getPreferredSize());
    // Centring uses the final size, so this must come after setSize.
    CheyUtil.centerWindow(this, parent);
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == theOKButton) {
      setVisible(false);
      dispose();
    }
  }
}
