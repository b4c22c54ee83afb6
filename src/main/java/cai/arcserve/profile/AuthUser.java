/*
 * Fetches the groups a user belongs to from the backend while the object is being built, leaving
 * the result in groups and hasgroups. An IAuthUser handle is built with the caller's credentials,
 * queried with GetGroups, then released with destructor. A nonzero result other than 220 shows an
 * error box instead.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.MsgBox;
import cai.lang.PVector;
import cai.lang.SString;

public class AuthUser
{
String groups[];
boolean hasgroups;

  public AuthUser( String user, Object context, String archost,
                  String caller, String passwd )
  {
  Integer result;

    try
     { IAuthUser tuser = new IAuthUser(((PmPanel)context).getSessionComm());
       tuser.constructor(user, new SString(""), caller, new SString(passwd),  archost);
       PVector grplist = new PVector();
       result = tuser.GetGroups(grplist);
       if( result.intValue() != 0 && result.intValue()!=220 )      // 220 means no group.
       {
       new MsgBox(StringMan.getString( "Error_getgroups")).setVisible(true);
       }
       else if( result.intValue() == 220 ) hasgroups = false;
       else if( grplist.value.size() >0 )
       { hasgroups = true;
         // Filled only when GetGroups succeeds with a nonempty list; otherwise it stays null.
         groups = new String[grplist.value.size()];
         for(int j = 0; j<grplist.value.size(); j++)
          groups[j] = (String)grplist.value.elementAt(j);
       }
       tuser.destructor();
     }
    catch(Exception e)
     {new MsgBox(StringMan.getString( "Error_AuthUser"), e.getMessage()).setVisible(true);
     }
  }
}
