package cai.arcserve.common;

/**
 * Reads a Unix file mode (st_mode) as the agents report it in UADir.mode.
 */
public class FileMode {
  public static final int S_IFMT = 0xF000;
  public static final int S_IFDIR = 0x4000;
  public static final int S_IFLNK = 0xA000;

  public static boolean S_ISDIR(Integer mode) {
    return mode != null && (mode.intValue() & S_IFMT) == S_IFDIR;
  }

  public static boolean S_ISLNK(Integer mode) {
    return mode != null && (mode.intValue() & S_IFMT) == S_IFLNK;
  }

  /**
   * The mode as "ls -l" shows it, for example "drwxr-xr-x".
   */
  public static String toString(Integer mode) {
    if (mode == null) return "";
    int m = mode.intValue();
    StringBuffer sb = new StringBuffer();
    switch (m & S_IFMT) {
      case S_IFDIR: sb.append('d'); break;
      case S_IFLNK: sb.append('l'); break;
      case 0x2000: sb.append('c'); break;
      case 0x6000: sb.append('b'); break;
      case 0x1000: sb.append('p'); break;
      case 0xC000: sb.append('s'); break;
      default: sb.append('-');
    }
    String rwx = "rwxrwxrwx";
    for (int i = 0; i < 9; i++) {
      sb.append((m & (0400 >> i)) != 0 ? rwx.charAt(i) : '-');
    }
    // set-user-id, set-group-id and sticky bits replace the x of their triple.
    if ((m & 04000) != 0) sb.setCharAt(3, (m & 0100) != 0 ? 's' : 'S');
    if ((m & 02000) != 0) sb.setCharAt(6, (m & 010) != 0 ? 's' : 'S');
    if ((m & 01000) != 0) sb.setCharAt(9, (m & 01) != 0 ? 't' : 'T');
    return sb.toString();
  }
}
