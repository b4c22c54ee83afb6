/*
 * Hosts a checkbox whose label sits on the top edge of an etched frame, with an inner base panel
 * that holds every child a caller adds. Layout is set to null on the outer panel so doLayout can
 * place the checkbox at the top left and stretch the base panel inside the insets. The add,
 * remove, getComponent and layout methods forward to the base panel. Toggling the checkbox from
 * the label-only constructor enables or disables the base panel's children.
 */
package PridaRix.vcomp.panel;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
	A panel that is framed below the selectable line.
*/
public class CheckboxPanel extends Panel
{
	/**
	 * Kept protected so subclasses can reach the checkbox; getInsets, paint and the size methods
	 * read its minimum height.
	 */
	protected Checkbox chkbox;
	private Panel basePanel;
	private Insets outerMargin;
	private Insets innerMargin;
	
	public CheckboxPanel(String label){
		chkbox = new Checkbox(label);
		// Each state change enables or disables the base panel's direct children to match the new
		// checkbox state.
		chkbox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				enableComponents(getState());
			}});
		basePanel = new Panel();
		// super.add is used because the overridden add methods would route the checkbox and base
		// panel into the base panel itself.
		super.setLayout(null);
		super.add(chkbox);
		super.add(basePanel);
	}
	
	/**
	 * No item listener is registered here, so checkbox changes do not call enableComponents.
	 */
	public CheckboxPanel(String label, CheckboxGroup group, boolean state){
		chkbox = new Checkbox(label, group, state);
		basePanel = new Panel();
		super.setLayout(null);
		super.add(chkbox);
		super.add(basePanel);
	}
	
	public Checkbox getCheckbox(){
		return chkbox;
	}
	
	public final Insets getInsets(){
		Insets i = innerMargin;
    	Insets o = outerMargin;
		Insets insets = new Insets(3,3,3,3);
		if(i != null){
			insets.top += i.top;
			insets.bottom += i.bottom;
			insets.left += i.left;
			insets.right += i.right;
		}
		if(o != null){
			insets.top += o.top;
			insets.bottom += o.bottom;
			insets.left += o.left;
			insets.right += o.right;
		}
		// The top inset is replaced by the checkbox height plus 3, so the margins added above
		// reach only left, right and bottom.
		int h = chkbox.getMinimumSize().height;
		insets.top = h + 3;
		return insets;
	}
	
	/**
	 * Clearing the whole area first wipes any old frame lines before paint draws the new ones.
	 */
	public synchronized void update(Graphics g){
		Dimension d = getSize();
		g.setColor(getBackground());
		g.fillRect(0,0,d.width, d.height);
		paint(g);
	}
	
	public void paint(Graphics g){
		Dimension d	= getSize();
		int h = chkbox.getMinimumSize().height;
		
		g.setColor(getBackground());
	
		Insets m = null;
		if(outerMargin != null){
			m = outerMargin;
		}
		else{
			m = new Insets(0,0,0,0);
		}
	
		// The frame starts at half the checkbox height so its top edge runs through the label.
		// With height 20, no outer margin and a 200x100 panel, the outer rectangle is at (0,10)
		// sized 199x89 and the inner one at (1,11) sized 197x87.
		g.draw3DRect(m.left, h/2+m.top, d.width-1-m.left-m.right, 
		d.height-1-h/2-m.top-m.bottom, false);
		g.draw3DRect(1+m.left, h/2+1+m.top, d.width-3-m.left-m.right, 
		d.height-3-h/2-m.top-m.bottom, true);

	}
	
	/**
		Resize and layout the components.		
	*/
	public void doLayout(){
		// Calls repaint first so the frame is redrawn after the size changes.
		repaint();
		Dimension d = getSize();
		Insets b = getInsets();
		Insets i = innerMargin;
		Insets o = outerMargin;
		if (i == null)
			i = new Insets(0, 0, 0, 0);
		if (o == null)
			o = new Insets(0, 0, 0, 0);
		// The insets from getInsets already hold both margins on left, right and bottom; only the
		// top, which getInsets replaces, gets them here. Left with inner 5 and outer 2 is 3+5+2 = 10.
		b.top    += i.top + o.top;
		Dimension m = chkbox.getMinimumSize();	
		// The checkbox is placed 8 pixels in from the left, at the very top, at its minimum size.
		chkbox.setBounds(8, 0, m.width, m.height);
		basePanel.setBounds(b.left, b.top,
			d.width - b.left - b.right, d.height - b.top - b.bottom);
		basePanel.doLayout();
	}
	
	public CheckboxGroup getCheckboxGroup()	{
		return chkbox.getCheckboxGroup();
	}
	
	public Panel getBasePanel(){
		return basePanel;
	}
	
	public String getLabel(){
		return chkbox.getLabel();
	}
	
	public boolean getState(){
		return chkbox.getState();
	}
	
	public void setCheckboxGroup(CheckboxGroup group){
		chkbox.setCheckboxGroup(group);
	}
	
	public void setLabel(String label){
		chkbox.setLabel(label);
		repaint();
	}
	
	public void setState(boolean state){
		chkbox.setState(state);
	}
	
	/**
		Delegates to the base panel
	*/	
	public LayoutManager getLayout(){
		// During the superclass constructor basePanel is still null, so the forwarded call fails
		// and null is returned.
		try{ return basePanel.getLayout(); }
		catch (NullPointerException e){}
		return null;
	}
	
	public void setLayout(LayoutManager lm){
		try{ basePanel.setLayout(lm); }
		catch (NullPointerException e){}
	}
	
	public Component add(Component comp){
		// Only the checkbox and base panel go on the outer panel; all other components go into the
		// base panel.
		if (comp == basePanel || comp == chkbox){
			return super.add(comp);
		}
		else	return basePanel.add(comp);
	}
	
	public synchronized Component add(Component comp, int pos){
		if (comp == basePanel || comp == chkbox){
			return super.add(comp, pos);
		}
		else return basePanel.add(comp, pos);
	}
	
	public synchronized Component add(String name, Component comp){
		if (comp == basePanel || comp == chkbox){
			return null;
		}
		else	return basePanel.add(name, comp);
	}
	
	/**
	 * Removal acts only on the base panel, so the checkbox and base panel cannot be removed
	 * through this method.
	 */
	public synchronized void remove(Component comp){
		basePanel.remove(comp);
	}
	
	public synchronized void removeAll(){
		basePanel.removeAll();
	}
	
	public synchronized Component getComponent(int n){
		return basePanel.getComponent(n);
	}
	
	public int getComponentCount()	{
		return basePanel.getComponentCount();
	}
	
	/**
	 * Counts and arrays cover only the base panel's children, not the checkbox or base panel.
	 */
	public synchronized Component[] getComponents()	{
		return basePanel.getComponents();
	}
	
	public synchronized Dimension getPreferredSize()	{
		Dimension p = basePanel.getPreferredSize();
		// Width is the larger of the checkbox width plus 16 and the base panel width. Base 100x50
		// with a 60-wide checkbox gives 100, then 106 after the 3-pixel side insets.
		p = new Dimension(Math.max(chkbox.getPreferredSize().width+16, p.width), p.height);
		Insets insets = getInsets();
		p.height += (insets.top + insets.bottom);
		p.width += (insets.left + insets.right);
		// The outer margin is added again on top of the insets, which already hold it on the left,
		// right and bottom.
		if (outerMargin != null){
			p.width += outerMargin.left + outerMargin.right;
			p.height += outerMargin.top + outerMargin.bottom;
		}
		return p;
	}
	
	public synchronized Dimension getMinimumSize()	{
		Dimension m = basePanel.getMinimumSize();
		Insets insets = getInsets();
		m.height += (insets.top + insets.bottom);
		m.width	 += (insets.left + insets.right);
		Dimension p = chkbox.getMinimumSize();
		if ( m.width < p.width ){
			m.width = p.width;
		}
		if (outerMargin != null){
			m.width	+= outerMargin.left + outerMargin.right;
			m.height += outerMargin.top + outerMargin.bottom;
		}
		return m;
	}
	
	/**
	 * The base panel is repainted along with the outer panel so its children refresh with the
	 * frame.
	 */
	public void repaint()
	{
		basePanel.repaint();
		super.repaint();
	}
	
	/**
	 * The checkbox and base panel take the same color so the strip behind the label matches the
	 * frame.
	 */
	public void setBackground(Color bg){
		super.setBackground(bg);
		chkbox.setBackground(bg);
		basePanel.setBackground(bg);
	}
	
	public void setFont(Font font){
		super.setFont(font);
		chkbox.setFont(font);
		basePanel.setFont(font);
	}
	
	/**
	 * Copies the given insets, so later changes to the caller's object have no effect. The new
	 * margin is used at the next layout or paint.
	 */
	public void setOuterMargin(Insets insets){
		outerMargin = new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}
	
	public void setInnerMargin(Insets insets)	{
		innerMargin = new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}
	
	/**
	 * Only direct children of the base panel are changed, not nested ones.
	 */
	public void enableComponents(boolean state){
		Component[] theComp = basePanel.getComponents();
		for(int i=0; i<theComp.length; i++){
			theComp[i].setEnabled(state);
		}
	}

   /**
    * The checkbox and the base panel's children are set, not the outer panel itself.
    */
   public void setEnabled(boolean isEnabled)
   {
      chkbox.setEnabled(isEnabled);
      enableComponents(isEnabled);
   }
}
