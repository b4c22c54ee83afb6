/*
 * Dialog that shows the Recover_msg text for the PmPanel context, with fixed margins of 40, 30, 20
 * and 30.
 */
package cai.arcserve.profile;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.admin.AdmDlgNButton;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;

public class DlgRecover extends AdmDlgNButton {

     Object context;
     String title;

     public static final int NBUTTON = 3;
     public DlgRecover(Object context, Frame parent, String title, boolean modal) {
	 super( parent, title, modal, NBUTTON ,null,null);
	this.title = title;
	setFont(new Font("Dialog", Font.PLAIN, 12));
	init(context);

 }
	private void init(Object context){

	    	 this.context = context;
	    	((PmPanel)context).commfail = true;
         	 WMLabel mlabel = new WMLabel(StringMan.getString("Recover_msg"));
		 add( "Center", mlabel);
		 pack();
     }

public Insets getInsets() {
    return new Insets(40,30,20,30);
  }

}
