/*
 * Forwards each animated integer progress value to the ProgressListener, if one was given; the
 * property animator itself updates the view.
 */
package util.ui;

import com.nineoldandroids.animation.ValueAnimator;

final class PercentViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	PercentViewUpdateListener(PercentView view, ProgressListener listener) {
		super();
		this.view = view;
		this.listener = listener;
	}

	final PercentView view;
	final ProgressListener listener;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int progress = ((Integer) animation.getAnimatedValue()).intValue();
		if (listener != null)
			listener.onProgress(progress);
	}
}
