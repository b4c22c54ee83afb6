/*
 * Serializes Java values into a tagged binary stream. Each writeObject call first writes a type
 * tag as a length-prefixed string padded to a 4-byte boundary, then a body chosen by the object's
 * runtime class, and finally flushes. Text values share one layout: an int length, one byte per
 * char from writeBytes, then zero padding from patch. Vectors and jgl Pairs recurse into
 * writeObject for their parts, and ExdrStreamable objects write their own body after their class
 * name. Numbers go through DataOutputStream, so they are big-endian.
 */
package cai.io;

import cai.lang.ByteString;
import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.lang.SString;
import cai.util.Debug;
import cai.util.Encrypt;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Enumeration;

public final class ExdrOutputStream extends DataOutputStream {


  /**
   * Read once at class load; since Debug.debugLevel is 0, this is false and none of the Debug.out
   * calls below run.
   */
  static boolean debugOn = Debug.isDebugOn(Debug.EXDR);
  public ExdrOutputStream(OutputStream is) throws IOException {
    super(is);
  }
  
  /**
   * Example: 5 gives 8&~3 = 8, 8 gives 11&~3 = 8, and 0 stays 0.
   */
  int align(int i) {
    //  round up to nearest multiple of 4
    return (i+3) & ~3;
  }
  
  /**
   * Writes the zero bytes needed to reach the next multiple of 4: len 5 writes 3, len 8 and len 0
   * write none.
   */
  private void patch(int len) throws IOException {
    for (int i = ((len+3)&~3) - len; i > 0; i--) {
      writeByte(0);
    }
  }
  
  /**
   * The tag uses the same padded string layout as any text value, so it is read the same way.
   */
  public void writeType(String s) throws IOException {
    writeString(s);
  }
  
  /**
   * The length is the char count, which equals the byte count because writeBytes keeps only the
   * low byte of each char. Example: "Integer" writes the int 7, 7 bytes and 1 zero byte, 12 bytes
   * in all. A null s throws NullPointerException at s.length().
   */
  public void writeString(String s) throws IOException {
    if (debugOn) Debug.out(Debug.EXDR,
                           "ExdrOutputStream::writeString() -> write int = "+s.length());
    writeInt(s.length());
    if (debugOn) Debug.out(Debug.EXDR,
                           "ExdrOutputStream::writeString() -> write bytes = ["+s+"]");
    writeBytes(s);
    patch(s.length());
  }
  
