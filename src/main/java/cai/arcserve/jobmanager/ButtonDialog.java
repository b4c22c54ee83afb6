/*
 * Provides an abstract AWT dialog with a row of numbered buttons along the bottom and a central
 * form panel that subclasses fill. Each button's action command is its 1-based position. A
 * subclass's actionPerformed can turn a click back into that number with getButtonNo, and with the
 * default labels can compare it against BUTTON_OK, BUTTON_CANCEL or BUTTON_HELP. While the dialog
 * is up, its parent window is disabled and shows a wait cursor, and hiding the dialog re-enables
 * the parent and pops the saved cursor. Named components go to the base panel, and a tab order is
 * collected with addTabSeq and applied with setTabSeq.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Stack;
import java.util.Vector;

public abstract class ButtonDialog extends Dialog implements ActionListener {
    public final static int BUTTON_OK = 1;
    public final static int BUTTON_CANCEL = 2;
    public final static int BUTTON_HELP = 3;
    Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
    Button[] theArrayButton;
    int theNumButton;
    Window theParentWindow;
    String[] theButtonLabel;
    /**
     * These labels are shared by all dialogs and filled once in the static block, in the order OK,
     * Cancel, Help, so their positions match BUTTON_OK through BUTTON_HELP.
     */
    static String[] theDefaultButtonLabel = new String[3];
    /**
     * Records whether this dialog has already disabled its parent, so setVisible(true) does not
     * push a second wait cursor after the constructor has pushed one.
     */
    boolean isParentDisabled = false;
    FormPanel theBasePanel;
    Vector theTabSeq;
    /**
     * Each disable pushes the parent's current cursor and each restore pops one, so nested waits
     * unwind in reverse order.
     */
    Stack theCursorStack = new Stack();
    Cursor theOriginalCursor;

    static {
        theDefaultButtonLabel[0] = StringSet.getString( "OK" );
        theDefaultButtonLabel[1] = StringSet.getString( "Cancel" );
        theDefaultButtonLabel[2] = StringSet.getString( "Help" );
    }

    /* ================================================================ */
    /* ---------------------------- ButtonDialog constructor and initializer */
    /*
    theParentContainer       : parent container or window
    title       : title string of this dialog
    modal       : flag of modal mode
    isNoSouthButton : if true, no south button
    */
    /* ================================================================ */
    public ButtonDialog( Container theParentContainer, String title, boolean modal ) {
        this( theParentContainer, title, modal, null, false );
    }

    public ButtonDialog( Container theParentContainer, String title, boolean modal,
                         boolean isNoSouthButton ) {
        this( theParentContainer, title, modal, null, isNoSouthButton );
    }

    public ButtonDialog( Container theParentContainer, String title, boolean modal,
                         String[] theInputButtonLabel ) {
        this( theParentContainer, title, modal, theInputButtonLabel, false );
    }

    public ButtonDialog( Container theParentContainer,
                         String title,
                         boolean modal,
                         String[] theInputButtonLabel,
                         boolean isNoSouthButton ) {
        // The Dialog owner is always the enclosing frame, even when the parent is a dialog, so
        // theParentWindow, which init sets, can be a different window.
        super( CheyUtil.getParentFrame( theParentContainer ), title, modal );
        init( theParentContainer, theInputButtonLabel, isNoSouthButton );
    }

    private void init( Container theParentContainer,
                       String[] theInputButtonLabel,
                       boolean isNoSouthButton ) {
        // A Dialog or Frame parent is itself the window to disable, and any other container falls
        // back to its enclosing frame.
        if( theParentContainer instanceof Dialog )
            theParentWindow = (Window) theParentContainer;
        else if( theParentContainer instanceof Frame )
            theParentWindow = (Frame) theParentContainer;
        else
            theParentWindow = CheyUtil.getParentFrame( theParentContainer );

        // The parent is disabled and given a wait cursor during construction, before the dialog is
        // shown, and isParentDisabled then keeps setVisible(true) from doing it a second time.
        disableTopWindow(); // disable top window

        // A label array supplied by the caller is used as given, and its length sets how many
        // buttons are created.
        if( theInputButtonLabel != null )
            theButtonLabel = theInputButtonLabel;
        else
            theButtonLabel = theDefaultButtonLabel;
        setLayout( new BorderLayout( 15, 0 ) );
        setBackground( Color.lightGray ); // set background color

        theBasePanel = new FormPanel();
        theTabSeq = new Vector();
        theBasePanel.setLayout( new BorderLayout() );

        Panel theSouthPanel = new Panel(); // south panel
        theSouthPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 15, 10 ) );

        Panel theButtonPanel = new Panel();
        Dimension theButtonSize = GlobalSetting.getButtonSize(); // get button size
        int theButtonGap = GlobalSetting.getButtonGap(); // get button gap
        theButtonPanel.setLayout( new FixedSizeLayout( 0,
                                                       theButtonSize.width,
                                                       theButtonSize.height, theButtonGap,
                                                       theButtonGap ) );

        // For example, with the default labels there are three buttons with commands "1", "2" and
        // "3", so the Cancel button reports 2.
        theNumButton = theButtonLabel.length;
        theArrayButton = new Button[theNumButton];
        for( int i = 0; i < theNumButton; i++ ) {
            theArrayButton[i] = new Button( theButtonLabel[i] );
            theArrayButton[i].setFont( theDialogFont );
            theArrayButton[i].setActionCommand( String.valueOf( i + 1 ) );
            theArrayButton[i].addActionListener( this );
            theButtonPanel.add( theArrayButton[i] );
        }

        theSouthPanel.add( theButtonPanel ); // add buttons to south panel
        // With isNoSouthButton the buttons are still created and listened to, but the south panel
        // is never added, so they are not displayed.
        if( isNoSouthButton == false )
            theBasePanel.add( "South", theSouthPanel );
        // super.add is needed because this class overrides add(String, Component) to forward into
        // theBasePanel, and calling add here would put the base panel inside itself.
        super.add( "Center", theBasePanel );

        // add Window Listener
        addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent evt ) {
                Debug.out( 888,
                           "ButtonDialog::windowClosing() called." );
                // Closing the window goes through the overridden setVisible, so the parent is
                // re-enabled and its cursor restored, but the dialog is only hidden, not disposed.
                setVisible( false );
            }
        }
        );

    }

    /* ---------------------------- ButtonDialog constructor end */

    /* ================================================================ */
    /* ---------------------------- some button operation methods */
    public void enableButton( int theButtonNo )
    // button number lower limit is 1
    {
        // Button numbers are 1-based, and zero or a negative number is ignored. A number above the
        // button count throws ArrayIndexOutOfBoundsException.
        if( theButtonNo <= 0 )
            return;
        if( theArrayButton[theButtonNo - 1] != null )
            theArrayButton[theButtonNo - 1].setEnabled( true );
    }

    public void disableButton( int theButtonNo )
    // button number lower limit is 1
    {
        if( theButtonNo <= 0 )
            return;
        if( theArrayButton[theButtonNo - 1] != null )
            theArrayButton[theButtonNo - 1].setEnabled( false );
    }

    public void setButtonFocus( int theButtonNo )
    // button number lower limit is 1
    {
        if( theButtonNo <= 0 )
            return;
        if( theArrayButton[theButtonNo - 1] != null )
            theArrayButton[theButtonNo - 1].requestFocus();
    }

    /**
     * Returns the clicked button's 1-based number, or -1 when the action command is not an
     * integer.
     */
    public int getButtonNo( ActionEvent event ) {
        int i = -1;
        try {
            i = Integer.parseInt( event.getActionCommand() );
        }
        catch( NumberFormatException e ) {}
        return i;
    }

    /* ---------------------------- end some button operation method */

    /* ================================================================ */
    /* ---------------------------- TabOrdering method */

    /* Pass the named child component to the base panel */
    public Component add( String name, Component c ) {
        // Named children go into the base panel's BorderLayout, for example "Center". A "South"
        // child would take the place of the button row.
        return theBasePanel.add( name, c );
    }

    /* Append a component to the tab order vector */
    public void addTabSeq( Component c ) {
        theTabSeq.addElement( c );
    }

    /* Pass all button to vector of tab order */
    public void addButtonTabSeq() {
        // Buttons land in the tab order wherever this call falls among the addTabSeq calls, and
        // setTabSeq must run afterwards for any of it to take effect.
        for( int i = 0; i < theNumButton; i++ )
            addTabSeq( theArrayButton[i] );
    }

    /* Apply the collected tab order to the base panel */
    public void setTabSeq() {
        theBasePanel.setTabSequence( theTabSeq );
    }

    /* ---------------------------- end of TabOrdering method */

    /* ================================================================ */
    /* ---------------------------- WaitCursor Handling based on Stack */
    /* set wait cursor */
    public void setWaitCursor() {
        // theOriginalCursor is overwritten on each call, so the stack, not this field, holds the
        // earlier cursors of nested waits.
        theOriginalCursor = theParentWindow.getCursor();
        theCursorStack.push( theOriginalCursor );
        theParentWindow.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
    }

    /* restore cursor */
    public void restoreCursor() {
        // An empty stack means more restores than waits, and in that case the parent gets the
        // default cursor instead.
        if( theCursorStack.isEmpty() == false ) {
            theOriginalCursor = (Cursor) theCursorStack.pop();
            theParentWindow.setCursor( theOriginalCursor );
        }
        else {
            System.out.println( "ButtonDialog::restoreCursor() -> Cursor Stack is empty. Please check." );
            theParentWindow.setCursor( Cursor.getDefaultCursor() );
        }
    }

    /**
     * Hiding always re-enables the parent and pops a cursor, even if the dialog is already hidden.
     * Repeated setVisible(false) calls can therefore empty the stack and reach restoreCursor's
     * default-cursor branch.
     */
    public void setVisible( boolean vis ) {
        if( vis == true ) {
            if( isParentDisabled == false )
                disableTopWindow(); // disable top window
        }
        else
            enableTopWindow(); // enable top window
        super.setVisible( vis );
    }

    /**
     * Pushes the parent's cursor, then sets isParentDisabled so setVisible(true) will not push it
     * again. enableTopWindow undoes both and clears the flag.
     */
    private void disableTopWindow() {
        theParentWindow.setEnabled( false ); // disable top window
        setWaitCursor(); // set wait cursor
        isParentDisabled = true;
    }

    private void enableTopWindow() {
        restoreCursor(); // restore cursor
        theParentWindow.setEnabled( true ); // enable top window
        isParentDisabled = false;
    }

    /* ---------------------------- end of WaitCursor handling method */

    /* ================================================================ */
    /* ---------------------------- implementation of ActionListener */
    public abstract void actionPerformed( java.awt.event.ActionEvent e );

    /* ---------------------------- end implementation of ActionListener */

}

/* end ButtonDialog.java */
