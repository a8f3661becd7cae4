/*
 * Feeds each animated float into the view's progress and, once the value is exactly 100, starts
 * the view's rotation animator.
 */
package util.ui;

import android.animation.ValueAnimator;

final class CircleBarCompleteListener
	implements ValueAnimator.AnimatorUpdateListener {
	CircleBarCompleteListener(CircleBarView view) {
		super();
		this.view = view;
	}

	final CircleBarView view;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final float progress = ((Float) animation.getAnimatedValue()).floatValue();
		view.setProgress(progress);
		if (progress == 100.0F) {
			view.rotationAnimator.start();
		}
	}
}
