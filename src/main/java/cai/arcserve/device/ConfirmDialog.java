/*
 * Builds a Yes/No confirmation window with a question image and a message above a fixed-size
 * button row. Showing it hides and disables the parent, which is the YesNoAction cast to Dialog;
 * hiding it shows and re-enables that parent. Yes or No hides and disposes the window, then calls
 * yes() or no() on the action, while closing the window calls neither.
 */
package cai.arcserve.device;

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
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Yes/No confirmation window
 */
public class ConfirmDialog 
	extends Frame implements ActionListener 
{
	public final static int YES     = 1;
	public final static int NO      = 2;
	public final static int CANCEL  = 3;
	
	/**
     * Creates a confirmation with the default title and message.
     */
	public ConfirmDialog(YesNoAction yesno) {
		// Uses the localized Device_Manager title and msgAreYouSure message.
		this (TopFrame.stringManager.getString("Device_Manager"), TopFrame.stringManager.getString("msgAreYouSure"), yesno);
	}
	
	/**
	 * setVisible and window closing allow a null yesno, but pressing Yes or No calls it directly,
	 * so it must be set for a working dialog; when set, it must also be a Dialog.
	 */
	public ConfirmDialog(String title, String theMessage, YesNoAction yesno) {
		super (title);
				
		init (theMessage, yesno);
    }
    
    /**
     * Places the form panel in the frame's centre, the info row (image, then message) in its
     * centre and the buttons in its south, then sizes the window to its preferred size.
     */
    private void init (String theMessage, YesNoAction theYesNoAction) {	
        
        Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
        this.theYesNoAction = theYesNoAction;
		    
		theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());
        
        setLayout(new BorderLayout());        
        add("Center", theFormPanel);
        
        setBackground(Color.lightGray);   
        
               
        MyGridBagLayout  gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

        Panel theInfoPanel = new Panel();
        theInfoPanel.setLayout(gbl);
		
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        
        // Ten pixels above, and five at each side of, the image and the message.
        gbc.insets = new Insets(10, 5, 0, 5);
        
        Panel theCenterPanel = new Panel();
        theCenterPanel.setLayout(gbl);
        
        // When the shared image is null, the message is the row's only cell.
        if (theImage != null)
        {	
			theImageCanvas = new ImageCanvas(theImage);
			gbc.fill = GridBagConstraints.BOTH;	
			gbl.setConstraints(theImageCanvas, gbc);
			theInfoPanel.add(theImageCanvas);
        }
			
		theWMLabel = new WMLabel(theMessage);
		theWMLabel.setFont(theDialogFont);
		
		gbc.fill = GridBagConstraints.HORIZONTAL;	
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER closes the row after the message, so the image, when present, sits to its
		// left.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(theWMLabel, gbc);
		
		theInfoPanel.add(theWMLabel);
        /*******************************************************
         *	3. create the button panel
         *******************************************************/

        
        
        
        Panel theButtonPanel = new Panel();        
        
        // Sizes come from GlobalSetting's button size and gap settings.
        FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(
										  0,
										  GlobalSetting.getButtonSize().width,
										  GlobalSetting.getButtonSize().height,
										  GlobalSetting.getButtonGap(),
										  GlobalSetting.getButtonGap());
        
        theButtonPanel.setLayout(theFixedSizeLayout);
                
        theYesButton = new Button (TopFrame.stringManager.getString("Yes"));
        theYesButton.setFont(theDialogFont);
        theYesButton.addActionListener(this);        
        
        theNoButton = new Button (TopFrame.stringManager.getString("No"));
        theNoButton.setFont(theDialogFont);
        theNoButton.addActionListener(this);
                
        theButtonPanel.add(theYesButton);
        theButtonPanel.add(theNoButton);
        
        // Tab order is Yes, then No, matching the order in which the buttons are added.
        theTabSeq.addElement(theYesButton);
        theTabSeq.addElement(theNoButton);
        
        /*******************************************************
         *	4. Put the information and buttons into the form panel
         *******************************************************/
         
        Panel theSouthPanel = new Panel();
        theSouthPanel.setLayout(new PillarLayout(new Insets( 10, 5, 10, 5)));
        theSouthPanel.add(theButtonPanel);
        
        theFormPanel.add("Center", theInfoPanel);    	
        theFormPanel.add("South", theSouthPanel);    	
        theFormPanel.setTabSequence(theTabSeq);
        
		// add window adapter to listen to the close 
		// button
        this.addWindowListener (
        	new WindowAdapter()
        	{
        		// Closing the window counts as neither yes nor no: no callback runs, and only the
        		// parent is shown and re-enabled.
        		public void windowClosing (WindowEvent e)
        		{
        			// Hiding through the overridden setVisible already re-enables and shows the
        			// parent, before the extra enable below.
        			setVisible(false);
        			dispose();
        			
        			// if this dialog was launched from a parent dialog,
        			// re-enable the parent dialog
        			if (theYesNoAction != null)
        				((Dialog)theYesNoAction).setEnabled(true);
        		}
        	}
        	);
		// pack lays out the components first, so getPreferredSize reflects them.
		pack();
        setSize (getPreferredSize());
    }
    
	/**
	 * Showing the dialog disables and hides the parent first, then centers on it. Hiding always
	 * re-enables and shows the parent again.
	 */
	public void setVisible (boolean b)
	{
		if (b)
		{
		
			// The parent must be a Dialog here, or the cast fails.
			if (theYesNoAction != null)
			{
				((Dialog)theYesNoAction).setEnabled(false);
				((Dialog)theYesNoAction).setVisible(false);	
			}
			
			// Centres the window over the parent, cast from the action.
			CheyUtil.centerWindow (this, (Window)theYesNoAction);
			super.setVisible(b);	
			// Focus starts on No rather than Yes.
			theNoButton.requestFocus();
		}
		else
		{
			super.setVisible(b);
			
			if (theYesNoAction != null)
			{
				((Dialog)theYesNoAction).setEnabled(true);
				((Dialog)theYesNoAction).setVisible(true);
			}
		}
	}
	
    public Dimension preferredSize1() {
        return  new Dimension(300,200);
    }
    
	public void actionPerformed(ActionEvent e)
	{	
		Object source = e.getSource();
		
		// Hiding first restores the parent, so yes() or no() runs with the parent visible and
		// enabled again; the action must be non-null.
		if (source == theYesButton)
		{
			setVisible(false);
			dispose();
			theYesNoAction.yes();		
		}
		else if (source == theNoButton)
		{
			setVisible(false);
			dispose();
			theYesNoAction.no();
		}

	}	    

    YesNoAction             theYesNoAction;          
    /**
     * Loaded once per class through the shared MediaServer and reused by every dialog.
     */
    static final Image      theImage = MediaServer.server.quickImage ("question.gif");
    FormPanel               theFormPanel;
    Vector                  theTabSeq = new Vector();
    ImageCanvas             theImageCanvas; 
    WMLabel                 theWMLabel;
    Button                  theYesButton;
    Button                  theNoButton;
    Button                  theCancelButton;
}
