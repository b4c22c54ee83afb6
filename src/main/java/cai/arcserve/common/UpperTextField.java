/*
 * A text field that keeps its text in upper case, can reject a caller-chosen set of characters and
 * can limit the text's length. getText and setText convert to upper case. processKeyEvent consumes
 * illegal or over-limit key presses and raises the rest before TextField handles them. With
 * interactive set, every key release sends an ActionEvent.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

public class UpperTextField extends TextField {

  int length = Integer.MAX_VALUE;
  boolean interactive = false;
  Vector illegalCharacters = new Vector();


  public UpperTextField() {
    enableEvents(AWTEvent.KEY_EVENT_MASK);
  }

  public UpperTextField(int cols) {
    this ("", cols );
  }

  public UpperTextField(String text) {
    super(text);
    enableEvents(AWTEvent.KEY_EVENT_MASK);
  }

  public UpperTextField(String text, int cols ) {

    super( text, cols );
    // For example, text "HELLO" with 3 columns gives a limit of 5.
    if ( text != null ) cols = Math.max( text.length(), cols  );
    setMaxLength( cols );
    // Only this constructor sets a limit.
    enableEvents(AWTEvent.KEY_EVENT_MASK);

  }

  /**
   * The text is converted on each read, so callers see upper case even if the stored text is not.
   */
  public String getText() {
    return  super.getText().toUpperCase();
  }

  public void setText( String s ) {
    // Null becomes an empty field instead of being passed to TextField.
    if ( s != null )
      super.setText( s.toUpperCase() );
    else
      super.setText( "" );
  }

  public void setMaxLength( int length ) {
    this.length = length;
  }

  public void setInteractive( boolean flag ) {
    interactive = flag;
  }

  public void addIllegalCharacter ( char ch ) {
    illegalCharacters.addElement ( new Character ( ch ) );
  }

  public void clearIllegalCharacter() {
    try {
      illegalCharacters.removeAllElements();
    } catch ( Exception e ) {
    }
  }

  public boolean isIllegal ( char ch ) {
    // A linear scan of the illegal list; a character added twice does no harm.
    for ( Enumeration e = illegalCharacters.elements() ; e.hasMoreElements(); ) {
      char c = ((Character) e.nextElement()).charValue();
      if ( ch == c ) return  true;
    }
    return  false;
  }

  public void processKeyEvent( KeyEvent e ) {
    switch ( e.getID() ) {
      case KeyEvent.KEY_PRESSED:
        int key = e.getKeyCode();
        if (
          key != KeyEvent.VK_BACK_SPACE &&
          key != KeyEvent.VK_TAB        &&
          key != KeyEvent.VK_ENTER      &&
          key != KeyEvent.VK_DELETE     &&
          key != KeyEvent.VK_LEFT       &&
          key != KeyEvent.VK_RIGHT      &&
          key != KeyEvent.VK_HOME       &&
          key != KeyEvent.VK_END )
          {
            char theKeyChar     = e.getKeyChar();
            // Illegal characters are checked before upper-casing, so adding 'a' rejects only the
            // lower-case a.
            if ( isIllegal ( theKeyChar ) ) {
              e.consume();
              return;
            }
            e.setKeyChar( Character.toUpperCase ( theKeyChar ) );
            String  theString        = getSelectedText();
            int     theSelectedLen   = theString.length();
            theString        = getText();
            // The typed key replaces the selection, so the field would hold its length minus the
            // selection plus one. If that is over the limit, the key is dropped before listeners
            // see it.
            if ( theString.length() - theSelectedLen + 1 > length ) {
              e.consume();
              return;
            }

          }
        break;
      case KeyEvent.KEY_RELEASED:
        if ( interactive )
          dispatchEvent( new ActionEvent(this, ActionEvent.ACTION_FIRST, null) );
        break;
      default:
        break;
    }
    super.processKeyEvent(e);
  }
}
