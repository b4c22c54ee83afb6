/*
 * Confirmation dialog for deleting the user selected in the PmPanel context. On OK it refuses the
 * arcroot account. Otherwise it hands a DeleteUserinfo to the shared view observable, and the
 * deletion is left to that observable's observers.
 */
package cai.arcserve.profile;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.admin.AdmDlgNButton;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class DlgDelete extends AdmDlgNButton{

     Object context;
     String name;
     TextField nameTF;
     ViewObservable view;

     public static final int NBUTTON = 2;

     public DlgDelete(  Object context, Frame parent, String title, boolean modal) {
    	   	  super( parent, title, modal, NBUTTON,null,null);
	          setFont(new Font("Dialog", Font.PLAIN, 12));
		   init(context);
	     }

	private void init(Object context){
		this.context = context;
		  view = ((PmPanel)context).view;
		  name = ((PmPanel)context).msg.value;

		 Panel dummy = new Panel();
		  dummy.setLayout(new PillarLayout(new Insets( 10, 10, 5, 10 ) ) );
		 Object [] args = new Object[1];
           	 args[0] = name;
             WMLabel label = new WMLabel(StringMan.getString("Delete_user",args));
	     dummy.add(label);
	     add("Center",dummy);

	     addButtonTabSeq();
	     setTabSeq();
	     // Initial focus goes to button number NBUTTON (2) rather than to button 1.
	     setButtonFocus( NBUTTON );
	     pack();


	}

/**
 * Fixed margins around the content: 40 top, 30 left, 20 bottom, 30 right.
 */
public Insets getInsets() {
    return new Insets(40,30,20,30);
  }

	  public void actionPerformed( ActionEvent e ) {

		// With NBUTTON at 2 this tests button 3; the help branch returns early only when a HelpDir
		// exists.
		if ( getButtonNo(e) == NBUTTON+1 )
		{

			HelpDir helpDir =((cai.arcserve.profile.PmPanel)context).getHelpDir();
			if ( helpDir != null )
			{
					helpDir.showDocument( this.getClass().getName(), "0" );
					return;
			}

		}
		else if ( getButtonNo(e) == 1 ) {


		    // arcroot is never passed on for deletion; returning here skips super.actionPerformed.
		    if (name.equals("arcroot")){
		    		            MsgBox msgbox = new MsgBox(StringMan.getString("Delete"),MsgBox.MsgTypeError,
				        StringMan.getString("Error_deletearcroot"));
		              msgbox.setVisible(true);
		              return;
		    }
		    DeleteUserinfo deleteuserinfo = new DeleteUserinfo(name);
				view.setChanged();
				view.notifyObservers(deleteuserinfo);
		}

		super.actionPerformed( e );
	  }



}
