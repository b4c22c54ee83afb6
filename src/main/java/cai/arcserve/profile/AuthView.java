/*
 * Shows users and their group labels in a two-column grid and keeps that grid, the user_t map and
 * the backend in step. init and refresh fill both from AuthUserList. Selecting a row copies the
 * chosen user and group into the shared msg object and records currentrow. As an Observer, update
 * applies a group change (Pair), an add (Userinfo) or a delete (DeleteUserinfo) on the server
 * first, then mirrors it in user_t and the grid.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.auth.IAuthGroup;
import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.lang.SString;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

public class AuthView extends Panel implements Observer
{
Object context;
MlGrid tree;
Image imgGroup;
Image imgUser;
String archost;
String caller;
String callerpasswd;
ViewObservable view;
MsgSelected msg;
/**
 * Row of the user being edited. selectRow sets it when a different user is chosen, the delete path
 * also sets it, and the group-change path reads it.
 */
int currentrow;
int currentsize;
OrderedMap user_t;

  public AuthView( Object context )
  {
    init( context );
  }
public Insets getInsets()
 {return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding());
 }
/**
 * context must be a PmPanel; view, msg and the caller's host, name and password are copied from it
 * here.
 */
private void init( Object context )
  {
    this.context = context;
    view = ((PmPanel)context).view;
    msg  = ((PmPanel)context).msg;
    archost = ((PmPanel)context).archost;
    caller = ((PmPanel)context).caller;
    callerpasswd = ((PmPanel)context).callerpasswd;

    imgUser = MediaServer.server.quickImage( "user.gif" );
    imgGroup = MediaServer.server.quickImage( "users.gif" );

    setBackground(Color.lightGray);
    setLayout(new BorderLayout());

    tree = new MlGrid();
    tree.setValue("autoSelect",false);

    MlResources res = new MlResources();
    res.add("headingRows", 1);
    res.add("columns",2);
    res.add("allowColumnResize", true);
    res.add("highlightThickness",2);
    res.add("cellAlignment", "ALIGNMENT_LEFT");
    res.add("cellLeftBorderType", "BORDER_LINE");
    res.add("cellRightBorderType", "BORDER_NONE");
    res.add("cellFont", GlobalSetting.getFont());
    res.add("simpleWidths", "40c 60c ");
    res.add("simpleHeadings", "User|Group");
    tree.setValues(res);
    res.clear();
    res.add("cellDefaults", true);
    res.add("cellBackground", new Color(255,255,255));
    res.add("cellTopBorderType", "BORDER_NONE");
    res.add("cellBottomBorderType", "BORDER_NONE");
    res.add("cellRightBorderType", "BORDER_NONE");
    res.add("cellAlignment", "ALIGNMENT_LEFT");
    res.add("cellFont", GlobalSetting.getFont());
    res.add("highlightRowMode", true);
    tree.setValues(res);

    AuthUserList usrlist = new AuthUserList(context, archost, caller, callerpasswd);
    user_t = usrlist.user_t;
    // With no users the grid is shown empty and no row listener is attached, so selection never
    // reaches msg.
    if( user_t.isEmpty()) { add("Center", tree);   return;}

    tree.setValue("layoutFrozen",true);
    tree.deleteAllRows();
    int i=0;

    // Rows follow the map's key order, and i is the row index. Only the first Vector element
    // becomes the Group cell, joined to the user by the column separator.
    for(Enumeration e = user_t.keys(); e.hasMoreElements();)
    {
    String user = (String)e.nextElement();
    Vector vec = (Vector)user_t.get(user) ;
    String groupname = (String)(vec.elementAt(0));
    tree.addRows(1, -1, 1);                                       // add one row
    tree.setStrings(i++, user+"|"+groupname);
    }
    tree.setValue("layoutFrozen",false);        // end freeze
    add("Center", tree);

    tree.addMlGridListener(new MlGridAdapter() {
       public void rowSelected( MlGridEvent e )
         { selectRow(e.row); }
       });

    if( !user_t.isEmpty())
    {tree.selectRow(0,true); tree.setFocus(0,0);}

	} // init

   protected void expandRow( int r)
    {
    }
   /**
    * Sets scrollRow to the given row; used to bring a newly added row into view.
    */
   private void setScrollbar(int row)
   {
   MlResources res = new MlResources();

    res.add("scrollRow",row);
    tree.setValues(res);
   }
   /**
    * Choosing the user already in msg.value only refreshes msg.group and leaves currentrow alone.
    * Any other user replaces value and group and moves currentrow to r.
    */
   protected void selectRow( int r)
   {
    String user = (String)(tree.getCellValue(r,0,"cellString"));
    if( user.equals(msg.value) ) {msg.group = (String)tree.getCellValue(r,1,"cellString"); return;}
    msg.value = user; msg.group = (String)tree.getCellValue(r,1,"cellString");  currentrow = r;
   }
   public void update(Observable o, Object arg)
   {String name, passwd, group;

    // A Pair carries a user and a new group. The map entry gets a fresh one-element Vector and the
    // group cell of currentrow is rewritten. selectRow is then rerun so msg.group picks up the new
    // group before the row is reselected.
    if(arg instanceof Pair)
    { Pair pair = (Pair)arg; String tmpuser = (String)pair.first, tmpgroup = (String)pair.second;
      Vector tmpvec = new Vector();
      tmpvec.addElement(tmpgroup);
      user_t.put(tmpuser, tmpvec);
      tree.setValue("layoutFrozen",true);
      tree.setStrings(1, currentrow,1,1, tmpgroup);                      // AUTH   change group
      tree.setValue("layoutFrozen",false);
      selectRow(currentrow);
      tree.selectRow(currentrow, true);
      tree.setFocus(currentrow,0);
    }
    else if( arg instanceof Userinfo )
     { try{
           name = ((Userinfo)arg).name; passwd = ((Userinfo)arg).passwd; group = ((Userinfo)arg).group;    // add user
           // Names already in the map are refused before any backend call.
           if(user_t.count(name) != 0)
           {new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError, StringMan.getString( "Error_userexist", new Object[] {name})).setVisible(true);
            return;
           }

           IAuthUser user = new IAuthUser(((PmPanel)context).getSessionComm());
           user.constructor( name, new SString(passwd), caller, new SString(callerpasswd), archost);
           Integer ret = user.Put();
           if( ret.intValue()!=0)
           { new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError, StringMan.getString("Error_adduser")).setVisible(true);
             user.destructor();
           }
           else
           {user.destructor();
            tree.setValue("layoutFrozen", true);
            // The row count taken before appending is the index the new row will get: with 5 rows,
            // size is 5 and the new user lands in row 5.
            int size = ((Integer)tree.getValue("rows")).intValue();

           // Users given the USER label skip assign. Any other label is first moved out of default
           // and into that group by assign. If assign fails, no row or map entry is added,
           // although Put has already succeeded.
           if( group.equals(StringMan.getString("USER")))            // AUTH   go to default group
            { Vector tmpvec = new Vector();
              tmpvec.addElement(group);
              user_t.put(name, tmpvec);
              tree.addRows(1, -1, 1);
              tree.setStrings(size, name+"|"+group);
            }
           else if( assign(name, group)==0)
               {Vector tmpvec = new Vector();
                tmpvec.addElement(group);
                user_t.put(name, tmpvec);
                tree.addRows(1, -1, 1);                    // add one row
                tree.setStrings(size, name+"|"+group);
               }
            tree.setValue("layoutFrozen",false);
            // The row count grows only when a row was added, so scrolling and selection follow
            // only a completed add.
            if( size < ((Integer)tree.getValue("rows")).intValue())
            {setScrollbar(size);
             tree.selectRow(size,true);
             tree.setFocus(size,0);}
         }
        }
        catch(Exception e)
        { new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError, StringMan.getString("Error_addusererror")).setVisible(true);}
     }
     else if( arg instanceof DeleteUserinfo )                                                    // delete user
     {  try{
            name = ((DeleteUserinfo)arg).name;
            IAuthUser user = new IAuthUser(((PmPanel)context).getSessionComm());
            user.constructor( name, new SString("dontcare"), caller, new SString(callerpasswd),  archost);
            Integer ret = user.Remove();
           if( ret.intValue()!=0)
            { new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError, StringMan.getString("Error_deleteuser")).setVisible(true);
              user.destructor();
            }
            else
            { user.destructor();
              // The map entry and grid row are removed only after Remove succeeds. The row deleted
              // is the grid's selected row, not one looked up by name.
              user_t.remove(name);
              tree.setValue("layoutFrozen", true);
              currentrow = tree.getSelectedRow();
              tree.deleteRows(1, currentrow,1);
              tree.setValue("layoutFrozen", false);
              int size = ((Integer)tree.getValue("rows")).intValue();
              // Keeps the selection inside the shrunken grid: deleting row 3 of 4 leaves 3 rows,
              // so currentrow becomes 2.
              if( size <= currentrow ) currentrow= size-1;
              tree.selectRow( currentrow,true);
              tree.setFocus(currentrow,0);
            }
          }
          catch(Exception e)
          { new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError,  StringMan.getString("Error_deleteusererror")).setVisible(true);}
     }
     return;
   }
  void blankout() {  add("Center", new InactivePanel());  }

  /**
   * Re-reads the user list from the backend and rebuilds the grid. When the new list is empty, the
   * old rows stay in the grid while user_t is already the empty map.
   */
  void refresh()
  { tree.setValue("layoutFrozen",true);
    AuthUserList usrlist = new AuthUserList(context, archost, caller, callerpasswd);
    user_t = usrlist.user_t;
    if( user_t.isEmpty()) {  tree.setValue("layoutFrozen", false);   return;}

    tree.deleteAllRows();
    int i=0;

    for(Enumeration e = user_t.keys(); e.hasMoreElements();)
    {
    String user = (String)e.nextElement();
    Vector vec = (Vector)user_t.get(user) ;
    String groupname = (String)(vec.elementAt(0));
    tree.addRows(1, -1, 1);                                       // add one row
    tree.setStrings(i++, user+"|"+groupname);
    }
    tree.setValue("layoutFrozen",false);        // end freeze
    if( ! user_t.isEmpty())
    {tree.selectRow(0,true); tree.setFocus(0,0);}
  } // refresh

 /**
  * Removes user from the default group, then adds it to group, using a separate handle for each
  * step. Returns 0 on success, -2 when removal from default fails, and -1 when adding fails or an
  * exception is caught; each failure first shows an error box. Callers test only for 0.
  */
 private int assign( String user, String group )
  {
   try{
   IAuthGroup authgroup = new IAuthGroup(((PmPanel)context).getSessionComm());
   authgroup.constructor("default", caller, new SString(callerpasswd), archost);                     // remove from default group
   Integer ret = authgroup.DelUser(user);
   if( ret.intValue()!=0)
    {new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError, StringMan.getString("Error_assign_group", new Object[] {group, user})).setVisible(true);
     authgroup.destructor();
     return -2;
    }
   authgroup.destructor();

   IAuthGroup authgroup1 = new IAuthGroup(((PmPanel)context).getSessionComm());
   authgroup1.constructor(group, caller, new SString(callerpasswd), archost);                // add to the group
   Integer ret1 = authgroup1.AddUser(user);
   if( ret1.intValue()!=0)
    {new MsgBox(StringMan.getString("Profile_Manager"),MsgBox.MsgTypeError, StringMan.getString("Error_assign_group", new Object[] {group, user})).setVisible(true);
     authgroup1.destructor();
     return -1;
    }
   authgroup1.destructor();
   return 0;
   }
  catch( Exception e)
  {new MsgBox(StringMan.getString("Profile_Manager"), MsgBox.MsgTypeError, StringMan.getString( "Error_unknown")).setVisible(true);}
   return -1;
  }
}
