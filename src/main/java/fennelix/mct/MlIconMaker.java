package fennelix.mct;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds an image from rows of characters, each character standing for a colour. ' ' is
 * transparent, 'W' white and 'K' black unless set otherwise.
 */
public class MlIconMaker {

  protected int _width;
  protected int _height;
  protected Hashtable _colors = new Hashtable();
  protected Vector _rows = new Vector();

  public MlIconMaker() {
    setColor(' ', 0);
    setColor('W', 0xffffffff);
    setColor('K', 0xff000000);
  }

  public void setDimensions(int width, int height) {
    _width = width;
    _height = height;
  }

  public void setColor(char c, int argb) {
    _colors.put(new Character(c), new Integer(argb));
  }

  /** Appends one row of pixels. */
  public void setPixels(String row) {
    _rows.addElement(row);
  }

  /** Drops the rows; the dimensions and colours stay. */
  public void clear() {
    _rows.removeAllElements();
  }

  /** Characters without a colour, and pixels past the given rows, are transparent. */
  public Image createImage(Component comp) {
    int[] pixels = new int[_width * _height];
    for (int y = 0; y < _height && y < _rows.size(); y++) {
      String row = (String) _rows.elementAt(y);
      for (int x = 0; x < _width && x < row.length(); x++) {
        Integer c = (Integer) _colors.get(new Character(row.charAt(x)));
        if (c != null) { pixels[y * _width + x] = c.intValue(); }
      }
    }
    MemoryImageSource src = new MemoryImageSource(_width, _height, pixels, 0, _width);
    return(Toolkit.getDefaultToolkit().createImage(src));
  }
}
