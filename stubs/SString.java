// Stand-in helper: NOT part of the console. Used only by the daemon stand-in (standin.daemon).
// The console writes passwords as the wire type "SString"; its own ExdrInputStream reads any
// unknown type name as a class name, so this class (default package, name "SString") lets the
// stand-in read that value with the project's reader. It keeps the text as it came on the wire
// (the first 14 characters encrypted by cai.util.Encrypt, the rest in clear).

public class SString implements cai.io.ExdrStreamable {
  public String value = "";

  public SString() {}

  public void exdrSave(cai.io.ExdrOutputStream s) {
    try { s.writeString(value); } catch (Exception e) { e.printStackTrace(); }
  }

  public void exdrLoad(cai.io.ExdrInputStream s) {
    try { value = s.readType(); } catch (Exception e) { e.printStackTrace(); }
  }

  public String toString() {
    return value;
  }
}
