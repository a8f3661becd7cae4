/*
 * Tints the overlay arc by blending in HSV from the end colour towards the start colour as the
 * sweep grows. Each draw computes the blend after the parent classes have drawn, so the new colour
 * appears on the following frame. Setting one overlay colour makes both ends equal, which turns
 * the blending off.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

public class ColorfulClockView extends TargetableClockView{
	private int startColor = 0xFF33B5E5; 
	private int endColor = 0xFFFF5900;
	
	public ColorfulClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		updateOverlayColor();
	}

	protected void updateOverlayColor() {
		if(getStartColor()!=getEndColor()) {
			// sweepPercent 50 gives 180/359, about 0.5, so the colour lies roughly halfway; a
			// sweep of 0 gives the end colour.
			float ratio = percentToDegrees(sweepPercent) / (float)359;
			int oldColor = getColorOverlay();
			// super's setter, since this class's one would also overwrite both end colours.
			super.setColorOverlay(blendColors(getEndColor(), getStartColor(), ratio));
			// Redraws only when the colour moved, so a settled sweep stops redrawing.
			if (oldColor != getColorOverlay())
				invalidate();
		}
	}

	public int getStartColor() {
		return startColor;
	}

	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}

	public int getEndColor() {
		return endColor;
	}

	@Override
	public void setColorOverlay(int colorOverlay) {
		super.setColorOverlay(colorOverlay);
		
		setStartColor(colorOverlay);
		setEndColor(colorOverlay);
		
	}
	
	private int blendColors(int from, int to, float ratio) {
		float[] fromFloats = new float[3];
		Color.colorToHSV(from, fromFloats);

		float[] toFloats = new float[3];
		Color.colorToHSV(to, toFloats);

		// Hue is blended numerically, not around the colour wheel, so 350 to 10 passes through
		// 180.
		float hue = lerp(fromFloats[0], toFloats[0], ratio);
		float saturation = lerp(fromFloats[1], toFloats[1], ratio);
		float value = lerp(fromFloats[2], toFloats[2], ratio);

		float[] hsv = {hue,saturation,value};
		
		if(isInEditMode())
			return from;
		return Color.HSVToColor(hsv);
	}

	public void setEndColor(int endColor) {
		this.endColor = endColor;
	}

	private float lerp(float a, float b, float v) {
		return (a + ((b-a) * v));
	}
}
