/*
 * Draws a progress meter on an AWT canvas, either as one bar filled in proportion to value over
 * completeValue or as a row of boxes of which the same fraction are lit. Settings arrive as named
 * resources: MlProgressResourceMap gives each name an index and a type, and setValuesConverted
 * applies the converted ones to the fields and asks for one repaint. paint insets a rectangle by
 * the shadow thickness, draws the chosen style inside it, then frames the whole component. In bar
 * style the percentage and, when enabled, the elapsed and estimated remaining times are drawn over
 * the bar in colors that swap where the fill ends.
 */
package fennelix.mct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/*******************************************************************************
 * A progress meter drawn either as a single bar or as a row of boxes.
 ******************************************************************************/
public class MlProgress extends MlCanvas {

/**
 * Style codes compared in paint; MlProgressResourceMap maps the strings METER_BAR and METER_BOXES
 * to these values, and any other style value leaves only the shadow frame drawn.
 */
public static final int METER_BAR        = 0;
public static final int METER_BOXES      = 1;

/**
 * One map shared by every instance, built on first construction and installed as each instance's
 * resource map.
 */
private static MlProgressResourceMap _progResMap = null;
protected Color _bottomShadowColor;
/**
 * Value at which the meter is full; the resource path refuses anything below 1.
 */
protected int _completeValue;
protected int _meterStyle;
protected int _numBoxes;
protected int _shadowThickness;
protected boolean _showPercentage;
protected boolean _showTime;
protected Color _topShadowColor;
/**
 * Current progress, accepted only from 0 up to the completeValue held at the moment it is applied.
 */
protected int _value;

/**
 * Synchronized check-then-create, so instances built on different threads still end up sharing a
 * single map.
 */
private static synchronized void initResourceMap() {
	if (_progResMap != null)
		return;
	_progResMap = new MlProgressResourceMap();
}

/**
 * Whole seconds since the epoch. Set at construction, reset when value is set to 0 and read by the elapsed and
 * remaining time display.
 */
protected long _startTime;

/*================================ MlProgress ===================================*/
public MlProgress() {
	super();
	initResourceMap();
	_resourceMap = _progResMap;
	setComponentFont(new Font("Helvetica",Font.BOLD,12));
	setForeground(new Color(0,0,180));
	_bottomShadowColor = new Color(225,225,225);
	_completeValue = 100;
	_meterStyle = METER_BAR;
	_numBoxes = 20;
	_shadowThickness = 1;
	_showPercentage = true;
	_showTime = false;
	_topShadowColor = new Color(60,60,60);
	_value = 0;
	// Starts the elapsed-time clock at construction, in whole seconds.
	_startTime = System.currentTimeMillis()/1000L;
}

/*=========================== getPreferredSize ==================================*/
public Dimension getPreferredSize() {
	return new Dimension(200,20);
}

/*===================================== update =====================================*/
public void update(Graphics g) {
	// Calls paint directly instead of AWT's default update, which clears to the background first,
	// so the area is not blanked before each redraw.
	paint(g);
}

/*====================================== paint =====================================*/
public synchronized void paint(Graphics g) {
	// Interior rectangle inset by the shadow thickness on every side: a 200x20 component with
	// thickness 1 gives a 198x18 area at (1,1).
	int st = _shadowThickness;
	Rectangle rect = new Rectangle();
	rect.x = st;
	rect.y = st;
	rect.width = getBounds().width - st * 2;
	rect.height = getBounds().height - st * 2;
	if (_meterStyle == METER_BAR)
		drawBarMeter(g,rect);
	else if (_meterStyle == METER_BOXES)
		drawBoxesMeter(g,rect);
	// The frame is drawn after the meter so it covers the outer band the interior was inset from.
	MlUtil.drawShadow(g,0,0,getBounds().width,getBounds().height,
			  st,_topShadowColor,_bottomShadowColor);
}

/*================================== drawBoxesMeter ================================*/
protected void drawBoxesMeter(Graphics g,Rectangle rect) {
	// Each box carries its own shadow on both sides, so 20 boxes at thickness 1 need at least 40
	// pixels of width; with less, no boxes are drawn.
	int st = _shadowThickness;
	int nb = _numBoxes;
				// make sure that boxes will fit in given dimensions
	if (nb * st * 2 > rect.width)
		return;
				// find number of highlighted boxes
	int j;
	// j is the number of lit boxes, rounded down: 20 boxes at value 37 of 100 gives 740/100 = 7.
	// The long cast keeps nb times value from overflowing int.
	if (_completeValue > 0)
		j = (int)(((long) nb) * _value / _completeValue);
	else
		j = 0;
				// draw the boxes
	int x2 = 0;
	for (int i = 0; i < nb; i ++) {
		if (i < j)
			g.setColor(getForeground());
		else
			g.setColor(getBackground());
		int x1 = x2;
		// Box edges fall at width*(i+1)/nb and the last edge is pinned to the full width: for
		// width 198 and 20 boxes the first box spans 0 to 9 and the last 188 to 198.
		if (i == nb - 1)
			x2 = rect.width;
		else
			x2 = rect.width * (i + 1) / nb;
		// The fill sits a thickness inside the box's span so the box shadow drawn next surrounds
		// it.
		g.fillRect(rect.x + x1 + st,rect.y + st,
			   x2 - x1 - st * 2,rect.height - st * 2);
		MlUtil.drawShadow(g,rect.x + x1,rect.y,x2 - x1,rect.height,
				  _shadowThickness,_topShadowColor,_bottomShadowColor);
	}
}

/*=================================== drawBarMeter =================================*/
protected void drawBarMeter(Graphics g,Rectangle rect) {
	long l;                     /* width of highlighted region in pixels */
	// Filled width in pixels, computed in long to avoid int overflow: width 198 at value 37 of 100
	// gives 7326/100 = 73.
	if (_completeValue > 0)
		l = ((long) rect.width) * _value / _completeValue;
	else
		l = 0;
				// draw left region
	Rectangle lRect = new Rectangle();
	lRect.x = rect.x;
	lRect.y = rect.y;
	lRect.width = (int) l;
	lRect.height = rect.height;
	g.setColor(getForeground());
	g.fillRect(lRect.x,lRect.y,lRect.width,lRect.height);
				// draw right region
	Rectangle rRect = new Rectangle();
	rRect.x = rect.x + (int) l;
	rRect.y = rect.y;
	rRect.width = rect.width - (int) l;
	rRect.height = rect.height;
	g.setColor(getBackground());
	g.fillRect(rRect.x,rRect.y,rRect.width,rRect.height);
				// compute percent complete
	int percent;
	// Whole percent rounded down, so 199 of 200 shows 99.
	if (_completeValue > 0)
		percent = (int)(((long) 100) * _value / _completeValue);
	else
		percent = 0;
	String str = percent + "%";
	// The percent text is measured even when it is hidden; with a null font stringExtents returns
	// null and the method ends here, before any text, time included.
	Dimension d = stringExtents(g,getFont(),str);
	if (d == null)
		return;
	int strWidth  = d.width;
	int strHeight = d.height;
				// draw percentage string
	if (_showPercentage)
		drawString(g,str,rect.x + rect.width / 2 - strWidth / 2,
			   rect.y + rect.height / 2 - strHeight / 2,lRect,rRect);
				// draw time string
	long currentTime = System.currentTimeMillis()/1000L;
	// Seconds since value was last set to 0, or since construction if it never was.
	int timeSoFar = (int) (currentTime - _startTime);
	// Elapsed time shows only while the meter is neither empty nor full and at least one second
	// has passed since the clock started; it is placed 5 pixels in from the left.
	if (_showTime && _value > 0 && _value != _completeValue && timeSoFar > 0) {
		str = timeStr(timeSoFar);
		d = stringExtents(g,getFont(),str);
		if (d == null)
			return;
		strWidth  = d.width;
		strHeight = d.height;
		drawString(g,str,rect.x + 5,
			   rect.y + rect.height / 2 - strHeight / 2,lRect,rRect);
	}
				// draw time left string
	int timeLeft = 0;
	// Remaining time extrapolates linearly from elapsed time and percent done: 30 seconds at 37%
	// gives 30*100/37 - 30 = 81 - 30 = 51 seconds.
	if (percent > 0)
		timeLeft = timeSoFar * 100 / percent - timeSoFar;
	if (_showTime && percent > 0 && percent != 100 && timeLeft > 0) {
		str = timeStr(timeLeft);
		d = stringExtents(g,getFont(),str);
		if (d == null)
			return;
		strWidth  = d.width;
		strHeight = d.height;
		// Right-aligned 5 pixels in from the interior's right edge.
		drawString(g,str,rect.x + rect.width - strWidth - 5,
			   rect.y + rect.height / 2 - strHeight / 2,lRect,rRect);
	}
}

/*===================================== drawString =================================*/
protected void drawString(Graphics g,String string,int x,int y,
			  Rectangle lRect,Rectangle rRect) {
	// The text is drawn twice at one position, clipped to the filled region in the background
	// color and clipped to the unfilled region in the foreground color, so each part contrasts
	// with the fill beneath it.
	if (getFont() == null || string == null)
		return;
	FontMetrics fm = g.getFontMetrics(getFont());
				// draw left string
	if (lRect.width > 0 && lRect.height > 0) {
		g.setColor(getBackground());
		// The copy from create carries the color just set on g; clipping and drawing on the copy,
		// then disposing it, leaves g's own clip unchanged for the second pass.
		Graphics g1 = g.create();
		MlUtil.graphicsClipRect(g1,lRect);
		g1.drawString(string,x,y + fm.getAscent());
		g1.dispose();
	}
				// draw right string
	if (rRect.width > 0 && rRect.height > 0) {
		g.setColor(getForeground());
		Graphics g2 = g.create();
		MlUtil.graphicsClipRect(g2,rRect);
		g2.drawString(string,x,y + fm.getAscent());
		g2.dispose();
	}
}

/*==================================== stringExtents ===============================*/
protected Dimension stringExtents(Graphics g,Font font,String string) {
	if (font == null || string == null)
		return null;
	FontMetrics fm = g.getFontMetrics(font);
	return new Dimension(fm.stringWidth(string),fm.getHeight());
}

/*==================================== timeStr =====================================*/
protected String timeStr(int seconds) {
	String str = new String();
	int s = seconds;
	// Splits seconds into hours, minutes and seconds, padding the second field: 3725 gives 1:02 hr
	// (seconds dropped), 125 gives 2:05 min, 45 gives 45 sec.
	int m = s / 60;
	s -= m * 60;
	int h = m / 60;
	m -= h * 60;
	// Hours are capped at 99, so the text has at most two hour digits.
	if (h > 99)
		h = 99;
	if (h > 0 && m < 10)
		str = h + ":0" + m + " hr";
	else if (h > 0)
		str = h + ":" + m + " hr";
	else if (m > 0 && s < 10)
		str = m + ":0" + s + " min";
	else if (m > 0)
		str = m + ":" + s + " min";
	else
		str = s + " sec";
	return str;
}

/*================================ getValueByIndex =================================*/
public Object getValueByIndex(int index) {
	// Base-class resources are answered first; only when that gives null is the index matched
	// against this class's resources, with primitives boxed.
	Object obj = super.getValueByIndex(index);
	if (obj != null)
		return obj;
	switch (index) {
	case MlProgressResourceMap.bottomShadowColor_INDEX:
		return _bottomShadowColor;
	case MlProgressResourceMap.completeValue_INDEX:
		return new Integer(_completeValue);
	case MlProgressResourceMap.meterStyle_INDEX:
		return new Integer(_meterStyle);
	case MlProgressResourceMap.numBoxes_INDEX:
		return new Integer(_numBoxes);
	case MlProgressResourceMap.shadowThickness_INDEX:
		return new Integer(_shadowThickness);
	case MlProgressResourceMap.showPercentage_INDEX:
		return new Boolean(_showPercentage);
	case MlProgressResourceMap.showTime_INDEX:
		return new Boolean(_showTime);
	case MlProgressResourceMap.topShadowColor_INDEX:
		return _topShadowColor;
	case MlProgressResourceMap.value_INDEX:
		return new Integer(_value);
	default:
		return null;
	}
}

/*================================ setValuesConverted ==============================*/
protected synchronized void setValuesConverted(MlResources res) {
	// Lets the base class handle its own resources first, then applies each progress resource in
	// list order and repaints once at the end if any field changed.
	super.setValuesConverted(res);
	boolean needsRedraw = false;
	int resCount = res.getCount();
	for (int i = 0; i < resCount; i ++) {
		MlResource r = res.getResource(i);
		// Skips resources already marked applied and ones whose conversion failed.
		if (r.applied || !r.converted)
			continue;
		int intValue = 0;
		// Values are unboxed by their type before the switch; meterStyle arrives as Int_TYPE
		// because its conversion rewrites the type.
		if (r.type == MlResourceMap.Int_TYPE)
			intValue = ((Integer) r.value).intValue();
		boolean boolValue = false;
		if (r.type == MlResourceMap.Boolean_TYPE)
			boolValue = ((Boolean) r.value).booleanValue();
		switch(r.index) {
		case MlProgressResourceMap.bottomShadowColor_INDEX:
			_bottomShadowColor = (Color) r.value;
			needsRedraw = true;
			r.applied = true;
			break;
		case MlProgressResourceMap.completeValue_INDEX:
			// A rejected value only warns: the field keeps its old value and the resource stays
			// unapplied.
			if (intValue < 1) {
				MlUtil.warning("Progress: can't set completeValue < 1");
				break;
			}
			_completeValue = intValue;
			needsRedraw = true;
			r.applied = true;
			break;
		case MlProgressResourceMap.meterStyle_INDEX:
			_meterStyle = intValue;
			needsRedraw = true;
			r.applied = true;
			break;
		case MlProgressResourceMap.numBoxes_INDEX:
			if (intValue < 1) {
				MlUtil.warning("Progress: can't set numBoxes < 1");
				break;
			}
			_numBoxes = intValue;
			needsRedraw = true;
			r.applied = true;
			break;
		case MlProgressResourceMap.shadowThickness_INDEX:
			_shadowThickness = intValue;
			needsRedraw = true;
			r.applied = true;
			break;
		case MlProgressResourceMap.showPercentage_INDEX:
			_showPercentage = boolValue;
			needsRedraw = true;
			r.applied = true;
			break;
		case MlProgressResourceMap.showTime_INDEX:
			_showTime = boolValue;
			needsRedraw = true;
			r.applied = true;
			break;
		case MlProgressResourceMap.topShadowColor_INDEX:
			_topShadowColor = (Color) r.value;
			needsRedraw = true;
			r.applied = true;
			break;
		case MlProgressResourceMap.value_INDEX:
			if (intValue < 0) {
				MlUtil.warning("Progress: can't set value < 0");
				break;
			}
			// The limit is the completeValue held right now, so when both are set in one batch
			// order matters: with completeValue 100, setting completeValue 200 and then value 150
			// works, but the reverse order rejects 150.
			if (intValue > _completeValue) {
				MlUtil.warning("Progress: can't set value > completeValue");
				break;
			}
			_value = intValue;
			// Setting the value back to 0 restarts the elapsed-time clock.
			if (_value == 0)
				_startTime = System.currentTimeMillis()/1000L;
			needsRedraw = true;
			r.applied = true;
			break;
		default:
			break;
		}
	}
	// One repaint covers however many resources changed.
	if (needsRedraw)
		repaint();
}

/********************************** setValue ****************************************
   This method is used to set the value of the MlProgress.
*/
public void setValue(int value) {
	setValue("value",value);
}

/********************************* updateDisplay ************************************
   This method is called to update the display, even when no resources have been
   changed. If this component is not showing, this method simply returns.
*/
public void updateDisplay() {
	if (!isShowing())
		return;
	// Paints at once with the component's own Graphics instead of queuing a repaint, then disposes
	// it; if getGraphics returns null nothing is drawn.
	Graphics g = getGraphics();
	if (g != null) {
		paint(g);
		g.dispose();
	}
}

} /* end class MlProgress */
