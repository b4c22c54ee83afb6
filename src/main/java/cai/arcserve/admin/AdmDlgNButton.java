/*
 * Base dialog with up to three standard buttons (OK, Cancel, Help) along the bottom, and a
 * FormPanel that receives all content subclasses add. Constructing it disables the parent frame
 * and shows a wait cursor; closing the window, or the default actionPerformed, re-enables the
 * frame and disposes the dialog. Subclasses register components with addTabSeq, then call
 * addButtonTabSeq and setTabSeq. They override actionPerformed and use getButtonNo to tell the
 * buttons apart.
 */
package cai.arcserve.admin;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.GlobalSetting;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class AdmDlgNButton extends Dialog implements ActionListener {
    
    /**
     * These equal the action commands set in init, as parsed by getButtonNo.
     */
    protected static final int BUTTON_OK=1;
    protected static final int BUTTON_CANCEL=2;
    protected static final int BUTTON_HELP=3;

    Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);

    Button[] arrayButton;
    int numButton;
    Frame parent ;
    
    /**
     * Shared labels filled once by the static block; init reads this field, not the constructor's
     * label argument.
     */
    static String[] sa = new String[3];

    FormPanel basePanel;
    Vector tabSeq;

    static {
        sa[0]="  "+StringMan.getString("OK")+"  ";
        sa[1]=StringMan.getString("Cancel" );
        sa[2]=" "+StringMan.getString("Help")+" ";
    }
    
    public AdmDlgNButton(Frame parent,
                         String title, boolean modal, int nButton,
                         String[] sa, Image[] ia) {
        super(parent, title, modal);
	this.parent = parent ;
        init(nButton);
	disableTopFrame();

	addWindowListener(new WindowAdapter()
	{
	    public void windowClosing(WindowEvent evt)
	    {
		enableTopFrame();
		dispose();
	    };
	});
    }

    private void init(int nButton)
    {
        setLayout(new BorderLayout(15,0));
        setBackground(Color.lightGray);
        
        basePanel=new FormPanel();
        tabSeq=new Vector();
        basePanel.setLayout(new BorderLayout());  
        Panel p=new Panel();
        p.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));

        Panel subPanel=new Panel();
	Dimension buttonsize = GlobalSetting.getButtonSize() ;
	int buttongap = GlobalSetting.getButtonGap() ;
	subPanel.setLayout(new FixedSizeLayout(0,
	            buttonsize.width,buttonsize.height,buttongap,buttongap)) ;

        // Clamped because only three labels exist; zero or fewer gives an empty button row.
        if(nButton>3)
            nButton=3;
        numButton=nButton;
        arrayButton=new Button[nButton];
        
        for(int i=0; i<nButton; i++){
            arrayButton[i]=new Button(sa[i]);
            arrayButton[i].setFont(theDialogFont);
            // Commands run "1" to "n", so a button's number is its index plus one.
            arrayButton[i].setActionCommand(String.valueOf(i+1));
            arrayButton[i].addActionListener(this); 
            subPanel.add(arrayButton[i]);
        }
        p.add(subPanel);
        basePanel.add("South", p);
        // super.add is required because this class's add redirects into basePanel, which would add
        // basePanel into itself.
        super.add("Center", basePanel);

        pack();
    }

    //
    // methods for enabling, disabling and focusing buttons
    //

    public void enableButton( int buttonNo )
    {
        // buttonNo is 1-based, matching the action commands.
        if( buttonNo>0 && arrayButton[ buttonNo-1 ] != null )
            arrayButton[ buttonNo-1 ].setEnabled( true );
    }

    public void disableButton( int buttonNo )
    {
        if( buttonNo>0 && arrayButton[ buttonNo-1 ] != null )
            arrayButton[ buttonNo-1 ].setEnabled( false );
    }

    public void setButtonFocus( int buttonNo )
    {
        if( buttonNo > 0 && arrayButton[ buttonNo-1 ] != null )
            arrayButton[ buttonNo-1 ].requestFocus();
    }


    public void actionPerformed(ActionEvent event)
    {
	enableTopFrame();
        setVisible(false);
        dispose();
    }
	
    public int getButtonNo(ActionEvent event)
    {
	// Returns -1 when the command is not a number.
	int i=-1;
	try {
            i=Integer.parseInt(event.getActionCommand());
	} catch(NumberFormatException e){}
	return i;
    }


    /**One can use FormPanel interface as usual*/
    
    public Component add(String name, Component c) {
        return  basePanel.add(name,c);
    }

    public void addTabSeq(Component c) { tabSeq.addElement(c); }


    public void addButtonTabSeq() {
        for(int i=0; i<numButton; i++) addTabSeq(arrayButton[i]); 
    }

    /**
     * Must be called after every addTabSeq, including addButtonTabSeq.
     */
    public void setTabSeq() { basePanel.setTabSequence(tabSeq); }


    /**
     * Paired with enableTopFrame, which undoes both steps.
     */
    private void disableTopFrame()
    {
	parent.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	parent.setEnabled(false);
    }

    final void enableTopFrame()
    {
	parent.setEnabled( true );
	parent.setCursor( Cursor.getDefaultCursor() );
    }

};
