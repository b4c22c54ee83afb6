/*
 * A confirmation dialog for deleting the group in the row selected in the logical view's treeC. If
 * a row is selected, init builds a target LNode that carries only that row's group id and asks Yes
 * or No. Otherwise it shows a prompt to select a group. Choosing Yes deletes the group through
 * deleteC, refreshes the configuration dialog's trees if one exists, and exits. On exit the dialog
 * also unregisters itself from that configuration dialog.
 */
package cai.arcserve.device;

import cai.util.Debug;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgDeleteGroup extends DlgNButton{

    Object context;
    /**
     * Holds only the group id of the selected node. It stays null when no row was selected, and
     * then Yes does nothing.
     */
    LNode   groupTarget;
    static public int NBUTTON = 2;
    public DlgDeleteGroup(Object context, Frame parent, String title, boolean modal) {
        super(context,parent,title,modal,NBUTTON, buildButtonLabels());
        Debug.out(Debug.DEVICE, "Add group Dialog");
        init(context);
    }

    static public String[] buildButtonLabels(){
        // The labels are built in button order: Yes, No, Help.
        String [] s = new String [3];
        s[0] = TopFrame.stringManager.getString("Yes");
        s[1] = TopFrame.stringManager.getString("No");
        s[2] = TopFrame.stringManager.getString("Help");
        return s;
    }

    public void init(Object context) {
        this.context = context;
        Label lblName;
        Panel pnlDeleteGroupHost = new Panel();

        GridBagLayout      gbl     = new GridBagLayout();
        GridBagConstraints gbc     = new GridBagConstraints();
        pnlDeleteGroupHost.setLayout(gbl);

        // The grid row indexes nodeMapC directly. This assumes treeC rows and nodeMapC entries are
        // in the same order.
        int r = DmLogicalView.server(this.context).treeC.getSelectedRow();        
        if(r != -1) {
            LNode l = (LNode)DmLogicalView.server(this.context).nodeMapC.elementAt(r);
            groupTarget = new LNode(this.context,l.idGroup,"","","");
            lblName = new Label("Do you really want to delete group \"" + l.idGroup + "\"?");            
        } else {
            lblName = new Label("please select a group first!",Label.CENTER);            
        }
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(lblName, gbc);
        pnlDeleteGroupHost.add(lblName);
        add("Center", pnlDeleteGroupHost);
        addButtonTabSeq();
        setTabSeq();
        pack();
        setSize(DlgDeleteGroup.this.getPreferredSize());
        // Button 1 gets the initial focus.
        this.setButtonFocus(1);

    }
    
    public void dialogExit(){
      super.dialogExit();
      DlgConfiguration dc = ((DmPanel)context).dc;
      if(dc != null){
         dc.unregisterDialog(this);
      }
    }

    public void actionPerformed(ActionEvent e) {
        // The base handling runs first for every button. The delete below follows it only for
        // command "1" and only when a group was captured.
        super.actionPerformed(e);
        if(e.getActionCommand().equals("1")){//yes
            if(groupTarget != null){
                DmLogicalView.server(context).deleteC(groupTarget);
                DlgConfiguration dc = ((DmPanel)context).dc;
                if(dc != null){
                    // After the delete, the configuration dialog, if one is open, rebuilds its
                    // tree selection.
                    dc.selectPhysicalConfigTrees();
                }
                dialogExit();
            }
            return;
        }

    }
}
