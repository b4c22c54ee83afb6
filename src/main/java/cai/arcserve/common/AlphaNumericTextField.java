/*
 * An AWT text field that filters key presses: editing and navigation keys pass, keys whose code is
 * not a letter or digit are swallowed, and so are keys that would push the text past the maximum
 * length. With interactive set, each key release also fires an action event at the field itself.
 */
package cai.arcserve.common;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class AlphaNumericTextField extends TextField {
  int length = Integer.MAX_VALUE;
  boolean interactive = false;

  public AlphaNumericTextField() {
    // Mask 8 is key events and 128 is action events, so processKeyEvent runs even with no listener
    // attached.
    enableEvents(8 | 128);
  }

  public AlphaNumericTextField(int col) {
    this("", col);
    enableEvents(8 | 128);
  }

  public AlphaNumericTextField(String text) {
    super(text);
    enableEvents(8 | 128);
  }

  public AlphaNumericTextField(String text, int col) {
    super(text, col);

    // The limit never cuts existing text: text "abcdef" with col 4 gives a maximum of 6.
    if (text != null)
      col = Math.max(text.length(), col);

    setMaxLength(col);
    enableEvents(8| 128);
  }

  public void setMaxLength(int length) {
    this.length = length;
  }

  public void setInteractive(boolean flag) {
    interactive = flag;
  }

  public void processKeyEvent(KeyEvent e) {

    switch (e.getID())
    {
      case KeyEvent.KEY_PRESSED:
        int key = e.getKeyCode();

        if (key == KeyEvent.VK_BACK_SPACE ||
            key == KeyEvent.VK_TAB ||
            key == KeyEvent.VK_ENTER ||
            key == KeyEvent.VK_DELETE ||
            key == KeyEvent.VK_RIGHT ||
            key == KeyEvent.VK_LEFT ||
            key == KeyEvent.VK_HOME ||
            key == KeyEvent.VK_END)
          break;

        // Letter key codes equal the uppercase letters and digit key codes equal the digit
        // characters, so only those keys survive this cast and test.
        if (!Character.isDigit((char) key) && !Character.isLetter((char) key)) {
          e.consume();
          return;
        }

        String theString;
        int theSelectedLen;

        theString = getSelectedText();
        theSelectedLen = theString.length();

        theString = getText();
        // A typed key replaces the selection: with a limit of 5, five characters and two selected
        // gives 5 - 2 + 1 = 4 and passes, while with nothing selected 6 exceeds the limit and the
        // key never reaches the superclass.
        if (theString.length() - theSelectedLen + 1 > length) {
          e.consume();
          return;
        }

        break;

      case KeyEvent.KEY_RELEASED:
        if (interactive)
          dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
        break;
    }

    super.processKeyEvent(e);
  }
}
