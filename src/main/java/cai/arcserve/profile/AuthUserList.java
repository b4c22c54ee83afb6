/*
 * Builds a map sorted by LessString from user name to a one-element Vector holding that user's
 * display group label. It asks the backend for the members of three groups in turn, then adds
 * arcroot under the administrator label. Enumerating the keys therefore yields users in string
 * order.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.auth.IAuthGroup;
import cai.arcserve.common.MsgBox;
import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.SString;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

public class AuthUserList
{
 OrderedMap user_t = new OrderedMap( new LessString());
private static final String GROUPS[]   = {"default", StringMan.getString("OPERATOR"),
                                           StringMan.getString("ADMINISTRATOR")};
private static final String GROUPS_[]  = { StringMan.getString("USER"),
                                          StringMan.getString("OPERATOR"), StringMan.getString("ADMINISTRATOR")};

protected AuthUserList( Object context, String archost, String caller,
                   String passwd )
{
 try{  SessionComm sc;

       // Without a session nothing is fetched and the map stays empty.
       if((sc = ((PmPanel)context).getSessionComm()) == null)
         return;
       // count pairs GROUPS, the group name sent to the backend, with GROUPS_, the label stored
       // for display. A group whose Users call returns nonzero adds no users.
       for( int count =0; count <3; count++ )
       {
       IAuthGroup group = new IAuthGroup(sc);

       // One Vector per group is shared by every user of that group.
       Vector groups = new Vector();
       groups.addElement(GROUPS_[count]);
       group.constructor(GROUPS[count], caller, new SString(passwd), archost);
       PVector pvect = new PVector();
       Integer ret = group.Users(pvect);
       if( ret.intValue() == 0 )
       {
       for( int i=0;i<pvect.value.size(); i++)
        user_t.put(pvect.value.elementAt(i), groups);
       }
       group.destructor();
       }
    Vector arcrootgrp = new Vector();
    arcrootgrp.addElement( StringMan.getString("ADMINISTRATOR"));
    user_t.put("arcroot", arcrootgrp);
     }catch(Exception e)
          { new MsgBox(StringMan.getString( "UserList"), MsgBox.MsgTypeError, e.getMessage()).setVisible(true);
      }
}

}
