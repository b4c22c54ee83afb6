/*
 * Login dialog that collects a database user name and password, using the shared clipboard Vector
 * for both input and output. Before the dialog is shown, the clipboard must hold three Strings:
 * database name, user name and password, at indexes 0 to 2. On OK the clipboard is replaced by
 * just two Strings, user name then password. The result goes into theDialogReturn, 0 for OK and 1
 * for Cancel or window close, and notifyOther is called after it is set. Both cancel paths also
 * make the top panel redisplay its status.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class DBLoginDialog extends ButtonDialog
{

   /**
    * Closing the window follows the same path as the Cancel button, including the status
    * redisplay, and leaves the clipboard as it was.
    */
   static class WindowEventHandler extends WindowAdapter
   {
      private DBLoginDialog owner;
      public void windowClosing(WindowEvent e)
      {
         Debug.out(888, "DBLoginDialog::windowClosing() called.");

         // 1 = cancelled
         owner.theManagerData.theDialogReturn = 1;
         owner.theManagerData.notifyOther();
         owner.theManagerData.getTopPanel().displayStatus();
      }

      public void windowClosed(WindowEvent e)
      {
         Debug.out(888, "DBLoginDialog::windowClosed() called");
      }

      WindowEventHandler(DBLoginDialog owner)
      {
         this.owner = owner;
      }
   }

   ManagerData theManagerData;

   TextField theUserNameTF;
   TextField theUserPasswordTF;
   ThreeDLabel theDatabaseNameLabel;

   Button theOKButton;
   Button theCancelButton;
   Button theHelpButton;

   Dimension theDimension;

   Vector theClipboard;

   public DBLoginDialog(Frame parent, String title, boolean modal, ManagerData theManagerData)
   {
      super(parent, title, modal);
      init(theManagerData);
   }

   private void init(ManagerData theManagerData)
   {
      Debug.out(999, "DBLoginDialog::init() called");

      this.theManagerData = theManagerData;

      // The clipboard reference is kept rather than copied, so the caller sees the elements
      // written in actionPerformed.
      theClipboard = theManagerData.theClipboard;

      Panel thePaddingPanel = new Panel();
      thePaddingPanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));
      setBackground(Color.lightGray);


      MyGridBagLayout gbl = new MyGridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      // Each row is a label cell with weightx 0 and gridwidth 1, followed by a field cell with
      // weightx 1 and REMAINDER. REMAINDER ends the row, and the weights give all spare width to
      // the field column.
      Panel theInfoPanel = new Panel();
      theInfoPanel.setLayout(gbl);

      //--- Info Panel (left column) ---
      gbc.fill = GridBagConstraints.BOTH;  // even though left, ignored!
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 0;
      // The same gbc is reused for every cell. Only gridwidth and weightx change from cell to
      // cell; everything else stays as set here.
      gbc.insets = new Insets(0,5,0,5);


      // line 1
      gbc.weightx = 0;
      gbc.gridwidth = 1;
      Label theLabel = new Label(StringSet.getString("Database.Name"), Label.LEFT);
      theLabel.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theLabel, gbc);
      theInfoPanel.add(theLabel);

      gbc.weightx = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      // The database name is shown for reading only; it is filled from clipboard index 0 each time
      // the dialog is shown.
      theDatabaseNameLabel = new ThreeDLabel("");
      theDatabaseNameLabel.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theDatabaseNameLabel, gbc);
      theInfoPanel.add(theDatabaseNameLabel);

      // line 2
      gbc.gridwidth = 1;
      gbc.weightx = 0;
      theLabel = new Label(StringSet.getString("User.Name"), Label.LEFT);
      theLabel.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theLabel, gbc);
      theInfoPanel.add(theLabel);

      gbc.weightx = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      theUserNameTF = new TextField("");
      theUserNameTF.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theUserNameTF, gbc);
      theInfoPanel.add(theUserNameTF);

      // line 3
      gbc.gridwidth = 1;
      gbc.weightx = 0;
      theLabel = new Label(StringSet.getString("Password"), Label.LEFT);
      theLabel.setFont(ManagerData.theDialogFont);
      gbl.setConstraints(theLabel, gbc);
      theInfoPanel.add(theLabel);

      gbc.weightx = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      theUserPasswordTF = new TextField("");
      theUserPasswordTF.setFont(ManagerData.theDialogFont);
      theUserPasswordTF.setEchoChar('*');
      gbl.setConstraints(theUserPasswordTF, gbc);
      theInfoPanel.add(theUserPasswordTF);

      thePaddingPanel.add(theInfoPanel);
      add("Center", thePaddingPanel);

      addTabSeq(theUserNameTF);
      addTabSeq(theUserPasswordTF);
      addButtonTabSeq();

      setTabSeq();
      pack();
      theUserNameTF.requestFocus();
      WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
      addWindowListener(theWindowEventHandler);
      Debug.out(999, "DBLoginDialog::init() finished");
   }

   public void setVisible(boolean vis)
   {
      if(vis)
      {
         // If the clipboard has fewer than three elements, elementAt throws
         // ArrayIndexOutOfBoundsException; a non-String element causes a ClassCastException.
         theDatabaseNameLabel.setText((String)theClipboard.elementAt(0));
         theUserNameTF.setText((String)theClipboard.elementAt(1));  // user name
         theUserPasswordTF.setText((String)theClipboard.elementAt(2));  // password
         theUserNameTF.requestFocus();
         theUserNameTF.selectAll();
         // The size is reset to the preferred size on every show and then locked, so the user
         // cannot resize the dialog.
         setSize(getPreferredSize());
         setResizable(false);
      }
      super.setVisible(vis);
   }

   public void actionPerformed(java.awt.event.ActionEvent e)
   {
      // button 1 = OK, button 2 = Cancel
      if( getButtonNo(e) == 1)
      {
         Debug.out(888, "DBLoginDialog::action() -> Okey for Option");
         // After this the clipboard holds two elements, user name at 0 and password at 1, so index
         // 0 no longer holds the database name.
         theClipboard.removeAllElements();
         theClipboard.addElement(theUserNameTF.getText());
         theClipboard.addElement(theUserPasswordTF.getText());
         
         setVisible(false);

         // The return code is set after the clipboard is filled and before notifyOther, so whoever
         // notifyOther reaches sees both.
         theManagerData.theDialogReturn = 0;
         theManagerData.notifyOther();
      }
      else if( getButtonNo(e) == 2)
      {
         Debug.out(888, "DBLoginDialog::action() -> Cancel option");
         setVisible(false);

         theManagerData.theDialogReturn = 1;
         theManagerData.notifyOther();
         theManagerData.getTopPanel().displayStatus();
      }
   }
}
