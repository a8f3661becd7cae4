/*
 * Copies each animated float from a ValueAnimator into the view's progress; nothing happens when
 * the animation ends.
 */
package util.ui;

import android.animation.ValueAnimator;

final class CircleBarProgressListener implements ValueAnimator.AnimatorUpdateListener {
	CircleBarProgressListener(CircleBarView view) {
		super();
		this.view = view;
	}

	final CircleBarView view;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float progress = ((Float) animation.getAnimatedValue()).floatValue();
		view.setProgress(progress);
	}
}
