package cai.arcserve.database;

import java.awt.Color;
import java.awt.Font;

/**
 * One slice of a PieChart: its label and key, how it is drawn, its value and the arc
 * (startAngle, degrees) that PieChart works out from the values.
 */
class PieSlice {
	String label;
	Object key;
	Font font;
	Color color;
	double value;
	int topDepth;
	int halfLabelWidth;
	int halfLabelHeight;
	double startAngle;
	double degrees;
}
