/*
 * Dialog that moves the user selected in the PmPanel context into one of three groups, shown as
 * radio buttons. init reads the caller's name, password and host from the context. It also reads
 * the user's current group, builds the layout and preselects that group. The OK branch of
 * actionPerformed calls assign, which talks to the auth backend through IAuthGroup. On success it
 * notifies the shared view observable with a Pair of the user and the new group label. Group names
 * travel as the localized button labels, except that the USER label becomes "default" for the
 * backend.
 */
package cai.arcserve.profile;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.admin.AdmDlgNButton;
import cai.arcserve.backend.auth.IAuthGroup;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.lang.SString;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Vector;

public class DlgAssignG extends AdmDlgNButton{

	/**
	 * Marks a user with no group; assign tests for the same literal to skip the removal step.
	 */
	static final String NONE = "none";


     String title;
     String user;
     /**
      * Current group taken from the detail panel's user table, or NONE when the table is missing
      * or the user's entry is empty.
      */
     String oldgrp = NONE;
     String newgrp;
     Object context;
     Frame parent;
	String caller;
	String callerpasswd;
	String archost;

	ViewObservable view;
	OrderedMap user_t;

	CheckboxGroup group;
	Checkbox admin,queue_op,queue_user;


	// Layout vars
	GridBagLayout gbl;
	GridBagConstraints gbc;
	Panel pChk, p;


	/**
	 * context must be a PmPanel, because init casts it without a check and reads its fields; any
	 * other type fails with a ClassCastException.
	 */
	public DlgAssignG( Object context, Frame parent, boolean modal ) {
		super( parent, StringMan.getString("AssignGroup"),modal, NBUTTON,null,null);
		this.context = context;
		this.parent = parent;
		this.p = new Panel();
		setFont(new Font("Dialog", Font.PLAIN, 12));
		init(context);
	}

	private void init(Object context){

		archost = ((cai.arcserve.profile.PmPanel)context).archost;
		caller = ((cai.arcserve.profile.PmPanel)context).caller;
		callerpasswd = ((cai.arcserve.profile.PmPanel)context).callerpasswd;


		view = ((cai.arcserve.profile.PmPanel)context).view;
		user = ((cai.arcserve.profile.PmPanel)context).msg.value;
		user_t = ((cai.arcserve.profile.PmPanel)context).viewPanel.viewPanelLayout.pnlDetail.user_t;
		if (user_t != null ) {
			// Only the first element of the user's group vector counts as the current group.
			if (((Vector)user_t.get(user)).isEmpty() != true)
				oldgrp = (String)((Vector)user_t.get(user)).elementAt(0);
			else
				oldgrp = NONE;
		}
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		pChk = new Panel();
		pChk.setLayout(gbl);

		gbc.insets = new Insets(  10, 10, 0, 10 ); //top, left, bottom, right
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER puts each component on its own row, so the label, the options panel and the
		// radio buttons stack vertically.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;


		// The shared group makes the three checkboxes act as radio buttons: picking one clears the
		// others, and getSelectedCheckbox returns null while none is chosen.
		group = new CheckboxGroup();
		WMLabel mlabel = new WMLabel("Assign User " + user + " to Group:");
		gbl.setConstraints(mlabel,gbc);
		pChk.add(mlabel);

		LabelPanel labelPanel = new LabelPanel("");
        gbc.insets = new Insets( 5,  10, 0, 10 ); //top, left, bottom, right
		gbl.setConstraints(labelPanel, gbc);
		pChk.add(labelPanel);


		labelPanel.setLayout(gbl);
		gbc.insets = new Insets( 0, 0, 0, 0 ); //top, left, bottom, right

		admin = new Checkbox(StringMan.getString("ADMINISTRATOR"), group, false);
		gbl.setConstraints(admin, gbc);
		labelPanel.add(admin);


		queue_op = new Checkbox(StringMan.getString("OPERATOR"), group, false);
		gbl.setConstraints(queue_op, gbc);
		labelPanel.add(queue_op);

		queue_user = new Checkbox(StringMan.getString("USER"), group, false);
		gbl.setConstraints(queue_user, gbc);
		labelPanel.add(queue_user);

		// init the current group selection
		if(oldgrp.equals(StringMan.getString("USER")))
			group.setSelectedCheckbox(queue_user);
		else if (oldgrp.equals(StringMan.getString("OPERATOR")))
			group.setSelectedCheckbox(queue_op);
		else if(oldgrp.equals(StringMan.getString("ADMINISTRATOR")))
			group.setSelectedCheckbox(admin);
		// else if oldgrp = none select nothing(no need for else )

		p.setLayout(new BorderLayout());
		p.add("Center", pChk);
		add("Center", p);

		addTabSeq( admin );
		addTabSeq( queue_op );
        addTabSeq( queue_user );
		addButtonTabSeq();
		setTabSeq();

		admin.requestFocus();
	    pack();
     }
     public static final int NBUTTON = 3;

