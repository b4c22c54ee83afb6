/*
 * Holds the record-detail choice and a dirty flag for the database settings panel; clone copies
 * both booleans via Object.clone.
 */
package cai.arcserve.jobmanager;

public class DatabaseData implements Cloneable
{
   public boolean isDirty = false;
   public boolean isRecordDetail = true;

   public synchronized Object clone()
   {
      try
      {
         return super.clone();
      }
      catch (CloneNotSupportedException e)
      {
         // We implement Cloneable, so this cannot happen.
         throw new InternalError();
      }
   }
}
