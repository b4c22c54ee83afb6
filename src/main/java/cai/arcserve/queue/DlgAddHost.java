package cai.arcserve.queue;

import cai.util.Debug;

import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Vector;

/********************************************************************
 *
 * DlgAddHost
 * add host to group dialog
 *
 ********************************************************************
 */
public class DlgAddHost extends DlgNButton
{

   // application context
   Object context;

   //the dialog's components
   Choice chHostName;
   /**
    * Button count passed to DlgNButton. It is static and not final, so changing it affects every
    * dialog built afterwards.
    */
   public static int NBUTTON = 3;

   /**
    * DlgAddHost - class Constructor
    *
    * @param Object c, Frame parent, String title, boolean modal
    */
   public DlgAddHost(Object c, Frame parent, String title, boolean modal)
   {
      // initialize
      super(c, parent, title, modal, NBUTTON, null);
      Debug.out(Debug.QUEUE, "Add group Dialog");

      // initialize our part of the object
      init(c);
   }

   /**
    * init - Initialize the dialog.
    *
    * @param Object c
    */
   public void init(Object c)
   {
      // save application context
      context = c;

      // build the contents panel
      Panel pnlAddHost = new Panel();
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      pnlAddHost.setLayout(gbl);

      // add the label
      Label lblNewHostName = new Label
         ("Add server to group "
            + QmGroupView.server(context).getSelectedGroupKey().groupID + ":");
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.insets = new Insets(5, 2, 2, 2);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbl.setConstraints(lblNewHostName, gbc);
      pnlAddHost.add(lblNewHostName);

      // add the choice
      chHostName = new Choice();
      // A null host list leaves the choice with no items.
      Vector v = ((QmPanel) context).theSharedApplet.getHosts();
      if (v != null)
         for (int i = 0; i < v.size(); i++)
         {
            chHostName.addItem((String) v.elementAt(i));
         }
      // The label left the row open, so REMAINDER puts the choice beside it on the same row. gbc
      // still carries the label's anchor, insets and fill.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(chHostName, gbc);
      pnlAddHost.add(chHostName);

      // add the panel to the dialog
      add("Center", pnlAddHost);

      // set the tab sequence
      addTabSeq(chHostName);

      // set up the buttons in the dialog
      addButtonTabSeq();
      setTabSeq();

      // set size and focus
      pack();
      setSize(getPreferredSize());
      chHostName.requestFocus();
   }


   //////////////////////////////////////////////////////////////////////////////
   // DlgAddHost::actionPerformed
   //////////////////////////////////////////////////////////////////////////////
   //DESCRIPTION:
   //    Handle button actions; button "1" adds the chosen host to the
   //    selected group.
   //PARAMETERS:
   //    ActionEvent e - the event to process
   //////////////////////////////////////////////////////////////////////////////
   public void actionPerformed(ActionEvent e)
   {
      super.actionPerformed(e);

      // The base class handles the event first. Command "1" adds the chosen host to the group
      // selected at the time of the click.
      if (e.getActionCommand().equals("1") && chHostName.getSelectedItem() != null)
      {
         // The selected group's row is expanded before the host is added to it.
         QmGroupView.server(context).tree.expandRow(QmGroupView.server(context)
            .findPos(QmGroupView.server(context).getSelectedGroupKey().groupID, ""), true);
         ((QmPanel) context).setStatus
            ("Adding host member...");
         // The host name is trimmed before it is passed on. The group ID is read again from the
         // current selection.
         QmGroupView.server(context).addHost
            (QmGroupView.server(context).getSelectedGroupKey().groupID,
               chHostName.getSelectedItem().trim(), true);
         ((QmPanel) context).setStatus("Ready");
      }
   }
}
