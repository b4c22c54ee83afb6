/*
 * Dialog that collects a new user's name, password, password confirmation and one of three group
 * labels. On OK it checks the input and hands a Userinfo to the observers of the PmPanel's
 * ViewObservable, where AuthView.update performs the add. The Help button opens this class's help
 * page.
 */
package cai.arcserve.profile;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.admin.AdmDlgNButton;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class DlgAdd extends AdmDlgNButton
{
// Vars
  Object context;
  /**
   * name, passwd and cfpasswd are read from the text fields only when OK is pressed.
   */
  String name;
  String passwd;
  String cfpasswd;
  TextField nameTF;
  TextField passwdTF;
  TextField cfpasswdTF;
  ViewObservable view;
  CheckboxGroup group;
  Checkbox admin;
  Checkbox queue_op;
  Checkbox queue_user;
  /**
   * Passed to the base dialog as its button count; actionPerformed treats button 1 as OK and
   * button 3 as Help.
   */
  public static final int NBUTTON = 3;

  public DlgAdd( Object context, Frame parent, String title, boolean modal )
 {
    super( parent, title, modal, NBUTTON, null, null );
    init( context );
  }
  private void init( Object context )
 {
    setFont( new Font("Dialog", Font.PLAIN, 12) );

    this.context = context;
    view = ((PmPanel)context).view;

    Panel p = new Panel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    p.setLayout( gbl );

    // A label cell takes one column and its field takes the rest of the row (REMAINDER), giving
    // one label/field pair per row. Only the first row gets a 10-pixel top inset.
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(10, 10,0,0);
    gbc.gridwidth=1;
    gbc.weightx = 0.5;
    Label label = new Label(StringMan.getString("Label_username"), Label.LEFT);
    gbl.setConstraints(label, gbc);
    p.add(label);
    gbc.weightx = 0.5;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(10,0,0,10);
    nameTF = new TextField( 15 );
    gbl.setConstraints( nameTF, gbc );
    p.add( nameTF );
    gbc.gridwidth=1;
    gbc.weightx = 0.5;
    gbc.insets = new Insets(0, 10, 0, 0);
    label = new Label(StringMan.getString("Label_passwd"), Label.LEFT);
    gbl.setConstraints(label, gbc);
    p.add(label);

    gbc.weightx = 0.5;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(0,0,0,10);
    passwdTF = new TextField( 15 );
    passwdTF.setEchoChar( '*' );
    gbl.setConstraints( passwdTF, gbc );
    p.add( passwdTF );

    gbc.gridwidth=1;
    gbc.weightx = 0.5;
    gbc.insets = new Insets(0, 10, 0, 0);
    label = new Label(StringMan.getString("Label_confirm"), Label.LEFT);
    gbl.setConstraints(label, gbc);
    p.add(label);

    gbc.weightx = 0.5;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(0,0,0,10);
    cfpasswdTF = new TextField( 15 );
    cfpasswdTF.setEchoChar( '*' );
    gbl.setConstraints( cfpasswdTF, gbc );
    p.add( cfpasswdTF );

    LabelPanel p2 = new LabelPanel(StringMan.getString("Label_belong"));
    gbc.insets = new Insets(0, 10, 0, 10);
    gbl.setConstraints(p2, gbc);
    p.add( p2 );
    // p2 reuses the same GridBagLayout as p; constraints are stored per component, so the two
    // containers do not interfere.
    p2.setLayout( gbl );

    // The checkboxes keep the REMAINDER width, so each sits on its own row, unstretched because
    // fill is NONE.
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0,0,0,0);
    group = new CheckboxGroup();
    admin = new Checkbox(StringMan.getString("ADMINISTRATOR"), group, false);
    gbl.setConstraints( admin , gbc);
    p2.add(admin);
    queue_op = new Checkbox(StringMan.getString("OPERATOR"), group, false);
    gbl.setConstraints( queue_op , gbc);
    p2.add(queue_op);
    queue_user = new Checkbox(StringMan.getString("USER"), group, false);
    gbl.setConstraints( queue_user , gbc);
    p2.add(queue_user);
    // Inside a CheckboxGroup the three act as radio buttons. USER is preselected so that a label
    // is selected when OK is pressed.
    group.setSelectedCheckbox(queue_user);

    add( "Center", p );

    addTabSeq(nameTF);        // TAB key traverses between TextFields, CheckBoxes and Buttons
    addTabSeq(passwdTF);
    addTabSeq(cfpasswdTF);
    addTabSeq(admin);
    addTabSeq(queue_op);
    addTabSeq(queue_user);
    addButtonTabSeq();
    setTabSeq();
    pack();
    nameTF.requestFocus();
  }
   public void actionPerformed(ActionEvent e)
   //
   //  Handle button press
   //
   {   Userinfo userinfo;
       int buttonNo=getButtonNo(e);
       if( buttonNo == 1 )         // OK
          { passwd = passwdTF.getText();
            // Only the name is trimmed; passwords are compared exactly as typed.
            name = nameTF.getText().trim();
            cfpasswd = cfpasswdTF.getText();
              // Failed checks return before super.actionPerformed. A password mismatch also clears
              // both password fields so they are retyped together.
              if( name.equals("")) {  new MsgBox(StringMan.getString("Error_inputuser")).setVisible(true);   return; }
             else if(!passwd.equals(cfpasswd))
                    { new MsgBox(StringMan.getString("Error_inconsistpasswd")).setVisible(true);//password inconsist
                      passwdTF.setText( "" );
                      cfpasswdTF.setText( "" );
                      return;
                     }
           // The selected checkbox's display label is sent as the group, which AuthView compares
           // against the USER string.
           userinfo = new Userinfo( name, passwd, group.getSelectedCheckbox().getLabel());
           // Observable delivers notifyObservers only after setChanged, so the order matters.
           view.setChanged();
           view.notifyObservers(userinfo);
         }
      else if( buttonNo == 3)
        {HelpDir helpDir=((PmPanel)context).getHelpDir();
         // With a help directory, the page keyed by this class's name is shown and the method
         // returns. Without one, the press falls through to super.actionPerformed.
         if(helpDir != null) { helpDir.showDocument(this.getClass().getName(), "0"); return;}
        }
   super.actionPerformed(e);
   }
}
