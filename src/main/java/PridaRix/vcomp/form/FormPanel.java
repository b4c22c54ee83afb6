package PridaRix.vcomp.form;

import PridaRix.vcomp.widget.ImageButton;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

/******
 * <p>
 * Panel handling keyboard navigation between the components of its tab sequence:
 * -> TAB (or ENTER) moves the focus to the next enabled and showing component,
 *  SHIFT moves it backwards;
 * -> ENTER on a Button, ImageButton or List fires an ActionEvent on it;
 * -> when leaving a component, a FocusEvent is sent to it, followed by an ActionEvent
 *  if tab action is enabled or the component is a TextField.
 *
 ******/

// should have at least 2 fields
public class FormPanel extends Panel implements KeyListener {
	/**
	 * Compared against getKeyCode in keyPressed.
	 */
	private final static int TAB_KEY = 9;
	private final static int ENTER_KEY = 10;

	/**
	 * Order TAB walks through; SHIFT walks it backwards, and both wrap around.
	 */
	private Vector tabSequence;
	private boolean tabAction = false;
	protected Insets _insets;

	public FormPanel()
	{
		tabSequence = new Vector();
		enableEvents(AWTEvent.KEY_EVENT_MASK);
	}

	public void setInsets( Insets i )
	{
		_insets = i;
	}

	/**
	 * Insets given to setInsets take precedence over the Panel's own.
	 */
	public Insets getInsets()
	{
		if (_insets != null)
			return _insets;
		else
			return super.getInsets();
	}

	/**
	 * Adds to the tab sequence but registers no key listener; only setTabSequence does that.
	 */
	public synchronized Component add(Component comp)
	{
		Component retComp = super.add(comp);
		tabSequence.addElement(comp);
		return retComp;
	}

	public synchronized Component add(Component comp, boolean tabbable)
	{
		if (tabbable)
			return add(comp);
		return super.add(comp);
	}

	public synchronized void remove(Component comp)
	{
		super.remove(comp);
		tabSequence.removeElement(comp);
	}

	public synchronized void removeAll()
	{
		super.removeAll();
		tabSequence.removeAllElements();
	}

	public void setTabAction(boolean tabAction) {
		this.tabAction = tabAction;
	}

	public boolean getTabAction() {
		return this.tabAction;
	}

	public synchronized Vector getTabSequence() {
		return tabSequence;
	}
	public synchronized void setTabSequence(Vector tabSequence)
	{
		// Keeps the caller's Vector itself, so later changes to it change the sequence. Components
		// of the previous sequence keep this listener.
		this.tabSequence = tabSequence;
		for (Enumeration e = tabSequence.elements() ; e.hasMoreElements() ;)
			((Component) e.nextElement()).addKeyListener(this);
	}

	/*****
	 * Must be implemented
	 *****/
	public void keyReleased(KeyEvent evt) {}
	/*****
	 * Must be implemented
	 *****/
	public void keyTyped(KeyEvent evt) {}

	/*****
	 * Handles the TAB and ENTER keys
	 *****/
	public void keyPressed(KeyEvent event)
	{
		int key = event.getKeyCode();
		Component comp = null, nextComp = null;
		int curr = -1, next = -1;
		switch (event.getID())
		{
			case KeyEvent.KEY_PRESSED:
				if (key == TAB_KEY || key == ENTER_KEY)
				{
					int nComp = tabSequence.size();
					// Keys are handled only when their source is in the tab sequence; from any
					// other source they are ignored.
					for (int i = 0; i < nComp; i++)
					{
						comp = (Component) tabSequence.elementAt(i);
						if (comp == event.getSource())
						{
							curr = i;
							break;
						}
					}
					if (curr != -1)
					{
						/***********
						 * Specialized comportement for Button and List
						 ***********/
						if (key == ENTER_KEY)
							if (comp instanceof Button)
							{
								// ENTER on these fires the action and returns, leaving focus where
								// it is.
								comp.dispatchEvent(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, ((Button) comp).getActionCommand()));
								return;
							}
							else if (comp instanceof ImageButton)
							{
								comp.dispatchEvent(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, ((ImageButton) comp).getLabel()));
								return;
							}
							else if (comp instanceof List)
							{
								comp.dispatchEvent(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, null));
								return;
							}
						/***********
						* Retreives the next component.
						***********/
						if (event.isShiftDown())
							next = curr == 0 ? nComp - 1 : curr - 1;
						else
							next = curr == nComp - 1 ? 0 : curr + 1;
						/***********
						* Looks up for the next "focusable" component.
						* If the component is not enabled and not showing, doesn't give the focus to the component.
						* If a checkbox is not on a group, the condition will be true,
						* 		otherwise it is the state that makes the difference
						***********/
						while ( next != curr ) {
							nextComp = (Component) tabSequence.elementAt(next);
							// Skips disabled or hidden components and grouped checkboxes that
							// aren't selected, so a radio group is entered only at its selected
							// box.
							if ( nextComp.isEnabled() && nextComp.isShowing() &&
								( !(nextComp instanceof Checkbox) || ((Checkbox) nextComp).getState() || ((Checkbox) nextComp).getCheckboxGroup() == null )
							)
								break;
							if (event.isShiftDown())
								next = next == 0 ? nComp - 1 : next - 1;
							else
								next = next == nComp - 1 ? 0 : next + 1;
						}
						// Every other component was skipped: focus stays and no events are sent.
						if ( next == curr ) return;
						/***********
						* Depending on the feature, generates a FocusEvent or an ActionEvent
						***********/
						nextComp.requestFocus();
						if ( nextComp instanceof TextField )
							((TextField) nextComp).selectAll();
						// Sent only after focus was requested on the next component. A TextField
						// always gets an ActionEvent on leaving; other components only get one
						// when tab action is on.
						comp.dispatchEvent(new FocusEvent(comp, FocusEvent.FOCUS_LOST));
						if (tabAction || comp instanceof TextField)
							comp.dispatchEvent(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, null));
					}
				}
			break;
			default:
		}
	}
}
