/*
 * Draws a main string followed by a smaller suffix string on one baseline, centred vertically in a
 * fixed-height strip whose width comes from the parent. Colours and an optional asset typeface are
 * loaded once in init. The setters update fields, and drawContent reconfigures the shared Paint on
 * every pass before measuring and drawing both strings. setBoostedSize turns a size value into
 * formatted number and unit text through FormatUtils.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import base.util.format.FormatUtils;
import clean.booster.phone.R;
import com.manager.loader.ColorManager;

/**
 * 扩展的TextView
 */
public class CustomTextView extends View {
    private Context context;
	private int suffixTextColor;
	private int textColor;
	private String customText;
	private String suffixText = "%";
	private int measuredHeight;
	private int measuredWidth;
	private int textSize;
	private float suffixTextSizeRatio = 0.25f;
	private float contentCenterOffsetRatio = 0;
	private float boostedSize;
	private Typeface typeface;
	private boolean contentCenter = false;
	
	private Paint paint;

	public CustomTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.context = context;
		init();
	}
	
	/**
	 * If the font asset fails to load, the exception is swallowed and typeface stays null, so
	 * drawing keeps the paint's default face.
	 */
	private void init() {
		textColor = ColorManager.getInstance().getColor(R.color.i8);
		suffixTextColor = ColorManager.getInstance().getColor(R.color.i_);
		try {
			typeface = Typeface.createFromAsset(getContext().getAssets(),
					"main_light.ttf");
		} catch (Exception e) {
		}
		this.paint = new TextPaint();
		this.paint.setColor(textColor);
		this.paint.setTextSize(textSize);
		this.paint.setAntiAlias(true);
	}
	
	/**
	 * Only this setter requests layout, since onMeasure derives the height from textSize.
	 */
	public void setTextSize(int size) {
		this.textSize = size;
		this.requestLayout();
	}

	public void setCustomText(String text) {
		this.customText = text;
		invalidate();
	}

	/**
	 * 设置增高大小
	 * 
	 * @param boostedSize
	 */
	public void setBoostedSize(float boostedSize) {
		this.boostedSize = boostedSize;
		// Truncating to long makes 1536.9 format as 1536; the leading space keeps the unit apart
		// from the number.
		long size = (long) boostedSize;
		this.customText = FormatUtils.formatValue(context, size, false, false);
		this.setSuffixText(" " + FormatUtils.formatUnit(context, size));
		invalidate();
	}
	
	public void setSuffixText(String suffixText) {
		this.suffixText = suffixText;
	}
	
	public void setContentCenterOffsetRatio(float ratio) {
		contentCenterOffsetRatio = ratio;
	}
	
	public void setSuffixTextSizeRatio(float ratio) {
		suffixTextSizeRatio = ratio;
	}
	
	public void setSuffixTextColor(int color) {
		this.suffixTextColor = color;
		invalidate();
	}
	
	public void setTextColor(int color) {
		this.textColor = color;
		invalidate();
	}
	
	public void setContentCenter(boolean center) {
		this.contentCenter = center;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawContent(canvas);
	}

	private void drawContent(Canvas canvas) {
		if (!TextUtils.isEmpty(customText)) {
			if (typeface != null) {
				paint.setTypeface(typeface);
			}
			// Colour and size are reset on every pass because the previous pass leaves the shared
			// paint at the suffix size and colour.
			paint.setColor(textColor);
			paint.setTextSize(this.textSize);
			if (contentCenter) {
				// ascent is negative, so the sum is below zero and y lands below the middle; for
				// height 60 with ascent -40 and descent 10, y = (60 + 30) / 2 = 45, which centres
				// the glyph box.
				float fontTotalHeight = paint.descent() + paint.ascent();
				float y = (measuredHeight - fontTotalHeight) / 2;
				
				float textWidth = paint.measureText(customText);
				// Measuring the suffix at its reduced size before restoring the main size lets the
				// pair be centred as one block; startX then shifts both by a fraction of the main
				// text width.
				paint.setTextSize(textSize * suffixTextSizeRatio);
				float suffixWidth = paint.measureText(suffixText);
				paint.setTextSize(textSize);
				float startX = textWidth * contentCenterOffsetRatio;
				float x = (measuredWidth - textWidth - suffixWidth) / 2;
				canvas.drawText(customText, x + startX, y, paint);
				
				paint.setTextSize(textSize * suffixTextSizeRatio);
				paint.setColor(suffixTextColor);
				canvas.drawText(suffixText, x + textWidth + startX, y, paint);
			} else {
				float fontTotalHeight = paint.descent() + paint.ascent();
				float y = (measuredHeight - fontTotalHeight) / 2;
				float textWidth = paint.measureText(customText);
				float startX = textWidth * contentCenterOffsetRatio;
				canvas.drawText(customText, ((measuredWidth - textWidth) / 2) + startX, y, paint);
				
				paint.setTextSize(textSize * suffixTextSizeRatio);
				paint.setColor(suffixTextColor);
				// Here only the main text is centred; the suffix starts at its right edge and
				// hangs past the centre line.
				canvas.drawText(suffixText, measuredWidth / 2.0f + textWidth / 2 + startX, y, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		MeasureSpec.getSize(heightMeasureSpec);
		// Height is always textSize plus 10 pixels whatever the parent allows, and width takes the
		// spec size even when the mode is UNSPECIFIED.
		measuredHeight = textSize + 10;
		measuredWidth = widthSize;
		setMeasuredDimension(widthSize, measuredHeight);
	}
}
