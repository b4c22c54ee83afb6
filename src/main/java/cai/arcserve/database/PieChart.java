package cai.arcserve.database;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class PieChart extends Canvas {
	
	/**
	 * Multiplier from degrees to radians, used with cos and sin.
	 */
	static final double RadDegree = Math.PI / 180.0;
	/**
	 * Multiplier from radians to degrees, used on atan results.
	 */
	static final double DegreeRad = 180 / Math.PI;
	
	static final int NE = 1;
	static final int NW = 2;
	static final int SE = 3;
	static final int SW = 4;
	
	/**
	 * Fill the pie chart with its colors.
	 */
	public static final int FILL = 0;
	
	/**
	 * Draws the pie chart as outlines in the slice colors.
	 */
	public static final int WIREFRAME = 1;
	
	/**
	 * Fills the pie chart like FILL; dragging does not switch it to WIREFRAME.
	 */
	public static final int FILLONLY = 2;
	
	/**
	 * Draws the pie chart as outlines, like WIREFRAME.
	 */
	public static final int WIREONLY = 4;
	
	/**
	 * Center Label Placement. In other words the labels are centered in the slice.
	 */
	public static final int CENTER = 0;
	
	/**
	 * Border Label Placement. In other words the labels are not centered in the slice
	 * but inside of the inner section of pie.
	 */
	public static final int BORDER = 1;
	
	/**
	 * Encapsulate label inide a box. This can be Ored with Border or Center.
	 */
	public static final int BOXED = 8;
	
	static class PieChartListener extends MouseAdapter implements MouseMotionListener {
		private PieChart chart;
		
		public void mousePressed(MouseEvent evt) {
			// A second press before release is ignored, so undoColor is not overwritten with the
			// highlight.
			if (chart.isDown == true) {
				return;
			} //if
			int x = evt.getX();
			int y = evt.getY();
			
			if (chart.slices == null || chart.slices.length == 0) {
				return;
			} //if
			
			chart.isDown = true;
			chart.activeSlice = sliceNearest(x,y);
			// Saved before highlighting; mouseReleased puts it back.
			chart.undoColor = chart.activeSlice.color;
			if (chart.fixedHighLight)
				chart.activeSlice.color = chart.highlightColor;
			else {
				Color brightColor = new Color(chart.activeSlice.color.getRed(),chart.activeSlice.color.getGreen(),chart.activeSlice.color.getBlue()).brighter();
				// brighter() cannot lighten some colors, white for one. highlightColor is used
				// then, so the press stays visible.
				if (chart.activeSlice.color.equals(brightColor)) {
					chart.activeSlice.color = chart.highlightColor;
				} else {
					chart.activeSlice.color = brightColor;
				} //else
			} //else
			chart.repaint();
			chart.getToolkit().sync();
		} //mousePressed
		
		/**
		 * Maps a click to the slice under it. The click is converted to an angle in degrees,
		 * counterclockwise from east like Java arcs, in the range 0..360. If no slice's span holds
		 * the angle, the last slice checked is returned.
		 */
		private PieSlice sliceNearest(int x, int y) {
			PieSlice curSlice = null;
			
			// The top face is drawn depth/2 above centerPt, so this shift moves the click into the
			// face's own frame.
			y += chart.depth /2;
			// Stretches the vertical offset from the centre to undo the squashed ellipse. At
			// aspectRatio 1 nothing changes; at 2, an offset of 20 becomes 40.
			if (y > chart.centerPt.y) {
				y += (int)((y-chart.centerPt.y)*chart.aspectRatio - (y - chart.centerPt.y));
			} //if
			else {
				y -= (int)((chart.centerPt.y - y)*chart.aspectRatio - (chart.centerPt.y - y));
			} //else
			// Screen y grows downward, hence the sign flip. atan only yields -90..90, so the
			// quadrant step below lifts the result. A click at 45 degrees into SW gives +45 here,
			// then 225.
			double theta = -1*Math.atan(((double)(y-chart.centerPt.y))/((x - chart.centerPt.x)))*DegreeRad;
			int quadrant;
			
			
			if (x > chart.centerPt.x && y > chart.centerPt.y)
				quadrant = PieChart.SE;
			else if (x > chart.centerPt.x && y <= chart.centerPt.y)
				quadrant = PieChart.NE;
			else if (x < chart.centerPt.x && y > chart.centerPt.y)
				quadrant = PieChart.SW;
			else 
				quadrant = PieChart.NW;
			
			if (quadrant == PieChart.NW) {
				theta = 180.0 + theta;
			} //if
			else if (quadrant == PieChart.NE) {
				//do nothing
			} //else if
			else if (quadrant == PieChart.SW) {
				theta = 180.0  + theta;
			} //else if
			else if (quadrant == PieChart.SE) {
				theta = 360.0  + theta;
			} //else if
			
			Object key = null;
			for (int i = 0; i < chart.slices.length; i++) {
				curSlice = chart.slices[i];
				if (curSlice.startAngle <= theta &&
					theta <= ( curSlice.startAngle + curSlice.degrees) ) {
					break;
				} //if
				else if (curSlice.startAngle + curSlice.degrees > 360.0 && theta < (curSlice.startAngle + curSlice.degrees) % 360.0) {
					break;
				} //else if
				
			} //for
			
			return curSlice;
		} //sliceNearest
		
		public void mouseDragged(MouseEvent evt) {
			int rotationalDirection = 0;
			
			Dimension ps = chart.getPreferredSize();;
			int x = evt.getX();
			int y = evt.getY();
			
			if (chart.spinable != true) {
				return;
			} //if
			else if (chart.userMode != PieChart.FILLONLY)
					chart.mode = PieChart.WIREFRAME;
			
			// The first drag event only records the anchor and repaints in wireframe. Rotation
			// starts with the next event.
			if (chart.lastDrag == null) {
				chart.lastDrag = new Point(x,y);
				chart.repaint();
			} //if
			else {
				int quadrant;
				
				if (x > chart.centerPt.x && y > chart.centerPt.y)
					quadrant = PieChart.SE;
				else if (x > chart.centerPt.x && y <= chart.centerPt.y)
					quadrant = PieChart.NE;
				else if (x < chart.centerPt.x && y > chart.centerPt.y)
					quadrant = PieChart.SW;
				else 
					quadrant = PieChart.NW;
				
				int xdirection = 0;
				int ydirection = 0;
				int xcomponent = 0;
				int ycomponent = 0;
				
				
				// Signs are chosen per quadrant so that motion counterclockwise around the centre
				// gives a positive spin, which matches the growing arc angles.
				if (quadrant == PieChart.NW) {
					xdirection = chart.lastDrag.x - x;
					ydirection = y - chart.lastDrag.y;
				} //if
				else if (quadrant == PieChart.NE) {
					xdirection = chart.lastDrag.x - x;
					ydirection = chart.lastDrag.y - y;
				} //else if
				else if (quadrant == PieChart.SW) {
					xdirection = x - chart.lastDrag.x;
					ydirection = y - chart.lastDrag.y;
				} //else if
				else if (quadrant == PieChart.SE) {
					xdirection = x - chart.lastDrag.x;
					ydirection = chart.lastDrag.y - y;
				} //else if
				
				// Integer division truncates. With a preferred width of 220, a 1 pixel move adds 0
				// degrees and 2 pixels add 1.
				if (xdirection != 0)
					xcomponent = (xdirection * 180) / ps.width;
				if (ydirection != 0)
					ycomponent = (ydirection * 180) / ps.height;
				
				rotationalDirection = xcomponent + ycomponent;
				if (rotationalDirection != 0) {
					chart.lastDrag.x = x;
					chart.lastDrag.y = y;
				} //if
				
				chart.spin(rotationalDirection);
			} //else
		} //mouseDragged
		
		public void mouseReleased(MouseEvent evt) {
			int x = evt.getX();
			int y = evt.getY();
			
			// With no press in progress, this only ends a drag that is still recorded.
			if (chart.isDown != true ) {
				if (chart.lastDrag != null) {
					chart.lastDrag = null;
					chart.mode = chart.userMode;
					chart.repaint();
				} //if
				return;			
			} //if
			else {
				chart.isDown = false;
				// The color must be restored before activeSlice is cleared below.
				chart.activeSlice.color = chart.undoColor;
				chart.repaint();
				chart.getToolkit().sync();
						
				if (chart.lastDrag == null ) {
					chart.activeSlice = null;
					return;
				} //if
				
				chart.activeSlice = null;
				chart.lastDrag = null;
				chart.mode = chart.userMode;
				chart.repaint();
			} //else
		} //mouseReleased
		
		public void mouseMoved(MouseEvent e) {
		} //mouseMoved
		
		PieChartListener(PieChart chart) {
			super();
			
			this.chart = chart;
			this.chart = chart;
		} //PieChartListener
		
	} //class PieChartListener
	
	protected Dimension framing = new Dimension(10,10);
	int placement = CENTER;
	
	int depth;
	int diameter;
	int startAngle;
	
	boolean drawLabel = true;
	/**
	 * The mode being drawn now. A drag changes it temporarily, while userMode holds the caller's
	 * choice.
	 */
	int mode = FILL;
	int userMode = FILL;
	
	double aspectRatio = 1.0;
	double total;

	Color labelColor = Color.black;
	Graphics offgc;
	
	Image offscreen;
	/**
	 * Null until the first addSlice and again after reset. paint only clears the canvas then.
	 */
	PieSlice[] slices;
	
	Point lastDrag;
	
	boolean constantDepth = true;
	boolean spinable = true;
	
	Point centerPt = new Point(0,0);
	
	Double[] distanceList;
	Integer[] orderList;
	
	PieSlice activeSlice;
	
	Color undoColor = Color.white;
	Color highlightColor = Color.white;
	boolean fixedHighLight = false;
	boolean isDown = false;

	/**
	 * Constructor that creates the PieChart diameter wide and depth high.
	 * @param diameter Controls the diameter of the inside of the chart
	 * @param depth the higher the depth the more the appearance of 3D.
	 */
	public PieChart(int diameter, int depth) {
		this.diameter = diameter;
		this.depth = depth;
		this.constantDepth = true;
		
		// centerPt comes from the preferred size until setSize or setLocation replaces it.
		Dimension ps = getPreferredSize();
		centerPt.x = ps.width/2;
		centerPt.y = ps.height/2;
		PieChartListener listener = new PieChartListener(this);
		addMouseListener(listener);
		addMouseMotionListener(listener);
	} //PieChart
	
	/**
	 * Set the color used for highlighting a slice
	 * @param c Object containing the color.
	 * @param tf if true then no color brightness computation.
	 */
	public void setHighLightColor(Color c, boolean tf) {
		highlightColor = c;
		fixedHighLight = tf;
	} //setHighLightColor
	
	/**
	 * 
	 * @return Object that is default or that was set by the user.
	 */
	public Color getHighLightColor() {
		return highlightColor;
	} //getHighLightColor

	/**
	 * Toggle the labels on and off
	 * @param onoff boolean to turn labels
	 */
	public void setLabelDrawing(boolean onoff) {
		drawLabel = onoff;
	} //setLabelDrawing
	
	/**
	 * Set the label placement
	 * @param placement CENTER or BORDER, optionally ORed with BOXED.
	 */
	public void setLabelPlacement(int placement) {
		this.placement = placement;
	} //setLabelPlacement
	
	/**
	 * Sets the mode of drawing for the slices.
	 * @param mode One of FILL, WIREFRAME, FILLONLY or WIREONLY.
	 */
	public synchronized Boolean setMode(int mode) {
		userMode = mode;
		this.mode = mode;
		return Boolean.TRUE;
	} //setMode
	
	/**
	 * This controls the amount of the radius for the x axis that
	 * will be used for the y radius. Defaults to 1.
	 * @param ratio double that greater than 0. A larger number will
	 * make the pie look more 3D.
	 * @return Boolean to indicate the aspect ratio changed.
	 */
	public synchronized Boolean setAspectRatio(double ratio) {
		Boolean rc = Boolean.FALSE;
		
		// A ratio of 0 or less is ignored and FALSE returned, but the canvas is still resized to
		// its preferred size and shown.
		if (ratio > 0) {
			this.aspectRatio = ratio;
			rc = Boolean.TRUE;
		} //if
		Dimension ps = this.getPreferredSize();
		this.setSize(ps.width,ps.height);
		this.setVisible(true);
		
		return rc;
	} //setAspectRatio
	
	/**
	 * 
	 * @return double determined if user has set it.
	 */
	public double getAspectRatio() {
		return this.aspectRatio;
	} //getAspectRatio
	
	/**
	 * Set the Color used for label texts.
	 * @param c Color of the label text.
	 * @return Non-null return for successful set.
	 */
	public Boolean setLabelColor(Color c) {
		labelColor = c;
		return Boolean.TRUE;
	} //setLabelColor
	
	/**
	 * 
	 * @return Color of the labels. Defaults to black.
	 */
	public Color getLabelColor() {
		return labelColor;
	} //getLabelColor

	/**
	 * 
	 * @return Number of slices currently in the pie.
	 */
	public int numberOfSlices() {
		return slices == null ? 0 : slices.length;
	} //numberOfSlices
	
	/**
	 * Gets the color of the slices identified by the index parameter.
	 * @param idx Numerical index into the pie chart starting at 0.
	 * @return Color of the slice.
	 */
	public Color colorOfSlice(int idx) {
		if (slices != null && idx >= 0 &&
		    idx < slices.length) {
			return slices[idx].color;	
		} //if
		else {
			return null;
		} //else
	} //colorOfSlice
	
	/**
	 * Get the label of the slice used instead of the key value.
	 * @param idx Index of the slice
	 * @return String Label of the slice or null if index is out of range.
	 */
	public String labelOfSlice(int idx) {
		if ( slices != null && idx >= 0 &&
			 idx < slices.length ) {
			return slices[idx].label;				 	
		} //if
		else {
			return null;
		} //else
	} //labelOfSlice

	public synchronized void paint(Graphics g) {
		int halfdepth = depth /2;
		if (slices == null) {
			g.clearRect(0, 0, getSize().width, getSize().height);
			return;
		} //if
			
		Dimension d = getSize();
		
		// Diameter follows the current size on every paint and overrides the constructor value. A
		// 220x200 canvas with framing 10 gives 180.
		diameter = Math.min(d.width, d.height) - 2*framing.width;
		
		// The buffer is made on the first paint and made again whenever the size changes.
		// Label sizes are measured here for slices that already exist; later ones are
		// measured in addSlice.
		if (offscreen == null || offscreen.getWidth(null) != d.width || offscreen.getHeight(null) != d.height)  {
  			offscreen = createImage(d.width, d.height);
  			offgc = offscreen.getGraphics();
  			
  			for (int i = 0; i < slices.length; i++) {
  				PieSlice curSlice = slices[i];
  				FontMetrics fm =  offgc.getFontMetrics(curSlice.font);
  				int llength= fm.stringWidth(curSlice.label);
  				int lheight = fm.getHeight();
  				
  				curSlice.halfLabelHeight = lheight/2;
  				curSlice.halfLabelWidth = llength/2;
  			} //for
  		} //if
  		
  		offgc.setColor(getBackground());
  		offgc.fillRect(0,0,d.width,d.height);
		
		double height = (int)Math.round(diameter / aspectRatio);
		int intHeight = (int)Math.round(height);
		// Any mode other than FILL and FILLONLY draws outlines, so WIREONLY behaves like
		// WIREFRAME.
		if (mode != FILL && mode != FILLONLY) {
			for (int j = 0; j < slices.length; j ++ ) {
				
				PieSlice curSlice = slices[j];
				
				offgc.setColor(curSlice.color.darker());
			
				// The bottom rim is drawn at depth, and at depth-1 as well when depth exceeds 2 to
				// thicken it.
				offgc.drawArc(framing.width,depth + framing.height,diameter,intHeight,
					      (int)Math.round(curSlice.startAngle),
					      (int)Math.round(curSlice.degrees));
				if (depth > 2)
					offgc.drawArc(framing.width,(depth-1)+ framing.height,diameter,intHeight,
						      (int)Math.round(curSlice.startAngle),
						      (int)Math.round(curSlice.degrees));
			} //for
			
			for (int i = 0; i < slices.length; i ++) {
				PieSlice curSlice = slices[i];
				offgc.setColor(curSlice.color);
				offgc.drawArc(framing.width,framing.height,diameter,intHeight,
					      (int)Math.round(curSlice.startAngle),
					      (int)Math.round(curSlice.degrees));
					      
				//top slice
				int tx = centerPt.x + (int)((diameter/2) * Math.cos(curSlice.startAngle * RadDegree));
				int ty = centerPt.y - (int)((height/2.0) * Math.sin(curSlice.startAngle * RadDegree)) - halfdepth;
				offgc.drawLine(centerPt.x,centerPt.y-halfdepth,tx,ty);
				offgc.drawLine(centerPt.x,centerPt.y+halfdepth,tx,ty+depth);
				offgc.drawLine(centerPt.x,centerPt.y-halfdepth,centerPt.x,centerPt.y+halfdepth);
				offgc.drawLine(tx,ty,tx,ty+depth);
				
				if (depth > 2) {
					offgc.drawArc(framing.width, 1 +framing.height,diameter,intHeight,
						      (int)Math.round(curSlice.startAngle),
						      (int)Math.round(curSlice.degrees));
				} //if
					      
			} //for
			
			if (drawLabel == true) {
				int gravity;
				int tempPlc = placement;
				//labels are drawn for every placement
				if (CENTER == 0 ||
				    (tempPlc & BORDER) == BORDER) {
				    // Only a placement of exactly 0 uses gravity 3, putting labels at a third of
				    // the diameter from the centre. CENTER|BOXED (8) is placed like BORDER, at
				    // half.
				    if (placement == 0) { //if gravity pulls all the way to center.
						gravity = 3;
					} //if
					else
						gravity = 2;
					for (int i = 0; i < slices.length; i++) {
						PieSlice curSlice = slices[i];

						double midAngle = curSlice.degrees / 2.0 +
							  curSlice.startAngle;
						double rads = RadDegree * midAngle;
						int xcoord = (int)((diameter/gravity) * Math.cos(rads));
						// Raised labels move up by half their slice's topDepth.
						int ycoord = (int)((height/gravity) * Math.sin(rads)) - curSlice.topDepth / 2;

						xcoord += centerPt.x;
						ycoord = centerPt.y - ycoord;
						offgc.setFont(curSlice.font);
						// The box spans from ycoord-2*halfLabelHeight to ycoord. The baseline sits
						// at its middle.
						if ((placement & BOXED) != 0) {
							offgc.setColor(getBackground().brighter());
							offgc.fillRect(xcoord-curSlice.halfLabelWidth,
										   ycoord-2*curSlice.halfLabelHeight,
										   2*curSlice.halfLabelWidth,
										   2*curSlice.halfLabelHeight);
						}
						offgc.setColor(labelColor);

						offgc.drawString(curSlice.label,
										 xcoord-curSlice.halfLabelWidth,
										 ycoord-curSlice.halfLabelHeight);
					} //for
				} //if
			} //if
		} //if
		else { //3D shaded relief image
			
			for (int j = 0; j < slices.length; j++) {
				PieSlice curSlice = slices[j];
				
				// The distance of the slice edge nearest 270 degrees, the bottom of the pie facing
				// the viewer. The .001 nudges make two slices sharing an edge compare unequal.
				double sdistance = curSlice.startAngle - 270.0 +
					   .001;
				
				double edistance = curSlice.startAngle + curSlice.degrees -
				       270.0 - .001;
				double distance;
				
				if (Math.abs(sdistance) < Math.abs(edistance))
					distance = sdistance;
				else
				  distance = edistance;
				distanceList[j] = new Double(distance);
			} //for
			
			int ordused = 0;
			
			// Insertion sort of slice indexes by descending |distance|. Slices far from the front
			// are painted first and the front ones last, so nearer walls cover farther ones.
			for (int j = 0; j < slices.length; j++) {
				double distance = distanceList[j].doubleValue();
				
				int k;
				for (k = 0; k < ordused; k++) {
					int idx = orderList[k];
					if (Math.abs(distance) > Math.abs(distanceList[idx].doubleValue())) {
						break;
					} //if 
					
				} //for
				
				//shift over the array
				if (ordused > 0) {
					for (int end = ordused; end > k; end--) {
						orderList[end] = orderList[end-1];
					} //for
				} //if
				
				orderList[k] = new Integer(j);
				++ordused;
			} //for			
			
			if ( constantDepth == true ) {
				for (int j = 0; j < ordused; j++) {
					int idx = orderList[j];
					PieSlice curSlice = slices[idx];
					
					// Slices lying wholly in 0..180 are the back half, where the top face hides
					// the walls. Only the others get a wall.
					if (!(curSlice.startAngle >= 0.0 &&
						  curSlice.startAngle + curSlice.degrees <= 180.0) ) {
						//draw a depth
						offgc.setColor(curSlice.color.darker());
								
						//now slices
						for (int i = depth; i > 0; i--) {
							offgc.fillArc(framing.width,i + framing.height,diameter,intHeight,
							  (int)Math.round(curSlice.startAngle),
							  (int)Math.round(curSlice.degrees));
						} //for
					} //if
				} //for
			
				for (int i = 0; i < slices.length; i++) {
					PieSlice curSlice = slices[i];
					offgc.setColor(curSlice.color);
					offgc.fillArc(framing.width,curSlice.topDepth + framing.height,diameter,intHeight,
						      (int)Math.round(curSlice.startAngle),
						      (int)Math.round(curSlice.degrees));
				} //for
			} //if
			else { //layered method
				// Bottom layer first. Each slice gets dark layers below its own topDepth and its
				// face at topDepth. A topDepth outside 0..depth never gets a face.
				for (int i = depth; i >= 0; i--) {
					for (int j = 0; j < ordused; j++) {
						int idx = orderList[j];
						PieSlice curSlice = slices[idx];
						
						
						
					if (i > curSlice.topDepth) {
							offgc.setColor(curSlice.color.darker());
							offgc.fillArc(framing.width,i + framing.height,diameter,intHeight,
								      (int)Math.round(curSlice.startAngle),
								      (int)Math.round(curSlice.degrees));
										
					} //if
					else if (i == curSlice.topDepth) {
						offgc.setColor(curSlice.color);
						offgc.fillArc(framing.width,i + framing.height,diameter,intHeight,
								      (int)Math.round(curSlice.startAngle),
								      (int)Math.round(curSlice.degrees));
					} //if
					} //for
				} //for
			} //else
		
			if (drawLabel == true) { 
				int gravity;
				int tempPlc = this.placement;

				//labels are drawn for every placement
				if (CENTER == 0 ||
				    (tempPlc & BORDER) == BORDER) {
					if (placement == 0) {
						gravity = 3;
					} //if
					else
						gravity = 2;
					for (int i = 0; i < slices.length; i++) {
						PieSlice curSlice = slices[i];

						double midAngle = curSlice.degrees / 2.0 +
							  curSlice.startAngle;
						double rads = RadDegree * midAngle;
						int xcoord = (int)((diameter/gravity) * Math.cos(rads));
						int ycoord = (int)((height/gravity) * Math.sin(rads)) - curSlice.topDepth / 2;

						xcoord += centerPt.x;
						ycoord = centerPt.y - ycoord;
						offgc.setFont(curSlice.font);
						if ((placement & BOXED) != 0) {
							offgc.setColor(getBackground().brighter());
							offgc.fillRect(xcoord-curSlice.halfLabelWidth,
										   ycoord-2*curSlice.halfLabelHeight,
										   2*curSlice.halfLabelWidth,
										   2*curSlice.halfLabelHeight);
						}
						offgc.setColor(labelColor);

						offgc.drawString(curSlice.label,
										 xcoord-curSlice.halfLabelWidth,ycoord-curSlice.halfLabelHeight);
					} //for
				} //if
			} //if
		} //else 3D		
			
		g.drawImage(offscreen,0,0,null);
	} //paint
	
	/**
	 * Skips the default background clear, since the whole buffer is copied over the canvas anyway.
	 */
	public void update(Graphics g) {
		paint(g);
	} //update

	public synchronized void addSlice (String label, Object key, Font font,
					   Color color, double value) {
		addSlice(label, key, font,color,value,0);
	} //addSlice
	
	/**
	 * depth here is this slice's top offset, not the chart thickness. Any nonzero value switches
	 * paint to the layered method for good; reset leaves it switched.
	 */
	public synchronized void addSlice (String label, Object key, Font font,
					   Color color, double value, int depth) {
		PieSlice p = new PieSlice();
		if (slices == null) {
			slices = new PieSlice[0];
		} //if
		
		// distanceList and orderList grow in step with slices, because paint fills one entry per
		// slice.
		Double[] tdistanceList = new Double[slices.length+1];		
		if (distanceList != null)
			System.arraycopy(distanceList,0,tdistanceList,0,distanceList.length);
		distanceList = tdistanceList;
		
		Integer[] torderList = new Integer[slices.length+1];
		if (orderList != null)
			System.arraycopy(orderList,0,torderList,0,orderList.length);
		orderList = torderList;
		
		p.label = new String(label);
		p.font = font;
		p.color = color;
		p.value = value;
		p.topDepth = depth;
		
		// With no key, the label serves as the key for removeSlice.
		if (key == null)
			p.key = p.label;
		else
			p.key = key;
			
		if (depth != 0)
			this.constantDepth = false;
			
		if (offgc != null) {
			FontMetrics fm =  offgc.getFontMetrics(p.font);
			int length = fm.stringWidth(p.label);
			int height = fm.getHeight();
			
			p.halfLabelHeight = height / 2;
			p.halfLabelWidth = length / 2;
		} //if
			
		PieSlice[] tslices = new PieSlice[slices.length+1];
		System.arraycopy(slices,0,tslices,0,slices.length);
				
		tslices[slices.length] = p;
		
		slices = tslices;
		
		total += p.value;
		
		// Angles are rebuilt from startAngle, so an earlier spin is discarded. Each span is
		// rounded to whole degrees.
		double degrees = startAngle;
		for (int i = 0; i < slices.length; i++) {
			p = slices[i];
			p.startAngle = degrees;
			// With total 0, 360*value/total is NaN, and Math.round gives 0.
			try {
				p.degrees = Math.round(360.0 * p.value / total);
			} //try
			catch (ArithmeticException e) {
			} //catch
			degrees += p.degrees;
		} //for

		// The last slice absorbs the rounding remainder so the pie closes at 360. Seven equal
		// values give 51 each, and the last becomes 54.
		if ( (p.startAngle + p.degrees) != 360.0 )
			p.degrees = 360.0 - p.startAngle;
		
		repaint();
	} //addSlice
	
	/**
	 * Allows Pie to have some room around it. Default is 10 10.
	 * @param f Dimension containing value to space around the drawing.
	 */
	public void setFraming(Dimension f) {
		this.framing = f;
		setSize(getPreferredSize());
	} //setFraming
	
	/**
	 * 
	 * @return Dimension that is the framing or space around the pie.
	 */
	public Dimension getFraming() {
		return framing;
	} //getFraming

	/**
	 * Clears out all the slices.
	 * @return Non-null or true indicates it has been cleared
	 */
	public synchronized Boolean reset() {
		total = 0.0;
		slices = null;
		distanceList = null;
		orderList = null;
		repaint();
		return Boolean.TRUE;
	} //reset

	/**
	 * Remove a slices identified by the <tt>key</tt>
	 * @param key Object that matches the key (same as label unless changed).
	 * @return Non-null false on failure and a true on success.
	 */
	public synchronized Boolean removeSlice (Object key) {
		Boolean rc = Boolean.FALSE;

		// Only the first slice whose key matches is removed. All three parallel arrays shrink at
		// the same index.
		for (int idx=0; slices != null && idx < slices.length; idx++)  {
			PieSlice p = slices[idx];

			if ( p.key.equals(key) ) {
				total -= p.value;

				PieSlice[] tslices = new PieSlice[slices.length-1];
				Double[] tdistanceList = new Double[slices.length-1];
				Integer[] torderList = new Integer[slices.length-1];
				
				if (idx > 0) {
					System.arraycopy(slices,0,tslices,0,idx);
					System.arraycopy(distanceList,0,tdistanceList,0,idx);
					System.arraycopy(orderList,0,torderList,0,idx);
				} //if

				System.arraycopy(slices,idx+1,tslices,idx,slices.length-(idx+1));
				System.arraycopy(distanceList,idx+1,tdistanceList,idx,distanceList.length-(idx+1));
				System.arraycopy(orderList,idx+1,torderList,idx,orderList.length-(idx+1));
				slices = tslices;
				distanceList = tdistanceList;
				orderList = torderList;
				repaint();
				rc = Boolean.TRUE;
				break;
			} //if
		} //for

		if ( rc == Boolean.TRUE ) {
			// recalc the start angle and degrees
			double degrees = startAngle;
			for (int i = 0; i < slices.length; i++) {
				PieSlice p = slices[i];
				p.startAngle = degrees;
				p.degrees = Math.round(360.0 * p.value / total);
				degrees += p.degrees;
			} //for

			if (slices.length > 0) {
				PieSlice last = slices[slices.length-1];
				if ( (last.startAngle + last.degrees) != 360.0 )
					last.degrees = 360.0 - last.startAngle;
			} //if

			repaint();
			return rc;
		} //if
		
		return rc;
	} //removeSlice

	public Dimension getPreferredSize() {
		return getMinimumSize();
	} //getPreferredSize

	/**
	 * Width is diameter plus framing on both sides. Height is the squashed diameter plus depth
	 * plus framing. Diameter 200, aspect 2, depth 20 and framing 10 give 220x140.
	 */
	public Dimension getMinimumSize() {
		return new Dimension(diameter + (framing.width * 2),
				     (int)(diameter / aspectRatio + depth) + (framing.height * 2));
	} //getMinimumSize
	
	public void setSize(Dimension d) {
		setSize(d.width, d.height);
	} //setSize

	public void setSize(int w, int h) {
		// A 0x0 request is ignored so centerPt keeps its last value.
		if ( w == 0 && h == 0) { //do no impact with 0 values
			return;
		} //if
		else {
			Point p = getLocation();
			super.setSize(w,h);
			centerPt = new Point(w/2,h/2);
		} //else
	} //setSize
	
	public void setLocation(int x, int y) {
		Dimension s = getSize();
		super.setLocation(x,y);
		// The size is unchanged by a move; centerPt stays relative to the canvas.
		centerPt = new Point(s.width/2,s.height/2);
	} //setLocation
	
	public Point centerPt() {
		return this.centerPt;
	} //centerPt

	public void setUserSpinable(boolean tf) {
		this.spinable = tf;
	} //setUserSpinable

	public void spin(int degrees) {
		for (int i = 0; slices != null && i < slices.length; i++) {
			PieSlice p = slices[i];
			// Keeps start angles in 0..360. Java's % keeps the sign, so 5-20 gives -15, which
			// becomes 345; 350+20 becomes 10.
			p.startAngle = (p.startAngle + (double)degrees) % 360.0;
			if (p.startAngle < 0.0) {
				p.startAngle+= 360.0;
			} //if
		} //for
		repaint();
	} //spin

	/**
	 * Returns the first slice's start, truncated to whole degrees.
	 */
	public int spinOffset() {
		if (slices != null && slices.length > 0) {
			PieSlice first = slices[0];
			return (int)first.startAngle;
		} //if
		else return 0;
	} //spinOffset
} //class PieChart
