/*
 * Draws a square ring gauge: a faint full ring, a brighter arc whose length follows sweepPercent,
 * and an optional centred label. onDraw recomputes the geometry from the current view size on
 * every frame, then draws the underlay, the overlay and the label in that order. drawArc rebuilds
 * the shared arcPath and recolours the shared paint on each call. In this class only
 * setSweepPercent requests a redraw; other setters show on the next draw.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ClockView extends View{
	public static final String TAG = "ClockView";
	protected int sizeX;
	protected int sizeY;
	protected int radius;
	protected int centerX;
	protected int centerY;
	protected int arcOffset;
	
	private int circleThickness;

	protected Path arcPath = new Path();	
	protected Paint paint = new Paint();

	private float density;

	private int colorUnderlay; 
	private int colorOverlay; 
	private int colorText; 
	private int centerTextSize; 

	private float circleThickRatio;

	private boolean clockWise;

	private boolean roundEdge;

	private String text;

	/**
	 * onDraw turns this into degrees as value*360/100, so 50 yields 180 degrees before drawArc
	 * rescales it.
	 */
	protected int sweepPercent;
	protected int startAngleOffset;
	protected int sweepAngleRange;
 	
	public ClockView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		
		paint.setAntiAlias(true);
		this.density = getContext().getResources().getDisplayMetrics().density;

	    colorUnderlay = 0x44FFFFFF;
	    colorOverlay = 0xFFFFFFFF;
	    colorText = 0xFF000000;
	    text = "";
	    centerTextSize = (int) ( 16 * density);
	    
	    // 135 degrees points to the lower left, since angles run clockwise from the 3 o'clock
	    // direction on screen.
	    startAngleOffset = 135;
	    sweepAngleRange = 360;
	    
	    clockWise = true;
	    roundEdge = true;
	    circleThickRatio = 0.1f;
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A 300 by 500 spec measures 300 by 300.
        int size = Math.min(parentWidth, parentHeight);
        setMeasuredDimension(size, size);
    }

    public void setTextVisible(boolean visible) {
		// The empty string only switches the label on, since drawLabel replaces it with the
		// percent text; null makes drawLabel skip the label.
		this.text = visible?"":null;
	}
    
	public void setCenterTextSize(int size) {
		this.centerTextSize = size;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		sizeX = getMaxDimension();
		sizeY = getMaxDimension();
		radius = getMaxDimension() / 2;
		
		centerX = sizeX/2;
		centerY = sizeY/2;
		
		// Recomputed on every draw, so a value from setCircleThick lasts only until the next
		// onDraw; radius 150 with ratio 0.1 gives 15.
		circleThickness = (int) (radius * getCircleThickRatio());
		
		int angle = (int) percentToDegrees(sweepPercent);
		float scale = getScale();

		canvas.save();

		canvas.scale(scale, scale, centerX, centerY);
		
		// With a sweep range of 360 the underlay covers 359 degrees; with a range of 270 it covers
		// 269.
		drawArc(canvas, radius, 0, 359, getCircleThick(), getColorUnderlay());
		
		// arcOffset shifts only the outer edge's start angle; the inner edge and the caps still
		// start at getStartAngleOffset().
		drawArc(canvas, radius, arcOffset, angle, getCircleThick(), getColorOverlay());

		drawLabel(canvas);

		canvas.restore();
	}

	private int getMaxDimension() {
		return Math.max(getWidth(), getHeight());
	}

	/**
	 * Ratio of the circle thickness to the overall radius of the clock circle
	 */
	public float getCircleThickRatio() {
		return circleThickRatio;
	}

	protected float percentToDegrees(int percent) {
		// The integer division runs before the float conversion, so fractions drop: 33 gives
		// 11880/100 = 118.
		return ((percent*360)/100);
	}

	/**
	 * Each ratio divides a size by itself, so for any non-zero size the scale is 1 and the scale
	 * call in onDraw changes nothing.
	 */
	protected float getScale() {
		int desiredWidth = sizeX;
		int desiredHeight = sizeY;

		int widthScale = desiredWidth;
		int heightScale = desiredHeight;

		float scale = Math.min((float)widthScale / desiredWidth, (float)heightScale/desiredHeight);
		return scale;
	}

	/**
	 * The sweepPercent parameter carries degrees, which are rescaled to sweepAngleRange. For
	 * example, 180 with a range of 270 gives 135. A full turn is drawn as 359, as the underlay is,
	 * so that its ends stay apart.
	 */
	protected void drawArc(Canvas canvas, final int radius, int offsetDegrees, int sweepPercent, int thickness, int color) {
		
		final int innerRadius = radius - thickness;
		final int outerRadius = radius;
		
		int sweepDegrees = Math.min((sweepPercent * getSweepAngleRange())/360, 359);


		if(!isClockWise()) {
			sweepDegrees = -sweepDegrees;
		}

		// Both points sit 2 pixels inside the inner radius and later serve as centres of the round
		// caps.
		Point arcStarts = pointOnCircle(centerX,centerY,innerRadius-2,getStartAngleOffset());
		Point arcEnds = pointOnCircle(centerX,centerY,innerRadius-2,getStartAngleOffset()+sweepDegrees);
		
		// Rounding to whole pixels makes a zero or tiny sweep give equal points, so such an arc is
		// not drawn.
		if (arcStarts.equals(arcEnds)) {
			return;
		}
		
		int inset = 1;
		arcPath.reset();
		arcPath.moveTo(arcStarts.x, arcStarts.y);

		
		// With radius 150 and thickness 15, the outer rectangle has half-side 150-2-7 = 141 and
		// the inner one 150-15-2-7 = 126, so the band spans 126 to 141 and the caps, centred at
		// 133 with radius 7, sit in its middle.
		RectF inner = getInsetRect(innerRadius-inset - 1, thickness / 2);
		RectF outer = getInsetRect(outerRadius - inset - 1, thickness / 2);
		
		// The outer edge runs forward and the inner edge back, so the connecting lines close them
		// into one band.
		arcPath.arcTo(outer, getStartAngleOffset() + offsetDegrees, sweepDegrees);
		arcPath.arcTo(inner, getStartAngleOffset() + sweepDegrees, -sweepDegrees);
		
		if (isRoundEdge()) {
			arcPath.addCircle(arcStarts.x, arcStarts.y, thickness/2, clockWise?Path.Direction.CW:Path.Direction.CCW);
			arcPath.addCircle(arcEnds.x, arcEnds.y, thickness/2, clockWise?Path.Direction.CW:Path.Direction.CCW);
		}
		arcPath.close();

		paint.setColor(color);
		canvas.drawPath(arcPath, paint);
	}

	/**
	 * @return the circleThickness
	 */
	public int getCircleThick() {
		return circleThickness;
	}

	/**
	 * @param circleThickness
	 *            the circleThickness to set
	 */
	public void setCircleThick(int circleThickness) {
		this.circleThickness = circleThickness;
	}

	/**
	 * @return the colorUnderlay
	 */
	public int getColorUnderlay() {
		return colorUnderlay;
	}

	/**
	 * @return the colorOverlay
	 */
	public int getColorOverlay() {
		return colorOverlay;
	}

	protected void drawLabel(Canvas canvas) {
		// getText() is read rather than the field, so a subclass override decides whether a label
		// appears and what it says.
		if(null == getText())
			return;
		
		
		// A string passed to setText is replaced here on every draw before it is measured.
		setText(getSweepPercent() + "%");
		paint.setTextSize(getCenterTextSize());
		paint.setColor(getColorText());
		paint.setStyle(Paint.Style.FILL);
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		int measuredWidth = (int) paint.measureText(getText());
		int measuredHeight = (int) Math.ceil(fm.descent - fm.ascent);
		// The baseline sits a third of the text height below the centre, 10 pixels for text 30
		// pixels tall, which puts the glyphs roughly mid-height.
		canvas.drawText(getText(), centerX - measuredWidth/2, centerY + measuredHeight/3, paint);
	}


	public int getSweepAngleRange() {
		return sweepAngleRange;
	}

	public void setSweepAngleRange(int sweepAngleRange) {
		this.sweepAngleRange = sweepAngleRange;
	}
	
	public boolean isClockWise() {
		return clockWise;
	}

	private Point pointOnCircle(int cx, int cy, int radius, float angleInDegrees) {
		Point point = new Point();
		
		final double degToRad = Math.PI/180;
		double radians = angleInDegrees * degToRad;
		
		// Screen y grows downward; centre (150,150), radius 100 and 135 degrees give (79, 221).
		point.x = (int) Math.round(cx+radius*Math.cos(radians));
		point.y = (int) Math.round(cy+radius*Math.sin(radians));
		
		return point;
	}

	public int getStartAngleOffset() {
		return startAngleOffset;
	}

	
	/**
	 * Get RectF of target radius, shrunk by inset on each side
	 */
	protected RectF getInsetRect(int radius, int inset) {
		RectF rect = getOutsetRect(radius);
		
		rect.left += inset;
		rect.top += inset;
		rect.right -= inset;
		rect.bottom -= inset;
		
		return rect;
	}

	public boolean isRoundEdge() {
		return roundEdge;
	}

	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	public int getSweepPercent() {
		return sweepPercent;
	}

	public int getCenterTextSize() {
		return centerTextSize;
	}

	public int getColorText() {
		return colorText;
	}

	/**
	 * Get RectF that encloses rect of target radius
	 */
	protected RectF getOutsetRect(int radius) {
		RectF rect = getCenterRect();
		
		rect.left -= radius; 
		rect.top -= radius; 
		rect.right += radius; 
		rect.bottom += radius; 
		
		return rect;
	}

	protected RectF getCenterRect() {
		return new RectF(centerX, centerY, centerX, centerY);
	}

	public void setColorText(int colorText) {
		this.colorText = colorText;
	}

	public void setSweepPercent(int sweepPercent) {
		this.sweepPercent = sweepPercent;
		postInvalidate();
	}

	public void setRoundEdge(boolean roundEdge) {
		this.roundEdge = roundEdge;
	}

	public void setStartAngleOffset(int startAngleOffset) {
		this.startAngleOffset = startAngleOffset;
	}

	public void setClockWise(boolean clockWise) {
		this.clockWise = clockWise;
	}

	public void setColorOverlay(int colorOverlay) {
		this.colorOverlay = colorOverlay;
	}

	public void setColorUnderlay(int colorUnderlay) {
		this.colorUnderlay = colorUnderlay;
	}

	public void setCircleThickRatio(float circleThickRatio) {
		this.circleThickRatio = circleThickRatio;
	}
}
