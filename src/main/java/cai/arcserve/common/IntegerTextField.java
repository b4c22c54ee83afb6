/*
 * A text field that accepts only digits, up to a maximum length, and can fire an action event on
 * every key release. Empty text reads back as "0", and getNum turns the text into an int.
 */
package cai.arcserve.common;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class IntegerTextField
   extends TextField
{
   int theMin;
   int theMax = Integer.MAX_VALUE;
   /**
    * Maximum number of characters; there is no limit unless it is set here or by the
    * text-and-columns constructor.
    */
   int length = Integer.MAX_VALUE;
   boolean interactive = false;

   public IntegerTextField()
   {
      enableEvents(KeyEvent.KEY_EVENT_MASK | KeyEvent.ACTION_EVENT_MASK);
   }
   public IntegerTextField(int col)
   {
      this("", col);
   }
   public IntegerTextField(String text)
   {
      super(text);
      enableEvents(KeyEvent.KEY_EVENT_MASK | KeyEvent.ACTION_EVENT_MASK);
   }
   public IntegerTextField(String text, int col)
   {
      super(text, col);
      if (text != null)
      {
         // The limit is at least as long as the starting text, so that text fits. For example,
         // "12345" with 3 columns gives a limit of 5; the int constructor passes "" and so uses
         // the column count.
         col = Math.max(text.length(), col);
      }
      setMaxLength(col);
      enableEvents(KeyEvent.KEY_EVENT_MASK | KeyEvent.ACTION_EVENT_MASK);
   }

   public void setMaxLength(int length) { this.length = length;}
   public void setInteractive(boolean flag) { interactive = flag;}


   public String getText()
   {
      String theString = super.getText();
      if (theString.length() == 0)
      {
         // Empty input reads as "0", so getNum gives 0 and callers never get an empty string.
         return "0";
      }
      return theString;
   }

   public int getNum()
   {
      int i;
      try
      {
         i = Integer.parseInt(getText());
      }
      catch(NumberFormatException e)
      {
         // Text that can't be parsed gives 0. Text set in code can hold anything, and typed digits
         // can exceed int, as "99999999999" does.
         i = 0;
      }
      return i;
   }

   public void processKeyEvent(KeyEvent e)
   {
      String theString;
      int theSelectedLen;
      int key;
      key = e.getKeyCode();
      // use getKeyCode for non AlphaNumeric keys
      switch(e.getID())
      {
      case KeyEvent.KEY_PRESSED:
         // Editing and caret keys are checked by key code and always pass through.
         if (key != '\b'  &&
            key != '\t'  &&
            key != '\n'  &&
            key != KeyEvent.VK_DELETE  &&
            key != KeyEvent.VK_LEFT  &&
            key != KeyEvent.VK_RIGHT  &&
            key != KeyEvent.VK_HOME  &&
            key != KeyEvent.VK_END)
         {
            // use getKeyChar for AlphaNumeric
            key = e.getKeyChar();
            if (!Character.isDigit((char)key))
            {
               // The key is consumed and not passed to super, so a non-digit never reaches the
               // text.
               e.consume();
               return;
            }
            theString = getSelectedText();
            theSelectedLen = theString.length();
            theString = super.getText();
            // The new length is the current length plus 1, minus the selected characters being
            // replaced. For example, with a limit of 4, "1234" with "23" selected gives 4+1-2 = 3,
            // which is allowed.
            if ((theString.length()+1 - theSelectedLen) > length)
            {
               e.consume();
               return;
            }
         }
         break;
      case KeyEvent.KEY_RELEASED:
         if (interactive)
         {
            // When interactive, action listeners hear about every keystroke, not only Enter.
            dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
         }
         break;
      }
      super.processKeyEvent(e);
   }
}
