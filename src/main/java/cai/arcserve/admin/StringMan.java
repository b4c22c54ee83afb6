/*
 * Holds one shared StringManager for the admin message bundle, created on the first init with the
 * applet's locale. Later init calls keep that bundle, and calling getString before any init throws
 * NullPointerException.
 */
package cai.arcserve.admin;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;

public class StringMan
{
  static StringManager stringSet = null;
  static SharedApplet sapp;

  public static void init(SharedApplet sp)
  {
    sapp = sp;

    if (stringSet == null)
    {
      stringSet = new StringManager(sapp.getLocale(),
                                    "cai.arcserve.admin.MessageBundle");
    }
  }

  public static String getString(String key)
  {
    return stringSet.getString(key);
  }

  public static String getString(String key, Object[] args)
  {
    return stringSet.getString(key, args);
  }

}
