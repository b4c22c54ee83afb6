/*
 * Keeps one module's preference options in memory as a map from option key to a four-slot Vector
 * (enabled flag, multiple flag, candidate Vector, selected Vector) and keeps them in step with a
 * remote preference list. A map is loaded in two steps: getDefaultMap fills it from the module's
 * OptionBase table, then getMap overlays the stored entries. initMap and init run both steps, and
 * both retry while the backend reports busy. The mutators change the in-memory slots and write the
 * affected entry back as "enabled|multiple|sel1|sel2|…|". getMap and saveMap refuse to run until
 * initialization has set isInitialized.
 */
package cai.arcserve.login;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.Pair;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class PrefMap {
  // status
  final static int EXDR_BUSY = 1;
  /**
   * Status codes returned by the public methods. OK is 0 and EXDR_BUSY is only an internal loop
   * marker meaning "retry the backend call".
   */
  final static int OK = 0;
  final static int FAIL = -1;
  final static int BROKEN_CONNECTION = -2;
  final static int GET_FROM_ASCOMMD = 2;
  final static int GET_FROM_DEFAULT = 3;
  final static int NOT_FOUND = -3;
  final static int NOT_INITIALIZED = -4;

  /**
   * Credentials passed to the preference list. moduleName is both the remote module key and the
   * simple class name of the OptionBase loaded by getDefaultMap.
   */
  String hostName;
  String userName;
  String password;
  String moduleName;                    // module name

  ClientComm clientComm;

  /**
   * Each value is a Vector in which slot 0 is "t"/"f" enabled, slot 1 is "t"/"f" multiple-select,
   * slot 2 is the candidate Vector and slot 3 is the selected-values Vector; the accessors below
   * cast by these fixed indices.
   */
  public HashMap optionsMap;            // collection of pairs
  SessionComm sessComm;
  IAuthPrefList prefList;

  /**
   * Set by initMap or init after defaults load; getMap and saveMap return NOT_INITIALIZED while it
   * is false.
   */
  boolean isInitialized = false;

  /**
   * Connection-based form: prefList and optionsMap stay null until initMap opens a session over
   * clientComm.
   */
  public PrefMap(String hostName, String userName, String password,
                 String moduleName, ClientComm clientComm) {
    Debug.out(Debug.PREFERENCE, "PrefMap constructor() -- called");
    this.hostName = hostName;
    this.userName = userName;
    this.password = password;
    this.moduleName = moduleName;

    this.clientComm = clientComm;
    Debug.out(Debug.PREFERENCE, "PrefMap constructor() -- done");
  }

  /**
   * Form for an already-built preference list: call init, not initMap, since clientComm is null
   * here.
   */
  public PrefMap(String userName, String password,
                 String moduleName,IAuthPrefList prefList) {
    Debug.out(Debug.PREFERENCE, "PrefMap constructor2() -- called");
    this.hostName = null;
    this.userName = userName;
    this.password = password;
    this.moduleName = moduleName;
    this.clientComm = null;
    this.prefList = prefList;
    Debug.out(Debug.PREFERENCE, "PrefMap constructor2() -- done");
  }

  /**
   * Form used by Preference: the map arrives prebuilt, so defaults are only reloaded if init is
   * called.
   */
  public PrefMap(String userName, String password,
                 String moduleName, HashMap optionsMap, IAuthPrefList prefList) {
    Debug.out(Debug.PREFERENCE, "PrefMap constructor2() -- called");
    this.hostName = null;
    this.userName = userName;
    this.password = password;
    this.moduleName = moduleName;
    this.clientComm = null;
    this.optionsMap = optionsMap;
    this.prefList = prefList;
    Debug.out(Debug.PREFERENCE, "PrefMap constructor2() -- done");
  }

  /**
   * Opens a session on hostName, wraps it in a new IAuthPrefList, then loads defaults and overlays
   * stored values; the whole sequence repeats on ExdrBusyException. Returns BROKEN_CONNECTION when
   * the client is not connected, otherwise the result of getMap or FAIL.
   */
  public int initMap() throws Exception {
    Debug.out(Debug.PREFERENCE, "PrefMap initMap() -- called");
    int status;
    if (clientComm.isConnected()) {
      sessComm = clientComm.openSessionXDR("iauth", hostName);
      prefList = new IAuthPrefList(sessComm);

      // try get setting from defaultoptions table
      status = EXDR_BUSY;
      while (status == EXDR_BUSY) {
        try {
          // A default-load failure is tolerated when a map already exists, so the existing entries
          // are kept and overlaid; it only fails when there is nothing to work with.
          if (getDefaultMap() == FAIL && optionsMap == null) {   // may trash the current map
            status = FAIL;
            break;
          }
          // Passes the user credentials to the preference list before any read; getMap below
          // depends on this call having been made.
          prefList.constructor(userName, new SString(password));
          status = OK;
          isInitialized = true;
          // try to get setting from ASCommd, trash what already in the optionMap
          status = getMap();
        }
        catch (ExdrBusyException ex) {
          // Loops back to the top, so the default map is rebuilt (cleared and copied) before the
          // retry.
          status = EXDR_BUSY;
        }
      }
    }
    else {
      status = BROKEN_CONNECTION;
    }
    Debug.out(Debug.PREFERENCE, "PrefMap initMap() -- done");
    return status;
  }

  /**
   * Same load-then-overlay sequence as initMap but uses the prefList given to the constructor
   * instead of opening a session.
   */
  public int init() throws Exception {
    Debug.out(Debug.PREFERENCE, "PrefMap init() -- called");
    int status = EXDR_BUSY;
    while (status == EXDR_BUSY) {
      try {
        if (getDefaultMap() == FAIL && optionsMap == null) {   // may trash the current map
          status = FAIL;
          break;
        }
        isInitialized = true;
        // try to get setting from ASCommd, trash what already in the optionMap
        status = getMap();
      }
      catch (ExdrBusyException ex) {
        status = EXDR_BUSY;
      }
    }
    Debug.out(Debug.PREFERENCE, "PrefMap init() -- done");
    return status;
  }

  /**
   * Overlays stored settings onto slots 0, 1 and 3 of existing entries; keys are never added, and
   * slot 2 (candidates) is never touched.
   */
  public int getMap() throws Exception {
    Debug.out(Debug.PREFERENCE, "PrefMap getMap() called");
    int ret = OK;

    // check initialized
    if (!isInitialized) {
      return NOT_INITIALIZED;
    }

    // pV.value is a Vector of pairs
    PVector pV = new PVector();
    Vector v = null;
    // On a non-zero status nothing in the map is changed and FAIL is returned.
    Integer status = prefList.getAll(userName, moduleName, pV);
    System.out.println("PrefMap getMap() -- ret status of getAll is "+status);
    if (status.intValue() == 0) {
      v = pV.value;
    }
    else {
      return FAIL;
    }

    Debug.out(Debug.PREFERENCE, "PrefMap getMap() -- prefList is "+prefList+" "+
              "value Vector is "+v);
    Enumeration e;
    e = v.elements();
    Debug.out(Debug.PREFERENCE, "PrefMap getMap() -- got pairs :");
    while (e.hasMoreElements()) {
      Pair pair = (Pair) e.nextElement();
      Debug.out(Debug.PREFERENCE, "PrefMap getMap() -- "+pair);
      String keyS = (String) pair.first;
      // Every stored key must already exist in optionsMap; an unknown key stops the walk with
      // FAIL, leaving the pairs before it already applied.
      Vector optionV = (Vector) optionsMap.get(keyS);
      if (optionV != null) {
        // parse value
        String valueS = (String) pair.second;
        // StringTokenizer drops empty tokens, so "t|f|a|b|" yields [t, f, a, b] (len 4): slot 0
        // becomes "t", slot 1 "f", selected becomes [a, b].
        StringTokenizer st = new StringTokenizer(valueS, "|");
        Vector values = new Vector();
        while (st.hasMoreTokens()) {
          values.addElement(st.nextToken());
        }
        // case-by-case
        int len = values.size();
        // Fewer than two tokens means the flags themselves are missing; the walk stops here like
        // the unknown-key case.
        if (len < 2)  {  // broken value
          Debug.out(Debug.PREFERENCE, "PrefMap getMap() --  "+
                    "value part is corrupted "+valueS);
          ret = FAIL;
          break;
        }
        try {
          // assume value is of correct forms and order
          String onOff = (String) values.elementAt(0);
          String multi = (String) values.elementAt(1);
          optionV.setElementAt(onOff, 0);
          optionV.setElementAt(multi, 1);
          // With exactly two tokens (for example "t|f|" or "t|f||") the selected Vector keeps its
          // previous contents rather than being emptied.
          if (len > 2) {
            Vector selected = (Vector) optionV.elementAt(3);
            selected.removeAllElements();
            for (int i = 2; i < len; i++) {
              selected.addElement((String)values.elementAt(i));
            }
          }
        }
        catch (ClassCastException e1) {
          // A type mismatch marks the overall result as FAIL but, unlike the cases above, the walk
          // continues with the next pair.
          Debug.out(Debug.PREFERENCE, "PrefMap getMap() --  "+
                    "casting error for "+valueS);
          ret = FAIL;
        }
        catch (Exception ex) {
          // Any other failure for this pair is only printed; ret is not changed.
          ex.printStackTrace();
        }
      }
      else {  // unrecognized key
        // Unrecognized keys are reported and abort the remaining pairs.
        Debug.out(Debug.PREFERENCE, "PrefMap getMap() --  "+
                  "unrecognized option "+keyS);
        ret = FAIL;
        break;
      }
    } // while map not empty

    Debug.out(Debug.PREFERENCE, "PrefMap getMap() --- done");
    return ret;
  }

  // accept as long as it is initialized
  public int saveMap() throws Exception {
    // check initialized
    if (!isInitialized) {
      return NOT_INITIALIZED;
    }

    int status = FAIL;

    // Serializes every entry as "enabled|multiple|sel1|…|" and sends them in one putAll, for
    // example enabled "t", multiple "f", selected [x] gives "t|f|x|".
    Vector out = new Vector();
    Enumeration e = optionsMap.keys();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      Vector valueV = (Vector) optionsMap.get(key);
      String enabled = (String) valueV.elementAt(0);
      String multiple = (String) valueV.elementAt(1);
      // Slot 2 (candidates) is not written in this format; only the flags and selected values are
      // sent.
      Vector selectedV = (Vector) valueV.elementAt(3);
      StringBuffer sb = new StringBuffer();
      sb.append(enabled);
      sb.append("|");
      sb.append(multiple);
      sb.append("|");
      Enumeration ee = selectedV.elements();
      while (ee.hasMoreElements()) {
        sb.append((String) ee.nextElement());
        sb.append("|");
      }
      out.addElement(new Pair(key, sb.toString()));
      Debug.out(Debug.PREFERENCE, "PrefMap saveMap() -- "+sb);
      sb = null;
    }

    // save to ASCommd
    status = EXDR_BUSY;
    // Retries only on ExdrBusyException; a non-zero putAll result ends the loop with FAIL.
    while (status == EXDR_BUSY) {
      try {
        Integer ret2 = prefList.putAll(userName, moduleName, out);
        Debug.out(Debug.PREFERENCE, "PrefMap saveMap() -- "+
                  "status of putAll is "+ret2);
        if (ret2.intValue() == 0) {  // success
          status = OK;
        }
        else {
          status = FAIL;
        }
      }
      catch (ExdrBusyException ex) {
        status = EXDR_BUSY;
      }
    }

    return status;
  }

  /**
   * Returns false for an unknown key; only the exact string "t" in slot 0 counts as enabled.
   */
  public boolean isEnabled(String key) {
    Debug.out(Debug.PREFERENCE, "PrefMap isEnable() -- called");
    boolean ret = false;
    Vector v = (Vector) optionsMap.get(key);
    if (v != null) {
      String on = (String) (v.elementAt(0));
      ret = on.equals("t");
    }
    Debug.out(Debug.PREFERENCE, "PrefMap isEnable() -- done");
    return ret;
  }

  /**
   * Sets slot 0 to "t" and writes the entry immediately; the returned status is the one from
   * saveValue, not the lookup.
   */
  public int enable(String key) throws Exception {
    Debug.out(Debug.PREFERENCE, "PrefMap enable() -- called");
    int ret = FAIL;
    Vector v = (Vector) optionsMap.get(key);
    if (v != null) {
      v.setElementAt("t", 0);
      ret = OK;
    }
    ret = saveValue(key);
    Debug.out(Debug.PREFERENCE, "PrefMap enable() -- done");
    return ret;
  }

  /**
   * Mirror of enable, storing "f" in slot 0 before writing the entry.
   */
  public int disable(String key) throws Exception {
    Debug.out(Debug.PREFERENCE, "PrefMap disable() -- called");
    int ret = FAIL;
    Vector v = (Vector) optionsMap.get(key);
    if (v != null) {
      v.setElementAt("f", 0);
      ret = OK;
    }
    ret = saveValue(key);
    Debug.out(Debug.PREFERENCE, "PrefMap disable() -- done");
    return ret;
  }

  /**
   * Writes one entry in the same "enabled|multiple|sel…|" form as saveMap, using a single put with
   * no busy retry loop.
   */
  public int saveValue(String key) throws Exception {
    int ret = FAIL;
    Debug.out(Debug.PREFERENCE, "PrefMap saveValue() -- called");
    Vector valueV = (Vector) optionsMap.get(key);
    String enabled = (String) valueV.elementAt(0);
    String multiple = (String) valueV.elementAt(1);
    Vector selectedV = (Vector) valueV.elementAt(3);
    StringBuffer sb = new StringBuffer();
    sb.append(enabled);
    sb.append("|");
    sb.append(multiple);
    sb.append("|");
    Enumeration ee = selectedV.elements();
    while (ee.hasMoreElements()) {
      sb.append((String) ee.nextElement());
      sb.append("|");
    }

    // save to ASCommd
    Integer status = prefList.put(userName, moduleName, key, sb.toString());
    Debug.out(Debug.PREFERENCE, "PrefMap saveValue() -- "+"status is "+status);
    if (status.intValue() == 0) {
      ret = OK;
    }
    Debug.out(Debug.PREFERENCE, "PrefMap saveValue() -- done");
    return ret;
  }

  // only accept value as STRING
  public int setValue(String key, String value) throws Exception {
    // Replaces the selected values with just value and writes the entry; for example flags "t","f"
    // and value "x" store "t|f|x|".
    int ret = FAIL;
    Debug.out(Debug.PREFERENCE, "PrefMap setValue() -- called");
    Vector valueV = (Vector) optionsMap.get(key);
    String enabled = (String) valueV.elementAt(0);
    String multiple = (String) valueV.elementAt(1);
    Vector selectedV = (Vector) valueV.elementAt(3);
    StringBuffer sb = new StringBuffer();
    sb.append(enabled);
    sb.append("|");
    sb.append(multiple);
    sb.append("|");
    selectedV.removeAllElements();
    selectedV.addElement(value);
    sb.append(value);
    sb.append("|");

    // save to ASCommd
    Integer status = prefList.put(userName, moduleName, key, sb.toString());
    Debug.out(Debug.PREFERENCE, "PrefMap setValue() -- "+"status is "+status);
    if (status.intValue() == 0) {
      ret = OK;
    }
    Debug.out(Debug.PREFERENCE, "PrefMap setValue() -- done");
    return ret;
  }

  /**
   * Replaces the selected values with the given Vector's strings in order and writes them; an
   * empty Vector stores just "enabled|multiple|".
   */
  public int setValues(String key, Vector values) throws Exception {
    int ret = FAIL;
    Debug.out(Debug.PREFERENCE, "PrefMap setValues() -- called");
    Vector valueV = (Vector) optionsMap.get(key);
    String enabled = (String) valueV.elementAt(0);
    String multiple = (String) valueV.elementAt(1);
    Vector selectedV = (Vector) valueV.elementAt(3);
    StringBuffer sb = new StringBuffer();
    sb.append(enabled);
    sb.append("|");
    sb.append(multiple);
    sb.append("|");
    selectedV.removeAllElements();
    Enumeration ee = values.elements();
    while (ee.hasMoreElements()) {
      String vs = (String) ee.nextElement();
      selectedV.addElement(vs);
      sb.append(vs);
      sb.append("|");
    }

    // save to ASCommd
    Integer status = prefList.put(userName, moduleName, key, sb.toString());
    Debug.out(Debug.PREFERENCE, "PrefMap setValues() -- "+"status is "+status);
    if (status.intValue() == 0) {
      ret = OK;
    }
    Debug.out(Debug.PREFERENCE, "PrefMap setValues() -- done");
    return ret;
  }

  // clear the Values (only selected part)
  public int clearValue(String key) throws Exception {
    // Leaves a single empty string as the selection and stores "enabled|multiple||"; because empty
    // tokens are skipped, getMap later reads this back as two tokens and does not change slot 3.
    int ret = FAIL;
    Debug.out(Debug.PREFERENCE, "PrefMap clearValue() -- called");
    Vector valueV = (Vector) optionsMap.get(key);
    String enabled = (String) valueV.elementAt(0);
    String multiple = (String) valueV.elementAt(1);
    Vector selectedV = (Vector) valueV.elementAt(3);
    StringBuffer sb = new StringBuffer();
    sb.append(enabled);
    sb.append("|");
    sb.append(multiple);
    sb.append("|");
    selectedV.removeAllElements();
    selectedV.addElement(""); sb.append("");
    sb.append("|");

    // save to ASCommd
    Integer status = prefList.put(userName, moduleName, key, sb.toString());
    Debug.out(Debug.PREFERENCE, "PrefMap clearValue() -- "+"status is "+status);
    if (status.intValue() == 0) {
      ret = OK;
    }
    Debug.out(Debug.PREFERENCE, "PrefMap clearValue() -- done");
    return ret;
  }

  // use case
  // if single select, release previous value, and push current value
  // if multiple select, simply append the new value
  public int addValue(String key, String value) throws Exception {
    // Behaviour depends on the multiple flag in slot 1: "t" appends, anything else replaces.
    int ret = FAIL;
    Debug.out(Debug.PREFERENCE, "PrefMap addValue() -- called");
    Vector valueV = (Vector) optionsMap.get(key);
    // if single select, release previous value, and push current value
    // if multiple select, simply append the new value
    String enabled = (String) valueV.elementAt(0);
    String multiple = (String) valueV.elementAt(1);
    Vector selectedV = (Vector) valueV.elementAt(3);
    StringBuffer sb = new StringBuffer();
    sb.append(enabled);
    sb.append("|");
    sb.append(multiple);
    sb.append("|");
    // Multiple select keeps the old values first, for example selected [a] plus "b" gives [a, b]
    // and stores "t|t|a|b|" when enabled is "t".
    if (multiple.equals("t")) {
      Enumeration ee = selectedV.elements();
      while (ee.hasMoreElements()) {
        sb.append((String) ee.nextElement());
        sb.append("|");
      }
      selectedV.addElement(value); sb.append(value);
      sb.append("|");
    }
    else {  // single choice
      // Single select discards earlier choices so only value remains.
      selectedV.removeAllElements();
      selectedV.addElement(value); sb.append(value);
      sb.append("|");
    }

    // save to ASCommd
    Integer status = prefList.put(userName, moduleName, key, sb.toString());
    Debug.out(Debug.PREFERENCE, "PrefMap addValue() -- "+"status is "+status);
    if (status.intValue() == 0) {
      ret = OK;
    }
    Debug.out(Debug.PREFERENCE, "PrefMap addValue() -- done");
    return ret;
  }

  /**
   * Puts the first selected value, or null when none is selected, into pS.value; the result is
   * always OK.
   */
  public int getValue(String key, PString pS) throws Exception {
    Debug.out(Debug.PREFERENCE, "PrefMap getValue() -- called");
    String ret = null;
    Vector valueV = (Vector) optionsMap.get(key);
    Vector selectedV = (Vector) valueV.elementAt(3);
    if (selectedV.size() > 0) {
      ret = (String) selectedV.elementAt(0);
    }
    pS.value = ret;
    Debug.out(Debug.PREFERENCE, "PrefMap getValue() -- done");
    return OK;
  }

  /**
   * Hands out the map's own selected Vector, not a copy, so changes made through pV.value alter
   * this map's in-memory state without saving it.
   */
  public int getValues(String key, PVector pV) throws Exception {
    Debug.out(Debug.PREFERENCE, "PrefMap getValues() -- called");
    Vector valueV = (Vector) optionsMap.get(key);
    Vector selectedV = (Vector) valueV.elementAt(3);
    pV.value = selectedV;
    Debug.out(Debug.PREFERENCE, "PrefMap getValues() -- done");
    return OK;
  }

  // get map from OptionsManger and may trash what already in there
  public int getDefaultMap() throws Exception {
    Debug.out(Debug.PREFERENCE, "PrefMap getDefaultMap() -- called");
    int ret;
    // Loads the class "cai.arcserve.login." plus moduleName, which must be an OptionBase with
    // a public no-arg constructor. Reflection failures return FAIL; other exceptions propagate.
    try {
      OptionBase manager =
        (OptionBase) Class.forName("cai.arcserve.login."+ moduleName).newInstance();
      // An existing map is cleared in place rather than replaced, so anyone holding a reference to
      // optionsMap sees the reset to defaults.
      if (optionsMap == null) {
        optionsMap = new HashMap();
      }
      else {
        optionsMap.clear();
      }
      // The default table's value Vectors must follow the same four-slot layout the rest of this
      // class indexes by.
      optionsMap.copy(manager.getTable());
      ret = OK;
    }
    catch(ClassNotFoundException e) {
      ret = FAIL;
      Debug.out(Debug.PREFERENCE, "PrefMap getDefaultMap() -- "+
                moduleName+".class not found");
    }
    catch(InstantiationException ee) {
      ret = FAIL;
      Debug.out(Debug.PREFERENCE, "PrefMap getDefaultMap() -- "+
                "cannot create "+moduleName+".class");
    }
    catch(IllegalAccessException eee) {
      ret = FAIL;
      Debug.out(Debug.PREFERENCE, "PrefMap getDefaultMap() -- "+
                "cannot access "+moduleName+".class");
    }
    Debug.out(Debug.PREFERENCE, "PrefMap getDefaultMap() -- done");
    return ret;
  }

  public String getName() {
    return moduleName;
  }

  /**
   * Requires optionsMap to have been set by a constructor or by getDefaultMap.
   */
  public Enumeration keys() {
    return optionsMap.keys();
  }

}
