package util.ui;

import android.animation.ValueAnimator;

/**
 * Copies every animated value straight into the view, with no check for completion.
 */
final class CircleBarProgressListener implements ValueAnimator.AnimatorUpdateListener {
	CircleBarProgressListener(CircleBarView circlebarview) {
		super();
		this.view = circlebarview;
	}

	final CircleBarView view;

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
		float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
		view.setProgress(f);
	}
}
