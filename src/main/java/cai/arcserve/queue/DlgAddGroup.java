package cai.arcserve.queue;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

/********************************************************************
 *
 * DlgAddGroup
 * add group dialog
 *
 ********************************************************************
 */
public class DlgAddGroup extends DlgNButton
{

   // application context
   Object context;

   //the dialog's components
   TextField tfGroupName;
   /**
    * Button count passed to DlgNButton. It is static and not final, so changing it affects every
    * dialog built afterwards.
    */
   public static int NBUTTON = 3;

   /**
    * DlgAddGroup - class Constructor
    *
    * @param Object c, Frame parent, String title, boolean modal
    */
   public DlgAddGroup(Object c, Frame parent, String title, boolean modal)
   {
      // initialize
      super(c, parent, title, modal, NBUTTON, null);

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
      Panel pnlAddGroup = new Panel();
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      pnlAddGroup.setLayout(gbl);

      // add the label
      Label lblNewGroupName = new Label("New Group:");
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(5, 2, 2, 2);
      // GridBagLayout keeps a copy of the constraints, so gbc can be changed and reused for the
      // next component.
      gbl.setConstraints(lblNewGroupName, gbc);
      pnlAddGroup.add(lblNewGroupName);

      // add the text field
      tfGroupName = new TextField(30);
      // The anchor and insets set for the label still apply. REMAINDER ends the row, so the field
      // sits beside the label and takes the extra width.
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(tfGroupName, gbc);
      pnlAddGroup.add(tfGroupName);

      // add the panel to the dialog
      add("Center", pnlAddGroup);

      // set the tab sequence
      addTabSeq(tfGroupName);

      // set up the buttons in the dialog
      addButtonTabSeq();
      setTabSeq();

      // set focus and size
      tfGroupName.requestFocus();
      // The size is fixed at the packed preferred size after all components are added.
      pack();
      setSize(getPreferredSize());
   }


   //////////////////////////////////////////////////////////////////////////////
   // DlgAddGroup::actionPerformed
   //////////////////////////////////////////////////////////////////////////////
   //DESCRIPTION:
   //    Handle button actions; button "1" adds the group.
   //PARAMETERS:
   //    ActionEvent e - the event to process
   //////////////////////////////////////////////////////////////////////////////
   public void actionPerformed(ActionEvent e)
   {
      super.actionPerformed(e);

      // The base class handles the event first. Command "1" adds the group, with surrounding
      // spaces trimmed from the name.
      if (e.getActionCommand().equals("1"))
      {
         ((QmPanel) context).setStatus("Adding host group...");
         QmGroupView.server(context).addGroup(tfGroupName.getText().trim(), true);
         ((QmPanel) context).setStatus("Ready");
      }
   }
}
