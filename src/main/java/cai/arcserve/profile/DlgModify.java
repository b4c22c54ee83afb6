/*
 * Dialog that changes the password of the user selected in the PmPanel context and then pushes the
 * new password to every host the shared applet lists. init decides whether the old password must
 * be entered and builds the fields. On OK, actionPerformed validates the old password when
 * required and checks that the new and confirm entries match. It then stores the new password
 * through IAuthUser.Put, uses assign to take non-USER users out of the "default" group, and
 * updates the job user password in each host's queue. Errors from all hosts are gathered and shown
 * in one message.
 */
package cai.arcserve.profile;

import cai.arcserve.admin.AdmDlgNButton;
import cai.arcserve.backend.auth.IAuthGroup;
import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.SharedApplet;
import cai.comm.SessionComm;
import cai.lang.SString;

import com.objectspace.jgl.OrderedMap;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.util.Vector;

public class DlgModify extends AdmDlgNButton  {

	static final String NONE = "none";


     Object context;
     String name;
     String oldpasswd;
     String newpasswd;
     String cfpasswd;
     TextField nameTF;
     TextField oldpasswdTF;
     TextField newpasswdTF;
     TextField cfpasswdTF;
     ViewObservable view;
     OrderedMap user_t;
     String oldgrp = NONE;
     String usergrp = NONE;
     String archost;
     String caller;
     String callerpasswd;
     /**
      * Decided once in init. When false, the old-password field is never created and oldpasswdTF
      * stays null, so each use of it is guarded by this flag.
      */
     boolean checkoldpasswd = true;
     public static final int NBUTTON = 3;

     public DlgModify(  Object context, Frame parent, String title, boolean modal) {
    	   	  super( parent, title, modal, NBUTTON,null,null);
		   init(parent,context);
	     }

