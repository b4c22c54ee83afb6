/*
 * A panel that edits one date through a text field and a pair of up and down image buttons,
 * keeping the value in a Calendar with the time of day cleared. Pressing enter in the field parses
 * fixed columns of "MM/DD/YYYY", clamps each part and stores it. A button press steps the day,
 * month or year, chosen by where the caret sits in the text, and then rewrites the text. These
 * changes are passed on as new ActionEvents through processEvent and processActionEvent to
 * listeners added to the panel itself.
 */
package cai.arcserve.common;

import PridaRix.vcomp.widget.ImageButton;

import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class DateSpinner extends Panel implements ActionListener {

  /**
   * Wraps a Date in a Calendar for the default zone, so the Date constructor can hand off to the
   * Calendar constructor.
   */
  public static Calendar dateToCalendar(Date d) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(d);
    return cal;
  }


  static final int DAY = 100;
  static final int MONTH = 200;
  static final int YEAR = 300;

  /**
   * Fixed millisecond spans; MONTHTIME is 31 days, and month stepping only reads which month a
   * jump of this size lands in.
   */
  static final long DAYTIME = 24 * 60 * 60 * 1000;
  static final long MONTHTIME = 31L * 24 * 60 * 60 * 1000;
  static final long YEARTIME = 365L * 24 * 60 * 60 * 1000;

  static final Image theUpImage = MediaServer.server.quickImage("uparrow.gif");
  static final Image theDownImage = MediaServer.server.quickImage("downarrow.gif");

  Calendar date;
  SpinnerText text;
  ImageButton highButton;
  ImageButton lowButton;

  /**
   * Starts as DAY, but getSpinMode overwrites it from the caret position on every button press.
   */
  int spinUnit = DAY;

  public DateSpinner() {
    this((Calendar) null);
  }

  public DateSpinner(Date d) {
    this(DateSpinner.dateToCalendar(d));
  }

  /**
   * A null Calendar means today; only year, month and day are copied and the time and milliseconds
   * are zeroed, so getDate returns midnight of the chosen day.
   */
  public DateSpinner(Calendar d) {
    if (d == null)
      d = Calendar.getInstance();
    date = Calendar.getInstance();
    date.set(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    date.set(Calendar.MILLISECOND, 0);

    // Built after date is set so that getText formats the initial value; width 10 fits
    // "MM/DD/YYYY".
    text = new SpinnerText(getText(), 10);
    setSpinMode(DAY);
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gbl);

    Panel thePanel = new Panel();
    highButton = new ImageButton(theUpImage, 2);
    highButton.setStyle(2);
    lowButton = new ImageButton(theDownImage, 2);
    lowButton.setStyle(2);
    thePanel.setLayout(new GridLayout(2, 1));
    thePanel.add(highButton);
    thePanel.add(lowButton);
    highButton.addActionListener(this);
    lowButton.addActionListener(this);
    // The text field spans two rows and fills its cell; the button panel ends the row, with up
    // stacked above down.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.gridheight = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    gbl.setConstraints(text, gbc);
    add(text);
    text.addActionListener(this);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.weighty = 1.0;
    gbl.setConstraints(thePanel, gbc);
    add(thePanel);

    // Enabling these masks routes action events and mouse presses on the panel itself into
    // processEvent and processMouseEvent.
    enableEvents(AWTEvent.ACTION_EVENT_MASK |
        AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * Any exception from converting or applying d is printed and swallowed instead of being thrown
   * to the caller.
   */
  public void setDate(Date d) {
    try {
      Calendar cal = Calendar.getInstance();
      cal.setTime(d);
      setDate(cal);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same truncation to midnight as the constructor; this neither notifies listeners nor changes
   * the spin mode.
   */
  public void setDate(Calendar d) {
    date = Calendar.getInstance();
    date.set(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    date.set(Calendar.MILLISECOND, 0);

    text.setText(getText());
  }

  public Calendar getCalendar() {
    return date;
  }

  public Date getDate() {
    return date.getTime();
  }

  public SpinnerText getSpinnerText() {
    return text;
  }

  /**
   * Formats as zero-padded MM/DD/YYYY, e.g. 3 July of year 987 gives "07/03/0987"; a null date or
   * out-of-range fields give "01/01/1970".
   */
  public String getText() {
    if (date == null)
      return "01/01/1970";

    int m, d, y;
    try {
      // Calendar.MONTH is zero-based, hence the +1.
      m = date.get(Calendar.MONTH) + 1;
      d = date.get(Calendar.DAY_OF_MONTH);
      y = date.get(Calendar.YEAR);

    } catch (IllegalArgumentException e) {
      Debug.out(888, "DateSpinner::action() -> Time out of range:1970-2036");
      return "01/01/1970";
    }

    String mm, dd, yy;
    if (m < 10) {
      mm = (new StringBuffer("0")).append(m).toString();
    } else
      mm = String.valueOf(m);

    if (d < 10) {
      dd = (new StringBuffer("0")).append(d).toString();
    } else
      dd = String.valueOf(d);

    // Padding the year to four digits keeps it in columns 6 to 9, which actionPerformed and
    // getSpinMode rely on.
    if (y < 10)
      yy = (new StringBuffer("000")).append(y).toString();
    else if (y < 100)
      yy = (new StringBuffer("00")).append(y).toString();
    else if (y < 1000)
      yy = (new StringBuffer("0")).append(y).toString();
    else
      yy = String.valueOf(y);

    return (new StringBuffer(String.valueOf(mm))).append("/").append(dd).append("/").append(yy).toString();
  }

  public void setText(String theString) {
    text.setText(theString);
  }

  public void setSpinMode(int mode) {
    spinUnit = mode;
  }

  /**
   * Maps the caret to a unit that matches MM/DD/YYYY: 0 to 2 is MONTH, 3 to 5 is DAY, 6 and above
   * is YEAR; e.g. caret 4, inside "DD", gives DAY. A negative caret keeps the previous mode.
   */
  public int getSpinMode() {
    if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 2) {
      setSpinMode(MONTH);
    }
    if (text.getCaretPosition() >= 3 && text.getCaretPosition() <= 5) {
      setSpinMode(DAY);
    }
    if (text.getCaretPosition() >= 6) {
      setSpinMode(YEAR);
    }
    return spinUnit;
  }


  /**
   * Outside listeners of this panel, separate from the panel's own listening on text and the
   * buttons.
   */
  Vector actionListenerList = new Vector();

  public synchronized void addActionListener(ActionListener l) {
    actionListenerList.addElement(l);
  }

  public synchronized void removeActionListener(ActionListener l) {
    try {
      actionListenerList.removeElement(l);
    } catch (Exception e) {}
  }

  /**
   * Action events go only to actionListenerList and are not passed to the superclass.
   */
  public void processEvent(AWTEvent event) {
    if (event instanceof ActionEvent) {
      processActionEvent((ActionEvent) event);
      return;
    }
    super.processEvent(event);
  }

  protected void processActionEvent(ActionEvent evt) {
    // Iterates over a clone so a listener may add or remove listeners during dispatch without
    // disturbing the enumeration.
    Enumeration e = ((Vector) actionListenerList.clone()).elements();
    while (e.hasMoreElements()) {
      ActionListener al = (ActionListener) e.nextElement();
      al.actionPerformed(evt);
    }
  }

  /**
   * A press anywhere on the panel moves focus to the text field, then normal mouse handling
   * continues.
   */
  protected void processMouseEvent(MouseEvent evt) {
    if (evt.getID() == MouseEvent.MOUSE_PRESSED)
      text.requestFocus();
    super.processMouseEvent(evt);
  }

  /**
   * Three sources are handled: text input sets the date by parsing, lowButton steps it back, and
   * highButton steps it forward.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == text) {
      String date_text = text.getText();
      if (date_text == null || date_text.equals(""))
        return;

      // Fixed offsets assume at least 10 characters; shorter text is padded with spaces.
      while (date_text.length() < 10)
        date_text = date_text + " ";
      // Month, day and year are read from columns 0–1, 3–4 and 6–9; separators are not checked.
      // E.g. "12/5/2001" is padded to "12/5/2001 ", so the day text is "5/", which fails to parse
      // and falls back to today's day, and the year text is "001", which becomes 1 and is raised
      // to 1970 below.
      String tmp = (date_text.substring(0, 2)).trim();
      if (tmp.length() == 0)
        tmp = "1";
      int nmonth = 1;
      try {
        nmonth = Integer.parseInt(tmp);
      } catch (NumberFormatException e1) {
        Calendar d = Calendar.getInstance();
        nmonth = d.get(Calendar.MONTH) + 1;
      }
      // A blank month became 1 and a non-numeric one the current month; here it is capped to 12
      // and 0 is raised to 1.
      if (nmonth > 12)
        nmonth = 12;
      if (nmonth == 0)
        nmonth = 1;
      Debug.out(888, new StringBuffer("DateSpinner::action() -> nmonth = ").append(nmonth).toString());
      tmp = (date_text.substring(3, 5)).trim();
      if (tmp.length() == 0)
        tmp = "1";
      int nday = 1;
      try {
        nday = Integer.parseInt(tmp);
      } catch (NumberFormatException e1) {
        Calendar cal = Calendar.getInstance();
        nday = cal.get(Calendar.DAY_OF_MONTH);
      }
      // The day is capped to 31 without checking the length of the chosen month.
      if (nday > 31)
        nday = 31;
      if (nday == 0)
        nday = 1;
      Debug.out(888, new StringBuffer("DateSpinner::action() -> nday=").append(nday).toString());
      tmp = (date_text.substring(6, 10)).trim();
      // A blank year becomes 1900, which the 1970 floor below then raises.
      if (tmp.length() == 0)
        tmp = "1900";
      int nyear = 1;
      try {
        nyear = Integer.parseInt(tmp);
      } catch (NumberFormatException e1) {
        Calendar cal = Calendar.getInstance();
        nyear = cal.get(Calendar.YEAR);
      }
      Debug.out(888, new StringBuffer("DateSpinner::action() -> nyear=").append(nyear).toString());
      if (date == null) {
        date = Calendar.getInstance();
        date.set(1970, 0, 1, 0, 0, 0);
      }
      date.set(Calendar.MONTH, nmonth - 1);
      date.set(Calendar.DAY_OF_MONTH, nday);
      // The year is held to 1970–2036 before it is stored, after month and day are set.
      if (nyear > 2036)
        nyear = 2036;
      else if (nyear < 1970)
        nyear = 1970;
      date.set(Calendar.YEAR, nyear);
      // Listeners are notified, but the field is not rewritten, so it keeps the text as typed.
      processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
      return;

    } else if (source == lowButton) {
      if (date == null)
        return; //no data, do nothing
      switch (getSpinMode()) {
      case DAY:
        try {
          // Going back 24 hours in milliseconds lets the Calendar carry across month and year
          // boundaries.
          long time = date.getTime().getTime() - DAYTIME;
          date.setTime(new Date(time));
        } catch (IllegalArgumentException e1) {
          Debug.out(888, "DateSpinner::action() -> Time out of range:1970-2036");
        }
        break;
      case MONTH:
        long time;
        Calendar temp;
        try {
          // Before the 15th, going back 16 days always lands in the previous month; otherwise 31
          // days does, e.g. 20 March minus 31 days is 17 February. Only the month and year of temp
          // are used, and the current day of the month is kept.
          if (date.get(Calendar.DAY_OF_MONTH) < 15) {
            time = date.getTime().getTime() - 16 * DAYTIME;
          } else {
            time = date.getTime().getTime() - MONTHTIME;
          }
          temp = Calendar.getInstance();
          temp.setTime(new Date(time));

        } catch (IllegalArgumentException e1) {
          Debug.out(888, "DateSpinner::action() -> Time out of range:1970-2036");
          break;
        }
        int month = temp.get(Calendar.MONTH);
        int year = temp.get(Calendar.YEAR);
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.YEAR, year);
        // February with day 29 or more is clamped to 29 in years divisible by 4, and to 28
        // otherwise.
        if (month == 1) { //February
          if (day >= 29) {
            if (year % 4 == 0) {
              date.set(Calendar.DAY_OF_MONTH, 29);
            } else {
              date.set(Calendar.DAY_OF_MONTH, 28);
            }
          }
        } else if (day >= 31) {
          // check whether the target month has a 31st day
          temp.set(Calendar.DAY_OF_MONTH, 30);
          time = temp.getTime().getTime() + DAYTIME;
          temp.setTime(new Date(time));
          if (temp.get(Calendar.DAY_OF_MONTH) == 31) {
            date.set(Calendar.DAY_OF_MONTH, 31);
          } else {
            date.set(Calendar.DAY_OF_MONTH, 30);
          }
        }
        break;
      case YEAR:
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH);
        day = date.get(Calendar.DAY_OF_MONTH);
        // At 1970 or below, the year is left unchanged but listeners are still notified.
        if (year <= 1970) {
          processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
          return; // exceed the range
        }
        if (year > 1970)
          date.set(Calendar.YEAR, year - 1);
        // Moving 29 February into a year not divisible by 4 clamps the day to 28.
        if (! ( (year - 1) % 4 == 0) && month == 1 && day >= 29) {
          date.set(Calendar.DAY_OF_MONTH, 28);
        }
      }

      Debug.out(888, new StringBuffer("DateSpinner::action() -> Text = ").append(getText()).toString());
      // The field is rewritten from the stepped date so the text matches the stored value.
      text.setText(getText());

      lowButton.keepSpinning();
      processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
      return;

    } else if (source == highButton) {
      if (date == null)
        return; //no data, do nothing
      switch (getSpinMode()) {
      case DAY:
        try {
          long time = date.getTime().getTime() + DAYTIME;
          date.setTime(new Date(time));
        } catch (IllegalArgumentException e1) {
          Debug.out(888, "DateSpinner::action() -> Time out of range:1970-2036");
        }
        break;
      case MONTH:
        long time;
        Calendar temp;
        try {
          // After the 16th, 16 days forward always reach the next month, e.g. 17 January gives 2
          // February; otherwise 31 days forward does, e.g. 10 January gives 10 February. The day
          // is then kept or clamped as in the down case.
          if (date.get(Calendar.DAY_OF_MONTH) > 16) {
            time = date.getTime().getTime() + 16 * DAYTIME;
          } else {
            time = date.getTime().getTime() + MONTHTIME;
          }
          temp = Calendar.getInstance();
          temp.setTime(new Date(time));

        } catch (IllegalArgumentException e1) {
          Debug.out(888, "DateSpinner::action() -> Time out of range:1970-2036");
          break;
        }
        int month = temp.get(Calendar.MONTH);
        int year = temp.get(Calendar.YEAR);
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.YEAR, year);
        if (month == 1) { //February
          if (day >= 29) {
            if (year % 4 == 0) {
              date.set(Calendar.DAY_OF_MONTH, 29);
            } else {
              date.set(Calendar.DAY_OF_MONTH, 28);
            }
          }
        } else if (day >= 31) {
          // check whether the target month has a 31st day
          temp.set(Calendar.DAY_OF_MONTH, 30);
          time = temp.getTime().getTime() + DAYTIME;
          temp.setTime(new Date(time));
          if (temp.get(Calendar.DAY_OF_MONTH) == 31) {
            date.set(Calendar.DAY_OF_MONTH, 31);
          } else {
            date.set(Calendar.DAY_OF_MONTH, 30);
          }
        }
        break;
      case YEAR:
        year = date.get(Calendar.YEAR);
        // 2036 is the upper bound; at or past it the year is not changed, but listeners are still
        // notified.
        if (year >= 2036) {
          processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
          return; // exceed the range
        }

        month = date.get(Calendar.MONTH);
        day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.YEAR, year + 1);
        if (! ( (year + 1) % 4 == 0) && month == 1 && day >= 29) {
          date.set(Calendar.DAY_OF_MONTH, 28);
        }
      }

      Debug.out(888, new StringBuffer("DateSpinner::action() -> Text = ").append(getText()).toString());
      text.setText(getText());

      highButton.keepSpinning();
      processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
      return;
    }
  }



  //override the setEnabled
  public void setEnabled(boolean b) {
    // Only the two buttons and the text field are switched; the panel's own enabled state is not
    // changed.
    if (b) {
      highButton.setEnabled(true);
      lowButton.setEnabled(true);
      text.setEnabled(true);
    } else {
      highButton.setEnabled(false);
      lowButton.setEnabled(false);
      text.setEnabled(false);
    }
  }
}
