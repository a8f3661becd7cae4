package util.ui;

import com.nineoldandroids.animation.Animator;

/**
 * Reports the target value captured at creation to the finish listener. Of the four callbacks,
 * only onAnimationEnd does anything.
 */
final class PercentViewEndListener implements Animator.AnimatorListener {
	PercentViewEndListener(PercentView view, FinishListener listener, int progress) {
		super();
		this.view = view;
		this.listener = listener;
		this.progress = progress;
	}

	final PercentView view;
	final FinishListener listener;
	final int progress;

	@Override
	public void onAnimationEnd(Animator animation) {
		if (listener != null) {
			// Passes the target the run was started with, not the value the view shows now.
			listener.onFinished(progress);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
}
