/*
 * One-shot callback: after percentView is laid out it stores its size, sizes the content, summary
 * and detail text from the height, sets their margins from a quarter of the width, resets the
 * content text to 0 and unregisters itself.
 */
package util.ui;

import android.os.Build;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import base.util.ViewMarginsUtil;

final class PercentLayoutGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PercentLayout layout;
	
	PercentLayoutGlobalLayoutListener (PercentLayout layout) {
		this.layout = layout;
	
	}
	
	@Override
	public void onGlobalLayout() {
		
		layout.percentViewWidth = layout.percentView.getWidth();
		layout.percentViewHeight = layout.percentView.getHeight();

		// This overload takes scaled sp units, unlike the pixel sizes below; height 200 gives 60.
		layout.customTextView.setTextSize((int) (layout.percentViewHeight * 0.4f * 0.75f));
		ViewMarginsUtil.setMargins(layout.customTextView, 0, (int) (layout.percentViewWidth * 0.25f), 0, 0);
		layout.setContentText(0 + "");

		// Height 200 gives 200 * 0.4 / 3 = 26 px after truncation.
		layout.summaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (layout.percentViewHeight * 0.4f / 3));
		layout.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (layout.percentViewHeight * 0.4f / 3));

		ViewMarginsUtil.setMargins(layout.summaryTextView, 0, 0, 0, (int) ((float) layout.percentViewWidth / 4));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			layout.percentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			layout.percentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		
	}

}
