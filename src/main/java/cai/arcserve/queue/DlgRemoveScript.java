/*
 * Shows a Yes/No confirmation window with a message and an optional question icon, on behalf of a
 * DlgAddJob owner. While the window is visible the owner is disabled. Yes calls the owner's yes()
 * and then re-enables it, while No or closing the window only re-enables it. The owner may be
 * null, in which case each button just hides and disposes the window.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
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

/**
 * A dialog to prompt for removing from a job script.
 */

public class DlgRemoveScript extends Frame implements ActionListener {

	/**
	 * Owner that is disabled while this window is shown and re-enabled by Yes, No and the
	 * window-close event; null skips both steps.
	 */
	DlgAddJob theYesNoAction;

	/**
	 * Loaded once for the whole class; when the lookup yields null, no icon cell is added and the
	 * label starts the row.
	 */
	static final Image theImage = MediaServer.server.quickImage("question.gif");
	FormPanel theFormPanel;
	/**
	 * Keyboard focus order handed to the form panel: Yes first, then No.
	 */
	Vector theTabSeq = new Vector();
	ImageCanvas theImageCanvas;
	WMLabel theWMLabel;
	Button theYesButton;
	Button theNoButton;
	Button theCancelButton;


	public DlgRemoveScript( String title,String theMessage,DlgAddJob yesno ) {
		super( title );

		init( theMessage,yesno );
	}


	private void init( String theMessage,DlgAddJob theYesNoAction ) {
		Font theDialogFont = new Font( "Dialog", Font.PLAIN, 12 );
		this.theYesNoAction=theYesNoAction;

		theFormPanel = new FormPanel();
		theFormPanel.setLayout( new BorderLayout() );

		setLayout( new BorderLayout() );
		add( "Center",theFormPanel );
		setBackground( Color.lightGray );

		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Panel theInfoPanel = new Panel();
		theInfoPanel.setLayout( gbl );
		// One constraints object is reused for every cell, so each later cell inherits any field
		// not reset before it, such as these insets.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.insets = new Insets( 10,5,0,5 );

		Panel theCenterPanel = new Panel();
		theCenterPanel.setLayout( gbl );

		if( theImage != null ) {
			theImageCanvas = new ImageCanvas( theImage );
			gbc.fill = GridBagConstraints.BOTH;
			gbl.setConstraints( theImageCanvas,gbc );
			theInfoPanel.add( theImageCanvas );
		}

		theWMLabel = new WMLabel( theMessage );
		theWMLabel.setFont( theDialogFont );
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER makes the label end the row, taking the space to the right of the icon.
		gbc.gridwidth = GridBagConstraints.REMAINDER ;
		gbl.setConstraints( theWMLabel,gbc );
		theInfoPanel.add( theWMLabel );

		Panel theButtonPanel = new Panel();

		// Each button gets the global button size, and the one global gap is used both
		// horizontally and vertically.
		FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout( 0,
							GlobalSetting.getButtonSize().width,
							GlobalSetting.getButtonSize().height,
							GlobalSetting.getButtonGap(),
							GlobalSetting.getButtonGap() );
		theButtonPanel.setLayout( theFixedSizeLayout );

		theYesButton = new Button( "Yes" );
		theYesButton.setFont( theDialogFont );
		theYesButton.addActionListener( this );

		theNoButton = new Button( "No" );
		theNoButton.setFont( theDialogFont );
		theNoButton.addActionListener( this );

		theButtonPanel.add( theYesButton );
		theButtonPanel.add( theNoButton );

		theTabSeq.addElement( theYesButton );
		theTabSeq.addElement( theNoButton );

		Panel theSouthPanel = new Panel();
		theSouthPanel.setLayout( new PillarLayout(new Insets( 10,5,10,5 )) );
		theSouthPanel.add( theButtonPanel );

		theFormPanel.add("Center",theInfoPanel);

		theFormPanel.add("South",theSouthPanel);

		theFormPanel.setTabSequence(theTabSeq);

		// Closing from the title bar acts like No: the owner is re-enabled without calling yes().
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
				dispose();
				if( DlgRemoveScript.this.theYesNoAction != null )
					DlgRemoveScript.this.theYesNoAction.setEnabled( true );
			}
		});

		// pack lays out the children first, so getPreferredSize reflects the real contents.
		pack();
		setSize( getPreferredSize() );
	}


	public void setVisible(boolean visible) {
		// The owner is disabled before the window is centered and shown, and only after showing
		// does focus move to No.
		if(visible) {
			if( theYesNoAction != null )
				theYesNoAction.setEnabled( false );
			CheyUtil.centerWindow(this,theYesNoAction);
			super.setVisible(visible);
			theNoButton.requestFocus();
		} else {
			super.setVisible(visible);
		}
	}

	public Dimension preferredSize1() {
		return(new Dimension(300,200));
	}



	public void actionPerformed(ActionEvent e) {
		Object source=e.getSource();

		// The window is hidden and disposed before yes() runs, and the owner is re-enabled only
		// after yes() returns.
		if( source == theYesButton ) {
			setVisible( false );
			dispose();
			if( theYesNoAction != null ) {
				theYesNoAction.yes();
				theYesNoAction.setEnabled( true );
			}
		} else if( source == theNoButton ) {
			setVisible( false );
			dispose();
			if( theYesNoAction != null )
				theYesNoAction.setEnabled( true );
		}
	}

}
