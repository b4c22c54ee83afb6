package cai.arcserve.admin;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.SignalHandler;
import cai.arcserve.common.ToolBarPanel;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.ArcInfo;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.GuiInfo;
import cai.arcserve.login.SharedApplet;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Toolbar for one host. It copies the seven run states into the ArcGuiUpdate status bits and, for
 * entries 4 to 6, into topPanel.buttonState[0..2].
 */
public class ArcToolBar extends ToolBarPanel
                        implements Observer, SignalHandler, ItemListener
{
    /**
     * Bit i stands for data server entry i, as setasbtn uses 1<<i.
     */
    public static final int ARCSERVED=0x0001;
    public static final int ASDISCOVD=0x0002;
    public static final int ASDSCOVD=0x0002;
    public static final int ASAUTHD=0x0004;
    public static final int ASLOGGERD=0x0008;
    public static final int ASQD=0x0010;
    public static final int ASMEDIAD=0x0020;
    public static final int ASDBD=0x0040;
    public static final int ASCOMMD=0x0080;

    public static final int COMMDOWN=-1;
    public static final int ARCSERVEDDOWN=-2;
    public static final int RECOVERD=1;
	
    private static final int DEFAULT_SIZE = 36 ;
    private static final int DEFAULT_GAP = 0 ;

    public static final int UNKNOWN=-2;
    public static final int OK=1;
    public static final int BAD=-1;
   
    String archost;
    DataServer isd;
    boolean hideBool=true ;
    public Choice hostChoice ;
    
    SharedApplet theSharedApplet ;
    private String user, passwd ;

    TopPanel topPanel ;
    
    // top frame, disabled while a dialog is open
    Frame theTopFrame ;

    public ArcGuiUpdate guiUpdate;

    public AdmDlgAction dlgAction;
    boolean needrecover;

    // thread running guiUpdate with the status of the backend servers
    Thread updateThread ;

    public ArcToolBar( TopPanel t, SharedApplet o, 
      int width, int height, int hg, int vg )
    {
      super( width, height,hg,vg);
      StringMan.init(o) ;
      topPanel=t;
      t.setSignalHandler(this);
      theSharedApplet=o ;
      user = o.getUsername() ;
      passwd = o.getPassword() ;
      init() ;
      getChoice().addItemListener(this) ;
    }

    public ArcToolBar( TopPanel t, SharedApplet o, int width, int height )
    {
	this( t, o, width, height, DEFAULT_GAP, DEFAULT_GAP );
    }

    public ArcToolBar( TopPanel t, SharedApplet o )
    {
        this( t, o, DEFAULT_SIZE, DEFAULT_SIZE ) ;
    }

    /**
     * A run state of 7 is RUNNING. UNKNOWN is returned while the data server is not good.
     */
    public int asmediadok() {
	if(!isd.good())
	    return UNKNOWN;
	else if(isd.data[5].runState.intValue()==AdmDlgAction.RUNNING)
	    return OK;
	else
	    return BAD;
    }
    
    public int asauthdok(){
	if(!isd.good())
	    return UNKNOWN;
	else if(isd.data[2].runState.intValue()==AdmDlgAction.RUNNING)
	    return OK;
	else
	    return BAD;
    }
	
    public final DataServer getDataServer(){
	return isd;
    }

    /**
     * The old host is removed before the new one is added, so the toolbar is registered for one
     * host at a time.
     */
    public void setArcHost(String host){
      theSharedApplet.getArcControl().remove(this,archost);
      archost=host;
      isd=theSharedApplet.getArcControl()
	                 .add(this,archost,user,passwd);
      if(!isd.good())
	  setunknown();
      else 
	  setasbtn(isd);
    }

    /**
     * Switches to the host selected in the choice box.
     */	  

    public void itemStateChanged(ItemEvent evt) {

      String hostselection = hostChoice.getSelectedItem() ;

      // Choosing the current host again does nothing.
      if (hostselection.equals(archost)) return ;

      theSharedApplet.getArcControl().remove(this,archost) ;
      archost = hostselection ;
      isd = theSharedApplet.getArcControl()
			    .add(this, archost, user, passwd) ;
      if(!isd.good())
		setunknown();
      else 
		setasbtn(isd);
    }

    /** 
    * Shows the action dialog for the given service, or the
    * recovery dialog if the main server is offline.
    */
		
    public boolean handle(String title){
	
	/**
	* find the enclosing frame if it is not known yet
	*/	

	if(theTopFrame==null) {
	  Container c ;
	  // Climbs the parents to the first Frame. If none exists, c ends null.
	  for (c = this ;
	  c != null && !(c instanceof Frame) ;
	  c = c.getParent()) { }
	
	  theTopFrame = (Frame) c ;
	}
		
	// The action dialog opens only when no recovery is pending and the ARCSERVED bit is set, or
	// when no gui update is registered.
	if( !needrecover &&
	  (guiUpdate == null || guiUpdate.isAllUp(ARCSERVED)) ) {
	    theTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)) ;
	    theTopFrame.setEnabled(false) ;
	    dlgAction = new AdmDlgAction(this,theTopFrame,false) ;
            dlgAction.setName(this, title) ;
            CheyUtil.centerDialog(dlgAction) ;
	    dlgAction.pack() ;

	    dlgAction.setVisible(true);
        } else {

	    // The base constructor disables the top frame. Closing the dialog enables it again.
	    AdmDlgRecover dlgRecover=new AdmDlgRecover(this, theTopFrame,
	                   StringMan.getString("Title_recover"), 
			   false) ;

	    CheyUtil.centerDialog(dlgRecover) ;

	    dlgRecover.pack() ;
	    dlgRecover.show();
        }
	
	return true;
    }

    protected void selectHost( String host )
    {
      archost = host ;
      hostChoice.select( archost ) ;
    }

    /**
    * fills the choice box with the known hosts and
    * connects to the default host
    */
	
    protected void init()
    {
	setBackground(Color.lightGray);
	hostChoice = super.getChoice();
	// fill the list of available hosts and select the default host
	Vector hosts = theSharedApplet.getHosts() ;
	
	for( int i=0; i<hosts.size(); i++ )
	  hostChoice.addItem((String)hosts.elementAt(i) ) ;
	
	// Sets archost, which the add call below needs.
	selectHost( theSharedApplet.getDefaultHost() ) ;

	isd = theSharedApplet.getArcControl()
			     .add(this, archost, user, passwd) ;	  
	if( isd.good())
	    setasbtn(isd);
	else
	    setunknown();
    }
	

    /**
      The program will enter here when the communicator stream is down
    */	
    public int recover_sharedApplet()
    {

	// COMMDOWN if there is no client communicator. UNKNOWN if the data server is still not good
	// after recovery.
	if(theSharedApplet.getClientComm()==null) return COMMDOWN ;

	theSharedApplet.commup() ;
		
	theSharedApplet.getArcControl().recover() ;

	if(isd.good()){
	  setasbtn(isd) ;
	  setStatusBit(ASCOMMD);
	  updateGui() ;
	  needrecover = false ;
	  return RECOVERD ;
        }
		
	return UNKNOWN ;	
    }
	
  /**
    drops the gui update and removes this toolbar
    from the Arc control service
  */
  
  public void cleanup() {
    unregisterGuiUpdate() ;
    theSharedApplet.getArcControl().remove(this, archost) ;
  }
  
  public void update(Observable o, Object arg)
  {
    Color color ;
    
    if (arg instanceof String) {
      if (arg.equals("communicator is down")) {
        // Only i from 4 to 6 has an effect: top buttons 0 to 2 are set to 2, unknown.
        for (int i=0 ; i<7 ; i++) {
          if (i>=4) {
            topPanel.buttonState[i-4]=TopPanel.UNKNOWN ;  //set views to unknown reset the top panel
          }
        }
        needrecover = true ;
        clearStatusBit(ASCOMMD);
        clearStatusBit(ASMEDIAD);
        clearStatusBit(ASQD);
        clearStatusBit(ASDBD);
        updateGui();
        topPanel.repaint() ;
        // Stops here, so no other handling runs for this message.
        return ;

      } else if (arg.equals("new Data")) {
        setasbtn(isd) ; //set the gui to new values
	
      } else if (arg.equals("Recovering Data")) {
        setasbtn(isd) ; //set the gui to new values..
        setStatusBit(ARCSERVED);
        setStatusBit(ASCOMMD);
        needrecover = false ;
        updateGui();
      }
    // the server reports the state of a service as a color
    // ( running, down or unknown )
		
    } else if (arg instanceof ArcInfo) {
	ArcInfo info=(ArcInfo)arg;

	// Color code to button state: 0 gives 1 (down), 1 gives 0 (up), 2 gives 3. Only entries 4 and
	// above touch the top panel.
	switch(info.color){
	    case ArcInfo.RED: 
		color=Color.red;
		if(info.index>=4)
		topPanel.buttonState[info.index-4]=TopPanel.UNLOAD;
		break;
	    case ArcInfo.GREEN:
		color=Color.green;
		if(info.index>=4)
		topPanel.buttonState[info.index-4]=TopPanel.RUNNING;
		break;
	    case ArcInfo.LIGHTGRAY:
		color=Color.lightGray;
		if(info.index>=4)
		    topPanel.buttonState[info.index-4]=TopPanel.TRANSIENT;
		break;
	    default: 
		color=Color.blue;
	}
	if(info.index>=4)
	    topPanel.repaint();
    } else if(arg instanceof GuiInfo) {
	GuiInfo info=(GuiInfo)arg;

	// The index is a bit position; for example, index 3 gives mask 0x08.
	if(info.ok)
	    setStatusBit(1<<(info.index));
	else 
	    clearStatusBit(1<<(info.index));

	updateGui();
    }
  }
	
    /**
     * Does not call updateGui; callers do that when needed.
     */
    private void setasbtn(DataServer data)
    {
	// call the routine in topPane to change the color
	needrecover = false ;

	for(int i=0;i<7;i++){
	    if(data.data[i].runState.intValue()!=AdmDlgAction.RUNNING){
		if(i>=4) topPanel.buttonState[i-4]=TopPanel.UNLOAD ;//DOWN
		clearStatusBit(1<<i);
	    }else{
		if(i>=4) topPanel.buttonState[i-4]=TopPanel.RUNNING ;//UP
		setStatusBit(1<<i);
	    }
	}
	topPanel.repaint() ;
    }
		
    private void setunknown()
    {
	// Until recovery, handle() shows the recovery dialog.
	needrecover = true ;
	for(int i=0;i<7;i++){
	    if(i>=4) topPanel.buttonState[i-4]=TopPanel.UNKNOWN ;
        }
		
	clearStatusBit(ARCSERVED);
	updateGui();
	topPanel.repaint() ;
    }

				
   /** stores the gui update and fills in the current status bits */
	
   public void registerGuiUpdate(ArcGuiUpdate guiUpdate)
   {
       try{
	  this.guiUpdate=guiUpdate;
	  // When the data server is not good, only ARCSERVED is cleared and the other bits keep their
	  // values.
	  if(!isd.good()){
	      clearStatusBit(ARCSERVED);
	      return; 
	  }
	  for(int i=0;i<7;i++){
	      if(isd.data[i].runState.intValue()!=AdmDlgAction.RUNNING)
		  clearStatusBit(1<<i);
	      else 
		  setStatusBit(1<<i);
	  }
	  updateGui();
        } catch(Exception e){
	  e.printStackTrace(); }
	
    }
    
    public void unregisterGuiUpdate(){
	guiUpdate=null;
    }

    /**
     * The set and clear methods do nothing until registerGuiUpdate has run.
     */
    public void setStatusBit(int mask){
	// need to check if guiupdate is there
	try{
	  if(guiUpdate!=null)guiUpdate.setStatusBit(mask);
        }catch(Exception e)
        {e.printStackTrace();}
    }

    public void clearStatusBit(int mask){
	// need to check if guiupdate is there
	try{
	  if(guiUpdate!=null) guiUpdate.clearStatusBit(mask);}
	catch(Exception e)
        {e.printStackTrace();}
    }

    public void setStatus(int status){
	// need to check if guiupdate is there
	try{
	  if(guiUpdate!=null) guiUpdate.setStatus(status);
        }catch(Exception e)
        {e.printStackTrace();}
    }
    
    /**
     * Runs at most one update thread at a time. A request made while one is alive is dropped, not
     * queued.
     */
    public void updateGui() {
	try{
	    if(guiUpdate!=null){
		    // an update is still running
		    if (updateThread != null) {
			if (updateThread.isAlive()) {
			    return ;
		        }
		    }

		// run the gui update in a new thread
								
		    updateThread = new Thread(guiUpdate) ;
		    updateThread.start() ;
	    }
        } catch (Exception e) {e.printStackTrace(); }
    }
}
