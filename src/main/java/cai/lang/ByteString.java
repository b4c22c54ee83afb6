/*
 * Wraps text built from chars, bytes or a StringBuffer. The stream writer tags it "BYTEString" and
 * sends one byte per char, so the contents are expected to be ASCII.
 */
package cai.lang;

import java.io.UnsupportedEncodingException;

public class ByteString {
  private String _data;	// ASSERT(Ascii string);
  public String data() { return _data; }
  public ByteString() { _data = new String(); }
  public ByteString(String value) { _data = new String(value); }
  public ByteString(char[] value) { _data = new String(value); }
  public ByteString(char[] value, int offset, int count)
    throws StringIndexOutOfBoundsException {
    _data = new String(value, offset, count);
  }
  /**
   * An unknown enc name throws UnsupportedEncodingException.
   */
  public ByteString(byte[] bytes, int offset, int length, String enc)
    throws UnsupportedEncodingException {
    _data = new String(bytes, offset, length, enc);
  }
  public ByteString(byte[] bytes, String enc)
    throws UnsupportedEncodingException {
    _data = new String(bytes, enc);
  }
  /**
   * Without an encoding name, bytes are decoded with the platform default charset.
   */
  public ByteString(byte[] bytes, int offset, int length) {
    _data = new String(bytes, offset, length);
  }
  public ByteString(byte[] bytes) { _data = new String(bytes); }
  public ByteString(StringBuffer buffer) { _data = new String(buffer); }
};
