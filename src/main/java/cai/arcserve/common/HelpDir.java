/*
 * Maps a dialog ID and state to a help page and shows it in the browser through the applet's
 * context. The constructors chain to the three-argument one, which resolves an index URL from an
 * applet parameter, relative to the document base unless it starts with http:, file: or https:,
 * and reads it with reindexHelp. Each line of the index fills dir_ under the key "ID,state".
 * showDocument looks a key up, resolves the URL the same way and asks the AppletContext to display
 * it in a named frame. Problems are reported in MsgBox dialogs.
 */
package cai.arcserve.common;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.StringTokenizer;

/*
 *	Help Directory: maps dialog ID and state to help document URLs.
 */

public class HelpDir {

  URL helpIndexURL;
  URL documentBase;
  Applet applet;
  String appletParam;
  Hashtable dir_;

  /**
   * Stored as the URL for index lines that have fewer than three fields.
   */
  public static final String UNAVAILABLE = "unavailable";
	String displayTarget;
  String paramMissingMsg;
  MsgBox theMsgBox;

  public static final String SELF = "_self";
  public static final String PARENT = "_parent";
  public static final String TOP = "_top";
  public static final String DEFAULT_TARGET = "ARCserveIT Enterprise Edition 6.6 Online Help";

  public HelpDir(Applet applet)
  {
	this(applet, DEFAULT_TARGET);
  }

  public HelpDir(Applet applet, String displayTarget)
  {
	this(applet, "help index", displayTarget);
  }

  /**
   * If the parameter is missing, only paramMissingMsg is set; helpIndexURL stays null, so no index
   * is read and every lookup misses.
   */
  public HelpDir(Applet applet, String appletParam, String displayTarget) {
    this.applet = applet;
    this.appletParam = appletParam;
    documentBase = applet.getDocumentBase();
    String helpBase = applet.getParameter(appletParam);
    this.displayTarget = displayTarget;
	try
      {
	if (helpBase != null)
	  {
	    if (helpBase.startsWith("http:") || helpBase.startsWith("file:") || helpBase.startsWith("https:"))
	      {
		helpIndexURL = new URL(helpBase);
	      }
	    else
	      {
		helpIndexURL = new URL(documentBase, helpBase);
	      }
	  }
	else
	  {
            try
            {
              paramMissingMsg = "No document URL specified for " + "\"" +
                  appletParam + "\"" + ": Help Unavailable to " +  applet.getAppletInfo();
            }
            catch (Exception e)
            {
              System.out.println("No document URL specified for help indexing: Help Unavailable for "
                                 + applet.getAppletInfo());
              e.printStackTrace();
            }
	  }
      }
    catch(MalformedURLException e)
	  {
	    e.printStackTrace();
		theMsgBox = new MsgBox(displayTarget, MsgBox.MsgTypeError,
		   "Invalid document URL for help indexing: Help Unavailable for " + applet.getAppletInfo());
	    theMsgBox.setVisible(true);
	  }

   // dir_ is created after URL handling, so even a failed setup leaves an empty table rather than
   // null.
   dir_ = new Hashtable();
   if (helpIndexURL != null)
     reindexHelp();
  }

