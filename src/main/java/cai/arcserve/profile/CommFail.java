/*
 * Runnable that blanks the PmPanel and sets needrecover. When the panel has no parent frame, it
 * also shows the Comm_down status.
 */
package cai.arcserve.profile;

import cai.arcserve.common.CheyUtil;

import java.awt.Frame;

public class CommFail implements Runnable
{
Object context;
String manager;

  public CommFail( Object context, String manager )
  {
   this.context = context;
   this.manager = manager;
  }
  public void run()
   {
   PmPanel pmPanel=(PmPanel)context;
   pmPanel.blankout();
   pmPanel.needrecover = true;

   Frame parent;
   if( (parent = CheyUtil.getParentFrame((PmPanel)context)) == null )
     { pmPanel.setStatus( StringMan.getString( "Comm_down" )); return; }
    }
}
