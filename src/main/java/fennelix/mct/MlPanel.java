package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;

/**
 * A Panel whose settings are named resources: setValues converts them through _resourceMap and
 * hands them to setValuesConverted, which subclasses extend with their own indexes.
 */
public class MlPanel extends Panel {

  protected MlResourceMap _resourceMap = new MlResourceMap();

  public void setComponentFont(Font font) { setFont(font); }

  public void setComponentBackground(Color color) { setBackground(color); }

  public void setValues(MlResources res) {
    _resourceMap.convert(res);
    setValuesConverted(res);
  }

  public void setValue(String name, int value) {
    MlResources res = new MlResources();
    res.add(name, value);
    setValues(res);
  }

  public void setValue(String name, boolean value) {
    MlResources res = new MlResources();
    res.add(name, value);
    setValues(res);
  }

  public void setValue(String name, Object value) {
    MlResources res = new MlResources();
    res.add(name, value);
    setValues(res);
  }

  /** Returns null, with a warning, for a name the map does not know. */
  public Object getValue(String name) {
    MlResource r = _resourceMap.lookupByName(name);
    if (r == null) {
      MlUtil.warning("getValue(): Unknown resource " + name);
      return(null);
    }
    return(getValueByIndex(r.index));
  }

  /** The value of an Int resource, 0 when it has none. */
  public int getIntValue(String name) {
    Object o = getValue(name);
    if (o instanceof Integer) { return(((Integer) o).intValue()); }
    return(0);
  }

  public Object getValueByIndex(int index) {
    switch (index) {
    case MlResourceMap.background_INDEX: return(getBackground());
    case MlResourceMap.foreground_INDEX: return(getForeground());
    case MlResourceMap.font_INDEX:       return(getFont());
    default:                             return(null);
    }
  }

  protected void setValuesConverted(MlResources res) {
    for (int i = 0; i < res.getCount(); i++) {
      MlResource r = res.getResource(i);
      if (r.applied || !r.converted) { continue; }
      switch (r.index) {
      case MlResourceMap.background_INDEX: setBackground((Color) r.value); r.applied = true; break;
      case MlResourceMap.foreground_INDEX: setForeground((Color) r.value); r.applied = true; break;
      case MlResourceMap.font_INDEX:       setFont((Font) r.value); r.applied = true; break;
      default: break;
      }
    }
  }
}
