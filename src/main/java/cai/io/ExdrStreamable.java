package cai.io;

/**
 * A class whose objects travel on the wire under their fully qualified class name: the writer
 * sends the name and then calls exdrSave; the reader creates the object with its public no-arg
 * constructor and calls exdrLoad. Each side reads or writes the fields in its own fixed order.
 */
public interface ExdrStreamable {
  void exdrSave(ExdrOutputStream s);
  void exdrLoad(ExdrInputStream s);
}
