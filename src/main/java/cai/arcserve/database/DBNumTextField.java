/*
 * A text field for whole numbers that screens key presses before the base field handles them. On a
 * key press, any key outside a fixed set of key codes must be a digit; otherwise the field is
 * reset to "0" and an action event is dispatched. A digit that would push the text past the
 * maximum length is dropped. In interactive mode, each key release also dispatches an action
 * event.
 */
package cai.arcserve.database;

import cai.arcserve.common.IntegerTextField;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class DBNumTextField extends IntegerTextField{

   /**
    * Every constructor sets this to Integer.MAX_VALUE, so there is no length limit until
    * setMaxLength is called.
    */
   int length;
   boolean interactive;
   
   public DBNumTextField(){
    super();
	length = Integer.MAX_VALUE;
	interactive =false;
   }
   
   public DBNumTextField(int columns){
	super(columns);
	length = Integer.MAX_VALUE;
	interactive = false;
   }
   
   public DBNumTextField(String text){
	super(text);
	length = Integer.MAX_VALUE;
	interactive = false;
   }

   public DBNumTextField(String text, int columns){
	super(text,columns);
	length = Integer.MAX_VALUE;
	interactive = false;
   }

   public void setMaxLength(int length){
    this.length=length;
   }

   public void setInteractive(boolean flag){
   interactive=flag;
  }

  public void processKeyEvent(KeyEvent e) {
  
  int key = e.getKeyCode();

  switch (e.getID()) {
  
		 case KeyEvent.KEY_PRESSED:
			  // editing and navigation keys pass through unchecked
			  if((key!=8) && (key!=9) && (key!=10) && (key!=127) &&
					(key!=37) && (key!=39) && (key!=36) && (key!=35) )
			  {

			  key=e.getKeyChar();
				if(!Character.isDigit((char)key))
				{
				  // a non-digit resets the field to 0
				  setCaretPosition(0);
				  // The key event is consumed after the reset, so the non-digit is never inserted
				  // into the new "0".
				  setText("0");
				  dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
				  e.consume();
				  return;
				}
				  // it should not be too long either
 				String theString = getSelectedText();
				// The selected text will be replaced, so it is subtracted. With a limit of 3, "12"
				// with nothing selected gives 2-0+1=3 and the digit is accepted, but "123" gives 4
				// and it is dropped.
				int theSelectedLen = theString.length();
 				theString = getText();
				if(( theString.length()-theSelectedLen+1) > length)
					{
				  e.consume();
				  return;
				}
           }
		  break;
       case KeyEvent.KEY_RELEASED:
		  if(interactive)
		   dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		 break;
	   }
  super.processKeyEvent(e);
  }
}
