package cai.arcserve.queue;

import cai.comm.CallBack;
import cai.util.Debug;

/////////////////////////////////////////////////////////////////////////
// CbAddGroup
/////////////////////////////////////////////////////////////////////////
// NAME:
//    CbAddGroup
// DESCRIPTION:
//    Queue Manager Tree View Registry class CB registry for add group.
/////////////////////////////////////////////////////////////////////////
public class CbAddGroup implements CallBack
{
   // data members
   Object context;

   /**
    * CbAddGroup
    *
    * @param c application context
    */
   public CbAddGroup(Object c)
   {
      // Callback whose data is a group name, which it adds to the group view found through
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
      Debug.out(Debug.QUEUE, "Add Group Callback");
      // data must be a String, or this cast throws ClassCastException. Calls on one instance are
      // serialized by synchronized.
      String name = (String) data;
      QmGroupView.server(context).addGroup(name);
   }
}
