/*
 * Gives query dialogs a shared frame: a form panel with OK, Cancel and, if wanted, Help buttons
 * along its south edge, and a centre panel that a subclass supplies. actionPerformed sends each
 * button's action command to an overridable hook (process, cancel or help). The hook's boolean
 * result decides whether closing() hides and disposes the dialog. Closing the window goes straight
 * to closing() without calling cancel(). Message-box results reach handleMsgBoxDestroy or
 * handleMsgBoxAcknowledge only when the dialog was built with needMsgBoxEvent true.
 */
package cai.arcserve.database;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class QueryDialogBase extends Dialog implements ActionListener, WindowListener, MsgBoxReturnListener
{

	public QueryDialogBase( Frame parent, String title, boolean modal )
	{
		// The shorter constructors pass true for useHelp, and the three-argument one also passes
		// true for needMsgBoxEvent.
		this( parent, title, modal, true, true );
	}

	public QueryDialogBase( Frame parent, String title, boolean modal, boolean needMsgBoxEvent )
	{
		this( parent, title, modal, true, needMsgBoxEvent );
	}

	public QueryDialogBase( Frame parent, String title, boolean modal, boolean useHelp, boolean needMsgBoxEvent )
	{
		super( parent, title, modal );

		this.parent = parent;
		isModal = modal;
		this.useHelp = useHelp;
		this.needMsgBoxEvent = needMsgBoxEvent;

		font = GlobalSetting.theDialogFont;

		// The flags read by init, useHelp above all, are set before it runs; with useHelp false
		// the Help button is never built and HelpButton stays null.
		init();
	}

	private void init()
	{
		setLayout( new BorderLayout() );
		setBackground( Color.lightGray );
		addWindowListener( this );

		formPanel = new FormPanel();
		tabSeq = new Vector();
		formPanel.setLayout( new BorderLayout() );

		Panel btnPanel = new Panel();
		btnPanel.setLayout( new FixedSizeLayout( 0, GlobalSetting.theButtonSize.width, GlobalSetting.theButtonSize.height, GlobalSetting.theButtonGap, GlobalSetting.theButtonGap ) );

		OKButton = new Button( DBStringSet.getString("OK") );
		OKButton.setActionCommand( "OK" );
		OKButton.addActionListener( this );
		btnPanel.add( OKButton );
		// The tab order follows insertion: OK, Cancel, then Help, and components added later
		// through addTabSequence come after them.
		tabSeq.addElement( OKButton );

		CancelButton = new Button( DBStringSet.getString("Cancel") );
		CancelButton.setActionCommand( "Cancel" );
		CancelButton.addActionListener( this );
		btnPanel.add( CancelButton );
		tabSeq.addElement( CancelButton );

		if( useHelp == true )
		{
			HelpButton = new Button( DBStringSet.getString("Help") );
			HelpButton.setActionCommand( "Help" );
			HelpButton.addActionListener( this );
			btnPanel.add( HelpButton );
			tabSeq.addElement( HelpButton );
		}

		formPanel.setTabSequence( tabSeq );

		Panel southPanel = new Panel();
		southPanel.setLayout( new PillarLayout( new Insets( 10, 5, 10, 5 ) ) );
		southPanel.add( btnPanel );

		formPanel.add( BorderLayout.SOUTH, southPanel );
		super.add( BorderLayout.CENTER, formPanel );

		// pack() sizes the dialog from what exists at this point, the button strip only;
		// setCenterPanel adds the content afterwards.
		pack();
	}

	public void actionPerformed( ActionEvent event )
	{
		// process and cancel return true by default and so close the dialog, help returns false,
		// and an unrecognised command leaves done false so the dialog stays open.
		boolean done = false;
		String cmd = event.getActionCommand();

		if( cmd.equals("OK") )			// OK button
		{
			done = process();
		}
		else if( cmd.equals("Cancel") ) 	// Cancel button
		{
			done = cancel();
		}
		else if( cmd.equals("Help") )	// Help button
		{
			done = help();
		}

		// close dialog
		if( done == true )
			closing();
	}

	public void windowActivated  (  WindowEvent e  )
	{
	}

	public void windowClosed  (  WindowEvent e  )
	{
	}

	public void windowDeactivated  (  WindowEvent e  )
	{
	}

	public void windowIconified  (  WindowEvent e  )
	{
	}

	public void windowDeiconified  (  WindowEvent e  )
	{
	}

	public void windowOpened  (  WindowEvent e  )
	{
	}

	public void windowClosing  (  WindowEvent event  )
	{
		closing();
	}

	protected boolean process()
	{
		return true;
	}

	protected boolean cancel()
	{
		return true;
	}

	protected boolean help()
	{
		return false;
	}

	// execute when dialog opens
	protected void opening()
	{
		if( isModal == false )
			parent.setEnabled( false );
	}

	// execute when dialog closes
	protected void closing()
	{
		// Every close path ends here: a hook returning true, the window's close box, or a DESTROY
		// message-box result.
		setVisible( false );
		dispose();
	}

	protected void handleMsgBoxDestroy()
	{
		closing();
	}

	protected void handleMsgBoxAcknowledge()
	{
	}

	protected void setCenterPanel( Panel centerP )
	{
		formPanel.add( BorderLayout.CENTER, centerP );
		// validate() lays out the added panel within the dialog's current size.
		validate();
	}

	protected void addTabSequence( Component comp )
	{
		tabSeq.addElement( comp );
	}

	public void enableOKButton()
	{
		OKButton.setEnabled( true );
	}

	public void disableOKButton()
	{
		OKButton.setEnabled( false );
	}

	public void disableTopFrame()
	{
		parent.setEnabled( false );
	}

	public void enableTopFrame()
	{
		parent.setEnabled( true );
	}

	public void msgBoxReturned( MsgBoxReturnEvent e )
	{
		// With needMsgBoxEvent false every message-box result is ignored, DESTROY included, so the
		// dialog then stays open.
		if( needMsgBoxEvent == false )
			return;

		if( e.getEventID() == DESTROY )
			handleMsgBoxDestroy();
		else if( e.getEventID() == ACKNOWLEDGE )
			handleMsgBoxAcknowledge();
	}

	Font font;
	Button OKButton, CancelButton, HelpButton;
	boolean isModal, useHelp, needMsgBoxEvent;
	Frame parent;
	FormPanel formPanel;
	Vector tabSeq;

	/**
	 * These are compared with MsgBoxReturnEvent.getEventID(); any other ID is ignored.
	 */
	protected static final int DESTROY = -1;
	protected static final int ACKNOWLEDGE = 1;
}
