/*
 * Builds the per-module PrefMap objects for one user when constructed. init authenticates an
 * IAuthPrefList on the given session; if the "PreferenceSet" marker is absent, it first writes
 * every module's default OptionBase table in a '$'-separated format. It then reads each module's
 * stored entries back, parses them into four-slot value Vectors and wraps them in PrefMap
 * instances. numOfManagers is 1 and moduleNames holds only "GlobalOptions", so only the GLOBAL map
 * is ever built. AutoRecoverState is exposed as a boolean through that map.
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

public class Preference {
  /**
   * Indices into prefMaps; getMap returns a map only for indices below numOfManagers, which with
   * the current value of 1 means only GLOBAL.
   */
  public static final int GLOBAL   = 0;
  public static final int BACKUP   = 1;
  public static final int RESTORE  = 2;
  public static final int QUEUE    = 3;
  public static final int DEVICE   = 4;
  public static final int DATABASE = 5;
  public static final int REPORT   = 6;
  public static final int SCAN     = 7;
  public static final int MERGE    = 8;
  public static final int MEDIAPOOL= 9;
  public static final int TEST     = 10;


  /**
   * numOfManagers must not exceed moduleNames.length, since both retrieveMaps and setDefaultMaps
   * index moduleNames up to it.
   */
  int numOfManagers = 1;
  PrefMap[] prefMaps;                  // constituent HashTables
  String[] moduleNames = {"GlobalOptions"};

  String hostName;
  String userName;
  String password;

  ClientComm clientComm;
  SessionComm sessComm;
  IAuthPrefList prefList;

  // status
  final static int OK = 0;
  final static int EXDR_BUSY = 1;
  final static int FAIL = -1;

  /**
   * Runs init during construction, so the maps are ready or null once the object exists; a FAIL
   * status from init is not reported to the caller.
   */
  public Preference(String hostName, String userName, String password,
                    ClientComm clientComm, SessionComm sessComm)
                    throws Exception {
    Debug.out(Debug.PREFERENCE, "Preference constructor() -- called");
    this.hostName = hostName;
    this.userName = userName;
    this.password = password;

    this.clientComm = clientComm;
    this.sessComm = sessComm;
    init();
    Debug.out(Debug.PREFERENCE, "Preference constructor() -- done");
  }

  /**
   * Returns FAIL without touching the backend when there is no connected client; otherwise it
   * returns OK once retrieveMaps completes.
   */
  public int init() throws Exception {
    Debug.out(Debug.PREFERENCE, "Preference init() -- called");
    prefMaps = new PrefMap[numOfManagers];
    int status;
    if (clientComm != null && clientComm.isConnected()) {
      prefList = new IAuthPrefList(sessComm);

      // try get setting from ASCommd,
      status = EXDR_BUSY;
      while (status == EXDR_BUSY) {
        try {
          // Credentials are set on every retry, since an ExdrBusyException restarts this whole
          // block.
          prefList.constructor(userName, new SString(password));

          // if never stored to ASCommd, write default settings
          PString pS = new PString();
          // The "PreferenceSet" key under the first module marks that the defaults were written
          // before; any non-zero status is treated as absent.
          Integer ret = prefList.get(userName, moduleNames[0], "PreferenceSet", pS);
          if (ret.intValue() != 0) { // not exist
            setDefaultMaps();
          }
          status = retrieveMaps();  // set 'GlobalOptions' map (numOfManagers = 1)
        }
        catch (ExdrBusyException ex) {
          // On busy the marker check, and possibly the default write, is repeated from the start.
          status = EXDR_BUSY;
        }
      }
    }
    else {
      status = FAIL;
    }
    Debug.out(Debug.PREFERENCE, "Preference init() -- done");
    return status;
  }

  // builds a PrefMap for each module from the settings stored in ASCommd
  int retrieveMaps() throws Exception {
    // For each module it reads all stored pairs and builds a fresh map; a module whose getAll
    // fails gets a null slot in prefMaps. Always returns 0, so init reports OK regardless of
    // per-module outcomes.
    Debug.out(Debug.PREFERENCE, "Preference retrieveMaps() -- called");
    int ret = 0;
    // pV.value is a Vector of pairs
    PVector pV = new PVector();
    Vector v = null;

    for(int i = 0; i < numOfManagers; i++) {
      // The same pV holder is reused across modules; its value is replaced by each getAll call.
      Integer status = prefList.getAll(userName, moduleNames[i], pV);
      if (status.intValue() == 0) { //exists
        HashMap optionsMap = new HashMap(true);
        v = pV.value;
        Enumeration e;
        e = v.elements();
        while (e.hasMoreElements()) {
          Pair pair = (Pair) e.nextElement();
          Debug.out(Debug.PREFERENCE,
                    "Preference retrieveMaps() -- got pairs :"+pair);
         String keyS = (String)pair.first;
         // parse value
         StringTokenizer st = new StringTokenizer((String)pair.second, "$");
         Vector tV = new Vector();
         int num = 0;
         while (st.hasMoreTokens()) {
           tV.addElement(st.nextToken());
           num++;
         }
         Vector valueV = new Vector(4);
         // Only the four-section layout written by setDefaultMaps is parsed; any other token count
         // produces the placeholder entry below.
         if (num == 4) {
           valueV.addElement(new String((String)tV.elementAt(0)));
           valueV.addElement(new String((String)tV.elementAt(1)));
           Vector cV = new Vector(); // candidate vector
           StringTokenizer stt = new StringTokenizer((String)tV.elementAt(2), "|");
           while (stt.hasMoreTokens()) {
             String tok = stt.nextToken();
             // Drops the lone space that setDefaultMaps appends to each list, so "x|y| " becomes
             // candidates [x, y].
             if (!tok.equals(" ")) {
               cV.addElement(tok);
             }
           }
           valueV.addElement(cV);
           Vector vV = new Vector(); // value vector
           StringTokenizer sttt = new StringTokenizer((String)tV.elementAt(3), "|");
           while (sttt.hasMoreTokens()) {
             String tok = sttt.nextToken();
             if (!tok.equals(" ")) {
               vV.addElement(tok);
             }
           }
           valueV.addElement(vV);
         }
         else {  // not exist this pair
           // Unparseable entries get "n" flags and empty lists, which isEnabled reports as
           // disabled.
           valueV.addElement("n");
           valueV.addElement("n");
           valueV.addElement(new Vector());  //empty candidate vector
           valueV.addElement(new Vector());  //empty value vector
         }
         optionsMap.add(keyS, valueV);
        } // break when got all value pairs
        // The PrefMap shares this object's prefList and receives the parsed map directly, so no
        // defaults are reloaded at this point.
        prefMaps[i] = new PrefMap(userName, password, moduleNames[i],
                                optionsMap, prefList);
      }
      else {
        // Callers of getMap and the AutoRecover helpers receive or dereference this null when the
        // module could not be read.
        prefMaps[i] = null;
      }
    }
    Debug.out(Debug.PREFERENCE, "Preference retrieveMaps() -- done");
    return 0;
  }

  // write the default Preference options of every module into ASCommd
  // and mark them as set with "PreferenceSet"
  int setDefaultMaps() throws Exception {
    // Stores each module's default table with one putAll, then the marker. Each entry is
    // "enabled$multiple$cand…| $sel…| $".
    Debug.out(Debug.PREFERENCE, "Preference setMaps() -- called");
    int ret = 0;
    int i = 0;
    try {
      // try write optionsMaps into ASCommd with corresponding UserName
      for(i = 0; i < numOfManagers; i++) {
        // The class is loaded by name in the same way as PrefMap.getDefaultMap; its table is read
        // but not modified here.
        OptionBase manager = (OptionBase)
          Class.forName("cai.arcserve.login."+ moduleNames[i]).newInstance();
        HashMap optionsMap = manager.getTable();
        Vector out = new Vector();
        Enumeration e = optionsMap.keys();
        while (e.hasMoreElements()) {
          String key = (String) e.nextElement();
          Vector valueV = (Vector) optionsMap.get(key);
          String enabled = (String) valueV.elementAt(0);
          String multiple = (String) valueV.elementAt(1);
          Vector candidateV = (Vector) valueV.elementAt(2);
          Vector selectedV = (Vector) valueV.elementAt(3);
          StringBuffer sb = new StringBuffer();
          sb.append(enabled); sb.append("$");
          sb.append(multiple); sb.append("$");
          Enumeration ee = candidateV.elements();
          while (ee.hasMoreElements()) {
            sb.append((String) ee.nextElement());
            sb.append("|");
          }
          // The trailing space keeps each list section non-empty: with empty candidates the entry
          // is "t$f$ $a| $", still four '$' tokens, where "t$f$$a|$" would tokenize to only three.
          sb.append(" "); sb.append("$");
          Enumeration eee = selectedV.elements();
          while (eee.hasMoreElements()) {
            sb.append((String) eee.nextElement());
            sb.append("|");
          }
          sb.append(" "); sb.append("$");
          out.addElement(new Pair(key, sb.toString()));
          Debug.out(Debug.PREFERENCE, "Preference setMaps() -- "+sb);
        }  // obtained table in the format that ASCommd can recognize

          // write this table to ASCommd
          Integer back_t = prefList.putAll(userName, moduleNames[i], out);
          Debug.out(Debug.PREFERENCE, "Preference setMaps() -- "+
                    "status of putAll is "+back_t);
          // ret can only go from OK to FAIL, so a single failed module makes the whole call FAIL
          // and suppresses the marker write.
          if (back_t.intValue() == 0 && ret == OK) {
            ret = OK;
          }
          else {   // fail to write
            ret = FAIL;
          }
        } // write all managers' corresponding table

        //write a "PreferenceSet" in ASCommd to mark that it has once set
        int status = (ret == OK) ? EXDR_BUSY : FAIL;
        // Runs only when every putAll succeeded, and is retried while busy. Once the marker is
        // stored, init no longer rewrites the defaults.
        while (status == EXDR_BUSY) {
          try {
            Integer back_t = prefList.put(userName, moduleNames[0],
                                          "PreferenceSet", "t");
            Debug.out(Debug.PREFERENCE, "Preference setMaps() -- "+
                      "status of put is "+back_t);
            if (back_t.intValue() == 0) {
              status = OK;
            }
            else {   // fail
              status = FAIL; ret = FAIL;
            }
          }
          catch (ExdrBusyException ex1) {
            status = EXDR_BUSY;
          }
        }
    } // end try
    catch(ClassNotFoundException e) {
      // i still holds the index of the module whose class failed to load, so the log names that
      // module.
      ret = FAIL;
      Debug.out(Debug.PREFERENCE, "Preference setMaps() -- "+moduleNames[i]+".class not found");
    }
    catch(InstantiationException ee) {
      ret = FAIL;
      Debug.out(Debug.PREFERENCE, "Preference setMaps() -- "+"cannot create "+moduleNames[i]+".class");
    }
    catch(IllegalAccessException eee) {
      ret = FAIL;
      Debug.out(Debug.PREFERENCE, "Preference setMaps() -- "+"cannot access "+moduleNames[i]+".class");
    }
    Debug.out(Debug.PREFERENCE, "Preference setMaps() -- done");
    return ret;
  }

  /**
   * Returns null both for an out-of-range index and for a module whose stored settings could not
   * be read.
   */
  public PrefMap getMap(int whichone) {
    if (whichone >= 0 && whichone < numOfManagers) {
      return prefMaps[whichone];
    }
    else {
      return null;
    }
  }

  // hard coded method for global enable state of AutoRecover (for DLG)
  public boolean getAutoRecoverState() {
    // Reads the GLOBAL map's in-memory flag for "AutoRecoverState"; it does not query the backend.
    return prefMaps[GLOBAL].isEnabled("AutoRecoverState");
  }

  // hard coded method for globl enable state of AutoRecover (for DLG)
  public void setAutoRecoverState(boolean state) {
    // Writes the flag through enable or disable, which save it at once; failures are only logged,
    // so the caller cannot tell whether the change was stored.
    try {
      if (state) {
        prefMaps[GLOBAL].enable("AutoRecoverState");
      }
      else {
        prefMaps[GLOBAL].disable("AutoRecoverState");
      }
    }
    catch (Exception ex) {
      Debug.out(Debug.PREFERENCE, "Preference setAutoRecoverState() -- "+
                "Exception caught "+ex);
    }
  }

}