	private void init(Frame parent, Object context){

	     setFont(new Font("Dialog", Font.PLAIN, 12));
		 this.context = context;
		 view = ((PmPanel)context).view;
		 name = ((PmPanel)context).msg.value;
		 // Group label of the selected user, compared with the localized ADMINISTRATOR and USER
		 // labels.
		 usergrp = ((PmPanel)context).msg.group;

		 archost = ((PmPanel)context).archost;
		caller = ((PmPanel)context).caller;
		callerpasswd = ((PmPanel)context).callerpasswd;

		user_t = ((PmPanel)context).viewPanel.viewPanelLayout.pnlDetail.user_t;
	        if (user_t != null && user_t.count(caller) > 0) {
		      	if (((Vector)user_t.get(caller)).isEmpty() != true)
			      	oldgrp = (String)((Vector)user_t.get(caller)).elementAt(0);
		      	else
			      	oldgrp = NONE;
	        }

		//old password is asked for administrators, arcroot and the caller's own account
		if(usergrp.equals(StringMan.getString("ADMINISTRATOR")) || name.equals("arcroot") || name.equals(caller))
		    checkoldpasswd = true;
		else
			checkoldpasswd = false;

         Panel p = new Panel();
	     GridBagLayout gbl = new GridBagLayout();
	     GridBagConstraints gbc = new GridBagConstraints();
	     p.setLayout(gbl);

	     gbc.fill = GridBagConstraints.BOTH;
   		 gbc.anchor =  GridBagConstraints.WEST;
   		 gbc.gridheight = 1;
   		 gbc.weightx = 1.0;
   		 gbc.weighty = 0.0;
   		 gbc.insets = new Insets(10,10,0,0); //top, left, bottom, right
   		 gbc.gridwidth = 1;
   		 // weightx is set to 1.0 above and overridden here, so the label and field columns share
   		 // extra width evenly at 0.5 each.
   		 gbc.weightx = 0.5;

        Label label = new Label(StringMan.getString("Label_username"), Label.LEFT );
	     gbl.setConstraints( label, gbc );
	     p.add( label );

   		 gbc.weightx = 0.5;
	     // REMAINDER ends the row: each label has gridwidth 1 and its field closes the row, giving
	     // one label–field pair per line.
	     gbc.gridwidth = GridBagConstraints.REMAINDER;
   		 gbc.insets = new Insets(10,0,0,10); //top, left, bottom, right
	     nameTF = new TextField(15);
	     gbl.setConstraints( nameTF, gbc );
	     p.add(nameTF );


	     if(checkoldpasswd){
		     gbc.gridwidth = 1;
   		     gbc.weightx = 0.5;
   		     gbc.insets = new Insets(0,10,0,0); //top, left, bottom, right
	     	 label = new Label(StringMan.getString("Label_oldpasswd"), Label.LEFT );
	     	 gbl.setConstraints( label, gbc );
	     	 p.add( label );

   		     gbc.weightx = 0.5;
   		     gbc.insets = new Insets(0,0,0,10); //top, left, bottom, right
	         gbc.gridwidth = GridBagConstraints.REMAINDER;

	     	 oldpasswdTF = new TextField( 15);
	     	 // The echo char hides typed passwords; the name field is filled from the context and
	     	 // made read-only further down.
	     	 oldpasswdTF.setEchoChar('*');
	     	 gbl.setConstraints( oldpasswdTF, gbc );
	     	 p.add(oldpasswdTF );
	     }


	     gbc.gridwidth = 1;
   		 gbc.weightx = 0.5;
   		 gbc.insets = new Insets(0,10,0,0); //top, left, bottom, right
	     label = new Label(StringMan.getString("Label_newpasswd"), Label.LEFT );
	     gbl.setConstraints( label, gbc );
	     p.add( label );

   		 gbc.weightx = 0.5;
   		 gbc.insets = new Insets(0,0,0,10); //top, left, bottom, right
	     gbc.gridwidth = GridBagConstraints.REMAINDER;

	     newpasswdTF = new TextField( 15);
	     newpasswdTF.setEchoChar('*');
	     gbl.setConstraints( newpasswdTF, gbc );
	     p.add(newpasswdTF );

	     gbc.gridwidth = 1;
   		 gbc.weightx = 0.5;
   		 gbc.insets = new Insets(0,10,0,0); //top, left, bottom, right
	     label = new Label(StringMan.getString("Label_confirm"), Label.LEFT );
	     gbl.setConstraints( label, gbc );
	     p.add( label );

   		 gbc.weightx = 0.5;
	     gbc.gridwidth = GridBagConstraints.REMAINDER;
   		 gbc.insets = new Insets(0,0,0,10); //top, left, bottom, right

	     cfpasswdTF = new TextField( 15);
	     cfpasswdTF.setEchoChar('*');
	     gbl.setConstraints( cfpasswdTF, gbc );
	     p.add(cfpasswdTF );

	     nameTF.setText(name);
	     nameTF.setEditable(false);

		 add( "Center", p );
		 // The tab order leaves out the read-only nameTF and includes the old-password field only
		 // when it exists.
		 if (checkoldpasswd) addTabSeq( oldpasswdTF );
		 addTabSeq( newpasswdTF );
		 addTabSeq( cfpasswdTF );
		 addButtonTabSeq();
		 setTabSeq();

		 pack();
		 CheyUtil.centerDialog(this);
		 // Focus starts on the first editable password field.
		 if (checkoldpasswd) oldpasswdTF.requestFocus();
		 else newpasswdTF.requestFocus();
     }

/**
 * Written only by the host-update step and never set back to false, so once set it stays true for
 * the life of this dialog.
 */
private boolean errorflag = false;
	  public void actionPerformed( ActionEvent e ) {

		// Button 3 opens help for this class and returns early when a HelpDir exists.
		if ( getButtonNo(e) == 3 )
		{
			HelpDir helpDir =((cai.arcserve.profile.PmPanel)context).getHelpDir();
			if ( helpDir != null )
			{
					helpDir.showDocument( this.getClass().getName(), "0" );
					return;
			}

		}
		else if ( getButtonNo(e) == 1 ) {

		    Integer errorcode;

		    newpasswd = newpasswdTF.getText();
		    cfpasswd = cfpasswdTF.getText();
                                    try{
		    if (checkoldpasswd)
                    {
		    oldpasswd = oldpasswdTF.getText();
  		    // Check old password


			IAuthUser object =new IAuthUser( ((PmPanel)context).getSessionComm() );

			// Authenticates as the caller and checks name against the typed old password. A
			// nonzero code shows an error, clears the field and returns before
			// super.actionPerformed.
			object.constructor(name,new SString(oldpasswd),caller, new SString(callerpasswd),archost);
			errorcode = object.Validate();

			object.destructor();

		        if(errorcode.intValue()!=0){
		    	   MsgBox msgbox = new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,
				        StringMan.getString("Error_incorrectpasswd"));
		           msgbox.setVisible(true);
		           oldpasswdTF.setText("");
		           return;
		         }

                    }

	            // A mismatch clears both new fields and returns before super.actionPerformed.
	            if (!newpasswd.equals(cfpasswd)) {
		         MsgBox msgbox = new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeInfo,
				        StringMan.getString("Error_passwdmatch"));
		         msgbox.setVisible(true);
		   	     newpasswdTF.setText("");
		   	     cfpasswdTF.setText("");
		 	   	 return;
		     }

		     // An unchanged password sends nothing and the handler ends through
		     // super.actionPerformed. When the old-password field is absent, oldpasswd is still
		     // null here, so this test is false.
		     if (newpasswd.equals(oldpasswd)) {
		            super.actionPerformed( e );
			    return;
		    }

		    IAuthUser object2 =new IAuthUser(((PmPanel)context).getSessionComm()  );
		    object2.constructor(name, new SString(newpasswd),caller, new SString(callerpasswd), archost);
		    // Put stores the new password for name on archost. Only a 0 result leads to the group
		    // change and the host updates; any other result shows Error_modifypasswd.
		    errorcode = object2.Put();
	        object2.destructor();
		    if(errorcode.intValue()==0){
					// USER-group users stay in "default"; any other group takes the user out of
					// "default". assign's result is ignored because it reports its own errors.
					if(!usergrp.equals(StringMan.getString("USER"))) {

					//change auth_user group info on manager machine
					 assign(name,usergrp);
					}

					//update passwd on each ARCSERVE host
					SharedApplet sap = ((PmPanel)context).theSharedApplet;
					// Each host is handled in its own try, so a failure on one host is recorded
					// and the loop moves on to the next.
					Vector hostsV = sap.getHosts();
					String host = "";
					String errorlist = "";
					Object [] args = new Object[1];

					for(int i=0;i<hostsV.size();i++){
					    try {
	              			host = (String)hostsV.elementAt(i);

	              			args[0] = host;

	              			// A separate pxy_queue XDR session is opened for each host.
	              			SessionComm sc = sap.getClientComm().openSessionXDR("pxy_queue", host);

	              			cai.arcserve.backend.queue.ASQQueue queue = new cai.arcserve.backend.queue.ASQQueue(sc);
	              			try {

					       		queue.constructor(host);
					       		// A good() result of 0 is treated as the queue being down and
					       		// records Error_queuedown for that host; a nonzero result goes on
					       		// with the update.
					       		if(queue.good().intValue() != 0) {

						  			// When the caller edits their own account, Put has already
						  			// changed that password, so the queue login must use
						  			// newpasswd; otherwise the caller's unchanged password is
						  			// used.
						  			queue.setUser(caller,new SString(name.equals(caller) ? newpasswd : callerpasswd));

		 		     		  		Integer ret_ = queue.updateJobUserPassword(name,new SString(newpasswd));
				        	 		if(ret_.intValue() != 0){
				        	 			 if( !errorlist.equals("")||errorlist.indexOf(host) == -1 )

				        	 			  errorlist += (StringMan.getString("Error_updatePassword",args));

				        	 		}
							} else
						  		errorlist += StringMan.getString("Error_queuedown",args);
	              			} finally {
	              				// destructor runs whether the update succeeded, failed or threw.
	              				queue.destructor();
	              			}
			     			} catch(Exception e1) {
							// An exception, including one from openSessionXDR before a queue
							// exists, adds Error_updatePassword for the host held in args.
							if( !errorlist.equals("")||errorlist.indexOf(host) == -1 )
							  	errorlist += StringMan.getString("Error_updatePassword",args);

					 		}

					 }
					// All host messages are joined into one error box with Error_relogin appended.
					if( !errorlist.equals("")){


					   	new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,
					          errorlist +  StringMan.getString("Error_relogin")).setVisible(true);
					   	errorflag = true;
					}
					if(!errorflag ){
						// With every host updated, a caller who changed their own password gets a
						// critical notice carrying Error_relogin, since the callerpasswd copied
						// from the context still holds the old value.
						if(name.equals(caller) && !newpasswd.equals(callerpasswd)){
					  		new MsgBox(StringMan.getString("Error_allmanager"),MsgBox.MsgTypeCritical ,StringMan.getString("Error_relogin")).setVisible(true);
						}

					}

		     }
		     else {
		         	  MsgBox msgbox = new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,
				  StringMan.getString("Error_modifypasswd"));
				  msgbox.setVisible(true);

		     }

                       }catch(Exception e2){
		      // An exception from validation, Put or assign lands here with a generic message;
		      // super.actionPerformed still runs afterwards.
		      new MsgBox(StringMan.getString("Error_dlgmodify")).setVisible(true);

		    }

	    }
		super.actionPerformed( e );
	  }

	/**
	 * Returns -1 for "none" without any server call, 0 after a successful removal, and -1 on a
	 * backend error or exception, showing a message for each failure. As in the queue loop, a
	 * caller editing their own account authenticates with the new password.
	 */
	private int assign(String user,String group){
		// removes the user from the default group
		if(group.equals("none"))
			return -1;
		try{
		IAuthGroup authgroup = new IAuthGroup(((PmPanel)context).getSessionComm());
		authgroup.constructor("default",caller,new SString(name.equals(caller) ? newpasswd : callerpasswd),archost);
		Integer ret = authgroup.DelUser(user);
		if(ret.intValue() != 0){
		    	// Error_assign_group takes two arguments: the group first, then the user.
		    	Object[] args = new Object[2];
		    	args[0] = group;
                    	args[1] = user;
	     	    new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,
		   	StringMan.getString("Error_assign_group",args)).setVisible(true);
		    	authgroup.destructor();
		    	return -1;
		}
		authgroup.destructor();
		return 0;
	} catch (Exception e) {
		new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,StringMan.getString("Error_unknown")).setVisible(true);
		return -1;
	}
	}


}