	public void actionPerformed( ActionEvent e ) {

		// Button 3 shows help for this class and returns before super.actionPerformed, but only
		// when a HelpDir exists; otherwise control falls through to super.
		if ( getButtonNo(e) == 3  )
		{
			HelpDir helpDir =((cai.arcserve.profile.PmPanel)context).getHelpDir();
			if ( helpDir != null )
			{
					helpDir.showDocument( this.getClass().getName(), "0" );
					return;
			}

		}
		else if  ( getButtonNo(e) == 1  )
		{
			Checkbox selected = group.getSelectedCheckbox();
			// With nothing selected, newgrp equals oldgrp and the backend is not called. Example:
			// oldgrp is the USER label and OPERATOR is picked, so assign receives "default" and
			// the OPERATOR label.
			newgrp = (selected == null) ? oldgrp : selected.getLabel();
			if(!newgrp.equals(oldgrp))
			{
				if( assign(translate(oldgrp), translate(newgrp)) == 0 ){
				    			// Observers hear of the change only when assign returned 0; on
				    			// failure assign has already shown its own message.
				    			view.setChanged();
				    			view.notifyObservers(new Pair(user,newgrp));
				}
			}
       }
		// Reached by OK and by the other buttons, and by help when there is no HelpDir.
		super.actionPerformed( e );
	}


	/**
	 * Only the USER label is mapped; ADMINISTRATOR, OPERATOR and NONE pass through unchanged, so
	 * the "none" test in assign still matches.
	 */
	private String translate(String group){
		// this methods transalate group name to fit the calling member functions
		if(group.equals(StringMan.getString("USER")))
			return "default";
		else
			return group;
	}

	private int assign(String oldgrp,String newgrp){
	try{
	    // With no old group, only the add to the new group is made.
		// The add to the new group comes first, so if it fails the user keeps the old membership.
		IAuthGroup authgroup1 = new IAuthGroup(((cai.arcserve.profile.PmPanel)context).getSessionComm());
		// Each IAuthGroup is bound to one group and authenticated with the caller's name and
		// password on archost; destructor is called before every normal return.
		authgroup1.constructor(newgrp,caller,new SString(callerpasswd),archost);
		Integer ret1 = authgroup1.AddUser(user);
		// A nonzero result means the add failed: the error names the user and -1 is returned
		// without touching the old group.
		if(ret1.intValue() != 0){
		    	Object[] args = new Object[1];
		    	args[0] = user;
	     	    new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,
		   	StringMan.getString("Error_assign",args)).setVisible(true);
		    	authgroup1.destructor();
		    	return -1;
		}
		authgroup1.destructor();


	    if(!oldgrp.equals("none")){
		IAuthGroup authgroup = new IAuthGroup(((cai.arcserve.profile.PmPanel)context).getSessionComm());
		authgroup.constructor(oldgrp,caller,new SString(callerpasswd),archost);
		Integer ret = authgroup.DelUser(user);
		if(ret.intValue() != 0){
		    	Object[] args = new Object[1];
		    	args[0] = user;
	     	    new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,
		   	StringMan.getString("Error_assign",args)).setVisible(true);
		    	authgroup.destructor();
		    	return -1;
		}
		authgroup.destructor();
	    }
		return 0;
	} catch (Exception e) {
		e.printStackTrace();
		new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,StringMan.getString("Error_unknown")).setVisible(true);
		return -1;
	}
	}
}
