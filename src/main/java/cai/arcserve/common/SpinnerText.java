package cai.arcserve.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class SpinnerText
    extends java.awt.TextField
    implements java.awt.event.FocusListener, KeyListener {
  private final int TEXT_X = 4;
  String text;
  int cols;
  int y_offset = -1;
  java.awt.Image theImage;
  java.awt.Graphics theGC;
  public final static int TIME = 1;
  int mode;
  static java.awt.Font defaultFont = GlobalSetting.getFont();

  public SpinnerText(String t) {
    this(t, 0, 0);
  }

  public SpinnerText(String t, int cols) {
    this(t, cols, 0);
  }

  public SpinnerText(String t, int cols, int mode) {
    super(t);
    this.text = t;
    this.cols = cols;
    this.mode = mode;
    this.setFont(defaultFont);
    addFocusListener(this);
    addKeyListener(this);
    // Enabled so processMouseEvent runs even with no mouse listener registered.
    enableEvents(
        java.awt.AWTEvent.MOUSE_EVENT_MASK +
        java.awt.AWTEvent.ACTION_EVENT_MASK);
  }

  /**
   * Invoked when a key has been pressed.
   * See the class description for {@link KeyEvent} for a definition of
   * a key pressed event.
   */
  public void keyPressed(KeyEvent e) {
    boolean backSpaced = false; // back space hit
    boolean deleted = false; // delete hit
    int key = e.getKeyCode();
    int cursor = getCaretPosition();
    switch (key) {
      case KeyEvent.VK_BACK_SPACE:
        backSpaced = true;
        // A space marks a cleared position. Backspace clears the character left of the caret.
        e.setKeyChar(' ');
        cursor--;
        break;
      case KeyEvent.VK_DELETE:
        deleted = true;
        e.setKeyChar(' ');
        break;
      case KeyEvent.VK_RIGHT:
      // These keys return unconsumed so the field moves the caret normally.
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_END:
      case KeyEvent.VK_HOME:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_ENTER:
        return;
    }
    key = e.getKeyChar();
    // Invalid input

    if ( (mode != TIME) && (!deleted && !backSpaced) &&
          (isIllegalMonth(key) || isIllegalDate(key))
        ) {
      e.consume();
      return;
    }

    // Set new text accordingly
    if (Character.isLowerCase( (char) key)) {
      key = Character.toUpperCase( (char) key);
    }

    if ( (isSpecialCase1()) && (key == 'A' || key == 'P' || backSpaced) ||
        (isSpecialCase2()) && (key == 'M')
        ||
        ( !isSpecialCase1() && !isSpecialCase2() &&
         (Character.isDigit( (char) key) || backSpaced || deleted))
        ) {
      char[] texta = text.toCharArray();
      // Characters are overwritten in place, never inserted, so the text length stays fixed. A '/'
      // or ':' is never replaced, and a backspace at caret 0 gives -1 and changes nothing.
      if (cursor >= 0 && cursor < text.length() &&
          texta[cursor] !=
          '/' && texta[cursor] != ':') {
        texta[cursor] = (char) key;
        text = new String(texta);
      }

      // Calculate new cursor position
// If key is not a space or delete, skip forward
      if (key != ' ' || deleted) {
        if (cursor < text.length() - 1) {
          cursor++;
        }
        while (cursor < text.length() - 1 &&
               (texta[cursor] == '/' || texta[cursor] == ':')) {
          cursor++;
        }
      }
      setText(text);

      if (cursor >= 0) {
        setCaretPosition(cursor);
      }
    }

    // Always consumed, so TextField never inserts the typed character itself. All editing is the
    // overwrite above.
    e.consume();

  } // keyPressed

  /**
   * Invoked when a key has been released.
   * See the class description for {@link KeyEvent} for a definition of
   * a key released event.
   */
  public void keyReleased(KeyEvent e) {
  }

  /**
   * Invoked when a key has been typed.
   * See the class description for {@link KeyEvent} for a definition of
   * a key typed event.
   */
  public void keyTyped(KeyEvent e) {
  }

  /**
   * In TIME mode, caret 5 takes only A, P or backspace, and any later position takes only M.
   */
  public boolean isSpecialCase1() {
    return (mode == TIME && getCaretPosition() == 5);
  }

  public boolean isSpecialCase2() {
    return (mode == TIME && getCaretPosition() > 5);
  }

  /**
   * Caret 0 accepts only 0 or 1. Caret 1 rejects 00 and 13 to 19, so 1 then 2 gives 12 and is
   * kept.
   */
  public boolean isIllegalMonth(int key) {

    int position = getCaretPosition();
    int firstChar = (int) text.charAt(0);
    return ( (position == 1) &&
            ( (key == '0' && firstChar == '0') ||
             (firstChar == '1' && (key >= '3' && key <= '9')))
            )
        ||
        ( (position == 0) && (key != '0' && key != '1'));
  }

  /**
   * Caret 3 accepts 0 to 3. Caret 4 rejects 00 and 32 to 39, whatever the month.
   */
  public boolean isIllegalDate(int key) {
    int position = getCaretPosition();
    int firstChar = (int) text.charAt(3);
    return ( (position == 4) &&
            ( (key == '0' && firstChar == '0') ||
             (firstChar == '3' && (key >= '2' && key <= '9')))
            )
        ||
        ( (position == 3) && (key < '0' || key > '3'));
  }

  public void focusGained(FocusEvent e) {}

  /**
   * Losing focus fires ACTION_PERFORMED to this field's own listeners.
   */
  public void focusLost(FocusEvent e) {
    processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
  }

  java.util.Vector actionListenerList = new java.util.Vector();

  /**
   * Listeners live here, not in TextField, and are reached only through processActionEvent.
   */
  public synchronized void addActionListener(ActionListener l) {
    actionListenerList.addElement(l);
  }

  public synchronized void removeActionListener(ActionListener l) {
    try {
      actionListenerList.removeElement(l);
    }
    catch (Exception e) {
    }
  }

  public void processTextEvent(java.awt.event.TextEvent event) {
    super.processTextEvent(event);
  }

  /**
   * Action events go only to actionListenerList, never to TextField's own dispatch.
   */
  public void processEvent(java.awt.AWTEvent event) {
    if (event instanceof java.awt.event.ActionEvent) {
      processActionEvent( (ActionEvent) event);
      return;
    }
    super.processEvent(event);
  }

  public void processMouseEvent(java.awt.event.MouseEvent event) {
    super.processMouseEvent(event);
    if (event.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED) { // When a mouse is pressed,
      int pos = getCaretPosition(); // the cursor is always set to the right
      if (pos == 2 || pos == 5) { // of the separator (e.g. ':', '/')
        setCaretPosition(pos - 1); // and no that's not where it should be
      }
    }
  }

  protected void processActionEvent(ActionEvent evt) {
    java.util.Enumeration e = actionListenerList.elements();
    while (e.hasMoreElements()) {
      ActionListener al = (ActionListener) e.nextElement();
      al.actionPerformed(evt);
    }
  }

  /**
   * The caret is saved and restored around the replacement. this.text is kept in step because
   * keyPressed edits from it. Any exception is swallowed.
   */
  public void setText(String text) {
    try {
      int cursor = getCaretPosition();
      super.setText(text);
      this.text = text;
      setCaretPosition(cursor);
    } // try

    catch (Exception e) {}

  } // setText

} // class
