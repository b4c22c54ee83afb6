/*
 * A text field that refuses printable keys once its text reaches a maximum length, unless a
 * selection would be replaced. It can fire an action event on every key release.
 */
package cai.arcserve.common;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class MaxSizeTextField
   extends TextField
{
   /**
    * There is no limit until setMaxLength is called; none of the constructors sets it.
    */
   int length = Integer.MAX_VALUE;
   boolean interactive = false;

   public MaxSizeTextField()
   {
      enableEvents(KeyEvent.KEY_EVENT_MASK | KeyEvent.ACTION_EVENT_MASK);
   }
   public MaxSizeTextField(int cols)
   {
      super(cols);
      enableEvents(KeyEvent.KEY_EVENT_MASK | KeyEvent.ACTION_EVENT_MASK);
   }
   public MaxSizeTextField(String text)
   {
      super(text);
      enableEvents(KeyEvent.KEY_EVENT_MASK | KeyEvent.ACTION_EVENT_MASK);
   }
   public MaxSizeTextField(String text, int cols)
   {
      super(text, cols);
      enableEvents(KeyEvent.KEY_EVENT_MASK | KeyEvent.ACTION_EVENT_MASK);
   }
   public void setMaxLength(int length) { this.length = length;}

   public void setInteractive(boolean flag) { interactive = flag;}

   public void processKeyEvent(KeyEvent e)
   {
      String theString;
      int key;
      switch(e.getID())
      {
      case KeyEvent.KEY_PRESSED:
         {
            key = e.getKeyCode();
            // Editing and caret keys are always let through, even when the field is full.
            if (key != '\t'  &&
               key != '\n'  &&
               key != KeyEvent.VK_LEFT  &&
               key != KeyEvent.VK_RIGHT  &&
               key != KeyEvent.VK_DELETE  &&
               key != '\b'  &&
               key != KeyEvent.VK_HOME  &&
               key != KeyEvent.VK_END)
            {
               theString = getText();
               // A key is refused when the text is full and no selected text would be replaced,
               // wherever the caret is placed.
               if (theString.length() >= length  &&
                  getSelectionStart() == getSelectionEnd())
               {
                  // For example, with a limit of 3, "abc" with nothing selected refuses the key.
                  // With "b" selected the key is allowed, and typing replaces the selection.
                  e.consume();
                  return;
               }
            }
         }
         break;
      case KeyEvent.KEY_RELEASED:
         if (interactive)
         {
            // When interactive, action listeners hear about every key release.
            dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
         }
         break;
      }
      super.processKeyEvent(e);
   }
}
