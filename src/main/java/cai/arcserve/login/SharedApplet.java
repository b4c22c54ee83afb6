/*
 * Runs a launch-pad applet that draws a clickable picture of ten managers plus a log-on button,
 * connects to a comm daemon and a discovery service, and opens manager windows once the user has
 * logged in and picked a default host. init reads the applet parameters, opens the shared
 * ClientComm and auth session, loads every image and hit rectangle, and registers this object as
 * its own single ObjectListener. mousePressed drives the steps: it shows the domain login dialog,
 * and then the host dialog. The commands that come back arrive as ObjectEvents and pass through
 * processEvent and processObjectEvent to objectReceived, which updates isLogin, didPickHost and
 * the credentials. When both steps are done, each manager click starts a thread on run(), which
 * learns its manager index from clickTracker, builds the frame class by reflection and records it
 * in managerVector so that logOff and destroy can close it.
 */
package cai.arcserve.login;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.Animator;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.FrameTracker;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.ObjectListener;
import cai.arcserve.common.StringManager;
import cai.arcserve.common.ThreeDLabel;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TooManyListenersException;
import java.util.Vector;

/**
 * Acts as its own mouse, mouse-motion and object listener, and as the Runnable for every
 * manager-loading thread, so all of these share the fields below.
 */
public class SharedApplet extends Applet
			  implements MouseListener, MouseMotionListener, ObjectListener, Runnable
{
    /**
     * Port used when the applet has no "port" parameter.
     */
    public static final int DEFAULT_PORT = 6072;

    /************************************Commands received as ObjectEvents*********************************************/
    /**
     * This is the Command Type for setting Login Information i.e. User Name, Password and Locale
     */
    public static final int SET_LOGIN_INFO = 1;
    /**
     * This is the Command Type for PickHostDialog to set Default Host
     */
    public static final int SET_DEFAULT_HOST = 2;

    /**
     * This is the Command Type for abort the login process
     */
    public static final int ABORT_LOGIN = 3;

    /**
     * Dialog title for domain login.
     */
    private static final String theDialogTitle = "ARCserveIT Domain Login";

    /**
     * This is the Domain Username
     */
    private String theDomainUsername;

    /**
     * This is the Domain Password
     */
    private String theDomainPassword;

    /**
     * This is the DaemonServer Name to which SharedApplet would connect to.
     */
    private String theCommHost = "testhost1.example";

    /**
     * Set by the SET_DEFAULT_HOST command and emptied by logOff; passed to Preference and to
     * IAuthUser in hasAccessTo.
     */
    private String theDefaultHost;

    /**
     * Replaced by the "port" parameter in init; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException, which the MalformedURLException handler there does not catch.
     */
    private int theCommPort = DEFAULT_PORT;

    /**
     * Background picture handed to the canvas in init.
     */
    Image theIconImage;

    /**
     * This is the DomainLoginDialog where end-user enter Domain Username and Password
     */
    private DomainLoginDialog theDomainLoginDialog;

    /**
     * This is the PickHostDialog where end-user select a dedicated host as the Default Host
     */
    private PickHostDialog thePickHostDialog;

    /**
     * Returned as is by getQuickAccessFrame, and cast to FrameTracker by getFrameTracker.
     */
    private Frame theQuickAccessFrame;

    /**
     * Resolved in init from the "image base" parameter relative to the document base; stays null
     * when the parameter is absent or the URL is malformed, and MediaServer.init receives it
     * either way.
     */
    private URL theImageURL;

    /**
     * Read from the "debug" parameter; when true, login goes on past a failed connection or domain
     * lookup, and fakedHosts replaces an empty host list.
     */
    private boolean isDebug = false;

    /**
     * Set by commdown, cleared by commup and read negated by commok.
     */
    private boolean commfail = false;

    public Dimension thePreferredSize = GlobalSetting.getPreferredSize();

    // shared client comm
    private ClientComm theClientComm;
    // shared auth session
    private SessionComm theAuthSessComm;

    /**
     * Failure handler given to the ClientComm built in init and in getClientComm; destroy raises
     * its isStopping flag before tearing down.
     */
    private CommFail theCommFail;

    /**
     * Font for the caption labels and 3D labels built in init.
     */
    Font theFont = new Font("Dialog", Font.PLAIN, 12);

    /**
     * helpTable caches one HelpDir per applet parameter name, so initHelpDir builds each one only
     * once; helpDir holds whichever was built last.
     */
    URL helpBaseURL;
    HelpDir helpDir;
    HelpDir theMainHelpDir;
    Hashtable helpTable = new Hashtable();

    /**
     * Surface for all drawing and the source of all mouse events, so hit rectangles use canvas
     * coordinates; theLoginRectangle is the log-on/log-off button area.
     */
    SharedAppletCanvas theImageCanvas;
    Rectangle theLoginRectangle = new Rectangle(28,454,54,21);
    Image thePrevImage;

    /**
     * Built only when a default host is picked, so it is null until then; getPrefMap checks for
     * that, but the auto-recover accessors use it directly.
     */
    Preference prefList;
    private ArcControl theArcControl;


    ThreeDLabel theDomainName3DLabel;
    ThreeDLabel theUserName3DLabel;
    ThreeDLabel theDefaultHost3DLabel;

    /**
     * Set at login to " - " plus a localized string; run drops its first three characters to title
     * an error box, e.g. " - X" gives "X".
     */
    String theVersion;
    /**
     * Becomes false only when hasAccessTo reports operator or administrator rights after a host is
     * picked; while true, run refuses the MERGE and SCAN managers.
     */
    boolean isRegularUser = true;

    /**
     * Created lazily wherever it is needed, and reset to null by getClientComm when the connection
     * is rebuilt, so the next use makes a new one.
     */
    Discovery discovery;
    String domainName;

    /**
     * Last host list fetched from discovery, or the debug list; getHosts returns it.
     */
    private Vector hostsV;

    /**
     * logOffMsgBox is reused while it is still showing, so repeated presses during a load do not
     * stack new boxes.
     */
    MsgBox theMsgBox;
    MsgBox logOffMsgBox;

    /**
     * Twenty hit areas: 0-9 are the menu entries and 10-19 the picture areas, where entry i and
     * entry i+10 belong to the same manager.
     */
    Rectangle theRectangle[] = new Rectangle[20];
    /**
     * One flag per manager index 0-9, true from the click until its loading thread finishes; a
     * busy manager cannot be clicked again and log off is refused.
     */
    boolean isLoading[] = new boolean[10];
    /**
     * True while a login or host dialog is expected to be up; mouseMoved then ignores the mouse
     * and mousePressed only refocuses the dialog.
     */
    boolean isLogining=false;

    /**
     * Fully qualified frame class per manager index, loaded by run; each class needs a public
     * no-argument constructor and must be both a Frame and a ManagerFrame.
     */
    String theClassString[] = new String[10];
    String theTitle[] = new String[10];

    Image theLogOnImage;
    Image theLogOnPressedImage;
    Image theLogOffImage;
    Image theLogOffPressedImage;

    /**
     * Indexed [state][area]: row 0 is drawn for idle areas, row 1 under the mouse in mouseMoved
     * and row 2 while loading in setBusyLoading; columns follow theRectangle.
     */
    Image theImage[][] = new Image[3][20];

    /**
     * File names in the same 3x20 layout as theImage; init loads each one through
     * MediaServer.quickImage.
     */
    String theImageName[][] = {
		{"bkup_dm.jpg","restore_dm.jpg","jobs_dm.jpg","devcs_dm.jpg",
		"db_dm.jpg","merge_dm.jpg","scan_dm.jpg","reprt_dm.jpg","profile_dm.jpg","media_dm.jpg",
		"bkup_nmt.jpg","rest_nmt.jpg","jobs_nmt.jpg","devices_nmt.jpg","datab_nmt.jpg",
		"merge2_nmt.jpg","scan2_nmt.jpg","reports2_nmt.jpg","profile2_nmt.jpg","mediap_nmt.jpg"},

		{"bkup_sb.jpg","restore_sb.jpg","jobs_sb.jpg","devcs_sb.jpg",
		"db_sb.jpg","merge_sb.jpg","scan_sb.jpg","reprt_sb.jpg","profile_sb.jpg","media_sb.jpg",
		"bkup_rot.jpg","rest_rot.jpg","jobs_rot.jpg","devices_rot.jpg","datab_rot.jpg",
		"merge2_rot.jpg","scan2_rot.jpg","reports2_rot.jpg","profile2_rot.jpg","mediap_rot.jpg"},

		{"bkup_dm.jpg","restore_dm.jpg","jobs_dm.jpg","devcs_dm.jpg",
		"db_dm.jpg","merge_dm.jpg","scan_dm.jpg","reprt_dm.jpg","profile_dm.jpg","media_dm.jpg",
		"bkup_dmt.jpg","rest_dmt.jpg","jobs_dmt.jpg","devices_dmt.jpg","datab_dmt.jpg",
		"merge2_dmt.jpg","scan2_dmt.jpg","reports2_dmt.jpg","profile2_dmt.jpg","mediap_dmt.jpg"}
	};

    /**
     * Forty frame descriptors, passed unchanged to MediaServer.quickImage in init and added in
     * order to theGlobeAnimator; any that load as null are skipped.
     */
    String theGlobeImageName[] = {
	("globe.jpg|0*145|0|145|45"),("globe.jpg|1*145|0|145|45"),("globe.jpg|2*145|0|145|45"),
	("globe.jpg|3*145|0|145|45"),("globe.jpg|4*145|0|145|45"),("globe.jpg|5*145|0|145|45"),
	("globe.jpg|6*145|0|145|45"),("globe.jpg|7*145|0|145|45"),("globe.jpg|8*145|0|145|45"),
	("globe.jpg|9*145|0|145|45"),("globe.jpg|10*145|0|145|45"),("globe.jpg|11*145|0|145|45"),

	("globe.jpg|12*145|0|145|45"),("globe.jpg|13*145|0|145|45"),("globe.jpg|14*145|0|145|45"),
	("globe.jpg|15*145|0|145|45"),("globe.jpg|16*145|0|145|45"),("globe.jpg|17*145|0|145|45"),
	("globe.jpg|18*145|0|145|45"),("globe.jpg|19*145|0|145|45"),("globe.jpg|20*145|0|145|45"),
	("globe.jpg|21*145|0|145|45"),("globe.jpg|22*145|0|145|45"),("globe.jpg|23*145|0|145|45"),
	("globe.jpg|24*145|0|145|45"),("globe.jpg|25*145|0|145|45"),("globe.jpg|26*145|0|145|45"),

	("globe.jpg|27*145|0|145|45"),("globe.jpg|28*145|0|145|45"),("globe.jpg|29*145|0|145|45"),
	("globe.jpg|30*145|0|145|45"),("globe.jpg|31*145|0|145|45"),("globe.jpg|32*145|0|145|45"),
	("globe.jpg|33*145|0|145|45"),("globe.jpg|34*145|0|145|45"),("globe.jpg|35*145|0|145|45"),
	("globe.jpg|36*145|0|145|45"),("globe.jpg|37*145|0|145|45"),("globe.jpg|38*145|0|145|45"),
	("globe.jpg|39*145|0|145|45")
	};


    /**
     * Thirty-six frame descriptors for theBusyAnimator, loaded the same way as the globe frames.
     */
    String theWaitImageName[] = {
	("wait.gif|0*70|0|70|70"),("wait.gif|1*70|0|70|70"),("wait.gif|2*70|0|70|70"),
	("wait.gif|3*70|0|70|70"),("wait.gif|4*70|0|70|70"),("wait.gif|5*70|0|70|70"),
	("wait.gif|6*70|0|70|70"),("wait.gif|7*70|0|70|70"),("wait.gif|8*70|0|70|70"),
	("wait.gif|9*70|0|70|70"),("wait.gif|10*70|0|70|70"),("wait.gif|11*70|0|70|70"),
	("wait.gif|12*70|0|70|70"),("wait.gif|13*70|0|70|70"),("wait.gif|14*70|0|70|70"),
	("wait.gif|15*70|0|70|70"),("wait.gif|16*70|0|70|70"),("wait.gif|17*70|0|70|70"),
	("wait.gif|18*70|0|70|70"),("wait.gif|19*70|0|70|70"),("wait.gif|20*70|0|70|70"),
	("wait.gif|21*70|0|70|70"),("wait.gif|22*70|0|70|70"),("wait.gif|23*70|0|70|70"),
	("wait.gif|24*70|0|70|70"),("wait.gif|25*70|0|70|70"),("wait.gif|26*70|0|70|70"),
	("wait.gif|27*70|0|70|70"),("wait.gif|28*70|0|70|70"),("wait.gif|29*70|0|70|70"),
	("wait.gif|30*70|0|70|70"),("wait.gif|31*70|0|70|70"),("wait.gif|32*70|0|70|70"),
	("wait.gif|33*70|0|70|70"),("wait.gif|34*70|0|70|70"),("wait.gif|35*70|0|70|70")
	};

    Animator theGlobeAnimator;
    /**
     * setBusyLoading adds a location for a manager that starts loading and removes it when loading
     * ends, using the manager ID as the key.
     */
    SharedAppletAnimator theBusyAnimator;

    /**
     * isLogin is set by SET_LOGIN_INFO and cleared by logOff and ABORT_LOGIN; didPickHost is set
     * by SET_DEFAULT_HOST and cleared by logOff.
     */
    boolean isLogin = false;
    boolean didPickHost = false;

    /**
     * Index 0-19 of the rectangle now under the mouse, or -1; written by mouseMoved and read by
     * mousePressed.
     */
    int theManager = -1;
    /**
     * Manager 0-9 picked by the last press (theManager % 10), kept across the login dialogs so
     * SET_DEFAULT_HOST can launch it; reset to -1 by logOff.
     */
    int theClickedManager = -1;
    /**
     * Area highlighted on the previous mouse move, so the next move can restore it to its idle
     * image.
     */
    int theOldManager = -1;

    /**
     * Manager frames opened so far; logOff hides and closes each one, then empties the vector.
     */
    Vector managerVector;

    /**
     * Maps each loading Thread to its Integer manager index; mousePressed and objectReceived add
     * the entry before start(), and run removes it.
     */
    Hashtable clickTracker;

    /**
     * Set from the SET_LOGIN_INFO command; getLocale falls back to the default locale while it is
     * null.
     */
    Locale currentLocale;
    StringManager stringSet;

    public static final int VENDOR_SUNW=1;
    public static final int VENDOR_MSFT=2;
    public static final int VENDOR_NSCP=3;
    /**
     * Static, so it holds whatever the last start() call detected; it starts at VENDOR_SUNW.
     */
    public static int theVendor=VENDOR_SUNW;

    /**
     * Reference window for CheyUtil.centerWindow calls; start sets it to null when the vendor
     * matches the VENDOR_SUNW prefix.
     */
    public Window theDialogParent;

    /**
     * Steps depend on each other: the image URL must exist before MediaServer.init,
     * MediaServer.init before any quickImage call, and the ClientComm before the auth session is
     * opened.
     */
    public void init()
    {
        String theImageBase = null;

	Debug.out(999, "SharedApplet::init() -> Start SharedApplet.......");
        managerVector = new Vector();
        clickTracker = new Hashtable();
        // Calls super because this class overrides setBackground with an empty body.
        super.setBackground(Color.white);


        try
        {
            String theDebugString = getParameter("debug");

            if(theDebugString != null)
            {
                // Any value other than "true" (ignoring case) leaves debug off, as Boolean.valueOf
                // gives.
                isDebug = Boolean.valueOf(theDebugString).booleanValue();
                Debug.out(888, "SharedApplet::init() -> Debug flag is "+isDebug);
            }

		// argument, port number is optional.
            String port = getParameter("port");
            if ( port != null )
               theCommPort = Integer.parseInt(port);

		// argument, host defaults to the host of the document base.
            theCommHost = getParameter("host");

		// Without a "host" parameter the daemon is assumed to run on the server that served the
		// page.
		if ( theCommHost == null )
                   theCommHost = getDocumentBase().getHost();

            Debug.out(888, "SharedApplet::init() -> host = "+theCommHost+", port = "+theCommPort+", Debug = "+isDebug);

            theImageBase = getParameter("image base");

            if(theImageBase != null)
            {
                // A relative parameter such as "images/" resolves against the page URL.
                theImageURL = new URL(getDocumentBase(), theImageBase);
                Debug.out(888, "SharedApplet::init() -> URL image = "+theImageURL);
                Debug.out(888, "SharedApplet::init() -> image base= "+theImageBase);
                Debug.out(888, "SharedApplet::init() -> Document base: "+theCommHost);
            }
            else
            {
                theImageURL = null;
                Debug.out(888, "SharedApplet::init() -> No image base specified in the HTML");
                Debug.out(888, "SharedApplet::init() -> image base = null");
            }
        }
        catch(MalformedURLException e)
        {
            System.out.println("SharedApplet::init() -> image URL is not set correctly");
            e.printStackTrace();
        }

	Debug.out(888,"SharedApplet::init() -> Locale = "+Locale.getDefault());

	// Must come before the quickImage calls below, which go through MediaServer.server.
	MediaServer.init(theImageURL, this);

        theIconImage = MediaServer.server.quickImage("arcitbg.jpg");
        theLogOnImage  = MediaServer.server.quickImage("logon.jpg");
        theLogOnPressedImage = MediaServer.server.quickImage("logon_d.jpg");
        theLogOffImage = MediaServer.server.quickImage("logoff.jpg");
        theLogOffPressedImage = MediaServer.server.quickImage("logoff_d.jpg");

        theImageCanvas = new SharedAppletCanvas(theIconImage, this);
        theImageCanvas.setInsets(new Insets(0,0,0,0));

        // The labels and 3D labels built here are held in fields that objectReceived and the mouse
        // paths update.
        Panel thePanel = new Panel();
        thePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        //Domain Name
        Label theLabel = new Label("Domain Name", Label.LEFT);
        theLabel.setFont(theFont);
        thePanel.add(theLabel);

        // 3D label for domain name
        theDomainName3DLabel = new ThreeDLabel("", 8);
        theDomainName3DLabel.setFont(theFont);
        theDomainName3DLabel.setBackground(Color.lightGray);
        thePanel.add(theDomainName3DLabel);

        // User Name
        theLabel = new Label("User Name", Label.LEFT);
        theLabel.setFont(theFont);
        thePanel.add(theLabel);

        // 3D label for user name
        theUserName3DLabel = new ThreeDLabel("", 6);
        theUserName3DLabel.setFont(theFont);
        theUserName3DLabel.setBackground(Color.lightGray);
        thePanel.add(theUserName3DLabel);

        // Default Host
        theLabel = new Label("Default Host", Label.LEFT);
        theLabel.setFont(theFont);
        thePanel.add(theLabel);

        // 3D label for default host
        theDefaultHost3DLabel = new ThreeDLabel("", 6);
        theDefaultHost3DLabel.setFont(theFont);
        theDefaultHost3DLabel.setBackground(Color.lightGray);
        thePanel.add(theDefaultHost3DLabel);

        // The SharedApplet has a BorderLayout with the ImageCanvas in the Center
        setFont(new Font("Dialog", Font.PLAIN, 14));
        setLayout(new BorderLayout());
        // The canvas alone fills the applet through the BorderLayout center.
        add("Center", theImageCanvas);

        theCommFail = new CommFail(this, "SharedApplet");

	// Connects when built; if the connection fails, isConnected stays false and the checks in
	// mousePressed report it.
	theClientComm = new ClientComm(theCommHost, theCommPort, theCommFail);

 	// Registers the main help index before it is looked up, so getHelpDir finds it in the cache.
 	initHelpDir("main help index");
         // get helpdir for main help index.
 	theMainHelpDir = getHelpDir("main help index");

        // The auth session is opened only on a live connection; otherwise getAuthSessComm tries
        // again on first use.
        if (theClientComm.isConnected())
	{
           theAuthSessComm = theClientComm.openSessionXDR("iauth", theCommHost);

	}
        theArcControl = new ArcControl(this, theCommHost, theCommPort);
        if(discovery == null)
            discovery = new Discovery(this);

        // A status of 0 means the lookup worked; in debug mode the returned value is shown even
        // when the status is not 0.
        if(discovery.isGood || isDebug)
        {
            PString pS = new PString();
            Integer status = discovery.getDomainName(pS);

            if(status.intValue() == 0 || isDebug)
            {
                domainName = pS.value;
                theDomainName3DLabel.setText(domainName);
		theImageCanvas.setDomainName(domainName);
            }
            else
            {
                Debug.out(999,"SharedApplet logon -- error in getting domain name"+status);
                theMsgBox = new MsgBox(this, theDialogTitle,MsgBox.MsgTypeError,
                    "Failed to get domain name, error code = "+status);

                theMsgBox.setVisible(true);
            }
        }

        // for backup manager
        theRectangle[0] = new Rectangle(0,61,118,24);
        // for restore manager
        theRectangle[1] = new Rectangle(0,100,118,24);
        //for q manager
        theRectangle[2] = new Rectangle(0,140,118,24);
        // for device manager
        theRectangle[3] = new Rectangle(0,179,118,24);
        // for database manager
        theRectangle[4] = new Rectangle(0,218,118,24);
        // for merge manager
        theRectangle[5] = new Rectangle(0,257,118,24);
        // for scan manager
        theRectangle[6] = new Rectangle(0,296,118,24);

        // for report manager
        theRectangle[7] = new Rectangle(0,337,118,24);
        // for Profile Manager
        theRectangle[8] = new Rectangle(0,378,118,24);
	 // for Media Pool Manager
        theRectangle[9] = new Rectangle(0,421,118,24);

        //for backup manager (the small rectangle)
        theRectangle[10] = new Rectangle(155,53,89,107);
        //for restore manager (the small rectangle)
        theRectangle[11] = new Rectangle(298,52,139,102);
        //for q manager (the small rectangle)
        theRectangle[12] = new Rectangle(126,204,133,98);
        //for device manager (the small rectangle)
        theRectangle[13] = new Rectangle(269,186,127,107);
        //database manager (the small rectangle)
        theRectangle[14] = new Rectangle(473,52,147,111);
        // for merge manager (the small rectangle)
        theRectangle[15] = new Rectangle(408,213,93,112);
        //for scan manager (the small rectangle)
        theRectangle[16] = new Rectangle(509,189,125,108);
        // for report manager (the small rectangle)
        theRectangle[17] = new Rectangle(145,333,120,100);

        // for profile manager (the small rectangle)
        theRectangle[18] = new Rectangle(309,331,141,106);
        // for media pool manager (the small rectangle)
        theRectangle[19] = new Rectangle(492,329,129,99);

        theClassString[0] = "cai.arcserve.backup.BackupManagerTopFrame";
        theClassString[1] = "cai.arcserve.restore.RestoreManagerTopFrame";
        theClassString[2] = "cai.arcserve.queue.QmTopFrame";
        theClassString[3] = "cai.arcserve.device.TopFrame";
        theClassString[4] = "cai.arcserve.database.DBFrame";
        theClassString[5] = "cai.arcserve.merge.MergeManagerTopFrame";
        theClassString[6] = "cai.arcserve.scan.ScanManagerTopFrame";
        theClassString[7] = "cai.arcserve.report.RPFrame";
        theClassString[8] = "cai.arcserve.profile.TopFrame";
	theClassString[9] ="cai.arcserve.mediapool.MPFrame";

        // Loads all 3x20 images by walking theImage's shape, which must match theImageName.
        for(int i = 0; i < theImage.length; i++)
        {
             for(int j = 0; j < theImage[0].length; j++)
                theImage[i][j] = MediaServer.server.quickImage(theImageName[i][j]);
        }

        // Frames advance every 400 ms at the "Busy" location (407,0) on the canvas.
        theGlobeAnimator = new Animator(theImageCanvas);
        theGlobeAnimator.setInterval(400);

        for (int i = 0; i < theGlobeImageName.length; i++)
        {
            Image theGlobeImage = MediaServer.server.quickImage(theGlobeImageName[i]);

            if (theGlobeImage != null) {
                theGlobeAnimator.addImage(theGlobeImage);
            }
        }
        theGlobeAnimator.addLocation("Busy", 407, 0);

        // The busy animator advances every 200 ms and gets a reference to this applet along with
        // the canvas.
        theBusyAnimator = new SharedAppletAnimator(theImageCanvas, this);
        theBusyAnimator.setInterval(200);
        for (int i = 0; i < theWaitImageName.length; i++)
        {
            Image theWaitImage = MediaServer.server.quickImage(theWaitImageName[i]);

            if (theWaitImage != null) {
                theBusyAnimator.addImage(theWaitImage);
            }
        }

        try
        {
            // The first call always succeeds because objListener starts null; the empty handler
            // only guards against the TooManyListenersException signature.
            addObjectListener(this);
        }
        catch(Exception e)
        {
        }

	// Listeners go on the canvas, not the applet, so event coordinates match the canvas
	// rectangles.
	theImageCanvas.addMouseListener(this);
	theImageCanvas.addMouseMotionListener(this);
    }

    /**
     * Returns null until a default host has been picked and prefList exists.
     */
    public PrefMap getPrefMap(int which){
	if (prefList==null)
	    return null;
       	return prefList.getMap(which);
    }

    public final void initHelpDir(String appletParam)
    {
	// Uses a fixed display target for callers that do not pass one.
	initHelpDir(appletParam, "ARCserveIT Enterprise Edition 6.6 Online Help");
    }

    public final void initHelpDir(String appletParam, String displayTarget)
    {   // if already been initialized, just return.
	// The first registration of a parameter name wins; later calls with another display target are
	// ignored.
	if (helpTable.get(appletParam)!=null)
	    return;
        helpDir = new HelpDir(this, appletParam, displayTarget);
        helpTable.put(appletParam, helpDir);
    }

    public final String getAppletInfo()
    {
        return "SharedApplet Copyright (c) 1997, by Example Software Corp.";
    }

    /**
     * Builds the HelpDir on first request, using the default display target.
     */
    public final HelpDir getHelpDir(String appletParam)
    {
	HelpDir helpDir = (HelpDir) helpTable.get(appletParam);

	if(helpDir==null)
	{
	    initHelpDir(appletParam);
	    helpDir = (HelpDir) helpTable.get(appletParam);
	}
	return helpDir;
    }

    /**
     * Resets the login state and closes all opened manager frames.
     */
    public void logOff()
    {
        isLogin = false;
        theImageCanvas.setLogOn(true);
        theImageCanvas.setUserName("");
        theImageCanvas.setDefaultHost("");

	theDomainUsername = "";
        theDomainPassword = "";
        theDefaultHost = "";
        didPickHost = false;

        theClickedManager = -1;

        try
        {
            Enumeration e = managerVector.elements();

            while(e.hasMoreElements())
            {
                Frame f = (Frame)e.nextElement();

                if(f != null)
                {
                    // Each frame is hidden, then sent WINDOW_CLOSING so its own window listeners
                    // run their close handling.
                    f.setVisible(false);
                    f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
                }
            }
            // Emptied so a later logOff does not close the same frames again.
            managerVector.removeAllElements();

        }
        catch(Exception e)
        {
        }
    }

    /**
     * Empty on purpose, so the white background set in init cannot be changed from outside.
     */
    public void setBackground(Color g)
    {
    }

    /**
     * Paints over the old content without first clearing it, which the default update would do.
     */
    public void update(Graphics g)
    {
        paint(g);
    }


    /**
     * Highlights the entry and the picture area of the manager under the mouse. Moving from
     * (10,200) to (10,70) leaves entry 3 and enters entry 0: areas 3 and 13 are redrawn from row 0
     * and areas 0 and 10 from row 1.
     */
    public void mouseMoved(MouseEvent e)
    {
	int x = e.getX();
	int y = e.getY();

        // Cleared before the login check, so a press during login sees no manager under the mouse.
        theManager = -1;

	if (isLogining)
	{
		return;
	}

        // Draws straight onto the canvas; every exit path below must dispose this Graphics.
        Graphics g = theImageCanvas.getGraphics();

        for(int i=0; i<theRectangle.length;i++)
        {
            if (!theRectangle[i].contains(x,y))
                continue;

            theManager = i;

	    // Staying inside the same area needs no redraw.
	    if(theManager == theOldManager)
            {
                g.dispose();
                return;
            }
        
            // The first matching rectangle wins, so entries are tried before picture areas.
            break;       
	}

	if(theOldManager != theManager || theManager==-1) {
            if(theOldManager != -1) {
                // Maps a picture area back to its manager, e.g. 13 to 3, so both areas of one
                // manager change together.
                int managerID = theOldManager >= 10 ? theOldManager - 10 : theOldManager;
		g.drawImage(theImage[0][managerID], theRectangle[managerID].x,
                        theRectangle[managerID].y, theImageCanvas);
                // A loading manager keeps its row 2 picture instead of being reset to idle.
                if(!isLoading[managerID])
                    g.drawImage(theImage[isLoading[managerID]?2:0][managerID+10], theRectangle[managerID+10].x,
                        theRectangle[managerID+10].y, theImageCanvas);
            }
        }

        if(theManager != -1) {
            int managerID = theManager >= 10 ? theManager - 10 : theManager;
            g.drawImage(theImage[1][managerID], theRectangle[managerID].x,
                        theRectangle[managerID].y, theImageCanvas);
            if(!isLoading[managerID])
                g.drawImage(theImage[isLoading[managerID]?2:1][managerID+10], theRectangle[managerID+10].x,
                        theRectangle[managerID+10].y, theImageCanvas);
        }

        theOldManager = theManager;
        g.dispose();
    }

    /**
     * Set while the button shows its pressed image, so enableLoginButton knows to restore it.
     */
    boolean logonPressed = false;

    public void mousePressed( MouseEvent e)
    {
	int x = e.getX() ;
	int y = e.getY() ;

        // Double clicks are dropped, so one gesture starts at most one dialog or loading thread.
        if (e.getClickCount() != 1)
            return;

        if(isLogining)
        {

            // While a dialog is expected, a press only brings the matching dialog to the front.
            if(didPickHost)
                thePickHostDialog.requestFocus();
            else
                theDomainLoginDialog.requestFocus();
            return;
        }

//________________________________________________________________________________________________________________________

        if(theLoginRectangle.contains(x,y))
        {
            logonPressed = true;
            Graphics g = theImageCanvas.getGraphics();
            theImageCanvas.paintLogonPressed(g);
            g.dispose();
            // isLogOn is true while the button offers log on; otherwise the press is a log off
            // request.
            if(theImageCanvas.isLogOn())
            {
		// first check clientComm
		if (theClientComm==null ||
		    !theClientComm.isConnected())
                    if (!isDebug)
		    {
		// clientComm down.
                	Debug.out(999, "SharedApplet logon -- clientComm down");
                	theMsgBox = new MsgBox( this, theDialogTitle,MsgBox.MsgTypeError,
                    	    "Failed to Connect to ascommd on "+theCommHost);
                	theMsgBox.setVisible(true);
                	logonPressed = false;
                	g = theImageCanvas.getGraphics();
                	theImageCanvas.paintLogon(g);
                	g.dispose();
                	return;
                    }
		// check discovery
		if(discovery == null)
                   discovery = new Discovery(this);

                if(!(discovery.isGood || isDebug))
		{
                    Debug.out(999, "SharedApplet logon -- discovery is bad");
                    theMsgBox = new MsgBox( this, theDialogTitle,MsgBox.MsgTypeError,
                    	"Failed to connect to asdiscovd on "+theCommHost);
                    theMsgBox.setVisible(true);
		    return;
		}
                PString pS = new PString(); 
                Integer status = discovery.getDomainName(pS);

                if(status.intValue() == 0 || isDebug)
                {
                    domainName = pS.value;
		    Debug.out(999,"SharedApplet logon -- domain name is "+domainName);
                    theDomainName3DLabel.setText(domainName);
                    // The dialog is built once and reused on later logins.
                    if(theDomainLoginDialog == null)
                        theDomainLoginDialog = new DomainLoginDialog(this, theDialogTitle, false);
                    // Sets isLogining, so clicks and moves on the canvas are held back until
                    // enableLoginButton runs.
                    disableLoginButton();
		    CheyUtil.centerWindow(theDomainLoginDialog, theDialogParent);
                    theDomainLoginDialog.setVisible(true);
                    theDomainLoginDialog.requestFocus();
                }
                else
                {
                    Debug.out(999,"SharedApplet logon -- error in getting domain name"+status);
                    theMsgBox = new MsgBox(this, theDialogTitle,MsgBox.MsgTypeError,
                    	"Error for getting domain name "+status);
                    theMsgBox.setVisible(true);
                }
            }
            else
            {
		// Any manager still loading blocks log off, because logOff would close frames that a
		// thread is still building.
		for (int m = 0; m < 10; m++)
		{
		    if (isLoading[m])
		    {
			if (logOffMsgBox==null || !logOffMsgBox.isShowing())
			{
		    	    logOffMsgBox = new MsgBox( this, "ARCserveIT Log Off", MsgBox.MsgTypeCancel,
                                "Can't log off while loading a manager!");
			}
		    	logOffMsgBox.setVisible(true);
                    	logonPressed = false;

                    	g = theImageCanvas.getGraphics();

                    	theImageCanvas.paintLogon(g);
                   	g.dispose();
		    	return;
		    }
		}

		LogOffDialog logOffDialog = new LogOffDialog(this);
		CheyUtil.centerWindow(logOffDialog, theDialogParent);
		logOffDialog.setVisible(true);
		logOffDialog.requestFocus();
            }

        }
        else if(theManager == -1)
        {
            return;
        }
        else if (isLoading[theClickedManager = theManager%10])
        {
             return;
        }
        else
        {

            if(!isLogin)
            {
		// Set before the checks and cleared on each failure path, so a failed attempt does not
		// leave the canvas blocked.
		isLogining = true;
		// first check clientComm
		if (theClientComm==null ||
		    !theClientComm.isConnected())
                    if (!isDebug)
		    {
		// clientComm down.
                	Debug.out(999, "SharedApplet logon -- clientComm down");
                	theMsgBox = new MsgBox( this, theDialogTitle,MsgBox.MsgTypeError,
                    	    "Failed to Connect to ascommd on "+theCommHost);
                	theMsgBox.setVisible(true);
			isLogining = false;
                	return;
                    }
		// check discovery
		if(discovery == null)
                   discovery = new Discovery(this);

                if(!(discovery.isGood || isDebug))
		{
                    Debug.out(999, "SharedApplet logon -- discovery is bad");
                    theMsgBox = new MsgBox( this, theDialogTitle,MsgBox.MsgTypeError,
                    	"Failed to connect to asdiscovd on "+theCommHost);
                    theMsgBox.setVisible(true);
		    isLogining = false;
		    return;
		}
                PString pS = new PString(); 
                Integer status = discovery.getDomainName(pS);

                if(status.intValue() == 0 || isDebug)
                {
                    domainName = pS.value;
                    theDomainName3DLabel.setText(domainName);
		    Debug.out(999,"SharedApplet logon -- domain name is "+domainName);
                    // After login and host choice, SET_DEFAULT_HOST starts the manager stored in
                    // theClickedManager.
                    if(theDomainLoginDialog == null)
                        theDomainLoginDialog = new DomainLoginDialog(this, theDialogTitle, false);
                    disableLoginButton();
		    CheyUtil.centerWindow(theDomainLoginDialog, theDialogParent);
                    theDomainLoginDialog.setVisible(true);
                    theDomainLoginDialog.requestFocus();
                }
                else
                {
                    Debug.out(999,"SharedApplet logon -- error in getting domain name"+status);
                    theMsgBox = new MsgBox(this, theDialogTitle,MsgBox.MsgTypeError,
                    	"Error for getting domain name "+status);

                    theMsgBox.setVisible(true);
                    isLogining = false;
                }
            }
            else if(!didPickHost)
            {
                // Logged in but no host chosen yet: fetch the hosts again and reopen the host
                // dialog.
                if(discovery == null)
                    discovery = new Discovery(this);
                PVector pV=new PVector();
                discovery.getHosts(pV);
                hostsV=pV.value;
                if(hostsV.size() == 0)
                {
                    if(!isDebug)
                    {
                        Debug.out(888,"SharedApplet::handleEvent(SET_LOGIN_INFO) -> No ARCserveIT hosts from Discovery Daemon");
                        theMsgBox = new MsgBox( this, theDialogTitle,MsgBox.MsgTypeError,
                            "No ARCserveIT hosts running on this Domain");
                        theMsgBox.setVisible(true);
                        return;
                    }
                    else
                        hostsV = fakedHosts();
                }
                if(thePickHostDialog == null)
                    thePickHostDialog = new PickHostDialog(this, "Default ARCserveIT Host", false, hostsV);
		CheyUtil.centerWindow(thePickHostDialog, theDialogParent);
                thePickHostDialog.setVisible(true);
                thePickHostDialog.requestFocus();
            }
            else
            {
		setBusyLoading(theClickedManager,true);
                Thread t = new Thread(this, String.valueOf(theClickedManager));
                // Registered before start() so that run always finds its own entry.
                clickTracker.put(t, new Integer(theClickedManager));
                t.start();
            }
        }
    }

    public void mouseReleased( MouseEvent e)
    {
    }
    public void mouseClicked ( MouseEvent e)
    {
    }
    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited ( MouseEvent e)
    {
    }

    // MouseMotionListener
    public void mouseDragged(MouseEvent e) {
    }
//**********************************************************************************************************************
    ObjectListener objListener;

    public static final int FRONTEND = 0;
    public static final int BACKEND = 1;
    public static final int QUEUE = 2;
    public static final int MEDIAPOOL = 3;
    public static final int DEVICEGROUP = 4;
    public static final int MISCELLANOUS = 8;
    /**
     * These rights match the results of hasAccessTo: 0 no access, 1 operator, 2 administrator.
     */
    public static final int AdministratorRight = 2;
    public static final int OperatorRight = 1;
    public static final int UserRight = 0;

    /**
     * ObjectEvents are passed to processObjectEvent; every other AWT event goes to the Applet's
     * normal processing.
     */
    public void processEvent(AWTEvent event)
    {
        if((event instanceof ObjectEvent))
        {
            Debug.out(888, "SharedApplet::processEvent() -> event = "+event);
            processObjectEvent((ObjectEvent)event );
        }
        else
            super.processEvent(event);
    }

    /**
     * Only one listener may be set; a second call throws without replacing the first.
     */
    public synchronized void addObjectListener(ObjectListener l)
        throws TooManyListenersException
    {
        if(objListener != null)
        {
            Debug.out(888, "SharedApplet::addObjectListener() -> Exception");
            throw new TooManyListenersException();
        }

        objListener=l;
    }

    protected void processObjectEvent( ObjectEvent event)
    {
        Debug.out(888, "SharedApplet::processObjectEvent() called");

        if(objListener != null)
            objListener.objectReceived(event);
    }

    /**
     * Non-Vector args are ignored. Element 0 is the Integer command; SET_LOGIN_INFO carries user,
     * password and Locale at 1-3, and SET_DEFAULT_HOST carries the host name at 1.
     */
    public void objectReceived( ObjectEvent event)
    {
       Object o = event.arg;

       if(o instanceof Vector)
       {
            Vector theVec = (Vector)o;

            Integer theCommand = (Integer)theVec.elementAt(0);

            switch(theCommand.intValue())
            {
                case SET_LOGIN_INFO:
                    // Login counts as done here, before a host exists; host selection is a
                    // separate step gated by didPickHost.
                    isLogin = true;
                    theDomainUsername = (String)theVec.elementAt(1);
                    theDomainPassword = (String)theVec.elementAt(2);
                    theUserName3DLabel.setText(theDomainUsername);
		    theImageCanvas.setUserName(theDomainUsername);

                    Debug.out(888, "SharedApplet::handleEvent(SET_LOGIN_INFO) -> Domain (User, Password) = ("+
                        theDomainUsername+", ********)");

		    // Initialize the international stuff.
		     currentLocale = (Locale)theVec.elementAt(3);
		     Debug.out(888,"Locale is set to "+currentLocale.toString());
	             // Must run before CommonString.getString below, which reads the strings for this
	             // locale.
	             CommonString.initCommonString(currentLocale);
		     if (stringSet==null)
		     	stringSet = new StringManager(currentLocale);
		     else
		        stringSet.resetLocale(currentLocale);

		    theVersion= " - " + CommonString.getString("ARCserve");

                    theTitle[0] = "Backup Manager" + theVersion;
                    theTitle[1] = "Restore Manager" + theVersion;
                    theTitle[2] = "Job Status Manager" + theVersion;
                    theTitle[3] = "Device Manager" + theVersion;
                    theTitle[4] = "Database Manager" + theVersion;
                    theTitle[5] = "Merge Manager" + theVersion;
                    theTitle[6] = "Scan Manager" + theVersion;
                    theTitle[7] = "Report Manager" + theVersion;
                    theTitle[8] = "Profile Manager" + theVersion;
                    theTitle[9] = "Media Pool Manager" + theVersion;

                    if(discovery == null)
                        discovery = new Discovery(this);
                    PVector pV=new PVector();
                    discovery.getHosts(pV);
                    hostsV = pV.value;

                    if(hostsV.size() == 0)
                    {
                        if(!isDebug)
                        {
                            Debug.out(888, "SharedApplet::handleEvent(SET_LOGIN_INFO) -> No ARCserveIT hosts from Discovery Daemon");
                            theMsgBox = new MsgBox(this, theDialogTitle,MsgBox.MsgTypeError,
                                "No ARCserveIT hosts running on this Domain");
                            theMsgBox.setVisible(true);
                            // Restores the button so the user can try again; isLogin stays true,
                            // so the next manager click goes straight to host selection.
                            enableLoginButton();
                            return;
                        }
                        else
                            hostsV = fakedHosts();
                    }

                    // The host dialog keeps the host list it was first built with; later logins
                    // reuse the same dialog.
                    if(thePickHostDialog == null)
                        thePickHostDialog = new PickHostDialog(this, "Default ARCserveIT Host", false, hostsV);
		    CheyUtil.centerWindow(thePickHostDialog, theDialogParent);
                    thePickHostDialog.setVisible(true);
                    thePickHostDialog.requestFocus();

                    break;

                 case SET_DEFAULT_HOST:
                    // Clears isLogining through enableLoginButton and turns the button into log
                    // off.
                    didPickHost = true;
                    theDefaultHost = (String)theVec.elementAt(1);
                    theDefaultHost3DLabel.setText(theDefaultHost);
                    theImageCanvas.setDefaultHost(theDefaultHost);
                    Debug.out(888, "SharedApplet::handleEvent(SET_DEFAULT_HOST) -> Host = "+
                        theDefaultHost);
                    enableLoginButton();
                    theImageCanvas.setLogOn(false);
		    try {
		      // If Preference fails, the trace is printed and prefList keeps its previous value,
		      // which is null on first login.
		      prefList = new Preference( theDefaultHost,
					theDomainUsername, theDomainPassword,theClientComm,getAuthSessComm());
		      Debug.out(888,"SharedApplet::init() -> preference creatation done");
		    } catch (Exception e) {
			e.printStackTrace();
		    }

		    // Checks group membership for the default host; a result of 0, including any failure,
		    // keeps the user regular.
		    if (hasAccessTo(0, "" )==0)
			isRegularUser = true;
		    else
			isRegularUser = false;

		    // Launches the manager whose click started the login, so the user need not click it
		    // again.
		    if (theClickedManager!=-1)
		    {
		    	setBusyLoading(theClickedManager,true);
                    	Thread t = new Thread(this, String.valueOf(theClickedManager));
                    	clickTracker.put(t, new Integer(theClickedManager));
                    	t.start();
		    }

                    break;

                case ABORT_LOGIN:
                    // Clears only the shown name and isLogin; the login button state is not
                    // changed here.
                    theImageCanvas.setUserName("");
                    isLogin = false;
                    break;

                default:
                    System.out.println("SharedApplet::handleEvent() -> Incorrect Command Type");
            }
       }
    }

    /**
     * Marks a manager busy or idle and repaints its picture area at once; IDs outside 0-9 are
     * ignored. setBusyLoading(4,true) draws theImage[2][14] at theRectangle[14] and adds animator
     * location 4.
     */
    public final void setBusyLoading(int managerID, boolean busy)
    {
        if(managerID < 0 || managerID >= 10)
            return;
        isLoading[managerID] = busy;
        if(busy)
        {

            Graphics g = theImageCanvas.getGraphics();
            Integer theManagerID = new Integer(managerID);

            // Without a Graphics (canvas not shown yet), it falls back to repaint().
            if(g != null)
            {
                Rectangle r = theRectangle[managerID+10];
                g.drawImage(theImage[2][managerID+10], r.x, r.y, theImageCanvas);
                g.dispose();
            }
            else
                theImageCanvas.repaint();

            if(theBusyAnimator != null)
                theBusyAnimator.addManagerLocation(theManagerID, theManagerID);
        }
        else
        {
            // The location is removed before the idle picture is drawn back.
            if(theBusyAnimator != null)
                theBusyAnimator.removeLocation(new Integer(managerID));

 	    Graphics g = theImageCanvas.getGraphics();
            if(g != null)
            {
                Rectangle r = theRectangle[managerID+10];
                g.drawImage(theImage[0][managerID+10], r.x, r.y, theImageCanvas);
                g.dispose();
            }
            else
                theImageCanvas.repaint();
            
        } 
    }

    /**
     * Loading body for one manager thread; each exit path calls setBusyLoading(..., false), so
     * isLoading is cleared whether the frame opens or fails.
     */
    public void run()
    {
    	Frame theFrame;
	ManagerFrame theManagerFrame;

	long thePopupFinishedTime=0, thePopupStartedTime=0;

	int theLoadingManager=0;

    	Integer theLoadingManagerID = (Integer)clickTracker.get(Thread.currentThread());

	// With no clickTracker entry for this thread, index 0 is used.
	if (theLoadingManagerID==null)
	{
	    theLoadingManager=0;
	}
	else
        {
	    clickTracker.remove(Thread.currentThread());
	    theLoadingManager=theLoadingManagerID.intValue();
	}

	// MERGE and SCAN need operator or administrator rights, which hasAccessTo records in
	// isRegularUser.
	if (isRegularUser && (theLoadingManager==MERGE ||
			      theLoadingManager==SCAN  ) )
	{
	    theMsgBox = new MsgBox(this, theVersion.substring(3), MsgBox.MsgTypeError,
                                "Only ARCserveIT Operator or ARCserveIT Administrator can operate on this Manager.");
            theMsgBox.setVisible(true);
	    setBusyLoading(theLoadingManager,false);
	    return;
	}

        Debug.out(888,"SharedApplet::run() -> Manager = "+theManager);
        Debug.out(888,"SharedApplet::run() -> Thread name = "+Thread.currentThread().getName());

	thePopupStartedTime = System.currentTimeMillis();

        try
        {
            // For index 3 this loads theClassString[3] and calls its no-argument constructor; a
            // class that is not a ManagerFrame fails the cast and lands in the general Exception
            // handler.
            Class theClass = Class.forName(theClassString[theLoadingManager]);

            theFrame = (Frame)theClass.newInstance();
	    theManagerFrame = (ManagerFrame)theFrame;

	    // First Device Manager with version " - X" is titled "Device Manager [1]  - X"; each call
	    // bumps the shared counter.
	    theFrame.setTitle(getManagerTitle(theLoadingManager)+getVersion());
            theManagerFrame.setSharedApplet(this);

            // Recorded before the frame is shown, so logOff can close it even if showing fails.
            managerVector.addElement(theManagerFrame);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
	    setBusyLoading(theLoadingManager,false);
            return;
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
	    setBusyLoading(theLoadingManager,false);
            return;
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
	    setBusyLoading(theLoadingManager,false);
            return;
        }
	catch (Exception e)
	{
            e.printStackTrace();
	    setBusyLoading(theLoadingManager,false);
            return;
	}
        try
        {

	    // pack sizes the frame first; if the packed size differs from the preferred size, the
	    // preferred size is applied.
	    theFrame.pack();	
	    Dimension cs = theFrame.getSize();	
	    Dimension ps = theFrame.getPreferredSize();	
	    if (cs.width != ps.width || cs.height != ps.height)
		theFrame.setSize (ps);	

	    CheyUtil.centerWindow(theFrame, theDialogParent);
            theFrame.setVisible(true);

            theFrame.requestFocus();
		
    		CheyUtil.centerWindow(theFrame, theDialogParent);

	    thePopupFinishedTime = System.currentTimeMillis();

	    Debug.out(888,"SharedApplet::run() -> Popup manager took "+(thePopupFinishedTime-thePopupStartedTime)/1000+" seconds");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	// Reached after success and after a failure while showing, so the busy state always ends here.
	setBusyLoading(theLoadingManager,false);
    }

    /**
     * Lets frames opened elsewhere be recorded, so logOff closes them too.
     */
    public void addManagerFrame(Frame managerFrame)
    {
        try
        {
            managerVector.addElement(managerFrame);
        }
        catch(Exception e)
        {
        }
    }

    public final boolean isDebug()
    {
        return isDebug;
    }

    /**
     * Null before the first login and "" after logOff; hasAccessTo then gets a
     * NullPointerException that its catch turns into 0.
     */
    public final String getUsername()
    {
      return theDomainUsername;
    }

    public final String getPassword()
    {
        return theDomainPassword;
    }

    /**
     * Refreshes hostsV from discovery, creating discovery first if getClientComm has reset it.
     */
    public final void refreshHostList()
    {
        if(discovery == null)
            discovery = new Discovery(this);

        PVector pV=new PVector();
        discovery.getHosts(pV);
        hostsV = pV.value;
    }

    public final Vector getHosts()
    {
        return hostsV;
    }

    public final String getDomainName()
    {
        return domainName;
    }

    public final String getCommHost()
    {
        return theCommHost;
    }

    public final int getCommPort()
    {
        return theCommPort;
    }

    /**
     * Rebuilds a dead connection; the auth session and discovery are dropped so they are recreated
     * on the new link. Returns null, and clears the field, if the new connection is also down.
     */
    public final ClientComm getClientComm()
    {
	if (theClientComm==null || !theClientComm.isConnected())
	{
	    theClientComm = new ClientComm(theCommHost,theCommPort,theCommFail);
	    theAuthSessComm = null;
	    discovery = null;
	}
	if ( !theClientComm.isConnected() )
	{
	    theClientComm = null;
	    return null;
	}
        return theClientComm;
    }


    /**
     * Opens the "iauth" session on first use and reuses it later; returns null while there is no
     * connection.
     */
    public final SessionComm getAuthSessComm()
    {

	if (theClientComm==null)
	{
            // Unlike getClientComm, this rebuild passes no CommFail handler.
            theClientComm = new ClientComm(theCommHost,theCommPort);
	}
	if ( !theClientComm.isConnected() )
	{
	    theClientComm = null;
	    return null;
	}
	if ( theAuthSessComm==null )
 	{
	    theAuthSessComm = theClientComm.openSessionXDR("iauth",theCommHost);
	}
	return theAuthSessComm;
    }

    public final String getDefaultHost()
    {
        return theDefaultHost;
    }

    public final URL getImageURL()
    {
        return theImageURL;
    }

    // host list used in debug mode when discovery finds no hosts
    private Vector fakedHosts()
    {
        // Fixed list of five host names, used only in debug mode when discovery returns none.
        Vector theHostVec = new Vector();


        theHostVec.addElement("testhost1.example");
        theHostVec.addElement("testhost2.example");
        theHostVec.addElement("testhost3.example");
        theHostVec.addElement("testhost4.example");

	theHostVec.addElement("testhost5.example");
        return theHostVec;
    }

    public final void start()
    {

        Debug.out(888,"SharedApplet::start() called");

        // Picks theVendor from the prefix of the java.vendor property; with no known prefix,
        // theVendor keeps its earlier value.
        String theVendorStr=System.getProperty("java.vendor");
        if (theVendorStr.startsWith("Sun")) {
            theVendor=VENDOR_SUNW;
            theDialogParent=null; // don't need parent reference
        }else if (theVendorStr.startsWith("Netscape")) {
            theVendor=VENDOR_NSCP;
        } else if (theVendorStr.startsWith("Microsoft")) {
            theVendor=VENDOR_MSFT;
        }

        Debug.out(888,"SharedApplet::init() -> theDialogParent = "+theDialogParent);
    }

    public final void stop()
    {
        Debug.out(888,"SharedApplet::stop() called");
    }

    /**
     * Runs logOff first so manager frames close while the connection is still open, then shuts
     * down discovery, the connection, both animators and the login dialog.
     */
    public final void destroy()
    {
        theCommFail.isStopping = true;
        logOff();
        if(discovery != null)
            discovery.disconnect();
	if ( theClientComm != null && theClientComm.isConnected() )
	    theClientComm.close();
        if ( theGlobeAnimator != null )
            theGlobeAnimator.stop();
        if ( theBusyAnimator != null )
            theBusyAnimator.stop();
	if ( theDomainLoginDialog != null )
        {
            theDomainLoginDialog.setVisible(false);
            theDomainLoginDialog.dispose();
        }
        Debug.out(888,"SharedApplet::destroy() called");
    }

    /**
     * Shows the wait cursor while disabled and the default cursor once enabled again.
     */
    public final void setEnabled( boolean cond)
    {
         if(!cond)
             setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         else
             setCursor(Cursor.getDefaultCursor());

         super.setEnabled(cond);
    }

    /**
     * Clears isLogining and re-enables the canvas, then swaps the pressed button image back if the
     * press was still shown.
     */
    public final void enableLoginButton()
    {
	isLogining = false;

	theImageCanvas.setEnabled(true);
        if(logonPressed) {
            logonPressed = false;
            Graphics g = theImageCanvas.getGraphics();
            theImageCanvas.paintLogon(g);
            g.dispose();
        }
    }

    /**
     * Sets isLogining and disables the canvas until enableLoginButton runs.
     */
    public final void disableLoginButton()
    {
	isLogining = true;
        theImageCanvas.setEnabled(false);
    }
    public final int hasAccessTo()
    {
    	return hasAccessTo(0,"");
    }

    /**
     * Result code from GetGroups that this class treats as "no rights", like any other nonzero
     * code.
     */
    private final int AUTH_USER_NOT_IN_GROUP = 220;
    private int AUTH_OK;
    /**
     * Static counters shared by every applet instance in the VM; getManagerTitle increments them
     * and nothing resets them, so window numbers keep rising across logins.
     */
    public static int backupCount;
    public static int restoreCount;
    public static int jobStatusCount;
    public static int deviceCount;
    public static int databaseCount;
    public static int mergeCount;
    public static int scanCount;
    public static int reportCount;
    public static int profileCount;
    public static int mediaPoolCount;

    /**
     * Manager indexes used by theClassString, isLoading, theRectangle and getManagerTitle.
     */
    public static final int BACKUP = 0;
    public static final int RESTORE = 1;
    public static final int JOB_STATUS = 2;
    public static final int DEVICE = 3;
    public static final int DATABASE = 4;
    public static final int MERGE = 5;
    public static final int SCAN = 6;
    public static final int REPORT = 7;
    public static final int PROFILE = 8;
    public static final int MEDIA_POOL = 9;

    /**
     * 0: No Access
     * 1: Operator
     * 2: Administrator
     */
    public final int hasAccessTo(int resType, String resname )
    {
	try {
	    String caller = getUsername();
	    
	    if (caller.equals("arcroot"))
	    {
	    	return 2;
	    }
	    
	    SessionComm sc = getAuthSessComm();
	    String callerpasswd = getPassword();
	    String archost = getDefaultHost();

	    // Built on the shared auth session; destructor is called on each normal return path.
	    IAuthUser tuser = new IAuthUser(sc);
	    tuser.constructor(caller,new SString(""),caller,new SString(callerpasswd),archost);
	    PVector grplist = new PVector();
	    Integer result = tuser.GetGroups(grplist);
	    if ( (result.intValue()!=0) && (result.intValue()!=AUTH_USER_NOT_IN_GROUP) )
	    {
		tuser.destructor();
		return 0;
	    }

            if (result.intValue() == AUTH_USER_NOT_IN_GROUP)
	    {
		tuser.destructor();
		return 0;
	    }

	    if ( grplist.value.size() > 0 )
	    {
		for ( int j=0; j<grplist.value.size();j++)
            	{
		    String groupname = (String)grplist.value.elementAt(j);
		    if (groupname.equals("ARCserve Operator Group"))
		    {
		        tuser.destructor();
			return 1;
		    }
		    if (groupname.equals("ARCserve Administrator Group"))
		    {
		        tuser.destructor();
			return 2;
		    }
		}
	    }
	    tuser.destructor();
	    return 0;	    
	} catch (Exception e)
	{
	    return 0;
	}
    }
    /**
     * These three methods only set or read commfail.
     */
    public void commdown() {
	commfail = true;
    }
    public boolean commok() {
	return !commfail;
    }
    public void commup() {
	commfail = false;
    }
    public ArcControl getArcControl()
    {
        return theArcControl;
    }

    public Frame getQuickAccessFrame()
    {
        return theQuickAccessFrame;
    }
    /**
     * A null frame passes the cast; a frame that is not a FrameTracker throws ClassCastException.
     */
    public FrameTracker getFrameTracker()
    {
        return (FrameTracker)theQuickAccessFrame;
    }
    /**
     * Needs prefList, so only valid after a default host has been picked.
     */
    public boolean getAutoRecoverState()
    {
        return prefList.getAutoRecoverState();
    }

    public void setAutoRecoverState( boolean state )
    {
        prefList.setAutoRecoverState(state);
    }
    /**
     * Each call increments the counter for that manager, e.g. the second Backup title is "Backup
     * Manager [2] "; an unknown ID gets a generic title with no counter or brackets.
     */
    public String getManagerTitle(int managerID) {
        StringBuffer managerTitle = new StringBuffer();
        switch(managerID)
        {
            case BACKUP :       managerTitle.append("Backup Manager [");
                                managerTitle.append(++backupCount);
                                break;
            case RESTORE :      managerTitle.append("Restore Manager [");
                                managerTitle.append(++restoreCount);
                                break;
            case JOB_STATUS :   managerTitle.append("Job Status Manager [");
                                managerTitle.append(++jobStatusCount);
                                break;
                                
            case DEVICE :       managerTitle.append("Device Manager [");
                                managerTitle.append(++deviceCount);
                                break;
            case DATABASE :     managerTitle.append("Database Manager [");
                                managerTitle.append(++databaseCount);
                                break;
            case MERGE :        managerTitle.append("Merge Manager [");
                                managerTitle.append(++mergeCount);
                                break;
            case SCAN :         managerTitle.append("Scan Manager [");
                                managerTitle.append(++scanCount);
                                break;
            case REPORT :       managerTitle.append("Report Manager [");
                                managerTitle.append(++reportCount);
                                break;
            case PROFILE :      managerTitle.append("Profile Manager [");
                                managerTitle.append(++profileCount);
                                break;
            case MEDIA_POOL :  managerTitle.append("Media Pool Manager [");
                                managerTitle.append(++mediaPoolCount);
                                break;
            default :           managerTitle.append("ARCserveIT Manager ");
                                return managerTitle.toString();
        }
        managerTitle.append("] ");
        return managerTitle.toString();
    }
    /**
     * Null until the first SET_LOGIN_INFO command sets it.
     */
    public final String getVersion()
    {
        return theVersion;
    }

    /**
     * Overrides the component locale with the locale chosen at login, or the default locale before
     * any login.
     */
    public final Locale getLocale()
    {
	if (currentLocale == null)
  	    return Locale.getDefault();
        else
	     return currentLocale;
    }

}
