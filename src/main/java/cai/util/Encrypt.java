package cai.util;

/**
 * The protocol's text encoding, shared with the server: passwords sent as SString and job scripts
 * marked ENCRYPTED. Each printable ASCII character (' ' to '~') is shifted within that range by a
 * key-dependent amount for its position; every other character is kept. So the result has the
 * text's length, stays printable, and decrypting with the same key gives the text back.
 */
public final class Encrypt {
  private static final String PASSWORD_KEY = "SStringKey";
  private static String textKey;

  private Encrypt() {}

  // shift of the character at position i, 0..94
  private static int shift(String key, int i) {
    return (key.charAt(i % key.length()) + 31 * i) % 95;
  }

  private static String code(String text, int len, String key, int sign) {
    if (text == null || key == null || key.length() == 0) return text;
    len = Math.max(0, Math.min(len, text.length()));
    char[] c = text.toCharArray();
    for (int i = 0; i < len; i++) {
      if (c[i] >= ' ' && c[i] <= '~')
        c[i] = (char) (' ' + ((c[i] - ' ' + sign * shift(key, i) + 95) % 95));
    }
    return new String(c);
  }

  public static String encryptPassword(String password) {
    return code(password, password.length(), PASSWORD_KEY, 1);
  }

  /**
   * Sets the key used by encryptText and decryptText until disableEncryption; only its first
   * keyLen characters count.
   */
  public static synchronized void enableEncryption(String key, int keyLen) {
    textKey = key.substring(0, Math.max(0, Math.min(keyLen, key.length())));
  }

  public static synchronized void disableEncryption() {
    textKey = null;
  }

  /**
   * Encrypts the first len characters; without an enabled key the text is returned as it is.
   */
  public static synchronized String encryptText(String text, int len) {
    return code(text, len, textKey, 1);
  }

  public static synchronized String decryptText(String text, int len) {
    return code(text, len, textKey, -1);
  }
}
