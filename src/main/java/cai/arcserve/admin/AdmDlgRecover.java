/*
 * Shows the recovery message in the standard three-button dialog; ArcToolBar.handle opens it when
 * recovery is pending or the arcserved status bit is clear. It keeps the inherited
 * actionPerformed, so every button re-enables the parent frame and closes the dialog.
 */
package cai.arcserve.admin;

import PridaRix.vcomp.widget.WMLabel;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;

public class AdmDlgRecover extends AdmDlgNButton {
  Object context ;
  Frame parent ;
  String title ;
  
  private final static int NBUTTON = 3 ;
  
  public AdmDlgRecover(Object context,
                       Frame parent,
                       String title,
                       boolean modal) {
    super(parent, title, modal, NBUTTON, null, null) ;
    this .parent = parent ;
    this .title = title ;
    setFont(new Font("Dialog", Font.PLAIN, 12)) ;
    init(context) ;
  }


  final void init(Object context)
  {
    this.context = context ;
    WMLabel mlabel = new WMLabel(StringMan.getString("Msg_recover")) ;
    add("Center", mlabel) ;

    addButtonTabSeq() ;
    setTabSeq() ;
	
    setButtonFocus(1) ;
  }


  public Insets getInsets()
  {
    // Wider margins around the message label.
    return new Insets(40, 30, 20, 30) ;
  }

}
