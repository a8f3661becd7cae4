/*
 * Forwards animated integer progress only once it reaches the threshold; PercentView passes its
 * target here, so with target 60 only frames at 60 or above are reported.
 */
package util.ui;

import com.nineoldandroids.animation.ValueAnimator;

final class PercentViewThresholdListener implements ValueAnimator.AnimatorUpdateListener {
	PercentViewThresholdListener(PercentView view, ProgressListener listener, int threshold) {
		super();
		this.view = view;
		this.listener = listener;
		this.threshold = threshold;
	}

	final PercentView view;
	final ProgressListener listener;
	final int threshold;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int progress = ((Integer) animation.getAnimatedValue()).intValue();
		if (listener != null && progress >= threshold) {
			listener.onProgress(progress);
		}
	}
}
