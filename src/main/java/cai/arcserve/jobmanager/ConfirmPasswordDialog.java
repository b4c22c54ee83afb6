/*
 * Dialog that asks for the password a second time and reports the outcome through ManagerData
 * rather than through a return value. OK, or Enter in the password field, stores return code 0 and
 * puts the typed text in the shared clipboard. Cancel, or closing the window, stores return code 1
 * and leaves the clipboard alone. Every path ends with notifyOther, which is called only after the
 * return code and clipboard are set, so whoever it reaches reads the final values. Each time the
 * dialog is shown, the field is cleared and the dialog is centred over the top frame.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class ConfirmPasswordDialog extends ButtonDialog
{
   /**
    * Closing the window from its frame is treated the same as Cancel: return code 1, with the
    * clipboard untouched.
    */
   static class WindowEventHandler extends WindowAdapter
   {
      private ConfirmPasswordDialog owner;
      public void windowClosing(WindowEvent e)
      {
         Debug.out(888, "ConfirmPasswordDialog::windowClosing() called");

         // 1 = cancelled
         owner.theManagerData.setReturnCode(1);
         owner.theManagerData.notifyOther();
      }

      public void windowClosed(WindowEvent e)
      {
         Debug.out(888, "ConfirmPasswordDialog::windowClosed() called");
      }

      WindowEventHandler(ConfirmPasswordDialog owner)
      {
         this.owner = owner;
      }
   }

   ManagerData theManagerData;
   Frame theTopFrame;
   Vector theClipboard;
   boolean isDisableTopFrame = true;

   TextField thePasswordTF;

   Button theOKButton;
   Button theCancelButton;
   Button theHelpButton;

   public ConfirmPasswordDialog(Frame parent, String title, boolean modal, ManagerData theManagerData)
   {
      super(parent, title, modal);
      init(theManagerData);
   }

   /**
    * This constructor also sets isDisableTopFrame before the shared init runs; the other
    * constructor keeps the default of true.
    */
   public ConfirmPasswordDialog(Frame parent, String title, boolean modal, ManagerData theManagerData, boolean isDisableTopFrame)
   {
      super(parent, title, modal);
      init(theManagerData, isDisableTopFrame);
   }

   private void init(ManagerData theManagerData, boolean isDisableTopFrame)
   {
      this.isDisableTopFrame = isDisableTopFrame;
      init(theManagerData);
   }

   private void init(ManagerData theManagerData)
   {

      Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
      this.theManagerData = theManagerData;
      theTopFrame = theManagerData.getTopFrame();
      theClipboard = theManagerData.getClipboard();
      // The first two buttons of the inherited array act as OK and Cancel. actionPerformed
      // compares event sources against these references.
      theOKButton = theArrayButton[0];
      theCancelButton = theArrayButton[1];

      Panel thePaddingPanel = new Panel();
      thePaddingPanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));

      Debug.out(999, "ConfirmPasswordDialog::init() called");
      Panel theInfoPanel = new Panel();
      theInfoPanel.setLayout(new TrainLayout(5, 4, new Insets(20, 10, 0, 10)));
      Label theLabel = new Label(StringSet.getString("Confirm.Password"), Label.LEFT);
      theLabel.setFont(theDialogFont);
      theInfoPanel.add(theLabel);
      thePasswordTF = new TextField("", 15);
      thePasswordTF.setFont(theDialogFont);
      thePasswordTF.setEchoChar('*');
      theInfoPanel.add(thePasswordTF);
      thePaddingPanel.add(theInfoPanel);


      WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
      addWindowListener(theWindowEventHandler);

      // Registering the dialog on the text field makes Enter in the field count as OK in
      // actionPerformed.
      thePasswordTF.addActionListener(this);

      add("Center", thePaddingPanel);

      // setup tab sequence for all controls
      addTabSeq(thePasswordTF);
      addButtonTabSeq();
      setTabSeq();

      setBackground(Color.lightGray);

pack();
      Debug.out(888, "ConfirmPasswordDialog init() finished");
   }

   public void setVisible(boolean vis)
   {
      if(vis)
      {
         // Clearing the field on every show stops an earlier entry from being offered again.
         thePasswordTF.setText("");
         CheyUtil.centerWindow(this, theTopFrame);
      }
      super.setVisible(vis);
   }

   public void requestFocus()
   {
      // Focusing the password field and selecting all of its text means typing replaces whatever
      // is there.
      thePasswordTF.requestFocus();
      thePasswordTF.selectAll();
   }

   /**
    * getInsets returns this one shared instance on every call.
    */
   static final Insets theDialogInsets = new Insets(20, 10, 20, 10); //top, left, bottom, right

   final public Insets getInsets()
   {
      return theDialogInsets;
   }

   public Dimension getPreferredSize1()
   {
      return new Dimension(300, 200);
   }

   public void actionPerformed(java.awt.event.ActionEvent e)
   {
      if( e.getSource() == theOKButton || e.getSource() == thePasswordTF)
      {
         Debug.out(888, "ConfirmPasswordDialog::action() -> OK selected");
         setVisible(false);

         theManagerData.setReturnCode(0);
         // The clipboard is emptied first, so afterwards it holds exactly one element: the
         // password string, at index 0.
         theClipboard.removeAllElements();
         theClipboard.addElement(thePasswordTF.getText());
         theManagerData.notifyOther();
      }
      else if( e.getSource() == theCancelButton)
      {
         Debug.out(888, "ConfirmPasswordDialog::action() -> Cancel selected");
         setVisible(false);

         theManagerData.setReturnCode(1);
         theManagerData.notifyOther();
      }
   }
}
