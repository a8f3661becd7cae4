/*
 * Sets ShadowText's number size once from the view's measured size, through the view tree's layout
 * pass.
 */
package base.android.view;

import android.view.ViewTreeObserver;

/**
 * Sizes ShadowText's number from the view's first real layout, then removes itself. Until then
 * the number paint has no text size.
 */
final class ShadowTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ShadowText view;

	ShadowTextLayoutListener(ShadowText shadowText) {
		view = shadowText;
	}

	@Override
	public void onGlobalLayout() {
		int width = view.getWidth();
		int height = view.getHeight();
		// Layout passes before measuring report a zero size. Returning early keeps the listener
		// registered for the next pass.
		if (width == 0 || height == 0) {
			return;
		}
		// The number fits the height and, at about four digits, a third of the width: a 600x300
		// view gets 171 px.
		view.setMaxTextSize((int) Math.min(height * 0.8f, width / 3.5f));
		// Once the listener is removed, later size changes no longer resize the number.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
