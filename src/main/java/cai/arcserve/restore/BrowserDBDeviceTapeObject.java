/*
 * Represents one tape in the database view of the restore browser as a leaf that is always
 * selectable and never expands, with all instances sharing one icon loaded at class load. setTape
 * stores the ASDB_LWTape record, and setObjInfo turns it, once per object, into four rows in
 * theInfoData: name, media ID, sequence number and serial number. The rows are built in the buffer
 * shared through theRestoreData.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBDeviceTapeObject
   extends BrowserSourceInfoObject
{
 // Object attributes.
   private static Image image = MediaServer.server.quickImage("dmmedia4.gif|0");
      
   // Tape.
   ASDB_LWTape theLWTape;
   // We've set info already (avoid setting info twice).
   public boolean isSetInfo = false;

   
   static {
      Debug.out(999, "BrowserDBDeviceTapeObject: static initialize");
   }


   // Constructor.
   public BrowserDBDeviceTapeObject(String name, BrowserObject parent) {
      super(name, parent);
      init();
   }

   // Constructor.
   public BrowserDBDeviceTapeObject(String name) {
      this(name, null);
   }


   // Initialize.
   private final void init() {
   }

   
   // Get tab image.
   public final Image getImage() {
      return image;
   }
   
   
   // Set tape passed.
   public final void setTape(ASDB_LWTape theTape) {
      theLWTape = theTape;
   }
   
   
   // Get ASDB_LWTape.
   public final ASDB_LWTape getTape() {
      return theLWTape;
   }
   
   
   // Return selectable.
   public final boolean isSelectable() {
      return true;
   }
      

   // True if this object is expandable, false otherwise.
   public final boolean isExpandable() {
      return false;
   }
      
   
   // Set object information.
   public final void setObjInfo() {
      StringBuffer theStringBuffer;
      
      // The guard keeps repeated calls from appending the four rows again.
      if (isSetInfo)
         return;
         
      // Reset string buffer.
      theStringBuffer = theRestoreData.theStringBuffer;
      // The flag is set before the rows are built, so a call that throws partway through is not
      // retried.
      isSetInfo = true;
      theStringBuffer.setLength(0);
      
      // Media Name.
      theStringBuffer.append(StringSet.getString("Media.Name|"));
      theStringBuffer.append(theLWTape._tapeName);
      theInfoData.addElement(theStringBuffer.toString());
      
      // Media ID.
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Media.ID|"));
      theStringBuffer.append(CheyUtil.toHexString(theLWTape._tapeID.intValue(), 4, true));
      theInfoData.addElement(theStringBuffer.toString());
      
      // Sequence No.
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Sequence.No.|"));
      // Integer.toHexString prints lowercase hex with no padding, so sequence 10 shows as a and 26
      // as 1a; a negative value prints as its eight-digit two's-complement form.
      theStringBuffer.append(Integer.toHexString(theLWTape._seqNo.intValue()));
      theInfoData.addElement(theStringBuffer.toString());
      
      // Serial No.
      theStringBuffer.setLength(0);
      theStringBuffer.append(StringSet.getString("Serial.No.|"));
      theStringBuffer.append(theLWTape._serialNo);
      theInfoData.addElement(theStringBuffer.toString());
   } 
   
   
   // Debug.
   public final void debug() {
   }
}
