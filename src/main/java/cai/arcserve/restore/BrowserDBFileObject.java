package cai.arcserve.restore;

import cai.util.Debug;

import java.awt.Image;

/**
 * Leaf database file entry. It is never expandable, and its tab image is always null.
 */
public class BrowserDBFileObject
   extends BrowserDBDetailObject
{
   // Object attributes.
   private static final Image image = null;

   
   static {
      Debug.out(999, "BrowserDBFileObject: static initialize");
   }
   
   
   // Constructor.
   public BrowserDBFileObject(String name, BrowserObject parent) {
      super(name, parent);
      init();
   }

   // Constructor.
   public BrowserDBFileObject(String name) {
      this(name, null);
   }
   
   
   // Initialize.
   private final void init() {
   }


   // Get tab image.
   public final Image getImage() {
      return image;
   } 
   
   
   // True if this object is expandable, false otherwise.
   public final boolean isExpandable() {
      return false;
   }


   // Debug.
   public final void debug() {
   }
}
