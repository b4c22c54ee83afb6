/*
 * Database directory entries in the restore browser, which always expand and show the database
 * icon when the record's object type is 50, 51, 62, 63, 64 or 66.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBDirectoryObject
   extends BrowserDBDetailObject
{
   // Object attributes.
   private static Image image = null;
   private static Image theOracleImage = null;
   
   static {    
      // Both icons are static and set once at class load; image is never assigned, so getImage
      // returns null for every other object type.
      theOracleImage = MediaServer.server.quickImage("dbobj.gif|0");
      Debug.out(999, "BrowserDBDirectoryObject: static initialize");
   }
   
   
   // Constructor.
   public BrowserDBDirectoryObject(String name, BrowserObject parent) {
      super(name, parent);
      init();
   }

   // Constructor.
   public BrowserDBDirectoryObject(String name) {
      this(name, null);
   }
   
   
   // Initialize.
   private final void init() {
   }
   
   
   // Get tab image.
   public final Image getImage() {
      // These object types get the database icon.
      if (theLWDetail._objType.intValue() == 50 ||
         theLWDetail._objType.intValue() == 51 ||
         theLWDetail._objType.intValue() == 62 ||
         theLWDetail._objType.intValue() == 64 ||
         theLWDetail._objType.intValue() == 63 ||
         theLWDetail._objType.intValue() == 66
        )
         return theOracleImage;
      else
      return image;
   }
   
   
   // True if this object is expandable, false otherwise.
   public final boolean isExpandable() {
      return true;
   }
   
   
   // Debug.
   public final void debug() {
   }
}
