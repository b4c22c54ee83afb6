package cai.arcserve.jobmanager;

import cai.arcserve.common.MyGridBagLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Agents view panel for remote JobManager
public class WSViewPanel
    extends Panel
    implements UpdatePanel
{

    ManagerData theManagerData;
    WSViewData theWSViewData;
    CheckboxGroup theGroup;

    Checkbox theAllAgentsCB;
    Checkbox theRunningAgentsCB;

    /**
     * Writes the choice straight into the WSViewData last passed to refresh(). The panel keeps no
     * copy, so the data object holds the selection: 1 means all agents, 2 means running agents.
     */
    class ItemEventHandler implements ItemListener {
	public void itemStateChanged(ItemEvent e) {
	    if (e.getSource() == theAllAgentsCB) {
		theWSViewData.theAgentView = 1; // all agents
	    } else if (e.getSource() == theRunningAgentsCB) {
		theWSViewData.theAgentView = 2; // running agents
	    }
	}
    } // ItemEventHandler

    public WSViewPanel(ManagerData theManagerData) {
	init(theManagerData);
    } // WSViewPanel(...)


    // Inits the view panel
    private void init(ManagerData theManagerData) {
	Debug.out(999, "WSViewPanel::init() called");

	this.theManagerData = theManagerData;
   
	setLayout(new BorderLayout());

	MyGridBagLayout gbl = new MyGridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	// Main panel
	Panel theNorthPanel = new Panel();
	theNorthPanel.setLayout(gbl);
	 
	// Font:
	Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);

	// Agent view widgets:
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridheight = 1;
	gbc.weightx = 1;
	gbc.weighty = 0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(0, 0, 0, 5);

	theGroup = new CheckboxGroup();

	theAllAgentsCB = new Checkbox(
	    StringSet.getString("View.all.file.system.agents"),
	    theGroup, false);
	theAllAgentsCB.setFont(theDialogFont);
	gbl.setConstraints(theAllAgentsCB, gbc);
	theNorthPanel.add(theAllAgentsCB);

	theRunningAgentsCB = new Checkbox(
	    StringSet.getString("View.agents.which.are.running"),
	    theGroup, false);
	theRunningAgentsCB.setFont(theDialogFont);
	gbl.setConstraints(theRunningAgentsCB, gbc);
	theNorthPanel.add(theRunningAgentsCB);

	add("North", theNorthPanel);

	// Listeners are attached only after this line, and a programmatic selection fires no item
	// event, so theAgentView is not changed by the default choice.
	theGroup.setSelectedCheckbox(theRunningAgentsCB); // default: running agents

	ItemEventHandler theItemHandler = new ItemEventHandler();
	theAllAgentsCB.addItemListener(theItemHandler);
	theRunningAgentsCB.addItemListener(theItemHandler);

	Debug.out(999, "WSViewPanel::init() finished");
    } // init

    // Gets the insets
    public final Insets getInsets() {
	// Fixed 10-pixel margin on every side. A new Insets is returned on each call, so callers may
	// change it freely.
	return new Insets(10, 10, 10, 10);
    } // getInsets

    // Gets the panel name
    public static final String name() {
	return StringSet.getString("Agent.View");
    } // name

    // Refreshes the data
    public final void refresh(Object o) {
	theWSViewData = (WSViewData) o;
	if (theWSViewData.theAgentView == 1) {
	    theAllAgentsCB.setState(true);
	} else if (theWSViewData.theAgentView == 2) {
	    theRunningAgentsCB.setState(true);
	}
    } // refresh

    // This should be called when this panel is selected so as to set
    // focus to the right field.
    public final void setFocus() {
    } // setFocus

} // class WSViewPanel
