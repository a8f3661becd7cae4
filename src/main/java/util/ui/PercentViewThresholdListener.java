package util.ui;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Reports only values at or above the threshold, so earlier values are not passed on.
 */
final class PercentViewThresholdListener implements ValueAnimator.AnimatorUpdateListener {
	PercentViewThresholdListener(PercentView percentview, ProgressListener progresslistener, int i) {
		super();
		this.view = percentview;
		this.listener = progresslistener;
		this.threshold = i;
	}

	final PercentView view;
	final ProgressListener listener;
	final int threshold;

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
		int i = ((Integer) valueanimator.getAnimatedValue()).intValue();
		if (listener != null && i >= threshold) {
			listener.onProgress(i);
		}
	}
}
