/*
 * Gates and prints debug messages. A level carries module bits in its upper 16 bits (MODULE) and a
 * numeric level in its lower 16 (NORMAL). A message prints when its module bits overlap
 * debugLevel, or, for plain numeric levels, when the level is at most debugLevel. Every typed out
 * overload turns its value into a String and ends in out(int, String). With debugLevel fixed at 0,
 * isDebugOn returns false and out prints nothing.
 */
package cai.util;

// System.out.println ==> Debug.out(Debug); 
public final class Debug {
  static public final int NORMAL = 0xffff;
  static public final int MODULE = (~0xffff);

  static public final int EXDR = 0x10000;
  static public final int CLIENTCOMM = 0x20000;
  static public final int JOBSCRIPT = 0x40000;
  static public final int IMAGE = 0x80000;
  static public final int QUEUE = 0x100000;
  static public final int DEVICE = 0x200000;
  static public final int CALLBACK = 0x400000;
  static public final int STRING = 0x800000;
  /**
   * Covers the top four bits, which include the LOG and PREFERENCE bits. Because out tests it
   * first, a level carrying either of those bits takes the FLOW branch whenever debugLevel has
   * that bit.
   */
  static public final int CONTROLFLOW = 0xF0000000;
  static public final int DATABASE = 0x1000000;
  static public final int MEDIAPOOL = 0x2000000;
  static public final int REPORT = 0x4000000;
  static public final int LOG = 0x10000000;
  static public final int PREFERENCE = 0x20000000;

  public static final boolean debugOn = true;
  public static final int debugLevel = 0;

  // shouldn't happen
  private Debug() {
  }
  /**
   * Tests bits only, even for numeric levels. Example: with debugLevel EXDR|QUEUE, isDebugOn(EXDR)
   * is true, while numeric levels 1 and 2 share no bit with 2 and 1 respectively.
   */
  public static boolean isDebugOn (int level) {
    if (debugOn && (debugLevel & level) != 0) return true;
    return false;
  }

  /**
   * Branches are tried in order, and the first module bit set in both level and debugLevel prints
   * with that prefix, so one call prints at most one line. Otherwise the module bits are stripped:
   * with debugLevel 3, level 2 prints "Debug(2) -> s", while levels 5 and 0 print nothing.
   */
  public static void out(int level, String  s) {
    if ((debugLevel & EXDR) != 0 && (level & EXDR) != 0) {
      System.out.print("Debug(EXDR) -> ");
      System.out.println(s);
    } else if ((debugLevel & CLIENTCOMM) != 0 && (level & CLIENTCOMM) != 0) {
      System.out.print("Debug(CC) -> ");
      System.out.println(s);
    } else if ((debugLevel & JOBSCRIPT) != 0 && (level & JOBSCRIPT) != 0) {
      System.out.print("Debug(JOBSCRIPT) -> ");
      System.out.println(s);
    } else if ((debugLevel & CONTROLFLOW) != 0 && (level & CONTROLFLOW) != 0) {
      System.out.print("Debug(FLOW) -> ");
      System.out.println(s);
    } else if ((debugLevel & IMAGE) != 0 && (level & IMAGE) != 0) {
      System.out.print("Debug(IMAGE) -> ");
      System.out.println(s);
    } else if ((debugLevel & QUEUE) != 0 && (level & QUEUE) != 0) {
      System.out.print("Debug(QUEUE) -> ");
      System.out.println(s);
    } else if ((debugLevel & DEVICE) != 0 && (level & DEVICE) != 0) {
      System.out.print("Debug(DEVICE) -> ");
      System.out.println(s);
    } else if ((debugLevel & CALLBACK) != 0 && (level & CALLBACK) != 0) {
      System.out.print("Debug(CALLBACK) -> ");
      System.out.println(s);
    } else if ((debugLevel & STRING) != 0 && (level & STRING) != 0) {
      System.out.print("Debug(STRING) -> ");
      System.out.println(s);
    } else if ((debugLevel & DATABASE) != 0 && (level & DATABASE) != 0) {
      System.out.print("Debug(DATABASE) -> ");
      System.out.println(s);
    } else if ((debugLevel & MEDIAPOOL) != 0 && (level & MEDIAPOOL) != 0) {
      System.out.print("Debug(MEDIAPOOL) -> ");
      System.out.println(s);
    } else if ((debugLevel & REPORT) != 0 && (level & REPORT) != 0) {
      System.out.print("Debug(REPORT) -> ");
      System.out.println(s);
    } else if ((debugLevel & LOG) != 0 && (level & LOG) != 0) {
      System.out.print("Debug(LOG) -> ");
      System.out.println(s);
    } else if ((debugLevel & PREFERENCE) != 0 && (level & PREFERENCE) != 0) {
      System.out.print("Debug(PREFERENCE) -> ");
      System.out.println(s);
    } else {
      level = level & NORMAL;
      if (level != 0 && level <= debugLevel) {
        System.out.print("Debug("+level+") -> ");
        System.out.println(s);
      }
    }
  }
  /**
   * Anything that is neither a String nor a StringBuffer goes through String.valueOf, so null
   * prints as "null".
   */
  public static void out(int level, Object o) {
    if (o instanceof String)      out(level, (String)o);
    else if (o instanceof StringBuffer) out (level, ((StringBuffer) o).toString());
    else out(level, String.valueOf(o));
  }
  public static void out(int level, char[] s) {
    out(level, String.valueOf(s));
  }
  public static void out(int level, char c) {
    out(level, String.valueOf(c));
  }
  public static void out(int level, int i) {
    out(level, String.valueOf(i));
  }
  public static void out(int level, long l) {
    out(level, String.valueOf(l));
  }
  public static void out(int level, float f) {
    out(level, String.valueOf(f));
  }
  public static void out(int level, double d) {
    out(level, String.valueOf(d));
  }
  public static void out(int level, boolean b) {
    out(level, b ? "true" : "false");
  }
  /**
   * Level 0 has no module bits and fails the level != 0 test, so these overloads without a level
   * never print, whatever debugLevel is.
   */
  public static void out(String s) {
    out(0, s);
  }
  public static void out(Object o) {
    out(0, o);
  }
  public static void out(int i) {
    out(0, i);
  }
  public static void out(long l) {
    out(0, l);
  }
  public static void out(char c) {
    out(0, c);
  }
  public static void out(char[] s) {
    out(0, s);
  }
  public static void out(float f) {
    out(0, f);
  }
  public static void out(double d) {
    out(0, d);
  }
  public static void out(boolean b) {
    out(0, b);
  }
}
