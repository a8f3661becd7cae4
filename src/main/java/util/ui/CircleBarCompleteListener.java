package util.ui;

import android.animation.ValueAnimator;

/**
 * When the fill reaches 100, starts the view's rotationAnimator.
 */
final class CircleBarCompleteListener
	implements ValueAnimator.AnimatorUpdateListener {
	CircleBarCompleteListener(CircleBarView circlebarview) {
		super();
		this.view = circlebarview;
	}

	final CircleBarView view;

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
		final float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
		view.setProgress(f);
		// Relies on the final frame reporting exactly 100.0F; any other value never starts the
		// rotation.
		if (f == 100.0F) {
			view.rotationAnimator.start();
		}
	}
}
