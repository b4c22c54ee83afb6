/*
 * Shows text in an AWT Label placed, with no layout manager, inside a panel whose paint draws a
 * ThreeDRectangle frame around it. The 3-pixel margin on every side is why both size methods add 6
 * and paint shrinks the label by 6. A nonzero fixedLength pads String text with spaces and fixes
 * the preferred width.
 */
package cai.arcserve.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class ThreeDLabel extends Panel
{


	/**
	 * Builds sz spaces by repeated concatenation; zero or a negative size gives an empty string.
	 */
	public static String BlankString(int sz)
	{
		String s = new String();
		for (int i = 0; i < sz; i++)
		{
			s += " ";
		}
		return s;
	}

	public ThreeDLabel(String labelString)
	{
		label = new Label(labelString, Label.LEFT);
		label.setFont(GlobalSetting.getFont());

		setLayout(null);
		add(label);
		Dimension d = label.getPreferredSize();
		rect3D = new ThreeDRectangle(this, 0, 0, d.width, d.height);

		setSize(getPreferredSize());
		repaint();
	}

	/**
	 * fixedLength is still 0 when the delegated constructor calls setSize, so that first size
	 * comes from the blank label's own width.
	 */
	public ThreeDLabel(int fixedLength)
	{
		this(BlankString(fixedLength));
		this.fixedLength = fixedLength;
	}

	public ThreeDLabel(String label, int labelLength)
	{
		this(label);
		this.fixedLength = labelLength;
		// Pads through the parameter, which shadows the field: "ab" with labelLength 5 becomes
		// "ab" and three spaces.
		if (fixedLength > label.length()) 
		{
			label = label + BlankString(fixedLength-label.length());
			setText(label);
		}
	}

	public void setFont(Font f)
	{
		label.setFont(f);
	}

	public Label getLabel()
	{
		return label;
	}

	public String getText()
	{
		return label.getText();
	}

	public void setText(String labelString)
	{
		// Only this overload pads to fixedLength; the others pass their converted value straight
		// to the label.
		if (labelString == null)
			labelString = "";
		if (fixedLength > labelString.length()) 
			labelString = labelString + BlankString(fixedLength-labelString.length());
		label.setText(labelString);
	}

	public void setText(Object obj) 
	{ 
		label.setText(String.valueOf(obj)); 
	}

	public void setText(char data[]) 
	{ 
		label.setText(String.valueOf(data)); 
	}

	public void setText(char data[], int offset, int count) 
	{ 
		label.setText(String.valueOf(data, offset, count)); 
	}

	public void setText(boolean b) 
	{ 
		label.setText(String.valueOf(b)); 
	}

	public void setText(char c) 
	{ 
		label.setText(String.valueOf(c)); 
	}

	public void setText(int i) 
	{ 
		label.setText(String.valueOf(i)); 
	}

	public void setText(long l) 
	{ 
		label.setText(String.valueOf(l)); 
	}

	public void setText(float f) 
	{ 
		label.setText(String.valueOf(f)); 
	}

	public void setText(double d) 
	{ 
		label.setText(String.valueOf(d)); 
	}

	public Dimension getPreferredSize()
	{
		if (fixedLength != 0)
		{
			// Example: stringWidth("A") of 7 and fixedLength 10 give 7*10+6 = 76.
			int theWidth = getFontMetrics(label.getFont()).stringWidth("A")*fixedLength+6;
			return new Dimension(theWidth, label.getPreferredSize().height);
		}
		else
		{
			Dimension d = label.getPreferredSize();
			return new Dimension(d.width+6, d.height);
		}
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		label.setBounds(3, 3, d.width-6, d.height-6);
		rect3D.setBounds(1, 1, d.width-1, d.height-1);
		rect3D.paintInset(g);
	}
	static Insets myInsets = new Insets(0, 0, 0, 0);

	Label label;
	int fixedLength;
	ThreeDRectangle rect3D;
}
