/*
 * A text field that accepts only letters and digits, shows them in upper case and can limit the
 * text's length. Key presses are filtered here before TextField handles them: editing and
 * navigation keys pass, other keys pass only as letters or digits, and a key that would push the
 * text past the limit is consumed. When interactive is set, each key release also sends an
 * ActionEvent to the field.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class UpperAlphaNumericTextField extends TextField {

    /**
     * The maximum number of characters. It stays unlimited unless setMaxLength or the (text,
     * columns) constructor sets it.
     */
    int     length     = Integer.MAX_VALUE;
    boolean interactive = false;

    public UpperAlphaNumericTextField() {
        super();
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    }

    public UpperAlphaNumericTextField(int col) {
        this ("", col );
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    }

    public UpperAlphaNumericTextField(String text) {
        super(text);
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    }

    public UpperAlphaNumericTextField(String text, int col) {
        super(text, col);
        // The limit is the larger of the initial text length and the column count, so "ABCDE" with
        // 3 columns allows 5 characters.
        if ( text != null ) col = Math.max( text.length(), col );
        setMaxLength(col);
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    }

    public void setMaxLength( int length ) {
        this.length = length;
    }

    public void setInteractive( boolean flag ) {
        interactive = flag;
    }

    public void processKeyEvent( KeyEvent e ) {
        int key  =  e.getKeyCode();
        switch ( e.getID() ) {
                case KeyEvent.KEY_PRESSED:
                if (
                key != KeyEvent.VK_BACK_SPACE &&
                        key != KeyEvent.VK_TAB        &&
                        key != KeyEvent.VK_ENTER      &&
                        key != KeyEvent.VK_DELETE     &&
                        key != KeyEvent.VK_LEFT       &&
            key != KeyEvent.VK_RIGHT      &&
            key != KeyEvent.VK_HOME       &&
            key != KeyEvent.VK_END  ) {
                        // Letter and digit key codes equal their ASCII characters (VK_A is 'A',
                        // VK_0 is '0'). So only those keys pass, and every other key not listed
                        // above is consumed. So is such a key typing another character, as Shift+1
                        // types '!'; control characters, as Ctrl+C types, pass.
                        if ( ( Character.isDigit ( (char) key ) ||
                        Character.isLetter ( (char) key ) ) &&
                        ( Character.isLetterOrDigit ( e.getKeyChar() ) ||
                        Character.isISOControl ( e.getKeyChar() ) ) ) {
                                // From here on, the typed character, not the key code, is checked
                                // and raised to upper case.
                                key = e.getKeyChar();
                                if ( Character.isLowerCase ( (char) key ) )
                        e.setKeyChar( Character.toUpperCase ( (char) key ) );
                        String  theString        = getSelectedText();
                        int     theSelectedLen   = theString.length();
                                theString        = getText();
                        // Typing replaces any selection, so the new length is the current length
                        // minus the selection plus one. With a limit of 5 and five characters, a
                        // selection of two gives 4 and the key passes; with nothing selected it
                        // gives 6 and the key is consumed.
                        if ( theString.length() - theSelectedLen + 1 > length ) {
                            e.consume();
            return;

                        }
            } else {
            // Returning skips super.processKeyEvent, so key listeners never see the rejected key.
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
