/*
 * Decides whether a backup session type may be restored to a given disk type, using a fixed table
 * built once in the static block. isCompatible looks up the session type and returns true unless
 * the table gives a specific disk type and the caller's disk type fails to match it, or the host
 * type fails to match it when the disk type is 0.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class AgentCompatible
{
	
	/*
	compatible map holds <session type, compatible disk type>;
	-1 means compatible with any disk type, and a value may pack
	two disk types into its two low bytes.
	*/
   static IntHashtable compatibleMap;

   static {
	  compatibleMap = new IntHashtable();
      compatibleMap.put(10, 8);
      compatibleMap.put(11, 8);
      compatibleMap.put(12, 8);
      compatibleMap.put(20, 12);
      compatibleMap.put(21, 10);
      compatibleMap.put(22, 10);
      compatibleMap.put(23, 2);
      compatibleMap.put(24, 3);
      compatibleMap.put(25, -1);
      compatibleMap.put(26, 8);
      compatibleMap.put(27, -1);
      compatibleMap.put(28, -1);
      compatibleMap.put(29, 9);
      compatibleMap.put(30, 2847);
      compatibleMap.put(31, -1);
      compatibleMap.put(32, 2590);
      compatibleMap.put(32, 2590);
      compatibleMap.put(33, -1);
      compatibleMap.put(34, 14);
      compatibleMap.put(35, 3104);
      compatibleMap.put(36, 0);
      compatibleMap.put(38, 17);
      compatibleMap.put(40, 9);
      compatibleMap.put(41, 9);
      compatibleMap.put(42, 9);
      compatibleMap.put(43, 11);
      compatibleMap.put(44, 9);
      compatibleMap.put(45, 9);
      compatibleMap.put(46, 9);
      compatibleMap.put(47, -1);
      compatibleMap.put(50, 2847);
      compatibleMap.put(51, 20);
      compatibleMap.put(52, -1);
      compatibleMap.put(54, 11);
      compatibleMap.put(62, 19);
      compatibleMap.put(63, 20);
      compatibleMap.put(64, 21);
      compatibleMap.put(65, -1);
      compatibleMap.put(66, 22);
      compatibleMap.put(67, -1);
      Debug.out(888, "AgentCompatible::static -> compatibleMap = " + compatibleMap);
   }

   public static boolean isCompatible(int theSessType, int theDiskType, int theHostType) {
      Integer theCompatibleDiskType;

      Debug.out(888, new StringBuffer().append("AgentCompatible::isCompatible() -> theSessType = ").append(theSessType).append(" theDiskType = ").append(theDiskType).toString());
      // Session types missing from the table fall through to true, so an unlisted type is never
      // rejected.
      if(compatibleMap.containsKey(new Integer(theSessType))) {
         theCompatibleDiskType = (Integer)compatibleMap.get(new Integer(theSessType));
         // Disk types 18, 23 and -1 skip the check and return true below, as does any session
         // mapped to -1.
         if(theDiskType != 18 && theDiskType != 23 && theDiskType != -1 && theCompatibleDiskType.intValue() != -1) {
            //disk type needs checking, so check compatibility
            if(theDiskType != 0) {
               //match against either packed disk type
               if(theDiskType != (theCompatibleDiskType.intValue()&0xff) && theDiskType != (theCompatibleDiskType.intValue()>>8&0xff)) {
                  // Example: a mapped value of 0x0A03 accepts disk type 3 (low byte) or 10 (next
                  // byte), and any other nonzero disk type gets false.
                  return false;
               }
               else {
                  return true;
               }
            }
            else {
               //no disk type, compare with host type
               if(theHostType == theCompatibleDiskType.intValue()) {
                  // With disk type 0 the host type is compared to the whole mapped value, not to
                  // its bytes, so a packed value matches only a host type equal to it in full.
                  return true;
               }
               else {
                  return false;
               }
            }
         }
         else {
            return true;
         }
      }
      else {
         return true;
      }
   }
}
