/*
 * Models either the save set or the scratch set under a media pool, built from a parent MPoolData
 * whose pool object and controller it shares. get derives a six-element property vector from the
 * parent's data, with the set's display name swapped in. enumerate hands off to the parent's
 * save-set or scratch-set enumeration according to the set type. set does nothing.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.database.DBStringSet;
import cai.util.Debug;

import java.util.Vector;

/**
 * Represents a media pool set (save set or scratch set)
 */
public class MPoolSetData extends MPBaseData {

// shared
  MPoolData		parentData;

  /**
   * These values choose the set kind. Any constructor argument other than 1 or 2 gives UNKNOWN.
   */
  static final int      UNKNOWN 	       = 0;
  static final int      MPOOLSAVESET   = 1;
  static final int      MPOOLSCRATCHSET = 2;
  int		    setType;
  // for display
  String setName;
  String poolName;
  Vector mediaV;

// methods
  public MPoolSetData(MPoolData parent, int whichset)
  {
    // The parent's object must be an ASDB_LWMediaPool; any other type throws ClassCastException
    // here.
    super("MPOOLSET", (ASDB_LWMediaPool)parent.getObject(), parent.controller);
    parentData = parent;
    if (whichset == MPOOLSAVESET) {
      setType = MPOOLSAVESET;
      setName = new String(DBStringSet.getString("SaveSet"));
	type = "SAVESET";
    }
    else if (whichset == MPOOLSCRATCHSET) {
      setType = MPOOLSCRATCHSET;
      setName = new String(DBStringSet.getString("ScratchSet"));
	type = "SCRATCHSET";
    }
    else {
      // An unknown set gets an empty name and leaves type at whatever the super constructor set.
      setType = UNKNOWN;
      setName = new String("");
    }
    poolName = ((ASDB_LWMediaPool)parent.getObject())._mediaPoolName;
    // This runs after setName is assigned, because setProperties adds setName to properties.
    setProperties();
  } // CONSTRUCTOR 


  public String getName()
  {
    return setName;
  }

  public Vector get() throws Exception
  {
    Debug.out(Debug.MEDIAPOOL, "MPoolSetData get() -- called");

    // The parent vector must hold at least ten elements. Indexes 0, 2, 3, 4 and 9 are copied, and
    // the parent's index 1 is replaced by this set's name.
    Vector allV = parentData.get();
    Vector pV = new Vector(6);
    pV.addElement(allV.elementAt(0));
    pV.addElement(setName);
    pV.addElement(allV.elementAt(2));
    pV.addElement(allV.elementAt(3));
    pV.addElement(allV.elementAt(4));
    pV.addElement(allV.elementAt(9));

    gotHWData = true;

    Debug.out(Debug.MEDIAPOOL, "MPoolSetData get() -- done");
    return pV;
  }

  public void set(Vector in) throws Exception
  {
  } // no need

  public Vector enumerate(int num) throws Exception
  {
    Debug.out(Debug.MEDIAPOOL, "MPoolSetData enumerate() -- called");
    if (setType == MPOOLSAVESET)
      return parentData.enumerateSaveSet(num);
    else if (setType == MPOOLSCRATCHSET)
      return parentData.enumerateScratchSet(num);
    // Only an UNKNOWN set type reaches here.
    return null;
  }

  protected void setProperties()
  {
    properties.addElement(setName);
  }
} // MPoolSetData
