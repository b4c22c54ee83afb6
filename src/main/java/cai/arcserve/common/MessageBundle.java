package cai.arcserve.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ListResourceBundle;
import java.util.Vector;

/**
 * The common text bundle, loaded by CommonString; every manager's StringManager falls back to it.
 * Its keys are the CommonStrConst field names with their texts, plus the keys below.
 */
public class MessageBundle extends ListResourceBundle {

  static final Object[][] texts = {
    {"Help", "Help"},
    {"Start.loading.job.script...", "Start loading job script..."},
    {"Table_of_Contents", CommonStrConst.TOC},
  };

  protected Object[][] getContents() {
    return contents(CommonStrConst.class, texts);
  }

  /**
   * The contents of a package's bundle: each public static String field of its string table
   * under the field's own name, then the texts given, which win over a field of the same name.
   */
  public static Object[][] contents(Class table, Object[][] texts) {
    Vector v = new Vector();
    Field[] f = table.getFields();
    for (int i = 0; i < f.length; i++) {
      if (Modifier.isStatic(f[i].getModifiers()) && f[i].getType() == String.class) {
        try {
          v.addElement(new Object[] {f[i].getName(), f[i].get(null)});
        }
        catch (IllegalAccessException e) {
        }
      }
    }
    for (int i = 0; i < texts.length; i++) {
      v.addElement(texts[i]);
    }
    Object[][] c = new Object[v.size()][];
    v.copyInto(c);
    return c;
  }
}
