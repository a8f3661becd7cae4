package util.ui;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Passes each int value read from the argument to the progress listener; a null listener is
 * skipped.
 */
final class PercentViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	PercentViewUpdateListener(PercentView percentview, ProgressListener progresslistener) {
		super();
		this.view = percentview;
		this.listener = progresslistener;
	}

	final PercentView view;
	final ProgressListener listener;

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
		int i = ((Integer) valueanimator.getAnimatedValue()).intValue();
		if (listener != null)
			listener.onProgress(i);
	}
}
