/*
 * FrameLayout that caps its height at a pixel limit fixed at construction. The limit comes from
 * the maxHeight attribute when given, otherwise from heightRatio times the screen height.
 * onMeasure rewrites the incoming height spec against that cap before the normal FrameLayout
 * measurement, so children are measured within it too.
 */
package util.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.res.styleable.AppStyleables;
import clean.booster.phone.R;

/**
 * 扩展的view
 */
public class MaxHeightView extends FrameLayout {
    private Context context;

    /**
     * -1 marks an unset limit; any negative value left after attribute parsing triggers the
     * screen-ratio fallback.
     */
    private float maxHeight = -1;
	private float heightRatio = 0.4f;
	
	public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray ta = context.obtainStyledAttributes(attrs,
				AppStyleables.maxHeightView);
		int count = ta.getIndexCount();
		// getIndex visits only attributes actually present, so absent ones keep the field
		// defaults.
		for (int i = 0; i < count; i++) {
			int index = ta.getIndex(i);

			switch (index) {
			case R.styleable.maxHeightView_heightRatio:
				heightRatio = ta
						.getFloat(index, 0.4f);
				break;
			case R.styleable.maxHeightView_maxHeight:
				maxHeight = ta.getDimension(index, -1);
				break;
			default:
				break;
			}
		}
		ta.recycle();
		// With the default ratio 0.4 and a screen height of 1920, the cap is 768 pixels; it is
		// computed once, so a later change in screen height does not alter it for this instance.
		if (maxHeight < 0) {
			maxHeight = heightRatio * getScreenHeight(this.context);
		}
	}

	public MaxHeightView(Context context) {
		this(context, null);
	}

	public MaxHeightView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context) {
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		return display.getHeight();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// EXACTLY and AT_MOST get the same clamp and keep their mode. With a 768.6 cap, EXACTLY
		// 1000 becomes EXACTLY 768 because the cast truncates, while AT_MOST 500 stays AT_MOST 500.
		// UNSPECIFIED, as in a scrolling parent, becomes AT_MOST the cap, since its size is ignored.
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int valueHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		if (modeHeight == MeasureSpec.EXACTLY) {
			valueHeight = valueHeight <= maxHeight ? valueHeight : (int) maxHeight;
		}
		
		if (modeHeight == MeasureSpec.UNSPECIFIED) {
			valueHeight = (int) maxHeight;
			modeHeight = MeasureSpec.AT_MOST;
		}
		
		if (modeHeight == MeasureSpec.AT_MOST) {
			valueHeight = valueHeight <= maxHeight ? valueHeight: (int) maxHeight;
		}

		 heightMeasureSpec = MeasureSpec.makeMeasureSpec(valueHeight, modeHeight); 
	        
	     super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