  //----------------------------------------------------------------------------
  //	Method name:	reindexHelp
  //	Description:	read or re-read help index file.
  //	Return:         void
  //-----------------------------------------------------------------------------
  public void reindexHelp()
  {
    BufferedReader in = null;
    try
      {
	URLConnection conn = helpIndexURL.openConnection();
	in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	String line;

	while ((line = in.readLine()) != null)
	  {
            String dialogID, dialogState, URLspec;
	    // Fields are trimmed, e.g. "backup, 2, help/b.htm" maps key "backup,2" to "help/b.htm".
	    // StringTokenizer skips empty fields, so "a,,x" gives state "x" and URL UNAVAILABLE; extra
	    // fields are ignored and later duplicate lines win.
	    StringTokenizer st = new StringTokenizer(line, ",");
            dialogID = st.hasMoreTokens() ? st.nextToken().trim() : "";
	    dialogState = st.hasMoreTokens() ? st.nextToken().trim() : "";
	    URLspec = st.hasMoreTokens() ? st.nextToken().trim() : UNAVAILABLE;
	    dir_.put(dialogID + "," + dialogState, URLspec);
	  }

	in.close();
      }
    catch(IOException e)
      {
        // Only a missing index file raises a dialog; other I/O errors are just printed, and
        // entries read before the error stay.
        if (e instanceof FileNotFoundException)
        {
		  theMsgBox = new MsgBox(displayTarget, MsgBox.MsgTypeError,
			"Help Unavailable: help index file not found.");
		  theMsgBox.setVisible(true);
        }
	e.printStackTrace();
      }
    finally
      {
        if (in != null)
          {
            try
              {
                in.close();
              }
            catch(IOException e)
              {
                e.printStackTrace();
              }
          }
      }
  }

  //----------------------------------------------------------------------------
  //	Method name:	showDocument
  //	Description:	show document for specified dialog and state
  //	Input:          String dialogID, String dialogState
  //	Return:         void
  //-----------------------------------------------------------------------------
  public void showDocument(String dialogID, String dialogState)
  {
    showDocument(dialogID, dialogState, displayTarget);
  }

  //----------------------------------------------------------------------------
  //	Method name:	showDocument
  //	Description:	show document for specified dialog and state
  //	Input:          String dialogID, String dialogState, String displayTarget
  //	Return:         void
  //-----------------------------------------------------------------------------
  public void showDocument(String dialogID, String dialogState, String displayTarget)
  {
    showDocument(dialogID, dialogState, displayTarget, null);
  }

  //----------------------------------------------------------------------------
  //	Method name:	showDocument
  //	Description:	show document for specified dialog and state, also for specified topic
  //	Input:          String dialogID, String dialogState, String displayTarget, String URLtag
  //	Return:         void
  //-----------------------------------------------------------------------------
  public void showDocument(String dialogID, String dialogState, String displayTarget, String URLtag)
  {
    // The key is built like in reindexHelp, and index fields were trimmed, so the arguments must
    // match without surrounding spaces.
    String URLspec = (String) dir_.get(dialogID + "," + dialogState);

    if (URLspec == null)
    {
      // A missing parameter gives an error that repeats the setup message; otherwise an info box
      // says there is no help for this item.
      if (paramMissingMsg != null)
	  {
		theMsgBox = new MsgBox(displayTarget, MsgBox.MsgTypeError,
		       "No document URL specified for " + "\"" +
		       appletParam + "\"" + ": Help Unavailable to " + applet.getAppletInfo());
		theMsgBox.setVisible(true);
	  }
	  else
	  {
		theMsgBox = new MsgBox(DEFAULT_TARGET, MsgBox.MsgTypeInfo,
		       "Help Unavailable for the item!");
		theMsgBox.setVisible(true);
      }
      return;
    }

    try
      {
        // The tag is appended as given, so it should carry its own "#" or "?".
        if (URLtag != null)
         URLspec += URLtag;

        URL docURL;
	if (URLspec.startsWith("http:") || URLspec.startsWith("file:") || URLspec.startsWith("https:"))
	  {
	    docURL = new URL(URLspec);
	  }
	else
	  {
	    docURL = new URL(documentBase, URLspec);
	  }
    // displayTarget names the browser window or frame; SELF, PARENT and TOP are the standard HTML
    // target names.
    applet.getAppletContext().showDocument(docURL, displayTarget);
      }
    catch(MalformedURLException e)
      {
	e.printStackTrace();
	theMsgBox = new MsgBox(DEFAULT_TARGET, MsgBox.MsgTypeInfo,
	                       "Invalid URL Document: Help Unavailable for the item!");
	theMsgBox.setVisible(true);
      }
  }

}
