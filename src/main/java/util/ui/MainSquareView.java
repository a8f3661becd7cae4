/*
 * LinearLayout that lays out its children normally and then reports a square size for itself.
 */
package util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 扩展view
 */
public class MainSquareView 
	extends LinearLayout 
	{

	private Context context;
	public MainSquareView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	public MainSquareView(Context context) {
		this (context, null);
		this.context = context;
	}
	public MainSquareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// With width EXACTLY 400 and height AT_MOST 600, neither mode is UNSPECIFIED, so the side
		// is min(400, 600) = 400.
		int finalSize = 0;
		if(widthMode == MeasureSpec.UNSPECIFIED) {
			finalSize = heightSize;
		} else if(heightMode == MeasureSpec.UNSPECIFIED) {
			finalSize = widthSize;
		} else {
			finalSize = Math.min(widthSize, heightSize);
		}
		
      // Children were already measured by super with the original specs and are not remeasured to
      // the square size.
      setMeasuredDimension(finalSize, finalSize);
	}
}
