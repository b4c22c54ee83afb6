/*
 * Provides the toolbar across the top of the manager: a host Choice and five image buttons for
 * adding pools, modifying, deleting, moving and assigning media. Controller events decide which
 * buttons are enabled: BtnStateChange checks the type of controller.activeData, BrokenConnection
 * turns them all off, and RecoverConnection restores the start-up set. A button press opens the
 * matching dialog for the current controller.activeData. Picking a host in the Choice fires
 * DBServerChange through the controller.
 */
package cai.arcserve.mediapool;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.database.DBStringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MPHeaderPanel extends Panel implements EventReceiver, ActionListener, MsgBoxReturnListener,ItemListener{
        /**
         * Built in the constructor before init, because init takes the host Choice from it and
         * adds every button to it.
         */
        ArcToolBar toolBar;
    	Choice hostChoice;
    	
    static final int ACKNOWLEDGE = 1;
    static final int DESTROY = -1;
    StatusImageButton addButton;
    StatusImageButton modifyButton;
    StatusImageButton deleteButton;
    StatusImageButton moveButton;
    StatusImageButton assignButton;
    Controller controller;
    /**
     * Type string of the last selection seen by a BtnStateChange event, for example "MPOOL".
     */
    String dataType;

	public MPHeaderPanel(Controller controller){
        // Reads controller.frame.topPanel, so the owning frame must already have created its top
        // panel when this panel is built.
        toolBar = new ArcToolBar(controller.frame.topPanel, controller.sharedApplet);
        this.controller = controller;
		init();
	}

    public void init(){
    	Debug.out(Debug.MEDIAPOOL, "MPHeaderPanel init() --  called");
    	// These three registrations deliver the events handled in myEventHandler.
    	controller.register("BtnStateChange", (EventReceiver)this);
        controller.register("BrokenConnection", (EventReceiver)this);
        controller.register("RecoverConnection", (EventReceiver)this);
        
  	    // The Choice belongs to the toolbar; this panel only listens to it.
  	    hostChoice = toolBar.getChoice();
        hostChoice.addItemListener(this);

    	Image addButtonImg = MediaServer.server.quickImage("mediapl.gif|0");
		addButton = toolBar.addButton(addButtonImg,
				DBStringSet.getString("NewPoolButton"));
		addButton.addActionListener(this);

		Image modifyButtonImg = MediaServer.server.quickImage("mediapl.gif|2");
		modifyButton = toolBar.addButton(modifyButtonImg,
				DBStringSet.getString("ModifyBtn"));
		modifyButton.addActionListener(this);

		Image deleteButtonImg = MediaServer.server.quickImage("mm_tbar.gif|7");
		deleteButton = toolBar.addButton(deleteButtonImg,
				DBStringSet.getString("DeleteBtn"));
		deleteButton.addActionListener(this);

		Image moveButtonImg = MediaServer.server.quickImage("mediapl.gif|1");
		moveButton = toolBar.addButton(moveButtonImg, DBStringSet
				.getString("MoveBtn"));
		moveButton.addActionListener(this);
		
		Image assignButtonImg = MediaServer.server.quickImage("mediapl.gif|3");
		assignButton = toolBar.addButton(assignButtonImg, DBStringSet
				.getString("AssignMediaButton"));
		assignButton.addActionListener(this);
		
		// Separates the five buttons from anything the toolbar adds after them.
		toolBar.addSeperator();

		//initially, only the add and assign buttons are enabled
		addButton.setEnabled(true);
		deleteButton.setEnabled(false);
		modifyButton.setEnabled(false);
		moveButton.setEnabled(false);
		
		// The toolbar fills the whole panel.
		setLayout(new BorderLayout());
        add("Center", toolBar);
		Debug.out(Debug.MEDIAPOOL, "MPHeaderPanel init() --  done");
    }
    /**
     * Turns off the same five buttons as a missing selection; used when there is no database
     * server data or the connection breaks.
     */
    public void disableButton() {
		addButton.setEnabled(false);
		assignButton.setEnabled(false);
		deleteButton.setEnabled(false);
		modifyButton.setEnabled(false);
		moveButton.setEnabled(false);
    }
    /**
     * With a selection, assign is always enabled, and the other four follow its type: DBSERVER and
     * SCRATCHSET enable add only; MPOOL enables add, delete and modify; MPOOLMEDIA enables delete
     * and move; SAVESET and any other type enable none. For example, picking a pool media entry
     * turns on delete, move and assign and leaves add and modify off.
     */
    public void myEventHandler(String InterestingEvent, Object info)
    {
        if (InterestingEvent.equals("BtnStateChange"))
        {
        	Debug.out(Debug.MEDIAPOOL, new StringBuffer(
				"MPHeader myEvent() -- handling BtnStateChange [").append(info)
				.append("]").toString());
        	// With no selection all five buttons go off, and the method returns before getType is
        	// called.
        	if (controller.activeData == null) {
				addButton.setEnabled(false);
				assignButton.setEnabled(false);
				deleteButton.setEnabled(false);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
				return;
			}
			assignButton.setEnabled(true);
			// getType must return non-null, since equals is called on the result.
			dataType = controller.activeData.getType();
        	if(dataType.equals("DBSERVER")) {
				addButton.setEnabled(true);
				deleteButton.setEnabled(false);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
			} else if(dataType.equals("MPOOL")) {
				addButton.setEnabled(true);
				deleteButton.setEnabled(true);
				modifyButton.setEnabled(true);
				moveButton.setEnabled(false);
			} else if(dataType.equals("SCRATCHSET")) {
				addButton.setEnabled(true);
				deleteButton.setEnabled(false);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
			} else if(dataType.equals("SAVESET")) {
					addButton.setEnabled(false);
					deleteButton.setEnabled(false);
					modifyButton.setEnabled(false);
					moveButton.setEnabled(false);
			} else if(dataType.equals("MPOOLMEDIA")) {
					addButton.setEnabled(false);
					deleteButton.setEnabled(true);
					modifyButton.setEnabled(false);
					moveButton.setEnabled(true);
			} else {
				addButton.setEnabled(false);
				deleteButton.setEnabled(false);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
			} 
        }
               else if (InterestingEvent.equals("BrokenConnection"))
        {
		disableButton();
        }
	else if (InterestingEvent.equals("RecoverConnection"))
        {
			// After a reconnect the buttons return to their start-up state, add and assign only,
			// whatever was selected before.
			addButton.setEnabled(true);
			assignButton.setEnabled(true);
			deleteButton.setEnabled(false);
			modifyButton.setEnabled(false);
			moveButton.setEnabled(false);       
        }
    }

	/**
	 * Each dialog gets the frame that contains this panel and the shared controller, and it reads
	 * the current selection from controller.activeData.
	 */
	public void actionPerformed(ActionEvent e) {
		Frame parentFrame = CheyUtil.getParentFrame(this);
		Object target = e.getSource();

		if (target == moveButton) {
			Debug.out(Debug.MEDIAPOOL, "MPHeaderPanel action() -- move Btn");
			Debug.out(Debug.MEDIAPOOL, new StringBuffer(
				"MPHeaderPanel action() --  data is ")
				.append(controller.activeData).toString());
			MoveMediaDialog moveDialog = new MoveMediaDialog(parentFrame,
					DBStringSet.getString("MoveMedia"), false, controller);
			moveDialog.setSize(moveDialog.getPreferredSize());
			moveDialog.setVisible(true);
		} else if (target == addButton) {
			Debug.out(Debug.MEDIAPOOL, "MPHeaderPanel action() --  add Btn");
			Debug.out(Debug.MEDIAPOOL, new StringBuffer(
				"MPHeaderPanel action() --  data is ")
				.append(controller.activeData).toString());
			AddMPoolDialog addDialog = new AddMPoolDialog(parentFrame,
					DBStringSet.getString("AddMediaPool"), false, controller);
			addDialog.setSize(addDialog.getPreferredSize());
			addDialog.setVisible(true);
		} else if (target == assignButton) {
			AssignMediaDialog assignDialog = new AssignMediaDialog(parentFrame,
					DBStringSet.getString("AssignMedia"), false, controller);
			assignDialog.setSize(assignDialog.getPreferredSize());
			assignDialog.setVisible(true);
		} else if (target == deleteButton) {
			Debug.out(Debug.MEDIAPOOL,
				new StringBuffer(
					"MPHeaderPanel action() --  delete Btn is pressed with data")
					.append(controller.activeData).toString());
				// The dialog is chosen by the selection's runtime class; if it is neither
				// MPoolData nor MPoolMediaData, pressing delete does nothing. Unlike the other
				// dialogs, both delete dialogs are shown without a setSize call.
				if (controller.activeData instanceof MPoolData) {
				DeleteMPoolDialog deleteDialog = new DeleteMPoolDialog(
						parentFrame, DBStringSet.getString("DeleteMediaPool"),
						false, controller.activeData, controller);
				deleteDialog.setVisible(true);
			} else if (controller.activeData instanceof MPoolMediaData) {
				DeleteMediaDialog deleteDialog = new DeleteMediaDialog(parentFrame,
						DBStringSet.getString("DeletePoolMedia"), false, controller.activeData, controller);
				deleteDialog.setVisible(true);
			}
		} else if (target == modifyButton) {
			Debug.out(Debug.MEDIAPOOL, "MPHeaderPanel action() --  modify Btn");
			Debug.out(Debug.MEDIAPOOL, new StringBuffer(
				"MPHeaderPanel action() --  data is ")
				.append(controller.activeData).toString());
			ModifyMPoolDialog modifyDialog = new ModifyMPoolDialog(parentFrame,
					DBStringSet.getString("ModifyMediaPool"), false,
					controller.activeData, controller);
			modifyDialog.setSize(modifyDialog.getPreferredSize());
			modifyDialog.setVisible(true);
		}
	}

    /**
     * Message box results are ignored.
     */
    public void msgBoxReturned(MsgBoxReturnEvent e) {

    }

	/**
	 * Runs for every item event on the host Choice and passes the selected host name, which may be
	 * null if nothing is selected, as the DBServerChange event data.
	 */
	public void itemStateChanged(ItemEvent e) {
		String host = hostChoice.getSelectedItem();
		Debug.out(Debug.MEDIAPOOL, new StringBuffer(
				"MPHeaderPanel action() --  trigger DBServerChange with ").append(
				host).toString());
		// Fire dbserver change here
		controller.triggerEvent("DBServerChange", host);
	}

}
