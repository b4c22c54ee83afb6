package fennelix.mct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Toolkit;

/**
 * Geometry, label and images of one tab. The label size follows every change of font or label.
 */
class MlTab {

public int x;
public int y;
public int width;
public int height;
public Component parent;
public Component pageComponent;
public String pageName;
public String label;
public Font font;
public int labelX;
public int labelY;
public int labelWidth;
public int labelHeight;
public Image image;
public int imageHeight;
public int imageWidth;
public Image inactiveImage;
public int inactiveImageHeight;
public int inactiveImageWidth;
public boolean firstInRow;
public int maxImageWidth;
public int maxImageHeight;
public int row;

/***************************************** MlTab ************************************/
public MlTab(Component parent) {
	this.parent = parent;
	x = 0;
	y = 0;
	width = 0;
	height = 0;
	labelWidth = 0;
	labelHeight = 0;
	firstInRow = false;
	maxImageWidth = 0;
	maxImageHeight = 0;
	// A row of -1 means no row has been assigned.
	row = -1;
}

/***************************** recalcLabelDimensions ********************************
   This method calculates the label dimensions based on its
   font and label string.
*/
protected void recalcLabelDimensions() {
	// If either the label or the font is missing, the label gets zero size and takes no room.
	if (label == null || font == null) {
		labelWidth = 0;
		labelHeight = 0;
		return;
	}
	// Uses the default toolkit's metrics rather than a Graphics, so this works before the tab is
	// shown.
	FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
	labelHeight = fm.getHeight();
	labelWidth = fm.stringWidth(label);
}

/******************************************* setFont ********************************
   This method sets the specified tab's font. When this method is called,
   the tab's display dimensions are automatically recalculated.
*/
public void setFont(Font font) {
	this.font = font;
	recalcLabelDimensions();
}

/*********************************** setLabel ***********************************
   This method sets the specified tab's label.
   When this method is called, the tab's display dimensions are
   automatically recalculated.
*/
public void setLabel(String label) {
	this.label = label;
	recalcLabelDimensions();
}

/********************************** recalcMaxImages *****************************/
protected void recalcMaxImages() {
	// The reserved room covers the larger of the two images in each direction. For example, 16x24
	// and 20x16 give 20x24.
	if (imageWidth > inactiveImageWidth)
		maxImageWidth = imageWidth;
	else
		maxImageWidth = inactiveImageWidth;
	if (imageHeight > inactiveImageHeight)
		maxImageHeight = imageHeight;
	else
		maxImageHeight = inactiveImageHeight;
}

/*********************************** setImage ***********************************
   This method sets the specified tab's image.
*/ 
public void setImage(Image image) {
	this.image = image;
	if (image == null) {
		imageWidth = 0;
		imageHeight = 0;
	}
	else {
		Dimension d = MlUtil.getImageDimensions(image,parent);
		imageWidth = d.width;
		imageHeight = d.height;
	}
	recalcMaxImages();
}

/******************************** setInactiveImage ******************************
   This method sets the specified tab's inactive image.
*/
public void setInactiveImage(Image image) {
	inactiveImage = image;
	if (image == null) {
		inactiveImageWidth = 0;
		inactiveImageHeight = 0;
	}
	else {
		Dimension d = MlUtil.getImageDimensions(image,parent);
		inactiveImageWidth = d.width;
		inactiveImageHeight = d.height;
	}
	recalcMaxImages();
}

} /* end class MlTab */
