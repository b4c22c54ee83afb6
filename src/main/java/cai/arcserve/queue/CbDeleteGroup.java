package cai.arcserve.queue;

import cai.comm.CallBack;
import cai.util.Debug;

/////////////////////////////////////////////////////////////////////////
// CbDeleteGroup
/////////////////////////////////////////////////////////////////////////
// NAME:
//    CbDeleteGroup
// DESCRIPTION:
//    Queue Manager Tree View Registry class CB registry for delete group.
/////////////////////////////////////////////////////////////////////////
public class CbDeleteGroup implements CallBack
{
   // data members
   Object context;

   /**
    * CbDeleteGroup
    *
    * @param c application context
    */
   public CbDeleteGroup(Object c)
   {
      // Callback whose data is a group name, which it deletes from the group view found through
      // context.
      context = c;
   }

   // takes group name
   /**
    * run
    *
    * @param header
    * @param data the group name
    */
   public synchronized void run(String header, Object data)
   {
      Debug.out(Debug.QUEUE, "Delete Group Callback");
      // data must be a String, or this cast throws ClassCastException. Calls on one instance are
      // serialized by synchronized.
      String name = (String) data;
      QmGroupView.server(context).deleteGroup(name);
   }
}
