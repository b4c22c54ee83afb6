/*
 * A frame that asks the user to confirm logging off. It shows a question image (when it loaded),
 * the message, and Yes and No buttons. While the frame is visible, the shared applet is disabled.
 * Yes, No and closing the window all hide and dispose the frame and re-enable the applet and its
 * login button. Only Yes then calls logOff on the applet.
 */
package cai.arcserve.login;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class LogOffDialog extends Frame implements ActionListener {
	public static final int YES = 1;
	public static final int NO = 2;
	public static final int CANCEL = 3;

	SharedApplet theSharedApplet;

	/**
	 * Static, so the image is requested once, when the class loads, and all dialogs share it; a
	 * null result means no image canvas is added.
	 */
	static final Image theImage = MediaServer.server.quickImage("question.gif");

	FormPanel theFormPanel;
	/**
	 * Tab order handed to the FormPanel below: Yes, then No.
	 */
	Vector theTabSeq = new Vector();

	ImageCanvas theImageCanvas;
	WMLabel theWMLabel;

	Button theYesButton;
	Button theNoButton;
	Button theCancelButton;

	public LogOffDialog(SharedApplet theSharedApplet){
		this("ARCserveIT Log Off", "All managers will be closed.  Do you want to log off?", theSharedApplet);
	}
	public LogOffDialog(String title, String theMessage, SharedApplet theSharedApplet){
		super(title);
		init(theMessage, theSharedApplet);
	}
	private void init(String theMessage, SharedApplet theSharedApplet){
		Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
		this.theSharedApplet = theSharedApplet;
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());
		setLayout(new BorderLayout());
		add("Center", theFormPanel);
		setBackground(Color.lightGray);
		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Panel theInfoPanel = new Panel();
		theInfoPanel.setLayout(gbl);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		// 10 pixels of space above each cell and 5 on each side.
		gbc.insets = new Insets(10, 5, 0, 5);
		Panel theCenterPanel = new Panel();
		theCenterPanel.setLayout(gbl);
		if(theImage != null){
			theImageCanvas = new ImageCanvas(theImage);
			// gbc is reused, so the label settings below override these; the REMAINDER gridwidth
			// on the label ends the row, keeping the image and the label on one line.
			gbc.fill = GridBagConstraints.BOTH;
			gbl.setConstraints(theImageCanvas, gbc);
			theInfoPanel.add(theImageCanvas);
		}
		theWMLabel = new WMLabel(theMessage);
		theWMLabel.setFont(theDialogFont);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theWMLabel, gbc);
		theInfoPanel.add(theWMLabel);
		Panel theButtonPanel = new Panel();
		// Each button gets the fixed size and gaps from GlobalSetting rather than its own
		// preferred size.
		FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(
			0, 
			GlobalSetting.getButtonSize().width, 
			GlobalSetting.getButtonSize().height, 
			GlobalSetting.getButtonGap(), 
			GlobalSetting.getButtonGap());
		theButtonPanel.setLayout(theFixedSizeLayout);
		theYesButton = new Button("Yes");
		theYesButton.setFont(theDialogFont);
		theYesButton.addActionListener(this);
		theNoButton = new Button("No");
		theNoButton.setFont(theDialogFont);
		theNoButton.addActionListener(this);
		theButtonPanel.add(theYesButton);
		theButtonPanel.add(theNoButton);
		theTabSeq.addElement(theYesButton);
		theTabSeq.addElement(theNoButton);
		Panel theSouthPanel = new Panel();
		theSouthPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		theSouthPanel.add(theButtonPanel);
		theFormPanel.add("Center", theInfoPanel);
		theFormPanel.add("South", theSouthPanel);
		theFormPanel.setTabSequence(theTabSeq);
		pack();
		// Sizing to the packed preferred size fixes the frame at exactly what the layout asked
		// for.
		setSize(getPreferredSize());
		// Closing the window behaves like No: the frame is gone and the applet and login button
		// are usable again.
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				setVisible(false);
				dispose();
				if(theSharedApplet != null){
					theSharedApplet.setEnabled(true);
					theSharedApplet.enableLoginButton();
				}
			}
		});
	}
	/**
	 * Showing disables the applet first, so it cannot be used while the question is open.
	 */
	public void setVisible(boolean b){
		if(b){
			if(theSharedApplet != null){ theSharedApplet.setEnabled(false); }
			super.setVisible(b);
			// Focus is requested after the frame is visible and lands on No, so a key press
			// answers No rather than Yes.
			theNoButton.requestFocus();
		}
		else{
			super.setVisible(b);
		}
	}
	public Dimension preferredSize1(){
		return(new Dimension(300, 200));
	}
	/**
	 * Events come only from the two buttons registered in init; any other source is ignored.
	 */
	public void actionPerformed(ActionEvent e){
		Object source = e.getSource();
		if(source == theYesButton){
			setVisible(false);
			dispose();
			if(theSharedApplet != null){
				theSharedApplet.setEnabled(true);
				theSharedApplet.enableLoginButton();
			}
			// Runs after the frame is disposed and the applet re-enabled, so logOff starts from a
			// usable applet.
			theSharedApplet.logOff();
		}
		else if(source == theNoButton){
			setVisible(false);
			dispose();
			if(theSharedApplet != null){
				theSharedApplet.setEnabled(true);
				theSharedApplet.enableLoginButton();
			}
		}
	}			
}
