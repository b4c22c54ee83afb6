/*
 * A panel that pairs an integer text field with up and down image buttons, stepping the value by
 * spinUnit and keeping it inside optional bounds. Button clicks and Enter in the field all arrive
 * at actionPerformed. It parses the field, adjusts and clamps num, updates the buttons, rewrites
 * the field, and then fires a new ActionEvent from the spinner through processEvent to its own
 * listener list. The num_set, min_set and max_set flags record whether a value or bound has been
 * supplied. isDisabled keeps adjustButtonState from turning buttons back on while the whole
 * spinner is disabled.
 */
package cai.arcserve.common;

import PridaRix.vcomp.widget.ImageButton;

import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class NumSpinner extends Panel implements ActionListener {

    /**
     * Last value set or stepped to; it is kept beside the field text, which the user can edit
     * without changing it.
     */
    protected int num;
    /**
     * Both bounds start at the int extremes but are only enforced once max_set or min_set is true.
     */
    protected int max = Integer.MAX_VALUE;
    protected int min = Integer.MIN_VALUE;
    protected boolean num_set = false;
    protected boolean max_set = false;
    protected boolean min_set = false;

    /**
     * True between setEnabled(false) and setEnabled(true).
     */
    protected boolean isDisabled = false;
    
    protected IntegerTextField text;
    protected ImageButton      highButton;
    protected ImageButton      lowButton;
    protected int              spinUnit   = 1;

    /**
     * Both arrow images are loaded once when the class initialises and are shared by every
     * spinner.
     */
    static final Image theUpImage   = MediaServer.server.quickImage( "uparrow.gif" );
    static final Image theDownImage = MediaServer.server.quickImage( "downarrow.gif" );

    public NumSpinner( int num ) {
        this( num, 0 );
    }
    public NumSpinner( String s ) {
        this( s, 0 );
    }
    public NumSpinner( int num, int cols ) {
        this( String.valueOf( num ), cols );
    }
    /**
     * A blank string leaves num at 0 and num_set false. A non-numeric string sets num to 0 and
     * num_set true, while the field still shows the trimmed string as given. A cols value of 0
     * leaves the field at its default width.
     */
    public NumSpinner( String s, int cols ) {
        s=s.trim();

        //-- See if s is an acceptable string.

        if( !s.equals( "" ) ) {
            try {
                this.num = Integer.parseInt( s );
            }
            catch( NumberFormatException e ) {
                this.num = 0;
            }
            num_set=true;
        }
        if( cols == 0 ) {
            text = new IntegerTextField( s );
        }
        else {
            text = new IntegerTextField( s, cols );
        }
        
        GridBagLayout      gbl    = new GridBagLayout();
        GridBagConstraints gbc    = new GridBagConstraints();
        setLayout( gbl );

        Panel thePanel = new Panel();
        highButton = new ImageButton( theUpImage, 2 );
        highButton.setStyle( 2 );
        lowButton = new ImageButton( theDownImage, 2 );
        lowButton.setStyle( 2 );

        thePanel.setLayout( new GridLayout( 2,1 ) );
        thePanel.add( highButton );
        thePanel.add( lowButton );

        highButton.addActionListener( this );
        lowButton.addActionListener( this );

        // RELATIVE makes the text field the next-to-last cell in its row, filling both ways; the
        // button panel then ends the row with REMAINDER and stretches vertically only.
        gbc.gridwidth  = GridBagConstraints.RELATIVE;
        gbc.gridheight = 1;
        gbc.fill       = gbc.BOTH;
        gbc.anchor     = gbc.CENTER;
        gbl.setConstraints( text, gbc );
        add( text );
        text.addActionListener( this );

        gbc.gridwidth  = gbc.REMAINDER;
        gbc.gridheight = 1;
        gbc.fill       = gbc.VERTICAL;
        gbl.setConstraints( thePanel, gbc );
        add( thePanel );
        // Mouse events are enabled so presses on the panel reach processMouseEvent, and action
        // events so they pass through processEvent.
        enableEvents( AWTEvent.MOUSE_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK );
    }

    public TextField getTextField() {
        return( text );
    }

    /**
     * Lowers num to the new max if it is above it, and disables the up button when num then equals
     * max; e.g. num 12 and setMax(10) shows "10" with the up arrow off.
     */
    public void setMax( int max ) {
        max_set = true;
        this.max = max;
        if( num > max ) {
            num = max;
            setText( String.valueOf( num ) );
        }
        if( num == max ) {
            highButton.setEnabled( false );
        }
    }

    public void setMin( int min ) {
        min_set = true;
        this.min = min;
        if( num < min ) {
            num = min;
            setText( String.valueOf( num ) );
        }
        if( num == min ) {
            lowButton.setEnabled( false );            
        }
    }

    public final int getMax() {
        return( max );
    }
    public final int getMin() {
        return( min );
    }

    /**
     * getNum is called only for its side effect: text outside a bound is rewritten to that bound
     * first, and non-numeric text is returned as is because the exception is swallowed.
     */
    public String getText() {
        try {
            getNum();
        }
        catch( NumberFormatException e ) {}
        return( text.getText() );
    }
    /**
     * Parses as long so text beyond the int range can still be compared with the bounds. Past a
     * set bound it rewrites the field and returns the bound. Blank or non-numeric text throws
     * NumberFormatException. num is not updated.
     */
    public int getNum() {
        long number = Long.parseLong( text.getText() );
        if( max_set && (number > max) ) {
            setText( String.valueOf( this.max ) ); 
            return( this.max );
        }
        else if( min_set && (number < min) ) {
            setText( String.valueOf( this.min ) ); 
            return( this.min );
        }
        return( (int)number );
    }

    /**
     * Parsing normalises the text, e.g. " 007 " shows "7"; if parsing fails, num and the field
     * keep their previous values.
     */
    public void setText( String s ) {
        s=s.trim();
        if( s.equals( "" ) ) {
            num_set = false;
            this.num = 0;
            text.setText( s );	
            adjustButtonState();
            return;
        }
        try {
            this.num = Integer.parseInt( s );
            num_set = true;
            text.setText( String.valueOf( this.num ) );
        }
        catch( NumberFormatException e ) {
            System.out.println( "Set text failed!" );
        }        
        adjustButtonState();
    }
    public void setSpinUnit( int spin ) {
        spinUnit = spin;
    }
    public int getSpinMode() {
        return( spinUnit );
    }
    public void selectAll() {
        text.selectAll();
    }

    Vector actionListenerList = new Vector();
    public synchronized void addActionListener( ActionListener l ) {
	    actionListenerList.addElement( l );
    }

    public synchronized void removeActionListener( ActionListener l ) {
        try {
            actionListenerList.removeElement( l );
        }
        catch( Exception e ) {}
    }

    /**
     * ActionEvents go to this spinner's own listener list instead of the superclass.
     */
    public void processEvent( AWTEvent event ) {
        if( event instanceof ActionEvent ) {
            processActionEvent( (ActionEvent)event );
            return;
        }
        super.processEvent( event );
    }

    protected void processMouseEvent( MouseEvent evt )
    {
        if( evt.getID() == MouseEvent.MOUSE_PRESSED )
        {
            text.requestFocus();
        }
        super.processMouseEvent( evt );
    }
    
	protected void processActionEvent( ActionEvent evt ) {
            // Dispatches over a copy, so a listener that adds or removes listeners during its
            // callback does not disturb the enumeration.
            Enumeration e = ((Vector) actionListenerList.clone()).elements();
            while( e.hasMoreElements() ) {
                ActionListener al = (ActionListener)( e.nextElement() );
                al.actionPerformed( evt );
            }
    }


    
    /* ActionListener interface methods */
    public void actionPerformed( ActionEvent e ) {
        Object source = e.getSource();

        if( source == lowButton )
        {
            // getText first clamps the field to the bounds, and unparseable text resets num to 0.
            // Example: min 0, spinUnit 5, text "3" gives -2, clamped to 0, and the down button is
            // disabled.
            String value = getText().trim();
            try {
                num = Integer.parseInt( value );
                num -= spinUnit;
                Debug.out( 888,"NumSpinner::action() -> "+num );
            }
            catch( NumberFormatException e1 ) {
                num = 0;
            }
            num_set = true;
            if( min_set && num<min ) {
                num=min;
            }
            if( max_set && num>max ) {
                num=max;
            }
            adjustButtonState();
            text.setText( String.valueOf( num ) );
            lowButton.keepSpinning();
            // The new event has the spinner as its source and reaches the listeners through
            // processEvent.
            processEvent( new ActionEvent( this,ActionEvent.ACTION_PERFORMED,null ) );
            return;            
        }
        if( source == highButton )
        {
            // Mirror of the down case: with text "9", spinUnit 1 and max 10, the result is 10 and
            // the up arrow is disabled.
            String value = getText().trim();
            Debug.out( 888,"NumSpinner::action() -> String:"+value );
            try {
                num = Integer.parseInt( value );
                Debug.out( 888,"NumSpinner::action() -> Num:"+num );
                num+=spinUnit;
                Debug.out( 888,"NumSpinner::action() -> Spin:"+spinUnit );
                Debug.out( 888,"NumSpinner::action() -> Num:"+num );
            }
            catch( NumberFormatException e1 ) {
                num = 0;
            }
            num_set = true;
            if( max_set && num>max ) {
                num=max;
            }
            if( min_set && num<min ) {
                num=min;
            }
            adjustButtonState();
            text.setText( String.valueOf( num ) );
            highButton.keepSpinning();
            processEvent( new ActionEvent( this,ActionEvent.ACTION_PERFORMED,null ) );
            return;            
        }
        if( source == text )
        {
            // Enter in the field: re-parses and clamps the typed value without stepping, then
            // notifies listeners.
            String value = getText().trim();
            Debug.out( 888,"NumSpinner::action() -> String:"+value );
            try {
                num = Integer.parseInt( value );
                Debug.out( 888,"NumSpinner::action() -> Num:"+num );
                Debug.out( 888,"NumSpinner::action() -> Spin:"+spinUnit );
                Debug.out( 888,"NumSpinner::action() -> Num:"+num );
            }
            catch( NumberFormatException e1 ) {
                num = 0;
            }
            num_set = true;
            if( max_set && num>max ) {
                num=max;
            }
            if( min_set && num<min ) {
                num=min;
            }
            adjustButtonState();
            text.setText( String.valueOf( num ) );
            processEvent( new ActionEvent( this,ActionEvent.ACTION_PERFORMED,null ) );
            return;            
        }

    }

    public void setEnabled( boolean b )
    {
        if( b == true )
        {
            highButton.setEnabled( true );
            lowButton.setEnabled( true );
            text.setEnabled( true );
            isDisabled = false;
            // Re-applies the bound checks so a button sitting at its limit is disabled again after
            // everything was enabled.
            adjustButtonState(); 
        }    
        else 
        {
            highButton.setEnabled( false );
            lowButton.setEnabled( false );
            text.setEnabled( false );
            isDisabled = true;
        }
    }
    
    /**
     * Each set bound controls only its own button: at the bound the button is disabled, otherwise
     * it is enabled unless the spinner is disabled. With neither bound set, both buttons are left
     * unchanged.
     */
    public final void adjustButtonState()
    {
        if( min_set )
        {
            if( num == min )
            {
                lowButton.setEnabled( false );    
            }
            else if( !isDisabled )
            {
                lowButton.setEnabled( true );
            }
        }
        
        if( max_set )
        {
            if( num == max )
            {
                highButton.setEnabled( false );    
            }
            else if( !isDisabled )
            {
                highButton.setEnabled( true );    
            }
        }
    }
}
