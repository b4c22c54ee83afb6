/*
 * Yes/No confirmation that deletes the current selection in the group view. If the selected key
 * has an empty host ID, the whole group is deleted; otherwise only that host's membership in its
 * group is removed. The prompt is built from the key at open time, and actionPerformed reads the
 * selected key again at the moment Yes is pressed.
 */
package cai.arcserve.queue;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgDeleteGroupHost extends DlgNButton {

    Object context;

    public static int NBUTTON = 2;

    public DlgDeleteGroupHost(Object o, Frame f, String title, boolean modal) {
        super(o, f, title, modal, NBUTTON, buildButtonLabels());
        init(o);
    }

    public static String[] buildButtonLabels() {
        String[] s = new String[3];
        s[0] = QmTopFrame.stringManager.getString("Yes");
        s[1] = QmTopFrame.stringManager.getString("No");
        s[2] = QmTopFrame.stringManager.getString("Help");
        return s;
    }

    public void init(Object o) {
        context = o;

        Panel pnlDeleteGroupHost = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        pnlDeleteGroupHost.setLayout(gbl);

        Label lblName;

        // An empty host ID marks a group selection. For example, a key with group ID G and host ID
        // "" gives the delete-group prompt naming G, while a nonempty host ID names the host
        // instead.
        if (QmGroupView.server(context).getSelectedGroupKey().hostID.length() == 0){
            lblName = new Label(QmTopFrame.stringManager.getString("msgDeleteGroup")+
                                QmGroupView.server(context).getSelectedGroupKey().groupID+
                                QmTopFrame.stringManager.getString("msgQuestion"));
        } else {
            lblName = new Label(QmTopFrame.stringManager.getString("msgDeleteServer")+
                                QmGroupView.server(context).getSelectedGroupKey().hostID+
                                QmTopFrame.stringManager.getString("msgQuestion"));
        }

        // A single label spans the whole row, anchored to the top with a 5-pixel top inset and
        // 2-pixel insets on the other sides.
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = new Insets(5, 2, 2, 2);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(lblName, gbc);
        pnlDeleteGroupHost.add(lblName);

        add("Center", pnlDeleteGroupHost);

        addButtonTabSeq();
        setTabSeq();

        pack();
        setSize(getPreferredSize());

        setButtonFocus(1);
    }

    public void actionPerformed(ActionEvent e) {
        // super runs first and unregisters the dialog for Yes or No. Only command "1", Yes, then
        // goes on to perform the deletion.
        super.actionPerformed(e);

        if (e.getActionCommand().equals("1")) {
            if (QmGroupView.server(context).getSelectedGroupKey().hostID.length() == 0){
                ((QmPanel) context).setStatus(QmTopFrame.stringManager.getString("msgDeleteHostGroup"));
                // The same empty-host test as in init decides whether the group is deleted or a
                // single host is removed. The status bar shows a matching message during the call
                // and is reset to ready afterwards.
                QmGroupView.server(context).deleteGroup(QmGroupView.server(context).getSelectedGroupKey().groupID, true);
                ((QmPanel) context).setStatus(QmTopFrame.stringManager.getString("msgReady"));
            } else {
                ((QmPanel) context).setStatus(QmTopFrame.stringManager.getString("msgDeleteHostMember"));
                QmGroupView.server(context).deleteHost(QmGroupView.server(context).getSelectedGroupKey().groupID,
                                                       QmGroupView.server(context).getSelectedGroupKey().hostID,
                                                       true);
                ((QmPanel) context).setStatus(QmTopFrame.stringManager.getString("msgReady"));
            }
        }
    }
}
