/*
 * An AWT event whose id is a MsgBox's event id plus STARTING_RANGE, so id 2 becomes 3101.
 * getEventID undoes the offset.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;

public class MsgBoxReturnEvent
   extends AWTEvent
{
   public Object arg;

   public MsgBoxReturnEvent(Object target, int id, Object arg)
   {
      super(target, STARTING_RANGE+id);
      this.arg = arg;
      consumed = true;
   }
   public static final int STARTING_RANGE = 3099;
   public int getEventID() { return getID() - STARTING_RANGE; }
}
