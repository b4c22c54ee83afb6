/*
 * Asks the user to confirm moving one medium between the save set and the scratch set, then passes
 * the answer back to the MoveMediaDialog that opened it. The message names the medium with its
 * serial and gives its current set and the target set. OK calls moveDialog.confirm(true), while
 * Cancel or closing the window calls confirm(false). In each case the dialog then hides and
 * disposes itself.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.database.DBStringSet;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class ConfirmMoveDialog extends Dialog implements ActionListener, WindowListener {
    Button				OKButton, CancelButton;
	MoveMediaDialog		moveDialog;
	Controller			controller;
	MPoolMediaData		mediaData;
	String				poolName;
	int					targetSet;
    FormPanel   		formPanel;
    Vector		   		tabSeq;
    
    public ConfirmMoveDialog(Frame parent, String title, boolean modal, Controller controller,
    		MoveMediaDialog diag_, MPoolMediaData media_, String poolName_, int set_)
    {
		// Built modeless; the user's answer reaches the caller through moveDialog.confirm rather
		// than through a blocking show.
		super(parent, title, false );
		this.controller = controller;
		moveDialog = diag_;
		mediaData = media_;
		poolName = poolName_;
		targetSet = set_;
		init();
    }
    
    public Dimension getPreferredSize()
    {
		// The fixed 250x150 size also sets the wrap width of the message label in init().
		return new Dimension(250, 150);
    }

    public void init()
    {
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);

	    formPanel = new FormPanel();
        tabSeq = new Vector();
        formPanel.setLayout( new BorderLayout() );
		Panel btnPanel = new Panel();
		btnPanel.setLayout(new FixedSizeLayout(0,
	    	    GlobalSetting.theButtonSize.width,
	    	    GlobalSetting.theButtonSize.height,
	    	    GlobalSetting.theButtonGap,
	    	    GlobalSetting.theButtonGap ));
	
		OKButton = new Button(DBStringSet.getString("OK")); 
		OKButton.setActionCommand("OK");
		OKButton.addActionListener(this);
		btnPanel.add(OKButton);
        tabSeq.addElement(OKButton);
		CancelButton = new Button(DBStringSet.getString("Cancel") );
		CancelButton.setActionCommand("Cancel");
		CancelButton.addActionListener(this);
		btnPanel.add(CancelButton);
        tabSeq.addElement(CancelButton);
        // Keyboard tab order is OK then Cancel.
        formPanel.setTabSequence(tabSeq);
        
	    Panel southPanel = new Panel();
		Insets paddings = new Insets(10, 5, 10, 5);
		PillarLayout pl = new PillarLayout(paddings);
	    southPanel.setLayout(pl);
	    southPanel.add(btnPanel);
	    
	    
	    Object[] args = new Object[3];
	    args[0] = mediaData.lwMedia._mediaName + "(" + mediaData.lwMedia._serialNo + ")";
	    // The current set comes from the record's isInSaveSet flag.
	    args[1] = mediaData.isInSaveSet? DBStringSet.getString("SaveSet"): DBStringSet.getString("ScratchSet");
	    // targetSet 1 means the save set; any other value means the scratch set. Example: "TAPE1"
	    // with serial "S9", now in the save set with targetSet 0, gives args "TAPE1(S9)", SaveSet
	    // text and ScratchSet text.
	    args[2] = (targetSet == 1)? DBStringSet.getString("SaveSet"): DBStringSet.getString("ScratchSet");
	    String reminderS = DBStringSet.getString("ConfirmMoveMedia", args);
	    WMLabel thirdLineL = new WMLabel(reminderS);
	    thirdLineL.setFont(GlobalSetting.theDialogFont);
	    // Wraps the message at 230 pixels, the fixed width less 20 for margins.
	    thirdLineL.setWidth(getPreferredSize().width - 20);
	    
	    Panel p = new Panel();
	    p.add(thirdLineL);
	    
	    formPanel.setLayout(new BorderLayout());
	    formPanel.add("Center", p);   
	    formPanel.add("South", southPanel);	

		setLayout( new BorderLayout() );
		super.add("Center", formPanel);
		addWindowListener(this);
		
		pack();
		setSize(getPreferredSize());
		// Centered over the move dialog rather than the main frame, since that dialog is the one
		// waiting for the answer.
		CheyUtil.centerWindow(this, moveDialog);
	}


    public void actionPerformed(ActionEvent event)
	{
		String cmd = event.getActionCommand();
		boolean done = false;
		if (cmd.equals("OK")) {
			setVisible(false);
			// The dialog hides before calling confirm, so any follow-up the caller shows does not
			// appear beneath this prompt.
			moveDialog.confirm(true);
			dispose();
		} else if (cmd.equals("Cancel")) {
			setVisible(false);
			moveDialog.confirm(false);
			dispose();
		}
	}
		
    public void windowActivated(WindowEvent event) {}
    public void windowClosed(WindowEvent event) {}
    public void windowDeactivated(WindowEvent event) {}
    public void windowIconified(WindowEvent event) {}
    public void windowDeiconified(WindowEvent event) {}
    public void windowOpened(WindowEvent event) {}
    /**
     * Closing the window counts as Cancel, so the caller always receives exactly one confirm call.
     */
    public void windowClosing(WindowEvent event) 
    {
		this.setVisible(false);
		moveDialog.confirm(false);
		dispose();
    }
}
