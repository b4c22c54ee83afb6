/*
 * Builds and runs the per-service action dialog that ArcToolBar.handle() opens; the context passed
 * in must be an ArcToolBar, and its DataServer supplies the seven service entries read here. After
 * constructing it, the caller must call setName, which picks a display title and lays out one
 * radio group: start or stop this service, stop all, start all, or show status. setName gates
 * those choices on the applet's access check and disables start-all or stop-all when they would
 * change nothing. Pressing OK turns the selected choice into a load or unload request on the
 * DataServer, or opens a ShowDetail dialog.
 */
package cai.arcserve.admin;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class AdmDlgAction extends AdmDlgNButton {
  
  /**
   * title keeps the raw service identifier, which is matched against serviceIdent and passed to
   * load/unload; alias_title is used only for display.
   */
  String title ;
  String alias_title ;
  Object context ;
  SharedApplet theSharedApplet ;
  DataServer isd ;
  Frame parent ;
  Font theFont = GlobalSetting.getFont() ;

  CheckboxGroup group ;
  Checkbox stop, stopall, start, startall, showdetail ;
  GridBagLayout gbl ;
  GridBagConstraints gbc ;
  Panel pChk ;
  Panel p ;

  /**
   * Compared with an entry's killType: a MORTAL service may be stopped on its own, see Inneed().
   */
  public static final int IMMORTAL=0 ;
  public static final int MORTAL=1 ;
  /**
   * OK, Cancel and Help, which getButtonNo() reports as 1, 2 and 3.
   */
  public static final int NBUTTON=3 ;

  /**
   * Compared with an entry's runState.
   */
  public static final int RUNNING=7 ;
  public static final int UNLOADED=0 ;
  
  public AdmDlgAction(Object context,Frame parent, boolean modal ) {
    super( parent, StringMan.getString( "ARCserveName" ),
           modal, NBUTTON, null,null) ;
    setFont(GlobalSetting.getFont()) ;
    this.context = context ;
    // The cast requires an ArcToolBar context; any other type throws ClassCastException here.
    isd = (( ArcToolBar )context ).isd ;
    theSharedApplet = (( ArcToolBar )context ).theSharedApplet ;
    this.parent = parent ;
    // p stays empty until setName runs init, so setName must be called before the dialog is packed
    // and shown.
    p = new Panel() ;
  }
  
  /** setName().
    set the title of the dialog ,
    create the seriess of checkboxs and add them to
    the local variable p.
  */
  
  public void setName(Object context, String title ) {

    this .title = title ;
    
    // convert the underliying title (server name)
    // to a user friendly name
    
    if( title.equals( "asmediad" )) {
      alias_title = StringMan.getString("MediaService" ) ;
    } else if( title.equals( "asdbd" ) ){
      alias_title = StringMan.getString("DatabaseService" ) ;
    } else if( title.equals( "asqd" )){
      alias_title = StringMan.getString("QueueService" ) ;
    } else {
      alias_title = title ;
    }
    
    setTitle( alias_title );
    
    // Re-read because ArcToolBar assigns a new DataServer whenever the selected host changes.
    isd = (( ArcToolBar )context ).isd ;
    init() ;
    // Must follow init, because setEnableState dereferences startall and stopall, which init
    // creates.
    setEnableState() ; // disable any buttons
  }
  
  private void init() {
    gbl = new GridBagLayout() ;
    gbc = new GridBagConstraints() ;
    pChk = new Panel() ;
    pChk.setLayout( gbl ) ;
    gbc.insets = new Insets( 10, 5, 5, 5 ) ;
    gbc.anchor = GridBagConstraints.WEST ;
    gbc.gridwidth = GridBagConstraints.REMAINDER ;
    gbc.fill = GridBagConstraints.NONE ;
    group = new CheckboxGroup() ;
       
    int accessflag = theSharedApplet.hasAccessTo(0,
		 new StringBuffer("ARCserveIT Admin|can operate " )
							.append(title)
							.toString());
		
    // Only access levels above 1 enable the operate choices; show-detail is added and enabled
    // whatever the level.
    boolean accessflag2 = (accessflag > 1) ? true : false ;
		  
    Object args[] = new Object[1] ;
    
    args[0]=alias_title;

    // Start the required server

    if( togglestart(title)) {
      start = new  Checkbox(StringMan.getString("START",args), group, false ) ;
      start.setFont( theFont ) ;
      gbl.setConstraints( start, gbc ) ;
      pChk.add( start ) ;
      if( accessflag2 ) {
        start.setEnabled(true);
        addTabSeq( start );
      } else
        start.setEnabled(false);
	
    } else if(!Inneed()) {
	    
    // Stop the required server

      stop = new Checkbox(StringMan.getString("STOP",args), group, false );
      stop.setFont( theFont ) ;
      gbl.setConstraints(stop, gbc);
      pChk.add( stop ) ;
      if( accessflag2 ) {
        stop.setEnabled(true);
        addTabSeq( stop );
      } else
        stop.setEnabled(false); 	
    }

    // Stop all servers

    gbc.insets = new Insets( 5, 5, 5, 5 ) ;
    stopall = new Checkbox( StringMan.getString( "STOPALL" ), group, false ) ;
    stopall.setFont( theFont ) ;
    gbl.setConstraints( stopall, gbc ) ;
    pChk.add( stopall ) ;
    if( accessflag2 ) {
      stopall.setEnabled(true);
      addTabSeq( stopall );
    } else
      stopall.setEnabled(false);
	  
    // Start all Servers

    startall = new Checkbox( StringMan.getString( "STARTALL" ), group, false ) ;
    startall.setFont( theFont ) ;
    gbl.setConstraints( startall, gbc ) ;
    pChk.add( startall ) ;
    if( accessflag2 ) {
      startall.setEnabled(true);
      addTabSeq( startall );
    } else
      startall.setEnabled(false);
		
    // Show Detail of all Services

    showdetail = new Checkbox( StringMan.getString( "SHOWSTATUS" ), 
		                  group, true ) ;
    showdetail.setFont( theFont ) ;
    gbl.setConstraints(showdetail, gbc);
    pChk.add( showdetail ) ;
    // Unlike the other choices, this one joins the tab order even without access, and it starts
    // selected, so OK with no change opens the status view.
    addTabSeq( showdetail ) ;
			
    p.setLayout( new BorderLayout() ) ;
    p.add( "Center", pChk ) ;
    add( "Center", p ) ;
    // Tab order is the checkboxes, then the buttons; setTabSeq hands the collected vector to the
    // FormPanel and must come after every addTabSeq.
    addButtonTabSeq() ;
    setTabSeq() ;	
    showdetail.requestFocus() ;
  }

  /** setEnableState()
    sets the button state based on what mode 
    the server is in at the moment,
  */
  
  public void setEnableState(){
    synchronized(isd) { //this keeps things from changing while we are checking
      // Checks entries 4 to 6, the same ones ArcToolBar shows as top-panel buttons. If all three
      // are 7, start-all is disabled; if one is 0 and another is 7, neither button changes. This
      // method only disables, never re-enables.
      boolean allup = isd.data[4].runState.intValue()==RUNNING 
        && isd.data[5].runState.intValue()==RUNNING
        &&isd.data[6].runState.intValue()==RUNNING;
      if (allup)
        startall.setEnabled(false);
      boolean alldown = isd.data[4].runState.intValue()==UNLOADED 
        && isd.data[5].runState.intValue()==UNLOADED
        && isd.data[6].runState.intValue()==UNLOADED;
      if (alldown)
        stopall.setEnabled(false);
    }
  }
  
  /** Returns true when the current service may not be stopped on its own */

  boolean Inneed() {
    // the main server arcserved is always needed
    if(title.equals("arcserved") ) return true ;
	  
    // a MORTAL service can always be stopped
    if(isd.data[findindex(title)].killType.intValue()==MORTAL) return false ;

    // otherwise it is needed while any MORTAL service is running
    boolean inneed=false ;
		
    // Example: for an IMMORTAL service, if any MORTAL entry has runState 7, the result is true and
    // no stop choice is offered. The service itself is skipped because it is not MORTAL.
    for(int i=0;i<7;i++){
      if(isd.data[i].killType.intValue()==MORTAL) {
        inneed|=(isd.data[i].runState.intValue() == RUNNING) ;
      }
    }
    return inneed ;
  }

  /** Returns true when the named service is not running */

  boolean togglestart(String name) {

    int i = findindex(name) ;
    if(isd.data[i].runState.intValue()== RUNNING) return false ;
    return true ;
  }
  
  /**
   * Linear search of the fixed seven entries by serviceIdent; returns -1 when none matches.
   */
  int findindex(String name) {
    for(int i=0;i<7;i++){
      if(isd.data[i].serviceIdent.equals(name))
        return i ;
    }
    return -1 ;
  }

  public void actionPerformed(ActionEvent evt) {

    boolean isShowDetail = false ;

    if (getButtonNo(evt)==1) {
      // The checkbox group allows one selection, so the first true state wins; start and stop are
      // checked last.
      if(startall.getState()) {
         isd.load("all") ;
      } else if(stopall.getState()) {
         isd.unload("all") ;
      } else if(showdetail.getState()) {
        isShowDetail = true ;
        ShowDetail showdetail = 
             new ShowDetail(isd,parent,"ARCserveIT Services",false) ;
        CheyUtil.centerDialog(showdetail) ;

        showdetail.pack() ;
        showdetail.setVisible(true) ;
        showdetail.requestFocus() ;
	    
      } else if(togglestart(title)) {
        try{
          if(start.getState())
             isd.load(title) ;
        } catch(NullPointerException e){}
      } else if(!Inneed()) {
        try{
          if(stop.getState())
             isd.unload(title) ;
        } catch(NullPointerException e){}
      }

      // Opening ShowDetail leaves the parent disabled with the wait cursor; every other OK path
      // restores it.
      if (!isShowDetail)
	   setParentEnabled() ;
      
      setVisible(false) ;
      dispose() ;
      
    } else if (getButtonNo(evt)==2) {
      setVisible(false);
      setParentEnabled() ;
      dispose();
    } else if (getButtonNo(evt)==3) {
      // Help re-enables the parent but leaves this dialog open.
      setParentEnabled() ;
      HelpDir hd =  theSharedApplet.getHelpDir("main help index") ;
      if(hd!=null) hd.showDocument(getClass().getName(),"0") ;
    }
  }

  private void setParentEnabled(){     
    parent.setEnabled( true ) ;
    parent.setCursor( Cursor.getDefaultCursor() ) ;
  }

}
