/*
 * Draws two strings in a font loaded from assets: a number, right-aligned to an anchor x, and a
 * unit drawn just right of that anchor. The anchor depends on the view width and the number's
 * measured width, so the pair shifts as the number changes. setMaxTextSize sets the number size
 * and, unless unitSizeFixed, a unit size of maxTextSize / percentTextSizeDivisor. The view size
 * comes from onSizeChanged or setHeight, and subclasses can move both baselines through
 * baselineOffset.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class ShadowText extends View {
	
	protected Paint numberPaint;
	private Paint unitPaint;
	/**
	 * Subtracted from the vertical centring term of both texts; JunkShadowText sets it to the
	 * number paint's descent before each draw.
	 */
	protected float baselineOffset = 0f;
	/**
	 * Added to the anchor x, pushing the number and unit right.
	 */
	protected float gap = 30f;
	/**
	 * Added to the y of both texts.
	 */
	protected float verticalOffset = 15f;
	float viewWidth = 0;
	float viewHeight = 0;
	private Rect textBounds;
	private String number = "0.00";
	private String unit = "KB";
	private String extra = "";
	private int textColor;
	/**
	 * Besides the number size, it also moves the unit down by 6% of its value.
	 */
	private float maxTextSize = 0f;
	private boolean unitSizeFixed = false;
	/**
	 * Only read inside setMaxTextSize, so a change takes effect on the next call there; 140 px
	 * with divisor 7 gives a 20 px unit.
	 */
	private int percentTextSizeDivisor = 7;

	public ShadowText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private void initPaints() {
		Typeface numberTypeface = Typeface.createFromAsset(getContext()
				.getAssets(), "dinproregular.ttf");
		Typeface unitTypeface = Typeface.createFromAsset(getContext()
				.getAssets(), "dinproregular.ttf");

		this.numberPaint = new Paint();
		this.numberPaint.setAntiAlias(true);

		this.numberPaint.setTypeface(numberTypeface);

		this.unitPaint = new Paint();
		this.unitPaint.setAntiAlias(true);
		this.unitPaint.setTypeface(unitTypeface);

		getViewTreeObserver().addOnGlobalLayoutListener(
				new ShadowTextLayoutListener(this));
	}

	public void setPercentTextSizeDivisor(int divisor) {
		this.percentTextSizeDivisor = divisor;
	}

	/**
	 * The number colour is reapplied from textColor here, so a number colour set only through
	 * setPaintColor is lost.
	 */
	public void setMaxTextSize(int textSizePx) {
		this.maxTextSize = textSizePx;

		this.numberPaint.setTextSize(this.maxTextSize);
		if (!this.unitSizeFixed) {
			this.unitPaint.setTextSize(this.maxTextSize
					/ this.percentTextSizeDivisor);
		}

		this.textBounds = new Rect();
		this.numberPaint.getTextBounds("1", 0, 1, this.textBounds);
		updateNumberPaint();
		updateUnitPaint();
		invalidate();
	}

	private void updateNumberPaint() {
		Rect bounds = new Rect();
		this.numberPaint.getTextBounds("1", 0, 1, bounds);
		// Only the colour change has an effect; the measured bounds are discarded.
		this.numberPaint.setColor(this.textColor);
	}

	private void updateUnitPaint() {
		Rect bounds = new Rect();
		this.unitPaint.getTextBounds("%", 0, 1, bounds);
	}

	/**
	 * onSizeChanged overwrites this with the laid-out height.
	 */
	public void setHeight(float height) {
		this.viewHeight = height;
	}

	public String getNumber() {
		return this.number;
	}

	public void setNumber(String number) {
		this.number = number;
		invalidate();
	}

	public void setUnit(String unit) {
		this.unit = unit;
		invalidate();
	}

	public void setExtra(String extra) {
		this.extra = extra;
		invalidate();
	}

	public void setNumberColor(int color) {
		this.textColor = color;
		this.numberPaint.setColor(color);
	}

	public void setPaintColor(int numberColor, int unitColor) {
		this.numberPaint.setColor(numberColor);
		this.unitPaint.setColor(unitColor);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawNumber(canvas);

		drawUnit(canvas);

	}

	private void drawUnit(Canvas canvas) {
		if (!TextUtils.isEmpty(this.unit)) {
			float unitTextHeight = this.unitPaint.descent()
					- this.unitPaint.ascent();
			// Half the text height minus descent centres the glyphs on viewHeight / 2; here it is
			// subtracted, while drawNumber adds its own term.
			float y = unitTextHeight / 2.0F - this.unitPaint.descent()
					- this.baselineOffset;

			canvas.drawText(this.unit, getAnchorX() + 10.0F, this.viewHeight
					/ 2.0F - y + this.maxTextSize
					/ 100.0F * 6.0F
					+ this.verticalOffset, this.unitPaint);
		}
	}

	/**
	 * With a width of 600, a number 300 wide and gap 30, the anchor is 300 + 100 + 30 = 430, so
	 * the number spans 130 to 430 and the unit starts at 440.
	 */
	private float getAnchorX() {
		if (this.textBounds != null) {
			this.numberPaint.getTextBounds("1", 0, 1, this.textBounds);
		}
		String numberLabel = getNumber();
		return this.viewWidth / 2.0F
				+ this.numberPaint.measureText(numberLabel) / 3.0F + this.gap;
	}

	private void drawNumber(Canvas canvas) {
		if (!TextUtils.isEmpty(this.number)) {
			float numberTextHeight = this.numberPaint.descent()
					- this.numberPaint.ascent();
			float verticalOffset = numberTextHeight / 2.0F
					- this.numberPaint.descent() - this.baselineOffset;
			float textWidth = this.numberPaint.measureText(this.number);

			canvas.drawText(this.number, getAnchorX() - textWidth, this.viewHeight
					/ 2.0F + verticalOffset + this.verticalOffset, this.numberPaint);
		}
	}

	/**
	 * Stores the laid-out size that every draw centres on.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewWidth = w;
		this.viewHeight = h;

		updateNumberPaint();
		updateUnitPaint();
	}
}