  /**
   * Branch order matters because the first matching instanceof wins: Time is tested before Date,
   * which it extends, and PairIntInt and PairIntChar before the jgl Pair they extend. Null writes
   * only the "Null" tag.
   */
  public void writeObject(Object o) throws IOException {
    if (o == null) {
      writeType("Null");
    } else if (o instanceof Integer) {
      Integer s = (Integer) o;
      writeType("Integer");
      if (debugOn) Debug.out(Debug.EXDR, "ExdrOutputStream::writeObject() -> write int = "+s);
      writeInt(s.intValue());
    } else if (o instanceof String) {
      String s = (String) o;
      writeType("String");
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write int = "+s.length());
      writeInt(s.length());
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write bytes = ["+s+"]");
      writeBytes(s);
      patch(s.length());
    } else if (o instanceof ByteString) {
      // Same body layout as String, told apart only by the tag.
      String s = ((ByteString) o).data();
      writeType("BYTEString");
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write int = "+s.length());
      writeInt(s.length());
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write bytes = ["+s+"]");
      writeBytes(s);
      patch(s.length());
    } else if (o instanceof StringBuffer) {
      StringBuffer s = (StringBuffer) o;
      // A StringBuffer is tagged "Byte" and sent as its current text.
      writeType("Byte");
      writeInt(s.length());
      String ss = s.toString();
      writeBytes(ss);
      patch(ss.length());
    } else if (o instanceof Long) {
      Long s = (Long) o;
      writeType("Ulong64");
      // The arithmetic shift keeps the sign in hi, and each int cast keeps the low 32 bits.
      // Example: 0x0000000100000002 writes 1, then 2; -1 writes -1 twice.
      long  hi = s.longValue() >> 32;
      long  lo = s.longValue() & 0xffffffff;
      writeInt((int)hi);
      writeInt((int)lo);	
    } else if (o instanceof Float) {
      Float s = (Float) o;
      writeType("Float");
      // Float takes 4 bytes and Double 8. Boolean takes 1 byte and gets no padding.
      writeFloat(s.floatValue());
    } else if (o instanceof Double) {
      Double s = (Double) o;
      writeType("Double");
      writeDouble(s.doubleValue());
    } else if (o instanceof java.lang.Boolean) {
      java.lang.Boolean s = (java.lang.Boolean) o;
      writeType("Boolean");
      writeBoolean(s.booleanValue());
    } else if (o instanceof Character) {
      Character s = (Character) o;
      writeType("Character");
      // Widening the short back to int sign-extends, so chars from 0x8000 up arrive as negative
      // ints, for example 0xFFFF as -1.
      short b = (short)s.charValue();
      //XXX FIXME -> this is 4 bytes not 2, fix this
      writeInt(b);
    } else if (o instanceof cai.lang.Time) {
      cai.lang.Time t = (cai.lang.Time) o;
      Calendar  cal = t.toCalendar();
      int year = cal.get(Calendar.YEAR);
      // Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
      int month = cal.get(Calendar.MONTH) + 1;
      int day = cal.get(Calendar.DATE);
      int hour = cal.get(Calendar.HOUR_OF_DAY);
      int min = cal.get(Calendar.MINUTE);
      int sec = cal.get(Calendar.SECOND);
      
      // Builds "MM/DD/YYYY HH:MM:SS" with two-digit, zero-filled fields. With a four-digit year
      // that is 19 chars, so patch adds 1 zero byte.
      StringBuffer  sBuf = new StringBuffer();
      if (month < 10) sBuf.append("0");
      sBuf.append(month);
      sBuf.append("/");
      if (day < 10) sBuf.append("0");
      sBuf.append(day);
      sBuf.append("/");
      sBuf.append(year);
      sBuf.append(" ");
      if (hour < 10) sBuf.append("0");
      sBuf.append(hour);
      sBuf.append(":");
      if (min < 10) sBuf.append("0");
      sBuf.append(min);
      sBuf.append(":");
      if (sec < 10) sBuf.append("0");
      sBuf.append(sec);
      
      String  s = sBuf.toString();
      
      writeType("Time");
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write int = "+s.length());
      writeInt(s.length());
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write bytes = ["+s+"]");
      writeBytes(s);
      patch(s.length());
    } else if (o instanceof java.util.Date) {
      java.util.Date s = (java.util.Date) o;
      writeType("Date");
      Calendar  cal = Calendar.getInstance();
      cal.setTime(s);
      int year = cal.get(Calendar.YEAR);
      // Unlike the Time branch, the month stays zero-based here. The six fields go out as raw
      // ints, 24 bytes after the tag, read in the default time zone.
      int month = cal.get(Calendar.MONTH);
      int date = cal.get(Calendar.DATE);
      int hours = cal.get(Calendar.HOUR_OF_DAY);
      int minutes = cal.get(Calendar.MINUTE);
      int sec = cal.get(Calendar.SECOND);
      writeInt(year);
      writeInt(month);
      writeInt(date);
      writeInt(hours);
      writeInt(minutes);
      writeInt(sec);
    } else if (o instanceof java.util.Properties) {
      java.util.Properties s = (java.util.Properties) o;
      writeType("Properties");
      // Properties.save writes its text form, a comment header and key=value lines, straight to
      // this stream with no length prefix or padding.
      s.save(this, "ExdrStream");
    } else if (o instanceof java.util.Vector) {
      java.util.Vector s = (java.util.Vector) o;
      writeType("Slist");
      Enumeration  e;
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write int = "+s.size());
      // The element count comes first, then each element with its own tag. Null elements become
      // "Null" and nested Vectors recurse.
      writeInt(s.size());
      for (e = s.elements(); e.hasMoreElements(); ) {
	writeObject(e.nextElement());
      }
    } else if (o instanceof PairIntInt) {
      PairIntInt  s = (PairIntInt) o;
      writeType("PairIntInt");
      // Both halves must be Integers; any other type throws ClassCastException.
      writeInt(((Integer) s.first).intValue());
      writeInt(((Integer) s.second).intValue());
    } else if (o instanceof PairIntChar) {
      PairIntChar s = (PairIntChar) o;
      writeType("PairIntChar");
      writeInt(((Integer) s.first).intValue());
      // The second half must be a String, written with the usual length and padding.
      writeInt(((String)s.second).length());
      writeBytes(((String)s.second));
      patch(((String)s.second).length());
    } else if (o instanceof com.objectspace.jgl.Pair) {
      com.objectspace.jgl.Pair  s = (com.objectspace.jgl.Pair) o;
      writeType("Pair");
      writeObject(s.first);
      writeObject(s.second);
    } else if (o instanceof SString) {
      // Only the first 14 chars go through Encrypt.encryptPassword and the rest is appended
      // unchanged. Example: a 20-char value has chars 0–13 encrypted and 14–19 appended. The
      // written length is that of the result.
      String text = ((SString)o).value;
      StringBuffer  sBuf;
      if (text.length() <= 14) {
        sBuf = new StringBuffer(Encrypt.encryptPassword(text));
      } else {
        sBuf = new StringBuffer(Encrypt.encryptPassword(text.substring(0, 14)));
        sBuf.append(text.substring(14));
      }
      writeType("SString");
      String s = sBuf.toString();
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write int = "+s.length());
      writeInt(s.length());
      if (debugOn) Debug.out(Debug.EXDR,
                             "ExdrOutputStream::writeObject() -> write bytes = ["+s+"]");
      writeBytes(s);
      patch(s.length());
    } else if (o instanceof cai.io.ExdrStreamable) {
      cai.io.ExdrStreamable  s = (cai.io.ExdrStreamable) o;
      // The tag is the fully qualified class name, and the object then writes its own body to this
      // stream.
      writeType(s.getClass().getName());
      s.exdrSave(this);
    } else {
      // This path throws before flush runs.
      throw new IOException("ExdrOutputStream");
    }
    // Runs at every recursion level as well, so each nested element is pushed to the underlying
    // stream.
    flush();
  }
}
